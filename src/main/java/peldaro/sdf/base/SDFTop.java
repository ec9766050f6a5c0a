/*
 * Wraps an SDF graph and fixes an order of its vertices and edges by copying each set into a list
 * at construction; every index-based method (rate and delay vectors, topology matrix, edge index
 * lookups, repetition vector) refers to positions in these lists. getRepVector solves the balance
 * equations by spreading rational rates along edges and scaling them to integers.
 * subindependentPartition uses it to drop edges with enough delay and keeps the strongly connected
 * components that no other component feeds, for getSIPartition. Lists and counts do not follow
 * later changes to the graph.
 */
package peldaro.sdf.base;

import peldaro.util.Fraction;
import peldaro.util.NUMBER;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.jgrapht.alg.StrongConnectivityInspector;
import org.jgrapht.graph.DirectedSubgraph;

public class SDFTop {
	/**
	 * Edge and vertex counts taken at construction; the index loops use them as the list sizes.
	 */
	private int M;
	int N;
	public SDFgraph<DefVertex, SDFedge> sdfG;
	/**
	 * Rates as fractions, rebuilt on every getRepVector call and filled by setReps; a zero
	 * numerator marks an entry not yet reached.
	 */
	private Fraction[] RepVector;
	/**
	 * Set only by subindependentPartition; null until it runs.
	 */
	private List<DirectedSubgraph<DefVertex, SDFedge>> SPList;
	ArrayList<DefVertex> verticeAL;
	ArrayList<SDFedge> edgesAL;
	
	public SDFgraph<DefVertex, SDFedge> getsdfG()
	{
		return sdfG;
	}
	
	public List<DefVertex> getVerticeAL()
	{
		return verticeAL;
	}
	
	public List<SDFedge> getEdgeAL()
	{
		return edgesAL;
	}
	
	
	public SDFTop(SDFgraph<DefVertex, SDFedge> g)
	{
		sdfG = g;
		verticeAL = new ArrayList(g.vertexSet());
		edgesAL = new ArrayList(g.edgeSet());
		M = g.getEdgeSize();
		N = g.getVertexSize();
	}
	
	public String getSDFName()
	{
		return sdfG.getSDFname();
	}
		
	public int getEdgeNum()
	{
		return M;
	}
	
	public int getNodeNum()
	{
		return N;
	}
	
	public int getM ()
	{
		return M;		
	}
	
	public int getN()
	{
		return N;		
	}
	
	public int[] getProdVector()
	{
		int[] intProdVector = new int[M];
		for (int i = 0 ; i < M; i++ ) 
		{
			intProdVector[i] = edgesAL.get(i).getProduced();
		}
		return intProdVector;
	}
	
	public int[] getConsVector()
	{
		int[] intConsVector = new int[M];
		for (int i = 0 ; i < M; i++ ) 
		{
			intConsVector[i] = edgesAL.get(i).getConsumed();
		}
		return intConsVector;
	}
	
	public int[] getDelayVector()
	{
		int[] intDelayVector = new int[M];
		for (int i = 0 ; i < M; i++ ) 
		{
			intDelayVector[i] = edgesAL.get(i).getDelay();
		}
		return intDelayVector;
	}
	
	/**
	 * One row per edge and one column per vertex: the source column holds the production rate and
	 * the target column the consumption rate, both positive; on a self-loop the consumption rate
	 * overwrites the production rate.
	 */
	public int[][] getTMatrix()
	{
		int[][] TMatrix = new int[M][N];		
		for (int i = 0; i < M; i++)
		{
			for (int j = 0; j < N; j++)
			{
				TMatrix[i][j] = 0;
			}
		}
		
		for (int i = 0; i < M; i++)
		{
			TMatrix[i][getSourceVA((edgesAL.get(i)))] = getProdVector()[i];
			TMatrix[i][getTargetVA((edgesAL.get(i)))] = getConsVector()[i];
		}
		
		return TMatrix;
	}
	
	public ArrayList<DefVertex> getVAL()
	{
		return verticeAL;
	}
	
