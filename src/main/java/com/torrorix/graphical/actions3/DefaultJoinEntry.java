/*
 * Captures a SnpJoin as a JoinEntry for a diagram. The constructor reads the join's name, table
 * ids and id, then builds a display expression and two lists of column ids: one for the
 * foreign-key table and one for the primary-key table. The join's type chooses how this is done:
 * either the expression is read from a stored text and the columns come from that text's cross
 * references, or the expression is assembled from the join's column pairs. Children are the
 * foreign-key column ids and parents are the primary-key column ids, while getJoin returns a new
 * instance made by ObjectCopier.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpJoinCol;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpTxtCrossR;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DefaultJoinEntry implements JoinEntry, Serializable
  {

  // Fields
  private SnpJoin join;
  private String fkName;
  /**
   * Filled only in the constructor. It is a raw List that holds DbInt values, and getParents turns
   * it into a DbInt array.
   */
  private List pkColIds = new ArrayList();
  /**
   * Foreign-key side of the same bookkeeping; getChildren turns it into an array.
   */
  private List fkColIds = new ArrayList();
  private DbInt pkTableId = null;
  private DbInt fkTableId = null;
  private String expression = null;
  private DbInt joinId = null;

  
  // Constructors
  public DefaultJoinEntry(SnpJoin join) throws SecurityAccessException, Exception {
    super();
    this.join = join;
    this.fkName = this.join.getFkName();
    this.fkTableId = join.getITableFk();
    this.pkTableId = join.getITablePk();
    this.joinId = join.getIJoin();
    // The join's type decides the branch: the stored-text path or the column-pair path.
    if ((!join.getFkType().equals("")) && (!join.getFkType().equals(""))) {
      // Complex join: the expression is stored as a text
      if (join.getITxtComplex().isIsNull()) {
        throw new NullPointerException(decrypt(""));
      }
      // Get expression text
      this.expression = SnpTxt.getString(join.getITxtComplex(), this.join.getRepositoryConnection(), this.join.getSecurityConnection(), this.join.getSecurityToken())[0];
      
      // Get the columns referenced by the expression
      Iterator iterator = SnpTxtCrossR.getObjectLst(new SnpsParam[] {
              new SnpsParam(join.getITxtComplex(), 2, decrypt(""))
      		      }, join.getRepositoryConnection(), join.getSecurityConnection(), join.getSecurityToken(), decrypt("")).iterator();
      
      // Each cross reference names a column id, and that column is loaded to find its table. A
      // column on the foreign-key table goes to fkColIds and a column on the primary-key table
      // goes to pkColIds. Columns on neither table are dropped. If both table ids are equal, every
      // column goes to fkColIds, because that test comes first.
      while (iterator.hasNext()) {
        SnpTxtCrossR crossR = (SnpTxtCrossR) iterator.next();
        SnpCol col = (SnpCol) SnpCol.getObjectByIdent(new SnpsParam[] {
                new SnpsParam(crossR.getICol(), 2) }, this.join.getRepositoryConnection(), this.join.getSecurityConnection(), this.join.getSecurityToken());

        if ((col.getITable().equals(this.fkTableId)))
          this.fkColIds.add(col.getICol());
        else if ((col.getITable().equals(this.pkTableId)))
          this.pkColIds.add(col.getICol());
      }
    } else {
        // Simple join: build the expression from the join columns
        this.expression = "";
        // For each pair, the expression gets the primary-key table alias and column name, then the
        // foreign-key table alias and column name, joined by fixed strings. The separator is added
        // only when another pair follows, so nothing trails the last pair, and an empty pair list
        // leaves the expression empty.
        Iterator lstIterator = join.getLinkJoinJoinCol().getInstanceLst().iterator();

        while (lstIterator.hasNext()) {
          SnpJoinCol col = (SnpJoinCol) lstIterator.next();

          this.expression += ((SnpTable) join.getLinkJoinTablePk().getInstance()).getTableAlias() + "" + col.getPkColName();
          this.expression += "";
          this.expression += ((SnpTable) join.getLinkJoinTableFk().getInstance()).getTableAlias() + "" + ((SnpCol) col.getLinkJoinColColFk().getInstance()).getColName();

          // Separator between two column pairs
          if (lstIterator.hasNext()) {
            this.expression += decrypt("");
          }
        }

        // Collect the foreign and primary columns
        lstIterator = this.join.getLinkJoinJoinCol().getInstanceLst().iterator();
        while (lstIterator.hasNext()) {
          SnpJoinCol col = (SnpJoinCol) lstIterator.next();

          Iterator referencedColIt = col.getLinkJoinColColFk().getInstanceLst().iterator();

          for (; referencedColIt.hasNext();) {
            SnpCol fkColumn = (SnpCol) referencedColIt.next();
            this.fkColIds.add(fkColumn.getICol());
          }

          referencedColIt = col.getLinkJoinColColPk().getInstanceLst().iterator();

          for (; referencedColIt.hasNext();) {
            SnpCol referencedColumn = (SnpCol) referencedColIt.next();
            this.pkColIds.add(referencedColumn.getICol());
          }
        }
      }
    }

  
  /**
   * Builds a new DbInt array from fkColIds on each call, so changing the returned array does not
   * change the list.
   */
  public Object[] getChildren() {
    return (DbInt[]) this.fkColIds.toArray(new DbInt[this.fkColIds.size()]);
  }

  public Object[] getParents() {
    return (DbInt[]) this.pkColIds.toArray(new DbInt[this.pkColIds.size()]);
  }

  public String getTitle() {
    return this.fkName;
  }

  public String getSubtitle() {
    return this.expression;
  }

  /**
   * Returns the SnpJoin built by ObjectCopier.copyJoin, which carries the held join's state,
   * connections and token, instead of returning the held instance.
   */
  public SnpJoin getJoin() throws SecurityAccessException {
    return ObjectCopier.copyJoin(this.join);
  }

  public Object getOwner() {
    return this.fkTableId;
  }

  public Object getTarget() {
    return this.pkTableId;
  }

  public Object getSource() {
    return this.joinId;
  }

   /**
    * Replaces each character with its XOR against a key chosen by position from a cycle of five (j
    * % 5). The result has the same length, and applying the method again to the result gives back
    * the input.
    */
   private static String decrypt(String value) {
		
		char chars[] = value.toCharArray();
		
		for (int j = 0; j < chars.length; j++) {
			// Every switch branch, including default, overwrites this starting value, so only the
			// switch decides the key.
			char key = 102;
			switch(j%5) {
				case 0:
					key = 102;
					break;
				case 1:
					key = 12;
					break;
				case 2:
					key = 8;
					break;
				case 3:
					key = 0x6b;
					break;
				default:
					key = 8;
			}
			chars[j] = (char)(chars[j] ^ key);
		}
		
		return new String(chars);
	}
  
}
