package peldaro.sdf.resourceallocation.idfosflow;

import peldaro.sdf.analysis.StateSpaceBufferConstraintThroughputAnalysis;
import peldaro.sdf.analysis.StorageDistribution;
import peldaro.sdf.analysis.StorageDistributionSet;
import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTop;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.sdf.fileparser.sdf3.application.Processor;
import peldaro.sdf.fileparser.sdf3.application.Sdf3;
import peldaro.sdf.fileparser.sdf3.architecture.sdf3;
import peldaro.sdf.resourceallocation.communication.NoCMapping;
import peldaro.util.NUMBER;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *  this class runs the peldaro flow
 */
public class PELDAROFlow {

	/**
	 * Stages of the flow in run order; each step method sets the next one. A failed binding, TDMA
	 * allocation or communication schedule goes back to FlowSelectStorageDist to try another
	 * distribution, while other failures end in FlowFailed.
	 */
	public enum FlowState
	{
		FlowStart,                                // flow is starting
		FlowModelNonLocalMemory,                  // non-local memory model
		FlowComputeStorageDist,                   // compute storage distributions
		FlowSelectStorageDist,                    // select storage distributions
		FlowEstimateStorageDist,                  // calculate latency constraints
	    FlowEstimateLatencyConstraint, 
	    FlowEstimateBandwidthConstraint,
		FlowBindSDFGtoTile,                     // bind SDFG to tile
		FlowStaticOrderScheduleTiles,           // construct static-order schedule
		FlowAllocateTDMAtimeSlices,             // allocate tdma time-slices
		FlowOptimizeStorageSpaceAllocations,    // optimize storage space allocation
		FlowExtractCommunicationConstraints,    // extract constraints for NoC mapping
		FlowScheduleCommunication,              // assign time-slot allocations
		FlowUpdateBandwidthAllocations,         // update bandwidth allocations
		FlowCompleted,                          // flow did complete successfully
		FlowFailed                              // flow did fail
	}
	
	/**
	 * Picks where the flow ends: MPFlow completes after storage optimization, and NSoC goes on to
	 * the NoC steps.
	 */
	public enum SDFflowType{
		SDFflowTypeNSoC,                    // works for MPSoC and NoC-based platforms
		SDFflowTypeMPFlow                   // works for MPSoC platform only
	}

	private final int INT_MAX = Integer.MAX_VALUE;
	SDFflowType  flowType;
	/**
	 * When true, the whole storage/throughput trade-off space is computed up front; when false,
	 * sets are pulled one at a time from the search.
	 */
	boolean _SEARCH_THROUGHPUT_BUFFER_SPACE_AT_ONCE=false;
	boolean stepMode;
	private SDFgraph<DefVertex, SDFedge>  sdfG;
	private Sdf3  appGraph;
	private sdf3 archGraph;
	private LoadBalanceBinding tileMapping;
	private NoCMapping nocMapping;	
	private FlowState stateOfFlow;
	private StateSpaceBufferConstraintThroughputAnalysis bufferAnalysisAlgo;
	
	private List<StorageDistributionSet> minStorageDistributions;
	private StorageDistributionSet selectedStorageDistributionSet;
	private	StorageDistribution selectedStorageDistribution;


	/**
	 * The flow for an application on a platform, with its storage search, tile binding and NoC
	 * mapping.
	 */
	public PELDAROFlow(Sdf3 appGraph, sdf3 archGraph, SDFflowType flowType){
		this.appGraph = appGraph;
		this.archGraph = archGraph;
		this.flowType = flowType;
		bufferAnalysisAlgo = new StateSpaceBufferConstraintThroughputAnalysis();
		tileMapping = new LoadBalanceBinding();
		tileMapping.setAppGraph(appGraph);
		tileMapping.setArchGraph(archGraph);
		nocMapping = new NoCMapping();
		nocMapping.setAppGraph(appGraph);
		nocMapping.setArchGraph(archGraph);
	}

	// returns the flow type
	public SDFflowType getFlowType(){
		return flowType;
	}

	// return the fos flow state 
	public FlowState getStateOfFlow()
	{
		return stateOfFlow;
	}

	// defines the next flow state
	public void setNextStateOfFlow(FlowState s)
	{
		stateOfFlow = s;
	}


