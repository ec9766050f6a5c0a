/*
 * Static helpers for the SDF GUI. They turn the drawn JGraph into an SDFgraph, compute grid
 * positions for laying out vertices, and check actor and edge names. They also convert
 * optimisation results between a line-based text form, OptCeCpResult objects and printable tables.
 * getCeCpObjectFromStringResult reads text whose fields are split by newlines, semicolons and
 * commas, and those separators are among the characters checkSameEdgeOrVertexSuccess rejects in
 * names. No state is kept between calls.
 */
package peldaro.sdf.gui;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.sdf.gui.jgraph.JGraphProcess;
import peldaro.sdf.gui.jgraph.SdfGraphEdge;
import peldaro.sdf.gui.jgraph.SdfGraphVertex;
import peldaro.sdf.scheduling.hetefiniteprocessor.OptCeCpResult;
import peldaro.sdf.scheduling.hetefiniteprocessor.OptimalPointThrEC;
import peldaro.sdf.scheduling.hetefiniteprocessor.SchedulerLine;
import peldaro.sdf.scheduling.hetefiniteprocessor.SchedulerResultUppaal;
import peldaro.util.NUMBER;
import peldaro.util.StringProcessing;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.jgraph.JGraph;
import org.jgraph.graph.DefaultPort;

public class IndexFrameUtil {

	/**
	 * Transform the SDF graph designed on JGraph into an SDF graph object,
	 * which is an instance of the class SDFgraph.
	 * @param jgraph the JGraph holding the designed graph
	 * @param sdfName the name of the created graph
	 * @return a SDFgraph, which is an instance of the class SDFgraph.
	 */
	public static SDFgraph<DefVertex, SDFedge> createSdfGraphFromJgraph(JGraph jgraph,String sdfName) {
		SDFgraph<DefVertex, SDFedge> sdfG=new SDFgraph<DefVertex, SDFedge>(
				sdfName, SDFedge.class);

		// Vertices go in first so that the edge loop below can find its endpoints in vertexSet().
		SdfGraphVertex[] verticesJgraph=JGraphProcess.getVerticesFromJgraph(jgraph);
		for(int i=0;i<verticesJgraph.length;i++)
		{
		    DefVertex vertex = new DefVertex(verticesJgraph[i].getVertexName(),verticesJgraph[i].getExecutionTime());
		    sdfG.addVertex(vertex);
		}

  	    SdfGraphEdge[] edgesJgraph=JGraphProcess.getEdgesFromJgraph(jgraph);
  	    DefVertex sourceVertex=new DefVertex();
  	    DefVertex targetVertex=new DefVertex();
  	    for(int i=0;i<edgesJgraph.length;i++)
  	    {
		   SDFedge  edge=new SDFedge(edgesJgraph[i].getEdgeName(),edgesJgraph[i].getProduced(),
			        edgesJgraph[i].getConsumed(),edgesJgraph[i].getDelay());

		   // An endpoint is chosen when the label of the port's parent cell equals the vertex's
		   // name(T=time) form; for example, a vertex A with time 3 matches only a cell printing
		   // as A(T=3).
		   for(DefVertex v:sdfG.vertexSet()){
			    if((((DefaultPort)edgesJgraph[i].getSource()).getParent().toString()).equals(v.getVName()+"(T="+v.getExTime()+")"))
			    	sourceVertex=v;
			    if((((DefaultPort)edgesJgraph[i].getTarget()).getParent().toString()).equals(v.getVName()+"(T="+v.getExTime()+")"))
			    	targetVertex=v;
		   }

		   sdfG.addEdge(sourceVertex, targetVertex, edge);
  	    }

		return sdfG;
	}

