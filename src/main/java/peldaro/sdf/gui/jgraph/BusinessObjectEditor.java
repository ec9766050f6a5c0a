package peldaro.sdf.gui.jgraph;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;

import org.jgraph.JGraph;
import org.jgraph.graph.GraphCellEditor;

/**
 * Edits a vertex in VertexEditorFrame and an edge in EdgeEditorFrame; ports and other cells are
 * not edited. The frames end the edit with stopCellEditing, and JGraph then stores
 * getCellEditorValue() as the cell's user object.
 */
public class BusinessObjectEditor extends AbstractCellEditor implements GraphCellEditor {

	private Object cell;

	private BusinessObjectWrapper value;

	/**
	 * JGraph calls this before isCellEditable, so the frame opens here.
	 */
	public Component getGraphCellEditorComponent(JGraph graph, Object cell, boolean isSelected) {
		this.cell = cell;
		if (cell instanceof SdfGraphVertex) {
			SdfGraphVertex vertex = (SdfGraphVertex) cell;
			value = new BusinessObjectWrapper(vertex.getVertexName());
			new VertexEditorFrame(this).installValue(value, vertex);
		} else if (cell instanceof SdfGraphEdge) {
			SdfGraphEdge edge = (SdfGraphEdge) cell;
			value = new BusinessObjectWrapper(edge.getEdgeName());
			new EdgeEditorFrame(this).installValue(value, edge);
		}
		return new JLabel();
	}

	public boolean isCellEditable(EventObject event) {
		return cell instanceof SdfGraphVertex || cell instanceof SdfGraphEdge;
	}

	public Object getCellEditorValue() {
		return value;
	}
}
