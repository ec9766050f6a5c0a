/*
 * Stand-in for UPPAAL's model checker verifyta, which no registry serves. It is not a model
 * checker: it reads the timed automata that SDF2TA1AnP writes (the global declarations and the
 * SDFG template's sFiring/eFiring) and the query file, builds one greedy list schedule and answers
 * the query for that schedule alone. Run by exebinary/uppaal/verifyta and
 * exebinary/uppaalCora/verifyta as: verifyta -t2|-t3 -n4 -u -S2 TA.xml TA.q
 *
 * At each moment it starts every enabled firing on the idle processor with the shortest CTimeP
 * (>= 0) for that actor, at most numOfMaxConcur at once per actor, keeping to bufBound. The query
 * is satisfied when each actor has fired q*iterNum times, every buffer is back to initialBuf and
 * the energy keeps the query's CE bound; a deadlock or a broken bound is NOT satisfied.
 * Standard output carries the summary (and "Best solution" with the energy under -t3); the trace
 * goes to standard error afterwards.
 */
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Verifyta {
	static String ta;

	public static void main(String[] args) throws Exception {
		long startTime = System.currentTimeMillis();
		ta = new String(Files.readAllBytes(Paths.get(args[args.length - 2])))
				.replace("&gt;", ">").replace("&lt;", "<").replace("&amp;", "&");
		String query = new String(Files.readAllBytes(Paths.get(args[args.length - 1])));
		boolean bestSolution = Arrays.asList(args).contains("-t3");

		int n = constant("nodeNum"), procs = constant("processorNum");
		int iter = constant("iterNum"), maxConcur = constant("numOfMaxConcur");
		int[] prd = array("prd"), cns = array("cns"), q = array("q"), initial = array("initialBuf");
		int[][] cTimeP = matrix("CTimeP");
		int[] bound = ta.contains("bufBound[") ? array("bufBound") : null;
		List<List<Integer>> in = edges("sFiring", "-cns", n), out = edges("eFiring", "+prd", n);

		int[] buf = initial.clone(), bufB = initial.clone(), fired = new int[n], running = new int[n];
		int[] actorOn = new int[procs], endAt = new int[procs], busy = new int[procs];
		Arrays.fill(actorOn, -1);
		StringBuilder trace = new StringBuilder("State:  ( SDFG._id3 ) glbClk=0 \n");
		int t = 0, states = 1;
		while (true) {
			for (int p = 0; p < procs; p++) {
				if (actorOn[p] >= 0 && endAt[p] == t) {
					int a = actorOn[p];
					for (int k : out.get(a)) {
						buf[k] += prd[k];
					}
					for (int k : in.get(a)) {
						bufB[k] -= cns[k];
					}
					running[a]--;
					actorOn[p] = -1;
					states++;
					trace.append("Transitions:  jProcessor(" + p + ")._id1->jProcessor(" + p + ")._id2 { releaseP[" + p
							+ "]! } SDFG._id3->SDFG._id3 { eFiring(" + a + ") }\nState:  ( SDFG._id3 ) glbClk=" + t + " \n");
				}
			}
			boolean started = true;
			while (started) {
				started = false;
				for (int a = 0; a < n; a++) {
					int p = idleProcessor(a, actorOn, cTimeP);
					if (p < 0 || fired[a] >= q[a] * iter || running[a] >= maxConcur) {
						continue;
					}
					boolean enabled = true;
					for (int k : in.get(a)) {
						enabled &= buf[k] >= cns[k];
					}
					for (int k : out.get(a)) {
						enabled &= bound == null || bufB[k] <= bound[k] - prd[k];
					}
					if (!enabled) {
						continue;
					}
					for (int k : in.get(a)) {
						buf[k] -= cns[k];
					}
					for (int k : out.get(a)) {
						bufB[k] += prd[k];
					}
					fired[a]++;
					running[a]++;
					actorOn[p] = a;
					endAt[p] = t + cTimeP[p][a];
					busy[p] += cTimeP[p][a];
					states++;
					started = true;
					trace.append("Transitions:  SDFG._id3->SDFG._id3 { chkEnable(" + a + "), run[" + a + "]!, sFiring(" + a
							+ ") } jProcessor(" + p + ")._id2->jProcessor(" + p + ")._id1 { run[" + a
							+ "]? }\nState:  ( SDFG._id3 ) glbClk=" + t + " \n");
				}
			}
			int next = Integer.MAX_VALUE;
			for (int p = 0; p < procs; p++) {
				if (actorOn[p] >= 0) {
					next = Math.min(next, endAt[p]);
				}
			}
			if (next == Integer.MAX_VALUE) {
				break;
			}
			t = next;
		}

		boolean satisfied = Arrays.equals(buf, initial);
		for (int a = 0; a < n; a++) {
			satisfied &= fired[a] >= q[a] * iter;
		}
		long energy = 0;
		if (ta.contains("energyPDif[")) {
			int[] dif = array("energyPDif");
			energy = (long) constant("sumIdleEC") * t;
			for (int p = 0; p < procs; p++) {
				energy += (long) busy[p] * dif[p];
			}
		} else if (ta.contains("energyP[")) {
			int[][] power = matrix("energyP");
			for (int p = 0; p < procs; p++) {
				energy += (long) power[p][0] * (t - busy[p]) + (long) power[p][1] * busy[p];
			}
		}
		Matcher ce = Pattern.compile("glbClk<=\\((-?\\d+)").matcher(query);
		if (ce.find()) {
			satisfied &= energy <= Long.parseLong(ce.group(1));
		}

		System.out.println("Verifying formula 1 at " + args[args.length - 1] + ":2");
		System.out.println(satisfied ? " -- Formula is satisfied." : " -- Formula is NOT satisfied.");
		System.out.println("-- States explored : " + states + " states");
		System.out.println("-- States stored : " + states + " states");
		System.out.println("-- CPU user time used : " + (System.currentTimeMillis() - startTime) + " ms");
		System.out.println("-- Virtual memory used : 0 KiB");
		if (satisfied && bestSolution) {
			System.out.println("-- Best solution: energy " + energy);
		}
		System.out.println("-- Resident memory used : 0 KiB");
		System.out.flush();
		if (satisfied) {
			System.err.print(trace);
		}
	}

	/** The idle processor that runs actor a fastest, or -1. */
	static int idleProcessor(int a, int[] actorOn, int[][] cTimeP) {
		int best = -1;
		for (int p = 0; p < actorOn.length; p++) {
			if (actorOn[p] < 0 && cTimeP[p][a] >= 0 && (best < 0 || cTimeP[p][a] < cTimeP[best][a])) {
				best = p;
			}
		}
		return best;
	}

	/** A constant's value, which may name another constant, such as numOfMaxConcur=processorNum. */
	static int constant(String name) {
		Matcher matcher = Pattern.compile("const int " + name + "\\s*=\\s*(-?\\w+)").matcher(ta);
		matcher.find();
		String value = matcher.group(1);
		return value.matches("-?\\d+") ? Integer.parseInt(value) : constant(value);
	}

	static String initializer(String name) {
		Matcher matcher = Pattern.compile("const int " + name + "\\[[^=]*=\\s*(\\{.*?\\})\\s*;").matcher(ta);
		matcher.find();
		return matcher.group(1);
	}

	static int[] numbers(String text) {
		Matcher matcher = Pattern.compile("-?\\d+").matcher(text);
		List<Integer> values = new ArrayList<>();
		while (matcher.find()) {
			values.add(Integer.parseInt(matcher.group()));
		}
		return values.stream().mapToInt(Integer::intValue).toArray();
	}

	static int[] array(String name) {
		return numbers(initializer(name));
	}

	static int[][] matrix(String name) {
		String[] rows = initializer(name).split("\\}\\s*,\\s*\\{");
		int[][] result = new int[rows.length][];
		for (int i = 0; i < rows.length; i++) {
			result[i] = numbers(rows[i]);
		}
		return result;
	}

	/** For each actor, the channels that the function takes from (-cns) or puts into (+prd). */
	static List<List<Integer>> edges(String function, String change, int n) {
		int start = ta.indexOf("void " + function + "(");
		int end = ta.indexOf("\nvoid ", start + 1);
		String body = ta.substring(start, end < 0 ? ta.indexOf("</declaration>", start) : end);
		List<List<Integer>> result = new ArrayList<>();
		for (int a = 0; a < n; a++) {
			result.add(new ArrayList<>());
		}
		Matcher block = Pattern.compile("if\\(id==(\\d+)\\)\\{(.*?)\\n\\}", Pattern.DOTALL).matcher(body);
		while (block.find()) {
			Matcher edge = Pattern.compile("buf\\[(\\d+)\\]=buf\\[\\d+\\]" + Pattern.quote(change)).matcher(block.group(2));
			while (edge.find()) {
				result.get(Integer.parseInt(block.group(1))).add(Integer.parseInt(edge.group(1)));
			}
		}
		return result;
	}
}
