/*
 * Wizard page where the user picks one of two connection modes with a pair of radio buttons, with
 * two combo boxes bound to repository objects. The constructor calls buildLayout, which creates
 * both bound models, registers this panel as their listener, places the components and then
 * attaches a shared ModeSelectionListener that calls back through the static dispatch methods.
 * Radio changes, model events and apply all end in propertyChanged, which sets editability and
 * notifies listeners with true or false. getChild chooses the next page from the selected radio,
 * and apply copies technology data from the parent logical schema onto the selected connection.
 */
package com.torrorix.graphical.connect.mode;

import com.torrorix.graphical.wizard.model.connect.DemoPanel;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.graphical.component.binding.BoundComboModel;
import com.torrorix.graphical.view.state.DwgStatePanel;
import com.torrorix.graphical.view.state.StatefulNode;
import com.torrorix.graphical.modelwizard.ModelCreationPage;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ConnectionModePanel extends RepositoryCatalog {
    /**
     * Loaded once at class initialisation and shared by all instances; a missing bundle makes
     * ResourceBundle.getBundle throw, so the class itself fails to initialise.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(decode108(""));
    private JLabel titleLabel = null;
    private JLabel hintLabel = null;
    private JLabel noteLabel = null;
    private JLabel detailLabel = null;
    private JRadioButton altRadio = null;
    private JRadioButton primaryRadio = null;
    /**
     * Makes the two radios mutually exclusive; each radio joins the group only in its lazy getter,
     * so both getters must run before the group has any effect.
     */
    private ButtonGroup modeGroup = new ButtonGroup();
    private JPanel panel = null;
    /**
     * Field initialisers run before the constructor body, so this listener already exists when
     * buildLayout reaches registerListeners.
     */
    ModeSelectionListener modeListener = new ModeSelectionListener(this);
    private JComboBox catalogCombo = null;
    private BoundComboModel firstModel = null;
    private BoundComboModel secondModel = null;
    private JComboBox schemaCombo = null;

    public ConnectionModePanel() {
        buildLayout();
    }

    /**
     * Wraps applyPrimaryMode so that any Throwable raised while handling an item event is logged
     * and does not reach the Swing event thread.
     */
    private void onModeItemChanged(ItemEvent itemEvent) {
        try {
            applyPrimaryMode(itemEvent);
        } catch (Throwable e) {
            logError(e);
        }
    }

    private void onAltItemChanged(ItemEvent itemEvent) {
        try {
            applyAltMode(itemEvent);
        } catch (Throwable e) {
            logError(e);
        }
    }

    /**
     * Reuses the model that buildLayout already created, because createFirstModel only builds it
     * while the field is null.
     */
    private void fillFirstCombo() {
        try {
            getCatalogCombo().setModel(createFirstModel());
        } catch (Throwable e) {
            logError(e);
        }
    }

    private void fillSecondCombo() {
        try {
            getSchemaCombo().setModel(createSecondModel());
        } catch (Throwable e) {
            logError(e);
        }
    }

    /**
     * Nullable bound model whose items come from getTechnoConnections and whose target is the
     * current context object. It is built once; later item refreshes go through setItems in
     * propertyChanged, and nothing here retargets it.
     */
    private BoundComboModel createSecondModel() {
        if (secondModel == null) {
            try {
                secondModel = new BoundComboModel();
                secondModel.setNullable(true);
                secondModel.setPropertyName(decode108(""));
                secondModel.setItems(getTechnoConnections());
                secondModel.setTarget(DwgStatePanel.getContextObject());
            } catch (Throwable e) {
                logError(e);
            }
        }
        return secondModel;
    }

    /**
     * Items come from getTechnoPairs and the target is the selected object at the moment of first
     * creation. No code in this class calls setTarget again.
     */
    private BoundComboModel createFirstModel() {
        if (firstModel == null) {
            try {
                firstModel = new BoundComboModel();
                firstModel.setNullable(true);
                firstModel.setPropertyName(decode108(""));
                firstModel.setItems(getTechnoPairs());
                firstModel.setTarget(DwgStatePanel.getSelectedObject());
            } catch (Throwable e) {
                logError(e);
            }
        }
        return firstModel;
    }

    private JComboBox getSchemaCombo() {
        if (schemaCombo == null) {
            try {
                schemaCombo = new JComboBox();
                schemaCombo.setName(decode108(""));
            } catch (Throwable e) {
                logError(e);
            }
        }
        return schemaCombo;
    }

    /**
     * Starts disabled; apply is the only method here that can enable it.
     */
    private JComboBox getCatalogCombo() {
        if (catalogCombo == null) {
            try {
                catalogCombo = new JComboBox();
                catalogCombo.setName(decode108(""));
                catalogCombo.setEnabled(false);
            } catch (Throwable e) {
                logError(e);
            }
        }
        return catalogCombo;
    }

    private JLabel getTitleLabel() {
        if (titleLabel == null) {
            try {
                titleLabel = new JLabel();
                titleLabel.setName(decode108(""));
                // Style 1 is Font.BOLD, giving a bold 14 point title.
                titleLabel.setFont(new Font(decode108(""), 1, 14));
                titleLabel.setText(bundle.getString(decode108("")));
            } catch (Throwable e) {
                logError(e);
            }
        }
        return titleLabel;
    }

    private JLabel getHintLabel() {
        if (hintLabel == null) {
            try {
                hintLabel = new JLabel();
                hintLabel.setName(decode108(""));
                hintLabel.setText(bundle.getString(decode108("")));
            } catch (Throwable e) {
                logError(e);
            }
        }
        return hintLabel;
    }

    private JLabel getNoteLabel() {
        if (noteLabel == null) {
            try {
                noteLabel = new JLabel();
                noteLabel.setName(decode108(""));
                noteLabel.setText(bundle.getString(decode108("")));
            } catch (Throwable e) {
                logError(e);
            }
        }
        return noteLabel;
    }

    private JLabel getDetailLabel() {
        if (detailLabel == null) {
            try {
                detailLabel = new JLabel();
                detailLabel.setName(decode108(""));
                detailLabel.setText(bundle.getString(decode108("")));
            } catch (Throwable e) {
                logError(e);
            }
        }
        return detailLabel;
    }

    private JPanel getPanel() {
        if (panel == null) {
            try {
                panel = new JPanel();
                panel.setName(decode108(""));
                // Null layout means absolute positioning. The panel only fills the bottom row,
                // where weighty 1.0 takes up the spare height.
                panel.setLayout(null);
            } catch (Throwable e) {
                logError(e);
            }
        }
        return panel;
    }

    private JRadioButton getAltRadio() {
        if (altRadio == null) {
            try {
                altRadio = new JRadioButton();
                altRadio.setName(decode108(""));
                altRadio.setText(bundle.getString(decode108("")));
                modeGroup.add(altRadio);
            } catch (Throwable e) {
                logError(e);
            }
        }
        return altRadio;
    }

    private JRadioButton getPrimaryRadio() {
        if (primaryRadio == null) {
            try {
                primaryRadio = new JRadioButton();
                primaryRadio.setName(decode108(""));
                // Primary is selected by default, so getChild takes the primary branch until the
                // user picks the alternative.
                primaryRadio.setSelected(true);
                primaryRadio.setText(bundle.getString(decode108("")));
                modeGroup.add(primaryRadio);
            } catch (Throwable e) {
                logError(e);
            }
        }
        return primaryRadio;
    }

    @Override
    public StatefulNode getChild() {
        // Returns the next page. With primary selected it reads the connection and technology
        // behind the context physical schema, makes the connection the selected object and picks a
        // schema page; otherwise it checks authorisation and opens connection setup.
        SnpTechno snpTechno = null;
        if (getPrimaryRadio().isSelected()) {
            try {
                SnpModel root = (SnpModel)getSourceObject();
                SnpPschema snpContext = (SnpPschema)DwgStatePanel.getContextObject();
                SnpConnect connect = (SnpConnect)snpContext.getLinkPschemaConnect().getInstance();
                snpContext.getLinkPschemaConnect().setInstanceRetrieve(true);
                snpTechno = (SnpTechno)connect.getLinkConnectTechno().getInstance();
                connect.getLinkConnectTechno().setInstanceRetrieve(true);
                DwgStatePanel.setSelectedObject(connect);
                // Because && binds tighter than ||, PhysicalSchemaPanel is chosen when either the
                // catalog indicator or the schema indicator is non-null and equals the literal. In
                // every other case PhysicalSchemaPanel2 is returned.
                if (snpTechno.getIndCatalog() != null && snpTechno.getIndCatalog().equals("") || snpTechno.getIndSchema() != null && snpTechno.getIndSchema().equals("")) {
                    return new PhysicalSchemaPanel();
                }
                return new PhysicalSchemaPanel2();
            } catch (Exception e) {
                return null;
            }
        }
        try {
            // A null method result counts as allowed. Only a found, unauthorised method shows the
            // dialog, where message type 1 is INFORMATION_MESSAGE, disables the alternative radio
            // and returns null.
            SnpMethod m = getSourceObject().getSecurityToken().getMethodByObject(decode108(""), decode108(""), getSourceObject().getObjectIdentfiers());
            if (m != null && !m.isAuthorized()) {
                JOptionPane.showMessageDialog(this, bundle.getString(decode108("")), bundle.getString(decode108("")), 1);
                getAltRadio().setEnabled(false);
                return null;
            }
            // Sets the static new-connect flag before the setup page is returned; apply clears it
            // again.
            ModelCreationPage.setNewConnect(true);
            return new ConnectionSetupPanel();
        } catch (Exception e) {
            return null;
        }
    }

    // Reverses the XOR masking applied to the string literals of this class.
    private static String decode108(final String encoded) {
        // Each character is XORed with one of five keys picked by its index modulo 5, so the keys
        // repeat every five characters. XOR is its own inverse, so applying the routine twice
        // returns the input, and the length never changes.
        final char[] chars = encoded.toCharArray();
        for (int i = 0, len = chars.length; i < len; ++i) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 122;
                    break;
                case 1:
                    key = 36;
                    break;
                case 2:
                    key = 51;
                    break;
                case 3:
                    key = 18;
                    break;
                default:
                    key = 47;
                    break;
            }
            chars[i] ^= key;
        }
        return new String(chars);
    }

    /**
     * Prints a header line and then the stack trace to standard output; every lazy getter and
     * handler reports failures through here.
     */
    private void logError(Throwable e) {
        System.out.println(decode108(""));
        e.printStackTrace(System.out);
    }

    /**
     * Both radios share one listener instance. The combos receive their models only here, after
     * buildLayout has already added them to the panel.
     */
    private void registerListeners() throws Exception {
        getPrimaryRadio().addItemListener(modeListener);
        getAltRadio().addItemListener(modeListener);
        fillFirstCombo();
        fillSecondCombo();
    }

    /**
     * The order matters: both models are created and listened to first, then rows 0 to 8 are added
     * top to bottom, and listeners are registered last.
     */
    private void buildLayout() {
        try {
            createFirstModel().addListener(this);
            createSecondModel().addListener(this);
            this.setName(decode108(""));
            this.setLayout(new GridBagLayout());
            this.setSize(526, 296);
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.gridwidth = 2;
            // fill 2 is GridBagConstraints.HORIZONTAL and anchor 17 is WEST; the same values recur
            // below.
            gridBagConstraints.fill = 2;
            gridBagConstraints.anchor = 17;
            gridBagConstraints.insets = new Insets(12, 12, 4, 0);
            this.add(getTitleLabel(), gridBagConstraints);
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.gridx = 0;
            gridBagConstraints2.gridy = 1;
            gridBagConstraints2.gridwidth = 2;
            gridBagConstraints2.fill = 2;
            gridBagConstraints2.anchor = 17;
            gridBagConstraints2.insets = new Insets(0, 12, 4, 0);
            this.add(getHintLabel(), gridBagConstraints2);
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            gridBagConstraints3.gridx = 0;
            gridBagConstraints3.gridy = 2;
            gridBagConstraints3.anchor = 17;
            gridBagConstraints3.insets = new Insets(0, 12, 0, 0);
            this.add(getPrimaryRadio(), gridBagConstraints3);
            GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            gridBagConstraints4.gridx = 0;
            gridBagConstraints4.gridy = 3;
            gridBagConstraints4.anchor = 17;
            // The left inset of 40 instead of 12 indents the note, catalog combo, detail label and
            // schema combo beneath the primary radio.
            gridBagConstraints4.insets = new Insets(0, 40, 0, 0);
            this.add(getNoteLabel(), gridBagConstraints4);
            GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
            gridBagConstraints5.gridx = 0;
            gridBagConstraints5.gridy = 4;
            gridBagConstraints5.gridwidth = 2;
            gridBagConstraints5.fill = 2;
            gridBagConstraints5.anchor = 17;
            gridBagConstraints5.weightx = 1.0;
            gridBagConstraints5.insets = new Insets(0, 40, 4, 12);
            this.add(getCatalogCombo(), gridBagConstraints5);
            GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
            gridBagConstraints6.gridx = 0;
            gridBagConstraints6.gridy = 5;
            gridBagConstraints6.anchor = 17;
            gridBagConstraints6.insets = new Insets(0, 40, 0, 0);
            this.add(getDetailLabel(), gridBagConstraints6);
            GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
            gridBagConstraints7.gridx = 0;
            gridBagConstraints7.gridy = 6;
            gridBagConstraints7.fill = 2;
            gridBagConstraints7.anchor = 17;
            gridBagConstraints7.weightx = 1.0;
            gridBagConstraints7.insets = new Insets(0, 40, 4, 12);
            this.add(getSchemaCombo(), gridBagConstraints7);
            GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
            gridBagConstraints8.gridx = 0;
            gridBagConstraints8.gridy = 7;
            gridBagConstraints8.gridwidth = 2;
            gridBagConstraints8.anchor = 17;
            gridBagConstraints8.insets = new Insets(0, 12, 0, 0);
            this.add(getAltRadio(), gridBagConstraints8);
            GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
            gridBagConstraints9.gridx = 0;
            gridBagConstraints9.gridy = 8;
            gridBagConstraints9.gridwidth = 2;
            // fill 1 is BOTH, so the bottom panel stretches in both directions.
            gridBagConstraints9.fill = 1;
            gridBagConstraints9.weightx = 1.0;
            gridBagConstraints9.weighty = 1.0;
            gridBagConstraints9.insets = new Insets(4, 4, 4, 4);
            this.add(getPanel(), gridBagConstraints9);
            // If an earlier step throws, later components are not added and no listeners are
            // registered, yet setEditable(false) below still runs.
            registerListeners();
        } catch (Throwable e) {
            logError(e);
        }
        setEditable(false);
    }

    @Override
    public void apply() {
        try {
            ModelCreationPage.setNewConnect(false);
            ((SnpConnect)DwgStatePanel.getSelectedObject()).setITechno(((SnpLschema)getParentObject()).getITechno());
            ((SnpConnect)DwgStatePanel.getSelectedObject()).setConnectType("");
            SnpTechno techno = (SnpTechno)((SnpLschema)getParentObject()).getLinkLschemaTechno().getInstance();
            ((SnpLschema)getParentObject()).getLinkLschemaTechno().setInstanceRetrieve(true);
            // The combo is enabled only when both the logical and physical indicators equal the
            // literal and invertLoops is false. Otherwise it stays disabled.
            if (!techno.getIndLogical().equals("") || !techno.getIndPhysical().equals("")) {
                this.getCatalogCombo().setEnabled(false);
            } else {
                this.getCatalogCombo().setEnabled(true);
                if (RepositoryCatalog.invertLoops) {
                    this.getCatalogCombo().setEnabled(false);
                }
            }
        } catch (Exception e) {
            // ignored: the controls keep their current state
        }
        // A null event skips the item refresh in propertyChanged and only recomputes editability
        // and notification.
        this.propertyChanged((PropertyChangeEvent)null);
    }

    /**
     * Enables the schema combo while the alternative radio is selected, unless invertLoops forces
     * it off; deselection always disables it.
     */
    public void applyAltMode(ItemEvent itemEvent) {
        if (getAltRadio().isSelected()) {
            getSchemaCombo().setEnabled(true);
            if (RepositoryCatalog.invertLoops) {
                getSchemaCombo().setEnabled(false);
            }
        } else {
            getSchemaCombo().setEnabled(false);
        }
        this.propertyChanged((PropertyChangeEvent)null);
    }

    /**
     * Mirrors applyAltMode, but keyed on the primary radio's selection.
     */
    public void applyPrimaryMode(ItemEvent itemEvent) {
        if (getPrimaryRadio().isSelected()) {
            getSchemaCombo().setEnabled(true);
            if (RepositoryCatalog.invertLoops) {
                getSchemaCombo().setEnabled(false);
            }
        } else {
            getSchemaCombo().setEnabled(false);
        }
        this.propertyChanged((PropertyChangeEvent)null);
    }

    /**
     * Shows a DemoPanel in a frame. The insets are read after show, when they are known, and added
     * to the frame size so that the content area keeps the panel's size.
     */
    public static void main(String[] args) {
        try {
            JFrame frame = new JFrame();
            DemoPanel aDemoPanel = new DemoPanel();
            frame.setContentPane(aDemoPanel);
            frame.setSize(aDemoPanel.getSize());
            frame.addWindowListener(new ExitOnWindowCloseAdapter());
            frame.show();
            Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable e) {
            System.err.println(decode108(""));
            e.printStackTrace(System.out);
        }
    }

    @Override
    public void propertyChanged(PropertyChangeEvent propertyChangeEvent) {
        try {
            // Only an event carrying the matching property name reloads the second model's items;
            // null events and other events skip this step.
            if (propertyChangeEvent != null && propertyChangeEvent.getPropertyName().equals(decode108(""))) {
                this.createSecondModel().setItems(this.getTechnoConnections());
            }
            SnpPschema snpContext = (SnpPschema)DwgStatePanel.getContextObject();
            // Trace: with alternative selected and invertLoops false, it notifies true, becomes
            // editable and returns. With invertLoops true, it notifies true and then falls through
            // to notify false and become non-editable.
            if (getAltRadio().isSelected() || snpContext.getIConnect() != null && !snpContext.getIConnect().isIsNull()) {
                this.notifyListeners(true);
                this.setEditable(true);
                if (!RepositoryCatalog.invertLoops) {
                    return;
                }
            }
            this.notifyListeners(false);
            this.setEditable(false);
        } catch (Exception e) {
            // ignored: the navigation state stays unchanged
        }
    }

    // Static accessors used by the mode selection listener.
    static JRadioButton primaryRadioOf(ConnectionModePanel modePanel) {
        return modePanel.getPrimaryRadio();
    }

    static void dispatchModeItemChanged(ConnectionModePanel modePanel, ItemEvent itemEvent) {
        modePanel.onModeItemChanged(itemEvent);
    }

    static JRadioButton altRadioOf(ConnectionModePanel modePanel) {
        return modePanel.getAltRadio();
    }

    static void dispatchAltItemChanged(ConnectionModePanel modePanel, ItemEvent itemEvent) {
        modePanel.onAltItemChanged(itemEvent);
    }
}
