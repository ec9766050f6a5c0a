/*
 * Shows a small window where the user picks two settings, the type used for opening files and the
 * type used for saving them, each either "sdf3" or "peldaro", and stores them in a text file named
 * config. run() builds the window, creates every field and loads any saved choices, so it must run
 * before any event reaches actionPerformed. Save writes the open type and then the save type as
 * two lines, which is the order run() reads them back in. Close shuts the window without writing
 * anything.
 */
package peldaro.sdf.gui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class OptionConfigurationFrame implements Runnable, ActionListener {
	JFrame configurationFrame;
	GridBagLayout processingPanelGridBag;
	/**
	 * One constraints object is reused for every component. GridBagLayout copies the values when a
	 * component is added, so changing them later does not move components already placed.
	 */
	GridBagConstraints processingPanelGridBagConstrain;
	
	JButton savaButton;
	JButton closeButton;
	
	//an interface for choosing input file type
	private JLabel openFileTypeLabel;
	/**
	 * Putting both buttons in a ButtonGroup makes them exclusive, so selecting one clears the
	 * other. The save-type buttons use a separate group so the two choices are independent.
	 */
	private ButtonGroup buttonGroup;
	private JRadioButton sdf3RadioButton;
	private JRadioButton sdfGraphicEditorRadioButton;
	
	//an interface for choosing save file type
	private JLabel saveFileTypeLabel;
	private ButtonGroup saveButtonGroup;
	private JRadioButton savesdf3RadioButton;
	private JRadioButton saveidfosRadioButton;
	
	
	public void run() {
		configurationFrame = new JFrame("Configuration");
		processingPanelGridBag = new GridBagLayout();
		processingPanelGridBagConstrain = new GridBagConstraints();
		configurationFrame.setLayout(processingPanelGridBag);
		
		//an interface for choosing open file type
		openFileTypeLabel = new JLabel("Open File Type:");
		processingPanelGridBagConstrain.gridx = 0;
		processingPanelGridBagConstrain.gridy = 0;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		processingPanelGridBagConstrain.ipadx = 0;
		configurationFrame.getContentPane().add(openFileTypeLabel, processingPanelGridBagConstrain);
		
		buttonGroup = new ButtonGroup();
		// ipadx is not set here but is still 0 from the label above.
		sdfGraphicEditorRadioButton = new JRadioButton("peldaro");		
		buttonGroup.add(sdfGraphicEditorRadioButton);
		processingPanelGridBagConstrain.gridx = 0;
		processingPanelGridBagConstrain.gridy = 1;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		sdfGraphicEditorRadioButton.addActionListener(this);
		configurationFrame.getContentPane().add(sdfGraphicEditorRadioButton, processingPanelGridBagConstrain);
		
		sdf3RadioButton = new JRadioButton("sdf3");
		buttonGroup.add(sdf3RadioButton);
		processingPanelGridBagConstrain.gridx = 1;
		processingPanelGridBagConstrain.gridy = 1;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		processingPanelGridBagConstrain.ipadx = 0;
		sdf3RadioButton.addActionListener(this);
		configurationFrame.getContentPane().add(sdf3RadioButton, processingPanelGridBagConstrain);
		
		//an interface for choosing save file type
		saveFileTypeLabel = new JLabel("Save File Type:");
		processingPanelGridBagConstrain.gridx = 0;
		processingPanelGridBagConstrain.gridy = 2;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		processingPanelGridBagConstrain.ipadx = 0;
		configurationFrame.getContentPane().add(saveFileTypeLabel, processingPanelGridBagConstrain);
		
		saveButtonGroup = new ButtonGroup();
		saveidfosRadioButton = new JRadioButton("peldaro");		
		saveButtonGroup.add(saveidfosRadioButton);
		processingPanelGridBagConstrain.gridx = 0;
		processingPanelGridBagConstrain.gridy = 3;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		processingPanelGridBagConstrain.ipadx = 0;
		saveidfosRadioButton.addActionListener(this);
		configurationFrame.getContentPane().add(saveidfosRadioButton, processingPanelGridBagConstrain);
		
		savesdf3RadioButton = new JRadioButton("sdf3");
		saveButtonGroup.add(savesdf3RadioButton);
		processingPanelGridBagConstrain.gridx = 1;
		processingPanelGridBagConstrain.gridy = 3;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		processingPanelGridBagConstrain.ipadx = 0;
		savesdf3RadioButton.addActionListener(this);
		configurationFrame.getContentPane().add(savesdf3RadioButton, processingPanelGridBagConstrain);
		
		savaButton = new JButton("Save");
		processingPanelGridBagConstrain.gridx = 0;
		processingPanelGridBagConstrain.gridy = 4;
		processingPanelGridBagConstrain.ipadx = 0;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		savaButton.addActionListener(this);
		// JFrame.add forwards to the content pane, so this matches the getContentPane().add calls
		// used above.
		configurationFrame.add(savaButton,processingPanelGridBagConstrain);
		closeButton = new JButton("Close");
		processingPanelGridBagConstrain.gridx = 1;
		processingPanelGridBagConstrain.gridy = 4;
		processingPanelGridBagConstrain.ipadx = 0;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		closeButton.addActionListener(this);
		configurationFrame.add(closeButton,processingPanelGridBagConstrain);
		
		// The first line is the open type and the second the save type. Anything but "sdf3",
		// including a missing line, selects peldaro. If config cannot be opened, no button in either
		// group is selected.
		try {
		    // The relative name "config" is resolved against the process's working directory, the
		    // same file actionPerformed writes.
		    BufferedReader in = new BufferedReader(new FileReader("config"));
		    if("sdf3".equals(in.readLine()))
		    	sdf3RadioButton.setSelected(true);
		    else
		    	sdfGraphicEditorRadioButton.setSelected(true);
		    if("sdf3".equals(in.readLine()))
		    	savesdf3RadioButton.setSelected(true);
		    else
		    	saveidfosRadioButton.setSelected(true);
		    in.close();
		} catch (IOException e) {}
		
		// pack() honours this preferred size, so the window opens at 380 by 200 pixels.
		configurationFrame.setPreferredSize(new Dimension(380,200));
		configurationFrame.pack();
		// Passing null centres the window on the screen.
		configurationFrame.setLocationRelativeTo(null);
		configurationFrame.setVisible(true);

	}

	/**
	 * Events are told apart by their source component. Radio button clicks only change the
	 * selection, and nothing is stored until Save is pressed.
	 */
	public void actionPerformed(ActionEvent ev) {
		if(ev.getSource() == closeButton){
			configurationFrame.dispose();
		} else if(ev.getSource() == savaButton) {
			try {
			    // FileWriter truncates an existing config file, so both lines are rewritten on
			    // every save.
			    BufferedWriter writer = new BufferedWriter(new FileWriter(new File("config")));
			    String fileType = "";
			    // If config could not be read and the user chose nothing, neither button is
			    // selected and "peldaro" is written.
			    if(sdf3RadioButton.isSelected())
					fileType = "sdf3";
			    else
			    	fileType = "peldaro";
			    // The newline ends the first line so that the first readLine in run() returns only
			    // the open type.
			    writer.write(fileType + "\n");
			    
			    if(savesdf3RadioButton.isSelected())
					fileType = "sdf3";
			    else
			    	fileType = "peldaro";
			    // No trailing newline is written. readLine still returns this last line because
			    // end of file ends it.
			    writer.write(fileType);
			    writer.close();
			    // This is reached only if every write succeeds. If one throws, the empty catch
			    // leaves the window open and nothing else happens.
			    configurationFrame.dispose();
			} catch (Exception e) {}
		}
		else if (sdf3RadioButton.isSelected()) {
			
		} else if (sdfGraphicEditorRadioButton.isSelected()) {
			
		}
		
	}
}
