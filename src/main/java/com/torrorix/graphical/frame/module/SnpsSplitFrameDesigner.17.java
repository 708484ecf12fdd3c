package com.torrorix.graphical.frame.module;

import com.torrorix.dwg.LicenseChecker;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.model.GboNode;
import com.torrorix.graphical.component.model.MethodNode;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.gbo.DwgGBObjectDiagram;
import com.torrorix.graphical.gbo.DwgGBObjectModFolder;
import com.torrorix.graphical.gbo.DwgGBObjectModel;
import com.torrorix.graphical.gbo.DwgGBObjectSubModel;
import com.torrorix.license.LicenseValidationException;

import java.util.ResourceBundle;

public class SnpsSplitFrameDesigner extends SnpsSplitFrame implements NamedModule {
    private static ResourceBundle resourceBundle = ResourceBundle.getBundle(deobfuscate(""));
    private String objectName = null;
    private String ownerName = null;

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
        ComponentNode folderNode = new GboNode(folderQuery, folderTreeQuery,
                DwgGBObjectModFolder.keyColumns, DwgGBObjectModFolder.getDefaultDwgGBObject(), this.getSecurityConnection(),
                this.getRepositoryConnection());
        componentNode.addChild(folderNode);
        ComponentNode modelNode = new GboNode(deobfuscate(""),
                DwgGBObjectModel.columns, DwgGBObjectModel.getDefaultDwgGBObject(), this.getSecurityConnection(),
                this.getRepositoryConnection());
        folderNode.addChild(modelNode);
        ComponentNode modelRootGroup = new MethodNode(resourceBundle.getString(deobfuscate("")),
                new StatusIcon(deobfuscate(""),
                3, 0, false), false);
        modelNode.addChild(modelRootGroup);
        modelRootGroup.addChild(this.createDefaultGboNode());
        try {
            LicenseChecker.verifyLicenseKey(deobfuscate(""), this.getSecurityConnection(),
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
        ComponentNode modelTableGroup = new MethodNode(resourceBundle.getString(deobfuscate("")),
                new StatusIcon(new StringBuffer(deobfuscate(""))
                .append(iconSuffix).toString(), 3, 0, false));
        modelNode.addChild(modelTableGroup);
        modelTableGroup.addChild(this.createTableNodeWithChildren(modelQuery,
                deobfuscate("")));
        ComponentNode subModelNode = new GboNode(deobfuscate(""),
                deobfuscate(""),
                DwgGBObjectSubModel.columns, DwgGBObjectSubModel.getDefaultDwgGBObject(), this.getSecurityConnection(),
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
        final char[] charArray = s.toCharArray();
        final int length = charArray.length;
        for (int i = 0; i < length; i++) {
            final int index = i;
            final char c = charArray[index];
            int key;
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
        return new String(charArray);
    }
}
