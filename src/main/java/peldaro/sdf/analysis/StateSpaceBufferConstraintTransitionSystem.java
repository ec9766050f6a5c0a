/*
 * Simulates self-timed execution of an SDF graph where every channel has a bounded capacity, to
 * find either its throughput or the channels that limit it. currentState tracks tokens and free
 * space per edge, plus a list of remaining firing times per actor. The firing, ending and
 * clockStep methods change that state in place, and previousState keeps a copy from before each
 * end phase. execSDFgraph ends finished firings, starts every enabled firing and advances time,
 * storing a state copy each time the output actor completes its repetition count, until a stored
 * state recurs or nothing runs. Either outcome builds a wait-for graph between actors and flags in
 * dep the edges lying on its cycles.
 */
package peldaro.sdf.analysis;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * This class is an implementation of State Space of SDF graph with both
 * time constraints and channel capacity constraints
 */
public class StateSpaceBufferConstraintTransitionSystem extends TransitionSystem {
	/**
	 * Mutable simulation state that every firing, ending and clock method reads and updates;
	 * execSDFgraph replaces it with a fresh state on each call.
	 */
	private StateSpaceBufferConstraintState currentState;
	/**
	 * Token and free-space arrays copied before the end phase of each step; findCausalDependencies
	 * compares against them to see what an actor had been waiting for.
	 */
	private StateSpaceBufferConstraintState previousState;
	/**
	 * Copies of the state kept in order, one per completed repetition count of the output actor; a
	 * match with an earlier entry marks the start of the periodic phase.
	 */
	private List<StateSpaceBufferConstraintState> storedStates;

	/**
	 * Default constructor
	 * 
	 */
	public StateSpaceBufferConstraintTransitionSystem() {

	}

	/**
	 * Constructor
	 * 
	 * @param SDFgraph
	 *            (SDF graph)
	 */
	public StateSpaceBufferConstraintTransitionSystem(
			SDFgraph<DefVertex, SDFedge> SDFg) {
		super(SDFg);
		sdfG = SDFg;
		// Only this constructor creates the list; clearStoredStates checks for null because the
		// no-argument constructor leaves it unset.
		storedStates = new ArrayList<StateSpaceBufferConstraintState>();
		initOutputActor();
	}

	@Override
	/**
	 * This method check if a given actor is ready to fire
	 * 
	 * @param DefVertex
	 *            (Source Actor)
	 * 
	 * @return boolean (true or false)
	 */
	public boolean actorReadyToFire(DefVertex av) {
		// An actor is enabled only if every input edge holds at least its consumption rate in
		// tokens and every output edge has at least its production rate in free space; one short
		// edge is enough to refuse.
		boolean result = true;
		SDFedge edgeTmp;

		Iterator<SDFedge> ij = sdfG.incomingEdgesOf(av).iterator();
		while (ij.hasNext()) {
			edgeTmp = ij.next();
			if (currentState.getChannelTokenState()[sdfG.getEdgINdex(edgeTmp)] < edgeTmp
					.getConsumed()) {
				result = false;
				break;
			}
		}
		
		Iterator<SDFedge> ji = sdfG.outgoingEdgesOf(av).iterator();
		while(ji.hasNext()){
			edgeTmp=ji.next();
			if (currentState.getChannelSizeArray()[sdfG.getEdgINdex(edgeTmp)] < edgeTmp
					.getProduced()){
				result=false;
				break;
			}
		}
		
		return result;
	}

	@Override
	/**
	 * This method start the firing of a given actor
	 * 
	 * @param DefVertex
	 *            (Source Actor)
	 * @return none
	 */
	void startActorFiring(DefVertex av) {
		SDFedge edgeTmp;
		// Inputs are consumed and output space is reserved when the firing starts, so no other
		// firing can claim the same tokens or slots meanwhile.
		Iterator<SDFedge> ij = sdfG.incomingEdgesOf(av).iterator();
		while (ij.hasNext()) {
			edgeTmp = ij.next();
			currentState.getChannelTokenState()[sdfG.getEdgINdex(edgeTmp)] = currentState
					.getChannelTokenState()[sdfG.getEdgINdex(edgeTmp)]
					- edgeTmp.getConsumed();
		}
		Iterator<SDFedge> ji = sdfG.outgoingEdgesOf(av).iterator();
		while(ji.hasNext()){
			edgeTmp=ji.next();
			currentState.getChannelSizeArray()[sdfG.getEdgINdex(edgeTmp)]=currentState.getChannelSizeArray()[
			                                                                                                 sdfG.getEdgINdex(edgeTmp)]-edgeTmp.getProduced();
		}
		
		// Each running firing is one entry holding its remaining time, appended in start order, so
		// one actor can have several overlapping firings.
		currentState.getActorCLock().get(sdfG.getVertexINdex(av))
				.addNewInteger(new Integer(av.getExTime()));

	}

