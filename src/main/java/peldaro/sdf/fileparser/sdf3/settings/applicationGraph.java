package peldaro.sdf.fileparser.sdf3.settings;

/**
 * The file attribute names the applicationGraph's XML file.
 */
public class applicationGraph {
    private String file;

    public applicationGraph() {
    }

    public applicationGraph(String file) {
        this.file = file;
    }

    public String getfile() {
        return file;
    }

    public void setfile(String file) {
        this.file = file;
    }
}
