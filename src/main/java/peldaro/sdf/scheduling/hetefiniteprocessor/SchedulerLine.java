package peldaro.sdf.scheduling.hetefiniteprocessor;

/**
 * Each line is a task state combined valarray
 *
 */
public class SchedulerLine {
	private int[] lineSch;
	
    public SchedulerLine() {
    	
    }
	
    /**
     * The array is kept by reference, so later changes by the caller show through getLineSch.
     */
    public SchedulerLine(int[] lineSch) {
    	this.lineSch = lineSch;
    }
    
    public int[] getLineSch() {
    	return this.lineSch;
    }
    
    public void setLineSch(int[] lineSch) {
    	this.lineSch = lineSch;
    }
}
