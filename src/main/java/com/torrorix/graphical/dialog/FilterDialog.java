/*
 * Modal dialog that collects filter choices (context, agent, user, status, two date-times, a text
 * field and two numeric fields), rewrites the SQL of the owner frame's query nodes to apply them,
 * and refreshes that frame. initialize builds the widgets lazily through their getters, fills the
 * combos from the owner's security connection and the default session object, then restores the
 * user's saved choices. On Apply or OK, collectSelections resets every node's SQL with clearRows,
 * reads the widgets into shared fields, pushes those values into the secondary nodes' named
 * attributes through applyValuesToRows, and appends SQL fragments through buildFilterName and
 * mergeFragment according to which fields are set. saveUserParams then stores the displayed
 * choices, while Cancel resets the queries and closes the dialog without saving.
 */
package com.torrorix.graphical.dialog;

import com.jidesoft.swing.JideSwingUtilities;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAgent;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUser;
import com.torrorix.graphical.component.binding.ValidatedDocument;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.model.QueryTreeNode;
import com.torrorix.graphical.component.node.IndexedItem;
import com.torrorix.graphical.component.node.NamedItem;
import com.torrorix.graphical.frame.DockingUtils;
import com.torrorix.graphical.frame.module.ModuleHandles;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.frame.module.SnpsSplitFrameOperator;
import com.torrorix.graphical.gbo.DwgGBObjectSession;
import com.torrorix.graphical.tools.dialog.DateTimeDialog;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicTextUI;

/**
 * Keeps one instance of each widget, created on first use by its getter. The owner must be a frame
 * that is both a SnpsSplitFrame and a SnpsSplitFrameOperator, because the constructor casts it to
 * the first and collectSelections and clearRows cast it to the second.
 */
@SuppressWarnings("serial")
public class FilterDialog extends JDialog
{
	private JButton		applyButton			= null;
	private JButton		startPickButton		= null;
	private JButton		okButton			= null;
	private JButton		endPickButton		= null;
	private JLabel		startIconLabel		= null;
	private JLabel		endIconLabel		= null;
	private JLabel		searchLabel			= null;
	private JPanel		buttonPanel			= null;
	private JPanel		datePanel			= null;
	private JTextField	startField			= null;
	private JTextField	endField			= null;
	private JLabel		startDateLabel		= null;
	private JLabel		endDateLabel		= null;
	private JLabel		contextLabel		= null;
	private JLabel		agentLabel			= null;
	private JLabel		userLabel			= null;
	private JLabel		statusLabel			= null;
	private JPanel		mainPanel			= null;
	private JLabel		filterLabel			= null;
	private JLabel		valueLabel			= null;
	private JTextField	numberField			= null;
	private JPanel		contentPanel		= null;
	private JPanel		numberRowPanel		= null;

	/**
	 * A single listener instance, built during field initialization before the constructor body
	 * runs; registerListeners attaches this same object to all five buttons.
	 */
	FilterEventDispatcher	listener	= new FilterEventDispatcher(this);

	/**
	 * The owning frame: its four node lists are read through a cast to SnpsSplitFrameOperator, and
	 * refreshSplitFrame is called on it after each batch of SQL changes.
	 */
	private SnpsSplitFrame	owner					= null;
	/**
	 * Maps each context name shown in contextCombo to its context code; filled by populateCombos
	 * and read by collectSelections. When two contexts share a name, the later code replaces the
	 * earlier one in the map while the combo shows the name twice.
	 */
	private Map				contextMap				= null;
	/**
	 * Maps each status name shown in statusCombo to its status value, so the selected display text
	 * can be turned back into the value written to the query attributes.
	 */
	private Map				statusMap				= null;
	
	/**
	 * Resource strings looked up once per dialog instance; they are added as the first entries of
	 * the combos and stand for no restriction on that column.
	 */
	private final String	allContextsLabel		= SnpResEditFrame.getResourceString(decodeString(""));
	private final String	allAgentsLabel			= SnpResEditFrame.getResourceString(decodeString(""));
	/**
	 * allAgentsValue is added to the agent combo before allAgentsLabel, and only this first entry
	 * is turned into an empty agent name by collectSelections; choosing the second passes its text
	 * through unchanged.
	 */
	private final String	allAgentsValue			= SnpResEditFrame.getResourceString(decodeString(""));
	private final String	allUsersLabel			= SnpResEditFrame.getResourceString(decodeString(""));
	private final String	allStatusLabel			= SnpResEditFrame.getResourceString(decodeString(""));
	private final String	emptyText				= "";
	
	/**
	 * Per-user settings fetched by loadUserParams and written back by saveUserParams; they hold
	 * the texts shown in the widgets, not the codes sent to the queries.
	 */
	private SnpsUserParam	agentParam				= null;
	private SnpsUserParam	contextParam			= null;
	private SnpsUserParam	userParam				= null;
	private SnpsUserParam	statusParam				= null;
	private SnpsUserParam	numberParam				= null;
	private SnpsUserParam	searchParam				= null;
	private SnpsUserParam	codeParam				= null;
	private SnpsUserParam	startParam				= null;
	private SnpsUserParam	endParam				= null;

	private JComboBox		agentCombo				= null;
	private JComboBox		contextCombo			= null;
	private JComboBox		statusCombo				= null;
	private JComboBox		userCombo				= null;
	private JButton			helpButton				= null;
	private JTextField		searchField				= null;
	private JTextField		codeField				= null;

	/**
	 * Values read from the widgets by collectSelections and consumed by applyValuesToRows and
	 * buildFilterName within the same call, so they must be set before the node loops run.
	 */
	private String			contextCode				= null;
	private String			agentName				= null;
	private String			userName				= null;
	private String			statusCode				= null;
	private String			searchText				= null;
	/**
	 * startTimestamp and endTimestamp are assigned by parseDateFields only when the matching field
	 * has text that parses.
	 */
	private Timestamp		startTimestamp			= null;
	private Timestamp		endTimestamp			= null;
	/**
	 * numberText and codeText stay null when their field is empty; a null value both skips the
	 * related SQL fragment in buildFilterName and changes what applyValuesToRows writes for that
	 * attribute.
	 */
	private String			numberText				= null;
	private String			codeText				= null;

	/**
	 * Attribute labels shared by addPlaceholderColumns, which creates the attributes, and
	 * applyValuesToRows, which finds them by label; both must use the same constants or a value
	 * never reaches its attribute.
	 */
	private static final String	ATTR_CONTEXT	= "";
	private static final String	ATTR_AGENT		= "";
	private static final String	ATTR_USER		= "";
	private static final String	ATTR_STATUS		= "";
	private static final String	ATTR_SEARCH		= "";
	private static final String	ATTR_START		= "";
	private static final String	ATTR_END		= "";
	private static final String	ATTR_NUMBER		= "";
	private static final String	ATTR_CODE		= "";

	/**
	 * Select the fragment set in buildFilterName: MODE_FIRST and MODE_FOURTH are used for the two
	 * session lists, MODE_SECOND for the step log list and MODE_THIRD for the task log list.
	 */
	private static final int		MODE_FIRST		= 0;
	private static final int		MODE_SECOND		= 1;
	private static final int		MODE_THIRD		= 2;
	private static final int		MODE_FOURTH		= 3;

	private static final String	LABEL_START		= "";
	private static final String	LABEL_END		= "";
	private static final String	LABEL_CONTEXT	= "";
	private static final String	LABEL_AGENT		= "";
	private static final String	LABEL_USER		= "";
	private static final String	LABEL_STATUS	= "";
	private static final String	LABEL_SEARCH	= "";
	private static final String	LABEL_CODE		= "";
	private static final String	LABEL_NUMBER	= "";

	/**
	 * Casting owner to SnpsSplitFrame means any other Frame fails here with a ClassCastException
	 * before a widget is built; initialize then builds the dialog, fills the combos and restores
	 * saved values.
	 */
	public FilterDialog(Frame owner)
	{
		super(owner);
		this.owner = (SnpsSplitFrame)owner;
		initialize();
	}

