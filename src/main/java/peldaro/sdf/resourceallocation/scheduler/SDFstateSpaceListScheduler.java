/*
 * Runs the state-space list scheduler on a binding-aware graph: it checks the timed SDF graph for
 * strong connectivity, then builds a transition system from the graph and calls execSDFgraph.
 */
package peldaro.sdf.resourceallocation.scheduler;

import peldaro.sdf.analysis.StronglyConnectedGraph;
import peldaro.sdf.resourceallocation.idfosflow.BindingAwareSDFG;

public class SDFstateSpaceListScheduler {
	public SDFstateSpaceListScheduler() {
	}

	public void schedule(BindingAwareSDFG bg) {
		StronglyConnectedGraph strongGraph = new StronglyConnectedGraph(
				bg.getTimedSDFgraph());
		
		// The check only prints a notice; scheduling continues either way.
		if (!strongGraph.isStronglyConnectedGraph()) {
			System.out.println("Graph is not strongly connected.");
		}

		SDFstateSpaceListSchedulerTransitionSystem transitionSystem = new SDFstateSpaceListSchedulerTransitionSystem(
				bg);
		transitionSystem.execSDFgraph();
		

	}

}
