/*
 * Edits one action object in a Swing internal frame, together with its ordered list of line
 * actions shown in a table. Construction runs initialize, which builds the tabbed components
 * through lazy getters, selects the stored action type in the combo, binds listeners and the
 * Delete key, and then loads the action's content and its lines into a LineActionTable model.
 * Lines are edited in separate ActionFrame windows that openFrame tracks in frames. Rows and
 * frames are matched through an in-memory id handed out from nextMemId. Before OK, reload, commit
 * or close, closeFramesOnChange shuts every line frame, and commitEditors saves the action before
 * the table's line changes.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpAction;
import com.torrorix.dwg.dbobj.SnpLineAction;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLineAction;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.jtable.AutoSizeTable;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.impl.LineActionTable;
import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectEditFrame;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.graphical.gbo.DwgGBObjectTrt;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class ActionEditFrame extends ObjectVersionEditFrame implements
		ActionListener {
	public static final String bundle = "";

	public static final String columnNames = "";

	/**
	 * Icon handed to every line frame that openFrame opens; it stays null when the no-argument
	 * constructor is used.
	 */
	private Icon icon = null;

	/**
	 * ActionFrame windows currently open on lines. openFrame adds a frame only if it is not
	 * already listed, removeFrame drops one, and closeFramesOnChange closes them all.
	 */
	private List frames = new Vector();

	/**
	 * Line whose popup menu is showing. showLineMenu sets it and actionPerformed consumes it, then
	 * resets it to null.
	 */
	private SnpLineAction selectedLineAction = null;

	/**
	 * Guard that stops refreshLines from re-entering while it is adding its tab.
	 */
	private boolean linesLoading = false;
	/**
	 * True only while closeFramesOnChange is closing the line frames; isClosing reports it.
	 */
	private boolean closing = false;

	/**
	 * Guard that stops refreshMethods from re-entering while it is adding its tab.
	 */
	private boolean methodsLoading = false;

	/**
	 * Registered as a property change listener on this frame by initComponents.
	 */
	ModelChangeListener frameListener = new ModelChangeListener(this);

	private JPanel detailsPanel = null;

	private JPanel contentPanel = null;

	private JTabbedPane tabbedPane = null;

	private JPanel generalTab = null;

	private JPanel optionsTab = null;

	private JPanel detailsTab = null;

	private JPanel contentTab = null;

	private JLabel titleLabel = null;

	private JPanel generalPanel = null;

	private JPanel commentPanel = null;

	private JScrollPane commentScrollPane = null;

	private BoundTextArea commentField = null;

	private ValueField nameField = null;

	private JLabel commentLabel = null;

	private JButton addButton = null;

	private JButton removeButton = null;

	private JPanel toolbarPanel = null;

	private JPanel linesTab = null;

	private JScrollPane linesScrollPane = null;

	AutoSizeTable linesTable = null;

	private JButton moveUpButton = null;

	private JButton moveDownButton = null;

	/**
	 * Methods offered by the last popup menu. actionPerformed maps the chosen menu text back to an
	 * entry here. showLineMenu assigns it before it sets the selected line, so a selected line
	 * always comes with a filled list.
	 */
	private List methods = null;

	private int nextMemId;

	private JLabel typeLabel = null;

	private JComboBox actionTypeCombo = null;

	/**
	 * Type items built once by buildActionTypes; they fill the combo and are searched by
	 * initialize to find the stored type.
	 */
	private Vector actionTypes;

	protected ActionTypeItem selectedActionType;

	private ItemListener actionTypeListener = new ActionTypeItemListener(this);

	/**
	 * Class of the line frames, loaded by openFrame on first use and cached here.
	 */
	static Class frameClass;

	/**
	 * Builds the components without passing an object to the superclass.
	 */
	public ActionEditFrame() {
		initialize();
	}

	public ActionEditFrame(Icon iconImage, SnpAction parent,
			boolean readOnlyAction) {
		super(iconImage, parent, readOnlyAction);
		// Stored for the line frames opened later, which receive it from openFrame.
		this.icon = iconImage;
		initialize();
	}

	/**
	 * Runs the method chosen in the line popup menu on the selected line.
	 */
	public void actionPerformed(ActionEvent e) {
		// Reacts only to popup menu items, and only while showLineMenu has set a target line.
		if ((e.getSource() instanceof JMenuItem)
				&& (getSelectedLineAction() != null)) {
			String m = "";
			try {
				// The menu item text is matched against each method's short name, and the first
				// match supplies the internal name that picks the branch below.
				for (int i = 0; i < methods.size(); i++) {
					boolean match = e.getActionCommand().equals(
							((SnpMethod) methods.get(i)).getShortName());
					if (match) {
						m = ((SnpMethod) methods.get(i)).getIntJavaName();
						break;
					}
				}
				if (m.equals(decode(""))) {
					// openFrame's second flag makes the frame read-only and its third flag forces
					// a separate window instead of reusing one.
					openFrame(getSelectedLineAction(), false, false);
				} else if (m.equals(decode(""))) {
					openFrame(getSelectedLineAction(), true, false);
				} else if (m.equals(decode(""))) {
					openFrame(getSelectedLineAction(), false, true);
				} else if (m.equals(decode(""))) {
					// The row is found by the line's in-memory id, so removeLineAt still refuses
					// when a frame is editing that line.
					removeLineAt(indexOfLine(getSelectedLineAction()));
				} else if (m.equals(decode(""))) {
					// New line
					openFrame(null, false, false);
				} else if (m.equals(decode(""))) {
					duplicateLineAction(getSelectedLineAction());
				}
			} catch (Exception ex) {
				// Any failure in the chosen operation is shown in an error dialog instead of being
				// propagated to the menu.
				ErrorDialogs.showError(ex, this, SnpResEditFrame.a(decode("")));
			}
		}
		// Cleared on every event, including ignored ones, so a later event cannot act on a stale
		// line.
		setSelectedLineAction((SnpLineAction) null);
	}

	/**
	 * Opens a copy of the given line under a name not yet used by the lines.
	 * 
	 * @param action
	 *            com.torrorix.dwg.dbobj.SnpLineAction
	 */
	private void duplicateLineAction(SnpLineAction action) throws Exception {
		// Create a new line action,
		SnpLineAction newLineAction = new SnpLineAction(action
				.getSecurityToken());
		// The copy is built field by field on a new object, so it takes a fresh in-memory id from
		// the counter instead of the source line's id.
		newLineAction.setRepositoryConnection(action.getRepositoryConnection());
		newLineAction.setSecurityConnection(action.getSecurityConnection());
		newLineAction.setTxtAction(action.getTxtAction());
		newLineAction.setUniqueMemID(getNextMemId());
		setNextMemId(getNextMemId() + 1);
		newLineAction.setConnectId(action.getConnectId());
		newLineAction.setIgnoreError(action.getIgnoreError());
		newLineAction.setIndCommit(action.getIndCommit());
		newLineAction.setIndLogMethod(action.getIndLogMethod());
		newLineAction.setIndLogNb(action.getIndLogNb());
		newLineAction.setIsolLevel(action.getIsolLevel());
		newLineAction.setIndLogMethod(action.getIndLogMethod());
		newLineAction.setIAction(action.getIAction());
		// Names of every row in the table, collected so the copy's name can differ from all of
		// them.
		List usedNames = new ArrayList();
		// gather names in use
		List rows = ((DwgTableModel) getLinesTable().getModel()).getRows();
		for (Iterator i = rows.iterator(); i.hasNext();) {
			usedNames.add(((SnpLineAction) i.next()).getLineActionName());
		}
		for (Iterator i2 = rows.iterator(); i2.hasNext();) {
			usedNames.add(((SnpLineAction) i2.next()).getLineActionName());
		}
		// Use a unique name
		newLineAction.setLineActionName(DwgDuplicator.uniqueName(
				action.getLineActionName(), usedNames, 35));
		// The copy opens in a line frame but is not put in the table; the table only gains it when
		// saveLine stores it.
		openFrame(newLineAction, false, false);
	}

	/**
	 * Vetoes method to prompt changes on subobject
	 */
	protected void checkVetoClose(PropertyChangeEvent e)
			throws PropertyVetoException {
		// Only asks when line frames are open and the superclass does not already allow closing.
		if (!getFrames().isEmpty() && !isCloseEnabled()) {
			// For each frame,
			for (Iterator i = getFrames().iterator(); i.hasNext();) {
				// A frame with Apply enabled holds unsaved edits; the user is asked once, at the
				// first such frame.
				boolean openChanges = ((ActionFrame) i.next()).isApplyEnabled();
				if (openChanges) {
					// Prompt for close
					int option = JOptionPane.showConfirmDialog(
							this,
							SnpResEditFrame.a(decode("")),
							SnpResEditFrame.a(decode("")),
							JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE);
					// Answering No vetoes the close. Any other answer leaves the loop and lets the
					// frames close, dropping their edits.
					if (option == JOptionPane.NO_OPTION) {
						throw new PropertyVetoException(
								SnpResEditFrame.a(decode("")), e);
					}
					break;
				}
			}
		}
		// A line frame that vetoes its own close propagates its veto from here, before the
		// superclass check runs.
		closeFramesOnChange();
		super.checkVetoClose(e);
	}

	protected Vector getObjectsToSave() throws Exception {
		return new Vector();
	}

	/**
	 * 
	 * @param c
	 *            javax.swing.JPanel
	 */
	private Component addToContentPanel(JPanel c) {
		Component retour = null;
		try {
			// Fails when setupContent has not yet supplied the content panel; handleError reports
			// the failure and null is returned.
			retour = getContentPanel().add(c);
		} catch (Throwable e) {
			handleError(e);
		}
		return retour;
	}

	/**
	 * 
	 * @param c
	 *            javax.swing.JPanel
	 */
	private void addDetailsTab(JPanel c) {
		try {
			getTabbedPane().addTab(SnpResEditFrame.a(decode("")), c);
		} catch (Throwable e) {
			handleError(e);
		}
	}

	/**
	 * 
	 * @param c
	 *            javax.swing.JPanel
	 */
	private void addOptionsTab(JPanel c) {
		try {
			getTabbedPane().addTab(SnpResEditFrame.a(decode("")), c);
		} catch (Throwable e) {
			handleError(e);
		}
	}

	private void setupContent() {
		try {
			// The superclass's center panel becomes the content panel; setupLines depends on it
			// being set first.
			setContentPanel(getCenterPanel());
		} catch (Throwable e) {
			handleError(e);
		}
	}

	private void setupLines() {
		try {
			// Puts the details panel, which holds the tabbed pane, into the content panel.
			setContentTab(getDetailsPanel());
		} catch (Throwable e) {
			handleError(e);
		}
	}

	void refreshLines() {
		try {
			if (!linesLoading) {
				linesLoading = true;
				// The superclass form panel is added as a further tab through setDetailsTab, which
				// adds nothing when that panel is already the current one.
				setDetailsTab(getFormPanel());
				linesLoading = false;
			}
		} catch (Throwable e) {
			// Resetting the guard on failure keeps a single error from blocking every later
			// refresh.
			linesLoading = false;
			handleError(e);
		}
	}

	void refreshMethods() {
		try {
			if (!methodsLoading) {
				methodsLoading = true;
				// The superclass split panel is added as a further tab through setOptionsTab,
				// which adds nothing when it is already current.
				setOptionsTab(getSplitPanel());
				methodsLoading = false;
			}
		} catch (Throwable e) {
			methodsLoading = false;
			handleError(e);
		}
	}

	protected DwgGBObjectTrt createGBObject() {
		DwgGBObjectTrt gbo = (DwgGBObjectTrt) DwgGBObjectTrt
				.getDefaultDwgGBObject();
		// Binds the default business object to the action being edited.
		gbo.setMainObject((DwgObject) object);
		return gbo;
	}

	/**
	 * Return the AddLineButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getAddLineButton() {
		if (addButton == null) {
			try {
				addButton = new JButton();
				addButton.setName(decode(""));
				addButton.setToolTipText(SnpResEditFrame.a(decode("")));
				addButton.setText("");
				// Minimum, preferred and maximum sizes are all 20 by 19, so the flow-laid toolbar
				// keeps the button at that size.
				addButton.setMaximumSize(new Dimension(20, 19));
				addButton.setIcon(new ImageIcon(
						getClass().getResource(decode(""))));
				addButton.setPreferredSize(new Dimension(20, 19));
				addButton.setMinimumSize(new Dimension(20, 19));
				// Clicking the button is handled by an ExecuteActionListener that holds this
				// frame.
				addButton.addActionListener(new ExecuteActionListener(this));
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return addButton;
	}

	/**
	 * Return the RemoveLineButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	JButton getRemoveLineButton() {
		if (removeButton == null) {
			try {
				removeButton = new JButton();
				removeButton.setName(decode(""));
				removeButton.setToolTipText(SnpResEditFrame.a(decode("")));
				removeButton.setText("");
				removeButton.setMaximumSize(new Dimension(20, 19));
				removeButton.setIcon(new ImageIcon(
						getClass().getResource(decode(""))));
				removeButton.setPreferredSize(new Dimension(20, 19));
				removeButton.setMinimumSize(new Dimension(20, 19));
				// Starts disabled; the button is handled by an EditRowListener that holds this
				// frame.
				removeButton.setEnabled(false);
				removeButton.addActionListener(new EditRowListener(this));
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return removeButton;
	}

	/**
	 * Return the TitleLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getTitleLabel() {
		if (titleLabel == null) {
			try {
				titleLabel = new JLabel();
				titleLabel.setName(decode(""));
				titleLabel.setPreferredSize(new Dimension(160, 14));
				titleLabel.setText(SnpResEditFrame.a(decode("")));
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return titleLabel;
	}

	/**
	 * Return the CommentLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getCommentLabel() {
		if (commentLabel == null) {
			try {
				commentLabel = new JLabel();
				commentLabel.setName(decode(""));
				commentLabel.setPreferredSize(new Dimension(160, 14));
				commentLabel.setText(SnpResEditFrame.a(decode("")));
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return commentLabel;
	}

	/**
	 * Return the DetailsPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getDetailsPanel() {
		if (detailsPanel == null) {
			try {
				detailsPanel = new JPanel();
				detailsPanel.setName(decode(""));
				detailsPanel.setLayout(new BorderLayout());
				detailsPanel.setBounds(695, 106, 378, 349);
				// The field is assigned before this call, so the getter returns the new panel
				// instead of recursing; the getters below use the same pattern.
				getDetailsPanel().add(getTabbedPane(), decode(""));
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return detailsPanel;
	}

	/**
	 * Return the GeneralPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getGeneralPanel() {
		if (generalPanel == null) {
			try {
				typeLabel = new JLabel();
				GridBagConstraints constraintsJLabel5 = new GridBagConstraints();
				GridBagConstraints constraintsTypeCombo = new GridBagConstraints();
				generalPanel = new JPanel();
				generalPanel.setName(decode(""));
				generalPanel.setLayout(new GridBagLayout());
				GridBagConstraints constraintsTitleLabel = new GridBagConstraints();
				// Grid rows are 1 and 2 for the name, 3 and 4 for the type, and 9 and 10 for the
				// comment. Unused row numbers take no height, so these rows sit one under another.
				constraintsTitleLabel.gridx = 0;
				constraintsTitleLabel.gridy = 1;
				constraintsTitleLabel.anchor = GridBagConstraints.WEST;
				constraintsTitleLabel.insets = new Insets(8, 12, 0, 0);
				GridBagConstraints constraintsNameField = new GridBagConstraints();
				constraintsNameField.gridx = 0;
				constraintsNameField.gridy = 2;
				constraintsNameField.gridwidth = 2;
				constraintsNameField.fill = GridBagConstraints.HORIZONTAL;
				constraintsNameField.anchor = GridBagConstraints.WEST;
				constraintsNameField.weightx = 1.0D;
				constraintsNameField.insets = new Insets(0, 12, 0, 12);
				getGeneralPanel().add(getNameField(), constraintsNameField);
				GridBagConstraints constraintsCommentLabel = new GridBagConstraints();
				constraintsCommentLabel.gridx = 0;
				constraintsCommentLabel.gridy = 9;
				constraintsCommentLabel.anchor = GridBagConstraints.WEST;
				constraintsCommentLabel.insets = new Insets(4, 12, 0, 6);
				GridBagConstraints constraintsCommentPanel = new GridBagConstraints();
				constraintsCommentPanel.gridx = 0;
				constraintsCommentPanel.gridy = 10;
				constraintsCommentPanel.gridwidth = 2;
				constraintsCommentPanel.fill = GridBagConstraints.BOTH;
				constraintsCommentPanel.anchor = GridBagConstraints.WEST;
				constraintsCommentPanel.weightx = 1.0D;
				// Only the comment panel has vertical weight, so it takes all extra height when
				// the frame grows.
				constraintsCommentPanel.weighty = 1.0D;
				constraintsCommentPanel.insets = new Insets(0, 12, 4, 12);
				constraintsJLabel5.gridx = 0;
				constraintsJLabel5.gridy = 3;
				constraintsJLabel5.anchor = GridBagConstraints.WEST;
				constraintsJLabel5.insets = new Insets(4, 12, 0, 6);
				typeLabel.setText(SnpResEditFrame.a(decode("")));
				constraintsTypeCombo.gridx = 0;
				constraintsTypeCombo.gridy = 4;
				constraintsTypeCombo.weightx = 1.0D;
				constraintsTypeCombo.fill = GridBagConstraints.HORIZONTAL;
				constraintsTypeCombo.insets = new Insets(0, 12, 0, 12);
				constraintsTypeCombo.anchor = GridBagConstraints.WEST;
				generalPanel.add(getTitleLabel(), constraintsTitleLabel);
				generalPanel.add(getCommentLabel(), constraintsCommentLabel);
				generalPanel.add(getCommentPanel(), constraintsCommentPanel);
				generalPanel.add(typeLabel, constraintsJLabel5);
				generalPanel.add(getActionTypeCombo(), constraintsTypeCombo);
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return generalPanel;
	}

	/**
	 * Return the CommentPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getCommentPanel() {
		if (commentPanel == null) {
			try {
				commentPanel = new JPanel();
				commentPanel.setName(decode(""));
				commentPanel.setLayout(new BorderLayout());
				getCommentPanel().add(getCommentScrollPane(), decode(""));
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return commentPanel;
	}

	/**
	 * Return the Toolbar property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getToolbarPanel() {
		if (toolbarPanel == null) {
			try {
				toolbarPanel = new JPanel();
				toolbarPanel.setName(decode(""));
				toolbarPanel.setLayout(createFlowLayout());
				getToolbarPanel().add(getAddLineButton(),
						getAddLineButton().getName());
				getToolbarPanel().add(getRemoveLineButton(),
						getRemoveLineButton().getName());
				getToolbarPanel().add(getMoveDownButton(),
						getMoveDownButton().getName());
				getToolbarPanel().add(getMoveUpButton(),
						getMoveUpButton().getName());
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return toolbarPanel;
	}

	/**
	 * 
	 * @return java.awt.FlowLayout
	 */
	private FlowLayout createFlowLayout() {
		FlowLayout layout = null;
		try {
			layout = new FlowLayout();
			layout.setAlignment(java.awt.FlowLayout.LEFT);
			layout.setVgap(2);
			layout.setHgap(2);
		} catch (Throwable exception) {
			handleError(exception);
		}
		return layout;
	}

	/**
	 * Return the ContentPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	public JPanel getContentPanel() {
		return contentPanel;
	}

	/**
	 * Return the CommentScrollPane property value.
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getCommentScrollPane() {
		if (commentScrollPane == null) {
			try {
				commentScrollPane = new JScrollPane();
				commentScrollPane.setName(decode(""));
				getCommentScrollPane().setViewportView(getCommentField());
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return commentScrollPane;
	}

	/**
	 * Return the LinesScrollPane property value.
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getLinesScrollPane() {
		if (linesScrollPane == null) {
			try {
				linesScrollPane = new JScrollPane();
				linesScrollPane.setName(decode(""));
				getLinesScrollPane().setViewportView(getLinesTable());
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return linesScrollPane;
	}

	/**
	 * Return the TabbedPane property value.
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	protected JTabbedPane getTabbedPane() {
		if (tabbedPane == null) {
			try {
				tabbedPane = new JTabbedPane();
				tabbedPane.setName(decode(""));
				tabbedPane.setOpaque(true);
				// General is tab 0 and lines is tab 1; addDetailsTab and addOptionsTab append
				// their tabs after these.
				tabbedPane.insertTab(SnpResEditFrame.a(decode("")), null,
						getGeneralTab(), null, 0);
				tabbedPane.insertTab(SnpResEditFrame.a(decode("")), null,
						getLinesTab(), null, 1);
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return tabbedPane;
	}

	/**
	 * Return the CommentField property value.
	 * 
	 * @return com.torrorix.graphical.component.BoundTextArea
	 */
	private BoundTextArea getCommentField() {
		if (commentField == null) {
			try {
				commentField = new BoundTextArea();
				commentField.setName(decode(""));
				commentField.setLineWrap(true);
				// The comment is shown read-only and is bound to the edited object through
				// setValue2.
				commentField.setEditable2(false);
				commentField.setWrapStyleWord(true);
				commentField.setBounds(0, 0, 345, 51);
				commentField.setLabel(decode(""));
				commentField.setValue2(getObject());
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
		return commentField;
	}

	JButton getMoveUpButton() {
		if (moveUpButton == null) {
			try {
				moveUpButton = new javax.swing.JButton();
				moveUpButton.setName(decode(""));
				moveUpButton.setToolTipText(SnpResEditFrame.a(decode("")));
				moveUpButton.setText("");
				// Starts disabled; clicks go to a MoveRowUpListener built with this frame.
				moveUpButton.setEnabled(false);
				moveUpButton.setMaximumSize(new java.awt.Dimension(20, 19));
				moveUpButton
						.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				moveUpButton
						.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
				moveUpButton.setIcon(new ImageIcon(this.getClass()
						.getResource(decode(""))));
				moveUpButton.setPreferredSize(new java.awt.Dimension(20, 19));
				moveUpButton.setAlignmentX(0.5f);
				moveUpButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
				moveUpButton.setMinimumSize(new java.awt.Dimension(20, 19));
				moveUpButton
						.addActionListener(new com.torrorix.graphical.frame.listeners.MoveRowUpListener(
								this));
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return moveUpButton;
	}

	JButton getMoveDownButton() {
		if (moveDownButton == null) {
			try {
				moveDownButton = new javax.swing.JButton();
				moveDownButton.setName(decode(""));
				moveDownButton.setToolTipText(SnpResEditFrame.a(decode("")));
				moveDownButton.setText("");
				// Starts disabled; clicks go to a MoveRowDownListener built with this frame.
				moveDownButton.setEnabled(false);
				moveDownButton.setMaximumSize(new java.awt.Dimension(20, 19));
				moveDownButton
						.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				moveDownButton
						.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
				moveDownButton.setIcon(new ImageIcon(this.getClass()
						.getResource(decode(""))));
				moveDownButton.setPreferredSize(new java.awt.Dimension(20, 19));
				moveDownButton.setAlignmentX(0.5f);
				moveDownButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
				moveDownButton.setMinimumSize(new java.awt.Dimension(20, 19));
				moveDownButton
						.addActionListener(new com.torrorix.graphical.frame.listeners.MoveRowDownListener(
								this));
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return moveDownButton;
	}

	/**
	 * 
	 * @return java.util.List
	 */
	private List getFrames() {
		return frames;
	}

	/**
	 * Return the GeneralTab property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getGeneralTab() {
		if (generalTab == null) {
			try {
				generalTab = new JPanel();
				generalTab.setName(decode(""));
				generalTab.setLayout(new BorderLayout());
				getGeneralTab().add(getGeneralPanel(), decode(""));
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return generalTab;
	}

	/**
	 * Return the LinesTab property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getLinesTab() {
		if (linesTab == null) {
			try {
				linesTab = new JPanel();
				linesTab.setName(decode(""));
				linesTab.setLayout(createBorderLayout());
				getLinesTab().add(getToolbarPanel(), decode(""));
				getLinesTab().add(getLinesScrollPane(), decode(""));
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return linesTab;
	}

	/**
	 * 
	 * @return java.awt.BorderLayout
	 */
	private BorderLayout createBorderLayout() {
		BorderLayout layout = null;
		try {
			layout = new BorderLayout();
			layout.setVgap(2);
			layout.setHgap(2);
		} catch (Throwable exception) {
			handleError(exception);
		}
		return layout;
	}

	/**
	 * 
	 * @return com.torrorix.dwg.dbobj.SnpLineAction
	 */
	private SnpLineAction getSelectedLineAction() {
		return selectedLineAction;
	}

	/**
	 * 
	 * @return com.torrorix.graphical.component.ValueField
	 */
	private ValueField getNameField() {
		if (nameField == null) {
			try {
				nameField = new ValueField();
				nameField.setName(decode(""));
				// Read-only, required, and limited to 50 characters; its value is bound to the
				// edited object.
				nameField.setEditable2(false);
				nameField.setMaximumSize(new java.awt.Dimension(350, 18));
				nameField.setLabel(decode(""));
				nameField.setName2(SnpResEditFrame.a(decode("")));
				nameField.setPreferredSize(new java.awt.Dimension(350, 18));
				nameField.setRequired(true);
				nameField.setMinimumSize(new java.awt.Dimension(350, 18));
				nameField.setMaxLength(50);
				nameField.setValue2(getObject());
			} catch (java.lang.Throwable ivjExc) {
				handleError(ivjExc);
			}
		}
		return nameField;
	}

	/**
	 * 
	 * @return com.torrorix.graphical.component.jtable.AutoSizeTable
	 */
	AutoSizeTable getLinesTable() {
		if (linesTable == null) {
			try {
				// getLinesScrollPane and this getter call each other. Each assigns its field
				// before calling the other, so either one can run first without looping.
				linesTable = new com.torrorix.graphical.component.jtable.AutoSizeTable();
				linesTable.setName(decode(""));
				getLinesScrollPane().setColumnHeaderView(
						linesTable.getTableHeader());
				getLinesScrollPane().getViewport().setScrollMode(
						JViewport.BACKINGSTORE_SCROLL_MODE);
				// Automatic resizing is off, so columns keep their widths and the scroll pane
				// scrolls horizontally instead.
				linesTable
						.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
				linesTable.setBounds(0, 0, 200, 200);
				// Row selection changes are reported to a SelectionStateListener that holds this
				// frame.
				linesTable.getSelectionModel().addListSelectionListener(
						new SelectionStateListener(this));
			} catch (java.lang.Throwable exception) {
				handleError(exception);
			}
		}
		return linesTable;
	}

	/**
	 * 
	 * @param e
	 *            java.lang.Throwable
	 */
	private void handleError(Throwable e) {
		// Every construction and layout failure in this frame goes through the superclass's
		// reportError.
		reportError(e);
	}

	private void initComponents() throws Exception {
		// Skipped entirely while the superclass reports an update in progress.
		if (isUpdating()) {
			return;
		}
		// Listen for double clicks in lines
		getLinesTable().addMouseListener(new DoubleClickLineListener(this));
		// Catch modelChanges
		addPropertyChangeListener(frameListener);
		// The order matters: the content panel must exist before the details panel is added to it,
		// and the tabbed pane must exist before the refreshes append their tabs.
		setupContent();
		setupLines();
		refreshLines();
		refreshMethods();
	}

	private void initialize() {
		try {
			setName(decode(""));
			setPreferredSize(new Dimension(400, 440));
			// Sized 584 by 440, while the preferred and minimum size is 400 by 440.
			setSize(584, 440);
			setMinimumSize(new Dimension(400, 440));
			initComponents();
		} catch (java.lang.Throwable exception) {
			handleError(exception);
		}
		try {
			SnpAction action = (SnpAction) getObject();
			try {
				DbInt type = action.getActionType();
				if (type != null && type.isIsNull() == false) {
					// actionTypes has been filled by this point because initComponents built the
					// general tab, which creates the combo. The first item whose code equals the
					// stored type is selected; when no code matches, the combo keeps its first
					// item.
					for (Iterator i = actionTypes.iterator(); i.hasNext();) {
						ActionTypeItem nextItem = (ActionTypeItem) i.next();
						if (nextItem.getCode() == type.getLongValue()) {
							getActionTypeCombo().setSelectedItem(nextItem);
							break;
						}
					}
				}
			} catch (SecurityAccessException e) {
			}

			// Removing the listener before adding it keeps a single registration when rebuild runs
			// initialize again. Adding it after setSelectedItem keeps the selection made at load
			// time from reaching it.
			getActionTypeCombo().removeItemListener(actionTypeListener);
			getActionTypeCombo().addItemListener(actionTypeListener);

			// Create a keystroke object for the DEL button
			KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
			// Attach the keymap to the array
			getLinesTable().getInputMap(JComponent.WHEN_FOCUSED).put(stroke,
					decode(""));
			getLinesTable().getActionMap().put(decode(""),
					new TableRowSelectAction(this));
			// Form rows are cleared before the content and lines are loaded into them.
			clearFormRows();
			loadContent();
			loadLines();
		} catch (java.lang.Throwable exception) {
			handleError(exception);
		}
	}

	protected void throwNotSupported() throws Exception {
		SnpAction action = (SnpAction) getObject();
		// Store Action
		action.setIAction(action.computeNextId());
		action.setActionType(new DbInt((long) ((ActionTypeItem) getActionTypeCombo()
				.getSelectedItem()).getCode(), false));
		action.saveText();
		action.insert();
		DwgTableModel model = (DwgTableModel) getLinesTable().getModel();
		model.saveChanges(action);
		// Deleted rows are forgotten only after the model has saved its changes.
		model.clearDeletedObjects();
	}

	public void onOk(ActionEvent e) {
		try {
			// If a line frame vetoes its close, super.onOk is never reached and the veto is
			// dropped, so the frame stays open.
			closeFramesOnChange();
			super.onOk(e);
		} catch (PropertyVetoException e2) {
		}
	}

	protected void rebuild() {
		super.rebuild();
		// Reinit
		initialize();
	}

	/**
	 * 
	 * @param newContentPanel
	 *            javax.swing.JPanel
	 */
	public void setContentPanel(JPanel newContentPanel) {
		// Assigns only when the panel differs from the current one.
		if (this.contentPanel != newContentPanel) {
			try {
				this.contentPanel = newContentPanel;
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
	}

	/**
	 * 
	 * @param newObject
	 *            java.lang.Object
	 */
	public void loadObject(Object newObject, boolean refresh) {
		try {
			// A veto from a line frame is dropped here too, so the new object is not loaded.
			closeFramesOnChange();
			super.loadObject(newObject, refresh);
		} catch (PropertyVetoException e2) {
		}
	}

	/**
	 * 
	 * @param newOptionsTab
	 *            javax.swing.JPanel
	 */
	private void setOptionsTab(JPanel newOptionsTab) {
		// A new panel is added as another tab without removing the previous one; the same panel
		// again adds nothing.
		if (this.optionsTab != newOptionsTab) {
			try {
				this.optionsTab = newOptionsTab;
				addOptionsTab(this.optionsTab);
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
	}

	/**
	 * 
	 * @param newDetailsTab
	 *            javax.swing.JPanel
	 */
	private void setDetailsTab(JPanel newDetailsTab) {
		// Same rule as setOptionsTab: only a different panel adds a tab.
		if (this.detailsTab != newDetailsTab) {
			try {
				this.detailsTab = newDetailsTab;
				addDetailsTab(this.detailsTab);
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
	}

	/**
	 * 
	 * @param newAction
	 *            com.torrorix.dwg.dbobj.SnpLineAction
	 */
	private void setSelectedLineAction(SnpLineAction newAction) {
		selectedLineAction = newAction;
	}

	/**
	 * 
	 * @param newContentTab
	 *            javax.swing.JPanel
	 */
	private void setContentTab(JPanel newContentTab) {
		if (this.contentTab != newContentTab) {
			try {
				this.contentTab = newContentTab;
				addToContentPanel(this.contentTab);
			} catch (Throwable exception) {
				handleError(exception);
			}
		}
	}

	/**
	 * Closes every open line frame.
	 */
	private void closeFramesOnChange() throws PropertyVetoException {
		// The loop runs over a snapshot, so removals from frames during a close, such as
		// removeFrame makes, cannot disturb it.
		List copy = new Vector();
		copy.addAll(getFrames());
		closing = true;
		try {
			for (Iterator i = copy.iterator(); i.hasNext();) {
				((ActionFrame) i.next()).setClosed(true);
			}
		} finally {
			// Reset in finally, so a veto that stops the loop does not leave the flag set. Frames
			// after the vetoing one stay open.
			closing = false;
		}
	}

	/** Tells whether this frame is closing the frames of its lines. */
	boolean isClosing() {
		return closing;
	}

	/**
	 * Forgets the frame editing the given line.
	 * 
	 * @param action
	 *            com.torrorix.dwg.dbobj.SnpLineAction
	 */
	void removeFrame(SnpLineAction action) {
		// Matches by identity of the edited line object, unlike findFrame, which matches by
		// in-memory id; only the first match is removed.
		for (Iterator i = getFrames().iterator(); i.hasNext();) {
			if (((com.torrorix.graphical.frame.ObjectEditFrame) i.next())
					.getObject() == action) {
				i.remove();
				return;
			}
		}
	}

	/**
	 * Copies the given line, or creates an empty line of this action when
	 * none is given.
	 * 
	 * @param action
	 *            com.torrorix.dwg.dbobj.SnpLineAction
	 */
	private SnpLineAction createLineAction(SnpLineAction action)
			throws com.torrorix.core.SecurityAccessException, Exception {
		SnpLineAction newLineAction = null;
		if (action != null) {
			// A given line is copied through SnpLineAction's copy constructor and does not draw a
			// new in-memory id.
			newLineAction = new SnpLineAction(action);
		} else {
			SnpAction snpAction = (SnpAction) getObject();
			newLineAction = new SnpLineAction(snpAction.getSecurityToken());
			// A blank line takes the action's id only when the action has one, so a line of an
			// action not yet stored has no action id. It always takes the next in-memory id and
			// the action's connections.
			if (snpAction.getIAction().isIsNull() == false) {
				newLineAction.setIAction(snpAction.getIAction());
			}
			newLineAction.setUniqueMemID(getNextMemId());
			setNextMemId(getNextMemId() + 1);
			newLineAction.setRepositoryConnection(snpAction
					.getRepositoryConnection());
			newLineAction.setSecurityConnection(snpAction
					.getSecurityConnection());
		}
		return newLineAction;
	}

	private void setNextMemId(int newNextMemId) {
		nextMemId = newNextMemId;
	}

	private int getNextMemId() {
		return nextMemId;
	}

	/**
	 * Shows the popup menu of methods for the line under the mouse.
	 */
	void showLineMenu(MouseEvent e) {
		SnpLineAction action = getLineAt(e);
		if (action != null) {
			JPopupMenu menu = new JPopupMenu();
			JMenuItem menuItem = null;
			try {
				// The methods offered come from the line's security token, looked up for the
				// line's object identifiers.
				methods = action.getSecurityToken().getMethodsByObject(
						decode(""), action.getObjectIdentfiers());
				for (int i = 0; i < methods.size(); i++) {
					SnpMethod method = (SnpMethod) methods.get(i);
					menuItem = new JMenuItem(method.getShortName());
					menu.add(menuItem);
					// Unauthorized methods still appear, but disabled and with no listener, so
					// they cannot reach actionPerformed.
					if (!method.isAuthorized()) {
						menuItem.setEnabled(false);
					} else {
						menuItem.addActionListener(this);
					}
				}
				// Set after the menu is built and before it is shown, so actionPerformed knows the
				// target line; a right click off any row shows nothing.
				setSelectedLineAction(action);
				menu.show(getLinesTable(), e.getX(), e.getY());
			} catch (Exception ex) {
				handleError(ex);
			}
		}
	}

	/**
	 * Removes the line at the given row unless a frame is editing it.
	 * 
	 * @param row
	 *            int
	 */
	void removeLineAt(int row) {
		// Out-of-range rows, including -1, are ignored.
		if (row >= 0 && row < getLinesTable().getRowCount()) {
			SnpLineAction obj = (SnpLineAction) ((LineActionTable) getLinesTable()
					.getModel()).getRows().get(row);
			// A line open in a frame is not removed; a warning is shown instead. A removal enables
			// Apply so the change can be saved.
			if (!hasFrame(obj)) {
				((DwgTableModel) getLinesTable().getModel()).removeRow(row);
				setApplyEnabled(true);
			} else {
				DialogUtils.showWarning(this, decode(""));
			}
		}
	}

	/**
	 * Returns the row of the given line, or -1.
	 */
	private int indexOfLine(SnpLineAction action) {
		// Rows are matched by in-memory id, not by object identity, so the copies made by
		// createLineAction still find their row. The action argument must not be null.
		int i = 0;
		for (Iterator it = ((LineActionTable) getLinesTable().getModel())
				.getRows().iterator(); it.hasNext(); i++) {
			int memId = ((SnpLineAction) it.next()).getUniqueMemID();
			if (memId == action.getUniqueMemID()) {
				return i;
			}
		}
		return -1;
	}

	private ActionFrame findFrame(SnpLineAction action) {
		for (Iterator i = getFrames().iterator(); i.hasNext();) {
			ActionFrame frame = (ActionFrame) i.next();
			SnpLineAction nextAction = (SnpLineAction) frame.getObject();
			// The first frame whose line has the same in-memory id wins.
			if (nextAction.getUniqueMemID() == action.getUniqueMemID()) {
				return frame;
			}
		}
		return null;
	}

	/**
	 * Returns the line under the mouse, or null.
	 * 
	 * @param e
	 *            java.awt.event.MouseEvent
	 */
	SnpLineAction getLineAt(MouseEvent e) {
		// rowAtPoint gives -1 below the last row, so such clicks return null, as do models other
		// than LineActionTable.
		int row = getLinesTable().rowAtPoint(e.getPoint());
		TableModel m = getLinesTable().getModel();
		if (row >= 0
				&& m instanceof LineActionTable
				&& row < m.getRowCount()) {
			return (SnpLineAction) ((LineActionTable) m).getRows().get(row);
		}
		return null;
	}

	private void loadLines() throws com.torrorix.core.SecurityAccessException,
			java.sql.SQLException, java.lang.NoSuchMethodException, Exception {
		SnpAction action = (SnpAction) getObject();
		List lines = new Vector();
		// Stored lines are read only when the action has an id; an action without one starts with
		// an empty list.
		if (action.getIAction().isIsNull() == false) {
			lines = GeneratedSnpLineAction.getObjectLst(null, action
					.getRepositoryConnection(), action.getSecurityConnection(),
					action.getSecurityToken(), new StringBuffer(decode(""))
							.append(action.getIAction()).append(decode(""))
							.toString());
			if (lines != null) {
				for (int i = 0; i < lines.size(); i++) {
					SnpLineAction line = (SnpLineAction) lines.get(i);
					// Lines are numbered 0 to n-1 in the order returned, and the counter continues
					// at n.
					line.setUniqueMemID(i);
				}
				setNextMemId(lines.size());
			}
		}
		// A new model replaces the old one each time, built with the frame's read-only flag.
		getLinesTable().setModel(
				new LineActionTable(lines, isReadOnly(), action));
		getLinesTable().addEditStopListener(this);
		// Single selection matches moveLine, removal and the popup, which each act on one row.
		getLinesTable().setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
	}

	protected void setDefaultTitle() {
		StringBuffer buffer = new StringBuffer();
		try {
			buffer.append(new StringBuffer(String.valueOf(SnpResEditFrame
					.a(decode("")))).append(" ").toString());
			// The title is a prefix, a space, and the action name, or a fallback text when the
			// name is null; any failure leaves the title as it was.
			if (((SnpAction) getObject()).getActionName() != null) {
				buffer.append(((SnpAction) getObject()).getActionName());
			} else {
				buffer.append(SnpResEditFrame.a(decode("")));
			}
			setTitle(buffer.toString());
		} catch (Exception e) {
		}
	}

	private boolean hasFrame(SnpLineAction action) {
		if (findFrame(action) != null) {
			return true;
		}
		return false;
	}

	void openFrame(SnpLineAction action, boolean isNewAction, boolean isNewWindow)
			throws Exception {
		// The frame edits a copy, or a blank line when action is null, so table rows change only
		// through saveLine.
		SnpLineAction newLineAction = createLineAction(action);
		ActionFrame frame;
		if (isNewWindow) {
			frame = (ActionFrame) (((SnpsEditorDesktop) getDesktopPane()).openSingleFrame(
					frameClass == null ? (frameClass = loadClass(decode("")))
							: frameClass,
					newLineAction, icon, isReadOnly() || isNewAction, null));
		} else {
			frame = (ActionFrame) (((SnpsEditorDesktop) getDesktopPane()).reuseOrShowFrame(
					frameClass == null ? (frameClass = loadClass(decode("")))
							: frameClass,
					newLineAction, icon, isReadOnly() || isNewAction, null));
		}
		frame.setParentFrame(this);
		frame.createLineGBObject().setCurrentActionHelpTopic(getObjectClassName());
		// add frame to opened ones
		boolean found = false;
		for (Iterator i = getFrames().iterator(); i.hasNext();) {
			if (i.next() == frame) {
				found = true;
				break;
			}
		}
		if (found == false) {
			getFrames().add(frame);
		}
	}

	/**
	 * Swaps the order of two lines.
	 * 
	 * @param line1
	 *            int
	 * @param line2
	 *            int
	 */
	void moveLine(int line1, int line2) {
		try {
			LineActionTable model = ((LineActionTable) getLinesTable()
					.getModel());
			// Nothing happens when the indexes are equal or either one is outside the rows.
			if (line1 != line2 && line1 >= 0
					&& line1 < model.getRows().size() && line2 >= 0
					&& line2 < model.getRows().size()) {
				SnpLineAction oldLine1 = (SnpLineAction) model.getRows().get(
						line1);
				SnpLineAction oldLine2 = (SnpLineAction) model.getRows().get(
						line2);
				// Create duplicates of the affected lines
				SnpLineAction movedLine1 = createLineAction(oldLine1);
				SnpLineAction movedLine2 = createLineAction(oldLine2);
				oldLine1.setITxtAction(new DbInt());
				oldLine2.setITxtAction(new DbInt());
				// Remove both lines from the internal list
				model.removeRow(line1);
				// The second index shifts down by one when it lies above the first removed row.
				model.removeRow(line2 > line1 ? (line2 - 1) : line2);
				// Swap line order
				DbInt order1 = movedLine1.getOrdAction();
				DbInt order2 = movedLine2.getOrdAction();
				// The two order values are swapped on the copies and on any open frames editing
				// those lines, so a later save from a frame keeps the new order.
				setLineOrder(movedLine1, order2);
				setLineOrder(movedLine2, order1);
				ObjectEditFrame frame1 = findFrame(movedLine1);
				if (frame1 != null) {
					setLineOrder((SnpLineAction) frame1.getObject(), order2);
				}
				ObjectEditFrame frame2 = findFrame(movedLine2);
				if (frame2 != null) {
					setLineOrder((SnpLineAction) frame2.getObject(), order1);
				}
				// Insert all lines at the new order
				model.insertRow(movedLine2, line1 > line2 ? (line1 - 1) : line1);
				model.insertRow(movedLine1, line2);
				model.fireTableDataChanged();
				// The selection follows the moved line to its new row, line2.
				getLinesTable().setRowSelectionInterval(line2, line2);
			}
		} catch (SecurityAccessException e) {
			// Every failure, whatever its type, ends in the same error dialog.
			ErrorDialogs.showError(e, this, SnpResEditFrame.a(decode("")));
		} catch (IOException e) {
			ErrorDialogs.showError(e, this, SnpResEditFrame.a(decode("")));
		} catch (ClassNotFoundException e) {
			ErrorDialogs.showError(e, this, SnpResEditFrame.a(decode("")));
		} catch (Exception e) {
			ErrorDialogs.showError(e, this, SnpResEditFrame.a(decode("")));
		}
	}

	/**
	 * 
	 * @param line
	 *            com.torrorix.dwg.dbobj.SnpLineAction
	 * @param newOrder
	 *            com.torrorix.sql.DbInt
	 */
	private void setLineOrder(SnpLineAction line, DbInt newOrder)
			throws SecurityAccessException, Exception {
		line.setOrdAction(newOrder);
		line.setInitialState(0);
	}

	/**
	 * Stores the given line in the table, appending it when it is new.
	 * 
	 * @param action
	 *            com.torrorix.dwg.dbobj.SnpLineAction
	 */
	void saveLine(SnpLineAction action) throws SecurityAccessException,
			Exception {
		// A line not found by in-memory id is appended as a new row; a found line is replaced in
		// place by a copy.
		int index = indexOfLine(action);
		if (index == -1) {
			List rows = ((LineActionTable) getLinesTable().getModel())
					.getRows();
			rows.add(createLineAction(action));
			// A first row gets order 0; any later row gets the previous last row's order plus 10.
			// Example: a last order of 30 gives 40.
			DbInt order = new DbInt(
					rows.size() == 1 ? 0L
							: ((SnpLineAction) rows.get(rows.size() - 2))
									.getOrdAction().getLongValue() + 10L, false);
			((SnpLineAction) rows.get(rows.size() - 1)).setOrdAction(order);
			// An open frame on the same line gets the same order, so it stays in step with the
			// table.
			ObjectEditFrame frame = findFrame(action);
			if (frame != null) {
				((SnpLineAction) frame.getObject()).setOrdAction(order);
			}
		} else {
			((LineActionTable) getLinesTable().getModel()).getRows().set(index,
					createLineAction(action));
		}
		((AbstractTableModel) getLinesTable().getModel()).fireTableDataChanged();
		// Any stored line enables Apply.
		setApplyEnabled(true);
	}

	public void commitEditors() throws Exception {
		// Line frames are closed before saving; a veto from one stops the commit.
		closeFramesOnChange();
		// Save Action
		SnpAction action = (SnpAction) getObject();
		// Save text data
		action.saveText();
		try {
			saveObject();
		} catch (Exception ex) {
			// A failed save rolls back. Only an ExecutionException2 carrying the generic error
			// message is absorbed, with a warning, and the lines are still saved; any other
			// failure is rethrown.
			rollbackTransaction();
			if (!(ex instanceof ExecutionException2)) {
				throw ex;
			}
			String message = SnpsStringTools.replaceNVL(ex.getMessage());
			if (!message.equals(DwgObject.MSG_ERROR_GENERIC)) {
				throw ex;
			}
			showLastChangeWarning();
		}
		DwgTableModel model = (DwgTableModel) getLinesTable().getModel();
		model.saveChanges(action);
		commitChanges();
		// Deleted rows are forgotten only after commitChanges has run.
		model.clearDeletedObjects();
	}

	JComboBox getActionTypeCombo() {
		if (actionTypeCombo == null) {
			// Built once, with the fixed type list and an ObjectListRenderer that holds this
			// frame.
			actionTypeCombo = new JComboBox(buildActionTypes());
			actionTypeCombo.setRenderer(new ObjectListRenderer(this));
		}
		return actionTypeCombo;
	}

	private Vector buildActionTypes() {
		if (actionTypes == null) {
			actionTypes = new Vector();
			// The combo shows the items in this order, whatever their codes.
			actionTypes.add(new ActionTypeItem(this, decode(""), -1));
			actionTypes.add(new ActionTypeItem(this, decode(""), 3));
			actionTypes.add(new ActionTypeItem(this, decode(""), 7));
			actionTypes.add(new ActionTypeItem(this, decode(""), 2));
			actionTypes.add(new ActionTypeItem(this, decode(""), 6));
			actionTypes.add(new ActionTypeItem(this, decode(""), 5));
			actionTypes.add(new ActionTypeItem(this, decode(""), 4));
			actionTypes.add(new ActionTypeItem(this, decode(""), 31));
			actionTypes.add(new ActionTypeItem(this, decode(""), 8));
			actionTypes.add(new ActionTypeItem(this, decode(""), 1));
			actionTypes.add(new ActionTypeItem(this, decode(""), 22));
			actionTypes.add(new ActionTypeItem(this, decode(""), 13));
			actionTypes.add(new ActionTypeItem(this, decode(""), 17));
			actionTypes.add(new ActionTypeItem(this, decode(""), 12));
			actionTypes.add(new ActionTypeItem(this, decode(""), 11));
			actionTypes.add(new ActionTypeItem(this, decode(""), 15));
			actionTypes.add(new ActionTypeItem(this, decode(""), 14));
			actionTypes.add(new ActionTypeItem(this, decode(""), 16));
			actionTypes.add(new ActionTypeItem(this, decode(""), 23));
			actionTypes.add(new ActionTypeItem(this, decode(""), 32));
			actionTypes.add(new ActionTypeItem(this, decode(""), 21));
			actionTypes.add(new ActionTypeItem(this, decode(""), 20));
			actionTypes.add(new ActionTypeItem(this, decode(""), 10));
			actionTypes.add(new ActionTypeItem(this, decode(""), 9));
			actionTypes.add(new ActionTypeItem(this, decode(""), 18));
			actionTypes.add(new ActionTypeItem(this, decode(""), 19));
		}
		return actionTypes;
	}

	/**
	 * Returns false and warns when another action of the group already uses
	 * the given type.
	 */
	boolean checkActionType(ActionTypeItem item) {
		SnpAction action = (SnpAction) getObject();
		SnpsQuery query = new SnpsQuery();
		ResultSet result = null;
		try {
			query.setDbConnection(action.getRepositoryConnection()
					.getConnectConnection());
			query.setSqlTxt(decode(""));
			// The query takes the item's code and this action's group id as numeric parameters.
			query.addParam(new DbInt((long) item.getCode()), Types.NUMERIC,
					decode(""));
			query.addParam(action.getIGrpAction(), Types.NUMERIC,
					decode(""));
			result = query.executeQuery();
			// No matching row means no other action uses the type, so it is accepted.
			if (!result.next()) {
				return true;
			}
			// The first row's id is compared with this action's id, so a type already held by this
			// action is accepted; only that first row is checked.
			if (new DbInt(((BigDecimal) result.getObject(decode("")))
					.longValue()).equals(action.getIAction())) {
				return true;
			}
			DialogUtils.showWarning(this, SnpResEditFrame.a(decode("")));
			return false;
		} catch (SecurityAccessException e) {
			// Any failure is reported and the type is rejected.
			reportError(e);
			return false;
		} catch (Exception e) {
			reportError(e);
			return false;
		} finally {
			try {
				// The query is closed before the result set, and SQLException during either close
				// is ignored.
				query.close();
				if (result != null) {
					result.close();
				}
			} catch (SQLException ex) {
			}
		}
	}

	/**
	 * XOR-decodes an obfuscated string literal.
	 */
	private static String decode(String _encodedValue) {
		// Each character is XORed with one of five fixed values picked by its position modulo 5,
		// so positions 0 and 5 use the same value. The length never changes, and applying the
		// method twice gives back the input.
		char[] c = _encodedValue.toCharArray();
		for (int i = 0; i < c.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 13;
				break;
			case 1:
				key = 39;
				break;
			case 2:
				key = 66;
				break;
			case 3:
				key = 58;
				break;
			default:
				key = 119;
				break;
			}
			c[i] = (char) (c[i] ^ key);
		}
		return new String(c);
	}

	final static Class loadClass(String string) {
		try {
			return Class.forName(string);
		} catch (ClassNotFoundException classnotfoundexception) {
			// The checked exception becomes a NoClassDefFoundError with the same message, so
			// callers such as openFrame need no catch for it.
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

}
