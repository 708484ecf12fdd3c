/*
 * Edits a step whose source is an SnpPop: the source object is shown in an ObjectPathInfoPanel,
 * and the step type combo offers exactly one entry.
 */
package com.torrorix.graphical.panel.properties.pack;

import com.torrorix.core.SnpsDataMap;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.graphical.flow.StepMessages;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.ObjectEditFrame;
import com.torrorix.graphical.gbo.DwgGBObjectStep;

import java.util.ArrayList;
import java.util.List;

/**
 *  Property panel for a step whose source object is an SnpPop
 */
public class DwgPopStepPropertyPanel extends DwgAbstractStepPropertyPanel {

    /**
     *  Constructor for the DwgPopStepPropertyPanel object
     */
    public DwgPopStepPropertyPanel() {
        super();
        // Set before setProperties so the action handler is wired to this general-info panel.
        setGeneralInfosPropertyPanel(new ObjectPathInfoPanel());
        getGeneralInfosPropertyPanel().setProperties(getActionHandler());
    }

    protected void applyConstraints(com.torrorix.graphical.properties.PropertyComponent p_oSrc) {
        super.applyConstraints(p_oSrc);
        try {
            // The source object is re-read only on a full refresh; changes from individual editors
            // leave the path display as it was.
            if (p_oSrc == null) {
                SnpPop occurence = (SnpPop) ((SnpStep) getTheWithProperties().getDwgObject()).getSourceObject();
                ((ObjectPathInfoPanel) getGeneralInfosPropertyPanel()).setObject(occurence);
            }
        }
        catch (Exception e) {
            ErrorDialogs.showError(e, getEditFrame(), StepMessages.messageR);
        }
    }

    /**
     *  Fills the list of step types
     */
    protected void initializePossibleValues() {

        super.initializePossibleValues();
        try {
            List lItems = null;
            lItems = new ArrayList(1);
            // A single entry: the label comes from labelsByKey under the same key that serves as
            // the value, so the combo has one choice.
            lItems.add(new SnpsDataMap((String) DwgGBObjectStep.labelsByKey.get(""), ""));

            ((ObjectInfoPanel) getGeneralInfosPropertyPanel()).getListEditor().setItemsFromList(lItems);
        }
        catch (Exception e) {
            ObjectEditFrame dlg = getEditFrame();
            ErrorDialogs.showError(e, dlg != null ? dlg : this, StepMessages.messageQ);
        }
    }
}
