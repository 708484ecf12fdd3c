/*
 * Loads the SQL text records owned by a SnpPopClause through its ITxtSql value, as a
 * parent-to-child link. The constructor turns on cascading delete and export, then resolves the
 * parent and child classes from decoded names. It caches those classes in static fields shared by
 * every instance. Both getInstanceLstAction overloads cast LinkSource to SnpPopClause, check
 * getITxtSql().isIsNull(), and query SnpTxt.getObjectLst with one SnpsParam and the source's
 * connections and token. The filtered overload uses getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPopClauseTxtSql extends DwgToChildLink
{
    private static final String WHERE_CLAUSE_GET_ALL_SNP_TXT_SQL = "";


    public SnpLinkPopClauseTxtSql(DwgObject linkSource)
    {
        super(linkSource);
        // With both cascade flags set, deleting or exporting the clause is meant to carry on to
        // its text children through the base link.
        setOnDeleteCascade(true);
        setOnExportCascade(true);
        // Resolve and cache the parent and child classes on first use
        Class linkClass = parentClass;
        // Class.forName runs only while parentClass is still null. Later instances reuse the
        // cached Class and only pass its name to setParentClass.
        if (linkClass == null)
        {
            try
            {
                linkClass = Class.forName(decodeText(""));
            }
            catch (ClassNotFoundException exception)
            {
                // A missing class surfaces as NoClassDefFoundError, an Error, so constructors need
                // not declare a checked exception. Callers catching Exception will not intercept
                // it.
                throw new NoClassDefFoundError(exception
                        .getMessage());
            }
            parentClass = linkClass;
        }
        setParentClass(linkClass.getName());
        linkClass = childClass;
        // Same lookup-and-cache step for the child class, with its own decoded name. It is stored
        // in childClass and passed on as a name through setChildClass.
        if (linkClass == null)
        {
            try
            {
                linkClass = Class.forName(decodeText(""));
            }
            catch (ClassNotFoundException exception)
            {
                throw new NoClassDefFoundError(exception
                        .getMessage());
            }
            childClass = linkClass;
        }
        setChildClass(linkClass.getName());
    }


    protected void getInstanceLstAction() throws SecurityAccessException, Exception
    {
        // Queries only when ITxtSql is not flagged null; otherwise InstanceLst keeps its prior
        // value.
        if (((SnpPopClause) LinkSource).getITxtSql().isIsNull() == false)
        {
            // The parameter holds the ITxtSql value and the number 2. The decoded clause is passed
            // with no caller filter.
            InstanceLst = SnpTxt.getObjectLst(
                    new SnpsParam[]
                    { new SnpsParam((((SnpPopClause) LinkSource)).getITxtSql(),
                            2) }, LinkSource
                            .getRepositoryConnection(),
                    LinkSource.getSecurityConnection(), LinkSource
                            .getSecurityToken(), SnpLinkPopClauseTxtSql
                            .decodeText(""));
        }
    }


    protected void getInstanceLstAction(String whereClause,
            SnpsOrderByDescriptor orderByDescriptor) throws Exception,
            SecurityAccessException
    {
        if (((SnpPopClause) LinkSource).getITxtSql().isIsNull() == false)
        {
            // Same guard and parameter, with getWhereClause merging the decoded base clause,
            // whereClause and orderByDescriptor.
            InstanceLst = SnpTxt.getObjectLst(
                    new SnpsParam[]
                    { new SnpsParam(((SnpPopClause) LinkSource).getITxtSql(),
                            2) }, LinkSource
                            .getRepositoryConnection(),
                    LinkSource.getSecurityConnection(), LinkSource
                            .getSecurityToken(), getWhereClause(SnpLinkPopClauseTxtSql
                            .decodeText(""), whereClause, orderByDescriptor));
        }
    }


// Reverses the per-position XOR masking of string literals.
private static String decodeText(
final String texte) {
    char[] cTexte;
    int i=(cTexte=texte.toCharArray()).length;
    // Moves from the last index to 0 and XORs each char with the key for index % 5. For example,
    // index 4 falls to default and index 10 uses the case 0 key. Decoding twice returns the input.
    while(--i>=0)
        switch(i%5)
        {
            default:    cTexte[i]=(char)(cTexte[i]^34); break;
            case 1:    cTexte[i]=(char)(cTexte[i]^65); break;
            case 2:    cTexte[i]=(char)(cTexte[i]^107); break;
            case 0:    cTexte[i]=(char)(cTexte[i]^7); break;
            case 3:    cTexte[i]=(char)(cTexte[i]^38); break;
        }
    return new String(cTexte);
}
    /**
     * Static, so the first successful resolution in any instance serves all later ones. These
     * fields are written without synchronization.
     */
    static Class parentClass;
    static Class childClass;
}
