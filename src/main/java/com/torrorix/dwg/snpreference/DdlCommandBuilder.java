/*
 * Builds database DDL commands for one table and answers text lookups about the current column and
 * index. Each add, drop, enable and disable method reads keys, indexes, checks or columns from the
 * table set by setSnpsRDBTable. It wraps each in an argument object, expands a numbered action
 * from the ActionProvider against the model set by setTargetRDBModel, and appends the result to
 * one shared command collection. Callers set the model, table and change flags first, invoke the
 * generating methods in the order the DDL needs, then read the collection. They call
 * resetCurrentSnpsRDBCommands to start a new batch, because the generating methods only append.
 * The lookup methods (getColumn, getIndex, getIndexColList, isColAttrChanged) answer from the same
 * stored state.
 */
package com.torrorix.dwg.snpreference;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Property2;
import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.Constraint;
import com.torrorix.metamodel.tree.Table;
import com.torrorix.metamodel.tree.Index;
import com.torrorix.metamodel.tree.UniqueKey;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.expr.ActionNotFoundException;
import com.torrorix.metamodel.tree.expr.ActionProvider;
import com.torrorix.metamodel.tree.expr.ActionException;
import com.torrorix.metamodel.tree.steps.Node;
import com.torrorix.metamodel.tree.expr.ExpressionItem;
import com.torrorix.metamodel.tree.command.base.args.CheckEntry;
import com.torrorix.metamodel.tree.command.base.args.CheckRef;
import com.torrorix.metamodel.tree.command.base.args.ColumnCommentEntry;
import com.torrorix.metamodel.tree.expr.text.target.ConstraintEntry;
import com.torrorix.metamodel.tree.expr.text.target.ColumnEntry;
import com.torrorix.metamodel.tree.command.base.args.DisableKeyRef;
import com.torrorix.metamodel.tree.expr.text.item.ListRef;
import com.torrorix.metamodel.tree.command.base.args.EnableKeyEntry;
import com.torrorix.metamodel.tree.expr.text.target.ViewEntry;
import com.torrorix.metamodel.tree.expr.text.target.IndexEntry;
import com.torrorix.metamodel.tree.command.base.args.TableCommentEntry;
import com.torrorix.metamodel.tree.action.expr.entry.ObjectEntry;
import com.torrorix.metamodel.tree.expr.text.target.TableRef;
import com.torrorix.metamodel.tree.expr.text.target.PrimaryKeyRef;
import com.torrorix.metamodel.tree.expr.text.target.ForeignKeyRef;
import com.torrorix.metamodel.tree.expr.text.target.IndexRef;
import com.torrorix.metamodel.tree.expr.text.node.ObjectNode;
import com.torrorix.res.SnpResGen;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Members used here but not declared in this class, such as localTable, mode2, technology,
 * getColList, getObjectName, getFlexFieldValue, newMessageException and formatMessageException,
 * are inherited from SnpReferenceConfig or its ancestors, so changes there change these methods.
 */
public class DdlCommandBuilder extends SnpReferenceConfig
{
  private static final String KEY_DATATYPE = "";
  private static final String KEY_NAME = "";
  private static final String KEY_LENGTH = "";
  private static final String KEY_PRECISION = "";
  private static final String KEY_COMMENT = "";
  private static final String KEY_NULL_TO_NOT_NULL = "";
  private static final String KEY_NOT_NULL_TO_NULL = "";
  private static final String KEY_NULLABLE = "";
  private static final String KEY_DEFAULT_VALUE = "";
  /**
   * The ORIGIN_* values are compared only in getColumn(String); ORIGIN_NONE is also the initial
   * origin, and with it that method throws.
   */
  public static final int ORIGIN_NONE = 0;
  public static final int ORIGIN_MODIFY = 1;
  public static final int ORIGIN_CREATE = 2;

