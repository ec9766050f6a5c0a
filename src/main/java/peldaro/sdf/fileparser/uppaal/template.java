/*
 * Holds one template of the nta model: name, parameter and declaration as child elements, an init
 * element, and its locations and transitions as elements directly inside template. XStream writes
 * fields in declaration order, so the output runs name, parameter, declaration, locations, init,
 * transitions.
 */
package peldaro.sdf.fileparser.uppaal;

import java.util.List;

public class template {
	private String name;
	private String parameter;
	private String declaration;
	private List<location> listlocation;
	private init init;
	private List<transition> listtransition;
	
	public template() {}
	
	/**
	 * The parameter order differs from the field order, with name fourth, so check argument
	 * positions when calling.
	 */
	public template(String parameter,String declaration,init init,String name,
					List<location> listlocation,List<transition> listtransition) {
		this.parameter = parameter;
		this.declaration = declaration;
		this.init = init;
		this.name = name;
		this.listlocation = listlocation;
		this.listtransition = listtransition;
	}
	
	public String getparameter() { return parameter; }
	public String getdeclaration() { return declaration; }
	public init getinit() { return init; }
	public String getname() { return name; }
	public List<location> getlistlocation() { return listlocation; }
	public List<transition> getlisttransition() { return listtransition; }
	public void setparameter(String parameter) { this.parameter = parameter; }
	public void setdeclaration(String declaration) { this.declaration = declaration; }
	public void setinit(init init) { this.init = init; }
	public void setname(String name) { this.name = name; }
	public void setlistlocation(List<location> listlocation) { this.listlocation = listlocation; }
	public void setlisttransition(List<transition> listtransition) { this.listtransition = listtransition; }
}
