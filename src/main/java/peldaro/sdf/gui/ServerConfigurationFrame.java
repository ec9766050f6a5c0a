/*
 * Shows a form for the server connection settings (IP, user name, password and server tool
 * directory), whose current values live in static fields of IndexFrame. run() builds the form with
 * each field filled from those statics, and it must run before actionPerformed, which reads the
 * fields it creates. OK requires a non-empty IP, user name and password, copies all four values
 * back into the IndexFrame statics, and writes them as four lines to the file at
 * IndexFrame.serverConfigTempFileDir. Cancel closes the form without changing anything.
 */
package peldaro.sdf.gui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class ServerConfigurationFrame implements Runnable, ActionListener{
	JFrame configurationFrame;
	GridBagLayout processingPanelGridBag;
	GridBagConstraints processingPanelGridBagConstrain;
	
	JButton closeButton;
	JButton OKButton;
	
	private JLabel ipLabel;
	private JTextField ipTextField;
	
	private JLabel usrLabel;
	private JTextField usrTextField;
	
	private JLabel pswLabel;
	/**
	 * Declared as a JTextField but created as a JPasswordField in run(). actionPerformed casts it
	 * back, so it must stay a JPasswordField.
	 */
	private JTextField psdTextField;
	
	private JLabel serverToolDirLabel;
	private JTextField serverToolDirTextField;
	
	@Override
	public void run() {
		configurationFrame = new JFrame("Server Configuration");
		processingPanelGridBag = new GridBagLayout();
		processingPanelGridBagConstrain = new GridBagConstraints();
		configurationFrame.setLayout(processingPanelGridBag);
		
		ipLabel = new JLabel("IP:");
		processingPanelGridBagConstrain.gridx = 0;
		processingPanelGridBagConstrain.gridy = 0;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		processingPanelGridBagConstrain.ipadx = 0;
		configurationFrame.getContentPane().add(ipLabel, processingPanelGridBagConstrain);
		
		// Filled from the current static value, so reopening the form shows the last values that
		// were accepted.
		ipTextField = new JTextField(IndexFrame.serverIp);		
		processingPanelGridBagConstrain.gridx = 1;
		processingPanelGridBagConstrain.gridy = 0;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		// ipadx widens the field 100 pixels beyond its preferred width. Because the constraints
		// object is shared, each label resets ipadx to 0 before it is added.
		processingPanelGridBagConstrain.ipadx = 100;
		configurationFrame.getContentPane().add(ipTextField, processingPanelGridBagConstrain);
		
		
		usrLabel = new JLabel("User Name:");
		processingPanelGridBagConstrain.gridx = 0;
		processingPanelGridBagConstrain.gridy = 1;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		processingPanelGridBagConstrain.ipadx = 0;
		configurationFrame.getContentPane().add(usrLabel, processingPanelGridBagConstrain);
		
		usrTextField = new JTextField(IndexFrame.serverUsr);		
		processingPanelGridBagConstrain.gridx = 1;
		processingPanelGridBagConstrain.gridy = 1;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		// The user name field gets 180 pixels of padding, wider than the other text fields.
		processingPanelGridBagConstrain.ipadx = 180;
		configurationFrame.getContentPane().add(usrTextField, processingPanelGridBagConstrain);
		
		pswLabel = new JLabel("Password:");
		processingPanelGridBagConstrain.gridx = 0;
		processingPanelGridBagConstrain.gridy = 2;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		processingPanelGridBagConstrain.ipadx = 0;
		configurationFrame.getContentPane().add(pswLabel, processingPanelGridBagConstrain);
		
		psdTextField = new JPasswordField(IndexFrame.serverPsd);		
		processingPanelGridBagConstrain.gridx = 1;
		processingPanelGridBagConstrain.gridy = 2;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		processingPanelGridBagConstrain.ipadx = 100;
		configurationFrame.getContentPane().add(psdTextField, processingPanelGridBagConstrain);
		
		serverToolDirLabel = new JLabel("Server Tool Dir:");
		processingPanelGridBagConstrain.gridx = 0;
		processingPanelGridBagConstrain.gridy = 3;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		processingPanelGridBagConstrain.ipadx = 0;
		configurationFrame.getContentPane().add(serverToolDirLabel, processingPanelGridBagConstrain);
		
		serverToolDirTextField = new JTextField(IndexFrame.serverToolDir);		
		processingPanelGridBagConstrain.gridx = 1;
		processingPanelGridBagConstrain.gridy = 3;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		processingPanelGridBagConstrain.ipadx = 100;
		configurationFrame.getContentPane().add(serverToolDirTextField, processingPanelGridBagConstrain);
		
		OKButton = new JButton("OK");
		processingPanelGridBagConstrain.gridx = 0;
		processingPanelGridBagConstrain.gridy = 4;
		// Both buttons get 50 pixels of horizontal padding.
		processingPanelGridBagConstrain.ipadx = 50;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		OKButton.addActionListener(this);
		configurationFrame.add(OKButton,processingPanelGridBagConstrain);
		closeButton = new JButton("Cancel");
		processingPanelGridBagConstrain.gridx = 1;
		processingPanelGridBagConstrain.gridy = 4;
		processingPanelGridBagConstrain.ipadx = 50;
		processingPanelGridBagConstrain.weightx = 1.0d;
		processingPanelGridBagConstrain.weighty = 1.0d;
		closeButton.addActionListener(this);
		configurationFrame.add(closeButton,processingPanelGridBagConstrain);
		// pack() uses this preferred size, so the window opens at 380 by 300 pixels.
		configurationFrame.setPreferredSize(new Dimension(380,300));
		configurationFrame.pack();
		configurationFrame.setLocationRelativeTo(null);
		configurationFrame.setVisible(true);

	}
	
	public void actionPerformed(ActionEvent ev) {
		if(ev.getSource() == OKButton){
			// getPassword returns a char array. It is turned into a String so it can be checked
			// for emptiness and stored in the static field.
			String password = new String(((JPasswordField) psdTextField).getPassword());
			// The tool directory is not checked and may be empty. If, for example, the user name
			// is blank, the dialog appears and the return leaves both the statics and the form
			// unchanged.
			if(ipTextField.getText().equals("") || usrTextField.getText().equals("") || 
				password.equals("")) {
				JOptionPane.showMessageDialog(null, "Please input server ip,user Name or password!", "Tip",
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			// The statics are updated before the file is opened, so the values in memory change
			// even if writing the file fails.
			IndexFrame.serverIp = ipTextField.getText();
			IndexFrame.serverUsr = usrTextField.getText();
			IndexFrame.serverPsd = password;
			IndexFrame.serverToolDir = serverToolDirTextField.getText();
			
			try {					
				// FileOutputStream creates the file or truncates an existing one. It throws
				// FileNotFoundException if the path cannot be opened for writing.
				FileOutputStream fos = new FileOutputStream(IndexFrame.serverConfigTempFileDir);
				// The file holds the password, so only its owner may read or write it.
				File configFile = new File(IndexFrame.serverConfigTempFileDir);
				// The first call of each pair removes the permission for everyone, and the second
				// grants it back to the owner alone.
				configFile.setReadable(false, false);
				configFile.setReadable(true, true);
				configFile.setWritable(false, false);
				configFile.setWritable(true, true);
				
				// The order is IP, user name, password, tool directory, joined by newlines with no
				// trailing newline. Anything that reads this file must expect the same order.
				String Mystr = IndexFrame.serverIp+"\n"+IndexFrame.serverUsr+"\n"+IndexFrame.serverPsd+"\n"+IndexFrame.serverToolDir;
				try {
					// getBytes() encodes with the platform's default charset.
					fos.write(Mystr.getBytes());
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
			
			// This runs whether or not the write succeeded, because both exception types are
			// printed and then caught.
			configurationFrame.dispose();
		} else if(ev.getSource() == closeButton) {
			configurationFrame.dispose();
		}
	}
}