  private static final String KEY_PK_NAME = "";
  private static final String KEY_FK_NAME = "";
  private static final String KEY_INDEX_NAME = "";
  private static final String KEY_CHECK_NAME = "";
  private static final String KEY_UNIQUE_NAME = "";
  private static final String KEY_CONSTRAINT_NAME = "";
  private final static int ACTION_ADD_COLUMN = 1;
  private final static int ACTION_MODIFY_COLUMN = 2;
  private final static int ACTION_DROP_COLUMN = 3;
  private final static int ACTION_RENAME_COLUMN = 4;
  /**
   * Every generating method appends here and none removes, so a batch grows until
   * resetCurrentSnpsRDBCommands clears it. Each single add or addAll on a Vector is synchronized,
   * but the sequence of appends inside one method is not atomic.
   */
  private Collection currentSnpsRDBCommands = new Vector();
  /**
   * Passed as the model argument to every expand call below, so it must be set before any command
   * is generated.
   */
  private EntityTree targetRDBModel;
  private ActionProvider commandFactory;
  private String newTableName;
  private String newColName;
  private HashMap dict;
  private String tableComment;
  private String colName;
  private String colComment;
  private EntityTree rdbModel;
  private ExpressionItem action;
  /**
   * Read by getIndex; while it is null, getIndex returns a resource message for any non-empty
   * request instead of an index property.
   */
  protected SnpKey currentIndex = null;
  /**
   * Read only by getIndexColList, which adds its elements to a fresh ColumnReferenceList before
   * translating.
   */
  protected Collection indexColList = null;
  /**
   * These nine change flags default to false and are read only through isColAttrChanged.
   */
  private boolean changeDatatype = false;
  private boolean changeName = false;
  private boolean changeLength = false;
  private boolean changePrecision = false;
  private boolean changeComment = false;
  private boolean changeNullToNotNull = false;
  private boolean changeNotNullToNull = false;
  private boolean changeNullable = false;
  private boolean changeDefaultValue = false;
  /**
   * Decides which second argument getColumn(String) passes on; it stays ORIGIN_NONE until
   * setColumnActionOrigin is called.
   */
  private int columnActionOrigin = ORIGIN_NONE;
  private ColumnReferenceList droppedColumns;
  private String pkTableMode;
  private String pkTableName;
  private String pkSchemaName;
  private String pkQualifiedName;
  private boolean pkHasColumns = false;

  /**
   * Source of the keys, indexes, checks, links and columns for every add and drop method; each of
   * those adds nothing while this is null.
   */
  private ObjectModel snpsRDBTable;

  /**
   * The factory is kept for every getAction lookup in this class; the superclass receives the
   * mode, both connections and the security manager, and dict starts as an empty map.
   */
  public DdlCommandBuilder(int mode, DwgConnectConnection connection, DwgConnectConnection sourceConnection, DwgSecurityManager secuManager,
          ActionProvider factory)
  {
    super(mode, connection, sourceConnection, secuManager);
    dict = new HashMap();
    commandFactory = factory;

  }

  /**
   * Clears the collection in place, so a reference the caller got earlier from
   * getCurrentSnpsRDBCommands is emptied as well.
   */
  public void resetCurrentSnpsRDBCommands()
  {
    currentSnpsRDBCommands.clear();
  }

  /**
   * Returns the live field, not a copy, so later generating calls keep appending to the collection
   * the caller holds.
   */
  public Collection getCurrentSnpsRDBCommands()
  {
    return currentSnpsRDBCommands;
  }

  /**
   * Adds the expand result of action 16 directly with add, where the drop methods below spread
   * theirs through Arrays.asList and addAll; the table is identified only by its name inside a
   * ListRef.
   */
  public void dropTable() throws IllegalArgumentException, SecurityAccessException, ActionException, ActionNotFoundException
  {
    if (snpsRDBTable != null)
    {
      currentSnpsRDBCommands.add(commandFactory.getAction(16).expand(targetRDBModel, new ListRef(snpsRDBTable.getName())));
    }
  }

  /**
   * Passes the whole table model in an ObjectEntry rather than just its name, and adds the expand
   * result directly as one element.
   */
  public void createTable() throws IllegalArgumentException, ActionException, ActionNotFoundException, SecurityAccessException
  {
    if (snpsRDBTable != null)
    {
      currentSnpsRDBCommands.add(commandFactory.getAction(1).expand(targetRDBModel,
              new ObjectEntry(snpsRDBTable)));
    }
  }

