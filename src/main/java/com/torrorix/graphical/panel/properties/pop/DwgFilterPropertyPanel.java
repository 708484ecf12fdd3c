/*
 * Edits the filter text of the clause that owns this panel's property holder and keeps that text
 * in step with the clause's SQL builder. initComponents lays out a custom check box, a three-tab
 * area and a titled panel of radio buttons and icons, then registers the document and action
 * listeners. Edits flow through applyConstraints and the listener dispatch methods. The shared
 * rule is that typed text reaches the model only through commitTextIfChanged, which fires the text
 * area's action handler when the text differs from the builder value. The apply button is enabled
 * after a direct edit and disabled after every commit.
 */
package com.torrorix.graphical.panel.properties.pop;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.graphical.cache.CacheNode;
import com.torrorix.graphical.clause.PopClauseView;
import com.torrorix.graphical.clause.PopCodeGenerator;
import com.torrorix.graphical.clause.PopEditorPanel;
import com.torrorix.graphical.dialog.ErrorMessageDialog;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.graphical.panel.properties.TechnoPropertyModel;
import com.torrorix.graphical.properties.DwgPropertyPanel;
import com.torrorix.graphical.properties.PropertyComponent;
import com.torrorix.graphical.properties.editors.CheckBoxProperty;
import com.torrorix.graphical.properties.editors.PropertyRadioPanel;
import com.torrorix.graphical.properties.editors.PropertyTextField;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.res.SnpResPop;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;

/**
 * Filter expression editor panel.
 */
public class DwgFilterPropertyPanel extends DwgPropertyPanel
{
    /**
     * Resource texts are looked up once, when the class is initialized; editorTitle titles the
     * dialog shown when jBCheckExpression reports level 0, and emptyTextTooltip is shown on the
     * text area while the clause has no text.
     */
    public static final String editorTitle = SnpResPop.getString(decodeString(""));
    public static final String helpTitle =   SnpResPop.getString(decodeString(""));
    public static final String emptyTextTooltip = SnpResPop.getString(decodeString(""));

      
    private javax.swing.JButton validateButton = null;
    private com.torrorix.graphical.properties.editors.CheckBoxProperty customCheckBox = null;
    private javax.swing.JRadioButton literalRadioButton = null;
    private javax.swing.JRadioButton expressionRadioButton = null;
    private com.torrorix.graphical.properties.editors.PropertyRadioPanel titledPanel = null;
    
    /**
     * Both listeners are created by field initializers, which run after super() and before the
     * constructor body, so they already exist when initComponents calls addListeners.
     */
    FilterPanelActionListener actionListener = new FilterPanelActionListener(this);
    
    private javax.swing.JScrollPane textScrollPane = null;
    private TechnoPropertyModel textArea = null;
    private javax.swing.JButton applyButton = null;
    private javax.swing.JButton checkExpressionButton = null;
    private javax.swing.JLabel leftIconLabel = null;
    private javax.swing.JLabel rightIconLabel = null;
    
    /**
     * Used as the caption of the options border in getTitledPanel, padded there with one space on
     * each side.
     */
    public static final String borderTitle = SnpResPop.getString(decodeString(""));
    
    private FilterPanelDocumentListener documentListener = new FilterPanelDocumentListener(this);
    
    private JTabbedPane tabbedPane = null;
    private JPanel textPanel = null;
    private JPanel listPanel = null;
    private JPanel valuesPanel = null;
    private JScrollPane listScrollPane = null;
    private JScrollPane valuesScrollPane = null;
    private JToolBar buttonToolBar = null;
    private com.torrorix.graphical.properties.editors.PropertyTextField listTextArea = null;
    private com.torrorix.graphical.properties.editors.PropertyTextField valuesTextArea = null;
    
