/*
 * Pairs the algo attribute of a <nocMapping> element with its nested <constraints> child element;
 * algo stays an unparsed string and is never checked here.
 */
package peldaro.sdf.fileparser.sdf3.settings;

public class nocMapping {
    private String algo;
    private constraints constraints;

    public nocMapping() {
    }

    public nocMapping(String algo, constraints constraints) {
        this.algo = algo;
        this.constraints = constraints;
    }

    public String getalgo() {
        return algo;
    }

    public constraints getconstraints() {
        return constraints;
    }

    public void setalgo(String algo) {
        this.algo = algo;
    }

    public void setconstraints(constraints constraints) {
        this.constraints = constraints;
    }
}
