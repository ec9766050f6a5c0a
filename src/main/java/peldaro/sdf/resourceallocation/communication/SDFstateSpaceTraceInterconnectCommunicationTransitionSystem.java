package peldaro.sdf.resourceallocation.communication;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.sdf.fileparser.sdf3.architecture.processor;
import peldaro.sdf.fileparser.sdf3.architecture.sdf3;
import peldaro.sdf.fileparser.sdf3.architecture.tile;
import peldaro.sdf.fileparser.sdf3.message.Switch;
import peldaro.sdf.fileparser.sdf3.message.message;
import peldaro.sdf.fileparser.sdf3.message.messages;
import peldaro.sdf.fileparser.sdf3.message.messagesSet;
import peldaro.sdf.resourceallocation.idfosflow.BindingAwareSDFG;
import peldaro.sdf.resourceallocation.scheduler.StaticOrderSchedule;
import peldaro.util.NUMBER;

import java.util.ArrayList;
import java.util.List;

public class SDFstateSpaceTraceInterconnectCommunicationTransitionSystem {
	
	/**
	 * One token produced on a traced channel. Its times are in tile clock units.
	 */
	public class Token{
		int 	id;
		int 	seqNr;
		int 	channelId;
		int 	prodTime; 
		int		consTime;
		SDFstateSpaceTraceInterconnectCommunicationState state;// for the scheduling point for the production
		boolean inPeriodicPhase;
	}
	
	public class TokensList{
		public List<Token> tokenList;
	}
	
	/**
	 * Same value as INT_MAX. Tile lookups compare against it to detect unbound actors.
	 */
	private final int 			 ACTOR_NOT_BOUND    = Integer.MAX_VALUE;
	private final int			 INT_MAX            = Integer.MAX_VALUE;

	sdf3						 platformGraph;
	List<tile>					 tilesList;
	BindingAwareSDFG			 bindingAwareSDFG;
	SDFgraph<DefVertex,SDFedge>  sdfG;
	private List<SDFedge>   	 channelsList;
	private List<DefVertex>  	 actorsList;
	
	int 						 nrActors;
	int 						 nrChannels;
	int 						 nrTiles;
	
	int 						 outputActor;
	int							 outputActorRepCnt;
	
	SDFstateSpaceTraceInterconnectCommunicationState 					 currentState;
	SDFstateSpaceTraceInterconnectCommunicationState 					 previousState;
	List<SDFstateSpaceTraceInterconnectCommunicationState> 				 storedStates;
	boolean 							 isChannelTraced[];
	boolean 							 foundPeriodicState;
	SDFstateSpaceTraceInterconnectCommunicationState 					 periodicState;

	int 						 srcTileCh[];
	int 						 dstTileCh[];
	int 						 tileClock[];
	int							 tokens;
	int							 firstToken;
	int 						 lastProdTokenCh[];
	int 						 nextConsTokenCh[];
	int 						 firstTokenCh[];
	
	TokensList                   tokensListCh[];

	List<Token>                  allTokensList;
	
	SDFstateSpaceTraceInterconnectCommunicationTransitionSystem(BindingAwareSDFG bg, sdf3 pg) {

		bindingAwareSDFG	= bg;
		actorsList			= bg.getActorsList();
		channelsList		= bg.getChannelsList();
		nrActors			= actorsList.size();
		nrChannels			= channelsList.size();
		sdfG			    = bg.getTimedSDFgraph();
		platformGraph   	= pg;
		tilesList       	= pg.getTiles();
		nrTiles             = tilesList.size();
		
		// The lists and counts above must be set before these calls, which read them.
		checkBindingAwareSDFG();
		initOutputActor();
		initTracing();
	}
	
	// Trace the communication of the bindingAwareSDFG
	messagesSet traceCommunication(int slotTableSize) {
		
		// Explore the transition system of the binding-aware SDFG 
		int lengthPeriodicPhase = execSDFgraph();
		
		// Trace the communication activities 
		messagesSet messagesSetNode = traceConstructMessages(slotTableSize, lengthPeriodicPhase);
		
		return messagesSetNode;
	}
	
