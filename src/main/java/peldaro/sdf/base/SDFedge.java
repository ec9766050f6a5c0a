/*
 * Holds one edge of a synchronous dataflow graph as a JGraphT edge. It stores the edge's name,
 * token rates and initial delay, plus mapping data such as bindings, buffer size, latency,
 * bandwidth, token size and an allocated processor. Graphs create it through their edge factory,
 * which calls the no-argument constructor, or directly with chosen values, as the homogeneous
 * expansion does with only a name and a delay.
 */
package peldaro.sdf.base;

import peldaro.sdf.fileparser.sdf3.application.Processor;

import org.jgrapht.graph.DefaultEdge;

public class SDFedge extends DefaultEdge {
	private static final long serialVersionUID = 1L;
	private String sdfEdgeName; //the edge name of the sdf graph
	private int delay;//the delay of this edge
	private int produced;//the tokens is produced by a source actor
	private int consumed;//the tokens will be consumed by a target actor
	
	private int latency = 0;//the on-chip communication latency
	private int sz       = 0;//defines the sz is unbounded if sz < 0; 
	private int src      = 0;//source binding of this edge
	private int dst      = 0;//target binding of this edge
	private int mem      = 0;//store binding of this edge

	/**
	 * Has no initializer, so it starts at 0.0 like the bandwidth below.
	 */
	private double minLatency;
	private double minBandwidth = 0;
	
	private Processor allocatedProcessor;
	
	private int tokenSize = 0;
	
	public int getTokenSize() {
		return tokenSize;
	}

	public void setTokenSize(int tokenSize) {
		this.tokenSize = tokenSize;
	}

	public Processor getAllocatedProcessor() {
		return allocatedProcessor;
	}

	public void setAllocatedProcessor(Processor allocatedProcessor) {
		this.allocatedProcessor = allocatedProcessor;
	}

	public double getMinBandwidth() {
		return minBandwidth;
	}

	public void setMinBandwidth(double minBandwidth) {
		this.minBandwidth = minBandwidth;
	}

	public double getMinLatency() {
		return minLatency;
	}

	public void setMinLatency(double minLatency) {
		this.minLatency = minLatency;
	}

	public int getMEM() {
		return mem;
	}
	
	public void setMEM(int mem) {
		this.mem = mem;
	}
	
	public int getSZ() {
		return sz;
	}
	
	public void setSZ(int sz) {
		this.sz = sz;
	}
	
	public int getSRC() {
		return src;
	}

	public void setSRC(int src) {
		this.src = src;
	}

	public int getDST() {
		return dst;
	}

	public void setDST(int dst) {
		this.dst = dst;
	}

	public int getLatency() {
		return latency;
	}

	public void setLatency(int latency) {
		this.latency = latency;
	}

	/**
	 * Each constructor defaults produced and consumed to 1 and delay to 0 unless they are given.
	 * An edge made by the graph's edge factory is therefore single-rate with no initial tokens.
	 */
	public SDFedge() {
		this.sdfEdgeName = "";
		this.delay = 0;
		this.produced = 1;
		this.consumed = 1;
	}
	
	public SDFedge(String name) {
		this.sdfEdgeName = name;
		this.delay = 0;
		this.produced = 1;
		this.consumed = 1; 
	}
	
	public SDFedge(String name, int delay) {
		this.sdfEdgeName = name;
		this.delay = delay;
		this.produced = 1;
		this.consumed = 1; 
	}
	
	public SDFedge(String name, int produced, int comsumed) {
		this.sdfEdgeName = name;
		this.delay = 0;
		this.produced = produced;
		this.consumed = comsumed;
	}
	
	/**
	 * Takes the rates before the delay, unlike the two-argument form, where the second int is the
	 * delay.
	 */
	public SDFedge(String name, int produced, int comsumed, int delay) {
		this.sdfEdgeName = name;
		this.delay = delay;
		this.produced = produced;
		this.consumed = comsumed;
	}
	
	public String getName() {
		return this.sdfEdgeName;
	}
	
	public int getDelay() {
		return this.delay;
	}
	
	public int getProduced() {
		return this.produced;
	}
	
	public int getConsumed() {
		return this.consumed;
	}
	
	public void setName(String eName) {
		this.sdfEdgeName = eName;
	}
	
	public void setDelay(int newDelay) {
		this.delay = newDelay;
	}
	
	public void setProduced(int newPro) {
		this.produced = newPro;
	}
	
	public void setConsumed(int newCons) {
		this.consumed = newCons;
	}
	
	/**
	 * Renders name, delay, produced and consumed in that order; for example, edge e1 with delay 2,
	 * produced 3 and consumed 1 gives (e1:D-2,P-3,C-1).
	 */
	public String toString() {
		return new StringBuilder("(").append(sdfEdgeName).append(":D-").append(delay).append(",P-").
				append(produced).append(",C-").append(consumed).append(")").toString();
	}
	
	/**
	 * Only a negative size counts as unbounded; the default size of 0 is treated as bounded.
	 */
	public boolean isUnbounded(){
		if (this.sz < 0)
			return true;
		else 
			return false;
	}
}
