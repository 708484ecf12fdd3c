/*
 * Names the keys under which user parameters are stored and looked up. Each key is a String
 * constant whose value is the key text itself. The interface extends DwgConfigKeys, so a class
 * that implements it sees these keys together with the inherited ones. As interface fields, all of
 * them are implicitly public, static and final; they are compile-time constants copied into every
 * class that uses them, so changing a value means recompiling those classes. Most values are the
 * constant's name in upper case, with underscores between the words.
 */
package com.torrorix.graphical;

import com.torrorix.dwg.DwgConfigKeys;

/**
 * DESCRIPTION :<BR>
 * Constants on the user's parameters..
 * 
 */
public interface SnpsUserParamsConst extends DwgConfigKeys {

	/**
	 * Keys are compared as plain text, so a value must match the stored parameter name character
	 * for character. Renaming a constant leaves stored data readable; changing its text does not.
	 */
	public static final String defaultSkin = "DEFAULT_SKIN";

	public static final String defaultStyle = "DEFAULT_STYLE";

	public static final String defaultPdfDir = "DEFAULT_PDF_DIR";

	public static final String readerPdf = "READER_PDF";

	public static final String defaultExportDir = "DEFAULT_EXPORT_DIR";

	public static final String defaultImportDir = "DEFAULT_IMPORT_DIR";

	public static final String defaultImportMode = "DEFAULT_IMPORT_MODE";

	/**
	 * This holds the name of a parameter, not key material; the setting is whatever the user store
	 * keeps under this name.
	 */
	public static final String defaultEncryptionKey = "DEFAULT_ENCRYPTION_KEY";

	public static final String defaultDesktop = "DEFAULT_DESKTOP";

	public static final String defaultStretch = "DEFAULT_STRETCH";

	public static final String defaultExecutionAgent = "DEFAULT_EXECUTION_AGENT";

	public static final String defaultExecutionContext = "DEFAULT_EXECUTION_CONTEXT";

	public static final String defaultDesignerContext = "DEFAULT_DESIGNER_CONTEXT";

	public static final String defaultDiagramImgDir = "DEFAULT_DIAGRAM_IMG_DIR";

	public static final String defaultStartWizard = "DEFAULT_START_WIZARD";

	public static final String defaultPurgeContext = "DEFAULT_PURGE_CONTEXT";

	public static final String defaultHideTechnoTopology = "DEFAULT_HIDE_TECHNO_TOPOLOGY";

	public static final String defaultHideTechnoDesigner = "DEFAULT_HIDE_TECHNO_DESIGNER";

	public static final String defaultHideTechnoSecurity = "DEFAULT_HIDE_TECHNO_SECURITY";

	public static final String defaultExpressionEditorHeight = "DEFAULT_EXPRESSION_EDITOR_HEIGHT";

	public static final String defaultExpressionEditorWidth = "DEFAULT_EXPRESSION_EDITOR_WIDTH";

	public static final String defaultUseConcurentialUpdate = "DEFAULT_USE_CONCURENTIAL_UPDATE";

	/**
	 * The filter keys form a family whose values share the DEFAULT_FILTRE_ prefix.
	 * DEFAULT_ACTIVE_FILTER sits next to them but is spelled FILTER, so a search by the FILTRE
	 * prefix does not find it.
	 */
	public static final String defaultActiveFilter = "DEFAULT_ACTIVE_FILTER";

	public static final String defaultFiltreContext = "DEFAULT_FILTRE_CONTEXT";

	public static final String defaultFiltreAgent = "DEFAULT_FILTRE_AGENT";

	public static final String defaultFiltreUser = "DEFAULT_FILTRE_USER";

	public static final String defaultFiltreState = "DEFAULT_FILTRE_STATE";

	public static final String defaultFiltreDuree = "DEFAULT_FILTRE_DUREE";

	public static final String defaultFiltreSessId = "DEFAULT_FILTRE_SESS_ID";

	public static final String defaultFiltreSessName = "DEFAULT_FILTRE_SESS_NAME";

	public static final String defaultFiltreDateSessDeb = "DEFAULT_FILTRE_DATE_SESS_DEB";

	public static final String defaultFiltreDateSessEnd = "DEFAULT_FILTRE_DATE_SESS_END";

	// Auto Refresh
	public static final String refreshAutoDelay = "REFRESH_AUTO_DELAY";

	// skin Theme
	public static final String skinThemeOffice = "SKIN_THEME_OFFICE";

	// Debug mode
	public static final String debugMode = "DEBUG_MODE";

