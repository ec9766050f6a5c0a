package peldaro.sdf.resourceallocation.scheduler;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTop;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.sdf.resourceallocation.idfosflow.BindingAwareSDFG;
import peldaro.util.IntegerList;
import peldaro.util.NUMBER;

import java.util.ArrayList;
import java.util.List;

/**
 * Explores the state space of the bound timed SDF graph. Firings on each tile follow that tile's
 * ready list and the TDMA wheel, and each firing is appended to the tile's static order schedule.
 * Exploration stops when a state recurs.
 */
public class SDFstateSpaceListSchedulerTransitionSystem {
	private final int INT_MAX=java.lang.Integer.MAX_VALUE;
	/**
	 * Has the same value as INT_MAX. Binding lookups compare against it to spot an unbound actor,
	 * so no real tile index may equal Integer.MAX_VALUE.
	 */
	private final int ACTOR_NOT_BOUND=java.lang.Integer.MAX_VALUE;
	
	BindingAwareSDFG bindingAwareSDFG;
	DefVertex outputActor;
	int outputActorRepCnt;
	SDFstateSpaceListSchedulerState currentState;
	SDFstateSpaceListSchedulerState previousState;
	List<SDFstateSpaceListSchedulerState> storedStates;
	/**
	 * One ready list per tile, indexed by tile. Only the head entry may start, so the entry order
	 * decides which actor runs next on that tile.
	 */
	SDFactors actorReadyList[];
	/**
	 * Per tile. False from the start of a firing on that tile until endActorFiring for that actor.
	 */
	boolean  procIdle[];

	SDFgraph<DefVertex, SDFedge> bingAwareTimedSDFgraph;
	List<DefVertex> actorsList;
	List<SDFedge> edgesList;
	/* Class SDFactors
	 *
	 * Set of actors that can be scheduled.
	 * */
	public class SDFactors{
		private List<DefVertex> actorsList;
		
		public SDFactors() {
		}
		
		public SDFactors(List<DefVertex> actorsList){
			this.actorsList=actorsList;
		}

		public List<DefVertex> getActorsList() {
			return actorsList;
		}

		public void setActorsList(List<DefVertex> actorsList) {
			this.actorsList = actorsList;
		}
		
		/* void clear(): remove all actors from the SDF actor readyList */
		public void clear() {
			actorsList.clear();
		}
		/* void add(): add actor to the SDF actor readyList */
		public void add(DefVertex actor){
			actorsList.add(actor);
		}

		public boolean empty() {
			if (actorsList.size()==0) 
				return true;
			return false;
		}
	}

	/**
	 * Constructor.
	 * 
	 * \param [in] bg BindingAwareSdfGraph containing timed-homogeneous SDF and architecture
	 */
	SDFstateSpaceListSchedulerTransitionSystem(BindingAwareSDFG bg){
		bindingAwareSDFG=bg;

		bingAwareTimedSDFgraph=bg.getTimedSDFgraph();
		actorsList=bingAwareTimedSDFgraph.getVerticesList();
		edgesList=bingAwareTimedSDFgraph.getEdgesList();
		storedStates=new ArrayList<SDFstateSpaceListSchedulerState>();
		currentState=new SDFstateSpaceListSchedulerState(bg.nrActors(), bg.nrChannels(), bg.nrTilesInPlatformGraph());
		previousState=new SDFstateSpaceListSchedulerState(bg.nrActors(), bg.nrChannels(), bg.nrTilesInPlatformGraph());
		initOutputActor();
		initStaticOrderSchedules();
	}
	/**
	 * Initialize the output actor: the actor with the smallest repetition vector entry.
	 */
	public void initOutputActor() {
		  // Strict < keeps the earliest actor on ties. For a repetition vector {2,1,1}, index 1 is
		  // chosen and outputActorRepCnt is 1. With no vertices, actor stays null.
		  int min=INT_MAX;
		  DefVertex actor=null;
		  
		  SDFTop top=new SDFTop(bingAwareTimedSDFgraph);
		  int []repVec = top.getRepVector();
		  List<DefVertex> actorsList=bingAwareTimedSDFgraph.getVerticesList();
		  for (int i = 0; i < actorsList.size(); i++) {
			if(repVec[i]<min) {
				actor=actorsList.get(i);
				min=repVec[i];
			}
		}
		outputActor=actor;
		outputActorRepCnt=repVec[bingAwareTimedSDFgraph.getVertexINdex(outputActor)]; 
	}
	public void initStaticOrderSchedules() {
		bindingAwareSDFG.clearAllSchedulesOnTile();
	}

