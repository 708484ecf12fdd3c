/*
 * Edits a step whose source is an SnpTrt: the source is shown in an ObjectPathInfoPanel, and an
 * extra tab holds the owner's user exit viewer. initializePossibleValues fills the info field with
 * the linked treatment's name and offers one step type. It also connects the user exit tab to the
 * action handler and the viewer from the owning StepComponent.
 */
package com.torrorix.graphical.panel.properties.pack;

import com.torrorix.core.SnpsDataMap;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.graphical.flow.StepComponent;
import com.torrorix.graphical.flow.StepMessages;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectEditFrame;
import com.torrorix.graphical.gbo.DwgGBObjectStep;

import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JFrame;

/**
 *  Property panel for a step whose source object is an SnpTrt
 */
public class DwgProcedureStepPropertyPanel extends DwgAbstractStepPropertyPanel {

    /**
     * Loaded once at class initialisation; the bundle name passes through decodeString291.
     */
    private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decodeString291(""));

    /**
     * Read during class initialisation, so a missing key prevents any instance from being built.
     */
    private static final String tabTitle = resourceBundle.getString(decodeString291(""));

    /**
     * Null until the first getUserExitPanel call; its viewer is set in initializePossibleValues.
     */
    private PropertiesTablePanel userExitPanel = null;

    /**
     *  Constructor for the DwgProcedureStepPropertyPanel object
     */
    public DwgProcedureStepPropertyPanel() {
        super();
        setGeneralInfosPropertyPanel(new ObjectPathInfoPanel());
        getGeneralInfosPropertyPanel().setProperties(getActionHandler());
        // Runs after the general-info setup; it inserts the user exit tab, which it creates
        // lazily.
        buildUI();
    }

    protected void applyConstraints(com.torrorix.graphical.properties.PropertyComponent p_oSrc) {
        super.applyConstraints(p_oSrc);
        try {
            // The source object is re-read and shown only on a full refresh (null source).
            if (p_oSrc == null) {
                SnpTrt occurence = (SnpTrt) ((SnpStep) getTheWithProperties().getDwgObject()).getSourceObject();
                ((ObjectPathInfoPanel) getGeneralInfosPropertyPanel()).setObject(occurence);
            }
        }
        catch (Exception e) {
            ErrorDialogs.showError(e, getEditFrame(), StepMessages.messageR);
        }
    }

    /**
     * Creates the user exit table panel once and returns the cached instance afterwards.
     */
    private PropertiesTablePanel getUserExitPanel() {
        if (userExitPanel == null) {
            try {
                userExitPanel = new PropertiesTablePanel();
                userExitPanel.setName(decodeString291(""));
                userExitPanel.setLocation(196, 253);
            }
            catch (java.lang.Throwable oThrowable) {
                handleError37(oThrowable);
            }
        }
        return userExitPanel;
    }

    private void handleError37(Throwable oThrowable) {
    }

    /**
     * The tab is inserted at index 2 even if naming or sizing threw, because insertTab sits
     * outside the try.
     */
    private void buildUI() {
        try {
            this.setName(decodeString291(""));
            this.setSize(365, 220);
        }
        catch (Throwable oThrowable) {
            handleError37(oThrowable);
        }
        // Append user exit panel
        insertTab(tabTitle, getUserExitPanel(), 2);
    }

    /**
     *  Fills the list of step types and the user exit panel
     */
    protected void initializePossibleValues() {
        super.initializePossibleValues();
        try {

            // The step's linked treatment; when it is null the info field keeps its current text.
            GeneratedSnpTrt theTrt = (SnpTrt) ((SnpStep) getTheWithProperties().getDwgObject()).getLinkStepTrt().getInstance();

            if (theTrt != null) {
                ((ObjectInfoPanel) getGeneralInfosPropertyPanel()).getInfoField().setText(theTrt.getTrtName());

            }

            List lItems = null;
            lItems = new ArrayList(1);
            // The combo gets exactly one entry, whose label comes from labelsByKey under its own
            // value key.
            lItems.add(new SnpsDataMap((String) DwgGBObjectStep.labelsByKey.get(""), ""));

            ((ObjectInfoPanel) getGeneralInfosPropertyPanel()).getListEditor().setItemsFromList(lItems);

            // The action handler is wired before the viewer is set, and both come from the step's
            // owner, which must be a StepComponent or the cast fails into the catch below.
            getUserExitPanel().setProperties(getActionHandler());
            getUserExitPanel().setViewer(((StepComponent) getTheWithProperties().getOwner()).getUserExitTrt());
        }
        catch (Exception e) {
            ObjectEditFrame dlg = getEditFrame();
            ErrorDialogs.showError(e, dlg != null ? dlg : this, StepMessages.messageQ);
        }
    }

    /**
     *  Entry point with the main panel
     *
     *@param  args  command line parameters
     */
    public static void main(String[] args) {
        try {

            JFrame frame = new JFrame();
            DwgProcedureStepPropertyPanel aDwgProcedureStepPropertyPanel = new DwgProcedureStepPropertyPanel();
            frame.setContentPane(aDwgProcedureStepPropertyPanel);
            frame.setSize(aDwgProcedureStepPropertyPanel.getSize());
            frame.addWindowListener(new ExitOnCloseAdapter());
            frame.show();
            // The insets are known only once the frame is shown; adding them keeps the content
            // area at the panel's size.
            Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        }
        catch (Throwable e) {
            System.err.println(decodeString291(""));
            e.printStackTrace(System.out);
        }
    }

    /**
     * XORs each character with a key picked by position mod 5 (101, 47, 12, 86, 71) and returns a
     * same-length string; for example, index 6 gives 6 % 5 = 1 and key 47. Applying it twice
     * restores the input.
     */
    private static String decodeString291(String A) {
        char[] T = A.toCharArray();
        int N = T.length;
        int L = 0;
        int D = 0;
        char X = 0;
        for (int k = 0; k < N; k++) {
            L = k;
            X = T[L];
            switch (k % 5) {
                case 0:
                    D = 101;
                    break;
                case 1:
                    D = 47;
                    break;
                case 2:
                    D = 12;
                    break;
                case 3:
                    D = 86;
                    break;
                case 4:
                    D = 71;
                    break;
                default:
                    D = 71;
            }
            X ^= D;
            T[L] = X;
        }
        return new String(T);
    }
}
