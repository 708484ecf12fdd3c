/*
 * Builds the designer module's frame. Once initializeDockingTrees runs, it reads two alias words
 * from the repository technology, assembles several trees of GboNode and MethodNode objects, and
 * docks most of the roots through ActionTarget wrappers. Most GboNode texts are concatenated from
 * fixed fragments and the two stored names. Each GboNode also gets a column list and default
 * object from a DwgGBObject class, plus the frame's connections, and MethodNode instances group
 * them under bundle labels. Some branches appear only when DwgLicenseChecker.verifyLicenseKey
 * passes, and some texts vary with the repository type and SnpsSplitFrame.controlFlag. Texts are
 * fixed when nodes are built, so the names must be set first.
 */
package com.torrorix.graphical.frame.module;

import com.jidesoft.action.CommandBar;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpDiagram;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpModFolder;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpSequence;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpUfunc;
import com.torrorix.dwg.dbobj.SnpUserExit;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.model.GboNode;
import com.torrorix.graphical.component.model.MethodNode;
import com.torrorix.graphical.component.model.WsdlTreeNode;
import com.torrorix.graphical.component.split.document.SnpsSplitFrameGenericDocument;
import com.torrorix.graphical.component.tree.ActionTarget;
import com.torrorix.graphical.component.treetable.ColumnTreeTableModel;
import com.torrorix.graphical.context.ContextToolbar;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.graphical.gbo.DwgGBObjectCol;
import com.torrorix.graphical.gbo.DwgGBObjectColAmont;
import com.torrorix.graphical.gbo.DwgGBObjectColAval;
import com.torrorix.graphical.gbo.DwgGBObjectCond;
import com.torrorix.graphical.gbo.DwgGBObjectDiagram;
import com.torrorix.graphical.gbo.DwgGBObjectFilter;
import com.torrorix.graphical.gbo.DwgGBObjectFolder;
import com.torrorix.graphical.gbo.DwgGBObjectGrpState;
import com.torrorix.graphical.gbo.DwgGBObjectInReference;
import com.torrorix.graphical.gbo.DwgGBObjectJoin;
import com.torrorix.graphical.gbo.DwgGBObjectKM;
import com.torrorix.graphical.gbo.DwgGBObjectKey;
import com.torrorix.graphical.gbo.DwgGBObjectModFolder;
import com.torrorix.graphical.gbo.DwgGBObjectModel;
import com.torrorix.graphical.gbo.DwgGBObjectOutReference;
import com.torrorix.graphical.gbo.DwgGBObjectPackage;
import com.torrorix.graphical.gbo.DwgGBObjectPlanAgent;
import com.torrorix.graphical.gbo.DwgGBObjectPop;
import com.torrorix.graphical.gbo.DwgGBObjectProject;
import com.torrorix.graphical.gbo.DwgGBObjectScen;
import com.torrorix.graphical.gbo.DwgGBObjectScenReport;
import com.torrorix.graphical.gbo.DwgGBObjectSequence;
import com.torrorix.graphical.gbo.DwgGBObjectSolution;
import com.torrorix.graphical.gbo.DwgGBObjectState2;
import com.torrorix.graphical.gbo.DwgGBObjectStep;
import com.torrorix.graphical.gbo.DwgGBObjectStepReport;
import com.torrorix.graphical.gbo.DwgGBObjectSubModel;
import com.torrorix.graphical.gbo.DwgGBObjectTable;
import com.torrorix.graphical.gbo.DwgGBObjectTrt;
import com.torrorix.graphical.gbo.DwgGBObjectTxtCrossR;
import com.torrorix.graphical.gbo.DwgGBObjectUfunc;
import com.torrorix.graphical.gbo.DwgGBObjectUfuncGroup;
import com.torrorix.graphical.gbo.DwgGBObjectUserExit;
import com.torrorix.graphical.gbo.DwgGBObjectVar;
import com.torrorix.graphical.gbo.DwgGBObjectVarScen;
import com.torrorix.graphical.gbo.DwgGBObjectWS;
import com.torrorix.graphical.icons.IconLoader;
import com.torrorix.graphical.menu.DesignMenu;
import com.torrorix.graphical.statetree.StateTreeMouseListener;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import java.awt.Image;
import java.util.ResourceBundle;
import javax.swing.ToolTipManager;

/**
 * Holds the per-frame state the builders share: objectName and ownerName feed the node texts,
 * while _leftPanelNode, designRoot, leftPanelNode and bottomPanelBinding receive the trees built
 * by buildDesignTree, buildDesignTree2, buildLayout and initSolutionTree. Each private builder
 * returns new node objects on every call, so repeated calls give independent subtrees. The public
 * String getters near the end return fixed values or bundle entries and do not depend on the
 * trees.
 */
public class SnpsSplitFrameDesigner extends SnpsSplitFrame   implements NamedModule{

   

    /**
     * These six labels are looked up through SnpResEditFrame.getString while the class
     * initializes, before any frame exists. decodeString48 hands its argument back untouched, so
     * the key used is the literal as written. Static initializers run in the order they appear,
     * but none of these labels reads resourceBundle or res, so their position relative to those
     * fields does not matter. A lookup that throws here aborts class initialization, and Java then
     * reports ExceptionInInitializerError on first use of the class.
     */
    public static final String FIRST_RESOURCE_LABEL = SnpResEditFrame.getString(decodeString48(""));
	public static final String SECOND_RESOURCE_LABEL = SnpResEditFrame.getString(decodeString48(""));
	public static final String THIRD_RESOURCE_LABEL = SnpResEditFrame.getString(decodeString48(""));
	public static final String FOURTH_RESOURCE_LABEL = SnpResEditFrame.getString(decodeString48(""));
	public static final String FIFTH_RESOURCE_LABEL = SnpResEditFrame.getString(decodeString48(""));
          public static final String SIXTH_RESOURCE_LABEL = SnpResEditFrame.getString(decodeString48(""));
    /**
     * Main bundle for group labels, column headers, separators and the module error message; res
     * further down is a second bundle that only buildNodeTree reads. ResourceBundle.getBundle
     * throws MissingResourceException when no bundle matches the base name. Because this runs in a
     * static initializer, the whole class then fails to initialize and no designer frame can be
     * created.
     */
    private static java.util.ResourceBundle resourceBundle = ResourceBundle.getBundle(decodeString48(""));
    private SnpsSplitFrameGenericDocument firstDocument = null;
    private SnpsSplitFrameGenericDocument secondDocument = null;
    private SnpsSplitFrameGenericDocument thirdDocument = null;
    private SnpsSplitFrameGenericDocument fourthDocument = null;
    private String firstValue = null;
    private String secondValue = null;
    public static SnpsSplitFrame currentFrame;
    /**
     * Public static final String fields initialized with literals are compile-time constants, so
     * the compiler copies their values into any class that reads them; a changed value reaches
     * those classes only after they are recompiled.
     */
    public static final String FIRST_KEY = "";
    public static final String SECOND_KEY = "";
    public static final String THIRD_KEY = "";
    public static final String FOURTH_KEY = "";
    public static final String FIFTH_KEY = "";
    public static final String SIXTH_KEY = "";
    public static final String SEVENTH_KEY = "";
    public static final String EIGHTH_KEY = "";
    public static final String NINTH_KEY = "";
    public static final String TENTH_KEY = "";
    public static final String ELEVENTH_KEY = "";
    public static final String TWELFTH_KEY = "";
    public static final String THIRTEENTH_KEY = "";
    public static final String FOURTEENTH_KEY = "";
    public static final String FIFTEENTH_KEY = "";
    public static final String SIXTEENTH_KEY = "";
    public static final String SEVENTEENTH_KEY = "";
    public static final String EIGHTEENTH_KEY = "";
    public static final String NINETEENTH_KEY = "";
    public static final String TWENTIETH_KEY = "";
    public static final String TWENTY_FIRST_KEY = "";
    public static final String TWENTY_SECOND_KEY = "";
    public static final String TWENTY_THIRD_KEY = "";
    public static final String TWENTY_FOURTH_KEY = "";
    public static final String TWENTY_FIFTH_KEY = "";
    public static final String TWENTY_SIXTH_KEY = "";
    public static final String TWENTY_SEVENTH_KEY = "";

    public static final String TWENTY_EIGHTH_KEY = "";
    public static final String TWENTY_NINTH_KEY = "";
    public static final String THIRTIETH_KEY = "";

	/**
	 * The designerResourceKey constants follow the same compile-time constant rule: readers in
	 * other classes keep the value they were compiled against until they are rebuilt.
	 */
	public static final String designerResourceKey01 = "";

	public static final String designerResourceKey02 = "";

	public static final String designerResourceKey03 = "";

	public static final String designerResourceKey04 = "";

	public static final String designerResourceKey05 = "";

	public static final String designerResourceKey06 = "";

	public static final String designerResourceKey07 = "";

	public static final String designerResourceKey08 = "";

	public static final String designerResourceKey09 = "";

	public static final String designerResourceKey10 = "";

	public static final String designerResourceKey11 = "";

	public static final String designerResourceKey12 = "";

	public static final String designerResourceKey13 = "";

	public static final String designerResourceKey14 = "";

	public static final String designerResourceKey15 = "";

	public static final String designerResourceKey16 = "";

	public static final String designerResourceKey17 = "";

	public static final String designerResourceKey18 = "";

	public static final String designerResourceKey19 = "";

	public static final String designerResourceKey20 = "";

	public static final String designerResourceKey21 = "";

	public static final String designerResourceKey22 = "";

	public static final String designerResourceKey23 = "";

	public static final String designerResourceKey24 = "";

	public static final String designerResourceKey25 = "";

	public static final String designerResourceKey26 = "";

	public static final String designerResourceKey27 = "";

	public static final String designerResourceKey28 = "";

	public static final String designerResourceKey29 = "";

	public static final String designerResourceKey30 = "";

	public static final String designerResourceKey31 = "";

	public static final String designerResourceKey32 = "";

	// Most recently created designer frame
	public static SnpsSplitFrame activeDesigner;

	

	

	/**
	 * Sets up the frame shell only; the node trees are built later by initializeDockingTrees,
	 * which needs the repository connection and the two alias words. super(frameManager) runs
	 * first as the language requires. The securityToken field, not declared in this class, is read
	 * right after it, so this constructor depends on the superclass having set that token. A null
	 * token would fail with NullPointerException before any title is set.
	 */
	public SnpsSplitFrameDesigner(FrameManager frameManager) throws LicenseValidationException, Exception{
		super(frameManager);
		String resourceString = SnpResEditFrame.getString(decodeString48(""));
		String loginName = securityToken.getLoginName();
		// The bundle text serves as the format pattern and the login name is its only argument;
		// SnpsPrintfFormat.sprintf does the formatting, and the result becomes the window title.
		String title = (new SnpsPrintfFormat(resourceString)).sprintf(loginName);
		setTitle(title);

		Image titleIcon = IconLoader.getIcon(decodeString48("")).getImage();
		setIconImage(titleIcon);

	
		// Assigned as the last step, so activeDesigner only points at a frame whose constructor
		// completed; if anything above throws, the field keeps the frame it held before. Each new
		// designer replaces the previous reference, and no code in this class resets it.
		activeDesigner = this;
	}

	/**
	 * Both start as null and are assigned by initializeDockingTrees. Every builder below splices
	 * them into node texts at call time. A builder run before that assignment would write the four
	 * characters null where a name belongs, because Java's + operator and StringBuffer.append both
	 * render a null reference that way.
	 */
	private String		objectName		=	null;
	private String		ownerName		=	null;

	// Builds the text cross-reference node for the current owner and object
	private com.torrorix.graphical.component.model.GboNode createTxtCrossRComponent2()
        throws SecurityAccessException, Exception {
	  		String aBBKey;
		
		
		// The key puts ownerName once near the start and objectName five times between fixed
		// fragments. Every fragment passes through decodeString48, which returns its argument as
		// is, so the text is the plain concatenation of the fragments and the two names; a change
		// to either name shows up in every position where it is spliced.
		aBBKey  =   decodeString48("")+ownerName+decodeString48("")+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("");
		// The five-argument GboNode form takes the node text, the column list, a default
		// DwgGBObject, and the security and repository connections. Here the columns are
		// DwgGBObjectTxtCrossR.fullColumns, and setValue is applied before the node is returned.
		com.torrorix.graphical.component.model.GboNode aItem = new com.torrorix.graphical.component.model.GboNode(
			aBBKey,
			DwgGBObjectTxtCrossR.fullColumns,
			DwgGBObjectTxtCrossR.getDefaultDwgGBObject(),
			this.getSecurityConnection(),
			this.getRepositoryConnection());
			aItem.setValue("");
		return aItem;
	}

	
	/**
	 * Built with the same fragment sequence and the same fullColumns list as
	 * createTxtCrossRComponent2, so for a given ownerName and objectName the two methods produce
	 * nodes with equal text and columns; buildLayout adds both to the same group.
	 */
	private com.torrorix.graphical.component.model.GboNode createTxtCrossRListComponent()
        throws SecurityAccessException, Exception {
	  		String aBBKey;
		
		
		aBBKey  =   decodeString48("")+ownerName+decodeString48("")+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("");
		com.torrorix.graphical.component.model.GboNode aItem = new com.torrorix.graphical.component.model.GboNode(
			aBBKey,
			DwgGBObjectTxtCrossR.fullColumns,
			DwgGBObjectTxtCrossR.getDefaultDwgGBObject(),
			this.getSecurityConnection(),
			this.getRepositoryConnection());
		aItem.setValue("");
		return aItem;
	}


	/**
	 * Differs from the two fullColumns builders in two ways: objectName is spliced in seven times
	 * instead of five, and the node shows DwgGBObjectTxtCrossR.compactColumns. buildLayout adds it
	 * right after createTxtCrossRListComponent in the same variable group.
	 */
	private com.torrorix.graphical.component.model.GboNode createTxtCrossRSecondaryComponent()
		throws SecurityAccessException, Exception
	{
								String aBBKey;
		
		
	
		aBBKey =
			decodeString48("")+ownerName+decodeString48("")+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("");

		com.torrorix.graphical.component.model.GboNode aItem =
			new com.torrorix.graphical.component.model.GboNode(
			aBBKey,
			DwgGBObjectTxtCrossR.compactColumns,
			DwgGBObjectTxtCrossR.getDefaultDwgGBObject(),
			this.getSecurityConnection(),
			this.getRepositoryConnection());
			aItem.setValue("");
		return aItem;
	}
	
			/**
			 * Also uses compactColumns and seven objectName splices, with its own run of trailing
			 * fragments. Together with createTxtCrossRSummaryComponent it is called three times by
			 * buildDesignTree2, for the DwgGBObjectVar group, the sequence group and the Ufunc
			 * parameter group, each call producing a separate node.
			 */
			private com.torrorix.graphical.component.model.GboNode createTxtCrossRSecondaryListComponent()
        throws SecurityAccessException, Exception {
	  		String aBBKey;
		
		
		aBBKey  =   decodeString48("")+ownerName+decodeString48("")+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("");
		com.torrorix.graphical.component.model.GboNode aItem = new com.torrorix.graphical.component.model.GboNode(
			aBBKey,
			DwgGBObjectTxtCrossR.compactColumns,
			DwgGBObjectTxtCrossR.getDefaultDwgGBObject(),
			this.getSecurityConnection(),
			this.getRepositoryConnection());
			aItem.setValue("");
		return aItem;
	}
	

	/**
	 * Seven objectName splices like the compact builders, but the node shows
	 * DwgGBObjectTxtCrossR.listColumns. buildDesignTree2 calls it twice, for the DwgGBObjectVar
	 * group and the sequence group, and each call returns a new node.
	 */
	private com.torrorix.graphical.component.model.GboNode createTxtCrossRDetailComponent()
        throws SecurityAccessException, Exception {
			String aBBKey;
		
		
		aBBKey =
            decodeString48("")+ownerName+decodeString48("")+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("");
		com.torrorix.graphical.component.model.GboNode aItem = new com.torrorix.graphical.component.model.GboNode(
							aBBKey,
							DwgGBObjectTxtCrossR.listColumns,
				DwgGBObjectTxtCrossR.getDefaultDwgGBObject(),
				this.getSecurityConnection(),
				this.getRepositoryConnection());
				aItem.setValue("");
			return aItem;
	}

						
	/**
	 * Five objectName splices like createTxtCrossRComponent2, with
	 * DwgGBObjectTxtCrossR.summaryColumns. The names are read on each call and do not change
	 * during buildDesignTree2, so the three nodes that method creates from this builder carry
	 * identical texts.
	 */
	private com.torrorix.graphical.component.model.GboNode createTxtCrossRSummaryComponent()
		throws SecurityAccessException, Exception
	{
		String aBBKey;
		
		
		aBBKey =
			decodeString48("")+ownerName+decodeString48("")+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("");

		com.torrorix.graphical.component.model.GboNode aItem =
			new com.torrorix.graphical.component.model.GboNode(
				aBBKey,
                                          DwgGBObjectTxtCrossR.summaryColumns,
                DwgGBObjectTxtCrossR.getDefaultDwgGBObject(),
					this.getSecurityConnection(),
					this.getRepositoryConnection());
		aItem.setValue("");
		return aItem;
	}
	
					

