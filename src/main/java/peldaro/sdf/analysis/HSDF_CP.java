/*
 * Computes two timing measures of an HSDF graph, with each vertex addressed by its position in
 * SDFTop.getVAL(). HSDF_WD runs a Floyd–Warshall pass over <delay, -time> pairs of sdfG to fill
 * the W and D matrices. clockPeriod finds the longest execution-time chain over the zero-delay
 * edges of any graph passed in. HSDF_WD reads the public fields sdfG, aTop and N, which must be
 * assigned first, with N equal to the vertex count.
 */
package peldaro.sdf.analysis;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTop;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.jgrapht.alg.CycleDetector;
import org.jgrapht.graph.DirectedSubgraph;
import org.jgrapht.traverse.TopologicalOrderIterator;

/**
 * 计算HSDF图的关键路径长度（最大没有φ延迟路径所消耗的执行时间的长度）的类
 * @details
 * 本类中的函数可计算hsdf或hsdf的子图的关键路径时间。</p>
 * 也可用于计算一些sdf目前还没有的指标如
 * WD, D(最长关键路径)，等。</p>
 *
 */
public class HSDF_CP{

	/**
	 * aTop must be built from this graph so that its getVAL() indices match the rows and columns
	 * of W and D.
	 */
	public SDFgraph<DefVertex,SDFedge> sdfG;
	public SDFTop aTop;
	public int N;
	/**
	 * One slot per vertex of the graph given to the last clockPeriod call, indexed by that call's
	 * own SDFTop; each call replaces the array.
	 */
	public int[] pathTime;
	public int[] q; /*[n]各actor被调用的次数*/
	private int W[][]; /*circuit delay between ui to uj [n][n]*/
	private int D[][]; /*max path delay :D[i][j] = d(W[i][j])*/
	public boolean[] eofZD;

	public int[][] getW() {
		return W;
	}

	public int[][] getD() {
		return D;
	}

	public void HSDF_WD(){
		/*初始化 */
		int[][][] weight = new int [N][N][2];
		// Max marks "no path", so a pair with no path keeps delay Max and time part 0.
		int Max = Integer.MAX_VALUE; /*Max path*/
		for(int i=0;i<N;i++)
			for(int j=0;j<N;j++){
				if ( i != j){
					weight[i][j][0] = Max;
				}
			}

		Iterator<DefVertex> iter = sdfG.vertexSet().iterator();
		while(iter.hasNext()){
			DefVertex v = iter.next();
			int i = aTop.getVAL().indexOf(v);
			for (Iterator<SDFedge> eIter=sdfG.outgoingEdgesOf(v).iterator(); eIter.hasNext();) {
				SDFedge e = eIter.next();
				int j = aTop.getVAL().indexOf(sdfG.getEdgeTarget(e));
				weight[i][j][0] = e.getDelay();
				// Each edge starts as <delay, -exTime of its source>, so a path sums the times of
				// every vertex on it except the last.
				weight[i][j][1] = -1 * v.getExTime();
			}
		}
		/*以字典序为基准, sdf的W,D一定唯一: weight[i][j] = <w,-d> --> <delay, -exTime>*/
		for(int k=0; k<N; k++){
			for(int i=0; i<N; i++)
				for(int j=0; j<N; j++){
					// no path through k
					if( weight[i][k][0]==Max || weight[k][j][0]==Max ) continue;
					// Lexicographic relaxation: a smaller total delay always wins, and on equal
					// delay the more negative time, that is the longer execution, wins.
					if( weight[i][k][0]+weight[k][j][0] < weight[i][j][0] ){
						weight[i][j][0] = weight[i][k][0]+weight[k][j][0];
						weight[i][j][1] = weight[i][k][1]+weight[k][j][1];
					}
					else{
						if( (weight[i][k][0]+weight[k][j][0] == weight[i][j][0]) &&
						(weight[i][k][1]+weight[k][j][1] < weight[i][j][1])){
							weight[i][j][0] = weight[i][k][0]+weight[k][j][0];
							weight[i][j][1] = weight[i][k][1]+weight[k][j][1];
						}
					}
				}
		}
		/*weight[i][j] = D(W[i][j]):*/
		W = new int[N][N];
		for(int i=0; i<N; i++)
			for(int j=0; j<N; j++){
				W[i][j] = weight[i][j][0];
			}
		D= new int[N][N];
		for(int i=0; i<N; i++)
			for(int j=0; j<N; j++){
				DefVertex tempV = aTop.getVAL().get(j);
				// Adds the end vertex's time back. Example: a(3) -delay 1-> b(2) -delay 0-> c(4)
				// gives weight[a][c] = <1, -5>, so W = 1 and D = 4 + 5 = 9.
				D[i][j] = tempV.getExTime()-weight[i][j][1];
			}
	}
	/**
	 * 用于计算hsdf图中所有无φ延迟的关键路径的最大长度。</p>
	 * @param g 传入的参数是一个HSDF的子图
	 * @return int 如果有回路 返回-1
	 */
	public int clockPeriod(SDFgraph<DefVertex,SDFedge> g){
		int CP = 0;
		SDFTop gTop = new SDFTop(g);
		this.pathTime = new int[g.getVertexSize()];
		/*取出无delay的子图，在此子图上判断是否有回路*/
		Set<SDFedge> zeroDelaySubset = new HashSet<SDFedge>();
		for(SDFedge e : g.edgeSet()){
			if(e.getDelay()==0){
				zeroDelaySubset.add(e);
			}
		}
		// Keeps every vertex but only the zero-delay edges.
		DirectedSubgraph<DefVertex, SDFedge> subSdfG = new DirectedSubgraph<DefVertex, SDFedge>(g,g.vertexSet(),zeroDelaySubset);
		CycleDetector<DefVertex, SDFedge> cDetector = new CycleDetector<DefVertex, SDFedge>(subSdfG);
		// A zero-delay cycle has no finite longest chain, hence -1.
		if(cDetector.detectCycles())
			return -1;
		TopologicalOrderIterator<DefVertex,SDFedge> aIterator = new TopologicalOrderIterator<DefVertex,SDFedge>(subSdfG);
		for(int i=0;i<pathTime.length;i++)	pathTime[i] = 0;
		while(aIterator.hasNext()){
			DefVertex v = aIterator.next();
			int i = gTop.getVAL().indexOf(v);
			// Topological order makes every predecessor's pathTime final before it is read here.
			if(subSdfG.inDegreeOf(v)!=0){
				int preMax=0;
				for (Iterator<SDFedge> eIter=subSdfG.incomingEdgesOf(v).iterator();eIter.hasNext();){
					SDFedge e1 = eIter.next();
					DefVertex eSource = subSdfG.getEdgeSource(e1);
					int j = gTop.getVAL().indexOf(eSource);
					if( preMax < pathTime[j] )
						preMax = pathTime[j];
				}
				pathTime[i] = v.getExTime()+preMax;
			}
			else
				pathTime[i] = v.getExTime();
			// Example: a(2) -0-> b(3) plus an isolated c(4) give pathTime 2, 5, 4, so CP is 5; an
			// empty graph returns 0.
			if( CP < pathTime[i])
				CP = pathTime[i];
		}
		return CP;
	}
}
