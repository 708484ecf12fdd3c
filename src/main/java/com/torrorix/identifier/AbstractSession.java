/*
 * Adds link columns, unique keys and join constraints to ObjectModel entities, and leaves the
 * session lifecycle to subclasses. The constructor fixes the column type from the numeric flag and
 * the size from maxSize. Link and temporary key columns read both through defaultPrecision, so
 * they share one type per session. createRelation ties two models together and, when its table has
 * no parent, calls createConstraint to give the source a key column. createRelation and
 * createParameter each read one of two static counters and bump the other, so instances share that
 * state.
 */
package com.torrorix.identifier;

import com.torrorix.core.SnpsObject;
import com.torrorix.log.Appender;
import com.torrorix.db.sequence.ColumnNameProvider;
import com.torrorix.db.sequence.RowValues;
import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.Constraint;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Table;
import com.torrorix.metamodel.tree.UniqueKey;

import java.sql.SQLException;
import java.sql.Types;

public abstract class AbstractSession implements Session2
{

  // Context current
  private EntityTree context = new EntityTree();
  private Appender connection;
  // Types
  private int type;
  private int size;

  // Defaults
  public final static int DEFAULT_PRECISION = 10;
  public final static int DEFAULT_SCALE     = 2;
  public final static int MAX_LENGTH = 255;

  /**
   * The numeric flag selects NUMERIC, otherwise VARCHAR; no other type is ever stored, which keeps
   * the switch in defaultPrecision exhaustive.
   */
  public AbstractSession (Appender appender, boolean numeric, int maxSize)
  {
    setConnection(appender);
    setType(numeric?Types.NUMERIC:Types.VARCHAR);
    setSize(maxSize);
  } //AbstractSession()

  /**
   * Creates a relation from the source to the target
   */
  protected Table createRelation (ObjectModel from, ObjectModel to)
  {
    // The shared counter is read on entry; if it was non-zero, pendingCount is incremented after
    // the relation is built.
    final int I_TO = ((ProcessException.counter));
    // The column is created from the source
    Column2 link = createColumn(from);
    // We add the column to the target
    to.addPage(link);
    // The link column is added to the target before the join constraint that refers to it is
    // created.
    to.addEntry(createJoin(link, to));
    // The table name is built from the source name followed by the target name; the link column is
    // its only column, and the source's root entry is passed along.
    Table supply = new Table(
        new StringBuffer(String.valueOf(from.getName())).append("")
          .append(to.getName())
          .toString(), to, new Column2[] {link},
          from.getRootEntry());
    // If the relation has no parent
    if (supply.getParent() == null)
    {
      // Without a parent, the table gets a unique key on the source, which also adds a key column
      // and a join constraint to the source model.
      supply.setParent(createConstraint(from));
    }
    to.addEntry(supply);
    if (I_TO != 0)
    {
      ++SnpsObject.pendingCount;
    }
    return supply;
  } //createRelation()

  /**
   * @return com.torrorix.metamodel.tree.Column
   */
  protected Column2 createColumn (ObjectModel parent)
  {
    // Named from the parent's name plus decoded text, typed and sized by the session, with scale 0
    // and the final flag true; createTempColumn differs only in the suffix and that flag.
    return new Column2(new StringBuffer(
        String.valueOf(parent.getName())).append(decode("")).toString(), getType(),
        defaultPrecision(), 0, true);
  } //createColumn()

  /**
   *
   * @return int
   */
  private int defaultPrecision ()
  {
    // A size of -1 requests a default: NUMERIC gives DEFAULT_PRECISION (10) and VARCHAR gives 30;
    // any other size, e.g. 40, is returned unchanged.
    if (getSize() == -1)
      switch (getType())
      {
        case Types.NUMERIC :
          return DEFAULT_PRECISION;
        case Types.VARCHAR :
          return 30;
      }
    // In all cases...
    return getSize();
  } //defaultPrecision()

  /**
   * @return com.torrorix.metamodel.tree.Constraint
   */
  protected Constraint createJoin (Column2 link, ObjectModel to)
  {
    // The constraint name starts with the target name followed by the link column name.
    return new Constraint(
      new StringBuffer(String.valueOf(to.getName())).append(link.getName()).append("").toString(),
      to,
      link);
  } //createJoin()

  /**
   * @return com.torrorix.metamodel.tree.UniqueKey
   */
  protected UniqueKey createConstraint (ObjectModel parent)
  {
    // A column is created for the host entity
    Column2 parent_K = createTempColumn(parent);
    // and added to it
    parent.addPage(parent_K);
    // The key column is added to the parent before the unique key and join built on it, and the
    // key is returned so createRelation can make it the table's parent.
    UniqueKey retour = createConstraintFor(parent_K, parent);
    parent.addEntry(retour);
    parent.addEntry(createJoin(parent_K, parent));
    return retour;
  } //createConstraint()

