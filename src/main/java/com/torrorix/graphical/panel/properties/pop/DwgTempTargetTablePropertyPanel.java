/*
 * Builds a Swing form for choosing a target table and a target context, and passes context
 * selections on to the edit frame. The constructor calls initLayout, which creates each child
 * through a lazy getter, places the children in five GridBag rows and then registers the item
 * listener on the context combo. initializePossibleValues fills that combo from
 * SnpContext.getObjectLst, with a leading no-context entry. Item events reach
 * onTargetContextChanged through the static dispatchItemStateChanged; it runs
 * jCBTargetContext_ItemStateChanged and sends any throwable to handleException. Every label text
 * comes from the resource bundle loaded when the class initializes.
 */
package com.torrorix.graphical.panel.properties.pop;

import com.torrorix.core.SnpsDataMap;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.graphical.properties.DwgPropertyPanel;
import com.torrorix.graphical.properties.PropertyComponent;
import com.torrorix.graphical.properties.editors.BoundTextField;
import com.torrorix.graphical.properties.editors.ComboBoxProperty;
import com.torrorix.graphical.properties.editors.PropertyRadioPanel;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * <p>Description: Property panel for temporary target tables</p>
  */
public class DwgTempTargetTablePropertyPanel extends DwgPropertyPanel
{
    /**
     * Static fields initialize in textual order, so this bundle must stay declared above
     * contextLabelText and radioBorderTitle, which read from it during class initialization; a
     * missing bundle or key makes the whole class fail to initialize.
     */
    private static ResourceBundle resources = ResourceBundle.getBundle(decryptString(""));

    /**
     * Target context combo box
     */
    private ComboBoxProperty targetContextCombo = null;

    /**
     * Label placed above the target table field,
     * a JLabel with an external resource string.
     */
    private JLabel contextLabel = null;

    /**
     * Label placed above the target context combo,
     * a JLabel with an external resource string
     */
    private JLabel tableLabel = null;

    /**
     * First radio button of the radio panel.
     */
    private JRadioButton firstRadio = null;

    /**
     * Second radio button of the radio panel.
     */
    private JRadioButton secondRadio = null;

    /**
     * Target table text field
     */
    private BoundTextField targetTableField = null;

    /**
     * Radio button group panel.
     * This panel contains 2 radio buttons.
     */
    private PropertyRadioPanel radioPanel = null;

    /**
     * Label text read from the resource bundle.
     */
    public static String contextLabelText = resources.getString(decryptString(""));

    /**
     * Constant defining the Radio panel border title
     */
    public static String radioBorderTitle = resources.getString(decryptString(""));

    /**
     * Item listener registered on the target context combo.
     */
    
    TempTargetTableItemListener itemListener = new TempTargetTableItemListener(this);

    /**
     * Default Constructor of Temporary Target Table Property Panel.
     */
    
    public DwgTempTargetTablePropertyPanel() {
        // Field initializers, itemListener among them, run after this call and before initLayout,
        // so the listener already exists when addItemListeners registers it.
        super();

        // Instanciation of user interface
        initLayout();
    }

    // //////// Listeners methods /////////////////

    /**
     * No constraint is applied on this panel.
     * 
     * @param source
     *            Property component that changed.
     */
    protected void applyConstraints(PropertyComponent source) {}

    /**
     * Called whenever the target context changed.
     * 
     * @param event
     *            Item Event
     */
    private void onTargetContextChanged(ItemEvent event)
    {
        // Any throwable from the handler goes to handleException instead of reaching the caller,
        // including a ClassCastException from the selected-item cast.
        try {
            jCBTargetContext_ItemStateChanged(event);
        }
        catch (Throwable e)
        {
            handleException(e);
        }
    }

    // //////// Components management methods //////////////////

    /**
     * This method initializes targetContext
     * 
     * @return com.torrorix.graphical.properties.editors.ComboBoxProperty
     */
    private ComboBoxProperty getTargetContextCombo()
    {
        // The combo is created on the first call and the same instance is returned after that, so
        // initLayout, addItemListeners and initializePossibleValues all work on one component. If
        // the constructor itself throws, the field stays null and a later call tries again.
        if (targetContextCombo == null)
        {
            try
            {
                targetContextCombo = new ComboBoxProperty();
                targetContextCombo.setName(decryptString(""));
                targetContextCombo.setClassName(decryptString(""));
                targetContextCombo.setPropertyName(decryptString(""));
                
                // Height is fixed at 18 by equal minimum, preferred and maximum heights; width may
                // range from 126 to 32767, with 200 preferred.
                targetContextCombo.setMaximumSize(new Dimension(32767, 18));
                targetContextCombo.setPreferredSize(new Dimension(200, 18));
                // The combo gets the panel's handler from getActionHandler, the same one later
                // given to the target table field.
                targetContextCombo.setActionHandler(getActionHandler());
                
                targetContextCombo.setMinimumSize(new Dimension(126, 18));
            }
            catch (Throwable e)
            {
                handleException(e);
            }
        }
        return targetContextCombo;
    }

