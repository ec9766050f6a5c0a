package peldaro.sdf.guitest;

import java.awt.Component;
import java.awt.Container;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import junit.framework.TestCase;
import peldaro.sdf.gui.IndexFrame;
import peldaro.sdf.gui.IndexFrameFileProcess;
import peldaro.sdf.gui.IndexFrameUtil;
import peldaro.sdf.gui.jgraph.JGraphProcess;
import peldaro.sdf.gui.jgraph.SdfGraphVertex;

/**
 * The window's jobs, through the handlers' own code, on the file A -(3,2)-> B -> C -(2,3,4)-> A.
 * Needs a display (xvfb-run).
 */
public class IndexFrameTest extends TestCase {
	private static final String APP = "./srctest/peldaro/testcase/resourceawaresdfg/app.xml";

	private static IndexFrame f;

	protected void setUp() throws Exception {
		if (f == null) {
			f = new IndexFrame();
			SwingUtilities.invokeAndWait(f);
		}
		onEdt(() -> assertTrue(f.loadSDFfileAction(APP)));
	}

	private static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	private static Object field(String name) throws Exception {
		Field field = IndexFrame.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(f);
	}

	private static SdfGraphVertex vertex(String name) {
		for (SdfGraphVertex v : JGraphProcess.getVerticesFromJgraph(IndexFrame.jgraph)) {
			if (v.getVertexName().equals(name)) {
				return v;
			}
		}
		return null;
	}

	public void testStartShowsMenusAndTabs() throws Exception {
		assertEquals("peldaRo", IndexFrame.frame.getTitle());
		assertEquals(5, IndexFrame.frame.getJMenuBar().getMenuCount());
		JTabbedPane tabs = (JTabbedPane) field("tabPanel");
		assertEquals("System Model", tabs.getTitleAt(0));
		assertEquals("Model Processing", tabs.getTitleAt(1));
	}

	public void testSavedGraphReopensInTheSamePlaces() throws Exception {
		assertEquals(3, JGraphProcess.getverticesSizeFromJgraph(IndexFrame.jgraph));
		Rectangle2D before = IndexFrame.jgraph.getCellBounds(vertex("B"));
		File saved = File.createTempFile("saved", ".xml");
		onEdt(() -> {
			IndexFrameFileProcess.outputSDFFile(saved.getPath(), IndexFrame.jgraph, "example");
			assertTrue(f.loadSDFfileAction(saved.getPath()));
		});
		Rectangle2D after = IndexFrame.jgraph.getCellBounds(vertex("B"));
		assertEquals(before.getX(), after.getX());
		assertEquals(before.getY(), after.getY());
		assertEquals(3, IndexFrameUtil.createSdfGraphFromJgraph(IndexFrame.jgraph, "x").getEdgeSize());
	}

	public void testRemoveTakesTheVertexEdges() throws Exception {
		onEdt(() -> {
			IndexFrame.jgraph.setSelectionCell(vertex("A"));
			try {
				((Action) field("remove")).actionPerformed(null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertEquals(2, JGraphProcess.getverticesSizeFromJgraph(IndexFrame.jgraph));
		assertEquals(1, IndexFrameUtil.createSdfGraphFromJgraph(IndexFrame.jgraph, "x").getEdgeSize());
	}

	private String process(String leaf) throws Exception {
		JTree tree = (JTree) field("functionTree");
		Enumeration<?> nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration();
		while (nodes.hasMoreElements()) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
			if (node.toString().equals(leaf)) {
				tree.setSelectionPath(new TreePath(node.getPath()));
			}
		}
		JButton button = (JButton) field("processingButton");
		onEdt(button::doClick);
		return ((TextArea) field("processingResult")).getText();
	}

	public void testModelProcessingLeaves() throws Exception {
		assertEquals("This is an consistent graph!", process("Consistency"));
		assertEquals("Valid Schedlue: ABCA(2B)(2C)", process("Deadlock"));
		assertTrue(process("HSDF_CP").startsWith("CP of HSDF Graph: "));
		assertTrue(process("SDF_IP").startsWith("Iteration Period of SDF Graph: "));
		assertFalse(process("MinBufSchedule").contains("deadlock"));
		assertEquals("Schedule of this chain graph: (2A)(3BC)", process("ChainGraphSchedule"));
		assertEquals("Loose Interdependence Schedule of this graph: (ABCABCBC)",
				process("LooseInterdependenceSchedule"));
		// the sdf3analysis stand-in's output for the drawing
		assertTrue(process("Throughput").contains("actors: 3\nchannels: 3"));
	}

	public void testRetiming() throws Exception {
		((JTextField) field("desiredIteraionPeriodTextArea")).setText("20");
		onEdt(((JButton) field("retimingProcessingButton"))::doClick);
		assertTrue(((TextArea) field("processingResult")).getText().contains("example's feasible retiming:"));
	}

	public void testVertexEditorRenamesTheVertex() throws Exception {
		onEdt(() -> IndexFrame.jgraph.startEditingAtCell(vertex("C")));
		onEdt(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isVisible()) {
					JDialog dialog = (JDialog) w;
					((JTextField) find(dialog, JTextField.class, null)).setText("Sink");
					((JButton) find(dialog, JButton.class, "Save")).doClick();
				}
			}
		});
		assertNotNull(vertex("Sink"));
		assertEquals("Sink(T=2)", vertex("Sink").toString());
		assertNull(IndexFrame.jgraph.getEditingCell());
	}

	private static Component find(Container c, Class<?> type, String text) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
				return child;
			}
			if (child instanceof Container) {
				Component found = find((Container) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public void testReadResourceInformation() throws Exception {
		onEdt(f::resourceAwareProcessing);
		assertTrue(((TextArea) field("resourceAwareAppInformationTextArea")).getText().contains("A:\tp1:(2,10)\tp2:(3,10)"));
		assertTrue(((TextArea) field("resourceAwareArchInformationTextArea")).getText().contains("t1:(p2,20,4096,4,96,96)"));
	}
}