	/**
	 * Creates the filter and applies it to the shown frames.
	 */
	public void collectSelections()
	{
		try
		{
			// Starts from each node's initial SQL, so fragments from an earlier filter are not
			// appended a second time on top of the previous result.
			clearRows();

			// Cleared because each is assigned below only when its field has text; without this
			// reset an emptied field would keep the value from the previous filter.
			numberText = null;
			codeText = null;
			endTimestamp = null;
			
			// The selected context name is looked up in contextMap; a selection without an entry
			// gives null, which is replaced by an empty string further down.
			contextCode = (String) contextMap.get(getContextCombo().getSelectedItem());
			agentName = (String) getAgentCombo().getSelectedItem();
			userName = (String) getUserCombo().getSelectedItem();
			// Same lookup for status through statusMap; a selection without an entry also ends up
			// as an empty string.
			statusCode = (String) statusMap.get(getStatusCombo().getSelectedItem());
			// searchText is taken from codeField, while numberText and codeText below come from
			// searchField and numberField, both of which use a document set to numeric-only.
			searchText = getCodeField().getText();
			// Fills startTimestamp and endTimestamp; a date that fails to parse is reported to the
			// user and cleared, leaving that bound unset for this filter.
			parseDateFields();
			
			if (getSearchField().getText() != null && !getSearchField().getText().equals(""))
			{
				numberText = getSearchField().getText();
			}
			if (getNumberField().getText() != null && 
				!getNumberField().getText().equals("") &&
				!getNumberField().getText().equals(""))
			{
				codeText = getNumberField().getText();
			}

			// An empty string is what the context, agent, user and status attributes receive when
			// the unrestricted entry is chosen or no code is found.
			if (contextCode == null)
				contextCode = "";
			if (agentName.equals(allAgentsValue))
				agentName = "";
			if (userName.equals(allUsersLabel))
				userName = "";
			if (statusCode == null)
				statusCode = "";
			
			// The session lists get both their attribute values (secondary node) and their SQL
			// rewritten (primary node); the step log and task log lists further down only have
			// their SQL rewritten.
			List sessionByNodes = ((SnpsSplitFrameOperator)owner).sessionByNodes;
			for (int i = 0; i < sessionByNodes.size(); i++)
			{
				ModuleHandles element = (ModuleHandles)sessionByNodes.get(i);
				applyValuesToRows(element.getSecondary());
				formatField(element.getPrimary(), MODE_FOURTH);
			}
			List sessionNodes = ((SnpsSplitFrameOperator)owner).sessionNodes;
			for (int i = 0; i < sessionNodes.size(); i++)
			{
				ModuleHandles element = (ModuleHandles)sessionNodes.get(i);
				applyValuesToRows(element.getSecondary());
				formatField(element.getPrimary(), MODE_FIRST);
			}
			List stepLogNodes = ((SnpsSplitFrameOperator)owner).stepLogNodes;
			for (int i = 0; i < stepLogNodes.size(); i++)
			{
				ModuleHandles element = (ModuleHandles)stepLogNodes.get(i);
				formatField(element.getPrimary(), MODE_SECOND);
			}
			List sessTaskLogNodes = ((SnpsSplitFrameOperator)owner).sessTaskLogNodes;
			for (int i = 0; i < sessTaskLogNodes.size(); i++)
			{
				ModuleHandles element = (ModuleHandles)sessTaskLogNodes.get(i);
				formatField(element.getPrimary(), MODE_THIRD);
			}

			// A single refresh after all four lists are rewritten, so the frame reloads once with
			// the complete filter.
			owner.refreshSplitFrame();
		}
		catch (Exception e)
		{
			// Any exception, including a number that Long.parseLong rejects in applyValuesToRows
			// or a fragment refused by mergeFragment, ends here and skips the remaining nodes and
			// the refresh.
			handleError(e);
		}
	}
	
	/**
	 * Rewrites only the first SQL text of the node: it is read, extended by buildFilterName for
	 * the given mode and stored back with setSqlText. Because collectSelections calls clearRows
	 * first, the input is the node's initial SQL.
	 */
	private void formatField(QueryTreeNode node, int mode)
	{
		String field = (String)node.getSqlTexts().get(0);
		field = buildFilterName(field, mode);
		node.setSqlText(field);		
	}
	
	/**
	 * Splits the SQL at a marker, appends filter fragments to the part before it and re-attaches
	 * the rest. Example: if the chosen marker starts at index 40 of a 60-character text,
	 * characters 0 to 39 receive the fragments and characters 40 to 59 are appended unchanged
	 * afterwards. With no marker the whole text receives the fragments and nothing is re-attached.
	 */
	private String buildFilterName(String fieldName, int mode)
	{
		// The whole text is upper-cased before searching, so the returned SQL is upper-case apart
		// from the appended fragments.
		String field = fieldName.toUpperCase();
		
		int firstIndex = field.indexOf(decodeString(""));
		int secondIndex = field.indexOf(decodeString(""));
		String formattedField = "";
		int formatMarker = -1;
		
		// The second marker takes priority whenever it is found; the first is used only when the
		// second is absent.
		if (secondIndex > -1)
		{
			formatMarker = secondIndex;
		}
		else if (firstIndex > -1)
		{
			formatMarker = firstIndex;
		} 
		
		if (formatMarker > -1)
		{
			formattedField = field.substring(formatMarker, field.length());
			field = field.substring(0, formatMarker);
		}
		
		// Each mergeFragment call works on the text built so far, so fragments land in the order
		// listed; in MODE_FIRST and MODE_FOURTH the first fragment is added even when no optional
		// field is filled.
		switch (mode)
		{
			case MODE_FIRST :
			{
				field = mergeFragment(field, decodeString(""));
				if (startTimestamp != null)
				{
					field = mergeFragment(field, decodeString(""));
				}
				if (endTimestamp != null)
				{
					field = mergeFragment(field, decodeString(""));
				}
				if (numberText != null)
				{
					field = mergeFragment(field, decodeString(""));
				}
				if (codeText != null)
				{
					field = mergeFragment(field, decodeString(""));
				}
				break;
			}
			case MODE_SECOND :
			{
				// Step and task log nodes only get a fragment when codeText is set; otherwise
				// their text comes back as split and rejoined, only upper-cased.
				if (codeText != null)
				{
					field = mergeFragment(field, decodeString(""));
				}
				break;
			}
			case MODE_THIRD :
			{
				if (codeText != null)
				{
					field = mergeFragment(field, decodeString(""));
				}
				break;
			}
			case MODE_FOURTH :
			{
				field = mergeFragment(field, decodeString(""));
				if (startTimestamp != null)
				{
					field = mergeFragment(field, decodeString(""));
				}
				if (endTimestamp != null)
				{
					field = mergeFragment(field, decodeString(""));
				}
				if (numberText != null)
				{
					field = mergeFragment(field, decodeString(""));
				}
				if (codeText != null)
				{
					field = mergeFragment(field, decodeString(""));
				}
				break;
			}
			// An unrecognised mode adds nothing and returns the text upper-cased with its tail
			// re-attached.
			default :
				break;
		}
		
		field = field + formattedField;
		
		return field;
	}
	
	/**
	 * Combines the given text with a fragment. When the text contains
	 * the separator, the fragment is added to each separated part.
	 * 
	 * @param fieldName text to extend
	 * @param value fragment to add
	 * @return the combined text
	 */
	public static String mergeFragment(String fieldName, String value)
	{
		// Works on local copies; the caller's strings are not changed and the combined text is
		// only returned.
		String field = fieldName;
		String val = value;
		
		// Text containing this token is refused with IllegalArgumentException before any other
		// check; buildFilterName does not catch it, so it propagates through formatField to
		// collectSelections.
		if (field.toUpperCase().indexOf(decodeString("")) != -1) 
		{
			throw new IllegalArgumentException(decodeString(""));
		}
		
		// Both searches run on an upper-cased copy, so they match regardless of case; markerIndex
		// is taken once for the whole text and governs every part when the text is split below.
		int separatorIndex = field.toUpperCase().indexOf(decodeString(""));
		int markerIndex = field.toUpperCase().indexOf(decodeString(""));
		// The fragment is trimmed and upper-cased before its prefix is tested, so leading spaces
		// or lower case do not hide the prefix.
		boolean valueHasPrefix = val.trim().toUpperCase().startsWith(decodeString(""));
		String formattedValue = "";
		
		// Without a separator the fragment is appended once: after a joining string when no marker
		// is present yet, or directly when one is. A fragment starting with the prefix is refused
		// only in the case where the joining string would be inserted.
		if (separatorIndex == -1)
		{
			if (markerIndex == -1)
			{
				if (valueHasPrefix)
					throw new IllegalArgumentException(decodeString(""));
				
				field = field + decodeString("") + val;
			}
			else
			{
				field = field + val;
			}
		}
		else
		{
			// split treats the separator as a regular expression and drops trailing empty parts.
			// Each part receives its own copy of the fragment and the parts are joined again, so a
			// text with two separators (three parts) gets the fragment three times.
			String[] fields = field.split(decodeString(""));
			for (int i = 0; i < fields.length; i++)
			{
				if (markerIndex == -1)
				{
					if (valueHasPrefix)
						throw new IllegalArgumentException(decodeString(""));
					
					formattedValue = formattedValue + fields[i] + decodeString("") + val;
				}
				else
					formattedValue = formattedValue + fields[i] + val;
				
				// The separator is re-inserted between parts but not after the last one, so the
				// parts are rejoined in their original order.
				if (i < fields.length - 1)
					formattedValue = formattedValue + decodeString(""); 
			}
			field = formattedValue;
		}
		
		return field;
	}

