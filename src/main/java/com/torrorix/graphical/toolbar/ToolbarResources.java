/*
 * Holds the toolbar's resource bundle and five localised strings that are loaded when the class
 * initialises. It also holds the classpath paths of the toolbar icons and the shared mutable
 * debugMode flag that the toolbar classes read.
 */
package com.torrorix.graphical.toolbar;

import java.util.ResourceBundle;

public class ToolbarResources {
    /**
     * This must stay above the key fields: static initialisers run in text order, and a key read
     * before the bundle is assigned would throw NullPointerException.
     */
    private static ResourceBundle bundle =
      ResourceBundle.getBundle(decode(""));
    /**
     * Read by AbstractToolBar, SelectionCellRenderer and ToolbarSeparator;
     * AbstractToolBar.addSeparators flips it when SnpsObject.pendingCount is non-zero.
     */
    public static boolean debugMode = false;
    /**
     * The leading slash makes each icon path resolve from the classpath root.
     */
    public static final String operatorIcon = "/com/torrorix/graphical/gif/operateur_24.gif";
    public static final String topologyIcon = "/com/torrorix/graphical/gif/topologie_24.gif";
    public static final String securityIcon = "/com/torrorix/graphical/gif/securite_24.gif";
    public static final String designerIcon = "/com/torrorix/graphical/gif/designer_24.gif";
    public static final String objTraceIcon = "/com/torrorix/graphical/gif/obj_trace_24.gif";
    public static final String bundleKey1 =
      bundle.getString(decode(""));
    public static final String bundleKey2 =
      bundle.getString(decode(""));
    public static final String bundleKey3 =
      bundle.getString(decode(""));
    public static final String bundleKey4 =
      bundle.getString(decode(""));

    public static final String bundleKey5 =
      bundle.getString(decode(""));
  
  /**
   * XORs each character with one of five constants, chosen by its index mod 5. The length is kept,
   * and applying it twice returns the input.
   */
  private static String decode(String s) {
		char[] chars = s.toCharArray();
		int i = (int)chars.length;
		for (int l=0; l<i; l++) {
			int k = l;
			chars[k] = (char)(chars[k] ^ (l % 5 != 0 ? (l %5 != 1 ? (l %5 != 2 ? (l %5 != 3 ? 63 : 93) : 91) : 22) : 64));
		}
		return new String(chars);
	}
}
