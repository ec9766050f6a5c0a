/*
 * Walks the firings of one SDF graph depth-first, starting from actors that can fire on initial
 * tokens alone, and records the largest accumulated execution time reaching each actor. Each zxyIP
 * variant resets the per-vertex arrays, chooses the start vertices and calls its matching
 * recursive step. That step follows every outgoing edge to the firing of the target that the
 * tokens feed, and stops once that firing index exceeds the target's repetition count. The
 * variants differ only in where they log: a TextArea, standard output, or nowhere.
 */
package peldaro.sdf.analysis;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTop;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;

import java.awt.TextArea;
import java.util.ArrayList;

/**
 *用于Max IP(T) = max{φ(p)} for ∀ p ∈ Paths_(iv->ov)，for ∀iv ∈ In, ∀ ov ∈ Out and ∀ T ∈ (H1 U...UH_ζ).
 *
 */
public class SDF_IP {
	private SDFgraph<DefVertex,SDFedge> sdfG;
	private SDFTop aTop;
	/**
	 * Largest chain time found ending at each vertex; zxyIP seeds it with the vertex's own exTime.
	 */
	private int[] pathTime;
	/**
	 * Running time of the current depth-first path, restored on backtracking.
	 */
	private int[] pT;
	/**
	 * Never reset, so repeated zxyIP calls keep the largest value ever found.
	 */
	private int ip;
	private int[] repetitionVector;
	/**
	 * True for vertices where no outgoing edge led to an allowed firing.
	 */
	public boolean[] eofZD;

	/**
	 * 初始化
	 */
	public SDF_IP(SDFgraph<DefVertex,SDFedge> g){
		// Every array here is indexed by aTop.getVAL() order and sized to the vertex count.
		sdfG = g;
		aTop = new SDFTop(g);
		repetitionVector = aTop.getRepVector();
		pathTime = new int[g.getVertexSize()];
		pT = new int[g.getVertexSize()];
		eofZD = new boolean[g.getVertexSize()];
	}
	public int[] getPathTime() {
		return pathTime;
	}
	public boolean[] getEofZD() {
		return eofZD;
	}

	public int getIP() {
		return ip;
	}

