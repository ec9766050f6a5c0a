/*
 * Binds an actor name to the processors it can run on, each Processor carrying an execution time
 * and a memory record. Lookups scan the processor list, either by processor type for a time string
 * or over every entry for parsed times.
 */
package peldaro.sdf.fileparser.sdf3.application;

import java.util.List;

/**
 * actorporperties attribute of sdf3
 */
public class ActorProperties {
	private String actor;
	private List<Processor> listProcessors;

	public ActorProperties() {
	}

	public ActorProperties(String actor, List<Processor> listProcessors) {
		this.actor = actor;
		this.listProcessors = listProcessors;
	}

	public String getActor() {
		return actor;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<Processor> getProcessor() {
		return listProcessors;
	}

	public void setActor(String actor) {
		this.actor = actor;
	}

	public void setProcessor(List<Processor> listProcessors) {
		this.listProcessors = listProcessors;
	}

	public String listProcessorsToString() {
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < listProcessors.size(); i++) {
			stringBuffer.append(listProcessors.get(i).toString());
		}
		return stringBuffer.toString();
	}

	@Override
	public String toString() {
		return "<ActorProperties" + " actor=" + actor + " />"
				+ listProcessorsToString() + "</ActorProperties>";
	}
	
	/**
	 * Treats a missing list as empty.
	 */
	public int getProcessorSize(){
		if(listProcessors != null){
			return listProcessors.size();
		}
		else {
			return 0;
			}
	}
	/**
	 * Copies the list into a new array in list order. It returns null, not an empty array, when no
	 * list is set.
	 */
	public Processor[] getProcessors() {
		Processor[] result;
		if (listProcessors != null) {
			int processorsSize = listProcessors.size();			
			result = new Processor[processorsSize];
			for (int i = 0; i < processorsSize; i++)
				result[i] = listProcessors.get(i);
			return result;
		} else
			result = null;
		return result;
	}
    /**
     * Returns the time string of the first processor whose type matches. "-1" is returned when
     * none does.
     */
    public String getExecutionTime(String processorType){
    	for(int i = 0; i < listProcessors.size(); i ++){
    		Processor p = listProcessors.get(i);
    		if(p.getType().equals(processorType)){
    			return p.getExecutionTime().getTime();
    		}  		
    	}
    	return "-1";
    }
    /**
     * Parses each processor's time in list order. The processor list must be set, because
     * getProcessors yields null otherwise and the length lookup then fails.
     */
    public int[] getActorAllExecutionTime(){
    	Processor[] processors = getProcessors();
    	int processorSize = processors.length;
    	int[] result = new int[processorSize];
    	for(int i = 0; i < processorSize; i ++){
    		result[i] = processors[i].getExecutionTimeTime();
    	}
    	return result;
    }
}