    /**
     * Stays null until initializePossibleValues runs; listener classes read it through
     * getUserParam3, so they must cope with null before that call.
     */
    private SnpsUserParam userParam;
    
	
    
/**
 * Constructor.
 */
public DwgFilterPropertyPanel()
{
	super();
	// Builds the whole component tree and registers the listeners; any Throwable raised while
	// doing so goes to handleError instead of leaving the constructor.
	initComponents();
}
    
/**
 * Apply the mandatory properties, linked with the element <code>c</code>.
 *
 * @param c <code>TechnoProperty</code>.
 */
protected void applyConstraints(PropertyComponent c)
{
    // The owner of the property holder must be a PopClauseView, or this cast throws
    // ClassCastException before any component is updated.
    PopClauseView clause = ( PopClauseView )getTheWithProperties().getOwner(); 

    // A null argument means a full refresh. Both radio buttons follow the check box, but the
    // expression choice also stays disabled for clause kind 3, so for that kind only the literal
    // choice can become active.
    if ( c == null || c == getCustomCheckBox() )
    {
        getLiteralRadioButton().setEnabled( getCustomCheckBox().isSelected() );
        getExpressionRadioButton().setEnabled(
                                        getCustomCheckBox().isSelected() && clause.getClauseKind() !=3 );
    }
    
    // Any change coming from the text area leaves pending text to apply, so the apply button is
    // enabled before the text is checked.
    if ( c == getTextArea() )
    {
        getApplyButton().setEnabled( true );
        // Typing non-empty text while the check box is clear selects it. The recursive call with
        // the check box then runs the first branch, so the radio buttons are enabled the same way
        // as when the user ticks the box.
        if ( ! getCustomCheckBox().isSelected() 
             && getTextArea().getText() != null
             && getTextArea().getText().length() > 0)
        {
            getCustomCheckBox().setSelected( true );
            applyConstraints( getCustomCheckBox() );
        }
    }

    if ( c == getTitledPanel() )
    {
        // Switching between literal and expression first commits any pending edit so it is not
        // lost. The text is then reloaded from the builder, which may have rewritten it for the
        // new mode.
        commitTextIfChanged();
        
        try
        {
            // The text is replaced only when it differs from the builder value, so an unchanged
            // value fires no document events. On SecurityAccessException the area keeps its
            // current text.
            String t = clause.getSqlBuilder().getValue();
            if ( ! t.equals( getTextArea().getText() ) )
            {
                getTextArea().setText( t );
                getTextArea().validate();
            }
        }
        catch( SecurityAccessException e )
        {
        }
        
        // After the reload, the area matches the model, so there is nothing left to apply.
        getApplyButton().setEnabled( false );
    }
    
    try
    {
        // The check button is enabled only when getExeDb() returns an empty string. If that call
        // throws SecurityAccessException, the button keeps its previous state.
        getCheckExpressionButton().setEnabled( clause.getExeDb().equals( "" ) );
    }
    catch( SecurityAccessException e )
    {
    }
    
    try
    {
        // A null or empty builder value (tested by length zero after replaceNVL) shows the hint
        // tooltip. Any other value, or a SecurityAccessException, clears it.
        if ( SnpsStringTools.replaceNVL( clause.getSqlBuilder().getValue() ).length() == 0 )
        {
            getTextArea().setToolTipText( emptyTextTooltip );
            // When DwgPopColPropertyPanel.DEBUG_FLAG is set, the hint is cleared again right after
            // being set, so no tooltip appears.
            if(DwgPopColPropertyPanel.DEBUG_FLAG)
            {
                getTextArea().setToolTipText(null);    
            }   
            
        }
        else getTextArea().setToolTipText( null );
    }
    catch( SecurityAccessException e )
    {
        getTextArea().setToolTipText( null );
    }
    // The area's techno is refreshed from the clause on every call, whichever component triggered
    // it.
    getTextArea().setTechno( clause.getTechno() );
}

/**
 * Runs the action method that launches the expression editor.
 *
 * @param e ActionEvent.
 */
private void handleLaunchEditor(java.awt.event.ActionEvent e)
{
    // The handle* wrappers run the public action methods and hand any Throwable, including runtime
    // errors, to handleError, so a failed action never leaves the Swing event thread.
    try
    {
        jBLaunchEditor_ActionPerformed(e);
    }
    catch(Throwable t)
    {
        handleError(t);
        
    }
}

/**
 * Runs the action method that validates the editor contents.
 *
 * @param e Event handler.
 */
private void handleValidateText(java.awt.event.ActionEvent e)
{
    try
    {
        jBValidateText_ActionPerformed(e);
    }
    catch(Throwable t)
    {
        handleError(t);
    }
}

/**
 * Runs the action method that checks the expression.
 *
 * @param e Event handler.
 */
private void handleCheckExpression(java.awt.event.ActionEvent e)
{
    try
    {
        jBCheckExpression_ActionPerformed(e);
    }
    catch(Throwable t)
    {
        handleError(t);
    }
}

/************************ Fields definitions *********************/


/**
 * Returns the button used to check the expression.
 *
 * @return javax.swing.JButton.
 */
private javax.swing.JButton getCheckExpressionButton()
{
	// Each component getter builds its component on the first call and returns the same instance
	// afterwards. If building fails, the error goes to handleError and whatever the field holds is
	// returned.
	if(checkExpressionButton == null)
	{
		try
		{
			checkExpressionButton = new javax.swing.JButton();
			checkExpressionButton.setName(decodeString(""));
			checkExpressionButton.setToolTipText(SnpResPop.getString(decodeString("")));
			checkExpressionButton.setText("");
			// Minimum, preferred and maximum sizes are all fixed at 19 by 19, so the vertical
			// toolbar keeps this icon button square.
			checkExpressionButton.setMaximumSize(new java.awt.Dimension(19, 19));
			checkExpressionButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
								decodeString(""))));
			checkExpressionButton.setPreferredSize(new java.awt.Dimension(19, 19));
			checkExpressionButton.setMargin(new java.awt.Insets(1, 1, 1, 1));
			                checkExpressionButton.setMinimumSize(new java.awt.Dimension(19, 19));
		}
		catch (java.lang.Throwable e)
		{
			handleError(e);
		}
	}
	return checkExpressionButton;
}


