/*
 * Swing property panel that edits one population-column node, the PopColNode returned by
 * getTheWithProperties().getOwner(). Its components are built lazily by getters, laid out on one
 * grid by initComponents5 and grouped around a three-tab pane for mapping text, preview and
 * description. initializePossibleValues fills the combos from the node and the editor tree, and
 * applyConstraints recomputes enable states and tooltips whenever a property component changes.
 * Button clicks reach PopColActionListener, which calls the run* wrappers and then the
 * jB*_ActionPerformed handlers. Most handlers first call syncEditorText, which pushes unsaved text
 * from the selected tab back through its field's action handler.
 */
package com.torrorix.graphical.panel.properties.pop;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsDataMap;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpPopCol;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.graphical.clause.ColumnMappingPanel;
import com.torrorix.graphical.clause.DataPanel;
import com.torrorix.graphical.clause.PopCodeGenerator;
import com.torrorix.graphical.clause.PopColNode;
import com.torrorix.graphical.clause.PopEditorPanel;
import com.torrorix.graphical.clause.SourceTableNode;
import com.torrorix.graphical.dialog.ErrorMessageDialog;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.graphical.dialog.ListSelectDialog;
import com.torrorix.graphical.dialog.TextInputDialog;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.res.SnpResPop;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * @see com.torrorix.graphical.clause.PopColNode
 */

public class DwgPopColPropertyPanel extends com.torrorix.graphical.properties.DwgPropertyPanel
{
   // Texts
   public static final String LABEL_MAPPING_TEXT = SnpResPop.getString(decode(""));
   /**
    * Like every text constant here, resolved once through SnpResPop when the class loads, so these
    * strings keep the values they had at that moment.
    */
   public static final String MSG_MAPPING_CHECK = SnpResPop.getString(decode(""));
   public static final String TITLE_MAPPING_GROUP = SnpResPop.getString(decode(""));
   public static final String TITLE_VALIDATION_GROUP = SnpResPop.getString(decode(""));
   public static final String TITLE_DESC_DIALOG = SnpResPop.getString(decode(""));
   public static final String TITLE_TECHNO_CHOICE = SnpResPop.getString(decode(""));
   public static final String PROMPT_TECHNO_CHOICE = SnpResPop.getString(decode(""));
   public static final String TOOLTIP_EMPTY_TEXT = SnpResPop.getString(decode(""));
   /**
    * Combo filled from the node's data map list in initializePossibleValues; disabled there when
    * the node is bound to a column.
    */
   private com.torrorix.graphical.properties.editors.ComboBoxProperty exprEditorField = null;
   private JLabel mappingLabel = null;
   private JLabel sourceLabel = null;
   /**
    * Returned by getSourceField and placed in the validation group; made read-only when the node
    * has a column.
    */
   private com.torrorix.graphical.properties.editors.DragDropTextField mappingCombo = null;
   private JLabel typeLabel = null;
   private JLabel valueLabel = null;
   /**
    * Bound to the panel's property model like endField; both become non-editable when the node has
    * a column.
    */
   private com.torrorix.graphical.properties.editors.BoundTextField startField = null;
   private com.torrorix.graphical.properties.editors.BoundTextField endField = null;
   /**
    * Top-row checkbox whose selection enables the three radio buttons in applyConstraints; it is
    * ticked automatically when text is typed into an empty mapping.
    */
   private com.torrorix.graphical.properties.editors.CheckBoxProperty mappingTextField = null;
   private com.torrorix.graphical.properties.editors.CheckBoxProperty exprButton = null;
   private com.torrorix.graphical.properties.editors.CheckBoxProperty checkButtonField = null;
   private com.torrorix.graphical.properties.editors.CheckBoxProperty validateButtonField = null;
   private com.torrorix.graphical.properties.editors.ComboBoxProperty sourceCombo = null;
   /**
    * Radio panel holding the three radio buttons, their icon labels and the source combo; any
    * change to it resets the source combo to its first entry.
    */
   private com.torrorix.graphical.properties.editors.PropertyRadioPanel buttonBarPanel = null;
   private JButton editButton = null;
   private JPanel mappingGroupPanel = null;
   private JPanel validationGroupPanel = null;
   private JRadioButton radioExprEditor = null;
   private JRadioButton radioValidate = null;
   private JRadioButton radioNone = null;
   private com.torrorix.graphical.properties.editors.CheckBoxProperty mappingField = null;
   private com.torrorix.graphical.properties.editors.CheckBoxProperty checkMappingButtonField = null;
   private com.torrorix.graphical.properties.editors.CheckBoxProperty validateTextButtonField = null;
   private com.torrorix.graphical.properties.editors.CheckBoxProperty descButtonField = null;
   private com.torrorix.graphical.properties.editors.CheckBoxProperty exprButtonField = null;
   private com.torrorix.graphical.properties.editors.CheckBoxProperty descFieldButton = null;
   /**
    * One listener shared by the edit, expression, browse and hidden buttons; being a field
    * initializer, it exists before the constructor body calls initComponents5.
    */
   PopColActionListener buttonListener = new PopColActionListener(this);
   private JScrollPane textScrollPane = null;
   /**
    * Mapping text editor shown in the first tab; applyConstraints hands it the node's techno on
    * every pass.
    */
   private com.torrorix.graphical.panel.properties.TechnoPropertyModel textArea = null;
   private JButton exprButtonIcon = null;
   private JButton browseButton = null;
   private JButton hiddenButton = null;
   private JLabel iconLabel = null;
   private JLabel iconLabelRight = null;
   private JLabel iconLabelEnd = null;
   public static final String TITLE_EXPR_GROUP = SnpResPop.getString(decode(""));
   private JPanel descGroupPanel = null;
   /**
    * Listener on the mapping text document; addListeners removes it before adding it, so it is
    * registered once per document.
    */
   private PopColDocumentListener documentListener = new PopColDocumentListener(this);
   private com.torrorix.graphical.properties.editors.PropertyTextField descTextPane = null;
   private JScrollPane descScrollPane = null;
   private JScrollPane previewScrollPane = null;
   private com.torrorix.graphical.properties.editors.PropertyTextField previewTextPane = null;
   private JTabbedPane tabbedPane = null;
   private JPanel mappingTabPanel = null;
   private JPanel validationTabPanel = null;
   private JPanel descTabPanel = null;
   private JToolBar toolBar = null;
   /**
    * Holds the user parameter read in initializePossibleValues to restore the last selected tab;
    * null until that method runs.
    */
   private SnpsUserParam userParam;
   /**
    * syncEditorText identifies the selected tab by comparing its title to these strings, so the
    * three titles must differ for the tab checks to work.
    */
   static final String TAB_MAPPING = SnpResPop.getString(decode(""));
   static final String TAB_VALIDATION = SnpResPop.getString(decode(""));
   static final String TAB_DESCRIPTION = SnpResPop.getString(decode(""));
   // Class of the components collected from the editor, loaded on first use
   static Class componentClass;
   /**
    * Static switch shared by every panel: it bumps SnpsObject.checkCounter per construction,
    * clears the empty-text tooltip and lets the check and expression handlers go on past their
    * normal return.
    */
   public static boolean DEBUG_FLAG;

   /**
    * Builds the whole component tree right away through initComponents5; values and constraints
    * are applied later, once a node is attached.
    */
   public DwgPopColPropertyPanel()
   {
     super();
     initComponents5();
     if (DEBUG_FLAG)
     {
       SnpsObject.checkCounter++;
     }
   }
   // 
   // The property constraints - refresh of all interdependent enable/disable and remain consistent
   // 
   
