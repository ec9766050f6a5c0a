/*
 * Prints each SAer delay-distribution row from SDFFactory_DD with the dip entry of the same index,
 * and asserts nothing.
 */
package peldaro.sdf.basetest;

import junit.framework.TestCase;

public class SDFFactory_DDtest extends TestCase {

    protected void setUp() throws Exception {
	super.setUp();
    }

    public void testDD() {
	SDFFactory_DD factory_DD = new SDFFactory_DD();
	factory_DD.createSDF_DD("SAer");

	System.out.println("--dd.DelayD--");
	for (int i = 0; i < factory_DD.DelayD.length; i++) {
	    for (int j = 0; j < factory_DD.DelayD[i].length; j++) {
		System.out.print(factory_DD.DelayD[i][j] + ", ");
	    }
	    // dip needs one entry per DelayD row; SAer has nine of each.
	    System.out.print("====dip=" + factory_DD.dip[i]);
	    System.out.println();
	}
    }
}
