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
 * Simulates a bound SDF graph under per-tile TDMA arbitration. It appends each started firing to
 * its tile's static-order schedule and reports throughput once a stored state recurs.
 */
public class TDMAschedulerTransitionSystem {
	
	private final int INT_MAX = Integer.MAX_VALUE;
	/**
	 * Same value as INT_MAX. A binding equal to it means the actor sits on no tile.
	 */
	private final int ACTOR_NOT_BOUND = Integer.MAX_VALUE;
	
	BindingAwareSDFG bindingAwareSDFG;
	DefVertex								outputActor;
	int										outputActorRepCnt;
	TDMAschedulerState						currentState;
	TDMAschedulerState						previousState;
	List<TDMAschedulerState>				storedStates;
	SDFactors[]								actorReadyList;
	boolean[]								procIdle;
	
	SDFgraph<DefVertex, SDFedge> 	bingAwareTimedSDFgraph;
	List<DefVertex>					actorsList;
	List<SDFedge>								edgesList;
	
	public class SDFactors
	{
		private List<DefVertex> actorsList;

		public SDFactors()			
		{
		}

		public SDFactors(List<DefVertex> actorsList)
		{
			this.actorsList = actorsList;
		}

		public List<DefVertex> getActorsList() {
			return actorsList;
		}

		public void setActorsList(List<DefVertex> actorsList) {
			this.actorsList = actorsList;
		}
		
		public void clear(){
			actorsList.clear();
		}
		
		public void add(DefVertex actor){
			actorsList.add(actor);
		}
		
		public boolean empty(){
			if(actorsList.size() == 0){
				return true;
			}
			else{
				return false;
			}
		}
	}
	
	/**
	 * Tile schedules are cleared here because startActorFiring only appends to them.
	 */
	TDMAschedulerTransitionSystem(BindingAwareSDFG bg)
	{
		this.bindingAwareSDFG = bg;
		
		bingAwareTimedSDFgraph 	= bg.getTimedSDFgraph();
		actorsList						= bingAwareTimedSDFgraph.getVerticesList();
		edgesList						= bingAwareTimedSDFgraph.getEdgesList();
		storedStates					= new ArrayList<TDMAschedulerState>();
		currentState					= new TDMAschedulerState(bg.nrActors(), bg.nrChannels(), bg.nrTilesInPlatformGraph());
		previousState					= new TDMAschedulerState(bg.nrActors(), bg.nrChannels(), bg.nrTilesInPlatformGraph());
		
		initOutputActor();
		initStaticOrderSchedules();
	}
	
	/**
	 * Picks the actor with the smallest repetition-vector entry, and the first one on ties. With
	 * repVec {2,1,1} it picks index 1 and outputActorRepCnt becomes 1. With no actors, outputActor
	 * stays null.
	 */
	public void initOutputActor()
	{
		int min 		= INT_MAX;
		DefVertex actor 	= null;
		SDFTop top = new SDFTop(bingAwareTimedSDFgraph);
		int[] repVec = top.getRepVector();
		
		List<DefVertex> actorsList = bingAwareTimedSDFgraph.getVerticesList();
		for(int i=0; i<actorsList.size(); i++)
		{
			if(repVec[i] < min)
			{
				actor 	= actorsList.get(i);
				min 	= repVec[i];
			}
		}
		outputActor 	  = actor;
		outputActorRepCnt     = repVec[bingAwareTimedSDFgraph.getVertexINdex(outputActor)];
	}
	
	public void initStaticOrderSchedules()
	{
		bindingAwareSDFG.clearAllSchedulesOnTile();
	}
	