  /**
   * Emits the comment action only when the processed comment is non-empty. The table name comes
   * from snpsRDBTable when it is set and otherwise from localTable's resource name; nothing is
   * added when both are null.
   */
  public void modifyTableComment() throws IllegalArgumentException, ActionException, ActionNotFoundException, SecurityAccessException
  {
    if (getNewTableComment().length() > 0)
    {
      if (snpsRDBTable != null)
      {
        currentSnpsRDBCommands.add(
                commandFactory.getAction(20).expand(targetRDBModel,
                        new TableCommentEntry(snpsRDBTable.getName(), getNewTableComment())));
      }
      else if (localTable != null)
      {
        currentSnpsRDBCommands.add(
                commandFactory.getAction(20).expand(targetRDBModel,
                        new TableCommentEntry(localTable.getResName(), getNewTableComment())));
      }
    }
  }

  /**
   * Uses the table's root entry as the UniqueKey for action 4, paired with the table name; a table
   * whose root entry is null adds nothing.
   */
  public void addPK() throws IllegalArgumentException, ActionException, ActionNotFoundException, SecurityAccessException
  {
    if (snpsRDBTable != null && snpsRDBTable.getRootEntry() != null)
    {
      UniqueKey uniqueKey = snpsRDBTable.getRootEntry();
      currentSnpsRDBCommands.add(
              commandFactory.getAction(4).expand(targetRDBModel,
                      new IndexEntry(uniqueKey, snpsRDBTable.getName())));
    }
  }

  /**
   * Emits one action-3 command per table entry, each cast to Index, and labels every entry with
   * localTable's resource name rather than snpsRDBTable's name.
   */
  public void addAKs() throws IllegalArgumentException, ActionException, ActionNotFoundException, SecurityAccessException
  {
    if (snpsRDBTable != null && snpsRDBTable.getTableEntries() != null)
    {
      for (Iterator it = snpsRDBTable.getTableEntries().iterator(); it
              .hasNext();)
      {
          Index key = (Index) it.next();
          currentSnpsRDBCommands.add(
                  commandFactory.getAction(3).expand(targetRDBModel,
                          new ConstraintEntry(key, localTable.getResName())));

      }

    }
  }

  /**
   * Same as the three-argument form with a null description and a null resource name.
   */
  public Node[] generateStep(String m)
          throws Exception
  {
    return generateStep(m, null, null);
  }

  /**
   * Returns either an empty array or a one-element array holding an ObjectNode for m. For example,
   * m = "   " trims to "", so no node is built and an array of length 0 comes back; null m gives
   * the same result.
   */
  public Node[] generateStep(String m, String desc,
          String resName) throws Exception
  {
    Vector v = new Vector();
    if (m != null && (!m.trim().equals("")))
    {
      // The -1 and the decoded label are fixed for every node built here, while desc and resName
      // pass through unchanged, nulls included.
      v.add(new ObjectNode(m, decodeString(""),
              -1, desc, resName));
    }
    // The array is sized to the vector's element count, which can only be 0 or 1 here, and then
    // filled in vector order.
    Node[] al = new Node[v.size()];
    int ik = 0;
    for (Iterator it = v.iterator(); it.hasNext();)
    {
      al[ik] = (ObjectNode) it.next();
      ik++;
    }
    return al;
  }

  /**
   * Identifies the primary key by its root entry's name together with the table name, and spreads
   * the expand result into the command list with addAll.
   */
  public void dropPK() throws IllegalArgumentException, ActionException, ActionNotFoundException, SecurityAccessException
  {
    if (snpsRDBTable != null && snpsRDBTable.getRootEntry() != null)
    {
      currentSnpsRDBCommands.addAll(Arrays.asList(
              commandFactory.getAction(14).expand(targetRDBModel,
                      new IndexRef(snpsRDBTable.getRootEntry().getName(), snpsRDBTable.getName()))));
    }
  }

  /**
   * For each root child, cast to Table, emits action 11 with the child's name and its definition's
   * name; dropFKs uses the same action and argument form over getRefEntries instead.
   */
  public void dropReferringFKs() throws IllegalArgumentException, ActionException, ActionNotFoundException, SecurityAccessException
  {
    if (snpsRDBTable != null && snpsRDBTable.getRootChildren() != null)
    {
      for (Iterator it = snpsRDBTable.getRootChildren().iterator(); it.hasNext();)
      {
        Table fk = (Table) it.next();
        currentSnpsRDBCommands.addAll(Arrays.asList(
                commandFactory.getAction(11).expand(targetRDBModel,
                        new PrimaryKeyRef(fk.getName(), fk.getDefinition().getName()))));
      }
    }
  }

