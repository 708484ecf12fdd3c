package com.torrorix.graphical.panel.properties.pack.editors;

import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.component.editor.ValueEditor;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.EventObject;

import javax.swing.CellEditor;
import javax.swing.JPasswordField;

/**
 * Champ de saisie de mot de passe.
 */
public class PasswordEditorField extends JPasswordField implements ValueEditor, KeyListener{
	private CellEditor cellEditor;
/**
 * Default constructor
 */
public PasswordEditorField() {
	super();
	this.addKeyListener(this);
	this.addComponentListener(new ScrollResizeFocusAdapter(this));
}
/**
 * Return the Value property value.
 * @return Object
 */
public Object getValue() {
	if(this.getText().equals(""))
		return "";
	return DwgObject.snpsEncode(this.getText());
}
/**
 * 
 * @param e java.awt.event.KeyEvent
 */
public void keyPressed(KeyEvent e) {
}
/**
 * 
 * @param e java.awt.event.KeyEvent
 */
public void keyReleased(KeyEvent e) {
	if(e.getKeyCode() == KeyEvent.VK_ENTER && cellEditor != null)
		cellEditor.stopCellEditing();
}
/**
 * 
 * @param e java.awt.event.KeyEvent
 */
public void keyTyped(KeyEvent e) {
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
 * Assigne la valeur au composant d'édition.
 * La chaine est décriptée avant affectation.  
 * @param value La valeur à affecter
 */
public void setValue(Object value) {
	if(value == null || value.toString().equals("")) {
		this.setText("");
		if(ExpressionField.flag == 0)
			return;
	}
	this.setText(DwgObject.snpsDecypher(value.toString()));
}
/**
 * Retourne <code>true</code> : l'éditeur doit toujours démarrer.
 * @return boolean Retourne toujour <code>true</code>
 */
public boolean shouldStartEditing(EventObject event) {
	return true;
}
}