	/**
	 * Returns an [x, y] pair per vertex index. Each string in componentStrings is a
	 * comma-separated list of vertex indices, and each must parse as an int in 0..verticesSize-1.
	 * Entries from the position returned by NUMBER.getMinNumber down to the first are laid out as
	 * a snaking trunk with side branches, and entries after it go in extra columns to the right. Y
	 * grows from initialPostionY toward initialPostionTopY before a column turns.
	 */
	public static int[][] getPosition(
			int verticesSize,
			int xStep, int yStep,
			String[] componentStrings,
			int initialPostionX,int initialPostionY,
			int initialPostionTopY)
	{
		final int VERTICES_SIZE=verticesSize;
		final int X_STEP=xStep;
		final int Y_STEP=yStep;
		//convert String into int[][]
		int[][] result=new int[VERTICES_SIZE][2];
		int index_X=initialPostionX;
		int index_Y=initialPostionY;
		// Branch slots sit one X_STEP right of the trunk and start half a step below it, so after
		// the first advance a branch vertex lands midway between two trunk vertices. With start
		// (0,0) and both steps 100, the trunk vertex gets (0,0), the branch (100,50) and the next
		// trunk vertex (0,100).
		int branch_index_X=initialPostionX+X_STEP;
		int branch_index_Y=initialPostionY-Y_STEP/2;

		boolean isTurningPoint=false;
		boolean isTrunk=true; //the position of component, where set up position.
		boolean isTranspose=false;
		String[] componentIndexString;

		for(int k=0;k<componentStrings.length;k++)
		{
			componentIndexString=componentStrings[k].split(",");
			int[] componentIndex= new int[componentIndexString.length];
			for(int j=0;j<componentIndex.length;j++)
			{
				componentIndex[j]=Integer.parseInt(componentIndexString[j]);
			}
			int smalletNumberIndex=NUMBER.getMinNumber(componentIndex);

			// Walks this part backwards, alternating trunk and branch placement; isTrunk flips
			// after every placed vertex.
			for(int i=smalletNumberIndex;i>=0;i--)
			{
				if(isTrunk)
				{
					result[componentIndex[i]][0]=index_X;
					result[componentIndex[i]][1]=index_Y;
					if(!isTranspose)
					{
						// At a turn the trunk and branch columns both jump 2*X_STEP right and the
						// direction reverses. The extra flip of isTrunk here cancels the one at
						// the end of this block, so the vertex after a turn also goes on the
						// trunk.
						if(index_Y+Y_STEP>initialPostionTopY)
						{
						   index_X+=2*X_STEP;branch_index_X+=2*X_STEP;
						   isTranspose=true;
						   isTurningPoint=true;
						   isTrunk=!isTrunk;
						}
						else
						{
							index_Y+=Y_STEP;
						}
					}
					else
					{
						// Same turn at the lower limit while walking down.
						if(index_Y-Y_STEP<initialPostionY)
						{
							index_X+=2*X_STEP;branch_index_X+=2*X_STEP;
							isTranspose=false;
							isTrunk=!isTrunk;
							isTurningPoint=true;
						}
						else
						{
							index_Y-=Y_STEP;
						}
					}
					isTrunk=!isTrunk;
				}
				else
				{
					// Right after a turn the branch Y is left where it was, and clearing the flag
					// lets later branch vertices advance again.
					if(!isTurningPoint)
					{
						if(!isTranspose)
						{
							branch_index_Y+=Y_STEP;
						}
						else
						{
							branch_index_Y-=Y_STEP;
						}
					}
					else
					{
						isTurningPoint=!isTurningPoint;
					}
					result[componentIndex[i]][0]=branch_index_X;
					result[componentIndex[i]][1]=branch_index_Y;
					isTrunk=!isTrunk;
				}
			}

			// The remaining entries start a fresh column one X_STEP right of whichever of the
			// trunk and branch columns is further right. They begin again at initialPostionY and
			// move one X_STEP sideways at each turn.
			int non_trunk_index_X;
			if(branch_index_X<index_X)
			{
				non_trunk_index_X=index_X;
			}
			else
			{
				non_trunk_index_X=branch_index_X;
			}
			non_trunk_index_X=non_trunk_index_X+X_STEP;
			int non_trunk_index_Y=initialPostionY;
			isTranspose=false;
			for(int i=smalletNumberIndex+1;i<componentIndex.length;i++)
			{
			  result[componentIndex[i]][0]=non_trunk_index_X;
			  result[componentIndex[i]][1]=non_trunk_index_Y;
			  if(!isTranspose)
				{
					if(non_trunk_index_Y+Y_STEP>initialPostionTopY)
					{
					   non_trunk_index_X+=X_STEP;
					   isTranspose=true;
					}
					else
					{
						non_trunk_index_Y+=Y_STEP;
					}
				}
				else
				{
					if(non_trunk_index_Y-Y_STEP<initialPostionY)
					{
						non_trunk_index_X+=X_STEP;
						isTranspose=false;
					}
					else
					{
						non_trunk_index_Y-=Y_STEP;
					}
				}
			}

			// Later components restart at initialPostionX+X_STEP; isTrunk and isTurningPoint carry
			// over into the next component.
			index_X=initialPostionX+X_STEP;
			index_Y=initialPostionY;
			branch_index_X=index_X+X_STEP;
			branch_index_Y=index_Y-Y_STEP/2;
		}
		return result;
	}