	/**
	 * Each of the five button handlers wraps its action in a catch of Throwable passed to
	 * handleError, so no exception from the action propagates to the Swing event thread.
	 */
	private void onPickStartAction(java.awt.event.ActionEvent e) {
		try
		{
			showStartDateHelp(e);
		}
		catch (Throwable t)
		{
			handleError(t);
		}
	}
	
	private void onPickEndAction(java.awt.event.ActionEvent e) {
		try
		{
			showEndDateHelp(e);
		}
		catch (Throwable t)
		{
			handleError(t);
		}
	}
	
	private void onOkAction(java.awt.event.ActionEvent e) {
		try
		{
			okFilter(e);
		}
		catch (Throwable t)
		{
			handleError(t);
		}
	}
	
	private void onCancelAction(java.awt.event.ActionEvent e) {
		try
		{
			cancelFilter(e);
		}
		catch (Throwable t)
		{
			handleError(t);
		}
	}
	
	private void onApplyAction(java.awt.event.ActionEvent e) {
		try
		{
			applyFilter(e);
		}
		catch (Throwable t)
		{
			handleError(t);
		}
	}
	
	/**
	 * This method resets the queries of all the shown nodes to their initial state
	 */
	public void clearRows()
	{
		// Resets the primary query node of every entry in all four owner lists to its initial SQL,
		// then refreshes once; runs at the start of every new filter and on cancel.
		List sessionNodes = ((SnpsSplitFrameOperator) owner).sessionNodes;
		for (int i = 0; i < sessionNodes.size(); i++)
		{
			ModuleHandles element = (ModuleHandles) sessionNodes.get(i);
			element.getPrimary().resetToInitialSql();
		}		
		List sessionByNodes = ((SnpsSplitFrameOperator) owner).sessionByNodes;
		
		for (int i = 0; i < sessionByNodes.size(); i++)
		{
			ModuleHandles element = (ModuleHandles) sessionByNodes.get(i);
			element.getPrimary().resetToInitialSql();
		}		
		List stepLogNodes = ((SnpsSplitFrameOperator) owner).stepLogNodes;
		for (int i = 0; i < stepLogNodes.size(); i++)
		{
			ModuleHandles element = (ModuleHandles) stepLogNodes.get(i);
			element.getPrimary().resetToInitialSql();
		}
		List sessTaskLogNodes = ((SnpsSplitFrameOperator) owner).sessTaskLogNodes;
		for (int i = 0; i < sessTaskLogNodes.size(); i++)
		{
			ModuleHandles element = (ModuleHandles) sessTaskLogNodes.get(i);
			element.getPrimary().resetToInitialSql();
		}
		owner.refreshSplitFrame();
	}
	
	/**
	 * Text is parsed with the default-locale date-time format, the same one showStartDateHelp and
	 * showEndDateHelp use to fill the fields, so a picked date round-trips. Text that replaceNVL
	 * turns into an empty string is skipped.
	 */
	private void parseDateFields()
	{
		String startDateText = getStartField().getText();
		String endDateText = getEndField().getText();
		
		if (!SnpsStringTools.replaceNVL(startDateText).equals(""))
		{
			Calendar calStart = Calendar.getInstance();
			try
			{
				// The Calendar is set from the parsed Date and read straight back, so the
				// Timestamp carries exactly the parsed instant in milliseconds.
				calStart.setTime(DateFormat.getDateTimeInstance().parse(startDateText));
				startTimestamp = new Timestamp(calStart.getTime().getTime());
			}
			catch (ParseException ex)
			{
				// On a parse failure the message is shown, the field is emptied and this bound is
				// left null; the rest of the filter still proceeds without it.
				DialogUtils.showInfo(this, ex.getMessage());
				getStartField().setText("");
				startTimestamp = null;
			}
		}
		if (!SnpsStringTools.replaceNVL(endDateText).equals(""))
		{
			// Only the instant is taken from this Calendar, so the locale passed here does not
			// change the resulting Timestamp.
			Calendar calEnd = Calendar.getInstance(getLocale());
			try
			{
				calEnd.setTime(DateFormat.getDateTimeInstance().parse(endDateText));
				endTimestamp = new Timestamp(calEnd.getTime().getTime());
			}
			catch (ParseException ex)
			{
				DialogUtils.showInfo(this, ex.getMessage());
				getEndField().setText("");
				endTimestamp = null;
			}
		}
	}
	
