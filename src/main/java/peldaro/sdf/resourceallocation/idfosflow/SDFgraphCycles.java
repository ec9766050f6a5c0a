/*
 * Searches a directed graph for simple cycles. It splits the graph into components, takes each
 * component's adjacency matrix and runs a depth-first search from index 0. The color array marks
 * vertices on the current path with 1, and pi holds each vertex's predecessor, so an edge back
 * into the path yields a cycle by walking pi. findSimpleCycle stops at the first cycle it finds,
 * while findSimpleCycles gathers every cycle it meets into a new SDFgraphCycles through insert.
 */
package peldaro.sdf.resourceallocation.idfosflow;

import peldaro.sdf.analysis.StronglyConnectedGraph;
import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;

import java.util.ArrayList;
import java.util.List;

public class SDFgraphCycles {
	private List<SDFgraphCycle> graphCycles = new ArrayList<SDFgraphCycle>();

	public List<SDFgraphCycle> getGraphCycles() {
		return graphCycles;
	}

	public void setGraphCycles(List<SDFgraphCycle> graphCycles) {
		this.graphCycles = graphCycles;
	}

	public SDFgraphCycle findSimpleCycle(SDFgraph<DefVertex, SDFedge> g,
			boolean transpose) {

		SDFgraphCycle cycle = new SDFgraphCycle(new ArrayList<DefVertex>());
		int[] color;
		int nrActorsAll = g.getVertexSize();
		// Sized for the whole graph so that any component's indices fit, but only the first
		// nrActors entries are reset for each component.
		int[] pi = new int[nrActorsAll];

		StronglyConnectedGraph connectedGraph = new StronglyConnectedGraph(g);
		List<SDFgraph<DefVertex, SDFedge>> components = connectedGraph
				.getAllSubStronglyConnectedGraph();

		for (int i = 0; i < components.size(); i++) {
			SDFgraph<DefVertex, SDFedge> graphTemp = components.get(i);
			StronglyConnectedGraph connectedGraphTemp = new StronglyConnectedGraph(
					graphTemp);
			int[][] graph = connectedGraphTemp.getAdjecentMatrix();
		
			List<DefVertex> verticesList = connectedGraphTemp.getVertexList();
			int nrActors = verticesList.size();
			color = new int[nrActors];
			for (int j = 0; j < nrActors; j++) {
				color[j] = 0;
			}

			for (int a = 0; a < nrActors; a++) {
				pi[a] = 0;
			}
			int a = 0;
			color[a] = 1;
			
			int[] adj = getAdjacentActors(a, graph, nrActors);
			
			for (int j = 0; j < adj.length; j++) {
				int b = adj[j];
				if (color[b] == 0) {
					pi[b] = a;
					simpleCycleVisit(b, g, graph, nrActors, color, pi, cycle,
							verticesList);
					
				} else if (color[b] == 1) {
					// At this level only vertex 0 is colored 1, so reaching a colored b means a
					// self-loop on 0, and a new cycle is started with vertex 0 pushed to the
					// front.
					List<DefVertex> verticesListTemp = new ArrayList<DefVertex>();
					cycle = new SDFgraphCycle(verticesListTemp);
					cycle.push_front(verticesList.get(a));
				}
				// Returns as soon as getCycleSize is non-zero; otherwise the next neighbour or
				// component is tried, and an empty cycle comes back at the end.
				if (cycle.getCycleSize() != 0)
					return cycle;
			}

		}

		return cycle;
	}

	/**
	 * Records a cycle for each edge from a to a vertex still on the path. Resetting color[a] to 0
	 * on exit lets later paths pass through a again, so a vertex is revisited once per path rather
	 * than once overall.
	 */
	public static void simpleCycleVisit(int a, SDFgraph<DefVertex, SDFedge> g,
			int[][] graph, int size, int[] color, int[] pi,
			SDFgraphCycles cycles, List<DefVertex> verticesList) {

		color[a] = 1;

		int[] adj = getAdjacentActors(a, graph, size);

		for (int i = 0; i < adj.length; i++) {
			int b = adj[i];
			if (color[b] == 0) {
				pi[b] = a;
				simpleCycleVisit(b, g, graph, size, color, pi, cycles,
						verticesList);
			} else if (color[b] == 1) {
				// Walks pi back from a to b, adding each at the front; path 0->1->2 with edge 2->1
				// gives [1, 2], in edge order.
				List<DefVertex> cycle = new ArrayList<DefVertex>();
				cycle.add(verticesList.get(a));

				int u = a;
				while (u != b) {
					u = pi[u];
					cycle.add(0, verticesList.get(u));
				}

				SDFgraphCycle cycleTemp = new SDFgraphCycle(cycle);
				cycles.insert(cycleTemp);
			}
		}

		color[a] = 0;
	}

