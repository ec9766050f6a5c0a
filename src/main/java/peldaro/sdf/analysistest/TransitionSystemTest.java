/*
 * Checks TransitionSystem.analyzeMaxThroughput on a hand-built three-actor graph and, in main,
 * prints the value computed for a graph read from an SDF3 file.
 */
package peldaro.sdf.analysistest;

import peldaro.sdf.analysis.TransitionSystem;
import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTop;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.sdf.fileparser.sdf3.application.Sdf3;

import junit.framework.TestCase;

public class TransitionSystemTest extends TestCase {

	// X(1) -> Y(2) <-> Z(3), one token on Z -> Y: X alone sets no bound
	public void testComponentWithoutEdges() {
		SDFgraph<DefVertex, SDFedge> g = new SDFgraph<DefVertex, SDFedge>("g", SDFedge.class);
		DefVertex x = new DefVertex("X", 1), y = new DefVertex("Y", 2), z = new DefVertex("Z", 3);
		g.addVertex(x);
		g.addVertex(y);
		g.addVertex(z);
		g.addEdge(x, y, new SDFedge("e1", 1, 1, 0));
		g.addEdge(y, z, new SDFedge("e2", 1, 1, 0));
		g.addEdge(z, y, new SDFedge("e3", 1, 1, 1));
		// Y and Z alternate around the one-token cycle, so one round takes 2 + 3 = 5 time units
		// and the expected throughput is 1/5 = 0.2.
		assertEquals(0.2, new TransitionSystem(g).analyzeMaxThroughput(), 1e-9);
	}

	public static void main(String[] args) {
		Sdf3 sdf3Test = new Sdf3();
		sdf3Test.readXML2Java("/home/user/workspace/iscasSDF/srctest/sdf3TOiscasTest/input/a20q2k-00.xml");
		SDFTop sdfTop = sdf3Test.makeSDFTopGraph();
		SDFgraph<DefVertex, SDFedge> sdfG = sdfTop.getsdfG();
				
		TransitionSystem graphTest = new TransitionSystem(sdfG);		
		System.out.println(graphTest.analyzeMaxThroughput());				
	}
}
