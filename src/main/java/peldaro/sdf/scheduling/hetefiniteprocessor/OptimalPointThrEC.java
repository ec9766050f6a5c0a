/*
 * Pairs one throughput value with one energy-consumption value, both plain ints read and written
 * through getters and setters.
 */
package peldaro.sdf.scheduling.hetefiniteprocessor;

/**
 * Optimal points of Throughput of Energy Consumption
 * 
 */
public class OptimalPointThrEC {
	private int throughput;
	private int energyConsumption;
	
    public OptimalPointThrEC() {
    }
	
    /**
     * Takes energy first and throughput second, opposite to the field order: new
     * OptimalPointThrEC(5, 2) yields energy 5 and throughput 2.
     */
    public OptimalPointThrEC(int energyConsumption, int throughput) {
    	this.throughput = throughput;
    	this.energyConsumption = energyConsumption;
    }
    
    public int getEnergyConsumption() {
    	return this.energyConsumption;
    }
    
    public int getThroughput() {
    	return this.throughput;
    }
    
    public void setEnergyConsumption(int energyConsumption) {
    	this.energyConsumption = energyConsumption;
    }
    
    public void setThroughput(int throughput) {
    	this.throughput = throughput;
    }
	
}
