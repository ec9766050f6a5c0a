/*
 * Builds the declaration text of a UPPAAL timed-automata network from an SDF3 application graph
 * and an architecture description, and writes a matching verification query file. A constructor
 * calls initial, which parses both inputs once and caches the graph vectors (prd, cns, q, buf),
 * the edge list, per-processor data, the execution-time matrix cTimeP and its maximum maxExt. The
 * generator methods below read these cached fields. Transform passes sdf3Object through
 * sdf2TAObjectTransformation, where getDeclaration joins the global clock, parts 0 to 4 and the
 * optional energy, cost-constraint and buffer-bound sections, and the resulting nta object writes
 * itself to the output path. Other methods build the text of model functions such as isLimited,
 * chkEnable and sFiring, and outputQFile writes a query whose form depends on whether a cost
 * constraint was set.
 */
package peldaro.sdf.scheduling;

import peldaro.sdf.base.SDFTop;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.fileparser.sdf3.application.Actor;
import peldaro.sdf.fileparser.sdf3.application.Processor;
import peldaro.sdf.fileparser.sdf3.application.Sdf3;
import peldaro.sdf.fileparser.sdf3.architecture.processor;
import peldaro.sdf.fileparser.sdf3.architecture.sdf3;
import peldaro.sdf.fileparser.uppaal.nta;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * transform an SDF3 application file and an architecture file to a .xml file in UPPAAL format, and write the .q
 * file of the query run in UPPAAL
 */

public class SDF2TA {
	// number of iterations
	protected int iterNum;
	// single firing in PE?
	protected boolean sl;
	// cost energy model?
	protected boolean isCost;
	// bounded buffer or not
	protected boolean isBufBounded;
	// bounded buffer
	protected int[] bufBound;
	// cost constrained or not
	protected boolean isCE;
	// cost constrained value
	protected int CE;
	// path of sdf3 file.xml
	protected String inputFileDir;
	// path of arch file.xml
	protected String archFileDir;
	// path of output .xml file
	protected String outputFileDir;
	// sdf3 object
	protected Sdf3 sdf3Object;
	// sdfTop object
	protected SDFTop sdfTop;
	// actor list
	protected List<Actor> actorList;
	// edge list
	protected List<SDFedge> edgeList;
	// architecture object
	protected sdf3 archObject;
	// tottal number of actor nodes
	protected int nodeNum;
	// tottal number of edges
	protected int edgeNum;
	// production vector
	protected int[] prd;
	// consumption vector
	protected int[] cns;
	// repetitive vector
	protected int[] q;
	// initial buffer
	protected int[] buf;
	// computation time for on chip processor
	protected int[][] cTimeP;
	// max number of cTimeP
	protected int maxExt = -1;
	// processor type array
	protected ArrayList<String> processorTypeArray;
	// processor object list
	protected List<processor> processorObjectList;
	// number of each processor
	protected int[] processorNumArray;
	// idle energy
	protected ArrayList<String> idleEnergyInArchGraph;
	// in use energy
	protected ArrayList<String> inuseEnergyInArchGraph;
	// total number of processors
	protected int processorTotalNum;
	// number of processor type
	protected int processorTypeNum;

	/**
	 * Leaves every field unset, so initial must be called before any other method; otherwise they
	 * dereference null lists and arrays.
	 */
	public SDF2TA() {
	};

	/**
	 * Order matters: the application graph is parsed first, then the architecture, then
	 * processorTotalNum is summed. Only after that can getCTimePArray run, because it sizes its
	 * rows by processorTotalNum and reads actorList and processorObjectList.
	 */
	public void initial(String inputFileDir, String archFileDir, String outputFileDir, int iterNum, boolean sl,
			boolean isCost) {
		// initial the above fields
		// input file directory
		this.inputFileDir = inputFileDir;
		// architecture file directory
		this.archFileDir = archFileDir;
		// out put file directory
		this.outputFileDir = outputFileDir;
		// number of iterations
		this.iterNum = iterNum;
		// single firing in PE?
		this.sl = sl;
		// is energy cost?
		this.isCost = isCost;
		// not bounded buffer
		this.isBufBounded = false;
		// not cost constrained
		this.isCE = false;
		// initial sdf3 object for sdf file
		sdf3Object = new Sdf3(inputFileDir);
		// number of actor nodes
		nodeNum = sdf3Object.getNodeNum();
		// number of edges
		edgeNum = sdf3Object.getEdgeNum();
		// production vector
		prd = sdf3Object.getProdVector();
		// consumption vector
		cns = sdf3Object.getConsVector();
		// repetitive vector
		q = sdf3Object.getRepetitionVector();
		// initial buffer
		buf = sdf3Object.getDelayVector();
		// sdftop object
		sdfTop = sdf3Object.makeSDFTopGraph();
		// actor list
		actorList = sdf3Object.getActorList();
		// Edges come from the SDFTop graph, so getmaxB pairs each edge's position in this list
		// with the same position in the delay vector buf.
		edgeList = sdfTop.getEdgeAL();
		// architecture objects
		archObject = new sdf3(archFileDir);
		// List of processor object in architecture file
		processorObjectList = archObject.getProcessorObjectList();
		// architecture object i.e., resource type list
		processorTypeArray = archObject.getProcessorTypeArray();
		// processor number
		processorNumArray = archObject.getProcessorNumArray();
		// idle energy in ach graph ArrayList
		idleEnergyInArchGraph = archObject.getIdleEnergyInArchGraph();
		// in use energy in ach graph ArrayList
		inuseEnergyInArchGraph = archObject.getInuseEnergyInArchGraph();
		// number of processor type
		processorTypeNum = processorTypeArray.size();
		// total number of processors
		processorTotalNum = 0;
		// processorNumArray is indexed in step with processorTypeArray. For example, types {A, B}
		// with counts {2, 1} give 3 processors in total.
		for (int i = 0; i < processorTypeNum; i++) {
			processorTotalNum += processorNumArray[i];
		}
		// calculate computation time for on chip processor
		cTimeP = getCTimePArray();
		// get maximal cTimePArray
		maxExt = getMaxNumber(cTimeP);
	}

