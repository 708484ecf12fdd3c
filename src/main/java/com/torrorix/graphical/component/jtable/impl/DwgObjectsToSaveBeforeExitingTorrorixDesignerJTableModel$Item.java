/*
 * Wraps an ObjectVersionEditFrame as a row in a list of objects to save. The id and instance name
 * are read on each call from the frame's current object, cast to DwgObject. A toSave flag, true by
 * default, is held only in the row.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.frame.ObjectVersionEditFrame;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

public class DwgObjectsToSaveBeforeExitingTorrorixDesignerJTableModel$Item {
    private ObjectVersionEditFrame editFrame;
    private Boolean toSave;

    final SimpleListenedTableModel owner;

    public DwgObjectsToSaveBeforeExitingTorrorixDesignerJTableModel$Item(SimpleListenedTableModel owner, ObjectVersionEditFrame aEditFrame) {
        this.owner = owner;
        this.toSave = new Boolean(true);
        this.editFrame = null;
        this.editFrame = aEditFrame;
    }

    public DbInt getIObject() throws SecurityAccessException {
        try {
            // The frame's object must be a DwgObject or the cast fails. A NoSuchMethodException is
            // wrapped in the unchecked SnpsRuntimeException, so callers only need to handle
            // SecurityAccessException.
            return ((DwgObject) this.editFrame.getObject()).getThisIObjects();
        } catch (NoSuchMethodException nsme) {
            throw new SnpsRuntimeException(nsme);
        }
    }

    /**
     * Discards its argument; the id always comes from the edit frame.
     */
    public void setIObject(DbInt aIObject) throws SecurityAccessException {
    }

    public String getInstanceName() throws SecurityAccessException {
        return ((DwgObject) this.editFrame.getObject()).getObjectInstanceName();
    }

    /**
     * Discards its argument; the name always comes from the edit frame.
     */
    public void setInstanceName(String aInstanceName) throws SecurityAccessException {
    }

    public Boolean getToSave() throws SecurityAccessException {
        return this.toSave;
    }

    public void setToSave(Boolean aToSave) throws SecurityAccessException {
        this.toSave = aToSave;
    }

    public ObjectVersionEditFrame getEditFrame() {
        return this.editFrame;
    }
}