	@Override
	/**
	 * This method check if a given actor firing is ready to end
	 * 
	 * @param DefVertex
	 *            (Source Actor)
	 * 
	 * @return boolean (true or false)
	 */
	public boolean actorReadyToEnd(DefVertex av) {
		// True if any running firing of the actor has zero time left; an empty list gives false.
		boolean result = false;
		if (currentState.getActorCLock().get(
				sdfG.getVertexINdex(av)).getIntegerList() != null)
			for (int i = 0; i < currentState.getActorCLock().get(
					sdfG.getVertexINdex(av)).getIntegerList().size(); i++) {
				if (currentState.getActorCLock().get(
						sdfG.getVertexINdex(av)).getIntegerList().get(i)
						.intValue() == 0)
					result = true;
			}
		return result;
	}

	@Override
	/**
	 * This method end the firing of a given actor
	 * 
	 * @param DefVertex
	 *            (Source Actor)
	 * 
	 * @return none
	 */
	public void endActorFiring(DefVertex av) {
		SDFedge edgeTmp;
		

		// Output tokens become visible only when the firing ends, and the slots of the consumed
		// input tokens are given back to their channels at the same moment.
		Iterator<SDFedge> ij = sdfG.outgoingEdgesOf(av).iterator();
		while (ij.hasNext()) {
			edgeTmp = ij.next();
			currentState.getChannelTokenState()[sdfG.getEdgINdex(edgeTmp)] = currentState
					.getChannelTokenState()[sdfG.getEdgINdex(edgeTmp)]
					+ edgeTmp.getProduced();
		}
		
		Iterator<SDFedge> ji = sdfG.incomingEdgesOf(av).iterator();
		while(ji.hasNext()){
			edgeTmp=ji.next();
			currentState.getChannelSizeArray()[sdfG.getEdgINdex(edgeTmp)]=currentState.getChannelSizeArray()[
			                                                                                                 sdfG.getEdgINdex(edgeTmp)]+edgeTmp.getConsumed();
		}
		// With a fixed execution time per actor, the head entry is the earliest started and so the
		// first to reach zero.
		currentState.getActorCLock().get(sdfG.getVertexINdex(av))
				.getIntegerList().remove(0);

	}

	@Override
	/**
	 * 
	 * This method find the next clock tick and increases the clock
	 * 
	 * @return int (the clock step taken)
	 * */
	public int clockStep() {
		// The step is the smallest remaining time among the head entries of all actors. Example:
		// heads 3 and 5 give a step of 3, leaving 0 and 2 and adding 3 to the global clock.
		int result = Integer.MAX_VALUE;

		// find the smallest remaining firing time
		for (int i = 0; i < currentState.getActorCLock().size(); i++) {
			if (!currentState.getActorCLock().get(i)
					.getIntegerList().isEmpty()) {
				int actClk = currentState
						.getActorCLock().get(i).getIntegerList().get(0);
				if (result > actClk) {
					result = actClk;
				}
			}
		}

		// A zero step means a firing is already due, so time does not advance; MAX_VALUE means no
		// actor is running, which execSDFgraph treats as deadlock.
		if (result == 0) {
			return result;
		} else if (result == Integer.MAX_VALUE) {
			return result;
		}
		// subtract
		for (int k = 0; k < currentState.getActorCLock().size(); k++) {
			for (int m = 0; m < currentState.getActorCLock()
					.get(k).getIntegerList().size(); m++) {
				currentState.getActorCLock().get(k)
						.getIntegerList().set(
								m,
								new Integer(currentState
										.getActorCLock().get(k)
										.getIntegerList().get(m).intValue()
										- result));
			}

		}

		currentState.setGlobalCLock(currentState.getGlobalClock() + result);
		return result;
	}

