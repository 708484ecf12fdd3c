/*
 * Holds string constants for icon image locations and one int row-height value, for whatever code
 * loads the icons or sizes rows.
 */
package com.torrorix.graphical.gbo;

public class IconPaths
{
	/**
	 * Paths starting with a slash resolve from the classpath root when passed to
	 * Class.getResource.
	 */
	public static final String ABOUT_ICON = "/com/torrorix/graphical/gif/misc/about.gif";
	public static final String EDIT_ICON = "/com/torrorix/graphical/gif/login/edit24.gif";
	public static final String DELETE_ICON = "/com/torrorix/graphical/gif/login/metal_delete24.gif";
	public static final String NEW_ICON = "/com/torrorix/graphical/gif/login/new24.gif";

	/**
	 * These three are bare file names; passed to Class.getResource they would resolve relative to
	 * the calling class's package, so the class that loads them decides where they are found.
	 */
	public static final String INSTANCE_ICON = "obj_instance.gif";
	public static final String SECURITY_ICON = "obj_security.gif";
	public static final String TOPOLOGY_ICON = "obj_topology.gif";
	public static final String OPERATOR_ICON = "/com/torrorix/graphical/gif/operateur_24.gif";
	public static final String DESIGNER_ICON = "/com/torrorix/graphical/gif/designer_24.gif";
	public static final String SECURITY_24_ICON = "/com/torrorix/graphical/gif/securite_24.gif";
	public static final String TOPOLOGY_24_ICON = "/com/torrorix/graphical/gif/topologie_24.gif";
	public static final String TRACE_ICON = "/com/torrorix/graphical/gif/obj_trace_24.gif";
	public static final String TREE_ICON = "/com/torrorix/graphical/gif/icontree24.gif";
	public static final String TREE_TABLE_ICON = "/com/torrorix/graphical/gif/icontreetable24.gif";
	public static final String REFRESH_ICON = "/com/torrorix/graphical/gif/refresh.gif";
	public static final String FLIP_HORZ_ICON = "/com/torrorix/graphical/gif/flip_horz.gif";
	public static final String FLIP_VERT_ICON = "/com/torrorix/graphical/gif/flip_vert.gif";
	public static final String EXPAND_ICON = "/com/torrorix/graphical/gif/icon_expd.gif";
	public static final String SPLIT_ICON = "/com/torrorix/graphical/gif/icon_split.gif";
	public static final String HELP_ICON = "/com/torrorix/graphical/gif/help24.gif";
	public static final String REFRESH_AUTO_ON_ICON = "/com/torrorix/graphical/gif/refreshauto_on.gif";
	public static final String REFRESH_AUTO_OFF_ICON = "/com/torrorix/graphical/gif/refreshauto_off.gif";
	public static final String USE_ICON = "/com/torrorix/graphical/gif/obj_use.gif";

	/**
	 * The only numeric constant here; every other member is a path string.
	 */
	public static final int ROW_HEIGHT = 45;
}
