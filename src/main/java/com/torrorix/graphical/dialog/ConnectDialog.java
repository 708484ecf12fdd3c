/*
 * Builds a modal Swing dialog that shows two HierarchicalGrid views side by side. Each grid is
 * backed by a HierarchyTableModel over the version context's links, the left one keyed by
 * leftTreeName and the right one by rightTreeName. The constructor stores the context and
 * collaborators, then initialize formats the title and labels, assembles the component tree
 * through lazy getters, groups the three radio buttons and calls reloadTrees. Each getter creates
 * its component on the first call and returns the cached one after that, so the layout is built
 * once, from getContentPanel downward. displayMode, showDetails and showHidden are read each time
 * reloadTrees builds new models, and leftTrees and rightTrees hold the grids returned by
 * getLeftTrees and getRightTrees.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.node.DwgObjectNode;
import com.torrorix.graphical.cache2.VersionTree;
import com.torrorix.graphical.component.jtable.impl.HierarchyTableModel;
import com.torrorix.graphical.component.tablecell.DwgObjectCellRenderer;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsRuntimeException;
import com.torrorix.tools.swing.ComponentUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

public class ConnectDialog extends JDialog {
    
    /**
     * Fill colors for the 10x10 swatch panels: green and red are placed in the options panel,
     * orange in the radio panel.
     */
    protected Color greenColor                              = new Color(192, 255, 62);
    protected Color redColor                                = new Color(255, 69, 0);
    protected Color orangeColor                             = new Color(255, 165, 0);
    
    /**
     * Static, so every dialog instance shares these keys, and each reloadTrees call passes the
     * current value as the tree name of the left and right model.
     */
    public static String leftTreeName                       = DwgObjectNode.defaultKey;
    public static String rightTreeName                      = DwgObjectNode.rootKey;
    
    protected DwgObjectCellRenderer resources               = new DwgObjectCellRenderer();
    
    /**
     * Grid lists returned by getLeftTrees and getRightTrees; reloadTrees clears and refills them
     * each time it runs.
     */
    protected List leftTrees                                = new ArrayList();
    protected List rightTrees                               = new ArrayList();

    static Class classRef1;
    static Class classRef2;
    static Class classRef3;
    static Class classRef4;
    static Class classRef5;

    /**
     * Supplies the source and target version names and the change indicator used in the title and
     * labels, plus the links that root both tree models.
     */
    VersionTree context;
    DwgConnectConnection sourceConnection;
    DwgConnectConnection targetConnection;
    
    DwgSecurityManager securityManager;

    /**
     * These three flags go into every HierarchyTableModel that reloadTrees creates, so a change
     * reaches the grids only when reloadTrees runs again.
     */
    protected int displayMode                               = 2;
    protected boolean showHidden                            = true;
    protected boolean showDetails                           = true;
    
    /**
     * Each component field below stays null until its getter first builds it; after that the
     * getter returns the same instance.
     */
    private JPanel ivjcontentPanel = null;
    private JPanel ivjtopPanel = null;
    private JPanel ivjcenterPanel = null;
    private JPanel ivjbuttonPanel = null;
    
    private JButton ivjokButton = null;
    
    private JPanel ivjleftPanel = null;
    private JPanel ivjmiddlePanel = null;
    private JPanel ivjrightPanel = null;
    
    private JScrollPane ivjleftScrollPane = null;
    
    private HierarchicalGrid ivjleftTree = null;
    
    private JScrollPane ivjrightScrollPane = null;
    
    private HierarchicalGrid ivjrightTree = null;
    
    private JCheckBox ivjincludeTablesBox = null;
    private JCheckBox ivjincludeViewsBox = null;
    private JRadioButton ivjfirstRadio = null;
    private JRadioButton ivjsecondRadio = null;
    private JRadioButton ivjthirdRadio = null;
    private JPanel ivjoptionsPanel = null;
    private JPanel ivjradioPanel = null;
    private JPanel ivjgreenPanel = null;
    private JPanel ivjredPanel = null;
    private JPanel ivjorangePanel = null;
    private JLabel ivjstatusLabel = null;
    private JLabel ivjhintLabel = null;
    private JButton ivjhelpButton = null;
    
