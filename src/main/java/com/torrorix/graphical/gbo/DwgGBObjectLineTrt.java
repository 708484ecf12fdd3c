/*
 * Describes a treatment-line graphical business object for the UI layer: its trace column
 * descriptors, the label and value pair lists behind its choice lists, its icons, class names and
 * edit frame, and its part in drag and drop. Class initialisation builds the static arrays and
 * pair lists in textual order, passing their strings through decodeString76, and then the static
 * block creates lineFlavor. Each constructor call registers one move action and three flavors, and
 * getTransferData serves exactly those three. getDefaultDwgGBObject shares one lazily built
 * instance, while getDwgGBObject builds a new object per call.
 */
package com.torrorix.graphical.gbo;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLineTrt;
import com.torrorix.graphical.component.icon.ClassNameIconLoader;
import com.torrorix.graphical.component.icon.StatusIcon;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringPair;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Graphical business object wrapping a treatment line.
 */
public class DwgGBObjectLineTrt extends DwgBasicGBObject
{
  /**
   * Declared first because static fields initialise in textual order and the pair fields below
   * call getString on this bundle. A key absent from the bundle makes getString throw
   * MissingResourceException, which fails initialisation of the whole class.
   */
  private static ResourceBundle resourceBundle4 = ResourceBundle.getBundle(decodeString76(""));
  /**
   * Final but assigned only in the static block, after the class object is resolved;
   * registerDragFlavors and getTransferData both depend on it.
   */
  public static final DataFlavor lineFlavor;
  public static final String NAME_OF_TABLE             = "";
  public static final String ID                        = "";
  public static final ObjectDescriptor[] defaultTraceColumns = new ObjectDescriptor[]{
    new ObjectDescriptor(decodeString76(""), 12, true, false),
    new ObjectDescriptor("", 4, false, true),
    new ObjectDescriptor(decodeString76(""), 4, false, true),
    new ObjectDescriptor(decodeString76(""), 12, false, false,      new Integer(1)),
    new ObjectDescriptor(decodeString76(""), 93, false, false, new Integer(2)),
  };
  /**
   * Seven descriptors whose first three take the same arguments as the first three of
   * defaultTraceColumns; the last three carry the extra Integer 1, 2 and 3.
   */
  public static final ObjectDescriptor[] OBJECT_TRACE_COLUMNS_LST  = new ObjectDescriptor[]{
    new ObjectDescriptor(decodeString76(""), 12, true, false),
    new ObjectDescriptor("",                 4, false, true),
    new ObjectDescriptor(decodeString76(""), 4, false, true),
    new ObjectDescriptor(decodeString76(""), 12, false, false),
    new ObjectDescriptor(decodeString76(""), 12, false, false,  new Integer(1)),
    new ObjectDescriptor(decodeString76(""), 12, false, false, new Integer(2)),
    new ObjectDescriptor(decodeString76(""), 12, false, false, new Integer(3)),
  };
  public static final String LABEL_TEXT                = "";
  private static final String DEFAULT_TEXT            = "";