	/****************************************************************/
	/* 
	 * Simulate the bounded->bound->static->schedule graph and 
	 * calculate the throughput of it
	 */
	/****************************************************************/
	double execSDFgraph(double[] tileUtilization)
	{
		int  repCnt = 0;
		
		/*
		 * get actor num, channel num, tile number in platform
		 */
		int nrActors = 				bindingAwareSDFG.nrActors();
		int nrChannels = 			bindingAwareSDFG.nrChannels();
		int nrTilesInPlatformGraph = 	bindingAwareSDFG.nrTilesInPlatformGraph();
		
		/*
		 * get actors vector, edge vector
		 */
		List<DefVertex> actorsList = 	bindingAwareSDFG.getActorsList();
		List<SDFedge> 							edgesList 	= 	bingAwareTimedSDFgraph.getEdgesList();
		
		/** Clear history and set the states */
		clearStoredStates();
		
		// every tile starts idle with an empty ready list
		actorReadyList = new SDFactors[nrTilesInPlatformGraph];
		procIdle = new boolean[nrTilesInPlatformGraph];
		for(int tile = 0; tile < nrTilesInPlatformGraph; tile++)
		{
			actorReadyList[tile] = new SDFactors(new ArrayList<DefVertex>());
			procIdle[tile] = true;
		}
		
		// info for current state
		currentState.init(nrActors, nrChannels, nrTilesInPlatformGraph);
		currentState.clear();
		
		// info for pre state 
		previousState.init(nrActors, nrChannels, nrTilesInPlatformGraph);
		previousState.clear();
		
		/*
		 * init the channels of state as chennel delays (for init state)
		 */
		int[] ch = new int[edgesList.size()];
		for(int i = 0; i < edgesList.size(); i++){
			SDFedge edge = edgesList.get(i);
			ch[i] = edge.getDelay();
		}
		currentState.setCh(ch);
		/*
		 * init the local information (for init state)
		 */
		for(int tile = 0; tile<nrTilesInPlatformGraph; tile++)
		{
			currentState.schedulePos[tile]= 0;
			currentState.tdmaPos[tile]=0;
		}
		 double clkStep;
		 /*
		  * Run now
		  */
		do
		{
			/** Part 1 */
			for(int i = 0; i < nrActors; i++)
			{
				
				/*
				 * While the actor is ready to end:
				 * 1 the rep count of the output actor increases
				 * 2 if repCnt == outputActorRepCnt the state is stored; if it equals
				 *   an earlier stored state, the recurrent part is found and the tile
				 *   utilization and throughput are computed from it
				 * 3 otherwise the global clk is reset to 0 and the simulation goes on
				 * 4 the actor firing ends
				 */
				while(actorReadyToEnd(i))
				{
					int outputActorIndex = bingAwareTimedSDFgraph.getVertexINdex(outputActor);
					// Each end of the output actor counts. After outputActorRepCnt ends, one graph
					// iteration is complete and the state is stored.
					if(outputActorIndex == i)
					{
						repCnt++;
						if(repCnt == outputActorRepCnt)
						{
							int result =  storeState(currentState);
							if(result != -1)
							{
								computeTileUtilization(result, tileUtilization);
								
								return computeThroughput(result);
							}
							// Resetting glbClk after storing makes each stored state's glbClk the
							// duration of one iteration.
							currentState.glbClk  = 0;
							
							repCnt = 0;
						}
					}
					
					endActorFiring(i);
				}	
			}
			
			
			/** Bound actors join their tile's ready list once per firing enabled since the last pass */
			for(int i = 0; i < nrActors; i++)
			{
				DefVertex actor	= actorsList.get(i);
				if(bindingAwareSDFG.getBindingOfActorToTile(actor) == ACTOR_NOT_BOUND)
					continue;
				int nrFiringsCurrent = INT_MAX;
				int nrFiringsPrevious = INT_MAX;
				for(int j = 0; j < edgesList.size(); j++)
				{
					SDFedge edge = edgesList.get(j);
					if(bingAwareTimedSDFgraph.getEdgeTarget(edge) == actor)
					{
						nrFiringsCurrent = Math.min(nrFiringsCurrent, currentState.ch[j] / edge.getConsumed());
						nrFiringsPrevious = Math.min(nrFiringsPrevious, previousState.ch[j] / edge.getConsumed());
					}
				}
				for(int k = nrFiringsPrevious; k < nrFiringsCurrent; k++)
				{
					actorReadyList[bindingAwareSDFG.getBindingOfActorToTile(actor)].add(actor);
				}
			}
			
			/** Part 2 */
			for(int i = 0; i < nrActors; i++)
			{
				
				/*
				 * if the actor is ready to fire, then the actor will kick off,
				 * 1 channel will consumer
				 * 2 the time of finish computation will be the current + X 
				 */
				while(actorReadyToFire(i))
				{
					startActorFiring(i);
				}
			}
			
			
			/** Part 3 */
			/** 
			 * When all actors are not ready to start or finish, we need to run 2 main steps
			 * 1 decide how to clock 
			 * 2 update clks  and tdma pos 
			 */
			clkStep = clockStep();
			// INT_MAX means no actor has a pending firing, so nothing can progress.
			if(clkStep == INT_MAX)
			{
				return 0;
			} 
			// Store the state to previous, for the next pass's ready lists
			for(int i = 0; i < nrChannels; i++)
			{
				previousState.ch[i] = currentState.ch[i];
			}
		} while(true);
	}
	
