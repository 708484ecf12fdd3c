/*
 * Edits a URL name as a text field with a browse button that opens a choice dialog over a list of
 * URL objects. setFunction stores the function and runs loadUrls, which parses an XML resource
 * found relative to this class and keeps only objects of the class cached in urlClass. When the
 * button fires, handleAction calls chooseUrl, which preselects the entry whose name matches the
 * current text and shows UrlChoiceDialog. On confirmation it writes the chosen name back and stops
 * cell editing. setFunction must run before the button is used, or urls is still null.
 */
package com.torrorix.graphical.panel.properties.pack.editors;

import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.xml.DwgXmlObjectParser;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.editor.ValueEditor;
import com.torrorix.graphical.dialog.UrlChoiceDialog;
import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.res.SnpResPack;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.EventObject;

import javax.swing.CellEditor;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panneau de saisie des urls
 */
public class UrlSelectorPanel
	extends JPanel
	implements ValueEditor {
	private JButton browseButton = null;
	ForwardingActionListener actionListener = new ForwardingActionListener(this);
	private JTextField urlField = null;
	private CellEditor cellEditor;
	private SnpsFunctionBase function;
	private PropertyModel property;
	private static final String EMPTY = "";
	/**
	 * Loaded when the class initialises; a missing bundle at that point makes the class fail to
	 * initialise.
	 */
	private static java.util.ResourceBundle bundle =
		java.util.ResourceBundle.getBundle(xorString(""));
	/**
	 * Null until loadUrls succeeds; before that, chooseUrl fails with an exception that
	 * handleError discards.
	 */
	private java.util.List urls = null;
	private com.torrorix.callback.HelpProvider context;
/**
 * UrlSelectorPanel constructor.
 */
public UrlSelectorPanel() {
	super();
	this.initComponents();
	this.addComponentListener(new TreeResizeFocusAdapter(this));
}
/**
 * UrlSelectorPanel constructor.
 * @param layout java.awt.LayoutManager
 */
public UrlSelectorPanel(java.awt.LayoutManager layout) {
	super(layout);
}
/**
 * UrlSelectorPanel constructor.
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public UrlSelectorPanel(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
/**
 * UrlSelectorPanel constructor.
 * @param isDoubleBuffered boolean
 */
public UrlSelectorPanel(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
/**
 * Ouvre la fenêtre de choix d'url et affecte l'url choisie.
 * @param event java.awt.event.ActionEvent
 */
public void chooseUrl(ActionEvent event) {
	com.torrorix.dwg.dbobj.SnpUrl selectedUrl = null;
	// A new HelpManager for the localized help set is created on every call and passed to the
	// dialog.
	com.torrorix.callback.HelpManager manager =
		new com.torrorix.callback.HelpManager(
			com.torrorix.callback.HelpManager.localizedHelpSetName());
	try {
		// Scans every entry and keeps the last one whose name equals the field text; for names A,
		// B, A with text A, the third entry is chosen.
		for (int i = 0, n = urls.size(); i < n; i++) {
			com.torrorix.dwg.dbobj.SnpUrl url = (com.torrorix.dwg.dbobj.SnpUrl) urls.get(i);
			if (url.getUrlName().equals(this.getValue()))
				selectedUrl = url;
		}
		// With a non-zero flag, no dialog is shown.
		if(ExpressionField.flag != 0)
		return;
		// With no match, the first URL is preselected; an empty list throws an
		// IndexOutOfBoundsException, which the catch drops.
		if (selectedUrl == null)
			selectedUrl = (com.torrorix.dwg.dbobj.SnpUrl) urls.get(0);
		UrlChoiceDialog choiceDialog =
			new UrlChoiceDialog(this, bundle.getString(xorString("")), selectedUrl, urls, manager);
		// Only a return of 0 applies the choice; any other result leaves the field and the edit
		// state as they were.
		if (choiceDialog.showDialog() == 0) {
			this.setValue(choiceDialog.getUrl().getUrlName());
			if (cellEditor != null)
				cellEditor.stopCellEditing();
		}
	} catch (Exception e) {
		this.handleError(e);
	}
}
private void handleAction(ActionEvent actionEvent) {

	try {
		this.chooseUrl(actionEvent);
	} catch (Throwable exception) {
		this.handleError(exception);
	}
}
/**
 * Return the BrowseButton property value.
 * @return JButton
 */
private JButton getBrowseButton() {
	// Created once; the button text comes from SnpResPack, and a failing setter is swallowed.
	if (browseButton == null) {
		try {
			browseButton = new JButton();
			browseButton.setName(xorString(""));
			browseButton.setPreferredSize(new Dimension(25, 25));
			browseButton.setText(SnpResPack.getString(xorString("")));
			browseButton.setMaximumSize(new Dimension(25, 25));
			browseButton.setMinimumSize(new Dimension(25, 25));
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	return browseButton;
}
/**
 * Return the UrlField property value.
 * @return javax.swing.JTextField
 */
private JTextField getUrlField() {
	if (urlField == null) {
		try {
			urlField = new PopupTextField();
			urlField.setName(xorString(""));
		} catch (Throwable exception) {
			handleError(exception);
		}
	}
	return urlField;
}
/**
 * Return the Value property value.
 * @return Object
 */
public Object getValue() {
	// Returns the field text, which is the same string chooseUrl compares against the URL names.
	return this.getUrlField().getText();
}
/**
 * Les erreurs sont ignorées.
 */
private void handleError(Throwable exception) {}
private void addListeners() throws Exception {
	this.getBrowseButton().addActionListener(this.actionListener);
}
private void initComponents() {

	try {
		this.setName(xorString(""));
		this.setLayout(new BorderLayout());
		this.setSize(151, 19);
		this.add(this.getUrlField(), xorString(""));
		this.add(this.getBrowseButton(), xorString(""));
		this.addListeners();
	} catch (Throwable exception) {
		handleError(exception);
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
 * Assigne la fonction et recharge la liste des urls.
 * @param function com.torrorix.dwg.function.SnpsFunctionBase
 */
public void setFunction(SnpsFunctionBase function) {
	this.function = function;
	// If loading fails, the exception is discarded and urls keeps its previous list, which is null
	// on the first call.
	try {
		this.loadUrls();
	} catch (Exception e) {
	}
}
/**
 * Assigne la propriété a éditer
 * @param property com.torrorix.graphical.properties.PropertyModel
 */
public void setProperty(PropertyModel property) {
	this.property = property;
}
/**
 * Assigne la valeur au champ url.
 * @param value Object
 */
public void setValue(Object value) {
	// Does not stop editing; only chooseUrl does that, after a confirmed choice.
	this.getUrlField().setText(value != null ? value.toString() : EMPTY);
}
/**
 * Retourne <code>true</code> : l'éditeur doit toujours démarrer.
 * @return boolean
 */
public boolean shouldStartEditing(EventObject event) {
	return true;
}
/**
 * Charge la liste des urls depuis la ressource XML.
 */
private void loadUrls() throws Exception {
    java.net.URL sourceUrl = null;
	com.torrorix.tools.xml.ObjectXmlReader xmlParser =
		new DwgXmlObjectParser(function.getSecurityToken());
    sourceUrl = this.getClass().getResource(xorString(""));
    // A missing resource raises an Exception whose message joins a bundle string with two more
    // pieces, and setFunction swallows it.
    if(sourceUrl == null)
        throw new Exception(
            new StringBuffer(
                String.valueOf(
                    (bundle.getString(xorString("")))))
                        .append(xorString(""))
                        .append(xorString(""))
                        .toString());
    Class clazz;
		// urlClass caches the Class.forName result so that later calls reuse it; a missing class
		// becomes a NoClassDefFoundError.
		if ((clazz = urlClass) == null)
			try {
				urlClass = clazz = Class.forName(xorString(""));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
	// Only objects of that class are kept, and the parsed list replaces urls as a whole.
	xmlParser.addObjectNameFilter(clazz.getName());
    xmlParser.parseXmlFile(sourceUrl);
	urls = xmlParser.getObjectLst();
}
static Class urlClass  ;

  /**
   * Uses the same repeating five-value XOR as ExpressionField but with its own key, so index 5
   * uses m[0] again.
   */
  private static String xorString(String s){
    StringBuffer buf = new StringBuffer();
    int m[] = new int[5];
    m[0] = 97; 
    m[1] = 5; 
    m[2] = 52;
    m[3] = 34; 
    m[4] = 127;

    char c[] = s.toCharArray();
    int i = c.length;
    for(int j = 0; j < i; j++){
      int k = m[j % 5];
      buf.append((char)(c[j] ^ k));
    }

    return buf.toString();
  }

	/**
	 * Gives package-level access to the private button, field and handler.
	 */
	static JButton getBrowseButton(UrlSelectorPanel panel) {
		return panel.getBrowseButton();
	}

	static void handleAction(UrlSelectorPanel panel, ActionEvent actionEvent) {
		panel.handleAction(actionEvent);
	}

	static JTextField getUrlField(UrlSelectorPanel panel) {
		return panel.getUrlField();
	}
}
