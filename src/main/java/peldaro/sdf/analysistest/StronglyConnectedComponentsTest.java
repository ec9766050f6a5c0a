package peldaro.sdf.analysistest;

import peldaro.sdf.analysis.StronglyConnectedGraph;
import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;

import java.util.Arrays;

import junit.framework.TestCase;

/**
 * Opening an SDF file without coordinates places the actors by these components.
 */
public class StronglyConnectedComponentsTest extends TestCase {
	public void testCycleAndTailAreTwoComponents() {
		SDFgraph<DefVertex, SDFedge> g = new SDFgraph<DefVertex, SDFedge>("g", SDFedge.class);
		DefVertex a = new DefVertex("A"), b = new DefVertex("B"), c = new DefVertex("C");
		g.addVertex(a);
		g.addVertex(b);
		g.addVertex(c);
		g.addEdge(a, b, new SDFedge("e1"));
		g.addEdge(b, a, new SDFedge("e2", 1));
		g.addEdge(b, c, new SDFedge("e3"));
		String[] components = new StronglyConnectedGraph(g).getAllSubStronglyConnectedGraphString();
		// vertex indices follow vertexSet: A 0, B 1, C 2
		assertEquals(2, components.length);
		assertTrue(Arrays.asList(components).contains("2,"));
	}
}
