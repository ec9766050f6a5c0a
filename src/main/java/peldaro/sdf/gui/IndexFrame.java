/*
 * Builds and drives the main window of an SDF graph tool. The window has a JGraph editor for the
 * application graph, tables for processor types and processor instances, and panels that run
 * analyses, scheduling and retiming on the drawn graph. Most shared state is held in static
 * fields, chiefly jgraph, sdfG, the file paths and the two need-saved flags, which the editors,
 * loaders and savers read and write. main queues run on the Swing event thread, and run builds
 * every panel in a fixed order before showing the frame. The open and save actions move models
 * between the editors and SDF, architecture and setting XML files.
 */
package peldaro.sdf.gui;

import peldaro.sdf.analysis.HSDF_CP;
import peldaro.sdf.analysis.SDF_IP;
import peldaro.sdf.analysis.StronglyConnectedGraph;
import peldaro.sdf.base.DefVertex;
import peldaro.sdf.base.SDFTop;
import peldaro.sdf.base.SDFTransform;
import peldaro.sdf.base.SDFedge;
import peldaro.sdf.base.SDFgraph;
import peldaro.sdf.fileparser.sdf3.application.ChannelProperties;
import peldaro.sdf.fileparser.sdf3.application.Processor;
import peldaro.sdf.fileparser.sdf3.application.Sdf3;
import peldaro.sdf.fileparser.sdf3.architecture.connection;
import peldaro.sdf.fileparser.sdf3.architecture.processor;
import peldaro.sdf.fileparser.sdf3.architecture.sdf3;
import peldaro.sdf.fileparser.sdf3.architecture.tile;
import peldaro.sdf.gui.jgraph.BusinessObjectEditor;
import peldaro.sdf.gui.jgraph.GPCellViewFactory;
import peldaro.sdf.gui.jgraph.JGraphProcess;
import peldaro.sdf.gui.jgraph.SdfGraphEdge;
import peldaro.sdf.gui.jgraph.SdfGraphVertex;
import peldaro.sdf.optimization.Retime_SDF;
import peldaro.sdf.scheduling.SDFScheduler;
import peldaro.sdf.scheduling.hetefiniteprocessor.OptCeCpResult;
import peldaro.sdf.scheduling.hetefiniteprocessor.OptimalPointThrEC;
import peldaro.sdf.scheduling.hetefiniteprocessor.SchedulerResultUppaal;
import peldaro.sdf.scheduling.hetefiniteprocessor.optcecpScript;
import peldaro.util.ConnectServer;
import peldaro.util.StringProcessing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.DecimalFormat;
import java.net.URI;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.jgraph.JGraph;
import org.jgraph.event.GraphModelEvent;
import org.jgraph.event.GraphModelListener;
import org.jgraph.event.GraphSelectionEvent;
import org.jgraph.event.GraphSelectionListener;
import org.jgraph.graph.AbstractCellView;
import org.jgraph.graph.BasicMarqueeHandler;
import org.jgraph.graph.DefaultGraphModel;
import org.jgraph.graph.DefaultPort;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphUndoManager;
import org.jgraph.graph.Port;
import org.jgraph.graph.PortView;
import org.jgrapht.ext.JGraphModelAdapter;

/**
 * Runnable lets main hand a fresh instance to SwingUtilities.invokeLater, so all construction
 * happens on the event thread. As the ActionListener for the menu items, toolbar buttons and
 * processing buttons, actionPerformed tells them apart by comparing the event source with each
 * field.
 */
public class IndexFrame extends IndexFrameArchUtil implements Runnable, ActionListener {

	/**
	 * Background of the graph panel and of each graph made by removeAllCellsFromJgraph. The first
	 * graph, built in initSystemModelGraphShow, is light gray instead.
	 */
	private static final Color DEFAULT_BG_COLOR = Color.decode("#FAFBFF");
	private static final Dimension DEFAULT_SIZE = new Dimension(530, 320);
	/**
	 * Starting coordinates passed to IndexFrameUtil.getPosition when loadSDFfileAction lays out
	 * actors whose file entries carry no x and y values.
	 */
	private static final int initialPostionX=40;
	private static final int initialPostionY=50;
	private static final int initialPostionTopY=800;
	

	/**
	 * Created in initIndexFrameValue, which must run first. Every FileDialog uses it as parent,
	 * and many handlers repaint or revalidate it.
	 */
	public static JFrame frame;
	
	/**
	 * Result of the last optimal scheduling run. The Gantt chart button keeps it so it can open
	 * the chart for the point picked in optimalPointsComboBox. Its point list fills that combo box
	 * in the same order.
	 */
	public static OptCeCpResult optResult;

	/**
	 * Filled by readServerConfigFile from the first four lines of the server config file, in this
	 * order. server_analysis uses them to connect, upload and run the remote tool.
	 */
	public static String serverIp;
	public static String serverUsr;
	public static String serverPsd;
	public static String serverToolDir;
	

	/**
	 * Set by CustomedGraphModelListener on every graph change and cleared by loads and successful
	 * saves. While it is true, exit, New, open SDF and open setting ask whether to save.
	 */
	public static boolean isSSDFFileNeedSaved = false;
	/**
	 * Path of the SDF file behind the drawing. An empty string or null means there is none, so
	 * saves ask for a location. saveAsSDFFileAction records its target only when this is empty.
	 */
	public static String sdfFileDirectory = null;
	private FileDialog opensdf3XML;
	private FileDialog savesdf3XML;

	/**
	 * Set by edits to the architecture table and by adding or deleting its instance rows. Cleared
	 * by loadArchitectureFile and loadSettingFile.
	 */
	public static boolean isArchFileNeedSaved = false;
	/**
	 * Path of the architecture file behind the instance table. It is set by a good load, by the
	 * first save as, or by the first full save.
	 */
	public static String architectureXMLFileDirectory = null;
	private FileDialog openArchitectureXML;
	private FileDialog saveArchitectureXML;

	private FileDialog openSettingXML;
	private FileDialog saveSettingXML;
	/**
	 * Setting file that saveFileAction rewrites. While it is empty, saveFileAction asks for a name
	 * first.
	 */
	public static String settingXMLFileDirectory = null;

	/**
	 * All set in initIndexFrameValue to files under the folder that holds the code source.
	 */
	public static String archTempFileDir;
	public static String appTempFileDir;
	public static String processorConfigTempFileDir;
	public static String serverConfigTempFileDir;
	public static String TAFileDir;
	public static String TAQFileDir;
	/**
	 * Folder each FileDialog starts in. After a good open or save it is updated and also written
	 * to lastFileDialogFileDir, so it survives a restart.
	 */
	public static String lastFileDialogDir;
	public static String lastFileDialogFileDir;

	private JGraphModelAdapter<DefVertex, SDFedge> jgAdapter;

	/**
	 * The editable drawing. removeAllCellsFromJgraph replaces it with a new instance, so every
	 * handler reads this static field at call time and no code may keep a reference to an older
	 * graph.
	 */
	public static JGraph jgraph;
	
	/**
	 * updateHistoryButtons enables and disables undo and redo. copy, paste, cut and remove are
	 * assigned once for the Edit menu and again for the toolbar, so the fields end up holding the
	 * toolbar actions.
	 */
	private Action undo;
	private Action redo;
	private Action remove;
	private Action tofront;
	private Action toback;
	private Action cut;
	private Action copy;
	private Action paste;
	

	private DefaultGraphModel graphModel;
	
	/**
	 * Created in initMenuBar and registered on each new graph model, so it must exist before
	 * initSystemModelGraphShow runs.
	 */
	protected GraphUndoManager undoManager;

	/**
	 * Graph the analyses run on. A click on the Model Processing tab rebuilds it from the drawing,
	 * loadSDFfileAction replaces it with the parsed graph, and cretateFileAction sets it to null.
	 * The analysis branches test it for null for this reason.
	 */
	public static SDFgraph<DefVertex, SDFedge> sdfG;
	public static SDFTop sdfTop;

	private JMenuBar menuBar;
	private JMenu fileMenu;
	private JMenuItem createMenuItem;
	private JMenuItem saveMenuItem;
	private JMenuItem exitMenuItem;
	private JMenu openSubMenu;
	private JMenuItem openSDFMenuItem;
	private JMenuItem openArchitectureMenuItem;
	private JMenuItem openSettingMenuItem;
	private JMenu saveSubMenu;
	private JMenuItem saveSDFMenuItem;
	private JMenuItem saveArchitectureMenuItem;
	private JMenuItem saveSettingMenuItem;
	private JMenu editMenu;
	private JMenu viewMenu;
	private JMenu optionsMenu;
	private JMenuItem serverConfigurationItem;
	private JMenuItem optionConfigurationItem;
	private JMenu helpMenu;
	private JMenuItem measureMenuItem;
	private JMenuItem aboutMenuItem;

	private JButton createToolBarMenu;
	private JButton openToolBarMenu;
	public static JButton saveToolBarMenu;
	private JButton insertVertexToolBarMenu;
	private JToolBar toolBar;

	/**
	 * Left side of the System Model tab: a tree whose root holds the SDFG node, with the drawing's
	 * vertices and edges, and the Arch node, with one child per instance row. The SDFG node's text
	 * is used as the model name when saving and may be replaced by the graph name after a load.
	 */
	public static JPanel leftTextPanel;
	public static JScrollPane leftPanelScroller;

	public static JTree SystemModelTree;
	public static MouseListener systemModelTreeMouseListener;
	public static DefaultMutableTreeNode rootSystemModelNode;
	public static DefaultMutableTreeNode SDFGSystemModelNode;
	public static DefaultMutableTreeNode archGraphSystemModelNode;

	private JPanel rigthGraphlPanel;
	private JScrollPane rigthGraphScroller;
	private JPanel rigthArchGraphlPanel;
	
	
	/**
	 * One row per processor type in the architecture: type, instance count, idle energy and in-use
	 * energy. Only the count column can be edited. architectureTableOldValue holds the value put
	 * back when an edit is rejected.
	 */
	public static JTable architectureTable;
	private JScrollPane architectureTableScrollPane;
	private DefaultTableModel archProcessorInstanceModel;
	private JPanel archProcessorTablePanel;
	private JPanel architectureTableModeifyPane;
	private JButton archProcessorAddButton;
	private JButton archProcessorDelButton;
	private JPanel archProcessorAddDelPanel;
	private String architectureTableOldValue;

	/**
	 * Pool of processor types, each with idle and in-use energy. It is read from
	 * processorConfigTempFileDir at start and written back on window close. New vertices take its
	 * first row as their processor type.
	 */
	public static JTable processorDefaultTypeTable;
	private JScrollPane processorDefaultTypeScrollPane;
	private JButton processirDefaultTypeAddButton;
	private JButton processirDefaultTypeDeleteButton;
	private JPanel processorDefaultTypeModifyPanel;
	private DefaultTableModel processorDefaultTypeTableModel;
	private String processorDefaultTypeTableOldValue;

	
	private JPanel leftFunctionPanel;
	private JScrollPane leftFunctionScroller;
	/**
	 * Leaves of this tree are matched by their label text in actionPerformed and in the tree's
	 * selection listener, so renaming a node means changing both comparisons.
	 */
	private JTree functionTree;
	private DefaultMutableTreeNode funcionTreeRootNode;
	private DefaultMutableTreeNode analysisFunction;
	
	private DefaultMutableTreeNode consistencyNode;
	private DefaultMutableTreeNode deadlockNode;
	private DefaultMutableTreeNode hsdf_cpNode;
	private DefaultMutableTreeNode sdf_ipNode;
	
	private DefaultMutableTreeNode optimizationAndSchedulingFunction;
	private DefaultMutableTreeNode retimingNode;
	private DefaultMutableTreeNode minBufScheduleNode;
	private DefaultMutableTreeNode chainGraphScheduleNode;
	private DefaultMutableTreeNode looseInterdependenceScheduleNode;
	private DefaultMutableTreeNode heteFiniteProcessorsoptAndSchFunction;
	private DefaultMutableTreeNode optSchAndMappingFunction;
	
	
	private DefaultMutableTreeNode sdf3ScriptFunction;
	private DefaultMutableTreeNode throughputNode;
	
	private JPanel rigthProcessingPanel;
	private JPanel optSchUppallPanel;
	private TextArea schedulingResultTextArea;
	private JPanel topResultPanel;
	private TextArea processingResult;
	/**
	 * Shows the drawing's edge names joined by commas. This is the order in which bufferBoundField
	 * expects one bound per edge.
	 */
	private JLabel bufferBoundEdgesHintLabel;
	private JTextField bufferBoundField;
	private JTextField energyBoundField;
	private JTextField deadLineBoundField;
	private JCheckBox slCheckBox;
	private JCheckBox bufferBoundCHeckBox;
	private JCheckBox processLocalOrServerCheckBox;
	/**
	 * Indexes 0 to 3 pick one objective. Index 4, All-Optimal-Points, also uses the energy and
	 * throughput bound fields.
	 */
	private JComboBox optOptionComboBox;
	private JTextField iterNumTextField;
	private JComboBox optimalPointsComboBox;
	private JPanel buttomProcessingPanel;
	private JButton processingButton;
	private JLabel desiredIterationPeriodLabel;
	private GridBagLayout processingPanelGridBag;
	private GridBagConstraints processingPanelGridBagConstrain;
	private JPanel RetimingProcessingPanel;
	private JTextField desiredIterationPeriodTextField;
	private JButton retimingProcessingButton;
	
	
	private JTabbedPane tabPanel;
	private JPanel modelPanel;
	private JPanel modelProcessingPanel;
	
	private JPanel resourceAwareSDFProcessingPanel;
	private TextArea resourceAwareAppInformationTextArea;
	private TextArea resourceAwareArchInformationTextArea;
	private TextArea resourceAwareAnalysisResultInformationTextArea;
	private JButton readInformationButton;