	/****************************************************************/
	/* 
	 * Resets any state that is stored in this class
	 */
	/****************************************************************/
	public void clearStoredStates() 
	{
		storedStates.clear();
	}
	
	/**
	 * True only when the actor has a pending clock whose first entry has run down to zero.
	 */
	public boolean actorReadyToEnd(int actorIndex)
	{
		if (currentState.actClk[actorIndex].empty() == true)
		{
			return false;
		}
		
		if (currentState.actClk[actorIndex].isFirstElementZero() == false)
		{
			return false;
		}
		
		return true;
	}
	
	public StaticOrderSchedule SOS(int tile)
	{
		return bindingAwareSDFG.getSchedule().get(tile); 
	}
	
	public void endActorFiring(int actorIndex)
	{
		List<DefVertex> actorsList		= bingAwareTimedSDFgraph.getVerticesList();
		DefVertex actor = actorsList.get(actorIndex);
		
		List<SDFedge> edgesList			= bingAwareTimedSDFgraph.getEdgesList();
		
		for(int i=0; i<edgesList.size(); i++)
		{
			SDFedge edge	= edgesList.get(i);
			
			if ( bingAwareTimedSDFgraph.getEdgeSource(edge) == actor)
			{
				PRODUCE(i, edge.getProduced());
			}
		}
		
		/*
		 * Make clock 0
		 * change tile as not busy
		 */
		currentState.actClk[actorIndex].clear();
		
		int tile; 
		// Only bound actors free a tile. Unbound firings never touch procIdle.
		if (bindingAwareSDFG.getBindingOfActorToTile(actorIndex) != ACTOR_NOT_BOUND)
		{
			tile = bindingAwareSDFG.getBindingOfActorToTile(actorIndex);
			procIdle[tile] = true;
		}
	}
	
	public void PRODUCE(int channel, int amount)
	{
		/*
		 * Add tokens to the channel
		 */
		currentState.ch[channel] = currentState.ch[channel] + amount;
	}
	
	/**
	 * A bound actor needs an idle tile and must head that tile's ready list. Every incoming edge,
	 * self-loops included, needs at least its consumption rate in tokens.
	 */
	public boolean actorReadyToFire(int actorIndex)
	{
		DefVertex actor	= actorsList.get(actorIndex);
		
		int tile; 
		if (bindingAwareSDFG.getBindingOfActorToTile(actorIndex) != ACTOR_NOT_BOUND)
		{
			tile = bindingAwareSDFG.getBindingOfActorToTile(actorIndex);
			
			if (procIdle[tile] == false)
			{
				return false;
			}
			
			if(actorReadyList[tile].empty() == true || actorReadyList[tile].getActorsList().get(0) != actor)
			{
				return false;
			}
		}
		
		for(int i=0; i<edgesList.size(); i++)
		{
			SDFedge edge = edgesList.get(i);
			
			if(bingAwareTimedSDFgraph.getEdgeTarget(edge) != actor)
				continue;
			
			if(CH_TOKENS(i, edge.getConsumed()) == false)
			{
				/*
				 * There is not enough tokens on the gauged edge
				 */
				return false;
			}
		}
		return true;
	}
	