  private static DwgGBObjectLineTrt defaultInstance = null;
  /**
   * Per instance and null until setCurrentTrtHelpTopic runs; every user of the shared default
   * instance sees the same topic.
   */
  String currentTrtHelpTopic = null;
	public  static final String ICON_OBJECT              = "";
  public static final SnpsStringPair indLogPairOne     = new SnpsStringPair(decodeString76(""),   "");
  public static final SnpsStringPair indLogPairTwo     = new SnpsStringPair(decodeString76(""), "");
  public static final SnpsStringPair indLogPairThree   = new SnpsStringPair(decodeString76(""),          "");
  public static final SnpsStringPair indLogPairFour    =  new SnpsStringPair(resourceBundle4.getString(decodeString76("")),      "");
  /**
   * The list order is One, Three, Two, Four, not the field order, and getIndLogs returns it in
   * that order. Arrays.asList gives a fixed-size view, so add or remove throws
   * UnsupportedOperationException, and the same list object goes to every caller.
   */
  private static final List indLogPairs                = Arrays.asList(new SnpsStringPair[]
																											 {
  																											indLogPairOne,
                                                        indLogPairThree,
																											 	indLogPairTwo,
																											 	indLogPairFour
																											 });
	/**
	 * The first five isolation pairs carry a decimal string made by String.valueOf; for example,
	 * isolationPairThree holds "4".
	 */
	public static final SnpsStringPair isolationPairOne      = new SnpsStringPair(resourceBundle4.getString(decodeString76("")),String.valueOf(1));
	public static final SnpsStringPair isolationPairTwo      = new SnpsStringPair(resourceBundle4.getString(decodeString76("")),String.valueOf(2));
	public static final SnpsStringPair isolationPairThree    = new SnpsStringPair(resourceBundle4.getString(decodeString76("")),  String.valueOf(4));
	public static final SnpsStringPair isolationPairFour     = new SnpsStringPair(resourceBundle4.getString(decodeString76("")),        String.valueOf(8));
	public static final SnpsStringPair isolationPairFive     = new SnpsStringPair(resourceBundle4.getString(decodeString76("")),  String.valueOf(0));
	public static final SnpsStringPair isolationPairSix      = new SnpsStringPair(resourceBundle4.getString(decodeString76("")), "");
	private static final List isolationPairs                 = Arrays.asList( new SnpsStringPair[]
																											   {
																											   	isolationPairOne,
																											   	isolationPairTwo,
																											   	isolationPairThree,
																											   	isolationPairFour,
																											   	isolationPairFive,
																											   	isolationPairSix
																											   });
	public static final SnpsStringPair sessIdPairOne      = new SnpsStringPair(resourceBundle4.getString(decodeString76("")), "");
	public static final SnpsStringPair sessIdPairTwo      = new SnpsStringPair(resourceBundle4.getString(decodeString76("")), "");
	public static final SnpsStringPair sessIdPairThree    = new SnpsStringPair(resourceBundle4.getString(decodeString76("")), "");
	public static final SnpsStringPair sessIdPairFour     = new SnpsStringPair(resourceBundle4.getString(decodeString76("")), "");
	public static final SnpsStringPair sessIdPairFive     = new SnpsStringPair(resourceBundle4.getString(decodeString76("")), "");
	public static final SnpsStringPair sessIdPairSix      = new SnpsStringPair(resourceBundle4.getString(decodeString76("")), "");
	public static final SnpsStringPair sessIdPairSeven    = new SnpsStringPair(resourceBundle4.getString(decodeString76("")), "");
	public static final SnpsStringPair sessIdPairEight    = new SnpsStringPair(resourceBundle4.getString(decodeString76("")), "");
	public static final SnpsStringPair sessIdPairNine     = new SnpsStringPair(resourceBundle4.getString(decodeString76("")), "");
	public static final SnpsStringPair sessIdPairTen      = new SnpsStringPair(resourceBundle4.getString(decodeString76("")), "");
	/**
	 * All ten pairs, in field order; getSessIdTypes hands out this same fixed-size list.
	 */
	private static final List sessIdPairs                 = Arrays.asList(new SnpsStringPair[]
																				     {
																				     	sessIdPairOne,
																				     	sessIdPairTwo,
																				     	sessIdPairThree,
																				     	sessIdPairFour,
																				     	sessIdPairFive,
																				     	sessIdPairSix,
																				     	sessIdPairSeven,
																				     	sessIdPairEight,
																				     	sessIdPairNine,
																				     	sessIdPairTen
																				     });
  public static final SnpsStringPair defIndPairOne     = new SnpsStringPair(resourceBundle4.getString(decodeString76("")),  SnpLineTrt.lineTrtNameLinkColTxt);
  public static final SnpsStringPair defIndPairTwo     = new SnpsStringPair(resourceBundle4.getString(decodeString76("")),SnpLineTrt.lineTrtNameLinkDefTxt);
  public static final SnpsStringPair defIndPairThree   = new SnpsStringPair(resourceBundle4.getString(decodeString76("")),          SnpLineTrt.lineTrtNameLinkTrt);
  private static final List defIndPairs                = Arrays.asList(new SnpsStringPair[]
																																																														 {
																																											 defIndPairOne,
                                                        defIndPairTwo,
																																											 defIndPairThree
																																											 });
	/**
	 * Reuses the first two instances from defIndPairs and leaves out defIndPairThree;
	 * getDefIndTypesSource returns it.
	 */
	private static final List defIndSourcePairs          = Arrays.asList(new SnpsStringPair[]
																																															{
																							defIndPairOne,
                                       defIndPairTwo
																							});
  /**
   * Runs after every field initialiser above it; ownClass is declared later and is still null on
   * first run, so Class.forName resolves the class here.
   */
  static
  {
    // resolve the class object once and cache it for the drag and drop flavor
    Class ownClass;
    // Only the try statement is the body of this if; the lineFlavor assignment below runs in both
    // cases, using the cached or the newly loaded class.
    if ((ownClass=DwgGBObjectLineTrt.ownClass) == null)
      try
  	  {
        ownClass=DwgGBObjectLineTrt.ownClass=Class.forName(decodeString76(""));
      }
      catch (ClassNotFoundException classnotfoundexception)
      {
        // Rethrowing as an Error aborts class initialisation, and any later use of the class then
        // fails with NoClassDefFoundError as well.
        throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
      lineFlavor = new DataFlavor(ownClass, decodeString76(""));
  }
	static Class ownClass;

	public DwgGBObjectLineTrt(SnpsParam params[], DwgSecurityManager sec, DwgConnectConnection dwgConnectConnection, DwgConnectConnection dwgConnectConnection1)
	{
	  super(params,sec,dwgConnectConnection,dwgConnectConnection1);
	  // Runs on every construction, including the default instance, so every object offers the
	  // same drag action and flavors.
	  registerDragFlavors();
	}

	public void dropExecuteCopy(Object obj) throws Exception
	{
		// c'est une operation non supportee
	}

	public void dropExecuteMove(Object obj) throws Exception
	{
		// c'est une operation non supportee
	}

	public String getBusinessObjectName()
	{
		return decodeString76("");
	}
	
	public String getCurrentTrtHelpTopic()
	{
	  return currentTrtHelpTopic;
	}
	
  /**
   * Returns the shared default instance, creating it on first use.
   */
  public synchronized static DwgBasicGBObject getDefaultDwgGBObject()
  {
    // Synchronized on the class, so concurrent first calls cannot build two instances; the
    // instance is created with all four arguments null.
    if(defaultInstance == null)
    {
      defaultInstance = new DwgGBObjectLineTrt(null, null, null, null);
      return defaultInstance;
    }
    else
    {
      return defaultInstance;
    }
  }
  
  public static List getDefIndTypes()
  {
    return defIndPairs;
  }
  public static List getDefIndTypesSource()
  {
    return defIndSourcePairs;
  }
	public static synchronized DwgBasicGBObject getDwgGBObject(SnpsParam params[], DwgSecurityManager sec, DwgConnectConnection dwgConnectConnection, DwgConnectConnection dwgConnectConnection1)
	{
	  // Nothing is cached here: each call yields a separate object with its own help topic and
	  // drag registration.
	  return new DwgGBObjectLineTrt(params,sec,dwgConnectConnection,dwgConnectConnection1);
	}

	public String getDwgObjClassName()
	{
	  return decodeString76("");
	}

  public static List getIndLogs()
  {
    return indLogPairs;
	}
  public static List getIsolations()
  {
    return isolationPairs;
	}

	public String getMainObjectClassName()
	{
		return decodeString76("");
	}

	public static List getSessIdTypes()
	{
	  return sessIdPairs;
	}

	public String getSnpsEditFrameName()
	{
	  return decodeString76("");
	}

	public Vector getSnpsIcons()
	{
		// A new two-element Vector is built on every call, so one caller changing it does not
		// affect another caller's list.
		Vector dgbtr = new Vector();
		dgbtr.addElement(new ClassNameIconLoader(decodeString76(""), 3, 0, false));
		dgbtr.addElement(new StatusIcon(decodeString76(""), 3, 1, true));
		return dgbtr;
	}

	public Object getTransferData(DataFlavor dataflavor) throws IOException, UnsupportedFlavorException
	{
	  // stringFlavor is tested first and yields the main object's text form. Either object flavor
	  // returns this same instance, not a copy.
	  if(dataflavor.equals(java.awt.datatransfer.DataFlavor.stringFlavor))
	  {
			return getMainObject().toString();
	  }
		else
			if(dataflavor.equals(DwgBasicGBObject.dataFlavor) || dataflavor.equals(lineFlavor))
			{
			  return this;
			}
			else
			{
			  // Any flavor not registered in registerDragFlavors is reported on standard output
			  // and then rejected.
			  System.out.println(decodeString76(""));
			  throw new UnsupportedFlavorException(dataflavor);
			}
	}

	private void registerDragFlavors()
	{
	  // Only the move action is allowed. Every flavor added here needs a matching branch in
	  // getTransferData, or a drop asking for it ends in UnsupportedFlavorException.
	  addAllowedDragAction(java.awt.dnd.DnDConstants.ACTION_MOVE);
	  addDragFlavor(DwgBasicGBObject.dataFlavor);
	  addDragFlavor(lineFlavor);
	  addDragFlavor(java.awt.datatransfer.DataFlavor.stringFlavor);
	}

	public void setCurrentTrtHelpTopic(String currentTrtHelpTopic)
	{
	  this.currentTrtHelpTopic = currentTrtHelpTopic;
	}


	public Icon getGboIcon()
	{
		// The resource name resolves against getClass(), the runtime class, so a subclass in
		// another package looks in its own package.
		return new ImageIcon(getClass().getResource(decodeString76("")));
	}
	
	/**
	 * Decodes an obfuscated string literal with a rotating five-character XOR key.
	 * 
	 * @param s Encoded string
	 * @return decoded string
	 */
	private static String decodeString76(String s) 
	{
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++)
		{
			int key;
			// The key repeats every five characters and depends on the index: index 7 gives 7 % 5
			// = 2 and key 15, and index 10 gives 0 and key 56.
			switch (i % 5)
			{
				case 0:
					key = 56;
					break;
				case 1:
					key = 37;
					break;
				case 2:
					key = 15;
					break;
				case 3:
					key = 9;
					break;
				default:
					key = 83;
					break;
			}
			// XOR is its own inverse, so running a result through this method again gives back the
			// input. All keys are below 128, so only the low seven bits of each char can change.
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
  
}
