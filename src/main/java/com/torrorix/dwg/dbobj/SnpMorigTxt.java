/*
 * Maps a fixed table of origin-text definitions (name, repository table, repository column) to
 * rows of the origin-text repository table, and keeps each loaded row in a static cache keyed by
 * its index. getIOrigTxt and loadOrigTxt fetch a row by index and insert it from ORIG_TXT_DEFS
 * when it is absent. getDeclaredOrigTxtIndex turns a (table, column) pair back into a definition
 * index. Duplication uses that index as the new primary key. insertAction, updateAction and toXml
 * work on the four persisted fields.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMorigTxt;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.ValueTuple;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;


public class SnpMorigTxt extends GeneratedSnpMorigTxt
{


    public static final String EMPTY_STRING = "";
    /**
     * Each constant equals the position of its row in ORIG_TXT_DEFS, so
     * ORIG_TXT_DEFS[ORIG_TXT_INDEX_n] is the definition for index n.
     */
    public static final int ORIG_TXT_INDEX_0 = 0;
    public static final int ORIG_TXT_INDEX_1 = 1;
    public static final int ORIG_TXT_INDEX_2 = 2;
    public static final int ORIG_TXT_INDEX_3 = 3;
    public static final int ORIG_TXT_INDEX_4 = 4;
    public static final int ORIG_TXT_INDEX_5 = 5;
    public static final int ORIG_TXT_INDEX_6 = 6;
    public static final int ORIG_TXT_INDEX_7 = 7;
    public static final int ORIG_TXT_INDEX_8 = 8;
    public static final int ORIG_TXT_INDEX_9 = 9;
    public static final int ORIG_TXT_INDEX_10 = 10;
    public static final int ORIG_TXT_INDEX_11 = 11;
    public static final int ORIG_TXT_INDEX_12 = 12;
    public static final int ORIG_TXT_INDEX_13 = 13;
    public static final int ORIG_TXT_INDEX_14 = 14;
    public static final int ORIG_TXT_INDEX_15 = 15;
    public static final int ORIG_TXT_INDEX_16 = 16;
    public static final int ORIG_TXT_INDEX_17 = 17;
    public static final int ORIG_TXT_INDEX_18 = 18;
    // Each row: origin name, repository table, repository column
    public static final String[][] ORIG_TXT_DEFS = new String[][]{
            {decryptString4(""),
                    decryptString4(""),
                    decryptString4("")},
            {decryptString4(""),
                    decryptString4(""),
                    decryptString4("")},
            {decryptString4(""),
                    decryptString4(""),
                    decryptString4("")},
            {decryptString4(""),
                    decryptString4(""),
                    decryptString4("")},
            {decryptString4(""),
                    decryptString4(""),
                    decryptString4("")},
            {decryptString4(""),
                    decryptString4(""),
                    decryptString4("")},
            {decryptString4(""),
                    decryptString4(""),
                    decryptString4("")},
            {decryptString4(""),
                    decryptString4(""),
                    decryptString4("")},
            {decryptString4(""),
                    decryptString4(""),
                    decryptString4("")},
            {decryptString4(""),
                    decryptString4(""),
                    decryptString4("")},
            {decryptString4(""),
                    decryptString4(""),
                    decryptString4("")},
            {decryptString4(""),
                    decryptString4(""),
                    decryptString4("")},
            {decryptString4(""),
                    decryptString4(""),
                    decryptString4("")},
            {decryptString4(""),
                    decryptString4(""),
                    decryptString4("")},
            {decryptString4(""),
                    decryptString4(""),
                    decryptString4("")},
            {decryptString4(""),
                    decryptString4(""),
                    decryptString4("")},
            {decryptString4(""),
                    decryptString4(""),
                    decryptString4("")},
            {decryptString4(""),
                    decryptString4(""),
                    decryptString4("")},
            {decryptString4(""),
                    decryptString4(""),
                    decryptString4("")}
            };




    /**
     * Shared by all instances, keyed by the Integer definition index and holding the loaded or
     * inserted row; entries stay until purgeCache clears the map.
     */
    private static Map OrigTxtCache;
    /**
     * Reverse lookup from a (table, column) ValueTuple to its row index in ORIG_TXT_DEFS, built
     * once in the static block.
     */
    private static final Map sTableColToIndex;




        static
        {

            OrigTxtCache = new HashMap();
            sTableColToIndex = new HashMap();

            // If two rows share the same table and column, put overwrites the earlier entry, so
            // the later row index wins.
            int x = 0;
            for (; x<ORIG_TXT_DEFS.length; x++)
            {
                sTableColToIndex.put(new ValueTuple(new Object[]{ORIG_TXT_DEFS[x][1], ORIG_TXT_DEFS[x][2]}), new Integer(x));
            }

        }

	public SnpMorigTxt(DwgSecurityManager pSecurityManager) throws SecurityAccessException
	{
		super(pSecurityManager);
	}

    public static int getIndexForOrig(String pOrigTxtName)
    {
        // Linear scan that returns the first row whose origin name equals the argument; a null
        // argument matches nothing and ends in the exception below.
        for (int x = 0; x<ORIG_TXT_DEFS.length; x++)
        {

            if (ORIG_TXT_DEFS[x][0].equals(pOrigTxtName))
            {
                return x;
            }

        }

        throw new IllegalArgumentException(decryptString4(""));
    }

    /**
     * Synchronized on the class so that concurrent callers cannot both miss the cache and each
     * insert the same row.
     */
    public static synchronized DbInt getIOrigTxt(int pIndex, DwgConnectConnection pRConnect, DwgSecurityManager pSecurityManager) throws SecurityAccessException, SQLException, Exception
    {
        return loadOrigTxt(pIndex, pRConnect, pSecurityManager).getITxtOrig();
    }

    private static SnpMorigTxt loadOrigTxt(int pIndex, DwgConnectConnection pRConnect, DwgSecurityManager pSecurityManager) throws SQLException, SecurityAccessException, Exception, SnpsInexistantObjectException
    {
        // A cache hit skips the database entirely, so a row edited elsewhere is not seen until
        // purgeCache runs.
        SnpMorigTxt result = ((SnpMorigTxt) OrigTxtCache.get(new Integer(pIndex)));
        if (result == null)
        {
            try
            {
                result = (SnpMorigTxt) GeneratedSnpMorigTxt.getObjectByIdent(new SnpsParam[]{new SnpsParam(new DbInt((long) pIndex, false), 2, decryptString4(""))}, pRConnect, pRConnect, pSecurityManager);
                // An index past the end of ORIG_TXT_DEFS is resolved through the row's table and
                // column to its declared index, which is then loaded and becomes the cache key.
                if (pIndex >= ORIG_TXT_DEFS.length)
                {
                    DbInt logicalIndex = SnpMorigTxt.getDeclaredOrigTxtIndex(result.getSnpsTable(), result.getSnpsCol());
                    result = SnpMorigTxt.loadOrigTxt((int) logicalIndex.getLongValue(), pRConnect, pSecurityManager);
                    pIndex = (int) logicalIndex.getLongValue();
                }
            }
            catch (SnpsInexistantObjectException ex)
            {
                // Only declared indices can be created, because the definition row supplies the
                // name, table and column; an unknown index rethrows the lookup failure.
                if (pIndex >= ORIG_TXT_DEFS.length)
                {
                    throw ex;
                }

                synchronized (DwgObject.Semaphores[0])
                {
                    // With auto-commit the caller's connection is used directly; otherwise a
                    // separate connection is opened so that the commit below applies only to this
                    // insert.
                    DwgConnectConnection tConnection = pRConnect.getConnectConnection().getAutoCommit()
                            ? pRConnect
                            : DefaultDwgConnectFactory.getFactory().openConnection(pRConnect, new StringBuffer(decryptString4("")).append(Thread.currentThread().getName()).toString());
                    result = new SnpMorigTxt(pSecurityManager);
                    result.setRepositoryConnection(tConnection);
                    result.setSecurityConnection(tConnection);
                    result.setITxtOrig(new DbInt((long) pIndex, false));
                    result.setOrigineName(ORIG_TXT_DEFS[pIndex][0]);
                    result.setSnpsTable(ORIG_TXT_DEFS[pIndex][1]);
                    result.setSnpsCol(ORIG_TXT_DEFS[pIndex][2]);
                    result.insert();
                    // The explicit commit is needed only on a non-auto-commit connection, where
                    // the insert would otherwise not be persisted.
                    if (!tConnection.getConnectConnection().getAutoCommit())
                    {
                        tConnection.getConnectConnection().getdBConnection().commit();
                    }

                    tConnection.getConnectConnection().releaseConnection();
                    // The cached object is pointed back at the caller's connection, because the
                    // temporary connection has been released.
                    result.setSecurityConnection(pRConnect);
                    result.setRepositoryConnection(pRConnect);
                }

            }

            // The row is stored under the final pIndex, which for an undeclared index is the
            // declared index found above.
            OrigTxtCache.put(new Integer(pIndex), result);
        }
        return result;
    }


    private SnpMorigTxt getDeclaredOrigTxt(DwgConnectConnection pTransactioned, DwgConnectConnection pOnEpujted, DwgSecurityManager pSecurityManager) throws Exception
    {
        // Computes the declared index from this row's table and column, making sure that row is
        // loaded or created, then reads it back from the shared cache.
        DbInt origDbInt = getIOrigTxt((int) getDeclaredOrigTxtIndex(this.getSnpsTable(),
                this.getSnpsCol()).getLongValue(),
                pOnEpujted,
                pSecurityManager);
        Integer origInt = new Integer((int) origDbInt.getLongValue());
        return (SnpMorigTxt) OrigTxtCache.get(origInt);
    }


    public void insertActionForDuplication(boolean pBudThatsToDWG0,
                                           boolean pIsOnTheSameRep) throws Exception, SQLException
	{
        SnpMorigTxt tSnpMorigTxt = getDeclaredOrigTxt(getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
        // The copy is inserted only when no declared row was found in the cache and the caller's
        // flag requests it.
        if (tSnpMorigTxt == null && pBudThatsToDWG0)
        {
            insertAction();
        }

	}




	public String getOrigineName() throws SecurityAccessException
	{
		String retour = super.getOrigineName();
        // The stored name is returned after SnpResObject.getString processes it, not the raw
        // column value.
        return SnpResObject.getString(retour);
	}

	public void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception
	{
		// The statement runs on the security connection, and the query is closed in the finally
		// block even if the update throws.
		SnpsQuery q = new SnpsQuery() ;
		q.setDbConnection(SecurityConnection.getConnectConnection());

		q.setSqlTxt(decryptString4(""));
		// Parameters are bound in a fixed order (index, name, column, table), which the SQL text
		// must match.
		q.addParam(this.getITxtOrig(), 2, decryptString4(""));
		q.addParam(OrigineName, 12, decryptString4(""));
		q.addParam(this.getSnpsCol(), 12, decryptString4(""));
        q.addParam(this.getSnpsTable(), 12, decryptString4(""));

		try
		{
			q.executeUpdate();
		}
		finally
		{
			q.close();
		}

	}

	public String toXml() throws SecurityAccessException
	{
		StringBuffer sb = new StringBuffer() ;

		sb.append(decryptString4(""));
		sb.append(decryptString4(""));

		// Each of the four fields gets the same pattern: an opening fragment, then either the
		// value wrapped in fragments (plus an extra fragment when SnpConnect.sqlCheckFlag is set)
		// or a fallback fragment for null, then closing fragments.
		if (this.getITxtOrig() != null)
		{
			sb.append(new StringBuffer(decryptString4("")).append(this.getITxtOrig().toString()).append(decryptString4("")).toString());
            if (SnpConnect.sqlCheckFlag)
            {
			    sb.append(decryptString4(""));
            }

		}
		else
		{
			sb.append(decryptString4(""));
		}
		sb.append(decryptString4(""));
		sb.append(decryptString4(""));

		if (OrigineName != null)
		{
			sb.append(new StringBuffer(decryptString4("")).append(OrigineName.toString()).append(decryptString4("")).toString());
            if (SnpConnect.sqlCheckFlag)
            {
			    sb.append(decryptString4(""));
            }

		}
		else
		{
			sb.append(decryptString4(""));
		}
		sb.append(decryptString4(""));
		sb.append(decryptString4(""));

		if (this.getSnpsCol() != null)
		{
			sb.append(new StringBuffer(decryptString4("")).append(this.getSnpsCol().toString()).append(decryptString4("")).toString());
            if (SnpConnect.sqlCheckFlag)
            {
			    sb.append(decryptString4(""));
            }

		}
		else
		{
			sb.append(decryptString4(""));
		}
		sb.append(decryptString4(""));
		sb.append(decryptString4(""));

		if (this.getSnpsTable() != null)
		{
			sb.append(new StringBuffer(decryptString4("")).append(this.getSnpsTable().toString()).append(decryptString4("")).toString());
            if (SnpConnect.sqlCheckFlag)
            {
			    sb.append(decryptString4(""));
            }

		}
		else
		{
			sb.append(decryptString4(""));
		}
		sb.append(decryptString4(""));
		sb.append(decryptString4(""));

		return sb.toString() ;
	}

	public void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
	{
		int n = 0 ;
		SnpsQuery q = new SnpsQuery() ;
		q.setDbConnection(SecurityConnection.getConnectConnection());

		q.setSqlTxt(decryptString4(""));
		q.addParam(this.getITxtOrig(), 2, decryptString4(""));
		q.addParam(OrigineName, 12, decryptString4(""));
		q.addParam(this.getSnpsCol(), 12, decryptString4(""));
        q.addParam(this.getSnpsTable(), 12, decryptString4(""));

		try
		{
			// n holds the affected-row count; it stays 0 if executeUpdate throws before assigning.
			n = q.executeUpdate();
		}
		finally
		{
			q.close();
		}

		// Exactly one row must be updated; zero (row missing) or several both raise
		// ExecutionException2.
		if (n != 1)
		{
			throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC) ;
		}

	}

    public static DbInt getDeclaredOrigTxtIndex(String pTable, String pCol) throws SnpsInexistantObjectException, SecurityAccessException
    {
        // A pair that is not in ORIG_TXT_DEFS gets no entry, so the lookup returns null and is
        // reported as an inexistent object.
        Integer tRResult = (Integer) sTableColToIndex.get(new ValueTuple(new Object[]{pTable, pCol}));

        if (tRResult == null)
        {
            throw new SnpsInexistantObjectException();
        }

        return new DbInt(tRResult.longValue(), false);
    }

    protected SnpsParam[] duplicationComputeNewPrimaryKey(int pRepositoryAutoincOffset, DwgConnectConnection pFromTransactionnal, DwgConnectConnection pToTransactionnal, DwgSecurityManager pSecurityManager) throws SQLException, Exception
    {
        // The new key depends only on the row's table and column, so a duplicate lands on the same
        // declared index in the target repository, whatever the auto-increment offset.
        DbInt tmpIOrigTxt = SnpMorigTxt.getDeclaredOrigTxtIndex(getSnpsTable(),
                getSnpsCol());
        return new SnpsParam[]{new SnpsParam(tmpIOrigTxt, 2, decryptString4(""))};

    }

    public static void purgeCache()
    {
        // Later loads query the repository again, and missing declared rows are inserted again.
        OrigTxtCache.clear();
    }


    private static String decryptString4(String pString)
    {
        // XORs each character with one of five constants chosen by its position modulo 5; position
        // 7, for example, gives 7 % 5 = 2 and uses 1. Applying the method twice restores the
        // input, and the length never changes.
        char[] r = pString.toCharArray();
        int l = r.length;
        for (int k = 0; k < l; k++)
        {
            switch (k%5)
            {
                case 0 : r[k] = (char) (r[k] ^ 49); break;
                case 1 : r[k] = (char) (r[k] ^ 50); break;
                case 2 : r[k] = (char) (r[k] ^ 1); break;
                case 3 : r[k] = (char) (r[k] ^ 50); break;
                default : r[k] = (char) (r[k] ^ 27);
            }
        }
        return new String(r);
    }

}
