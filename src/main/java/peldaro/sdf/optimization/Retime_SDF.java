package peldaro.sdf.optimization;

import peldaro.sdf.analysis.HSDF_CP;
import peldaro.sdf.analysis.SDF_IP;
import peldaro.sdf.analysis.SDF_StateSpaceEx;
import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTop;
import peldaro.sdf.base.SDFTransform;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;

import java.awt.TextArea;
import java.util.Iterator;

/**
 * This class represents a retiming solution for an SDF graph sdfG
 * Given the desired IP value (dip), the retiming vector (retimingVector) is figured out by FIPtest(),
 * a least action is performed to reach the retiming solution in each iteration.
 *
 */
public class Retime_SDF {

	private SDFgraph<DefVertex, SDFedge> sdfG;
	private SDFTop aTop;
	private SDFgraph<DefVertex, SDFedge> retimedG;
	private SDFTop reTop;
	private SDFTransform tr;
	private int[] pathTime;
	private int[] repetitionVector;
	private boolean[] eofZD;
	private int[] retimingVector;
	private int dip; // desired IP value
	private int ipRetimedG; // IP of the retimed graph
	
	public Retime_SDF(SDFgraph<DefVertex, SDFedge> g){ 
		sdfG=g;
		aTop=new SDFTop(g);
		// The repetition vector and all per-vertex arrays are indexed by aTop's vertex order.
		repetitionVector=aTop.getRepVector();		
		retimedG=new SDFgraph<DefVertex, SDFedge>("r"+g.toString(), SDFedge.class);
		tr=new SDFTransform(sdfG);
		
		pathTime=new int[g.getVertexSize()];
		eofZD=new boolean[g.getVertexSize()];
		
		retimingVector=new int[g.getVertexSize()];
		
	}
	
	public int[] getR(){
		return this.retimingVector;
	}
	
	public SDFgraph<DefVertex, SDFedge> getRetimedG(){
		return retimedG;
	}
	
	/**
	 * Get the IP of the original SDF graph
	 */
	public int getIP(){
		SDF_IP ipG=new SDF_IP(sdfG);
		ipG.zxyIP();
		return ipG.getIP();
	}
	
