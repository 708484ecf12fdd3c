/*
 * Swing business object for a step record, which is a member of a package inside a folder that
 * belongs to a project. It handles drag and drop onto a step: a dropped step is renumbered in
 * place, while a dropped pop, trt, var, model, sub-model or table becomes a new step inserted into
 * the target step's package. The static initializer builds the step transfer flavor, a label table
 * from the resource bundle, and the shared string pairs that the getStepType and getVarOp methods
 * return in fixed orders. The constructor registers drag and drop actions and flavors, and
 * getTransferData serves exactly the drag flavors registered there.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.core.SnpsDataMap;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPackage;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpStep;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPackage;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.LowerCaseIconLoader;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.TransferHandler;

public class DwgGBObjectStep extends DwgBasicGBObject
{
    /**
     * Static initializers run in textual order, so this bundle is loaded before the static block
     * near the end of the class reads labels from it.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
    /**
     * Final but assigned in the static block, which must therefore complete before any drag
     * registers or compares this flavor.
     */
    public static final DataFlavor stepFlavor;
    public static final String NAME_OF_TABLE = "";
    public static final String ID = "";
    /**
     * Column descriptors, each pairing a name with a java.sql.Types code and two flags.
     */
    public static final ObjectDescriptor[] flowColumns =
        new ObjectDescriptor[] {
            new ObjectDescriptor(decodeString(""), Types.VARCHAR, true, false),
            new ObjectDescriptor("", Types.INTEGER, false, true),
            new ObjectDescriptor(decodeString(""), Types.VARCHAR, false, false),
            new ObjectDescriptor(decodeString(""), Types.VARCHAR, false, false) };
    public static final ObjectDescriptor[] extraColumns =
    	    new ObjectDescriptor[] {
    	        new ObjectDescriptor(decodeString(""), Types.VARCHAR, true, false),
    	        new ObjectDescriptor(decodeString(""), Types.VARCHAR, true, false),
    	        new ObjectDescriptor(decodeString(""), Types.VARCHAR, true, false),
                new ObjectDescriptor("", Types.INTEGER, false, true),
    	        new ObjectDescriptor(decodeString(""), Types.VARCHAR, false, false)
    	    };

    /**
     * Same leading four columns as flowColumns, plus three VARCHAR columns that carry an extra
     * Integer of 1, 2 and 3 respectively.
     */
    public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST =
        new ObjectDescriptor[] {
            new ObjectDescriptor(decodeString(""), Types.VARCHAR, true, false),
            new ObjectDescriptor("", Types.INTEGER, false, true),
            new ObjectDescriptor(decodeString(""), Types.VARCHAR, false, false),
            new ObjectDescriptor(decodeString(""), Types.VARCHAR, false, false),
            new ObjectDescriptor(decodeString(""), Types.VARCHAR, false, false, new Integer(1)),
            new ObjectDescriptor(decodeString(""), Types.VARCHAR, false, false, new Integer(2)),
            new ObjectDescriptor(decodeString(""), Types.VARCHAR, false, false, new Integer(3))
    };
    private final static String spareText = "";
    private final static String spareLabel = "";
    private final static String spareCode = "";
    /**
     * Lazily created by getDefaultDwgGBObject and reused on every later call.
     */
    private static DwgGBObjectStep defaultInstance = null;
    public static final String ICON_OBJECT = "";
    public static final String objectCode = "";
    /**
     * Filled once in the static block and read there to build the step type pairs, so every key
     * those pairs look up must be put first.
     */
    public static final Map labelsByKey;
    public static final SnpsStringPair labelPair;
    public static final SnpsStringPair titlePair;
    public static final SnpsStringPair captionPair;
    public static final SnpsDataMap labelMap;
    public static final SnpsDataMap titleMap;
    public static final SnpsDataMap captionMap;
    /**
     * Shared immutable-reference pairs handed out by the getStepType methods; the same instances
     * appear in several returned Vectors.
     */
    public static final SnpsStringPair stepTypeVarPair;
    public static final SnpsStringPair stepTypeVarAltPair;
    public static final SnpsStringPair stepTypeVarExtraPair;
    public static final SnpsStringPair stepTypeOsPair;
    public static final SnpsStringPair stepTypeOsAltPair;
    public static final SnpsStringPair stepTypeAllPair;
    public static final SnpsStringPair stepTypeFlowPair;
    public static final SnpsStringPair stepTypeTrtPair;
    public static final SnpsStringPair stepTypeModelPair;
    public static final SnpsStringPair stepTypeModelAltPair;
    public static final SnpsStringPair stepTypeSubModelPair;
    public static final SnpsStringPair stepTypeTablePair;
    public static final SnpsStringPair stepTypeModelExtraPair;
    public static final SnpsStringPair stepTypeSubModelAltPair;
    public static final SnpsStringPair stepTypeTableAltPair;
    public static final SnpsStringPair varOpFirstPair;
    public static final SnpsStringPair varOpSecondPair;
    public static final SnpsStringPair varOpThirdPair;
    public static final SnpsStringPair varOpFourthPair;
    public static final SnpsStringPair varOpFifthPair;
    public static final SnpsStringPair varOpSixthPair;

    /**
     * Arguments pass straight to the base class; initFlavorsAndActions must run afterwards so that
     * every instance accepts and offers the same flavors.
     */
    public DwgGBObjectStep(SnpsParam[] ai_param, DwgSecurityManager ai_security, DwgConnectConnection ai_excon, DwgConnectConnection ai_sexcon)
    {
        super(ai_param, ai_security, ai_excon, ai_sexcon);
        initFlavorsAndActions();
    }

    /**
     * Checks that a dropped pop or trt comes from the same project as this step and reports a
     * mismatch in an error dialog; it writes nothing to the repository.
     */
    protected void dropExecuteCopy(Object ai_dragSource) throws Exception
    {
    boolean v_debugMode = DwgBasicGBObject.loopFlag;
    SnpStep v_step = (SnpStep) getMainObject();
    // Resolves the project of this step in two reads: step to package by package id, then package
    // to folder by folder id, giving v_folder.getIProject() for comparison.
    GeneratedSnpPackage v_pakage = (SnpPackage) GeneratedSnpPackage.getObjectByIdent(
        new SnpsParam[] { new SnpsParam(v_step.getIPackage(), Types.NUMERIC)}, this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken());
    GeneratedSnpFolder v_folder = (SnpFolder) GeneratedSnpFolder.getObjectByIdent(
        new SnpsParam[] { new SnpsParam(v_pakage.getIFolder(), Types.NUMERIC)}, this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken());

    if (ai_dragSource instanceof DwgGBObjectPop)
    {
      GeneratedSnpFolder v_folderPop = (SnpFolder) ((SnpPop) ((DwgGBObjectPop) ai_dragSource).getMainObject()).getLinkPopFolder().getInstance();
      // Same project ends the method silently; only a mismatch reaches the dialog.
      if (v_folderPop.getIProject().equals(v_folder.getIProject())) return;
      JOptionPane.showMessageDialog(
        mainFrame,
        SnpResEditFrame.a(decodeString("")),
          SnpResEditFrame.a(decodeString("")),
        JOptionPane.ERROR_MESSAGE);
      // With loopFlag set, execution continues into the trt check instead of returning.
      if (!v_debugMode) return;
    }

    if (ai_dragSource instanceof DwgGBObjectTrt)
    {
      SnpTrt v_trt = (SnpTrt) ((DwgGBObjectTrt) ai_dragSource).getMainObject();
      SnpProject v_projectTrt = null;

      // A trt with a non-empty type is linked to a project directly, so only then is the project
      // link resolved; for the empty type v_projectTrt stays null and the short-circuit below
      // never dereferences it.
      if (!v_trt.getTrtType().equals(""))
      {
        v_projectTrt = (SnpProject) v_trt.getLinkTrtProject().getInstance();
      }

      if ((!v_trt.getTrtType().equals("")) && (!v_projectTrt.getIProject().equals(v_folder.getIProject())))
      {
        JOptionPane.showMessageDialog(
          mainFrame,
          SnpResEditFrame.a(decodeString("")),
          SnpResEditFrame.a(decodeString("")),
          JOptionPane.ERROR_MESSAGE);
        if (!v_debugMode) return;
      }

      // For the empty-type case the project is reached through the trt's folder instead of a
      // project link.
      GeneratedSnpFolder v_folderTrt = (SnpFolder) GeneratedSnpFolder.getObjectByIdent(
      new SnpsParam[] { new SnpsParam(v_trt.getIFolder(), Types.NUMERIC)}, this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken());
      
      if (v_trt.getTrtType().equals("") && (!v_folderTrt.getIProject().equals(v_folder.getIProject())))
      {
        JOptionPane.showMessageDialog(
          mainFrame,
          SnpResEditFrame.a(decodeString("")),
          SnpResEditFrame.a(decodeString("")),
          JOptionPane.ERROR_MESSAGE);
      }
    }
    }

  /**
   * Handles a drop onto this step: another step is moved into the slot after this one, any other
   * supported object becomes a new step in this step's package, and the split frame is refreshed
   * when a step was moved or created.
   */
  public void dropExecuteMove(Object ai_dragSource) throws Exception
  {
    // loopFlag decides whether the per-kind branches below stop after their first outcome or keep
    // checking later kinds.
    boolean v_debugMode = DwgBasicGBObject.loopFlag;
    GeneratedSnpPackage v_pakage = (SnpPackage) GeneratedSnpPackage.getObjectByIdent(
        new SnpsParam[] { new SnpsParam(((SnpStep) getMainObject()).getIPackage(), Types.NUMERIC)}, this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken());
    GeneratedSnpFolder v_folder = (SnpFolder) GeneratedSnpFolder.getObjectByIdent(
        new SnpsParam[] { new SnpsParam(v_pakage.getIFolder(), Types.NUMERIC)}, this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken());
    SnpStep v_step = (SnpStep) getMainObject();
    SnpStep v_newStep = null;

    // Moving an existing step: both steps' projects are compared through step, package and folder
    // links before anything is changed.
    if (ai_dragSource instanceof DwgGBObjectStep)
    {
      v_newStep = (SnpStep) ((DwgGBObjectStep) ai_dragSource).getMainObject();

      GeneratedSnpFolder v_folderStep = (SnpFolder) ((SnpPackage) v_newStep.getLinkStepPackage().getInstance()).getLinkPackageFolder().getInstance();
      GeneratedSnpFolder v_folderStep2 = (SnpFolder) ((SnpPackage) v_step.getLinkStepPackage().getInstance()).getLinkPackageFolder().getInstance();


      if (!v_folderStep2.getIProject().equals(v_folderStep.getIProject()))
      {
        JOptionPane.showMessageDialog(
          mainFrame,
          SnpResEditFrame.a(decodeString("")),
          SnpResEditFrame.a(decodeString("")),
          JOptionPane.ERROR_MESSAGE);

        // With loopFlag set, the mismatch only bumps the shared pendingCount and the move carries
        // on to the package check.
        if (v_debugMode)
          SnpsObject.pendingCount++;
        else
        {
          // The dragged step is left unchanged, but the view is still refreshed
          mainFrame.refreshSplitFrame();
          return;
        }
      }

      // Steps can only be moved within one package; a step from another package aborts the move
      // with a bundle message.
      if (!v_newStep.getIPackage().equals(v_pakage.getIPackage()))
      {
        throw new Exception(bundle.getString(decodeString("")));
      }

      // Dropping a step onto itself leaves it untouched, but the view is still refreshed because
      // v_newStep is not null.
      if (v_newStep != v_step)
      {
        // checkAction runs before any change, so a rejection there leaves the step as it was.
        mainFrame.checkAction(v_newStep, 60);

        // The next sequence number is computed relative to the target step, so the moved step is
        // placed after it; update then commit persists the new order in one transaction.
        v_newStep.setNno(SnpStep.getNextNno(v_step, v_step.getRepositoryConnection(), v_step.getSecurityConnection(), v_step.getSecurityToken()));
        v_newStep.update();
        v_newStep.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
      }
    }
    else
    {
      // New step built with the target's connections and package; the exit fields start empty and
      // the kind-specific fields are set in the block below.
      v_newStep = new SnpStep(v_step.getSecurityToken());

      v_newStep.setRepositoryConnection(v_step.getRepositoryConnection());
      v_newStep.setSecurityConnection(v_step.getSecurityConnection());
      v_newStep.setIPackage(v_step.getIPackage());
      v_newStep.setOkExitCode("");
      v_newStep.setOkExit("");
      v_newStep.setKoExit("");

      // Fills the new step from the dropped object; leaving the block early skips the remaining kinds
      fillStep:
      {
      // A pop from another project is refused with a dialog; v_newStep is set to null so no insert
      // and no refresh happen.
      if (ai_dragSource instanceof DwgGBObjectPop)
      {
        SnpPop v_pop = (SnpPop) ((DwgGBObjectPop) ai_dragSource).getMainObject();
        GeneratedSnpFolder v_folderPop = (SnpFolder) v_pop.getLinkPopFolder().getInstance();

        if (!v_folderPop.getIProject().equals(v_folder.getIProject()))
        {
          JOptionPane.showMessageDialog(
            mainFrame,
            SnpResEditFrame.a(decodeString("")),
            SnpResEditFrame.a(decodeString("")),
            JOptionPane.ERROR_MESSAGE);

          v_newStep = null;
          break fillStep;
        }
        else
        {
          if (!v_folderPop.getIProject().equals(v_folder.getIProject()))
          {
            throw new Exception(bundle.getString(decodeString("")));
          }

          String v_PopName = "";

          // Names are capped at 35 characters: a 40-character name keeps characters 0 to 34, while
          // a 20-character name is copied whole. Each kind below applies the same cap.
          if (v_pop.getPopName().length() < 35)
          {
            v_PopName = v_pop.getPopName().substring(0, v_pop.getPopName().length());
          }
          else
          {
            v_PopName = v_pop.getPopName().substring(0, 35);
          }

          v_newStep.setStepName(v_PopName);
          v_newStep.setStepType("");
          v_newStep.setIPop(v_pop.getIPop());
          // Without loopFlag each successful kind leaves the block here, so a source is turned
          // into exactly one step.
          if (!v_debugMode) break fillStep;
        }
      }

      // A trt with a non-empty type is checked against its project link, and one with the empty
      // type against its folder; either mismatch shows a dialog and cancels the new step.
      if (ai_dragSource instanceof DwgGBObjectTrt)
      {
        SnpTrt v_trt = (SnpTrt) ((DwgGBObjectTrt) ai_dragSource).getMainObject();
        SnpFolder v_folderTrt = null;
        SnpProject v_projectTrt = null;

        if (v_trt.getTrtType().equals(""))
        {
          v_folderTrt = (SnpFolder) v_trt.getLinkTrtFolder().getInstance();
        }
        else
        {
          v_projectTrt = (SnpProject) v_trt.getLinkTrtProject().getInstance();
        }

        if ((!v_trt.getTrtType().equals("")) && (!v_projectTrt.getIProject().equals(v_folder.getIProject())))
        {
          JOptionPane.showMessageDialog(
            mainFrame,
            SnpResEditFrame.a(decodeString("")),
            SnpResEditFrame.a(decodeString("")),
            JOptionPane.ERROR_MESSAGE);
          v_newStep = null;
          break fillStep;
        }
        else
        {
          // Only the empty-type path assigned v_folderTrt, so the short-circuit keeps a non-empty
          // type from reading it here.
          if (v_trt.getTrtType().equals("") && (!v_folderTrt.getIProject().equals(v_folder.getIProject())))
          {
            JOptionPane.showMessageDialog(
              mainFrame,
              SnpResEditFrame.a(decodeString("")),
              SnpResEditFrame.a(decodeString("")),
              JOptionPane.ERROR_MESSAGE);
            v_newStep = null;
            break fillStep;
          }
          else
          {
            if (!v_folderTrt.getIProject().equals(v_folder.getIProject()))
            {
              throw new Exception(bundle.getString(decodeString("")));
            }

            String v_TrtName = "";

            if (v_trt.getTrtName().length() < 35)
            {
              v_TrtName = v_trt.getTrtName().substring(0, v_trt.getTrtName().length());
            }
            else
            {
              v_TrtName = v_trt.getTrtName().substring(0, 35);
            }

            v_newStep.setStepName(v_TrtName);
            v_newStep.setStepType("");
            v_newStep.setITrt(v_trt.getITrt());
            if (!v_debugMode) break fillStep;
          }
        }
      }

      // A var is only checked against this project when its type is the empty string; other var
      // types are accepted without a project lookup.
      if (ai_dragSource instanceof DwgGBObjectVar)
      {
        SnpVar v_var = (SnpVar) ((DwgGBObjectVar) ai_dragSource).getMainObject();
        SnpProject v_projectVar = null;

        // The project is read by ident only when it is needed for the check below, saving a
        // repository read for other var types.
        if (v_var.getVarType().equals(""))
        {
        	v_projectVar = (SnpProject) GeneratedSnpProject.getObjectByIdent(
                    new SnpsParam[] { new SnpsParam(v_var.getIProject(), Types.NUMERIC)}, this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken());
        }

        if (v_var.getVarType().equals("") && (!v_projectVar.getIProject().equals(v_folder.getIProject())))
        {
          throw new Exception(bundle.getString(decodeString("")));
        }

        String v_VarName = "";

        if (v_var.getVarName().length() < 35)
        {
          v_VarName = v_var.getVarName().substring(0, v_var.getVarName().length());
        }
        else
        {
          v_VarName = v_var.getVarName().substring(0, 35);
        }

        v_newStep.setStepName(v_VarName);
        v_newStep.setStepType("");
        v_newStep.setIVar(v_var.getIVar());
        if (!v_debugMode) break fillStep;
      }

      // Models carry no project check here; the step takes the model's name, a fixed type and the
      // model id.
      if (ai_dragSource instanceof DwgGBObjectModel)
      {
        SnpModel v_model = (SnpModel) ((DwgGBObjectModel) ai_dragSource).getMainObject();
        String v_modName = "";

        if (v_model.getModName().length() < 35)
        {
          v_modName = v_model.getModName().substring(0, v_model.getModName().length());
        }
        else
        {
          v_modName = v_model.getModName().substring(0, 35);
        }

        v_newStep.setStepName(v_modName);
        v_newStep.setStepType(decodeString(""));
        v_newStep.setIMod(v_model.getIMod());
        if (!v_debugMode) break fillStep;
      }

      // A sub-model step records both the sub-model id and its parent model id.
      if (ai_dragSource instanceof DwgGBObjectSubModel)
      {
        SnpSubModel v_sousModel = (SnpSubModel) ((DwgGBObjectSubModel) ai_dragSource).getMainObject();
        String v_smodName = "";

        if (v_sousModel.getSmodName().length() < 35)
        {
          v_smodName = v_sousModel.getSmodName().substring(0, v_sousModel.getSmodName().length());
        }
        else
        {
          v_smodName = v_sousModel.getSmodName().substring(0, 35);
        }

        v_newStep.setStepName(v_smodName);
        v_newStep.setStepType(decodeString(""));
        v_newStep.setISmod(v_sousModel.getISmod());
        v_newStep.setIMod(v_sousModel.getIMod());
        if (!v_debugMode) break fillStep;
      }

      // A table is the last kind; without loopFlag the filled step survives this branch and is
      // inserted.
      if (ai_dragSource instanceof DwgGBObjectTable)
      {
        SnpTable v_table = (SnpTable) ((DwgGBObjectTable) ai_dragSource).getMainObject();
        String v_exeTable = "";

        if (v_table.getTableName().length() < 35)
        {
          v_exeTable = v_table.getTableName().substring(0, v_table.getTableName().length());
        }
        else
        {
          v_exeTable = v_table.getTableName().substring(0, 35);
        }

        v_newStep.setStepName(v_exeTable);
        v_newStep.setStepType(decodeString(""));
        v_newStep.setITable(v_table.getITable());
        if (v_debugMode)
        {
          v_newStep = null;
        }
      }
      else
      {
        // Reached for sources that matched none of the kinds above, which leaves nothing to
        // insert.
        v_newStep = null;
      }
      }

      // checkAction is called before a step id is assigned; the new id and the next sequence
      // number after the target are set just before insert, and the commit makes the insert
      // durable.
      if (v_newStep != null)
      {
        mainFrame.checkAction(v_newStep, 40);
        v_newStep.setIStep(v_newStep.getNextId());
        v_newStep.setNno(SnpStep.getNextNno(v_step, v_step.getRepositoryConnection(), v_step.getSecurityConnection(), v_step.getSecurityToken()));
        v_newStep.insert();
        v_newStep.getRepositoryConnection().getConnectConnection().getdBConnection().commit();
      }
    }

    // Refresh only when something was moved or created; refused drops already showed a dialog and
    // leave the view as it was.
    if (v_newStep != null)
    {
      mainFrame.refreshSplitFrame();
    }
  }

  public String getBusinessObjectName()
  {
    return decodeString("");
  }

  /**
   * Synchronized so that concurrent first calls build only one shared default instance; it has
   * null parameters and connections.
   */
  public static synchronized DwgBasicGBObject getDefaultDwgGBObject()
  {
    if (defaultInstance == null)
    {
      defaultInstance = new DwgGBObjectStep(null, null, null, null);
      return defaultInstance;
    }
    else
    {
      return defaultInstance;
    }
  }

  /**
   * Unlike the default accessor, each call builds a fresh instance bound to the given parameters
   * and connections.
   */
  public static synchronized DwgBasicGBObject getDwgGBObject(
    SnpsParam[] ai_param,
    DwgSecurityManager ai_security,
    DwgConnectConnection ai_excon,
    DwgConnectConnection ai_sexcon)
  {
    return new DwgGBObjectStep(ai_param, ai_security, ai_excon, ai_sexcon);
  }

  public String getDwgObjClassName()
  {
    return decodeString("");
  }

  public String getMainObjectClassName()
  {
    return decodeString("");
  }

  public String getSnpsEditFrameName()
  {
    return decodeString("");
  }

  /**
   * Two icon loaders with indices 0 and 1, built in a new Vector on each call.
   */
  public Vector getSnpsIcons()
  {
    Vector v_result = new Vector();
    v_result.addElement(new ClassNameIconLoader(decodeString(""), 3, 0, false));
    v_result.addElement(new LowerCaseIconLoader(decodeString(""), 3, 1, true));

    return v_result;
  }

  /**
   * Each getStepType method returns a new Vector, so callers may edit the list without affecting
   * other callers, though the pairs inside are shared static objects.
   */
  public Vector getStepTypeFlow()
  {
    Vector v_result = new Vector();
    v_result.addElement(stepTypeFlowPair);
    return v_result;
  }

  public Vector getStepTypeModel()
  {
    Vector v_result = new Vector();

    v_result.addElement(stepTypeModelAltPair);

    v_result.addElement(stepTypeModelExtraPair);

    v_result.addElement(stepTypeModelPair);
    return v_result;
  }

  public Vector getStepTypeOs()
  {
    Vector v_result = new Vector();
    v_result.addElement(stepTypeOsPair);
    v_result.addElement(stepTypeOsAltPair);
    return v_result;
  }

  /**
   * Combines the var pairs, the os pairs, flow, trt and the main model pair in the order shown;
   * the other model, sub-model and table pairs are not included.
   */
  public Vector getStepTypes()
  {
    Vector v_result = new Vector();
    v_result.addElement(stepTypeAllPair);
    v_result.addElement(stepTypeVarAltPair);
    v_result.addElement(stepTypeVarPair);
    v_result.addElement(stepTypeVarExtraPair);
    v_result.addElement(stepTypeOsPair);
    v_result.addElement(stepTypeOsAltPair);
    v_result.addElement(stepTypeFlowPair);
    v_result.addElement(stepTypeTrtPair);
    v_result.addElement(stepTypeModelPair);
    return v_result;
  }

  public Vector getStepTypeSousModel()
  {
    Vector v_result = new Vector();
    v_result.addElement(stepTypeSubModelPair);
    v_result.addElement(stepTypeSubModelAltPair);
    return v_result;
  }

  public Vector getStepTypeTable()
  {
    Vector v_result = new Vector();
    v_result.addElement(stepTypeTablePair);
    v_result.addElement(stepTypeTableAltPair);
    return v_result;
  }

  public Vector getStepTypeTrt()
  {
    Vector v_result = new Vector();
    v_result.addElement(stepTypeTrtPair);

    return v_result;
  }

  /**
   * Same four leading entries, in the same order, as getStepTypes.
   */
  public Vector getStepTypeVar()
  {
    Vector v_result = new Vector();
    v_result.addElement(stepTypeAllPair);
    v_result.addElement(stepTypeVarAltPair);
    v_result.addElement(stepTypeVarPair);
    v_result.addElement(stepTypeVarExtraPair);
    return v_result;
  }

  /**
   * Serves the three flavors added by initFlavorsAndActions: text gives the main object's
   * toString, while the generic and step flavors give this object itself, so a drop target can
   * read getMainObject from it.
   */
  public Object getTransferData(DataFlavor ai_dataFalvor)
    throws IOException, UnsupportedFlavorException
  {
    if (ai_dataFalvor.equals(DataFlavor.stringFlavor))
    {
      return getMainObject().toString();
    }
    else if (
      ai_dataFalvor.equals(DwgBasicGBObject.dataFlavor)
        || ai_dataFalvor.equals(stepFlavor))
    {
      return this;
    }

    // Any other flavor prints a line to standard output and then fails with
    // UnsupportedFlavorException.
    System.out.println(decodeString(""));
    throw new UnsupportedFlavorException(ai_dataFalvor);
  }

  /**
   * The pairs are added out of declaration order: first, third, second, then fourth to sixth.
   */
  public Vector getVarOp()
  {
    Vector v_result = new Vector();
    v_result.addElement(varOpFirstPair);
    v_result.addElement(varOpThirdPair);
    v_result.addElement(varOpSecondPair);
    v_result.addElement(varOpFourthPair);
    v_result.addElement(varOpFifthPair);
    v_result.addElement(varOpSixthPair);
    return v_result;
  }

  /**
   * Holds the class loaded for stepFlavor once the static block has resolved it.
   */
  static Class flavorClass;

  /**
   * A missing class is rethrown as NoClassDefFoundError, which fails class initialization, so no
   * instance or static field of this class can be used afterwards.
   */
  static
  {
    Class loadedClass = flavorClass;
    if (loadedClass == null)
    {
      try
      {
        loadedClass = Class.forName(decodeString(""));
      }
      catch (ClassNotFoundException v_e)
      {
        throw new NoClassDefFoundError(v_e.getMessage());
      }
      flavorClass = loadedClass;
    }
    stepFlavor = new DataFlavor(loadedClass, decodeString(""));
    // Hashtable rejects null values, so a bundle key missing here fails class loading with
    // MissingResourceException from getString rather than leaving a gap in the table.
    labelsByKey = new Hashtable();
    labelsByKey.put(decodeString(""), bundle.getString(decodeString("")));
    labelsByKey.put(decodeString(""), bundle.getString(decodeString("")));
    labelsByKey.put(decodeString(""), bundle.getString(decodeString("")));
    labelsByKey.put(decodeString(""), bundle.getString(decodeString("")));
    labelsByKey.put(decodeString(""), bundle.getString(decodeString("")));
    labelsByKey.put(
      decodeString(""),
      bundle.getString(decodeString("")));
    labelsByKey.put("", bundle.getString(decodeString("")));
    labelsByKey.put("", bundle.getString(decodeString("")));
    labelsByKey.put("", bundle.getString(decodeString("")));
    labelsByKey.put(decodeString(""), bundle.getString(decodeString("")));
    labelsByKey.put(
      decodeString(""),
      bundle.getString(decodeString("")));
    labelsByKey.put(
      decodeString(""),
      bundle.getString(decodeString("")));
    labelsByKey.put(
      decodeString(""),
      bundle.getString(decodeString("")));
    labelsByKey.put(decodeString(""), bundle.getString(decodeString("")));
    labelsByKey.put(decodeString(""), bundle.getString(decodeString("")));
    labelsByKey.put(decodeString(""), bundle.getString(decodeString("")));
    // Six localized entries built from resource keys through SnpResEditFrame.a, each paired with
    // an empty second value.
    labelPair =
      new SnpsStringPair(
        SnpResEditFrame.a(decodeString("")),
        "");
    titlePair =
      new SnpsStringPair(
        SnpResEditFrame.a(decodeString("")),
        "");
    captionPair =
      new SnpsStringPair(
        SnpResEditFrame.a(decodeString("")),
        "");
    labelMap =
      new SnpsDataMap(
        SnpResEditFrame.a(decodeString("")),
        "");
    titleMap =
      new SnpsDataMap(
        SnpResEditFrame.a(decodeString("")),
        "");
    captionMap =
      new SnpsDataMap(
        SnpResEditFrame.a(decodeString("")),
        "");
    // Each step type pair takes its display label from labelsByKey and its code as the second
    // value; a key absent from the table would give a null label.
    stepTypeVarPair =
      new SnpsStringPair(
        (String) labelsByKey.get(decodeString("")),
        decodeString(""));
    stepTypeVarAltPair =
      new SnpsStringPair(
        (String) labelsByKey.get(decodeString("")),
        decodeString(""));
    stepTypeVarExtraPair =
      new SnpsStringPair(
        (String) labelsByKey.get(decodeString("")),
        decodeString(""));
    stepTypeOsPair =
      new SnpsStringPair(
        (String) labelsByKey.get(decodeString("")),
        decodeString(""));
    stepTypeOsAltPair =
      new SnpsStringPair(
        (String) labelsByKey.get(decodeString("")),
        decodeString(""));
    stepTypeAllPair =
      new SnpsStringPair(((String) labelsByKey.get("")), "");
    stepTypeFlowPair =
      new SnpsStringPair(((String) labelsByKey.get("")), "");
    stepTypeTrtPair =
      new SnpsStringPair(((String) labelsByKey.get("")), "");
    stepTypeModelPair =
      new SnpsStringPair(
        (String) labelsByKey.get(decodeString("")),
        decodeString(""));
    stepTypeModelAltPair =
      new SnpsStringPair(
        (String) labelsByKey.get(decodeString("")),
        decodeString(""));
    stepTypeSubModelPair =
      new SnpsStringPair(
        (String) labelsByKey.get(decodeString("")),
        decodeString(""));
    stepTypeTablePair =
      new SnpsStringPair(
        (String) labelsByKey.get(decodeString("")),
        decodeString(""));
    stepTypeModelExtraPair =
      new SnpsStringPair(
        (String) labelsByKey.get(decodeString("")),
        decodeString(""));
    stepTypeSubModelAltPair =
      new SnpsStringPair(
        (String) labelsByKey.get(decodeString("")),
        decodeString(""));
    stepTypeTableAltPair =
      new SnpsStringPair(
        (String) labelsByKey.get(decodeString("")),
        decodeString(""));
    // The var operation pairs use fixed strings only and do not depend on the bundle.
    varOpFirstPair = new SnpsStringPair("", "");
    varOpSecondPair = new SnpsStringPair("", "");
    varOpThirdPair = new SnpsStringPair("", "");
    varOpFourthPair = new SnpsStringPair(decodeString(""), decodeString(""));
    varOpFifthPair = new SnpsStringPair(decodeString(""), decodeString(""));
    varOpSixthPair = new SnpsStringPair(decodeString(""), decodeString(""));
  }

  /**
   * Called once per instance from the constructor to register what this object accepts and offers.
   */
  private void initFlavorsAndActions()
  {
    addAllowedDragAction(TransferHandler.MOVE);
    addAllowedDragAction(TransferHandler.COPY);

    addAllowedDropAction(TransferHandler.MOVE);
    addAllowedDropAction(TransferHandler.COPY);

    // These drag flavors must stay in line with the cases in getTransferData, which throws for
    // anything else.
    addDragFlavor(DwgBasicGBObject.dataFlavor);
    addDragFlavor(DwgGBObjectStep.stepFlavor);
    addDragFlavor(DataFlavor.stringFlavor);

    // The accepted drop flavors match the source kinds that dropExecuteMove handles: steps and the
    // six object kinds.
    addDropFlavor(DwgGBObjectStep.stepFlavor);
    addDropFlavor(DwgGBObjectPop.objectFlavor);
    addDropFlavor(DwgGBObjectTrt.trtFlavor);
    addDropFlavor(DwgGBObjectVar.flavor);
    addDropFlavor(DwgGBObjectModel.objectFlavor);
    addDropFlavor(DwgGBObjectSubModel.dataFlavor19);
    addDropFlavor(DwgGBObjectTable.objectFlavor);
  }

  public boolean isShowMemo()
  {
    return true;
  }
  /**
   * The icon resource is resolved relative to the runtime class, and a new ImageIcon is built on
   * each call.
   */
  public Icon getGboIcon() {
    return new ImageIcon(getClass().getResource(decodeString("")));
  }

// Decodes a string literal XOR-ed with a five-value rotating key
private static String decodeString(String input)
{char[] chars=input.toCharArray();
 int length = chars.length;
 for (int i = 0; i < length; i++) {
  char current=chars[i];
  char key=0;
  switch(i%5)
 {
 case 0:key=84;break;
 case 1:key=124;break;
 case 2:key=98;break;
 case 3:key=82;break;
 default:key=18;break;
 }
  // Each character is XORed with a key chosen by its index modulo 5, so the output has the input's
  // length, and applying the method twice returns the original.
  chars[i]=(char) ( current ^ key);}
 return new String(chars);
}
}
