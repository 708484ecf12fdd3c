package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.security.DwgSecurityManager;

import java.sql.SQLException;

/**
 * Classe d'execution de ligne de session possédant un ordre SQL de type INSERT
 * <P>
 */
public class SnpSessTaskSqlI extends SnpSessTaskSql
{

	/**
	 * Constructeur I.
	 * <P>
	 * @param scSess
	 *          SnpSessTask
	 */
	public SnpSessTaskSqlI(SnpSessTask scSess)
	{
		super(scSess);
	}

	/**
	 * Constructeur II.
	 * <P>
	 * @param scc
	 *          DwgSecurityManager
	 * @throws SecurityAccessException
	 */
	public SnpSessTaskSqlI(DwgSecurityManager scc) throws SecurityAccessException
	{
		super(scc);
	}

	/**
	 * Surcharge de la methode equals.
	 * <P>
	 * @param O
	 *          ( SnpSessTaskSqlI )
	 * @return boolean true si identique false sinon.
	 */
	public boolean equals(Object O)
	{
		if (O == null) { return false; }
		if (O instanceof SnpSessTaskSqlI == false) { return false; }

		return super.equals(O);
	}

	public static void main(String[] args)
	{
	}

	/**
	 * Surcharge la methode treatTaskTrt.
	 * <P>
	 * @throws Exception
	 * @throws SQLException
	 * @throws ClassNotFoundException
	 */

	public void treatTaskTrt() throws Exception, SQLException, ClassNotFoundException
	{

		if (SnpsObject.VerboseLevel >= 4) SnpsObject.log(xorChars(""));
		super.treatTaskTrt();

	}

	private static String xorChars(String encoded) {
		final char[] chars = encoded.toCharArray();
		for (int i = 0, len = chars.length; i < len; i++) {
			switch (i % 5) {
				case 0: chars[i] ^= 0x55; break;
				case 1: chars[i] ^= 0x1A; break;
				case 2: chars[i] ^= 0x57; break;
				case 3: chars[i] ^= 0x06; break;
				default: chars[i] ^= 0x01; break;
			}
		}
		return new String(chars);
	}

}