	// constructor without bounded buffer and ECE
	public SDF2TA(String inputFileDir, String archFileDir, String outputFileDir, int iterNum, boolean sl,
			boolean isCost) {
		// Both bufBound and CE stay unset, so getDeclaration emits neither the bound section nor
		// the cost-constraint section.
		initial(inputFileDir, archFileDir, outputFileDir, iterNum, sl, isCost);
	}

	// constructor with bounded buffer and without ECE
	public SDF2TA(String inputFileDir, String archFileDir, String outputFileDir, int iterNum, boolean sl,
			boolean isCost, int[] bufBound) {
		// The array is stored as given; its length should match edgeNum, because
		// getBoundPartDeclaration writes it out as bufBound[edgeNum].
		initial(inputFileDir, archFileDir, outputFileDir, iterNum, sl, isCost);
		// bounded buffer true
		this.isBufBounded = true;
		// set bounded buffer
		this.bufBound = bufBound;
	}

	// constructor with bounded buffer and without ECE
	public SDF2TA(String inputFileDir, String archFileDir, String outputFileDir, int iterNum, boolean sl,
			boolean isCost, String bufBound) {
		// The string is parsed without a null or empty check. An empty string splits into one
		// empty token, which Integer.parseInt rejects with a NumberFormatException.
		initial(inputFileDir, archFileDir, outputFileDir, iterNum, sl, isCost);
		// bounded buffer true
		this.isBufBounded = true;
		// set bounded buffer
		this.bufBound = getBufBound2Int(bufBound);
	}

	// constructor with bounded buffer and ECE
	public SDF2TA(String inputFileDir, String archFileDir, String outputFileDir, int iterNum, boolean sl,
			boolean isCost, String bufBound, int CE) {
		// A null or empty bufBound string keeps the buffer unbounded, and a CE of zero or less
		// keeps cost-constraint mode off.
		initial(inputFileDir, archFileDir, outputFileDir, iterNum, sl, isCost);
		// if bounded buffer constructor
		if (bufBound != null && !bufBound.equals("")) {
			// yes
			this.isBufBounded = true;
			// set bounded buffer
			this.bufBound = getBufBound2Int(bufBound);
		}
		// if ECE constructor
		if (CE > 0) {
			// Cost-constraint mode forces isCost off, so getDeclaration emits the energyPDif and
			// sumIdleEC section instead of the energyP table, and outputQFile appends the time
			// bound.
			isCE = true;
			this.CE = CE;
			this.isCost = false;
		}
	}

	// constructor with bounded buffer and ECE
	public SDF2TA(String inputFileDir, String archFileDir, String outputFileDir, int iterNum, boolean sl,
			boolean isCost, int[] bufBound, int CE) {
		// Same as the string variant, except that a null array, not an empty string, is what
		// leaves the buffer unbounded.
		initial(inputFileDir, archFileDir, outputFileDir, iterNum, sl, isCost);
		// if bounded buffer constructor
		if (bufBound != null) {
			// yes
			this.isBufBounded = true;
			// set bounded buffer
			this.bufBound = bufBound;
		}
		// if ECE constructor
		if (CE > 0) {
			// As in the string variant, a positive CE overrides the isCost argument given to
			// initial.
			isCE = true;
			this.CE = CE;
			this.isCost = false;
		}
	}

	// use sdf2TAFileTransformation method to transform sdf to ta
	public void Transform() {
		// Reuses the paths stored by initial; only the output path is used afterwards, because
		// sdf3Object is already parsed.
		sdf2TAFileTransformation(inputFileDir, archFileDir, outputFileDir);
	}

	// transform a sdf (and related resource binding and platform architecture descriptions) to ta
	// first transforming it to ta object.
	public void sdf2TAFileTransformation(String sdfFileDirectory, String archFileDir, String taFileDirectory) {
		// transform sdf3object to ta object
		nta taObject = sdf2TAObjectTransformation(sdf3Object);
		// output ta file
		taObject.writeJava2XML(taFileDirectory);
	}

	// transform a sdf3 object to ta object
	public nta sdf2TAObjectTransformation(Sdf3 sdf3Object) {
		// initial ta object
		nta taObject = new nta();
		// declaration for taobject
		getDeclaration(sdf3Object, taObject);
		// system declaration
		getSystem(sdf3Object, taObject);
		// template for ta objects
		getTemplate(sdf3Object, taObject);
		// return ta object
		return taObject;
	}

	// to calculate max number of buffer on edge.
	// the buffer of each edge should not exceed the calculated value
	public int getmaxB() {
		// Computes an upper bound on the tokens any edge can hold: all tokens the source actor
		// produces over iterNum iterations, plus the initial tokens.
		int[] q = sdf3Object.getRepetitionVector();
		int[] buf = sdf3Object.getDelayVector();
		int size = edgeList.size();
		int result = 0;
		for (int i = 0; i < size; i++) {
			SDFedge edgeTmp = edgeList.get(i);
			int sourceActorIndex = sdfTop.getSourceVA(edgeTmp);
			int qSrc = q[sourceActorIndex];
			// For example, a production rate of 2, q[src] = 3, iterNum = 4 and 1 initial token
			// give 2*3*4+1 = 25. The result is the largest such value over all edges, or 0 when
			// there are no edges.
			int preProduced = edgeTmp.getProduced() * qSrc * iterNum + buf[i];
			if (preProduced > result)
				result = preProduced;
		}
		return result;
	}

