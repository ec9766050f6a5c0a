/*
 * Draws a vertex as a filled, outlined ellipse and makes edges end on that outline rather than on
 * the bounding box, through the shared renderer and getPerimeterPoint.
 */
package peldaro.sdf.demo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.VertexRenderer;
import org.jgraph.graph.VertexView;

/**
 * A vertex view drawn as an ellipse, with edges meeting its outline.
 */
public class JGraphEllipseView extends VertexView {

	public static transient EllipseRenderer renderer = new EllipseRenderer();

	public JGraphEllipseView() {
		super();
	}

	public JGraphEllipseView(Object cell) {
		super(cell);
	}

	public CellViewRenderer getRenderer() {
		return renderer;
	}

	/**
	 * Where the line from the centre towards p crosses the ellipse.
	 */
	public Point2D getPerimeterPoint(EdgeView edge, Point2D source, Point2D p) {
		Rectangle2D r = getBounds();
		double a = r.getWidth() / 2;
		double b = r.getHeight() / 2;
		double dx = p.getX() - r.getCenterX();
		double dy = p.getY() - r.getCenterY();
		// At the centre there is no direction, and the formula below would divide by zero.
		if (dx == 0 && dy == 0) {
			return new Point2D.Double(r.getCenterX(), r.getCenterY());
		}
		// t scales (dx, dy) onto x^2/a^2 + y^2/b^2 = 1: bounds 100 by 50 with p 100 px right of
		// centre give t = 1/sqrt(100^2/50^2) = 0.5, so the edge ends 50 px right of centre.
		double t = 1 / Math.sqrt(dx * dx / (a * a) + dy * dy / (b * b));
		return new Point2D.Double(r.getCenterX() + t * dx, r.getCenterY() + t * dy);
	}

	public static class EllipseRenderer extends VertexRenderer {

		public void paint(Graphics g) {
			Dimension d = getSize();
			Graphics2D g2 = (Graphics2D) g;
			g2.setColor(getBackground() != null ? getBackground() : Color.white);
			g2.fillOval(0, 0, d.width - 1, d.height - 1);
			g2.setColor(selected ? highlightColor : bordercolor != null ? bordercolor : Color.black);
			g2.drawOval(0, 0, d.width - 1, d.height - 1);
			boolean opaque = isOpaque();
			// Switched off so the inherited paint does not cover the oval with a rectangular fill,
			// border or selection mark; opacity is put back afterwards.
			setOpaque(false);
			setBorder(null);
			selected = false;
			super.paint(g);
			setOpaque(opaque);
		}
	}
}
