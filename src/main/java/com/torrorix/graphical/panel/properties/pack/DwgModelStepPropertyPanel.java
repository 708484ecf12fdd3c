/*
 * Edits a model step: the constructor installs an ObjectInfoPanel as the general-info panel and
 * adds a user exit tab, and initializePossibleValues fills the info field with the linked model's
 * name and fills the step type combo from stepTypeValues. applyConstraints reacts to the selected
 * step type by swapping the journalize and step sub-panels on the general tab. It then calls
 * updateUserExitTrt, which picks the SnpTrt linked from the model for that type and shows it in
 * the user exit tab. Sub-panels are built lazily on first access and cached in fields.
 */
package com.torrorix.graphical.panel.properties.pack;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsDataMap;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.graphical.flow.StepComponent;
import com.torrorix.graphical.flow.StepMessages;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectEditFrame;
import com.torrorix.graphical.component.table.UserExitEditor;
import com.torrorix.graphical.gbo.DwgGBObjectStep;
import com.torrorix.graphical.properties.editors.CheckBoxProperty;
import com.torrorix.graphical.properties.editors.ComboBoxProperty;
import com.torrorix.res.SnpResPack;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class DwgModelStepPropertyPanel extends DwgAbstractStepPropertyPanel {

    /**
     * Loaded once at class initialisation; like every literal in this class, the bundle name
     * passes through decodeString290 first.
     */
    private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decodeString290(""));

    /**
     * Read during class initialisation, so a missing key throws MissingResourceException there and
     * no instance can be built.
     */
    private static final String tabTitle = resourceBundle.getString(decodeString290(""));

    /**
     * Step type codes in the order the combo lists them. The collection is static and shared by
     * every instance, and it is filled once by the static block below.
     */
    protected static final Collection stepTypeValues = new ArrayList();

    static {
        stepTypeValues.add(decodeString290(""));
        stepTypeValues.add(decodeString290(""));
        stepTypeValues.add(decodeString290(""));
    }

    /**
     * Null until the first getUserExitPanel call; the panel shows the treatment chosen by
     * updateUserExitTrt.
     */
    private PropertiesTablePanel userExitPanel = null;

    private DwgJournalizeInfosPanel journalizeInfosPanel = null;

    /**
     * Checkbox placed on the step panel and bound through its property name.
     */
    private CheckBoxProperty descriptionField = null;

    private JPanel stepPanel = null;

    /**
     * Order matters: the general-info panel must exist before setProperties wires the action
     * handler, and buildUI runs last because it inserts the lazily built user exit tab.
     */
    public DwgModelStepPropertyPanel() {
        super();
        // Must be an ObjectInfoPanel, because applyConstraints and initializePossibleValues cast
        // the general-info panel to that type.
        setGeneralInfosPropertyPanel(new ObjectInfoPanel());
        getGeneralInfosPropertyPanel().setProperties(getActionHandler());

        buildUI();
    }

    /**
     * Keeps the general tab in step with the chosen step type. It runs on a full refresh (null
     * source) or when the step type combo itself changed, and ignores other editors.
     */
    protected void applyConstraints(com.torrorix.graphical.properties.PropertyComponent p_oSrc) {

        // Copies the static PropertyPanelBase.testMode flag, which steers which branches below
        // run.
        boolean result = PropertyPanelBase.testMode;
        // The superclass applies its own constraints before this class adjusts the sub-panels.
        super.applyConstraints(p_oSrc);
        try {
            if (p_oSrc == null || p_oSrc == ((ObjectInfoPanel) getGeneralInfosPropertyPanel()).getListEditor()) {
                ComboBoxProperty varChoice = ((ObjectInfoPanel) getGeneralInfosPropertyPanel()).getListEditor();
                // Reads the code stored as the value of the selected SnpsDataMap item. A selected
                // index of -1 indexes the item array out of bounds, and the catch below reports it
                // as an error.
                String stepType = (String) varChoice.getItems()[varChoice.getSelectedIndex()].getValue();

                // The labelled block lets the first branch skip the remaining type checks with
                // break.
                panels: {
                    // For this type the journalize infos panel replaces the step panel.
                    if (stepType.equals(decodeString290(""))) {
                        removePanelToGeneralTab(getStepPanel());
                        addPanelToGeneralTab(getJournalizeInfosPanel());
                        if (!result) {
                            break panels;
                        }
                    }
                    // For this type the step panel, which holds the description checkbox, replaces
                    // the journalize infos panel.
                    if (stepType.equals(decodeString290(""))) {
                        removePanelToGeneralTab(getJournalizeInfosPanel());
                        addPanelToGeneralTab(getStepPanel());
                        if (result) {
                            removePanelToGeneralTab(getStepPanel());
                            removePanelToGeneralTab(getJournalizeInfosPanel());
                        }
                    } else {
                        // Any other type shows neither sub-panel.
                        removePanelToGeneralTab(getStepPanel());
                        removePanelToGeneralTab(getJournalizeInfosPanel());
                    }
                }
                // Runs after the panel swap, on every handled source, so the user exit tab matches
                // the selected type.
                updateUserExitTrt();
            }
        }
        catch (Exception e) {
            // Uses the edit frame as the dialog parent, or this panel when there is no frame.
            ObjectEditFrame dlg = getEditFrame();
            ErrorDialogs.showError(e, dlg != null ? dlg : this, StepMessages.messageR);
        }
    }

    /**
     * Lazily creates the description checkbox once and returns the cached instance on later calls.
     */
    private CheckBoxProperty getDescriptionField() {
        if (descriptionField == null) {
            try {
                descriptionField = new CheckBoxProperty();
                descriptionField.setName(decodeString290(""));
                descriptionField.setClassName(decodeString290(""));
                descriptionField.setText(resourceBundle.getString(decodeString290("")));
                descriptionField.setPropertyName(decodeString290(""));
            }
            catch (java.lang.Throwable oThrowable) {
                handleError36(oThrowable);
            }
        }
        return descriptionField;
    }

    /**
     * Lazily creates the journalize infos panel; it is only added to the tab by applyConstraints.
     */
    private DwgJournalizeInfosPanel getJournalizeInfosPanel() {
        if (journalizeInfosPanel == null) {
            try {
                journalizeInfosPanel = new DwgJournalizeInfosPanel();
                journalizeInfosPanel.setName(decodeString290(""));
                journalizeInfosPanel.setLocation(98, 303);
            }
            catch (java.lang.Throwable oThrowable) {
                handleError36(oThrowable);
            }
        }
        return journalizeInfosPanel;
    }

    /**
     * Lazily builds a GridBag panel that holds just the description checkbox at cell (1,1). The
     * checkbox is anchored top-left, and weights of 1.0 give it all spare space.
     */
    private JPanel getStepPanel() {
        if (stepPanel == null) {
            try {
                stepPanel = new JPanel();
                stepPanel.setName(decodeString290(""));
                stepPanel.setLayout(new GridBagLayout());

                stepPanel.setBounds(455, 40, 255, 53);
                GridBagConstraints cons = new GridBagConstraints();
                cons.gridx = 1;
                cons.gridy = 1;
                cons.anchor = GridBagConstraints.NORTHWEST;
                cons.weightx = 1.0;
                cons.weighty = 1.0;
                cons.insets = new Insets(2, 8, 4, 8);
                // The inner getStepPanel() returns the field already assigned above, so this does
                // not recurse again.
                getStepPanel().add(getDescriptionField(), cons);
            }
            catch (java.lang.Throwable oThrowable) {
                handleError36(oThrowable);
            }
        }
        return stepPanel;
    }

    /**
     * Lazily creates the table panel used as the user exit tab; its viewer is set later by
     * updateUserExitTrt.
     */
    private PropertiesTablePanel getUserExitPanel() {
        if (userExitPanel == null) {
            try {
                userExitPanel = new PropertiesTablePanel();
                userExitPanel.setName(decodeString290(""));
                userExitPanel.setLocation(490, 168);
            }
            catch (java.lang.Throwable oThrowable) {
                handleError36(oThrowable);
            }
        }
        return userExitPanel;
    }

    private void handleError36(Throwable oThrowable) {
    }

    /**
     * Names and sizes the panel, then inserts the user exit tab at index 2. The insertTab call
     * sits outside the try, so it runs even if naming or sizing threw.
     */
    private void buildUI() {
        try {
            this.setName(decodeString290(""));
            this.setSize(365, 220);
        }
        catch (Throwable oThrowable) {
            handleError36(oThrowable);
        }
        // Append user exit panel
        insertTab(tabTitle, getUserExitPanel(), 2);
    }

    /**
     * Fills the model name field and the step type combo from the step currently being edited.
     */
    protected void initializePossibleValues() {

        boolean result = PropertyPanelBase.testMode;
        super.initializePossibleValues();

        // Starts as licensed; any exception from verifyLicenseKey marks it unlicensed.
        boolean licenceKCM = true;
        try {
            com.torrorix.dwg.DwgLicenseChecker.verifyLicenseKey(decodeString290(""), ((SnpStep) getTheWithProperties().getDwgObject()).getSecurityConnection(), ((SnpStep) getTheWithProperties().getDwgObject()).getSecurityToken());
        }
        catch (Exception e) {
            licenceKCM = false;
        }

        try {
            // May be null when the step has no linked model; the info field then shows a resource
            // message instead of a name.
            GeneratedSnpModel theModel = (SnpModel) ((SnpStep) getTheWithProperties().getDwgObject()).getLinkStepModel().getInstance();

            ((ObjectInfoPanel) getGeneralInfosPropertyPanel()).getInfoField().setText(theModel != null ? theModel.getModName() : SnpResPack.getMessage(decodeString290("")));

            List lItems = null;
            // Sized for every code, although one may be skipped below.
            lItems = new ArrayList(stepTypeValues.size());
            Iterator iter = stepTypeValues.iterator();
            String stepTypeCode = null;
            while (result || iter.hasNext()) {
                stepTypeCode = (String) iter.next();
                // When the licence check failed, this code is left out, so the combo offers two
                // entries instead of three.
                if (stepTypeCode.equals(decodeString290("")) && !licenceKCM) {
                    continue;
                }
                // Each entry pairs the display label from DwgGBObjectStep.labelsByKey with the raw
                // code as value, which applyConstraints reads back through getValue.
                lItems.add(new SnpsDataMap((String) DwgGBObjectStep.labelsByKey.get(stepTypeCode), stepTypeCode));
            }
            ((ObjectInfoPanel) getGeneralInfosPropertyPanel()).getListEditor().setItemsFromList(lItems);
        }
        catch (Exception e) {
            ObjectEditFrame dlg = getEditFrame();
            ErrorDialogs.showError(e, dlg != null ? dlg : this, StepMessages.messageQ);
        }
    }

    /**
     * Picks the treatment linked from the step's model by step type: the KCM, KJM or KRM link. If
     * there is no model or the type matches none of the three, trt stays null and the viewer
     * receives null.
     */
    private void updateUserExitTrt() throws SQLException, SecurityAccessException, Exception {
        SnpStep step = ((SnpStep) getTheWithProperties().getDwgObject());
        UserExitEditor trtViewer = ((StepComponent) getTheWithProperties().getOwner()).getUserExitTrt();
        SnpTrt trt = null;

        SnpModel model = ((SnpModel) step.getLinkStepModel().getInstance());

        if (model != null) {
            if (step.getStepType().equals(decodeString290(""))) {
                trt = (SnpTrt) model.getLinkModelKCM().getInstance();
            }
            else if (step.getStepType().equals(decodeString290(""))) {
                trt = (SnpTrt) model.getLinkModelKJM().getInstance();
            }
            else if (step.getStepType().equals(decodeString290(""))) {
                trt = (SnpTrt) model.getLinkModelKRM().getInstance();
            }
        }
        // The viewer is always reset, so a treatment chosen for an earlier step type does not
        // linger.
        trtViewer.setTrt(trt);
        getUserExitPanel().setViewer(trtViewer);
    }

    /**
     * Shows the panel alone in a frame for manual testing; closing the window goes through
     * ExitOnCloseAdapter.
     */
    public static void main(String[] args) {
        try {
            JFrame frame = new JFrame();
            DwgModelStepPropertyPanel aDwgModelStepPropertyPanel = new DwgModelStepPropertyPanel();
            frame.setContentPane(aDwgModelStepPropertyPanel);
            frame.setSize(aDwgModelStepPropertyPanel.getSize());
            frame.addWindowListener(new ExitOnCloseAdapter());
            frame.show();
            // The insets are read after show(), once the frame is displayable. The frame then
            // grows by them so the content area keeps the panel's size.
            Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch (Throwable e) {
            // The message goes to standard error, but the stack trace goes to standard output.
            System.err.println(decodeString290(""));
            e.printStackTrace(System.out);
        }
    }

    /**
     * XORs each character with a key picked by its position mod 5 (4, 17, 88, 26, 26) and returns
     * a new string of the same length; for example, index 7 gives 7 % 5 = 2 and key 88. Running
     * the result through again restores the input, and the default branch is unreachable because k
     * is never negative.
     */
    private static String decodeString290(String encoded) {
        char[] T = encoded.toCharArray();
        int N = T.length;
        int L = 0;
        int D = 0;
        char X = 0;
        for (int k = 0; k < N; k++) {
            L = k;
            X = T[L];
            switch (k % 5) {
                case 0:
                    D = 4;
                    break;
                case 1:
                    D = 17;
                    break;
                case 2:
                    D = 88;
                    break;
                case 3:
                    D = 26;
                    break;
                case 4:
                    D = 26;
                    break;
                default:
                    D = 26;
            }
            X ^= D;
            T[L] = X;
        }
        return new String(T);
    }
}
