/*
 * Extends a JGraphT directed multigraph, so parallel edges between the same pair of actors are
 * allowed. It adds position lookups, edge filters per actor, and expansion of a dataflow model
 * into its homogeneous form. Positions follow the set's iteration order and matching is by
 * reference, so an index holds only while the set is unchanged. toHSDF reads actors, rates and the
 * repetition vector from the given SDFTop rather than from this graph.
 */
package peldaro.sdf.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jgrapht.graph.ClassBasedEdgeFactory;
import org.jgrapht.graph.DirectedMultigraph;

/**
 * SDF Model
 */
public class SDFgraph<V, E> extends DirectedMultigraph<V, E> {
	
	private static final long serialVersionUID = 1L;
	private String SDFname;
	
	/**
	 * The class-based factory instantiates edgeClass with its no-argument constructor whenever
	 * addEdge is given only two vertices.
	 */
	public SDFgraph(String name, Class<? extends E> edgeClass) {
		super(new ClassBasedEdgeFactory<V, E> (edgeClass));
		this.SDFname = name;
	}
	
	public int getVertexSize() {
		return this.vertexSet().size();
	}
	
	public Set<V> getVertex() {
		return this.vertexSet();
	}
	
	/**
	 * Counts positions until it reaches a vertex identical by reference. A vertex not in the graph
	 * yields the vertex count, one past the last valid index.
	 */
	public int getVertexINdex(V vertex){
		int i = 0;
		Iterator<V> iterator = this.vertexSet().iterator();
		while(iterator.hasNext()){
			V vertexTmp = iterator.next();
			if(vertexTmp == vertex){
				break;
			}
			else{
				i++;
			}
		}
		return i;
	}
	
	/**
	 * Returns null on an empty graph. An index that is negative, or at or beyond the size, never
	 * matches, so the loop ends on the last vertex and returns it.
	 */
	public V getVertexViaIndex(int index) {
		V vertexTmp = null;
		int i = 0;
		Iterator<V> iterator = this.vertexSet().iterator();
		while (iterator.hasNext()) {
			vertexTmp = iterator.next();
			if (index == i) {
				break;
			} else
				i++;
		}
		return vertexTmp;
	}
	
	public int getEdgINdex(E edge){
		int i = 0;
		Iterator<E> iterator = this.edgeSet().iterator();
		while(iterator.hasNext()){
			E edgeTmp = iterator.next();
			if(edgeTmp == edge){
				break;
			}
			else{
				i++;
			}
		}
		return i;
	}
	
	public E getEdgeViaIndex(int index) {
		E edgeTmp = null;
		int i = 0;
		Iterator<E> iterator = this.edgeSet().iterator();
		while (iterator.hasNext()) {
			edgeTmp = iterator.next();
			if (index == i) {
				break;
			} else
				i++;
		}
		return edgeTmp;
	}
	
	public int getEdgeSize() {
		return this.edgeSet().size();
	}
	
	public Set<E> getEdge() {
		return this.edgeSet();
	}
	
	/**
	 * Scans the whole edge set, so each call costs time proportional to the edge count; the
	 * source-only and target-only variants below do the same.
	 */
	public List<E> getEdgeConnectToVertex(V vertex) {
		List<E> result = new ArrayList<E>();
		Iterator<E> iterator = this.edgeSet().iterator(); 
		while(iterator.hasNext()){
			E e = iterator.next();
			if((this.getEdgeSource(e) == vertex) || (this.getEdgeTarget(e) == vertex)){
				result.add(e);
			}
		}
		return result;
	}
	
	public String toString() {
		return this.SDFname;
	}
	
	public String getSDFname() {
		return this.SDFname;
	}
	
