package peldaro.sdf.resourceallocation.idfosflow;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTop;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.sdf.fileparser.sdf3.application.Actor;
import peldaro.sdf.fileparser.sdf3.application.Channel;
import peldaro.sdf.fileparser.sdf3.application.Sdf3;
import peldaro.sdf.fileparser.sdf3.architecture.connection;
import peldaro.sdf.fileparser.sdf3.architecture.processor;
import peldaro.sdf.fileparser.sdf3.architecture.sdf3;
import peldaro.sdf.fileparser.sdf3.architecture.tile;
import peldaro.sdf.resourceallocation.scheduler.StaticOrderSchedule;
import peldaro.util.NUMBER;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds an application SDF graph with its binding to a platform: the tile of each actor, the
 * connection of each channel, and each tile's TDMA wheel and slice. It also holds the timed graph
 * built from these.
 */
public class BindingAwareSDFG {

	private static final long serialVersionUID = 1L;
	/**
	 * Marks an actor with no tile. No tile index reaches Integer.MAX_VALUE, so it cannot clash
	 * with a real binding.
	 */
	private final int ACTOR_NOT_BOUND = Integer.MAX_VALUE;
	private final int CHANNEL_NOT_BOUND = Integer.MAX_VALUE;

	private Sdf3 appgraph; // Input parameters.
	sdf3 architectureGraph;
	private SDFgraph<DefVertex, SDFedge> tiemdSDFGraph; // This graph will store
														// the timed,binding-aware
														// SDF graph.
	private int channelBinding[];
	private int actorBinding[];
	private int nrtiles;
	List<StaticOrderSchedule> schedule; // List of static-order schedules.
	private int tdmaSize[]; // TDMA size (in time units).
	private int tdmaSlice[]; // Size of TDMA slice (in time units).

	private String ID; // TimedSDFGraph identification string
	private String name; // Name of the generated Graph
	private String type; // Name of the type of Graph.

	public List<StaticOrderSchedule> getSchedule() {
		return schedule;
	}

	public SDFgraph<DefVertex, SDFedge> getTimedSDFgraph() {
		return tiemdSDFGraph;
	}

