/*
 * Holds the n attribute of a <maxNrRipups> element, kept as a string without numeric checks.
 */
package peldaro.sdf.fileparser.sdf3.settings;

public class maxNrRipups {
    private String n;

    public maxNrRipups() {
    }

    public maxNrRipups(String n) {
        this.n = n;
    }

    public String getn() {
        return n;
    }

    public void setn(String n) {
        this.n = n;
    }
}