  /**
   * Each table entry, cast to Index, yields an action-13 command built from the key's own name and
   * its definition's name.
   */
  public void dropAKs() throws IllegalArgumentException, ActionException, ActionNotFoundException, SecurityAccessException
  {
    if (snpsRDBTable != null && snpsRDBTable.getTableEntries() != null)
    {
      for (Iterator it = snpsRDBTable.getTableEntries().iterator(); it
              .hasNext();)
      {
        Index key = (Index) it.next();
        currentSnpsRDBCommands.addAll(Arrays.asList(
                commandFactory.getAction(13).expand(targetRDBModel,
                        new TableRef(key.getName(), key.getDefinition().getName()))));
      }
    }
  }

  /**
   * Mirrors dropReferringFKs with the same action 11, but walks getRefEntries instead of
   * getRootChildren.
   */
  public void dropFKs() throws IllegalArgumentException, ActionException, ActionNotFoundException, SecurityAccessException
  {
    if (snpsRDBTable != null && snpsRDBTable.getRefEntries() != null)
    {
      for (Iterator it = snpsRDBTable.getRefEntries().iterator(); it
              .hasNext();)
      {
        Table fk = (Table) it.next();
        currentSnpsRDBCommands.addAll(Arrays.asList(
                commandFactory.getAction(11).expand(targetRDBModel,
                        new PrimaryKeyRef(fk.getName(), fk.getDefinition().getName()))));
      }
    }
  }

  /**
   * Each view entry, cast to Constraint, yields an action-15 command built from its name and its
   * definition's name.
   */
  public void dropIndexes() throws IllegalArgumentException, ActionException, ActionNotFoundException, SecurityAccessException
  {
    if (snpsRDBTable != null && snpsRDBTable.getViewEntries() != null)
    {
      for (Iterator it = snpsRDBTable.getViewEntries().iterator(); it
              .hasNext();)
      {
        Constraint key = (Constraint) it.next();
        currentSnpsRDBCommands.addAll(Arrays.asList(
                commandFactory.getAction(15).expand(targetRDBModel,
                        new ForeignKeyRef(key.getName(), key.getDefinition().getName()))));
      }
    }
  }

  /**
   * getLinks is called once for the emptiness test and again for the loop; a zero-length array
   * adds nothing.
   */
  public void dropChecks() throws IllegalArgumentException, ActionException, ActionNotFoundException, SecurityAccessException
  {
    if (snpsRDBTable != null && snpsRDBTable.getLinks().length != 0)
    {
      Property2[] checks = snpsRDBTable.getLinks();
      for (int cikes = 0; cikes < checks.length; cikes++)
      {
        Property2 key = checks[cikes];
        currentSnpsRDBCommands.addAll(Arrays.asList(
                commandFactory.getAction(17).expand(targetRDBModel,
                        new CheckRef(key.getName(), key.getDefinition().getName()))));
      }
    }
  }

  /**
   * Uses the same action 6 as addReferringFKs but walks getRefEntries; each ColumnEntry carries
   * the full Table object plus its definition's name.
   */
  public void addFKs() throws IllegalArgumentException, ActionException, ActionNotFoundException, SecurityAccessException
  {
    if (snpsRDBTable != null)
    {
      for (Iterator it = snpsRDBTable.getRefEntries().iterator(); it.hasNext();)
      {
        Table fk = (Table) it.next();
        currentSnpsRDBCommands.addAll(Arrays.asList(
                commandFactory.getAction(6).expand(targetRDBModel, new ColumnEntry(fk, fk.getDefinition().getName()))));
      }
    }
  }

  /**
   * Adds one comment command per page entry, cast to Column2, whose caption is non-empty after
   * replaceNVL. The emptiness test uses the unescaped caption, while the entry receives the
   * caption after escapeText.
   */
  public void addColumnsComment() throws IllegalArgumentException, ActionException, ActionNotFoundException, SecurityAccessException
  {
    if (snpsRDBTable != null)
    {
      for (Iterator it = snpsRDBTable.getPages().iterator();
              it.hasNext();)
      {
        Column2 c = (Column2) it.next();
        if (!SnpsStringTools.replaceNVL(c.getCaption()).equals(""))
        {
          currentSnpsRDBCommands.addAll(Arrays.asList(
                  commandFactory.getAction(21).expand(targetRDBModel,
                          new ColumnCommentEntry(snpsRDBTable.getName(), c.getName(),
                                  SnpsStringTools.escapeText(c.getCaption())))));
        }
      }
    }
  }

