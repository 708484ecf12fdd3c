package com.torrorix.graphical.frame.module;
import com.torrorix.res.SnpResEditFrame;

import java.util.ResourceBundle;

public class SnpsSplitFrameDesigner
extends SnpsSplitFrame
implements NamedModule {

  public static final String secondLabel = SnpResEditFrame.getString(decodeString48(""));

  public static final String thirdLabel = SnpResEditFrame.getString(decodeString48(""));
  public static final String fourthLabel = SnpResEditFrame.getString(decodeString48(""));
  
  public static final String fifthLabel = SnpResEditFrame.getString(decodeString48(""));
  public static final String sixthLabel = SnpResEditFrame.getString(decodeString48(""));
  public static final String firstLabel = SnpResEditFrame.getString(decodeString48(""));
  
  private static ResourceBundle res =
    ResourceBundle.getBundle(decodeString48(""));

  private com.torrorix.graphical.component.model.ComponentNode firstTreeNode = null;
  private com.torrorix.graphical.component.model.ComponentNode secondTreeNode = null;
  private com.torrorix.graphical.component.model.ComponentNode thirdTreeNode = null;

  private com.torrorix.graphical.component.model.GboNode createConnectionNode() {
    com.torrorix.graphical.component.model.GboNode gboConnection = null;
    if (this.getRepositoryConnection().isHsql()
        || this.getRepositoryConnection().isTerradata()) {
      gboConnection = new com.torrorix.graphical.component.model.GboNode(
          decodeString48(""),
          com.torrorix.graphical.gbo.DwgGBObjectKMUserExit.mainColumns, 
          com.torrorix.graphical.gbo.DwgGBObjectKMUserExit.getDefaultDwgGBObject(),
          this.getSecurityConnection(),
          this.getRepositoryConnection());
    } else {
      gboConnection = new com.torrorix.graphical.component.model.GboNode(
          decodeString48(""),
          com.torrorix.graphical.gbo.DwgGBObjectKMUserExit.mainColumns, 
          com.torrorix.graphical.gbo.DwgGBObjectKMUserExit.getDefaultDwgGBObject(),
          this.getSecurityConnection(),
          this.getRepositoryConnection());
    }
    return gboConnection;
  }

  private com.torrorix.graphical.component.model.ComponentNode buildNodeTree(
      com.torrorix.graphical.component.model.GboNode gboConnection)
      throws Exception {

    com.torrorix.graphical.component.model.ComponentNode _aNode = null;
    com.torrorix.graphical.component.model.ComponentNode _gNode = null;
    com.torrorix.graphical.component.model.ComponentNode _bNode = null;
    com.torrorix.graphical.component.model.ComponentNode _cNode = null;
    com.torrorix.graphical.component.model.ComponentNode _dNode = null;
    
    _aNode = new com.torrorix.graphical.component.model.MethodNode(
        res.getString(decodeString48("")),
        new com.torrorix.graphical.component.icon.StatusIcon(
            decodeString48(""),
             3,
             0,
            false));

    gboConnection.addChild(_aNode);

    _gNode = new com.torrorix.graphical.component.model.MethodNode(
        firstLabel,
        new com.torrorix.graphical.component.icon.StatusIcon(
            decodeString48(""),
            3,
            0,
            false));

    _aNode.addChild(_gNode);
    
    _bNode = new com.torrorix.graphical.component.model.GboNode(
          decodeString48(""),
          com.torrorix.graphical.gbo.DwgGBObjectKM.mainColumns2,
          com.torrorix.graphical.gbo.DwgGBObjectKM.getDefaultDwgGBObject(),
          this.getSecurityConnection(),
          this.getRepositoryConnection());

    _gNode.addChild(_bNode);

    _bNode.addChild(createConnectionNode());
    
    _cNode = new com.torrorix.graphical.component.model.MethodNode(
        res.getString(decodeString48("")),
        new com.torrorix.graphical.component.icon.StatusIcon(
            decodeString48(""),
             3,
             0,
            false),
       false);

    _bNode.addChild(_cNode);

    _dNode = createModelNode();
    
    _cNode.addChild(_dNode);
    
    _gNode = new com.torrorix.graphical.component.model.MethodNode(
        secondLabel,
        new com.torrorix.graphical.component.icon.StatusIcon(
            decodeString48(""),
            3,
            0,
            false));

    _aNode.addChild(_gNode);
    
    _bNode = new com.torrorix.graphical.component.model.GboNode(
          decodeString48(""),
          com.torrorix.graphical.gbo.DwgGBObjectKM.mainColumns2,
          com.torrorix.graphical.gbo.DwgGBObjectKM.getDefaultDwgGBObject(),
          this.getSecurityConnection(),
          this.getRepositoryConnection());

    _gNode.addChild(_bNode);

    _bNode.addChild(createConnectionNode());
    
    _cNode = new com.torrorix.graphical.component.model.MethodNode(
        res.getString(decodeString48("")),
        new com.torrorix.graphical.component.icon.StatusIcon(
            decodeString48(""),
             3,
             0,
            false),
       false);

    _bNode.addChild(_cNode);
    
    _dNode = createFolderTreeEditor();
    
    _cNode.addChild(_dNode);
    
    _dNode.addChild(createDbPopComponent());
    
     _gNode = new com.torrorix.graphical.component.model.MethodNode(
        thirdLabel,
        new com.torrorix.graphical.component.icon.StatusIcon(
            decodeString48(""),
            3,
            0,
            false));

    _aNode.addChild(_gNode);
    
    _bNode = new com.torrorix.graphical.component.model.GboNode(
          decodeString48(""),
          com.torrorix.graphical.gbo.DwgGBObjectKM.mainColumns2,
          com.torrorix.graphical.gbo.DwgGBObjectKM.getDefaultDwgGBObject(),
          this.getSecurityConnection(),
          this.getRepositoryConnection());

    _gNode.addChild(_bNode);

    _bNode.addChild(createConnectionNode());
    
    _cNode = new com.torrorix.graphical.component.model.MethodNode(
        res.getString(decodeString48("")),
        new com.torrorix.graphical.component.icon.StatusIcon(
            decodeString48(""),
             3,
             0,
            false),
       false);

    _bNode.addChild(_cNode);
    
    _dNode = createFolderEditor();
    
    _cNode.addChild(_dNode);
    
    _dNode.addChild(createPopComponent());

    _cNode.addChild(createModelFolderNode());


    _gNode = new com.torrorix.graphical.component.model.MethodNode(
        fourthLabel,
        new com.torrorix.graphical.component.icon.StatusIcon(
            decodeString48(""),
            3,
            0,
            false));

     _aNode.addChild(_gNode);

    _bNode = new com.torrorix.graphical.component.model.GboNode(
          decodeString48(""),
          com.torrorix.graphical.gbo.DwgGBObjectKM.mainColumns2,
          com.torrorix.graphical.gbo.DwgGBObjectKM.getDefaultDwgGBObject(),
          this.getSecurityConnection(),
          this.getRepositoryConnection());

    _gNode.addChild(_bNode);

    _bNode.addChild(createConnectionNode());

    _cNode = new com.torrorix.graphical.component.model.MethodNode(
        res.getString(decodeString48("")),
        new com.torrorix.graphical.component.icon.StatusIcon(
            decodeString48(""),
             3,
             0,
            false),
       false);

    _bNode.addChild(_cNode);

    _dNode = createFolderListEditor();

    _cNode.addChild(_dNode);

    _dNode.addChild(createAltPopComponent());


    try {
      com.torrorix.dwg.DwgLicenseChecker.check(
          decodeString48(""),
          this.getSecurityConnection(),
          this.getSecurityConnection().getSecurityToken());

      _gNode = new com.torrorix.graphical.component.model.MethodNode(
          fifthLabel,
          new com.torrorix.graphical.component.icon.StatusIcon(
              decodeString48(""),
              3,
              0,
              false));

      _aNode.addChild(_gNode);      

      _bNode = new com.torrorix.graphical.component.model.GboNode(
            decodeString48(""),
            com.torrorix.graphical.gbo.DwgGBObjectKM.mainColumns2,
            com.torrorix.graphical.gbo.DwgGBObjectKM.getDefaultDwgGBObject(),
            this.getSecurityConnection(),
            this.getRepositoryConnection());

      _gNode.addChild(_bNode);

      _bNode.addChild(createConnectionNode());
      
      _cNode = new com.torrorix.graphical.component.model.MethodNode(
          res.getString(decodeString48("")),
          new com.torrorix.graphical.component.icon.StatusIcon(
              decodeString48(""),
               3,
               0,
              false),
         false);

      _bNode.addChild(_cNode);

      _cNode.addChild(createReferenceModelNode());
      
    } catch (Exception _ex) {
    // the branch is left out when the check fails
    }



   try {
      com.torrorix.dwg.DwgLicenseChecker.check(
          decodeString48(""),
          this.getSecurityConnection(),
          this.getSecurityConnection().getSecurityToken());

      _gNode = new com.torrorix.graphical.component.model.MethodNode(
          sixthLabel,
          new com.torrorix.graphical.component.icon.StatusIcon(
              decodeString48(""),
              3,
              0,
              false));

      _aNode.addChild(_gNode);      

      _bNode = new com.torrorix.graphical.component.model.GboNode(
            decodeString48(""),
            com.torrorix.graphical.gbo.DwgGBObjectKM.mainColumns2,
            com.torrorix.graphical.gbo.DwgGBObjectKM.getDefaultDwgGBObject(),
            this.getSecurityConnection(),
            this.getRepositoryConnection());

      _gNode.addChild(_bNode);

      _bNode.addChild(createConnectionNode());
      
      _cNode = new com.torrorix.graphical.component.model.MethodNode(
          res.getString(decodeString48("")),
          new com.torrorix.graphical.component.icon.StatusIcon(
              decodeString48(""),
               3,
               0,
              false),
         false);

      _bNode.addChild(_cNode);

      _cNode.addChild(createModelListNode());
      
    } catch (Exception _ex) {
    // the branch is left out when the check fails
    }



    return _aNode;

  }

}
