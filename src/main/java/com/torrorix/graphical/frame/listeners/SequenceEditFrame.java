/*
 * Builds and drives a Swing edit frame for one sequence object, the edited object that getObject
 * returns. Nearly every component is created lazily by its getter, cached in a field, and bound to
 * the edited object through setValue2. Construction runs initializeView, which registers
 * listeners, builds the tabs, loads the object and picks a results mode. beforeLoad then fills the
 * labels, the schema list and the context combo, and refreshes the results table. The results
 * table holds one of two models, chosen by a pair of radio buttons: stored sequence data
 * (SequenceTableModel) or per-context test results (ContextTableModel). saveObject persists
 * whichever model is showing, after the object itself.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgLanguageBuilder;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpSequence;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSeqData;
import com.torrorix.graphical.component.BoundRadioButton;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.jtable.ColumnTableModel;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.impl.ReadOnlyColumnsTableModel;
import com.torrorix.graphical.component.jtable.impl.SequenceTableModel;
import com.torrorix.graphical.dialog.ErrorMessageDialog;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.graphical.expression.editor.ExpressionEditorDialog;
import com.torrorix.graphical.gbo.DwgGBObjectSequence;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.PayloadException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;

/**
 * The fields below mostly hold lazily created components. Each getter builds its component on the
 * first call and returns the cached instance after that, so a component is configured once per
 * frame.
 */
