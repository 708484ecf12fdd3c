/*
 * Base for links from an object to its output text records (SnpExpTxt). The constructor marks the
 * link as cascading on delete and export and sets the child class name. That class is resolved
 * once by name and then cached in a static field. Subclasses supply getITxt. Both forms of
 * getInstanceLstAction load InstanceLst from GeneratedSnpExpTxt by that id, using the link
 * source's connections and security token, and they leave the list untouched when the id is null.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpExpTxt;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**Classe racine des linkObject des objets associes à un txt de sortie
  */

public abstract class DwgToExpTxtLink extends DwgToChildLink {


	private static final String WHERE_CLAUSE_GET_TXT = "";

	/**
	 * Shared by every subclass; filled on the first construction, and a failed class lookup is
	 * rethrown as NoClassDefFoundError.
	 */
	static Class childClass;
	/**Constructeur
	 *@param linkSource
	 */
	public DwgToExpTxtLink(DwgObject linkSource) {
		super(linkSource);
		setOnDeleteCascade( true );
		setOnExportCascade( true );

		Class thisClass = childClass;
		if(thisClass == null) {
			try {
				thisClass = Class.forName(decipher(""));
			}
			catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			childClass = thisClass;
		}
		setChildClass(thisClass.getName());
	}
	/**Accesseur ITxt lié
	 *@return DbITxt
	 *@throws SecurityAccessException
	 */
	public abstract DbITxt getITxt()throws SecurityAccessException ;
	/**Accesseur InstanceLst
	 *@throws SecurityAccessException
	 *@throws Exception
	 */
	protected void getInstanceLstAction() 	throws SecurityAccessException, Exception {
		// A null text id skips the query, so InstanceLst keeps whatever value it had before.
		if(!getITxt().isIsNull()){
			InstanceLst = GeneratedSnpExpTxt.getObjectLst(
					new SnpsParam [] {new SnpsParam(getITxt(),2,decipher(""))},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					decipher("")) ;

		}
	}


	/**Accesseur InstanceLst triée
	 *@param orderBy
	 *@param filtre
	 *@throws SecurityAccessException
	 *@throws Exception
	 */
	protected void getInstanceLstAction(String orderBy, SnpsOrderByDescriptor filtre)
		throws Exception,SecurityAccessException
	 {
		if (!getITxt().isIsNull()) {
			// Same filter on the text id as the unsorted form, but the clause passes through
			// getWhereClause with the given orderBy and filter.
			InstanceLst = GeneratedSnpExpTxt.getObjectLst(
			new SnpsParam [] {new SnpsParam(getITxt(),2,
			decipher(""))},
			LinkSource.getRepositoryConnection(),
			LinkSource.getSecurityConnection(),
			LinkSource.getSecurityToken(),
			getWhereClause(decipher(""), orderBy, filtre));

		}
	}

	/**
	 * Cyclic five-value XOR over the characters, with its own key; the length is preserved.
	 */
	private static String decipher(String str){char[] c = str.toCharArray();
final int l = c.length;
int j;
char b;
for(int i=0; i<l; i++)
{j=i; b = c[j]; b = (char)(b ^ ((i % 5 == 0 )? (char)110 :
				 (i % 5 == 1)? (char)30 :
				 (i % 5 == 2)? (char)110 :
				 (i % 5 == 3)? (char)34 :
				 (char)118));
				 c[j] = b;
				 }
return new String(c);
}

}
