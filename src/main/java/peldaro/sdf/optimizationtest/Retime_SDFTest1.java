package peldaro.sdf.optimizationtest;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.sdf.basetest.SDFFactory;
import peldaro.sdf.optimization.Retime_SDF;
import peldaro.util.StringFileConvertor;
import peldaro.util.ToDot;

import junit.framework.TestCase;

/**
 * 测试Retime_SDF的运行结果
 * in this case, FIPtest_1 is mainly tested
 */
public class Retime_SDFTest1 extends TestCase{

	private Retime_SDF mCorrelator_1;	//静态调度范例：Correlator
	private Retime_SDF mRetimeSDF_1;	//静态调度示例: RetimeSDF_1
	private Retime_SDF mTriNodes_7t;	//静态调度示例: TriNodes_7t
	private Retime_SDF mFourNodes_5t;	//静态调度示例: FourNodes_5t
	private Retime_SDF mfourNodes_7t;	//静态调度示例: fourNodes_7t
	private Retime_SDF mFourNodes_8t;	//静态调度示例: FourNodes_8t
	private Retime_SDF mFiveNodes_3t;	//静态调度示例: FiveNodes_3t
	private Retime_SDF mFiveNodes_4t;	//静态调度示例: FiveNodes_4t
	private Retime_SDF mModem_t;		//静态调度示例：大粒度Modem
	private Retime_SDF mSAer;			//静态调度示例：大粒度 sndacceler向量乘
	private Retime_SDF mMp3decoderGP_t;	//精细粒度的mp3解码器，图形预测
	private Retime_SDF mMp3decoderBP_t;	//精细粒度的mp3解码器，基于块的预测
	private Retime_SDF mMSReceiver_t;	//静态调度示例：大粒度 centered FB synchronizer
	private Retime_SDF mNu_FB_t;		//静态调度示例：大粒度 non_centered FB synchronizer

	/**
	 * Graph built by SDFFactory and handed to the Retime_SDF field with the same suffix; in this
	 * class these graph fields are read only in setUp.
	 */
	private SDFgraph<DefVertex, SDFedge> gCorrelator_1;
	private SDFgraph<DefVertex, SDFedge> gRetimeSDF_1;
	private SDFgraph<DefVertex, SDFedge> gTriNodes_7t;
	private SDFgraph<DefVertex, SDFedge> gFourNodes_5t;
	private SDFgraph<DefVertex, SDFedge> gFourNodes_8t;
	private SDFgraph<DefVertex, SDFedge> gfourNodes_7t;
	private SDFgraph<DefVertex, SDFedge> gFiveNodes_3t;
	private SDFgraph<DefVertex, SDFedge> gFiveNodes_4t;
	private SDFgraph<DefVertex, SDFedge> gModem_t;
	private SDFgraph<DefVertex, SDFedge> gSAer;
	private SDFgraph<DefVertex, SDFedge> gMp3decoderGP_t;
	private SDFgraph<DefVertex, SDFedge> gMp3decoderBP_t;
	private SDFgraph<DefVertex, SDFedge> gMSReceiver_t;
	private SDFgraph<DefVertex, SDFedge> gNu_FB_t;

	/**
	 * Path of the .dot file written by the latest successful block; it is null after setUp and is
	 * overwritten before each write, so no path carries over from one graph to the next.
	 */
	private String dotFile;

	/**
	 * JUnit 3 calls this before each test method, so the test starts from freshly built graphs and
	 * Retime_SDF objects rather than from anything an earlier test left behind.
	 */
	@Override
		protected void setUp(){
			SDFFactory f = new SDFFactory();  

			// Each key passed to createSDF must match a name SDFFactory knows; several keys differ
			// from the field names in case or suffix (fiveNodes_3t, triNodes_7t, SAer_1), so
			// change them only together with the factory.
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

			// Cleared here; every branch below sets its own path before calling string2File.
			dotFile = null;

		}

