package peldaro.sdf.resourceallocation.scheduler;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.util.StringProcessing;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/* Name           : StaticOrderSchedule
 * Description    : SDF application tasks associated with a processor
 */
public class StaticOrderSchedule {
	private int startPeriodicSchedule;// To store the position in scheduleEntryIter from where periodic schedule starts
	/**
	 * Not created by the constructor. It must be set through setStaticOrderScheduleEntryIter
	 * before add, appendActor or insertActor is used.
	 */
	private List<DefVertex> staticOrderScheduleEntryIter;// Stores periodic and transient part of the schedule
	private final int INT_MAX=java.lang.Integer.MAX_VALUE;
	/* Constructor: no periodic schedule start is set yet */
	public StaticOrderSchedule(){
		// INT_MAX means no periodic start is set. minimize asserts that one is set.
		startPeriodicSchedule=INT_MAX;
	}

	/* void appendActor(DefVertex actor):
	 * 			To add an actor at the end of a static order schedule
	 * 
	 * @Param Object of DefVertex that has to be added to the schedule
	 *  
	 * 			the static order schedule might not be in minimized form.
	 * */
	public void appendActor(DefVertex actor) {
		this.staticOrderScheduleEntryIter.add(actor);
	}

	/* List<DefVertex> getStaticOrderScheduleEntryIter():
	 * 			To get the list containing static order scheduler entries
	 * */
	public List<DefVertex> getStaticOrderScheduleEntryIter() {
		return staticOrderScheduleEntryIter;
	}

	/* void setStaticOrderScheduleEntryIter():
	 * 			To set the list containing static order scheduler entries
	 * */
	public void setStaticOrderScheduleEntryIter(List<DefVertex> staticOrderScheduleEntryIter) {
		this.staticOrderScheduleEntryIter = staticOrderScheduleEntryIter;
	}

	/* List<DefVertex> insertActor(int position, DefVertex actor):
	 * 			Insert an actor to a static order schedule.
	 * 
	 * @param <int> position
	 * 				where to insert the actor in the static order schedule.
	 * @param <DefVertex> actor 
	 * 				identify the actor that has to be inserted in schedule.
	 * 
	 * @return <List<DefVertex>>
	 * 				after adding the input actor at the input position, the static order schedule <staticOrderScheduleEntryIter>
	 * 
	 * @post
	 * 			the static order schedule is not in minimized form.
	 * 
	 * */
	List<DefVertex> insertActor(int position,DefVertex actor) {
		// An entry inserted before the periodic start shifts the periodic start
		if(this.startPeriodicSchedule>position) {
			this.startPeriodicSchedule++;
		}
		this.staticOrderScheduleEntryIter.add(position, actor);
		return staticOrderScheduleEntryIter;   
	}

	/* DefVertex getScheduleEntry(int i): get ith schedule entry, or the last entry if i is beyond the end. */
	DefVertex getScheduleEntry(int i) {
		// Positions past the end, including INT_MAX from previous(0), map to the last entry.
		// minimize relies on this. An empty list makes get(-1) throw.
		if (i >= this.staticOrderScheduleEntryIter.size()) {
			return this.staticOrderScheduleEntryIter.get(this.staticOrderScheduleEntryIter.size()-1);
		}  
		return this.staticOrderScheduleEntryIter.get(i);
	}

	/* int getStartPeriodicSchedule() */
	public int getStartPeriodicSchedule() {
		return startPeriodicSchedule;
	}

	/* void setStartPeriodicSchedule(int i): set startPeriodic to given index. */
	public void setStartPeriodicSchedule(int i) {
		this.startPeriodicSchedule = i;
	}

	/* int next(int current): find the next position in the schedule
	 * 
	 * @param current
	 * 				position/index of the actor in staticOrder Schedule
	 * 
	 * @return current+1
	 * 				if current equals the schedule size then return startPeriodicSchedule position 
	 * */
	int next(int current) {
		// Only a position equal to size wraps to the periodic start. next(size-1) returns size,
		// which getScheduleEntry maps to the last entry.
		if(this.staticOrderScheduleEntryIter.size() == current)
		{
			return getStartPeriodicSchedule();
		}
		current++;
		return current;
	}

	/* int previous(int current): find the previous position in the schedule
	 * 
	 * @param current
	 * 			position/index of the actor in staticOrder Schedule
	 * 
	 * @return current-1, or INT_MAX if current is 0
	 * */
	int previous(int current){
		if(current == 0){

			// INT_MAX marks a step before the first entry, which getScheduleEntry turns into the
			// last entry.
			return INT_MAX;
		}
		current--;
		return current;
	}

	/* bool isLast(int current): tests whether a position in the schedule is last position */
	boolean isLast(int current) {
		if (current + 1 == staticOrderScheduleEntryIter.size()) {
			return true;
		}
		return false;
	}

