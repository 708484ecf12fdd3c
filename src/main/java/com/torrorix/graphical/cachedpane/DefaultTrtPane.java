package com.torrorix.graphical.cachedpane;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.cache.ViewFactory2;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.Rectangle;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

public class DefaultTrtPane extends StatusCheckedPane
{

  /** The bundle holding the messages of this class. */
  private static ResourceBundle trtBundle = ResourceBundle
      .getBundle(decode(""));

  /** The text returned by getDescribingString. */
  public final static String description = trtBundle
      .getString(decode(""));

  /** The format of the heading label. */
  public final static String labelFormat = trtBundle
      .getString(decode(""));

  /*
   * ====================================================================
   * Constructor
   * ====================================================================
   */
  /**
   * Calls the super's constructor.
   * 
   * @param owner
   *          the container
   * @param nodeBounds
   *          the location and dimensions for the node on the grid
   * @param nodeTool
   *          not used
   * @param currentSnpContext
   *          the current context of the screen
   */
  DefaultTrtPane(DiagramPanel owner, Rectangle nodeBounds, String nodeTool,
      Context2 currentSnpContext)
  {
    super(owner, nodeBounds, nodeTool, currentSnpContext);
  }

  /**
   * When the PoP has no translator key, choose a default translator among the
   * available ones and put it in the component.
   */
  protected void assignDefaultTrt()
  {
    SnpTrt trt = null;
    try {
      Collection trts = null;
      trts = getAvailableTrts();
      if (getContext().getPop().getITrtKim().isIsNull()) {
        trt = SnpTrt.chooseDefaultTrt(trts, getComponentModel().getTrt(),//
            getContext().getPop().getRepositoryConnection(), //
            getContext().getPop().getSecurityConnection(), //
            getContext().getPop().getSecurityToken());
        if (trt == null) {
          if (trts.size() > 0) {
            trt = (SnpTrt) trts.iterator().next();
          }
        }
        if (trt != null) {
          getContext().getPop().setDbIntIfDifferent(decode(""), trt.getITrt());
        } else
          getContext().getPop().setDbIntIfDifferent(decode(""), new DbInt());
        if (getComponentModel().getTrt() != trt) {
          getComponentModel().setTrt(trt);
          getContext().getPop().setITrtKlm(new DbInt());
          setDirty(false);
        }
      }
    } catch (SecurityAccessException | InvocationTargetException
      | NoSuchMethodException | IllegalAccessException ex) {

    }
  }

  @Override
  public void updateLabel()
  {
    if (getContext() == null || getContext().getPop() == null) {
      setTitle(DiagramPanel.bottomPanelTitle);
      return;
    }
    if (getContext().getTargetName().equals("")) {
      setTitle(DiagramPanel.bottomPanelTitle);
      return;
    }
    setTitle(new SnpsPrintfFormat(labelFormat).sprintf(new Object[] {
        DiagramPanel.bottomPanelTitle, getContext().getTargetName() }));
  }

  /**
   * Used for initializing the tooltip text.
   * 
   * @return A string describing the component.
   */
  public String getDescribingString()
  {
    return description;
  }

  /**
   * Return the property model of this pane.
   */
  public PropertyModel createProperties()
  {
    return new TargetProperties(this, this);
  }

