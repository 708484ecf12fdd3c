/*
 * Action controller for a package editor frame that supplies command labels from resource bundles
 * and runs commands by position. With branchFlag false, positions 0 and 2 to 7 update the diagram
 * and refresh the owner frame. Position 1 looks up nodes of a class resolved by name and, when
 * exactly one exists, marks its PackageFlowFrame dirty. Any other position shows an invalid-value
 * error. Every position except 2 then refreshes the frame's cache if needed.
 */
package com.torrorix.graphical.flow;

import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.graphical.cache.AbstractActionController;
import com.torrorix.graphical.cache.CacheNode;
import com.torrorix.graphical.cache.FigureNode;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.listeners.PackageEditorFrame;
import com.torrorix.res.SnpResPack;

import java.awt.Color;
import java.util.Collection;
import java.util.ResourceBundle;

public class StepStatusPage
  extends AbstractActionController
{
  /**
   * Static fields initialise in the order they are written, so this bundle must come before the
   * label fields that read from it.
   */
  private static ResourceBundle resources = ResourceBundle.getBundle(decodeString(""));
  protected PackageEditorFrame frame = null;
  public static final int STATE_OFF = 0;
  public static final int STATE_ON = 1;
  public static final String ERROR_TITLE = resources.getString(decodeString(""));
  public static final Color ERROR_COLOR = Color.red;
  public static final Color WARNING_COLOR = Color.orange;
  public static final Color NEUTRAL_COLOR = Color.gray;
  public static final int SPACING_SMALL = 10;
  public static final int SPACING_LARGE = 30;
  public static final int FIRST_LABEL_ID = 0;
  public static final String FIRST_LABEL = resources.getString(decodeString(""));
  public static final int SECOND_LABEL_ID = 1;
  public static final String SECOND_LABEL = resources.getString(decodeString(""));
  public static final int THIRD_LABEL_ID = 2;
  public static final String THIRD_LABEL = resources.getString(decodeString(""));
  public static final int FOURTH_LABEL_ID = 3;
  /**
   * Labels four to eight come from SnpResPack.a rather than this class's bundle.
   */
  public static final String FOURTH_LABEL = SnpResPack.a(decodeString(""));
  public static final int FIFTH_LABEL_ID = 4;
  public static final String FIFTH_LABEL = SnpResPack.a(decodeString(""));
  public static final int SIXTH_LABEL_ID = 5;
  public static final String SIXTH_LABEL = SnpResPack.a(decodeString(""));
  public static final int SEVENTH_LABEL_ID = 6;
  public static final String SEVENTH_LABEL = SnpResPack.a(decodeString(""));
  public static final int EIGHTH_LABEL_ID = 7;
  public static final String EIGHTH_LABEL = SnpResPack.a(decodeString(""));
  // Lazily resolved class whose nodes are looked up in execute.
  static Class cachedFrameClass;
  
  public StepStatusPage(PackageEditorFrame f)
  {
    super(f);
    frame = f;
  }
  
  public CacheNode getCacheNode()
  {
    // Creates a new cache node for the frame on every call.
    return createNode(frame, false);
  }
  
  /**
   * Positions 0 to 6 map to the first seven labels; any other position, 7 included, gets the
   * superclass label.
   */
  protected String getCommandLabel(int position)
  {
    switch (position)
    {
    case 0: 
      return FIRST_LABEL;
    case 1: 
      return SECOND_LABEL;
    case 2: 
      return THIRD_LABEL;
    case 3: 
      return FOURTH_LABEL;
    case 4: 
      return FIFTH_LABEL;
    case 5: 
      return SIXTH_LABEL;
    case 6: 
      return SEVENTH_LABEL;
    }
    return super.getCommandLabel(position);
  }
  
  protected void execute(int position, Object obj)
  {
    // Labelled blocks route the control flow. Breaking out of done skips the error dialog, while
    // breaking out of invalid, or falling through, shows it.
    boolean flag = AbstractStepFigure.branchFlag;
    done: {
      invalid: {
        switch (position)
        {
        case 0: 
        case 2: 
        case 3: 
        case 4: 
        case 5: 
        case 6: 
        case 7: 
          updateDiagram();
          refreshOwner(frame);
          if (flag) {
            break;
          }
          break done;
        case 1: 
          break;
        default: 
          break invalid;
        }
        // The class is resolved by its encoded name on first use and then cached. A missing class
        // is rethrown as NoClassDefFoundError.
        Class c = cachedFrameClass;
        if (c == null)
        {
          try
          {
            c = Class.forName(decodeString(""));
          }
          catch (ClassNotFoundException cnfex)
          {
            throw new NoClassDefFoundError(cnfex.getMessage());
          }
          cachedFrameClass = c;
        }
        Collection nodes = findNodes(c);
        // Zero or several matching nodes end the command quietly, without an error dialog.
        if (nodes.size() != 1) {
          break done;
        }
        PackageFlowFrame pff = (PackageFlowFrame)((FigureNode)nodes.iterator().next()).getFigure();
        pff.setDirty(true);
        if (!flag) {
          break done;
        }
      }
      ErrorDialogs.showError(new SnpsInvalidValueException(), frame, ERROR_TITLE);
    }
    // Position 2 alone skips the cache refresh. Unknown positions also reach this point, after
    // their error dialog.
    if (position != 2) {
      frame.refreshCacheIfNeeded();
    }
  }
  
  /**
   * Same XOR scheme as the other classes in the package, with its own five keys.
   */
  private static String decodeString(String encoded)
  {
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    for (int index = 0; index < length; index++)
    {
      char c = chars[index];
      int key;
      switch (index % 5)
      {
      case 0: 
        key = 55;
        break;
      case 1: 
        key = 122;
        break;
      case 2: 
        key = 82;
        break;
      case 3: 
        key = 116;
        break;
      default: 
        key = 84;
        break;
      }
      chars[index] = (char)(c ^ key);
    }
    return new String(chars);
  }
}