	// returns the input application graph
	public Sdf3 getAppGraph()
	{
		return appGraph;
	}
	
	// returns the input target architecture graph
	public sdf3 getArchGraph()
	{
		return archGraph;
	}	

	public void modelNonLocalMemoryAccesses() // model non-local memory
	{
		System.out.println("[WARNING] model non-local memory access not implemented.");

		setNextStateOfFlow(FlowState.FlowComputeStorageDist);
	}

	/**
	 * Builds the SDF graph from the application, adds one self-loop per actor and binds each actor
	 * to its fastest processor. Then it collects storage distribution sets, or sets FlowFailed if
	 * none reaches the throughput constraint.
	 */
	public void computeStorageDistributions() 
	{
		List<StorageDistributionSet> distributionSet = null;
		List<StorageDistribution> distr = null;
		SDFTop sdfTop=getAppGraph().makeSDFTopGraph();
		
		System.out.println("Compute storage-space / throughput trade-offs.");
		
		SDFgraph<DefVertex, SDFedge> g=sdfTop.getsdfG();
	    sdfG=g;	
	    // Model an auto-concurrency of one firing
	    Iterator<DefVertex> iterator = g.vertexSet().iterator(); 
        while(iterator.hasNext()){    	
      		DefVertex a= iterator.next();
			// add self-loop
			SDFedge channel=new SDFedge(a.getVName()+"_SlfLoop",1,1,1);
			g.addEdge(a, a, channel);
		}
        
		// select for each actor the processor with the lowest execution time
        Iterator<DefVertex> iterator1 = g.vertexSet().iterator(); 
        while(iterator1.hasNext()){    	
      		DefVertex a= iterator1.next();
      		Processor[] pr_list=appGraph.getProcssorArray(a.getVName());
      		// Each actor needs at least one processor entry; an empty array throws here.
      		int ext= pr_list[0].getExecutionTimeTime();
      		a.setExTime(ext);
      		a.setDefaultProcessor(pr_list[0]);
      		for(int i=1;i< pr_list.length;i++){
      			// Strict comparison, so on equal execution times the earlier processor stays
      			// selected.
      			if(pr_list[i].getExecutionTimeTime()< ext){
      				ext= pr_list[i].getExecutionTimeTime();
      				a.setExTime(ext);
      				a.setDefaultProcessor(pr_list[i]);
      			}
      		}
		}


		// compute storage-space / throughput trade-offs
		if (_SEARCH_THROUGHPUT_BUFFER_SPACE_AT_ONCE)
		{
			minStorageDistributions = bufferAnalysisAlgo.analyze(g);

		    distributionSet=minStorageDistributions;
			for (int i = 0; i < distributionSet.size(); i++) {
				  StorageDistributionSet set =distributionSet.get(i);
			      // Totals of zero or less are left as they are.
			      if (set.getTotalBufferSize() > 0)
			      {
				      // Takes 2 units per actor off the total, matching the self-loop added to
				      // each actor. For example, a total of 20 on a 4-actor graph becomes 12.
				      // Every distribution in the set gets the same total.
				      int totalBufSiz= (set.getTotalBufferSize())-(2*g.getVertexSize());
				      set.setTotalBufferSize(totalBufSiz);

				      distr =set.getStorageDistributionList();

			          for (int j = 0; j < distr.size(); j++) {
				         	StorageDistribution dist=distr.get(j);		         	
			        	  dist.setTotalBufferSize(totalBufSiz);
				          }
				      }
                 }
			// Left null so selectStorageDistribution picks from the list itself.
			selectedStorageDistributionSet = null;
            selectedStorageDistribution = null;
		}
		else
		{	
			    bufferAnalysisAlgo.initSearch(g);

				minStorageDistributions = null;
				selectedStorageDistributionSet = null;
				selectedStorageDistribution = null;
				 // Pulls sets in search order and records each one until a set's maximum
				 // throughput reaches the constraint. A null set means the search is exhausted.
				 do {
					// find the next distribution to consider
					selectedStorageDistributionSet = bufferAnalysisAlgo.findNextStorageDistributionSet();
					if (selectedStorageDistributionSet == null) {					
						System.out.println("No storage distribution meets throughput constraint.");
						setNextStateOfFlow(FlowState.FlowFailed);
						return;
					}
					StorageDistributionSet distributionSetTemp = selectedStorageDistributionSet;

					
				    if (distributionSetTemp.getTotalBufferSize() > 0)
				      {
					      int totalBufSiz= (distributionSetTemp.getTotalBufferSize())-(2*g.getVertexSize());
					      distributionSetTemp.setTotalBufferSize(totalBufSiz);

					      distr =distributionSetTemp.getStorageDistributionList();
					      for (int j = 0; j < distr.size(); j++) {
					    	  StorageDistribution dist=distr.get(j);
				        	  dist.setTotalBufferSize(totalBufSiz);
					      }
				     }


					if (minStorageDistributions == null) {						
						minStorageDistributions = new ArrayList<StorageDistributionSet>();
					}
					minStorageDistributions.add(selectedStorageDistributionSet);
				}while (selectedStorageDistributionSet.getMaxThroughput() < appGraph.getThroughputConstrain());
			}	
		
		setNextStateOfFlow(FlowState.FlowSelectStorageDist);
	}