  /**
   * Counterpart of addFKs over getRootChildren, with the same action and entry form.
   */
  public void addReferringFKs() throws IllegalArgumentException, ActionException, ActionNotFoundException, SecurityAccessException
  {
    if (snpsRDBTable != null)
    {
      for (Iterator it = snpsRDBTable.getRootChildren().iterator(); it.hasNext();)
      {
        Table fk = (Table) it.next();
        currentSnpsRDBCommands.addAll(Arrays.asList(
                commandFactory.getAction(6).expand(targetRDBModel, new ColumnEntry(fk, fk.getDefinition().getName()))));
      }
    }
  }

  /**
   * Enabling uses action 23 and passes the full Table object in the entry, whereas disableFKs uses
   * action 22 with only the key name and its definition's name.
   */
  public void enableFKs() throws IllegalArgumentException, ActionException, ActionNotFoundException, SecurityAccessException
  {
    if (snpsRDBTable != null && snpsRDBTable.getRefEntries() != null)
    {
      for (Iterator it = snpsRDBTable.getRefEntries().iterator(); it.hasNext();)
      {
        Table fk = (Table) it.next();
        currentSnpsRDBCommands.addAll(Arrays.asList(
                commandFactory.getAction(23).expand(targetRDBModel,
                        new EnableKeyEntry(fk, fk.getDefinition().getName()))));
      }
    }
  }

  /**
   * Same enable action as enableFKs, applied to the root children instead of the ref entries.
   */
  public void enableReferringFKs() throws IllegalArgumentException, ActionException, ActionNotFoundException, SecurityAccessException
  {
    if (snpsRDBTable != null && snpsRDBTable.getRootChildren() != null)
    {
      for (Iterator it = snpsRDBTable.getRootChildren().iterator(); it.hasNext();)
      {
        Table fk = (Table) it.next();
        currentSnpsRDBCommands.addAll(Arrays.asList(
                commandFactory.getAction(23).expand(targetRDBModel,
                        new EnableKeyEntry(fk, fk.getDefinition().getName()))));
      }
    }
  }

  /**
   * Each view entry becomes an action-5 command labeled with snpsRDBTable's name, whereas
   * dropIndexes labels each entry with its own definition's name.
   */
  public void addIndexes() throws IllegalArgumentException, ActionException, ActionNotFoundException, SecurityAccessException
  {
    if (snpsRDBTable != null)
    {
      for (Iterator it = snpsRDBTable.getViewEntries().iterator();
              it.hasNext();)
      {
        Constraint index = (Constraint) it.next();
        if (index instanceof Constraint)
        {
          currentSnpsRDBCommands.addAll(Arrays.asList(
                  commandFactory.getAction(5).expand(targetRDBModel,
                          new ViewEntry(index, snpsRDBTable.getName()))));
        }
      }
    }
  }

  /**
   * Adds one action-7 command per element of getLinks, in array order, each paired with the table
   * name.
   */
  public void addChecks() throws IllegalArgumentException, ActionException, ActionNotFoundException, SecurityAccessException
  {
    if (snpsRDBTable != null)
    {
      Property2[] checks = snpsRDBTable.getLinks();
      for (int cis = 0; cis < checks.length; cis++)
      {
        Property2 check = checks[cis];
        currentSnpsRDBCommands.addAll(Arrays.asList(
                commandFactory.getAction(7).expand(targetRDBModel, new CheckEntry(check, snpsRDBTable.getName()))));
      }
    }
  }

  /**
   * Disabling passes only names in a DisableKeyRef, unlike enableFKs, which passes the whole
   * Table.
   */
  public void disableFKs() throws IllegalArgumentException, ActionException, ActionNotFoundException, SecurityAccessException
  {
    if (snpsRDBTable != null && snpsRDBTable.getRefEntries() != null)
    {
      for (Iterator it = snpsRDBTable.getRefEntries().iterator(); it.hasNext();)
      {
        Table fk = (Table) it.next();
        currentSnpsRDBCommands.addAll(Arrays.asList(
                commandFactory.getAction(22).expand(targetRDBModel, new DisableKeyRef(fk.getName(),
                        fk.getDefinition().getName()))));
      }
    }
  }

