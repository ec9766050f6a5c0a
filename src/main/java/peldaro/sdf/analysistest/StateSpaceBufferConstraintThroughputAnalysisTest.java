package peldaro.sdf.analysistest;

import peldaro.sdf.analysis.StateSpaceBufferConstraintThroughputAnalysis;
import peldaro.sdf.analysis.StorageDistributionSet;
import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTop;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.sdf.fileparser.sdf3.application.Sdf3;

import java.util.ArrayList;
import java.util.List;

public class StateSpaceBufferConstraintThroughputAnalysisTest {

	public static void main(String[] args) {
		Sdf3 sdf3Test = new Sdf3();
		sdf3Test.readXML2Java("/home/user/workspace/iscasSDF/srctest/sdf3TOiscasTest/input/a20q2k-00.xml");
		SDFTop sdfTop = sdf3Test.makeSDFTopGraph();
		SDFgraph<DefVertex, SDFedge> sdfG = sdfTop.getsdfG();
		// A second SDFTop is built over the same graph, so its vertex order is the order of sdfG's
		// vertex set.
		SDFTop sdftops = new SDFTop(sdfG);
		// getRepVector returns null when the rates are inconsistent, and q.length then throws.
		int[] q = sdftops.getRepVector();
		int sum = 0;
		for (int i = 0; i < q.length; i++) {
			sum += q[i];
		}
		// The sum of the repetition vector is the number of actor firings in one iteration.
		System.out.println(sum);
		
		StateSpaceBufferConstraintThroughputAnalysis throughputTest = new StateSpaceBufferConstraintThroughputAnalysis(sdfG);
		List<StorageDistributionSet> storageDistributionSetTest = new ArrayList<StorageDistributionSet>();
		storageDistributionSetTest = throughputTest.analyze(sdfG);
		for (int i = 0; i < storageDistributionSetTest.size(); i++) {
			// Each set prints as "throughput;total buffer size", followed by one line per storage
			// distribution.
			System.out.println(storageDistributionSetTest.get(i).getMaxThroughput() + ";" + storageDistributionSetTest.get(i).getTotalBufferSize());
			for (int j = 0; j < storageDistributionSetTest.get(i).getStorageDistributionList().size(); j++) {
				System.out.println(storageDistributionSetTest.get(i).getStorageDistributionList().get(j).toString());
			}	 
		}	
		
	}

}
