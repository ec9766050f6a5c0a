package peldaro.sdf.resourceallocation.communication;

import peldaro.sdf.fileparser.sdf3.application.Sdf3;
import peldaro.sdf.fileparser.sdf3.architecture.link;
import peldaro.sdf.fileparser.sdf3.architecture.network;
import peldaro.sdf.fileparser.sdf3.architecture.sdf3;
import peldaro.sdf.fileparser.sdf3.architecture.tile;
import peldaro.sdf.fileparser.sdf3.message.messagesSet;
import peldaro.sdf.fileparser.sdf3.systemusage.systemUsage;
import peldaro.sdf.resourceallocation.idfosflow.BindingAwareSDFG;
import peldaro.sdf.resourceallocation.idfosflow.PELDAROFlow;

import java.util.List;

/* Design:
 *  1. The initial information is read in as scenario graph: XML specified
 *  2. From scenario graph we extraction communication constraints:
 *  	- sdfstategraphTraceCommunication
 *		- calcBindAwareSDFG
 *		- tracingCommunication
 *  3. Class SetOfNoCScheduleProblems is setup with input information for this 
 *     application mapping
 *  4. For each SetOfNoCScheduleProblems we then perform scheduling
 *	
 */

public class NoCMapping {
	/**
	 * Its toString() names the flow passed to BindingAwareSDFG, so it must be non-null before
	 * extractCommunicationConstraints runs.
	 */
	PELDAROFlow.SDFflowType  flowType;
	
	// scheduling algorithm to use for solving scheduling problems
	NoCScheduler schedulingAlgo;
	
	// Input messages. Set of all messages
	messagesSet xmlMessagesSet; 
	
	// Set of scheduling problems (One problem for each connection)
	SetOfNoCScheduleProblems scheduleProblems;
	
	// Application graph
	Sdf3 appGraph; 
	
	// Architecture graph 
	sdf3 archGraph; 
	
	// Data structure with system usage information
	systemUsage xmlSystemUsage; 
		
	// Contains for each tile the allocated incoming bandwith in bits
	// Calculated from the NoCSchedulingProblem solution
	double[] occupiedInBandwidthTile;
	
	// Contains for each tile the allocated outgoing bandwith
	// Calculated from the NoCSchedulingProblem solution
	double[] occupiedOutBandwidthTile;
	
	
	
	
	/**
	 * The slot table size used later comes from the network node of this architecture graph.
	 */
	public void init(Sdf3 app, sdf3 archGraph, systemUsage systemUsage) {
		xmlSystemUsage = systemUsage;
		setAppGraph(app);
		setArchGraph(archGraph);
	}
	
	/*
	 * Initiate ApplicationGraph;
	 */
	public void setAppGraph(Sdf3 app) {
		appGraph = app;
	}
	
	/*
	 * Initiate ArchitectureGraph;
	 */
	public void setArchGraph(sdf3 archGraph) {
		this.archGraph = archGraph;
	}
	
	public Sdf3 getAppGraph() {
		return appGraph;
	}
	
	public sdf3 getArchGraph() {
		return archGraph;
	}
	
	/*
	 * get SDFflow Type;
	 */
	public PELDAROFlow.SDFflowType getFlowType() {
		return flowType;
	}
	
	/*
	 * Read application graph and architecture graph. The execute the following steps:
	 *   1. Call sdfstategraphTraceCommunication
	 *   2. Call calcBindAwareSDFG
	 *   3. Call tracingCommunication
	 */
	public boolean extractCommunicationConstraints() {
		// 1. Call sdfstategraphTraceCommunication
		SDFstateSpaceTraceInterconnectCommunication traceCommunication = new SDFstateSpaceTraceInterconnectCommunication();
		
		 // 2. Call calcBindAwareSDFG
		if(getAppGraph() == null|| getArchGraph() == null || getSlotTableSize() == 0){
			System.out.println("[ERROR] NoCMapping must be initialized first.");
		}
		 
		// Needs appGraph and flowType non-null. The binding-aware graph takes the application
		// graph's name.
		BindingAwareSDFG bindingAwareSDFG = new BindingAwareSDFG(getAppGraph(), archGraph, getFlowType().toString(), getAppGraph().getApplicationGraph().getName());
		
		 // 3. Call tracingCommunication
		xmlMessagesSet = traceCommunication.trace(bindingAwareSDFG, archGraph, getSlotTableSize());
		
		// Always true. The traced messages are kept for scheduleCommunication.
		return true;
	}
	
	
	/**
	 * Returns 0 when there is no network node or no slot table size. Otherwise the string is
	 * parsed, and a non-numeric value throws NumberFormatException.
	 */
	public int getSlotTableSize() {
		network networkNode = getNetworkNode();
		if( networkNode == null || networkNode.getslotTableSize() == null) {
			return 0;
		}	
		return Integer.valueOf( networkNode.getslotTableSize());
	}
	
	public network getNetworkNode() {
		// Needs archGraph set. A null result is treated by getSlotTableSize as having no slot
		// table.
		return archGraph.getNetWork();
	}

	
	/*
	 * 
	 * Schedule the messages for the application mapped on the interconnect.
	 * @todo Currently, we only support scheduling connection-by-connection, 
	 *       i.e., we assume a connection is never partially scheduled. Complexity
	 *       of the algorithm depends on ordering of the communication links.
	 *       
	 */
	public boolean scheduleCommunication() {
		boolean foundSchedule = false;
		if ( xmlMessagesSet == null) {
			System.out.println("[ERROR] NoCMapping has no messages to be scheduled.");
		}
		
		// Create the set of scheduling problems. For the moment, we 
		// schedule the application graph connection-by-connection.
		// (The large case of scheduling the whole application in one problem
		// is not supported.
		scheduleProblems = new SetOfNoCScheduleProblems(xmlMessagesSet, archGraph, xmlSystemUsage);
		
		// Now schedule each scheduling problem using the chosen scheduling algorithm.
		foundSchedule = schedulingAlgo.schedule(scheduleProblems);
		// Clearing the problem set on failure makes updateBandwidthAllocations return at once,
		// without touching the bandwidth arrays.
		if (foundSchedule == false) {
			scheduleProblems = null;
		}
		
		return foundSchedule;
	}
	
