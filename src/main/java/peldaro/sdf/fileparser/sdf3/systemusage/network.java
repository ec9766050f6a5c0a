/*
 * Wraps the list of links; systemUsage maps listlink so each link element sits directly inside
 * network.
 */
package peldaro.sdf.fileparser.sdf3.systemusage;

import java.util.List;

public class network {
	private List<link> listlink;
	
	public network() {}
	
	public network(List<link> listlink) {
		this.listlink = listlink;
	}
	
	public List<link> getlistlink() {
		return listlink;
	}
	
	public void setlistlink(List<link> listlink) {
		this.listlink = listlink;
	}
}
