/*
 * Edits one pop clause, taken from the owner of the panel's with-properties model, through join
 * toggles, an order field, an auto-join option with up/down radios, an expression editor and a
 * read-only join description. The constructor builds every widget through lazy getters and binds
 * one shared action listener and one document listener, which call back in through the static
 * accessor and dispatch methods at the end. applyConstraints runs after a bound control changes,
 * or with null for a full refresh; it re-enables controls, writes derived values to the clause and
 * rebuilds the labels through refreshJoinInfos. Typed expression text reaches the clause only
 * through syncExpressionText, which the button handlers call before they read the clause. The
 * savedExpression field holds expression text across a manual-join toggle.
 */
package com.torrorix.graphical.panel.properties.pop;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpPopClause;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.graphical.desktop.GraphicalDesktopPane;
import com.torrorix.graphical.cache.CacheNode;
import com.torrorix.graphical.cache.ViewFactory2;
import com.torrorix.graphical.component.SearchableTextArea;
import com.torrorix.graphical.clause.PopClauseView;
import com.torrorix.graphical.clause.PopCodeGenerator;
import com.torrorix.graphical.clause.PopEditorPanel;
import com.torrorix.graphical.clause.SourceTableNode;
import com.torrorix.graphical.dialog.ErrorMessageDialog;
import com.torrorix.graphical.dialog.KeyDismissDialog;
import com.torrorix.graphical.properties.DwgPropertyPanel;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.res.SnpResPop;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Property panel for a PopClauseView; every method that reads getTheWithProperties().getOwner()
 * casts it to PopClauseView, so the panel only works while its model is owned by a clause view.
 */
public class DwgClausePropertyPanel extends DwgPropertyPanel  {
    
    /**
     * Localized texts are fetched from SnpResPop once, when the class loads; the join texts and
     * formats below fill the result label and the SQL description in refreshJoinInfos.
     */
    public static final String errorTitle=SnpResPop.getString(decodeString(""));
    
    public static final String placeholderText=SnpResPop.getString(decodeString(""));
    
    public static final String checkExpressionTitle=SnpResPop.getString(decodeString(""));
    
    public static final String defaultJoinText=SnpResPop.getString(decodeString(""));
    
    public static final String manualJoinText=SnpResPop.getString(decodeString(""));
    
    public static final String bothJoinText=SnpResPop.getString(decodeString(""));
    
    public static final String defaultInfoText=SnpResPop.getString(decodeString(""));
    
    public static final String leftJoinText=SnpResPop.getString(decodeString(""));
    
    public static final String rightJoinText=SnpResPop.getString(decodeString(""));
    
    /**
     * Each format is filled by SnpsPrintfFormat.sprintf: the manual, left and default formats take
     * the left then the right table text, the right format takes right then left, and the both
     * format takes left, right, right, left.
     */
    public static final String manualJoinFormat=SnpResPop.getString(decodeString(""));
    
    public static final String bothJoinFormat=SnpResPop.getString(decodeString(""));
    
    public static final String defaultJoinFormat=SnpResPop.getString(decodeString(""));
    
    public static final String leftJoinFormat=SnpResPop.getString(decodeString(""));
    
    public static final String rightJoinFormat=SnpResPop.getString(decodeString(""));
    
    /**
     * Takes a table name and its alias, so a side with a non-empty alias is shown as the name
     * formatted together with that alias.
     */
    public static final String joinInfoFormat=SnpResPop.getString(decodeString(""));
    
    /**
     * Set as the expression editor tooltip whenever the clause's SQL builder value is empty after
     * replaceNVL.
     */
    public static final String emptyExpressionTooltip=SnpResPop.getString(decodeString(""));
    
    /**
     * Message and title of the yes/no confirmation asked before the source tables of the clause
     * are cleared.
     */
    public static final String recalcConfirmMessage=SnpResPop.getString(decodeString(""));
    
    public static final String recalcConfirmTitle=SnpResPop.getString(decodeString(""));

    private JButton textEditorButton=null;
    private com.torrorix.graphical.properties.editors.CheckBoxProperty manualJoinToggle=null;
    private com.torrorix.graphical.properties.editors.CheckBoxProperty clauseJoinToggle=null;
    private com.torrorix.graphical.properties.editors.CheckBoxProperty leftSourceToggle=null;
    private com.torrorix.graphical.properties.editors.CheckBoxProperty rightSourceToggle=null;
    private JLabel leftLabel=null;
    private JLabel rightLabel=null;
    private com.torrorix.graphical.properties.editors.BoundTextField orderField=null;
    private com.torrorix.graphical.properties.editors.CheckBoxProperty autoJoinToggle=null;
    /**
     * One listener instance is added to all five buttons in bindListeners; it reaches the private
     * handlers through the static dispatch methods at the end of the class.
     */
    ClausePanelActionListener actionListener=new ClausePanelActionListener(this);
    private JButton recalcTablesButton=null;
    private JLabel resultLabel=null;
    private JRadioButton upRadio=null;
    private JRadioButton downRadio=null;
    private com.torrorix.graphical.properties.editors.PropertyRadioPanel conditionPanel=null;
    private JTextArea sqlTextArea=null;
    private JLabel orLabel=null;
    private JLabel separatorLabel=null;
    private com.torrorix.graphical.panel.properties.SeparatorLinesPanel joinGroupPanel=null;
    private JScrollPane expressionScrollPane=null;
    private com.torrorix.graphical.panel.properties.TechnoPropertyModel expressionEditor=null;
    private JButton validateTextButton=null;
    private JButton checkExpressionButton=null;
    /**
     * Expression text stashed when manual join is switched on, so switching it off can put the
     * text back; applyConstraints clears it on a full refresh (null component).
     */
    private String savedExpression=null;
    private JButton descButton=null;
    private JLabel leftIconLabel=null;
    private JLabel rightIconLabel=null;
    
    //Localized strings
    
    public static final String expressionBorderTitle=SnpResPop.getString(decodeString(""));
    
    public static final String joinBorderTitle=SnpResPop.getString(decodeString(""));
    /**
     * Added to the expression editor's document; bindListeners removes it before adding it so the
     * document carries it once.
     */
    private ClausePanelDocumentListener documentListener=new ClausePanelDocumentListener(this);
    private JPanel joinRowPanel=null;
    private JTabbedPane tabbedPane=null;
    private JPanel firstTabPanel=null;
    private JToolBar toolBar=null;
    private JPanel secondTabPanel=null;
    private JPanel thirdTabPanel=null;
    private JScrollPane secondScrollPane=null;
    private JScrollPane thirdScrollPane=null;
    private com.torrorix.graphical.properties.editors.PropertyTextField joinList=null;
    private com.torrorix.graphical.properties.editors.PropertyTextField secondList=null;
    /**
     * Read in initializePossibleValues, where its value selects the tab; null until that method
     * runs and exposed to the listeners through userParamOf.
     */
    private SnpsUserParam userParam;
    private JScrollPane sqlScrollPane;
    // Cached class of the clause views looked up in the editor.
    static Class clauseViewClass;

    /**
     * The default constructor for the panel.
     */
    public DwgClausePropertyPanel() {

        super();
        boolean debug=DwgPopColPropertyPanel.DEBUG_FLAG;

        // Creates the component tree and binds listeners; any failure inside is passed to
        // handleException, which does nothing, so the panel may come up with parts missing.
        buildLayout();
        if(SnpsObject.pendingCount!=0){
            DwgPopColPropertyPanel.DEBUG_FLAG=!debug;}
    }

