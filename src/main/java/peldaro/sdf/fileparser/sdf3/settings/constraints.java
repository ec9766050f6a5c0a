/*
 * Groups the three limits of a NoC mapping, each held as its own small object rather than a plain
 * value. In XML each becomes a child element (<maxDetour>, <maxNrRipups>, <maxNrTries>) whose
 * single value is an attribute, as mapped in sdf3.
 */
package peldaro.sdf.fileparser.sdf3.settings;

public class constraints {

    private maxDetour maxDetour;
    private maxNrRipups maxNrRipups;
    private maxNrTries maxNrTries;

    public constraints() {
    }

    /**
     * Argument order is maxDetour, maxNrRipups, maxNrTries.
     */
    public constraints(maxDetour maxDetour, maxNrRipups maxNrRipups, maxNrTries maxNrTries) {
        this.maxDetour = maxDetour;
        this.maxNrRipups = maxNrRipups;
        this.maxNrTries = maxNrTries;
    }

    public maxDetour getmaxDetour() {
        return maxDetour;
    }

    public maxNrRipups getmaxNrRipups() {
        return maxNrRipups;
    }

    public maxNrTries getmaxNrTries() {
        return maxNrTries;
    }

    public void setmaxDetour(maxDetour maxDetour) {
        this.maxDetour = maxDetour;
    }

    public void setmaxNrRipups(maxNrRipups maxNrRipups) {
        this.maxNrRipups = maxNrRipups;
    }

    public void setmaxNrTries(maxNrTries maxNrTries) {
        this.maxNrTries = maxNrTries;
    }
}
