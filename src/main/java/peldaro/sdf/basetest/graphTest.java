/*
 * Builds a four-vertex weighted directed graph, prints its vertices and edges, runs Bellman-Ford
 * from r1, and then checks the resulting costs for a negative cycle. Costs go into array r. Each
 * cost is indexed by its vertex's position in verticesAL, a list copied from the vertex set, so
 * the same index is used again when the edges are checked. The test asserts nothing: results
 * appear only on standard output, and it fails only if a call throws.
 */
package peldaro.sdf.basetest;

import java.util.ArrayList;

import junit.framework.TestCase;

import org.jgrapht.alg.BellmanFordShortestPath;
import org.jgrapht.graph.DefaultWeightedEdge;
import org.jgrapht.graph.DirectedWeightedMultigraph;

public class graphTest extends TestCase {
	public graphTest() {

	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
	}

	public void testShortestPath() {
		DirectedWeightedMultigraph<String, DefaultWeightedEdge> constraintG = new DirectedWeightedMultigraph<String, DefaultWeightedEdge>(
				DefaultWeightedEdge.class);
		constraintG.addVertex("r1");
		constraintG.addVertex("r2");
		constraintG.addVertex("r3");
		constraintG.addVertex("r4");
		
		// The edge object is created here so that its weight can be set right after it is added.
		DefaultWeightedEdge e1 = new DefaultWeightedEdge();
		constraintG.addEdge("r1", "r2", e1);
		constraintG.setEdgeWeight(e1, -3);
		
		DefaultWeightedEdge e2 = new DefaultWeightedEdge();
		constraintG.addEdge("r2", "r3", e2);
		constraintG.setEdgeWeight(e2, 1);
		
		DefaultWeightedEdge e3 = new DefaultWeightedEdge();
		constraintG.addEdge("r2", "r4", e3);
		constraintG.setEdgeWeight(e3, 1);
		
		DefaultWeightedEdge e4 = new DefaultWeightedEdge();
		constraintG.addEdge("r3", "r4", e4);
		constraintG.setEdgeWeight(e4, 2);
		
		DefaultWeightedEdge e5 = new DefaultWeightedEdge();
		// This closing edge makes r1→r2→r4→r1 sum to -3 + 1 + 1 = -1, a negative cycle. The route
		// through r3 sums to -3 + 1 + 2 + 1 = 1.
		constraintG.addEdge("r4", "r1", e5);
		constraintG.setEdgeWeight(e5, 1);
		
		
		System.out.println("display constraint graph:");
		System.out.println("Vertices:");
		for (String v : constraintG.vertexSet()) {
			System.out.print("vertexSet:" + v + ",");
		}
		System.out.println();
		
		ArrayList<String> verticesAL = new ArrayList<String>(constraintG.vertexSet());
		for (String v : verticesAL) {
			System.out.print("verticesAL:" + v + ",");
		}

		System.out.println();
		System.out.println("Edges:");
		for (DefaultWeightedEdge e : constraintG.edgeSet()) {
			System.out.print("edgeSet:" + e + "-" + constraintG.getEdgeWeight(e)
					+ ",");
		}
		
		ArrayList<DefaultWeightedEdge> edgesAL = new ArrayList<DefaultWeightedEdge>(constraintG.edgeSet());
		System.out.println();
		for(DefaultWeightedEdge e: edgesAL) {
			System.out.print("edgesAL" + e + "-" + constraintG.getEdgeWeight(e)
					+ ",");
		}
		

		BellmanFordShortestPath<String, DefaultWeightedEdge> aCompute = new BellmanFordShortestPath<String, DefaultWeightedEdge>(
				constraintG, "r1");

		System.out.println();
		System.out.println();
		int tSize = constraintG.vertexSet().size();
		double[] r = new double[tSize];
		
		// r1 is never assigned in the next loop, so its slot keeps 0 as the start's own cost.
		for (int i = 0; i < tSize; i++) {
			r[i] = 0;
		}

		for (String v : constraintG.vertexSet()) {		
			if (!v.equals("r1")) {	
				double tCost = 0;
				tCost = aCompute.getCost(v);
				r[verticesAL.indexOf(v)] = tCost;
				System.out.println("the cost of shortest path from start to " + v + ":" + tCost);
			}
		}	
		
		for(int i = 0; i < tSize; i++) {
			System.out.println("r[" + i + "]:" + r[i]);
		}
		
		// an edge that still relaxes the computed costs indicates a negative cycle
		for (DefaultWeightedEdge e : constraintG.edgeSet()) {
			int i = verticesAL.indexOf(constraintG.getEdgeSource(e));
			int j = verticesAL.indexOf(constraintG.getEdgeTarget(e));
			// For example, if r1 holds 0 and r4 holds -2 (via r1→r2→r4), edge r4→r1 gives 0 > -2 +
			// 1, so that pair is printed.
			if(r[j] > (r[i] + constraintG.getEdgeWeight(e))) {
				System.out.println("Exist negative cycle!!" + i + "-->" + j);
			}
		
		}
	}
	
}
