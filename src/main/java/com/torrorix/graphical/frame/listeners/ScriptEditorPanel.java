/*
 * Builds and runs a Swing editor for one session task log. It loads the matching session task, its
 * text log entries and, for some task types, a session step, shows them across three tabs, and
 * writes edits back to the repository. Each component is created lazily by a getter that caches it
 * in a field on first call and wires its own children, so asking for the card panel builds the
 * whole tree. Every constructor and afterBuild run initComponents, which registers listeners and
 * places the tree, then calls the inherited loadContent and bindComponents to bind fields to the
 * session task and fill them. loadTaskDetails decides which of the two script editors is visible,
 * and commitEditors uses that visibility to choose which text to save before committing, rolling
 * back the repository connection on failure.
 */
package com.torrorix.graphical.frame.listeners;

import com.jidesoft.swing.JideButton;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpSessStep;
import com.torrorix.dwg.dbobj.SnpSessTask;
import com.torrorix.dwg.dbobj.SnpSessTaskLog;
import com.torrorix.dwg.dbobj.SnpSessTxtLog;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSessStep;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSessTask;
import com.torrorix.graphical.component.BoundCheckBox;
import com.torrorix.graphical.component.BoundTextArea;
import com.torrorix.graphical.component.ListComboBox2;
import com.torrorix.graphical.component.SmallFontTextArea;
import com.torrorix.graphical.component.ValueField;
import com.torrorix.graphical.component.icon.StatusConstants;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectSessTask;
import com.torrorix.graphical.gbo.DwgGBObjectSessTaskLog;
import com.torrorix.graphical.gbo.DwgGBObjectSessTxtLog;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ScriptEditorPanel extends com.torrorix.graphical.frame.ObjectVersionEditFrame {

	/**
	 * Session task found by loadTaskDetails from the log's session, nno and scenario-task numbers.
	 * fillFields and setDefaultTitle read it without a null check. getObjectsToSave returns it as
	 * the only object commitEditors may update.
	 */
	private SnpSessTask sessTask;
	/**
	 * Text log entry last visited by the loop in loadTaskDetails. Each iteration overwrites it, so
	 * after a load it holds the final element of logTexts.
	 */
	private SnpSessTxtLog txtLog;

	/**
	 * CardLayout holder whose single card is the tab pane; initCardPanel hands it to setInfoTab,
	 * which adds it to the active panel.
	 */
	private JPanel cardPanel = null;
	/**
	 * Container that receives the card panel. initActivePanel sets it from the inherited center
	 * panel; until then it is null and addToCardPanel's add call fails and is reported.
	 */
	private JPanel activePanel = null;
	private JTabbedPane tabbedPane39 = null;
	private JPanel taskTabPanel = null;
	private JPanel variablesTabPanel = null;
	private JPanel outputTabPanel = null;
	private JLabel nameLabel22 = null;
	private JLabel connLabel = null;
	private JLabel connIdLabel = null;
	private JLabel noLabel = null;
	private JLabel ordLabel = null;
	private JPanel detailsPanel = null;
	private JPanel statusPanel4 = null;
	private BoundCheckBox testCheck = null;
	private ListComboBox2 colTypeField = null;
	private ValueField levelField = null;
	private ValueField colNameField = null;
	private ValueField taskName2Field = null;
	private ValueField taskName3Field = null;
	private ValueField ordField = null;
	private ValueField scenNoField = null;
	private JLabel typeLabel = null;
	private JLabel priorityLabel = null;
	private JLabel valueLabel = null;
	private JLabel checkLabel = null;
	private JLabel levelLabel = null;
	private JLabel priorityNameLabel = null;
	private JLabel scenLabel = null;
	private JLabel codeLabel = null;
	private JLabel descLabel = null;
	private JPanel statusLabel9 = null;
	private JPanel idLabel = null;
	private ListComboBox2 colConnField = null;
	private ListComboBox2 defConnField = null;
	private ListComboBox2 colIsoField = null;
	private ListComboBox2 defIsoField = null;
	private ListComboBox2 colCommitField = null;
	private ListComboBox2 defCommitField = null;
	private ValueField taskName1Field = null;
	private ValueField defNameField = null;
	private ValueField defIdField = null;
	private ValueField colIdField = null;
	private JLabel sessLabel = null;
	private JLabel nnoLabel = null;
	private JLabel scenTaskLabel = null;
	private JLabel execLabel = null;
	private JLabel typeTextLabel = null;
	private JLabel sessNameLabel = null;
	private JLabel stepNoLabel = null;
	private JLabel runLabel = null;
	private JLabel sessIdLabel = null;
	private JLabel countLabel = null;
	private JPanel topPanel = null;
	private JPanel buttonPanel28 = null;
	private JPanel bottomPanel = null;
	private JPanel infoPanel7 = null;
	private JScrollPane logScroll = null;
	private ListComboBox2 stepField = null;
	private BoundTextArea logArea = null;
	private ValueField statusField = null;
	private ValueField taskNoField = null;
	private ValueField stepNameField = null;
	private ValueField runField = null;
	private ValueField copyField = null;
	private ValueField sqlField = null;
	private ValueField txtField = null;
	private ValueField opField = null;
	/**
	 * Re-entry guard for initCurrentTab: while it is true, a nested call does nothing, so one call
	 * cannot add the split panel as a tab twice.
	 */
	private boolean updating4 = false;
	/**
	 * One TaskListener shared by the property-change, key and item registrations. It is created
	 * with the instance fields, so it already exists when initComponents registers it.
	 */
	TaskListener listener = new TaskListener(this);
	/**
	 * Panel last added as an extra tab by setCurrentTab; the identity check there keeps the same
	 * panel from being appended again when initComponents runs a second time.
	 */
	private JPanel currentTab = null;
	/**
	 * Panel last added to the active panel by setInfoTab; like currentTab, it prevents a repeat
	 * add on a later initComponents call.
	 */
	private JPanel infoTab = null;
	private ListComboBox2 defTypeField = null;
	private ListComboBox2 colTypeField2 = null;
	private JLabel lschemaLabel = null;
	private JLabel defLschemaLabel = null;
	private JLabel contextLabel = null;
	private ValueField contextField = null;
	private JPanel spacerPanel = null;
	/**
	 * Text log entries fetched by loadTaskDetails for the task log's session, nno, scenario-task
	 * and run numbers. When null or empty, both editors stay blank except for any step
	 * description.
	 */
	private Vector logTexts;
	private JScrollPane sqlScroll = null;
	private JScrollPane txtScroll = null;
	private JPanel editorPanel = null;
	private SmallFontTextArea logEditor = null;
	private BoundTextArea statusCombo = null;
	private JPanel stepsPanel = null;
	private JPanel logPanel = null;

	// - Serie de clé de 5
	private static final int[] hash =
		new int[] { 5, 104, 114, 74, 72 };

	/**
	 * Resource text resolved once, when the class loads, through SnpResEditFrame.a. getLogRowPanel
	 * uses it as the label in the row above the log editor.
	 */
	private static final String txtEditor =
		com.torrorix.res.SnpResEditFrame.a(
			decodeText7(""));
	/**
	 * Resource text that getStatusRow uses as the label in the row above the text editor.
	 */
	private static final String txtHeaderText =
		com.torrorix.res.SnpResEditFrame.a(
			decodeText7(""));
	/**
	 * Title of the etched border around the panel built by getInfoPanel5; it is padded with one
	 * space on each side there.
	 */
	private static final String colHeaderText =
		com.torrorix.res.SnpResEditFrame.a(
			decodeText7(""));
	/**
	 * Title of the etched border around the panel built by getTaskInfoPanel.
	 */
	private static final String defHeaderText =
		com.torrorix.res.SnpResEditFrame.a(
			decodeText7(""));

	/**
	 * Title of the etched border around the panel built by getVarInfoPanel.
	 */
	private static final String varHeaderText =
		com.torrorix.res.SnpResEditFrame.a(
			decodeText7(""));
	/**
	 * Vertical split holding the steps panel and the log row panel. loadTaskDetails either opens
	 * it with a divider at 200 or collapses it, depending on which editors have content.
	 */
	private JSplitPane splitPane = null;
	private JPanel statusRow = null;
	private JLabel statusRowLabel = null;
	/**
	 * Hyperlink-style button in the status row; its ButtonAction acts on the text editor with mode
	 * 0.
	 */
	private JideButton copyButton = null;
	private JPanel logRow;
	private JLabel logRowLabel;
	/**
	 * Hyperlink-style button in the log row; its ButtonAction acts on the log editor with mode 1.
	 */
	private JideButton editButton;
	/**
	 * Item class shared by all list combo getters. The first getter that needs it runs
	 * Class.forName and stores the result here; every later getter reuses it and skips its own
	 * lookup.
	 */
	static Class componentClass4;

	/**
	 * Used by main. As in every constructor, initComponents runs once the superclass constructor
	 * returns.
	 */
	public ScriptEditorPanel() {
		super();
		initComponents();
	}
	/**
	 * The superclass constructor may throw, and then initComponents never runs and the exception
	 * reaches the caller.
	 */
	public ScriptEditorPanel(Icon p_icon, DwgBasicGBObject p_gbObj)
		throws Exception {
		super(p_icon, p_gbObj);
		initComponents();
	}
	/**
	 * Same as the two-argument form, with the auto-commit flag passed on to the superclass.
	 */
	public ScriptEditorPanel(Icon p_icon, DwgBasicGBObject p_gbObj, boolean p_autoCommit)
		throws Exception {
		super(p_icon, p_gbObj, p_autoCommit);
		initComponents();
	}
	/**
	 * Wraps enterEditMode so that any Throwable, Errors included, goes to reportError instead of
	 * escaping. Other classes reach it through dispatchStartEdit.
	 */
	private void startEdit() {
		try {
			enterEditMode();
		} catch (Throwable e) {
			handleError25(e);
		}
	}
	/**
	 * Guards onItemSelected with the same catch-all. That hook has an empty body here, so the
	 * guard only matters when a subclass overrides it.
	 */
	private void handleItemChange(ItemEvent p_event) {
		try {
			onItemSelected(p_event);
		} catch (Throwable e) {
			handleError25(e);
		}
	}
	/**
	 * Same catch-all guard around onItemChanged, which is also empty in this class.
	 */
	private void handleItemChangeLater(ItemEvent p_event) {
		try {
			onItemChanged(p_event);
		} catch (Throwable e) {
			handleError25(e);
		}
	}
	/**
	 * Adds p_card to the active panel and returns what Container.add returns, which is the
	 * component itself. Returns null after reporting when the active panel is still null or the
	 * add throws.
	 */
	private Component addToCardPanel(JPanel p_card) {
		Component result = null;
		try {
			result = getActivePanel().add(p_card);
		} catch (Throwable e) {
			handleError25(e);
		}
		return result;
	}
	/**
	 * Appends p_tab after the existing tabs with a resource title. getTabs has already inserted
	 * three tabs at indices 0 to 2, so the first panel added here lands at index 3. setCurrentTab
	 * is its only caller.
	 */
	private void addTabPanel(JPanel p_tab) {
		try {
			getTabs().addTab(
				SnpResEditFrame.a(decodeText7("")),
				p_tab);
		} catch (Throwable e) {
			handleError25(e);
		}
	}
	/**
	 * Building the card panel builds the whole tab tree. The card panel is then placed in the
	 * active panel, so initActivePanel must run first.
	 */
	private void initCardPanel() {
		try {
			setInfoTab(getCardPanel());
		} catch (Throwable e) {
			handleError25(e);
		}
	}
	/**
	 * Takes the inherited center panel as the container for the card panel.
	 */
	private void initActivePanel() {
		try {
			setActivePanel(getCenterPanel());
		} catch (Throwable e) {
			handleError25(e);
		}
	}
	/**
	 * Appends the inherited split panel as an extra tab. The guard stops a re-entrant call made
	 * while this one is in progress.
	 */
	private void initCurrentTab() {
		try {
			if (!updating4) {
				updating4 = true;
				setCurrentTab(getSplitPanel());
				updating4 = false;
			}
		} catch (Throwable e) {
			// The flag is cleared on failure too; otherwise every later call would be skipped.
			updating4 = false;
			handleError25(e);
		}
	}
	/**
	 * commitEditors updates each object returned here whose state is 2. With no session task
	 * loaded, the vector is empty and no object is updated.
	 */
	protected Vector getObjectsToSave() throws Exception {
		Vector result = new Vector();
		if (getSessTask() != null) {
			result.add(getSessTask());
		};
		return result;
	}
	/**
	 * Lazy label getters follow one pattern: create on the first call, set a name and resource
	 * text, cache, and return the same label afterwards. If construction throws, the field stays
	 * null; if a setter throws, it keeps a partly set label. This one fills lschemaLabel, which
	 * getTaskInfoPanel puts at column 2, row 2.
	 */
	private JLabel getTitleLabel() {
		if (lschemaLabel == null) {
			try {
				lschemaLabel = new JLabel();
				lschemaLabel.setName(decodeText7(""));
				lschemaLabel.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return lschemaLabel;
	}
	/**
	 * Fills defLschemaLabel, placed by getVarInfoPanel at column 2, row 2, above the combo from
	 * getDefTypeField.
	 */
	private JLabel getSubtitleLabel() {
		if (defLschemaLabel == null) {
			try {
				defLschemaLabel = new JLabel();
				defLschemaLabel.setName(decodeText7(""));
				defLschemaLabel.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return defLschemaLabel;
	}
	/**
	 * Fills nameLabel22, placed by getVarInfoPanel at column 0, row 2, above the id field from
	 * getDefIdFieldCopy.
	 */
	private JLabel getNameLabel19() {
		if (nameLabel22 == null) {
			try {
				nameLabel22 = new JLabel();
				nameLabel22.setName(decodeText7(""));
				nameLabel22.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return nameLabel22;
	}
	/**
	 * Fills typeLabel, placed by getTaskInfoPanel at column 0, row 2, above the id field from
	 * getDefIdField.
	 */
	private JLabel getTypeLabel() {
		if (typeLabel == null) {
			try {
				typeLabel = new JLabel();
				typeLabel.setName(decodeText7(""));
				typeLabel.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return typeLabel;
	}
	/**
	 * Fills priorityLabel, placed by getTaskInfoPanel at column 2, row 0, above the name field
	 * from getColNameField.
	 */
	private JLabel getPriorityLabel() {
		if (priorityLabel == null) {
			try {
				priorityLabel = new JLabel();
				priorityLabel.setName(decodeText7(""));
				priorityLabel.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return priorityLabel;
	}
	/**
	 * Fills valueLabel, placed by getVarInfoPanel at column 2, row 0, above the name field from
	 * getDefNameField.
	 */
	private JLabel getValueLabel() {
		if (valueLabel == null) {
			try {
				valueLabel = new JLabel();
				valueLabel.setName(decodeText7(""));
				valueLabel.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return valueLabel;
	}
	/**
	 * Fills checkLabel, placed by getTaskInfoPanel at column 0, row 0, above the connection combo
	 * from getColConnField.
	 */
	private JLabel getCheckLabel() {
		if (checkLabel == null) {
			try {
				checkLabel = new JLabel();
				checkLabel.setName(decodeText7(""));
				checkLabel.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return checkLabel;
	}
	/**
	 * Fills levelLabel, not ordLabel, placed by getVarInfoPanel at column 0, row 0, above the
	 * connection combo from getDefConnField.
	 */
	private JLabel getOrdLabel() {
		if (levelLabel == null) {
			try {
				levelLabel = new JLabel();
				levelLabel.setName(decodeText7(""));
				levelLabel.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return levelLabel;
	}
	/**
	 * Fills sessLabel, placed by getButtonPanel21 at column 2, row 1, next to the status field.
	 */
	private JLabel getIdLabel() {
		if (sessLabel == null) {
			try {
				sessLabel = new JLabel();
				sessLabel.setName(decodeText7(""));
				sessLabel.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return sessLabel;
	}
	/**
	 * Fills connLabel, the top row of the details panel on the task tab.
	 */
	private JLabel getConnLabel() {
		if (connLabel == null) {
			try {
				connLabel = new JLabel();
				connLabel.setName(decodeText7(""));
				connLabel.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return connLabel;
	}
	/**
	 * Fills connIdLabel, placed by getStatusPanel3 at column 3, row 0, above the one-character
	 * level field.
	 */
	private JLabel getConnIdLabel() {
		if (connIdLabel == null) {
			try {
				connIdLabel = new JLabel();
				connIdLabel.setName(decodeText7(""));
				connIdLabel.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return connIdLabel;
	}
	/**
	 * Fills nnoLabel, placed by getInfoPanel5 at column 2, row 0, above the field from
	 * getStatusRowField.
	 */
	private JLabel getNoLabel() {
		if (nnoLabel == null) {
			try {
				nnoLabel = new JLabel();
				nnoLabel.setName(decodeText7(""));
				nnoLabel.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return nnoLabel;
	}
	/**
	 * Fills scenTaskLabel, placed by getInfoPanel5 at column 1, row 0, above the field from
	 * getStepField.
	 */
	private JLabel getNameTextLabel() {
		if (scenTaskLabel == null) {
			try {
				scenTaskLabel = new JLabel();
				scenTaskLabel.setName(decodeText7(""));
				scenTaskLabel.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return scenTaskLabel;
	}
	/**
	 * Fills execLabel, placed by getButtonPanel21 at column 0, row 2, next to the field from
	 * getCopyButton.
	 */
	private JLabel getStepLabel() {
		if (execLabel == null) {
			try {
				execLabel = new JLabel();
				execLabel.setName(decodeText7(""));
				execLabel.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return execLabel;
	}
	/**
	 * Fills typeTextLabel, placed by getInfoPanel5 at column 0, row 2, above the status combo.
	 */
	private JLabel getStatusLabel12() {
		if (typeTextLabel == null) {
			try {
				typeTextLabel = new JLabel();
				typeTextLabel.setName(decodeText7(""));
				typeTextLabel.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return typeTextLabel;
	}
	/**
	 * Fills sessNameLabel, placed by getButtonPanel21 at column 2, row 0, next to the field from
	 * getEditButton.
	 */
	private JLabel getRunLabel() {
		if (sessNameLabel == null) {
			try {
				sessNameLabel = new JLabel();
				sessNameLabel.setName(decodeText7(""));
				sessNameLabel.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return sessNameLabel;
	}
	/**
	 * Fills priorityNameLabel, placed by getTaskInfoPanel at column 1, row 2, above the combo from
	 * getColIsoField.
	 */
	private JLabel getLevelLabel() {
		if (priorityNameLabel == null) {
			try {
				priorityNameLabel = new JLabel();
				priorityNameLabel.setName(decodeText7(""));
				priorityNameLabel.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return priorityNameLabel;
	}
	/**
	 * Fills scenLabel, placed by getVarInfoPanel at column 1, row 2, above the combo from
	 * getDefIsoField.
	 */
	private JLabel getScenLabel() {
		if (scenLabel == null) {
			try {
				scenLabel = new JLabel();
				scenLabel.setName(decodeText7(""));
				scenLabel.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return scenLabel;
	}
	/**
	 * Fills contextLabel, placed by getButtonPanel21 at column 0, row 0, next to the context
	 * field.
	 */
	private JLabel getOrderLabel() {
		if (contextLabel == null) {
			try {
				contextLabel = new JLabel();
				contextLabel.setName(decodeText7(""));
				contextLabel.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return contextLabel;
	}
	/**
	 * Fills stepNoLabel, placed by getInfoPanel5 alone at column 0, row 4, just above the log
	 * area.
	 */
	private JLabel getSessLabel() {
		if (stepNoLabel == null) {
			try {
				stepNoLabel = new JLabel();
				stepNoLabel.setName(decodeText7(""));
				stepNoLabel.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return stepNoLabel;
	}
	/**
	 * Fills noLabel, placed by getStatusPanel3 at row 0 across two columns, above the
	 * scenario-number and order fields.
	 */
	private JLabel getNnoLabel() {
		if (noLabel == null) {
			try {
				noLabel = new JLabel();
				noLabel.setName(decodeText7(""));
				noLabel.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return noLabel;
	}
	/**
	 * Fills runLabel, placed by getInfoPanel5 at column 1, row 2, above the field from
	 * getSessField.
	 */
	private JLabel getCountLabel() {
		if (runLabel == null) {
			try {
				runLabel = new JLabel();
				runLabel.setName(decodeText7(""));
				runLabel.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return runLabel;
	}
	/**
	 * Fills codeLabel, placed by getTaskInfoPanel at column 1, row 0, above the combo from
	 * getColCommitField.
	 */
	private JLabel getExecLabel() {
		if (codeLabel == null) {
			try {
				codeLabel = new JLabel();
				codeLabel.setName(decodeText7(""));
				codeLabel.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return codeLabel;
	}
	/**
	 * Fills descLabel, placed by getVarInfoPanel at column 1, row 0, above the combo from
	 * getDefCommitField.
	 */
	private JLabel getTypeTextLabel() {
		if (descLabel == null) {
			try {
				descLabel = new JLabel();
				descLabel.setName(decodeText7(""));
				descLabel.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return descLabel;
	}
	/**
	 * Fills sessIdLabel, placed by getInfoPanel5 at column 0, row 0, above the field from
	 * getRunField.
	 */
	private JLabel getSessNameLabel() {
		if (sessIdLabel == null) {
			try {
				sessIdLabel = new JLabel();
				sessIdLabel.setName(decodeText7(""));
				sessIdLabel.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return sessIdLabel;
	}
	/**
	 * Fills ordLabel, placed by getStatusPanel3 at column 2, row 0, above the combo from
	 * getTypesField.
	 */
	private JLabel getStepNoLabel() {
		if (ordLabel == null) {
			try {
				ordLabel = new JLabel();
				ordLabel.setName(decodeText7(""));
				ordLabel.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return ordLabel;
	}
	/**
	 * Fills countLabel, placed by getButtonPanel21 at column 0, row 1, next to the op field.
	 */
	private JLabel getRunNoLabel() {
		if (countLabel == null) {
			try {
				countLabel = new JLabel();
				countLabel.setName(decodeText7(""));
				countLabel.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return countLabel;
	}
	/**
	 * Creating this panel builds the tab pane and, through it, every tab and its children. The tab
	 * pane is added as a card keyed by its own component name.
	 */
	private JPanel getCardPanel() {
		if (cardPanel == null) {
			try {
				cardPanel = new JPanel();
				cardPanel.setName(decodeText7(""));
				cardPanel.setLayout(new CardLayout());
				cardPanel.setBounds(515, 152, 420, 453);
				// Calling getCardPanel here returns the panel just assigned, not a new one. The
				// same holds for every getter that calls itself while it builds its children.
				getCardPanel().add(getTabs(), getTabs().getName());
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return cardPanel;
	}
	/**
	 * One-column grid for the task tab. The label is in row 0, the three read-only name fields in
	 * rows 1 to 3, the numbers sub-panel in row 4 and the check box in row 5. Rows follow gridy,
	 * not the order of the add calls.
	 */
	private JPanel getDetailsPanel() {
		if (detailsPanel == null) {
			try {
				detailsPanel = new JPanel();
				detailsPanel.setName(decodeText7(""));
				detailsPanel.setLayout(new GridBagLayout());
				GridBagConstraints constraintsConnLabel =
					new GridBagConstraints();
				constraintsConnLabel.gridx = 0;
				constraintsConnLabel.gridy = 0;
				constraintsConnLabel.anchor = GridBagConstraints.WEST;
				constraintsConnLabel.insets = new Insets(8, 12, 0, 12);
				getDetailsPanel().add(getConnLabel(), constraintsConnLabel);
				GridBagConstraints contraintsNameField = new GridBagConstraints();
				contraintsNameField.gridx = 0;
				contraintsNameField.gridy = 1;
				contraintsNameField.fill = GridBagConstraints.HORIZONTAL;
				contraintsNameField.anchor = GridBagConstraints.WEST;
				contraintsNameField.insets = new Insets(2, 12, 0, 12);
				getDetailsPanel().add(
					getTaskName1Field(),
					contraintsNameField);
				GridBagConstraints contraintsName2Field =
					new GridBagConstraints();
				contraintsName2Field.gridx = 0;
				contraintsName2Field.gridy = 2;
				contraintsName2Field.fill = GridBagConstraints.HORIZONTAL;
				contraintsName2Field.anchor = GridBagConstraints.WEST;
				contraintsName2Field.insets = new Insets(2, 12, 0, 12);
				getDetailsPanel().add(
					getTaskName2Field(),
					contraintsName2Field);
				GridBagConstraints contraintsName3Field =
					new GridBagConstraints();
				contraintsName3Field.gridx = 0;
				contraintsName3Field.gridy = 3;
				contraintsName3Field.fill = GridBagConstraints.HORIZONTAL;
				contraintsName3Field.anchor = GridBagConstraints.WEST;
				// The extra bottom inset of 4 separates the third name field from the numbers
				// sub-panel below it.
				contraintsName3Field.insets = new Insets(2, 12, 4, 12);
				getDetailsPanel().add(
					getTaskName3Field(),
					contraintsName3Field);
				GridBagConstraints gbConstraints_1 = new GridBagConstraints();
				gbConstraints_1.gridx = 0;
				gbConstraints_1.gridy = 5;
				gbConstraints_1.anchor = GridBagConstraints.WEST;
				gbConstraints_1.insets = new Insets(2, 12, 2, 4);
				getDetailsPanel().add(getTestCheck(), gbConstraints_1);
				GridBagConstraints gbConstraints_2 = new GridBagConstraints();
				gbConstraints_2.gridx = 0;
				gbConstraints_2.gridy = 4;
				gbConstraints_2.fill = GridBagConstraints.HORIZONTAL;
				gbConstraints_2.anchor = GridBagConstraints.WEST;
				// Only this cell has horizontal weight, so the numbers sub-panel takes any extra
				// width of the column.
				gbConstraints_2.weightx = 1.0D;
				gbConstraints_2.insets = new Insets(2, 8, 0, 8);
				getDetailsPanel().add(getStatusPanel3(), gbConstraints_2);
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return detailsPanel;
	}
	/**
	 * Two-row grid: labels in row 0 and the scenario-number, order, type and level fields in row
	 * 1. Only the level field at column 3 has weight, so spare width goes to its right and the
	 * other cells keep their preferred widths.
	 */
	private JPanel getStatusPanel3() {
		if (statusPanel4 == null) {
			try {
				statusPanel4 = new JPanel();
				statusPanel4.setName(decodeText7(""));
				statusPanel4.setLayout(new GridBagLayout());
				GridBagConstraints gbConstraints_3 = new GridBagConstraints();
				gbConstraints_3.gridx = 0;
				gbConstraints_3.gridy = 0;
				gbConstraints_3.gridwidth = 2;
				gbConstraints_3.anchor = GridBagConstraints.WEST;
				gbConstraints_3.insets = new Insets(2, 4, 2, 4);
				getStatusPanel3().add(getNnoLabel(), gbConstraints_3);
				GridBagConstraints gbConstraints_4 = new GridBagConstraints();
				gbConstraints_4.gridx = 2;
				gbConstraints_4.gridy = 0;
				gbConstraints_4.anchor = GridBagConstraints.WEST;
				gbConstraints_4.insets = new Insets(2, 4, 2, 4);
				getStatusPanel3().add(getStepNoLabel(), gbConstraints_4);
				GridBagConstraints gbConstraints_5 = new GridBagConstraints();
				gbConstraints_5.gridx = 0;
				gbConstraints_5.gridy = 1;
				gbConstraints_5.anchor = GridBagConstraints.WEST;
				gbConstraints_5.insets = new Insets(0, 4, 2, 4);
				getStatusPanel3().add(getScenNoField(), gbConstraints_5);
				GridBagConstraints gbConstraints_6 = new GridBagConstraints();
				gbConstraints_6.gridx = 1;
				gbConstraints_6.gridy = 1;
				gbConstraints_6.anchor = GridBagConstraints.WEST;
				gbConstraints_6.insets = new Insets(0, 0, 2, 4);
				getStatusPanel3().add(getOrdField(), gbConstraints_6);
				GridBagConstraints gbConstraints_7 = new GridBagConstraints();
				gbConstraints_7.gridx = 3;
				gbConstraints_7.gridy = 1;
				gbConstraints_7.anchor = GridBagConstraints.WEST;
				gbConstraints_7.weightx = 1.0D;
				gbConstraints_7.insets = new Insets(0, 4, 2, 8);
				getStatusPanel3().add(getLevelField(), gbConstraints_7);
				GridBagConstraints gbConstraints_8 = new GridBagConstraints();
				gbConstraints_8.gridx = 2;
				gbConstraints_8.gridy = 1;
				gbConstraints_8.anchor = GridBagConstraints.WEST;
				gbConstraints_8.insets = new Insets(0, 4, 2, 4);
				getStatusPanel3().add(getTypesField(), gbConstraints_8);
				GridBagConstraints gbConstraints_9 = new GridBagConstraints();
				gbConstraints_9.gridx = 3;
				gbConstraints_9.gridy = 0;
				gbConstraints_9.anchor = GridBagConstraints.WEST;
				gbConstraints_9.insets = new Insets(2, 4, 2, 4);
				getStatusPanel3().add(getConnIdLabel(), gbConstraints_9);
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return statusPanel4;
	}
	/**
	 * Stacks the variable panel, the task panel and the log information panel. Only the third gets
	 * vertical weight and fills both ways, so it absorbs extra height.
	 */
	private JPanel getTopPanel() {
		if (topPanel == null) {
			try {
				topPanel = new JPanel();
				topPanel.setName(decodeText7(""));
				topPanel.setLayout(new GridBagLayout());
				GridBagConstraints gbConstraints_10 = new GridBagConstraints();
				gbConstraints_10.gridx = 0;
				gbConstraints_10.gridy = 0;
				gbConstraints_10.fill = GridBagConstraints.HORIZONTAL;
				gbConstraints_10.anchor = GridBagConstraints.WEST;
				gbConstraints_10.weightx = 1.0D;
				gbConstraints_10.insets = new Insets(0, 4, 0, 4);
				getTopPanel().add(getVarInfoPanel(), gbConstraints_10);
				GridBagConstraints gbConstraints_11 = new GridBagConstraints();
				gbConstraints_11.gridx = 0;
				gbConstraints_11.gridy = 1;
				gbConstraints_11.fill = GridBagConstraints.HORIZONTAL;
				gbConstraints_11.anchor = GridBagConstraints.WEST;
				gbConstraints_11.weightx = 1.0D;
				gbConstraints_11.insets = new Insets(0, 4, 0, 4);
				getTopPanel().add(getTaskInfoPanel(), gbConstraints_11);
				GridBagConstraints gbConstraints_12 = new GridBagConstraints();
				gbConstraints_12.gridx = 0;
				gbConstraints_12.gridy = 2;
				gbConstraints_12.fill = GridBagConstraints.BOTH;
				gbConstraints_12.anchor = GridBagConstraints.WEST;
				gbConstraints_12.weightx = 1.0D;
				gbConstraints_12.weighty = 1.0D;
				gbConstraints_12.insets = new Insets(0, 4, 0, 4);
				getTopPanel().add(getInfoPanel5(), gbConstraints_12);
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return topPanel;
	}
	/**
	 * Three-row grid of labels and editable fields under the log area. The empty spacer at column
	 * 4, row 1 carries all the horizontal weight and keeps the other cells packed to the left.
	 */
	private JPanel getButtonPanel21() {
		if (buttonPanel28 == null) {
			try {
				buttonPanel28 = new JPanel();
				buttonPanel28.setName(decodeText7(""));
				buttonPanel28.setAlignmentX(0.0F);
				buttonPanel28.setLayout(new GridBagLayout());
				GridBagConstraints gbConstraints_13 = new GridBagConstraints();
				gbConstraints_13.gridx = 2;
				gbConstraints_13.gridy = 0;
				gbConstraints_13.anchor = GridBagConstraints.WEST;
				gbConstraints_13.insets = new Insets(2, 4, 0, 4);
				getButtonPanel21().add(getRunLabel(), gbConstraints_13);
				GridBagConstraints gbConstraints_14 = new GridBagConstraints();
				gbConstraints_14.gridx = 3;
				gbConstraints_14.gridy = 0;
				gbConstraints_14.anchor = GridBagConstraints.WEST;
				gbConstraints_14.insets = new Insets(2, 4, 0, 4);
				getButtonPanel21().add(getEditButton(), gbConstraints_14);
				GridBagConstraints gbConstraints_15 = new GridBagConstraints();
				gbConstraints_15.gridx = 0;
				gbConstraints_15.gridy = 1;
				gbConstraints_15.anchor = GridBagConstraints.WEST;
				gbConstraints_15.insets = new Insets(2, 4, 0, 4);
				getButtonPanel21().add(getRunNoLabel(), gbConstraints_15);
				GridBagConstraints gbConstraints_16 = new GridBagConstraints();
				gbConstraints_16.gridx = 1;
				gbConstraints_16.gridy = 1;
				gbConstraints_16.anchor = GridBagConstraints.WEST;
				gbConstraints_16.insets = new Insets(2, 4, 0, 4);
				getButtonPanel21().add(getOpField(), gbConstraints_16);
				GridBagConstraints gbConstraints_17 = new GridBagConstraints();
				gbConstraints_17.gridx = 2;
				gbConstraints_17.gridy = 1;
				gbConstraints_17.anchor = GridBagConstraints.WEST;
				gbConstraints_17.insets = new Insets(2, 4, 0, 4);
				getButtonPanel21().add(getIdLabel(), gbConstraints_17);
				GridBagConstraints gbConstraints_18 = new GridBagConstraints();
				gbConstraints_18.gridx = 3;
				gbConstraints_18.gridy = 1;
				gbConstraints_18.anchor = GridBagConstraints.WEST;
				gbConstraints_18.insets = new Insets(2, 4, 0, 4);
				getButtonPanel21().add(getStatusField(), gbConstraints_18);
				GridBagConstraints gbConstraints_19 = new GridBagConstraints();
				gbConstraints_19.gridx = 0;
				gbConstraints_19.gridy = 2;
				gbConstraints_19.anchor = GridBagConstraints.WEST;
				gbConstraints_19.insets = new Insets(2, 4, 2, 4);
				getButtonPanel21().add(getStepLabel(), gbConstraints_19);
				GridBagConstraints gbConstraints_20 = new GridBagConstraints();
				gbConstraints_20.gridx = 1;
				gbConstraints_20.gridy = 2;
				gbConstraints_20.anchor = GridBagConstraints.WEST;
				gbConstraints_20.insets = new Insets(2, 4, 2, 4);
				getButtonPanel21().add(getCopyButton(), gbConstraints_20);
				GridBagConstraints gbConstraints_21 = new GridBagConstraints();
				gbConstraints_21.gridx = 0;
				gbConstraints_21.gridy = 0;
				gbConstraints_21.anchor = GridBagConstraints.WEST;
				gbConstraints_21.insets = new Insets(2, 4, 0, 4);
				getButtonPanel21().add(getOrderLabel(), gbConstraints_21);
				GridBagConstraints gbConstraints_22 = new GridBagConstraints();
				gbConstraints_22.gridx = 1;
				gbConstraints_22.gridy = 0;
				gbConstraints_22.anchor = GridBagConstraints.WEST;
				gbConstraints_22.insets = new Insets(2, 4, 0, 4);
				getButtonPanel21().add(getContextField(), gbConstraints_22);
				GridBagConstraints gbConstraints_23 = new GridBagConstraints();
				gbConstraints_23.gridx = 4;
				gbConstraints_23.gridy = 1;
				gbConstraints_23.gridwidth = 2;
				gbConstraints_23.anchor = GridBagConstraints.WEST;
				gbConstraints_23.weightx = 1.0D;
				gbConstraints_23.insets = new Insets(2, 4, 0, 4);
				getButtonPanel21().add(getSpacerPanel(), gbConstraints_23);
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return buttonPanel28;
	}
	/**
	 * Empty filler with no layout manager; it only takes the horizontal weight given to it in
	 * getButtonPanel21.
	 */
	private JPanel getSpacerPanel() {
		if (spacerPanel == null) {
			try {
				spacerPanel = new JPanel();
				spacerPanel.setName(decodeText7(""));
				spacerPanel.setLayout(null);
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return spacerPanel;
	}
	/**
	 * Holds only the log area's scroll pane, in a BorderLayout region named by a decoded
	 * constraint string.
	 */
	private JPanel getBottomPanel() {
		if (bottomPanel == null) {
			try {
				bottomPanel = new JPanel();
				bottomPanel.setName(decodeText7(""));
				bottomPanel.setLayout(new BorderLayout());
				getBottomPanel().add(getLogScroll(), decodeText7(""));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return bottomPanel;
	}
	/**
	 * Holds the log editor's scroll pane in column 1, row 1, filling both ways, under the
	 * edit-button row in row 0. loadTaskDetails shows it only when an entry of the second text
	 * type was found, and commitEditors saves the log editor only while it is visible.
	 */
	private JPanel getStepsPanel() {
		if (stepsPanel == null) {
			try {
				GridBagConstraints panelConstraints = new GridBagConstraints();
				panelConstraints.gridx = 1;
				panelConstraints.insets = new Insets(4, 4, 0, 0);
				panelConstraints.anchor = GridBagConstraints.WEST;
				panelConstraints.fill = GridBagConstraints.NONE;
				panelConstraints.gridy = 0;
				stepsPanel = new JPanel();
				stepsPanel.setName(decodeText7(""));
				stepsPanel.setLayout(new GridBagLayout());
				GridBagConstraints gbConstraints_26 = new GridBagConstraints();
				gbConstraints_26.gridx = 1;
				gbConstraints_26.gridy = 1;
				gbConstraints_26.fill = GridBagConstraints.BOTH;
				gbConstraints_26.anchor = GridBagConstraints.NORTHWEST;
				gbConstraints_26.weightx = 1.0D;
				gbConstraints_26.weighty = 1.0D;
				gbConstraints_26.insets = new Insets(0, 4, 4, 4);
				stepsPanel.add(getTxtScroll(), gbConstraints_26);
				stepsPanel.add(getLogRowPanel(), panelConstraints);
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return stepsPanel;
	}
	/**
	 * Holds the text editor's scroll pane in column 1, row 2, under the copy-button row in row 0.
	 * Its visibility follows showTxtEditor in loadTaskDetails and decides whether commitEditors
	 * saves the text editor.
	 */
	private JPanel getLogRow() {
		if (logPanel == null) {
			try {
				GridBagConstraints panelConstraints = new GridBagConstraints();
				panelConstraints.gridx = 1;
				panelConstraints.insets = new Insets(4, 4, 0, 0);
				panelConstraints.fill = GridBagConstraints.HORIZONTAL;
				panelConstraints.anchor = GridBagConstraints.WEST;
				panelConstraints.gridy = 0;
				logPanel = new JPanel();
				logPanel.setName(decodeText7(""));
				logPanel.setLayout(new GridBagLayout());
				GridBagConstraints gbConstraints_24 = new GridBagConstraints();
				gbConstraints_24.gridx = 1;
				gbConstraints_24.gridy = 2;
				gbConstraints_24.fill = GridBagConstraints.BOTH;
				gbConstraints_24.anchor = GridBagConstraints.NORTHWEST;
				gbConstraints_24.weightx = 1.0D;
				gbConstraints_24.weighty = 1.0D;
				gbConstraints_24.insets = new Insets(0, 4, 4, 4);
				logPanel.add(getSqlScroll(), gbConstraints_24);
				logPanel.add(getStatusRow(), panelConstraints);
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return logPanel;
	}
	/**
	 * Grid for the log information group. Its row 5 holds the log area, with both weights and 25
	 * pixels of extra internal height. The field grid is in rows 0 to 4 and the button panel in
	 * row 6, both spanning three columns.
	 */
	private JPanel getInfoPanel5() {
		if (infoPanel7 == null) {
			try {
				infoPanel7 = new JPanel();
				infoPanel7.setName(decodeText7(""));
				infoPanel7.setBorder(
					new TitledBorder(
						new EtchedBorder(),
						new StringBuffer()
							.append(" ")
							.append(colHeaderText)
							.append(" ")
							.toString(),
						TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.TOP));
				infoPanel7.setLayout(new GridBagLayout());
				GridBagConstraints gbConstraints_25 = new GridBagConstraints();
				gbConstraints_25.gridx = 0;
				gbConstraints_25.gridy = 0;
				gbConstraints_25.anchor = GridBagConstraints.WEST;
				// The negative top inset pulls the first row of labels up into the space under the
				// titled border; the same value is used in the other two bordered panels.
				gbConstraints_25.insets = new Insets(-4, 8, 0, 4);
				getInfoPanel5().add(getSessNameLabel(), gbConstraints_25);
				GridBagConstraints gbConstraints_26 = new GridBagConstraints();
				gbConstraints_26.gridx = 1;
				gbConstraints_26.gridy = 0;
				gbConstraints_26.anchor = GridBagConstraints.WEST;
				gbConstraints_26.insets = new Insets(-4, 8, 0, 4);
				getInfoPanel5().add(getNameTextLabel(), gbConstraints_26);
				GridBagConstraints gbConstraints_27 = new GridBagConstraints();
				gbConstraints_27.gridx = 2;
				gbConstraints_27.gridy = 0;
				gbConstraints_27.anchor = GridBagConstraints.WEST;
				gbConstraints_27.insets = new Insets(-4, 8, 0, 12);
				getInfoPanel5().add(getNoLabel(), gbConstraints_27);
				GridBagConstraints gbConstraints_28 = new GridBagConstraints();
				gbConstraints_28.gridx = 1;
				gbConstraints_28.gridy = 2;
				gbConstraints_28.anchor = GridBagConstraints.WEST;
				gbConstraints_28.insets = new Insets(2, 8, 0, 4);
				getInfoPanel5().add(getCountLabel(), gbConstraints_28);
				GridBagConstraints gbConstraints_29 = new GridBagConstraints();
				gbConstraints_29.gridx = 0;
				gbConstraints_29.gridy = 4;
				gbConstraints_29.anchor = GridBagConstraints.WEST;
				gbConstraints_29.insets = new Insets(2, 8, 0, 4);
				getInfoPanel5().add(getSessLabel(), gbConstraints_29);
				GridBagConstraints gbConstraints_30 = new GridBagConstraints();
				gbConstraints_30.gridx = 0;
				gbConstraints_30.gridy = 5;
				gbConstraints_30.gridwidth = 3;
				gbConstraints_30.fill = GridBagConstraints.BOTH;
				gbConstraints_30.anchor = GridBagConstraints.WEST;
				gbConstraints_30.weightx = 1.0D;
				gbConstraints_30.weighty = 1.0D;
				gbConstraints_30.ipady = 25;
				gbConstraints_30.insets = new Insets(0, 8, 0, 8);
				getInfoPanel5().add(getBottomPanel(), gbConstraints_30);
				GridBagConstraints gbConstraints_31 = new GridBagConstraints();
				gbConstraints_31.gridx = 0;
				gbConstraints_31.gridy = 1;
				gbConstraints_31.anchor = GridBagConstraints.WEST;
				gbConstraints_31.insets = new Insets(0, 8, 0, 4);
				getInfoPanel5().add(getRunField(), gbConstraints_31);
				GridBagConstraints gbConstraints_32 = new GridBagConstraints();
				gbConstraints_32.gridx = 1;
				gbConstraints_32.gridy = 1;
				gbConstraints_32.anchor = GridBagConstraints.WEST;
				gbConstraints_32.insets = new Insets(0, 8, 0, 4);
				getInfoPanel5().add(getStepField(), gbConstraints_32);
				GridBagConstraints gbConstraints_33 = new GridBagConstraints();
				gbConstraints_33.gridx = 2;
				gbConstraints_33.gridy = 1;
				gbConstraints_33.anchor = GridBagConstraints.WEST;
				gbConstraints_33.insets = new Insets(0, 8, 0, 8);
				getInfoPanel5().add(getStatusRowField(), gbConstraints_33);
				GridBagConstraints gbConstraints_34 = new GridBagConstraints();
				gbConstraints_34.gridx = 1;
				gbConstraints_34.gridy = 3;
				gbConstraints_34.gridwidth = 2;
				gbConstraints_34.anchor = GridBagConstraints.WEST;
				gbConstraints_34.weightx = 1.0D;
				gbConstraints_34.insets = new Insets(0, 8, 0, 4);
				getInfoPanel5().add(getSessField(), gbConstraints_34);
				GridBagConstraints gbConstraints_35 = new GridBagConstraints();
				gbConstraints_35.gridx = 0;
				gbConstraints_35.gridy = 3;
				gbConstraints_35.anchor = GridBagConstraints.WEST;
				gbConstraints_35.insets = new Insets(0, 8, 0, 4);
				getInfoPanel5().add(getStatusCombo(), gbConstraints_35);
				GridBagConstraints gbConstraints_36 = new GridBagConstraints();
				gbConstraints_36.gridx = 0;
				gbConstraints_36.gridy = 2;
				gbConstraints_36.anchor = GridBagConstraints.WEST;
				gbConstraints_36.insets = new Insets(2, 8, 0, 4);
				getInfoPanel5().add(getStatusLabel12(), gbConstraints_36);
				GridBagConstraints gbConstraints_37 = new GridBagConstraints();
				gbConstraints_37.gridx = 0;
				gbConstraints_37.gridy = 6;
				gbConstraints_37.gridwidth = 3;
				gbConstraints_37.anchor = GridBagConstraints.WEST;
				gbConstraints_37.weightx = 1.0D;
				gbConstraints_37.insets = new Insets(0, 4, 0, 4);
				getInfoPanel5().add(getButtonPanel21(), gbConstraints_37);
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return infoPanel7;
	}
	/**
	 * Bordered grid with the same shape as getVarInfoPanel. Labels are in rows 0 and 2, and the
	 * connection, commit and name fields and the id, isolation and type fields are in rows 1 and
	 * 3, each with a column of its own.
	 */
	private JPanel getTaskInfoPanel() {
		if (statusLabel9 == null) {
			try {
				statusLabel9 = new JPanel();
				statusLabel9.setName(decodeText7(""));
				statusLabel9.setBorder(
					new TitledBorder(
						new EtchedBorder(),
						new StringBuffer()
							.append(" ")
							.append(defHeaderText)
							.append(" ")
							.toString(),
						TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.TOP));
				statusLabel9.setLayout(new GridBagLayout());
				GridBagConstraints gbConstraints_38 = new GridBagConstraints();
				gbConstraints_38.gridx = 0;
				gbConstraints_38.gridy = 0;
				gbConstraints_38.anchor = GridBagConstraints.WEST;
				gbConstraints_38.insets = new Insets(-4, 8, 0, 4);
				getTaskInfoPanel().add(getCheckLabel(), gbConstraints_38);
				GridBagConstraints gbConstraints_39 = new GridBagConstraints();
				gbConstraints_39.gridx = 0;
				gbConstraints_39.gridy = 2;
				gbConstraints_39.anchor = GridBagConstraints.WEST;
				gbConstraints_39.insets = new Insets(2, 8, 0, 4);
				getTaskInfoPanel().add(getTypeLabel(), gbConstraints_39);
				GridBagConstraints gbConstraints_40 = new GridBagConstraints();
				gbConstraints_40.gridx = 1;
				gbConstraints_40.gridy = 2;
				gbConstraints_40.anchor = GridBagConstraints.WEST;
				gbConstraints_40.insets = new Insets(2, 4, 0, 8);
				getTaskInfoPanel().add(getLevelLabel(), gbConstraints_40);
				GridBagConstraints gbConstraints_41 = new GridBagConstraints();
				gbConstraints_41.gridx = 1;
				gbConstraints_41.gridy = 0;
				gbConstraints_41.anchor = GridBagConstraints.WEST;
				gbConstraints_41.insets = new Insets(-4, 4, 0, 4);
				getTaskInfoPanel().add(getExecLabel(), gbConstraints_41);
				GridBagConstraints gbConstraints_42 = new GridBagConstraints();
				gbConstraints_42.gridx = 2;
				gbConstraints_42.gridy = 0;
				gbConstraints_42.anchor = GridBagConstraints.WEST;
				gbConstraints_42.insets = new Insets(-4, 4, 0, 8);
				getTaskInfoPanel().add(getPriorityLabel(), gbConstraints_42);
				GridBagConstraints gbConstraints_43 = new GridBagConstraints();
				gbConstraints_43.gridx = 2;
				gbConstraints_43.gridy = 1;
				gbConstraints_43.anchor = GridBagConstraints.WEST;
				gbConstraints_43.weightx = 1.0D;
				gbConstraints_43.insets = new Insets(0, 4, 0, 8);
				getTaskInfoPanel().add(getColNameField(), gbConstraints_43);
				GridBagConstraints gbConstraints_44 = new GridBagConstraints();
				gbConstraints_44.gridx = 0;
				gbConstraints_44.gridy = 3;
				gbConstraints_44.anchor = GridBagConstraints.WEST;
				gbConstraints_44.insets = new Insets(0, 8, 0, 4);
				getTaskInfoPanel().add(getDefIdField(), gbConstraints_44);
				GridBagConstraints gbConstraints_45 = new GridBagConstraints();
				gbConstraints_45.gridx = 0;
				gbConstraints_45.gridy = 1;
				gbConstraints_45.anchor = GridBagConstraints.WEST;
				gbConstraints_45.weightx = 1.0D;
				gbConstraints_45.insets = new Insets(0, 8, 0, 4);
				getTaskInfoPanel().add(getColConnField(), gbConstraints_45);
				GridBagConstraints gbConstraints_46 = new GridBagConstraints();
				gbConstraints_46.gridx = 1;
				gbConstraints_46.gridy = 1;
				gbConstraints_46.anchor = GridBagConstraints.WEST;
				gbConstraints_46.weightx = 1.0D;
				gbConstraints_46.insets = new Insets(0, 4, 0, 4);
				getTaskInfoPanel().add(getColCommitField(), gbConstraints_46);
				GridBagConstraints gbConstraints_47 = new GridBagConstraints();
				gbConstraints_47.gridx = 1;
				gbConstraints_47.gridy = 3;
				gbConstraints_47.anchor = GridBagConstraints.WEST;
				gbConstraints_47.weightx = 1.0D;
				gbConstraints_47.insets = new Insets(0, 4, 0, 4);
				getTaskInfoPanel().add(getColIsoField(), gbConstraints_47);
				GridBagConstraints gbConstraints_48 = new GridBagConstraints();
				gbConstraints_48.gridx = 2;
				gbConstraints_48.gridy = 2;
				gbConstraints_48.anchor = GridBagConstraints.WEST;
				gbConstraints_48.insets = new Insets(2, 4, 0, 8);
				getTaskInfoPanel().add(getTitleLabel(), gbConstraints_48);
				GridBagConstraints gbConstraints_49 = new GridBagConstraints();
				gbConstraints_49.gridx = 2;
				gbConstraints_49.gridy = 3;
				gbConstraints_49.anchor = GridBagConstraints.WEST;
				gbConstraints_49.weightx = 1.0D;
				gbConstraints_49.insets = new Insets(0, 4, 0, 8);
				getTaskInfoPanel().add(getColTypeField(), gbConstraints_49);
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return statusLabel9;
	}
	/**
	 * Bordered grid matching getTaskInfoPanel cell for cell, but filled with the second set of
	 * connection, commit, name, id, isolation and type components.
	 */
	private JPanel getVarInfoPanel() {
		if (idLabel == null) {
			try {
				idLabel = new JPanel();
				idLabel.setName(decodeText7(""));
				idLabel.setBorder(
					new TitledBorder(
						new EtchedBorder(),
						new StringBuffer()
							.append(" ")
							.append(varHeaderText)
							.append(" ")
							.toString(),
						TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.TOP));
				idLabel.setLayout(new GridBagLayout());
				GridBagConstraints gbConstraints_50 = new GridBagConstraints();
				gbConstraints_50.gridx = 0;
				gbConstraints_50.gridy = 0;
				gbConstraints_50.anchor = GridBagConstraints.WEST;
				gbConstraints_50.insets = new Insets(-4, 8, 0, 4);
				getVarInfoPanel().add(getOrdLabel(), gbConstraints_50);
				GridBagConstraints gbConstraints_51 = new GridBagConstraints();
				gbConstraints_51.gridx = 0;
				gbConstraints_51.gridy = 2;
				gbConstraints_51.anchor = GridBagConstraints.WEST;
				gbConstraints_51.insets = new Insets(2, 8, 0, 4);
				getVarInfoPanel().add(getNameLabel19(), gbConstraints_51);
				GridBagConstraints gbConstraints_52 = new GridBagConstraints();
				gbConstraints_52.gridx = 1;
				gbConstraints_52.gridy = 2;
				gbConstraints_52.anchor = GridBagConstraints.WEST;
				gbConstraints_52.insets = new Insets(2, 4, 0, 8);
				getVarInfoPanel().add(getScenLabel(), gbConstraints_52);
				GridBagConstraints gbConstraints_53 = new GridBagConstraints();
				gbConstraints_53.gridx = 1;
				gbConstraints_53.gridy = 0;
				gbConstraints_53.anchor = GridBagConstraints.WEST;
				gbConstraints_53.insets = new Insets(-4, 4, 0, 4);
				getVarInfoPanel().add(getTypeTextLabel(), gbConstraints_53);
				GridBagConstraints gbConstraints_54 = new GridBagConstraints();
				gbConstraints_54.gridx = 2;
				gbConstraints_54.gridy = 0;
				gbConstraints_54.anchor = GridBagConstraints.WEST;
				gbConstraints_54.insets = new Insets(-4, 4, 0, 8);
				getVarInfoPanel().add(getValueLabel(), gbConstraints_54);
				GridBagConstraints gbConstraints_55 = new GridBagConstraints();
				gbConstraints_55.gridx = 2;
				gbConstraints_55.gridy = 1;
				gbConstraints_55.anchor = GridBagConstraints.WEST;
				gbConstraints_55.weightx = 1.0D;
				gbConstraints_55.insets = new Insets(0, 4, 0, 8);
				getVarInfoPanel().add(getDefNameField(), gbConstraints_55);
				GridBagConstraints gbConstraints_56 = new GridBagConstraints();
				gbConstraints_56.gridx = 0;
				gbConstraints_56.gridy = 3;
				gbConstraints_56.anchor = GridBagConstraints.WEST;
				gbConstraints_56.insets = new Insets(0, 8, 0, 4);
				getVarInfoPanel().add(getDefIdFieldCopy(), gbConstraints_56);
				GridBagConstraints gbConstraints_57 = new GridBagConstraints();
				gbConstraints_57.gridx = 0;
				gbConstraints_57.gridy = 1;
				gbConstraints_57.anchor = GridBagConstraints.WEST;
				gbConstraints_57.weightx = 1.0D;
				gbConstraints_57.insets = new Insets(0, 8, 0, 4);
				getVarInfoPanel().add(getDefConnField(), gbConstraints_57);
				GridBagConstraints gbConstraints_58 = new GridBagConstraints();
				gbConstraints_58.gridx = 1;
				gbConstraints_58.gridy = 1;
				gbConstraints_58.anchor = GridBagConstraints.WEST;
				gbConstraints_58.weightx = 1.0D;
				gbConstraints_58.insets = new Insets(0, 4, 0, 4);
				getVarInfoPanel().add(getDefCommitField(), gbConstraints_58);
				GridBagConstraints gbConstraints_59 = new GridBagConstraints();
				gbConstraints_59.gridx = 1;
				gbConstraints_59.gridy = 3;
				gbConstraints_59.fill = GridBagConstraints.HORIZONTAL;
				gbConstraints_59.anchor = GridBagConstraints.WEST;
				gbConstraints_59.weightx = 1.0D;
				gbConstraints_59.insets = new Insets(0, 4, 0, 6);
				getVarInfoPanel().add(getDefIsoField(), gbConstraints_59);
				GridBagConstraints gbConstraints_60 = new GridBagConstraints();
				gbConstraints_60.gridx = 2;
				gbConstraints_60.gridy = 2;
				gbConstraints_60.anchor = GridBagConstraints.WEST;
				gbConstraints_60.insets = new Insets(2, 4, 0, 8);
				getVarInfoPanel().add(getSubtitleLabel(), gbConstraints_60);
				GridBagConstraints gbConstraints_61 = new GridBagConstraints();
				gbConstraints_61.gridx = 2;
				gbConstraints_61.gridy = 3;
				gbConstraints_61.anchor = GridBagConstraints.WEST;
				gbConstraints_61.weightx = 1.0D;
				gbConstraints_61.insets = new Insets(0, 4, 0, 8);
				getVarInfoPanel().add(getDefTypeField(), gbConstraints_61);
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return idLabel;
	}
	/**
	 * Wraps the split pane in a filling cell with 2-pixel insets; this panel is the whole content
	 * of the output tab.
	 */
	private JPanel getEditorPanel() {
		if (editorPanel == null) {
			try {
				editorPanel = new JPanel();
				editorPanel.setName(decodeText7(""));
				editorPanel.setLayout(new GridBagLayout());
				GridBagConstraints gbConstraints_62 = new GridBagConstraints();
				gbConstraints_62.gridx = 0;
				gbConstraints_62.gridy = 0;
				gbConstraints_62.fill = GridBagConstraints.BOTH;
				gbConstraints_62.weightx = 1.0D;
				gbConstraints_62.weighty = 1.0D;
				gbConstraints_62.insets = new Insets(2, 2, 2, 2);
				editorPanel.add(getSplitPane(), gbConstraints_62);
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return editorPanel;
	}
	/**
	 * Not lazy: returns null until initActivePanel has run.
	 */
	private JPanel getActivePanel() {
		return activePanel;
	}
	/**
	 * Scroll pane around the text editor, the BoundTextArea that getTxtEditor keeps in the field
	 * statusCombo.
	 */
	private JScrollPane getSqlScroll() {
		if (sqlScroll == null) {
			try {
				sqlScroll = new JScrollPane();
				sqlScroll.setName(decodeText7(""));
				getSqlScroll().setViewportView(getTxtEditor());
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return sqlScroll;
	}
	/**
	 * Scroll pane around the log editor from getLogEditor.
	 */
	private JScrollPane getTxtScroll() {
		if (txtScroll == null) {
			try {
				txtScroll = new JScrollPane();
				txtScroll.setName(decodeText7(""));
				getTxtScroll().setViewportView(getLogEditor());
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return txtScroll;
	}
	/**
	 * Scroll pane around the bound log text area shown in the log information panel.
	 */
	private JScrollPane getLogScroll() {
		if (logScroll == null) {
			try {
				logScroll = new JScrollPane();
				logScroll.setName(decodeText7(""));
				getLogScroll().setViewportView(getLogTextArea());
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return logScroll;
	}
	/**
	 * Starts with a 200-pixel divider and one-touch arrows. loadTaskDetails later either restores
	 * these values or collapses the divider.
	 */
	private JSplitPane getSplitPane() {
		if (splitPane == null) {
			try {
				splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
				splitPane.setName(decodeText7(""));
				splitPane.setDividerLocation(200);
				splitPane.setOneTouchExpandable(true);
				getSplitPane().add(getStepsPanel(), decodeText7(""));
				getSplitPane().add(getLogRow(), decodeText7(""));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return splitPane;
	}
	/**
	 * Inserts the task tab at index 0, the output tab at 1 and the variables tab at 2; addTabPanel
	 * later appends after these.
	 */
	private JTabbedPane getTabs() {
		if (tabbedPane39 == null) {
			try {
				tabbedPane39 = new JTabbedPane();
				tabbedPane39.setName(decodeText7(""));
				tabbedPane39.insertTab(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")),
					null,
					getTaskTab(),
					null,
					0);
				tabbedPane39.insertTab(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")),
					null,
					getOutputTab(),
					null,
					1);
				tabbedPane39.insertTab(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")),
					null,
					getVariablesTab(),
					null,
					2);
				tabbedPane39.setOpaque(true);
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return tabbedPane39;
	}
	/**
	 * Lists the logical schemas visible through the task log's security connection, passed in both
	 * connection slots. Each schema becomes a pair with its name as both key and label, so three
	 * schemas give three pairs. The cast fails if the bound object is not a task log.
	 */
	public Vector getLschemaPairs() throws Exception {
		Vector result = new Vector();
		SnpSessTaskLog sessionTaskLog = (SnpSessTaskLog) getObject();
		Vector logicalSchemeList =
			GeneratedSnpLschema.getObjectLst(
				null,
				sessionTaskLog.getSecurityConnection(),
				sessionTaskLog.getSecurityConnection(),
				sessionTaskLog.getSecurityToken(),
				decodeText7(""));
		for (int i = 0; i < logicalSchemeList.size(); i++) {
			result.addElement(
				new SnpsStringPair(
					((SnpLschema) logicalSchemeList.elementAt(i)).getLschemaName(),
					((SnpLschema) logicalSchemeList.elementAt(i)).getLschemaName()));
		};
		return result;
	}
	/**
	 * Task tab: the details panel in a BorderLayout region named by a decoded constraint string.
	 */
	private JPanel getTaskTab() {
		if (taskTabPanel == null) {
			try {
				taskTabPanel = new JPanel();
				taskTabPanel.setName(decodeText7(""));
				taskTabPanel.setLayout(new BorderLayout());
				getTaskTab().add(getDetailsPanel(), decodeText7(""));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return taskTabPanel;
	}
	/**
	 * Variables tab: the stacked variable, task and log panels from getTopPanel.
	 */
	private JPanel getVariablesTab() {
		if (variablesTabPanel == null) {
			try {
				variablesTabPanel = new JPanel();
				variablesTabPanel.setName(decodeText7(""));
				variablesTabPanel.setLayout(new BorderLayout());
				getVariablesTab().add(getTopPanel(), decodeText7(""));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return variablesTabPanel;
	}
	/**
	 * Not lazy: returns null until setCurrentTab has run.
	 */
	private JPanel getCurrentTab() {
		return currentTab;
	}
	/**
	 * Output tab: the editor panel in a single cell that fills both ways.
	 */
	private JPanel getOutputTab() {
		if (outputTabPanel == null) {
			try {
				outputTabPanel = new JPanel();
				outputTabPanel.setName(decodeText7(""));
				outputTabPanel.setLayout(new GridBagLayout());
				GridBagConstraints gbConstraints_63 = new GridBagConstraints();
				gbConstraints_63.gridx = 0;
				gbConstraints_63.gridy = 0;
				gbConstraints_63.fill = GridBagConstraints.BOTH;
				gbConstraints_63.weightx = 1.0D;
				gbConstraints_63.weighty = 1.0D;
				getOutputTab().add(getEditorPanel(), gbConstraints_63);
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return outputTabPanel;
	}
	/**
	 * Starts read-only; enableFields later changes its editability and setTaskOnFields binds it to
	 * the session task.
	 */
	private BoundCheckBox getTestCheck() {
		if (testCheck == null) {
			try {
				testCheck = new BoundCheckBox();
				testCheck.setName(decodeText7(""));
				testCheck.setEditable2(false);
				testCheck.setText(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
				testCheck.setLabel(decodeText7(""));
				testCheck.setMargin(new Insets(0, 2, 0, 2));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return testCheck;
	}
	/**
	 * Fills defTypeField, not colTypeField. loadTaskDetails gives it the commit constants from the
	 * task graphical object.
	 */
	private ListComboBox2 getColTypeField() {
		if (defTypeField == null) {
			try {
				defTypeField = new ListComboBox2();
				defTypeField.setName(decodeText7(""));
				// Resolve the item class once and cache it
				Class itemClass = componentClass4;
				// A NoClassDefFoundError thrown below is an Error, so the outer Throwable handler
				// catches and reports it, and the combo keeps only the setup done before this
				// point.
				if (itemClass == null) {
					try {
						itemClass = Class.forName(decodeText7(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					componentClass4 = itemClass;
				}
				// Because of the shared cache, the id property here is the name of the first class
				// any combo getter resolved, whatever string this getter would have looked up.
				defTypeField.setIdProperty(itemClass.getName());
				defTypeField.setEditable2(false);
				// A maximum width of 32767 lets the combo stretch horizontally while its height
				// stays capped at 20.
				defTypeField.setMaximumSize(new Dimension(32767, 20));
				defTypeField.setLabel(decodeText7(""));
				defTypeField.setLabelProperty(decodeText7(""));
				defTypeField.setCaptionProperty(decodeText7(""));
				defTypeField.setPreferredSize(new Dimension(165, 18));
				defTypeField.setMinimumSize(new Dimension(126, 18));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return defTypeField;
	}

	/**
	 * Fills colTypeField2. loadTaskDetails gives it the same commit constants as getColTypeField.
	 */
	private ListComboBox2 getDefTypeField() {
		if (colTypeField2 == null) {
			try {
				colTypeField2 = new ListComboBox2();
				colTypeField2.setName(decodeText7(""));
				Class itemClass = componentClass4;
				if (itemClass == null) {
					try {
						itemClass = Class.forName(decodeText7(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					componentClass4 = itemClass;
				}
				colTypeField2.setIdProperty(itemClass.getName());
				colTypeField2.setEditable2(false);
				colTypeField2.setMaximumSize(new Dimension(32767, 20));
				colTypeField2.setLabel(decodeText7(""));
				colTypeField2.setLabelProperty(decodeText7(""));
				colTypeField2.setCaptionProperty(decodeText7(""));
				colTypeField2.setPreferredSize(new Dimension(165, 18));
				colTypeField2.setMinimumSize(new Dimension(126, 18));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return colTypeField2;
	}
	/**
	 * Connection combo for the first set. loadTaskDetails fills it from getContextPairs, and both
	 * bindComponents and bindListeners attach the shared listener to it.
	 */
	private ListComboBox2 getColConnField() {
		if (colConnField == null) {
			try {
				colConnField = new ListComboBox2();
				colConnField.setName(decodeText7(""));
				Class itemClass = componentClass4;
				if (itemClass == null) {
					try {
						itemClass = Class.forName(decodeText7(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					componentClass4 = itemClass;
				}
				colConnField.setIdProperty(itemClass.getName());
				colConnField.setEditable2(false);
				colConnField.setMaximumSize(new Dimension(32767, 20));
				colConnField.setLabel(decodeText7(""));
				colConnField.setLabelProperty(decodeText7(""));
				colConnField.setCaptionProperty(decodeText7(""));
				colConnField.setPreferredSize(new Dimension(165, 18));
				colConnField.setMinimumSize(new Dimension(126, 18));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return colConnField;
	}
	/**
	 * Connection combo for the second set, filled and wired exactly like getColConnField.
	 */
	private ListComboBox2 getDefConnField() {
		if (defConnField == null) {
			try {
				defConnField = new ListComboBox2();
				defConnField.setName(decodeText7(""));
				Class itemClass = componentClass4;
				if (itemClass == null) {
					try {
						itemClass = Class.forName(decodeText7(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					componentClass4 = itemClass;
				}
				defConnField.setIdProperty(itemClass.getName());
				defConnField.setEditable2(false);
				defConnField.setMaximumSize(new Dimension(32767, 20));
				defConnField.setLabel(decodeText7(""));
				defConnField.setLabelProperty(decodeText7(""));
				defConnField.setCaptionProperty(decodeText7(""));
				defConnField.setPreferredSize(new Dimension(165, 18));
				defConnField.setMinimumSize(new Dimension(126, 18));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return defConnField;
	}
	/**
	 * Isolation combo for the first set; loadTaskDetails fills it with the isolations of the task
	 * graphical object.
	 */
	private ListComboBox2 getColIsoField() {
		if (colIsoField == null) {
			try {
				colIsoField = new ListComboBox2();
				colIsoField.setName(decodeText7(""));
				Class itemClass = componentClass4;
				if (itemClass == null) {
					try {
						itemClass = Class.forName(decodeText7(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					componentClass4 = itemClass;
				}
				colIsoField.setIdProperty(itemClass.getName());
				colIsoField.setEditable2(false);
				colIsoField.setMaximumSize(new Dimension(32767, 20));
				colIsoField.setLabel(decodeText7(""));
				colIsoField.setLabelProperty(decodeText7(""));
				colIsoField.setCaptionProperty(decodeText7(""));
				colIsoField.setPreferredSize(new Dimension(165, 18));
				colIsoField.setMinimumSize(new Dimension(126, 18));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return colIsoField;
	}
	/**
	 * Isolation combo for the second set, filled from the same isolation list.
	 */
	private ListComboBox2 getDefIsoField() {
		if (defIsoField == null) {
			try {
				defIsoField = new ListComboBox2();
				defIsoField.setName(decodeText7(""));
				Class itemClass = componentClass4;
				if (itemClass == null) {
					try {
						itemClass = Class.forName(decodeText7(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					componentClass4 = itemClass;
				}
				defIsoField.setIdProperty(itemClass.getName());
				defIsoField.setEditable2(false);
				defIsoField.setMaximumSize(new Dimension(32767, 20));
				defIsoField.setLabel(decodeText7(""));
				defIsoField.setLabelProperty(decodeText7(""));
				defIsoField.setCaptionProperty(decodeText7(""));
				defIsoField.setPreferredSize(new Dimension(165, 18));
				defIsoField.setMinimumSize(new Dimension(126, 18));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return defIsoField;
	}
	/**
	 * Despite its name, loadTaskDetails fills this combo with logical schema pairs from
	 * getLschemaPairs.
	 */
	private ListComboBox2 getColCommitField() {
		if (colCommitField == null) {
			try {
				colCommitField = new ListComboBox2();
				colCommitField.setName(decodeText7(""));
				Class itemClass = componentClass4;
				if (itemClass == null) {
					try {
						itemClass = Class.forName(decodeText7(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					componentClass4 = itemClass;
				}
				colCommitField.setIdProperty(itemClass.getName());
				colCommitField.setEditable2(false);
				colCommitField.setMaximumSize(new Dimension(32767, 20));
				colCommitField.setLabel(decodeText7(""));
				colCommitField.setLabelProperty(decodeText7(""));
				colCommitField.setCaptionProperty(decodeText7(""));
				colCommitField.setPreferredSize(new Dimension(165, 18));
				colCommitField.setMinimumSize(new Dimension(126, 18));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return colCommitField;
	}
	/**
	 * Also filled with logical schema pairs, the same as getColCommitField.
	 */
	private ListComboBox2 getDefCommitField() {
		if (defCommitField == null) {
			try {
				defCommitField = new ListComboBox2();
				defCommitField.setName(decodeText7(""));
				Class itemClass = componentClass4;
				if (itemClass == null) {
					try {
						itemClass = Class.forName(decodeText7(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					componentClass4 = itemClass;
				}
				defCommitField.setIdProperty(itemClass.getName());
				defCommitField.setEditable2(false);
				defCommitField.setMaximumSize(new Dimension(32767, 20));
				defCommitField.setLabel(decodeText7(""));
				defCommitField.setLabelProperty(decodeText7(""));
				defCommitField.setCaptionProperty(decodeText7(""));
				defCommitField.setPreferredSize(new Dimension(165, 18));
				defCommitField.setMinimumSize(new Dimension(126, 18));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return defCommitField;
	}
	/**
	 * Fills stepField, a required status combo bound to the task log. beforeLoad sets its items
	 * from the log's status constants, and commitEditors compares its selection with the waiting
	 * label to decide whether to reset the log to waiting.
	 */
	private ListComboBox2 getStatusCombo() {
		if (stepField == null) {
			try {
				stepField = new ListComboBox2();
				stepField.setName(decodeText7(""));
				stepField.setNullItemShown(false);
				stepField.setLabelProperty(decodeText7(""));
				stepField.setCaptionProperty(decodeText7(""));
				stepField.setName2(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
				stepField.setEmptyLabel(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
				stepField.setMinimumSize(new Dimension(120, 20));
				Class itemClass = componentClass4;
				if (itemClass == null) {
					try {
						itemClass = Class.forName(decodeText7(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					componentClass4 = itemClass;
				}
				stepField.setIdProperty(itemClass.getName());
				stepField.setLabel(decodeText7(""));
				stepField.setPreferredSize(new Dimension(120, 20));
				stepField.setRequired(true);
				// Binds to whatever getObject() returns when the tree is built; the components
				// bound to the session task instead get their object later in setTaskOnFields.
				stepField.setValue2(getObject());
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return stepField;
	}
	/**
	 * Fills colTypeField. loadTaskDetails gives it the task types, and its minimum width equals
	 * its preferred width, so the layout never shrinks it below 165.
	 */
	private ListComboBox2 getTypesField() {
		if (colTypeField == null) {
			try {
				colTypeField = new ListComboBox2();
				colTypeField.setName(decodeText7(""));
				Class itemClass = componentClass4;
				if (itemClass == null) {
					try {
						itemClass = Class.forName(decodeText7(""));
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					componentClass4 = itemClass;
				}
				colTypeField.setIdProperty(itemClass.getName());
				colTypeField.setEditable2(false);
				colTypeField.setMaximumSize(new Dimension(32767, 20));
				colTypeField.setLabel(decodeText7(""));
				colTypeField.setLabelProperty(decodeText7(""));
				colTypeField.setCaptionProperty(decodeText7(""));
				colTypeField.setPreferredSize(new Dimension(165, 18));
				colTypeField.setMinimumSize(new Dimension(165, 18));
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return colTypeField;
	}
	/**
	 * Unbound text area for text of the second type. Its text is set and read explicitly by
	 * loadTaskDetails and commitEditors, not through binding.
	 */
	private SmallFontTextArea getLogEditor() {
		if (logEditor == null) {
			try {
				logEditor = new SmallFontTextArea();
				logEditor.setName(decodeText7(""));
				logEditor.setLineWrap(true);
				logEditor.setWrapStyleWord(true);
				logEditor.setBounds(0, 0, 160, 120);
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return logEditor;
	}
	/**
	 * Fills the field statusCombo with a BoundTextArea bound to the task log. It shows first-type
	 * text or the step description, and commitEditors saves its text while the log row is visible.
	 */
	private BoundTextArea getTxtEditor() {
		if (statusCombo == null) {
			try {
				statusCombo = new BoundTextArea();
				statusCombo.setName(decodeText7(""));
				statusCombo.setValue2(getObject());
				statusCombo.setLabel(decodeText7(""));
				statusCombo.setLineWrap(true);
				statusCombo.setWrapStyleWord(true);
				statusCombo.setBounds(0, 0, 160, 120);
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return statusCombo;
	}
	/**
	 * Editable area bound to the task log, shown in the log information panel.
	 */
	private BoundTextArea getLogTextArea() {
		if (logArea == null) {
			try {
				logArea = new BoundTextArea();
				logArea.setName(decodeText7(""));
				logArea.setLineWrap(true);
				logArea.setEditable2(true);
				logArea.setWrapStyleWord(true);
				logArea.setLabel(decodeText7(""));
				logArea.setBounds(0, 0, 160, 120);
				logArea.setValue2(getObject());
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return logArea;
	}
	/**
	 * Fills taskName1Field, which fillFields sets from the column connection name, capped at 35
	 * characters.
	 */
	private ValueField getColNameField() {
		if (taskName1Field == null) {
			try {
				taskName1Field = new ValueField();
				taskName1Field.setName(decodeText7(""));
				taskName1Field.setEditable2(false);
				taskName1Field.setLabel(decodeText7(""));
				taskName1Field.setPreferredSize(new Dimension(320, 18));
				taskName1Field.setMinimumSize(new Dimension(126, 18));
				taskName1Field.setMaxLength(35);
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return taskName1Field;
	}
	/**
	 * Shows the default connection name set by fillFields, capped at 35 characters.
	 */
	private ValueField getDefNameField() {
		if (defNameField == null) {
			try {
				defNameField = new ValueField();
				defNameField.setName(decodeText7(""));
				defNameField.setEditable2(false);
				defNameField.setLabel(decodeText7(""));
				defNameField.setPreferredSize(new Dimension(320, 18));
				defNameField.setMinimumSize(new Dimension(126, 18));
				defNameField.setMaxLength(35);
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return defNameField;
	}
	/**
	 * Editable field bound to the task log, in the button panel at column 3, row 1.
	 */
	private ValueField getStatusField() {
		if (statusField == null) {
			try {
				statusField = new ValueField();
				statusField.setName(decodeText7(""));
				statusField.setEditable2(true);
				statusField.setLabel(decodeText7(""));
				statusField.setPreferredSize(new Dimension(65, 18));
				statusField.setMinimumSize(new Dimension(65, 18));
				statusField.setValue2(getObject());
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return statusField;
	}
	/**
	 * One-character read-only field that fillFields sets from the log level detail.
	 */
	private ValueField getLevelField() {
		if (levelField == null) {
			try {
				levelField = new ValueField();
				levelField.setName(decodeText7(""));
				levelField.setEditable2(false);
				levelField.setLabel(decodeText7(""));
				levelField.setPreferredSize(new Dimension(20, 18));
				levelField.setMinimumSize(new Dimension(20, 18));
				levelField.setMaxLength(1);
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return levelField;
	}
	/**
	 * Fills taskNoField, an editable field bound to the task log and limited to 8 characters.
	 */
	private ValueField getStatusRowField() {
		if (taskNoField == null) {
			try {
				taskNoField = new ValueField();
				taskNoField.setName(decodeText7(""));
				taskNoField.setEditable2(true);
				taskNoField.setLabel(decodeText7(""));
				taskNoField.setPreferredSize(new Dimension(52, 18));
				taskNoField.setMinimumSize(new Dimension(52, 18));
				taskNoField.setMaxLength(8);
				taskNoField.setValue2(getObject());
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return taskNoField;
	}
	/**
	 * Fills stepNameField, an editable field bound to the task log with no length limit set.
	 */
	private ValueField getStepField() {
		if (stepNameField == null) {
			try {
				stepNameField = new ValueField();
				stepNameField.setName(decodeText7(""));
				stepNameField.setEditable2(true);
				stepNameField.setLabel(decodeText7(""));
				stepNameField.setPreferredSize(new Dimension(120, 20));
				stepNameField.setMinimumSize(new Dimension(120, 20));
				stepNameField.setValue2(getObject());
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return stepNameField;
	}
	/**
	 * Returns the ValueField runField, not a button; it is bound to the task log and limited to 10
	 * characters.
	 */
	private ValueField getCopyButton() {
		if (runField == null) {
			try {
				runField = new ValueField();
				runField.setName(decodeText7(""));
				runField.setEditable2(true);
				runField.setLabel(decodeText7(""));
				runField.setPreferredSize(new Dimension(65, 18));
				runField.setMinimumSize(new Dimension(65, 18));
				runField.setMaxLength(10);
				runField.setValue2(getObject());
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return runField;
	}
	/**
	 * fillFields puts the column connect id into this field, even though the field is named for
	 * the default side.
	 */
	private ValueField getDefIdField() {
		if (defIdField == null) {
			try {
				defIdField = new ValueField();
				defIdField.setName(decodeText7(""));
				defIdField.setEditable2(false);
				defIdField.setLabel(decodeText7(""));
				defIdField.setName2("");
				defIdField.setPreferredSize(new Dimension(65, 18));
				defIdField.setRequired(false);
				defIdField.setMinimumSize(new Dimension(65, 18));
				defIdField.setMaxLength(10);
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return defIdField;
	}
	/**
	 * Fills colIdField, which fillFields sets from the default connect id.
	 */
	private ValueField getDefIdFieldCopy() {
		if (colIdField == null) {
			try {
				colIdField = new ValueField();
				colIdField.setName(decodeText7(""));
				colIdField.setEditable2(false);
				colIdField.setLabel(decodeText7(""));
				colIdField.setName2("");
				colIdField.setPreferredSize(new Dimension(65, 18));
				colIdField.setRequired(false);
				colIdField.setMinimumSize(new Dimension(65, 18));
				colIdField.setMaxLength(10);
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return colIdField;
	}
	/**
	 * Returns the ValueField copyField, not a button; it is bound to the task log and limited to
	 * 10 characters.
	 */
	private ValueField getEditButton() {
		if (copyField == null) {
			try {
				copyField = new ValueField();
				copyField.setName(decodeText7(""));
				copyField.setEditable2(true);
				copyField.setLabel(decodeText7(""));
				copyField.setPreferredSize(new Dimension(65, 18));
				copyField.setMinimumSize(new Dimension(65, 18));
				copyField.setMaxLength(10);
				copyField.setValue2(getObject());
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return copyField;
	}
	/**
	 * Editable field bound to the task log, next to the context label in the button panel.
	 */
	private ValueField getContextField() {
		if (contextField == null) {
			try {
				contextField = new ValueField();
				contextField.setName(decodeText7(""));
				contextField.setEditable2(true);
				contextField.setLabel(decodeText7(""));
				contextField.setPreferredSize(new Dimension(65, 18));
				contextField.setMinimumSize(new Dimension(65, 18));
				contextField.setMaxLength(10);
				contextField.setValue2(getObject());
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return contextField;
	}
	/**
	 * Fills colNameField, which fillFields sets from the first task name; its minimum width equals
	 * its preferred 320.
	 */
	private ValueField getTaskName1Field() {
		if (colNameField == null) {
			try {
				colNameField = new ValueField();
				colNameField.setName(decodeText7(""));
				colNameField.setEditable2(false);
				colNameField.setLabel(decodeText7(""));
				colNameField.setPreferredSize(new Dimension(320, 18));
				colNameField.setMinimumSize(new Dimension(320, 18));
				colNameField.setMaxLength(35);
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return colNameField;
	}
	/**
	 * Second task name, allowed up to 400 characters where the other two name fields stop at 35.
	 */
	private ValueField getTaskName2Field() {
		if (taskName2Field == null) {
			try {
				taskName2Field = new ValueField();
				taskName2Field.setName(decodeText7(""));
				taskName2Field.setEditable2(false);
				taskName2Field.setLabel(decodeText7(""));
				taskName2Field.setPreferredSize(new Dimension(320, 18));
				taskName2Field.setMinimumSize(new Dimension(320, 18));
				taskName2Field.setMaxLength(400);
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return taskName2Field;
	}
	private ValueField getTaskName3Field() {
		if (taskName3Field == null) {
			try {
				taskName3Field = new ValueField();
				taskName3Field.setName(decodeText7(""));
				taskName3Field.setEditable2(false);
				taskName3Field.setLabel(decodeText7(""));
				taskName3Field.setPreferredSize(new Dimension(320, 18));
				taskName3Field.setMinimumSize(new Dimension(320, 18));
				taskName3Field.setMaxLength(35);
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return taskName3Field;
	}
	/**
	 * Processing order; fillFields decides what it shows when the order value is null.
	 */
	private ValueField getOrdField() {
		if (ordField == null) {
			try {
				ordField = new ValueField();
				ordField.setName(decodeText7(""));
				ordField.setEditable2(false);
				ordField.setLabel(decodeText7(""));
				ordField.setPreferredSize(new Dimension(65, 18));
				ordField.setMinimumSize(new Dimension(65, 18));
				ordField.setMaxLength(10);
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return ordField;
	}
	/**
	 * Fills sqlField, bound to the task log and spanning two columns in the log information panel.
	 */
	private ValueField getSessField() {
		if (sqlField == null) {
			try {
				sqlField = new ValueField();
				sqlField.setName(decodeText7(""));
				sqlField.setEditable2(true);
				sqlField.setLabel(decodeText7(""));
				sqlField.setPreferredSize(new Dimension(320, 18));
				sqlField.setMinimumSize(new Dimension(230, 18));
				sqlField.setMaxLength(35);
				sqlField.setValue2(getObject());
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return sqlField;
	}
	/**
	 * Scenario task number, set by fillFields through toString on the value without a null check.
	 */
	private ValueField getScenNoField() {
		if (scenNoField == null) {
			try {
				scenNoField = new ValueField();
				scenNoField.setName(decodeText7(""));
				scenNoField.setEditable2(false);
				scenNoField.setLabel(decodeText7(""));
				scenNoField.setPreferredSize(new Dimension(65, 18));
				scenNoField.setMinimumSize(new Dimension(65, 18));
				scenNoField.setMaxLength(10);
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return scenNoField;
	}
	/**
	 * Fills txtField, bound to the task log, at column 0, row 1 of the log information panel.
	 */
	private ValueField getRunField() {
		if (txtField == null) {
			try {
				txtField = new ValueField();
				txtField.setName(decodeText7(""));
				txtField.setEditable2(true);
				txtField.setLabel(decodeText7(""));
				txtField.setPreferredSize(new Dimension(120, 20));
				txtField.setMinimumSize(new Dimension(120, 20));
				txtField.setValue2(getObject());
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return txtField;
	}

	/**
	 * Editable field bound to the task log, limited to 10 characters.
	 */
	private ValueField getOpField() {
		if (opField == null) {
			try {
				opField = new ValueField();
				opField.setName(decodeText7(""));
				opField.setEditable2(true);
				opField.setLabel(decodeText7(""));
				opField.setPreferredSize(new Dimension(65, 18));
				opField.setMinimumSize(new Dimension(65, 18));
				opField.setMaxLength(10);
				opField.setValue2(getObject());
			} catch (Throwable e) {
				handleError25(e);
			}
		};
		return opField;
	}
	/**
	 * Null until loadTaskDetails or setSessTask assigns it.
	 */
	public SnpSessTask getSessTask() {
		return sessTask;
	}
	/**
	 * Not lazy: returns null until setInfoTab has run.
	 */
	private JPanel getInfoTab() {
		return infoTab;
	}
	public SnpSessTxtLog getTxtLog() {
		return txtLog;
	}
	/**
	 * Every catch-all in the builders goes through here to the inherited reportError, so
	 * construction continues after a failing component.
	 */
	private void handleError25(Throwable p_e) {
		reportError(p_e);
	}

	/**
	 * Attaches the listener to both connection combos, binds the task components to the session
	 * task, initializes each combo, then fills the fields. fillFields uses the session task
	 * directly, so with none loaded it throws and initComponents reports the error.
	 */
	private void bindComponents() throws Exception {
		getDefConnField().addItemListener(listener);
		getColConnField().addItemListener(listener);
		setTaskOnFields();
		getColTypeField().initialize();
		getDefTypeField().initialize();
		getColConnField().initialize();
		getDefConnField().initialize();
		getColIsoField().initialize();
		getDefIsoField().initialize();
		getColCommitField().initialize();
		getDefCommitField().initialize();
		getTypesField().initialize();
		fillFields();
	}
	/**
	 * Skipped entirely while isUpdating() is true. Otherwise it registers the shared listener and
	 * then places the tree.
	 */
	private void bindListeners() throws Exception {
		if (isUpdating()) {
			return;
		} else {
			addPropertyChangeListener(listener);
			getTxtEditor().addKeyListener(listener);
			getLogEditor().addKeyListener(listener);
			getDefConnField().addItemListener(listener);
			getColConnField().addItemListener(listener);
			// Order matters: the active panel must be set before initCardPanel adds the card panel
			// to it.
			initActivePanel();
			initCurrentTab();
			initCardPanel();
		};
	}
	/**
	 * Runs from every constructor and again from afterBuild. The identity checks in setCurrentTab
	 * and setInfoTab keep a second run from re-adding panels, while listener registration is
	 * repeated each time isUpdating() is false.
	 */
	private void initComponents() {
		try {
			setName(decodeText7(""));
			// Preferred, actual and minimum sizes are all 430 by 500, so main can size its frame
			// from getSize().
			setPreferredSize(new Dimension(430, 500));
			setSize(430, 500);
			setMinimumSize(new Dimension(430, 500));
			bindListeners();
		} catch (Throwable e) {
			handleError25(e);
		};
		// Separate try, so content loading and binding still run when listener setup fails.
		try {
			loadContent();
			bindComponents();
		} catch (Throwable e) {
			handleError25(e);
		};
	}
	/**
	 * Stand-alone harness that shows the panel in a bare frame; the no-argument constructor is
	 * used, so no task log is bound.
	 */
	public static void main(String[] args) {

		try {
			JFrame frame = new JFrame();
			// Add content to the window.
			ScriptEditorPanel panel = new ScriptEditorPanel();
			frame.setContentPane(panel);
			frame.setSize(panel.getSize());
			frame.addWindowListener(new ExitOnCloseAdapter1());
			frame.show();
			// The frame's insets are only known after it has been shown, so the frame is then
			// enlarged by the border and title sizes to give the content area the panel's full
			// size.
			Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable e) {
			System.err.println(decodeText7(""));
			e.printStackTrace(System.out);
		}

	}

	/**
	 * Copies session task values into the read-only fields, passing each through
	 * SnpsStringTools.replaceNVL first. Apply ends disabled, so loading alone leaves nothing to
	 * apply until enterEditMode turns it back on.
	 */
	private void fillFields() throws Exception {

		getColNameField().setText(
			SnpsStringTools.replaceNVL(getSessTask().getColConName()));
		getDefNameField().setText(
			SnpsStringTools.replaceNVL(getSessTask().getDefConName()));
		getLevelField().setText(
			SnpsStringTools.replaceNVL(getSessTask().getLogLevDet()));
		getDefIdField().setText(
			SnpsStringTools.replaceNVL(getSessTask().getColConnectId()));
		getDefIdFieldCopy().setText(
			SnpsStringTools.replaceNVL(getSessTask().getDefConnectId()));
		getTaskName1Field().setText(
			SnpsStringTools.replaceNVL(getSessTask().getTaskName1()));
		getTaskName2Field().setText(
			SnpsStringTools.replaceNVL(getSessTask().getTaskName2()));
		getTaskName3Field().setText(
			SnpsStringTools.replaceNVL(getSessTask().getTaskName3()));

		// A null processing order shows as empty text. With AppConfig.verbose set, the null
		// value's toString is written over it.
		if (getSessTask().getOrdTrt().isIsNull()) {
			getOrdField().setText("");
			if (AppConfig.verbose) {
				getOrdField().setText(
					SnpsStringTools.replaceNVL(
						getSessTask().getOrdTrt().toString()));
			};
		} else {
			getOrdField().setText(
				SnpsStringTools.replaceNVL(getSessTask().getOrdTrt().toString()));
		};
		getScenNoField().setText(
			SnpsStringTools.replaceNVL(getSessTask().getScenTaskNo().toString()));
		setApplyEnabled(false);
		getApplyButton().setEnabled(false);
	}
	/**
	 * A loadTaskDetails failure is printed to standard error rather than reported, and
	 * initComponents still runs afterwards.
	 */
	protected void afterBuild() {
		try {
			loadTaskDetails();
		} catch (Exception e) {
			e.printStackTrace();
		}
		initComponents();
	}

	/**
	 * Makes the task fields and combos editable. The test check, status combo and both editors
	 * follow isReadOnly() instead of true. It ends by removing the item listener from the two
	 * connection combos.
	 */
	private void enableFields() throws Exception {
		getColNameField().setEditable2(true);
		getDefNameField().setEditable2(true);
		getLevelField().setEditable2(true);
		getDefIdField().setEditable2(true);
		getDefIdFieldCopy().setEditable2(true);
		getTaskName1Field().setEditable2(true);
		getTaskName2Field().setEditable2(true);
		getTaskName3Field().setEditable2(true);
		getOrdField().setEditable2(true);
		getScenNoField().setEditable2(true);
		getTestCheck().setEditable2(isReadOnly());
		getColTypeField().setEditable2(true);
		getDefTypeField().setEditable2(true);

		getColConnField().setEditable2(true);
		getDefConnField().setEditable2(true);
		getColIsoField().setEditable2(true);
		getDefIsoField().setEditable2(true);
		getColCommitField().setEditable2(true);
		getDefCommitField().setEditable2(true);
		getStatusCombo().setEditable2(isReadOnly());
		getTypesField().setEditable2(true);

		getLogEditor().setLocked(isReadOnly());
		getTxtEditor().setEditable2(isReadOnly());

		getDefConnField().removeItemListener(listener);
		getColConnField().removeItemListener(listener);
	}
	/**
	 * Assigns only when the panel changes; no component is added here.
	 */
	private void setActivePanel(JPanel p_panel) {
		if (activePanel != p_panel) {
			try {
				activePanel = p_panel;
			} catch (Throwable e) {
				handleError25(e);
			}
		};
	}
	/**
	 * Appends p_panel as a tab only when it differs from the current one, so passing the same
	 * panel again is a no-op.
	 */
	private void setCurrentTab(JPanel p_panel) {
		if (currentTab != p_panel) {
			try {
				currentTab = p_panel;
				addTabPanel(currentTab);
			} catch (Throwable e) {
				handleError25(e);
			}
		};
	}

	/**
	 * Binds each read-only task component to the current session task. If none is loaded yet, they
	 * are bound to null.
	 */
	public void setTaskOnFields() {
		getColNameField().setValue2(getSessTask());
		getDefNameField().setValue2(getSessTask());
		getLevelField().setValue2(getSessTask());
		getDefIdField().setValue2(getSessTask());
		getDefIdFieldCopy().setValue2(getSessTask());
		getTaskName1Field().setValue2(getSessTask());
		getTaskName2Field().setValue2(getSessTask());
		getTaskName3Field().setValue2(getSessTask());
		getOrdField().setValue2(getSessTask());
		getScenNoField().setValue2(getSessTask());
		getTestCheck().setValue2(getSessTask());
		getColTypeField().setValue2(getSessTask());
		getDefTypeField().setValue2(getSessTask());
		getColConnField().setValue2(getSessTask());
		getDefConnField().setValue2(getSessTask());
		getColIsoField().setValue2(getSessTask());
		getDefIsoField().setValue2(getSessTask());
		getColCommitField().setValue2(getSessTask());
		getDefCommitField().setValue2(getSessTask());
		getTypesField().setValue2(getSessTask());
	}
	/**
	 * @param newSessTask SnpSessTask
	 */
	public void setSessTask(SnpSessTask newSessTask) {
		// Only stores the task; callers must call setTaskOnFields to rebind the components, as
		// loadTaskDetails does.
		sessTask = newSessTask;
	}
	/**
	 * Adds p_tab to the active panel only when it differs from the stored one, which stops
	 * repeated adds.
	 */
	private void setInfoTab(JPanel p_tab) {
		if (infoTab != p_tab) {
			try {
				infoTab = p_tab;
				addToCardPanel(infoTab);
			} catch (Throwable e) {
				handleError25(e);
			}
		};
	}
	/**
	 * Plain setter; loadTaskDetails calls it once per text log entry.
	 */
	public void setTxtLog(SnpSessTxtLog newTxtLog) {
		txtLog = newTxtLog;
	}
	/**
	 * Empty hook, reached through handleItemChangeLater.
	 */
	public void onItemChanged(ItemEvent p_event) {
	}

	/**
	 * Empty hook, reached through handleItemChange.
	 */
	public void onItemSelected(ItemEvent p_event) {
	}

	/**
	 * Runs before loading. Fields are made editable first, then the status combo gets the task
	 * log's status constants, then task details are loaded. Progress messages are logged only at
	 * verbose level 4 or higher.
	 */
	protected void beforeLoad() throws Exception {
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(
				com.torrorix.res.SnpResEditFrame.a(
					decodeText7("")));
		};
		enableFields();
		getStatusCombo().setItems(getTaskLog().getStatusCst());
		loadTaskDetails();

		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(
				com.torrorix.res.SnpResEditFrame.a(
					decodeText7("")));
		};
	}

	/**
	 * Reloads everything for the bound task log: the session task, the item lists, the text
	 * entries and, for matching task types, a step description. It ends by setting editor
	 * visibility and the split layout. With AppConfig.verbose off, the labeled blocks stop at the
	 * first match; with it on, later branches can also run.
	 */
	protected void loadTaskDetails() throws Exception {
		// Read once, so every branch below sees the same value.
		final boolean isB = AppConfig.verbose;
		boolean showTxtEditor = false;
		boolean showLogArea = false;

		SnpSessTaskLog stl = (SnpSessTaskLog) getObject();
		// Both hyperlink buttons are hidden unless the execution channel is non-null and equal to
		// the literal compared here.
		if (stl.getExeChannel() == null || !stl.getExeChannel().equals(""))
			{
			getCopyButtonPanel().setVisible(false);
			getEditButtonPanel().setVisible(false);
		};

		// Identity lookup by the log's session number, nno and scenario-task number, each passed
		// with type code 2 and a decoded column name.
		SnpSessTask sessionTask =
			(SnpSessTask) GeneratedSnpSessTask.getObjectByIdent(
				new SnpsParam[] {
					new SnpsParam(stl.getSessNo(), 2, decodeText7("")),
					new SnpsParam(stl.getNno(), 2, decodeText7("")),
					new SnpsParam(
						stl.getScenTaskNo(),
						2,
						decodeText7(""))},
				stl.getRepositoryConnection(),
				stl.getSecurityConnection(),
				stl.getSecurityToken());
		setSessTask(sessionTask);
		// Bind as soon as the new task is stored, so the read-only components follow it.
		setTaskOnFields();

		// Task graphical object that supplies the type, isolation and commit lists used below.
		DwgGBObjectSessTask sessTaskGbo =
			(DwgGBObjectSessTask) DwgGBObjectSessTask.getDwgGBObject(
				null,
				stl.getSecurityToken(),
				stl.getRepositoryConnection(),
				stl.getSecurityConnection());
		getTypesField().setItems(sessTaskGbo.getTypes());

		// Items follow these calls, not the field names: the commit-named combos get logical
		// schema pairs and the type-named combos get commit constants.
		getColConnField().setItems(getContextPairs());
		getDefConnField().setItems(getContextPairs());
		getColCommitField().setItems(getLschemaPairs());
		getDefCommitField().setItems(getLschemaPairs());
		getColIsoField().setItems(sessTaskGbo.getIsolations());
		getDefIsoField().setItems(sessTaskGbo.getIsolations());
		getColTypeField().setItems(sessTaskGbo.getCommitCst());
		getDefTypeField().setItems(sessTaskGbo.getCommitCst());
		// Adds the run number as a fourth key, so only entries for this run are returned.
		logTexts =
			SnpSessTxtLog.getObjectLst(
				new SnpsParam[] {
					new SnpsParam(stl.getSessNo(), 2, decodeText7("")),
					new SnpsParam(stl.getNno(), 2, decodeText7("")),
					new SnpsParam(
						stl.getScenTaskNo(),
						2,
						decodeText7("")),
					new SnpsParam(stl.getNbRun(), 2, decodeText7(""))},
				stl.getRepositoryConnection(),
				stl.getSecurityConnection(),
				stl.getSecurityToken(),
				decodeText7(""));
		// Cleared first so text from an earlier load cannot remain when the new run has no entry
		// of that type.
		getTxtEditor().setText("");
		getLogEditor().setText("");
		if (logTexts != null && !logTexts.isEmpty()) {
			int listSize = logTexts.size();
			// Only the first entry of each text type fills an editor; the show flags make later
			// entries of the same type skip their branch.
			for (int i = 0; i < logTexts.size(); i++) {
				SnpSessTxtLog txtLog = (SnpSessTxtLog) logTexts.elementAt(i);
				setTxtLog(txtLog);
				// With verbose off, a first-type match ends the block, so the same entry is never
				// also tested as second type. With verbose on, it falls through to that test.
				txtTypes: {
					if (txtLog.getTxtType() != null
						&& txtLog.getTxtType().equals(
							DwgGBObjectSessTxtLog.TYPE_ONE.getValue())
						&& !showTxtEditor)
						{
						showTxtEditor = true;
						// Element 0 of the array returned by getString is the text shown.
						getTxtEditor().setText(
							SnpSessTxtLog.getString(stl, txtLog.getTxtType(), false)[0]);
						// When the entry's getEnc value equals the compared literal, the editor is
						// made non-editable. With verbose on, the setEditable2 call below still
						// runs and may override that.
						if (txtLog.getEnc() != null && txtLog.getEnc().equals("")) {
							getTxtEditor().setEditable(false);
							if (!isB)
								break txtTypes;
						};
						getTxtEditor().setEditable2(isReadOnly());
						if (!isB) {
							break txtTypes;
						}
					};
					// Second-type entries go to the log editor, and only the first such entry
					// does.
					if (txtLog.getTxtType() != null
						&& txtLog.getTxtType().equals(DwgGBObjectSessTxtLog.TYPE_TWO.getValue())
						&& !showLogArea)
						{
						showLogArea = true;
						String txt = SnpSessTxtLog.getString(stl, txtLog.getTxtType(), false)[0];
						getLogEditor().setText(
							SnpSessTxtLog.getString(stl, txtLog.getTxtType(), false)[0]);
						// When getEnc matches the literal, the editor is made non-editable and is
						// locked only with verbose on. Otherwise it is locked according to
						// isReadOnly().
						if (txtLog.getEnc() != null && txtLog.getEnc().equals("")) {
							getLogEditor().setEditable(false);
							if (isB)
								getLogEditor().setLocked(isReadOnly());
						} else {
							getLogEditor().setLocked(isReadOnly());
						};
					};
				}
			};
		};
		// For tasks of the compared type, a text description of the session step is built in the
		// text editor, replacing first-type text except in the last branch.
		if (sessionTask.getTaskType().equals("")) {
			// Describe the step in the text editor according to its type
			SnpSessStep sessionStep =
				(SnpSessStep) GeneratedSnpSessStep.getObjectByIdent(
					new SnpsParam[] {
						new SnpsParam(sessionTask.getSessNo(), 2, decodeText7("")),
						new SnpsParam(sessionTask.getNno(), 2, decodeText7("")),
						},
					sessionTask.getRepositoryConnection(),
					sessionTask.getSecurityConnection(),
					sessionTask.getSecurityToken());
			// The step type picks one of the branches below; each compares it against a decoded
			// constant.
			String sessionStepType = sessionStep.getStepType();
			// With verbose off, the first matching branch writes the text and leaves the block.
			// With verbose on, later matches overwrite the text.
			stepText: {
				if (sessionStepType.equals(decodeText7(""))) {
					getTxtEditor().setText(
						new StringBuffer().append(
							com.torrorix.res.SnpResEditFrame.a(
								decodeText7(""))).append(
							" ").append(sessionStep.getVarName()).toString());
					if (!isB)
						break stepText;
				};
				// A non-empty variable value is shown with its name. Otherwise, or with verbose
				// on, a non-null increment replaces it, and a missing or null increment ends the
				// block.
				if (sessionStepType.equals(decodeText7(""))) {
					if (sessionStep.getVarValue() != null
						&& sessionStep.getVarValue().length() > 0) {
						getTxtEditor().setText(
							new StringBuffer().append(
								com.torrorix.res.SnpResEditFrame.a(
									decodeText7("")))
								.append(decodeText7(""))
								.append(sessionStep.getVarName())
								.append(" ")
								.append(
									com.torrorix.res.SnpResEditFrame.a(
										decodeText7("")))
								.append(" ")
								.append(sessionStep.getVarValue())
								.toString());
						if (!isB)
							break stepText;
					}
					// Ends the block when there is no increment to show.
					if (sessionStep.getVarIncr() == null
						|| sessionStep.getVarIncr().isIsNull()) {
						break stepText;
					}
					getTxtEditor().setText(
						new StringBuffer().append(
							com.torrorix.res.SnpResEditFrame.a(
								decodeText7("")))
							.append(decodeText7(""))
							.append(sessionStep.getVarName())
							.append(" ")
							.append(
								com.torrorix.res.SnpResEditFrame.a(
									decodeText7("")))
							.append(" ")
							.append(sessionStep.getVarIncr().getLongValue())
							.toString());
					if (!isB)
						break stepText;
				};
				if (sessionStepType.equals(decodeText7(""))) {
					getTxtEditor().setText(
						new StringBuffer().append(
							com.torrorix.res.SnpResEditFrame.a(
								decodeText7("")))
							.append(decodeText7(""))
							.append(sessionStep.getVarName())
							.append(" ")
							.append(sessionStep.getVarOp())
							.append(" ")
							.append(sessionStep.getVarValue())
							.toString());
					if (!isB)
						break stepText;
				};
				if (sessionStepType.equals(decodeText7(""))) {
					getTxtEditor().setText(
						new StringBuffer().append(
							com.torrorix.res.SnpResEditFrame.a(
								decodeText7("")))
							.append(" ")
							.append(sessionStep.getVarName())
							.toString());
					if (!isB)
						break stepText;
				};
				// The only branch that keeps the first-type text already loaded, by appending it
				// after the step name.
				if (sessionStepType.equals("")) {
					getTxtEditor().setText(
						new StringBuffer().append(
							com.torrorix.res.SnpResEditFrame.a(
								decodeText7("")))
							.append(" ")
							.append(sessionStep.getVarName())
							.append(decodeText7(""))
							.append(getTxtEditor().getText())
							.toString());
				};
			}
			// Forced on for these task types, so the log row and its text editor are shown even
			// without a first-type entry.
			showTxtEditor = true;
		};
		// Moving both carets to the start scrolls each editor to the top of its text.
		getTxtEditor().setCaretPosition(0);
		getLogEditor().setCaretPosition(0);
		// The log row holds the text editor and the steps panel holds the log editor, so each
		// follows the flag of the editor it contains.
		getLogRow().setVisible(showTxtEditor);
		getStepsPanel().setVisible(showLogArea);
		// With both editors shown, the divider is restored to 200 and made movable. With verbose
		// off the method stops here; otherwise the collapse below runs as well.
		if (showTxtEditor && showLogArea) {
			getSplitPane().setDividerLocation(200);
			getSplitPane().setEnabled(true);
			getSplitPane().setDividerSize(8);
			if (!isB)
				return;
		};
		// With only one editor shown, the divider is moved to 0, disabled and shrunk, and the
		// split pane's border removed.
		splitPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		getSplitPane().setDividerLocation(0);
		getSplitPane().setEnabled(false);
		getSplitPane().setDividerSize(-2);
	}

	/**
	 * Builds the title from a resource prefix and the first task name, with a verbose-only suffix,
	 * or a fallback text when the name is null. Any exception is swallowed and the title stays as
	 * it was.
	 */
	protected void setDefaultTitle() {
		StringBuffer buffer = new StringBuffer();

		try {
			buffer.append(
				new StringBuffer().append(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")))
					.append(" ")
					.toString());
			if (getSessTask().getTaskName1() != null) {
				buffer.append(getSessTask().getTaskName1());
				if (AppConfig.verbose) {
					buffer.append(
						com.torrorix.res.SnpResEditFrame.a(
							decodeText7("")));
				}
			} else {
				buffer.append(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			}
			setTitle(buffer.toString());
		} catch (Exception ex) {
		}
	}

	/**
	 * Turns apply on both in the inherited state and on the button; fillFields and commitEditors
	 * turn it off again.
	 */
	public void enterEditMode() {
		setApplyEnabled(true);
		getApplyButton().setEnabled(true);
	}
	/**
	 * Saves the base object, then updates the session task when its state is 2. Next it writes the
	 * text of each visible editor under its text type and resets the log to waiting if that status
	 * is chosen, before disabling apply, rebuilding, retitling and committing.
	 */
	public void commitEditors() throws Exception {
		super.saveObject();
		SnpSessTaskLog stl = (SnpSessTaskLog) getObject();
		try {
			Vector updatedObjects = getObjectsToSave();
			for (int i = 0; i < updatedObjects.size(); i++) {
				DwgObject outCol = (DwgObject) updatedObjects.elementAt(i);
				// Only objects whose current state is 2 are updated; others are passed over
				// unchanged.
				if (outCol.getCurrentState() == 2) {
					outCol.update();
				};
			};
			// Save step script variables and commands
			if (getLogRow().isVisible()) {
				// The text editor's content is written as first-type text on the task log, but
				// only while its row is visible.
				SnpSessTxtLog.setString(
					getTxtEditor().getText(),
					DwgGBObjectSessTxtLog.TYPE_ONE.getValue(),
					stl,
					false,
					null);
			};
			// The log editor's content is written as second-type text, again only while its panel
			// is visible.
			if (getStepsPanel().isVisible()) {
				SnpSessTxtLog.setString(
					getLogEditor().getText(),
					DwgGBObjectSessTxtLog.TYPE_TWO.getValue(),
					stl,
					false,
					null);
			};

			// Put the task log back into waiting state when that status is selected
			SnpSessTaskLog sessTaskLog = (SnpSessTaskLog) getObject();
			// With no status selected, the equals call throws and the catch below rolls back.
			if (getStatusCombo()
				.getSelectedItem()
				.equals(StatusConstants.waitingLabel.getName()))
				{
				sessTaskLog.waitingStatus();
			};
			getApplyButton().setEnabled(false);
			rebuild();
			setDefaultTitle();
			// The inherited commit runs last, after the rebuild and title update, so any failure
			// before it leaves nothing committed.
			super.commitChanges();

		} catch (Exception e) {
			((SnpSessTaskLog) getObject())
				.getRepositoryConnection()
				.getConnectConnection()
				.getdBConnection()
				.rollback();
			// Rollback runs on the repository's database connection before the error is reported.
			// If the rollback itself throws, that exception leaves the method and refresh is
			// skipped.
			handleError25(e);
		};
		// Refresh runs after a commit and after a handled failure alike.
		stl.refresh();
	}
	/**
	 * @param p_icon javax.swing.Icon
	 * @param p_sessTaskLog SnpSessTaskLog
	 * @param p_autoCommit boolean
	 */
	public ScriptEditorPanel(
		Icon p_icon,
		SnpSessTaskLog p_sessTaskLog,
		boolean p_autoCommit) {
		// Unlike the other argument-taking constructors, this one declares no exception;
		// initComponents reports its own failures.
		super(p_icon, p_sessTaskLog, p_autoCommit);
		initComponents();
	}

	/**
	 * Returns the default task-log graphical object after pointing it at this frame's mainObject.
	 * Every call sets it again.
	 */
	protected DwgGBObjectSessTaskLog getTaskLog() {
		DwgGBObjectSessTaskLog taskLog =
			(DwgGBObjectSessTaskLog) DwgGBObjectSessTaskLog.getDefaultDwgGBObject();
		taskLog.setMainObject((DwgObject) mainObject);
		return taskLog;
	}
	/**
	 * Left-aligned flow row with no gaps: the header label, then the copy hyperlink button. Unlike
	 * most getters it has no catch, so failures go to the try in getLogRow.
	 */
	private JPanel getStatusRow() {
		if (statusRow == null) {
			FlowLayout flowLayout38 = new FlowLayout();
			flowLayout38.setVgap(0);
			flowLayout38.setAlignment(FlowLayout.LEFT);
			flowLayout38.setHgap(0);
			statusRowLabel = new JLabel();
			statusRowLabel.setText(
				new StringBuffer().append(txtHeaderText).append(
					decodeText7("")).toString());
			statusRow = new JPanel();
			statusRow.setLayout(flowLayout38);
			statusRow.add(statusRowLabel, null);
			statusRow.add(getCopyButtonPanel(), null);
		};
		return statusRow;
	}

	/**
	 * Same shape as getStatusRow, with the editor header text and the edit hyperlink button;
	 * failures go to the try in getStepsPanel.
	 */
	private JPanel getLogRowPanel() {
		if (logRow == null) {
			FlowLayout flowLayout39 = new FlowLayout();
			flowLayout39.setVgap(0);
			flowLayout39.setAlignment(FlowLayout.LEFT);
			flowLayout39.setHgap(0);
			logRowLabel = new JLabel();
			logRowLabel.setText(
				new StringBuffer().append(txtEditor).append(
					decodeText7("")).toString());
			logRow = new JPanel();
			logRow.setLayout(flowLayout39);
			logRow.add(logRowLabel, null);
			logRow.add(getEditButtonPanel(), null);
		};
		return logRow;
	}
	/**
	 * This method initializes editButton
	 */
	private JideButton getEditButtonPanel() {
		// The button's ButtonAction receives this panel, the log editor and mode 1;
		// loadTaskDetails may hide it.
		if (editButton == null) {
			editButton =
				new JideButton(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			editButton.setButtonStyle(JideButton.HYPERLINK_STYLE);
			editButton.setPreferredSize(new java.awt.Dimension(270, 16));
			editButton.setHorizontalAlignment(SwingConstants.LEFT);
			editButton.setMinimumSize(new java.awt.Dimension(270, 16));
			editButton.addActionListener(
				new ButtonAction(this, getLogEditor(), 1));
		};
		return editButton;
	}

	/**
	 * This method initializes copyButton
	 */
	private JideButton getCopyButtonPanel() {
		// The button's ButtonAction receives this panel, the text editor and mode 0;
		// loadTaskDetails may hide it.
		if (copyButton == null) {
			copyButton =
				new JideButton(
					com.torrorix.res.SnpResEditFrame.a(
						decodeText7("")));
			copyButton.setButtonStyle(JideButton.HYPERLINK_STYLE);
			copyButton.setPreferredSize(new java.awt.Dimension(270, 16));
			copyButton.setHorizontalAlignment(SwingConstants.LEFT);
			copyButton.setMinimumSize(new java.awt.Dimension(270, 16));
			copyButton.addActionListener(
				new ButtonAction(this, getTxtEditor(), 0));
		};
		return copyButton;
	}

	/**
	 * Looks up the default logical schema and context, then opens a connection whose id joins the
	 * session number, a decoded separator and the default connect id. Session 42 with connect id 7
	 * gives "42", the separator, then "7". Any exception yields null, so callers must check.
	 */
	protected SnpsConnection getDefConnection(SnpSessTask p_stask) {
		try {
			SnpConnect defContext = null;
			defContext =
				SnpConnect.getSnpConnect(
					p_stask.getDefLschemaName(),
					p_stask.getDefContextCode(),
					p_stask.getSecurityConnection(),
					p_stask.getSecurityConnection(),
					p_stask.getSecurityToken());
			DwgConnectConnection result =
				new DwgConnectConnection(
					defContext,
					p_stask.getSessNo().toString()
						+ decodeText7("")
						+ p_stask.getDefConnectId(),
					false);
			return result.getConnectConnection();
		} catch (Exception err) {
			return null;
		}
	}

	/**
	 * Same as getDefConnection but for the column logical schema, context code and connect id; any
	 * failure also yields null.
	 */
	protected SnpsConnection getColConnection(SnpSessTask p_stask) {
		try {
			SnpConnect colContext = null;
			colContext =
				SnpConnect.getSnpConnect(
					p_stask.getColLschemaName(),
					p_stask.getColContextCode(),
					p_stask.getSecurityConnection(),
					p_stask.getSecurityConnection(),
					p_stask.getSecurityToken());
			DwgConnectConnection result =
				new DwgConnectConnection(
					colContext,
					p_stask.getSessNo().toString()
						+ decodeText7("")
						+ p_stask.getColConnectId(),
					false);
			return result.getConnectConnection();
		} catch (Exception err) {
			return null;
		}
	}

	/**
	 * Static accessors from here down let other classes in the package reach this panel's private
	 * members; this one reports an error through the panel.
	 */
	static void handleError(ScriptEditorPanel panel, Throwable e) {
		panel.reportError(e);
	}

	/**
	 * Gives outside code the second connection combo.
	 */
	static ListComboBox2 defConnFieldOf(ScriptEditorPanel panel) {
		return panel.getDefConnField();
	}

	/**
	 * Routes an item event through handleItemChange and its catch-all.
	 */
	static void dispatchItemChange(ScriptEditorPanel panel, ItemEvent event) {
		panel.handleItemChange(event);
	}

	/**
	 * Gives outside code the first connection combo.
	 */
	static ListComboBox2 colConnFieldOf(ScriptEditorPanel panel) {
		return panel.getColConnField();
	}

	/**
	 * Routes an item event through handleItemChangeLater and its catch-all.
	 */
	static void dispatchItemChangeLater(ScriptEditorPanel panel, ItemEvent event) {
		panel.handleItemChangeLater(event);
	}

	/**
	 * Gives outside code the log editor.
	 */
	static SmallFontTextArea logEditorOf(ScriptEditorPanel panel) {
		return panel.getLogEditor();
	}

	/**
	 * Runs startEdit, which turns apply on.
	 */
	static void dispatchStartEdit(ScriptEditorPanel panel) {
		panel.startEdit();
	}

	/**
	 * Runs initCurrentTab with its re-entry guard.
	 */
	static void dispatchInitCurrentTab(ScriptEditorPanel panel) {
		panel.initCurrentTab();
	}

	// Decodes the XOR-obscured string constants
	private static String decodeText7(String code) {
		// Each character is XORed with the key entry at its index modulo 5, so index 7 uses the
		// third entry and index 5 wraps back to the first. Output length equals input length, and
		// applying the method twice returns the input.
		char[] chars = code.toCharArray();
		int len = chars.length;
		for (int i = 0; i < len; i++) {
			chars[i] = (char) (chars[i] ^ hash[i % 5]);
		}
		return new String(chars);
	}

}