    private JLabel getContextLabel()
    {
        // Created once; later calls return the cached label.
        if (contextLabel == null)
        {
            try
            {
                contextLabel = new JLabel();
                contextLabel.setName(decryptString(""));
                // The text is looked up on first creation; a missing key throws inside the try
                // after the label already exists, so the label is kept but has no text.
                contextLabel.setText(resources.getString(decryptString("")));
            }
            catch (Throwable e)
            {
                handleException(e);
            }
        }
        return contextLabel;
    }

    private JLabel getTableLabel()
    {
        // Same lazy pattern as the context label, placed in row 2 above the combo.
        if (tableLabel == null)
        {
            try
            {
                tableLabel = new JLabel();
                tableLabel.setName(decryptString(""));
                tableLabel.setText(resources.getString(decryptString("")));
            }
            catch (Throwable e)
            {
                handleException(e);
            }
        }
        return tableLabel;
    }

    private JRadioButton getFirstRadioButton()
    {
        if (firstRadio == null)
        {
            try
            {
                firstRadio = new JRadioButton();
                firstRadio.setName(decryptString(""));
                // As with the labels, a missing bundle key leaves a button that exists but has no
                // text.
                firstRadio.setText(resources.getString(decryptString("")));
                firstRadio.setActionCommand("");
            }
            catch (Throwable e)
            {
                handleException(e);
            }
        }
        return firstRadio;
    }

    private JRadioButton getSecondRadioButton()
    {
        if (secondRadio == null)
        {
            try
            {
                secondRadio = new JRadioButton();
                secondRadio.setName(decryptString(""));
                // Same lookup as the first button, for the button in column 1.
                secondRadio.setText(resources.getString(decryptString("")));
                secondRadio.setActionCommand("");
            }
            catch (Throwable e)
            {
                handleException(e);
            }
        }
        return secondRadio;
    }

    private BoundTextField getTargetTableField()
    {
        if (targetTableField == null)
        {
            try
            {
                targetTableField = new BoundTextField();
                targetTableField.setName(decryptString(""));
                targetTableField.setClassName(decryptString(""));
                targetTableField.setPropertyName(decryptString(""));
                // A preferred and minimum width of 4 means the field sets no width of its own; the
                // HORIZONTAL fill and weightx of 1.0 from initLayout stretch it across both
                // columns, up to Integer.MAX_VALUE.
                targetTableField.setMaximumSize(new Dimension(Integer.MAX_VALUE, 18));
                targetTableField.setPreferredSize(new Dimension(4, 18));
                targetTableField.setActionHandler(getActionHandler());
                targetTableField.setMinimumSize(new Dimension(4, 18));
            }
            catch (Throwable e)
            {
                handleException(e);
            }
        }
        return targetTableField;
    }

    private PropertyRadioPanel getRadioPanel()
    {
        // Built once; setPanel below links the radio panel back to this property panel.
        if (radioPanel == null)
        {
            try
            {
                radioPanel = new PropertyRadioPanel();
                radioPanel.setName(decryptString(""));
                radioPanel.setClassName(decryptString(""));
                radioPanel.setLayout(new GridBagLayout());
                // The title read during class initialization is padded with one space on each side
                // inside an etched border.
                radioPanel.setBorder(new TitledBorder(new EtchedBorder(), " " + radioBorderTitle + " "));
                radioPanel.setComponentOrientation(ComponentOrientation.UNKNOWN);
                radioPanel.setPropertyName(decryptString(""));
                radioPanel.setPanel(this);

                GridBagConstraints constraints1 = new GridBagConstraints();
                constraints1.gridx = 0;
                constraints1.gridy = 0;
                constraints1.anchor = GridBagConstraints.SOUTH;
                constraints1.insets = new Insets(4, 4, 4, 4);
                // This getRadioPanel() call does not recurse, because radioPanel was assigned
                // above; both buttons share row 0, in columns 0 and 1, anchored to the bottom of
                // their cells.
                getRadioPanel().add(getFirstRadioButton(), constraints1);
                GridBagConstraints constraints2 = new GridBagConstraints();
                constraints2.gridx = 1;
                constraints2.gridy = 0;
                constraints2.anchor = GridBagConstraints.SOUTH;
                constraints2.insets = new Insets(4, 4, 4, 4);
                getRadioPanel().add(getSecondRadioButton(), constraints2);
            }
            catch (Throwable e)
            {
                handleException(e);
            }
        }
        return radioPanel;
    }

