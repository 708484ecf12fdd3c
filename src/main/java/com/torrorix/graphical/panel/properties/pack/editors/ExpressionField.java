/*
 * Edits an expression property as a text field with a button beside it, for use inside a cell
 * editor. The button's listener leads to handleAction, then to confirmEdit, which runs
 * openExpressionEditor and afterwards stops editing on the assigned CellEditor.
 * openExpressionEditor goes from the PropertyModel's step to its package folder and project and
 * builds the expression tags. It then shows an ExpressionEditorDialog on the current text and
 * writes any saved text back. Releasing Enter in the text field also stops cell editing, and
 * setProperty must be called before the button is used.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import com.torrorix.dwg.DwgLanguageBuilder;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.editor.ValueEditor;
import com.torrorix.graphical.flow.PackageFlowFrame;
import com.torrorix.graphical.flow.StepComponent;
import com.torrorix.graphical.flow.StepMessages;
import com.torrorix.graphical.expression.editor.ExpressionEditorDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.res.SnpResEditFrame;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Collection;
import java.util.EventObject;

import javax.swing.CellEditor;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Champ de saisie d'expression avec bouton d'ouverture de l'éditeur d'expression.
 */
public class ExpressionField
	extends JPanel
	implements ValueEditor, KeyListener {
	/**
	 * Both components stay null until their lazy getters run, and only the no-argument constructor
	 * triggers that through initComponents.
	 */
	private JButton editButton = null;
	private JTextField textField = null;
	/**
	 * Set through setCellEditor2; while it is null, Enter and confirmEdit leave the cell in edit
	 * mode.
	 */
	private CellEditor cellEditor;
	/**
	 * openExpressionEditor expects its DWG object to be an SnpStep and its owner to be a
	 * StepComponent whose canvas is a PackageFlowFrame.
	 */
	private PropertyModel property;
	/**
	 * Registered on the edit button by addListeners; the static handleAction overload at the end
	 * gives package classes a way to call the private handler.
	 */
	ForwardingActionListenerT actionListener = new ForwardingActionListenerT(this);
/**
 * Default constructor
 */
public ExpressionField() {
	super();
	this.initComponents();
	this.getTextField().setRequestFocusEnabled(true);
	this.getTextField().addKeyListener(this);
	this.addComponentListener(new EditorResizeFocusAdapter(this));
	this.getTextField().addFocusListener(new SelectAllOnFocusAdapter(this));
}
/**
 * Constructor
 * @param layout java.awt.LayoutManager
 */
public ExpressionField(LayoutManager layout) {
	// Unlike the default constructor, this one and the next two only pass their arguments to
	// JPanel, so no child component is added and no listener is registered.
	super(layout);
}
/**
 * Constructor
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public ExpressionField(LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
/**
 * Constructor
 * @param isDoubleBuffered boolean
 */
public ExpressionField(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
/**
 * Ouvre l'éditeur d'expression puis termine l'édition de la cellule.
 */
public void confirmEdit(ActionEvent actionEvent) {

	// Cell editing is stopped after openExpressionEditor returns, whether or not the dialog saved
	// any text.
	this.openExpressionEditor();
	if (this.cellEditor != null)
		this.cellEditor.stopCellEditing();

}
private void handleAction(ActionEvent actionEvent) {

	// Any Throwable from confirmEdit reaches handleError, which discards it; this includes a
	// NullPointerException raised when no property was set.
	try {
		this.confirmEdit(actionEvent);
	} catch (Throwable exception) {
		this.handleError(exception);
	}
}
/**
 * 
 * @return javax.swing.JButton
 */
private JButton getEditButton() {
	// Built once and then reused; if a setter throws, handleError swallows the error and the
	// partly configured button is still returned.
	if (editButton == null) {
		try {
			editButton = new JButton();
			editButton.setName(xorString(""));
			editButton.setPreferredSize(new Dimension(25, 25));
			editButton.setText(xorString(""));
			editButton.setMaximumSize(new Dimension(25, 25));
			editButton.setMinimumSize(new Dimension(25, 25));
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	return editButton;
}
/**
 * Return the Property property value.
 * @return com.torrorix.graphical.properties.PropertyModel
 */
public com.torrorix.graphical.properties.PropertyModel getProperty() {
	return property;
}
/**
 *
 * @return javax.swing.JTextField
 */
private JTextField getTextField() {
	if (textField == null) {
		try {
			textField = new PopupTextField();
			textField.setName(xorString(""));
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	return textField;
}
/**
 * Return the Value property value.
 * @return Object
 */
public Object getValue() {
	// Reads the live text, so typed edits count even when the dialog is never opened; no separate
	// copy of the value is kept.
	return this.getTextField().getText();
}
/**
 * Les erreurs sont ignorées.
 */
private void handleError(Throwable exception) {}

private void addListeners() throws Exception {
	// Any exception raised here is caught and discarded by initComponents.
	this.getEditButton().addActionListener(this.actionListener);
}
private void initComponents() {

	try {
		this.setName(xorString(""));
		this.setLayout(new BorderLayout());
		// Starting size of 151 by 19 pixels; main sizes its test frame from it.
		this.setSize(151, 19);
		this.add(this.getTextField(), xorString(""));
		this.add(this.getEditButton(), xorString(""));
		this.addListeners();
	} catch (Throwable exception) {
		handleError(exception);
	}

}
/**
 * 
 * @param event java.awt.event.KeyEvent
 */
public void keyPressed(KeyEvent event) {}
/**
 * 
 * @param event java.awt.event.KeyEvent
 */
public void keyReleased(KeyEvent event) {
	if (event.getKeyCode() == KeyEvent.VK_ENTER && this.cellEditor != null)
		this.cellEditor.stopCellEditing();
}
/**
 * 
 * @param event java.awt.event.KeyEvent
 */
public void keyTyped(KeyEvent event) {}
/**
 * Affiche le composant seul dans une fenêtre.
 */
public static void main(java.lang.String[] args) {
	try {
		JFrame frame = new JFrame();
		ExpressionField aExpressionField;
		aExpressionField = new ExpressionField();
		frame.setContentPane(aExpressionField);
		// The frame first takes the panel's size, then grows by its insets once shown; with insets
		// of 30 on top and 8 on each other side, 151 by 19 becomes 167 by 57.
		frame.setSize(aExpressionField.getSize());
		frame.addWindowListener(new EditorCloseExitAdapter());
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		// On failure, a message from SnpResEditFrame resources goes to standard error and the
		// stack trace goes to standard output.
		System.err.println(SnpResEditFrame.getString(xorString("")));
		exception.printStackTrace(System.out);
	}
}
/**
 * Sollicitation de l'éditeur d'expression
 */
public void openExpressionEditor() {
	this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	// This cast sits outside the try, so a missing property or a DWG object that is not a step
	// throws to the caller instead of opening the error dialog.
	SnpStep step = (SnpStep)this.getProperty().getDwgObject();

	try {
		// Goes from the step component to its canvas as a PackageFlowFrame, then to the package's
		// linked folder; a wrong type at any step raises a ClassCastException, which the catch
		// below reports.
		SnpFolder folder = (SnpFolder)((PackageFlowFrame)((StepComponent)getProperty().getOwner()).getCanvas()).getPackage().getLinkPackageFolder().getInstance();
		SnpProject prj = (SnpProject)folder.getLinkFolderProject().getInstance();
		Collection tags = DwgLanguageBuilder.getExpressionTags(prj.getIProject(), step);

		com.torrorix.graphical.expression.editor.ExpressionEditorDialog editorDialog = null;
		// A visible frame above this panel becomes the dialog's owner; otherwise the dialog is
		// created without an owner.
		if(JOptionPane.getFrameForComponent(this).isVisible()){
			editorDialog = new ExpressionEditorDialog(JOptionPane.getFrameForComponent(this), (String)this.getValue(), tags, step.getLanguage(), prj, null, null, null, step.getRepositoryConnection(), step.getSecurityConnection(), step.getSecurityToken(), 1);
	    // A non-zero flag replaces the owned dialog with an ownerless one.
	    if(flag != 0)
		editorDialog = new ExpressionEditorDialog(null, (String)this.getValue(), tags, step.getLanguage(), prj, null, null, null, step.getRepositoryConnection(), step.getSecurityConnection(), step.getSecurityToken(), 1);
		} else {
			editorDialog = new ExpressionEditorDialog(null, (String)this.getValue(), tags, step.getLanguage(), prj, null, null, null, step.getRepositoryConnection(), step.getSecurityConnection(), step.getSecurityToken(), 1);
		}

		editorDialog.show();
		// A null saved text leaves the field unchanged; otherwise setValue writes the text and
		// requests focus.
		if(editorDialog.getSavedText() != null){
			setValue(editorDialog.getSavedText());
		}
	} catch (Exception e) {
		ErrorDialogs.showError(e, this, StepMessages.ERROR_TITLE);
	} finally{
		this.setCursor(Cursor.getDefaultCursor());
	}
}
/**
 * Assigne le cellEditor pour permettre à cet ValueEditor de forcer
 * l'arrêt de l'édition.
 * @param cellEditor CellEditor
 */
public void setCellEditor2(CellEditor cellEditor) {
	this.cellEditor = cellEditor;
}
/**
 * Assigne la propriété a éditer
 * @param property com.torrorix.graphical.properties.PropertyModel
 */
public void setProperty(PropertyModel property) {
	this.property = property;
}
/**
 * Assigne la valeur au champ d'expression.
 * @param value Object
 */
public void setValue(Object value) {
	// Null gives an empty field, and focus is requested after every assignment.
	this.getTextField().setText(value != null ? value.toString() : "");
	this.getTextField().requestFocus();
}
/**
 * Retourne <code>true</code> : l'éditeur doit toujours démarrer.
 * @return boolean
 */
public boolean shouldStartEditing(EventObject event) {
	return true;
}
  /**
   * XORs each character with a five-entry key chosen by index modulo 5, so index 7 uses m[2];
   * passing the result through again restores the input.
   */
  private static String xorString(String s){
    StringBuffer buf = new StringBuffer();
    int m[] = new int[5];
    m[0] = 101; 
    m[1] = 81; 
    m[2] = 68;
    m[3] = 23; 
    m[4] = 88;

    char c[] = s.toCharArray();
    int i = c.length;
    for(int j = 0; j < i; j++){
      int k = m[j % 5];
      buf.append((char)(c[j] ^ k));
    }

    return buf.toString();
  }

      /**
       * Indicateur global : les éditeurs de ce paquet ne suivent leur chemin normal que lorsqu'il vaut 0.
       */
      public static int flag;

	/**
	 * These static accessors let other classes in this package reach private members.
	 */
	static JTextField getTextField(ExpressionField field) {
		return field.getTextField();
	}

	static JButton getEditButton(ExpressionField field) {
		return field.getEditButton();
	}

	static void handleAction(ExpressionField field, ActionEvent actionEvent) {
		field.handleAction(actionEvent);
	}
}