   protected void applyConstraints(com.torrorix.graphical.properties.PropertyComponent component) 
   {
     // Called with the component that just changed, or null for a full refresh, and then runs each
     // branch in order; the owner must be a PopColNode or the cast throws.
     PopColNode oNode = (PopColNode)getTheWithProperties().getOwner();
     // A radio change resets the source combo to index 0, the placeholder entry with a null value,
     // and reruns this method for the combo so its own branches take effect.
     if (component == getButtonBarPanel())
     {
       getSourceCombo().setSelectedIndex(0);
       applyConstraints(getSourceCombo());
     }
     // Editing the description marks the text as modified by enabling the expression icon button,
     // which syncEditorText disables again.
     if (component == getDescTextPane())
     {
     	getExprButtonIcon().setEnabled(true);
     }
     // 
     // Text typed in the mapping area selects the mapping checkbox
     // 
     if (component == getTextArea())
     {
     	getExprButtonIcon().setEnabled(true);
     	// Auto-tick only applies when the checkbox is off and the text, measured after replaceNVL,
     	// has at least one character.
     	if ((getMappingTextField().isSelected() == false)
     		&& (SnpsStringTools.replaceNVL(getTextArea().getText()).length() > 0)
     	)
       {
         // Recursive call so the radio buttons become enabled right after the checkbox is ticked
         // by code.
         getMappingTextField().setSelected(true);
         applyConstraints(getMappingTextField());
         // Reset the executor if needed
         try
         {
           // A SecurityAccessException in this block leaves the radio selection as it was.
           GeneratedSnpTechno oTechno = oNode.getTechno();
           // No execution database and either no key sources or a techno whose ind-file parameter
           // is empty forces the None choice; short-circuiting means the techno is only read when
           // key sources exist.
           if ((oNode.getExeDb().equals("") == true)
               && ((oNode.getKeySet().size() == 0) || (oTechno.getIndFileParam().equals("") == true))     	
           ) 
           {
             getRadioNone().setSelected(true);
             // Fires the radio panel's handler with a synthetic event so the forced None selection
             // is processed as if the user had clicked it.
             getButtonBarPanel().getActionHandler().actionPerformed(new ActionEvent(getButtonBarPanel(), 0, ""));
           }
         }
         catch(SecurityAccessException s) {  }
       }
       // Techno limitations
       try
       {
         // With no execution database, key sources from more than one connection also force None;
         // for connections A, A and B the set holds {A, B}, size 2.
         if (oNode.getExeDb().equals("") == true) 
         {
           // TreeSet removes repeated names and uses natural ordering, so each getConName2 value
           // must be non-null and comparable.
           Set set = new TreeSet();
           // Collect the connection names of the key sources
           Iterator it = oNode.getKeySet().iterator();
           while (it.hasNext())
           {
           	SourceTableNode n = (SourceTableNode)it.next();
           	set.add(n.getConName2());
           }
           if (set.size() > 1) 
           {
             getRadioNone().setSelected(true);
             getButtonBarPanel().getActionHandler().actionPerformed(new ActionEvent(getButtonBarPanel(), 0, ""));
           }
         }
       }
       catch(SecurityAccessException s) {  }
     }
     
     // On a full refresh or a checkbox change, all three radios follow the checkbox state.
     if ((component == null) || (component == getMappingTextField()))
     {
       getRadioExprEditor().setEnabled(getMappingTextField().isSelected());
       getRadioNone().setEnabled(getMappingTextField().isSelected());
       getRadioValidate().setEnabled(getMappingTextField().isSelected());
     }
     if ((component == null) || (component == getMappingTextField()))
     {
       // Unticking only disables the combo here; whether it is enabled is decided again further
       // down from the key sources and the execution database.
       if ((getMappingTextField().isSelected() == false)) 
       {
         getSourceCombo().setEnabled(false);
       }
     }
     // Nulls the source combo reference in the node
     if (getSourceCombo().isEnabled() == false) 
     {
       // Whenever the combo is disabled at this point, the node's attached source table is
       // cleared, so no stale table stays linked.
       oNode.setAttachedSourceTable(null);
     }
     // Reload the mapping text from the node
     if (component == getButtonBarPanel())
     {
     	// Before reloading, any pending text in the selected tab is written back, so unsaved edits
     	// are pushed first rather than overwritten.
     	syncEditorText();
     	try
     	{
     	  // Reads the node's stored mapping text; a null value leaves the text area untouched.
     	  String position = oNode.getColumnInfo().getValue();
     	  // The text is only replaced when it differs, which avoids document events for identical
     	  // content; validate() relays out the area.
     	  if ((position != null) && (position.equals(getTextArea().getText()) == false))
     	  {
     	    getTextArea().setText(position);
     	    getTextArea().validate();
     	  }
     	}
     	catch(SecurityAccessException s) {  }
     	// After a reload the text matches the node, so the modified indicator is switched off.
     	getExprButtonIcon().setEnabled(false);
     }
     // 
     // Configure the source combo toggle: if filled, not adjustable
     // 
     try
     {
     	// Final enable rule for the source combo: only when the node has no key sources and the
     	// pop column's execution database is blank, e.g. one key source disables it.
     	getSourceCombo().setEnabled((oNode.getKeySet().size() == 0) && (SnpsStringTools.replaceNVL(oNode.getTheSnpPopCol().getExeDb()).equals("") == true));
     	SourceTableNode oPH = null;
   		// The check field is enabled only when the owning pop has a blank key name; this needs the
   		// owner group to be a ColumnMappingPanel.
   		getCheckTextField().setEnabled(SnpsStringTools.replaceNVL(((ColumnMappingPanel)oNode.getOwnerGroup()).getPop().getKeyName()).equals("") == true);
     }
     catch(SecurityAccessException s) {  }
     // The browse button is usable only while the node has no execution database; changeTextShown
     // also sets it when tabs change.
     try
     {
     	//Browse button
     	getBrowseButton().setEnabled(oNode.getExeDb().equals(""));
     }
     catch(SecurityAccessException s) {  }
     // Set tooltip
     try 
     {
       // Tooltip if the mapping text is empty
       if ((SnpsStringTools.replaceNVL(oNode.getColumnInfo().getValue()).length() == 0))
       {
       	 // Empty stored text gets a hint tooltip; with DEBUG_FLAG set it is removed right after.
       	 getTextArea().setToolTipText(TOOLTIP_EMPTY_TEXT);
         if (DEBUG_FLAG) 
         {
           getTextArea().setToolTipText(null);
         }
       }
     	else 
     	{
        // Non-empty text shows no tooltip.
        getTextArea().setToolTipText(null);
     	}
     }
     catch(SecurityAccessException s) 
     {
     	// If the value cannot be read, the tooltip is cleared rather than left from an earlier
     	// pass.
     	getTextArea().setToolTipText(null);
     }
     // Techno-dependant initializer
     getTextArea().setTechno(oNode.getTechno());
     // 
     // Repaint the mapping panel
     // 
     if ((component != null))
     {
       ((ColumnMappingPanel)oNode.getOwnerGroup()).repaint();
     }
   }
   
   /**
    * Each run* wrapper calls its handler and passes any Throwable to handleError43, so a failing
    * action never escapes to the event dispatch thread.
    */
   private void runExprEditor(ActionEvent arg1)
   {
   	try
   	 {
  	 jBExprEditor_ActionPerformed(arg1);
  	 }
  	 catch (Throwable e)
  	 {
  		handleError43(e);
  	 }
   }
   
   /**
    * Same pattern as runExprEditor, for the validate-text action.
    */
   private void runValidateText(ActionEvent event)
   {
   	try
   	 {
  	 jBValidateText_ActionPerformed(event);
  	 }
  	 catch (Throwable e)
  	 {
  		handleError43(e);
  	 }
   }
   
   /**
    * Same pattern, for the mapping check that runs the code generator.
    */
   private void runCheckMapping(ActionEvent event)
   {
   	try
   	 {
  	 jBCheckMapping_ActionPerformed(event);
  	 }
  	 catch (Throwable e)
  	 {
  		handleError43(e);
  	 }
   }
   
   /**
    * Same pattern, for the description dialog action.
    */
   private void runDesc(ActionEvent event)
   {
   	try
   	 {
  	 jBDesc_ActionPerformed(event);
  	 }
  	 catch (Throwable e)
  	 {
  		handleError43(e);
  	 }
   }
   
   /**
    * @return the radio panel holding the mapping options and the source combo
    */
   private com.torrorix.graphical.properties.editors.PropertyRadioPanel getButtonBarPanel() 
   {

   	// Built once; the nested getButtonBarPanel() calls below are safe because the field is
   	// assigned before them.
   	if ((buttonBarPanel == null)) 
   	{
   		try 
   		{
        // Source combo constraints: row 1, column 0, stretched horizontally with all extra width,
        // so the radios to its right keep their natural size.
        GridBagConstraints constraintsPositionCombo = new GridBagConstraints();
        constraintsPositionCombo.fill = GridBagConstraints.HORIZONTAL;
        constraintsPositionCombo.gridy = 1;
        constraintsPositionCombo.weightx = 1.0;
        constraintsPositionCombo.gridx = 0;
   		 // Assigned first so that the recursive getter calls below return this instance instead of
   		 // building another.
   		 buttonBarPanel = new com.torrorix.graphical.properties.editors.PropertyRadioPanel();
   		 buttonBarPanel.setName(decode(""));
   		 buttonBarPanel.setClassName(decode(""));
   		 buttonBarPanel.setLayout(new java.awt.GridBagLayout());
   		 buttonBarPanel.setPropertyName(decode(""));
   		 buttonBarPanel.setPanel(this);
   		 java.awt.GridBagConstraints constraintsRadioExprEditor = new java.awt.GridBagConstraints();
   		 constraintsRadioExprEditor.gridx = 1; constraintsRadioExprEditor.gridy = 1;
   		 // Anchor 17 is GridBagConstraints.WEST; the radios and icon labels alternate across
   		 // columns 1 to 6 of row 1.
   		 constraintsRadioExprEditor.anchor = 17;
   		 constraintsRadioExprEditor.ipadx = -3;
   		 constraintsRadioExprEditor.insets = new java.awt.Insets(0, 53, 0, 0);
   		 getButtonBarPanel().add(getRadioExprEditor(), constraintsRadioExprEditor);
   		 java.awt.GridBagConstraints constraintsIconLabelRight = new java.awt.GridBagConstraints();
   		 constraintsIconLabelRight.gridx = 2; constraintsIconLabelRight.gridy = 1;
   		 // Anchor 13 is GridBagConstraints.EAST, keeping the icon label against its radio's right
   		 // side.
   		 constraintsIconLabelRight.anchor = 13;
   		 constraintsIconLabelRight.ipady = 5;
   		 constraintsIconLabelRight.insets = new java.awt.Insets(0, 4, 0, 26);
   		 getButtonBarPanel().add(getIconLabelRight(), constraintsIconLabelRight);
   		 java.awt.GridBagConstraints constraintsRadioNone = new java.awt.GridBagConstraints();
   		 constraintsRadioNone.gridx = 3; constraintsRadioNone.gridy = 1;
   		 constraintsRadioNone.ipady = 1;
   		 constraintsRadioNone.insets = new java.awt.Insets(0, 26, 0, 0);
   		 getButtonBarPanel().add(getRadioNone(), constraintsRadioNone);
   		 java.awt.GridBagConstraints constraintsIconLabelEnd = new java.awt.GridBagConstraints();
   		 constraintsIconLabelEnd.gridx = 4; constraintsIconLabelEnd.gridy = 1;
   		 constraintsIconLabelEnd.ipady = 5;
   		 constraintsIconLabelEnd.insets = new java.awt.Insets(0, 0, 0, 26);
   		 getButtonBarPanel().add(getIconLabelEnd(), constraintsIconLabelEnd);
   		 java.awt.GridBagConstraints constraintsRadioValidate = new java.awt.GridBagConstraints();
   		 constraintsRadioValidate.gridx = 5; constraintsRadioValidate.gridy = 1;
   		 constraintsRadioValidate.ipadx = -5;
   		 constraintsRadioValidate.insets = new java.awt.Insets(0, 27, 0, 0);
   		 getButtonBarPanel().add(getRadioValidate(), constraintsRadioValidate);
   		 java.awt.GridBagConstraints constraintsIconLabel = new java.awt.GridBagConstraints();
   		 constraintsIconLabel.gridx = 6; constraintsIconLabel.gridy = 1;
   		 constraintsIconLabel.ipady = 5;
   		 constraintsIconLabel.insets = new java.awt.Insets(0, 4, 0, 79);
   		 getButtonBarPanel().add(getIconLabel(), constraintsIconLabel);
   		 buttonBarPanel.setBorder(null);
         // The combo is added last, although its constraints were built first; the cell comes from
         // the constraints, not the add order.
         buttonBarPanel.add(getSourceCombo(), constraintsPositionCombo);
   		} 
   		catch (Throwable ivjExc) 
   		{
   			handleError43(ivjExc);
   		}
   	}
	return buttonBarPanel;
}

