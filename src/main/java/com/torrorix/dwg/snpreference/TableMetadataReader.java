/*
 * Reads a table's repository metadata and pushes it through the inherited SnpReferenceConfig
 * setters. The table constructor resolves the table's model and opens the physical schema
 * connection. It then queries the target object over JDBC to get the SQL type of each column,
 * matches those types to the repository columns, and records the primary key. Last, it opens
 * iterators over the table's keys, foreign-key joins and conditions, which callers step through
 * with nextAK, nextFK and nextCond. Each step overwrites the shared setter state with the next
 * item. The model constructor only sets connections and technology, so the iterators are opened by
 * the table constructor alone.
 */
package com.torrorix.dwg.snpreference;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.codeinterpretor.ColumnDescriptor;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpJoinCol;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpKeyCol;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpJoinCol;
import com.torrorix.res.SnpResObject;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.CaseInsensitiveComparator;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Vector;

/**
 * Lecture des metadonnees d'une table.
 */
public class TableMetadataReader extends SnpReferenceConfig
{
    /**
     * Technology of model3, cached by resolveTechno; stays null until its first call.
     */
    private SnpTechno techno3;

    private SnpModel model3;

    private SnpTable table2;

    /**
     * Key, condition and foreign-key iterators are created at the end of loadColumns and only move
     * forward; nothing resets them, so each item is handed out once per instance.
     */
    private Iterator keyIterator;

    private ListIterator condIterator;

    private ListIterator fkIterator;

    private String pschemaName;

    /**
     * True only when loadColumns found a primary key; stays false for an instance built from a
     * model.
     */
    private boolean pkFound = false;

    /**
     * Constructor for the TableMetadataReader object
     * 
     * @param iTable
     *            table lue
     * @param iPschemaName
     *            contexte du schema physique
     */
    public TableMetadataReader(SnpTable iTable, String iPschemaName) throws SecurityAccessException, Exception
    {
        // All reading happens inside the constructor, so a failed target query or a repository
        // column missing from the target makes construction throw.
        super(0, iTable.getRepositoryConnection(), iTable.getSecurityConnection(), iTable.getSecurityToken());
        loadColumns(iTable, iPschemaName);
    }

    public TableMetadataReader(SnpModel iModel, String iPschemaName) throws SecurityAccessException, Exception
    {
        super(0, iModel.getRepositoryConnection(), iModel.getSecurityConnection(), iModel.getSecurityToken());
        openConnection(iModel, iPschemaName);
    }

    /**
     * Stores the schema name and model first because resolveTechno, called at the end, reads
     * model3. The connect found through the logical/physical schema context is used as source,
     * link and target connect, and is returned so loadColumns can open a JDBC connection with it.
     */
    private SnpConnect openConnection(SnpModel iModel, String iPschemaName) throws SnpsInexistantObjectException, SQLException, Exception
    {
        pschemaName = iPschemaName;
        model3 = iModel;
        initLschema(iModel.getLschemaName());
        initPschema(iPschemaName);
        setTokens(xorDecode(""));
        // Recupere la connexion de la cible
        SnpConnect mTargetCon = (SnpConnect) SnpPschema
                                                           .getSnpPSchemaCont(
                                                               model3.getLschemaName(),
                                                               pschemaName,
                                                               connection,
                                                               targetConnection,
                                                               securityManager).getLinkPschemaConnect().getInstance();
        setConnect(mTargetCon);
        setLinkConnect(mTargetCon);
        setTargetConnect(mTargetCon);
        setTargetModel(iModel);
        setTargetTechnology(resolveTechno());
        // The second resolveTechno call returns the instance cached by the first.
        setTechnology(resolveTechno());
        return mTargetCon;
    }

    /**
     * Converts a key's columns, in the order the repository lists them, into column descriptors; a
     * null key yields an empty list rather than null.
     */
    private ColumnReferenceList buildKeyColumns(SnpKey iKey) throws SecurityAccessException, Exception
    {
        ColumnReferenceList mVector = new ColumnReferenceList();
        if (iKey != null)
        {
            Iterator mIter = iKey.getLinkKeyKeyCol().getInstanceLst().iterator();
            while (mIter.hasNext())
            {
                SnpCol mColDescriptor = (SnpCol) ((SnpKeyCol) mIter.next()).getLinkKeyColCol().getInstance();
                mVector.add(new ColumnDescriptor("", mColDescriptor));
            }
        }
        return mVector;
    }

