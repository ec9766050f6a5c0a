/*
 * Tests minimal-clock-period retiming on homogeneous dataflow graphs. setUp builds graphs from
 * named SDFFactory templates and wraps each one in a Retime_HSDF. The tests call minCP with a mode
 * string and, where they need the retiming, call getRetime only afterwards. testOPT1 to testOPT3
 * only print their results. testMinimalClockPeriodIsFeasible asserts exact periods on two graphs:
 * one is a multirate template expanded through SDFTransform, and the other is a two-vertex ring
 * built by hand.
 */
package peldaro.sdf.optimizationtest;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTransform;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.sdf.basetest.SDFFactory;
import peldaro.sdf.optimization.Retime_HSDF;

import junit.framework.TestCase;

public class Retime_HSDFTest extends TestCase {

	/**
	 * JUnit 3 calls setUp before every test method, so each test gets new graphs and new
	 * Retime_HSDF objects, and results left by one test's minCP calls are not seen by another.
	 */
	@Override
	protected void setUp() {
		SDFFactory f = new SDFFactory();
		
		gCorrelator_1 = f.createSDF("Correlator_1");
		Correlator_1 = new Retime_HSDF(gCorrelator_1);
		
		gRetimeSDF_1 = f.createSDF("RetimeSDF_1");
		RetimeSDF_1 = new Retime_HSDF(gRetimeSDF_1);
		
		gRetimeSDF_2 = f.createSDF("RetimeSDF_2");
		RetimeSDF_2 = new Retime_HSDF(gRetimeSDF_2);
		
		gFiveNodes_3t = f.createSDF("fiveNodes_3t");
		fiveNodes_3t = new Retime_HSDF(gFiveNodes_3t);		
	}
	
	public void testOPT1(){
		System.out.println();
		System.out.println();
		System.out.println("testOPT1---Correlator_1---");
		// The mode string is passed to minCP unchanged; testOPT2 runs the same three graphs with
		// "OPT2", and testOPT3 runs fiveNodes_3t with "OPT3".
		int cp = Correlator_1.minCP("OPT1");
		System.out.println("Test---Correlator_1---");
		System.out.println("The minimal clock period of Correlator_1 is " + cp);
		System.out.println("The optimal retime of Correlator_1 is:");		
		int[] r = Correlator_1.getRetime();
		for(int i=0; i<r.length; i++)
			System.out.println("Test---Correlator_1--retime[" + i + "]" + r[i]);
		
		System.out.println();
		System.out.println();
		System.out.println("testOPT1---RetimeSDF_1---");
		cp = RetimeSDF_1.minCP("OPT1");
		
		System.out.println();
		System.out.println();
		System.out.println("testOPT1---RetimeSDF_2---");
		cp = RetimeSDF_2.minCP("OPT1");
		
	}
	
	public void testOPT2(){
		System.out.println();
		System.out.println();
		System.out.println("testOPT2---Correlator_1---");
		int cp = Correlator_1.minCP("OPT2");
		System.out.println("Test---Correlator_1---");
		System.out.println("The minimal clock period of Correlator_1 is " + cp);
		System.out.println("The optimal retime of Correlator_1 is:");		
		int[] r = Correlator_1.getRetime();
		for(int i=0; i<r.length-1; i++)
			System.out.println("Test---Correlator_1--retime[" + i + "]" + r[i]);
		
		System.out.println();
		System.out.println();
		System.out.println("testOPT2---RetimeSDF_1---");
		cp = RetimeSDF_1.minCP("OPT2");
		
		System.out.println();
		System.out.println();
		System.out.println("testOPT2---RetimeSDF_2---");
		cp = RetimeSDF_2.minCP("OPT2");
		
	}
	
	public void testOPT3(){
		System.out.println();
		System.out.println();
		System.out.println("testOPT3---fiveNodes_3t---");
		fiveNodes_3t.minCP("OPT3");
		int[] r = fiveNodes_3t.getRetime();
		for(int i=0; i<r.length-1; i++)
			System.out.println("Test---fiveNodes_3t--retime[" + i + "]" + r[i]);		
		
	}
	
	public void testMinimalClockPeriodIsFeasible() {
		// feasible at 3 only: the search's last probe, 2, is not
		SDFgraph<DefVertex, SDFedge> h = new SDFTransform(new SDFFactory().createSDF("triNodes_7t")).toHSDF();
		assertEquals(3, new Retime_HSDF(h).minCP("OPT1"));
		// A(1) -> B(1) -> A with two tokens on B -> A: one retiming step of B gives 1
		SDFgraph<DefVertex, SDFedge> ring = new SDFgraph<DefVertex, SDFedge>("ring", SDFedge.class);
		DefVertex a = new DefVertex("A", 1), b = new DefVertex("B", 1);
		ring.addVertex(a);
		ring.addVertex(b);
		ring.addEdge(a, b, new SDFedge("e1", 1, 1, 0));
		// The fourth SDFedge argument is the token count: e1 starts empty and e2 holds both
		// tokens, so before retiming A and B run back to back on a token-free path, giving a
		// period of 1 + 1 = 2.
		ring.addEdge(b, a, new SDFedge("e2", 1, 1, 2));
		assertEquals(1, new Retime_HSDF(ring).minCP("OPT2"));
	}

	/**
	 * Each g-prefixed graph is paired with the Retime_HSDF built on it, and setUp reassigns every
	 * pair before each test.
	 */
	private SDFgraph<DefVertex, SDFedge> gCorrelator_1;
	private Retime_HSDF Correlator_1;
	private SDFgraph<DefVertex, SDFedge> gRetimeSDF_1;
	private Retime_HSDF RetimeSDF_1;
	private SDFgraph<DefVertex, SDFedge> gRetimeSDF_2;
	private Retime_HSDF RetimeSDF_2;
	private SDFgraph<DefVertex, SDFedge> gFiveNodes_3t;
	private Retime_HSDF fiveNodes_3t;

}
