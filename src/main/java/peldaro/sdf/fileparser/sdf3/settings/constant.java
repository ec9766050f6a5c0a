package peldaro.sdf.fileparser.sdf3.settings;

/**
 * One named value of constants, both kept as text.
 */
public class constant {
    private String name;
    private String value;

    public constant() {
    }

    public constant(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getname() {
        return name;
    }

    public String getvalue() {
        return value;
    }
}
