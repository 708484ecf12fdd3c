package com.torrorix.graphical.cachedpane;

import com.torrorix.core.PrintfFormat;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpLineTrt;
import com.torrorix.dwg.dbobj.SnpLineTrtUe;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.graphical.component.table.UserExitEditor;
import com.torrorix.graphical.component.table.UserExitItem;
import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.ErrorDisplay;
import com.torrorix.graphical.cache.CacheNode;
import com.torrorix.graphical.clause.PopColNode;
import com.torrorix.graphical.properties.PropertyModel;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.Rectangle;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;

/**
 * A cached pane which also checks the translator selected for the PoP.
 */
public abstract class StatusCheckedPane extends AbstractCachedPane
{
  /*
   * ====================================================================
   * Fields
   * ====================================================================
   */
  private static ResourceBundle bundle = ResourceBundle
      .getBundle(decode(""));

  /** Message used when a security access error occurs. */
  private static final String securityErrorMessage = bundle
      .getString(decode(""));

  /** Message used when the PoP has no translator key. */
  protected static final String noTrtMsg = bundle
      .getString(decode(""));

  /** Message used when the pane is not dirty. */
  private static final String inactiveMsg = bundle
      .getString(decode(""));

  /** Message used when the component cannot be created. */
  private static final String connectErrorMsg = bundle
      .getString(decode(""));

  /** Message used when the translator cannot be set. */
  protected static final String saveErrorMsg = bundle
      .getString(decode(""));

  /** Message used when the translator lines check finds a matching line. */
  private static final String checkFailedMsg = bundle
      .getString(decode(""));

  /** Format for an exception class name and message. */
  private static final String errorFormat = bundle
      .getString(decode(""));

  /*
   * ====================================================================
   * Constructor
   * ====================================================================
   */
  /**
   * Call the constructor of the superclass.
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
  StatusCheckedPane(DiagramPanel owner, Rectangle nodeBounds, String nodeTool,
      Context2 currentSnpContext)
  {
    super(owner, nodeBounds, nodeTool, currentSnpContext);
  }

  /**
   * Construct the UserExitEditor to display in the TitledPanel. Do not assign
   * it to the component field.
   * 
   * @return the new node, or <b>null</b> on error
   */
  protected UserExitEditor createComponent()
  {
    try {
      SnpPop pop = getContext().getPop();
      return new UserExitEditor(DiagramPanel.loadUeOrig(
          pop.getRepositoryConnection(), //
          pop.getSecurityConnection(),//
          pop.getSecurityToken()), pop.getIPop(), getContext().getModel()
          .getSelectedItems());
    } catch (Exception some) {
      ErrorDisplay.showError(some, this, connectErrorMsg);
    }
    return null;
  }

  /**
   * Return the cache node related to this object, adding the checks of the
   * translator to the state of the superclass.
   * 
   * @return the state of this object
   */
  public CacheNode getCacheNode()
  {
    CacheNode cn = super.getCacheNode();
    /* Only check further when the base state is clean. */
    if (cn.getLevel() == 0) {
      try {
        /* Is a PoP-level translator selected? */
        if (getContext().getPop().getITrtKim() == null
            || getContext().getPop().getITrtKim().isIsNull()) {
          cn = new CacheNode(1000, noTrtMsg, this);
        } else if (!isDirty()) {
          cn = new CacheNode(20, inactiveMsg, this);
        }
        /* Check the lines of the translator. */
        if (cn.getLevel() < 1000) {
          SnpTrt trt = getComponentModel().getTrt();
          if (trt != null) {
            boolean anyRequiredInstalled = false;
            boolean requiredSelected = false;
            try {
              if (SnpsStringTools.replaceNVL(
                  getContext().getPop().getKeyName()).length() == 0) {
                for (Iterator i = getContext().getModel().getChildren()
                    .getBodyChildren().iterator(); i.hasNext();) {
                  PopColNode pcn = (PopColNode) i.next();
                  if (SnpsStringTools.replaceNVL(
                      pcn.getTheSnpPopCol().getIndKeyUpd()).equals("")) {
                    requiredSelected = true;
                    break;
                  }
                }
              }
              if (!requiredSelected) {
                for (Iterator i1 = trt.getLinkTrtLineTrt().getInstanceLst()
                    .iterator(); i1.hasNext();) {
                  SnpLineTrt lt = (SnpLineTrt) i1.next();
                  if (!SnpsStringTools.replaceNVL(lt.getIndLogNb()).equals("")) {
                    continue;
                  }
                  boolean thisIsRequired = SnpsStringTools.replaceNVL(
                      lt.getAlwaysExe()).equals("");
                  if (!thisIsRequired) {
                    for (Iterator j = lt.getLinkLineTrtLineTrtUe()
                        .getInstanceLst().iterator(); j.hasNext();) {
                      DbInt ue = ((SnpLineTrtUe) j.next())
                          .getIUserExit();
                      for (int c = 0; c < getComponentModel().getEntries().length; c++) {
                        UserExitItem uei = (UserExitItem) getComponentModel()
                            .getEntries()[c];
                        /* An enabled entry of the same user exit. */
                        if (uei.getUserExit().getIUserExit().equals(ue)
                            && uei.getUserExit().getUeType().equals("")
                            && ((Boolean) uei.getValue()).booleanValue()) {
                          thisIsRequired = true;
                          break;
                        }
                      }
                      if (thisIsRequired) {
                        break;
                      }
                    }
                  }
                  if (thisIsRequired) {
                    anyRequiredInstalled = true;
                    break;
                  }
                }
                if (anyRequiredInstalled) {
                  cn = new CacheNode(30, checkFailedMsg, this);
                }
              }
            } catch (Exception e) {
              cn = new CacheNode(30,
                  new PrintfFormat(errorFormat).sprintf(new Object[] {
                      e.getClass().getName(),
                      e.getMessage() == null ? "" : e.getMessage() }), this);
            }
          }
        }
      } catch (SecurityAccessException e) {
        cn = new CacheNode(1000, securityErrorMessage,
            this);
      }
    }
    /* Show the state as the tooltip. */
    setToolTipText(cn.describe());
    return cn;
  }

  /**
   * Put a default translator in the component.
   */
  protected abstract void assignDefaultTrt();

  /*
   * ================================================================
   * Methods from AbstractCachedPane
   * ================================================================
   */
  /**
   * Assign the default translator.
   */
  @Override
  public void refresh()
  {
    assignDefaultTrt();
  }

  /**
   * Set a new heading label for this TitledPanel.
   */
  @Override
  public abstract void updateLabel();

  /**
   * Used for initializing the tooltip text.
   * 
   * @return A string describing the component.
   */
  @Override
  public abstract String getDescribingString();

  /**
   * Return the itrt_km of the PoP.
   */
  @Override
  public DbInt getITrtKm() throws SecurityAccessException
  {
    return getContext().getPop().getITrtKim();
  }

  @Override
  public abstract PropertyModel createProperties();

  @Override
  public abstract void setITrtKm(DbInt trt);

  /*
   * ================================================================
   * Subclass methods to implement
   * ================================================================
   */
  /**
   * Return a list of the available translators for the PoP.
   */
  public abstract Collection getAvailableTrts();

  protected DwgObject getDwgObject()
  {
    return getContext().getPop();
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
        key = 23;
        break;
      case 1:
        key = 67;
        break;
      case 2:
        key = 35;
        break;
      case 3:
        key = 4;
        break;
      default:
        key = 81;
        break;
      }
      chars[index] = (char) (c ^ key);
    }
    return new String(chars);
  }
}
