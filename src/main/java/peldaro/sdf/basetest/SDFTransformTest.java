/*
 * Runs SDFTransform.retimeSDF on two factory graphs with fixed integer vectors and prints the
 * vertex and edge sets of each result. Nothing is asserted, so a pass means only that no exception
 * was thrown.
 */
package peldaro.sdf.basetest;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTransform;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;

import junit.framework.TestCase;

/**
 * The goal of this class is to test transform of delay distribution.
 */
public class SDFTransformTest extends TestCase {
    private SDFTransform Correlator_1;
    private SDFTransform RetimeSDF_1;
    private SDFTransform RetimeSDF_2;
    private SDFgraph<DefVertex, SDFedge> g1;

    /**
     * Each SDFTransform wraps its own factory graph, and the temporary graph made first is
     * overwritten before use.
     */
    protected void setUp() throws Exception {
	SDFFactory f = new SDFFactory();
	SDFgraph<DefVertex, SDFedge> g = new SDFgraph<DefVertex, SDFedge>(
		"temp", SDFedge.class);

	g = f.createSDF("Correlator_1");
	Correlator_1 = new SDFTransform(g);

	g = f.createSDF("RetimeSDF_1");
	RetimeSDF_1 = new SDFTransform(g);

	// g1 starts empty and is replaced by each retimeSDF result, so the second print shows only the
	// RetimeSDF_1 result.
	g1 = new SDFgraph<DefVertex, SDFedge>("temp1", SDFedge.class);
    }

    public void testRetime() {
	int[] rCorrelator_1 = { 2, 1, 0, 0, 0, 1, 2, 2 };
	g1 = Correlator_1.retimeSDF(rCorrelator_1);
	System.out.println("Correlator_1------In Test-----");
	System.out.println(g1.getVertexSize() + "  nodes of g1: "
		+ g1.vertexSet());
	System.out.println(g1.getEdgeSize() + "  edges of g1: " + g1.edgeSet());

	int[] rRetimeSDF_1 = { 0, 1, 0, 0 };
	g1 = RetimeSDF_1.retimeSDF(rRetimeSDF_1);
	System.out.println("RetimeSDF_1------In Test-----");
	System.out.println(g1.getVertexSize() + "  nodes of g1: "
		+ g1.vertexSet());
	System.out.println(g1.getEdgeSize() + "  edges of g1: " + g1.edgeSet());

    }
}
