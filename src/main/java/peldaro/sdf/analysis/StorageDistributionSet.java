package peldaro.sdf.analysis;

import java.util.List;

/**
 * 
 * This class models a storage distribution set
 */
public class StorageDistributionSet {
	private int totalBufferSize;
	private double maxThroughput;
	private List<StorageDistribution> storageDistributionList;
	
	/**
	 * This method get the total buffer size of a storage distribution
	 * 
	 * @param none
	 * @return Integer
	 */
	public int getTotalBufferSize(){
		return totalBufferSize;
	}
	
	/**
	 * This method get the maximum throughput of a storage distribution
	 * 
	 * @param none
	 * @return Double
	 */
	public double getMaxThroughput(){
		return maxThroughput;
	}
	
	/**
	 * This method get a storage distribution list
	 * 
	 * @param none
	 * @return List<StorageDistribution>
	 */
	public List<StorageDistribution> getStorageDistributionList(){
		return storageDistributionList;
	}
	
	/**
	 * This method set the total buffer size of the storage distribution
	 * 
	 * @param Integer
	 */
	public void setTotalBufferSize(int totalSize){
		this.totalBufferSize=totalSize;
	}
	
	/**
	 * This method set the maximum throughput of the storage distribution
	 * 
	 * @param Double
	 */
	public void setMaxThroughput(double throughput){
		this.maxThroughput=throughput;
	}
	public void setStorageDistributionList(List<StorageDistribution> storageDistributionList){
		// Keeps the caller's list itself, not a copy.
		this.storageDistributionList = storageDistributionList;
	}
	/**
	 * Matches by reference, not equals, so an equal copy gives -1, as does an absent one. The list
	 * must have been set.
	 */
	public int getStorageDistributionIndex(StorageDistribution storage) {
		int result = -1;
		for (int i = 0; i < this.storageDistributionList.size(); i++) {
			if (storage == this.storageDistributionList.get(i)) {
				result = i;
				break;
			}
		}
		return result;
	}
}
