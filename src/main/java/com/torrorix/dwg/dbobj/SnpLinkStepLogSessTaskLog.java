/*
 * Resolves the SnpSessTaskLog rows that sit under a SnpStepLog, treating them as children of the
 * step log. The constructor turns on the inherited delete and export cascade flags and records the
 * parent and child class names; each Class is looked up once and cached in a static field. Both
 * getInstanceLstAction overloads read SessNo, Nno and NbRun from the source. If any of them is
 * null they stop with InstanceLst untouched; otherwise they fill it from
 * GeneratedSnpSessTaskLog.getObjectLst using the source's repository connection, security
 * connection and token. Every stored clause or class name passes through the private decode helper
 * before use.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSessTaskLog;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * The static fields parentClass and childClass are shared by every instance, so only the first
 * successful construction pays for the Class.forName lookups and later instances reuse the cached
 * Class objects.
 */
public class SnpLinkStepLogSessTaskLog extends DwgToChildLink {

    /** Champ r&eacute;serv&eacute; au <I>pattern</I> <CODE>DwgLink</CODE>. */
    static Class parentClass;
    /** Champ r&eacute;serv&eacute; au <I>pattern</I> <CODE>DwgLink</CODE>. */
    static Class childClass;

    /**
     * Clause du Where de {@code getInstanceLstAction} avec les param&egrave;tres.
     */
    private static final String WHERE_CLAUSE_GET_ALL_SNP_SESS_TASK_LOG = "";

    /**
     * super(pObject) must run first so the inherited link state exists before the cascade flags
     * and class names are written into it.
     */
    public SnpLinkStepLogSessTaskLog(DwgObject pObject) {
        super(pObject);
        setOnDeleteCascade(true);
        setOnExportCascade(true);
        Class vClass = parentClass;
        // The stored name is decoded and loaded only while the cache is empty; once a Class is
        // cached, this block is skipped.
        if (vClass == null) {
            String vClassName = decode("");
            try {
                vClass = Class.forName(vClassName);
            } catch (ClassNotFoundException e) {
                // A missing class becomes NoClassDefFoundError, which is unchecked, and the throw
                // skips the assignment below, so the cache stays null and the next construction
                // retries the lookup.
                throw new NoClassDefFoundError(e.getMessage());
            }
            parentClass = vClass;
        }
        // The base link receives only the name, taken from the resolved Class rather than from the
        // decoded text.
        setParentClass(vClass.getName());
        // vClass is reused for the child side, which follows the same lazy decode, load and cache
        // steps.
        vClass = childClass;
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
     * Unfiltered load. Each null key returns at once without querying, so InstanceLst keeps
     * whatever value it already held, because nothing clears it here.
     */
    @Override
    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        // R&eacute;cup&eacute;ration de ma propri&eacute;t&eacute; {@code
        // SnpStepLog.SessNo}.
        if (((SnpStepLog) LinkSource).getSessNo().isIsNull()) {
            return;
        }
        // R&eacute;cup&eacute;ration de ma propri&eacute;t&eacute; {@code SnpStepLog.Nno}.
        if (((SnpStepLog) LinkSource).getNno().isIsNull()) {
            return;
        }
        // R&eacute;cup&eacute;ration de ma propri&eacute;t&eacute; {@code SnpStepLog.NbRun}.
        if (((SnpStepLog) LinkSource).getNbRun().isIsNull()) {
            return;
        }
        // The three keys go in the fixed order SessNo, Nno, NbRun, each wrapped with the same
        // second argument 2, next to the decoded base clause.
        InstanceLst =
                GeneratedSnpSessTaskLog.getObjectLst(
                        new SnpsParam[] {
                            new SnpsParam(((SnpStepLog) LinkSource).getSessNo(), 2),
                            new SnpsParam(((SnpStepLog) LinkSource).getNno(), 2),
                            new SnpsParam(((SnpStepLog) LinkSource).getNbRun(), 2) },
                        LinkSource.getRepositoryConnection(),
                        LinkSource.getSecurityConnection(),
                        LinkSource.getSecurityToken(),
                        decode(WHERE_CLAUSE_GET_ALL_SNP_SESS_TASK_LOG));
    }

    /**
     * Filtered load with the same three null guards and key values. Here the decoded base clause,
     * the caller's where text and the order descriptor are combined by the inherited
     * getWhereClause, and its result is the clause given to getObjectLst.
     */
    @Override
    protected void getInstanceLstAction(String pWhereClause, SnpsOrderByDescriptor pOrderDescr)
            throws Exception, SecurityAccessException {
        // R&eacute;cup&eacute;ration de ma propri&eacute;t&eacute; {@code
        // SnpStepLog.SessNo}.
        if (((SnpStepLog) LinkSource).getSessNo().isIsNull()) {
            return;
        }
        // R&eacute;cup&eacute;ration de ma propri&eacute;t&eacute; {@code SnpStepLog.Nno}.
        if (((SnpStepLog) LinkSource).getNno().isIsNull()) {
            return;
        }
        // R&eacute;cup&eacute;ration de ma propri&eacute;t&eacute; {@code SnpStepLog.NbRun}.
        if (((SnpStepLog) LinkSource).getNbRun().isIsNull()) {
            return;
        }
        InstanceLst =
                GeneratedSnpSessTaskLog.getObjectLst(
                        new SnpsParam[] {
                            new SnpsParam(((SnpStepLog) LinkSource).getSessNo(), 2),
                            new SnpsParam(((SnpStepLog) LinkSource).getNno(), 2),
                            new SnpsParam(((SnpStepLog) LinkSource).getNbRun(), 2) },
                        LinkSource.getRepositoryConnection(),
                        LinkSource.getSecurityConnection(),
                        LinkSource.getSecurityToken(),
                        getWhereClause(decode(WHERE_CLAUSE_GET_ALL_SNP_SESS_TASK_LOG), pWhereClause, pOrderDescr));
    }

    /**
     * Applies a per-character XOR whose key cycles through five values by position. Because XOR is
     * its own inverse, running the result through decode again gives back the input. For index 7,
     * 7 % 5 is 2, so the key is 103; index 10 wraps back to 4.
     */
    private static String decode(String pStr) {
        char[] vArray = pStr.toCharArray();
        int vLength = vArray.length;
        
        for (int i = 0; i < vLength; i++) {
            // XOR sur une cl&eacute; cyclique de cinq valeurs.
            int vKey;
            switch (i % 5) {
                case 0:
                    vKey = 4;
                    break;
                case 1:
                    vKey = 74;
                    break;
                case 2:
                    vKey = 103;
                    break;
                case 3:
                    vKey = 71;
                    break;
                default:
                    vKey = 112;
                    break;
            }
            // An XOR of two values that fit in 16 bits stays within 16 bits, so the cast back to
            // char loses nothing and the output has the same length as the input.
            vArray[i] = (char)(vArray[i] ^ vKey);
        }
        return new String(vArray);
    }
}
