/*
 * Holds a schedule as an ordered list of SchedulerLine entries, appended one at a time or set as a
 * whole.
 */
package peldaro.sdf.scheduling.hetefiniteprocessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Scheduler result of Uppaal verifyta
 */
public class SchedulerResultUppaal {
	
	List<SchedulerLine> scheduler;
	
    public SchedulerResultUppaal() {
    	
    }
	
    public SchedulerResultUppaal(List<SchedulerLine> scheduler) {
    	this.scheduler = scheduler;
    }
    
    public void addSchedulerLine(SchedulerLine schLine) {
    	// Creates the list on first add, so getScheduler returns null until addSchedulerLine or
    	// setScheduler runs.
    	if (null == this.scheduler) {
    		this.scheduler = new ArrayList<SchedulerLine>();
    	}
    	this.scheduler.add(schLine);
    }
    
    public List<SchedulerLine> getScheduler() {
    	return this.scheduler;
    }
    
    public void setScheduler(List<SchedulerLine> scheduler) {
    	this.scheduler = scheduler;
    }
}
