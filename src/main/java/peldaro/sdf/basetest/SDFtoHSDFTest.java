package peldaro.sdf.basetest;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTransform;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.util.StringFileConvertor;
import peldaro.util.ToDot;

import junit.framework.TestCase;

/**
 * Test for a mathematical transformation of SDF2HSDF.
 */
public class SDFtoHSDFTest extends TestCase {
    protected void setUp() {

    }

    public void testToHSDF() {
	SDFFactory f = new SDFFactory();
	String gName = new String();
	String dotString = new String();
	String dotFile = new String();

	// modify the name for a different SDF graph
	gName = "fourNodes_5t";

	System.out.println("------------" + gName + "---------------");
	SDFgraph<DefVertex, SDFedge> g = new SDFgraph<DefVertex, SDFedge>(
		gName, SDFedge.class);
	g = f.createSDF(gName);

	SDFgraph<DefVertex, SDFedge> hG = new SDFgraph<DefVertex, SDFedge>(
		"H_" + gName, SDFedge.class);
	// The result of toHSDF replaces hG, so the empty graph named "H_" + gName is not the one
	// written out.
	SDFTransform trG = new SDFTransform(g);

	// The GOAL of this unit test :)
	hG = trG.toHSDF();

	// write the generated HSDF to a dot-file
	dotString = ToDot.ConvertToDot(hG, false);
	// The output path is absolute and fixed, so writing the file depends on that directory
	// existing on the machine running the test.
	dotFile = "/home/jdoe/MyOutput/" + gName + ".dot";
	StringFileConvertor.string2File(dotString, dotFile);

	System.out.println();
    }

}
