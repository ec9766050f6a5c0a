package peldaro.util;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;

/**
 * Writes an SDF graph as Graphviz DOT text: each channel carries its name and initial tokens,
 * with the produced rate at its tail and the consumed rate at its head.
 */
public class ToDot {

	/**
	 * timed adds each actor's execution time to its label.
	 */
	public static String ConvertToDot(SDFgraph<DefVertex, SDFedge> g, boolean timed) {
		StringBuilder dot = new StringBuilder();
		dot.append("digraph \"").append(g.getSDFname()).append("\" {\n");
		for (DefVertex v : g.getVertex()) {
			dot.append("  \"").append(v.getVName()).append("\" [label=\"").append(v.getVName());
			if (timed) {
				dot.append("\\nT=").append(v.getExTime());
			}
			dot.append("\"];\n");
		}
		for (SDFedge e : g.getEdge()) {
			dot.append("  \"").append(g.getEdgeSource(e).getVName()).append("\" -> \"")
					.append(g.getEdgeTarget(e).getVName()).append("\" [label=\"").append(e.getName())
					.append(" (").append(e.getDelay()).append(")\", taillabel=\"").append(e.getProduced())
					.append("\", headlabel=\"").append(e.getConsumed()).append("\"];\n");
		}
		dot.append("}\n");
		return dot.toString();
	}
}
