/*
 * Stores a text as numbered rows of at most MSG_SIZE characters that share one key, and rebuilds
 * the full text from those rows. getObjectLst runs the select query behind every read.
 * getStringInternal joins the rows back together and can decrypt them, while setString deletes the
 * old rows, encodes and may encrypt the text, splits it and inserts one row per piece.
 * indGroupFunction and setStringWithXRefsInternal choose the group indicator stored on every row.
 * The instance methods handle duplication, foreign keys, deletes and XML export, and they call the
 * static reader and writer to move the whole text rather than a single row.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.crypto.Crypto;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTxt;
import com.torrorix.language.SnpsLangDeadZone;
import com.torrorix.language.SnpsLangElt;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.language.format.BasicHighlighter;
import com.torrorix.language.format.Segment2;
import com.torrorix.language.format.SegmentMeta;
import com.torrorix.language.format.TextSplitter;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUserProf;

/**
 * Each instance maps one row, identified by ITxt plus TxtOrd. The static methods are all
 * synchronized on the class, so reads and writes of texts through them run one at a time within a
 * JVM.
 */
public class SnpTxt extends GeneratedSnpTxt
{
  /** Taille des messages */
  private static final int MSG_SIZE = 250;
  private static final String WHERE_CLAUSE_FOR_GET_FULL_STRING = "";
  /**
   * Five names that indGroupFunction scans in list order. The first one found followed by an
   * opening parenthesis decides the result.
   */
  private static final List GROUP_FUNCTIONS = Arrays.asList(new String[]
  { decodeString23(""),
    decodeString23(""),
    decodeString23(""),
    decodeString23(""),
    decodeString23("")
  });
  private static final String GROUP_SEPARATORS = "";
  /**
   * indGroupFunction returns this when it finds no group function and pNoSplit is set.
   * setStringWithXRefsInternal forces it in its special cases, and insertActionForDuplication
   * compares SqlIndGrp against it to rebuild pNoSplit.
   */
  private static final String INDGROUP_CONSTANT = "";
  private static final String INDGROUP_GROUP = "";
  private static final String INDGROUP_NONE = "";
  /**
   * Lien vers la table des cross références de textes
   */
  private SnpLinkTxtCrossR LinkTxtCrossR = new SnpLinkTxtCrossR(this);
  /**
   * Lien vers la table des textes originaux
   */
  private SnpLinkTxtOrigTxt LinkTxtOrigTxt = new SnpLinkTxtOrigTxt(this);
  /**
   * Lien vers l'élément parent
   */
  private SnpLinkTxtToParent LinkTxtToParent = new SnpLinkTxtToParent(this);
  /**
   * Liste des liens
   */
  protected DwgLink[] LinkLst = { 
   LinkTxtToParent,
   LinkTxtOrigTxt,
   LinkTxtCrossR
  };
  public static final String EMPTY_TEXT5 = "";
  /** nom de la clé étrangère vers la table des textes originaux */
  private static final String FK_SNP_ORIG_TXT = "";


  /**
   * Charge le texte d'origine associé à ce texte
   * @return le texte d'origine
   */
  private SnpOrigTxt loadOrigTxt(
    DwgConnectConnection cnx,
    DwgConnectConnection cnxSec,
    DwgSecurityManager spy)
    throws Exception
  {
    // The lookup uses this row's ITxtOrig, so that field must be set before the call.
    return SnpOrigTxt.getOrigTxtById(getITxtOrig(), cnx, cnxSec, spy);
  }

  
  /**
   * Constructor d'objets d'un objet SnpTxt lors de son contruction.
   */
  public SnpTxt(DwgSecurityManager pSpy)
    throws com.torrorix.core.SecurityAccessException
  {
    super(pSpy);
  }


  /**
   * Calcule une nouvelle clé primaire pour la duplication
   */
  protected SnpsParam[] duplicationComputeNewPrimaryKey(
    int pPosition, 
    DwgConnectConnection cnx, 
    DwgConnectConnection cnxSec, 
    DwgSecurityManager spy)
    throws SQLException, Exception
  {
    // pPosition is ignored. Each duplicate gets a single fresh key from computeNextId, passed with
    // the type code this class uses for every DbInt parameter.
    SnpsParam[] tParams = new SnpsParam[1];
    tParams[0] = new SnpsParam(computeNextId(cnx, cnxSec, spy), 2);
    return tParams;    
  }

  /**
   * Le texte est entièrement rechargé entre les repositories Source et Target
   */
  public void duplicationComputeObjectLst(java.util.List pTargetLst) throws Exception
  {
    // When Txt is set, it is replaced by element 0 of getString, which joins every row stored
    // under this ITxt. The duplicated object then carries the whole text instead of only this
    // row's piece.
    if (getTxt() != null)
    {
      String[] tTxt =       
        getString(
          getITxt(), 
          getRepositoryConnection(),
          getSecurityConnection(),
          getSecurityToken());
      setTxt(tTxt[0]);
    }
    // The parent's duplication runs only after the full text has been loaded into Txt.
    super.duplicationComputeObjectLst(pTargetLst);
  }

