/*
 * Builds the security-manager window: four navigation trees (objects, profiles, users and hosts)
 * are assembled from MethodNode grouping nodes and GboNode data nodes, wrapped in ActionTarget
 * views and docked into the frame. Every GboNode is created with the security and repository
 * connections the superclass supplies, so those connections must be ready before
 * initializeDockingTrees runs. describeTreeTable sets the three columns the tree tables show, and
 * the module-identity methods answer the NamedModule contract. Every label, key, bundle name and
 * class name passes through decryptString, a position-keyed XOR over the characters of a string
 * literal.
 */
package com.torrorix.graphical.frame.module;

import com.jidesoft.action.CommandBar;
import com.torrorix.dwg.dbobj.SnpScenFolder;
import com.torrorix.graphical.component.tree.ActionTarget;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.model.GboNode;
import com.torrorix.graphical.component.model.MethodNode;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.component.treetable.ColumnTreeTableModel;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.graphical.gbo.DwgGBObjectContextForSecurity;
import com.torrorix.graphical.gbo.DwgGBObjectDiagramForSecurity;
import com.torrorix.graphical.gbo.DwgGBObjectFolderForSecurity;
import com.torrorix.graphical.gbo.DwgGBObjectForInstanceSecurity;
import com.torrorix.graphical.gbo.DwgGBObjectHost;
import com.torrorix.graphical.gbo.DwgGBObjectMethod;
import com.torrorix.graphical.gbo.DwgGBObjectModFolderForSecurity;
import com.torrorix.graphical.gbo.DwgGBObjectModeleForSecurity;
import com.torrorix.graphical.gbo.DwgGBObjectObject;
import com.torrorix.graphical.gbo.DwgGBObjectPackageForSecurity;
import com.torrorix.graphical.gbo.DwgGBObjectPopForSecurity;
import com.torrorix.graphical.gbo.DwgGBObjectProfMeth;
import com.torrorix.graphical.gbo.DwgGBObjectProfile;
import com.torrorix.graphical.gbo.DwgGBObjectProjectForSecurity;
import com.torrorix.graphical.gbo.DwgGBObjectRemRepForSecurity;
import com.torrorix.graphical.gbo.DwgGBObjectScenFolderForSecurity;
import com.torrorix.graphical.gbo.DwgGBObjectScenarioForSecurity;
import com.torrorix.graphical.gbo.DwgGBObjectSequenceForSecurity;
import com.torrorix.graphical.gbo.DwgGBObjectSolutionForSecurity;
import com.torrorix.graphical.gbo.DwgGBObjectTableForSecurity;
import com.torrorix.graphical.gbo.DwgGBObjectTrtForSecurity;
import com.torrorix.graphical.gbo.DwgGBObjectUfuncForSecurity;
import com.torrorix.graphical.gbo.DwgGBObjectUser;
import com.torrorix.graphical.gbo.DwgGBObjectUserMeth;
import com.torrorix.graphical.gbo.DwgGBObjectUserProf;
import com.torrorix.graphical.gbo.DwgGBObjectVarForSecurity;
import com.torrorix.graphical.actions2.OptionSet;
import com.torrorix.graphical.icons.IconLoader;
import com.torrorix.graphical.menu.TopologyMenu;
import com.torrorix.graphical.context.SimpleToolbar;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.util.ResourceBundle;

/**
 * Extends the split-frame base with the trees and menus of the security module; inherited fields
 * such as securityToken, toolBar and toolBars are read or filled here.
 */