	// Builds a folder node for the current object
    private com.torrorix.graphical.component.model.GboNode createFolderTypeComponent()
        throws Exception {

	  		// Splices objectName twice and uses the six-argument GboNode form, whose last argument
	  		// is false here. createTableNode(String) places the result at the bottom of the
	  		// project list chain and calls setSeparator on it before attaching it.
	  		String aBBKey;
		
		
		aBBKey  =   decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("");
		return new com.torrorix.graphical.component.model.GboNode(
                aBBKey,
                DwgGBObjectFolder.COLUMNS_LST,
			DwgGBObjectFolder.getDefaultDwgGBObject(),
			this.getSecurityConnection(),
			this.getRepositoryConnection(),
			false);
	}
	
	
		private com.torrorix.graphical.component.model.GboNode createFolderListComponent()
        throws Exception {
	  		String aBBKey;
		
		
		aBBKey  =   decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+objectName+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("")+decodeString48("");
		return new com.torrorix.graphical.component.model.GboNode(
			aBBKey,
			DwgGBObjectFolder.COLUMNS_LST,
			DwgGBObjectFolder.getDefaultDwgGBObject(),
			this.getSecurityConnection(),
			this.getRepositoryConnection(),
			false);
	}
	

				

	/**
	 * The text splices ownerName once and objectName seven times; StringBuffer collects the
	 * appends in one buffer and toString returns the finished text. The six-argument constructor
	 * receives that text twice, once per String parameter, followed by DwgGBObjectCol.ALL_COLUMNS.
	 * createColumnsFolder is the only caller.
	 */
	private GboNode createColumnNode() throws SecurityAccessException, Exception {
		String sCode =
			new StringBuffer(decodeString(""))
				.append(ownerName)
				.append(decodeString(""))
				.append(decodeString(""))
				.append(objectName)
				.append(decodeString(""))
				.append(decodeString(""))
				.append(objectName)
				.append(decodeString(""))
				.append(decodeString(""))
				.append(objectName)
				.append(decodeString(""))
				.append(decodeString(""))
				.append(objectName)
				.append(decodeString(""))
				.append(decodeString(""))
				.append(objectName)
				.append(decodeString(""))
				.append(decodeString(""))
				.append(objectName)
				.append(decodeString(""))
				.append(decodeString(""))
				.append(objectName)
				.append(decodeString(""))
				.append(decodeString(""))
				.append(decodeString(""))
				.append(decodeString(""))
				.append(decodeString(""))
				.append(decodeString(""))
				.append(decodeString(""))
				.append(decodeString(""))
				.append(decodeString(""))
				.append(decodeString(""))
				.toString();
		GboNode ret = new GboNode(
			sCode,
			sCode,
			DwgGBObjectCol.ALL_COLUMNS,
			DwgGBObjectCol.getDefaultDwgGBObject(),
			getSecurityConnection(),
			getRepositoryConnection());
		ret.setSeparator("");
		return ret;
	}

	private GboNode createTableNode() throws Exception {
		String sName = buildSelectStatement();
		
		GboNode ret = new GboNode(
			sName,
			sName,
			DwgGBObjectTable.CDC_COLUMNS_LST,
			DwgGBObjectTable.getDefaultDwgGBObject(),
			getSecurityConnection(),
			getRepositoryConnection());
		ret.setSeparator("");
		return ret;
	}

	/**
	 * Same shape as createColumnNode, with one splice of ownerName and six of objectName. It also
	 * shows DwgGBObjectCol.ALL_COLUMNS and passes the text for both String parameters;
	 * createColumnsFolder hangs it under its second group.
	 */
	private GboNode createColumnKeyNode() throws SecurityAccessException, Exception {
		String sCode =
			new StringBuffer(decodeString(""))
				.append(ownerName)
				.append(decodeString(""))
				.append(decodeString(""))
				.append(objectName)
				.append(decodeString(""))
				.append(objectName)
				.append(decodeString(""))
				.append(objectName)
				.append(decodeString(""))
				.append(objectName)
				.append(decodeString(""))
				.append(objectName)
				.append(decodeString(""))
				.append(objectName)
				.append(decodeString(""))
				.append(decodeString(""))
				.append(decodeString(""))
				.append(decodeString(""))
				.append(decodeString(""))
				.append(decodeString(""))
				.append(decodeString(""))
				.toString();
		GboNode ret = new GboNode(
			sCode,
			sCode,
			DwgGBObjectCol.ALL_COLUMNS,
			DwgGBObjectCol.getDefaultDwgGBObject(),
			getSecurityConnection(),
			getRepositoryConnection());
		ret.setSeparator("");
		return ret;
	}
	
	/**
	 * Unlike the other two-String nodes, the two String arguments differ in origin: the first
	 * comes from buildUpdateStatement and the second from buildInsertStatement, each a long
	 * concatenation of ownerName and objectName. The node uses DwgGBObjectTable.CDC_COLUMNS_LST,
	 * and createTableNode(String) is the only caller.
	 */
	private GboNode createNamedTableNode() throws Exception {
		String sName = buildUpdateStatement();
		String sComment = buildInsertStatement();
		GboNode ret = new GboNode(
			sName,
			sComment,
			DwgGBObjectTable.CDC_COLUMNS_LST,
			DwgGBObjectTable.getDefaultDwgGBObject(),
			getSecurityConnection(),
			getRepositoryConnection());
		ret.setSeparator("");
		return ret;
	}

	/**
	 * Returns a new subtree on each call, so createTableNodeWithChildren and
	 * createTableNode(String) never share node instances. The root shows
	 * DwgGBObjectCol.BASIC_COLUMNS and has three groups. The first holds the column node and the
	 * second the column key node. The third holds two nested groups: one with the three Aval nodes
	 * and one with the Amont node. The first two groups use the two-argument MethodNode form, and
	 * the last three pass an extra false.
	 */
	private GboNode createColumnsFolder()
		throws Exception {

		ComponentNode mNod;

		GboNode ret =
			new GboNode(
				decodeString(""),
				DwgGBObjectCol.BASIC_COLUMNS,
				DwgGBObjectCol.getDefaultDwgGBObject(),
				getSecurityConnection(),
				getRepositoryConnection());

		mNod = new MethodNode(
			resourceBundle.getString(decodeString("")),
			new StatusIcon(
				decodeString(""),
				3,
				0,
				false));
		ret.addChild(mNod);
		mNod.addChild(createColumnNode());

		// mNod is reassigned here. The first group keeps its column node because addChild at the
		// previous step already linked the two.
		mNod = new MethodNode(
			resourceBundle.getString(decodeString("")),
			new StatusIcon(
				decodeString(""),
				3,
				0,
				false));
		ret.addChild(mNod);
		mNod.addChild(createColumnKeyNode());

		// mn1 gets no GboNode of its own; it only groups mn2 and mn3, which carry the Aval and
		// Amont nodes.
		ComponentNode mn1 =
			new MethodNode(
				resourceBundle.getString(decodeString("")),
				new StatusIcon(
					decodeString(""),
					3,
					0,
					false),false);
		ret.addChild(mn1);

		ComponentNode mn2 =
			new MethodNode(
				resourceBundle.getString(decodeString("")),
				new StatusIcon(
					decodeString(""),
					3,
					0,
					false),false);
		mn1.addChild(mn2);
		// The three Aval children go in this order. createAvalColumnFrame pairs DwgGBObjectColAval
		// columns with DwgGBObjectColAval's default object. The two cross-reference frames after
		// it pair the same columns with DwgGBObjectTxtCrossR's default object.
		mn2.addChild(createAvalColumnFrame());
		mn2.addChild(createAvalTxtCrossDetailFrame());
		mn2.addChild(createAvalTxtCrossFrame());

		ComponentNode mn3 =
			new MethodNode(
				resourceBundle.getString(decodeString("")),
				new StatusIcon(
					decodeString(""),
					3,
					0,
					false), false);
		mn1.addChild(mn3);
		mn3.addChild(createAmontColumnFrame());
		return ret;
	}

	/**
	 * Wraps sCondName between a fixed prefix and suffix to form the text, so the caller's string
	 * sits in the middle unchanged. createTableNode(String) calls it with EMPTY_TEXT and
	 * EMPTY_TEXT_5. The returned node carries a single MethodNode child built with the
	 * three-argument form ending in false.
	 */
	private GboNode createConditionNode(String sCondName) throws Exception {
		MethodNode mNod;
		String sName = 
			new StringBuffer(decodeString(""))
			    .append(sCondName) 
			    .append(decodeString("")).toString();
		GboNode ret =
			new GboNode(
				sName,
				DwgGBObjectCond.columns,
				DwgGBObjectCond.getDefaultDwgGBObject(),
				getSecurityConnection(),
				getRepositoryConnection());
		mNod =new MethodNode(
			resourceBundle.getString(decodeString("")),
			new StatusIcon(
				decodeString(""),
				3,
				0,
				false),
				false);
		ret.addChild(mNod);
		return ret;
	}

	/**
	 * A single literal text, DwgGBObjectModel.MODEL_COLUMNS_LST and a trailing false. Apart from
	 * the literal handed to decodeString, createModelFolderNode, createModelListNode and
	 * createReferenceModelNode are built the same way. Each of the four is used once, all by
	 * buildNodeTree, in different branches.
	 */
	private GboNode createModelNode() throws Exception {
		String sCode =
			decodeString("");
		GboNode ret =
			new GboNode(
				sCode,
				DwgGBObjectModel.MODEL_COLUMNS_LST,
				DwgGBObjectModel.getDefaultDwgGBObject(),
				getSecurityConnection(),
				getRepositoryConnection(),
				false);
		return ret;
	}

	/**
	 * Placed by buildNodeTree's third branch as a second child of the group, next to the folder
	 * editor.
	 */
	private GboNode createModelFolderNode() throws Exception {
		String sCode =
			decodeString("");
		GboNode ret =
			new GboNode(
				sCode,
				DwgGBObjectModel.MODEL_COLUMNS_LST,
				DwgGBObjectModel.getDefaultDwgGBObject(),
				getSecurityConnection(),
				getRepositoryConnection(),
				false);
		return ret;
	}

	/**
	 * Used only in buildNodeTree's sixth branch, which exists only when that branch's license
	 * check passes.
	 */
	private GboNode createModelListNode() throws Exception {
		String sCode =
			decodeString("");
		GboNode ret =
			new GboNode(
				sCode,
				DwgGBObjectModel.MODEL_COLUMNS_LST,
				DwgGBObjectModel.getDefaultDwgGBObject(),
				getSecurityConnection(),
				getRepositoryConnection(),
				false);
		return ret;
	}

	/**
	 * Used only in buildNodeTree's fifth branch, which its own license check guards.
	 */
	private GboNode createReferenceModelNode() throws Exception {
		String sCode =
			decodeString("");
		GboNode ret =
			new GboNode(
				sCode,
				DwgGBObjectModel.MODEL_COLUMNS_LST,
				DwgGBObjectModel.getDefaultDwgGBObject(),
				getSecurityConnection(),
				getRepositoryConnection(),
				false);
		return ret;
	}

	/**
	 * The caller's name is wrapped between two fixed fragments. createTableNode(String) passes
	 * EMPTY_TEXT and shows the result with DwgGBObjectFilter.DEFAULT_COLUMNS_LST.
	 */
	private GboNode createFilterNode(String sName) {
		String sCode = new StringBuffer(decodeString(""))
			.append(sName)
			.append(decodeString(""))
			.toString();
		GboNode ret =
			new GboNode(
				sCode,
				DwgGBObjectFilter.DEFAULT_COLUMNS_LST,
				DwgGBObjectFilter.getDefaultDwgGBObject(),
				getSecurityConnection(),
				getRepositoryConnection());
		return ret;
	}

	/**
	 * The first String is the caller's model text and the second the display name, both handed to
	 * the six-argument GboNode form with DwgGBObjectTable.TABLE_COLUMNS. Underneath sits one group
	 * holding a new column folder from createColumnsFolder. buildDesignTree and buildTree each
	 * call it twice, once for the model-level table list and once for the sub-model list.
	 */
	private GboNode createTableNodeWithChildren(final String sModelCode, final String sName)
		throws Exception {

		ComponentNode methodNode;

		GboNode ret =
			new GboNode(
				sModelCode,
				sName,
				DwgGBObjectTable.TABLE_COLUMNS,
				DwgGBObjectTable.getDefaultDwgGBObject(),
				getSecurityConnection(),
				getRepositoryConnection());

		methodNode = new MethodNode(
			resourceBundle.getString(decodeString("")),
			new StatusIcon(
				decodeString(""),
				3,
				0,
				false));
		ret.addChild(methodNode);
		methodNode.addChild(createColumnsFolder());

		return ret;
	}

	/**
	 * Splices objectName twice into the text and passes it for both String parameters. The columns
	 * come from DwgGBObjectJoin.mainColumns, while the default object comes from
	 * DwgGBObjectInReference; createJoinNode2 pairs DwgGBObjectJoin.secondaryColumns with
	 * DwgGBObjectOutReference instead.
	 */
	private GboNode createJoinNode() throws Exception {
		String sCode =
			new StringBuffer(decodeString(""))
				.append(objectName)
				.append(decodeString(""))
				.append(objectName)
				.append(decodeString(""))
				.append(decodeString(""))
				.append(decodeString(""))
				.toString();
		GboNode ret =
			new GboNode(
				sCode,
				sCode,
				DwgGBObjectJoin.mainColumns,
				DwgGBObjectInReference.getDefaultDwgGBObject(),
				getSecurityConnection(),
				getRepositoryConnection());
		// The join node ends with one MethodNode child using the three-argument form with false,
		// the same pattern the key and condition nodes follow.
		ret.addChild(new MethodNode(
			resourceBundle.getString(decodeString("")),
			new StatusIcon(
				decodeString(""),
				3,
				0,
				false),
				false));
		return ret;
	}

	/**
	 * Same pattern as createConditionNode, but for keys. The caller's string goes between two
	 * fixed fragments, the node shows DwgGBObjectKey.defaultColumns, and it gets one MethodNode
	 * child. createTableNode(String) calls it three times, twice with literals and once with
	 * EMPTY_TEXT.
	 */
	private GboNode createKeyNode(String sModelCode) throws Exception {
		MethodNode mNod;
		String sName = 
			new StringBuffer(decodeString(""))
			    .append(sModelCode) 
			    .append(decodeString("")).toString();
		GboNode ret =
			new GboNode(
				sName,
				DwgGBObjectKey.defaultColumns,
				DwgGBObjectKey.getDefaultDwgGBObject(),
				getSecurityConnection(),
				getRepositoryConnection());
		mNod =new MethodNode(
			resourceBundle.getString(decodeString("")),
			new StatusIcon(
				decodeString(""),
				3,
				0,
				false),
				false);
		ret.addChild(mNod);
		return ret;
	}

    /**
     * Root built by buildDesignTree; each call replaces it with a new MethodNode, so any earlier
     * tree is dropped rather than merged.
     */
    private ComponentNode _leftPanelNode = null;

    /**
     * Builds the component tree of the designer, with its menu nodes and GBO nodes.
     */
    private void buildDesignTree() throws Exception
    {
		_leftPanelNode = new MethodNode();
		
        String iconName = decodeString48("");
        // Two texts are prepared before any node exists: rightPanelTreeComponent splices
        // objectName once and rightPanelEditorComponent splices it twice. They are handed to
        // createTableNodeWithChildren further down, as the model text of the sub-model list and of
        // the model list respectively.
        String rightPanelTreeComponent = new StringBuffer(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).toString();
		String rightPanelEditorComponent = new StringBuffer(decodeString48("")).append(this.objectName).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).toString();
        // buildTree fills the root with its own folder and model subtree before this method adds
        // its second model node, so the root holds both hierarchies, built from the same two
        // names.
        buildTree(_leftPanelNode);
		ComponentNode model = new GboNode(
													decodeString48(""),
													DwgGBObjectModel.MODEL_COLUMNS_LST,
													DwgGBObjectModel.getDefaultDwgGBObject(),
													getSecurityConnection(),
													getRepositoryConnection());
		_leftPanelNode.addChild(model);
		
		// The first group under the model holds the package node from createPackageComponent,
		// built with PACKAGE_EXTENDED_COLUMNS.
		ComponentNode menu = new MethodNode(resourceBundle.getString(decodeString48("")), new com.torrorix.graphical.component.icon.StatusIcon (
			decodeString48(""),
			3,
			0,
			false), false);
		model.addChild (menu);
		menu.addChild(createPackageComponent());
		
