/*
 * Exercises the buffer-constraint throughput search in two ways: stepwise, by calling initSearch
 * and then findNextStorageDistributionSet until it returns null, and all at once through analyze,
 * which returns the storage distribution sets as a list. Each set pairs a total buffer size with
 * the maximal throughput reachable under it. main reads an SDF3 file from a fixed path and prints
 * its results instead of asserting them.
 */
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

import junit.framework.TestCase;

/**
 * main prints the trade-offs of a file; the tests run A -(3,2)-> B -> C -(2,3,4)-> A and a
 * deadlocked two-actor cycle.
 */
public class StateSpaceBufferConstraintThroughputAnalysisTest extends TestCase {

	/**
	 * initSearch must come before the first findNextStorageDistributionSet; the calls then yield
	 * the trade-off points in order, here size 9 with throughput 1/22, then size 10 with 0.0625.
	 */
	public void testSearchOneSetAtATime() {
		SDFgraph<DefVertex, SDFedge> g = new Sdf3("./srctest/peldaro/testcase/resourceawaresdfg/app.xml").getsdfTop().getsdfG();
		StateSpaceBufferConstraintThroughputAnalysis search = new StateSpaceBufferConstraintThroughputAnalysis();
		search.initSearch(g);
		StorageDistributionSet first = search.findNextStorageDistributionSet();
		assertEquals(9, first.getTotalBufferSize());
		assertEquals(1.0 / 22, first.getMaxThroughput(), 1e-9);
		// the maximal throughput
		StorageDistributionSet second = search.findNextStorageDistributionSet();
		assertEquals(10, second.getTotalBufferSize());
		assertEquals(0.0625, second.getMaxThroughput(), 1e-9);
		// A null return marks the search as exhausted once the last point has been produced.
		assertNull(search.findNextStorageDistributionSet());
	}

	public void testDeadlockedGraph() {
		SDFgraph<DefVertex, SDFedge> g = new SDFgraph<DefVertex, SDFedge>("d", SDFedge.class);
		DefVertex x = new DefVertex("X", 1), y = new DefVertex("Y", 1);
		g.addVertex(x);
		g.addVertex(y);
		// With no delay on either edge neither actor can ever fire, so the only point is buffer
		// size 0 at throughput 0.
		g.addEdge(x, y, new SDFedge("e1", 1, 1, 0));
		g.addEdge(y, x, new SDFedge("e2", 1, 1, 0));
		List<StorageDistributionSet> sets = new StateSpaceBufferConstraintThroughputAnalysis(g).analyze(g);
		assertEquals(1, sets.size());
		assertEquals(0, sets.get(0).getTotalBufferSize());
		assertEquals(0.0, sets.get(0).getMaxThroughput());

		// A fresh search object must give the same single zero-throughput point stepwise.
		StateSpaceBufferConstraintThroughputAnalysis search = new StateSpaceBufferConstraintThroughputAnalysis();
		search.initSearch(g);
		assertEquals(0.0, search.findNextStorageDistributionSet().getMaxThroughput());
		assertNull(search.findNextStorageDistributionSet());
	}

	public static void main(String[] args) {
		Sdf3 sdf3Test = new Sdf3();
		sdf3Test.readXML2Java("/home/user/workspace/iscasSDF/srctest/sdf3TOiscasTest/input/a20q2k-00.xml");
		SDFTop sdfTop = sdf3Test.makeSDFTopGraph();
		SDFgraph<DefVertex, SDFedge> sdfG = sdfTop.getsdfG();
		SDFTop sdftops = new SDFTop(sdfG);
		// The summed repetition vector, printed first, is the number of firings in one graph
		// iteration.
		int[] q = sdftops.getRepVector();
		int sum = 0;
		for (int i = 0; i < q.length; i++) {
			sum += q[i];
		}
		System.out.println(sum);
		
		StateSpaceBufferConstraintThroughputAnalysis throughputTest = new StateSpaceBufferConstraintThroughputAnalysis(sdfG);
		List<StorageDistributionSet> storageDistributionSetTest = new ArrayList<StorageDistributionSet>();
		storageDistributionSetTest = throughputTest.analyze(sdfG);
		for (int i = 0; i < storageDistributionSetTest.size(); i++) {
			// Each set prints as throughput;size, followed by one line per storage distribution it
			// holds.
			System.out.println(storageDistributionSetTest.get(i).getMaxThroughput() + ";" + storageDistributionSetTest.get(i).getTotalBufferSize());
			for (int j = 0; j < storageDistributionSetTest.get(i).getStorageDistributionList().size(); j++) {
				System.out.println(storageDistributionSetTest.get(i).getStorageDistributionList().get(j).toString());
			}	 
		}	
		
	}

}
