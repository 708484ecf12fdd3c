/*
 * Links a SnpSession to the folders matched by its keyword list. buildKeywordFilter turns the
 * session's keywords into a clause. Each loading method runs GeneratedSnpSessFolder.getObjectLst
 * with no parameters and that clause; the filtered variant first merges it with the caller's
 * filter and ordering. When the keywords yield no text, the result falls back to an empty Vector,
 * and nothing changes when the session number is null.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSessFolder;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Link entre une session et ses dossiers.
 */
public class SnpLinkSessionSessFolder extends DwgReferenceLink {
	// ~ Constructor
	// ..................................................................

	protected SnpLinkSessionSessFolder(SnpSession aLinkSource) {
		super(aLinkSource);
	}

	/**
	 * Construit le filtre a partir des mots-cles de la session.
	 */
	private String buildKeywordFilter(SnpSession session) throws com.torrorix.core.SecurityAccessException {

        // With SnpConnect.sqlCheckFlag false, the loop appends, for each whitespace-separated
        // token, one decoded piece, the token and a second piece, with a separator piece between
        // tokens. Keywords "a b" give piece1 a piece2 sep piece1 b piece2. Null keywords return
        // null, and whitespace-only keywords return an empty buffer.
        boolean flag = SnpConnect.sqlCheckFlag;
        if ((session.getSessKeywords() == null)) {
            return null;
        }

        StringTokenizer tokenizer = new StringTokenizer(session.getSessKeywords());
        StringBuffer buffer = new StringBuffer();
        boolean booleanAux = !flag;
        outer:
        while (true) {
            if ((booleanAux)) {
                if (tokenizer.hasMoreTokens()) {
                    booleanAux = false;
                    continue;
                }
                if (!flag) {
                    return buffer.toString();
                }
            } else {
                buffer.append(decodeString(("")));
                buffer.append(tokenizer.nextToken());
                buffer.append(decodeString(("")));
            }
            while (tokenizer.hasMoreTokens()) {
                buffer.append(decodeString(("")));
                if (!flag) {
                    booleanAux = true;
                    continue outer;
                }
            }
            booleanAux = true;
        }

    }

	/**
     * @see DwgReferenceLink#getInstanceLstAction()
     */
	protected void getInstanceLstAction() throws com.torrorix.core.SecurityAccessException, Exception {

		if (!((SnpSession) LinkSource).getSessNo().isIsNull()) {
			String kwFilter = buildKeywordFilter((SnpSession) LinkSource);
			// A filter without text skips the folder query and ends in the empty Vector below, so
			// a session without usable keywords links to no folders.
			if ((SnpsStringTools.hasText(kwFilter))) {
				InstanceLst = GeneratedSnpSessFolder.getObjectLst(null, LinkSource.getRepositoryConnection(),
						LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), kwFilter);
				// Returns with the query result unless SnpConnect.sqlCheckFlag is set; otherwise
				// execution reaches the next line, which replaces InstanceLst with an empty
				// Vector.
				if (!SnpConnect.sqlCheckFlag) {
					return;
				}
			}
			InstanceLst = new Vector();
		}
	}

    /**
     * @see DwgReferenceLink#getInstanceLstAction(String, SnpsOrderByDescriptor)
     */	
	protected void getInstanceLstAction(String filterParam, SnpsOrderByDescriptor orderByParam) throws com.torrorix.core.SecurityAccessException, Exception {

		if (!((SnpSession) LinkSource).getSessNo().isIsNull()) {
			String kwFilter = buildKeywordFilter((SnpSession) LinkSource);
			if ((SnpsStringTools.hasText(kwFilter))) {
				InstanceLst = GeneratedSnpSessFolder.getObjectLst(null, LinkSource.getRepositoryConnection(),
						LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(kwFilter,
								filterParam, orderByParam));
				if (!SnpConnect.sqlCheckFlag) {
					return;
				}
			}
			InstanceLst = new Vector();
		}
	}

private static String decodeString(final String string) {
    int key_length = 5;
    byte keys[] = {84, 3, 27, 84, 90};
    final char[] charArray = string.toCharArray();
    final int length = charArray.length;
    for (int i = 0; i < length; i++){
        charArray[i] ^= (char)keys[i%key_length];
    }
    return new String(charArray);
}

}
