/*
 * Holds a location's name with its x and y position. The converter annotation makes content the
 * element's text, and nta maps x and y to attributes. The result is a name element with x and y
 * attributes around the text.
 */
package peldaro.sdf.fileparser.uppaal;

import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

@XStreamConverter(value = ToAttributedValueConverter.class, strings = "content" )
public class name {
	private String x;
	private String y;
	private String content;
	
	public name() {}
	
	public name(String x, String y, String content) {
		this.y = y;
		this.x = x;
		this.content = content;
	}
	
	public String gety() { return y; }
	public String getx() { return x; }
	public void sety(String y) { this.y = y; }
	public void setx(String x) { this.x = x; }
	public void setcontent(String content) { this.content = content; }
	public String getcontent() { return content; }
}