	public ArrayList<SDFedge> getEAL()
	{
		return edgesAL;
	}
	
	
	
	
	// indices of the edges ending at the vertex, or null if none
	public int[] getAllIncomingEdges(int vertexIndex)
	{
		if (getAllIncomingEdgesNum(vertexIndex) == 0)
		{
			return null;
		}

		// Counts first to size the array, then fills it with edge indices in list order.
		int[] result = new int[getAllIncomingEdgesNum(vertexIndex)];
		int resultIndex = 0;
		
		int edgeSize = edgesAL.size();
		for(int i = 0 ; i < edgeSize; i++)
		{
			SDFedge sdfEdge = edgesAL.get(i);
			if (getTargetVA(sdfEdge) == vertexIndex)
			{
				result[resultIndex] = i;
				resultIndex++;
			}
		}
			
		return result;
	}
	
	public int getAllIncomingEdgesNum(int vertexIndex)
	{
		int result = 0;
		
		int edgeSize = edgesAL.size();
		for(int i = 0 ; i < edgeSize; i ++)
		{
			SDFedge sdfEdge = edgesAL.get(i);
			if (getTargetVA(sdfEdge) == vertexIndex)
			{
			  result++;	
			}
		}
		
		return result;
		
	}
	
	// indices of the edges starting at the vertex, or null if none
	public int[] getAllOutgoingEdges(int vertexIndex)
	{
		if (getAllOutgoingEdgesNum(vertexIndex) == 0)
		{
			return null;
		}

		int[] result = new int[getAllOutgoingEdgesNum(vertexIndex)];
		int resultIndex = 0;
		
		int edgeSize = edgesAL.size();
		for(int i = 0 ; i < edgeSize; i ++)
		{
			SDFedge sdfEdge = edgesAL.get(i);
			if (getSourceVA(sdfEdge) == vertexIndex)
			{
				result[resultIndex] = i;
				resultIndex++;
			}
		}
		
		return result;		
	}
	
	public int getAllOutgoingEdgesNum(int vertexIndex)
	{
		int result = 0;
		
		int edgeSize = edgesAL.size();
		for(int i = 0 ; i < edgeSize; i ++)
		{
			SDFedge sdfEdge = edgesAL.get(i);
			if (getSourceVA(sdfEdge) == vertexIndex)
			{
			  result++;	
			}
		}
		
		return result;	
	}
	
	public int getTargetVA(SDFedge e)
	{
		int index = 0;

		// Position of the edge's target in the vertex list, or -1 from indexOf if that vertex is
		// not in it.
		index = verticeAL.indexOf(sdfG.getEdgeTarget(e));
		return index;

	}
	
	public int getSourceVA(SDFedge e)
	{
		int index = 0;

		index = verticeAL.indexOf(sdfG.getEdgeSource(e));
		return index;
		
	}
		
	// repetition vector, or null if the balance equations are inconsistent
	public int[] getRepVector() {
		int[] intRepVector = new int[N];
		RepVector = new Fraction[N];
		for (int i = 0 ; i <  N; i ++) {
			RepVector[i] = new Fraction();
		}
		// The first vertex of each connected part is seeded with 1 and values spread along edges in
		// both directions.
		for (int i = 0; i < N; i ++) if (RepVector[i].getNumerator() == 0) setReps(i, new Fraction(1));

		// scale by the lcm of all denominators to get integers
		int x = 1;
		// Example: for A -(3,2)-> B with A seeded at 1, B gets 3/2; the lcm of denominators 1 and
		// 2 is 2, giving [2, 3].
		for (int i = 0; i < N; i ++) {
			x = NUMBER.lcm(x, RepVector[i].getDenominator());
		}
		Fraction y = new Fraction(x);
		for (int i = 0; i < N; i ++) {
			RepVector[i] = y.multiply(RepVector[i]);
			intRepVector[i] = RepVector[i].getNumerator();
		}
		// setReps never revisits a set entry, so a cycle can leave an edge unbalanced; adding B
		// -(1,1)-> A to the example gives 3*1 != 2*1, hence null.
		for (SDFedge e : edgesAL)
			if (intRepVector[getSourceVA(e)] * e.getProduced() != intRepVector[getTargetVA(e)] * e.getConsumed())
				return null;
		return intRepVector;
	}
	