  /**
   * Same disable action as disableFKs, applied to the root children.
   */
  public void disableReferringFKs() throws IllegalArgumentException, ActionException, ActionNotFoundException, SecurityAccessException
  {
    if (snpsRDBTable != null && snpsRDBTable.getRootChildren() != null)
    {
      for (Iterator it = snpsRDBTable.getRootChildren().iterator(); it.hasNext();)
      {
        Table fk = (Table) it.next();
        currentSnpsRDBCommands.addAll(Arrays.asList(
                commandFactory.getAction(22).expand(targetRDBModel, new DisableKeyRef(fk.getName(),
                        fk.getDefinition().getName()))));
      }
    }
  }

  public com.torrorix.metamodel.tree.EntityTree getTargetRDBModel()
  {
    return targetRDBModel;
  }

  /**
   * The parameter shares its name with the rdbModel field, but only targetRDBModel is assigned
   * here.
   */
  public void setTargetRDBModel(
          com.torrorix.metamodel.tree.EntityTree rdbModel)
  {
    targetRDBModel = rdbModel;
  }

  public void setNewTableName(String newTableName)
  {
    this.newTableName = newTableName;
  }

  public void setNewColName(String newColName)
  {
    this.newColName = newColName;
  }

  public HashMap getDict()
  {
    return dict;
  }

  public void setTableComment(String tableComment)
  {
    this.tableComment = tableComment;
  }

  /**
   * Recomputed from the current tableComment on each call, first through replaceNVL and then
   * escapeText; modifyTableComment calls it twice, once for the length test and once for the
   * entry.
   */
  public String getNewTableComment()
  {
    return SnpsStringTools.escapeText(SnpsStringTools.replaceNVL(tableComment));
  }

  public void setColName(String tem)
  {
    colName = tem;
  }

  public String getColumnName()
  {
    return colName;
  }

  public void setColComment(String timing)
  {
    colComment = timing;
  }

  /**
   * A null centerX throws at once. Otherwise the check runs on centerX.toUpperCase() against two
   * decoded texts, and any value matching neither throws before getColList is reached.
   */
  public String getColumn(String b, String centerX)
          throws SnpsSimpleMessageException
  {
    if (centerX != null)
    {
      String upperCase = centerX.toUpperCase();
      if (!upperCase.equals(decodeString("")) && (!upperCase.equals(decodeString(""))))
      {
        throw new SnpsSimpleMessageException(
                new String(decodeString("")));
      }
    }
    else
    {
      throw new SnpsSimpleMessageException(
              new String(decodeString("")));
    }
    // the original value, not its upper-case form, is passed on
    return getColList("", b, "", "", centerX);
  }

  /**
   * A null argument throws at once. Otherwise the upper-cased argument is checked against nine
   * decoded names in the order shown, and the first match returns its change flag. No match throws
   * IllegalArgumentException with the upper-cased name placed between two decoded texts.
   */
  public boolean isColAttrChanged(String st)
  {
    if (st == null)
    {
      throw new IllegalArgumentException(
              new String(decodeString("")));
    }
    String e = st.toUpperCase();
    if (e.equals(decodeString("")))
    {
      return this.changeDatatype;
    }
    if (e.equals(decodeString("")))
    {
      return this.changeName;
    }
    if (e.equals(decodeString("")))
    {
      return this.changeLength;
    }
    if (e.equals(decodeString("")))
    {
      return this.changePrecision;
    }
    if (e.equals(decodeString("")))
    {
      return this.changeComment;
    }
    if (e.equals(decodeString("")))
    {
      return this.changeNullToNotNull;
    }
    if (e.equals(decodeString("")))
    {
      return this.changeNotNullToNull;
    }
    if (e.equals(decodeString("")))
    {
      return this.changeNullable;
    }
    if (e.equals(decodeString("")))
    {
      return this.changeDefaultValue;
    }
    throw new IllegalArgumentException(
            decodeString("") + e + decodeString(""));
  }