	// get declaration of the ta file
	public void getDeclaration(Sdf3 sdf3Object, nta taObject) {
		// result we want
		String result = "";
		// global clock
		result += getGlobalClockDeclaration() + "\n\n";
		// part0
		result += getPart0Declaration() + "\n\n";
		// part1
		result += getPart1Declaration() + "\n\n";
		// part2
		result += getPart2Declaration() + "\n\n";
		// part3
		result += getPart3Declaration() + "\n\n";
		// part4
		result += getPart4Declaration() + "\n\n";
		// if is cost to get energy cost declaration
		if (isCost)
			result += getEnergyPartDeclaration() + "\n\n";
		// if is CE to get cost constrained details
		if (isCE) {
			result += getECPartDeclaration() + "\n\n";
		}
		// if the buffer is bounded
		if (isBufBounded)
			result += getBoundPartDeclaration();

		// set the declaration of the ta object
		taObject.setdeclaration(result);
	}

	// get the declaration of the global clock
	/*
	 * //--global clock clock glbClk;
	 */
	public String getGlobalClockDeclaration() {
		// Declares the single global clock glbClk; outputQFile's cost-constraint query compares
		// against it.
		String result = "";
		result += "//--global clock\n";
		result += "clock glbClk;";
		result += "\n//---------";
		return result;
	}

	// declaration part 0 details
	public String getPart0Declaration() {
		// Emits the sizes that later parts use in array bounds and typedef ranges, so this part
		// must come before parts 1 to 4.
		String result = "";
		result += "//Part0---------------------------------\nconst int nodeNum=" + nodeNum + ";  //number of nodes\n"
				+ "const int edgeNum=" + edgeNum + "; //number of edges\n";
		// processorNum counts individual processors, not processor types; for example, 2 of type A
		// and 1 of type B give 3.
		result += "const int processorNum=" + processorTotalNum + ";" + "//number of processors\n";
		result += "//---End of Part0----";
		return result;
	}

	// declaration part1 details
	public String getPart1Declaration() {
		String result = "";
		result += "//Part1--parameters for requirement description\n" + "const int iterNum=" + iterNum
				+ ";//require to run iterNum iterations\n";
		// With sl each actor may run at most one firing at a time. Otherwise it may run as many
		// concurrent firings as there are processors, and getPart4Declaration sizes curMapTP to
		// match.
		if (sl)
			result += "const int numOfMaxConcur=1;//the initial value of curMapTP[][] should be set accordingto numOfMaxConcur\n\n";
		else
			result += "const int numOfMaxConcur=processorNum;//the initial value of curMapTP[][] should be set accordingto numOfMaxConcur\n\n";
		// maxB becomes the upper limit of the buf and bufB ranges, so it must cover the largest
		// token count an edge can reach.
		result += "const int maxB=" + getmaxB() + ";//may need to increase maxB when iterNum increases\n";
		result += "//---End of Part1----";
		return result;
	}

	// declaration part2 details
	public String getPart2Declaration() {
		String result = "";
		// Each vector is written as a comma-separated initialiser; an empty vector gives "{}".
		result += "//Part2--structure of the SDFG  and architecture\n" + "const int prd[edgeNum]={";
		int prdSize = prd.length;
		if (prdSize > 0) {
			result += prd[0];
			for (int i = 1; i < prdSize; i++) {
				result += "," + prd[i];
			}
		}
		result += "}; //production rate\n";
		result += "const int cns[edgeNum]={";
		int cnsSize = cns.length;
		if (cnsSize > 0) {
			result += cns[0];
			for (int i = 1; i < cnsSize; i++) {
				result += "," + cns[i];
			}
		}
		result += "}; //consumption rate\n";
		result += "const int q[nodeNum]={";
		int qSize = q.length;
		if (qSize > 0) {
			result += q[0];
			for (int i = 1; i < qSize; i++) {
				result += "," + q[i];

			}
		}
		result += "}; //repetition vector\n";
		// maxQ bounds the range of sfTimes in part 3 as maxQ*iterNum; with q = {2,3,1} it is 3.
		int maxQ = 0;
		for (int i = 0; i < q.length; i++) {
			if (q[i] > maxQ)
				maxQ = q[i];
		}
		result += "const int maxQ=" + maxQ + ";//the maximal element of q\n";
		result += "const int initialBuf[edgeNum]={";
		int bufSize = buf.length;
		if (bufSize > 0) {
			result += buf[0];
			for (int i = 1; i < bufSize; i++) {
				result += "," + buf[i];
			}
		}
		result += "}; //number of initial tokens. it changes during execution\n\n";

		// maxExt is the largest entry of cTimeP, or -1 when cTimeP has no rows.
		result += "const int maxExt=" + maxExt + ";\n";
		// computation time for multiprocessor platform
		result += "const int CTimeP[processorNum][nodeNum]={";
		// Row i is processor i and column j is actor j. Entries of -1 mark an actor that cannot
		// run on that processor's type. Each row is assumed to hold nodeNum entries, which holds
		// when actorList.size() equals nodeNum.
		if (processorTotalNum > 0) {
			result += "{" + cTimeP[0][0];
			for (int j = 1; j < nodeNum; j++) {
				result += "," + cTimeP[0][j];
			}
			result += "}";
			for (int i = 1; i < processorTotalNum; i++) {
				result += ",{" + cTimeP[i][0];
				for (int j = 1; j < nodeNum; j++) {
					result += "," + cTimeP[i][j];
				}
				result += "}";
			}
		}
		result += "};//computation time of node i on Processor j, unit:picoseconds\n\n";

		// These bounded ranges let the automata templates use actor, edge and processor indices as
		// parameters or quantifier domains; the query file quantifies over id_edge and
		// id_processor.
		result += "typedef int[0,nodeNum-1] id_node;//set of actors\n"
				+ "typedef int[0,edgeNum-1] id_edge;//set of edges\n"
				+ "typedef int[0,processorNum-1] id_processor;//set of processors\n\n";

		// The firing-slot range depends on numOfMaxConcur: it is [0,0] when sl is set, and
		// [0,processorNum-1] otherwise.
		result += "typedef int[0,numOfMaxConcur-1] id_autoCur; //set of current firings of an actor\n";
		result += "//---End of Part2----";
		return result;
	}

