/*
 * Checks two analyses of LoadBalanceBinding: the throughput of app.xml, and the actor order from
 * sortActorsOnCriticality. For the ordering tests, small graphs are built in code and reach the
 * binding through Sdf3.makeSdf3FromSDFgraph.
 */
package peldaro.sdf.resourceallocationtest;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.sdf.fileparser.sdf3.application.Sdf3;
import peldaro.sdf.resourceallocation.idfosflow.LoadBalanceBinding;

import junit.framework.TestCase;

/**
 * The load-balance binding's analyses of the application before any actor is bound.
 */
public class LoadBalanceBindingTest extends TestCase {

	public void testThroughputOfTheApplication() {
		LoadBalanceBinding binding = new LoadBalanceBinding();
		binding.setAppGraph(new Sdf3(BindingAwareSDFGTest.DIR + "app.xml"));
		// The throughput is a double, so it is compared with a tolerance; 0.0625 is 1/16.
		assertEquals(0.0625, binding.analyzeThroughputApplication(), 1e-9);
	}

	/**
	 * The vertex is added to g before it is returned, so the test's edges can join it. The same
	 * time fills both the one-entry array and the last argument, next to the single name p1.
	 */
	private static DefVertex actor(SDFgraph<DefVertex, SDFedge> g, String name, int time) {
		DefVertex v = new DefVertex(name, new String[] {"p1"}, new int[] {time}, "p1", time);
		g.addVertex(v);
		return v;
	}

	// A(5) <-> B(5) with one token, mean 10; C(6) <-> D(6) with three tokens at rate 2, mean 8
	public void testActorsSortedOnTheirCycleMeans() {
		SDFgraph<DefVertex, SDFedge> g = new SDFgraph<DefVertex, SDFedge>("g", SDFedge.class);
		DefVertex a = actor(g, "A", 5), b = actor(g, "B", 5), c = actor(g, "C", 6), d = actor(g, "D", 6);
		g.addEdge(a, b, new SDFedge("e1", 1, 1, 0));
		g.addEdge(b, a, new SDFedge("e2", 1, 1, 1));
		g.addEdge(c, d, new SDFedge("e3", 1, 1, 0));
		// Two tokens per firing on each end, and three initial tokens on the back edge.
		g.addEdge(d, c, new SDFedge("e4", 2, 2, 3));
		Sdf3 app = new Sdf3();
		app.makeSdf3FromSDFgraph(g);
		LoadBalanceBinding binding = new LoadBalanceBinding();
		binding.setAppGraph(app);
		StringBuilder order = new StringBuilder();
		for (DefVertex v : binding.sortActorsOnCriticality()) {
			order.append(v.getVName());
		}
		// The pair with the lower mean, 8, is expected before the pair at 10, and each pair keeps
		// the order in which its actors were added.
		assertEquals("CDAB", order.toString());
	}

	public void testActorsOfAGraphWithoutCycles() {
		SDFgraph<DefVertex, SDFedge> g = new SDFgraph<DefVertex, SDFedge>("g", SDFedge.class);
		g.addEdge(actor(g, "A", 5), actor(g, "B", 5), new SDFedge("e1", 1, 1, 0));
		Sdf3 app = new Sdf3();
		app.makeSdf3FromSDFgraph(g);
		LoadBalanceBinding binding = new LoadBalanceBinding();
		binding.setAppGraph(app);
		// With no cycle at all, both actors still come back from the sort.
		assertEquals(2, binding.sortActorsOnCriticality().size());
	}
}