	public int getIPNoPrint(){
		SDF_IP ipG=new SDF_IP(sdfG);
		ipG.zxyIPNoPrint();
		return ipG.getIP();
	}
	/**
	 * Get the IP of the retimed SDF graph
	 */
	public int getRetimedIP(){
		return ipRetimedG;
	}
	

	
	/**
	 * Searching the retimng vector leading to a desired IP value
	 * If the desired IP value is reached, it returns true, otherwise false
	 * @param dip
	 */
	public boolean FIPtest(int dip){
		this.dip=dip;		
		boolean isTrue=false;
		
		int sumQ=getSumQ();

		// getSumQ has reset the vector to zero, so each search starts from the unretimed graph.
		retimedG=tr.retimeSDF(retimingVector);
		reTop=new SDFTop(retimedG);

		int i=0;
		// The search is bounded to sumQ+2 passes. A pass that moves no vertex also ends it, and
		// then the desired IP was not reached.
		while (i<=(sumQ+1)&!isTrue){			
			isTrue=true;
			System.out.print("+++++++"+i+"th retiming++++++++");
			for (int value:retimingVector){System.out.print(value+", ");}

			SDF_IP ipG=new SDF_IP(retimedG);		
			ipG.zxyIP();

			pathTime=ipG.getPathTime();
			eofZD=ipG.getEofZD();

			System.out.println("\n"+i+"th IP="+ipG.getIP());
			System.out.println("---pathTime,eofZD---");
			for (int j=0;j<pathTime.length;j++) System.out.print("("+pathTime[j]+","+eofZD[j]+"),");
			System.out.println();
			
			ipRetimedG=ipG.getIP();
			// On success, retimingVector and retimedG describe the solution just measured.
			if (ipRetimedG<=dip) return true;

		
			for (DefVertex v:retimedG.vertexSet()){ //prev
				// Indices taken from the retimed graph's vertex list address retimingVector, which
				// getSumQ resets by the original graph's list. Both lists must keep the same
				// order.
				int indexOfv=reTop.getVAL().indexOf(v);
				// Only vertices over dip whose eofZD flag is set move by one here. rePrev then
				// pulls qualifying predecessors along.
				if (pathTime[indexOfv]>dip&eofZD[indexOfv]){
					isTrue=false;
					retimingVector[indexOfv]+=1;					
					rePrev(v); 
				}
			}
			if (!isTrue){ 
				retimedG=tr.retimeSDF(retimingVector);
				reTop=new SDFTop(retimedG);
				System.out.print("New delay distribution after "+i+"th retiming: ");
				for (SDFedge e:reTop.getEdgeAL()) System.out.print(e.getDelay()+",");
				System.out.println();
				i+=1;
			}
		}		
		return ipRetimedG<=dip;
	}
	public boolean FIPtest(int dip,TextArea processingResult){
		this.dip=dip;		
		boolean isTrue=false;
		
		int sumQ=getSumQ();

		retimedG=tr.retimeSDF(retimingVector);
		reTop=new SDFTop(retimedG);

		int i=0;
		while (i<=(sumQ+1)&!isTrue){			
			isTrue=true;
			processingResult.append("+++++++"+i+"th retiming++++++++");
			for (int value:retimingVector){processingResult.append(value+", ");}

			SDF_IP ipG=new SDF_IP(retimedG);		
			ipG.zxyIP(processingResult);

			pathTime=ipG.getPathTime();
			eofZD=ipG.getEofZD();

			processingResult.append(i+"th IP="+ipG.getIP()+"\n");
			processingResult.append("---pathTime,eofZD---\n");
			for (int j=0;j<pathTime.length;j++) processingResult.append("("+pathTime[j]+","+eofZD[j]+"),");
			processingResult.append("\n");
			
			ipRetimedG=ipG.getIP();
			if (ipRetimedG<=dip) return true;

			for (DefVertex v:retimedG.vertexSet()){ //prev
				int indexOfv=reTop.getVAL().indexOf(v);
				if (pathTime[indexOfv]>dip&eofZD[indexOfv]){
					isTrue=false;
					retimingVector[indexOfv]+=1;
					rePrev(v); 
				}
			}
			if (!isTrue){
				retimedG=tr.retimeSDF(retimingVector);
				reTop=new SDFTop(retimedG);
				processingResult.append("New delay distribution after "+i+"th retiming: ");
				for (SDFedge e:reTop.getEdgeAL()) processingResult.append(e.getDelay()+",");
				processingResult.append("\n");
				i+=1;
			}
			processingResult.append("\n");
		}		
		return ipRetimedG<=dip;
	}

	
	void rePrev(DefVertex v){ // recursive vertex prev
		for (SDFedge e: retimedG.incomingEdgesOf(v)){
			DefVertex u=retimedG.getEdgeSource(e);
			int indexOfu=reTop.getVAL().indexOf(u);
			boolean reP=false;
			// A predecessor follows only when it is itself over dip, its eofZD flag is clear, and
			// prd <= cns + d on the connecting edge.
			if (pathTime[indexOfu]>dip&&!eofZD[indexOfu] && e.getProduced()<=e.getConsumed()+e.getDelay()){
				reP=true;
				// Every other outgoing edge of u must hold at least one firing's output, or u is
				// not moved.
				for (SDFedge e1:retimedG.outgoingEdgesOf(u)){					
					if (!e1.equals(e) &&e1.getProduced()>e1.getDelay()){
						reP=false;
						}
				}
			} 

			if (reP){
				retimingVector[indexOfu]+=1;					
				rePrev(u);
			}
		}
	}



	
	/**
	 * Searching the retiming vector by stepping every actor whose path time exceeds the desired IP
	 * @param dip
	 */
	public boolean FIPtest_1(int dip){
		this.dip=dip;
		
		boolean isTrue=false;
		
		int sumQ=getSumQ();
		
		retimedG=tr.retimeSDF(retimingVector);
		reTop=new SDFTop(retimedG);	
		int i=0;
		// Unlike FIPtest, this allows at most sumQ+1 passes.
		while (i<=(sumQ)&!isTrue){
			isTrue=true;
			System.out.print("+++++++"+i+"th retiming++++++++");
			for (int value:retimingVector){System.out.print(value+", ");}
			System.out.println();
			System.out.print("New delay distribution after "+i+"th retiming: ");
			for (SDFedge e:reTop.getEdgeAL()) System.out.print(e.getDelay()+",");
			System.out.println();
			SDF_IP ipG=new SDF_IP(retimedG);
			ipG.zxyIP();			
			pathTime=ipG.getPathTime();
			System.out.print("\n"+i+"th IP="+ipG.getIP());
			System.out.print("---pathTime---");
			for (int j=0;j<pathTime.length;j++) System.out.print(pathTime[j]+",");
			System.out.println();
			ipRetimedG=ipG.getIP();
			
			if (ipRetimedG<=dip) return true;
			
			for (DefVertex v:retimedG.vertexSet()){ 			
				int indexOfv=reTop.getVAL().indexOf(v);
				int rStep=1;

				if (pathTime[indexOfv]>dip){
					isTrue=false;
										
					rStep=getRStep(v);
					retimingVector[indexOfv]+=rStep;
				}
			}
			if (!isTrue){
				retimedG=tr.retimeSDF(retimingVector);
				reTop=new SDFTop(retimedG);
 				i+=1;
			}
		}		
		return ipRetimedG<=dip;
	}					
	
