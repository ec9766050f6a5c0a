/*
 * Wraps a dataflow graph of DefVertex actors and SDFedge edges, tagged with id, name and type
 * strings. It answers size and position queries on that graph, matching by reference in set
 * iteration order.
 */
package peldaro.sdf.base;

import java.util.Iterator;

public class TimedSDFgraph{
	
	private SDFgraph<DefVertex, SDFedge> timedSDFgraph;
	
	public String id;
	public String name;
	public String type;
	
	public String getID() {
		return this.id;
	}
	
	public String getName() {
		return this.name;
	}
	
	public String getType() {
		return this.type;
	}
	
	public void setID(String id) {
		this.id = id;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * Leaves the wrapped graph null, so the size and index methods throw NullPointerException
	 * until setTimedSDFgraph is called.
	 */
	public TimedSDFgraph() {
		
	}
	
	public TimedSDFgraph(SDFgraph<DefVertex, SDFedge> timedSDFgraph) {
		this.timedSDFgraph = timedSDFgraph;
	}

	public SDFgraph<DefVertex, SDFedge> getTimedSDFgraph() {
		return this.timedSDFgraph;
	}
	
	public void setTimedSDFgraph(SDFgraph<DefVertex, SDFedge> timedSDFgraph) {
		this.timedSDFgraph = timedSDFgraph;
	}
	
	public int getVertexSize() {
		return this.timedSDFgraph.vertexSet().size();
	}
	
	/**
	 * Matches SDFgraph's lookup: an absent vertex yields the vertex count.
	 */
	public int getVertexINdex(DefVertex vertex){
		int i = 0;
		Iterator<DefVertex> iterator = this.timedSDFgraph.vertexSet().iterator();
		while(iterator.hasNext()){
			DefVertex vertexTmp = iterator.next();
			if(vertexTmp == vertex){
				break;
			}
			else{
				i++;
			}
		}
		return i;
	}
	
	public int getEdgeSize() {
		return this.timedSDFgraph.edgeSet().size();
	}
	
	/**
	 * An edge not in the graph yields the edge count.
	 */
	public int getEdgINdex(SDFedge edge){
		int i = 0;
		Iterator<SDFedge> iterator = this.timedSDFgraph.edgeSet().iterator();
		while(iterator.hasNext()){
			SDFedge edgeTmp = iterator.next();
			if(edgeTmp == edge){
				break;
			}
			else{
				i++;
			}
		}
		return i;
	}
}
