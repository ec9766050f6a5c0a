package peldaro.sdf.resourceallocationtest;

import peldaro.sdf.fileparser.sdf3.application.Sdf3;
import peldaro.sdf.fileparser.sdf3.architecture.sdf3;
import peldaro.sdf.resourceallocation.idfosflow.PELDAROFlow;
import peldaro.sdf.resourceallocation.idfosflow.PELDAROFlow.FlowState;
import peldaro.sdf.resourceallocation.idfosflow.PELDAROFlow.SDFflowType;

import junit.framework.TestCase;

/**
 * The flow's storage distributions for ./srctest's app.xml on arch.xml.
 */
public class PELDAROFlowTest extends TestCase {

	// each failed mapping goes back to selection, which moves on until no distribution is left
	public void testSelectionMovesOnAfterAFailedMapping() {
		PELDAROFlow flow = new PELDAROFlow(new Sdf3(BindingAwareSDFGTest.DIR + "app.xml"),
				new sdf3(BindingAwareSDFGTest.DIR + "arch.xml"), SDFflowType.SDFflowTypeMPFlow);
		flow.computeStorageDistributions();
		assertEquals(FlowState.FlowSelectStorageDist, flow.getStateOfFlow());
		int selections = 0;
		do {
			flow.selectStorageDistribution();
			selections++;
		} while (flow.getStateOfFlow() == FlowState.FlowEstimateStorageDist && selections < 10);
		assertEquals(FlowState.FlowFailed, flow.getStateOfFlow());
		assertTrue(selections > 1);
	}
}
