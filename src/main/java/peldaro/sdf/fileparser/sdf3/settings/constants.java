/*
 * Wraps the constant entries of a tile mapping; sdf3 registers the list as implicit, so each
 * <constant> sits directly inside <constants>.
 */
package peldaro.sdf.fileparser.sdf3.settings;

import java.util.List;

public class constants {
    private List<constant> listconstant;

    public constants() {
    }

    public constants(List<constant> listconstant) {
        this.listconstant = listconstant;
    }

    public List<constant> getlistconstant() {
        return listconstant;
    }

    public void setlistconstant(List<constant> listconstant) {
        this.listconstant = listconstant;
    }
}