    private void handleException(Throwable e)
    {
    }

    /**
     * This method initializes event listeners applied to secondary components.
     */
    private void addItemListeners() throws Exception
    {
        // initLayout calls this once, as its last step, after every component has been added.
        getTargetContextCombo().addItemListener(itemListener);
    }

    /**
     * This method initializes this
     * 
     */
    private void initLayout()
    {
        try
        {
            setName(decryptString(""));
            // Only the table field and the radio panel span two columns and take horizontal
            // weight; the labels and the combo stay at their preferred size, anchored west.
            setLayout(new GridBagLayout());
            // Default size 450 by 142; main sizes its frame from this.
            setSize(450, 142);

            // First row : Context Label
            GridBagConstraints contextLabelConstraints = new GridBagConstraints();
            contextLabelConstraints.gridx = 0;
            contextLabelConstraints.gridy = 0;
            contextLabelConstraints.anchor = GridBagConstraints.WEST;
            contextLabelConstraints.insets = new Insets(4, 4, 0, 4);
            add(getContextLabel(), contextLabelConstraints);

            // Second row : Target table field
            GridBagConstraints tableTextConstraint = new GridBagConstraints();
            tableTextConstraint.gridx = 0;
            tableTextConstraint.gridy = 1;
            tableTextConstraint.gridwidth = 2;
            tableTextConstraint.fill = GridBagConstraints.HORIZONTAL;
            tableTextConstraint.weightx = 1.0D;
            tableTextConstraint.insets = new Insets(2, 4, 4, 4);
            add(getTargetTableField(), tableTextConstraint);

            // Third row : Table Label
            GridBagConstraints tableLabelConstraints = new GridBagConstraints();
            tableLabelConstraints.gridx = 0;
            tableLabelConstraints.gridy = 2;
            tableLabelConstraints.anchor = GridBagConstraints.WEST;
            tableLabelConstraints.insets = new Insets(4, 4, 0, 4);
            add(getTableLabel(), tableLabelConstraints);

            // Fourth row : Context combo
            GridBagConstraints contextComboConstraints = new GridBagConstraints();
            contextComboConstraints.gridx = 0;
            contextComboConstraints.gridy = 3;
            contextComboConstraints.anchor = GridBagConstraints.WEST;
            contextComboConstraints.insets = new Insets(2, 4, 4, 4);
            add(getTargetContextCombo(), contextComboConstraints);

            // Fifth row : Radio group panel
            GridBagConstraints radioPanelConstraints = new GridBagConstraints();
            radioPanelConstraints.gridx = 0;
            radioPanelConstraints.gridy = 4;
            radioPanelConstraints.gridwidth = 2;
            // The radio panel is the only child with weighty, so it takes all extra vertical space
            // when the panel grows.
            radioPanelConstraints.fill = GridBagConstraints.BOTH;
            radioPanelConstraints.weightx = 1.0D;
            radioPanelConstraints.weighty = 1.0D;
            radioPanelConstraints.insets = new Insets(4, 4, 4, 4);
            add(getRadioPanel(), radioPanelConstraints);

            // Event listeners
            addItemListeners();

        }
        catch (Throwable e)
        {
            // A failure at any step stops the layout at that point; components added before it
            // stay in place.
            handleException(e);
        }
    }

    // ///////// Useful other methods /////////////////////

