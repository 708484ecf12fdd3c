/*
 * Finds the sessions that belong to a session folder by turning the folder's keyword string into a
 * filter, rather than binding a stored id. Both getInstanceLstAction overloads build that filter
 * with buildKeywordFilter and pass it to GeneratedSnpSession.getObjectLst. They pass null
 * parameters, because the keywords are written into the filter text itself. When the filter has no
 * text, InstanceLst becomes an empty Vector and no query runs. The second overload merges the
 * caller's where clause and ordering into the keyword filter.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSession;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.StringTokenizer;
import java.util.Vector;

public class SnpLinkSessFolderSession extends DwgReferenceLink
{
	/* //////////////////////////////////////////////////////////////////////////
	   Constructeurs
	////////////////////////////////////////////////////////////////////////// */

	protected SnpLinkSessFolderSession(SnpSessFolder _aDwgObjectLinkSourceIn)
	{
		// The constructor is protected and takes a SnpSessFolder directly, so the casts of
		// LinkSource in the lookups always hold.
		super(_aDwgObjectLinkSourceIn);
	}

	/* //////////////////////////////////////////////////////////////////////////
	   Méthodes utiles
	////////////////////////////////////////////////////////////////////////// */

	protected void getInstanceLstAction()
		throws SecurityAccessException, Exception
	{
		// The folder id only gates the lookup; it is not used in the filter. When the id is null,
		// InstanceLst is left unchanged.
		if (!((SnpSessFolder) LinkSource).getISessFolder().isIsNull()) {
			String filter = buildKeywordFilter((SnpSessFolder) LinkSource);
			if (SnpsStringTools.hasText(filter)) {
				// No bind parameters are passed, because the filter carries the keywords as SQL
				// literal text.
				InstanceLst = GeneratedSnpSession.getObjectLst(null,
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					filter);
			} else {
				// A folder whose filter has no text gets an empty list instead of a query.
				InstanceLst = new Vector<>();
			}
		}
	}

	protected void getInstanceLstAction(String where, SnpsOrderByDescriptor orderBy)
		throws SecurityAccessException, Exception
	{
		if (!((SnpSessFolder) LinkSource).getISessFolder().isIsNull()) {
			String filter = buildKeywordFilter((SnpSessFolder) LinkSource);
			if (SnpsStringTools.hasText(filter)) {
				// The keyword filter becomes the base clause, and getWhereClause adds the caller's
				// where clause and order-by descriptor to it.
				InstanceLst = GeneratedSnpSession.getObjectLst(null,
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(filter, where, orderBy));
			} else {
				InstanceLst = new Vector<>();
			}
		}
	}

	private String buildKeywordFilter(SnpSessFolder folder)
		throws SecurityAccessException {
		// Stays null when the folder has no keywords, which sends the callers to their empty-list
		// branch.
		String keywordList = null;
		if (folder.getKeywords() != null) {
			// Splits the keywords on StringTokenizer's default whitespace delimiters, so runs of
			// spaces, tabs or newlines never produce empty tokens.
			StringTokenizer tok = new StringTokenizer(folder.getKeywords());
			StringBuffer buf = new StringBuffer();
			// Each keyword is wrapped in a condition; conditions are joined by a separator
			while (tok.hasMoreTokens()) {
				// Each single quote is doubled before the keyword goes into the SQL literal, so a
				// keyword such as it's is written as it''s.
				buf.append(decodeText(""))
				   .append(tok.nextToken().replace("'", "''"))
				   .append(decodeText(""));
				// Adds the separator only when another token follows, so the keywords a b give
				// prefix, a, suffix, separator, prefix, b, suffix, with no trailing separator.
				if (tok.hasMoreTokens()) {
					buf.append(decodeText(""));
				}
			}
			keywordList = buf.toString();
		}
		return keywordList;
	}

	/* //////////////////////////////////////////////////////////////////////////
	   Membres
	////////////////////////////////////////////////////////////////////////// */

	/*
	 * The decoding methods.
	 */
	private static String decodeText(String encodedString) {
		// XORs each character with one of five keys chosen by its index modulo 5; for example,
		// index 8 takes the case 3 key.
		char[] res_C = encodedString.toCharArray();
		int size = res_C.length;
		for (int i = 0; i < size; i++) {
			int charValue = res_C[i];
			switch (i % 5) {
				case 3: charValue ^= 90; break;
				case 4: charValue ^= 54; break;
				case 0: charValue ^= 28; break;
				case 1: charValue ^= 62; break;
				case 2: charValue ^= 97; break;
				default: break;
			}
			res_C[i] = (char)charValue;
		}
		return new String(res_C);
	}

}
