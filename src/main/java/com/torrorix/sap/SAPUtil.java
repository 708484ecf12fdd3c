package com.torrorix.sap;

import com.sap.mw.jco.IFunctionTemplate;
import com.sap.mw.jco.IMetaData;
import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;
import com.torrorix.tools.core.SnpsComparisonException;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.util.ResourceBundle;

/**
 * Cette classe regroupe les outils pour se connecter &  recuperer dans le repository leurs definition dans le Dictionnaire SAP.
 */

public class SAPUtil {

  private static final int lenxorkey = 5;
  private static ResourceBundle s_rsrc;
  private String repositoryName = null;
  private int retries = 3;
  private String clientNumber = null;
  private String user = null;
  private String password = null;
  private String language = null;
  private String host = null;
  private String systemNumber = null;
  private boolean connected = false;
  private JCO.Client connection = null;
  private IRepository repository = null;
  public static final String blankMarker1 = "";

  public static final String blankMarker2 = "";
  public static final String blankMarker3 = "";
  public static boolean branchFlag;

  static {
    s_rsrc = ResourceBundle.getBundle(xorDecode(""));
  }

  /**
   * Constructeur unique
   * @param repoName String : nom du repository
   * @param retriesIn int : Nombre de retries
   * @param clientIn String :client
   * @param userIn String
   * @param passwordIn String : mot de passe
   * @param languageIn String : Langage de connexion
   * @param hostIn String
   * @param systemNumberIn String
   * @throws SnpsSimpleMessageException
   */
  public SAPUtil(String repoName, int retriesIn, String clientIn, String userIn, String passwordIn, String languageIn, String hostIn, String systemNumberIn) throws
      SnpsSimpleMessageException {

    this.repositoryName = repoName;
    this.retries = retriesIn;
    this.clientNumber = clientIn;
    this.user = userIn;
    this.password = passwordIn;
    this.language = languageIn;
    this.host = hostIn;
    this.systemNumber = systemNumberIn;

    connect();
  }

  /**
   * Connexion à SAP
   * @throws SnpsSimpleMessageException
   */

  private void connect() throws
      SnpsSimpleMessageException {
    connection = JCO.createClient(clientNumber, user, password, language, host, systemNumber);
    connection.connect();
    repository = JCO.createRepository(repositoryName, connection);

    getFunction(xorDecode(""));

    connected = true;
  }

  /**
   * Recherche dans le repository la definition d'une fonction SAP
   * @param functionName String : Nom de la fonction
   * @return JCO.Function
   * @throws SnpsSimpleMessageException
   */
  public JCO.Function getFunction(String functionName) throws
      SnpsSimpleMessageException {
    try {
      if (repository != null) {
        IFunctionTemplate ft = repository.getFunctionTemplate(functionName);
        return (ft == null) ? null : ft.getFunction();
      }
      throw new SnpsSimpleMessageException(s_rsrc.getString(xorDecode("")));

    }
    catch (SnpsSimpleMessageException smex) {
      throw new SnpsSimpleMessageException( (new StringBuffer()).append(s_rsrc.getString(xorDecode(""))).append(smex.toString()).toString());
    }
    catch (JCO.Exception juex) {
      throw new SnpsSimpleMessageException(juex.toString());
    }
  }

  /**
   * Recherche dans le repository la definition d'une structure SAP
   * @param structureName String : Nom de la structure
   * @return JCO.Structure
   * @throws SnpsSimpleMessageException
   */