  /*
   * ================================================================
   * Source/target-dependent methods.
   * ================================================================
   */
  /**
   * Find the list of translators for the technologies of the PoP. Returns an
   * empty list on error or when there is no logical schema.
   */
  public Collection getAvailableTrts()
  {
    Vector ret = new Vector();
    try {
      SnpPop pop = getContext().getPop();
      String lschemaName = getContext().getModel().getLschemaName();
      if (lschemaName.length() > 0) {
        String wschemaName = getContext().getModel().getContextCode();
        SnpConnect connect = SnpConnect.getSnpConnect(lschemaName, wschemaName,
            pop.getSecurityConnection(), pop.getSecurityConnection(),
            pop.getSecurityToken());
        String techName = ((SnpTechno) connect.getLinkConnectTechno()
            .getInstance()).getTechIntName();
        String wtechName = wschemaName;
        if (pop.getTargCtxCod() != null && pop.getTargCtxCod().length() > 0) {
          wtechName = pop.getTargCtxCod();
        }
        wtechName = ((SnpTechno) SnpConnect.getSnpConnect(
            pop.getITable().isIsNull() ? lschemaName : getContext().getModel()
                .getChildren().getBody().getTable()
                .getLschemaName(), wtechName,
            pop.getSecurityConnection(), pop.getSecurityConnection(),
            pop.getSecurityToken()).getLinkConnectTechno().getInstance())
            .getTechIntName();
        DbInt project = ((SnpProject) ((SnpFolder) pop.getLinkPopFolder()
            .getInstance()).getLinkFolderProject().getInstance()).getIProject();
        Vector trts = SnpTrt.getAllTrtOfTypeForTechnosAndProject(
            decode(""), //
            "", //
            techName, //
            wtechName, //
            project, //
            pop.getRepositoryConnection(), //
            pop.getSecurityConnection(), //
            pop.getSecurityToken());
        SnpTrt defaultTrt = new SnpTrt(pop.getSecurityToken());
        Vector vAdditionalTrts = SnpTrt.getAllTrtOfTypeForTechnosAndProject(
            decode(""), "", null, wtechName, project, pop
                .getRepositoryConnection(), pop.getSecurityConnection(), pop
                .getSecurityToken());
        if (trts.size() > 0 && vAdditionalTrts.size() > 0) {
          // Put an empty translator between the two lists.
          trts.add(defaultTrt);
        }
        trts.addAll(vAdditionalTrts);

        // Unattach the selected trt if it is not in the list
        if (!getITrtKm().isIsNull()) {
          boolean selectedTrtVisibleForTechnos = false;
          for (Iterator it = trts.iterator(); it.hasNext() && !selectedTrtVisibleForTechnos;) {
            SnpTrt crtTrt = (SnpTrt) it.next();
            if (crtTrt.getITrt().equals(getITrtKm())) {
              selectedTrtVisibleForTechnos = true;
            }
          }
          if (!selectedTrtVisibleForTechnos) {
            setITrtKm(new DbInt());
          }
        }
        return trts;
      }
    } catch (Exception x) {
    }
    return ret;
  }

  /**
   * Put the translator in the component and store its key in the PoP, or
   * clear both when it is <b>null</b>.
   */
  private void applyTrt(SnpTrt trt)
  {
    final DwgObject object = getContext().getPop();
    if (trt != null) {
      getComponentModel().setTrt(trt);
      try {
        object.setDbIntIfDifferent(decode(""), trt.getITrt());
      } catch (Exception x) {
      }
      getContext().getPrimaryPanel().refresh();
    } else {
      getComponentModel().setTrt((SnpTrt) null);
      try {
        object.setDbIntIfDifferent(decode(""), new DbInt());
      } catch (Exception x) {
      }
      try {
        object.setDbIntIfDifferent(decode(""), new DbInt());
      } catch (Exception x) {
      }
    }
  }

  /**
   * Load the translator of the given key and apply it. A null or empty key
   * clears the translator.
   */
  public void setITrtKm(DbInt trt)
  {
    DwgObject object = getContext().getPop();
    if (trt != null && !trt.isIsNull()) {
      try {
        applyTrt((SnpTrt) GeneratedSnpTrt.getObjectByIdent(new SnpsParam[] { //
            new SnpsParam(trt, 2) }, //
            object.getRepositoryConnection(), //
            object.getSecurityConnection(), //
            object.getSecurityToken()));
        return;
      } catch (Exception x) {
        ErrorDialogs.showError(x, this, saveErrorMsg);
        return;
      }
    }
    applyTrt((SnpTrt) null);
    return;
  }

  /**
   * Handle property change events, also notifying the model and the primary
   * panel for one property.
   */
  @Override
  public void notifyPropertyChanged(String propName)
  {
    super.notifyPropertyChanged(propName);
    if (propName != null && propName.equals(decode(""))) {
      getContext().getModel().getChildren().getBody().notifyPropertyChanged(decode(""));
      ViewFactory2.notifyListener(501,
          getContext().getPrimaryPanel(), getTheCacheManager());
      getContext().repaint();
    }
  }

  /**
   * Decodes a string constant of this class.
   */
  private static String decode(String s)
  {
    char[] chars = s.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int index = i;
      char c = chars[index];
      int key;
      switch (i % 5) {
      case 0:
        key = 47;
        break;
      case 1:
        key = 64;
        break;
      case 2:
        key = 111;
        break;
      case 3:
        key = 81;
        break;
      default:
        key = 19;
        break;
      }
      chars[index] = (char) (c ^ key);
    }
    return new String(chars);
  }
}
