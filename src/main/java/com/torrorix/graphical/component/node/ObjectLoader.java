/*
 * Contract for loading a graphical object for a given security manager; failures surface as
 * Exception.
 */
package com.torrorix.graphical.component.node;

import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.security.DwgSecurityManager;

public interface ObjectLoader
{
    // public member(s)...

    DwgBasicGBObject loadObject(DwgSecurityManager securityManager) throws Exception;
}
