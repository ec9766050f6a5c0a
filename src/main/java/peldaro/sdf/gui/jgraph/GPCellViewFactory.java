package peldaro.sdf.gui.jgraph;

import java.util.Map;

import org.jgraph.graph.DefaultCellViewFactory;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.VertexView;

/**
 * Builds each vertex view from the class that setViewClass named in the vertex's attributes, and
 * the default view for a vertex that names none.
 */
public class GPCellViewFactory extends DefaultCellViewFactory {

	public static final String VIEW_CLASS_KEY = "viewClassKey";

	public static void setViewClass(Map attributes, String className) {
		attributes.put(VIEW_CLASS_KEY, className);
	}

	protected VertexView createVertexView(Object cell) {
		if (cell instanceof DefaultGraphCell) {
			Object className = ((DefaultGraphCell) cell).getAttributes().get(VIEW_CLASS_KEY);
			if (className != null) {
				try {
					VertexView view = (VertexView) Class.forName(className.toString())
							.getDeclaredConstructor().newInstance();
					view.setCell(cell);
					return view;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return super.createVertexView(cell);
	}
}
