/*
 * Holds one Switch entry's to, overlap and from values as strings; messagesSet maps each field to
 * an attribute of a <Switch> element.
 */
package peldaro.sdf.fileparser.sdf3.message;

public class Switch {
    private String to;
    private String overlap;
    private String from;

    public Switch() {
    }

    /**
     * Argument order is to, overlap, from.
     */
    public Switch(String to, String overlap, String from) {
        this.to = to;
        this.overlap = overlap;
        this.from = from;
    }

    public String getto() {
        return to;
    }

    public String getoverlap() {
        return overlap;
    }

    public String getfrom() {
        return from;
    }

    public void setto(String to) {
        this.to = to;
    }

    public void setoverlap(String overlap) {
        this.overlap = overlap;
    }

    public void setfrom(String from) {
        this.from = from;
    }
}
