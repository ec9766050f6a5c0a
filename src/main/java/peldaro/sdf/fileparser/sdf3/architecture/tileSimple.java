package peldaro.sdf.fileparser.sdf3.architecture;

/**
 * A tile of the network (tileSimple), known by its name attribute.
 */
public class tileSimple {
	private String name;

	public tileSimple() {
	}

	public tileSimple(String name) {
		this.name = name;
	}

	public String getname() {
		return name;
	}
}
