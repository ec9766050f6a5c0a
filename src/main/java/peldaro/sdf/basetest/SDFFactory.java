/*
 * Builds small synchronous dataflow test graphs of DefVertex and SDFedge by name. createSDF
 * compares the requested name against a fixed list of strings and calls the matching private
 * builder; a name it does not match gets a graph with no vertices. Each builder assigns a new
 * graph to the shared sdfG field, adds vertices, then joins them with SDFedge objects built from a
 * label and zero to three integers, and returns the field. Some builders reuse the class-wide
 * vertex constants, so graphs built from them hold the same DefVertex objects. Others create fresh
 * vertices with a second integer on every call.
 */
package peldaro.sdf.basetest;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;

/**
 * Has no explicit constructor. A caller creates one instance and calls createSDF once for each
 * graph it needs.
 */
public class SDFFactory {

	/**
	 * Used only by makeNu_FB, as its first and last vertices. Like A to W below, they are created
	 * once when the class loads and are shared by every factory instance.
	 */
	private static final DefVertex AD =new DefVertex("AD");
	private static final DefVertex DA =new DefVertex("DA");
	
	
	/**
	 * Shared vertex constants that many builders reuse. Because they are static and final, every
	 * graph built from them receives these same instances, so A in the "twoNodes_1" graph is the
	 * very object that appears as A in the "fourNodes_1" graph. Builders that need a vertex with a
	 * second numeric argument create local DefVertex objects instead.
	 */
	private static final DefVertex A =new DefVertex("A");
	private static final DefVertex B =new DefVertex("B");
	private static final DefVertex C =new DefVertex("C");
	private static final DefVertex D =new DefVertex("D");
	private static final DefVertex E =new DefVertex("E");
	private static final DefVertex F =new DefVertex("F");
	private static final DefVertex G =new DefVertex("G");
	private static final DefVertex H =new DefVertex("H");
	private static final DefVertex I =new DefVertex("I");
	private static final DefVertex J =new DefVertex("J");
	private static final DefVertex K =new DefVertex("K");
	private static final DefVertex L =new DefVertex("L");
	private static final DefVertex M =new DefVertex("M");
	private static final DefVertex N =new DefVertex("N");
	private static final DefVertex O =new DefVertex("O");
	private static final DefVertex P =new DefVertex("P");
	private static final DefVertex Q =new DefVertex("Q");
	private static final DefVertex R =new DefVertex("R");
	private static final DefVertex S =new DefVertex("S");
	private static final DefVertex T =new DefVertex("T");
	private static final DefVertex U =new DefVertex("U");
	private static final DefVertex V =new DefVertex("V");
	private static final DefVertex W =new DefVertex("W");

	
	
	private static final String e0 ="e0";
	private static final String e1 ="e1";
	private static final String e2 ="e2";
	private static final String e3 ="e3";
	private static final String e4 ="e4";
	private static final String e5 ="e5";
	private static final String e6 ="e6";
	private static final String e7 ="e7";
	private static final String e8 ="e8";
	private static final String e9 ="e9";
	private static final String e10 ="e10";
	private static final String e11 ="e11";
	private static final String e12 ="e12";
	private static final String e13 ="e13";
	private static final String e14 ="e14";
	private static final String e15 ="e15";
	private static final String e16 ="e16";
	private static final String e17 ="e17";
	private static final String e18 ="e18";
	private static final String e19 ="e19";
	private static final String e20 ="e20";
	private static final String e21 ="e21";
	private static final String e22 ="e22";
	private static final String e23 ="e23";
	private static final String e24 ="e24";
	private static final String e25 ="e25";
	private static final String e26 ="e26";
	private static final String e27 ="e27";
	private static final String e28 ="e28";
	private static final String e29 ="e29";
	private static final String e30 ="e30";
	/**
	 * Graph under construction. Each builder assigns a new SDFgraph here first, then adds to it
	 * and returns it, so the field points at the most recently started graph. A reference a caller
	 * already holds is not replaced by later builds, but two builds on one factory instance must
	 * not run at the same time.
	 */
	private SDFgraph<DefVertex, SDFedge > sdfG;

	
	/**
	 * Maps a graph name to a builder by testing each known name in turn with String.equals, so
	 * matching is exact and case-sensitive. For example, "triNodes_4" calls makeTriNodes_4, while
	 * "TriNodes_4" or "triNodes_4 " with a trailing space matches nothing and reaches the
	 * empty-graph fallback. Each call builds a new graph object, so two calls with the same name
	 * return two distinct graphs, which share the static vertex constants when the builder uses
	 * them.
	 */
	public SDFgraph<DefVertex, SDFedge> createSDF(String SDFname){
		// Calling equals on the argument makes a null name throw NullPointerException here, before
		// any builder runs.
		if ((SDFname).equals("oneNode_1")){
			return makeoneNode_1();
		}
		if ((SDFname).equals("twoNodes_1")){
			return makeTwoNodes_1();
		}
		if ((SDFname).equals("twoNodes_2")){
			return makeTwoNodes_2();
		}
		if ((SDFname).equals("twoNodes_3")){
			return makeTwoNodes_3();
		}
		if ((SDFname).equals("triNodes_1")){
			return makeTriNodes_1();
		}
		if ((SDFname).equals("triNodes_2_in")){
			return makeTriNodes_2_in();
		}
		if ((SDFname).equals("triNodes_3")){
			return makeTriNodes_3();
		}
		if ((SDFname).equals("triNodes_4")){
			return makeTriNodes_4();
		}
		if ((SDFname).equals("triNodes_5")){
			return makeTriNodes_5();
		}
		if ((SDFname).equals("triNodes_6t")){
			return makeTriNodes_6t();
		}
		if ((SDFname).equals("triNodes_7t")){
			return makeTriNodes_7t();
		}
		if ((SDFname).equals("fourNodes_1")){
			return makeFourNodes_1();
		}
		if ((SDFname).equals("fourNodes_2")){
			return makeFourNodes_2();
		}
		if ((SDFname).equals("fourNodes_3")){
			return makeFourNodes_3();
		}
		if ((SDFname).equals("fourNodes_4")){
			return makeFourNodes_4();
		}	
		if ((SDFname).equals("fourNodes_5t")){
			return makeFourNodes_5t();
		}
		if ((SDFname).equals("fourNodes_6t")){
			return makeFourNodes_6t();
		}	
		if ((SDFname).equals("fourNodes_7t")){
			return makeFourNodes_7t();
		}
		if ((SDFname).equals("fourNodes_8t")){
			return makeFourNodes_8t();
		}
		if ((SDFname).equals("fiveNodes_1")){
			return makeFiveNodes_1();
		}
		if ((SDFname).equals("fiveNodes_2")){
			return makeFiveNodes_2();
		}
		if ((SDFname).equals("fiveNodes_3t")){
			return makeFiveNodes_3t();
		}
		if ((SDFname).equals("fiveNodes_4t")){
			return makeFiveNodes_4t();
		}
		if ((SDFname).equals("sixNodes_1")){
			return makeSixNodes_1();
		}
		if ((SDFname).equals("sixNodes_2")){
			return makeSixNodes_2();
		}
		if ((SDFname).equals("sevenNodes_1")){
			return makeSevenNodes_1();
		}
		if ((SDFname).equals("eightNodes_1")){
			return makeEightNodes_1();
		}
		if ((SDFname).equals("CDtoDAT")){
			return makeCDtoDAT();
		}
		if ((SDFname).equals("MSReceiver")){
			return makeMSReceiver();
		}
		if ((SDFname).equals("MSReceiver_t")){
			return makeMSReceiver_t();
		}
		if ((SDFname).equals("MSReceiver_t_autoCon")){
			return makeMSReceiver_t_autoCon();
		}
		if ((SDFname).equals("Nu_FB")){
			return makeNu_FB();
		}
		if ((SDFname).equals("Nu_FB_t")){
			return makeNu_FB_t();
		}
		if ((SDFname).equals("Modem")){
			return makeModem();
		}
		if ((SDFname).equals("Modem_t")){
			return makeModem_t();
		}
		if ((SDFname).equals("twoNodes_unconnect")){
			return makeTwoNodes_unconnect();
		}
		if ((SDFname).equals("Correlator_1")){
			return makeCorrelator_1();
		}
		if ((SDFname).equals("SAer")){
			return makeSAer();
		}
		if ((SDFname).equals("SAer_1")){
			return makeSAer_1();
		}
		if ((SDFname).equals("Mp3decoderGP")){
			return makeMp3decoderGP();
		}
		if ((SDFname).equals("Mp3decoderGP_t")){
			return makeMp3decoderGP_t();
		}
		if ((SDFname).equals("Mp3decoderBP")){
			return makeMp3decoderBP();
		}
		if ((SDFname).equals("Mp3decoderBP_t")){
			return makeMp3decoderBP_t();
		}
		if ((SDFname).equals("RetimeSDF_1")){
			return makeRetimeSDF_1();
		}
		if ((SDFname).equals("RetimeSDF_2")){
			return makeRetimeSDF_2();
		}
	   // Unmatched names fall through to here and receive a graph with no vertices or edges, never
	   // null. A caller that needs to detect an unknown name must inspect the graph's contents.
	   return makeEmptySDF();

	}

	/**
	 * Builds a graph holding the single shared vertex A and no edges.
	 */
	private SDFgraph<DefVertex, SDFedge> makeoneNode_1() {
		// Each builder starts with this assignment. Adding vertices or edges before it would
		// modify whichever graph the field held from the previous build.
		sdfG=new SDFgraph<DefVertex, SDFedge>("oneNode_1", SDFedge.class);
		
		sdfG.addVertex(A);
		return sdfG;
	}