public class SnpsSplitFrameSecurityManager extends SnpsSplitFrame implements NamedModule
{
    /**
     * Both bundles load during class initialization, so a missing bundle fails the first use of
     * this class rather than a later label lookup.
     */
    private static ResourceBundle labelBundle = ResourceBundle.getBundle(decryptString(""));
    private static ResourceBundle treeLabelBundle = ResourceBundle.getBundle(decryptString(""));
    /**
     * Tree roots, each filled by its build method and then wrapped by initializeDockingTrees; each
     * stays null until its build method has run.
     */
    private ComponentNode objectTreeRoot;
    private ComponentNode profileTreeRoot;
    private ComponentNode userTreeRoot;
    private ComponentNode hostTreeRoot;
    public static final String firstEmptyText = "";
    public static final String secondEmptyText = "";
    public static final String thirdEmptyText = "";
    public static final String fourthEmptyText = "";
    public static final String fifthEmptyText = "";
    public static final String sixthEmptyText = "";
    public static final String seventhEmptyText = "";
    public static final String eighthEmptyText = "";
    public static final String ninthEmptyText = "";
    public static final String tenthEmptyText = "";
    public static final String eleventhEmptyText = "";
    public static final String twelfthEmptyText = "";
    /**
     * Per-type node keys, built once at class load by wrapping a numeric type code between a fixed
     * prefix and suffix; buildUserTree passes each key to the GboNode for the matching object
     * type.
     */
    private static final String projectNodeKey = buildNodeKey(1000);
    private static final String folderNodeKey = buildNodeKey(1100);
    private static final String packageNodeKey = buildNodeKey(3200);
    private static final String popNodeKey = buildNodeKey(3100);
    private static final String trtNodeKey = buildNodeKey(3600);
    private static final String sequenceNodeKey = buildNodeKey(3400);
    private static final String varNodeKey = buildNodeKey(3500);
    private static final String modeleNodeKey = buildNodeKey(2200);
    private static final String tableNodeKey = buildNodeKey(2400);
    private static final String contextNodeKey = buildNodeKey(1700);
    private static final String scenarioNodeKey = buildNodeKey(4400);
    private static final String remRepNodeKey = buildNodeKey(4600);
    private static final String solutionNodeKey = buildNodeKey(6200);
    private static final String diagramNodeKey = buildNodeKey(5800);
    
    /**
     * Concatenates the decoded prefix, the decimal code and the decoded suffix; for example, code
     * 3200 gives prefix + "3200" + suffix. addInstanceNode also calls this for codes that have no
     * static field.
     */
    private static final String buildNodeKey(final int n) {
        return new StringBuffer(decryptString("")).append(n).append(decryptString("")).toString();
    }
    
    /**
     * Requires a valid license and session; both checked exceptions are declared so that a failed
     * check stops the frame from being built.
     */
    public SnpsSplitFrameSecurityManager(final FrameManager desktopPan) throws LicenseValidationException, Exception {
        super(desktopPan);
        // The title is a resource format string filled with the current login name, printf style.
        this.setTitle(new SnpsPrintfFormat(SnpResEditFrame.getString(decryptString(""))).sprintf(securityToken.getLoginName()));
        this.setIconImage(IconLoader.getIcon(decryptString("")).getImage());
    }
    
    /**
     * Object tree: objects at the top, their methods below, and under each method both the users
     * and the profiles attached to it.
     */
    private void buildObjectTree() throws Exception {
        this.objectTreeRoot = new MethodNode();
        final ComponentNode child = new GboNode(decryptString(""), DwgGBObjectObject.columns, DwgGBObjectObject.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection());
        this.objectTreeRoot.addChild(child);
        // Nodes below the top object node take an extra false argument that the top-level GboNode
        // constructor call omits.
        final ComponentNode child2 = new GboNode(decryptString(""), DwgGBObjectMethod.columns, DwgGBObjectMethod.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection(), false);
        child.addChild(child2);
        child2.addChild(new GboNode(decryptString(""), DwgGBObjectUser.columns, DwgGBObjectUser.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection(), false));
        child2.addChild(new GboNode(decryptString(""), DwgGBObjectProfile.columns, DwgGBObjectProfile.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection(), false));
    }
    
    /**
     * Profile tree: profile, then the objects it covers, then the profile's method grants on each
     * object.
     */
    private void buildProfileTree() throws Exception {
        this.profileTreeRoot = new MethodNode();
        final ComponentNode child = new GboNode(decryptString(""), DwgGBObjectProfile.columns, DwgGBObjectProfile.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection());
        this.profileTreeRoot.addChild(child);
        final ComponentNode child2 = new GboNode(decryptString(""), DwgGBObjectObject.columns, DwgGBObjectObject.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection());
        child.addChild(child2);
        // Uses DEFAULT_COLUMNS rather than a columns field, since each DwgGBObject type exposes
        // its column list under its own name.
        child2.addChild(new GboNode(decryptString(""), DwgGBObjectProfMeth.DEFAULT_COLUMNS, DwgGBObjectProfMeth.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection()));
    }
    
