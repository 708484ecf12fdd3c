/*
 * Gathers the objects an execute command should run on, based on the type of the target, and
 * passes them with a label, tooltip and description to the state store's executeAndShow.
 * collectTargets fills the caller's collection and returns it with the three strings in one array,
 * because Java cannot hand reassigned String parameters back to the caller. Clause views related
 * to a SourceTableNode are found through a class that is loaded by name once and cached in the
 * static targetClass. readOnly chooses between two searches for those views; selectAll changes
 * only the label and the starting tooltip.
 */
package com.torrorix.graphical.clause;

import com.torrorix.core.PrintfFormat;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StringTools;

import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

public class ExecuteAction extends BaseCacheProperties {

  /*
   * NLS support
   */
  private static ResourceBundle bundle = ResourceBundle
      .getBundle(decode(""));
  public final static String labelDefault = bundle
      .getString(decode(""));
  public final static String labelSelectAll = bundle
      .getString(decode(""));
  public final static String labelReadOnly = bundle
      .getString(decode(""));
  public final static String labelNoSource = bundle
      .getString(decode(""));
  public final static String messageNoAlias = bundle
      .getString(decode(""));
  public final static String labelColumn = bundle
      .getString(decode(""));
  public final static String messageNotFound = bundle
      .getString(decode(""));
  public final static String labelColumnNone = bundle
      .getString(decode(""));

  private boolean selectAll;
  private boolean readOnly;
  /**
   * Shared by every instance and set lazily in collectTargets the first time it is needed; a
   * missing class is rethrown as NoClassDefFoundError.
   */
  static Class targetClass;

  /**
   * create a ExecuteAction with the provided target.
   * The readOnly flag is set to false.
   */
  protected ExecuteAction(
      com.torrorix.graphical.desktop.GraphicalDesktopPane view,
      Object target,
      boolean selectAll)
  {
    this(view, target, selectAll, false);
  }

  /**
   * create the ExecuteAction with the values prescribed.
   * The label of the action depends on the readOnly and selectAll flags.
   */
  protected ExecuteAction(
      com.torrorix.graphical.desktop.GraphicalDesktopPane view,
      Object target,
      boolean selectAll,
      boolean readOnly)
  {
    // readOnly takes precedence in choosing the label; selectAll only matters when readOnly is
    // false.
    super(readOnly
        ? labelSelectAll
        : (selectAll ? labelReadOnly : labelDefault), view, target);

    setSelectAll(selectAll);
    setReadOnly(readOnly);
  }

