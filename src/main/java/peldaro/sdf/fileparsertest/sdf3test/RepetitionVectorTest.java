package peldaro.sdf.fileparsertest.sdf3test;

import junit.framework.TestCase;

/**
 * Test Usage.
 */
public class RepetitionVectorTest extends TestCase{
	
}