	// Trace the communication activities 
	public messagesSet traceConstructMessages(int slotTableSize, int lengthPeriodicPhase) {
		
		// Identify the tokens produced in the build-up phase and the transient phase belonging to the future periods
		traceMarkTokensInPeriodicPhase();
		
		int shiftStartTransPhase = 0;
		int shiftEndTransPhase   = 0;
		
		// Compute the schedule extensions
		int duplicationPeriodicPhase = 0;
		// Filled as start shift, end shift, duplication count, in that order.
		int result[] = new int[3];
		computeScheduleExtensions(lengthPeriodicPhase, slotTableSize, result);
		shiftStartTransPhase = result[0];
		shiftEndTransPhase = result[1];
		duplicationPeriodicPhase = result[2];

		// Generate trace for the transient phase
		messagesSet messagesSetNode = new messagesSet(new ArrayList<Switch>(), new ArrayList<messages>());

		String nmTrans = bindingAwareSDFG.getName() + "_transient";
		messages mgsTransNode = new messages();
		mgsTransNode.setname(nmTrans);
		mgsTransNode.setlistmessage(new ArrayList<message>());
		messagesSetNode.getlistmessages().add(mgsTransNode);
		int lengthTransientPhase = traceMessagesTransient(shiftStartTransPhase,
				                                          shiftEndTransPhase,
				                                          mgsTransNode);
		mgsTransNode.setperiod(new StringBuilder(String.valueOf(lengthTransientPhase)).toString());

		// Generate trace for the periodic phase
		String nmPeriod = bindingAwareSDFG.getName() + "_periodic";
		messages msgPeriodicNode = new messages();
		msgPeriodicNode.setname(nmPeriod);
		msgPeriodicNode.setlistmessage(new ArrayList<message>());
		messagesSetNode.getlistmessages().add(msgPeriodicNode);
		int shiftSwitch = traceMessagesPeriodic(duplicationPeriodicPhase,
				                                lengthPeriodicPhase, 
				                                msgPeriodicNode);
		msgPeriodicNode.setperiod(new StringBuilder(String.valueOf(lengthPeriodicPhase*duplicationPeriodicPhase)).toString());
		
		// Write a trace for the transition from the transient phase to the periodic phase
		String from = nmTrans;
		String to   = nmPeriod;
		int T       = shiftSwitch + shiftEndTransPhase;
		String overlaped = new StringBuilder(String.valueOf(T)).toString();
		Switch switchNode = new Switch(to, overlaped, from);
		messagesSetNode.getlistSwitch().add(switchNode);
		
		return messagesSetNode;
		
	}
	
	// Identify the tokens produced in the build-up phase and the transient phase belonging to the future periods
	public void traceMarkTokensInPeriodicPhase() {
		// The flag is never reset. Every token after the first one whose state equals
		// periodicState is marked periodic, so the result depends on the insertion order of
		// allTokensList.
		boolean periodic = false;
		for(int i=0; i<this.allTokensList.size(); i++) {
			Token t = this.allTokensList.get(i);
			if(t.state.equal(this.periodicState)) {
				periodic = true;
			}
			t.inPeriodicPhase = periodic;
		}
	}
	
	// Compute the schedule extensions
	public void computeScheduleExtensions(int lengthPeriodicPhase, 
			                              int slotTableSize,
			                              int result[]) {
		int lengthTransientPhase = 0;
		for(int i=0; i<channelsList.size() ; i++) {
			if(!isChannelTraced[i]) continue;
			TokensList tokensListTemp = tokensListCh[i];
			List<Token> tokensList = tokensListTemp.tokenList;
			// A traced channel must hold at least one token, otherwise get(0) throws.
			Token t = tokensList.get(0);
			for(int j=0; j<tokensList.size() ; j++) {
				// Assumes the per-channel list is in production order, so the first periodic token
				// ends the transient part.
				if(t.inPeriodicPhase) break;
				// Get the destination tile and the destination actor on the tile
		    	int dstTileIndex     = this.dstTileCh[i];
		    	tile dstTile         = this.tilesList.get(dstTileIndex);
		    	processor p   = dstTile.getprocessor();
		    	int consTime = t.consTime;
			    // Get the difference in the time scale of the TDMA wheel occupied by other applications
		    	consTime = consTime - (p.getWheelSize() - p.getReservedTimeSlice());
			    // The transient phase ends one time unit after the latest adjusted consumption.
			    if(consTime + 1 > lengthTransientPhase)
			    	lengthTransientPhase = consTime + 1;
			    // Process the next token produced to the channel
			    if(j<tokensList.size()-1)
			    	t = tokensList.get(j+1);
			}
		}
		// Find the first token produced in the periodic phase
		Token t = this.allTokensList.get(0);
		int i=0;
		for(; i<this.allTokensList.size(); i++) {
			if(t.inPeriodicPhase) break;
			if(i< this.allTokensList.size()-1)
				t = this.allTokensList.get(i+1);
		}
		int overlap;
		if(i==this.allTokensList.size()) {
			overlap = 0;
		} else if( lengthTransientPhase < t.prodTime) {
			overlap = 0;
		} else {
			overlap = lengthTransientPhase - t.prodTime;
		}
		// Rounds the overlap up to the next multiple of the slot table size. With size 8 and
		// overlap 13, 13 % 8 = 5 gives a shift of 3. An overlap of 16 gives 0, because the outer
		// modulo turns 8 into 0.
		int shiftEndTransPhase = (slotTableSize - overlap % slotTableSize) % slotTableSize;
		// Pads the transient length plus the end shift to a slot table multiple. With size 8,
		// length 21 and end shift 3, the sum is 24, so the start shift is 0.
		int shiftStartTransPhase = (slotTableSize - (lengthTransientPhase + shiftEndTransPhase) % slotTableSize) % slotTableSize;
		// The number of periodic copies needed for their total length to be a multiple of the slot
		// table size. With lengthPeriodicPhase 6 and slotTableSize 8, lcm 24 gives 4 copies. A
		// zero lengthPeriodicPhase divides by zero here.
		int duplicationPeriodicPhase = NUMBER.lcm(lengthPeriodicPhase, slotTableSize) / lengthPeriodicPhase;
		
		result[0] = shiftStartTransPhase;
		result[1] = shiftEndTransPhase;
		result[2] = duplicationPeriodicPhase;
	}
	
