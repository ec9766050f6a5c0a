package peldaro.sdf.gui.jgraph;

/**
 * The user object that the vertex and edge editors give a cell: its label is what the cell
 * shows.
 */
public class BusinessObjectWrapper {

	private String label;

	public BusinessObjectWrapper(String label) {
		this.label = label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * The label, since vertices are matched by the text userObject + "(T=...)".
	 */
	public String toString() {
		return label;
	}
}
