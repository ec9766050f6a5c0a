/*
 * Splits an SDF graph into strongly connected components and rebuilds each as its own SDFgraph.
 * The constructor fixes a vertex order and fills a 0/1 adjacency matrix in that order.
 * getAllSubStronglyConnectedGraph runs dfs forwards to get finish times, then on the transpose in
 * decreasing finish time, so each tree of the second forest is one component. getComponents turns
 * the parent array into index strings, and getSubStronglyConnectedGraphViaVertexListName turns
 * each string into a subgraph with only that component's internal edges.
 */
package peldaro.sdf.analysis;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StronglyConnectedGraph {
	/**
	 * Order taken from vertexSet(); matrix row and column i, and every index passed to the search
	 * methods, mean vertexList.get(i).
	 */
	private List<DefVertex> vertexList;	
	/**
	 * Parallel edges from i to j still give a single 1.
	 */
	private int[][] adjecentMatrix; // 邻接矩阵
	private int vertexNumber; // 顶点个数
	
	private SDFgraph<DefVertex, SDFedge> sdfG;

	public StronglyConnectedGraph() {
	}

	public int[][] getAdjecentMatrix() {
		return adjecentMatrix;
	}

	public int getVertexNumber() {
		return vertexNumber;
	}

	public List<DefVertex> getVertexList() {
		return vertexList;
	}

	/**
	 * Each of the n×n isEdgeCOnnected calls scans every edge, so construction performs n²·E edge
	 * checks.
	 */
	public StronglyConnectedGraph(SDFgraph<DefVertex, SDFedge> sdfGraph) {
		this.sdfG = sdfGraph;
		vertexList = new ArrayList<DefVertex>(sdfGraph.vertexSet());
        vertexNumber=sdfGraph.getVertexSize();
		
		adjecentMatrix = new int[vertexNumber][vertexNumber];

		for (int i = 0; i < vertexNumber; i++) {
			for (int j = 0; j < vertexNumber; j++) {
				if (isEdgeCOnnected(i, j)==true) {

					adjecentMatrix[i][j] = 1;

				} else {
					adjecentMatrix[i][j] = 0;
				}
			}
		}

	}
	
	//是否是强连通图
	public boolean isStronglyConnectedGraph() {
		// True only when the decomposition yields exactly one component; a graph that splits into
		// several singleton components gives false.
		boolean result = false;
		if(getAllSubStronglyConnectedGraph().size()==1) {
			result=true;
		}
		return result;
	}
	
	//判断两个点是否连接
	public boolean isEdgeCOnnected(int sourceActorIndex, int targetActorIndex) {
		boolean result=false;
		ArrayList<SDFedge> edgeList=new ArrayList<SDFedge>(sdfG.edgeSet());
		// Stops at the first edge whose source and target names equal, by ==, those of the two
		// indexed vertices.
		for(int m=0;m<sdfG.getEdgeSize();m++) {
			if(sdfG.getEdgeSource(edgeList.get(m)).getVName()==vertexList.get(sourceActorIndex).getVName() && sdfG.getEdgeTarget(edgeList.get(m)).getVName()==vertexList.get(targetActorIndex).getVName()) {
				result=true;
				break;
			}
		}
		
		return result;
	}

	// 显示图的结构 (输出顶点的名字)
	public void displayGraphNode(int vertexIndex) {
		System.out.println(vertexList.get(vertexIndex).getVName());
	}

	// 判断另一个图中有没没有被访问的邻接顶点
	public int getAdjUnvisitedVertex(int vertexIndex, List<DefVertex> vertexListTmp) {
		// Returns the lowest index adjacent from vertexIndex whose vertexListTmp entry has a
		// nonzero execution time, or -1; vertexListTmp is indexed like vertexList.
		for (int i = 0; i < vertexNumber; i++) {
			if (adjecentMatrix[vertexIndex][i] == 1 && vertexListTmp.get(i).getExTime() != 0) {
				return i;
			}
		}
		return -1;
	}

	// 判断原图中有没没有被访问的邻接顶点
	public int getAdjUnvisitedVertex(int vertexIndex) {
		for (int i = 0; i < vertexNumber; i++) {
			if (adjecentMatrix[vertexIndex][i] == 1 && vertexList.get(i).getExTime() != 0) {
				return i;
			}
		}
		return -1;
	}


	//通过顶点集合得到子图	
	public SDFgraph<DefVertex, SDFedge> getSubStronglyConnectedGraphViaVertexListName(String[] vertexNameList, String SubStronglyConnectedGraphName) {
		SDFgraph<DefVertex, SDFedge> sdfGraph=new SDFgraph<DefVertex, SDFedge>(SubStronglyConnectedGraphName, SDFedge.class);
		
		// Entries are decimal indices as produced by getComponents, resolved through
		// sdfG.getVertexViaIndex to names; a non-numeric entry throws NumberFormatException.
		String[] vertexStringNameList=new String[vertexNameList.length];
		for(int i=0;i<vertexStringNameList.length;i++) {
			vertexStringNameList[i]=sdfG.getVertexViaIndex(Integer.parseInt(vertexNameList[i])).getVName();
		}
		// 添加节点
		for(int i=0;i<vertexStringNameList.length;i++) {
			DefVertex vertexTmp=getVertexViaName(vertexStringNameList[i]);
			sdfGraph.addVertex(vertexTmp);
		}
		Iterator<SDFedge> iterator = sdfG.getEdge().iterator();
        while (iterator.hasNext())

        {
            SDFedge edgeTmp = iterator.next();
			if (isStringExsitinArray(vertexStringNameList, sdfG.getEdgeSource(edgeTmp).getVName()) && isStringExsitinArray(vertexStringNameList, sdfG.getEdgeTarget(edgeTmp).getVName())) { //如果两个顶点都在这个集合中才将其加入到连通子图中
				sdfGraph.addEdge(sdfG.getEdgeSource(edgeTmp), sdfG.getEdgeTarget(edgeTmp), edgeTmp);
			}

		}

		return sdfGraph;
		
	}
	
	public boolean isStringExsitinArray(String[] stringList, String string) {
		boolean result=false;
		for(int i=0;i<stringList.length;i++) {
			if(stringList[i].equals(string)) {
				result=true;
				return result;
			}
		}
        return result;
	}
	/**
	 * If no name matches, the loop runs out and the last vertex iterated is returned; with no
	 * vertices, null is returned.
	 */
	public DefVertex getVertexViaName(String vertex) {
		DefVertex vertexResult = null;
		Iterator<DefVertex> iterator = sdfG.getVertex().iterator();
        while (iterator.hasNext())
        {
           vertexResult = iterator.next();

           if (vertexResult.getVName().equals( vertex)) {
        	   break;
        	   
           }         
        }
		return vertexResult;
	}
	
	/**
	 * Returns successor indices, or predecessor indices when isTranspose is set, in ascending
	 * order; e.g. row {0,1,0,1} gives {1,3}.
	 */
	public int[] getAdjacentActors(int vertex, boolean isTranspose) {
		int[] resultAdjacentActors = new int[sdfG.getVertexSize()];
		if (!isTranspose) {
			for (int i = 0; i < sdfG.getVertexSize(); i++) {
				resultAdjacentActors[i] = adjecentMatrix[vertex][i];
			}
		} else {
			for (int i = 0; i < sdfG.getVertexSize(); i++) {
				resultAdjacentActors[i] = adjecentMatrix[i][vertex];
			}
        }
		int adjacentActorsSize=0;
		for(int i=0;i<resultAdjacentActors.length;i++) {
			if(resultAdjacentActors[i]==1) {
				adjacentActorsSize++;
			}
		}
		int[] resultAdjacentActorsEquals1=new int[adjacentActorsSize];
		int index=0;
		for(int i=0;i<resultAdjacentActors.length;i++) {
			if(resultAdjacentActors[i]==1) {
				resultAdjacentActorsEquals1[index]=i;
				index++;
			}
		}
		return resultAdjacentActorsEquals1;
	}
	/**
	 * Returns the first index holding the largest value, or -1 once all are -1; e.g. {4,8,8} gives
	 * 1. dfs sets each returned entry to -1, so repeated calls walk indices in decreasing order
	 * value.
	 */
	public int getNextActor(int[] order) {
		int orderTmp=-1;
		int result=0;
		for(int i=0;i<sdfG.getVertexSize();i++) {
			if(orderTmp<order[i]) {
				result=i;
				orderTmp=order[i];
			}			
		}
		if(orderTmp==-1) {
			return -1;
		}else {
			return result;
		}
		
	}
	/**
	 * Colour 0 means unseen, 1 means on the current path, 2 means finished. forestResult records
	 * each tree child's parent. Returns the clock after this vertex finishes.
	 */
	public int dfsVisit(int vertexIndex, int time, int[] color, int[] discoverTime, int[] finishTime, int[] forestResult, boolean isTranspose) {
		int i;
		color[vertexIndex] = 1;
		time++;
		discoverTime[vertexIndex] = time;
		// isTranspose makes the walk follow edges backwards; each vertex consumes one tick on
		// entry and one on exit.
		int[] adj=getAdjacentActors(vertexIndex, isTranspose);
		for (i = 0; i < adj.length; i++) {
			if (color[adj[i]] == 0) {
				forestResult[adj[i]] = vertexIndex;
				time = dfsVisit(adj[i], time, color, discoverTime, finishTime, forestResult, isTranspose);
			}
		}
		color[vertexIndex] = 2;
		time++;
		finishTime[vertexIndex] = time;
		return time;
	}
	
	public void dfs(int[] discoverTime, int[] finishTime, int[] forestResult, boolean isTranspose) {
		// Copied first because this pass overwrites finishTime. On the first call all entries are
		// 0, so roots are tried in index order 0, 1, 2…; on the second, in decreasing first-pass
		// finish time.
		int order[]=new int[sdfG.getVertexSize()];
		for (int i = 0; i <sdfG.getVertexSize(); i++) {
			order[i] = finishTime[i];
		}
		int i;
		int color[] = new int[sdfG.getVertexSize()];
		int time = 0;
		for (i = 0; i < sdfG.getVertexSize(); i++) {
			color[i] = 0;
		}

		for (i = 0; i < sdfG.getVertexSize(); i++) {
			// After the second pass each remaining -1 marks the root of one component's tree.
			forestResult[i] = -1;
		}
		i = getNextActor(order);
		while (i != -1) {
			order[i]=-1;
			if (color[i] == 0)
				time = dfsVisit(i, time, color, discoverTime, finishTime, forestResult, isTranspose);
			i = getNextActor(order);
		}
	}
	
	public List<SDFgraph<DefVertex, SDFedge>> getAllSubStronglyConnectedGraph(){
		// Each call reruns both passes and builds new subgraphs, named after sdfG with suffix _i
		// in component order.
		List<SDFgraph<DefVertex, SDFedge>> resultSDFgraphList=new ArrayList<SDFgraph<DefVertex, SDFedge>>();;
		int[] discoverTime = new int[sdfG.getVertexSize()];
		int[] finishTime = new int[sdfG.getVertexSize()];
		for (int i = 0; i <sdfG.getVertexSize(); i++) {  //结束时间初始化为0
			finishTime[i] = 0;
		}

		int[] forestResult = new int[sdfG.getVertexSize()];
		// 调用深度优先检索 ,第一次搜索图得到结束时间
		dfs(discoverTime, finishTime, forestResult, false);
		// 第二次调用深度优先检索(此次是在反转的图上按照结束时间逆序进行搜索)
		dfs(discoverTime, finishTime, forestResult, true);

		
		String[] allSubVertexList= getComponents(forestResult);
		for(int i=0;i<allSubVertexList.length;i++) {
			String[] subVertexList=allSubVertexList[i].split(",");
			resultSDFgraphList.add(getSubStronglyConnectedGraphViaVertexListName(subVertexList,sdfG.getSDFname()+"_"+i));
		}
		
		return resultSDFgraphList;		
		
	}
	
	public String[] getAllSubStronglyConnectedGraphString(){
		int[] discoverTime = new int[sdfG.getVertexSize()];
		int[] finishTime = new int[sdfG.getVertexSize()];
		for (int i = 0; i <sdfG.getVertexSize(); i++) {  //结束时间初始化为0
			finishTime[i] = 0;
		}

		int[] forestResult = new int[sdfG.getVertexSize()];
		// 调用深度优先检索 ,第一次搜索图得到结束时间
		dfs(discoverTime, finishTime, forestResult, false);
		// 第二次调用深度优先检索(此次是在反转的图上按照结束时间逆序进行搜索)
		dfs(discoverTime, finishTime, forestResult, true);
		return getComponents(forestResult);		
		
	}
	
	
	/**
	 * Each root starts a string of its index followed by its descendants, each followed by a
	 * comma, and the strings are joined with ';'. Example: {-1,0,-1,2} gives "0,1,;2,3,;", split
	 * into {"0,1,","2,3,"}; splitting those on ',' drops the trailing empty entry.
	 */
	public String[] getComponents(int[] forestResult) {
		int parentIndex;
		StringBuffer comp=new StringBuffer();
		StringBuffer comps=new StringBuffer();
		for (int i = 0; i <sdfG.getVertexSize(); i++) {
			if (forestResult[i] == -1) {
				parentIndex = i;
                comp.append(parentIndex + ",");                
				treeVisitChildren(forestResult, parentIndex,comp);
                comps.append(comp + ";");
                comp.delete(0, comp.length());
			}
		}
		return comps.toString().split(";");
	}

	/**
	 * Preorder walk that rescans all n parent entries for each visited vertex.
	 */
	public void treeVisitChildren(int[] forestResult, int parentIndex,StringBuffer comp) {
		int childIndex;
		for (int i = 0; i < sdfG.getVertexSize(); i++) {
			if (forestResult[i] != -1 && forestResult[i] == parentIndex) {
				childIndex = i;
                comp.append(childIndex + ",");
				treeVisitChildren(forestResult, childIndex,comp);
			}
		}
	}

}
