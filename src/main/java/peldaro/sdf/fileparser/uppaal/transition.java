/*
 * Holds one transition: source and target elements carrying ref attributes, then its labels and
 * nails, which nta places directly inside transition. Field order fixes the output order: source,
 * target, labels, nails.
 */
package peldaro.sdf.fileparser.uppaal;

import java.util.List;

public class transition  {
	private source source;
	private target target;
	private List<label> listlabel;
	private List<nail> listnail;
	
	public transition() {}
	
	/**
	 * Both lists are stored as given, so the caller's later changes show up in the written XML.
	 */
	public transition(source source, target target, List<label> listlabel, List<nail> listnail) {
		this.source = source;
		this.target = target;
		this.listnail = listnail;
		this.listlabel = listlabel;
	}
	
	public source getsource() { return source; }
	public target gettarget() { return target; }
	public List<nail> getlistnail() { return listnail; }
	public List<label> getlistlabel() { return listlabel; }
	public void setsource(source source) { this.source = source; }
	public void settarget(target target) { this.target = target; }
	public void setlistnail(List<nail> listnail) { this.listnail = listnail; }
	public void setlistlabel(List<label> listlabel) { this.listlabel = listlabel; }
}