	/**
	 * Returns the index of an equal stored state, or else stores a copy and returns -1; the copy
	 * matters because currentState keeps changing.
	 */
	public int storeState(StateSpaceBufferConstraintState StateConstraint) {
		int result = -1;

		for (int i = 0; i < storedStates.size(); i++) {
			if (storedStates.get(i).equal(StateConstraint)) {
				result = i;
				return result;
			}
		}
		StateSpaceBufferConstraintState bufferConstraintStateCopy = new StateSpaceBufferConstraintState(
				StateConstraint);
		storedStates.add(bufferConstraintStateCopy);
		return result;
	}

	/**
	 * This method compute throughput in the periodic phase
	 * 
	 * @param startIndex
	 * 
	 * @return double
	 */
	public double computeThroughput(int startIndex) {
		// The global clock is reset each time an iteration is recorded, so each stored clock is
		// the length of one iteration. Example: two entries from startIndex with clocks 5 and 7
		// give 2 / 12.
		int nr_fire = 0;
		double time = 0.0;
		for (int i = startIndex; i < storedStates.size(); i++) {
			nr_fire++;
			time = time + storedStates.get(i).getGlobalClock();
		}
		return (nr_fire) / time;
	}

	/**
	 * This method clears all stored states
	 * 
	 * @return none
	 */
	public void clearStoredStates() {
		if (storedStates != null) {
			storedStates.clear();
		}
	}

	/**
	 * sp gives the capacity per edge index and dep receives the flagged edges; returns the
	 * throughput, or 0 on deadlock or when a capacity cannot hold the initial tokens.
	 */
	public double execSDFgraph(int[] sp, boolean[] dep) {
		int clkStep;
		int repCnt = 0;

		// clear all the stored states
		clearStoredStates();

		currentState = new StateSpaceBufferConstraintState(sdfG);

		// previous state definition
		previousState = new StateSpaceBufferConstraintState(sdfG);

		// set up initial states from the given distribution sets
		Iterator<SDFedge> setInitialState = sdfG.getEdge().iterator();
		while (setInitialState.hasNext()) {
			SDFedge edgeTmp = setInitialState.next();
			// Such an edge alone is flagged before returning; the other dep entries stay as passed
			// in.
			if (sp[sdfG.getEdgINdex(edgeTmp)] < edgeTmp.getDelay()) {
				dep[sdfG.getEdgINdex(edgeTmp)] = true;
				return 0;
			} else {
				// Free space is capacity minus initial tokens. Example: capacity 4 with 1 delay
				// token leaves 3 free slots.
				currentState.getChannelTokenState()[sdfG.getEdgINdex(edgeTmp)] = edgeTmp
						.getDelay();
				currentState.getChannelSizeArray()[sdfG.getEdgINdex(edgeTmp)] = sp[sdfG
						.getEdgINdex(edgeTmp)] - edgeTmp.getDelay();

			}
		}
		do {
			for (int i = 0; i < currentState.getChannelTokenState().length; i++) {
				previousState.getChannelTokenState()[i] = currentState
						.getChannelTokenState()[i];
				previousState.getChannelSizeArray()[i] = currentState
						.getChannelSizeArray()[i];
			}
			Iterator<DefVertex> eda = sdfG.getVertex().iterator();
			while (eda.hasNext()) {
				DefVertex vertexTmp = eda.next();

				// All finished firings end before any new one starts, so the tokens and space they
				// release are usable in the same step's firing phase.
				while (actorReadyToEnd(vertexTmp)) {
					if (outputActor == sdfG.getVertexINdex(vertexTmp)) {
						repCnt++;

						if (repCnt == outputActorRepCnt) {

							// This check runs before endActorFiring, so the stored state still has
							// the counted firing pending; analyzePeriodicPhase relies on that.
							if (storeState(currentState) != -1) {
								// The period is found!
								analyzePeriodicPhase(dep);
								// The second storeState call finds the same state and returns its
								// index, the start of the cycle, without adding anything.
								return computeThroughput(storeState(currentState));
							} else {
								currentState.setGlobalCLock(0);
								repCnt = 0;
							}

						}
					}
					endActorFiring(vertexTmp);

				}

			}
			Iterator<DefVertex> sda = sdfG.getVertex().iterator();
			while (sda.hasNext()) {
				DefVertex vertexTmp1 = sda.next();
				// An actor keeps starting while it is enabled, so auto-concurrent firings are
				// limited only by tokens and free space.
				while (actorReadyToFire(vertexTmp1)) {
					startActorFiring(vertexTmp1);
				}
			}
			// The loop ends only when nothing is running after the firing phase, so nothing can
			// ever become enabled again.
			clkStep = clockStep();
		} while (clkStep!=Integer.MAX_VALUE);
		
		/*
		 * Deadlock is found here
		 */
		analyzeDeadlock(dep);
		return 0.0;
	}

