/*
 * Renders rows of ItemVersionInfo objects read from the ColumnTableModel of the table given by
 * ObjectNameResolver.tableOf(owner), which is not necessarily the table passed in. Column 0 shows
 * an icon and tooltip chosen by the item's class among six classes, each loaded once into a static
 * cache on ObjectNameResolver. Column 1 fetches the object's current name through the matching
 * generated class, using the connections and token of the resolver's solution, and falls back to
 * the name stored on the item. Column 2 shows an icon when its text is empty. An exception outside
 * the column-1 lookup prints its stack trace and leads to default rendering of the original value.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.ItemVersionInfo;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpSequence;
import com.torrorix.dwg.dbobj.SnpUfunc;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpScen;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSequence;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUfunc;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVar;
import com.torrorix.graphical.component.jtable.ColumnTableModel;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.Component;
import java.net.URL;
import java.sql.Types;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

final class ObjectNameCellRenderer extends DefaultTableCellRenderer {
  /**
   * Resolver that supplies the table whose model holds the rows and, through solutionOf, the
   * repository connection, security connection and security token used by the name lookups.
   */
  final ObjectNameResolver owner;

  ObjectNameCellRenderer(
      final ObjectNameResolver owner) {
    super();
    this.owner = owner;
  }

  public Component getTableCellRendererComponent(
      final JTable iTable,
      final Object value,
      final boolean isSelected,
      final boolean hasFocus,
      final int row,
      final int column) {
    try {
      // The row index is applied to the resolver's table model rather than to iTable's model. A
      // wrong model type, row class or index lands in the outer handler.
      final ItemVersionInfo oItem =
          (ItemVersionInfo) ((ColumnTableModel) ObjectNameResolver.tableOf(owner)
              .getModel())
              .getRows()
              .get(row);

      if (column == 0) {
        // If the item's class matches none of the six branches, both stay null. new ImageIcon with
        // a null URL then throws, so the outer handler renders the plain value instead.
        URL oURL = null;
        String sText = null;
        // Each branch compares the item's class with one cached class, loading it through
        // loadClass on first use. The branch then takes an icon resource and a tooltip text, both
        // from decoded names.
        if (oItem.getItemClass().equals(ObjectNameResolver.classCacheProject == null
            ? (ObjectNameResolver.classCacheProject = loadClass(""))
            : ObjectNameResolver.classCacheProject)) {
          oURL = getClass().getResource(decode(""));
          sText = SnpResEditFrame.a(decode(""));
        } else if (oItem.getItemClass().equals(ObjectNameResolver.classCacheModel == null
            ? (ObjectNameResolver.classCacheModel = loadClass(""))
            : ObjectNameResolver.classCacheModel)) {
          oURL = getClass().getResource(decode(""));
          sText = SnpResEditFrame.a(decode(""));
        } else if (oItem.getItemClass().equals(ObjectNameResolver.classCacheVar == null
            ? (ObjectNameResolver.classCacheVar = loadClass(""))
            : ObjectNameResolver.classCacheVar)) {
          oURL = getClass().getResource(decode(""));
          sText = SnpResEditFrame.a(decode(""));
        } else if (oItem.getItemClass().equals(ObjectNameResolver.classCacheSequence == null
            ? (ObjectNameResolver.classCacheSequence = loadClass(""))
            : ObjectNameResolver.classCacheSequence)) {
          oURL = getClass().getResource(decode(""));
          sText = SnpResEditFrame.a(decode(""));
        } else if (oItem.getItemClass().equals(ObjectNameResolver.classCacheUfunc == null
            ? (ObjectNameResolver.classCacheUfunc = loadClass(""))
            : ObjectNameResolver.classCacheUfunc)) {
          oURL = getClass().getResource(decode(""));
          sText = SnpResEditFrame.a(decode(""));
        } else if (oItem.getItemClass().equals(ObjectNameResolver.classCacheScen == null
            ? (ObjectNameResolver.classCacheScen = loadClass(""))
            : ObjectNameResolver.classCacheScen)) {
          oURL = getClass().getResource(decode(""));
          sText = SnpResEditFrame.a(decode(""));
        }
        // A new label is built on each call without calling the superclass, so column 0 gets no
        // selection or focus colors.
        final ImageIcon oIcon = new ImageIcon(oURL);
        final JLabel oLabel = new JLabel();
        oLabel.setToolTipText(sText);
        oLabel.setIcon(oIcon);
        oLabel.setHorizontalAlignment(SwingConstants.CENTER);
        return oLabel;
      } else {
        Object oValue = value;
        // Column 1 replaces the incoming value with a name read through the generated class that
        // matches the item's class.
        if (column == 1) {
          try {
            // Each branch looks the object up by its instance id, passed as a single INTEGER
            // SnpsParam, together with the resolver solution's repository connection, security
            // connection and token, then reads that type's name getter. A class that matches no
            // branch leaves the incoming value unchanged.
            if (oItem.getItemClass().equals(ObjectNameResolver.classCacheProject == null
                ? (ObjectNameResolver.classCacheProject = loadClass(""))
                : ObjectNameResolver.classCacheProject)) {
              oValue =
                  ((SnpProject) GeneratedSnpProject
                      .getObjectByIdent(
                          new SnpsParam[] {
                            new SnpsParam(oItem.getItemIInstance(), Types.INTEGER, decode("")),},
                          ObjectNameResolver.solutionOf(owner).getRepositoryConnection(),
                          ObjectNameResolver.solutionOf(owner).getSecurityConnection(),
                          ObjectNameResolver.solutionOf(owner).getSecurityToken()))
                      .getProjectName();
            } else if (oItem.getItemClass().equals(ObjectNameResolver.classCacheModel == null
                ? (ObjectNameResolver.classCacheModel = loadClass(""))
                : ObjectNameResolver.classCacheModel)) {
              oValue =
                  ((SnpModel) GeneratedSnpModel
                      .getObjectByIdent(
                          new SnpsParam[] {
                            new SnpsParam(oItem.getItemIInstance(), Types.INTEGER, decode("")),},
                          ObjectNameResolver.solutionOf(owner).getRepositoryConnection(),
                          ObjectNameResolver.solutionOf(owner).getSecurityConnection(),
                          ObjectNameResolver.solutionOf(owner).getSecurityToken()))
                      .getModName();
            } else if (oItem.getItemClass().equals(ObjectNameResolver.classCacheVar == null
                ? (ObjectNameResolver.classCacheVar = loadClass(""))
                : ObjectNameResolver.classCacheVar)) {
              oValue =
                  ((SnpVar) GeneratedSnpVar
                      .getObjectByIdent(
                          new SnpsParam[] {
                            new SnpsParam(oItem.getItemIInstance(), Types.INTEGER, decode("")),},
                          ObjectNameResolver.solutionOf(owner).getRepositoryConnection(),
                          ObjectNameResolver.solutionOf(owner).getSecurityConnection(),
                          ObjectNameResolver.solutionOf(owner).getSecurityToken()))
                      .getVarName();
            } else if (oItem.getItemClass().equals(ObjectNameResolver.classCacheSequence == null
                ? (ObjectNameResolver.classCacheSequence = loadClass(""))
                : ObjectNameResolver.classCacheSequence)) {
              oValue =
                  ((SnpSequence) GeneratedSnpSequence
                      .getObjectByIdent(
                          new SnpsParam[] {
                            new SnpsParam(oItem.getItemIInstance(), Types.INTEGER, decode("")),},
                          ObjectNameResolver.solutionOf(owner).getRepositoryConnection(),
                          ObjectNameResolver.solutionOf(owner).getSecurityConnection(),
                          ObjectNameResolver.solutionOf(owner).getSecurityToken()))
                      .getSeqName();
            } else if (oItem.getItemClass().equals(ObjectNameResolver.classCacheUfunc == null
                ? (ObjectNameResolver.classCacheUfunc = loadClass(""))
                : ObjectNameResolver.classCacheUfunc)) {
              oValue =
                  ((SnpUfunc) GeneratedSnpUfunc
                      .getObjectByIdent(
                          new SnpsParam[] {
                            new SnpsParam(oItem.getItemIInstance(), Types.INTEGER, decode("")),},
                          ObjectNameResolver.solutionOf(owner).getRepositoryConnection(),
                          ObjectNameResolver.solutionOf(owner).getSecurityConnection(),
                          ObjectNameResolver.solutionOf(owner).getSecurityToken()))
                      .getUfuncName();
            } else if (oItem.getItemClass().equals(ObjectNameResolver.classCacheScen == null
                ? (ObjectNameResolver.classCacheScen = loadClass(""))
                : ObjectNameResolver.classCacheScen)) {
              oValue =
                  ((SnpScen) GeneratedSnpScen
                      .getObjectByIdent(
                          new SnpsParam[] {
                            new SnpsParam(oItem.getItemIInstance(), Types.INTEGER, decode("")),},
                          ObjectNameResolver.solutionOf(owner).getRepositoryConnection(),
                          ObjectNameResolver.solutionOf(owner).getSecurityConnection(),
                          ObjectNameResolver.solutionOf(owner).getSecurityToken()))
                      .getScenName();
            }
          } catch (Exception v_e) {
            // Any exception in the lookup, including a null lookup result whose getter then
            // throws, shows the name stored on the item instead.
            oValue = oItem.getItemObjName();
          }
        }

        // Column 2 works on the incoming value, because the lookup above runs only for column 1.
        // The value must be a String or null, or the cast throws into the outer handler. When
        // replaceNVL yields the empty string, an icon-only label replaces the text.
        if (column == 2) {
          final String v_borkenObject = SnpsStringTools.replaceNVL((String) oValue);
          if (v_borkenObject.equals("")) {
            final URL oURL = getClass().getResource(decode(""));
            final ImageIcon oIcon = new ImageIcon(oURL);
            final JLabel oLabel = new JLabel();
            oLabel.setIcon(oIcon);
            oLabel.setHorizontalAlignment(SwingConstants.CENTER);
            return oLabel;
          }
        }

        // Columns 1 and 2, and any column above 2, reach here and are rendered with oValue. Column
        // 1 thus shows the looked-up name with normal selection colors.
        return super.getTableCellRendererComponent(
            iTable,
            oValue,
            isSelected,
            hasFocus,
            row,
            column);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Every path through the try block returns, so this line runs only after a caught exception,
    // and it renders the original value.
    return super.getTableCellRendererComponent(
        iTable,
        value,
        isSelected,
        hasFocus,
        row,
        column);
  }

  // dechiffre une chaine par XOR avec une cle cyclique de 5 valeurs
  private static String decode(
      final String cde) {
    // Uses the same scheme as AlignmentCellRenderer.decode but with its own five keys. For
    // example, index 3 gives 3 % 5 = 3 and so key 87, and index 5 wraps back to key 77.
    final char[] chars = cde.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      final int key;
      switch (i % 5) {
        case 0:
          key = 77;
          break;
        case 1:
          key = 23;
          break;
        case 2:
          key = 59;
          break;
        case 3:
          key = 87;
          break;
        default:
          key = 31;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    final String str = new String(chars);
    return str;
  }

  private static Class loadClass(
      final String encodedName) {
    try {
      // Decodes the name before loading it. A missing class becomes a NoClassDefFoundError, which
      // is an Error and so escapes the outer catch of Exception in getTableCellRendererComponent.
      return Class.forName(decode(encodedName));
    } catch (ClassNotFoundException v_exc2) {
      throw new NoClassDefFoundError(v_exc2.getMessage());
    }
  }
}