    /**
     * Keeps the controls consistent after comp changed, or after a full refresh when comp is null:
     * it sets enabled states from the toggles, may switch on auto join or clause join and write
     * that to the clause, fills an empty order field, rebuilds the join labels and notifies the
     * cache listeners. Some branches call this method again with another toggle so that toggle's
     * own rules run; steps after them therefore run once per nested call.
     */
    protected void applyConstraints(com.torrorix.graphical.properties.PropertyComponent comp){

        boolean debug=DwgPopColPropertyPanel.DEBUG_FLAG;

        // Cast fails with ClassCastException if the model owner is not a PopClauseView, so callers
        // must only use this panel with clause views.
        PopClauseView theClause=(PopClauseView) getTheWithProperties().getOwner();

        // A full refresh starts with no stashed expression, so text saved for an earlier clause
        // can never be restored into this one.
        if(comp==null){
            savedExpression=null;
        }

        // Editing the expression enables the validate button; if auto join is off and the text is
        // non-empty, the toggle is switched on, the clause flag is written and the method recurses
        // so the up/down radios are enabled too. A SecurityAccessException on the write is ignored
        // and the toggle stays selected.
        if(comp==getExpressionEditor()){
            getValidateTextButton().setEnabled(true);
            if(!getAutoJoinToggle().isSelected()){
                if( (getExpressionEditor().getText()!=null)&&
                    (getExpressionEditor().getText().length()>0)){
                    getAutoJoinToggle().setSelected(true);
                    try{
                        theClause.getTheClause().setIndEnable("");//$NON-NLS-1$
                    }catch(SecurityAccessException sae){}
                    applyConstraints(getAutoJoinToggle());
                }
            }
        }

        // Read once here; the later branches all use this value, taken before any of them change
        // the toggles.
        boolean isManualJoin=getManualJoinToggle().isSelected();

        // Manual join locks the outer-join toggles, the expression editor and the text-editor
        // button; the text-editor button also needs the panel itself to be enabled, and the
        // validate button can stay enabled only if it already was.
        if((comp==null)||(comp==getManualJoinToggle())){
            getLeftSourceToggle().setEnabled(!isManualJoin);
            getRightSourceToggle().setEnabled(!isManualJoin);
            getExpressionEditor().setEnabled(!isManualJoin);
            getTextEditorButton().setEnabled(!isManualJoin&&isEnabled());
            getValidateTextButton().setEnabled(!isManualJoin&&getValidateTextButton().isEnabled());
        }

        // Switching manual join on clears both outer-join toggles and moves the expression text
        // into savedExpression before blanking the editor.
        if((comp==getManualJoinToggle())&&isManualJoin){
            getLeftSourceToggle().setSelected(false);
            getRightSourceToggle().setSelected(false);
            savedExpression=getExpressionEditor().getText();
            getExpressionEditor().setText("");//$NON-NLS-1$
        }

        // Switching manual join off restores the stashed text once and clears the stash, so a
        // later toggle cannot restore stale text.
        if((comp==getManualJoinToggle())&&(!isManualJoin||debug)){
            if(savedExpression!=null){
                getExpressionEditor().setText(savedExpression);
                savedExpression=null;
            }
        }

        // The order field is editable only while the clause-join toggle is selected.
        if((comp==null)||(comp==getClauseJoinToggle())){
            getOrderField().setEnabled(getClauseJoinToggle().isSelected());
        }

        // The up and down radios follow the auto-join toggle, both on a full refresh and when that
        // toggle itself changes.
        if((comp==null)||(comp==getAutoJoinToggle())){
            getUpRadio().setEnabled(getAutoJoinToggle().isSelected());
            getDownRadio().setEnabled(getAutoJoinToggle().isSelected());
        }

        // Whenever either outer-join toggle is clicked, both toggles are bound again to the
        // current with-properties model.
        if(   (comp==getLeftSourceToggle())||
              (comp==getRightSourceToggle())){
            getLeftSourceToggle().setPropertyModel(getTheWithProperties());
            getRightSourceToggle().setPropertyModel(getTheWithProperties());
        }

        // When clause join is still off and an outer-join toggle or the condition panel changed
        // with at least one outer toggle selected, the clause technology's join capability
        // decides: if it equals the literal tested here, clause join is forced on, the clause type
        // is written and the method recurses for the clause-join toggle. A null technology or a
        // read failure leaves everything as is.
        if(   !getClauseJoinToggle().isSelected()
            &&(  (comp==getLeftSourceToggle())
               ||(comp==getRightSourceToggle())
               ||(comp==getConditionPanel()))){
            if(getLeftSourceToggle().isSelected()||getRightSourceToggle().isSelected()){
                GeneratedSnpTechno t=theClause.getTechno();
                if(t!=null){
                    try{
                        if((t.getJoinCap()!=null)&&t.getJoinCap().equals("")){//$NON-NLS-1$
                            getClauseJoinToggle().setSelected(true);
                            theClause.getTheClause().setClauseType("");//$NON-NLS-1$
                            applyConstraints(getClauseJoinToggle());
                        }
                    }catch(SecurityAccessException sae){}
                }
            }
        }
        // An empty order field under clause join gets a computed default. Example: the editor
        // holds clauses ordered 10, 30 and 20, so max is 30 and the new order is 40; with no
        // readable orders max stays 0 and the order becomes 10. Orders of zero or below never
        // raise max.
        if(getClauseJoinToggle().isSelected()){
            if(getOrderField().getText().equals("")){//$NON-NLS-1$
                // the new clause order is 10 above the highest order of the editor's clauses
                PopEditorPanel popEditor=(PopEditorPanel) theClause.getParentEditor();
                long max=0;
                // The view class is loaded by name once and cached in the static field; a missing
                // class surfaces as NoClassDefFoundError rather than a checked exception.
                Class viewClass=clauseViewClass;
                if(viewClass==null){
                    try{
                        viewClass=Class.forName(decodeString(""));//$NON-NLS-1$
                    }catch(ClassNotFoundException cnfe){
                        throw new NoClassDefFoundError(cnfe.getMessage());
                    }
                    clauseViewClass=viewClass;
                }
                // Scans every component of that class inside the parent editor; a clause whose
                // order cannot be read is skipped instead of aborting the scan.
                for(Iterator i=GraphicalDesktopPane.collectComponents(popEditor, viewClass).iterator();i.hasNext();){
                    PopClauseView clause2=(PopClauseView) i.next();
                    try{
                        if(clause2.getTheClause().getOrdClause().getLongValue()>max){
                            max=clause2.getTheClause().getOrdClause().getLongValue();}
                    }catch(SecurityAccessException sae){}
                }
                max=max+10;
                String s=Long.toString(max);
                try{
                    // The clause is written first; if the write throws, the field text is not set,
                    // so field and clause never disagree on the computed value.
                    theClause.getTheClause().setOrdClause(new DbInt(max,false));
                    getOrderField().setText(s);
                }catch(SecurityAccessException sae1){}
            }
        }

        // Runs after every toggle change above, so the labels reflect the final toggle state of
        // this call.
        refreshJoinInfos();

        // A change in the condition panel first pushes pending typed text to the clause, then
        // reloads the editor from the clause's SQL value when the two differ, and finally disables
        // the validate button because editor and clause now agree.
        if(comp==getConditionPanel()){
            syncExpressionText();
            try{
                String sql=theClause.getSqlBuilder().getValue();
                if(!sql.equals(getExpressionEditor().getText())){
                    getExpressionEditor().setText(sql);
                    getExpressionEditor().validate();
                }
            }catch(SecurityAccessException sae){}
            getValidateTextButton().setEnabled(false);
        }

        try{
            // The check-expression button is enabled only when the clause's exeDb value equals the
            // literal tested here; if the read fails the button keeps its previous state.
            getCheckExpressionButton().setEnabled(theClause.getExeDb().equals(""));//$NON-NLS-1$
        }catch(SecurityAccessException se){}

        try{
            // An empty SQL value (null counts as empty after replaceNVL) shows the hint tooltip, a
            // non-empty one removes it, and a read failure also removes it.
            if(SnpsStringTools.replaceNVL(theClause.getSqlBuilder().getValue()).length()==0){
                getExpressionEditor().setToolTipText(emptyExpressionTooltip);
                if(debug){
                    getExpressionEditor().setToolTipText(null);}
            }else{
                getExpressionEditor().setToolTipText(null);
            }
        }catch(SecurityAccessException se){
            getExpressionEditor().setToolTipText(null);
        }

        // Cache listeners are told about the clause only for a real change; a full refresh with
        // null leaves them alone.
        if(comp!=null){
            ViewFactory2.notifyListener(200,theClause,theClause.getTheCacheManager());
        }

        // The editor is given the clause technology on every call, so it follows a technology
        // change made elsewhere.
        getExpressionEditor().setTechno(theClause.getTechno());
        updateCheckExpressionEnabled(getTheWithProperties());
    }

    /**
     * Runs the recalculation handler; any Throwable goes to handleException, which is empty, so
     * errors from this button leave no trace.
     */
    private void recalcTablesAction(java.awt.event.ActionEvent e){

        try{
            jBRecalcTables_ActionPerformed(e);
        }catch(Throwable t){
            handleException(t);
        }
    }

    /**
     * Same wrapper pattern for the text-editor button; errors thrown by the expression editor
     * dialog are dropped.
     */
    private void textEditorAction(java.awt.event.ActionEvent e){

        try{
            jBCallTextEditor_ActionPerformed(e);
        }catch(Throwable t){
            handleException(t);
        }
    }

