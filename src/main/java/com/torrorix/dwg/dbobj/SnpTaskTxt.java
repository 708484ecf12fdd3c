/*
 * Stores and reads back a session task's trace text as rows of fixed-width chunks keyed by session
 * number, Nno, scenario task number and order type. setString cuts the text into MSG_SIZE pieces,
 * optionally encrypting it first, and runs one parameterised update per piece, grouped into JDBC
 * batches when the repository connection supports them. getString loads those rows through
 * getObjectLst, rejoins them by padding every row but the last back to MSG_SIZE, and decrypts the
 * result when the stored encryption fields call for it. SQL text and labels come from decode,
 * which XORs each character with a repeating five-character key.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringTools;
import com.torrorix.crypto.Crypto;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTaskTxt;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * La classe de gestion de la table dans la base : SNP_TASK_TXT
 */
public class SnpTaskTxt extends com.torrorix.dwg.dbobj.generated.GeneratedSnpTaskTxt
{
  private static java.util.ResourceBundle resobject = java.util.ResourceBundle.getBundle(decode(""));
  /**
   * Chunk width shared by setString, which splits on it, and getString, which pads on it; changing
   * it breaks reassembly of traces already stored at the old width.
   */
  private static int MSG_SIZE = 250;

  private static final String WHERE_CLAUSE_FOR_GET_FULL_STRING = "";

  /**
   * Constructeur
   */
  public SnpTaskTxt(DwgSecurityManager aDwgSecurityManager) throws SecurityAccessException
  {
    super(aDwgSecurityManager);
  }

  /**
   * Renvoie les ordres de suppression de l'objet
   */
  protected String[] getDeleteOrders()
  {
    return new String [] {new String(decode(""))};
  }

  /**
   * Renvoie la liste des paramètres de la requête
   */
  protected java.util.Vector getDeleteParam()
  {
    java.util.Vector lstPrmParam = new java.util.Vector();
    // The four key columns, in the same order getString passes them when reading, identify every
    // row of one trace.
    lstPrmParam.addElement(new SnpsParam(SessNo, 2, decode("")));
    lstPrmParam.addElement(new SnpsParam(Nno, 2, decode("")));
    lstPrmParam.addElement(new SnpsParam(ScenTaskNo, 2, decode("")));
    lstPrmParam.addElement(new SnpsParam(OrdType, 12, decode("")));
    return lstPrmParam;
  }

  /**
   * Renvoie la liste des objets en fonction du tableau de paramètres passés
   */
  public static java.util.Vector getObjectLst(SnpsParam aParams[], DwgConnectConnection aDwgConnectConnectionRep, DwgConnectConnection aDwgConnectConnectionSec, DwgSecurityManager aDwgSecurityManager, String aWhereCode) throws Exception, java.sql.SQLException
  {
    java.util.Vector v = new java.util.Vector();
    SnpTaskTxt newObject = new SnpTaskTxt(aDwgSecurityManager);
    SnpsQuery sq = new SnpsQuery();
    sq.setDbConnection(aDwgConnectConnectionRep.getConnectConnection());
    // A configured fetch size takes precedence; otherwise a cursor name is derived from the
    // query's hash code, made non-negative by Math.abs.
    if (!aDwgConnectConnectionRep.getFetchArrayServ().isIsNull())
    {
      sq.setFetchSize((int)aDwgConnectConnectionRep.getFetchArrayServ().getLongValue());
    }
    else
    {
      // Sans taille de fetch configurée, on utilise un nom de curseur
      sq.setCursorName(""+Math.abs(sq.hashCode()));
    }

    // With a null where code, only the select and from clauses are used and every row of the table
    // is returned, so aParams should then be null too.
    if (aWhereCode != null)
    {
      sq.setSqlTxt(newObject.getObjectDbGetStdSelectClause() +
                   decode("") +
                   newObject.getObjectDbGetStdFromClause() +
                   decode("") +
                   aWhereCode);
    }
    else
    {
      sq.setSqlTxt(newObject.getObjectDbGetStdSelectClause() +
                   decode("") +
                   newObject.getObjectDbGetStdFromClause());
    }
    if (aParams != null)
    {
      sq.addParam(aParams);
    }
    // The query is closed in the finally block even when reading a row throws, but v is only
    // returned on success.
    ResultSet rs = sq.executeQuery();
    try
    {
      while (rs.next())
      {
        // Each row becomes a fresh object bound to both connections and marked with initial state
        // 1 after its fields are loaded.
        SnpTaskTxt snpTASKTXT = new SnpTaskTxt(aDwgSecurityManager);
        snpTASKTXT.setRepositoryConnection(aDwgConnectConnectionRep);
        snpTASKTXT.setSecurityConnection(aDwgConnectConnectionSec);
        snpTASKTXT.getObjectFieldsFromDb(rs);
        snpTASKTXT.setInitialState(1);
        v.addElement(snpTASKTXT);
      }
    }
    finally
    {
      sq.close();
    }
    // Logs the whole result vector only at verbose level 4 or higher.
    if (SnpsObject.VerboseLevel >= 4)
    {
      SnpsObject.log(decode("") + v + "\n");
    }
    return v;
  }

