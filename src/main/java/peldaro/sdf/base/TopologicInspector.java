package peldaro.sdf.base;

import java.util.Iterator;

import org.jgrapht.alg.ConnectivityInspector;

/**
 * This class defines some methods for analysing the SDF graph topology.
 * 
 */
public class TopologicInspector<V, E> {

	private SDFgraph<V, E> sdfG;

	public TopologicInspector(SDFgraph<V, E> g) {
		this.sdfG = g;
	}

	/**
	 * @return true if this graph is a chain.
	 * @return false if this graph is not a chain .
	 */
	public boolean isChainGraph() {
		// The graph must be connected, and the degree limit below applies to every actor. Cycles
		// are not checked.
		ConnectivityInspector<V, E> inspector = new ConnectivityInspector<V, E>(
				this.sdfG);
		if (inspector.isGraphConnected()) {
			Iterator<V> iterator = this.sdfG.vertexSet().iterator();
			while(iterator.hasNext()){
				V v = iterator.next();
				/*所有的actor, 包括source和sink在内，都i只有一个输入和一个输出。*/
				if((this.sdfG.outDegreeOf(v) > 1) || (this.sdfG.inDegreeOf(v) > 1)){
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}
}