	// Generate trace for the transient phase
	int traceMessagesTransient(int shiftStartTransPhase, 
			                    int shiftEndTransPhase,messages    msgTransNode) {
		
		int period	= 0;
		for(int i=0; i<channelsList.size() ; i++) {
			SDFedge ch = channelsList.get(i);
			if(!isChannelTraced[i]) continue;
			// Get the list of tokens related to the communication channel
			TokensList tokensListTemp = tokensListCh[i];
			List<Token> tokensList = tokensListTemp.tokenList;	
			for(int index=0; index<tokensList.size() ; index++) {
				// Stop at the first token of the periodic phase
				Token t = tokensList.get(index);
				if(t.inPeriodicPhase) break;
				// Get the information about the mapping of the connected actors
		    	int srcTileIndex     = this.srcTileCh[i];
		    	int dstTileIndex     = this.dstTileCh[i];
		    	tile srcTile         = this.tilesList.get(srcTileIndex);
		    	tile dstTile         = this.tilesList.get(dstTileIndex);
			    // Get the processor of the destination tile
		    	processor p   = dstTile.getprocessor();
			    // Get the difference in the time scale of the TDMA wheel occupied by other applications
			    t.consTime = t.consTime - (p.getWheelSize() - p.getReservedTimeSlice());
			    // Generate a xml representation of the data to be transmitted
			    String nr = new StringBuilder(String.valueOf(t.id)).toString();
			    String src = srcTile.getname();
			    String dst = dstTile.getname();
			    String channel = ch.getName();
			    String seqNr =new StringBuilder(String.valueOf(t.seqNr)).toString();	
			    String startTime = new StringBuilder(String.valueOf(t.prodTime + shiftStartTransPhase)).toString();
			    String duration = new StringBuilder(String.valueOf(t.consTime - t.prodTime)).toString();
			    String size = new StringBuilder(String.valueOf(ch.getTokenSize())).toString();
			    message mgs = new message(nr, seqNr, dst, size, startTime, duration, src, channel);
			    msgTransNode.getlistmessage().add(mgs);
			    // Update the period
			    if(t.consTime + 1 > period) {
			    	period = t.consTime + 1; 
			    }
			}
		}
		// The reported period includes both shifts, so it stays aligned with the slot table.
		return period + shiftStartTransPhase + shiftEndTransPhase;
	}
	
