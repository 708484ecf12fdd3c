package com.torrorix.graphical.frame.module;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpDiagram;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.graphical.component.model.GboNode;
import com.torrorix.graphical.gbo.DwgGBObjectCol;
import com.torrorix.graphical.gbo.DwgGBObjectCond;
import com.torrorix.graphical.gbo.DwgGBObjectDiagram;
import com.torrorix.graphical.gbo.DwgGBObjectFilter;
import com.torrorix.graphical.gbo.DwgGBObjectJoin;
import com.torrorix.graphical.gbo.DwgGBObjectKey;
import com.torrorix.graphical.gbo.DwgGBObjectSubModel;
import com.torrorix.graphical.gbo.DwgGBObjectTable;

public class SnpsSplitFrameDesigner extends SnpsSplitFrame implements NamedModule {

	private String objectName = null;
	
	public static final String EMPTY = "";

	private GboNode createSubModelComponent() throws SecurityAccessException, Exception{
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
		return new GboNode(lParentSortKey, DwgGBObjectSubModel.GBO_TYPE, DwgGBObjectSubModel.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
	}

	private GboNode createTableComponent() throws SecurityAccessException, Exception{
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
		return new GboNode(lParentSortKey, DwgGBObjectTable.GBO_TYPE, DwgGBObjectTable.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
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
		return new GboNode(lParentSortKey, DwgGBObjectCol.GBO_TYPE, DwgGBObjectCol.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
	}

	private GboNode createCondComponent() throws SecurityAccessException, Exception {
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
		return new GboNode(lParentSortKey, DwgGBObjectCond.GBO_TYPE, DwgGBObjectCond.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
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
		return new GboNode(lParentSortKey, DwgGBObjectCond.GBO_TYPE, DwgGBObjectCond.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
	}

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
		return new GboNode(lParentSortKey, DwgGBObjectDiagram.GBO_TYPE, DwgGBObjectDiagram.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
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
		return new GboNode(lParentSortKey, DwgGBObjectFilter.GBO_TYPE, DwgGBObjectFilter.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
	}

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
		return new GboNode(lParentSortKey, DwgGBObjectJoin.GBO_TYPE, DwgGBObjectJoin.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
	}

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
		return new GboNode(lParentSortKey, DwgGBObjectKey.GBO_TYPE, DwgGBObjectKey.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection());
	}
 	
}
