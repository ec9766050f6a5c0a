package peldaro.sdf.resourceallocation.scheduler;

import peldaro.sdf.analysis.StronglyConnectedGraph;
import peldaro.sdf.resourceallocation.idfosflow.BindingAwareSDFG;

/* Name		   	: TDMAscheduler
 * 			    : This class represents the scheduler for an application that uses TDMA scheduling slot. 
 * Function		: Evaluates throughput of an application when using a given architecture model
 * 			      consisting of configured tiles.
 * 	*/
public class TDMAscheduler {
	/** double analyze(): compute the throughput of the bound application for the given tile utilization */
	public double analyze(BindingAwareSDFG bg, double []tileUtilization) {
		// A graph that is not strongly connected only prints a message, and analysis continues.
		if(!new StronglyConnectedGraph(bg.getTimedSDFgraph()).isStronglyConnectedGraph()) {
			System.out.println("Graph is not strongly connected.");
		}
	    //Construct the transition system
		TDMAschedulerTransitionSystem  transitionSystem=new TDMAschedulerTransitionSystem(bg);

	    //Calculate the throughput
	    return transitionSystem.execSDFgraph(tileUtilization);
	}   
}
