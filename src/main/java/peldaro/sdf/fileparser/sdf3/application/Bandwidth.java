/*
 * Holds a single minimum-bandwidth value as a string. The one-argument constructor stores its
 * argument as that minimum.
 */
package peldaro.sdf.fileparser.sdf3.application;

/**
 * bandwidth of sdf3
 */
public class Bandwidth {
	private String min;
	public Bandwidth(){
	}
	public Bandwidth(String bandwidth){
		this.min = bandwidth;
	}
	public String getmin(){
		return min;
	}
	public void setmin(String min){
		this.min = min;
	}
	@Override
	public String toString() {
       return "<Bandwith" + " min=" + min + " />";
    }
}
