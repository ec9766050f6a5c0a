package peldaro.sdf.resourceallocation.scheduler;

import peldaro.util.ArrayProcessing;
import peldaro.util.IntegerList;

/**
 * Snapshot of one simulation step: the pending firing clocks of each actor, the token count of
 * each channel, the global clock, and the schedule and TDMA wheel positions of each tile. Stored
 * snapshots are compared to find a recurrent state.
 */
public class TDMAschedulerState
{
	/* Clock of each actor instances ( ( index == int (actor) ) && ( value == int ( time to actor end of execution ) ) )  */
	public IntegerList[] actClk	;
	/* Tokens on each edge of the graph */
	public int[] ch;
	/* Global clock (amount of time executed) */
	public int	glbClk;
	/* What is the schedule position currently under execution of each tile */
	public int[] schedulePos;
	/* What is the position on the slice on each tile */
	public int[] tdmaPos;
	
	public TDMAschedulerState(int nrActors, int nrChannels, int nrTiles)
	{
		init(nrActors, nrChannels, nrTiles);
	}
	
	/**
	 * Copy constructor. It allocates fresh arrays, so later writes to the source's arrays do not
	 * reach this copy.
	 */
	public TDMAschedulerState(TDMAschedulerState state)
	{
		// 1 actor Clock
		IntegerList[] actClkCopy = state.getActClk();
		int nrActors = actClkCopy.length;
		actClk = new IntegerList[nrActors];
		for ( int i  = 0; i < nrActors; i++)
		{
			actClk[i] = new IntegerList(actClkCopy[i]);
			
		}
		// 2 channels
		int[] chCopy = state.getCh();
		int nrChannels = chCopy.length;
		ch = new int[nrChannels];
		for (int i = 0; i < nrChannels; i++)
		{
			ch[i] = chCopy[i];
		}
		
		// 3 scheduling info
		int[] schedulePosCopy = state.getSchedulePos();
		// Both tile arrays take their length from schedulePos, so the source's tdmaPos must be at
		// least this long.
		int nrTiles = schedulePosCopy.length;
		schedulePos = new int[nrTiles];
		for (int i = 0; i < nrTiles; i++)
		{
			schedulePos[i] = schedulePosCopy[i];
		}
		// 4 tdma info
		int[] tdmaPosCopy = state.getTdmaPos();
		tdmaPos = new int[nrTiles];
		for (int i = 0; i < nrTiles; i++)
		{
			tdmaPos[i] = tdmaPosCopy[i];
		}
		glbClk = state.getGlbClk();
	}
	
	/**
	 * Arrays start zeroed, and each actor gets an empty clock list.
	 */
	void init(int nrActors, int nrChannels, int nrTiles)
	{
		actClk = new IntegerList[nrActors];
		for (int i = 0; i < nrActors; i++)
		{
			actClk[i] = new IntegerList();
		}
		
		ch = new int[nrChannels];
		
		schedulePos = new int[nrTiles];
		
		tdmaPos  = new int[nrTiles];
	}
	
	/**
	 * This overload takes a TDMAschedulerState, so it does not override Object.equals. Unlike
	 * equal(), it also compares glbClk.
	 */
	public boolean equals(TDMAschedulerState s)
	{
		if ( ArrayProcessing.isSameIntArray(s.getActClk(), actClk) == true
		  && ArrayProcessing.isSameIntArray(s.getCh(), ch) == true
		  && s.getGlbClk() == glbClk
		  && ArrayProcessing.isSameIntArray(s.getSchedulePos(), schedulePos) == true
		  && ArrayProcessing.isSameIntArray(s.getTdmaPos(), tdmaPos) == true)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Methods to get all local vectors/information
	 */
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
	 * Clear 
	 */
	public void clear()
	{
		// 1 actor Clock
		for ( int i  = 0; i < actClk.length; i++)
		{
			actClk[i].clear();	
		}
		// 2 channels
		for (int i = 0; i < ch.length; i++)
		{
			ch[i] = 0;
		}
		
		// 3 Global Clock
		glbClk = 0;
		// 4 scheduling info
		for (int i = 0; i < schedulePos.length; i++)
		{
			schedulePos[i] = 0;
			tdmaPos[i] = 0;
		}		
	}
	
	public IntegerList getActorCLockViaIndex(int actorIndex)
	{
		return actClk[actorIndex];
	}
	
	/**
	 * glbClk is not compared, so states reached at different global times still match. storeState
	 * relies on this to find recurrence.
	 */
	public boolean equal( TDMAschedulerState state1,  TDMAschedulerState state2)
	{
		/** 1 actClk equal? */
		IntegerList actClk1[] = state1.getActClk();
		IntegerList actClk2[] = state2.getActClk();
		if (actClk1.length != actClk2.length)
		{
			return false;
		}
		else
		{
			for (int i = 0; i <actClk1.length; i++)
			{
				if( actClk1[i].equal(actClk2[i]) != true)
				{
					return false;
				}
			}
		}
		
		/** 2 CH equal? */
		int[] ch1 = state1.getCh();
		int[] ch2 = state2.getCh();
		if (ch1.length != ch2.length)
		{
			return false;
		}
		else
		{
			for (int i = 0; i < ch1.length; i++)
			{
				if (ch1[i] != ch2[i])
				{
					return false;
				}
			}
		}
		/** 3 SchedulePos equal? */
		int[] schedulePos1 = state1.getSchedulePos();
		int[] schedulePos2 = state2.getSchedulePos();
		if (schedulePos1.length != schedulePos2.length)
		{
			return false;
		}
		else
		{
			for (int i = 0; i < schedulePos1.length; i++)
			{
				if (schedulePos1[i] != schedulePos2[i])
				{
					return false;
				}
			}
		}		
		/** 4 TDMA pos equal? */
		int[] tdmaPos1 = state1.getTdmaPos();
		int[] tdmaPos2 = state2.getTdmaPos();
		if (tdmaPos1.length != tdmaPos2.length)
		{
			return false;
		}
		else
		{
			for (int i = 0; i < tdmaPos1.length; i++)
			{
				if (tdmaPos1[i] != tdmaPos2[i])
				{
					return false;
				}
			}
		}
		return true;
	}
	
	public boolean equal( TDMAschedulerState state1)
	{
		return equal(this, state1);
	}
}
