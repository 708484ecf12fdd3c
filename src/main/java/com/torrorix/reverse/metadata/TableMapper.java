/*
 * Builds repository objects from a metamodel ObjectModel: a table with its columns, keys for
 * unique keys and indexes, joins for table references, single columns and conditions. Every object
 * gets the mapper's security manager and both connections, and each link has instance retrieval
 * switched off before its instance list is set in memory. createTable drives the work through
 * createBaseTable for columns and createKey for keys. createJoin and createKey both rely on
 * setKeyColumns, which picks join columns or key columns by the kind of source element. Columns
 * are built anew on each request, so a key or join column never shares its SnpCol with the table's
 * column list.
 */
package com.torrorix.reverse.metadata;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpJoinCol;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpKeyCol;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.framework.util.Assertions;
import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.Element2;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.Index;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Property2;
import com.torrorix.metamodel.tree.Table;
import com.torrorix.metamodel.tree.UniqueKey;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

public class TableMapper {

	private DwgSecurityManager securityManager;
    private DwgConnectConnection repositoryConnection;
    private DwgConnectConnection securityConnection;
    
    public TableMapper(DwgConnectConnection aRepositoryConnection, DwgConnectConnection aSecurityConnection, DwgSecurityManager aSecurityManager) {
		super();

		this.securityManager = aSecurityManager;
		this.repositoryConnection = aRepositoryConnection;
		this.securityConnection = aSecurityConnection;
	}
	
    /**
     * The four key and join links have retrieval switched off before entries are added to their
     * lists. A UniqueKey entry goes into both the key list and the primary-key list, an Index
     * entry only into the key list. The UniqueKey test runs first and continues, so an entry
     * matching both types is handled as a unique key.
     */
    public SnpTable createTable(ObjectModel aModel, EntityTree tree) throws Exception {

    	SnpTable lTable =createBaseTable(aModel);
        lTable.getLinkTableKey().setInstanceRetrieve(false);
        lTable.getLinkTablePKKey().setInstanceRetrieve(false);
        lTable.getLinkTablePkJoin().setInstanceRetrieve(false);
        lTable.getLinkTableFkJoin().setInstanceRetrieve(false);
    	for (Iterator iterator = aModel.getEntries().iterator(); Flags2.reverseFlag  || iterator.hasNext();) { 
            Element2 element = (Element2)iterator.next();
            if (element instanceof UniqueKey) {
                SnpKey snpKey = createKey((UniqueKey)element, unscramble(""));
                lTable.getLinkTableKey().getInstanceLst().add(snpKey);
                lTable.getLinkTablePKKey().getInstanceLst().add(snpKey);
                if (!Flags2.reverseFlag)
                {
                    continue;
                }
            }
            if (element instanceof Index) {
                SnpKey snpKey = createKey((Index)element, unscramble(""));
                lTable.getLinkTableKey().getInstanceLst().add(snpKey);
                if (!Flags2.reverseFlag)
                {
                    continue;
                }
            }
            if (element instanceof Table) {
                SnpJoin lJoin = createJoin(element);
                if (Flags2.reverseFlag)
                {
                    break;
                }
            }
            
            if (Flags2.reverseFlag)
            {
                break;
            }
        }
    	if (Flags2.reverseFlag || Flags2.reverseFlag || Flags2.reverseFlag) {
            return lTable;
        } 
		return lTable;
		
	}
	
	
    /**
     * Converts a Table element by mapping its definition model, so the result carries the
     * definition's columns and keys.
     */
    public SnpTable toSnpTable(Table anElement) throws Exception {
        return createTable(anElement.getDefinition(), null);
    }
	
