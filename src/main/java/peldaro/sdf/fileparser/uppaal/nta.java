/*
 * Root of the nta model and its XML binding: a global declaration, the templates and a system
 * text. readXML2Java fills this object from a file, and writeJava2XML writes it out. Each builds
 * its own XStream with the same annotations, aliases, attribute fields and implicit collections,
 * so the two must change together for files to read back the same. Reading restricts input to the
 * listed model classes, and writing puts an XML header and DOCTYPE line before the nta element.
 */
package peldaro.sdf.fileparser.uppaal;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.io.xml.XmlFriendlyNameCoder;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class nta {
	private String declaration;
	private List<template> listtemplate;
	private String system;
	
	public nta() {}
	
	/**
	 * Parameters run system, declaration, templates, unlike the field order, which sets the output
	 * order: declaration, templates, system.
	 */
	public nta(String system, String declaration,List<template> listtemplate) {
		this.system = system;
		this.declaration = declaration;
		this.listtemplate = listtemplate;
	}
	
	public String getsystem() { return system; }
	public String getdeclaration() { return declaration; }
	public List<template> getlisttemplate() { return listtemplate; }
	
	public void setsystem(String system) { this.system = system; }
	public void setdeclaration(String declaration) { this.declaration = declaration; }
	public void setlisttemplate(List<template> listtemplate) { this.listtemplate = listtemplate; }
	
	
	
    public void readXML2Java(String inputFilePath)
    {
	// Permissions start empty and then admit null, primitives and only the listed classes, so any
	// other class named in the file makes fromXML throw.
	XStream xstream = new XStream(new DomDriver());
	xstream.addPermission(NoTypePermission.NONE);
	xstream.addPermission(NullPermission.NULL);
	xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
	xstream.allowTypes(new Class[] {
		location.class, template.class, nta.class, init.class, label.class,
		nail.class, name.class, transition.class, source.class, target.class,
		String.class, ArrayList.class });
	//使用注解XStreamConverter
	xstream.processAnnotations(name.class);
	xstream.processAnnotations(label.class);
	xstream.alias("location", location.class);
	xstream.alias("template", template.class);
	xstream.alias("nta", nta.class);
	xstream.alias("init", init.class);
	xstream.alias("label", label.class);
	xstream.alias("nail", nail.class);
	xstream.alias("name", name.class);
	xstream.alias("transition", transition.class);
	xstream.alias("source", source.class);
	xstream.alias("target", target.class);
	// id, x and y become location attributes, while name, committed and urgent stay child
	// elements.
	xstream.useAttributeFor(location.class, "id");
	xstream.useAttributeFor(location.class, "y");
	xstream.useAttributeFor(location.class, "x");
	xstream.useAttributeFor(init.class, "ref");
	xstream.useAttributeFor(label.class, "kind");
	xstream.useAttributeFor(label.class, "y");
	xstream.useAttributeFor(label.class, "x");
	xstream.useAttributeFor(nail.class, "y");
	xstream.useAttributeFor(nail.class, "x");
	xstream.useAttributeFor(name.class, "y");
	xstream.useAttributeFor(name.class, "x");
	xstream.useAttributeFor(source.class, "ref");
	xstream.useAttributeFor(target.class, "ref");
	// The four-argument form ties each element name to its list, so label elements inside location
	// and inside transition each go to that owner's listlabel.
	xstream.addImplicitCollection(template.class, "listlocation", "location", location.class);
	xstream.addImplicitCollection(nta.class, "listtemplate");
	xstream.addImplicitCollection(transition.class, "listlabel", "label", label.class);
	xstream.addImplicitCollection(location.class, "listlabel", "label", label.class);
	xstream.addImplicitCollection(transition.class, "listnail", "nail", nail.class);
	xstream.addImplicitCollection(template.class, "listtransition", "transition", transition.class);
	System.out.println("Read XML in \"" + inputFilePath + "\" to Java");
	try {
	    FileInputStream fis = new FileInputStream(inputFilePath);
	    // this becomes the root, so the file's nta element fills the current object; malformed XML
	    // or a forbidden class throws an unchecked XStream exception, and only a missing file is
	    // caught below.
	    xstream.fromXML(fis, this);
	} 
	catch (FileNotFoundException ex) 
	{
	    ex.printStackTrace();
	}
    }

    public void writeJava2XML(String outputFilePath)
    {
	// 参数1:写xml使用的编码;参数2:名称编码器，节点名中的$替换为&amp;，_替换为&
	XStream xstream = new XStream(new DomDriver("UTF-8", new XmlFriendlyNameCoder("&amp;", "&")));
	//用注解XStreamConverter注释
	xstream.processAnnotations(name.class);
	xstream.processAnnotations(label.class);
	// 这里相当于为实体类起了别名，最终生成XML时便会用别名“name”表示该类;这个别名要和类的标准名保持一致
	xstream.alias("location", location.class);
	xstream.alias("template", template.class);
	xstream.alias("nta", nta.class);
	xstream.alias("init", init.class);
	xstream.alias("label", label.class);
	xstream.alias("nail", nail.class);
	xstream.alias("name", name.class);
	xstream.alias("transition", transition.class);
	xstream.alias("source", source.class);
	xstream.alias("target", target.class);
	// 设置元素节点为属性节点
	xstream.useAttributeFor(location.class, "id");
	xstream.useAttributeFor(location.class, "y");
	xstream.useAttributeFor(location.class, "x");
	xstream.useAttributeFor(init.class, "ref");// 将ref变为属性名
	xstream.useAttributeFor(label.class, "kind");
	xstream.useAttributeFor(label.class, "y");
	xstream.useAttributeFor(label.class, "x");
	xstream.useAttributeFor(nail.class, "y");
	xstream.useAttributeFor(nail.class, "x");
	xstream.useAttributeFor(name.class, "y");
	xstream.useAttributeFor(name.class, "x");
	xstream.useAttributeFor(source.class, "ref");
	xstream.useAttributeFor(target.class, "ref");
	// 定义集合的属性名，利用这个方法后构成XML文件时便不会形成二级标签;参数1为所属类；参数2为集合属性名, 参数3:元素节点名，参数4:元素的类
	// 集合的属性名要和之前声明的类属性中的集合对应
	xstream.addImplicitCollection(template.class, "listlocation", "location", location.class);
	xstream.addImplicitCollection(nta.class, "listtemplate");
	xstream.addImplicitCollection(transition.class, "listlabel", "label", label.class);
	xstream.addImplicitCollection(location.class, "listlabel", "label", label.class);
	xstream.addImplicitCollection(transition.class, "listnail", "nail", nail.class);
	xstream.addImplicitCollection(template.class, "listtransition", "transition", transition.class);
	System.out.println("Write Java to XML \"" + outputFilePath + "\"");
	try {
	    // Opening creates or truncates the file before the header goes in.
	    FileOutputStream fos = new FileOutputStream(outputFilePath);
	    // 先写入XML头和DOCTYPE声明
	    String Mystr = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
		    + "<!DOCTYPE nta PUBLIC '-//Uppaal Team//DTD Flat System 1.1//EN' 'http://www.it.uu.se/research/group/darts/uppaal/flat-1_1.dtd'>";
	    try {
			fos.write(Mystr.getBytes());
		} catch (IOException e) {
		    // A failed header write is only printed, and the XML is still written after it.
		    e.printStackTrace();
		}
		// toXML adds no XML declaration of its own, and the nta element follows the DOCTYPE with
		// no newline between them.
		xstream.toXML(this, fos);
	} catch (FileNotFoundException e1) {
	    // If the file cannot be opened, only the trace is printed and nothing is written.
	    e1.printStackTrace();
	}
    }
}