    /**
     * Wrapper for the validate button, whose handler only synchronises the expression with the
     * clause.
     */
    private void validateTextAction(java.awt.event.ActionEvent e){

        try{
            jBValidateText_ActionPerformed(e);
        }catch(Throwable t){
            handleException(t);
        }
    }

    /**
     * Wrapper for the check-expression button; a failure while running the check produces no
     * dialog.
     */
    private void checkExpressionAction(java.awt.event.ActionEvent e){

        try{
            jBCheckExpression_ActionPerformed(e);
        }catch(Throwable t){
            handleException(t);
        }
    }

    /**
     * Wrapper for the description button, whose handler is empty.
     */
    private void descAction(java.awt.event.ActionEvent e){

        try{
            jBDesc_ActionPerformed(e);
        }catch(Throwable t){
            handleException(t);
        }
    }

    /**
     * Built on first call and cached, as every getter below is: a 19x19 icon-only button. The
     * field is assigned before configuration, so if loading the icon resource fails the same
     * half-configured button is returned on every later call.
     */
    private JButton getTextEditorButton(){

        if(textEditorButton==null){
            try{
                textEditorButton=new JButton();
                textEditorButton.setName(decodeString(""));//$NON-NLS-1$
                textEditorButton.setToolTipText(SnpResPop.getString(decodeString("")));  //$NON-NLS-1$
                textEditorButton.setText("");//$NON-NLS-1$
                textEditorButton.setMaximumSize(new Dimension(19,19));
                textEditorButton.setIcon(new ImageIcon(
                                         getClass().getResource(
                                         decodeString(""))));//$NON-NLS-1$
                textEditorButton.setPreferredSize(new Dimension(19,19));
                textEditorButton.setMinimumSize(new Dimension(19,19));
                textEditorButton.setMargin(new Insets(1,1,1,1));
            }catch(Throwable t){
                handleException(t);
            }
        }
        return textEditorButton;
    }

    /**
     * Toolbar button that runs the syntax check; applyConstraints enables it from the clause's
     * exeDb value.
     */
    private JButton getCheckExpressionButton(){

        if(checkExpressionButton==null){
            try{
                checkExpressionButton=new JButton();
                checkExpressionButton.setName(decodeString(""));//$NON-NLS-1$
                checkExpressionButton.setToolTipText(SnpResPop.getString(decodeString("")));  //$NON-NLS-1$
                checkExpressionButton.setText("");//$NON-NLS-1$
                checkExpressionButton.setMaximumSize(new Dimension(19,19));
                checkExpressionButton.setIcon(new ImageIcon(
                                              getClass().getResource(
                                              decodeString(""))));//$NON-NLS-1$
                checkExpressionButton.setPreferredSize(new Dimension(19,19));
                checkExpressionButton.setMargin(new Insets(1,1,1,1));
                checkExpressionButton.setMinimumSize(new Dimension(19,19));
            }catch(Throwable t){
                handleException(t);
            }
        }
        return checkExpressionButton;
    }

    /**
     * Hidden button placed at the top right of the panel; its handler is empty.
     */
    private JButton getDescButton(){

        if(descButton==null){
            try{
                descButton=new JButton();
                descButton.setName(decodeString(""));//$NON-NLS-1$
                descButton.setText(SnpResPop.getString(decodeString("")));  //$NON-NLS-1$
                descButton.setMaximumSize(new Dimension(85,18));
                descButton.setVisible(false);
                descButton.setPreferredSize(new Dimension(85,18));
                descButton.setMinimumSize(new Dimension(85,18));
            }catch(Throwable t){
                handleException(t);
            }
        }
        return descButton;
    }

    /**
     * Button that clears and recalculates the clause's source tables; updateCheckExpressionEnabled
     * turns it off for join kind 4. Font style 0 is plain, at size 10.
     */
    private JButton getRecalcTablesButton(){

        if(recalcTablesButton==null){
            try{
                recalcTablesButton=new JButton();
                recalcTablesButton.setName(decodeString(""));//$NON-NLS-1$
                recalcTablesButton.setToolTipText(SnpResPop.getString(decodeString("")));  //$NON-NLS-1$
                recalcTablesButton.setText(SnpResPop.getString(decodeString("")));  //$NON-NLS-1$
                recalcTablesButton.setPreferredSize(new Dimension(130,18));
                recalcTablesButton.setFont(new Font(decodeString(""),0,10));//$NON-NLS-1$
                recalcTablesButton.setMargin(new Insets(2,7,2,7));
            }catch(Throwable t){
                handleException(t);
            }
        }
        return recalcTablesButton;
    }

    /**
     * Starts disabled; typing (jDTASQLText_Modified) or an expression change in applyConstraints
     * enables it, and syncExpressionText disables it again once the clause holds the text.
     */
    private JButton getValidateTextButton(){

        if(validateTextButton==null){
            try{
                validateTextButton=new JButton();
                validateTextButton.setName(decodeString(""));//$NON-NLS-1$
                validateTextButton.setToolTipText(SnpResPop.getString(decodeString("")));  //$NON-NLS-1$
                validateTextButton.setText("");//$NON-NLS-1$
                validateTextButton.setMaximumSize(new Dimension(19,19));
                validateTextButton.setIcon(new ImageIcon(
                                           getClass().getResource(
                                           decodeString(""))));//$NON-NLS-1$
                validateTextButton.setPreferredSize(new Dimension(19,19));
                validateTextButton.setMargin(new Insets(1,1,1,1));
                validateTextButton.setEnabled(false);
                validateTextButton.setMinimumSize(new Dimension(19,19));
            }catch(Throwable t){
                handleException(t);
            }
        }
        return validateTextButton;
    }

    /**
     * Bound checkbox whose true and false values are written to the named clause property; its
     * absolute bounds place it in the null-layout join group panel.
     */
    private com.torrorix.graphical.properties.editors.CheckBoxProperty getManualJoinToggle(){

        if(manualJoinToggle==null){
            try{
                manualJoinToggle=new com.torrorix.graphical.properties.editors.CheckBoxProperty();
                manualJoinToggle.setName(decodeString(""));//$NON-NLS-1$
                manualJoinToggle.setFalseValue("");//$NON-NLS-1$
                manualJoinToggle.setClassName(decodeString(""));//$NON-NLS-1$
                manualJoinToggle.setText("");//$NON-NLS-1$
                manualJoinToggle.setPropertyName(decodeString(""));//$NON-NLS-1$
                manualJoinToggle.setActionHandler(getActionHandler());
                manualJoinToggle.setBounds(195,23,18,22);
                manualJoinToggle.setTrueValue("");//$NON-NLS-1$
            }catch(Throwable t){
                handleException(t);
            }
        }
        return manualJoinToggle;
    }

    /**
     * Bound checkbox for auto join; applyConstraints ties the up/down radios to it and switches it
     * on when an expression is typed.
     */
    private com.torrorix.graphical.properties.editors.CheckBoxProperty getAutoJoinToggle(){

        if(autoJoinToggle==null){
            try{
                autoJoinToggle=new com.torrorix.graphical.properties.editors.CheckBoxProperty();
                autoJoinToggle.setName(decodeString(""));//$NON-NLS-1$
                autoJoinToggle.setClassName(decodeString(""));//$NON-NLS-1$
                autoJoinToggle.setText(SnpResPop.getString(decodeString("")));  //$NON-NLS-1$
                autoJoinToggle.setPropertyName(decodeString(""));//$NON-NLS-1$
                autoJoinToggle.setPreferredSize(new Dimension(102,18));
                autoJoinToggle.setActionHandler(getActionHandler());
            }catch(Throwable t){
                handleException(t);
            }
        }
        return autoJoinToggle;
    }

    /**
     * Bound checkbox for clause join; it gates the order field and triggers the default order
     * computation in applyConstraints.
     */
    private com.torrorix.graphical.properties.editors.CheckBoxProperty getClauseJoinToggle(){

        if(clauseJoinToggle==null){
            try{
                clauseJoinToggle=new com.torrorix.graphical.properties.editors.CheckBoxProperty();
                clauseJoinToggle.setName(decodeString(""));//$NON-NLS-1$
                clauseJoinToggle.setFalseValue("");//$NON-NLS-1$
                clauseJoinToggle.setClassName(decodeString(""));//$NON-NLS-1$
                clauseJoinToggle.setText(SnpResPop.getString(decodeString("")));  //$NON-NLS-1$
                clauseJoinToggle.setPropertyName(decodeString(""));//$NON-NLS-1$
                clauseJoinToggle.setPreferredSize(new Dimension(160,18));
                clauseJoinToggle.setActionHandler(getActionHandler());
                clauseJoinToggle.setTrueValue("");//$NON-NLS-1$
            }catch(Throwable t){
                handleException(t);
            }
        }
        return clauseJoinToggle;
    }

