/*
 * Describes one actor: a name, an execution time and a state size, both 1 unless set, plus
 * execution times per processor type held in two parallel arrays and a list of processors it can
 * be placed on. The constructors that take a mapped processor type look it up in the name array
 * and copy the matching time into exTime. The add, save and delete methods keep the two arrays
 * aligned by index, replacing them with resized copies whenever the length changes.
 */
package peldaro.sdf.base;

import peldaro.sdf.fileparser.sdf3.application.Processor;

import java.util.List;

public class DefVertex {	
	private String VName;
	/**
	 * The constructors that take only a name, or nothing, keep this default.
	 */
	private int exTime = 1;
	private int stateSize = 1;
	private Processor defaultProcessor;
	/**
	 * Parallel to ExecutionTimeArray: the type name at index i runs the actor in the time at the
	 * same index.
	 */
	private String[] processorTypeNameArray;
	private int[] ExecutionTimeArray;
	private String mappedProcessorType;
	private List<Processor> accessAllocatedrocessorList;
	
	/**
	 * Needs both arrays to be set. Appends at the end, so adding c with time 5 to types [a, b]
	 * gives [a, b, c] with times ending in 5; an existing name returns false.
	 */
	public boolean addNewProcessorType(String processorTypeName, int executionTime)
	{
		int orginalNum = processorTypeNameArray.length;
		int curNum = orginalNum + 1;
		String[] processorTypeNameArrayOriginal = processorTypeNameArray;
		int[] ExecutionTimeArrayOriginal = ExecutionTimeArray;
		
		processorTypeNameArray = new String[curNum];
		ExecutionTimeArray = new int[curNum];
		
		// Copying and the duplicate check share one pass, so a match found part way is undone by
		// restoring the original arrays.
		for(int i = 0; i < orginalNum; i++)
		{
			processorTypeNameArray[i] = processorTypeNameArrayOriginal[i];
			ExecutionTimeArray[i] = ExecutionTimeArrayOriginal[i];
			if(processorTypeName.equals(processorTypeNameArrayOriginal[i]))
			{
				// type already present: keep the arrays unchanged
				processorTypeNameArray = processorTypeNameArrayOriginal;
				ExecutionTimeArray = ExecutionTimeArrayOriginal;
				return false;
			}
		}
		processorTypeNameArray[orginalNum] = processorTypeName;
		ExecutionTimeArray[orginalNum] = executionTime;
		
		return true;
	}
	
	/**
	 * Overwrites slot index in both arrays without checking whether the name already appears
	 * elsewhere.
	 */
	public void saveProcessorType(int index, String processorTypeName, int executionTime)
	{
		processorTypeNameArray[index] = processorTypeName;
		ExecutionTimeArray[index] = executionTime;
	}
	
	/**
	 * Rebuilds both arrays one shorter, copying every other slot in order: removing index 1 from
	 * [a, b, c] gives [a, c].
	 */
	public void deleteProcesorType(int index)
	{
				int orginalNum = processorTypeNameArray.length;
				int curNum = orginalNum - 1;
				String[] processorTypeNameArrayOriginal = processorTypeNameArray;
				int[] ExecutionTimeArrayOriginal = ExecutionTimeArray;
				
				processorTypeNameArray = new String[curNum];
				ExecutionTimeArray = new int[curNum];
				
				int newIndex = 0;
				for(int i = 0; i < orginalNum; i++)
				{
					// The newIndex bound stops copying once the shorter arrays are full, so an
					// index past the end drops the last entry: index 5 on [a, b, c] gives [a, b].
					if(i != index && newIndex < curNum)
					{
						processorTypeNameArray[newIndex] = processorTypeNameArrayOriginal[i];
						ExecutionTimeArray[newIndex] = ExecutionTimeArrayOriginal[i];
						newIndex++;
					}				
				}
	}
	
	/**
	 * Stores the given array itself, so later changes made through that array show up in the
	 * vertex.
	 */
	public void setProcessorTypeNameArray(String[] aProcessorTypeNameArray)
	{
		processorTypeNameArray = aProcessorTypeNameArray;
	}
	
	public String[] getProcessorTypeNameArray()
	{
		return processorTypeNameArray;
	}
	
	public void setExecutionTimeArray( int[] aExecutionTimeArray)
	{
		ExecutionTimeArray = aExecutionTimeArray;
	}
	
	public int[] getExecutionTimeArray()
	{
		return ExecutionTimeArray;
	}
	
	public String getMappedProcessorType()
	{
		return mappedProcessorType;
	}
	
	public void setmappedProcessorType(String mType)
	{
		mappedProcessorType = mType;
	}
	
	public List<Processor> getAccessAllocatedrocessorList()
	{
		return accessAllocatedrocessorList;
	}
	