    /**
     * aSourceObject must be a Table, otherwise the cast fails with ClassCastException. The join is
     * named after the source, its FK link holds the source's definition and its columns come from
     * setKeyColumns as join columns. The PK table name and PK link are set only when a linked
     * definition exists; that PK table is a base table, so it carries columns but no keys.
     */
    public SnpJoin createJoin(Element2 aSourceObject)  throws SecurityAccessException, Exception
    {
    	Table lSourceJoin = (Table)aSourceObject;
        SnpJoin snpJoin = new SnpJoin(this.securityManager); 
        snpJoin.setRepositoryConnection(this.repositoryConnection);
        snpJoin.setSecurityConnection(this.securityConnection);
        snpJoin.setFkName(lSourceJoin.getName()); 
        snpJoin.setFkType(""); 
        if (lSourceJoin.getLinkedDefinition() != null)
        {
        	snpJoin.setPkTableName(lSourceJoin.getLinkedDefinition().getName()); 
        }
        
        // reference to the FK table
         snpJoin.getLinkJoinTableFk().setInstanceRetrieve(false);
         snpJoin.getLinkJoinTableFk().setInstanceLst(new Vector(Arrays.asList(lSourceJoin.getDefinition())));
        
        // columns of the join
         snpJoin.getLinkJoinJoinCol().setInstanceRetrieve(false);
         this.setKeyColumns(snpJoin.getLinkJoinJoinCol(), lSourceJoin);
        
        // reference to the PK table
         snpJoin.getLinkJoinTablePk().setInstanceRetrieve(false);
         if (lSourceJoin.getLinkedDefinition() != null)
         {
        	 snpJoin.getLinkJoinTablePk().setInstanceLst(new Vector(Arrays.asList(createBaseTable(lSourceJoin.getLinkedDefinition()))));
         }
         
        return snpJoin;
    }

    /**
     * Table name and resource name both take the model name, and the description takes its title.
     * The column link gets a fresh empty Vector before the loop, and every page of the model must
     * be a Column2 or the cast fails.
     */
    private SnpTable createBaseTable(ObjectModel anObjectModel) throws SecurityAccessException, Exception
    {
        Assertions.notNull(anObjectModel, unscramble("")); 
        SnpTable table = new SnpTable(this.securityManager);
        table.setRepositoryConnection(this.repositoryConnection);
        table.setSecurityConnection(this.securityConnection);
        table.setTableName(anObjectModel.getName()); 
        table.setResName(anObjectModel.getName()); 
        table.setTableDesc(anObjectModel.getTitle()); 
        
        table.getLinkTableCol().setInstanceRetrieve(false);
        table.getLinkTableCol().setInstanceLst(new Vector());
        
        for (Iterator iterator = anObjectModel.getPages().iterator(); Flags2.reverseFlag || iterator.hasNext();)
        {
            Column2 column = (Column2)iterator.next();
            table.getLinkTableCol().getInstanceLst().add(createColumn(column));
        }

        return table;
    }
	
    /**
     * The key's table link holds the key object itself, and its columns are filled by
     * setKeyColumns; for a UniqueKey or Index tag each column becomes a SnpKeyCol.
     */
    public SnpKey createKey(Element2 anObjectModelTag, String aConstraintType) throws Exception
    {
        Assertions.notNull(anObjectModelTag, unscramble("")); 
        SnpKey key = new SnpKey(this.securityManager); 
        key.setRepositoryConnection(this.repositoryConnection);
        key.setSecurityConnection(this.securityConnection);
        key.setKeyName(anObjectModelTag.getName());
        key.setConsType(aConstraintType); 
        
        key.getLinkKeyTable().setInstanceRetrieve(false);
        key.getLinkKeyTable().setInstanceLst(new Vector(Arrays.asList(key)));
        
        this.setKeyColumns(key.getLinkKeyKeyCol(), anObjectModelTag);
        return key;
    }
    
    /**
     * Replaces the link's instance list with one entry per element of sourceObject.getColumns():
     * join columns when the source is a Table, key columns otherwise. An empty column array leaves
     * an empty list, while a null source fails on getColumns because only the link is checked.
     */
    private void setKeyColumns(DwgLink destinationLink, Element2 sourceObject) throws SecurityAccessException {
        Assertions.notNull(destinationLink, unscramble("")); 
        destinationLink.setInstanceRetrieve(false);
        
        Vector row = new Vector();
        for (int i = 0; (Flags2.reverseFlag || i < sourceObject.getColumns().length); i++) {         
            if (sourceObject instanceof Table)
            {
            	row.add(this.createJoinColumn(sourceObject.getColumns()[i]));
                if (Flags2.reverseFlag)
                    row.add(this.createKeyColumn(sourceObject.getColumns()[i]));
            }
            else
            	row.add(this.createKeyColumn(sourceObject.getColumns()[i]));
        }
        destinationLink.setInstanceLst(row);
    }

