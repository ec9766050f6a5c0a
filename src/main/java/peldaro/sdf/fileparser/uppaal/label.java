/*
 * Holds one label of a location or transition: a kind, an x and y position, and its text. Once the
 * annotation is processed, content becomes the element's text and the other fields become
 * attributes. The result is a label element with kind, x and y attributes around its text.
 */
package peldaro.sdf.fileparser.uppaal;

import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

/*
 * 使用注解XStreamConverter
 * value:所用的转换器类
 * strings:代表label中的值（对应类中的属性名）
 */
@XStreamConverter(value=ToAttributedValueConverter.class, strings={"content"})
public class label {
	private String kind;
	private String x;
	private String y;
	private String content;
	
	public label() {}
	
	public label(String kind, String x, String y, String content) {
		this.kind = kind;
		this.y = y;
		this.x = x;
		this.content = content;
	}
	
	public String getkind() { return kind; }
	public String gety() { return y; }
	public String getx() { return x; }
	public void setkind(String kind) { this.kind = kind; }
	public void sety(String y) { this.y = y; }
	public void setx(String x) { this.x = x; }
	public void setcontent(String content) { this.content = content; }
	public String getcontent() { return content; }
}
