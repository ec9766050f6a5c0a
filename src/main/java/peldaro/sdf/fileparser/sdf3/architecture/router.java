package peldaro.sdf.fileparser.sdf3.architecture;

/**
 * A router of the network, known by its name attribute.
 */
public class router {
	private String name;

	public router() {
	}

	public router(String name) {
		this.name = name;
	}

	public String getname() {
		return name;
	}
}