	/* void minimize(): Minimize the static order schedule.
	 * 			The end of the periodic schedule is computed by matching entries after
	 * 			the periodic start against the pattern. Then, going backwards before the
	 * 			start of the periodic schedule, transient entries that repeat the
	 * 			periodic pattern are eliminated from the final schedule.
	 * */
	public void minimize() {
		List<DefVertex> newSchedule = new ArrayList<DefVertex>();
		boolean startOfPattern = true;
		// If schedule is empty, then we need to return immediately
		if (staticOrderScheduleEntryIter == null || staticOrderScheduleEntryIter.size() == 0) {
			return;
		}

		//determine the end point of the periodic schedule
		int periodicStart = getStartPeriodicSchedule();
		assert (periodicStart != INT_MAX) : "No periodic regime in the schedule";
		int periodicEnd=periodicStart, posSchedule,posPattern=periodicStart;
		// Search for the end of the recurrent schedule
		for(posSchedule = next(periodicEnd); posSchedule != periodicStart; 
				posSchedule = next(posSchedule)) {
			startOfPattern=false;

			if (!Objects.equals(getScheduleEntry(posSchedule).getVName(),
					getScheduleEntry(posPattern).getVName())) {
				// Schedule is not a pattern. Restart from beginning
				periodicEnd = posSchedule;
				posPattern = periodicStart; 
			} else {
				// Increment the pattern by one
				posPattern = next(posPattern);
				if (posPattern == next(periodicEnd)) {
					// Pattern has reached the end
					// Restart from beginning
					posPattern = periodicStart;
					//Means every single element traversed in the pattern
					startOfPattern=true;
				}
			}
			if (isLast(posSchedule)) {
				break;
			}
		}
		if (startOfPattern == false) {
			// Entire pattern was not traversed
			// Update accordingly
			periodicEnd = posSchedule;
		} 
		/* Now we have the periodic schedule	
		 */
		int transientEnd = previous(periodicStart);
		posPattern = periodicEnd;
		posSchedule = transientEnd;
		// Walk backwards through the transient while it repeats the periodic pattern; INT_MAX is
		// the step before the first entry
		while (posSchedule != INT_MAX
				&& Objects.equals(getScheduleEntry(posSchedule).getVName(),
						getScheduleEntry(posPattern).getVName())) {
			posSchedule = previous(posSchedule);
			if(posPattern == periodicStart) {
				posPattern = periodicEnd;
				transientEnd = posSchedule;
				continue;
			}
			posPattern = previous(posPattern);
		}
		// Transient can be eliminated if the pattern spans the transient
		if (transientEnd != INT_MAX) {
			// Add transient, up to and with transientEnd, to new schedule
			for(int i=0;i<=transientEnd;i++){
				newSchedule.add(staticOrderScheduleEntryIter.get(i));
			}
			setStartPeriodicSchedule(transientEnd+1);
		} else {
			// The entire schedule is periodic		 
			setStartPeriodicSchedule(0);
		}
		// Add periodic, up to and with periodicEnd, to new schedule
		for(int i=periodicStart;i<=periodicEnd;i++){
			newSchedule.add(staticOrderScheduleEntryIter.get(i));
		}

		// Replace static order schedule with the minimized schedule
		staticOrderScheduleEntryIter = newSchedule; 
	}

	/*  void changeActorAssociations(SDFgraph<DefVertex, SDFedge> sdfG): change associations of actors in the
	 * 			schedule to actors in the input SDF graph. Each static order schedule entry is searched by name among all actors of the
	 * 			input SDF graph. On success, association is changed to actor in SDF graph. Otherwise, the entry is removed from the schedule.
	 * 
	 * */
	public void changeActorAssociations(SDFgraph<DefVertex, SDFedge> sdfG) {
		List<String> stringResult=new ArrayList<String>();
		List<DefVertex> actorsList=sdfG.getVerticesList();
		for(int i=0;i<actorsList.size();i++) {
			stringResult.add(actorsList.get(i).getVName());
		}
		// Parallel to actorsList, so a found index maps straight back to the actor.
		String actorNameArray[]=new String[stringResult.size()];
		for(int i=0;i<actorsList.size();i++) {
			actorNameArray[i]=actorsList.get(i).getVName();
		}
		for (int i=0;i<this.staticOrderScheduleEntryIter.size();i++) {
			DefVertex vertex=this.staticOrderScheduleEntryIter.get(i);
			int index = StringProcessing.ExitInStringArrayIndex(vertex.getVName(), actorNameArray);
			if (index!=-1) {
				vertex=actorsList.get(index);
				this.staticOrderScheduleEntryIter.set(i, vertex);
			}else {
				// Removing an entry before the periodic start moves the start down by one.
				if (i < startPeriodicSchedule) {
					startPeriodicSchedule--;
				}
				this.staticOrderScheduleEntryIter.remove(i);
				// The next entry has moved to position i
				i--;
			}
		}
    }

	public int size() {
		return this.staticOrderScheduleEntryIter.size();
	}

	/*	void eraseLastScheduleEntry(): remove the last entry of the schedule */
	public void eraseLastScheduleEntry() {
		this.staticOrderScheduleEntryIter.remove(this.staticOrderScheduleEntryIter.size()-1);
	}

	/* void add(DefVertex actor): append actor at the end of the schedule */
	public void add(DefVertex actor) {
		this.staticOrderScheduleEntryIter.add(actor);
	}

	/* DefVertex getStaticOrderScheduleEntryIter(int position): get the schedule entry at the given position */
	public DefVertex getStaticOrderScheduleEntryIter(int position) {
		return this.staticOrderScheduleEntryIter.get(position);
	}
}
