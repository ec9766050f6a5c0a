/*
 * Retimes the single SAer graph under several edge-delay layouts. setUp builds the graph and an
 * SDFTop over it. The test then loops over the DelayD rows and writes each row onto the edges.
 * SDFScheduler skips any layout it reports as inconsistent or deadlocked, and only after that
 * check is a fresh Retime_SDF built and FIPtest_1 called with the row's dip.
 */
package peldaro.sdf.optimizationtest;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTop;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.sdf.basetest.SDFFactory;
import peldaro.sdf.optimization.Retime_SDF;
import peldaro.sdf.scheduling.SDFScheduler;

import java.util.ArrayList;

import junit.framework.TestCase;

public class Retime_SDFTestSAer extends TestCase{
	private Retime_SDF mSAer;
	
	private SDFgraph<DefVertex, SDFedge> gSAer;
	private SDFTop gTop;
	private int[][] DelayD;
	private int[] dip;
	
	private String dotFile;
	
	public Retime_SDFTestSAer(){
		// One row per trial; value i goes to the i-th edge of gTop.getEAL(), so each row needs at
		// least as many values as that list holds edges. In row 0 the fifth edge gets a delay of
		// 16.
		DelayD = new int[][]{
				{0, 0, 1, 0, 16, 1, 0},
				{0, 0, 1, 0, 32, 3, 0},
				{0, 0, 1, 0, 32, 1, 2},
				{0, 0, 1, 0, 32, 2, 1}
		};
		// dip[iD] pairs with DelayD[iD], so both arrays must have the same number of rows, here
		// four.
		dip = new int[]{3,2,2,2};
	}
	
	@Override
		protected void setUp(){
			SDFFactory f = new SDFFactory();  

			gSAer = f.createSDF("SAer");
			gTop = new SDFTop(gSAer);
			
		}

	/**
	 * 对每组延迟分布测试重定时的运行情况
	 */
	public void testFIPTest_1(){

		for(int iD = 0;iD<DelayD.length;iD++){
			System.out.println();
			System.out.print("--------Delay distribution: ");
			for(int j = 0;j<DelayD[iD].length;j++)
				System.out.print(DelayD[iD][j]+", ");
			System.out.println("--------dip: "+dip[iD]);
			changeDelays(DelayD[iD]);
			if(checkValid()){
				// Built after changeDelays, so the object is created from the graph as it stands
				// for this row.
				mSAer = new Retime_SDF(gSAer);
				System.out.println("----------IP: "+mSAer.getIP());

				if(mSAer.FIPtest_1(dip[iD])){

					System.out.println();

					System.out.println("SAer_1-feasible retiming:");

					for(int value:mSAer.getR()){
						System.out.print(value+", ");
					}
					System.out.println();

					System.out.println("============IP of mSAer after retiming: "+	mSAer.getRetimedIP());
				}else System.out.println("\nNo retiming exists for this dip");
			}
		}

	}
	
	
	private void changeDelays(int[] newDelay){
		ArrayList<SDFedge> theEdgeAL = gTop.getEAL();
		for(int i = 0;i< theEdgeAL.size();i++){
			theEdgeAL.get(i).setDelay(newDelay[i]);
		}
		
	}
	
	/**
	 * 检查图是否存在有效调度（既不是不一致图，也没有死锁）
	 */
	private Boolean checkValid(){
		SDFScheduler schG = new SDFScheduler(gSAer);
		String SStr = schG.constructValidSchedule();
		int maxB = schG.maxBuffer();
		System.out.println("constructValidSchedule of gSAer:   "+SStr+"|"+maxB);
		// Only these two exact messages mark a layout as unusable; any other schedule text counts
		// as valid.
		if(SStr.equals("This is an inconsistent graph")|SStr.equals("There exists deadlock"))
			return false;
		return true;
		
	}


}
