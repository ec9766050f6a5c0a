/*
 * Builds an SDF2TA1AnP with fixed test input, architecture and output XML paths under ./srctest,
 * plus 1, true, true, and runs Transform once.
 */
package peldaro.sdf.guitest;

import peldaro.sdf.scheduling.SDF2TA1AnP;

public class SDF2TATest {

	public static void main(String[] args) {
		SDF2TA1AnP sdf2taTest = new SDF2TA1AnP("./srctest/peldaro/testcase/uppaal/testsdfInput.xml",
				"./srctest/peldaro/testcase/uppaal/arch.xml", "./srctest/peldaro/testcase/uppaal/testUppaalOutput.xml", 1,
				true, true);
		sdf2taTest.Transform();
	}

}