	/**
	 * 测试各示例图的重定时运行情况
	 */
	public void testFIPTest_1(){
		String dotString = new String();

		System.out.println();
		System.out.println("------------Correlator_1 retiming-------------");

		// FIPtest_1 has to run first, because getR, getRetimedIP and getRetimedG are read here
		// only after it returns true; the int passed is the bound that the fail message calls dip,
		// 13 for this graph.
		if(mCorrelator_1.FIPtest_1(13)){

			System.out.println();

			System.out.println("Correlator_1-feasible retiming:");

			// Prints each value from getR in its iteration order, each followed by a comma and a
			// space, so values 0 and 1 print as "0, 1, " on one line, closed by the println after
			// the loop.
			for(int value:mCorrelator_1.getR()){
				System.out.print(value+", ");
			}
			System.out.println();

			System.out.println("============IP of mCorrelator_1 after retiming: "+	mCorrelator_1.getRetimedIP());
			// The second argument true is passed the same way for every graph; the DOT text
			// replaces whatever dotString held from an earlier block.
			dotString = ToDot.ConvertToDot(mCorrelator_1.getRetimedG(), true);
			dotFile = "/home/user/MyOutput/rCorrelator_1.dot";

			// Writes to a fixed absolute path; every block uses the same directory, naming the
			// file r plus the graph name.
			StringFileConvertor.string2File(dotString, dotFile);
		}else System.out.println("\nNo retiming exists for this dip");


		System.out.println();
		System.out.println("------------RetimeSDF_1 retiming-------------");

		// Same sequence as the block above, with bound 2; the blocks do not depend on each other,
		// so a false result only prints the fail message and control moves on to the next graph.
		if(mRetimeSDF_1.FIPtest_1(2)){

			System.out.println();

			System.out.println("RetimeSDF_1-feasible retiming:");

			for(int value:mRetimeSDF_1.getR()){
				System.out.print(value+", ");
			}
			System.out.println();

			System.out.println("============IP of mRetimeSDF_1 after retiming: "+	mRetimeSDF_1.getRetimedIP());
			dotString = ToDot.ConvertToDot(mRetimeSDF_1.getRetimedG(), true);
			dotFile = "/home/user/MyOutput/rRetimeSDF_1.dot";

			StringFileConvertor.string2File(dotString, dotFile);
		}else System.out.println("\nNo retiming exists for this dip");

		System.out.println();
		System.out.println("------------TriNodes_7t retiming-------------");
		// The bound here is 3; as with Correlator_1 and RetimeSDF_1, no value is printed before
		// retiming for this graph.
		if(mTriNodes_7t.FIPtest_1(3)){

			System.out.println();

			System.out.println("TriNodes_7t-feasible retiming:");
			for(int value:mTriNodes_7t.getR()){
				System.out.print(value+", ");
			}
			System.out.println();

			System.out.println("============IP of mTriNodes_7t after retiming: "+	mTriNodes_7t.getRetimedIP());
			dotString = ToDot.ConvertToDot(mTriNodes_7t.getRetimedG(), true);
			dotFile = "/home/user/MyOutput/rTriNodes_7t.dot";

			StringFileConvertor.string2File(dotString, dotFile);
		}else System.out.println("\nNo retiming exists for this dip");

		System.out.println();
		System.out.println("------------FourNodes_5t retiming-------------");
		// Bound 12 for this graph; the result is written to rFourNodes_5t.dot only if a retiming
		// is found.
		if(mFourNodes_5t.FIPtest_1(12)){

			System.out.println();

			System.out.println("FourNodes_5t-feasible retiming:");
			for(int value:mFourNodes_5t.getR()){
				System.out.print(value+", ");
			}
			System.out.println();

			System.out.println("============IP of mFourNodes_5t after retiming: "+	mFourNodes_5t.getRetimedIP());
			dotString = ToDot.ConvertToDot(mFourNodes_5t.getRetimedG(), true);
			dotFile = "/home/user/MyOutput/rFourNodes_5t.dot";

			StringFileConvertor.string2File(dotString, dotFile);
		}else System.out.println("\nNo retiming exists for this dip");

		System.out.println();
		System.out.println("------------FiveNodes_3t retiming-------------");
		// From here on, getIP is printed before FIPtest_1, so the value before retiming appears
		// next to getRetimedIP after it; the four graphs above skip this line.
		System.out.println("============IP of mFiveNodes_3t before retiming: "+	mFiveNodes_3t.getIP());
		if(mFiveNodes_3t.FIPtest_1(2)){

			System.out.println();

			System.out.println("FiveNodes_3t-feasible retiming:");
			for(int value:mFiveNodes_3t.getR()){
				System.out.print(value+", ");
			}
			System.out.println();

			System.out.println("============IP of mFiveNodes_3t after retiming: "+	mFiveNodes_3t.getRetimedIP());
			dotString = ToDot.ConvertToDot(mFiveNodes_3t.getRetimedG(), true);
			dotFile = "/home/user/MyOutput/rFiveNodes_3t.dot";

			StringFileConvertor.string2File(dotString, dotFile);
		}else System.out.println("\nNo retiming exists for this dip");

		System.out.println();
		System.out.println("------------FiveNodes_4t retiming-------------");
		System.out.println("============IP of mFiveNodes_4t before retiming: "+	mFiveNodes_4t.getIP());
		// Same graph family as FiveNodes_3t but with a much larger bound, 11 against 2.
		if(mFiveNodes_4t.FIPtest_1(11)){

			System.out.println();

			System.out.println("FiveNodes_4t-feasible retiming:");
			for(int value:mFiveNodes_4t.getR()){
				System.out.print(value+", ");
			}
			System.out.println();

			System.out.println("============IP of mFiveNodes_4t after retiming: "+	mFiveNodes_4t.getRetimedIP());
			dotString = ToDot.ConvertToDot(mFiveNodes_4t.getRetimedG(), true);
			dotFile = "/home/user/MyOutput/rFiveNodes_4t.dot";

			StringFileConvertor.string2File(dotString, dotFile);
		}else System.out.println("\nNo retiming exists for this dip");

		System.out.println();
		System.out.println("------------SAer_1 retiming-------------");
		// This graph was built from the key SAer_1, but its output file is named rSAer, without
		// the suffix.
		System.out.println("============IP of mSAer before retiming: "+	mSAer.getIP());
		if(mSAer.FIPtest_1(2)){

			System.out.println();

			System.out.println("SAer-feasible retiming:");
			for(int value:mSAer.getR()){
				System.out.print(value+", ");
			}
			System.out.println();

			System.out.println("============IP of mSAer after retiming: "+	mSAer.getRetimedIP());
			dotString = ToDot.ConvertToDot(mSAer.getRetimedG(), true);
			dotFile = "/home/user/MyOutput/rSAer.dot";

			StringFileConvertor.string2File(dotString, dotFile);
		}else System.out.println("\nNo retiming exists for this dip");
		
		System.out.println();
		System.out.println("------------Modem_t retiming-------------");
		System.out.println("============IP of mModem_t before retiming: "+	mModem_t.getIP());
		// Modem_t and MSReceiver_t both use bound 7.
		if(mModem_t.FIPtest_1(7)){

			System.out.println();

			System.out.println("Modem_t-feasible retiming:");
			for(int value:mModem_t.getR()){
				System.out.print(value+", ");
			}
			System.out.println();

			System.out.println("============IP of mModem_t after retiming: "+	mModem_t.getRetimedIP());
			dotString = ToDot.ConvertToDot(mModem_t.getRetimedG(), true);
			dotFile = "/home/user/MyOutput/rModem_t.dot";

			StringFileConvertor.string2File(dotString, dotFile);
		}else System.out.println("\nNo retiming exists for this dip");


		System.out.println();
		System.out.println("------------Mp3decoderBP_t retiming-------------");
		System.out.println("============IP of mMp3decoderBP_t before retiming: "+	mMp3decoderBP_t.getIP());
		// Both mp3 decoder graphs use the same bound, far larger than the one- or two-digit bounds
		// of the other graphs; it is passed to FIPtest_1 unchanged.
		if(mMp3decoderBP_t.FIPtest_1(1866138)){

			System.out.println();

			System.out.println("Mp3decoderBP_t-feasible retiming:");
			for(int value:mMp3decoderBP_t.getR()){
				System.out.print(value+", ");
			}
			System.out.println();

			System.out.println("============IP of mMp3decoderBP_t after retiming: "+	mMp3decoderBP_t.getRetimedIP());
			dotString = ToDot.ConvertToDot(mMp3decoderBP_t.getRetimedG(), true);
			dotFile = "/home/user/MyOutput/rMp3decoderBP_t.dot";

			StringFileConvertor.string2File(dotString, dotFile);
		}else System.out.println("\nNo retiming exists for this dip");


		System.out.println();
		System.out.println("------------Mp3decoderGP_t retiming-------------");
		System.out.println("============IP of mMp3decoderGP_t before retiming: "+	mMp3decoderGP_t.getIP());
		// Same bound as Mp3decoderBP_t, so the two decoder variants are checked against one limit
		// and their retimed IP values can be compared directly.
		if(mMp3decoderGP_t.FIPtest_1(1866138)){

			System.out.println();

			System.out.println("Mp3decoderGP_t-feasible retiming:");
			for(int value:mMp3decoderGP_t.getR()){
				System.out.print(value+", ");
			}
			System.out.println();

			System.out.println("============IP of mMp3decoderGP_t after retiming: "+	mMp3decoderGP_t.getRetimedIP());
			dotString = ToDot.ConvertToDot(mMp3decoderGP_t.getRetimedG(), true);
			dotFile = "/home/user/MyOutput/rMp3decoderGP_t.dot";

			StringFileConvertor.string2File(dotString, dotFile);
		}else System.out.println("\nNo retiming exists for this dip");


		System.out.println();
		System.out.println("------------MSReceiver_t retiming-------------");
		System.out.println("============IP of mMSReceiver_t before retiming: "+	mMSReceiver_t.getIP());
		if(mMSReceiver_t.FIPtest_1(7)){

			System.out.println();

			System.out.println("MSReceiver_t-feasible retiming:");
			for(int value:mMSReceiver_t.getR()){
				System.out.print(value+", ");
			}
			System.out.println();

			System.out.println("============IP of mMSReceiver_t after retiming: "+	mMSReceiver_t.getRetimedIP());
			dotString = ToDot.ConvertToDot(mMSReceiver_t.getRetimedG(), true);
			dotFile = "/home/user/MyOutput/rMSReceiver_t.dot";

			StringFileConvertor.string2File(dotString, dotFile);
		}else System.out.println("\nNo retiming exists for this dip");


		System.out.println();
		System.out.println("------------Nu_FB_t retiming-------------");
		System.out.println("============IP of mNu_FB_t before retiming: "+	mNu_FB_t.getIP());
		// Bound 23, the largest given to any graph apart from the two mp3 decoders.
		if(mNu_FB_t.FIPtest_1(23)){

			System.out.println();

			System.out.println("Nu_FB_t-feasible retiming:");
			for(int value:mNu_FB_t.getR()){
				System.out.print(value+", ");
			}
			System.out.println();

			System.out.println("============IP of mNu_FB_t after retiming: "+	mNu_FB_t.getRetimedIP());
			dotString = ToDot.ConvertToDot(mNu_FB_t.getRetimedG(), true);
			dotFile = "/home/user/MyOutput/rNu_FB_t.dot";

			StringFileConvertor.string2File(dotString, dotFile);
		}else System.out.println("\nNo retiming exists for this dip");


		System.out.println();
		System.out.println("------------fourNodes_7t retiming-------------");
		// fourNodes_7t and FourNodes_8t run last, after the large graphs, although setUp builds
		// them among the small ones; each block uses its own graph and Retime_SDF object.
		if(mfourNodes_7t.FIPtest_1(8)){

			System.out.println();

			System.out.println("fourNodes_7t-feasible retiming:");
			for(int value:mfourNodes_7t.getR()){
				System.out.print(value+", ");
			}
			System.out.println();

			System.out.println("============IP of mfourNodes_7t after retiming: "+	mfourNodes_7t.getRetimedIP());
			dotString = ToDot.ConvertToDot(mfourNodes_7t.getRetimedG(), true);
			dotFile = "/home/user/MyOutput/rfourNodes_7t.dot";

			StringFileConvertor.string2File(dotString, dotFile);
		}else System.out.println("\nNo retiming exists for this dip");


		System.out.println();
		System.out.println("------------FourNodes_8t retiming-------------");
		// Bound 6, lower than the 8 given to fourNodes_7t just above.
		if(mFourNodes_8t.FIPtest_1(6)){

			System.out.println();

			System.out.println("FourNodes_8t-feasible retiming:");
			for(int value:mFourNodes_8t.getR()){
				System.out.print(value+", ");
			}
			System.out.println();

			System.out.println("============IP of mFourNodes_8t after retiming: "+	mFourNodes_8t.getRetimedIP());
			dotString = ToDot.ConvertToDot(mFourNodes_8t.getRetimedG(), true);
			dotFile = "/home/user/MyOutput/rFourNodes_8t.dot";

			StringFileConvertor.string2File(dotString, dotFile);
		}else System.out.println("\nNo retiming exists for this dip");

	}

}
