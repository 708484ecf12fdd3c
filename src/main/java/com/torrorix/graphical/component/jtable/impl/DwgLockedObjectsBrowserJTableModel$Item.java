/*
 * Wraps one SnpLockedObject as a table row. The id, instance name, user name and start date are
 * exposed as get/set pairs that read and write the wrapped lock directly. A toUnlock selection
 * flag lives only in the row, so it never touches the lock. The getters can throw
 * SecurityAccessException from the lock.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpLockedObject;
import com.torrorix.sql.DbInt;

import java.sql.Timestamp;
import java.text.DateFormat;

public class DwgLockedObjectsBrowserJTableModel$Item {
    private SnpLockedObject lock;
    private Boolean toUnlock;

    final ListenedTableModel owner;

    public DwgLockedObjectsBrowserJTableModel$Item(ListenedTableModel owner, SnpLockedObject aLock) {
        this.owner = owner;
        this.lock = null;
        // Every row starts selected for unlocking until setToUnlock changes it.
        this.toUnlock = new Boolean(true);
        // This replaces the null set two lines above, so lock holds the caller's object from here
        // on.
        this.lock = aLock;
    }

    public DbInt getIObject() throws SecurityAccessException {
        return this.lock.getIObject();
    }

    public void setIObject(DbInt aIObject) throws SecurityAccessException {
        this.lock.setIObject(aIObject);
    }

    public String getInstanceName() throws SecurityAccessException {
        return this.lock.getInstanceName();
    }

    public void setInstanceName(String aInstanceName) throws SecurityAccessException {
        this.lock.setInstanceName(aInstanceName);
    }

    public String getUserName() throws SecurityAccessException {
        return this.lock.getUserName();
    }

    public void setUserName(String aUserName) throws SecurityAccessException {
        this.lock.setUserName(aUserName);
    }

    /**
     * Returns text in the default locale's date-time format, while the setter takes a Timestamp,
     * so a value read here cannot be passed straight back.
     */
    public String getLockStartDate() throws SecurityAccessException {
        return DateFormat.getDateTimeInstance().format(this.lock.getLockStartDate());
    }

    public void setLockStartDate(Timestamp aLockStartDate) throws SecurityAccessException {
        this.lock.setLockStartDate(aLockStartDate);
    }

    public Boolean getToUnlock() throws SecurityAccessException {
        return this.toUnlock;
    }

    public void setToUnlock(Boolean aToUnlock) throws SecurityAccessException {
        this.toUnlock = aToUnlock;
    }

    /**
     * Gives the caller the wrapped lock itself, for example to act on rows whose toUnlock is true.
     */
    public SnpLockedObject getLock() {
        return this.lock;
    }

}