	/**
	 * Execute the timed-homogeneous SDF graph for throughput analysis.
	 * 
	 * \returns Computed throughput for the TDMA allocation of the application
	 * \post Throughput computation is aborted and 0 is returned if no clock step can be made.
	 */
	double execSDFgraph() {
		// Counts completed output actor firings. Reaching outputActorRepCnt marks one graph
		// iteration, and only then is the state checked for recurrence.
		int  repCnt=0;
		int nrActors = bindingAwareSDFG.nrActors();
		int nrChannels = bindingAwareSDFG.nrChannels();
		int nrTilesInPlatformGraph = bindingAwareSDFG.nrTilesInPlatformGraph();
		List<DefVertex> actorsList = bindingAwareSDFG.getActorsList();
		List<SDFedge> edgesList = bingAwareTimedSDFgraph.getEdgesList();
		clearStoredStates();
		
		int tilesSize = bindingAwareSDFG.nrTilesInPlatformGraph();
		// Rebuilt on every call, so each run starts with all tiles idle and all ready lists empty.
		actorReadyList = new SDFactors[tilesSize];
		procIdle = new boolean[tilesSize];
		
		for (int tile = 0; tile < tilesSize; tile++) {
			actorReadyList[tile] = new SDFactors(new ArrayList<DefVertex>());
			procIdle[tile] = true;
		}
		currentState.init(nrActors,nrChannels,nrTilesInPlatformGraph);
		currentState.clear();
		// previousState is reset too, so the first ready-list pass compares the initial tokens
		// against it.
		previousState.init(nrActors,nrChannels,nrTilesInPlatformGraph);
		previousState.clear();

		//Initialize channel count
		int[] ch=new int[edgesList.size()];
		// Channel j starts with the delay of edge j. Every ch index in this class follows
		// edgesList order.
		for(int i=0;i<edgesList.size();i++){
			SDFedge edge=edgesList.get(i);
			ch[i]=edge.getDelay();
		}
		currentState.setCh(ch);
		//Initialize scheduler position and TDMA wheel position on all tiles
		for (int tile = 0; tile < nrTilesInPlatformGraph; tile++) {
			currentState.schedulePos[tile] = 0;
			currentState.tdmaPos[tile] = 0;
		}

		// Each pass ends finished firings first, so their tokens and idle tiles are visible to the
		// ready-list pass. It then queues newly enabled firings, starts firings and advances the
		// clock.
		while (true) {
			//inner loop
			for (int i = 0; i < nrActors; i++) {
				while (actorReadyToEnd(i)) {
					int outputActorIndex = bingAwareTimedSDFgraph.getVertexINdex(outputActor);
					// The iteration count is checked before endActorFiring, so the stored state is
					// the one before this firing's tokens are produced.
					if (outputActorIndex == i) {
						repCnt++;
						if (repCnt== outputActorRepCnt) {
							int result = storeState(currentState);
							if (result != -1) {
								SDFstateSpaceListSchedulerState recurrentState = storedStates.get(result);
								//we have found a recurrent state
								for (int tile = 0; tile < nrTilesInPlatformGraph; tile++) {
									if (SOS(tile).size() > 1) {
										SOS(tile).eraseLastScheduleEntry();
										SOS(tile).setStartPeriodicSchedule(recurrentState.schedulePos[tile]);
									} else if (SOS(tile).size() == 1) {
										SOS(tile).setStartPeriodicSchedule(0);
									}
								}
								return computeThroughput(result);
							} else {
								// The clock restarts after each stored state, so each stored
								// glbClk holds the time spent in one iteration.
								currentState.glbClk = 0;
								repCnt = 0;
							}
						}
					}
					endActorFiring(i);
				}
			}
			for (int i = 0; i < nrActors; i++) {
				DefVertex actor = actorsList.get(i);
				//Mark actors as ready
				if (bindingAwareSDFG.getBindingOfActorToTile(actor) != ACTOR_NOT_BOUND) {
					int t = bindingAwareSDFG.getBindingOfActorToTile(actor);
					// Compute number of firings enabled by current channel tokens
					int nrFiringsCurrent = INT_MAX;
					// Compute number of firings enabled by previous channel tokens
					int nrFiringsPrevious = INT_MAX;
					// Enabled firings are the minimum over input channels of tokens divided by the
					// consumption rate, rounded down. Channels holding 5 tokens at rate 2 and 3
					// tokens at rate 1 give min(2,3)=2.
					for (int j = 0; j < edgesList.size(); j++) {
						SDFedge edge=edgesList.get(j);
						if (bingAwareTimedSDFgraph.getEdgeTarget(edge) == actor) {
							int nrCurrent = currentState.ch[j] / edge.getConsumed();
							int nrPrevious = previousState.ch[j] / edge.getConsumed();
							if (nrCurrent < nrFiringsCurrent) {
								nrFiringsCurrent = nrCurrent;
							}
							if (nrPrevious < nrFiringsPrevious) {
								nrFiringsPrevious = nrPrevious;
							}
						}
					}
					// Only firings gained since the previous pass are queued, so earlier firings
					// are not listed twice. Previous 1 and current 3 append 2 entries. An actor
					// with no input edges keeps INT_MAX on both sides and queues nothing.
					int  nrFiringsEnabled;
					if (nrFiringsCurrent <= nrFiringsPrevious) {
						nrFiringsEnabled = 0;
					} else {
						nrFiringsEnabled = nrFiringsCurrent - nrFiringsPrevious;
					}

					for (int k = 0; k < nrFiringsEnabled; k++) {
						actorReadyList[t].add(actor);
					}
				}
			}
			
			for (int i = 0; i < nrActors; i++) {
				// Starting a bound actor makes its tile busy and empties the tile's list, so each
				// tile starts at most one firing per pass.
				while (actorReadyToFire(i)) {
					startActorFiring(i);
				}
			}
			// Integer.MAX_VALUE means no firing is in progress and nothing can ever complete. This
			// is reported as deadlock with throughput 0.
			double clkStep = clockStep();
			if (clkStep == java.lang.Integer.MAX_VALUE) {
				System.out.println("Graph is not deadlock free.");
				return 0;
			}
			//Record number of tokens in current state on all channels
			for (int i = 0; i < bindingAwareSDFG.nrChannels(); i++) {
				previousState.ch[i] = currentState.ch[i];
			}
		}
	}
	public void clearStoredStates() {
		storedStates.clear();
	}
	public boolean actorReadyToEnd(int actorIndex) {
		// Does this actor have any firings active?
		if(currentState.actClk[actorIndex].empty()){
			return false;
		}
		// An actor whose first clock entry is zero is ready to end
		if(!currentState.actClk[actorIndex].isFirstElementZero()){
			return false;
		}
		return true;
	}
	/** Get the staticOrderSchedule for a given tile
	 * @param tile tile identifier
	 * @return the staticOrderSchedule to return
	 */
	public StaticOrderSchedule SOS(int tile) {
		// The schedule list entry at each tile index must be a StaticOrderSchedule, or this cast
		// fails.
		return bindingAwareSDFG.getSchedule().get(tile);
	}