    /**
     * Left outer-join checkbox; its bounds (138,66,19,22) are also the end points of the connector
     * lines drawn once in getJoinGroupPanel, so moving it requires no change there but only takes
     * effect in a newly built panel.
     */
    private com.torrorix.graphical.properties.editors.CheckBoxProperty getLeftSourceToggle(){

        if(leftSourceToggle==null){
            try{
                leftSourceToggle=new com.torrorix.graphical.properties.editors.CheckBoxProperty();
                leftSourceToggle.setName(decodeString(""));//$NON-NLS-1$
                leftSourceToggle.setClassName(decodeString(""));//$NON-NLS-1$
                leftSourceToggle.setText("");//$NON-NLS-1$
                leftSourceToggle.setPropertyName(decodeString(""));//$NON-NLS-1$
                leftSourceToggle.setActionHandler(getActionHandler());
                leftSourceToggle.setContentAreaFilled(true);
                leftSourceToggle.setBounds(138,66,19,22);
            }catch(Throwable t){
                handleException(t);
            }
        }
        return leftSourceToggle;
    }

    /**
     * Right outer-join checkbox; its right edge (255+13) is where the right connector line ends.
     */
    private com.torrorix.graphical.properties.editors.CheckBoxProperty getRightSourceToggle(){

        if(rightSourceToggle==null){
            try{
                rightSourceToggle=new com.torrorix.graphical.properties.editors.CheckBoxProperty();
                rightSourceToggle.setName(decodeString(""));//$NON-NLS-1$
                rightSourceToggle.setActionHandler(getActionHandler());
                rightSourceToggle.setClassName(decodeString(""));//$NON-NLS-1$
                rightSourceToggle.setText("");//$NON-NLS-1$
                rightSourceToggle.setBounds(255,65,13,22);
                rightSourceToggle.setPropertyName(decodeString(""));//$NON-NLS-1$
            }catch(Throwable t){
                handleException(t);
            }
        }
        return rightSourceToggle;
    }

    /**
     * Wrapping expression editor bound to the clause expression; syncExpressionText fires its
     * action handler to push the text into the clause.
     */
    private com.torrorix.graphical.panel.properties.TechnoPropertyModel getExpressionEditor(){

        if(expressionEditor==null){
            try{
                expressionEditor=new com.torrorix.graphical.panel.properties.TechnoPropertyModel();
                expressionEditor.setName(decodeString(""));//$NON-NLS-1$
                expressionEditor.setLineWrap(true);
                expressionEditor.setClassName(decodeString(""));//$NON-NLS-1$
                expressionEditor.setActionHandler(getActionHandler());
                expressionEditor.setPropertyName(decodeString(""));//$NON-NLS-1$
                expressionEditor.setBounds(0,0,200,120);
            }catch(Throwable t){
                handleException(t);
            }
        }
        return expressionEditor;
    }

    /**
     * Icon label shown next to the up radio in the condition panel.
     */
    private JLabel getLeftIconLabel(){

        if(leftIconLabel==null){
            try{
                leftIconLabel=new JLabel();
                leftIconLabel.setName(decodeString(""));//$NON-NLS-1$
                leftIconLabel.setIcon(new ImageIcon(
                                      getClass().getResource(
                                      decodeString(""))));//$NON-NLS-1$
                leftIconLabel.setText(SnpResPop.getString(decodeString("")));  //$NON-NLS-1$
            }catch(Throwable t){
                handleException(t);
            }
        }
        return leftIconLabel;
    }

    /**
     * Icon label shown next to the down radio in the condition panel.
     */
    private JLabel getRightIconLabel(){

        if(rightIconLabel==null){
            try{
                rightIconLabel=new JLabel();
                rightIconLabel.setName(decodeString(""));//$NON-NLS-1$
                rightIconLabel.setIcon(new ImageIcon(
                                       getClass().getResource(
                                       decodeString(""))));//$NON-NLS-1$
                rightIconLabel.setText(SnpResPop.getString(decodeString("")));  //$NON-NLS-1$
            }catch(Throwable t){
                handleException(t);
            }
        }
        return rightIconLabel;
    }

    /**
     * Read-only, non-opaque area that shows the join description text written by refreshJoinInfos.
     */
    private JTextArea getSqlTextArea(){

        if(sqlTextArea==null){
            try{
                sqlTextArea=new SearchableTextArea();
                sqlTextArea.setName(decodeString(""));//$NON-NLS-1$
                sqlTextArea.setLineWrap(true);
                sqlTextArea.setOpaque(false);
                sqlTextArea.setWrapStyleWord(true);
                sqlTextArea.setText("");//$NON-NLS-1$
                sqlTextArea.setEditable(false);
                sqlTextArea.setEnabled(true);
            }catch(Throwable t){
                handleException(t);
            }
        }
        return sqlTextArea;
    }

    /**
     * Label placed between the manual-join toggle and the table labels in the join group panel.
     */
    private JLabel getOrLabel(){

        if(orLabel==null){
            try{
                orLabel=new JLabel();
                orLabel.setName(decodeString(""));//$NON-NLS-1$
                orLabel.setText(SnpResPop.getString(decodeString("")));  //$NON-NLS-1$
                orLabel.setBounds(187,10,38,14);
            }catch(Throwable t){
                handleException(t);
            }
        }
        return orLabel;
    }

    /**
     * Centered label whose text refreshJoinInfos sets to the join kind chosen by the toggles.
     */
    private JLabel getResultLabel(){

        if(resultLabel==null){
            try{
                resultLabel=new JLabel();
                resultLabel.setName(decodeString(""));//$NON-NLS-1$
                resultLabel.setText(SnpResPop.getString(decodeString("")));  //$NON-NLS-1$
                resultLabel.setBounds(159,70,90,14);
                resultLabel.setHorizontalAlignment(SwingConstants.CENTER);
            }catch(Throwable t){
                handleException(t);
            }
        }
        return resultLabel;
    }

    /**
     * Label before the order field in the join row.
     */
    private JLabel getSeparatorLabel(){

        if(separatorLabel==null){
            try{
                separatorLabel=new JLabel();
                separatorLabel.setName(decodeString(""));//$NON-NLS-1$
                separatorLabel.setText(SnpResPop.getString(decodeString("")));  //$NON-NLS-1$
            }catch(Throwable t){
                handleException(t);
            }
        }
        return separatorLabel;
    }

    /**
     * Shows the left table text; its bounds (32,27,151,14) are the start of the left connector
     * line.
     */
    private JLabel getLeftLabel(){

        if(leftLabel==null){
            try{
                leftLabel=new JLabel();
                leftLabel.setName(decodeString(""));//$NON-NLS-1$
                leftLabel.setText(SnpResPop.getString(decodeString("")));  //$NON-NLS-1$
                leftLabel.setBounds(32,27,151,14);
                leftLabel.setHorizontalAlignment(SwingConstants.CENTER);
            }catch(Throwable t){
                handleException(t);
            }
        }
        return leftLabel;
    }

    /**
     * Shows the right table text; its bounds (218,27,151,14) are the start of the right connector
     * line.
     */
    private JLabel getRightLabel(){

        if(rightLabel==null){
            try{
                rightLabel=new JLabel();
                rightLabel.setName(decodeString(""));//$NON-NLS-1$
                rightLabel.setText(SnpResPop.getString(decodeString("")));  //$NON-NLS-1$
                rightLabel.setBounds(218,27,151,14);
                rightLabel.setHorizontalAlignment(SwingConstants.CENTER);
            }catch(Throwable t){
                handleException(t);
            }
        }
        return rightLabel;
    }