  /**
   * Renvoie la trace associée à la session, l'étape, la requête.
   *
   * Chaque ligne, sauf la dernière, est complétée par des espaces
   * jusqu'à MSG_SIZE caractères avant d'être ajoutée à la trace complète.
   */
  public static synchronized String[] getString(
    DbInt aSessNo,
    DbInt aNno,
    DbInt aScenTaskNo,
    String aOrdType,
    DwgConnectConnection aDwgConnectConnectionRep,
    DwgConnectConnection aDwgConnectConnectionSec,
    DwgSecurityManager aDwgSecurityManager,
    boolean retrieveDecrypt)
    throws Exception, SecurityAccessException
  {
    // Slots: 0 the rebuilt text, 1 always null, 2 the enc flag and 3 the enc key taken from the
    // first row; when no row matches, all four stay null.
    String[] result = new String[4];
    String dbEnc = null;
    String dbEncKey = null;
    StringBuffer txtFull = new StringBuffer(); // La trace complète
    StringBuffer line = new StringBuffer();     // buffer qui permet de recomposer une ligne

    // Si l'enregistrement n'existe pas, la Vector est vide.
    // Le paramètre du where se compose dans l'ordre (sessNo, nno, scenTaskNo et ordType)
    Vector lines = SnpTaskTxt.getObjectLst(
                             new SnpsParam[]
                             {
                              new SnpsParam(aSessNo, 2),
                              new SnpsParam(aNno, 2),
                              new SnpsParam(aScenTaskNo, 2),
                              new SnpsParam(aOrdType, 12)
                             },
                             aDwgConnectConnectionRep,
                             aDwgConnectConnectionSec,
                             aDwgSecurityManager,
                             decode(""));
    if (lines.size() < 1 ) return result;
    else {
      // Encryption fields are read from the first row only, since setString writes the same enc
      // and key on every chunk of one call.
      result[1] = null;
      // on recupere les valeurs de dbEnc et dbEncKey de la premiere ligne trouvee
      dbEnc = ((SnpTaskTxt)lines.elementAt(0)).getEnc();
      result[2] = dbEnc;
      dbEncKey = ((SnpTaskTxt)lines.elementAt(0)).getEncKey();
      result[3] = dbEncKey;
    }
    // getString appends rows in the order the query returns them; for example with two rows of 240
    // and 30 characters, the first gets 10 spaces and the text is 280 characters long before
    // compacting.
    for (int i = 0; i < lines.size(); i++)
    {
      line.append(((SnpTaskTxt)lines.elementAt(i)).getTxt());
      // The last row is never padded, and rows already at or above MSG_SIZE get no spaces.
      if (i < lines.size() - 1)
      {
        while (line.length() < MSG_SIZE)
        {
          line.append(" ");
        }
      }
      txtFull.append(line);
      line.setLength(0);
    }
    // Decryption needs the caller's request, an enc value matching the literal setString stores
    // when reversing, and a non-null key; otherwise the text is only compacted.
    if (retrieveDecrypt
        && StringTools.replaceNVL(dbEnc).equals("")
        && dbEncKey != null) {
      // The stored key is itself passed through Crypto.decrypt before use, mirroring how setString
      // prepares the key before encryptWith.
      result[0] = Crypto.decryptWith(Crypto.decrypt(dbEncKey), txtFull.toString());
      result[0] = StringTools.compact(result[0]);
    }  else {
      result[0] = StringTools.compact(txtFull.toString());
    }
    return result;
  }


