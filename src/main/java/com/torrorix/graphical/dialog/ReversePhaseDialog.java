/*
 * Builds a modal Swing dialog that collects a file path, a text value and two radio-button
 * choices, which runCopyBook then hands to SnpTable.copyBookDataStoreReversePhase1. Each widget is
 * built by its getter on the first call and cached in a field, and initialize pulls the whole tree
 * in through getMainPanel. initialize then registers the shared actionHandler on three buttons,
 * centres the dialog over its owner and shows it. Button events reach the private handlers through
 * the static peek and dispatch bridges, and the outcome is recorded in result. Failures inside the
 * builder getters and handlers go to showError instead of being thrown.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.SnpTable;

import java.awt.FlowLayout;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Phase Reverse Dialog
 */
public class ReversePhaseDialog extends javax.swing.JDialog {
  
  /**
   * Loaded once, when the class is initialised, and shared by every instance; all labels, titles
   * and the error caption come from it. A missing bundle makes class initialisation fail, so no
   * dialog can be built.
   */
  private static java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle(decodeString(""));
  
  private javax.swing.JPanel mainPanel = null;
  
  private JPanel blankPanel = null;
  
  private JPanel formPanel = null;
  
  /**
   * Field initialisers run after super() and before the constructor body, so this handler already
   * exists when initialize calls addListeners.
   */
  ReversePhaseActionDispatcher actionHandler = new ReversePhaseActionDispatcher(this);
  
  private com.torrorix.graphical.component.ImagePanel dataComponent = null;
  
  private javax.swing.JButton startButton = null;
  
  private javax.swing.JButton okButton = null;
  
  private javax.swing.JPanel buttonPanel = null;
  
  private java.awt.FlowLayout buttonLayout = null;
  
  /**
   * Stays -1 until handleOk sets 1 or cancel sets 0; closing from the title bar sets neither, so
   * -1 also means the window was closed.
   */
  protected int result = -1;
  
  private JPanel directionPanel = null;
  
  /**
   * Holds defaultRadio and firstRadio, so at most one of them is selected; secondGroup does the
   * same for defaultSecondRadio and secondRadio.
   */
  private ButtonGroup firstGroup = new ButtonGroup();
  
  private ButtonGroup secondGroup = new ButtonGroup();
  
  private javax.swing.JButton browseButton = null;
  
  private javax.swing.JLabel firstLabel = null;
  
  private javax.swing.JLabel secondLabel = null;
  
  private java.awt.FlowLayout optionsLayout = null;
  
  private JRadioButton firstRadio = null;
  
  private JRadioButton defaultRadio = null;
  
  private JTextField sourceField = null;
  
  private JTextField pathField = null;
  
  /**
   * Set only by the three-argument constructor; runCopyBook dereferences it, so it needs that
   * constructor.
   */
  private SnpTable table = null;
  
  private javax.swing.JPanel optionsPanel = null;
  
  private java.awt.FlowLayout optionsLayoutAlt = null;
  
  private JRadioButton secondRadio = null;
  
  private JRadioButton defaultSecondRadio = null;
  
  /**
   * Looked up once per instance and padded with spaces when used as the direction panel's border
   * title; optionsTitle is used the same way for the options panel.
   */
  private String directionTitle = bundle.getString(decodeString(""));
  
  private String optionsTitle = bundle.getString(decodeString(""));
  
  public ReversePhaseDialog() {
    initialize();
  }
  
  public ReversePhaseDialog(java.awt.Frame frame, String title) {
    super(frame, title);
    initialize();
  }
  
  /**
   * initialize runs last and shows the modal dialog, so this constructor returns only after the
   * dialog is closed; the caller then reads getResult.
   */
  public ReversePhaseDialog(java.awt.Frame owner, String title, SnpTable table) {
    super(owner, title);
    this.table = table;
    initialize();
  }
  
  /**
   * Wraps browseFile so that any Throwable goes to showError and never propagates into the event
   * thread; handleCancel wraps cancel the same way.
   */
  private void handleBrowse(java.awt.event.ActionEvent actionevent) {
    try {
      browseFile(actionevent);
    } catch (Throwable th) {
      showError(th);
    }
  }
  
