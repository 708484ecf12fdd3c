/*
 * Runs the dialog-driven flows that create a new scenario for an owner or copy an existing one.
 * The split frame given at construction is the dialogs' parent, the cursor owner and the source of
 * the repository connection. selectScen shows the creation dialog, creates the scenario, prompts
 * for its variables when it has any, commits and refreshes the split frame. copyScen takes a
 * snapshot of the source's variables, generates the copy, carries over the source's encryption
 * key, restores the snapshot values, orders the variables for a prompt dialog and commits. Both
 * methods return null on cancel, and also on error after the error has been shown.
 */
package com.torrorix.graphical.scenario;

import com.torrorix.dwg.ScenarioOwner;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.dwg.dbobj.SnpVarScen;
import com.torrorix.graphical.dialog.DialogUtils;
import com.torrorix.graphical.dialog.NewScenarioDialog;
import com.torrorix.graphical.dialog.ScenarioDialog;
import com.torrorix.graphical.dialog.VarScenPromptDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.Cursor;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * This helper consolidates logic to create or copy scenarios using the
 * surrounding split frame.
 */
public class ScenarioHelper {

  private SnpsSplitFrame splitFrame;

  public ScenarioHelper(SnpsSplitFrame splitFrame) {
    super();
    this.splitFrame = splitFrame;
  }

  /**
   * Displays the dialog to create a new scenario, and creates it
   * 
   * @return the created scenario, or null
   */
  public SnpScen selectScen(ScenarioOwner owner) {
    NewScenarioDialog dialog = null;
    try {
      dialog =
          new NewScenarioDialog(splitFrame, owner, FrameManager.getInstance()
              .getModuleManager()
              .getMessage(decrypt(""))
          );
      // Cancelling the dialog skips all of the work below, and the method returns null.
      if (dialog.showDialog() == JOptionPane.OK_OPTION) {
        splitFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        dialog.createScenario();
        splitFrame.setCursor(Cursor.getDefaultCursor());
        SnpScen scen = dialog.getScenario();
        if (scen != null) {
          // Turns on instance retrieval so that getInstanceLst loads the variables; retrieval is
          // turned off again only when the list is non-empty, before the prompt.
          scen.getLinkScenVarScen().setInstanceRetrieve(true);
          if (!scen.getLinkScenVarScen().getInstanceLst().isEmpty()) {
            scen.getLinkScenVarScen().setInstanceRetrieve(false);
            new VarScenPromptDialog(
                null,
                FrameManager.getInstance().getModuleManager()
                    .getMessage(decrypt("")),
                scen);
            // The commit happens only after variables were prompted for, so a scenario without
            // variables is not committed here.
            splitFrame.getRepositoryConnection().getConnectConnection()
                .getdBConnection().commit();
          }
          // A null scenario from the dialog skips the refresh and falls through to return null.
          splitFrame.refreshSplitFrame();
          return scen;
        }
      }
    } catch (Exception e) {
      // Any exception is shown with a resource message, and the method then returns null.
      ErrorDialogs.showError(
          e,
          splitFrame,
          SnpResEditFrame.getString(decrypt(""))
      );
    }
    return null;
  }

