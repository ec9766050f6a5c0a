/*
 * Builds a BindingAwareSDFG from app.xml and arch.xml after giving every tile's processor and
 * every connection an empty binding list. It then checks how many per-tile schedules there are and
 * that clearing a tile's schedule empties it.
 */
package peldaro.sdf.resourceallocationtest;

import java.util.ArrayList;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.fileparser.sdf3.application.Actor;
import peldaro.sdf.fileparser.sdf3.application.Channel;
import peldaro.sdf.fileparser.sdf3.application.Sdf3;
import peldaro.sdf.fileparser.sdf3.architecture.connection;
import peldaro.sdf.fileparser.sdf3.architecture.sdf3;
import peldaro.sdf.fileparser.sdf3.architecture.tile;
import peldaro.sdf.resourceallocation.idfosflow.BindingAwareSDFG;

import junit.framework.TestCase;

/**
 * The binding of ./srctest's app.xml to arch.xml, with nothing bound yet.
 */
public class BindingAwareSDFGTest extends TestCase {
	/**
	 * This path is relative to the working directory. The other tests in this package reuse it.
	 */
	static final String DIR = "./srctest/peldaro/testcase/resourceawaresdfg/";

	public void testOneScheduleForEachTile() {
		sdf3 arch = new sdf3(DIR + "arch.xml");
		for (tile t : arch.getTiles()) {
			t.getprocessor().setActorBindings(new ArrayList<Actor>());
		}
		for (connection c : arch.getConnections()) {
			c.setChannelBindings(new ArrayList<Channel>());
		}
		BindingAwareSDFG bound = new BindingAwareSDFG(new Sdf3(DIR + "app.xml"), arch, "SDFflowTypeNSoC", "exampleBindingAware");
		assertEquals(2, bound.getSchedule().size());
		// A vertex goes into tile 1's schedule first, so the zero below shows that
		// clearAllSchedulesOnTile removed it.
		bound.getScheduleOnTile(1).add(new DefVertex("A"));
		bound.clearAllSchedulesOnTile();
		assertEquals(0, bound.getScheduleOnTile(1).size());
	}
}
