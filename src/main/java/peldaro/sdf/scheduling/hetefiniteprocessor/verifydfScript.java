/*
 * Turns an SDF application graph and an architecture graph into an UPPAAL timed-automata model and
 * a query file, runs the bundled verifyta binary on them, and parses its output into an
 * OptSchAnalysisResultUppaal holding state counts, time, memory, deadline, energy and the
 * actor-to-processor schedule. Callers set the paths and options through the setters or the
 * two-argument constructor, then call process. process hides standard output, names the temporary
 * files and calls getUppaalResult. It then formats and prints the summary, optionally writes it to
 * resultDir, and deletes the temporary files. getUppaalResult fills actorListName,
 * processorListName and cTimeP, which the schedule parsing and outputSchedulerLine later index
 * into.
 */
package peldaro.sdf.scheduling.hetefiniteprocessor;

import peldaro.sdf.scheduling.EnergyComputationFromSchedule;
import peldaro.sdf.scheduling.SDF2TA0AnP;
import peldaro.sdf.scheduling.SDF2TA1AnP;
import peldaro.sdf.scheduling.hetefiniteprocessortest.verifydf;
import peldaro.util.NUMBER;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class verifydfScript
{
	private String appDir;//待求解问题输入文件名称全路径
	private String archDir;
	private String taDir;//Uppaal描述
	private String resultDir;//求解结果待输出文件
	/**
	 * Assigned fresh by process on every run, from the same random stem as the default TA file;
	 * the query written here is removed again at the end of process.
	 */
	private String TAQFileDir;//模型检验输入文件
	private boolean sl=false;//是否存在自环，默认为无自环
	private int iterNum=1;//应用图执行次数iterNum,默认为1
	private String bufferBound="";//缓存容量的上界
	/**
	 * Passed unchanged to the transformer constructors; isCE, not this value, decides whether CE
	 * appears in the result strings.
	 */
	private int CE=-1;//执行时间的精度参数，默认为-1
	private boolean isShowSchedule=false;//默认不展示调度结果
	private boolean isCost=false;//默认为false
	private boolean showSN=false;//默认false
	private boolean trace=true;//默认打印trace文件
	private boolean isGenerateTa=false;//默认不输出TA描述文件
	private boolean isBufferBound=false;
	private boolean isOne=false;//默认是应用图的异构多核调度
	private boolean isCE=false;
	/**
	 * Both name lists stay null until getUppaalResult has run; the schedule parsing and
	 * outputSchedulerLine look names up by the integer indices found in the UPPAAL trace.
	 */
	private List<String> actorListName=null;
	private List<String> processorListName=null;
	
	/**
	 * Filled in getUppaalResult from the transformer's getCTimePArray and copied onto the result
	 * object by process.
	 */
	private int[][] cTimeP;//求调度时间的二维执行时间数组
	
	
	public void setCTimeP(int[][] cTimeP)
	{
		this.cTimeP=cTimeP;
	}
	
	public int[][] getCTimeP()
	{
		return this.cTimeP;
	}
	
	public void setTrace(boolean trace)
	{
		this.trace=trace;
	}
	//设置是否输出TA描述文件
	public void setTaFile(String taDir)
	{
		// Setting a TA path also keeps the file, because process deletes the TA file only when
		// isGenerateTa is false.
		this.taDir=taDir;
		//若设置TA文件路径名，则isGenerateTa设置为true
		this.isGenerateTa=true;
	}
	
	public void setresultFile(String resultDir)
	{
		this.resultDir=resultDir;
	}
	
	public void setIterNum(int iterNum)
	{
		this.iterNum=iterNum;
	}
	//是否包含自环，默认为无自环
	public void setSelfLoop(boolean sl)
	{
		this.sl=sl;
	}
	//设置缓存容量的上界
	public void setBufferBound(String bufferBound)
	{
		// Both the bound string and isBufferBound are set together; only the string is handed to
		// the transformers.
		this.bufferBound=bufferBound;
		this.isBufferBound=true;
	}
	//设置执行时间的精度参数
	public void setCE(int CE)
	{
		this.CE=CE;
		this.isCE=true;
	}
	//是否输出调度信息，默认为否
	public void setIsShowSch(boolean isShowSchedule)
	{
		this.isShowSchedule=isShowSchedule;
	}
	
	public void setIsCost(boolean isCost)
	{
		this.isCost=isCost;
	}
	
	public void setShowSN(boolean showSN)
	{
		this.showSN=showSN;
	}
	
	public void setIsOne(boolean isOne)
	{
		this.isOne=isOne;
	}
	
	public void setAppDir(String appFileDir)
	{
		this.appDir=appFileDir;
	}
	
	public void setArchDir(String archFileDir)
	{
		this.archDir=archFileDir;
	}
	
	public verifydfScript()
	{
		
	}
	
	public List<String> getActorListName()
	{
		return this.actorListName;
	}
	
	public List<String> getProcessorListName()
	{
		return this.processorListName;
	}
	
	public verifydfScript(String appFileDir,String archFileDir)
	{
	    this.appDir = appFileDir;//应用图XML文件全路径名
	    this.archDir = archFileDir;//构架图XML文件全路径名
	}
	
	/**
	 * Returns a result with a failure text when either input path is missing, and otherwise the
	 * object built by getUppaalResult. It prints exactly one line of text (Mystr) to the real
	 * console. Mystr is the failure text, "Properties Not Satisfied," with the CPU time, or the
	 * summary or number style line with the schedule appended when isShowSchedule is set.
	 */
	public OptSchAnalysisResultUppaal process()
	{
		//REGISTER THE OUTPUT STREAM
		PrintStream realSystemOut=System.out;//将System的标准输出流赋给realSystemOut
		// Everything the transformers and this class print to System.out is discarded until the
		// real stream is restored; System.err is left untouched.
		System.setOut(new PrintStream(new NullOutputStream()));
		if(this.appDir==null)
	    {
	    	// Each early exit restores the console first, otherwise the caller would keep writing
	    	// into the discarding stream.
	    	System.setOut(realSystemOut);
	    	System.out.println("Please use -app,give app File Directory");
	    	OptSchAnalysisResultUppaal schRult=new OptSchAnalysisResultUppaal();
	    	schRult.setFailure("No App File!");
	    	schRult.setCpuTimeUsed(0);
	    	return schRult;
	    }
	    if(this.archDir==null)
	    {
	    	System.setOut(realSystemOut);
	    	System.out.println("Please use -arch,give arch File Directory");
	    	OptSchAnalysisResultUppaal schRult=new OptSchAnalysisResultUppaal();
	    	schRult.setFailure("No Arch Graph File");
	    	schRult.setCpuTimeUsed(0);
	    	return schRult;
	    }
	    Random random = new Random();  
	    // Two values in 0..99998 are concatenated as text, so suffixes 12 and 345 give the stem
	    // "12345", shared by the TA and the .q file under projectDir/tempfiles/.
	    int randomSuffix1 = random.nextInt(99999);  
	    int randomSuffix2 = random.nextInt(99999);  
	    // A TA path given through setTaFile is kept; only an unset path gets the temporary name.
	    if(this.taDir == null) {
	    	this.taDir = this.getProjectDir() + "tempfiles/" + randomSuffix1 + randomSuffix2 +  "TA.xml";
	    }
	    this.TAQFileDir = this.getProjectDir() + "tempfiles/" + randomSuffix1 + randomSuffix2 +   ".q";
	    OptSchAnalysisResultUppaal uppaalAnalysisResult;
	    try {
	    	uppaalAnalysisResult=getUppaalResult();//调用UPPAAL验证，获取结果
	    } catch (RuntimeException e) {
	    	// Restores the console before rethrowing so a RuntimeException from the transformation
	    	// or parsing does not leave output silenced.
	    	System.setOut(realSystemOut);
	    	throw e;
	    }
	    uppaalAnalysisResult.setActorListName(actorListName);
	    uppaalAnalysisResult.setProcessorListName(processorListName);
	    uppaalAnalysisResult.setCTimeP(cTimeP);
	    String Mystr="";
	    // Failure is checked before not-satisfied, so a result flagged as both reports only the
	    // failure text.
	    if(uppaalAnalysisResult.getIsFailure())
	    {
	    	Mystr=uppaalAnalysisResult.getFailureString();//验证过程发生了错误
	    	
	    }else if(uppaalAnalysisResult.getIsNotSatisfied()){
	    	Mystr="Properties Not Satisfied,"+uppaalAnalysisResult.getCpuTimeUsed();
	    	
	    }else{
	    	//输出结果
	    	if(!this.showSN)
	    	{
	    		Mystr=this.outputAnalysisResultInSummaryStyle(uppaalAnalysisResult);
	    	}else{//按逗号分割的数字形式输出
	    		Mystr=this.outputAnalysisResultInNumberStyle(uppaalAnalysisResult);
	    	}
	    	//是否显示流图的调度结果
			if(this.isShowSchedule)
			{
				Mystr+="\n"+this.outputSchedulerLine(uppaalAnalysisResult);
			}
			
	    	
	    }
		
		//输出结果
		System.setOut(realSystemOut);//将输出流定向到控制台，只输出结果
		System.out.println(Mystr);//输出验证结果
		//是否写入指定文件
		if(this.resultDir!=null)
		{
			try {
		        // Writes the same text that was printed, encoded with the platform default
		        // charset; an IO error is only printed and the method still returns the result.
		        FileOutputStream fos = new FileOutputStream(this.resultDir);
		        try {
		            fos.write(Mystr.getBytes());
		        } catch (IOException e) {
		            e.printStackTrace();
		        }
		    } catch (FileNotFoundException e) {
		        e.printStackTrace();
		    }
		}
		//删除临时文件
		if(!this.isGenerateTa)
    	{
    		// Cleanup runs after output and after the file write; the early returns above skip it,
    		// and File.delete ignores a missing file.
    		deleteFile(this.taDir);//若不存在输出TA文件，删除临时TA文件
    	}
    	deleteFile(this.TAQFileDir);//删除临时Q文件
		return uppaalAnalysisResult;
	}
	
	/**
	 * Discards every byte; all three write overloads are overridden, so bulk writes through
	 * PrintStream do nothing either.
	 */
	private class NullOutputStream extends OutputStream   
	{   
	     
	     public void write(int b)    
	     {}   
	     public void write(byte b[])    
	     {}   
	     public void write(byte b[], int off, int len)     
	     {}   
	     public NullOutputStream()    
	     {}   
	}   
	
	
	//获取工程根目录的路径
	 public String getProjectDir() 
	 {
        //verifydf类所在的源（目录）和位置
        final java.security.CodeSource source = verifydf.class.getProtectionDomain().getCodeSource();//返回CodeSource，它封装了代码的位置(URL)和该代码实例的签名证书(如果签名了的话)。
        // Takes the code-source location of the verifydf class as a URI path, which decodes
        // escapes such as %20.
        String projectDir = java.net.URI.create(source.getLocation().toString()).getPath();//Location:当前类被载入时的路径
        // Cuts after the last "/", so a jar path "/a/b/app.jar" becomes "/a/b/" and a class
        // directory "/a/classes/" stays as it is.
        projectDir = projectDir.substring(0, projectDir.lastIndexOf("/") + 1);//起始位置为0，结束位置为最后出现“/”的索引+1
        //非Linux系统下去掉路径开头的“/”
        String os = System.getProperties().getProperty("os.name");//系统，Win或Linux
        // Any os.name without "Linux" is treated as Windows, where a path like "/C:/a/" becomes
        // "C:/a/".
        if(os.indexOf("Linux") == -1)//不是Linux系统及UNIX系统，则为Win系统
        {
            projectDir = projectDir.substring(1, projectDir.length());//去除路径“/”字符
        }
        
        
        return projectDir;
   }
	//根据UPPAAL的计算结果获取验证结果
	public OptSchAnalysisResultUppaal getUppaalResult()
	{
		String appTempFileDir=this.appDir;//应用图xml
		String archTempFileDir=this.archDir;//构架图xml
		String TAFileDir=this.taDir;//文件保存路径，用于输出描述的TA
		//连续时间的处理器代价和能量消耗的二维整型数组
		int[][] exetime=null;
		int[][] energyP=null;
		// Both branches do the same steps on different transformer classes: read the cost and
		// energy arrays and name lists, write the TA model with Transform, then write the query
		// file that verifyta reads next.
		if(!this.isOne)
		{
			//isOne为false表示异构多核，默认为false
			//创建SDF2TA1AnP实例
			SDF2TA1AnP sdf2taTest2=new SDF2TA1AnP(appTempFileDir,archTempFileDir,TAFileDir,this.iterNum,this.sl,this.isCost,this.bufferBound,this.CE);
			exetime=sdf2taTest2.getCTimePArray();
			energyP=sdf2taTest2.getEnergyP();
			actorListName=sdf2taTest2.getActorListName();
			processorListName=sdf2taTest2.getProcessorListName();
			this.cTimeP=sdf2taTest2.getCTimePArray();
			sdf2taTest2.Transform();//对SDF图进行UPPAAL描述
			
			sdf2taTest2.outputQFile(TAQFileDir);//对应描述文件保存路径后缀为.q输出Q文件
		}else{
			//isOne=true,表示同构多核
			//创建SDF2TA0AnP对象
			SDF2TA0AnP sdf2taTest2=new SDF2TA0AnP(appTempFileDir,archTempFileDir,TAFileDir,this.iterNum,this.sl,this.isCost,this.bufferBound,this.CE);
			exetime=sdf2taTest2.getCTimePArray();
			energyP=sdf2taTest2.getEnergyP();
			actorListName=sdf2taTest2.getActorListName();
			processorListName=sdf2taTest2.getProcessorListName();
			this.cTimeP=sdf2taTest2.getCTimePArray();
			sdf2taTest2.Transform();//对SDF图进行UPPAAL描述
			sdf2taTest2.outputQFile(TAQFileDir);
		}
		
		String uppaalResult="";//存储uppaal执行返回的结果
		String result="iterNum: "+iterNum+" ,";
		if(this.isCE)
		{
			result+="CE: "+this.CE+" ,";
		}
		String systemUseResult="";
		String stateStoredString="";//状态总数
		String stateExploredString="";//已探明状态数
		String virtualMemoryString="";//占用虚拟内存
		String residentMemoryString="";//占用物理内存
		String cpuTimeString="";//UPPAAL用时
		String energyConsumptionString="";
		//GET DEADLINE
		String deadLineString="";
		long diff=0;
		Runtime run=Runtime.getRuntime();
		String projectDir=getProjectDir();
		
		//verify the file with uppaal
		Process p=null;
		boolean isLinux=true;
		String os=System.getProperties().getProperty("os.name");//获取系统名称
		if(os.indexOf("Linux")==-1)//不是Linux系统及Unix系统，则时Win系统
			isLinux=false;
		String scriptDir="";
		try
		{
			Date d1=null,d2=null;
			// Without cost mode the plain verifyta is used; in cost mode the uppaalCora binary is
			// used and wall-clock timing starts just before it is launched.
			if(!this.isCost)
			{
				//调用verifyta
				if(isLinux)
				{
					scriptDir="exebinary/uppaal/verifyta";
				}else{
					scriptDir="exebinary/uppaal/winverifyta";
				}
				// -t2 or -t3 picks the kind of trace; the trace arrives on the process error
				// stream.
				p=run.exec(new String[]{projectDir+scriptDir, "-t2", "-n4", "-u", "-S2", TAFileDir, TAQFileDir});
			}else{
				//开始计时（毫秒）
				d1=new Date();
				if(isLinux)
				{
					scriptDir="exebinary/uppaalCora/verifyta";
				}else{
					scriptDir="exebinary/uppaalCora/winverifyta";
				}
				if(this.trace)
				{
					// In cost mode the trace flag picks -t3 over -t2; without cost mode -t2 is
					// always used.
					p=run.exec(new String[]{projectDir+scriptDir, "-t3", "-n4", "-u", "-S2", TAFileDir, TAQFileDir});
				}else{
					p=run.exec(new String[]{projectDir+scriptDir, "-t2", "-n4", "-u", "-S2", TAFileDir, TAQFileDir});
				}
				
			}
			// The trace on the error stream is read beside standard output, so that neither pipe
			// fills up and stops verifyta.
			final StringBuffer trace=new StringBuffer();
			// Collects stderr, which carries the trace, into a shared StringBuffer; StringBuffer
			// is synchronized, so appends from this thread are visible after join.
			final BufferedReader errorBr=new BufferedReader(new InputStreamReader(new BufferedInputStream(p.getErrorStream())));
			Thread errorReader=new Thread() {
				public void run() {
					String line;
					try {
						while((line=errorBr.readLine())!=null)
						{
							trace.append(line);//输出计算数据
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			};
			// Daemon status lets the JVM exit if an early return below leaves this thread blocked
			// on the pipe.
			errorReader.setDaemon(true);
			errorReader.start();
			BufferedInputStream in=new BufferedInputStream(p.getInputStream());
			BufferedReader Br=new BufferedReader(new InputStreamReader(in));
			String lineStr;
			boolean satisfyFlag=true;//初始值为true，表示满足
			boolean failureFlag=false;//初始为false,表示未失败
			// Scans verifyta's standard output for summary lines, keeping the whole line for later
			// number extraction; "Resident memory used", "Aborted.", a fault line and "Best
			// solution" each end the scan.
			while((lineStr=Br.readLine())!=null)
			{
				// The test is > 0, not >= 0, so a phrase is only recognised when it does not start
				// at column 0 of the line.
				if(lineStr.indexOf("States stored")>0)
				{
					stateStoredString=lineStr;
				}
				if(lineStr.indexOf("States explored")>0)
				{
					stateExploredString=lineStr;
				}
				if(lineStr.indexOf("Resident memory used")>0)
				{
					//如果已经输出了物理内存的利用情况
					//则说明已验证结束，跳出循环
					residentMemoryString=lineStr;//占用物理内存
					break;
				}
				if(lineStr.indexOf("Virtual memory used")>0)
				{
					virtualMemoryString=lineStr;
				}
				if(lineStr.indexOf("CPU user time used")>0)
				{
					//处理器用时
					cpuTimeString+=lineStr;
				}
				//记录检验结果
				if(lineStr.indexOf("NOT satisfied")>0)
				{
					result="Property is NOT satisfied.";
					//表示模型不满足性质要求，不存在最优执行调度
					satisfyFlag=false;
				}
				if(lineStr.indexOf("Aborted.")>0)
				{
					result="Uppaal Aborted.";
					failureFlag=true;
					break;
				}
				// Any line containing "fault" counts as a crash unless it also contains "default".
				if(lineStr.indexOf("fault")>0 && lineStr.indexOf("default")==-1)
				{
					//UPPAAL执行出错
					result="Uppaal Segmentation fault.";
					failureFlag=true;
					break;
				}
				if(lineStr.indexOf("Best solution")>0)
				{
					energyConsumptionString=lineStr;
					break;
				}
			}
			// d1 is set only in cost mode; otherwise getTime throws, the catch leaves diff at 0,
			// and diff is only read in cost mode.
			d2=new Date();
			try
			{
				diff=d2.getTime()-d1.getTime();//得到用时
			}catch(Exception e1)
			{
				//若发生异常，则用时直接为0
			}
			//若UPPAAL计算失败，则计算时间直接为0ms
			if(failureFlag)
			{
				// A crash or abort returns at once with zero CPU time, without waiting for the
				// trace thread or the process.
				OptSchAnalysisResultUppaal schRult=new OptSchAnalysisResultUppaal();
				schRult.setFailure(result);
				schRult.setCpuTimeUsed(0);
				return schRult;
			}
			// In cost mode the reported CPU time is the measured wall time, written in the same
			// ":… ms" shape the regex further down expects; e.g. diff 250 gives "-- CPU user time
			// used : 250 ms".
			if(this.isCost)
			{
				cpuTimeString="-- CPU user time used : "+diff+" ms";//用UPPAAL计算的时间
			}
			//如果不满足约束条件，直接输出
			if(!satisfyFlag)
			{
				//不满足要求，也无最优执行调度
				OptSchAnalysisResultUppaal schRult=new OptSchAnalysisResultUppaal();
				// The time comes from the last all-digit word of cpuTimeString, so a line without
				// a separate integer word yields 0.
				schRult.setIsNotSatisfied(true);//模型不满足性质要求
				schRult.setCpuTimeUsed(getIntNumberFromUppaalSummary(cpuTimeString));
				return schRult;
			}
			//读取UPPAAL错误输出流中的trace信息
			errorReader.join();
			uppaalResult+=trace;
			//判断处理进程是否已经终结
			if(p.waitFor()!=0)
			{
				if(p.exitValue()==1)
				{
					//不为0，返回0为正常终结，1为非正常退出
					System.err.println("Uppaal Trace File Reading Error!");
				}
			}	
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		//GET LAST GlbClk
		//获取uppaal计算返回的信息
		String strTmp=uppaalResult;
		// The last glbClk assignment in the trace is taken as the schedule length; if none
		// appears, or no space follows it, the run is reported as timed out.
		int deadLineIndex=uppaalResult.lastIndexOf("glbClk");//最后一个glbClk,代表最大值
		if(deadLineIndex==-1)
		{
			OptSchAnalysisResultUppaal schRult=new OptSchAnalysisResultUppaal();
			schRult.setFailure("Uppaal outTime!");
			schRult.setCpuTimeUsed(getIntNumberFromUppaalSummary(cpuTimeString));
			return schRult;
		}
		String temp=strTmp.substring(deadLineIndex,strTmp.length());
		int tempIndex=temp.indexOf(" ");//函数返回某个指定的字符串值在字符串中首次出现的位置。
		if(tempIndex==-1)
		{
			//No Solution
			OptSchAnalysisResultUppaal schRult=new OptSchAnalysisResultUppaal();
			schRult.setFailure("Uppaal outTime!");
			schRult.setCpuTimeUsed(getIntNumberFromUppaalSummary(cpuTimeString));
			return schRult;
		}
		// Skips "glbClk=" (7 characters); for a tail "glbClk=42 x" the first space is at 9, giving
		// "42".
		String deadLine=temp.substring(7,tempIndex);//7是glbClk=字符串的长度，后面就是期限的数值
		deadLineString="DeadLine: "+deadLine+" ";
		int totalExeTime=Integer.valueOf(deadLine);
		//read the scheduling result
		String scheduleResult="";
		//建立调度结果对象
		
		SchedulerResultUppaal scheduler=new SchedulerResultUppaal();
		if(!this.isOne)
		{
			//异构多核
			String[] splitString=strTmp.split("Transitions:  ");
			scheduleResult+="\nActor[i]"+"\t"+"Processor[j]"+"\t\t"+"glbClk"+"\n";
			// Segment 0 is the text before the first "Transitions:  " and is skipped; each later
			// segment describes one transition.
			for(int i=1;i<splitString.length;i++)
			{
				String splitStringTmp=splitString[i];
				// Transitions containing "tau," or starting with "j" are ignored; the rest must
				// contain chkEnable(n) to yield a row.
				int index=splitStringTmp.indexOf("tau,");
				if(index==-1)
				{
					if(!(splitStringTmp.substring(0,1).equals("j")))
					{
						int actorIndex=splitStringTmp.indexOf("chkEnable(");
						int actorendIndex=splitStringTmp.indexOf(")");
						int actorNum;
						String AcotrNum;
						if(actorIndex!=-1 && actorendIndex!=-1 && actorendIndex>=actorIndex)
						{
							// The 10 skipped characters are "chkEnable("; the first ")" in the
							// segment must come after it, so "chkEnable(3)" gives actor 3.
							AcotrNum=splitStringTmp.substring(actorIndex+10,actorendIndex);
							actorNum=Integer.parseInt(AcotrNum);
							AcotrNum=AcotrNum+"("+this.actorListName.get(actorNum)+")";
							
							// The processor index is the number between the first "(" and ")"
							// after the first "jProcessor" in the segment.
							String[] processorArrayTmp=splitStringTmp.split("jProcessor");
							int processorNum;
							String processorNum1;
							int processorIndex=processorArrayTmp[1].indexOf("(");
							int processorEndIndex=processorArrayTmp[1].indexOf(")");
							if(processorIndex !=-1 && processorEndIndex!=-1)
							{
								processorNum1=processorArrayTmp[1].substring(processorIndex+1,processorEndIndex);
								processorNum=Integer.parseInt(processorNum1);
								processorNum1=processorNum1+"("+this.processorListName.get(processorNum)+")";
								
								String[] glbClkArrayTmp=splitStringTmp.split("glbClk");//时钟
								String glbClkNum1;
								int glbClkIndex1=glbClkArrayTmp[1].indexOf("=");
								int glbClkEndIndex1=glbClkArrayTmp[1].indexOf(" ");
								if(glbClkIndex1!=-1 && glbClkEndIndex1!=-1)
								{
									
									// The start time is the text between the first "=" and the
									// first space after the first "glbClk"; "=12 x" gives 12.
									glbClkNum1=glbClkArrayTmp[1].substring(glbClkIndex1+1, glbClkEndIndex1);
									// Each stored line is [actor index, processor index, glbClk],
									// the order outputSchedulerLine reads back.
									int[] shcLineArray=new int[3];
									shcLineArray[0]=actorNum;
									shcLineArray[1]=processorNum;
									shcLineArray[2]=Integer.parseInt(glbClkNum1);
									SchedulerLine schLine=new SchedulerLine(shcLineArray);
									scheduler.addSchedulerLine(schLine);
									
							
									scheduleResult+=AcotrNum+"\t\t"+processorNum1+"\t\t"+glbClkNum1+"\n";
								}
							}
						}
					}
				}
			}
		}else{
			//同构多核
			String[] splitString=strTmp.split("Transitions:  ");
			scheduleResult+="\nActor[i]"+"\t"+"Processor[j]"+"\t\t"+"glbClk"+"\n";
			for(int i=1;i<splitString.length;i++)
			{
				String splitStringTmp=splitString[i];
				int index=splitStringTmp.indexOf("idle->");
				if(index!=-1)
				{
					// In this branch the first parenthesised number is the processor index and the
					// number after chkEnable is the actor, so the variable names are reversed
					// relative to what they hold.
					int actorIndex=splitStringTmp.indexOf("(");//此处括号内为处理器编号
					int actorendIndex=splitStringTmp.indexOf(")");
					int actorNum;
					String processorNum;
					if(actorIndex!=-1 && actorendIndex!=-1 && actorendIndex>=actorIndex)
					{
						processorNum=splitStringTmp.substring(actorIndex+1,actorendIndex);//去括号得到数字
						actorNum=Integer.parseInt(processorNum);
						//添加处理器名称
						processorNum=processorNum+"("+this.processorListName.get(actorNum)+")";
						
						String[] processorArrayTmp=splitStringTmp.split("chkEnable");
						int processorNum1;
						String AcotrNum1;
						int processorIndex=processorArrayTmp[1].indexOf("(");
						int processorEndIndex=processorArrayTmp[1].indexOf(")");
						if(processorIndex!=-1 && processorEndIndex!=-1)
						{
							AcotrNum1=processorArrayTmp[1].substring(processorIndex+1, processorEndIndex);
							processorNum1=Integer.parseInt(AcotrNum1);
							AcotrNum1=AcotrNum1+"("+this.actorListName.get(processorNum1)+")";
						
							String[] glbClkArrayTmp=splitStringTmp.split("glbClk");
							String glbClkNum1;
							int glbClkIndex1=glbClkArrayTmp[1].indexOf("=");
							int glbClkEndIndex1=glbClkArrayTmp[1].indexOf(" ");
							if(glbClkIndex1!=-1 && glbClkEndIndex1!=-1)
							{
								glbClkNum1=glbClkArrayTmp[1].substring(glbClkIndex1+1, glbClkEndIndex1);
								//添加调度信息
								int[] shcLineArray=new int[3];
								// Stored as [chkEnable index, processor index, glbClk], the same
								// order as the heterogeneous branch.
								shcLineArray[0]=processorNum1;
								shcLineArray[1]=actorNum;
								shcLineArray[2]=Integer.parseInt(glbClkNum1);
								SchedulerLine schLine=new SchedulerLine(shcLineArray);
								scheduler.addSchedulerLine(schLine);
								//调度结果信息
								scheduleResult+=AcotrNum1+"\t\t"+processorNum+"\t\t"+glbClkNum1+"\n";
							}
						}
					}
				}
			}
		}
		//调度信息输出完毕
		int energyConsumption=0;
		if(!this.isCost)
		{
			// scheduleResult starts with "\n", so after splitting, element 0 is empty and element
			// 1 is the header; a one-row schedule splits into 3 elements and yields arrays of
			// length 1.
			String[] SchedulingResultSplit=scheduleResult.split("\n");
			int schedulingLength=SchedulingResultSplit.length;
			int[] actorId=new int[schedulingLength-2];
			int[] processorId=new int[schedulingLength-2];
			int index=0;
			for(int i=2;i<schedulingLength;i++)
			{
				String[] splitRow=SchedulingResultSplit[i].split("\t\t");
				// Each row is "actor(name)\t\tprocessor(name)\t\tclock"; the indices are the text
				// before the first "(" in the first two columns.
				String actorIdStr=splitRow[0].substring(0, splitRow[0].indexOf("("));
				String processorIdStr=splitRow[1].substring(0, splitRow[1].indexOf("("));
				actorId[index]=Integer.valueOf(actorIdStr);
				processorId[index]=Integer.valueOf(processorIdStr);
				index++;
			}
			// Without cost mode the energy is computed here from the parsed assignment, the cost
			// and energy arrays and the deadline; in cost mode it comes from UPPAAL's "Best
			// solution" line instead.
			EnergyComputationFromSchedule compObject=new EnergyComputationFromSchedule(actorId,processorId,exetime,energyP,totalExeTime);
			energyConsumption=compObject.getTotalEnergyConsumption();
			energyConsumptionString="Energy Consumption: "+energyConsumption;
		}
		
		//输出结果
		int stateStoredInt,stateExploredInt,cpuTimeInt,deadLineInt,virtualMemoryInt,residentMemoryInt,energyConsumptionInt;
		stateStoredInt=getIntNumberFromUppaalSummary(stateStoredString);
		stateExploredInt=getIntNumberFromUppaalSummary(stateExploredString);
		//get the integer number
		String cpuTimeStr;
		// Takes the shortest text between the first ":" and the next "ms"; if nothing matches the
		// time stays "0".
		Pattern pa=Pattern.compile(":(.*?)ms");//提取cpuTimeStr
		Matcher m=pa.matcher(cpuTimeString);
		cpuTimeStr="0";
		if(m.find())
			cpuTimeStr=m.group(1).trim();
		//应为科学计数法(e)，parseInt无法解析，需要先把科学计数法转换为String，在使用parseInt转换为整型
		cpuTimeInt = Integer.parseInt(NUMBER.ScientificNotationToStr(cpuTimeStr));
		deadLineInt=getIntNumberFromUppaalSummary(deadLineString);
		virtualMemoryInt = 0;residentMemoryInt=0;
		// Takes the last all-digit word, so "Energy Consumption: 57" gives 57; an empty string
		// gives 0.
		energyConsumptionInt=getIntNumberFromUppaalSummary(energyConsumptionString);
		
		// Memory figures are parsed only outside cost mode and otherwise stay 0 in the result
		// object.
		if(this.isCost)
		{
			systemUseResult=stateStoredString+","+stateExploredString+","+cpuTimeString+","+deadLineString+","+energyConsumptionString;
		}else{
			virtualMemoryInt=getIntNumberFromUppaalSummary(virtualMemoryString);
			residentMemoryInt=getIntNumberFromUppaalSummary(residentMemoryString);
			systemUseResult=stateStoredString+","+stateExploredString+","+cpuTimeString+","+virtualMemoryString+","+residentMemoryString+","+deadLineString+","+energyConsumptionString;
		}
		result+=systemUseResult;
		//把结果中的数字部分抽取出来默认以逗号形式分割输出
		if(this.showSN)
		{
			String tempSN=result;
			result=getSNString(tempSN);
		}
		//如果显示调度
		
		if(this.isShowSchedule)
		{
			result+=scheduleResult;
		}
		// The result carries only the parsed integers and the schedule object, not the formatted
		// text built just above.
		OptSchAnalysisResultUppaal resultObject=new OptSchAnalysisResultUppaal(this.iterNum,this.CE,stateStoredInt,stateExploredInt,cpuTimeInt,virtualMemoryInt,residentMemoryInt,deadLineInt,energyConsumptionInt,scheduler);
		
		return resultObject;
	}
	
	/**
	 * The boolean from File.delete is ignored, so a missing or locked file goes unreported.
	 */
	public static void deleteFile(String fileDir)
	{
		//删除指定路径的文件
		File file=new File(fileDir);
		file.delete();
	}
	
	public static String getSNString(String systemString)
	{
		String result="";
		String tempSN=systemString;
		// Each value is the start of the text following a colon, cut at its first space, or at the
		// first comma if there is no space.
		String[] splitSN=tempSN.split(":");
		int SNlength = splitSN.length;
		if(SNlength>0)
		{
			// Example: "iterNum: 1 ,CE: 3 ," splits into "iterNum", " 1 ,CE" and " 3 ,", giving
			// "1,3,", then "1,3" after the final trim.
			for(int i=1;i<SNlength;i++)
			{
				String SNrow=splitSN[i].trim();
				
				int endIndex=SNrow.indexOf(" ");
				if(endIndex==-1)
				{
					//没有空格则取到逗号处，都没有则取到末尾
					endIndex=SNrow.indexOf(",");
					if(endIndex==-1)
					{
						endIndex=SNrow.length();
					}
				}
				result+=SNrow.substring(0, endIndex)+",";
			}
			
		}
		// With no colon in the input, result stays empty and substring(0,-1) throws
		// StringIndexOutOfBoundsException.
		result=result.substring(0,result.length()-1);//去掉最后一个逗号
		return result;
	}
	
	
	/**
	 * Returns the last space-separated word made only of digits, or 0 if there is none. "-- States
	 * stored : 1234 states" gives 1234. Words such as "1,234", "-5" or "0.5" do not match, and a
	 * digit run beyond int range makes parseInt throw NumberFormatException.
	 */
	public int getIntNumberFromUppaalSummary(String str)   
	{
		int result=0;
		String[] splitStr=str.split(" ");
		int length=splitStr.length;
		for(int i=0;i<length;i++)
		{
			String resultStr=splitStr[i].trim();
			if(resultStr.matches("\\d+"))
			{
				result=Integer.parseInt(resultStr);
			}
		}
		return result;
	}
	
	//一般格式输出
	public String outputAnalysisResultInSummaryStyle(OptSchAnalysisResultUppaal uppaalAnalysisResult)
	{
		// Labelled form with the same field order as the number style below: CE only when isCE is
		// set, and memory only outside cost mode.
		String result="";
		int iterNum=uppaalAnalysisResult.getIterNum();
		result+="iterNum: "+iterNum;
		if(this.isCE)
		{
			int ce=uppaalAnalysisResult.getCE();
			result+=",CE: "+ce;
		}
		int stateStored=uppaalAnalysisResult.getStateStored();
		result+=",State stored: "+stateStored;
		int stateExplored=uppaalAnalysisResult.getStateExplored();
		result+=",State explored: "+stateExplored;
		int cpuTimeUsed=uppaalAnalysisResult.getCpuTimeUsed();
		result+=",CPU user time used: "+cpuTimeUsed;
		if(!this.isCost)
		{
			int virtualMem=uppaalAnalysisResult.getVirtualMemUsed();
			result+=",Virtual memory used: "+virtualMem;
			int residentMem=uppaalAnalysisResult.getResidentMemUsed();
			result+=",Resident memory used: "+residentMem;
		}
		int deadLine=uppaalAnalysisResult.getDeadLine();
		result+=",DeadLine: "+deadLine;
		int energyCons=uppaalAnalysisResult.getEnergyConsumption();
		result+=",Energy Consumprion: "+energyCons;
		
		return result;
	}
	
	//以逗号分隔的数字形式输出
	public String outputAnalysisResultInNumberStyle(OptSchAnalysisResultUppaal uppaalAnalysisResult)
	{
		// The same values and order as the summary style, without labels, so the column count
		// depends on isCE and isCost.
		String result="";
		int iterNum=uppaalAnalysisResult.getIterNum();
		result+=iterNum;
		if(this.isCE)
		{
			int ce=uppaalAnalysisResult.getCE();
			result+=","+ce;
		}
		int stateStored=uppaalAnalysisResult.getStateStored();
		result+=","+stateStored;
		int stateExplored=uppaalAnalysisResult.getStateExplored();
		result+=","+stateExplored;
		int cpuTimeUsed=uppaalAnalysisResult.getCpuTimeUsed();
		result+=","+cpuTimeUsed;
		if(!this.isCost)
		{
			int virtualMem=uppaalAnalysisResult.getVirtualMemUsed();
			result+=","+virtualMem;
			int residentMem=uppaalAnalysisResult.getResidentMemUsed();
			result+=","+residentMem;
		}
		int deadLine=uppaalAnalysisResult.getDeadLine();
		result+=","+deadLine;
		int energyCons=uppaalAnalysisResult.getEnergyConsumption();
		result+=","+energyCons;
		return result;
	}
	
	//输出调度信息
	public String outputSchedulerLine(OptSchAnalysisResultUppaal uppaalAnalysisResult)
	{
		// Reads the schedule back from the result and resolves names through this instance's
		// lists, so it needs getUppaalResult to have run on this same object.
		String result="Actor[i]"+"\t"+"Processor[j]"+"\t\t"+"glbClk";
		SchedulerResultUppaal scheduler=uppaalAnalysisResult.getSchedulerResult();
		List<SchedulerLine> schLIneList=scheduler.getScheduler();
		int schdulerSize=schLIneList.size();
		
		for(int i=0;i<schdulerSize;i++)
		{
			SchedulerLine lineTemp=schLIneList.get(i);
			int[] lineArray=lineTemp.getLineSch();
			int actorNum=lineArray[0];
			int procesorNum=lineArray[1];
			int glbClk=lineArray[2];
			result+="\n"+actorNum+"("+this.actorListName.get(actorNum)+")"+"\t\t"+procesorNum+"("+this.processorListName.get(procesorNum)+")"+"\t\t"+glbClk;
		}
		return result;
	}
}