	// declaration part3 details
	public String getPart3Declaration() {
		String result = "";

		// These are the mutable model state. buf starts as initialBuf and stays within [0,maxB],
		// and releaseP has processorNum+1 channels, one more than there are processors.
		result += "//Part3--variables change during the execution of an SDFG.\n"
				+ "int [0,maxQ*iterNum] sfTimes[nodeNum];//number of the total firings of actor nodeNum \n"
				+ "int[0,numOfMaxConcur] numCurFirings[nodeNum];//number of current firings of actor nodeNum\n"
				+ "int[0,maxB] buf[edgeNum]=initialBuf; //buffer distribution changes during execution\n\n"

				+ "int [0,processorNum] proOccupied=0;  //count the number of processors that are currently occupied by some actor\n\n"
				+ "chan run[nodeNum], releaseP[processorNum+1];//sychronize between actors and processors\n//chan priority releaseP < run;\n\n";
		result += "//---End of Part3----";
		return result;
	}

	// declaration part4 details
	public String getPart4Declaration() {
		String result = "";
		result += "////Part4---need to change according to the value of numOfMaxConcur\n"
				+ "//curMapTP[iActor][i]=j means the ith current firing of node iAcotr is  running on processor j\n";

		// Emits two curMapTP initialisers and comments out the one that does not fit
		// numOfMaxConcur. Every slot starts at processorNum, which marks "no processor"; postProc
		// writes this value back when a firing ends.
		if (sl) {
			result += "int[0,processorNum] curMapTP[nodeNum][numOfMaxConcur]={";
			if (nodeNum > 0) {
				result += "{processorNum}";
				for (int i = 1; i < nodeNum; i++) {
					result += ",{processorNum}";
				}
			}
			result += "}";
			result += ";//when numOfMaxConcur=1;\n\n";

			// Commented alternative with one processorNum per processor in each actor's row, e.g.
			// {processorNum,processorNum,processorNum} for 3 processors.
			result += "//int[0,processorNum] curMapTP[nodeNum][numOfMaxConcur]={";
			if (nodeNum > 0) {
				result += "{";
				if (processorTotalNum > 0) {
					result += "processorNum";
					for (int i = 1; i < processorTotalNum; i++) {
						result += ",processorNum";
					}
				}
				result += "}";
				for (int i = 1; i < nodeNum; i++) {
					result += ",{";
					if (processorTotalNum > 0) {
						result += "processorNum";
						for (int j = 1; j < processorTotalNum; j++) {
							result += ",processorNum";
						}
					}
					result += "}";
				}
			}
			result += "}";
			result += ";//when numOfMaxConcur=processorNum ie. 2 for this example; \n\n";
		} else {
			// Without sl the single-slot form is commented out and the row width equals
			// processorTotalNum, matching numOfMaxConcur=processorNum.
			result += "//int[0,processorNum] curMapTP[nodeNum][numOfMaxConcur]={";
			if (nodeNum > 0) {
				result += "{processorNum}";
				for (int i = 1; i < nodeNum; i++) {
					result += ",{processorNum}";
				}
			}
			result += "}";
			result += ";//when numOfMaxConcur=1;\n\n";

			result += "int[0,processorNum] curMapTP[nodeNum][numOfMaxConcur]={";
			if (nodeNum > 0) {
				result += "{";
				if (processorTotalNum > 0) {
					result += "processorNum";
					for (int i = 1; i < processorTotalNum; i++) {
						result += ",processorNum";
					}
				}
				result += "}";
				for (int i = 1; i < nodeNum; i++) {
					result += ",{";
					if (processorTotalNum > 0) {
						result += "processorNum";
						for (int j = 1; j < processorTotalNum; j++) {
							result += ",processorNum";
						}
					}
					result += "}";
				}
			}
			result += "}";
			result += ";//when numOfMaxConcur=processorNum ie. 2 for this example; \n\n";

		}
		result += "//---End of Part4----";
		return result;
	}

