package peldaro.sdf.schedulingtest;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.sdf.basetest.SDFFactory;
import peldaro.sdf.scheduling.SDFScheduler;

import junit.framework.TestCase;

/**
 * The schedules of the Model Processing tree. triNodes_4 is the chain A -(3,2,2)-> B -> C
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

	// a chain A -(prd, cns, delay)-> B -> C, all execution times 1
	private SDFScheduler chain(int[] ab, int[] bc) {
		SDFgraph<DefVertex, SDFedge> g = new SDFgraph<DefVertex, SDFedge>("chain", SDFedge.class);
		DefVertex a = new DefVertex("A", 1), b = new DefVertex("B", 1), c = new DefVertex("C", 1);
		g.addVertex(a);
		g.addVertex(b);
		g.addVertex(c);
		g.addEdge(a, b, new SDFedge("e1", ab[0], ab[1], ab[2]));
		g.addEdge(b, c, new SDFedge("e2", bc[0], bc[1], bc[2]));
		return new SDFScheduler(g);
	}

	public void testMinBufSchedule() {
		// B first uses the two initial tokens, so no channel ever holds more than 3 tokens
		assertEquals("BCABCABC", scheduler("triNodes_4").minBufSchedule());
		assertEquals("There exists deadlock", scheduler("twoNodes_2").minBufSchedule());
		// A stays deferred while B and C use A's three tokens: at most 3 + 2 tokens
		assertEquals("BCBCBCA", chain(new int[] {3, 1, 3}, new int[] {2, 2, 0}).minBufSchedule());
	}

	public void testChainGraphSchedule() {
		assertEquals("(2A)(3BC)", scheduler("triNodes_4").ScheduleCG());
		assertEquals("It is not a chain graph", scheduler("triNodes_5").ScheduleCG());
		// the five tokens on A -> B let B go first
		SDFScheduler delayed = chain(new int[] {1, 1, 5}, new int[] {1, 1, 0});
		assertEquals("BCA", delayed.ScheduleCG());
		SDFScheduler large = chain(new int[] {1000, 1, 0}, new int[] {1, 1000, 0});
		assertEquals("A(1000B)C", large.ScheduleCG());
		assertEquals(2000, large.maxBufCG());
	}

	public void testLooseInterdependenceSchedule() {
		assertEquals("(2(2B)(5A))(5C)", scheduler("triNodes_5").LIA());
		assertEquals("(2A)(3B)(3C)", scheduler("triNodes_4").LIA());
	}
}
