/*
 * Static int values on as 1 and off as 0. Both are non-final, so any code in the package can
 * reassign them.
 */
package com.torrorix.dwg.dbobj;

class StatusFlags {
    static int on = 1;
    static int off = 0;

    StatusFlags() {
    }
}
