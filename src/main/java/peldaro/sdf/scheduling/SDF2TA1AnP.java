/*
 * Builds a UPPAAL timed-automata network that schedules a synchronous dataflow graph on
 * processors, by filling an nta object with two templates and a system line. The processor
 * template is parameterized by Pid, and the SDFG template has one location whose declarations are
 * assembled from helper functions inherited from SDF2TA. The two templates talk through channels:
 * SDFG sends run[id] to start a firing, and an idle processor receives it and records itself in
 * curMapTP. When its execution time has elapsed, the processor sends releaseP[Pid], which SDFG
 * receives to end that firing. The inherited flags isCost, isCE and isBufBounded choose which
 * cost, occupancy and buffer expressions are emitted.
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

public class SDF2TA1AnP extends SDF2TA{
	
	public SDF2TA1AnP(){
		
	}
	
	/**
	 * Each constructor passes its arguments unchanged to the SDF2TA constructor with the same
	 * parameter list. The variants differ only in whether bufBound is an int array or a String,
	 * and in whether CE is passed.
	 */
	public  SDF2TA1AnP(String inputFileDir, String archFileDir, String outputFileDir,
						   int iterNum, boolean sl, boolean isCost){
		super(inputFileDir, archFileDir, outputFileDir,
				  iterNum,sl,isCost);
		
	}
	
	public  SDF2TA1AnP(String inputFileDir, String archFileDir, String outputFileDir,
			   int iterNum, boolean sl, boolean isCost, int[] bufBound){
		super(inputFileDir, archFileDir, outputFileDir,
			  iterNum,sl,isCost,bufBound);
	}
	public  SDF2TA1AnP(String inputFileDir, String archFileDir, String outputFileDir,
			   int iterNum, boolean sl, boolean isCost, String bufBound){
		super(inputFileDir, archFileDir, outputFileDir,
			  iterNum,sl,isCost,bufBound);
	}
	
	public  SDF2TA1AnP(String inputFileDir, String archFileDir, String outputFileDir,
			   int iterNum, boolean sl, boolean isCost, String bufBound, int CE){
		super(inputFileDir, archFileDir, outputFileDir,
			  iterNum,sl,isCost,bufBound,CE);
	}
	
	public  SDF2TA1AnP(String inputFileDir, String archFileDir, String outputFileDir,
			   int iterNum, boolean sl, boolean isCost,int[] bufBound, int CE){
		super(inputFileDir, archFileDir, outputFileDir,
			  iterNum,sl,isCost,bufBound,CE);
	}
	
	/**
	 * sdf3Object is not read here. The names in the system line must equal the template names set
	 * in getProcessorTemplate and getSDFGTemplate, or UPPAAL cannot instantiate them.
	 */
	public void getSystem(Sdf3 sdf3Object, nta taObject ){
		
		String str="// Place template instantiations here.\n"+
					"\n"+
					"// List one or more processes to be composed into a system.\n"+
					"\n"+
					"system SDFG,jProcessor;";
		
		//system
		taObject.setsystem(str);
	}
	
	/**
	 * sdf3Object is not used; both templates are built only from inherited settings, processor
	 * first.
	 */
	public void getTemplate( Sdf3 sdf3Object, nta taObject ){
		List<template> listtemplate=new ArrayList<template>();
		template jProcessor=getProcessorTemplate();
		listtemplate.add(jProcessor);
		
		template SDFG=getSDFGTemplate();
		listtemplate.add(SDFG);
		
		taObject.setlisttemplate(listtemplate);
		}
	
	
	public template getProcessorTemplate(){
		template jProcessor=new template();
		
		jProcessor.setname("jProcessor");
		// Pid indexes the per-processor arrays CTimeP, energyP and pOccupiedT and the releaseP
		// channel used on this template's edges.
		jProcessor.setparameter("const id_processor Pid");
		
		String str="";
		// Clock x times the current firing, and exTime holds that firing's duration, limited to
		// the range 0 to maxExt.
		str="// Place local declarations here.\n"+
			"clock x;\n"+
			"int [0,maxExt] exTime;";
		jProcessor.setdeclaration(str);
		
		
		//setlistlocation
		List<location> locationList=new ArrayList<location>();
		
		name nameTmp=new name("-314","-118","iRunning");
		label labelTmp = null;
		// With isCost the cost rate is energyP[Pid][1] while running; the idle location below uses
		// energyP[Pid][0].
		if(this.isCost)
			labelTmp=new label("invariant", "-314", "-73", "x<=exTime && cost'==energyP[Pid][1]");
		else
			labelTmp=new label("invariant", "-314", "-73", "x<=exTime");
		List<label> labelListTmp =new ArrayList<label>();
		labelListTmp.add(labelTmp);
		// id1 is the running location and id2 the idle one; the init and transition objects refer
		// to these ids, so they must stay consistent.
		location locationTmp=new location("id1", "-304", "-88",nameTmp, labelListTmp, null);
		locationList.add(locationTmp);
		
		nameTmp=new name("-658","-118","idle");
		if(this.isCost)
			labelTmp=new label("invariant", "-658", "-73", "cost'==energyP[Pid][0]");
		else
			labelTmp=new label("invariant", "-658", "-73",null);
		labelListTmp =new ArrayList<label>();
		labelListTmp.add(labelTmp);
		locationTmp=new location("id2", "-648", "-88",nameTmp, labelListTmp, null);
		locationList.add(locationTmp);
		
		jProcessor.setlistlocation(locationList);
		
		//init
		init initTemp=new init("id2");
		// Each processor starts idle.
		jProcessor.setinit(initTemp);
		
		
		//transition
		List<transition> transitionList =new ArrayList<transition>();
		
		source sourceTmp=new source("id1");
		target targetTmp=new target("id2");
		// Because the invariant x<=exTime is paired with the guard x==exTime, a firing lasts
		// exactly exTime; for example, with CTimeP[Pid][i] equal to 5 the processor leaves at
		// x==5.
		label labelTmp1=new label("guard", "-432", "-32", "x==exTime");
		// This send pairs with SDFG's first self-loop, whose j selects this processor through
		// curMapTP.
		label labelTmp2=new label("synchronisation", "-432", "-16", "releaseP[Pid]!");
		label labelTmp3=null;
		if(isCE)//if the execution occupies the processor, the occupied time of the processor has to accumulate
			labelTmp3=new label("assignment", "-432", "0","x:=0,\npOccupiedT[Pid]+=exTime,\nproOccupied--");
		else 
			labelTmp3=new label("assignment", "-432", "0","x:=0,\nproOccupied--");
		labelListTmp =new ArrayList<label>();
		labelListTmp.add(labelTmp1);
		labelListTmp.add(labelTmp2);
		labelListTmp.add(labelTmp3);
		// A nail is a bend point of the drawn edge; its coordinates affect only the layout.
		nail nailTmp=new nail("-448", "-24");
		List<nail> nailList=new ArrayList<nail>();
		nailList.add(nailTmp);
		transition transitionTmp=new transition(sourceTmp,targetTmp,labelListTmp,nailList);
		transitionList.add(transitionTmp);
		
		
		sourceTmp=new source("id2");
		targetTmp=new target("id1");
		// i is chosen among all actors, and the guard below excludes actors whose time entry for
		// this processor is negative.
		labelTmp1=new label("select", "-608", "-248", "i:id_node");
		label labelTmp4=new label("guard", "-616", "-216", "CTimeP[Pid][i]>=0");
		labelTmp2=new label("synchronisation", "-608", "-192", "run[i]?");
		// Example: if actor i already has one firing in progress, numCurFirings[i] is 1, so Pid is
		// written to curMapTP[i][1] and the count becomes 2.
		str="x:=0,\n"
		      +"curMapTP[i][numCurFirings[i]]=Pid,\n"
		      +"numCurFirings[i]++,\n"
			  +"exTime=CTimeP[Pid][i],\n"
			  +"proOccupied++";
		labelTmp3=new label("assignment", "-608", "-176", str);
		labelListTmp =new ArrayList<label>();
		labelListTmp.add(labelTmp1);
		labelListTmp.add(labelTmp2);
		labelListTmp.add(labelTmp3);
		labelListTmp.add(labelTmp4);
		nailTmp=new nail("-458", "-157");
		nailList=new ArrayList<nail>();
		nailList.add(nailTmp);
		transitionTmp=new transition(sourceTmp,targetTmp,labelListTmp,nailList);
		transitionList.add(transitionTmp);	
		jProcessor.setlisttransition(transitionList);
		
		return jProcessor;
	}
	
	
	/**
	 * The helper functions are appended in this order, separated by blank lines. chkBuf, sB and eB
	 * are declared only when isBufBounded, matching the edges below that call them under the same
	 * flag.
	 */
	public template getSDFGTemplate(){
		template SDFG=new template();
		SDFG.setname("SDFG");
		
		//declaration
		String str="";
		str+=getisLimitedFunction()+"\n"+"\n";
		str+=getchkEnableFunction()+"\n"+"\n";
		str+=getsFiringFunction()+"\n"+"\n";
		str+=geteFiringFunction()+"\n"+"\n";
		str+=getpostProcFunction();
		if(isBufBounded)
		{
			str+="\n"+"\n"+getchkBufFunction()+"\n"+"\n";
			str+=getsBFunction()+"\n"+"\n";
			str+=geteBFunction();
		}
		
		SDFG.setdeclaration(str);
		
		    //setlistlocation
		List<location> locationList=new ArrayList<location>();
		
		name nameTmp=new name("-592","-168","SDFG");
		List<label> labelListTmp =null;
		// The single location has no labels and is also the initial one; all behaviour sits on the
		// two self-loops.
		location locationTmp=new location("id3", "-600", "-160",nameTmp, labelListTmp, null);
		locationList.add(locationTmp);
		
		SDFG.setlistlocation(locationList);
		
			//init
		init initTemp=new init("id3");
		SDFG.setinit(initTemp);
		
			//transition
		List<transition> transitionList =new ArrayList<transition>();
		
		//1st transition
		source sourceTmp=new source("id3");
		target targetTmp=new target("id3");
		// j ranges over id_autoCur and indexes curMapTP[id], so the receive is enabled only for
		// pairs whose recorded processor is releasing.
		label labelTmp1=new label("select", "-632", "-96", "id:id_node,\nj:id_autoCur");
		label labelTmp2=new label("synchronisation", "-640", "-72", "releaseP[curMapTP[id][j]]?");
		label labelTmp3=null;
		// Ending a firing runs eFiring, then postProc with the slot j, then eB when buffers are
		// bounded.
		if(isBufBounded)
			labelTmp3=new label("assignment", "-632", "-48", "eFiring(id),\npostProc(id,j),\neB(id)");
		else
			labelTmp3=new label("assignment", "-632", "-48", "eFiring(id),\npostProc(id,j)");
		labelListTmp =new ArrayList<label>();
		labelListTmp.add(labelTmp1);
		labelListTmp.add(labelTmp2);
		labelListTmp.add(labelTmp3);
		nail nailTmp1=new nail("-656", "-80");
		nail nailTmp2=new nail("-536", "-80");
		List<nail> nailList=new ArrayList<nail>();
		nailList.add(nailTmp1);
		nailList.add(nailTmp2);
		transition transitionTmp=new transition(sourceTmp,targetTmp,labelListTmp,nailList);
		transitionList.add(transitionTmp);
		
		//2nd transition
		sourceTmp=new source("id3");
		targetTmp=new target("id3");
		labelTmp1=new label("select", "-654", "-261", "id:id_node");
		label labelTmp4=null;
		if(isBufBounded){
			 // A firing of id starts only when chkEnable holds (and chkBuf when bounded) and some
			 // idle processor can take run[id]. If every processor is busy, or none has a
			 // nonnegative time for id, no firing starts.
			 labelTmp2=new label("guard", "-624", "-336", "chkEnable(id) && chkBuf(id)");
			 labelTmp3=new label("synchronisation", "-616", "-320", "run[id]!");
			 labelTmp4=new label("assignment", "-616", "-296", "sFiring(id),\nsB(id)");
		}
		else {
			labelTmp2=new label("guard", "-624", "-336", "chkEnable(id)");
			labelTmp3=new label("synchronisation", "-616", "-320", "run[id]!");
			// sFiring runs as the start firing handshake completes, and the processor side of the
			// same handshake bumps numCurFirings.
			labelTmp4=new label("assignment", "-616", "-296", "sFiring(id)");
		}
	
		labelListTmp =new ArrayList<label>();
		labelListTmp.add(labelTmp1);
		labelListTmp.add(labelTmp2);
		labelListTmp.add(labelTmp3);
		labelListTmp.add(labelTmp4);
		nailTmp1=new nail("-672", "-272");
		nailTmp2=new nail("-504", "-272");
		nailList=new ArrayList<nail>();
		nailList.add(nailTmp1);
		nailList.add(nailTmp2);
		transitionTmp=new transition(sourceTmp,targetTmp,labelListTmp,nailList);
		transitionList.add(transitionTmp);
		
		SDFG.setlisttransition(transitionList);
		
		// The template is returned unattached; getTemplate adds it to the network.
		return SDFG;
	}
}
