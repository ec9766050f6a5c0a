/*
 * Checks HSDF_CP on a three-actor chain: the W and D matrices after HSDF_WD, and the clock period
 * of a two-actor subgraph.
 */
package peldaro.sdf.analysistest;

import peldaro.sdf.analysis.HSDF_CP;
import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTop;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;

import junit.framework.TestCase;

/**
 * W, D and the critical path on the chain A(2) -15-> B(3) -10-> C(4), the numbers are delays.
 */
public class HSDF_CPTest extends TestCase {
	private SDFgraph<DefVertex, SDFedge> g = new SDFgraph<DefVertex, SDFedge>("g", SDFedge.class);
	private DefVertex a = new DefVertex("A", 2), b = new DefVertex("B", 3), c = new DefVertex("C", 4);

	protected void setUp() {
		g.addVertex(a);
		g.addVertex(b);
		g.addVertex(c);
		g.addEdge(a, b, new SDFedge("e1", 1, 1, 15));
		g.addEdge(b, c, new SDFedge("e2", 1, 1, 10));
	}

	public void testPathWithManyDelays() {
		HSDF_CP cp = new HSDF_CP();
		cp.sdfG = g;
		cp.aTop = new SDFTop(g);
		cp.N = 3;
		cp.HSDF_WD();
		// From A to C the delays add to 15 + 10 = 25 for W, and the actor values along the same
		// path add to 2 + 3 + 4 = 9 for D.
		assertEquals(25, cp.getW()[0][2]);
		assertEquals(9, cp.getD()[0][2]);
	}

	public void testClockPeriodOfASubgraph() {
		HSDF_CP cp = new HSDF_CP();
		cp.N = 3;
		SDFgraph<DefVertex, SDFedge> sub = new SDFgraph<DefVertex, SDFedge>("sub", SDFedge.class);
		sub.addVertex(a);
		sub.addVertex(b);
		sub.addEdge(a, b, new SDFedge("e1", 1, 1, 0));
		// The zero-delay edge joins A and B, so the expected period 5 is their values 2 + 3.
		assertEquals(5, cp.clockPeriod(sub));
	}
}
