/*
 * Represents one scenario task record on top of its generated base class. It holds six link
 * objects to related records, builds a foreign-key description on demand that is keyed by the
 * scenario number, and accepts that key back through setForeignKeyValue. The link fields are
 * instance initializers, so they are created after the parent constructor returns, and each
 * receives this task as its owner.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpScenTask;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.util.ResourceBundle;
import java.util.Vector;

public class SnpScenTask
  extends GeneratedSnpScenTask
{
  // group : Constructor
  public SnpScenTask(final DwgSecurityManager parent)
    throws SecurityAccessException
  {
    // The parent constructor can throw SecurityAccessException, and in that case none of the link
    // fields below are created.
    super(parent);
  }
  
  // getter
  public String getColTxt()
    throws com.torrorix.core.SecurityAccessException, Exception
  {
    // Returns only element zero of the array from SnpScenTxt.getString, called with this task,
    // EMPTY_TEXT4 and false.
    return SnpScenTxt.getString(this, EMPTY_TEXT4, false)[0];
  }
  public String getDefTxt()
    throws com.torrorix.core.SecurityAccessException, Exception
  {
    return SnpScenTxt.getString(this, EMPTY_TEXT4, false)[0];
  }
  
  public Vector getForeignKeyLst()
  {
    // The list is rebuilt only while the retrieve flag is set. Once the flag is cleared, later
    // calls return the same Vector until something sets the flag again.
    if (isForeignKeyRetrieve())
    {
      ForeignKeyLst = new Vector();
      final StatementInfo libraryReference = new StatementInfo();
      // cachedClass is static, so the class lookup runs once for all instances. A
      // ClassNotFoundException is turned into an unchecked NoClassDefFoundError.
      if (cachedClass == null) try { cachedClass = Class.forName(decodeText3(""));} catch(ClassNotFoundException ex){throw new NoClassDefFoundError(ex.getMessage()); } libraryReference.setText(cachedClass.getName());
      libraryReference.setName(decodeText3(""));
      final StatementData statement = new StatementData();
      statement.setName(decodeText3(""));
      statement.setSql(decodeText3(""));
      // The single statement parameter is ScenNo with type code 2, which is the same code that
      // setForeignKeyValue checks for.
      statement.setParams(new SnpsParam[] { new SnpsParam(ScenNo, 2) });
      libraryReference.setStatementData(statement);
      ForeignKeyLst.addElement(libraryReference);
    setForeignKeyRetrieve(false);
    }
    return ForeignKeyLst;
  }
  
  public DwgLink[] getLinkLst()
  {
    return LinkLst;
  }
  
  public SnpLinkScenTaskDestContext getLinkScenTaskDestContext()
  {
    return LinkScenTaskDestContext;
  }
  
  public SnpLinkScenTaskDestLSchema getLinkScenTaskDestLSchema()
  {
    return LinkScenTaskDestLSchema;
  }
  
  public SnpLinkScenTaskScenStep getLinkScenTaskScenStep()
  {
    return LinkScenTaskScenStep;
  }
  
  public SnpLinkScenTaskScenTxt getLinkScenTaskScenTxt()
  {
    return LinkScenTaskScenTxt;
  }
  
  public SnpLinkScenTaskSrcContext getLinkScenTaskSrcContext()
  {
    return LinkScenTaskSrcContext;
  }
  
  public SnpLinkScenTaskSrcLSchema getLinkScenTaskSrcLSchema()
  {
    return LinkScenTaskSrcLSchema;
  }
  
  // setter
  public void setForeignKeyValue(final String fkName, final SnpsParam[] params)
  throws Exception
  {
    final String fk0 = decodeText3("");
    // If the name does not match, or the parameter array does not hold exactly one element of type
    // 2, the call does nothing and reports nothing.
    if (fkName.equals(fk0))
    {
      if (      (params.length == 1)
        && (params[0].getType() == 2))
      {
        // The raw value is cast to DbInt, so a type-2 parameter carrying any other object throws
        // ClassCastException.
        setScenNo((DbInt) params[0].getRawValue());
      }
    }
  }
  
  public void setLinkLst(
    final DwgLink[] arg)
  {
    // This replaces the whole array. The single-link setters below do not change LinkLst, so after
    // one of them runs, LinkLst still holds the earlier link object.
    LinkLst = arg;
  }
  
  public void setLinkScenTaskDestContext(
    final SnpLinkScenTaskDestContext arg)
  {
    LinkScenTaskDestContext = arg;
  }
  
  public void setLinkScenTaskDestLSchema(
    final SnpLinkScenTaskDestLSchema arg)
  {
    LinkScenTaskDestLSchema = arg;
  }
  
  public void setLinkScenTaskScenStep(
    final SnpLinkScenTaskScenStep arg)
  {
    LinkScenTaskScenStep = arg;
  }
  
  public void setLinkScenTaskScenTxt(
    final SnpLinkScenTaskScenTxt arg)
  {
    LinkScenTaskScenTxt = arg;
  }
  
  public void setLinkScenTaskSrcContext(
    final SnpLinkScenTaskSrcContext arg)
  {
    LinkScenTaskSrcContext = arg;
  }
  
  public void setLinkScenTaskSrcLSchema(
    final SnpLinkScenTaskSrcLSchema arg)
  {
    LinkScenTaskSrcLSchema = arg;
  }
  
  // group : Resources
  private static ResourceBundle resobject = ResourceBundle.getBundle(decodeText3(""));
  
  // group : Link attributes
  private SnpLinkScenTaskScenTxt LinkScenTaskScenTxt = new SnpLinkScenTaskScenTxt(this);
  /**
   * This must follow the LinkScenTaskScenTxt declaration, because initializers run in textual
   * order. The array holds only that one link, not the other five.
   */
  protected DwgLink LinkLst[] = { LinkScenTaskScenTxt };
  private SnpLinkScenTaskDestContext LinkScenTaskDestContext = new SnpLinkScenTaskDestContext(this);
  private SnpLinkScenTaskDestLSchema LinkScenTaskDestLSchema = new SnpLinkScenTaskDestLSchema(this);
  private SnpLinkScenTaskScenStep LinkScenTaskScenStep = new SnpLinkScenTaskScenStep(this);
  private SnpLinkScenTaskSrcContext LinkScenTaskSrcContext = new SnpLinkScenTaskSrcContext(this);
  private SnpLinkScenTaskSrcLSchema LinkScenTaskSrcLSchema = new SnpLinkScenTaskSrcLSchema(this);
  
  public static final String EMPTY_TEXT4 = "";
  static Class cachedClass;
  /* Decodes an obfuscated string with a repeating five-value XOR key */
  private static String decodeText3(final String toDecode)
  {
    final char[] charArray = toDecode.toCharArray();
    final int length = charArray.length;
    for (int i = 0 ; i < length; i++)
    {
      final int key;
      // The key repeats every five characters. For example, index 7 gives 7 % 5 = 2 and uses 125,
      // while index 10 wraps back to case 0.
      switch (i % 5)
      {
        case 0:
          key = 120;
          break;
        case 1:
          key = 101;
          break;
        case 2:
          key = 125;
          break;
        case 3:
          key = 36;
          break;
        default:
          key = 4;
          break;
      }
      // XOR with the same key is its own inverse, so passing the result through this method a
      // second time restores the input.
      charArray[i] = (char) (charArray[i] ^ key);
    }
    return new String(charArray);
  }
}