	public void setAccessAllocatedrocessorList(List<Processor>aAccessAllocatedrocessorList )
	{
		accessAllocatedrocessorList = aAccessAllocatedrocessorList;
	}
	
	public void setDefaultProcessor(Processor aProcessor)
	{
		defaultProcessor = aProcessor;
	}
	
	public Processor getDefaultProcessor()
	{
		return defaultProcessor;
	}	

	public DefVertex(String aVertexName)		
	{
		VName = aVertexName;	
	}
	
	public DefVertex()		
	{		
	}
	
	public DefVertex(String aVertexName, int aExecTime)
	{
		VName = aVertexName;
		exTime = aExecTime;			
	}	
	
	// execution time is taken from the mapped processor type, default 1
	public DefVertex(String aVertexName, String[] aProcessorTypeNameArray, int[] aExecutionTimeArray, String anMappedProcessorType)
	{
		VName = aVertexName;
		processorTypeNameArray = aProcessorTypeNameArray;
		ExecutionTimeArray = aExecutionTimeArray;
		mappedProcessorType = anMappedProcessorType;
		if(anMappedProcessorType != null)
		{
			int processorNum = aProcessorTypeNameArray.length;
			for (int i = 0; i < processorNum; i++)
			{
				if (aProcessorTypeNameArray[i].equals(anMappedProcessorType))
				{
					exTime = aExecutionTimeArray[i];
					return;
				}
			}			
		}
		
		// This clears the parameter, not the field, so mappedProcessorType keeps the given name
		// even when no array entry matched.
		anMappedProcessorType = null;
		exTime = 1;
	}
	
	// execution time is taken from the mapped processor type, otherwise the given one
	public DefVertex(String aVertexName, String[] aProcessorTypeNameArray, int[] aExecutionTimeArray, String anMappedProcessorType, int  anExecutionTime)
	{
		VName = aVertexName;
		processorTypeNameArray = aProcessorTypeNameArray;
		ExecutionTimeArray = aExecutionTimeArray;
		mappedProcessorType = anMappedProcessorType;
		if(anMappedProcessorType != null)
		{
			int processorNum = aProcessorTypeNameArray.length;
			for (int i = 0; i < processorNum; i++)
			{
				if (aProcessorTypeNameArray[i].equals(anMappedProcessorType))
				{
					exTime = aExecutionTimeArray[i];
					return;
				}
			}			
		}
		
		anMappedProcessorType = null; 
		exTime = anExecutionTime; 
	}
	
	// execution time is taken from the mapped processor type, otherwise the given one
	public DefVertex(String aVertexName, int anExecutionTime,String[] aProcessorTypeNameArray, int[] aExecutionTimeArray, String anMappedProcessorType)
	{
		VName = aVertexName;
		processorTypeNameArray = aProcessorTypeNameArray;
		ExecutionTimeArray = aExecutionTimeArray;
		mappedProcessorType = anMappedProcessorType;
		if(anMappedProcessorType != null)
		{
			int processorNum = aProcessorTypeNameArray.length;
			for (int i = 0; i < processorNum; i++)
			{
				if (aProcessorTypeNameArray[i].equals(anMappedProcessorType))
				{
					exTime = aExecutionTimeArray[i];
					return;
				}
			}			
		}
		
		anMappedProcessorType = null; 
		exTime = anExecutionTime; 
	}
	
	public int getExTime()
	{
		return exTime;
	}
	
	public String getVName()
	{
		return VName;
	}
			
	public String toString()	
	{
		return VName;
	}
	
	public void setVName(String v)
	{
		VName = v;
	} 
	
	public void setExTime(int exT)
	{
		exTime = exT;
	} 

	public void setStateSize(int size)
	{
		stateSize = size;
	} 
	
	public int getStateSize()
	{
		return stateSize;
	}
	
	// true if an accessible processor has the given type
	public boolean isActorAllocatable(String aprocessorTypeName)
	{
		// Needs the processor list to be set; scans it in order for a matching type.
		for (int i = 0; i < accessAllocatedrocessorList.size(); i++)
		{
			 if(accessAllocatedrocessorList.get(i).getType().equals(aprocessorTypeName))
			 {
				 return true;
			 }			 
		}	
		return false;
	}
	
	// first accessible processor of the given type, or null
	public Processor getActorAllocatableProcessor(String aprocessorTypeName)
	{
		// Returns the first match in list order when several processors share the type.
		for (int i = 0; i < accessAllocatedrocessorList.size(); i++)
		{
			 if(accessAllocatedrocessorList.get(i).getType().equals(aprocessorTypeName))
			 {
				 return accessAllocatedrocessorList.get(i);
			 }			 
		}	
		return null;
	}
	
}
