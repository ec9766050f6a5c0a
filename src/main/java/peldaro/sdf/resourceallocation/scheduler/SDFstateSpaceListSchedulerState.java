/*
 * Holds one state of a list-scheduler state space: a list of clock values per actor, a value per
 * channel, a global clock, and per-tile schedule and TDMA positions. States are built empty with
 * init, copied with the copy constructor, reset in place with clear, and compared with equals or
 * equal, which check different sets of fields.
 */
package peldaro.sdf.resourceallocation.scheduler;

import peldaro.util.ArrayProcessing;
import peldaro.util.IntegerList;

/**
 * A state has the following attributes:
 *
 *              actClk          A time slots vector for each actor.
 *              ch              A value for each channel.
 *              glbClk          Global time position.
 *              schedulePos     Indicates the position in the static order
 *                                  schedule of each tile.
 *              tdmaPos         Indicates the position in the TDMA time wheel
 *                                  of each tile.
 */
public class SDFstateSpaceListSchedulerState {

	public IntegerList actClk[];
	public int ch[];
	public int glbClk;
	public int schedulePos[];
	public int tdmaPos[];

	public SDFstateSpaceListSchedulerState(int nrActors, int nrChannels, int nrTiles) {
		init(nrActors, nrChannels, nrTiles);
	}

	/**
	 * Copies every array element by element and builds a new IntegerList from each actor's list.
	 * tdmaPos is sized from schedulePos, so the source must keep both arrays at nrTiles length.
	 */
	public SDFstateSpaceListSchedulerState(SDFstateSpaceListSchedulerState state) {
		IntegerList[] actClkCopy = state.getActClk();
		int nrActors = actClkCopy.length;
		this.actClk = new IntegerList[nrActors];
		for (int i = 0; i < nrActors; i++) {
			this.actClk[i] = new IntegerList(actClkCopy[i]);
		}

		int[] chCopy = state.getCh();
		int nrChannels = chCopy.length;
		this.ch = new int[nrChannels];
		for (int i = 0; i < nrChannels; i++) {
			this.ch[i] = chCopy[i];
		}

		int[] schedulePosCopy = state.getSchedulePos();
		int nrTiles = schedulePosCopy.length;
		this.schedulePos = new int[nrTiles];
		for (int i = 0; i < nrTiles; i++) {
			this.schedulePos[i] = schedulePosCopy[i];
		}

		int[] tdmaPosCopy = state.getTdmaPos();
		this.tdmaPos = new int[nrTiles];
		for (int i = 0; i < nrTiles; i++) {
			this.tdmaPos[i] = tdmaPosCopy[i];
		}
		this.glbClk = state.getGlbClk();
	}

	/**
	 * Java zero-fills the int arrays, so a new state has every channel value and position at 0 and
	 * an empty clock list for each actor.
	 */
	void init(int nrActors, int nrChannels, int nrTiles) {
		actClk = new IntegerList[nrActors];
		for (int i = 0; i < nrActors; i++) {
			actClk[i] = new IntegerList();
		}
		ch = new int[nrChannels];
		schedulePos = new int[nrTiles];
		tdmaPos = new int[nrTiles];
	}

	/**
	 * Compares all five fields. Its parameter type makes it an overload of Object.equals, so code
	 * that calls equals(Object), such as hash collections, does not reach it.
	 */
	public boolean equals(SDFstateSpaceListSchedulerState s) {
		if (ArrayProcessing.isSameIntArray(s.getActClk(), actClk)
				&& ArrayProcessing.isSameIntArray(s.getCh(), ch)
				&& s.getGlbClk() == glbClk
				&& ArrayProcessing.isSameIntArray(s.getSchedulePos(),
						schedulePos)
				&& ArrayProcessing.isSameIntArray(s.getTdmaPos(), tdmaPos)) {
			return true;
		} else {
			return false;
		}
	}

	public IntegerList[] getActClk() {
		return actClk;
	}

	public void setActClk(IntegerList[] actClk) {
		this.actClk = actClk;
	}

	public int[] getCh() {
		return ch;
	}

	public void setCh(int[] ch) {
		this.ch = ch;
	}

	public int getGlbClk() {
		return glbClk;
	}

	public void setGlbClk(int glbClk) {
		this.glbClk = glbClk;
	}

	public int[] getSchedulePos() {
		return schedulePos;
	}

	public void setSchedulePos(int[] schedulePos) {
		this.schedulePos = schedulePos;
	}

	public int[] getTdmaPos() {
		return tdmaPos;
	}

	public void setTdmaPos(int[] tdmaPos) {
		this.tdmaPos = tdmaPos;
	}

	/**
	 * Zeroes the state in place and keeps the array sizes. tdmaPos is cleared inside the
	 * schedulePos loop, which relies on both arrays having the nrTiles length set by init or the
	 * copy constructor.
	 */
	public void clear() {
		for (int i = 0; i < this.actClk.length; i++) {
			this.actClk[i].clear();
		}
		for (int i = 0; i < this.ch.length; i++) {
			this.ch[i] = 0;
		}
		this.glbClk = 0;
		for (int i = 0; i < this.schedulePos.length; i++) {
			this.schedulePos[i] = 0;
			this.tdmaPos[i] = 0;
		}
	}

	/**
	 * Returns the state's own list, not a copy, so changes made through it alter this state.
	 */
	public IntegerList getActorCLockViaIndex(int a) {
		return this.actClk[a];
	}

	/**
	 * Compares actClk, ch, schedulePos and tdmaPos first by length and then entry by entry,
	 * returning false at the first difference. Unlike equals, it does not compare glbClk, so
	 * states that differ only in global time count as equal.
	 */
	public boolean equal(SDFstateSpaceListSchedulerState state1,
			SDFstateSpaceListSchedulerState state2) {

		IntegerList[] actClk1 = state1.getActClk();
		IntegerList[] actClk2 = state2.getActClk();

		if (actClk1.length != actClk2.length) {
			return false;
		}

		for (int i = 0; i < actClk1.length; i++) {
			if (!actClk1[i].equal(actClk2[i])) {
				return false;
			}
		}

		// ch
		int[] ch1 = state1.getCh();
		int[] ch2 = state2.getCh();

		if (ch1.length != ch2.length) {
			return false;
		}

		for (int i = 0; i < ch1.length; i++) {
			if (ch1[i] != ch2[i]) {
				return false;
			}
		}

		// schedule pos
		int[] schedulePos1 = state1.getSchedulePos();
		int[] schedulePos2 = state2.getSchedulePos();

		if (schedulePos1.length != schedulePos2.length) {
			return false;
		}

		for (int i = 0; i < schedulePos1.length; i++) {
			if (schedulePos1[i] != schedulePos2[i]) {
				return false;
			}
		}

		// tdma pos
		int[] tdmaPos1 = state1.getTdmaPos();
		int[] tdmaPos2 = state2.getTdmaPos();

		if (tdmaPos1.length != tdmaPos2.length) {
			return false;
		}

		for (int i = 0; i < tdmaPos1.length; i++) {
			if (tdmaPos1[i] != tdmaPos2[i]) {
				return false;
			}
		}

		return true;
	}

	public boolean equal(SDFstateSpaceListSchedulerState state1) {
		return equal(this, state1);
	}

} // End of State class definition.
