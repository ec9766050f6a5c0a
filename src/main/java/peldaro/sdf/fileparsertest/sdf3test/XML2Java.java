/*
 * Round-trips an application file: readXML2Java loads it into Java objects, then writeJava2XML
 * writes them to a separate output file for comparison.
 */
package peldaro.sdf.fileparsertest.sdf3test;

import peldaro.sdf.fileparser.sdf3.application.Sdf3;

/**
 * Test Usage.
 */
public class XML2Java {
	public static void main(String[] args) {
		sdf3Test();
	}
	public static void sdf3Test(){
		
		Sdf3 sdf3Test = new Sdf3();
		sdf3Test.readXML2Java("./srctest/peldaro/testcase/resourceawaresdfg/app.xml");
		sdf3Test.writeJava2XML("./srctest/peldaro/testcase/resourceawaresdfg/appOutput.xml");
	}
}