	/**
	 * Returns the columns of row a whose entry is exactly 1, in ascending order; row [0,1,2,1]
	 * gives [1,3]. A scratch array of actorSize collects the hits, then the first adjSize of them
	 * are copied into a result of exact length.
	 */
	public static int[] getAdjacentActors(int a, int[][] graph, int actorSize) {
		int[] resultTemp = new int[actorSize];
		int adjSize = 0;
		for (int i = 0; i < actorSize; i++) {
			if (graph[a][i] == 1) {
				resultTemp[adjSize] = i;
				adjSize++;
			}
		}

		int[] result = new int[adjSize];
		for (int i = 0; i < adjSize; i++) {
			result[i] = resultTemp[i];
		}
		return result;
	}

	public static SDFgraphCycles findSimpleCycles(SDFgraph<DefVertex, SDFedge> g,
			boolean transpose) {

		SDFgraphCycles cycles = new SDFgraphCycles();
		int[] color;
		int nrActorsAll = g.getVertexSize();
		int[] pi = new int[nrActorsAll];

		StronglyConnectedGraph connectedGraph = new StronglyConnectedGraph(g);
		List<SDFgraph<DefVertex, SDFedge>> components = connectedGraph
				.getAllSubStronglyConnectedGraph();

		for (int i = 0; i < components.size(); i++) {
			SDFgraph<DefVertex, SDFedge> graphTemp = components.get(i);
			StronglyConnectedGraph connectedGraphTemp = new StronglyConnectedGraph(
					graphTemp);
			int[][] graph = connectedGraphTemp.getAdjecentMatrix();
			List<DefVertex> verticesList = connectedGraphTemp.getVertexList();
			int nrActors = verticesList.size();
			color = new int[nrActors];
			for (int j = 0; j < nrActors; j++) {
				color[j] = 0;
			}

			for (int a = 0; a < nrActors; a++) {
				pi[a] = 0;
			}
			int a = 0;
			color[a] = 1;

			int[] adj = getAdjacentActors(a, graph, nrActors);
			for (int j = 0; j < adj.length; j++) {
				int b = adj[j];
				if (color[b] == 0) {
					pi[b] = a;
					simpleCycleVisit(b, g, graph, nrActors, color, pi, cycles,
							verticesList);
				} else if (color[b] == 1) {
					List<DefVertex> verticesTemp = new ArrayList<DefVertex>();
					verticesTemp.add(verticesList.get(a));
					SDFgraphCycle cycle = new SDFgraphCycle(verticesTemp);
					cycles.insert(cycle);
				}
			}
		}

		return cycles;
	}

	/**
	 * Appends the cycle. A null or empty list is first replaced by a new one, so an empty list
	 * passed to setGraphCycles does not receive it.
	 */
	public void insert(SDFgraphCycle cycle) {
		if (this.graphCycles != null && this.graphCycles.size() > 0)
			this.graphCycles.add(cycle);
		else {
			this.graphCycles = new ArrayList<SDFgraphCycle>();
			this.graphCycles.add(cycle);
		}

	}

	/**
	 * Same search as the static visit, but it writes the found vertices into the caller's cycle
	 * and breaks out of the neighbour loop once that cycle is non-empty. Each level up the
	 * recursion then sees it filled and breaks too.
	 */
	public void simpleCycleVisit(int a, SDFgraph<DefVertex, SDFedge> g,
			int[][] graph, int size, int[] color, int[] pi,
			SDFgraphCycle cycle, List<DefVertex> verticesList) {

		color[a] = 1;
		int[] adj = getAdjacentActors(a, graph, size);
		for (int i = 0; i < adj.length; i++) {
			int b = adj[i];
			if (color[b] == 0) {
				pi[b] = a;
				simpleCycleVisit(b, g, graph, size, color, pi, cycle,
						verticesList);
			} else if (color[b] == 1) {
				List<DefVertex> verticesTemp = new ArrayList<DefVertex>();
				verticesTemp.add(verticesList.get(a));

				int u = a;
				while (u != b) {
					u = pi[u];
					verticesTemp.add(0, verticesList.get(u));
				}

				// The caller's cycle takes the vertices, so findSimpleCycle sees them.
				cycle.setVertexCycle(verticesTemp);
			}
			if (cycle.getVertexCycle().size() != 0)
				break;
		}

		color[a] = 0;

	}

}
