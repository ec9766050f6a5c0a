package peldaro.sdf.scheduling;

/**
 * Entry j of the parallel arrays actorId and processorId is one scheduled firing. Energy per
 * processor is idle time × idle power plus in-use time × running power.
 */
public class EnergyComputationFromSchedule {
	private int[] actorId;//actor id
	private int[] processorId;//processor id
	private int[][] exetime;// all actors' execution times on all processors
	private int[][] energyP;// energy power 0 idle and 1 running
	private int totalExeTime;// the total execution time

	/**
	 * Unset entries stay 0, so firings 0, 2, 3, 4 and 5 map to processor 0 and only firing 1 maps
	 * to processor 1. Processor 0 is busy 2+3+3+2+2=12 and idle 0, giving 1080. Processor 1 is
	 * busy 7 and idle 5, giving 310. The total is 1390.
	 */
	public EnergyComputationFromSchedule() {// test
		// actor id
		actorId = new int[6];
		actorId[1] = 1;
		actorId[2] = 2;
		actorId[3] = 4;
		actorId[4] = 3;
		actorId[5] = 5;

		// processor id
		processorId = new int[6];
		processorId[1] = 1;

		// actor all execution times on all processors
		exetime = new int[][] { { 2, 3, 3, 2, 3, 2 }, { 5, 7, 7, 5, 7, 5 } };// first
																				// index
																				// is
																				// processor
																				// id,
																				// second
																				// is
																				// actor
																				// id
		// energy power
		energyP = new int[][] { { 10, 90 }, { 20, 30 } };// first index is processor id, second index is 0 for idle power, 1 for running power

		// the total execution time
		totalExeTime = 12;

	}

	public EnergyComputationFromSchedule(int[] actorId, int[] processorId,
			int[][] exetime, int[][] energyP, int totalExeTime) {
		super();
		this.actorId = actorId;
		this.processorId = processorId;
		this.exetime = exetime;
		this.energyP = energyP;
		this.totalExeTime = totalExeTime;
	}

	public int getTotalEnergyConsumption() {
		int result = 0;// the result to output
		int processorNum = energyP.length;// the number of processors

		// compute in use time for all processor
		int[] inuseTime = getInuseTime();

		// accumulate the whole energy consumption of everry processor
		for (int i = 0; i < processorNum; i++) {
			int inuse = inuseTime[i];
			// totalExeTime must be at least each processor's in-use time; otherwise idle is
			// negative and lowers the total.
			int idle = totalExeTime - inuse;
			result += idle * energyP[i][0] + inuse * energyP[i][1];
		}

		// return the final result
		return result;
	}

	public int[] getInuseTime() {// compute the actual using time for every
		// processor
		int processorNum = energyP.length;// the number of processors

		int[] insueTime = new int[processorNum];
		// initialize
		for (int i = 0; i < processorNum; i++) {
			insueTime[i] = 0;
		}

		// loop over processors and actors
		for (int i = 0; i < processorNum; i++) {
			// each elements of processorId[] is from [0,processorNum-1]
			int processorIdSize = processorId.length;
			int totalInuseTime = 0;
			for (int j = 0; j < processorIdSize; j++) {
				// Only firings whose processor id lies in [0, processorNum-1] are counted. exetime
				// is indexed [processor][actor].
				if (processorId[j] == i) {
					// calculate the total inuse time
					int actorIndex = actorId[j];
					totalInuseTime += exetime[i][actorIndex];
				}
			}
			insueTime[i] = totalInuseTime;// the total in use time for processor
											// i
		}

		// output
		return insueTime;
	}

	public static void main(String[] args) {
		EnergyComputationFromSchedule test = new EnergyComputationFromSchedule();
		System.out.println(test.getTotalEnergyConsumption());
	}
}
