/*
 * Graph vertex for an SDF actor that carries a name, an execution time and a per-processor-type
 * table. The table is kept as two parallel arrays, where the name at index i pairs with the time
 * at the same index. Adding and deleting entries replace both arrays with new ones of the adjusted
 * length. Only the five-argument constructor or the setters supply the arrays; the other
 * constructors leave them null.
 */
package peldaro.sdf.gui.jgraph;

import org.jgraph.graph.DefaultGraphCell;

public class SdfGraphVertex extends DefaultGraphCell {

	private String vertexName;
	
	private int executionTime;
	
	private String[] processorTypeNameArray;
	
	/**
	 * Parallel to processorTypeNameArray; both must keep the same length.
	 */
	private int[] ExecutionTimeArray;
	
	private String mappedProcessorType;
	
	public SdfGraphVertex(String name,int executionTime)
	{
		super(name);
		this.vertexName = name;
		this.executionTime = executionTime;
	}
	
	/**
	 * Overwrites one existing slot; index must already be within both arrays, which do not grow
	 * here.
	 */
	public void saveProcessorType(int index,String processorTypeName,int executionTime)
	{
		this.processorTypeNameArray[index] = processorTypeName;
		this.ExecutionTimeArray[index] = executionTime;
	}
	
	/**
	 * Writes the same field as setmappedProcessorType, so the two setters have the same effect.
	 */
	public void setDefaultProcessorType(String mappedProcessorType)
	{
		this.mappedProcessorType  =  mappedProcessorType;
	}
	
	public String getDefaultProcessorType()
	{
		return this.mappedProcessorType;
	}
	
	/**
	 * Example: names A, B, C with index 1 become A, C, and the times shift the same way. index
	 * must lie within the arrays, since the copy loop expects to skip exactly one entry.
	 */
	public void deleteProcesorType(int index)
	{
		int orginalNum = this.processorTypeNameArray.length;
		
		int curNum = orginalNum - 1;
		
		String[] processorTypeNameArrayOriginal = this.processorTypeNameArray;
		int[] ExecutionTimeArrayOriginal        = this.ExecutionTimeArray;
		this.processorTypeNameArray             = new String[curNum];
		this.ExecutionTimeArray                 = new int[curNum];
		
		int Curindex = 0;
		
		for(int i=0;i<orginalNum;i++)
		{
			if(i != index)
			{
				this.processorTypeNameArray[Curindex] = processorTypeNameArrayOriginal[i];
				this.ExecutionTimeArray[Curindex] = ExecutionTimeArrayOriginal[i];
				Curindex = Curindex+1;
			}
		}
	}
    
	/**
	 * Returns false and leaves the table unchanged when the name already exists; otherwise it
	 * appends at the end and returns true. Example: A, B plus C with time 5 gives A, B, C, with 5
	 * as the last time.
	 */
	public boolean addNewProcessorType(String processorTypeName,int executionTime)
	{
		
		int orginalNum = this.processorTypeNameArray.length;
		
		int curNum = orginalNum + 1;
		
		String[] processorTypeNameArrayOriginal = this.processorTypeNameArray;
		int[] ExecutionTimeArrayOriginal        = this.ExecutionTimeArray;
		this.processorTypeNameArray             = new String[curNum];
		this.ExecutionTimeArray                 = new int[curNum];
		
		for(int i=0;i<orginalNum;i++)
		{
			    this.processorTypeNameArray[i] = processorTypeNameArrayOriginal[i];
			    this.ExecutionTimeArray[i]     = ExecutionTimeArrayOriginal[i];
			    
			    if( processorTypeName.equals(processorTypeNameArrayOriginal[i]) )
			    {
			    	 // duplicate name: keep the arrays unchanged
			    	 this.processorTypeNameArray = processorTypeNameArrayOriginal;
			    	 this.ExecutionTimeArray     = ExecutionTimeArrayOriginal;
			      	 return false;
			    }
		}
		
		this.processorTypeNameArray[orginalNum] = processorTypeName;
		this.ExecutionTimeArray[orginalNum] = executionTime;
		return true;
		
	}
	
	/**
	 * Keeps the caller's arrays rather than copies, so saveProcessorType writes into them until an
	 * add or delete replaces them.
	 */
	public SdfGraphVertex(String name,int executionTime, String[] processorTypeNameArray,int[] ExecutionTimeArray,String mappedProcessorType)
	{
		super(name);
		this.vertexName = name;
		this.executionTime = executionTime;
		this.processorTypeNameArray = processorTypeNameArray;
		this.ExecutionTimeArray     = ExecutionTimeArray;
		this.mappedProcessorType = mappedProcessorType;
		
	}
	
	public SdfGraphVertex(String name)
	{
		super(name);
		this.vertexName=name;
	}
	
	public SdfGraphVertex()
	{
		super();
	}
	
	public void setProcessorTypeNameArray(String[] processorTypeNameArray)
	{
		this.processorTypeNameArray = processorTypeNameArray;
	}
	
	public String[] getProcessorTypeNameArray()
	{
		return this.processorTypeNameArray;
	}
	
	public void setExecutionTimeArray(int [] ExecutionTimeArray)
	{
		this.ExecutionTimeArray = ExecutionTimeArray;
	}
	
	public int[] getExecutionTimeArray()
	{
		return this.ExecutionTimeArray;
	}
	
	public String getMappedProcessorType()
	{
		return this.mappedProcessorType;
	}
	
	public void setmappedProcessorType(String mappedProcessorType)
	{
		this.mappedProcessorType = mappedProcessorType;
	}
	
	public int getExecutionTime() 
	{
		return this.executionTime;
	}
	
	public void setExecutionTime(int time) 
	{
		this.executionTime=time;
	}
	
	public String toString() {
		return super.toString()+"(T="+this.executionTime+")";
	}

	public void setVertexName(String name) {
		
		this.vertexName=name;
	}
	
	public String getVertexName() {
		
		return this.vertexName;
	}
}
