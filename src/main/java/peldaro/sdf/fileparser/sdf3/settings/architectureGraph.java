package peldaro.sdf.fileparser.sdf3.settings;

/**
 * The file attribute names the architectureGraph's XML file.
 */
public class architectureGraph {
    private String file;

    public architectureGraph() {
    }

    public architectureGraph(String file) {
        this.file = file;
    }

    public String getfile() {
        return file;
    }

    public void setfile(String file) {
        this.file = file;
    }
}
