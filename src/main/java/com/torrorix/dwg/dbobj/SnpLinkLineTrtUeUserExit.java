package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * Référence entre une étape avec un UE avec un UserExit optionnel
 */
public class SnpLinkLineTrtUeUserExit
       extends DwgReferenceLink {
    /** la clause where unique pour filtrer InstanceLst. */
    private static final String WHERE_CLAUSE = decodeWhereClause("");

    /**
     * Constructeur.
     */
    public SnpLinkLineTrtUeUserExit(DwgObject objParent_p) {
        super(objParent_p);
    }

    /**
     * fonction qui recharge InstanceLst.
     *
     * @throws  SecurityAccessException
     * @throws  Exception
     */
    @Override
    protected void getInstanceLstAction() throws Exception, SecurityAccessException {
        //Seulement si déclaré au niveau du UE
        if (!((SnpLineTrtUe) LinkSource).getIUserExit().isIsNull()) {
            //exécuter la requête qui ramène la/les objet(s) exit
            InstanceLst = SnpUserExit.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpLineTrtUe) LinkSource).getIUserExit(), 2)},
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    ((SnpLineTrtUe) LinkSource).getSecurityToken(),
                    WHERE_CLAUSE
            );
        }
    }

    /**
     * fonction qui recharge InstanceLst avec ajout d'un contexte.
     *
     * @param  p_sWhereClause      un filtre rajouté par l'utilisateur
     * @param  p_sOrderByDesc      un stuple représentant un order by sur des champs
     * @throws  SecurityAccessException
     * @throws  Exception
     */
    @Override
    protected void getInstanceLstAction(String p_sWhereClause, SnpsOrderByDescriptor p_sOrderByDesc)
            throws Exception, SecurityAccessException {
        //Seulement si déclaré au niveau du UE
        if (!((SnpLineTrtUe) LinkSource).getIUserExit().isIsNull()) {
            //exécuter la requête qui ramène la/les objet(s) exit
           InstanceLst = SnpUserExit.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpLineTrtUe) LinkSource).getIUserExit(), 2)},
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    ((SnpLineTrtUe) LinkSource).getSecurityToken(),
                    getWhereClause(WHERE_CLAUSE, p_sWhereClause, p_sOrderByDesc)
            );
        }
    }

    @Override
    public boolean isOnSolutionConsumed() {
        return false;
    }

    /**
     * Décode une chaîne chiffrée par XOR avec une clé cyclique de cinq caractères.
     **/
    private static String decodeWhereClause(String p_sClearWhereClause_p) {
        char tClearWhereClause[] = p_sClearWhereClause_p.toCharArray();
        int nSize = tClearWhereClause.length;
        for (int i = 0; i < nSize; i++) {
            int nIndex = i % 5;
            char cKey = ' ';
            switch (nIndex) {
                case 0:
                    cKey = 'P';
                    break;
                case 1:
                    cKey = 'a';
                    break;
                case 2:
                    cKey = '/';
                    break;
                case 3:
                    cKey = '\n';
                    break;
                default:
                    cKey = 'q';
                    break;
            }
            tClearWhereClause[i] = (char) (tClearWhereClause[i] ^ cKey);
        }
        return new String(tClearWhereClause);
    }

}
