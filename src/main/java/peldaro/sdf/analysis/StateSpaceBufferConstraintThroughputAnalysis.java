/*
 * Searches for channel buffer sizes of a synchronous dataflow graph that trade total storage
 * against throughput. Bounds are computed first: a per-edge minimum size and growth step, their
 * sum, and the graph's throughput without buffer limits. Candidate distributions are kept in a
 * list of sets ordered by ascending total size. Each candidate is executed under its limits, and
 * every channel flagged during execution, self-loops excepted, is grown by one step into a new
 * candidate of larger total. Sets that gain nothing over their predecessor are dropped, and
 * analyze runs this to the end while initSearch plus repeated findNextStorageDistributionSet calls
 * yield one set per call.
 */
package peldaro.sdf.analysis;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.util.NUMBER;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StateSpaceBufferConstraintThroughputAnalysis {
	private SDFgraph<DefVertex, SDFedge> sdfG;
	private StateSpaceBufferConstraintTransitionSystem stateSpaceBufferConstraintTransitionSystem;
	/**
	 * Sets ordered by ascending total buffer size, with at most one set per total; null until the
	 * first addStorageDistributionToChecklist call, and reset to null by analyze and initSearch.
	 */
	private List<StorageDistributionSet> minStorageDistributionSet;
	/**
	 * Per-edge lower bound on channel size, indexed by the graph's edge index.
	 */
	private int minChannelBufferSizeArray[];
	/**
	 * Per-edge amount by which a channel grows in one exploration step, indexed like the bounds.
	 */
	private int minStepSize[];
	private int lowerBoundDistributionSize;
	/**
	 * Throughput of the graph without buffer limits; reaching it ends the search.
	 */
	private double maxThroughput;
	int lbDistributionSz = 1;
	int minSz[];
	// the set findNextStorageDistributionSet returned last, null before its first call
	private StorageDistributionSet lastDistributionSet;

	/**
	 * Leaves every field unset; analyze or initSearch must run before any search method.
	 */
	public StateSpaceBufferConstraintThroughputAnalysis() {

	}

	/**
	 * Computes the bounds only; the buffer-constrained transition system is still built by analyze
	 * or initSearch, so one of those is required before searching.
	 */
	public StateSpaceBufferConstraintThroughputAnalysis(
			SDFgraph<DefVertex, SDFedge> sdfG) {
		this.sdfG = sdfG;
		initBoundsSearchSpace(sdfG);
	}

	public void initMinimalChannelSzStep(SDFgraph<DefVertex, SDFedge> sdfG) {
		minStepSize = new int[sdfG.getEdgeSize()];
		for (Iterator<SDFedge> iterator = sdfG.getEdge().iterator(); iterator
				.hasNext();) {
			SDFedge edgeTmp = iterator.next();

			int produced = edgeTmp.getProduced();
			int consumed = edgeTmp.getConsumed();
			// With produced 4 and consumed 6 the step is 2; with produced 2 and consumed 3 it is
			// 1.
			int minStepSz = NUMBER.gcd(produced, consumed);
			minStepSize[sdfG.getEdgINdex(edgeTmp)] = minStepSz;
		}
	}
	public void initMinimalChannelSz(SDFgraph<DefVertex, SDFedge> sdfG) {
		minChannelBufferSizeArray = new int[sdfG.getEdgeSize()];

		for (Iterator<SDFedge> iterator = sdfG.getEdge().iterator(); iterator
				.hasNext();) {
			SDFedge edgeTmp = iterator.next();

			int produed = edgeTmp.getProduced();
			int consumed = edgeTmp.getConsumed();
			int delay = edgeTmp.getDelay();
			// The bound is p + c - g + d mod g with g = gcd(p, c), raised to the delay if that is
			// larger; p 4, c 6, d 3 give 4 + 6 - 2 + 1 = 9, and p 2, c 3, d 0 give 4.
			int lowerBound = produed + consumed - NUMBER.gcd(produed, consumed)
					+ delay % NUMBER.gcd(produed, consumed);
			lowerBound = (lowerBound > delay) ? lowerBound : delay;
			minChannelBufferSizeArray[sdfG.getEdgINdex(edgeTmp)] = lowerBound;
			// A self-loop replaces that bound with one production plus the larger of consumption
			// and delay, e.g. p 1, c 2, d 1 gives 1 + 2 = 3.
			if (sdfG.getEdgeTarget(edgeTmp) == sdfG.getEdgeSource(edgeTmp)) {
				minChannelBufferSizeArray[sdfG.getEdgINdex(edgeTmp)] = produed
						+ ((consumed > delay) ? consumed : delay);
			}
		}
	}

	/**
	 * Needs initMinimalChannelSz to have filled the bound array; the sum becomes the total size of
	 * the starting distribution.
	 */
	public void initLbDistributionSz(SDFgraph<DefVertex, SDFedge> sdfG) {
		lowerBoundDistributionSize = 0;
		for (int i = 0; i < sdfG.getEdgeSize(); i++)
			lowerBoundDistributionSize+=minChannelBufferSizeArray[i];
	}

	public void initMaxThroughput(SDFgraph<DefVertex, SDFedge> sdfG) {
		TransitionSystem graphTest = new TransitionSystem(sdfG);
		maxThroughput = graphTest.analyzeMaxThroughput();
	}

	/**
	 * Order matters: initLbDistributionSz sums the array that initMinimalChannelSz fills.
	 */
	public void initBoundsSearchSpace(SDFgraph<DefVertex, SDFedge> sdfG) {
		initMinimalChannelSzStep(sdfG);
		initMinimalChannelSz(sdfG);
		initLbDistributionSz(sdfG);
		initMaxThroughput(sdfG);
	}

	public StorageDistribution newStorageDistribution() {
		StorageDistribution storageDistribution = new StorageDistribution();
		storageDistribution.setChannelSizeArray(new int[sdfG.getEdgeSize()]);
		storageDistribution.setDependency(new boolean[sdfG.getEdgeSize()]);
		return storageDistribution;
	}

	/**
	 * Flags are cleared first so none from an earlier run survive; execSDFgraph receives the sizes
	 * and the flag array, and exploreStorageDistribution reads the flags afterwards to pick
	 * channels to grow.
	 */
	public void execStorageDistribution(StorageDistribution storageDistribution) {
		for (int i = 0; i < sdfG.getEdgeSize(); i++)
			storageDistribution.getDependency()[i] = false;
		storageDistribution
				.setThroughput(stateSpaceBufferConstraintTransitionSystem
						.execSDFgraph(
								storageDistribution.getChannelSizeArray(),
								storageDistribution.getDependency()));
	}

	/**
	 * Returns true when the whole set was removed, which shifts its successor into the same index,
	 * so callers must revisit that index instead of advancing.
	 */
	public boolean minimizeStorageDistributionsSet(int distributionsSetndex) {
		boolean result = false;
		// A set reaching no more than the previous, smaller set does not earn its extra storage;
		// the set at index 0 is never removed here.
		if ((distributionsSetndex) > 0
				&& (minStorageDistributionSet.get(distributionsSetndex - 1)
						.getMaxThroughput() >= minStorageDistributionSet.get(
						distributionsSetndex).getMaxThroughput())) {
			minStorageDistributionSet.remove(distributionsSetndex);
			result = true;
		} else {
			for (int i = 0; i < minStorageDistributionSet.get(
					distributionsSetndex).getStorageDistributionList().size(); i++) {
				StorageDistribution distribution = minStorageDistributionSet
						.get(distributionsSetndex)
						.getStorageDistributionList().get(i);
				// Only distributions reaching the set's best throughput stay; i-- keeps the
				// element shifted into slot i from being skipped.
				if (distribution.getThroughput() < minStorageDistributionSet
						.get(distributionsSetndex).getMaxThroughput()) {
					minStorageDistributionSet.get(distributionsSetndex)
							.getStorageDistributionList().remove(i);
					i--;
				}
			}
		}
		return result;
	}

	/**
	 * Keeps the list ordered by total size. Returns false only when a distribution with identical
	 * channel sizes already sits in the set of the same total; otherwise true.
	 */
	public boolean addStorageDistributionToChecklist(StorageDistribution dsitribution) {
		if (minStorageDistributionSet == null) {
			StorageDistributionSet newDistribution = new StorageDistributionSet();
			newDistribution.setTotalBufferSize(dsitribution.getTotalBufferSize());
			newDistribution.setMaxThroughput(0);
			List<StorageDistribution> storageDistributionListTmp = new ArrayList<StorageDistribution>();
			storageDistributionListTmp.add(new StorageDistribution(dsitribution));
			newDistribution.setStorageDistributionList(storageDistributionListTmp);
			minStorageDistributionSet = new ArrayList<StorageDistributionSet>();
			minStorageDistributionSet.add(newDistribution);


			return true;
		}
		StorageDistributionSet distributionSet = minStorageDistributionSet.get(0);
		int dsIndex = 0;
		// Stops at the first set whose total is not smaller; if none qualifies, dsIndex ends at
		// the list size and distributionSet holds the last, smaller set, so the equal-size branch
		// is skipped.
		for (dsIndex = 0; dsIndex < minStorageDistributionSet.size(); dsIndex++) {
			distributionSet = minStorageDistributionSet.get(dsIndex);
			if ((dsitribution.getTotalBufferSize() <= distributionSet.getTotalBufferSize()))
				break;
		}
		// Same total: the candidate joins that set unless its channel sizes match a member's
		// element by element.
		if((distributionSet.getTotalBufferSize() == dsitribution.getTotalBufferSize())){
			for (int i = 0; i < (distributionSet.getStorageDistributionList()
					.size()); i++) {
				StorageDistribution distributionTemp = distributionSet
						.getStorageDistributionList().get(i);
				boolean equalDistr = true;
				for (int c = 0; equalDistr && c < sdfG.getEdgeSize(); c++) {
					if (distributionTemp.getChannelSizeArray()[c] != dsitribution
							.getChannelSizeArray()[c]) {
						equalDistr = false;
						continue;
					}
				}
				if (equalDistr)
					return false;
			}
			distributionSet.getStorageDistributionList().add(dsitribution);

		}else{
			// No larger set exists, so a new one is appended; otherwise it goes before the first
			// larger set, e.g. totals 4, 6 plus a candidate of 5 give 4, 5, 6.
			if (dsIndex == minStorageDistributionSet.size()) {
				StorageDistributionSet newDistribution = new StorageDistributionSet();
				newDistribution
						.setTotalBufferSize(dsitribution.getTotalBufferSize());
				newDistribution.setMaxThroughput(0);
				List<StorageDistribution> storageDistributionListTmp = new ArrayList<StorageDistribution>();
				storageDistributionListTmp.add(new StorageDistribution(dsitribution));
				newDistribution.setStorageDistributionList(storageDistributionListTmp);
				minStorageDistributionSet.add(newDistribution);
			} else {
				StorageDistributionSet newDistribution = new StorageDistributionSet();
				newDistribution
						.setTotalBufferSize(dsitribution.getTotalBufferSize());
				newDistribution.setMaxThroughput(0);
				List<StorageDistribution> storageDistributionListTmp = new ArrayList<StorageDistribution>();
				storageDistributionListTmp.add(new StorageDistribution(dsitribution));
				newDistribution.setStorageDistributionList(storageDistributionListTmp);
				minStorageDistributionSet.add(dsIndex, newDistribution);
			}
		}

		return true;
	}

	/**
	 * Runs one distribution, raises the set's best throughput if it does better, and queues its
	 * neighbours.
	 */
	public void exploreStorageDistribution(StorageDistributionSet distributionSet,
												  StorageDistribution distribution) {

		execStorageDistribution(distribution);
		if (distribution.getThroughput() > distributionSet.getMaxThroughput()) {
			distributionSet.setMaxThroughput(distribution.getThroughput());
		}
		for (int i = 0; i < sdfG.getEdgeSize(); i++) {
			// Each channel flagged by execution that is not a self-loop yields its own neighbour,
			// so two flagged channels give two candidates.
			if (distribution.getDependency()[i]
					&& (sdfG.getEdgeSource(sdfG.getEdgeViaIndex(i)) != sdfG
					.getEdgeTarget(sdfG.getEdgeViaIndex(i)))) {
				StorageDistribution newDistribution = new StorageDistribution();
				// Total and grown channel rise by the same step, so total 9 with step 2 lands in
				// the set of total 11, which sits after the explored set when the step is
				// positive.
				newDistribution.setTotalBufferSize(distribution.getTotalBufferSize()
						+ minStepSize[i]);
				newDistribution.setThroughput(0);
				newDistribution.setChannelSizeArray(new int[sdfG.getEdgeSize()]);
				newDistribution.setDependency(new boolean[sdfG.getEdgeSize()]);
				for (int j = 0; j < sdfG.getEdgeSize(); j++) {
					newDistribution.getChannelSizeArray()[j] = (distribution
							.getChannelSizeArray()[j]);
					if (j == i) {
						newDistribution.getChannelSizeArray()[j] += minStepSize[i];
					}

				}
				addStorageDistributionToChecklist(newDistribution);
			}
		}

	}

	public boolean exploreStorageDistributionSet(int distributionsSetndex) {

		StorageDistributionSet ds = minStorageDistributionSet.get(distributionsSetndex);
		for (int i = 0; i < ds.getStorageDistributionList().size(); i++) {
			exploreStorageDistribution(ds, ds
					.getStorageDistributionList().get(i));

		}
		// True means the set was removed and the caller must revisit the same index.
		return minimizeStorageDistributionsSet(distributionsSetndex);

	}

	/**
	 * Walks the sets from smallest total upward; exploring a set can add larger sets behind it, so
	 * the loop runs until the break or until the list is exhausted.
	 */
	public void findMinimalStorageDistributions(double thrBound) {
		boolean result = false;
		StorageDistribution distribution = newStorageDistribution();
		//Start with storage distribution with all channels the lower bound ,otherwise the system is deadlocked

		distribution.setThroughput(0);
		distribution.setTotalBufferSize(lowerBoundDistributionSize);
		for (int i = 0; i < sdfG.getEdgeSize(); i++)
			distribution.getChannelSizeArray()[i]=minChannelBufferSizeArray[i];

		addStorageDistributionToChecklist(distribution);
		for (int i = 0; i < minStorageDistributionSet.size(); i++) {
			StorageDistributionSet distributionSet = minStorageDistributionSet.get(i);
			result = exploreStorageDistributionSet(i);
			// Stops once the bound or the unconstrained maximum is reached, but with a bound of 0
			// a set still at throughput 0 does not stop the walk.
			if ((distributionSet.getMaxThroughput()>= thrBound || distributionSet.getMaxThroughput() == maxThroughput)
					&& !(thrBound == 0 && distributionSet.getMaxThroughput() <= 0)){
				break;
			}
			// A removed set's successor now sits at index i, so i-- makes the next pass explore
			// it.
			if (result)
				i--;

		}
		// Sets whose best throughput is zero are dropped from the result, unless all are: then the
		// first stays.
		List<StorageDistributionSet> minStorageDistributionSetTmp = new ArrayList<StorageDistributionSet>();
		for (int j = 0;j < minStorageDistributionSet.size();j++) {
			if (minStorageDistributionSet.get(j).getMaxThroughput() != 0) {
				minStorageDistributionSetTmp.add(minStorageDistributionSet.get(j));
			}
		}
		if (minStorageDistributionSetTmp.isEmpty())
			minStorageDistributionSetTmp.add(minStorageDistributionSet.get(0));
		minStorageDistributionSet = minStorageDistributionSetTmp;
		// throughput 0: report the first storage distribution with all channels set to 0
		if (minStorageDistributionSet.get(0).getMaxThroughput() == 0) {
			minStorageDistributionSet.get(0).setTotalBufferSize(0);
			minStorageDistributionSet.get(0).getStorageDistributionList().get(0)
				.setTotalBufferSize(0);
			for (int c= 0;c<sdfG.getEdgeSize();c++)		  minStorageDistributionSet.get(0).getStorageDistributionList().get(0)
					.getChannelSizeArray()[c] = 0;
		}

	}
	/**
	 * Double.MAX_VALUE as bound means the walk stops only at the maximum throughput or when the
	 * list is exhausted.
	 */
	public List<StorageDistributionSet> analyze(
			SDFgraph<DefVertex, SDFedge> sdfGraph) {
		sdfG = sdfGraph;
		minStorageDistributionSet = null;
		initBoundsSearchSpace(sdfG);
		stateSpaceBufferConstraintTransitionSystem = new StateSpaceBufferConstraintTransitionSystem(
				sdfG);
		findMinimalStorageDistributions(Double.MAX_VALUE);
		return minStorageDistributionSet;
	}

	/**
	 * Prepares a step-by-step search with the same bounds and transition system as analyze,
	 * queuing only the distribution whose channels sit at their lower bounds.
	 */
	public void initSearch(SDFgraph<DefVertex, SDFedge> gr) {
		sdfG = gr;

		minStorageDistributionSet = null;
		lastDistributionSet = null;
		initBoundsSearchSpace(sdfG);
		stateSpaceBufferConstraintTransitionSystem = new StateSpaceBufferConstraintTransitionSystem(
				sdfG);
		StorageDistribution d = newStorageDistribution();
		d.setThroughput(0.0);
		d.setTotalBufferSize(lowerBoundDistributionSize);
		int edgeSize = sdfG.getEdgeSize();
		int channelArray[] = new int[edgeSize];
		for(int c = 0;c<edgeSize;c++) channelArray[c]=minChannelBufferSizeArray[c];
		d.setChannelSizeArray(channelArray);
		addStorageDistributionToChecklist(d);

	}
	/**
	 * Returns the next set whose best throughput beats the set returned before, or null once that
	 * set already reached the maximum or the list runs out; initSearch must run first.
	 */
	public StorageDistributionSet findNextStorageDistributionSet(){
		StorageDistributionSet dp=lastDistributionSet;
		if(dp != null && dp.getMaxThroughput() == maxThroughput){
			return null;
		}
		// The first call begins at the smallest set; later calls resume right after the set
		// returned last.
		StorageDistributionSet ds = (dp==null)?minStorageDistributionSet.get(0):getNextSet(minStorageDistributionSet.indexOf(dp)+1);
		while(ds != null ){
			int exploredIndex = minStorageDistributionSet.indexOf(ds);
			// a set removed as not minimal leaves its successor at its index
			boolean removed = exploreStorageDistributionSet(exploredIndex);
			// a graph whose maximal throughput is zero stops at the first set
			if((dp == null && (ds.getMaxThroughput()>0 || ds.getMaxThroughput() == maxThroughput))||
				(dp != null && ds.getMaxThroughput()> dp.getMaxThroughput())){
				// On later calls a set is accepted only if it beats the last returned one; equal
				// or lower throughput moves on to the following set.
				break;
			}else{
				StorageDistributionSet dt = ds;
				// After a removal the successor sits at the explored index, so that index is read
				// again.
				ds = getNextSet(removed ? exploredIndex : exploredIndex+1);
				if(dt.getStorageDistributionList().size()==0) dt=null;
			}
		}
		// Reaching the maximum throughput ends the search, so a later call returns null through
		// the check at the top.
		if(ds != null &&
				minStorageDistributionSet.size()>minStorageDistributionSet.indexOf(ds) &&
				ds.getMaxThroughput() == maxThroughput){
			// the sets after ds are not needed
			int dsIndex = minStorageDistributionSet.indexOf(ds)+1;
			// Removes from the tail until ds is last, e.g. ds at index 2 of five sets leaves
			// three.
			while(dsIndex!=minStorageDistributionSet.size()){
				minStorageDistributionSet.remove(minStorageDistributionSet.size()-1);
			}
		}
		// A null result leaves lastDistributionSet unchanged, so the top check keeps comparing
		// against the set actually returned.
		if(ds != null) lastDistributionSet = ds;
		StorageDistributionSet minStorageDistributions = minStorageDistributionSet.get(0);
		// A zero-throughput first set is reported with size 0, and all its distributions receive
		// the same zero-filled array object.
		if(minStorageDistributions.getMaxThroughput() == 0){
			minStorageDistributions.setTotalBufferSize(0);
			List<StorageDistribution> storageDistributionsList = 
					minStorageDistributions.getStorageDistributionList();
			int channelArray[] = new int[sdfG.getEdgeSize()];
			for(int c = 0;c<sdfG.getEdgeSize();c++) channelArray[c]=0;
			for(int i = 0;i<storageDistributionsList.size();i++)
				storageDistributionsList.get(i).setChannelSizeArray(channelArray);
			return ds;
		}
		return ds;
		
	}

	// the set at index, or null past the end of the list
	private StorageDistributionSet getNextSet(int index){
		return index < minStorageDistributionSet.size() ? minStorageDistributionSet.get(index) : null;
	}
}