	/**
	 * Runs after storage computation and again after each recoverable mapping failure.
	 */
	public void selectStorageDistribution()
	{
		double thrConstraint=appGraph.getThroughputConstrain();
		int selectedStorageDistributionSetIndex = 0;
		System.out.println("Select storage distribution.");

		if (_SEARCH_THROUGHPUT_BUFFER_SPACE_AT_ONCE)
		{
			// find the first storage distribution set that meets the throughput constraint
			if (selectedStorageDistributionSet != null)
			{
				selectedStorageDistributionSetIndex = minStorageDistributions.indexOf(selectedStorageDistributionSet);
			}
			else
			{
				// Takes the first set in list order whose maximum throughput meets the constraint.
				for (int i = 0; i<minStorageDistributions.size(); i++)
				{		
					if (minStorageDistributions.get(i).getMaxThroughput() >= thrConstraint)
					{
						selectedStorageDistributionSet = minStorageDistributions.get(i);
						selectedStorageDistributionSetIndex = i;
						break;
					}
				}
				if (selectedStorageDistributionSet == null)
				{
					System.out.println("No storage distribution meets throughput constraint.");
					setNextStateOfFlow(FlowState.FlowFailed);
					return;
				}
			}
			// select the next storage distribution: after a failed mapping, the one after the
			// distribution chosen before, else the first entry of the first non-empty list from
			// that index on
			boolean flag = false;
			int first = selectedStorageDistribution == null ? 0 : minStorageDistributions.get(selectedStorageDistributionSetIndex)
					.getStorageDistributionList().indexOf(selectedStorageDistribution) + 1;
			for (int i = selectedStorageDistributionSetIndex; i<minStorageDistributions.size(); i++)
			{
				List<StorageDistribution> selectedDistributionList = minStorageDistributions.get(i).getStorageDistributionList();
				if (selectedDistributionList.size() > first) {
					selectedStorageDistribution = selectedDistributionList.get(first);
					selectedStorageDistributionSet = minStorageDistributions.get(i);
					flag = true;
					break;
				}
				first = 0;
			}
			if (!flag)
			{
				// no more storage distributions to consider
				System.out.println("No storage distribution left.");
				setNextStateOfFlow(FlowState.FlowFailed);
				return;
			}

		}
		else
		{
			// start from the set that met the constraint; after a failed mapping take the
			// distribution after the one chosen before, and the next set from the search once
			// this one has none left

			StorageDistributionSet distributionSet = selectedStorageDistributionSet;
			StorageDistribution distr=null;
			int next = selectedStorageDistribution == null ? 0
					: distributionSet.getStorageDistributionList().indexOf(selectedStorageDistribution) + 1;
			selectedStorageDistribution = null;
			  do {

			if (selectedStorageDistribution == null)
			{
				List<StorageDistribution> distributionList = (distributionSet).getStorageDistributionList();
				if (distributionList.size() > next) {
					selectedStorageDistribution = distributionList.get(next);
				}
			}
			if (selectedStorageDistribution == null)
			{
				selectedStorageDistributionSet = bufferAnalysisAlgo.findNextStorageDistributionSet();
				if (selectedStorageDistributionSet == null)
				{
					System.out.println("No storage distribution left.");
					setNextStateOfFlow(FlowState.FlowFailed);
					return;
				}

				distributionSet = selectedStorageDistributionSet;
				next = 0;
				
				  {
				      if (distributionSet.getTotalBufferSize() > 0)
				      {
					      // Same 2-per-actor reduction as in computeStorageDistributions, but
					      // counted from the application's actor number.
					      int totalBufSiz= (distributionSet.getTotalBufferSize())-(2*appGraph.getActorsNumber());
					      distributionSet.setTotalBufferSize(totalBufSiz);
					      List<StorageDistribution> storageDistributionsList = distributionSet.getStorageDistributionList();

					      for (int i = 0; i < storageDistributionsList.size(); i++) {
					    	  distr=storageDistributionsList.get(i);
					    	  
					    	  distr.setTotalBufferSize(totalBufSiz);
					      }
				     }
				 }
			}
			  }while (selectedStorageDistribution == null);

		}
		// A distribution must be selected by this point.
		System.out.println("Selected distribution of size " + selectedStorageDistribution.getTotalBufferSize() +" with throughput "+ selectedStorageDistribution.getThroughput());

		setNextStateOfFlow(FlowState.FlowEstimateStorageDist);
	}

