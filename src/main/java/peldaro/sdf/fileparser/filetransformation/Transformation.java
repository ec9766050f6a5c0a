/*
 * Static helpers that wrap an SDFgraph into a new Sdf3 object by calling makeSdf3FromSDFgraph. The
 * second overload also forwards a position array to it.
 */
package peldaro.sdf.fileparser.filetransformation;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.sdf.fileparser.sdf3.application.Sdf3;

public class Transformation {
	
	public static Sdf3 sdfGraph2sdf3(SDFgraph<DefVertex, SDFedge> sdfG) {
		Sdf3 sdf3 = new Sdf3();
		sdf3.makeSdf3FromSDFgraph(sdfG);
		return sdf3;
	}
	
	public static Sdf3 sdfGraph2sdf3(SDFgraph<DefVertex, SDFedge> sdfG, int[][] position) {
		Sdf3 sdf3 = new Sdf3();
		sdf3.makeSdf3FromSDFgraph(sdfG, position);
		return sdf3;
	}

}