	public static final String defaultSideBarRollover = "DEFAULT_SIDE_BAR_ROLLOVER";

	public static final String defaultShadingEffect = "DEFAULT_SHADING_EFFECT";

	public static final String defaultTabOnTop = "DEFAULT_TAB_ON_TOP";

	public static final String defaultShowTitlebar = "DEFAULT_SHOW_TITLEBAR";

	/**
	 * The six SAVED_SORT_ keys come in Exe and Scen pairs for the Pack, Pop and Trt tables. Each
	 * value is distinct, so each table keeps its own stored entry.
	 */
	public static final String savedSortPackTableExe = "SAVED_SORT_PACK_TABLE_EXE";

	public static final String savedSortPackTableScen = "SAVED_SORT_PACK_TABLE_SCEN";

	public static final String savedSortPopTableExe = "SAVED_SORT_POP_TABLE_EXE";

	public static final String savedSortPopTableScen = "SAVED_SORT_POP_TABLE_SCEN";

	public static final String savedSortTrtTableExe = "SAVED_SORT_TRT_TABLE_EXE";

	public static final String savedSortTrtTableScen = "SAVED_SORT_TRT_TABLE_SCEN";

	/**
	 * The stored text is SHOW_TOOL_TIPS_AT_STATUP, which differs from the constant's name. Lookups
	 * use this exact string, so existing stored entries carry that spelling.
	 */
	public static final String showToolTipsAtStartup = "SHOW_TOOL_TIPS_AT_STATUP";

	/**
	 * The eight Generate and Export keys form two families of four, one key each for packages,
	 * pops, trts and vars, each under its own prefix.
	 */
	public static final String defaultGenerateAllScenGeneratePackages = "DEFAULT_GENERATE_ALL_SCEN_GENERATE_PACKAGES";

	public static final String defaultGenerateAllScenGeneratePops = "DEFAULT_GENERATE_ALL_SCEN_GENERATE_POPS";

	public static final String defaultGenerateAllScenGenerateTrts = "DEFAULT_GENERATE_ALL_SCEN_GENERATE_TRTS";

	public static final String defaultGenerateAllScenGenerateVars = "DEFAULT_GENERATE_ALL_SCEN_GENERATE_VARS";

	public static final String defaultExportAllScenExportPackages = "DEFAULT_EXPORT_ALL_SCEN_EXPORT_PACKAGES";

	public static final String defaultExportAllScenExportPops = "DEFAULT_EXPORT_ALL_SCEN_EXPORT_POPS";

	public static final String defaultExportAllScenExportTrts = "DEFAULT_EXPORT_ALL_SCEN_EXPORT_TRTS";

	public static final String defaultExportAllScenExportVars = "DEFAULT_EXPORT_ALL_SCEN_EXPORT_VARS";

	public static final String lastActivedTabIndex = "LAST_ACTIVED_TAB_INDEX";

	public static final String defaultSnpsIfolder = "DEFAULT_SNPS_IFOLDER";

	public static final String savePosToolboxPackage = "SAVE_POS_TOOLBOX_PACKAGE";

	public static final String deleteSnpsessionOnSnpscenDelete = "DELETE_SNPSESSION_ON_SNPSCEN_DELETE";

	/**
	 * This value alone ends with an underscore, so it is not equal to the text
	 * DEFAULT_LOCK_SCREEN.
	 */
	public static final String defaultLockScreen = "DEFAULT_LOCK_SCREEN_";

	public static final String displayTreeviewMarkers = "DISPLAY_TREEVIEW_MARKERS";

	public static final String displayTreeviewResname = "DISPLAY_TREEVIEW_RESNAME";

	public static final String defaultWsGenPath = "DEFAULT_WS_GEN_PATH";

	public static final String defaultWsContext = "DEFAULT_WS_CONTEXT";

	public static final String defaultFilewizardSize = "DEFAULT_FILEWIZARD_SIZE";

	/**
	 * DEFAULT_LOCK_ON_OPENING and DEFAULT_UNLOCK_ON_CLOSING are separate keys, so each is stored
	 * and read independently of the other.
	 */
	public static final String defaultLockOnOpening = "DEFAULT_LOCK_ON_OPENING";

	public static final String defaultUnlockOnClosing = "DEFAULT_UNLOCK_ON_CLOSING";

	public static final String displayTreeviewLockIcons = "DISPLAY_TREEVIEW_LOCK_ICONS";

	public static final String useNotAccessibleModelCache = "USE_NOT_ACCESSIBLE_MODEL_CACHE";

}