/**
 * Returns the button that launches the expression editor.
 *
 * @return javax.swing.JButton.
 */
private javax.swing.JButton getValidateButton()
{
	if(validateButton == null)
	{
		try
		{
			validateButton = new javax.swing.JButton();
			validateButton.setName(decodeString(""));
			validateButton.setToolTipText(SnpResPop.getString(decodeString("")));
			validateButton.setText("");
			validateButton.setMaximumSize(new java.awt.Dimension(19, 19));
			validateButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
								decodeString(""))));
			validateButton.setPreferredSize(new java.awt.Dimension(19, 19));
			validateButton.setMinimumSize(new java.awt.Dimension(19, 19));
		}
		catch (java.lang.Throwable e)
		{
			handleError(e);
		}
	}
	return validateButton;
}

/**
 * Apply button of the text area panel. Enabled only when
 * the text is modified directly.
 *
 * @return javax.swing.JButton.
 */
private javax.swing.JButton getApplyButton()
{
	if (applyButton == null)
	{
		try
		{
			applyButton = new javax.swing.JButton();
			applyButton.setName(decodeString(""));
			applyButton.setToolTipText(SnpResPop.getString(decodeString("")));
			applyButton.setText("");
			applyButton.setMaximumSize(new java.awt.Dimension(19, 19));
			applyButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(decodeString(""))));
			applyButton.setPreferredSize(new java.awt.Dimension(19, 19));
			applyButton.setMargin(new java.awt.Insets(1, 1, 1, 1));
			// The apply button starts disabled; only edits to the text area, through
			// applyConstraints or jDTAFilterClause_Modified, enable it.
			applyButton.setEnabled(false);
			applyButton.setMinimumSize(new java.awt.Dimension(19, 19));
		}
		catch (java.lang.Throwable e)
		{
			handleError(e);
		}
	}
	return applyButton;
}
	
/**
 * Returns the custom expression check box.
 *
 * @return com.torrorix.graphical.properties.editors.CheckBoxProperty.
 */
private com.torrorix.graphical.properties.editors.CheckBoxProperty getCustomCheckBox()
{
	if (customCheckBox == null)
	{
		try
		{
			customCheckBox = new com.torrorix.graphical.properties.editors.CheckBoxProperty();
			customCheckBox.setName(decodeString(""));
			customCheckBox.setClassName(decodeString(""));
			customCheckBox.setText(SnpResPop.getString(decodeString("")));
			customCheckBox.setPropertyName(decodeString(""));
			customCheckBox.setPreferredSize(new java.awt.Dimension(100, 18));
			// The check box shares the panel's action handler, so ticking it reaches
			// applyConstraints with the check box as argument and toggles the radio buttons.
			customCheckBox.setActionHandler(getActionHandler());
		}
		catch (java.lang.Throwable e)
		{
			handleError(e);
		}
	}
	return customCheckBox;
}

/**
 * Returns the text zone.
 *
 * @return TechnoPropertyModel.
 */
