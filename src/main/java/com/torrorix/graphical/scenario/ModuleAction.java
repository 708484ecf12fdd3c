/*
 * Base class for the agent list panel's Swing actions: it keeps the panel and gives the action its
 * name. The name is resolved during construction by asking the current module manager's
 * method-name resolver for the short name of the given method on a class. That class is loaded by
 * name once and cached in a static field shared by every subclass. A missing class makes the
 * constructor throw NoClassDefFoundError.
 */
package com.torrorix.graphical.scenario;

import com.torrorix.graphical.delete.MethodNameResolver;
import com.torrorix.graphical.frame.module.FrameManager;

import javax.swing.AbstractAction;

abstract class ModuleAction extends AbstractAction {
  static Class actionClass;
  final AgentListPanel    panel;

  /** Creates a new instance of ModuleAction */
  public ModuleAction(AgentListPanel panel, String methodName) {
    // The name must be ready for the super call, so it is computed by a static helper before the
    // instance exists.
    super(resolveName(methodName));
    this.panel = panel;
  }

  private static String resolveName(String methodName) {
    MethodNameResolver resolver = FrameManager.currentModuleManager().getMethodNameResolver();
    String shortName;
    // Class.forName runs only while the shared cache is still empty, and later constructions reuse
    // the loaded class.
    if (actionClass == null) {
      try {
        actionClass = Class
            .forName(decrypt(""));
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    shortName = resolver.findShortName(methodName, actionClass);
    return shortName;
  }

  /**
   * Each character is XORed with a key chosen by its index modulo 5. This is the same scheme as
   * the subclasses' helpers, but with its own keys.
   */
  private static String decrypt(String st) {
    char[] chars = st.toCharArray();
    for (int n = chars.length, i = 0; i < n; ++i) {
      char c = chars[i];
      int key;
      switch (i % 5) {
        case 0:
          key = 90;
          break;

        case 1:
          key = 60;
          break;

        case 2:
          key = 89;
          break;

        case 3:
          key = 5;
          break;
        
        default:
          key = 54;
          break;
      }
      chars[i] = (char) (c ^ key);
    }
    return new String(chars);
  }
}
