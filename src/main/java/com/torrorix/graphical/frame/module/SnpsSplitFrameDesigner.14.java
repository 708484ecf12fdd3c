package com.torrorix.graphical.frame.module;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpModFolder;
import com.torrorix.graphical.component.model.GboNode;
import com.torrorix.graphical.gbo.DwgGBObjectModFolder;
import com.torrorix.graphical.gbo.DwgGBObjectStep;
import com.torrorix.graphical.gbo.DwgGBObjectTxtCrossR;

public class SnpsSplitFrameDesigner
extends SnpsSplitFrame
implements NamedModule
{
	private String							objectName								= null;
	private String							ownerName								= null;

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

	private GboNode buildStepObject() throws Exception
	{
		StringBuffer strBuffRef = new StringBuffer();
		strBuffRef.append(decodeString48(""));
		strBuffRef.append(objectName).append(decodeString48("")).append(objectName).append(decodeString48(""));
		strBuffRef.append(objectName).append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
		strBuffRef.append(decodeString48(""));
		String ref = strBuffRef.toString();
		GboNode h = new GboNode(ref, DwgGBObjectStep.stepColumns, DwgGBObjectStep.getDefaultDwgGBObject(), getSecurityConnection(), getRepositoryConnection(), false);
		h.setLabel("");
		return h;
	}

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
}