	/**
	 * Each simple cycle gets a latency budget from the slack between its own throughput bound and
	 * the selected throughput. Every edge on the cycle keeps the smallest budget over all cycles
	 * that contain it.
	 */
	public void estimateLatencyConstraints() // estimate latency constraint
	{
		double mean;
		double latency=0;
		double throughputDist=selectedStorageDistribution.getThroughput();
		System.out.println("Estimate latency constraint.");

		// initialize the channels
		Iterator<SDFedge> iterator1 = sdfG.edgeSet().iterator(); 
	    while(iterator1.hasNext()){
	  		SDFedge c= iterator1.next();
			// Starting at INT_MAX lets the cycle loop take minimums; edges on no cycle keep and
			// print INT_MAX.
			c.setMinLatency(INT_MAX);
		}
	    SDFgraph<DefVertex, SDFedge> g_SDF =sdfG;

		// get repetition vector
		SDFTop sdftemp= new SDFTop(g_SDF);
		int[] repVector= sdftemp.getRepVector();

		 // compute the execution weight of each actor
		double[] exeCostActor=new double[sdfG.getVertexSize()];
		Iterator<DefVertex> iterator2 = sdfG.vertexSet().iterator(); 
	    while(iterator2.hasNext()){
	    	DefVertex a= iterator2.next();
	    	double exeCostActr=INT_MAX;
			Processor[] pr_list=appGraph.getProcssorArray(a.getVName());
			// get execution cost on each tile
			for(int i=0;i<pr_list.length;i++){
				double eCost =  pr_list[i].getExecutionTimeTime();
				// minimum execution cost over the tiles on which the actor can be scheduled
				if(exeCostActr > eCost)
					exeCostActr = eCost;
			}
			int actorId=sdfG.getVertexINdex(a);
			// The weight covers one iteration: the fastest execution time times the repetition
			// count. For example, 5 × 3 = 15.
			exeCostActor[actorId]=exeCostActr * repVector[actorId]; 
		}
			
	
		// compute the weight of each dependency edge
	    
	    int actorCount=sdfG.getVertexSize();
		// initialize
		double[][] channelCost=new double[actorCount][actorCount];

		// init channelCost
		for (int i = 0; i < actorCount; i++) {
		   for (int j = 0; j < actorCount; j++) {
		    channelCost[i][j]=0.00;
		   }
		}

		Iterator<SDFedge> iterator33 = sdfG.edgeSet().iterator(); 
	    while(iterator33.hasNext()){
	    	SDFedge c= iterator33.next();
			// get source and destination actor ids of the channel
			int srcActorId=sdfG.getVertexINdex(sdfG.getEdgeSource(c));
			int dstActorId=sdfG.getVertexINdex(sdfG.getEdgeTarget(c));

			// initial tokens relative to the consumption rate; keep the maximum per actor pair
			double minLatency= (double) c.getDelay() / c.getConsumed() ;
			// Parallel edges between the same ordered actor pair collapse to their largest
			// delay/consumption ratio.
			if (channelCost[srcActorId][dstActorId] < minLatency) {
				channelCost[srcActorId][dstActorId] = minLatency;
			}
		}

		// find the simple cycles of the graph
		SDFgraphCycles simpleCycle=SDFgraphCycles.findSimpleCycles(g_SDF,true);	
	    
	    List<SDFgraphCycle> arrayCycles=simpleCycle.getGraphCycles();
	   
	
		for(int i=0;i<arrayCycles.size();i++){
			
			SDFgraphCycle actrs=arrayCycles.get(i);
		     List<DefVertex> sList=	actrs.getVertexCycle();	 
		     // determine the amount of latency over the cycle and the additional capacity that the cycle can have. 

		     double exeCost=0.00;
		     double cctCost=0.00;

		    // sum the actor and channel weights along the cycle
		     int cSize=actrs.getCycleSize();
		     int srcaid=0,dstaid=0;
		    		    		     
		     // Walks the cycle list from its end toward the start, adding the actor weights and
		     // the weights of the channels between consecutive entries.
		     while(cSize>1){
		    	 srcaid=sdfG.getVertexINdex(sList.get(cSize-2));
		    	 dstaid=sdfG.getVertexINdex(sList.get(cSize-1));
		    	 exeCost +=exeCostActor[srcaid];
		    	 cctCost+=channelCost[srcaid][dstaid];
		    	 srcaid=dstaid;
		    	 cSize--;
		     }
		     // the cycle's last actor and the channel from it back to the first
		     int lastActor=sdfG.getVertexINdex(sList.get(sList.size()-1));
		     exeCost +=exeCostActor[lastActor];
		     cctCost+=channelCost[lastActor][sdfG.getVertexINdex(sList.get(0))];

		     // A zero channel sum gives an infinite mean, which makes the capacity -1 and the
		     // latency 0 after clamping.
		     mean=exeCost/cctCost;

		     // latency per cycle
		     double caparcity=((1/mean) - throughputDist) / throughputDist;
		     latency=exeCost/actrs.getCycleSize() * caparcity;
		     latency=NUMBER.getCeil(latency);
		    // clamp the latency estimation to [0, 100000]
		     if(latency<0)
		    	 latency=0;
		     if(latency >100000)
		    	 latency=100000;
		     cSize=actrs.getCycleSize();
			 // Covers every edge between consecutive cycle actors, including parallel edges,
			 // matched by reference identity.
			 for(int f=0;f<cSize-1;f++){
			    DefVertex  src_StActor=sList.get(f) ;
			    DefVertex dst_StActor=sList.get(f + 1);

				Iterator<SDFedge> iterator44 = sdfG.edgeSet().iterator(); 
			    while(iterator44.hasNext()){
			    	SDFedge selectChannel= iterator44.next();
			    	DefVertex srcActor=sdfG.getEdgeSource(selectChannel);
			    	DefVertex dstActor=sdfG.getEdgeTarget(selectChannel);
			    	if(srcActor==src_StActor && dstActor== dst_StActor){
			    		if(selectChannel.getMinLatency()>latency){
			    			selectChannel.setMinLatency(latency);
			    		}
			    	}
			    }
			 }

			// channel closing the cycle
			Iterator<SDFedge> iterator55 = sdfG.edgeSet().iterator();
		    while(iterator55.hasNext()){
		    	SDFedge c1= iterator55.next();
		    	DefVertex srcActor1=sdfG.getEdgeSource(c1);
		    	DefVertex dstActor1=sdfG.getEdgeTarget(c1);
		    	if((srcActor1==sList.get(cSize-1)) && (dstActor1==sList.get(0))){
		    		if(c1.getMinLatency()>latency){
		    			c1.setMinLatency(latency);
		    		}
		    	}
		    }
				
		}

		// Latency of the channel
		Iterator<SDFedge> iterator9 = sdfG.edgeSet().iterator(); 
	    while(iterator9.hasNext()){
	    	SDFedge c= iterator9.next();
			System.out.println("Latency channel '" + c.getName() + "': " + c.getMinLatency() + " time-units");
		}	
		setNextStateOfFlow(FlowState.FlowEstimateBandwidthConstraint);
		
	}