	// Generate trace for the periodic phase
	public int traceMessagesPeriodic(int duplicationPeriodicPhase,
			                         int lengthPeriodicPhase,
			                         messages     msgPeriodicNode) {
		int endTransient = 0;
		Token t = null;
		int msgId = 0;
		int nrChannels = channelsList.size();
		int seqNrCh[] = new int[nrChannels];
		for(int i=0; i<nrChannels; i++) {
			seqNrCh[i] = 0;
		}
		
		// Find the first token produced in the periodic phase
		boolean flag = true;
		for(int i=0; i<allTokensList.size(); i++) {
			t = allTokensList.get(i);
			if(t.inPeriodicPhase) {
				flag = false;
				break;
			}
		}
		
		// No token belongs to the periodic phase
		if(flag) return 0;
		
		// Set the starting time of the period
		int startPeriod = t.prodTime;
		
		// Extend the generated trace for the periodic phase by iterating over the 
		// time period.
		for(int i=0; i<channelsList.size() ; i++) {
			SDFedge ch = channelsList.get(i);
			if(!isChannelTraced[i]) continue;
			for(int d=0; d<duplicationPeriodicPhase; d++) {
				// get the list of tokens related to the communication channel
				
				TokensList tokensListTemp = tokensListCh[i];
				List<Token> tokensList = tokensListTemp.tokenList;
				for(int j=0; j<tokensList.size(); j++) {
					t = tokensList.get(j);
					if(!t.inPeriodicPhase) 
						continue;
					// Get the information about the mapping of the connected actors
			    	int srcTileIndex     = this.srcTileCh[i];
			    	int dstTileIndex     = this.dstTileCh[i];
			    	tile srcTile         = this.tilesList.get(srcTileIndex);
			    	tile dstTile         = this.tilesList.get(dstTileIndex);
			    	// Get the processor of the destination tile
			    	processor p   = dstTile.getprocessor();
			    	// Shift the token production and consumption times to the current
			    	// period.
				    int prodTime = t.prodTime - startPeriod + d * lengthPeriodicPhase;
				    int consTime = t.consTime - startPeriod - (p.getWheelSize() - p.getReservedTimeSlice()) + d * lengthPeriodicPhase;
				    
				    // Generate a xml representation of the data to be transmitted
				    String nr = new StringBuilder(String.valueOf(msgId)).toString();
				    String src = srcTile.getname();
				    String dst = dstTile.getname();
				    String channel = ch.getName();
				    // Sequence numbers keep counting across copies, so each channel's messages are
				    // numbered consecutively. msgId counts over all channels.
				    String seqNr =new StringBuilder(String.valueOf(seqNrCh[i])).toString();	
				    String startTime = new StringBuilder(String.valueOf(prodTime)).toString();
				    String duration = new StringBuilder(String.valueOf(consTime - prodTime)).toString();
				    String size = new StringBuilder(String.valueOf(ch.getTokenSize())).toString();
				    message mgs = new message(nr, seqNr, dst, size, startTime, duration, src, channel);
				    msgPeriodicNode.getlistmessage().add(mgs);
				    // Update the sequence number and the message number
				    seqNrCh[i] ++;
				    msgId ++;
				}
				// Track the latest consumption time of the tokens outside the periodic phase
				for(int j=0; j<tokensList.size(); j++) {
					t = tokensList.get(j);
					if(!t.inPeriodicPhase) {
						if(t.consTime > endTransient) {
							endTransient = t.consTime;
						}
					}
				}
			}
		}
		// Compute the shift of the first transient phase to be appended to the
		// periodic phase
		int T;
		if(endTransient < startPeriod) {
			T = 0;
		} else {
			// One past the span from the period start to the latest non-periodic consumption. With
			// an end of 47 and a start of 40, T is 8.
			T = endTransient - startPeriod + 1;
		}
		return T;
		
	}
	
	
	public int execSDFgraph() {
		int lengthPeriodicState = 0;
		int repCnt = 0;
		clearStoredStates();
		int nrActors 				= bindingAwareSDFG.nrActors();
		int nrChannels 				= bindingAwareSDFG.nrChannels();
		int nrTilesInPlatformGraph 	= bindingAwareSDFG.nrTilesInPlatformGraph(); 
		currentState.init(nrActors, nrChannels, nrTilesInPlatformGraph);
		currentState.clear();
		previousState.init(nrActors, nrChannels, nrTilesInPlatformGraph);
		previousState.clear();
		for(int i=0; i<channelsList.size(); i++) {
			SDFedge c = channelsList.get(i);
			// Each channel starts with its initial tokens (delay).
			currentState.ch[i] = c.getDelay();
		}
		for(int p=0; p<tilesList.size(); p++) {
			currentState.tdmaPos[p] = 0;
			currentState.schedulePos[p] = 0;
		}
		while(true) {
			if(isTracingCompleted()) {
				return lengthPeriodicState;
			}
			// Store previous state.
			for(int i=0; i<nrChannels; i++) {
				previousState.ch[i] = currentState.ch[i];
			}
			// Loop over all actors (in the binding-aware SDFG)
			for(int i=0; i<actorsList.size(); i++) {
				// An actor may complete several firings at the same instant, so this repeats until
				// none is due.
				while(actorReadyToEnd(i)) {
					if(outputActor == i) {
						repCnt++;
						// Cycle is complete if out actor is fired. Stop simulation if
						// enough executions.
						if( repCnt == outputActorRepCnt) {
							// State space stored => Periodic State
							int result = storeState(currentState);
							// A non-negative index means this iteration state was already seen, so
							// the execution has become periodic.
							if( result != -1 ) {
								foundPeriodicState = true;
								// a copy, since currentState keeps changing
								periodicState = new SDFstateSpaceTraceInterconnectCommunicationState(currentState);
								lengthPeriodicState = computeLengthPeriodicPhase(result);
							}
							// The clock restarts, so each stored copy's glbClk holds the duration
							// of one iteration.
							currentState.glbClk = 0;
							repCnt = 0;
						}
					}
					// Complete execution
					endActorFiring(i);
				}
			}
			// Loop over all actors
			for(int i=0; i<actorsList.size(); i++) {
				while(actorReadyToFire(i)) {
					// Start Actor Execution
					startActorFiring(i);
				}
			}


			double clkStep = clockStep();

			// No firing is running after the start loop, so nothing can progress, and 0 is
			// returned as the length.
			if(clkStep == INT_MAX) {
				return 0;
			}
		}
	}
	