	/**
	 * Called just before vertex fires: an input short of tokens in previousState adds a wait edge
	 * from its target to its source, and an output short of space adds one from source to target.
	 */
	public void findCausalDependencies(DefVertex vertex,
			boolean[][] abstractDepGraph) {
		SDFedge incompingTmpEdge = new SDFedge();
		SDFedge outgoingTmpEdge = new SDFedge();
		Iterator<SDFedge> iteratorIn = sdfG.incomingEdgesOf(vertex)
				.iterator();
		while (iteratorIn.hasNext()) {
			incompingTmpEdge = iteratorIn.next();
			if (previousState.getChannelTokenState()[sdfG
					.getEdgINdex(incompingTmpEdge)] < incompingTmpEdge
					.getConsumed()) {
				abstractDepGraph[sdfG.getVertexINdex(sdfG
						.getEdgeTarget(incompingTmpEdge))][sdfG
						.getVertexINdex(sdfG.getEdgeSource(incompingTmpEdge))] = true;
			}
		}

		Iterator<SDFedge> iteratorOut = sdfG.outgoingEdgesOf(vertex)
				.iterator();
		while (iteratorOut.hasNext()) {
			outgoingTmpEdge = iteratorOut.next();
			if (previousState.getChannelSizeArray()[sdfG
					.getEdgINdex(outgoingTmpEdge)] < outgoingTmpEdge
					.getProduced()) {
				abstractDepGraph[sdfG.getVertexINdex(sdfG
						.getEdgeSource(outgoingTmpEdge))][sdfG
						.getVertexINdex(sdfG.getEdgeTarget(outgoingTmpEdge))] = true;
			}
		}
	}

	/* for finding storage dependencies */
	public void dfsVisitDependencies(int vertexIndex, int[] color,
			int[] forestResult, boolean[][] abstractDepGraph, boolean[] dep) {
		// Colour 1 marks vertices on the current search path; reaching one again closes a cycle.
		color[vertexIndex] = 1; /* gray */
		for (int i = 0; i < sdfG.getVertexSize(); i++) {
			if (abstractDepGraph[vertexIndex][i]) {
				if (color[i] == 1) { /* gray */
					// Walks parent links back from vertexIndex to i, flagging each SDF edge from j
					// to k. Example: path 0, 1, 2 plus a dependency from 2 to 0 flags edges 2 to
					// 0, 1 to 2 and 0 to 1, then stops when k is 0.
					int j = vertexIndex;
					int k = i;
					do {
						Iterator<SDFedge> iteratorEdge = sdfG.getEdge()
								.iterator();
						while (iteratorEdge.hasNext()) {
							SDFedge edgeTmp = iteratorEdge.next();
							if ((sdfG.getVertexINdex(sdfG.getEdgeTarget(edgeTmp)) == k)
									&& (sdfG.getVertexINdex(sdfG
											.getEdgeSource(edgeTmp)) == j)) {
								dep[sdfG.getEdgINdex(edgeTmp)] = true;
							}
						}
						k = j;
						j = forestResult[k];
					} while (k != i);
				} else {
					forestResult[i] = vertexIndex;
					dfsVisitDependencies(i, color, forestResult,
							abstractDepGraph, dep);
				}
			}
		}
		// Clearing the vertex's row and column and resetting its colour stops any later search
		// from reaching it again.
		for (int i = 0; i < sdfG.getVertexSize(); i++) {
			abstractDepGraph[i][vertexIndex] = false;
			abstractDepGraph[vertexIndex][i] = false;
		}
		color[vertexIndex] = 0;
	}

	public void findStorageDependencies(boolean[][] abstractDepGraph,
			boolean[] dep) {
		// Every vertex becomes a search root in turn, with itself as parent; dep is cleared first,
		// so only edges on cycles found here stay set.
		int[] color = new int[sdfG.getVertexSize()];
		int[] forestResult = new int[sdfG.getVertexSize()];
		for (int i = 0; i < sdfG.getVertexSize(); i++) {
			color[i] = 0;
		}
		for (int i = 0; i < sdfG.getEdgeSize(); i++) {
			dep[i] = false;
		}
		for (int i = 0; i < sdfG.getVertexSize(); i++) {
			forestResult[i] = i;
			dfsVisitDependencies(i, color, forestResult, abstractDepGraph, dep);
		}
	}