    /**
     * User tree: each user gets three branches, one for profiles, one for object methods and one
     * for instance-level grants split by object type.
     */
    private void buildUserTree() throws Exception {
        this.userTreeRoot = new MethodNode();
        final ComponentNode child = new GboNode(decryptString(""), DwgGBObjectUser.columns, DwgGBObjectUser.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection());
        this.userTreeRoot.addChild(child);
        // Grouping nodes carry only a localized label and a status icon; they hold no repository
        // object themselves.
        final ComponentNode child2 = new MethodNode(labelBundle.getString(decryptString("")), new StatusIcon(decryptString(""), 3, 0, true));
        child.addChild(child2);
        // A user's profile assignments are listed under the profiles grouping node.
        child2.addChild(new GboNode(decryptString(""), DwgGBObjectUserProf.columnDefs, DwgGBObjectUserProf.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection()));
        final ComponentNode child3 = new MethodNode(labelBundle.getString(decryptString("")), new StatusIcon(decryptString(""), 3, 0, true));
        child.addChild(child3);
        final ComponentNode child4 = new GboNode(decryptString(""), DwgGBObjectObject.columns, DwgGBObjectObject.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection());
        child3.addChild(child4);
        child4.addChild(new GboNode(decryptString(""), DwgGBObjectUserMeth.columnDefs, DwgGBObjectUserMeth.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection()));
        // child5 is the parent of every instance-security branch added below, including the three
        // added through addInstanceNode.
        final MethodNode child5 = new MethodNode(labelBundle.getString(decryptString("")), new StatusIcon(decryptString(""), 3, 0, true));
        child.addChild(child5);
        final ComponentNode child6 = new MethodNode(labelBundle.getString(decryptString("")), new StatusIcon(decryptString(""), 3, 0, true));
        child5.addChild(child6);
        // Each instance branch pairs a labelled grouping node with one GboNode whose key comes
        // from the static node keys, so the key and the object type must match.
        child6.addChild(new GboNode(SnpsSplitFrameSecurityManager.projectNodeKey, DwgGBObjectProjectForSecurity.columns, DwgGBObjectProjectForSecurity.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection()));
        final ComponentNode child7 = new MethodNode(labelBundle.getString(decryptString("")), new StatusIcon(decryptString(""), 3, 0, true));
        child5.addChild(child7);
        child7.addChild(new GboNode(SnpsSplitFrameSecurityManager.folderNodeKey, DwgGBObjectFolderForSecurity.attributes, DwgGBObjectFolderForSecurity.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection()));
        final ComponentNode child8 = new MethodNode(labelBundle.getString(decryptString("")), new StatusIcon(decryptString(""), 3, 0, true));
        child5.addChild(child8);
        child8.addChild(new GboNode(SnpsSplitFrameSecurityManager.packageNodeKey, DwgGBObjectPackageForSecurity.KEY_COLUMNS_LST, DwgGBObjectPackageForSecurity.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection()));
        final ComponentNode child9 = new MethodNode(labelBundle.getString(decryptString("")), new StatusIcon(decryptString(""), 3, 0, true));
        child5.addChild(child9);
        child9.addChild(new GboNode(SnpsSplitFrameSecurityManager.popNodeKey, DwgGBObjectPopForSecurity.DEFAULT_COLUMNS, DwgGBObjectPopForSecurity.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection()));
        final ComponentNode child10 = new MethodNode(labelBundle.getString(decryptString("")), new StatusIcon(decryptString(""), 3, 0, true));
        child5.addChild(child10);
        child10.addChild(new GboNode(SnpsSplitFrameSecurityManager.trtNodeKey, DwgGBObjectTrtForSecurity.fields, DwgGBObjectTrtForSecurity.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection()));
        final ComponentNode child11 = new MethodNode(labelBundle.getString(decryptString("")), new StatusIcon(decryptString(""), 3, 0, true));
        child5.addChild(child11);
        child11.addChild(new GboNode(SnpsSplitFrameSecurityManager.sequenceNodeKey, DwgGBObjectSequenceForSecurity.columnSpecs, DwgGBObjectSequenceForSecurity.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection()));
        final ComponentNode child12 = new MethodNode(labelBundle.getString(decryptString("")), new StatusIcon(decryptString(""), 3, 0, true));
        child5.addChild(child12);
        child12.addChild(new GboNode(SnpsSplitFrameSecurityManager.varNodeKey, DwgGBObjectVarForSecurity.columns, DwgGBObjectVarForSecurity.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection()));
        final ComponentNode child13 = new MethodNode(labelBundle.getString(decryptString("")), new StatusIcon(decryptString(""), 3, 0, true));
        child5.addChild(child13);
        child13.addChild(new GboNode(SnpsSplitFrameSecurityManager.modeleNodeKey, DwgGBObjectModeleForSecurity.columns, DwgGBObjectModeleForSecurity.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection()));
        final ComponentNode child14 = new MethodNode(labelBundle.getString(decryptString("")), new StatusIcon(decryptString(""), 3, 0, true));
        child5.addChild(child14);
        child14.addChild(new GboNode(SnpsSplitFrameSecurityManager.tableNodeKey, DwgGBObjectTableForSecurity.columns, DwgGBObjectTableForSecurity.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection()));
        // From here on the labels come from SnpResEditFrame resources instead of labelBundle.
        final ComponentNode child15 = new MethodNode(SnpResEditFrame.getString(decryptString("")), new StatusIcon(decryptString(""), 3, 0, true));
        child5.addChild(child15);
        child15.addChild(new GboNode(SnpsSplitFrameSecurityManager.contextNodeKey, DwgGBObjectContextForSecurity.columns, DwgGBObjectContextForSecurity.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection()));
        final ComponentNode child16 = new MethodNode(SnpResEditFrame.getString(decryptString("")), new StatusIcon(decryptString(""), 3, 0, true));
        child5.addChild(child16);
        child16.addChild(new GboNode(SnpsSplitFrameSecurityManager.scenarioNodeKey, DwgGBObjectScenarioForSecurity.COLUMN_DEFS, DwgGBObjectScenarioForSecurity.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection()));
        final ComponentNode child17 = new MethodNode(SnpResEditFrame.getString(decryptString("")), new StatusIcon(decryptString(""), 3, 0, true));
        child5.addChild(child17);
        child17.addChild(new GboNode(SnpsSplitFrameSecurityManager.remRepNodeKey, DwgGBObjectRemRepForSecurity.columns, DwgGBObjectRemRepForSecurity.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection()));
        final ComponentNode child18 = new MethodNode(SnpResEditFrame.getString(decryptString("")), new StatusIcon(decryptString(""), 3, 0, true));
        child5.addChild(child18);
        child18.addChild(new GboNode(SnpsSplitFrameSecurityManager.solutionNodeKey, DwgGBObjectRemRepForSecurity.columns, DwgGBObjectSolutionForSecurity.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection()));
        final ComponentNode child19 = new MethodNode(SnpResEditFrame.getString(decryptString("")), new StatusIcon(decryptString(""), 3, 0, true));
        child5.addChild(child19);
        child19.addChild(new GboNode(SnpsSplitFrameSecurityManager.diagramNodeKey, DwgGBObjectRemRepForSecurity.columns, DwgGBObjectDiagramForSecurity.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection()));
        // These three branches get their keys from explicit codes, and their icons from the object
        // type rather than from a fixed icon name.
        this.addInstanceNode(child5, SnpResEditFrame.getString(decryptString("")), 7600, (DwgGBObjectForInstanceSecurity)DwgGBObjectModFolderForSecurity.getDefaultDwgGBObject());
        this.addInstanceNode(child5, SnpResEditFrame.getString(decryptString("")), 5500, (DwgGBObjectForInstanceSecurity)DwgGBObjectUfuncForSecurity.getDefaultDwgGBObject());
        // The scenario-folder code is read from the SnpScenFolder object and narrowed from long to
        // int; a value outside the int range would wrap on this cast.
        this.addInstanceNode(child5, SnpResEditFrame.getString(decryptString("")), (int)SnpScenFolder.getSnpObjectIObject().getLongValue(), (DwgGBObjectForInstanceSecurity)DwgGBObjectScenFolderForSecurity.getDefaultDwgGBObject());
    }
    
