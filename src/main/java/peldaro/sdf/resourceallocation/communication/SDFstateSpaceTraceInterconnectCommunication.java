package peldaro.sdf.resourceallocation.communication;

import peldaro.sdf.analysis.StronglyConnectedGraph;
import peldaro.sdf.fileparser.sdf3.architecture.sdf3;
import peldaro.sdf.fileparser.sdf3.message.messagesSet;
import peldaro.sdf.resourceallocation.idfosflow.BindingAwareSDFG;

/*
 * This class traces for which application connections we need to schedule the interconnect. 
 * It works on a binding aware SDFG.
 * @todo It is assumed there is only 1 application connection with the same <producer, consumer>
 * 		pair.
 */
public class SDFstateSpaceTraceInterconnectCommunication {
	/**
	 * Returns the messagesSet produced by running the timed graph's state space. slotTableSize is
	 * passed through unchanged.
	 */
	public messagesSet trace(BindingAwareSDFG bindingAwareSDFG,sdf3 archGraph, int slotTableSize){
		// Binding aware graph must be strongly connected.
		 if (new StronglyConnectedGraph(bindingAwareSDFG.getTimedSDFgraph()).isStronglyConnectedGraph() == false) {
			// Only reported; tracing below still runs on a graph that is not strongly connected.
			System.out.println( "Graph is not strongly connected.");
		 } 
		 		
		// Built from both the binding-aware graph and the architecture, so message tracing sees
		// the actor-to-tile binding.
		SDFstateSpaceTraceInterconnectCommunicationTransitionSystem transitionSystem = new SDFstateSpaceTraceInterconnectCommunicationTransitionSystem(bindingAwareSDFG,archGraph);
		// Execute the state space of the timed graph
		return transitionSystem.traceCommunication(slotTableSize);
	}
}
