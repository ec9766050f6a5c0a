/*
 * Turns a parsed message set into interconnect scheduling problems. Each messages entry becomes a
 * NoCScheduleProblem holding its period, the architecture's network and the system-usage node.
 * Each switch entry becomes a constraint that links two of those problems by name and carries an
 * overlap value. The constructor builds every problem before resolving any switch, because the
 * name lookup scans the finished problem list. A problem starts unsolved, and callers set its flag
 * and may mark preferred slots on its network's links from another network.
 */
package peldaro.sdf.resourceallocation.communication;

import peldaro.sdf.fileparser.sdf3.architecture.link;
import peldaro.sdf.fileparser.sdf3.architecture.network;
import peldaro.sdf.fileparser.sdf3.architecture.sdf3;
import peldaro.sdf.fileparser.sdf3.message.Switch;
import peldaro.sdf.fileparser.sdf3.message.messages;
import peldaro.sdf.fileparser.sdf3.message.messagesSet;
import peldaro.sdf.fileparser.sdf3.systemusage.systemUsage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

// This class represents a set of different injection scheduling problems
public class SetOfNoCScheduleProblems {
	private final int INT_MAX = Integer.MAX_VALUE;
	private List<NoCScheduleProblem> scheduleProblems = new ArrayList<NoCScheduleProblem>();
	
	public class NoCScheduleProblem{
		private String scheduleName; 
		
		public String getName(){
			return scheduleName;
		}
		
		private int schedulePeriod;
		private network interconnectGraph;
		private messages messages;
		/**
		 * Every constraint whose from or to end is this problem; the outer constructor fills it.
		 */
		private List<NoCScheduleSwitchConstraint> scheduleSwitchConstraints = new ArrayList<NoCScheduleSwitchConstraint>();
		private List<NoCSchedulingEntity> schedulingEntities;
		private boolean solvedFlag;
		systemUsage systemUsageNode;
		sdf3 archGraph;
				
		public NoCScheduleProblem(String name,messages messagesNode, sdf3 archGraphNode,systemUsage systemUsageNode){
			archGraph =  archGraphNode;
			scheduleName = name;
			// The period is parsed from text, so a non-numeric value makes Integer.valueOf throw
			// NumberFormatException and construction fails.
			schedulePeriod = Integer.valueOf(messagesNode.getperiod());
			interconnectGraph = archGraphNode.getNetWork();
			constructMessages(messagesNode, interconnectGraph);
			this.systemUsageNode = systemUsageNode;
			
			solvedFlag = false;
		}
		
		void constructMessages(messages messagesNode, network archGraph){
			messages = messagesNode;
		}
		
		public void addScheduleSwitchConstraint(NoCScheduleSwitchConstraint s){
			this.scheduleSwitchConstraints.add(s);	
		}
		
		public boolean isProblemSolved(){
			return solvedFlag;
		}
		
		public network getInterconnectGraph(){
			return this.interconnectGraph;
		}
		
		/**
		 * Returns the value just stored, so a caller can set and test the flag in one expression.
		 */
		public boolean setSolvedFlag(boolean flag){
			this.solvedFlag = flag;
			return this.solvedFlag;
		}
		
		/**
		 * For each link in g, finds the link with the same id in this problem's network. For every
		 * slot index below the slot table size where g's link has a positive preferred value, it
		 * sets the local slot to INT_MAX. Example: with a table size of 4 and g's slots {0,2,0,1},
		 * local slots 1 and 3 are set. Both graphs need matching link ids and slot arrays at least
		 * as long as the table size.
		 */
		public void markPreferedSlots(network g){
			String slotTableSizeString = this.interconnectGraph.getslotTableSize();
			int slotTableSize = Integer.valueOf(slotTableSizeString);
			
			List<link> linksList = g.getlistlink();
			for( int i=0;i < linksList.size(); i++){
				link lg = linksList.get(i);
				link l = this.interconnectGraph.getLink( lg.getId() );
				int [] lgPreferredSlots =  lg.getPreferredSlots();
				l.getPreferredSlots();
				
				for(int j=0; j < slotTableSize; j++){
					if( lgPreferredSlots[j] > 0 ){
						l.setPreferredSlots(j, INT_MAX);
					}
				}
			}
		}
	}// end of class: NoCScheduleProblem
	
