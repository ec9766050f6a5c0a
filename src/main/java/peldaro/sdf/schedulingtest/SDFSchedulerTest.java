package peldaro.sdf.schedulingtest;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.sdf.basetest.SDFFactory;
import peldaro.sdf.scheduling.SDFScheduler;

import junit.framework.TestCase;

/**
 * The scheduling jobs of the Model Processing tree. triNodes_4 is the chain A -(3,2,2)-> B -> C
 * with repetition vector 2 3 3; triNodes_2_in is inconsistent and twoNodes_2 deadlocks.
 */
public class SDFSchedulerTest extends TestCase {
	private SDFFactory f = new SDFFactory();

	// Each schedule may be built once per SDFScheduler, so every call gets a new one.
	private SDFScheduler scheduler(String name) {
		SDFgraph<DefVertex, SDFedge> g = f.createSDF(name);
		return new SDFScheduler(g);
	}

	public void testConsistency() {
		assertTrue(scheduler("triNodes_4").init());
		assertFalse(scheduler("triNodes_2_in").init());
		assertEquals("This is an inconsistent graph", scheduler("triNodes_2_in").constructValidSchedule());
		assertEquals("This is an inconsistent graph", scheduler("triNodes_2_in").minBufSchedule());
		assertEquals("This is an inconsistent graph", scheduler("triNodes_2_in").LIA());
	}

	public void testDeadlock() {
		assertEquals("(2A)(3B)(3C)", scheduler("triNodes_4").constructValidSchedule());
		assertTrue(SDFScheduler.checkValid(f.createSDF("triNodes_4")));
		assertEquals("There exists deadlock", scheduler("twoNodes_2").constructValidSchedule());
		assertFalse(SDFScheduler.checkValid(f.createSDF("twoNodes_2")));
		assertFalse(SDFScheduler.checkValid(f.createSDF("triNodes_2_in")));
	}

	public void testMinBufSchedule() {
		// B first uses the two initial tokens, so no channel ever holds more than 3 tokens
		assertEquals("BCABCABC", scheduler("triNodes_4").minBufSchedule());
		assertEquals("There exists deadlock", scheduler("twoNodes_2").minBufSchedule());
	}

	public void testChainGraphSchedule() {
		assertEquals("(2A)(3BC)", scheduler("triNodes_4").ScheduleCG());
		assertEquals("It is not a chain graph", scheduler("triNodes_5").ScheduleCG());
	}

	public void testLooseInterdependenceSchedule() {
		assertEquals("(2(2B)(5A))(5C)", scheduler("triNodes_5").LIA());
		assertEquals("(2A)(3B)(3C)", scheduler("triNodes_4").LIA());
	}
}
