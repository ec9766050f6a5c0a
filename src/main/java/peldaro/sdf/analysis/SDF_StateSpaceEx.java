/*
 * Simulates self-timed execution of a timed SDF graph step by step until a state repeats, which
 * splits the run into a transient phase and a periodic phase. STE drives the loop, and each step
 * does one of three things: it ends every firing whose remaining time reached zero, or it starts
 * as many firings as the tokens and the repetition-vector cap allow, or it advances the clock one
 * unit. After each step it records the token vector and the timer lists. The scans chkEnd and
 * chkStart_block fill endActors/endN and startActors/startN, which endV and startV then apply, so
 * a scan must run before its matching apply. After STE, getTransientPhaseActions and getRetime
 * report the starts made in the transient phase.
 */
package peldaro.sdf.analysis;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTop;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;

import java.util.ArrayList;
import java.util.Iterator;

public class SDF_StateSpaceEx{
    private SDFgraph<DefVertex, SDFedge> g;
    private SDFTop gTop;
    private int sizeOfV;
    private int sizeOfE;
	private int[] q;//repetition vector
	private ArrayList<Integer>[] timeQ;//timeQ:存储所有Actor正在计算的时间
	private int[] DelayD;//channel token vector 
	private ArrayList<DefVertex> endActors; 
	private ArrayList<DefVertex> startActors;
	/**
	 * Firings each actor starts in the current step; a start scan sets it and startV reads it, and
	 * every scan zeroes it for every actor first.
	 */
	private int[] startN;
	/**
	 * Firings each actor ends in the current step, equal to the number of zero entries in its
	 * timeQ list; chkEnd sets it and endV reads it.
	 */
	private int[] endN;
	private ArrayList<ActionOfSpace> actionSet;
	private ArrayList<StateOfSpace> stateSet;
	/**
	 * Initial capacity for actionSet and stateSet; the lists grow past it.
	 */
	private int miniCapofSet = 1000;
	/**
	 * Index in stateSet of the first state found again, which is where the periodic phase begins;
	 * findSameState sets it.
	 */
	private int firstPeriodState;
	/**
	 * Index in actionSet of the last action taken before the repeated state was first reached, or
	 * -1 when that state is the initial one.
	 */
	private int lastTranActor;
	/**
	 * Per-actor sum of firings started in the transient phase; it stays null until
	 * getTransientPhaseActions runs.
	 */
	private int[] forRetime;
    /**
	 * @param sdfG SDF图
	 * 说明：此类用于建立SDF的状态空间；
	 * 各种临时变量说明，参见下面各属性；
	 * 如下规定：action按先执行end，再执行start，再执行 clk 的顺序进行；
	 */
    public SDF_StateSpaceEx(SDFgraph<DefVertex, SDFedge> sdfG){
		this.g = sdfG;
		gTop = new SDFTop(g);
		sizeOfV = gTop.getN();
		sizeOfE = gTop.getM();
		// Indexes into q, startN, endN and timeQ follow the vertex order of gTop.getVAL().
		q = gTop.getRepVector();
		startN = new int[sizeOfV];
		endN = new int[sizeOfV];
		// Only the array is allocated here; STE fills each slot with an empty list, so STE must
		// run before any scan.
		timeQ = new ArrayList[sizeOfV];
		DelayD = new int[sizeOfE];
		endActors = new ArrayList<DefVertex>();
		startActors = new ArrayList<DefVertex>();
	}
    private class ActionOfSpace{
    	/**
    	 * v 发生action的Actor
    	 * strAction "start"、"end" 或 "clk"
    	 * fireTimes 本次action涉及的执行次数
    	 */
    	DefVertex v;
    	String strAction;
    	int fireTimes = 0;
    	ActionOfSpace(DefVertex vName, String strA, int fTs){
    		v = vName;
    		strAction = strA;
    		fireTimes = fTs;
    	}
    	/**
    	 * Renders as fireTimes(v,strAction); for example, a start of 2 firings prints as
    	 * 2(<v>,start).
    	 */
    	@Override
    	public String toString(){
    		return new StringBuilder().append(fireTimes).append("(").append(v.toString()).append(",").append(strAction).append(")").toString();
    	}
    }
	private class StateOfSpace{
		/**
		 * DD channel token vector
		 * tQ 例如对于actor i，tQ[i]中存储了正在计算actor i 的剩余时间
		 * pToActorSet 为指向actionSet的指针，即为到达当前状态的最后一个action的指针
		 */
		int[] DD;
		ArrayList<Integer>[] tQ;
		int pToActorSet = -1;
		StateOfSpace(int[] ddP, ArrayList<Integer>[] tqP, int pT){
			// Copies the token and timer vectors element by element, so later changes to DelayD
			// and timeQ during STE leave recorded states unchanged.
			DD = new int[sizeOfE];
			tQ = new ArrayList[sizeOfV];
			for(int i=0; i<ddP.length; i++)
				DD[i] = ddP[i];
			for(int i=0; i<tqP.length; i++){
				tQ[i] = new ArrayList<Integer>();
				for(int j=0; j<tqP[i].size(); j++){
					tQ[i].add((tqP[i].get(j)));
				}
			}
			pToActorSet = pT;
		}
		/**
		 * Overloads rather than overrides Object.equals. It compares tokens and ordered timer
		 * lists but ignores pToActorSet, so the same state reached by different actions counts as
		 * a repeat.
		 */
		public boolean equals(StateOfSpace space){
			for(int i=0; i<DD.length; i++){
				if(DD[i] != space.DD[i]) return false;
			}
			for(int i=0; i<tQ.length; i++){
				if(!tQ[i].equals(space.tQ[i])) return false;
			}
			return true;
		}
		@Override
		public String toString(){
			String strSS = new String("(");
			for(int i=0; i<sizeOfE; i++)
				strSS += DD[i] + ",";
			strSS += ") " + " (";
			for(int i=0; i<sizeOfV; i++){
				strSS += tQ[i].toString();
			}
			strSS += ") " + "{" + pToActorSet + "}";
			return strSS;
		}
	}
	/**
	 * 遍历状态空间，直到找到重复的状态（即进入周期阶段）
	 */
	public void STE(){
		// Each call restarts the exploration from the graph's initial delays, with no firings in
		// flight.
		actionSet = new ArrayList<ActionOfSpace>(miniCapofSet);//action set
		stateSet = new ArrayList<StateOfSpace>(miniCapofSet);//state set
		DefVertex clkV = new DefVertex("time");//虚拟Actor time
		for(int i=0; i<sizeOfE; i++){
			DelayD[i] = gTop.getEdgeAL().get(i).getDelay();//初始化DD;
		}
		for(int i=0; i<sizeOfV; i++){
			startN[i] = 0;
			endN[i] = 0;
			timeQ[i]= new ArrayList<Integer>();
		}//timeQ =所有Actors的时间列表
		// The initial state points at -1 because no action led to it.
		StateOfSpace sSpace = new StateOfSpace(DelayD, timeQ, -1);
		stateSet.add(sSpace);//初始状态入栈
		boolean findPeriod = false;
		// Each step has a fixed priority of end, then start, then clock, so a clock tick happens
		// only when nothing can end or start.
		do{
			int indexActor = 0;
			if(chkEnd()){
				int eN = 0;
				// All actors with finished firings end in one step, and each is recorded as its
				// own action with its endN count.
				for(DefVertex v : endActors){
					endV(v);
					eN = endN[gTop.getVAL().indexOf(v)];
					ActionOfSpace aSpace = new ActionOfSpace(v, "end", eN);
					System.out.print(aSpace.toString() + ";");
					actionSet.add(aSpace);
				}
				System.out.print("-->");
				indexActor = actionSet.size(); 
				// The state points at the last action of this step, so the actions between two
				// consecutive states form one step.
				sSpace = new StateOfSpace(DelayD, timeQ, indexActor-1);
				System.out.println(sSpace.toString());
				// A repeated state stops the loop and is not added; findSameState has already set
				// firstPeriodState and lastTranActor.
				if(!findSameState(sSpace))
					stateSet.add(sSpace);
				else
					findPeriod = true;	
			}else if(chkStart_block()){
				int sN = 0;
				for(DefVertex v : startActors){
					startV(v);
					sN = startN[gTop.getVAL().indexOf(v)];
					ActionOfSpace aSpace = new ActionOfSpace(v, "start", sN);
					System.out.print(aSpace.toString() + ";");
					actionSet.add(aSpace);
				}
				System.out.print("-->");
				indexActor = actionSet.size(); 
				sSpace = new StateOfSpace(DelayD, timeQ, indexActor-1);
				System.out.println(sSpace.toString());
				if(!findSameState(sSpace))
					stateSet.add(sSpace);
				else
					findPeriod = true;	
			}else if(!chkEnd() && !chkStart_block()){
				timeClk();
				// The clock is a pseudo-actor named time that makes one firing per tick.
				ActionOfSpace aSpace = new ActionOfSpace(clkV, "clk", 1);
				actionSet.add(aSpace);
				indexActor = actionSet.size(); 
				sSpace = new StateOfSpace(DelayD, timeQ, indexActor-1);
				System.out.print(aSpace.toString() + "-->");
				System.out.println(sSpace.toString());
				if(!findSameState(sSpace))
					stateSet.add(sSpace);
				else
					findPeriod = true;
			}
		}while(!findPeriod);
	}
	/**
	 * 
	 * @return 瞬态阶段所有执行start的Actor
	 */
	public ArrayList<DefVertex> getTransientPhaseActions(){
		// Call only after STE. Sums, per actor, the start actions up to lastTranActor, the action
		// that reached the first periodic state, into forRetime; starts of 2 and 1 firings for one
		// actor give 3.
		ArrayList<DefVertex> aS = new ArrayList<DefVertex>();
		ActionOfSpace actT = null;
		forRetime = new int[sizeOfV];
		// The bound is inclusive. With lastTranActor at -1 no action is counted and an empty list
		// is returned, and an actor appears once per start step, so the list can hold duplicates.
		for(int i=0; i<=lastTranActor; i++){
			actT = actionSet.get(i);
			if(actT.strAction.equals("start")){
				aS.add(actT.v);
				int indexOfv = gTop.getVAL().indexOf(actT.v);
				forRetime[indexOfv] += actT.fireTimes;
			}
		}
		return aS;
	}
	/**
	 * 
	 * @return 瞬态阶段的actor运行次数
	 */
	public int[] getRetime(){
		// Null until getTransientPhaseActions has been called.
		return forRetime;
	}
	private void printStateSet(){
		System.out.println(new StringBuilder().append("state set:").append(stateSet.size()).toString());
		for(int i=0; i<stateSet.size(); i++)
			System.out.print(stateSet.get(i).toString() + ",");
		System.out.println();
	}
	private void printActionSet(){
		System.out.println(new StringBuilder().append("action set:").append(actionSet.size()).toString());
		for(int i=0; i<actionSet.size(); i++)
			System.out.print(actionSet.get(i).toString() + ",");
		System.out.println();
	}
	private boolean findSameState(StateOfSpace space){
		// Linear scan where the first equal state wins; its index marks the start of the period
		// and its pointer marks the last transient action.
		for(int i=0; i<stateSet.size(); i++){
			if(stateSet.get(i).equals(space)){
				firstPeriodState = i;
				lastTranActor = stateSet.get(i).pToActorSet;
				System.out.println("firstPeriodState="+firstPeriodState + ";lastTranActor="+ lastTranActor);
				return true;
			}
		}
		return false;
	}
	private void timeClk(){//clk one unit of time
		// Every in-flight firing loses one unit; for example, [3,1] becomes [2,0], and the next
		// step's chkEnd finds the 0.
		for(int i=0; i<sizeOfV; i++){
			if(timeQ[i]==null)  continue;
			for(int j=0; j<timeQ[i].size(); j++){
				int time = timeQ[i].get(j);
				timeQ[i].set(j, time-1);
			}
		}
	}
	/**
	 * Variant of chkStart_block without the repetition cap: sNum starts at 1000, so an actor with
	 * no incoming edges is given 1000 firings.
	 */
	private boolean chkStart(){//check all start-able actors at present time
		boolean hasStart = false;
		startActors = new ArrayList<DefVertex>();
		SDFedge e = null;
		for(DefVertex v : g.vertexSet()){
			int indexOfv = gTop.getVAL().indexOf(v);
			int indexOfe = -1, t =0;
			boolean vEnabled = true;
			int sNum = 1000;
			startN[indexOfv] = 0;
			for(Iterator it = g.incomingEdgesOf(v).iterator(); it.hasNext();){
				e = (SDFedge) it.next();
				indexOfe = gTop.getEAL().indexOf(e);
				int cns = e.getConsumed();
				// One short edge disables v, and the loop goes on over the remaining edges without
				// further effect.
				if(DelayD[indexOfe]<cns){
					vEnabled = false;continue;
				}
				// Integer division already floors the result; t is how many firings this edge
				// alone can feed.
				t = (int)Math.floor(DelayD[indexOfe]/cns);
				if(sNum>t)
					sNum = t;
			}
			if(vEnabled){//all incoming edges of v have enough tokens.
				startActors.add(v);
				startN[indexOfv] = sNum;
				hasStart = true;
			}
		}
		return hasStart;
	}
	/**
	 * 每个Actor同时运行的个数不超过重复向量q中对应的值;
	 * @return 当前状态下是否有可以执行start的Actor
	 */
	private boolean chkStart_block(){//check all start-able actors at present time
		boolean hasStart = false;
		startActors = new ArrayList<DefVertex>();
		SDFedge e = null;
		for(DefVertex v : g.vertexSet()){
			int indexOfv = gTop.getVAL().indexOf(v);
			int indexOfe = -1, t =0;
			boolean vEnabled = true;
			// Starts are capped so that in-flight plus new firings of v never exceed q[v]; for
			// example, q=3 with one firing running gives 2. Each incoming edge can lower the cap
			// to tokens/consumed, so edges with 5/2=2 and 1/1=1 leave 1.
			int sNum = q[indexOfv]-timeQ[indexOfv].size();
			startN[indexOfv] = 0;
			for(Iterator it = g.incomingEdgesOf(v).iterator(); it.hasNext();){
				e = (SDFedge) it.next();
				indexOfe = gTop.getEAL().indexOf(e);
				int cns = e.getConsumed();
				if(DelayD[indexOfe]<cns){
					vEnabled = false;continue;
				}
				t = (int)Math.floor(DelayD[indexOfe]/cns);
				if(sNum>t)
					sNum = t;
			}
			// The sNum>0 test rejects actors already at their cap, and an actor with no incoming
			// edges is enabled up to its cap.
			if(vEnabled&&sNum>0){//all incoming edges of v have enough tokens.
				startActors.add(v);
				startN[indexOfv] = sNum;
				hasStart = true;
			}
		}
		return hasStart;
	}
	private void startV(DefVertex v){//execute start-able actors
		int indexOfv = gTop.getVAL().indexOf(v);
		for(Iterator it = g.incomingEdgesOf(v).iterator(); it.hasNext();){
			SDFedge e = (SDFedge) it.next();
			int indexOfe = gTop.getEAL().indexOf(e);
			// Consumes tokens for all startN firings at once; for example, a consume rate of 2
			// with 3 firings takes 6 tokens.
			DelayD[indexOfe] = DelayD[indexOfe]-e.getConsumed()*startN[indexOfv];
		}
		for(int i=0; i<startN[indexOfv]; i++){
			// Adds one timer entry per firing, each starting at the actor's execution time.
			timeQ[indexOfv].add(v.getExTime());//unfinished Actors
		}
	}
	private boolean chkEnd(){//check all end-able actors at present time
		boolean hasEnd = false;
		endActors = new ArrayList<DefVertex>();
		for(int i=0; i<sizeOfV; i++){
			endN[i] = 0;
			int eNum = 0;
			if(timeQ[i]==null) continue;
			// Counts firings whose timer reached exactly 0; endActors is built in vertex index
			// order.
			for(Iterator<Integer> iter = timeQ[i].iterator(); iter.hasNext();){
				if(iter.next().equals(0)){
					hasEnd = true;
					eNum ++;
				}
			}
			if(eNum>0){
				endActors.add(gTop.getVAL().get(i));
				endN[i] = eNum;
			}
		}
		return hasEnd;
	}
	private void endV(DefVertex v){//execute end-able actors
		int indexOfv = gTop.getVAL().indexOf(v);
		for(Iterator it = g.outgoingEdgesOf(v).iterator(); it.hasNext();){
			SDFedge e = (SDFedge) it.next();
			int indexOfe = gTop.getEAL().indexOf(e);
			// Produces tokens for every ending firing at once; for example, a produce rate of 3
			// with 2 endings adds 6. Tokens appear only at an end, never at a start.
			DelayD[indexOfe] = DelayD[indexOfe]+e.getProduced()*endN[indexOfv];
		}
		// Removes only the zero timers through the iterator, which keeps the other timers in their
		// order.
		for(Iterator<Integer> iter = timeQ[indexOfv].iterator(); iter.hasNext();){
			if(iter.next().equals(0)){
				iter.remove();
			}
		}
	}
}