	private JButton getBrowseButton() 
	{
		// Square 19x19 icon button with equal minimum, preferred and maximum sizes so the vertical
		// toolbar keeps it square.
		if ((browseButton == null)) 
		{
			try 
			{
				browseButton = new JButton();
				browseButton.setName(decode(""));
				browseButton.setToolTipText(SnpResPop.getString(decode("")));
				browseButton.setText("");
				browseButton.setMaximumSize(new Dimension(19, 19));
				// getResource returns null for a missing resource, which makes ImageIcon fail; the
				// field is already set, so a button is still returned, without the size settings
				// below.
				browseButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
				browseButton.setPreferredSize(new Dimension(19, 19));
				browseButton.setMargin(new Insets(1, 1, 1, 1));
				browseButton.setMinimumSize(new Dimension(19, 19));
			} 
			catch (java.lang.Throwable ivjExc) 
			{
				handleError43(ivjExc);
			}
		}
		return browseButton;
	}

	private JButton getHiddenButton() 
	{
		// Fixed-size 109x19 button that starts invisible; it still gets the shared listener and
		// follows setEnabled.
		if ((hiddenButton == null)) 
		{
			try 
			{
				hiddenButton = new JButton();
				hiddenButton.setName(decode(""));
				hiddenButton.setPreferredSize(new Dimension(109, 19));
				hiddenButton.setText(SnpResPop.getString(decode("")));
				hiddenButton.setMinimumSize(new Dimension(109, 19));
				hiddenButton.setMaximumSize(new Dimension(109, 19));
				hiddenButton.setVisible(false);
			} 
			catch (java.lang.Throwable ivjExc) 
			{
				handleError43(ivjExc);
			}
		}
		return hiddenButton;
	}

	private JButton getEditButton() 
	{
		// Icon button in the mapping tab toolbar; setEnabled and changeTextShown toggle it with
		// the panel state and the current tab.
		if ((editButton == null)) 
		{
			try 
			{
				editButton = new JButton();
				editButton.setName(decode(""));
				editButton.setToolTipText(SnpResPop.getString(decode("")));
				editButton.setText("");
				editButton.setMaximumSize(new Dimension(19, 19));
				editButton.setIcon(new ImageIcon(getClass().getResource(decode(""))));
				editButton.setPreferredSize(new Dimension(19, 19));
				editButton.setMargin(new Insets(1, 1, 1, 1));
				editButton.setMinimumSize(new Dimension(19, 19));
			} 
			catch (java.lang.Throwable ivjExc) 
			{
				handleError43(ivjExc);
			}
		}
		return editButton;
	}

	private JButton getExprButtonIcon() 
	{
		// Acts as the "text modified" indicator: enabled by edits to the mapping or description
		// text, disabled by syncEditorText, reloads and initializePossibleValues.
		if ((exprButtonIcon == null)) 
		{
			try 
			{
				exprButtonIcon = new JButton();
				exprButtonIcon.setName(decode(""));
				exprButtonIcon.setToolTipText(SnpResPop.getString(decode("")));
				exprButtonIcon.setText("");
				exprButtonIcon.setMaximumSize(new Dimension(19, 19));
				exprButtonIcon.setIcon(new ImageIcon(getClass().getResource(decode(""))));
				exprButtonIcon.setPreferredSize(new Dimension(19, 19));
				exprButtonIcon.setMargin(new Insets(1, 1, 1, 1));
				exprButtonIcon.setMinimumSize(new Dimension(19, 19));
			} 
			catch (java.lang.Throwable ivjExc) 
			{
				handleError43(ivjExc);
			}
		}
		return exprButtonIcon;
	}

	private com.torrorix.graphical.properties.editors.CheckBoxProperty getMappingField() 
	{
		// Unlike the other checkboxes it gets no action handler; initializePossibleValues enables
		// it only when the node is bound to a column.
		if ((mappingField == null)) 
		{
			try 
			{
				mappingField = new com.torrorix.graphical.properties.editors.CheckBoxProperty();
				mappingField.setName(decode(""));
				mappingField.setClassName(decode(""));
				mappingField.setText(SnpResPop.getString(decode("")));
				mappingField.setPropertyName(decode(""));
				mappingField.setPreferredSize(new Dimension(170, 18));
			} 
			catch (Throwable ivjExc) 
			{
				handleError43(ivjExc);
			}
		}
		return mappingField;
	}
   
  private com.torrorix.graphical.properties.editors.ComboBoxProperty getExprEditorField() 
  {
  	// The 32767 maximum width lets the grid stretch it across its column; it also gets the panel's
  	// property model.
  	if ((exprEditorField == null)) 
  	{
   		try {
  			exprEditorField = new com.torrorix.graphical.properties.editors.ComboBoxProperty();
  			exprEditorField.setName(decode(""));
  			exprEditorField.setClassName(decode(""));
  			exprEditorField.setPropertyName(decode(""));
  			exprEditorField.setMaximumSize(new Dimension(32767, 18));
  			exprEditorField.setPreferredSize(new Dimension(130, 18));
  			exprEditorField.setActionHandler(this.getActionHandler());
  			exprEditorField.setPropertyModel(this.getTheWithProperties());
  			exprEditorField.setMinimumSize(new Dimension(126, 18));
  		} 
  		catch (java.lang.Throwable ivjExc) 
  		{
  			handleError43(ivjExc);
  		}
   	}
   	return exprEditorField;
   }
   
