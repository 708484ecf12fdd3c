package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLineTrt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * Référence entre une étape avec la même étape avec un autre UE ou null
 */
public class SnpLinkLineTrtUeLineTrt
       extends DwgReferenceLink {
    private static final String WHERE_CLAUSE = "";

    /**
     * Constructeur.
     */
    public SnpLinkLineTrtUeLineTrt(DwgObject objParent_p) {
        super(objParent_p);
    }

    /**
     * fonction qui recharge InstanceLst.
     */
    @Override
    protected void getInstanceLstAction() throws Exception, SecurityAccessException {
        //Seulement si déclaré au niveau du UE
        if ((!((SnpLineTrtUe) LinkSource).getITrt().isIsNull()) && (!((SnpLineTrtUe) LinkSource).getOrdTrt().isIsNull())) {
            InstanceLst =
                    GeneratedSnpLineTrt.getObjectLst(
                            new SnpsParam[] {
                                new SnpsParam(((SnpLineTrtUe) LinkSource).getITrt(), 2),
                                new SnpsParam(((SnpLineTrtUe) LinkSource).getOrdTrt(), 2)
                            },
                            ((SnpLineTrtUe) LinkSource).getRepositoryConnection(),
                            ((SnpLineTrtUe) LinkSource).getSecurityConnection(),
                            ((SnpLineTrtUe) LinkSource).getSecurityToken(),
                            decodeWhereClause(WHERE_CLAUSE));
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
        //Seulement si déclaré au niveau de UE
        if ((!((SnpLineTrtUe) LinkSource).getITrt().isIsNull()) && !((SnpLineTrtUe) LinkSource).getOrdTrt().isIsNull()) {
            InstanceLst = GeneratedSnpLineTrt.getObjectLst(new SnpsParam[] {
                	new SnpsParam(((SnpLineTrtUe) LinkSource).getITrt(), 2),
                    new SnpsParam(((SnpLineTrtUe) LinkSource).getOrdTrt(), 2)}, 
                    ((SnpLineTrtUe) LinkSource).getRepositoryConnection(), 
                    ((SnpLineTrtUe) LinkSource).getSecurityConnection(), 
                    ((SnpLineTrtUe) LinkSource).getSecurityToken(),
                    getWhereClause(decodeWhereClause(WHERE_CLAUSE), p_sWhereClause, p_sOrderByDesc)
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
                    cKey = '0';
                    break;
                case 1:
                    cKey = 'T';
                    break;
                case 2:
                    cKey = 'X';
                    break;
                case 3:
                    cKey = '{';
                    break;
                default:
                    cKey = 'e';
                    break;
            }
            tClearWhereClause[i] = (char) (tClearWhereClause[i] ^ cKey);
        }
        return new String(tClearWhereClause);
    }

}
