package peldaro.sdf.resourceallocation.communication;

import peldaro.sdf.fileparser.sdf3.architecture.network;

import java.util.List;

/*
 * This class models the interface for any scheduler that is able to schedule a
 * SetOfNoCScheduleProblems for the NoC. 
 */
public class NoCScheduler {
	// The scheduling problem object packages all relevant information required for scheduling
	// including units to be recursed over.
	private SetOfNoCScheduleProblems.NoCScheduleProblem curScheduleProblem;

	
	/*
	 * Schedule all problems in the SetOfNoCScheduleProblems object
	 */
	public boolean schedule(SetOfNoCScheduleProblems problems) {
		// Stops at the first unsolved problem, so later problems are left as they were. An empty
		// list returns true.
		boolean success = true;
		
		// Schedule all problems in the scheduler problem list.
		List<SetOfNoCScheduleProblems.NoCScheduleProblem> messagesList = problems.getScheduleProblems();
		for (int i=0; i<messagesList.size(); i++) {
			SetOfNoCScheduleProblems.NoCScheduleProblem p = messagesList.get(i);
			
			// Must come before markPreferedSlotsOnLinks, which applies the marks to the current
			// problem through getSchedulingProblem().
			setSchedulingProblem(p);
			
			// Mark previous scheduled problems preferred slot on interconnect
			markPreferedSlotsOnLinks(problems);
			
			// Now solve the scheduling problem; solve() may be overridden by subclasses.
			p.setSolvedFlag(solve());
			
			if (p.isProblemSolved() == false) {
				System.out.println("Failed solving scheduling problem '" + p.getName() + "'");

				success = false;
				break;
			}
		}
		
		return success;
	}
	
	/*
	 * Set the scheduling problem to consider
	 */
	public void setSchedulingProblem(SetOfNoCScheduleProblems.NoCScheduleProblem p) {
		curScheduleProblem =  p;
	}
	
	/*
	 *  Mark prefered slots for all scheduled problems
	 */
	public void markPreferedSlotsOnLinks(SetOfNoCScheduleProblems problems){
		List<SetOfNoCScheduleProblems.NoCScheduleProblem> messagesList = problems.getScheduleProblems();
		for (int i=0; i<messagesList.size(); i++) {
			SetOfNoCScheduleProblems.NoCScheduleProblem p = messagesList.get(i);
			
			// For all problems that have been solved, mark the used slots as preferred on the interconnect
			
			if (p.isProblemSolved() == true) {
				// Marks are applied to the current problem's interconnect, using each solved
				// problem's graph as the source.
				getSchedulingProblem().markPreferedSlots(p.getInterconnectGraph());
			}
		}
	}

	public SetOfNoCScheduleProblems.NoCScheduleProblem getSchedulingProblem() {
		// Only checked when assertions are enabled; otherwise a null problem is returned as is.
		assert(curScheduleProblem != null):"No scheduling problem set.";
		return curScheduleProblem;
	}
	
	public network getInterconnectGraph() {
		return getSchedulingProblem().getInterconnectGraph();
	}
	
	public boolean solve() {
		return true;
	}
	

	
	
}