	/**
	 * Bandwidth = produced tokens × source repetitions × delay × selected throughput. For example,
	 * 2 × 3 × 1 × 0.1 = 0.6. A distribution must already be selected.
	 */
	public void estimateBandwidthConstraints() // estimate bandwidth constraint
	{

		SDFgraph<DefVertex, SDFedge> g_SDF =sdfG;

		//Compute Bandwidth constraints
		SDFTop sdftemp= new SDFTop(g_SDF);
		int[] repVector= sdftemp.getRepVector();

		System.out.println("Compute bandwidth constraint.");
		Iterator<SDFedge> iterator1 = sdfG.edgeSet().iterator();
	    while(iterator1.hasNext()){
	    	SDFedge c= iterator1.next();
			double bandwidth = c.getProduced() * repVector[sdfG.getVertexINdex(sdfG.getEdgeSource(c))] * c.getDelay()
							   * selectedStorageDistribution.getThroughput();

			c.setMinBandwidth(bandwidth);

			// Bandwidth of the channel		
			System.out.println("Bandwidth channel '" + c.getName() + "': " + bandwidth + " bits/time-units");
		}

		setNextStateOfFlow(FlowState.FlowBindSDFGtoTile);
	}


	public void bindSDFGtoTiles()
	{
		System.out.println("Bind SDFG to tiles.");
		
		// Binding
		tileMapping.releaseResources();
		// A failed binding is recoverable: the flow returns to distribution selection.
		if (!tileMapping.bindSDFGtoTiles())
			setNextStateOfFlow(FlowState.FlowSelectStorageDist);
		else {
			setNextStateOfFlow(FlowState.FlowStaticOrderScheduleTiles);

			}
	}


