package com.torrorix.graphical.component.table;

import com.torrorix.graphical.component.ComponentState;
import com.torrorix.graphical.component.FormComponent;
import com.torrorix.graphical.component.PopupTextField;
import com.torrorix.graphical.component.StateListener;
import com.torrorix.graphical.frame.ErrorDialogs;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/*
 * Classe <CODE>ListEditorPanel</CODE>.
 * Un composant d'edition d'attribut de type liste ou String
 * qui est lie des proprietes de type String.
 * @see JList
 */
public class ListEditorPanel extends JPanel implements FormComponent {

  // P R O P E R T I E S
  private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));

  /**
   * Objet de controle principale du classe
   */
  FilterEventListener controller = new FilterEventListener(this);

  private DefaultListModel items = null;

  private JButton addButton = null;

  private JButton removeButton = null;

  private JList list = null;

  private JPanel inputPanel = null;

  private JPanel blankPanel = null;

  private JScrollPane listScroll = null;

  private JTextField inputField = null;

  /**
   * Le séparateur pour séparer les items du champ texte.
   */
  private String separator = "";

  /**
   * L'objet permettant de gérer l'état de l'objet courant.
   */
  private ComponentState state = new ComponentState();

  /**
   * Un EventListener supplémentaire
   */
  private StateListener listener = null;

  /**
   * Le getter pour recuperer la liste des items a partir de la chaine de valeur.
   */
  private Method getter = null;

  /**
   * Le setter pour mettre a jour la chaine de valeur a partir de la liste des items.
   */
  private Method setter = null;

  /**
   * La longueur maximum d'un champ text de l'objet. Comprends le séparateur.
   */
  private int minLength = 250;


  // C O N S T R UC T O R S
  public ListEditorPanel() {
    super();
    initLayout();
  }

  public ListEditorPanel(java.awt.LayoutManager layout) {
    super(layout);
  }

  public ListEditorPanel(java.awt.LayoutManager layout,
                         boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
  }

  public ListEditorPanel(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
  }


  // M E T H O D S
  public void addListener(StateListener listener) {
    state.addListener(listener);
  }

  private void refreshRemoveButton() {
    try {
      updateRemoveButton();
    } catch (java.lang.Throwable e) {
      reportError(e);
    }
  }

 private void handleKeyUpdate(KeyEvent e) {
    try {
      updateAddButton(e);
    } catch (java.lang.Throwable e1) {
      reportError(e1);
    }
  }

  private void handleKeyEntry(KeyEvent e) {
    try {
      checkEntryLength(e);
    } catch (java.lang.Throwable e1) {
      reportError(e1);
    }
  }

  private void handleAddAction(ActionEvent e) {
    try {
      getItems().addElement(getInputField().getText());
      handleActionEvent(e);
      getInputField().setText("");
    } catch (java.lang.Throwable e1) {
      reportError(e1);
    }
  }

  private void handleRemoveAction(ActionEvent e) {
    try {
      getItems().removeElementAt(getList().getSelectedIndex());
      handleActionEvent(e);
    } catch (java.lang.Throwable e1) {
      reportError(e1);
    }
  }

  private void refreshListModel() {
    try {
      getList().setModel(getItems());
    } catch (java.lang.Throwable ivjExc) {
      reportError(ivjExc);
    }
  }

  private void invokeGetter() {
    if ((getValue() == null)
        || (getLabel() == null)) {
      return;
    }
    try {
      Object[] args = null;

      splitItems((String) getGetter().invoke(getValue(), args));
    } catch (Exception e) {
      ErrorDialogs.showError(e, this, "");
    } // end of try-catch
  }

  public Component getComponent() {
    return this;
  }

  public String getFieldName() {
    return state.getName();
  }

  private DefaultListModel getItems() {
    if (items == null) {
      try {
        items = new DefaultListModel();
      } catch (java.lang.Throwable e) {
        reportError(e);
      }
    }
    return items;
  }

  public String getLabel() {
    return state.getLabel();
  }

  private JButton getAddButton() {
    if (addButton == null) {
      try {
        addButton = new JButton();
        addButton.setName(decodeString(""));
        addButton.setToolTipText(bundle.getString(decodeString("")));
        addButton.setText("");
        addButton.setMaximumSize(new java.awt.Dimension(20, 20));
        addButton.setIcon(new ImageIcon(getClass().getResource(decodeString(""))));
        addButton.setPreferredSize(new Dimension(20, 20));
        addButton.setMinimumSize(new Dimension(20, 20));
        addButton.setEnabled(false);
      } catch (java.lang.Throwable ivjExc) {
        reportError(ivjExc);
      }
    }
    return addButton;
  }

  private JButton getRemoveButton() {
    if (removeButton == null) {
      try {
        removeButton = new JButton();
        removeButton.setName(decodeString(""));
        removeButton.setToolTipText(bundle.getString(decodeString("")));
        removeButton.setText("");
        removeButton.setMaximumSize(new java.awt.Dimension(20, 20));
        removeButton.setIcon(new ImageIcon(getClass().getResource(decodeString(""))));
        removeButton.setPreferredSize(new java.awt.Dimension(20, 20));
        removeButton.setEnabled(false);
        removeButton.setMinimumSize(new Dimension(20, 20));
      } catch (java.lang.Throwable ivjExc) {
        reportError(ivjExc);
      }
    }
    return removeButton;
  }

  private JList getList() {
    if (list == null) {
      try {
        list = new JList();
        list.setName(decodeString(""));
        list.setBounds(0, -4, 160, 124);
      } catch (java.lang.Throwable ivjExc) {
        reportError(ivjExc);
      }
    }
    return list;
  }

  private JPanel getInputPanel() {
    if (inputPanel == null) {
      try {
        inputPanel = new JPanel();
        inputPanel.setName(decodeString(""));
        inputPanel.setLayout(new GridBagLayout());
        java.awt.GridBagConstraints constraintsinputField = new GridBagConstraints();

        constraintsinputField.gridx = 0;
        constraintsinputField.gridy = 0;
        constraintsinputField.fill = GridBagConstraints.HORIZONTAL;
        constraintsinputField.weightx = 1.0;
        constraintsinputField.insets = new java.awt.Insets(0, 0, 2, 0);
        getInputPanel().add(getInputField(), constraintsinputField);

        java.awt.GridBagConstraints constraintslistScroll = new GridBagConstraints();

        constraintslistScroll
            .gridx = 0;
        constraintslistScroll
            .gridy = 1;
        constraintslistScroll
            .gridheight = 2;
        constraintslistScroll
            .fill = GridBagConstraints.BOTH;
        constraintslistScroll
            .weightx = 1.0;
        constraintslistScroll
            .weighty = 1.0;
        getInputPanel().add(getListScroll(), constraintslistScroll);

        java.awt.GridBagConstraints constraintsremoveButton = new GridBagConstraints();

        constraintsremoveButton.gridx = 1;
        constraintsremoveButton.gridy = 2;
        constraintsremoveButton.anchor = java.awt.GridBagConstraints.NORTH;
        constraintsremoveButton.insets = new Insets(0, 4, 0, 0);
        getInputPanel().add(getRemoveButton(), constraintsremoveButton);

        java.awt.GridBagConstraints constraintsaddButton = new GridBagConstraints();

        constraintsaddButton.gridx = 1;
        constraintsaddButton.gridy = 0;
        constraintsaddButton.insets = new java.awt.Insets(0, 4, 2, 0);
        getInputPanel().add(getAddButton(), constraintsaddButton);
      } catch (java.lang.Throwable ivjExc) {
        reportError(ivjExc);
      }
    }
    return inputPanel;
  }

  private JPanel getBlankPanel() {
    if (blankPanel == null) {
      try {
        blankPanel = new JPanel();
        blankPanel.setName(decodeString(""));
        blankPanel.setLayout(null);
      } catch (java.lang.Throwable ivjExc) {
        reportError(ivjExc);
      }
    }
    return blankPanel;
  }

  private JScrollPane getListScroll() {
    if (listScroll == null) {
      try {
        listScroll = new JScrollPane();
        listScroll.setName(decodeString(""));
        getListScroll().setViewportView(getList());
      } catch (java.lang.Throwable ivjExc) {
        reportError(ivjExc);
      }
    }
    return listScroll;
  }

  private JTextField getInputField() {
    if (inputField == null) {
      try {
        inputField = new PopupTextField();
        inputField.setName(decodeString(""));
      } catch (java.lang.Throwable ivjExc) {
        reportError(ivjExc);
      }
    }
    return inputField;
  }

  /**
   * Concatene les items de la liste, separes par le separateur.
   *
   * @return la chaine obtenue, ou null si elle est vide.
   */
  public String joinItems() {
    String result = "";

    for (int i = getItems().size(); i > 0; i--) {
      String item = (String) getItems().get(i - 1);

      result = item + getSeparator() + result;
    }
    if (result.endsWith(getSeparator())) {
      result = result.substring(0, result.length() - 1);
    }
    return (result.equals("") == false) ? result : null;
  }

  public int getMinLength() {
    return minLength;
  }

  /**
   * Gets the getter property (Method) value.
   *
   * @return The getter property (Method) value.
   */
  public Method getGetter() {
    return getter;
  }

  public Method getSetter() {
    return setter;
  }

  /**
   * Gets the value property ( Object) value.
   *
   * @return The value property ( Object) value.
   * @see #setValue2
   */
  public Object getValue() {
    return state.getValue();
  }

  public String getSeparator() {
    return separator;
  }

  public String getTitle() {
    return state.getTitle();
  }

  private void reportError(Throwable t) {
    // les erreurs sont ignorees
  }

  private void addListeners() throws Exception {
    getAddButton().addActionListener(controller);
    getRemoveButton().addActionListener(controller);
    getList().addListSelectionListener(controller);
    getInputField().addKeyListener(controller);
    refreshListModel();
  }

  /**
   * Charge la valeur courante dans la liste.
   *
   * @exception Exception si l'etat ne le permet pas
   */
  public void initialize() throws Exception {
    state.checkCommitted();
    invokeGetter();
    state.beginEdit();
  }

  private void initLayout() {
    try {
      setName(decodeString(""));
      setLayout(new java.awt.BorderLayout());
      setSize(323, 157);
      add(getInputPanel(), decodeString(""));
      add(getBlankPanel(), decodeString(""));
      addListeners();
    } catch (java.lang.Throwable e) {
      reportError(e);
    }
  }

  /**
   * Découpe la chaine de valeur en fonction du
   * séparateur spécifie et place le resultat dans
   * la liste des items.
   */
  public void splitItems(String value) {
    String item = "";

    // vide la liste des items
    getItems().removeAllElements();

    // decoupe la chaine
    if (value != null) {
      for (int i = 0; i < value.length(); i++) {
        char ch = value.charAt(i);
        String next = String.valueOf(ch);

        if (next.equals(getSeparator())) {
          // ajout de l'item courant et reinitilisation de la variable
          getItems().addElement(item);
          item = "";
        } else {
          item += next;
        }

      }
      if (item.length() > 0) {
        // ajout du dernier item
        getItems().addElement(item);
      }
    }
  }

  public boolean isEditable2() {
    return state.isBound();
  }

  /**
   * Gets the readOnly property (boolean) value.
   *
   * @return The readOnly property (boolean) value.
   */
  public boolean isReadOnly() {
    return state.isReadOnly();
  }

  /**
   * Gets the busy property (boolean) value.
   *
   * @return The busy property (boolean) value.
   */
  public boolean isBusy() throws Exception {
    return state.isBusy();
  }

  /**
   * Gets the complete property (boolean) value.
   *
   * @return The complete property (boolean) value.
   */
  public boolean isComplete() throws Exception {
    return state.isComplete();
  }

  /**
   * Gets the attached property (boolean) value.
   *
   * @return The attached property (boolean) value.
   */
  public boolean isAttached() {
    return state.isAttached();
  }

  /**
   * Gets the modifiable property (boolean) value.
   *
   * @return The modifiable property (boolean) value.
   */
  public boolean isModifiable() {
    return state.isModifiable();
  }

  /**
   * Gets the mandatory property (boolean) value.
   *
   * @return The mandatory property (boolean) value.
   * @see #setRequired
   */
  public boolean isMandatory() {
    return state.isMandatory();
  }

  /**
   * Gets the bound property (boolean) value.
   *
   * @return The bound property (boolean) value.
   * @see #setModified
   */
  public boolean isBound() {
    return state.isBound();
  }

  /**
   * Gets the valid property (boolean) value.
   *
   * @return The valid property (boolean) value.
   */
  public boolean isValueValid() {
    return state.isValid();
  }

  /**
   * Gets the empty property (boolean) value.
   *
   * @return The empty property (boolean) value.
   */
  public boolean isEmpty() {
    return state.isEmpty();
  }

  public void updateRemoveButton() {
    if (getList().getSelectedIndex() < 0) {
      getRemoveButton().setEnabled(false);
      return;
    }
    getRemoveButton().setEnabled(true);
  }

  public void updateAddButton(KeyEvent e0) {
    if (getInputField().getText().length() > 0) {
      getAddButton().setEnabled(true);
      return;
    }
    getAddButton().setEnabled(false);
  }

  /**
   * verifie que la taille de la chaine dans la zone texte
   * est inferieur ou egal a la longueur maximale de la
   * chaine.
   *
   * @param e
   */
  public void checkEntryLength(KeyEvent e) {
    String txt = joinItems();

    txt += getSeparator() + getInputField().getText();
    if (txt.length() >= getMinLength()) {
      if (getInputField().getText().equals("")) {
        // toolTip de la zone de contenant la zone de texte
        getInputField().setToolTipText(bundle.getString(decodeString("")));
      } else {
        // toolTip de la zone de contenant la zone de texte
        getInputField().setToolTipText(bundle.getString(decodeString("")));
      }
      // Ctrl+F1 affiche le toolTip
      KeyEvent ev = new KeyEvent(
          (Component) e.getSource(),
          KeyEvent.KEY_PRESSED,
          0,
          KeyEvent.CTRL_MASK,
          KeyEvent.VK_F1);

      ((Component) e.getSource()).dispatchEvent(ev);
      e.consume();
      getInputField().setToolTipText(null);
    }
  }

  /*
   * Methode main de test pour la classe.
   */
  public static void main(String[] args) {
    try {
      JFrame frame = new javax.swing.JFrame();
      ListEditorPanel aListEditorPanel = new ListEditorPanel();

      frame.setContentPane(aListEditorPanel);
      frame.setSize(aListEditorPanel.getSize());
      frame.addWindowListener(new ExitOnCloseAdapter());
      frame.show();

      Insets insets = frame.getInsets();

      frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight()
                                                                  + insets.top + insets.bottom);
      frame.setVisible(true);
    } catch (Throwable exception) {
      System.err.println(decodeString(""));
      exception.printStackTrace(System.out);
    }
  }

  /**
   * Recharge la valeur courante dans la liste et termine l'edition.
   *
   * @exception Exception si l'etat ne le permet pas
   */
  public void validateField() throws Exception
  {
    state.checkEditing();
    invokeGetter();

    state.finishEdit();
  }

  public void removeListener(StateListener listener) {
    state.removeListener(listener);
  }

  /**
   * Sets the name2 property ( String) value.
   *
   * @param name The new value for the property.
   * @see #getFieldName
   */
  public void setName2(String name) {
    state.setName2(name);
  }

  /**
   * Sets the label property ( String) value.
   *
   * @param newLabel The new value for the property.
   * @see #getLabel
   */
  public void setLabel(String newLabel) {
    state.setLabel(newLabel);
  }

  /**
   * Sets the required property ( boolean) value.
   *
   * @param newRequired The new value for the property.
   * @see #isMandatory
   */
  public void setRequired(boolean newRequired) {
    state.setRequired(newRequired);
  }

  public void setMinLength(int minLength) {
    this.minLength = minLength;
  }

  /**
   * Sets the modified property (boolean) value.
   *
   * @param modified The new value for the property.
   * @see #isBound
   */
  public void setModified(boolean modified) {
    state.setModified(modified);
  }

  public void setValue2(Object newValue) {
    state.setValue2(newValue);
  }

  public void setEditable2(boolean e0) {
  }

  /**
   * Sets the separator property value.
   *
   * @param separator The new value for the property.
   * @see #getSeparator
   */
  public void setSeparator(String separator) {
    this.separator = separator;
  }

  /**
   * Sets the listener property ( StateListener) value.
   *
   * @param listener The new value for the property.
   */
  public void setListener(StateListener listener) {
    this.listener = listener;
  }

  public void setSelectable(boolean selectable) {
    state.setSelectable(selectable);
  }

  public void setHelpText(String text) {
    state.setHelpText(text);
  }

  /**
   * Handle keyboard events.
   *
   * @param e The corresponding event.
   */
  public void handleKeyEvent(KeyEvent e) throws Exception {
    // nothing to do
  }

  /**
   * Met a jour la valeur cible apres un ajout ou une suppression d'item.
   *
   * @param e l'evenement d'action
   * @exception Exception si l'appel du setter echoue
   */
  public void handleActionEvent(ActionEvent e) throws Exception {
    invokeSetter(e);
    state.markDirty();
  }

  /**
   * Updates the target entity with the field value.
   */
  private void invokeSetter(ActionEvent e) throws Exception {
    Object[] args = { joinItems() };

    getSetter().invoke(getValue(), args);
    state.notifyAfterChange();
  }

  /**
   * Recherche le getter et le setter de la valeur courante.
   *
   * @exception Exception si l'etat ne le permet pas
   */
  public void prepare() throws Exception {
    state.checkInitialized();

    if (getValue() != null) {
      getter = state.findMethod(getValue(), getLabel(), decodeString(""));
      setter = state.findMethod(getValue(), getLabel(), decodeString(""));
    }
    state.markModified();
  } // prepare()

  /**
   * Notifies the field is entered.
   */
  public void onEnter() throws Exception {
  }

  public void afterAction() throws Exception {
  }

  static JButton peekAddButton(ListEditorPanel anObject) {
    return anObject.getAddButton();
  }

  static void dispatchAddAction(ListEditorPanel anObject, ActionEvent e1) {
    anObject.handleAddAction(e1);
  }

  static JButton peekRemoveButton(ListEditorPanel anObject) {
    return anObject.getRemoveButton();
  }

  static void dispatchRemoveAction(ListEditorPanel anObject, ActionEvent e1) {
    anObject.handleRemoveAction(e1);
  }

  static JTextField peekInputField(ListEditorPanel anObject) {
    return anObject.getInputField();
  }

  static void dispatchKeyUpdate(ListEditorPanel anObject, KeyEvent e1) {
    anObject.handleKeyUpdate(e1);
  }

  static void dispatchKeyEntry(ListEditorPanel anObject, KeyEvent e1) {
    anObject.handleKeyEntry(e1);
  }

  static JList peekList(ListEditorPanel anObject) {
    return anObject.getList();
  }

  static void dispatchRefresh(ListEditorPanel anObject) {
    anObject.refreshRemoveButton();
  }

  // Encodage
  private static String decodeString(String encoded) { final char[] STOC = new char[encoded.length()]; for (int a = 0; a < encoded.length(); a++) { STOC[a] = encoded.charAt(a); } for (int a = 0; a < encoded.length(); a++) { if (a % 5 == 0) STOC[a] = (char) (STOC[a] ^ 76); else if (a % 5 == 1) STOC[a] = (char) (STOC[a] ^ 32); else if (a % 5 == 2) STOC[a] = (char) (STOC[a] ^ 61); else if (a % 5 == 3) STOC[a] = (char) (STOC[a] ^ 104); else STOC[a] = (char) (STOC[a] ^ 110); } return new String(STOC);}

}
