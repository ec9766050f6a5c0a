/*
 * One processor option for an actor: its type, a default value, an ExecutionTime and a Memory
 * record. The int helpers parse through to the nested records, so both records must be set before
 * those helpers or toString are called.
 */
package peldaro.sdf.fileparser.sdf3.application;

/**
 * processor attribute of sdf3
 */
 public class Processor {
	 private String type;
	 private String defaultValue;
	 private ExecutionTime executionTime;
	 private Memory memory;
	 public Processor(){
		 
	 }
	 public Processor(String type, String defaultValue, ExecutionTime executionTime, Memory memory){
		 this.type = type;
		 this.defaultValue = defaultValue;
		 this.executionTime = executionTime;
		 this.memory = memory;
	 }
	 public String getType(){
    	 return type;
     }
	 public String getDefaultValue(){
    	 return defaultValue;
     }
	 public ExecutionTime getExecutionTime(){
    	 return executionTime;
     }
	 public Memory getMemory(){
    	 return memory;
     }
	 public void setType(String type){
		 this.type = type;
	 }
	 public void setDefaultValue(String defaultValue){
		 this.defaultValue = defaultValue;
	 }
	 public void setExecutionTime(ExecutionTime executionTime){
		 this.executionTime = executionTime;
	 }
	 public void setMemory(Memory memory){
		 this.memory = memory;
	 }
	 
	 @Override
	 public String toString() {
	        return "<Processor" + " type=" + type + " defaultValue=" + defaultValue
	        		+ " >" + executionTime.toString() + memory.toString() + "</Processor>";
	 }
	 /**
	  * Parses the execution time string. For a time of "12" this returns 12, and non-numeric text
	  * throws NumberFormatException.
	  */
	 public int getExecutionTimeTime() {
		return Integer.parseInt(executionTime.getTime());
	}
	 /**
	  * Delegates to Memory, which parses its state size maximum.
	  */
	 public int getMemoryStateMaxSize() {
		return memory.getStateMaxSize();
	}
}
