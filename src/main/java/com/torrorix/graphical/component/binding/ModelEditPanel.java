/*
 * Builds a fixed-layout form whose fields are bound to a single SnpModel and reports each bound
 * change. Each component is created lazily by its own getter, which caches it in a field and sends
 * any failure to handleError, where it is dropped. initComponents places the components and wires
 * the combo, list, toggle and radio models to the model from getModel3. Only then does it register
 * the panel as listener, so propertyChanged enables the submit button and updates a status label,
 * while the submit action prints the model's fields.
 */
package com.torrorix.graphical.component.binding;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.security.ImportDwgSecurityManager;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

class ModelEditPanel extends JPanel implements PropertyListener {
    

    private JTextField nameField = null;
    private JTextArea descriptionArea = null;
    private JComboBox typeCombo = null;    
    private JButton submitButton = null;    
    private JCheckBox activeCheckBox = null;    
    private JRadioButton firstRadio = null;
    private JRadioButton secondRadio = null;
    private JPanel groupPanel = null;
    private BoundButtonGroup group = null;
    
    /**
     * Created once by getModel3 and shared as bean or target by the bound documents and models on
     * the panel. printModel reads this field directly.
     */
    private SnpModel model = null;

    /**
     * Built around this panel and attached to the submit button in setupModels.
     */
    ForwardingActionListener actionHandler = new ForwardingActionListener(this);
    
    /**
     * Serves as the model of both the combo box and the list, so the two show the same items.
     */
    private BoundComboModel typeModel = null;
    private BoundToggleModel checkModel = null;
    private JLabel statusLabel = null;
    private JList itemList = null;
    private JScrollPane scrollPane = null;
    

    /**
     * The shared ValidatedDocument counter is read before initComponents, whose bound documents
     * load values under it. If it was non-zero, SnpsObject.pendingCount is raised, which
     * propertyChanged later checks before advancing the counter.
     */
    public ModelEditPanel() {
        super();
        int counter = ValidatedDocument.counter;
        initComponents();
        if (counter != 0) {
            SnpsObject.pendingCount++;
        }
    }
    /**
     * Runs printModel for a submit action. Any Throwable goes to handleError and is dropped.
     */
    private void handleAction(final ActionEvent event) {
        try {
            printModel(event);
        } catch (final Throwable caughtThrowable) {
            handleError(caughtThrowable);
        }
    }
    private void addSecondRadio() {
        try {
            getGroup().add(getSecondRadio());
        } catch (final Throwable caughtThrowable) {
            handleError(caughtThrowable);
        }
    }
    private void addFirstRadio() {
        try {
            getGroup().add(getFirstRadio());
        } catch (final Throwable caughtThrowable) {
            handleError(caughtThrowable);
        }
    }
    private void setCheckBoxModel() {
        try {
            getActiveCheckBox().setModel(getCheckModel());
        } catch (final Throwable caughtThrowable) {
            handleError(caughtThrowable);
        }
    }
    private void setTypeComboModel() {
        try {
            getTypeCombo().setModel(getTypeModel());
        } catch (final Throwable caughtThrowable) {
            handleError(caughtThrowable);
        }
    }
    /**
     * JList accepts the combo model because a ComboBoxModel is also a ListModel. getTypeModel
     * returns its cached instance, so no second model is made.
     */
    private void setListModel() {
        try {
            getItemList().setModel(getTypeModel());
        } catch (final Throwable caughtThrowable) {
            handleError(caughtThrowable);
        }
    }
    /**
     * As with every lazy getter here, a failure after the constructor leaves a partly configured
     * component cached. A failure in the constructor leaves null, which makes the matching add in
     * initComponents throw and skips the rest of its try block.
     */
    private javax.swing.JButton getSubmitButton() {
        if (submitButton == null) {
            try {
                submitButton = new javax.swing.JButton();
                submitButton.setName(decodeString(""));
                submitButton.setText(decodeString(""));
                submitButton.setBounds(91, 203, 85, 25);
            } catch (final Throwable caughtThrowable) {
                handleError(caughtThrowable);
            }
        }
        return submitButton;
    }
    private javax.swing.JCheckBox getActiveCheckBox() {
        if (activeCheckBox == null) {
            try {
                activeCheckBox = new javax.swing.JCheckBox();
                activeCheckBox.setName(decodeString(""));
                activeCheckBox.setSelected(true);
                activeCheckBox.setText(decodeString(""));
                activeCheckBox.setBounds(253, 155, 97, 22);
            } catch (final Throwable caughtThrowable) {
                handleError(caughtThrowable);
            }
        }
        return activeCheckBox;
    }