	/**
	 * <b> Function: </b><br>

	 * 计算单个SDF图的IP值.设定零时变量eofZD[]记录avator叶子节点.</p>
	 * 因为是循环图，所以需要记录pT[]--记录从起点到当前点的总执行时间;</p>
	 * 在travel过程中，若有的vertex有多个出入度，则pa.tempt的值需要回溯.</p>
	 */
	public void zxyIP(TextArea processingResult){
		ArrayList<DefVertex> initV = new ArrayList<DefVertex>();

		processingResult.append("\ninitV: ");
		for(DefVertex v : sdfG.vertexSet()){
			int indexOfv = aTop.getVAL().indexOf(v);
			pathTime[indexOfv]=v.getExTime();
			pT[indexOfv]=v.getExTime();
			eofZD[indexOfv]=false;
			boolean isFirst = true;
			for(SDFedge e : sdfG.incomingEdgesOf(v))
			     if (e.getDelay() < e.getConsumed()){
			    	 isFirst=false;
			    	 break;
			     }
			if(isFirst){
				initV.add(v);
				processingResult.append(v.toString()+";");
			}
		}
		processingResult.append("\n");
		processingResult.append("Size of initV: "+initV.size()+"\n");
		processingResult.append("----Before computing IP----\n");
		processingResult.append("pathTime, eofZD:");
		for(int i = 0;i<sdfG.getVertexSize();i++){
			processingResult.append(" "+pathTime[i]+", "+ eofZD[i]+" : ");
		}
		processingResult.append("\n");
		for(DefVertex v : initV){
			processingResult.append("Start search from-- "+v.toString()+" --of initV "+"\n");
			int indexOfv = aTop.getVAL().indexOf(v);
			processingResult.append("----Begin travalling --"+v+"1"+"\n");
			processingResult.append("pathTime,pT, eofZD:");
			for(int i = 0;i<sdfG.getVertexSize();i++){
				processingResult.append(" "+pathTime[i]+"--" +pT[i]+ "--"+eofZD[i]+" : ");
			}
			processingResult.append("\n");
			// Resets the start's running time, since a walk from an earlier start may have
			// overwritten this slot.
			pT[indexOfv]=v.getExTime();
			getNextT(v,1, processingResult);
		}
		// ip becomes the largest pathTime if that exceeds its current value.
		for(int i=0;i < sdfG.getVertexSize(); i++)
			if(ip<pathTime[i]) ip=pathTime[i];
	}
	/**
	 * Same steps as the TextArea version, logging to standard output.
	 */
	public void zxyIP(){
		ArrayList<DefVertex> initV = new ArrayList<DefVertex>();

		System.out.print("\ninitV: ");
		for(DefVertex v : sdfG.vertexSet()){
			int indexOfv = aTop.getVAL().indexOf(v);
			pathTime[indexOfv]=v.getExTime();
			pT[indexOfv]=v.getExTime();
			eofZD[indexOfv]=false;
			boolean isFirst = true;
			for(SDFedge e : sdfG.incomingEdgesOf(v))
			     if (e.getDelay() < e.getConsumed()){
			    	 isFirst=false;
			    	 break;
			     }
			if(isFirst){
				initV.add(v);
				System.out.print(v.toString()+";");
			}
		}
		System.out.println();
		System.out.println("Size of initV: "+initV.size());
		System.out.println("----Before computing IP----");
		System.out.print("pathTime, eofZD:");
		for(int i = 0;i<sdfG.getVertexSize();i++){
			System.out.print(" "+pathTime[i]+", "+ eofZD[i]+" : ");
		}
		System.out.println();
		for(DefVertex v : initV){
			System.out.println("Start search from-- "+v.toString()+" --of initV ");
			int indexOfv = aTop.getVAL().indexOf(v);
			System.out.println("----Begin travalling --"+v+"1");
			System.out.print("pathTime,pT, eofZD:");
			for(int i = 0;i<sdfG.getVertexSize();i++){
				System.out.print(" "+pathTime[i]+"--" +pT[i]+ "--"+eofZD[i]+" : ");
			}
			System.out.println();
			pT[indexOfv]=v.getExTime();
			getNextT(v,1);
		}
		for(int i=0;i < sdfG.getVertexSize(); i++)
			if(ip<pathTime[i]) ip=pathTime[i];
	}
	/**
	 * Same computation with no logging.
	 */
	public void zxyIPNoPrint(){
		ArrayList<DefVertex> initV = new ArrayList<DefVertex>();

		for(DefVertex v : sdfG.vertexSet()){
			int indexOfv = aTop.getVAL().indexOf(v);
			pathTime[indexOfv]=v.getExTime();
			pT[indexOfv]=v.getExTime();
			eofZD[indexOfv]=false;
			boolean isFirst = true;
			for(SDFedge e : sdfG.incomingEdgesOf(v))
			     if (e.getDelay() < e.getConsumed()){
			    	 isFirst=false;
			    	 break;
			     }
			if(isFirst){
				initV.add(v);
			}
		}
		for(DefVertex v : initV){
			int indexOfv = aTop.getVAL().indexOf(v);
			pT[indexOfv]=v.getExTime();
			getNextTNoPrint(v,1);
		}
		for(int i=0;i < sdfG.getVertexSize(); i++)
			if(ip<pathTime[i]) ip=pathTime[i];
	}