    /**
     * Single-row grid: clause-join toggle, separator label, the order field which takes all spare
     * width (weightx 1), then the recalc button.
     */
    private JPanel getJoinRowPanel(){

        if(joinRowPanel==null){
            try{
                joinRowPanel=new JPanel();
                joinRowPanel.setName(decodeString(""));//$NON-NLS-1$
                joinRowPanel.setLayout(new GridBagLayout());
                GridBagConstraints gridBagConstraints1=new GridBagConstraints();
                gridBagConstraints1.gridx=0;
                gridBagConstraints1.gridy=0;
                gridBagConstraints1.insets=new Insets(4,0,4,8);
                // Calling the getter inside itself is safe because the field was assigned above,
                // so it returns the panel under construction.
                getJoinRowPanel().add(getClauseJoinToggle(),gridBagConstraints1);
                GridBagConstraints gridBagConstraints6=new GridBagConstraints();
                gridBagConstraints6.gridx=1;
                gridBagConstraints6.gridy=0;
                gridBagConstraints6.insets=new Insets(4,8,4,4);
                getJoinRowPanel().add(getSeparatorLabel(),gridBagConstraints6);
                GridBagConstraints gridBagConstraints4=new GridBagConstraints();
                gridBagConstraints4.gridx=2;
                gridBagConstraints4.gridy=0;
                gridBagConstraints4.fill=GridBagConstraints.HORIZONTAL;
                gridBagConstraints4.weightx=1.0;
                gridBagConstraints4.insets=new Insets(4,4,4,8);
                getJoinRowPanel().add(getOrderField(),gridBagConstraints4);
                GridBagConstraints gridBagConstraints5=new GridBagConstraints();
                gridBagConstraints5.gridx=3;
                gridBagConstraints5.gridy=0;
                gridBagConstraints5.insets=new Insets(4,8,4,0);
                getJoinRowPanel().add(getRecalcTablesButton(),gridBagConstraints5);
            }catch(Throwable t){
                handleException(t);
            }
        }
        return joinRowPanel;
    }

    /**
     * Scroll pane around the SQL description area, placed by absolute bounds in the join group
     * panel.
     */
    private JScrollPane getSqlScrollPane(){

        if(sqlScrollPane==null){
            sqlScrollPane=new JScrollPane();
            sqlScrollPane.setBorder(null);
            sqlScrollPane.setViewportView(getSqlTextArea());
            sqlScrollPane.setBounds(4,88,420,51);
        }
        return sqlScrollPane;
    }

    /**
     * Null-layout panel whose children sit at fixed bounds; the connector lines are computed from
     * those bounds at build time and stored in the panel's line list, each Rectangle holding a
     * start point (x, y) and an end point (width, height).
     */
    private com.torrorix.graphical.panel.properties.SeparatorLinesPanel getJoinGroupPanel(){

        if(joinGroupPanel==null){
            try{
                joinGroupPanel=new com.torrorix.graphical.panel.properties.SeparatorLinesPanel();
                joinGroupPanel.setName(decodeString(""));//$NON-NLS-1$
                joinGroupPanel.setBorder(new TitledBorder(
                                         new EtchedBorder(),
                                         new StringBuffer(" ")
                                         .append(joinBorderTitle)
                                         .append(" ").toString(),
                                         TitledBorder.DEFAULT_JUSTIFICATION,
                                         TitledBorder.TOP));
                joinGroupPanel.setLayout(null);
                getJoinGroupPanel().add(getOrLabel(),getOrLabel().getName());
                getJoinGroupPanel().add(getManualJoinToggle(),getManualJoinToggle().getName());
                getJoinGroupPanel().add(getRightLabel(),getRightLabel().getName());
                getJoinGroupPanel().add(getLeftLabel(),getLeftLabel().getName());
                getJoinGroupPanel().add(getLeftSourceToggle(),getLeftSourceToggle().getName());
                getJoinGroupPanel().add(getResultLabel(),getResultLabel().getName());
                getJoinGroupPanel().add(getRightSourceToggle(),getRightSourceToggle().getName());
                getJoinGroupPanel().add(getSqlScrollPane(),getSqlScrollPane().getName());
                getJoinGroupPanel().setBorder(BorderFactory.createEtchedBorder());
                // connector lines from each table label to its source toggle
                Component l=getLeftLabel();
                Component b=getLeftSourceToggle();
                // Left line example: label centre bottom is (32+151/2, 27+14) = (107,41) and the
                // toggle middle is (138, 66+22/2) = (138,77), giving a vertical line to (107,77)
                // and a horizontal one to the toggle's left edge at (138,77).
                if((l!=null)&&(b!=null)){
                    Point lp=l.getLocation();
                    lp.x+=l.getWidth()/2;
                    lp.y+=l.getHeight();
                    Point bp=b.getLocation();
                    bp.y+=b.getHeight()/2;
                    getJoinGroupPanel().getLines().add(new Rectangle(lp.x,lp.y,lp.x,bp.y));
                    getJoinGroupPanel().getLines().add(new Rectangle(lp.x,bp.y,bp.x,bp.y));
                }
                Component r=getRightLabel();
                b=getRightSourceToggle();
                // Right line example: start (218+75, 41) = (293,41), end at the toggle's right
                // edge (255+13, 65+11) = (268,76), so the horizontal part runs leftwards from x
                // 293 to 268.
                if((r!=null)&&(b!=null)){
                    Point lp=r.getLocation();
                    lp.x+=r.getWidth()/2;
                    lp.y+=r.getHeight();
                    Point bp=b.getLocation();
                    bp.y+=b.getHeight()/2;
                    bp.x+=b.getWidth();
                    getJoinGroupPanel().getLines().add(new Rectangle(lp.x,lp.y,lp.x,bp.y));
                    getJoinGroupPanel().getLines().add(new Rectangle(lp.x,bp.y,bp.x,bp.y));
                }
            }catch(Throwable t){
                handleException(t);
            }
        }
        return joinGroupPanel;
    }

    /**
     * Radio enabled only while auto join is selected.
     */
    private JRadioButton getUpRadio(){

        if(upRadio==null){
            try{
                upRadio=new JRadioButton();
                upRadio.setName(decodeString(""));//$NON-NLS-1$
                upRadio.setText("");//$NON-NLS-1$
                upRadio.setMaximumSize(new Dimension(66,18));
                upRadio.setActionCommand("");//$NON-NLS-1$
                upRadio.setPreferredSize(new Dimension(66,18));
                upRadio.setMinimumSize(new Dimension(66,18));
            }catch(Throwable t){
                handleException(t);
            }
        }
        return upRadio;
    }

    /**
     * Companion radio to the up radio, with the same enabling rule.
     */
    private JRadioButton getDownRadio(){

        if(downRadio==null){
            try{
                downRadio=new JRadioButton();
                downRadio.setName(decodeString(""));//$NON-NLS-1$
                downRadio.setText("");//$NON-NLS-1$
                downRadio.setActionCommand("");//$NON-NLS-1$
            }catch(Throwable t){
                handleException(t);
            }
        }
        return downRadio;
    }

    /**
     * Preferred width 0 lets the surrounding layout decide the width while the height starts at
     * 70.
     */
    private JScrollPane getExpressionScrollPane(){

        if(expressionScrollPane==null){
            try{
                expressionScrollPane=new JScrollPane();
                expressionScrollPane.setName(decodeString(""));//$NON-NLS-1$
                expressionScrollPane.setPreferredSize(new Dimension(0,70));
                getExpressionScrollPane().setViewportView(getExpressionEditor());
            }catch(Throwable t){
                handleException(t);
            }
        }
        return expressionScrollPane;
    }

    /**
     * Bound text field holding the clause order; applyConstraints fills it when clause join is on
     * and it is empty, and enables it only under clause join.
     */
    private com.torrorix.graphical.properties.editors.BoundTextField getOrderField(){

        if(orderField==null){
            try{
                orderField=new com.torrorix.graphical.properties.editors.BoundTextField();
                orderField.setName(decodeString(""));//$NON-NLS-1$
                orderField.setToolTipText(SnpResPop.getString(decodeString("")));  //$NON-NLS-1$
                orderField.setClassName(decodeString(""));//$NON-NLS-1$
                orderField.setPropertyName(decodeString(""));//$NON-NLS-1$
                orderField.setMaximumSize(new Dimension(Integer.MAX_VALUE,18));
                orderField.setPreferredSize(new Dimension(4,18));
                orderField.setActionHandler(getActionHandler());
                orderField.setMinimumSize(new Dimension(4,18));
            }catch(Throwable t){
                handleException(t);
            }
        }
        return orderField;
    }

