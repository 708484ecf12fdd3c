/*
 * Builds a module frame that shows seven docked tree views over the repository: a technoP tree, a
 * context tree, a technoL tree, a language tree, a repository tree, a host tree and an action
 * tree. Each tree has a bare MethodNode root with labelled MethodNode folders and GboNode
 * children. Every GboNode pairs query text with column definitions and a default object, and uses
 * the frame's security and repository connections. initializeDockingTrees runs every build method,
 * wraps each root in an ActionTarget and docks it. The two technology trees also keep their top
 * query node in a field, which is returned by its getter.
 */
package com.torrorix.graphical.frame.module;

import com.jidesoft.action.CommandBar;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.graphical.actions2.OptionSet;
import com.torrorix.graphical.component.tree.ActionTarget;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.model.GboNode;
import com.torrorix.graphical.component.model.MethodNode;
import com.torrorix.graphical.component.model.QueryTreeNode;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.component.treetable.ColumnTreeTableModel;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.graphical.gbo.DwgGBObjectAction;
import com.torrorix.graphical.gbo.DwgGBObjectAgent;
import com.torrorix.graphical.gbo.DwgGBObjectConnect;
import com.torrorix.graphical.gbo.DwgGBObjectContext;
import com.torrorix.graphical.gbo.DwgGBObjectDt;
import com.torrorix.graphical.gbo.DwgGBObjectGrpAction;
import com.torrorix.graphical.gbo.DwgGBObjectHost;
import com.torrorix.graphical.gbo.DwgGBObjectLagent;
import com.torrorix.graphical.gbo.DwgGBObjectLang;
import com.torrorix.graphical.gbo.DwgGBObjectLangElt;
import com.torrorix.graphical.gbo.DwgGBObjectLocRep;
import com.torrorix.graphical.gbo.DwgGBObjectLschema;
import com.torrorix.graphical.gbo.DwgGBObjectPschema;
import com.torrorix.graphical.gbo.DwgGBObjectRemRep;
import com.torrorix.graphical.gbo.DwgGBObjectSubLang;
import com.torrorix.graphical.gbo.DwgGBObjectTechno;
import com.torrorix.graphical.icons.IconLoader;
import com.torrorix.graphical.context.CompactToolbar;
import com.torrorix.graphical.menu.ScenarioMenu;
import com.torrorix.graphical.userparam.SnpsUserParam;
import com.torrorix.graphical.userparam.SnpsUserParamList;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.ResourceBundle;

/**
 * Implements NamedModule through the fixed-text getters near the end. The seven tree root fields
 * stay null until initializeDockingTrees has run.
 */
public class SnpsSplitFrameTopology extends SnpsSplitFrame implements NamedModule {

    /**
     * Loaded once when the class is initialised and shared by every instance. It supplies the
     * labels of the MethodNode folders built below.
     */
    private static ResourceBundle labelBundle = ResourceBundle.getBundle(decode("")); //$NON-NLS-1$

    /**
     * Holds the column headers read in describeTreeTable. Like labelBundle, it is resolved at
     * class initialisation, so a missing bundle fails class loading rather than a later call.
     */
    private static ResourceBundle treeBundle = ResourceBundle.getBundle(decode("")); //$NON-NLS-1$

    /**
     * Root of the technoP tree. Each call to buildTechnoPTree replaces it with a fresh node, so
     * rebuilding drops the old tree.
     */
    private ComponentNode pTechnoTree;
    private ComponentNode contextTree;

    private ComponentNode lTechnoTree;
    private ComponentNode langTree;

    private ComponentNode repTree;
    private ComponentNode hostTree;
    private ComponentNode actionTree;

