/*
 * Static helpers that read SDF vertices, edges and ports out of a JGraph and add new vertices and
 * edges with default styling. The readers scan graph.getRoots() and keep only cells whose runtime
 * class is exactly SdfGraphVertex or SdfGraphEdge, so subclasses are not picked up. Each array
 * reader first counts matches with its size method, then fills an array of exactly that length in
 * a second pass. The insert and connect helpers build fresh names by counting up from 0 past names
 * already taken, then attach attribute maps and hand the cell to the graph layout cache.
 */
package peldaro.sdf.gui.jgraph;

import peldaro.util.StringProcessing;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Hashtable;
import java.util.Map;

import org.jgraph.JGraph;
import org.jgraph.graph.DefaultPort;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.Port;

public class JGraphProcess {

	/**
	 * A null graph gives an empty array, since the size method returns 0 for it.
	 */
	public static SdfGraphVertex[] getVerticesFromJgraph(JGraph graph) {
		SdfGraphVertex[] jgraphVertices = new SdfGraphVertex[getverticesSizeFromJgraph(graph)];
		int index = 0;
		if (graph != null) {
			for (int i = 0; i < graph.getRoots().length; i++) {
				if (graph.getRoots()[i].getClass().equals(SdfGraphVertex.class)) {
					jgraphVertices[index] = (SdfGraphVertex) graph.getRoots()[i];
					index++;
				}
			}
		} else {
			return jgraphVertices;
		}
		return jgraphVertices;
	}

	public static int getverticesSizeFromJgraph(JGraph graph) {
		int result = 0;
		if (graph != null) {
			for (int i = 0; i < graph.getRoots().length; i++) {

				if (graph.getRoots()[i].getClass().equals(SdfGraphVertex.class)) {
					result++;
				}
			}
		} else {
			return result;
		}
		return result;
	}

	/**
	 * Result order follows the order of the graph's roots.
	 */
	public static SdfGraphEdge[] getEdgesFromJgraph(JGraph graph) {
		SdfGraphEdge[] jgraphEdges = new SdfGraphEdge[getEdgesSizeFromJgraph(graph)];
		int index = 0;
		for (int i = 0; i < graph.getRoots().length; i++) {
			if (graph.getRoots()[i].getClass().equals(SdfGraphEdge.class)) {
				jgraphEdges[index] = (SdfGraphEdge) graph.getRoots()[i];
				index++;
			}
		}
		return jgraphEdges;
	}

	public static int getEdgesSizeFromJgraph(JGraph graph) {
		int result = 0;
		for (int i = 0; i < graph.getRoots().length; i++) {
			if (graph.getRoots()[i].getClass().equals(SdfGraphEdge.class))
				result++;
		}
		return result;
	}

	/**
	 * Returns the first edge whose name equals edgeName exactly, or null when none matches.
	 */
	public static SdfGraphEdge getEdgeViaNameFromJgraph(JGraph graph,
			String edgeName) {
		SdfGraphEdge[] jgraphEdges = getEdgesFromJgraph(graph);

		for (int i = 0; i < jgraphEdges.length; i++) {
			if (jgraphEdges[i].getEdgeName().equals(edgeName))
				return jgraphEdges[i];
		}
		return null;
	}

	/**
	 * One port per vertex, taken as the vertex's first child; each vertex's first child must be a
	 * DefaultPort or the cast fails.
	 */
	public static DefaultPort[] getPortsFromJgraph(JGraph graph) {
		DefaultPort[] jgraphPorts = new DefaultPort[getverticesSizeFromJgraph(graph)];
		int index = 0;
		for (int i = 0; i < graph.getRoots().length; i++) {
			if (graph.getRoots()[i].getClass().equals(SdfGraphVertex.class)) {
				SdfGraphVertex sdfGraphVertex = (SdfGraphVertex) graph.getRoots()[i];
				jgraphPorts[index] = (DefaultPort) sdfGraphVertex.getChildAt(0);
				index++;
			}
		}
		return jgraphPorts;
	}

	/**
	 * Same lookup as for edges but by vertex name; null when absent.
	 */
	public static SdfGraphVertex getVrtexViaNameFromJgraph(JGraph graph,
			String vertexName) {
		SdfGraphVertex[] jgraphVertices = getVerticesFromJgraph(graph);
		for (int i = 0; i < jgraphVertices.length; i++) {
			if (jgraphVertices[i].getVertexName().equals(vertexName))
				return jgraphVertices[i];
		}
		return null;
	}