	public void clearStoredStates() {
		storedStates.clear();
	}
	
	public boolean isTracingCompleted() {
		if(!foundPeriodicState)
			return false;
		for(int i=0; i<channelsList.size(); i++) {
			if(nextConsTokenCh[i] != -1) {
				return false;
			}
		}
		return true;
	}
	
	public boolean actorReadyToEnd(int a) {
		if(currentState.actClk[a].empty()) {
			return false;
		}
		// A firing ends only when its remaining time has reached 0.
		if(currentState.actClk[a].getIntegerList().get(0) != 0) {
			return false;
		}
		return true;
	}
	
	public void endActorFiring(int a) {
		DefVertex actor = actorsList.get(a);
		List<SDFedge> actorsAsSourceedgesList = sdfG.getActorAsSourceEdges(actor);
		for(int i=0; i<actorsAsSourceedgesList.size(); i++) {
			SDFedge c = actorsAsSourceedgesList.get(i);
			int cIndex = sdfG.getEdgINdex(c);
			PRODUCE(cIndex, c.getProduced());
			traceProductionToken(cIndex, c.getProduced());
		}
		// Clear the completion time of the finished firing
		currentState.actClk[a].clear();
		
		// If actor not on tile
		// => finished
		if( bindingAwareSDFG.getBindingOfActorToTile(a)==ACTOR_NOT_BOUND) {
			return;
		}
		int p = bindingAwareSDFG.getBindingOfActorToTile(a);
		// The next entry of the tile's schedule, back to the periodic start after the last.
		currentState.schedulePos[p]++;
		if(currentState.schedulePos[p] == SOS(p).size())
			currentState.schedulePos[p] = SOS(p).getStartPeriodicSchedule();
	}
	