	/**
	 * Two shared vertices joined by one edge from A to B. The edge uses the no-argument SDFedge
	 * constructor, the only edge form in this factory that takes no label.
	 */
	private SDFgraph<DefVertex, SDFedge> makeTwoNodes_1() {
		/**
		 *      A ----> B 
		 * 
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("twoNodes_1", SDFedge.class);
		sdfG.addVertex(A);
		sdfG.addVertex(B);
		sdfG.addEdge(A,B,new SDFedge());
		return sdfG;
	}
	
	/**
	 * The same two vertices with one unlabelled edge in each direction, so the graph holds the
	 * two-vertex cycle A to B to A.
	 */
	private SDFgraph<DefVertex, SDFedge> makeTwoNodes_2() {
		/**
		 *      A ----> B 
		 *      A <---- B
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("twoNodes_2", SDFedge.class);
		sdfG.addVertex(A);
		sdfG.addVertex(B);
		sdfG.addEdge(A,B,new SDFedge());
		sdfG.addEdge(B,A,new SDFedge());
		return sdfG;
	}
	
	/**
	 * A two-vertex cycle like twoNodes_2, but each edge carries a label and two integers: (2,3)
	 * from A to B and (3,5) back from B to A.
	 */
	private SDFgraph<DefVertex, SDFedge> makeTwoNodes_3() {
		/**
		 * A --(2,3)--> B
		 *    <--(3,5)--
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("twoNodes_3", SDFedge.class);
		sdfG.addVertex(A);
		sdfG.addVertex(B);
		sdfG.addEdge(A,B,new SDFedge("e1",2,3));
		sdfG.addEdge(B,A,new SDFedge("e2",3,5));
		return sdfG;
	}

	
	/**
	 * Three shared vertices where A reaches C both directly through e3 and through B via e1 and
	 * e2. Both e2 and e3 carry (2,1), while e1 has only a label.
	 */
	private SDFgraph<DefVertex, SDFedge> makeTriNodes_1() {
		/**
		 * 
		 *      A --e3-> C
		 *          e1
		 *      B -e2-> C
		 *      
		 *      abc = 1 1 1
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("triNodes_1", SDFedge.class);
		sdfG.addVertex(A);
		sdfG.addVertex(B);
		sdfG.addVertex(C);
		sdfG.addEdge(A,B,new SDFedge("e1"));
		sdfG.addEdge(B,C,new SDFedge("e2",2,1));
		sdfG.addEdge(A,C,new SDFedge("e3",2,1));
		return sdfG;
	}
	
	/**
	 * Same shape as triNodes_1: A to B, B to C and A to C. The only difference is e2, which
	 * carries (1,1) here instead of (2,1).
	 */
	private SDFgraph<DefVertex, SDFedge> makeTriNodes_2_in() {
		/**
		 *
		 *                   A               
		 *               e3v  v e1
		 *             C <e2- B 
		 *             v
		 *     
		 *        abc=2 1 1
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("triNodes_2_in", SDFedge.class);
		sdfG.addVertex(A);
		sdfG.addVertex(B);
		sdfG.addVertex(C);
		sdfG.addEdge(A,B,new SDFedge("e1"));
		sdfG.addEdge(B,C,new SDFedge("e2",1,1));
		sdfG.addEdge(A,C,new SDFedge("e3",2,1));
		return sdfG;
	}
	
	
	/**
	 * Unlabelled edges join A to C and B to C, while A and B share no edge. C therefore has two
	 * incoming edges and no outgoing ones.
	 */
	private SDFgraph<DefVertex, SDFedge> makeTriNodes_3() {
		/**
		 * 
		 *      v _ C 
		 *      A      
		 *      B _ v
		 *      
		 *      abc = 1 1 1
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("triNodes_3", SDFedge.class);
		sdfG.addVertex(A);
		sdfG.addVertex(B);
		sdfG.addVertex(C);
		sdfG.addEdge(A,C,new SDFedge());
		sdfG.addEdge(B,C,new SDFedge());
		return sdfG;
	}

	/**
	 * A chain A to B to C. The A to B edge is the only one with three integers, (3,2,2); e2 from B
	 * to C has only a label.
	 */
	private SDFgraph<DefVertex, SDFedge> makeTriNodes_4() {
		/**
		 * A --(3,2)--(2)> B --(1,1,0)--> C
		 * 
		 * abc = 2 3 2
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("triNodes_4", SDFedge.class);
		sdfG.addVertex(A);
		sdfG.addVertex(B);
		sdfG.addVertex(C);
		sdfG.addEdge(A,B,new SDFedge("e1",3,2,2));
		sdfG.addEdge(B,C,new SDFedge("e2"));
		return sdfG;
	}
	
	/**
	 * A and B form a two-edge cycle, with three integers (2,5,10) on e1 and two (5,2) on e2. e3
	 * leads from A out to C, which has no outgoing edge.
	 */
	private SDFgraph<DefVertex, SDFedge> makeTriNodes_5() {
		/**
		 * A --(2,5,10)--> B
		 *  <---(5,2)---
		 * A --(1,2)--> C
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("triNodes_5", SDFedge.class);
		sdfG.addVertex(A);
		sdfG.addVertex(B);
		sdfG.addVertex(C);
		sdfG.addEdge(A,B,new SDFedge("e1",2,5,10));
		sdfG.addEdge(B,A,new SDFedge("e2",5,2));
		sdfG.addEdge(A,C,new SDFedge("e3",1,2));
		return sdfG;
	}
	/**
	 * Builds new vertices named A, B and C on each call, with second integers 2, 1 and 1, instead
	 * of using the shared constants. These are separate objects from the static A, B and C. The
	 * edges form two cycles through C: B to C to B, and A to B to C to A.
	 */
	private SDFgraph<DefVertex, SDFedge> makeTriNodes_6t() {
		DefVertex TA= new DefVertex("A",2);
		DefVertex TB= new DefVertex("B",1);
		DefVertex TC= new DefVertex("C",1);
		/**
		 * A --(1,2)--> B --------->C
		 *       <--(1)--------(2,1,4)- 
		 * p=6( A A'A ' ' ' BCB )
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("triNodes_6t", SDFedge.class);
		sdfG.addVertex(TA);
		sdfG.addVertex(TB);
		sdfG.addVertex(TC);
		sdfG.addEdge(TA,TB,new SDFedge("e1",1,2));
		sdfG.addEdge(TB,TC,new SDFedge("e2"));
		// Both e3 and e4 leave C. e3 closes the inner loop back to B with a single integer, and e4
		// closes the outer loop to A with three.
		sdfG.addEdge(TC,TB,new SDFedge("e3",1));
		sdfG.addEdge(TC,TA,new SDFedge("e4",2,1,4));
		return sdfG;
	}
	/**
	 * Local vertices A, B and C, with second integers 2, 1 and 2, are joined in one three-edge
	 * cycle A to B to C to A. e1 carries a single 5, e2 carries (1,2) and e3 carries (2,1).
	 */
	private SDFgraph<DefVertex, SDFedge> makeTriNodes_7t() {
		DefVertex TA= new DefVertex("A",2);
		DefVertex TB= new DefVertex("B",1);
		DefVertex TC= new DefVertex("C",2);
		/**
		 * A --(5)--> B --(1,2)--> C
		 *   <-(2,1)--   
		 * p=6( AAABCC )
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("triNodes_7t", SDFedge.class);
		sdfG.addVertex(TA);
		sdfG.addVertex(TB);
		sdfG.addVertex(TC);
		sdfG.addEdge(TA,TB,new SDFedge("e1",5));
		sdfG.addEdge(TB,TC,new SDFedge("e2",1,2));
		sdfG.addEdge(TC,TA,new SDFedge("e3",2,1));
		return sdfG;
	}
	/**
	 * A four-vertex chain A to B to C to D with no cycle. e1 carries (4,3), e3 carries (2,3), and
	 * e2 between them has only a label.
	 */
	private SDFgraph<DefVertex, SDFedge> makeFourNodes_1() {
		/**
		 * A --(4,3)--> B --e2--> C --(2,3)--> D
		 * 
		 * abc = 3 4 2 3 
		 * p=12=3*3+4*2 / 2*2+3*3
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("fourNodes_1", SDFedge.class);
		sdfG.addVertex(A);
		sdfG.addVertex(B);
		sdfG.addVertex(C);
		sdfG.addVertex(D);
		sdfG.addEdge(A,B,new SDFedge("e1",4,3));
		sdfG.addEdge(B,C,new SDFedge("e2"));
		sdfG.addEdge(C,D,new SDFedge("e3",2,3));
		return sdfG;
	}
	
	/**
	 * A chain A to B to C to D whose three edges carry (50,1), (100,50) and (1,25) in order.
	 */
	private SDFgraph<DefVertex, SDFedge> makeFourNodes_2() {
		/**
		 * A --(50,1)--> B --(100,50)--> C --(1,25)--> D
		 * A 50-
		 * B 100-
		 * C 25
		 * D 2-
		 * abc = 4 2 100 1 
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("fourNodes_2", SDFedge.class);
		sdfG.addVertex(A);
		sdfG.addVertex(B);
		sdfG.addVertex(C);
		sdfG.addVertex(D);
		sdfG.addEdge(A,B,new SDFedge("e1",50,1));
		sdfG.addEdge(B,C,new SDFedge("e2",100,50));
		sdfG.addEdge(C,D,new SDFedge("e3",1,25));
		return sdfG;
	}
	/**
	 * A cycle A to B to C to A, with D hanging off A as a sink reached through e4. On the cycle,
	 * e2 carries three integers (2,1,1) and e3 a single 2.
	 */
	private SDFgraph<DefVertex, SDFedge> makeFourNodes_3() {
		/**
		 *       4'(2)--v
		 * A --(1,2)--> B --v
		 *  <---------(2,1,1)-(2)-(2) D 
		 *    
		 * a'b'c'd' = 2 1 2 1 / p=4( A A'A' BCDB )
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("fourNodes_3", SDFedge.class);
		sdfG.addVertex(A);
		sdfG.addVertex(B);
		sdfG.addVertex(C);
		sdfG.addVertex(D);
		sdfG.addEdge(A,B,new SDFedge("e1",1,2));
		sdfG.addEdge(B,C,new SDFedge("e2",2,1,1));
		sdfG.addEdge(C,A,new SDFedge("e3",2));
		sdfG.addEdge(A,D,new SDFedge("e4"));
		return sdfG;
	}

	/**
	 * Shared vertices form two-edge cycles between A and B (e1, e2) and between C and D (e4, e5).
	 * e3 from A to C and e6 from D to B join them, so all four vertices also lie on the larger
	 * cycle A to C to D to B to A. e1, e2, e4 and e6 carry three integers; e3 and e5 carry two.
	 */
	private SDFgraph<DefVertex, SDFedge> makeFourNodes_4() {
		/** RWRC
		 *    e3---v
		 *     A <-- B
		 *    e1|e2  |e6
		 *      v    v
		 *     C --> D
		 *    	 e4
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("fourNodes_4", SDFedge.class);
		sdfG.addVertex(A);
		sdfG.addVertex(B);
		sdfG.addVertex(C);
		sdfG.addVertex(D);
		sdfG.addEdge(A,B,new SDFedge("e1",10,1,5));
		sdfG.addEdge(B,A,new SDFedge("e2",1,10,5));
		sdfG.addEdge(A,C,new SDFedge("e3",2,1));
		sdfG.addEdge(C,D,new SDFedge("e4",10,1,10));
		sdfG.addEdge(D,C,new SDFedge("e5",1,10));
		sdfG.addEdge(D,B,new SDFedge("e6",1,2,25));
		return sdfG;
	}
	/**
	 * Local vertices a to d, with second integers 2, 1, 3 and 1, are wired into three cycles: a to
	 * b to a through e1 and e6, b to c to b through e2 and e5, and c to d to c through e3 and e4.
	 * e4 and e6 carry one integer each, e2 carries two and e5 carries three.
	 */
	private SDFgraph<DefVertex, SDFedge> makeFourNodes_5t() {
		/** RieCoSys paper
		 *   
		 *      a--(1)-->b---(3,2)--->c
		 *      ^        ^             |
		 *      |        |             |
		 *      -(1)     -----(2,3,5)--
		 *      |        v             |
		 *      -(1)-----d---(1)------
		 * p=13=2+6+2+(3)
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("fourNodes_5t", SDFedge.class);
		DefVertex a= new DefVertex("a",2);
		DefVertex b= new DefVertex("b",1);
		DefVertex c= new DefVertex("c",3);
		DefVertex d= new DefVertex("d",1);
		
		sdfG.addVertex(a);
		sdfG.addVertex(b);
		sdfG.addVertex(c);
		sdfG.addVertex(d);
		sdfG.addEdge(a,b,new SDFedge("e1"));
		sdfG.addEdge(b,c,new SDFedge("e2",3,2));
		sdfG.addEdge(c,d,new SDFedge("e3"));
		sdfG.addEdge(d,c,new SDFedge("e4",1));
		sdfG.addEdge(c,b,new SDFedge("e5",2,3,5));
		sdfG.addEdge(b,a,new SDFedge("e6",1));
		return sdfG;
	}
	
	/**
	 * Local vertices a to d, with second integers 2, 1, 2 and 3, form the cycle a to b to c to a
	 * and a second cycle b to c to d to b. The two cycles share the b to c edge e2. Every edge
	 * carries at least two integers, and e2 and e3 carry three.
	 */
	private SDFgraph<DefVertex, SDFedge> makeFourNodes_6t() {
		/** RieCoSys example ring and pipe line
		 *    a ---(3)---> b --(2,3,11)--> c -------
		 *    ^   (2,2,5) |                |        | 
		 *    ---(2)<-------(2)<-------(1,2)->d <-(3)<-
		 * p=8=3+3+2, fillImage, packetsize=1	
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("fourNodes_6t", SDFedge.class);
		DefVertex a= new DefVertex("a",2);
		DefVertex b= new DefVertex("b",1);
		DefVertex c= new DefVertex("c",2);
		DefVertex d= new DefVertex("d",3);
		
		sdfG.addVertex(a);
		sdfG.addVertex(b);
		sdfG.addVertex(c);
		sdfG.addVertex(d);
		
		sdfG.addEdge(a,b,new SDFedge("e1",3,2));
		sdfG.addEdge(b,c,new SDFedge("e2",2,3,11));
		sdfG.addEdge(c,a,new SDFedge("e3",2,2,5));
		sdfG.addEdge(c,d,new SDFedge("e4",1,2));
		sdfG.addEdge(d,b,new SDFedge("e5",3,1));
		return sdfG;
	}
	/**
	 * Local vertices a to d have second integers 2, 1, 3 and 1. The edges form the long cycle a to
	 * b to c to d to a plus the short cycle b to c to b through e5. e4 closes the long cycle with
	 * (2,3,7) and e5 closes the short one with (2,3,5).
	 */
	private SDFgraph<DefVertex, SDFedge> makeFourNodes_7t() {
		/**
		 *   a --> b --> c --> d
		 *  ^     (3,2)       /(2)
		 *  ----(2,3,7)--
		 *  ----(2,3,5)---
		 * p=22=3+9+10, packetSize=7
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("fourNodes_7t", SDFedge.class);
		DefVertex a= new DefVertex("a",2);
		DefVertex b= new DefVertex("b",1);
		DefVertex c= new DefVertex("c",3);
		DefVertex d= new DefVertex("d",1);
		
		sdfG.addVertex(a);
		sdfG.addVertex(b);
		sdfG.addVertex(c);
		sdfG.addVertex(d);
		
		sdfG.addEdge(a,b,new SDFedge("e1"));
		sdfG.addEdge(b,c,new SDFedge("e2",3,2));
		sdfG.addEdge(c,d,new SDFedge("e3"));
		sdfG.addEdge(d,a,new SDFedge("e4",2,3,7));
		sdfG.addEdge(c,b,new SDFedge("e5",2,3,5));
		return sdfG;
	}
	
	/**
	 * Same edges as fourNodes_7t; only the numbers change. c and d get second integers 2 and 3
	 * instead of 3 and 1, and e4 carries (2,3,10) instead of (2,3,7).
	 */
	private SDFgraph<DefVertex, SDFedge> makeFourNodes_8t() {
		/**
		 *   a --> b --> c --> d
		 *  ^     (3,2)       /(2)
		 *  ----(2,3,10)---
		 *  -----(2,3,5)-----
		 *  p=15=5+6+4
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("fourNodes_8t", SDFedge.class);
		DefVertex a= new DefVertex("a",2);
		DefVertex b= new DefVertex("b",1);
		DefVertex c= new DefVertex("c",2);
		DefVertex d= new DefVertex("d",3);
		
		sdfG.addVertex(a);
		sdfG.addVertex(b);
		sdfG.addVertex(c);
		sdfG.addVertex(d);
		
		sdfG.addEdge(a,b,new SDFedge("e1"));
		sdfG.addEdge(b,c,new SDFedge("e2",3,2));
		sdfG.addEdge(c,d,new SDFedge("e3"));
		sdfG.addEdge(d,a,new SDFedge("e4",2,3,10));
		sdfG.addEdge(c,b,new SDFedge("e5",2,3,5));
		return sdfG;
	}
	
	/**
	 * A tree rooted at A with two branches, A to B to C and A to D to E, and no cycle. Each of its
	 * four edges carries two integers.
	 */
	private SDFgraph<DefVertex, SDFedge> makeFiveNodes_1() {
		/**
		 *      A --(4,4)--> B --(5,10)--> C
		 * p=5 ----(8,8)---> D --(7,14)--> E
		 * p=3=2+1_2=2  disconnect
		 * hsdf_gamma=1 1 1 2 1
		 * szSDFgamma=1 1 0 1 0
		 */
		
		sdfG=new SDFgraph<DefVertex, SDFedge>("fiveNodes_1", SDFedge.class);
		sdfG.addVertex(A);
		sdfG.addVertex(B);
		sdfG.addVertex(C);
		sdfG.addVertex(D);
		sdfG.addVertex(E);
		sdfG.addEdge(A,B,new SDFedge("e1",4,4));
		sdfG.addEdge(B,C,new SDFedge("e2",5,10));
		sdfG.addEdge(A,D,new SDFedge("e3",8,8));
		sdfG.addEdge(D,E,new SDFedge("e4",7,14));
		
		return sdfG;
	}
	
	/**
	 * The code adds only four forward edges here, making a plain chain A to B to C to D to E with
	 * two integers on each edge and no cycle.
	 */
	private SDFgraph<DefVertex, SDFedge> makeFiveNodes_2() {
		/**
		disconnect
		 *      A --(1)--> B - - (4)- - C
		 * <--(3)-- E --(5)- D <-(8)------
		 * p=5
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("fiveNodes_2", SDFedge.class);
		sdfG.addVertex(A);
		sdfG.addVertex(B);
		sdfG.addVertex(C);
		sdfG.addVertex(D);
		sdfG.addVertex(E);
		
		sdfG.addEdge(A,B,new SDFedge("e1",1,3));
		sdfG.addEdge(B,C,new SDFedge("e2",4,7));
		sdfG.addEdge(C,D,new SDFedge("e3",8,7));
		sdfG.addEdge(D,E,new SDFedge("e4",5,1));
		
		return sdfG;
	}
	
	/**
	 * Local vertices A to E have second integers 1, 2, 1, 2 and 1. E is the hub: it feeds A, B and
	 * D through e5, e6 and e7, and receives from C through e3. This gives three cycles, all
	 * passing through C and E: A to B to C to E to A, B to C to E to B, and D to C to E to D.
	 */
	private SDFgraph<DefVertex, SDFedge> makeFiveNodes_3t() {
		/** IBSDF chapter3  exam SEC-D
		 *      A (1) ----> B --(1)--> C
		 *       ^          ^          |
		 *       |       (2)|       (1)|
		 *    (2)|       	 |		  |
		 *       -----------E<--- (2)--
		 *       	     v  ^^
		 *    (2)        |  ||     (1)
		 *    D ----(1)---  |----- C
		 * p=7=2+1_1_2_1SCC
		 */
		
		DefVertex TA= new DefVertex("A",1);
		DefVertex TB= new DefVertex("B",2);
		DefVertex TC= new DefVertex("C",1);
		DefVertex TD= new DefVertex("D",2);
		DefVertex TE= new DefVertex("E",1);
		
		sdfG=new SDFgraph<DefVertex, SDFedge>("fiveNodes_3t", SDFedge.class);
		sdfG.addVertex(TA);
		sdfG.addVertex(TB);
		sdfG.addVertex(TC);
		sdfG.addVertex(TD);
		sdfG.addVertex(TE);
		
		sdfG.addEdge(TA,TB,new SDFedge("e1",1));
		sdfG.addEdge(TB,TC,new SDFedge("e2"));
		sdfG.addEdge(TC,TE,new SDFedge("e3",1));
		sdfG.addEdge(TD,TC,new SDFedge("e4"));
		sdfG.addEdge(TE,TA,new SDFedge("e5",2));
		sdfG.addEdge(TE,TB,new SDFedge("e6",2));
		sdfG.addEdge(TE,TD,new SDFedge("e7",2));
		
		return sdfG;
	}

	/**
	 * Same vertex values as fiveNodes_3t but different edges. A to B to C back to A is one cycle,
	 * and A to B to E to D back to A is a second one that shares e1. e2, e3 and e6 carry three
	 * integers; e4 and e5 carry two.
	 */
	private SDFgraph<DefVertex, SDFedge> makeFiveNodes_4t() {
		/** IBSDF chapter3  exam SEC-D
		 *      A  ----> B --(3,2,1)--> C-(2,3,3)->
		 *       ^          ^	                   |
		 *       |       (1)|       	             |
		 *    (2,1,2)       |		             |
		 *       -----------D-(1,3)-E<---- (3,2)--
		 *       	            	  
		 * p=7=2+1_1_2_1SCC
		 */
		
		DefVertex TA= new DefVertex("A",1);
		DefVertex TB= new DefVertex("B",2);
		DefVertex TC= new DefVertex("C",1);
		DefVertex TD= new DefVertex("D",2);
		DefVertex TE= new DefVertex("E",1);
		
		sdfG=new SDFgraph<DefVertex, SDFedge>("fiveNodes_4t", SDFedge.class);
		sdfG.addVertex(TA);
		sdfG.addVertex(TB);
		sdfG.addVertex(TC);
		sdfG.addVertex(TD);
		sdfG.addVertex(TE);
		
		sdfG.addEdge(TA,TB,new SDFedge("e1"));
		sdfG.addEdge(TB,TC,new SDFedge("e2",3,2,1));
		sdfG.addEdge(TC,TA,new SDFedge("e3",2,3,3));
		sdfG.addEdge(TB,TE,new SDFedge("e4",3,2));
		sdfG.addEdge(TE,TD,new SDFedge("e5",1,3));
		sdfG.addEdge(TD,TA,new SDFedge("e6",2,1,2));
		
		return sdfG;
	}

	/**
	 * Two paths from A rejoin at F, A to B to C to F and A to D to E to F, with no cycle. The
	 * edges out of A carry (8,8), the next ones carry (4,4) and (2,2), and the two edges into F
	 * carry only a label.
	 */
	private SDFgraph<DefVertex, SDFedge> makeSixNodes_1() {
		/**
		 *          --> B --> C
		 *      A --(8,8)--> D --(2,2)--> E --> F
		 * p=6=4*1+2*1
		 */
		
		sdfG=new SDFgraph<DefVertex, SDFedge>("sixNodes_1", SDFedge.class);
		sdfG.addVertex(A);
		sdfG.addVertex(B);
		sdfG.addVertex(C);
		sdfG.addVertex(D);
		sdfG.addVertex(E);
		sdfG.addVertex(F);
		sdfG.addEdge(A,B,new SDFedge("e1",8,8));
		sdfG.addEdge(A,D,new SDFedge("e2",8,8));
		sdfG.addEdge(B,C,new SDFedge("e3",4,4));
		sdfG.addEdge(D,E,new SDFedge("e4",2,2));
		sdfG.addEdge(C,F,new SDFedge("e5"));
		sdfG.addEdge(E,F,new SDFedge("e6"));
		return sdfG;
	}
	
	/**
	 * An acyclic graph of six shared vertices. A feeds B and D; D fans out to C, E and F; and F
	 * collects from C, D and E, so F is the only vertex with no outgoing edge. Each of the eight
	 * edges carries two integers.
	 */
	private SDFgraph<DefVertex, SDFedge> makeSixNodes_2() {
		/**
		 *      A 
		 *     v v v
		 *     B D
		 *     6-2
		 *     power
		 */
		
		sdfG=new SDFgraph<DefVertex, SDFedge>("sixNodes_2", SDFedge.class);
		sdfG.addVertex(A);
		sdfG.addVertex(B);
		sdfG.addVertex(C);
		sdfG.addVertex(D);
		sdfG.addVertex(E);
		sdfG.addVertex(F);
		sdfG.addEdge(A,B,new SDFedge("e1",1,5));
		sdfG.addEdge(A,D,new SDFedge("e2",4,2));
		sdfG.addEdge(B,C,new SDFedge("e3",2,1));
		sdfG.addEdge(D,C,new SDFedge("e4",2,10));
		sdfG.addEdge(D,F,new SDFedge("e5",6,5));
		sdfG.addEdge(D,E,new SDFedge("e6",3,2));
		sdfG.addEdge(C,F,new SDFedge("e7",6,1));
		sdfG.addEdge(E,F,new SDFedge("e8",4,5));
		return sdfG;
	}
	
	/**
	 * Seven shared vertices in a chain A to B to C to D to E to F to G, with a shortcut from E to
	 * G. A to B is added twice, as e1 and e2 with identical numbers (512,4608), so the graph is
	 * handed two distinct edge objects for the same pair of vertices.
	 */
	private SDFgraph<DefVertex, SDFedge> makeSevenNodes_1() {
		/**
		 *    CD16807 (data stream)
		 *    	b34bsrd is one bit of b34bsr
		 *    57->     25
		 * ADCprocess ----> b34bsrd
		 *          57 128--|        ->  A
		 *           v      |           25^
		 *           B ->   StreamtoSymbol --8*16->
		 *                  A   A curMax1 curMax2 curSample140 
		 *                  16              *2         *2  
		 *             
		 */
		
		sdfG=new SDFgraph<DefVertex, SDFedge>("sevenNodes_1", SDFedge.class);
		sdfG.addVertex(A);
		sdfG.addVertex(B);
		sdfG.addVertex(C);
		sdfG.addVertex(D);
		sdfG.addVertex(E);
		sdfG.addVertex(F);
		sdfG.addVertex(G);
		sdfG.addEdge(A,B,new SDFedge("e1",512,4608));
		sdfG.addEdge(A,B,new SDFedge("e2",512,4608));
		sdfG.addEdge(B,C,new SDFedge("e3",9216,9216));
		sdfG.addEdge(C,D,new SDFedge("e4",9216,336));
		sdfG.addEdge(D,E,new SDFedge("e5",144,144));
		sdfG.addEdge(E,F,new SDFedge("e6",128,128));
		sdfG.addEdge(F,G,new SDFedge("e7",512,512));
		sdfG.addEdge(E,G,new SDFedge("e8",16,16));
		return sdfG;
	}
	
	/**
	 * Eight shared vertices forming two cycles that both pass through A: A to B to C to D to A and
	 * A to E to F to H to A. G has no incoming edge and feeds F and H. e3 and e8 carry three
	 * integers, while e2, e6 and e9 carry only a label.
	 */
	private SDFgraph<DefVertex, SDFedge> makeEightNodes_1() {
		/**disconnect
		 *    CD16807 (data stream)
		 *    
		 */
		
		sdfG=new SDFgraph<DefVertex, SDFedge>("eightNodes_1", SDFedge.class);
		sdfG.addVertex(A);
		sdfG.addVertex(B);
		sdfG.addVertex(C);
		sdfG.addVertex(D);
		sdfG.addVertex(E);
		sdfG.addVertex(F);
		sdfG.addVertex(G);
		sdfG.addVertex(H);
		// e1 to e4 form the cycle through B, C and D, and e5 to e8 form the cycle through E, F and
		// H. e9 and e10 attach G to both F and H.
		sdfG.addEdge(A,B,new SDFedge("e1",1,3));
		sdfG.addEdge(B,C,new SDFedge("e2"));
		sdfG.addEdge(C,D,new SDFedge("e3",2,1,2));
		sdfG.addEdge(D,A,new SDFedge("e4",9,6));
		sdfG.addEdge(A,E,new SDFedge("e5",6,1));
		sdfG.addEdge(E,F,new SDFedge("e6"));
		sdfG.addEdge(F,H,new SDFedge("e7",1,3));
		sdfG.addEdge(H,A,new SDFedge("e8",1,2,2));
		sdfG.addEdge(G,F,new SDFedge("e9"));
		sdfG.addEdge(G,H,new SDFedge("e10",1,3));
		return sdfG;
	}
	
	
	
	/**
	 * A six-vertex chain A to B to C to D to E to F. Only the first edge lacks integers; the other
	 * four carry two each.
	 */
	private SDFgraph<DefVertex, SDFedge> makeCDtoDAT() {
		/**
		 * CD to DAT converter benchmark
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("CDtoDAT", SDFedge.class);
		sdfG.addVertex(A);
		sdfG.addVertex(B);
		sdfG.addVertex(C);
		sdfG.addVertex(D);
		sdfG.addVertex(E);
		sdfG.addVertex(F);

		sdfG.addEdge(A,B,new SDFedge("e1"));
		sdfG.addEdge(B,C,new SDFedge("e2",2,3));
		sdfG.addEdge(C,D,new SDFedge("e3",2,7));
		sdfG.addEdge(D,E,new SDFedge("e4",8,7));
		sdfG.addEdge(E,F,new SDFedge("e5",5,1));

		return sdfG;
	}

	/**
	 * Twenty-two shared vertices, A to W without O, connected by 26 edges with no cycle. Two
	 * parallel front ends each feed their own branch and also feed P directly. Everything
	 * converges on W through Q, R and V.
	 */
	private SDFgraph<DefVertex, SDFedge> makeMSReceiver() {
		/**multistage receiver
		 * 
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("MSReceiver", SDFedge.class);
		sdfG.addVertex(A);//I
		sdfG.addVertex(B);//ACQ
		sdfG.addVertex(C);//ACQ
		sdfG.addVertex(D);//Q
		sdfG.addVertex(E);//Q
		sdfG.addVertex(F);//Q
		sdfG.addVertex(G);//CODE
		sdfG.addVertex(H);//FIR-18
		sdfG.addVertex(I);//TRA
		sdfG.addVertex(J);//Decim
		sdfG.addVertex(K);//CODE
		sdfG.addVertex(L);//FIR-33
		sdfG.addVertex(M);//TRA
		sdfG.addVertex(N);//Decim
		sdfG.addVertex(P);//ACQ
		sdfG.addVertex(Q);//R_FFT_16
		sdfG.addVertex(R);//R_FFT_16
		sdfG.addVertex(S);//CODE
		sdfG.addVertex(T);//Estimate
		sdfG.addVertex(U);//ORDER
		sdfG.addVertex(V);//Frt31
		sdfG.addVertex(W);//MAG
		

		// The two front-end chains are A to B to C and D to E to F, each carrying (1,4) and then
		// (1,11).
		sdfG.addEdge(A,B,new SDFedge("e1",1,4));
		sdfG.addEdge(B,C,new SDFedge("e2",1,11));
		sdfG.addEdge(D,E,new SDFedge("e3",1,4));
		sdfG.addEdge(E,F,new SDFedge("e4",1,11));

		// Each front end splits. C starts the branch at G and F starts the branch at K, and both
		// also feed P with (10,1).
		sdfG.addEdge(C,G,new SDFedge("e5"));
		sdfG.addEdge(C,P,new SDFedge("e6",10,1));
		sdfG.addEdge(F,K,new SDFedge("e7"));
		sdfG.addEdge(F,P,new SDFedge("e8",10,1));

		sdfG.addEdge(G,H,new SDFedge("e9"));
		sdfG.addEdge(H,I,new SDFedge("e10",11,11));
		sdfG.addEdge(I,J,new SDFedge("e11",10,1));
		sdfG.addEdge(J,P,new SDFedge("e12"));
		sdfG.addEdge(J,T,new SDFedge("e13"));


		sdfG.addEdge(K,L,new SDFedge("e14"));
		sdfG.addEdge(L,M,new SDFedge("e15",11,11));
		sdfG.addEdge(M,N,new SDFedge("e16",10,1));
		sdfG.addEdge(N,P,new SDFedge("e17"));
		sdfG.addEdge(N,S,new SDFedge("e18"));


		// P fans out to Q and R with (1,240), and both return to W with (240,1). The S, T, U, V
		// path reaches W the same way, with (1,240) into V and (240,1) out of it.
		sdfG.addEdge(P,Q,new SDFedge("e19",1,240));
		sdfG.addEdge(P,R,new SDFedge("e20",1,240));
		sdfG.addEdge(Q,W,new SDFedge("e21",240,1));
		sdfG.addEdge(R,W,new SDFedge("e22",240,1));

		sdfG.addEdge(S,U,new SDFedge("e23"));
		sdfG.addEdge(T,U,new SDFedge("e24"));
		sdfG.addEdge(U,V,new SDFedge("e25",1,240));
		sdfG.addEdge(V,W,new SDFedge("e26",240,1));


		return sdfG;
	}

	/**
	 * Starts from the same 22 vertices and 26 edges as makeMSReceiver, with extra integers on e2,
	 * e4 to e9 and e14. It then closes the graph into a loop through a new vertex V0 and gives
	 * each of the 22 shared vertices a self-loop, for 23 vertices and 51 edges in all.
	 */
	private SDFgraph<DefVertex, SDFedge> makeMSReceiver_t() {
		/**multistage receiver
		 * disconnect should be pretreat
		 * 
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("MSReceiver_t", SDFedge.class);
		sdfG.addVertex(A);//I
		sdfG.addVertex(B);//ACQ
		sdfG.addVertex(C);//ACQ
		sdfG.addVertex(D);//Q
		sdfG.addVertex(E);//Q
		sdfG.addVertex(F);//Q
		sdfG.addVertex(G);//CODE
		sdfG.addVertex(H);//FIR-18
		sdfG.addVertex(I);//TRA
		sdfG.addVertex(J);//Decim
		sdfG.addVertex(K);//CODE
		sdfG.addVertex(L);//FIR-33
		sdfG.addVertex(M);//TRA
		sdfG.addVertex(N);//Decim
		sdfG.addVertex(P);//ACQ
		sdfG.addVertex(Q);//R_FFT_16
		sdfG.addVertex(R);//R_FFT_16
		sdfG.addVertex(S);//CODE
		sdfG.addVertex(T);//Estimate
		sdfG.addVertex(U);//ORDER
		sdfG.addVertex(V);//Frt31
		sdfG.addVertex(W);//MAG
		

		// Unlike makeMSReceiver, e2 and e4 carry a third integer, 1.
		sdfG.addEdge(A,B,new SDFedge("e1",1,4));
		sdfG.addEdge(B,C,new SDFedge("e2",1,11,1));
		sdfG.addEdge(D,E,new SDFedge("e3",1,4));
		sdfG.addEdge(E,F,new SDFedge("e4",1,11,1));

		// e5 and e7 now carry a single 160, and e6 and e8 gain a third integer, 170.
		sdfG.addEdge(C,G,new SDFedge("e5",160));
		sdfG.addEdge(C,P,new SDFedge("e6",10,1,170));
		sdfG.addEdge(F,K,new SDFedge("e7",160));
		sdfG.addEdge(F,P,new SDFedge("e8",10,1,170));

		sdfG.addEdge(G,H,new SDFedge("e9",1));
		sdfG.addEdge(H,I,new SDFedge("e10",11,11));
		sdfG.addEdge(I,J,new SDFedge("e11",10,1));
		sdfG.addEdge(J,P,new SDFedge("e12"));
		sdfG.addEdge(J,T,new SDFedge("e13"));


		sdfG.addEdge(K,L,new SDFedge("e14",1));
		sdfG.addEdge(L,M,new SDFedge("e15",11,11));
		sdfG.addEdge(M,N,new SDFedge("e16",10,1));
		sdfG.addEdge(N,P,new SDFedge("e17"));
		sdfG.addEdge(N,S,new SDFedge("e18"));


		sdfG.addEdge(P,Q,new SDFedge("e19",1,240));
		sdfG.addEdge(P,R,new SDFedge("e20",1,240));
		sdfG.addEdge(Q,W,new SDFedge("e21",240,1));
		sdfG.addEdge(R,W,new SDFedge("e22",240,1));

		sdfG.addEdge(S,U,new SDFedge("e23"));
		sdfG.addEdge(T,U,new SDFedge("e24"));
		sdfG.addEdge(U,V,new SDFedge("e25",1,240));
		sdfG.addEdge(V,W,new SDFedge("e26",240,1));
		
		// V0 is created fresh with second integer 0. It is wired as W to V0 and then V0 to both A
		// and D, so paths from the sink W now lead back to both front ends and the graph becomes
		// cyclic.
		DefVertex V0=new DefVertex("V0", 0);
		sdfG.addVertex(V0);
		sdfG.addEdge(W,V0,new SDFedge("e27",1,5,200));

		sdfG.addEdge(V0,A,new SDFedge("e28",22,1,180));
		sdfG.addEdge(V0,D,new SDFedge("e29",22,1,180));
		
								// Self-loops carrying one integer each on all 22 shared vertices;
								// V0 gets none. Each loop is a cycle of length one on its own
								// vertex.
								sdfG.addEdge(A,A,new SDFedge("e_A",1));
								sdfG.addEdge(B,B,new SDFedge("e_B",1));
								sdfG.addEdge(C,C,new SDFedge("e_C",1));
								sdfG.addEdge(D,D,new SDFedge("e_D",1));
								sdfG.addEdge(E,E,new SDFedge("e_E",1));
								sdfG.addEdge(F,F,new SDFedge("e_F",1));
								sdfG.addEdge(G,G,new SDFedge("e_G",1));
								sdfG.addEdge(H,H,new SDFedge("e_H",1));
								sdfG.addEdge(I,I,new SDFedge("e_I",1));
								sdfG.addEdge(J,J,new SDFedge("e_J",1));
								sdfG.addEdge(K,K,new SDFedge("e_K",1));
								sdfG.addEdge(L,L,new SDFedge("e_L",1));
								sdfG.addEdge(M,M,new SDFedge("e_M",1));
								sdfG.addEdge(N,N,new SDFedge("e_N",1));
								sdfG.addEdge(P,P,new SDFedge("e_P",1));
								sdfG.addEdge(Q,Q,new SDFedge("e_Q",1));
								sdfG.addEdge(R,R,new SDFedge("e_R",1));
								sdfG.addEdge(S,S,new SDFedge("e_S",1));
								sdfG.addEdge(T,T,new SDFedge("e_T",1));
								sdfG.addEdge(U,U,new SDFedge("e_U",1));
								sdfG.addEdge(V,V,new SDFedge("e_V",1));
								sdfG.addEdge(W,W,new SDFedge("e_W",1));

		return sdfG;
	}

	/**
	 * The same vertices and edges as makeMSReceiver_t up to and including the V0 loop, but without
	 * the 22 self-loops: 23 vertices and 29 edges. The graph carries the label MSReceiver_t, the
	 * same label makeMSReceiver_t uses.
	 */
	private SDFgraph<DefVertex, SDFedge> makeMSReceiver_t_autoCon() {
		/**multistage receiver
		 * disconnect should be pretreat
		 * 
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("MSReceiver_t", SDFedge.class);
		sdfG.addVertex(A);//I
		sdfG.addVertex(B);//ACQ
		sdfG.addVertex(C);//ACQ
		sdfG.addVertex(D);//Q
		sdfG.addVertex(E);//Q
		sdfG.addVertex(F);//Q
		sdfG.addVertex(G);//CODE
		sdfG.addVertex(H);//FIR-18
		sdfG.addVertex(I);//TRA
		sdfG.addVertex(J);//Decim
		sdfG.addVertex(K);//CODE
		sdfG.addVertex(L);//FIR-33
		sdfG.addVertex(M);//TRA
		sdfG.addVertex(N);//Decim
		sdfG.addVertex(P);//ACQ
		sdfG.addVertex(Q);//R_FFT_16
		sdfG.addVertex(R);//R_FFT_16
		sdfG.addVertex(S);//CODE
		sdfG.addVertex(T);//Estimate
		sdfG.addVertex(U);//ORDER
		sdfG.addVertex(V);//Frt31
		sdfG.addVertex(W);//MAG
		

		// These edges match makeMSReceiver_t one for one, including the extra integers on e2, e4
		// to e9 and e14.
		sdfG.addEdge(A,B,new SDFedge("e1",1,4));
		sdfG.addEdge(B,C,new SDFedge("e2",1,11,1));
		sdfG.addEdge(D,E,new SDFedge("e3",1,4));
		sdfG.addEdge(E,F,new SDFedge("e4",1,11,1));

		sdfG.addEdge(C,G,new SDFedge("e5",160));
		sdfG.addEdge(C,P,new SDFedge("e6",10,1,170));
		sdfG.addEdge(F,K,new SDFedge("e7",160));
		sdfG.addEdge(F,P,new SDFedge("e8",10,1,170));

		sdfG.addEdge(G,H,new SDFedge("e9",1));
		sdfG.addEdge(H,I,new SDFedge("e10",11,11));
		sdfG.addEdge(I,J,new SDFedge("e11",10,1));
		sdfG.addEdge(J,P,new SDFedge("e12"));
		sdfG.addEdge(J,T,new SDFedge("e13"));


		sdfG.addEdge(K,L,new SDFedge("e14",1));
		sdfG.addEdge(L,M,new SDFedge("e15",11,11));
		sdfG.addEdge(M,N,new SDFedge("e16",10,1));
		sdfG.addEdge(N,P,new SDFedge("e17"));
		sdfG.addEdge(N,S,new SDFedge("e18"));


		sdfG.addEdge(P,Q,new SDFedge("e19",1,240));
		sdfG.addEdge(P,R,new SDFedge("e20",1,240));
		sdfG.addEdge(Q,W,new SDFedge("e21",240,1));
		sdfG.addEdge(R,W,new SDFedge("e22",240,1));

		sdfG.addEdge(S,U,new SDFedge("e23"));
		sdfG.addEdge(T,U,new SDFedge("e24"));
		sdfG.addEdge(U,V,new SDFedge("e25",1,240));
		sdfG.addEdge(V,W,new SDFedge("e26",240,1));
		
		DefVertex V0=new DefVertex("V0", 0);
		sdfG.addVertex(V0);
		sdfG.addEdge(W,V0,new SDFedge("e27",1,5,200));
		sdfG.addEdge(V0,A,new SDFedge("e28",22,1,180));
		sdfG.addEdge(V0,D,new SDFedge("e29",22,1,180));

		return sdfG;
	}
	
	private SDFgraph<DefVertex, SDFedge> makeNu_FB() {
		/**
		 * BOSIM 第35页
		 * 反馈 disconnect
		 * p=26=（a-g1-i-k-l1-o-p1-s-t-DA）  *2
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("Nu_FB", SDFedge.class);
		sdfG.addVertex(AD);
		sdfG.addVertex(A);
		sdfG.addVertex(B);
		sdfG.addVertex(C);
		sdfG.addVertex(D);
		sdfG.addVertex(E);
		sdfG.addVertex(F);
		sdfG.addVertex(G);
		sdfG.addVertex(H);
		sdfG.addVertex(I);
		sdfG.addVertex(J);
		sdfG.addVertex(K);
		sdfG.addVertex(L);
		sdfG.addVertex(M);
		sdfG.addVertex(N);
		sdfG.addVertex(O);
		sdfG.addVertex(P);
		sdfG.addVertex(Q);
		sdfG.addVertex(R);
		sdfG.addVertex(S);
		sdfG.addVertex(T);
		sdfG.addVertex(DA);
		
		// AD splits into the A and B branches, and each of these edges carries (1,3).
		sdfG.addEdge(AD,A,new SDFedge("e1",1,3));
		sdfG.addEdge(AD,B,new SDFedge("e2",1,3));
		sdfG.addEdge(A,C,new SDFedge("e3",2,3));
		sdfG.addEdge(A,D,new SDFedge("e4",2,3));
		sdfG.addEdge(C,E,new SDFedge("e5",2,3));
		sdfG.addEdge(C,F,new SDFedge("e6",2,3));
		sdfG.addEdge(E,G,new SDFedge("e7",2,1));
		sdfG.addEdge(F,H,new SDFedge("e8"));
		sdfG.addEdge(G,I,new SDFedge("e9",1,2));
		sdfG.addEdge(H,J,new SDFedge("e10"));
		sdfG.addEdge(I,K,new SDFedge("e11",3,1));
		sdfG.addEdge(J,K,new SDFedge("e12",3,1));
		sdfG.addEdge(K,L,new SDFedge("e13",1,2));
		// L and N both feed O with (3,1), joining the paths through C and through D.
		sdfG.addEdge(L,O,new SDFedge("e14",3,1));
		sdfG.addEdge(D,M,new SDFedge("e15",1));
		sdfG.addEdge(M,N,new SDFedge("e16"));
		sdfG.addEdge(N,O,new SDFedge("e17",3,1));
		sdfG.addEdge(O,P,new SDFedge("e18",1,2));
		sdfG.addEdge(P,S,new SDFedge("e19",3,1));
		sdfG.addEdge(B,Q,new SDFedge("e20",1));
		sdfG.addEdge(Q,R,new SDFedge("e21"));
		sdfG.addEdge(R,S,new SDFedge("e22",3,1));
		sdfG.addEdge(S,T,new SDFedge("e23"));
		sdfG.addEdge(T,DA,new SDFedge("e24"));

		return sdfG;
	}
	
	/**
	 * Same topology as makeNu_FB, but with fresh lowercase vertices carrying second integers, so
	 * none of the shared constants appear. Two edges differ: e15 from d to m carries 8 and e20
	 * from b to q carries 20, where makeNu_FB gives both 1. A fresh V0 then links da back to ad.
	 */
	private SDFgraph<DefVertex, SDFedge> makeNu_FB_t() {
		/**
		 * BOSIM 第35页
		 * 反馈 disconnect
		 * p=26=（a-g1-i-k-l1-o-p1-s-t-DA）  *2
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("Nu_FB_t", SDFedge.class);
		
		 // AD and DA are recreated here as ad and da rather than taken from the shared constants.
		 DefVertex ad = new DefVertex("AD",1);
		 DefVertex a = new DefVertex("a",3);
		 DefVertex  b = new DefVertex("b",3);
		 DefVertex  c = new DefVertex("c",3);
		 DefVertex  d = new DefVertex("d",3);
		 DefVertex  e = new DefVertex("e",3);
		 DefVertex  f = new DefVertex("f",3);
		 DefVertex  g = new DefVertex("g",2);
		 DefVertex  h = new DefVertex("h",2);
		 DefVertex  i = new DefVertex("i",3);
		 DefVertex  j = new DefVertex("j",3);
		 DefVertex  k = new DefVertex("k",1);
		 DefVertex  l = new DefVertex("l",3);
		 DefVertex  m = new DefVertex("m",2);
		 DefVertex  n = new DefVertex("n",3);
		 DefVertex  o = new DefVertex("o",1);
		 DefVertex  p = new DefVertex("p",3);
		 DefVertex  q = new DefVertex("q",2);
		 DefVertex  r = new DefVertex("r",3);
		 DefVertex  s = new DefVertex("s",1);
		 DefVertex  t = new DefVertex("t",2);
		 DefVertex  da= new DefVertex("DA",1);
		
		
		sdfG.addVertex(ad);
		sdfG.addVertex(a);
		sdfG.addVertex(b);
		sdfG.addVertex(c);
		sdfG.addVertex(d);
		sdfG.addVertex(e);
		sdfG.addVertex(f);
		sdfG.addVertex(g);
		sdfG.addVertex(h);
		sdfG.addVertex(i);
		sdfG.addVertex(j);
		sdfG.addVertex(k);
		sdfG.addVertex(l);
		sdfG.addVertex(m);
		sdfG.addVertex(n);
		sdfG.addVertex(o);
		sdfG.addVertex(p);
		sdfG.addVertex(q);
		sdfG.addVertex(r);
		sdfG.addVertex(s);
		sdfG.addVertex(t);
		sdfG.addVertex(da);
		
		sdfG.addEdge(ad,a,new SDFedge("e1",1,3));
		sdfG.addEdge(ad,b,new SDFedge("e2",1,3));
		sdfG.addEdge(a,c,new SDFedge("e3",2,3));
		sdfG.addEdge(a,d,new SDFedge("e4",2,3));
		sdfG.addEdge(c,e,new SDFedge("e5",2,3));
		sdfG.addEdge(c,f,new SDFedge("e6",2,3));
		sdfG.addEdge(e,g,new SDFedge("e7",2,1));
		sdfG.addEdge(f,h,new SDFedge("e8"));
		sdfG.addEdge(g,i,new SDFedge("e9",1,2));
		sdfG.addEdge(h,j,new SDFedge("e10"));
		sdfG.addEdge(i,k,new SDFedge("e11",3,1));
		sdfG.addEdge(j,k,new SDFedge("e12",3,1));
		sdfG.addEdge(k,l,new SDFedge("e13",1,2));
		sdfG.addEdge(l,o,new SDFedge("e14",3,1));
		sdfG.addEdge(d,m,new SDFedge("e15",8));//huantu
		sdfG.addEdge(m,n,new SDFedge("e16"));
		sdfG.addEdge(n,o,new SDFedge("e17",3,1));
		sdfG.addEdge(o,p,new SDFedge("e18",1,2));
		sdfG.addEdge(p,s,new SDFedge("e19",3,1));
		sdfG.addEdge(b,q,new SDFedge("e20",20));//huantu
		sdfG.addEdge(q,r,new SDFedge("e21"));
		sdfG.addEdge(r,s,new SDFedge("e22",3,1));
		sdfG.addEdge(s,t,new SDFedge("e23"));
		sdfG.addEdge(t,da,new SDFedge("e24"));
		
		DefVertex V0=new DefVertex("V0", 0);
		sdfG.addVertex(V0);
		// da feeds V0 through a label-only edge, and V0 returns to ad through e26 with a single
		// 54. Every path from ad to da therefore now continues back to ad.
		sdfG.addEdge(da,V0,new SDFedge("e25"));
		sdfG.addEdge(V0,ad,new SDFedge("e26",54));

		return sdfG;
	}
	
	private SDFgraph<DefVertex, SDFedge> makeModem() {
		/**
		 * this graph is in such a condition that p=3/sumGamma>8/
		 * p=6=3*2=( H G G GEED OOO )
		 * 6=3*2
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("Modem", SDFedge.class);
		sdfG.addVertex(A);//I
		sdfG.addVertex(B);//C8C8C8
		sdfG.addVertex(C);
		sdfG.addVertex(D);
		sdfG.addVertex(E);
		sdfG.addVertex(F);
		sdfG.addVertex(G);
		sdfG.addVertex(H);
		sdfG.addVertex(I);//C1C1C1
		sdfG.addVertex(J);
		sdfG.addVertex(K);
		sdfG.addVertex(L);
		sdfG.addVertex(M);
		sdfG.addVertex(N);
		sdfG.addVertex(O);
		sdfG.addVertex(P);
		

		// Nothing reached from D leads back to A, B or C. D only reaches O and E, which only lead
		// to each other and back to D.
		sdfG.addEdge(A,B,new SDFedge("e1"));
		sdfG.addEdge(B,C,new SDFedge("e2",1,8));
		sdfG.addEdge(C,D,new SDFedge("e3",2,4));
		sdfG.addEdge(D,O,new SDFedge("e4",2,2));
		sdfG.addEdge(E,D,new SDFedge("e5",2,2 ,2));
		sdfG.addEdge(F,E,new SDFedge("e6",2,2 ));
		sdfG.addEdge(F,G,new SDFedge("e7",2,2 ));
		sdfG.addEdge(G,H,new SDFedge("e8"));
		sdfG.addEdge(F,I,new SDFedge("e9",1));
		sdfG.addEdge(I,J,new SDFedge("e10"));
		sdfG.addEdge(I,K,new SDFedge("e11"));
		sdfG.addEdge(J,L,new SDFedge("e12"));
		sdfG.addEdge(K,L,new SDFedge("e13"));
		sdfG.addEdge(L,M,new SDFedge("e14"));
		sdfG.addEdge(M,N,new SDFedge("e15",2,1));
		sdfG.addEdge(N,P,new SDFedge("e16",1,2));
		sdfG.addEdge(N,O,new SDFedge("e17",1,2));
		sdfG.addEdge(O,E,new SDFedge("e18",2,2));
		sdfG.addEdge(P,F,new SDFedge("e19",2,2));

		return sdfG;
	}
	
	/**
	 * The same 16 vertices and 19 edges as makeModem, plus a fresh V0 that links H to A through
	 * e20 and e21 (16,1). The graph is labelled Modem, the same label makeModem uses.
	 */
	private SDFgraph<DefVertex, SDFedge> makeModem_t() {
		/**
		 * this graph is in such a condition that p=3/sumGamma>8/
		 * p=6=3*2=( H G G GEED OOO )
		 * 6=3*2
		 * RWRC   loop_0= H G -G -H
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("Modem", SDFedge.class);
		sdfG.addVertex(A);//I
		sdfG.addVertex(B);//C8C8C8
		sdfG.addVertex(C);
		sdfG.addVertex(D);
		sdfG.addVertex(E);
		sdfG.addVertex(F);
		sdfG.addVertex(G);
		sdfG.addVertex(H);
		sdfG.addVertex(I);//C1C1C1
		sdfG.addVertex(J);
		sdfG.addVertex(K);
		sdfG.addVertex(L);
		sdfG.addVertex(M);
		sdfG.addVertex(N);
		sdfG.addVertex(O);
		sdfG.addVertex(P);
		

		sdfG.addEdge(A,B,new SDFedge("e1"));
		sdfG.addEdge(B,C,new SDFedge("e2",1,8));
		sdfG.addEdge(C,D,new SDFedge("e3",2,4));
		sdfG.addEdge(D,O,new SDFedge("e4",2,2));
		sdfG.addEdge(E,D,new SDFedge("e5",2,2 ,2));
		sdfG.addEdge(F,E,new SDFedge("e6",2,2 ));
		sdfG.addEdge(F,G,new SDFedge("e7",2,2 ));
		sdfG.addEdge(G,H,new SDFedge("e8"));
		sdfG.addEdge(F,I,new SDFedge("e9",1));
		sdfG.addEdge(I,J,new SDFedge("e10"));
		sdfG.addEdge(I,K,new SDFedge("e11"));
		sdfG.addEdge(J,L,new SDFedge("e12"));
		sdfG.addEdge(K,L,new SDFedge("e13"));
		sdfG.addEdge(L,M,new SDFedge("e14"));
		sdfG.addEdge(M,N,new SDFedge("e15",2,1));
		sdfG.addEdge(N,P,new SDFedge("e16",1,2));
		sdfG.addEdge(N,O,new SDFedge("e17",1,2));
		sdfG.addEdge(O,E,new SDFedge("e18",2,2));
		sdfG.addEdge(P,F,new SDFedge("e19",2,2));
		
		
		DefVertex V0=new DefVertex("V0", 0);
		sdfG.addVertex(V0);
		// In makeModem, H has no outgoing edge. e20 and e21 give it a path through V0 to A.
		sdfG.addEdge(H,V0,new SDFedge("e20"));
		sdfG.addEdge(V0,A,new SDFedge("e21",16,1));
		
		return sdfG;
	}
	
	/**
	 * Two shared vertices and no edges, so the graph has two separate components.
	 */
	private SDFgraph<DefVertex, SDFedge> makeTwoNodes_unconnect() {
		/**disconnect
		 *     A    B
		 */
		

		sdfG=new SDFgraph<DefVertex, SDFedge>("twoNodes_unconnect", SDFedge.class);
		sdfG.addVertex(A);
		sdfG.addVertex(B);
		
		return sdfG;
	}
	
	/**
	 * Eight fresh vertices: Vh with 0, V1 to V4 with 3, and V5 to V7 with 7. The main cycle runs
	 * Vh, V1, V2, V3, V4, V5, V6, V7 and back to Vh. Three chords, V1 to V7, V2 to V6 and V3 to
	 * V5, form shorter cycles that skip part of it. Only e1, e2, e4 and e6, the main-cycle edges
	 * leaving Vh, V1, V2 and V3, carry an integer, 1 each.
	 */
	private SDFgraph<DefVertex, SDFedge> makeCorrelator_1() {
		/**correlator
		 * 
		 *   Vh-e1->V1--->V2--e4->V3---------->V4.....
		 *    ^     e3   e7|    e6       e2   | e1   
		 *    -e11-V7  	  |    -->V6---       |      
		 *          ^       |    e5^    |    v      
		 *          -----V5<---------e8-----
		 */
		DefVertex Vh = new DefVertex("Vh",0);
		DefVertex V1 = new DefVertex("V1",3);
		DefVertex V2 = new DefVertex("V2",3);
		DefVertex V3 = new DefVertex("V3",3);
		DefVertex V4 = new DefVertex("V4",3);
		DefVertex V5 = new DefVertex("V5",7);
		DefVertex V6 = new DefVertex("V6",7);
		DefVertex V7 = new DefVertex("V7",7);
		sdfG=new SDFgraph<DefVertex, SDFedge>("Correlator_1", SDFedge.class);
		sdfG.addVertex(Vh);

		sdfG.addVertex(V1);
		sdfG.addVertex(V2);
		sdfG.addVertex(V3);
		sdfG.addVertex(V4);
		sdfG.addVertex(V5);
		sdfG.addVertex(V6);
		sdfG.addVertex(V7);


		sdfG.addEdge(Vh,V1,new SDFedge("e1",1));
		sdfG.addEdge(V1,V2,new SDFedge("e2",1));
		sdfG.addEdge(V1,V7,new SDFedge("e3"));
		sdfG.addEdge(V2,V3,new SDFedge("e4",1));
		sdfG.addEdge(V2,V6,new SDFedge("e5"));
		sdfG.addEdge(V3,V4,new SDFedge("e6",1));
		sdfG.addEdge(V3,V5,new SDFedge("e7"));
		sdfG.addEdge(V4,V5,new SDFedge("e8"));
		sdfG.addEdge(V5,V6,new SDFedge("e9"));
		sdfG.addEdge(V6,V7,new SDFedge("e10"));
		sdfG.addEdge(V7,Vh,new SDFedge("e11"));


		return sdfG;
	}
	
	/**
	 * Six fresh vertices a to f with second integers 1, 1, 2, 1, 1 and 2. The edges form the cycle
	 * a to b to c to d to e to a and a second cycle b to c to d to f to b that shares the b, c, d
	 * segment. e5, which closes the first cycle, carries three integers (4,1,16), and e6 carries a
	 * single 1.
	 */
	private SDFgraph<DefVertex, SDFedge> makeSAer() {
/**
		 * 
		 *      a --(1,16)--> b --(16,16)--> c --e3--> d --(4,1)--> e
		 *      ^ (4,1,16)   v                            (1)         |
		 *     	(16)         -------------(1)----------------------
		 *     
		 *    szSDFgamma  1 16 16 1 4 4
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("SAer", SDFedge.class);
		DefVertex a = new DefVertex("a",1);
		DefVertex b = new DefVertex("b",1);
		DefVertex c = new DefVertex("c",2);
		DefVertex d = new DefVertex("d",1);
		DefVertex e = new DefVertex("e",1);
		DefVertex f = new DefVertex("f",2);

		sdfG.addVertex(a);
		sdfG.addVertex(b);
		sdfG.addVertex(c);
		sdfG.addVertex(d);
		sdfG.addVertex(e);
		sdfG.addVertex(f);

		// e1 to e5 close the long cycle through e; e6 and e7 branch from d through f back to b.
		sdfG.addEdge(a,b,new SDFedge("e1",1,16));
		sdfG.addEdge(b,c,new SDFedge("e2",16,16));
		sdfG.addEdge(c,d,new SDFedge("e3",1));
		sdfG.addEdge(d,e,new SDFedge("e4",4,1));
		sdfG.addEdge(e,a,new SDFedge("e5",4,1,16));
		sdfG.addEdge(d,f,new SDFedge("e6",1));
		sdfG.addEdge(f,b,new SDFedge("e7"));
		return sdfG;

	}
	
	/**
	 * Same vertices and edges as makeSAer, except that e5 carries (4,1,32) instead of (4,1,16) and
	 * e6 carries 3 instead of 1. It is labelled SAer, the same label makeSAer uses, although
	 * createSDF reaches it under the name SAer_1.
	 */
	private SDFgraph<DefVertex, SDFedge> makeSAer_1() {
		/**
		 * 
		 *      a --(1,16)--> b --(16,16)--> c --e3--> d --(4,1)--> e
		 *      ^ (4,1,32)   v 	     e7                 (1)         |
		 *     	(16)         -------(3)--------------(1)------------
		 *     
		 *    szSDFgamma  1 16 16 1 4 4
		 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("SAer", SDFedge.class);
		DefVertex a = new DefVertex("a",1);
		DefVertex b = new DefVertex("b",1);
		DefVertex c = new DefVertex("c",2);
		DefVertex d = new DefVertex("d",1);
		DefVertex e = new DefVertex("e",1);
		DefVertex f = new DefVertex("f",2);

		sdfG.addVertex(a);
		sdfG.addVertex(b);
		sdfG.addVertex(c);
		sdfG.addVertex(d);
		sdfG.addVertex(e);
		sdfG.addVertex(f);

		sdfG.addEdge(a,b,new SDFedge("e1",1,16));
		sdfG.addEdge(b,c,new SDFedge("e2",16,16));
		sdfG.addEdge(c,d,new SDFedge("e3",1));
		sdfG.addEdge(d,e,new SDFedge("e4",4,1));
		sdfG.addEdge(e,a,new SDFedge("e5",4,1,32));
		sdfG.addEdge(d,f,new SDFedge("e6",3));
		sdfG.addEdge(f,b,new SDFedge("e7"));
		return sdfG;

	}

	/**
	 * Fourteen fresh vertices, each with a large second integer, in two mirrored channels. huffman
	 * feeds req0 and req1; each of these feeds its reorder vertex and also stereo directly. stereo
	 * then feeds aliasreduct, IMDCT, freqinv and synth for each channel, with direct stereo to
	 * IMDCT edges as well. Apart from e0 and e1, which carry (2,1), every edge that is not a
	 * self-loop has only a label.
	 */
	private SDFgraph<DefVertex, SDFedge> makeMp3decoderGP() {
/**MP3decoder USD red
 *             e3
 *        <-------reorder
 *   e0           e2     stereo-16
 *   -req-------4*102-----    |
 *   |                   |    |
 *  Huffman           MDCT-8->freqinv-18->synth2
 *   |                   |    |
 *   --req---------4*102--   e5
 *   	   e1          |    v   
 *        -------reorder------
 *    if we short actor's exec time we can get period less that 7.8ms(50Mhz CG_1)
 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("Mp3decoderGP", SDFedge.class);
		DefVertex huffman = new DefVertex("huffman",236070);
		DefVertex req0 = new DefVertex("req0",139325);
		DefVertex reorder0 = new DefVertex("reorder0",69385);
		DefVertex req1 = new DefVertex("req1",139325);
		DefVertex reorder1 = new DefVertex("reorder1",69385);
		DefVertex stereo = new DefVertex("stereo",73618);
		DefVertex aliasreduct0 = new DefVertex("aliasreduct0",13088);
		DefVertex IMDCT0 = new DefVertex("IMDCT0",711744);
		DefVertex freqinv0 = new DefVertex("freqinv0",157184);
		DefVertex synth0 = new DefVertex("synth0",1866138);
		DefVertex aliasreduct1 = new DefVertex("aliasreduct1",13088);
		DefVertex IMDCT1 = new DefVertex("IMDCT1",711744);
		DefVertex freqinv1 = new DefVertex("freqinv1",157184);
		DefVertex synth1 = new DefVertex("synth1",1866138);
		

		sdfG.addVertex(huffman);
		sdfG.addVertex(req0);
		sdfG.addVertex(reorder0);
		sdfG.addVertex(req1);
		sdfG.addVertex(reorder1);
		sdfG.addVertex(stereo);
		sdfG.addVertex(aliasreduct0);
		sdfG.addVertex(IMDCT0);
		sdfG.addVertex(freqinv0);
		sdfG.addVertex(synth0);
		sdfG.addVertex(aliasreduct1);
		sdfG.addVertex(IMDCT1);
		sdfG.addVertex(freqinv1);
		sdfG.addVertex(synth1);
		
		sdfG.addEdge(huffman,req0,new SDFedge("e0",2,1));
		sdfG.addEdge(huffman,req1,new SDFedge("e1",2,1));
		sdfG.addEdge(req0,reorder0,new SDFedge("e2"));
		sdfG.addEdge(req1,reorder1,new SDFedge("e3"));
		sdfG.addEdge(reorder0,stereo,new SDFedge("e4"));
		sdfG.addEdge(reorder1,stereo,new SDFedge("e5"));
		sdfG.addEdge(stereo,aliasreduct0,new SDFedge("e6"));
		sdfG.addEdge(stereo,aliasreduct1,new SDFedge("e7"));
		sdfG.addEdge(aliasreduct0,IMDCT0,new SDFedge("e8"));
		sdfG.addEdge(aliasreduct1,IMDCT1,new SDFedge("e9"));
		sdfG.addEdge(IMDCT0,freqinv0,new SDFedge("e10"));
		sdfG.addEdge(IMDCT1,freqinv1,new SDFedge("e11"));
		sdfG.addEdge(freqinv0,synth0,new SDFedge("e12"));
		sdfG.addEdge(freqinv1,synth1,new SDFedge("e13"));
		// huffman, req0 and req1 each get a self-loop carrying 1. These three loops are the only
		// cycles; the rest of the graph is acyclic.
		sdfG.addEdge(huffman,huffman,new SDFedge("e14",1));
		sdfG.addEdge(req0,req0,new SDFedge("e15",1));
		sdfG.addEdge(req1,req1,new SDFedge("e16",1));
		sdfG.addEdge(req0,stereo,new SDFedge("e17"));
		sdfG.addEdge(req1,stereo,new SDFedge("e18"));
		sdfG.addEdge(stereo,IMDCT0,new SDFedge("e19"));
		sdfG.addEdge(stereo,IMDCT1,new SDFedge("e20"));

		return sdfG;
	}
	/**
	 * The same vertices and edges as makeMp3decoderGP, plus a fresh V0 fed by both synth0 and
	 * synth1 that leads back to huffman through e23 (1,2,20). Each channel now lies on a cycle
	 * from huffman to its synth vertex and back. The result has 15 vertices and 24 edges.
	 */
	private SDFgraph<DefVertex, SDFedge> makeMp3decoderGP_t() {
		/**MP3decoder USD red
		 *             e3
		 *        <-------reorder
		 *  e_2 e0           e2     stereo-16
		 *   -req-------4*102-----    |
		 *   |  v                |    |
		 *  Huffman           MDCT-8->freqinv-18->synth2
		 *   |                   |    |
		 *  e_1-req---------4*102--   e5
		 *   	   e1          |    v   
		 *        -------reorder------
		 *    if we short actor's exec time we can get period less that 7.8ms(50Mhz CG_1)
		 */
				sdfG=new SDFgraph<DefVertex, SDFedge>("Mp3decoderGP_t", SDFedge.class);
				DefVertex huffman = new DefVertex("huffman",236070);
				DefVertex req0 = new DefVertex("req0",139325);
				DefVertex reorder0 = new DefVertex("reorder0",69385);
				DefVertex req1 = new DefVertex("req1",139325);
				DefVertex reorder1 = new DefVertex("reorder1",69385);
				DefVertex stereo = new DefVertex("stereo",73618);
				DefVertex aliasreduct0 = new DefVertex("aliasreduct0",13088);
				DefVertex IMDCT0 = new DefVertex("IMDCT0",711744);
				DefVertex freqinv0 = new DefVertex("freqinv0",157184);
				DefVertex synth0 = new DefVertex("synth0",1866138);
				DefVertex aliasreduct1 = new DefVertex("aliasreduct1",13088);
				DefVertex IMDCT1 = new DefVertex("IMDCT1",711744);
				DefVertex freqinv1 = new DefVertex("freqinv1",157184);
				DefVertex synth1 = new DefVertex("synth1",1866138);
				
			
				sdfG.addVertex(huffman);
				sdfG.addVertex(req0);
				sdfG.addVertex(reorder0);
				sdfG.addVertex(req1);
				sdfG.addVertex(reorder1);
				sdfG.addVertex(stereo);
				sdfG.addVertex(aliasreduct0);
				sdfG.addVertex(IMDCT0);
				sdfG.addVertex(freqinv0);
				sdfG.addVertex(synth0);
				sdfG.addVertex(aliasreduct1);
				sdfG.addVertex(IMDCT1);
				sdfG.addVertex(freqinv1);
				sdfG.addVertex(synth1);
			
			
				
				sdfG.addEdge(huffman,req0,new SDFedge("e0",2,1));
				sdfG.addEdge(huffman,req1,new SDFedge("e1",2,1));
				sdfG.addEdge(req0,reorder0,new SDFedge("e2"));
				sdfG.addEdge(req1,reorder1,new SDFedge("e3"));
				sdfG.addEdge(reorder0,stereo,new SDFedge("e4"));
				sdfG.addEdge(reorder1,stereo,new SDFedge("e5"));
				sdfG.addEdge(stereo,aliasreduct0,new SDFedge("e6"));
				sdfG.addEdge(stereo,aliasreduct1,new SDFedge("e7"));
				sdfG.addEdge(aliasreduct0,IMDCT0,new SDFedge("e8"));
				sdfG.addEdge(aliasreduct1,IMDCT1,new SDFedge("e9"));
				sdfG.addEdge(IMDCT0,freqinv0,new SDFedge("e10"));
				sdfG.addEdge(IMDCT1,freqinv1,new SDFedge("e11"));
				sdfG.addEdge(freqinv0,synth0,new SDFedge("e12"));
				sdfG.addEdge(freqinv1,synth1,new SDFedge("e13"));
				sdfG.addEdge(huffman,huffman,new SDFedge("e14",1));
				sdfG.addEdge(req0,req0,new SDFedge("e15",1));
				sdfG.addEdge(req1,req1,new SDFedge("e16",1));
				sdfG.addEdge(req0,stereo,new SDFedge("e17"));
				sdfG.addEdge(req1,stereo,new SDFedge("e18"));
				sdfG.addEdge(stereo,IMDCT0,new SDFedge("e19"));
				sdfG.addEdge(stereo,IMDCT1,new SDFedge("e20"));
				
				
				DefVertex V0=new DefVertex("V0", 0);
				sdfG.addVertex(V0);
				// V0 gathers both synth outputs, and e23 is the only edge that leads from them
				// back toward huffman.
				sdfG.addEdge(synth0,V0,new SDFedge("e21"));
				sdfG.addEdge(synth1,V0,new SDFedge("e22"));
				sdfG.addEdge(V0,huffman,new SDFedge("e23",1,2,20));

				
				return sdfG;
			}
	/**
	 * Same vertex names and edge structure as makeMp3decoderGP. The second integers of
	 * aliasreduct, IMDCT and freqinv drop to 409, 7414 and 4912. Edges e6 to e9, e12, e13, e19 and
	 * e20 gain two integers each, for example (96,3) from stereo to each aliasreduct and (1,96)
	 * from each freqinv to its synth.
	 */
	private SDFgraph<DefVertex, SDFedge> makeMp3decoderBP() {
/**MP3decoder USD red
 * Fine grained pipeline configuration
 *             e3
 *        <-------reorder
 *        e2                 stereo-16
 *  1     |                   96|
 *   ------4*102--      e6    v   
 *   |     |          |<---- stereoDeinterleaver -----
 *   |     |     MDCT-8<---
 *   |   e0   1  3|3   v  1|
 *   |  oneToN-----------Nto3-----
 *   - 3     |  |  3     1|freqinv-18
 *  Huffman  |  |        96|
 *   - 3     |  |          v 
 *   |     e1 1  |     v    1|
 *   |    oneToN-----------NtoOne----
 *   |     |     MDCT-8<--
 *   |     |          |3  v  e7
 *   |     -------4*102-- 3|
 *   |                   |
 *   |   |               |
 *   -------reorder------  
 *  
 *    if we short actor's exec time we can get period less that 7.8ms(50Mhz CG_1)
 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("Mp3decoderBP", SDFedge.class);
		DefVertex huffman = new DefVertex("huffman",236070);
		DefVertex req0 = new DefVertex("req0",139325);
		DefVertex reorder0 = new DefVertex("reorder0",69385);
		DefVertex req1 = new DefVertex("req1",139325);
		DefVertex reorder1 = new DefVertex("reorder1",69385);
		DefVertex stereo = new DefVertex("stereo",73618);
		DefVertex aliasreduct0 = new DefVertex("aliasreduct0",409);
		DefVertex IMDCT0 = new DefVertex("IMDCT0",7414);
		DefVertex freqinv0 = new DefVertex("freqinv0",4912);
		DefVertex synth0 = new DefVertex("synth0",1866138);
		DefVertex aliasreduct1 = new DefVertex("aliasreduct1",409);
		DefVertex IMDCT1 = new DefVertex("IMDCT1",7414);
		DefVertex freqinv1 = new DefVertex("freqinv1",4912);
		DefVertex synth1 = new DefVertex("synth1",1866138);
		

		sdfG.addVertex(huffman);
		sdfG.addVertex(req0);
		sdfG.addVertex(reorder0);
		sdfG.addVertex(req1);
		sdfG.addVertex(reorder1);
		sdfG.addVertex(stereo);
		sdfG.addVertex(aliasreduct0);
		sdfG.addVertex(IMDCT0);
		sdfG.addVertex(freqinv0);
		sdfG.addVertex(synth0);
		sdfG.addVertex(aliasreduct1);
		sdfG.addVertex(IMDCT1);
		sdfG.addVertex(freqinv1);
		sdfG.addVertex(synth1);
		
		sdfG.addEdge(huffman,req0,new SDFedge("e0",2,1));
		sdfG.addEdge(huffman,req1,new SDFedge("e1",2,1));
		sdfG.addEdge(req0,reorder0,new SDFedge("e2"));
		sdfG.addEdge(req1,reorder1,new SDFedge("e3"));
		sdfG.addEdge(reorder0,stereo,new SDFedge("e4"));
		sdfG.addEdge(reorder1,stereo,new SDFedge("e5"));
		// Besides the vertex values, these integer pairs on the stereo, aliasreduct, IMDCT,
		// freqinv and synth edges are the only differences from makeMp3decoderGP.
		sdfG.addEdge(stereo,aliasreduct0,new SDFedge("e6",96,3));
		sdfG.addEdge(stereo,aliasreduct1,new SDFedge("e7",96,3));
		sdfG.addEdge(aliasreduct0,IMDCT0,new SDFedge("e8",3,1));
		sdfG.addEdge(aliasreduct1,IMDCT1,new SDFedge("e9",3,1));
		sdfG.addEdge(IMDCT0,freqinv0,new SDFedge("e10"));
		sdfG.addEdge(IMDCT1,freqinv1,new SDFedge("e11"));
		sdfG.addEdge(freqinv0,synth0,new SDFedge("e12",1,96));
		sdfG.addEdge(freqinv1,synth1,new SDFedge("e13",1,96));
		sdfG.addEdge(huffman,huffman,new SDFedge("e14",1));
		sdfG.addEdge(req0,req0,new SDFedge("e15",1));
		sdfG.addEdge(req1,req1,new SDFedge("e16",1));
		sdfG.addEdge(req0,stereo,new SDFedge("e17"));
		sdfG.addEdge(req1,stereo,new SDFedge("e18"));
		sdfG.addEdge(stereo,IMDCT0,new SDFedge("e19",96,1));
		sdfG.addEdge(stereo,IMDCT1,new SDFedge("e20",96,1));

		return sdfG;
	}
	
/**
 * makeMp3decoderBP plus the same V0 loop that makeMp3decoderGP_t adds: synth0 and synth1 feed V0,
 * which leads to huffman through e23 (1,2,20). The result has 15 vertices and 24 edges.
 */
private SDFgraph<DefVertex, SDFedge> makeMp3decoderBP_t() {
		
/**MP3decoder USD red
 * Fine grained pipeline configuration
 *             e3
 *        <-------reorder
 *        e2                 stereo-16
 *  1     |                   96|
 *   ------4*102--      e6    v   
 *   |     |          |<---- stereoDeinterleaver -----
 *   |     |     MDCT-8<---
 *   |   e0   1  3|3   v  1|
 *   |  oneToN-----------Nto3-----
 *   - 3     |  |  3     1|freqinv-18
 *  Huffman  |  |        96|
 *   - 3     |  |          v 
 *   |     e1 1  |     v    1|
 *   |    oneToN-----------NtoOne----
 *   |     |     MDCT-8<--
 *   |     |          |3  v  e7
 *   |     -------4*102-- 3|
 *   |                   |
 *   |   |               |
 *   -------reorder------  
 *  
 *    if we short actor's exec time we can get period less that 7.8ms(50Mhz CG_1)
 */
		sdfG=new SDFgraph<DefVertex, SDFedge>("Mp3decoderBP_t", SDFedge.class);
		DefVertex huffman = new DefVertex("huffman",236070);
		DefVertex req0 = new DefVertex("req0",139325);
		DefVertex reorder0 = new DefVertex("reorder0",69385);
		DefVertex req1 = new DefVertex("req1",139325);
		DefVertex reorder1 = new DefVertex("reorder1",69385);
		DefVertex stereo = new DefVertex("stereo",73618);
		DefVertex aliasreduct0 = new DefVertex("aliasreduct0",409);
		DefVertex IMDCT0 = new DefVertex("IMDCT0",7414);
		DefVertex freqinv0 = new DefVertex("freqinv0",4912);
		DefVertex synth0 = new DefVertex("synth0",1866138);
		DefVertex aliasreduct1 = new DefVertex("aliasreduct1",409);
		DefVertex IMDCT1 = new DefVertex("IMDCT1",7414);
		DefVertex freqinv1 = new DefVertex("freqinv1",4912);
		DefVertex synth1 = new DefVertex("synth1",1866138);
		

		sdfG.addVertex(huffman);
		sdfG.addVertex(req0);
		sdfG.addVertex(reorder0);
		sdfG.addVertex(req1);
		sdfG.addVertex(reorder1);
		sdfG.addVertex(stereo);
		sdfG.addVertex(aliasreduct0);
		sdfG.addVertex(IMDCT0);
		sdfG.addVertex(freqinv0);
		sdfG.addVertex(synth0);
		sdfG.addVertex(aliasreduct1);
		sdfG.addVertex(IMDCT1);
		sdfG.addVertex(freqinv1);
		sdfG.addVertex(synth1);		
		
				sdfG.addEdge(huffman,req0,new SDFedge("e0",2,1));
				sdfG.addEdge(huffman,req1,new SDFedge("e1",2,1));
				sdfG.addEdge(req0,reorder0,new SDFedge("e2"));
				sdfG.addEdge(req1,reorder1,new SDFedge("e3"));
				sdfG.addEdge(reorder0,stereo,new SDFedge("e4"));
				sdfG.addEdge(reorder1,stereo,new SDFedge("e5"));
				sdfG.addEdge(stereo,aliasreduct0,new SDFedge("e6",96,3));
				sdfG.addEdge(stereo,aliasreduct1,new SDFedge("e7",96,3));
				sdfG.addEdge(aliasreduct0,IMDCT0,new SDFedge("e8",3,1));
				sdfG.addEdge(aliasreduct1,IMDCT1,new SDFedge("e9",3,1));
				sdfG.addEdge(IMDCT0,freqinv0,new SDFedge("e10"));
				sdfG.addEdge(IMDCT1,freqinv1,new SDFedge("e11"));
				sdfG.addEdge(freqinv0,synth0,new SDFedge("e12",1,96));
				sdfG.addEdge(freqinv1,synth1,new SDFedge("e13",1,96));
				sdfG.addEdge(huffman,huffman,new SDFedge("e14",1));
				sdfG.addEdge(req0,req0,new SDFedge("e15",1));
				sdfG.addEdge(req1,req1,new SDFedge("e16",1));
				sdfG.addEdge(req0,stereo,new SDFedge("e17"));
				sdfG.addEdge(req1,stereo,new SDFedge("e18"));
				sdfG.addEdge(stereo,IMDCT0,new SDFedge("e19",96,1));
				sdfG.addEdge(stereo,IMDCT1,new SDFedge("e20",96,1));
		
				DefVertex V0=new DefVertex("V0", 0);
				sdfG.addVertex(V0);
				sdfG.addEdge(synth0,V0,new SDFedge("e21"));
				sdfG.addEdge(synth1,V0,new SDFedge("e22"));
				sdfG.addEdge(V0,huffman,new SDFedge("e23",1,2,20));
		return sdfG;
	}

/**
 * Four fresh vertices, V1 and V2 with second integer 1 and V3 and V4 with 2, forming two cycles
 * that share the V2 to V1 edge: V1 to V3 to V2 to V1 and V1 to V4 to V2 to V1. Single integers sit
 * on e1 (1), e2 (2) and e3 (1). The first cycle's integers therefore sum to 1 + 1 = 2 and the
 * second's to 2 + 1 = 3.
 */
private SDFgraph<DefVertex, SDFedge> makeRetimeSDF_1() {
	DefVertex V1 = new DefVertex("V1",1);
	DefVertex V2 = new DefVertex("V2",1);
	DefVertex V3 = new DefVertex("V3",2);
	DefVertex V4 = new DefVertex("V4",2);

	sdfG=new SDFgraph<DefVertex, SDFedge>("RetimeSDF_1", SDFedge.class);
	sdfG.addVertex(V1);
	sdfG.addVertex(V2);
	sdfG.addVertex(V3);
	sdfG.addVertex(V4);


	// e1 and e2 leave V1 toward V3 and V4. e3 returns from V2 to V1 and belongs to both cycles, so
	// its integer counts toward both sums.
	sdfG.addEdge(V1,V3,new SDFedge("e1",1));
	sdfG.addEdge(V1,V4,new SDFedge("e2",2));
	sdfG.addEdge(V2,V1,new SDFedge("e3",1));
	sdfG.addEdge(V3,V2,new SDFedge("e4"));
	sdfG.addEdge(V4,V2,new SDFedge("e5"));

	return sdfG;

}

/**
 * Same vertices and edges as makeRetimeSDF_1, with the single integers moved. Each cycle keeps its
 * sum: V1, V3, V2 gives 1 + 1 = 2, and V1, V4, V2 gives 2 + 1 = 3. The two graphs therefore differ
 * only in where those integers sit along each cycle.
 */
private SDFgraph<DefVertex, SDFedge> makeRetimeSDF_2() {
	DefVertex V1 = new DefVertex("V1",1);
	DefVertex V2 = new DefVertex("V2",1);
	DefVertex V3 = new DefVertex("V3",2);
	DefVertex V4 = new DefVertex("V4",2);

	sdfG=new SDFgraph<DefVertex, SDFedge>("RetimeSDF_2", SDFedge.class);
	sdfG.addVertex(V1);
	sdfG.addVertex(V2);
	sdfG.addVertex(V3);
	sdfG.addVertex(V4);


	sdfG.addEdge(V1,V3,new SDFedge("e1",1));
	sdfG.addEdge(V1,V4,new SDFedge("e2",2));
	// Compared with makeRetimeSDF_1, e3 loses its integer while e4 and e5 gain 1 each.
	sdfG.addEdge(V2,V1,new SDFedge("e3"));
	sdfG.addEdge(V3,V2,new SDFedge("e4",1));
	sdfG.addEdge(V4,V2,new SDFedge("e5",1));

	return sdfG;

}



/**
 * Fallback for createSDF: a fresh graph with no vertices or edges. It still replaces sdfG, so
 * after an unknown name the field no longer points at the previous graph.
 */
private SDFgraph<DefVertex, SDFedge> makeEmptySDF() {
		sdfG=new SDFgraph<DefVertex, SDFedge>("", SDFedge.class);
		return sdfG;
	}
}
