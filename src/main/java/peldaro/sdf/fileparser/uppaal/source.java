/*
 * Holds the ref value that nta writes as the attribute of a transition's source element.
 */
package peldaro.sdf.fileparser.uppaal;

public class source {
	private String ref;
	
	public source() {}
	
	public source(String ref) {
		this.ref = ref;
	}
	
	public String getref() { return ref; }
	public void setref(String ref) { this.ref = ref; }

}
