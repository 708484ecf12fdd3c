package com.torrorix.graphical.frame.module;

import com.jidesoft.action.CommandBar;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.graphical.menu.DesignMenu;
import com.torrorix.graphical.context.ContextToolbar;
import com.torrorix.graphical.component.tree.ActionTarget;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.model.GboNode;
import com.torrorix.graphical.component.model.MethodNode;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.frame.SnpsEditorDesktop;
import com.torrorix.graphical.gbo.DwgGBObjectModFolder;
import com.torrorix.graphical.gbo.DwgGBObjectModel;
import com.torrorix.graphical.gbo.DwgGBObjectPlanAgent;
import com.torrorix.graphical.gbo.DwgGBObjectScen;
import com.torrorix.graphical.gbo.DwgGBObjectScenReport;
import com.torrorix.graphical.gbo.DwgGBObjectSolution;
import com.torrorix.graphical.gbo.DwgGBObjectStepReport;
import com.torrorix.graphical.gbo.DwgGBObjectVarScen;
import com.torrorix.graphical.statetree.StateTreeMouseListener;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.ResourceBundle;

import javax.swing.ToolTipManager;

public class SnpsSplitFrameDesigner extends SnpsSplitFrame implements NamedModule {

    private static ResourceBundle    resourceBundle           = ResourceBundle.getBundle(decodeString48(""));

    private ComponentNode            designRoot               = null;

    private ComponentNode            leftPanelNode            = null;

    private ComponentNode            altPopPanel              = null;

    private ComponentNode            bottomPanelBinding       = null;

    private String                   objectName               = null;

    private String                   ownerName                = null;
    
    /*
     * Create nodes associated to DwgGBObjectScen
     * 
     */
    private void addScenarioNodes(String sSegmentName, ComponentNode root) throws Exception {

        ComponentNode gboScennario = new GboNode(sSegmentName, DwgGBObjectScen.OBJECT_TYPE, DwgGBObjectScen.getDefaultDwgGBObject(), getSecurityConnection(),
                getRepositoryConnection());
        gboScennario.setSeparator(resourceBundle.getString(decodeString48("")) + " ");

        root.addChild(gboScennario);
        
        ComponentNode methodVarScen = new MethodNode(resourceBundle.getString(decodeString48("")), new StatusIcon(decodeString48(""),
                3, 0, false));
        gboScennario.addChild(methodVarScen);

        ComponentNode gboVarScen = new GboNode(decodeString48(""), DwgGBObjectVarScen.OBJECT_TYPE, DwgGBObjectVarScen
                .getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
        
        gboVarScen.setSeparator(decodeString48(""));
        methodVarScen.addChild(gboVarScen);
        /*
         * Tech Report Start
         */
        ComponentNode methodScenReport = new MethodNode(resourceBundle.getString(decodeString48("")), new StatusIcon(decodeString48(""),
                3, 0, false));
        gboScennario.addChild(methodScenReport);

        ComponentNode gboScenReport = new GboNode(decodeString48(""), DwgGBObjectScenReport.OBJECT_TYPE, DwgGBObjectScenReport
                .getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
        
        gboScenReport.setSeparator(decodeString48(""));
        methodScenReport.addChild(gboScenReport);

        ComponentNode gboStepReport = new GboNode(decodeString48(""), DwgGBObjectStepReport.OBJECT_TYPE, DwgGBObjectStepReport
                .getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());

        gboStepReport.setSeparator(decodeString48(""));
        gboScenReport.addChild(gboStepReport);
        /*
         * AgentPlan start
         */
        ComponentNode methodPlanAgent = new MethodNode(SnpResEditFrame.getResourceString(decodeString48("")), new StatusIcon(decodeString48(""),
        		3, 0, false));
        gboScennario.addChild(methodPlanAgent);

        ComponentNode gboPlanAgent = new GboNode(decodeString48(""), DwgGBObjectPlanAgent.OBJECT_TYPE, DwgGBObjectPlanAgent
                .getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
        gboPlanAgent.setSeparator(decodeString48(""));
        methodPlanAgent.addChild(gboPlanAgent);

    }

    public String getModuleErrMsg() {
        return resourceBundle.getString(decodeString48(""));
    }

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

    public void initializeDockingTrees() throws Exception {

        reinitializeMissingRefMaps();

        // Recupere les noms de table et de colonne de repository
        objectName = SnpsStringTools.replaceNVL(((SnpTechno) getRepositoryConnection().getLinkConnectTechno()
                .getInstance()).getTabAliasWord());
        ownerName = SnpsStringTools.replaceNVL(((SnpTechno) getRepositoryConnection().getLinkConnectTechno().getInstance())
                .getColAliasWord());

        buildDesignTree();

        buildDesignTree2();

        buildLayout();

        // The solution tree is only built when the matching license is present
        try {
            DwgLicenseChecker.verifyLicenseKey(decodeString48(""), getSecurityConnection(),
                    getSecurityConnection().getSecurityToken());
            initSolutionTree();
        } catch (LicenseValidationException e) {

        }

        // 0 Initialiser les receveurs Dnd
        ActionTarget at = new ActionTarget(moduleId, leftPanelNode, this);
        ActionTarget atPanelNode = new ActionTarget(moduleId, designRoot, this);
        ActionTarget ae = new ActionTarget(moduleId, altPopPanel, this);

        at.addDropType(DwgGBObjectModel.OBJECT_TYPE);
        at.addDropType(DwgGBObjectModFolder.OBJECT_TYPE);

        ActionTarget atSolution = null;
        try {
            DwgLicenseChecker.verifyLicenseKey(decodeString48(""), getSecurityConnection(),
                    getSecurityConnection().getSecurityToken());
            atSolution = new ActionTarget(moduleId, bottomPanelBinding, this);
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
        javax.swing.ToolTipManager.sharedInstance().registerComponent(atPanelNode.getTree());
        javax.swing.ToolTipManager.sharedInstance().registerComponent(at.getTree());
        javax.swing.ToolTipManager.sharedInstance().registerComponent(ae.getTree());
        try {
            DwgLicenseChecker.verifyLicenseKey(decodeString48(""), getSecurityConnection(),
                    getSecurityConnection().getSecurityToken());
            javax.swing.ToolTipManager.sharedInstance().registerComponent(atSolution.getTree());
        } catch (LicenseValidationException e) {

        }

        // 3 Add mouse listener to trees
        atPanelNode.addTreeMouseListener(new StateTreeMouseListener(atPanelNode));
        at.addTreeMouseListener(new StateTreeMouseListener(at));

    }

    private void initSolutionTree() throws Exception {
        // Fill up bottomPanelBinding with the solution node
        bottomPanelBinding = new MethodNode();

        ComponentNode gboSolution = new GboNode(decodeString48(""), DwgGBObjectSolution.OBJECT_TYPE,
        		DwgGBObjectSolution.getDefaultDwgGBObject(), getSecurityConnection(), getSecurityConnection());
        bottomPanelBinding.addChild(gboSolution);

    }

    protected SnpsEditorDesktop createDesktopPane() {
        return new SnpsEditorDesktop();
    }

    protected CommandBar createSnpsMenuBar() {
        toolBar = new DesignMenu(this).build();
        return toolBar;
    }

    protected CommandBar[] createSnpsToolBars() {
        toolBars = new ContextToolbar(this).build();
        return toolBars;
    }

}
