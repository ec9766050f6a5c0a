package peldaro.sdf.fileparser.sdf3.application;

/**
 * executionTime of sdf3: the time attribute, kept as text
 */
public class ExecutionTime {
	private String time;
	public ExecutionTime(){
	}
	public ExecutionTime(String time){
		this.time = time;
	}
	public String getTime(){
		return time;
	}
	@Override
	public String toString() {
		return "<ExecutionTime time=" + time + " />";
	}
}
