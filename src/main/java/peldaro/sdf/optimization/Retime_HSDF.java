/*
 * Finds the smallest feasible clock period of an SDF graph by binary search over its sorted D
 * values, testing each candidate with one of three checks: a Bellman-Ford difference-constraint
 * system, repeated retiming and re-measuring, or an integer linear program solved with lpsolve.
 * HSDF_CP holds the graph, its topology, the W and D matrices and per-vertex path times. minCP
 * fills W and D before the search reads them. The retime array is shared by all three tests, and
 * each test overwrites it, so getRetime returns whatever the last tested candidate left.
 */
package peldaro.sdf.optimization;

import peldaro.sdf.analysis.HSDF_CP;
import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTop;
import peldaro.sdf.base.SDFTransform;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.util.QuickSortD;

import java.util.ArrayList;

import lpsolve.LpSolve;
import lpsolve.LpSolveException;

import org.jgrapht.alg.BellmanFordShortestPath;
import org.jgrapht.graph.DefaultWeightedEdge;
import org.jgrapht.graph.DirectedWeightedMultigraph;

public class Retime_HSDF {
	/**
	 * Stays 0 when minCP gets an option string other than OPT1, OPT2 or OPT3.
	 */
	private int minCP;

	private HSDF_CP data = new HSDF_CP();

	private int[] retime;

	public Retime_HSDF(SDFgraph<DefVertex, SDFedge> g) {

		this.data.sdfG = g;
		this.data.aTop = new SDFTop(g);
		this.data.N = g.getVertexSize();
		// The extra slot at index N lets feasibleCPTest_1 give its "start" vertex a position in
		// retime.
		this.retime = new int[this.data.N + 1];

		// Filled per vertex by clockPeriod and read by feasibleCPTest_2 after each measurement.
		this.data.pathTime = new int[this.data.N];
	}

	/**
	 * Measures the graph as given, without applying the retime values.
	 */
	public int getCP() {
		return this.data.clockPeriod(this.data.sdfG);
	}

	public int[] getRetime() {
		return this.retime;
	}

	public int minCP(String opt) {
		this.minCP = 0;

		this.data.HSDF_WD();

		System.out.println();
		System.out.println();
		System.out.println("Begin to retime");
		int k = 0;

		// One row (i, j, D[i][j]) per ordered vertex pair, i == j included, so N = 3 gives 9 rows.
		int[][] sortD = new int[this.data.N * this.data.N][3];

		for (int i = 0; i < this.data.N; ++i) {
			for (int j = 0; j < this.data.N; ++j) {
				sortD[k][0] = i;
				sortD[k][1] = j;
				sortD[k][2] = this.data.getD()[i][j];
				++k;
			}
		}

		// The search below moves low up for larger candidates, so it relies on these rows being in
		// ascending order of column 2.
		QuickSortD sort = new QuickSortD(sortD);

		sort.quickSort();

		sortD = sort.getSortedData();

		if (opt.equals("OPT1")) {
			this.minCP = searchMinCP(this.data.getW(), this.data.getD(), sortD, 1);
		} else if (opt.equals("OPT2")) {
			this.minCP = searchMinCP(this.data.getW(), this.data.getD(), sortD, 2);
		} else if (opt.equals("OPT3")) {
			this.minCP = searchMinCP(this.data.getW(), this.data.getD(), sortD, 3);
		}

		return this.minCP;
	}

	// Binary search over the sorted D values for the smallest feasible clock period
	private int searchMinCP(int[][] theW, int[][] theD, int[][] sortD, int opt) {
		// Trace with sorted D values 2,3,5,5,8: c=5 is feasible so hig=1; c=2 fails so low=1; c=3
		// is feasible so feasibleC=3 and hig=0; the loop ends and 3 is returned.
		int c = 0;

		int low = 0;

		int hig = sortD.length - 1;
		int mid = 0;

		boolean isFeasible = true;
		// the smallest feasible candidate so far; the largest D needs no register
		int feasibleC = sortD[hig][2];

		while (low <= hig) {
			mid = (low + hig) / 2;

			c = sortD[mid][2];

			System.out.println("each loop---low: " + low + "; mid: " + mid + "; hig: " + hig + "; c: " + c);

			if (opt == 1) {
				isFeasible = feasibleCPTest_1(theW, theD, c);
			} else if (opt == 2) {
				isFeasible = feasibleCPTest_2(c);
			} else if (opt == 3) {
				try {
					isFeasible = feasibleCPTest_3(c);
				} catch (LpSolveException e) {
					e.printStackTrace();
				}
			}

			if (!isFeasible) {
				System.out.println(c + " is not a feasible clock period. Check a larger one.");

				low = mid + 1;
			} else {
				System.out.println(c + " is a feasible clock period. Check a smaller one.");
				feasibleC = c;

				hig = mid - 1;
			}
		}

		System.out.println(feasibleC + " is a minimal clock period. ");

		return feasibleC;
	}