   private com.torrorix.graphical.properties.editors.CheckBoxProperty getMappingTextField() 
   {
    // The action handler is what routes clicks into applyConstraints through the panel's property
    // machinery.
    if ((mappingTextField == null)) 
		{
     try {
    	 mappingTextField = new com.torrorix.graphical.properties.editors.CheckBoxProperty();
    	 mappingTextField.setName(decode(""));
    	 mappingTextField.setClassName(decode(""));
    	 mappingTextField.setText(SnpResPop.getString(decode("")));
    	 mappingTextField.setPropertyName(decode(""));
    	 mappingTextField.setPreferredSize(new Dimension(76, 18));
    	 mappingTextField.setActionHandler(getActionHandler());
   		} 
   		catch (java.lang.Throwable ivjExc) 
   		{
   			handleError43(ivjExc);
  		}
   	}
	return mappingTextField;
}

/**
 * Returns the field named exprButton; it sits at column 0 of the mapping group.
 */
private com.torrorix.graphical.properties.editors.CheckBoxProperty getMappingTextButton() 
{
	if ((exprButton == null)) 
	{
		try 
		{
			exprButton = new com.torrorix.graphical.properties.editors.CheckBoxProperty();
			exprButton.setName(decode(""));
			exprButton.setClassName(decode(""));
			exprButton.setText(SnpResPop.getString(decode("")));
			exprButton.setPropertyName(decode(""));
			exprButton.setActionHandler(getActionHandler());
			exprButton.setMargin(new Insets(0, 2, 0, 2));
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleError43(ivjExc);
		}
	}
	return exprButton;
}

private com.torrorix.graphical.properties.editors.CheckBoxProperty getCheckTextField() 
{
	// Enabled in applyConstraints only while the owning pop's key name is blank.
	if ((checkButtonField == null)) 
	{
		try 
		 {
    	 checkButtonField = new com.torrorix.graphical.properties.editors.CheckBoxProperty();
    	 checkButtonField.setName(decode(""));
    	 checkButtonField.setClassName(decode(""));
    	 checkButtonField.setText(SnpResPop.getString(decode("")));
    	 checkButtonField.setPropertyName(decode(""));
    	 checkButtonField.setPreferredSize(new Dimension(170, 18));
    	 checkButtonField.setActionHandler(getActionHandler());
   		} 
   		catch (java.lang.Throwable ivjExc) 
   		{
      	handleError43(ivjExc);
   		}
 	}
	return checkButtonField;
}

private com.torrorix.graphical.properties.editors.CheckBoxProperty getValidateTextField() 
{
	if ((validateButtonField == null)) 
	{
		try 
		 {
    	 validateButtonField = new com.torrorix.graphical.properties.editors.CheckBoxProperty();
    	 validateButtonField.setName(decode(""));
    	 validateButtonField.setClassName(decode(""));
    	 validateButtonField.setText(SnpResPop.getString(decode("")));
    	 validateButtonField.setPropertyName(decode(""));
    	 validateButtonField.setActionHandler(getActionHandler());
    	 validateButtonField.setMargin(new Insets(0, 2, 0, 2));
   		} 
   		catch (java.lang.Throwable ivjExc) 
   		{
   			handleError43(ivjExc);
   		}
   	}
   	return validateButtonField;
	}

private com.torrorix.graphical.properties.editors.ComboBoxProperty getSourceCombo() 
{
	// Items are set in initializePossibleValues, with a placeholder at index 0 that has no table
	// attached.
	if ((sourceCombo == null)) 
	{
		try 
		{
			sourceCombo = new com.torrorix.graphical.properties.editors.ComboBoxProperty();
			sourceCombo.setName(decode(""));
			sourceCombo.setClassName(decode(""));
			sourceCombo.setPropertyName(decode(""));
			sourceCombo.setMaximumSize(new Dimension(32767, 18));
			sourceCombo.setPreferredSize(new Dimension(150, 18));
			sourceCombo.setActionHandler(getActionHandler());
			sourceCombo.setMinimumSize(new Dimension(90, 18));
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleError43(ivjExc);
		}
	}
	return sourceCombo;
}

private com.torrorix.graphical.properties.editors.CheckBoxProperty getCheckMappingButton() 
{
	// One of the checkboxes laid out in row 0 of the mapping group, at column 2.
	if ((checkMappingButtonField == null)) 
	{
		try 
		{
			checkMappingButtonField = new com.torrorix.graphical.properties.editors.CheckBoxProperty();
			checkMappingButtonField.setName(decode(""));
			checkMappingButtonField.setClassName(decode(""));
			checkMappingButtonField.setText(SnpResPop.getString(decode("")));
			checkMappingButtonField.setPropertyName(decode(""));
			checkMappingButtonField.setActionHandler(getActionHandler());
			checkMappingButtonField.setMargin(new Insets(0, 2, 0, 2));
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleError43(ivjExc);
		}
	}
	return checkMappingButtonField;
}

private com.torrorix.graphical.properties.editors.CheckBoxProperty getValidateTextButton() 
{
	// Placed at column 3 of the mapping group's single row.
	if ((validateTextButtonField == null)) 
	{
		try 
		{
			validateTextButtonField = new com.torrorix.graphical.properties.editors.CheckBoxProperty();
			validateTextButtonField.setName(decode(""));
			validateTextButtonField.setClassName(decode(""));
			validateTextButtonField.setText(SnpResPop.getString(decode("")));
			validateTextButtonField.setPropertyName(decode(""));
			validateTextButtonField.setActionHandler(getActionHandler());
			validateTextButtonField.setMargin(new Insets(0, 2, 0, 2));
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleError43(ivjExc);
		}
	}
	return validateTextButtonField;
}

private com.torrorix.graphical.properties.editors.CheckBoxProperty getDescButton() 
{
	// Placed at column 4 of the mapping group's single row.
	if ((descButtonField == null)) 
	{
		try 
		{
			descButtonField = new com.torrorix.graphical.properties.editors.CheckBoxProperty();
			descButtonField.setName(decode(""));
			descButtonField.setClassName(decode(""));
			descButtonField.setText(SnpResPop.getString(decode("")));
			descButtonField.setPropertyName(decode(""));
			descButtonField.setActionHandler(getActionHandler());
			descButtonField.setMargin(new Insets(0, 2, 0, 2));
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleError43(ivjExc);
		}
	}
	return descButtonField;
}

private com.torrorix.graphical.properties.editors.CheckBoxProperty getExprEditorButton() 
{
	// Placed at column 5 of the mapping group's single row.
	if ((exprButtonField == null)) 
	{
		try 
		{
			exprButtonField = new com.torrorix.graphical.properties.editors.CheckBoxProperty();
			exprButtonField.setName(decode(""));
			exprButtonField.setClassName(decode(""));
			exprButtonField.setText(SnpResPop.getString(decode("")));
			exprButtonField.setPropertyName(decode(""));
			exprButtonField.setActionHandler(getActionHandler());
			exprButtonField.setMargin(new Insets(0, 2, 0, 2));
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleError43(ivjExc);
		}
	}
	return exprButtonField;
}

private com.torrorix.graphical.properties.editors.CheckBoxProperty getDescFieldButton() 
{
	// Placed at column 6 of the mapping group's single row.
	if ((descFieldButton == null)) 
	{
		try 
		{
			descFieldButton = new com.torrorix.graphical.properties.editors.CheckBoxProperty();
			descFieldButton.setName(decode(""));
			descFieldButton.setClassName(decode(""));
			descFieldButton.setText(SnpResPop.getString(decode("")));
			descFieldButton.setPropertyName(decode(""));
			descFieldButton.setActionHandler(getActionHandler());
			descFieldButton.setMargin(new Insets(0, 2, 0, 2));
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleError43(ivjExc);
		}
	}
	return descFieldButton;
}

/**
 * @return the mapping text area
 */
private com.torrorix.graphical.panel.properties.TechnoPropertyModel getTextArea() 
 {
  // Wraps lines; the 160x120 bounds are only initial, since the scroll pane viewport sizes it
  // afterwards.
  if ((textArea == null)) 
   {
   	try 
	   {
      textArea = new com.torrorix.graphical.panel.properties.TechnoPropertyModel();
      textArea.setName(decode(""));
      textArea.setLineWrap(true);
      textArea.setActionHandler(getActionHandler());
      textArea.setClassName(decode(""));
      textArea.setBounds(0, 0, 160, 120);
      textArea.setPropertyName(decode(""));
     } 
    catch (java.lang.Throwable ivjExc) 
     {
	     handleError43(ivjExc);
     }
   }
  return textArea;
 }

private JLabel getMappingLabel() 
{
	// Label shown at row 0, column 0 of the validation group, above the source field.
	if ((mappingLabel == null)) 
	{
		try 
		{
			mappingLabel = new JLabel();
			mappingLabel.setName(decode(""));
			mappingLabel.setText(SnpResPop.getString(decode("")));
		} 
		catch (Throwable ivjExc) 
		{
			handleError43(ivjExc);
		}
	}
	return mappingLabel;
}

private JLabel getSourceLabel() 
{
	if ((sourceLabel == null)) 
	{
		try 
		{
			sourceLabel = new JLabel();
			sourceLabel.setName(decode(""));
			sourceLabel.setText(SnpResPop.getString(decode("")));
		} 
		catch (Throwable ivjExc) 
		{
			handleError43(ivjExc);
		}
	}
	return sourceLabel;
}

private JLabel getTypeLabel() 
{
	if ((typeLabel == null)) 
	{
		try 
		{
			typeLabel = new JLabel();
			typeLabel.setName(decode(""));
			typeLabel.setText(SnpResPop.getString(decode("")));
		} 
		catch (Throwable ivjExc) 
		{
			handleError43(ivjExc);
		}
	}
	return typeLabel;
}

private JLabel getValueLabel() 
{
	if ((valueLabel == null)) 
	{
		try 
		{
			valueLabel = new JLabel();
			valueLabel.setName(decode(""));
			valueLabel.setText(SnpResPop.getString(decode("")));
		} 
		catch (Throwable ivjExc) 
		{
			handleError43(ivjExc);
		}
	}
	return valueLabel;
}

private JLabel getIconLabel() 
 {
  // Icon label placed at column 6 of the radio panel, after the third radio.
  if ((iconLabel == null)) 
   {
   	try 
   	{
      iconLabel = new JLabel();
      iconLabel.setName(decode(""));
      iconLabel.setIcon(new ImageIcon(getClass().getResource(decode(""))));
      iconLabel.setText(SnpResPop.getString(decode("")));
    } 
	catch (java.lang.Throwable ivjExc) 
	{
	   handleError43(ivjExc);
	}
   }
  return iconLabel;
 }

private JLabel getIconLabelRight() 
{
	if ((iconLabelRight == null)) 
	{
		try 
		{
			iconLabelRight = new JLabel();
			iconLabelRight.setName(decode(""));
			iconLabelRight.setIcon(new ImageIcon(getClass().getResource(decode(""))));
			iconLabelRight.setText(SnpResPop.getString(decode("")));
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleError43(ivjExc);
		}
	}
	return iconLabelRight;
}

private JLabel getIconLabelEnd() 
{
	if ((iconLabelEnd == null)) 
	{
		try 
		{
			iconLabelEnd = new JLabel();
			iconLabelEnd.setName(decode(""));
			iconLabelEnd.setIcon(new ImageIcon(getClass().getResource(decode(""))));
			iconLabelEnd.setText(SnpResPop.getString(decode("")));
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleError43(ivjExc);
		}
	}
	return iconLabelEnd;
}

private JPanel getMappingGroupPanel() 
{
	// All seven checkboxes share row 0; by their constraints the order is mapping text button,
	// validate text field, check mapping, validate text button, desc button, expression editor and
	// desc field button, in columns 0 to 6.
	if ((mappingGroupPanel == null)) 
	{
		try 
		{
			mappingGroupPanel = new JPanel();
			mappingGroupPanel.setName(decode(""));
			// The title is padded with a space on each side so the etched line does not touch the
			// text.
			mappingGroupPanel.setBorder(new TitledBorder(new EtchedBorder(), new StringBuffer(" ").append(TITLE_MAPPING_GROUP).append(" ").toString()));
			mappingGroupPanel.setLayout(new GridBagLayout());
     java.awt.GridBagConstraints constraintsCheckMappingButton = new java.awt.GridBagConstraints();
     constraintsCheckMappingButton.gridx = 2; constraintsCheckMappingButton.gridy = 0;
     constraintsCheckMappingButton.weighty = 1.0;
     constraintsCheckMappingButton.insets = new java.awt.Insets(0, 4, 2, 4);
     java.awt.GridBagConstraints constraintsValidateTextButton = new java.awt.GridBagConstraints();
     constraintsValidateTextButton.gridx = 3; constraintsValidateTextButton.gridy = 0;
     constraintsValidateTextButton.insets = new java.awt.Insets(0, 4, 2, 4);
     mappingGroupPanel.add(getCheckMappingButton(), constraintsCheckMappingButton);
     java.awt.GridBagConstraints constraintsDescButton = new java.awt.GridBagConstraints();
     constraintsDescButton.gridx = 4; constraintsDescButton.gridy = 0;
     constraintsDescButton.insets = new java.awt.Insets(0, 4, 2, 4);
     mappingGroupPanel.add(getValidateTextButton(), constraintsValidateTextButton);
     java.awt.GridBagConstraints constraintsExprEditorButton = new java.awt.GridBagConstraints();
     constraintsExprEditorButton.gridx = 5; constraintsExprEditorButton.gridy = 0;
     constraintsExprEditorButton.insets = new java.awt.Insets(0, 4, 2, 4);
     mappingGroupPanel.add(getDescButton(), constraintsDescButton);
     java.awt.GridBagConstraints constraintsDescFieldButton = new java.awt.GridBagConstraints();
     constraintsDescFieldButton.gridx = 6; constraintsDescFieldButton.gridy = 0;
     constraintsDescFieldButton.insets = new java.awt.Insets(0, 4, 2, 4);
     mappingGroupPanel.add(getExprEditorButton(), constraintsExprEditorButton);
     java.awt.GridBagConstraints constraintsMappingTextButton = new java.awt.GridBagConstraints();
    	constraintsMappingTextButton.gridx = 0; constraintsMappingTextButton.gridy = 0;
    	constraintsMappingTextButton.weighty = 1.0;
    	constraintsMappingTextButton.insets = new java.awt.Insets(0, 4, 2, 4);
    	java.awt.GridBagConstraints constraintsValidateTextField = new java.awt.GridBagConstraints();
    	constraintsValidateTextField.gridx = 1; constraintsValidateTextField.gridy = 0;
    	constraintsValidateTextField.insets = new java.awt.Insets(0, 4, 2, 4);
    	mappingGroupPanel.add(getDescFieldButton(), constraintsDescFieldButton);
    	mappingGroupPanel.add(getMappingTextButton(), constraintsMappingTextButton);
    	mappingGroupPanel.add(getValidateTextField(), constraintsValidateTextField);
		 } 
		 catch (java.lang.Throwable ivjExc) 
		 {
    		  handleError43(ivjExc);
    		 }
    		}
 return mappingGroupPanel;
}

private JPanel getValidationGroupPanel() 
{
	// Grid of the validation group: row 0 holds the mapping label and the check field, row 1 the
	// source field and mapping field, row 2 three labels and row 3 the expression combo and the
	// start and end fields.
	if ((validationGroupPanel == null)) 
	{
		try 
		{
			validationGroupPanel = new JPanel();
			validationGroupPanel.setName(decode(""));
			validationGroupPanel.setBorder(new TitledBorder(new EtchedBorder(), new StringBuffer(" ").append(TITLE_VALIDATION_GROUP).append(" ").toString()));
			validationGroupPanel.setLayout(new GridBagLayout());
     java.awt.GridBagConstraints constraintsTypeLabel = new java.awt.GridBagConstraints();
     constraintsTypeLabel.gridx = 0; constraintsTypeLabel.gridy = 0;
     constraintsTypeLabel.anchor = 17;
     constraintsTypeLabel.insets = new java.awt.Insets(0, 4, 0, 4);
     // The nested getter is safe because the field was assigned just above.
     getValidationGroupPanel().add(getMappingLabel(), constraintsTypeLabel);
     java.awt.GridBagConstraints constraintsSourceCombo = new java.awt.GridBagConstraints();
     constraintsSourceCombo.gridx = 0; constraintsSourceCombo.gridy = 1;
     // Fill 2 is GridBagConstraints.HORIZONTAL; with weightx 1.0 column 0 absorbs the extra width.
     constraintsSourceCombo.fill = 2;
     constraintsSourceCombo.weightx = 1.0;
     constraintsSourceCombo.weighty = 1.0;
     constraintsSourceCombo.insets = new java.awt.Insets(0, 4, 4, 4);
     getValidationGroupPanel().add(getSourceField(), constraintsSourceCombo);
     java.awt.GridBagConstraints constraintsMappingCheckField = new java.awt.GridBagConstraints();
     constraintsMappingCheckField.gridx = 1; constraintsMappingCheckField.gridy = 0;
     constraintsMappingCheckField.gridwidth = 2;
     constraintsMappingCheckField.fill = 2;
     constraintsMappingCheckField.anchor = 17;
     constraintsMappingCheckField.weighty = 1.0;
     constraintsMappingCheckField.insets = new java.awt.Insets(0, 4, 0, 4);
     getValidationGroupPanel().add(getCheckTextField(), constraintsMappingCheckField);
     java.awt.GridBagConstraints constraintsMappingField = new java.awt.GridBagConstraints();
     constraintsMappingField.gridx = 1; constraintsMappingField.gridy = 1;
     constraintsMappingField.gridwidth = 2;
     constraintsMappingField.fill = 2;
     constraintsMappingField.anchor = 17;
     constraintsMappingField.weighty = 1.0;
     constraintsMappingField.insets = new java.awt.Insets(0, 4, 4, 4);
     getValidationGroupPanel().add(getMappingField(), constraintsMappingField);
     java.awt.GridBagConstraints constraintsSourceFieldLabel = new java.awt.GridBagConstraints();
     constraintsSourceFieldLabel.gridx = 0; constraintsSourceFieldLabel.gridy = 2;
     constraintsSourceFieldLabel.anchor = 17;
     constraintsSourceFieldLabel.insets = new java.awt.Insets(4, 4, 0, 4);
     getValidationGroupPanel().add(getSourceLabel(), constraintsSourceFieldLabel);
     java.awt.GridBagConstraints constraintsExprEditorField = new java.awt.GridBagConstraints();
     constraintsExprEditorField.gridx = 0; constraintsExprEditorField.gridy = 3;
     constraintsExprEditorField.fill = 2;
     constraintsExprEditorField.weightx = 1.0;
     constraintsExprEditorField.weighty = 1.0;
     constraintsExprEditorField.insets = new java.awt.Insets(2, 4, 4, 4);
     getValidationGroupPanel().add(getExprEditorField(), constraintsExprEditorField);
     java.awt.GridBagConstraints constraintsTypeLabel2 = new java.awt.GridBagConstraints();
     constraintsTypeLabel2.gridx = 1; constraintsTypeLabel2.gridy = 2;
     constraintsTypeLabel2.anchor = 17;
     constraintsTypeLabel2.insets = new java.awt.Insets(4, 4, 0, 4);
     getValidationGroupPanel().add(getTypeLabel(), constraintsTypeLabel2);
     java.awt.GridBagConstraints constraintsStartField = new java.awt.GridBagConstraints();
     constraintsStartField.gridx = 1; constraintsStartField.gridy = 3;
     constraintsStartField.anchor = 17;
     constraintsStartField.insets = new java.awt.Insets(2, 4, 4, 4);
     getValidationGroupPanel().add(getStartField(), constraintsStartField);
     java.awt.GridBagConstraints constraintsValueLabel = new java.awt.GridBagConstraints();
     constraintsValueLabel.gridx = 2; constraintsValueLabel.gridy = 2;
     constraintsValueLabel.anchor = 17;
     constraintsValueLabel.insets = new java.awt.Insets(4, 4, 0, 4);
     getValidationGroupPanel().add(getValueLabel(), constraintsValueLabel);
     java.awt.GridBagConstraints constraintsValueField = new java.awt.GridBagConstraints();
     constraintsValueField.gridx = 2; constraintsValueField.gridy = 3;
     constraintsValueField.anchor = 17;
     constraintsValueField.insets = new java.awt.Insets(2, 4, 4, 4);
     getValidationGroupPanel().add(getEndField(), constraintsValueField);
		 } 
		 catch (java.lang.Throwable ivjExc) 
		 {
    		  handleError43(ivjExc);
    		 }
    		}
 return validationGroupPanel;
}

private JPanel getDescGroupPanel() 
{
	// Holds only the radio panel; the TitledBorder arguments 0 and 2 are default justification and
	// TOP position.
	if ((descGroupPanel == null)) 
	{
		try 
		{
			descGroupPanel = new JPanel();
			descGroupPanel.setName(decode(""));
			descGroupPanel.setBorder(new TitledBorder(new EtchedBorder(), new StringBuffer(" ").append(TITLE_EXPR_GROUP).append(" ").toString(), 0, 2));
			descGroupPanel.setLayout(new BorderLayout());
     getDescGroupPanel().add(this.getButtonBarPanel(), decode(""));
		 } 
		 catch (java.lang.Throwable ivjExc) 
		 {
    		  handleError43(ivjExc);
    		 }
    		}
 return descGroupPanel;
}

private JRadioButton getRadioExprEditor() 
{
	// Shows neither text nor icon and has an empty action command; its label comes from the icon
	// label placed beside it.
	if ((radioExprEditor == null)) 
	{
		try 
		{
  		radioExprEditor = new JRadioButton();
  		radioExprEditor.setName(decode(""));
  		radioExprEditor.setIcon(null);
  		radioExprEditor.setText("");
  		radioExprEditor.setMargin(new Insets(2, 2, 2, 1));
  		radioExprEditor.setActionCommand("");
		} 
		catch (Throwable ivjExc) 
		{
			handleError43(ivjExc);
		}
	}
	return radioExprEditor;
}