  /**
   * Ajout de l'origine des textes dans les external wheres
   */
  public Vector getForeignKeyLst()
  {
    // The vector is rebuilt only while the retrieve flag is set. The flag is cleared at the end,
    // so later calls return the same vector until something sets the flag again.
    if (isForeignKeyRetrieve())
    {
      ForeignKeyLst = new Vector();
      // Identification de la cle etrangere
      StatementInfo item = new StatementInfo();
      // The Class is resolved once and cached in the static cachedClass. A ClassNotFoundException
      // becomes a NoClassDefFoundError, which callers do not have to declare.
      Class tClass = cachedClass;
      if (tClass == null)
      {
        try
        {
          tClass = Class.forName(decodeString23(""));
        }
        catch (ClassNotFoundException ex)
        {
          throw new NoClassDefFoundError(ex.getMessage());
        }
        cachedClass = tClass;
      }
      item.setText(tClass.getName());
      item.setName(decodeString23(""));
      StatementData tData = new StatementData();
      tData.setName(decodeString23(""));
      tData.setSql(decodeString23(""));
      // The statement's only bound value is this row's ITxtOrig.
      tData.setParams(new SnpsParam[] 
        { new SnpsParam(
            ITxtOrig, 2) 
        });
      item.setStatementData(tData);
      ForeignKeyLst.addElement(item);
      setForeignKeyRetrieve(false);
    }
    return ForeignKeyLst;
  }


  /**
   * @return la liste de liens de l'objet
   */
  public DwgLink[] getLinkLst()
  {
    return LinkLst;
  }


  /**
   * @return le lien vers la table d'association de cross références
   */
  public SnpLinkTxtCrossR getLinkTxtCrossR()
  {
    return LinkTxtCrossR;
  }


  /**
   * @return un tableau de clés primaires pour la duplication d'objets
   */
  public SnpsParam[] getObjectIdentfiersForDuplication() throws Exception
  {
    // The identifier is ITxt alone, without TxtOrd, so duplication works on the whole text and not
    // on a single row.
    SnpsParam[] tParams = new SnpsParam[1];
    tParams[0] = new SnpsParam(ITxt, 2);
    return tParams;
  }


  /**
   * @return la clé primaire de l'objet
   */
  public DbInt getObjectInstanceIdentifier() throws com.torrorix.core.SecurityAccessException
  {
    return ITxt;
  }


