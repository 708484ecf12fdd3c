/*
 * Loads a BSF scripting engine for a language from the one manager this cache holds, and wraps the
 * given JDBC connection in a WSOdiReference for scripts to reach.
 */
package oracle.odi.dataservices.fwk.jkm;

import java.sql.Connection;

import org.apache.bsf.BSFEngine;
import org.apache.bsf.BSFException;
import org.apache.bsf.BSFManager;

/**
 * Cache to stock BSF resources.
 */
public class TaskBSFEngineCache {

    private BSFManager mManager = new BSFManager();

    BSFEngine getEngine(String language, Connection connection) throws BSFException {
        BSFEngine bsfEngine = (BSFEngine)mManager.loadScriptingEngine(language);
        WSOdiReference wsOdiReference = new WSOdiReference(connection);
        // Both bean names point to the same wrapper object.
        mManager.declareBean("snpRef", wsOdiReference, WSOdiReference.class);
        mManager.declareBean("odiRef", wsOdiReference, WSOdiReference.class);
        return bsfEngine;
    }

}
