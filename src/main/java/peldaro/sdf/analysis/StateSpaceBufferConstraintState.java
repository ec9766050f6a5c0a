/*
 * Extends State with a per-edge channel size array, so a snapshot also carries the buffer
 * capacities it was explored under. Two snapshots are equal only when these capacities match as
 * well as the base fields.
 */
package peldaro.sdf.analysis;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;

public class StateSpaceBufferConstraintState extends State{
	private int [] channelSizeArray;

	public StateSpaceBufferConstraintState() {
		super();
	}

	public StateSpaceBufferConstraintState(SDFgraph<DefVertex, SDFedge> sdfG) {
		super(sdfG);
		// Sizes stay zero when none are given.
		channelSizeArray = new int[sdfG.getEdgeSize()];
	}

	public StateSpaceBufferConstraintState(SDFgraph<DefVertex, SDFedge> sdfG, int [] channelSizeArrayConstructor) {
		super(sdfG);
		channelSizeArray = new int[sdfG.getEdgeSize()];
		// Copies the first getEdgeSize values, so a shorter array throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < channelSizeArray.length; i++) {
			channelSizeArray[i] = channelSizeArrayConstructor[i];
		}
	}
	
	public StateSpaceBufferConstraintState(StateSpaceBufferConstraintState bufferConstraintCopy) {
		super(bufferConstraintCopy);
		channelSizeArray = new int[bufferConstraintCopy.getChannelSizeArray().length];
		for (int i = 0; i < bufferConstraintCopy.getChannelSizeArray().length; i++) {
			channelSizeArray[i] = bufferConstraintCopy.getChannelSizeArray()[i];
		}
	}

	public int[] getChannelSizeArray() {
		return channelSizeArray;
	}

	public void setChannelSizeArray(int[] channelSizeArray) {
		this.channelSizeArray = channelSizeArray;
	}
	
	/**
	 * Overloads State.equal for this type, so a call through a State reference uses the base
	 * version and skips the sizes.
	 */
	public boolean equal (StateSpaceBufferConstraintState bufferConstrainedStateCompare) {
		boolean result = super.equal(bufferConstrainedStateCompare);
		// Sizes are compared even when the base fields differ, and in that case result still makes
		// the method return false.
		if (bufferConstrainedStateCompare.getChannelSizeArray().length == this.channelSizeArray.length) {
			for (int j = 0; j < this.channelSizeArray.length; j++) {
				if (this.channelSizeArray[j] != bufferConstrainedStateCompare.getChannelSizeArray()[j]) {
					return false;
				}
			}
		}else {
			return false;
		}
		return result;
		
	}
}
