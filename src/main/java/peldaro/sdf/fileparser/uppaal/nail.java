/*
 * Holds a transition's nail point, its x and y kept as text and written by nta as attributes.
 */
package peldaro.sdf.fileparser.uppaal;

public class nail {
	private String x;
	private String y;
	
	public nail() {}
	
	public nail(String x, String y) {
		this.y = y;
		this.x = x;
	}
	
	public String gety() { return y; }
	public String getx() { return x; }
	public void sety(String y) { this.y = y; }
	public void setx(String x) { this.x = x; }
}
