/*
 * Round-trips a model file through the nta class: readXML2Java loads it and writeJava2XML writes
 * the loaded state to a separate output file.
 */
package peldaro.sdf.fileparsertest.uppaaltest;

import peldaro.sdf.fileparser.uppaal.nta;

/**
 * Test Usage.
 */
public class XML2JavaUPPAAL {
	public static void main(String[] args) {
		ntaTest();
	}
	public static void ntaTest(){
		
		nta ntaTest = new nta();
		ntaTest.readXML2Java("./srctest/peldaro/testcase/uppaal/BFL11_Fig3_TimeOnly.xml");
		ntaTest.writeJava2XML("./srctest/peldaro/testcase/uppaal/BFL11_Fig3_TimeOnlyOutput.xml");
	}
}
