package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.Types;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Colonnes de jointure. Les colonnes de jointures précisent les correspondances entre colonnes dans une jointure.
 */
public class SnpJoinCol extends com.torrorix.dwg.dbobj.generated.GeneratedSnpJoinCol
        implements com.torrorix.dwg.Auditable {
    private static ResourceBundle resobject = ResourceBundle.getBundle( decode(""));

    public SnpJoinCol(DwgSecurityManager p_Security) throws SecurityAccessException {
        super(p_Security);
    }

    public SnpJoinCol(SnpJoinCol p_objet) {
        super(p_objet);
    }

    private com.torrorix.dwg.dbobj.SnpLinkJoinColJoin LinkJoinColJoin =
            new com.torrorix.dwg.dbobj.SnpLinkJoinColJoin(this);

    private com.torrorix.dwg.dbobj.SnpLinkJoinColColFk LinkJoinColColFk =
            new com.torrorix.dwg.dbobj.SnpLinkJoinColColFk(this);

    private com.torrorix.dwg.dbobj.SnpLinkJoinColColPk LinkJoinColColPk =
            new com.torrorix.dwg.dbobj.SnpLinkJoinColColPk(this);

    protected com.torrorix.dwg.DwgLink[] LinkLst = {
        LinkJoinColJoin, LinkJoinColColFk, LinkJoinColColPk
    };

    private static final DbInt I_OBJECT = new DbInt(3000L, false);

    public static DbInt getSnpObjectIObject() {
        return I_OBJECT;
    }

    public String getObjectInstanceName() throws SecurityAccessException {
        return (new StringBuffer()).append(IJoin).append(decode("")).append(IColFk).toString();
    }

    /**
     * Retourne le nom Torrorix de l'objet.
     */
    public String getTorrorixExternalName() throws Exception {
        return decode("");
    }

    public static final String JOIN_FK_SQL = "";

    public static final String COL_FK_SQL = "";

    private static final String FK_I_JOIN = "";

    private static final String FK_I_COL_FK = "";

    private static final String FK_I_COL_PK = "";

    /** Cache de la classe cible de la clé étrangère vers la jointure. */
    static Class joinClassCache;

    /** Cache de la classe cible des clés étrangères vers les colonnes. */
    static Class colClassCache;

    /**
     * Ajoute les clés étrangères de cet objet.
     */
    @Override
    public Vector getForeignKeyLst() {
        if (isForeignKeyRetrieve()) {
            ForeignKeyLst = new Vector<Object>();

            Class<?> cl;

            StatementInfo sinfo = new StatementInfo();

            cl = SnpJoinCol.joinClassCache;
            if (cl == null) {
                try {
                    cl = Class.forName(decode(""));
                } catch (ClassNotFoundException cnf) {
                    throw new NoClassDefFoundError(cnf.getMessage());
                }
                SnpJoinCol.joinClassCache = cl;
            }

            sinfo.setText(cl.getName());
            sinfo.setName(FK_I_JOIN);

            StatementData data = new StatementData();
            data.setName(FK_I_JOIN);
            data.setSql(JOIN_FK_SQL);
            data.setParams(new SnpsParam[] {
                new SnpsParam(IJoin, Types.NUMERIC)
            });

            sinfo.setStatementData(data);

            ForeignKeyLst.addElement(sinfo);

            sinfo = new StatementInfo();

            cl = SnpJoinCol.colClassCache;
            if (cl == null) {
                try {
                    cl = Class.forName(decode(""));
                } catch (ClassNotFoundException cnf) {
                    throw new NoClassDefFoundError(cnf.getMessage());
                }
                SnpJoinCol.colClassCache = cl;
            }

            sinfo.setText(cl.getName());
            sinfo.setName(FK_I_COL_FK);

            data = new StatementData();
            data.setName(FK_I_COL_FK);
            data.setSql(COL_FK_SQL);
            data.setParams(new SnpsParam[] {
                new SnpsParam(IColFk, Types.NUMERIC)
            });

            sinfo.setStatementData(data);

            ForeignKeyLst.addElement(sinfo);

            sinfo = new StatementInfo();

            cl = SnpJoinCol.colClassCache;
            if (cl == null) {
                try {
                    cl = Class.forName(decode(""));
                } catch (ClassNotFoundException cnf) {
                    throw new NoClassDefFoundError(cnf.getMessage());
                }
                SnpJoinCol.colClassCache = cl;
            }

            sinfo.setText(cl.getName());
            sinfo.setName(FK_I_COL_PK);

            data = new StatementData();
            data.setName(FK_I_COL_PK);
            data.setSql(COL_FK_SQL);
            data.setParams(new SnpsParam[] {
                new SnpsParam(IColPk, Types.NUMERIC)
            });

            sinfo.setStatementData(data);

            ForeignKeyLst.addElement(sinfo);

            setForeignKeyRetrieve(false);
        }

        return ForeignKeyLst;
    }


    /**
     * Renvoie les liens entre les objets de cette classe et les objets des autres classes de la table cont dans les clés étrangères de cet objet.
     */
    public SnpLinkJoinColColFk getLinkJoinColColFk() {
        return LinkJoinColColFk;
    }


    /**
     * Renvoie les liens entre les objets de cette classe et les objets des autres classes de la table cont dans les clés étrangères de cet objet.
     */
    public SnpLinkJoinColColPk getLinkJoinColColPk() {
        return LinkJoinColColPk;
    }


    /**
     * Renvoie les liens entre les objets de cette classe et les objets des autres classes de la table cont dans les clés étrangères de cet objet.
     */
    public SnpLinkJoinColJoin getLinkJoinColJoin() {
        return LinkJoinColJoin;
    }


    /**
     * Renvoie la liste des liens de l'objet.
     */
    public com.torrorix.dwg.DwgLink[] getLinkLst() {
        return LinkLst;
    }


    /**
     * Initialise une clé étrangère connue de l'objet.
     */
    public void setForeignKeyValue(String pSqlRequest, SnpsParam[] pParams)
            throws Exception {
        boolean lNoCheck = SnpConnect.sqlCheckFlag;

        if (pSqlRequest.equals(FK_I_JOIN)) {
            if (pParams.length != 1 || pParams[0].getType() != Types.NUMERIC) {
                return;
            }
            setIJoin((DbInt) pParams[0].getRawValue());
            if (!lNoCheck) {
                return;
            }
        }

        if (pSqlRequest.equals(FK_I_COL_FK)) {
            if (pParams.length != 1 || pParams[0].getType() != Types.NUMERIC) {
                return;
            }
            setIColFk((DbInt) pParams[0].getRawValue());
            if (!lNoCheck) {
                return;
            }
        }

        if (pSqlRequest.equals(FK_I_COL_PK)) {
            if (pParams.length != 1 || pParams[0].getType() != Types.NUMERIC) {
                return;
            }
            setIColPk((DbInt) pParams[0].getRawValue());
        }
    }


    /**
     * Initialise les liens entre les objets de cette classe et les objets des autres classes de la table cont dans les clés étrangères de cet objet.
     */
    public void setLinkJoinColColFk(SnpLinkJoinColColFk value) {
        LinkJoinColColFk = value;
    }


    /**
     * Initialise les liens entre les objets de cette classe et les objets des autres classes de la table cont dans les clés étrangères de cet objet.
     */
    public void setLinkJoinColColPk(SnpLinkJoinColColPk value) {
        LinkJoinColColPk = value;
    }


    /**
     * Initialise les liens entre les objets de cette classe et les objets des autres classes de la table cont dans les clés étrangères de cet objet.
     */
    public void setLinkJoinColJoin(SnpLinkJoinColJoin value) {
        LinkJoinColJoin = value;
    }


    /**
     * Initialise la liste de tous les liens utiles à l'objet.
     */
    public void setLinkLst(com.torrorix.dwg.DwgLink[] value) {
        LinkLst = value;
    }

    /** Décode une chaîne chiffrée par un XOR à clé tournante. */
    private static String decode(String p_strChaine) {
        char[] ch = p_strChaine.toCharArray();
        int i1 = ch.length;
        for (int i = 0; i < i1; i++) {
            int clef = 0;
            switch (i % 5) {
                case 0:
                    clef = 0x003A;
                    break;
                case 1:
                    clef = 0x0054;
                    break;
                case 2:
                    clef = 0x0065;
                    break;
                case 3:
                    clef = 0x0026;
                    break;
                case 4:
                    clef = 0x005F;
                    break;
            }
            ch[i] ^= clef;
        }
        return new String(ch);
    }
}