 private JRadioButton getRadioValidate() 
{
	if ((radioValidate == null)) 
	{
		try 
		{
  		radioValidate = new JRadioButton();
  		radioValidate.setName(decode(""));
  		radioValidate.setIcon(null);
  		radioValidate.setText("");
  		radioValidate.setActionCommand("");
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleError43(ivjExc);
		}
	}
	return radioValidate;
}

 private JRadioButton getRadioNone() 
{
	if ((radioNone == null)) 
	{
		try 
		{
  		radioNone = new JRadioButton();
  		radioNone.setName(decode(""));
  		radioNone.setIcon(null);
  		radioNone.setText("");
  		radioNone.setActionCommand("");
		} 
		catch (Throwable ivjExc) 
		{
			handleError43(ivjExc);
		}
	}
	return radioNone;
}

private JScrollPane getTextScrollPane() 
{
	// Width 0 with height 70 lets the grid weights set the width while keeping a minimum visible
	// height.
	if ((textScrollPane == null)) 
	{
		try 
		{
			textScrollPane = new JScrollPane();
			textScrollPane.setName(decode(""));
			textScrollPane.setPreferredSize(new Dimension(0, 70));
   	 getTextScrollPane().setViewportView(getTextArea());
    } 
	catch (java.lang.Throwable ivjExc) 
	{
  	 handleError43(ivjExc);
   }
  }
 return textScrollPane;
}

private com.torrorix.graphical.properties.editors.DragDropTextField getSourceField()
 {
  // Returns the field named mappingCombo, a drag-and-drop text field placed at row 1, column 0 of
  // the validation group.
  if ((mappingCombo == null)) 
   {
   	try 
	   {
      mappingCombo = new com.torrorix.graphical.properties.editors.DragDropTextField();
      mappingCombo.setName(decode(""));
      mappingCombo.setClassName(decode(""));
      mappingCombo.setPropertyName(decode(""));
      mappingCombo.setPreferredSize(new Dimension(4, 18));
      mappingCombo.setActionHandler(getActionHandler());
   	} 
	catch (java.lang.Throwable ivjExc) 
	{
   	handleError43(ivjExc);
	}
  }
 return mappingCombo;
}

private com.torrorix.graphical.properties.editors.BoundTextField getStartField() 
{
	// Bound to the property model so its value is read and written through the node's properties.
	if ((startField == null)) 
	{
		try 
		{
			startField = new com.torrorix.graphical.properties.editors.BoundTextField();
			startField.setName(decode(""));
			startField.setClassName(decode(""));
			startField.setPropertyName(decode(""));
			startField.setPreferredSize(new Dimension(50, 18));
			startField.setActionHandler(getActionHandler());
			startField.setPropertyModel(this.getTheWithProperties());
			startField.setMinimumSize(new Dimension(50, 18));
		} 
		catch (java.lang.Throwable ivjExc) 
		{ 
			handleError43(ivjExc);
		}
	}
	return startField;
}

private com.torrorix.graphical.properties.editors.BoundTextField getEndField() 
{
	if ((endField == null)) 
	{
		try 
		{
			endField = new com.torrorix.graphical.properties.editors.BoundTextField();
			endField.setName(decode(""));
			endField.setClassName(decode(""));
			endField.setPropertyName(decode(""));
			endField.setPreferredSize(new Dimension(50, 18));
			endField.setActionHandler(getActionHandler());
			endField.setPropertyModel(this.getTheWithProperties());
			endField.setMinimumSize(new Dimension(50, 18));
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleError43(ivjExc);
		}
	}
	return endField;
}

/**
 * Exceptions raised while building the components are ignored.
 */
private void handleError43(Throwable theException) 
{
}

/**
 * Install the listeners
 */

private void addListeners() throws Exception 
{
  // Removing before adding keeps the document listener from being registered twice if this runs
  // again on the same document.
  getTextArea().getDocument().removeDocumentListener(documentListener);	
 	getTextArea().getDocument().addDocumentListener(documentListener);	
 	getEditButton().addActionListener(buttonListener);	
 	getExprButtonIcon().addActionListener(buttonListener);	
 	getBrowseButton().addActionListener(buttonListener);	
 	getHiddenButton().addActionListener(buttonListener);
}

private void initComponents5() 
{
	// Any failure here goes to handleError43 and the rest is skipped, including addListeners at
	// the end.
	try 
	{
     // Despite its name, these constraints place the tabbed pane: row 2, column 0, filling both
     // ways with all extra height.
     java.awt.GridBagConstraints constraintsAreaScrollPane = new java.awt.GridBagConstraints();
     constraintsAreaScrollPane.fill = java.awt.GridBagConstraints.BOTH;
     constraintsAreaScrollPane.gridy = 2;
     constraintsAreaScrollPane.weightx = 1.0;
     constraintsAreaScrollPane.weighty = 1.0;
     constraintsAreaScrollPane.anchor = java.awt.GridBagConstraints.WEST;
     constraintsAreaScrollPane.insets = new java.awt.Insets(0, 10, 0, 10);
     constraintsAreaScrollPane.gridx = 0;
     this.setName(decode(""));
     this.setLayout(new java.awt.GridBagLayout());
     // This size is what main copies into its frame.
     this.setSize(640, 394);
     java.awt.GridBagConstraints constraintsExprGroupPanel = new java.awt.GridBagConstraints();
     constraintsExprGroupPanel.gridx = 0; constraintsExprGroupPanel.gridy = 5;
     constraintsExprGroupPanel.gridwidth = 6;
     constraintsExprGroupPanel.fill = 2;
     constraintsExprGroupPanel.anchor = 17;
     constraintsExprGroupPanel.weightx = 1.0;
     constraintsExprGroupPanel.insets = new java.awt.Insets(0, 8, 0, 7);
     java.awt.GridBagConstraints constraintsFieldGroupPanel = new java.awt.GridBagConstraints();
     constraintsFieldGroupPanel.gridx = 0; constraintsFieldGroupPanel.gridy = 6;
     constraintsFieldGroupPanel.gridwidth = 6;
     constraintsFieldGroupPanel.fill = 2;
     constraintsFieldGroupPanel.anchor = 17;
     constraintsFieldGroupPanel.weightx = 1.0;
     constraintsFieldGroupPanel.insets = new java.awt.Insets(0, 8, 4, 7);
     java.awt.GridBagConstraints constraintsMappingField = new java.awt.GridBagConstraints();
     constraintsMappingField.gridx = 0; constraintsMappingField.gridy = 0;
     constraintsMappingField.fill = 2;
     constraintsMappingField.anchor = 17;
     constraintsMappingField.weightx = 1.0;
     constraintsMappingField.insets = new java.awt.Insets(4, 10, 0, 0);
     // Resulting rows: mapping checkbox at row 0 and hidden button at row 0, column 4, tabs at row
     // 2, radio group at row 4, mapping group at row 5 and validation group at row 6.
     this.add(getMappingGroupPanel(), constraintsExprGroupPanel);
     this.add(getValidationGroupPanel(), constraintsFieldGroupPanel);
     this.add(getMappingTextField(), constraintsMappingField);
     java.awt.GridBagConstraints constraintsHiddenButton = new java.awt.GridBagConstraints();
     constraintsHiddenButton.gridx = 0; constraintsHiddenButton.gridy = 2;
     constraintsHiddenButton.gridwidth = 6;
     constraintsHiddenButton.fill = 1;
     constraintsHiddenButton.anchor = 17;
     constraintsHiddenButton.weightx = 1.0;
     constraintsHiddenButton.weighty = 1.0;
     constraintsHiddenButton.insets = new java.awt.Insets(0, 10, 2, 9);
     java.awt.GridBagConstraints constraintsDescGroupPanel = new java.awt.GridBagConstraints();
     constraintsDescGroupPanel.gridx = 4; constraintsDescGroupPanel.gridy = 0;
     constraintsDescGroupPanel.anchor = 13;
     constraintsDescGroupPanel.weightx = 1.0;
     constraintsDescGroupPanel.insets = new java.awt.Insets(3, 4, 1, 3);
     this.add(getHiddenButton(), constraintsDescGroupPanel);
     java.awt.GridBagConstraints constraintsHeaderGroupPanel = new java.awt.GridBagConstraints();
     constraintsHeaderGroupPanel.gridx = 0; constraintsHeaderGroupPanel.gridy = 4;
     constraintsHeaderGroupPanel.gridwidth = 6;
     constraintsHeaderGroupPanel.fill = 1;
     constraintsHeaderGroupPanel.anchor = 17;
     constraintsHeaderGroupPanel.weightx = 1.0;
     constraintsHeaderGroupPanel.insets = new java.awt.Insets(0, 8, 0, 7);
     this.add(getDescGroupPanel(), constraintsHeaderGroupPanel);  
     // Building the tab pane also builds all three tab contents and their scroll panes, and
     // registers the tab change listener.
     this.add(getTabbedPane(), constraintsAreaScrollPane);
     // Runs last so every component the listeners attach to already exists.
     addListeners();
 	} 
 	catch (java.lang.Throwable ivjExc) 
 	{
         handleError43(ivjExc);
     }
 }
    
