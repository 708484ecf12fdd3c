package com.torrorix.graphical.frame.module;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.graphical.component.model.GboNode;
import com.torrorix.graphical.gbo.DwgGBObjectColAmont;
import com.torrorix.graphical.gbo.DwgGBObjectColAval;
import com.torrorix.graphical.gbo.DwgGBObjectPop;
import com.torrorix.graphical.gbo.DwgGBObjectTxtCrossR;

public class SnpsSplitFrameDesigner extends SnpsSplitFrame implements NamedModule {
    private String objectName = null;

    private String ownerName = null;

    private GboNode createAmontColumnFrame() throws SecurityAccessException, Exception {
        StringBuffer lOqlString = new StringBuffer(decodeString48(""))
                .append(ownerName).append(decodeString48("")).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48("")).append(objectName)
                .append(decodeString48("")).append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48(""))
                .append(objectName).append(decodeString48("")).append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""));
        GboNode lGboNode = new GboNode(lOqlString.toString(), lOqlString
                .toString(), DwgGBObjectColAmont.COLUMNS, DwgGBObjectColAmont
                .getDefaultDwgGBObject(), getSecurityConnection(),
                getRepositoryConnection());
        lGboNode.setNodeType("");
        return lGboNode;
    }

    private GboNode createAvalColumnFrame() throws SecurityAccessException, Exception {
        StringBuffer lOqlString = new StringBuffer(decodeString48(""))
                .append(ownerName).append(decodeString48("")).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48(""))
                .append(objectName).append(decodeString48("")).append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48("")).append(objectName)
                .append(decodeString48("")).append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48(""))
                .append(objectName).append(decodeString48("")).append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""));
        GboNode lGboNode = new GboNode(lOqlString.toString(), lOqlString
                .toString(), DwgGBObjectColAval.COLUMNS, DwgGBObjectColAval
                .getDefaultDwgGBObject(), getSecurityConnection(),
                getRepositoryConnection());
        lGboNode.setNodeType("");
        return lGboNode;
    }

    private GboNode createAvalTxtCrossDetailFrame() throws SecurityAccessException, Exception {
        StringBuffer lOqlString = new StringBuffer(decodeString48(""))
                .append(ownerName).append(decodeString48("")).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48(""))
                .append(objectName).append(decodeString48("")).append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48(""))
                .append(objectName).append(decodeString48("")).append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""));
        GboNode lGboNode = new GboNode(lOqlString.toString(), DwgGBObjectColAval.COLUMNS,
                DwgGBObjectTxtCrossR.getDefaultDwgGBObject(),
                getSecurityConnection(), getRepositoryConnection());
        lGboNode.setNodeType("");
        return lGboNode;
    }

    private GboNode createAvalTxtCrossFrame() throws SecurityAccessException, Exception {
        StringBuffer lOqlString = new StringBuffer(decodeString48(""))
                .append(ownerName).append(decodeString48("")).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48(""))
                .append(objectName).append(decodeString48("")).append(decodeString48("")).append(objectName).append(decodeString48(""))
                .append(decodeString48("")).append(objectName).append(decodeString48("")).append(decodeString48(""))
                .append(objectName).append(decodeString48("")).append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""))
                .append(decodeString48(""));
        GboNode lGboNode = new GboNode(lOqlString.toString(), DwgGBObjectColAval.COLUMNS,
                DwgGBObjectTxtCrossR.getDefaultDwgGBObject(),
                getSecurityConnection(), getRepositoryConnection());
        lGboNode.setNodeType("");
        return lGboNode;
    }

    private GboNode createPopFrame() throws Exception {
        // Pop list frame
        StringBuffer lOqlString = new StringBuffer(decodeString48(""));
        GboNode lGboNode = new GboNode(lOqlString.toString(),
                DwgGBObjectPop.summaryColumns,
                DwgGBObjectPop.getDefaultDwgGBObject(),
                getSecurityConnection(), getRepositoryConnection(), false);
        lGboNode.setNodeType("");
        return lGboNode;
    }

}