	/** Get The Next actor Name for the tarvel
	 * 记录pathTime[i],pT为以本语句为终点的路径上的所有V的累计id时间;
	 * 初始t=0; u是当前的worklist中的项; l记录u执行的次数.只用一个数组即可凹..
	 * @see getNextT().
	 */
	private void getNextTNoPrint(DefVertex u, int l){
		int indexOfu = aTop.getVAL().indexOf(u);
		boolean isEof=true;
		int tempPT=pT[indexOfu];
		for(SDFedge e : sdfG.outgoingEdgesOf(u)){
			int prd = e.getProduced();
			int cns = e.getConsumed();
			int d = e.getDelay();
			DefVertex v =  sdfG.getEdgeTarget(e);
			/*求除本语句后，v最接近第几次被调用*/
			int l1 = (int)Math.floor(((l-1)*prd+d)/cns)+1;
			int indexOfv = aTop.getVAL().indexOf(v);
			// A firing beyond v's repetition count is not followed, which bounds the depth of the
			// walk.
			if(l1<=repetitionVector[indexOfv]){
				isEof=false;
				if(pathTime[indexOfv]<pT[indexOfu]+v.getExTime())
					pathTime[indexOfv]=pT[indexOfu]+v.getExTime();
				// pT of v holds this branch's total only; the best total survives in pathTime.
				pT[indexOfv]=pT[indexOfu]+v.getExTime();
				getNextTNoPrint(v,l1);
			}
			// Restoring from tempPT rather than subtracting also undoes any overwrite of pT[u]
			// made when a deeper step reached u again.
			pT[indexOfu]=tempPT; /*本语句复原,注意这里不是“pT[indexOfu]--;”*/
		}
		// Marks u as a leaf: none of its edges led to a firing within the repetition vector.
		if(isEof) eofZD[indexOfu]=true;
	}
	/**
	 * Console-logging twin of getNextTNoPrint; prints each visit and the (l1, q) pair it compares.
	 */
	private void getNextT(DefVertex u, int l){
		int indexOfu = aTop.getVAL().indexOf(u);
		boolean isEof=true;
		int tempPT=pT[indexOfu];
		System.out.println("----Begin travalling --"+u+","+l);
		for(SDFedge e : sdfG.outgoingEdgesOf(u)){
			int prd = e.getProduced();
			int cns = e.getConsumed();
			int d = e.getDelay();
			DefVertex v =  sdfG.getEdgeTarget(e);
			/*求出下一个被访问的点是第几次被调用.若超过Nv[idx_v],则返回..*/
			int l1 = (int)Math.floor(((l-1)*prd+d)/cns)+1;
			int indexOfv = aTop.getVAL().indexOf(v);
			System.out.println("(l1,q["+v.toString()+"])=("+l1+","+repetitionVector[indexOfv]+")");
			if(l1<=repetitionVector[indexOfv]){
				isEof=false;
				if(pathTime[indexOfv]<pT[indexOfu]+v.getExTime())
					pathTime[indexOfv]=pT[indexOfu]+v.getExTime();
				pT[indexOfv]=pT[indexOfu]+v.getExTime();
				 getNextT(v,l1);
			}
			pT[indexOfu]=tempPT;
		}
		if(isEof) eofZD[indexOfu]=true;
	}

	/**
	 * TextArea-logging twin of getNextTNoPrint.
	 */
	private void getNextT(DefVertex u, int l, TextArea processingResult){
		int indexOfu = aTop.getVAL().indexOf(u);
		boolean isEof=true;
		int tempPT=pT[indexOfu];

		processingResult.append("----Begin travalling --"+u+","+l+"\n");

		for(SDFedge e : sdfG.outgoingEdgesOf(u)){
			int prd = e.getProduced();
			int cns = e.getConsumed();
			int d = e.getDelay();

			DefVertex v =  sdfG.getEdgeTarget(e);
			/*求出下一个被访问的点是第几次被调用.若超过Nv[idx_v],则返回..*/
			int l1 = (int)Math.floor(((l-1)*prd+d)/cns)+1;
			int indexOfv = aTop.getVAL().indexOf(v);

			processingResult.append("(l1,q["+v.toString()+"])=("+l1+","+repetitionVector[indexOfv]+")"+"\n");
			if(l1<=repetitionVector[indexOfv]){
				isEof=false;
				if(pathTime[indexOfv]<pT[indexOfu]+v.getExTime())
					pathTime[indexOfv]=pT[indexOfu]+v.getExTime();
				pT[indexOfv]=pT[indexOfu]+v.getExTime();
				 getNextT(v,l1,processingResult);
			}
			pT[indexOfu]=tempPT;

		}
		if(isEof) eofZD[indexOfu]=true;
	}

}