    private void loadColumns(SnpTable iTable, String iPschemaName) throws Exception
    {
        // Memorise la table
        table2 = iTable;
        // Lit le modele
        SnpModel mModel = (SnpModel) table2.getLinkTableModel().getInstance();
        // Initialise la connexion a la cible
        SnpConnect iSrcConnect = openConnection(mModel, iPschemaName);
        setTable(table2);
        setSourceTable(table2);
        setTable(table2);
        // Types SQL des colonnes de la cible
        Map mSqlTypes = new HashMap();
        // Opens a separate JDBC session on the target, used only to read result set metadata and
        // closed once the type map is built.
        DwgConnectConnection tConnConn = new DwgConnectConnection(iSrcConnect, null);
        tConnConn.getConnectConnection().connect();
        Connection mConn = tConnConn.getConnectConnection().getdBConnection();
        // Construit la requete
        String objName = SnpLschema.getLocalObjectName(
                mModel.getLschemaName(),
                table2.getResName(),
                pschemaName,
                table2.getSecurityConnection(),
                table2.getSecurityToken());
        // Only the metadata of this result set is used; its rows are never fetched.
        ResultSet mRs = mConn.createStatement().executeQuery(
                new StringBuffer(xorDecode("")).append(objName).append(xorDecode(""))
                        .toString());
        ResultSetMetaData mRsAttr = mRs.getMetaData();
        // JDBC column positions start at 1, hence i + 1. With three result columns the map gets
        // entries for positions 1, 2 and 3, keyed by the name exactly as the driver reports it.
        for (int i = 0; i < mRsAttr.getColumnCount(); i++)
        {
            mSqlTypes.put(mRsAttr.getColumnName(i + 1), new Integer(mRsAttr.getColumnType(i + 1)));
        }
        tConnConn.getConnectConnection().disconnect();
        // Parcours les colonnes
        List mColPanel = table2.getLinkTableCol().getInstanceLst();
        List iColumnList = mColPanel;
        ColumnReferenceList mVector = new ColumnReferenceList(iColumnList.size());
        for (Iterator iter = iColumnList.iterator(); iter.hasNext();)
        {
            // Ajoute la colonne au vecteur descripteur
            SnpCol mColDescriptor = (SnpCol) iter.next();
            ColumnDescriptor mColumn = new ColumnDescriptor("", mColDescriptor);
            // Type de la colonne
            if (!mSqlTypes.containsKey(mColDescriptor.getColName()))
            {
                // One repository column absent from the target aborts the whole load, and the
                // message is formatted with that column's name.
                throw new SnpsRuntimeException(new SnpsPrintfFormat(SnpResObject.getString(xorDecode(""))).sprintf(
                        mColDescriptor.getColName()));
            }
            // The value stored is the java.sql.Types code of the column, for example 12 for a
            // VARCHAR column.
            mColumn.setIndex((Integer) mSqlTypes.get(mColDescriptor.getColName()));
            mVector.add(mColumn);
        }
        // Initialise les options
        setOptionValues(mVector);
        // Export des colonnes
        setFieldList(mVector);
        // Colonnes de la clef primaire
        SnpKey mKeyDef = (SnpKey) table2.getLinkTablePKKey().getInstance();
        // Primary key columns become the entries; when the table has no primary key the entries
        // are an empty list.
        setEntries(buildKeyColumns(mKeyDef));
        setTargetTable(table2);
        // Pattern du resultat
        setPattern(new StringBuffer(xorDecode("")).append(table2.getResName()).toString());
        setHeader(new StringBuffer(xorDecode("")).append(table2.getResName()).toString());
        setNote(new StringBuffer(xorDecode("")).append(table2.getResName()).toString());
        setTrailer(new StringBuffer(xorDecode("")).append(table2.getResName()).toString());
        // Initialise les autres champs
        setMode(new StringBuffer(xorDecode("")).append(table2.getTableName()).toString());
        setOwnerName(table2.getTableName());
        setViewName("");
        // The primary key link is read again here; its presence alone decides what hasPK reports.
        SnpKey mKey = (SnpKey) table2.getLinkTablePKKey().getInstance();
        if (mKey != null)
        {
            // Stocke la clef primaire
            pkFound = true;
            setForeignKey(mKey);
        }
        else
        {
            pkFound = false;
        }
        // Ouvre les iterateurs
        openKeyIterator();
        openFkIterator();
        openCondIterator();
    }

