/*
 * Session task subtype that SnpSessTask.getObjectLstLimited creates for some task types by copying
 * a loaded task; it changes only the equality test and adds verbose logging before the inherited
 * processing.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.security.DwgSecurityManager;

import java.sql.SQLException;
import java.util.ResourceBundle;

public class SnpSessTaskSqlC
	extends
		SnpSessTaskSql
{
	public SnpSessTaskSqlC(SnpSessTask p_template)
	{
		super(p_template);
	}
	public SnpSessTaskSqlC(DwgSecurityManager p_secuManager)
		throws SecurityAccessException
	{
		super(p_secuManager);
	}
	/**
	 * Only another SnpSessTaskSqlC can be equal; for it the superclass comparison decides.
	 */
	public boolean equals(Object p_obj)
	{
		boolean resEgal = false;
		do
		{
			if (p_obj == null || !(p_obj instanceof SnpSessTaskSqlC))
			{
				break;
			}
			return super.equals(p_obj);
		}
		while(false);
		return resEgal;
	}
	private static ResourceBundle resobject;
	private static String MSG_NULL_CONCOL;
	/**
	 * other functions
	 */
	public static void main(String p_args[])
	{
	}
	public void treatTaskTrt()
		throws Exception,
			SQLException,
			ClassNotFoundException
	{
		if (SnpsObject.VerboseLevel >= 4 )
			SnpsObject.log( decodeSqlCString( "" ) );
		// All processing is inherited; this override only adds the log line.
		super.treatTaskTrt();
	}
static {
resobject =
	ResourceBundle.getBundle(
		decodeSqlCString(
			""));
MSG_NULL_CONCOL =
	resobject.getString(
		decodeSqlCString(
			""));
}

	/**
	 * Same per-character XOR as in SnpSessTask, but with its own five-entry table.
	 */
	private static String decodeSqlCString(String s1) {
		int xorTab[] = {35, 15, 107, 120, 2};
		char chars[] = s1.toCharArray();
		int len1 = chars.length;
		for (int i = 0; i < len1; i++) {
			chars[i] = (char) (chars[i] ^ xorTab[(i%5)]);
		}
		return new String(chars);
	}
}
