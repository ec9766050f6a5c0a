/*
 * Holds the ref value that nta writes as the attribute of a template's init element.
 */
package peldaro.sdf.fileparser.uppaal;

public class init {
	private String ref;
	
	public init() {}
	
	public init(String ref) {
		this.ref = ref;
	}
	
	public String getref() { return ref; }
	public void setref(String ref) { this.ref = ref; }
}
