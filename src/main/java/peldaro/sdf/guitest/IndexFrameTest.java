/*
 * Drives the main IndexFrame window through its own handlers and fields on the Swing event thread:
 * loading, saving and reopening drawings, removal and undo, the popup insert, setting files,
 * model-processing leaves, retiming, the vertex and architecture editors, the server run and
 * settings, and resource information. One frame is built for the whole class and kept static, and
 * setUp reloads app.xml before every test, so each test starts from the same three-vertex drawing
 * while IndexFrame's static fields carry over. Dialogs that would block an action are answered
 * from background threads that wait for them by title.
 */
package peldaro.sdf.guitest;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.lang.reflect.Field;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import junit.framework.TestCase;
import peldaro.sdf.gui.IndexFrame;
import peldaro.sdf.gui.IndexFrameArchUtil;
import peldaro.sdf.gui.IndexFrameFileProcess;
import peldaro.sdf.gui.IndexFrameUtil;
import peldaro.sdf.gui.ServerConfigurationFrame;
import peldaro.sdf.gui.jgraph.JGraphProcess;
import peldaro.sdf.gui.jgraph.SdfGraphVertex;

/**
 * The window's actions, through the handlers' own code, on the file A -(3,2)-> B -> C -(2,3,4)-> A.
 * Needs a display (xvfb-run).
 */
public class IndexFrameTest extends TestCase {
	private static final String APP = "./srctest/peldaro/testcase/resourceawaresdfg/app.xml";

	/**
	 * Static because JUnit 3 makes a new test object for each method, while the window is built
	 * only once.
	 */
	private static IndexFrame f;

	protected void setUp() throws Exception {
		if (f == null) {
			f = new IndexFrame();
			// IndexFrame is a Runnable; invokeAndWait runs it on the event thread and returns once
			// its run method has finished.
			SwingUtilities.invokeAndWait(f);
		}
		// Reloaded before every test so edits from an earlier test do not reach the next drawing.
		onEdt(() -> assertTrue(f.loadSDFfileAction(APP)));
	}

	private static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	private static Object field(String name) throws Exception {
		// Private fields of the shared frame are read by reflection; a wrong name fails with
		// NoSuchFieldException.
		Field field = IndexFrame.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(f);
	}