	public void initTracing() {
		foundPeriodicState = false;
		tokens = 0;
		firstToken = -1;
		// Initialize the data structure required for collecting tokens
		int nrChannels = channelsList.size();

		int nrActors = actorsList.size();
		int nrTiles  = tilesList.size();
		lastProdTokenCh = new int[nrChannels];
		nextConsTokenCh = new int[nrChannels];
		firstTokenCh    = new int[nrChannels];
		srcTileCh       = new int[nrChannels];
		dstTileCh       = new int[nrChannels];
		isChannelTraced = new boolean[nrChannels];
		tileClock = new int[nrTiles];
		tokensListCh = new TokensList[nrChannels];
		for(int i=0; i<nrChannels; i++) {
			tokensListCh[i] = new TokensList();
			tokensListCh[i].tokenList = new ArrayList<Token>();
		}
		allTokensList = new ArrayList<Token>();
		storedStates = new ArrayList<SDFstateSpaceTraceInterconnectCommunicationState>();
		currentState = new SDFstateSpaceTraceInterconnectCommunicationState(nrActors, nrChannels, nrTiles);
		previousState = new SDFstateSpaceTraceInterconnectCommunicationState(nrActors, nrChannels, nrTiles);
			
		periodicState = new SDFstateSpaceTraceInterconnectCommunicationState(nrActors, nrChannels, nrTiles);
		
		for(int i=0; i<nrChannels; i++) {
			lastProdTokenCh[i] = -1;
			nextConsTokenCh[i] = -1;
			firstTokenCh[i]	   = -1;
		}

		// Create a cache to hold the mapping of actors to tiles that allows 
		// fast access of the information.
		for(int i=0; i<channelsList.size(); i++) {
			SDFedge c = channelsList.get(i);
			DefVertex srcActor = sdfG.getEdgeSource(c);
			DefVertex dstActor = sdfG.getEdgeTarget(c);
			
	    	// Get the binding of the actor
	    	int srcTileIndex   = bindingAwareSDFG.getBindingOfActorToTile(srcActor);
	    	int dstTileIndex   = bindingAwareSDFG.getBindingOfActorToTile(dstActor);
	    	// Only channels whose ends are bound to different tiles are traced. Intra-tile and
	    	// unbound channels produce no messages.
	    	if(srcTileIndex == ACTOR_NOT_BOUND 
				|| dstTileIndex == ACTOR_NOT_BOUND	
				|| srcTileIndex == dstTileIndex) {
				isChannelTraced[i] = false;
		    	continue;
			}
			srcTileCh[i] = srcTileIndex;
			dstTileCh[i] = dstTileIndex;
			isChannelTraced[i] = true;
		}
		
		// Set the current clock of the processors to "0"
		for(int i=0; i<nrTiles; i++) {
			tileClock[i] = 0;
		}
	}
	
	
	public void PRODUCE(int c, int n) {
		currentState.ch[c] += n;
	}
	
	public void traceProductionToken(int ch, int rate) {
		if(!isChannelTraced[ch]) {
			return;
		}
		// Tokens are no longer recorded once the periodic state is found.
		if(foundPeriodicState) {
			return;
		}
		for(int i=0; i<rate; i++) {
			// Create a Token
			Token t = new Token();
			List<Token> channelTokensList = this.tokensListCh[ch].tokenList;
			
			// Set the production time
			t.prodTime = this.tileClock[this.srcTileCh[ch]];
			// Set the channel identification number
			t.channelId = ch;
			// Set the state
			if(storedStates.size() == 0) {
				t.state = new SDFstateSpaceTraceInterconnectCommunicationState(nrActors,nrChannels,nrTiles);
				t.state.clear();	
			} else {
				t.state = storedStates.get(storedStates.size() - 1);
			}
			t.inPeriodicPhase = false;

			// Set the token sequence number for the communication channel 
			// and regiser the token to the list of tokens produced on the channel
			if(this.lastProdTokenCh[ch] == -1) {
				t.seqNr = 0;
				this.firstTokenCh[ch] = 0;
			} else {
				int lastTokenIndex = this.lastProdTokenCh[ch];
				int seqNr = channelTokensList.get(lastTokenIndex).seqNr ;
				t.seqNr = seqNr + 1;
			}
			channelTokensList.add(t);
			// Set the token id number and register the created token
			// to the list of all the generated tokens; tokens counts them
			if(this.tokens == 0) {
				t.id = 0;
			} else {
				int tokenIndex = this.tokens - 1;
				int id = this.allTokensList.get(tokenIndex).id;
				t.id = id + 1;
			}
			this.allTokensList.add(t);
			// Identify the first token to be consumed from the channel: this one, when none is
			// waiting
			if(this.nextConsTokenCh[ch] == -1) {
				this.nextConsTokenCh[ch] = this.lastProdTokenCh[ch] + 1;
			}
			// Increase the index of the last produced token on 
			// the communication channel
			this.lastProdTokenCh[ch] ++;
			// Increase the number of produce tokens
			this.tokens ++;			
		}
		
	}
	
	public boolean actorReadyToFire(int a) {
		// If the actor is on a tile perform additional tests
		if(bindingAwareSDFG.getBindingOfActorToTile(a) != ACTOR_NOT_BOUND) {
			int p = bindingAwareSDFG.getBindingOfActorToTile(a);
			// Schedule does not allow actor.
			if(SOS_ENTRY(p) != a) {
				return false;
			}
		}
		List<SDFedge> actorAsTargetChannelsList = sdfG.getVertexAsTargetConnectedEdges(actorsList.get(a));
		for(int i=0; i<actorAsTargetChannelsList.size(); i++) {
			SDFedge edge = actorAsTargetChannelsList.get(i);
			int cIndex = sdfG.getEdgINdex(edge);
			if(!CH_TOKENS(cIndex,edge.getConsumed())) {
				return false;
			}
		}
		return true;
	}
	
