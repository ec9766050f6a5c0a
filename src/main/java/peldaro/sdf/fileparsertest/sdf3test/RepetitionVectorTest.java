/*
 * Loads an application file through the path-taking Sdf3 constructor and checks the parsed actor
 * count, the repetition vector and the delay stored at index 2.
 */
package peldaro.sdf.fileparsertest.sdf3test;

import peldaro.sdf.fileparser.sdf3.application.Sdf3;

import junit.framework.TestCase;

/**
 * Reads an SDF3 application file: A -(3,2)-> B -(1,1)-> C -(2,3,4 tokens)-> A.
 */
public class RepetitionVectorTest extends TestCase{
	public void testRepetitionVectorFromFile() {
		Sdf3 sdf3 = new Sdf3("./srctest/peldaro/testcase/resourceawaresdfg/app.xml");
		assertEquals(3, sdf3.getNodeNum());
		assertEquals("[2, 3, 3]", java.util.Arrays.toString(sdf3.getRepetitionVector()));
		assertEquals(4, sdf3.getDelayVector()[2]);
	}
}