	public String getID() {
		return ID;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public void setID(String id) {
		ID = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
		this.type = type;
	}

	public BindingAwareSDFG() {

	}

	public BindingAwareSDFG(Sdf3 constrainedSDFG, sdf3 platformGraph, String flowType, String name) {
		assert constrainedSDFG != null : "No constrained SDFG supplied.";
		assert platformGraph != null : "No platform graph supplied.";
		appgraph = constrainedSDFG;
		architectureGraph = platformGraph;
		// Extract actor and channel mapping.
		extractActorMapping(constrainedSDFG, platformGraph);
		extractChannelMapping(constrainedSDFG, platformGraph);
		constructBindingAwareSDFG(constrainedSDFG, platformGraph, flowType);

	}

	public int getBindingOfActorToTile(DefVertex actor) {

		// The index comes from the timed graph's vertex numbering. It must match the actor
		// numbering of the application graph used when the bindings were filled.
		return (actorBinding[tiemdSDFGraph.getVertexINdex(actor)]);

	}

	public int getBindingOfChannelToConnection(SDFedge edge) {

		return (channelBinding[tiemdSDFGraph.getEdgINdex(edge)]);

	}

	/**
	 * Sets each actor's binding to the position, in getTiles(), of the tile whose processor lists
	 * it. A tile without a processor binds no actors and keeps 0 in both TDMA arrays.
	 */
	public void extractActorMapping(Sdf3 constrainedSDFG, sdf3 platformGraph) {
		int nractors = constrainedSDFG.getActorsNumber();
		nrtiles = platformGraph.getTilesNumber();

		actorBinding = new int[nractors];
		schedule = new ArrayList<StaticOrderSchedule>();
		tdmaSize = new int[nrtiles];
		tdmaSlice = new int[nrtiles];
		// Initially no actor is bound to any tile.
		for (int i = 0; i < nractors; i++) {
			actorBinding[i] = ACTOR_NOT_BOUND;
		}

		// Initialize schedules, tdma sizes, and tdma slices.
		List<tile> tilelist = platformGraph.getTiles();
		for (int i = 0; i < nrtiles; i++) {

			tile t = tilelist.get(i);
			processor p = t.getprocessor();
			// One schedule per tile, so tile i's is at index i; it is empty until the processor has one.
			StaticOrderSchedule s = new StaticOrderSchedule();
			s.setStaticOrderScheduleEntryIter(new ArrayList<DefVertex>());
			schedule.add(s);

			if (p != null) {
				// Extract bindings.
				List<Actor> actorBindingList = p.getActorBindings();
				for (int j = 0; j < actorBindingList.size(); j++) {

					int actorid = constrainedSDFG.getVertexIndex(actorBindingList.get(j));
					// An actor may appear in at most one processor's binding list.
					assert (actorBinding[actorid] == ACTOR_NOT_BOUND) : "Actor bound to multiple tiles.";
					// pg.getTile later resolves this stored position back to the tile.
					actorBinding[actorid] = i;
				}// for loop for actorbindings
					// Assign static-order schedule period.
				if (p.getSchedule() != null)
					schedule.get(i).setStaticOrderScheduleEntryIter(p.getSchedule().getStaticOrderScheduleEntryIter());
				// Assign tdma sizes and slices.
				tdmaSize[i] = p.getWheelSize();
				tdmaSlice[i] = p.getReservedTimeSlice();
			} // if loop for p null
		} // for loop of processors
	}

	/**
	 * Sets each channel's binding to its connection's position in getConnections(). A channel
	 * listed on no connection keeps CHANNEL_NOT_BOUND.
	 */
	public void extractChannelMapping(Sdf3 constrainedSDFG, sdf3 platformGraph) {

		int nrchannels = constrainedSDFG.getChannelsNumber();
		channelBinding = new int[nrchannels];
		for (int i = 0; i < nrchannels; i++) {
			channelBinding[i] = CHANNEL_NOT_BOUND;
		}

		List<connection> connectionList = platformGraph.getConnections();
		for (int i = 0; i < connectionList.size(); i++) {
			connection c = connectionList.get(i);
			List<Channel> channelBindingsList = c.getChannelBindings();
			for (int j = 0; j < channelBindingsList.size(); j++) {
				int channelid = constrainedSDFG.getChannelIndex(channelBindingsList.get(j));
				assert (channelBinding[channelid] == CHANNEL_NOT_BOUND) : "Channel bound to multiple connections.";
				channelBinding[channelid] = i;
			}
		}

	}

	public void constructBindingAwareSDFG(Sdf3 constrainedSDFG, sdf3 platformGraph, String flowType) {

	}

	public void modelBindingInNSoCFlow(Sdf3 g, sdf3 pg) {

		setName(g.getApplicationGraph().getName());
		setType(g.getType());

		List<Actor> actorlist = g.getActorList();
		for (int i = 0; i < actorlist.size(); i++) {
			DefVertex a = new DefVertex(actorlist.get(i).getName());
			tiemdSDFGraph.addVertex(a);

		}
		List<Channel> channelList = g.getChannelList();
		DefVertex srcActor = null;
		DefVertex dstActor = null;
		for (int i = 0; i < channelList.size(); i++) {
			Channel channelTemp = channelList.get(i);
			// Endpoints are matched by actor name, so actor names must be unique.
			Iterator<DefVertex> iterator = tiemdSDFGraph.vertexSet().iterator();

			while (iterator.hasNext()) {
				DefVertex tempActor = iterator.next();

				if (channelTemp.getSrcActor().equals(tempActor.getVName())) {
					srcActor = tempActor;
				}
				if (channelTemp.getDstActor().equals(tempActor.getVName())) {
					dstActor = tempActor;
				}
			}
			String channelName = channelTemp.getName();
			int producedValue = Integer.parseInt(g.getProducedValue(channelTemp.getName()));
			int consumedValue = Integer.parseInt(g.getConsumedValue(channelTemp.getName()));
			int delay = Integer.parseInt(channelTemp.getInitialTokens());
			SDFedge channel = new SDFedge(channelName, producedValue, consumedValue, delay);
			tiemdSDFGraph.addEdge(srcActor, dstActor, channel);

		}

		// Model each actor on the tile it is bound to.
		Iterator<DefVertex> iterator = tiemdSDFGraph.vertexSet().iterator();

		while (iterator.hasNext()) {
			DefVertex actorTemp = iterator.next();
			// t = tiles of actor in platform model
			tile t = pg.getTile(getBindingOfActorToTile(actorTemp));
			assert (t != null) : "All actors must be bound to a tile.";
			// Add bound-actor to graph.
			createMappedActorNSoC(actorTemp, t, g);

		}

		// Binding of channels to connections.
		Iterator<SDFedge> iterator1 = tiemdSDFGraph.edgeSet().iterator();

		while (iterator1.hasNext()) {
			SDFedge ch = iterator1.next();
			DefVertex srcActorTemp = tiemdSDFGraph.getEdgeSource(ch);
			DefVertex dstActorTemp = tiemdSDFGraph.getEdgeTarget(ch);

			// Self-edges are skipped here, including the per-actor self-loops added above. They
			// need no memory or connection model.
			if (srcActorTemp.getVName().equals(dstActorTemp.getVName())) {
				continue;
			}
			// src and dst tiles
			tile srcTile = pg.getTile(getBindingOfActorToTile(srcActorTemp));
			tile dstTile = pg.getTile(getBindingOfActorToTile(dstActorTemp));
			if (srcTile == dstTile) {
				// intra-tile channel
				assert (getBindingOfChannelToConnection(ch) == CHANNEL_NOT_BOUND) : "Channel must not be bound to connection.";
				createMappedChannelToTileNSoC(ch, srcTile, g);
			} else {
				assert (getBindingOfChannelToConnection(ch) != CHANNEL_NOT_BOUND) : "Channel must be bound to a connection.";

				connection c = pg.getConnectionViaIndex(getBindingOfChannelToConnection(ch));

				assert (c.getsrcTile().equals(srcTile.getname()) && c.getdstTile().equals(dstTile.getname()))
						: "Channel bound to invalid connection.";

				// Create channel model.
				createMappedChannelToConnectionNSoC(ch, c, g, pg);

			} // else

		}

	}

	// Helper functions for modelBindingInNSoCFlow.
	// Create model of the mapped actor for the NSoC flow.
	public void createMappedActorNSoC(DefVertex a, tile t, Sdf3 g) {
		// Execution time is looked up by the bound tile's processor type, so one actor can take
		// different times on different tiles.
		String processorType = t.getProcessType();
		int executionTime = Integer.parseInt(g.getExecutionTime(a.getVName(), processorType));
		a.setExTime(executionTime);
		a.setStateSize(0);
		// Add self-edge.
		SDFedge edgeTemp = new SDFedge(a.getVName() + "SelfLoop", 1, 1, 1);
		tiemdSDFGraph.addEdge(a, a, edgeTemp);
	}

	// Create model of the mapped channel between tasks when they are bound to
	// same tile.
	public void createMappedChannelToTileNSoC(SDFedge c, tile t, Sdf3 g) {
		// The reverse edge models free buffer space, so the rates are swapped: consuming frees
		// slots and producing uses them.
		SDFedge cMem = new SDFedge(c.getName() + "MemoryChannel", c.getConsumed(), c.getProduced(), 0);
		int mem = Integer.parseInt(g.getBufferSizeMem(c.getName())); // reservedMemory
																		// in
																		// model
		int initialTokens = Integer.parseInt(g.getChannelInitialTokens(c.getName()));
		// A buffer smaller than its initial tokens would give a negative delay.
		assert (mem >= initialTokens) : "Insufficient memory space to store initial tokens.";
		// Free space at start is memory minus initial tokens, e.g. 8 slots with 3 tokens gives
		// delay 5.
		cMem.setDelay(mem - initialTokens);

		tiemdSDFGraph.addEdge(tiemdSDFGraph.getEdgeTarget(c), tiemdSDFGraph.getEdgeSource(c), cMem);
	}
	// Create model of mapped channel for the NSoC flow when source and
	// destination
	// actors are mapped to different tiles.

	public void createMappedChannelToConnectionNSoC(SDFedge ch, connection cn, Sdf3 g, sdf3 pg) {
		DefVertex srcActor = tiemdSDFGraph.getEdgeSource(ch);
		DefVertex dstActor = tiemdSDFGraph.getEdgeTarget(ch);
		processor dstP = pg.getDstTile(cn.getname()).getprocessor();

		// Add connection vertex.
		DefVertex c = new DefVertex(ch.getName() + "_connection");
		// C:executiontime =c latency + [token_size/minbandwidth]
		int tokenSize = Integer.parseInt(g.getChannelTokenSize(ch.getName()));
		int minBandwidth = Integer.parseInt(g.getChannelMinBandwidth(ch.getName()));
		// Example: token size 10 with minimum bandwidth 4 gives 2.5, rounded up to 3. With a
		// connection delay of 5 the execution time is 8.
		double connectionDelay = (double) tokenSize / minBandwidth;
		int execTime = Integer.parseInt(cn.getdelay()) + NUMBER.getCeil(connectionDelay);
		c.setExTime(execTime);
		c.setStateSize(0);
		tiemdSDFGraph.addVertex(c);
		// Add connection self-edge.
		SDFedge cConn = new SDFedge(c.getVName() + "SelfLoop", 1, 1, 1);
		tiemdSDFGraph.addEdge(c, c, cConn);

		// Add source memory channel.
		int producedValue = Integer.parseInt(g.getProducedValue(ch.getName()));
		SDFedge cSrc = new SDFedge(c.getVName() + "SrcMemoryChannel", 1, producedValue, 0);
		int bufferSizeSrc = Integer.parseInt(g.getBufferSizeSrc(ch.getName()));
		// Free source buffer space: e.g. buffer 6 with 2 initial tokens gives delay 4. The
		// connection frees one token's space, the source takes producedValue.
		cSrc.setDelay((bufferSizeSrc - ch.getDelay()));
		tiemdSDFGraph.addEdge(c, tiemdSDFGraph.getEdgeSource(ch), cSrc);

		// Add destination memory channel.
		int consumedValue = Integer.parseInt(g.getConsumedValue(ch.getName()));
		SDFedge cDst = new SDFedge(c.getVName() + "DstMemoryChannel", consumedValue, 1, 0);
		int bufferSizeDst = Integer.parseInt(g.getBufferSizeDst(ch.getName()));
		// The destination buffer starts empty, so all its slots are free. The destination frees
		// consumedValue tokens' space, the connection takes one.
		cDst.setDelay(bufferSizeDst);
		tiemdSDFGraph.addEdge(tiemdSDFGraph.getEdgeTarget(ch), c, cDst);

		// Source to connection vertex edge.
		SDFedge cA = new SDFedge(tiemdSDFGraph.getEdgeSource(ch) + "2" + c.getVName(), producedValue, 1, 0);
		cA.setDelay(ch.getDelay());
		tiemdSDFGraph.addEdge(tiemdSDFGraph.getEdgeSource(ch), c, cA);

		// Add tdma_tile vertex only when the size of the wheel (in the
		// destination
		// tile)
		// is greater than the reserved slice.
		// If it is not greater, then this part of the model is redundant.
		if (dstP.getWheelSize() > dstP.getReservedTimeSlice()) {
			DefVertex d = new DefVertex(ch.getName() + "_tdma");
			d.setExTime(dstP.getWheelSize() - dstP.getReservedTimeSlice());
			d.setStateSize(0);
			// Add edge between connection vertex and tdma_tile vertex.
			SDFedge cB = new SDFedge(c.getVName() + "2" + d.getVName(), 1, 1, 0);

			// Add edge between tdma_tile vertex and destination actor.
			SDFedge cC = new SDFedge(d.getVName() + "2" + tiemdSDFGraph.getEdgeTarget(ch).getVName(), 1, consumedValue,
					0);
			tiemdSDFGraph.addEdge(c, d, cB);
			tiemdSDFGraph.addEdge(d, tiemdSDFGraph.getEdgeTarget(ch), cC);
		} else {
			// Add edge between connection vertex and destination actor.
			SDFedge cC = new SDFedge(c.getVName() + "2" + tiemdSDFGraph.getEdgeTarget(ch).getVName(), 1, consumedValue,
					0);
			tiemdSDFGraph.addEdge(c, tiemdSDFGraph.getEdgeTarget(ch), cC);
		}

		// Add latency vertex in the model only if latency of channel (in binding)
		// is
		// greater than zero.
		if (ch.getLatency() > 0) {
			// Add vertex representing latency.
			DefVertex e = new DefVertex(ch.getName() + "_latency");
			e.setExTime(ch.getLatency());
			e.setStateSize(0);

			// Add edge from source actor to latency vertex.
			SDFedge cD = new SDFedge(srcActor.getVName() + "2" + e.getVName(), producedValue, 1, 0);
			// The latency path carries the channel's initial tokens, the same as the source side
			// of the connection.
			cD.setDelay(ch.getDelay());
			tiemdSDFGraph.addEdge(srcActor, e, cD);
			// Add edge from latency vertex to destination actor.
			SDFedge cE = new SDFedge(e.getVName() + "2" + dstActor.getVName(), 1, consumedValue, 0);
			tiemdSDFGraph.addEdge(e, dstActor, cE);
		}
	}

	public void clearAllSchedulesOnTile()

	{
		// Each tile keeps a schedule, emptied, so firings can be appended to it.
		for (int i = 0; i < schedule.size(); i++) {
			schedule.get(i).setStaticOrderScheduleEntryIter(new ArrayList<DefVertex>());
		}
	}

	public int nrTilesInPlatformGraph()

	{
		return architectureGraph.getTilesNumber();
	}

	public int nrActors() {
		return tiemdSDFGraph.getVertexSize();
	}

	public int nrChannels() {
		return tiemdSDFGraph.getEdgeSize();
	}

	public List<DefVertex> getActorsList() {
		return tiemdSDFGraph.getVerticesList();
	}

	public int getBindingOfActorToTile(int a) {

		// An index past the array reports unbound, the same value as ACTOR_NOT_BOUND.
		if (a >= actorBinding.length) {
			return Integer.MAX_VALUE;
		}

		return actorBinding[a];
	}

	public int getTDMAsizeOnTile(int tileid) {

		return tdmaSize[tileid];
	}

	public int getTDMAsliceOnTile(int tileid) {

		return tdmaSlice[tileid];
	}

	public StaticOrderSchedule getScheduleOnTile(int tileid) {

		return schedule.get(tileid);
	}

	public int[] getRepitionVector() {
		// The repetition vector covers every vertex of the timed graph, including the added
		// connection and TDMA vertices.
		SDFTop top = new SDFTop(tiemdSDFGraph);
		return top.getRepVector();
	}

	public List<SDFedge> getChannelsList() {
		return tiemdSDFGraph.getEdgesList();
	}

}
