package peldaro.sdf.fileparser.sdf3.application;

/**
 * timeConstraints of sdf3: the throughput element, kept as text
 */
public class TimeConstraints {
	private String throughput;
	public TimeConstraints(){
	}
	public TimeConstraints(String throughput){
		this.throughput = throughput;
	}
	public String getThroughput(){
		return throughput;
	}
	@Override
	public String toString() {
		return "<TimeConstraints><throughput>" + throughput + "</throughput></TimeConstraints>";
	}
}
