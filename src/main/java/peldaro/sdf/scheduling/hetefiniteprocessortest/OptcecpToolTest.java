/*
 * Runs the optcecp launcher and optcecpScript on app.xml and arch.xml, and checks the parsed
 * OptCeCpResult: its actors, its processors, one schedule line per firing, and its energy and
 * throughput. The tool runs are separate processes. Their standard output is read whole and parsed
 * by IndexFrameUtil.getCeCpObjectFromStringResult. One test copies the compiled classes into a
 * folder whose name holds a space. The other tests call optcecpScript in this JVM: one opens the
 * Gantt chart window, and others check the failure messages for a tight buffer bound, a missing
 * app file and a missing -app flag.
 */
package peldaro.sdf.scheduling.hetefiniteprocessortest;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import junit.framework.TestCase;
import peldaro.sdf.gui.IndexFrameUtil;
import peldaro.sdf.gui.ProcessorSchedulerGanttChart;
import peldaro.sdf.scheduling.hetefiniteprocessor.OptCeCpResult;
import peldaro.sdf.scheduling.hetefiniteprocessor.optcecpScript;
import peldaro.sdf.scheduling.hetefiniteprocessor.verifydfScript;

/**
 * Optimal scheduling and mapping through the verifyta stand-in, on A -(3,2)-> B -> C -(2,3,4)-> A
 * (repetition vector 2 3 3) and two processors; C can't run on proc1.
 */
public class OptcecpToolTest extends TestCase {
	/**
	 * The path is made absolute, so the paths passed to the tool processes don't depend on the
	 * folder those processes run in.
	 */
	private static final String DIR = new File("srctest/peldaro/testcase/resourceawaresdfg").getAbsolutePath();

	private static final String APP = DIR + "/app.xml", ARCH = DIR + "/arch.xml";