	/**
	 * Ties two problems together with an overlap value; the same object is stored in the
	 * constraint lists of both problems.
	 */
	public class NoCScheduleSwitchConstraint{
		
		private NoCScheduleProblem from; 
		private NoCScheduleProblem to;
		private int overlap;
		
		public void setFrom(NoCScheduleProblem from){ this.from = from;}
		public void setTo(NoCScheduleProblem to){this.to = to;}
		public NoCScheduleSwitchConstraint() { }
		
		public NoCScheduleProblem getFrom(){
			return from;
		}
			
		public NoCScheduleProblem getTo(){
			return to;
		}
		
		public int getOverlap(){
			return overlap;
		}
		
		public NoCScheduleSwitchConstraint(NoCScheduleProblem from, NoCScheduleProblem to, int overlap){
			this.from    = from;
			this.to      = to;
			this.overlap = overlap;
		}
	} // end of class:NoCScheduleSwitchConstraint
	
	public SetOfNoCScheduleProblems(){	
	}
	
	public SetOfNoCScheduleProblems(messagesSet messagesSetNode, sdf3 archGraphNode, systemUsage systemUsageNode){
		
		List<messages> messagesList = messagesSetNode.getlistmessages();
		for(int i=0; i < messagesList.size() ; i++){
			messages messagesNode = messagesList.get(i);
			String name  = messagesNode.getname();
			
			NoCScheduleProblem problem = new NoCScheduleProblem(name,messagesNode, archGraphNode,systemUsageNode);
			scheduleProblems.add(problem);
			
		}
		
		List<Switch> switchNodesList = messagesSetNode.getlistSwitch();
		for(int i=0; i < switchNodesList.size(); i++){
			Switch switchNode = switchNodesList.get(i);
			String from = switchNode.getfrom();
			String to   = switchNode.getto();
			// The overlap is parsed from text, so a non-numeric value throws
			// NumberFormatException.
			int overlap = Integer.valueOf(switchNode.getoverlap());
			
			// each switch gets its own constraint object
			NoCScheduleSwitchConstraint scheduleSwitchConstraint = new NoCScheduleSwitchConstraint();
			scheduleSwitchConstraint.from    = null;
			scheduleSwitchConstraint.to      = null;
			scheduleSwitchConstraint.overlap = overlap;
			
			// Scans every problem without stopping early, so if names repeat, the last match wins.
			// from and to may resolve to the same problem, which then receives the constraint
			// twice.
			for(int j=0;j < this.scheduleProblems.size(); j++){
				NoCScheduleProblem problem = this.scheduleProblems.get(j);
				if(Objects.equals(problem.getName(), from)){
					scheduleSwitchConstraint.from = problem;
				}
				if(Objects.equals(problem.getName(), to)){
					scheduleSwitchConstraint.to = problem;
				}
			}

			// A switch that names an unknown message is reported on standard output and dropped,
			// so no problem keeps it.
			if(scheduleSwitchConstraint.from == null || scheduleSwitchConstraint.to == null){
				System.out.println("[ERROR] to/from messages not found.");
				continue;
			}
			
			scheduleSwitchConstraint.from.addScheduleSwitchConstraint(scheduleSwitchConstraint);
			scheduleSwitchConstraint.to.addScheduleSwitchConstraint(scheduleSwitchConstraint);
		}
		
	}
	
	public List<NoCScheduleProblem> getScheduleProblems(){
		return this.scheduleProblems;
	}
}// end of class: SetOfNoCScheduleProblems
