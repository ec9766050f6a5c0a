/*
 * Estimates SDF graph throughput by simulating self-timed execution until a recorded state
 * repeats. currentState holds per-edge token counts, per-actor lists of remaining firing times and
 * a global clock; each round of execSDFgraph ends due firings, starts every enabled one, then
 * advances the clock. Each time the output actor completes its repetition count the state is
 * recorded, and the first repeat closes the cycle that computeThroughput measures.
 * analyzeMaxThroughput falls back to simulating each strongly connected component and keeping the
 * lowest scaled result.
 */
package peldaro.sdf.analysis;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTop;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TransitionSystem {
	protected SDFgraph<DefVertex, SDFedge> sdfG;
	protected int outputActor;
	protected int outputActorRepCnt;
	protected State currentState;
	protected State previousState;
	protected List<State> storedStates;
	
	
	
public TransitionSystem() {
	}
	public TransitionSystem(SDFgraph<DefVertex, SDFedge> sdfG) {
		this.sdfG=sdfG;
		storedStates=new ArrayList<State>();
		initOutputActor();
	}
	/**
	 * Picks the first index with the smallest repetition count, e.g. {2,1,1} gives 1; its
	 * completions mark one graph iteration in execSDFgraph.
	 */
	public void initOutputActor() {
		SDFTop sdfTop = new SDFTop(sdfG);
		List<DefVertex> vertexList = new ArrayList<DefVertex>(sdfG.getVertex());
		int actorIndex = 0;
		int[] repetitionVector = sdfTop.getRepVector();
		int min = repetitionVector[0];
		for (int i = 0; i < vertexList.size(); i++) {
			if (repetitionVector[i] < min) {
				actorIndex = i;
				min = repetitionVector[i];
			}
		}
		this.outputActor = actorIndex;
		this.outputActorRepCnt = repetitionVector[actorIndex];
	}
	public boolean actorReadyToFire(DefVertex vertex) {
        boolean result=true;
		Iterator<SDFedge> iterator = sdfG.incomingEdgesOf(vertex).iterator();
        while (iterator.hasNext())
        {
			SDFedge edgeTmp = iterator.next();
			if (currentState.getChannelTokenState()[sdfG.getEdgINdex(edgeTmp)] < edgeTmp.getConsumed()) {
                result=false;
				break;
			}
		}
        return result;

	}
	/**
	 * Tokens are taken at the start; appending another time lets several firings of one actor
	 * overlap.
	 */
	void startActorFiring(DefVertex vertex) {
		Iterator<SDFedge> iterator = sdfG.incomingEdgesOf(vertex).iterator();
        while (iterator.hasNext())
        {
            SDFedge edgeTmp = iterator.next();
			currentState.getChannelTokenState()[sdfG.getEdgINdex(edgeTmp)] = currentState
					.getChannelTokenState()[sdfG.getEdgINdex(edgeTmp)] - edgeTmp.getConsumed();

		}
		currentState.getActorCLock().get(sdfG.getVertexINdex(vertex))
				.addNewInteger(new Integer(vertex.getExTime()));

	}
	public boolean actorReadyToEnd(DefVertex vertex) {
		boolean result = false;		
		if (currentState.getActorCLock().get(sdfG.getVertexINdex(vertex)).getIntegerList()!=null) {
			for (int i = 0; i<currentState.getActorCLock().get(sdfG.getVertexINdex(vertex)).getIntegerList().size(); i++) {
				if (currentState.getActorCLock().get(sdfG.getVertexINdex(vertex)).getIntegerList().get(i)
						.intValue() == 0) {
					result = true;
				}
			}
            return result;
		}

        return result;

	}
	
	/**
	 * Output tokens appear only at the end. The head is removed because entries are appended in
	 * start order and all shrink by the same step, so for a fixed execution time the head reaches
	 * zero first.
	 */
	public void endActorFiring(DefVertex vertex) {
		Iterator<SDFedge> iterator = sdfG.outgoingEdgesOf(vertex).iterator();
            while (iterator.hasNext())
            {
                SDFedge edgeTmp = iterator.next();
				currentState.getChannelTokenState()[sdfG.getEdgINdex(edgeTmp)] = currentState
						.getChannelTokenState()[sdfG.getEdgINdex(edgeTmp)] + edgeTmp.getProduced();
			}
		currentState.getActorCLock().get(sdfG.getVertexINdex(vertex)).getIntegerList().remove(0);
	}
	
	/**
	 * E.g. heads 3 and 5 become 0 and 2, and the global clock gains 3. Returns 0 unchanged when a
	 * firing is already due, and Integer.MAX_VALUE when nothing is running.
	 */
	public int clockStep() {
		int result = Integer.MAX_VALUE;
		for (int i = 0; i < currentState.getActorCLock().size(); i++) {
			if (currentState.getActorCLock().get(i).getIntegerList().isEmpty()==false) {
				int actClk = currentState.getActorCLock().get(i).getIntegerList().get(0);
				if (result > actClk) {
					result = actClk;
				}
			}			
		}

		if (result == 0) {
			return result;
		} else if (result == Integer.MAX_VALUE) {
			return result;
		}else {
			for (int k = 0; k < currentState.getActorCLock().size(); k++) {
				for (int m = 0; m < currentState.getActorCLock().get(k).getIntegerList().size(); m++) {
					currentState.getActorCLock().get(k).getIntegerList().set(m,
							new Integer(currentState.getActorCLock().get(k).getIntegerList().get(m).intValue() - result));
				}
			}

			currentState.setGlobalCLock(currentState.getGlobalClock() + result);
			return result;
		}

	}
	public int storeState(State state) {
		for(int i=0;i<storedStates.size();i++) {
			if(storedStates.get(i).equal(state)) {
				return i;
			}
		}
		
		State stateCopy=new State(state);
		storedStates.add(stateCopy);
		return -1;
	}
	
	/**
	 * Each stored state carries the time since the previous one, so the states from startIndex
	 * form the cycle; clocks 4 and 6 give 2/10 = 0.2 iterations per time unit.
	 */
	public double computeThroughput(int startIndex) {
		int fireNumber=0;
		double time=0.0;
		for(int i=startIndex;i<storedStates.size();i++) {
			fireNumber++;
			time=time+storedStates.get(i).getGlobalClock();
		}
		
		return fireNumber/time;
	}
	public void clearStoredStates() {
		if(storedStates!=null) {
			storedStates.clear();
		}
	}
	public double execSDFgraph() {
		int  repCnt=0;
		clearStoredStates();		
		currentState=new State(sdfG);		
		previousState=new State(sdfG);
		while (true) {
			for(int i=0;i<currentState.getChannelTokenState().length;i++) {
				previousState.getChannelTokenState()[i]=currentState.getChannelTokenState()[i];
			}
			
		Iterator<DefVertex> iterator = sdfG.getVertex().iterator();
        while (iterator.hasNext())

        {
            DefVertex vertex = iterator.next();

			// Ending precedes starting so tokens produced now can enable firings at the same
			// instant.
			while(actorReadyToEnd(vertex)) {
				if(this.outputActor==sdfG.getVertexINdex(vertex)) {
					repCnt++;
                    if (this.outputActorRepCnt!=repCnt) {
					} else
					{
                        if (storeState(currentState)==-1) {
						} else

						{
                            // The second storeState call only looks up the index already found.
                            return computeThroughput(storeState(currentState));
						}

                        // Reset after storing, so each stored clock covers one iteration only.
                        currentState.setGlobalCLock( 0);
						repCnt=0;
					}
				}
				endActorFiring(vertex);				
			}
		}
		
		Iterator<DefVertex> iterator1 = sdfG.getVertex().iterator();
        while (iterator1.hasNext())

        {
            DefVertex vertexTmp = iterator1.next();

			while(actorReadyToFire(vertexTmp)) {
				startActorFiring(vertexTmp);				
			}
		}
		
		int clkStep=clockStep();
		// Integer.MAX_VALUE means nothing is running after the start phase: deadlock, reported as
		// 0.
		if(clkStep!=Integer.MAX_VALUE) {
		}else
		{
		    return 0;
		}
		}
		
	}
	
	public double analyzeMaxThroughput() {
		// Returned unchanged when no component has an edge.
		double thr=Integer.MAX_VALUE;		
		
		SDFTop sdfTmp = new SDFTop(sdfG);
		int[] repVec = sdfTmp.getRepVector();
		
		
		if(new StronglyConnectedGraph(sdfG).isStronglyConnectedGraph()) {
			thr=execSDFgraph();
		}else {
			double thrGc=0.0;
			
			
			StronglyConnectedGraph stronglyConnectedGraphTmp=new StronglyConnectedGraph(sdfG);
			int getAllSubStronglyConnectedGraphSize=stronglyConnectedGraphTmp.getAllSubStronglyConnectedGraph().size();
			for(int i=0;i<getAllSubStronglyConnectedGraphSize;i++) {
				SDFgraph<DefVertex, SDFedge> sdfTmp1 = stronglyConnectedGraphTmp.getAllSubStronglyConnectedGraph().get(i);
				if(sdfTmp1.getEdgeSize() > 0) {
					thrGc   =new TransitionSystem(sdfTmp1).execSDFgraph();
					
					int[] repVecGC = new SDFTop(sdfTmp1).getRepVector();
					List<DefVertex> vertexList = new ArrayList<DefVertex>(sdfTmp1.getVertex());
					// Rescales from the component's iteration to the graph's: times the first
					// vertex's count in the component, over its count in the full graph; 0.5 with
					// counts 1 and 2 gives 0.25.
					thrGc=thrGc*repVecGC[0]/repVec[sdfG.getVertexINdex(vertexList.get(0))];
				}
				
				// A component without edges sets no bound.
				if (sdfTmp1.getEdgeSize() > 0 && thrGc<thr){
					thr=thrGc;
				}				
			}
		}
		
		return thr;
		
	}

	
}