    public static final String unusedKey1 = ""; //$NON-NLS-1$
    public static final String unusedKey2 = ""; //$NON-NLS-1$
    public static final String unusedKey3 = ""; //$NON-NLS-1$
    public static final String unusedKey4 = ""; //$NON-NLS-1$
    public static final String unusedKey5 = ""; //$NON-NLS-1$
    public static final String unusedKey6 = ""; //$NON-NLS-1$
    public static final String unusedKey7 = ""; //$NON-NLS-1$
    public static final String unusedKey8 = ""; //$NON-NLS-1$
    public static final String unusedKey9 = ""; //$NON-NLS-1$
    public static final String unusedKey10 = ""; //$NON-NLS-1$
    public static final String unusedKey11 = ""; //$NON-NLS-1$
    public static final String unusedKey12 = ""; //$NON-NLS-1$
    public static final String unusedKey13 = ""; //$NON-NLS-1$
    public static final String unusedKey14 = ""; //$NON-NLS-1$
    public static final String unusedKey15 = ""; //$NON-NLS-1$
    public static final String unusedKey16 = ""; //$NON-NLS-1$
    public static final String unusedKey17 = ""; //$NON-NLS-1$
    private static final String unusedKey18 = ""; //$NON-NLS-1$
    private static final String unusedKey19 = ""; //$NON-NLS-1$
    private static final String EMPTY_VALUE = "";

    /**
     * Technology query node of the technoP tree, set by buildTechnoPTree and returned by
     * getSnpRequestTechnoP. It is null until the tree has been built.
     */
    private QueryTreeNode snpRequestTechnoP;
    /**
     * Same role as snpRequestTechnoP for the technoL tree, set by buildTechnoLTree.
     */
    private QueryTreeNode snpRequestTechnoL;

    /**
     * Constructor for SnpsSplitFrameTopology.
     */
    public SnpsSplitFrameTopology(FrameManager pManager) throws Exception {
        // securityToken is read right after this call, so the parent constructor has to leave it
        // set, or the title step throws NullPointerException.
        super(pManager);
        // The title is a printf-style pattern from the edit-frame resources, filled in with the
        // login name of the current security token.
        setTitle(
            new SnpsPrintfFormat(
                SnpResEditFrame.getString(decode(""))).sprintf(
                securityToken.getLoginName()));
        // getName is the override near the end of this class, so the workbench name is its fixed
        // text.
        setWorkbenchName(getName());
        setIconImage(IconLoader.getIcon(decode("")).getImage());
    }

    public String computeRequestTechnoL() throws Exception {

        String computerRequestTechnoL;
        // The user parameter only decides which path is taken. buildTechnoLQuery never reads its
        // value.
        SnpsUserParam sup =
            SnpsUserParamList.getInstance().getUserParam(
                decode(""));
        // A missing parameter, a null value or a value equal to EMPTY_VALUE all select fixed query
        // text. Only a non-empty value leads to the query built from the repository technology's
        // alias word.
        if (sup == null
            || sup.getValue() == null
            || sup.getValue().equals(EMPTY_VALUE)) {
            computerRequestTechnoL = decode("");
        } else {
            if (sup.getValue().equals(EMPTY_VALUE)) {
                computerRequestTechnoL =
                    decode("");
            } else {

                // Build the technoL query from the repository technology
                computerRequestTechnoL = buildTechnoLQuery();
            }
        }
        return computerRequestTechnoL;
    }

    public String computeRequestTechnoP() throws Exception {

        String computerRequestTechnoP;
        // Mirrors computeRequestTechnoL for the technoP tree, reading its own user parameter and
        // falling back to fixed text in the same three cases.
        SnpsUserParam sup =
            SnpsUserParamList.getInstance().getUserParam(
                decode(""));
        if (sup == null
            || sup.getValue() == null
            || sup.getValue().equals(EMPTY_VALUE)) {
            computerRequestTechnoP = decode("");
        } else {
            if (sup.getValue().equals(EMPTY_VALUE)) {
                computerRequestTechnoP =
                    decode("");
            } else {
                computerRequestTechnoP = buildTechnoPQuery();
            }
        }
        return computerRequestTechnoP;
    }