	/** void endActorFiring(int actorIndex): end the firing of an SDF actor in the current SDF graph exploration state.
	 * @param actorIndex
	 * 			Identifier for SDF actor which ends firing.
	 * @post
	 * 			Channel token count of SDF graph state is updated on output channels of the SDF actor.
	 * 			All actor execution clock entries are removed.
	 * 			If the SDF actor is assigned to a tile, the tile is set idle for SDF actor scheduling
	 * */
	public void endActorFiring(int actorIndex) {
		List<DefVertex> actorsList=bingAwareTimedSDFgraph.getVerticesList();
		DefVertex actor = actorsList.get(actorIndex);
		List<SDFedge> edgesList=bingAwareTimedSDFgraph.getEdgesList();
		// End actor firing
		// Update tokens in each output channel
		for (int i = 0; i < edgesList.size(); i++) {
			SDFedge edge=edgesList.get(i);
			// Endpoints are compared by identity, so they must be the same objects as in the
			// vertex list.
			if (bingAwareTimedSDFgraph.getEdgeSource(edge) == actor) {
				PRODUCE(i, edge.getProduced());
			}
		}
		//remove actor execution time clock entries from current SDF exploration state
		currentState.actClk[actorIndex].clear();
		// Set tile idle if actor was scheduled on a tile
		if (bindingAwareSDFG.getBindingOfActorToTile(actorIndex) != ACTOR_NOT_BOUND) {
			int tile = bindingAwareSDFG.getBindingOfActorToTile(actorIndex);
			procIdle[tile] = true;
		}   
	}
	/** PRODUCE(int channel,int amount): update the internal SDF graph 
	 * 											exploration state for channel token count.
	 * @param channel
	 * 			Identifier for channel to update.
	 * @param amount
	 * 			Number of tokens produced.
	 * @post
	 * 			Token count on a channel is increased by the token production count.
	 */
	public void PRODUCE(int channel, int amount) {
		currentState.ch[channel] += amount;
	}
	/**  bool actorReadyToFire(actorIndex) : check if SDF actor is ready to fire in the state space exploration state.
	 * @param actorIndex
	 * 			Identifier for SDF actor under consideration.
	 * @return [bool]<br>
	 * 			returns [boolean] True if the SDF actor can start firing.<br>
	 * 			 returns [boolean] False if no new actor firing can start.
	 */
	public boolean actorReadyToFire(int actorIndex) {
		DefVertex actor=actorsList.get(actorIndex);
	    if (bindingAwareSDFG.getBindingOfActorToTile(actorIndex) != ACTOR_NOT_BOUND) {
	    	int tile=bindingAwareSDFG.getBindingOfActorToTile(actorIndex);
	    	// A bound actor also needs an idle tile and must be the head of that tile's ready
	    	// list, compared by identity.
	    	if (!procIdle[tile] || actorReadyList[tile].empty() || 	    			actorReadyList[tile].getActorsList().get(0) != actor) {
	    		return false;
	    	}
		}
		// check all the channels with incoming edges
		for (int i = 0; i < edgesList.size(); i++) {
			SDFedge edge=edgesList.get(i);
			if(bingAwareTimedSDFgraph.getEdgeTarget(edge)==actor) {
				if(!CH_TOKENS(i, edge.getConsumed())) {
					return false;
				}
			} 
		}
	    return true;
		
	}

