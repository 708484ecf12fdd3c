package com.torrorix.graphical.frame.module;

import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.model.GboNode;
import com.torrorix.graphical.component.model.MethodNode;
import com.torrorix.graphical.gbo.DwgGBObjectDiagram;
import com.torrorix.graphical.gbo.DwgGBObjectJoin;
import com.torrorix.graphical.gbo.DwgGBObjectModel;
import com.torrorix.graphical.gbo.DwgGBObjectOutReference;
import com.torrorix.graphical.gbo.DwgGBObjectSubModel;
import com.torrorix.license.LicenseValidationException;

import java.util.ResourceBundle;

public class SnpsSplitFrameDesigner extends SnpsSplitFrame implements NamedModule
{
    private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decodeString48(""));
    private ComponentNode _leftPanelNode = null;
	private String objectName=null;
	private String ownerName=null;

    /**
     * Builds the component tree of the designer, with its menu nodes and GBO nodes.
     */
    private void buildDesignTree() throws Exception
    {
		_leftPanelNode = new MethodNode();
		
        String iconName = decodeString48("");
        String rightPanelTreeComponent = new StringBuffer(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).toString();
		String rightPanelEditorComponent = new StringBuffer(decodeString48("")).append(this.objectName).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).toString();
        buildTree(_leftPanelNode);
		ComponentNode model = new GboNode(
													decodeString48(""),
													DwgGBObjectModel.R,
													DwgGBObjectModel.getDefaultDwgGBObject(),
													getSecurityConnection(),
													getRepositoryConnection());
		_leftPanelNode.addChild(model);
		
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
										DwgGBObjectDiagram.Q,
										DwgGBObjectDiagram.getDefaultDwgGBObject(),
										getSecurityConnection(),
										getRepositoryConnection()
										)
				);
		}
		catch (LicenseValidationException e)
		{
		}	
		
		ComponentNode objectsByModelNode = 
			new MethodNode(resourceBundle.getString(decodeString48("")), new com.torrorix.graphical.component.icon.StatusIcon (
				new StringBuffer(decodeString48("")).append(iconName).toString(),
				3,
				0,
				false));
		model.addChild (objectsByModelNode);
		
		objectsByModelNode.addChild (
			createTableNodeWithChildren (rightPanelEditorComponent, decodeString48("")));
				
		ComponentNode objectsFolder = 
			new GboNode(
							decodeString48(""),
							decodeString48(""),
							DwgGBObjectSubModel.R,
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
										DwgGBObjectDiagram.Q,
										DwgGBObjectDiagram.getDefaultDwgGBObject(),
										getSecurityConnection(),
										getRepositoryConnection()
										)
				);
		}
		catch (LicenseValidationException e)
		{
		}	
				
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
				DwgGBObjectJoin.R,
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
}
