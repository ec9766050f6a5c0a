/*
 * Holds a tile's processor entry, its name and time slice as text; systemUsage reads and writes
 * both as attributes of the processor element.
 */
package peldaro.sdf.fileparser.sdf3.systemusage;

public class processor {
	private String name;
	private String timeSlice;
	
	public processor() {}
	
	public processor(String name, String timeSlice) {
		this.name = name;
		this.timeSlice = timeSlice;
	}
	
	public String getname() { return name; }
	public String gettimeSlice() { return timeSlice; }
	public void setname(String name) { this.name = name; }
	public void settimeSlice(String timeSlice) { this.timeSlice = timeSlice; }
}
