package peldaro.sdf.scheduling;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTop;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.sdf.base.TopologicInspector;
import peldaro.util.NUMBER;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.jgrapht.DirectedGraph;
import org.jgrapht.alg.ConnectivityInspector;
import org.jgrapht.alg.StrongConnectivityInspector;
import org.jgrapht.graph.DirectedSubgraph;

public class SDFScheduler {
	private SDFgraph<DefVertex, SDFedge> sdfG;
	private SDFTop sdfT;
	private int M;// M is the number of edges
	private int N;// N is the number of vertices
    // q is repetition vector
	private int[] q;
	// produced, consumed and delay vector according to the order of edge list of an SDF graph.
	private int[] produced, consumed, delay;
	// b, b_max store the current and the maximum tokens of all edges
	private int[] b, b_max;
	// the size of total buffer
	private int totalBuf;
    //A array list of vertex and edges
	private ArrayList<DefVertex> verticeAL;
	private ArrayList<SDFedge> edgesAL;
	//a list of executable actors, and a list of deferrable actors
	private LinkedList<Integer> ready;
	private LinkedList<Integer> deferrable;
	// maintain the number of times each actors can be fired at a specific time
	private int[] queued;
	// records the firing time of each actor
	private int[] scheduled;
	
	//******************************************************************************************
	// variables for scheduling Chain Graph
	private int[][] Gcd;
	private int[][] SplitPosition;
	private boolean[][] ConvertTag;
	private int min_cost;
	
    /**
     * Constructor.
     * Init repetition vector, produced, consumed, delay vector of an SDF graph.
     * @param g the input SDF graph
     */
	public SDFScheduler(SDFgraph<DefVertex, SDFedge> g) {

			sdfG = g;
			sdfT=new SDFTop(g);

			M = g.getEdgeSize();
			N = g.getVertexSize();
			
			q = new int[N];
			produced = new int[M];
			consumed = new int[M];
			delay = new int[M];
			b = new int[M];

			// Init repetition vector, produced, consumed, delay vector of an SDF graph.
			produced = sdfT.getProdVector();			
			consumed = sdfT.getConsVector();
			delay = sdfT.getDelayVector();
			b = sdfT.getDelayVector();
			b_max = sdfT.getDelayVector();	
			q = sdfT.getRepVector();
			verticeAL = sdfT.getVAL();
			edgesAL = sdfT.getEAL();

			//A list of executable actors, and put all the ready actors into list 'ready'
			ready = new LinkedList<Integer>();
			//A list of deferrable actors
			deferrable = new LinkedList<Integer>();
			
			queued = new int[N];
			scheduled = new int[N];
			totalBuf=0;
	}
	//******************************************************************************************
	/* 
	 * This part is considering the (single) Appearnce Schedule for SDF.
	 * This is used in Loose-interdependent Algorithm.
	 */
	public boolean init() {
		// If the topology matrix is singular, the SDF is inconsistent
		if (q == null) {
			return false;
		}
		for (int i = 0; i < N; i++) {
			scheduled[i] = 0;
			// RDtest for each vertex.       	
			int r = q[i];
			int leastInt = 0;
			
			for (SDFedge e : sdfG.incomingEdgesOf(verticeAL.get(i))) {		
				// for each actor, calculate the least number that each input edge
				//  can be fired, before this actor can be fired
				leastInt = (int) Math.floor(e.getDelay() / e.getConsumed());
				if (leastInt < r) {
					r = leastInt;
				}
			}
			
			// RDtest success
			if (r > 0) {	
				ready.add(Integer.valueOf(i));
				queued[i] = r;
				scheduled[i] = 0;
				// An actor is deferrable in terms of following situations:
				//a successor of the actor can be enabled
				// CASE 1
				for (SDFedge eNext : sdfG.outgoingEdgesOf(verticeAL.get(i))) {
					int leastIntNext = 0;
					DefVertex snkENext = sdfG.getEdgeTarget(eNext);
					// The inner loop always replaces this start value, because eNext itself is one
					// of the target's incoming edges.
					int rNext = 100000;
					for (SDFedge f : sdfG.incomingEdgesOf(snkENext)) {
						int fin=edgesAL.indexOf(f);
						leastIntNext = (int) Math.floor(b[fin] / consumed[fin]);
						if (leastIntNext < rNext) {
							rNext = leastIntNext;
						}
					}
					// The actor is marked deferrable when some successor can already fire from the
					// current tokens in b.
					if (rNext > 0) {
						if (!deferrable.contains(i)) {
							// adds all the vital actors for the LIA
							deferrable.add(Integer.valueOf(i));
						}
					}
				}
					// CASE 2
				// the current actor i is source actor
				if (sdfG.inDegreeOf(verticeAL.get(i)) == 0) {
					if (!deferrable.contains(i)) {
						deferrable.add(Integer.valueOf(i));
					}
				}	
			}
		}
		return true;
	}
	
