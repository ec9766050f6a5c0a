/*
 * Groups one tile's name with its network interface, processor and memory; systemUsage writes the
 * name as an attribute and each part as a nested element carrying its own attributes.
 */
package peldaro.sdf.fileparser.sdf3.systemusage;

public class tile {
	private String name;
	/**
	 * XStream writes fields in declaration order, so networkInterface comes before processor and
	 * memory in the output.
	 */
	private networkInterface networkInterface;
	private processor processor;
	private memory memory;
	
	public tile() {}
	
	public tile(String name, networkInterface networkInterface, processor processor, memory memory) {
		this.name = name;
		this.networkInterface = networkInterface;
		this.processor = processor;
		this.memory = memory;
	}
	
	public String getname() { return name; }
	public networkInterface getnetworkInterface() { return networkInterface; }
	public processor getprocessor() { return processor; }
	public memory getmemory() { return memory; }
	public void setname(String name) { this.name = name; }
	public void setnetworkInterface(networkInterface networkInterface) { this.networkInterface = networkInterface; }
	public void setprocessor(processor processor) { this.processor = processor; }
	public void setmemory(memory memory) { this.memory = memory; }
}
