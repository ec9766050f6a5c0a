package peldaro.sdf.fileparser.sdf3.settings;

/**
 * The value comes from the type attribute and is kept as text.
 */
public class flowType {
    private String type;

    public flowType() {
    }

    public flowType(String type) {
        this.type = type;
    }

    public String gettype() {
        return type;
    }
}