	/**
	 * Tokens in b, the ready and deferrable lists and the scheduled counts are changed here and
	 * never reset, so an instance can run only one schedule.
	 */
	public String constructValidSchedule() {
		
		String scheduleStr="";// empty schedule
		//initiate the data structure
		if (init() == false) {
			return "This is an inconsistent graph";
		}	
		while (!ready.isEmpty()) {
			// remove and return the first actor in the ready list
		    int  ind=  ready.remove().intValue();
		    DefVertex fireA = verticeAL.get(ind);	  
		    if(queued[ind]==1){
		    	scheduleStr=scheduleStr+fireA.toString();}
		    else{
		    	scheduleStr=scheduleStr+"("+queued[ind]+fireA.toString()+")";}
		    scheduled[ind] = scheduled[ind] + queued[ind];
			int n = queued[ind];
			queued[ind] = 0; 
			   	 // decrease the token after being consumed
				for (SDFedge e : sdfG.incomingEdgesOf(fireA)) {
					int i=edgesAL.indexOf(e);
					// A batch of n firings consumes n times the rate, for example 3 firings at
					// rate 2 take 6 tokens.
					b[i] = b[i] - n * consumed[i];
				}
		    	 // caculate token
				for (SDFedge e : sdfG.outgoingEdgesOf(fireA)) {
					int i=edgesAL.indexOf(e);					
					b[i] = b[i] + n * produced[i];	
					//update the maximum buffer size
					if (b_max[i] < b[i]) {
						b_max[i] = b[i];
					}
				}
					for (SDFedge e : sdfG.outgoingEdgesOf(fireA)) {
						DefVertex snkE = sdfG.getEdgeTarget(e);
						int snk=verticeAL.indexOf(snkE);
						// The successor may fire at most its remaining repetitions, reduced
						// further by the tokens on each of its inputs.
						int r = q[snk] - scheduled[snk];
						for (SDFedge f : sdfG.incomingEdgesOf(snkE)) {
							int fin=edgesAL.indexOf(f);
							int leastInt = (int) Math.floor(b[fin] / consumed[fin]);
							if (leastInt < r) {
								r = leastInt;
							}
						}
						// queued only grows, and the contains check keeps each index in ready at
						// most once.
						if (r > queued[snk]) {
							queued[snk] = r;
							if(!ready.contains(snk)){ // only contain once in ready
								ready.add(Integer.valueOf(snk));
							}
					    }
			            }
		      }
		for (int i = 0; i < N; i++) {
			   // Any actor short of its repetition count replaces the whole schedule with this
			   // message, which checkValid matches by its exact text.
			   if (scheduled[i] != q[i]) {
				   scheduleStr="There exists deadlock";  
			}
		}
		return scheduleStr;
	}