    /**
     * @param iLschemaName
     *            nom du schema logique
     */
    private void initLschema(String iLschemaName)
    {
        setAlias(iLschemaName);
        setRemark2(iLschemaName);
        setComment(iLschemaName);
        setDelimiter(iLschemaName);
        setAlternateName(iLschemaName);
        setAltName(iLschemaName);
        setAltText(iLschemaName);
    }

    /**
     * @param iPschemaName
     *            nom du schema physique
     */
    private void initPschema(String iPschemaName)
    {
        setFilterText(iPschemaName);
        setKeyword(iPschemaName);
        setAuxiliaryName(iPschemaName);
    }

    private void openKeyIterator() throws SecurityAccessException, SQLException, Exception
    {
        keyIterator = table2.getLinkTableKey().getInstanceLst(xorDecode(""), null).listIterator();
    }

    private void openFkIterator() throws SecurityAccessException, SQLException, Exception
    {
        fkIterator = table2.getLinkTableFkJoin().getInstanceLst().listIterator();
    }

    private void openCondIterator() throws SecurityAccessException, SQLException, Exception
    {
        condIterator = table2.getLinkTableCond().getInstanceLst(xorDecode(""), null).listIterator();
    }

    /**
     * Replaces the current key and the field list; the column list set by loadColumns is
     * overwritten by the key's columns.
     */
    private void addKey(SnpKey iKey) throws SecurityAccessException, Exception
    {
        // Cle
        setPrimaryKey(iKey);
        // Colonnes de la cle
        setFieldList(buildKeyColumns(iKey));
    }

    /**
     * Each true return means the key state now describes the next key. On false nothing is
     * changed, so the state of the last key stays in place.
     */
    public boolean nextAK() throws SecurityAccessException, Exception
    {
        if (keyIterator.hasNext())
        {
            // Met a jour la cle
            addKey((SnpKey) keyIterator.next());
        }
        else
        {
            // Plus de cle alternative
            return false;
        }
        return true;
    }

    /**
     * Charge un join et ses colonnes.
     * 
     * @param tSnpJoin
     *            join a charger
     */
    private void loadJoin(SnpJoin tSnpJoin) throws SnpsInexistantObjectException, SQLException, Exception
    {
        // For each join column, loads the foreign-key column and tries to load its primary-key
        // counterpart. Then it publishes the join and its column list, and describes the
        // referenced table either from the repository or, if that lookup fails, from the
        // technology's location pattern.
        Vector tJoinColumns = new Vector();
        // Charge les colonnes du join
        Vector mJoinColList = GeneratedSnpJoinCol.getObjectLst(
                new SnpsParam[]
                { new SnpsParam(tSnpJoin.getIJoin(), 2) },
                connection,
                targetConnection,
                securityManager,
                xorDecode(""));
        // A join with no columns still gets setJoin and an empty item list.
        if (mJoinColList.size() != 0)
        {
            SnpCol tFkCol;
            SnpCol tPkCol;
            Iterator tJoinIter = mJoinColList.iterator();
            SnpJoinCol tSnpJoinCol;
            ColumnDescriptor column;
            while (tJoinIter.hasNext())
            {
                tSnpJoinCol = (SnpJoinCol) tJoinIter.next();
                // Cree une colonne et l'ajoute au vecteur JoinCol
                tFkCol = (SnpCol) SnpCol.getObjectByIdent(new SnpsParam[]
                { new SnpsParam(tSnpJoinCol.getIColFk(), 2) }, connection, targetConnection, securityManager);
                column = new ColumnDescriptor("", tFkCol);
                // Trouve la colonne correspondante
                tPkCol = null;
                // A failed primary-key column lookup is swallowed, so one unresolved column does
                // not stop the join from loading.
                try
                {
                    // Trouve la colonne
                    tPkCol = (SnpCol) SnpCol.getObjectByIdent(new SnpsParam[]
                    { new SnpsParam(tSnpJoinCol.getIColPk(), 2) }, connection, targetConnection, securityManager);
                    // Stocke le lien avec une colonne
                    column.setRelatedColumn(tPkCol);
                }
                catch (Exception e)
                {
                    // Impossible de trouver une colonne correspondante
                }
                // When no counterpart was found, only the referenced column's name stored on the
                // join column is kept.
                if (tPkCol == null)
                {
                    // Stocke le nom de la colonne
                    column.setLinkedName(tSnpJoinCol.getPkColName());
                }
                // Ajoute la colonne au Join
                tJoinColumns.add(column);
            }
        }
        setJoin(tSnpJoin);
        setItemList(tJoinColumns);
        // Which setters get values depends on the path: when the referenced table and model are in
        // the repository, remark and suffix are set; otherwise prefix is set.
        try
        {
            SnpTable table = (SnpTable) GeneratedSnpTable.getObjectByIdent(new SnpsParam[]
            { new SnpsParam(tSnpJoin.getITablePk(), 2) }, connection, targetConnection, securityManager);
            SnpModel tSnpPkModel =
                    (SnpModel) GeneratedSnpModel.getObjectByIdent(new SnpsParam[]
                    { new SnpsParam(tSnpJoin.getPkIMod(), 2) }, connection, targetConnection, securityManager);
            setTableName("");
            setRemark(table.getTableName());
            setSuffixText(tSnpPkModel.getLschemaName());
        }
        catch (Exception e)
        {
            setTableName("");
            try
            {
                // Builds a qualified name by replacing tokens of the technology's object pattern
                // with the join's catalog, schema and table name; replaceNVL turns a null catalog
                // or schema into a value the replacement can use.
                String sFQN = resolveTechno().getLocObjPattern();
                // The replacement pairs are kept sorted with a case-insensitive comparator.
                SnpsSortedVector tReplaceV = new SnpsSortedVector(new CaseInsensitiveComparator());
                tReplaceV.add(new SnpsStringPair(xorDecode(""), SnpsStringTools.replaceNVL(tSnpJoin
                        .getPkCatalog())));
                tReplaceV.add(new SnpsStringPair(xorDecode(""), SnpsStringTools.replaceNVL(tSnpJoin
                        .getPkSchema())));
                tReplaceV.add(new SnpsStringPair(xorDecode(""), ""));
                tReplaceV.add(new SnpsStringPair(xorDecode(""), tSnpJoin.getPkTableName()));
                sFQN = SnpsStringTools.replace(tReplaceV, sFQN);
                setPrefixText(sFQN);
            }
            catch (Exception e2)
            {
                // If the pattern cannot be built, the exception message is stored as the prefix,
                // so the join still loads.
                setPrefixText(e2.getMessage());
            }
        }
    }

