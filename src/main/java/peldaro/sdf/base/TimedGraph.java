/*
 * Declares an entry point whose main method does nothing when run.
 */
package peldaro.sdf.base;

public class TimedGraph {

	public static void main(String[] args) {
	}
}