  /**
   * Enregistre le texte pour la tâche donnée, découpé en lignes de MSG_SIZE
   * caractères, chiffré si demandé.
   */
   public static synchronized void setString(String vDbTxt_p, SnpSessTask taskTrace_p, String ordType_p,
                                      DwgConnectConnection dwgConnRepository_p, DwgConnectConnection dwgConnSecurity_p,
                                      DwgSecurityManager dwgSecMgr_p,
                                      boolean doReverse_p, String reverseKey_p)
    throws Exception, SecurityAccessException
   {
     // A text that is blank after replaceNVL writes nothing and opens no query.
     if (!StringTools.replaceNVL(vDbTxt_p).equals(""))
     {
       SnpsQuery sq_i = new SnpsQuery();
       try 
       {
         sq_i.setDbConnection(taskTrace_p.getRepositoryConnection().getConnectConnection());
         sq_i.setSqlTxt(decode(""));

         String vTmp = StringTools.stripText(vDbTxt_p) ; 
         // Encryption happens before splitting, so the chunks hold cipher text and getString must
         // rejoin them before decrypting.
         if ( doReverse_p && reverseKey_p != null ) {
            vTmp = Crypto.encryptWith(Crypto.decrypt(reverseKey_p), vTmp);
         }
         // Each element becomes one row, and its index i is stored as TxtOrd starting at 0.
         Vector vMsg = StringTools.splitFixed(vTmp, MSG_SIZE);
         int cnt=0; // Nombre de updates
         // Par défaut les updates ne sont pas groupés
         boolean updateByBatch = false;
         int batchSize = 1;

         // Batching is only considered when the repository has a Java driver; otherwise one
         // statement is executed per chunk.
         if (!SnpsStringTools.replaceNVL(taskTrace_p.getRepositoryConnection().getJavaDriver()).equals(SnpSessTaskSql.NO_JAVA_DRIVER))
         {
           // Groupage des updates si le driver le permet
           updateByBatch = taskTrace_p.getRepositoryConnection().getConnectConnection().supportsBatchUpdates();
           // Récupération des paramètres : taille du batch
           batchSize = (int)taskTrace_p.getRepositoryConnection().getBatchUpdateSize().getLongValue();
           // A zero or negative configured batch size falls back to 1.
           if (batchSize <= 0)
           {
             batchSize = 1;
           }
         }
         // A batch of one gives no gain, so sizes below 2 also disable batching even when the
         // driver supports it.
         if(batchSize<2) updateByBatch=false;

         int size = vMsg.size();
         for (int i = 0; i < size; i++)
         {
           cnt++;
           SnpTaskTxt taskTxt = null;

           taskTxt = new SnpTaskTxt(dwgSecMgr_p);
           taskTxt.setRepositoryConnection(dwgConnRepository_p);
           taskTxt.setSecurityConnection(dwgConnSecurity_p);
           taskTxt.setSessNo(taskTrace_p.getSessNo());
           taskTxt.setNno(taskTrace_p.getNno());
           taskTxt.setScenTaskNo(taskTrace_p.getScenTaskNo());
           taskTxt.setOrdType(ordType_p);
           // Clé incrémentale pour le Rs pour le tri
           taskTxt.setTxtOrd(new DbInt(i, false));
           taskTxt.setTxt((String)vMsg.elementAt(i));
           // Every chunk of a reversed text carries the same enc marker and the key as given,
           // before any Crypto.decrypt, which getString later reads from the first row.
           if (doReverse_p)
           {
             taskTxt.setEnc("");
             taskTxt.setEncKey(reverseKey_p);
           }

           // Parameters are bound in the order sessNo, nno, scenTaskNo, ordType, txtOrd, txt, enc,
           // encKey, which must match the placeholders of the statement text.
           sq_i.addParam(taskTxt.getSessNo(), 2, decode(""));
           sq_i.addParam(taskTxt.getNno(), 2, decode(""));
           sq_i.addParam(taskTxt.getScenTaskNo(), 2, decode(""));
           sq_i.addParam(taskTxt.getOrdType(), 12, decode(""));
           sq_i.addParam(taskTxt.getTxtOrd(), 2, decode(""));
           sq_i.addParam(taskTxt.getTxt(), 12, decode(""));
           sq_i.addParam(taskTxt.getEnc(), 12, decode(""));
           sq_i.addParam(taskTxt.getEncKey(), 12, decode(""));

           // update par batch si possible
           if (!updateByBatch)
           {
             sq_i.executeUpdate();
           }
           else
           {
             sq_i.addBatch();
             // With batchSize 3 and 7 chunks, batches run after the 3rd and 6th chunk, and the 7th
             // is flushed after the loop.
             if (cnt % batchSize == 0)
             {
               sq_i.executeBatch();
             }
           }
         }
         // Flushes the last partial batch; when cnt is an exact multiple of batchSize, the loop
         // has already sent everything.
         if (updateByBatch && cnt % batchSize > 0)
         {
           sq_i.executeBatch();
         }
       } finally
       {
           if ( sq_i != null ) { 
                sq_i.close();
           }
       }
     }
   }

  /**
   * Déchiffre une chaîne masquée par XOR avec une clé de 5 caractères
   */
  private static String decode(String entree) {
      // Applies a repeating five-character XOR key by index modulo 5; XOR is its own inverse, so
      // the same routine both masks and unmasks, and empty input returns an empty string.
      char[] resultat = entree.toCharArray();
      int size = resultat.length;
      for (int i = 0; i < size; ++i) {
          char c;
          switch (i % 5) {
              case 0: c = '@'; break;
              case 1: c = 'L'; break;
              case 2: c = 'H'; break;
              case 3: c = 'a'; break;
              default: c = 'w'; break;
          }
          resultat[i] = (char) (resultat[i] ^ c);
      }
      return new String(resultat);
  }
}