    /**
     * Appends a labelled grouping node to methodNode and hangs one GboNode below it, keyed by
     * buildNodeKey(n) and using the shared attribute list of DwgGBObjectForInstanceSecurity.
     */
    private void addInstanceNode(final MethodNode methodNode, final String text, final int n, final DwgGBObjectForInstanceSecurity dwgGBObjectForInstanceSecurity) throws Exception {
        // The icon name is a fixed prefix followed by the value the object returns from
        // getIconObject, so each object type brings its own icon.
        final ComponentNode child = new MethodNode(text, new StatusIcon(new StringBuffer(decryptString("")).append(dwgGBObjectForInstanceSecurity.getIconObject()).toString(), 3, 0, true));
        methodNode.addChild(child);
        child.addChild(new GboNode(buildNodeKey(n), DwgGBObjectForInstanceSecurity.attributes, dwgGBObjectForInstanceSecurity, this.getSecurityConnection(), this.getRepositoryConnection()));
    }
    
    /**
     * Declares three columns in index order 0, 1 and 2; the first has a single-space header, and
     * the other two take their headers from treeLabelBundle.
     */
    protected void describeTreeTable(final ColumnTreeTableModel columnTreeTableModel) throws Exception {
        // Column classes are resolved lazily and cached in the static fields.
        Class firstNodeClass = SnpsSplitFrameSecurityManager.firstNodeClass;
        if (firstNodeClass == null) {
            try {
                firstNodeClass = Class.forName(decryptString(""));
            }
            catch (ClassNotFoundException ex) {
                // A missing class becomes NoClassDefFoundError, an Error, so callers that catch
                // only Exception will not catch it.
                throw new NoClassDefFoundError(ex.getMessage());
            }
            SnpsSplitFrameSecurityManager.firstNodeClass = firstNodeClass;
        }
        columnTreeTableModel.addColumn(" ", firstNodeClass, new Integer(0));
        final String firstLabel = SnpsSplitFrameSecurityManager.treeLabelBundle.getString(decryptString(""));
        Class secondNodeClass = SnpsSplitFrameSecurityManager.secondNodeClass;
        if (secondNodeClass == null) {
            try {
                secondNodeClass = Class.forName(decryptString(""));
            }
            catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            SnpsSplitFrameSecurityManager.secondNodeClass = secondNodeClass;
        }
        columnTreeTableModel.addColumn(firstLabel, secondNodeClass, new Integer(1));
        final String secondLabel = SnpsSplitFrameSecurityManager.treeLabelBundle.getString(decryptString(""));
        // Reads the same cache field that the block above has just filled, so the third column
        // gets the same class as the second and this lookup is normally skipped.
        Class secondNodeClass2 = SnpsSplitFrameSecurityManager.secondNodeClass;
        if (secondNodeClass2 == null) {
            try {
                secondNodeClass2 = Class.forName(decryptString(""));
            }
            catch (ClassNotFoundException ex2) {
                throw new NoClassDefFoundError(ex2.getMessage());
            }
            SnpsSplitFrameSecurityManager.secondNodeClass = secondNodeClass2;
        }
        columnTreeTableModel.addColumn(secondLabel, secondNodeClass2, new Integer(2));
    }
    