private TechnoPropertyModel getTextArea()
{
	if (textArea == null)
	{
		try
		{
			textArea = new TechnoPropertyModel();
			textArea.setName(decodeString(""));
			// Line wrap lets long filter text stay within the scroll pane's width.
			textArea.setLineWrap(true);
			textArea.setActionHandler(getActionHandler());
			textArea.setClassName(decodeString(""));
			textArea.setBounds(0, 0, 160, 120);
			textArea.setPropertyName(decodeString(""));
		}
		catch (java.lang.Throwable e)
		{
			handleError(e);
		}
	}
	return textArea;
}

/**
 * Returns the iconized expression indicator (literal).
 *
 * @return javax.swing.JLabel.
 */
private JLabel getLeftIconLabel()
{
	if (leftIconLabel == null)
	{
		try
		{
			leftIconLabel = new javax.swing.JLabel();
			leftIconLabel.setName(decodeString(""));
			leftIconLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource(
								decodeString(""))));
			leftIconLabel.setText(SnpResPop.getString(decodeString("")));
		}
		catch (java.lang.Throwable e)
		{
			handleError(e);
		}
	}
	return leftIconLabel;
}

/**
 * Returns the iconized expression indicator (expression).
 *
 * @return javax.swing.JLabel.
 */
private JLabel getRightIconLabel()
{
	if (rightIconLabel == null)
	{
		try
		{
			rightIconLabel = new javax.swing.JLabel();
			rightIconLabel.setName(decodeString(""));
			rightIconLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource(
								decodeString(""))));
			rightIconLabel.setText(SnpResPop.getString(decodeString("")));
		}
		catch (java.lang.Throwable e)
		{
			handleError(e);
		}
	}
	return rightIconLabel;
}

/**
 * Returns the option choice.
 *
 * @return javax.swing.JRadioButton.
 */
private JRadioButton getLiteralRadioButton()
{
	if (literalRadioButton == null)
	{
		try
		{
			literalRadioButton = new javax.swing.JRadioButton();
			literalRadioButton.setName(decodeString(""));
			literalRadioButton.setText("");
			literalRadioButton.setActionCommand("");
		}
		catch (java.lang.Throwable e)
		{
			handleError(e);
		}
	}
	return literalRadioButton;
}

/**
 * Returns the option choice.
 *
 * @return javax.swing.JRadioButton.
 */
private JRadioButton getExpressionRadioButton()
{
	if (expressionRadioButton == null)
	{
		try
		{
			expressionRadioButton = new javax.swing.JRadioButton();
			expressionRadioButton.setName(decodeString(""));
			expressionRadioButton.setText("");
			expressionRadioButton.setActionCommand("");
		}
		catch (java.lang.Throwable e)
		{
			handleError(e);
		}
	}
	return expressionRadioButton;
}

/**
 * Returns a text window model -graphical control- intended to display filter clause.
 *
 * @return javax.swing.JScrollPane.
 */
private JScrollPane getTextScrollPane()
{
	if (textScrollPane == null)
	{
		try
		{
			textScrollPane = new javax.swing.JScrollPane();
			textScrollPane.setName(decodeString(""));
			textScrollPane.setPreferredSize(new java.awt.Dimension(0, 70));
			// The field is assigned a few lines above, so this nested getter call returns the new
			// pane instead of recursing.
			getTextScrollPane().setViewportView(getTextArea());
		}
		catch (java.lang.Throwable e)
		{
			handleError(e);
		}
	}
	return textScrollPane;
}

/**
 * Returns the titled panel holding the expression options.
 *
 * @return PropertyRadioPanel.
 */