public class SequenceEditFrame
	extends com.torrorix.graphical.frame.DwgObjectTableFrame {

	/** Reentrancy guard for initAuxPanel */
	private boolean refreshing = false;
	/**
	 * A single listener instance, built with this frame. registerListeners5 and setupRadios
	 * register it on the frame, the radios, the buttons and the context combo.
	 */
	DialogEventListener eventHandler3 = new DialogEventListener(this);
	/**
	 * Stays null until initContentPanel stores the superclass centre panel here. addToContent
	 * dereferences it, so an earlier call fails inside the try and is only reported.
	 */
	private JPanel contentPanel10 = null;
	/**
	 * Written only by setAuxPanel, and only when the reference changes.
	 */
	private JPanel auxPanel = null;
	private JPanel tabHolderPanel = null;
	private JTabbedPane tabbedPane10 = null;
	private JPanel generalPanel = null;
	private JPanel optionsPanel = null;
	/** Reentrancy guard for initExtraPanel */
	private boolean extraLoading = false;
	private JPanel topPanel = null;
	private JPanel extraPanel = null;
	private com.torrorix.graphical.component.ValueField nameField = null;
	private JLabel codeLabel = null;
	private JLabel descriptionLabel = null;
	private JLabel subtitleLabel = null;
	private JLabel schemaLabel = null;
	private JLabel tableLabel = null;
	private JLabel filterLabel = null;
	private JLabel pathLabel = null;
	private com.torrorix.graphical.component.ValueField titleField = null;
	private JPanel descriptionPanel = null;
	private JScrollPane descriptionScroll = null;
	private com.torrorix.graphical.component.ListComboBox2 schemaSelector =
		null;
	private BoundTextArea descriptionArea = null;
	private com.torrorix.graphical.component.ValueField extraField = null;
	private com.torrorix.graphical.component.ValueField shortField = null;
	private JRadioButton contextRadio = null;
	private JRadioButton seqDataRadio = null;
	private com.torrorix.graphical.component.ValueField filterField = null;
	private com.torrorix.graphical.component.ValueField pathField = null;
	private JLabel selectorLabel = null;
	private JLabel nameLabel7 = null;
	private JPanel schemaPanel = null;
	private JButton browseButton = null;
	private JButton testButton = null;
	private com.torrorix.graphical.component.jtable.AutoSizeTable resultTable =
		null;
	private JLabel projectLabel = null;
	private JPanel mainPanel8 = null;
	private JComboBox contextCombo = null;
	private JButton expressionButton = null;
	/** Map of Context names to context codes */
	private Map contextCodes = new HashMap();
	private JScrollPane resultScrollPane = null;
	/** The key under which the sequence data is queried, built from the sequence name. */
	private String sequenceKey = null;
	private JPanel buttonPanel12 = null;
	private com.torrorix.graphical.toolbar.ToolbarSeparator separatorBar =
		null;
	private JButton refreshButton = null;
	/**
	 * Public resource text, used as the title of the error dialog that openExpressionEditor shows.
	 */
	public static final String LABEL_TEXT =
		SnpResEditFrame.unscramble(
			decodeString44(""));
	private JPanel codePanel = null;
	private JPanel filterPanel = null;
	/**
	 * The radio button group.
	 */
	private ButtonGroup radioGroup = new ButtonGroup();
	private JPanel actionPanel = null;
	/**
	 * Static cache for the class that getSchemaSelector loads by name, so Class.forName runs only
	 * until a lookup succeeds.
	 */
	static Class componentClass2;
	/**
	 * Follows the sequence's project link to its instance. Any failure, including a sequence with
	 * no project link, is reported through logError, and the method then returns null, so callers
	 * must check for null.
	 */
	public SnpProject getProject() {
		try {
			SnpSequence sequence = ((SnpSequence) getObject());
			return (SnpProject) (sequence.getLinkSequenceProject().getInstance());
		} catch (Exception e) {
			this.logError(e);
		}
				return null;
	}
	/**
	 * Both constructors finish by calling initializeView, so the listeners, tabs and mode setup
	 * run once for every frame built.
	 */
	public SequenceEditFrame() {
		super();
		this.initializeView();
	}
	/**
	 * Passes the icon, the sequence to edit and the toolbar flag to the superclass before building
	 * the view.
	 */
	public SequenceEditFrame(
		Icon i,
		SnpSequence b,
		boolean showToolbar) {
		super(i, b, showToolbar);
		this.initializeView();
	}
	/**
	 * This and the following on/handle wrappers each forward to the real handler and catch every
	 * Throwable. A failure is reported through logError and never propagates back into the Swing
	 * event dispatch.
	 */
	void handleStopEditing() {
		try {
			this.stopEditing();
		} catch (Throwable error) {
			logError(error);
		}
	}
	void onStartEditing(ActionEvent event) {
		try {
			this.startEditing();
		} catch (Throwable error) {
			logError(error);
		}
	}
	void handleItemChanged(ItemEvent event) {
		try {
			this.onItemChanged(event);
		} catch (Throwable error) {
			logError(error);
		}
	}
	void onTestSequence(ActionEvent event) {
		try {
			this.testSequence(event);
		} catch (Throwable error) {
			logError(error);
		}
	}
	void onDeleteRows(ActionEvent event) {
		try {
			this.deleteSelectedRows(event);
		} catch (Throwable error) {
			logError(error);
		}
	}
	void onOpenExpression(ActionEvent event) {
		try {
			this.openExpressionEditor(event);
		} catch (Throwable error) {
			logError(error);
		}
	}
	/**
	 * Returns the component that was added, or null when the add failed, for example because the
	 * content panel has not been set yet.
	 */
	Component addToContent(JPanel p) {
		Component result = null;
		try {
			// getContentPanel9 does no lazy creation, so this relies on initContentPanel having
			// run first.
			result = getContentPanel9().add(p);
		} catch (Throwable error) {
			logError(error);
		}
		return result;
	}
	private void layoutPanel(JPanel aux) {
	}
	private void updatePanel(JPanel extra) {
	}
	void onRefreshResults(ActionEvent event) {
		try {
			this.refreshResults();
		} catch (Throwable error) {
			logError(error);
		}
	}
	/**
	 * The superclass centre panel becomes the content panel. registerListeners5 calls this before
	 * initOptionsPanel, which adds the tab holder into that panel.
	 */
	private void initContentPanel() {
		try {
			this.setContentPanel7(this.getCenterPanel());
		} catch (Throwable error) {
			logError(error);
		}
	}
	/**
	 * The flag stops a nested call from running while getHistoryPanel or setAuxPanel is still in
	 * progress. The flag is cleared in the catch as well, so one failure does not block later
	 * calls.
	 */
	void initAuxPanel() {
		try {
			if (!refreshing) {
				refreshing = true;
				setAuxPanel(getHistoryPanel());
				refreshing = false;
			}
		} catch (Throwable error) {
			refreshing = false;
			logError(error);
		}
	}
	/**
	 * Stores the tab holder, which wraps the tabbed pane, as the options panel. setOptionsPanel
	 * adds it to the content panel only when the reference changes, so a repeated call does not
	 * add it twice.
	 */
	private void initOptionsPanel() {
		try {
			this.setOptionsPanel(this.getTabHolderPanel());
		} catch (Throwable error) {
			logError(error);
		}
	}
	/**
	 * Same guard pattern as initAuxPanel, applied to the superclass split panel.
	 */
	void initExtraPanel() {
		try {
			if (!extraLoading) {
				extraLoading = true;
				setExtraPanel(this.getSplitPanel());
				extraLoading = false;
			}
		} catch (Throwable error) {
			extraLoading = false;
			logError(error);
		}
	}
	/**
	 * Refresh the results table.
	 * We have two cases depending on the mode selected with the radio buttons:
	 * (1) seq data: display the stored data of the sequence.
	 * (2) by context: test the sequence in the context selected in the combo box, or in
	 * all available contexts, and display the result for each context.
	 */
	public void refreshResults() {

		// "Seq data" mode
		if (this.getSeqDataRadio().isSelected()) {
			// Seq-data branch: builds a key from the sequence, queries its stored data rows, and
			// shows them in an editable SequenceTableModel.
			try {
				// Starts as a fixed decoded value. It is extended below only when a single context
				// is selected, and it is passed as the last argument of the seq-data query.
				String ctxCode = decodeString44("");
				// A null selection, which happens while the combo is empty, makes the equals call
				// below throw. The catch then reports it and leaves the table unchanged.
				String requestedContext =
					(String) this.getContextCombo().getSelectedItem();
				SnpSequence sequence = (SnpSequence) getObject();
				String projectCode = "";
				// replaceNVL is applied to the sequence type before the comparison with the
				// literal. In the matching case the key is prefixed with the project's code;
				// otherwise it gets a fixed decoded prefix.
				if (SnpsStringTools
					.replaceNVL(sequence.getSeqType())
					.equals("")) {
					// Looks up the owning project by the sequence's project id, passed with the
					// type argument 2 and a decoded parameter name.
					SnpProject p =
						(SnpProject) GeneratedSnpProject.getObjectByIdent(
							new SnpsParam[] {
								new SnpsParam(
									sequence.getIProject(),
									2,
									decodeString44(""))},
							sequence.getRepositoryConnection(),
							sequence.getSecurityConnection(),
							sequence.getSecurityToken());
					// The project code becomes part of the sequence key.
					projectCode = p.getProjectCode();
					// The key combines the project code and the sequence name, so sequences with
					// the same name in different projects get different keys.
					sequenceKey =
						projectCode + "" + sequence.getSeqName();
				} else {
					sequenceKey = decodeString44("") + sequence.getSeqName();
				}
				// When the selection differs from the fixed resource text, the chosen context
				// name, upper-cased, is appended to ctxCode between decoded and literal pieces.
				if (!requestedContext.equals(
					SnpResEditFrame.unscramble(
						decodeString44("")))) {
					ctxCode =
						ctxCode + decodeString44("") + requestedContext.toUpperCase() + "";
				}
				// Fetches the stored data rows matching sequenceKey. The key is passed with the
				// type argument 12, together with the sequence's repository and security
				// connections, its token, and ctxCode.
				Vector result =
					GeneratedSnpSeqData.getObjectLst(
						new SnpsParam[] {
							new SnpsParam(
								sequenceKey,
								12,
								decodeString44(""))},
						sequence.getRepositoryConnection(),
						sequence.getSecurityConnection(),
						sequence.getSecurityToken(),
						ctxCode);
				// The frame's read-only flag and the sequence are handed to the model, which
				// saveObject later casts back to SequenceTableModel to persist.
				SequenceTableModel model =
					new SequenceTableModel(
						result,
						this.isReadOnly(),
						sequence);
				this.getResultTable().setModel(model);
			} catch (Exception e) {
				// The trace is printed and the error is also reported to the user. The result
				// table keeps whatever model it had before.
				e.printStackTrace();
				reportError(e);
			}
			// "By context" mode
		} else {
			// By-context branch: runs the sequence once in each chosen context and shows one row
			// per successful run.
			try {
				// Get context requested in combo box.
				String requestedContext =
					(String) this.getContextCombo().getSelectedItem();
				// The current sequence.
				SnpSequence sequence = (SnpSequence) getObject();
				// Contexts to test.
				List ctxList = new ArrayList();
				// Either all contexts or only the selected one.
				if (requestedContext
					.equals(
						SnpResEditFrame
							.unscramble(
								decodeString44("")))) {
					// A selection equal to the fixed resource text means every context. They are
					// all listed, with null filter and null trailing arguments.
					ctxList =
						SnpContext.getObjectLst(
							null,
							sequence.getRepositoryConnection(),
							sequence.getSecurityConnection(),
							sequence.getSecurityToken(),
							null);
				} else {
					// A single context is resolved from its display name through contextCodes,
					// which loadContexts filled.
					DwgObject context =
						SnpContext.getContextByCode(
							(String) this.contextCodes.get(requestedContext),
							sequence.getRepositoryConnection(),
							sequence.getSecurityConnection(),
							sequence.getSecurityToken());
					ctxList.add(context);
				}
				// Test the sequence in each context in the list and remember the results (if any).
				List vectContextResults = new ArrayList();
				// The result and context variables are reused on every pass of the loop below.
				SequenceQuery result = null;
				SnpContext context = null;
				// Each context gets its own SequenceQuery bound to this frame. A context whose
				// test throws is silently left out, so the table lists only contexts where the
				// test succeeded, and it is empty when none did.
				for (Iterator i = ctxList.iterator(); i.hasNext();) {
					context = (SnpContext) i.next();
					result = new SequenceQuery(this, sequence, context);
					try {
						result.testSequence();
						vectContextResults.add(result);
					} catch (Exception e) {
					}
				}
				// Update the table model.
				ContextTableModel model =
					new ContextTableModel(this, vectContextResults);
				// Replaces the previous model. saveObject later calls commitAll on this model when
				// the by-context radio is selected.
				this.getResultTable().setModel(model);
			} catch (Exception e) {
				// As in the seq-data branch, the error is printed and reported, and the old model
				// stays in place.
				e.printStackTrace();
				reportError(e);
			}
		}
	}
	/**
	 * Method getAuxTableList.
	 * 
	 * @return Vector
	 * @exception Exception
	 * @see com.torrorix.graphical.frame.ObjectEditFrame#getAuxTableList()
	 */
	protected Vector getObjectsToSave() throws Exception {
		// Returns a new empty vector on each call. The results table is persisted separately in
		// saveObject instead.
		return new Vector();
	}
	/**
	 * Method createGBObject.
	 * 
	 * @return DwgGBObjectSequence
	 * @see com.torrorix.graphical.frame.ObjectEditFrame#createGBObject()
	 */
	protected DwgGBObjectSequence createGBObject() {
		// Takes the default instance from DwgGBObjectSequence and points it at this frame's main
		// object before returning it.
		DwgGBObjectSequence g =
			(DwgGBObjectSequence)
				DwgGBObjectSequence.getDefaultDwgGBObject();
		g.setMainObject((DwgObject) mainObject);
		return g;
	}
	/**
	 * This method initializes expressionButton
	 * 
	 * @return JButton
	 */
	JButton getExpressionButton() {
		// Lazy getter pattern shared by the getters below. If configuration throws after the
		// constructor call, the half-configured component stays in the field and later calls
		// return it without retrying.
		if (expressionButton == null) {
			try {
				expressionButton = new JButton();
				expressionButton.setName(decodeString44(""));
				expressionButton.setToolTipText(
					SnpResEditFrame.unscramble(
						decodeString44("")));
				expressionButton.setText("");
				// Minimum, preferred and maximum sizes are all set to 20 by 20, so layouts cannot
				// stretch the icon button.
				expressionButton.setMaximumSize(new Dimension(20, 20));
				expressionButton.setActionCommand("");
				// The icon is loaded as a class-path resource relative to this class.
				expressionButton.setIcon(
					new ImageIcon(
						getClass().getResource(
							decodeString44(""))));
				expressionButton.setPreferredSize(new Dimension(20, 20));
				expressionButton.setMinimumSize(new Dimension(20, 20));
			} catch (Throwable error) {
				logError(error);
			}
		}
		return expressionButton;
	}
	/**
	 * This method initializes testButton
	 * 
	 * @return JButton
	 */
	JButton getTestButton() {
		// The test button and the browse button share one fixed 47 by 19 size with 9-pixel side
		// margins.
		if (testButton == null) {
			try {
				testButton = new JButton();
				testButton.setName(decodeString44(""));
				testButton.setToolTipText(
					SnpResEditFrame.unscramble(decodeString44("")));
				testButton.setText(decodeString44(""));
				testButton.setMaximumSize(new Dimension(47, 19));
				testButton.setIcon(
					new ImageIcon(this.getClass().getResource(decodeString44(""))));
				testButton.setPreferredSize(new Dimension(47, 19));
				testButton.setMargin(new Insets(0, 9, 0, 9));
				testButton.setMinimumSize(new Dimension(47, 19));
			} catch (Throwable error) {
				logError(error);
			}
		}
		return testButton;
	}
	/**
	 * This method initializes refreshButton
	 * 
	 * @return JButton
	 */
	JButton getRefreshButton() {
		// A 20 by 20 icon button like the expression button. It sits first in the button panel
		// above the results table.
		if (refreshButton == null) {
			try {
				refreshButton = new JButton();
				refreshButton.setName(
					decodeString44(""));
				refreshButton.setToolTipText(
					SnpResEditFrame.unscramble(decodeString44("")));
				refreshButton.setText("");
				refreshButton.setMaximumSize(new Dimension(20, 20));
				refreshButton.setIcon(
					new ImageIcon(this.getClass().getResource(
							decodeString44(""))));
				refreshButton.setPreferredSize(new Dimension(20, 20));
				refreshButton.setMinimumSize(new Dimension(20, 20));
			} catch (Throwable error) {
				logError(error);
			}
		}
		return refreshButton;
	}
	/**
	 * This method initializes browseButton
	 * 
	 * @return JButton
	 */
	JButton getBrowseButton() {
		if (browseButton == null) {
			try {
				browseButton = new JButton();
				browseButton.setName(decodeString44(""));
				browseButton.setToolTipText(
					SnpResEditFrame.unscramble(decodeString44("")));
				browseButton.setText("");
				browseButton.setMaximumSize(new Dimension(47, 19));
				browseButton.setIcon(
					new ImageIcon(this.getClass().getResource(decodeString44(""))));
				browseButton.setPreferredSize(new Dimension(47, 19));
				browseButton.setMargin(new Insets(0, 9, 0, 9));
				browseButton.setMinimumSize(new Dimension(47, 19));
			} catch (Throwable error) {
				logError(error);
			}
		}
		return browseButton;
	}
	/**
	 * This method initializes contextCombo
	 * 
	 * @return JComboBox
	 */
	JComboBox getContextCombo() {
		// Fixed at 130 by 19. Its items come from loadContexts, and refreshResults reads its
		// selection as text.
		if (contextCombo == null) {
			try {
				contextCombo = new JComboBox();
				contextCombo.setName(decodeString44(""));
				contextCombo.setPreferredSize(new Dimension(130, 19));
				contextCombo.setMaximumSize(new Dimension(130, 19));
				contextCombo.setMinimumSize(new Dimension(130, 19));
			} catch (Throwable error) {
				logError(error);
			}
		}
		return contextCombo;
	}
	/**
	 * Access method for the selector label.
	 * 
	 * @return the label
	 */
	private JLabel getSelectorLabel() {
		if (selectorLabel == null) {
			try {
				selectorLabel = new JLabel();
				selectorLabel.setName(decodeString44(""));
				selectorLabel.setText(
					SnpResEditFrame.unscramble(
						decodeString44("")));
			} catch (Throwable error) {
				logError(error);
			}
		}
		return selectorLabel;
	}
	/**
	 * Access method for the name label.
	 * 
	 * @return the label
	 */
	private JLabel getNameLabel7() {
		if (nameLabel7 == null) {
			try {
				nameLabel7 = new JLabel();
				nameLabel7.setName(decodeString44(""));
				nameLabel7.setText(
					SnpResEditFrame.unscramble(
						decodeString44("")));
			} catch (Throwable error) {
				logError(error);
			}
		}
		return nameLabel7;
	}
	/**
	 * Access method for the project label.
	 * 
	 * @return the label
	 */
	private JLabel getProjectLabel() {
		// Fixed at 88 by 14, so the project label does not push the context combo in the flow-laid
		// button panel.
		if (projectLabel == null) {
			try {
				projectLabel = new JLabel();
				projectLabel.setName(decodeString44(""));
				projectLabel.setPreferredSize(new Dimension(88, 14));
				projectLabel.setText(
					SnpResEditFrame.unscramble(
						decodeString44("")));
				projectLabel.setMaximumSize(new Dimension(88, 14));
				projectLabel.setMinimumSize(new Dimension(88, 14));
			} catch (Throwable error) {
				logError(error);
			}
		}
		return projectLabel;
	}
	/**
	 * Access method for the code label.
	 * 
	 * @return the label
	 */
	private JLabel getCodeLabel() {
		if (codeLabel == null) {
			try {
				codeLabel = new JLabel();
				codeLabel.setName(decodeString44(""));
				codeLabel.setText(
					SnpResEditFrame.unscramble(
						decodeString44("")));
			} catch (Throwable error) {
				logError(error);
			}
		}
		return codeLabel;
	}
	/**
	 * Access method for the description label.
	 * 
	 * @return the label
	 */
	private JLabel getDescriptionLabel() {
		// Bold 12-point text in a decoded font family, with a preferred width of 60. getTopPanel
		// places it in row 0.
		if (descriptionLabel == null) {
			try {
				descriptionLabel = new JLabel();
				descriptionLabel.setName(decodeString44(""));
				descriptionLabel.setPreferredSize(new Dimension(60, 14));
				descriptionLabel.setFont(
					new Font(decodeString44(""), Font.BOLD, 12));
				descriptionLabel.setText(
					SnpResEditFrame.unscramble(
						decodeString44("")));
			} catch (Throwable error) {
				logError(error);
			}
		}
		return descriptionLabel;
	}
	/**
	 * Access method for the subtitle label.
	 * 
	 * @return the label
	 */
	private JLabel getSubtitleLabel() {
		// Shares row 0 of the top panel with the description label, shifted right by a 60-pixel
		// left inset. beforeLoad sets its text to the project name or clears it.
		if (subtitleLabel == null) {
			try {
				subtitleLabel = new JLabel();
				subtitleLabel.setName(decodeString44(""));
				subtitleLabel.setFont(
					new Font(decodeString44(""), Font.BOLD, 12));
				subtitleLabel.setText(
					SnpResEditFrame.unscramble(
						decodeString44("")));
			} catch (Throwable error) {
				logError(error);
			}
		}
		return subtitleLabel;
	}
	/**
	 * Access method for the label for the schema selector.
	 * 
	 * @return the label
	 */
	private JLabel getSchemaLabel() {
		if (schemaLabel == null) {
			try {
				schemaLabel = new JLabel();
				schemaLabel.setName(decodeString44(""));
				schemaLabel.setText(
					SnpResEditFrame.unscramble(
						decodeString44("")));
			} catch (Throwable error) {
				logError(error);
			}
		}
		return schemaLabel;
	}
	/**
	 * Access method for the table label.
	 * 
	 * @return the label
	 */
	private JLabel getTableLabel() {
		if (tableLabel == null) {
			try {
				tableLabel = new JLabel();
				tableLabel.setName(decodeString44(""));
				tableLabel.setText(
					SnpResEditFrame.unscramble(
						decodeString44("")));
			} catch (Throwable error) {
				logError(error);
			}
		}
		return tableLabel;
	}
	/**
	 * Access method for the filter label.
	 * 
	 * @return the label
	 */
	private JLabel getFilterLabel() {
		if (filterLabel == null) {
			try {
				filterLabel = new JLabel();
				filterLabel.setName(decodeString44(""));
				filterLabel.setText(
					SnpResEditFrame.unscramble(
						decodeString44("")));
			} catch (Throwable error) {
				logError(error);
			}
		}
		return filterLabel;
	}
	/**
	 * Accessor method for the path label.
	 * 
	 * @return the label
	 */
	private JLabel getPathLabel() {
		if (pathLabel == null) {
			try {
				pathLabel = new JLabel();
				pathLabel.setName(decodeString44(""));
				pathLabel.setText(
					SnpResEditFrame.unscramble(
						decodeString44("")));
			} catch (Throwable error) {
				logError(error);
			}
		}
		return pathLabel;
	}
	/**
	 * The field is assigned before this.getTabHolderPanel() is called again inside the try, so
	 * that nested call returns the new panel instead of recursing. getDescriptionPanel,
	 * getDescriptionScroll, getGeneralPanel, getMainPanel7, getButtonPanel6 and getTopPanel depend
	 * on the same ordering.
	 */
	private JPanel getTabHolderPanel() {
		if (tabHolderPanel == null) {
			try {
				tabHolderPanel = new JPanel();
				tabHolderPanel.setName(
					decodeString44(""));
				tabHolderPanel.setLayout(new BorderLayout());
				// These bounds only apply while no parent layout manager sizes the panel.
				tabHolderPanel.setBounds(449, 138, 390, 403);
				this.getTabHolderPanel().add(
					getTabbedPane10(),
					decodeString44(""));
			} catch (Throwable error) {
				logError(error);
			}
		}
		return tabHolderPanel;
	}
	/**
	 * Access method for the schema panel in the filter box.
	 * 
	 * @return the panel
	 */
	private JPanel getSchemaPanel() {
		// The schema panel stacks its parts in GridBagLayout rows: schema label (1), schema
		// selector (2), filter label (3), path field (4), table label (5), filter field (6),
		// action panel (7) and description panel (9). Row 8 is empty and takes no height.
		if (schemaPanel == null) {
			try {
				// This constraint is for the action panel but is built first. It is used only in
				// the last add call.
				GridBagConstraints grid11 = new GridBagConstraints();
				grid11.gridx = 0;
				grid11.fill = GridBagConstraints.HORIZONTAL;
				grid11.gridy = 7;
				schemaPanel = new JPanel();
				schemaPanel.setName(decodeString44(""));
				schemaPanel.setLayout(new GridBagLayout());
				GridBagConstraints grid1 = new GridBagConstraints();
				grid1.gridx = 0;
				grid1.gridy = 1;
				grid1.anchor = GridBagConstraints.WEST;
				grid1.insets = new Insets(0, 0, 0, 0);
				GridBagConstraints grid2 = new GridBagConstraints();
				grid2.gridx = 0;
				grid2.gridy = 2;
				grid2.fill = GridBagConstraints.HORIZONTAL;
				grid2.anchor = GridBagConstraints.WEST;
				grid2.weightx = 1.0;
				grid2.gridwidth = 1;
				grid2.insets = new Insets(0, 0, 0, 0);
				GridBagConstraints grid3 = new GridBagConstraints();
				grid3.gridx = 0;
				grid3.gridy = 3;
				grid3.anchor = GridBagConstraints.WEST;
				grid3.insets = new Insets(2, 0, 0, 0);
				schemaPanel.add(getSchemaLabel(), grid1);
				GridBagConstraints grid4 = new GridBagConstraints();
				grid4.gridx = 0;
				grid4.gridy = 4;
				grid4.gridwidth = 3;
				grid4.fill = GridBagConstraints.HORIZONTAL;
				grid4.anchor = GridBagConstraints.WEST;
				grid4.weightx = 1.0;
				grid4.insets = new Insets(0, 0, 0, 0);
				GridBagConstraints grid5 = new GridBagConstraints();
				grid5.gridx = 0;
				grid5.gridy = 5;
				grid5.anchor = GridBagConstraints.WEST;
				grid5.insets = new Insets(2, 0, 0, 0);
				// The selector row has weightx 1 and horizontal fill, so it widens with the panel
				// while the labels keep their preferred width.
				schemaPanel.add(getSchemaSelector(), grid2);
				schemaPanel.add(getFilterLabel(), grid3);
				GridBagConstraints grid6 = new GridBagConstraints();
				grid6.gridx = 0;
				grid6.gridy = 6;
				grid6.gridwidth = 3;
				grid6.fill = GridBagConstraints.HORIZONTAL;
				grid6.anchor = GridBagConstraints.WEST;
				grid6.weightx = 1.0;
				grid6.insets = new Insets(0, 0, 2, 0);
				schemaPanel.add(getPathField(), grid4);
				schemaPanel.add(getTableLabel(), grid5);
				GridBagConstraints grid7 = new GridBagConstraints();
				grid7.gridx = 0;
				// The description panel is the only child with weighty 1 and BOTH fill, so it
				// takes all extra vertical space in the schema panel.
				grid7.gridy = 9;
				grid7.gridwidth = 3;
				grid7.fill = GridBagConstraints.BOTH;
				grid7.weightx = 1.0;
				grid7.weighty = 1.0;
				grid7.insets = new Insets(0, 0, 4, 0);
				schemaPanel.add(getFilterField(), grid6);
				schemaPanel.add(getDescriptionPanel(), grid7);
				schemaPanel.add(getActionPanel(), grid11);
			} catch (Throwable error) {
				logError(error);
			}
		}
		return schemaPanel;
	}
	private JPanel getTopPanel() {
		// Top panel rows: description and subtitle labels (0), name label (1), name field spanning
		// three columns (2), selector label (5), title field (6), and the filter panel (7). Only
		// the filter panel has weighty 1, so it absorbs extra height.
		if (topPanel == null) {
			try {
				final GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
				gridBagConstraints25.gridx = 0;
				gridBagConstraints25.insets = new Insets(0, 12, 8, 12);
				gridBagConstraints25.fill = GridBagConstraints.BOTH;
				gridBagConstraints25.weightx = 1.0D;
				gridBagConstraints25.weighty = 1.0D;
				gridBagConstraints25.gridy = 7;
				final GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
				gridBagConstraints13.anchor = GridBagConstraints.WEST;
				gridBagConstraints13.insets = new Insets(0, 12, 4, 12);
				gridBagConstraints13.gridx = 0;
				gridBagConstraints13.gridy = 6;
				gridBagConstraints13.ipadx = 0;
				gridBagConstraints13.weightx = 1.0D;
				gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
				final GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
				gridBagConstraints26.anchor = GridBagConstraints.WEST;
				gridBagConstraints26.gridx = 0;
				gridBagConstraints26.gridy = 5;
				gridBagConstraints26.insets = new Insets(2, 12, 0, 0);
				topPanel = new JPanel();
				topPanel.setName(decodeString44(""));
				topPanel.setLayout(new GridBagLayout());
				final GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
				gridBagConstraints4.gridx = 0;
				gridBagConstraints4.gridy = 2;
				gridBagConstraints4.gridwidth = 3;
				gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints4.anchor = GridBagConstraints.WEST;
				gridBagConstraints4.weightx = 1.0D;
				gridBagConstraints4.insets = new Insets(0, 12, 0, 12);
				// Calling getTopPanel() here returns the panel that was just assigned, because the
				// field is already set.
				getTopPanel().add(getNameField(), gridBagConstraints4);
				final GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 0;
				gridBagConstraints.anchor = GridBagConstraints.WEST;
				gridBagConstraints.insets = new Insets(8, 12, 0, 1);
				getTopPanel().add(getDescriptionLabel(), gridBagConstraints);
				final GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
				gridBagConstraints11.gridx = 0;
				gridBagConstraints11.gridy = 1;
				gridBagConstraints11.anchor = GridBagConstraints.WEST;
				gridBagConstraints11.insets = new Insets(2, 12, 0, 4);
				getTopPanel().add(getNameLabel7(), gridBagConstraints11);
				final GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
				gridBagConstraints8.gridx = 0;
				gridBagConstraints8.gridy = 0;
				gridBagConstraints8.gridwidth = 2;
				gridBagConstraints8.anchor = GridBagConstraints.WEST;
				// The 60-pixel left inset places the subtitle to the right of the description
				// label in the same cell row.
				gridBagConstraints8.insets = new Insets(8, 60, 0, 4);
				getTopPanel().add(getSubtitleLabel(), gridBagConstraints8);
				topPanel.add(getSelectorLabel(), gridBagConstraints26);
				topPanel.add(getTitleField(), gridBagConstraints13);
				topPanel.add(getFilterPanel(), gridBagConstraints25);
			} catch (Throwable error) {
				logError(error);
			}
		}
		return topPanel;
	}
	/**
	 * This method initializes descriptionPanel.
	 * 
	 * @return the panel
	 */
	private JPanel getDescriptionPanel() {
		// A BorderLayout wrapper whose only child is the description scroll pane, added under a
		// decoded constraint.
		if (descriptionPanel == null) {
			try {
				descriptionPanel = new JPanel();
				descriptionPanel.setName(decodeString44(""));
				descriptionPanel.setLayout(new BorderLayout());
				this.getDescriptionPanel().add(
					getDescriptionScroll(),
					decodeString44(""));
			} catch (Throwable error) {
				logError(error);
			}
		}
		return descriptionPanel;
	}
	/**
	 * @return Returns the contentPanel.
	 */
	private JPanel getContentPanel9() {
		// Unlike the other getters this creates nothing. It returns null until setContentPanel7
		// has run.
		return contentPanel10;
	}
	/**
	 * Access method for the context selector radio button.
	 * 
	 * @return the radio button
	 */
	JRadioButton getContextRadio() {
		// The radio is bound to the edited object through setValue2 and joins radioGroup. The
		// getter runs its body once, so the group receives the button only once.
		if (contextRadio == null) {
			try {
				contextRadio = new BoundRadioButton();
				contextRadio.setName(
					decodeString44(""));
				contextRadio.setText(
					SnpResEditFrame.unscramble(
						decodeString44("")));
				contextRadio.setActionCommand("");
				((BoundRadioButton) contextRadio).setLabel(
					decodeString44(""));
				((BoundRadioButton) contextRadio).setValue2(getObject());
				radioGroup.add(contextRadio);
			} catch (Throwable error) {
				logError(error);
			}
		}
		return contextRadio;
	}
	/**
	 * Access method for the sequence data radio button.
	 * 
	 * @return the radio button
	 */
	JRadioButton getSeqDataRadio() {
		if (seqDataRadio == null) {
			try {
				seqDataRadio = new BoundRadioButton();
				seqDataRadio.setName(
					decodeString44(""));
				seqDataRadio.setText(
					SnpResEditFrame.unscramble(
						decodeString44("")));
				seqDataRadio.setActionCommand("");
				((BoundRadioButton) seqDataRadio).setLabel(
					decodeString44(""));
				((BoundRadioButton) seqDataRadio).setValue2(getObject());
				// Completes the pair with contextRadio, so at most one of the two modes is
				// selected at any time.
				radioGroup.add(seqDataRadio);
			} catch (Throwable error) {
				logError(error);
			}
		}
		return seqDataRadio;
	}
	/**
	 * This method initializes descriptionScroll
	 * 
	 * @return JScrollPane
	 */
	private JScrollPane getDescriptionScroll() {
		// The scroll pane exists to give the description text area scroll bars.
		if (descriptionScroll == null) {
			try {
				descriptionScroll = new JScrollPane();
				descriptionScroll.setName(decodeString44(""));
				this.getDescriptionScroll().setViewportView(
					getDescriptionArea());
			} catch (Throwable error) {
				logError(error);
			}
		}
		return descriptionScroll;
	}
	/**
	 * This method initializes resultScrollPane
	 * 
	 * @return JScrollPane
	 */
	private JScrollPane getResultScrollPane() {
		// The field is set before getResultTable is called, and getResultTable sets its own field
		// before calling back here. Either getter can therefore run first without looping.
		if (resultScrollPane == null) {
			try {
				resultScrollPane = new JScrollPane();
				resultScrollPane.setName(decodeString44(""));
				this.resultScrollPane.setVerticalScrollBarPolicy(
					javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
				this.resultScrollPane.setHorizontalScrollBarPolicy(
					javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				this.resultScrollPane.setPreferredSize(
					new java.awt.Dimension(453, 403));
				// Puts the result table in the viewport. getResultTable also installs the table
				// header as the column header view.
				resultScrollPane.setViewportView(getResultTable());
			} catch (Throwable error) {
				logError(error);
			}
		}
		return resultScrollPane;
	}
	private JTabbedPane getTabbedPane10() {
		// Opaque, so the tab area paints its own background. buildTabs fills it.
		if (tabbedPane10 == null) {
			try {
				tabbedPane10 = new JTabbedPane();
				tabbedPane10.setName(decodeString44(""));
				tabbedPane10.setOpaque(true);
			} catch (Throwable error) {
				logError(error);
			}
		}
		return tabbedPane10;
	}
	/**
	 * Access method for the button panel on the table view.
	 * 
	 * @return the panel
	 */
	private JPanel getButtonPanel6() {
		// Holds the refresh button, the expression button, a separator, the project label and the
		// context combo, left to right with 2-pixel gaps.
		if (buttonPanel12 == null) {
			try {
				buttonPanel12 = new JPanel();
				buttonPanel12.setName(decodeString44(""));
				buttonPanel12
					.setLayout(new FlowLayout(FlowLayout.LEADING, 2, 2));
				// FlowLayout ignores the name passed as a constraint, so the position of each
				// child follows only the order of the add calls.
				getButtonPanel6().add(
					this.getRefreshButton(),
					this.getRefreshButton().getName());
				getButtonPanel6().add(
					this.getExpressionButton(),
					this.getExpressionButton().getName());
				buttonPanel12.add(getSeparatorBar(), null);
				getButtonPanel6().add(
					this.getProjectLabel(),
					this.getProjectLabel().getName());
				getButtonPanel6().add(
					this.getContextCombo(),
					this.getContextCombo().getName());
			} catch (Throwable error) {
				logError(error);
			}
		}
		return buttonPanel12;
	}
	/**
	 * Builds the list of logical schema names.
	 * 
	 * @return list of string pairs
	 * @throws Exception
	 */
	public Vector getLschemaPairs() throws Exception {
		// Returns one pair per logical schema, with the schema name used for both members. An
		// empty schema list gives an empty vector, and lookup errors propagate to the caller,
		// beforeLoad.
		boolean done = false;
		Vector retour = new Vector();
		DwgObject contentHeader = (SnpSequence) getObject();
		Vector listSchemas =
			GeneratedSnpLschema.getObjectLst(
				null,
				contentHeader.getSecurityConnection(),
				contentHeader.getSecurityConnection(),
				contentHeader.getSecurityToken(), decodeString44(""));
		int count = 0;
		// Walks indices from 0 to size - 1. done is set once count reaches the list size.
		while (!done) {
			if (count >= listSchemas.size()) {
				done = true;
			} else {
				retour.addElement(new SnpsStringPair(((SnpLschema) listSchemas.elementAt(count)).getLschemaName(),
				((SnpLschema) listSchemas.elementAt(count)).getLschemaName()));
				count++;
			}
		}
		return retour;
	}
	/**
	 * This method initializes generalPanel.
	 * 
	 * @return the panel
	 */
	private JPanel getGeneralPanel() {
		// A BorderLayout panel wrapping the top panel. It is the first tab that buildTabs adds.
		if (generalPanel == null) {
			try {
				generalPanel = new JPanel();
				generalPanel.setName(decodeString44(""));
				generalPanel.setLayout(new BorderLayout());
				generalPanel.setSize(new java.awt.Dimension(420, 421));
				this.getGeneralPanel().add(getTopPanel(), decodeString44(""));
			} catch (Throwable error) {
				logError(error);
			}
		}
		return generalPanel;
	}
	/**
	 * Access method for the results panel.
	 * 
	 * @return the panel
	 */
	private JPanel getMainPanel7() {
		// The results tab: the table scroll pane and the button panel are added under decoded
		// BorderLayout constraints. The maximum size is unbounded, so the tab can grow to any
		// size.
		if (mainPanel8 == null) {
			try {
				mainPanel8 = new JPanel();
				mainPanel8.setName(decodeString44(""));
				mainPanel8.setLayout(new java.awt.BorderLayout());
				mainPanel8.setMaximumSize(
					new java.awt.Dimension(
						Integer.MAX_VALUE,
						Integer.MAX_VALUE));
				mainPanel8.setPreferredSize(new java.awt.Dimension(453, 426));
				mainPanel8.setMinimumSize(new java.awt.Dimension(242, 49));
				this.getMainPanel7().add(
					this.getResultScrollPane(),
					decodeString44(""));
				this.getMainPanel7().add(
					this.getButtonPanel6(),
					decodeString44(""));
			} catch (Throwable error) {
				logError(error);
			}
		}
		return mainPanel8;
	}
	/**
	 * This method initializes resultTable
	 * 
	 * @return com.torrorix.graphical.component.jtable.AutoSizeTable
	 */
	private com.torrorix.graphical.component.jtable.AutoSizeTable getResultTable() {
		// Created once and reused across refreshes. refreshResults swaps only its model.
		if (resultTable == null) {
			try {
				resultTable =
					new com.torrorix.graphical.component.jtable.AutoSizeTable();
				resultTable.setName(decodeString44(""));
				getResultScrollPane().setColumnHeaderView(
					resultTable.getTableHeader());
				getResultScrollPane().getViewport().setBackingStoreEnabled(
					true);
				// The viewport and layout resize the table, so these initial bounds are replaced
				// once it is shown.
				resultTable.setBounds(0, 0, 200, 200);
			} catch (Throwable error) {
				logError(error);
			}
		}
		return resultTable;
	}
	/**
	 * Access method for the schema selector.
	 * 
	 * @return the selector
	 */
	private com.torrorix.graphical.component.ListComboBox2 getSchemaSelector() {
		// The selector is bound to the edited object with non-typed input and a null item shown.
		// beforeLoad supplies its items from getLschemaPairs.
		if (schemaSelector == null) {
			try {
				schemaSelector =
					new com.torrorix.graphical.component.ListComboBox2();
				schemaSelector.setName(decodeString44(""));
				Class idClass = SequenceEditFrame.componentClass2;
				if (idClass == null) {
					try {
						// Runs only while the static cache is empty.
						idClass = Class.forName(decodeString44(""));
					} catch (ClassNotFoundException e) {
						// A NoClassDefFoundError is a Throwable, so the outer catch reports it.
						// The selector then stays in its field without its id and label
						// properties.
						throw new NoClassDefFoundError(e.getMessage());
					}
					SequenceEditFrame.componentClass2 = idClass;
				}
				schemaSelector.setIdProperty(idClass.getName());
				schemaSelector.setEditable2(false);
				schemaSelector.setNullItemShown(true);
				schemaSelector.setLabel(decodeString44(""));
				schemaSelector.setLabelProperty(
					decodeString44(""));
				schemaSelector.setCaptionProperty(
					decodeString44(""));
				schemaSelector.setPreferredSize(new java.awt.Dimension(175, 18));
				schemaSelector.setMinimumSize(new java.awt.Dimension(175, 18));
				// Binding to the edited object comes last, after the item properties above are
				// configured.
				schemaSelector.setValue2(getObject());
			} catch (Throwable error) {
				logError(error);
			}
		}
		return schemaSelector;
	}
	/**
	 * This method initializes separatorBar
	 * 
	 * @return
	 *         com.torrorix.graphical.toolbar.ToolbarSeparator
	 */
	private com.torrorix.graphical.toolbar.ToolbarSeparator getSeparatorBar() {
		// A 2 by 19 separator between the icon buttons and the project label in the button panel.
		if (separatorBar == null) {
			try {
				separatorBar =
					new com.torrorix.graphical.toolbar.ToolbarSeparator();
				separatorBar.setName(
					decodeString44(""));
				separatorBar.setPreferredSize(new java.awt.Dimension(2, 19));
				separatorBar.setMaximumSize(new java.awt.Dimension(2, 19));
				separatorBar.setMinimumSize(new java.awt.Dimension(2, 19));
			} catch (Throwable error) {
				logError(error);
			}
		}
		return separatorBar;
	}
	/**
	 * Access method for the descriptionArea.
	 * 
	 * @return the text area
	 */
	private BoundTextArea getDescriptionArea() {
		// A word-wrapping area bound to the edited object. openExpressionEditor reads its text and
		// writes the edited text back.
		if (descriptionArea == null) {
			try {
				descriptionArea = new BoundTextArea();
				descriptionArea.setName(
					decodeString44(""));
				descriptionArea.setLineWrap(true);
				// Starts non-editable. startEditing, stopEditing, updateModeForStd and
				// updateFieldStates then switch it.
				descriptionArea.setEditable2(false);
				descriptionArea.setWrapStyleWord(true);
				descriptionArea.setLabel(
					decodeString44(""));
				descriptionArea.setName2(SnpResEditFrame.unscramble(
						decodeString44("")));
				descriptionArea.setBounds(0, 0, 308, 119);
				descriptionArea.setValue2(getObject());
			} catch (Throwable error) {
				logError(error);
			}
		}
		return descriptionArea;
	}
	/**
	 * Access method for the titleField.
	 * 
	 * @return the field
	 */
	private com.torrorix.graphical.component.ValueField getTitleField() {
		// A required, non-editable field of at most 10 characters. initializeView clears its text
		// when the sequence has no id yet.
		if (titleField == null) {
			try {
				titleField = new com.torrorix.graphical.component.ValueField();
				titleField.setName(decodeString44(""));
				titleField.setEditable2(false);
				titleField.setLabel(
					decodeString44(""));
				titleField.setName2(
					SnpResEditFrame.unscramble(
						decodeString44("")));
				titleField.setRequired(true);
				titleField.setMaxLength(10);
				titleField.setValue2(getObject());
			} catch (Throwable error) {
				logError(error);
			}
		}
		return titleField;
	}
	/**
	 * Access method for the filter field.
	 * 
	 * @return the field
	 */
	private com.torrorix.graphical.component.ValueField getFilterField() {
		// An optional, non-editable field of at most 35 characters, placed in row 6 of the schema
		// panel.
		if (filterField == null) {
			try {
				filterField = new com.torrorix.graphical.component.ValueField();
				filterField.setName(
					decodeString44(""));
				filterField.setEditable2(false);
				filterField.setLabel(
					decodeString44(""));
				filterField.setName2("");
				filterField.setRequired(false);
				filterField.setMaxLength(35);
				filterField.setValue2(getObject());
			} catch (Throwable error) {
				logError(error);
			}
		}
		return filterField;
	}
	/**
	 * This method initializes extraField
	 * 
	 * @return
	 *         com.torrorix.graphical.component.ValueField
	 */
	private com.torrorix.graphical.component.ValueField getExtraField() {
		// Uses the same 35-character limit as the path and filter fields, plus a fixed 65 by 18
		// size. startEditing and stopEditing toggle whether it can be edited.
		if (extraField == null) {
			try {
				extraField = new com.torrorix.graphical.component.ValueField();
				extraField.setName(
					decodeString44(""));
				extraField.setEditable2(false);
				extraField.setLabel(
					decodeString44(""));
				extraField.setName2("");
				extraField.setPreferredSize(new java.awt.Dimension(65, 18));
				extraField.setRequired(false);
				extraField.setBounds(697, 48, 65, 18);
				extraField.setMinimumSize(new java.awt.Dimension(65, 18));
				extraField.setMaxLength(35);
				extraField.setValue2(getObject());
			} catch (Throwable error) {
				logError(error);
			}
		}
		return extraField;
	}
	private com.torrorix.graphical.component.ValueField getNameField() {
		// A required, auto-formatted field of up to 400 characters, held to a fixed 320-pixel
		// width whatever the text length.
		if (nameField == null) {
			try {
				nameField = new com.torrorix.graphical.component.ValueField();
				nameField.setName(decodeString44(""));
				nameField.setEditable2(false);
				nameField.setMaximumSize(new Dimension(320, 18));
				nameField.setLabel(
					decodeString44(""));
				nameField.setName2(
						SnpResEditFrame.unscramble(
								decodeString44("")));
				nameField.setPreferredSize(new Dimension(320, 18));
				nameField.setRequired(true);
				nameField.setAutoFormat(true);
				nameField.setMinimumSize(new Dimension(320, 18));
				nameField.setMaxLength(400);
				nameField.setValue2(getObject());
			} catch (Throwable error) {
				logError(error);
			}
		}
		return nameField;
	}
	/**
	 * This method initializes shortField.
	 * 
	 * @return
	 *         com.torrorix.graphical.component.ValueField
	 */
	private com.torrorix.graphical.component.ValueField getShortField() {
		// Optional and limited to 16 characters. getCodePanel pads it by 160 pixels.
		if (shortField == null) {
			try {
				shortField = new com.torrorix.graphical.component.ValueField();
				shortField.setName(decodeString44(""));
				shortField.setLabel(decodeString44(""));
				shortField.setName2("");
				shortField.setRequired(false);
				shortField.setMaxLength(16);
				shortField.setValue2(getObject());
			} catch (Throwable error) {
				logError(error);
			}
		}
		return shortField;
	}
	/**
	 * Access method for the path field.
	 * 
	 * @return the text field
	 */
	private com.torrorix.graphical.component.ValueField getPathField() {
		// Optional, at most 35 characters. It sits in row 4 of the schema panel below the filter
		// label.
		if (pathField == null) {
			try {
				pathField = new com.torrorix.graphical.component.ValueField();
				pathField.setName(decodeString44(""));
				pathField.setEditable2(false);
				pathField.setLabel(
					decodeString44(""));
				pathField.setName2("");
				pathField.setRequired(false);
				pathField.setMaxLength(35);
				pathField.setValue2(getObject());
			} catch (Throwable error) {
				logError(error);
			}
		}
		return pathField;
	}
	/**
	 * The single funnel for errors caught in this class. Each one is reported through the frame's
	 * reportError.
	 */
	private void logError(Throwable error) {
		this.reportError(error);
	}
	/**
	 * Must run after loadContent, because it reads the sequence id to decide the mode.
	 */
	private void setupRadios() throws SecurityAccessException {
		this.getSeqDataRadio().addActionListener(eventHandler3);
		this.getContextRadio().addActionListener(eventHandler3);
		// A sequence whose id is still null selects seq-data mode. doClick also fires an action
		// event to the listener registered just above.
		if (((SnpSequence) getObject()).getSeqId().isIsNull()) {
			this.getSeqDataRadio().doClick();
		}
		// Both radios are disabled in read-only mode, so the mode set here cannot be changed
		// there.
		this.getContextRadio().setEnabled(!isReadOnly());
		this.getSeqDataRadio().setEnabled(!isReadOnly());
	}
	/**
	 * Does nothing while the superclass reports an update in progress, which also skips the panel
	 * setup calls at the end.
	 */
	private void registerListeners5() throws Exception {
		if (this.isUpdating()) {
			return;
		}
		this.addPropertyChangeListener(eventHandler3);
		this.getSeqDataRadio().addActionListener(this.eventHandler3);
		this.getContextRadio().addActionListener(this.eventHandler3);
		this.getBrowseButton().addActionListener(this.eventHandler3);
		this.getContextCombo().addItemListener(this.eventHandler3);
		this.getExpressionButton().addActionListener(this.eventHandler3);
		this.getRefreshButton().addActionListener(this.eventHandler3);
		this.getTestButton().addActionListener(this.eventHandler3);
		// Order matters: the content panel must be set before initOptionsPanel adds the tab holder
		// into it.
		this.initContentPanel();
		this.initAuxPanel();
		this.initOptionsPanel();
		this.initExtraPanel();
	}
	private void buildTabs() throws Exception {
		// Clearing first lets rebuild call this again without duplicating tabs.
		this.getTabbedPane10().removeAll();
		this.getTabbedPane10().addTab(
			SnpResEditFrame.unscramble(
				decodeString44("")),
			this.getGeneralPanel());
		this.getTabbedPane10().addTab(
			SnpResEditFrame.unscramble(
				decodeString44("")),
			this.getMainPanel7());
		// The project-dependent tab appears only when the sequence has a project id, so the later
		// tabs move one index to the right when it is present.
		if (!((SnpSequence) getObject()).getIProject().isIsNull()) {
			this.getTabbedPane10().addTab(
				SnpResEditFrame.unscramble(
					decodeString44("")),
				this.getMainPanel4());
		}
		this.getTabbedPane10().addTab(
			SnpResEditFrame.unscramble(
				decodeString44("")),
			this.getMemoEditor());
		this.getTabbedPane10().addTab(
			SnpResEditFrame.unscramble(
				decodeString44("")),
			this.getHistoryPanel());
		this.getTabbedPane10().addTab(
			SnpResEditFrame.unscramble(
				decodeString44("")),
			this.getSplitPanel());
	}
	/**
	 * Runs from both constructors and again from rebuild. The two try blocks keep a failure in
	 * window setup from stopping tab building and data loading.
	 */
	private void initializeView() {
		try {
			this.setName(decodeString44(""));
			this.setIcon(false);
			this.setPreferredSize(new Dimension(497, 510));
			this.setSize(497, 510);
			this.setMinimumSize(new Dimension(497, 510));
			// Registers listeners and attaches the panels. Any error here is reported and the
			// second block still runs.
			this.registerListeners5();
		} catch (java.lang.Throwable error) {
			logError(error);
		}
		try {
			this.buildTabs();
			SnpSequence seq = (SnpSequence) getObject();
			// A null sequence type gets a fresh DbInt project id and a literal type before the
			// object is loaded.
			if (seq.getSeqType() == null) {
				seq.setIProject(new DbInt());
				seq.setSeqType("");
			}
			// loadContent must come before setupRadios, which reads the sequence id from the
			// loaded object.
			this.loadContent();
			this.setupRadios();
			// The previous-version list fills the superclass sortable table. A failure is ignored
			// and leaves that table's model as it was.
			try {
				Vector versions =
					SnpVersion.getPreviousVersionVector(
						seq,
						seq.getRepositoryConnection(),
						seq.getSecurityConnection(),
						seq.getSecurityToken());
				ReadOnlyColumnsTableModel tableModel =
					new ReadOnlyColumnsTableModel(versions, true, null);
				this.getSortableTable().setModel(tableModel);
			} catch (Exception e) {
			}
			// A new sequence, with a null id, starts with an empty title field.
			if (seq.getSeqId().isIsNull()) {
				getTitleField().setText("");
			}
			// The standard indicator chooses disableFields3 or enableFields. Both end with
			// refreshResults, so the results table is queried during construction.
			if (seq.getIndStd().equals("")) {
				disableFields3();
			} else {
				enableFields();
			}
			// The frame itself listens for edit-stop events from the result table.
			this.getResultTable().addEditStopListener(this);
		} catch (java.lang.Throwable error) {
			logError(error);
		}
	}
	/**
	 * Load the codes and names of the contexts and put in the context combo box.
	 */
	private void loadContexts() {
		// Only an empty combo is filled, so repeated beforeLoad calls do not duplicate entries.
		SnpSequence content = (SnpSequence) getObject();
		if (this.getContextCombo().getItemCount() == 0) {
			try {
				// A fixed resource entry goes first. refreshResults compares the selection with a
				// resource text to choose between every context and a single one.
				this.getContextCombo().addItem(
					SnpResEditFrame.unscramble(
						decodeString44("")));
				Vector listcontext =
					SnpContext.getObjectLst(
						null,
						content.getSecurityConnection(),
						content.getSecurityConnection(),
						content.getSecurityToken(), decodeString44(""));
				boolean done = false;
				int count = 0;
				// For each context, the name is appended to the combo and its code is recorded
				// under that name in contextCodes.
				while (!done) {
					if (count >= listcontext.size()) {
						done = true;
						break;
					}
					this.getContextCombo().addItem(
						((SnpContext) listcontext.elementAt(count))
							.getContextName());
					// If a lookup fails part-way, the error is swallowed and the entries already
					// added remain. Because the combo is no longer empty, later calls do not
					// retry.
					contextCodes.put(
						((SnpContext) listcontext.elementAt(count))
							.getContextName(),
						((SnpContext) listcontext.elementAt(count))
							.getContextCode());
					count++;
				}
			} catch (Exception e) {
			}
		}
	}
	/**
	 * Enables the editing controls unless the frame is read-only, and keeps the expression button
	 * disabled.
	 */
	protected void enableFields() {
		this.getDescriptionArea().setEnabled(!isReadOnly());
		this.getDescriptionScroll().setEnabled(!isReadOnly());
		this.getFilterField().setEnabled(!isReadOnly());
		this.getPathField().setEnabled(!isReadOnly());
		this.getSchemaSelector().setEnabled(!isReadOnly());
		this.getExpressionButton().setEnabled(false);
		this.getBrowseButton().setEnabled(!isReadOnly());
		this.getTestButton().setEnabled(!isReadOnly());
		// Every call re-queries the results table, because this can follow a change of editing
		// mode.
		refreshResults();
	}
	/**
	 * The reverse of enableFields for the controls, but the expression button follows the
	 * read-only flag.
	 */
	protected void disableFields3() {
		this.getDescriptionArea().setEnabled(false);
		this.getDescriptionScroll().setEnabled(false);
		this.getFilterField().setEnabled(false);
		this.getPathField().setEnabled(false);
		this.getSchemaSelector().setEnabled(false);
		this.getExpressionButton().setEnabled(!isReadOnly());
		this.getBrowseButton().setEnabled(false);
		this.getTestButton().setEnabled(false);
		refreshResults();
	}
	/**
	 * Inserts the edited sequence with a newly allocated id.
	 * @throws Exception
	 */
	protected void throwNotSupported() throws Exception {
		// Allocates the next id from the object, stores it as the sequence id, and inserts the
		// object. The id must be set before insert so the new row carries it.
		DwgObject tObj = (DwgObject) getObject();
		final DbInt nextId = tObj.getNextId();
		((SnpSequence) tObj).setSeqId(nextId);
		tObj.insert();
	}
	/**
	 * Removes the selected rows from the results table model.
	 * @param event
	 */
	public void deleteSelectedRows(ActionEvent event) {
		// Read-only frames ignore deletion.
		if (!this.isReadOnly()) {
			// With no rows selected an empty index array is passed. If the current model is not a
			// ColumnTableModel the cast throws, and onDeleteRows reports it.
			int[] indices = this.getResultTable().getSelectedRows();
			((ColumnTableModel) getResultTable().getModel())
				.removeRows(indices);
		}
	}
	/**
	 * Opens the Expression Editor Dialog for the sequence.
	 * It passes the existing expression to the dialog; if the dialog returns
	 * a text, it becomes the new expression.
	 */
	public void openExpressionEditor(ActionEvent event) {
		// The wait cursor is shown on the test button. It is reset after the catch, so it is
		// restored after both success and a caught Exception.
		this.getTestButton().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		Vector vVariables = new Vector();
		SnpSequence sequence = (SnpSequence) getObject();
		try {
			SnpProject project = null;
			// The project is resolved only when the sequence has a project id; otherwise null is
			// passed to the dialog.
			if (!sequence.getIProject().isIsNull()) {
				project =
					(SnpProject) sequence
						.getLinkSequenceProject()
						.getInstance();
			}
			SnpTechno oLanguage = null;
			// With a logical schema name, the technology linked to that schema becomes the
			// expression language. Without one, getLanguage receives a null technology.
			if (sequence.getLschemaName() != null) {
				oLanguage =
					(SnpTechno) (SnpLschema
						.getLschemaByName(
							sequence.getLschemaName(),
							sequence.getSecurityConnection(),
							sequence.getSecurityConnection(),
							sequence.getSecurityToken()))
						.getLinkLschemaTechno()
						.getInstance();
			}
			// The dialog starts from the description text, an empty variable list and the
			// sequence's connections and token.
			ExpressionEditorDialog dialog =
				new ExpressionEditorDialog(
					this.getParentSplitFrame(),
					this.getDescriptionArea().getText(),
					vVariables,
					DwgLanguageBuilder.getLanguage(null, oLanguage, false),
					project,
					null,
					null,
					null,
					sequence.getRepositoryConnection(),
					sequence.getSecurityConnection(),
					sequence.getSecurityToken());
			dialog.show();
			// A non-null saved text replaces the description text and enables the apply action.
			if (dialog.getSavedText() != null) {
				// User made changes.
				this.getDescriptionArea().setText(dialog.getSavedText());
				this.setApplyEnabled(true); // Allows user to apply the change.
			}
		} catch (Exception e) {
			// Errors open the shared error dialog titled with LABEL_TEXT instead of going through
			// logError.
			com
				.torrorix
				.graphical
				.frame
				.ErrorDialogs
				.showError(
				e,
				this,
				SequenceEditFrame.LABEL_TEXT);
		}
		this.getTestButton().setCursor(
			Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	/**
	 * Runs the sequence in the current context and shows the result in a dialog.
	 * @param event
	 */
	public void testSequence(ActionEvent event) {
		// The wait cursor goes on the browse button and is restored after the try and catch.
		this.getBrowseButton().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		SnpSequence sequence = (SnpSequence) getObject();
		try {
			// The current context code is taken from the sequence's security token, cast to
			// DefaultDwgSecurityManager, and the test result is turned into a string with
			// String.valueOf.
			String results =
				String.valueOf(
					sequence.sequenceTest(
						((DefaultDwgSecurityManager) sequence.getSecurityToken())
							.getCurrentContext()
							.getContextCode()));
			// The result is shown appended to a resource prefix in a KeyDismissDialog owned by
			// this frame.
			new KeyDismissDialog(
				this,
				1,
				SnpResEditFrame.unscramble(
					decodeString44("")),
				SnpResEditFrame.unscramble(
					decodeString44("")) + results,
				0);
		} catch (Exception error) {
			// Failures open an ErrorMessageDialog of 220 by 200 with no owner, titled from
			// resources.
			new ErrorMessageDialog(
				null,
				0,
				SnpResEditFrame.unscramble(
					decodeString44("")),
				error,
				new Dimension(220, 200));
		}
		this.getBrowseButton().setCursor(
			Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	/**
	 * Refreshes on every item event without checking its state change. A combo selection change
	 * delivers a deselect and a select event.
	 */
	public void onItemChanged(ItemEvent event) throws Exception {
		this.refreshResults();
	}
	/**
	 * Makes the extra and short fields editable and locks the description, filter, path and schema
	 * inputs, then calls enableFields, which refreshes the results.
	 */
	public void startEditing() {
		this.getExtraField().setEditable2(true);
		this.getShortField().setEditable2(true);
		this.getDescriptionArea().setEditable2(false);
		this.getFilterField().setEditable2(false);
		this.getPathField().setEditable2(false);
		this.getSchemaSelector().setEditable2(false);
		this.enableFields();
	}
	/**
	 * The mirror of startEditing, ending in disableFields3, which refreshes the results.
	 */
	public void stopEditing() {
		this.getExtraField().setEditable2(false);
		this.getShortField().setEditable2(false);
		this.getDescriptionArea().setEditable2(true);
		this.getFilterField().setEditable2(true);
		this.getPathField().setEditable2(true);
		this.getSchemaSelector().setEditable2(true);
		this.disableFields3();
	}
	/**
	 * Method rebuild.
	 * @see com.torrorix.graphical.frame.ObjectEditFrame#rebuild()
	 */
	protected void rebuild() {
		// The superclass rebuild runs first, then the whole view setup runs again on this frame.
		super.rebuild();
		initializeView();
	}
	/**
	 * Runs at the start of beforeLoad. Editability passed to setEditable2 follows isReadOnly,
	 * enabling follows its negation, and updateModeForStd then overrides the editability of six of
	 * these inputs.
	 */
	private void updateFieldStates() throws Exception {
		this.getExtraField().setEditable2(this.isReadOnly());
		this.getShortField().setEditable2(this.isReadOnly());
		this.getDescriptionArea().setEditable2(this.isReadOnly());
		this.getFilterField().setEditable2(this.isReadOnly());
		this.getPathField().setEditable2(this.isReadOnly());
		this.getSchemaSelector().setEditable2(this.isReadOnly());
		this.getTitleField().setEditable2(this.isReadOnly());
		this.getNameField().setEditable2(this.isReadOnly());
		this.getContextCombo().setEnabled(!this.isReadOnly());
		this.getSchemaSelector().setEnabled(!this.isReadOnly());
		this.getTestButton().setEnabled(!this.isReadOnly());
		this.getBrowseButton().setEnabled(!this.isReadOnly());
	}
	/**
	 * Sets the content panel.
	 * @param contentPanel The panel to set
	 */
	private void setContentPanel7(JPanel contentPanel) {
		// The reference comparison means a repeated call with the same panel changes nothing.
		if (contentPanel10 != contentPanel) {
			try {
				contentPanel10 = contentPanel;
			} catch (Throwable error) {
				logError(error);
			}
		}
	}
	/**
	 * Sets the extra panel.
	 * @param extraPanel The panel to set
	 */
	private void setExtraPanel(JPanel extraPanel) {
		// Stores the split panel only when it changes, then hands it to updatePanel.
		if (this.extraPanel != extraPanel) {
			try {
				this.extraPanel = extraPanel;
				updatePanel(this.extraPanel);
			} catch (Throwable error) {
				logError(error);
			}
		}
	}
	/**
	 * Sets the aux panel.
	 * @param auxPanel The panel to set
	 */
	private void setAuxPanel(JPanel auxPanel) {
		// Stores the history panel only when it changes, then hands it to layoutPanel.
		if (this.auxPanel != auxPanel) {
			try {
				this.auxPanel = auxPanel;
				layoutPanel(this.auxPanel);
			} catch (Throwable error) {
				logError(error);
			}
		}
	}
	/**
	 * Sets the options panel and adds it to the content panel.
	 * @param optionsPanel The panel to set
	 */
	private void setOptionsPanel(JPanel optionsPanel) {
		// The change check is what keeps repeated initOptionsPanel calls from adding the tab
		// holder to the content panel again.
		if (this.optionsPanel != optionsPanel) {
			try {
				this.optionsPanel = optionsPanel;
				addToContent(this.optionsPanel);
			} catch (Throwable error) {
				logError(error);
			}
		}
	}
	/**
	 * We override this to refresh the context list.
	 * 
	 * @throws Exception
	 * @see com.torrorix.graphical.frame.ObjectEditFrame#beforeLoad()
	 */
	protected void beforeLoad() throws Exception {
		// Entry and exit messages are logged only at verbosity 4 or higher.
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(SnpResEditFrame.unscramble(decodeString44("")));
		}
		this.updateFieldStates();
		SnpSequence content = (SnpSequence) getObject();
		// With a project id, the subtitle shows the project's name, looked up by ident as in
		// refreshResults; otherwise the subtitle is cleared.
		if (content.getIProject() != null
			&& !content.getIProject().isIsNull()) {
			SnpProject p =
				(SnpProject) GeneratedSnpProject.getObjectByIdent(
					new SnpsParam[] {
						new SnpsParam(
							content.getIProject(),
							2,
							decodeString44(""))},
					content.getRepositoryConnection(),
					content.getSecurityConnection(),
					content.getSecurityToken());
			getSubtitleLabel().setText(p.getProjectName());
		} else {
			getSubtitleLabel().setText("");
		}
		// Reloads the schema choices on each load, so newly created logical schemas appear.
		this.getSchemaSelector().setItems(this.getLschemaPairs());
		// updateModeForStd must run after updateFieldStates so that its editability settings are
		// the ones that remain.
		updateModeForStd();
		// Contexts must be loaded before refreshResults, which reads both the combo selection and
		// contextCodes.
		loadContexts();
		this.refreshResults();
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(SnpResEditFrame.unscramble(decodeString44("")));
		}
	}
	/**
	 * Sets the title of the window.
	 */
	protected void setDefaultTitle() {
		// The title is a resource prefix and a space, followed by the sequence name, or by a
		// fallback resource text when the name is null. Any exception is ignored, leaving the
		// previous title.
		StringBuffer layoutId = new StringBuffer();
		try {
			// Append the user resource string first.
			layoutId.append(
				SnpResEditFrame.unscramble(
					decodeString44("")) + " ");
			SnpSequence tObj = (SnpSequence) getObject();
			if (tObj.getSeqName() != null) {
				layoutId.append(tObj.getSeqName());
			} else {
				layoutId.append(
					SnpResEditFrame.unscramble(
						decodeString44("")));
			}
			setTitle(layoutId.toString());
		} catch (Exception e) {
		}
	}
	/**
	 * Sets which fields are editable depending on the standard indicator of the sequence.
	 */
	public void updateModeForStd() throws SecurityAccessException {
		// When the standard indicator is non-null and equals the literal, the extra and short
		// fields become editable and the description, filter, path and schema inputs read-only. In
		// every other case, including a null indicator, the reverse is set by the lines at the
		// end.
		if (((SnpSequence) getObject()).getIndStd() != null
			&& ((SnpSequence) getObject()).getIndStd().equals("")) {
			this.getExtraField().setEditable2(true);
			this.getShortField().setEditable2(true);
			this.getDescriptionArea().setEditable2(false);
			this.getFilterField().setEditable2(false);
			this.getPathField().setEditable2(false);
			this.getSchemaSelector().setEditable2(false);
			return;
		}
		if (((SnpSequence) getObject()).getIndStd() != null
			&& ((SnpSequence) getObject()).getIndStd().equals("")) {
			this.getExtraField().setEditable2(false);
			this.getShortField().setEditable2(false);
			this.getDescriptionArea().setEditable2(true);
			this.getFilterField().setEditable2(true);
			this.getPathField().setEditable2(true);
			this.getSchemaSelector().setEditable2(true);
			return;
		}
		// Reached when the indicator is null or does not match the literal.
		this.getExtraField().setEditable2(false);
		this.getShortField().setEditable2(false);
		this.getDescriptionArea().setEditable2(true);
		this.getFilterField().setEditable2(true);
		this.getPathField().setEditable2(true);
		this.getSchemaSelector().setEditable2(true);
	}
	/**
	 * Saves the sequence, then the contents of the results table model.
	 * @see com.torrorix.graphical.frame.ObjectEditFrame#saveObject()
	 */
	public void saveObject() throws Exception {
		// The sequence is saved through the superclass first, so the table rows are persisted
		// after their owner.
		try {
			super.saveObject();
			SnpSequence sequence = (SnpSequence) getObject();
			// "Seq data" saving.
			if (getSeqDataRadio().isSelected()) {
				// Seq-data mode expects a SequenceTableModel. Its rows are persisted against the
				// sequence, then the changes are committed.
				com.torrorix.graphical.component.jtable.impl.SequenceTableModel model =
					(com.torrorix.graphical.component.jtable.impl.SequenceTableModel) getResultTable()
						.getModel();
				model.persistObject(sequence);
				// After the commit, the deleted-object list is cleared and a data-changed event is
				// fired, so the table shows the saved state and later saves do not delete those
				// objects again.
				this.commitChanges();
				((DwgTableModel) getResultTable().getModel())
					.clearDeletedObjects();
				((AbstractTableModel) getResultTable().getModel())
					.fireTableDataChanged();
				getResultTable().repaint();
				return;
			}
			((ContextTableModel) getResultTable().getModel()).commitAll();
			// In by-context mode, commitAll on the ContextTableModel runs before the frame's own
			// commit.
			commitChanges();
		} catch (Exception e) {
			// An ExecutionException2 carrying the generic error message shows the last-change
			// warning; any other ExecutionException2 is reported.
			if (e instanceof ExecutionException2) {
				if (SnpsStringTools.replaceNVL(e.getMessage()).equals(
					DwgObject.MSG_ERROR_GENERIC)) {
					showLastChangeWarning();
				} else {
					this.reportError(e);
				}
			}
			// A PayloadException is rethrown at once, so the restore below is skipped for it.
			if (e instanceof PayloadException) {
				throw e;
			} else {
				this.reportError(e);
			}
			// Reset the model's saved states for the entries so user can try saving again.
			((DwgTableModel) this.getResultTable().getModel())
				.restoreSavedStates();
		}
	}
	/**
	 * This method initializes codePanel.
	 * 
	 * @return
	 *         javax.swing.JPanel
	 */
	private JPanel getCodePanel() {
		// Unlike the getters above, this one has no try block, so a failure here reaches the
		// caller.
		if (codePanel == null) {
			final GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
			gridBagConstraints25.anchor = GridBagConstraints.WEST;
			gridBagConstraints25.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints25.gridx = 0;
			gridBagConstraints25.gridy = 1;
			// The 160-pixel internal padding widens the short field beyond its preferred size.
			gridBagConstraints25.ipadx = 160;
			gridBagConstraints25.weightx = 1.0;
			gridBagConstraints25.fill = GridBagConstraints.HORIZONTAL;
			final GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
			gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
			gridBagConstraints.insets = new Insets(0, 0, 0, 0);
			codePanel = new JPanel();
			codePanel.setLayout(new GridBagLayout());
			codePanel.add(this.getCodeLabel(), gridBagConstraints);
			codePanel.add(this.getShortField(), gridBagConstraints25);
		}
		return codePanel;
	}
	/**
	 * Access method for the filter panel.
	 * 
	 * @return the panel
	 */
	private JPanel getFilterPanel() {
		// The titled filter box, with rows: seq-data radio (0), code panel indented 30 pixels (1),
		// context radio (2), and the schema panel indented 30 pixels (3), which takes all extra
		// space.
		if (filterPanel == null) {
			GridBagConstraints grid11 = new GridBagConstraints();
			grid11.fill = GridBagConstraints.BOTH;
			grid11.gridwidth = 2;
			grid11.gridx = 0;
			grid11.gridy = 3;
			grid11.weightx = 1.0;
			grid11.weighty = 1.0;
			grid11.insets = new Insets(0, 30, 0, 12);
			GridBagConstraints grid9 = new GridBagConstraints();
			grid9.anchor = GridBagConstraints.WEST;
			grid9.gridx = 0;
			grid9.gridy = 2;
			grid9.insets = new Insets(0, 8, 0, 0);
			GridBagConstraints grid1 = new GridBagConstraints();
			grid1.fill = GridBagConstraints.HORIZONTAL;
			grid1.gridx = 0;
			grid1.gridy = 1;
			grid1.gridwidth = 2;
			grid1.insets = new Insets(0, 30, 0, 12);
			GridBagConstraints grid = new GridBagConstraints();
			grid.anchor = GridBagConstraints.WEST;
			grid.gridx = 0;
			grid.gridy = 0;
			grid.insets = new Insets(0, 8, 0, 0);
			filterPanel = new JPanel();
			filterPanel.setLayout(new GridBagLayout());
			// The border title comes from resources, with default justification, position, font
			// and colour.
			filterPanel.setBorder(
				BorderFactory.createTitledBorder(
					null,
					SnpResEditFrame.unscramble(
						decodeString44("")),
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION,
					null,
					null));
			filterPanel.add(this.getSeqDataRadio(), grid);
			filterPanel.add(this.getCodePanel(), grid1);
			filterPanel.add(getContextRadio(), grid9);
			filterPanel.add(getSchemaPanel(), grid11);
		}
		return filterPanel;
	}
	/**
	 * This method initializes actionPanel.
	 * 
	 * @return
	 *         javax.swing.JPanel
	 */
	private JPanel getActionPanel() {
		// The path label fills column 0 with weightx 1, which pushes the browse button (column 1)
		// and the test button (column 2, anchored east) to the right edge.
		if (actionPanel == null) {
			final GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.anchor = GridBagConstraints.SOUTHWEST;
			gridBagConstraints9.gridx = 0;
			gridBagConstraints9.gridy = 0;
			gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints9.weightx = 1.0D;
			gridBagConstraints9.insets = new Insets(0, 0, 0, 0);
			final GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.anchor = GridBagConstraints.EAST;
			gridBagConstraints6.gridx = 2;
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.insets = new Insets(0, 0, 0, 0);
			final GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.gridx = 1;
			actionPanel = new JPanel();
			actionPanel.setLayout(new GridBagLayout());
			actionPanel.add(this.getBrowseButton(), gridBagConstraints2);
			actionPanel.add(getTestButton(), gridBagConstraints6);
			actionPanel.add(getPathLabel(), gridBagConstraints9);
		}
		return actionPanel;
	}
	// Decodes an obfuscated string literal by XOR with a five-character key.
	private static String decodeString44(String str) {
		// Works on a copy of the characters and returns a new string.
		final char[] chars = str.toCharArray();
		for (int i = 0, n = chars.length; i < n; i++) {
			int mask;
			// Indices cycle through five masks by i % 5. Because i never goes negative, the
			// default label is reached only together with case 4.
			switch (i % 5) {
				case 0 :
					mask = 0x55;
					break;
				case 1 :
					mask = 0x2c;
					break;
				case 2 :
					mask = 0x53;
					break;
				case 3 :
					mask = 0x2f;
					break;
				case 4 :
				default :
					mask = 0x04;
					break;
			}
			// Applying the same mask twice restores a character, so running the method on its own
			// output gives back the input.
			chars[i] ^= mask;
		}
		return new String(chars);
	}
}