		// Only added if a license is available for this module.
        try
        {
            // verifyLicenseKey signals a failed check by throwing LicenseValidationException; the
            // empty catch then skips the diagram group and construction carries on. Any other
            // exception from the check or the node constructors is not caught. It aborts
            // buildDesignTree, and with it initializeDockingTrees.
            DwgLicenseChecker.verifyLicenseKey(decodeString48(""), getSecurityConnection(), getSecurityConnection().getSecurityToken());
                
			ComponentNode components = 
				new MethodNode(resourceBundle.getString(decodeString48("")), new com.torrorix.graphical.component.icon.StatusIcon (
					decodeString48(""),
					3,
					0,
					false));
			model.addChild (components);

			components.addChild(
				new GboNode(
										decodeString48(""),
										DwgGBObjectDiagram.columns,
										DwgGBObjectDiagram.getDefaultDwgGBObject(),
										getSecurityConnection(),
										getRepositoryConnection()
										)
				);
		}
		catch (LicenseValidationException e)
		{
		}	
		
		// Both table groups in this method build their icon name by appending iconName to a
		// fragment, so iconName drives both icons.
		ComponentNode objectsByModelNode = 
			new MethodNode(resourceBundle.getString(decodeString48("")), new com.torrorix.graphical.component.icon.StatusIcon (
				new StringBuffer(decodeString48("")).append(iconName).toString(),
				3,
				0,
				false));
		model.addChild (objectsByModelNode);
		
		objectsByModelNode.addChild (
			createTableNodeWithChildren (rightPanelEditorComponent, decodeString48("")));
				
		// The sub-model node uses the six-argument form with two literal texts and
		// DwgGBObjectSubModel.SUB_MODEL_COLUMNS_LST. Beneath it hang the type group, a licensed
		// diagram group, a table node and a journals group.
		ComponentNode objectsFolder = 
			new GboNode(
							decodeString48(""),
							decodeString48(""),
							DwgGBObjectSubModel.SUB_MODEL_COLUMNS_LST,
							DwgGBObjectSubModel.getDefaultDwgGBObject(),
							getSecurityConnection(),
							getRepositoryConnection());
		model.addChild (objectsFolder);
			
		ComponentNode folderByTypeNode = 
			new MethodNode(resourceBundle.getString(decodeString48("")), new com.torrorix.graphical.component.icon.StatusIcon (
				new StringBuffer(decodeString48("")).append(iconName).toString(),
				3,
				0,
				false));
		objectsFolder.addChild (folderByTypeNode);
				
		folderByTypeNode.addChild (
			createTableNodeWithChildren (rightPanelTreeComponent, decodeString48("")));
		
		// Only added if a license is available for this module.
        try
        {
            // The license check runs a second time rather than reusing the first result, so each
            // diagram group is added only if its own call succeeds. With a check that answers the
            // same way each time, both groups appear or neither does.
            DwgLicenseChecker.verifyLicenseKey(decodeString48(""), getSecurityConnection(), getSecurityConnection().getSecurityToken());
                
			ComponentNode components = 
				new MethodNode(resourceBundle.getString(decodeString48("")), new com.torrorix.graphical.component.icon.StatusIcon (
					decodeString48(""),
					3,
					0,
					false));
			objectsFolder.addChild (components);

			components.addChild(
				new GboNode(
										decodeString48(""),
										DwgGBObjectDiagram.columns,
										DwgGBObjectDiagram.getDefaultDwgGBObject(),
										getSecurityConnection(),
										getRepositoryConnection()
										)
				);
		}
		catch (LicenseValidationException e)
		{
		}	
				
		// Each createTableNode(String) call builds a complete table subtree: a new column folder,
		// workspace node, filters, keys, joins, conditions and several editor chains. This method
		// calls it four times, so the tree holds four independent copies of that structure.
		objectsFolder.addChild (createTableNode(decodeString48("")));
		
			ComponentNode journalsFolder = 
			new MethodNode(resourceBundle.getString(decodeString48("")), new com.torrorix.graphical.component.icon.StatusIcon (
				decodeString48(""),
				3,
				0,
				false));
		objectsFolder.addChild (journalsFolder);
				
		journalsFolder.addChild (createTableNode(decodeString48("")));

		model.addChild (createTableNode(decodeString48("")));
		
		// The last group under the model holds one more table subtree; like the others, its texts
		// are fixed when it is built.
		ComponentNode modelUsages = 
			new MethodNode(resourceBundle.getString(decodeString48("")), new com.torrorix.graphical.component.icon.StatusIcon (
				decodeString48(""),
				3,
				0,
				false));
		model.addChild (modelUsages);
				