  /**
   * Chooses the second argument for getColumn(String, String) from columnActionOrigin.
   * ORIGIN_MODIFY and ORIGIN_CREATE each pass their own decoded text, and any other value,
   * including the initial ORIGIN_NONE, throws. For example, after setColumnActionOrigin(2) the
   * create branch is taken.
   */
  public String getColumn(String dbc)
          throws SnpsSimpleMessageException
  {
    if (this.columnActionOrigin == ORIGIN_MODIFY)
    {
      return getColumn(dbc, decodeString(""));
    }
    if (columnActionOrigin == ORIGIN_CREATE)
    {
      return getColumn(dbc, decodeString(""));
    }
    throw new SnpsSimpleMessageException(
            new String(decodeString("")));
  }

  /**
   * Unlike getNewTableComment, the column comment goes through replaceNVL only and is not escaped.
   */
  public String getNewColComment()
  {
    return SnpsStringTools.replaceNVL(this.colComment);
  }

  public void setRDBModel(
          com.torrorix.metamodel.tree.EntityTree root)
  {
    rdbModel = root;
  }

  /**
   * The field is assigned before prepare runs, so if prepare fails the new action stays stored
   * while the caller gets an IllegalArgumentException whose message is the original exception's
   * toString. A null action is stored and prepare is skipped.
   */
  public void setAction(ExpressionItem anything)
  {
    action = anything;
    if (action == null)
    {
      return;
    }

    try
    {
      this.action.prepare();
    }
    catch (Exception _exception)
    {
      throw new IllegalArgumentException(_exception.toString());
    }
  }

  /**
   * When mode2 is 1, every call throws with the requested name quoted. In any other mode, failures
   * during the lookup are returned as text instead of thrown.
   */
  public String getIndex(String monthsShort)
          throws SnpsSimpleMessageException
  {
		
    if (mode2 == 1)
    {
      throw newMessageException(
              new String(decodeString("")),
              SnpsStringTools.quoteText(monthsShort));
    }
    try
    {
      // A null argument fails here with a NullPointerException, which falls into the catch below.
      monthsShort = monthsShort.trim().toUpperCase();
      // This test comes before the empty-name test, so with no current index even an empty name
      // returns the resource message.
      if (currentIndex == null)
      {
        return SnpResGen.getMessage(decodeString(""));
      }
      if (monthsShort.equals(""))
      {
        return "";
      }
      if (monthsShort.equals(decodeString("")))
      {
        return currentIndex.getIKey().toString();
      }
      if (monthsShort.equals(decodeString("")))
      {
        return currentIndex.getKeyName();
      }

      if (monthsShort.equals(decodeString("")))
      {
        return getObjectName("", currentIndex.getKeyName(), "");
      }
      else
      {
        // Any name not matched above is read as a flex field value, keyed by
        // currentIndex.getIKey() and SnpKey.getSnpObjectIObject(), with the trimmed upper-cased
        // name as the field.
        return getFlexFieldValue(currentIndex.getIKey().toString(), SnpKey
                .getSnpObjectIObject().toString(), monthsShort);
      }
    }
    catch (Exception _exception)
    {
      // The quoted name is the variable's value when the failure happened, which is the trimmed
      // upper-cased form if the exception came after normalization.
      return new StringBuffer(decodeString("")).append(
              SnpsStringTools.quoteText(monthsShort))
      .append(decodeString("")).append(
              SnpsStringTools.replaceNVL(_exception.getMessage()))
              .toString();
    }
  }

  /**
   * Translates the stored indexColList using indexColList_, S_, alias_ and aliasSep_ as passed. A
   * mode2 of 1 throws with an empty argument array, and any other failure is returned as text
   * quoting all four arguments and the exception message.
   */
  public String getIndexColList(String indexColList_, String S_,
          String alias_, String aliasSep_) throws SnpsSimpleMessageException
  {
  		
    if (mode2 == 1)
    {
      throw formatMessageException(
              new String(decodeString("")),
              new String[]
                      {
                      });
    }
    try
    {
      ColumnReferenceList cim = new ColumnReferenceList();
      // The technology is set on the list before the columns are added and translated.
      cim.setTechno(technology);
      cim.addAll(indexColList);
      return cim.translate(indexColList_, S_, alias_, aliasSep_);
    }
    catch (Exception _exception)
    {
      return new StringBuffer(decodeString("")).append(
              SnpsStringTools.quoteText(indexColList_)).append(
              decodeString(""))
      .append(SnpsStringTools.quoteText(S_)).append(decodeString(""))
              .append(SnpsStringTools.quoteText(alias_)).append(decodeString(""))
              .append(SnpsStringTools.quoteText(aliasSep_)).append(
              decodeString(""))
      .append(SnpsStringTools.replaceNVL(_exception.getMessage()))
              .toString();
    }
  }

