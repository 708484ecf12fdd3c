/*
 * Holds the process-wide DwgConnectFactory and lets callers swap it for their own. getFactory
 * returns whichever factory setFactory stored last, starting with an instance of this class.
 * isOverridden records the flag passed with that replacement. The default openConnection builds a
 * new DwgConnectConnection from the template and user name.
 */
package com.torrorix.dwg.dbobj;

public class DefaultDwgConnectFactory implements DwgConnectFactory {
    /**
     * Shared by every caller and replaced only through setFactory; access is not synchronized.
     */
    private static DwgConnectFactory theFactory = new DefaultDwgConnectFactory();
    public static boolean isOverridden = false;

    public static DwgConnectFactory getFactory() {
        return
theFactory;
    }

    /**
     * Replaces the factory and the override flag together, so isOverridden() reports whatever the
     * caller of this method passed.
     */
    public static void setFactory(DwgConnectFactory aFactory,
            boolean isOverridden_p) {
        theFactory = aFactory;
        isOverridden = isOverridden_p;
    }

    public static boolean isOverridden() {
        return isOverridden;
    }

    public DwgConnectConnection openConnection(
            DwgConnectConnection template
            ,
            String username) throws Exception {
        return new DwgConnectConnection( template,
                username);
    }
}
