/*
 * Holds one location of a template. nta writes its id, x and y as attributes, its name as a name
 * element, and its labels as label elements directly inside it, while committed and urgent become
 * child elements. The class only stores values; nta configures the whole mapping.
 */
package peldaro.sdf.fileparser.uppaal;

import java.util.List;

public class location {
	private String id;
	private String x;
	private String y;
	private name name;
	// 列表listlabel对应节点<label></label>
	private List<label> listlabel;
	private String committed;
	private String urgent;
	
	public location() {}
	/**
	 * Also sets urgent, which the six-argument form leaves null; XStream skips null fields when
	 * writing, so no urgent element then appears.
	 */
	public location( String id, String x, String y, 
					 name name, List<label> listlabel, String committed, String urgent) {
		this.id = id;
		this.committed = committed;
		this.y = y;
		this.x = x;
		this.name = name;
		this.listlabel = listlabel;
		this.urgent = urgent;
	}
	public location(String id, String x, String y, name name, List<label> listlabel, String committed) {
		this.id = id;
		this.committed = committed;
		this.y = y;
		this.x = x;
		this.name = name;
		this.listlabel = listlabel;
	}
	public String getid() { return id; }
	public String getcommitted() { return committed; }
	public String gety() { return y; }
	public String getx() { return x; }
	public name getname() { return name; }
	public List<label> getlistlabel() { return listlabel; };
	
	public void setid(String id){this.id = id;}
	public void setcommitted(String committed){this.committed = committed;}
	public void sety(String y) { this.y = y; }
	public void setx(String x) { this.x = x; }
	public void setname(name name) { this.name = name; }
	public void setlistlabel(List<label> listlabel) { this.listlabel = listlabel; }
}
