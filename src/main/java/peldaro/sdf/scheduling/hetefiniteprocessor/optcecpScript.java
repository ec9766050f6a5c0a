/*
 * Runs the verifydf analysis (verifydfScript) one or more times and collects a list of (energy
 * consumption, deadline) points, each paired with the scheduler that produced it. Callers set the
 * configuration through the setters, then call process(). process() mutes System.out, picks the
 * single-analysis path or the full search, formats the points with one of two static formatters,
 * restores System.out and prints. Both search paths rerun verifydfScript with the energy bound set
 * to the last energy minus one, and stop when a run reports no solution or the deadline grows past
 * a limit. The static output helpers only build strings from a finished result.
 */
package peldaro.sdf.scheduling.hetefiniteprocessor;

import peldaro.sdf.scheduling.hetefiniteprocessortest.verifydf;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class optcecpScript {
	
	/**
	 * Picks the formatter in process(): true gives the flat comma list, false gives parenthesised
	 * pairs. It also switches the scheduler lines to compact "actor,processor,clock" form and adds
	 * the getExtendInformation block.
	 */
	private boolean easyGettingResultObject=false;
	
	/**
	 * Set the Output style of the result
	 * @param easeGet true if the result is output in a format that is easy to parse
	 */
	public void setEasyGettingResultObject(boolean easeGet)
	{
		easyGettingResultObject=easeGet;
	}
	
	public boolean getEasyGettingResultObject()
	{
		return easyGettingResultObject;
	}
	
	 private String appDir;
	 private String archDir;
	 private int iterNum=1;
	 private String bufferBound="";
	 /**
	  * Used only by getoptcecpResultAll as the first energy bound. When cecpSure is set, it is
	  * instead the energy of the first point, which is assumed without a run.
	  */
	 private long CE=Integer.MAX_VALUE;
	 private boolean sl=true;
	 /**
	  * Deadline limit for getoptcecpResultAll. With the default Integer.MAX_VALUE, no int deadline
	  * can exceed it, so no point is rejected on deadline.
	  */
	 private int minCP=Integer.MAX_VALUE;
	 private boolean isBufferBound=false;
	 private boolean isShowProcess=false;
	 /**
	  * When true, getoptcecpResultAll skips the initial verification and seeds the list with (CE,
	  * minCP).
	  */
	 private boolean cecpSure=false;
	 private boolean showSch=false;
	 
	 public void setIsBufferBound(boolean isBufferBound)
	 {
		 this.isBufferBound=isBufferBound;
	 }
	 
	 public void setShowScheduler(boolean showSch)
	 {
		 this.showSch=showSch;
	 }
	 
	 public void setAppDir(String appFileDir)
	 {
		 this.appDir=appFileDir;
	 }
	 
	 public void setArchDir(String archFileDir)
	 {
		 this.archDir=archFileDir;
	 }
	 
	 public void setIterNum(int iterNum)
	 {
		 this.iterNum=iterNum;
	 }
	 
	 public void setBufferBound(String bufferBound)
	 {
		 this.bufferBound=bufferBound;
		 // Giving a bound also enables it. A later setIsBufferBound(false) stops it from being
		 // passed on without clearing the string.
		 this.isBufferBound=true;
	 }
	 public void setCE(int CE)
	 {
		 this.CE=CE;
	 }
	 
	 public void setSelfLoop(boolean sl)
	 {
		 this.sl=sl;
	 }
	 
	 public void setDeadLine(int minCP)
	 {
		 this.minCP=minCP;
	 }
	 
	 public void setcecpSure(boolean cecpSure)
	 {
		 this.cecpSure=cecpSure;
	 }
	 
	 /**
	  * Selects the analysis performed by process(): values below 4 run a single
	  * analysis through getSinglececpResult, otherwise getoptcecpResultAll is used.
	  */
	 public int analysisOption=4;
	 
	 public void setAnalysisOption(int analysisOption)
	 {
		 this.analysisOption=analysisOption;
		
	 }
	 
	 public void setIsShowProcess(boolean isShowProcess)
	 {
		 this.isShowProcess=isShowProcess;
	 }
	 
	 /**
	  * Discards every byte written. process() wraps it in a PrintStream to silence the progress
	  * output of verifydfScript.
	  */
	 private static class NullOutputStream extends OutputStream {
		    @Override
		    public void write(int b) {
		    }

		    @Override
		    public void write(byte[] b) {
		        // Do nothing
		    }

		    @Override
		    public void write(byte[] b, int off, int len) {
		        // Do nothing
		    }
		}
	
	public optcecpScript()
	 {}
	
	public optcecpScript(String appFileDir,String archFileDir)
	{
		this.appDir=appFileDir;
		this.archDir=archFileDir;
	}
	
	
	public OptCeCpResult process()
	{
		PrintStream realSystemOut = System.out;
		
		if(!isShowProcess)
			{
			// Progress printed by verifydfScript is discarded unless isShowProcess is set. Every
			// return below restores realSystemOut before its message, so the caller's stream comes
			// back.
			System.setOut(new PrintStream(new NullOutputStream()));
			}
		
		// The directory checks run after System.out may have been muted, so each branch restores
		// the real stream before printing its message.
		if(appDir==null)
		{
			System.setOut(realSystemOut);
			System.out.println("Please use -app,give app File Directory");
			OptCeCpResult anaResult=new OptCeCpResult();
			anaResult.setFailureString("Please use -app,give app File Directory");
			return anaResult;
		}
		else if(archDir==null)
		{
			System.setOut(realSystemOut);
			System.out.println("Please use -arch,give arch File Directory");
			OptCeCpResult anaResult=new OptCeCpResult();
			anaResult.setFailureString("Please use -arch,give arch File Directory");
			return anaResult;
		}
		
		String Mystr="";
		OptCeCpResult anaResult=null;
		// Options 0 to 3 go to the single-analysis path. Anything from 4 up, including the default
		// 4, runs the full search with the CE and minCP fields.
		if(analysisOption<4)
		{	
			anaResult=getSinglececpResult();
		}
		else {
			anaResult=getoptcecpResultAll((int)CE,minCP);
		}
		
		if(anaResult.getIsFailure())
		{
			Mystr=anaResult.getFailureString();
		}
		else {
			if(easyGettingResultObject)
				Mystr=outputOptCecpInEasyGettingStyle(anaResult);
			else {
				Mystr=outputOptCecpInCommonStyle(anaResult);
			}
			
		}
		
		// Restored before printing, so the result line appears even when progress output was
		// suppressed.
		System.setOut(realSystemOut);
		
		System.out.println(Mystr);
		// Schedulers are printed only for a successful result with showSch set. Their index i
		// matches the optimal point list because both lists are always added to and removed from
		// together.
		if(showSch&&!anaResult.getIsFailure())
		{
			if(easyGettingResultObject)
				System.out.println(getExtendInformation(anaResult.getActorListName(),
						anaResult.getProcessorListName(),
						anaResult.getCTimeP()));
			List<SchedulerResultUppaal> optimalPointScheduler=anaResult.getOptimalPointScheduler();
			if(optimalPointScheduler==null)
				return anaResult;
			int size=optimalPointScheduler.size();
			for(int i=0;i<size;i++)
			{
				int energy=anaResult.getOptimalPointsList().get(i).getEnergyConsumption();
				int deadLine=anaResult.getOptimalPointsList().get(i).getThroughput();
				SchedulerResultUppaal scheTemp_i=optimalPointScheduler.get(i);
				if(easyGettingResultObject)
				{
					// Each compact scheduler line is prefixed with its point index and a
					// semicolon, e.g. "0;2,1,5;3,0,9".
					System.out.println(i+";"+outputSchedulerLineInEasyGetStyle(scheTemp_i,anaResult.getActorListName(),anaResult.getProcessorListName()));
				}
				else {
					System.out.println("Optimal Point ("+
							energy+","+deadLine+
							") :");
					System.out.println(
							outputSchedulerLine(scheTemp_i,anaResult.getActorListName(),
								anaResult.getProcessorListName())+"\n");
				}
			}
		}
		return anaResult; 
		 
	}
	
	/**
	 * Takes the code-source location of the verifydf class as a path and cuts it after the last
	 * slash. For example, "/home/u/lib/tool.jar" becomes "/home/u/lib/". A directory location that
	 * already ends in "/" is returned unchanged.
	 */
	public String getProjectDir()
	   {
		    String projectDir=java.net.URI.create(verifydf.class.getProtectionDomain().getCodeSource().getLocation().toString()).getPath();
		    projectDir=projectDir.substring(0,projectDir.lastIndexOf("/")+1);
		    return projectDir;
	   }
	 
	 
	 /**
	  * Options 0 and 2 run verifydfScript without cost, and 1 and 3 with setIsCost(true). Options
	  * 2 and 3 keep lowering the energy bound, but the list only ever holds one point. A run with
	  * the same deadline replaces it, and a larger deadline ends the search. Example: first run
	  * (50,10); bound 49 gives (45,10), which replaces it; bound 44 gives (40,12), which stops;
	  * the result is [(45,10)].
	  */
	 public OptCeCpResult getSinglececpResult()
	 {
		verifydfScript verifydfObject=new verifydfScript();
		List<OptimalPointThrEC> optimalPointsList=new ArrayList<OptimalPointThrEC>();
		List<SchedulerResultUppaal> optimalPointScheduler=new ArrayList<SchedulerResultUppaal>();
		
		int analysisDeadLineNew=0;
	    int analysisEnergyNew=0;
		// Counts every process() call, including the final run that reports no solution.
		// UppalExeTime sums the CPU time of each run that did not fail.
		int verifydfExetimes=0;
		int UppalExeTime=0;
		
		verifydfObject.setAppDir(appDir);
		verifydfObject.setArchDir(archDir);
		verifydfObject.setIterNum(iterNum);
		verifydfObject.setSelfLoop(sl);
		verifydfObject.setIsShowSch(false);
		verifydfObject.setShowSN(true);
		verifydfObject.setIsOne(false);
		if(isBufferBound)
			verifydfObject.setBufferBound(bufferBound);
		
		OptSchAnalysisResultUppaal verifydfScriptResult=null;
		int cmdCE=-1;
		if(analysisOption==0||analysisOption==2)
		{
			verifydfObject.setIsCost(false);
		    verifydfScriptResult=verifydfObject.process();
		
		    if(verifydfScriptResult.getIsFailure())
		    {
			  OptCeCpResult anaResult=new OptCeCpResult();
			  anaResult.setFailureString(verifydfScriptResult.getFailureString());
			  return anaResult;
		    }
		
		    UppalExeTime+=verifydfScriptResult.getCpuTimeUsed();
		
		    verifydfExetimes++;
		
		    int minCPOrignal=verifydfScriptResult.getDeadLine();
		    int CEOrignal=verifydfScriptResult.getEnergyConsumption();
		
		    optimalPointsList.add(new OptimalPointThrEC(CEOrignal,minCPOrignal));
		    optimalPointScheduler.add(verifydfScriptResult.getSchedulerResult());
		
		    if(analysisOption==2)
		    {
		     cmdCE=CEOrignal-1;
		    
		    	while(true)
		    	{
		            verifydfObject.setCE(cmdCE);
		            verifydfScriptResult=verifydfObject.process();
				
		            verifydfExetimes++;
				
		            if(verifydfScriptResult.getIsFailure())
		            {
		      	      OptCeCpResult anaResult=new OptCeCpResult();
		      	      anaResult.setFailureString(verifydfScriptResult.getFailureString());
		      	      return anaResult;
		            }
				
		            UppalExeTime+=verifydfScriptResult.getCpuTimeUsed();
		            
		            if(verifydfScriptResult.getIsNotSatisfied())
		            {
		            	 break;
		            }
		            else
		            {
		            	analysisEnergyNew=verifydfScriptResult.getEnergyConsumption();
		                analysisDeadLineNew=verifydfScriptResult.getDeadLine();
		          
		                if(analysisDeadLineNew>optimalPointsList.get(0).getThroughput())
		                	break;
		                else if(analysisDeadLineNew==optimalPointsList.get(0).getThroughput())
		                {
		              	    optimalPointsList.remove(0);
		              	    optimalPointScheduler.remove(0);
		              	    optimalPointsList.add(new OptimalPointThrEC(analysisEnergyNew,analysisDeadLineNew));
		              	    optimalPointScheduler.add(verifydfScriptResult.getSchedulerResult());
		                }
		          
		                cmdCE=analysisEnergyNew-1;
		            
		            }
		        }
		    
		  }
	  }
		else if(analysisOption==1||analysisOption==3)
		{
			verifydfObject.setIsCost(true);
		    verifydfScriptResult=verifydfObject.process();
			
		    if(verifydfScriptResult.getIsFailure())
		    {
			  OptCeCpResult anaResult=new OptCeCpResult();
			  anaResult.setFailureString(verifydfScriptResult.getFailureString());
			  return anaResult;
		    }
		
		    UppalExeTime+=verifydfScriptResult.getCpuTimeUsed();
		
		    verifydfExetimes++;
		
		    int minCPOrignal=verifydfScriptResult.getDeadLine();
		    int CEOrignal=verifydfScriptResult.getEnergyConsumption();
		
		    optimalPointsList.add(new OptimalPointThrEC(CEOrignal,minCPOrignal));
		    optimalPointScheduler.add(verifydfScriptResult.getSchedulerResult());
		
		    if(analysisOption==3)
		    {
		    	cmdCE=CEOrignal-1;
		    
		    	while(true)
		    	{
		           verifydfObject.setCE(cmdCE);
		           verifydfScriptResult=verifydfObject.process();
				
		           verifydfExetimes++;
		       
		           if(verifydfScriptResult.getIsFailure())
		           {
		      	      OptCeCpResult anaResult=new OptCeCpResult();
		      	      anaResult.setFailureString(verifydfScriptResult.getFailureString());
		      	      return anaResult;
		            }
				
		            UppalExeTime+=verifydfScriptResult.getCpuTimeUsed();
		            
		            if(verifydfScriptResult.getIsNotSatisfied())
		            {
		            	 break;
		            }
		            else
		            {
		            	analysisEnergyNew=verifydfScriptResult.getEnergyConsumption();
		                analysisDeadLineNew=verifydfScriptResult.getDeadLine();
		          
		                // Same rule as the cost-free loop: compared against the single kept point
		                // at index 0.
		                if(analysisDeadLineNew>optimalPointsList.get(0).getThroughput())
		                	break;
		                else if(analysisDeadLineNew==optimalPointsList.get(0).getThroughput())
		                {
		              	    optimalPointsList.remove(0);
		              	    optimalPointScheduler.remove(0);
		              	    optimalPointsList.add(new OptimalPointThrEC(analysisEnergyNew,analysisDeadLineNew));
		              	    optimalPointScheduler.add(verifydfScriptResult.getSchedulerResult());
		                }
		          
		                cmdCE=analysisEnergyNew-1;
		            
		            }
		       }
		    
		   }
	   }
		
		// Actor names, processor names and CTimeP come from the last run made, which in options 2
		// and 3 is the run that ended the loop.
		OptCeCpResult anaResult=new OptCeCpResult(optimalPointsList,optimalPointScheduler,verifydfExetimes,UppalExeTime);
		anaResult.setActorListName(verifydfScriptResult.getActorListName());
		anaResult.setProcessorListName(verifydfScriptResult.getProcessorListName());
		anaResult.setCTimeP(verifydfScriptResult.getCTimeP());
		return anaResult;
	 }
	 
	 /**
	  * The parameters shadow the CE and minCP fields. The search walks down the energy bound and
	  * records a point for each satisfied run within the deadline limit whose energy does not
	  * exceed the previous run's. Equal deadlines replace the last point. Example with CE 100 and
	  * minCP 20: (80,10); bound 79 gives (70,10), which replaces it; bound 69 gives (60,14), which
	  * is appended; bound 59 is unsatisfied. The result is [(70,10),(60,14)].
	  */
	 public OptCeCpResult getoptcecpResultAll(int CE,int minCP)
	 {
	    verifydfScript verifydfObject=new verifydfScript();
	    List<OptimalPointThrEC> optimalPointsList=new ArrayList<OptimalPointThrEC>();
	    List<SchedulerResultUppaal> optimalPointScheduler=new ArrayList<SchedulerResultUppaal>();

	    int analysisEnergyOld=0;
	    int analysisDeadLineOld=0;
	    int analysisEnergyNew=0;
	    int analysisDeadLineNew=0;

	    int verifydfExetimes=0;
	    int UppalExeTime=0;

	    verifydfObject.setAppDir(appDir);
	    verifydfObject.setArchDir(archDir);
	    verifydfObject.setIterNum(iterNum);
	    verifydfObject.setSelfLoop(sl);
	    verifydfObject.setIsCost(false);
	    verifydfObject.setIsShowSch(false);
	    verifydfObject.setShowSN(true);
	    verifydfObject.setIsOne(false);
	    if(isBufferBound)
			verifydfObject.setBufferBound(bufferBound);
	    OptSchAnalysisResultUppaal verifydfScriptResult=null;
	    int cmdCE=-1;
	    if(!cecpSure)
	    {
	    	verifydfObject.setCE(CE);
	    	verifydfScriptResult=verifydfObject.process();
	    	verifydfExetimes++;
	    	if(verifydfScriptResult.getIsFailure())
	    	{
		      OptCeCpResult anaResult=new OptCeCpResult();
		      anaResult.setFailureString(verifydfScriptResult.getFailureString());
		      return anaResult;
	    	}
	   	
	    	// No solution even under the starting bound, so the search fails without entering the
	    	// loop.
	    	if(verifydfScriptResult.getIsNotSatisfied())
	    	{
	    		OptCeCpResult anaResult=new OptCeCpResult();
	   		    anaResult.setFailureString("No Optimal Points Exist.");
	   		    return anaResult;
	    	}
	    	
	    	analysisEnergyOld=verifydfScriptResult.getEnergyConsumption();
	    	analysisDeadLineOld=verifydfScriptResult.getDeadLine();
	    	
	    	
	    	optimalPointsList.add(new OptimalPointThrEC(analysisEnergyOld,analysisDeadLineOld));
	    	optimalPointScheduler.add(verifydfScriptResult.getSchedulerResult());
   	        
	    	// The first point was already added, but returning a new failure result discards that
	    	// list.
	    	if(analysisDeadLineOld>minCP)
	    	{
	    		OptCeCpResult anaResult=new OptCeCpResult();
	   		    anaResult.setFailureString("No Optimal Points Exist.");
	   		    return anaResult;
	    	}
	    	
	    	// Only reached when the first run succeeds. In the cecpSure branch no run is made, so
	    	// neither the time nor the run counter grows for the seed point.
	    	UppalExeTime+=verifydfScriptResult.getCpuTimeUsed();
	    	cmdCE=analysisEnergyOld-1;
	    }
	    else
	    {
	    	analysisDeadLineOld=minCP;
	    	analysisEnergyOld=CE;
	    	optimalPointsList.add(new OptimalPointThrEC(analysisEnergyOld,analysisDeadLineOld));
	    	// An empty SchedulerResultUppaal keeps the scheduler list the same length as the point
	    	// list, so index i still pairs correctly.
	    	optimalPointScheduler.add(new SchedulerResultUppaal());
	    	cmdCE=analysisEnergyOld-1;	
	    }
	    
	    while(true)
	    {
	        verifydfObject.setCE(cmdCE);
	        verifydfScriptResult=verifydfObject.process();
		
	        verifydfExetimes++;
		
	        if(verifydfScriptResult.getIsFailure())
	        {
	      	   OptCeCpResult anaResult=new OptCeCpResult();
	      	   anaResult.setFailureString(verifydfScriptResult.getFailureString());
	      	   return anaResult;
	        }
		
	        UppalExeTime+=verifydfScriptResult.getCpuTimeUsed();
	        
	        if(verifydfScriptResult.getIsNotSatisfied())
	        {
	        	
	            break;
	        }
	        else
	        {
	        	analysisEnergyNew=verifydfScriptResult.getEnergyConsumption();
	            analysisDeadLineNew=verifydfScriptResult.getDeadLine();
	          
	          
	      
	              
	              // A deadline above the limit ends the search, and this point is not recorded.
	              if(analysisDeadLineNew>minCP)
	              { 
	            	  break;
	            	  
	              }
	            
	              if(analysisEnergyNew<= analysisEnergyOld)
	              {
	           
	            	  if(analysisDeadLineNew==analysisDeadLineOld)
	            	  {
	           
	            		  // Same deadline with no more energy: the last point is swapped for the
	            		  // cheaper one instead of being added.
	            		  optimalPointsList.remove(optimalPointsList.size()-1);
	            		  optimalPointScheduler.remove(optimalPointScheduler.size()-1);
	            		  optimalPointsList.add(new OptimalPointThrEC(analysisEnergyNew,analysisDeadLineNew));
	            		  optimalPointScheduler.add(verifydfScriptResult.getSchedulerResult());
	            	  }
	            	  else
	            	  {
	           
	            		  optimalPointsList.add(new OptimalPointThrEC(analysisEnergyNew,analysisDeadLineNew));
	            		  optimalPointScheduler.add(verifydfScriptResult.getSchedulerResult());   
	              	}
	              }
	          
	      	    analysisDeadLineOld=analysisDeadLineNew;
	      	    analysisEnergyOld=analysisEnergyNew;
	      	    cmdCE=analysisEnergyNew-1;
	        
	        }
	    }
	    
	    // Names and CTimeP come from the run that ended the loop, either the unsatisfied run or
	    // the one over the deadline limit.
	    OptCeCpResult optresult=
	    	new OptCeCpResult(optimalPointsList,optimalPointScheduler,verifydfExetimes,UppalExeTime);
	    optresult.setActorListName(verifydfScriptResult.getActorListName());
		optresult.setProcessorListName(verifydfScriptResult.getProcessorListName());
		optresult.setCTimeP(verifydfScriptResult.getCTimeP());
	    return optresult;
   }
	 
	 /**
	  * The boolean returned by File.delete is ignored, so a missing file produces no error.
	  */
	 public static void deleteFile(String fileDir)
	 {
		 File file=new File(fileDir);
		 file.delete();
	 }
	
	 /**
	  * Builds "(e1,d1),(e2,d2);X;Y", where X and Y are getVerifydfTime and getTotalExeTime. For
	  * example, points (70,10),(60,14) with 4 and 1200 give "(70,10),(60,14);4;1200". An empty
	  * list yields ";4;1200".
	  */
	 public static String outputOptCecpInCommonStyle(OptCeCpResult anaResult)
	 {
		String result="";
		List<OptimalPointThrEC> optimalPointsList=anaResult.getOptimalPointsList();
		int size=optimalPointsList.size();
		if(size>0)
		{
			OptimalPointThrEC optPointtemp=optimalPointsList.get(0);
			result+="("+optPointtemp.getEnergyConsumption()+","+optPointtemp.getThroughput()+")";
			for(int i=1;i<size;i++)
			{
				OptimalPointThrEC optPoint=optimalPointsList.get(i);
				result+=",("+optPoint.getEnergyConsumption()+","+optPoint.getThroughput()+")";
			}
		}
		
			result=result+";"+anaResult.getVerifydfTime()+";"+anaResult.getTotalExeTime();
		return result;
	}

	/**
	 * Same content as the common style without parentheses: "70,10,60,14;4;1200". Pairs are
	 * recovered by reading the values two at a time.
	 */
	public static String outputOptCecpInEasyGettingStyle(OptCeCpResult anaResult)
	{
		String result="";//$1,$2,$3,$4...;Number of Verifydf;Total exetime
		List<OptimalPointThrEC> optimalPointsList=anaResult.getOptimalPointsList();
		int size=optimalPointsList.size();
		if(size>0)
		{
			OptimalPointThrEC optPointtemp=optimalPointsList.get(0);
			result+=optPointtemp.getEnergyConsumption()+","+optPointtemp.getThroughput();
			for(int i=1;i<size;i++)
			{
				OptimalPointThrEC optPoint=optimalPointsList.get(i);
				result+=","+optPoint.getEnergyConsumption()+","+optPoint.getThroughput();
			}
		}
		result=result+";"+anaResult.getVerifydfTime()+";"+anaResult.getTotalExeTime();
		return result;
	}
	
	
	/**
	 * Each SchedulerLine array holds actor index, processor index and global clock in positions 0
	 * to 2. The indices are looked up in the name lists, so they must be valid positions in those
	 * lists.
	 */
	public static String outputSchedulerLine(SchedulerResultUppaal scheduler,List<String> actorListName,List<String> processorListName)
	{
		String result="Actor[i]\tProcessor[j]\t\tglbClk";
		List<SchedulerLine> schLIneList=scheduler.getScheduler();
		int schdulerSize=schLIneList.size();
		for(int i=0;i<schdulerSize;i++)
		{
			SchedulerLine lineTemp=schLIneList.get(i);
			
			int[] lineArray=lineTemp.getLineSch();
			
			int actorNum=lineArray[0];
			int procesorNum=lineArray[1];
			int glbClk=lineArray[2];
			result+="\n"+actorNum+"("+actorListName.get(actorNum)+")"+
			"\t\t"+procesorNum+"("+processorListName.get(procesorNum)+")\t\t"+glbClk;
		}
		return result;
	}
	
	/**
	 * Produces three newline-separated parts: actor names, processor names, and the cTimeP matrix.
	 * Matrix rows are joined by ";" and cells by ",", so [[3,4],[5,6]] becomes "3,4;5,6". Each
	 * trim removes one trailing separator. With zero rows, the last trim removes the newline after
	 * the processor names.
	 */
	public static String getExtendInformation(List<String> actorListName,List<String> processorListName,int[][] cTimeP)
	{
		String result="";
		
		int actorNameSize=actorListName.size();
		if(actorNameSize>0)
		{
			result+=actorListName.get(0);
			for(int i=1;i<actorNameSize;i++)
			{
				result+=","+actorListName.get(i);
			}
		}
		result+="\n";
		//processor name line
		int processorSize=processorListName.size();
		
		if(processorSize>0)
		{
			result+=processorListName.get(0);
			for(int i=1;i<processorSize;i++)
			{
				result+=","+processorListName.get(i);
			}
		}
		result+="\n";
		int rowLen=cTimeP.length;
	    for(int i=0;i<rowLen;i++)
	    {
	    	int columnLength=cTimeP[i].length;
	    	for(int j=0;j<columnLength;j++)
	    	{
	    		result+=cTimeP[i][j]+",";
	    	}
	    	result=result.substring(0,result.length()-1);
	    	result+=";";
	    }
	    result=result.substring(0,result.length()-1);
	    return result;
	}
	
	

	/**
	 * Each line becomes "actor,processor,clock" and the lines are joined by ";". The trailing ";"
	 * is removed only when at least one line exists, so an empty scheduler gives "".
	 */
	public static String outputSchedulerLineInEasyGetStyle(SchedulerResultUppaal scheduler,List<String> actorListName,List<String> processorListName)
	{
		String result="";
		List<SchedulerLine> schLIneList=scheduler.getScheduler();
		int schdulerSize=schLIneList.size();
		for(int i=0;i<schdulerSize;i++)
		{
			SchedulerLine lineTemp=schLIneList.get(i);
			
			int[] lineArray=lineTemp.getLineSch();
			
			int actorNum=lineArray[0];
			int procesorNum=lineArray[1];
			int glbClk=lineArray[2];
			result+=actorNum+","+procesorNum+","+glbClk+";";
		}
		if(schdulerSize>0)
			result=result.substring(0,result.length()-1);
		return result;
	}
	
	 
	 
	
}
