/*
 * Asks the object's security token for the method that matches the action, the object's class name
 * and its identifiers. Access is allowed when no such method is found or when the found method is
 * authorized.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpMethod;

class MethodSecurity
{

    public static boolean isAllowed(DwgObject dwgObject, String action)
            throws Exception
    {
        SnpMethod method = dwgObject.getSecurityToken()
            .getMethodByObject(action, dwgObject.getClass().getName(), dwgObject.getObjectIdentfiers());
        return method == null || method.isAuthorized();
    }

}