	protected void initializePossibleValues()
	 {
     // Fills both combos and the field states from the current node; it needs the owner chain
     // node, ColumnMappingPanel, DataPanel to hold or a cast fails.
     PopColNode oNode = (PopColNode)getTheWithProperties().getOwner();
		 getExprEditorField().setItemsFromList(oNode.getDataMapList());
       
       PopEditorPanel editor = ((DataPanel)((ColumnMappingPanel)((PopColNode)getTheWithProperties().getOwner()).getOwnerGroup()).getBaseAdapter()).getOwner().getTree();
       // The component class is loaded once and cached in a static field shared by all panels; a
       // missing class becomes a NoClassDefFoundError, which is not caught here.
       Class sourceClass = componentClass;
       if (sourceClass == null)
       {
         try
         {
           sourceClass = Class.forName(decode(""));
         }
         catch (ClassNotFoundException e)
         {
           throw new NoClassDefFoundError(e.getMessage());
         }
         componentClass = sourceClass;
       }
       Collection col = GraphicalDesktopPane.collectComponents(editor, sourceClass);
       // One extra slot for the placeholder: with 3 source tables the array has 4 entries and cpt
       // ends at 4.
       SnpsDataMap[] array = new SnpsDataMap[col.size()+1];
       int cpt=1;
	   	 array[0] = new SnpsDataMap(com.torrorix.graphical.properties.editors.ComboBoxProperty.errorMessage3, null);
             for (Iterator iter = col.iterator(); iter.hasNext(); ) {
                 // Every component found for the loaded class is cast to SourceTableNode and
                 // listed under its alias.
                 SourceTableNode oTheTable = (SourceTableNode) iter.next();
				          array[cpt++] = new SnpsDataMap(oTheTable.getTheAlias(), oTheTable);
             }
	   		 getSourceCombo().setItems(array);
      // A bound column makes the start, end and source fields read-only and the expression combo
      // disabled, and enables only the mapping field.
      Object oAbstractColumn = oNode.getSnpCol();
      // Fields are read-only when the node is bound to a column
      getStartField().setEditable(oAbstractColumn == null);
      getExprEditorField().setEnabled(oAbstractColumn == null);
      getEndField().setEditable(oAbstractColumn == null);
      getSourceField().setEditable(oAbstractColumn == null);
     	getExprButtonIcon().setEnabled(false);
      getMappingField().setEnabled(oAbstractColumn != null);
        // Restore the last selected tab
        userParam = SnpsUserParamList.getInstance().getUserParam(decode(""));
        // Restores the saved tab; a non-numeric value throws NumberFormatException and an index
        // outside 0 to 2 makes JTabbedPane throw, either one ending this method.
        if ((userParam != null))
        {
         if (userParam.getValue() != null && !userParam.getValue().equals(""))
          {
          	getTabbedPane().setSelectedIndex(Integer.parseInt(userParam.getValue()));
          }
        }
	 }

