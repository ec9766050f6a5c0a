/*
 * Holds one state of a state-space trace: a clock list per actor, an integer per channel, a global
 * clock, and a schedule position and TDMA position per tile. A state is built with given sizes,
 * copied from another state, or reset in place with clear. equals and equal compare two states.
 * Getters return the live arrays and setters store the given references, so callers share them
 * with the state.
 */
package peldaro.sdf.resourceallocation.communication;

import peldaro.util.ArrayProcessing;
import peldaro.util.IntegerList;

/** State representation for the state-space trace with interconnect communication
 */
public class SDFstateSpaceTraceInterconnectCommunicationState {

	public IntegerList []  actClk;   // clock of actors
	/**
	 * One integer per channel, indexed by channel number.
	 */
	public int []  ch;		
	public int glbClk;  		
	public int [] schedulePos;					// position of schedule
	/**
	 * One TDMA position per tile. The copy constructor and clear both take its size from
	 * schedulePos, so the two arrays must hold the same number of tiles.
	 */
	public int[] tdmaPos; 	

	public SDFstateSpaceTraceInterconnectCommunicationState(int nrActors, int nrChannels, int nrTiles) {
		super();
		init(nrActors,nrChannels,nrTiles);
	}
	
	/**
	 * The channel, schedule and TDMA arrays are copied element by element into new arrays, so
	 * later writes to the source arrays do not reach this state. Each actor list is rebuilt
	 * through the IntegerList constructor. Sizes come from the source: a source with 3 tiles gives
	 * 3-element schedulePos and tdmaPos.
	 */
	public SDFstateSpaceTraceInterconnectCommunicationState(SDFstateSpaceTraceInterconnectCommunicationState state)
	{
		IntegerList [] actClkCopy = state.getActClk();
		int nrActors = actClkCopy.length;
		actClk = new IntegerList[nrActors];
		for (int i = 0; i < nrActors; i++) actClk[i] = new IntegerList(actClkCopy[i]);
		int [] chCopy = state.getCh();
		int nrChannels = chCopy.length;
		ch = new int[nrChannels];
		for (int i = 0; i < nrChannels; i++) ch[i] = chCopy[i];
			
		int [] schedulePosCopy = state.getSchedulePos();
		int nrTiles = schedulePosCopy.length;
		schedulePos = new int[nrTiles];
		for (int i = 0; i < nrTiles; i++) schedulePos[i] = schedulePosCopy[i];
		
		int [] tdmaPosCopy = state.getTdmaPos();
		tdmaPos = new int[nrTiles];
		for (int i = 0; i < nrTiles; i++) tdmaPos[i] = tdmaPosCopy[i];
		glbClk = state.getGlbClk();
	}

	/* Init function */
	void init(int nrActors, int nrChannels, int nrTiles) {

		// Each actor starts with an empty clock list.
		actClk = new IntegerList[nrActors];
		for (int i = 0; i < nrActors; i++) actClk[i] = new IntegerList();

		// Java fills new int arrays with zeros, so every channel and position starts at 0. glbClk
		// keeps its field default of 0.
		ch = new int[nrChannels];

		schedulePos = new int[nrTiles];

		tdmaPos = new int[nrTiles];

	}

	/* Are two states equal? */
	public boolean equals(SDFstateSpaceTraceInterconnectCommunicationState s) {
		// All five parts must match, and both the actor lists and the int arrays go through
		// ArrayProcessing.isSameIntArray. The parameter type is this class, so the method
		// overloads Object.equals rather than overriding it.
		if(ArrayProcessing.isSameIntArray(s.getActClk(), actClk) && ArrayProcessing.isSameIntArray(s.getCh(), ch) && s.getGlbClk() == glbClk && ArrayProcessing.isSameIntArray(s.getSchedulePos(), schedulePos) && ArrayProcessing.isSameIntArray(s.getTdmaPos(), tdmaPos)) return true;
		else return false;
	}

	public IntegerList [] getActClk() {
		return actClk;
	}

	public void setActClk(IntegerList [] is) {
		this.actClk = is;
	}

	public int [] getCh() {
		return ch;
	}

	public void setCh(int [] is) {
		this.ch = is;
	}

	public int getGlbClk() {
		return glbClk;
	}

	public void setGlbClk(int is) {
		glbClk = is;
	}

	public int [] getSchedulePos() {
		return schedulePos;
	}

	public void setSchedulePos(int [] is) {
		this.schedulePos = is;
	}

	public int []  getTdmaPos() {
		return tdmaPos;
	}

	public void setTdmaPos(int []  is) {
		this.tdmaPos = is;
	}

	/* Clear all lists */
	public void clear() {
		// Everything is reset in place and the array sizes are kept, so arrays already handed out
		// by getters see the zeroed values.
		for(int i=0;i<actClk.length;i++) {
			this.actClk[i].clear();
		}

		for(int i=0;i<ch.length;i++) {
			this.ch[i] = 0;
		}

		glbClk = 0;

		for(int i=0;i<schedulePos.length;i++) {
			this.schedulePos[i] = 0;
			this.tdmaPos[i] = 0;
		}
	}

	/** returns the clock list for the actor specified by index */
	public IntegerList getActorCLockViaIndex(int index) {
		return actClk[index];
	}

	/**
	 * Compares actor clocks with IntegerList.equal, then channels, schedule positions and TDMA
	 * positions. It returns false at the first length or element mismatch. glbClk is not part of
	 * this comparison.
	 */
	public boolean equal(SDFstateSpaceTraceInterconnectCommunicationState state1, SDFstateSpaceTraceInterconnectCommunicationState state2){
		IntegerList [] actClk1 =  state1.getActClk();
		IntegerList [] actClk2 =  state2.getActClk();

		if (actClk1.length != actClk2.length){
			return false;
		}else{
			for (int i=0; i<actClk1.length; i++){
				if (actClk1[i].equal(actClk2[i])==false){
					return false;
				}
			}
		}

		int [] ch1 = state1.getCh();
		int [] ch2 = state2.getCh();

		if (ch1.length != ch2.length){
			return false;
		}else{
			for (int i=0; i<ch1.length; i++){
				if (ch1[i]!=ch2[i]){
					return false;
				}
			}
		}

		int [] schedulePos1 = state1.getSchedulePos();
		int [] schedulePos2 = state2.getSchedulePos();

		if (schedulePos1.length != schedulePos2.length){
			return false;
		}else{
			for (int i=0; i<schedulePos1.length; i++){
				if (schedulePos1[i]!=schedulePos2[i]){
					return false;
				}
			}
		}

		int [] tdmaPos1 = state1.getTdmaPos();
		int [] tdmaPos2 = state2.getTdmaPos();

		if (tdmaPos1.length != tdmaPos2.length){
			return false;
		}else{
			for (int i=0; i<tdmaPos1.length; i++){
				if (tdmaPos1[i]!=tdmaPos2[i]){
					return false;
				}
			}
		}


		return true;
	}// function: equal

	/**
	 * Compares this state with the argument through the two-argument form.
	 */
	public boolean equal(SDFstateSpaceTraceInterconnectCommunicationState state1){
		return equal(this,state1);
	}

}// end of class;