	public SDFgraph<DefVertex, SDFedge> toHSDF(SDFTop top){
		SDFgraph<DefVertex, SDFedge> theHSDF = new SDFgraph<DefVertex, SDFedge>("", SDFedge.class);
		int[] q = top.getRepVector();
		int maxQ = 0;
		for(int i = 0; i < top.N; i++){
			if(maxQ < q[i]){
				maxQ = q[i];
			}
		}
		// Row r holds the copies of the r-th actor of top.verticeAL. Rows are padded to the
		// largest repetition count, so slots past q[r] stay null and print as null below.
		DefVertex[][] newVM = new DefVertex[top.N][maxQ]; 
		
		for(DefVertex v: top.verticeAL) {
			int indexOfv = top.verticeAL.indexOf(v);
			String nameOfv = v.toString();
			int exTimeOfv = v.getExTime();
			System.out.println();
			System.out.println(nameOfv + "'s Copy:");
			for(int i = 0; i < q[indexOfv]; i++){
				// Copies are named by appending the firing number, so actor A with q of 3 gives
				// A0, A1 and A2, each with A's execution time.
				String nameOfvCopy = new String(nameOfv + i);
				DefVertex newV = new DefVertex(nameOfvCopy, exTimeOfv);
				theHSDF.addVertex(newV);
				newVM[indexOfv][i] = newV;
				System.out.print(nameOfvCopy+" ,");
			} 
		}
		System.out.println();
		System.out.println("theHSDF.vertexSet:  " + theHSDF.vertexSet());
		
		for(int i = 0; i < top.N; i++){
			System.out.print("newVM["+i+"]: ");
			for(int j = 0; j < maxQ; j++){
				System.out.print(newVM[i][j]+",");
			}
			System.out.println();
		}
		for(SDFedge e: top.edgesAL){
			int indS = top.getSourceVA(e);
			int indT = top.getTargetVA(e);
			int p = e.getProduced();
			int c = e.getConsumed();
			int d = e.getDelay();
			
			// Each token j of source firing i is token i*p+j+d of the stream. Taking it modulo one
			// iteration of p*q tokens and dividing by c gives the consumer firing k, and the
			// number of whole iterations gives the delay. Example: p=2, c=3, q[S]=3, d=2, i=2, j=1
			// gives token 7; 7 mod 6 is 1 and 1/3 gives k=0, while 7/6 gives delay 1.
			for(int i = 0; i < q[indS]; i++) {
				for(int j = 0; j < p; j++) {
					int k = (int) Math.floor(((i * p + j + d) % (p * q[indS])) / c);
					int newD = (int) Math.floor((i * p + j + d) / (p * q[indS]));
					// New edges keep the default rates of 1, making every expanded edge
					// single-rate.
					SDFedge newE = new SDFedge("", newD);
					System.out.println(newVM[indS][i] + "," + newVM[indT][k] + ": " + newE);
					theHSDF.addEdge(newVM[indS][i], newVM[indT][k], newE);
				}
			}
		}
		
		System.out.println();
		System.out.println("theHSDF.edgeSet:  " + theHSDF.edgeSet());
		return theHSDF;
	}
	
	public int getEdgeSourceIndex(E edge){
		return getVertexINdex(getEdgeSource(edge));
	}
	
	public int getEdgeTargetIndex(E edge){
		return getVertexINdex(getEdgeTarget(edge));
	}

	public List<V> getVerticesList() {
		List<V> result = new ArrayList<V>();
		Iterator<V> iterator = this.vertexSet().iterator();
		while(iterator.hasNext()){
			V vertex = iterator.next();
			result.add(vertex);
		}
		return result;
	}
	
	public List<E> getEdgesList() {
		List<E> result = new ArrayList<E>();
		Iterator<E> iterator = this.edgeSet().iterator();
		while(iterator.hasNext()){
			E edge = iterator.next();
			result.add(edge);
		}
		return result;
	}
	
	public List<E> getVertexAsSourceConnectedEdges(V vertex) {
		List<E> result = new ArrayList<E>();
		Iterator<E> iterator = this.edgeSet().iterator(); 
		while(iterator.hasNext()){
			E e = iterator.next();
			if(this.getEdgeSource(e) == vertex){
				result.add(e);
			}
		}
		return result;
	}
	
	public List<E> getVertexAsTargetConnectedEdges(V vertex) {
		List<E> result = new ArrayList<E>();
		Iterator<E> iterator = this.edgeSet().iterator(); 
		while(iterator.hasNext()){
			E e = iterator.next();
			if(this.getEdgeTarget(e) == vertex){
				result.add(e);
			}
		}
		return result;
	}
	
	/**
	 * Returns null when the vertex is neither end of the edge.
	 */
	public V getOppositeActor(E edge, V vertex) {
		if(this.getEdgeSource(edge) == vertex) {
			return this.getEdgeTarget(edge);
		} else if(this.getEdgeTarget(edge) == vertex) {
			return this.getEdgeSource(edge);
		} else
			return null;
	}
	
	public int getEdgeConnectToVertexSize(V vertex) {
		return getEdgeConnectToVertex(vertex).size();
	}
	
	public List<E> getActorAsSourceEdges(V a) {
		List<E> result = new ArrayList<E>();
		Iterator<E> iterator = this.edgeSet().iterator(); 
		while(iterator.hasNext()){
			E edge = iterator.next();
			if(this.getEdgeSource(edge) == a){
				result.add(edge);
			}
		}
		return result;
	}
}
