/*
 * Renames a model tree node through a small dialog: run builds a non-modal dialog with a prefilled
 * text field and Save and Cancel buttons, and actionPerformed handles both buttons. While the
 * dialog is open the main IndexFrame window is disabled. Save, Cancel and closing the window each
 * refresh IndexFrame.SystemModelTree and enable the main window again.
 */
package peldaro.sdf.gui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.CellEditor;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;

public class ModelNameEditor implements Runnable,ActionListener {

	public static CellEditor cellEditor;
	DefaultMutableTreeNode node;
	JDialog configurationFrame;
	GridBagLayout processingPanelGridBag;
	GridBagConstraints processingPanelGridBagConstrain;
	JButton savaButton;
	JButton closeButton;
	JLabel vertexNameLabel=new JLabel("SDF Model Name:");
	JTextField vertexNameTextField;

	/**
	 * Prefills the field with the node's current label.
	 */
	public ModelNameEditor(DefaultMutableTreeNode node) {
		this.vertexNameTextField = new JTextField(node.toString());
		this.node = node;
	}


	@Override
	public void run() {
		// The dialog is non-modal, so disabling the owner frame is what keeps input away from the
		// main window until one of the exits re-enables it.
		configurationFrame=new JDialog(IndexFrame.frame,"Configuration",false);
		IndexFrame.frame.enable(false);
		processingPanelGridBag=new GridBagLayout();
		processingPanelGridBagConstrain=new GridBagConstraints();
		configurationFrame.setLayout(processingPanelGridBag);

		// One GridBagConstraints is reused and changed before each add; GridBagLayout copies the
		// constraints when a component is added, so earlier components keep their cells.
		processingPanelGridBagConstrain.gridx=0;processingPanelGridBagConstrain.gridy=0;
		processingPanelGridBagConstrain.ipadx=0;processingPanelGridBagConstrain.weightx=1.0;processingPanelGridBagConstrain.weighty=1.0;
		configurationFrame.add(vertexNameLabel, processingPanelGridBagConstrain);
		processingPanelGridBagConstrain.gridx=1;processingPanelGridBagConstrain.gridy=0;
		processingPanelGridBagConstrain.ipadx=50;processingPanelGridBagConstrain.weightx=1.0;processingPanelGridBagConstrain.weighty=1.0;
		configurationFrame.add(vertexNameTextField, processingPanelGridBagConstrain);

		savaButton=new JButton("Save");
		processingPanelGridBagConstrain.gridx=0;processingPanelGridBagConstrain.gridy=2;
		processingPanelGridBagConstrain.ipadx=0;processingPanelGridBagConstrain.weightx=1.0;processingPanelGridBagConstrain.weighty=1.0;
		savaButton.addActionListener(this);
		configurationFrame.add(savaButton, processingPanelGridBagConstrain);

		closeButton=new JButton("Cancel");
		processingPanelGridBagConstrain.gridx=1;processingPanelGridBagConstrain.gridy=2;
		processingPanelGridBagConstrain.ipadx=0;processingPanelGridBagConstrain.weightx=1.0;processingPanelGridBagConstrain.weighty=1.0;
		closeButton.addActionListener(this);
		configurationFrame.add(closeButton, processingPanelGridBagConstrain);

		configurationFrame.setPreferredSize(new Dimension(280,200));
		configurationFrame.pack();
		configurationFrame.setLocationRelativeTo(null);
		configurationFrame.setVisible(true);
		configurationFrame.setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE);

		// This runs only when the user closes the window; dispose from the buttons does not raise
		// windowClosing, so actionPerformed re-enables the frame itself.
		configurationFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				IndexFrame.SystemModelTree.updateUI();
				IndexFrame.frame.enable(true);
			}
		});

	}


	public void actionPerformed(ActionEvent ev) {
		if(ev.getSource()==closeButton)
		{
			 IndexFrame.SystemModelTree.updateUI();
			 configurationFrame.dispose();
			 IndexFrame.frame.enable(true);
		}
		else if(ev.getSource()==savaButton)
		{
			// Replaces the node's user object with the typed text, then refreshes the tree so the
			// new label shows.
			node.setUserObject(vertexNameTextField.getText());
			IndexFrame.SystemModelTree.updateUI();
			configurationFrame.dispose();
			IndexFrame.frame.enable(true);
		}

	}

}
