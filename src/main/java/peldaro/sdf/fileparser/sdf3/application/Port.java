package peldaro.sdf.fileparser.sdf3.application;

/**
 * port of an sdf3 actor: type is "in" or "out", rate is kept as text
 */
public class Port {
	private String name;
	private String type;
	private String rate;
	public Port(){
	}
	public Port(String name, String type, String rate){
		this.name = name;
		this.type = type;
		this.rate = rate;
	}
	public String getName(){
		return name;
	}
	public String getType(){
		return type;
	}
	public String getRate(){
		return rate;
	}
	@Override
	public String toString() {
		return "<Port name=" + name + " type=" + type + " rate=" + rate + " />";
	}
}