	/**
	 * On the deadlocked state, a channel short of tokens makes its consumer wait on its producer,
	 * and one short of space makes its producer wait on its consumer.
	 */
	public void analyzeDeadlock(boolean[] dep) {
		int i, j;
		boolean[][] abstractDepGraph = new boolean[sdfG.getVertexSize()][];
		DefVertex srcActor, dstActor;
		SDFedge edgeTmp;
		for (i = 0; i < sdfG.getVertexSize(); i++) {
			abstractDepGraph[i] = new boolean[sdfG.getVertexSize()];
			for (j = 0; j < sdfG.getVertexSize(); j++) {
				abstractDepGraph[i][j] = false;
			}
		}
		Iterator<SDFedge> iVertex = sdfG.getEdge().iterator();
		while (iVertex.hasNext()) {
			edgeTmp = iVertex.next();
			srcActor = sdfG.getEdgeSource(edgeTmp);
			dstActor = sdfG.getEdgeTarget(edgeTmp);
			if (currentState.getChannelTokenState()[sdfG.getEdgINdex(edgeTmp)] < edgeTmp
					.getConsumed()) {
				abstractDepGraph[sdfG.getVertexINdex(dstActor)][sdfG
						.getVertexINdex(srcActor)] = true;
			}
			if (currentState.getChannelSizeArray()[sdfG.getEdgINdex(edgeTmp)] < edgeTmp
					.getProduced()) {
				abstractDepGraph[sdfG.getVertexINdex(srcActor)][sdfG
						.getVertexINdex(dstActor)] = true;
			}

		}
		findStorageDependencies(abstractDepGraph, dep);
	}

	public void analyzePeriodicPhase(boolean[] dep) {
		int i, j;
		// Starts at -1 because the state was captured before the counted output firing ended;
		// ending it below brings the count to 0.
		int repCnt = -1;
		DefVertex vertexTmp;
		StateSpaceBufferConstraintState periodicState = new StateSpaceBufferConstraintState(
				currentState);
		boolean[][] abstractDepGraph = new boolean[sdfG.getVertexSize()][];
		for (i = 0; i < sdfG.getVertexSize(); i++) {
			abstractDepGraph[i] = new boolean[sdfG.getVertexSize()];
			for (j = 0; j < sdfG.getVertexSize(); j++) {
				abstractDepGraph[i][j] = false;
			}
		}
		currentState.setGlobalCLock(0);


		Iterator<DefVertex> iterateActor = sdfG.getVertex().iterator();
		while (iterateActor.hasNext()) {
			vertexTmp = iterateActor.next();
			while (actorReadyToEnd(vertexTmp)) {
				if (sdfG.getVertexINdex(vertexTmp) == outputActor) {
					repCnt++;
					if (repCnt == outputActorRepCnt) {
						// assigning period length
						currentState.setGlobalCLock(0);
						repCnt = 0;
					}
				}
				endActorFiring(vertexTmp);

			}
		}

		// Same step order as execSDFgraph, but causal edges are recorded before each firing
		// starts.
		while (true) {
			Iterator<DefVertex> eb = sdfG.getVertex().iterator();
			while (eb.hasNext()) {
				vertexTmp = eb.next();

				while (actorReadyToFire(vertexTmp)) {
					findCausalDependencies(vertexTmp, abstractDepGraph);
					startActorFiring(vertexTmp);
				}
			}

			clockStep();
			for (i = 0; i < sdfG.getEdgeSize(); i++) {
				previousState.getChannelTokenState()[i] = currentState
						.getChannelTokenState()[i];
				previousState.getChannelSizeArray()[i] = currentState
						.getChannelSizeArray()[i];
			}
			Iterator<DefVertex> iterateVertex = sdfG.getVertex().iterator();
			while (iterateVertex.hasNext()) {
				vertexTmp = iterateVertex.next();
				while (actorReadyToEnd(vertexTmp)) {
					if (sdfG.getVertexINdex(vertexTmp) == outputActor) {
						repCnt++;
						if (repCnt == outputActorRepCnt) {
							// Equality at the same counting point means exactly one period has
							// been replayed, so the wait-for graph covers that whole period.
							if (currentState.equal(periodicState)) {
								findStorageDependencies(abstractDepGraph, dep);
								return;
							} else {
								currentState.setGlobalCLock(0);
								repCnt = 0;
							}
						}
					}
					endActorFiring(vertexTmp);

				}
			}

		}

	}


}