/**
 * The fields must be assigned before initialize runs, because initialize reads context at once and
 * reloadTrees calls context.getLinks(); reversing the order would fail on a null context.
 */
public ConnectDialog(JFrame parent,VersionTree p_context,DwgConnectConnection p_sourceConnection, DwgConnectConnection p_targetConnection,DwgSecurityManager p_securityManager) {
	// The second argument makes the dialog modal over parent.
	super(parent,true);
    context = p_context;
    sourceConnection = p_sourceConnection;
    targetConnection = p_targetConnection;
    securityManager = p_securityManager;
	initialize();
	// Placement relative to parent happens only after initialize has fixed the 800x600 size, so
	// the computed position uses the final dimensions.
	ComponentUtil.centerOn(parent,this);
}

/**
 * Any exception raised while building the dialog is wrapped in SnpsRuntimeException, so the
 * constructor fails with an unchecked exception rather than leaving a half-built dialog.
 */
private void initialize() {
    try {
        String p_versionName = context.getSourceVersion();
        String p_branchName = context.getChangeIndicator();
        String p_versionToName = context.getTargetVersion();
        // Five format patterns are prepared: title and status text for the case without a change
        // indicator, the same two for the case with one, and a hint pattern.
        String l_tmp = SnpResEditFrame.a(decodeString(""));
        String l_tmpB = SnpResEditFrame.a(decodeString(""));
        String l_tmpS = SnpResEditFrame.a(decodeString(""));
        String l_tmpSB = SnpResEditFrame.a(decodeString(""));
        String l_tmpH = SnpResEditFrame.a(decodeString(""));
        // The change indicator, passed through SnpsStringTools.replaceNVL, picks the branch: an
        // empty result uses l_tmp and l_tmpS, anything else uses l_tmpB and l_tmpSB.
        if (SnpsStringTools.replaceNVL(p_branchName).equals(""))
        {
            // The title pattern receives two arguments, source version first and target version
            // second, so both title patterns must expect them in that order.
            setTitle(new SnpsPrintfFormat(l_tmp).sprintf(new Object[]{p_versionName,p_versionToName}));
            SnpsPrintfFormat l_spf = new SnpsPrintfFormat(l_tmpS);
            // The status label is formatted with only the source version name.
            getStatusLabel().setText(l_spf.sprintf(SnpsStringTools.replaceNVL(p_versionName)));
        }
        else      
        {
            setTitle(new SnpsPrintfFormat(l_tmpB).sprintf(new Object[]{p_versionName,p_versionToName}));
            SnpsPrintfFormat l_spf = new SnpsPrintfFormat(l_tmpSB);
            getStatusLabel().setText(l_spf.sprintf(SnpsStringTools.replaceNVL(p_versionName)));
        }
        // The hint is formatted with the target version in both branches.
        SnpsPrintfFormat l_spf = new SnpsPrintfFormat(l_tmpH);
        getHintLabel().setText(l_spf.sprintf(p_versionToName));
        setSize(800, 600);
        setResizable(true);
        // Installing the content panel forces the lazy getters to build the whole component tree,
        // including both grids, before reloadTrees gives them models.
        setContentPane(getContentPanel());
        
        
        // Grouping makes the three radio buttons mutually exclusive, so selecting one clears the
        // others.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(getFirstRadio());
        buttonGroup.add(getSecondRadio());
        buttonGroup.add(getThirdRadio());
        
        // Selecting the first radio changes its button model, which notifies the ChangeListener
        // added in getFirstRadio while the dialog is still being built and before reloadTrees
        // runs.
        getFirstRadio().setSelected(true);
        
        reloadTrees();
        
        leftTrees.add(getLeftTree());
        rightTrees.add(getRightTree());
    } catch (java.lang.Exception e) {
        throw new SnpsRuntimeException(e);
    }
}

/**
 * A right-aligned flow row that holds only the OK button; the 74x35 preferred size gives the row
 * its height.
 */