private PropertyRadioPanel getTitledPanel()
{
	if (titledPanel == null)
	{
		try
		{
			titledPanel = new com.torrorix.graphical.properties.editors.PropertyRadioPanel();
			titledPanel.setName(decodeString(""));
			titledPanel.setClassName(decodeString(""));
			titledPanel.setBorder(
				new javax.swing.border.TitledBorder(
					new javax.swing.border.EtchedBorder(),
					" "+borderTitle+" ",
					javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
					javax.swing.border.TitledBorder.TOP));
			titledPanel.setLayout(new GridBagLayout ());
			titledPanel.setPropertyName(decodeString(""));
			// The radio panel is given this panel as its owner; the titled panel is the component
			// that applyConstraints tests for when the mode changes.
			titledPanel.setPanel(this);

			// All four controls share row 1. By gridx, the order from left to right is the literal
			// radio button (1), the right icon label (2), the expression radio button (3) and the
			// left icon label (4). The large insets of 78 on the left and 147 on the right push
			// this group toward the middle.
			GridBagConstraints constraintsLiteral = new GridBagConstraints();
			constraintsLiteral.gridx = 1; constraintsLiteral.gridy = 1;
			constraintsLiteral.anchor = GridBagConstraints.EAST;
			constraintsLiteral.ipadx = -5;
			constraintsLiteral.insets = new Insets(4, 78, 4, 0);
			getTitledPanel().add(getLiteralRadioButton(), constraintsLiteral);

			GridBagConstraints constraintsLiteralIcon = new GridBagConstraints();
			constraintsLiteralIcon.gridx = 4; constraintsLiteralIcon.gridy = 1;
			constraintsLiteralIcon.anchor = GridBagConstraints.WEST;
			constraintsLiteralIcon.insets = new Insets(4, 1, 4, 147);
			getTitledPanel().add(getLeftIconLabel(), constraintsLiteralIcon);

			GridBagConstraints constraintsExpression = new GridBagConstraints();
			constraintsExpression.gridx = 3; constraintsExpression.gridy = 1;
			constraintsExpression.anchor = GridBagConstraints.EAST;
			constraintsExpression.ipadx = -7;
			constraintsExpression.insets = new Insets(4, 30, 4, 1);
			getTitledPanel().add(getExpressionRadioButton(), constraintsExpression);

			GridBagConstraints constraintsExpressionIcon = new GridBagConstraints();
			constraintsExpressionIcon.gridx = 2; constraintsExpressionIcon.gridy = 1;
			constraintsExpressionIcon.anchor = GridBagConstraints.WEST;
			constraintsExpressionIcon.insets = new Insets(4, 0, 4, 30);
			getTitledPanel().add(getRightIconLabel(), constraintsExpressionIcon);
		}
		catch (java.lang.Throwable e)
		{
			handleError(e);
		}
	}
	return titledPanel;
}

/********************** Methods called by Dispatcher *****************/


/**
 * Error handler of the panel; errors are ignored.
 *
 * @param exception Throwable.
 */
private void handleError(java.lang.Throwable exception)
{
}

/**
 * Adds the listeners.
 *
 * @throws Exception
 */
private void addListeners() throws Exception
{
	// Removing the listener before adding it keeps a repeated call from registering the document
	// listener twice on the same document.
	getTextArea().getDocument().removeDocumentListener(documentListener);
    getTextArea().getDocument().addDocumentListener(documentListener);
    
	getValidateButton().addActionListener(actionListener);
	getApplyButton().addActionListener(actionListener);
	getCheckExpressionButton().addActionListener(actionListener);
}

/**
 * Initializes the UI.
 */
private void initComponents()
{
	try
	{
		setName(decodeString(""));
		setLayout(new GridBagLayout());
		// 437 by 193 is the initial size that main also uses for its frame.
		setSize(437, 193);

		GridBagConstraints constraintsCustomCheckBox = new GridBagConstraints();
		constraintsCustomCheckBox.anchor = GridBagConstraints.WEST;
		constraintsCustomCheckBox.gridx = 0; constraintsCustomCheckBox.gridy = 0;
		constraintsCustomCheckBox.insets = new Insets(4, 9, 0, 0);
		add(getCustomCheckBox(), constraintsCustomCheckBox);
	
		// These constraints are built here but used for the tabbed pane added below. It takes row
		// 1, between the check box (row 0) and the titled panel (row 2), whatever the order of the
		// add calls. Its weights give it all spare width and height.
		GridBagConstraints constraintsScrollPane = new GridBagConstraints();
		constraintsScrollPane.fill = GridBagConstraints.BOTH;
		constraintsScrollPane.anchor = GridBagConstraints.WEST;
		constraintsScrollPane.gridx = 0; constraintsScrollPane.gridy = 1;
		constraintsScrollPane.weightx = 1.0D;
		constraintsScrollPane.weighty = 1.0D;
		constraintsScrollPane.insets = new Insets(0, 10, 0, 10);

		// The titled panel only stretches horizontally and has no vertical weight, so extra height
		// goes to the tabs.
		GridBagConstraints constraintsTittledPanel = new GridBagConstraints();
		constraintsTittledPanel.gridx = 0;constraintsTittledPanel.gridy = 2;
		constraintsTittledPanel.fill = GridBagConstraints.HORIZONTAL;
		constraintsTittledPanel.anchor = GridBagConstraints.WEST;
		constraintsTittledPanel.weightx = 1.0D;
		constraintsTittledPanel.insets = new Insets(2, 8, 4, 8);
		add(getTitledPanel(), constraintsTittledPanel);
		
		add(getTabbedPane(), constraintsScrollPane);
		
		addListeners();
		
	}
	catch (java.lang.Throwable e)
	{
		handleError(e);
	}
}