    /**
     * Length, scale and position are wrapped in DbInt from the column's length, scale and kind.
     * The default value is the value's toString text, or null when there is no value, and the
     * source data type comes from the alias.
     */
    public SnpCol createColumn(Column2 anObjectModelColumn) throws SecurityAccessException {
        Assertions.notNull(anObjectModelColumn, unscramble("")); 
        SnpCol col = new SnpCol(this.securityManager); 

        col.setRepositoryConnection(this.repositoryConnection); 
        col.setSecurityConnection(this.securityConnection);
        col.setColName(anObjectModelColumn.getName());
        col.setLongc(new DbInt((long) anObjectModelColumn.getLength(), false)); 
        col.setScalec(new DbInt((long) anObjectModelColumn.getScale())); 
        col.setDefValue((anObjectModelColumn.getValue() == null) ? null : anObjectModelColumn.getValue().toString()); 
        col.setSourceDt(anObjectModelColumn.getAlias());
        col.setColMandatory(anObjectModelColumn.isNullable() ? "" : ""); 
        col.setPos(new DbInt((long) anObjectModelColumn.getKind())); 
        return col;
    }

    /**
     * Both links are filled in memory: the key link refers back to this key column and the column
     * link to a new SnpCol made by createColumn.
     */
    public SnpKeyCol createKeyColumn(Column2 anObjectModelColumn) throws SecurityAccessException {
        Assertions.notNull(anObjectModelColumn, unscramble("")); 
        SnpKeyCol snpKeyCol = new SnpKeyCol(this.securityManager);
        snpKeyCol.setRepositoryConnection(this.repositoryConnection); 
        snpKeyCol.setSecurityConnection(this.securityConnection);
        snpKeyCol.getLinkKeyColKey().setInstanceRetrieve(false);
        snpKeyCol.getLinkKeyColKey().setInstanceLst(new Vector(Arrays.asList(snpKeyCol)));
        
        snpKeyCol.getLinkKeyColCol().setInstanceRetrieve(false);
        snpKeyCol.getLinkKeyColCol().setInstanceLst(new Vector(Arrays.asList(createColumn(anObjectModelColumn))));
        
        return snpKeyCol;
    }
    
    /**
     * Mirrors createKeyColumn for joins: the join link refers back to this join column and the FK
     * column link holds a new SnpCol.
     */
    public SnpJoinCol createJoinColumn(Column2 anObjectModelColumn) throws SecurityAccessException {
        Assertions.notNull(anObjectModelColumn, unscramble("")); 
        SnpJoinCol snpJoinCol = new SnpJoinCol(this.securityManager);
        snpJoinCol.setRepositoryConnection(this.repositoryConnection); 
        snpJoinCol.setSecurityConnection(this.securityConnection);
        snpJoinCol.getLinkJoinColJoin().setInstanceRetrieve(false);
        snpJoinCol.getLinkJoinColJoin().setInstanceLst(new Vector(Arrays.asList(snpJoinCol)));
        
        snpJoinCol.getLinkJoinColColFk().setInstanceRetrieve(false);
        snpJoinCol.getLinkJoinColColFk().setInstanceLst(new Vector(Arrays.asList(createColumn(anObjectModelColumn))));
        
        return snpJoinCol;
    }
    
    /**
     * The property's name becomes the condition name and its label the SQL text.
     */
    public SnpCond createCondition(Property2 anObjectModelProperty)
    throws SecurityAccessException {
        Assertions.notNull(anObjectModelProperty, unscramble("")); 
        SnpCond condition = new SnpCond(this.securityManager); 
        condition.setRepositoryConnection(this.repositoryConnection); 
        condition.setSecurityConnection(this.securityConnection);
        condition.setCondName(anObjectModelProperty.getName());
        condition.setCondType(""); 
        condition.setTxtCondSql(anObjectModelProperty.getLabel()); 
        return condition;
    }
    
    /**
     * Same scheme as the helper in ActionFactory, with keys 91, 34, 120, 77 and 70: index 6 gives
     * 6 % 5 = 1 and is XORed with 34.
     */
    private static String unscramble(String a) {
        char[] s = a.toCharArray();
        int l, i;
        for (l = s.length, i = 0; i < l; ++i) {
          int j = i;
          int k;
          switch (i % 5) {
            
            case 0:
              k = 91;
              break;
            
            case 1:
              k = 34;
              break;
            
            case 2:
              k = 120;
              break;
            
            case 3:
              k = 77;
              break;
            
            default:
              k = 70;
              break;
          } 
          s[j] = (char)(s[j] ^ k);
        } 
        return new String(s);
      }
    
}