private JPanel getButtonPanel() {
    if (ivjbuttonPanel == null) {
        FlowLayout ivjLocalLayout;
        ivjLocalLayout = new FlowLayout();
        ivjLocalLayout.setAlignment(FlowLayout.RIGHT);
        ivjLocalLayout.setHgap(4);
        ivjLocalLayout.setVgap(5);
        ivjbuttonPanel = new JPanel();
        ivjbuttonPanel.setPreferredSize(new java.awt.Dimension(74, 35));
        ivjbuttonPanel.setLayout(ivjLocalLayout);
        ivjbuttonPanel.add(getOkButton(), null);
    }
    return ivjbuttonPanel;
}

/**
 * Row 0 holds the status and hint labels above columns 0 and 2, and row 1 holds the left, middle
 * and right panels. Extra width is split by weightx 7:1:7, so of 150 spare pixels each tree column
 * gets 70 and the middle gets 10. Only row 1 has weighty, so all extra height goes to the trees.
 */
private JPanel getCenterPanel() {
    if (ivjcenterPanel == null) {
        GridBagConstraints constraintsStatusLabel= new GridBagConstraints();
        constraintsStatusLabel.gridx = 0;
        constraintsStatusLabel.insets = new java.awt.Insets(4, 0, 4, 0);
        constraintsStatusLabel.weightx = 7.0;
        constraintsStatusLabel.gridy = 0;
        GridBagConstraints constraintsHintLabel= new GridBagConstraints();
        constraintsHintLabel.gridx = 2;
        constraintsHintLabel.insets = new java.awt.Insets(4, 0, 4, 0);
        constraintsHintLabel.weightx = 7.0;
        constraintsHintLabel.gridy = 0;
        GridBagConstraints constraintsRightPanel= new GridBagConstraints();
        constraintsRightPanel.gridx = 2;
        constraintsRightPanel.weightx = 7.0;
        constraintsRightPanel.weighty = 1.0;
        constraintsRightPanel.fill = java.awt.GridBagConstraints.BOTH;
        constraintsRightPanel.gridy = 1;
        GridBagConstraints constraintsMiddlePanel= new GridBagConstraints();
        constraintsMiddlePanel.gridx = 1;
        constraintsMiddlePanel.fill = java.awt.GridBagConstraints.BOTH;
        constraintsMiddlePanel.weightx = 1.0;
        constraintsMiddlePanel.weighty = 1.0;
        constraintsMiddlePanel.gridy = 1;
        GridBagConstraints constraintsLeftPanel= new GridBagConstraints();
        constraintsLeftPanel.gridx = 0;
        constraintsLeftPanel.fill = java.awt.GridBagConstraints.BOTH;
        constraintsLeftPanel.weightx = 7.0;
        constraintsLeftPanel.weighty = 1.0;
        constraintsLeftPanel.gridy = 1;
        ivjcenterPanel = new JPanel();
        ivjcenterPanel.setLayout(new GridBagLayout());
        ivjcenterPanel.add(getLeftPanel(), constraintsLeftPanel);
        ivjcenterPanel.add(getMiddlePanel(), constraintsMiddlePanel);
        ivjcenterPanel.add(getRightPanel(), constraintsRightPanel);
        ivjcenterPanel.add(getStatusLabel(), constraintsStatusLabel);
        ivjcenterPanel.add(getHintLabel(), constraintsHintLabel);
    }
    return ivjcenterPanel;
}

/**
 * A BorderLayout with a 10 pixel horizontal gap and a 2 pixel vertical gap; the three child panels
 * are placed by the region strings passed with add.
 */
private JPanel getContentPanel() {
    if (ivjcontentPanel == null) {
        BorderLayout ivjLocalLayout;
        ivjLocalLayout = new BorderLayout();
        ivjLocalLayout.setHgap(10);
        ivjLocalLayout.setVgap(2);
        ivjcontentPanel = new JPanel();
        ivjcontentPanel.setLayout(ivjLocalLayout);
        ivjcontentPanel.add(getTopPanel(), decodeString(""));
        ivjcontentPanel.add(getCenterPanel(), decodeString(""));
        ivjcontentPanel.add(getButtonPanel(), decodeString(""));
    }
    return ivjcontentPanel;
}

/**
 * A ChangeListener on a button is notified of every model change, such as rollover, press and arm,
 * not only changes of selection.
 */
