/*
 * Collects seven JUnit 3 test classes into one suite covering graph construction, edges, topology,
 * scheduling and retiming. JUnit runners call the static suite method, and the private constructor
 * blocks instantiation.
 */
package peldaro.sdf.basetest;

import peldaro.sdf.optimizationtest.Retime_HSDFTest;
import peldaro.sdf.schedulingtest.SDFSchedulerTest;

import junit.framework.Test;
import junit.framework.TestSuite;

public final class AllGraphTests {
    private AllGraphTests() { }

    public static Test suite() {
        //$JUnit-BEGIN$
        TestSuite suite = new TestSuite();
        suite.addTestSuite(SDFFactory_DDtest.class);
        suite.addTestSuite(SDFedgeTest.class);
        suite.addTestSuite(SDFgraphTest.class);
        suite.addTestSuite(SDFTopTest.class);
        suite.addTestSuite(TopologicInspectorTest.class);
        suite.addTestSuite(SDFSchedulerTest.class);
        suite.addTestSuite(Retime_HSDFTest.class);
        //$JUnit-END$
        return suite;
    }
}
