/*
 * Holds one graph cycle as an ordered actor list; the latency estimation walks it pairwise and
 * closes it from the last actor to the first.
 */
package peldaro.sdf.resourceallocation.idfosflow;

import peldaro.sdf.base.DefVertex;

import java.util.List;

public class SDFgraphCycle {
	
	private List<DefVertex> vertexCycle;
	
	/**
	 * Leaves the list null, so setVertexCycle must run before push_front or getCycleSize.
	 */
	public SDFgraphCycle(){
		
	}
	
	public SDFgraphCycle(List<DefVertex> vertexCycle){
		this.vertexCycle=vertexCycle;
	}
	
	public List<DefVertex> getVertexCycle() {
		return vertexCycle;
	}

	public void setVertexCycle(List<DefVertex> vertexCycle) {
		this.vertexCycle = vertexCycle;
	}
	
	public void push_front(DefVertex vertex){
		vertexCycle.add(vertex);
	}
	
	public int getCycleSize(){
		return vertexCycle.size();
	}

}