		modelUsages.addChild (createTableNode(decodeString48("")));
	}
	
  /**
	 * Creates a join node whose name is built from the owner name and the object name.
	 */
	private GboNode createJoinNode2() throws Exception
	{
		String joinNodeName =
			new StringBuffer(decodeString48("")).append(this.ownerName).append(decodeString48(""))
			.append(this.ownerName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48(""))
			.append(decodeString48("")).toString();
		GboNode joinNode =
			new GboNode(
				joinNodeName,
				joinNodeName,
				DwgGBObjectJoin.secondaryColumns,
				DwgGBObjectOutReference.getDefaultDwgGBObject(),
				getSecurityConnection(),
				getRepositoryConnection());
		joinNode.addChild (
			new MethodNode(
				resourceBundle.getString(decodeString48("")), 
				new com.torrorix.graphical.component.icon.StatusIcon (
					decodeString48(""),
					3,
					0,
					false),
				false));
		return joinNode;
	}

	/**
	 * Root for the project-level tree built by buildDesignTree2; initializeDockingTrees wraps it
	 * in the ActionTarget that it docks first.
	 */
	private ComponentNode designRoot = null;
	public static final String EMPTY_TEXT = "";
	public static final String EMPTY_VALUE = "";

	/**
	 * Builds the tree under designRoot: a project node whose folder node carries package, Pop and
	 * Trt groups. After the folder come project-level groups for DwgGBObjectVar,
	 * DwgGBObjectSequence and the Ufunc groups, then the knowledge module branches from
	 * buildNodeTree and the group-state node. Each license-guarded scenario set is tried on its
	 * own, so one failed check removes only that set.
	 */
	private void buildDesignTree2() throws Exception {
		designRoot = new MethodNode();

		GboNode projectNode = new GboNode(decodeString48(""), DwgGBObjectProject.COLUMNS, DwgGBObjectProject.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
		designRoot.addChild(projectNode);

		ComponentNode folderNode = new GboNode(decodeString48(""), decodeString48(""), DwgGBObjectFolder.COLUMNS_LST, DwgGBObjectFolder.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
		projectNode.addChild(folderNode);

		ComponentNode packageGroup = new MethodNode(resourceBundle.getString(decodeString48("")), new StatusIcon(decodeString48(""), 3, 0, false));
		folderNode.addChild(packageGroup);

		ComponentNode packageNode = new GboNode(decodeString48(""), DwgGBObjectPackage.PACKAGE_COLUMNS, DwgGBObjectPackage.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
		packageGroup.addChild(packageNode);

		ComponentNode stepGroup = new MethodNode(resourceBundle.getString(decodeString48("")), new StatusIcon(decodeString48(""), 3, 0, false));
		packageNode.addChild(stepGroup);

		// Steps hang under the package node with DwgGBObjectStep.flowColumns, whereas
		// buildStepObject uses extraColumns for the same type.
		GboNode stepNode = new GboNode(decodeString48(""), DwgGBObjectStep.flowColumns, DwgGBObjectStep.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
		stepGroup.addChild(stepNode);

		MethodNode scenarioGroup = new MethodNode(resourceBundle.getString(decodeString48("")), new StatusIcon(decodeString48(""), 3, 0, false));
		packageNode.addChild(scenarioGroup);

		// addScenarioNodes uses the given text for a new scenario node under scenarioGroup and
		// hangs its Var scenario, report and agent plan groups below it. Here it runs without a
		// license check, unlike the Pop, Trt and Var scenario sets below.
		addScenarioNodes(decodeString48(""), scenarioGroup);

		ComponentNode popGroup = new MethodNode(resourceBundle.getString(decodeString48("")), new StatusIcon(decodeString48(""), 3, 0, false));
		folderNode.addChild(popGroup);

		ComponentNode popNode = new GboNode(decodeString48(""), DwgGBObjectPop.columns, DwgGBObjectPop.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
		popGroup.addChild(popNode);

		// The scenario folder is left out when the license check fails
		try {
			DwgLicenseChecker.verifyLicenseKey(decodeString48(""), getSecurityConnection(), getSecurityConnection().getSecurityToken());
			MethodNode scenarioSet = new MethodNode(resourceBundle.getString(decodeString48("")), new StatusIcon(decodeString48(""), 3, 0, false));
			popNode.addChild(scenarioSet);
			addScenarioNodes(decodeString48(""), scenarioSet);
		} catch (LicenseValidationException e) {
		}

		// PageEditor and Templates use the three-argument MethodNode form with false. The package
		// editor and the Pop frame are PageEditor's two children, in that order.
		ComponentNode PageEditor = new MethodNode(resourceBundle.getString(decodeString48("")),
				new StatusIcon(decodeString48(""), 3, 0, false),
				false);
		popNode.addChild(PageEditor);
		PageEditor.addChild(createPackageEditor());
		PageEditor.addChild(createPopFrame());

		ComponentNode Templates = new MethodNode(resourceBundle.getString(decodeString48("")),
				new StatusIcon(decodeString48(""), 3, 0, false),
				false);
		popNode.addChild(Templates);
		Templates.addChild(createPopSComponent());


		ComponentNode trtGroup = new MethodNode(resourceBundle.getString(decodeString48("")), new StatusIcon(decodeString48(""), 3, 0, false));
		folderNode.addChild(trtGroup);

		ComponentNode trtNode = new GboNode(decodeString48(""), DwgGBObjectTrt.mainColumns, DwgGBObjectTrt.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
		trtGroup.addChild(trtNode);

		try {
			DwgLicenseChecker.verifyLicenseKey(decodeString48(""), getSecurityConnection(), getSecurityConnection().getSecurityToken());
			MethodNode scenarioSet = new MethodNode(resourceBundle.getString(decodeString48("")), new StatusIcon(decodeString48(""), 3, 0, false));
			trtNode.addChild(scenarioSet);
			addScenarioNodes(decodeString48(""), scenarioSet);
		} catch (LicenseValidationException e) {
		}


		// The repository type picks which of two texts the user exit node gets; the columns,
		// default object and connections are the same in both branches. The condition is negated,
		// so the first branch serves repositories where neither isHsql nor isTerradata holds, the
		// reverse of the branch order in createConnectionNode.
		ComponentNode userExitNode = null;
		if (!getRepositoryConnection().isHsql() && !getRepositoryConnection().isTerradata()) {
			userExitNode = new GboNode(decodeString48(""), DwgGBObjectUserExit.columns, DwgGBObjectUserExit.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
		} else {
			userExitNode = new GboNode(decodeString48(""), DwgGBObjectUserExit.columns, DwgGBObjectUserExit.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
		}
		trtNode.addChild(userExitNode);

		// This group hangs directly under projectNode rather than under the folder node, and its
		// only node uses DwgGBObjectVar columns; the scenario set under that node needs a license.
		ComponentNode userExitGroup = new MethodNode(resourceBundle.getString(decodeString48("")), new StatusIcon(decodeString48(""), 3, 0, false));
		projectNode.addChild(userExitGroup);


		ComponentNode varNode = new GboNode(decodeString48(""), DwgGBObjectVar.columns, DwgGBObjectVar.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
		userExitGroup.addChild(varNode);


		try {
			DwgLicenseChecker.verifyLicenseKey(decodeString48(""), getSecurityConnection(), getSecurityConnection().getSecurityToken());
			MethodNode scenarioSet = new MethodNode(resourceBundle.getString(decodeString48("")), new StatusIcon(decodeString48(""), 3, 0, false));
			varNode.addChild(scenarioSet);
			addScenarioNodes(decodeString48(""), scenarioSet);
		} catch (LicenseValidationException e) {
		}


		// The eight children are all new nodes: four cross-reference nodes, the step node, then
		// three more ending with createSourceDescriptor. Several of these builders are called
		// again for the sequence and Ufunc groups below, producing separate nodes with the same
		// text.
		ComponentNode varGroup = new MethodNode(resourceBundle.getString(decodeString48("")), new StatusIcon(decodeString48(""), 3, 0, false), false);
		varNode.addChild(varGroup);
		varGroup.addChild(createTxtCrossRDetailComponent());
		varGroup.addChild(createTxtCrossRSummaryComponent());
		varGroup.addChild(createTxtCrossRSecondaryListComponent());
		varGroup.addChild(buildAltTxtCrossRXObject());
		varGroup.addChild(buildStepObject());
		varGroup.addChild(buildTxtCrossRXObject());
		varGroup.addChild(buildTxtCrossRYObject());
		varGroup.addChild(createSourceDescriptor());


		ComponentNode sequenceGroup = new MethodNode(resourceBundle.getString(decodeString48("")), new StatusIcon(decodeString48(""), 3, 0, false));
		projectNode.addChild(sequenceGroup);

		ComponentNode variableNode = new GboNode(decodeString48(""), DwgGBObjectSequence.columnSpecs, DwgGBObjectSequence.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
		sequenceGroup.addChild(variableNode);

		// The sequence group reuses the first four builders of the variable group, in the same
		// order.
		ComponentNode sequenceVarColmnGroup = new MethodNode(resourceBundle.getString(decodeString48("")), new StatusIcon(decodeString48(""), 3, 0, false), false);
		variableNode.addChild(sequenceVarColmnGroup);
		sequenceVarColmnGroup.addChild(createTxtCrossRDetailComponent());
		sequenceVarColmnGroup.addChild(createTxtCrossRSummaryComponent());
		sequenceVarColmnGroup.addChild(createTxtCrossRSecondaryListComponent());
		sequenceVarColmnGroup.addChild(buildAltTxtCrossRXObject());


		ComponentNode ufuncGroupsRoot = new MethodNode(resourceBundle.getString(decodeString48("")), new StatusIcon(decodeString48(""), 3, 0, false));
		projectNode.addChild(ufuncGroupsRoot);

		ComponentNode ufuncGroupNode = new GboNode(decodeString48(""), DwgGBObjectUfuncGroup.columns, DwgGBObjectUfuncGroup.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
		ufuncGroupsRoot.addChild(ufuncGroupNode);

		ComponentNode ufuncNode = new GboNode(decodeString48(""), DwgGBObjectUfunc.columns, DwgGBObjectUfunc.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
		ufuncGroupNode.addChild(ufuncNode);


		// The Ufunc parameter group takes only the summary and compact-list cross-reference nodes.
		ComponentNode ufuncParamGroup = new MethodNode(resourceBundle.getString(decodeString48("")), new StatusIcon(decodeString48(""), 3, 0, false), false);
		ufuncNode.addChild(ufuncParamGroup);
		ufuncParamGroup.addChild(createTxtCrossRSummaryComponent());
		ufuncParamGroup.addChild(createTxtCrossRSecondaryListComponent());


		// buildNodeTree attaches its own root to projectNode before filling it, so its return
		// value is not needed here.
		buildNodeTree(projectNode);


		// This label comes from SnpResEditFrame.getResourceString instead of the class bundle, as
		// does the agent plan label in addScenarioNodes.
		ComponentNode grpStateGroup = new MethodNode(SnpResEditFrame.getResourceString(decodeString48("")), new StatusIcon(decodeString48(""), 3, 0, false));
		projectNode.addChild(grpStateGroup);

		ComponentNode grpStateNode = new GboNode(decodeString48(""), DwgGBObjectGrpState.traceColumns, DwgGBObjectGrpState.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
		grpStateGroup.addChild(grpStateNode);

		ComponentNode state2Node = new GboNode(decodeString48(""), DwgGBObjectState2.defaultColumns, DwgGBObjectState2.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
		grpStateNode.addChild(state2Node);

		// state2Node receives eleven lookup nodes. Each embeds objectName and a number from the
		// matching Snp type's getSnpObjectIObject().getLongValue(). The two user exit lookups also
		// embed ownerName, and knowledgeModuleLookup reuses SnpTrt's number.
		state2Node.addChild(packageLookup());
		state2Node.addChild(variableLookup());
		state2Node.addChild(userFunctionLookup());
		state2Node.addChild(trtLookup());
		state2Node.addChild(userExitFilteredLookup());
		state2Node.addChild(userExitScopedLookup());
		state2Node.addChild(procedureLookup());
		state2Node.addChild(knowledgeModuleLookup());
		state2Node.addChild(sequenceLookup());
		state2Node.addChild(modelLookup());
		state2Node.addChild(buildModFolderObject());
	}

  /**
   * kmNodeOne is declared after kmNodeTwo to kmNodeSix. In this class these labels are read only
   * by buildNodeTree, an instance method that runs after class initialization has finished, so
   * their textual order has no effect.
   */
  public static final String kmNodeTwo = SnpResEditFrame.getString(decodeString48(""));

  public static final String kmNodeThree = SnpResEditFrame.getString(decodeString48(""));
  public static final String kmNodeFour = SnpResEditFrame.getString(decodeString48(""));
  
  public static final String kmNodeFive = SnpResEditFrame.getString(decodeString48(""));
  public static final String kmNodeSix = SnpResEditFrame.getString(decodeString48(""));
  public static final String kmNodeOne = SnpResEditFrame.getString(decodeString48(""));
  
  /**
   * Second bundle, loaded by its own getBundle call, that buildNodeTree uses for its top label and
   * its per-branch group labels.
   */
  private static ResourceBundle res =
    ResourceBundle.getBundle(decodeString48(""));

  private com.torrorix.graphical.component.model.ComponentNode firstTreeNode = null;
  private com.torrorix.graphical.component.model.ComponentNode secondTreeNode = null;
  private com.torrorix.graphical.component.model.ComponentNode thirdTreeNode = null;

  /**
   * Chooses one of two texts by repository type, with isHsql or isTerradata leading to the first
   * branch, and builds a DwgGBObjectKMUserExit node with defaultColumns either way. buildNodeTree
   * calls it once per branch, so each knowledge module node gets its own connection child.
   */
  private com.torrorix.graphical.component.model.GboNode createConnectionNode() {
    com.torrorix.graphical.component.model.GboNode gboConnection = null;
    if (this.getRepositoryConnection().isHsql()
        || this.getRepositoryConnection().isTerradata()) {
      gboConnection = new com.torrorix.graphical.component.model.GboNode(
          decodeString48(""),
          com.torrorix.graphical.gbo.DwgGBObjectKMUserExit.defaultColumns, 
          com.torrorix.graphical.gbo.DwgGBObjectKMUserExit.getDefaultDwgGBObject(),
          this.getSecurityConnection(),
          this.getRepositoryConnection());
    } else {
      gboConnection = new com.torrorix.graphical.component.model.GboNode(
          decodeString48(""),
          com.torrorix.graphical.gbo.DwgGBObjectKMUserExit.defaultColumns, 
          com.torrorix.graphical.gbo.DwgGBObjectKMUserExit.getDefaultDwgGBObject(),
          this.getSecurityConnection(),
          this.getRepositoryConnection());
    }
    return gboConnection;
  }

  /**
   * Despite its parameter name, it receives projectNode from buildDesignTree2. It attaches _aNode
   * to that node first, then adds up to six branches with one recipe. Each branch is a label node
   * over a DwgGBObjectKM node with mainColumns2, which gets a connection child from
   * createConnectionNode and a group holding the branch-specific node. The four locals are reused
   * per branch and, once a branch is done, point only at its nodes.
   */
  private com.torrorix.graphical.component.model.ComponentNode buildNodeTree(
      com.torrorix.graphical.component.model.GboNode gboConnection)
      throws Exception {

    com.torrorix.graphical.component.model.ComponentNode _aNode = null;
    com.torrorix.graphical.component.model.ComponentNode _gNode = null;
    com.torrorix.graphical.component.model.ComponentNode _bNode = null;
    com.torrorix.graphical.component.model.ComponentNode _cNode = null;
    com.torrorix.graphical.component.model.ComponentNode _dNode = null;
    
    _aNode = new com.torrorix.graphical.component.model.MethodNode(
        res.getString(decodeString48("")),
        new com.torrorix.graphical.component.icon.StatusIcon(
            decodeString48(""),
             3,
             0,
            false));

    // The root is attached before its branches exist, so a failure midway leaves the branches
    // built so far visible under the caller's node.
    gboConnection.addChild(_aNode);

    _gNode = new com.torrorix.graphical.component.model.MethodNode(
        kmNodeOne,
        new com.torrorix.graphical.component.icon.StatusIcon(
            decodeString48(""),
            3,
            0,
            false));

    _aNode.addChild(_gNode);
    
    // All six knowledge module nodes use DwgGBObjectKM.mainColumns2 and its default object. The
    // branches differ in their label, kmNodeOne to kmNodeSix, and in the node placed under the
    // group.
    _bNode = new com.torrorix.graphical.component.model.GboNode(
          decodeString48(""),
          com.torrorix.graphical.gbo.DwgGBObjectKM.mainColumns2,
          com.torrorix.graphical.gbo.DwgGBObjectKM.getDefaultDwgGBObject(),
          this.getSecurityConnection(),
          this.getRepositoryConnection());

    _gNode.addChild(_bNode);

    _bNode.addChild(createConnectionNode());
    
    _cNode = new com.torrorix.graphical.component.model.MethodNode(
        res.getString(decodeString48("")),
        new com.torrorix.graphical.component.icon.StatusIcon(
            decodeString48(""),
             3,
             0,
            false),
       false);

    _bNode.addChild(_cNode);

    _dNode = createModelNode();
    
    _cNode.addChild(_dNode);
    
    _gNode = new com.torrorix.graphical.component.model.MethodNode(
        kmNodeTwo,
        new com.torrorix.graphical.component.icon.StatusIcon(
            decodeString48(""),
            3,
            0,
            false));

    _aNode.addChild(_gNode);
    
    _bNode = new com.torrorix.graphical.component.model.GboNode(
          decodeString48(""),
          com.torrorix.graphical.gbo.DwgGBObjectKM.mainColumns2,
          com.torrorix.graphical.gbo.DwgGBObjectKM.getDefaultDwgGBObject(),
          this.getSecurityConnection(),
          this.getRepositoryConnection());

    _gNode.addChild(_bNode);

    _bNode.addChild(createConnectionNode());
    
    _cNode = new com.torrorix.graphical.component.model.MethodNode(
        res.getString(decodeString48("")),
        new com.torrorix.graphical.component.icon.StatusIcon(
            decodeString48(""),
             3,
             0,
            false),
       false);

    _bNode.addChild(_cNode);
    
    // In the second branch the group holds the folder tree editor, whose text depends on the
    // repository type. That editor carries the repository-specific Pop node from
    // createDbPopComponent as its child.
    _dNode = createFolderTreeEditor();
    
    _cNode.addChild(_dNode);
    
    _dNode.addChild(createDbPopComponent());
    
     _gNode = new com.torrorix.graphical.component.model.MethodNode(
        kmNodeThree,
        new com.torrorix.graphical.component.icon.StatusIcon(
            decodeString48(""),
            3,
            0,
            false));

    _aNode.addChild(_gNode);
    
    _bNode = new com.torrorix.graphical.component.model.GboNode(
          decodeString48(""),
          com.torrorix.graphical.gbo.DwgGBObjectKM.mainColumns2,
          com.torrorix.graphical.gbo.DwgGBObjectKM.getDefaultDwgGBObject(),
          this.getSecurityConnection(),
          this.getRepositoryConnection());

    _gNode.addChild(_bNode);

    _bNode.addChild(createConnectionNode());
    
    _cNode = new com.torrorix.graphical.component.model.MethodNode(
        res.getString(decodeString48("")),
        new com.torrorix.graphical.component.icon.StatusIcon(
            decodeString48(""),
             3,
             0,
            false),
       false);

    _bNode.addChild(_cNode);
    
    // The third branch nests the Pop component under the folder editor.
    _dNode = createFolderEditor();
    
    _cNode.addChild(_dNode);
    
    _dNode.addChild(createPopComponent());

    _cNode.addChild(createModelFolderNode());


    _gNode = new com.torrorix.graphical.component.model.MethodNode(
        kmNodeFour,
        new com.torrorix.graphical.component.icon.StatusIcon(
            decodeString48(""),
            3,
            0,
            false));

     _aNode.addChild(_gNode);

    _bNode = new com.torrorix.graphical.component.model.GboNode(
          decodeString48(""),
          com.torrorix.graphical.gbo.DwgGBObjectKM.mainColumns2,
          com.torrorix.graphical.gbo.DwgGBObjectKM.getDefaultDwgGBObject(),
          this.getSecurityConnection(),
          this.getRepositoryConnection());

    _gNode.addChild(_bNode);

    _bNode.addChild(createConnectionNode());

    _cNode = new com.torrorix.graphical.component.model.MethodNode(
        res.getString(decodeString48("")),
        new com.torrorix.graphical.component.icon.StatusIcon(
            decodeString48(""),
             3,
             0,
            false),
       false);

    _bNode.addChild(_cNode);

    // The fourth branch uses the folder list editor, with the alternate Pop component beneath it.
    _dNode = createFolderListEditor();

    _cNode.addChild(_dNode);

    _dNode.addChild(createAltPopComponent());


    // The fifth and sixth branches are optional, and the label node is attached right after the
    // check, before the rest is built. The catch takes any Exception, not only
    // LicenseValidationException, so a failure in any later step also ends the branch quietly.
    // Nodes attached before that step stay in the tree.
    try {
      com.torrorix.dwg.DwgLicenseChecker.verifyLicenseKey(
          decodeString48(""),
          this.getSecurityConnection(),
          this.getSecurityConnection().getSecurityToken());

      _gNode = new com.torrorix.graphical.component.model.MethodNode(
          kmNodeFive,
          new com.torrorix.graphical.component.icon.StatusIcon(
              decodeString48(""),
              3,
              0,
              false));

      _aNode.addChild(_gNode);      

      _bNode = new com.torrorix.graphical.component.model.GboNode(
            decodeString48(""),
            com.torrorix.graphical.gbo.DwgGBObjectKM.mainColumns2,
            com.torrorix.graphical.gbo.DwgGBObjectKM.getDefaultDwgGBObject(),
            this.getSecurityConnection(),
            this.getRepositoryConnection());

      _gNode.addChild(_bNode);

      _bNode.addChild(createConnectionNode());
      
      _cNode = new com.torrorix.graphical.component.model.MethodNode(
          res.getString(decodeString48("")),
          new com.torrorix.graphical.component.icon.StatusIcon(
              decodeString48(""),
               3,
               0,
              false),
         false);

      _bNode.addChild(_cNode);

      _cNode.addChild(createReferenceModelNode());
      
    } catch (Exception _ex) {
    // the branch is left out when the check fails
    }



   // Same guarded recipe as the fifth branch, ending with the model list node. Its check is made
   // separately, so one optional branch can appear without the other.
   try {
      com.torrorix.dwg.DwgLicenseChecker.verifyLicenseKey(
          decodeString48(""),
          this.getSecurityConnection(),
          this.getSecurityConnection().getSecurityToken());

      _gNode = new com.torrorix.graphical.component.model.MethodNode(
          kmNodeSix,
          new com.torrorix.graphical.component.icon.StatusIcon(
              decodeString48(""),
              3,
              0,
              false));

      _aNode.addChild(_gNode);      

      _bNode = new com.torrorix.graphical.component.model.GboNode(
            decodeString48(""),
            com.torrorix.graphical.gbo.DwgGBObjectKM.mainColumns2,
            com.torrorix.graphical.gbo.DwgGBObjectKM.getDefaultDwgGBObject(),
            this.getSecurityConnection(),
            this.getRepositoryConnection());

      _gNode.addChild(_bNode);

      _bNode.addChild(createConnectionNode());
      
      _cNode = new com.torrorix.graphical.component.model.MethodNode(
          res.getString(decodeString48("")),
          new com.torrorix.graphical.component.icon.StatusIcon(
              decodeString48(""),
               3,
               0,
              false),
         false);

      _bNode.addChild(_cNode);

      _cNode.addChild(createModelListNode());
      
    } catch (Exception _ex) {
    // the branch is left out when the check fails
    }



    // The returned _aNode is already attached to the caller's node.
    return _aNode;

  }

    public static final String EMPTY_TEXT_5 = "";

    public static final String folderLabel =
        SnpResEditFrame.a(decodeString48(""));

    public static final String pathKey =
        SnpResEditFrame.a(decodeString48(""));

    public static final String fourthLabel =
        SnpResEditFrame.a(decodeString48(""));

    public static final String lastLabel =
        SnpResEditFrame.a(decodeString48(""));


    /**
     * Root built by buildLayout, distinct from _leftPanelNode despite the similar name;
     * initializeDockingTrees wraps this one in the ActionTarget that accepts the model and
     * model-folder flavors.
     */
    private ComponentNode leftPanelNode = null;


    /** Builds the root tree of the designer: variables, sequences, user functions and models. */
    private void buildLayout() throws Exception, SecurityAccessException
    {
        // Builds leftPanelNode from scratch with variable, sequence, Ufunc and group-state
        // sections, each a labeled group over a GboNode with further groups beneath. The
        // group-state section ends with eleven trace nodes. Nine of them come from the
        // create*Component builders, which embed objectName and a Snp type number.
        leftPanelNode = new MethodNode();
        ComponentNode varNode =
            new MethodNode(
                resourceBundle.getString(decodeString48("")),
                new StatusIcon(decodeString48(""),
                    3,
                    0,
                    false));
        leftPanelNode.addChild(varNode);
        ComponentNode varGroupNode =
            new GboNode(
                decodeString48(""),
                DwgGBObjectVar.columns,
                DwgGBObjectVar.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection());
        varNode.addChild(varGroupNode);
        MethodNode varMethod =
            new MethodNode(
                resourceBundle.getString(decodeString48("")),
                new StatusIcon(decodeString48(""),
                    3,
                    0,
                    false));
        varGroupNode.addChild(varMethod);
        // Variables get their scenario subtree here without a license check, while
        // buildDesignTree2 guards the same call for its DwgGBObjectVar node.
        addScenarioNodes(decodeString48(""), varMethod);
        ComponentNode varChildNode =
            new MethodNode(
                resourceBundle.getString(decodeString48("")),
                new StatusIcon(decodeString48(""),
                    3,
                    0,
                    false),
                false);
        // The source and target descriptors added first are built with the same fragment sequence
        // and shortColumns, so this group starts with two nodes of equal text.
        varGroupNode.addChild(varChildNode);
        varChildNode.addChild(createSourceDescriptor());
        varChildNode.addChild(createTargetDescriptor());
        varChildNode.addChild(buildTxtCrossRVObject());
        varChildNode.addChild(buildAltTxtCrossRXObject());
        varChildNode.addChild(createTxtCrossRComponent2());
        varChildNode.addChild(createTxtCrossRListComponent());
        varChildNode.addChild(createTxtCrossRSecondaryComponent());
        varChildNode.addChild(buildStepObject());
        ComponentNode sequenceNode =
            new MethodNode(
                resourceBundle.getString(decodeString48("")),
                new StatusIcon(decodeString48(""),
                    3,
                    0,
                    false));
        leftPanelNode.addChild(sequenceNode);
        ComponentNode sequenceGroupNode =
            new GboNode(
                decodeString48(""),
                DwgGBObjectSequence.columnSpecs,
                DwgGBObjectSequence.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection());
        sequenceNode.addChild(sequenceGroupNode);
        ComponentNode sequenceChildNode =
            new MethodNode(
                resourceBundle.getString(decodeString48("")),
                new StatusIcon(decodeString48(""),
                    3,
                    0,
                    false),
                false);
        sequenceGroupNode.addChild(sequenceChildNode);
        // The sequence section reuses the two Pop editors and adds two cross-reference nodes;
        // createTxtCrossRComponent here shows bulkColumns.
        sequenceChildNode.addChild(createPopEditor());
        sequenceChildNode.addChild(createPopListEditor());
        sequenceChildNode.addChild(createTxtCrossRComponent());
        sequenceChildNode.addChild(buildTxtCrossRXObject());
        ComponentNode ufuncGroupNode =
            new MethodNode(
                SnpResEditFrame.a(decodeString48("")),
                new StatusIcon(decodeString48(""),
                    3,
                    0,
                    false));
        leftPanelNode.addChild(ufuncGroupNode);
        ComponentNode ufuncGroupChildNode =
            new GboNode(
                decodeString48(""),
                DwgGBObjectUfuncGroup.columns,
                DwgGBObjectUfuncGroup.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection());
        ufuncGroupNode.addChild(ufuncGroupChildNode);
        ComponentNode ufuncNode =
            new GboNode(
                decodeString48(""),
                DwgGBObjectUfunc.columns,
                DwgGBObjectUfunc.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection());
        ufuncGroupChildNode.addChild(ufuncNode);
        ComponentNode ufuncChildNode =
            new MethodNode(
                resourceBundle.getString(decodeString48("")),
                new StatusIcon(decodeString48(""),
                    3,
                    0,
                    false),
                false);
        ufuncNode.addChild(ufuncChildNode);
        ufuncChildNode.addChild(createPopEditor());
        ufuncChildNode.addChild(buildTxtCrossRYObject());
        ComponentNode grpStateNode =
            new MethodNode(
                SnpResEditFrame.a(decodeString48("")),
                new StatusIcon(decodeString48(""),
                    3,
                    0,
                    false));
        leftPanelNode.addChild(grpStateNode);
        ComponentNode grpStateChildNode =
            new GboNode(
                decodeString48(""),
                DwgGBObjectGrpState.traceColumns,
                DwgGBObjectGrpState.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection());
        grpStateNode.addChild(grpStateChildNode);
        // Trace nodes are attached in the order listed below. The condition, condition reference
        // and filter builders all embed SnpCond's number.
        ComponentNode state2Node =
            new GboNode(decodeString48(""),
                DwgGBObjectState2.defaultColumns,
                DwgGBObjectState2.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection());
        grpStateChildNode.addChild(state2Node);
        state2Node.addChild(modelLookup());
        state2Node.addChild(createSubModelComponent());
        state2Node.addChild(createTableComponent());
        state2Node.addChild(createDiagramComponent());
        state2Node.addChild(createColumnComponent());
        state2Node.addChild(createCondComponent());
        state2Node.addChild(createCondRefComponent());
        state2Node.addChild(createKeyComponent());
        state2Node.addChild(createJoinComponent());
        state2Node.addChild(createFilterComponent());
        state2Node.addChild(buildModFolderObject());
    }

    /** Builds a table node with its sub-folders. */
    private GboNode createTableNode(String nodeText) throws Exception
    {
        // The caller's text becomes the table node text with TABLE_COLUMNS, and everything below
        // is rebuilt on every call: a column group, a workspace node, and filter, key and editor
        // groups, each with new nodes. The helpers read ownerName and objectName themselves, so
        // all copies made during one build share the same texts.
        GboNode rt =
            new GboNode(
                nodeText,
                DwgGBObjectTable.TABLE_COLUMNS,
                DwgGBObjectTable.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection());
        ComponentNode comp1 =
            new MethodNode(
                resourceBundle.getString(decodeString48("")),
                new StatusIcon(decodeString48(""),
                    3,
                    0,
                    false));
        rt.addChild(comp1);
        comp1.addChild(createColumnsFolder());
        // The workspace node is a direct child of the table node, not inside a group, and carries
        // its own WsdlTreeNode.
        rt.addChild(createWorkspaceNode());
        ComponentNode comp2 =
            new MethodNode(
                resourceBundle.getString(decodeString48("")),
                new StatusIcon(decodeString48(""),
                    3,
                    0,
                    false));
        rt.addChild(comp2);
        // The filter group holds one filter node built from EMPTY_TEXT.
        comp2.addChild(createFilterNode(EMPTY_TEXT));
        ComponentNode comp3 =
            new MethodNode(
                resourceBundle.getString(decodeString48("")),
                new StatusIcon(decodeString48(""),
                    3,
                    0,
                    false));
        rt.addChild(comp3);
        // The key group takes seven children in this order: two key nodes from literals, the two
        // join nodes, two condition nodes, and a key node from EMPTY_TEXT.
        comp3.addChild(createKeyNode(decodeString48("")));
        comp3.addChild(createKeyNode(decodeString48("")));
        comp3.addChild(createJoinNode2());
        comp3.addChild(createJoinNode());
        comp3.addChild(createConditionNode(EMPTY_TEXT));
        comp3.addChild(createConditionNode(EMPTY_TEXT_5));
        comp3.addChild(createKeyNode(EMPTY_TEXT));
        ComponentNode comp4 =
            new MethodNode(
                resourceBundle.getString(decodeString48("")),
                new StatusIcon(decodeString48(""),
                    3,
                    0,
                    false),
                false);
        rt.addChild(comp4);
        // The fourth group holds only the table editor, whose text splices both names several
        // times and uses DwgGBObjectTable.JOURNAL_COLUMNS_LST.
        comp4.addChild(createTableEditor());
        ComponentNode comp5 =
            new MethodNode(
                resourceBundle.getString(decodeString48("")),
                new StatusIcon(decodeString48(""),
                    3,
                    0,
                    false),
                false);
        rt.addChild(comp5);
        // The fifth group holds the named table node, whose two Strings come from
        // buildUpdateStatement and buildInsertStatement.
        comp5.addChild(createNamedTableNode());
        ComponentNode comp6 =
            new MethodNode(
                resourceBundle.getString(decodeString48("")),
                new StatusIcon(decodeString48(""),
                    3,
                    0,
                    false),
                false);
        // comp6 groups two nested chains and a package node. In the first chain each node is the
        // child of the one before: Pop editor, then Pop list editor, then project editor.
        rt.addChild(comp6);
        ComponentNode comp7 =
            new MethodNode(
                resourceBundle.getString(decodeString48("")),
                new StatusIcon(decodeString48(""),
                    3,
                    0,
                    false),
                false);
        comp6.addChild(comp7);
        ComponentNode comp71 = createPopEditor();
        comp7.addChild(comp71);
        ComponentNode comp72 = createPopListEditor();
        comp71.addChild(comp72);
        comp72.addChild(createProjectEditor());
        ComponentNode comp8 =
            new MethodNode(
                resourceBundle.getString(decodeString48("")),
                new StatusIcon(decodeString48(""),
                    3,
                    0,
                    false),
                false);
        comp6.addChild(comp8);
        // The second chain nests four nodes the same way: project list editor, project component,
        // folder component, folder type component.
        ComponentNode comp81 = createProjectListEditor();
        comp8.addChild(comp81);
        ComponentNode comp82 = createProjectComponent();
        comp81.addChild(comp82);
        ComponentNode comp83 = createFolderComponent();
        comp82.addChild(comp83);
        ComponentNode comp84 = createFolderTypeComponent();
        // The separator is set on the folder type node before it is linked under the folder
        // component, using EMPTY_TEXT_5.
        comp84.setSeparator(EMPTY_TEXT_5);
        comp83.addChild(comp84);
        ComponentNode comp9 =
            new MethodNode(
                resourceBundle.getString(decodeString48("")),
                new StatusIcon(decodeString48(""),
                    3,
                    0,
                    false),
                false);
        comp6.addChild(comp9);
        // comp9 ends the table subtree with the alternate package component, built like
        // createPackageComponent.
        comp9.addChild(createPackageComponentAlt());
        return rt;
    }

    /** Builds the workspace node, whose text embeds the owner name. */
    private ComponentNode createWorkspaceNode() throws Exception
    {
        // ownerName is the only variable part of the workspace text. The node's single child is a
        // WsdlTreeNode, the only child type in this class that is neither a GboNode nor a
        // MethodNode.
        String nodeText =
            new StringBuffer(decodeString48(""))
                .append(ownerName)
                .append(decodeString48(""))
                .toString();
        ComponentNode rt =
            new GboNode(
                nodeText,
                DwgGBObjectWS.columns,
                DwgGBObjectWS.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection());
        rt.addChild(new WsdlTreeNode());
        return rt;
    }

    private GboNode createAmontColumnFrame() throws SecurityAccessException, Exception {
        // Splices ownerName once and objectName nine times between fixed fragments, then ends with
        // a run of fixed fragments. toString is called twice, giving two equal String objects for
        // the two String parameters.
        StringBuffer lOqlString = new StringBuffer(decodeString48(""))
                .append(ownerName).append(decodeString48("")).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48("")).append(objectName)
                .append(decodeString48("")).append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48(""))
                .append(objectName).append(decodeString48("")).append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""));
        GboNode lGboNode = new GboNode(lOqlString.toString(), lOqlString
                .toString(), DwgGBObjectColAmont.COLUMNS, DwgGBObjectColAmont
                .getDefaultDwgGBObject(), getSecurityConnection(),
                getRepositoryConnection());
        // Every Amont and Aval frame sets its source name right after construction;
        // createColumnsFolder attaches them only after these builders return.
        lGboNode.setSourceName("");
        return lGboNode;
    }

    /**
     * Built like createAmontColumnFrame but with its own fragment sequence and
     * DwgGBObjectColAval.COLUMNS; the text again fills both String parameters.
     */
    private GboNode createAvalColumnFrame() throws SecurityAccessException, Exception {
        StringBuffer lOqlString = new StringBuffer(decodeString48(""))
                .append(ownerName).append(decodeString48("")).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48(""))
                .append(objectName).append(decodeString48("")).append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48("")).append(objectName)
                .append(decodeString48("")).append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48(""))
                .append(objectName).append(decodeString48("")).append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""));
        GboNode lGboNode = new GboNode(lOqlString.toString(), lOqlString
                .toString(), DwgGBObjectColAval.COLUMNS, DwgGBObjectColAval
                .getDefaultDwgGBObject(), getSecurityConnection(),
                getRepositoryConnection());
        lGboNode.setSourceName("");
        return lGboNode;
    }

    /**
     * Unlike the two column frames, this one passes the text only once, and it pairs
     * DwgGBObjectColAval.COLUMNS with DwgGBObjectTxtCrossR's default object.
     */
    private GboNode createAvalTxtCrossDetailFrame() throws SecurityAccessException, Exception {
        StringBuffer lOqlString = new StringBuffer(decodeString48(""))
                .append(ownerName).append(decodeString48("")).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48(""))
                .append(objectName).append(decodeString48("")).append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48(""))
                .append(objectName).append(decodeString48("")).append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""));
        GboNode lGboNode = new GboNode(lOqlString.toString(), DwgGBObjectColAval.COLUMNS,
                DwgGBObjectTxtCrossR.getDefaultDwgGBObject(),
                getSecurityConnection(), getRepositoryConnection());
        lGboNode.setSourceName("");
        return lGboNode;
    }

    /**
     * Uses the same fragment sequence, column list and default object as
     * createAvalTxtCrossDetailFrame, so the two nodes that createColumnsFolder adds from them
     * under the Aval group carry equal texts.
     */
    private GboNode createAvalTxtCrossFrame() throws SecurityAccessException, Exception {
        StringBuffer lOqlString = new StringBuffer(decodeString48(""))
                .append(ownerName).append(decodeString48("")).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48(""))
                .append(objectName).append(decodeString48("")).append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48(""))
                .append(objectName).append(decodeString48("")).append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""));
        GboNode lGboNode = new GboNode(lOqlString.toString(), DwgGBObjectColAval.COLUMNS,
                DwgGBObjectTxtCrossR.getDefaultDwgGBObject(),
                getSecurityConnection(), getRepositoryConnection());
        lGboNode.setSourceName("");
        return lGboNode;
    }

    /**
     * The text is a single fragment with no name spliced in, so the node does not vary with
     * objectName or ownerName; it shows DwgGBObjectPop.summaryColumns and passes false as the last
     * constructor argument.
     */
    private GboNode createPopFrame() throws Exception {
        // Pop list frame
        StringBuffer lOqlString = new StringBuffer(decodeString48(""));
        GboNode lGboNode = new GboNode(lOqlString.toString(),
                DwgGBObjectPop.summaryColumns,
                DwgGBObjectPop.getDefaultDwgGBObject(),
                getSecurityConnection(), getRepositoryConnection(), false);
        lGboNode.setSourceName("");
        return lGboNode;
    }

   public static final String thirdLabel = SnpResEditFrame.getString(decode(""));
   public static final String folderTitle = SnpResEditFrame.getString(decode(""));
   public static final String firstLabel = SnpResEditFrame.getString(decode(""));

   /**
    * The editor builders from here to createPackageEditor splice names through decode, which also
    * returns its argument unchanged. Each uses the six-argument form ending in false. This one
    * splices objectName twice and shows DwgGBObjectPop.columns.
    */
   private GboNode createPopEditor() throws Exception {
      String query = new StringBuffer(decode(""))
            .append(this.objectName).append(decode("")).append(decode(""))
            .append(decode(""))
            .append(decode("")).append(decode(""))
            .append(decode("")).append(decode(""))
            .append(decode("")).append(decode(""))
            .append(decode("")).append(decode(""))
            .append(decode("")).append(decode(""))
            .append(this.objectName).append(decode(""))
            .append(decode(""))
            .append(decode(""))
            .append(decode("")).toString();
      return new GboNode(query, DwgGBObjectPop.columns, DwgGBObjectPop.getDefaultDwgGBObject(),
            this.getSecurityConnection(), this.getRepositoryConnection(), false);
   }

   /**
    * Splices objectName four times. createTableNode(String) nests it under the Pop editor, and
    * buildLayout adds it to the sequence group next to createPopEditor.
    */
   private GboNode createPopListEditor() throws Exception {
      String query = new StringBuffer(decode(""))
            .append(this.objectName).append(decode("")).append(decode("")).append(this.objectName)
            .append(decode("")).append(decode(""))
            .append(decode(""))
            .append(decode(""))
            .append(decode("")).append(decode("")).append(decode(""))
            .append(decode("")).append(decode(""))
            .append(decode("")).append(decode(""))
            .append(decode("")).append(decode(""))
            .append(decode("")).append(this.objectName).append(decode(""))
            .append(decode("")).append(this.objectName).append(decode(""))
            .append(decode(""))
            .append(decode(""))
            .append(decode(""))
            .append(decode("")).toString();
      return new GboNode(query, DwgGBObjectPop.columns, DwgGBObjectPop.getDefaultDwgGBObject(),
            this.getSecurityConnection(), this.getRepositoryConnection(), false);
   }

   /**
    * Three objectName splices and DwgGBObjectProject.COLUMNS; it is the innermost node of the Pop
    * editor chain in createTableNode(String).
    */
   private GboNode createProjectEditor() throws Exception {
      String query = new StringBuffer(decode(""))
            .append(this.objectName).append(decode("")).append(decode("")).append(this.objectName)
            .append(decode("")).append(decode("")).append(this.objectName).append(decode(""))
            .append(decode(""))
            .append(decode(""))
            .append(decode("")).toString();
      return new GboNode(query, DwgGBObjectProject.COLUMNS,
            DwgGBObjectProject.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection(), false);
   }

   /**
    * Four objectName splices; it heads the second chain in createTableNode(String), with the
    * project, folder and folder type components nested under it.
    */
   private GboNode createProjectListEditor() throws Exception {
      String query = new StringBuffer(decode(""))
            .append(this.objectName).append(decode("")).append(decode("")).append(this.objectName)
            .append(decode("")).append(decode("")).append(this.objectName).append(decode(""))
            .append(decode("")).append(this.objectName).append(decode(""))
            .append(decode(""))
            .append(decode(""))
            .append(decode(""))
            .append(decode("")).toString();
      return new GboNode(query, DwgGBObjectProject.COLUMNS,
            DwgGBObjectProject.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection(), false);
   }

   /**
    * The longest editor text, with ownerName twice and objectName five times between fixed
    * fragments. It shows DwgGBObjectTable.JOURNAL_COLUMNS_LST.
    */
   private GboNode createTableEditor() throws Exception {
      String query = new StringBuffer(decode(""))
            .append(this.ownerName).append(decode(""))
            .append(decode("")).append(this.objectName).append(decode(""))
            .append(decode("")).append(this.objectName).append(decode(""))
            .append(decode("")).append(this.objectName).append(decode(""))
            .append(decode(""))
            .append(decode(""))
            .append(decode("")).append(decode(""))
            .append(decode("")).append(decode(""))
            .append(decode(""))
            .append(decode(""))
            .append(decode(""))
            .append(decode(""))
            .append(decode("")).append(decode("")).append(this.ownerName)
            .append(decode("")).append(decode(""))
            .append(this.objectName).append(decode("")).append(decode("")).append(this.objectName)
            .append(decode("")).append(decode(""))
            .append(decode("")).toString();
      return new GboNode(query, DwgGBObjectTable.JOURNAL_COLUMNS_LST,
            DwgGBObjectTable.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection(), false);
   }

   /**
    * ownerName once and objectName twice; buildNodeTree's third branch nests the Pop component
    * under it.
    */
   private GboNode createFolderEditor() throws Exception {
      String query = new StringBuffer(decode(""))
            .append(this.ownerName).append(decode("")).append(this.objectName)
            .append(decode("")).append(this.objectName)
            .append(decode(""))
            .toString();
      return new GboNode(query, DwgGBObjectFolder.COLUMNS_LST,
            DwgGBObjectFolder.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection(), false);
   }

   /**
    * objectName twice and no ownerName; used in buildNodeTree's fourth branch.
    */
   private GboNode createFolderListEditor() throws Exception {
      String query = new StringBuffer(decode(""))
            .append(this.objectName).append(decode("")).append(this.objectName)
            .append(decode(""))
            .toString();
      return new GboNode(query, DwgGBObjectFolder.COLUMNS_LST,
            DwgGBObjectFolder.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection(), false);
   }

   /**
    * The base text splices objectName five times; a suffix chosen by repository type is appended
    * afterwards.
    */
   private GboNode createFolderTreeEditor() throws Exception {
      String query = new StringBuffer(decode(""))
            .append(this.objectName).append(decode("")).append(this.objectName)
            .append(decode(""))
            .append(decode(""))
            .append(this.objectName).append(decode("")).append(this.objectName)
            .append(decode("")).append(this.objectName).append(decode("")).toString();
      // The query ending depends on the repository database type
      dialectSuffix: {
         // For a repository where isTerradata, isInformix on the connect connection, or isSybase
         // is true and controlFlag is false, only the dialect suffix is appended and the break
         // skips the rest. If controlFlag is true, control leaves the if and the generic suffix is
         // appended too, after the dialect one. Any other repository gets only the generic suffix.
         // The || checks short-circuit, so getConnectConnection runs only when isTerradata is
         // false.
         if (this.getRepositoryConnection().isTerradata() || this.getRepositoryConnection().getConnectConnection().isInformix()
               || this.getRepositoryConnection().isSybase()) {
            query = new StringBuffer(String.valueOf(query))
                  .append(decode(""))
                  .toString();
            if (!SnpsSplitFrame.controlFlag) {
               break dialectSuffix;
            }
         }
         query = new StringBuffer(String.valueOf(query))
               .append(decode(""))
               .toString();
      }
      return new GboNode(query, DwgGBObjectFolder.COLUMNS_LST,
            DwgGBObjectFolder.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection(), false);
   }

   /**
    * objectName twice with PACKAGE_COLUMNS; buildDesignTree2 makes it the first child of the Pop
    * editor group.
    */
   private GboNode createPackageEditor() throws Exception {
      String query = new StringBuffer(decode(""))
            .append(this.objectName).append(decode("")).append(this.objectName)
            .append(decode(""))
            .toString();
      return new GboNode(query, DwgGBObjectPackage.PACKAGE_COLUMNS,
            DwgGBObjectPackage.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection(), false);
   }

  private ComponentNode altPopPanel = null;
  /**
   * Stays null unless initSolutionTree runs, which initializeDockingTrees does only after a
   * successful license check; atSolution is created from it under a check of the same kind.
   */
  private ComponentNode bottomPanelBinding = null;
  
  /**
   * A single literal text with DwgGBObjectPop.columns and false. createAltPopComponent is built
   * the same way apart from its literal, and buildNodeTree uses the two in its third and fourth
   * branches.
   */
  private GboNode createPopComponent()
    throws Exception
  {
    String uniqueId = decodeString48("");
    return new GboNode(uniqueId, 
      DwgGBObjectPop.columns, 
      DwgGBObjectPop.getDefaultDwgGBObject(), 
      getSecurityConnection(), 
      getRepositoryConnection(), 
      false);
  }
  
  private GboNode createAltPopComponent()
    throws Exception
  {
    String uniqueId = decodeString48("");
    
    return new GboNode(uniqueId, 
      DwgGBObjectPop.columns, 
      DwgGBObjectPop.getDefaultDwgGBObject(), 
      getSecurityConnection(), 
      getRepositoryConnection(), 
      false);
  }
  
  private GboNode createDbPopComponent()
    throws Exception
  {
    StringBuffer uniqueIdBuilder;
    // For a repository where isTerradata, isInformix or isSybase is true, the first builder is
    // made unconditionally and kept only while controlFlag is false. Every other repository takes
    // the else builder. Each builder splices objectName twice, and the node itself is built the
    // same way in every case.
    if ((getRepositoryConnection().isTerradata()) || 
      (getRepositoryConnection().getConnectConnection().isInformix()) || 
      (getRepositoryConnection().isSybase())) {
      uniqueIdBuilder = 
      
        new StringBuffer(decodeString48("")).append(this.objectName).append(decodeString48("")).append(this.objectName).append(decodeString48(""));
      // When the shared flag is set, the generic query is used for these databases too
      if (SnpsSplitFrame.controlFlag) {
        uniqueIdBuilder = 
        
          new StringBuffer(decodeString48("")).append(this.objectName).append(decodeString48("")).append(this.objectName).append(decodeString48(""));
      }
    } else {
      uniqueIdBuilder = 
      
        new StringBuffer(decodeString48("")).append(this.objectName).append(decodeString48("")).append(this.objectName).append(decodeString48(""));
    }
    String uniqueId = uniqueIdBuilder.toString();
    
    return new GboNode(uniqueId, 
      DwgGBObjectPop.columns, 
      DwgGBObjectPop.getDefaultDwgGBObject(), 
      getSecurityConnection(), 
      getRepositoryConnection(), 
      false);
  }
  
  /**
   * Splices objectName four times and uses PACKAGE_EXTENDED_COLUMNS, rather than the
   * PACKAGE_COLUMNS of createPackageEditor and packageLookup. setSourceName is applied before
   * returning.
   */
  private GboNode createPackageComponent()
    throws Exception
  {
    StringBuffer uniqueIdBuilder = 
    
      new StringBuffer(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
    
    String uniqueId = uniqueIdBuilder.toString();
    GboNode gboNodeObj = new GboNode(uniqueId, 
      DwgGBObjectPackage.PACKAGE_EXTENDED_COLUMNS, 
      DwgGBObjectPackage.getDefaultDwgGBObject(), 
      getSecurityConnection(), 
      getRepositoryConnection(), 
      false);
    gboNodeObj.setSourceName("");
    return gboNodeObj;
  }
  
  /**
   * Identical in construction to createPackageComponent; createTableNode(String) uses this one,
   * while buildDesignTree and buildTree use the other.
   */
  private GboNode createPackageComponentAlt()
    throws Exception
  {
    StringBuffer uniqueIdBuilder = 
    
      new StringBuffer(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
      
    String uniqueId = uniqueIdBuilder.toString();
    GboNode gboNodeObj = new GboNode(uniqueId, 
      DwgGBObjectPackage.PACKAGE_EXTENDED_COLUMNS, 
      DwgGBObjectPackage.getDefaultDwgGBObject(), 
      getSecurityConnection(), 
      getRepositoryConnection(), 
      false);
    gboNodeObj.setSourceName("");
    return gboNodeObj;
  }
  
  /**
   * objectName five times, DwgGBObjectPop.summaryColumns and a source name; buildDesignTree2 puts
   * it in the Templates group.
   */
  private GboNode createPopSComponent()
    throws Exception
  {
    StringBuffer uniqueIdBuilder = 
    
      new StringBuffer(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
    String uniqueId = uniqueIdBuilder.toString();
    GboNode gboNodeObj = new GboNode(uniqueId, 
      DwgGBObjectPop.summaryColumns, 
      DwgGBObjectPop.getDefaultDwgGBObject(), 
      getSecurityConnection(), 
      getRepositoryConnection(), 
      false);
    gboNodeObj.setSourceName("");
    return gboNodeObj;
  }
  
  /**
   * Same layout as createTxtCrossRComponent2, with ownerName once and objectName five times, but
   * the node shows bulkColumns and no value is set on it.
   */
  private GboNode createTxtCrossRComponent()
    throws SecurityAccessException, Exception
  {
    StringBuffer uniqueIdBuilder = 
    
      new StringBuffer(decodeString48("")).append(this.ownerName).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
    
    String uniqueId = uniqueIdBuilder.toString();
    GboNode gboNodeObj = 
      new GboNode(uniqueId, 
      DwgGBObjectTxtCrossR.bulkColumns, 
      DwgGBObjectTxtCrossR.getDefaultDwgGBObject(), 
      getSecurityConnection(), 
      getRepositoryConnection());
    return gboNodeObj;
  }
  
  /**
   * StringBuffer.append(long) writes the number from
   * SnpProject.getSnpObjectIObject().getLongValue() as decimal digits, with a leading minus sign
   * when negative; 42, for example, becomes the two characters 4 and 2. objectName is spliced once
   * before it.
   */
  private GboNode createProjectComponent()
    throws SecurityAccessException, Exception
  {
    StringBuffer uniqueIdBuilder = 
    
      new StringBuffer(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(SnpProject.getSnpObjectIObject().getLongValue()).append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
    String uniqueId = uniqueIdBuilder.toString();
    GboNode gboNodeObj = 
      new GboNode(uniqueId, 
      DwgGBObjectProject.COLUMNS, 
      DwgGBObjectProject.getDefaultDwgGBObject(), 
      getSecurityConnection(), 
      getRepositoryConnection());
    return gboNodeObj;
  }
  
  /**
   * Same shape as createProjectComponent, using SnpFolder's number and
   * DwgGBObjectFolder.COLUMNS_LST.
   */
  private GboNode createFolderComponent()
    throws SecurityAccessException, Exception
  {
    StringBuffer uniqueIdBuilder = 
    
      new StringBuffer(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(SnpFolder.getSnpObjectIObject().getLongValue()).append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
    String uniqueId = uniqueIdBuilder.toString();
    GboNode gboNodeObj = 
      new GboNode(uniqueId, 
      DwgGBObjectFolder.COLUMNS_LST, 
      DwgGBObjectFolder.getDefaultDwgGBObject(), 
      getSecurityConnection(), 
      getRepositoryConnection());
    return gboNodeObj;
  }

  

  /**
   * Builds the tree node listing the packages.
   */ 
  private GboNode packageLookup() 
    throws SecurityAccessException, Exception 
  {
    // Every lookup below follows this recipe: objectName, some fixed fragments, the number from
    // the matching Snp class written as decimal text, then closing fragments. The number is read
    // on each call, so the text holds whatever getLongValue returns at build time.
    String criterion =  new StringBuffer(decodeString48(""))
      .append(this.objectName)
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(SnpPackage.getSnpObjectIObject().getLongValue())
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .toString();
    
    return new GboNode(
      criterion, 
      DwgGBObjectPackage.PACKAGE_COLUMNS, 
      DwgGBObjectPackage.getDefaultDwgGBObject(),
      getSecurityConnection(),
      getRepositoryConnection()
    );
  }
  
  /**
   * Builds the tree node listing the procedures.
   */ 
  private  GboNode procedureLookup()
    throws SecurityAccessException, Exception
  {
    // Reads SnpPop's number and shows DwgGBObjectPop.columns; otherwise it is laid out like
    // packageLookup.
    String criterion =  new StringBuffer(decodeString48(""))
      .append(this.objectName)
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(SnpPop.getSnpObjectIObject().getLongValue())
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .toString();
    
    return new GboNode(
      criterion, 
      DwgGBObjectPop.columns, 
      DwgGBObjectPop.getDefaultDwgGBObject(),
      getSecurityConnection(),
      getRepositoryConnection()
    );
  }
  
  /**
   * Builds the tree node listing the treatments.
   */ 
  private GboNode trtLookup()
    throws SecurityAccessException, Exception
  {
    // Uses SnpTrt's number and DwgGBObjectTrt.mainColumns, with one closing fragment more than
    // packageLookup.
    String criterion =  new StringBuffer(decodeString48(""))
      .append(this.objectName)
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(SnpTrt.getSnpObjectIObject().getLongValue())
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .toString();
    
    return new GboNode(
      criterion, 
      DwgGBObjectTrt.mainColumns,
      DwgGBObjectTrt.getDefaultDwgGBObject(),
      getSecurityConnection(),
      getRepositoryConnection()
    );
  }
  
  /**
   * Builds the tree node listing the variables.
   */ 
  private GboNode variableLookup()
    throws SecurityAccessException, Exception
  {
    // SnpVar's number with DwgGBObjectVar.columns, in the packageLookup layout.
    String criterion =  new StringBuffer(decodeString48(""))
      .append(this.objectName)
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(SnpVar.getSnpObjectIObject().getLongValue())
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .toString();
    
    return new GboNode(
      criterion, 
      DwgGBObjectVar.columns, 
      DwgGBObjectVar.getDefaultDwgGBObject(),
      getSecurityConnection(),
      getRepositoryConnection()
    );
  }  
  
  /**
   * Builds the tree node listing the sequences.
   */ 
  private GboNode sequenceLookup()
    throws SecurityAccessException, Exception
  {
    // SnpSequence's number with DwgGBObjectSequence.columnSpecs, in the packageLookup layout.
    String criterion =  new StringBuffer(decodeString48(""))
      .append(this.objectName)
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(SnpSequence.getSnpObjectIObject().getLongValue())
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .toString();
    
    return new GboNode(
      criterion, 
      DwgGBObjectSequence.columnSpecs, 
      DwgGBObjectSequence.getDefaultDwgGBObject(),
      getSecurityConnection(),
      getRepositoryConnection()
    );
  }
    
  /**
   * Builds the tree node listing the user functions.
   */ 
  private GboNode userFunctionLookup()
    throws SecurityAccessException, Exception
  {
    // SnpUfunc's number with DwgGBObjectUfunc.columns, in the packageLookup layout.
    String criterion =  new StringBuffer(decodeString48(""))
      .append(this.objectName)
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(SnpUfunc.getSnpObjectIObject().getLongValue())
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .toString();
    
    return new GboNode(
      criterion, 
      DwgGBObjectUfunc.columns, 
      DwgGBObjectUfunc.getDefaultDwgGBObject(),
      getSecurityConnection(),
      getRepositoryConnection()
    );
  }  
  
  /**
   * Builds the tree node listing the knowledge modules.
   */ 
  private GboNode knowledgeModuleLookup()
    throws SecurityAccessException, Exception
  {
    // Reads SnpTrt's number, the same one trtLookup uses, and matches trtLookup's fragment layout
    // including the extra closing fragment, but shows DwgGBObjectKM.mainColumns2.
    String criterion =  new StringBuffer(decodeString48(""))
      .append(this.objectName)
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(SnpTrt.getSnpObjectIObject().getLongValue())
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .toString();
    
    return new GboNode(
      criterion, 
      DwgGBObjectKM.mainColumns2,
      DwgGBObjectKM.getDefaultDwgGBObject(),
      getSecurityConnection(),
      getRepositoryConnection()
    );
  }
  
  /**
   * Builds a tree node listing the user exits, restricted by owner and object.
   */ 
  private GboNode userExitFilteredLookup()
    throws SecurityAccessException, Exception
  {
    // Splices ownerName, then objectName, then SnpUserExit's number, each separated by fixed
    // fragments.
    String criterion =  new StringBuffer(decodeString48(""))
      .append(this.ownerName)
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(this.objectName)
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(SnpUserExit.getSnpObjectIObject().getLongValue())
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .toString();
    
    return new GboNode(
      criterion, 
      DwgGBObjectUserExit.columns, 
      DwgGBObjectUserExit.getDefaultDwgGBObject(),
      getSecurityConnection(),
      getRepositoryConnection()
    );
  }
  
  /**
   * Builds a tree node listing the user exits, restricted by owner and object.
   */ 
  private GboNode userExitScopedLookup()
    throws SecurityAccessException, Exception
  {
    // Assembled from the same sequence and columns as userExitFilteredLookup, so buildDesignTree2
    // places two user exit nodes of equal text side by side under the same state node.
    String criterion =  new StringBuffer(decodeString48(""))
      .append(this.ownerName)
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(this.objectName)
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(SnpUserExit.getSnpObjectIObject().getLongValue())
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .toString();

    return new GboNode(
      criterion, 
      DwgGBObjectUserExit.columns, 
      DwgGBObjectUserExit.getDefaultDwgGBObject(),
      getSecurityConnection(),
      getRepositoryConnection()
    );
  }
  
  /**
   * Builds the tree node listing the models.
   */ 
  private GboNode modelLookup()
    throws SecurityAccessException, Exception
  {
    // Used by both state nodes, in buildDesignTree2 and buildLayout; each call yields a new node
    // with SnpModel's number.
    String criterion =  new StringBuffer(decodeString48(""))
      .append(this.objectName)
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(SnpModel.getSnpObjectIObject().getLongValue())
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .toString();

    return new GboNode(
      criterion, 
      DwgGBObjectModel.MODEL_COLUMNS_LST, 
      DwgGBObjectModel.getDefaultDwgGBObject(),
      getSecurityConnection(),
      getRepositoryConnection()
    );
  }

	
	public static final String EMPTY = "";

	private GboNode createSubModelComponent() throws SecurityAccessException, Exception{
		// The trace builders from here to createKeyComponent share one recipe, with decode as the
		// pass-through: objectName, fixed fragments, the Snp type number, closing fragments, and
		// the type's OBJECT_TRACE_COLUMNS_LST. buildLayout is their only caller.
		String lParentSortKey = new StringBuffer(
			decode(""))
			.append(objectName)
			.append(decode(""))
			.append(decode(""))
			.append(decode(""))
			.append(SnpSubModel.getSnpObjectIObject().getLongValue())
			.append(decode(""))
			.append(decode(""))
			.append(decode(""))
			.toString();
		return new GboNode(lParentSortKey, DwgGBObjectSubModel.OBJECT_TRACE_COLUMNS_LST, DwgGBObjectSubModel.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
	}

	private GboNode createTableComponent() throws SecurityAccessException, Exception{
		// Has one more fixed fragment on each side of SnpTable's number than its neighbours.
		String lParentSortKey = new StringBuffer(
			decode(""))
			.append(objectName)
			.append(decode(""))
			.append(decode(""))
			.append(decode(""))
			.append(decode(""))
			.append(SnpTable.getSnpObjectIObject().getLongValue())
			.append(decode(""))
			.append(decode(""))
			.append(decode(""))
			.append(decode(""))
			.toString();
		return new GboNode(lParentSortKey, DwgGBObjectTable.OBJECT_TRACE_COLUMNS_LST, DwgGBObjectTable.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
	}

	private GboNode createColumnComponent() throws SecurityAccessException, Exception {
		String lParentSortKey = new StringBuffer(
			decode(""))
			.append(objectName)
			.append(decode(""))
			.append(decode(""))
			.append(decode(""))
			.append(SnpCol.getSnpObjectIObject().getLongValue())
			.append(decode(""))
			.append(decode(""))
			.append(decode(""))
			.toString();
		return new GboNode(lParentSortKey, DwgGBObjectCol.OBJECT_TRACE_COLUMNS_LST, DwgGBObjectCol.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
	}

	private GboNode createCondComponent() throws SecurityAccessException, Exception {
		// createCondComponent, createCondRefComponent and createFilterComponent all read SnpCond's
		// number and use the same fragment sequence. The first two also share columns and so
		// produce matching nodes, while the filter one shows DwgGBObjectFilter trace columns.
		String lParentSortKey = new StringBuffer(
			decode(""))
			.append(objectName)
			.append(decode(""))
			.append(decode(""))
			.append(decode(""))
			.append(SnpCond.getSnpObjectIObject().getLongValue())
			.append(decode(""))
			.append(decode(""))
			.append(decode(""))
			.append("")
			.append(decode(""))
			.append(decode(""))
			.toString();
		return new GboNode(lParentSortKey, DwgGBObjectCond.OBJECT_TRACE_COLUMNS_LST, DwgGBObjectCond.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
	}

	private GboNode createCondRefComponent() throws SecurityAccessException, Exception {
		String lParentSortKey = new StringBuffer(
			decode(""))
			.append(objectName)
			.append(decode(""))
			.append(decode(""))
			.append(decode(""))
			.append(SnpCond.getSnpObjectIObject().getLongValue())
			.append(decode(""))
			.append(decode(""))
			.append(decode(""))
			.append("")
			.append(decode(""))
			.append(decode(""))
			.toString();
		return new GboNode(lParentSortKey, DwgGBObjectCond.OBJECT_TRACE_COLUMNS_LST, DwgGBObjectCond.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
	}

	/**
	 * SnpDiagram's number with DwgGBObjectDiagram's trace columns.
	 */
	private GboNode createDiagramComponent() throws SecurityAccessException, Exception {
		String lParentSortKey = new StringBuffer(
			decode(""))
			.append(objectName)
			.append(decode(""))
			.append(decode(""))
			.append(decode(""))
			.append(SnpDiagram.getSnpObjectIObject().getLongValue())
			.append(decode(""))
			.append(decode(""))
			.append(decode(""))
			.toString();
		return new GboNode(lParentSortKey, DwgGBObjectDiagram.OBJECT_TRACE_COLUMNS_LST, DwgGBObjectDiagram.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
	}

	private GboNode createFilterComponent() throws SecurityAccessException, Exception {
		String lParentSortKey = new StringBuffer(
			decode(""))
			.append(objectName)
			.append(decode(""))
			.append(decode(""))
			.append(decode(""))
			.append(SnpCond.getSnpObjectIObject().getLongValue())
			.append(decode(""))
			.append(decode(""))
			.append(decode(""))
			.append("")
			.append(decode(""))
			.append(decode(""))
			.toString();
		return new GboNode(lParentSortKey, DwgGBObjectFilter.OBJECT_TRACE_COLUMNS_LST, DwgGBObjectFilter.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
	}

	/**
	 * SnpJoin's number with DwgGBObjectJoin's trace columns.
	 */
	private GboNode createJoinComponent() throws SecurityAccessException, Exception {
		String lParentSortKey = new StringBuffer(
			decode(""))
			.append(objectName)
			.append(decode(""))
			.append(decode(""))
			.append(decode(""))
			.append(SnpJoin.getSnpObjectIObject().getLongValue())
			.append(decode(""))
			.append(decode(""))
			.append(decode(""))
			.toString();
		return new GboNode(lParentSortKey, DwgGBObjectJoin.OBJECT_TRACE_COLUMNS_LST, DwgGBObjectJoin.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
	}

	/**
	 * SnpKey's number with DwgGBObjectKey's trace columns.
	 */
	private GboNode createKeyComponent() throws SecurityAccessException, Exception {
		String lParentSortKey = new StringBuffer(
			decode(""))
			.append(objectName)
			.append(decode(""))
			.append(decode(""))
			.append(decode(""))
			.append(SnpKey.getSnpObjectIObject().getLongValue())
			.append(decode(""))
			.append(decode(""))
			.append(decode(""))
			.toString();
		return new GboNode(lParentSortKey, DwgGBObjectKey.OBJECT_TRACE_COLUMNS_LST, DwgGBObjectKey.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
	}
 	

	/**
	 * Appends one fragment at a time to an empty buffer; the text holds objectName and
	 * SnpModFolder's number, and the node shows DwgGBObjectModFolder.keyColumns. Both state nodes
	 * end with a node from this method.
	 */
	private GboNode buildModFolderObject()
		throws SecurityAccessException, Exception
	{
		StringBuffer strBuffRef = new StringBuffer();
		strBuffRef.append(decodeString48(""));
		strBuffRef.append(objectName).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(decodeString48(""));
		strBuffRef.append(SnpModFolder.getSnpObjectIObject().getLongValue()).append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
		String ref = strBuffRef.toString();
		return new GboNode(ref, DwgGBObjectModFolder.keyColumns, DwgGBObjectModFolder.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
	}

	/**
	 * ownerName once and objectName five times, shown with bulkColumns; buildLayout adds it to the
	 * variable group.
	 */
	private GboNode buildTxtCrossRVObject() throws SecurityAccessException, Exception
	{
		StringBuffer strBuffRef = new StringBuffer();
		strBuffRef.append(decodeString48(""));
		strBuffRef.append(ownerName).append(decodeString48("")).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(objectName).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(objectName).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(objectName).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(objectName).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(objectName).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
		strBuffRef.append(decodeString48(""));
		String ref = strBuffRef.toString();
		return new GboNode(ref, DwgGBObjectTxtCrossR.bulkColumns, DwgGBObjectTxtCrossR.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
	}

	/**
	 * objectName three times, DwgGBObjectStep.extraColumns, the six-argument form with false, and
	 * a source name set afterwards. Both variable groups include a node from it.
	 */
	private GboNode buildStepObject() throws Exception
	{
		StringBuffer strBuffRef = new StringBuffer();
		strBuffRef.append(decodeString48(""));
		strBuffRef.append(objectName).append(decodeString48("")).append(objectName).append(decodeString48(""));
		strBuffRef.append(objectName).append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
		strBuffRef.append(decodeString48(""));
		String ref = strBuffRef.toString();
		GboNode h = new GboNode(ref, DwgGBObjectStep.extraColumns, DwgGBObjectStep.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection(), false);
		h.setSourceName("");
		return h;
	}

	/**
	 * The text runs in two halves, each starting with ownerName followed by several objectName
	 * splices. buildTxtCrossRYObject and buildAltTxtCrossRXObject use the same fragment sequence
	 * and differ only in columns: lightColumns here and in the Alt variant, summaryColumns in the
	 * Y variant.
	 */
	private GboNode buildTxtCrossRXObject()
		throws SecurityAccessException, Exception
	{
		StringBuffer strBuffRef = new StringBuffer();
		strBuffRef.append(decodeString48(""));
		strBuffRef.append(ownerName).append(decodeString48("")).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(objectName).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48(""));
		strBuffRef.append(objectName).append(decodeString48("")).append(decodeString48("")).append(objectName);
		strBuffRef.append(decodeString48("")).append(decodeString48("")).append(objectName).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(decodeString48(""));
		strBuffRef.append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(ownerName).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(decodeString48("")).append(objectName);
		strBuffRef.append(decodeString48("")).append(decodeString48("")).append(objectName).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(objectName).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(objectName).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(objectName).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
		strBuffRef.append(decodeString48(""));
		String ref = strBuffRef.toString();
		return new GboNode(ref, DwgGBObjectTxtCrossR.lightColumns, DwgGBObjectTxtCrossR.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
	}

	/**
	 * Same sequence as buildTxtCrossRXObject but with summaryColumns; used by the DwgGBObjectVar
	 * group in buildDesignTree2 and by the Ufunc group in buildLayout.
	 */
	private GboNode buildTxtCrossRYObject() throws SecurityAccessException, Exception
	{
		StringBuffer strBuffRef = new StringBuffer();
		strBuffRef.append(decodeString48(""));
		strBuffRef.append(ownerName).append(decodeString48("")).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(objectName).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48(""));
		strBuffRef.append(objectName).append(decodeString48("")).append(decodeString48("")).append(objectName);
		strBuffRef.append(decodeString48("")).append(decodeString48("")).append(objectName).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(decodeString48(""));
		strBuffRef.append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(ownerName).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(decodeString48("")).append(objectName);
		strBuffRef.append(decodeString48("")).append(decodeString48("")).append(objectName).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(objectName).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(objectName).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(objectName).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
		strBuffRef.append(decodeString48(""));
		String ref = strBuffRef.toString();
		return new GboNode(ref, DwgGBObjectTxtCrossR.summaryColumns, DwgGBObjectTxtCrossR.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
	}

	/**
	 * Same sequence and lightColumns as buildTxtCrossRXObject, so the nodes from the two methods
	 * match; buildDesignTree2 adds both to its DwgGBObjectVar group.
	 */
	private GboNode buildAltTxtCrossRXObject() throws SecurityAccessException, Exception
	{
		StringBuffer strBuffRef = new StringBuffer();
		strBuffRef.append(decodeString48(""));
		strBuffRef.append(ownerName).append(decodeString48("")).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(objectName).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48(""));
		strBuffRef.append(objectName).append(decodeString48("")).append(decodeString48("")).append(objectName);
		strBuffRef.append(decodeString48("")).append(decodeString48("")).append(objectName).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(decodeString48(""));
		strBuffRef.append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(ownerName).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(decodeString48("")).append(objectName);
		strBuffRef.append(decodeString48("")).append(decodeString48("")).append(objectName).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(objectName).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(objectName).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(objectName).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
		strBuffRef.append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
		strBuffRef.append(decodeString48(""));
		String ref = strBuffRef.toString();
		return new GboNode(ref, DwgGBObjectTxtCrossR.lightColumns, DwgGBObjectTxtCrossR.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
	}

	
	/**
	 * Caches for the column classes in describeTreeTable; both start null and keep the first Class
	 * loaded.
	 */
	static Class frameClass;
	static Class contextClass;

	/**
	 * Splices ownerName once and objectName four times and shows
	 * DwgGBObjectTxtCrossR.shortColumns.
	 */
	private GboNode createSourceDescriptor() throws SecurityAccessException, Exception
	{
		java.lang.String tcl = new java.lang.StringBuffer(decodeString48(""))
				.append(ownerName).append(decodeString48("")).append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48(""))
				.append(objectName).append(decodeString48("")).append(decodeString48("")).append(objectName)
				.append(decodeString48("")).append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48("")).toString();

		return new GboNode(tcl, DwgGBObjectTxtCrossR.shortColumns, DwgGBObjectTxtCrossR.getDefaultDwgGBObject(),
				getSecurityConnection(), getRepositoryConnection());
	}
	
	/**
	 * Built exactly like createSourceDescriptor; buildLayout adds the two side by side.
	 */
	private GboNode createTargetDescriptor() throws SecurityAccessException, Exception
	{
		java.lang.String tcl = new java.lang.StringBuffer(decodeString48(""))
				.append(ownerName).append(decodeString48("")).append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48(""))
				.append(objectName).append(decodeString48("")).append(decodeString48("")).append(objectName)
				.append(decodeString48("")).append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48("")).toString();
		
		return new GboNode(tcl, DwgGBObjectTxtCrossR.shortColumns, DwgGBObjectTxtCrossR.getDefaultDwgGBObject(),
				getSecurityConnection(), getRepositoryConnection());
	}


	/**
	 * Defines three columns with model indexes 0, 1 and 2: a first column whose header is a single
	 * space, then two headers from the bundle. Each Class is loaded by name on first need. A
	 * ClassNotFoundException is rethrown as NoClassDefFoundError, an unchecked Error carrying the
	 * same message.
	 */
	protected void describeTreeTable(ColumnTreeTableModel ictm) throws Exception
	{
		// Column classes are resolved once and cached in the static fields
		Class c = frameClass;
		if (c == null)
		{
			try
			{
				c = Class.forName(decodeString48(""));
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			frameClass = c;
		}

		ictm.addColumn(" ", c, new Integer(0)); //$NON-NLS-1$
		String firstHeader = resourceBundle.getString(decodeString48(""));
		Class contextClass2 = contextClass;
		if (contextClass2 == null)
		{
			try
			{
				contextClass2 = Class.forName(decodeString48(""));
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			contextClass = contextClass2;
		}
		ictm.addColumn(firstHeader, contextClass2, new Integer(1));
		
		String secondHeader = resourceBundle.getString(decodeString48(""));
		// By this point contextClass has been filled for the second column if it was null, so this
		// check finds it set and the third column gets the same Class as the second; the
		// Class.forName below does not run on this path.
		contextClass2 = contextClass;
		if (contextClass2 == null)
		{
			try
			{
				contextClass2 = Class.forName(decodeString48(""));
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			contextClass = contextClass2;
		}
		ictm.addColumn(secondHeader, contextClass2, new Integer(2));
	}

	/**
	 * buildSelectStatement, buildInsertStatement and buildUpdateStatement return plain Strings
	 * rather than nodes, alternating ownerName and objectName between fixed fragments. Each call
	 * rebuilds the full text from the current names.
	 */
	private String buildSelectStatement() throws Exception
	{
		java.lang.String position = new java.lang.StringBuffer(decodeString48("")).append(ownerName)
				.append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(decodeString48("")).append(ownerName).append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(objectName).append(decodeString48("")).append(objectName)
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48("")).append(decodeString48(""))
				.append(decodeString48("")).append(ownerName)
				.append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(decodeString48("")).append(ownerName).append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(objectName).append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48("")).toString();
		
		return position;
	}

	private String buildInsertStatement() throws Exception
	{
		java.lang.String position = new java.lang.StringBuffer(decodeString48("")).append(ownerName)
				.append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(ownerName).append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(objectName).append(decodeString48("")).append(objectName)
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48("")).append(decodeString48("")).append(ownerName)
				.append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(ownerName).append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(objectName).append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48("")).append(decodeString48("")).append(ownerName)
				.append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(ownerName).append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(objectName).append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48("")).append(decodeString48("")).append(ownerName)
				.append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(ownerName).append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(objectName).append(decodeString48("")).append(objectName)
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48("")).toString();

		return position;
	}

	private String buildUpdateStatement() throws Exception
	{
		java.lang.String position = new java.lang.StringBuffer(decodeString48("")).append(ownerName)
				.append(decodeString48("")).append(ownerName)
				.append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(ownerName).append(decodeString48(""))
				.append(decodeString48("")).append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48(""))
				.append(objectName).append(decodeString48("")).append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48("")).append(decodeString48(""))
				.append(decodeString48("")).append(decodeString48("")).append(ownerName)
				.append(decodeString48("")).append(ownerName)
				.append(decodeString48("")).append(ownerName)
				.append(decodeString48(""))
				.append(ownerName)
				.append(decodeString48(""))
				.append(decodeString48("")).append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48(""))
				.append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48(""))
				.append(decodeString48("")).toString();
		
		return position;
	}

    
    /*
     * Create nodes associated to DwgGBObjectScen
     * 
     */
    private void addScenarioNodes(String sSegmentName, ComponentNode root) throws Exception {

        // The caller's text becomes the scenario node text, and its separator is a bundle text
        // followed by one space. buildDesignTree2 calls this method four times, three of them
        // inside license checks, and buildLayout calls it once; every call builds a new set of
        // nodes.
        ComponentNode gboScennario = new GboNode(sSegmentName, DwgGBObjectScen.scenColumns, DwgGBObjectScen.getDefaultDwgGBObject(), getSecurityConnection(),
                getRepositoryConnection());
        gboScennario.setSeparator(resourceBundle.getString(decodeString48("")) + " ");

        root.addChild(gboScennario);
        
        ComponentNode methodVarScen = new MethodNode(resourceBundle.getString(decodeString48("")), new StatusIcon(decodeString48(""),
                3, 0, false));
        // Three groups hang under the scenario node: Var scenarios, the scenario report with its
        // step report nested under the report node rather than beside it, and the agent plan.
        gboScennario.addChild(methodVarScen);

        ComponentNode gboVarScen = new GboNode(decodeString48(""), DwgGBObjectVarScen.basicColumns, DwgGBObjectVarScen
                .getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
        
        // Each GboNode in this subtree has its separator set before it is attached to its group.
        gboVarScen.setSeparator(decodeString48(""));
        methodVarScen.addChild(gboVarScen);
        /*
         * Tech Report Start
         */
        ComponentNode methodScenReport = new MethodNode(resourceBundle.getString(decodeString48("")), new StatusIcon(decodeString48(""),
                3, 0, false));
        gboScennario.addChild(methodScenReport);

        ComponentNode gboScenReport = new GboNode(decodeString48(""), DwgGBObjectScenReport.COLUMN_DEFS, DwgGBObjectScenReport
                .getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
        
        gboScenReport.setSeparator(decodeString48(""));
        methodScenReport.addChild(gboScenReport);

        ComponentNode gboStepReport = new GboNode(decodeString48(""), DwgGBObjectStepReport.stepColumnsShort, DwgGBObjectStepReport
                .getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());

        gboStepReport.setSeparator(decodeString48(""));
        gboScenReport.addChild(gboStepReport);
        /*
         * AgentPlan start
         */
        ComponentNode methodPlanAgent = new MethodNode(SnpResEditFrame.getResourceString(decodeString48("")), new StatusIcon(decodeString48(""),
        		3, 0, false));
        gboScennario.addChild(methodPlanAgent);

        ComponentNode gboPlanAgent = new GboNode(decodeString48(""), DwgGBObjectPlanAgent.tableColumns, DwgGBObjectPlanAgent
                .getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
        gboPlanAgent.setSeparator(decodeString48(""));
        methodPlanAgent.addChild(gboPlanAgent);

    }

    /**
     * Read from the class bundle at call time, so a key the bundle lacks raises
     * MissingResourceException only when the message is requested, not when the class loads.
     */
    public String getModuleErrMsg() {
        return resourceBundle.getString(decodeString48(""));
    }

    /**
     * These getters return literals through decodeString48 and never touch frame state, so they
     * can be called before initializeDockingTrees.
     */
    public String getModuleKeyName() {
        return decodeString48("");
    }

    public String getModuleName() {
        return decodeString48("");
    }

    public String getName() {
        return decodeString48("");
    }

    public String getLicenceNumber() {
        return decodeString48("");
    }

    /**
     * Entry point that fills the frame; the steps run in this order because each later step reads
     * what an earlier one set. reinitializeMissingRefMaps is called first, the two alias words
     * come next, and the three tree builders follow, each owning a different root field.
     */
    public void initializeDockingTrees() throws Exception {

        reinitializeMissingRefMaps();

        // Recupere les noms de table et de colonne de repository
        objectName = SnpsStringTools.replaceNVL(((SnpTechno) getRepositoryConnection().getLinkConnectTechno()
                .getInstance()).getTabAliasWord());
        // objectName takes the repository technology's table alias word and ownerName its column
        // alias word, each passed through SnpsStringTools.replaceNVL; every node text built
        // afterwards embeds these two values.
        ownerName = SnpsStringTools.replaceNVL(((SnpTechno) getRepositoryConnection().getLinkConnectTechno().getInstance())
                .getColAliasWord());

        // The three builders write to _leftPanelNode, designRoot and leftPanelNode respectively;
        // none reads another's root, but all need the names set just above.
        buildDesignTree();

        buildDesignTree2();

        buildLayout();

        // The solution tree is only built when the matching license is present
        try {
            // initSolutionTree fills bottomPanelBinding. When this check throws
            // LicenseValidationException, that field stays null and the solution tree is skipped
            // here and in the blocks below.
            DwgLicenseChecker.verifyLicenseKey(decodeString48(""), getSecurityConnection(),
                    getSecurityConnection().getSecurityToken());
            initSolutionTree();
        } catch (LicenseValidationException e) {

        }

        // 0 Initialiser les receveurs Dnd
        ActionTarget at = new ActionTarget(securityToken, leftPanelNode, this);
        ActionTarget atPanelNode = new ActionTarget(securityToken, designRoot, this);
        ActionTarget ae = new ActionTarget(securityToken, altPopPanel, this);

        // Only at, which wraps leftPanelNode, is given the DwgGBObjectModel and
        // DwgGBObjectModFolder drag flavors.
        at.addFlavor(DwgGBObjectModel.objectFlavor);
        at.addFlavor(DwgGBObjectModFolder.modFolderFlavor);

        // atSolution stays null unless the license check passes. The dock and tooltip blocks
        // further down repeat the same check before touching it, so they rely on verifyLicenseKey
        // giving the same answer each time.
        ActionTarget atSolution = null;
        try {
            DwgLicenseChecker.verifyLicenseKey(decodeString48(""), getSecurityConnection(),
                    getSecurityConnection().getSecurityToken());
            atSolution = new ActionTarget(securityToken, bottomPanelBinding, this);
        } catch (LicenseValidationException e) {

        }

        // 1 init Docking frame with dummy tree models
        initializeTreeViewToDockFrame(atPanelNode, decodeString48(""), ModuleIcons.getIcon(decodeString48("")),
                0);
        // 1 init Docking frame with dummy tree models
        initializeTreeViewToDockFrame(at, decodeString48(""), ModuleIcons.getIcon(decodeString48("")),
                0);
        // 1 init Docking frame with dummy tree models
        initializeTreeViewToDockFrame(ae, decodeString48(""),
                ModuleIcons.getIcon(decodeString48("")), 0);
        try {
            DwgLicenseChecker.verifyLicenseKey(decodeString48(""), getSecurityConnection(),
                    getSecurityConnection().getSecurityToken());
            initializeTreeViewToDockFrame(atSolution, decodeString48(""),
                    ModuleIcons.getIcon(decodeString48("")), 0);
        } catch (LicenseValidationException e) {

        }

        // 2 Set Tooltip for trees
        javax.swing.ToolTipManager.sharedInstance().registerComponent(atPanelNode.getTreeView());
        // Swing shows a component's tooltips only while it is registered with the shared
        // ToolTipManager, so each docked tree view is registered after docking.
        javax.swing.ToolTipManager.sharedInstance().registerComponent(at.getTreeView());
        javax.swing.ToolTipManager.sharedInstance().registerComponent(ae.getTreeView());
        try {
            DwgLicenseChecker.verifyLicenseKey(decodeString48(""), getSecurityConnection(),
                    getSecurityConnection().getSecurityToken());
            javax.swing.ToolTipManager.sharedInstance().registerComponent(atSolution.getTreeView());
        } catch (LicenseValidationException e) {

        }

        // 3 Add mouse listener to trees
        atPanelNode.getTreeView().addMouseListener(new StateTreeMouseListener(atPanelNode));
        // Only the designRoot and leftPanelNode trees get a StateTreeMouseListener; the other
        // docked trees get tooltips but no such listener.
        at.getTreeView().addMouseListener(new StateTreeMouseListener(at));

    }

    /**
     * Replaces bottomPanelBinding with a new root holding one DwgGBObjectSolution node;
     * initializeDockingTrees calls it once, inside its license check.
     */
    private void initSolutionTree() throws Exception {
        // Fill up bottomPanelBinding with the solution node
        bottomPanelBinding = new MethodNode();

        ComponentNode gboSolution = new GboNode(decodeString48(""), DwgGBObjectSolution.COLUMNS,
        		DwgGBObjectSolution.getDefaultDwgGBObject(), getSecurityConnection(), getSecurityConnection());
        bottomPanelBinding.addChild(gboSolution);

    }

    protected SnpsEditorDesktop createDesktopPane() {
        return new SnpsEditorDesktop();
    }

    protected CommandBar createSnpsMenuBar() {
        // The menu command bar is stored in the inherited toolBar field before being returned, so
        // other code on the frame can reach it through that field.
        toolBar = new DesignMenu(this).createCommandBar();
        return toolBar;
    }

    protected CommandBar[] createSnpsToolBars() {
        // Likewise, the context tool bars are kept in the inherited toolBars array as well as
        // returned.
        toolBars = new ContextToolbar(this).createBars();
        return toolBars;
    }

    /**
     * Adds a model-folder node to the given root and fills it with a model node, a package group,
     * an optional diagram group, table groups for the model and the sub-model, diagram groups and
     * other table groups. Folder texts depend on the repository type and on controlFlag, which is
     * read once into a local so both labeled blocks see the same value.
     */
    private void buildTree(final ComponentNode componentNode) throws Exception {
        final boolean controlFlag = SnpsSplitFrame.controlFlag;
        final String iconSuffix = deobfuscate("");
        final String subModelQuery = new StringBuffer(deobfuscate(""))
                .append(this.objectName)
                .append(deobfuscate(""))
                .append(deobfuscate(""))
                .append(deobfuscate("")).toString();
        final String modelQuery = new StringBuffer(deobfuscate(""))
                .append(this.objectName).append(deobfuscate("")).append(this.objectName)
                .append(deobfuscate(""))
                .append(deobfuscate(""))
                .append(deobfuscate("")).toString();
        String defaultFolderQuery = "";
        String folderQuery;
        // When isTerradata, isSybase or isInformix holds and controlFlag is false, folderQuery
        // keeps the dialect text and the break leaves the block. When controlFlag is true, control
        // falls through and the generic text overwrites the dialect one. Any other repository gets
        // only the generic text. The compiler treats folderQuery as definitely assigned after the
        // block because every path assigns it.
        folderBlock: {
            if (this.getRepositoryConnection().isTerradata() || this.getRepositoryConnection().isSybase()
                    || this.getRepositoryConnection().getConnectConnection().isInformix()) {
                folderQuery = new StringBuffer(deobfuscate(""))
                        .append(this.ownerName)
                        .append(deobfuscate(""))
                        .append(deobfuscate(""))
                        .append(deobfuscate(""))
                        .append(deobfuscate(""))
                        .append(deobfuscate(""))
                        .append(this.ownerName)
                        .append(deobfuscate(""))
                        .append(deobfuscate(""))
                        .append(deobfuscate(""))
                        .append(deobfuscate("")).toString();
                if (!controlFlag) {
                    break folderBlock;
                }
            }
            folderQuery = new StringBuffer(deobfuscate(""))
                    .append(this.ownerName)
                    .append(deobfuscate(""))
                    .append(deobfuscate(""))
                    .append(deobfuscate(""))
                    .append(deobfuscate(""))
                    .append(deobfuscate(""))
                    .append(this.ownerName)
                    .append(deobfuscate(""))
                    .append(deobfuscate(""))
                    .append(deobfuscate(""))
                    .append(deobfuscate("")).toString();
        }
        String defaultFolderTreeQuery = "";
        String folderTreeQuery;
        // The folder tree text follows the same three-way choice as folderQuery, with its own
        // fragments, and becomes the second String of the folder node.
        treeBlock: {
            if (this.getRepositoryConnection().isTerradata() || this.getRepositoryConnection().isSybase()
                    || this.getRepositoryConnection().getConnectConnection().isInformix()) {
                folderTreeQuery = new StringBuffer(deobfuscate(""))
                        .append(this.ownerName)
                        .append(deobfuscate(""))
                        .append(deobfuscate(""))
                        .append(deobfuscate(""))
                        .append(deobfuscate(""))
                        .append(deobfuscate(""))
                        .append(this.ownerName)
                        .append(deobfuscate(""))
                        .append(deobfuscate(""))
                        .append(deobfuscate(""))
                        .append(deobfuscate("")).toString();
                if (!controlFlag) {
                    break treeBlock;
                }
            }
            folderTreeQuery = new StringBuffer(deobfuscate(""))
                    .append(this.ownerName)
                    .append(deobfuscate(""))
                    .append(deobfuscate(""))
                    .append(deobfuscate(""))
                    .append(deobfuscate(""))
                    .append(deobfuscate(""))
                    .append(this.ownerName)
                    .append(deobfuscate(""))
                    .append(deobfuscate(""))
                    .append(deobfuscate(""))
                    .append(deobfuscate("")).toString();
        }
        // The folder node takes folderQuery and folderTreeQuery as its two Strings with
        // DwgGBObjectModFolder.keyColumns, and the model node goes under it.
        ComponentNode folderNode = new GboNode(folderQuery, folderTreeQuery,
                DwgGBObjectModFolder.keyColumns, DwgGBObjectModFolder.getDefaultDwgGBObject(), this.getSecurityConnection(),
                this.getRepositoryConnection());
        componentNode.addChild(folderNode);
        ComponentNode modelNode = new GboNode(deobfuscate(""),
                DwgGBObjectModel.MODEL_COLUMNS_LST, DwgGBObjectModel.getDefaultDwgGBObject(), this.getSecurityConnection(),
                this.getRepositoryConnection());
        folderNode.addChild(modelNode);
        // The model's first group uses the three-argument form with false and holds the package
        // component, like the menu group in buildDesignTree.
        ComponentNode modelRootGroup = new MethodNode(resourceBundle.getString(deobfuscate("")),
                new StatusIcon(deobfuscate(""),
                3, 0, false), false);
        modelNode.addChild(modelRootGroup);
        modelRootGroup.addChild(this.createPackageComponent());
        // Only the model's diagram group is license-guarded; the sub-model's diagram group below
        // is added without a check.
        try {
            DwgLicenseChecker.verifyLicenseKey(deobfuscate(""), this.getSecurityConnection(),
                    this.getSecurityConnection().getSecurityToken());
            ComponentNode diagramGroup = new MethodNode(resourceBundle.getString(deobfuscate("")),
                    new StatusIcon(deobfuscate(""),
                    3, 0, false));
            modelNode.addChild(diagramGroup);
            diagramGroup.addChild(new GboNode(deobfuscate(""),
                    DwgGBObjectDiagram.columns, DwgGBObjectDiagram.getDefaultDwgGBObject(), this.getSecurityConnection(),
                    this.getRepositoryConnection()));
        }
        catch (LicenseValidationException ex) {
            // without a valid license the diagram group is left out
        }
        // Both table groups form their icon name by appending iconSuffix to a fragment, so
        // iconSuffix affects both icons.
        ComponentNode modelTableGroup = new MethodNode(resourceBundle.getString(deobfuscate("")),
                new StatusIcon(new StringBuffer(deobfuscate(""))
                .append(iconSuffix).toString(), 3, 0, false));
        modelNode.addChild(modelTableGroup);
        // modelQuery splices objectName twice and subModelQuery once; each becomes the model text
        // of its table subtree.
        modelTableGroup.addChild(this.createTableNodeWithChildren(modelQuery,
                deobfuscate("")));
        ComponentNode subModelNode = new GboNode(deobfuscate(""),
                deobfuscate(""),
                DwgGBObjectSubModel.SUB_MODEL_COLUMNS_LST, DwgGBObjectSubModel.getDefaultDwgGBObject(), this.getSecurityConnection(),
                this.getRepositoryConnection());
        modelNode.addChild(subModelNode);
        ComponentNode subModelTableGroup = new MethodNode(resourceBundle.getString(deobfuscate("")),
                new StatusIcon(new StringBuffer(deobfuscate(""))
                .append(iconSuffix).toString(), 3, 0, false));
        subModelNode.addChild(subModelTableGroup);
        subModelTableGroup.addChild(this.createTableNodeWithChildren(subModelQuery,
                deobfuscate("")));
        ComponentNode subModelDiagramGroup = new MethodNode(resourceBundle.getString(deobfuscate("")),
                new StatusIcon(deobfuscate(""),
                3, 0, false));
        subModelNode.addChild(subModelDiagramGroup);
        subModelDiagramGroup.addChild(new GboNode(deobfuscate(""),
                DwgGBObjectDiagram.columns, DwgGBObjectDiagram.getDefaultDwgGBObject(), this.getSecurityConnection(),
                this.getRepositoryConnection()));
        // Each of the four createTableNode(String) calls below builds a full table subtree, two
        // under the sub-model and two under the model.
        subModelNode.addChild(this.createTableNode(deobfuscate("")));
        ComponentNode subModelOtherGroup = new MethodNode(resourceBundle.getString(deobfuscate("")),
                new StatusIcon(deobfuscate(""),
                3, 0, false));
        subModelNode.addChild(subModelOtherGroup);
        subModelOtherGroup.addChild(this.createTableNode(deobfuscate("")));
        modelNode.addChild(this.createTableNode(deobfuscate("")));
        ComponentNode modelOtherGroup = new MethodNode(resourceBundle.getString(deobfuscate("")),
                new StatusIcon(deobfuscate(""),
                3, 0, false));
        modelNode.addChild(modelOtherGroup);
        modelOtherGroup.addChild(this.createTableNode(deobfuscate("")));
    }

    // decodes a literal by XOR with a repeating five-value key
    private static String deobfuscate(final String s) {
        // toCharArray returns a new array, so the loop changes only that copy and the argument
        // string stays as it was.
        final char[] charArray = s.toCharArray();
        final int length = charArray.length;
        for (int i = 0; i < length; i++) {
            final int index = i;
            final char c = charArray[index];
            int key;
            // The key for position i is picked by i % 5: positions 0 to 4 use 13, 5, 78, 92 and
            // 96, and position 7 uses 78 again. XOR with the same key undoes itself, so the
            // character A (65) at position 0 becomes 65 ^ 13 = 76, and 76 ^ 13 gives 65 back.
            // Every key is below 128, so only the low seven bits of a char change.
            switch (i % 5) {
                case 0:
                    key = 13;
                    break;
                case 1:
                    key = 5;
                    break;
                case 2:
                    key = 78;
                    break;
                case 3:
                    key = 92;
                    break;
                default:
                    key = 96;
                    break;
            }
            charArray[index] = (char) (c ^ key);
        }
        // An empty argument gives an empty array, the loop does not run, and a new empty String is
        // returned.
        return new String(charArray);
    }

    /**
     * Returns its argument unchanged, so every fragment wrapped in decodeString48 reaches the node
     * text exactly as written; decodeString and decode below behave the same way.
     */
    private static String decodeString48(String s) {
        return s;
    }

    private static String decodeString(String s) {
        return s;
    }

    private static String decode(String s) {
        return s;
    }
}
