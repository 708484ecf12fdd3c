/*
 * A Swing panel that shows a combo box, a description table and a read-only, word-wrapped text
 * area, placed with GridBagLayout. Each component is built lazily by its getter on first call and
 * then cached, and layoutComponents wires them together during construction. populate must run
 * before refresh, because it stores the action handler, model, editor, combo items, titles and
 * messages that refresh reads. refresh treats the combo's selected value as an identifier and
 * loads the matching SnpTrt through the model's DwgObject connections. It hands that object to the
 * editor and then fills the text area from the object's text reference, showing the stored
 * fallback text if any step fails.
 */
package com.torrorix.graphical.panel.properties;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.graphical.component.SearchableTextArea;
import com.torrorix.graphical.component.table.UserExitEditor;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.properties.ActionHandler;
import com.torrorix.graphical.properties.PropertyComponent;
import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.graphical.properties.editors.ComboBoxProperty;
import com.torrorix.graphical.properties.editors.DescriptionTable;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class PropertiesPanel extends JPanel {
    /**
     * Loaded once at class initialisation; a missing bundle raises MissingResourceException there,
     * and the class cannot then be initialised.
     */
    private static ResourceBundle bundle =
      ResourceBundle.getBundle(decode(""));
    private com.torrorix.graphical.properties.editors.ComboBoxProperty 
                                        comboBox = null;
    private JPanel          comboPanel = null;
    private JScrollPane     tableScroll = null;
    private DescriptionTable table = null;
    private ActionHandler   selectedItem = null;
    private UserExitEditor  dataComponent = null;
    private JScrollPane     textScroll = null;
    private JTextArea       textArea = null;
    private String          errorMessage = "";
    private String          fallbackText = "";
    private PropertyModel   currentRecord = null;
    private JLabel          label = null;
    /**
     * These labels are resolved from the bundle when the class loads, so an absent key fails class
     * initialisation rather than a later call.
     */
    public static final String labelKeyN =  
      bundle.getString(decode(""));
    public static final String labelKeyO = 
      bundle.getString(decode(""));
    public static final String labelKeyP = 
      bundle.getString(decode(""));
  public static final String labelKeyQ = 
    bundle.getString(decode(""));
  public static final String labelKeyR = 
    bundle.getString(decode(""));
  public static final String labelKeyS = 
    bundle.getString(decode(""));
  public static final String labelKeyT =
    bundle.getString(decode(""));
  public static final String labelKeyU = 
    bundle.getString(decode(""));
  public static final String labelKeyV = 
    bundle.getString(decode(""));
  
  public PropertiesPanel() {
      super();
      layoutComponents();
      if (SnpsObject.pendingCount != 0)
	debugCounter++;
  }
  
  /**
   * A null argument or the combo box itself means the selection changed, so the object is reloaded
   * first; any other component only refreshes the text. populate must have been called: the
   * current record is read outside any try block, so a null model throws NullPointerException to
   * the caller.
   */
  public void refresh(PropertyComponent component) {
      int counter = debugCounter;
      SnpTrt snpTrt = null;
      DwgObject dwgObject = getCurrentRecord().getDwgObject();
      // A null value, or a DbInt flagged as null, clears the editor's object without any lookup.
      if (component == getComboBox() || component == null) 
	if (getComboBox().getValue3() == null || 
            ((DbInt)getComboBox().getValue3()).isIsNull())
	  getDataComponent().setTrt(null);
	else
	  try {
	      // The lookup takes one SnpsParam wrapping the selected DbInt identifier and uses the
	      // repository connection, security connection and security token of the current record's
	      // DwgObject.
	      snpTrt = 
		(SnpTrt)GeneratedSnpTrt.getObjectByIdent(
                                    new SnpsParam[]
                                     {
                                        new SnpsParam(
                                            (DbInt)getComboBox().getValue3(),
                                            2)
                                     }, 
                                     dwgObject.getRepositoryConnection(), 
                                     dwgObject.getSecurityConnection(),
				     dwgObject.getSecurityToken());
	      getDataComponent().setTrt(snpTrt);
	  } catch (Exception e) {
	      // On failure the stored error message is shown, the combo box goes back to its first
	      // entry, and the editor's object is cleared so it no longer holds the previous one.
	      ErrorDialogs.showError(e, this, getErrorMessage());
	      getComboBox().setSelectedIndex(0);
	      getDataComponent().setTrt(null);
	      if (counter != 0)
		getDataComponent().setTrt(null);
	  }  
      // This text step runs on every call, including calls for other components; any exception
      // inside it, from the lookup result or the text fetch, puts the fallback text in the area.
      try {
	  // A null text reference blanks the area and returns early, unless debugCounter was non-zero
	  // when refresh started.
	  if (getDataComponent().getTrt().getITxtTrtTxt().isIsNull()) {
	    getTextArea().setText("");
	    if (counter == 0)
	      return;
	  }
	  // Only the first element of the array from SnpTxt.getString is shown.
	  getTextArea().setText(SnpTxt.getString(
                                      getDataComponent().getTrt().getITxtTrtTxt(),
                                      dwgObject.getRepositoryConnection(),
                                      dwgObject.getSecurityConnection(),
				      dwgObject.getSecurityToken())[0]);
     } catch (Exception e) {
	  getTextArea().setText(getFallbackText());
     }
  }
  
  private ActionHandler getSelectedItem() {
      return this.selectedItem;
  }
  
  /**
   * Errors during creation go to handleError, whose body is empty, so they are discarded. If the
   * constructor fails, the field stays null and the next call tries again; if a later setter
   * fails, the partly configured box is kept.
   */
  private com.torrorix.graphical.properties.editors.ComboBoxProperty  
    getComboBox() {
      if (this.comboBox == null)
	try {
	    this.comboBox = 
              new com.torrorix.graphical.properties.editors.ComboBoxProperty();
	    this.comboBox.setName(
              PropertiesPanel.decode(""));
	    this.comboBox.setClassName(
              PropertiesPanel.decode(""));
	    this.comboBox.setPropertyName(
              PropertiesPanel.decode(""));
	    // A maximum width of 32767 lets the box stretch across its grid cell, while every size
	    // keeps the height at 18.
	    this.comboBox.setMaximumSize(
              new Dimension(32767, 18));
	    this.comboBox.setPreferredSize(
              new Dimension(130, 18));
	    this.comboBox.setMinimumSize(
              new Dimension(126, 18));
	} catch (Throwable e) {
	    handleError(e);
	}  
      return this.comboBox;
  }
  
  private JLabel getLabel() {
      if (this.label == null)
	try {
	    this.label = new JLabel();
	    this.label.setName(
              PropertiesPanel.decode(""));
	    this.label.setText(
              PropertiesPanel.bundle.getString(
                                   PropertiesPanel.decode("")));
	} catch (Throwable e) {
	    handleError(e);
	}  
      return this.label;
  }
  
  /**
   * The text scroll pane is placed in this panel under BorderLayout. The nested getComboPanel()
   * call returns the field that was just assigned, so it does not recurse.
   */
  private JPanel getComboPanel() {
      if (this.comboPanel == null)
	try {
	    this.comboPanel = new JPanel();
	    this.comboPanel.setName(
              PropertiesPanel.decode(""));
	    this.comboPanel.setPreferredSize(
              new Dimension(200, 19));
	    this.comboPanel.setLayout(new BorderLayout());
	    getComboPanel().add(
                  getTextScroll(), 
                  PropertiesPanel.decode(""));
	} catch (Throwable e) {
	    handleError(e);
	}  
      return this.comboPanel;
  }
  
  /**
   * getTable and this getter call each other. Each assigns its field before calling the other, so
   * whichever runs first gets the other's cached instance back rather than looping.
   */
  private JScrollPane getTableScroll() {
      if (this.tableScroll == null)
	try {
	    this.tableScroll = new JScrollPane();
	    this.tableScroll.setName(
              PropertiesPanel.decode(""));
	    // 22 and 31 are the ScrollPaneConstants values for an always-shown vertical bar and a
	    // never-shown horizontal bar.
	    this.tableScroll.setVerticalScrollBarPolicy(22);
	    this.tableScroll.setHorizontalScrollBarPolicy(31);
	    getTableScroll().setViewportView(getTable());
	} catch (Throwable e) {
	    handleError(e);
	}  
      return this.tableScroll;
  }
  
  private JScrollPane getTextScroll() {
      if (this.textScroll == null)
	try {
	  this.textScroll = new JScrollPane();
	  this.textScroll.setName(
              PropertiesPanel.decode(""));
	  this.textScroll.setHorizontalScrollBarPolicy(31);
	  getTextScroll().setViewportView(getTextArea());
	} catch (Throwable e) {
	    handleError(e);
	}  
      return this.textScroll;
  }
  
  /**
   * The area is both non-editable and disabled, so it only displays text; setEnabled on the panel
   * does not re-enable it.
   */
  private JTextArea getTextArea() {
      if (this.textArea == null)
	try {
	  this.textArea =
	    new SearchableTextArea();
	  this.textArea.setName(
              PropertiesPanel.decode(""));
	  this.textArea.setLineWrap(true);
	  this.textArea.setWrapStyleWord(true);
	  this.textArea.setEditable(false);
	  this.textArea.setEnabled(false);
	} catch (Throwable e) {
	    handleError(e);
	}  
      return this.textArea;
  }
  
  private String getErrorMessage() {
      return this.errorMessage;
  }
  
  private String getFallbackText() {
      return this.fallbackText;
  }
  
  private DescriptionTable getTable() {
      if (this.table == null)
	try {
	    this.table = new DescriptionTable();
	    this.table.setName(
              PropertiesPanel.decode(""));
	    // The table header is set directly as the scroll pane's column header view.
	    getTableScroll().setColumnHeaderView(this.table.getTableHeader());
	    getTableScroll().getViewport().setBackingStoreEnabled(true);
	    this.table.setBounds(0, 0, 200, 150);
	} catch (Throwable e) {
	    handleError(e);
	}  
      return this.table;
  }
  
  private UserExitEditor getDataComponent() {
      return this.dataComponent;
  }
  
  private PropertyModel getCurrentRecord() {
      return this.currentRecord;
  }
  
  private void handleError(Throwable throwable) {
  }
  
  /**
   * Grid: the label sits at column 0, row 0, and the combo box at column 1, row 0, filling
   * horizontally. The table scroll pane spans columns 0–1 on row 1, and the combo panel sits at
   * column 3 spanning both rows. Fill 1 is BOTH and 2 is HORIZONTAL.
   */
  private void layoutComponents() {
      try {
	setName(PropertiesPanel.decode(""));
	setLayout(new GridBagLayout());
	setSize(564, 158);
	GridBagConstraints gridBagConstraints1 = 
          new GridBagConstraints();
	gridBagConstraints1.gridx = 1;
	gridBagConstraints1.gridy = 0;
	gridBagConstraints1.fill = 2;
	gridBagConstraints1.weightx = 1.0D;
	gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
	add(getComboBox(), gridBagConstraints1);
	GridBagConstraints gridBagConstraints2 = 
          new GridBagConstraints();
	gridBagConstraints2.gridx = 0;
	gridBagConstraints2.gridy = 1;
	gridBagConstraints2.gridwidth = 2;
	gridBagConstraints2.fill = 1;
	gridBagConstraints2.weightx = 1.0D;
	gridBagConstraints2.weighty = 1.0D;
	gridBagConstraints2.insets = new Insets(4, 4, 4, 4);
	add(getTableScroll(), gridBagConstraints2);
	GridBagConstraints gridBagConstraints3 = 
          new GridBagConstraints();
	gridBagConstraints3.gridx = 3;
	gridBagConstraints3.gridy = 0;
	gridBagConstraints3.gridheight = 2;
	gridBagConstraints3.fill = 1;
	gridBagConstraints3.weightx = 1.0D;
	gridBagConstraints3.weighty = 1.0D;
	gridBagConstraints3.insets = new Insets(4, 4, 4, 4);
	add(getComboPanel(), gridBagConstraints3);
	GridBagConstraints gridBagConstraints4 = 
          new GridBagConstraints();
	gridBagConstraints4.gridx = 0;
	gridBagConstraints4.gridy = 0;
	gridBagConstraints4.insets = 
          new Insets(4, 4, 4, 4);
	add(getLabel(), gridBagConstraints4);
     } catch (Throwable e) {
	handleError(e);
     }  
      // This runs outside the try block, so the table is linked to the text area even if placing
      // components failed.
      getTable().setEditor(getTextArea());
  }
  
  /**
   * Stores the state refresh depends on and sets the visible texts; titles are padded with a space
   * on each side inside their etched titled borders. A null editor throws NullPointerException
   * when its table is set, after the handler, model and values have already been stored.
   */
  public void populate(ActionHandler handler,
                       PropertyModel model,
                       UserExitEditor editor,
                       Object[] values,
                       String title, String textTitle, 
                       String labelText, String errorMessage,
		       String fallbackText) {
      int counter = debugCounter;
      setCurrentRecord(model);
      setSelectedItem(handler);
      setValues(values);
      setDataComponent(editor);
      editor.setTable(getTable());
      getLabel().setText(labelText);
      setBorder(new TitledBorder(new EtchedBorder(), 
				 " " + title + " "));
      getComboPanel().setBorder(new TitledBorder(new EtchedBorder(), 
						 " " + textTitle + " "));
      setErrorMessage(errorMessage);
      setFallbackText(fallbackText);
      if (counter != 0)
	SnpsObject.pendingCount++; 
  }
  
  /**
   * Standalone preview. The frame first takes the panel's 564×158 size and is then enlarged by its
   * insets, which are only known once the frame has been shown.
   */
  public static void main(String[] args) {
      try {
	  JFrame jFrame = new JFrame();
	  PropertiesPanel propertiesPanel = new PropertiesPanel();
	  jFrame.setContentPane(propertiesPanel);
	  jFrame.setSize(propertiesPanel.getSize());
	  jFrame.addWindowListener(new ExitOnCloseAdapter());
	  jFrame.show();
	  Insets insets = jFrame.getInsets();
	  jFrame.setSize(jFrame.getWidth() + insets.left + insets.right,
		    jFrame.getHeight() + insets.top + insets.bottom);
	  jFrame.setVisible(true);
      } catch (Throwable throwable) {
	  System.err.println(
            PropertiesPanel.decode(""));
	  throwable.printStackTrace(System.out);
      } 
  }
  
  /**
   * The same handler is shared with the combo box and the table, so both report actions to it.
   */
  private void setSelectedItem(ActionHandler handler) {
      this.selectedItem = handler;
      getComboBox().setActionHandler(handler);
      getTable().setActionHandler(handler);
  }
  
  /**
   * Enabling spreads to the table and combo box only; the text area stays disabled.
   */
  public void setEnabled(boolean enabled) {
      super.setEnabled(enabled);
      getTable().setEnabled(enabled);
      getComboBox().setEnabled(enabled);
  }
  
  private void setErrorMessage(String errorMessage) {
      this.errorMessage = errorMessage;
  }
  
  private void setFallbackText(String fallbackText) {
      this.fallbackText = fallbackText;
  }
  
  /**
   * Replaces the combo box's items with the given objects.
   */
  private void setValues(Object[] values) {
      getComboBox().setItemsFromObjects(values);
  }
  
  private void setDataComponent(UserExitEditor editor) {
      this.dataComponent = editor;
  }
  
  private void setCurrentRecord(PropertyModel model) {
      this.currentRecord = model;
  }
  
  /**
   * XORs each character with one of five constants, chosen by its index mod 5. The length is kept,
   * and applying it twice returns the input.
   */
  private static String decode(String s) {
      char[] chars = s.toCharArray();
      int i = (int) chars.length;

      for (int j = 0; j < i; j++) {
        chars[j] = (char)(chars[j] ^ (char)((j % 5) != 0 ? (((j % 5) != 1) ? (
            ((j % 5) != 2) ? (((j % 5) != 3) ? 0x17 : 0x1e) : 67) : 108) : 54));
      }
      return new String(chars);
  }
  
  /**
   * Public, mutable, shared static; it is read by refresh, populate and
   * SeparatorLinesPanel.paintComponent.
   */
  public static int debugCounter = 0;
}