	/*
	 * Calculate the allocated bandwidth for each tile. This is achieved by
	 * checking the bandwidth requirements of each connection for the calculated
	 * slot allocations from the scheduling problem
	 */
	public boolean updateBandwidthAllocations() {
		// If there is no scheduler problem set, then exit
		if (scheduleProblems == null) return true;
		
		// Get the used interconnect
		network interconnectGraph = archGraph.getNetWork();
		int flitSize = Integer.valueOf(interconnectGraph.getflitSize());
		// Must be positive, since it divides the slot counts below. A zero value throws
		// ArithmeticException at the first tile.
		int slotTableSize = Integer.valueOf(interconnectGraph.getslotTableSize());
		
		// Initialize the incoming and outgoing bandwidths
		List<tile> tilesList = archGraph.getTiles();
        int nrTiles = tilesList.size();

		// Index i in both arrays matches the tile's position in archGraph.getTiles().
		occupiedInBandwidthTile = new double[nrTiles];
		occupiedOutBandwidthTile = new double[nrTiles];
		
		// Initialize the bandwiths of all tiles to zero
		for (int i=0; i<nrTiles; i++) {
			occupiedInBandwidthTile[i] = 0;
			occupiedOutBandwidthTile[i] = 0;
		}
		
		// Find for each tile its allocated incoming and outgoing bandwitdh
		// Todo: This is optimistic, we could calculate exact what the bandwidth
		//       is in worst-case if needed.
		for (int i=0; i<nrTiles; i++) {
			tile t  = tilesList.get(i);
			
			// Initialize the slot reservations to false
			boolean[] slotReservations = new boolean[slotTableSize];
			for(int j=0; j<slotTableSize; j++){
				slotReservations[j] = false;
			}
	        int nrSlotsUsed = 0;
	        // Calculate incoming bandwidth
	        
	        // For each connection check the allocated slots at this tile
			List<SetOfNoCScheduleProblems.NoCScheduleProblem> problemsList = scheduleProblems.getScheduleProblems();
			for (int j=0; j<problemsList.size(); j++) {
				SetOfNoCScheduleProblems.NoCScheduleProblem p = problemsList.get(j);

				// Check all incoming links of the interconnect and register the reserved slots
				List<link> incommingLinksList = p.getInterconnectGraph().getIncommingLinkOfTile(t.getname());
				for(int k = 0; k < incommingLinksList.size(); k++){
					link l = incommingLinksList.get(k);
					
					List<link.SlotTable> slotTableSeqIn = l.getSlotTableSeq().getSeq();
					for (int m=0; m<slotTableSeqIn.size(); m++) {
						link.SlotTable s = slotTableSeqIn.get(m);
						for (int x=0; x<slotTableSize; x++) {
							if (s.isSlotFree(x) == false) { // If slot is used.
								slotReservations[x] = true;
							}
						}
					}
				}
			}
			
			// Calculate for incoming bandwidth the used bandwidth
			for (int j=0; j<slotTableSize; j++) {
				if (slotReservations[j] == true) nrSlotsUsed++;
			}
			
			// Integer division truncates before the value is stored as a double. With flitSize 32,
			// 3 of 8 slots gives 96/8 = 12; 3 of 7 slots gives 96/7 = 13, not 13.71.
			int usedBw = flitSize * nrSlotsUsed / slotTableSize;
			occupiedInBandwidthTile[i] = usedBw;
			
			System.out.println("Incoming bandwidth tile '" + t.getname() + "': " + usedBw + " bits/time-unit.");
			
			//  Now the outgoing bandwidth
			
			// Initialize the slot reservations to false
			slotReservations = new boolean[slotTableSize];
			for(int j=0; j<slotTableSize; j++){
				slotReservations[j] = false;
			}
	        nrSlotsUsed = 0;
			
	        // For each connection check the allocated slots at this tile
			for (int j=0; j<problemsList.size(); j++) {
				SetOfNoCScheduleProblems.NoCScheduleProblem p = problemsList.get(j);

				// Check all outgoing links of the interconnect and register the reserved slots
				List<link> outgoingLinksList = p.getInterconnectGraph().getOutcommingLinkOfTile(t.getname());
				for(int k = 0; k < outgoingLinksList.size(); k++){
					link l = outgoingLinksList.get(k);
					
					List<link.SlotTable> slotTableSeqOut = l.getSlotTableSeq().getSeq();
					for (int m=0; m<slotTableSeqOut.size(); m++) {
						link.SlotTable s = slotTableSeqOut.get(m);
						for (int x=0; x<slotTableSize; x++) {
							if (s.isSlotFree(x) == false) { // If slot is used.
								slotReservations[x] = true;
							}
						}
					}
				}
			}
			
			// Calculate for outgoing bandwidth the used bandwidth
			for (int j=0; j<slotTableSize; j++) {
				if (slotReservations[j] == true) nrSlotsUsed++;
			}
			

			usedBw = flitSize * nrSlotsUsed / slotTableSize;
			occupiedOutBandwidthTile[i] = usedBw;
			
			System.out.println("Outgoing bandwidth tile '" + t.getname() + "': " + usedBw + " bits/time-unit.");

		}
		
		return true;
	}
}
