/*
 * Builds the MSReceiver_t graph through SDFFactory and wraps it in SDF_IP before each test. The
 * test prints a header, calls zxyIP and then getIP, and discards any result.
 */
package peldaro.sdf.optimizationtest;

import peldaro.sdf.analysis.SDF_IP;
import peldaro.sdf.basetest.SDFFactory;

import junit.framework.TestCase;

/**
 * 测试SDF_IP的功能
 *
 */
public class Retime_SDF_IPtest extends TestCase{

	private SDF_IP MSReceiver_t;

	@Override
		protected void setUp() throws Exception {
			SDFFactory f = new SDFFactory();  
			MSReceiver_t = new SDF_IP(f.createSDF("MSReceiver_t"));
		}


	public void testZxyIP(){
		System.out.println("---------MSReceiver_t-zxyIP-Test-----------");
		MSReceiver_t.zxyIP();
		MSReceiver_t.getIP();

	}

}
