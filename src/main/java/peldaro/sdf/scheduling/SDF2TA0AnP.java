/*
 * Builds the UPPAAL timed-automaton model of an SDF graph as a single template, jProcessor, plus
 * the global declaration text. It reads fields inherited from SDF2TA: rates, repetition vector,
 * initial tokens, per-processor computation times and the flags sl, isCost, isBufBounded and isCE.
 * Each flag switches matching text on in several places at once: local functions, location
 * invariants, edge guards and assignments, and the Part4 declarations. Because of this, any change
 * to one flag's branch has to be mirrored in the others. In the automaton, an idle processor picks
 * an enabled actor, runs it for exactly its computation time, and returns to idle.
 */
package peldaro.sdf.scheduling;

import peldaro.sdf.fileparser.sdf3.application.Sdf3;
import peldaro.sdf.fileparser.uppaal.init;
import peldaro.sdf.fileparser.uppaal.label;
import peldaro.sdf.fileparser.uppaal.location;
import peldaro.sdf.fileparser.uppaal.nail;
import peldaro.sdf.fileparser.uppaal.name;
import peldaro.sdf.fileparser.uppaal.nta;
import peldaro.sdf.fileparser.uppaal.source;
import peldaro.sdf.fileparser.uppaal.target;
import peldaro.sdf.fileparser.uppaal.template;
import peldaro.sdf.fileparser.uppaal.transition;

import java.util.ArrayList;
import java.util.List;

public class SDF2TA0AnP extends SDF2TA {

	public SDF2TA0AnP() {
		super(); 
	}

	public SDF2TA0AnP(String inputFileDir, String archFileDir,
			String outputFileDir, int iterNum, boolean sl, boolean isCost) {
		super(inputFileDir, archFileDir, outputFileDir, iterNum, sl, isCost);
	}

	public SDF2TA0AnP(String inputFileDir, String archFileDir,
			String outputFileDir, int iterNum, boolean sl, boolean isCost,
			int[] bufBound) {
		super(inputFileDir, archFileDir, outputFileDir, iterNum, sl, isCost,bufBound);
	}

	public SDF2TA0AnP(String inputFileDir, String archFileDir,
			String outputFileDir, int iterNum, boolean sl, boolean isCost,
			String bufBound) {
		super(inputFileDir, archFileDir, outputFileDir, iterNum, sl, isCost, bufBound);
	}

	public SDF2TA0AnP(String inputFileDir, String archFileDir,
			String outputFileDir, int iterNum, boolean sl, boolean isCost,
			String bufBound, int CE) {
		super(inputFileDir, archFileDir, outputFileDir, iterNum, sl, isCost, bufBound, CE);
	}

	public SDF2TA0AnP(String inputFileDir, String archFileDir,
			String outputFileDir, int iterNum, boolean sl, boolean isCost,
			int[] bufBound, int CE) {
		super(inputFileDir, archFileDir, outputFileDir, iterNum, sl, isCost, bufBound, CE);
	}


	
	//System
	@Override
	public void getSystem(Sdf3 sdf3Object,nta taObject){
		// The system line names only the template. Since the template's parameter Pid has the
		// bounded type id_processor, UPPAAL creates one process for each processor id.
		String text = "// Place template instantiations here.\n\n"
				+"// List one or more processes to be composed into a system.\n\n"
				+"system jProcessor;";
		taObject.setsystem(text);
	}
	
	@Override
	public void getTemplate(Sdf3 sdf3Object,nta taObject){
		List <template> listtemplate=new ArrayList<template> ();
		//generate template jProcessor
		template  jProcessor = getProcessorTemplate();
		listtemplate.add(jProcessor);
		
		taObject.setlisttemplate(listtemplate);
	}
	