  /**
   * Copy the given scenario
   * 
   * @param _scen the scenario to copy
   * @return the copy, or null
   */
  public SnpScen copyScen(SnpScen _scen) {

    try {
      SnpScen _copiedScen = null;
      ScenarioDialog dialog =
          new ScenarioDialog(splitFrame, _scen,
              SnpResEditFrame.getString(decrypt(""))
          );
      if (dialog.showDialog() == JOptionPane.OK_OPTION) {
        splitFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        _scen.getLinkScenVarScen().setInstanceRetrieve(true);
        AbstractList _scenParams = _scen.getLinkScenVarScen().getInstanceLst();
        Vector _oldScen = new Vector();

        // Copies the name, value, order and scenario number of each source variable into new
        // SnpVarScen objects before the copy is generated. The sorted variables are later compared
        // with these snapshots using equals.
        for (Iterator i = _scenParams.iterator(); i.hasNext();) {
          SnpVarScen _varScen = (SnpVarScen) i.next();
          SnpVarScen _oldVarParam = new SnpVarScen(_varScen.getSecurityToken());
          _oldVarParam.setVarName(_varScen.getVarName());
          _oldVarParam.setVarParam(_varScen.getVarParam());
          _oldVarParam.setVarParamOrder(_varScen.getVarParamOrder());
          _oldVarParam.setScenNo(_varScen.getScenNo());
          _oldScen.add(_oldVarParam);
        }
        String _keyScen = null;
        // The key is read only from an encrypted source, so _keyScen stays null otherwise, and the
        // copy is encrypted only when replaceNVL of the key differs from "".
        if (_scen.isEncrypted()) {
          _keyScen = _scen.getEncryptionKey();
        }
        _copiedScen = dialog.generateScen();
        if (!SnpsStringTools.replaceNVL(_keyScen).equals("")) {
          _copiedScen.encryptScen(_keyScen);
        }
        _scen.getLinkScenVarScen().setInstanceRetrieve(true);
        SnpsOrderByDescriptor orderBy = new SnpsOrderByDescriptor();
        orderBy.add(
            decrypt(""),
            true);

        // On tri le vector par ordre des params.
        Vector sortedScenParams = _scen.getLinkScenVarScen().getInstanceLst(
            decrypt(""),
            orderBy);

        // With no variables, the restore and prompt steps are skipped and the copy is finished
        // directly.
        if (!(sortedScenParams.size() == 0)) {

          // Ensuite sur l'original on copie les paramètres qui sont identique
          // dans la copie
          boolean bUseOriginalParam = false;

          // For each sorted variable, the first equal snapshot supplies its value and order, which
          // are saved with update. bUseOriginalParam records that at least one save happened, so a
          // commit is needed.
          for (int i = 0; i < sortedScenParams.size(); i++) {
            SnpVarScen oVarParam = (SnpVarScen) sortedScenParams.get(i);
            for (int j = 0; j < _oldScen.size(); j++) {
              SnpVarScen oOldVarParam = (SnpVarScen) _oldScen.get(j);
              if (oOldVarParam.equals(oVarParam)) {
                oVarParam.setVarParam(((SnpVarScen) _oldScen.get(j)).getVarParam());
                oVarParam.setVarParamOrder(((SnpVarScen) _oldScen.get(j))
                    .getVarParamOrder());
                oVarParam.update();
                bUseOriginalParam = true;
                break;
              }
            }
            // A variable still without a value after the matching is given an empty value.
            if (oVarParam.getVarParam() == null) {
              if (SnpsStringTools.replaceNVL(_copiedScen.getIndPromptParam())
                  .equals(SnpsStringTools.replaceNVL(SnpScen.nullText))) {
                oVarParam.setVarParam("");
              } else {
                oVarParam.setVarParam("");
              }
            }
          }

          // Parameters with an order go to their position, the gaps are
          // dropped, then the parameters without an order are appended
          Vector orderedParams = new Vector();

          // Starts with one null slot per snapshot, and a variable of order k goes to index k-1.
          // For example, with three snapshots, orders 1 and 3 fill slots 0 and 2; slot 1 stays
          // null and is removed, which leaves the two variables in order. An order larger than the
          // snapshot count throws from setElementAt and is reported by the catch.
          for (int i = 0; i < _oldScen.size(); i++) {
            orderedParams.add(null);
          }

          for (Iterator i = sortedScenParams.iterator(); i.hasNext();) {
            SnpVarScen _p = (SnpVarScen) i.next();
            if (_p.getVarParamOrder().isIsNull()) {
              continue;
            } else {
              orderedParams.setElementAt(_p,
                  (int) _p.getVarParamOrder().getLongValue() - 1);
            }
          }

          for (Iterator i = orderedParams.iterator(); i.hasNext();) {
            if (i.next() == null) {
              i.remove();
            }
          }

          // Variables without an order are appended after the ordered ones, in the sorted list's
          // sequence.
          for (Iterator i = sortedScenParams.iterator(); i.hasNext();) {
            SnpVarScen _p = (SnpVarScen) i.next();
            if (_p.getVarParamOrder().isIsNull()) {
              orderedParams.add(_p);
            }
          }

          // Commits the restored values only if at least one variable was updated.
          if (bUseOriginalParam) {
            _scen.getRepositoryConnection().getConnectConnection()
                .getdBConnection().commit();
          }

          // The value returned by the prompt dialog becomes the copy's prompt parameter indicator.
          String prompt =
              new VarScenPromptDialog(splitFrame,
                  SnpResEditFrame.getString(decrypt("")),
                  _scen, orderedParams).getPromptValue();

          _copiedScen.setIndPromptParam(prompt);
        }
        // Takes the source's extended version, clears the change indicator, sets initial state 2,
        // saves with update(true) and commits on the source's connection.
        _copiedScen.setExtVersion(_scen.getExtVersion());
        _copiedScen.setIndChange("");
        _copiedScen.setInitialState(2);
        _copiedScen.update(true);
        _scen.getRepositoryConnection().getConnectConnection().getdBConnection()
            .commit();
        return _copiedScen;
      }
    } catch (Exception e) {
      DialogUtils.reportError(splitFrame, e, e.getMessage());
    } finally {
      // Runs on every path, including cancel and error, so the wait cursor never stays on.
      splitFrame.setCursor(Cursor.getDefaultCursor());
    }
    return null;
  }

  /**
   * XORs each character with a key picked by its index modulo 5; applying the method twice gives
   * back the input.
   */
  private static String decrypt(String st) {
    char[] chars = st.toCharArray();
    for (int n = chars.length, i = 0; i < n; ++i) {
      char c = chars[i];
      int key;
      switch (i % 5) {
        case 0:
          key = 98;
          break;

        case 1:
          key = 54;
          break;

        case 2:
          key = 85;
          break;

        case 3:
          key = 91;
          break;
        
        default:
          key = 71;
          break;
      }
      chars[i] = (char) (c ^ key);
    }
    return new String(chars);
  }
}