	/**
	 * Writes one {idle, in use} pair per processor, taken from getEnergyP, so processors of the
	 * same type repeat the same pair.
	 */
	public String getEnergyPartDeclaration() {
		String result = "";
		result += "//for energy consumption\n";
		result += "const int energyP[processorNum][2]={";
		// getEnergyP parses the energy strings with Integer.parseInt, so a non-integer value in
		// the architecture file throws here.
		int[][] energyP = getEnergyP();
		if (processorTotalNum > 0) {
			result += "{" + energyP[0][0];
			// The inner loop runs once, because each row has exactly two columns.
			for (int j = 1; j < 2; j++) {
				result += "," + energyP[0][j];
			}
			result += "}";
			for (int i = 1; i < processorTotalNum; i++) {
				result += ",{" + energyP[i][0];
				for (int j = 1; j < 2; j++) {
					result += "," + energyP[i][j];
				}
				result += "}";
			}
		}
		result += "};//energy consumption while {idle, in use}Watt\n/*1 joule=1 Watt/s\n1 joule= 1,000,000,000 =10^9 nanojoule\n1 s =10^12 ps (picoseconds)\n1 nanojoule=10^3 Watt/ps\n*/\n//-----------------\n";
		return result;
	}

	/**
	 * Emits the constants used by the cost-constrained query in outputQFile, plus pOccupiedT,
	 * which holds the accumulated busy time per processor.
	 */
	public String getECPartDeclaration() {
		String result = "";
		int[][] energyP = getEnergyP();
		int processorN = energyP.length;
		int[] energyPDif = new int[processorN];
		int sumIdleEC = 0;
		// energyPDif is the extra power while busy. For example, idle 2 and in use 7 give 5.
		for (int i = 0; i < processorN; i++) {
			energyPDif[i] = energyP[i][1] - energyP[i][0];
		}
		// sumIdleEC is the power drawn when every processor is idle; it is the divisor in the
		// query's time bound, so all-zero idle energies would make that bound divide by zero.
		for (int i = 0; i < processorN; i++) {
			sumIdleEC += energyP[i][0];
		}
		// declaration
		result += "const int energyPDif[processorNum]={";
		if (processorN > 0) {
			result += energyPDif[0];
			for (int i = 1; i < processorN; i++) {
				result += "," + energyPDif[i];
			}
		}
		result += "};//energy consumption difference inuse[p]-idle[p]\n";
		result += "const int sumIdleEC=" + sumIdleEC + ";  //sum of all idle[p]\n";
		result += "int pOccupiedT[processorNum];  //accumulate the occupied time of each processor\n";
		result += "//-----------------";
		return result;
	}

	// get the declaration of the buffer bound
	public String getBoundPartDeclaration() {
		// Only called when isBufBounded is set, since bufBound is null otherwise. bufB starts from
		// initialBuf and is the buffer count compared against bufBound.
		String result = "";
		String bufBoundString = getBufBound2String(bufBound);
		result += "//when there is buffer bound\n" + "const int bufBound[edgeNum]={" + bufBoundString
				+ "}; //buffer Bound. if  some bufBound[i]>maxB, set bufBound[i]=maxB\n"
				+ "int[0,maxB] bufB[edgeNum]=initialBuf; //buffer occupied, changing during execution\n"
				+ "//-----------------";
		return result;
	}

	// get the declaration of the system
	public void getSystem(Sdf3 sdf3Object, nta taObject) {
	}

	// get the information of the template
	public void getTemplate(Sdf3 sdf3Object, nta taObject) {
	}

	/**
	 * The generated guard blocks a firing of actor id when no processor is free, when the actor
	 * has finished its q[id]*iterNum firings, or when it already runs numOfMaxConcur firings.
	 */
	public String getisLimitedFunction() {
		String result = "";
		result = "//check if all processors occupied, or if the required firing times already achieved, or the required maximal number of concurrent firings is reached\n\n";
		result += "bool isLimited(int id){\n"
			 + "return (proOccupied>=processorNum  || sfTimes[id]>=q[id]*iterNum || numCurFirings[id]>=numOfMaxConcur);\n" + "}";
		return result;
	}

	/**
	 * Generates one if-block per actor. An actor is enabled only when isLimited is false and every
	 * incoming edge holds at least cns tokens. An id that matches no block returns false.
	 */
	public String getchkEnableFunction() {
		String result = "";
		result += "bool chkEnable(int id){\n" + "if (isLimited(id)) return false;\n\n";
		// get incoming edges of each node
		edgeList = sdf3Object.getEdgeList();
		for (int i = 0; i < nodeNum; i++) {
			int incomingEdgesNum = sdf3Object.getIncomingEdgesNum(i);
			int[] incomingEdges = sdf3Object.getIncomingEdges(i);
			result += "if(id==" + i + "){//incoming edges of t0={";
			if (incomingEdgesNum > 0) {
				SDFedge edgeTmp = edgeList.get(incomingEdges[0]);
				result += edgeTmp.getName();
				for (int j = 1; j < incomingEdgesNum; j++) {
					edgeTmp = edgeList.get(incomingEdges[j]);
					result += "," + edgeTmp.getName();
				}
			}
			result += "}\n";
			// For example, an actor with incoming edges 0 and 2 yields "if(buf[0]>=cns[0] &&
			// buf[2]>=cns[2])".
			if (incomingEdgesNum > 0) {
				result += "if(";
				result += "buf[" + incomingEdges[0] + "]>=cns[" + incomingEdges[0] + "]";
				for (int j = 1; j < incomingEdgesNum; j++) {
					result += " && buf[" + incomingEdges[j] + "]>=cns[" + incomingEdges[j] + "]";
				}
				result += ")\nreturn true;\nelse return false;\n";
			} else {
				// An actor with no incoming edges (a source) is always enabled, subject only to
				// isLimited.
				result += "if(true)\nreturn true;\nelse return false;\n";
			}
			result += "}\n\n";
		}
		result += "return false;\n";
		result += "}";

		return result;
	}

