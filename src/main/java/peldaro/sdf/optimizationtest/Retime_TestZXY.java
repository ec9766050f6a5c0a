/*
 * Runs Retime_SDF.FIPtest once on a graph parsed from an SDF3 XML file, using the delays the file
 * gives rather than any substituted rows. setUp parses the XML, takes the graph out of the
 * resulting SDFTop and stores its name in the static SDFname. The test then prints the delays and
 * the target, and retimes only if SDFScheduler.checkValid accepts the graph.
 */
package peldaro.sdf.optimizationtest;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTop;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.sdf.fileparser.sdf3.application.Sdf3;
import peldaro.sdf.optimization.Retime_SDF;
import peldaro.sdf.scheduling.SDFScheduler;

import java.util.Iterator;

import junit.framework.TestCase;

public class Retime_TestZXY extends TestCase {
	
	private Retime_SDF retimeSDF;
	private SDFgraph<DefVertex, SDFedge> g;
	private SDFTop gTop;	
	/**
	 * Fixed target passed to FIPtest and printed as dip.
	 */
	private int	diseredIP = 3;
	static String  SDFname;

	@Override
	protected void setUp() {
		Sdf3 sdf3Test = new Sdf3();
		sdf3Test.readXML2Java( "/home/developer/workspace/iscasSDF/srctest/sdf3TOiscasTest/input/sdf03_01.xml");
		SDFTop sdfTop = sdf3Test.makeSDFTopGraph();
		g=sdfTop.getsdfG();
		SDFname = g.getSDFname();
		gTop = new SDFTop(g);
	}
	
	public void testFIPTest_ZXY() {
			// Filled in edgeSet() iteration order, so the printed delays follow that order.
			int[] delayValueArray = new int[g.getEdgeSize()] ;
			int delayArrayIndex = 0;
			
			for(Iterator<SDFedge> iterator = g.edgeSet().iterator();iterator.hasNext();){
				SDFedge edgeTmp = iterator.next();
				delayValueArray[delayArrayIndex] = edgeTmp.getDelay();
				delayArrayIndex++;
			}		
			System.out.println();
			System.out.print( "--------Delay distribution: ");
			for (int j = 0; j < delayValueArray.length; j++) {
				System.out.print(delayValueArray[j] + ", ");
			}
			System.out.println("--------dip: " + diseredIP);
			// When checkValid rejects the graph, nothing past the delay line is printed.
			if (SDFScheduler.checkValid(g)) {
				retimeSDF = new Retime_SDF(g);
				if (retimeSDF.FIPtest(diseredIP)) {
					System.out.println();
					System.out.println( "---" +SDFname+"'s feasible retiming:");
					for (int r : retimeSDF.getR()) {
						System.out.print(r +", ");
					}
					System.out.println();
				} else {
					System.out.println("\n--- No retiming exists for "+SDFname+" with dip="+diseredIP);
				}
			}
		}	
	
}
