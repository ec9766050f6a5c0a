/*
 * Root of the system usage model and its XML binding. readXML2Java fills this existing object from
 * a file, and writeJava2XML writes it out. Each builds its own XStream with the same aliases,
 * attribute fields and implicit collections, so the model classes map to elements whose scalar
 * fields are attributes. The two configurations must stay in step, or a written file will not read
 * back the same; only reading restricts which classes may appear.
 */
package peldaro.sdf.fileparser.sdf3.systemusage;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;
import com.thoughtworks.xstream.io.xml.XppDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class systemUsage {
	private String archGraph;
	private network network;
	private List<tile> listtile;
	
	public systemUsage() {}
	
	public systemUsage(String archGraph, network network, List<tile> listtile) {
		this.archGraph = archGraph;
		this.network = network;
		this.listtile = listtile;
	}
	
	public String getarchGraph() { return archGraph; }
	public network getnetwork() { return network; }
	public List<tile> getlisttile() { return listtile; }
	public void setarchGraph(String archGraph) { this.archGraph = archGraph; }
	public void setnetwork(network network) { this.network = network; }
	public void setlisttile(List<tile> listtile) { this.listtile = listtile; }
	
	public void readXML2Java(String inputFilePath) {
		// DomDriver parses the whole file into a DOM tree before XStream maps it onto the objects.
		XStream xstream = new XStream(new DomDriver());
		// Permissions start empty and then admit null, primitives and only the listed classes, so
		// any other class named in the input makes fromXML throw.
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.allowTypes(new Class[] {
				link.class, network.class, memory.class, networkInterface.class,
				tile.class, processor.class, systemUsage.class,
				String.class, ArrayList.class });
		// 这里相当于为实体类起了别名，最终生成XML时便会用别名“name”表示该类
		// 这个别名要和类的标准名保持一致
		xstream.alias("link",link.class);
		xstream.alias("network",network.class);
		xstream.alias("memory",memory.class);
		xstream.alias("networkInterface", networkInterface.class);
		xstream.alias("tile", tile.class);
		xstream.alias("processor", processor.class);
		xstream.alias("systemUsage", systemUsage.class);
		// 设置元素节点为属性节点
		xstream.useAttributeFor(link.class, "name");
		xstream.useAttributeFor(link.class, "occupiedSlots");
		xstream.useAttributeFor(memory.class, "name");
		xstream.useAttributeFor(memory.class, "size");
		xstream.useAttributeFor(networkInterface.class, "nrConnections");
		xstream.useAttributeFor(networkInterface.class, "outBandwidth");
		xstream.useAttributeFor(networkInterface.class, "name");
		xstream.useAttributeFor(networkInterface.class, "inBandwidth");
		xstream.useAttributeFor(tile.class, "name");
		xstream.useAttributeFor(processor.class, "name");
		xstream.useAttributeFor(processor.class, "timeSlice");
		xstream.useAttributeFor(systemUsage.class, "archGraph");
		// 定义集合的属性名，利用这个方法后构成XML文件时便不会形成二级标签
		xstream.addImplicitCollection(network.class, "listlink");
		xstream.addImplicitCollection(systemUsage.class, "listtile");
		System.out.println("Read XML in \"" + inputFilePath + "\" to Java");
		try {
			FileInputStream fis = new FileInputStream(inputFilePath);
			// Passing this as the root fills the current object instead of creating one, so the
			// file's root element must be systemUsage, the alias set above; malformed XML or a
			// forbidden class throws an unchecked XStream exception out of this method.
			xstream.fromXML(fis, this);
		} 
		catch (FileNotFoundException ex) 
		{
			// A missing file only prints the trace; the fields keep their previous values and the
			// caller gets no signal.
			ex.printStackTrace();
		}
	}
	
	public void writeJava2XML(String outputFilePath) {
		// The replacer sets how '$' and '_' in names are escaped in element names, and none of the
		// mapped names contain either; no permissions are set because they only govern reading.
		XStream xstream = new XStream(new XppDriver(new XmlFriendlyReplacer("_-", "_")));
		// 这里相当于为实体类起了别名，最终生成XML时便会用别名“name”表示该类
		// 这个别名要和类的标准名保持一致
		xstream.alias("link",link.class);
		xstream.alias("network",network.class);
		xstream.alias("memory",memory.class);
		xstream.alias("networkInterface", networkInterface.class);
		xstream.alias("tile", tile.class);
		xstream.alias("processor", processor.class);
		xstream.alias("systemUsage", systemUsage.class);
		// 设置元素节点为属性节点
		xstream.useAttributeFor(link.class, "name");
		xstream.useAttributeFor(link.class, "occupiedSlots");
		xstream.useAttributeFor(memory.class, "name");
		xstream.useAttributeFor(memory.class, "size");
		xstream.useAttributeFor(networkInterface.class, "nrConnections");
		xstream.useAttributeFor(networkInterface.class, "outBandwidth");
		xstream.useAttributeFor(networkInterface.class, "name");
		xstream.useAttributeFor(networkInterface.class, "inBandwidth");
		xstream.useAttributeFor(tile.class, "name");
		xstream.useAttributeFor(processor.class, "name");
		xstream.useAttributeFor(processor.class, "timeSlice");
		xstream.useAttributeFor(systemUsage.class, "archGraph");
		// 定义集合的属性名，利用这个方法后构成XML文件时便不会形成二级标签
		xstream.addImplicitCollection(network.class, "listlink");
		xstream.addImplicitCollection(systemUsage.class, "listtile");
		System.out.println("Write Java to XML \"" + outputFilePath + "\"");
		try {
			// Opening creates or truncates the output file.
			FileOutputStream fos = new FileOutputStream(outputFilePath);
			String MyStr = "";
			try {
				fos.write(MyStr.getBytes());
			} catch (IOException e) {
				e.printStackTrace();
			}
			// toXML writes only the systemUsage element, without an XML declaration.
			xstream.toXML(this, fos);
		} catch (FileNotFoundException e) {
			// If the file cannot be opened, only the trace is printed and nothing is written.
			e.printStackTrace();
		}
	}
}
