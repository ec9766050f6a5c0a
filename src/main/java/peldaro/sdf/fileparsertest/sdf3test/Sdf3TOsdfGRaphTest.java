/*
 * Manual drivers for converting an SDF3 file. Each method reads the file with readXML2Java, calls
 * makeSDFTopGraph on the same object and takes its SDFgraph. main prints the parsed model and the
 * first repetition count. sdf3Test rebuilds an SDFTop from that graph and prints its topology
 * matrix.
 */
package peldaro.sdf.fileparsertest.sdf3test;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTop;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.sdf.fileparser.sdf3.application.Sdf3;

/**
 * Test Usage.
 */
public class Sdf3TOsdfGRaphTest {
	public static void main(String[] args){
		
		Sdf3 sdf3Test = new Sdf3();
		sdf3Test.readXML2Java("/home/user/workspace/iscasSDF/srctest/sdf3TOiscasTest/input/sdf03_01.xml");
		
		SDFTop sdfTop = sdf3Test.makeSDFTopGraph();
		sdfTop.getsdfG();
		
		System.out.println(sdf3Test.toString());
		System.out.println(sdfTop.getRepVector()[0]);
		
	}
	public static void sdf3Test(){
		
		Sdf3 sdf3Test = new Sdf3();
		sdf3Test.readXML2Java("./srctest/sdf3TOiscasTest/input/sdf03_01.xml");
		
		SDFTop sdfTop = sdf3Test.makeSDFTopGraph();
		SDFgraph<DefVertex,SDFedge> sdfG = sdfTop.getsdfG();
		// A second SDFTop is built straight from the SDFgraph, so the matrix printed below comes
		// from the graph constructor.
		SDFTop sdfTopTest = new SDFTop(sdfG);
		
		// print every entry of the topology matrix
		for (int m =0; m < sdfTopTest.getM(); m++)
		{
			for (int n = 0; n < sdfTopTest.getN(); n++)
			{
				// Each entry goes on its own line with a trailing comma, so row breaks are not
				// visible; the loops print M times N values.
				System.out.println(sdfTopTest.getTMatrix()[m][n] + ",");
			}
		}	
		
		
	}
}