	/**
	 * Resets the retiming vector and returns the sum of the repetition vector
	 */
	private int getSumQ(){
		int sumQ=0;
		for (DefVertex v:sdfG.vertexSet()){
			int indexOfv=aTop.getVAL().indexOf(v);
			retimingVector[indexOfv]=0;
			sumQ+=repetitionVector[indexOfv];
		}		
		return sumQ;
	}
	
	public boolean FIPtest_Neil(int dip){
		this.dip=dip;		

		HSDF_CP hGData=new HSDF_CP();
		int cp=0;
		int iMax=100000; // the max value of cp for actor not on a directed circuit
		
		for (DefVertex v:sdfG.vertexSet()){ 	//initialize retiming vector		
			int indexOfv=aTop.getVAL().indexOf(v);
			retimingVector[indexOfv]=0;
		}
		
		int i=0;
		while (i<aTop.getN()){ 

			retimedG=tr.retimeSDF(retimingVector);
			reTop=new SDFTop(retimedG);	
			System.out.print("New delay distribution after "+i+"th retiming: ");
			for (SDFedge e:reTop.getEdgeAL()) System.out.print(e.getDelay()+",");
			System.out.println();

			SDFTransform trH=new SDFTransform(retimedG);
			SDFgraph<DefVertex, SDFedge> hG=trH.toHSDF();
			hGData.N=hG.getVertexSize();
			cp=hGData.clockPeriod(hG);
			System.out.print("\n hG's pathTime");
			for (int t=0;t<hGData.pathTime.length;t++) System.out.print(hGData.pathTime[t]+",");
			System.out.println("ip="+cp+"----");
			// the desired IP is reached; -1 is a cycle without delays
			if (cp>=0 && cp<=dip) return true;
			
			int sumQ1=0;
			for (int iV=0;iV<retimedG.getVertexSize();iV++){ // for all retimed actors
				int maxPath=0; 
				// This assumes the HSDF path times are stored in blocks of q copies per actor, in
				// vertex-index order. With q=[2,1], actor 0 uses entries 0-1 and actor 1 uses
				// entry 2. The actor's path time is the largest over its copies.
				for (int iQ=0;iQ<repetitionVector[iV];iQ++){ // Qi for each actor
					if (maxPath<hGData.pathTime[sumQ1+iQ]) maxPath=hGData.pathTime[sumQ1+iQ];
				}
				pathTime[iV]=maxPath;
				sumQ1+=repetitionVector[iV];
			}
			
			for (DefVertex v:retimedG.vertexSet()){ 
				int indexOfv=reTop.getVAL().indexOf(v);
				boolean isIsolate=true; // v is an isolated node on neither a self loop nor directed cycle
				for(SDFedge e:retimedG.incomingEdgesOf(v)){
					// An edge holding fewer tokens than one iteration consumes (cns*q) ties v to
					// its source.
					if (e.getDelay()<e.getConsumed()*repetitionVector[indexOfv]){
						isIsolate=false;
					}
				}
				for(SDFedge e:retimedG.outgoingEdgesOf(v)){
					if (e.getDelay()<e.getProduced()*repetitionVector[indexOfv]){
						isIsolate=false;
					}
				}
				// The sentinel exceeds any dip below it, so an isolated actor is never stepped by
				// the test that follows.
				if (isIsolate) pathTime[indexOfv]=iMax;
			
				if (pathTime[indexOfv]<=dip){
				  	int rStep=0;
					for (SDFedge e:retimedG.outgoingEdgesOf(v)){
						// Subtracting this step from r(v) raises each outgoing delay by prd*step
						// (see the legality check below), so the edge reaches at least q*prd
						// tokens. With q=3, prd=2, d=1 the step is ceil(5/2)=3, and the new delay
						// 7 is at least 6.
						int temp=(int) Math.ceil(((double)repetitionVector[indexOfv]*e.getProduced()-e.getDelay())/e.getProduced());
						System.out.println(e.toString()+": "+temp);  
						if (rStep<temp) rStep=temp;
					}
					retimingVector[indexOfv]-=rStep;
				}
			}
			
			System.out.print("\n G's pathTime");
			for (int t=0;t<pathTime.length;t++) System.out.print(pathTime[t]+",");
			System.out.println();

			System.out.print("---"+(i+1)+"th retiming:");
			for (int value:retimingVector) System.out.print(value+", ");
			System.out.println();

			
			for (SDFedge e:sdfG.edgeSet()){
				int scr=aTop.getVAL().indexOf(sdfG.getEdgeSource(e));
				int snk=aTop.getVAL().indexOf(sdfG.getEdgeTarget(e));
				// Delay of e after retiming is d - prd*r(src) + cns*r(snk). With d=2, prd=1,
				// cns=2, r(src)=4 and r(snk)=1 it is 0, which is still legal. Any negative delay
				// rejects the whole vector.
				int rD=e.getDelay()-e.getProduced()*retimingVector[scr]+e.getConsumed()*retimingVector[snk];
				// The vector is left as computed, including the step that made this edge illegal.
				if (rD<0) {
					System.out.println("illegal retiming ("+sdfG.getEdgeSource(e).toString()+","+sdfG.getEdgeTarget(e).toString()+")");
					return false;}
			}
			i+=1;
		}	
		retimedG=tr.retimeSDF(retimingVector);
		reTop=new SDFTop(retimedG);
		SDFgraph<DefVertex, SDFedge> hG=new SDFTransform(retimedG).toHSDF();
		cp=hGData.clockPeriod(hG);
		if (cp>=0 && cp<=dip) return true;
		System.out.println(aTop.getN()+" loops end and ip>dip");
		return false;
	}				
	
	
	/**
	 * Computes the retiming step of v: the smaller of the firings needed by its
	 * incoming edges and the firings its outgoing edges' delays allow
	 * @param v
	 */
	private int getRStep(DefVertex v){
		int iStep=0;

		int indexOfv=reTop.getVAL().indexOf(v);
		int nNeed=0; //the number of actors (v) required
		int nProvide=repetitionVector[indexOfv]; //the number of actors (v) provided by its outgoing edges
		for (SDFedge e:retimedG.incomingEdgesOf(v)){
			int cns=e.getConsumed();
			int d=e.getDelay();
			// These are the firings of v that this incoming edge's tokens cannot yet feed within
			// one iteration. With q=2, cns=3, d=2 the value is ceil(4/3)=2.
			int x=(int) Math.ceil(((double)(repetitionVector[indexOfv]*cns-d))/cns);
			if (nNeed<x)  nNeed=x;
		}
		for (SDFedge e:retimedG.outgoingEdgesOf(v)){
			int prd=e.getProduced();
			int d=e.getDelay();
			// Integer division already truncates, so d=5 and prd=2 give 2 firings that the
			// existing tokens allow.
			int x=(int) Math.floor(d/prd);
			if (nProvide>x)  nProvide=x;
		}
		// A vertex with no incoming edges keeps nNeed at 0, so its step is 0. A vertex with no
		// outgoing edges is capped only by q.
		iStep=Math.min(nNeed, nProvide);
		return iStep;		
	}	

