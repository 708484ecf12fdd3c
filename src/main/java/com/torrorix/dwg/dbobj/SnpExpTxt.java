/*
 * Stores one long text as several ordered rows that share a text id, and reassembles it again.
 * getString concatenates the Txt piece of every row fetched for an id. setString first deletes the
 * rows under an existing id, then splits the new text into pieces of length 250, allocating an id
 * when none is given. It inserts one row per piece with its order index, using JDBC batching when
 * the driver and the configured batch size allow it. Duplication, XML export and
 * insert-for-duplication all go through these two methods, so they work on the full text rather
 * than a single row's piece.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpExpTxt;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.SQLException;
import java.sql.Types;
import java.util.List;
import java.util.Vector;

public class SnpExpTxt extends GeneratedSnpExpTxt
{
	private static final String WHERE_CLAUSE_FOR_GET_FULL_STRING = "";
	public static final String EMPTY = "";

	public static String getString(
            DbInt aKey,
            DwgConnectConnection aRepository,
            DwgConnectConnection aSecurityConnection,
            DwgSecurityManager aSecurityManager)
			throws Exception, SecurityAccessException
	{
		StringBuffer tr = new StringBuffer();
		// A null key, or a DbInt flagged as null, skips the query and returns an empty string.
		if ( ( aKey != null) && ( !aKey.isIsNull()))
		{
			// Rows are fetched with the key as the single NUMERIC parameter, and their Txt pieces
			// are appended in the order getObjectLst returns them.
			List lst = getObjectLst(
					new SnpsParam[]
					{	new SnpsParam(aKey, Types.NUMERIC )},
					aRepository,
					aSecurityConnection,
					aSecurityManager,
					decodeXor(""));
			if ( !lst.isEmpty())
			{
				int i = 0;
				boolean bContinue = true;
				while ( bContinue)
				{
					// bContinue turns false only once i reaches the list size, so the loop visits
					// every row; e.g. three rows append pieces 0, 1 and 2 and then stop.
					bContinue = ( bContinue) && ( i < lst.size());
					if ( bContinue)
					{
						SnpExpTxt o = (SnpExpTxt) lst.get(i);
						tr.append(o.getTxt());
						i++;
					}
				}
			}
		}
		return tr.toString();
	}

	public static DbInt setString(
            DbInt itxt,
            String txt,
            DwgConnectConnection aRepository,
            DwgConnectConnection aSecurityConnection,
            DwgSecurityManager aSecurityManager)
			throws Exception, SecurityAccessException
	{
		// Deletion of the previous text
		if ( ( itxt != null) && ( !itxt.isIsNull()))
		{
			// The old rows are removed even when the new text is empty, so passing an empty txt
			// clears the stored text and ends with a fresh DbInt.
			SnpsQuery query = new SnpsQuery();
			query.setDbConnection(aRepository.getConnectConnection());
			query.setSqlTxt(decodeXor(""));
			// The type code 2 equals java.sql.Types.NUMERIC, the same type used for the key
			// elsewhere.
			query.addParam(itxt, 2, decodeXor(""));
			query.executeUpdate();
			query.close();
		}
		// Creating the new text
		if ( SnpsStringTools.replaceNVL(txt).length() > 0)
		{
			SnpsQuery query = new SnpsQuery();
			try
			{
				query.setDbConnection(aRepository.getConnectConnection());
				// The statement text is built around the repository technology's date function,
				// read twice from the SnpTechno linked to the connection.
				query.setSqlTxt(new StringBuffer(decodeXor("")).append(
								( (SnpTechno) aRepository
										.getLinkConnectTechno().getInstance())
										.getDateFct()).append(decodeXor("")).append(
								( (SnpTechno) aRepository
										.getLinkConnectTechno().getInstance())
										.getDateFct()).append(decodeXor(""))
						.toString());
				// Each piece returned by splitByLength with length 250 becomes one row.
				List lst = SnpsStringTools.splitByLength(txt, 250);
				// When there is no key, a throwaway SnpExpTxt bound to both connections supplies
				// the next id, which is then used for every inserted piece and returned.
				if ( ( itxt == null) || ( itxt.isIsNull()))
				{
					SnpExpTxt newTXT = new SnpExpTxt(aSecurityManager);
					newTXT.setRepositoryConnection(aRepository);
					newTXT.setSecurityConnection(aSecurityConnection);
					itxt = newTXT.getNextId();
					newTXT = null;
				}
				boolean doBatch = false;
				int maxBatchSize = 1;
				// Batching is considered only when the connection's Java driver is not
				// NO_JAVA_DRIVER; then it depends on JDBC supportsBatchUpdates and on the
				// configured batch size, clamped so zero or a negative value becomes 1.
				if (!SnpsStringTools.replaceNVL(
						aRepository.getJavaDriver()).equals(
						SnpSessTaskSql.NO_JAVA_DRIVER))
				{
					doBatch = aRepository.getConnectConnection()
							.supportsBatchUpdates();
					maxBatchSize = (int) aRepository
							.getBatchUpdateSize().getLongValue();
					maxBatchSize = ( maxBatchSize > 0)
							? maxBatchSize
							: 1;
				}
				// A batch size of 1 turns batching off even when the driver supports it; e.g. a
				// BatchUpdateSize of 0 is clamped to 1, and every row is executed singly.
				doBatch = ( maxBatchSize > 1) ? doBatch : false;
				// never incremented, so each batched row is executed at once
				int batchCount = 0;
				int i = 0;
				boolean bContinue = true;
				while ( bContinue)
				{
					bContinue = bContinue && ( i < lst.size());
					if ( bContinue)
					{
						// Each piece binds the text id, its zero-based order index, the piece
						// itself, a fresh DbInt, an empty string and the current user name twice;
						// e.g. a text split into three pieces gives order values 0, 1 and 2 under
						// one id.
						query.addParam(itxt, 2, decodeXor(""));
						query
								.addParam(
										new DbInt((long) i, false),
										Types.NUMERIC,
								    decodeXor(""));
						query.addParam(lst.get(i),
										Types.VARCHAR,
								    decodeXor(""));
						query.addParam(new DbInt(), Types.NUMERIC,
								    decodeXor(""));
						query.addParam("", Types.VARCHAR,
								    decodeXor(""));
						query.addParam(aSecurityManager
								.getUserName(), Types.VARCHAR,
								    decodeXor(""));
						query.addParam(aSecurityManager
								.getUserName(), Types.VARCHAR,
								    decodeXor(""));
						if ( !doBatch)
						{
							query.executeUpdate();
						}
						else
						{
							query.addBatch();
							if ( batchCount % maxBatchSize == 0)
							{
								query.executeBatch();
							}
						}
						i++;
					}
				}
				if ( ( doBatch) && ( batchCount % maxBatchSize > 0))
				{
					query.executeBatch();
				}
				// The id is returned so the caller can keep it, and the finally block closes the
				// query on success and on failure alike.
				return itxt;
			}
			finally
			{
				if ( query != null)
				{
					query.close();
				}
			}
		}
		// Reached only when replaceNVL(txt) is empty, after any old rows were deleted.
		return new DbInt();
	}

	/** Constructeur par défaut */
	public SnpExpTxt(DwgSecurityManager aSecurityManager)
			throws SecurityAccessException
	{
		super(aSecurityManager);
	}

	protected SnpsParam[] duplicationComputeNewPrimaryKey(
			int duplicationValue,
			DwgConnectConnection aRepository,
			DwgConnectConnection aSecurityConnection,
			DwgSecurityManager aSecurityToken)
			throws SQLException, Exception
	{
		// A duplicate gets a fresh id from computeNextId and order index 0 as its two key
		// parameters.
		return new SnpsParam[]
		{
				new SnpsParam(computeNextId(
						aRepository,
						aSecurityConnection,
						aSecurityToken),
						Types.NUMERIC),
				new SnpsParam(new DbInt(0L, false), Types.NUMERIC) };
	}

	public void duplicationComputeObjectLst(List aDuplicationList)
			throws Exception
	{
		// Before the base duplication runs, Txt is replaced by the full text reassembled from all
		// rows under ITxt, so the copy carries the whole text rather than this row's piece.
		if ( getTxt() != null)
		{
			setTxt(getString(
					getITxt(),
					getRepositoryConnection(),
					getSecurityConnection(),
					getSecurityToken()));
		}
		super.duplicationComputeObjectLst(aDuplicationList);
	}

	public final String toXml() throws SecurityAccessException
	{
		// The nine columns are written in a fixed order: fixed fragments surround each one,
		// followed by its toString when set or a fallback fragment when it is null.
		StringBuffer tr = new StringBuffer();
		tr.append(decodeXor(""));
		tr.append(decodeXor(""));
		if ( getFirstDate() != null)
		{
			tr.append(new StringBuffer(decodeXor(""))
					.append(getFirstDate().toString())
					.append(decodeXor("")).toString());
		}
		else
		{
			tr.append(decodeXor(""));
		}
		tr.append(decodeXor(""));
		tr.append(decodeXor(""));
		if ( getFirstUser() != null)
		{
			tr.append(new StringBuffer(decodeXor(""))
					.append(getFirstUser().toString())
					.append(decodeXor("")).toString());
		}
		else
		{
			tr.append(decodeXor(""));
		}
		tr.append(decodeXor(""));
		tr.append(decodeXor(""));
		if ( getIndChange() != null)
		{
			tr.append(new StringBuffer(decodeXor(""))
					.append(getIndChange().toString())
					.append(decodeXor("")).toString());
		}
		else
		{
			tr.append(decodeXor(""));
		}
		tr.append(decodeXor(""));
		tr.append(decodeXor(""));
		if ( getIntVersion() != null)
		{
			tr.append(new StringBuffer(decodeXor(""))
					.append(getIntVersion().toString())
					.append(decodeXor("")).toString());
		}
		else
		{
			tr.append(decodeXor(""));
		}
		tr.append(decodeXor(""));
		tr.append(decodeXor(""));
		if ( getITxt() != null)
		{
			tr.append(new StringBuffer(decodeXor(""))
					.append(getITxt().toString())
					.append(decodeXor("")).toString());
		}
		else
		{
			tr.append(decodeXor(""));
		}
		tr.append(decodeXor(""));
		tr.append(decodeXor(""));
		if ( getLastDate() != null)
		{
			tr.append(new StringBuffer(decodeXor(""))
					.append(getLastDate().toString())
					.append(decodeXor("")).toString());
		}
		else
		{
			tr.append(decodeXor(""));
		}
		tr.append(decodeXor(""));
		tr.append(decodeXor(""));
		if ( getLastUser() != null)
		{
			tr.append(new StringBuffer(decodeXor(""))
					.append(getLastUser().toString())
					.append(decodeXor("")).toString());
		}
		else
		{
			tr.append(decodeXor(""));
		}
		tr.append(decodeXor(""));
		tr.append(decodeXor(""));
		if ( getTxt() != null)
		{
			try
			{
				// For Txt, the whole text is reassembled from the database and XML-escaped instead
				// of writing this row's piece; any failure there writes the fallback fragment
				// rather than throwing.
				String txt = SnpsStringTools
						.escapeXml(getString(
								getITxt(),
								getRepositoryConnection(),
								getSecurityConnection(),
								getSecurityToken()));
				tr.append(new StringBuffer(decodeXor(""))
						.append(txt.toString())
						.append(decodeXor("")).toString());
			}
			catch ( Exception e)
			{
				tr.append(decodeXor(""));
			}
		}
		else
		{
			tr.append(decodeXor(""));
		}
		tr.append(decodeXor(""));
		tr.append(decodeXor(""));
		if ( getTxtOrd() != null)
		{
			tr.append(new StringBuffer(decodeXor(""))
					.append(getTxtOrd().toString())
					.append(decodeXor("")).toString());
		}
		else
		{
			tr.append(decodeXor(""));
		}
		tr.append(decodeXor(""));
		tr.append(decodeXor(""));
		return tr.toString();
	}

	public void insertActionForDuplication(
            boolean changeCreatedBy,
            boolean changeCreatedDate)
			throws Exception, SQLException
	{
		// Inserting for duplication rewrites the full Txt under the current ITxt through
		// setString, which deletes rows under that key before storing the text as pieces.
		setString(
				getITxt(),
				getTxt(),
				getRepositoryConnection(),
				getSecurityConnection(),
				getSecurityToken());
	}

	protected String[] getDeleteOrders()
	{
		// A single delete statement, whose parameter from getDeleteParam is ITxt as NUMERIC, so
		// deletion goes by the text id.
		return new String[]
		{ new String(decodeXor("")) };
	}

	protected Vector getDeleteParam()
	{
		Vector tr = new Vector();
		tr.addElement(new SnpsParam(this.ITxt, Types.NUMERIC, decodeXor("")));
		return tr;
	}

	// Decodes the XOR-encoded string constants of this class.
	private static String decodeXor(final String aString)
		{
			// Uses the same five-position XOR cycle as the entity class but with its own keys, so
			// strings encoded for one class cannot be read with the other's routine.
			final char[] value = aString.toCharArray();
			final int len = value.length;
			for (int i = 0; i < len; i++)
			{
				int key;
				switch (i % 5)
				{
					case 0:
						key = 31;
						break;
					case 1:
						key = 72;
						break;
					case 2:
						key = 29;
						break;
					case 3:
						key = 105;
						break;
					default:
						key = 49;
						break;
				}
				value[i] = (char) (value[i] ^ key);
			}
			return new String(value);
		}
}
