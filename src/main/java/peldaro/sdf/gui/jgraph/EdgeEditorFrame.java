/*
 * Shows a non-modal dialog for editing one SDF graph edge's name, delay, produced and consumed
 * values, and writes valid input back to the edge. A cell editor constructs it. Then installValue
 * stores the edge and its label wrapper, builds the fields from the edge's current values and
 * calls run, which lays out the dialog and disables the main window. Save checks that the three
 * numbers are digit strings and that no other edge uses the name. It then updates the edge and the
 * wrapper's label, and when a number changed it also refreshes the tree view and sets the unsaved
 * flag. Save, Cancel and closing the window each stop cell editing and re-enable the main window.
 */
package peldaro.sdf.gui.jgraph;

import peldaro.sdf.gui.IndexFrame;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.CellEditor;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class EdgeEditorFrame extends JComponent implements ActionListener {

	/**
	 * Static, so every instance shares the editor most recently passed to a constructor;
	 * stopCellEditing is called on it whenever the dialog ends.
	 */
	public static CellEditor cellEditor;
	/**
	 * Label wrapper of the edge being edited, static like cellEditor; getValue hands it back after
	 * editing.
	 */
	private static BusinessObjectWrapper oldModel;
	JDialog configurationFrame;
	GridBagLayout processingPanelGridBag;
	GridBagConstraints processingPanelGridBagConstrain;
	JButton savaButton, closeButton;
	JLabel edgeNameLabel, delayLabel, producedLabel, consumedLabel;
	JTextField edgeNameTextField, delayTextField, producedField,
			consumedField;
	/**
	 * Edge being edited, set by installValue and compared by identity when checking for duplicate
	 * names.
	 */
	SdfGraphEdge cell;

	/**
	 * Only records the editor; the dialog itself is built later by installValue.
	 */
	public EdgeEditorFrame(CellEditor cellEdit) {
		cellEditor = cellEdit;

	}

	/**
	 * Needs installValue to have created the labels and text fields first, since it adds them to
	 * the dialog; only the buttons are made here. Labels sit at gridx 0 and inputs at gridx 1 with
	 * ipadx 50 to widen them, on rows 0 to 3, with the two buttons on row 4.
	 */
	public void run() {
		configurationFrame = new JDialog(IndexFrame.frame, "Configuration",
				false);
		// The dialog is not modal, so the main window is disabled by hand and each exit path must
		// enable it again.
		IndexFrame.frame.enable(false);
		processingPanelGridBag = new GridBagLayout();

		processingPanelGridBagConstrain = new GridBagConstraints();
		configurationFrame.setLayout(processingPanelGridBag);

		processingPanelGridBagConstrain.gridx = 0;
		processingPanelGridBagConstrain.gridy = 0;
		processingPanelGridBagConstrain.ipadx = 0;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		configurationFrame.add(edgeNameLabel, processingPanelGridBagConstrain);

		processingPanelGridBagConstrain.gridx = 1;
		processingPanelGridBagConstrain.gridy = 0;
		processingPanelGridBagConstrain.ipadx = 50;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		configurationFrame.add(edgeNameTextField,
				processingPanelGridBagConstrain);

		processingPanelGridBagConstrain.gridx = 0;
		processingPanelGridBagConstrain.gridy = 1;
		processingPanelGridBagConstrain.ipadx = 0;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		configurationFrame.add(delayLabel, processingPanelGridBagConstrain);

		processingPanelGridBagConstrain.gridx = 1;
		processingPanelGridBagConstrain.gridy = 1;
		processingPanelGridBagConstrain.ipadx = 50;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		configurationFrame.add(delayTextField, processingPanelGridBagConstrain);

		processingPanelGridBagConstrain.gridx = 0;
		processingPanelGridBagConstrain.gridy = 2;
		processingPanelGridBagConstrain.ipadx = 0;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		configurationFrame.add(producedLabel, processingPanelGridBagConstrain);

		processingPanelGridBagConstrain.gridx = 1;
		processingPanelGridBagConstrain.gridy = 2;
		processingPanelGridBagConstrain.ipadx = 50;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		configurationFrame.add(producedField, processingPanelGridBagConstrain);

		processingPanelGridBagConstrain.gridx = 0;
		processingPanelGridBagConstrain.gridy = 3;
		processingPanelGridBagConstrain.ipadx = 0;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		configurationFrame
				.add(consumedLabel, processingPanelGridBagConstrain);

		processingPanelGridBagConstrain.gridx = 1;
		processingPanelGridBagConstrain.gridy = 3;
		processingPanelGridBagConstrain.ipadx = 50;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		configurationFrame.add(consumedField, processingPanelGridBagConstrain);

		savaButton = new JButton("Save");
		processingPanelGridBagConstrain.gridx = 0;
		processingPanelGridBagConstrain.gridy = 4;
		processingPanelGridBagConstrain.ipadx = 0;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		savaButton.addActionListener(this);
		configurationFrame.add(savaButton, processingPanelGridBagConstrain);

		closeButton = new JButton("Cancel");
		processingPanelGridBagConstrain.gridx = 1;
		processingPanelGridBagConstrain.gridy = 4;
		processingPanelGridBagConstrain.ipadx = 0;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		closeButton.addActionListener(this);
		configurationFrame.add(closeButton, processingPanelGridBagConstrain);

		// pack uses this preferred size of 280 by 200 for the dialog.
		configurationFrame.setPreferredSize(new Dimension(280, 200));
		configurationFrame.pack();
		configurationFrame.setLocationRelativeTo(null);
		configurationFrame.setVisible(true);
		configurationFrame.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Closing from the title bar discards the edits: the label is reset to the edge's stored
		// name; disposal itself comes from DISPOSE_ON_CLOSE.
		configurationFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent arg0) {
				oldModel.setLabel(cell.getEdgeName());
				cellEditor.stopCellEditing();
				IndexFrame.frame.enable(true);

			}
		});
		edgeNameTextField.addFocusListener(new FocusAdapter() {
			// Moving the selection start to 0 selects the text from the beginning up to the
			// current selection end.
			public void focusGained(FocusEvent arg0) {
				edgeNameTextField.setSelectionStart(0);
			}
		});
	}

	public void actionPerformed(ActionEvent ev) {

		// Cancel acts like closing the window: the label goes back to the edge's stored name and
		// nothing on the edge changes.
		if (ev.getSource() == closeButton) {
			oldModel.setLabel(cell.getEdgeName());
			cellEditor.stopCellEditing();
			IndexFrame.frame.enable(true);
			configurationFrame.dispose();

		} else if (ev.getSource() == savaButton) {
			// Each number must be one or more digits, so signs, spaces and empty text are rejected
			// and the dialog stays open for correction.
			if (!this.delayTextField.getText().matches("\\d+")) {
				JOptionPane.showMessageDialog(null, "Dealay should be number!",
						"Tip", JOptionPane.ERROR_MESSAGE);
				return;
			}
			if (!this.producedField.getText().matches("\\d+")) {
				JOptionPane.showMessageDialog(null,
						"Produce should be number!", "Tip",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			if (!this.consumedField.getText().matches("\\d+")) {
				JOptionPane.showMessageDialog(null,
						"Consume should be number!", "Tip",
						JOptionPane.ERROR_MESSAGE);
				return;
			}

			String edgeName = this.edgeNameTextField.getText();
			// Another edge with the same name blocks the save; the edited edge is skipped by
			// identity, so keeping its own name passes. The comparison is exact and
			// case-sensitive.
			SdfGraphEdge edgesJgraph[] = JGraphProcess.getEdgesFromJgraph(IndexFrame.jgraph);
			for (int i = 0; i < edgesJgraph.length; i++) {
				if (edgesJgraph[i] != this.cell) {
					if (edgesJgraph[i].getEdgeName().equals(edgeName)) {
						JOptionPane.showMessageDialog(null,
								"Edge Name Already exsit!", "Tip",
								JOptionPane.ERROR_MESSAGE);
						return;
					}
				}
			}
			
			// Name and label are updated even when no number changed, but a rename alone does not
			// set the unsaved flag below.
			this.cell.setEdgeName(edgeName);
			oldModel.setLabel(edgeNameTextField.getText());

			// only mark the file dirty when a rate or delay actually changed
			boolean ischanged=false;
			// The else-if chain stops at the first difference, and any one difference writes all
			// three values. Example: on an edge with delay 0, produced 1, consumed 1, changing
			// delay to 2 sets ischanged and stores 2, 1, 1.
			if(this.cell.getDelay()!=(Integer.parseInt(this.delayTextField.getText())))
			{
				ischanged=true;
			}
			else if(this.cell.getProduced()!=(Integer.parseInt(this.producedField.getText())))
			{
				ischanged=true;
			}
			else if(this.cell.getConsumed()!=(Integer.parseInt(this.consumedField.getText())))
			{
				ischanged=true;
			}
			
			if(ischanged)
			{
				this.cell.setDelay(Integer.parseInt(this.delayTextField.getText()));
				this.cell.setProduced(Integer.parseInt(this.producedField.getText()));
				this.cell.setConsumed(Integer.parseInt(this.consumedField
						.getText()));
				// Refreshes the tree view so it shows the new values, and marks the file as
				// needing a save.
				IndexFrame.updateSDFGTree();
				IndexFrame.isSSDFFileNeedSaved = true;
			}
				
			cellEditor.stopCellEditing();
			IndexFrame.frame.enable(true);
			configurationFrame.dispose();

		}
	}

	/**
	 * Returns the static wrapper, which reflects the last installValue call on any instance.
	 */
	public BusinessObjectWrapper getValue() {

		return EdgeEditorFrame.oldModel;
	}

	/**
	 * Must be called for each edit, since it recreates the fields from the edge's current values
	 * and then opens the dialog through run.
	 */
	public void installValue(BusinessObjectWrapper value, SdfGraphEdge cell) {
		this.cell = cell;

		oldModel = value;

		edgeNameTextField = new JTextField(cell.getEdgeName());
		edgeNameLabel = new JLabel("Edge Name: ");
		delayTextField = new JTextField(Integer.toString((cell.getDelay())));
		delayLabel = new JLabel("Delay: ");
		producedField = new JTextField(
				Integer.toString((cell.getProduced())));
		producedLabel = new JLabel("Produced: ");
		consumedField = new JTextField(
				Integer.toString((cell.getConsumed())));
		consumedLabel = new JLabel("Consumed: ");

		run();
	}

}