	public boolean CH_TOKENS(int channel, int amount)
	{
		if(currentState.ch[channel] >= amount)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Completion time accounts for the TDMA wheel. The reserved slice occupies the last
	 * getTDMAsliceOnTile positions of the wheel.
	 */
	public void startActorFiring(int actorIndex)
	{
		DefVertex actor = actorsList.get(actorIndex);
		
		for(int i=0; i<edgesList.size(); i++)
		{
			SDFedge edge = edgesList.get(i);
			
			if(bingAwareTimedSDFgraph.getEdgeTarget(edge) == actor)
			{
				CONSUME(i, edge.getConsumed());
			}
		}
		
		/*
		 * Determine the completion time of the new started actor firing. Therefore we
		 * need to check if the the actor is dealed on tile and if yes, which time has to consider the TDMA wheel
		 */
		int completionTime;
		int execTime = actor.getExTime();
		
		if(bindingAwareSDFG.getBindingOfActorToTile(actorIndex) == ACTOR_NOT_BOUND)
		{
			/*
			 * Actor is dealed on no tile, just execute the actor with its execution time (no waiting cycles)
			 */
			completionTime = execTime;
		}	
		else
		{
			/**
			 * Actor is dealed on tile (tile binding computed)
			 */
			int tile = bindingAwareSDFG.getBindingOfActorToTile(actorIndex);
			
			// Before the slice, e.g. size 10, slice 4, tdmaPos 2, exec 6: the wait to the slice is
			// 10-4-2=4, there is ceil(6/4)-1=1 extra rotation, the wait is 6*1=6, and completion
			// is 4+6+6=16.
			if(currentState.tdmaPos[tile] < bindingAwareSDFG.getTDMAsizeOnTile(tile)-bindingAwareSDFG.getTDMAsliceOnTile(tile))
			{
				/*
				 * we are in the non reserved time of the TDMA, so we need to wait first.
				 * first compute the remaining TDMA wheel length in non reserved slice.
				 * Than compute how often we get the complete slice until the job starts
				 * => Using this the waiting time is known
				 */
				int timeTileStartOfSlice = bindingAwareSDFG.getTDMAsizeOnTile(tile) 
											- bindingAwareSDFG.getTDMAsliceOnTile(tile) 
											- currentState.tdmaPos[tile];
				
				int nrOfFullRotationsInNonReservedPart = (NUMBER.getCeil(((double)execTime / bindingAwareSDFG.getTDMAsliceOnTile(tile))) - 1);
				int waitingTime  = (bindingAwareSDFG.getTDMAsizeOnTile(tile)-bindingAwareSDFG.getTDMAsliceOnTile(tile)) * (nrOfFullRotationsInNonReservedPart);
				completionTime 	 = timeTileStartOfSlice + execTime + waitingTime;
			}
			else
			{
				/*
				 * We are in the slice 
				 * compute the weitng time (waiting time now waits only for the non reserved part)
				 * (only waiting time necessary, no leading time)
				 */
				int y = execTime - bindingAwareSDFG.getTDMAsizeOnTile(tile) + currentState.tdmaPos[tile];
				
				int waitingTime;
				if(y < 0)
					waitingTime = 0;
				else
					waitingTime = NUMBER.getCeil((double) y / bindingAwareSDFG.getTDMAsliceOnTile(tile))
						* (bindingAwareSDFG.getTDMAsizeOnTile(tile) - bindingAwareSDFG.getTDMAsliceOnTile(tile));
				
				completionTime	 = execTime + waitingTime; 
			}
			
			// The tile turns busy, its ready list is emptied, and schedulePos points at the entry
			// just appended.
			procIdle[tile] = false;
			
			actorReadyList[tile].clear();
			
			bindingAwareSDFG.getScheduleOnTile(tile).add(actor);
			
			currentState.schedulePos[tile] = bindingAwareSDFG.getScheduleOnTile(tile).size()-1;
		}
		currentState.actClk[actorIndex].add(completionTime);	
	}
	
	/****************************************************************
	* CONSUME
	* 
	* Remove tokens from the given channel
	* 
	*/
	public void CONSUME(int channel, int amount)
	{	
		currentState.ch[channel] = currentState.ch[channel] - amount;
	}
	
	/**
	 * The step is the smallest head clock among actors with a pending firing. It returns 0 without
	 * advancing when a firing has no time left, and INT_MAX when none is pending.
	 */
	public int clockStep()
	{
		// find out the min clk most close to 0
		int step = INT_MAX; 
		for(int actorIndex = 0; actorIndex < bindingAwareSDFG.nrActors(); actorIndex++)
		{
			if (currentState.actClk[actorIndex].empty() == false)
			{
				int actClk = currentState.actClk[actorIndex].getIntegerViaIndex(0);

				if(step > actClk)
				{
					step = actClk;
				}
			}
		}
		
		if (step == 0)
		{
			return 0;
		}
		
		if (step ==INT_MAX)
		{
			return INT_MAX;
		}
		// actor Clk
		for(int actorIndex = 0; actorIndex < bindingAwareSDFG.nrActors(); actorIndex++)
		{
			IntegerList actorClockList = currentState.getActorCLockViaIndex(actorIndex);
			for(int i = 0; i < actorClockList.getSize(); i++)
			{
				int actFiringTime = actorClockList.getIntValueViaIndex(i);
				actorClockList.setIntegerViaIndex(i, actFiringTime - step);
			}
		}
		
		for(int tile = 0; tile < bindingAwareSDFG.nrTilesInPlatformGraph(); tile++)
		{
			// The wheel position wraps, e.g. size 10, pos 8, step 5 gives 3.
			currentState.tdmaPos[tile] = (currentState.tdmaPos[tile] + step) % bindingAwareSDFG.getTDMAsizeOnTile(tile);
		}
		currentState.glbClk = currentState.glbClk + step;
		return step;
	}
	
	/****************************************************************/
	/* 
	 * Store a state in the stored state list
	 * At first, we find out if the state can be find out in the list
	 *  	1. if find, it means that a recurrent transition system is found 
	 *  	  2. if not find, then the state will be stored.
	 */
	/****************************************************************/
	public int storeState(TDMAschedulerState state)
	{
		for(int i = 0; i < storedStates.size(); i++)
		{
			
			if(storedStates.get(i).equal(state) == true){
				return i; //There has been such recurrent state
			}
				
		}
		TDMAschedulerState bufferConstraintStateCopy = new TDMAschedulerState(state);
		storedStates.add(bufferConstraintStateCopy);
		return -1;
	}
	
	/****************************************************************/
	/* 
	 * Compute the throughput from the recurrent part of the stored states
	 */
	/****************************************************************/
	double computeThroughput(int recurrentIndex)
	{
		// the iterations after the recurrent state, the current one included
		int nr_fire=1;
		double time=currentState.glbClk;
		for(int i = recurrentIndex + 1; i < storedStates.size(); i++)
		{
			TDMAschedulerState state =  storedStates.get(i);
			nr_fire++;
			time+=state.glbClk;
		}
		
		return (nr_fire/time);
	}
	
	/**
	 * Busy time per tile is exTime * repetitions * iterations in the period, divided by the period
	 * length. exTime 2, rep 3, 3 iterations over 30 give 18/30 = 0.6.
	 */
	public void computeTileUtilization(int recurrentState, double[] tileUtilization)
	{
		int[] repVec = bindingAwareSDFG.getRepitionVector();
		double nrItersInPeriod = 1.0;
		double lengthOfPeriod  = currentState.glbClk;
		
		for(int tile = 0;tile < tileUtilization.length; tile++ )
		{
			tileUtilization[tile] = 0.0;
		}
		
		for(int i = recurrentState + 1; i<storedStates.size(); i++)
		{
			TDMAschedulerState state = storedStates.get(i);
			nrItersInPeriod++;
			lengthOfPeriod += state.glbClk;
		}
		
		List<DefVertex> actorsList =  bindingAwareSDFG.getActorsList();
		for(int i=0; i<actorsList.size(); i++)
		{
			DefVertex actor = actorsList.get(i);
			int tile = bindingAwareSDFG.getBindingOfActorToTile(actor);
			if (tile != ACTOR_NOT_BOUND){
				tileUtilization[tile] += (actor.getExTime() * repVec[i] * nrItersInPeriod);
			}
		}
		
		for(int tile=0; tile < bindingAwareSDFG.nrTilesInPlatformGraph(); tile++)
		{
			tileUtilization[tile] = tileUtilization[tile] / lengthOfPeriod; 			
		}
	}

}