	/**
	 * Searching the retimng vector by performing a state space exploration
	 * If the desired IP value is reached, it returns true, otherwise false
	 * @param dip
	 */
	public boolean FIPtest_STE(int dip){
		this.dip=dip;	
		SDF_IP ipG=new SDF_IP(sdfG);
		ipG.zxyIP();		
		System.out.println("Before retiming, IP="+ipG.getIP());
		if (ipG.getIP()<=dip) return true;// before retiming, the SDF graph can reach the desired IP
		
		SDF_StateSpaceEx gSSE=new SDF_StateSpaceEx(sdfG);
		gSSE.STE();
		gSSE.getTransientPhaseActions();
		int[] rSTE=gSSE.getRetime();
		for (int i=0;i<rSTE.length;i++)
			this.retimingVector[i]=-rSTE[i];
		retimedG=tr.retimeSDF(retimingVector);
		reTop=new SDFTop(retimedG);	
		System.out.println();
		System.out.print("New delay distribution after retiming: ");
		for (SDFedge e:reTop.getEdgeAL()) System.out.print(e.getDelay()+",");
		System.out.println();
		ipG=new SDF_IP(retimedG);
		ipG.zxyIP();
		System.out.println("After retiming, IP="+ipG.getIP());
		if (ipG.getIP()<=dip) return true;// after retiming, the SDF graph can reach the desired IP
		
		return false;
	}				

}