	/** bool CH_TOKENS(int channel, int amount): check if token availability criterion holds for an SDF actor in the state space exploration state.
	 * @param channel
	 * 			Identifier for channel to query.
	 * @param amount
	 * 			amount of tokens to check .
	 * @return [bool]<br>
	 * 			returns [boolean] True if the channel criterion holds. <br>
	 * 			returns [boolean] False if channel criterion is not yet satisfied.
	 */
	public boolean CH_TOKENS(int channel, int amount) {
		//channelCondition is true if amount can be consumed
		if (currentState.ch[channel] >= amount) {
			return true;
		}
		return false;
	}
	/**  void startActorFiring(int actorIndex): start the firing of an SDF actor in the current SDF graph exploration state.
	 * @param actorIndex
	 * 			Identifier for SDF actor which starts firing.
	 * @post
	 * 			Channel token count of SDF graph state is updated on input channels of the SDF actor.
	 * 			Actor clock entry is added to state to record firing completion.<br>
	 * \post If the SDF actor is assigned to tile t:<br>
	 *           - processor status is set busy for tile, <br>
	 *           - entries are cleared on tile actor ready list, and <br>
	 *           - the firing is appended to the tile schedule and the scheduling position is updated
	 */
	public void startActorFiring(int actorIndex) {
		DefVertex actor=actorsList.get(actorIndex);
		// Consume all required tokens from each input channel
		for (int i = 0; i < edgesList.size(); i++) {
			SDFedge edge=edgesList.get(i);
			if (bingAwareTimedSDFgraph.getEdgeTarget(edge) == actor) {
				CONSUME(i, edge.getConsumed());
			}  
		}
		int execTime=actor.getExTime();
		int completionTime;
		if (bindingAwareSDFG.getBindingOfActorToTile(actorIndex) == ACTOR_NOT_BOUND) {
			// Actor is not bound to a tile; it completes after its execution time
			completionTime = execTime;
		} else {
			int tile = bindingAwareSDFG.getBindingOfActorToTile(actorIndex);

	        // The wheel has size S and slice L, and the reserved part is positions [S-L, S). From
	        // S=10, L=4, pos=2 with exec 6: the slice starts in 4, ceil(6/4)-1=1 extra gap costs
	        // 6, and completion is 4+6+6=16.
	        if(currentState.tdmaPos[tile] < (bindingAwareSDFG.getTDMAsizeOnTile(tile) - bindingAwareSDFG.getTDMAsliceOnTile(tile))) {
	            /* The TDMA wheel is in the non-reserved part: find the time when the reserved
	             * TDMA time interval on the wheel begins.
	             */
	            int timeTileStartOfSlice = (bindingAwareSDFG.getTDMAsizeOnTile(tile) - bindingAwareSDFG.getTDMAsliceOnTile(tile)) - currentState.tdmaPos[tile];
	            /* Number of additional non-reserved intervals that must be waited for
	             * before all of the execution time fits in reserved intervals.
	             */
	            int nrOfFullRotationsInNonReservedPart
	                    = (NUMBER.getCeil((double) execTime / (double) bindingAwareSDFG.getTDMAsliceOnTile(tile))) - 1;
	            int waitingTime = (bindingAwareSDFG.getTDMAsizeOnTile(tile) - bindingAwareSDFG.getTDMAsliceOnTile(tile))
	                    * nrOfFullRotationsInNonReservedPart;
	            completionTime = timeTileStartOfSlice + execTime + waitingTime;
	        } else {
	            /* The TDMA wheel is in the reserved part: determine whether all of the
	             * execution time fits in the remaining reserved interval, or an idle
	             * waiting time is needed.
	             */
	            int remainingExecTime = execTime - (bindingAwareSDFG.getTDMAsizeOnTile(tile) - currentState.tdmaPos[tile]);
	            int waitingTime;
	            if (remainingExecTime < 0) {
	                /* All the execution time on the tile can be completed in the reserved
	                 * TDMA interval available in the current rotation of the TDMA wheel.
	                 */
	                waitingTime = 0;
	            } else {
	                /* A portion of execution time cannot be completed in the remaining
	                 * slice time of the current rotation, so full rotations of the wheel
	                 * add waiting time for the non-reserved part.
	                 */
	                waitingTime=(int) Math.ceil((double) remainingExecTime / (double) (bindingAwareSDFG.getTDMAsliceOnTile(tile)))
	                        * (bindingAwareSDFG.getTDMAsizeOnTile(tile) - bindingAwareSDFG
	                                .getTDMAsliceOnTile(tile));
	            }
	            completionTime = execTime + waitingTime;
	        }
	      
			// The remaining entries for this tile are dropped. Only firings enabled later are
			// queued again.
			procIdle[tile] = false;
			// Empty actor ready list for @var tile
			actorReadyList[tile].clear();
			// Mark actor is scheduled on its mapped tile
			bindingAwareSDFG.getScheduleOnTile(tile).add(actor);
			// Calculate the next scheduling position on the computing tile
			currentState.schedulePos[tile] = bindingAwareSDFG.getScheduleOnTile(tile).size()-1;

		}
		//Update actor clock entries to track firing completion
		currentState.actClk[actorIndex].add(completionTime);
	}
	/** void CONSUME(int channel, int amount): update the current state for channel token count.
	 * @param channel
	 * 			Identifier for channel to update.
	 * @param amount
	 * 			Number of tokens consumed.
	 * @post Token count on a channel is decreased by the token consumption count.
	 */
	public void CONSUME(int channel, int amount) {
		// Consume tokens
		currentState.ch[channel] = currentState.ch[channel] - amount;
	}
	/** int clockStep(): increment system time by step size set by clock controller.
	 * 
	 * @post
	 * 			Global time clock is incremented.<br>
	 * 			TDMA positions of the tiles are incremented with the same step size to keep cyclical track of TDMA position.<br>
	 * @returns
	 * 			returns minimum advancement of clock.
	 * 			If no clock step can be made due to absence of actor clock entries, system returns INT_MAX
	 * 			 */
	public int clockStep() {
		int step = java.lang.Integer.MAX_VALUE;
		//Determine the smallest step by which global clock can be advanced
		for (int actorIndex = 0; actorIndex < bindingAwareSDFG.nrActors(); actorIndex++) {
			if (!currentState.actClk[actorIndex].empty()) {
				int actClk = currentState.actClk[actorIndex].getIntegerViaIndex(0);
				if (step > actClk) {
					step = actClk;
				}
			}
		}
		// A zero step returns without moving the TDMA positions or the global clock.
		if (step == 0){
			return 0;
		}
		// If no clock step can be made due to absence of actor clock entries, system returns INT_MAX
		if (step == java.lang.Integer.MAX_VALUE) {
			return java.lang.Integer.MAX_VALUE;
		}
		//Update remaining firing durations for actor clocks
		for (int actorIndex = 0; actorIndex < bindingAwareSDFG.nrActors(); actorIndex++) {
			IntegerList actorClockList= currentState.getActorCLockViaIndex(actorIndex);
			for (int i = 0; i < actorClockList.getSize(); i++) {
				int  actFiringTime = actorClockList.getIntValueViaIndex(i);
				actorClockList.setIntegerViaIndex(i, actFiringTime - step);
			}
		}
		// Advance the TDMA time positions of all the tiles by the elapsed time
		for (int tile = 0; tile < bindingAwareSDFG.nrTilesInPlatformGraph(); tile++) {
			// Wraps modulo the wheel size, which must be non-zero. Size 10, pos 8 and step 5 give
			// 3.
			currentState.tdmaPos[tile] = (currentState.tdmaPos[tile] + step) % bindingAwareSDFG.getTDMAsizeOnTile(tile);
		}
		// Advance global clock
		currentState.glbClk += step;   
		return step;
	}
	/* int storeState(SDFstateSpaceListSchedulerState)
	 * @param currentState,
	 * 		current exploration state.
	 * 
	 * @post If the current system state is not recurrent, then a copy of the
	 *       current SDFstateSpaceListSchedulerState is stored and -1 is returned.
	 *       If the current system state is recurrent, the index of the
	 *       recurrent state is returned.
	 */
	public int storeState(SDFstateSpaceListSchedulerState currentState) {
		// Search if any of previously stored state is equivalent to current state 
		for (int i = 0; i < storedStates.size(); i++) {
			// Linear search in which the first equal stored state wins, so the cost grows with the
			// number of stored states.
			if (storedStates.get(i).equal(currentState)) {
				return i;  
			}
		}
		//if there is no recurrent state, then make a copy of current system state before it is changed
		//in the subsequent state transitions  
		SDFstateSpaceListSchedulerState bufferConstraintStateCopy=new SDFstateSpaceListSchedulerState(currentState);
		storedStates.add(bufferConstraintStateCopy);
		return -1;
	}
	/**
	 * Compute the throughput over the stored states from the recurrent state onwards.
	 * 
	 * @param recurrentIndex
	 * 		index of the recurrent state
	 * @return
	 * 		number of iterations in the periodic phase divided by their summed global clock
	 */
	double computeThroughput(int recurrentIndex) {
		// Each stored glbClk is the iteration that led into its state, so the period is the
		// iterations after the recurrent state, the current one included. Iterations of 10, 12
		// and 8 give 3/30 = 0.1.
		int nr_fire = 1;
		double time = currentState.glbClk;
		for (int i = recurrentIndex + 1; i < storedStates.size(); i++) {
			SDFstateSpaceListSchedulerState s = storedStates.get(i);
			nr_fire++;
			time += s.glbClk;
		}
		return nr_fire/time;
	}
}
