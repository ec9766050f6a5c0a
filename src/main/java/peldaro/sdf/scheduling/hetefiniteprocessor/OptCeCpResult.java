/*
 * Carries the outcome of a throughput-versus-energy optimisation run: the list of optimal points,
 * the schedules found for them, two timing figures, actor and processor names, and an
 * execution-time table. Callers fill it through either constructor plus setters, and read it back
 * through getters. No method computes anything. A failure is recorded by setFailureString, which
 * sets the message and the flag together, and nothing clears the flag afterward.
 */
package peldaro.sdf.scheduling.hetefiniteprocessor;

import java.util.List;

public class OptCeCpResult {
	private List<OptimalPointThrEC> optimalPointsList;
	private List<SchedulerResultUppaal> optimalPointScheduler;
	private int verifydfTime; // Time used to adapt to SDF form
	private int totalExeTime; // Total execute time
	private List<String> actorListName = null; // Store actor's name
	private List<String> processorListName = null; // Store processor's name	
	/**
	 * Held by reference as passed to setCTimeP, so later changes to the caller's array show
	 * through getCTimeP; no shape is checked.
	 */
	private int[][] cTimeP; // Store execute time in different processor
	private boolean isFailure = false;
	private String failureStrig ="";
	
	public void setOptimalPointsList(List<OptimalPointThrEC> optimalPointsList) {
		this.optimalPointsList = optimalPointsList;
	}
	
	public void setVerifydfTime(int verifydfTime) {
		this.verifydfTime = verifydfTime;
	}
	
	public void setTotalExeTime(int totalExeTime) {
		this.totalExeTime = totalExeTime;
	}
	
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
	
	public void setOptimalPointScheduler(List<SchedulerResultUppaal> optimalPointScheduler) {
		this.optimalPointScheduler = optimalPointScheduler;
	}
	
	public List<SchedulerResultUppaal> getOptimalPointScheduler() {
		return this.optimalPointScheduler;
	}
	
	/**
	 * Sets the failure flag as a side effect, so any message, even an empty one, marks the result
	 * as failed; there is no way to reset isFailure to false.
	 */
	public void setFailureString(String str) {
		this.failureStrig = str;
		this.isFailure = true;
	}
	
	public String getFailureString() {
		return this.failureStrig;
	}
	
	public boolean getIsFailure() {
		return this.isFailure;
	}
	
	public OptCeCpResult() {
		
	}
	
    /**
     * Leaves optimalPointScheduler, the name lists and cTimeP null, so getOptimalPointScheduler
     * returns null for results built this way.
     */
    public OptCeCpResult(List<OptimalPointThrEC> optimalPointsList, int verifydfTime, int totalExeTime) {
        this.verifydfTime = verifydfTime;
        this.totalExeTime = totalExeTime;
        this.optimalPointsList = optimalPointsList;
    }
    
    public OptCeCpResult(List<OptimalPointThrEC> optimalPointsList, List<SchedulerResultUppaal> optimalPointScheduler, int verifydfTime, int totalExeTime) {
        this.verifydfTime = verifydfTime;
        this.totalExeTime = totalExeTime;
        this.optimalPointsList = optimalPointsList;
        this.optimalPointScheduler = optimalPointScheduler;
    }
    
    public List<OptimalPointThrEC> getOptimalPointsList() {
    	return this.optimalPointsList;
    }
       
    public int getVerifydfTime() {
    	return this.verifydfTime;
    }
    
    public int getTotalExeTime() {
    	return this.totalExeTime;
    }
}