    /**
     * Module identity for NamedModule: the error message is looked up in the resources, while the
     * key, module name and frame name are fixed decoded strings.
     */
    public String getModuleErrMsg() {
        return SnpResEditFrame.getString(decryptString(""));
    }
    
    public String getModuleKeyName() {
        return decryptString("");
    }
    
    public String getModuleName() {
        return decryptString("");
    }
    
    public String getName() {
        return decryptString("");
    }
    
    /**
     * Every root must be built before the ActionTarget views are created; otherwise each view
     * would wrap a null root.
     */
    public void initializeDockingTrees() throws Exception {
        this.buildObjectTree();
        this.buildProfileTree();
        this.buildUserTree();
        this.buildHostTree();
        // Each view is bound to the session's securityToken and to this frame, which receives the
        // view's actions.
        final ActionTarget objectTreeView = new ActionTarget(securityToken, this.objectTreeRoot, this);
        final ActionTarget profileTreeView = new ActionTarget(securityToken, this.profileTreeRoot, this);
        final ActionTarget userTreeView = new ActionTarget(securityToken, this.userTreeRoot, this);
        final ActionTarget hostTreeView = new ActionTarget(securityToken, this.hostTreeRoot, this);
        // Docks the four views in object, profile, user and host order, each with a title, an icon
        // from ModuleIcons and the same final argument of 0.
        this.initializeTreeViewToDockFrame(objectTreeView, decryptString(""), ModuleIcons.getIcon(decryptString("")), 0);
        this.initializeTreeViewToDockFrame(profileTreeView, decryptString(""), ModuleIcons.getIcon(decryptString("")), 0);
        this.initializeTreeViewToDockFrame(userTreeView, decryptString(""), ModuleIcons.getIcon(decryptString("")), 0);
        this.initializeTreeViewToDockFrame(hostTreeView, decryptString(""), ModuleIcons.getIcon(decryptString("")), 0);
    }
    