    /**
     * Resulting shape: root holds a labelled folder with the technology query node, and a second
     * folder with the Agent node. Under the technology node sit a Connect node with its Pschema
     * child, a folder holding the Dt node, and the action-group folder.
     */
    private void buildTechnoPTree() throws Exception {

        // Creation of the technoP tree
        pTechnoTree = new MethodNode();
        ComponentNode cnCnx;
        cnCnx =
            new MethodNode(
                labelBundle.getString(decode("")),
                new StatusIcon(
                    decode(""),
                        3,
                        0,
                        true));
        pTechnoTree.addChild(cnCnx);
        GboNode gboNode;
        // Computing the query here means a missing or empty user parameter is read at build time.
        // A parameter changed later does not alter this node's query text.
        gboNode =
            new GboNode(
                computeRequestTechnoP(),
                DwgGBObjectTechno.mainColumns,
                DwgGBObjectTechno.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection());
        cnCnx.addChild(gboNode);
        // Keeps a handle on the technology node so callers can reach it through
        // getSnpRequestTechnoP without walking the tree.
        snpRequestTechnoP = gboNode;

        ComponentNode cnNotConn;
        cnNotConn =
            new GboNode(
                decode(""),
                DwgGBObjectConnect.columns,
                DwgGBObjectConnect.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection());
        // The Connect node hangs under the technology node, so its rows appear as children of each
        // technology row.
        gboNode.addChild(cnNotConn);

        // Physical schemas hang under the connection node
        cnNotConn.addChild(
            new GboNode(
                decode(""),
                DwgGBObjectPschema.columns,
                DwgGBObjectPschema.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection()));

        ComponentNode cn;
        cn =
            new MethodNode(
                labelBundle.getString(decode("")),
                new StatusIcon(
                    decode(""),
                    3,
                    0,
                    true));

        gboNode.addChild(cn);
        cn.addChild(
            new GboNode(
                decode(""),
                DwgGBObjectDt.DEFAULT_COLUMNS_LST,
                DwgGBObjectDt.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection()));

        // Must receive the technology node before gboNode is reassigned below. After that the
        // local refers to the Agent node.
        addGroupActionNodes(gboNode);
        // agents
        cn =
            new MethodNode(
                labelBundle.getString(decode("")),
                new StatusIcon(
                    decode(""),
                    3,
                    0,
                    true));
        pTechnoTree.addChild(cn);
        // Reuses gboNode for the Agent node, which sits in its own top-level folder rather than
        // under the technology node.
        gboNode =
            new GboNode(
                decode(""),
                DwgGBObjectAgent.columns,
                DwgGBObjectAgent.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection());
        cn.addChild(gboNode);
    }

    /**
     * A single Context node directly under the root, with no folder in between.
     */
    private void buildContextTree() throws Exception {
        // creation of the contexts tree
        contextTree = new MethodNode();
        GboNode gboNode =
            new GboNode(
                decode(""),
                DwgGBObjectContext.columns,
                DwgGBObjectContext.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection());
        contextTree.addChild(gboNode);
    }

    /**
     * Same layout as buildTechnoPTree, except that the technology node carries an Lschema child
     * instead of the Connect-to-Pschema chain. The second folder holds the Lagent node.
     */
    private void buildTechnoLTree() throws Exception {
        // Creation of the technoL tree
        lTechnoTree = new MethodNode();
        ComponentNode cnCnx;
        cnCnx =
            new MethodNode(
                labelBundle.getString(decode("")),
                new StatusIcon(
                    decode(""),
                    3,
                    0,
                    true));
        lTechnoTree.addChild(cnCnx);
        GboNode gboNode;
        // The query comes from computeRequestTechnoL, so this tree and the technoP tree can list
        // different technologies from the same columns and default object.
        gboNode =
            new GboNode(
                computeRequestTechnoL(),
                DwgGBObjectTechno.mainColumns,
                DwgGBObjectTechno.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection());
        cnCnx.addChild(gboNode);
        snpRequestTechnoL = gboNode;

        ComponentNode cnNotConn;
        cnNotConn =
            new GboNode(
                decode(""),
                DwgGBObjectLschema.columns,
                DwgGBObjectLschema.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection());
        gboNode.addChild(cnNotConn);
        ComponentNode cn;
        cn =
            new MethodNode(
                labelBundle.getString(decode("")),
                new StatusIcon(
                    decode(""),
                    3,
                    0,
                    true));
        gboNode.addChild(cn);
        cn.addChild(
            new GboNode(
                decode(""),
                DwgGBObjectDt.DEFAULT_COLUMNS_LST,
                DwgGBObjectDt.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection()));

        // Gives this technology node its own action-group folder, separate from the one built in
        // the technoP tree.
        addGroupActionNodes(gboNode);

        // lagents
        cn =
            new MethodNode(
                labelBundle.getString(decode("")),
                new StatusIcon(
                    decode(""),
                    3,
                    0,
                    true));
        lTechnoTree.addChild(cn);
        gboNode =
            new GboNode(
                decode(""),
                DwgGBObjectLagent.defaultColumns,
                DwgGBObjectLagent.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection());
        cn.addChild(gboNode);
    }