	public template getProcessorTemplate() {
		template jProcessor=new template();
		jProcessor.setname("jProcessor");
		jProcessor.setparameter("const id_processor Pid");
		
		//Place local declarations here.
		String text="//Place local declarations here.\nclock x;\nint [0,maxExt] exTime;\nid_node actorID;\n\n";		
		// preProc and postProc, emitted here, are the functions called in the assignments of both
		// edges below.
		text+=getisLimitedPrePostFunction()+"\n\n";
		text+=getchkEnableFunction()+"\n\n";
		text+=getsFiringFunction()+"\n\n";
		text+=geteFiringFunction()+"\n\n";
		
		//buffer distribution is optional
		if(isBufBounded){
			text+="\n\n"+getchkBufFunction()+"\n\n";
			text+=getsBFunction()+"\n\n";
			text+=geteBFunction();
		}
	
		jProcessor.setdeclaration(text);
		
		//location ********************************
		//id0--x<=exTime
		List <location> locationList=new ArrayList<location>();
		name nameTmp=new name("-314","-118","iRunning");
		label labelTmp=null;
		// With isCost, the cost rate is running power energyP[Pid][1] in iRunning and idle power
		// energyP[Pid][0] in idle.
		if(isCost){
			// The invariant x<=exTime together with the guard x==exTime forces the processor to
			// leave iRunning exactly when the firing ends. For example, exTime 5 makes the edge
			// fire at x=5.
			labelTmp=new label("invariant","-314","-73","x<=exTime"+" && "+"cost'==energyP[Pid][1]");
		}else{
			labelTmp=new label("invariant","-314","-73","x<=exTime");
		}
		List <label> labelListTmp=new ArrayList<label>();
		labelListTmp.add(labelTmp);
		location locationTmp=new location("id0","-304","-88",nameTmp,labelListTmp,null);
		locationList.add(locationTmp);
		
		//id1--idle
		nameTmp=new name("-658","-118","idle");
		if(isCost){			
			labelTmp=new label("invariant","-658","-73","cost'==energyP[Pid][0]");	
		}else{
			labelTmp=new label("invariant","-658","-73",null);
		}
		labelListTmp=new ArrayList<label>();
		labelListTmp.add(labelTmp);
		locationTmp=new location("id1","-648","-88",nameTmp,labelListTmp,null);
		locationList.add(locationTmp);
		
		jProcessor.setlistlocation(locationList);
		// Every processor starts idle, with no actor bound.
		jProcessor.setinit(new init("id1"));
		
		//transition************************************
		List <transition> transitionList=new ArrayList <transition>();
		source sourceTmp=new source("id0");//source id0(running)
		target targetTmp=new target("id1");//target id1(idle)
		label labelTmp1=new label("guard","-432","-32","x==exTime");
		label labelTmp2=null;
		if(isBufBounded){
			// isCE adds the firing's duration to pOccupiedT[Pid]. In every variant, x:=0 comes
			// first, and eFiring precedes eB and postProc, so the firing's tokens are handled
			// before isFiring is cleared.
			if(isCE){
				labelTmp2=new label("assignment","-432","0","x:=0,\npOccupiedT[Pid]+=exTime,\neFiring(actorID),\neB(actorID),\npostProc(actorID)");
			}else{
				labelTmp2=new label("assignment","-432","0","x:=0,\neFiring(actorID),\neB(actorID),\npostProc(actorID)");
			}
		}else{
			if(isCE){
				labelTmp2=new label("assignment","-432","0","x:=0,\npOccupiedT[Pid]+=exTime,\neFiring(actorID),\npostProc(actorID)");
			}else{
				labelTmp2=new label("assignment","-432","0","x:=0,\neFiring(actorID),\npostProc(actorID)");
			}
		}

		//two labels: guard and assignment
		labelListTmp=new ArrayList<label>();
		labelListTmp.add(labelTmp1);labelListTmp.add(labelTmp2);
		nail nailTmp=new nail("-448","-24");
		List <nail> nailList=new ArrayList<nail>();
		nailList.add(nailTmp);
		transition transitionTmp=new transition(sourceTmp,targetTmp,labelListTmp,nailList);
		transitionList.add(transitionTmp);
		
		//---id1--->id0
		sourceTmp=new source("id1");
		targetTmp=new target("id0");
		// select binds i to any actor. The guard lets only actors with a nonnegative computation
		// time on Pid that pass chkEnable (and chkBuf when bounded) be started.
		labelTmp1=new label("select","-608","-232","i:id_node");
		if(isBufBounded){	
			labelTmp2=new label("guard","-616","-208","CTimeP[Pid][i]>=0&&chkEnable(i)"
					+ "&& chkBuf(i)");
			// preProc(i) runs first because it stores actorID and exTime, which the iRunning
			// invariant and the end edge then read. x:=0 is last so that the clock starts at the
			// firing's beginning.
			text="preProc(i),\nsFiring(i),\nsB(i),\nx:=0\n";			
		}else{
			labelTmp2=new label("guard","-616","-208","CTimeP[Pid][i]>=0&&chkEnable(i)");
			text="preProc(i),\nsFiring(i),\nx:=0\n";
		}
		label labelTmp3=new label("assignment","-608","-176",text);
		labelListTmp=new ArrayList<label>();
		labelListTmp.add(labelTmp1);labelListTmp.add(labelTmp2);labelListTmp.add(labelTmp3);
		nailTmp=new nail("-458","-157");
		nailList=new ArrayList<nail>();
		nailList.add(nailTmp);
		transitionTmp=new transition(sourceTmp,targetTmp,labelListTmp,nailList);
		transitionList.add(transitionTmp);
		
		jProcessor.setlisttransition(transitionList);
		return jProcessor;
	}
	
