/*
 * Loads the GeneratedSnpExpTxt records for a SnpStepLog as its children, keyed by the step log's
 * ITxtStepMess. The constructor turns on the delete and export cascade flags and records the
 * parent and child class names, each resolved once through Class.forName and cached statically.
 * Both getInstanceLstAction overloads skip the query when ITxtStepMess is null. Otherwise they
 * build one SnpsParam that, unlike the other keyed links here, carries a third, decoded string
 * argument. The filtered overload merges the decoded base clause with the caller's where text and
 * ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpExpTxt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * parentClass and childClass are static and shared by all instances, so the class lookups happen
 * at most once per successful resolution.
 */
public class SnpLinkStepLogTxt extends DwgToChildLink {

    /** Champ r&eacute;serv&eacute; au <I>pattern</I> <CODE>DwgLink</CODE>. */
    static Class parentClass;
    /** Champ r&eacute;serv&eacute; au <I>pattern</I> <CODE>DwgLink</CODE>. */
    static Class childClass;

    /**
     * Clause du Where de {@code getInstanceLstAction} avec les param&egrave;tres.
     */
    private static final String WHERE_CLAUSE_GET_VAR_TXT = "";

    /**
     * The cascade flags and both class names are set after super(pObject), which readies the
     * inherited link fields.
     */
    public SnpLinkStepLogTxt(DwgObject pObject) {
        super(pObject);
        setOnDeleteCascade(true);
        setOnExportCascade(true);
        Class vClass = parentClass;
        // Only an empty cache triggers decoding and Class.forName; later constructions take the
        // cached Class.
        if (vClass == null) {
            String vClassName = decode("");
            try {
                vClass = Class.forName(vClassName);
            } catch (ClassNotFoundException e) {
                // The throw turns ClassNotFoundException into an unchecked Error and skips the
                // cache assignment, so a later construction tries the lookup again.
                throw new NoClassDefFoundError(e.getMessage());
            }
            parentClass = vClass;
        }
        setParentClass(vClass.getName());
        vClass = childClass;
        // The child side repeats the lazy lookup, with vClass reused as the holder.
        if (vClass == null) {
            String vClassName = decode("");
            try {
                vClass = Class.forName(vClassName);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            childClass = vClass;
        }
        setChildClass(vClass.getName());
    }

    /**
     * Unfiltered load; a null ITxtStepMess returns early, and InstanceLst keeps whatever it held
     * before.
     */
    @Override
    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        // R&eacute;cup&eacute;ration de ma propri&eacute;t&eacute; {@code
        // SnpStepLog.ITxtStepMess}.
        if (((SnpStepLog) LinkSource).getITxtStepMess().isIsNull()) {
            return;
        }
        // The single parameter pairs ITxtStepMess with the second argument 2 and a third argument
        // decoded through the same helper as the clause.
        InstanceLst =
                GeneratedSnpExpTxt.getObjectLst(
                        new SnpsParam[] { new SnpsParam(
                            ((SnpStepLog) LinkSource).getITxtStepMess(),
                            2,
                            decode("")) },
                        LinkSource.getRepositoryConnection(),
                        LinkSource.getSecurityConnection(),
                        LinkSource.getSecurityToken(),
                        decode(WHERE_CLAUSE_GET_VAR_TXT));
    }

    /**
     * Filtered load: the guard and parameter are the same, and getWhereClause joins the decoded
     * base clause, pWhereClause and pOrderDescr into the clause that getObjectLst uses.
     */
    @Override
    protected void getInstanceLstAction(String pWhereClause, SnpsOrderByDescriptor pOrderDescr)
            throws Exception, SecurityAccessException {
        // R&eacute;cup&eacute;ration de ma propri&eacute;t&eacute; {@code
        // SnpStepLog.ITxtStepMess}.
        if (((SnpStepLog) LinkSource).getITxtStepMess().isIsNull()) {
            return;
        }
        InstanceLst =
                GeneratedSnpExpTxt.getObjectLst(
                        new SnpsParam[] { new SnpsParam(
                            ((SnpStepLog) LinkSource).getITxtStepMess(),
                            2,
                            decode("")) },
                        LinkSource.getRepositoryConnection(),
                        LinkSource.getSecurityConnection(),
                        LinkSource.getSecurityToken(),
                        getWhereClause(
                        		decode(WHERE_CLAUSE_GET_VAR_TXT),
                                pWhereClause,
                                pOrderDescr));
    }

    /**
     * Uses a position-cycled XOR with this class's five keys: index 2 gets 66, index 3 gets 50,
     * and index 6 (6 % 5 = 1) gets 5. Applying it twice returns the original text.
     */
    private static String decode(String pStr) {
        char[] vArray = pStr.toCharArray();
        int vLength = vArray.length;
        
        for (int i = 0; i < vLength; i++) {
            // XOR sur une cl&eacute; cyclique de cinq valeurs.
            int vKey;
            switch (i % 5) {
                case 0:
                    vKey = 55;
                    break;
                case 1:
                    vKey = 5;
                    break;
                case 2:
                    vKey = 66;
                    break;
                case 3:
                    vKey = 50;
                    break;
                default:
                    vKey = 21;
                    break;
            }
            // Each char is XORed with the key chosen for its index, so the output keeps the
            // input's length.
            vArray[i] = (char)(vArray[i] ^ vKey);
        }
        return new String(vArray);
    }
}