protected JRadioButton getFirstRadio() {
    if (ivjfirstRadio == null) {
        ivjfirstRadio = new JRadioButton();
        ivjfirstRadio.setText(SnpResEditFrame.a(decodeString("")));
        ivjfirstRadio.addChangeListener(new FirstRadioListener(this));
    }
    return ivjfirstRadio;
}

private JPanel getGreenPanel() {
    if (ivjgreenPanel == null) {
        ivjgreenPanel = new JPanel();
        ivjgreenPanel.setLayout(new GridBagLayout());
        ivjgreenPanel.setPreferredSize(new java.awt.Dimension(10, 10));
        ivjgreenPanel.setBackground(greenColor);
    }
    return ivjgreenPanel;
}

/**
 * The icon is loaded relative to this class; if the resource is missing, getResource returns null,
 * ImageIcon throws, and initialize wraps the failure in SnpsRuntimeException.
 */
private JButton getHelpButton() {
    if (ivjhelpButton == null) {
        ivjhelpButton = new JButton();
        ivjhelpButton.setPreferredSize(new java.awt.Dimension(40, 40));
        ivjhelpButton.setIcon(new ImageIcon(this.getClass().getResource(decodeString(""))));
        ivjhelpButton.addActionListener(new HelpAction(this));
    }
    return ivjhelpButton;
}

private JLabel getHintLabel() {
    if (ivjhintLabel == null) {
        ivjhintLabel = new JLabel();
        // Only initial text; initialize replaces it with the formatted hint.
        ivjhintLabel.setText(decodeString(""));
    }
    return ivjhintLabel;
}

/**
 * The box starts selected. An ActionListener fires on user clicks, not on setSelected, and the
 * listener is added after the selection anyway, so no event fires here.
 */
protected JCheckBox getIncludeTablesBox() {
    if (ivjincludeTablesBox == null) {
        ivjincludeTablesBox = new JCheckBox();
        ivjincludeTablesBox.setText(SnpResEditFrame.a(decodeString("")));
        ivjincludeTablesBox.setSelected(true);
        ivjincludeTablesBox.addActionListener(new IncludeTablesListener(this));
    }
    return ivjincludeTablesBox;
}

protected JCheckBox getIncludeViewsBox() {
    if (ivjincludeViewsBox == null) {
        ivjincludeViewsBox = new JCheckBox();
        ivjincludeViewsBox.setSelected(true);
        ivjincludeViewsBox.setText(SnpResEditFrame.a(decodeString("")));
        ivjincludeViewsBox.addActionListener(new IncludeViewsListener(this));
    }
    return ivjincludeViewsBox;
}

/**
 * The 0x0 preferred size keeps the tree contents from widening this column, so the left and right
 * columns share the width only by their weights in getCenterPanel.
 */
private JPanel getLeftPanel() {
    if (ivjleftPanel == null) {
        GridBagConstraints constraintsLeftScrollPane= new GridBagConstraints();
        constraintsLeftScrollPane.fill = GridBagConstraints.BOTH;
        constraintsLeftScrollPane.gridy = 0;
        constraintsLeftScrollPane.weightx = 1.0;
        constraintsLeftScrollPane.weighty = 1.0;
        constraintsLeftScrollPane.gridx = 0;
        ivjleftPanel = new JPanel();
        ivjleftPanel.setLayout(new GridBagLayout());
        ivjleftPanel.setPreferredSize(new java.awt.Dimension(0, 0));
        ivjleftPanel.add(getLeftScrollPane(), constraintsLeftScrollPane);
    }
    return ivjleftPanel;
}

protected JScrollPane getLeftScrollPane() {
    if (ivjleftScrollPane == null) {
        ivjleftScrollPane = new JScrollPane();
        ivjleftScrollPane.setViewportView(getLeftTree());
        // The vertical scroll bar is always shown on both sides, so the two viewports keep the
        // same width whether or not their content overflows.
        ivjleftScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        ivjleftScrollPane.getVerticalScrollBar().addAdjustmentListener(new LeftScrollListener(this));
    }
    return ivjleftScrollPane;
}

