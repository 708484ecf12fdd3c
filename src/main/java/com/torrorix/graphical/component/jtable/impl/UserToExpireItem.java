/*
 * Wraps an SnpUser as a row in a list of users whose passwords may be expired. The name and id are
 * read live from the user, and a selection flag defaults to true.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.sql.DbInt;

public class UserToExpireItem {
    private SnpUser user;
    private Boolean selectedForPasswordExpiration = new Boolean(true);
    private DbInt iWuser = null;

    public UserToExpireItem(SnpUser aUser) {
        super();
        this.user = aUser;
    }

    public String getWuserName() throws SecurityAccessException {
        return this.user.getWuserName();
    }

    /**
     * Takes no argument and changes nothing; the name always comes from the user.
     */
    public void setWuserName() {
    }

    public Boolean getSelectedForUsersPasswordExpiration() {
        return this.selectedForPasswordExpiration;
    }

    public void setSelectedForUsersPasswordExpiration(Boolean selected) {
        this.selectedForPasswordExpiration = selected;
    }

    public SnpUser getUser() {
        return user;
    }

    public void setUser(SnpUser aUser) {
        this.user = aUser;
    }

    /**
     * Reads the id from the user on each call rather than from the iWuser field.
     */
    public DbInt getIWuser() throws SecurityAccessException {
        return this.user.getIWuser();
    }

    /**
     * Discards its argument, so the id still comes from the user.
     */
    public void setIWuser(DbInt aIWuser) {
    }
}