	public String minBufSchedule() {
		if (init() == false) {
			return "This is an inconsistent graph";
		}
		String scheduleStr="";
		while (ready.isEmpty() != true) {
			int ind=0;
			 //initiate 
			DefVertex fireA=new DefVertex("");
			// ready may hold the same index several times, one entry per firing that RDtest
			// allows.
			LinkedList<Integer> fireable = new LinkedList<Integer>(ready);
			/*
			 *  Except the actors have been identified as deferrable.
			 *  In this implementation, set operation is used.
			 *  the new fired actor is from the set(ready)
			 */
			fireable.removeAll(deferrable);
			if (fireable.isEmpty()) {
				/*
				 * If it is deferrable to fire all actors in the ready list,
				 * choose the actor with the minimum difference between production
				 * and consumption.
				 */
				// least increase of memory
				int Lincreased =100000;	
				int p = 0;
				int c = 0;
				// Find the actor which decreases the total buffer memory most when fired.
				for (Integer vIndex:ready) {		
					DefVertex mayFireB = verticeAL.get(vIndex);
					p = 0;
					c = 0;
					for (SDFedge e : sdfG.incomingEdgesOf(mayFireB)) {
						int i=edgesAL.indexOf(e);
						c += consumed[i];
					}				
					for (SDFedge e : sdfG.outgoingEdgesOf(mayFireB)) {
						int i=edgesAL.indexOf(e);
						p += produced[i];
					}				
					// The lowest sum of production rates minus sum of consumption rates wins; on a
					// tie the earlier ready entry stays chosen.
					if (Lincreased > p - c) {
						Lincreased = p - c;
						ind = vIndex;
					}
				}
				deferrable.removeFirstOccurrence(ind);
				ready.removeFirstOccurrence(ind);
				fireA = verticeAL.get(ind);
				
			}else{
					/* 
					 * there are some vital actors for the whole graph under introspection 
					 * of the synchronous dataflow
					 */
					ind =fireable.remove().intValue();
					ready.removeFirstOccurrence(ind);
					fireA = verticeAL.get(ind);
				}
			// minBufSchedule fires one firing at a time, so the counter grows by one.
			scheduled[ind] =scheduled[ind]+1;
			scheduleStr=scheduleStr+fireA.toString();
			// update the token after firing and RD-Test.
			fire(fireA);
			// Re-testing the fired actor refreshes its own ready entries after its input tokens
			// dropped.
			RDtest(ind, fireA);
			
		}		
		for (int i = 0; i < N; i++) {
			   if (scheduled[i] != q[i]) {
				   scheduleStr="There exists deadlock";  
			}
		}
		return scheduleStr;
	}
	
	
	/*
	 * Checks whether the SDF graph has a valid schedule, i.e. it is
	 * consistent and constructValidSchedule() does not deadlock.
	 */
	public static Boolean checkValid(SDFgraph<DefVertex, SDFedge> g) {
		SDFScheduler schG=new SDFScheduler(g);//g is the input SDFgraph.
		String SStr=schG.constructValidSchedule(); // If the SDF graph has no valid schedule,
	    // These strings must stay identical to the messages returned by constructValidSchedule.
	    if(SStr.equals("This is an inconsistent graph")|SStr.equals("There exists deadlock"))	    	
	    	{return false;}
	     else 
		    { return true;	}
	}

	
	// update the token after firing
	private void fire(DefVertex fireA) {
		 // decrease the token after being consumed
		for (SDFedge e : sdfG.incomingEdgesOf(fireA)) {
			int i=edgesAL.indexOf(e);
			b[i] = b[i] - consumed[i];
		}
	    	 // caculate token
		for (SDFedge e : sdfG.outgoingEdgesOf(fireA)) {
			int i=edgesAL.indexOf(e);					
			b[i] = b[i] + produced[i];	
			//update the maximum buffer size
			if (b_max[i] < b[i]) {
				b_max[i] = b[i];
			}
		}
		for (SDFedge e : sdfG.outgoingEdgesOf(fireA)) {
			DefVertex snkE = sdfG.getEdgeTarget(e);
			int snk=verticeAL.indexOf(snkE);
			RDtest(snk,snkE);
		}
	}
/*
 * In term of the token on the incoming edges of actors in an SDFgraph,  
*  we can identify whether these actors could be fired once.
*/
	private void RDtest(int index,DefVertex actor){
		int leastInt = 0;		   	
		int r = q[index];
    	for (SDFedge f : sdfG.incomingEdgesOf(actor)) {  
    		int fin=edgesAL.indexOf(f);
    		leastInt = (int) Math.floor(b[fin] / consumed[fin]);
    		if (leastInt < r) 
    			{r = leastInt;}	
    	} 	  
    	//RD-Test success? RD-Test checks actor's consuming edges
		if (r > 0 && scheduled[index]<q[index]) {
			// Example: 7 tokens, consumption 3 and 5 firings left give r = 2.
			r = Math.min(r, q[index] - scheduled[index]);
			// All old entries are removed before r new ones are added, so ready holds the index
			// exactly r times.
			while (ready.contains(index)) {
				ready.removeFirstOccurrence(index);
			}
			for (int i = 0; i < r; i++) {
				ready.add(Integer.valueOf(index));
			}
			// An actor is deferrable if a successor of the actor can be enabled
			for (SDFedge eNext : sdfG.outgoingEdgesOf(actor)) {
				int leastIntNext = 0;
				DefVertex snkENext = sdfG.getEdgeTarget(eNext);
				int rNext = 100000;
				for (SDFedge f : sdfG.incomingEdgesOf(snkENext)) {
					int fin=edgesAL.indexOf(f);
					leastIntNext = (int) Math.floor(b[fin] / consumed[fin]);
					if (leastIntNext < rNext) {
						rNext = leastIntNext;
					}
				}
				if (rNext > 0) {
					if (!deferrable.contains(index)) {
						// adds all the vital actors for the LIA
						deferrable.add(Integer.valueOf(index));
					}
				}
			}
		}
	}
	
	
	//******************************************************************************************
	/*
	 *  This part is considering the Scheduling Algorithm For CG
	 *  This is used in Chain Graph Algorithm.
	 */
	public String ScheduleCG(){
      	// define the variable that is used
		int k=0,L,R,s,i,j,Lc,split=0,split_cost,temp_cost,total_cost;
		// This is the start value of each cost search, so the first split of each range is recorded.
		int aMAX =Integer.MAX_VALUE;
	      
		TopologicInspector<DefVertex,SDFedge> inspector = new TopologicInspector<DefVertex,SDFedge>(sdfG);
	      if(! inspector.isChainGraph() ){
	    	  return "It is not a chain graph";
	      }
	        
	    // Initiate the matrix (array in Java)
	    int[][] Subcosts = new int[N][N];
	    Gcd = new int[N][N];
	    SplitPosition = new int[N][N];	    
	    ConvertTag=new boolean[N][N];
	    for( i = 0;i <N;i++){
	     	// Gcd[i][j] is the gcd of q[i..j]; for q = 4, 6, 3 this gives Gcd[0][1] = 2 and
	     	// Gcd[0][2] = 1.
	     	Gcd[i][i]=q[i];
	         for( j = i+1;j< N;j++){
	            	Gcd[i][j] = NUMBER.gcd(Gcd[i][j-1], q[j]);
	            }
	            Subcosts[i][i] =0;
	            SplitPosition[i][i]=0;
	            ConvertTag[i][i]=false;
	        }
	      // Dynamic programming over sub-chains of growing length Lc. L and R are 1-based, hence
	      // the -1 on every index.
	      for( Lc = 2;Lc<= N;Lc++){
	            for( R = Lc;R<= N;R++){
	            	 L= R-Lc+1;
	            	 min_cost =  aMAX;
	            	 for (s=0;s<=Lc-2;s++){   	   
	            		// The cost is the tokens on the edge after position L+s when the sub-chain
	            		// runs once per gcd. Edge L+s-1 is used, so the edge list must follow the
	            		// chain order.
	            		temp_cost=q[L+s-1] / Gcd[L-1][R-1] * produced[k+L+s-1];
	            		// delay on the split edge is smaller than the split cost
				    	if(delay[k+L+s-1]< temp_cost){
				    		split_cost= temp_cost+delay[k+L+s-1];
				    	}
				    	else{// need to convert to merge style
				    		split_cost=delay[k+L+s-1];
				    	}
				    	total_cost=split_cost+Subcosts[L-1][L+s-1]+Subcosts[L+s+1-1][R-1];
				    	if(total_cost<min_cost){
				    		split=s;
				    		min_cost=total_cost;
				    		// the range converts when its chosen split does
				    		ConvertTag[L-1][R-1]=delay[k+L+s-1]>=temp_cost;
				    	}
	            	 }
	            	// After the last pass (L = 1, R = N) min_cost holds the whole chain's cost,
	            	// which maxBufCG returns. It is meaningful only after ScheduleCG has run.
	            	Subcosts[L-1][R-1]=min_cost;
	                SplitPosition[L-1][R-1] = split;
               }
	        }
	     //return the converted schedule
	    return ConvertSplits(0,N-1);      
	}
		 