	/**
	 * Returns the helpButton.
	 * @return JButton
	 */
	private JButton getHelpButton()
	{
		// Like the other widget getters, it builds the component on the first call and returns the
		// same instance afterwards; a failure while building goes to handleError.
		if (helpButton == null)
		{
			try
			{
				helpButton = new JButton();
				helpButton.setName(decodeString(""));
				// 89 by 25 pixels is the size shared by the OK, Help and Apply buttons so the
				// button row stays even.
				helpButton.setPreferredSize(new java.awt.Dimension(89, 25));
				helpButton.setText(SnpResEditFrame.getResourceString(decodeString("")));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return helpButton;
	}
	/**
	 * Returns the applyButton.
	 * @return JButton
	 */
	private JButton getApplyButton()
	{
		if (applyButton == null)
		{
			try
			{
				applyButton = new JButton();
				applyButton.setName(decodeString(""));
				applyButton.setText(SnpResEditFrame.getResourceString(decodeString("")));
				applyButton.setMaximumSize(new java.awt.Dimension(89, 25));
				applyButton.setActionCommand(decodeString(""));
				applyButton.setPreferredSize(new java.awt.Dimension(89, 25));
				applyButton.setMinimumSize(new java.awt.Dimension(89, 25));
				applyButton.setHorizontalAlignment(SwingConstants.CENTER);
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return applyButton;
	}
	/**
	 * Returns the startPickButton.
	 * @return JButton
	 */
	private JButton getStartPickButton()
	{
		if (startPickButton == null)
		{
			try
			{
				startPickButton = new JButton();
				startPickButton.setName(decodeString(""));
				startPickButton.setText(decodeString(""));
				// The pick buttons are fixed at 25 by 20 pixels so they sit beside the date fields
				// without taking extra width from the grid.
				startPickButton.setMaximumSize(new java.awt.Dimension(25, 20));
				startPickButton.setActionCommand(decodeString(""));
				startPickButton.setPreferredSize(new java.awt.Dimension(25, 20));
				startPickButton.setMinimumSize(new java.awt.Dimension(25, 20));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return startPickButton;
	}
	/**
	 * Returns the okButton.
	 * @return JButton
	 */
	private JButton getOkButton()
	{
		if (okButton == null)
		{
			try
			{
				okButton = new JButton();
				okButton.setName(decodeString(""));
				okButton.setText(SnpResEditFrame.getResourceString(decodeString("")));
				okButton.setMaximumSize(new java.awt.Dimension(89, 25));
				okButton.setActionCommand(decodeString(""));
				okButton.setPreferredSize(new java.awt.Dimension(89, 25));
				okButton.setMinimumSize(new java.awt.Dimension(89, 25));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return okButton;
	}
	/**
	 * Returns the endPickButton.
	 * @return JButton
	 */
	private JButton getEndPickButton()
	{
		if (endPickButton == null)
		{
			try
			{
				endPickButton = new JButton();
				endPickButton.setName(decodeString(""));
				endPickButton.setText(decodeString(""));
				endPickButton.setMaximumSize(new java.awt.Dimension(25, 20));
				endPickButton.setActionCommand(decodeString(""));
				endPickButton.setPreferredSize(new java.awt.Dimension(25, 20));
				endPickButton.setMinimumSize(new java.awt.Dimension(25, 20));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return endPickButton;
	}
	/**
	 * Returns the agentCombo.
	 * @return JComboBox
	 */
	private JComboBox getAgentCombo()
	{
		if (agentCombo == null)
		{
			try
			{
				agentCombo = new JComboBox();
				agentCombo.setName(decodeString(""));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return agentCombo;
	}

	/**
	 * Returns the contextCombo.
	 * @return JComboBox
	 */
	private JComboBox getContextCombo()
	{
		if (contextCombo == null)
		{
			try
			{
				contextCombo = new JComboBox();
				contextCombo.setName(decodeString(""));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return contextCombo;
	}

	/**
	 * Returns the statusCombo.
	 * @return JComboBox
	 */
	private JComboBox getStatusCombo()
	{
		if (statusCombo == null)
		{
			try
			{
				statusCombo = new JComboBox();
				statusCombo.setName(decodeString(""));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return statusCombo;
	}
	/**
	 * Returns the userCombo.
	 * @return JComboBox
	 */
	private JComboBox getUserCombo()
	{
		if (userCombo == null)
		{
			try
			{
				userCombo = new JComboBox();
				userCombo.setName(decodeString(""));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return userCombo;
	}
	/**
	 * Returns the startIconLabel.
	 * @return JLabel
	 */
	private JLabel getStartIconLabel()
	{
		if (startIconLabel == null)
		{
			try
			{
				startIconLabel = new JLabel();
				startIconLabel.setName(decodeString(""));
				startIconLabel.setText(SnpResEditFrame.getResourceString(decodeString("")));
				// Icon labels are pinned to 14 by 14 pixels through matching minimum and maximum
				// sizes.
				startIconLabel.setMaximumSize(new java.awt.Dimension(14, 14));
				startIconLabel.setMinimumSize(new java.awt.Dimension(14, 14));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return startIconLabel;
	}
	/**
	 * Returns the startDateLabel.
	 * @return JLabel
	 */
	private JLabel getStartDateLabel()
	{
		if (startDateLabel == null)
		{
			try
			{
				startDateLabel = new JLabel();
				startDateLabel.setName(decodeString(""));
				startDateLabel.setText(SnpResEditFrame.getResourceString(decodeString("")));
				startDateLabel.setMaximumSize(new java.awt.Dimension(52, 14));
				startDateLabel.setMinimumSize(new java.awt.Dimension(52, 14));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return startDateLabel;
	}
	/**
	 * Returns the endDateLabel.
	 * @return JLabel
	 */
	private JLabel getEndDateLabel()
	{
		if (endDateLabel == null)
		{
			try
			{
				endDateLabel = new JLabel();
				endDateLabel.setName(decodeString(""));
				endDateLabel.setText(SnpResEditFrame.getResourceString(decodeString("")));
				endDateLabel.setMaximumSize(new java.awt.Dimension(52, 14));
				endDateLabel.setMinimumSize(new java.awt.Dimension(52, 14));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return endDateLabel;
	}
	
	/**
	 * Returns the filterLabel.
	 * @return JLabel
	 */
	private JLabel getFilterLabel()
	{
		if (filterLabel == null)
		{
			try
			{
				filterLabel = new JLabel();
				filterLabel.setName(decodeString(""));
				filterLabel.setText(SnpResEditFrame.getResourceString(decodeString("")));				
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return filterLabel;
	}

	/**
	 * Returns the valueLabel.
	 * @return JLabel
	 */
	private JLabel getValueLabel()
	{
		if (valueLabel == null)
		{
			try
			{
				valueLabel = new JLabel();
				valueLabel.setName(decodeString(""));
				valueLabel.setText(SnpResEditFrame.getResourceString(decodeString("")));				
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return valueLabel;
	}

	/**
	 * Returns the endIconLabel.
	 * @return JLabel
	 */
	private JLabel getEndIconLabel()
	{
		if (endIconLabel == null)
		{
			try
			{
				endIconLabel = new JLabel();
				endIconLabel.setName(decodeString(""));
				endIconLabel.setText(SnpResEditFrame.getResourceString(decodeString("")));
				endIconLabel.setMaximumSize(new java.awt.Dimension(14, 14));
				endIconLabel.setMinimumSize(new java.awt.Dimension(14, 14));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return endIconLabel;
	}
	/**
	 * Returns the searchLabel.
	 * @return JLabel
	 */
	private JLabel getSearchLabel()
	{
		if (searchLabel == null)
		{
			try
			{
				searchLabel = new JLabel();
				searchLabel.setName(decodeString(""));
				searchLabel.setText(SnpResEditFrame.getResourceString(decodeString("")));
				searchLabel.setMaximumSize(new java.awt.Dimension(126, 14));
				searchLabel.setMinimumSize(new java.awt.Dimension(126, 14));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return searchLabel;
	}
	/**
	 * Returns the contextLabel.
	 * @return JLabel
	 */
	private JLabel getContextLabel()
	{
		if (contextLabel == null)
		{
			try
			{
				contextLabel = new JLabel();
				contextLabel.setName(decodeString(""));
				contextLabel.setText(SnpResEditFrame.getResourceString(decodeString("")));
				contextLabel.setMaximumSize(new java.awt.Dimension(45, 14));
				contextLabel.setMinimumSize(new java.awt.Dimension(45, 14));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return contextLabel;
	}
	/**
	 * Returns the agentLabel.
	 * @return JLabel
	 */
	private JLabel getAgentLabel()
	{
		if (agentLabel == null)
		{
			try
			{
				agentLabel = new JLabel();
				agentLabel.setName(decodeString(""));
				agentLabel.setText(SnpResEditFrame.getResourceString(decodeString("")));
				agentLabel.setMaximumSize(new java.awt.Dimension(45, 14));
				agentLabel.setMinimumSize(new java.awt.Dimension(45, 14));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return agentLabel;
	}
	/**
	 * Returns the userLabel.
	 * @return JLabel
	 */
	private JLabel getUserLabel()
	{
		if (userLabel == null)
		{
			try
			{
				userLabel = new JLabel();
				userLabel.setName(decodeString(""));
				userLabel.setText(SnpResEditFrame.getResourceString(decodeString("")));
				userLabel.setMaximumSize(new java.awt.Dimension(45, 14));
				userLabel.setMinimumSize(new java.awt.Dimension(45, 14));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return userLabel;
	}
	/**
	 * Returns the statusLabel.
	 * @return JLabel
	 */
	private JLabel getStatusLabel()
	{
		if (statusLabel == null)
		{
			try
			{
				statusLabel = new JLabel();
				statusLabel.setName(decodeString(""));
				statusLabel.setText(SnpResEditFrame.getResourceString(decodeString("")));
				statusLabel.setMaximumSize(new java.awt.Dimension(45, 14));
				statusLabel.setMinimumSize(new java.awt.Dimension(45, 14));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return statusLabel;
	}

	/**
	 * Returns the numberRowPanel.
	 * 
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getNumberRowPanel() {
		// Calls to getNumberRowPanel inside this block return the panel just assigned, since the
		// field is already non-null. The row holds a label, the number field and a trailing label;
		// only the field has weightx 1.0, so it takes all extra width.
		if (numberRowPanel == null) {
			try
			{
				numberRowPanel = new JPanel();
				numberRowPanel.setName(decodeString(""));
				numberRowPanel.setLayout(new GridBagLayout());
				GridBagConstraints gbc1 = new GridBagConstraints();
				gbc1.gridx = 0;
				gbc1.gridy = 0;
				gbc1.insets = new Insets(4, 0, 4, 4);
				getNumberRowPanel().add(getFilterLabel(), gbc1);
				GridBagConstraints gbc2 = new GridBagConstraints();
				gbc2.gridx = 1;
				gbc2.gridy = 0;
				gbc2.fill = GridBagConstraints.HORIZONTAL;
				gbc2.weightx = 1.0;
				gbc2.insets = new Insets(4, 4, 4, 4);
				getNumberRowPanel().add(getNumberField(), gbc2);
				GridBagConstraints gbc3 = new GridBagConstraints();
				gbc3.gridx = 2;
				gbc3.gridy = 0;
				gbc3.insets = new Insets(4, 4, 4, 0);
				getNumberRowPanel().add(getValueLabel(), gbc3);
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return numberRowPanel;
	}
	
	/**
	 * Returns the buttonPanel.
	 * @return JPanel
	 */
	private JPanel getButtonPanel()
	{
		if (buttonPanel == null)
		{
			try
			{
				buttonPanel = new JPanel();
				buttonPanel.setName(decodeString(""));
				// FlowLayout ignores the name passed as constraint below, so the buttons appear in
				// add order: OK, Help, Apply, aligned to the right.
				buttonPanel.setLayout(createButtonLayout());
				buttonPanel.setMinimumSize(new java.awt.Dimension(145, 35));
				getButtonPanel().add(getOkButton(), getOkButton().getName());
				getButtonPanel().add(getHelpButton(), getHelpButton().getName());
				getButtonPanel().add(getApplyButton(), getApplyButton().getName());
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return buttonPanel;
	}
	/**
	 * Returns the datePanel.
	 * @return JPanel
	 */
	private JPanel getDatePanel()
	{
		// Three-column grid: row 0 holds searchLabel across all columns, and rows 1 and 2 each
		// hold an icon label, a stretching date field and a pick button for start and end.
		if (datePanel == null)
		{
			try
			{
				datePanel = new JPanel();
				datePanel.setName(decodeString(""));
				datePanel.setLayout(new GridBagLayout());
				datePanel.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
				datePanel.setMinimumSize(new java.awt.Dimension(138, 114));
				GridBagConstraints gbc1 = new GridBagConstraints();
				gbc1.gridx = 0;
				gbc1.gridy = 1;
				gbc1.anchor = GridBagConstraints.WEST;
				gbc1.insets = new Insets(0, 12, 2, 4);
				getDatePanel().add(getStartIconLabel(), gbc1);
				GridBagConstraints gbc2 = new GridBagConstraints();
				gbc2.gridx = 0;
				gbc2.gridy = 2;
				gbc2.anchor = GridBagConstraints.WEST;
				gbc2.insets = new Insets(2, 12, 0, 4);
				// gbc2 is built here but used for endIconLabel a few lines later; grid positions
				// come from gridx and gridy, not from the order of creation or adding.
				GridBagConstraints gbc3 = new GridBagConstraints();
				gbc3.gridx = 1;
				gbc3.gridy = 1;
				gbc3.fill = GridBagConstraints.HORIZONTAL;
				gbc3.weightx = 1.0;
				gbc3.insets = new Insets(0, 2, 2, 4);
				datePanel.add(getEndIconLabel(), gbc2);
				getDatePanel().add(getStartField(), gbc3);
				GridBagConstraints gbc4 = new GridBagConstraints();
				gbc4.gridx = 1;
				gbc4.gridy = 2;
				gbc4.fill = GridBagConstraints.HORIZONTAL;
				gbc4.weightx = 1.0;
				gbc4.insets = new Insets(0, 2, 2, 4);
				getDatePanel().add(getEndField(), gbc4);
				GridBagConstraints gbc5 = new GridBagConstraints();
				gbc5.gridx = 2;
				gbc5.gridy = 1;
				gbc5.anchor = GridBagConstraints.WEST;
				gbc5.insets = new Insets(0, 4, 2, 12);
				getDatePanel().add(getStartPickButton(), gbc5);
				GridBagConstraints gbc6 = new GridBagConstraints();
				gbc6.gridx = 2;
				gbc6.gridy = 2;
				gbc6.anchor = GridBagConstraints.WEST;
				gbc6.insets = new Insets(0, 4, 2, 12);
				getDatePanel().add(getEndPickButton(), gbc6);
				GridBagConstraints gbc7 = new GridBagConstraints();
				gbc7.gridx = 0;
				gbc7.gridy = 0;
				gbc7.gridwidth = 3;
				gbc7.fill = GridBagConstraints.HORIZONTAL;
				gbc7.anchor = GridBagConstraints.WEST;
				gbc7.insets = new Insets(8, 12, 4, 0);
				getDatePanel().add(getSearchLabel(), gbc7);
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return datePanel;
	}

	/**
	 * Right-aligned flow with 5-pixel horizontal and vertical gaps between the buttons.
	 */
	private FlowLayout createButtonLayout()
	{
		FlowLayout buttonPanelLayout = null;
		try
		{
			buttonPanelLayout = new FlowLayout();
			buttonPanelLayout.setAlignment(FlowLayout.RIGHT);
			buttonPanelLayout.setVgap(5);
			buttonPanelLayout.setHgap(5);
		}
		catch (Throwable t)
		{
			handleError(t);
		}
		return buttonPanelLayout;
	}

	/**
	 * Returns the mainPanel.
	 * @return JPanel
	 */
	private JPanel getMainPanel()
	{
		// Two-column grid with ten rows: rows 0 to 3 pair full-width labels with searchField and
		// codeField, rows 4 to 7 put two labels over two combos twice, row 8 holds the date panel
		// and row 9 the number row.
		if (mainPanel == null)
		{
			try
			{
				mainPanel = new JPanel();
				mainPanel.setName(decodeString(""));
				mainPanel.setLayout(new GridBagLayout());
				mainPanel.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
				mainPanel.setMinimumSize(new java.awt.Dimension(560, 336));
				GridBagConstraints gbc1 = new GridBagConstraints();
				gbc1.gridx = 0;
				gbc1.gridy = 0;
				gbc1.gridwidth = 2;
				gbc1.fill = GridBagConstraints.HORIZONTAL;
				gbc1.anchor = GridBagConstraints.WEST;
				gbc1.insets = new Insets(12, 12, 0, 12);
				getMainPanel().add(getContextLabel(), gbc1);
				GridBagConstraints gbc2 = new GridBagConstraints();
				gbc2.gridx = 0;
				gbc2.gridy = 1;
				gbc2.gridwidth = 2;
				gbc2.fill = GridBagConstraints.HORIZONTAL;
				gbc2.weightx = 1.0;
				gbc2.insets = new Insets(0, 12, 4, 12);
				getMainPanel().add(getSearchField(), gbc2);
				GridBagConstraints gbc3 = new GridBagConstraints();
				gbc3.gridx = 0;
				gbc3.gridy = 2;
				gbc3.gridwidth = 2;
				gbc3.fill = GridBagConstraints.HORIZONTAL;
				gbc3.anchor = GridBagConstraints.WEST;
				gbc3.insets = new Insets(0, 12, 0, 12);
				getMainPanel().add(getAgentLabel(), gbc3);
				GridBagConstraints gbc4 = new GridBagConstraints();
				gbc4.gridx = 0;
				gbc4.gridy = 3;
				gbc4.gridwidth = 2;
				gbc4.fill = GridBagConstraints.HORIZONTAL;
				gbc4.weightx = 1.0;
				gbc4.insets = new Insets(0, 12, 0, 12);
				getMainPanel().add(getCodeField(), gbc4);
				GridBagConstraints gbc5 = new GridBagConstraints();
				gbc5.gridx = 0;
				gbc5.gridy = 4;
				gbc5.fill = GridBagConstraints.HORIZONTAL;
				gbc5.anchor = GridBagConstraints.WEST;
				gbc5.insets = new Insets(4, 12, 0, 0);
				getMainPanel().add(getUserLabel(), gbc5);
				GridBagConstraints gbc6 = new GridBagConstraints();
				gbc6.gridx = 0;
				gbc6.gridy = 5;
				gbc6.fill = GridBagConstraints.HORIZONTAL;
				gbc6.weightx = 1.0;
				gbc6.insets = new Insets(0, 12, 4, 4);
				getMainPanel().add(getContextCombo(), gbc6);
				GridBagConstraints gbc7 = new GridBagConstraints();
				gbc7.gridx = 1;
				gbc7.gridy = 4;
				gbc7.gridwidth = 2;
				gbc7.fill = GridBagConstraints.HORIZONTAL;
				gbc7.anchor = GridBagConstraints.WEST;
				gbc7.insets = new Insets(4, 4, 0, 12);
				getMainPanel().add(getStatusLabel(), gbc7);
				GridBagConstraints gbc8 = new GridBagConstraints();
				gbc8.gridx = 1;
				gbc8.gridy = 5;
				gbc8.fill = GridBagConstraints.HORIZONTAL;
				gbc8.weightx = 1.0;
				gbc8.insets = new Insets(0, 4, 4, 12);
				getMainPanel().add(getAgentCombo(), gbc8);
				GridBagConstraints gbc9 = new GridBagConstraints();
				gbc9.gridx = 0;
				gbc9.gridy = 6;
				gbc9.fill = GridBagConstraints.HORIZONTAL;
				gbc9.anchor = GridBagConstraints.WEST;
				gbc9.insets = new Insets(4, 12, 0, 4);
				getMainPanel().add(getStartDateLabel(), gbc9);
				GridBagConstraints gbc10 = new GridBagConstraints();
				gbc10.gridx = 1;
				gbc10.gridy = 7;
				gbc10.fill = GridBagConstraints.HORIZONTAL;
				gbc10.weightx = 1.0;
				gbc10.insets = new Insets(0, 4, 4, 12);
				getMainPanel().add(getStatusCombo(), gbc10);
				GridBagConstraints gbc11 = new GridBagConstraints();
				gbc11.gridx = 0;
				gbc11.gridy = 8;
				gbc11.gridwidth = 2;
				gbc11.fill = GridBagConstraints.BOTH;
				gbc11.weightx = 1.0;
				gbc11.weighty = 0.0;
				// gbc13 is created before gbc12, but each component's cell is fixed by its gridx
				// and gridy, so this order does not move anything.
				GridBagConstraints gbc13 = new GridBagConstraints();
				gbc13.gridx = 0;
				gbc13.gridy = 7;
				gbc13.fill = GridBagConstraints.HORIZONTAL;
				gbc13.weightx = 1.0;
				gbc13.insets = new Insets(0, 12, 4, 4);
				mainPanel.add(getDatePanel(), gbc11);
				getMainPanel().add(getUserCombo(), gbc13);
				GridBagConstraints gbc12 = new GridBagConstraints();
				gbc12.gridx = 1;
				gbc12.gridy = 6;
				gbc12.gridwidth = 2;
				gbc12.fill = GridBagConstraints.HORIZONTAL;
				gbc12.anchor = GridBagConstraints.WEST;
				gbc12.insets = new Insets(4, 4, 0, 12);
				getMainPanel().add(getEndDateLabel(), gbc12);
				GridBagConstraints gbc14 = new GridBagConstraints();
				gbc14.gridx = 0;
				gbc14.gridy = 9;
				gbc14.gridwidth = 2;
				gbc14.fill = GridBagConstraints.BOTH;
				gbc14.weightx = 1.0;
				gbc14.weighty = 0.0;
				gbc14.insets = new Insets(4, 12, 4, 12);
				mainPanel.add(getNumberRowPanel(), gbc14);
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return mainPanel;
	}

	/**
	 * Returns the startField.
	 * @return JTextField
	 */
	private JTextField getStartField()
	{
		// Not editable, so its text only comes from the date picker or a restored setting;
		// parseDateFields depends on that text being in the default date-time format.
		if (startField == null)
		{
			try
			{
				startField = new JTextField();				
				startField.setName(decodeString(""));
				startField.setEditable(false);
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return startField;
	}
	
	/**
	 * Returns the searchField.
	 * @return JTextField
	 */
	private JTextField getSearchField()
	{
		if (searchField == null)
		{
			try
			{
				// Its text becomes numberText in collectSelections, which applyValuesToRows parses
				// with Long.parseLong; the numeric-only document limits what can be typed, but a
				// value beyond the long range still makes that parse throw.
				ValidatedDocument doc = new ValidatedDocument();
				doc.setNumericOnly(true);
				searchField = new JTextField();
				searchField.setDocument(doc);
				searchField.setName(decodeString(""));
				searchField.setHighlighter(new BasicTextUI.BasicHighlighter());
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return searchField;
	}
	/**
	 * Returns the codeField.
	 * @return JTextField
	 */
	private JTextField getCodeField()
	{
		if (codeField == null)
		{
			try
			{
				// Its text becomes searchText, which collectSelections copies on every call, even
				// when empty.
				codeField = new JTextField();
				codeField.setText("");
				codeField.setName(decodeString(""));
				codeField.setHighlighter(new BasicTextUI.BasicHighlighter());
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return codeField;
	}
	/**
	 * Returns the numberField.
	 * 
	 * @return javax.swing.JTextField	
	 */
	private JTextField getNumberField()
	{
		if (numberField == null)
		{
			try
			{
				// Its text becomes codeText in collectSelections, which controls the extra
				// fragment added in every mode of buildFilterName.
				ValidatedDocument doc = new ValidatedDocument();
				doc.setNumericOnly(true);
				
				numberField = new JTextField();
				numberField.setName(decodeString(""));
				numberField.setPreferredSize(new java.awt.Dimension(40, 20));
				numberField.setDocument(doc);
				numberField.setMaximumSize(new java.awt.Dimension(40, 23));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return numberField;
	}
	/**
	 * Returns the endField.
	 * @return JTextField
	 */
	private JTextField getEndField()
	{
		if (endField == null)
		{
			try
			{
				endField = new JTextField();
				endField.setName(decodeString(""));
				endField.setEditable(false);
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return endField;
	}
	/**
	 * Returns the contentPanel.
	 * @return JPanel
	 */
	private JPanel getContentPanel()
	{
		if (contentPanel == null)
		{
			try
			{
				// Holds the button panel and the main panel in a BorderLayout, each placed under
				// the region name passed as constraint.
				contentPanel = new JPanel();
				contentPanel.setName(decodeString(""));
				contentPanel.setLayout(createBorderLayout());
				contentPanel.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
				contentPanel.setMinimumSize(new java.awt.Dimension(560, 371));
				contentPanel.setBounds(0, 0, 0, 0);
				getContentPanel().add(getButtonPanel(), decodeString(""));
				contentPanel.add(getMainPanel(), decodeString(""));
			}
			catch (Throwable e)
			{
				handleError(e);
			}
		}
		return contentPanel;
	}

	private BorderLayout createBorderLayout()
	{
		BorderLayout contentPanelLayout = null;
		try
		{
			contentPanelLayout = new BorderLayout();
			contentPanelLayout.setVgap(0);
			contentPanelLayout.setHgap(0);
		}
		catch (Throwable t)
		{
			handleError(t);
		}
		return contentPanelLayout;
	}

	/**
	 * Every catch in the widget getters, layout builders, button handlers, initialize and
	 * collectSelections routes here.
	 */
	private void handleError(Throwable t)
	{
		// Errors are ignored
	}

	/**
	 * The getters return the same button instances already placed in the panels, so listeners are
	 * attached to the visible buttons.
	 */
	private void registerListeners() throws Exception
	{
		getStartPickButton().addActionListener(listener);
		getEndPickButton().addActionListener(listener);
		getOkButton().addActionListener(listener);
		getApplyButton().addActionListener(listener);
		getHelpButton().addActionListener(listener);
	}

	private void initialize()
	{
		try
		{
			// Widget creation, content pane and listeners share one try, so a failure in any of
			// them skips the rest of that block but not the steps after it.
			setName(decodeString(""));
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			setSize(530, 430);
			setTitle(SnpResEditFrame.getResourceString(decodeString("")));
			setContentPane(getContentPanel());
			registerListeners();
		}
		catch (Throwable t)
		{
			handleError(t);
		}
		// populateCombos must run before loadUserParams because setSelectedItem on a non-editable
		// JComboBox ignores values not already in its list. pack then replaces the 530 by 430 size
		// with the preferred size before the dialog is centred.
		setModal(true);
		populateCombos();
		loadUserParams();
		this.pack();
		JideSwingUtilities.centerWindow(this);
	}

	/**
	 * This method fills up the comboBoxes used by the FilterDialog
	 */
	private void populateCombos()
	{
		Vector contextLst;
		try
		{
			// Contexts, agents and users are each read through the owner's security connection and
			// its token; the same local variable holds each list in turn.
			contextLst =
				SnpContext.getObjectLst(null, owner.getSecurityConnection(), owner.getSecurityConnection(), owner.getSecurityConnection().getSecurityToken(), decodeString(""));
			
			// The maps are created only after the context query succeeds; if it throws, both stay
			// null.
			contextMap = new HashMap();
			statusMap = new HashMap();
			// The unrestricted entry is added first in each combo, so it is the initial selection
			// when no saved value is restored.
			getContextCombo().addItem(allContextsLabel);
			for (int i = 0; i < contextLst.size(); i++)
			{
				contextMap.put(((SnpContext) contextLst.get(i)).getContextName(), ((SnpContext) contextLst.get(i)).getContextCode());
				getContextCombo().addItem(((SnpContext) contextLst.get(i)).getContextName());
			}
			getAgentCombo().addItem(allAgentsValue);
			getAgentCombo().addItem(allAgentsLabel);
			contextLst =
				GeneratedSnpAgent.getObjectLst(null, owner.getSecurityConnection(), owner.getSecurityConnection(), owner.getSecurityConnection().getSecurityToken(), decodeString(""));
			for (int i = 0; i < contextLst.size(); i++)
			{
				getAgentCombo().addItem(((SnpAgent) contextLst.get(i)).getAgentName());
			}
			getUserCombo().addItem(allUsersLabel);
			contextLst =
				GeneratedSnpUser.getObjectLst(null, owner.getSecurityConnection(), owner.getSecurityConnection(), owner.getSecurityConnection().getSecurityToken(), decodeString(""));
			for (int i = 0; i < contextLst.size(); i++)
			{
				getUserCombo().addItem(((SnpUser) contextLst.get(i)).getWuserName());
			}
			// Statuses come from the default session object as name and value pairs: the name is
			// shown in the combo and mapped to its value in statusMap.
			Vector statusLst = ((DwgGBObjectSession) DwgGBObjectSession.getDefaultDwgGBObject()).getStatusCst();
			getStatusCombo().addItem(allStatusLabel);
			for (int i = 0; i < statusLst.size(); i++)
			{
				getStatusCombo().addItem(((SnpsStringPair) statusLst.elementAt(i)).getName());
				statusMap.put(((SnpsStringPair) statusLst.elementAt(i)).getName(), ((SnpsStringPair) statusLst.elementAt(i)).getValue());
			}

			if (agentParam != null && agentParam.getValue() != null && !agentParam.getValue().equals(""))
				getAgentCombo().setSelectedItem(agentParam.getValue());
			if (contextParam != null && contextParam.getValue() != null && !contextParam.getValue().equals(""))
				getContextCombo().setSelectedItem(contextParam.getValue());
			if (userParam != null && userParam.getValue() != null && !userParam.getValue().equals(""))
				getUserCombo().setSelectedItem(userParam.getValue());
			if (statusParam != null && userParam.getValue() != null && !userParam.getValue().equals(""))
				getUserCombo().setSelectedItem(userParam.getValue());
			if (numberParam != null && numberParam.getValue() != null && !numberParam.getValue().equals(""))
			{
				getNumberField().setText(numberParam.getValue());
			}
			else
			{
				getNumberField().setText("");
			}
			if (searchParam != null && searchParam.getValue() != null && !searchParam.getValue().equals(""))
				getSearchField().setText(searchParam.getValue());
			if (codeParam != null && codeParam.getValue() != null && !codeParam.getValue().equals(""))
				getCodeField().setText(codeParam.getValue());
			if (startParam != null && startParam.getValue() != null && !startParam.getValue().equals(""))
				getStartField().setText(startParam.getValue());
			if (endParam != null && endParam.getValue() != null && !endParam.getValue().equals(""))
				getEndField().setText(endParam.getValue());
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * This method loads user's saved filter options
	 */
	public void loadUserParams()
	{
		// Fetches nine settings from the shared SnpsUserParamList and applies each non-empty value
		// to its widget; the number field is the only one set to empty text when nothing is
		// stored.
		agentParam = SnpsUserParamList.getInstance().getUserParam(decodeString(""));
		contextParam = SnpsUserParamList.getInstance().getUserParam(decodeString(""));
		userParam = SnpsUserParamList.getInstance().getUserParam(decodeString(""));
		statusParam = SnpsUserParamList.getInstance().getUserParam(decodeString(""));
		numberParam = SnpsUserParamList.getInstance().getUserParam(decodeString(""));
		searchParam = SnpsUserParamList.getInstance().getUserParam(decodeString(""));
		codeParam = SnpsUserParamList.getInstance().getUserParam(decodeString(""));
		startParam = SnpsUserParamList.getInstance().getUserParam(decodeString(""));
		endParam = SnpsUserParamList.getInstance().getUserParam(decodeString(""));

		// Combo values are the display texts saved by saveUserParams; a stored text no longer in
		// the list leaves the current selection unchanged.
		if (agentParam != null && agentParam.getValue() != null && !agentParam.getValue().equals(""))
			getAgentCombo().setSelectedItem(agentParam.getValue());
		if (contextParam != null && contextParam.getValue() != null && !contextParam.getValue().equals(""))
			getContextCombo().setSelectedItem(contextParam.getValue());
		if (userParam != null && userParam.getValue() != null && !userParam.getValue().equals(""))
			getUserCombo().setSelectedItem(userParam.getValue());
		if (statusParam != null && statusParam.getValue() != null && !statusParam.getValue().equals(""))
			getStatusCombo().setSelectedItem(statusParam.getValue());
		if (numberParam != null && numberParam.getValue() != null && !numberParam.getValue().equals(""))
		{
			getNumberField().setText(numberParam.getValue());
		}
		else
		{
			getNumberField().setText("");
		}
		if (searchParam != null && searchParam.getValue() != null && !searchParam.getValue().equals(""))
			getSearchField().setText(searchParam.getValue());
		if (codeParam != null && codeParam.getValue() != null && !codeParam.getValue().equals(""))
			getCodeField().setText(codeParam.getValue());
		if (startParam != null && startParam.getValue() != null && !startParam.getValue().equals(""))
			getStartField().setText(startParam.getValue());
		if (endParam != null && endParam.getValue() != null && !endParam.getValue().equals(""))
			getEndField().setText(endParam.getValue());
	}

	public void applyFilter(ActionEvent e)
	{
		// Applies and saves the filter but leaves the dialog open, unlike okFilter, which also
		// disposes it.
		collectSelections();
		saveUserParams();
	}

	public void cancelFilter(ActionEvent e)
	{
		// Deselects a button found in the owner's dockable bar manager, when one is found, then
		// resets every node's query and closes the dialog; nothing is saved, so stored settings
		// keep their last saved values.
		AbstractButton button = DockingUtils.findButton(owner.getDockableBarManager(), decodeString(""), decodeString(""));
		if (button != null)
		{
			button.setSelected(false);
		}
		clearRows();
		dispose();
	}

	public void showStartDateHelp(ActionEvent e)
	{
		// The picker is seeded from the current field text and changes the field only when closed
		// with OK_OPTION; the result is written in the default date-time format that
		// parseDateFields reads back.
		DateTimeDialog dialog = new DateTimeDialog();

		dialog.parseDateTime(getStartField().getText());

		int val = dialog.showModal();

		if (val == JOptionPane.OK_OPTION)
		{
			getStartField().setText(DateFormat.getDateTimeInstance().format(new Date(dialog.getTimeMillis())));
		}
	}

	public void okFilter(ActionEvent e)
	{
		// collectSelections handles its own exceptions, so a filter that fails part-way is still
		// followed by saving and closing.
		collectSelections();
		
		saveUserParams();
		
		this.dispose();
	}

	public void showEndDateHelp(ActionEvent e)
	{
		// Same flow as the start picker, writing to the end field instead.
		DateTimeDialog dialog = new DateTimeDialog();

		dialog.parseDateTime(getEndField().getText());

		int val = dialog.showModal();

		if (val == JOptionPane.OK_OPTION)
		{
			getEndField().setText(DateFormat.getDateTimeInstance().format(new Date(dialog.getTimeMillis())));
		}
	}

	/**
	 * This method stores the current filter options for future usage
	 */
	public void saveUserParams()
	{
		// Requires loadUserParams to have run so each param field is set. Combos store their
		// display text, so context and status are saved by name and mapped back to codes on the
		// next collectSelections.
		agentParam.setValue((String) getAgentCombo().getSelectedItem());
		contextParam.setValue((String) getContextCombo().getSelectedItem());
		userParam.setValue((String) getUserCombo().getSelectedItem());
		statusParam.setValue((String) getStatusCombo().getSelectedItem());
		numberParam.setValue(getNumberField().getText());
		searchParam.setValue(getSearchField().getText());
		codeParam.setValue(getCodeField().getText());
		startParam.setValue(getStartField().getText());
		endParam.setValue(getEndField().getText());
	}

	/**
	 * This method finds the attributes of the node and sets their values to the current
	 * values selected in the FilterDialog
	 * 
	 * @param node ComponentNode that has Items that need to be changed
	 */
	private void applyValuesToRows(ComponentNode node)
	{
		// Walks every attribute of the node and matches its label against the ATTR constants in a
		// fixed order; attributes with any other label are left as they are.
		Vector attrVector = node.getAttributes();
		for (int k = 0; k < attrVector.size(); k++)
		{
			NamedItem orifiItem = (NamedItem) attrVector.get(k);
			if (orifiItem.getLabel().equals(ATTR_AGENT))
				orifiItem.setData(agentName);
			else if (orifiItem.getLabel().equals(ATTR_CONTEXT))
				orifiItem.setData(contextCode);
			else if (orifiItem.getLabel().equals(ATTR_USER))
				orifiItem.setData(userName);
			else if (orifiItem.getLabel().equals(ATTR_STATUS))
				orifiItem.setData(statusCode);
			else if (orifiItem.getLabel().equals(ATTR_SEARCH))
				orifiItem.setData(searchText + "");
			else if (orifiItem.getLabel().equals(ATTR_START))
			{
				// Start and end are written only when a timestamp was parsed; otherwise the
				// attribute keeps whatever data it already had.
				if (startTimestamp != null)
					orifiItem.setData(startTimestamp);
			}
			else if (orifiItem.getLabel().equals(ATTR_END))
			{
				if (endTimestamp != null)
					orifiItem.setData(endTimestamp);
			}
			else if (orifiItem.getLabel().equals(ATTR_NUMBER))
			{
				// A stored number is converted through Long.parseLong into a DbInt, so the text 42
				// becomes a DbInt of 42; with no number the attribute gets an empty string
				// instead.
				if (numberText != null)
					orifiItem.setData(new DbInt(Long.parseLong(numberText), false));
				else
					orifiItem.setData("");
			}
			else if (orifiItem.getLabel().equals(ATTR_CODE))
			{
				// codeText is written only when set; otherwise the attribute keeps its previous
				// data.
				if (codeText != null)
					orifiItem.setData(codeText);
			}
		}
	}

	/**
	 * This method adds some placeholder columns to the given node, used
	 * when retrieving filtered values
	 * 
	 * @param node ComponentNode that is going to be given Items as children
	 */
	public static void addPlaceholderColumns(ComponentNode node) 
	{
		// Adds nine attributes labelled with the ATTR constants and typed VARCHAR, NUMERIC or
		// TIMESTAMP; a node needs them before applyValuesToRows can fill it. Calling this twice
		// adds duplicates, and applyValuesToRows then sets every copy.
		NamedItem asContextItem =
			new IndexedItem(ATTR_CONTEXT, java.sql.Types.VARCHAR, false, false);

		asContextItem.setData("");
		node.getAttributes().add(asContextItem);

		NamedItem asContextCodeItem =
			new IndexedItem(ATTR_AGENT, java.sql.Types.VARCHAR, false, false);

		asContextCodeItem.setData("");
		node.getAttributes().add(asContextCodeItem);

		NamedItem asAgentTxtItem =
			new IndexedItem(ATTR_USER, java.sql.Types.VARCHAR, false, false);

		asAgentTxtItem.setData("");
		node.getAttributes().add(asAgentTxtItem);

		// The status placeholder is typed NUMERIC, although applyValuesToRows fills it with the
		// string taken from statusMap.
		NamedItem ssScenItem =
			new IndexedItem(ATTR_STATUS, java.sql.Types.NUMERIC, false, false);

		ssScenItem.setData("");
		node.getAttributes().add(ssScenItem);

		// The start and end placeholders are TIMESTAMP, matching the Timestamp objects
		// applyValuesToRows stores in them.
		NamedItem ssLastItem =
			new IndexedItem(ATTR_START, java.sql.Types.TIMESTAMP, false, false);

		ssLastItem.setData("");
		node.getAttributes().add(ssLastItem);

		NamedItem ssLastEndItem =
			new IndexedItem(ATTR_END, java.sql.Types.TIMESTAMP, false, false);

		ssLastEndItem.setData("");
		node.getAttributes().add(ssLastEndItem);

		NamedItem ssNbSessionsItem =
			new IndexedItem(ATTR_NUMBER, java.sql.Types.VARCHAR, false, false);

		ssNbSessionsItem.setData("");
		node.getAttributes().add(ssNbSessionsItem);

		IndexedItem ssNbSessionsDoneItem =
			new IndexedItem(ATTR_CODE, java.sql.Types.NUMERIC, false, false);

		ssNbSessionsItem.setData("");
		node.getAttributes().add(ssNbSessionsDoneItem);

		NamedItem ssNbSessionsErrorItem =
			new IndexedItem(ATTR_SEARCH, java.sql.Types.VARCHAR, false, false);

		ssNbSessionsErrorItem.setData("");
		node.getAttributes().add(ssNbSessionsErrorItem);
	}
	
	/**
	 * Package-level static bridges that give same-package code access to the private button
	 * getters and action handlers.
	 */
	static JButton accessStartPickButton(FilterDialog dialog)
	{
		return dialog.getStartPickButton();
	}
	
	static void accessOnPickStart(FilterDialog dialog, java.awt.event.ActionEvent event)
	{
		dialog.onPickStartAction(event);
	}
	
	static JButton accessEndPickButton(FilterDialog dialog)
	{
		return dialog.getEndPickButton();
	}
	
	static void accessOnPickEnd(FilterDialog dialog, java.awt.event.ActionEvent event)
	{
		dialog.onPickEndAction(event);
	}
	
	static JButton accessOkButton(FilterDialog dialog)
	{
		return dialog.getOkButton();
	}
	
	static void accessOnOk(FilterDialog dialog, java.awt.event.ActionEvent event)
	{
		dialog.onOkAction(event);
	}
	
	static JButton accessApplyButton(FilterDialog dialog)
	{
		return dialog.getApplyButton();
	}
	
	static void accessOnCancel(FilterDialog dialog, java.awt.event.ActionEvent event)
	{
		dialog.onCancelAction(event);
	}
	
	static JButton accessHelpButton(FilterDialog dialog)
	{
		return dialog.getHelpButton();
	}
	
	static void accessOnApply(FilterDialog dialog, java.awt.event.ActionEvent event)
	{
		dialog.onApplyAction(event);
	}
	
	/**
	 * Replaces each character with its XOR against a key character picked by position, so position
	 * 7 uses the key of case 2 and position 5 reuses the key of position 0. The output has the
	 * same length as the input, and applying the method twice returns the original text.
	 */
	private static String decodeString(String str) {
		char[] sourceKey = str.toCharArray();
		char xorString;
		
		int arrLen = sourceKey.length;
		for ( int j = 0; j < arrLen; j++ )
		{
			int charValue = sourceKey[j];
			// XOR with a five-character key
			switch ( j % 5 )
			{
				case 0:
					xorString = 'H';
					break;
				case 1:
					xorString = '#';
					break;
				case 2:
					xorString = 't';
					break;
				case 3:
					xorString = 'n';
					break;
				default:
					xorString = 'I';
					break;
			}
			// Both operands are 16-bit values, so casting the XOR result back to char loses
			// nothing.
			sourceKey[j] = (char) (charValue ^ xorString);
		}
		return new String(sourceKey);
	}
}