	public void constructStaticOrderScheduleTiles()
	{
		System.out.println("Construct static-order schedules per tile.");
		// Failure here is final, with no retry with another distribution.
		if (!tileMapping.constructStaticOrderScheduleTiles())
		{
			setNextStateOfFlow(FlowState.FlowFailed);
		}
		else
		{
			setNextStateOfFlow(FlowState.FlowAllocateTDMAtimeSlices);			
		}
	}


	public void allocateTDMAtimeSlices()
	{
		System.out.println("Allocate TDMA time-slices.");
		if (!tileMapping.allocateTDMAtimeSlices())
		{
			setNextStateOfFlow(FlowState.FlowSelectStorageDist);
		}
		else
		{

			setNextStateOfFlow(FlowState.FlowOptimizeStorageSpaceAllocations);

		}
	}


	//fos optimize storage space allocations
	public void optimizeStorageSpaceAllocations()
	{
		System.out.println("Optimize storage space allocations.");
		if (!tileMapping.optimizeStorageSpaceAllocations())
		{
			setNextStateOfFlow(FlowState.FlowFailed);
		}
		else
		{
			// The MPSoC-only flow has no NoC steps, so it completes here.
			if (getFlowType() == SDFflowType.SDFflowTypeMPFlow)
			{
				setNextStateOfFlow(FlowState.FlowCompleted);
			}
			else
			{
				setNextStateOfFlow(FlowState.FlowExtractCommunicationConstraints);
			}

		}

	}


	public void extractCommunicationConstraints()
	{
		System.out.println("Communication constraint extraction.");
		if (!nocMapping.extractCommunicationConstraints())
		{
			setNextStateOfFlow(FlowState.FlowFailed);
		}
		else
		{

				setNextStateOfFlow(FlowState.FlowScheduleCommunication);
		}
	}



	public void scheduleCommunication()
	{
		System.out.println("Communication scheduling.");
		if (!nocMapping.scheduleCommunication())
		{
			// A failed communication schedule retries with another storage distribution.
			setNextStateOfFlow(FlowState.FlowSelectStorageDist);
		}
		else
		{
				setNextStateOfFlow(FlowState.FlowUpdateBandwidthAllocations);
		}
	}



	public void updateBandwidthAllocations()
	{
		System.out.println("Update bandwidth allocations.");
		if (!nocMapping.updateBandwidthAllocations())
		{
			setNextStateOfFlow(FlowState.FlowFailed);
		}
		else
		{
				setNextStateOfFlow(FlowState.FlowCompleted);
		}
	}
}