	private String ConvertSplits(int L, int R) {
		 if ((L) == R) {
		     return String.valueOf(verticeAL.get(L));
		 }
		 // s is an offset from L, so the left half ends at L+s.
		 int s=SplitPosition[L][R];
		 String leftStr, rightStr;
		 int iL,iR;
		 // The loop count of each half is its gcd divided by the gcd of the whole range. With q =
		 // 4, 6, 3 split after the first actor, this gives (4A)(3(2B)C).
		 iL=Gcd[L][L+s] / Gcd[L][R];
		 iR=Gcd[L+s+1][R] / Gcd[L][R];
	     if(iL==1){
		    leftStr=ConvertSplits(L,L+ s);
			}
		else{leftStr="("+ iL+ConvertSplits(L,L+ s)+")";	}
		if(iR==1){
		    rightStr=ConvertSplits(L+s+1, R);
		  }
		else{rightStr="("+iR+ConvertSplits(L+s+1, R)+")";}
		if(ConvertTag[L][R]){
			return rightStr+leftStr;
		}
		else{
			return leftStr+rightStr; }
	}
	 
	public int maxBufCG(){
		 return min_cost;
	}
    //******************************************************************************************

	/*
	 *  This part is considering the Loose-interdependent Algorithm For SDF graph
	 *  This is used in Loose-interdependent Algorithm.
	 */
	public String LIA(){
		String scheduleStr="";
		SDFgraph<DefVertex, SDFedge> clusteredG=new SDFgraph<DefVertex, SDFedge> ("clusteredG",SDFedge.class);
		List<DirectedSubgraph<DefVertex, SDFedge>> removed=new LinkedList<DirectedSubgraph<DefVertex, SDFedge>>();
		// list of new vertice in clustered by SCCs
		List<DefVertex> clusteredV=new LinkedList<DefVertex>();
		StrongConnectivityInspector<DefVertex, SDFedge> inspector
			      = new StrongConnectivityInspector<DefVertex, SDFedge>(sdfG);
		List<DirectedSubgraph<DefVertex, SDFedge>> SCCs = inspector.stronglyConnectedSubgraphs();
		for (DirectedSubgraph<DefVertex, SDFedge> subG: SCCs){
			// Single-vertex components are kept as themselves; only larger components are
			// collapsed.
			if(subG.vertexSet().size()==1){
				removed.add(subG);
				}
			}//identifies the single vertex.
		if(!removed.isEmpty()){
			for (DirectedSubgraph<DefVertex, SDFedge> g: removed){
				for(DefVertex v:g.vertexSet()){
					clusteredG.addVertex(v);
				}
				SCCs.remove(g);
				}//remove Subgraph with single node
		}
		
		 //Cluster non-trivial SCC in a subgraph to a vertex. 
		int p=0;
		int[] qz=new int[SCCs.size()];
		if(!SCCs.isEmpty()){
			for (DirectedSubgraph<DefVertex, SDFedge> subG: SCCs) {
				int i=SCCs.indexOf(subG);
				// The cluster name "z"+p must match the vName built from the SCC index later, so p
				// must follow the SCCs list order.
				String vName="z" +p;
				DefVertex z=new DefVertex(vName);
				clusteredV.add(i,z);
				clusteredG.addVertex(z);
			    // A cluster fires gcd-of-members times, and each firing stands for q[v]/qz firings
			    // of a member v.
			    qz[p]=GCDofSubG(subG);
			  p=p+1;
			}// for 
			for (SDFedge e :sdfG.edgeSet()) {
				DefVertex v1=sdfG.getEdgeSource(e);
				DefVertex v2=sdfG.getEdgeTarget(e);
				if (clusteredG.vertexSet().contains(v1) && clusteredG.vertexSet().contains(v2)){
					clusteredG.addEdge(v1, v2, e);
				}
				else if (clusteredG.vertexSet().contains(v1) && ! clusteredG.vertexSet().contains(v2)){
					for (DirectedSubgraph<DefVertex, SDFedge> subG: SCCs){
						if(subG.vertexSet().contains(v2)){
							int indexSG=SCCs.indexOf(subG);
							// Rates on edges into a cluster are scaled per cluster firing;
							// consumption 2, q[v2] = 6 and qz = 3 give 4.
							int cns=e.getConsumed() * (q[ verticeAL.indexOf(v2)]/qz[indexSG]);
							SDFedge e1=new SDFedge(e.getName(),e.getProduced(),cns,e.getDelay());
							clusteredG.addEdge(v1, clusteredV.get(indexSG), e1);
						}
					}// for
				}
				else if (! clusteredG.vertexSet().contains(v1) && clusteredG.vertexSet().contains(v2)){
					for (DirectedSubgraph<DefVertex, SDFedge> subG: SCCs){
						if(subG.vertexSet().contains(v1)){
							int indexSG=SCCs.indexOf(subG);
							int prd=e.getProduced() * (q[verticeAL.indexOf(v1)]/qz[indexSG]);
							SDFedge e1=new SDFedge(e.getName(),prd,e.getConsumed(),e.getDelay());
							clusteredG.addEdge(clusteredV.get(indexSG),v2,e1);
						}
					}// for
				}
				else if (! clusteredG.vertexSet().contains(v1) && ! clusteredG.vertexSet().contains(v2)){
					for(DirectedSubgraph<DefVertex, SDFedge> subG: SCCs){
						// Edges whose ends lie in the same component are not added, so they do not
						// appear in the clustered graph.
						if(subG.vertexSet().contains(v1) && ! subG.vertexSet().contains(v2)){
							int indexSGv1=SCCs.indexOf(subG);
							int prd=e.getProduced() * (q[verticeAL.indexOf(v1)]/qz[indexSGv1]);
							int indexSGv2=0;
							int cns=0;
							for(DirectedSubgraph<DefVertex, SDFedge> subG1: SCCs){
								if(subG1.vertexSet().contains(v2)){
									indexSGv2=SCCs.indexOf(subG1);
									cns=e.getConsumed() * (q[verticeAL.indexOf(v2)]/qz[indexSGv2]);
								}
							}
							SDFedge e1=new SDFedge(e.getName(),prd,cns,e.getDelay());
							clusteredG.addEdge(clusteredV.get(indexSGv1), clusteredV.get(indexSGv2), e1);
						}
					}// for
				}
		  }// for
	   } // if
		else{
		// Without any non-trivial component the original graph is scheduled unchanged, and the
		// loop below does nothing.
		clusteredG=sdfG;
	   }
		
        SDFScheduler schAG=new SDFScheduler(clusteredG);//scheduler for the Acyclic Part
        scheduleStr=schAG.constructValidSchedule();
        // maxBuffer resets totalBuf, so it must come before the cyclic parts add to it.
        totalBuf=schAG.maxBuffer();
        System.out.println("totalBuf=schAG.maxBuffer():"+totalBuf);
        /*
         *  Handle the cyclic part
         */        
  	  for(DirectedSubgraph<DefVertex, SDFedge> subG: SCCs){	  
  		int indexG=SCCs.indexOf(subG);
		String vName="z" +indexG;
		SDFgraph<DefVertex, SDFedge> g =new SDFgraph<DefVertex, SDFedge> ("g",SDFedge.class);
		for(DefVertex v: subG.vertexSet()){
			g.addVertex(v);
		}
		for(SDFedge e: subG.edgeSet()){
			g.addEdge(subG.getEdgeSource(e),subG.getEdgeTarget(e),
					new SDFedge(e.getName(), e.getProduced(), e.getConsumed(), e.getDelay()));
		}		
		SDFTop sdfT=new SDFTop(g);
		if(sdfT.subindependentPartition()){ //it is loose interdependent
			System.out.println(g.toString()+" is loose interdependent");
			List<DirectedSubgraph<DefVertex,SDFedge>> SPList=sdfT.getSIPartition();
            SDFgraph<DefVertex, SDFedge> xG =new SDFgraph<DefVertex, SDFedge> ("xG",SDFedge.class);
            SDFgraph<DefVertex, SDFedge> yG =new SDFgraph<DefVertex, SDFedge> ("yG",SDFedge.class);
            DirectedSubgraph<DefVertex, SDFedge> siSubG=SPList.get(0);
            for(DefVertex v: siSubG.vertexSet()){
            	xG.addVertex(v);
            }            
            for(SDFedge e: g.edgeSet()){
            	DefVertex v1=g.getEdgeSource(e);
    			DefVertex v2=g.getEdgeTarget(e);
            	if(xG.containsVertex(v1) && xG.containsVertex(v2)){
            		xG.addEdge(v1,v2,new SDFedge(e.getName(), e.getProduced(), e.getConsumed(), e.getDelay()));
            	}
            	if(! xG.containsVertex(v1) && xG.containsVertex(v2)){
            		// An edge entering the first partition from outside adds its delay to the
            		// buffer total.
            		totalBuf=totalBuf+e.getDelay();
            	}
            }

            for(DefVertex v: g.vertexSet()){
            	if(!xG.containsVertex(v)){
            		yG.addVertex(v);
            	}
            }
            for(SDFedge e: g.edgeSet()){
            	DefVertex v1=g.getEdgeSource(e);
    			DefVertex v2=g.getEdgeTarget(e);
            	if(yG.containsVertex(v1) && yG.containsVertex(v2)){
            		yG.addEdge(v1,v2,new SDFedge(e.getName(), e.getProduced(), e.getConsumed(), e.getDelay()));
            	}
            	if(! yG.containsVertex(v1) && yG.containsVertex(v2)){
            		// An edge entering the second partition adds the lcm of its rates; rates 4 and
            		// 6 add 12.
            		totalBuf=totalBuf +e.getProduced()*e.getConsumed() /NUMBER.gcd(e.getProduced(), e.getConsumed());
            	}
            }
            
            ConnectivityInspector<DefVertex,SDFedge> cIx=new ConnectivityInspector<DefVertex,SDFedge>(xG);
            List<Set<DefVertex>> xGCC=cIx.connectedSets();
            
            ConnectivityInspector<DefVertex,SDFedge> cIy=new ConnectivityInspector<DefVertex,SDFedge>(yG);
            List<Set<DefVertex>> yGCC=cIy.connectedSets();
            
            String strX=new String("");
            for(Set<DefVertex> s:xGCC){
            	SDFgraph<DefVertex, SDFedge> subXG =new SDFgraph<DefVertex, SDFedge> ("subXG",SDFedge.class);
            	for(DefVertex v:s){
            		subXG.addVertex(v);
            	}
                for(SDFedge e: xG.edgeSet()){
                	DefVertex v1=g.getEdgeSource(e);
        			DefVertex v2=g.getEdgeTarget(e);
                	if(subXG.containsVertex(v1) && subXG.containsVertex(v2))
                		subXG.addEdge(v1, v2, new SDFedge(e.getName(), e.getProduced(), e.getConsumed(), e.getDelay()));
                }
                // GCDofSubG reads this scheduler's q, so the component's loop count is relative to
                // the cluster's count qz.
                int qx=GCDofSubG(subXG)/qz[indexG]; 
        		SDFScheduler sdfS=new SDFScheduler(subXG); 
        		if(qx==1){
        			strX=strX+"("+sdfS.LIA()+")";
        		}
        		else
            	strX=strX+"("+qx+sdfS.LIA()+")";
            	// Without braces this line runs for every component, not only in the else branch.
            	totalBuf=totalBuf+sdfS.maxBufLIA();
            }
            
            String strY=new String("");
            for(Set<DefVertex> s:yGCC){
            	SDFgraph<DefVertex, SDFedge> subYG =new SDFgraph<DefVertex, SDFedge> ("subYG",SDFedge.class);
            	for(DefVertex v:s){
            		subYG.addVertex(v);
            	}
                for(SDFedge e: yG.edgeSet()){
                	DefVertex v1=g.getEdgeSource(e);
        			DefVertex v2=g.getEdgeTarget(e);
                	if(subYG.containsVertex(v1) && subYG.containsVertex(v2))
                		subYG.addEdge(v1, v2, new SDFedge(e.getName(), e.getProduced(), e.getConsumed(), e.getDelay()));
                }
                int qy=GCDofSubG(subYG)/qz[indexG]; 
        		SDFScheduler sdfS=new SDFScheduler(subYG); 
        		if(qy==1){
        			strY=strY+"("+sdfS.LIA()+")";
        		}
        		else
            	strY=strY+"("+qy+sdfS.LIA()+")";
            	totalBuf=totalBuf+sdfS.maxBufLIA();
            }
		// The cluster's name in the schedule is replaced by the schedules of its two partitions.
		scheduleStr=scheduleStr.replaceFirst(vName, (strX+strY));	
        } // loose interdependent
		else{ // it is SCC, then use minBufSchedule 
			System.out.println(g.toString()+" is tightly interdependent");
			SDFScheduler sdfTI=new SDFScheduler(g);
			String strTI=sdfTI.minBufSchedule();
			// A tightly interdependent component is scheduled one firing at a time with
			// minBufSchedule and placed inside parentheses.
			scheduleStr=scheduleStr.replace(vName,"("+strTI+")");		 
			totalBuf=totalBuf+sdfTI.maxBuffer();
		}
	 }
  	  return scheduleStr;
	}
	