	public String getisLimitedPrePostFunction(){
		//--------------------isLimited()
		String result="";
		
		// With sl, isLimited is also true while isFiring[id] is set, which bars a second
		// concurrent firing of the same actor. preProc sets that flag and postProc clears it. In
		// both modes an actor is capped at q[id]*iterNum firings: q=3 and iterNum=2 allow 6.
		if(sl){
			result+="//--for sl=1\nbool isLimited(int id){\nreturn ( sfTimes[id]>=q[id]*iterNum || isFiring[id]==true);\n}"
				+"\nvoid preProc(int i){\nactorID=i;\nisFiring[i]=true;\nexTime=CTimeP[Pid][i];\n}\n"
				+"\nvoid postProc(int i){\nisFiring[i]=false;\n}"
				+"\n//--------------";
		}else{
			result+="//--for sl=0\nbool isLimited(int id){\nreturn ( sfTimes[id]>=q[id]*iterNum);\n}"
			   	+"\nvoid preProc(int i){\nactorID=i;\nexTime=CTimeP[Pid][i];\n}\n"
			   	+"\nvoid postProc(int i){\n}"
			   	+"\n//--------------";
		}
		
		return result;
		//--------------------end of isLimited()
	}

	//declaratin of Part 1 for requirement
	@Override
	public String getPart1Declaration(){
		String result="";
		//--------Part 1 for requirement description
		result+="//Part1--parameters for requirement description\n"
				+"const int iterNum="+iterNum+";//require to run iterNum iterations\n";

		// maxB becomes the upper bound of every buffer's range in Part3.
		result+="const int maxB=" + getmaxB()+";" +"//may need to increase maxB when iterNum increases\n";
		result+="//---End of Part1----\n\n";
		return result;
	}

