/*
 * Holds one snapshot of a timed SDF execution: a list of per-actor IntegerList clocks, a token
 * count per edge and a global clock. The graph constructor builds the initial snapshot, the copy
 * constructor builds a new snapshot from an existing one, and equal compares two snapshots field
 * by field. Setters store the given references as they are.
 */
package peldaro.sdf.analysis;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.util.IntegerList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class State {
	protected List<IntegerList> actorClock;
	protected int[] channelTokenState;
	protected int globalClock;

	/**
	 * Leaves actorClock and channelTokenState null and globalClock at 0.
	 */
	public State() {
		super();
	}
	public State(SDFgraph<DefVertex, SDFedge> sdfG) {
		actorClock = new ArrayList<>();
		channelTokenState = new int[sdfG.getEdgeSize()];
		int j = 0;

		for (int i = 0; i < sdfG.getVertexSize(); i++) {
			IntegerList listTmp = new IntegerList();
			actorClock.add(listTmp);
		}
		// Token counts follow the iteration order of getEdge(), and each starts at its edge's
		// delay.
		for (Iterator<SDFedge> iterator = sdfG.getEdge().iterator(); iterator.hasNext();) {
			SDFedge edge = iterator.next();
			channelTokenState[j] = edge.getDelay();
			j++;
		}

		globalClock = 0;
	}

	public State(State stateCopy) {
		actorClock = new ArrayList<>();
		channelTokenState = new int[stateCopy.getChannelTokenState().length];
		for (int i = 0; i < stateCopy.getActorCLock().size(); i++) {
			actorClock.add(new IntegerList(stateCopy.getActorCLock().get(i)));
		}
		// Token counts are copied element by element into a new array.
		for (int j = 0; j < stateCopy.getChannelTokenState().length; j++) {
			channelTokenState[j] = stateCopy.getChannelTokenState()[j];
		}

		globalClock = stateCopy.getGlobalClock();
	}

	public List<IntegerList> getActorCLock() {
		return actorClock;
	}

	public int[] getChannelTokenState() {
		return channelTokenState;
	}

	public int getGlobalClock() {
		return globalClock;
	}

	public void setActorClock(List<IntegerList> actorCLock) {
		this.actorClock = actorCLock;
	}

	public void setChannelTokenState(int[] channelTokenState) {
		this.channelTokenState = channelTokenState;
	}

	public void setGlobalCLock(int globalCLock) {
		this.globalClock = globalCLock;
	}

	/**
	 * Empties each actor's clock list in place and zeroes the tokens and the clock; the list count
	 * and the array length stay the same.
	 */
	public void clear() {
		for (int i = 0; i < actorClock.size(); i++) {
			actorClock.get(i).getIntegerList().clear();
		}
		for (int j = 0; j < channelTokenState.length; j++) {
			channelTokenState[j] = 0;
		}
		globalClock = 0;
	}
	/**
	 * Returns false on any difference in actor count, clock lists, edge count, tokens or global
	 * clock. Since result never changes, reaching the end means every field matched.
	 */
	public boolean equal(State stateCompare) {
		boolean result = true;
		if (stateCompare.getActorCLock().size() == this.actorClock.size()) {
			for (int i = 0; i < this.actorClock.size(); i++) {
				if (!this.actorClock.get(i).equal(stateCompare.getActorCLock().get(i))) {
					return false;
				}
			}
			if (stateCompare.getChannelTokenState().length == this.channelTokenState.length) {
				for (int j = 0; j < this.channelTokenState.length; j++) {
					if (this.channelTokenState[j] != stateCompare.getChannelTokenState()[j]) {
						return false;
					}
				}
				if (this.globalClock != stateCompare.getGlobalClock()) {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
		return result;
	}
}
