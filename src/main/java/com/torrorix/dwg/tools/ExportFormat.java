/*
 * Integer codes for the three output layouts that SqlUnload dispatches on.
 */
package com.torrorix.dwg.tools;


class ExportFormat {
    public static int FIXED = 0;
    public static int VARIABLE = 1;
    public static int XML = 2;
}
