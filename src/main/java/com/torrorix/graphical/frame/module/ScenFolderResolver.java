/*
 * An object transformer that maps a scenario to the instance of its linked scenario folder and
 * hands every other object to the parent resolver unchanged.
 */
package com.torrorix.graphical.frame.module;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.graphical.delete.LinkedObjectResolver;
import com.torrorix.graphical.delete.SecurityAccessRuntimeException;

class ScenFolderResolver extends LinkedObjectResolver {
    public ScenFolderResolver(DwgConnectConnection por) {
        super(por);
    }

    public Object transform(Object obj) throws SecurityAccessRuntimeException {
        if (obj instanceof SnpScen) {
            SnpScen scen = (SnpScen) obj;

            try {
                // Any exception from the link lookup, including a failed cast to DwgObject, is
                // wrapped in an unchecked RuntimeException rather than the declared security
                // exception.
                return (DwgObject) scen.getLinkScenScenFolder().getInstance();
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
        return super.transform(obj);
    }
}