  /** <p>
   * Cette [méthode] proprietaire Classe traite la commande
   * 'insertActionForDuplication'.
   */
  public void insertActionForDuplication(
    boolean pIsDuplicationObjectsActionParam,
    boolean pIsDuplicationLinkedObjects)
    throws Exception, SQLException
  {
    // The origin must be loaded before the rewrite, because setString reads its state and its key.
    SnpOrigTxt tOrigTxt = loadOrigTxt(getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
    // This rewrites every row under the existing ITxt. Passing null for the group indicator makes
    // setString compute it again. pNoSplit is true exactly when the stored SqlIndGrp equals
    // INDGROUP_CONSTANT. Encryption is off for the write, so the flags are restored on the stored
    // rows afterwards.
    setString(
      getITxt(), 
      getTxt(), 
      tOrigTxt, 
      getRepositoryConnection(), 
      getSecurityConnection(), 
      getSecurityToken(),
      (getSqlIndGrp().equals(INDGROUP_CONSTANT)), null, false, null);
    if (getEnc() != null && getEnc().equals("") && getEncKey() != null)
    {
      // This fetches every row stored under this ITxt.
      Vector tObjectLst =
        getObjectLst(
          new SnpsParam[]{ new SnpsParam(getITxt(), 2, decodeString23("")) },
          getRepositoryConnection(), 
          getSecurityConnection(), 
          getSecurityToken(),
          decodeString23(""));
      for (int i = 0, tSize = tObjectLst.size(); i < tSize; i++)
      {
        SnpTxt tTxt = (SnpTxt) tObjectLst.elementAt(i);
        tTxt.setEnc("");
        tTxt.setEncKey(getEncKey());
        // Each row gets this object's Enc flag and EncKey and is updated one by one.
        tTxt.update();
      }
    }
  }

  
  /**
   * Cette [méthode] proprietaire Classe traite la commande
   * 'setForeignKeyValue'.
   */
  public void setForeignKeyValue(String pForeignKeyName, SnpsParam[] pParams)
    throws Exception
  {
    if (pForeignKeyName.equals(decodeString23("")))
    {
      // Any other foreign key name, parameter count or type is silently ignored.
      if (pParams.length == 1 && pParams[0].getType() == 2)
      {
        setITxtOrig((DbInt) pParams[0].getRawValue());
      }
    }
  }


  /**
   * Cette [méthode] d'initialisation Classe traite la commande
   * 'setLinkLst'.
   */
  public void setLinkLst(DwgLink[] pLinkLst)
  {
    LinkLst = pLinkLst;
  }


  /**
   * On définit le lien vers l'instance de la table <i>cross</i>.
   */
  public void setLinkTxtCrossR(SnpLinkTxtCrossR pLinkTxtCrossR)
  {
    LinkTxtCrossR = pLinkTxtCrossR;
  }


  /**
   * Crée une chaine XML à partir des données de l'objet
   */
  public String toXml() throws com.torrorix.core.SecurityAccessException
  {
    try
    {
      // The output is a fixed sequence of decoded fragments, one block per column. Each block has
      // a branch for a value that is present and one for a value that is absent.
      StringBuffer tRet = new StringBuffer();
      tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      if (getITxt() != null)
      {
        tRet.append(decodeString23(""));
        tRet.append(getITxt().toString());
        tRet.append(decodeString23(""));
      }
      else
        tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      if (getTxtOrd() != null)
      {
        tRet.append(decodeString23(""));
        tRet.append(getTxtOrd().toString());
        tRet.append(decodeString23(""));
      }
      else
        tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      if (getTxt() != null)
      {
        // The text element comes from all stored rows through getString, not from this row's Txt,
        // and Txt is used only as a presence test.
        String fullString =
          getString(
            getITxt(),
            getRepositoryConnection(), 
            getSecurityConnection(), 
            getSecurityToken())[0];
        if (SnpsStringTools.replaceNVL(fullString).toUpperCase().equals(decodeString23("")))
        {
          fullString = decodeString23("");
        }

        // The text is encoded before it is appended. The other columns are appended through
        // toString without encoding.
        fullString = SnpsStringTools.encodeText(fullString);
        tRet.append(decodeString23(""));
        tRet.append(fullString.toString());
        tRet.append(decodeString23(""));
      }
      else
        tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      if (getLangName() != null)
      {
        tRet.append(decodeString23(""));
        tRet.append(getLangName().toString());
        tRet.append(decodeString23(""));
      }
      else
        tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      if (getITxtOrig() != null)
      {
        tRet.append(decodeString23(""));
        tRet.append(getITxtOrig().toString());
        tRet.append(decodeString23(""));
      }
      else
        tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      if (getSqlIndGrp() != null)
      {
        tRet.append(decodeString23(""));
        tRet.append(getSqlIndGrp().toString());
        tRet.append(decodeString23(""));
      }
      else
        tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      if (getIntVersion() != null)
      {
        tRet.append(decodeString23(""));
        tRet.append(getIntVersion().toString());
        tRet.append(decodeString23(""));
      }
      else
        tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      if (getIndChange() != null)
      {
        tRet.append(decodeString23(""));
        tRet.append(getIndChange().toString());
        tRet.append(decodeString23(""));
      }
      else
        tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      if (getFirstDate() != null)
      {
        tRet.append(decodeString23(""));
        tRet.append(getFirstDate().toString());
        tRet.append(decodeString23(""));
      }
      else
        tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      if (getFirstUser() != null)
      {
        tRet.append(decodeString23(""));
        tRet.append(getFirstUser().toString());
        tRet.append(decodeString23(""));
      }
      else
        tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      if (getLastDate() != null)
      {
        tRet.append(decodeString23(""));
        tRet.append(getLastDate().toString());
        tRet.append(decodeString23(""));
      }
      else
        tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      if (getLastUser() != null)
      {
        tRet.append(decodeString23(""));
        tRet.append(getLastUser().toString());
        tRet.append(decodeString23(""));
      }
      else
        tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      if (getEnc() != null)
      {
        tRet.append(decodeString23(""));
        tRet.append(getEnc().toString());
        tRet.append(decodeString23(""));
      }
      else
        tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      if (getEncKey() != null)
      {
        tRet.append(decodeString23(""));
        tRet.append(getEncKey().toString());
        tRet.append(decodeString23(""));
      }
      else
        tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      tRet.append(decodeString23(""));
      return tRet.toString();
    }
    catch (Exception ex)
    {
      // Every failure, including SQL errors from getString, is reported as a
      // SecurityAccessException that carries only the message.
      throw new SecurityAccessException(ex.getMessage());
    }
  }
  
  
  /**
   * Cette [méthode] proprietaire Classe traite la commande 'setObjectIdentfiers'.
   */
  protected void setObjectIdentfiers(SnpsParam[] pTabParams) throws com.torrorix.core.SecurityAccessException
  {
    // The key is set only for exactly one parameter with the DbInt type code. Otherwise the call
    // does nothing.
    if (pTabParams.length == 1 && pTabParams[0].getType() == 2)
    {
      setITxt((DbInt) pTabParams[0].getRawValue());
    }
    
  }

  
  /**
   * @return un tableau de la longueur du nombre d'ordres
   * SQL produits par un <i>delete</i>
   */
  protected String[] getDeleteOrders()
  {
    // The single order here pairs with the single ITxt placeholder in getDeleteParam, so the two
    // counts must change together.
    StringBuffer tBuffer = new StringBuffer();
    tBuffer.append(decodeString23(""));
    String[] tOrdre = new String[1];
    tOrdre[0] = new String(tBuffer);
    return tOrdre;
  }


  /**
   * @return un vecteur de la cardinalité du nombre de <i>placeholders</i>
   * SQL produits par un <i>delete</i>
   */
  protected Vector getDeleteParam()
  {
    Vector v = new Vector();
    v.addElement(new SnpsParam(ITxt, 2, decodeString23("")));
    return v;
  }


  /**
   * @return le lien vers la table des textes originaux
   */
  public SnpLinkTxtOrigTxt getLinkTxtOrigTxt()
  {
    return LinkTxtOrigTxt;
  }


  public void setLinkTxtOrigTxt(SnpLinkTxtOrigTxt pLinkTxtOrigTxt)
  {
    LinkTxtOrigTxt = pLinkTxtOrigTxt;
  }


  /**
   * @return le lien vers l'objet parent
   */
  public SnpLinkTxtToParent getLinkTxtToParent()
  {
    return LinkTxtToParent;
  }


  public void setLinkTxtToParent(SnpLinkTxtToParent linkTxtToParent)
  {
    LinkTxtToParent = linkTxtToParent;
  }



  /**
   * Filled on first use by getForeignKeyLst and reused afterwards. There is no synchronization, so
   * concurrent first calls may each resolve the class.
   */
  static Class cachedClass;

  /**
   * Décode une chaîne masquée par un XOR à clé tournante de cinq valeurs
   */
  private static String decodeString23(String x)
  {
    final char[] result = x.toCharArray();
    for (int i = 0, length = result.length; i < length; i++)
    {
      int tKey;
      // Each character is XORed with the constant chosen by its index modulo 5. For example, index
      // 7 gives 7 % 5 = 2 and uses the third constant. Applying the same XOR twice restores the
      // input.
      switch (i % 5)
      {
        case 0:
          tKey = 0x35;
          break;
        case 1:
          tKey = 0x4e;
          break;
        case 2:
          tKey = 0x2d;
          break;
        case 3:
          tKey = 0x33;
          break;
        default:
          tKey = 0xf;
          break;
      }
      result[i] = (char) (result[i] ^ tKey);
    }
    return new String(result);
  }

  /**
   * Runs the template's standard select and from clauses, optionally followed by pAdditionalWhere,
   * and returns one SnpTxt per result row.
   */
  public static Vector getObjectLst( 
    SnpsParam[] pParam, 
    DwgConnectConnection cnx, 
    DwgConnectConnection cnxSec, 
    DwgSecurityManager spy, 
    String pAdditionalWhere)
    throws  Exception, SQLException
  {
    Vector tVector = new Vector();
    // The template object exists only to supply the select and from clauses.
    SnpTxt tTemplate = new SnpTxt(spy);
    SnpsQuery tQuery = new SnpsQuery();
    tQuery.setDbConnection(cnx.getConnectConnection());
    // When the connection defines a fetch size, the query uses it. Otherwise the query gets a
    // cursor name built from the absolute value of its own hash code.
    if (!cnx.getFetchArrayServ().isIsNull())
    {
      tQuery.setFetchSize((int) cnx.getFetchArrayServ().getLongValue());
    }
    else
    {
      tQuery.setCursorName(new StringBuffer("").append(Math.abs(tQuery.hashCode())).toString());
    }
    if (pAdditionalWhere != null)
    {
      tQuery.setSqlTxt(new StringBuffer(String.valueOf(tTemplate.getObjectDbGetStdSelectClause())).append(decodeString23("")).append(tTemplate.getObjectDbGetStdFromClause()).append(decodeString23("")).append(pAdditionalWhere).toString());
    }
    else
    {
      tQuery.setSqlTxt(new StringBuffer(String.valueOf(tTemplate.getObjectDbGetStdSelectClause())).append(decodeString23("")).append(tTemplate.getObjectDbGetStdFromClause()).toString());
    }
    // A null pParam means no values are bound, so pAdditionalWhere must then contain no
    // placeholders.
    if (pParam != null)
      tQuery.addParam(pParam);
    ResultSet tResultSet = tQuery.executeQuery();
    try
    {
      while (tResultSet.next())
      {
        SnpTxt tTxt = new SnpTxt(spy);
        tTxt.setRepositoryConnection(cnx);
        tTxt.setSecurityConnection(cnxSec);
        // Each row object gets both connections before its fields are read, so later update or
        // getString calls on it work. State 1 marks it as loaded from the database.
        tTxt.getObjectFieldsFromDb(tResultSet);
        tTxt.setInitialState(1);
        tVector.addElement(tTxt);
      }
    }
    finally
    {
      // The query is closed even when reading a row throws.
      tQuery.close();
    }
    // At verbose level 4 or higher, the whole result vector is logged.
    if (SnpsObject.VerboseLevel >= 4)
      SnpsObject.log(new StringBuffer(decodeString23("")).append(tVector).append("\n").toString());
    return tVector;
  }

  /**
   * Returns the joined text without decryption. See getStringInternal for the layout of the array.
   */
  public static synchronized String[] getString( 
    DbInt pITxt, 
    DwgConnectConnection cnx, 
    DwgConnectConnection cnxSec, 
    DwgSecurityManager spy)
    throws  Exception, SecurityAccessException
  {
    return getStringInternal(pITxt,  cnx, cnxSec, spy, false);
  }

  private static synchronized String[] getStringInternal( 
    DbInt pITxt, 
    DwgConnectConnection cnx, 
    DwgConnectConnection cnxSec, 
    DwgSecurityManager spy, boolean pDecrypt)
    throws  Exception, SecurityAccessException
  {
    // Slot 0 holds the text, and slots 1 to 3 hold SqlIndGrp, Enc and EncKey taken from the first
    // row. A null key, or one whose value is null, leaves all four slots null.
    String[] tGrpReturn = new String[4];
    if ((pITxt != null) && (!pITxt.isIsNull()))
    {
      StringBuffer tBuffer = new StringBuffer();
      StringBuffer tRetour = new StringBuffer();

      Vector tTxtLst = 
        getObjectLst(
          new SnpsParam[] { new SnpsParam(pITxt, 2) }, 
          cnx, cnxSec, spy,
          decodeString23("")); 
      if (tTxtLst.size() > 0)
      {
        // The flags are read from the first row only. setString writes the same values to every
        // row.
        tGrpReturn[1] = ((SnpTxt) tTxtLst.elementAt(0)).getSqlIndGrp();
        tGrpReturn[2] = ((SnpTxt) tTxtLst.elementAt(0)).getEnc();
        tGrpReturn[3] = ((SnpTxt) tTxtLst.elementAt(0)).getEncKey();
        // Rows are joined in result order. For example, the rows "abc" and "def" give "abc"
        // followed by 247 spaces and then "def", 253 characters in total. This padding only gives
        // back the original text if the writer used the same MSG_SIZE.
        for (int i = 0; i < tTxtLst.size(); i++)
        {
          // The buffer is reused for each row, so it is reset before the next row is appended.
          tBuffer.setLength(0);
          tBuffer.append(((SnpTxt) tTxtLst.elementAt(i)).getTxt());
          // Toutes les lignes sauf la dernière sont complétées par des espaces
          if (i < tTxtLst.size() - 1)
          {
            while (tBuffer.length() < MSG_SIZE)
            {
              tBuffer.append(" "); //$NON-NLS-1$
            }
          }
          tRetour.append(tBuffer.toString());
        }
        tGrpReturn[0] = tRetour.toString();
      }
      // The text is decoded before the optional decryption below. A specific decoded marker value
      // is then swapped for another.
      tGrpReturn[0] = SnpsStringTools.decodeText(tGrpReturn[0]);
      if (SnpsStringTools.replaceNVL(tGrpReturn[0]).equals(decodeString23("")))
        tGrpReturn[0] = decodeString23("");
      // Decryption needs pDecrypt, a matching Enc flag and a non-null EncKey. The stored key is
      // first decrypted with Crypto.decrypt, and the result then decrypts the text.
      if (pDecrypt && SnpsStringTools.replaceNVL(tGrpReturn[2]).equals("") & tGrpReturn[3] != null)
      {
        String tWord = Crypto.decrypt(tGrpReturn[3]);
        tGrpReturn[0] = Crypto.decryptWith(tWord, tGrpReturn[0]);
      }
    }

    return tGrpReturn;

  }

  /**
   * Same as getString, but the text is decrypted when the first row's flags call for it.
   */
  public static synchronized String[] getStringDecrypt( 
    DbInt pITxt, 
    DwgConnectConnection cnx, 
    DwgConnectConnection cnxSec, 
    DwgSecurityManager spy)
    throws  Exception, SecurityAccessException
  {
    return getStringInternal(pITxt,  cnx, cnxSec, spy, true);
  }

  /**
   * Returns a value other than the two fallbacks only when a listed group function appears as a
   * call. pNoSplit chooses which fallback is returned when none is found.
   */
  public static String indGroupFunction(String pString, boolean pNoSplit)
  {
    String tRet = null;

    // Matching works on the normalized, lowercased text, so the names in GROUP_FUNCTIONS must be
    // lowercase to ever match.
    String s = SnpsStringTools.normalizeText(pString).toLowerCase();

    // If any of these four substrings is present, the scan is skipped and the fallback is
    // returned.
    if ((s.indexOf(decodeString23("")) == -1) 
      && (s.indexOf(decodeString23("")) == -1)
      && (s.indexOf(decodeString23("")) == -1)
      && (s.indexOf(decodeString23("")) == -1))
    {
      Iterator tIterator = GROUP_FUNCTIONS.iterator();

      // The outer loop stops as soon as tRet is set. The break below leaves only the inner loop.
      while (tIterator.hasNext() && tRet == null)
      {
        String f = (String) tIterator.next();

        int i = 0;

        // For example, if f is found at index 4 and the character at index 3 is a separator, i
        // moves to 4 + f.length(). Any separators there are skipped, and a '(' at that point
        // counts as a hit.
        while ((i = s.indexOf(f, i)) != -1)
        {
          // La fonction doit être précédée d'un séparateur
          if (i > 0 && decodeString23("").indexOf(s.charAt(i - 1)) == -1)
          {
            // Stepping one past a rejected match keeps indexOf from finding the same occurrence
            // again.
            i++;
            continue;
          }
          i += f.length();
          // On saute les séparateurs qui suivent le nom de la fonction
          while (i < s.length() && decodeString23("").indexOf(s.substring(i, i + 1)) != -1)
          {
            i++;
          }
          // Without a '(' the search continues from the current position for a later occurrence of
          // the same name.
          if (i < s.length() && s.charAt(i) == '(')
          {
            tRet = "";
            break;
          }
        }
      }
    }
    
    if (tRet == null)
      return (pNoSplit ? INDGROUP_CONSTANT : INDGROUP_NONE);
    else
      return tRet;
  }


  /**
   * Prints one of two labels for each sample input, depending on whether indGroupFunction returns
   * INDGROUP_CONSTANT. Only the fifth and sixth calls pass pNoSplit as true.
   */
  public static void main(String[] args)
  {
    System.out.println(
      indGroupFunction(
        decodeString23(
        ""
        ),
        false).equals(INDGROUP_CONSTANT) ? decodeString23("") : decodeString23(""));
    System.out.println(
      indGroupFunction(
        decodeString23(
        ""
        ),
        false).equals(INDGROUP_CONSTANT) ? decodeString23("") : decodeString23(""));
    System.out.println(
      indGroupFunction(
        decodeString23(
        ""
        ),
        false).equals(INDGROUP_CONSTANT) ? decodeString23("") : decodeString23(""));
    System.out.println(
      indGroupFunction(
        decodeString23(
        ""
        ),
        false).equals(INDGROUP_CONSTANT) ? decodeString23("") : decodeString23(""));

    System.out.println(
      indGroupFunction(
        decodeString23(
        ""
        ),
        true).equals(INDGROUP_CONSTANT) ? decodeString23("") : decodeString23(""));
    System.out.println(
      indGroupFunction(
        "",
        true).equals(INDGROUP_CONSTANT) ? decodeString23("") : decodeString23(""));

    System.out.println(
      indGroupFunction(
        decodeString23(
        ""
        ),
        false).equals(INDGROUP_CONSTANT) ? decodeString23("") : decodeString23(""));
    System.out.println(
      indGroupFunction(
        decodeString23(
        ""
        ),
        false).equals(INDGROUP_CONSTANT) ? decodeString23("") : decodeString23(""));
    System.out.println(
      indGroupFunction(
        decodeString23(
        ""
        ),
        false).equals(INDGROUP_CONSTANT) ? decodeString23("") : decodeString23(""));
  }

  public static synchronized DbITxt setString(
    DbInt pITxt,
    String pTxt,
    SnpOrigTxt pOrig,
    DwgConnectConnection pConnect,
    DwgConnectConnection pConnectSec,
    DwgSecurityManager pSpy)
    throws Exception, SecurityAccessException
  {
    // This overload passes pNoSplit as true, lets setString compute the group indicator, and turns
    // encryption off.
    return setString(pITxt, pTxt, pOrig, pConnect, pConnectSec, pSpy, true, null, false, null);
  }

  /**
   * <b>Enregistre le texte donné, associé à une origine, découpé en
   * lignes de MSG_SIZE caractères.</b>
   * @param pITxt Clé du texte (null pour création d'un nouveau texte)
   * @param pTxt Texte
   * @param pOrig Origine
   * @param pSqlIndGrp l'indicateur de groupe connu (null pour le calculer)
   * @return la clé du texte
   */
  public static synchronized DbITxt setString(
    DbInt pITxt,
    String pTxt,
    SnpOrigTxt pOrig,
    DwgConnectConnection pConnect,
    DwgConnectConnection pConnectSec,
    DwgSecurityManager pSpy,
    boolean pNoSplit, 
    String pSqlIndGrp,
    boolean pEnc,
    String pEncKey)
    throws Exception, SecurityAccessException
  {
    // 1. Supression des anciens textes si présents
    if ((pITxt != null) && (!pITxt.isIsNull()))
    {
      // Both statements run with the same key, so rows stored earlier under pITxt are removed
      // before any new rows are written. An empty new text therefore still deletes the old one.
      SnpsQuery tQuery = new SnpsQuery();
      tQuery.setDbConnection(pConnect.getConnectConnection());
      tQuery.setSqlTxt(decodeString23(""));
      tQuery.addParam(pITxt, 2, decodeString23(""));
      tQuery.executeUpdate();
      tQuery.setSqlTxt(decodeString23(""));
      tQuery.addParam(pITxt, 2, decodeString23(""));
      tQuery.executeUpdate();
      tQuery.close();
    }
    // pNoSplit only feeds the fallback of indGroupFunction. The text below is split by MSG_SIZE
    // whatever its value.
    DbInt tITxt;
    // Empty or null text inserts nothing and skips the origin entirely, so pOrig is only used when
    // there is text.
    if (SnpsStringTools.replaceNVL(pTxt).length() > 0)
    {
      SnpsQuery tQuery = new SnpsQuery();
      try
      {
        tQuery.setDbConnection(pConnect.getConnectConnection());
        // One SQL text is built, containing the technology's date function and the quoted user
        // name twice each. It is reused for every row in the loop, and only the bound values
        // change between rows.
        StringBuffer tSqlTxt = new StringBuffer(decodeString23(""));
        tSqlTxt.append(((SnpTechno) pConnect.getLinkConnectTechno().getInstance()).getDateFct());
        tSqlTxt.append(decodeString23(""));
        tSqlTxt.append(GeneratedSnpUserProf.quoteSqlLiteral(pSpy.getUserName()));
        tSqlTxt.append(decodeString23(""));
        tSqlTxt.append(((SnpTechno) pConnect.getLinkConnectTechno().getInstance()).getDateFct());
        tSqlTxt.append(decodeString23(""));
        tSqlTxt.append(GeneratedSnpUserProf.quoteSqlLiteral(pSpy.getUserName()));
        tSqlTxt.append(decodeString23(""));
        tQuery.setSqlTxt(tSqlTxt.toString());
        // An origin in state 0 gets a new key and is inserted, and one in state 2 is updated. Any
        // other state is left as it is. This must happen before the loop reads
        // pOrig.getITxtOrig().
        if (pOrig.getCurrentState() == 0)
        {
          pOrig.setITxtOrig(pOrig.computeNextId());
          pOrig.insert();
        }
        else if (pOrig.getCurrentState() == 2)
        {
          pOrig.update();
        }
        // A supplied pSqlIndGrp wins. Otherwise the indicator is computed from the raw text before
        // normalization and encoding.
        String tGrpByFunction =
          (pSqlIndGrp == null ? indGroupFunction(
            pTxt,
            pNoSplit) : pSqlIndGrp);
        // The text is normalized and encoded, and then encrypted when pEnc is set. The pEncKey
        // argument is itself decrypted before it is used as the key. The pieces split below
        // therefore hold the encoded text, or the ciphertext when encrypting.
        pTxt = SnpsStringTools.encodeText(SnpsStringTools.normalizeText(pTxt));
        if(pEnc)
          pTxt = Crypto.encryptWith(Crypto.decrypt(pEncKey), pTxt);
        Vector tVector = SnpsStringTools.splitByLength(pTxt, MSG_SIZE);
        // 3. Création ou chargement de la clé du texte
        if (pITxt != null && !pITxt.isIsNull())
        {
          // Reusing the caller's key keeps the text's identity, and the old rows under it were
          // deleted above.
          tITxt = pITxt;
        }
        else
        {
          // A new text gets its key from a throwaway SnpTxt that has both connections attached.
          DwgObject tPlaceHolder = new SnpTxt(pSpy);
          tPlaceHolder.setRepositoryConnection(pConnect);
          tPlaceHolder.setSecurityConnection(pConnectSec);
          tITxt = tPlaceHolder.getNextId();
        }
        // 4. Determinaison de la méthode d'insertion
        boolean tBatchActive;
        int tBatchSize;
        // Connections marked with NO_JAVA_DRIVER never use batching. Otherwise batching depends on
        // driver support and on the configured size, with values of zero or less treated as 1.
        if (SnpsStringTools.replaceNVL(pConnect.getJavaDriver()).equals(SnpSessTaskSql.NO_JAVA_DRIVER))
        {
          tBatchActive = false;
          tBatchSize = 1;
        }
        else 
        {
          tBatchActive = pConnect.getConnectConnection().supportsBatchUpdates();
          tBatchSize = (int) pConnect.getBatchUpdateSize().getLongValue();
          if (tBatchSize <= 0)
          {
            tBatchSize = 1;
          }

        }
        // A batch size below 2 turns batching off even when the driver supports it, so each row is
        // then sent with executeUpdate.
        if (tBatchSize < 2)
          tBatchActive = false;
        // 5. Insertion (ou réinsertion) des lignes de textes
        int tCpt = 0;
        // Each piece becomes one row. TxtOrd is the piece index starting at 0, and every row
        // shares the key, origin key and group indicator.
        for (int t = 0, tSizeObjects = tVector.size(); t < tSizeObjects; t++)
        {
          SnpTxt tTxt = new SnpTxt(pSpy);
          tTxt.setRepositoryConnection(pConnect);
          tTxt.setSecurityConnection(pConnectSec);
          tTxt.setITxt(tITxt);
          tTxt.setTxtOrd(new DbInt((long) t, false));
          tTxt.setTxt((String) tVector.elementAt(t));
          tTxt.setITxtOrig(pOrig.getITxtOrig());
          tTxt.setSqlIndGrp(tGrpByFunction);
          // The Enc flag and EncKey are set on a row only when encrypting. Otherwise they are
          // bound as they come from a new SnpTxt.
          if(pEnc)
          {
            tTxt.setEnc("");
            tTxt.setEncKey(pEncKey);
          }
          // The parameters are bound in the column order of the insert text built above. Type code
          // 2 is used for DbInt values and 12 for strings.
          tQuery.addParam(tTxt.getITxt(), 2, decodeString23(""));
          tQuery.addParam(tTxt.getTxtOrd(), 2, decodeString23(""));
          tQuery.addParam(tTxt.getTxt(), 12, decodeString23(""));
          tQuery.addParam(tTxt.getLangName(), 12, decodeString23(""));
          tQuery.addParam(tTxt.getITxtOrig(), 2, decodeString23(""));
          tQuery.addParam(tTxt.getSqlIndGrp(), 12, decodeString23(""));
          tQuery.addParam(tTxt.getIntVersion(), 2, decodeString23(""));
          tQuery.addParam(tTxt.getIndChange(), 12, decodeString23(""));
          tQuery.addParam(tTxt.getEnc(), 12, decodeString23(""));
          tQuery.addParam(tTxt.getEncKey(), 12, decodeString23(""));
          if (!tBatchActive)
          {
            tQuery.executeUpdate();
          }
          else
          {
            // In batch mode, rows are queued with addBatch and sent by executeBatch according to
            // the counter tCpt. The check after the loop flushes whatever the counter says is
            // left.
            tQuery.addBatch();
            if (tCpt % tBatchSize == 0)
            {
              tQuery.executeBatch();
            }
          }
        }
        if (tBatchActive)
        {
          if (tCpt % tBatchSize > 0)
            tQuery.executeBatch();
        }
      }
      finally
      {
        // The query is closed even when the origin write, key creation or an insert throws.
        if (tQuery != null)
         tQuery.close();
      }
    }
    else
    {
      // Empty text returns a wrapper around a DbInt made with the no-argument constructor, and no
      // rows exist under any key afterwards.
      tITxt = new DbInt();
    }
    return new DbITxt(tITxt);
  }


  /**
   * Same as the six-argument overload, but the stored rows are encrypted with pEncKey and flagged
   * as encrypted.
   */
  public static synchronized DbITxt setStringEncrypt(      
    DbInt pITxt,
    String pTxt,
    SnpOrigTxt pOrig,
    DwgConnectConnection pConnect,
    DwgConnectConnection pConnectSec,
    DwgSecurityManager pSpy, 
    String pEncKey)
    throws SecurityAccessException, SQLException, SnpsInvalidValueException, Exception
  {
    return setString(pITxt, pTxt, pOrig, pConnect, pConnectSec, pSpy, true, null, true, pEncKey); 
  }

  /**
   * Writes the text and then records its cross references, without encryption.
   */
  public static synchronized DbITxt setStringWithXRefs( 
    DbInt pITxt, 
    String pTxt, 
    SnpOrigTxt pOrig, 
    DwgConnectConnection pConnect, 
    DwgConnectConnection pConnectSec, 
    DwgSecurityManager pSpy, 
    Collection pMetaData, 
    SnpsLanguage pLang)
    throws  SecurityAccessException , SQLException , SnpsInvalidValueException , Exception
  {
    return setStringWithXRefsInternal(pITxt, pTxt, pOrig, pConnect, pConnectSec, pSpy, pMetaData, pLang, false, null);
  }

  private static synchronized DbITxt setStringWithXRefsInternal( 
    DbInt pITxt, 
    String pTxt, 
    SnpOrigTxt pOrig, 
    DwgConnectConnection pConnect, 
    DwgConnectConnection pConnectSec, 
    DwgSecurityManager pSpy, 
    Collection pMetaData, 
    SnpsLanguage pLang, boolean pEncrypt, String pEncKey)
    throws  SecurityAccessException , SQLException , SnpsInvalidValueException , Exception
  {
    // The cross references are computed from the raw text before it is stored. The same collection
    // is inserted after the write.
    Collection tXRef =
      SnpTxtCrossR.computeCrossRef(pTxt, pMetaData, pLang);

    // Sans cross référence, le texte n'est pas découpé
    boolean tNoSplit = tXRef.isEmpty();

    // A value still null here makes setString compute the indicator through indGroupFunction. With
    // no cross references and no scan hit, that function returns INDGROUP_CONSTANT.
    String tLangGrpFct = null;

    if (tXRef.isEmpty() == false) 
    {
      // The text is tokenized with the language's scanner. A result of exactly one segment whose
      // dead zone has a specific description forces INDGROUP_CONSTANT and pNoSplit.
      Collection elements =
        TextSplitter.tokenize(BasicHighlighter.scannerFor(pLang, pTxt), pTxt);

      if (elements.size() == 1) 
      {
        SnpsLangDeadZone deadZone =
          ((Segment2) elements.iterator().next()).getDeadZone();

        if (deadZone != null && deadZone.getDescription().equals(decodeString23(""))) 
        {
          tLangGrpFct = INDGROUP_CONSTANT;

          tNoSplit = true;
        }
      }
    }

    if (tNoSplit == false) 
    {
      String tTemp = SnpsStringTools.normalizeText(pTxt).toLowerCase();

      // These are the same four substring tests as in indGroupFunction. If any of them matches,
      // the scan over cross references is skipped.
      if ((tTemp.indexOf(decodeString23("")) == -1) 
        && (tTemp.indexOf(decodeString23("")) == -1)
        && (tTemp.indexOf(decodeString23("")) == -1)
        && (tTemp.indexOf(decodeString23("")) == -1))
      {
        Iterator obj = tXRef.iterator();

        // On s'arrête au premier élément qui est une fonction de groupe
        while (obj.hasNext()) 
        {
          // An enabled language element, or a user function whose computeGroupFunction returns
          // true for this language, sets INDGROUP_CONSTANT. Other reference types are ignored.
          Object elt = ((SegmentMeta) obj.next()).getValue();

          if (elt instanceof SnpsLangElt) 
          {
            if (((SnpsLangElt) elt).isEnabled()) 
            {
              tLangGrpFct = INDGROUP_CONSTANT;
              break;
            }
          } 
          else if (elt instanceof SnpUfuncImpl) 
          {
            SnpUfuncImpl func = (SnpUfuncImpl) elt;

            boolean specialGrp = func.computeGroupFunction(pLang);

            if (specialGrp) 
            {
              tLangGrpFct = INDGROUP_CONSTANT;
              break;
            }
          } 
        }
      }
    }

    DbITxt tITxt = setString(pITxt, pTxt, pOrig, pConnect,
      pConnectSec, pSpy, tNoSplit, tLangGrpFct, pEncrypt, pEncKey);

    // Cross references are inserted only when the write produced a non-null key, which excludes
    // empty text.
    if (!tITxt.isIsNull()) 
    {
      SnpTxtCrossR.crossRefInsertion(tITxt, pLang, tXRef);
    }

    DbITxt result =
      new DbITxt(tITxt);

    return result;
  }

  /**
   * Same as setStringWithXRefs, but the stored rows are encrypted with pEncKey.
   */
  public static synchronized DbITxt setStringWithXRefsEncrypt( 
    DbInt pITxt, 
    String pTxt, 
    SnpOrigTxt pOrig, 
    DwgConnectConnection pConnect, 
    DwgConnectConnection pConnectSec, 
    DwgSecurityManager pSpy, 
    Collection pMetaData, 
    SnpsLanguage pLang, String pEncKey)
    throws  SecurityAccessException , SQLException , SnpsInvalidValueException , Exception
  {
    return setStringWithXRefsInternal(pITxt, pTxt, pOrig, pConnect, pConnectSec, pSpy, pMetaData, pLang, true, pEncKey);
  }

}