	/**
	 * The generated function removes cns tokens from each incoming edge of the starting actor and
	 * counts the firing in sfTimes. isLimited compares that count with q[id]*iterNum.
	 */
	public String getsFiringFunction() {
		String result = "";
		result += "void sFiring(int id){\n";
		for (int i = 0; i < nodeNum; i++) {
			int incomingEdgesNum = sdf3Object.getIncomingEdgesNum(i);
			int[] incomingEdges = sdf3Object.getIncomingEdges(i);
			result += "if(id==" + i + "){//incoming edges of t0={";
			if (incomingEdgesNum > 0) {
				SDFedge edgeTmp = edgeList.get(incomingEdges[0]);
				result += edgeTmp.getName();
				for (int j = 1; j < incomingEdgesNum; j++) {
					edgeTmp = edgeList.get(incomingEdges[j]);
					result += "," + edgeTmp.getName();
				}
			}
			result += "}\n";
			// Each incoming edge index gets its own statement, e.g. "buf[3]=buf[3]-cns[3];";
			// chkEnable's guard keeps the result from going below zero.
			if (incomingEdgesNum > 0) {
				result += "buf[" + incomingEdges[0] + "]=buf[" + incomingEdges[0] + "]-cns[" + incomingEdges[0]
						+ "];";
				for (int j = 1; j < incomingEdgesNum; j++) {
					result += "\nbuf[" + incomingEdges[j] + "]=buf[" + incomingEdges[j] + "]-cns[" + incomingEdges[j]
							+ "];";
				}
			}
			result += "\n";
			result += "}\n\n";
		}
		// sfTimes is incremented once per firing, whichever branch matched.
		result += "// schTime[fTimes[id]][id]=glbClk;\n" + "sfTimes[id]++;\n\n";
		result += "}";

		return result;
	}

	/**
	 * The generated function adds prd tokens to each outgoing edge of the finishing actor; a sink
	 * actor gets an empty block.
	 */
	public String geteFiringFunction() {
		String result = "";
		result += "void eFiring(int id){\n";
		for (int i = 0; i < nodeNum; i++) {
			int outgoingEdgesNum = sdf3Object.getOutgoingEdgesNum(i);
			int[] outgoingEdges = sdf3Object.getOutgoingEdges(i);
			result += "if(id==" + i + "){//outgoing edges of t0={";
			if (outgoingEdgesNum > 0) {
				SDFedge edgeTmp = edgeList.get(outgoingEdges[0]);
				result += edgeTmp.getName();
				for (int j = 1; j < outgoingEdgesNum; j++) {
					edgeTmp = edgeList.get(outgoingEdges[j]);
					result += "," + edgeTmp.getName();
				}
			}
			result += "}\n";
			// For example, outgoing edge 1 gives "buf[1]=buf[1]+prd[1];". maxB is derived so that
			// this sum stays within the declared range of buf.
			if (outgoingEdgesNum > 0) {
				result += "buf[" + outgoingEdges[0] + "]=buf[" + outgoingEdges[0] + "]+prd[" + outgoingEdges[0]
						+ "];";
				for (int j = 1; j < outgoingEdgesNum; j++) {
					result += "\nbuf[" + outgoingEdges[j] + "]=buf[" + outgoingEdges[j] + "]+prd[" + outgoingEdges[j]
							+ "];";
				}
			}
			result += "\n";
			result += "}\n\n";
		}
		result += "//for(k=0;k<edgeNum;k++){\n" + "//if(maxBuf[k]<buf[k]) maxBuf[k]=buf[k];}\n\n"
				+ "//efTimes[id]++;\n";

		result += "}";

		return result;
	}

	/**
	 * The generated code keeps the active slots of curMapTP[id] packed in the first numCurFirings
	 * positions. For example, with 3 firings and j = 0, the count drops to 2, slot 0 takes slot
	 * 2's processor, and slot 2 is reset to processorNum.
	 */
	public String getpostProcFunction() {
		String result = "";
		result += "void postProc(int id,int j){\n" + "numCurFirings[id]--;\n"
				+ "curMapTP[id][j]=curMapTP[id][numCurFirings[id]];\n"
				+ "curMapTP[id][numCurFirings[id]]=processorNum;\n" + "}";

		return result;
	}

	/**
	 * Generates the bounded-buffer check. It holds only when each outgoing edge still has room for
	 * prd more tokens, i.e. bufB + prd does not exceed bufBound. An unmatched id returns false.
	 */
	public String getchkBufFunction() {
		String result = "";
		result += "bool chkBuf(int id){\n\n";
		// get outgoing edges of each node
		edgeList = sdf3Object.getEdgeList();
		for (int i = 0; i < nodeNum; i++) {

			int outgoingEdgesNum = sdf3Object.getOutgoingEdgesNum(i);
			int[] outgoingEdges = sdf3Object.getOutgoingEdges(i);

			result += "if(id==" + i + "){//outgoing edges of t0={";
			if (outgoingEdgesNum > 0) {
				SDFedge edgeTmp = edgeList.get(outgoingEdges[0]);
				result += edgeTmp.getName();
				for (int j = 1; j < outgoingEdgesNum; j++) {
					edgeTmp = edgeList.get(outgoingEdges[j]);
					result += "," + edgeTmp.getName();
				}
			}
			result += "}\n";
			if (outgoingEdgesNum > 0) {
				result += "if(";
				// For example, bufB[0]=3, prd[0]=2 and bufBound[0]=5 give 3 <= 5-2, so the firing
				// may start; with bufB[0]=4 it may not.
				result += "bufB[" + outgoingEdges[0] + "]<=bufBound[" + outgoingEdges[0] + "]-prd[" + outgoingEdges[0] + "]";
				for (int j = 1; j < outgoingEdgesNum; j++) {
					result += " && bufB[" + outgoingEdges[j] + "]<=bufBound[" + outgoingEdges[j] + "]-prd["
							+ outgoingEdges[j] + "]";

				}
				result += ")\nreturn true;\nelse return false;\n";
			} else {
				result += "if(true)\nreturn true;\nelse return false;\n";
			}
			result += "}\n\n";
		}
		// Actors with no outgoing edges always pass, through their "if(true)" block.
		result += "return false;\n";
		result += "}";

		return result;
	}

