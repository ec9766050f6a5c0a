/*
 * Records what one Uppaal analysis returned: iteration count, ce value, stored and explored state
 * counts, CPU time, virtual and resident memory, deadline, energy consumption and the schedule
 * found. Most of these values are fixed by the ten-argument constructor and only read afterward;
 * cpuTimeUsed alone among the counters also has a setter. Actor names, processor names and the
 * execution-time table are attached by setters. Two separate flags mark outcomes: isFailure with
 * its message, and isNotSatisfied.
 */
package peldaro.sdf.scheduling.hetefiniteprocessor;

import java.util.List;

/**
 *  Analysis results by using the Uppaal Verifyta
 */
public class OptSchAnalysisResultUppaal {
	private int iterNum;
	private int ce;
	private int stateStored;
	private int stateExplored;
	private int cpuTimeUsed;
	private int virtualMemUsed;
	private int residentMemUsed;
	private int deadLine;
	private int energyConsumption;
	private SchedulerResultUppaal schedulerResult;
	private List<String> actorListName = null;
	private List<String> processorListName = null;
	/**
	 * Stored by reference, not copied, so the caller's array and getCTimeP share the same rows.
	 */
	private int[][] cTimeP;
	private boolean isFailure = false;
	/**
	 * Stays null until setFailure is called, so getFailureString returns null for a result that
	 * never failed.
	 */
	private String failureString;
	/**
	 * Independent of isFailure: setIsNotSatisfied can both set and clear it, whereas isFailure can
	 * only be switched on.
	 */
	private boolean isNotSatisfied = false;
	
	public void setCTimeP(int[][] cTimeP) {
		this.cTimeP = cTimeP;
	}
	
	public int[][] getCTimeP() {
		return this.cTimeP;
	}
	
	public void setActorListName(List<String> actorListName) {
		this.actorListName = actorListName;
	}
	
	public void setProcessorListName(List<String> processorListName) {
		this.processorListName = processorListName;
	}
	
	public List<String> getActorListName() {
		return this.actorListName;
	}
	
	public List<String> getProcessorListName() {
		return this.processorListName;
	}
	
	public void setIsNotSatisfied(boolean isNotSatisfied) {
		this.isNotSatisfied = isNotSatisfied;
	}
	
	public boolean getIsNotSatisfied() {
		return this.isNotSatisfied;
	}
	
	public boolean getIsFailure() {
		return this.isFailure;
	}
	
	public String getFailureString() {
		return this.failureString;
	}
	
	/**
	 * The only setter for the analysis counters, so CPU time can be filled in after construction
	 * while the other counters keep their constructor values.
	 */
	public void setCpuTimeUsed(int cpuTimeUsed) {
		this.cpuTimeUsed = cpuTimeUsed;
	}
	
	public void setFailure(String str) {
		this.failureString = str;
		this.isFailure = true;
	}
	
    /**
     * The explicit zeroing matches Java's default int values; schedulerResult, the name lists and
     * cTimeP stay null, so getSchedulerResult returns null for results built here.
     */
    public OptSchAnalysisResultUppaal() {
        iterNum = 0;
        ce = 0;
        stateStored = 0;
        stateExplored = 0;
        cpuTimeUsed = 0;
        virtualMemUsed = 0;
        residentMemUsed = 0;
        deadLine = 0;
        energyConsumption = 0;
    }
	
    /**
     * The positional ints are easy to swap: arguments go to fields in declaration order, so
     * deadLine is the eighth argument and energyConsumption the ninth.
     */
    public OptSchAnalysisResultUppaal(int iterNum, int ce, int stateStored, int stateExplored, int cpuTimeUsed, int virtualMemUsed, int residentMemUsed, int deadLine, int energyConsumption, SchedulerResultUppaal schedulerResult) {
        this.iterNum = iterNum;
        this.ce = ce;
        this.stateStored = stateStored;
        this.stateExplored = stateExplored;
        this.cpuTimeUsed = cpuTimeUsed;
        this.virtualMemUsed = virtualMemUsed;
        this.residentMemUsed = residentMemUsed;
        this.deadLine = deadLine;
        this.energyConsumption = energyConsumption;
        this.schedulerResult = schedulerResult;
    }
    
    /**
     * Get Iteration Number
     * 
     * @return iterNum  Iteration Number
     * 
     */
    public int getIterNum() {
    	return this.iterNum;
    }
    
    /**
     * Get CE
     * 
     * @return ce
     * 
     */
    public int getCE() {
    	return this.ce;
    }
    
    /**
     * Get State Stored of Uppaal analysised
     * 
     * @return State Stored
     * 
     */
    public int getStateStored() {
    	return this.stateStored;
    }
    
    /**
     * Get Explored State of Uppaal analysised
     * 
     * @return Explored State
     * 
     */
    public int getStateExplored() {
    	return this.stateExplored;
    }
    
    /**
     * Get CPU Time Used
     * 
     * @return CPU Time Used
     * 
     */
    public int getCpuTimeUsed() {
    	return this.cpuTimeUsed;
    }
    
    /**
     * Get Virtual Memory Used
     *
     * @return Virtual Memory Used
     *
     */
    public  int getVirtualMemUsed() {
    	return this.virtualMemUsed;
    }
    
    /**
     * Get Resident Memory Used
     *
     * @return Resident Memory Used
     *
     */
    public  int getResidentMemUsed() {
    	return this.residentMemUsed;
    }
    
    /**
     * Get DeadLine
     * 
     * @return DeadLine
     * 
     */
    public int getDeadLine() {
    	return this.deadLine;
    }
    
    /**
     * Get Energy Consumption
     * 
     * @return Energy Consumption
     * 
     */
    public int getEnergyConsumption() {
    	return this.energyConsumption;
    }
    
    /**
     * Get Scheduler Result
     * 
     * @return Scheduler Result
     * 
     */
    public SchedulerResultUppaal getSchedulerResult() {
    	return this.schedulerResult;
    }
}
