/*
 * Wraps a StateSize record. getStateMaxSize parses its max string into an int and throws
 * NumberFormatException if that text is not numeric.
 */
package peldaro.sdf.fileparser.sdf3.application;

/**
 * memory attribute of sdf3
 */
 public class Memory {
	 private StateSize stateSize;
	 public Memory(){
		 
	 }
	 public Memory(StateSize stateSize){
		 this.stateSize = stateSize;
	 }
	 public StateSize getStateSize(){
    	 return stateSize;
     }
	 public void setStateSize(StateSize stateSize){
		 this.stateSize = stateSize;
	 }
	 
	 @Override
	 public String toString() {
	        // stateSize must be set before this is called.
	        return "<Memeory>" + stateSize.toString() + "</Memeory>";
	 }
	 public int getStateMaxSize() {
		return Integer.parseInt(stateSize.getMax());  
	}
}