    /**
     * Formats a result for display: each optimal point is shown as (energy, 1/throughput) with
     * five decimals, followed by the verify time and the total time in ms. For example, throughput
     * 0.25 prints as 4.00000.
     */
    public static String outputOptCecpInCommonStyle(OptCeCpResult anaResult)
    {
    	String result="";
    	List<OptimalPointThrEC> optimalPointsList=anaResult.getOptimalPointsList();

    	// With no points only the two times are returned, as ;verify;total, which is the same
    	// field layout as the summary line read by getCeCpObjectFromStringResult.
    	if(optimalPointsList==null||optimalPointsList.size()==0)
    	{
    		return ";"+anaResult.getVerifydfTime()+";"+anaResult.getTotalExeTime();
    	}

    	int size=optimalPointsList.size();
    	if(size>0){

    		DecimalFormat df = new DecimalFormat("0.00000");

    		OptimalPointThrEC optPointtemp=optimalPointsList.get(0);
    		double thrTemp=1.0/optPointtemp.getThroughput();
    		result=result+"("+optPointtemp.getEnergyConsumption()+","+df.format(thrTemp)+")";
    		for(int i=1;i<size;i++)
    		{
    			OptimalPointThrEC optPoint=optimalPointsList.get(i);
    			double thr=1.0/optPoint.getThroughput();
    			result=result+",("+optPoint.getEnergyConsumption()+","+df.format(thr)+")";
    		}
    	}

    	return "optimalPoints: "+result+"\n"+"verify times: "+anaResult.getVerifydfTime()+"\n"+"total execution time: "+anaResult.getTotalExeTime()+" ms";
    }


    /**
     * Builds a text table with three left-aligned 20-character columns. Each row prints the actor
     * and processor indices with their names, then the clock; for example, {2,0,15} with actors
     * [a,b,c] and processors [p0] gives 2(c), 0(p0), 15. Every index must be valid in its name
     * list, or List.get throws.
     */
    public static String outputSchedulerLine(SchedulerResultUppaal scheduler,List<String> actorListName,List<String> processorListName)
    {
    	if(scheduler==null) return "";
    	String result=String.format("%-20s", "Actor[i]")
    	+String.format("%-20s", "Processor[j]")
    	+String.format("%-20s", "glbClk");

    	List<SchedulerLine> schLIneList=scheduler.getScheduler();
    	if(schLIneList==null||schLIneList.size()==0) return "";

    	int schdulerSize=schLIneList.size();
    	for(int i=0;i<schdulerSize;i++)
    	{
    		SchedulerLine lineTemp=schLIneList.get(i);
    		int[] lineArray=lineTemp.getLineSch();
    		int actorNum=lineArray[0];
    		int procesorNum=lineArray[1];
    		int glbClk=lineArray[2];
    		result=result+"\n"+String.format("%-20s", actorNum+"("+actorListName.get(actorNum)+")")
			+String.format("%-20s", procesorNum+"("+processorListName.get(procesorNum)+")")
			+String.format("%-20s", glbClk);
    	}
    	return result;
    }

    /**
     * Follows the order of strList2: for each name it takes the first equal entry in strList1 and
     * adds the corrList1 value at that position. Unmatched names are skipped, so strList1 [e1,e2],
     * corrList1 [4,7] and strList2 [e2,e1,e3] give [7,4].
     */
    public static List<String> StringReorder(
    		List<String> strList1,
    		List<String> corrList1,
    		List<String> strList2)
    {
    	List<String> result=new ArrayList<String>();
    	int size2=strList2.size();
    	int size1=strList1.size();
    	for(int i=0;i<size2;i++)
    	{
    		String wanted=strList2.get(i);
    		for(int j=0;j<size1;j++)
    		{
    			String candidate=strList1.get(j);
    			if(wanted.equals(candidate))
    			{
    				result.add(corrList1.get(j));
    				// Stopping here means only the first match counts when strList1 holds
    				// duplicates.
    				break;
    			}
    		}
    	}
    	return result;
    }

