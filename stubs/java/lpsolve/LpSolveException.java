/*
 * Stand-in for lp_solve's Java wrapper: the exception its calls throw. See LpSolve.
 */
package lpsolve;

public class LpSolveException extends Exception {

	public LpSolveException(String message) {
		super(message);
	}
}
