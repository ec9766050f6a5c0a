/*
 * Checks that SDFFactory graphs have fixed vertex and edge counts, and prints the strongly
 * connected parts of a small hand-built graph. setUp creates each named graph before every test,
 * so a change to a factory graph must be matched by new numbers here. testCon builds an SDFgraph
 * with String vertices, which shows the class is generic over its vertex type.
 */
package peldaro.sdf.basetest;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;

import java.util.List;

import junit.framework.TestCase;

import org.jgrapht.alg.StrongConnectivityInspector;
import org.jgrapht.graph.DirectedSubgraph;

public class SDFgraphTest extends TestCase {

    private SDFgraph<DefVertex, SDFedge> twoNodes_1;
    private SDFgraph<DefVertex, SDFedge> twoNodes_2;

    private SDFgraph<DefVertex, SDFedge> triNodes_1;
    private SDFgraph<DefVertex, SDFedge> triNodes_2_in;

    private SDFgraph<DefVertex, SDFedge> fourNodes_1;
    private SDFgraph<DefVertex, SDFedge> fourNodes_3;

    private SDFgraph<DefVertex, SDFedge> fiveNodes_1;

    private SDFgraph<DefVertex, SDFedge> sixNodes_1;

    private SDFgraph<DefVertex, SDFedge> CDtoDAT;
    private SDFgraph<DefVertex, SDFedge> MSReceiver;
    private SDFgraph<DefVertex, SDFedge> Nu_FB;

    @Override
    protected void setUp() {
	SDFFactory f = new SDFFactory();

	twoNodes_1 = f.createSDF("twoNodes_1");
	twoNodes_2 = f.createSDF("twoNodes_2");

	triNodes_1 = f.createSDF("triNodes_1");
	triNodes_2_in = f.createSDF("triNodes_2_in");

	fourNodes_1 = f.createSDF("fourNodes_1");
	fourNodes_3 = f.createSDF("fourNodes_3");

	fiveNodes_1 = f.createSDF("fiveNodes_1");

	sixNodes_1 = f.createSDF("sixNodes_1");

	CDtoDAT = f.createSDF("CDtoDAT");
	MSReceiver = f.createSDF("MSReceiver");
	Nu_FB = f.createSDF("Nu_FB");
    }

    /**
     * The small graphs match their vertex counts. CDtoDAT has 6 vertices, while MSReceiver and
     * Nu_FB have 22 each.
     */
    public void testGetNodeSize() {
	assertEquals(2, twoNodes_1.getVertexSize());
	assertEquals(2, twoNodes_2.getVertexSize());

	assertEquals(3, triNodes_1.getVertexSize());
	assertEquals(3, triNodes_2_in.getVertexSize());

	assertEquals(4, fourNodes_1.getVertexSize());

	assertEquals(5, fiveNodes_1.getVertexSize());

	assertEquals(6, sixNodes_1.getVertexSize());

	assertEquals(6, CDtoDAT.getVertexSize());
	assertEquals(22, MSReceiver.getVertexSize());
	assertEquals(22, Nu_FB.getVertexSize());

	System.out.println(MSReceiver.getVertexSize() + "  nodesof MSReceiver: "
		+ MSReceiver.vertexSet());
    }

    /**
     * Edge counts can exceed a chain's vertex count minus one. twoNodes_2 has two edges on two
     * vertices and MSReceiver has 26 edges on 22 vertices, while CDtoDAT has 5 edges on 6
     * vertices.
     */
    public void testGetEdgeSize() {
	assertEquals(1, twoNodes_1.getEdgeSize());
	assertEquals(2, twoNodes_2.getEdgeSize());

	assertEquals(3, triNodes_1.getEdgeSize());

	assertEquals(3, fourNodes_1.getEdgeSize());

	assertEquals(4, fiveNodes_1.getEdgeSize());

	assertEquals(5, CDtoDAT.getEdgeSize());

	assertEquals(26, MSReceiver.getEdgeSize());
	assertEquals(24, Nu_FB.getEdgeSize());

	System.out.println(MSReceiver.getEdgeSize() + "  edges of MSReceiver: "
		+ MSReceiver.edgeSet());
    }

    public void testCon() {
	String V1 = "v1";
	String V2 = "v2";
	String V3 = "v3";
	String V4 = "v4";

	SDFgraph<String, SDFedge> g = new SDFgraph<String, SDFedge>("g",
		SDFedge.class);

	g.addVertex(V1);
	g.addVertex(V2);
	g.addVertex(V3);
	g.addVertex(V4);

	// v1, v2 and v3 form a directed cycle, so each can reach the other two.
	g.addEdge(V1, V2, new SDFedge());
	g.addEdge(V2, V3, new SDFedge());
	g.addEdge(V3, V1, new SDFedge());

	// v4 only receives edges, so no path leads back from it and it forms a component of its own.
	g.addEdge(V1, V4, new SDFedge());
	g.addEdge(V2, V4, new SDFedge());
	g.addEdge(V3, V4, new SDFedge());

	StrongConnectivityInspector<String, SDFedge> inspector = new StrongConnectivityInspector<String, SDFedge>(
		g);

	// The expected print shows two strongly connected subgraphs: one on v1, v2 and v3 with the
	// three cycle edges, and one on v4 alone. The result is printed, not asserted.
	List<DirectedSubgraph<String, SDFedge>> SPList = inspector
		.stronglyConnectedSubgraphs();

	System.out.println("SPList" + SPList.toString());
    }
}