  public JCO.Structure getStructure(String structureName) throws
      SnpsSimpleMessageException {

    checkConnected();

    IMetaData md;
    try {
      md = repository.getStructureDefinition(structureName);
      if (md == null) {

        String cleanedStructureName = structureName;

        boolean fIdocSubSegment = false;
        if (structureName.length() > 3) {
          String lastThree = structureName.substring(structureName.length() - 3,
              structureName.length());
          int index = 0;
          // un chiffre en tete des trois derniers caracteres suffit a marquer un sous-segment
          while (index < lastThree.length()
                 && Character.isDigit(lastThree.charAt(index))) {
            fIdocSubSegment = true;
            index++;
          }

        }

        if (structureName.length() >= 2) {
          if (structureName.substring(1, 2).equals("")) {
            cleanedStructureName = (new StringBuffer()).append(cleanedStructureName.substring(0, 1)).append("").append(cleanedStructureName.substring(2)).
                toString();
          }

        }
        if (fIdocSubSegment) {
          cleanedStructureName = cleanedStructureName.substring(0,
              structureName.length() - 3);
        }
        if (cleanedStructureName.endsWith("")) {
          cleanedStructureName = cleanedStructureName.substring(0,
              cleanedStructureName.length() - 1);
        }
        SnpsSortedVector svReplacements = new SnpsSortedVector(new
            SnpsStringPairComparator());
        svReplacements.add(new SnpsStringPair(xorDecode(""), ""));
        try {
          cleanedStructureName = SnpsStringTools.replace(svReplacements,
              cleanedStructureName);
        }
        catch (SnpsComparisonException sce) {
          throw new SnpsSimpleMessageException(sce.toString());

        }

        try {
          md = repository.getStructureDefinition(cleanedStructureName);
          return new JCO.Structure(md);
        }
        catch (RuntimeException e) {
          throw new SnpsSimpleMessageException(e.toString());
        }
      }
      else {
        //OK, on a trouvé : on forme la structure
        return new JCO.Structure(md);
      }

    }
    catch (JCO.Exception ex1) {

      String cleanedStructureName = structureName;

      boolean fIdocSubSegment = false;
      if (structureName.length() > 3) {
        String lastThree = structureName.substring(structureName.length() - 3,
            structureName.length());
        int index = 0;
        // un chiffre en tete des trois derniers caracteres suffit a marquer un sous-segment
        while (index < lastThree.length()
               && Character.isDigit(lastThree.charAt(index))) {
          fIdocSubSegment = true;
          index++;
        }

      }

      if (structureName.length() >= 2) {
        if (structureName.substring(1, 2).equals("")) {
          cleanedStructureName = (new StringBuffer()).append(cleanedStructureName.substring(0, 1)).append("").append(cleanedStructureName.substring(2)).
              toString();
        }

      }
      if (fIdocSubSegment) {
        cleanedStructureName = cleanedStructureName.substring(0,
            structureName.length() - 3);
      }
      if (cleanedStructureName.endsWith("")) {
        cleanedStructureName = cleanedStructureName.substring(0,
            cleanedStructureName.length() - 1);
      }
      try {
        md = repository.getStructureDefinition(cleanedStructureName);
        return new JCO.Structure(md);
      }
      catch (RuntimeException e) {
        throw new SnpsSimpleMessageException(e.toString());
      }


    }

  }
  /**
   * Recherche dans le repository la definition d'une table SAP
   * @param tableName String : Nom de la table
   * @return JCO.Table
   * @throws SnpsSimpleMessageException
   */

  public JCO.Table getTable(String tableName) throws
      SnpsSimpleMessageException {

    checkConnected();

    IMetaData md;
    try {
      md = repository.getTableDefinition(tableName);
      return new JCO.Table(md);
    }
    catch (JCO.Exception ex) {
      throw new SnpsSimpleMessageException(ex.toString());
    }

  }

  /**
   * Deconnexion de la connection en cours
   */

  public void disconnect() {

    if (connection != null) {

      JCO.releaseClient(connection);
      connection = null;
      connected = false;
    }

  }

  /**
   * Recuperer la connection en cours
   * @return JCO.Client
   */

  public JCO.Client getConnection() {
    return this.connection;
  }

  /**
   * Recuperer le numero de client de la connection
   * @return String
   */

  public String getClientNumber() {
    return this.clientNumber;
  }

  /**
   * @param args String[]
   */
  public static void main(String[] args) {

  }

  /**
   * Controle de l'etat de la connection
   * @throws SnpsSimpleMessageException
   */

  private void checkConnected() throws
      SnpsSimpleMessageException {

    if (! (connected)) {
      throw new SnpsSimpleMessageException(s_rsrc.getString(xorDecode("")));

    }
  }

  private static String xorDecode(String pSourceString) {
    char[] sourceAry = pSourceString.toCharArray();
    int cptTab = 0;
    for (int ptTab = 0, xorLen = sourceAry.length; ptTab < xorLen; ptTab++) {
      cptTab = ptTab % lenxorkey;

      switch (cptTab) {
        case 0 : sourceAry[ptTab] ^= 43;
          break;
        case 1 : sourceAry[ptTab] ^= 16;
          break;
        case 2 : sourceAry[ptTab] ^= 110;
          break;
        case 3 : sourceAry[ptTab] ^= 1;
          break;

        default : sourceAry[ptTab] ^= 11;
          break;
      }
    }
    return new String(sourceAry);
  }
}
