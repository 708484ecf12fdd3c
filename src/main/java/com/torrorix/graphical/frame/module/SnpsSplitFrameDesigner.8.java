package com.torrorix.graphical.frame.module;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.model.GboNode;
import com.torrorix.graphical.component.model.MethodNode;
import com.torrorix.graphical.component.model.WsdlTreeNode;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.gbo.DwgGBObjectGrpState;
import com.torrorix.graphical.gbo.DwgGBObjectSequence;
import com.torrorix.graphical.gbo.DwgGBObjectState2;
import com.torrorix.graphical.gbo.DwgGBObjectTable;
import com.torrorix.graphical.gbo.DwgGBObjectUfunc;
import com.torrorix.graphical.gbo.DwgGBObjectUfuncGroup;
import com.torrorix.graphical.gbo.DwgGBObjectVar;
import com.torrorix.graphical.gbo.DwgGBObjectWS;
import com.torrorix.res.SnpResEditFrame;

import java.util.ResourceBundle;

public class SnpsSplitFrameDesigner extends SnpsSplitFrame implements NamedModule
{
    public static final String EMPTY_TEXT = "";

    public static final String EMPTY_TEXT_5 = "";

    public static final String folderLabel =
        SnpResEditFrame.a(decodeString48(""));

    public static final String pathKey =
        SnpResEditFrame.a(decodeString48(""));

    public static final String fourthLabel =
        SnpResEditFrame.a(decodeString48(""));

    public static final String lastLabel =
        SnpResEditFrame.a(decodeString48(""));

    private static ResourceBundle resourceBundle =
        ResourceBundle.getBundle(decodeString48(""));

    private ComponentNode leftPanelNode = null;

    private String ownerName = null;

    /** Builds the root tree of the designer: variables, sequences, user functions and models. */
    private void buildLayout() throws Exception, SecurityAccessException
    {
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
                DwgGBObjectVar.Q,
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
        addScenarioNodes(decodeString48(""), varMethod);
        ComponentNode varChildNode =
            new MethodNode(
                resourceBundle.getString(decodeString48("")),
                new StatusIcon(decodeString48(""),
                    3,
                    0,
                    false),
                false);
        varGroupNode.addChild(varChildNode);
        varChildNode.addChild(createTxtCrossQListComponent());
        varChildNode.addChild(createTargetDescriptor());
        varChildNode.addChild(buildTxtCrossRVObject());
        varChildNode.addChild(buildAltTxtCrossRXObject());
        varChildNode.addChild(createTxtCrossRComponent2());
        varChildNode.addChild(createTxtCrossRListComponent());
        varChildNode.addChild(createTxtCrossSComponent());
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
                DwgGBObjectSequence.Q,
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
        sequenceChildNode.addChild(createPopEditor());
        sequenceChildNode.addChild(createPopListEditorPlaceholder());
        sequenceChildNode.addChild(createTxtCrossRComponent());
        sequenceChildNode.addChild(buildTxtCrossRXObjectPlaceholder());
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
                DwgGBObjectUfuncGroup.P,
                DwgGBObjectUfuncGroup.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection());
        ufuncGroupNode.addChild(ufuncGroupChildNode);
        ComponentNode ufuncNode =
            new GboNode(
                decodeString48(""),
                DwgGBObjectUfunc.Q,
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
        ufuncChildNode.addChild(createPopEditorPlaceholder());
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
                DwgGBObjectGrpState.P,
                DwgGBObjectGrpState.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection());
        grpStateNode.addChild(grpStateChildNode);
        ComponentNode state2Node =
            new GboNode(decodeString48(""),
                DwgGBObjectState2.P,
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
        GboNode rt =
            new GboNode(
                nodeText,
                DwgGBObjectTable.W,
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
        rt.addChild(createWorkspaceNode());
        ComponentNode comp2 =
            new MethodNode(
                resourceBundle.getString(decodeString48("")),
                new StatusIcon(decodeString48(""),
                    3,
                    0,
                    false));
        rt.addChild(comp2);
        comp2.addChild(createFilterNode(EMPTY_TEXT));
        ComponentNode comp3 =
            new MethodNode(
                resourceBundle.getString(decodeString48("")),
                new StatusIcon(decodeString48(""),
                    3,
                    0,
                    false));
        rt.addChild(comp3);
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
        comp4.addChild(createTableDetailNode());
        ComponentNode comp5 =
            new MethodNode(
                resourceBundle.getString(decodeString48("")),
                new StatusIcon(decodeString48(""),
                    3,
                    0,
                    false),
                false);
        rt.addChild(comp5);
        comp5.addChild(createNamedTableNode());
        ComponentNode comp6 =
            new MethodNode(
                resourceBundle.getString(decodeString48("")),
                new StatusIcon(decodeString48(""),
                    3,
                    0,
                    false),
                false);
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
        ComponentNode comp71 = createPopEditorPlaceholder2();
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
        ComponentNode comp81 = createProjectListEditor();
        comp8.addChild(comp81);
        ComponentNode comp82 = createProjectDetailEditor();
        comp81.addChild(comp82);
        ComponentNode comp83 = createProjectItemEditor();
        comp82.addChild(comp83);
        ComponentNode comp84 = createSeparatorEditor();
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
        comp9.addChild(createPackageComponentAlt());
        return rt;
    }

    /** Builds the workspace node, whose text embeds the owner name. */
    private ComponentNode createWorkspaceNode() throws Exception
    {
        String nodeText =
            new StringBuffer(decodeString48(""))
                .append(ownerName)
                .append(decodeString48(""))
                .toString();
        ComponentNode rt =
            new GboNode(
                nodeText,
                DwgGBObjectWS.O,
                DwgGBObjectWS.getDefaultDwgGBObject(),
                getSecurityConnection(),
                getRepositoryConnection());
        rt.addChild(new WsdlTreeNode());
        return rt;
    }
}
