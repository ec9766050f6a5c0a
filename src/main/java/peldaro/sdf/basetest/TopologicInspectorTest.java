/*
 * Checks connectivity and chain detection on factory graphs. JGraphT's ConnectivityInspector
 * decides whether a graph is connected, and TopologicInspector.isChainGraph decides whether it
 * forms a chain. setUp rebuilds every graph before each test, and each assertion pins the expected
 * answer for one named graph.
 */
package peldaro.sdf.basetest;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.sdf.base.TopologicInspector;

import junit.framework.TestCase;

import org.jgrapht.alg.ConnectivityInspector;

/**
 * SDF definition: strongly connected; Chain, DAG; purely DAG.
 */
public class TopologicInspectorTest extends TestCase {

    private SDFgraph<DefVertex, SDFedge> triNodes_1;
    private SDFgraph<DefVertex, SDFedge> triNodes_2_in;
    private SDFgraph<DefVertex, SDFedge> triNodes_3;

    private SDFgraph<DefVertex, SDFedge> fourNodes_1;

    private SDFgraph<DefVertex, SDFedge> CDtoDAT;

    private SDFgraph<DefVertex, SDFedge> twoNodes_unconnect;

    SDFFactory f;

    @Override
    protected void setUp() {
	f = new SDFFactory();

	twoNodes_unconnect = f.createSDF("twoNodes_unconnect");

	triNodes_1 = f.createSDF("triNodes_1");
	triNodes_2_in = f.createSDF("triNodes_2_in");
	triNodes_3 = f.createSDF("triNodes_3");

	fourNodes_1 = f.createSDF("fourNodes_1");

	CDtoDAT = f.createSDF("CDtoDAT");
    }

    /**
     * ConnectivityInspector ignores edge direction on a directed graph, so this tests weak
     * connectivity. twoNodes_unconnect must be split and CDtoDAT joined.
     */
    public void testConnectivity() {
	ConnectivityInspector<DefVertex, SDFedge> inspector 
					= new ConnectivityInspector<DefVertex, SDFedge>(
								twoNodes_unconnect);
	
	ConnectivityInspector<DefVertex, SDFedge> inspector1 
					= new ConnectivityInspector<DefVertex, SDFedge>(CDtoDAT);
	
	assertEquals(false, inspector.isGraphConnected());
	assertEquals(true, inspector1.isGraphConnected());
    }

    public void testIsChainGraph() {
	TopologicInspector<DefVertex, SDFedge> ins_twoNodes_unconnect 
						= new TopologicInspector<DefVertex, SDFedge>(
							twoNodes_unconnect);
	// A graph in separate parts is not a chain, which agrees with its failed connectivity check.
	assertEquals(false, ins_twoNodes_unconnect.isChainGraph());
	
	TopologicInspector<DefVertex, SDFedge> ins_CDtoDAT
						= new TopologicInspector<DefVertex, SDFedge>(
							CDtoDAT);
	// As SDFgraphTest asserts, CDtoDAT has 6 vertices and 5 edges and fourNodes_1 has 4 vertices
	// and 3 edges, one edge fewer than vertices as in a chain. triNodes_1, with 3 edges on 3
	// vertices, is expected to fail.
	assertEquals(true, ins_CDtoDAT.isChainGraph());

	
	TopologicInspector<DefVertex, SDFedge> ins_triNodes_1
					= new TopologicInspector<DefVertex, SDFedge>(
								triNodes_1);
	assertEquals(false, ins_triNodes_1.isChainGraph());
	
	TopologicInspector<DefVertex, SDFedge> ins_triNodes_2_in 
				= new TopologicInspector<DefVertex, SDFedge>(
							triNodes_2_in);
	assertEquals(false, ins_triNodes_2_in.isChainGraph());
	
	TopologicInspector<DefVertex, SDFedge> ins_triNodes_3 
				= new TopologicInspector<DefVertex, SDFedge>(
								triNodes_3);
	assertEquals(false, ins_triNodes_3.isChainGraph());
	
	
	TopologicInspector<DefVertex, SDFedge> ins_fourNodes_1 
				= new TopologicInspector<DefVertex, SDFedge>(
							fourNodes_1);
	assertEquals(true, ins_fourNodes_1.isChainGraph());
	
    
    }
}