private HierarchicalGrid getLeftTree() {
    if (ivjleftTree == null) {
        // The grid is built with a reference to this dialog.
        ivjleftTree = new HierarchicalGrid(this);
    }
    return ivjleftTree;
}

/**
 * Returns the live list rather than a copy, so callers see it cleared and refilled whenever
 * reloadTrees runs.
 */
public List getLeftTrees() {
    	
    return leftTrees;
}

/**
 * An empty spacer that fills the middle column, which has weightx 1 in the center grid.
 */
private JPanel getMiddlePanel() {
    if (ivjmiddlePanel == null) {
        ivjmiddlePanel = new JPanel();
        ivjmiddlePanel.setLayout(new GridBagLayout());
    }
    return ivjmiddlePanel;
}

/**
 * Preferred, minimum and maximum sizes are all set to 80x23, so the layout keeps the button at
 * exactly that size.
 */
private JButton getOkButton() {
    if (ivjokButton == null) {
        ivjokButton = new JButton();
        ivjokButton.setPreferredSize(new java.awt.Dimension(80, 23));
        ivjokButton.setText(SnpResEditFrame.a(decodeString("")));
        ivjokButton.setMaximumSize(new java.awt.Dimension(80, 23));
        ivjokButton.setMinimumSize(new java.awt.Dimension(80, 23));
        ivjokButton.addActionListener(new OkAction(this));
    }
    return ivjokButton;
}

/**
 * By gridx the options panel shows, left to right: green swatch (0), views box (1), red swatch (2)
 * and tables box (3), each in row 0.
 */
private JPanel getOptionsPanel() {
    if (ivjoptionsPanel == null) {
        GridBagConstraints constraintsRedPanel= new GridBagConstraints();
        constraintsRedPanel.gridx = 2;
        constraintsRedPanel.gridy = 0;
        GridBagConstraints constraintsGreenPanel= new GridBagConstraints();
        constraintsGreenPanel.gridx = 0;
        constraintsGreenPanel.gridy = 0;
        // Font style 1 is Font.BOLD at size 12; the border's title is then replaced by setTitle on
        // the next line.
        javax.swing.border.TitledBorder titledBorder1= javax.swing.BorderFactory.createTitledBorder(null,SnpResEditFrame.a(decodeString("")),javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,javax.swing.border.TitledBorder.DEFAULT_POSITION,new java.awt.Font(decodeString(""), 1, 12),new java.awt.Color(51,51,51));
        titledBorder1.setTitle(SnpResEditFrame.a(decodeString("")));
        GridBagConstraints constraintsFirstRadio= new GridBagConstraints();
        constraintsFirstRadio.insets = new java.awt.Insets(4, 4, 4, 4);
        constraintsFirstRadio.gridy = 0;
        constraintsFirstRadio.gridx = 3;
        GridBagConstraints constraintsSecondRadio= new GridBagConstraints();
        constraintsSecondRadio.insets = new java.awt.Insets(4, 4, 4, 4);
        constraintsSecondRadio.gridy = 0;
        constraintsSecondRadio.gridx = 1;
        ivjoptionsPanel = new JPanel();
        ivjoptionsPanel.setLayout(new GridBagLayout());
        ivjoptionsPanel.setBorder(titledBorder1);
        ivjoptionsPanel.add(getIncludeViewsBox(), constraintsSecondRadio);
        ivjoptionsPanel.add(getIncludeTablesBox(), constraintsFirstRadio);
        ivjoptionsPanel.add(getGreenPanel(), constraintsGreenPanel);
        ivjoptionsPanel.add(getRedPanel(), constraintsRedPanel);
    }
    return ivjoptionsPanel;
}

private JPanel getOrangePanel() {
    if (ivjorangePanel == null) {
        ivjorangePanel = new JPanel();
        ivjorangePanel.setLayout(new GridBagLayout());
        ivjorangePanel.setPreferredSize(new java.awt.Dimension(10, 10));
        ivjorangePanel.setBackground(orangeColor);
    }
    return ivjorangePanel;
}

/**
 * By gridx the radio panel shows, left to right: first radio (0), orange swatch (1), second radio
 * (2) and third radio (3); the orange swatch has a 2 pixel right inset.
 */
