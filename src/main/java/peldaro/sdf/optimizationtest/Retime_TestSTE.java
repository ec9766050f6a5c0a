/*
 * Runs Retime_SDF.FIPtest_STE on the SAer graph for each delay row from SDFFactory_DD, rewriting
 * the edge delays per row and skipping rows whose graph SDFScheduler reports as inconsistent or
 * deadlocked. The retiming from getR() is printed on success and on failure. Nothing is asserted,
 * so only an exception fails the test.
 */
package peldaro.sdf.optimizationtest;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTop;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.sdf.basetest.SDFFactory;
import peldaro.sdf.basetest.SDFFactory_DD;
import peldaro.sdf.optimization.Retime_SDF;
import peldaro.sdf.scheduling.SDFScheduler;

import java.util.ArrayList;

import junit.framework.TestCase;

public class Retime_TestSTE extends TestCase {
	
	private Retime_SDF retimeSDF;
	private SDFgraph<DefVertex, SDFedge> g;
	private SDFTop gTop;
	private SDFFactory_DD dd;	
	static String SDFname = "SAer";
	@Override
	protected void setUp() {
		SDFFactory f = new SDFFactory();
		dd = new SDFFactory_DD();
		g = f.createSDF(SDFname);
		gTop = new SDFTop(g);
		dd.createSDF_DD(SDFname);
	}
	
	public void testFIPTest_STE() {
		for (int iD = 0; iD < dd.DelayD.length; iD++) {		
			System.out.println();
			System.out.print(iD + "--------Delay distribution: ");
			for (int j = 0; j < dd.DelayD[iD].length; j++) {
				System.out.print(dd.DelayD[iD][j] + ", ");
			}
			System.out.println("--------dip: " + dd.dip[iD]);
			changeDelays(dd.DelayD[iD]);
			if (checkValid()) {
				// Built anew per row, so no Retime_SDF state carries over between rows.
				retimeSDF = new Retime_SDF(g);
				if (retimeSDF.FIPtest_STE(dd.dip[iD])) {
					System.out.print(iD + "---" +SDFname+ "'s feasible retiming:");
					for (int r : retimeSDF.getR()) {
						System.out.print(r +", ");
					}
					System.out.println();
				} else {
					// On failure the retiming left in getR() by the STE run is still printed
					// before the no-retiming message.
					System.out.print(iD + "---" +SDFname+ "'s retiming after STE:");
					for (int r : retimeSDF.getR()) {
						System.out.print(r +", ");
					}
					System.out.println();
					System.out.println(iD + "--- No retiming exists for "+SDFname+" with dip="+dd.dip[iD]);
				}
			}
		}
	}	
	
	/**
	 * Edge i of getEAL() takes newDelay[i]; a row shorter than the edge list throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void changeDelays(int[] newDelay) {
		ArrayList<SDFedge> theEdgeAL = gTop.getEAL();
		for (int i = 0; i < theEdgeAL.size(); i++) {
			theEdgeAL.get(i).setDelay(newDelay[i]);
		}
	}	
	
	private Boolean checkValid() {
		SDFScheduler schG = new SDFScheduler(g);
		String SStr = schG.constructValidSchedule();						
		if ((SStr.equals("This is an inconsistent graph")) 
				| (SStr.equals("There exists deadlock"))) {
			return false;
		}		
		return true;
	}

}
