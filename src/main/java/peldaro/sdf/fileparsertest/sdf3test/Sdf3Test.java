/*
 * Tests the sdf3 readers: Sdf3 turns an application file into an SDF graph with rates, repetition
 * vector, execution times and buffer sizes, and also builds its model from an SDFgraph; sdf3 reads
 * an architecture file whose processors and connections bind actors and channels. The first test
 * writes its own XML to a temporary file, and the others read fixed files under srctest.
 */
package peldaro.sdf.fileparsertest.sdf3test;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.sdf.fileparser.sdf3.application.Processor;
import peldaro.sdf.fileparser.sdf3.application.Sdf3;
import peldaro.sdf.fileparser.sdf3.architecture.connection;
import peldaro.sdf.fileparser.sdf3.architecture.processor;
import peldaro.sdf.fileparser.sdf3.architecture.sdf3;

import junit.framework.TestCase;

/**
 * The SDF3 application and architecture files: names compared by value, the buffer sizes, a graph
 * without processors written back, and the processor and connection bindings.
 */
public class Sdf3Test extends TestCase{
	static final String APP = "./srctest/peldaro/testcase/resourceawaresdfg/app.xml";

	// names longer than the parser shares between equal strings
	public void testLongNamesFromFile() throws Exception {
		String a = "ProducerActorWithAVeryLongNameForTheTest";
		String b = "ConsumerActorWithAVeryLongNameForTheTest";
		File file = File.createTempFile("longnames", ".xml");
		file.deleteOnExit();
		FileWriter writer = new FileWriter(file);
		writer.write("<sdf3 type=\"sdf\" version=\"1.0\"><applicationGraph name=\"g\"><sdf name=\"g\" type=\"g\">"
				+ "<actor name=\"" + a + "\" type=\"A\"><port name=\"" + a + "_out\" type=\"out\" rate=\"2\"/></actor>"
				+ "<actor name=\"" + b + "\" type=\"B\"><port name=\"" + b + "_in\" type=\"in\" rate=\"3\"/></actor>"
				+ "<channel name=\"ChannelWithAVeryLongNameForTheTestOfRates\" srcActor=\"" + a + "\" srcPort=\"" + a
				+ "_out\" dstActor=\"" + b + "\" dstPort=\"" + b + "_in\"/></sdf><sdfProperties>"
				+ "<actorProperties actor=\"" + a + "\"><processor type=\"p1\" default=\"true\"><executionTime time=\"5\"/></processor></actorProperties>"
				+ "<actorProperties actor=\"" + b + "\"><processor type=\"p1\" default=\"true\"><executionTime time=\"7\"/></processor></actorProperties>"
				+ "</sdfProperties></applicationGraph></sdf3>");
		// Closed before parsing so the whole text is on disk.
		writer.close();

		Sdf3 sdf3 = new Sdf3(file.getPath());
		SDFedge edge = sdf3.getEdgeList().get(0);
		assertEquals(a, sdf3.getsdfTop().getsdfG().getEdgeSource(edge).getVName());
		assertEquals(b, sdf3.getsdfTop().getsdfG().getEdgeTarget(edge).getVName());
		assertEquals(2, sdf3.getProdVector()[0]);
		assertEquals(3, sdf3.getConsVector()[0]);
		// A produces 2 and B consumes 3 per firing, so 3 x 2 = 2 x 3 balances with A firing 3
		// times and B 2 times.
		assertEquals("[3, 2]", java.util.Arrays.toString(sdf3.getRepetitionVector()));
		// new String(b) is a distinct object with the same text, so the lookup passes only if
		// names are compared by value.
		assertEquals(7, sdf3.getVertexExecutionTime(new String(b)));
	}

	public void testBufferSizes() {
		Sdf3 sdf3 = new Sdf3(APP);
		assertEquals("1", sdf3.getBufferSizeSrc("e1"));
		assertEquals("1", sdf3.getBufferSizeDst("e1"));
		// A channel name that is not in the file gives -1 as text.
		assertEquals("-1", sdf3.getBufferSizeSrc("none"));
	}

	// a vertex with no processors and one with no default processor
	public void testGraphWithoutDefaultProcessor() {
		SDFgraph<DefVertex, SDFedge> sdfG = new SDFgraph<DefVertex, SDFedge>("g", SDFedge.class);
		DefVertex a = new DefVertex("A", 1);
		DefVertex b = new DefVertex("B", new String[] {"p1", "p2"}, new int[] {4, 6}, null, 4);
		sdfG.addVertex(a);
		sdfG.addVertex(b);
		sdfG.addEdge(a, b, new SDFedge("e1", 1, 1, 0));

		Sdf3 sdf3 = new Sdf3();
		sdf3.makeSdf3FromSDFgraph(sdfG);
		// A, built with only a time, gets no processors in the sdf3 model.
		assertEquals(0, sdf3.getApplicationGraph().getSdfProperties().getActorProcessorSize("A"));
		Processor[] processors = sdf3.getProcssorArray("B");
		assertEquals(2, processors.length);
		assertNull(processors[0].getDefaultValue());
		// B's second type p2 keeps its time 6, returned as text.
		assertEquals("6", sdf3.getExecutionTime("B", "p2"));
	}

	public void testProcessorAndConnectionBindings() {
		sdf3 arch = new sdf3("./srctest/peldaro/testcase/resourceawaresdfg/arch.xml");
		processor p1 = arch.getTiles().get(0).getprocessor();
		DefVertex onP1 = new DefVertex("A", 1);
		ArrayList<Processor> list = new ArrayList<Processor>();
		list.add(new Processor("p1", null, null, null));
		onP1.setAccessAllocatedrocessorList(list);
		DefVertex onP2 = new DefVertex("B", 1);
		onP2.setAccessAllocatedrocessorList(new ArrayList<Processor>());

		// onP1's allocated list holds a Processor made with p1, so tile 0's processor accepts it;
		// onP2's list is empty and is refused.
		assertTrue(p1.bindActor(onP1));
		assertFalse(p1.bindActor(onP2));
		assertTrue(p1.unbindActor(onP1));
		// A second unbind fails because the actor is no longer bound.
		assertFalse(p1.unbindActor(onP1));

		connection c0 = arch.getConnections().get(0);
		SDFedge edge = new SDFedge("e1", 1, 1, 0);
		assertTrue(c0.bindChannel(edge));
		assertTrue(c0.unbindChannel(edge));
		// Channels follow the same rule: bind, then one unbind that succeeds and one that fails.
		assertFalse(c0.unbindChannel(edge));
	}
}