	/**
	 * The generated function adds prd to bufB on each outgoing edge, the same quantity that chkBuf
	 * checked against bufBound.
	 */
	public String getsBFunction() {
		String result = "";
		result += "void sB(int id){\n";
		for (int i = 0; i < nodeNum; i++) {
			int outgoingEdgesNum = sdf3Object.getOutgoingEdgesNum(i);
			int[] outgoingEdges = sdf3Object.getOutgoingEdges(i);
			result += "if(id==" + i + "){//outgoing edges of t0={";
			if (outgoingEdgesNum > 0) {
				SDFedge edgeTmp = edgeList.get(outgoingEdges[0]);
				result += edgeTmp.getName();
				for (int j = 1; j < outgoingEdgesNum; j++) {
					edgeTmp = edgeList.get(outgoingEdges[j]);
					result += "," + edgeTmp.getName();
				}
			}
			result += "}\n";
			// Only bufB changes here; buf is updated separately by eFiring.
			if (outgoingEdgesNum > 0) {
				result += "bufB[" + outgoingEdges[0] + "]=bufB[" + outgoingEdges[0] + "]+prd[" + outgoingEdges[0]
						+ "];";
				for (int j = 1; j < outgoingEdgesNum; j++) {
					result += "\nbufB[" + outgoingEdges[j] + "]=bufB[" + outgoingEdges[j] + "]+prd[" + outgoingEdges[j]
							+ "];";
				}
			}
			result += "\n";
			result += "}\n\n";
		}
		result += "}";

		return result;
	}

	/**
	 * The generated function subtracts cns from bufB on each incoming edge of the actor.
	 */
	public String geteBFunction() {
		String result = "";
		result += "void eB(int id){\n";
		for (int i = 0; i < nodeNum; i++) {
			int incomingEdgesNum = sdf3Object.getIncomingEdgesNum(i);
			int[] incomingEdges = sdf3Object.getIncomingEdges(i);
			result += "if(id==" + i + "){//incoming edges of t0={";
			if (incomingEdgesNum > 0) {
				SDFedge edgeTmp = edgeList.get(incomingEdges[0]);
				result += edgeTmp.getName();
				for (int j = 1; j < incomingEdgesNum; j++) {
					edgeTmp = edgeList.get(incomingEdges[j]);
					result += "," + edgeTmp.getName();
				}
			}
			result += "}\n";
			// For example, incoming edge 2 gives "bufB[2]=bufB[2]-cns[2];"; a source actor gets an
			// empty block.
			if (incomingEdgesNum > 0) {
				result += "bufB[" + incomingEdges[0] + "]=bufB[" + incomingEdges[0] + "]-cns[" + incomingEdges[0]
						+ "];";
				for (int j = 1; j < incomingEdgesNum; j++) {
					result += "\nbufB[" + incomingEdges[j] + "]=bufB[" + incomingEdges[j] + "]-cns[" + incomingEdges[j]
							+ "];";
				}
			}
			result += "\n";
			result += "}\n\n";
		}
		result += "}";

		return result;
	}

	// get maxNumber of cTime
	public int getMaxNumber(int[][] cTimePArray) {
		// Starts at -1, so an empty matrix, or one where every actor lacks a time on every
		// processor, yields -1.
		int result = -1;
		// row number
		int row = cTimePArray.length;
		int column = 0;
		if (row > 0) {
			// The column count is taken from row 0, so every row is assumed to have the same
			// length.
			column = cTimePArray[0].length;
			for (int i = 0; i < row; i++) {
				for (int j = 0; j < column; j++) {
					if (result < cTimePArray[i][j])
						result = cTimePArray[i][j];
				}
			}
			return result;
		} else
			return result;
	}

	// get cTimePArray
	public int[][] getCTimePArray() {
		// Builds a processors-by-actors matrix of execution times, pre-filled with -1 so that
		// pairs with no time listed for the processor's type stay -1.
		int nodeNum = actorList.size();
		// initial result
		int[][] result = new int[processorTotalNum][nodeNum];
		for (int i = 0; i < processorTotalNum; i++) {
			for (int j = 0; j < nodeNum; j++) {
				result[i][j] = -1;
			}
		}
		Actor actor;
		String actorName;
		Processor[] processorList;
		// get execution time
		for (int i = 0; i < nodeNum; i++) {
			actor = actorList.get(i);
			actorName = actor.getName();
			// Each Processor entry of the actor names a processor type and its execution time; the
			// time is copied to every processor of that type.
			processorList = sdf3Object.getProcssorArray(actorName);
			int processorLengthTmp = processorList.length;
			// fill with values
			for (int j = 0; j < processorLengthTmp; j++) {
				String processorTypeName = processorList[j].getType();
				// get index of processor
				List<Integer> indexTemp = getIndexofProcessorType(processorTypeName);
				// A type that matches no processor in the architecture yields null, and that entry
				// is skipped.
				if (indexTemp != null) {
					int exeTime = processorList[j].getExecutionTimeTime();
					int sameTypelength = indexTemp.size();
					// For example, if processors 0 and 2 are of type A with time 10 for actor 1,
					// then result[0][1] and result[2][1] become 10.
					for (int k = 0; k < sameTypelength; k++) {
						int index = indexTemp.get(k).intValue();
						result[index][i] = exeTime;
					}
				}
			}
		}
		// return result
		return result;
	}

