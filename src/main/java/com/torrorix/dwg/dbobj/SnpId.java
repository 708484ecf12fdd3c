/*
 * Splits instance ids whose last three decimal digits hold a repository short id, and allocates
 * new ids in that same form. getRelativeInstanceId and getRepositoryShordId cut an id's decimal
 * text into the part before and the last three digits. nextIdDeprecated rebuilds such an id by
 * multiplying a sequence value by 1000 and adding the working repository's short id, running the
 * sequence update and read inside one manual transaction.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpId;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsQuery;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;

public class SnpId extends GeneratedSnpId
{
	private static ResourceBundle resobject = ResourceBundle.getBundle(decode(""));;
		
	/**
	 * Drops the last three decimal digits: 7988001 gives 7988.
	 */
	public static DbInt getRelativeInstanceId (DbInt instId)
	{
		String sId = instId.toString();
		String sRelId = "";
		if (sId.length () > 3)
		{
			sRelId = sId.substring (0, sId.length () - 3);
		}
		DbInt ir = new DbInt (new Long(sRelId).longValue(), false);
		return ir;
	}
	
	/**
	 * Keeps the last three digits, parsed as a number: 7988001 gives "001", which is 1. Ids of
	 * three digits or fewer return -1 rather than their own value.
	 */
	public static DbInt getRepositoryShordId (DbInt instId)
	{
		String sId = instId.toString();
		String sRelId = "";
		if (sId.length () > 3)
		{
			sRelId = sId.substring (sId.length () - 3, sId.length ());
		}
		else
		{
			return  new DbInt (-1L, false);			
		}
		DbInt ir = new DbInt (new Long(sRelId).longValue(), false);
		return ir;
	}
	

	/**
	 * Prints the short id and then the relative id computed from 7988001, as a quick check of the
	 * two splits.
	 */
	public static void main (String params[])
	{
		DbInt ir = new DbInt (7988001L, false);
		DbInt i1 = SnpId.getRepositoryShordId (ir);
		System.out.println (i1);
		DbInt i2 = SnpId.getRelativeInstanceId (new DbInt (7988001L, false));
		System.out.println (i2);
	}
	
	public SnpId(DwgSecurityManager security_manager) throws SecurityAccessException 
	{
		super(security_manager);
	}

	/**
	 * Auto-commit is switched off if it was on, so the sequence update and the read of the new
	 * value commit together.
	 */
	public int nextIdDeprecated() throws Exception 
	{
		int nextId = 0;
		SnpsQuery sqlQuery = new SnpsQuery();
		sqlQuery.setDbConnection(this.getRepositoryConnection().getConnectConnection());
		boolean autoCommit = sqlQuery.getDbConnection().getAutoCommit();
		if (autoCommit) 
		{
			sqlQuery.getDbConnection().setAutoCommit(false);
		}
		try 
		{
			sqlQuery.setSqlTxt(decode(""));
			sqlQuery.addParam(this.IdSeq, 2, decode(""));
			sqlQuery.addParam(this.IdTbl, 12, decode(""));
			// The update and the follow-up query are each bound with the sequence and table values
			// in the same order.
			sqlQuery.executeUpdate();
			sqlQuery.close();
			sqlQuery.setSqlTxt(decode(""));
			sqlQuery.addParam(this.IdSeq, 2, decode(""));
			sqlQuery.addParam(this.IdTbl, 12, decode(""));
			ResultSet sqlResultSet = sqlQuery.executeQuery();
			// Only the first row is used and the commit follows its read; with no row nothing is
			// committed and nextId stays 0.
			while (sqlResultSet.next()) 
			{
				nextId = sqlResultSet.getInt(decode(""));
				sqlQuery.getDbConnection().getdBConnection().commit();
				break;
			}
			sqlQuery.close();
		} 
		catch (SQLException sqlEx) 
		{
			// Any SQLException rolls the transaction back and is rethrown; other exception types
			// skip the rollback.
			sqlQuery.getDbConnection().getdBConnection().rollback();
			throw sqlEx;
		} 
		finally 
		{
			// Auto-commit is restored only when it was on at entry, leaving a caller's own
			// transaction mode unchanged.
			if (autoCommit) 
			{
				sqlQuery.getDbConnection().setAutoCommit(autoCommit);
			}
		}
		// Example: a sequence value of 7988 and a short id of 1 give 7988 * 1000 + 1 = 7988001,
		// the form the split methods above take apart.
		return nextId * 1000 + (SnpLocRepw.getWorkLocRep(this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken())).getRepShortId().getValue();
	}
	
	// XOR-decodes an obfuscated string literal
	private static String decode(String encoded)
		{
		char ac[] = encoded.toCharArray();
		int l = ac.length;
		for (int i = 0; i < l; i++)
			{
			char _tmp = ac[i];
			char c;
			switch (i % 5)
				{
			case 0: // '\0'
				c = '*';
				break;

			case 1: // '\001'
				c = 'd';
				break;

			case 2: // '\002'
				c = 'P';
				break;

			case 3: // '\003'
				c = '{';
				break;

			default:
				c = '9';
				break;
				}
			ac[i] = (char)(_tmp ^ c);
			}
		return new String(ac);
		}

}
