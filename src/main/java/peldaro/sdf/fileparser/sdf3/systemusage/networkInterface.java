/*
 * Holds a tile's network interface: a name, a connection count and in and out bandwidths. All are
 * kept as unparsed strings, and systemUsage writes them as attributes of one element.
 */
package peldaro.sdf.fileparser.sdf3.systemusage;

public class networkInterface {
	private String nrConnections;
	private String outBandwidth;
	private String name;
	private String inBandwidth;
	
	public networkInterface() {}
	
	/**
	 * Parameters follow field order, so name comes third, not first; all four are plain strings,
	 * so no number or range check happens here.
	 */
	public networkInterface(String nrConnections, String outBandwidth, String name, String inBandwidth) {
		this.nrConnections = nrConnections;
		this.outBandwidth = outBandwidth;
		this.name = name;
		this.inBandwidth = inBandwidth;
	}
	
	public String getnrConnections() { return nrConnections; }
	public String getoutBandwidth() { return outBandwidth; }
	public String getname() { return name; }
	public String getinBandwidth() { return inBandwidth; }
	public void setnrConnections(String nrConnections) { this.nrConnections = nrConnections; }
	public void setoutBandwidth(String outBandwidth) { this.outBandwidth = outBandwidth; }
	public void setname(String name) { this.name = name; }
	public void setinBandwidth(String inBandwidth) { this.inBandwidth = inBandwidth; }
}