	public StaticOrderSchedule SOS(int p) {
		return bindingAwareSDFG.getScheduleOnTile(p);
	}
	
	// the index of the actor at the tile's schedule position
	public int SOS_ENTRY(int p) {
		String name = SOS(p).getStaticOrderScheduleEntryIter(currentState.schedulePos[p]).getVName();
		for(int a=0; a<actorsList.size(); a++) {
			if(actorsList.get(a).getVName().equals(name)) {
				return a;
			}
		}
		return -1;
	}
	
	public boolean CH_TOKENS(int c, int n) {
		if(currentState.ch[c] >= n) {
			return true;
		}
		return false;
	}
	
	public void startActorFiring(int a) {
		int execTime = 0;
		// Time until the reserved slice of the tile starts
		int timeTileStartOfSlice = 0;
		List<SDFedge> actorAsTargetChannelsList = sdfG.getVertexAsTargetConnectedEdges(actorsList.get(a));
		for(int i=0; i<actorAsTargetChannelsList.size(); i++) {
			SDFedge edge = actorAsTargetChannelsList.get(i);
			int cIndex = sdfG.getEdgINdex(edge);
			CONSUME(cIndex,edge.getConsumed());
		}
		DefVertex actor = actorsList.get(a);
		execTime = actor.getExTime();
		int completionTime;
		if( bindingAwareSDFG.getBindingOfActorToTile(a)==ACTOR_NOT_BOUND) {
			// Actor not on tile
			completionTime = execTime;
		} else {
			int p = bindingAwareSDFG.getBindingOfActorToTile(a); 
			// Actor is inside the tile
			if( currentState.tdmaPos[p] < bindingAwareSDFG.getTDMAsizeOnTile(p) - bindingAwareSDFG.getTDMAsliceOnTile(p)) {
				// Start of "reserved" slice not reached yet.
				timeTileStartOfSlice = bindingAwareSDFG.getTDMAsizeOnTile(p) - bindingAwareSDFG.getTDMAsliceOnTile(p) - currentState.tdmaPos[p];
				// Complete full slices
				int nrOfFullRotationsInNonReservedPart = NUMBER.getCeil((double)execTime/(double)bindingAwareSDFG.getTDMAsliceOnTile(p)) - 1;
				// Times nr of slices + reserved parts
				int waitingTime = (bindingAwareSDFG.getTDMAsizeOnTile(p) - bindingAwareSDFG.getTDMAsliceOnTile(p)) * nrOfFullRotationsInNonReservedPart;
				completionTime = timeTileStartOfSlice + execTime + waitingTime;
			} else {
				// Advance to the "reserved" slice immediately
				int remainingExecTime = execTime - bindingAwareSDFG.getTDMAsizeOnTile(p) + currentState.tdmaPos[p];
				int waitingTime;
				if( remainingExecTime < 0 ) {
					waitingTime = 0;
				} else {					
					waitingTime = NUMBER.getCeil((double)remainingExecTime / bindingAwareSDFG.getTDMAsliceOnTile(p)) * (bindingAwareSDFG.getTDMAsizeOnTile(p) - bindingAwareSDFG.getTDMAsliceOnTile(p));
				}
				completionTime = execTime + waitingTime;
			}
		}
    	currentState.actClk[a].add(completionTime);
		// Register the consumption of each token containing the processors clock value 
		for(int i=0; i<actorAsTargetChannelsList.size(); i++) {
			SDFedge edge = actorAsTargetChannelsList.get(i);
			int cIndex = sdfG.getEdgINdex(edge);
			// The consumption time includes the wait until the reserved slice starts.
			traceConsumptionToken(cIndex,edge.getConsumed(), timeTileStartOfSlice);	
		}		
				
	}
	
	public void CONSUME(int c, int n) {
		currentState.ch[c] -= n;
	}

