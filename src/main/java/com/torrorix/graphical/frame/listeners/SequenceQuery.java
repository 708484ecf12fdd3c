/*
 * Holds one sequence and one context and moves one integer between them: testSequence stores the
 * sequence's current value in testResult, setTestResult lets a caller change it, and executeQuery
 * writes testResult into the sequence's column with an UPDATE on a new connection, disconnected
 * afterwards. testResult starts at -1, so executeQuery before either call writes -1.
 */
package com.torrorix.graphical.frame.listeners;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpSequence;
import com.torrorix.sql.SnpsQuery;

/**
 * Value of a sequence stored in a specific table, read and written in one context.
 */
class SequenceQuery
{
	final SequenceEditFrame owner;

	private final SnpSequence sequence;

	private final SnpContext context;

	private int testResult = -1;

	SequenceQuery(SequenceEditFrame owner, SnpSequence sequence, SnpContext context)
	{
		this.owner = owner;
		this.sequence = sequence;
		this.context = context;
	}

	public SnpContext getContext()
	{
		return context;
	}

	public int getTestResult()
	{
		return testResult;
	}

	public void setTestResult(int value)
	{
		testResult = value;
	}

	/** Reads the current value of the sequence in the context. */
	public void testSequence() throws Exception
	{
		testResult = sequence.sequenceTest(context.getContextCode());
	}

	/** Writes the value back into the sequence's table in the context. */
	public void executeQuery() throws Exception
	{
		String contextCode = context.getContextCode();
		SnpConnect connect = SnpConnect.getSnpConnect(sequence.getLschemaName(), contextCode,
			sequence.getRepositoryConnection(), sequence.getSecurityConnection(), sequence.getSecurityToken());
		DwgConnectConnection connection = new DwgConnectConnection(connect, sequence.getSeqName());
		// connect runs before the try, so if it fails disconnect is not called.
		connection.getConnectConnection().connect();
		try
		{
			// The physical table name is resolved for this context before the SQL is built.
			String table = SnpLschema.getLocalObjectName(sequence.getLschemaName(), sequence.getSpcTab(), contextCode,
				sequence.getSecurityConnection(), sequence.getSecurityToken());
			SnpsQuery query = new SnpsQuery();
			query.setDbConnection(connection.getConnectConnection());
			// Table, column and where clause go into the SQL text as they are; only the value is a
			// bound parameter. Example: table T, column C, where X = 1 gives update T set C = ?
			// where X = 1.
			StringBuffer sql = new StringBuffer("update ").append(table).append(" set ").append(sequence.getSpcCol())
				.append(" = ?");
			// A null or blank where clause leaves the UPDATE without a WHERE, so every row of the
			// table is set.
			if (sequence.getSpcWhere() != null && sequence.getSpcWhere().trim().length() > 0)
			{
				sql.append(" where ").append(sequence.getSpcWhere());
			}
			query.setSqlTxt(sql.toString());
			query.addParam(Integer.valueOf(testResult), java.sql.Types.INTEGER);
			query.executeUpdate();
			// If executeUpdate throws, close is skipped but the finally still disconnects.
			query.close();
			// Commits only when auto-commit is off; with auto-commit on the update is already
			// committed.
			if (!connection.getConnectConnection().getdBConnection().getAutoCommit())
			{
				connection.getConnectConnection().getdBConnection().commit();
			}
		}
		finally
		{
			connection.getConnectConnection().disconnect();
		}
	}
}
