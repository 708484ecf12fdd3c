/*
 * Pairs an arbitrary value with a null flag that starts out true.
 */
package com.torrorix.dwg.tools;

class RawData {
    public boolean IsNull;
    public Object Value;

    RawData() {
        IsNull = true;
    }
}