    /**
     * bufferList is aligned by position with edgeList1. Its values are reordered to follow the
     * edge names in edgeList2 and joined with commas, giving an empty string when no name matches.
     */
    public static String getActualBufferBound(
    		List<SDFedge> edgeList1,
    		String[] bufferList,
    		List<SDFedge> edgeList2)
    {
    	List<String> strList1=new ArrayList<String>();
    	List<String> corrList1=new ArrayList<String>();
    	List<String> strList2=new ArrayList<String>();

    	for(int i=0;i<edgeList1.size();i++)
    	{
    		String name=edgeList1.get(i).getName();
    		strList1.add(name);
    	}

    	for(int i=0;i<bufferList.length;i++)
    	{
    		corrList1.add(bufferList[i]);
    	}

    	for(int i=0;i<edgeList2.size();i++)
    	{
    		strList2.add(edgeList2.get(i).getName());
    	}

    	List<String> resultList=StringReorder(strList1, corrList1, strList2);
    	String result="";
    	int size=resultList.size();
    	if(size>0){
    		result=resultList.get(0);
    		for(int i=1;i<resultList.size();i++){
    			result=result+","+resultList.get(i);
    		}
    		return result;
    	}
    	else
    		return result;

    }

    /**
     * True only for a non-empty run of ASCII digits with no sign, e.g. 042 but not -4 or 4.0.
     */
    public static boolean isStringNumber(String text) {
		return text.matches("\\d+");
	}

    /**
     * Accepts an optional + or - sign, then digits, then an optional fraction with digits on both
     * sides of the point: -2.50 passes, while 3. and .5 fail.
     */
    public static boolean isNumeric(String text)
    {
    	return text.matches("[\\+-]?[0-9]+((\\.)[0-9]+)?");
    }
    
