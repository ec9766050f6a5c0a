/*
 * Builds a Gantt panel from an OptCeCpResult: the constructor takes the names, the chosen point's
 * lines and cTimeP and finds the latest finish to size the panel, run puts the panel in a
 * scrolling frame, and paintComponent draws rows, axis and bars from the same fields.
 */
package peldaro.sdf.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import peldaro.sdf.scheduling.hetefiniteprocessor.OptCeCpResult;
import peldaro.sdf.scheduling.hetefiniteprocessor.SchedulerLine;

/**
 * Opens a window with the schedule of one optimal point as a Gantt chart: one row per processor,
 * one bar per firing (actor, processor, start) over [start, start + cTimeP[processor][actor]),
 * labelled with the actor's name.
 */
public class ProcessorSchedulerGanttChart extends JPanel implements Runnable {

	/**
	 * Sizes in pixels: ROW per processor row, LEFT and TOP as margins, UNIT per time step.
	 */
	private static final int ROW = 30, LEFT = 120, TOP = 30, UNIT = 20;

	private List<String> actors, processors;

	private List<SchedulerLine> lines;

	private int[][] cTimeP;

	private int end;

	public ProcessorSchedulerGanttChart(OptCeCpResult result, int point) {
		actors = result.getActorListName();
		processors = result.getProcessorListName();
		lines = result.getOptimalPointScheduler().get(point).getScheduler();
		cTimeP = result.getCTimeP();
		for (SchedulerLine line : lines) {
			int[] l = line.getLineSch();
			// Each line is {actor, processor, start}; a firing that starts at 3 with cTimeP 2 ends
			// at 5, and end keeps the largest such finish, staying 0 when there are no lines.
			end = Math.max(end, l[2] + cTimeP[l[1]][l[0]]);
		}
		setBackground(Color.white);
		// One spare unit of width for the last tick label and one spare row for the axis.
		setPreferredSize(new Dimension(LEFT + (end + 1) * UNIT, TOP + (processors.size() + 1) * ROW));
	}

	public void run() {
		JFrame frame = new JFrame("Processor Scheduler Gantt Chart");
		frame.add(new JScrollPane(this));
		frame.setSize(800, 400);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.setColor(Color.black);
		for (int p = 0; p < processors.size(); p++) {
			g.drawString(processors.get(p), 10, TOP + p * ROW + ROW / 2 + 5);
		}
		int axis = TOP + processors.size() * ROW;
		g.drawLine(LEFT, axis, LEFT + end * UNIT, axis);
		for (int t = 0; t <= end; t++) {
			g.drawString(Integer.toString(t), LEFT + t * UNIT - 3, axis + 15);
		}
		for (SchedulerLine line : lines) {
			int[] l = line.getLineSch();
			// Bars are inset 4 px at top and bottom so that bars in neighbouring rows do not
			// touch.
			int x = LEFT + l[2] * UNIT, y = TOP + l[1] * ROW + 4;
			int w = cTimeP[l[1]][l[0]] * UNIT, h = ROW - 8;
			g.setColor(new Color(170, 200, 240));
			g.fillRect(x, y, w, h);
			g.setColor(Color.black);
			g.drawRect(x, y, w, h);
			g.drawString(actors.get(l[0]), x + 4, y + h / 2 + 5);
		}
	}
}
