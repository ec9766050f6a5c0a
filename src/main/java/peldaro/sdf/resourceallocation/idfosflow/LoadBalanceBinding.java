package peldaro.sdf.resourceallocation.idfosflow;

import peldaro.sdf.analysis.TransitionSystem;
import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTop;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.sdf.fileparser.sdf3.application.Processor;
import peldaro.sdf.fileparser.sdf3.application.Sdf3;
import peldaro.sdf.fileparser.sdf3.architecture.connection;
import peldaro.sdf.fileparser.sdf3.architecture.memory;
import peldaro.sdf.fileparser.sdf3.architecture.networkInterface;
import peldaro.sdf.fileparser.sdf3.architecture.processor;
import peldaro.sdf.fileparser.sdf3.architecture.sdf3;
import peldaro.sdf.fileparser.sdf3.architecture.tile;
import peldaro.sdf.resourceallocation.scheduler.SDFstateSpaceListScheduler;
import peldaro.sdf.resourceallocation.scheduler.StaticOrderSchedule;
import peldaro.sdf.resourceallocation.scheduler.TDMAscheduler;
import peldaro.util.NUMBER;
import peldaro.util.Sort;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoadBalanceBinding {

	public class CTimer {
		public int time;
		public int rStart;
		public int rEnd;
	};

	enum SDFflowType {
		SDFflowTypeNSoC, SDFflowTypeMPFlow;
	};

	private final int INT_MAX = Integer.MAX_VALUE;

	sdf3 archGraph;
	List<tile> tilesList;
	Sdf3 appGraph;
	List<DefVertex> actorsList;
	SDFgraph<DefVertex, SDFedge> sdfG; // - application graph
	SDFflowType flowType; // - flow type that is used
	/**
	 * Entry i is the index in archGraph.getTiles() of the tile holding vertex i, or -1 when
	 * unbound.
	 */
	int actorTileBinding[]; // - bindings from actors to tiles


	double maxCycleMean[]; // - maximum cycle mean for actors in the application
													// graph
	double tileLoad[]; // - it holds the load of tiles

	/**
	 * Repetition vector indexed by vertex index. It scales per-firing execution time into
	 * per-iteration load.
	 */
	int repVec[];

	// Cost coefficients
	double cnst_a; // - weight of the processing load in the cost function
	double cnst_b; // - weight of the memory load in the cost function
	double cnst_c; // - weight of the bandwidth load in the cost function
	double cnst_d; // - weight of the number-of-connections load in the cost
									// function
	double cnst_e; // - weight of the new-number-of-connections load in the cost
									// function
	double cnst_f; // - weight of the communication load in the cost function
	double cnst_g; // - weight of the connection binding in the cost function
	double cnst_k; // - exponent of the processing load in the cost function
	double cnst_l; // - exponent of the memory load in the cost function
	double cnst_m; // - exponent of the bandwidth load in the cost function
	double cnst_n; // - exponent of the number-of-connections load in the cost
									// function
	double cnst_o; // - exponent of the new-number-of-connections load in the cost
									// function
	double cnst_p; // - exponent of the communication load in the cost function
	double cnst_q; // - exponent of the connection binding in the cost function

	/**
	 * Must be called before any binding method. All actors start unbound (-1), and maxCycleMean
	 * starts empty, to be estimated on the first sort on criticality.
	 */
	public void setAppGraph(Sdf3 g) {
		this.appGraph = g;
		SDFTop sdfTop = g.makeSDFTopGraph();
		this.sdfG = sdfTop.getsdfG();
		actorsList = sdfG.getVerticesList();
		repVec = sdfTop.getRepVector();

		int nrActors = sdfG.getVertexSize();
		maxCycleMean = new double[0];
		actorTileBinding = new int[nrActors];
		for (int i = 0; i < nrActors; i++)
			actorTileBinding[i] = -1;
	}

	public sdf3 getArchGraph() {
		return archGraph;
	}
	/**
	 * tileLoad is not allocated here; bindSDFGtoTiles allocates it through initTileLoad.
	 */
	public void setArchGraph(sdf3 g) {
		this.archGraph =g;
		tilesList = g.getTiles();
	};

	public void releaseResources() {
		// Release resources for all actors
		Iterator<DefVertex> iterator = sdfG.vertexSet().iterator();
		while (iterator.hasNext()) {
			DefVertex a = iterator.next();
			List<tile> tiles = archGraph.getTiles();
			int tIndex = actorTileBinding[sdfG.getVertexINdex(a)];
			tile t = tIndex != -1 ? tiles.get(tIndex) : null;
			if (t != null)
				releaseResources(a, t);
		}
	}

	/**
	 * Releases in a fixed order. Channel memory and connections are released first, while this
	 * actor's entry in actorTileBinding still points at t. isChannelBoundToTile and
	 * isChannelBoundToConnection read that entry. If it were reset to -1 first, both would return
	 * false and the channel reservations would be left in place.
	 */
	public void releaseResources(DefVertex a, tile t) {


		processor p = t.getprocessor();
		memory m = t.getmemory();


		// Update actor state and all allocated stroage
		m.releaseMemory(a);

		// Update memory requirements of all channels connected to this actor
		List<SDFedge> edgesList = sdfG.getEdgeConnectToVertex(a);
		for (int i = 0; i < edgesList.size(); i++) {
			SDFedge ch = edgesList.get(i);
			if (isChannelBoundToTile(ch)) {
				m.releaseMemory(ch);
				System.out.println("Removed binding of channel '" + ch.getName()
						+ "' to " + "tile '" + t.getname() + "'.");
			} else if (isChannelBoundToConnection(ch)) {
				releaseConnectionResources(ch);
			}
		}

		// Update processor information
		p.unbindActor(a);
		p.releaseTimeSlice();
		actorTileBinding[sdfG.getVertexINdex(a)] = -1;

		// Update tile load
		decreaseLoadTile(a, t);
		System.out.println("Removed binding of actor '" + a.getVName()
				+ "' to tile '" + t.getname() + "'.");
	}

	/**
	 * True only when both endpoints are bound and share a tile. A self-loop on a bound actor
	 * counts as local. This method and isChannelBoundToConnection never both return true.
	 */
	public boolean isChannelBoundToTile(SDFedge c) {
		int srcIndex = sdfG.getVertexINdex(sdfG.getEdgeSource(c));
		int dstIndex = sdfG.getVertexINdex(sdfG.getEdgeTarget(c));

		int src = actorTileBinding[srcIndex];
		int dst = actorTileBinding[dstIndex];
		// Channels are bound to a tile whenever tha endpoints are bound to
		// actors within
		// that tile. If endpoints are bound to different tiles then the
		// channel is bound
		// to a connection
		if (src == -1 || dst == -1)
			return false;
		else if (src == dst)
			return true;

		return false;
	}

	/**
	 * True only when both endpoints are bound to different tiles. A channel with an unbound
	 * endpoint is neither local nor remote.
	 */
	public boolean isChannelBoundToConnection(SDFedge c) {
		int srcIndex = sdfG.getVertexINdex(sdfG.getEdgeSource(c));
		int dstIndex = sdfG.getVertexINdex(sdfG.getEdgeTarget(c));

		int src = actorTileBinding[srcIndex];
		int dst = actorTileBinding[dstIndex];
		// Channels are bound to a tile whenever tha endpoints are bound to
		// actors within
		// that tile. If endpoints are bound to different tiles then the
		// channel is bound
		// to a connection
		if (src == -1 || dst == -1)
			return false;
		else if (src != dst)
			return true;

		return false;
	}
	/**
	 * Precondition: both endpoint actors are bound. A binding of -1 makes tilesList.get throw
	 * IndexOutOfBoundsException.
	 */
	public void releaseConnectionResources(SDFedge c) {
		int srcIndex = sdfG.getVertexINdex(sdfG.getEdgeSource(c));
		int dstIndex = sdfG.getVertexINdex(sdfG.getEdgeTarget(c));

		int src = actorTileBinding[srcIndex];
		int dst = actorTileBinding[dstIndex];
		List<tile> tilesList = archGraph.getTiles();
		tile srcTile = tilesList.get(src);
		tile dstTile = tilesList.get(dst);

		// Update memory of source and destination tile
		memory srcMem = srcTile.getmemory();
		srcMem.releaseMemory(c);
		memory dstMem = dstTile.getmemory();
		dstMem.releaseMemory(c);

		// Update network interface of source and destination tile
		networkInterface srcNI = srcTile.getnetworkInterface();
		srcNI.releaseConnection(c);
		networkInterface dstNI = dstTile.getnetworkInterface();
		dstNI.releaseConnection(c);

		// Update connection
		List<connection> connections = archGraph.getConnections(srcTile.getname(),
				dstTile.getname());
		for (int i = 0; i < connections.size(); i++) {
			connection co = connections.get(i);
			co.unbindChannel(c);
		}
		System.out.println("Removed binding of channel '" + c.getName()
				+ "' to connection" + " from '" + srcTile.getname() + "' to '"
				+ dstTile.getname() + "'.");
	}
	public void decreaseLoadTile(DefVertex a, tile t) {
		// Decrease the load of a tile by a specified actor that is
		// unbound from
		// resources in the tile.

		int tileIndex = archGraph.getTileIndex(t);
		tileLoad[tileIndex] -= actorLoadOnTile(a, t);
	}
	/**
	 * Load of one graph iteration: execution time times repetition count. Example: time 10 with
	 * repetition 3 gives 30. A tile without a processor carries no load. A non-numeric execution
	 * time throws NumberFormatException.
	 */
	public double actorLoadOnTile(DefVertex a, tile t) {
		// Get the processor and check that it exists
		processor p = t.getprocessor();
		if (p == null)
			return 0;

		// Get the actor index in the SDFG
		int actorIndex = sdfG.getVertexINdex(a);

		// Get the actor execution time on this processor
		int executionTime = Integer.parseInt(this.appGraph.getExecutionTime(a.getVName(), p.gettype()));

		// Compute load of actor on tile
		return executionTime * repVec[actorIndex];
	}
	/**
	 * Runs initial binding, then optimization. If the initial binding fails, every actor bound so
	 * far is released and false is returned. Otherwise the result is true; optimization cannot
	 * fail it.
	 */
	public boolean bindSDFGtoTiles() {

		// Bind actors to tiles using a load-based cost function
		System.out.println("[INFO] Load balancing mapping algorithm");

		// Sum of the repetition vector, the actor count of the equivalent homogeneous graph.
		// Example: repVec {2, 3} gives 5.
		int nrActorsHSDFG = 0;

		int nrActors = sdfG.getVertexSize();
		int nrChannels = sdfG.getEdgeSize();
		for (int i = 0; i < nrActors; i++) {
			nrActorsHSDFG += repVec[i];
		}

		// Print application graph informations
		System.out.println("[INFO] Application graph analysis");
		// Besides printing throughput, this call assigns the default processors that
		// sortTilesOnLoad reads, so it must come before binding.
		System.out.println("Application thr: " + analyzeThroughputApplication());
		System.out.println("#actors:         " + nrActors);
		System.out.println("#channels:       " + nrChannels);
		System.out.println("#actors (HSDFG): " + nrActorsHSDFG);

		// Print constants for tile cost functions
		System.out.println("[INFO] Constants tile cost function:");
		System.out.println("    a: " + cnst_a);
		System.out.println("    b: " + cnst_b);
		System.out.println("    c: " + cnst_c);
		System.out.println("    d: " + cnst_d);
		System.out.println("    e: " + cnst_e);
		System.out.println("    f: " + cnst_f);
		System.out.println("    g: " + cnst_g);
		System.out.println("    k: " + cnst_k);
		System.out.println("    l: " + cnst_l);
		System.out.println("    m: " + cnst_m);
		System.out.println("    n: " + cnst_n);
		System.out.println("    o: " + cnst_o);
		System.out.println("    p: " + cnst_p);
		System.out.println("    q: " + cnst_q);

		// Initialize the tile load
		initTileLoad();

		// Perform the binding step
		System.out.println("[INFO] Binding");
		List<DefVertex> actors = sdfG.getVerticesList();
		List<tile> tiles = archGraph.getTiles();

		if (bindActorsToTiles() == false) // Initial binding
		{
			System.out.println("Failed binding actor to tile.");
			for (int i = 0; i < actors.size(); i++) {
				DefVertex a = actors.get(i);
				// Fetch tile and release resources (if a tile is already bound)
				int tIndex = actorTileBinding[i];
				if (tIndex != -1) {
					tile t = tiles.get(tIndex);
					releaseResources(a, t);
				}
			}
			return false;
		}
		// Print the load of processor, memory, network when binding is
		// complete since we
		// will then have the entire application mapped
		double max = 0;
		for (int i = 0; i < tiles.size(); i++) {
			max = max > tileLoad[i] ? max : tileLoad[i];
		}
		System.out.println("Tile load:");
		for (int i = 0; i < tiles.size(); i++) {
			System.out.println("    " + tiles.get(i).getname() + ": ");
			System.out.println(100 * tileLoad[i] / max + "%");
		}

		// Perform the next mapping step (Optimize binding)
		System.out.println("[INFO] Optimize binding");
		optimizeActorToTileBindings();
		// A move that found no tile, the old one included, leaves its actor unbound.
		for (int i = 0; i < actors.size(); i++) {
			if (actorTileBinding[i] == -1) {
				System.out.println("Failed binding actor to tile.");
				return false;
			}
		}

		// Print the load of processor, memory, network when binding is
		// complete since we
		// will then have the entire application mapped
		max = 0;
		for (int i = 0; i < tiles.size(); i++) {
			max = max > tileLoad[i] ? max : tileLoad[i];
		}
		System.out.println("Tile load:");
		for (int i = 0; i < tiles.size(); i++) {
			System.out.println("    " + tiles.get(i).getname() + ": ");
			System.out.println(100 * tileLoad[i] / max + "%");
		}

		return true;
	}
	/**
	 * Works on clones with self-loops and backward buffer edges, leaving sdfG's edge set
	 * unchanged. Each actor is given the processor with the smallest execution time as its
	 * default.
	 */
	public double analyzeThroughputApplication() {
		// Create the throughput analysis algorithm and compute throughput
		// using the caclulate thr
		TransitionSystem thrAnalysisAlgo = new TransitionSystem(sdfG);
		// Degree of auto-concurrency is set to 1
		SDFgraph<DefVertex, SDFedge> g = modelAutoConcurrencyInSDFgraph(sdfG, 1);

		Iterator<SDFedge> iterator = g.edgeSet().iterator();

		while (iterator.hasNext()) {
			SDFedge c = iterator.next();
			int mem = c.getMEM();
			int src = c.getSRC();
			int dst = c.getDST();
			int sz;
			// Buffer size is raised to at least the two per-side buffers together. Example: mem 3,
			// src 2 and dst 2 give sz 4. Channels with mem of at least src + dst keep their size.
			if (mem < src + dst) {
				sz = src + dst;
				c.setSZ(sz);
			}

		}
		SDFgraph<DefVertex, SDFedge> gr = modelBufferSizeInSDFgraph(g);
		Iterator<DefVertex> iterator1 = gr.vertexSet().iterator();

		while (iterator1.hasNext()) {
			DefVertex a = iterator1.next();
			Processor proc = null;
			// Starting at INT_MAX makes the first processor win. Ties keep the earlier processor,
			// and an actor with no processors keeps its previous default.
			int execTimeTemp = INT_MAX;
			Processor[] processorsList = appGraph.getProcssorArray(a.getVName());
			for (int i = 0; i < processorsList.length; i++) {
				Processor p = processorsList[i];
				if (execTimeTemp > p.getExecutionTimeTime()) {
					proc = p;
					execTimeTemp = p.getExecutionTimeTime();
				}
			}
			if (proc != null) {
				a.setDefaultProcessor(proc);
			}
		}

		double thrGraph = thrAnalysisAlgo.analyzeMaxThroughput();

		return thrGraph;
	}
	/**
	 * Adds to a clone a self-loop with rates 1/1 and maxDegree initial tokens. This limits each
	 * actor to maxDegree concurrent firings without changing the input graph.
	 */
	public SDFgraph<DefVertex, SDFedge> modelAutoConcurrencyInSDFgraph(
			SDFgraph<DefVertex, SDFedge> graph, int maxDegree) {
		SDFgraph<DefVertex, SDFedge> g = (SDFgraph<DefVertex, SDFedge>) graph
				.clone();
		Iterator<DefVertex> iterator = g.vertexSet().iterator();

		while (iterator.hasNext()) {
			DefVertex a = iterator.next();
			SDFedge c = new SDFedge(a.getVName() + "_SelfLoop", 1, 1, maxDegree);
			g.addEdge(a, a, c);

		}
		return g;
	}

	// Model the buffer requirements of all channels in a graph. This is done
	// by
	// adding reverse edges to the graph. The initial tokens on these edges
	// model the
	// available space.
	public SDFgraph<DefVertex, SDFedge> modelBufferSizeInSDFgraph(
			SDFgraph<DefVertex, SDFedge> graph) {
		SDFgraph<DefVertex, SDFedge> g = (SDFgraph<DefVertex, SDFedge>) graph
				.clone();
		// For all edges, from a copy of the set since reverse edges are added to it
		Iterator<SDFedge> iterator = new ArrayList<SDFedge>(g.edgeSet()).iterator();
		while (iterator.hasNext()) {
			SDFedge c = iterator.next();
			// Continue when unbounded sz
			if (!c.isUnbounded()) {
				// Calculate the initial number of tokens on the backward
				// edge
				int delayTemp = c.getSZ() - c.getDelay();
				// Create reverse edge and assign initial tokens
				SDFedge cN = new SDFedge(c.getName() + "_MemoryBackward",
						c.getConsumed(), c.getProduced(), delayTemp);
				// The backward edge is marked with -1 in its size, source, delay and memory
				// fields.
				cN.setSZ(-1);
				cN.setSRC(-1);
				cN.setDelay(-1);
				cN.setMEM(-1);
				// Add reverse edge
				g.addEdge(g.getEdgeTarget(c), g.getEdgeSource(c), cN);
			}
		}

		return g;

	}
	public void initTileLoad() {
		// Initialize the tile load structure to contain the intial processor
		// of all tiles
		if (tileLoad != null)
			tileLoad = null;
		int nrTiles = archGraph.getTilesNumber();
		tileLoad = new double[nrTiles];
		for (int i = 0; i < nrTiles; i++) {
			tileLoad[i] = 0;
		}
	}
	/**
	 * Binds actors one by one to the first tile, in cost order, that accepts them. Stops at the
	 * first actor no tile accepts and returns false. Actors bound before that point stay bound,
	 * and bindSDFGtoTiles releases them.
	 */
	public boolean bindActorsToTiles() {
		// Sort actors on criticality (max cycle mean)
		Iterator<DefVertex> iterator = sortActorsOnCriticality().iterator();
		while (iterator.hasNext()) {
			DefVertex a = iterator.next();
			// Get the tiles and sort the tiles on minimal tile load
			boolean mappedActor = false;
			List<tile> tiles = archGraph.getTiles();
			sortTilesOnLoad(a, tiles, cnst_a, cnst_b, cnst_c, cnst_d, cnst_e,
					cnst_f, cnst_g, cnst_k, cnst_l, cnst_m, cnst_n, cnst_o, cnst_p,
					cnst_q);
			// Find a tile where the resource allocation is successfull
			for (int i = 0; i < tiles.size(); i++) {
				tile t = tiles.get(i);
				// Try to allocate resources, partial binding is automatically
				// reverted
				// if allocation is unsuccessfull
				if (allocateResources(a, t)) {
					mappedActor = true;
					break;
				}
			}
			// If resource allocation was not successfull for any tile,
			// then mapping failed.
			if (mappedActor == false) {
				System.out.println("Failed allocating resources for actor '");
				System.out.println(a.getVName());
				System.out.println("'.");
				return false;
			}
		}

		return true;
	}

	public List<DefVertex> sortActorsOnCriticality() {
		// Sort the actors based on their criticality, that is, in most critical
		// first order.
		// The criticality is determined by computing the maximum cycle mean to
		// each actor in the SDFG.

		// Estimate the maximum cycle mean of all actors in the application
		// graph
		if (maxCycleMean.length == 0) {
			estimateMaxCycleMean();
		}

		List<DefVertex> sortedActors = sdfG.getVerticesList();
		Sort<DefVertex> sort = new Sort<DefVertex>();
		sort.sortOnCost(sortedActors, maxCycleMean);
		return sortedActors;
	}

	/**
	 * Rebuilds maxCycleMean. Actor weight is the mean execution time over the actor's processors
	 * times its repetition count; for example, times 4 and 6 with repetition 2 give 10. Channel
	 * weight is delay over consumption rate, keeping the largest of any parallel edges. Each actor
	 * keeps the largest cycle mean of all simple cycles through it.
	 */
	public void estimateMaxCycleMean() {
		// Initialize the maximum cycle mean for all actors in the SDFG

		int nrActors = sdfG.getVertexSize();
		maxCycleMean = new double[nrActors];
		for (int i = 0; i < nrActors; i++) {
			maxCycleMean[i] = 0;
		}

		// Set the actor weights to be the execution time of an actor averaged
		// over
		// all processors of the actor

		double actorWeight[] = new double[nrActors];
		Iterator<DefVertex> iterator = sdfG.vertexSet().iterator();
		while (iterator.hasNext()) {
			DefVertex a = iterator.next();
			double execTime = 0;
			Processor[] processorsList = appGraph.getProcssorArray(a.getVName());
			for (int i = 0; i < processorsList.length; i++) {
				Processor p = processorsList[i];
				execTime += p.getExecutionTimeTime();
			}
			// An actor with no processors gives 0/0, which is NaN.
			execTime /= processorsList.length;
			int indexA = sdfG.getVertexINdex(a);
			actorWeight[indexA] = execTime * repVec[indexA];
		}

		// Set the channel weights based on the ratio of initial tokens and
		// consumption
		// rate. Use the edge with maximum ratio if
		// multiple
		// edges exist between two vertices
		double[][] channelWeight = new double[nrActors][nrActors];
		for (int i = 0; i < nrActors; i++) {
			for (int j = 0; j < nrActors; j++) {
				channelWeight[i][j] = 0;
			}
		}
		Iterator<SDFedge> iterator1 = sdfG.edgeSet().iterator();
		while (iterator1.hasNext()) {
			SDFedge c = iterator1.next();
			int srcActorId, dstActorId;
			srcActorId = sdfG.getEdgeSourceIndex(c);
			dstActorId = sdfG.getEdgeTargetIndex(c);

			double weight = (double) c.getDelay() / c.getConsumed();
			if (channelWeight[srcActorId][dstActorId] < weight)
				channelWeight[srcActorId][dstActorId] = weight;

		}
		SDFgraphCycles cycles = SDFgraphCycles.findSimpleCycles(sdfG, true);
		List<SDFgraphCycle> graphCycles = cycles.getGraphCycles();

		// Walk through all cycles and compute the weight, that is, the cycle
		// mean
		for (int i = 0; i < graphCycles.size(); i++) {

			SDFgraphCycle cycle = graphCycles.get(i);
			List<DefVertex> verticesList = cycle.getVertexCycle();
			double weightChannels = 0;
			double weightActors = 0;

			// Sum channel weights and actor weights in cycle
			int cycleSize = cycle.getCycleSize();
			int srcActor = 0, dstActor = 0;
			// Walks the cycle's vertex list from the end towards the front, pairing consecutive
			// vertices.
			while (cycleSize > 1) {

				srcActor = sdfG.getVertexINdex(verticesList.get(cycleSize - 2));
				dstActor = sdfG.getVertexINdex(verticesList.get(cycleSize - 1));
				weightActors += actorWeight[srcActor];
				weightChannels += channelWeight[srcActor][dstActor];
				srcActor = dstActor;
				cycleSize--;
			}
			// the cycle's last actor and the channel from it back to the first
			int lastActor = sdfG.getVertexINdex(verticesList.get(verticesList.size() - 1));
			weightActors += actorWeight[lastActor];
			weightChannels += channelWeight[lastActor][sdfG.getVertexINdex(verticesList.get(0))];

			// Retrieve the greatest cycle mean for a vertex constituting the
			// cycle and store
			// it in maxCycleMean
			double cycleMean = weightActors / weightChannels;
			for (int j = 0; j < verticesList.size(); j++) {
				DefVertex vertexTemp = verticesList.get(j);
				int sourceActorIndex = sdfG.getVertexINdex(vertexTemp);
				if (cycleMean > maxCycleMean[sourceActorIndex]) {
					maxCycleMean[sourceActorIndex] = cycleMean;
				}
			}

		}
	}

	/**
	 * Reorders the given list in place by ascending cost, so index 0 is the cheapest tile. Callers
	 * iterate the list after this call in that order. Actor a is expected to be unbound here;
	 * otherwise its load would be counted twice in procLoad.
	 */
	public void sortTilesOnLoad(DefVertex a, List<tile> tiles, double const_a,
			double const_b, double const_c, double const_d, double const_e,
			double const_f, double const_g, double const_k, double const_l,
			double const_m, double const_n, double const_o, double const_p,
			double const_q) {
		double maxConnBinding = 0;

		archGraph.getTiles();
		int nrTiles = tiles.size();
		double[] connBinding = new double[nrTiles];

		double[] costOfTile = new double[nrTiles];

		// Construct and initialize maxProcLoad
		double maxProcLoad = 0;

		Iterator<DefVertex> iterator = sdfG.vertexSet().iterator();
		while (iterator.hasNext()) {
			DefVertex b = iterator.next();
			int maxExecTime = 0;
			Processor[] processorsList = appGraph.getProcssorArray(b.getVName());
			for (int i = 0; i < processorsList.length; i++) {
				if (processorsList[i].getExecutionTimeTime() > maxExecTime) {
					maxExecTime = processorsList[i].getExecutionTimeTime();
				}
			}
			maxProcLoad += repVec[sdfG.getVertexINdex(b)] * maxExecTime;
		}
		maxProcLoad /= nrTiles;

		// Evaluate the cost function for all tiles. The cost function
		// consists of several parts (processor load, memory load,
		// communication load, and connection latency) where each part
		// consists of a weight, the load/cost, and an exponent. The tiles
		// are sorted on load by increasing load.

		for (int i = 0; i < tiles.size(); i++) {
			tile t = tiles.get(i);

			// Get tile parameters
			processor p = t.getprocessor();
			memory m = t.getmemory();
			networkInterface ni = t.getnetworkInterface();

			// Check if the actor is mapped on a processor that is compatible
			// with the actor
			boolean actorOnTile = false;
			// Dereferences a.getDefaultProcessor(), so every actor must have a default processor
			// before this runs. The loop at the end of analyzeThroughputApplication assigns one
			// per vertex.
			if (p != null
					&& a.getDefaultProcessor().getType().equals(p.gettype()))
				actorOnTile = true;

			/******************************/
			/******* PROCESSOR LOAD *******/
			/******************************/
			// Calculate processor load of a tile including the load of this actor
			// (if the
			// actor is mapped on this tile)
			double procLoad = 0;

			Iterator<DefVertex> iterator1 = sdfG.vertexSet().iterator();
			while (iterator1.hasNext()) {
				DefVertex b = iterator1.next();
				int actorTileBindingIndex = actorTileBinding[sdfG.getVertexINdex(b)];
				tile tB = actorTileBindingIndex != -1 ? tiles.get(actorTileBindingIndex) : null;
				if (tB != null && tB == t) {
					procLoad += actorLoadOnTile(b, t);
				}
				// Adds the candidate actor's own load once, and only when the tile's processor
				// type matches its default processor.
				if (sdfG.getVertexINdex(a) == sdfG.getVertexINdex(b) && actorOnTile) {
					procLoad += actorLoadOnTile(a, t);
				}
			}
			// Normalize
			procLoad /= maxProcLoad;

			/***************************/
			/******* MEMORY LOAD *******/
			/***************************/
			// Calculate memory load of a tile after binding the actor 'a' to
			// this tile.
			// This is included in the intial memory size
			double memLoad = m.getSize() - m.getAvailableMemorySize();
			if (actorOnTile) {
				// Add state memory that is not yet reserved in this tile

				int memoryStateSize = appGraph.getProcessor(a.getVName(), p.gettype())
						.getMemoryStateMaxSize();
				if (m.occupiedMemorySizeByActors() < memoryStateSize) {
					memLoad += memoryStateSize - m.occupiedMemorySizeByActors();
				}
				// Add memory requirements for channels connected to this actor
				memLoad += memLoadChannelsOnTile(a, i);
			}
			// Normalize
			memLoad /= m.getSize();

			/********************************/
			/******* BANDWIDTH LOAD *********/
			/********************************/
			// Calculate load of available bandwidth of connections using the load
			// of
			// available bandwith of connections in the network interface of each
			// tile.
			// Use the directionality of connections to consider maximum usage
			// of incoming and outgoing connections
			double inBwLoad = ni.getInBandwidth() - ni.availableInBandwidth();
			if (actorOnTile)
			{
				inBwLoad += bwChannelsMappedToInConnection(a, i);
			}

			// Normalize incoming bandwidth
			inBwLoad /= ni.getInBandwidth();

			// Calculate load of outgoing bandwidths
			double outBwLoad = ni.getOutBandwidth() - ni.availableOutBandwidth();
			if (actorOnTile)
			{
				outBwLoad += bwChannelsMappedToOutConnection(a, i);
			}

			// Normalize outgoing bwitdh
			outBwLoad /= ni.getOutBandwidth();

			// Select the bwload to be the highest of the calculated load in
			// and out
			double bwLoad;
			// Of the two directions, the more loaded one decides the bandwidth term.
			if (inBwLoad > outBwLoad)
				bwLoad = inBwLoad;
			else
				bwLoad = outBwLoad;

			/***********************************/
			/***** NUMBER OF CONNECTIONS *******/
			/***********************************/
			// Calculate the number of used connections in the connection table
			// We only include connections to remote tiles since local
			// connections do not
			// use any connections in the network interface

			double connLoad = ni.getNrConnections() - ni.availableNrConnections();
			if (actorOnTile)
			{
				connLoad += nrChannelsMappedToConnection(a, i);
			}
			// Normalize with maximum number of possible connections
			connLoad /= ni.getNrConnections();

			/********************************************/
			/***** FRAGMENTATION OF NEW CONNECTION ******/
			/********************************************/
			// Calculate the fragmentation of a connection a
			// way of dealing with fragmentation
			double newConnLoad = 0;
			if (actorOnTile) // If a is on tile, then fragmentation is
															// the number of connections to a
			{
				newConnLoad = nrChannelsMappedToConnection(a, i);
			}

			// Normalize
			newConnLoad /= sdfG.getEdgeConnectToVertexSize(a);

			/****************************/
			/***** COMMUNICATION *******/
			/****************************/
			// Calculate the communication load as an average
			// of the input and output bw load and the connection load
			double commLoad = (inBwLoad + outBwLoad + connLoad) / 3;

			/*****************************/
			/***** CONNECTION LOAD *******/
			/*****************************/
			// Compute the connection-to-channel binding load
			// Calculate the load for this connection by performing a summation
			// over all channels: Sum = Sum_c(latencyC)
			connBinding[i] = computeLoadOfChannelToConnectionBinding(a, i);

			// We also need to keep track of the maximum connection-to-channel
			// binding among all tiles in order to normalize this value
			if (connBinding[i] > maxConnBinding)
				maxConnBinding = connBinding[i];

			/*****************************/
			/***** TOTAL COST ************/
			/*****************************/
			// Perform a summation of all weighted load factors in order to compute
			// the
			// cost function. The weighting constants allow optimization of the
			// cost function
			// in order to minimize a particular load factor if desired
			costOfTile[i] = const_a * Math.pow(procLoad, const_k);
			costOfTile[i] += const_b * Math.pow(memLoad, const_l);
			costOfTile[i] += const_c * Math.pow(bwLoad, const_m);
			costOfTile[i] += const_d * Math.pow(connLoad, const_n);
			costOfTile[i] += const_e * Math.pow(newConnLoad, const_o);
			costOfTile[i] += const_f * Math.pow(commLoad, const_p);

		}

		// Normalize all connection connection binding load factors, apply
		// exponent over
		// normalization constant and accumulate the load to the total tile
		// cost
		for (int i = 0; i < tiles.size(); i++) {
			// If every tile has zero connection latency, this is 0/0 and the term becomes NaN.
			connBinding[i] /= maxConnBinding;
			costOfTile[i] += const_g * Math.pow(connBinding[i], const_q);
		}

		// Sort the tiles on cost (e.g. cost[0] is the most attractive tile)

		Sort<tile> sort = new Sort<tile>();
		sort.sortOnCost(tiles, costOfTile);

	}
	/**
	 * Counts only channels whose other endpoint is bound. A channel within tile t adds its full
	 * buffer; a channel to another tile adds one side's buffer.
	 */
	public int memLoadChannelsOnTile(DefVertex a, int t) {
		// Calculate the memory requirement of all channels connected to this
		// actor and that are bound to the considered tile
		int mem = 0;

		List<SDFedge> edgeList = sdfG.getEdgeConnectToVertex(a);
		for (int i = 0; i < edgeList.size(); i++) {
			SDFedge c = edgeList.get(i);
			DefVertex b = sdfG.getOppositeActor(c, a);
			int tB = actorTileBinding[sdfG.getVertexINdex(b)];
			// Verify that the channel is bound
			if (tB != -1) {
				// If the channel is bound to this tile then increment with a
				// local
				// channel cost
				if (t == tB) {
					mem += c.getMEM() * c.getTokenSize();
					// A connection is bound to this tile. Use the source or
					// destination buffer size depending on the direction of
					// the channel
				} else {
					if (sdfG.getEdgeSource(c) == b) { // this is an input channel
						mem += c.getSRC() * c.getTokenSize();
					} else { // This is an output channel
						mem += c.getDST() * c.getTokenSize();
					}
				}
			}
		}

		return mem;
	}
	/**
	 * Incoming channels from actors bound on other tiles add their minimum bandwidth. Channels
	 * within the tile or to unbound actors add nothing.
	 */
	public double bwChannelsMappedToInConnection(DefVertex a, int t) {
		// Calculate the bandwidth requirement of all incoming channels to this
		// actor
		double bw = 0;
		List<SDFedge> edgesList = sdfG.getVertexAsTargetConnectedEdges(a);
		for (int i = 0; i < edgesList.size(); i++) {
			SDFedge c = edgesList.get(i);
			DefVertex b = sdfG.getOppositeActor(c, a);

			// Verify that the channel is bound
			int tB = actorTileBinding[sdfG.getVertexINdex(b)];
			if (tB != -1) {
				// Check that the channel is bound to a connection (i.e., located
				// on two
				// tiles)
				if (tB != t) {
					bw += c.getMinBandwidth();
				}

			}
		}
		return bw;
	}

	public double bwChannelsMappedToOutConnection(DefVertex a, int t) {
		// Calculate the bandwidth requirement of all outgoing channels to
		// this actor
		double bw = 0;
		List<SDFedge> edgesList = sdfG.getVertexAsSourceConnectedEdges(a);
		for (int i = 0; i < edgesList.size(); i++) {
			SDFedge c = edgesList.get(i);
			DefVertex b = sdfG.getOppositeActor(c, a);
			// Verify that the channel is bound
			int tB = actorTileBinding[sdfG.getVertexINdex(b)];
			if (tB != -1) {
				// Check that the channel is bound to a connection (i.e., located
				// on two
				// tiles)
				if (tB != t) {
					bw += c.getMinBandwidth();
				}
			}
		}
		return bw;
	}
	/**
	 * Number of a's channels whose other endpoint is bound to a tile other than t, that is,
	 * connections a would need on t.
	 */
	public int nrChannelsMappedToConnection(DefVertex a, int t) {
		// Calculate the number of channels that are bound to a connection
		// where t
		// and tB differ
		int nrConnections = 0;
		List<SDFedge> edgesList = sdfG.getEdgeConnectToVertex(a);
		for (int i = 0; i < edgesList.size(); i++) {
			SDFedge c = edgesList.get(i);
			// Get the remote endpoint of channel c
			DefVertex b = sdfG.getOppositeActor(c, a);
			// Verify that the channel is bound
			int tB = actorTileBinding[sdfG.getVertexINdex(b)];
			if (tB != -1) {
				if (tB != t) {
					nrConnections++;
				}
			}
		}
		return nrConnections;
	}
	/**
	 * Sums the latency of the connection each remote channel would use, oriented by channel
	 * direction. A connection must exist between t and every tile holding a neighbour of a.
	 */
	public double computeLoadOfChannelToConnectionBinding(DefVertex a, int t) {

		double connBindingCost = 0;

		// Calculate load of all edges connected to this actor
		List<SDFedge> edgesList = sdfG.getEdgeConnectToVertex(a);
		for (int i = 0; i < edgesList.size(); i++) {
			SDFedge edge = edgesList.get(i);
			// Get the remote endpoint of channel c
			DefVertex b = sdfG.getOppositeActor(edge, a);

			// Verify that the channel is bound
			int tB = actorTileBinding[sdfG.getVertexINdex(b)];
			if (tB != -1) {
				// Only consider channels bound to a connection
				if (tB != t) {
					// Channel from src to dst tile
					connection c;
					if (sdfG.getEdgeTarget(edge) == a)
						c = archGraph.getConnectionViaTiles(tB, t);
					else
						c = archGraph.getConnectionViaTiles(t, tB);
					connBindingCost += c.getLatency();
				}
			}
		}
		// Return the summed load of all edges connected to this actor
		return connBindingCost;
	}

	/**
	 * Binds actor a to tile t. The processor binding comes first, then actorTileBinding and
	 * tileLoad, then memory. On any later failure, releaseResources(a, t) can undo everything,
	 * because it finds the tile and the channels through the binding recorded here. Returns false
	 * with nothing of a left bound.
	 */
	public boolean allocateResources(DefVertex a, tile t) {
		t.getnetworkInterface();

		// Get the processor and check that it exists
		processor p = t.getprocessor();
		memory m = t.getmemory();
		if (p == null)
			return false;
		// Check if the sizeTime wheel > 0, if not then no more actors can be
		// mapped
		if (p.availableTimewheelSize() == 0)
			return false;

		// Reserve resources for processor: Bind actor to processor
		if (p.bindActor(a) == false)
			return false;

		// Update actorTileBinding in binding state
		int tIndex = archGraph.getTileIndex(t);
		actorTileBinding[sdfG.getVertexINdex(a)] = tIndex;

		// Increase the global load of the tile
		increaseLoadTile(a, t);

		// Reserve memory for actor state
		if (m.reserveMemory(a, a.getStateSize()) == false) {
			System.out.println("Failed allocating memory for actor '");
			System.out.println(a.getVName() + "' on tile '");
			System.out.println(t.getname() + "'.");
			// Release resources (memory not allocated for this actor)
			releaseResources(a, t);

			return false;
		}

		System.out.println("Bound actor '" + a.getVName() + "' to tile '");
		System.out.println(t.getname() + "'.");

		// Reserve memory for all channels connected to this actor
		List<SDFedge> edgesList = sdfG.getEdgeConnectToVertex(a);
		for (int i = 0; i < edgesList.size(); i++) {
			SDFedge c = edgesList.get(i);
			if (isChannelBoundToTile(c)) {

				// Check if channel can be bound to tile
				if (m.reserveMemory(c, c.getMEM() * c.getTokenSize()) == false) {
					System.out
							.println("Failed allocating connection for channel '");
					System.out.println(c.getName() + "' in tile '");
					System.out.println(t.getname() + "'.");

					// Release resources
					releaseResources(a, t);
					return false;
				}
				System.out.println("Bound channel '" + c.getName() + "' to tile '");
				System.out.println(t.getname() + "'.");
				// Check if channel is bounded to a connection
			} else if (isChannelBoundToConnection(c)) {

				// Check if a connection can be allocated
				if (allocateConnectionResources(c) == false) {
					System.out
							.println("Failed allocating connection for channel '");
					System.out.println(c.getName() + "' from between tiles.");

					// Release resources
					releaseResources(a, t);
					return false;
				}
			}
		}

		// Successful binding (with memory allocation for all channels bound
		// to the tile
		return true;

	}
	public void increaseLoadTile(DefVertex a, tile t) {
		// Increase the load of a tile with a specified actor that will be bound
		// to
		// resources in the tile.

		// get the index of the tile
		int tIndex = archGraph.getTileIndex(t);
		// increase the tile load
		tileLoad[tIndex] += actorLoadOnTile(a, t);
	}
	/**
	 * Precondition: both endpoints are bound to different tiles. The channel is offered to every
	 * connection between the two tiles and may be bound to more than one.
	 * releaseConnectionResources likewise unbinds it from all of them.
	 */
	public boolean allocateConnectionResources(SDFedge c) {
		// Get source and destination actor for the edge c
		int srcActorIndex = sdfG.getEdgeSourceIndex(c);
		int dstActorIndex = sdfG.getEdgeTargetIndex(c);

		// Fetch the source and destination tiles and check if connections
		// are present
		// between the respective tiles
		List<tile> tiles = archGraph.getTiles();
		int srcTileIndex = actorTileBinding[srcActorIndex];
		int dstTileIndex = actorTileBinding[dstActorIndex];
		tile srcTile = tiles.get(srcTileIndex);
		tile dstTile = tiles.get(dstTileIndex);
		boolean boundChannel = false;
		List<connection> connections = archGraph.getConnectionsListViaTiles(
				srcTileIndex, dstTileIndex);
		for (int i = 0; i < connections.size(); i++) {
			connection co = connections.get(i);
			// Try to bind the channel to this connection and update the state
			// on
			// success
			if (co.bindChannel(c))
				boundChannel = true;
		}

		// Channel was not bound to any connection, so return false
		if (boundChannel == false)
			return false;

		// Allocate the source and destination memory for the channel
		// Get the memory update the state of the source and destination tile
		memory srcMem = srcTile.getmemory();
		// The source tile holds getSRC tokens and the destination tile holds getDST tokens, each
		// scaled by token size.
		if (srcMem.reserveMemory(c, c.getSRC() * c.getTokenSize()) == false) {
			System.out.println("Not enough memory in source tile.");
			return false;
		}

		memory dstMem = dstTile.getmemory();
		if (dstMem.reserveMemory(c, c.getDST() * c.getTokenSize()) == false) {
			System.out.println("Not enough memory in destination tile.");
			return false;
		}
		// Reserve bandwidth and number of connections
		networkInterface srcNI = srcTile.getnetworkInterface();
		// The source interface takes one connection and outgoing bandwidth only. The destination
		// takes one connection and incoming bandwidth only.
		if (srcNI.reserveConnection(c, 1, 0, c.getMinBandwidth()) == false) {
			System.out.println("Not enough bandwidth in source tile.");
			return false;
		}

		networkInterface dstNI = dstTile.getnetworkInterface();
		if (dstNI.reserveConnection(c, 1, c.getMinBandwidth(), 0) == false) {
			System.out.println("Not enough bandwidth in destination tile.");
			return false;
		}

		System.out.println("Bound channel '" + c.getName() + "' to connection");
		System.out.println(" from '" + srcTile.getname() + "' to '"
				+ dstTile.getname());
		System.out.println("'.");

		// Successfully bound channel
		return true;
	}
	public boolean optimizeStorageSpaceAllocations() {
		minimizeStorageSpace();
		return true;
	}
	public void minimizeStorageSpace() {
	}

	/**
	 * Repeats passes until no actor can be moved. In each pass actors are ordered by two keys: the
	 * inverse load of their tile (the first nrActors entries), then their maximum cycle mean (the
	 * second nrActors entries). Unbound actors keep the cost of an earlier pass, or 0.
	 */
	public void optimizeActorToTileBindings() {
		// Optimize the binding against the cost function

		List<DefVertex> actors = sdfG.getVerticesList();
		int nrActors = sdfG.getVertexSize();
		boolean updateCost = true;

		double[] actorCost = new double[nrActors * 2];
		while (updateCost) {
			for (int i = 0; i < actors.size(); i++) {
				DefVertex a = actors.get(i);

				// If a is not mapped on any tile, then do not compute a cost
				// for this
				// load. Bindings and cycle means are by vertex index, costs by list position.
				int vIndex = sdfG.getVertexINdex(a);
				int tIndex = actorTileBinding[vIndex];
				if (tIndex != -1) {
					// Cost is the inverse of the load of the bound tile, followed
					// by the max cycle mean of the actor in the same order
					actorCost[i] = 1 / tileLoad[tIndex];

					actorCost[nrActors + i] = maxCycleMean[vIndex];
				}
			}

			// Sort actors on cost
			Sort<DefVertex> sort = new Sort<DefVertex>();
			sort.sortOnCost(actors, actorCost, 2, nrActors);
			updateCost = false;

			for (int i = 0; !updateCost && i < actors.size(); i++) {
				DefVertex a = actors.get(i);
				if (moveActorBinding(a, true)) {

					// remove the actors up to and with the moved one
					for (int j = 0; j < i + 1; j++)
						actors.remove(0);

					updateCost = true;
				}
			}
		}
	}
	/**
	 * Precondition: a is bound, since an index of -1 makes get() throw. The actor is released
	 * before the costs are computed, so its own load does not bias the choice. Returns true only
	 * when some tile accepted it.
	 */
	public boolean moveActorBinding(DefVertex a, boolean allowExistingTile) {
		// Get the tiles
		List<tile> sortedTiles = archGraph.getTiles();
		int oldTileIndex = actorTileBinding[sdfG.getVertexINdex(a)];
		tile oldTile = sortedTiles.get(oldTileIndex);

		// Release resources for the actor
		releaseResources(a, oldTile);

		// Sort the tiles based on the tile cost
		sortTilesOnLoad(a, sortedTiles, cnst_a, cnst_b, cnst_c, cnst_d, cnst_e,
				cnst_f, cnst_g, cnst_k, cnst_l, cnst_m, cnst_n, cnst_o, cnst_p,
				cnst_q);

		// Bind the actor to one of the tiles
		int i;
		for (i = 0; i < sortedTiles.size(); i++) {
			tile t = sortedTiles.get(i);
			// Skip the old tile unless staying on it is allowed; stop at the
			// first tile where allocation succeeds
			if ((allowExistingTile || oldTile != t) && allocateResources(a, t))
				break;
		}

		// Could we find a new tile binding?
		if (i == sortedTiles.size()) // We did not find a tile to bind it to
		{
			// Reallocate the actor back to the old tile manually
			if (!allocateResources(a, oldTile)) {
				System.out.println("Failed allocating resources for actor '" + a.getVName()
						+ "'. It is left unbound.");
				return false;
			}
			System.out.println("Failed allocating resources for actor '");
			System.out.println(a.getVName());
			System.out.println("'. Original binding preserved.");
			return false;
		}

		// Else we have found a new tile binding
		// Successful binding
		System.out.println("Moved actor '" + a.getVName() + "' from tile '");
		System.out.println(oldTile.getname() + "' to tile '");

		tile t = sortedTiles.get(i);

		System.out.println(t.getname() + "'.");
		// Clear the schedules on the old tile and new tile
		if (oldTile != t) {
			oldTile.getprocessor().clearSchedule();
			t.getprocessor().clearSchedule();
		}

		return true;
	}
	/**
	 * Half of each loaded tile's free wheel is reserved so the list scheduler sees a tentative
	 * time slice. Those reservations are released again once the schedules are copied to the
	 * processors.
	 */
	public void constructStaticOrderSchedules() {
		// Create a list scheduler to construct the static-order schedules
		// for the actors on each tile with respect to time reservation
		SDFstateSpaceListScheduler listScheduler = new SDFstateSpaceListScheduler();

		// Reserve half of the time wheel to construct a tentative
		// schedule
		// on each tile
		reserveTimeSlices(0.5);

		// Construct the binding-aware SDFG
		BindingAwareSDFG bindingAwareSDFG = new BindingAwareSDFG(appGraph,
				archGraph, flowType.toString(), appGraph.getApplicationGraph()
						.getName() + "BingAware");

		// Perform static scheduling the binding-aware SDFG
		listScheduler.schedule(bindingAwareSDFG);

		// Retrieve the scheduling on each tile in the binding-aware SDFG and
		// set it
		// for the processor. The schedule must conform to the original SDFG
		List<tile> tilesList = archGraph.getTiles();
		for (int i = 0; i < tilesList.size(); i++) {
			tile t = tilesList.get(i);
			processor p = t.getprocessor();
			if (p != null)
				p.setSchedule(bindingAwareSDFG.getScheduleOnTile(i));
		}
		// Release the previously reserved time on each time wheel
		releaseTimeSlices();

		// Change actor association for schedule on each tile to acutal actors
		// in
		// the application graph and print the length of the static-order
		// schedules log
		for (int i = 0; i < tilesList.size(); i++) {
			tile t = tilesList.get(i);
			processor p = t.getprocessor();
			if (p != null) {
				p.getSchedule().changeActorAssociations(sdfG);
				System.out.println("Schedule on '" + t.getname() + "' has "
						+ p.getSchedule().size() + " states.");

			}
		}
		return;
	}
	/**
	 * Only tiles with a processor and nonzero load are touched. The slice is at least 1. Example:
	 * 100 free gives 50 at fraction 0.5; 1 free rounds to 0 and is raised to 1. The assert is
	 * checked only when assertions are enabled.
	 */
	public void reserveTimeSlices(double fraction) {
		// Helper function to reserve a fraction of time on all tiles in the
		// architecture graph
		assert (fraction >= 0 && fraction <= 1) : "Fraction must be within [0,1]";
		// Reserve fraction of time slice on all tiles in the architecture
		// graph
		List<tile> tilesList = archGraph.getTiles();
		for (int i = 0; i < tilesList.size(); i++) {
			tile t = tilesList.get(i);
			processor p = t.getprocessor();

			if (p != null && tileLoad[i] != 0) {
				// Get the size of the time wheel and scale it with the given
				// fraction
				int slice = (int) (fraction * p.availableTimewheelSize());
				// At least one unit is reserved even when the scaled share rounds down to 0.
				if (slice < 1)
					slice = 1;

				// Update available slice
				p.reserveTimeSlice(slice);
				// print percentage of reserved time slice of time wheel
				double percTile = (double) p.getReservedTimeSlice()
						/ (double) p.getWheelSize();
				System.out.println("Reserved " + 100 * percTile
						+ "% of time wheel" + " tile '");
				System.out.println(t.getname() + "'");
			}
		}

	}
	public void releaseTimeSlices() {
		// Release all time slice reservations on all tiles in the
		// architecture graph

		List<tile> tilesList = archGraph.getTiles();
		for (int i = 0; i < tilesList.size(); i++) {
			tile t = tilesList.get(i);
			processor p = t.getprocessor();
			if (p != null) {
				// Release entire time wheel slice
				p.releaseTimeSlice();
				System.out.println("Released complete slice of time wheel on tile '");
				System.out.println(t.getname() + "'");
			}
		}
		return;
	}
	public boolean constructStaticOrderScheduleTiles() {
		// Construct the static-order schedules and minimize them

		constructStaticOrderSchedules();
		System.out.println("[INFO] Minimize static-order schedules");
		minimizeStaticOrderSchedules();
		return true;
	}
	public void minimizeStaticOrderSchedules() {

		// Minimize the schedule lengths on all tiles with a schedule
		List<tile> tilesList = archGraph.getTiles();
		for (int i = 0; i < tilesList.size(); i++) {
			tile t = tilesList.get(i);
			processor p = t.getprocessor();

			if (p != null) {
				// Get the schedule and minimize it
				StaticOrderSchedule s = p.getSchedule();
				s.minimize();

				// Print the length of the static-order schedules
				System.out.println("Reduced schedule on '" + t.getname() + "' to "
						+ s.size() + " states.");
			}
		}
		return;

	}

	/**
	 * Reserves half the wheel, shrinks and then bisects the slices, and finally checks the
	 * constraint. If it is not met, every actor binding is released and false is returned.
	 */
	public boolean allocateTDMAtimeSlices() {

		int nrTiles = tilesList.size();
		double[] tileUtilization = new double[nrTiles];

		// Reserve half of the time wheel
		reserveTimeSlices(0.5);

		// Minimize the time slices on all tiles
		System.out.println("[INFO] Minimize time slices");
		// Starting at 0.5 and halving, the shrink steps are 0.5, 0.25, 0.125, 0.0625, 0.03125 and
		// 0.015625. The next step, 0.0078, is below 0.01 and ends the recursion.
		boolean success = minimizeTimeSlices(0.5, 0.01);
		if (success) {
			// Optimize the slice sizes for each tile
			System.out.println("[INFO] Optimize time slices");
			optimizeTimeSlices();

			// Print the tile load
			System.out.println("[INFO] Tile utilization");
			analyzeThroughput(tileUtilization);
			List<tile> tilesList = archGraph.getTiles();
			for (int i = 0; i < tilesList.size(); i++) {
				tile t = tilesList.get(i);
				System.out.println("   Tile load (" + t.getname() + "): ");
				System.out.println(100 * tileUtilization[i] + "%");
			}
		}

		// Check throughput constraint of mapping (if met on tiles that have a
		// bound actor)
		System.out.println("[INFO] Verifying throughput constraint");
		success = isThroughputConstraintSatisfied();
		if (success == false) // if the constraint is not satisfied, then we do
													// clean up as other algorithms
		{
			// actorsList and actorTileBinding share the vertex index order, so index i selects the
			// binding of actor i.
			for (int i = 0; i < actorsList.size(); i++) {
				DefVertex a = actorsList.get(i);
				int tIndex = actorTileBinding[i];

				if (tIndex != -1) {
					tile t = tilesList.get(tIndex);
					releaseResources(a, t);
				}
			}
			return success;
		}

		return success;

	}

	/**
	 * Recursive search over slice size, in this order. Below minStep, stop and report whether the
	 * constraint holds. Throughput within [constraint, 1.1 x constraint], accept. Below the
	 * constraint, grow each loaded tile by ceil(step x available wheel) and retry with the same
	 * step. Otherwise shrink and retry with half the step.
	 */
	public boolean minimizeTimeSlices(double step, double minStep) {
		List<tile> tilesList = archGraph.getTiles();
		int nrTiles = tilesList.size();
		int[] currentSlice = new int[nrTiles];
		double[] tileUtilization = new double[nrTiles];

		// Verify if the externel throughout constraint is met
		double thrConstraint = appGraph.getThroughputConstrain();
		double thrGraph = analyzeThroughput(tileUtilization);
		System.out.println("Thr: " + thrGraph);

		// Minimization finished, given the step
		if (step < minStep) {
			if (thrConstraint <= thrGraph) {
				System.out.println("Minimum step size reached, constraint met.");
				return true;
			} else {
				System.out.println("Minimum step size reached, constraint not met.");
				return false;
			}
		}

		// Throughput within 10 % of constraint, no need to check further
		if (thrConstraint <= thrGraph && thrConstraint * 1.1 >= thrGraph) {

			System.out
					.println("No minimization needed; throughput within 10% of constraint");
			return true;
		}

		if (thrConstraint > thrGraph) {
			/// We don't meet the constrant, we need to increase the time slices

			boolean increasedSlice = false;
			for (int i = 0; i < tilesList.size(); i++) {
				tile t = tilesList.get(i);
				processor p = t.getprocessor();
				if (p != null && tileLoad[i] != 0) // tile with allocated resources
				{
					// Using the parameter step, we reserve a portion of the
					// available
					// reservation instead of the entire load of the tile
					int slice = NUMBER.getCeil((step
							* p.availableTimewheelSize()));
					// A zero result only happens when no wheel is available. Such a tile cannot
					// grow, and if no tile grows the method returns false instead of recursing
					// forever.
					if (slice < 1)
						continue;
					p.reserveTimeSlice(p.getReservedTimeSlice() + slice);
					increasedSlice = true;

					double percTile = (double) p.getReservedTimeSlice()
							/ (double) p.getWheelSize();
					System.out
							.println("Increased time wheel reservation of tile '");
					System.out.println(t.getname() + "' to " + 100 * percTile + "%");
				}
			}
			if (!increasedSlice)
				return false;

			return minimizeTimeSlices(step, minStep);
		}

		// Minize every slice with the given "step"
		boolean decreasedSlice = false;
		for (int i = 0; i < tilesList.size(); i++) {
			tile t = tilesList.get(i);
			processor p = t.getprocessor();
			if (p != null && tileLoad[i] != 0) // tile with allocated resources
			{
				// Store current slice
				currentSlice[i] = p.getReservedTimeSlice();

				// Compute the slice decrease; if it would consume the whole
				// reservation then decrease by one
				int slice = (int) (step * p.availableTimewheelSize());
				// A decrease that would remove the whole reservation is replaced by a decrease of
				// one unit, so a loaded tile never drops to zero through this path.
				if (slice >= p.getReservedTimeSlice())
					slice = 1;
				if (slice < 1)
					continue;

				// Minimize the slice for tile
				if (p.getReservedTimeSlice() > slice) {
					if (!p.reserveTimeSlice(p.getReservedTimeSlice() - slice)) {
						System.out.println("[ERROR] Failed decreasing time slice.");
					}
					decreasedSlice = true;

					// print percentage of reserved time slice of time wheel
					double percTile = (double) p.getReservedTimeSlice()
							/ (double) p.getWheelSize();
					System.out.println("Reduced time wheel reservation of tile '");
					System.out.println(t.getname() + "' to " + 100 * percTile + "%");
				}
			}
		}

		if (!decreasedSlice) // We have not decreased any slice size
			return true;

		// If the finer search fails, the slices saved before this shrink are restored. True is
		// returned because those slices were already known to meet the constraint.
		if (!minimizeTimeSlices(step / 2, minStep)) {
			for (int i = 0; i < tilesList.size(); i++) {
				tile t = tilesList.get(i);
				processor p = t.getprocessor();
				if (p != null) {
					p.reserveTimeSlice(currentSlice[i]);
					// print percentage of reserved time slice of time wheel
					double percTile = (double) p.getReservedTimeSlice()
							/ (double) p.getWheelSize();
					System.out.println("Reset time wheel reservation of tile '");
					System.out.println(t.getname() + "' to " + 100 * percTile + "%");
				}
			}
			return true;
		}
		return true;
	}

	/**
	 * Fills tileUtilization in place; the array length must equal the number of tiles.
	 */
	public double analyzeThroughput(double tileUtilization[]) {
		// Create the throughput workload aware algorithm and compute throughput
		TDMAscheduler thrAnalysisAlgo = new TDMAscheduler();

		// Construct the binding-aware SDF graph for thr analysis
		BindingAwareSDFG bindingAwareSDFG = null;
		bindingAwareSDFG = new BindingAwareSDFG(appGraph, archGraph,
				flowType.toString(), appGraph.getApplicationGraph().getName()
						+ "BindingAware");

		// Compute throughput and file the tile utilization vector
		double thrGraph = thrAnalysisAlgo.analyze(bindingAwareSDFG,
				tileUtilization);

		return thrGraph;
	}

	/**
	 * Seeds the bisection. Each tile's upper bound is its current reservation and its lower bound
	 * is that reservation scaled by its share of the largest tile load. Example: reservation 40,
	 * load 30, max load 60 gives min 20. The most loaded tile gets min equal to max and is not
	 * resized.
	 */
	public void optimizeTimeSlices() {
		List<tile> tilesList = archGraph.getTiles();
		int nrTiles = tilesList.size();

		// Set the slice sizes based on laod of tiles
		int[] minSlice = new int[nrTiles];
		int[] maxSlice = new int[nrTiles];
		// Find maximum tile load
		double maxTileLoad = 0;

		for (int i = 0; i < tilesList.size(); i++) {
			if (tileLoad[i] > maxTileLoad)
				maxTileLoad = tileLoad[i];
		}

		// Set minimum and maximum slices according to tile load fraction to
		// maximum
		// tile load
		for (int i = 0; i < tilesList.size(); i++) {
			tile t = tilesList.get(i);
			processor p = t.getprocessor();
			if (p != null) {
				maxSlice[i] = p.getReservedTimeSlice();
				// If every load is 0, the ratio is NaN and the int cast yields 0.
				minSlice[i] = (int) (maxSlice[i] * (tileLoad[i] / maxTileLoad));
			} else {
				maxSlice[i] = 0;
				minSlice[i] = 0;
			}

		}
		// Invoke recursive time slice function
		if (optimizeTimeSlices(minSlice, maxSlice)) {
			return;
		}

		// Failed to optimize time slice sizes, reserve maximum time slices
		// again

		for (int i = 0; i < tilesList.size(); i++) {
			tile t = tilesList.get(i);
			processor p = t.getprocessor();
			if (p != null && tileLoad[i] != 0) {
				p.reserveTimeSlice(maxSlice[i]);
				// print percentage of reserved time slice of time wheel
				double percTile = (double) p.getReservedTimeSlice()
						/ (double) p.getWheelSize();
				System.out.println("Reset time wheel reservation of tile '");
				System.out.println(t.getname() + "' to " + 100 * percTile + "%");
			}
		}

		return;

	}

	/**
	 * Bisects each tile's slice between minSlice and maxSlice. The new slice is min + ceil((max -
	 * min) / 2); for example min 20 and max 40 give 30. If the constraint is met, the search
	 * continues in [min, new]; otherwise it continues in [new, max]. A tile whose range is at most
	 * 1 wide is fixed at its max.
	 */
	public boolean optimizeTimeSlices(int[] minSlice, int[] maxSlice) {
		List<tile> tilesList = archGraph.getTiles();
		int nrTiles = tilesList.size();

		int[] newSlice = new int[nrTiles];
		double[] tileUtilization = new double[nrTiles];

		boolean resizedSlice = false;
		for (int i = 0; i < tilesList.size(); i++) {
			// Resize the time slice of each tile to the average of its minimum
			// and maximum
			// sizeTime slice.

			tile t = tilesList.get(i);
			processor p = t.getprocessor();

			// Only tiles with a processor have a time wheel
			if (p != null) {
				// If minimum and maximum slice is at minimal difference
				// (1), then do not optimize this tile
				if (minSlice[i] + 1 >= maxSlice[i]) {
					newSlice[i] = maxSlice[i];

					if (newSlice[i] != p.getReservedTimeSlice()) {
						p.reserveTimeSlice(newSlice[i]);

						// reservation done
						double percTile = (double) p.getReservedTimeSlice()
								/ (double) p.getWheelSize();
						System.out.println("Set time wheel reservation of tile '");
						System.out.println(t.getname() + "' to " + 100 * percTile + "%");
					}
					continue;
				}

				// Calculate the slice mean of minimim and maximum
				newSlice[i] = minSlice[i]
						+ NUMBER.getCeil(((maxSlice[i] - minSlice[i]) / 2.0));

				// Update the reservation of the tile
				p.reserveTimeSlice(newSlice[i]);
				// compute real percentage of reserved slice
				resizedSlice = true; // flag that a slice has been resized

				double percTile = (double) p.getReservedTimeSlice()
						/ (double) p.getWheelSize();
				System.out.println("Changed time wheel reservation of tile '");
				System.out.println(t.getname() + "' to " + 100 * percTile + "%");
			}
		}

		// Verify if the current value meets the throughput constraint
		double thrConstraint = appGraph.getThroughputConstrain();
		double thrGraph = analyzeThroughput(tileUtilization);
		System.out.println("Thr: " + thrGraph);
		if (thrGraph >= thrConstraint) {
			System.out.println(" (constraint met)");
		}
		System.out.println("Analysis time: ");

		// Check if any slice was optimized
		if (!resizedSlice) {
			System.out.println("No slice resized - stop optimization.");
			if (thrGraph >= thrConstraint)
				return true;
			else
				return false;
		}

		// Check if the current value meets the constraint
		if (thrGraph >= thrConstraint) {
			// Throughput constraint met -> look for lower resource usage
			if (optimizeTimeSlices(minSlice, newSlice)) {
				return true;
			}

			// Failed to optimize time slice sizes, reserve maximum time slices
			// again

			for (int i = 0; i < tilesList.size(); i++) {
				tile t = tilesList.get(i);
				processor p = t.getprocessor();
				if (p != null && tileLoad[i] != 0) {
					p.reserveTimeSlice(newSlice[i]);

					// Print the percentage of the reserved time wheel slice
					double percTile = (double) p.getReservedTimeSlice()
							/ (double) p.getWheelSize();
					System.out.println("Reset time wheel reservation of tile '");
					System.out.println(t.getname() + "' to " + 100 * percTile + "%");
				}
			}

			return true;

		} else {
			// Throughput constraint not met -> try to increase resource usage
			return optimizeTimeSlices(newSlice, maxSlice);
		}

	}

	/**
	 * Equal throughput and constraint counts as satisfied.
	 */
	public boolean isThroughputConstraintSatisfied() {
		// Get the throughput of the graph

		int nrTiles = tilesList.size();
		double[] tileUtilization = new double[nrTiles];
		double thrGraph = analyzeThroughput(tileUtilization);
		double thrConstraint = appGraph.getThroughputConstrain();
		System.out.println("Throughput: " + thrGraph);
		System.out.println("Constraint: " + thrConstraint);
		// Check if the throughput is at least the constraint
		if (thrConstraint > thrGraph) { // fail
			System.out.println("Failed throughput constraint.");
			return false;
		}
		System.out.println("Throughput constraint satisfied.");
		return true;

	}
}
