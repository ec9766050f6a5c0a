/*
 * Reads an SDF3 graph from a fixed path, builds a StronglyConnectedGraph over it and prints the
 * edge count of the first strongly connected subgraph it reports, next to whether the whole graph
 * is strongly connected.
 */
package peldaro.sdf.analysistest;

import peldaro.sdf.analysis.StronglyConnectedGraph;
import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTop;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.sdf.fileparser.sdf3.application.Sdf3;

public class StronglyConnectedGraphTest {

	public static void main(String[] args) {
		Sdf3 sdf3Test = new Sdf3();
		sdf3Test.readXML2Java("/home/user/workspace/iscasSDF/srctest/sdf3TOiscasTest/input/test2/sdf03_01New.xml");
		SDFTop sdfTop = sdf3Test.makeSDFTopGraph();
		SDFgraph<DefVertex, SDFedge> sdfG = sdfTop.getsdfG();
				
		StronglyConnectedGraph graphTest = new StronglyConnectedGraph(sdfG);		
		System.out.println(((SDFgraph) graphTest.getAllSubStronglyConnectedGraph().get(0)).getEdgeSize() + "   " + graphTest.isStronglyConnectedGraph());
	}

}
