/*
 * Exercises SDFTop, which wraps an SDFgraph returned by SDFFactory for a given name and reports
 * getRepVector and getN. JUnit 3 runs setUp before every test, so all wrappers are rebuilt each
 * time. One test compares getRepVector against a literal for a graph in separate parts. The other
 * only prints the vector of fourNodes_7t.
 */
package peldaro.sdf.basetest;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTop;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;

import junit.framework.TestCase;

public class SDFTopTest extends TestCase {
    private SDFTop twoNodes_1;
    private SDFTop twoNodes_2;
    private SDFTop twoNodes_3;

    private SDFTop triNodes_1;
    private SDFTop triNodes_2_in;
    private SDFTop triNodes_5;

    private SDFTop fourNodes_2;
    private SDFTop fourNodes_3;
    private SDFTop fourNodes_4;
    private SDFTop fourNodes_7t;

    private SDFTop fiveNodes_1;
    private SDFTop fiveNodes_2;

    private SDFTop sixNodes_1;
    private SDFTop sixNodes_2;

    private SDFTop sevenNodes_1;

    private SDFTop eightNodes_1;

    private SDFTop CDtoDAT;
    private SDFTop MSReceiver;
    private SDFTop Nu_FB;
    private SDFTop Modem;
    private SDFTop Modem_t;
    private SDFTop Mp3decoderGP;
    private SDFTop Mp3decoderBP;
    private SDFTop MSReceiver_t;

    /**
     * All 24 wrappers are built before each of the two tests, so an exception while building any
     * of them fails both tests.
     */
    protected void setUp() {
	SDFFactory f = new SDFFactory();
	SDFgraph<DefVertex, SDFedge> g = new SDFgraph<DefVertex, SDFedge>(
		"temp", SDFedge.class);

	g = f.createSDF("twoNodes_1");
	twoNodes_1 = new SDFTop(g);

	g = f.createSDF("twoNodes_2");
	twoNodes_2 = new SDFTop(g);

	g = f.createSDF("twoNodes_3");
	twoNodes_3 = new SDFTop(g);

	g = f.createSDF("triNodes_1");
	triNodes_1 = new SDFTop(g);

	g = f.createSDF("triNodes_2_in");
	triNodes_2_in = new SDFTop(g);

	g = f.createSDF("triNodes_5");
	triNodes_5 = new SDFTop(g);

	g = f.createSDF("fourNodes_2");
	fourNodes_2 = new SDFTop(g);

	g = f.createSDF("fourNodes_3");
	fourNodes_3 = new SDFTop(g);

	g = f.createSDF("fourNodes_4");
	fourNodes_4 = new SDFTop(g);

	g = f.createSDF("fourNodes_7t");
	fourNodes_7t = new SDFTop(g);

	g = f.createSDF("fiveNodes_1");
	fiveNodes_1 = new SDFTop(g);

	g = f.createSDF("fiveNodes_2");
	fiveNodes_2 = new SDFTop(g);

	g = f.createSDF("sixNodes_1");
	sixNodes_1 = new SDFTop(g);

	g = f.createSDF("sixNodes_2");
	sixNodes_2 = new SDFTop(g);

	g = f.createSDF("sevenNodes_1");
	sevenNodes_1 = new SDFTop(g);

	g = f.createSDF("eightNodes_1");
	eightNodes_1 = new SDFTop(g);

	g = f.createSDF("CDtoDAT");
	CDtoDAT = new SDFTop(g);

	g = f.createSDF("MSReceiver");
	MSReceiver = new SDFTop(g);

	g = f.createSDF("Nu_FB");
	Nu_FB = new SDFTop(g);

	g = f.createSDF("Modem");
	Modem = new SDFTop(g);

	g = f.createSDF("Modem_t");
	Modem_t = new SDFTop(g);

	g = f.createSDF("Mp3decoderGP");
	Mp3decoderGP = new SDFTop(g);

	g = f.createSDF("Mp3decoderBP");
	Mp3decoderBP = new SDFTop(g);

	g = f.createSDF("MSReceiver_t");
	MSReceiver_t = new SDFTop(g);
    }

    /**
     * The factory graph gains vertex C with a self-loop, which makes a part joined to nothing
     * else. The expected string holds three 1s, one for C as well as the factory vertices, so the
     * vector must cover every part and not just one.
     */
    public void testRepVectorOfEveryConnectedPart() {
	SDFgraph<DefVertex, SDFedge> g = new SDFFactory().createSDF("twoNodes_unconnect");
	DefVertex c = new DefVertex("C", 1);
	g.addVertex(c);
	g.addEdge(c, c, new SDFedge("e1", 1, 1, 1));
	assertEquals("[1, 1, 1]", java.util.Arrays.toString(new SDFTop(g).getRepVector()));
    }

    /**
     * Prints instead of asserting, and a null vector prints " null". The loop runs up to getN(),
     * so it relies on the array holding at least getN() entries.
     */
    public void testGetRepVector() {
	int[] fourNodes_7t_RVA = fourNodes_7t.getRepVector();

	System.out.println("fourNodes_7t RepVector-int-Test:");
	if (fourNodes_7t_RVA != null) {
	    for (int i = 0; i < fourNodes_7t.getN(); i++) {
		System.out.println(" " + fourNodes_7t_RVA[i]);
	    }
	} else {
	    System.out.println(" null");
	}
    }

}