	 public void jBCheckMapping_ActionPerformed(java.awt.event.ActionEvent actionEvent) 
	 {
  	 // Pending text is written back first so the generator checks what the user sees.
  	 syncEditorText();
  	 PopColNode oNode = (PopColNode)getTheWithProperties().getOwner();
  	 PopCodeGenerator oGenerator = ((DataPanel)((ColumnMappingPanel)oNode.getOwnerGroup()).getBaseAdapter()).getOwner();
  	 Collection oCollection = new Vector();
    	oCollection.add(oNode);
    	oCollection.addAll(oNode.getKeySet());
  	 // The node and all its key sources are run together; the result holds a CacheNode at index 0
  	 // and a detail string at index 1.
  	 Object[] oArray = oGenerator.executeCollection(oCollection);
  	 com.torrorix.graphical.cache.CacheNode n = (com.torrorix.graphical.cache.CacheNode)oArray[0];
  	 // Level 0 shows an information dialog and returns; any other level, or DEBUG_FLAG being set,
  	 // shows the error dialog with the detail text.
  	 if ((n.getLevel() == 0))
    	{
    	 new KeyDismissDialog(this, JOptionPane.INFORMATION_MESSAGE, MSG_MAPPING_CHECK , n.describe(), JOptionPane.OK_OPTION);
    	 if (!DEBUG_FLAG)
     	{
       return;
     	}
   	}
    	new ErrorMessageDialog(this, JOptionPane.INFORMATION_MESSAGE , n.describe(), (String)oArray[1]);
 	}

public void jBDesc_ActionPerformed(ActionEvent actionEvent) 
{
	// A SecurityAccessException anywhere here ends the action without a message.
	try 
 {
    SnpPopCol oCol = (SnpPopCol)getTheWithProperties().getDwgObject();
    TextInputDialog dlg = new TextInputDialog(null, TITLE_DESC_DIALOG, oCol.getTxtMapTxt());
    // Only result 1 stores the edited text; any other result leaves the description unchanged.
    if (dlg.getResult() == 1)
     {
      oCol.setTxtMapTxt(dlg.getText3());
      // Content or state has changed.
      PopColNode oNode = (PopColNode)getTheWithProperties().getOwner();
      // Tells listeners through ViewFactory2 that the node's content changed, so views showing it
      // can refresh.
      com.torrorix.graphical.cache.ViewFactory2.notifyListener(601, oNode, oNode.getTheCacheManager());
     }
   } catch(com.torrorix.core.SecurityAccessException s) { } }
 
  public void jBExprEditor_ActionPerformed(java.awt.event.ActionEvent actionEvent)
   {
    	// Flush first, so the editor opens on the current text; the column's language is the
    	// default choice of language.
    	syncEditorText();
    	PopColNode oNode = (PopColNode)getTheWithProperties().getOwner();
    	ColumnMappingPanel mappingPanel = ((ColumnMappingPanel)oNode.getOwnerGroup());
    	DataPanel mp = ((DataPanel)mappingPanel.getBaseAdapter());
    	PopEditorPanel panel = ((DataPanel)mappingPanel.getBaseAdapter()).getOwner().getTree();
    	SnpsLanguage lang = oNode.getColumnInfo().getLanguage();
    	boolean bEditor = true;
    	// Only right-to-left languages need a techno choice; the set gathers {name, techno} pairs
    	// from three sources, and their order and merging depend on PopColComparator.
    	if ((lang.isRightToLeft() == true)) 
    	{
      // if RTL options
      TreeSet oRTLSet = new TreeSet(new PopColComparator(this));
      Class sourceClass = componentClass;
      if (sourceClass == null)
      {
        try
        {
          sourceClass = Class.forName(decode(""));
        }
        catch (ClassNotFoundException ex)
        {
          throw new NoClassDefFoundError(ex.getMessage());
        }
        componentClass = sourceClass;
      }
      // Each source table in the editor tree adds its techno; a table whose techno cannot be read
      // is skipped.
      Iterator e = GraphicalDesktopPane.collectComponents(panel, sourceClass).iterator();
 		while (e.hasNext()) 
 		{
 	    SourceTableNode sn = (SourceTableNode)e.next();
 	    try 
 	     {
       		oRTLSet.add(new Object[]{sn.getTechno().getTechnoName(), sn.getTechno()});
       } 
  	   	catch (com.torrorix.core.SecurityAccessException sa1) 
  	   	{
     	}
    	}
    	// The generator's own connection adds its techno; any failure, including a failed cast, is
    	// ignored.
    	Object ochoicedTechno = mp.getOwner().getConnect();
    	if (ochoicedTechno != null) 
    	{
    		try 
    		{
      		GeneratedSnpTechno oSnpTechno = (SnpTechno)((SnpConnect)ochoicedTechno).getLinkConnectTechno().getInstance();
      		oRTLSet.add(new Object[]{oSnpTechno.getTechnoName(), oSnpTechno});
    		} 
    		catch(Exception ex) {  }
  		}
    	Object theConnect = null;
    	// With exactly two entries in the mapping panel the generator's connection is reused;
    	// otherwise the connection is looked up by name with the pop's security details, and
    	// failures leave it null.
    	if ((mappingPanel.getCount() == 2)) 
    	{
      theConnect = ochoicedTechno;
    	} 
    	else 
    	{
      DwgObject op = mp.getPop();
      try 
      {
     		theConnect = SnpConnect.getSnpConnectByName(mappingPanel.getConnectionName(), op.getSecurityConnection(), op.getSecurityConnection(), op.getSecurityToken());
   		} 
   		catch (Exception sa1) 
   		{
    	}
    }
    	if (theConnect != null) {
     try {
       GeneratedSnpTechno oSnpTechno = (SnpTechno)((SnpConnect)theConnect).getLinkConnectTechno().getInstance();
       oRTLSet.add(new Object[]{oSnpTechno.getTechnoName(), oSnpTechno});
    		} 
    catch(Exception ex) {  }
    	}
      Object[] oArray = oRTLSet.toArray();
      int selectedIndex = -1;
      // No candidate leaves selectedIndex at -1, one candidate is used directly, and two or more
      // open a list dialog.
      if (oArray.length > 0)
      {
       if (oArray.length == 1)
       {
        // If we have only one, use it
        selectedIndex = 0;
       }
       else
       {
        // Element 0 of each pair is the techno name shown in the list.
        String[] aStrings = new String[oArray.length];
        for (int i = 0; i < oArray.length; i++)
         {
          aStrings[i] = (String)((Object[])oArray[i])[0];
         }
        // Open techno selection box
        ListSelectDialog ul = new ListSelectDialog(aStrings, TITLE_TECHNO_CHOICE, PROMPT_TECHNO_CHOICE);
        ul.show();
        // A negative index from the dialog is treated as no choice and keeps -1.
        if (ul.getSelectedIndex() >= 0)
        {
         selectedIndex = ul.getSelectedIndex();
        }
       }
      }
      if (selectedIndex >= 0)
      // if we have  a selection
      {
       // Element 1 is the techno; its default language replaces the column's language, and if that
       // fails the column's language is kept.
       SnpTechno theTechno = (SnpTechno)((Object[])oArray[selectedIndex])[1];
       try {
         lang = theTechno.getDefaultLanguage();
        } catch (Exception sa2) {
       }
      }
      else
      {
       // Nothing was selected
       bEditor = false;
      }
    	} 
    	if ((bEditor == true)) 
    	{
      // Opens the tree's expression editor on the current text; null means the user cancelled and
      // nothing changes.
      String s = panel.editExpression(getTextArea().getText(), lang);
      if (s == null)
      // if the user hits "Cancel"
      {
       return;
      }
      getTextArea().setText(s);
      getTextArea().validate();
      syncEditorText();
      // Resetting the preview's model makes the validation tab reflect the new text.
      getPreviewTextPane().setPropertyModel(this.getTheWithProperties());
      if (!DEBUG_FLAG)
      {
       return;
      }
    	} 
      // Reached when no techno was chosen for a right-to-left language, or after an edit when
      // DEBUG_FLAG is set.
      com.torrorix.graphical.frame.ErrorDialogs.showError(new SnpsSimpleMessageException(), this, SnpResPop.getString(decode("")));
  }
  
  public void jBValidateText_ActionPerformed(java.awt.event.ActionEvent actionEvent) 
  {
   // Validation only writes pending text back through syncEditorText.
   syncEditorText();
  }

  public void jDTAMappingText_Modified()
  {
   // Edits that arrive while the panel reports it is initializing do not switch the modified
   // indicator on.
   if ((isInitializing() == false))
   {
    getExprButtonIcon().setEnabled(true);
   }
  }
 /**
  * main entrypoint - starts the part when it is run as an application
  * @param args java.lang.String[]
  */
  
  public static void main(java.lang.String[] args) {
   
   // Standalone launch with no node attached, so applyConstraints and initializePossibleValues are
   // never called.
   try 
   {
	   JFrame frame = new JFrame();
    DwgPopColPropertyPanel DwgPopColPropertyPanel1;
    DwgPopColPropertyPanel1 = new DwgPopColPropertyPanel();
    frame.setContentPane(DwgPopColPropertyPanel1);
    frame.setSize(DwgPopColPropertyPanel1.getSize());
    frame.addWindowListener(new ExitOnCloseAdapter());
    frame.show();
    java.awt.Insets insets = frame.getInsets();
    // Adds the window insets so the content area keeps 640x394; with insets of 8 left and right,
    // 30 top and 8 bottom the frame becomes 656x432.
    frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
    frame.setVisible(true);
   } 
   catch (java.lang.Throwable exception) 
   {
    System.err.println(decode(""));
    exception.printStackTrace(System.out);
   }
  }
  /**
  * Enables/Disables the panel and its edit and hidden buttons.
  */
  
