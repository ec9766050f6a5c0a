/*
 * Runs SDF_StateSpaceEx on the SAer graph once for each delay distribution from SDFFactory_DD. For
 * each run it prints the distribution, its dip value, the transient-phase actions and the retiming
 * times. setUp builds the graph, an SDFTop view of it and the distributions. The test then
 * rewrites edge delays in place before each exploration.
 */
package peldaro.sdf.basetest;

import peldaro.sdf.analysis.SDF_StateSpaceEx;
import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTop;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;

import java.util.ArrayList;

import junit.framework.TestCase;

public class SDF_StateSpaceExTest extends TestCase {

    private SDFgraph<DefVertex, SDFedge> g;
    private SDFTop gTop;
    private SDFFactory_DD dd;
    private SDF_StateSpaceEx gSSE;

    // please remember to add new SDF graph into SDFFactory_DD too.
    static String SDFname = "SAer";

    @Override
    protected void setUp() {
	SDFFactory f = new SDFFactory();
	dd = new SDFFactory_DD();

	g = f.createSDF(SDFname);
	gTop = new SDFTop(g);

	dd.createSDF_DD(SDFname);
    }

    // runs the state space exploration once per delay distribution
    public void testFIPTest_STE() {
	for (int iD = 0; iD < dd.DelayD.length; iD++) {
	    System.out.println();
	    System.out.print(iD + "--------Delay distribution: ");
	    for (int j = 0; j < dd.DelayD[iD].length; j++) {
		System.out.print(dd.DelayD[iD][j] + ", ");
	    }
	    System.out.println("--------dip: " + dd.dip[iD]);

	    // A new SDF_StateSpaceEx is built after the delays change, so each run sees that row's
	    // delays. The next row overwrites them without any reset.
	    changeDelays(dd.DelayD[iD]);
	    gSSE = new SDF_StateSpaceEx(g);

	    gSSE.STE();
	    System.out.println("actions used to retime:"
		    + gSSE.getTransientPhaseActions());
	    System.out.print("times used to retime:");
	    int[] r = gSSE.getRetime();
	    for (int i = 0; i < r.length; i++) {
		System.out.print(r[i] + ",");
	    }
	}
    }

    /**
     * Sets edge i of gTop's edge list to newDelay[i]. newDelay needs at least as many entries as
     * that list, and SAer rows have seven.
     */
    private void changeDelays(int[] newDelay) {
	ArrayList<SDFedge> theEdgeAL = gTop.getEAL();
	for (int i = 0; i < theEdgeAL.size(); i++) {
	    theEdgeAL.get(i).setDelay(newDelay[i]);
	}
    }
}