	/**
	 * Returns the first drawn vertex with that name, or null when none has it.
	 */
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
		// The drawing is turned back into an SDF graph, which must still hold all three channels.
		assertEquals(3, IndexFrameUtil.createSdfGraphFromJgraph(IndexFrame.jgraph, "x").getEdgeSize());
	}

	public void testRemoveTakesTheVertexEdges() throws Exception {
		onEdt(() -> {
			IndexFrame.jgraph.setSelectionCell(vertex("A"));
			try {
				((Action) field("remove")).actionPerformed(null);
			} catch (Exception e) {
				// A Runnable cannot throw checked exceptions, so a reflection failure is rethrown
				// unchecked.
				throw new RuntimeException(e);
			}
		});
		assertEquals(2, JGraphProcess.getverticesSizeFromJgraph(IndexFrame.jgraph));
		// A's two channels, A to B and C to A, go with it, which leaves only B to C.
		assertEquals(1, IndexFrameUtil.createSdfGraphFromJgraph(IndexFrame.jgraph, "x").getEdgeSize());
		// Undo gives back the vertex joined to its edges, so the drawing saves and reopens whole
		File saved = File.createTempFile("undone", ".xml");
		onEdt(() -> {
			f.undo();
			IndexFrameFileProcess.outputSDFFile(saved.getPath(), IndexFrame.jgraph, "example");
			assertTrue(f.loadSDFfileAction(saved.getPath()));
		});
		assertEquals(3, JGraphProcess.getverticesSizeFromJgraph(IndexFrame.jgraph));
		assertEquals(3, IndexFrameUtil.createSdfGraphFromJgraph(IndexFrame.jgraph, "x").getEdgeSize());
	}

	public void testRightClickInsertMapsTheVertexToThePoolsFirstType() throws Exception {
		onEdt(() -> {
			// The menu is made for the point (300, 200) with no cell under it, and only its Insert
			// item is clicked.
			for (Component item : f.createPopupMenu(new Point(300, 200), null).getComponents()) {
				if (item instanceof JMenuItem && ((JMenuItem) item).getText().equals("Insert")) {
					((JMenuItem) item).doClick();
				}
			}
		});
		// The inserted vertex is named T0, carries the type ARM and starts at the clicked x of
		// 300.
		assertEquals("ARM", vertex("T0").getMappedProcessorType());
		assertEquals(300.0, IndexFrame.jgraph.getCellBounds(vertex("T0")).getX());
	}

	public void testOpenSettingFileNamesTheModelAfterItsGraph() throws Exception {
		File setting = File.createTempFile("setting", ".xml");
		IndexFrameFileProcess.outputSettingFile(setting.getPath(), APP, APP.replace("app.xml", "arch.xml"));
		// The model node is renamed first so the test can see whether opening a setting file
		// changed it.
		IndexFrame.SDFGSystemModelNode.setUserObject("renamed");
		IndexFrame.isSSDFFileNeedSaved = IndexFrame.isArchFileNeedSaved = false;
		// a bad setting file with no graph open, as at a fresh start, shows only its message
		IndexFrame.sdfG = null;
		// app.xml itself is given as the setting file; it is rejected with a Tip message and the
		// node keeps its name.
		answerOpenDialog(new File(APP), true);
		onEdt(f::openSettingFileAction);
		assertEquals("renamed", IndexFrame.SDFGSystemModelNode.toString());
		answerOpenDialog(setting, false);
		onEdt(f::openSettingFileAction);
		// A valid setting file renames the node after the graph it names, example here.
		assertEquals("example", IndexFrame.SDFGSystemModelNode.toString());
	}

	/** Answers the next open dialog with the file, then closes the error message if one is due. */
	private static void answerOpenDialog(File file, boolean message) {
		answerDialog("open", file, message);
	}

	private static void answerDialog(String title, File file, boolean message) {
		// the AWT file dialog (not GTK's) takes its answer from setFile
		System.setProperty("sun.awt.disableGtkFileDialogs", "true");
		// The action blocks inside invokeAndWait while its dialog shows, so the answer comes from
		// a new thread.
		new Thread(() -> {
			Window open = visibleDialog(title);
			// Changes to the dialog go back to the event thread, which keeps handling events while
			// the dialog is up.
			SwingUtilities.invokeLater(() -> {
				open.setVisible(false);
				((FileDialog) open).setDirectory(file.getAbsoluteFile().getParent() + "/");
				((FileDialog) open).setFile(file.getName());
			});
			// With message set, the thread also waits for the following Tip dialog and disposes it
			// so the action can return.
			if (message) {
				Window tip = visibleDialog("Tip");
				SwingUtilities.invokeLater(tip::dispose);
			}
		}).start();
	}

	/**
	 * Polls until a visible Dialog with exactly this title exists; if none ever shows, the calling
	 * thread keeps spinning.
	 */
	private static Window visibleDialog(String title) {
		while (true) {
			for (Window w : Window.getWindows()) {
				if (w instanceof Dialog && w.isVisible() && title.equals(((Dialog) w).getTitle())) {
					return w;
				}
			}
			Thread.onSpinWait();
		}
	}

	private String process(String leaf) throws Exception {
		JTree tree = (JTree) field("functionTree");
		// Every node is visited depth first with no early exit, so if two nodes share the text,
		// the last one visited is selected.
		Enumeration<?> nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration();
		while (nodes.hasMoreElements()) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
			if (node.toString().equals(leaf)) {
				tree.setSelectionPath(new TreePath(node.getPath()));
			}
		}
		JButton button = (JButton) field("processingButton");
		onEdt(button::doClick);
		// Read after invokeAndWait has returned, so the click's handler has already run.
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

	public void testHsdfCriticalPathIsTakenOnTheHsdf() throws Exception {
		File app = File.createTempFile("multirate", ".xml");
		// The rates give the repetition vector A 3, B 2, C 1 (A to B 3 x 2 = 2 x 3, B to C 2 x 1 =
		// 1 x 2, C to A 1 x 3 = 3 x 1), so the HSDF has six actors.
		Files.writeString(app.toPath(), """
				<sdf3 type="sdf" version="1.0"><applicationGraph name="m"><sdf name="m" type="m">
				<actor name="A" type="A"><port name="a" type="out" rate="2"/><port name="d" type="in" rate="1"/></actor>
				<actor name="B" type="B"><port name="b" type="in" rate="3"/><port name="c" type="out" rate="1"/></actor>
				<actor name="C" type="C"><port name="e" type="in" rate="2"/><port name="f" type="out" rate="3"/></actor>
				<channel name="e1" srcActor="A" srcPort="a" dstActor="B" dstPort="b" initialTokens="1"/>
				<channel name="e2" srcActor="B" srcPort="c" dstActor="C" dstPort="e"/>
				<channel name="e3" srcActor="C" srcPort="f" dstActor="A" dstPort="d" initialTokens="3"/>
				</sdf><sdfProperties>
				<actorProperties actor="A"><processor type="p1" default="true"><executionTime time="1"/></processor></actorProperties>
				<actorProperties actor="B"><processor type="p1" default="true"><executionTime time="2"/></processor></actorProperties>
				<actorProperties actor="C"><processor type="p1" default="true"><executionTime time="3"/></processor></actorProperties>
				</sdfProperties></applicationGraph></sdf3>""");
		onEdt(() -> assertTrue(f.loadSDFfileAction(app.getPath())));
		// A1 -> B1 -> C1 in the HSDF; on the SDF graph the token on A -> B would cut the path to 5
		assertEquals("CP of HSDF Graph: 6", process("HSDF_CP"));
	}

	public void testRetiming() throws Exception {
		((JTextField) field("desiredIterationPeriodTextField")).setText("20");
		onEdt(((JButton) field("retimingProcessingButton"))::doClick);
		assertTrue(((TextArea) field("processingResult")).getText().contains("example's feasible retiming:"));
	}

	public void testVertexEditorRenamesTheVertex() throws Exception {
		// The editor is opened in one event-thread task and is looked for among the visible
		// windows in a later one.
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
		// The vertex shows its new name followed by its time, T=2 for C.
		assertEquals("Sink(T=2)", vertex("Sink").toString());
		// Save has ended the edit, so no cell is left editing.
		assertNull(IndexFrame.jgraph.getEditingCell());
	}

	/**
	 * Depth-first search of c's children for the first component of the type, matched on its text
	 * when text is given; null when none matches. The text is read through AbstractButton, so a
	 * non-null text must go with a button type.
	 */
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

	/** Closes the next "Tip" message once it shows. */
	private static void closeTip() {
		new Thread(() -> {
			Window tip = visibleDialog("Tip");
			SwingUtilities.invokeLater(tip::dispose);
		}).start();
	}

	private static JDialog editor() {
		// The first visible JDialog is taken, so the tests rely on the vertex editor being the
		// only one open.
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isVisible()) {
				return (JDialog) w;
			}
		}
		return null;
	}

	public void testVertexEditorWithoutProcessorTypes() throws Exception {
		onEdt(() -> IndexFrame.jgraph.startEditingAtCell(vertex("A")));
		// A has two types: the third delete finds none
		onEdt(() -> {
			for (int i = 0; i < 3; i++) {
				((JButton) find(editor(), JButton.class, "delete")).doClick();
			}
		});
		// Saving with no processor types is expected to raise a Tip, which is closed here so the
		// Save click can return; the refused save leaves the editor open.
		closeTip();
		onEdt(((JButton) find(editor(), JButton.class, "Save"))::doClick);
		assertNotNull(editor());
		onEdt(((JButton) find(editor(), JButton.class, "Cancel"))::doClick);
		// After Cancel, the main window must take input again.
		assertTrue(IndexFrame.frame.isEnabled());
	}

	public void testBadCountRestoresTheCount() throws Exception {
		onEdt(() -> assertTrue(f.loadArchitectureFile(APP.replace("app.xml", "arch.xml"))));
		JTable table = IndexFrame.architectureTable;
		// the type cell is clicked last, then the count is typed in without a click
		onEdt(() -> {
			table.changeSelection(0, 0, false, false);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
			table.editCellAt(0, 1);
		});
		// The count held before editing, 1, is recorded so it can be restored.
		assertEquals("1", field("architectureTableOldValue"));
		closeTip();
		// A count that is not a number brings a Tip and puts the old value 1 back.
		onEdt(() -> table.setValueAt("x", 0, 1));
		assertEquals("1", table.getValueAt(0, 1));
		// two rows give tiles of their own names
		onEdt(() -> table.setValueAt("2", 0, 1));
		assertEquals("[tile00, tile11, tile22]", IndexFrameArchUtil.getCurrentTilesList(table).stream().map(t -> t.getname()).toList().toString());
	}

	public void testThroughputBoundIsANumber() {
		assertTrue(IndexFrameUtil.isNumeric("0.0001"));
		assertFalse(IndexFrameUtil.isNumeric("1a5"));
	}

	public void testFailedServerRunShowsItsFailure() throws Exception {
		onEdt(() -> assertTrue(f.loadArchitectureFile(APP.replace("app.xml", "arch.xml"))));
		// this machine, with no such account
		IndexFrame.serverIp = "127.0.0.1";
		IndexFrame.serverUsr = "nobody-here";
		IndexFrame.serverPsd = "none";
		((JCheckBox) field("processLocalOrServerCheckBox")).setSelected(true);
		// The check box is cleared again in finally so later tests run locally even if the click
		// throws.
		try {
			onEdt(((JButton) find((Container) field("optSchUppallPanel"), JButton.class, "Process"))::doClick);
		} finally {
			((JCheckBox) field("processLocalOrServerCheckBox")).setSelected(false);
		}
		assertTrue(((TextArea) field("schedulingResultTextArea")).getText().startsWith("Server run failed"));
	}

	public void testServerSettingsAreTheOwnersAlone() throws Exception {
		// ServerConfigurationFrame is a Runnable; its run on the event thread shows the window
		// that is found below by its title.
		onEdt(new ServerConfigurationFrame());
		onEdt(() -> {
			for (Frame w : Frame.getFrames()) {
				if (w.isVisible() && w.getTitle().equals("Server Configuration")) {
					fill((Container) w);
					((JButton) find((Container) w, JButton.class, "OK")).doClick();
				}
			}
		});
		// The file holding the server settings must be readable and writable by its owner only;
		// this needs the POSIX view, and other file systems throw UnsupportedOperationException.
		assertEquals(PosixFilePermissions.fromString("rw-------"),
				Files.getPosixFilePermissions(new File(IndexFrame.serverConfigTempFileDir).toPath()));
	}

	/**
	 * Recurses into nested containers so that text fields inside panels are filled too.
	 */
	private static void fill(Container c) {
		for (Component child : c.getComponents()) {
			if (child instanceof JTextField) {
				((JTextField) child).setText("x");
			} else if (child instanceof Container) {
				fill((Container) child);
			}
		}
	}

	public void testOpenKeepsThePathOfTheDrawing() throws Exception {
		// The path of the open drawing, which each failed open below must leave unchanged.
		IndexFrame.sdfFileDirectory = APP;
		IndexFrame.isSSDFFileNeedSaved = false;
		// An empty temporary file, which opening must reject with a Tip.
		File bad = File.createTempFile("bad", ".xml");
		answerOpenDialog(bad, true);
		onEdt(f::openSDFFileAction);
		assertEquals(APP, IndexFrame.sdfFileDirectory);
		// cancelled
		new Thread(() -> {
			Window open = visibleDialog("open");
			// Hiding the dialog with no file chosen acts as a cancel.
			SwingUtilities.invokeLater(() -> open.setVisible(false));
		}).start();
		onEdt(f::openSDFFileAction);
		assertEquals(APP, IndexFrame.sdfFileDirectory);
		// a setting that names the bad file
		File setting = File.createTempFile("setting", ".xml");
		// The setting file names the bad file as its graph, so opening it fails the same way.
		IndexFrameFileProcess.outputSettingFile(setting.getPath(), bad.getPath(), APP.replace("app.xml", "arch.xml"));
		answerOpenDialog(setting, true);
		onEdt(f::openSettingFileAction);
		assertEquals(APP, IndexFrame.sdfFileDirectory);
	}

	public void testSaveAsSdfFileLeavesNothingToSave() throws Exception {
		IndexFrame.isSSDFFileNeedSaved = true;
		// The save dialog is answered with a fresh temporary file, and no message is expected.
		answerDialog("save", File.createTempFile("savedAs", ".xml"), false);
		onEdt(f::saveAsSDFFileAction);
		assertFalse(IndexFrame.isSSDFFileNeedSaved);
	}

	public void testReadResourceInformation() throws Exception {
		onEdt(f::resourceAwareProcessing);
		assertTrue(((TextArea) field("resourceAwareAppInformationTextArea")).getText().contains("A:\tp1:(2,10)\tp2:(3,10)"));
		assertTrue(((TextArea) field("resourceAwareArchInformationTextArea")).getText().contains("t1:(p2,20,4096,4,96,96)"));
	}
}