private JPanel getRadioPanel() {
    if (ivjradioPanel == null) {
        GridBagConstraints constraintsOrangePanel= new GridBagConstraints();
        constraintsOrangePanel.gridx = 1;
        constraintsOrangePanel.insets = new java.awt.Insets(0, 0, 0, 2);
        constraintsOrangePanel.gridy = 0;
        GridBagConstraints constraintsThirdRadio= new GridBagConstraints();
        constraintsThirdRadio.gridx = 3;
        constraintsThirdRadio.gridy = 0;
        GridBagConstraints constraintsSecondRadion= new GridBagConstraints();
        constraintsSecondRadion.gridx = 2;
        constraintsSecondRadion.gridy = 0;
        GridBagConstraints constraintsFirstRadion= new GridBagConstraints();
        constraintsFirstRadion.gridx = 0;
        constraintsFirstRadion.gridy = 0;
        javax.swing.border.TitledBorder titledBorder2= javax.swing.BorderFactory.createTitledBorder(null,SnpResEditFrame.a(decodeString("")),javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,javax.swing.border.TitledBorder.DEFAULT_POSITION,new java.awt.Font(decodeString(""), 1, 12),new java.awt.Color(51,51,51));
        ivjradioPanel = new JPanel();
        ivjradioPanel.setLayout(new GridBagLayout());
        ivjradioPanel.setBorder(titledBorder2);
        // The 359x58 preferred size fixes the panel's footprint inside the left-aligned flow of
        // the top panel.
        ivjradioPanel.setPreferredSize(new java.awt.Dimension(359, 58));
        ivjradioPanel.add(getFirstRadio(), constraintsFirstRadion);
        ivjradioPanel.add(getSecondRadio(), constraintsSecondRadion);
        ivjradioPanel.add(getThirdRadio(), constraintsThirdRadio);
        ivjradioPanel.add(getOrangePanel(), constraintsOrangePanel);
    }
    return ivjradioPanel;
}

private JPanel getRedPanel() {
    if (ivjredPanel == null) {
        ivjredPanel = new JPanel();
        ivjredPanel.setLayout(new GridBagLayout());
        ivjredPanel.setPreferredSize(new java.awt.Dimension(10, 10));
        ivjredPanel.setBackground(redColor);
    }
    return ivjredPanel;
}

/**
 * Mirrors getLeftPanel: a 0x0 preferred size, so the width comes only from the column weights.
 */
private JPanel getRightPanel() {
    if (ivjrightPanel == null) {
        GridBagConstraints constraintsRightScrollPane= new GridBagConstraints();
        constraintsRightScrollPane.fill = GridBagConstraints.BOTH;
        constraintsRightScrollPane.weighty = 1.0;
        constraintsRightScrollPane.gridx = 0;
        constraintsRightScrollPane.gridy = 0;
        constraintsRightScrollPane.weightx = 1.0;
        ivjrightPanel = new JPanel();
        ivjrightPanel.setLayout(new GridBagLayout());
        ivjrightPanel.setPreferredSize(new java.awt.Dimension(0, 0));
        ivjrightPanel.add(getRightScrollPane(), constraintsRightScrollPane);
    }
    return ivjrightPanel;
}

/**
 * Mirrors getLeftScrollPane for the right grid, with its own adjustment listener on the vertical
 * scroll bar.
 */
protected JScrollPane getRightScrollPane() {
    if (ivjrightScrollPane == null) {
        ivjrightScrollPane = new JScrollPane();
        ivjrightScrollPane.setViewportView(getRightTree());
        ivjrightScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        ivjrightScrollPane.getVerticalScrollBar().addAdjustmentListener(new RightScrollListener(this));
    }
    return ivjrightScrollPane;
}

private HierarchicalGrid getRightTree() {
    if (ivjrightTree == null) {
        ivjrightTree = new HierarchicalGrid(this);
    }
    return ivjrightTree;
}

public List getRightTrees() {
    
    return rightTrees;
}

