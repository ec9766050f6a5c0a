package peldaro.sdf.basetest;

/**
 * this factory class is used only in the test environment. The goal is to test
 * algorithms with all possible delay distribution.
 */
public class SDFFactory_DD {
    // Test graphs are defined in SDFFactory.
    // Please remember to add new graph to SDFFactory_DD too.

    public int[] dip;
    /**
     * Row i is one delay distribution, applied edge by edge in order. dip[i] belongs to row i, so
     * both arrays keep the same length (9 for SAer, 1 for fourNodes_5t).
     */
    public int[][] DelayD;

    /**
     * Unmatched names leave both fields unchanged (null on a new instance), and a null name throws
     * NullPointerException.
     */
    public void createSDF_DD(String SDFname) {
	if (SDFname.equals("SAer")) {
	    int[][] faerALL = new int[9][];
	    int[] fa = { 0, 0, 1, 0, 16, 1, 0 };
	    faerALL[0] = fa;
	    fa = new int[] { 0, 0, 1, 0, 16, 0, 1 };
	    faerALL[1] = fa;
	    fa = new int[] { 1, 0, 1, 0, 15, 1, 0 };
	    faerALL[2] = fa;
	    fa = new int[] { 1, 0, 1, 1, 11, 1, 0 };
	    faerALL[3] = fa;
	    fa = new int[] { 0, 0, 1, 1, 12, 1, 0 };
	    faerALL[4] = fa;
	    fa = new int[] { 0, 0, 1, 4, 0, 1, 0 };
	    faerALL[5] = fa;
	    fa = new int[] { 0, 0, 1, 0, 32, 3, 0 };
	    faerALL[6] = fa;
	    fa = new int[] { 0, 0, 1, 0, 32, 1, 2 };
	    faerALL[7] = fa;
	    fa = new int[] { 0, 0, 1, 0, 32, 2, 1 };
	    faerALL[8] = fa;

	    int[] fand = { 3, 3, 3, 3, 3, 3, 2, 2, 2 };

	    this.DelayD = faerALL;
	    this.dip = fand;
	} else if (SDFname.equals("fourNodes_5t")) {
	    int[][] fiveD = new int[1][];
	    int[] fv = { 0, 0, 0, 1, 5, 1 };
	    fiveD[0] = fv;

	    int[] fid = { 12 };

	    this.DelayD = fiveD;
	    this.dip = fid;
	}
    }
}