  private void handleCancel(java.awt.event.ActionEvent actionevent) {
    try {
      cancel(actionevent);
    } catch (Throwable th) {
      showError(th);
    }
  }
  
  private void handleOk(java.awt.event.ActionEvent actionevent) {
    try {
      // result is set before dispose, so the caller blocked on the modal dialog sees 1 as soon as
      // it resumes.
      result = 1;
      
      this.dispose();
    } catch (Throwable th) {
      showError(th);
    }
  }
  
  public void runCopyBook() throws Exception {
    // File.toURL resolves the typed path against the working directory when it is relative; each
    // boolean is true when the preselected default radio of its group is still chosen and false
    // when the other one is. A MalformedURLException or any error from the table reaches the
    // caller.
    table.copyBookDataStoreReversePhase1(new File(getPathField().getText()).toURL(), getDefaultRadio().isSelected(),
        getDefaultSecondRadio().isSelected(), getSourceField().getText());
  }
  
  /**
   * This method initializes startButton
   * 
   * @return javax.swing.JButton
   */
  private javax.swing.JButton getStartButton() {
    // Each builder getter follows this pattern: if construction throws, the error is shown and the
    // field may stay null, so later calls retry and can return null.
    if (startButton == null) {
      try {
        startButton = new javax.swing.JButton();
        startButton.setName(decodeString(""));
        startButton.setText(bundle.getString(decodeString("")));
      } catch (java.lang.Throwable ivjExc) {
        showError(ivjExc);
      }
    }
    return startButton;
  } // getStartButton()
  
  /**
   * This method initializes browseButton
   * 
   * @return javax.swing.JButton
   */
  private javax.swing.JButton getBrowseButton() {
    if (browseButton == null) {
      try {
        browseButton = new javax.swing.JButton();
        browseButton.setName(decodeString(""));
        browseButton.setText(decodeString(""));
        // Minimum, preferred and maximum are all 20x20, so the GridBag layout keeps the button
        // square beside the stretching path field.
        browseButton.setMaximumSize(new java.awt.Dimension(20, 20));
        browseButton.setPreferredSize(new java.awt.Dimension(20, 20));
        browseButton.setMinimumSize(new java.awt.Dimension(20, 20));
      } catch (java.lang.Throwable ivjExc) {
        showError(ivjExc);
      }
    }
    return browseButton;
  } // getBrowseButton()
  
  /**
   * This method initializes okButton
   * 
   * @return javax.swing.JButton
   */
  private javax.swing.JButton getOkButton() {
    if (okButton == null) {
      try {
        okButton = new javax.swing.JButton();
        okButton.setName(decodeString(""));
        // Fixed at 79x25 on all three sizes so the button does not change width with its
        // translated text.
        okButton.setPreferredSize(new java.awt.Dimension(79, 25));
        okButton.setText(bundle.getString(decodeString("")));
        okButton.setMaximumSize(new java.awt.Dimension(79, 25));
        okButton.setMinimumSize(new java.awt.Dimension(79, 25));
      } catch (java.lang.Throwable ivjExc) {
        showError(ivjExc);
      }
    }
    return okButton;
  } // OkButton
  
  /**
   * This method initializes mainPanel
   * 
   * @return javax.swing.JPanel
   */
  private javax.swing.JPanel getMainPanel() {
    if (mainPanel == null) {
      try {
        mainPanel = new javax.swing.JPanel();
        mainPanel.setName(decodeString(""));
        // mainPanel is assigned before the nested getMainPanel calls below, so they return the
        // field at once instead of recursing.
        mainPanel.setLayout(new java.awt.BorderLayout());
        getMainPanel().add(getButtonPanel(), decodeString(""));
        getMainPanel().add(getFormPanel(), decodeString(""));
      } catch (java.lang.Throwable ivjExc) {
        showError(ivjExc);
      }
    }
    return mainPanel;
  } // getMainPanel()
  
