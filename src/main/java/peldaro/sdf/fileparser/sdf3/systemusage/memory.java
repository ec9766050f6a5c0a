/*
 * Holds a tile's memory entry, a name and a size kept as raw text; systemUsage maps both fields to
 * XML attributes.
 */
package peldaro.sdf.fileparser.sdf3.systemusage;

public class memory {
	private String name;
	private String size;
	
	public memory() {}
	
	public memory(String name, String size) {
		this.name = name;
		this.size = size;
	}
	
	public String getname() { return name; }
	public String getsize() { return size; }
	public void setname(String name) { this.name = name; }
	public void setsize(String size) { this.size = size; }
}