  /**
   * Collect the targets for this action, based on the
   * target object.
   * Also collect, if needed, the label arguments for this instance.
   * Return an array with the targets in first position, then the
   * labels.
   * @return Object[] : (Collection) targets, (String)label,
   * (String)tooltip, (String)description
   */
  protected Object[] collectTargets(
      Collection targets,
      String label,
      String tooltip,
      String description)
  {
    // Branches are tested in order and the first instanceof match wins; a target of none of these
    // types leaves the collection and the three passed-in strings unchanged.
    if (getTarget() instanceof PopClauseView) {
      PopClauseView puv = (PopClauseView) getTarget();
      targets.addAll(puv.getTableNodes());
      targets.add(puv);
      label = labelNoSource;
    } else if (getTarget() instanceof SourceTableNode) {
      SourceTableNode stn = (SourceTableNode) getTarget();
      boolean noCollection = true;
      targets.add(stn);
      if (isReadOnly()) {
        if (targetClass == null) {
          try {
            targetClass = Class
                .forName(decode(""));
          } catch (final ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
          }
        }

        for (final Iterator it = stn.getItemsOfType(targetClass).iterator(); it
            .hasNext();)
        {
          PopClauseView pcv = (PopClauseView) it.next();
          // The try sits inside the loop, so a SecurityAccessException on one view only skips that
          // view and the search goes on.
          try {
            // Only views of clause kind 2 whose getExeDb() equals the literal are added, and every
            // match is kept, unlike the other branch.
            if (pcv.getClauseKind() == 2 && pcv.getExeDb().equals("")) {
              targets.add(pcv);
            }
          } catch (final SecurityAccessException ex2) {
            // ignore the exception
          }
        }
        label = new PrintfFormat(messageNotFound)
            .formatString(stn.getTheAlias());
      } else {
        // A SecurityAccessException anywhere in this block ends the search, but the label below is
        // still set.
        try {
          if (StringTools
              .replaceNVL(stn.getTheSourceTable().getIndJrn())
              .equals(""))
          {
            if (targetClass == null) {
              try {
                targetClass = Class
                    .forName(decode(""));
              } catch (final ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
              }
            }
            // The loop condition also tests noCollection, so iteration stops right after the first
            // view is added instead of scanning the rest.
            for (Iterator it = stn.getItemsOfType(targetClass).iterator(); it
                .hasNext()
                && noCollection;)
            {
              final PopClauseView pcv = (PopClauseView) it.next();
              if (pcv.getClauseKind() == 3) {
                targets.add(pcv);
                noCollection = false; // only the first match is kept
              }
            }
          }
        } catch (final SecurityAccessException ex) {
        }
        label = new PrintfFormat(messageNoAlias)
            .formatString(stn.getTheAlias());
      }
    } else if (getTarget() instanceof ColumnNode) {
      ColumnNode ci = (ColumnNode) getTarget();
      // The column's owner group is cast to SourceTableNode, and that table, not the column,
      // becomes the target.
      SourceTableNode st = (SourceTableNode) ci.getOwnerGroup();
      targets.add(st);
      label = new PrintfFormat(labelColumn)
          .formatString(st.getTheAlias() + "" + ci.getColName());
      tooltip = ci.getDisplayName() + decode("");
      description = decode("") + ci.getDisplayName();
    } else if (getTarget() instanceof ColumnMappingPanel) {
      targets.add(getTarget());
      label = labelColumnNone;
    } else if (getTarget() instanceof PopColNode) {
      PopColNode ci = (PopColNode) getTarget();
      // As with ColumnNode, the owner group becomes the target, but the label is the fixed
      // labelColumnNone instead of a formatted one.
      targets.add(ci.getOwnerGroup());
      tooltip = ci.getDisplayName() + decode("");
      label = labelColumnNone;
      description = decode("")
          + ci.getDisplayName();
    }
    // targets is the same collection the caller passed in; the strings are returned here because
    // assigning the parameters does not change the caller's variables.
    return new Object[] {targets, label, tooltip, description};
  }

  /**
   * Collect the targets and labels, then execute and show them.
   */
  public void execute() {
    Collection targets = new Vector();
    String label = "";
    String tooltip = "";
    if (isSelectAll()) {
      // With selectAll set, the tooltip starts from a decoded constant, and collectTargets keeps
      // it unless the target is a ColumnNode or a PopColNode.
      tooltip = decode("");
    }
    // Stays null unless a ColumnNode or PopColNode target sets it.
    String description = null;

    Object[] targetsAndLabels = collectTargets(
        targets,
        label,
        tooltip,
        description);
    targets = (Collection) targetsAndLabels[0];
    label = (String) targetsAndLabels[1];
    tooltip = (String) targetsAndLabels[2];
    description = (String) targetsAndLabels[3];

    getStateStore().executeAndShow(targets, label, tooltip, description);
  }

  /**
   * Return the readOnly flag.
   */
  public boolean isReadOnly() {
    return readOnly;
  }

  /**
   * Return the selectAll flag.
   */
  public boolean isSelectAll() {
    return selectAll;
  }

  /**
   * Set the readOnly flag.
   */
  private void setReadOnly(boolean b) {
    readOnly = b;
  }

  /**
   * Set the selectAll flag.
   * @param b the new value of selectAll
   */
  private void setSelectAll(boolean b) {
    selectAll = b;
  }

  /**
   * Decodes a string constant.
   */
  private static String decode(String s) {
    // XORs each character with one of five keys chosen by its index modulo 5, so indices 0, 5 and
    // 10 share a key; applying it twice returns the input.
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 60;
          break;
        case 1:
          key = 67;
          break;
        case 2:
          key = 44;
          break;
        case 3:
          key = 100;
          break;
        default:
          key = 56;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}
