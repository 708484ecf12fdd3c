/*
 * Contract for opening a DwgConnectConnection for a user name, based on an existing connection
 * used as a template.
 */
package com.torrorix.dwg.dbobj;

public interface DwgConnectFactory {
    public DwgConnectConnection openConnection(
            DwgConnectConnection template
            , String username) throws Exception;
}
