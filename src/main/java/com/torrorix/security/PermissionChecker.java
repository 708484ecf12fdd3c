/*
 * Answers whether an object is readable for the connected user by delegating to the inherited
 * hasAuthorizedMethods check, set up with the given DwgSecurityManager.
 */
package com.torrorix.security;

import com.torrorix.dwg.DwgObject;

/**
 * Tells whether the connected user may see an object: some method on it is authorized.
 */
public class PermissionChecker extends SecurityMethodAuthorizer {

    public PermissionChecker(DwgSecurityManager securityManager) {
        super(securityManager);
    }

    public boolean findReadPermissions(DwgObject theObject) {
        return hasAuthorizedMethods(theObject);
    }
}