/**
 * Initializes the possible values.
 */
@Override
protected void initializePossibleValues()
{
    getApplyButton().setEnabled( false );
    
    // The saved user parameter holds the tab index to show again, so the last selected tab is
    // restored.
    userParam = SnpsUserParamList.getInstance().getUserParam(decodeString(""));
    // The value must parse as an int, or NumberFormatException is thrown. It must also be -1
    // through 2, since getTabbedPane adds three tabs, or JTabbedPane throws
    // IndexOutOfBoundsException. For example, "1" selects the second tab.
    if (userParam != null && userParam.getValue() != null && !userParam.getValue().equals(""))
    	getTabbedPane().setSelectedIndex(Integer.parseInt(userParam.getValue()));
}
	   
/**
 * Checks the clause and its related clauses, and shows the result.
 */
public void jBCheckExpression_ActionPerformed(java.awt.event.ActionEvent e)
{
    // Pending text is committed first, so the generator checks what the user sees, not an older
    // model value.
    commitTextIfChanged();

    PopClauseView clause = ( PopClauseView )getTheWithProperties().getOwner();
    PopCodeGenerator coder =
        ( ( PopEditorPanel )clause.getParentEditor() ).getController();
    
    // The clause is placed first, followed by all its table nodes, and the whole group is executed
    // in one call.
    Collection c = new Vector();
    c.add( clause );
    c.addAll( clause.getTableNodes() );
    
    // The result array is read as a CacheNode in slot 0 and a String detail in slot 1.
    Object[] o = coder.executeCollection( c );
        
    CacheNode n = ( CacheNode )o[0];
    
    // A node at level 0 is reported in the key-dismiss dialog with its description only, and the
    // method returns.
    if ( n.getLevel() == 0 )
    {
        new KeyDismissDialog(
            this,
            1,
            editorTitle,
            n.describe(),
            0 );
        
        // With DwgPopColPropertyPanel.DEBUG_FLAG set, the method does not return here, so the
        // error dialog below is also shown after the level-0 dialog.
        if(!DwgPopColPropertyPanel.DEBUG_FLAG) return;
    }
    
    // Any level other than 0 shows the node's description together with the String from slot 1.
    new ErrorMessageDialog( this, 1, n.describe(), ( String )o[1] );
}

/**
 * Opens the expression editor and takes over the edited text.
 */
public void jBLaunchEditor_ActionPerformed( ActionEvent e )
{
    // Committing first keeps the model and the text area equal before the editor opens, so the
    // editor starts from the stored value.
    commitTextIfChanged();
    
    PopClauseView clause = ( PopClauseView )getTheWithProperties().getOwner();
    PopEditorPanel editor = ( PopEditorPanel )
        ( ( PopClauseView )getTheWithProperties().getOwner() ).getParentEditor();
    SnpsLanguage lang = clause.getSqlBuilder().getLanguage();
    
    // The clause's language from its SQL builder is passed along, so the editor edits the text in
    // that language.
    String t = editor.editExpression( getTextArea().getText(), lang );
    
    // A null result leaves the text and model untouched. Otherwise the returned text replaces the
    // area's text and is committed at once, which also disables the apply button again.
    if ( t != null )
    {
        getTextArea().setText( t );
        getTextArea().validate();
        commitTextIfChanged();
    }
}

/**
 * Commits the text typed in the editor.
 */
public void jBValidateText_ActionPerformed( ActionEvent e )
{
    commitTextIfChanged();
}

/**
 * Enables the apply button once the filter clause text is modified.
 */
public void jDTAFilterClause_Modified()
{
    // Edits made while the panel is initializing do not enable the apply button, so loading a
    // value does not look like a user change.
    if ( ! isInitializing() )
        getApplyButton().setEnabled( true );
}

/**
 * Start of the test harness.
 *
 * @param args String[].
 */
