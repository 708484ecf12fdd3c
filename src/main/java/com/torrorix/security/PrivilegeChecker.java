/*
 * Answers a privilege question for a method name and a class by delegating to the inherited
 * isClassMethodAuthorized check, set up with the given DwgSecurityManager.
 */
package com.torrorix.security;

/**
 * Tells whether the connected user may run a method on a class of objects.
 */
public class PrivilegeChecker extends SecurityMethodAuthorizer {

    public PrivilegeChecker(DwgSecurityManager securityManager) {
        super(securityManager);
    }

    public boolean hasPrivilege(String intJavaName, Class theIntJavaClass) {
        return isClassMethodAuthorized(intJavaName, theIntJavaClass);
    }
}