	// get index of processor type in architecture file
	public List<Integer> getIndexofProcessorType(String typeName) {
		// Returns the positions of all processors of the given type within processorObjectList;
		// these positions are the rows of cTimeP.
		List<Integer> result = new ArrayList<Integer>();
		for (int i = 0; i < processorTotalNum; i++) {
			if (processorObjectList.get(i).gettype().equals(typeName))
				result.add(Integer.valueOf(i));
		}
		// Returns null, not an empty list, when nothing matches; getCTimePArray relies on this
		// check.
		if (result.size() == 0)
			return null;
		return result;
	}

	// get energy of each processor
	public int[][] getEnergyP() {
		// Expands the per-type energy strings into one row per processor, in type order. For
		// example, types {A, B} with counts {2, 1} give rows A, A, B.
		int[][] result = new int[processorTotalNum][2];
		int index = 0;
		for (int i = 0; i < processorTypeNum; i++) {
			int length = processorNumArray[i];
			for (int j = 0; j < length; j++) {
				// The energy lists are indexed by type i, in step with processorNumArray.
				result[index][0] = Integer.parseInt(idleEnergyInArchGraph.get(i));
				result[index][1] = Integer.parseInt(inuseEnergyInArchGraph.get(i));
				index++;
			}
		}
		return result;
	}

	// get buffer bound
	public int[] getBufBound2Int(String bufBoundString) {
		// Spaces around commas are not trimmed, so "1, 2" makes Integer.parseInt throw on " 2".
		String[] splitStr = bufBoundString.split(",");
		int length = splitStr.length;
		int[] result = new int[length];
		for (int i = 0; i < length; i++) {
			result[i] = Integer.parseInt(splitStr[i]);
		}
		return result;
	}

	// get string of bufBound
	public String getBufBound2String(int[] bufBound) {
		// The inverse of getBufBound2Int: {4, 6, 2} becomes "4,6,2", and an empty array gives "".
		String result = "";
		int length = bufBound.length;
		// fill with values
		if (length > 0) {
			result += bufBound[0];
			for (int i = 1; i < length; i++) {
				result += "," + bufBound[i];
			}
		} else
			return result;
		return result;
	}

	// get actor list name
	public List<String> getActorListName() {
		// The names come in actorList order, which is the column order of cTimeP.
		List<String> result = new ArrayList<String>();
		int size = actorList.size();
		for (int i = 0; i < size; i++) {
			result.add(actorList.get(i).getName());
		}
		return result;
	}

	// get processor list name
	public List<String> getProcessorListName() {
		// The names come in processorObjectList order, which is the row order of cTimeP.
		List<String> result = new ArrayList<String>();
		int size = processorObjectList.size();
		for (int i = 0; i < size; i++) {
			result.add(processorObjectList.get(i).getname());
		}
		return result;
	}

	// get maxExt
	public int getmaxExt() {
		return maxExt;
	}

	public void outputQFile(String QFileDir) {
		// Both branches ask whether a state is reachable where every buffer is back to its initial
		// tokens, every processor's jProcessor automaton is idle, and actor 0 has fired
		// q[0]*iterNum times. Write errors are printed and not rethrown.
		if (!isCE) {
			try {
				FileOutputStream fos = new FileOutputStream(QFileDir);
				// This query relies on the names buf, initialBuf, sfTimes, q and iterNum declared
				// in getDeclaration, and on an automaton named jProcessor.
				String Mystr = ("//This file was generated from (Academic) UPPAAL 4.1.16 (5300), August 2013\n"
						+ "E<> (forall(j:id_edge) buf[j]==initialBuf[j]) and  (forall(i:id_processor)  jProcessor(i).idle) "
						+ "and sfTimes[0]>=q[0]*iterNum");
				try {
					fos.write(Mystr.getBytes());
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
		} else {
			try {
				FileOutputStream fos = new FileOutputStream(QFileDir);
				// In cost-constraint mode the query also requires glbClk <= (CE - sum of
				// pOccupiedT[i]*energyPDif[i]) / sumIdleEC. Idle power over the elapsed time plus
				// the extra power while busy must then stay within CE.
				String Mystr = "//This file was generated from (Academic) UPPAAL 4.1.16 (5300), August 2013\n"
						+ "E<> (forall(j:id_edge) buf[j]==initialBuf[j]) and  (forall(i:id_processor)  jProcessor(i).idle) "
						+ "and sfTimes[0]>=q[0]*iterNum and glbClk<=(" + CE;
				// There is one term per processor; for example, with 2 processors the bound reads
				// (CE-pOccupiedT[0]*energyPDif[0]-pOccupiedT[1]*energyPDif[1])/sumIdleEC.
				for (int i = 0; i < processorTotalNum; i++) {
					Mystr += "-pOccupiedT[" + i + "]*energyPDif[" + i + "]";
				}
				Mystr += ")/sumIdleEC";
				try {
					fos.write(Mystr.getBytes());
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
		}
	}

}
