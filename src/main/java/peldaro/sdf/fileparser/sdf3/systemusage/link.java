/*
 * Holds one link entry of the system usage document: its name and occupied slots, both kept as
 * text and written as XML attributes by systemUsage.
 */
package peldaro.sdf.fileparser.sdf3.systemusage;

public class link {
	private String name;
	private String occupiedSlots;
	
	public link() {}
	
	public link(String name, String occupiedSlots) {
		this.name = name;
		this.occupiedSlots = occupiedSlots;
	}
	
	public String getname() { return name; }
	public String getoccupiedSlots() { return occupiedSlots; }
	public void setname(String name) { this.name = name; }
	public void setoccupiedSlots(String occupiedSlots) { this.occupiedSlots = occupiedSlots; }
}
