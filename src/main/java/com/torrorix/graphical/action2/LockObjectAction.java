/*
 * Locks a node's main object unless it is already locked. If a lock exists, an error-details
 * dialog is shown instead, naming the lock holder and giving their detail text and the lock start
 * date. After a new lock is created, the split frame refreshes its node. Every exception is
 * rethrown wrapped in SnpsRuntimeException rather than shown to the user.
 */
package com.torrorix.graphical.action2;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpLockedObject;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpUser;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLockedObject;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Verrouillage d'un noeud
 */
public class LockObjectAction
    extends DwgMethodAction {
  /**
   * Constructeur
   */
  public LockObjectAction(SnpMethod method, DwgBasicGBObject object,
      Component component, SnpsSplitFrame frame) {
    super(method, object, component, frame, false);
  }

  /**
   * Verrouillage du noeud
   */
  public void actionPerformed(ActionEvent e) {
    try {
      DwgObject support = (DwgObject) object.getMainObject();
      // A null result is treated as unlocked and leads to createLock below; a non-null lock ends
      // the action after the dialog.
      GeneratedSnpLockedObject locked = support.isObjectLocked();
      /* S'il y a effectivement un lock à afficher */
      if (locked != null) {
        String msg = SnpResEditFrame.a(decode(""));
        SnpsPrintfFormat printf = new SnpsPrintfFormat(msg);
        // The lock holder is looked up by user name, using the node's repository connection,
        // security connection and token.
        SnpUser user = (SnpUser) SnpUser.getUserByName(locked.getUserName(),
            support.getRepositoryConnection(), support.getSecurityConnection(),
            support.getSecurityToken());
        msg = SnpResEditFrame.a(decode(""));
        SnpsPrintfFormat printfDetails = new SnpsPrintfFormat(msg);
        // A SimpleDateFormat built with no pattern uses the default pattern and symbols of the
        // default locale.
        DateFormat df = new SimpleDateFormat();
        ErrorDialogs.showErrorDetails(null, splitFrame,
            printf.sprintf(locked.getUserName()),
            printfDetails.sprintf(new Object[] {
            SnpsStringTools.replaceNVL(user.getDetail()),
            df.format(locked.getLockStartDate()), }));
        // Returning here means an existing lock is never replaced by a new one.
        return;
      }
      SnpLockedObject.createLock(support);
      /* On rafraichit le noeud un fois le lock realisé ! */
      splitFrame.refreshNode();
    }
    catch (Exception ex) {
      // Wrapped exceptions propagate to whoever dispatched the action instead of opening a dialog.
      throw new SnpsRuntimeException(ex);
    }
  }

  /**
   * Décodage d'une chaîne constante
   */
  private static String decode(String value) {
    // Each character is XORed with one of five keys chosen by its index modulo 5; for example,
    // index 7 gives 7 % 5 = 2 and uses key 80. Applying the method twice returns the input
    // unchanged.
    char[] chars = value.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      char current = chars[i];
      int key;
      switch (i % 5) {
        case 0:
          key = 52;
          break;
        case 1:
          key = 43;
          break;
        case 2:
          key = 80;
          break;
        case 3:
          key = 98;
          break;
        default:
          key = 34;
          break;
      }
      chars[i] = (char) (current ^ key);
    }
    return new String(chars);
  }

}
