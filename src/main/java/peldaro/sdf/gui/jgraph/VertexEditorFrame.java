/*
 * Edits one graph vertex in a non-modal dialog: its name, the default processor type, and a list
 * of processor types, each paired with an execution time. The constructor stores the cell editor.
 * installValue then takes the vertex and its wrapper, reads the vertex's name and two parallel
 * arrays, and calls run, which builds the dialog and disables the main frame. Button clicks go
 * through actionPerformed: the save, delete and add processor buttons change the arrays and refill
 * both combo boxes, while Save writes everything back to the vertex and marks the file as changed.
 * Save, Cancel and closing the window all stop cell editing and enable the main frame again.
 */
package peldaro.sdf.gui.jgraph;

import peldaro.sdf.gui.IndexFrame;
import peldaro.sdf.gui.IndexFrameUtil;
import peldaro.util.StringProcessing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.CellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class VertexEditorFrame extends JComponent implements ActionListener {
    /**
     * Static, so the assignment through this in the constructor replaces the value for every
     * instance; the Cancel, window-closing and Save paths call stopCellEditing on whichever editor
     * was set last.
     */
    public static CellEditor cellEditor;
    /**
     * Static wrapper set by installValue: Cancel and window closing reset its label to the
     * vertex's stored name, Save sets it to the typed name, and getValue returns it.
     */
    private static BusinessObjectWrapper oldModel;
    /**
     * Dialog is created non-modal; run disables IndexFrame.frame instead while it is open.
     */
    JDialog configurationFrame;
    /**
     * One constraints object serves every add in run: GridBagLayout copies the constraints when a
     * component is added, so overwriting gridx and gridy before the next add does not move
     * components already placed.
     */
    GridBagLayout processingPanelGridBag;
    GridBagConstraints processingPanelGridBagConstrain;

    JButton savaButton, closeButton;
    JLabel vertexNameLabel;
    JTextField vertexNameTextField;
    JLabel executionTimeLabel;
    /**
     * Holds the same names as processorTypeNameArray; its selection becomes the vertex's default
     * type at Save, and add and delete refill it and reselect the earlier choice by name.
     */
    JComboBox defaultProcessorType;
    JLabel processorNameLabel, processorExtLabel;
    JComboBox processorTypeComboBox;
    /**
     * Index into both parallel arrays for the row shown in processorTypeComboBox and the time
     * field; add, delete and the item listener keep it in step with processorTypeComboBox's
     * selection.
     */
    int currentSelectItem;//current selected processor type
    JTextField processorexecutionTimeTextField;
    /**
     * Parallel with ExecutionTimeArray: the time at index i belongs to the name at index i. Add
     * and delete replace both fields with new arrays, and Save hands the current pair to the
     * vertex.
     */
    private String processorTypeNameArray[];
    private int ExecutionTimeArray[];
    /**
     * Vertex under edit; Save writes its name, default type, default time and both arrays.
     */
    SdfGraphVertex cell;
    JButton saveProcessor, deleteProcessor;
    /**
     * Offers names from the shared processor type table rather than from this vertex, so it can
     * list names the vertex already has.
     */
    JComboBox addProcessorTypeComboBox;
    JTextField processorExtTextField;
    JButton addProcessorButton;

    /**
     * Only stores the editor; nothing is built until installValue is called.
     */
    public VertexEditorFrame(CellEditor cellEditor) {
        this.cellEditor = cellEditor;
    }

    /**
     * Builds and shows the dialog from fields that installValue sets first and then calls this
     * method; the labels and name field it adds are still null if it runs before that.
     */
    public void run() {
        configurationFrame = new JDialog(IndexFrame.frame, "Configuration", false);
        IndexFrame.frame.enable(false);
        processingPanelGridBag = new GridBagLayout();
        processingPanelGridBagConstrain = new GridBagConstraints();
        configurationFrame.setLayout(new BorderLayout());
        JPanel vertexInfoPanel = new JPanel();
        vertexInfoPanel.setLayout(processingPanelGridBag);
        JPanel processorInfoPanel = new JPanel();
        processorInfoPanel.setLayout(processingPanelGridBag);

        JPanel confirmPanel = new JPanel();
        confirmPanel.setLayout(processingPanelGridBag);

        // Rows 0 and 1 go to the top panel (name, default type), rows 2 to 4 to the middle panel
        // (processor list, edit row, add row) and row 5 to the bottom panel (Save, Cancel).
        processingPanelGridBagConstrain.gridx = 0;
        processingPanelGridBagConstrain.gridy = 0;
        processingPanelGridBagConstrain.ipadx = 50;
        processingPanelGridBagConstrain.weightx = 1;
        processingPanelGridBagConstrain.weighty = 1;
        vertexInfoPanel.add(vertexNameLabel, processingPanelGridBagConstrain);

        processingPanelGridBagConstrain.gridx = 1;
        processingPanelGridBagConstrain.gridy = 0;
        processingPanelGridBagConstrain.ipadx = 50;
        processingPanelGridBagConstrain.weightx = 1;
        processingPanelGridBagConstrain.weighty = 1;
        vertexInfoPanel.add(vertexNameTextField, processingPanelGridBagConstrain);

        processingPanelGridBagConstrain.gridx = 0;
        processingPanelGridBagConstrain.gridy = 1;
        processingPanelGridBagConstrain.ipadx = 50;
        processingPanelGridBagConstrain.weightx = 1;
        processingPanelGridBagConstrain.weighty = 1;
        vertexInfoPanel.add(executionTimeLabel, processingPanelGridBagConstrain);

        defaultProcessorType = new JComboBox();
        processingPanelGridBagConstrain.gridx = 1;
        processingPanelGridBagConstrain.gridy = 1;
        processingPanelGridBagConstrain.ipadx = 50;
        processingPanelGridBagConstrain.weightx = 1;
        processingPanelGridBagConstrain.weighty = 1;
        vertexInfoPanel.add(defaultProcessorType, processingPanelGridBagConstrain);
        // Filled only when the vertex has names. The vertex's mapped type is then preselected; if
        // it is not in the list, index is -1 and the first name added, which the combo box selects
        // on its own, stays selected.
        if (processorTypeNameArray != null) {
            int i, processorNum = processorTypeNameArray.length;
            if (processorNum > 0) {
                for (i = 0; i < processorNum; i++) {
                    String str = processorTypeNameArray[i];
                    defaultProcessorType.addItem(str);
                }
                int index = getDefaultProcessorIndex(cell.getMappedProcessorType());
                if (index != -1) {
                    defaultProcessorType.setSelectedIndex(index);
                }
            }
        }

        processorNameLabel = new JLabel("Processor Type");
        processingPanelGridBagConstrain.gridx = 0;
        processingPanelGridBagConstrain.gridy = 2;
        processingPanelGridBagConstrain.ipadx = 50;
        processingPanelGridBagConstrain.weightx = 1;
        processingPanelGridBagConstrain.weighty = 1;
        processorInfoPanel.add(processorNameLabel, processingPanelGridBagConstrain);

        processorExtLabel = new JLabel("Ext Time");
        processingPanelGridBagConstrain.gridx = 1;
        processingPanelGridBagConstrain.gridy = 2;
        processingPanelGridBagConstrain.ipadx = 50;
        processingPanelGridBagConstrain.weightx = 1;
        processingPanelGridBagConstrain.weighty = 1;
        processorInfoPanel.add(processorExtLabel, processingPanelGridBagConstrain);

        processorTypeComboBox = new JComboBox();
        processingPanelGridBagConstrain.gridx = 0;
        processingPanelGridBagConstrain.gridy = 3;
        processingPanelGridBagConstrain.ipadx = 50;
        processingPanelGridBagConstrain.weightx = 1;
        processingPanelGridBagConstrain.weighty = 1;
        if (processorTypeNameArray != null) {
            int i, processorNum = processorTypeNameArray.length;
            if (processorNum > 0) {
                for (i = 0; i < processorNum; i++) {
                    String str = processorTypeNameArray[i];
                    processorTypeComboBox.addItem(str);
                }
                // Index 0 is selected so the row matches the time field, which also starts from
                // ExecutionTimeArray[0].
                currentSelectItem = 0;
                processorTypeComboBox.setSelectedIndex(0);
            }
        }

        // Added after the initial fill, so it does not fire for it. Later selections, including
        // the ones that refilling the box in add and delete cause, update currentSelectItem and
        // show that row's time. Any exception here is swallowed and the field keeps its text.
        processorTypeComboBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                if (evt.getStateChange() == ItemEvent.SELECTED) {
                    try {
                        evt.getItem().toString();
                        currentSelectItem = processorTypeComboBox.getSelectedIndex();
                        processorexecutionTimeTextField.setText(Integer.toString(ExecutionTimeArray[currentSelectItem]));
                    } catch (Exception e) {
                    }
                }
            }
        });
        processorInfoPanel.add(processorTypeComboBox, processingPanelGridBagConstrain);

        // Shows the time of row 0 to match the preselected type, and stays empty when the vertex
        // has no times.
        if (ExecutionTimeArray != null) {
            if (ExecutionTimeArray.length != 0) {
                processorexecutionTimeTextField = new JTextField(Integer.toString(ExecutionTimeArray[0]));
            } else {
                processorexecutionTimeTextField = new JTextField();
            }
        } else {
            processorexecutionTimeTextField = new JTextField();
        }
        processingPanelGridBagConstrain.gridx = 1;
        processingPanelGridBagConstrain.gridy = 3;
        processingPanelGridBagConstrain.ipadx = 50;
        processingPanelGridBagConstrain.weightx = 1;
        processingPanelGridBagConstrain.weighty = 1;
        processorInfoPanel.add(processorexecutionTimeTextField, processingPanelGridBagConstrain);

        saveProcessor = new JButton("save");
        processingPanelGridBagConstrain.gridx = 2;
        processingPanelGridBagConstrain.gridy = 3;
        processingPanelGridBagConstrain.ipadx = 50;
        processingPanelGridBagConstrain.weightx = 1;
        processingPanelGridBagConstrain.weighty = 1;
        saveProcessor.addActionListener(this);
        processorInfoPanel.add(saveProcessor, processingPanelGridBagConstrain);

        deleteProcessor = new JButton("delete");
        processingPanelGridBagConstrain.gridx = 3;
        processingPanelGridBagConstrain.gridy = 3;
        processingPanelGridBagConstrain.ipadx = 50;
        processingPanelGridBagConstrain.weightx = 1;
        processingPanelGridBagConstrain.weighty = 1;
        deleteProcessor.addActionListener(this);
        processorInfoPanel.add(deleteProcessor, processingPanelGridBagConstrain);

        addProcessorTypeComboBox = new JComboBox();
        processingPanelGridBagConstrain.gridx = 0;
        processingPanelGridBagConstrain.gridy = 4;
        processingPanelGridBagConstrain.ipadx = 50;
        processingPanelGridBagConstrain.weightx = 1;
        processingPanelGridBagConstrain.weighty = 1;
        // Column 0 of the default processor type table supplies the choices for the add row.
        List<String> processorTypeArray = IndexFrameUtil.getJTableColumValue(IndexFrame.processorDefaultTypeTable, 0);
        int i;
        int processorTypeArrayLength = processorTypeArray.size();
        if (processorTypeArrayLength > 0) {
            for (i = 0; i < processorTypeArrayLength; i++) {
                String str = processorTypeArray.get(i);
                addProcessorTypeComboBox.addItem(str);

            }
        }
        processorInfoPanel.add(addProcessorTypeComboBox, processingPanelGridBagConstrain);

        // A new type's time starts at 1.
        processorExtTextField = new JTextField("1");
        processingPanelGridBagConstrain.gridx = 1;
        processingPanelGridBagConstrain.gridy = 4;
        processingPanelGridBagConstrain.ipadx = 50;
        processingPanelGridBagConstrain.weightx = 1;
        processingPanelGridBagConstrain.weighty = 1;
        processorInfoPanel.add(processorExtTextField, processingPanelGridBagConstrain);

        addProcessorButton = new JButton("add");
        processingPanelGridBagConstrain.gridx = 2;
        processingPanelGridBagConstrain.gridy = 4;
        processingPanelGridBagConstrain.ipadx = 50;
        processingPanelGridBagConstrain.weightx = 1;
        processingPanelGridBagConstrain.weighty = 1;
        addProcessorButton.addActionListener(this);
        processorInfoPanel.add(addProcessorButton, processingPanelGridBagConstrain);

        savaButton = new JButton("Save");
        processingPanelGridBagConstrain.gridx = 0;
        processingPanelGridBagConstrain.gridy = 5;
        processingPanelGridBagConstrain.ipadx = 50;
        processingPanelGridBagConstrain.weightx = 1;
        processingPanelGridBagConstrain.weighty = 1;
        savaButton.addActionListener(this);
        confirmPanel.add(savaButton, processingPanelGridBagConstrain);

        closeButton = new JButton("Cancel");
        processingPanelGridBagConstrain.gridx = 1;
        processingPanelGridBagConstrain.gridy = 5;
        processingPanelGridBagConstrain.ipadx = 50;
        processingPanelGridBagConstrain.weightx = 1;
        processingPanelGridBagConstrain.weighty = 1;
        closeButton.addActionListener(this);
        confirmPanel.add(closeButton, processingPanelGridBagConstrain);

        configurationFrame.setPreferredSize(new Dimension(380, 300));
        configurationFrame.pack();
        configurationFrame.setLocationRelativeTo(null);
        configurationFrame.setVisible(true);
        // Closing the window disposes the dialog after windowClosing below has run.
        configurationFrame.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        configurationFrame.getContentPane().add(vertexInfoPanel, BorderLayout.NORTH);
        vertexInfoPanel.setPreferredSize(new Dimension(300, 80));
        vertexInfoPanel.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));

        configurationFrame.getContentPane().add(processorInfoPanel, BorderLayout.CENTER);
        processorInfoPanel.setPreferredSize(new Dimension(300, 230));
        processorInfoPanel.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));

        configurationFrame.getContentPane().add(confirmPanel, BorderLayout.SOUTH);
        confirmPanel.setPreferredSize(new Dimension(300, 70));
        confirmPanel.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));


        // Does what Cancel does: the label goes back to the vertex's stored name and the vertex's
        // name and default type are not touched; editing stops and the main frame is enabled
        // again.
        configurationFrame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                oldModel.setLabel(cell.getVertexName());
                cellEditor.stopCellEditing();
                IndexFrame.frame.enable(true);
            }
        });

        vertexNameTextField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent arg0) {
                vertexNameTextField.setSelectionStart(0);
            }
        });

    }

    /**
     * Entry point: stores the vertex and its wrapper, builds the name field, takes the vertex's
     * two arrays as its getters return them, and calls run, so one call opens the dialog.
     */
    public void installValue(BusinessObjectWrapper value, SdfGraphVertex cell) {
        this.cell = cell;
        this.oldModel = value;
        vertexNameLabel = new JLabel("Vertex Name: ");
        String vertexName = cell.getVertexName();
        vertexNameTextField = new JTextField(vertexName);
        executionTimeLabel = new JLabel("Deafult Processor: ");
        processorTypeNameArray = cell.getProcessorTypeNameArray();
        ExecutionTimeArray = cell.getExecutionTimeArray();
        run();
    }

    /**
     * Dispatches on the source button. Only Cancel and a Save that passes its checks close the
     * dialog; the save, delete and add processor buttons only change the arrays and the combo
     * boxes.
     */
    public void actionPerformed(ActionEvent ev) {
        if (ev.getSource() == closeButton) {
            oldModel.setLabel(cell.getVertexName());
            cellEditor.stopCellEditing();
            IndexFrame.frame.enable(true);
            configurationFrame.dispose();
        } else
            if (ev.getSource() == saveProcessor) {
                // \d+ needs one or more digits 0 to 9, so empty, signed or decimal text is
                // rejected. A digit string above Integer.MAX_VALUE still passes, and
                // Integer.valueOf then throws NumberFormatException.
                if (!(processorexecutionTimeTextField.getText()).matches("\\d+")) {
                    JOptionPane.showMessageDialog(null, "Execution Time Should be a number!", "Tip", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                int executionTimeTmp = Integer.valueOf(processorexecutionTimeTextField.getText());
                // The name written back is the one already at this index, so in effect only the
                // time changes, and it changes in place in the current array.
                // with no processor type there is nothing to save
                if (processorTypeComboBox.getSelectedItem() == null)
                    return;
                saveProcessorType(currentSelectItem, processorTypeComboBox.getSelectedItem().toString(), executionTimeTmp);
            } else if (ev.getSource() == deleteProcessor) {
                // with no processor type there is nothing to delete
                if (processorTypeNameArray == null || processorTypeNameArray.length == 0)
                    return;
                // Removes the row now shown; currentSelectItem must be a valid index into both
                // arrays.
                deleteProcesorType(currentSelectItem);
                // The default's name is read before the boxes are cleared so it can be selected
                // again afterwards.
                String originalProcessorType = defaultProcessorType.getSelectedItem().toString();
                processorTypeComboBox.removeAllItems();
                defaultProcessorType.removeAllItems();
                int i, processorNum = processorTypeNameArray.length;
                if (processorNum > 0) {
                    for (i = 0; i < processorNum; i++) {
                        String str = processorTypeNameArray[i];
                        processorTypeComboBox.addItem(str);
                        defaultProcessorType.addItem(str);
                    }
                }
                // Example: names A, B, C with B shown; deleting leaves A, C and shows A. If B was
                // also the default, its name is no longer found, index is -1, and A stays the
                // default. Deleting the last name leaves both boxes empty, so Save then asks for a
                // type.
                currentSelectItem = 0;
                if (processorNum != 0) {
                    processorTypeComboBox.setSelectedIndex(currentSelectItem);
                }
                int index = getDefaultProcessorIndex(originalProcessorType);
                if (index != -1) {
                    defaultProcessorType.setSelectedIndex(index);
                }
            } else if (ev.getSource() == addProcessorButton) {
                // Same digit check as the save row, applied to the add row's time.
                if (!(processorExtTextField.getText()).matches("\\d+")) {
                    JOptionPane.showMessageDialog(null, "Execution time Should be a number!", "Tip", JOptionPane.ERROR_MESSAGE);
                    return;
                } else {
                    String addCandidateType = addProcessorTypeComboBox.getSelectedItem().toString();
                    // A true result blocks the add with an error before the arrays or boxes
                    // change.
                    if (StringProcessing.isExitInStringArray(addCandidateType, processorTypeNameArray)) {
                        JOptionPane.showMessageDialog(null, "This Processor Type Already exsit!", "Tip", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    int executionTimeTmp = Integer.valueOf(processorExtTextField.getText());
                    // A vertex without arrays gets empty ones, set on the vertex at once, so
                    // addNewProcessorType can copy from length 0.
                    if (processorTypeNameArray == null || ExecutionTimeArray == null) {
                        processorTypeNameArray = new String[0];
                        ExecutionTimeArray = new int[0];
                        cell.setProcessorTypeNameArray(processorTypeNameArray);
                        cell.setExecutionTimeArray(ExecutionTimeArray);
                    }
                    addNewProcessorType(addCandidateType, executionTimeTmp);
                    processorTypeComboBox.removeAllItems();
                    // the default combo box is empty before the first processor type is added
                    Object selectedDefault = defaultProcessorType.getSelectedItem();
                    String originalProcessorType = selectedDefault == null ? null : selectedDefault.toString();
                    defaultProcessorType.removeAllItems();
                    int i, processorNum = processorTypeNameArray.length;
                    if (processorNum > 0) {
                        for (i = 0; i < processorNum; i++) {
                            String str = processorTypeNameArray[i];
                            processorTypeComboBox.addItem(str);
                            defaultProcessorType.addItem(str);
                        }
                    }
                    // Example: A, B with times 3, 5 plus C at 2 gives three rows;
                    // currentSelectItem becomes 2, and selecting index 2 makes the item listener
                    // show 2.
                    currentSelectItem = processorNum - 1;
                    processorTypeComboBox.setSelectedIndex(currentSelectItem);
                    // On the first add, originalProcessorType is null, no name equals it, and the
                    // default box keeps the first name it selected on its own.
                    int index = getDefaultProcessorIndex(originalProcessorType);
                    if (index != -1) {
                        defaultProcessorType.setSelectedIndex(index);
                    }
                }
            } else if (ev.getSource() == savaButton) {
                // Saving needs at least one processor type.
                if (defaultProcessorType.getSelectedItem() == null) {
                    JOptionPane.showMessageDialog(null, "Please add a processor type!", "Tip", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                String actorName = vertexNameTextField.getText();
                // Vertex names must be unique in the graph; the vertex under edit is skipped by
                // reference, so keeping its own name passes.
                SdfGraphVertex[] verticesJgraph = JGraphProcess.getVerticesFromJgraph(IndexFrame.jgraph);
                for (int i = 0; i < verticesJgraph.length; i++) {
                    if (verticesJgraph[i] == cell)
                        continue;
                    if (verticesJgraph[i].getVertexName().equals(actorName)) {
                        JOptionPane.showMessageDialog(null, "Vertex Name Already exsit!", "Tip", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                }
                // Name and label change only after the uniqueness check passes, so a rejected name
                // leaves both as they were.
                cell.setVertexName(actorName);
                oldModel.setLabel(vertexNameTextField.getText());

                // The default's time is looked up by name in the parallel array.
                String defaultProcessorTypeName = defaultProcessorType.getSelectedItem().toString();
                int index = getDefaultProcessorIndex(defaultProcessorTypeName);
                // index is never -1 here: the default box is always filled from
                // processorTypeNameArray, and saving a row writes back the same name.
                int defaultexeTime = ExecutionTimeArray[index];
                cell.setDefaultProcessorType(defaultProcessorTypeName);
                cell.setExecutionTime(defaultexeTime);
                cell.setExecutionTimeArray(ExecutionTimeArray);
                cell.setProcessorTypeNameArray(processorTypeNameArray);
                // Refreshes the tree view and marks the file as needing to be saved before editing
                // stops and the dialog closes.
                IndexFrame.updateSDFGTree();
                IndexFrame.isSSDFFileNeedSaved = true;
                cellEditor.stopCellEditing();
                IndexFrame.frame.enable(true);
                configurationFrame.dispose();
            }
    }

    /**
     * Returns the wrapper given to installValue, with the label set by Save, Cancel or window
     * closing.
     */
    public BusinessObjectWrapper getValue() {
        return oldModel;
    }

    /**
     * Linear scan that returns the first index whose name equals processorTypeName, or -1. A null
     * argument never matches, and processorTypeNameArray must not be null. It is used to reselect
     * the default and to find the default's time at Save.
     */
    public int getDefaultProcessorIndex(String processorTypeName) {
        int i, length = processorTypeNameArray.length;
        int result = -1;
        for (i = 0; i < length; i++) {
            String processorName = processorTypeNameArray[i];
            if (processorName.equals(processorTypeName)) {
                result = i;
                break;
            }
        }
        return result;
    }

    //delete by index
    public void deleteProcesorType(int index) {
        // Builds both arrays one shorter and copies every row except index, keeping the order: [A,
        // B, C] with index 1 gives [A, C]. index must lie in 0 to length-1, or no row is skipped
        // and the copy overruns the new arrays; an empty array gives size -1 and
        // NegativeArraySizeException.
        int orginalNum = processorTypeNameArray.length;
        int curNum = orginalNum - 1;
        String processorTypeNameArrayOriginal[] = processorTypeNameArray;
        int ExecutionTimeArrayOriginal[] = ExecutionTimeArray;
        processorTypeNameArray = new String[curNum];
        ExecutionTimeArray = new int[curNum];
        int i;
        int Curindex = 0;
        for (i = 0; i < orginalNum; i++) {
            if (i == index)
                continue;
            processorTypeNameArray[Curindex] = processorTypeNameArrayOriginal[i];
            ExecutionTimeArray[Curindex] = ExecutionTimeArrayOriginal[i];
            Curindex++;
        }
    }

    /**
     * Builds both arrays one longer, copies the old rows, appends the new pair at index orginalNum
     * and returns true. It returns false as soon as a copied name equals the new one. Both arrays
     * must be non-null, and the add handler discards the result.
     */
    public boolean addNewProcessorType(String processorTypeName, int executionTime) {
        int orginalNum = processorTypeNameArray.length;
        int curNum = orginalNum + 1;
        String processorTypeNameArrayOriginal[] = processorTypeNameArray;
        int ExecutionTimeArrayOriginal[] = ExecutionTimeArray;
        processorTypeNameArray = new String[curNum];
        ExecutionTimeArray = new int[curNum];
        int i;
        for (i = 0; i < orginalNum; i++) {
            processorTypeNameArray[i] = processorTypeNameArrayOriginal[i];
            ExecutionTimeArray[i] = ExecutionTimeArrayOriginal[i];
            if (processorTypeName.equals(processorTypeNameArrayOriginal[i])) {
                return false;
            }
        }
        processorTypeNameArray[orginalNum] = processorTypeName;
        ExecutionTimeArray[orginalNum] = executionTime;
        return true;
    }

    /**
     * Overwrites both entries at index in place, with no bounds check; index must be valid for
     * both arrays.
     */
    public void saveProcessorType(int index, String processorTypeName, int executionTime) {
        processorTypeNameArray[index] = processorTypeName;
        ExecutionTimeArray[index] = executionTime;
    }

}
