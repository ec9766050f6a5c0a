/*
 * Holds the d attribute of a <maxDetour> element as an unparsed string.
 */
package peldaro.sdf.fileparser.sdf3.settings;

public class maxDetour {
    private String d;

    public maxDetour() {
    }

    public maxDetour(String d) {
        this.d = d;
    }

    public String getd() {
        return d;
    }

    public void setd(String d) {
        this.d = d;
    }
}
