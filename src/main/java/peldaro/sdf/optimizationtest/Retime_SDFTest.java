/*
 * Tests retiming feasibility on multirate dataflow graphs. setUp loads fourteen named SDFFactory
 * templates and wraps each one in a Retime_SDF. testFIPTest asks whether the MSReceiver_t graph
 * can meet a target period. When it can, the test prints the retiming vector and the period after
 * retiming, then writes the retimed graph as Graphviz dot text to a file.
 * testDesiredPeriodNotReached builds a deadlocked two-actor graph, asserts that both feasibility
 * checks reject it, and then asserts that a factory graph passes.
 */
package peldaro.sdf.optimizationtest;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.sdf.basetest.SDFFactory;
import peldaro.sdf.optimization.Retime_SDF;
import peldaro.util.StringFileConvertor;
import peldaro.util.ToDot;

import junit.framework.TestCase;

public class Retime_SDFTest extends TestCase {

	/**
	 * setUp runs before each test, so every Retime_SDF is new for that test, and dotFile goes back
	 * to null until testFIPTest sets a path.
	 */
	@Override
	protected void setUp() {
		SDFFactory f = new SDFFactory();
		
		gCorrelator_1 = f.createSDF("Correlator_1");
		mCorrelator_1 = new Retime_SDF(gCorrelator_1);
		
		gRetimeSDF_1 = f.createSDF("RetimeSDF_1");
		mRetimeSDF_1 = new Retime_SDF(gRetimeSDF_1);
		
		gFiveNodes_3t = f.createSDF("fiveNodes_3t");
		mFiveNodes_3t = new Retime_SDF(gFiveNodes_3t);
		
		gFiveNodes_4t = f.createSDF("fiveNodes_4t");
		mFiveNodes_4t = new Retime_SDF(gFiveNodes_4t);
		
		gTriNodes_7t = f.createSDF("triNodes_7t");
		mTriNodes_7t = new Retime_SDF(gTriNodes_7t);
		
		gFourNodes_5t = f.createSDF("fourNodes_5t");
		mFourNodes_5t = new Retime_SDF(gFourNodes_5t);
		
		gfourNodes_7t = f.createSDF("fourNodes_7t");
		mfourNodes_7t = new Retime_SDF(gfourNodes_7t);
		
		gFourNodes_8t = f.createSDF("fourNodes_8t");
		mFourNodes_8t = new Retime_SDF(gFourNodes_8t);
		
		gModem_t = f.createSDF("Modem_t");
		mModem_t = new Retime_SDF(gModem_t);
		
		gSAer = f.createSDF("SAer_1");
		mSAer = new Retime_SDF(gSAer);
		
		gMp3decoderGP_t = f.createSDF("Mp3decoderGP_t");
		mMp3decoderGP_t = new Retime_SDF(gMp3decoderGP_t);
		
		gMp3decoderBP_t = f.createSDF("Mp3decoderBP_t");
		mMp3decoderBP_t = new Retime_SDF(gMp3decoderBP_t);
		
		gMSReceiver_t = f.createSDF("MSReceiver_t");
		mMSReceiver_t = new Retime_SDF(gMSReceiver_t);		
		
		gNu_FB_t = f.createSDF("Nu_FB_t");
		mNu_FB_t = new Retime_SDF(gNu_FB_t);
		dotFile = null;
	}
	
	public void testFIPTest(){
		String dotString = new String();
		System.out.println();
		System.out.println("------------MSReceiver_t retiming-------------");
		System.out.println("============IP of mMSReceiver_t before retiming Neil: ");
		// getR, getRetimedIP and getRetimedG are read only inside the true branch, after the
		// feasibility check has been run on this object.
		if(mMSReceiver_t.FIPtest_Neil(1055)){
			System.out.println();
			System.out.println("MSReceiver_t-feasible retiming:");
			for(int retimeValue: mMSReceiver_t.getR())
				System.out.print(retimeValue+"" + ", ");
			System.out.println();
			System.out.println("============IP of mMSReceiver_t after retiming: " + mMSReceiver_t.getRetimedIP());
		    dotString = ToDot.ConvertToDot(mMSReceiver_t.getRetimedG(), true);
		    dotFile = "/home/tester/MyOutput/rMSReceiver_t.dot";
		    StringFileConvertor.string2File(dotString, dotFile);
		}
		else
			System.out.println("\nNo retiming exists for this dip");
	}
	
	// A(3) -(2,1)-> B(4) -(1,2, one token)-> A never fires
	public void testDesiredPeriodNotReached() {
		SDFgraph<DefVertex, SDFedge> g = new SDFgraph<DefVertex, SDFedge>("g", SDFedge.class);
		DefVertex a = new DefVertex("A", 3), b = new DefVertex("B", 4);
		g.addVertex(a);
		g.addVertex(b);
		// The rates deadlock the graph. A consumes 2 tokens per firing from e2, which holds only
		// 1, so A cannot fire. B needs 1 token on e1, which starts with 0, so B cannot fire
		// either.
		g.addEdge(a, b, new SDFedge("e1", 2, 1, 0));
		g.addEdge(b, a, new SDFedge("e2", 1, 2, 1));
		// Each check gets its own new Retime_SDF built on the same graph, so neither call sees
		// state left by the other.
		assertFalse(new Retime_SDF(g).FIPtest(2));
		assertFalse(new Retime_SDF(g).FIPtest_Neil(2));
		// the retimed graph, not the first one, reaches 1
		assertTrue(new Retime_SDF(new SDFFactory().createSDF("triNodes_4")).FIPtest_Neil(1));
	}

	/**
	 * Each m-prefixed Retime_SDF wraps the g-prefixed graph of the same name, except mMSReceiver_t
	 * and mNu_FB_t, which are declared apart from their graphs; setUp rebuilds every pair before
	 * each test.
	 */
	private Retime_SDF mMSReceiver_t;
	private Retime_SDF mNu_FB_t;
	private SDFgraph<DefVertex, SDFedge> gCorrelator_1;
	private Retime_SDF mCorrelator_1;
	private SDFgraph<DefVertex, SDFedge> gRetimeSDF_1;
	private Retime_SDF mRetimeSDF_1;	
	private SDFgraph<DefVertex, SDFedge> gTriNodes_7t;
	private Retime_SDF mTriNodes_7t;
	private SDFgraph<DefVertex, SDFedge> gFourNodes_5t;
	private Retime_SDF mFourNodes_5t;
	private SDFgraph<DefVertex, SDFedge> gFourNodes_8t;
	private Retime_SDF mFourNodes_8t;
	private SDFgraph<DefVertex, SDFedge> gfourNodes_7t;
	private Retime_SDF mfourNodes_7t;
	private SDFgraph<DefVertex, SDFedge> gFiveNodes_3t;
	private Retime_SDF mFiveNodes_3t;
	private SDFgraph<DefVertex, SDFedge> gFiveNodes_4t;
	private Retime_SDF mFiveNodes_4t;
	private SDFgraph<DefVertex, SDFedge> gModem_t;
	private Retime_SDF mModem_t;
	private SDFgraph<DefVertex, SDFedge> gSAer;
	private Retime_SDF mSAer;
	private SDFgraph<DefVertex, SDFedge> gMp3decoderGP_t;
	private Retime_SDF mMp3decoderGP_t;
	private SDFgraph<DefVertex, SDFedge> gMp3decoderBP_t;
	private Retime_SDF mMp3decoderBP_t;
	private SDFgraph<DefVertex, SDFedge> gMSReceiver_t;
	private SDFgraph<DefVertex, SDFedge> gNu_FB_t;
	private String dotFile;

}
