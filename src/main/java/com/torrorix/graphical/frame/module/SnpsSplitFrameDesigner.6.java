package com.torrorix.graphical.frame.module;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.model.GboNode;
import com.torrorix.graphical.component.model.MethodNode;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.gbo.DwgGBObjectFolder;
import com.torrorix.graphical.gbo.DwgGBObjectGrpState;
import com.torrorix.graphical.gbo.DwgGBObjectPackage;
import com.torrorix.graphical.gbo.DwgGBObjectPop;
import com.torrorix.graphical.gbo.DwgGBObjectProject;
import com.torrorix.graphical.gbo.DwgGBObjectSequence;
import com.torrorix.graphical.gbo.DwgGBObjectState2;
import com.torrorix.graphical.gbo.DwgGBObjectStep;
import com.torrorix.graphical.gbo.DwgGBObjectTrt;
import com.torrorix.graphical.gbo.DwgGBObjectUfunc;
import com.torrorix.graphical.gbo.DwgGBObjectUfuncGroup;
import com.torrorix.graphical.gbo.DwgGBObjectUserExit;
import com.torrorix.graphical.gbo.DwgGBObjectVar;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.res.SnpResEditFrame;

import java.util.ResourceBundle;

public class SnpsSplitFrameDesigner extends SnpsSplitFrame implements NamedModule {
	private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decodeString48(""));
	private ComponentNode designRoot = null;
	public static SnpsSplitFrame activeDesigner;
	public static final String EMPTY_TEXT = "";
	public static final String EMPTY_VALUE = "";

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

		GboNode stepNode = new GboNode(decodeString48(""), DwgGBObjectStep.flowColumns, DwgGBObjectStep.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
		stepGroup.addChild(stepNode);

		MethodNode scenarioGroup = new MethodNode(resourceBundle.getString(decodeString48("")), new StatusIcon(decodeString48(""), 3, 0, false));
		packageNode.addChild(scenarioGroup);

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


		ComponentNode userExitNode = null;
		if (!getRepositoryConnection().isHsql() && !getRepositoryConnection().isTerradata()) {
			userExitNode = new GboNode(decodeString48(""), DwgGBObjectUserExit.columns, DwgGBObjectUserExit.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
		} else {
			userExitNode = new GboNode(decodeString48(""), DwgGBObjectUserExit.columns, DwgGBObjectUserExit.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
		}
		trtNode.addChild(userExitNode);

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


		ComponentNode varGroup = new MethodNode(resourceBundle.getString(decodeString48("")), new StatusIcon(decodeString48(""), 3, 0, false), false);
		varNode.addChild(varGroup);
		varGroup.addChild(createVariablePackageUsageNode());
		varGroup.addChild(createVariableProcedureUsageNode());
		varGroup.addChild(createVariableInterfaceUsageNode());
		varGroup.addChild(createVariableVariableUsageNode());
		varGroup.addChild(createVariableStepUsageNode());
		varGroup.addChild(createVariableSequenceUsageNode());
		varGroup.addChild(createVariableFunctionUsageNode());
		varGroup.addChild(createVariableScenarioUsageNode());


		ComponentNode sequenceGroup = new MethodNode(resourceBundle.getString(decodeString48("")), new StatusIcon(decodeString48(""), 3, 0, false));
		projectNode.addChild(sequenceGroup);

		ComponentNode variableNode = new GboNode(decodeString48(""), DwgGBObjectSequence.columnSpecs, DwgGBObjectSequence.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
		sequenceGroup.addChild(variableNode);

		ComponentNode sequenceVarColmnGroup = new MethodNode(resourceBundle.getString(decodeString48("")), new StatusIcon(decodeString48(""), 3, 0, false), false);
		variableNode.addChild(sequenceVarColmnGroup);
		sequenceVarColmnGroup.addChild(createSequencePackageUsageNode());
		sequenceVarColmnGroup.addChild(createSequenceProcedureUsageNode());
		sequenceVarColmnGroup.addChild(createSequenceInterfaceUsageNode());
		sequenceVarColmnGroup.addChild(createSequenceVariableUsageNode());


		ComponentNode ufuncGroupsRoot = new MethodNode(resourceBundle.getString(decodeString48("")), new StatusIcon(decodeString48(""), 3, 0, false));
		projectNode.addChild(ufuncGroupsRoot);

		ComponentNode ufuncGroupNode = new GboNode(decodeString48(""), DwgGBObjectUfuncGroup.columns, DwgGBObjectUfuncGroup.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
		ufuncGroupsRoot.addChild(ufuncGroupNode);

		ComponentNode ufuncNode = new GboNode(decodeString48(""), DwgGBObjectUfunc.columns, DwgGBObjectUfunc.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
		ufuncGroupNode.addChild(ufuncNode);


		ComponentNode ufuncParamGroup = new MethodNode(resourceBundle.getString(decodeString48("")), new StatusIcon(decodeString48(""), 3, 0, false), false);
		ufuncNode.addChild(ufuncParamGroup);
		ufuncParamGroup.addChild(createFunctionProcedureUsageNode());
		ufuncParamGroup.addChild(createFunctionInterfaceUsageNode());


		buildNodeTree(projectNode);


		ComponentNode grpStateGroup = new MethodNode(SnpResEditFrame.getResourceString(decodeString48("")), new StatusIcon(decodeString48(""), 3, 0, false));
		projectNode.addChild(grpStateGroup);

		ComponentNode grpStateNode = new GboNode(decodeString48(""), DwgGBObjectGrpState.traceColumns, DwgGBObjectGrpState.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
		grpStateGroup.addChild(grpStateNode);

		ComponentNode state2Node = new GboNode(decodeString48(""), DwgGBObjectState2.defaultColumns, DwgGBObjectState2.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
		grpStateNode.addChild(state2Node);

		state2Node.addChild(createStatePackageNode());
		state2Node.addChild(createStateVariableNode());
		state2Node.addChild(createStateFunctionNode());
		state2Node.addChild(createStateProcedureNode());
		state2Node.addChild(createStateUserExitNode());
		state2Node.addChild(createStateProfileNode());
		state2Node.addChild(createStateUserNode());
		state2Node.addChild(createStateKnowledgeModuleNode());
		state2Node.addChild(createStateLogicalAgentNode());
		state2Node.addChild(createStateContextNode());
		state2Node.addChild(createStateDateFilterNode());
	}
}