    /**
     * Adds a folder with the action groups, and their actions, under the given node.
     * 
     * @throws Exception
     */
    private void addGroupActionNodes(GboNode gboNode) throws Exception {
        ComponentNode cn;
        cn =
            new MethodNode(
                SnpResEditFrame.getString(decode("")),
                new StatusIcon(
                    decode(""),
                    3,
                    0,
                    true));
        gboNode.addChild(cn);
        // Reassigning the parameter makes the local point at the new GrpAction node. The Action
        // node added next therefore lands under each group, not under the caller's technology
        // node.
        gboNode =
            new GboNode(
                decode(""),
                DwgGBObjectGrpAction.traceColumns,
                DwgGBObjectGrpAction.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection());

        cn.addChild(gboNode);
        gboNode.addChild(
            new GboNode(
                decode(""),
                DwgGBObjectAction.columns,
                DwgGBObjectAction.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection()));

    }

    /**
     * Builds a three-level chain: Lang nodes contain SubLang nodes, which contain LangElt nodes.
     */
    private void buildLangTree() throws Exception {
        //	Creation of the Lang tree
        langTree = new MethodNode();

        //Lang
        GboNode gboNode =
            new GboNode(
                decode(""),
                DwgGBObjectLang.columns,
                DwgGBObjectLang.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection());
        langTree.addChild(gboNode);

        //SubLang
        ComponentNode cn;
        // Declared as ComponentNode so the next step can attach the LangElt node to it through
        // addChild.
        cn =
            new GboNode(
                decode(""),
                DwgGBObjectSubLang.subLangColumns,
                DwgGBObjectSubLang.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection());

        gboNode.addChild(cn);

        //langElt
        cn.addChild(
            new GboNode(
                decode(""),
                DwgGBObjectLangElt.columns,
                DwgGBObjectLangElt.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection()));
    }

    /**
     * The LocRep node sits directly under the root, while the RemRep node sits inside a labelled
     * folder.
     */
    private void buildRepTree() throws Exception {
        //	Creation of the Rep tree
        repTree = new MethodNode();
        // LocRep tab.
        GboNode gboNode =
            new GboNode(
                decode(""),
                DwgGBObjectLocRep.columns,
                DwgGBObjectLocRep.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection());
        // The separator is set before the node is attached to the root.
        gboNode.setSeparator(decode(""));

        repTree.addChild(gboNode);
        // RemRep
        ComponentNode cn1 =
            new MethodNode(
                labelBundle.getString(decode("")),
                new StatusIcon(
                    decode(""),
                    3,
                    0,
                    true));
        repTree.addChild(cn1);
        // Reuses gboNode for the RemRep node, after the LocRep node has already been attached to
        // the root.
        gboNode =
            new GboNode(
                decode(""),
                DwgGBObjectRemRep.remRepColumns,
                DwgGBObjectRemRep.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection());
        cn1.addChild(gboNode);
    }

    private void buildHostTree() throws Exception {
        //	Creation of the host tree
        hostTree = new MethodNode();
        // A single Host node under the root, using the host trace columns.
        GboNode gboNode =
            new GboNode(
                decode(""),
                DwgGBObjectHost.traceColumns,
                DwgGBObjectHost.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection());
        hostTree.addChild(gboNode);
    }
    private void buildActionTree() throws Exception {
        //	Creation of the action tree
        actionTree = new MethodNode();
        // A single Action node under the root. It uses the same columns and default object as the
        // Action nodes inside the action-group folders.
        GboNode gboNode =
            new GboNode(
                decode(""),
                DwgGBObjectAction.columns,
                DwgGBObjectAction.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection());
        actionTree.addChild(gboNode);
    }

    /**
     * Class lookups cached on first use by describeTreeTable and reused by every later call and
     * every instance.
     */
    static Class firstColumnClass;
    static Class secondColumnClass;