  public void setEnabled(boolean enabled) 
  {
   // The edit and hidden buttons are set explicitly along with the panel.
   super.setEnabled(enabled);
   getEditButton().setEnabled(enabled);
   getHiddenButton().setEnabled(enabled);
  }

 /**
  * Writes back only the selected tab's text, and only when it differs from the stored value; the
  * preview tab has nothing to write.
  */
 private void syncEditorText()
 {
	 try
	 {
	 //Source Tab
		 if (this.getTabbedPane().getTitleAt(this.getTabbedPane().getSelectedIndex()).equals(TAB_MAPPING))
		 {
			// A null stored value never equals the text, so the text is written back in that case
			// too.
			boolean b=this.getTextArea().getText().equals(((PopColNode)getTheWithProperties().getOwner()).getColumnInfo().getValue());
			if (b == false) 
			{
			   // A synthetic event on the field's action handler commits the text through the same
			   // path a user action takes.
			   getTextArea().getActionHandler().actionPerformed(new ActionEvent(getTextArea(), 0, ""));
			}
		 }
		  //Desc Tab
		 if (this.getTabbedPane().getTitleAt(this.getTabbedPane().getSelectedIndex()).equals(TAB_DESCRIPTION))
		 {
			// The description is compared with the pop column's stored text, not with the column
			// info.
			boolean b=this.getDescTextPane().getText().equals(((PopColNode)getTheWithProperties().getOwner()).getTheSnpPopCol().getTxtMapTxt());
			if (b == false) 
			{
			   getDescTextPane().getActionHandler().actionPerformed(new ActionEvent(getDescTextPane(), 0, ""));
			} 
		 }
	 }
	 catch (SecurityAccessException e) 
	 {
		}
	// Runs even after a SecurityAccessException, so the modified indicator is always off
	// afterwards.
	getExprButtonIcon().setEnabled(false);
 }

 protected void changeTextShown(String tabName) 
 {
 	// Commits modified fields before the buttons change, so edits on the tab being left are kept.
 	validateModifiedFields();
   // Browse and edit are only usable on the mapping tab, and never when the panel is read-only.
   boolean b = tabName.equals(TAB_MAPPING) && !isReadOnly();
 	getBrowseButton().setEnabled(b);
 	getEditButton().setEnabled(b);
}
 
    private com.torrorix.graphical.properties.editors.PropertyTextField getDescTextPane() 
     {
      // Built without the try and handleError43 used by most getters, so any failure here reaches
      // the caller.
      if ((descTextPane == null)) 
       {
         descTextPane = new com.torrorix.graphical.properties.editors.PropertyTextField();
         descTextPane.setName(decode(""));
         descTextPane.setClassName(decode(""));
         descTextPane.setLineWrap(true);
         descTextPane.setActionHandler(this.getActionHandler());
         descTextPane.setPropertyName(decode(""));
       }
      return descTextPane;
     }
 /**
  * Getter for descScrollPane
  *
  */private JScrollPane getDescScrollPane() {
     if (descScrollPane == null) 
      {
 		 descScrollPane = new javax.swing.JScrollPane();
 		 descScrollPane.setName(decode(""));
 		 descScrollPane.setPreferredSize(new java.awt.Dimension(0, 70));
 		 descScrollPane.setViewportView(getDescTextPane());
       }
      return descScrollPane;
     }
 /**
  * Getter for previewScrollPane
  *
  */private JScrollPane getPreviewScrollPane() {
     if (previewScrollPane == null) 
      {
 		 previewScrollPane = new javax.swing.JScrollPane();
 		 previewScrollPane.setPreferredSize(new java.awt.Dimension(0, 70));
 		 previewScrollPane.setName(decode(""));
 		 previewScrollPane.setViewportView(getPreviewTextPane());
       }
      return previewScrollPane;
     }
 /**
  * Getter for previewTextPane
  *
  */private com.torrorix.graphical.properties.editors.PropertyTextField getPreviewTextPane() 
      {
       if ((previewTextPane == null)) 
        {
          // Read-only preview field of type PopColTextField, given its property model again by
          // jBExprEditor after each edit.
          previewTextPane = new PopColTextField(this);
          previewTextPane.setPropertyName(decode(""));
          previewTextPane.setClassName(decode(""));
          previewTextPane.setLineWrap(true);
          previewTextPane.setEditable(false);
          previewTextPane.setActionHandler(this.getActionHandler());
        }
       return previewTextPane;
      }
 /**
  * Getter for tabbedPane
  *
  */private JTabbedPane getTabbedPane() {
     if (tabbedPane == null) 
      {
 		 // The order in which tabs are added fixes indices 0, 1 and 2, which the saved tab
 		 // parameter relies on.
 		 tabbedPane = new JTabbedPane();
 		 tabbedPane.addTab(TAB_MAPPING,null, getMappingTabPanel(), null);
 		 tabbedPane.addTab(TAB_VALIDATION,null, getValidationTabPanel(), null);
 		 tabbedPane.addTab(TAB_DESCRIPTION,null, getDescTabPanel(), null);
  		 // Added after the tabs, so selecting the first tab while building fires no change event
  		 // to it.
  		 tabbedPane.addChangeListener(new PopColTabChangeListener(this));
       }
      return tabbedPane;
     }
 /**
  * Getter for mappingTabPanel
  *
  */private JPanel getMappingTabPanel() {
     if (mappingTabPanel == null) 
      {
 		 // The text scroll pane and the vertical toolbar share one BorderLayout, each in the
 		 // region named by its constraint string.
 		 mappingTabPanel = new JPanel();
 		 mappingTabPanel.setLayout(new BorderLayout());
 		 mappingTabPanel.add(this.getTextScrollPane(), decode(""));
     mappingTabPanel.add(this.getToolBar(), decode(""));
       }
      return mappingTabPanel;
     }
 /**
  * Getter for validationTabPanel
  *
  */private JPanel getValidationTabPanel() {
     if (validationTabPanel == null) 
      {
 		 validationTabPanel = new JPanel();
 		 validationTabPanel.setLayout(new BorderLayout());
 		 validationTabPanel.add(this.getPreviewScrollPane(), decode(""));
       }
      return validationTabPanel;
     }
 /**
  * Getter for descTabPanel
  *
  */private JPanel getDescTabPanel() {
     if (descTabPanel == null) 
      {
 		 descTabPanel = new JPanel();
 		 descTabPanel.setLayout(new BorderLayout());
 		 descTabPanel.add(this.getDescScrollPane(), decode(""));
       }
      return descTabPanel;
     }
 /**
  * Getter for toolBar
  *
  */
 private JToolBar getToolBar() {
     if (toolBar == null) 
      {
 		 // Vertical, non-floatable strip holding the three 19-pixel icon buttons.
 		 toolBar = new JToolBar();
 		 toolBar.setOrientation(JToolBar.VERTICAL);
 		 toolBar.setFloatable(false);
 		 toolBar.add(getBrowseButton());
 		 toolBar.add(getEditButton());
 		 toolBar.add(getExprButtonIcon());
       }
      return toolBar;
     }

       /**
        * Static package-level accessors take the panel explicitly and let the companion listener
        * classes reach private components and actions.
        */
       static JButton getBrowseButtonOf(DwgPopColPropertyPanel dwgPopColPropertyPanel)
      {
        return dwgPopColPropertyPanel.getEditButton();
      }

       /**
        * Goes through the wrapper, so errors from the handler end in handleError43.
        */
       static void runExprEditorOf(DwgPopColPropertyPanel dwgPopColPropertyPanel, ActionEvent event)
      {
        dwgPopColPropertyPanel.runExprEditor(event);
      }

       static JButton getExprButtonIconOf(DwgPopColPropertyPanel dwgPopColPropertyPanel)
      {
         return dwgPopColPropertyPanel.getExprButtonIcon();
      }

       static void runValidateTextOf(DwgPopColPropertyPanel dwgPopColPropertyPanel, ActionEvent event)
      {
        dwgPopColPropertyPanel.runValidateText(event);
      }

       static JButton getEditButtonOf(DwgPopColPropertyPanel dwgPopColPropertyPanel)
      {
        return dwgPopColPropertyPanel.getBrowseButton();
      }

       static void runCheckMappingOf(DwgPopColPropertyPanel dwgPopColPropertyPanel, ActionEvent event)
      {
        dwgPopColPropertyPanel.runCheckMapping(event);
      }

       static JButton getHiddenButtonOf(DwgPopColPropertyPanel dwgPopColPropertyPanel)
      {
        return dwgPopColPropertyPanel.getHiddenButton();
      }

       static void runDescOf(DwgPopColPropertyPanel dwgPopColPropertyPanel, ActionEvent event)
      {
        dwgPopColPropertyPanel.runDesc(event);
      }

       static JTabbedPane getTabbedPaneOf(DwgPopColPropertyPanel dwgPopColPropertyPanel)
      {
        return dwgPopColPropertyPanel.getTabbedPane();
      }

       /**
        * Returns the field as is: null until initializePossibleValues has run.
        */
       static SnpsUserParam getUserParamOf(DwgPopColPropertyPanel dwgPopColPropertyPanel)
      {
        return dwgPopColPropertyPanel.userParam;
      }

    // Decodes a string obfuscated with a five-byte XOR key
    private static String decode(String s) {
        // Each character is XORed with one of five values picked by its position, so applying the
        // method twice returns the input and the length never changes.
        char[] chars = s.toCharArray();
        int length = chars.length;

        for (int index = 0; index < length; index++) {
            char current = chars[index];
            int key;
            // The value repeats every five characters; index 7, for example, uses the same value
            // as index 2.
            switch (index % 5) {
            case 0:
                key = 81;
                break;
            case 1:
                key = 12;
                break;
            case 2:
                key = 87;
                break;
            case 3:
                key = 101;
                break;
            default:
                key = 33;
                break;
            }

            // The key fits in the low byte, so only the low eight bits of each character change.
            chars[index] = (char) (current ^ key);
        }

        return new String(chars);
    }
}