  /**
   * This method initializes firstLabel
   * 
   * @return javax.swing.JLabel
   */
  private javax.swing.JLabel getLabel1() {
    if (firstLabel == null) {
      try {
        firstLabel = new javax.swing.JLabel();
        firstLabel.setName(decodeString(""));
        firstLabel.setText(bundle.getString(decodeString("")));
      } catch (java.lang.Throwable ivjExc) {
        showError(ivjExc);
      }
    }
    return firstLabel;
  }
  
  /**
   * This method initializes secondLabel
   * 
   * @return javax.swing.JLabel
   */
  private javax.swing.JLabel getLabel2() {
    if (secondLabel == null) {
      try {
        secondLabel = new javax.swing.JLabel();
        secondLabel.setName(decodeString(""));
        secondLabel.setText(bundle.getString(decodeString("")));
      } catch (java.lang.Throwable ivjExc) {
        showError(ivjExc);
      }
    }
    return secondLabel;
  }
  
  /**
   * This method initializes blankPanel
   * 
   * @return javax.swing.JPanel
   */
  private javax.swing.JPanel getBlankPanel() {
    if (blankPanel == null) {
      try {
        blankPanel = new javax.swing.JPanel();
        blankPanel.setName(decodeString(""));
        // Has no layout; it is a filler in row 6 with weighty 1.0 that takes all spare height,
        // keeping the form rows at the top.
        blankPanel.setLayout(null);
      } catch (java.lang.Throwable ivjExc) {
        showError(ivjExc);
      }
    }
    return blankPanel;
  }
  
  /**
   * This method initializes formPanel
   * 
   * @return javax.swing.JPanel
   */
  private javax.swing.JPanel getFormPanel() {
    if (formPanel == null) {
      try {
        formPanel = new javax.swing.JPanel();
        formPanel.setName(decodeString(""));
        // Column 0 holds, by row: 0 label2, 1 path field, 2 label1, 3 source field, 4 direction
        // panel, 5 options panel, 6 filler; column 1 holds only the browse button in row 1.
        formPanel.setLayout(new java.awt.GridBagLayout());
        formPanel.setAlignmentY(0.0f);
        java.awt.GridBagConstraints constraintsBrowseButton = new java.awt.GridBagConstraints();
        constraintsBrowseButton.gridx = 1;
        constraintsBrowseButton.gridy = 1;
        constraintsBrowseButton.anchor = java.awt.GridBagConstraints.WEST;
        constraintsBrowseButton.insets = new java.awt.Insets(0, 4, 4, 12);
        getFormPanel().add(getBrowseButton(), constraintsBrowseButton);
        java.awt.GridBagConstraints constraintsPathField = new java.awt.GridBagConstraints();
        constraintsPathField.gridx = 0;
        constraintsPathField.gridy = 1;
        constraintsPathField.fill = java.awt.GridBagConstraints.HORIZONTAL;
        constraintsPathField.anchor = java.awt.GridBagConstraints.WEST;
        // Only column-0 cells carry weightx 1.0, so extra width goes to the fields and the browse
        // button keeps its size.
        constraintsPathField.weightx = 1.0;
        constraintsPathField.insets = new java.awt.Insets(0, 12, 4, 2);
        getFormPanel().add(getPathField(), constraintsPathField);
        java.awt.GridBagConstraints constraintsLabel2 = new java.awt.GridBagConstraints();
        constraintsLabel2.gridx = 0;
        constraintsLabel2.gridy = 0;
        constraintsLabel2.anchor = java.awt.GridBagConstraints.WEST;
        constraintsLabel2.insets = new java.awt.Insets(12, 12, 0, 4);
        getFormPanel().add(getLabel2(), constraintsLabel2);
        java.awt.GridBagConstraints constraintsBlankPanel = new java.awt.GridBagConstraints();
        constraintsBlankPanel.gridx = 0;
        constraintsBlankPanel.gridy = 6;
        constraintsBlankPanel.fill = java.awt.GridBagConstraints.BOTH;
        constraintsBlankPanel.weightx = 1.0;
        constraintsBlankPanel.weighty = 1.0;
        constraintsBlankPanel.insets = new java.awt.Insets(4, 4, 4, 4);
        getFormPanel().add(getBlankPanel(), constraintsBlankPanel);
        java.awt.GridBagConstraints constraintsDirectionPanel = new java.awt.GridBagConstraints();
        constraintsDirectionPanel.gridx = 0;
        constraintsDirectionPanel.gridy = 4;
        constraintsDirectionPanel.fill = java.awt.GridBagConstraints.BOTH;
        constraintsDirectionPanel.anchor = java.awt.GridBagConstraints.WEST;
        constraintsDirectionPanel.weightx = 1.0;
        constraintsDirectionPanel.insets = new java.awt.Insets(0, 10, 4, 0);
        getFormPanel().add(getDirectionPanel(), constraintsDirectionPanel);
        java.awt.GridBagConstraints constraintsSourceField = new java.awt.GridBagConstraints();
        constraintsSourceField.gridx = 0;
        constraintsSourceField.gridy = 3;
        constraintsSourceField.fill = java.awt.GridBagConstraints.HORIZONTAL;
        constraintsSourceField.anchor = java.awt.GridBagConstraints.WEST;
        constraintsSourceField.weightx = 1.0;
        constraintsSourceField.insets = new java.awt.Insets(0, 12, 4, 2);
        getFormPanel().add(getSourceField(), constraintsSourceField);
        java.awt.GridBagConstraints constraintsLabel1 = new java.awt.GridBagConstraints();
        constraintsLabel1.gridx = 0;
        constraintsLabel1.gridy = 2;
        constraintsLabel1.anchor = java.awt.GridBagConstraints.WEST;
        constraintsLabel1.insets = new java.awt.Insets(0, 12, 0, 0);
        getFormPanel().add(getLabel1(), constraintsLabel1);
        java.awt.GridBagConstraints constraintsOptionsPanel = new java.awt.GridBagConstraints();
        constraintsOptionsPanel.gridx = 0;
        constraintsOptionsPanel.gridy = 5;
        constraintsOptionsPanel.fill = java.awt.GridBagConstraints.BOTH;
        constraintsOptionsPanel.anchor = java.awt.GridBagConstraints.WEST;
        constraintsOptionsPanel.weightx = 1.0;
        constraintsOptionsPanel.insets = new java.awt.Insets(0, 10, 0, 0);
        getFormPanel().add(getOptionsPanel(), constraintsOptionsPanel);
      } catch (java.lang.Throwable ivjExc) {
        showError(ivjExc);
      }
    }
    return formPanel;
  } // getFormPanel()
  
