package com.torrorix.graphical.frame.module;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.model.GboNode;
import com.torrorix.graphical.component.model.MethodNode;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.graphical.gbo.DwgGBObjectCol;
import com.torrorix.graphical.gbo.DwgGBObjectCond;
import com.torrorix.graphical.gbo.DwgGBObjectFilter;
import com.torrorix.graphical.gbo.DwgGBObjectInReference;
import com.torrorix.graphical.gbo.DwgGBObjectJoin;
import com.torrorix.graphical.gbo.DwgGBObjectKey;
import com.torrorix.graphical.gbo.DwgGBObjectModel;
import com.torrorix.graphical.gbo.DwgGBObjectTable;

import java.util.ResourceBundle;

public class SnpsSplitFrameDesigner extends SnpsSplitFrame implements NamedModule {

	private static ResourceBundle resourceBundle = 
		ResourceBundle.getBundle(decodeString(""));
				
	private String objectName = null;
	private String ownerName = null;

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

		mNod = new MethodNode(
			resourceBundle.getString(decodeString("")),
			new StatusIcon(
				decodeString(""),
				3,
				0,
				false));
		ret.addChild(mNod);
		mNod.addChild(createColumnKeyNode());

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

	private GboNode createConditionNode(String sCondName) throws Exception {
		MethodNode mNod;
		String sName = 
			new StringBuffer(decodeString(""))
			    .append(sCondName) 
			    .append(decodeString("")).toString();
		GboNode ret =
			new GboNode(
				sName,
				DwgGBObjectCond.condName,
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

	private GboNode createModelNode() throws Exception {
		String sCode =
			decodeString("");
		GboNode ret =
			new GboNode(
				sCode,
				DwgGBObjectModel.modelName,
				DwgGBObjectModel.getDefaultDwgGBObject(),
				getSecurityConnection(),
				getRepositoryConnection(),
				false);
		return ret;
	}

	private GboNode createModelFolderNode() throws Exception {
		String sCode =
			decodeString("");
		GboNode ret =
			new GboNode(
				sCode,
				DwgGBObjectModel.modelName,
				DwgGBObjectModel.getDefaultDwgGBObject(),
				getSecurityConnection(),
				getRepositoryConnection(),
				false);
		return ret;
	}

	private GboNode createModelListNode() throws Exception {
		String sCode =
			decodeString("");
		GboNode ret =
			new GboNode(
				sCode,
				DwgGBObjectModel.modelName,
				DwgGBObjectModel.getDefaultDwgGBObject(),
				getSecurityConnection(),
				getRepositoryConnection(),
				false);
		return ret;
	}

	private GboNode createReferenceModelNode() throws Exception {
		String sCode =
			decodeString("");
		GboNode ret =
			new GboNode(
				sCode,
				DwgGBObjectModel.modelName,
				DwgGBObjectModel.getDefaultDwgGBObject(),
				getSecurityConnection(),
				getRepositoryConnection(),
				false);
		return ret;
	}

	private GboNode createFilterNode(String sName) {
		String sCode = new StringBuffer(decodeString(""))
			.append(sName)
			.append(decodeString(""))
			.toString();
		GboNode ret =
			new GboNode(
				sCode,
				DwgGBObjectFilter.filterName,
				DwgGBObjectFilter.getDefaultDwgGBObject(),
				getSecurityConnection(),
				getRepositoryConnection());
		return ret;
	}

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
				DwgGBObjectJoin.joinName,
				DwgGBObjectInReference.getDefaultDwgGBObject(),
				getSecurityConnection(),
				getRepositoryConnection());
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
}