    /**
     * Adds three columns with indexes 0, 1 and 2 to the given model. Column 0 gets a blank label;
     * columns 1 and 2 take their headers from treeBundle.
     */
    protected void describeTreeTable(ColumnTreeTableModel pColumnTreeTableModel)
            throws Exception {
        // The class is resolved by name only while the cache is still null. A failed lookup
        // becomes NoClassDefFoundError, an Error that callers catching Exception will not handle.
        if (firstColumnClass == null) {
            try {
                firstColumnClass =
                    Class.forName(
                        decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        pColumnTreeTableModel.addColumn(
            " ",
                                                              firstColumnClass,
            new Integer(0));

        // The label is read before the class lookup, so a missing bundle key fails with
        // MissingResourceException before any column-1 class loading.
        String secondColumnLabel =
            treeBundle.getString(decode(""));
        if (secondColumnClass == null) {
            try {
                secondColumnClass =
                    Class.forName(
                        decode(""));
            } catch (ClassNotFoundException e1) {
                throw new NoClassDefFoundError(e1.getMessage());
            }
        }
        pColumnTreeTableModel.addColumn(
            secondColumnLabel,
            secondColumnClass,
            new Integer(1));

        // third column
        secondColumnLabel =
            treeBundle.getString(decode(""));
        if (secondColumnClass == null) {
            try {
                secondColumnClass =
                    Class.forName(
                        decode(""));
            } catch (ClassNotFoundException e1) {

                throw new NoClassDefFoundError(e1.getMessage());
            }
        }
        pColumnTreeTableModel.addColumn(
            secondColumnLabel,
            secondColumnClass,
            new Integer(2));
    }
    

	/**
	 * Builds the technoL query using the table alias word of the repository technology.
	 */
	private String buildTechnoLQuery() throws Exception {
		// The technology comes from the repository connection's link-connect setting. A
		// getInstance result that is not a SnpTechno makes the cast throw ClassCastException. The
		// alias word goes through SnpsStringTools.replaceNVL before use.
		String tabAliasWord = SnpsStringTools.replaceNVL(((SnpTechno) getRepositoryConnection().getRepositoryConnection().getLinkConnectTechno().getInstance()).getTabAliasWord());

		StringBuffer sbQuery = new StringBuffer(decode(""));

		// The alias word is placed twice, each time followed by a fixed fragment. The three
		// appends after this one add further fixed text to finish the query.
		sbQuery.append(tabAliasWord).append(decode("")).append(tabAliasWord).append(decode(""));

		sbQuery.append(decode(""));

		sbQuery.append(decode(""));

		sbQuery.append(decode(""));

		return sbQuery.toString();
	}

    /**
	 * Builds the technoP query using the table alias word of the repository technology.
	 */
	private String buildTechnoPQuery() throws Exception {
		// Same construction as buildTechnoLQuery. Only the fixed fragments around the alias word
		// differ between the two builders.
		String tabAliasWord = SnpsStringTools.replaceNVL(((SnpTechno) getRepositoryConnection().getRepositoryConnection().getLinkConnectTechno().getInstance()).getTabAliasWord());

		StringBuffer sbQuery = new StringBuffer(decode(""));

		sbQuery.append(tabAliasWord).append(decode("")).append(tabAliasWord).append(decode(""));

		sbQuery.append(decode(""));

		sbQuery.append(decode(""));

		sbQuery.append(decode(""));

		return sbQuery.toString();
	}

    /**
     * NamedModule getters such as this one return fixed text and read no instance state, so they
     * can be called before the trees exist.
     */
    public String getModuleErrMsg() {
        return decode(""); //$NON-NLS-1$
    }

    public String getModuleKeyName() {
        return decode(""); //$NON-NLS-1$
    }

    public String getModuleName() {
        return decode(""); //$NON-NLS-1$
    }

    public String getName() {
        return decode(""); //$NON-NLS-1$
    }

    /**
     * Get snpRequestTechnoL.
     * 
     * @return QueryTreeNode
     */
    public QueryTreeNode getSnpRequestTechnoL() {
        // Null until buildTechnoLTree has run through initializeDockingTrees.
        return snpRequestTechnoL;
    }

    /**
     * Get snpRequestTechnoP.
     * 
     * @return QueryTreeNode
     */
    public QueryTreeNode getSnpRequestTechnoP() {
        return snpRequestTechnoP;
    }

    public String getLicenceNumber() {
        return decode(""); //$NON-NLS-1$
    }

    /**
     * The order of steps matters. Every build method has to run before the ActionTargets are made,
     * since each target takes a root field that stays null until its tree is built. Calling this
     * again rebuilds all seven trees.
     */
    public void initializeDockingTrees() throws Exception {
        // Saved before any tree is built, because the value is used again at the end.
        boolean oldValueForControlFlag = controlFlag;
        buildTechnoPTree();
        buildContextTree();
        buildTechnoLTree();
        buildLangTree();
        buildRepTree();
        buildHostTree();
        buildActionTree();
        

        // Every target shares the same security token and this frame, so actions on any tree are
        // checked against the same login.
        ActionTarget lActionTargetP =
            new ActionTarget(securityToken, pTechnoTree, this);
        ActionTarget lActionTargetC =
            new ActionTarget(securityToken, contextTree, this);        
        ActionTarget lActionTargetL =
            new ActionTarget(securityToken, lTechnoTree, this);
            
        ActionTarget lActionTargetLang =
            new ActionTarget(securityToken, langTree, this);
            
        ActionTarget lActionTargetRep =
            new ActionTarget(securityToken, repTree, this);
        ActionTarget lActionTargetHost =
            new ActionTarget(securityToken, hostTree, this);
        ActionTarget lActionTargetAction =
            new ActionTarget(securityToken, actionTree, this);
            

        // Trees are docked in build order. Each call gets its own title and icon and passes the
        // same final argument, 0.
        initializeTreeViewToDockFrame(
            lActionTargetP,
            decode(""),
            ModuleIcons.getIcon(decode("")),
            0);
        initializeTreeViewToDockFrame(
            lActionTargetC,
            decode(""),
            ModuleIcons.getIcon(decode("")),
            0);
        initializeTreeViewToDockFrame(
            lActionTargetL,
            decode(""),
            ModuleIcons.getIcon(decode("")),
            0);
        initializeTreeViewToDockFrame(
            lActionTargetLang,
            decode(""),
            ModuleIcons.getIcon(decode("")),
            0);
        initializeTreeViewToDockFrame(
            lActionTargetRep,
            decode(""),
            ModuleIcons.getIcon(decode("")),
            0);
        initializeTreeViewToDockFrame(
            lActionTargetHost,
            decode(""),
            ModuleIcons.getIcon(decode("")),
            0);
        initializeTreeViewToDockFrame(
            lActionTargetAction,
            decode(""),
            ModuleIcons.getIcon(decode("")),
            0); 
        // When SnpsObject.pendingCount is non-zero, controlFlag is set to the inverse of the value
        // saved before building. When the count is zero, the flag keeps whatever value the build
        // steps left.
        if (SnpsObject.pendingCount != 0)
        	controlFlag = !oldValueForControlFlag;
            
    }

    /**
     * Create the desktop
     */
    protected SnpsEditorDesktop createDesktopPane() {
        return new SnpsEditorDesktop();
    }

    /**
     * Create the menu bar 
     * 
     * @return
     */
    protected CommandBar createSnpsMenuBar() {
        // The result is stored in the inherited toolBar field as well as returned, so the field
        // and the return value are the same bar.
        toolBar = new ScenarioMenu(this).createCommandBar();
        return toolBar;
    }
    protected CommandBar[] createSnpsToolBars() {
        // Likewise stores the array in the inherited toolBars field before returning it.
        toolBars = new CompactToolbar(this).createBars();
        return toolBars;
    }
    
    protected OptionSet[] createSearchableScopes() {
        // Returns null rather than an empty array.
        return null;
    }

    /**
     * Reverses the XOR encoding applied to the string literals of this class.
     */
    private static String decode(String encoded) {
        // Works on a char array and builds a new String from it, so the argument is left
        // unchanged.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            // The key cycles through five values by position. For example, index 7 gives 7 % 5 =
            // 2, so that char uses key 101, and index 9 falls to the default branch with key 100.
            switch (i % 5) {
                case 0:
                    key = 79;
                    break;
                case 1:
                    key = 118;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 29;
                    break;
                default:
                    key = 100;
                    break;
            }
            // XOR with the same key is its own inverse, so decoding the result again gives back
            // the input. Every key is below 128, so only the low seven bits of each char can
            // change.
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