	//declaratin of Part 2 
	@Override
	public String getPart2Declaration(){
		String result="";
		
		result+="//Part2--structure of the SDFG  and architecture\n"
			+ "const int prd[edgeNum]={";
		
		// Each array is printed comma-joined inside braces. An empty array prints "{}".
		int prdSize=prd.length;
		if(prdSize>0){
			result+=prd[0];
			for(int i=1;i<prdSize;i++){
				result+=","+prd[i];
			}
		}
		result+="}; //production rate\n";

		result+="const int cns[edgeNum]={";
		int cnsSize=cns.length;
		if(cnsSize>0 ){
			result+=cns[0];
			for(int i=1;i<cnsSize;i++){

				result+=","+cns[i];
			}
		}
		result+="}; //consumption rate\n";
		
		result+="const int q[nodeNum]={";
		int qSize=q.length;
		if(qSize>0){
			result+= q[0];
			for( int i=1;i<qSize;i++){

				result+=","+q[i];
			}
		}
		result+="}; //repetition vector\n";
		
		//compute the value of maxQ
		int maxQ=0;
		for(int i=0;i<q.length;i++){
			if(q[i]>maxQ){
				maxQ=q[i];
			}
		}
		result+="const int maxQ="+maxQ+";//the maximal element of q\n";
		
		result+="const int initialBuf[edgeNum]={";
		int bufSize=buf.length;
		if(bufSize>0){
			result+=buf[0];
			for(int i=1;i<bufSize;i++){
				result+=","+buf[i];
			}
		}
		result+="}; //number of initial tokens. it changes during execution\n\n";		
		
		result+="const int maxExt="+maxExt+";\n";

		result+="const int CTimeP[processorNum][nodeNum]={";
		// Prints processorTotalNum rows of nodeNum values each. Element [i][0] is printed without
		// a check, so each row needs at least one entry when processors exist.
		if(processorTotalNum>0 ){
			result+= "{"+cTimeP[0][0];
			for( int j=1;j<nodeNum;j++)
				result+=","+cTimeP[0][j];
			result+="}";
			for( int i=1;i<processorTotalNum;i++){
				result+=",{"+cTimeP[i][0];
				for( int j=1;j<nodeNum;j++)
					result+=","+cTimeP[i][j];
				result+="}";
			}
		}
		result+="};//computation time of node i on Processor j, unit:picoseconds\n\n";
		// These typedefs give the types of the template parameter Pid and of the select variable
		// i.
		result+="typedef int[0,nodeNum-1] id_node;//set of actors\n" 
				+"typedef int[0,edgeNum-1] id_edge;//set of edges\n" 
				+"typedef int[0,processorNum-1] id_processor;//set of processors\n\n";
		result+="//---End of Part2----";
		return result;
	}

	//declaratin of Part 3 for dynamic semantics variables
	@Override
	public String getPart3Declaration(){
		String result="";
		// The sfTimes upper bound maxQ*iterNum covers the isLimited cap for every actor. buf
		// starts from initialBuf and must stay within [0,maxB], or UPPAAL reports a range
		// violation.
		result+="//Part3--variables change during the execution of an SDFG.\n"
				+"int [0,maxQ*iterNum] sfTimes[nodeNum];//number of the total firings of actor nodeNum \n"
				+"int[0,maxB] buf[edgeNum]=initialBuf; //buffer distribution changes during execution\n\n";
		result+="//---End of Part3----\n\n";
		return result;
	}

	//declaratin of Part 4
	@Override
	public String getPart4Declaration(){
		String result="";
	
		//---------Part 4 for sl=1
		result+="//Part4---special variables for sl=1; this part is empty when sl=0----------------------there is difference  in jProcessor.Declarations\n";
		// isFiring is declared only when sl is set, which matches the sl-only uses in isLimited,
		// preProc and postProc. Both places must change together.
		if(sl){
			result+= "//-----for sl=1\nconst int numOfMaxConcur=1;//the initial value of curMapTP[][] should be set accordingto numOfMaxConcur\n"
				+"bool isFiring[nodeNum];//number of current firings of actor nodeNum\n"
				+"typedef int[0,numOfMaxConcur-1] id_autoCur; //set of current firings of an actor\n";
		}
		result+="//---End of Part4----";
		return result;
	}

}
