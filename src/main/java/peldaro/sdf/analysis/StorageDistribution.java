package peldaro.sdf.analysis;

/**
 * 
 * This class models a storage distribution for a SDF graph
 */
public class StorageDistribution {
	private int totalBufferSize;
	private int[] channelSizeArray;
	private double throughput;
	private boolean[] dependency;
	
	/**
	 * Default Constructor
	 * 
	 * @param none
	 */
	public StorageDistribution(){
		
	}
	/**
	 * Copy Constructor
	 * 
	 * @param StorageDistribution
	 */
	public StorageDistribution(StorageDistribution storageDistributionCopy ){
		// Both arrays are copied element by element, so the copy is independent. Both arrays of
		// the source must be non-null.
		this.totalBufferSize = storageDistributionCopy.getTotalBufferSize();
		this.channelSizeArray = new int[storageDistributionCopy.getChannelSizeArray().length];
		for(int i=0;i<this.channelSizeArray.length;i++){
			this.channelSizeArray[i] = storageDistributionCopy.getChannelSizeArray()[i];
		}
		this.throughput = storageDistributionCopy.getThroughput();
		this.dependency = new boolean[storageDistributionCopy.getDependency().length];
		for(int i=0;i<this.dependency.length;i++){
			this.dependency[i] = storageDistributionCopy.getDependency()[i];
		}
	}
	
	
	/**
	 * This method get the total buffer size for the storage distribution
	 * 
	 * @param none
	 * @return Integer
	 */
	public int getTotalBufferSize() {
		return totalBufferSize;
	}
	
	/**
	 * This method get the channel size array for the storage distribution
	 * 
	 * @param none
	 * @return Integer data array
	 */
	public int[] getChannelSizeArray() {
		// Returns the internal array, so changes by the caller alter this distribution. The
		// setter, by contrast, stores a copy.
		return channelSizeArray;
	}
	
	/**
	 * This method get the throughput for the storage distribution
	 * 
	 * @param none
	 * @return Double
	 */
	public double getThroughput() {
		return throughput;
	}
	
	/**
	 * This method get the dependency Edge set for the storage distribution
	 * 
	 * @param none
	 * @return Boolean
	 */
	public boolean[] getDependency(){
		return dependency;
	}
	
	/**
	 * This method set the total buffer size for the storage distribution
	 * 
	 * @param Integer
	 */
	public void setTotalBufferSize(int totalBufferSize) {
		this.totalBufferSize = totalBufferSize;
	}
	
	/**
	 * This method set the channel size array for the storage distribution
	 * 
	 * @param Integer data array
	 */
	public void setChannelSizeArray(int[] channelSizeArrayConstruct) {
		// Stores a copy, so later changes to the argument do not affect this distribution.
		this.channelSizeArray = new int[channelSizeArrayConstruct.length];
		for(int i=0;i<this.channelSizeArray.length;i++){
			this.channelSizeArray[i] = channelSizeArrayConstruct[i];
		}
	}
	
	/**
	 * This method set the throughput for the storage distribution
	 * 
	 * @param Double
	 */
	public void setThroughput(double throughput) {
		this.throughput = throughput;
	}
	
	/**
	 * This method set the dependency Edge set for the storage distribution
	 * 
	 * @param Boolean data array
	 */
	public void setDependency(boolean[] dependencyConstruct){
		this.dependency = new boolean[dependencyConstruct.length];
		for(int i=0;i<this.dependency.length;i++){
			this.dependency[i] = dependencyConstruct[i];
		}
	}
	
	
	/**
	 * Prints the total size and throughput, then one channel size per line with CR LF. Dependency
	 * flags are not printed, and channelSizeArray must be set.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append("totalBUfferSize:" + this.totalBufferSize + " throughput:" + this.throughput + "\r\n");
		for (int i = 0; i < this.channelSizeArray.length; i++) {
			result.append(this.channelSizeArray[i] + "\r\n");
		}
		
		return result.toString();
	}

}
