package com.torrorix.graphical.frame.module;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.model.GboNode;
import com.torrorix.graphical.gbo.DwgGBObjectFolder;
import com.torrorix.graphical.gbo.DwgGBObjectPackage;
import com.torrorix.graphical.gbo.DwgGBObjectPop;
import com.torrorix.graphical.gbo.DwgGBObjectProject;
import com.torrorix.graphical.gbo.DwgGBObjectTxtCrossR;

public class SnpsSplitFrameDesigner
  extends SnpsSplitFrame
  implements NamedModule
{
  private ComponentNode leftPanelNode = null;
  private ComponentNode altPopPanel = null;
  private ComponentNode bottomPanelBinding = null;
  private String objectName = null;
  private String ownerName = null;
  public static SnpsSplitFrame activeDesigner;
  public static final String EMPTY_TEXT = "";
  public static final String EMPTY_VALUE = "";
  
  private GboNode createPopComponent()
    throws Exception
  {
    String uniqueId = decodeString48("");
    return new GboNode(uniqueId, 
      DwgGBObjectPop.columns, 
      DwgGBObjectPop.getDefaultDwgGBObject(), 
      getSecurityConnection(), 
      getRepositoryConnection(), 
      false);
  }
  
  private GboNode createAltPopComponent()
    throws Exception
  {
    String uniqueId = decodeString48("");
    
    return new GboNode(uniqueId, 
      DwgGBObjectPop.columns, 
      DwgGBObjectPop.getDefaultDwgGBObject(), 
      getSecurityConnection(), 
      getRepositoryConnection(), 
      false);
  }
  
  private GboNode createDbPopComponent()
    throws Exception
  {
    StringBuffer uniqueIdBuilder;
    if ((getRepositoryConnection().isTerradata()) || 
      (getRepositoryConnection().getConnectConnection().isInformix()) || 
      (getRepositoryConnection().isSybase())) {
      uniqueIdBuilder = 
      
        new StringBuffer(decodeString48("")).append(this.objectName).append(decodeString48("")).append(this.objectName).append(decodeString48(""));
      // When the shared flag is set, the generic query is used for these databases too
      if (SnpsSplitFrame.controlFlag) {
        uniqueIdBuilder = 
        
          new StringBuffer(decodeString48("")).append(this.objectName).append(decodeString48("")).append(this.objectName).append(decodeString48(""));
      }
    } else {
      uniqueIdBuilder = 
      
        new StringBuffer(decodeString48("")).append(this.objectName).append(decodeString48("")).append(this.objectName).append(decodeString48(""));
    }
    String uniqueId = uniqueIdBuilder.toString();
    
    return new GboNode(uniqueId, 
      DwgGBObjectPop.columns, 
      DwgGBObjectPop.getDefaultDwgGBObject(), 
      getSecurityConnection(), 
      getRepositoryConnection(), 
      false);
  }
  
  private GboNode createPackageComponent()
    throws Exception
  {
    StringBuffer uniqueIdBuilder = 
    
      new StringBuffer(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
    
    String uniqueId = uniqueIdBuilder.toString();
    GboNode gboNodeObj = new GboNode(uniqueId, 
      DwgGBObjectPackage.PACKAGE_EXTENDED_COLUMNS, 
      DwgGBObjectPackage.getDefaultDwgGBObject(), 
      getSecurityConnection(), 
      getRepositoryConnection(), 
      false);
    gboNodeObj.setOption("");
    return gboNodeObj;
  }
  
  private GboNode createPackageComponentAlt()
    throws Exception
  {
    StringBuffer uniqueIdBuilder = 
    
      new StringBuffer(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
      
    String uniqueId = uniqueIdBuilder.toString();
    GboNode gboNodeObj = new GboNode(uniqueId, 
      DwgGBObjectPackage.PACKAGE_EXTENDED_COLUMNS, 
      DwgGBObjectPackage.getDefaultDwgGBObject(), 
      getSecurityConnection(), 
      getRepositoryConnection(), 
      false);
    gboNodeObj.setOption("");
    return gboNodeObj;
  }
  
  private GboNode createPopSComponent()
    throws Exception
  {
    StringBuffer uniqueIdBuilder = 
    
      new StringBuffer(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
    String uniqueId = uniqueIdBuilder.toString();
    GboNode gboNodeObj = new GboNode(uniqueId, 
      DwgGBObjectPop.summaryColumns, 
      DwgGBObjectPop.getDefaultDwgGBObject(), 
      getSecurityConnection(), 
      getRepositoryConnection(), 
      false);
    gboNodeObj.setOption("");
    return gboNodeObj;
  }
  
  private GboNode createTxtCrossRComponent()
    throws SecurityAccessException, Exception
  {
    StringBuffer uniqueIdBuilder = 
    
      new StringBuffer(decodeString48("")).append(this.ownerName).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
    
    String uniqueId = uniqueIdBuilder.toString();
    GboNode gboNodeObj = 
      new GboNode(uniqueId, 
      DwgGBObjectTxtCrossR.bulkColumns, 
      DwgGBObjectTxtCrossR.getDefaultDwgGBObject(), 
      getSecurityConnection(), 
      getRepositoryConnection());
    return gboNodeObj;
  }
  
  private GboNode createProjectComponent()
    throws SecurityAccessException, Exception
  {
    StringBuffer uniqueIdBuilder = 
    
      new StringBuffer(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(SnpProject.getSnpObjectIObject().getLongValue()).append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
    String uniqueId = uniqueIdBuilder.toString();
    GboNode gboNodeObj = 
      new GboNode(uniqueId, 
      DwgGBObjectProject.COLUMNS, 
      DwgGBObjectProject.getDefaultDwgGBObject(), 
      getSecurityConnection(), 
      getRepositoryConnection());
    return gboNodeObj;
  }
  
  private GboNode createFolderComponent()
    throws SecurityAccessException, Exception
  {
    StringBuffer uniqueIdBuilder = 
    
      new StringBuffer(decodeString48("")).append(this.objectName).append(decodeString48("")).append(decodeString48("")).append(decodeString48("")).append(SnpFolder.getSnpObjectIObject().getLongValue()).append(decodeString48("")).append(decodeString48("")).append(decodeString48(""));
    String uniqueId = uniqueIdBuilder.toString();
    GboNode gboNodeObj = 
      new GboNode(uniqueId, 
      DwgGBObjectFolder.COLUMNS_LST, 
      DwgGBObjectFolder.getDefaultDwgGBObject(), 
      getSecurityConnection(), 
      getRepositoryConnection());
    return gboNodeObj;
  }
}
