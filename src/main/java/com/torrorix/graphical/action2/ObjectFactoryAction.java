/*
 * Builds delete messages and graphical wrappers for drawing objects, and ties an ObjectDeleter to
 * this action. formatMessage chooses one of two printf-style formats according to the wrapper's
 * type. createObject derives a class name from the object's short class name, looks up a static
 * factory method on that class through reflection, and calls it with the object's identifiers,
 * token and connections. Three static Class fields cache the factory's parameter types lazily
 * across calls, and every resource key passes through decode before it is looked up.
 */
package com.torrorix.graphical.action2;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.framework.util.ClassUtils;
import com.torrorix.graphical.delete.ObjectDeleter;
import com.torrorix.graphical.frame.module.SnpsSplitFrame;
import com.torrorix.graphical.gbo.DwgBasicGBObject;
import com.torrorix.graphical.gbo.DwgGBObjectProfMeth;
import com.torrorix.graphical.gbo.DwgGBObjectProfile;
import com.torrorix.graphical.gbo.DwgGBObjectUserMeth;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsPrintfFormat;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;


public class ObjectFactoryAction extends DwgMethodAction {
  /**
   * Loaded during class initialization, and getBundle throws MissingResourceException when no
   * bundle matches, so the class then fails to initialize.
   */
  private static java.util.ResourceBundle messages = java.util.ResourceBundle.getBundle(decode(""));
  protected final static String defaultText="";
  /**
   * Static initializers run in textual order, so messages is already loaded when this line reads
   * from it.
   */
  private static final String infoFormat=messages.getString(decode(""));
  private static final String errorFormat=SnpResEditFrame.getString(decode(""));
  private final static String separatorText="";
  private final static String suffixText="";
  private final static String blankText="";

  private ObjectDeleter helper;
  private String label;

  public ObjectFactoryAction(SnpMethod m,DwgBasicGBObject g, Component frame,SnpsSplitFrame sFrame,String lb) {
    super(m,g,frame,sFrame,false);
    label   = lb;
    // The deleter is bound to the same split frame handed to the superclass.
    helper  = new ObjectDeleter(sFrame);
  }

  public void actionPerformed(ActionEvent e) {
    helper.deleteObjects(
      new DwgObject[] {},
      new String[] {}
    );
  }

  /**
   * User methods, profile methods and profiles are formatted with errorFormat, and that text is
   * returned when guardCounter is zero; in every other case the infoFormat result is returned.
   * Both formats receive the object's delete text joined with suffix.
   */
  public static String formatMessage(DwgBasicGBObject obj,String suffix) {
    String retornoMens=blankText;
    if (obj != null && (obj instanceof DwgGBObjectUserMeth||obj instanceof DwgGBObjectProfMeth||obj instanceof DwgGBObjectProfile   )) {
      final SnpsPrintfFormat printFormat = new SnpsPrintfFormat(errorFormat);
      retornoMens= printFormat.sprintf(obj.getTextForDelete()+suffix);
      // Read from a static method, so guardCounter is necessarily a static field shared by all
      // instances.
      if (guardCounter == 0) {
        return retornoMens;
      }
    }
    final SnpsPrintfFormat printFormat = new SnpsPrintfFormat(infoFormat);
    retornoMens= printFormat.sprintf(obj.getTextForDelete()+suffix);
    return retornoMens;
  }
  
  /**
   * Filled on the first createObject call and reused afterwards, so each parameter class is
   * resolved at most once per successful lookup.
   */
  static Class dwgObjectClass=null;
  static Class securityClass=null;
  static Class repositoryClass=null;
  
  DwgBasicGBObject createObject(DwgObject anObject)
    throws ClassNotFoundException,IllegalAccessException,
           NoSuchMethodException,InvocationTargetException
  {
    final int oC=guardCounter;
    final String prefix=decode("");
    // The prefix replaces as many leading characters of the short name as the length of the
    // decoded literal, for example a 12-character short name with a 3-character literal keeps its
    // last 9 characters.
    final String className=prefix+ClassUtils.getShortName(anObject.getClass()).substring(decode("").length());
    final Class  theClass =Class.forName(decode("")+className);
    final String methodName=decode("");
    // Four parameter types; the third and fourth entries share the repositoryClass cache, so the
    // fourth only reads the value the third just stored.
    final Class parmTypes[]=new Class[] {
          (dwgObjectClass==null?(dwgObjectClass=returnClass(decode(""))):dwgObjectClass),
          (securityClass==null?(securityClass = returnClass(decode(""))):securityClass) ,
          (repositoryClass==null?(repositoryClass = returnClass(decode(""))):repositoryClass) ,
          (repositoryClass==null?(repositoryClass = returnClass(decode(""))):repositoryClass) ,

    };
    // getDeclaredMethod sees only methods declared on theClass itself, not inherited ones, and
    // invoking with a null target requires the method to be static.
    final Method buildMethod=theClass.getDeclaredMethod(methodName,parmTypes);
    // Exceptions thrown by the factory arrive wrapped in InvocationTargetException, and a result
    // that is not a DwgBasicGBObject raises ClassCastException here.
    final DwgBasicGBObject gObject=
    (DwgBasicGBObject)buildMethod.invoke(null,new Object[] {
      anObject.getObjectIdentfiers(),
      anObject.getSecurityToken(),
      anObject.getRepositoryConnection(),
      anObject.getSecurityConnection()
    });
    // Counts the built object in SnpsObject.pendingCount only when the guard snapshot is non-zero.
    if (oC != 0) SnpsObject.pendingCount+=1;
    return gObject;
  }

  // loads a class by name, failing like a missing class definition
  private static Class returnClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      // Turns the checked exception into an Error, so the lazy lookups inside the array
      // initializer need no handler, and keeps the original message.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  // XOR-decodes an obfuscated string literal
  private static String decode(String text) {
    char chars[] = text.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      // Keys cycle with period five over the index, for example index 9 gives 9 % 5 = 4 and key
      // 59.
      switch (i % 5) {
        case 0 : key = 12; break;
        case 1 : key = 3; break;
        case 2 : key = 3; break;
        case 3 : key = 23; break;
        default : key = 59; break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
 
}
