/*
 * Pairs the algo attribute of a <tileMapping> element with its nested <constants> element, which
 * holds the mapping's constant entries; values stay unparsed strings.
 */
package peldaro.sdf.fileparser.sdf3.settings;

public class tileMapping {
    private String algo;
    private constants constants;

    public tileMapping() {
    }

    public tileMapping(String algo, constants constants) {
        this.algo = algo;
        this.constants = constants;
    }

    public String getalgo() {
        return algo;
    }

    public constants getconstants() {
        return constants;
    }

    public void setalgo(String algo) {
        this.algo = algo;
    }

    public void setconstants(constants constants) {
        this.constants = constants;
    }
}