	/**
	 * Queues run on the Swing event thread rather than building the window on the main thread.
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new IndexFrame());
	}

	/**
	 * Builds the whole window. initIndexFrameValue goes first because it creates frame and the
	 * file paths. initMenuBar comes before initSystemModelGraphShow because it creates
	 * undoManager, which the graph model is registered with. initProcessingResultPanel comes
	 * before modelProcessingPanel is filled because it creates rigthProcessingPanel.
	 */
	public void run() {
		initIndexFrameValue();
		initMenuBar();
		initToolBar();
		initSystemModelTree();
		initSystemModelGraphShow();
		// Its center holds either the graph editor or the architecture tables. The system model
		// tree's selection listener and the open actions swap them.
		modelPanel = new JPanel();
		modelPanel.setAutoscrolls(true);
		modelPanel.setLayout(new BorderLayout());
		modelPanel.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION,	TitledBorder.DEFAULT_POSITION, null, null));
		modelPanel.add(leftPanelScroller, BorderLayout.WEST);
		modelPanel.add(rigthGraphlPanel, BorderLayout.CENTER);

		initFunctionTree();
		initProcessingResultPanel();
		
		modelProcessingPanel = new JPanel();
		modelProcessingPanel.setAutoscrolls(true);
		modelProcessingPanel.setLayout(new BorderLayout());
		modelProcessingPanel.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		modelProcessingPanel.add(leftFunctionScroller, BorderLayout.WEST);
		modelProcessingPanel.add(rigthProcessingPanel, BorderLayout.CENTER);
		
		
		initResourceAwarePanel();
		

		// Tab order matters: the mouse listener below treats index 1 as Model Processing.
		tabPanel= new JTabbedPane();
		tabPanel.setTabPlacement(JTabbedPane.TOP);
		tabPanel.addTab("System Model", null, modelPanel);
		tabPanel.addTab("Model Processing", null, modelProcessingPanel);
		tabPanel.addTab("Resource Aware", null, resourceAwareSDFProcessingPanel);
		tabPanel.setSelectedIndex(0);
		// Only a click inside the bounds of tab 1, Model Processing, rebuilds sdfG from the
		// drawing; selecting the tab any other way leaves sdfG as it was. The rebuild lets the
		// analyses see edits made since the last load.
		tabPanel.addMouseListener( new MouseAdapter(){
			public void mouseClicked(MouseEvent e){
				Rectangle rect=tabPanel.getBoundsAt(1);
			
				if(rect.contains(e.getX(), e.getY())){
					
					sdfG= IndexFrameUtil.createSdfGraphFromJgraph(jgraph,"jgraphTemp");
					// A graph with no edges or no vertices stops here and leaves the hint label as
					// it was, though sdfG has already been replaced.
					if(sdfG.getEdgeSize()==0||sdfG.getVertexSize()==0){return;}
					// Joins the edge names with commas: edges e0, e1 and e2 give "e0,e1,e2".
					String text="";
					List<SDFedge> edgeList=sdfG.getEdgesList();
					int edgeSize=edgeList.size();
					String str="";
					if(edgeSize >0){
						str=edgeList.get(0).getName();
						text+=str;
						for(int i=1;i<edgeSize;i++){
							str=edgeList.get(i).getName();
							text+=","+str;
						}
					}
					// str holds the last name read. If it is empty, the label is cleared instead
					// of showing the joined text.
					if(str.equals("")){
						bufferBoundEdgesHintLabel.setText("");
					}else{
						bufferBoundEdgesHintLabel.setText(text);
					}
					
					
					
				}
				
			}
		});
		
		
		frame.setJMenuBar(menuBar);
		frame.getContentPane().add(tabPanel,BorderLayout.CENTER);
		frame.getContentPane().add(toolBar, BorderLayout.NORTH);
		// Closing goes through windowClosing, so the processor pool is saved and
		// exitApplicationAction can still cancel the exit.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.setPreferredSize(new Dimension(1000, 600));
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
		frame.addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {
				// The pool is written before the save prompts, so it is saved even when the user
				// cancels the exit.
				saveProcesorDefinitionPool2File();
				exitApplicationAction();
			}
		});

	}

	
	

	/**
	 * Dispatches by the identity of the event source. The toolbar's open button opens a setting
	 * file, which loads both the SDF and the architecture, while the menu offers each kind on its
	 * own.
	 */
	public void actionPerformed(ActionEvent ev) {
		if (ev.getSource() == openToolBarMenu) {
			openSettingFileAction();

		} else if (ev.getSource() == createToolBarMenu) {
			cretateFileAction();
		} else if (ev.getSource() == saveToolBarMenu) {
			saveFileAction();
		} else if (ev.getSource() == insertVertexToolBarMenu) {
			// Toolbar inserts always place the new vertex at (10,10). The context menu passes the
			// clicked point instead.
			insertVertexAction(new Point(10,10));
		}else if (ev.getSource() == createMenuItem) {
			cretateFileAction();
		} else if (ev.getSource() == openSDFMenuItem) {
			openSDFFileAction();
		} else if (ev.getSource() == openArchitectureMenuItem) {
			openArchitectureFileAction();
		} else if (ev.getSource() == openSettingMenuItem) {
			openSettingFileAction();
		} else if (ev.getSource() == saveMenuItem) {
			saveFileAction();
		}else if (ev.getSource() == saveSDFMenuItem) {
			saveAsSDFFileAction();
		}else if (ev.getSource() == saveArchitectureMenuItem) {
			saveAsArchitectureFileAction();
		}else if (ev.getSource() == saveSettingMenuItem) {
			saveAsSettingFileAction();
		}else if (ev.getSource() == exitMenuItem) {
			exitApplicationAction();
		}else if (ev.getSource() == serverConfigurationItem) {
			
			// Reloads the server fields from the config file before the configuration window
			// opens.
			readServerConfigFile();
			System.setProperty("apple.laf.useScreenMenuBar", "true");
			SwingUtilities.invokeLater(new ServerConfigurationFrame());
		}else if (ev.getSource() == optionConfigurationItem) {
			SwingUtilities.invokeLater(new OptionConfigurationFrame());
		}else if (ev.getSource() == processingButton) {
			
			// Runs the analysis chosen in the function tree on sdfG. The drawing must have
			// vertices, and each branch also needs sdfG to be non-null. Any other selection, such
			// as a folder node, only clears the result area.
			if(JGraphProcess.getverticesSizeFromJgraph(jgraph)==0){
				processingResult.setText("Please Open sdf File!");
				return;
			}
			TreePath treePath = functionTree.getSelectionPath();
			String selectedNode = "";
			if (treePath != null) {
				selectedNode = treePath.getLastPathComponent().toString();
			}
			if (selectedNode.equals("Consistency") && sdfG!=null) {
				processingResult.setText("");
				SDFScheduler sdfScheduler = new SDFScheduler(sdfG);
				// init returning false marks the graph as inconsistent.
				if (!sdfScheduler.init()) {
					processingResult.append("This is an inconsistent graph!");
				} else {
					processingResult.append("This is an consistent graph!");
				}
			} else if (selectedNode.equals("Deadlock") && sdfG !=null) {
				processingResult.setText("");
				processingResult.append("Valid Schedlue: ");
				SDFScheduler sdfScheduler = new SDFScheduler(sdfG);
				processingResult.append(sdfScheduler.constructValidSchedule());
			} else if (selectedNode.equals("HSDF_CP") && sdfG!=null) {
				processingResult.setText("");
				HSDF_CP hsdf_CP = new HSDF_CP();
				processingResult.append("CP of HSDF Graph: ");
				// The clock period is computed on the homogeneous graph that SDFTransform builds
				// from sdfG, not on sdfG itself.
				processingResult.append(Integer.toString(hsdf_CP.clockPeriod(new SDFTransform(sdfG).toHSDF())));
			} else if (selectedNode.equals("SDF_IP") && sdfG!=null) {
				processingResult.setText("");
				SDF_IP sdf_IP = new SDF_IP(sdfG);
				sdf_IP.zxyIPNoPrint();
				processingResult.setText("Iteration Period of SDF Graph: "+sdf_IP.getIP());


			} else if (selectedNode.equals("Throughput") && sdfG!=null) {
				// Throughput runs the external sdf3 tool on a cache file rather than code in this
				// program.
				sdf3ThroughputAnalysis();
			}else if (selectedNode.equals("MinBufSchedule") && sdfG!=null) {
				processingResult.setText("");
				SDFScheduler sdfScheduler = new SDFScheduler(sdfG);
				processingResult.append("Minimal Buffer Schedule of this graph: ");
				processingResult.append(sdfScheduler.minBufSchedule());
			}
			else if (selectedNode.equals("ChainGraphSchedule") && sdfG!=null) {
				processingResult.setText("");
				SDFScheduler sdfScheduler = new SDFScheduler(sdfG);
				{
					processingResult.append("Schedule of this chain graph: ");
					processingResult.append(sdfScheduler.ScheduleCG());
				}
			} else if (selectedNode.equals("LooseInterdependenceSchedule") && sdfG!=null) {
				processingResult.setText("");
				SDFScheduler sdfScheduler = new SDFScheduler(sdfG);
				processingResult.append("Loose Interdependence Schedule of this graph: ");
				processingResult.append(sdfScheduler.LIA());
			} else {
				processingResult.setText("");
			}
		} else if (ev.getSource()==retimingProcessingButton){
			if(JGraphProcess.getverticesSizeFromJgraph(jgraph)==0){
				processingResult.setText("Please Open sdf File!");
				return;
			}
			// Retiming has its own button and panel, shown when the Retiming node is selected.
			retimingProcessingAction();
			
		} else if (ev.getSource()==readInformationButton){
			resourceAwareProcessing();
		}
	}

	/**
	 * Computes every file path from the folder holding the running code. A code source of
	 * /opt/tool/app.jar gives /opt/tool/, so the SDF temp file becomes
	 * /opt/tool/tempfiles/appTmp.xml. When run from a classes folder, the location already ends in
	 * a slash and the folder itself is kept. It also creates frame and reads the server config, so
	 * it must precede all other init methods.
	 */
	public void initIndexFrameValue() {
		// The URI's path is decoded, so a directory such as "my dir" is not left as "my%20dir".
		String path = URI.create(getClass().getProtectionDomain().getCodeSource()
				.getLocation().toString()).getPath();
		path = path.substring(0, path.lastIndexOf("/") + 1);
		appTempFileDir = path + "tempfiles/appTmp.xml";
		archTempFileDir = path + "tempfiles/archTmp.xml";
		TAFileDir = path + "tempfiles/TA.xml";
		TAQFileDir = path + "tempfiles/TA.q";
		processorConfigTempFileDir = path + "configurefiles/processorConfig.txt";
		serverConfigTempFileDir = path +"configurefiles/serverConfig.txt";
		lastFileDialogFileDir= path +"configurefiles/lastDialogDir.txt";
		// Read only after lastFileDialogFileDir is set above, because readLastDialogDirFile opens
		// that path. A missing file yields an empty string.
		lastFileDialogDir=readLastDialogDirFile();
		frame = new JFrame("peldaRo");
		sdfG = null;
		sdfFileDirectory = "";
		
		readServerConfigFile();
		


	}

	/**
	 * Builds the File, Edit, View, Option and Help menus. It also creates undoManager and the undo
	 * and redo actions that initToolBar reuses, so it must run before initToolBar and
	 * initSystemModelGraphShow.
	 */
	public void initMenuBar() {
		menuBar = new JMenuBar();
		fileMenu = new JMenu("File");

		createMenuItem = new JMenuItem("New");
		createMenuItem.addActionListener(this);
		URL menuResource = getClass().getResource("/image/create.gif");
		ImageIcon memuIcon = new ImageIcon(menuResource);
		createMenuItem.setIcon(memuIcon);
		fileMenu.add(createMenuItem);
		openSubMenu = new JMenu("Open");
		menuResource = getClass().getResource("/image/open.gif");
		memuIcon = new ImageIcon(menuResource);
		openSDFMenuItem = new JMenuItem("open sdf file");
		openArchitectureMenuItem = new JMenuItem("open architecture file");
		openSettingMenuItem = new JMenuItem("open setting file");
		openSubMenu.add(openSDFMenuItem);
		openSDFMenuItem.addActionListener(this);
		openSubMenu.add(openArchitectureMenuItem);
		openArchitectureMenuItem.addActionListener(this);
		openSubMenu.add(openSettingMenuItem);
		openSettingMenuItem.addActionListener(this);
		openSubMenu.setIcon(memuIcon);
		fileMenu.add(openSubMenu);
		saveMenuItem = new JMenuItem("Save");
		saveMenuItem.addActionListener(this);
		menuResource = getClass().getResource("/image/save.gif");
		memuIcon = new ImageIcon(menuResource);
		saveMenuItem.setIcon(memuIcon);
		fileMenu.add(saveMenuItem);
		saveSubMenu= new JMenu("Save as");
		menuResource = getClass().getResource("/image/saveAs.gif");
		memuIcon = new ImageIcon(menuResource);
		saveSDFMenuItem =  new JMenuItem("Save As sdf file");
		saveArchitectureMenuItem = new JMenuItem("Save As architecture file");
		saveSettingMenuItem = new JMenuItem("Save As setting file");
		saveSubMenu.add(saveSDFMenuItem);	
		saveSDFMenuItem.addActionListener(this);
		saveSubMenu.add(saveArchitectureMenuItem);
		saveArchitectureMenuItem.addActionListener(this);
		saveSubMenu.add(saveSettingMenuItem);
		saveSettingMenuItem.addActionListener(this);
		saveSubMenu.setIcon(memuIcon);
		fileMenu.add(saveSubMenu);
		
		fileMenu.addSeparator();
		exitMenuItem = new JMenuItem("Exit");
		exitMenuItem.addActionListener(this);
		fileMenu.add(exitMenuItem);

		editMenu = new JMenu("Edit");
		// Refreshes the enabled state of undo and redo after each edit the graph model records.
		undoManager = new GraphUndoManager() {
			
			public void undoableEditHappened(UndoableEditEvent e) {
				super.undoableEditHappened(e);
				updateHistoryButtons();
			}
		};
		
		
		URL undoUrlMenu = getClass().getResource("/image/undo.gif");
		ImageIcon undoIconMenu = new ImageIcon(undoUrlMenu);

		undo = new AbstractAction("Undo", undoIconMenu) {

			public void actionPerformed(ActionEvent e) {
				undo();
			}

		};

		// Undo and redo start disabled until the first recorded edit.
		undo.setEnabled(false);
		editMenu.add(undo);

		URL redoUrlMenu = getClass().getResource("/image/redo.gif");
		ImageIcon redoIconMenu = new ImageIcon(redoUrlMenu);
		redo = new AbstractAction("Redo", redoIconMenu) {


			public void actionPerformed(ActionEvent e) {
				redo();
			}
		};
		redo.setEnabled(false);
		editMenu.add(redo);
		editMenu.addSeparator();
		
		// TransferHandler's shared actions act on the component that is the event source.
		// EventRedirector swaps in jgraph, so Copy, Paste and Cut work on the graph rather than on
		// the menu item.
		Action action = TransferHandler.getCopyAction();
		URL url =getClass().getResource("/image/copy.gif");		
		editMenu.add(copy = new EventRedirector("Copy", action, new ImageIcon(url)));
		
		action= TransferHandler.getPasteAction();
		url =getClass().getResource("/image/paste.gif");		
		editMenu.add(paste = new EventRedirector("Paste", action, new ImageIcon(url)));
		
		action= TransferHandler.getCutAction();
		url =getClass().getResource("/image/cut.gif");		
		editMenu.add(cut = new EventRedirector("Cut", action, new ImageIcon(url)));
		
		URL removeUrlMenuBar = getClass().getResource("/image/delete.gif");
		ImageIcon removeIconMenuBar = new ImageIcon(removeUrlMenuBar);

		
		remove = new AbstractAction("Remove",removeIconMenuBar){
			public void actionPerformed(ActionEvent e){
				if(!jgraph.isSelectionEmpty()){
					Object[] cells=jgraph.getSelectionCells();
					// The layout cache adds each vertex's child port and the edges connected to
					// them, once each, so Undo gives them back joined.
					jgraph.getGraphLayoutCache().remove(cells, true, true);
				}
			}
		};
		editMenu.add(remove);
		viewMenu = new JMenu("View");
		URL zoomUrlMenuBar = getClass().getResource("/image/zoom.gif");
		ImageIcon zoomIconMenuBar = new ImageIcon(zoomUrlMenuBar);
		viewMenu.add(new AbstractAction("Zoom Standard",zoomIconMenuBar){
	
			public void actionPerformed(ActionEvent e){
				jgraph.setScale(1.0);
			}
		});
		
		URL zoomInUrlMenuBar = getClass().getResource("/image/zoomin.gif");
		ImageIcon zoomInIconMenuBar = new ImageIcon(zoomInUrlMenuBar);
		viewMenu.add(new AbstractAction("Zoom In",zoomInIconMenuBar){
	
			public void actionPerformed(ActionEvent e){
				// Each Zoom In doubles the scale and each Zoom Out halves it, so 1.0 becomes 2.0
				// and then 4.0. Zoom Standard returns to 1.0.
				jgraph.setScale(2.0*jgraph.getScale());
			}
		});
		
		URL zoomOutUrlMenuBar = getClass().getResource("/image/zoomout.gif");
		ImageIcon zoomOutIconMenuBar = new ImageIcon(zoomOutUrlMenuBar);
		viewMenu.add(new AbstractAction("Zoom Out",zoomOutIconMenuBar){
	
			public void actionPerformed(ActionEvent e){
				jgraph.setScale(jgraph.getScale()/2.0);
			}
		});
		optionsMenu=new JMenu("Option");
		serverConfigurationItem = new JMenuItem("Server Configuration");
		serverConfigurationItem.addActionListener(this);
		optionsMenu.add(serverConfigurationItem);
		optionConfigurationItem = new JMenuItem("File Type Configuration");
		optionConfigurationItem.addActionListener(this);
		optionsMenu.add(optionConfigurationItem);
		helpMenu = new JMenu("Help");
		measureMenuItem=new JMenuItem("Measures");
		helpMenu.add(measureMenuItem);
		
		aboutMenuItem = new JMenuItem("About");
		helpMenu.add(aboutMenuItem);
		menuBar.add(fileMenu);
		menuBar.add(editMenu);
		menuBar.add(viewMenu);
		menuBar.add(optionsMenu);
		menuBar.add(helpMenu);

	}

	/**
	 * Builds the toolbar. It adds the undo and redo actions made in initMenuBar, so those must
	 * exist already. It creates its own copy, paste, cut and remove actions, which overwrite the
	 * fields set by the menu.
	 */
	public void initToolBar() {

		toolBar = new JToolBar();
		toolBar.setBorder(new EtchedBorder());
		createToolBarMenu = new JButton();
		URL resource = getClass().getResource("/image/create.gif");
		ImageIcon icon = new ImageIcon(resource);
		createToolBarMenu.setIcon(icon);
		createToolBarMenu.addActionListener(this);

		toolBar.add(createToolBarMenu);
		openToolBarMenu = new JButton();
		resource = getClass().getResource("/image/open.gif");
		icon = new ImageIcon(resource);
		openToolBarMenu.setIcon(icon);
		openToolBarMenu.addActionListener(this);
		toolBar.add(openToolBarMenu);

		saveToolBarMenu = new JButton();
		resource = getClass().getResource("/image/save.gif");
		icon = new ImageIcon(resource);
		saveToolBarMenu.setIcon(icon);
		saveToolBarMenu.addActionListener(this);
		toolBar.add(saveToolBarMenu);

		toolBar.addSeparator();

		
		insertVertexToolBarMenu=new JButton();
		resource = getClass().getResource("/image/insert.jpg");
		icon=new ImageIcon(resource);
		insertVertexToolBarMenu.setIcon(icon);
		insertVertexToolBarMenu.addActionListener(this);
		toolBar.add(insertVertexToolBarMenu);
		URL connectUrl = getClass().getResource("/image/connecton.gif");
		ImageIcon connectIcon = new ImageIcon(connectUrl);
		toolBar.add(new AbstractAction("",connectIcon){
			
			// Toggles port visibility, which MyMarqueeHandler checks before starting an edge from
			// a port. Shows the connect-on icon while ports are visible and the connect-off icon
			// otherwise.
			public void actionPerformed(ActionEvent e){
				jgraph.setPortsVisible(!jgraph.isPortsVisible());
				URL connectUrl;
				if(jgraph.isPortsVisible()){
					connectUrl=getClass().getResource("/image/connecton.gif");
				}else{
					connectUrl = getClass().getResource("/image/connectoff.gif");
				}
				ImageIcon connectIcon = new ImageIcon(connectUrl);
				putValue(Action.SMALL_ICON, connectIcon);
			}
				
			});
		
		toolBar.addSeparator();
		
		toolBar.add(undo);
		
		toolBar.add(redo);
		toolBar.addSeparator();
		Action action = TransferHandler.getCopyAction();
		URL url =getClass().getResource("/image/copy.gif");		
		toolBar.add(copy = new EventRedirector(action, new ImageIcon(url)));
		
		action= TransferHandler.getPasteAction();
		url =getClass().getResource("/image/paste.gif");		
		toolBar.add(paste = new EventRedirector(action, new ImageIcon(url)));
		
		action= TransferHandler.getCutAction();
		url =getClass().getResource("/image/cut.gif");		
		toolBar.add(cut = new EventRedirector(action, new ImageIcon(url)));
		
		URL removeUrl = getClass().getResource("/image/delete.gif");
		ImageIcon removeIcon = new ImageIcon(removeUrl);
		
		// This toolbar action replaces remove, so the context menu's Remove runs this one.
		toolBar.add(remove = new AbstractAction("",removeIcon){
			public void actionPerformed(ActionEvent e){
				if(!jgraph.isSelectionEmpty()){
					Object[] cells=jgraph.getSelectionCells();
					jgraph.getGraphLayoutCache().remove(cells, true, true);
				}
			}
		});
		toolBar.addSeparator();
		
		toolBar.addSeparator();
		
		URL zoomUrl = getClass().getResource("/image/zoom.gif");
		ImageIcon zoomIcon = new ImageIcon(zoomUrl);
		toolBar.add(new AbstractAction("",zoomIcon){
				public void actionPerformed(ActionEvent e){
					jgraph.setScale(1.0);
				}
			});
		
		URL zoomInUrl = getClass().getResource("/image/zoomin.gif");
		ImageIcon zoomInIcon = new ImageIcon(zoomInUrl);
		toolBar.add(new AbstractAction("",zoomInIcon){
				public void actionPerformed(ActionEvent e){
					jgraph.setScale(2.0*jgraph.getScale());
				}
			});
		
		URL zoomOutUrl = getClass().getResource("/image/zoomout.gif");
		ImageIcon zoomOutIcon = new ImageIcon(zoomOutUrl);
		toolBar.add(new AbstractAction("",zoomOutIcon){
				public void actionPerformed(ActionEvent e){
					jgraph.setScale(jgraph.getScale()/2.0);
				}
			});
	}

	/**
	 * Builds the System Model tree. A double click on a direct child of the root other than Arch
	 * opens ModelNameEditor for that node. Selecting a direct child swaps the editor shown beside
	 * the tree.
	 */
	public void initSystemModelTree() {
		leftTextPanel = new JPanel();
		leftTextPanel.setLayout(new BorderLayout());
		leftTextPanel.setAutoscrolls(true);
		leftTextPanel.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));
		leftPanelScroller = new JScrollPane(leftTextPanel);
		leftPanelScroller
				.setHorizontalScrollBarPolicy
				(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		leftPanelScroller
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

		leftPanelScroller.setPreferredSize(new Dimension(200, 1000));
		
		
		systemModelTreeMouseListener= new MouseAdapter(){
			public void mouseClicked(MouseEvent e){
				int selRow= SystemModelTree.getRowForLocation(e.getX(), e.getY());
				TreePath selPath=SystemModelTree.getPathForLocation(e.getX(), e.getY());
				// getRowForLocation gives -1 when the click misses every row, so selPath is only
				// read for a hit.
				if(selRow != -1){
					DefaultMutableTreeNode node=(DefaultMutableTreeNode) selPath.getLastPathComponent();
					if(e.getClickCount()==2){
						// A path count of 2 means a direct child of the root, so the deeper
						// Vertices and Edges entries are not renamed.
						if(!node.toString().equals("Arch")&&selPath.getPathCount()==2){
							System.setProperty("apple.laf.useScreenMenuBar", "true");
							SwingUtilities.invokeLater(new ModelNameEditor(node));
						}
						
					}
				}
			}
		};
		
		
		rootSystemModelNode = new DefaultMutableTreeNode("System Model");
		SDFGSystemModelNode = new DefaultMutableTreeNode("SDFG");
		archGraphSystemModelNode = new DefaultMutableTreeNode("Arch");

		rootSystemModelNode.add(SDFGSystemModelNode);

		
		rootSystemModelNode.add(archGraphSystemModelNode);
		
		DefaultTreeModel treeModel = new DefaultTreeModel(rootSystemModelNode);
		
		SystemModelTree = new JTree(treeModel);
		SystemModelTree.setRootVisible(true);
		SystemModelTree.setRowHeight(27);
		SystemModelTree.addMouseListener(systemModelTreeMouseListener);
		SystemModelTree.setBounds(0, 0, leftPanelScroller.getWidth(),leftPanelScroller.getHeight());
		leftTextPanel.add(SystemModelTree);
		leftTextPanel.repaint();
		SystemModelTree.addTreeSelectionListener(new TreeSelectionListener() {

							public void valueChanged(TreeSelectionEvent e) {
								TreePath treePath=SystemModelTree.getSelectionPath();
								if(treePath==null){return;}
								int level= treePath.getPathCount();
								String selectedNode = "";
								if (treePath != null) {
									selectedNode = treePath.getLastPathComponent().toString();
								}
								// Only direct children of the root switch panels: Arch shows the
								// tables and any other shows the graph editor. Container.remove
								// does nothing for a component that is not a child, so each branch
								// can remove before adding without checking.
								if(level ==2){
									if(selectedNode.equals("Arch")){
										modelPanel.remove(rigthGraphlPanel);
										modelPanel.add(rigthArchGraphlPanel,BorderLayout.CENTER);
										modelPanel.validate();
										modelPanel.repaint();
									}else{
										modelPanel.remove(rigthArchGraphlPanel);
										
										modelPanel.add(rigthGraphlPanel,BorderLayout.CENTER);
										modelPanel.validate();
										modelPanel.repaint();
									}
								}

							}
						});
	}

	/**
	 * Creates the first graph model and JGraph and registers the listeners that keep the SDFG
	 * tree, the need-saved flag and the undo history up to date. removeAllCellsFromJgraph repeats
	 * the same setup for each new graph, so a setting added here must be added there too.
	 */
	public void initSystemModelGraphShow() {

		rigthGraphlPanel = new JPanel();
		rigthGraphlPanel.setAutoscrolls(true);
		rigthGraphlPanel.setLayout(new BorderLayout());
		rigthGraphlPanel.setBorder(new TitledBorder(null, "",TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		
		graphModel=new DefaultGraphModel();
		jgraph = new JGraph(graphModel);
		rigthGraphScroller = new JScrollPane(jgraph);
		rigthGraphlPanel.add(rigthGraphScroller, BorderLayout.CENTER);
		jgraph.setEditable(true);
		
		jgraph.setPortsScaled(true);
		// With jumping to the default port on, an edge dropped anywhere on a vertex attaches to
		// that vertex's port. MyMarqueeHandler switches it off briefly to find the port exactly
		// under the mouse.
		jgraph.setJumpToDefaultPort(true);
		jgraph.setSelectionEnabled(true);
		jgraph.setPortsVisible(true);
		jgraph.setMarqueeHandler(new MyMarqueeHandler());
		rigthGraphlPanel.repaint();
		rigthGraphlPanel.setBackground(DEFAULT_BG_COLOR); 
		jgraph.setBackground(Color.LIGHT_GRAY);
		jgraph.getModel().addGraphModelListener(new CustomedGraphModelListener());
		jgraph.getModel().addUndoableEditListener(undoManager);
		
		// Set on the layout cache before any cell is inserted, so every vertex and edge gets its
		// view from GPCellViewFactory. cellEditor is a static field, so it also covers graphs made
		// later.
		jgraph.getGraphLayoutCache().setFactory(new GPCellViewFactory());
		AbstractCellView.cellEditor = new BusinessObjectEditor();
		
		
		// The architecture panel is built here too. It stays hidden until the Arch node is
		// selected or an architecture file is opened.
		initArchitectureModelPanel();
	}
	
	/**
	 * Builds the architecture view: the instance table on top with Add proc and Del proc, and the
	 * processor type pool below with Add Type and Del Type. Instances are made only by copying
	 * pool rows. Both tables check edits in model listeners that put back the old value when input
	 * is rejected.
	 */
	public void initArchitectureModelPanel(){
		processingPanelGridBag=new GridBagLayout();
		processingPanelGridBagConstrain=new GridBagConstraints();
		
		
		rigthArchGraphlPanel= new JPanel();
		rigthArchGraphlPanel.setAutoscrolls(true);
		rigthArchGraphlPanel.setLayout(new BorderLayout());
		rigthArchGraphlPanel.setBorder(new TitledBorder(null, "",TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		
		archProcessorTablePanel=new JPanel();
		archProcessorTablePanel.setLayout(new BorderLayout());
		archProcessorTablePanel.setBorder(new TitledBorder(null, "Processor Instance Table", TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,null,null));
		

		architectureTableScrollPane = new JScrollPane();
		String[] headers = { "ProcessorType", "ProcessorNum", "idleENnergy","InuseEnergy"};
		Object[][] cellData = null;
			
		archProcessorInstanceModel = new DefaultTableModel(cellData, headers){
			@Override  
            public boolean isCellEditable(int row, int column) {  
                if (column ==1){  
                    return true;  
                }  
                return false;  
            }  
		};
		architectureTable=new JTable(archProcessorInstanceModel){
			// The revert value is the edited cell's own, however the edit starts.
			public boolean editCellAt(int row, int column, EventObject e){
				architectureTableOldValue=getValueAt(row, column).toString();
				return super.editCellAt(row, column, e);
			}
		};
		architectureTableScrollPane.setViewportView(architectureTable);
		// Also records the clicked cell's value, for clicks that select a cell without starting an
		// edit.
		architectureTable.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent me){
			
				architectureTableOldValue= architectureTable.getValueAt(architectureTable.getSelectedRow(), architectureTable.getSelectedColumn()).toString();
			}
		});
		
		// Checks edits to the count column: it must be all digits and above zero, so "0" and "abc"
		// are refused and the old value is put back. Putting it back fires a second UPDATE that
		// checks the old value. Added or removed rows fire INSERT or DELETE events, which this
		// listener ignores.
		architectureTable.getModel().addTableModelListener(new TableModelListener(){
			public void tableChanged(TableModelEvent te)  {
				if(te.getType() == TableModelEvent.UPDATE){
					int row=te.getLastRow();
					int col=te.getColumn();
					// The loop runs once and serves only as a block that break can leave.
					while(true){
						if(col==1){
							String processorInstanceNumString=architectureTable.getValueAt(row, col).toString();
							
							if(!processorInstanceNumString.matches("\\d+")){
								JOptionPane.showMessageDialog(null,"Processor Instance Count Should be Number!","Tip",JOptionPane.ERROR_MESSAGE);
								architectureTable.setValueAt(architectureTableOldValue, row, col);
								return;
							}
							int processorInstanceNumInt=Integer.valueOf(processorInstanceNumString);
							if(processorInstanceNumInt<=0){
								JOptionPane.showMessageDialog(null,"Processor Instance Count Should be greater than zero!","Tip",JOptionPane.ERROR_MESSAGE);
								architectureTable.setValueAt(architectureTableOldValue, row, col);
								return;
							}
							
							break;
						}
						
						
						
						break;
					}
					// Every accepted update marks the architecture as unsaved.
					isArchFileNeedSaved=true;
					
					
				}
			}
		});
		
		
		archProcessorAddDelPanel= new JPanel();
		archProcessorAddDelPanel.setLayout(new BoxLayout(archProcessorAddDelPanel,BoxLayout.Y_AXIS));
		archProcessorAddButton=new JButton("Add proc");
		
		archProcessorAddButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
		archProcessorDelButton= new JButton("Del proc");
		archProcessorDelButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
		archProcessorAddDelPanel.add(Box.createVerticalStrut(30));
		
		archProcessorAddDelPanel.add(archProcessorAddButton);
		archProcessorAddDelPanel.add(Box.createVerticalStrut(10));
		archProcessorAddDelPanel.add(archProcessorDelButton);
		
		
		// Copies each selected pool row into the instance table with a count of 1. If any selected
		// type is already an instance, the whole batch is refused before a single row is added.
		archProcessorAddButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ev){
				
				int[] selectRows= processorDefaultTypeTable.getSelectedRows();
				if(selectRows!=null && selectRows.length!=0){
					int rowLength=selectRows.length;
					
					List<String> currentProInstanceTypeList=IndexFrameUtil.getJTableColumValue(architectureTable,0);
					if(currentProInstanceTypeList!=null && currentProInstanceTypeList.size()!=0){
						for(int i=0;i<rowLength;i++){
							String addProcessorType=processorDefaultTypeTable.getValueAt(selectRows[i], 0).toString();
							if(StringProcessing.isExitInStringArray(addProcessorType, currentProInstanceTypeList)){
								JOptionPane.showMessageDialog(null,"Processor Type '"+addProcessorType+"' already exsit!","Tip",JOptionPane.ERROR_MESSAGE);
								return;
							}
						}
						
					}
					for(int i=0;i<rowLength;i++){
						int rowNum=selectRows[i];
						String proType=processorDefaultTypeTableModel.getValueAt(rowNum, 0).toString();
						String idleEnergy=processorDefaultTypeTableModel.getValueAt(rowNum, 1).toString();
						String inuseEnergy=processorDefaultTypeTableModel.getValueAt(rowNum, 2).toString();
						String [] instanceRow={proType,"1",idleEnergy,inuseEnergy};
						archProcessorInstanceModel.addRow(instanceRow);
					}
					// The Arch tree shows one child per instance row, so it is rebuilt after each
					// change to the table.
					updateArchGraphTree();
					isArchFileNeedSaved=true;
					return;
				}else{
					JOptionPane.showMessageDialog(null,"Please Select Processor Type Table!","Tip",JOptionPane.ERROR_MESSAGE);
				}
				
			}
		});
		
		archProcessorDelButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ev){
				int[] rowSelect=architectureTable.getSelectedRows();
				if(rowSelect!=null && rowSelect.length!=0){
					int rowLen=rowSelect.length;
					// Rows are removed from the highest selected index down. With rows 1 and 3
					// selected, removing row 1 first would move the old row 3 to index 2, and the
					// wrong row would go.
					for(int  i=(rowLen-1);i>=0;i--){
						archProcessorInstanceModel.removeRow(rowSelect[i]);
					}
					updateArchGraphTree();
					isArchFileNeedSaved=true;
					return;
				}else{
					JOptionPane.showMessageDialog(null,"Please Select rows you want to delete!","Tip",JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		
		
		
		
		
		archProcessorTablePanel.add(architectureTableScrollPane, BorderLayout.CENTER);
		archProcessorAddDelPanel.setPreferredSize(new Dimension(150,200));
		archProcessorTablePanel.add(archProcessorAddDelPanel, BorderLayout.EAST);
		
		architectureTableModeifyPane= new JPanel();
		architectureTableModeifyPane.setLayout(new BorderLayout());
		architectureTableModeifyPane.setBorder(new TitledBorder(null,"Processor Type Pool Table", TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,null,null));
		
		processorDefaultTypeScrollPane= new JScrollPane();
		String[] processorTypeTableHeaders = { "Processor Type", "Idle Energy", "Inuse Energy"};
		
		Object[][] processorTypeTaTableCellData = null;	
		
		processorDefaultTypeTableModel = new DefaultTableModel(processorTypeTaTableCellData,processorTypeTableHeaders);
		processorDefaultTypeTable = new JTable(processorDefaultTypeTableModel){
			// Records the value an edit starts from, which the pool listener puts back on
			// rejection.
			public boolean editCellAt(int row, int column, EventObject e){
				processorDefaultTypeTableOldValue=getValueAt(row, column).toString();
				return super.editCellAt(row, column, e);
			}
		};
		processorDefaultTypeScrollPane.setViewportView(processorDefaultTypeTable);	
		architectureTableModeifyPane.add(processorDefaultTypeScrollPane, BorderLayout.CENTER);
		
		
		processorDefaultTypeTable.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent me){
			
				processorDefaultTypeTableOldValue= processorDefaultTypeTable.getValueAt(processorDefaultTypeTable.getSelectedRow(), processorDefaultTypeTable.getSelectedColumn()).toString();
			}
		});
		// Checks pool edits by column. Names must be unique across all rows. Energies must be all
		// digits, and idle must stay below in-use; a non-numeric partner counts as 0. With idle 10
		// and in-use 100, idle 99 passes, while idle 100 is refused, as is in-use 10.
		processorDefaultTypeTable.getModel().addTableModelListener(new TableModelListener(){
			public void tableChanged(TableModelEvent te)  {
				if(te.getType() == TableModelEvent.UPDATE){
					int row=te.getLastRow();
					int col=te.getColumn();
					while(true){
						if(col==0){
							String processorTypeName=processorDefaultTypeTable.getValueAt(row,col).toString();
							int rowCount=processorDefaultTypeTable.getRowCount();
							for(int i=0;i<rowCount;i++){
								String proTypeName=processorDefaultTypeTable.getValueAt(i, 0).toString();
								if((row !=i)&&proTypeName.equals(processorTypeName)){
									JOptionPane.showMessageDialog(null,"Processor Name Duplicated!","Tip",JOptionPane.ERROR_MESSAGE);
									processorDefaultTypeTable.setValueAt(processorDefaultTypeTableOldValue, row, col);
									return ;
								}
							}
							break;
						}else if(col==1){
							String idleEnergy=processorDefaultTypeTable.getValueAt(row, col).toString();
							if(!idleEnergy.matches("\\d+")){
								JOptionPane.showMessageDialog(null,"Idle Energy should be a number!","Tip",JOptionPane.ERROR_MESSAGE);
								processorDefaultTypeTable.setValueAt(processorDefaultTypeTableOldValue, row, col);
								return;
							}
							
							int idleEnergyInt=Integer.parseInt(idleEnergy);
							String inuseEnergyString=	processorDefaultTypeTable.getValueAt(row, 2).toString();
							int inuseEnergy=0;
							if(inuseEnergyString.matches("\\d+")){
								inuseEnergy=Integer.parseInt(inuseEnergyString);
							}
							if(idleEnergyInt>=inuseEnergy){
								JOptionPane.showMessageDialog(null,"Idle Energy should be smaller than Inuse Energy!","Tip",JOptionPane.ERROR_MESSAGE);
								processorDefaultTypeTable.setValueAt(processorDefaultTypeTableOldValue, row, col);
								return;
							}
							break;
						}else if(col==2){
							String inuseEnergy=processorDefaultTypeTable.getValueAt(row, col).toString();
							if(!inuseEnergy.matches("\\d+")){
								JOptionPane.showMessageDialog(null,"Inuse Energy should be a number!","Tip",JOptionPane.ERROR_MESSAGE);
								processorDefaultTypeTable.setValueAt(processorDefaultTypeTableOldValue, row, col);
								return;
							}
							int inuseEnergyInt=Integer.parseInt(inuseEnergy);
							String idleEnergyString=processorDefaultTypeTable.getValueAt(row, 1).toString();
							int idleEnergy=0;
							if(idleEnergyString.matches("\\d+")){
								idleEnergy=Integer.parseInt(idleEnergyString);
							}
							if(idleEnergy>=inuseEnergyInt){
								JOptionPane.showMessageDialog(null,"Inuse Energy should be greater than Idle Energy!","Tip",JOptionPane.ERROR_MESSAGE);
								processorDefaultTypeTable.setValueAt(processorDefaultTypeTableOldValue, row, col);
								return;
							}
							break;
						}
						
						break;
					}
				}
			}
		});
			
		
		// Loaded after the listeners are installed. addRow fires INSERT events, so loaded rows are
		// not checked.
		readProcessorDefinitionFile2Table(processorDefaultTypeTable);	
		processorDefaultTypeModifyPanel= new JPanel();
		processorDefaultTypeModifyPanel.setLayout(new BoxLayout(processorDefaultTypeModifyPanel,BoxLayout.Y_AXIS));
		processirDefaultTypeAddButton=new JButton("Add Type");
		processorDefaultTypeModifyPanel.add(Box.createVerticalStrut(30));
		processorDefaultTypeModifyPanel.add(processirDefaultTypeAddButton);
		processirDefaultTypeAddButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
		
		// Adds a row named NewProcessor with a random suffix from 0 to 999998 and energies 10 and
		// 100, which meet the idle-below-in-use rule.
		processirDefaultTypeAddButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ev){
				Random random= new Random();
				int processorSuffix=random.nextInt(999999);
				String proceorType="NewProcessor"+processorSuffix;
				String idleEnergy="10";
				String inuseEnergy="100";
				String [] rowData={proceorType,idleEnergy,inuseEnergy};
				processorDefaultTypeTableModel.addRow(rowData);
			}
		});

		
		processirDefaultTypeDeleteButton= new JButton("Del Type");
		processirDefaultTypeDeleteButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
		
		processirDefaultTypeDeleteButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ev){
				int [] selectRows= processorDefaultTypeTable.getSelectedRows();
				if(selectRows!=null && selectRows.length!=0){
					int selectLen=selectRows.length;
					
					// Same highest-first order as Del proc. Instance rows already copied from a
					// deleted type stay in the architecture table.
					for(int i=(selectLen-1);i>=0;i--){
						processorDefaultTypeTableModel.removeRow(selectRows[i]);
					}
				}else{
					JOptionPane.showMessageDialog(null,"Please select row you want to delete!","Tip",JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		processorDefaultTypeModifyPanel.add(Box.createVerticalStrut(10));
		processorDefaultTypeModifyPanel.add(processirDefaultTypeDeleteButton);
		processorDefaultTypeModifyPanel.setPreferredSize(new Dimension(150,400));
		architectureTableModeifyPane.add(processorDefaultTypeModifyPanel,BorderLayout.EAST);
		
		
		archProcessorTablePanel.setPreferredSize(new Dimension(800,300));
		rigthArchGraphlPanel.add(archProcessorTablePanel, BorderLayout.NORTH);
		architectureTableModeifyPane.setPreferredSize(new Dimension(800,300));
		rigthArchGraphlPanel.add(architectureTableModeifyPane, BorderLayout.CENTER);
		frame.repaint();
		
		
	}
	
	
	/**
	 * Builds the function tree whose leaf labels select the analysis. Selecting a leaf swaps the
	 * bottom of the processing panel: most leaves show the shared Processing button, and Retiming
	 * shows the desired iteration period field. optimalScheduling&Mapping replaces the whole panel
	 * with the scheduling options.
	 */
	public void initFunctionTree() {
		leftFunctionPanel = new JPanel();
		leftFunctionPanel.setLayout(new BorderLayout());
		leftFunctionPanel.setAutoscrolls(true);
		leftFunctionPanel.setBorder(new TitledBorder(null, "",TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		leftFunctionScroller = new JScrollPane(leftFunctionPanel);
		leftFunctionScroller
				.setHorizontalScrollBarPolicy
				(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		leftFunctionScroller
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		leftFunctionScroller.setPreferredSize(new Dimension(200, 1000));
		funcionTreeRootNode = new DefaultMutableTreeNode("Fuction");

		analysisFunction = new DefaultMutableTreeNode("Analysis");
		consistencyNode = new DefaultMutableTreeNode("Consistency");
		analysisFunction.add(consistencyNode);
		deadlockNode = new DefaultMutableTreeNode("Deadlock");
		analysisFunction.add(deadlockNode);
		hsdf_cpNode = new DefaultMutableTreeNode("HSDF_CP");
		analysisFunction.add(hsdf_cpNode);
		sdf_ipNode = new DefaultMutableTreeNode("SDF_IP");
		analysisFunction.add(sdf_ipNode);
		funcionTreeRootNode.add(analysisFunction);
		optimizationAndSchedulingFunction = new DefaultMutableTreeNode("Optimal&Scheduling");
		retimingNode = new DefaultMutableTreeNode("Retiming");
		optimizationAndSchedulingFunction.add(retimingNode);
		minBufScheduleNode = new DefaultMutableTreeNode("MinBufSchedule");
		optimizationAndSchedulingFunction.add(minBufScheduleNode);
		chainGraphScheduleNode = new DefaultMutableTreeNode("ChainGraphSchedule");
		optimizationAndSchedulingFunction.add(chainGraphScheduleNode);
		looseInterdependenceScheduleNode = new DefaultMutableTreeNode("LooseInterdependenceSchedule");
		optimizationAndSchedulingFunction.add(looseInterdependenceScheduleNode);
		heteFiniteProcessorsoptAndSchFunction=new DefaultMutableTreeNode("HeteMultiProcessors");
		optSchAndMappingFunction=new DefaultMutableTreeNode("optimalScheduling&Mapping");
		heteFiniteProcessorsoptAndSchFunction.add(optSchAndMappingFunction);
		optimizationAndSchedulingFunction.add(heteFiniteProcessorsoptAndSchFunction);
		funcionTreeRootNode.add(optimizationAndSchedulingFunction);
		
		sdf3ScriptFunction = new DefaultMutableTreeNode("sdf3 Script");
		throughputNode = new DefaultMutableTreeNode("Throughput");
		sdf3ScriptFunction.add(throughputNode);
		funcionTreeRootNode.add(sdf3ScriptFunction);

		DefaultTreeModel treeModel = new DefaultTreeModel(funcionTreeRootNode);
		functionTree = new JTree(treeModel);
		functionTree.setRootVisible(true);
		functionTree.setRowHeight(27);

		functionTree.setBounds(0, 0, leftFunctionScroller.getWidth(),
				leftFunctionScroller.getHeight());
		leftFunctionPanel.add(functionTree);
		leftFunctionPanel.repaint();

		functionTree.addTreeSelectionListener(

		new TreeSelectionListener() {

			public void valueChanged(TreeSelectionEvent e) {

				TreePath treePath = functionTree.getSelectionPath();
				String selectedNode = "";
				if (treePath != null) {
					selectedNode = treePath.getLastPathComponent().toString();
				}
				if (selectedNode.equals("Consistency")) {
					processingResult.setText("[BML1996] P51--Fig. 3.7");
					// Each branch rebuilds rigthProcessingPanel, because another leaf may have
					// replaced its contents.
					rigthProcessingPanel.removeAll();
					rigthProcessingPanel.add(buttomProcessingPanel, BorderLayout.SOUTH);
					rigthProcessingPanel.add(topResultPanel, BorderLayout.CENTER);
					rigthProcessingPanel.validate();
					rigthProcessingPanel.repaint();
				} else if (selectedNode.equals("Deadlock")) {
					processingResult.setText("[BML1996] P50--Fig. 3.6");
					rigthProcessingPanel.removeAll();
					rigthProcessingPanel.add(buttomProcessingPanel, BorderLayout.SOUTH);
					rigthProcessingPanel.add(topResultPanel, BorderLayout.CENTER);
					rigthProcessingPanel.validate();
					rigthProcessingPanel.repaint();
				} else if (selectedNode.equals("HSDF_CP")) {
					processingResult.setText("[LS91] Algorithm CP");
					rigthProcessingPanel.removeAll();
					rigthProcessingPanel.add(buttomProcessingPanel, BorderLayout.SOUTH);
					rigthProcessingPanel.add(topResultPanel, BorderLayout.CENTER);
					rigthProcessingPanel.validate();
					rigthProcessingPanel.repaint();
					frame.repaint();
				} else if (selectedNode.equals("SDF_IP")) {
					processingResult.setText("Processing Result");
					rigthProcessingPanel.removeAll();
					rigthProcessingPanel.add(buttomProcessingPanel, BorderLayout.SOUTH);
					rigthProcessingPanel.add(topResultPanel, BorderLayout.CENTER);
					rigthProcessingPanel.validate();
					rigthProcessingPanel.repaint();
				} else if (selectedNode.equals("Throughput")) {
					processingResult.setText("[SGB+06]Exploring Trade-Offs in Buffer Requirements anf Throughput Constraints for Synchronous Dataflow Graphs");
					rigthProcessingPanel.removeAll();
					rigthProcessingPanel.add(buttomProcessingPanel, BorderLayout.SOUTH);
					rigthProcessingPanel.add(topResultPanel, BorderLayout.CENTER);
					rigthProcessingPanel.validate();
					rigthProcessingPanel.repaint();
				
				} else if (selectedNode.equals("Retiming")) {
					rigthProcessingPanel.removeAll();
					rigthProcessingPanel.add(RetimingProcessingPanel,BorderLayout.SOUTH);
					rigthProcessingPanel.add(topResultPanel, BorderLayout.CENTER);
					processingResult.setText("Processing Result");
					rigthProcessingPanel.validate();
					rigthProcessingPanel.repaint();
				
				} else if (selectedNode.equals("MinBufSchedule")) {
					processingResult.setText("[BML1996] P54--Fig. 3.9");
					rigthProcessingPanel.removeAll();
					rigthProcessingPanel.add(buttomProcessingPanel, BorderLayout.SOUTH);
					rigthProcessingPanel.add(topResultPanel, BorderLayout.CENTER);
					rigthProcessingPanel.validate();
					rigthProcessingPanel.repaint();
				} else if (selectedNode.equals("ChainGraphSchedule")) {
					processingResult.setText("Processing Result");
					rigthProcessingPanel.removeAll();
					rigthProcessingPanel.add(buttomProcessingPanel, BorderLayout.SOUTH);
					rigthProcessingPanel.add(topResultPanel, BorderLayout.CENTER);
					rigthProcessingPanel.validate();
					rigthProcessingPanel.repaint();
					frame.repaint();
				} else if (selectedNode.equals("LooseInterdependenceSchedule")) {
					processingResult.setText("Algorithm  [BML1996]P96 Fig.5.2");
					rigthProcessingPanel.removeAll();
					rigthProcessingPanel.add(buttomProcessingPanel, BorderLayout.SOUTH);
					rigthProcessingPanel.add(topResultPanel, BorderLayout.CENTER);
					rigthProcessingPanel.validate();
					rigthProcessingPanel.repaint();
				}else if (selectedNode.equals("optimalScheduling&Mapping")) {
					// Added without a position, so it takes the BorderLayout center and the shared
					// result area is not shown.
					rigthProcessingPanel.removeAll();
					rigthProcessingPanel.add(optSchUppallPanel);
					rigthProcessingPanel.validate();
					rigthProcessingPanel.repaint();
				}
				// Folder nodes match no branch and only cause this revalidation.
				frame.validate();
				frame.repaint();
			}
		});


	}

	/**
	 * Builds the shared result area and Processing button used by most analyses, then the
	 * scheduling panel and the retiming panel. initOptScheUppaalPanel replaces
	 * processingPanelGridBag and its constraints, so the retiming panel below is laid out with the
	 * new objects.
	 */
	public void initProcessingResultPanel() {
		topResultPanel = new JPanel();
		topResultPanel.setAutoscrolls(true);
		topResultPanel.setLayout(new BorderLayout());
		topResultPanel.setBorder(new TitledBorder(null, "",TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		processingResult = new TextArea("Processing Result");
		topResultPanel.add(processingResult, BorderLayout.CENTER);

		buttomProcessingPanel = new JPanel();
		buttomProcessingPanel.setAutoscrolls(true);
		
		processingPanelGridBag=new GridBagLayout();
		processingPanelGridBagConstrain=new GridBagConstraints();
		buttomProcessingPanel.setLayout(processingPanelGridBag);
		buttomProcessingPanel.setBorder(new TitledBorder(null, "",TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		processingButton = new JButton("Processing");
		
		
		buttomProcessingPanel.setPreferredSize(new Dimension(30, 60));
		processingPanelGridBagConstrain.gridx=1;
		processingPanelGridBagConstrain.gridy=1;		
		processingPanelGridBagConstrain.fill=GridBagConstraints.BOTH;
		processingPanelGridBag.setConstraints(processingButton,processingPanelGridBagConstrain);
		buttomProcessingPanel.add(processingButton);
		processingButton.addActionListener(this);
		

		rigthProcessingPanel = new JPanel();
		rigthProcessingPanel.setAutoscrolls(true);
		rigthProcessingPanel.setLayout(new BorderLayout());
		rigthProcessingPanel.setBorder(new TitledBorder(null, "",TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		rigthProcessingPanel.add(buttomProcessingPanel, BorderLayout.SOUTH);
		rigthProcessingPanel.add(topResultPanel, BorderLayout.CENTER);
		
		
		// Must run before the retiming panel is built, since it resets the GridBag fields used
		// there. The constraints object then still carries values set inside it, such as ipadx,
		// except where they are changed below.
		initOptScheUppaalPanel();
		
		RetimingProcessingPanel=new JPanel();
		RetimingProcessingPanel.setLayout(processingPanelGridBag);
		desiredIterationPeriodLabel=new JLabel("desired IP:");
		processingPanelGridBagConstrain.anchor=GridBagConstraints.LINE_END;
		processingPanelGridBagConstrain.gridx=0;
		processingPanelGridBagConstrain.gridy=0;		
		processingPanelGridBagConstrain.gridwidth=2;
		processingPanelGridBagConstrain.weightx=1;
		processingPanelGridBagConstrain.weighty=1;
		
		processingPanelGridBag.setConstraints(desiredIterationPeriodLabel,processingPanelGridBagConstrain);
		RetimingProcessingPanel.add(desiredIterationPeriodLabel);
		// Default desired iteration period, which retimingProcessingAction reads and checks.
		desiredIterationPeriodTextField=new JTextField("3");
		desiredIterationPeriodTextField.setPreferredSize(new Dimension(100, 25));
		processingPanelGridBagConstrain.gridx=0;
		processingPanelGridBagConstrain.gridy=1;		
		processingPanelGridBag.setConstraints(desiredIterationPeriodTextField,processingPanelGridBagConstrain);
		RetimingProcessingPanel.add(desiredIterationPeriodTextField);
		retimingProcessingButton=new JButton("Processing");
		processingPanelGridBagConstrain.anchor=GridBagConstraints.CENTER;
		processingPanelGridBagConstrain.fill=GridBagConstraints.NONE;
		processingPanelGridBagConstrain.gridwidth=1;
		processingPanelGridBagConstrain.gridx=2;
		processingPanelGridBagConstrain.gridy=1;		
		processingPanelGridBag.setConstraints(retimingProcessingButton,processingPanelGridBagConstrain);
		retimingProcessingButton.addActionListener(this);
		RetimingProcessingPanel.add(retimingProcessingButton);
		
	}

	/**
	 * Builds the optimal scheduling and mapping panel. The top holds the objective choice, the
	 * self-loop, buffer bound and server options, the iteration count and the bounds. The textual
	 * result sits in the middle, and the optimal point list with its Gantt chart button sits at
	 * the bottom.
	 */
	public void initOptScheUppaalPanel(){
		optSchUppallPanel= new JPanel();
		optSchUppallPanel.setAutoscrolls(true);
		optSchUppallPanel.setLayout(new BorderLayout());
		optSchUppallPanel.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION, null, null));
		
		processingPanelGridBag=new GridBagLayout();
		processingPanelGridBagConstrain=new GridBagConstraints();
		JPanel optionPanel=new JPanel();
		optionPanel.setLayout(processingPanelGridBag);
		optionPanel.setBorder(new TitledBorder(null,"",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,null,null));
		
		optOptionComboBox=new JComboBox();
		processingPanelGridBagConstrain.gridx=0;	
		processingPanelGridBagConstrain.gridy=0;		
		processingPanelGridBagConstrain.ipadx=100;	
		processingPanelGridBagConstrain.weightx=1;
		processingPanelGridBagConstrain.weighty=1;
		
		
		optionPanel.add(optOptionComboBox,processingPanelGridBagConstrain);
		optOptionComboBox.addItem("Thr-Optimal-Only");
		optOptionComboBox.addItem("EC-Optimal-Only");
		optOptionComboBox.addItem("Thr-Optimal-EC-Best");
		optOptionComboBox.addItem("EC-Optimal-Thr-Best");
		String optimalAllPointsName="All-Optimal-Points";
		optOptionComboBox.addItem(optimalAllPointsName);
		optOptionComboBox.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent evt){
				// Only the All-Optimal-Points choice enables the energy and throughput bound
				// fields; every other choice disables them.
				if(evt.getStateChange()==ItemEvent.SELECTED){
					try{
						if(evt.getItem().toString().equals("All-Optimal-Points")){
							energyBoundField.setEnabled(true);
							deadLineBoundField.setEnabled(true);							
						}else{
							energyBoundField.setEnabled(false);
							deadLineBoundField.setEnabled(false);	
						}
					}catch(Exception e){
					}
				}
			}
		});
		
		slCheckBox=new JCheckBox("SelfLoop");
		bufferBoundCHeckBox=new JCheckBox("BufferBound");
		processLocalOrServerCheckBox=new JCheckBox("ProcessOnServer");
		slCheckBox.setSelected(true);
		processingPanelGridBagConstrain.gridx=1;
		processingPanelGridBagConstrain.gridy=0;
		optionPanel.add(slCheckBox,processingPanelGridBagConstrain);
		processingPanelGridBagConstrain.gridx=2;
		processingPanelGridBagConstrain.gridy=0;
		
		optionPanel.add(bufferBoundCHeckBox,processingPanelGridBagConstrain);
		processingPanelGridBagConstrain.gridx=3;
		processingPanelGridBagConstrain.gridy=0;
		optionPanel.add(processLocalOrServerCheckBox,processingPanelGridBagConstrain);
		
		
		JLabel iterNumLabel=new JLabel("Iter Num");
		processingPanelGridBagConstrain.gridx=0;
		processingPanelGridBagConstrain.gridy=1;
		optionPanel.add(iterNumLabel,processingPanelGridBagConstrain);
		iterNumTextField=new JTextField("1");
		processingPanelGridBagConstrain.gridx=1;
		processingPanelGridBagConstrain.gridy=1;
		optionPanel.add(iterNumTextField,processingPanelGridBagConstrain);
		
		
		
		JLabel bufferBoundLabel=new JLabel("Buffer Bound");
		processingPanelGridBagConstrain.gridx=0;
		processingPanelGridBagConstrain.gridy=2;
		optionPanel.add(bufferBoundLabel,processingPanelGridBagConstrain);
		// One bound per edge, separated by commas, in the order shown by
		// bufferBoundEdgesHintLabel. The default suits a graph with three edges.
		bufferBoundField=new JTextField("2,2,2");
		processingPanelGridBagConstrain.gridx=1;
		processingPanelGridBagConstrain.gridy=2;
		optionPanel.add(bufferBoundField,processingPanelGridBagConstrain);
		bufferBoundField.setEnabled(false);
		
		bufferBoundEdgesHintLabel=new JLabel("");
		processingPanelGridBagConstrain.gridx=2;
		processingPanelGridBagConstrain.gridy=2;
		optionPanel.add(bufferBoundEdgesHintLabel,processingPanelGridBagConstrain);
		
		
		JLabel energyBoundLabel=new JLabel("Energy Bound");
		processingPanelGridBagConstrain.gridx=0;
		processingPanelGridBagConstrain.gridy=3;
		optionPanel.add(energyBoundLabel,processingPanelGridBagConstrain);
		energyBoundField=new JTextField("20000");
		processingPanelGridBagConstrain.gridx=1;
		processingPanelGridBagConstrain.gridy=3;
		optionPanel.add(energyBoundField,processingPanelGridBagConstrain);
		energyBoundField.setEnabled(false);
		
		
		JLabel deadLIneBoundLabel=new JLabel("Throughput Bound");
		processingPanelGridBagConstrain.gridx=0;
		processingPanelGridBagConstrain.gridy=4;
		optionPanel.add(deadLIneBoundLabel,processingPanelGridBagConstrain);
		// Turned into an integer deadline as the iteration count divided by this value: 1
		// iteration and 0.0001 give 10000.
		deadLineBoundField=new JTextField("0.0001");
		processingPanelGridBagConstrain.gridx=1;
		processingPanelGridBagConstrain.gridy=4;
		optionPanel.add(deadLineBoundField,processingPanelGridBagConstrain);
		deadLineBoundField.setEnabled(false);
		
		
		JButton processButton= new JButton("Process");
		processingPanelGridBagConstrain.gridx=2;
		processingPanelGridBagConstrain.gridy=1;
		optionPanel.add(processButton,processingPanelGridBagConstrain);
		
		JPanel schedulingResultPane= new JPanel();
		schedulingResultTextArea= new TextArea();
		schedulingResultPane.setLayout(new BorderLayout());
		schedulingResultPane.add(schedulingResultTextArea, BorderLayout.CENTER);
		
		JPanel OptimalGanttGraphPane= new JPanel();
		OptimalGanttGraphPane.setLayout(processingPanelGridBag);
		
		JLabel optimalPointsLabel=new JLabel("Optimal Points List");
		
		processingPanelGridBagConstrain.gridx=0;
		processingPanelGridBagConstrain.gridy=0;
		processingPanelGridBagConstrain.gridwidth=1;
		processingPanelGridBagConstrain.ipadx=100;
		processingPanelGridBagConstrain.anchor= GridBagConstraints.LAST_LINE_START;
		OptimalGanttGraphPane.add(optimalPointsLabel,processingPanelGridBagConstrain);
		optimalPointsComboBox=new JComboBox();
		processingPanelGridBagConstrain.anchor= GridBagConstraints.LINE_START;
		processingPanelGridBagConstrain.gridx=0;
		processingPanelGridBagConstrain.gridy=1;
		processingPanelGridBagConstrain.gridwidth=1;
		processingPanelGridBagConstrain.ipadx=180;
	
		OptimalGanttGraphPane.add(optimalPointsComboBox,processingPanelGridBagConstrain);
		
		JButton getSchedulerButton=new JButton("Get Schedule Gantt Graph");
		processingPanelGridBagConstrain.gridx=1;
		processingPanelGridBagConstrain.gridy=1;
		processingPanelGridBagConstrain.ipadx=140;
		
		OptimalGanttGraphPane.add(getSchedulerButton,processingPanelGridBagConstrain);
		// Opens a Gantt chart window for the point selected in the list, passing optResult and the
		// selected index. An empty list shows an error instead.
		getSchedulerButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				
				if(optimalPointsComboBox.getItemCount()==0){
					JOptionPane.showMessageDialog(null,"Non Optimal Scheduler Exsit!","Tip",JOptionPane.ERROR_MESSAGE);
					return;
				}
				int selectIndex=optimalPointsComboBox.getSelectedIndex();
				SwingUtilities.invokeLater(
						
						new ProcessorSchedulerGanttChart(optResult,selectIndex));
			}
		});
		
		
		
		optSchUppallPanel.add(optionPanel, BorderLayout.NORTH);
		optSchUppallPanel.add(schedulingResultPane,BorderLayout.CENTER);
		OptimalGanttGraphPane.setPreferredSize(new Dimension(800,100));
		optSchUppallPanel.add(OptimalGanttGraphPane,BorderLayout.SOUTH);
		
		// Runs the scheduling and mapping. Checks go in this order: a drawing, a consistent sdfG,
		// at least one tile from the instance table, a numeric iteration count, numeric bounds for
		// choice 4, and a digit bound for each edge when buffer bounds are on. It then writes temp
		// files, runs the tool on the server or locally, shows the points and schedules, and
		// deletes the temp files.
		processButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				
				if(JGraphProcess.getverticesSizeFromJgraph(jgraph)==0){
					JOptionPane.showMessageDialog(null,"Please Open sdf File!","Tip",JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				// Consistency is checked on sdfG as last rebuilt by a Model Processing tab click
				// or a load, not on the drawing itself.
				SDFScheduler sdfScheduler = new SDFScheduler(sdfG);
				if (!sdfScheduler.init()) {
					JOptionPane.showMessageDialog(null,"This is an inconsistent graph!","Tip",JOptionPane.ERROR_MESSAGE);
					return;
					
				}
				
				// Tiles are built from the instance table, not read from a file, so an empty table
				// counts as no architecture.
				List<tile> tilesList=IndexFrameArchUtil.getCurrentTilesList(architectureTable);
				if(tilesList==null||tilesList.size()==0){
					JOptionPane.showMessageDialog(null,"Please Open arch File!","Tip",JOptionPane.ERROR_MESSAGE);
					return;
				}
				if(!IndexFrameUtil.isStringNumber(iterNumTextField.getText())){
					JOptionPane.showMessageDialog(null,"IterNum Should be a number!","Tip",JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				// Choice 4 needs an integer energy bound and a numeric throughput bound.
				if(optOptionComboBox.getSelectedIndex()>3){
					if(!IndexFrameUtil.isStringNumber(energyBoundField.getText())){
						JOptionPane.showMessageDialog(null,"Energy Bound Should be a number!","Tip",JOptionPane.ERROR_MESSAGE);
						return;
					}
					if(!IndexFrameUtil.isNumeric(deadLineBoundField.getText())){
						JOptionPane.showMessageDialog(null,"Throughput Bound Should be a number!","Tip",JOptionPane.ERROR_MESSAGE);
						return;
					}
				}
				
				if(bufferBoundCHeckBox.isSelected()){
					// split drops trailing empty parts, so "2,2," counts as two bounds. An empty
					// middle part, as in "2,,2", fails the digit check.
					String[] bufferSplit=bufferBoundField.getText().split(",");
					int length= bufferSplit.length;
					int edgeSize= sdfG.getEdgeSize();
					if(length!=edgeSize){
						JOptionPane.showMessageDialog(null,"Buffer Bound should include "+edgeSize+" edges!","Tip",JOptionPane.ERROR_MESSAGE);
						return;
					}
					for(int i=0;i<bufferSplit.length;i++){
						String str=bufferSplit[i];
						if(!str.matches("\\d+")){
							JOptionPane.showMessageDialog(null,"Buffer Bound on each edge should be number!","Tip",JOptionPane.ERROR_MESSAGE);
							return;
						}
					}
				}
				
							
				// Both temp files lie in tempfiles beside the code source, with the path computed
				// the same way as in initIndexFrameValue. Both branches read them, and they are
				// deleted after the result is shown.
				String path=URI.create(getClass().getProtectionDomain().getCodeSource().getLocation().toString()).getPath();
				path=path.substring(0,path.lastIndexOf("/")+1);
				String sdfFile=path+"tempfiles/ToolCacheTempSDF.xml";
				String archFile=path+"tempfiles/ToolCacheTempArch.xml";
				IndexFrameFileProcess.outputSDFFile(sdfFile, jgraph, "temp");
				IndexFrameFileProcess.outputArchitectureFile(archFile,tilesList);
				
				// A failed server run is shown as this run's failure.
				if(processLocalOrServerCheckBox.isSelected()){
					try{
						String appFileName = "ToolCacheTempSDF.xml";
						String appFileDir = sdfFile;
						String archFileName = "ToolCacheTempArch.xml";
						String archFileDir = archFile;
						int iterNum = Integer.parseInt(iterNumTextField.getText());
						boolean sl=true;
						if (slCheckBox.isSelected()) {
							sl=true;
						} else {
							sl=false;
						}
					
						// Choice indexes above 3 are passed as 4.
						int anaOp = optOptionComboBox.getSelectedIndex();
						if(anaOp>3){
							anaOp=4;
						}
						
						// Stays empty without buffer bounds, and server_analysis then leaves out
						// the bound option.
						String bufferBound="";
						if(bufferBoundCHeckBox.isSelected()){
							// The bounds are typed in sdfG's edge order. The temp file is parsed
							// again so its edge list can be passed to getActualBufferBound along
							// with sdfG's.
							Sdf3 sdf3Object = new Sdf3(sdfFile);
							List<SDFedge> edgeList1= sdfG.getEdgesList();
							String[] bufferList=bufferBoundField.getText().split(",");
							List<SDFedge> edgeList2= sdf3Object.getEdgeList();
							bufferBound=IndexFrameUtil.getActualBufferBound(edgeList1, bufferList, edgeList2);
						}
						
						// -1 leaves both unused, since server_analysis adds the energy and
						// deadline option only when both are above zero.
						int ce=-1;
						int deadLine=-1;
						if(anaOp==4){
							ce=Integer.parseInt(energyBoundField.getText());
							// Float division, then truncation: 2 iterations and 0.0003 give
							// 6666.67, which is sent as 6666.
							float deadLineTemp=Integer.parseInt(iterNumTextField.getText())/Float.parseFloat(deadLineBoundField.getText());
							deadLine=(int)deadLineTemp;
						}
						// The upload names and the local paths are passed separately; the names
						// form the remote paths.
						String serverResult=server_analysis(appFileName,appFileDir,archFileName,archFileDir,iterNum,sl,anaOp,bufferBound,ce,deadLine);
						optResult=IndexFrameUtil.getCeCpObjectFromStringResult(serverResult);
					}catch(Exception e2){
						e2.printStackTrace();
						optResult=new OptCeCpResult();
						optResult.setFailureString("Server run failed: "+e2.getMessage());
					}
				}else{
					// Runs the same analysis in this process through optcecpScript, with the
					// option index passed as selected.
					optcecpScript optcecpObject=new optcecpScript(sdfFile,archFile);
					if(slCheckBox.isSelected()){
						optcecpObject.setSelfLoop(true);
					}else{
						optcecpObject.setSelfLoop(false);
					}
					
					if(bufferBoundCHeckBox.isSelected()){
						Sdf3 sdf3Object = new Sdf3(sdfFile);
						List<SDFedge> edgeList1= sdfG.getEdgesList();
						String[] bufferList=bufferBoundField.getText().split(",");
						List<SDFedge> edgeList2= sdf3Object.getEdgeList();
						String bufferBound=IndexFrameUtil.getActualBufferBound(edgeList1, bufferList, edgeList2);
						optcecpObject.setBufferBound(bufferBound);
					}else{
						optcecpObject.setIsBufferBound(false);
					}
					int optionType=optOptionComboBox.getSelectedIndex();
					optcecpObject.setAnalysisOption(optionType);
					
					if(optionType==4){
						optcecpObject.setCE(Integer.parseInt(energyBoundField.getText()));
						float deadLineTemp=Integer.parseInt(iterNumTextField.getText())/Float.parseFloat(deadLineBoundField.getText());
						int deadLine=((int)deadLineTemp);
						optcecpObject.setDeadLine(deadLine);
					}
				
					// The iteration count is set on every run, after the option-specific settings.
					optcecpObject.setIterNum(Integer.parseInt(iterNumTextField.getText()));
					optResult=optcecpObject.process();
					
					
				}		
				// Read before the failure check. The combo box update below guards against a null
				// point list.
				List<OptimalPointThrEC> optimalPointList = optResult.getOptimalPointsList();
				List<SchedulerResultUppaal> optimalPointSchedulerList=optResult.getOptimalPointScheduler();
			
				
				// A failed run shows only its failure text, but the point list below is still
				// refreshed from the result.
				if(optResult.getIsFailure()){
					schedulingResultTextArea.setText(optResult.getFailureString());
				}else{
					
					List<String> actorNameList=optResult.getActorListName();
					List<String> processorNameList=optResult.getProcessorListName();
				
					String scheduling="";
					// Pairs each schedule with the optimal point at the same index. A point's
					// stored throughput value is printed as its inverse with five decimals, so 250
					// prints as 0.00400 and gives a header such as "(1200,0.00400) Schedule:".
					if(optResult.getOptimalPointScheduler()!=null && optResult.getOptimalPointScheduler().size()!=0){
						
						int schedulerSize=optimalPointSchedulerList.size();
						for(int i=0;i<schedulerSize;i++){
							
							int energy=optimalPointList.get(i).getEnergyConsumption();
							int deadLine=optimalPointList.get(i).getThroughput();
							double thr=1/Double.valueOf(deadLine);
							DecimalFormat df=new DecimalFormat("0.00000");
							scheduling+="("+energy+","+df.format(thr)+") Schedule:\n";
							scheduling+=IndexFrameUtil.outputSchedulerLine(optimalPointSchedulerList.get(i),actorNameList,processorNameList);
							scheduling+="\n"+"\n";
						}
					}
					
					
					String summary=IndexFrameUtil.outputOptCecpInCommonStyle(optResult);
					schedulingResultTextArea.setText(summary+"\n"+"\n"+scheduling);
				}
			
				
				
				// Refills the point list with "energy,throughput" entries in the same order as the
				// point list, so a selected index also indexes optResult.
				if(optimalPointList != null&&optimalPointList.size()!=0){
					optimalPointsComboBox.removeAllItems();
					int optimalListSize= optimalPointList.size();
					for(int i=0;i<optimalListSize;i++){
						
						OptimalPointThrEC optimalPoint=optimalPointList.get(i);
						double thr=1/Double.valueOf(optimalPoint.getThroughput());
						
						DecimalFormat df=new DecimalFormat("0.00000");
						optimalPointsComboBox.addItem(optimalPoint.getEnergyConsumption()+","+df.format(thr));
					}
				}else{
					optimalPointsComboBox.removeAllItems();
				}
				
				IndexFrameFileProcess.deleteCacheFile(sdfFile);
				IndexFrameFileProcess.deleteCacheFile(archFile);
				
				schedulingResultTextArea.validate();
				schedulingResultTextArea.repaint();
			}
		});
			
		// Enables the buffer bound field only while the checkbox is ticked.
		bufferBoundCHeckBox.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				AbstractButton abstractButton=(AbstractButton) e.getSource();
				boolean selected=abstractButton.getModel().isSelected();
				if(selected){
					bufferBoundField.setEnabled(true);
				}else{
					bufferBoundField.setEnabled(false);
				}
			}
		});
	}
		
	
	
	
	/**
	 * Builds the Resource Aware tab. Its button is handled by actionPerformed, which calls
	 * resourceAwareProcessing.
	 */
	public void initResourceAwarePanel(){
		resourceAwareSDFProcessingPanel= new JPanel();
		resourceAwareAppInformationTextArea= new TextArea("Now just for development.The app&arch&settings file are in ./srctest/peldaro/testcase/resourceawaresdfg/...");
		resourceAwareArchInformationTextArea= new TextArea("[Sander07]Predictable Mapping of Streaming Applications on Multiprocessors");
		resourceAwareAnalysisResultInformationTextArea= new TextArea("Analysis result e.g. systemUsage,application throughput...(Under developed)");
		readInformationButton=new JButton("Read Resource Information");
		
		resourceAwareSDFProcessingPanel.setLayout(new BorderLayout());
		resourceAwareSDFProcessingPanel.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		resourceAwareSDFProcessingPanel.add(resourceAwareAppInformationTextArea, BorderLayout.CENTER);
		resourceAwareSDFProcessingPanel.add(resourceAwareArchInformationTextArea, BorderLayout.NORTH);
		resourceAwareSDFProcessingPanel.add(resourceAwareAnalysisResultInformationTextArea, BorderLayout.WEST);
		resourceAwareSDFProcessingPanel.add(readInformationButton, BorderLayout.SOUTH);
		readInformationButton.addActionListener(this);
		
	}



	/**
	 * Clears the drawing by building a new model and JGraph in place of the old ones and applying
	 * the same settings and listeners as initSystemModelGraphShow. The undo manager is kept and
	 * registered on the new model. Callers reset sdfFileDirectory and the need-saved flag
	 * themselves.
	 */
	public void removeAllCellsFromJgraph(){	
		rigthGraphlPanel.remove(rigthGraphScroller);
		graphModel=new DefaultGraphModel();
		jgraph= new JGraph(graphModel);
		rigthGraphScroller=new JScrollPane(jgraph);	
		rigthGraphlPanel.add(rigthGraphScroller,BorderLayout.CENTER);
		jgraph.setEditable(true);
		
		jgraph.setPortsScaled(true);
		jgraph.setJumpToDefaultPort(true);
		jgraph.setSelectionEnabled(true);
		jgraph.setPortsVisible(true);
		jgraph.setMarqueeHandler(new MyMarqueeHandler());
		
		jgraph.getModel().addGraphModelListener(new CustomedGraphModelListener());
		jgraph.getModel().addUndoableEditListener(undoManager);
		jgraph.setBackground(DEFAULT_BG_COLOR); 

		jgraph.getGraphLayoutCache().setFactory(new GPCellViewFactory());
	
		
	}
	
	/**
	 * Undoes the last edit recorded for the current layout cache. A failure is printed and
	 * skipped, and the finally block still refreshes the buttons.
	 */
	public void undo(){
		try{
			undoManager.undo(jgraph.getGraphLayoutCache());
		}catch(Exception ex){
			System.err.println(ex);
			return;
		}finally{
			updateHistoryButtons();
		}
		
	}
	public void redo(){
		try{
			undoManager.redo(jgraph.getGraphLayoutCache());
		}catch(Exception ex){
			System.err.println(ex);
			return;
		}finally{
			updateHistoryButtons();
		}
		
	}
	/**
	 * Wraps one of TransferHandler's shared actions and passes it an event whose source is the
	 * current jgraph, so the action works on the drawing. Reading jgraph at call time keeps this
	 * right after removeAllCellsFromJgraph replaces the graph.
	 */
	public class EventRedirector extends AbstractAction{
		protected Action action;
		
		public EventRedirector(String name,Action a,ImageIcon icon){
			super(name,icon);
			action=a;
		}
		public EventRedirector(Action a,ImageIcon icon){
			super("",icon);
			action=a;
		}
		public void actionPerformed(ActionEvent e){
			e= new ActionEvent(jgraph, e.getID(), e.getActionCommand(),e.getModifiers());
			action.actionPerformed(e);
		}
	}
	
	
	/**
	 * Adds a vertex at pt. An empty drawing is first swapped for a fresh graph with no file path.
	 * The name is T plus the smallest free number: with T0, T1 and T3 present, the new vertex is
	 * T2. It gets execution time 1 and the first pool type as its only processor type. With an
	 * empty pool, no vertex is added.
	 */
	public void insertVertexAction(Point pt){
		if(JGraphProcess.getverticesSizeFromJgraph(jgraph)==0){
			removeAllCellsFromJgraph();
			sdfFileDirectory="";
			isSSDFFileNeedSaved=false;
			rigthGraphlPanel.repaint();
		}
		
		String vertexName="T";
		int index=0;
		SdfGraphVertex[] verticesJgraph= JGraphProcess.getVerticesFromJgraph(jgraph);
		String[] verticesName=new String[verticesJgraph.length];
		for(int i=0;i<verticesName.length;i++){
			verticesName[i]=verticesJgraph[i].getVertexName();
		}
		while(true){
			if(StringProcessing.isExitInStringArray(vertexName+index, verticesName)){
				index++;
			}else{
				break;
			}
		}
		
		
		String[] processorTypeNameArray=new String[1];
		int[] ExecutionTimeArray=new int[1];
		String mappedProcessorType="";
		List<String> processorDefinitionTypeArray=IndexFrameUtil.getJTableColumValue(processorDefaultTypeTable,0);
		if(processorDefinitionTypeArray!=null && processorDefinitionTypeArray.size()>0){
			processorTypeNameArray[0]=processorDefinitionTypeArray.get(0);
			ExecutionTimeArray[0]=1;
			mappedProcessorType=processorTypeNameArray[0];

			SdfGraphVertex vertex=new SdfGraphVertex(vertexName+index,1,processorTypeNameArray,ExecutionTimeArray,mappedProcessorType);
			
			
			JGraphProcess.insert(jgraph,pt,vertex);
			frame.repaint();
		}

	}
	
	
	/**
	 * Builds the right-click menu. Remove appears only when cells are selected and runs the remove
	 * action. Insert adds a vertex at the clicked point.
	 */
	public JPopupMenu createPopupMenu(final Point pt,final Object cell){
		JPopupMenu menu=new JPopupMenu();
		if(!jgraph.isSelectionEmpty()){
			menu.addSeparator();
			menu.add(new AbstractAction("Remove"){
				public void actionPerformed(ActionEvent e){
					remove.actionPerformed(e);
				}
			});
		}
		
		
		menu.addSeparator();
		menu.add(new AbstractAction("Insert"){
			public void actionPerformed(ActionEvent ev){
				insertVertexAction(pt);
			}
		});
		
		return menu;
	}

	/**
	 * Reads the desired iteration period and prints each edge's delay in edgeSet order. If
	 * SDFScheduler.checkValid accepts sdfG, it asks Retime_SDF for a feasible retiming. FIPtest
	 * writes its own progress into processingResult. When it succeeds, each value from getR is
	 * printed; otherwise a message names the graph and the period. A graph that fails checkValid
	 * prints only the delays.
	 */
	public void retimingProcessingAction(){
		processingResult.setText("");
		int diseredIP=-1;
		String dIPString=desiredIterationPeriodTextField.getText().trim();
		if(StringProcessing.isNumber(dIPString)){
			diseredIP=Integer.parseInt(dIPString);
			String SDFname=sdfG.getSDFname();
			new SDFTop(sdfG);
			int[] delayValueArray=new int[sdfG.getEdgeSize()];
			int delayArrayIndex=0;
			Iterator<SDFedge> iterator=sdfG.edgeSet().iterator();
			while(iterator.hasNext()){
				SDFedge edgeTmp=iterator.next();
				delayValueArray[delayArrayIndex]=edgeTmp.getDelay();
				delayArrayIndex++;
			}
			processingResult.append("--------Delay distribution: ");
			for(int j=0;j<delayValueArray.length;j++){
				processingResult.append(delayValueArray[j]+", ");
			}
			processingResult.append("--------desired iteration period: "+diseredIP+"\n");
			processingResult.append("\n");
			if(SDFScheduler.checkValid(sdfG)){
				Retime_SDF retimeSDF=new Retime_SDF(sdfG);
				if(retimeSDF.FIPtest(diseredIP, processingResult)){
					processingResult.append("\n");
					processingResult.append("---"+SDFname+"'s feasible retiming:"+"\n");
					int[] r=retimeSDF.getR();
					for(int i=0;i<r.length;i++){
						processingResult.append(r[i]+", ");
					}
					processingResult.append("\n");
				}else{
					processingResult.append("\n--- No retiming exists for "+SDFname+" with dip="+diseredIP);
				}
			}
		}else{
			processingResult.setText("Wrong Desired Iteration Period");
		}
	}

	/**
	 * Keeps the Undo and Redo actions, which the menu and toolbar share, matching what the undo
	 * manager can do on the current layout cache.
	 */
	protected void updateHistoryButtons(){
		undo.setEnabled(undoManager.canUndo(jgraph.getGraphLayoutCache()));
		redo.setEnabled(undoManager.canRedo(jgraph.getGraphLayoutCache()));
	}
	
	
	
	
	/**
	 * Handles the mouse on the graph. Right clicks open the context menu, and a drag that starts
	 * on a visible port draws a rubber-band line that becomes an edge when released over another
	 * port. Other gestures fall through to the default marquee selection.
	 */
	public class MyMarqueeHandler extends BasicMarqueeHandler{
		/**
		 * Start and current end of the rubber-band line, in screen coordinates.
		 */
		protected Point2D start;
		protected Point2D current;
		
		
		/**
		 * port is the port under the mouse now, and firstPort is where the current drag began.
		 * Both carry state between the events of one drag.
		 */
		protected PortView port,firstPort;
		
		/**
		 * Decides whether this handler takes the gesture. Shift leaves it to JGraph, the right
		 * button is always taken, and a press on a port is taken while ports are shown. The port
		 * found here is kept in port for mousePressed.
		 */
		public boolean isForceMarqueeEvent(MouseEvent e){
			if(e.isShiftDown()) return false;
			
			if(SwingUtilities.isRightMouseButton(e)) return true;
			port = getSourcePortAt(e.getPoint());
			if(port!=null && jgraph.isPortsVisible()){
				return true;
			}
			return super.isForceMarqueeEvent(e);
		}
			
		public void mousePressed(MouseEvent e){
			if(SwingUtilities.isRightMouseButton(e)){
				Object cell = jgraph.getFirstCellForLocation(e.getX(),e.getY());
				JPopupMenu menu=createPopupMenu(e.getPoint(),cell);
				menu.show(jgraph,e.getX(),e.getY());
			}
			else if (port != null && jgraph.isPortsVisible()) {
				start = jgraph.toScreen(port.getLocation());
				firstPort=port;
			} else {
				super.mousePressed(e);
			}
		}
	
		/**
		 * While dragging from a port, the line is redrawn only when the port under the mouse
		 * changes or there is none. Drawing in XOR mode twice with the same colors restores the
		 * pixels, so the first paintConnector erases the old line and the second draws the new
		 * one.
		 */
		public void mouseDragged(MouseEvent e){
			if(start!=null){
				Graphics g = jgraph.getGraphics();

				PortView newPort = getTargetPortAt(e.getPoint());
				if (newPort == null || newPort != port) {
					paintConnector(Color.black, jgraph.getBackground(), g);
					port = newPort;
					if (port != null){
						current = jgraph.toScreen(port.getLocation());
					}else{
						current = jgraph.snap(e.getPoint());
					}
					paintConnector(jgraph.getBackground(), Color.black, g);
				}
				
			}
			super.mouseDragged(e);
		}
		
		/**
		 * Looks for a port exactly under the point by turning off jumping to the default port for
		 * the lookup. The finally block turns it back on even if the lookup throws.
		 */
		public PortView getSourcePortAt(Point2D point){
			jgraph.setJumpToDefaultPort(false);
			PortView result;
			try{
				result = jgraph.getPortViewAt(point.getX(),point.getY());
			}finally{
				jgraph.setJumpToDefaultPort(true);
			}
			return result;
			
		}
		
		/**
		 * Jumping to the default port stays on here, so the mouse anywhere over a vertex counts as
		 * that vertex's port when choosing a target.
		 */
		protected PortView getTargetPortAt(Point2D point){
			return jgraph.getPortViewAt(point.getX(), point.getY());
		}

		

		/**
		 * Connects the start port to the port under the mouse when both exist, and consumes the
		 * event. Otherwise it repaints to wipe the rubber-band line. Drag state is cleared in
		 * either case.
		 */
		public void mouseReleased(MouseEvent e){
			if(e!=null && port!=null && firstPort!=null) {
				JGraphProcess.connect(jgraph, (Port) firstPort.getCell(), (Port) port.getCell());
				e.consume();
			}else{
				jgraph.repaint();
			}
			port=firstPort =null;
			current=start=null;
			super.mouseReleased(e);
		}
		
		/**
		 * Shows a hand cursor over a port while ports are visible.
		 */
		public void mouseMoved(MouseEvent e){
			if(e!=null && getSourcePortAt(e.getPoint())!=null && jgraph.isPortsVisible()){
				jgraph.setCursor(new Cursor(Cursor.HAND_CURSOR));
				e.consume();
			}else{
				super.mouseMoved(e);
			}
		}
		protected void paintConnector(Color fg,Color bg, Graphics g) {
			g.setColor(fg);
			g.setXORMode(bg);
			paintPort(jgraph.getGraphics());
			if (firstPort != null && start != null && current != null) {
				g.drawLine((int) start.getX(), (int) start.getY(), (int)current.getX(), (int) current.getY());
			}
		}

		/**
		 * Highlights the port under the mouse. A port with an offset attribute uses its own
		 * bounds; any other uses its vertex's bounds. The box is then grown by 3 on every side, so
		 * a 40 by 20 box at (100,50) is drawn as 46 by 26 at (97,47).
		 */
		protected void paintPort(Graphics g) {
			if (port != null) {
				boolean o = (GraphConstants.getOffset(port.getAllAttributes()) != null);
				Rectangle2D r = (o) ? port.getBounds() : port.getParentView().getBounds();
				r = jgraph.toScreen((Rectangle2D) r.clone());					
				r.setFrame(r.getX() - 3, r.getY() - 3, r.getWidth() + 6,r.getHeight() + 6);
					
				jgraph.getUI().paintCell(g, port, r, true);
			}
		}
	}
		
	public class CustomedGraphSelectionListener implements GraphSelectionListener{
		public void valueChanged(GraphSelectionEvent e){
		}
		
	}
	
	
	/**
	 * Every change to the graph model rebuilds the SDFG tree and marks the SDF model as unsaved.
	 */
	public class CustomedGraphModelListener implements GraphModelListener{
		public void graphChanged(GraphModelEvent e){
			
			updateSDFGTree();
			isSSDFFileNeedSaved=true;
			
		}
	}

								
	/**
	 * Rebuilds the SDFG node's children from the drawing. A Vertices node gets entries such as
	 * T0(T=1) with the execution time, and an Edges node gets entries such as e0(P=2,C=3,D=1) for
	 * produced, consumed and delay. Only the SDFG node is reloaded, leaving the Arch branch as it
	 * was.
	 */
	public static void updateSDFGTree(){
		DefaultTreeModel model=(DefaultTreeModel) SystemModelTree.getModel();
		SDFGSystemModelNode.removeAllChildren();
		DefaultMutableTreeNode vertexListNode=new DefaultMutableTreeNode("Vertices");
		SdfGraphVertex[] vertexList= JGraphProcess.getVerticesFromJgraph(jgraph);
		
		for(int i=0;i<vertexList.length;i++){
			vertexListNode.add(new DefaultMutableTreeNode(vertexList[i].getVertexName()+"(T="+vertexList[i].getExecutionTime()+")"));
		}
		SDFGSystemModelNode.add(vertexListNode);
		
		DefaultMutableTreeNode edgeListNode=new DefaultMutableTreeNode("Edges");
		SdfGraphEdge[] edgeList= JGraphProcess.getEdgesFromJgraph(jgraph);
		for(int i=0;i<edgeList.length;i++){
			
			edgeListNode.add(new DefaultMutableTreeNode(edgeList[i].getEdgeName()
					+"("+"P="+edgeList[i].getProduced()+",C="
					+edgeList[i].getConsumed()+",D="
					+edgeList[i].getDelay()+")"));
		}
		SDFGSystemModelNode.add(edgeListNode);
		model.reload(SDFGSystemModelNode);
	}
	
	/**
	 * Rebuilds the Arch node's children, one per instance row, such as
	 * P1(num=2,idle=10,inUse=100), then reloads the tree from the root.
	 */
	public void updateArchGraphTree(){
		
		DefaultTreeModel model=(DefaultTreeModel) SystemModelTree.getModel();
		archGraphSystemModelNode.removeAllChildren();
	
		int rowCount=architectureTable.getRowCount();
	
			
		for(int i=0;i<rowCount;i++){
			String processorType=architectureTable.getValueAt(i, 0).toString();
			String processorNum=architectureTable.getValueAt(i, 1).toString();
			String idleEnergy=architectureTable.getValueAt(i, 2).toString();
			String inuseEnergy=architectureTable.getValueAt(i, 3).toString();
			String nodeTemp=processorType+"(num="+processorNum+",idle="+idleEnergy+",inUse="+inuseEnergy+")";
			archGraphSystemModelNode.add(new DefaultMutableTreeNode(nodeTemp));
		}
		model.reload(rootSystemModelNode);	

	}
	
	/**
	 * Asks whether to save the SDF model and then the architecture, each only when it is unsaved.
	 * Yes saves to the known path, or through save as when there is none, and a cancelled save-as
	 * dialog aborts the exit. No goes on, and Cancel aborts. Closing a dialog returns
	 * CLOSED_OPTION, which acts like No. The program exits only after both prompts.
	 */
	public void exitApplicationAction(){
		if(isSSDFFileNeedSaved){
			String sdfName="New SDF";
			if(SDFGSystemModelNode!=null){
				sdfName= SDFGSystemModelNode.toString();
			}
			int n = JOptionPane.showConfirmDialog(null,"SDF Model is changed. Save it?","Confirm Dialog",JOptionPane.YES_NO_CANCEL_OPTION);	
			
			if(n==JOptionPane.YES_OPTION){
				if(sdfFileDirectory== null || sdfFileDirectory.equals("")){
					boolean saveSuccess=saveAsSDFFileAction();
					if(!saveSuccess){return;}
					
				}else{
					IndexFrameFileProcess.outputSDFFile(sdfFileDirectory, jgraph,sdfName);
				}
		
			}else if(n==JOptionPane.CANCEL_OPTION){
				return;
			}
		}
		
		if(isArchFileNeedSaved){
			int n = JOptionPane.showConfirmDialog(null,"Arch Model is changed. Save it?","Confirm Dialog",JOptionPane.YES_NO_CANCEL_OPTION);	
			
			if(n==JOptionPane.YES_OPTION){
				if(architectureXMLFileDirectory== null || architectureXMLFileDirectory.equals("")){
					boolean saveSuccess=saveAsArchitectureFileAction();
					if(!saveSuccess){return;}
					
				}else{
					IndexFrameFileProcess.outputArchitectureFile(architectureXMLFileDirectory,IndexFrameArchUtil.getCurrentTilesList(architectureTable));
					
				}
		
			}else if(n==JOptionPane.CANCEL_OPTION){
				return;
			}
		}
		
		
		
		System.exit(0);
	}


	/**
	 * Loads an SDF file into the drawing. A parse error shows a dialog, and a failed duplicate
	 * check returns false with the drawing untouched. On success the drawing is rebuilt and sdfTop
	 * and sdfG are replaced. Vertices are placed from file coordinates or from a layout built on
	 * the graph's strongly connected components, and edges are joined port to port by vertex name.
	 */
	public boolean loadSDFfileAction(String fileDir){
		Sdf3 sdf3 =null;
		try{
			sdf3= new Sdf3(fileDir);
			if(!IndexFrameUtil.checkSameEdgeOrVertexSuccess(sdf3.getsdfTop().getsdfG())){
				return false;
			}
		}catch(Exception e){
			JOptionPane.showMessageDialog(null, "Invalid SDF model File!", "Tip", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		removeAllCellsFromJgraph();
		frame.repaint();
		
		sdfTop = sdf3.getsdfTop();
		sdfG = sdfTop.getsdfG();
		StronglyConnectedGraph stronglyConnectedGraph=new StronglyConnectedGraph(sdfG);
		String[] componenttring=stronglyConnectedGraph.getAllSubStronglyConnectedGraphString();
		// Returns one x,y pair per vertex index, used when an actor has no coordinates in the
		// file.
		int [][] posion=IndexFrameUtil.getPosition(sdfG.vertexSet().size(), 100, 100, componenttring, initialPostionX, initialPostionY, initialPostionTopY);
		int index=0;
		int postionX=10;
		int postionY=10;
		for(DefVertex v: sdfG.vertexSet()){
			String[] processorTypeNameArray= v.getProcessorTypeNameArray();
			int[] executionTimeArray=v.getExecutionTimeArray();
			String mappedProcessorType=v.getMappedProcessorType();
			SdfGraphVertex vertex=new SdfGraphVertex(v.getVName(),v.getExTime(),processorTypeNameArray,executionTimeArray,mappedProcessorType);
			
			// The i-th vertex of vertexSet takes the coordinates of the i-th actor in the parsed
			// file, so this relies on both lists having the same order. Without both coordinates,
			// the computed position at the same index is used.
			if(sdf3.getApplicationGraph().getSdf().getListActors().get(index).getxCoordinate()!=null&&sdf3.getApplicationGraph().getSdf().getListActors().get(index).getyCoordinate()!=null){
				postionX = Integer.parseInt(sdf3.getApplicationGraph().getSdf().getListActors().get(index).getxCoordinate());
				postionY = Integer.parseInt(sdf3.getApplicationGraph().getSdf().getListActors().get(index).getyCoordinate());
			}else{
				postionX=posion[index][0];
				postionY=posion[index][1];
			}
			JGraphProcess.insert(jgraph,new Point(postionX,postionY), vertex);
			index++;
		}
		
		
		// Each vertex's first child is its port. Source and target are found by comparing vertex
		// names with the edge's endpoints.
		DefaultPort sourcePort=new DefaultPort();
		DefaultPort targetPort=new DefaultPort();
		SdfGraphVertex[] verteicsJgraph=JGraphProcess.getVerticesFromJgraph(jgraph);
		for(SDFedge e:sdfG.edgeSet()){
			SdfGraphEdge edge=new SdfGraphEdge(e.getName(),e.getDelay(),e.getProduced(),e.getConsumed());
			for(int i=0;i<verteicsJgraph.length;i++){
				if(verteicsJgraph[i].getVertexName().equals(sdfG.getEdgeSource(e).getVName())){
					sourcePort=(DefaultPort)verteicsJgraph[i].getChildAt(0);
				}
				if(verteicsJgraph[i].getVertexName().equals(sdfG.getEdgeTarget(e).getVName())){
					targetPort=(DefaultPort)verteicsJgraph[i].getChildAt(0);
				}
			}
			
			JGraphProcess.connect(jgraph,edge, sourcePort, targetPort);
		}
		// Marks the model as saved only after all inserts, since each insert fired the model
		// listener and set the flag.
		jgraph.getModel().addGraphModelListener(new CustomedGraphModelListener());
		isSSDFFileNeedSaved=false;
		processingResult.setText("Processing Result");
		return true;
	
	}

	
	/**
	 * Loads an architecture file into the instance table. Each distinct processor type becomes one
	 * row, in first-seen order, with the energies of its first tile and the number of tiles of
	 * that type: tiles of types A, B, A give A with count 2 and B with count 1. The rows replace
	 * the table, the path is recorded and the unsaved flag is cleared. Callers refresh the Arch
	 * tree.
	 */
	public boolean loadArchitectureFile(String filedirectory){
		sdf3 sdf3Test = new sdf3();
		try{
			sdf3Test.readXML2Java(filedirectory);
		}catch(Exception e){
			JOptionPane.showMessageDialog(null, "Invalid Arch model File!", "Tip", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		List<tile> tileList=sdf3Test.getarchitectureGraph().getlisttile();
		List<String> processorTypeArray=new ArrayList<String>();
		List<String> idleEnergyInArchGraph= new ArrayList<String>();
		List<String> inuseEnergyInArchGraph=new ArrayList<String>();
		
		int length=tileList.size();
		for(int i=0;i<length;i++){
			processor procesor=tileList.get(i).getprocessor();
			String typeTmp=procesor.gettype();
			int lengthTmp=0;
			if(processorTypeArray!=null){lengthTmp=processorTypeArray.size();}
			if(lengthTmp!=0){
				// A type is added only when the scan reaches the last entry without a match; a
				// match breaks out first.
				for(int j=0;j<lengthTmp;j++){
					if(processorTypeArray.get(j).equals(typeTmp)){break;}
					if(j==(lengthTmp-1)){
						processorTypeArray.add(typeTmp);
						idleEnergyInArchGraph.add(procesor.getIdleenergy());
						inuseEnergyInArchGraph.add(procesor.getInuseenergy());
					}
				}
			}else{
				processorTypeArray.add(typeTmp);
				idleEnergyInArchGraph.add(procesor.getIdleenergy());
				inuseEnergyInArchGraph.add(procesor.getInuseenergy());
			}
		}
		int typeNum=processorTypeArray.size();
		int[] processorNumArray=new int[typeNum];
		for(int i=0;i<typeNum;i++){
			processorNumArray[i]=0;
		}
		for(int i=0;i<length;i++){
			processor procesor=tileList.get(i).getprocessor();
			String typeTmp=procesor.gettype();
			int lengthTmp=0;
			if(processorTypeArray!=null){lengthTmp=processorTypeArray.size();}
			for(int j=0;j<lengthTmp;j++){
				if(processorTypeArray.get(j).equals(typeTmp)){processorNumArray[j]++;break;}
			}
		}
		// Setting the row count to 0 drops all existing rows before the new ones are added.
		archProcessorInstanceModel.setRowCount(0);
		for(int i=0;i<typeNum;i++){
			String type=processorTypeArray.get(i);
			String num =processorNumArray[i]+"";
			String idleEnergy=idleEnergyInArchGraph.get(i);
			String inuseEnergy=inuseEnergyInArchGraph.get(i);
			String[] arr = {type,num,idleEnergy,inuseEnergy};
			archProcessorInstanceModel.addRow(arr);
		}
		architectureTable.validate();
		architectureTable.repaint();
		isArchFileNeedSaved=false;
		architectureXMLFileDirectory=filedirectory;
		return true;
	}
	
	
	/**
	 * Loads a setting file that names an SDF file and an architecture file, and loads both. On
	 * success the SDF and setting paths are recorded and both models are marked as saved.
	 */
	public boolean loadSettingFile(String fileDir){
		peldaro.sdf.fileparser.sdf3.settings.sdf3 sdf3Test = new peldaro.sdf.fileparser.sdf3.settings.sdf3();
		try{
			sdf3Test.readXML2Java(fileDir);
		}catch(Exception e){
			JOptionPane.showMessageDialog(null, "Invalid Setting File!", "Tip", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		String appFileDir= sdf3Test.getsettings().getapplicationGraph().getfile();
		String archFile= sdf3Test.getsettings().getarchitectureGraph().getfile();
		
		// The architecture is loaded before the SDF graph. A bad file shows its own error dialog
		// and ends the load, and each path changes only with a good load.
		if(!loadArchitectureFile(archFile) || !loadSDFfileAction(appFileDir)){
			return false;
		}
		sdfFileDirectory=appFileDir;
		settingXMLFileDirectory= fileDir;
		isSSDFFileNeedSaved=false;
		isArchFileNeedSaved=false;
		return true;
	}
	
	
	/**
	 * Offers to save an unsaved drawing, then opens an SDF file. Only Yes or No is offered, so a
	 * cancelled save as still goes on to the open. The name must end in .xml, case-sensitive.
	 * After a good load, the path and last folder are recorded, the SDFG tree is rebuilt, and its
	 * node is renamed to the graph name when there is one.
	 */
	public void openSDFFileAction(){
		if(isSSDFFileNeedSaved){
			int n = JOptionPane.showConfirmDialog(null,"Model is changed. Save it?","Confirm Dialog",JOptionPane.YES_NO_OPTION);	
			if(n==JOptionPane.YES_OPTION){
				String sdfName="New SDF";
				if(SDFGSystemModelNode!=null){
					sdfName= SDFGSystemModelNode.toString();
				}
				if(sdfFileDirectory== null || sdfFileDirectory.equals("")){
					saveAsSDFFileAction();
				}else{
					IndexFrameFileProcess.outputSDFFile(sdfFileDirectory, jgraph,sdfName);
				}
		
			}
		}
		
		
		opensdf3XML = new FileDialog(frame,"open",FileDialog.LOAD);
		if(lastFileDialogDir!=null && !lastFileDialogDir.equals("")){
			opensdf3XML.setDirectory(lastFileDialogDir);
		}
		opensdf3XML.setVisible(true);
		if(opensdf3XML.getDirectory()!= null && opensdf3XML.getFile()!=null){
			String tempfileDirectory=opensdf3XML.getDirectory()+opensdf3XML.getFile();
			if(tempfileDirectory.substring((tempfileDirectory.length()-4), tempfileDirectory.length()).equals(".xml")){
				// The path changes only with the drawing, so a bad file leaves both as they were.
				if(!loadSDFfileAction(opensdf3XML.getDirectory()+opensdf3XML.getFile())){
					return;
				}
				sdfFileDirectory = opensdf3XML.getDirectory()+opensdf3XML.getFile();
				IndexFrameFileProcess.saveStringInFile(lastFileDialogFileDir, opensdf3XML.getDirectory());
				lastFileDialogDir=opensdf3XML.getDirectory();
				updateSDFGTree();
				String sdfGName= sdfG.getSDFname();
				if(sdfGName!=null && !sdfGName.equals("")){
					SDFGSystemModelNode.setUserObject(sdfGName);
					SystemModelTree.updateUI();		
				}
				
			}else{
				JOptionPane.showMessageDialog(opensdf3XML,"SDF Model Should be a xml file!","Tip",JOptionPane.ERROR_MESSAGE);
			
			}
		}
		
		// Whatever the outcome, except a failed load, the graph editor is put in the center.
		if(rigthArchGraphlPanel!=null){
			modelPanel.remove(rigthArchGraphlPanel);
		}
		if(rigthGraphlPanel!=null){
			modelPanel.remove(rigthGraphlPanel);
		}
		modelPanel.add(rigthGraphlPanel,BorderLayout.CENTER);
		modelPanel.validate();
		modelPanel.repaint();
		
	}
	
	/**
	 * Opens an architecture file into the instance table, with no save prompt for unsaved
	 * architecture changes. After a good load, the last folder is recorded and the Arch tree
	 * rebuilt. Except after a failed load, the tables are then shown in the center.
	 */
	public void openArchitectureFileAction(){
		openArchitectureXML = new FileDialog(frame,"open",FileDialog.LOAD);
		if(lastFileDialogDir!=null && !lastFileDialogDir.equals("")){
			openArchitectureXML.setDirectory(lastFileDialogDir);
		}
		openArchitectureXML.setVisible(true);
		if(openArchitectureXML.getDirectory()!= null && openArchitectureXML.getFile()!=null){
			String temparchitectureXMLFileDirectory=openArchitectureXML.getDirectory()+openArchitectureXML.getFile();
			if(temparchitectureXMLFileDirectory.substring((temparchitectureXMLFileDirectory.length()-4), temparchitectureXMLFileDirectory.length()).equals(".xml")){
				String archFileDirectory = openArchitectureXML.getDirectory()+openArchitectureXML.getFile();
				if(!loadArchitectureFile(archFileDirectory)){
					return;
				}
				
				IndexFrameFileProcess.saveStringInFile(lastFileDialogFileDir, openArchitectureXML.getDirectory());
				lastFileDialogDir=openArchitectureXML.getDirectory();
				
				updateArchGraphTree();
				
				
			}else{
				JOptionPane.showMessageDialog(openArchitectureXML,"Arch Model Should be a xml file!","Tip",JOptionPane.ERROR_MESSAGE);
			
			}
		}
		if(rigthArchGraphlPanel!=null){
			modelPanel.remove(rigthArchGraphlPanel);
		}
		if(rigthGraphlPanel!=null){
			modelPanel.remove(rigthGraphlPanel);
		}
		modelPanel.add(rigthArchGraphlPanel,BorderLayout.CENTER);
		modelPanel.validate();
		modelPanel.repaint();
	}
	
	/**
	 * Offers to save unsaved SDF and architecture models, then opens a setting file that loads
	 * both. After success, the last folder is recorded, both trees are rebuilt, and the SDFG node
	 * takes the graph's name. The panel shown in the center is not changed.
	 */
	public void openSettingFileAction(){
		if(isSSDFFileNeedSaved){
			String sdfName="New SDF";
			if(SDFGSystemModelNode!=null){
				sdfName= SDFGSystemModelNode.toString();
			}
			int n = JOptionPane.showConfirmDialog(null,"SDF Model is changed. Save it?","Confirm Dialog",JOptionPane.YES_NO_OPTION);	
			if(n==JOptionPane.YES_OPTION){
				if(sdfFileDirectory== null || sdfFileDirectory.equals("")){
					saveAsSDFFileAction();
					
				}else{
					IndexFrameFileProcess.outputSDFFile(sdfFileDirectory, jgraph,sdfName);
				}
		
			}
		}
		
		if(isArchFileNeedSaved){
			int n = JOptionPane.showConfirmDialog(null,"Arch graph is changed. Save it?","Confirm Dialog",JOptionPane.YES_NO_OPTION);	
			if(n==JOptionPane.YES_OPTION){
				if(architectureXMLFileDirectory== null || architectureXMLFileDirectory.equals("")){
					saveAsArchitectureFileAction();
					
				}else{
					IndexFrameFileProcess.outputArchitectureFile(architectureXMLFileDirectory,IndexFrameArchUtil.getCurrentTilesList(architectureTable));
				}
		
			}
		}
		
		openSettingXML = new FileDialog(frame,"open",FileDialog.LOAD);
		if(lastFileDialogDir!=null && !lastFileDialogDir.equals("")){
			openSettingXML.setDirectory(lastFileDialogDir);
		}
		openSettingXML.setVisible(true);
		
		if(openSettingXML.getDirectory()!= null && openSettingXML.getFile()!=null){
			String tempsettingXMLFileDirectory=openSettingXML.getDirectory()+openSettingXML.getFile();
			if(tempsettingXMLFileDirectory.substring((tempsettingXMLFileDirectory.length()-4), tempsettingXMLFileDirectory.length()).equals(".xml")){
				if(!loadSettingFile(openSettingXML.getDirectory()+openSettingXML.getFile())){
					// the architecture may have loaded before a bad SDF file
					updateArchGraphTree();
					return;
				}
				
				IndexFrameFileProcess.saveStringInFile(lastFileDialogFileDir, openSettingXML.getDirectory());
				lastFileDialogDir=openSettingXML.getDirectory();
				
				updateArchGraphTree();
				updateSDFGTree();
				String sdfGName= sdfG==null ? null : sdfG.getSDFname();
				if(sdfGName!=null && !sdfGName.equals("")){
					SDFGSystemModelNode.setUserObject(sdfGName);
					SystemModelTree.updateUI();		
				}
				
			}else{
				JOptionPane.showMessageDialog(openSettingXML,"Setting File Should be a xml file!","Tip",JOptionPane.ERROR_MESSAGE);
			
			}
		}
		
	}
	
	/**
	 * Asks for a file and writes the drawing there. Returns false when the drawing is empty or the
	 * dialog is cancelled, which is how exitApplicationAction knows to stop. The chosen path
	 * becomes sdfFileDirectory only if none was set, so later saves keep going to the earlier
	 * file.
	 */
	public boolean saveAsSDFFileAction(){
		String sdfName="New SDF";
		if(SDFGSystemModelNode!=null){
			sdfName= SDFGSystemModelNode.toString();
		}
		if(JGraphProcess.getverticesSizeFromJgraph(jgraph)!=0){
			
			savesdf3XML = new FileDialog(frame,"save",FileDialog.SAVE);
			
			if(lastFileDialogDir!=null && !lastFileDialogDir.equals("")){
				savesdf3XML.setDirectory(lastFileDialogDir);
			}
			
			savesdf3XML.setVisible(true);
			String fileName=savesdf3XML.getFile();
			String dir=savesdf3XML.getDirectory();

			if(fileName!=null && dir!=null && !dir.equals("")){
				fileName=IndexFrameUtil.getProperSaveFileName(fileName);
				String saveFileDirectory= dir+fileName;
				IndexFrameFileProcess.outputSDFFile(saveFileDirectory,jgraph,sdfName);
				IndexFrameFileProcess.saveStringInFile(lastFileDialogFileDir, savesdf3XML.getDirectory());
				lastFileDialogDir=savesdf3XML.getDirectory();
				if(sdfFileDirectory==null|| sdfFileDirectory.equals("")){
					sdfFileDirectory= saveFileDirectory;
				}
				isSSDFFileNeedSaved=false;
				return true;
			}
			return false;
			
		}
		
		return false;

	}
	
	/**
	 * Asks for a file and writes the architecture built from the instance table. Returns false
	 * when the dialog is cancelled. As with SDF files, the chosen path is kept only when no
	 * architecture path was set.
	 */
	public boolean saveAsArchitectureFileAction(){
		saveArchitectureXML = new FileDialog(frame,"save",FileDialog.SAVE);
		
		if(lastFileDialogDir!=null && !lastFileDialogDir.equals("")){
			saveArchitectureXML.setDirectory(lastFileDialogDir);
		}
		
		saveArchitectureXML.setVisible(true);
		String fileName=saveArchitectureXML.getFile();
		String dir=saveArchitectureXML.getDirectory();
		
		if(fileName!=null && dir!=null && !dir.equals("")){
			fileName=IndexFrameUtil.getProperSaveFileName(fileName);
			String archFileDirectory= dir+fileName;
			IndexFrameFileProcess.outputArchitectureFile(archFileDirectory,IndexFrameArchUtil.getCurrentTilesList(architectureTable));
			IndexFrameFileProcess.saveStringInFile(lastFileDialogFileDir, saveArchitectureXML.getDirectory());
			lastFileDialogDir=saveArchitectureXML.getDirectory();
			if(architectureXMLFileDirectory==null||architectureXMLFileDirectory.equals("")){
				architectureXMLFileDirectory= archFileDirectory;
			}
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Writes three files into the chosen folder: the setting file, and beside it the SDF and
	 * architecture files it points to. These are named from the adjusted setting name without its
	 * last four characters, so proj.xml gives projSDF.xml and projArch.xml. The SDF and
	 * architecture paths and the unsaved flags are left as they were.
	 */
	public boolean saveAsSettingFileAction(){
		String sdfName="New SDF";
		if(SDFGSystemModelNode!=null){
			sdfName= SDFGSystemModelNode.toString();
		}

		saveSettingXML = new FileDialog(frame,"save",FileDialog.SAVE);
		
		if(lastFileDialogDir!=null && !lastFileDialogDir.equals("")){
			saveSettingXML.setDirectory(lastFileDialogDir);
		}
		
		saveSettingXML.setVisible(true);
		String fileName=saveSettingXML.getFile();
		String dir=saveSettingXML.getDirectory();
		
		if(fileName!=null && dir!=null && !dir.equals("")){
			fileName=IndexFrameUtil.getProperSaveFileName(fileName);
			String setFileDirectory=dir+fileName;
			String fileDirectoryTmp=saveSettingXML.getDirectory()+fileName.substring(0,fileName.length()-4)+"SDF.xml";
			String filearchitectureXMLFileDirectoryTmp=saveSettingXML.getDirectory()+fileName.substring(0,fileName.length()-4)+"Arch.xml";
			
			IndexFrameFileProcess.outputSDFFile(fileDirectoryTmp,jgraph,sdfName);
			IndexFrameFileProcess.outputArchitectureFile(filearchitectureXMLFileDirectoryTmp,IndexFrameArchUtil.getCurrentTilesList(architectureTable));
			IndexFrameFileProcess.outputSettingFile(setFileDirectory,fileDirectoryTmp,filearchitectureXMLFileDirectoryTmp);
			
			IndexFrameFileProcess.saveStringInFile(lastFileDialogFileDir, saveSettingXML.getDirectory());
			lastFileDialogDir=saveSettingXML.getDirectory();
			if(settingXMLFileDirectory==null||settingXMLFileDirectory.equals("")){
				settingXMLFileDirectory= setFileDirectory;}
			return true;
		}
		return false;
	}
	
	
	/**
	 * Saves the drawing, the architecture and a setting file linking them, and needs both a
	 * drawing and at least one instance row. The first time, it asks for a setting file ending in
	 * .xml, writes the SDF and architecture files beside it named as in saveAsSettingFileAction,
	 * and records all three paths. Later calls overwrite those three paths directly.
	 */
	public void saveFileAction(){
		
		if(!(JGraphProcess.getverticesSizeFromJgraph(jgraph)==0 || architectureTable.getRowCount()==0)){
					String sdfName="New SDF";
			if(SDFGSystemModelNode!=null){
				sdfName= SDFGSystemModelNode.toString();
			}
			if(settingXMLFileDirectory==null || settingXMLFileDirectory.equals("")){
				
				saveSettingXML = new FileDialog(frame,"save",FileDialog.SAVE);
				
				if(lastFileDialogDir!=null && !lastFileDialogDir.equals("")){
					saveSettingXML.setDirectory(lastFileDialogDir);
				}
				
				saveSettingXML.setVisible(true);
				String tempsettingXMLsaveFileDirectory=saveSettingXML.getDirectory()+saveSettingXML.getFile();
				// A cancelled dialog gives null for both parts, so the joined path is "nullnull"
				// and the null check on getFile stops the save.
				if( saveSettingXML.getFile()!= null && tempsettingXMLsaveFileDirectory!=null && tempsettingXMLsaveFileDirectory.
						substring((tempsettingXMLsaveFileDirectory.length()-4), tempsettingXMLsaveFileDirectory.length()).equals(".xml")){
					
					String settingXMLsaveFileDirectory = saveSettingXML.getDirectory()+saveSettingXML.getFile();
					String fileName = saveSettingXML.getFile();
					String fileDirectoryTmp = saveSettingXML.getDirectory()+fileName.substring(0, (fileName.length()-4))+"SDF.xml";
					String filearchitectureXMLFileDirectoryTmp = saveSettingXML.getDirectory()+fileName.substring(0, (fileName.length()-4))+"Arch.xml";
					IndexFrameFileProcess.outputSDFFile(fileDirectoryTmp, jgraph,sdfName);
					IndexFrameFileProcess.outputArchitectureFile(filearchitectureXMLFileDirectoryTmp,IndexFrameArchUtil.getCurrentTilesList(architectureTable));
					IndexFrameFileProcess.outputSettingFile(settingXMLsaveFileDirectory,fileDirectoryTmp,filearchitectureXMLFileDirectoryTmp);
					IndexFrameFileProcess.saveStringInFile(lastFileDialogFileDir, saveSettingXML.getDirectory());
					settingXMLFileDirectory = settingXMLsaveFileDirectory;
					sdfFileDirectory = fileDirectoryTmp;
					architectureXMLFileDirectory = filearchitectureXMLFileDirectoryTmp;
					isSSDFFileNeedSaved=false;
				}
			}else{
				IndexFrameFileProcess.outputSDFFile(sdfFileDirectory,jgraph,sdfName);
				IndexFrameFileProcess.outputArchitectureFile(architectureXMLFileDirectory,IndexFrameArchUtil.getCurrentTilesList(architectureTable));
				IndexFrameFileProcess.outputSettingFile(settingXMLFileDirectory,sdfFileDirectory,architectureXMLFileDirectory);
				isSSDFFileNeedSaved=false;
			}
		}else{
			JOptionPane.showMessageDialog(null, "No SDF graph or Arch Graph!", "Tip", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	
	/**
	 * Offers to save an unsaved drawing, then starts an empty one with a new graph, no path, sdfG
	 * null and an empty SDFG tree. The architecture table and the SDFG node's name are kept.
	 */
	public void cretateFileAction(){
		
		if(isSSDFFileNeedSaved){
			String sdfName="New SDF";
			if(SDFGSystemModelNode!=null){
				sdfName= SDFGSystemModelNode.toString();
			}
			int n = JOptionPane.showConfirmDialog(null,"SDF Model is changed. Save it?","Confirm Dialog",JOptionPane.YES_NO_OPTION);	
			if(n==JOptionPane.YES_OPTION){
				if(sdfFileDirectory== null || sdfFileDirectory.equals("")){
					saveAsSDFFileAction();
					
				}else{
					IndexFrameFileProcess.outputSDFFile(sdfFileDirectory, jgraph,sdfName);
				}
		
			}
		}
		
		removeAllCellsFromJgraph();
		sdfFileDirectory="";
		isSSDFFileNeedSaved=false;
		sdfG=null;
		processingResult.setText("Processing Result");
		updateSDFGTree();
		frame.repaint();
	}
	
	
	
	/**
	 * Fills the processor pool from processorConfigTempFileDir, one type per line as
	 * type,idle,in-use; the lines "P1,10,100" and "P2,5,50" give two rows. Rows are added only
	 * after every line is parsed, so a line with fewer than three fields, or an empty file, throws
	 * before any row is added and the pool stays empty. Rows always go to
	 * processorDefaultTypeTableModel.
	 */
	public void readProcessorDefinitionFile2Table(JTable table){
		try{
			File file= new File(processorConfigTempFileDir);
			BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
			String lineTxt=null;
			String totalString="";
			while((lineTxt=bufferedReader.readLine())!=null){
				totalString+=(lineTxt+";");
			}
			// Drops the separator added after the last line. On an empty file this throws, and the
			// catch block handles it.
			totalString=totalString.substring(0, totalString.length()-1);
			String[] splitStringTmp=totalString.split(";");
			int processorNum=splitStringTmp.length;
			List<String> processorDefinitionTypeArray=new ArrayList<String>();
			List<String> processorIdleEnergyArray=new ArrayList<String>();
			List<String> processorInuseEnergyArray=new ArrayList<String>();
			for(int i=0;i<processorNum;i++){
				String oneProcessorString=splitStringTmp[i];
				String[] oneProcessorStringSplit=oneProcessorString.split(",");
				processorDefinitionTypeArray.add(oneProcessorStringSplit[0]);
				processorIdleEnergyArray.add(oneProcessorStringSplit[1]);
				processorInuseEnergyArray.add(oneProcessorStringSplit[2]);
			}
			bufferedReader.close();
			
			int processorDeaultTypeLength=processorDefinitionTypeArray.size();
			if(processorDeaultTypeLength!=processorIdleEnergyArray.size() ||
					processorDeaultTypeLength!= processorInuseEnergyArray.size()){
				return;
			}
			for(int i=0;i<processorDeaultTypeLength;i++){
				String proDefType=processorDefinitionTypeArray.get(i);
				String proDefIdleEnergy= processorIdleEnergyArray.get(i);
				String proDefInuseEnergy=processorInuseEnergyArray.get(i);
				String[] arr=new String[3];
				arr[0]=proDefType;
				arr[1]=proDefIdleEnergy;
				arr[2]=proDefInuseEnergy;
				processorDefaultTypeTableModel.addRow(arr);
			}
			
		}catch(Exception e){
			System.out.println("读取文件内容出错");
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Writes the pool in the format readProcessorDefinitionFile2Table reads: one type,idle,in-use
	 * line per row with no trailing newline. An empty pool writes an empty file, which the reader
	 * turns into an empty pool at the next start.
	 */
	public void saveProcesorDefinitionPool2File(){
		String result="";
		int rowCount=processorDefaultTypeTable.getRowCount();
		for(int i=0;i<rowCount;i++){
			String type=processorDefaultTypeTable.getValueAt(i, 0).toString();
			String idleEnergy=processorDefaultTypeTable.getValueAt(i, 1).toString();
			String inuseEnergy=processorDefaultTypeTable.getValueAt(i, 2).toString();
			result+=(type+","+idleEnergy+","+inuseEnergy+"\n");
		}
		if(result.length()>0){
			result=result.substring(0, result.length()-1);
		}
		IndexFrameFileProcess.saveStringInFile(processorConfigTempFileDir, result);
	}
	
	/**
	 * Reads the server config file line by line into serverIp, serverUsr, serverPsd and
	 * serverToolDir. With fewer than four lines, the first fields are still assigned and the
	 * missing index throws into the catch, so the later fields keep their earlier values.
	 */
	public void readServerConfigFile(){
		try{
			File file= new File(serverConfigTempFileDir);
			BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
			String lineTxt=null;
			String totalString="";
			while((lineTxt=bufferedReader.readLine())!=null){
				totalString+=(lineTxt+";");
			}
			totalString.substring(0, totalString.length()-1);
			String[] strTmp=totalString.split(";");
			
			serverIp=strTmp[0];
			serverUsr=strTmp[1];
			serverPsd=strTmp[2];
			serverToolDir=strTmp[3];
			bufferedReader.close();
		}catch(Exception e){
			System.out.println("读取文件内容出错");
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the file's lines joined with no separator, or an empty string if the file cannot be
	 * read. In that case dialogs open at their default folder.
	 */
	public String readLastDialogDirFile(){
		String totalString="";
		try{
			File file= new File(lastFileDialogFileDir);
			BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
			String lineTxt=null;
			while((lineTxt=bufferedReader.readLine())!=null){
				totalString+=(lineTxt);
			}
			bufferedReader.close();
			return totalString;
		}catch(Exception e){
			System.out.println("读取文件内容出错");
			e.printStackTrace();
		}
		return totalString;
	}



	/**
	 * Reads an application file and an architecture file at fixed relative paths and lists their
	 * resources. For the application: each actor's processor types with execution time and memory,
	 * and each channel's token size, buffer sizes and bandwidth. For the architecture: each tile's
	 * processor, wheel, memory and network figures, and each connection's ends and delay. The text
	 * goes into the app and arch text areas.
	 */
	public void resourceAwareProcessing() {		
		StringBuffer resourceInformation= new StringBuffer();
		
		
		Sdf3 applicationGraph= new Sdf3();
		applicationGraph.readXML2Java("./srctest/peldaro/testcase/resourceawaresdfg/app.xml");
		
		peldaro.sdf.fileparser.sdf3.architecture.sdf3 platformGraph= new peldaro.sdf.fileparser.sdf3.architecture.sdf3();
		platformGraph.readXML2Java("./srctest/peldaro/testcase/resourceawaresdfg/arch.xml");
		
		String[] actorsNameStringArray= applicationGraph.getActorNamesInStringArray();
		int actorsSize= actorsNameStringArray.length;
		resourceInformation.append("Application Graph:\n\n" +
				"processorType:(execTime,memory):\n");
		for(int i=0;i<actorsSize;i++){
			Processor[] processors= applicationGraph.getProcssorArray(actorsNameStringArray[i]);
			resourceInformation.append(actorsNameStringArray[i]+":");
			for(int j=0;j<processors.length;j++){
				resourceInformation.append("\t"+processors[j].getType() +":("+
				processors[j].getExecutionTimeTime()+","+processors[j].getMemoryStateMaxSize()+")");
			}
			resourceInformation.append("\n");
		}
		
		String[] channelNamesStringArray=applicationGraph.getChannelNamesInStringArray();
		int channelSize=channelNamesStringArray.length;
		resourceInformation.append("channel:(tokeSize,tile,src,dst,bandwith)\n");
		for(int i=0;i<channelSize;i++){
			ChannelProperties channelProperties=applicationGraph.getChannelPropertiesViaName(channelNamesStringArray[i]);
			resourceInformation.append(channelNamesStringArray[i]+":("+channelProperties.getTokenSizeSz()+","+
			channelProperties.getBufferSizeTile()+","+channelProperties.getBufferSizeSrc()+","+
			channelProperties.getBufferSizeDst()+","+channelProperties.getBandwidthMin()+")"+"\n");
		}
		resourceAwareAppInformationTextArea.setText(resourceInformation.toString());
		
		
		StringBuffer resourceArchInformation= new StringBuffer();
		String[] tileNames=platformGraph.getTilesName();
		tile tile1=null;
		resourceArchInformation.append("PlatForm Graph:\n\ntiles:(processorType,timeWheel,memory,maxconnection,inbandwidth,outbandwidth):\n");
		
		for(int i=0;i<tileNames.length;i++){
			tile1=platformGraph.getTileViaName(tileNames[i]);
			resourceArchInformation.append(tileNames[i]+":("+
			tile1.getProcessType()+","+tile1.getProcessorWheelSize()+","+tile1.getMemorySize()+","+
			tile1.getNetworkInterfaceConnections()+","+
			tile1.getNetworkInterfaceInBandwidth()+","+
			tile1.getNetworkInterfaceOutBandwidth()+")\n");
		}
		resourceArchInformation.append("\n");
		
		String[] connectionNames=platformGraph.getConnectionsName();
		connection connection1=null;
		resourceArchInformation.append("Connection:(src,dst,delay)\n");
		for(int i=0;i<connectionNames.length;i++){
			connection1=platformGraph.getConnectionViaName(connectionNames[i]);
			resourceArchInformation.append(connectionNames[i]+":("+
					connection1.getsrcTile()+","+connection1.getdstTile()+","+connection1.getdelay()+")\n");
		}
	
		
		resourceAwareArchInformationTextArea.setText(resourceArchInformation.toString());
		
		
		
	}
	
	
	
	/**
	 * Uploads both files to the tempfiles folder under serverToolDir, runs the optcecp tool there,
	 * and returns its standard output one line per line. Options follow the arguments: -iter only
	 * for a positive count, -sl 1 or 0, -bb only with a non-empty bound, and -cecp only for a
	 * choice above 3 with a positive energy and deadline. Errors are thrown to the caller.
	 */
	public String server_analysis(String appFileName,String appFileDir,String archFileName,String archFileDir,int iterNum,boolean sl,int anaOp,String bufferBound,int ce,int deadLine) throws Exception{
		ConnectServer exe=new ConnectServer(serverIp,serverUsr,serverPsd);
		String serverAppfileDir=serverToolDir+"/tempfiles/"+appFileName;
		String serverArchfileDir=serverToolDir+"/tempfiles/"+archFileName;
		exe.putFile(appFileDir,serverToolDir+"/tempfiles");
		exe.putFile(archFileDir, serverToolDir+"/tempfiles");
		
		String cmd=serverToolDir+"/verifydf/optcecp ";
		cmd+=" -app "+serverAppfileDir+" -arch "+serverArchfileDir+" ";
		cmd+=" -showSch 1 -anaOp "+anaOp+" -easyGetting 1";
		if(iterNum>0){
			cmd+=" -iter "+iterNum+" ";
		}
		if(sl){
			cmd+=" -sl 1 ";
		}else{
			cmd+=" -sl 0 ";
		}
		
		if(bufferBound!=null && !bufferBound.equals("")){
			cmd+=" -bb "+bufferBound+" ";
		}
		
		if(anaOp>3){
			if(ce>0 && deadLine>0){
				cmd+=" -cecp "+ce+" "+deadLine+" ";
			}	
		}
		
		BufferedReader bf1=exe.exec_get_stdout(cmd);
		String result="";
		String line_string1;
		// Reads to the end of the output stream before closing the connection, so the call blocks
		// until that stream ends.
		while((line_string1=bf1.readLine())!=null){
			result+=(line_string1+"\n");
		}
		exe.closeServer();
		return result;
	}
	
	
	
	/**
	 * Writes the drawing to a cache file, runs the bundled sdf3analysis binary on
	 * tempfiles/ToolCacheTemp.xml beside the code source with the buffersize algorithm, and shows
	 * each output line in the result area. The binary is first made executable with chmod, which
	 * needs a Unix-like system. Reading the output to its end blocks the event thread until the
	 * tool closes it.
	 */
	public void sdf3ThroughputAnalysis(){
		String pathDir=URI.create(getClass().getProtectionDomain().getCodeSource()
		.getLocation().toString()).getPath();

		IndexFrameFileProcess.createCacheFile(jgraph, pathDir);
		processingResult.setText("");
		
		Runtime run=Runtime.getRuntime();
		try{
			String path = URI.create(getClass().getProtectionDomain().getCodeSource().getLocation().toString()).getPath();
			path = path.substring(0,path.lastIndexOf("/")+1);
			
			String sdfBinPath = path+"exebinary/sdf3/sdf3analysis";
			String[] cmd = {sdfBinPath, "--graph", path+"tempfiles/ToolCacheTemp.xml", "--algo", "buffersize"};
			System.out.println(String.join(" ", cmd));
			run.exec(new String[]{"chmod", "a+x", sdfBinPath});
		    Process p=run.exec(cmd);
		    BufferedInputStream in= new BufferedInputStream(p.getInputStream());
			BufferedReader inBr=new BufferedReader(new InputStreamReader(in));
			String lineStr;
			while ((lineStr=inBr.readLine())!=null){
				processingResult.append(lineStr+"\n");
			}
			// A nonzero exit status is reported on stderr only when it is 1. The output already
			// shown stays in place.
			if (p.waitFor()!=0){
				if(p.exitValue()==1){
					System.err.println("Error Occur!");
				}
			}
			
	        }catch(Exception e){e.printStackTrace();}
		
		// The cache file is deleted after the run, also when the run failed, since exceptions are
		// caught above.
		IndexFrameFileProcess.deleteCacheFile(pathDir);
	        
	}

}