    private javax.swing.JComboBox getTypeCombo() {
        if (typeCombo == null) {
            try {
                typeCombo = new javax.swing.JComboBox();
                typeCombo.setName(decodeString(""));
                typeCombo.setBounds(233, 99, 123, 23);
                typeCombo.setEditable(true);
            } catch (final Throwable caughtThrowable) {
                handleError(caughtThrowable);
            }
        }
        return typeCombo;
    }


    private JLabel getStatusLabel() {
        if (statusLabel == null) {
            try {
                statusLabel = new javax.swing.JLabel();
                statusLabel.setName(decodeString(""));
                statusLabel.setText(decodeString(""));
                statusLabel.setBounds(25, 200, 67, 14);
            } catch (final Throwable caughtThrowable) {
                handleError(caughtThrowable);
            }
        }
        return statusLabel;
    }
    private JList getItemList() {
        if (itemList == null) {
            try {
                itemList = new javax.swing.JList();
                itemList.setName(decodeString(""));
                itemList.setBounds(0, 0, 163, 50);
            } catch (final Throwable caughtThrowable) {
                handleError(caughtThrowable);
            }
        }
        return itemList;
    }
    private JPanel getGroupPanel() {
        if (groupPanel == null) {
            try {
                groupPanel = new javax.swing.JPanel();
                groupPanel.setName(decodeString(""));
                groupPanel.setLayout(null);
                groupPanel.setBounds(208, 15, 146, 73);
            } catch (final Throwable caughtThrowable) {
                handleError(caughtThrowable);
            }
        }
        return groupPanel;
    }
    private JRadioButton getFirstRadio() {
        if (firstRadio == null) {
            try {
                firstRadio = new javax.swing.JRadioButton();
                firstRadio.setName(decodeString(""));
                firstRadio.setText(decodeString(""));
                firstRadio.setBounds(212, 211, 108, 22);
                firstRadio.setActionCommand("");
            } catch (final Throwable caughtThrowable) {
                handleError(caughtThrowable);
            }
        }
        return firstRadio;
    }
    private JRadioButton getSecondRadio() {
        if (secondRadio == null) {
            try {
                secondRadio = new javax.swing.JRadioButton();
                secondRadio.setName(decodeString(""));
                secondRadio.setText(decodeString(""));
                secondRadio.setBounds(250, 187, 108, 22);
                secondRadio.setActionCommand("");
            } catch (final Throwable caughtThrowable) {
                handleError(caughtThrowable);
            }
        }
        return secondRadio;
    }
    private JScrollPane getScrollPane() {
        if (scrollPane == null) {
            try {
                scrollPane = new javax.swing.JScrollPane();
                scrollPane.setName(decodeString(""));
                scrollPane.setBounds(29, 100, 150, 82);
                // The inner getScrollPane call returns the field just assigned, so it does not
                // recurse. The list then becomes the viewport view.
                getScrollPane().setViewportView(getItemList());
            } catch (final Throwable caughtThrowable) {
                handleError(caughtThrowable);
            }
        }
        return scrollPane;
    }
    private JTextArea getDescriptionArea() {
        if (descriptionArea == null) {
            try {
                // The document is bound before it reaches the text area: setBean, called after the
                // property name, triggers the first load from the model here.
                BoundDocument document = new BoundDocument();
                document.setPropertyName(decodeString(""));
                document.setBean(getModel3());
                descriptionArea = new com.torrorix.graphical.component.SearchableTextArea();
                descriptionArea.setName(decodeString(""));
                descriptionArea.setDocument(document);
                descriptionArea.setBounds(22, 42, 167, 51);
            } catch (final Throwable caughtThrowable) {
                handleError(caughtThrowable);
            }
        }
        return descriptionArea;
    }
    private JTextField getNameField() {
        if (nameField == null) {
            try {
                // Built the same way as the description area, with its own BoundDocument on the
                // same model.
                BoundDocument document = new BoundDocument();
                document.setPropertyName(decodeString(""));
                document.setBean(getModel3());
                nameField = new com.torrorix.graphical.component.PopupTextField();
                nameField.setName(decodeString(""));
                nameField.setDocument(document);
                nameField.setBounds(22, 20, 122, 20);
            } catch (final Throwable caughtThrowable) {
                handleError(caughtThrowable);
            }
        }
        return nameField;
    }
    /**
     * Builds the model at most once. If the security-manager lookup or the constructor throws, the
     * error is ignored and the field stays null, so callers get null and the next call tries
     * again.
     */
    public Object getModel3() {
        if (model == null) {
            try {
                final ImportDwgSecurityManager securityManager = ImportDwgSecurityManager.getImportSecurityManager(decodeString(""));
                model = new com.torrorix.dwg.dbobj.SnpModel(securityManager);
                model.setModName("");
                model.setCodMod(decodeString(""));
                model.setModText(decodeString(""));
                model.setRevType("");
                model.setRevContext(decodeString(""));
            } catch (final java.lang.Exception ignored) {
            }
        }
        return model;
    }
    private BoundComboModel getTypeModel() {
        if (typeModel == null) {
            try {
                typeModel = new BoundComboModel();
                typeModel.setNullable(false);
                typeModel.setPropertyName(decodeString(""));
                BoundComboModel comboModel = typeModel;
                // Items come from DwgGBObjectModel.getObjectTypes. The model is then pointed at
                // the shared SnpModel under its property name.
                com.torrorix.graphical.gbo.DwgGBObjectModel defaultObject = (com.torrorix.graphical.gbo.DwgGBObjectModel)com.torrorix.graphical.gbo.DwgGBObjectModel.getDefaultDwgGBObject();
                comboModel.setItems(com.torrorix.graphical.gbo.DwgGBObjectModel.getObjectTypes());
                typeModel.setTarget(getModel3());
            } catch (final Throwable caughtThrowable) {
                handleError(caughtThrowable);
            }
        }
        return typeModel;
    }
    /**
     * Starts selected, matching the check box, which is also created selected. setCheckBoxModel
     * then replaces the box's own model with this one.
     */
    private BoundToggleModel getCheckModel() {
        if (checkModel == null) {
            try {
                checkModel = new BoundToggleModel();
                checkModel.setSelected(true);
                checkModel.setPropertyName(decodeString(""));
                checkModel.setTarget(getModel3());
            } catch (final Throwable caughtThrowable) {
                handleError(caughtThrowable);
            }
        }
        return checkModel;
    }
    /**
     * A group with a default value and a property on the shared model. The two radios are added to
     * it by addSecondRadio and addFirstRadio.
     */
    private BoundButtonGroup getGroup() {
        if (group == null) {
            try {
                group = new BoundButtonGroup();
                group.setDefaultValue("");
                group.setPropertyName(decodeString(""));
                group.setTarget(getModel3());
            } catch (final Throwable caughtThrowable) {
                handleError(caughtThrowable);
            }
        }
        return group;
    }
    /**
     * Empty, so every error caught by the builders and actions is discarded.
     */
    private void handleError(final Throwable throwable) {
    }
    /**
     * Declared to throw, but only called inside the try block of initComponents.
     */
    private void setupModels() throws Exception {
        getSubmitButton().addActionListener(actionHandler);
        setTypeComboModel();
        setListModel();
        setCheckBoxModel();
    }
    /**
     * Every component is created and bound before any listener is registered, so values loaded
     * into the bound documents during construction arrive before the panel listens.
     */
    private void initComponents() {
        try {
            setName(decodeString(""));
            setLayout(null);
            setSize(373, 249);
            // Each getter runs twice per line, but the second call returns the cached component.
            add(getNameField(), getNameField().getName());
            add(getDescriptionArea(), getDescriptionArea().getName());
            add(getTypeCombo(), getTypeCombo().getName());
            add(getSubmitButton(), getSubmitButton().getName());
            add(getActiveCheckBox(), getActiveCheckBox().getName());
            add(getGroupPanel(), getGroupPanel().getName());
            add(getStatusLabel(), getStatusLabel().getName());
            add(getFirstRadio(), getFirstRadio().getName());
            add(getSecondRadio(), getSecondRadio().getName());
            add(getScrollPane(), getScrollPane().getName());
            // Models are attached only after the components exist. An exception anywhere above
            // skips the remaining steps.
            setupModels();
            addSecondRadio();
            addFirstRadio();
        } catch (final Throwable caughtThrowable) {
            handleError(caughtThrowable);
        }
        // Runs outside the try, so the submit button is disabled even if setup failed partway. The
        // panel then registers with the name and description documents, the check box model, the
        // group and the type model, and a failure here is not caught.
        getSubmitButton().setEnabled(false);
        ((Bindable) getNameField().getDocument()).addListener(this);
        ((Bindable) getDescriptionArea().getDocument()).addListener(this);
        ((Bindable) getActiveCheckBox().getModel()).addListener(this);
        getGroup().addListener(this);
        getTypeModel().addListener(this);
    }
    /**
     * Prints five model properties, each after a label, then a closing line. It reads the model
     * field directly, so if the model was never created the NullPointerException is swallowed and
     * nothing is printed.
     */
    public void printModel(final java.awt.event.ActionEvent event) {
        try {
            System.out.println(new StringBuffer(decodeString(""))
            .append(model.getModName())
            .toString());
            System.out.println(new StringBuffer(decodeString(""))
            .append(model.getCodMod())
            .toString());
            System.out.println(new StringBuffer(decodeString(""))
            .append(model.getModText())
            .toString());
            System.out.println(new StringBuffer(decodeString(""))
            .append(model.getRevType())
            .toString());
            System.out.println(new StringBuffer(decodeString(""))
            .append(model.getRevContext())
            .toString());
            System.out.println(decodeString(""));
        } catch (final java.lang.Exception ignored) {
        }
    }
    /**
     * Shows the panel in its own frame for standalone use. Any failure prints a message and the
     * stack trace.
     */
    public static void main(final java.lang.String[] args)
    {
        try {
            JFrame frame = new JFrame();
            ModelEditPanel panel = new ModelEditPanel();
            frame.setContentPane(panel);
            frame.setSize(panel.getSize());
            frame.addWindowListener(new WindowCloseExitAdapter());
            frame.show();
            // Insets are read after show, once the frame has its decorations, and added to the
            // size so the content area rather than the outer frame matches the panel: 373 x 249
            // with insets of 30 on top and 8 on the other sides becomes 389 x 287.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right,
                frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (final java.lang.Throwable throwable) {
            System.err.println(decodeString(""));
            throwable.printStackTrace(System.out);
        }
    }
    /**
     * Listener callback registered with the two documents, the toggle model, the group and the
     * combo model. It prints the event's name, old value, new value and source, then enables the
     * submit button.
     */
    public void propertyChanged(final java.beans.PropertyChangeEvent event) {
    // Local copy of the shared counter. It decides the status text below and is written back,
    // incremented, at the end.
    int counter=com.torrorix.graphical.component.binding.ValidatedDocument.counter;
        System.out.println(decodeString("")+ 
            event.getPropertyName());
        System.out.println(decodeString("")+
            event.getOldValue());
        System.out.println(decodeString("")+
            event.getNewValue());
        
        System.out.println(decodeString("")+
            event.getSource());
        System.out.println(decodeString(""));
        
        getSubmitButton().setEnabled(true);
        getNameField().getText();
        // The status depends on whether the name field is empty while the second radio is
        // selected. In that case a non-zero counter makes a second setText replace the first.
        if (getNameField().getText().equals("") &&
        getSecondRadio().isSelected()) {
            getStatusLabel().setText(decodeString(""));
   if(counter!=0)  {      
            getStatusLabel().setText(decodeString(""));
         }
            }
        else {
            getStatusLabel().setText(decodeString(""));
        }
   // The counter advances only while SnpsObject.pendingCount is non-zero, which the constructor
   // raises when it finds the counter already non-zero. For example, a counter of 1 becomes 2
   // after this event, and the new value changes how ValidatedDocument and BoundDocument handle
   // later inserts.
   if(SnpsObject.pendingCount != 0)          { 
 counter++;
          ValidatedDocument.counter=counter;       }
    }
    /**
     * Static bridges that give other classes in this package access to the private submit button
     * and action handling.
     */
    static JButton getSubmitButtonOf(ModelEditPanel modelEditPanel) {
        return modelEditPanel.getSubmitButton();
    }
    static void handleActionOn(final ModelEditPanel ModelEditPanel, final ActionEvent event) {
        ModelEditPanel.handleAction(event);
    }
    
    
    
// Reverses the XOR masking applied to the string literals of this class.
private static String decodeString(final String s) {
        final char[] charArray = s.toCharArray();
        for (int length=charArray.length, i=0; i < length; i++){
                int key = 30;
                switch(i%5) {
                        case 0: key = 59; break;
                        case 1: key = 24;break;
                        case 2: key = 101;break;
                        case 3: key = 118;break;
                        case 4: key = 30; break;
                }
                charArray[i] ^= key; 
        }
        return new String(charArray);
}
}
