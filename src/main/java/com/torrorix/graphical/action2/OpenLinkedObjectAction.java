/*
 * Opens the edit frame for the object that a diagram step links to. resolveStepObject casts the
 * element's main object to SnpStep and checks the step's link ids in a fixed order: SnpVar,
 * SnpTrt, SnpPop, SnpModel, SnpSubModel, SnpTable. It wraps the first linked instance found in
 * that type's default DwgGBObject. actionPerformed then opens the wrapper docked with the action's
 * icon and modal flag. When no link id is set, a MessageDialog naming the step type is built
 * instead and null comes back, so nothing opens.
 */
package com.torrorix.graphical.action2;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectModel;
import com.torrorix.graphical.gbo.DwgGBObjectPop;
import com.torrorix.graphical.gbo.DwgGBObjectStep;
import com.torrorix.graphical.gbo.DwgGBObjectSubModel;
import com.torrorix.graphical.gbo.DwgGBObjectTable;
import com.torrorix.graphical.gbo.DwgGBObjectTrt;
import com.torrorix.graphical.gbo.DwgGBObjectVar;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.Icon;

public class OpenLinkedObjectAction extends EditFrameAction {

    /**
     * Loaded at class initialization; both methods share it for titles and error messages.
     */
    private static ResourceBundle messages = ResourceBundle.getBundle(decodeString(""));

    public OpenLinkedObjectAction(
        SnpMethod _method,
        DwgBasicGBObject _object,
        SnpsSplitFrame _splitFrame,
        Icon _iconEditFrame,
        boolean _modal) {
        super(_method, _object, _splitFrame, _iconEditFrame, _modal);
    }

    public void actionPerformed(ActionEvent e) {
        try {
            // A null result means no link was found and the message dialog was already built, so
            // only non-null results are opened.
            DwgBasicGBObject _unknownDwgGBObj = resolveStepObject(object);
            if (_unknownDwgGBObj != null)
                openEditFrameDocked(_unknownDwgGBObj, icon, modal);
        } catch (Exception ex) {
            String desc = messages.getString(decodeString(""));
            reportError(ex, desc);
        }
    }

    /**
     * Throws EditFrameException when the main object is not an SnpStep or is not Editable.
     * Otherwise it returns the wrapper for the first set link, or null on the no-link path.
     */
    private static DwgBasicGBObject resolveStepObject(DwgBasicGBObject pDwgBasiGbo)
        throws EditFrameException, SecurityAccessException, Exception {
        DwgBasicGBObject _dwgBasicGBObj = null;
        SnpStep _step;
        try {
            // A ClassCastException becomes an EditFrameException so the caller reports it like any
            // other failure. A null main object passes this cast but fails the Editable test
            // below.
            _step = (SnpStep) pDwgBasiGbo.getMainObject();
        } catch (ClassCastException ex) {
            throw new EditFrameException();
        }
        if (!(_step instanceof Editable))
            throw new EditFrameException(decodeString(""));

        // Branch order sets priority: a step holding both a variable id and a table id opens only
        // the variable.
        if (!_step.getIVar().isIsNull()) {
            SnpVar _var = (SnpVar) _step.getLinkStepVar().getInstance();
            _dwgBasicGBObj = (DwgGBObjectVar) DwgGBObjectVar.getDefaultDwgGBObject();
            // The default wrapper is pointed at the linked instance before it is returned.
            _dwgBasicGBObj.setMainObject(_var);
        } else if (!_step.getITrt().isIsNull()) {
            SnpTrt _trt = (SnpTrt) _step.getLinkStepTrt().getInstance();
            _dwgBasicGBObj = (DwgGBObjectTrt) DwgGBObjectTrt.getDefaultDwgGBObject();
            _dwgBasicGBObj.setMainObject(_trt);
        } else if (!_step.getIPop().isIsNull()) {
            SnpPop _pop = (SnpPop) _step.getLinkStepPop().getInstance();
            _dwgBasicGBObj = (DwgGBObjectPop) DwgGBObjectPop.getDefaultDwgGBObject();
            _dwgBasicGBObj.setMainObject(_pop);

        } else if (!_step.getIMod().isIsNull() && _step.getISmod().isIsNull()) {
            SnpModel _model = (SnpModel) _step.getLinkStepModel().getInstance();
            _dwgBasicGBObj = (DwgGBObjectModel) DwgGBObjectModel.getDefaultDwgGBObject();
            _dwgBasicGBObj.setMainObject(_model);

        } else if (!_step.getISmod().isIsNull()) {
            SnpSubModel _smodT =
                (SnpSubModel) _step.getLinkStepSubModel().getInstance();
            _dwgBasicGBObj = (DwgGBObjectSubModel) DwgGBObjectSubModel.getDefaultDwgGBObject();
            _dwgBasicGBObj.setMainObject(_smodT);

        } else if (!_step.getITable().isIsNull()) {
            SnpTable _table = (SnpTable) _step.getLinkStepTable().getInstance();
            _dwgBasicGBObj = (DwgGBObjectTable) DwgGBObjectTable.getDefaultDwgGBObject();
            _dwgBasicGBObj.setMainObject(_table);

        } else {
            // Fallback when every checked link id is null: nothing is returned, and the user sees
            // a dialog naming the step type.
            String title, message;
            String stepType = _step.getStepType();
            // stepTypeOsPair's value maps to its own name unless guardCounter is nonzero; any
            // other step type is shown under stepTypeOsAltPair's name.
            if (stepType.equals(DwgGBObjectStep.stepTypeOsPair.getValue())) {
                stepType = DwgGBObjectStep.stepTypeOsPair.getName();
                if (guardCounter != 0)
                    stepType = DwgGBObjectStep.stepTypeOsAltPair.getName();
            } else
                stepType = DwgGBObjectStep.stepTypeOsAltPair.getName();

            title = messages.getString(decodeString(""));
            // The step type name is appended to the bundled message text after a single space.
            message = messages.getString(decodeString("")) + " " + stepType;
            new MessageDialog(null, 1, title, message, 0);
        }

        // Non-null only when one of the link branches above ran.
        return _dwgBasicGBObj;
    }

    /**
     * XORs character i with 'X', 'T', 7, 'a' or '*' depending on i % 5, keeping the length. For
     * example, index 9 gives remainder 4 and is XORed with '*'.
     */
    private static String decodeString(String pChar) {
        char[] fromString = pChar.toCharArray();
        int max = fromString.length;
        for (int i = 0; i < max; i++) {
            switch (i % 5) {
                case 0 :
                    fromString[i] ^= 'X';
                    break;
                case 1 :
                    fromString[i] ^= 'T';
                    break;
                case 2 :
                    fromString[i] ^= 7;
                    break;
                case 3 :
                    fromString[i] ^= 'a';
                    break;
                default :
                    fromString[i] ^= '*';
            }
        }
        return new String(fromString);
    }

}