	private boolean feasibleCPTest_1(int[][] theW, int[][] theD, int c) {
		DirectedWeightedMultigraph<String, DefaultWeightedEdge> constraintG = new DirectedWeightedMultigraph<String, DefaultWeightedEdge>(
				DefaultWeightedEdge.class);

		String[] r = new String[this.data.N + 1];
		String startV = "start";

		for (int i = 0; i < r.length - 1; ++i) {
			r[i] = "r" + i;
			this.retime[i] = 0;
		}

		r[r.length - 1] = startV;

		for (SDFedge e : this.data.sdfG.edgeSet()) {
			int indexS = this.data.aTop.getSourceVA(e);
			int indexT = this.data.aTop.getTargetVA(e);

			if (!constraintG.vertexSet().contains(r[indexS])) {
				constraintG.addVertex(r[indexS]);
			}

			if (!constraintG.vertexSet().contains(r[indexT])) {
				constraintG.addVertex(r[indexT]);
			}

			DefaultWeightedEdge tempE = new DefaultWeightedEdge();

			// Relaxing edge T->S with weight delay gives r(S) <= r(T) + delay, the constraint that
			// no edge ends with a negative register count.
			constraintG.addEdge(r[indexT], r[indexS], tempE);
			constraintG.setEdgeWeight(tempE, e.getDelay());
		}

		for (int i = 0; i < this.data.sdfG.getVertexSize(); ++i) {
			for (int j = 0; j < this.data.sdfG.getVertexSize(); ++j) {
				if (theD[i][j] > c) {
					if (!constraintG.vertexSet().contains(r[i])) {
						constraintG.addVertex(r[i]);
					}

					if (!constraintG.vertexSet().contains(r[j])) {
						constraintG.addVertex(r[j]);
					}

					DefaultWeightedEdge tempE = new DefaultWeightedEdge();

					// A pair whose D exceeds c needs at least one register on its path, which
					// gives r(i) - r(j) <= W[i][j] - 1.
					constraintG.addEdge(r[j], r[i], tempE);
					constraintG.setEdgeWeight(tempE, theW[i][j] - 1);
				}
			}
		}

		// Start is added after the loops, so the loop below must skip it while linking start to
		// every other vertex with weight 0.
		constraintG.addVertex(startV);

		for (String v : constraintG.vertexSet()) {
			DefaultWeightedEdge tempE = new DefaultWeightedEdge();

			if (!v.equals(startV)) {
				constraintG.addEdge(startV, v, tempE);
				constraintG.setEdgeWeight(tempE, 0.0D);
			}
		}

		ArrayList<String> verticesAL = new ArrayList<String>();

		// Positions in verticesAL are later used as retime indices, and they equal the vertex
		// number i only while every lower-numbered r is present in the graph.
		for (int i = 0; i < r.length; ++i) {
			if (constraintG.vertexSet().contains(r[i])) {
				verticesAL.add(r[i]);
			}
		}

		BellmanFordShortestPath<String, DefaultWeightedEdge> aCompute = new BellmanFordShortestPath<String, DefaultWeightedEdge>(
				constraintG, startV);

		System.out.println();
		System.out.println("Test whether " + c + " is a feasible clock period:");

		System.out.println();

		for (String v : verticesAL) {
			int indexV = verticesAL.indexOf(v);

			if (!v.equals(startV)) {
				this.retime[indexV] = (int) aCompute.getCost(r[indexV]);
			}

			System.out.println("retime[" + indexV + "]--" + v + ":" + this.retime[indexV]);
		}

		boolean isFeasible = true;

		for (DefaultWeightedEdge e : constraintG.edgeSet()) {
			int i = verticesAL.indexOf(constraintG.getEdgeSource(e));
			int j = verticesAL.indexOf(constraintG.getEdgeTarget(e));

			// An edge holds when its target's distance is at most its source's distance plus the
			// weight, and the first edge that fails ends the check.
			if (this.retime[j] <= this.retime[i] + constraintG.getEdgeWeight(e)) {
				continue;
			}
			isFeasible = false;
			System.out.println("Exist negative cycle!!" + i + "-->" + j);
			break;
		}

		return isFeasible;
	}