	/**
	 * This holds the buffer total only after LIA has run, and a later maxBuffer call overwrites
	 * it.
	 */
	public int maxBufLIA(){
		return totalBuf;
	}
	
	public  int[] getMaxBuf() {

		return b_max;
	}
	
  	/**
  	 * This sums the per-edge maxima recorded during the last schedule and stores the sum in
  	 * totalBuf.
  	 */
  	public int maxBuffer(){		
  		totalBuf=0;
  		for(int i=0;i<M;i++){
  			totalBuf=totalBuf+b_max[i];
  		}
  		return totalBuf;
  	} // get the maximum Buffer.
  	
    /**
     * Compute the GCD value of the connected SDF graph
     * @param sG -- the connected SDF graph
     * @return computed GCD
     */
	private int GCDofSubG(DirectedGraph<DefVertex, SDFedge> sG){
		int qx=0;
		int sgSize=sG.vertexSet().size();
		int x[] =new int[sgSize];
		int sgI=0;
		for(DefVertex v: sG.vertexSet()){
			x[sgI++]=q[verticeAL.indexOf(v)];
		}
		int j;
		// A single vertex returns its own repetition count.
		if(sgSize!=1){
			qx = NUMBER.gcd(x[0], x[1]);
			for(j=2; j<sgSize; j++){
				qx = NUMBER.gcd(qx, x[j]);
		}
		return qx;
		}
		else{
			qx=x[0];
			return qx;
		}
	}

}
