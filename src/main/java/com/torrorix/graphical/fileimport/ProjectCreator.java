/*
 * Creates a new SnpProject in the repository with one companion folder, commits, and then imports
 * any queued XML documents into that project. State shared by every instance lives in static
 * fields behind static accessors: the pending XML queue, the import mode passed to each import, a
 * counter and the autoLoad flag. validateStep runs the whole sequence and calls importPendingXml
 * only after the commit succeeds.
 */
package com.torrorix.graphical.fileimport;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.graphical.dialog.ErrorMessageDialog;
import com.torrorix.graphical.state.StateTreeFactory;
import com.torrorix.graphical.view.state.DwgStatePanel;
import com.torrorix.graphical.view.state.StatefulNode;

import java.awt.Dimension;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ResourceBundle;
import java.util.Vector;

public class ProjectCreator
  extends DwgStatePanel
  implements StatefulNode
{
  /**
   * Held only for its accessors; this class sets it to 0 and never changes it itself.
   */
  private static int importCount;
  private static Vector pendingXml;
  /**
   * Passed unchanged to every importFromXml call; it starts at -1, which matches neither MODE
   * constant.
   */
  private static int importMode;
  private static ResourceBundle resources;
  /**
   * Read by importPendingXml and by ProjectSetupFrame.propertyChanged; the value 0 keeps the usual
   * behaviour of both.
   */
  public static int autoLoad;
  public static final int MODE_DEFAULT = 0;
  public static final int MODE_ALTERNATE = 1;

  /**
   * Imports the queued strings in list order into the destination object, using the shared mode
   * and this panel's connections and security manager. An exception on one entry is printed and
   * the loop moves on to the next, and a null or empty queue does nothing.
   */
  public void importPendingXml()
  {
    Vector vPendingXml = getPendingXml();
    if ((vPendingXml != null) && (!vPendingXml.isEmpty()))
    {
      // When autoLoad is set, the first entry is imported before the bound is checked
      boolean checkBound = autoLoad == 0;

      int i = 0;
      // With three entries and autoLoad 0, indices 0, 1 and 2 are imported and the loop ends when
      // i reaches 3.
      while (checkBound ? i < vPendingXml.size() : true) {
        try
        {
          DwgObject.importFromXml((String)vPendingXml.get(i), getImportMode(), getDestObject(), false, false, getInConnection(), getOutConnection(), getSecurityManager());
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }

        i++;
        checkBound = true;
      }
    }
  }

  public static int getImportMode() {
    return importMode;
  }

  public StatefulNode getChild() {
    return null;
  }

  public static Vector getPendingXml() {
    return pendingXml;
  }

  public static int getImportCount() {
    return importCount;
  }

  static
  {
    importCount = 0;
    importMode = -1;
    pendingXml = new Vector();

    resources = ResourceBundle.getBundle(decode(""));
    autoLoad = 0;
  }

  /**
   * Gives the project the next id, inserts it with its default groups and one folder, commits,
   * then imports. A SecurityAccessException shows its stack trace in an error dialog and rolls
   * back; other exceptions are caught with no further action.
   */
  public void validateStep() {
    try {
      SnpProject snpProject = (SnpProject)getDestObject();
      snpProject.setIProject(snpProject.getNextId());
      snpProject.insert();
      StateTreeFactory.insertDefaultGroups(snpProject);

      SnpFolder snpFolderLoose = new SnpFolder(snpProject.getSecurityToken());
      snpFolderLoose.setSecurityConnection(snpProject.getSecurityConnection());
      snpFolderLoose.setRepositoryConnection(snpProject.getRepositoryConnection());
      snpFolderLoose.setIFolder(snpFolderLoose.getNextId());
      snpFolderLoose.setFolderName(resources.getString(decode("")));
      // Uses the id assigned at the top of the method, so the project id must be set before this
      // point.
      snpFolderLoose.setIProject(snpProject.getIProject());
      snpFolderLoose.setIntVersion(snpProject.getIntVersion());
      snpFolderLoose.insert();

      setDestObject(snpProject);

      getDestObject().getRepositoryConnection().getConnectConnection().getdBConnection().commit();
      importPendingXml();
    }
    catch (SecurityAccessException ex)
    {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      ex.printStackTrace(pw);
      String a_sTextArea = sw.toString();
      new ErrorMessageDialog(this, 0, resources.getString(decode("")), a_sTextArea, new Dimension(200, 200));
      try
      {
        getDestObject().getRepositoryConnection().getConnectConnection().getdBConnection().rollback();
      }
      catch (Exception iEx)
      {
      }

    }
    catch (Exception ex)
    {
    }
  }

  public static void setImportMode(int importMode) {
    ProjectCreator.importMode = importMode;
  }

  public static void setPendingXml(Vector pendingXml) {
    ProjectCreator.pendingXml = pendingXml;
  }

  public static void setImportCount(int importCount) {
    ProjectCreator.importCount = importCount;
  }

  // Reverses the XOR masking applied to the class's string constants
  private static String decode(String a_sValue) {
    char[] aCharArray = a_sValue.toCharArray();
    int iLength = aCharArray.length;
    // Each character is XORed with one of five masks chosen by its index mod 5, so index 7 uses
    // 0x3; because XOR is its own inverse, the same routine both masks and unmasks.
    for (int i = 0; i < iLength; i++) {
      switch (i % 5) {
      case 0:
        aCharArray[i] = (char)(aCharArray[i] ^ 0x29);
        break;
      case 1:
        aCharArray[i] = (char)(aCharArray[i] ^ 0x43);
        break;
      case 2:
        aCharArray[i] = (char)(aCharArray[i] ^ 0x3);
        break;
      case 3:
        aCharArray[i] = (char)(aCharArray[i] ^ 0x55);
        break;
      default:
        aCharArray[i] = (char)(aCharArray[i] ^ 0x38);
      }
    }

    return new String(aCharArray);
  }
}