	public void traceConsumptionToken(int ch, int rate, int delay) {
		if(!isChannelTraced[ch]) {
			return;
		}
		if(nextConsTokenCh[ch] == -1) {
			return;
		}
		for(int i=0; i<rate; i++) {
			// Set the consumption time
			Token nextConsToken = this.tokensListCh[ch].tokenList.get(this.nextConsTokenCh[ch]);
			// Consumption is stamped with the destination tile clock plus the slice wait.
			nextConsToken.consTime = this.tileClock[this.dstTileCh[ch]] + delay;
			// Identify the next token to be consumed from the communication channel
			this.nextConsTokenCh[ch] ++; 
			// All tokens from the communication channel are processed
			if(this.nextConsTokenCh[ch] > this.tokensListCh[ch].tokenList.size() - 1) {
				this.nextConsTokenCh[ch] = -1;
				return;
			}  
		}	
	}
	
	public int clockStep() {
		int step = INT_MAX;

		// Loop over all the actors to query the values of the completion times for
		// the currently running actor fires.
		for(int a=0; a<bindingAwareSDFG.nrActors(); a++) {
			if(!currentState.actClk[a].empty() ) {
				// Get the completion time of the current firing
				int actClk = currentState.actClk[a].getIntValueViaIndex(0);
				if(step > actClk) {
					// Set the clock step to the minimum completion time
					step = actClk;
				}
			}
		}

		// INT_MAX means no firing is running. A step of 0 means a firing completes now, so the
		// clocks are not advanced.
		if( step==INT_MAX) {
			return INT_MAX;
		} else if( step==0) {
			return 0;
		}

		// Update the completion times of the currently running actor fires
		for(int a=0; a<bindingAwareSDFG.nrActors(); a++) {
			List<Integer> integerList = currentState.actClk[a].getIntegerList();
			for(int i=0; i<integerList.size(); i++) {
				Integer actFiringTime = integerList.get(i);
				integerList.set(i, actFiringTime - step);
			}
		}
		
		// Advance the TDMA wheel position of each tile
		for(int t=0; t<nrTiles; t++) {
			// Wraps within the wheel. With size 10, position 7 and step 5, the new position is 2.
			currentState.tdmaPos[t] = (currentState.tdmaPos[t] + step) % bindingAwareSDFG.getTDMAsizeOnTile(t);
		}
		
		// Update the global clock
		currentState.glbClk += step;
		
		// Advance the clock of the processors
		traceAdvanceClocks(step);
		
		return step;
	}
	
	// Advance the clock of the processors
	public void traceAdvanceClocks(int step) {
		for(int i=0; i<nrTiles; i++) {
			// All tile clocks advance by the same step.
			this.tileClock[i] += step;
		}
	}
	
	// Check if the same state has been already stored to identify the periodic phase
	public int storeState(SDFstateSpaceTraceInterconnectCommunicationState state) {
		// Returns the index of the first equal stored state. Otherwise a copy is stored, so later
		// changes to currentState do not alter it.
		for(int i=0; i<storedStates.size(); i++) {
			if(storedStates.get(i).equal(state)) {
				return i;
			}
		}
		SDFstateSpaceTraceInterconnectCommunicationState bufferConstraintStateCopy = new SDFstateSpaceTraceInterconnectCommunicationState(state);
		storedStates.add(bufferConstraintStateCopy);
		return -1;
	}
	
	public int computeLengthPeriodicPhase(int cycleIter) {
		// the iterations after the recurring state, the last one not stored
		int time = currentState.glbClk;
		for(int i=cycleIter + 1; i<storedStates.size(); i++ ) {
			SDFstateSpaceTraceInterconnectCommunicationState s = storedStates.get(i);
			time += s.glbClk;
		}
		return time;
	}

	public void checkBindingAwareSDFG() {
		for(int i=0; i<actorsList.size(); i++) {
			int tileId = bindingAwareSDFG.getBindingOfActorToTile(i);
			// Integer.MAX_VALUE marks an unbound actor. A missing schedule only prints a warning.
			if(tileId != Integer.MAX_VALUE) {
				if(bindingAwareSDFG.getScheduleOnTile(tileId).size()==0) {
					System.out.println("Actor mapped to processor without schedule.");
				}
			}
		}
	}
	
	public void initOutputActor() {
		// Use the actor with the smallest repetition count as output actor
		int min = Integer.MAX_VALUE;
		int a = -1;
		int[] repVec = bindingAwareSDFG.getRepitionVector();
		for(int i= 0; i < actorsList.size(); i++) {
			// The strict comparison keeps the lowest index on ties. An empty actor list leaves a
			// at -1, and the lookup below then throws.
			if( repVec[i] < min ) {
				a = i;
				min = repVec[i];
			}
		}
		outputActor = a;
		outputActorRepCnt = repVec[outputActor];
	}
	
}