protected JRadioButton getSecondRadio() {
    if (ivjsecondRadio == null) {
        ivjsecondRadio = new JRadioButton();
        ivjsecondRadio.setText(SnpResEditFrame.a(decodeString("")));
        ivjsecondRadio.addChangeListener(new SecondRadioListener(this));
    }
    return ivjsecondRadio;
}

private JLabel getStatusLabel() {    
    if (ivjstatusLabel == null) {
        ivjstatusLabel = new JLabel();
        ivjstatusLabel.setText(decodeString(""));
    }
    return ivjstatusLabel;
}

/**
 * Unlike the other two radios, this one is wired to a SelectedStateListener.
 */
protected JRadioButton getThirdRadio() {
    if (ivjthirdRadio == null) {
        ivjthirdRadio = new JRadioButton();
        ivjthirdRadio.setText(SnpResEditFrame.a(decodeString("")));
        ivjthirdRadio.addChangeListener(new SelectedStateListener(this));
    }
    return ivjthirdRadio;
}

/**
 * A left-aligned flow row that holds the options panel, the radio panel and the help button, in
 * that order.
 */
private JPanel getTopPanel() {
    if (ivjtopPanel == null) {
        FlowLayout ivjLocalLayout1;
        javax.swing.border.TitledBorder titledBorder3= javax.swing.BorderFactory.createTitledBorder(null,SnpResEditFrame.a(decodeString("")),javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,javax.swing.border.TitledBorder.DEFAULT_POSITION,new java.awt.Font(decodeString(""), 1, 12),new java.awt.Color(51,51,51));
        titledBorder3.setTitle(SnpResEditFrame.a(decodeString("")));
        ivjLocalLayout1 = new FlowLayout();
        ivjLocalLayout1.setAlignment(FlowLayout.LEFT);
        ivjtopPanel = new JPanel();
        ivjtopPanel.setLayout(ivjLocalLayout1);
        ivjtopPanel.setBorder(titledBorder3);
        ivjtopPanel.add(getOptionsPanel(), null);
        ivjtopPanel.add(getRadioPanel(), null);
        ivjtopPanel.add(getHelpButton(), null);
    }
    return ivjtopPanel;
}

/**
 * Replaces both grid models with fresh ones built from the current displayMode, showDetails and
 * showHidden, and resets the two lists so each holds its grid again.
 */
protected void reloadTrees() {
	
    leftTrees.clear();
    rightTrees.clear();
    
    // A one-element list holding context.getLinks(); the same list instance is passed to both
    // models, while each model gets its own new empty list.
    List ancestors = new ArrayList();
    
    ancestors.add(context.getLinks());
    
    getLeftTree().setModel(new HierarchyTableModel(ancestors, new ArrayList(), leftTreeName, displayMode, showDetails, showHidden));
    leftTrees.add(getLeftTree());
    
    getRightTree().setModel(new HierarchyTableModel(ancestors, new ArrayList(), rightTreeName, displayMode, showDetails, showHidden));
    rightTrees.add(getRightTree());
    
    // Rows are expanded only after both models are set, so each expansion works on the newly built
    // hierarchy.
    getLeftTree().expandAllRows();
    getRightTree().expandAllRows();
}

// XOR-decodes a string with a repeating five-value key
private static String decodeString(String p_source) {
    // Works on a copy of the characters and returns a new string of the same length.
    char[] l_chars = p_source.toCharArray();
    int l_lenth = l_chars.length;
    for (int i = 0; i < l_lenth; i++) {
        int l_decoder = 0;
        // The key value depends only on the position modulo 5, so it cycles every five characters:
        // index 0 uses 127, and index 6 gives 6 % 5 = 1 and uses 59.
        switch (i % 5) {
            case 0 : {
                l_decoder = 127;
                break;
            }
            case 1 : {
                l_decoder = 59;
                break;
            }
            case 2 : {
                l_decoder = 54;
                break;
            }
            case 3 : {
                l_decoder = 112;
                break;
            }
            default : {
                l_decoder = 89;
                break;
            }
        }

        // Every key is below 128, so only the low seven bits of each char can change; XOR with the
        // same value undoes itself, so the same routine both encodes and decodes.
        l_chars[i] = (char) (l_chars[i] ^ l_decoder);
    }

    return new String(l_chars);
}
}