  /**
   * @return com.torrorix.metamodel.tree.Column
   */
  protected Column2 createParameter (String localName)
  {
    final int I_TO = ((ProcessException.counter));
    // Always NUMERIC with precision and length DEFAULT_PRECISION (10) and scale 0, whatever the
    // session type, read-only, with order 1 and a caption built from localName.
    Column2 keySelector = new Column2(
      new StringBuffer(String.valueOf(localName)).append(decode("")).toString(),
      Types.NUMERIC, DEFAULT_PRECISION, 0, true);
    keySelector.setCaption(new StringBuffer(decode("")).append(localName).toString());
    keySelector.setLength(DEFAULT_PRECISION);
    keySelector.setReadOnly(true);
    keySelector.setOrder(1);
    // Bumps ProcessException.counter when pendingCount is non-zero, the reverse of the step in
    // createRelation.
    if (SnpsObject.pendingCount != 0)
    {
      ++ProcessException.counter;
    }
    return keySelector;
  } //createParameter()

  /**
   * @return com.torrorix.metamodel.tree.Column
   */
  protected Column2 createTempColumn (ObjectModel parent)
  {
    return new Column2(new StringBuffer(
      String.valueOf(parent.getName())).append(decode("")).toString(),
      getType(),
      defaultPrecision(),
      0,
      false);
  } //createTempColumn()

  /**
   * @return com.torrorix.metamodel.tree.UniqueKey
   */
  protected UniqueKey createConstraintFor (Column2 target, ObjectModel parent)
  {
    return new UniqueKey(new StringBuffer(String.valueOf(parent.getName())).append(target.getName())
                            .append(
                          decode("")).toString(),
                parent, new Column2[] {target});
  } //createConstraintFor()

  /**
   * Failure is reported as ResultException, which can carry an EntityTree.
   */
  public abstract void open (EntityTree eTree) throws ResultException;

  /**
   * @exception  ProcessException
   */
  public abstract void execute (StageHandler stage) throws ProcessException;

  /**
   * @exception  ProcessException
   */
  public abstract void run (RowValues values) throws ProcessException, ConfigurationException;

  /**
   * @exception  SQLException
   */
  public abstract void commit () throws SQLException;

  /**
   * @exception  ProcessException
   */
  public abstract void start () throws ProcessException;

  public abstract void rollback () throws ProcessException;

  public abstract void close () throws ProcessException;

  public abstract java.util.Set getKeys ();

  public abstract ColumnNameProvider getMapping ();

  /**
   *
   * @return com.torrorix.metamodel.tree.EntityTree
   */
  public EntityTree getContext ()
  {
    // Starts as a new EntityTree from the field initializer and changes only through the private
    // setContext.
    return context;
  } //getContext()

  /**
   *
   * @return com.torrorix.log.Appender
   */
  protected Appender getConnection ()
  {
    return connection;
  } //getConnection()

  /**
   *
   * @param newContext com.torrorix.metamodel.tree.EntityTree
   */
  private void setContext (EntityTree newContext)
  {
    context = newContext;
  } //setContext()

  /**
   *
   * @param newConnection com.torrorix.log.Appender
   */
  private void setConnection (Appender newConnection)
  {
    connection = newConnection;
  } //setConnection()

  /**
   * @return int
   */
  private int getType ()
  {
    return type;
  } //getType()

  /**
   * @param newType int
   */
  private void setType (int newType)
  {
    type = newType;
  } //setType()

  /**
   * @return int
   */
  private int getSize ()
  {
    return size;
  } //getSize()

  /**
   * @param newSize int
   */
  private void setSize (int newSize)
  {
    size = newSize;
  } //setSize()

  // Decodes a string ciphered with a rotating XOR key
  private static String decode (String toDecode)
  {
    // Keys 66, 44, 19, 79 for indexes 0 to 3 modulo 5 and 76 for index 4; e.g. index 5 wraps to 0
    // and uses 66.
    char[] cipherChars = toDecode.toCharArray();
    int cipherCharsLen = cipherChars.length;
    for (int i = 0; i < cipherCharsLen; i++)
    {
        int clefCaractere = 76;

        switch (i % 5)
        {
            case 0 :
            {
                clefCaractere = 66;
                break;
            }

            case 1 :
            {
                clefCaractere = 44;
                break;
            }

            case 2 :
            {
                clefCaractere = 19;
                break;
            }

            case 3 :
            {
                clefCaractere = 79;
                break;
            }
        }

        cipherChars[i] = (char)(cipherChars[i] ^ clefCaractere);
    }
    return new String(cipherChars);
  } //decode()
} //AbstractSession