  /**
   * This method initializes buttonPanel
   * 
   * @return javax.swing.JPanel
   */
  private javax.swing.JPanel getButtonPanel() {
    if (buttonPanel == null) {
      try {
        buttonPanel = new javax.swing.JPanel();
        buttonPanel.setName(decodeString(""));
        buttonPanel.setLayout(createButtonLayout());
        // The component name is passed as the constraint; FlowLayout ignores it, so buttons appear
        // in add order, OK first, right-aligned.
        getButtonPanel().add(getOkButton(), getOkButton().getName());
        getButtonPanel().add(getStartButton(), getStartButton().getName());
      } catch (java.lang.Throwable ivjExc) {
        showError(ivjExc);
      }
    }
    return buttonPanel;
  } // getButtonPanel()
  
  /**
   * Creates the right-aligned layout of the button panel.
   */
  private FlowLayout createButtonLayout() {
    FlowLayout flowLayout = null;
    
    try {
      flowLayout = new FlowLayout();
      
      flowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
    } catch (Throwable throwable) {
      showError(throwable);
    }
    // Returns null when the layout could not be built and the error was shown.
    return flowLayout;
  }
  
  /**
   * This method initializes directionPanel
   * 
   * @return JPanel
   */
  private JPanel getDirectionPanel() {
    if (this.directionPanel == null) {
      try {
        this.directionPanel = new JPanel();
        this.directionPanel.setName(decodeString(""));
        
        // Spaces on both sides keep the etched line from touching the title text.
        this.directionPanel.setBorder(new TitledBorder(new EtchedBorder(), new StringBuffer(" ").append(
            this.directionTitle).append(" ").toString(), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        
        this.directionPanel.setLayout(createDirectionLayout());
        
        // The preselected default radio is added first so it appears to the left of its
        // alternative.
        getDirectionPanel().add(getDefaultRadio(), getDefaultRadio().getName());
        getDirectionPanel().add(getFirstRadio(), getFirstRadio().getName());
      } catch (java.lang.Throwable e) {
        showError(e);
      }
    }
    return this.directionPanel;
  } // getDirectionPanel()
  
  /**
   * This method initializes optionsPanel
   * 
   * @return JPanel
   */
  private JPanel getOptionsPanel() {
    if (this.optionsPanel == null) {
      try {
        this.optionsPanel = new JPanel();
        this.optionsPanel.setName(decodeString(""));
        this.optionsPanel.setBorder(new TitledBorder(
            new EtchedBorder(), new StringBuffer(" ").append(this.optionsTitle).append(" ").toString(),
            TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        this.optionsPanel.setLayout(createOptionsLayout());
        getOptionsPanel().add(getDefaultSecondRadio(), getDefaultSecondRadio().getName());
        getOptionsPanel().add(getSecondRadio(), getSecondRadio().getName());
      } catch (java.lang.Throwable e) {
        showError(e);
      }
    }
    return this.optionsPanel;
  } // getOptionsPanel()
  
  /**
   * Creates the left-aligned layout of the options panel.
   */
  private FlowLayout createOptionsLayout() {
    
    FlowLayout optionsJPanelFlowLayout = null;
    try {
      optionsJPanelFlowLayout = new java.awt.FlowLayout();
      optionsJPanelFlowLayout.setAlignment(FlowLayout.LEFT);
      // Vertical gap 1 and horizontal gap 5 keep the radios tight inside the bordered panel;
      // createDirectionLayout uses the same values.
      optionsJPanelFlowLayout.setVgap(1);
      optionsJPanelFlowLayout.setHgap(5);
    } catch (java.lang.Throwable e) {
      showError(e);
    }
    return optionsJPanelFlowLayout;
  }
  
  /**
   * Creates the left-aligned layout of the direction panel.
   */
  private FlowLayout createDirectionLayout() {
    
    FlowLayout directionJPanelFlowLayout = null;
    try {
      directionJPanelFlowLayout = new java.awt.FlowLayout();
      directionJPanelFlowLayout.setAlignment(FlowLayout.LEFT);
      directionJPanelFlowLayout.setVgap(1);
      directionJPanelFlowLayout.setHgap(5);
    } catch (java.lang.Throwable e) {
      showError(e);
    }
    return directionJPanelFlowLayout;
  }
  
  /**
   * This method initializes firstRadio
   * 
   * @return JRadioButton
   */
  private JRadioButton getFirstRadio() {
    if (this.firstRadio == null) {
      try {
        this.firstRadio = new JRadioButton();
        this.firstRadio.setName(decodeString(""));
        this.firstRadio.setText(bundle.getString(decodeString("")));
        // Joining firstGroup makes selecting this radio clear defaultRadio and the reverse.
        this.firstGroup.add(this.firstRadio);
      } catch (java.lang.Throwable e) {
        showError(e);
      }
    }
    return this.firstRadio;
  }
  
  /**
   * This method initializes secondRadio
   * 
   * @return JRadioButton
   */
  private JRadioButton getSecondRadio() {
    if (this.secondRadio == null) {
      try {
        this.secondRadio = new JRadioButton();
        this.secondRadio.setName(decodeString(""));
        this.secondRadio.setText(bundle.getString(decodeString("")));
        this.secondGroup.add(this.secondRadio);
      } catch (java.lang.Throwable e) {
        showError(e);
      }
    }
    return this.secondRadio;
  }
  
  /**
   * This method initializes defaultRadio
   * 
   * @return JRadioButton
   */
  private JRadioButton getDefaultRadio() {
    if (this.defaultRadio == null) {
      try {
        this.defaultRadio = new JRadioButton();
        this.defaultRadio.setName(decodeString(""));
        // Preselected so each group always starts with one choice; runCopyBook reads only this
        // radio's state.
        this.defaultRadio.setSelected(true);
        this.defaultRadio.setText(bundle.getString(decodeString("")));
        this.firstGroup.add(this.defaultRadio);
      } catch (java.lang.Throwable e) {
        showError(e);
      }
    }
    return this.defaultRadio;
  }
  
  /**
   * This method initializes defaultSecondRadio
   * 
   * @return JRadioButton
   */
  private JRadioButton getDefaultSecondRadio() {
    if (this.defaultSecondRadio == null) {
      try {
        this.defaultSecondRadio = new JRadioButton();
        this.defaultSecondRadio.setName(decodeString(""));
        this.defaultSecondRadio.setSelected(true);
        this.defaultSecondRadio.setText(bundle.getString(decodeString("")));
        this.secondGroup.add(this.defaultSecondRadio);
      } catch (java.lang.Throwable e) {
        showError(e);
      }
    }
    return this.defaultSecondRadio;
  }
  
  /**
   * This method initializes sourceField
   * 
   * @return javax.swing.JTextField
   */
  private javax.swing.JTextField getSourceField() {
    if (sourceField == null) {
      try {
        sourceField = new com.torrorix.graphical.component.PopupTextField();
        sourceField.setName(decodeString(""));
        // Prefilled from the bundle so the user can accept the value as is; runCopyBook passes the
        // text unchanged.
        sourceField.setText(bundle.getString(decodeString("")));
      } catch (java.lang.Throwable ivjExc) {
        showError(ivjExc);
      }
    }
    return sourceField;
  } // SourceField
  
  /**
   * This method initializes pathField
   * 
   * @return javax.swing.JTextField
   */
  private javax.swing.JTextField getPathField() {
    if (pathField == null) {
      try {
        pathField = new com.torrorix.graphical.component.PopupTextField();
        // Starts empty; filled by browseFile or by typing.
        pathField.setName(decodeString(""));
      } catch (java.lang.Throwable ivjExc) {
        showError(ivjExc);
      }
    }
    return pathField;
  } // getPathField()
  
  /**
   * R\u00e9cup\u00e9ration du r\u00e9sultat
   * 
   * @return int
   */
  public int getResult() {
    // Returns 1 after handleOk, 0 after cancel, -1 otherwise; meaningful once the modal dialog has
    // closed.
    return result;
  }
  
  /**
   * R\u00e9cup\u00e9ration du panel
   * 
   * @return com.torrorix.graphical.component.ImagePanel
   */
  public com.torrorix.graphical.component.ImagePanel getDataComponent() {
    return dataComponent;
  }
  
  /**
   * Shows the given error in an error dialog.
   */
  private void showError(java.lang.Throwable exception) {
    // Uses this dialog as the parent of the error window and a bundle string as its caption.
    com.torrorix.graphical.frame.ErrorDialogs.showError(exception, this, bundle.getString(decodeString("")));
  }
  
  /**
   * Registers the action handler on the buttons.
   */
  private void addListeners() throws Exception {
    // The same handler instance listens to all three buttons, so it must tell them apart, for
    // example with the peek bridges below.
    getStartButton().addActionListener(actionHandler);
    getOkButton().addActionListener(actionHandler);
    getBrowseButton().addActionListener(actionHandler);
  }
  
  /**
   * initialize the dialog.
   */
  private void initialize() {
    try {
      setName(decodeString(""));
      // Title-bar closing disposes without running any handler, leaving result at its current
      // value.
      setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
      setSize(326, 272);
      // Modal is set before show, so show blocks the calling thread until the dialog is disposed.
      setModal(true);
      setContentPane(getMainPanel());
      addListeners();
    } catch (Throwable th) {
      // A failure here is only shown; the centring below still runs, outside the try, so its
      // errors escape the constructor.
      showError(th);
    }
    // Half the owner's size plus its screen position, minus half the dialog size: owner 800x600 at
    // (100,50) and dialog 326x272 give x = 400 - 163 + 100 = 337 and y = 300 - 136 + 50 = 214.
    int nMiddleX = (int) getOwner().getWidth() / 2;
    int nMiddleY = (int) getOwner().getHeight() / 2;
    
    this.setLocation(nMiddleX - this.getWidth() / 2 + new Double(this.getOwner().getLocationOnScreen().getX())
        .intValue(), nMiddleY - this.getHeight() / 2 + new Double(this.getOwner().getLocationOnScreen().getY())
        .intValue());
    // Blocks here until handleOk, cancel or the close box disposes the dialog.
    show();
  } // initialize()
  
  /**
   * Lets the user choose a file and puts its path in the path field.
   */
  public void browseFile(java.awt.event.ActionEvent actionEvent) {
    JFileChooser fileChooser = new JFileChooser("");
    
    // Only an approved choice changes the path field; cancelling the chooser keeps the old text.
    if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
    {
      File file = null;
      String name = null;
      file = fileChooser.getSelectedFile();
      // The absolute path is stored so runCopyBook does not depend on the working directory.
      name = file.getAbsolutePath();
      getPathField().setText(name);
    }
  }
  
  /**
   * Closes the dialog with result 0.
   */
  public void cancel(java.awt.event.ActionEvent actionEvent) {
    // Set before dispose so the blocked caller reads 0.
    result = 0;
    dispose();
  }
  
  /**
   * Starts the application.
   * 
   * @param args
   *          an array of command line arguments
   */
  public static void main(java.lang.String[] args) {
    
    // Standalone entry point that opens a UserParamDialog with a listener from the same package,
    // not this dialog.
    try {
      UserParamDialog aUserParamDialog;
      aUserParamDialog = new UserParamDialog();
      aUserParamDialog.setModal(true);
      
      aUserParamDialog.addWindowListener(new ExitOnCloseListener());
      
      aUserParamDialog.show();
      java.awt.Insets insets = aUserParamDialog.getInsets();
      aUserParamDialog.setSize(aUserParamDialog.getWidth() + insets.left + insets.right, aUserParamDialog.getHeight()
          + insets.top + insets.bottom);
      aUserParamDialog.setVisible(true);
    } catch (Throwable exception) {
      // The message goes to standard error while the stack trace goes to standard output.
      System.err.println(decodeString(""));
      
      exception.printStackTrace(System.out);
      
    }
  } // main()
  
  /**
   * Package-level static bridges that let code in this package read the private buttons and call
   * the private handlers without widening their access.
   */
  static javax.swing.JButton peekStartButton(ReversePhaseDialog dialog) {
    return dialog.getStartButton();
  }
  
  static void dispatchOk(ReversePhaseDialog dialog, java.awt.event.ActionEvent event) {
    dialog.handleOk(event);
  }
  
  static javax.swing.JButton peekOkButton(ReversePhaseDialog dialog) {
    return dialog.getOkButton();
  }
  
  static void dispatchCancel(ReversePhaseDialog dialog, java.awt.event.ActionEvent event) {
    dialog.handleCancel(event);
  }
  
  static javax.swing.JButton peekBrowseButton(ReversePhaseDialog dialog) {
    return dialog.getBrowseButton();
  }
  
  static void dispatchBrowse(ReversePhaseDialog dialog, java.awt.event.ActionEvent event) {
    dialog.handleBrowse(event);
  }
  
  /**
   * XORs each character with one of five key characters picked by its index modulo 5; the output
   * has the same length, and applying it twice returns the input.
   */
  private static String decodeString(String encoded) {
    char[] charArray = encoded.toCharArray();
    
    for (int i = 0, length = charArray.length; i < length; i++)
      charArray[i] ^= ( ( ( i % 5 ) == 0 ) ? 'Y' : ( ( ( i % 5 ) == 1 ) ? '5'
          : ( ( ( i % 5 ) == 2 ) ? 'i' : ( ( ( i % 5 ) == 3 ) ? '\r' : '*' ) ) ) );
    
    return new String(charArray);
  }
  
}