    /**
     * Retourne la technologie liee au modele.
     * 
     * @return la technologie
     */
    private SnpTechno resolveTechno() throws SnpsInexistantObjectException, SecurityAccessException, SQLException,
            Exception
    {
        // Looked up once per instance from the model's technology internal name; targetConnection
        // is passed for both connection arguments.
        if (techno3 == null)
        {
            techno3 = SnpTechno.getSnpTechnoByTechIntName(model3.getTechIntName(), targetConnection, targetConnection, securityManager);
        }
        return techno3;
    }

    /**
     * Ressort la prochaine cle etrangere
     * 
     * @return false s'il n'y en a plus
     */
    public boolean nextFK() throws SnpsInexistantObjectException, SQLException, Exception
    {
        // Joins come out in the order the repository list gives them; each true return means the
        // join setters now describe the next foreign key.
        if (fkIterator.hasNext())
        {
            loadJoin((SnpJoin) fkIterator.next());
            return true;
        }
        return false;
    }

    /**
     * Ressort la prochaine condition
     * 
     * @return false s'il n'y en a plus
     */
    public boolean nextCond()
    {
        // Hands the next condition straight to setCondition, with no further repository access.
        if (condIterator.hasNext())
        {
            setCondition((SnpCond) condIterator.next());
            return true;
        }
        return false;
    }

    public boolean hasPK()
    {
        return pkFound;
    }

    /**
     * XORs each character with one of five key values chosen by its index mod 5, so index 7 uses
     * case 2, XOR 16. Length is kept, and applying the function twice returns the input.
     */
    private static String xorDecode(String iText)
    {
        char[] c = iText.toCharArray();
        int x = 0;
        int i;
        for (i = 0; i < c.length; i++)
        {
            x = c[i];
            switch (i % 5)
            {
                case 0:
                    x = x ^ 'h';
                    break;
                case 1:
                    x = x ^ '6';
                    break;
                case 2:
                    x = x ^ 16;
                    break;
                case 3:
                    x = x ^ 21;
                    break;
                default:
                    x = x ^ '~';
                    break;
            }
            c[i] = (char) x;
        }
        return new String(c);
    }
}