	// The launcher that the server run calls, in the folder that serves as serverToolDir
	private String optcecp(String... options) throws Exception {
		// The launcher lives in verifydf/ under the folder this test's classes load from; toURI
		// turns that code-source location into a file path.
		String tool = new File(verifydf.class.getProtectionDomain().getCodeSource().getLocation().toURI())
				+ "/verifydf/optcecp";
		// The command is joined into one string for sh -c, so the shell splits every path in it on
		// spaces.
		String cmd = tool + " -app " + APP + " -arch " + ARCH + " -showSch 1 -easyGetting 1 -sl 0 "
				+ String.join(" ", options);
		Process p = new ProcessBuilder("sh", "-c", cmd).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = p.getInputStream()) {
			// Standard output is read to its end before waitFor, so a full pipe can't stall the
			// process.
			in.transferTo(out);
		}
		p.waitFor();
		return out.toString();
	}

	private void assertSchedule(OptCeCpResult result) {
		assertEquals("[A, B, C]", result.getActorListName().toString());
		assertEquals("[proc0, proc1]", result.getProcessorListName().toString());
		// one line per firing: 2 + 3 + 3, C never on proc1
		assertEquals(8, result.getOptimalPointScheduler().get(0).getScheduler().size());
		for (int i = 0; i < 8; i++) {
			int[] line = result.getOptimalPointScheduler().get(0).getScheduler().get(i).getLineSch();
			// Column 0 is taken as the actor index and column 1 as the processor. Index 2 is C in
			// the actor list, so each of C's lines must name processor 0.
			assertTrue(line[0] != 2 || line[1] == 0);
		}
	}

	public void testToolOptionZeroIsReadBackByTheWindow() throws Exception {
		// The output string is parsed back the same way the window reads it.
		OptCeCpResult result = IndexFrameUtil.getCeCpObjectFromStringResult(optcecp("-anaOp 0", "-iter 1"));
		assertFalse(result.getIsFailure());
		assertEquals(1, result.getOptimalPointsList().size());
		assertEquals(13, result.getOptimalPointsList().get(0).getThroughput());
		assertSchedule(result);
	}

	public void testToolInAFolderWithASpace() throws Exception {
		// The temporary folder's name contains a space. cp -a keeps the launcher's file modes, so
		// the copy can still be executed.
		File dir = Files.createTempDirectory("peldaro tool").toFile();
		File classes = new File(verifydf.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		new ProcessBuilder("cp", "-a", classes + "/.", dir.getPath()).start().waitFor();
		// Each argument is a separate ProcessBuilder entry, so the space in the folder name
		// reaches the tool without being split.
		Process p = new ProcessBuilder(dir + "/verifydf/optcecp", "-app", APP, "-arch", ARCH, "-showSch", "1",
				"-easyGetting", "1", "-sl", "0", "-anaOp", "0", "-iter", "1").start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = p.getInputStream()) {
			in.transferTo(out);
		}
		p.waitFor();
		// The copy is deleted before the assert, so it is removed even when the result is a
		// failure.
		new ProcessBuilder("rm", "-rf", dir.getPath()).start().waitFor();
		assertFalse(IndexFrameUtil.getCeCpObjectFromStringResult(out.toString()).getIsFailure());
	}

	public void testToolOptionFourKeepsTheBounds() throws Exception {
		// Through verifydf, -cecp 5000 20 calls setCE(5000) and setDeadLine(20).
		OptCeCpResult result = IndexFrameUtil.getCeCpObjectFromStringResult(optcecp("-anaOp 4", "-cecp 5000 20"));
		assertEquals(1990, result.getOptimalPointsList().get(0).getEnergyConsumption());
		assertSchedule(result);
		// no schedule keeps an energy bound below the greedy one's
		assertTrue(optcecp("-anaOp 4", "-cecp 1000 20").startsWith("No Optimal Points Exist."));
	}

	public void testRunHereWithCostAndItsGanttChart() throws Exception {
		optcecpScript script = new optcecpScript(APP, ARCH);
		script.setSelfLoop(false);
		script.setAnalysisOption(3);
		OptCeCpResult result = script.process();
		// the energy that verifyta reports as its best solution is the one the schedule uses
		assertEquals(1990, result.getOptimalPointsList().get(0).getEnergyConsumption());
		assertEquals(13, result.getOptimalPointsList().get(0).getThroughput());
		assertSchedule(result);
		// invokeAndWait runs the chart on the Swing event thread and returns only after its run
		// has ended, so the frame check below can already see the window.
		SwingUtilities.invokeAndWait(new ProcessorSchedulerGanttChart(result, 0));
		boolean shown = false;
		for (Frame frame : Frame.getFrames()) {
			shown |= frame.isVisible() && frame.getTitle().equals("Processor Scheduler Gantt Chart");
		}
		assertTrue(shown);
	}

	public void testBufferBoundDeadlocks() {
		optcecpScript script = new optcecpScript(APP, ARCH);
		script.setSelfLoop(false);
		script.setAnalysisOption(4);
		// A produces 3 at once, so a bound of 2 on A->B lets A never start
		script.setBufferBound("2,5,5");
		// as the server run asks: the failure is printed, with no schedule after it
		script.setShowScheduler(true);
		// With these flags, process() still returns a result object that carries the failure text.
		script.setEasyGettingResultObject(true);
		assertEquals("No Optimal Points Exist.", script.process().getFailureString());
	}

	public void testScriptWithoutAppGivesBackTheConsole() {
		// System.out is put back in finally, so a failing assert doesn't leave the rest of the run
		// writing into a buffer.
		PrintStream out = System.out;
		PrintStream console = new PrintStream(new ByteArrayOutputStream());
		System.setOut(console);
		try {
			assertEquals("No App File!", new verifydfScript(null, ARCH).process().getFailureString());
			// The script must leave System.out exactly as it found it, even when it stops because
			// there is no app file.
			assertSame(console, System.out);
		} finally {
			System.setOut(out);
		}
	}

	public void testToolWithoutAppSaysSo() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			// Only -arch and -showSch reach the script, so process() meets a missing app path.
			verifydf.main(new String[] { "-arch", ARCH, "-showSch", "1" });
		} finally {
			System.setOut(out);
		}
		// trim drops surrounding whitespace such as the line end.
		assertEquals("Please use -app,give app File Directory", printed.toString().trim());
	}
}
