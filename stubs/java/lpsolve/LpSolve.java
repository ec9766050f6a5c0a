/*
 * Stand-in for lp_solve's Java wrapper (package lpsolve), whose JNI library no registry serves.
 * It holds only the members that the project calls, and hands each one on to the lp_solve C
 * library itself (Debian's package lp-solve, /usr/lib/lp_solve/liblpsolve55.so) through JNA,
 * so the solving is real.
 */
package lpsolve;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

public class LpSolve {

	interface Lib extends Library {
		Pointer make_lp(int rows, int columns);

		byte str_add_constraint(Pointer lp, String row, int type, double rh);

		byte set_int(Pointer lp, int column, byte mustBeInt);

		byte str_set_obj_fn(Pointer lp, String row);

		void set_verbose(Pointer lp, int verbose);

		int solve(Pointer lp);

		int get_Ncolumns(Pointer lp);

		byte get_ptr_variables(Pointer lp, PointerByReference variables);

		void delete_lp(Pointer lp);
	}

	private static final Lib LIB;

	static {
		NativeLibrary.addSearchPath("lpsolve55", "/usr/lib/lp_solve");
		LIB = Native.load("lpsolve55", Lib.class);
	}

	private Pointer lp;

	private LpSolve(Pointer lp) {
		this.lp = lp;
	}

	public static LpSolve makeLp(int rows, int columns) throws LpSolveException {
		Pointer lp = LIB.make_lp(rows, columns);
		if (lp == null) {
			throw new LpSolveException("make_lp failed");
		}
		// lp_solve's wrapper keeps the solver quiet unless asked; 1 is NEUTRAL
		LIB.set_verbose(lp, 1);
		return new LpSolve(lp);
	}

	public void strAddConstraint(String row, int type, double rh) throws LpSolveException {
		check(LIB.str_add_constraint(lp, row, type, rh), "str_add_constraint");
	}

	public void setInt(int column, boolean mustBeInt) throws LpSolveException {
		check(LIB.set_int(lp, column, (byte) (mustBeInt ? 1 : 0)), "set_int");
	}

	public void strSetObjFn(String row) throws LpSolveException {
		check(LIB.str_set_obj_fn(lp, row), "str_set_obj_fn");
	}

	public int solve() throws LpSolveException {
		return LIB.solve(lp);
	}

	public double[] getPtrVariables() throws LpSolveException {
		PointerByReference variables = new PointerByReference();
		check(LIB.get_ptr_variables(lp, variables), "get_ptr_variables");
		return variables.getValue().getDoubleArray(0, LIB.get_Ncolumns(lp));
	}

	public void deleteLp() {
		if (lp != null) {
			LIB.delete_lp(lp);
			lp = null;
		}
	}

	private static void check(byte ok, String function) throws LpSolveException {
		if (ok == 0) {
			throw new LpSolveException(function + " failed");
		}
	}
}