    /**
     * Bound radio panel for the auto-join direction; applyConstraints treats it as a changed
     * component and then syncs the expression. Row 1 holds, by column, the up radio, left icon,
     * down radio and right icon.
     */
    private com.torrorix.graphical.properties.editors.PropertyRadioPanel getConditionPanel(){

        if(conditionPanel==null){
            try{
                conditionPanel=new com.torrorix.graphical.properties.editors.PropertyRadioPanel();
                conditionPanel.setName(decodeString(""));//$NON-NLS-1$
                conditionPanel.setClassName(decodeString(""));//$NON-NLS-1$
                conditionPanel.setLayout(new GridBagLayout());
                conditionPanel.setBorder(new TitledBorder(
                                         new EtchedBorder(),
                                         new StringBuffer(" ")
                                         .append(expressionBorderTitle)
                                         .append(" ").toString(),
                                         TitledBorder.DEFAULT_JUSTIFICATION,
                                         TitledBorder.TOP));
                conditionPanel.setPropertyName(decodeString(""));//$NON-NLS-1$
                conditionPanel.setPanel(this);
                GridBagConstraints gridBagConstraints2=new GridBagConstraints();
                gridBagConstraints2.gridx=1;
                gridBagConstraints2.gridy=1;
                gridBagConstraints2.anchor=GridBagConstraints.EAST;
                gridBagConstraints2.ipadx=-47;
                gridBagConstraints2.insets=new Insets(4,84,4,0);
                getConditionPanel().add(getUpRadio(),gridBagConstraints2);
                GridBagConstraints gridBagConstraints3=new GridBagConstraints();
                gridBagConstraints3.gridx=3;
                gridBagConstraints3.gridy=1;
                gridBagConstraints3.anchor=GridBagConstraints.EAST;
                gridBagConstraints3.ipadx=-2;
                gridBagConstraints3.ipady=-3;
                gridBagConstraints3.insets=new Insets(4,43,4,0);
                getConditionPanel().add(getDownRadio(),gridBagConstraints3);
                GridBagConstraints gridBagConstraints7=new GridBagConstraints();
                gridBagConstraints7.gridx=2;
                gridBagConstraints7.gridy=1;
                gridBagConstraints7.anchor=GridBagConstraints.WEST;
                gridBagConstraints7.insets=new Insets(4,1,4,42);
                getConditionPanel().add(getLeftIconLabel(),gridBagConstraints7);
                GridBagConstraints gridBagConstraints8=new GridBagConstraints();
                gridBagConstraints8.gridx=4;
                gridBagConstraints8.gridy=1;
                gridBagConstraints8.anchor=GridBagConstraints.WEST;
                gridBagConstraints8.insets=new Insets(4,0,4,106);
                getConditionPanel().add(getRightIconLabel(),gridBagConstraints8);
            }catch(Throwable t){
                handleException(t);
            }
        }
        return conditionPanel;
    }

    /**
     * The function to handle exception (at the moment empty).
     * 
     * @param exception the detected exception during initialization.
     */
    private void handleException(Throwable exception){
    }

    /**
     * We bind the listener (actionListener, and documentListener) to the
     * control buttons of the panel.
     * 
     * @exception Exception If an exception occurs during initialization.
     */
    private void bindListeners() throws Exception{

        // Listener for document modification.
        // We first remove it when it exists before adding it to be sure that
        // there is only on listener in place.
        getExpressionEditor().getDocument().removeDocumentListener(
            this.documentListener);
        getExpressionEditor().getDocument().addDocumentListener(
            this.documentListener);
        // end bind document listener.

        // Bind the listener for the action linked to differents buttons of the
        // panel.
        getRecalcTablesButton().addActionListener(this.actionListener);
        // Each button receives the shared listener; bindListeners runs once from buildLayout, and
        // a second call would add it again because these are not removed first.
        getTextEditorButton().addActionListener(this.actionListener);
        getCheckExpressionButton().addActionListener(this.actionListener);
        getDescButton().addActionListener(this.actionListener);
        getValidateTextButton().addActionListener(this.actionListener);
        // end bind action listener linked to buttons.
    }

    /**
     * The function that build the layout and initialize the display of the
     * panel.
     */
    private void buildLayout(){

        // Grid rows of the panel: 0 the hidden description button, 1 the auto-join toggle, 2 the
        // tabbed pane filling spare space, 4 the condition panel, 5 the join group panel, 6 the
        // join row.
        try{

            GridBagConstraints gridBagConstraints=new GridBagConstraints();
            gridBagConstraints.fill=GridBagConstraints.BOTH;
            gridBagConstraints.gridy=2;
            gridBagConstraints.weightx=1.0;
            gridBagConstraints.weighty=1.0;
            gridBagConstraints.gridwidth=4;
            gridBagConstraints.insets=new Insets(0,9,0,9);
            gridBagConstraints.gridx=0;

            setName(decodeString(""));//$NON-NLS-1$
            // we set the layout to a GridBagLayout
            setLayout(new GridBagLayout());
            // the size of the panel is fixed to 513x433 px.
            setSize(513,433);

            GridBagConstraints gridBagConstraints6=new GridBagConstraints();
            gridBagConstraints6.gridx=0;
            gridBagConstraints6.gridy=1;
            gridBagConstraints6.fill=GridBagConstraints.HORIZONTAL;
            gridBagConstraints6.anchor=GridBagConstraints.WEST;
            gridBagConstraints6.insets=new Insets(4,9,0,0);
            add(getAutoJoinToggle(),gridBagConstraints6);

            GridBagConstraints gridBagConstraints3=new GridBagConstraints();
            gridBagConstraints3.gridx=0;
            gridBagConstraints3.gridy=4;
            gridBagConstraints3.gridwidth=3;
            gridBagConstraints3.fill=GridBagConstraints.HORIZONTAL;
            gridBagConstraints3.anchor=GridBagConstraints.WEST;
            gridBagConstraints3.weightx=1.0;
            gridBagConstraints3.insets=new Insets(0,7,0,7);

            GridBagConstraints gridBagConstraints4=new GridBagConstraints();
            gridBagConstraints4.gridx=0;
            gridBagConstraints4.gridy=5;
            gridBagConstraints4.gridwidth=3;
            gridBagConstraints4.fill=GridBagConstraints.HORIZONTAL;
            gridBagConstraints4.anchor=GridBagConstraints.WEST;
            gridBagConstraints4.weightx=1.0;
            gridBagConstraints4.ipady=143;
            gridBagConstraints4.insets=new Insets(0,9,0,9);
            // Constraints are matched by variable, not by declaration order: the condition panel
            // uses row 4.
            add(getConditionPanel(),gridBagConstraints3);

            GridBagConstraints gridBagConstraints1=new GridBagConstraints();
            gridBagConstraints1.gridx=2;
            gridBagConstraints1.gridy=0;
            gridBagConstraints1.ipadx=29;
            gridBagConstraints1.insets=new Insets(7,15,4,11);
            // The join group panel takes the row-5 constraints, whose ipady of 143 adds 143 pixels
            // to its minimum height because its null layout reports no size of its own.
            add(getJoinGroupPanel(),gridBagConstraints4);
            add(getDescButton(),gridBagConstraints1);

            GridBagConstraints gridBagConstraints2=new GridBagConstraints();
            gridBagConstraints2.gridx=0;
            gridBagConstraints2.gridy=6;
            gridBagConstraints2.gridwidth=3;
            gridBagConstraints2.fill=GridBagConstraints.HORIZONTAL;
            gridBagConstraints2.weightx=1.0;
            gridBagConstraints2.insets=new Insets(0,9,0,9);
            add(getJoinRowPanel(),gridBagConstraints2);

            // Listeners are bound only after every component exists, since bindListeners reaches
            // the buttons through the getters.
            add(getTabbedPane(),gridBagConstraints);
            bindListeners();
        }catch(Throwable t){
            handleException(t);
        }
    }

    /**
     * Runs when a model is loaded: refreshes the recalc button, disables validate and restores the
     * selected tab from the user parameter. A non-numeric value throws NumberFormatException and
     * an index outside 0 to 2 makes setSelectedIndex throw.
     */
    protected void initializePossibleValues(){

        updateCheckExpressionEnabled(getTheWithProperties());
        getValidateTextButton().setEnabled(false);
        userParam=SnpsUserParamList.getInstance().getUserParam(decodeString(""));//$NON-NLS-1$
        if((userParam!=null)&&(userParam.getValue()!=null)&&!userParam.getValue().equals("")){//$NON-NLS-1$
            getTabbedPane().setSelectedIndex(Integer.parseInt(userParam.getValue()));}
    }

