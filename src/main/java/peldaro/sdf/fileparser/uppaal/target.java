/*
 * Holds the ref value that nta writes as the attribute of a transition's target element.
 */
package peldaro.sdf.fileparser.uppaal;

public class target {
	private String ref;
	
	public target() {}
	
	public target(String ref) {
		this.ref = ref;
	}
	
	public String getref() { return ref; }
	public void setref(String ref) { this.ref = ref; }
}
