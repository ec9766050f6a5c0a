/*
 * Checks that SDFgraphCycles.findSimpleCycle returns the vertices of a three-vertex ring in edge
 * order, and a single vertex for a self-loop.
 */
package peldaro.sdf.resourceallocationtest;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.sdf.resourceallocation.idfosflow.SDFgraphCycles;

import junit.framework.TestCase;

/**
 * The first simple cycle of a graph: the ring A -> B -> C -> A, and A with a self-loop.
 */
public class SDFgraphCyclesTest extends TestCase {
	/**
	 * JUnit 3 builds a new instance for each test method, so these fields start fresh every time.
	 */
	private SDFgraph<DefVertex, SDFedge> g = new SDFgraph<DefVertex, SDFedge>("g", SDFedge.class);
	private DefVertex a = new DefVertex("A"), b = new DefVertex("B"), c = new DefVertex("C");

	public void testFirstSimpleCycle() {
		g.addVertex(a);
		g.addVertex(b);
		g.addVertex(c);
		g.addEdge(a, b, new SDFedge("e1"));
		g.addEdge(b, c, new SDFedge("e2"));
		g.addEdge(c, a, new SDFedge("e3", 1));
		// in edge order
		assertEquals("[A, B, C]", new SDFgraphCycles().findSimpleCycle(g, false).getVertexCycle().toString());

		// Vertex a is reused in a second graph that holds only its self-loop.
		SDFgraph<DefVertex, SDFedge> loop = new SDFgraph<DefVertex, SDFedge>("loop", SDFedge.class);
		loop.addVertex(a);
		loop.addEdge(a, a, new SDFedge("e1", 1));
		// A self-loop counts as a cycle of one vertex.
		assertEquals("[A]", new SDFgraphCycles().findSimpleCycle(loop, false).getVertexCycle().toString());
	}
}