    /**
     * We call the text editor (of the expression editor) when the editor button
     * is pressed.
     */
    public void jBCallTextEditor_ActionPerformed(java.awt.event.ActionEvent e){

        // Syncs first so the clause holds the current text, opens the editor's expression dialog
        // in the clause's SQL language, and on a non-null result writes it back and syncs again; a
        // null result leaves the text untouched.
        syncExpressionText();
        PopClauseView theClause=(PopClauseView) getTheWithProperties().getOwner();
        PopEditorPanel editor=(PopEditorPanel) ((PopClauseView) getTheWithProperties()
            .getOwner()).getParentEditor();
        SnpsLanguage ls=theClause.getSqlBuilder().getLanguage();
        String text=editor.editExpression(getExpressionEditor().getText(),ls);
        if(text!=null){
            getExpressionEditor().setText(text);
            getExpressionEditor().validate();
            syncExpressionText();
        }
    }

    /**
     * We validate the the text and check if there is any syntax error.
     */
    public void jBCheckExpression_ActionPerformed(java.awt.event.ActionEvent e){

        // Pushes pending text, then asks the editor's controller to execute the clause together
        // with its table nodes; result[0] is a CacheNode whose level 0 shows an information
        // dialog, while any other level shows an error dialog with result[1] as the detail text.
        syncExpressionText();
        PopClauseView theClause=(PopClauseView) getTheWithProperties().getOwner();
        PopEditorPanel editor=(PopEditorPanel) theClause.getParentEditor();
        PopCodeGenerator controller=editor.getController();
        Collection collection=new Vector();
        collection.add(theClause);
        collection.addAll(theClause.getTableNodes());
        Object[] result=controller.executeCollection(collection);
        CacheNode node=(CacheNode) result[0];
        if(node.getLevel()==0){
            new KeyDismissDialog(
                this,
                1,
                checkExpressionTitle,
                node.describe(),
                0);
            if(!DwgPopColPropertyPanel.DEBUG_FLAG){
                return;
            }
        }
        new ErrorMessageDialog(
            this,
            1,
            node.describe(),
            (String) result[1]);
    }

    /**
     * Handles the description button; does nothing.
     */
    public void jBDesc_ActionPerformed(java.awt.event.ActionEvent e){
    }

    /**
     * The event when the recalculate tables button is pressed: clears the
     * source tables of the clause, refreshes it and updates the join infos.
     */
    public void jBRecalcTables_ActionPerformed(java.awt.event.ActionEvent e){

        // Only an explicit No cancels; closing the confirmation dialog returns CLOSED_OPTION, so
        // the recalculation still proceeds.
        try{
            // We first check if the user really wants to recalculate tables
            if(JOptionPane.showConfirmDialog(
                this,
                recalcConfirmMessage,
                recalcConfirmTitle,
                JOptionPane.YES_NO_OPTION)==JOptionPane.NO_OPTION){
                return;
            }

            PopClauseView theClause=(PopClauseView) getTheWithProperties().getOwner();

            SnpPopClause nCls=theClause.getTheClause();
            // Both source aliases are cleared before the view resets its tables, so
            // refreshJoinInfos afterwards finds empty aliases and shows the default text on both
            // sides unless new tables were set.
            nCls.setSourceTab1(null);
            nCls.setSourceTab2(null);

            theClause.resetSourceTables();
            ViewFactory2.notifyListener(
                200,
                theClause,
                theClause.getTheCacheManager());
            refreshJoinInfos();
        }catch(SecurityAccessException sae){
            // Unlike the other handlers, a permission failure here is shown to the user with
            // errorTitle.
            com.torrorix.graphical.api.ErrorDisplay.showError(
                sae,
                this,
                errorTitle);
        }
    }

    /**
     * Validate the text by pushing the expression to the clause.
     */
    public void jBValidateText_ActionPerformed(java.awt.event.ActionEvent e){

        // Pushes the editor text into the clause and disables this button.
        syncExpressionText();
    }

    /**
     * Save need to be activated if some changes are made is the expression
     * text.
     */
    public void jDTASQLText_Modified(){

        // Ignored while the panel is loading values, so programmatic text changes do not enable
        // the validate button.
        if(!isInitializing()){
            getValidateTextButton().setEnabled(true);
        }
    }

    /**
     * Shows the panel alone in a frame.
     */
    public static void main(String[] arg){

        // Shows the panel alone in a frame; after show the frame grows by its insets so the
        // content keeps 513x433. Example: insets 30 top and 8 elsewhere give a 529x471 frame.
        try{
            JFrame theFrame=new JFrame();
            DwgClausePropertyPanel contentPane=new DwgClausePropertyPanel();
            theFrame.setContentPane(contentPane);
            theFrame.setSize(contentPane.getSize());
            theFrame.addWindowListener(new TempPanelCloseAdapter());
            theFrame.show();
            Insets insets=theFrame.getInsets();
            theFrame.setSize(
                theFrame.getWidth()+insets.left+insets.right,
                theFrame.getHeight()+insets.top+insets.bottom);
            theFrame.setVisible(true);
        }catch(Throwable t){
            System.err.println(decodeString(""));//$NON-NLS-1$
            t.printStackTrace(System.out);
        }
    }

    /**
     * Enables the recalculate tables button unless the join kind of the
     * clause is 4.
     * 
     * @param newWithProperties the with properties model to test.
     */
    private void updateCheckExpressionEnabled(
        com.torrorix.graphical.properties.PropertyModel newWithProperties){

        // Reads the join kind from the clause view owning the given model; kind 4 disables the
        // recalc button, any other value enables it.
        int joinKind=((PopClauseView) newWithProperties.getOwner()).getJoinKind();
        getRecalcTablesButton().setEnabled(joinKind!=4);
    }

    // UTILITY FUNCTIONS ////////////////////////////////////////////////////////
    //
    /**
     * Utility function to update the join-related informations: left-label,
     * right-label, result-label and join description.
     */
    protected void refreshJoinInfos(){

        // Builds the left and right table texts from the clause's source aliases and picks one
        // description in priority order: manual join, both outer, left outer, right outer,
        // default.
        boolean debug=DwgPopColPropertyPanel.DEBUG_FLAG;

        PopClauseView theClause=(PopClauseView) getTheWithProperties().getOwner();
        SnpPopClause data=theClause.getTheClause();
        PopEditorPanel editor=(PopEditorPanel) theClause.getParentEditor();
        String lsp="";//$NON-NLS-1$
        String rsp="";//$NON-NLS-1$
        try{
            // A read failure keeps both aliases empty, so both sides show the default text.
            lsp=data.getSourceTab1();
            rsp=data.getSourceTab2();
        }catch(SecurityAccessException sae){}
        lsp=SnpsStringTools.replaceNVL(lsp);
        rsp=SnpsStringTools.replaceNVL(rsp);
        String tableName1=defaultJoinText;
        String tableName2=defaultJoinText;
        // A side with a known alias shows the table name, otherwise defaultJoinText. Example:
        // aliases A and empty give left joinInfoFormat applied to (name of A, A) and right plain
        // defaultJoinText.
        SourceTableNode node=editor.findTableByAlias(lsp);
        if((node!=null)&&(node.getTableNameSafe()!=null)){
            tableName1=node.getTableNameSafe();}
        node=editor.findTableByAlias(rsp);
        if((node!=null)&&(node.getTableNameSafe()!=null)){
            tableName2=node.getTableNameSafe();}
        if(lsp.length()>0){
            tableName1=new SnpsPrintfFormat(joinInfoFormat)
                .sprintf(new Object[] {tableName1,lsp});}
        if(rsp.length()>0){
            tableName2=new SnpsPrintfFormat(joinInfoFormat)
                .sprintf(new Object[] {tableName2,rsp});}

        // we update the value of the left and right label.
        getLeftLabel().setText(tableName1);
        getRightLabel().setText(tableName2);
        // Manual join wins over the outer-join toggles; when the debug flag is off each matched
        // case returns at once.
        if(getManualJoinToggle().isSelected()){
            getResultLabel().setText(manualJoinText);
            getSqlTextArea().setText(new SnpsPrintfFormat(manualJoinFormat)
                .sprintf(new Object[] {tableName1,tableName2}));
            if(!debug){
                return;
            }
        }
        // Both toggles selected produce the both-join text; the four arguments repeat the two
        // table texts in mirrored order.
        if(getLeftSourceToggle().isSelected()){
            if(getRightSourceToggle().isSelected()){
                getResultLabel().setText(bothJoinText);
                getSqlTextArea().setText(new SnpsPrintfFormat(bothJoinFormat)
                    .sprintf(new Object[] {tableName1,tableName2,tableName2,tableName1}));
                if(!debug){
                    return;
                }
            }
            getResultLabel().setText(leftJoinText);
            getSqlTextArea().setText(new SnpsPrintfFormat(leftJoinFormat)
                .sprintf(new Object[] {tableName1,tableName2}));
            if(!debug){
                return;
            }
        }
        if(getRightSourceToggle().isSelected()){
            getResultLabel().setText(rightJoinText);
            getSqlTextArea().setText(new SnpsPrintfFormat(rightJoinFormat)
                .sprintf(new Object[] {tableName2,tableName1}));
            if(!debug){
                return;
            }
        }
        // Reached when no toggle is selected, showing the default join kind between the two
        // tables.
        getResultLabel().setText(defaultInfoText);
        getSqlTextArea().setText(new SnpsPrintfFormat(defaultJoinFormat)
            .sprintf(new Object[] {tableName1,tableName2}));
    }

