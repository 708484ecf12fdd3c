/*
 * Defines the string keys used to look up localized labels for navigator tabs, the search tab,
 * toolbars and menu bars. Every value is the class's simple name, a dot and a suffix, so all the
 * resource entries they address share the SnpsKeyFactory. prefix. The class holds only
 * compile-time constants, which Java copies into each class that reads them, so changing a value
 * means recompiling those classes.
 */
package com.torrorix.graphical;

/**
 * DESCRIPTION :<BR>
 * Keys corresponds to the value for localization.
 * 
 */
public class SnpsKeyFactory {
	/**
	 * The key text is grouped by prefix: Designer, Operator, Security, Topology and Bar. A
	 * resource file needs one entry for each distinct value.
	 */
	public static final String keyDesignerProjects = "SnpsKeyFactory.DesignerProjects";

	public static final String keyDesignerModels = "SnpsKeyFactory.DesignerModels";

	public static final String keyDesignerModFolders = "SnpsKeyFactory.DesignerModFolders";

	public static final String keyDesignerGlobals = "SnpsKeyFactory.DesignerGlobals";

	public static final String keyDesignerSolutions = "SnpsKeyFactory.DesignerSolutions";

	public static final String keyOperatorExecutions = "SnpsKeyFactory.OperatorExecutions";

	public static final String keyOperatorHierarchicalExecutions = "SnpsKeyFactory.OperatorHierarchicalExecutions";

	public static final String keyOperatorPlanning = "SnpsKeyFactory.OperatorPlanning";

	public static final String keyOperatorScenarios = "SnpsKeyFactory.OperatorScenarios";

	public static final String keyOperatorGenericAction = "SnpsKeyFactory.OperatorGenericAction";

	/**
	 * This has the same value as keyDesignerSolutions, so both constants fetch the same localized
	 * text and compare equal.
	 */
	public static final String keyDesignerSolutionsAlt = "SnpsKeyFactory.DesignerSolutions"; // equiv.de Solutions

	public static final String keySecurityObjects = "SnpsKeyFactory.SecurityObjects";

	public static final String keySecurityProfiles = "SnpsKeyFactory.SecurityProfiles";

	public static final String keySecurityUsers = "SnpsKeyFactory.SecurityUsers";

	public static final String keyTopologyPhysicalArch = "SnpsKeyFactory.TopologyPhysicalArch";

	public static final String keyTopologyContexts = "SnpsKeyFactory.TopologyContexts";

	public static final String keyTopologyLogicalArch = "SnpsKeyFactory.TopologyLogicalArch";

	public static final String keyTopologyLanguages = "SnpsKeyFactory.TopologyLanguages";

	public static final String keyTopologyRepositories = "SnpsKeyFactory.TopologyRepositories";

	public static final String keyTopologyHosts = "SnpsKeyFactory.TopologyHosts";

	public static final String keyTopologyGenericActions = "SnpsKeyFactory.TopologyGenericActions";

	/**
	 * SearchTab belongs to none of the prefixed groups; its resource entry is exactly
	 * SnpsKeyFactory.SearchTab.
	 */
	public static final String keySearchTab = "SnpsKeyFactory.SearchTab";

	public static final String keyBarMenus = "SnpsKeyFactory.BarMenus";

	public static final String keyBarNavigation = "SnpsKeyFactory.BarNavigation";

	public static final String keyBarTools = "SnpsKeyFactory.BarTools";

	public static final String keyBarStandard = "SnpsKeyFactory.BarStandard";

	public static final String keyBarModules = "SnpsKeyFactory.BarModules";
}