	/**
	 * Shows one error dialog and returns false at the first problem, checking all actor names
	 * before any edge name. A name fails if it contains a comma, a vertical bar or a semicolon, or
	 * if StringProcessing.isExitInStringArray flags it at its position.
	 */
	public static boolean checkSameEdgeOrVertexSuccess(SDFgraph<DefVertex, SDFedge> sdfG)
	{
		//check actor name
		List<DefVertex> actorList=sdfG.getVerticesList();
		List<String> actorListString=new ArrayList(); 
		int actorListSize=actorList.size();
		for(int i=0;i<actorListSize;i++)
		{
			String actorName=actorList.get(i).getVName();
			if(actorName.matches(".*[,|;].*"))
			{
				JOptionPane.showMessageDialog(null,"Actor ("+actorName+") contains invald Char(','or';')!","Tip",JOptionPane.ERROR_MESSAGE);
				return false;
			}
			actorListString.add(actorName);
		}
		for(int i=0;i<actorListSize;i++)
		{
			String checkActorName=actorListString.get(i);
			if(StringProcessing.isExitInStringArray(checkActorName,i,actorListString))
			{
				JOptionPane.showMessageDialog(null,"Same Actor ("+checkActorName+") exsit!","Tip",JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		
		//check Edge name
		List<SDFedge> edgesList=sdfG.getEdgesList();
		List<String> edgeListString=new ArrayList(); 
		int edgeListSize=edgesList.size();
		for(int i=0;i<edgeListSize;i++)
		{
			String edgeName=edgesList.get(i).getName();
			if(edgeName.matches(".*[,|;].*"))
			{
				JOptionPane.showMessageDialog(null,"Edge ("+edgeName+") contains invald Char(','or';')!","Tip",JOptionPane.ERROR_MESSAGE);
				return false;
			}
			edgeListString.add(edgeName);
		}
		for(int i=0;i<edgeListSize;i++)
		{
			String checkEdgeName=edgeListString.get(i);
			if(StringProcessing.isExitInStringArray(checkEdgeName,i,edgeListString))
			{
				JOptionPane.showMessageDialog(null,"Same Edge ("+checkEdgeName+") exsit!","Tip",JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Appends .xml unless the name ends in xml after at least one other character, since the dot
	 * in the pattern matches any character; graph becomes graph.xml, and graph.xml stays as it is.
	 */
	public static String getProperSaveFileName(String fileName)
	{
		String result=fileName;
		if(!fileName.matches(".*.xml"))
		{
			result=result+".xml";
		}
		return result;
	}
	
	public static OptCeCpResult getCeCpObjectFromStringResult(
			String serverResult)
	{
		String[] splitResult=serverResult.split("\n");
		int resultLength=splitResult.length;
		OptCeCpResult  optResult=new OptCeCpResult();
		if(resultLength>4) //OptCeCpResult
		{
			String summaryString=splitResult[0];
			String actorNamesString=splitResult[1];
			String peocessNamesString=splitResult[2];
			String cTimePString=splitResult[3];
			
			List<String> schedulerStringList=new ArrayList();
			for(int i=4;i<resultLength;i++)
			{
				schedulerStringList.add(splitResult[i]);
			}
			
			//set summaryString
			String[] splitSummay=summaryString.split(";");
			// For example, a summary 10,200,12,150;3;840 sets verify time 3 and total time 840.
			String verifydfTimeString=splitSummay[1];
			String totalExeTimetring=splitSummay[2];
			optResult.setVerifydfTime(Integer.parseInt(verifydfTimeString));
			optResult.setTotalExeTime(Integer.parseInt(totalExeTimetring));
			
			//set optimalPointsList, stored as energy,deadline pairs
			String optimalPointsString=splitSummay[0];
			String[] splitOptimalPoints=optimalPointsString.split(",");
			List<OptimalPointThrEC> optimalPointsList=new ArrayList();
			int optimalPointLength=splitOptimalPoints.length;
			// The index advances twice per pass, so the field must hold an even count of integers;
			// 10,200,12,150 yields the points (10,200) and (12,150).
			for(int i=0;i<optimalPointLength;i++)
			{
				String energyTemp=splitOptimalPoints[i];i++;
				String deadLineTemp=splitOptimalPoints[i];
				OptimalPointThrEC tempPoint=new OptimalPointThrEC(Integer.parseInt(energyTemp), 
						Integer.parseInt(deadLineTemp));
				optimalPointsList.add(tempPoint);
			}
			optResult.setOptimalPointsList(optimalPointsList);
			
			//set actorListName
            optResult.setActorListName(
            		StringProcessing.StringArray2listString(actorNamesString.split(",")));
			
            //set processorListName
			 optResult.setProcessorListName(
            		StringProcessing.StringArray2listString(peocessNamesString.split(",")));
			 
			 //set c_time_p array
			 String[] rowCtimeP=cTimePString.split(";");
			 int rowLength=rowCtimeP.length;
			 int[][] cTimePArray=new int[rowLength][];
			 // Rows are split by ; and cells by , and rows may differ in length, since each
			 // becomes its own int array.
			 for(int i=0;i<rowLength;i++)
			 {
				 String[] timeColums=rowCtimeP[i].split(",");
				 int columsLen=timeColums.length;
				 cTimePArray[i]=new int[columsLen];
				 for(int j=0;j<columsLen;j++)
				 {
					 cTimePArray[i][j]=Integer.parseInt(timeColums[j]);
				 }
			 }
			 optResult.setCTimeP(cTimePArray);
			 
			 //set optimalPointScheduler
		    List<SchedulerResultUppaal> optimalPointScheduler=new ArrayList();
		    int SchedulerLen=schedulerStringList.size();
		    for(int i=0;i<SchedulerLen;i++)
		    {
		    	String schString=schedulerStringList.get(i);
		    	String[] schStringSplit=schString.split(";");
		    	int schLine=schStringSplit.length;
		    	List<SchedulerLine> schedulerTemp=new ArrayList();
		    	// Starts at 1, so the first ;-separated field of each schedule line is skipped.
		    	// Every other field must be actor,processor,clock: x;1,0,0;2,1,5 gives lines
		    	// {1,0,0} and {2,1,5}.
		    	for(int j=1;j<schLine;j++)
		    	{
		    		String sch=schStringSplit[j];
		    		String[] schSplit=sch.split(",");
		    		int[] schArray=new int[3];
		    		schArray[0]=Integer.parseInt(schSplit[0]);
		    		schArray[1]=Integer.parseInt(schSplit[1]);
		    		schArray[2]=Integer.parseInt(schSplit[2]);
		    		SchedulerLine schLineTemp=new SchedulerLine(schArray);
		    		schedulerTemp.add(schLineTemp);
		    	}
		    	optimalPointScheduler.add(new SchedulerResultUppaal(schedulerTemp));
		    }
            optResult.setOptimalPointScheduler(optimalPointScheduler);

		}
		else
		{
			optResult.setFailureString(splitResult[0]);
		}
		return optResult;
	}

	/**
	 * Returns one column's cells as strings in row order, or an empty list when column is past the
	 * last column. Indices are those of the table view, and every cell must be non-null since
	 * toString is called on it.
	 */
	public static List<String> getJTableColumValue(JTable table,int column)
	{
		int tableColumnCount=table.getColumnCount();
		List<String> columnValue=new ArrayList(); 
		if(column>=tableColumnCount)
				return columnValue;
		int rowCount=table.getRowCount();
		for(int i=0;i<rowCount;i++)
		{
			columnValue.add(table.getValueAt(i, column).toString());
		}
		return columnValue;
	}

}