    /**
     * Synchronise the expression text with the clause.
     */
    private void syncExpressionText(){

        // Fires the editor's action handler with a synthetic event only when its text differs from
        // the clause's SQL value, so an unchanged text causes no model write; the validate button
        // is disabled in every case, even if the read fails.
        try{
            if(!getExpressionEditor().getText().equals(
                ((PopClauseView) getTheWithProperties().getOwner()).getSqlBuilder().getValue())){
                getExpressionEditor().getActionHandler().actionPerformed(
                    new ActionEvent(getExpressionEditor(),0,""));//$NON-NLS-1$
            }
        }catch(SecurityAccessException sae){}
        getValidateTextButton().setEnabled(false);
    }
    
    /**
     * XORs each character with one of five constants chosen by its position modulo 5; applying it
     * twice gives the input back, and an empty input returns an empty string.
     */
    private static String decodeString(String value) {
        char[] chars = value.toCharArray();
        for (int i = 0, n = chars.length; i < n; i++) {
            int k;
            switch (i % 5) {
            case 0: k = 0x79; break;
            case 1: k = 0x37; break;
            case 2: k = 0x04; break;
            case 3: k = 0x16; break;
            default: k = 0x4a;
            }
            chars[i] = (char) (chars[i] ^ k);
        }
        return new String(chars);
    }

    /**
     * Three tabs with indices 0 to 2, which is the range initializePossibleValues accepts from the
     * user parameter; the change listener receives the panel.
     */
    private JTabbedPane getTabbedPane(){

        if(tabbedPane==null){
            tabbedPane=new JTabbedPane();
            tabbedPane.addTab(DwgPopColPropertyPanel.TAB_MAPPING,null,getFirstTabPanel(),null);
            tabbedPane.addTab(
                DwgPopColPropertyPanel.TAB_VALIDATION,
                null,
                getSecondTabPanel(),
                null);
            tabbedPane.addTab(
                DwgPopColPropertyPanel.TAB_DESCRIPTION,
                null,
                getThirdTabPanel(),
                null);
            tabbedPane.addChangeListener(new ClauseSelectionListener(this));
        }
        return tabbedPane;
    }

    /**
     * Holds the expression scroll pane and the vertical toolbar in BorderLayout positions named by
     * decoded strings.
     */
    private JPanel getFirstTabPanel(){

        if(firstTabPanel==null){
            firstTabPanel=new JPanel();
            firstTabPanel.setLayout(new BorderLayout());
            firstTabPanel.add(getExpressionScrollPane(),decodeString(""));//$NON-NLS-1$
            firstTabPanel.add(getToolBar(),decodeString(""));//$NON-NLS-1$
        }
        return firstTabPanel;
    }

    /**
     * Fixed vertical toolbar holding the check, text-editor and validate buttons in that order.
     */
    private JToolBar getToolBar(){

        if(toolBar==null){
            toolBar=new JToolBar();
            toolBar.setOrientation(SwingConstants.VERTICAL);
            toolBar.setFloatable(false);
            toolBar.add(getCheckExpressionButton());
            toolBar.add(getTextEditorButton());
            toolBar.add(getValidateTextButton());
        }
        return toolBar;
    }

    /**
     * Second tab wraps the read-only join list in a scroll pane.
     */
    private JPanel getSecondTabPanel(){

        if(secondTabPanel==null){
            secondTabPanel=new JPanel();
            secondTabPanel.setLayout(new BorderLayout());
            secondTabPanel.add(getSecondScrollPane(),decodeString(""));//$NON-NLS-1$
        }
        return secondTabPanel;
    }

    /**
     * Third tab wraps the second, editable text field.
     */
    private JPanel getThirdTabPanel(){

        if(thirdTabPanel==null){
            thirdTabPanel=new JPanel();
            thirdTabPanel.setLayout(new BorderLayout());
            thirdTabPanel.add(getThirdScrollPane(),decodeString(""));//$NON-NLS-1$
        }
        return thirdTabPanel;
    }

    /**
     * Preferred height 70 with width left to the layout, as in the expression scroll pane.
     */
    private JScrollPane getSecondScrollPane(){

        if(secondScrollPane==null){
            secondScrollPane=new JScrollPane();
            secondScrollPane.setPreferredSize(new Dimension(0,70));
            secondScrollPane.setViewportView(getJoinList());
        }
        return secondScrollPane;
    }

    private JScrollPane getThirdScrollPane(){

        if(thirdScrollPane==null){
            thirdScrollPane=new JScrollPane();
            thirdScrollPane.setPreferredSize(new Dimension(0,70));
            thirdScrollPane.setViewportView(getSecondList());
        }
        return thirdScrollPane;
    }

    /**
     * Read-only wrapping field bound to a clause property and built as ClauseNonEditableField with
     * this panel.
     */
    private com.torrorix.graphical.properties.editors.PropertyTextField getJoinList(){

        if(joinList==null){
            joinList=new ClauseNonEditableField(this);
            joinList.setActionHandler(getActionHandler());
            joinList.setEditable(false);
            joinList.setPropertyName(decodeString(""));//$NON-NLS-1$
            joinList.setClassName(decodeString(""));//$NON-NLS-1$
            joinList.setLineWrap(true);
        }
        return joinList;
    }

    /**
     * Editable wrapping field bound to a clause property through the shared action handler.
     */
    private com.torrorix.graphical.properties.editors.PropertyTextField getSecondList(){

        if(secondList==null){
            secondList=new com.torrorix.graphical.properties.editors.PropertyTextField();
            secondList.setActionHandler(getActionHandler());
            secondList.setClassName(decodeString(""));//$NON-NLS-1$
            secondList.setPropertyName(decodeString(""));//$NON-NLS-1$
            secondList.setLineWrap(true);
        }
        return secondList;
    }

    // Accessors used by the listeners of this package.

    static JButton recalcTablesButtonOf(DwgClausePropertyPanel panel){

        // Package-level accessor pairs let the listeners reach private buttons and handlers
        // without widening their visibility.
        return panel.getRecalcTablesButton();
    }

    static void dispatchRecalcTables(DwgClausePropertyPanel panel,ActionEvent event){

        panel.recalcTablesAction(event);
    }

    static JButton textEditorButtonOf(DwgClausePropertyPanel panel){

        return panel.getTextEditorButton();
    }

    static void dispatchTextEditor(DwgClausePropertyPanel panel,ActionEvent event){

        panel.textEditorAction(event);
    }

    static JButton validateTextButtonOf(DwgClausePropertyPanel panel){

        // Returns the check-expression button.
        return panel.getCheckExpressionButton();
    }

    static void dispatchCheckExpression(DwgClausePropertyPanel panel,ActionEvent event){

        panel.checkExpressionAction(event);
    }

    static JButton checkExpressionButtonOf(DwgClausePropertyPanel panel){

        // Returns the description button.
        return panel.getDescButton();
    }

    static void dispatchDesc(DwgClausePropertyPanel panel,ActionEvent event){

        panel.descAction(event);
    }

    static JButton applyButtonOf(DwgClausePropertyPanel panel){

        // Returns the validate-text button.
        return panel.getValidateTextButton();
    }

    static void dispatchValidateText(DwgClausePropertyPanel panel,ActionEvent event){

        panel.validateTextAction(event);
    }

    static SnpsUserParam userParamOf(DwgClausePropertyPanel panel){

        // Null until initializePossibleValues has run.
        return panel.userParam;
    }

    static JTabbedPane tabbedPaneOf(DwgClausePropertyPanel panel){

        return panel.getTabbedPane();
    }
}