	private boolean feasibleCPTest_2(int c) {
		for (int i = 0; i < this.retime.length; ++i) {
			this.retime[i] = 0;
		}

		SDFgraph<DefVertex, SDFedge> retimedG = new SDFgraph<DefVertex, SDFedge>("retimedG", SDFedge.class);
		SDFTransform tr = new SDFTransform(this.data.sdfG);

		// Each round retimes, re-measures, then delays every vertex whose pathTime (left by
		// clockPeriod) exceeds c. The graph retimed by the last round is measured at the end.
		for (int i = 0; i < this.data.N - 1; ++i) {
			// The retiming is always applied to the original graph, so retime holds cumulative
			// amounts rather than increments.
			retimedG = tr.retimeSDF(this.retime);

			this.data.clockPeriod(retimedG);

			for (int j = 0; j < this.data.N; ++j) {
				if (this.data.pathTime[j] > c) {
					this.retime[j] += 1;
				}
			}
		}

		retimedG = tr.retimeSDF(this.retime);
		int cp = this.data.clockPeriod(retimedG);

		System.out.println("cp=" + cp + ";c=" + c);

		// The candidate passes only when the final retimed graph's clock period is at most c.
		if (cp > c) {
			return false;
		}

		return true;
	}

	// Columns 0..N-1 and N..2N-1 hold two variables per vertex; all constraints are "<=" (type 1)
	public boolean feasibleCPTest_3(int c) throws LpSolveException {
		for (int i = 0; i < this.retime.length; ++i) {
			this.retime[i] = 0;
		}

		LpSolve problem = LpSolve.makeLp(0, 2 * this.data.N);

		int[] conE = new int[2 * this.data.N];

		for (int i = 0; i < conE.length; ++i) {
			conE[i] = 0;
		}

		// Per vertex i: x_i - y_i <= -exTime/c and y_i - x_i <= 1, so exTime/c <= y_i - x_i <= 1.
		// For example, exTime 4 and c 8 give a lower bound of 0.5.
		for (DefVertex v : this.data.aTop.getVAL()) {
			int i = this.data.aTop.getVAL().indexOf(v);
			int j = this.data.N + i;

			conE[i] = 1;
			conE[j] = -1;

			String conStr = new String();

			for (int k = 0; k < 2 * this.data.N; ++k) {
				conStr = conStr.concat(conE[k] + " ");
			}

			double d1 = -(double) v.getExTime() / c;

			problem.strAddConstraint(conStr, 1, d1);

			conE[i] = -1;
			conE[j] = 1;

			conStr = new String();

			for (int k = 0; k < 2 * this.data.N; ++k) {
				conStr = conStr.concat(conE[k] + " ");
			}

			problem.strAddConstraint(conStr, 1, 1.0D);

			conE[i] = 0;
			conE[j] = 0;
		}

		// Per edge i->j: x_i - x_j <= delay, and y_i - y_j <= delay minus exTime(target)/c.
		for (SDFedge e : this.data.aTop.getEAL()) {
			int i = this.data.aTop.getSourceVA(e);
			int j = this.data.aTop.getTargetVA(e);

			conE[i] = 1;
			conE[j] = -1;

			String conStr = new String();

			for (int k = 0; k < 2 * this.data.N; ++k) {
				conStr = conStr.concat(conE[k] + " ");
			}

			problem.strAddConstraint(conStr, 1, e.getDelay());

			conE[i] = 0;
			conE[j] = 0;

			conE[(i + this.data.N)] = 1;
			conE[(j + this.data.N)] = -1;

			conStr = new String();

			for (int k = 0; k < 2 * this.data.N; ++k) {
				conStr = conStr.concat(conE[k] + " ");
			}

			double d2 = e.getDelay() - (double) this.data.sdfG.getEdgeTarget(e).getExTime() / c;

			problem.strAddConstraint(conStr, 1, d2);

			conE[(i + this.data.N)] = 0;
			conE[(j + this.data.N)] = 0;
		}

		for (int i = 0; i < this.data.N; ++i) {
			// lpsolve columns are 1-based, so only the first N columns become integers and the
			// rest stay real.
			problem.setInt(i + 1, true);
		}

		String objStr = new String();

		for (int k = 0; k < 2 * this.data.N; ++k) {
			objStr = objStr.concat("1 ");
		}

		// Every column has coefficient 1, and lpsolve minimizes by default.
		problem.strSetObjFn(objStr);

		// A return value of 0 means lpsolve found an optimal solution, and any other status, such
		// as infeasible, makes the test fail.
		int cp = problem.solve();

		for (int i = 0; i < this.data.N; ++i) {
			// The values are read before the status check, so retime is overwritten even when the
			// candidate fails.
			this.retime[i] = (int) problem.getPtrVariables()[i];
		}

		// This frees the native model, so problem must not be used after this call.
		problem.deleteLp();

		if (cp != 0) {
			return false;
		}

		return true;
	}
}
