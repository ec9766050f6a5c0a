package peldaro.sdf.resourceallocationtest;

import java.util.ArrayList;
import java.util.Arrays;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.resourceallocation.scheduler.StaticOrderSchedule;

import junit.framework.TestCase;

/**
 * Minimizing a tile's static-order schedule: the periodic part and the transient before it.
 */
public class StaticOrderScheduleTest extends TestCase {
	private DefVertex a = new DefVertex("A"), b = new DefVertex("B"), x = new DefVertex("X");

	private String minimize(int periodicStart, DefVertex... entries) {
		StaticOrderSchedule s = new StaticOrderSchedule();
		s.setStaticOrderScheduleEntryIter(new ArrayList<DefVertex>(Arrays.asList(entries)));
		s.setStartPeriodicSchedule(periodicStart);
		s.minimize();
		return s.getStaticOrderScheduleEntryIter() + " from " + s.getStartPeriodicSchedule();
	}

	public void testPeriodicPartKeepsItsLastEntry() {
		assertEquals("[A] from 0", minimize(0, a));
		assertEquals("[A, B] from 0", minimize(0, a, b));
		assertEquals("[A, B] from 0", minimize(0, a, b, a, b));
	}

	public void testTransientBeforeThePeriodicPart() {
		assertEquals("[X, A, B] from 1", minimize(1, x, a, b));
		// B before the periodic A B is the same actor as the last entry
		assertEquals("[X, B, A, B] from 2", minimize(2, x, b, a, b));
		// a transient that repeats the periodic part goes
		assertEquals("[A, B] from 0", minimize(2, a, b, a, b));
	}
}