    protected void initializePossibleValues()
    {
        Vector possibleValues;
        SnpsDataMap[] datamaps;
        Iterator dataIterator;
        int ctxPos;
        // The shared DEBUG_FLAG is read once per call and decides both how the loop starts and
        // whether the combo receives items.
        boolean debug = DwgPopColPropertyPanel.DEBUG_FLAG;

        // Initialize the target context combo
        try
        {
            // Contexts are requested with the owning object's security connection, passed twice,
            // and its security token.
            possibleValues = SnpContext.getObjectLst(null, getTheWithProperties().getDwgObject().getSecurityConnection(), getTheWithProperties()
                    .getDwgObject().getSecurityConnection(), getTheWithProperties().getDwgObject().getSecurityToken(), null);

            // Reserve the first slot for the "no context" entry
            datamaps = new SnpsDataMap[possibleValues.size() + 1];
            // Index 0 holds the no-context entry named by
            // DwgSourceTablePropertyPanel.noContextName with a null code, so contexts start at
            // index 1; with three contexts the array has four slots and the loop fills 1, 2 and 3.
            datamaps[0] = new SnpsDataMap(DwgSourceTablePropertyPanel.noContextName, null);
            ctxPos = 1;
            dataIterator = possibleValues.iterator();

            // With the flag set, the first context is read without checking hasNext()
            boolean skipCheck = debug;
            while (skipCheck || dataIterator.hasNext())
            {
                SnpContext ctx = (SnpContext) dataIterator.next();
                // Each entry pairs the context's display name with its code, and ctxPos ends at
                // size + 1, which fills the array exactly.
                datamaps[ctxPos] = new SnpsDataMap(ctx.getContextName(), ctx.getContextCode());
                ctxPos++;
                skipCheck = false;
            }
            ComboBoxProperty combo = getTargetContextCombo();
            // Items are placed only when the flag is off; when it is on, the combo keeps whatever
            // items it held before. Any exception in this method is swallowed, with the same
            // effect.
            if (!debug)
            {
                // Place the context combo
                combo.setItems(datamaps);
            }
        }
        catch (Exception e)
        {}

    }

    /**
     * Forwards a context selection to the frame unless the panel is initializing
     * or the empty entry is selected.
     */
    public void jCBTargetContext_ItemStateChanged(ItemEvent e)
    {
        // Avoid unnecessary trigger
        if (!isInitializing()
                // Only process down the flow if it is legitimate
                && !((String) getTargetContextCombo().getSelectedItem()).equals(ComboBoxProperty.errorMessage3))
        {
            // The && short-circuits, so the selected item is read and cast only when the panel is
            // not initializing; the event goes to ObjectVersionEditFrame.selectConnectionItem
            // together with this panel and the object's security connection and token.
            ObjectVersionEditFrame.selectConnectionItem(this, e, 
                    getTheWithProperties().getDwgObject().getSecurityConnection(), 
                    getTheWithProperties().getDwgObject().getSecurityToken());
        }
    }

    /**
     * Standalone harness that shows a panel not bound to any object inside its own frame.
     */
    public static void main(String[] args)
    {
        try
        {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            DwgTempTargetTablePropertyPanel aDwgSourceTablePropertyPanel;
            aDwgSourceTablePropertyPanel = new DwgTempTargetTablePropertyPanel();
            frame.setContentPane(aDwgSourceTablePropertyPanel);
            frame.setSize(aDwgSourceTablePropertyPanel.getSize());
            frame.addWindowListener(new ExitWindowAdapter());
            frame.show();
            // A frame's insets are only set once it has a native peer, which show creates, so the
            // frame is enlarged afterwards to give the content area the panel's full size; with
            // insets of 30, 4, 4 and 4 (top, left, bottom, right), 450 by 142 becomes 458 by 176.
            Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right,
                    frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch (Throwable exception)
        {
            // The message goes to standard error and the stack trace to standard output.
            System.err.println(decryptString(""));
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Static accessor to the target context combo.
     */
    static ComboBoxProperty accessTargetContextCombo(final DwgTempTargetTablePropertyPanel me)
    {
        // Package-level static access to the given panel's lazily built combo.
        return me.getTargetContextCombo();
    }

    /**
     * Static entry point forwarding an item event to the panel.
     */
    static void dispatchItemStateChanged(final DwgTempTargetTablePropertyPanel me, final ItemEvent event)
    {
        // Routes an event into the private handler, where any throwable is caught.
        me.onTargetContextChanged(event);
    }

    /**
     * Each character is XORed with the entry at index i mod 5 of a fixed five-value table; XOR
     * undoes itself, so applying the method twice returns the input. A null argument throws from
     * toCharArray.
     */
    private static String decryptString(String original)
    {
        char[] buffer = original.toCharArray();
        for (int i = 0, n = buffer.length; i < n; i++)
            buffer[i] = (char) (buffer[i] ^ new int[] { 91, 83, 19, 48, 34 }[(i % 5)]);
        return new String(buffer);
    }
}
