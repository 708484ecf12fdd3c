package com.torrorix.graphical.frame.module;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpSequence;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpUfunc;
import com.torrorix.dwg.dbobj.SnpUserExit;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.graphical.component.model.GboNode;
import com.torrorix.graphical.gbo.DwgGBObjectKM;
import com.torrorix.graphical.gbo.DwgGBObjectModel;
import com.torrorix.graphical.gbo.DwgGBObjectPackage;
import com.torrorix.graphical.gbo.DwgGBObjectPop;
import com.torrorix.graphical.gbo.DwgGBObjectSequence;
import com.torrorix.graphical.gbo.DwgGBObjectTrt;
import com.torrorix.graphical.gbo.DwgGBObjectUfunc;
import com.torrorix.graphical.gbo.DwgGBObjectUserExit;
import com.torrorix.graphical.gbo.DwgGBObjectVar;

public class SnpsSplitFrameDesigner
  extends    SnpsSplitFrame
  implements NamedModule
{
  
  private   String                             objectName       = null;
  private   String                             ownerName        = null;

  /**
   * Builds the tree node listing the packages.
   */ 
  private GboNode packageLookup() 
    throws SecurityAccessException, Exception 
  {
    String criterion =  new StringBuffer(decodeString48(""))
      .append(this.objectName)
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(SnpPackage.getSnpObjectIObject().getLongValue())
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .toString();
    
    return new GboNode(
      criterion, 
      DwgGBObjectPackage.PACKAGE_COLUMNS, 
      DwgGBObjectPackage.getDefaultDwgGBObject(),
      getSecurityConnection(),
      getRepositoryConnection()
    );
  }
  
  /**
   * Builds the tree node listing the procedures.
   */ 
  private  GboNode procedureLookup()
    throws SecurityAccessException, Exception
  {
    String criterion =  new StringBuffer(decodeString48(""))
      .append(this.objectName)
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(SnpPop.getSnpObjectIObject().getLongValue())
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .toString();
    
    return new GboNode(
      criterion, 
      DwgGBObjectPop.columns, 
      DwgGBObjectPop.getDefaultDwgGBObject(),
      getSecurityConnection(),
      getRepositoryConnection()
    );
  }
  
  /**
   * Builds the tree node listing the treatments.
   */ 
  private GboNode trtLookup()
    throws SecurityAccessException, Exception
  {
    String criterion =  new StringBuffer(decodeString48(""))
      .append(this.objectName)
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(SnpTrt.getSnpObjectIObject().getLongValue())
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .toString();
    
    return new GboNode(
      criterion, 
      DwgGBObjectTrt.mainColumns,
      DwgGBObjectTrt.getDefaultDwgGBObject(),
      getSecurityConnection(),
      getRepositoryConnection()
    );
  }
  
  /**
   * Builds the tree node listing the variables.
   */ 
  private GboNode variableLookup()
    throws SecurityAccessException, Exception
  {
    String criterion =  new StringBuffer(decodeString48(""))
      .append(this.objectName)
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(SnpVar.getSnpObjectIObject().getLongValue())
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .toString();
    
    return new GboNode(
      criterion, 
      DwgGBObjectVar.columns, 
      DwgGBObjectVar.getDefaultDwgGBObject(),
      getSecurityConnection(),
      getRepositoryConnection()
    );
  }  
  
  /**
   * Builds the tree node listing the sequences.
   */ 
  private GboNode sequenceLookup()
    throws SecurityAccessException, Exception
  {
    String criterion =  new StringBuffer(decodeString48(""))
      .append(this.objectName)
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(SnpSequence.getSnpObjectIObject().getLongValue())
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .toString();
    
    return new GboNode(
      criterion, 
      DwgGBObjectSequence.columnSpecs, 
      DwgGBObjectSequence.getDefaultDwgGBObject(),
      getSecurityConnection(),
      getRepositoryConnection()
    );
  }
    
  /**
   * Builds the tree node listing the user functions.
   */ 
  private GboNode userFunctionLookup()
    throws SecurityAccessException, Exception
  {
    String criterion =  new StringBuffer(decodeString48(""))
      .append(this.objectName)
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(SnpUfunc.getSnpObjectIObject().getLongValue())
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .toString();
    
    return new GboNode(
      criterion, 
      DwgGBObjectUfunc.columns, 
      DwgGBObjectUfunc.getDefaultDwgGBObject(),
      getSecurityConnection(),
      getRepositoryConnection()
    );
  }  
  
  /**
   * Builds the tree node listing the knowledge modules.
   */ 
  private GboNode knowledgeModuleLookup()
    throws SecurityAccessException, Exception
  {
    String criterion =  new StringBuffer(decodeString48(""))
      .append(this.objectName)
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(SnpTrt.getSnpObjectIObject().getLongValue())
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .toString();
    
    return new GboNode(
      criterion, 
      DwgGBObjectKM.mainColumns2,
      DwgGBObjectKM.getDefaultDwgGBObject(),
      getSecurityConnection(),
      getRepositoryConnection()
    );
  }
  
  /**
   * Builds a tree node listing the user exits, restricted by owner and object.
   */ 
  private GboNode userExitFilteredLookup()
    throws SecurityAccessException, Exception
  {
    String criterion =  new StringBuffer(decodeString48(""))
      .append(this.ownerName)
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(this.objectName)
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(SnpUserExit.getSnpObjectIObject().getLongValue())
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .toString();
    
    return new GboNode(
      criterion, 
      DwgGBObjectUserExit.columns, 
      DwgGBObjectUserExit.getDefaultDwgGBObject(),
      getSecurityConnection(),
      getRepositoryConnection()
    );
  }
  
  /**
   * Builds a tree node listing the user exits, restricted by owner and object.
   */ 
  private GboNode userExitScopedLookup()
    throws SecurityAccessException, Exception
  {
    String criterion =  new StringBuffer(decodeString48(""))
      .append(this.ownerName)
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(this.objectName)
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(SnpUserExit.getSnpObjectIObject().getLongValue())
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .toString();

    return new GboNode(
      criterion, 
      DwgGBObjectUserExit.columns, 
      DwgGBObjectUserExit.getDefaultDwgGBObject(),
      getSecurityConnection(),
      getRepositoryConnection()
    );
  }
  
  /**
   * Builds the tree node listing the models.
   */ 
  private GboNode modelLookup()
    throws SecurityAccessException, Exception
  {
    String criterion =  new StringBuffer(decodeString48(""))
      .append(this.objectName)
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(SnpModel.getSnpObjectIObject().getLongValue())
      .append(decodeString48(""))
      .append(decodeString48(""))
      .append(decodeString48(""))
      .toString();

    return new GboNode(
      criterion, 
      DwgGBObjectModel.columns, 
      DwgGBObjectModel.getDefaultDwgGBObject(),
      getSecurityConnection(),
      getRepositoryConnection()
    );
  }
}