	/**
	 * Depth-first: each unset neighbour gets its value from q(src)*produced = q(tgt)*consumed, so
	 * a target gets n*produced/consumed and a source n*consumed/produced; recursion depth can
	 * reach the vertex count.
	 */
	private void setReps(final int k, final Fraction n)
	{		
		RepVector[k] = n;		
		for(SDFedge e : sdfG.outgoingEdgesOf(verticeAL.get(k)))
		{
			final int i = getTargetVA(e);
			if (RepVector[i].getNumerator() == 0) {
				final Fraction r = n.multiply(new Fraction(e.getProduced(),e.getConsumed()));
				setReps(i,r);				
			}
		}
		for(SDFedge e : sdfG.incomingEdgesOf(verticeAL.get(k)))
		{
            final int i = getSourceVA(e);
            if (RepVector[i].getNumerator() == 0) {
                final Fraction r = n.multiply(new Fraction(e.getConsumed(), e.getProduced()));
                setReps(i, r);
            }
		}
	}
	
	/**
	 * First vertex with that name in list order, or null.
	 */
	public DefVertex getActor(String actorName)
	{
		for(int i = 0; i < N; i++)
		{
			DefVertex vertexTmp = verticeAL.get(i);
			if(vertexTmp.getVName().equals(actorName))
			{
				return vertexTmp;
			}
		}
		return null;
	}
	
	public boolean subindependentPartition() {
		// Needs a consistent graph, since q is indexed directly below.
		int[] q = getRepVector();
		int[] d = getDelayVector();
		int[] cns = getConsVector();
		int[] TNSE = new int[M];
		
		SDFgraph<DefVertex, SDFedge> tempG;
		tempG = new SDFgraph<DefVertex, SDFedge>("tempG", SDFedge.class);
		for (DefVertex v: sdfG.vertexSet()){
			tempG.addVertex(v);
		}
		for (SDFedge e:sdfG.edgeSet()){
			// The copy keeps only the structure, with new edges built from the names, so removing
			// edges leaves sdfG untouched.
			tempG.addEdge(sdfG.getEdgeSource(e), sdfG.getEdgeTarget(e), new SDFedge(e.getName()));	
		}
		ArrayList<SDFedge> tempG_edgesAL = new ArrayList(tempG.edgeSet());
		
		// drop edges whose delay covers a whole iteration of the sink
		for (int i = 0; i < M; i++){
			int snk = getTargetVA(edgesAL.get(i));
			// Example: a sink firing 3 times per iteration and consuming 2 per firing gives 6, so
			// a delay of 6 or more drops the edge.
			TNSE[i] = q[snk] * cns[i];
			if (d[i] >= TNSE[i]){
				tempG.removeEdge(tempG_edgesAL.get(i));
			}	
		}
		StrongConnectivityInspector<DefVertex, SDFedge> inspector = new StrongConnectivityInspector<DefVertex, SDFedge>(tempG);
		SPList = inspector.stronglyConnectedSubgraphs();
		List<DirectedSubgraph<DefVertex, SDFedge>> removed = new LinkedList<DirectedSubgraph<DefVertex, SDFedge>>() ;
		
		// One component means the reduced graph is strongly connected as a whole, so there is no
		// partition; SPList still holds that component.
		if (SPList.size() == 1){
			return false;
		}

		// Marks every component reached by an edge from another component; only components without
		// such incoming edges survive.
		for(DirectedSubgraph<DefVertex, SDFedge> g: SPList){
			for(DefVertex v: g.vertexSet()){
				for(SDFedge e: tempG.incomingEdgesOf(v)){
					if(!g.containsVertex(tempG.getEdgeSource(e))){
						removed.add(g);
					}
				}
			}
		}
		
		if(!removed.isEmpty()){
			for(DirectedSubgraph<DefVertex, SDFedge> g : removed){
				SPList.remove(g);
			}
		}
        // True when at least one such component remains; getSIPartition returns them.
        if(SPList.isEmpty()){
        	return false;   	
        }else
        	return true;
		
	}
	
	public List<DirectedSubgraph<DefVertex, SDFedge>> getSIPartition(){
		return SPList;
	}
	

}
