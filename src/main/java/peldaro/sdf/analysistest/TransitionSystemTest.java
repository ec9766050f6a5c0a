package peldaro.sdf.analysistest;

import peldaro.sdf.analysis.TransitionSystem;
import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTop;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.sdf.fileparser.sdf3.application.Sdf3;

public class TransitionSystemTest {

	public static void main(String[] args) {
		Sdf3 sdf3Test = new Sdf3();
		sdf3Test.readXML2Java("/home/user/workspace/iscasSDF/srctest/sdf3TOiscasTest/input/a20q2k-00.xml");
		SDFTop sdfTop = sdf3Test.makeSDFTopGraph();
		SDFgraph<DefVertex, SDFedge> sdfG = sdfTop.getsdfG();
				
		TransitionSystem graphTest = new TransitionSystem(sdfG);		
		// Prints the maximum throughput found by exploring the transition system of sdfG.
		System.out.println(graphTest.analyzeMaxThroughput());				
	}
}
