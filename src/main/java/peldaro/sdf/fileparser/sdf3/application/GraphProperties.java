/*
 * Holds the timeConstraints child of an sdf3 graphProperties element and prints it back as XML
 * text.
 */
package peldaro.sdf.fileparser.sdf3.application;

/**
 * graphProperties of sdf3
 */
public class GraphProperties {
	private TimeConstraints timeConstraints;
	public GraphProperties(){
	}
	public GraphProperties(TimeConstraints timeConstraints){
		this.timeConstraints = timeConstraints;
	}
	public TimeConstraints getTimeConstraints(){
		return timeConstraints;
	}
	@Override
	public String toString() {
		// A null timeConstraints appears as the word null between the tags.
		return "<GraphProperties>" + timeConstraints + "</GraphProperties>";
	}
}
