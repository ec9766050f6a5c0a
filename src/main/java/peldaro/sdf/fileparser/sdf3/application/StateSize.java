package peldaro.sdf.fileparser.sdf3.application;

/**
 * stateSize of sdf3: the max attribute, kept as text
 */
public class StateSize {
	private String max;
	public StateSize(){
	}
	public StateSize(String max){
		this.max = max;
	}
	public String getMax(){
		return max;
	}
	@Override
	public String toString() {
		return "<StateSize max=" + max + " />";
	}
}
