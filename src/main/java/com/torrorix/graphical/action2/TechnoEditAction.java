/*
 * Opens a docked, modal edit frame for a table or column graphical object. The model is reached
 * through table to model, or column to table to model, and its technology is looked up by the
 * model's tech int name. When that technology's execution channel equals
 * DwgGBObjectTechno.executionScopePair's value, a message naming the technology is shown and no
 * frame is opened. The graphical object's edit frame id is set to 1 just before the frame opens
 * and set back to 0 afterwards, and also on failure. Any other object type raises
 * EditFrameException, which reportError shows like any other exception.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectCol;
import com.torrorix.graphical.gbo.DwgGBObjectTable;
import com.torrorix.graphical.gbo.DwgGBObjectTechno;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.JOptionPane;

public class TechnoEditAction extends EditFrameAction {

    private static ResourceBundle bundle41 = ResourceBundle.getBundle(decode(""));

    private static final String emptyText = "";

    /**
     * Copies the input and XORs each character with a key chosen by index mod 5 (63, 100, 15, 114,
     * 71); for example, index 5 wraps back to key 63.
     */
    private static String decode(String string) {
        char[] cs = string.toCharArray();
        int length = cs.length;
        for (int index = 0; index < length; index++) {
            int pos = index;
            char c = cs[pos];
            int key;
            switch (index % 5) {
                case 0:
                    key = 63;
                    break;
                case 1:
                    key = 100;
                    break;
                case 2:
                    key = 15;
                    break;
                case 3:
                    key = 114;
                    break;
                default:
                    key = 71;
            }
            cs[pos] = (char) (c ^ (char) (key));
        }
        return new String(cs);
    }

    /**
     * Passes modal false to EditFrameAction. actionPerformed below always opens the frame with
     * modal set to true, whatever flag was stored.
     */
    public TechnoEditAction(SnpMethod snpMethod,
                            DwgBasicGBObject dwgBasicGBObject,
                            SnpsSplitFrame snpsSplitFrame, Icon icon) {
        super(snpMethod, dwgBasicGBObject, snpsSplitFrame, icon, false);
    }

    public TechnoEditAction(SnpMethod snpMethod,
                            DwgBasicGBObject dwgBasicGBObject,
                            SnpsSplitFrame snpsSplitFrame, Icon icon, boolean bool) {
        super(snpMethod, dwgBasicGBObject, snpsSplitFrame,
                icon, bool);
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // guardCounter is read once into guard, and every branch below tests this local copy.
        int guard = guardCounter;
        try {
            // Breaking out of done skips the rest of the try block and the throw at its end, and
            // jumps to the edit frame id reset that follows the block.
            done:
            {
                try {
                    if (this.object instanceof DwgGBObjectTable) {
                        // These casts require the main object to be a SnpTable and its linked
                        // model instance to be a SnpModel. Otherwise the ClassCastException goes
                        // through the reset in the catch and on to reportError.
                        SnpModel model = (SnpModel) ((SnpTable) this.object.getMainObject())
                                .getLinkTableModel().getInstance();
                        GeneratedSnpTechno techno = SnpTechno.getSnpTechnoByTechIntName(model.getTechIntName(),
                                model.getSecurityConnection(), model.getSecurityConnection(),
                                model.getSecurityToken());
                        // On a match, an information dialog (message type 1) shows the technology
                        // name. With guard zero, control then leaves the block, so the edit frame
                        // is not opened.
                        if (techno.getExeChanel().equals(DwgGBObjectTechno.executionScopePair.getValue())) {
                            String string = new SnpsPrintfFormat(bundle41.getString(decode("")))
                                    .sprintf(techno.getTechnoName());
                            JOptionPane.showMessageDialog(this.splitFrame,
                                    string,
                                    bundle41.getString(decode("")),
                                    1);
                            if (guard == 0)
                                break done;
                        }
                        ((DwgGBObjectTable)
                                this.object)
                                .setEditFrameId(1);
                        // openEditFrameDocked shows its own errors and does not throw, so control
                        // normally continues to the break.
                        openEditFrameDocked(this.object, this.icon, true);
                        if (guard == 0)
                            break done;
                    }
                    if (this.object instanceof DwgGBObjectCol) {
                        // A column reaches its model in two hops: the column's linked table, then
                        // that table's linked model.
                        SnpModel model = (SnpModel) ((SnpTable) ((SnpCol) this.object.getMainObject())
                                .getLinkColTable().getInstance()).getLinkTableModel().getInstance();
                        GeneratedSnpTechno techno = SnpTechno.getSnpTechnoByTechIntName(model.getTechIntName(),
                                model.getSecurityConnection(), model.getSecurityConnection(),
                                model.getSecurityToken());
                        if (techno.getExeChanel().equals(DwgGBObjectTechno.executionScopePair.getValue())) {
                            String string = new SnpsPrintfFormat(bundle41.getString(decode("")))
                                    .sprintf(techno.getTechnoName());
                            JOptionPane.showMessageDialog(this.splitFrame,
                                    string,
                                    bundle41.getString(decode("")),
                                    1);
                            if (guard == 0)
                                break done;
                        }
                        ((DwgGBObjectCol)
                                this.object)
                                .setEditFrameId(1);
                        openEditFrameDocked(this.object, this.icon, true);
                        if (guard == 0)
                            break done;
                    }
                    // Reached when neither branch breaks out, for example for a graphical object
                    // that is neither a table nor a column.
                    throw new EditFrameException(decode(""));
                } catch (Throwable t) {
                    // reset the edit frame id before propagating the failure
                    if (this.object instanceof DwgGBObjectTable) {
                        ((DwgGBObjectTable) this.object).setEditFrameId(0);
                        if (guard == 0)
                            throw t;
                    }
                    // The id is reset before the exception is rethrown. Errors pass beyond the
                    // outer handler, which catches only Exception.
                    if (this.object instanceof DwgGBObjectCol) {
                        ((DwgGBObjectCol) this.object).setEditFrameId(0);
                    }
                    throw t;
                }
            }
            // On the normal path the id goes back to 0, so it is 1 only while openEditFrameDocked
            // runs.
            if (this.object instanceof DwgGBObjectTable) {
                ((DwgGBObjectTable) this.object).setEditFrameId(0);
                if (guard == 0)
                    return;
            }
            if (this.object instanceof DwgGBObjectCol) {
                ((DwgGBObjectCol) this.object).setEditFrameId(0);
            }
        } catch (Exception e) {
            // Rethrown exceptions, including EditFrameException and cast failures, are shown here
            // with a bundled message.
            reportError(e, bundle41.getString(decode("")));
        }
    }
}