	/**
	 * Example: with edges named e0 and e2, the loop stops at index 1, so the new edge is e1. It
	 * starts with delay 0, produced 1 and consumed 1. If the model rejects either port, the edge
	 * is dropped without notice.
	 */
	public static void connect(JGraph jgraph, Port source, Port target) {
		String edgeName = "e";
		int index = 0;
		SdfGraphEdge[] edgesJgraph = getEdgesFromJgraph(jgraph);
		String[] edgesName = new String[edgesJgraph.length];

		for (int i = 0; i < edgesName.length; i++) {
			edgesName[i] = edgesJgraph[i].getEdgeName();
		}
		// find the first unused name of the form e<n>
		while (StringProcessing.isExitInStringArray(edgeName + index, edgesName))
			index++;

		SdfGraphEdge edge = new SdfGraphEdge(edgeName + index, 0, 1, 1);
		if (jgraph.getModel().acceptsSource(edge, source)
				&& jgraph.getModel().acceptsTarget(edge, target)) {
			// Insert the Edge and its Attributes

			edge.getAttributes().applyMap(JGraphProcess.createEdgeAttributes());

			jgraph.getGraphLayoutCache().insertEdge(edge, source, target);

		}
	}

	/**
	 * Same acceptance check and styling as the naming overload, but the caller supplies the edge
	 * with its own name and values.
	 */
	public static void connect(JGraph jgraph, SdfGraphEdge edge, Port source,
			Port target) {

		if (jgraph.getModel().acceptsSource(edge, source)
				&& jgraph.getModel().acceptsTarget(edge, target)) {
			// Insert the Edge and its Attributes
			edge.getAttributes().applyMap(JGraphProcess.createEdgeAttributes());

			jgraph.getGraphLayoutCache().insertEdge(edge, source, target);

		}
	}

	/**
	 * Style shared by every inserted edge: a simple arrowhead at the target end and the label
	 * drawn along the line.
	 */
	public static Map createEdgeAttributes() {

		Map map = new Hashtable();
		GraphConstants.setLineEnd(map, GraphConstants.ARROW_SIMPLE);
		GraphConstants.setLabelAlongEdge(map, true);
		return map;

	}

	/**
	 * The point is cloned before snapping so the caller's point stays unchanged; with a null graph
	 * it is used unsnapped. Each vertex gets an 80 by 80 box at that point, resizable, with a cyan
	 * gradient, black border and opaque white background.
	 */
	public static Map createCellAttributes(JGraph jgraph, Point2D p) {
		Map map = new Hashtable();
		// Snap Point to Grid
		if (jgraph != null) {
			p = jgraph.snap((Point2D) p.clone());
		} else {
			p = (Point2D) p.clone();
		}

		// Add a Bounds Attribute to the Map
		GraphConstants.setBounds(map,
				new Rectangle2D.Double(p.getX(), p.getY(), 80, 80));

		GraphConstants.setResize(map, true);
		GraphConstants.setGradientColor(map, Color.CYAN);
		// Add a Border Color Attribute to the Map
		GraphConstants.setBorderColor(map, Color.black);
		// Add a White Background
		GraphConstants.setBackground(map, Color.white);
		GraphConstants.setOpaque(map, true);
		return map;

	}

	/**
	 * Adds a port to the given vertex, styles it at p and inserts it, keeping the vertex's
	 * existing name.
	 */
	public static void insert(JGraph jgraph, Point2D p,
			SdfGraphVertex vertex) {
		vertex.addPort();

		vertex.getAttributes().applyMap(
				JGraphProcess.createCellAttributes(jgraph, p));
		GPCellViewFactory
				.setViewClass(vertex.getAttributes(),
						"peldaro.sdf.demo.JGraphEllipseView");
		jgraph.getGraphLayoutCache().insert(vertex);
	}

	/**
	 * Example: with vertices NewCell0 and NewCell1 present, the new vertex is NewCell2, with
	 * execution time 1.
	 */
	public static void insert(JGraph jgraph, Point2D p) {
		String vertexName = "NewCell";
		int index = 0;
		SdfGraphVertex[] verticesJgraph = getVerticesFromJgraph(jgraph);
		String[] verticesName = new String[verticesJgraph.length];

		for (int i = 0; i < verticesName.length; i++) {
			verticesName[i] = verticesJgraph[i].getVertexName();
		}
		// find the first unused name of the form NewCell<n>
		while (StringProcessing.isExitInStringArray(vertexName + index,
				verticesName))
			index++;
		SdfGraphVertex vertex = new SdfGraphVertex(vertexName
				+ index, 1);
		// Apply bounds and colours
		vertex.getAttributes().applyMap(
				JGraphProcess.createCellAttributes(jgraph, p));

		vertex.addPort();

		GPCellViewFactory
				.setViewClass(vertex.getAttributes(),
						"peldaro.sdf.demo.JGraphEllipseView");
		jgraph.getGraphLayoutCache().insert(vertex);
	}
}