public static void main(String[] args)
{
	try
	{
		JFrame frame = new javax.swing.JFrame();
		com.torrorix.graphical.panel.properties.pop.DwgFilterPropertyPanel aDwgFilterPropertyPanel;
		aDwgFilterPropertyPanel = new com.torrorix.graphical.panel.properties.pop.DwgFilterPropertyPanel();
		frame.setContentPane(aDwgFilterPropertyPanel);
		// The frame is first sized to the panel and shown, so its insets are known. It is then
		// grown by those insets, so the content area equals the panel's 437 by 193.
		frame.setSize(aDwgFilterPropertyPanel.getSize());
		frame.addWindowListener(new ExitOnCloseListener());
		frame.show();
		Insets insets = frame.getInsets();
		frame.setSize(
			frame.getWidth() + insets.left + insets.right,
			frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	}
	catch (Throwable exception)
	{
		System.err.println(decodeString(""));
		exception.printStackTrace(System.out);
	}
}		

public void setEnabled(boolean enabled)
{
    super.setEnabled( enabled );
    // Besides the superclass behavior, only the validate button is switched explicitly here.
    getValidateButton().setEnabled(enabled);
}

/**
 * Commits the modifications into the data model.
 */
private void commitTextIfChanged()
{
    try
    {
        // Text equal to the builder value is not sent again. If the builder value is null, equals
        // returns false and the text is committed.
        if ( ! getTextArea().getText().equals(
                ( ( PopClauseView )getTheWithProperties().getOwner() ).getSqlBuilder().getValue() ) )
        {
            // The commit fires the text area's own action handler with a synthetic event whose
            // source is the area. It takes the same path as an edit the area reports itself.
            getTextArea().getActionHandler().actionPerformed(
                                                new ActionEvent( getTextArea(), 0, "" ) );
        }
    }
    catch( SecurityAccessException ex )
    {
    }
    
    // The apply button is disabled on every path, including after a SecurityAccessException, when
    // nothing was committed.
    getApplyButton().setEnabled( false );
}

/**
 * This method initializes tabbedPane	
 * 	
 * @return JTabbedPane	
 */
private JTabbedPane getTabbedPane()
{
	if (tabbedPane == null)
	{
		tabbedPane = new JTabbedPane();
		// The tab order fixes the indices used by the saved user parameter. Index 0 is the
		// editable text panel, 1 the read-only list panel and 2 the values panel.
		tabbedPane.addTab(DwgPopColPropertyPanel.TAB_MAPPING, null, getTextPanel(), null);
		tabbedPane.addTab(DwgPopColPropertyPanel.TAB_VALIDATION, null, getListPanel(), null);
		tabbedPane.addTab(DwgPopColPropertyPanel.TAB_DESCRIPTION, null, getValuesPanel(), null);
		tabbedPane.addChangeListener(new FilterSelectionListener(this));
	}
	return tabbedPane;
}

/**
 * This method initializes textPanel	
 * 	
 * @return JPanel	
 */
private JPanel getTextPanel()
{
	if (textPanel == null)
	{
		textPanel = new JPanel();
		textPanel.setLayout(new BorderLayout());
		// The text panel places the scroll pane and the button toolbar in separate BorderLayout
		// regions, given by the decoded constraint strings.
		textPanel.add(getTextScrollPane(), decodeString(""));
		textPanel.add(getButtonToolBar(), decodeString(""));
	}
	return textPanel;
}

/**
 * This method initializes listPanel	
 * 	
 * @return JPanel	
 */
private JPanel getListPanel()
{
	if (listPanel == null)
	{
		listPanel = new JPanel();
		listPanel.setLayout(new BorderLayout());
		listPanel.add(getListScrollPane(), decodeString(""));
	}
	return listPanel;
}

/**
 * This method initializes valuesPanel	
 * 	
 * @return JPanel	
 */
private JPanel getValuesPanel()
{
	if (valuesPanel == null)
	{
		valuesPanel = new JPanel();
		valuesPanel.setLayout(new BorderLayout());
		valuesPanel.add(getValuesScrollPane(), decodeString(""));
	}
	return valuesPanel;
}


/**
 * This method initializes listScrollPane	
 * 	
 * @return JScrollPane	
 */
private JScrollPane getListScrollPane()
{
	if (listScrollPane == null)
	{
		listScrollPane = new JScrollPane();
		listScrollPane.setPreferredSize(new java.awt.Dimension(0, 70));
		listScrollPane.setViewportView(getListTextArea());
	}
	return listScrollPane;
}

/**
 * This method initializes valuesScrollPane	
 * 	
 * @return JScrollPane	
 */
private JScrollPane getValuesScrollPane()
{
	if (valuesScrollPane == null)
	{
		valuesScrollPane = new JScrollPane();
		valuesScrollPane.setPreferredSize(new java.awt.Dimension(0, 70));
		valuesScrollPane.setViewportView(getValuesTextArea());
	}
	return valuesScrollPane;
}


/**
 * This method initializes buttonToolBar	
 * 	
 * @return JToolBar	
 */
private JToolBar getButtonToolBar()
{
	if (buttonToolBar == null)
	{
		buttonToolBar = new JToolBar();
		// The toolbar is vertical and cannot float, with its buttons stacked in this order: check
		// expression, validate, apply.
		buttonToolBar.setOrientation(JToolBar.VERTICAL);
		buttonToolBar.setFloatable(false);
		buttonToolBar.add(getCheckExpressionButton());
		buttonToolBar.add(getValidateButton());
		buttonToolBar.add(getApplyButton());
	}
	return buttonToolBar;
}

/**
 * This method initializes listTextArea	
 * 	
 * @return PropertyTextField	
 */
private PropertyTextField getListTextArea()
{
	if (listTextArea == null)
	{
		// The list area is a FilterNonEditableField and is made non-editable, so this tab only
		// displays its property.
		listTextArea = new FilterNonEditableField(this);
		listTextArea.setActionHandler(getActionHandler());
		listTextArea.setEditable(false);
		listTextArea.setClassName(decodeString(""));
		listTextArea.setPropertyName(decodeString(""));
		listTextArea.setLineWrap(true);
	}
	return listTextArea;
}

/**
 * This method initializes valuesTextArea	
 * 	
 * @return PropertyTextField	
 */
private PropertyTextField getValuesTextArea()
{
	if (valuesTextArea == null)
	{
		// Unlike the list area, the values area stays editable and reports through the shared
		// action handler.
		valuesTextArea = new PropertyTextField();
		valuesTextArea.setActionHandler(getActionHandler());
		valuesTextArea.setClassName(decodeString(""));
		valuesTextArea.setPropertyName(decodeString(""));
		valuesTextArea.setLineWrap(true);
	}
	return valuesTextArea;
}

/*
 * Accessors used by the listener classes of this panel.
 */
static JButton getValidateButton(DwgFilterPropertyPanel panel)
{
	return panel.getValidateButton();
}

/**
 * Dispatch goes through the private handle* wrappers, so errors raised by listener-triggered
 * actions reach handleError.
 */
static void dispatchLaunchEditor(DwgFilterPropertyPanel panel, ActionEvent event)
{
	panel.handleLaunchEditor(event);
}

static JButton getApplyButton(DwgFilterPropertyPanel panel)
{
	return panel.getApplyButton();
}

static void dispatchValidateText(DwgFilterPropertyPanel panel, ActionEvent event)
{
	panel.handleValidateText(event);
}

static JButton getCheckExpressionButton(DwgFilterPropertyPanel panel)
{
	return panel.getCheckExpressionButton();
}

static void dispatchCheckExpression(DwgFilterPropertyPanel panel, ActionEvent event)
{
	panel.handleCheckExpression(event);
}

static SnpsUserParam getUserParam3(DwgFilterPropertyPanel panel)
{
	return panel.userParam;
}

static JTabbedPane getTabbedPane(DwgFilterPropertyPanel panel)
{
	return panel.getTabbedPane();
}

/**
 * Decodes an encoded string with a rotating XOR key.
 *
 * @param s encoded string.
 * @return decoded string.
 */
private static String decodeString(String s)
{
	// Each char is XORed with one of five constants, picked by its index modulo 5. Applying the
	// method twice returns the input, and an empty input gives an empty result.
	char[] chars = s.toCharArray();
	int length = chars.length;
	for (int index = 0; index < length; index++)
	{
		int key;
		// The key cycles every five chars: indices 0 and 5 share key 33, 1 and 6 share key 73, and
		// index 4 falls to the default branch.
		switch (index % 5)
		{
			case 0:
				key = 33;
				break;
			case 1:
				key = 73;
				break;
			case 2:
				key = 106;
				break;
			case 3:
				key = 78;
				break;
			default:
				key = 54;
				break;
		}
		chars[index] = (char) (chars[index] ^ key);
	}
	return new String(chars);
}
}
