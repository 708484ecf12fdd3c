package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;

/**
 * Classe de gestion de la table dans la base : SNP_SUB_LANG
 */
public class SnpSubLang extends com.torrorix.dwg.dbobj.generated.GeneratedSnpSubLang
{
  private static java.util.ResourceBundle resobject = java.util.ResourceBundle.getBundle(decode(""));
  /**
   * Link reliant les SUBLANG aux LANG
   */
  private SnpLinkSubLangLang LinkSubLangLang = new SnpLinkSubLangLang(this);
  /**
   * Link reliant les SUBLANG aux ELT LANG
   */
  private SnpLinkSubLangLangElt LinkSubLangLangElt = new SnpLinkSubLangLangElt(this);
  /**
   * La liste des links de cet objet
   */
  protected DwgLink LinkLst[] = { LinkSubLangLang, LinkSubLangLangElt };

  private static final String FK_I_LANG = "";
  public static final String EMPTY_KEY2 = "";
  /**
   * Classe parente, chargée à la première demande
   */
  static Class langClass;
  /**
   * Constructeur
   */
  public SnpSubLang(DwgSecurityManager _dwgSecMgr)
    throws SecurityAccessException
  {
    super(_dwgSecMgr);
  }

  /**
   * Duplication d'un objet : calcul de la clé
   */
  protected SnpsParam[] duplicationComputeNewPrimaryKey(int nDupLevel_p, DwgConnectConnection dwgConnRepository_p, DwgConnectConnection dwgConnSecurity_p, DwgSecurityManager dwgSecMgr_p) throws SQLException, Exception
  {
    SnpsParam params[] = new SnpsParam[1];
    //PK : Identifiant Technique de cet Element
    params[0] = new SnpsParam(getNextEntId(dwgConnRepository_p, dwgConnSecurity_p, dwgSecMgr_p), 2);
    return params;
  }

  /**
   * Spécialisations de la mise à jour : modif du nom si besoin
   */
  protected void duplicationSpecificUpdate(int nDupLevel_p, DwgConnectConnection dwgConnRepository_p, DwgConnectConnection dwgConnSecurity_p, DwgSecurityManager dwgSecMgr_p) throws Exception
  {
    switch (nDupLevel_p)
    {
      case 0 :
        final String testWhereClause = decode("");
        java.util.AbstractList lstCheckBeforeDuplicate = getObjectLst(null, dwgConnRepository_p, dwgConnSecurity_p, this.getSecurityToken(), testWhereClause);
        java.util.List tmp = new java.util.Vector();
          java.util.Iterator itLst = lstCheckBeforeDuplicate.iterator();
          //la boucle de recherche de doublon
          while (itLst.hasNext())
          {
            SnpSubLang snpSubLang = (SnpSubLang) itLst.next();
            tmp.add(snpSubLang.getSlName());
          }
        //Size Max : 35 Car
         if(tmp.contains(getSlName()) )
         {
           setSlName(DwgDuplicator.uniqueName(getSlName(), tmp, 35));
         }

        break;
    }
  }

  /**
   * liste des clés étrangères de l'objet pointant vers une table mère
   */
  public java.util.Vector getForeignKeyLst()
  {
    if (isForeignKeyRetrieve())
    {
      ForeignKeyLst = new java.util.Vector();
      StatementInfo soi = new StatementInfo();
      Class parentClass = langClass;
      if (parentClass == null)
      {
        try
        {
          parentClass = Class.forName(decode(""));
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
        langClass = parentClass;
      }
      soi.setText(parentClass.getName());
      soi.setName(decode(""));
      StatementData sd = new StatementData();
      sd.setName(decode(""));
      sd.setSql(decode(""));
      sd.setParams(new SnpsParam[]{new SnpsParam(ILang, 2)});
      soi.setStatementData(sd);
      ForeignKeyLst.addElement(soi);
      setForeignKeyRetrieve(false);
    }
    return ForeignKeyLst;
  }

  /**
   * Retourne la liste des liens de cet objet
   */
  public DwgLink[] getLinkLst()
  {
    return LinkLst;
  }

  /**
   * Retourne le link attaché à l'objet
   */
  public SnpLinkSubLangLang getLinkSubLangLang()
  {
    return LinkSubLangLang;
  }

  /**
   * Retourne le link attaché à l'objet
   */
  public SnpLinkSubLangLangElt getLinkSubLangLangElt()
  {
    return LinkSubLangLangElt;
  }

  /**
   * Intialisation de la clé étrangère à partir du parent.
   */
  public void initializeFromParent(DwgObject dwgObjParent_p) throws SecurityAccessException
  {
    if (dwgObjParent_p instanceof SnpLang)
    {
      setILang(((SnpLang)dwgObjParent_p).getILang());
    }
    if (dwgObjParent_p instanceof SnpSubLang)
    {
      setILang(((SnpSubLang)dwgObjParent_p).getILang());
    }
  }

  /**
   * Update d'une clé étrangère.
   */
  public void setForeignKeyValue(String s, SnpsParam[] p) throws Exception
  {
    if (s.equals(decode("")) &&
        p.length == 1 &&
        p[0].getType() == 2)
    {
      setILang((DbInt)p[0].getRawValue());
    }
  }

  /**
   * Affectation de la liste des link attachés à cet objet
   */
  public void setLinkLst(DwgLink aLinkLst[])
  {
    LinkLst = aLinkLst;
  }

  /**
   * Affectation du link attaché à cet objet
   */
  public void setLinkSubLangLang(SnpLinkSubLangLang aLinkSubLangLang)
  {
    LinkSubLangLang = aLinkSubLangLang;
  }

  /**
   * Affectation du link attaché à cet objet
   */
  public void setLinkSubLangLangElt(SnpLinkSubLangLangElt aLinkSubLangLangElt)
  {
    LinkSubLangLangElt = aLinkSubLangLangElt;
  }

  /**
   * Récupère le label de la trad dans la locale si elle existe
   */
  public String getSlName() throws SecurityAccessException
  {
    String sResult = null;
    getterSecurityControl();
    try
    {
      sResult = DwgObject.messageBundle.getString(SlName);
      if (sResult != null)
      {
        return sResult;
      }
    }
    catch (Exception e)
    {
    }
    return SlName;
  }

  /**
   * Déchiffre une chaîne masquée par XOR avec une clé de 5 caractères
   */
  private static String decode(String entree) {
      char[] resultat = entree.toCharArray();
      int size = resultat.length;
      for (int i = 0; i < size; ++i) {
          char c;
          switch (i % 5) {
              case 0: c = 70; break;
              case 1: c = 117; break;
              case 2: c = 34; break;
              case 3: c = 19; break;
              default: c = '9'; break;
          }
          resultat[i] = (char) (resultat[i] ^ c);
      }
      return new String(resultat);
  }
  
}
