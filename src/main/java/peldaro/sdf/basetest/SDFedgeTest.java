/*
 * Builds a JGraphT DirectedMultigraph with String vertices and SDFedge edges to try the SDFedge
 * constructors and the getDelay, getProduced and getConsumed getters. Results are printed rather
 * than asserted.
 */
package peldaro.sdf.basetest;

import peldaro.sdf.base.SDFedge;

import java.util.ArrayList;

import junit.framework.TestCase;

import org.jgrapht.DirectedGraph;
import org.jgrapht.graph.DirectedMultigraph;

public class SDFedgeTest extends TestCase {

    public void testTT() {
	DirectedGraph<String, SDFedge> graph = new DirectedMultigraph<String, SDFedge>(
		SDFedge.class);

	ArrayList<String> actors = new ArrayList<String>();
	actors.add("A");
	actors.add("B");
	actors.add("C");
	actors.add("D");

	// Each vertex is added before the edge from A to it, because JGraphT's addEdge requires both
	// endpoints to already be in the graph.
	for (String person : actors) {
	    graph.addVertex(person);
	    // default constructor
	    graph.addEdge(actors.get(0), person, new SDFedge());
	}
	System.out.println("edge set:" + graph.edgeSet()); // delay=0; prd=1;

	// all delay=0; all prd=1; except 'e1'
	graph.addEdge("B", "A", new SDFedge("e1", 1));

	graph.addEdge("D", "C", new SDFedge("e2", 2, 3));
	graph.addEdge("D", "B", new SDFedge("e3", 2, 3));
	graph.addEdge("C", "B", new SDFedge("e4", 2, 3, 4));

	System.out.println("vertex set:" + graph.vertexSet());

	// Edges with zero delay print their toString and token counts. All other edges print source,
	// target, delay and both counts through printf.
	for (SDFedge edge : graph.edgeSet()) {
	    if (edge.getDelay() == 0) {
		System.out.println(edge.toString() + "prd=" + edge.getProduced()
			+ "cns=" + edge.getConsumed());
	    } else if (edge.getDelay() != 0) {
		System.out.printf("%s to %s has delay %d, produced %d, consumed %d\n",
			graph.getEdgeSource(edge), graph.getEdgeTarget(edge),
			edge.getDelay(), edge.getProduced(),
			edge.getConsumed());
	    } else {
		System.out.printf("ERR\n");
	    }
	}
    }

}