  /**
   * No range check is made here; only ORIGIN_MODIFY and ORIGIN_CREATE let getColumn(String) return
   * a value.
   */
  public void setColumnActionOrigin(int columnActionOrigin)
  {
    this.columnActionOrigin = columnActionOrigin;
  }

  /**
   * Every add and drop method reads this table; setting null makes each of them add nothing.
   */
  public void setSnpsRDBTable(
          com.torrorix.metamodel.tree.ObjectModel SnpsRDBTable)
  {
    snpsRDBTable = SnpsRDBTable;
  }

  /**
   * getIndex reads the key's IKey and name from this value on each call.
   */
  public void setCurrentIndex(
          com.torrorix.dwg.dbobj.SnpKey currentIndex)
  {
    this.currentIndex = currentIndex;
  }

  /**
   * Stored by reference, so getIndexColList sees whatever the collection holds when it runs.
   */
  public void setIndexColList(java.util.Collection anotherList)
  {
    this.indexColList = anotherList;
  }

  /**
   * The setChange* setters feed isColAttrChanged only; nothing here resets them, so a flag keeps
   * its value until it is set again.
   */
  public void setChangeComment(boolean changeComment)
  {
    this.changeComment = changeComment;
  }

  public void setChangeDatatype(boolean changeDatatype)
  {
    this.changeDatatype = changeDatatype;
  }

  public void setChangeDefaultValue(boolean changeDefaultValue)
  {
    this.changeDefaultValue = changeDefaultValue;
  }

  public void setChangeLength(boolean changeLength)
  {
    this.changeLength = changeLength;
  }

  public void setChangeNotNullToNull(boolean changeNotNullToNull)
  {
    this.changeNotNullToNull = changeNotNullToNull;
  }

  public void setChangeNullable(boolean changeNullable)
  {
    this.changeNullable = changeNullable;
  }

  public void setChangePrecision(boolean changePrecision)
  {
    this.changePrecision = changePrecision;
  }

  public void setChangeNullToNotNull(boolean changeNullToNotNull)
  {
    this.changeNullToNotNull = changeNullToNotNull;
  }

  public void setDroppedColumns(ColumnReferenceList droppedColumns)
  {
    this.droppedColumns = droppedColumns;
  }

  public void setPkTableMode(String pkTableMode)
  {
    this.pkTableMode = pkTableMode;
  }

  public void setPkTableName(String pkTableName)
  {
    this.pkTableName = pkTableName;
  }

  public void setPkSchemaName(String pkSchemaName)
  {
    this.pkSchemaName = pkSchemaName;
  }

  public void setPkQualifiedName(String pkQualifiedName)
  {
    this.pkQualifiedName = pkQualifiedName;
  }

  public void setPkHasColumns(boolean pkHasColumns)
  {
    this.pkHasColumns = pkHasColumns;
  }

  // XORs each character with a key chosen by its position modulo 5.
  private static String decodeString(String encoded) {
      // XOR with the same key restores the original character, so applying this method twice
      // returns its input, and the output length always equals the input length.
      char[] array = encoded.toCharArray();
      for (int pos=0, n=array.length; pos<n; ++pos) {
          char c = array[pos];
          int code;
          // The key sequence repeats every five characters: positions 0, 5 and 10 use the case-0
          // key, and position 7 uses the case-2 key because 7 % 5 = 2.
          switch (pos%5) {
              case 0:
                  code = 0x003f;
                  break;

              case 1:
                  code = 0x0016;
                  break;

              case 2:
                  code = 0x000d;
                  break;

              case 3:
                  code = 0x0071;
                  break;

              default:
                  code = 0x0004;
                  break;
          }
          // Every key is below 0x80, so only the low seven bits of a character can change, and the
          // result always fits back into a char.
          array[pos] = (char)(c^code);
      }
      return new String(array);
  }
}
