package com.torrorix.graphical.frame.module;

import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.graphical.component.model.GboNode;
import com.torrorix.graphical.gbo.DwgGBObjectFolder;
import com.torrorix.graphical.gbo.DwgGBObjectPackage;
import com.torrorix.graphical.gbo.DwgGBObjectPop;
import com.torrorix.graphical.gbo.DwgGBObjectProject;
import com.torrorix.graphical.gbo.DwgGBObjectTable;
import com.torrorix.res.SnpResEditFrame;

import java.util.ResourceBundle;

public class SnpsSplitFrameDesigner extends SnpsSplitFrame implements NamedModule {
   public static final String folderLabel = SnpResEditFrame.getString(decode(""));
   public static final String pathKey = SnpResEditFrame.getString(decode(""));
   public static final String fourthLabel = SnpResEditFrame.getString(decode(""));
   public static final String thirdLabel = SnpResEditFrame.getString(decode(""));
   public static final String folderTitle = SnpResEditFrame.getString(decode(""));
   public static final String firstLabel = SnpResEditFrame.getString(decode(""));
   private static ResourceBundle resourceBundle = ResourceBundle.getBundle(decode(""));
   private ComponentNode designRoot = null;
   private String objectName = null;
   private String ownerName = null;

   private GboNode createPopEditor() throws Exception {
      String query = new StringBuffer(decode(""))
            .append(this.objectName).append(decode("")).append(decode(""))
            .append(decode(""))
            .append(decode("")).append(decode(""))
            .append(decode("")).append(decode(""))
            .append(decode("")).append(decode(""))
            .append(decode("")).append(decode(""))
            .append(decode("")).append(decode(""))
            .append(this.objectName).append(decode(""))
            .append(decode(""))
            .append(decode(""))
            .append(decode("")).toString();
      return new GboNode(query, DwgGBObjectPop.columns, DwgGBObjectPop.getDefaultDwgGBObject(),
            this.getSecurityConnection(), this.getRepositoryConnection(), false);
   }

   private GboNode createPopListEditor() throws Exception {
      String query = new StringBuffer(decode(""))
            .append(this.objectName).append(decode("")).append(decode("")).append(this.objectName)
            .append(decode("")).append(decode(""))
            .append(decode(""))
            .append(decode(""))
            .append(decode("")).append(decode("")).append(decode(""))
            .append(decode("")).append(decode(""))
            .append(decode("")).append(decode(""))
            .append(decode("")).append(decode(""))
            .append(decode("")).append(this.objectName).append(decode(""))
            .append(decode("")).append(this.objectName).append(decode(""))
            .append(decode(""))
            .append(decode(""))
            .append(decode(""))
            .append(decode("")).toString();
      return new GboNode(query, DwgGBObjectPop.columns, DwgGBObjectPop.getDefaultDwgGBObject(),
            this.getSecurityConnection(), this.getRepositoryConnection(), false);
   }

   private GboNode createProjectEditor() throws Exception {
      String query = new StringBuffer(decode(""))
            .append(this.objectName).append(decode("")).append(decode("")).append(this.objectName)
            .append(decode("")).append(decode("")).append(this.objectName).append(decode(""))
            .append(decode(""))
            .append(decode(""))
            .append(decode("")).toString();
      return new GboNode(query, DwgGBObjectProject.COLUMNS,
            DwgGBObjectProject.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection(), false);
   }

   private GboNode createProjectListEditor() throws Exception {
      String query = new StringBuffer(decode(""))
            .append(this.objectName).append(decode("")).append(decode("")).append(this.objectName)
            .append(decode("")).append(decode("")).append(this.objectName).append(decode(""))
            .append(decode("")).append(this.objectName).append(decode(""))
            .append(decode(""))
            .append(decode(""))
            .append(decode(""))
            .append(decode("")).toString();
      return new GboNode(query, DwgGBObjectProject.COLUMNS,
            DwgGBObjectProject.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection(), false);
   }

   private GboNode createTableEditor() throws Exception {
      String query = new StringBuffer(decode(""))
            .append(this.ownerName).append(decode(""))
            .append(decode("")).append(this.objectName).append(decode(""))
            .append(decode("")).append(this.objectName).append(decode(""))
            .append(decode("")).append(this.objectName).append(decode(""))
            .append(decode(""))
            .append(decode(""))
            .append(decode("")).append(decode(""))
            .append(decode("")).append(decode(""))
            .append(decode(""))
            .append(decode(""))
            .append(decode(""))
            .append(decode(""))
            .append(decode("")).append(decode("")).append(this.ownerName)
            .append(decode("")).append(decode(""))
            .append(this.objectName).append(decode("")).append(decode("")).append(this.objectName)
            .append(decode("")).append(decode(""))
            .append(decode("")).toString();
      return new GboNode(query, DwgGBObjectTable.JOURNAL_COLUMNS_LST,
            DwgGBObjectTable.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection(), false);
   }

   private GboNode createFolderEditor() throws Exception {
      String query = new StringBuffer(decode(""))
            .append(this.ownerName).append(decode("")).append(this.objectName)
            .append(decode("")).append(this.objectName)
            .append(decode(""))
            .toString();
      return new GboNode(query, DwgGBObjectFolder.COLUMNS_LST,
            DwgGBObjectFolder.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection(), false);
   }

   private GboNode createFolderListEditor() throws Exception {
      String query = new StringBuffer(decode(""))
            .append(this.objectName).append(decode("")).append(this.objectName)
            .append(decode(""))
            .toString();
      return new GboNode(query, DwgGBObjectFolder.COLUMNS_LST,
            DwgGBObjectFolder.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection(), false);
   }

   private GboNode createFolderTreeEditor() throws Exception {
      String query = new StringBuffer(decode(""))
            .append(this.objectName).append(decode("")).append(this.objectName)
            .append(decode(""))
            .append(decode(""))
            .append(this.objectName).append(decode("")).append(this.objectName)
            .append(decode("")).append(this.objectName).append(decode("")).toString();
      // The query ending depends on the repository database type
      dialectSuffix: {
         if (this.getRepositoryConnection().isTerradata() || this.getRepositoryConnection().getConnectConnection().isInformix()
               || this.getRepositoryConnection().isSybase()) {
            query = new StringBuffer(String.valueOf(query))
                  .append(decode(""))
                  .toString();
            if (!SnpsSplitFrame.controlFlag) {
               break dialectSuffix;
            }
         }
         query = new StringBuffer(String.valueOf(query))
               .append(decode(""))
               .toString();
      }
      return new GboNode(query, DwgGBObjectFolder.COLUMNS_LST,
            DwgGBObjectFolder.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection(), false);
   }

   private GboNode createPackageEditor() throws Exception {
      String query = new StringBuffer(decode(""))
            .append(this.objectName).append(decode("")).append(this.objectName)
            .append(decode(""))
            .toString();
      return new GboNode(query, DwgGBObjectPackage.PACKAGE_COLUMNS,
            DwgGBObjectPackage.getDefaultDwgGBObject(), this.getSecurityConnection(), this.getRepositoryConnection(), false);
   }
}