    /**
     * License identifier of this module, returned as a fixed decoded string.
     */
    public String getLicenceNumber() {
        return decryptString("");
    }
    
    /**
     * Each call returns a new SnpsEditorDesktop; nothing is cached here.
     */
    protected SnpsEditorDesktop createDesktopPane() {
        return new SnpsEditorDesktop();
    }
    
    /**
     * Builds the command bar from a TopologyMenu bound to this frame and stores it in the
     * inherited toolBar field as well as returning it.
     */
    protected CommandBar createSnpsMenuBar() {
        return this.toolBar = new TopologyMenu(this).createCommandBar();
    }
    
    /**
     * Host tree: a single GboNode level showing hosts with the trace column set.
     */
    private void buildHostTree() throws Exception {
        this.hostTreeRoot = new MethodNode();
        final GboNode gboNode = new GboNode(decryptString(""), DwgGBObjectHost.traceColumns, DwgGBObjectHost.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection());
        this.hostTreeRoot.addChild(gboNode);
    }
    
    /**
     * Stores the toolbars in the inherited toolBars field and returns the same array.
     */
    protected CommandBar[] createSnpsToolBars() {
        return this.toolBars = new SimpleToolbar(this).createBars();
    }
    
    /**
     * Offers no searchable scopes; the result is null, not an empty array.
     */
    protected OptionSet[] createSearchableScopes() {
        return null;
    }
    
    /**
     * XORs each character with a key picked by its position modulo 5, so the output is always as
     * long as the input. Because XOR undoes itself, running the result through again returns the
     * input.
     */
    private static String decryptString(final String text) {
        final char[] charArray = text.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            final char c = charArray[i];
            int n = 0;
            // Remainders 0 to 3 have their own cases, and remainder 4 falls to default. For
            // example, index 7 gives 7 % 5 = 2 and uses 119, and index 9 gives 4 and uses 96.
            switch (i % 5) {
                default: {
                    n = 96;
                    break;
                }
                case 1: {
                    n = 90;
                    break;
                }
                case 2: {
                    n = 119;
                    break;
                }
                case 3: {
                    n = 37;
                    break;
                }
                case 0: {
                    n = 126;
                    break;
                }
            }
            // Works on the copy made by toCharArray, so the argument string is left as it was.
            charArray[i] = (char)(c ^ n);
        }
        return new String(charArray);
    }
    
    /**
     * Caches for describeTreeTable; null means the class has not been resolved yet.
     */
    static Class firstNodeClass = null;
    static Class secondNodeClass = null;
}
