/*
 * Generates the runnable tasks that check a table's data against its repository constraints, for
 * one table, every table of a sub-model, or every sub-model of a model. Each entry point first
 * sets the shared state: the context, runMode, taskCounter, checkMode, schemaName, currentTechno
 * and the fields of the inherited referenceConfig. It then calls processTrt on the model's or
 * pop's treatment. processTrt publishes user-exit values, groups the treatment lines into runs of
 * one kind, and sends each run to a process* method. That method loops over the matching
 * constraints (primary key, alternate keys, conditions, foreign-key joins or mandatory columns),
 * stores each one in referenceConfig, and calls processLine for every line that checkUserExits
 * lets through. processLine inserts a session task when runMode is 1 and a scenario task
 * otherwise, so referenceConfig must be filled before each line is processed.
 */
package com.torrorix.dwg.codeinterpretor;

import com.torrorix.core.PrintfFormat;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpJoinCol;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpKeyCol;
import com.torrorix.dwg.dbobj.SnpLineTrt;
import com.torrorix.dwg.dbobj.SnpLineTrtUe;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpPopConstraint;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpScenTask;
import com.torrorix.dwg.dbobj.SnpScenTxt;
import com.torrorix.dwg.dbobj.SnpSessTask;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.dbobj.SnpSubModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTaskTxt;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.SnpUeOrig;
import com.torrorix.dwg.dbobj.SnpUeUsed;
import com.torrorix.dwg.dbobj.SnpUserExit;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpCond;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpJoinCol;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpKey;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpKeyCol;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLineTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLineTrtUe;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObjTrace;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSession;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUeOrig;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUeUsed;
import com.torrorix.dwg.snpreference.ColumnReferenceList;
import com.torrorix.dwg.snpreference.SnpReferenceConfig;
import com.torrorix.interaction.SnpsInteractor;
import com.torrorix.language.translator.SnpsTranslatorLang;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.CaseInsensitiveComparator;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * SessionBuilder generates session tasks from a given table, model or sub-model and a given context. <br>
 * <br>
 * Requires a valid DwgSecurityManager and repository connections. <br>
 */
public class SessionBuilder
  extends SnpGeneratorBase
{

  /**
   * Loaded once when the class is initialised, with the bundle name produced by textOf; the three
   * message constants below read from it at the same time, so a missing bundle or key makes class
   * initialisation itself fail.
   */
  private static ResourceBundle resourceBundle = ResourceBundle.getBundle(textOf(""));

  /** User exits of the current treatment, by user exit id */
  private HashMap      userExits           = new HashMap();

  /** Logical schema name of the current table */
  private String           schemaName          = null;

  /**
   * Compared with the check flags of keys, conditions, joins and columns in every process* method;
   * processTable, runPop (actions 1 and 2) and the model and sub-model createSession overloads set
   * it, and it must be set before processTrt runs because those comparisons call equals on it.
   */
  private String           checkMode           = null;

  private Collection       keyLines            = null;

  private Collection       condLines           = null;

  private Collection       joinLines           = null;

  private Collection       nullLines           = null;

  private Collection       errLines            = null;

  /**
   * Constraint settings of the current pop, loaded by runPop just before processTrt; only
   * isConstraintActive reads them, and only once constraintsActive is true.
   */
  private Collection       popConstraints      = null;

  /**
   * Gates processErrorDeletes: runPop copies it from aDeleteOnError and processTable from
   * aIsActivateAll, so the last caller decides whether error-deletion lines produce tasks.
   */
  private boolean          deleteOnError       = false;
  /**
   * Switched on only by runPop, so the pop constraint filter in isConstraintActive applies only on
   * that path; the session paths leave it false and every constraint counts as active.
   */
  private boolean          constraintsActive   = false;

  /** Technology of the table */
  private SnpTechno        currentTechno;

  /**
   * Message for a null line collection passed to processPrimaryKey.
   */
  private static final String nullCollectionMsg     = resourceBundle.getString(textOf(""));
  /**
   * Message for a null table passed to processPrimaryKey.
   */
  private static final String nullTableMsg          = resourceBundle.getString(textOf(""));
  /**
   * Thrown when a model, sub-model's parent model or pop has no treatment id, because processTrt
   * cannot run without one.
   */
  private static final String noTrtKcmMsg           = resourceBundle.getString(textOf(""));

    /**
     * Constructor.
     * @param anInteractor SnpsInteractor instance value
     * @param aManager security manager.
     * @param aRepositoryConnection repository connection.
     * @param aSecurityConnection security connection.
     */
  public SessionBuilder(SnpsInteractor anInteractor, DwgSecurityManager aManager,DwgConnectConnection aRepositoryConnection, DwgConnectConnection aSecurityConnection)
    throws SnpsSimpleMessageException
  {
    // The interactor goes to the base class; everything else this builder needs comes from the two
    // connections and the security manager stored next.
    super(anInteractor);
      
    securityManager      = aManager;
    securityConnection   = aSecurityConnection;
    repositoryConnection = aRepositoryConnection;
    // referenceConfig is the single shared object that every process* method writes into before
    // processLine builds task text, so it is created here once per builder over the same
    // connections and manager.
    referenceConfig      = new SnpReferenceConfig(0,repositoryConnection,securityConnection,securityManager);
    // The interpreter is registered under this object's hashCode as a string; finalize removes it
    // under the same key, so both places must keep computing the key the same way.
    interpreter          = ScriptInterpreter.getInstance(String.valueOf(hashCode()),referenceConfig);
  }

  /**
   * Groups consecutive lines of the same kind.
   * 
   * @param aLines lines of the treatment
   * @return collection of line groups
   * @throws SnpsSimpleMessageException
   * @throws SQLException
   */
  private Collection groupByKeys(Collection aLines)
    throws SnpsSimpleMessageException,SQLException
  {
    // Result is a list of Vectors, each one a maximal run of consecutive lines that get the same
    // key; input order is kept. Example: lines whose keys come out A, A, B, A give three groups
    // [A, A], [B], [A], not two.
    Collection grouped = new Vector();
    Collection current = new Vector();

    String     key     = "";

    Iterator   it = aLines.iterator();

    while (it.hasNext())
    {
      SnpLineTrt line = (SnpLineTrt)it.next();
      // The if/else chain tests the line's flags in a fixed order and the first one that matches
      // decides the key, so a line matching several flags is grouped by the earliest test only.
      String cKey = "";

      // compute a key
      if (SnpsStringTools.replaceNVL(line.getKcmPk()).equals(""))
        cKey = textOf("");

      else if (SnpsStringTools.replaceNVL(line.getKcmAk()).equals(""))
        cKey = textOf("");

      else if (SnpsStringTools.replaceNVL(line.getKcmCond()).equals(""))
        cKey = textOf("");

      else if (SnpsStringTools.replaceNVL(line.getKcmJoin()).equals(""))
        cKey = textOf("");

      else if (SnpsStringTools.replaceNVL(line.getKcmNull()).equals(""))
        cKey = textOf("");

      else if (SnpsStringTools.replaceNVL(line.getKcmPk()).equals(""))
        cKey = textOf("");

      else if (SnpsStringTools.replaceNVL(line.getKcmErrDel()).equals(""))
        cKey = textOf("");

      else
        cKey = textOf("");

      // A line with the running key joins the open group; otherwise the open group is closed (only
      // if it holds lines) and a new group starts with this line.
      if (key.equals(cKey))
      {
        //current key
        current.add(line);
      }
      else
      {
        //new key
        if (current.size()>0) grouped.add(current);
        current = new Vector();
        current.add(line);
        key = cKey;
      }
    }
    // add the last group
    if (current.size()>0) grouped.add(current);

    // The last open group was added just above, so no line is lost at the end of the input.
    return grouped;
  }

  /**
   * For a given table process alternate keys.<br>
   * @param aLines collection.
   * @param aTable SnpTable.
   * @exception SecurityAccessException.
   * @exception SQLException.
   */
  private void processKeys(Collection aLines,SnpTable aTable)
    throws SecurityAccessException,SQLException,Exception
  {   
    // no keys
    Vector keys = GeneratedSnpKey.getObjectLst(
      new SnpsParam[]{new SnpsParam(aTable.getITable(),2)},
      repositoryConnection,securityConnection,securityManager,textOf("")
    );
    // A table without alternate keys produces no tasks for this group.
    if (keys.size()==0) return;
    // One vector is reused for all keys and cleared at the top of each iteration, so the column
    // list from the previous key never leaks into the next.
    Vector keyColumns = new Vector();

    Iterator it;

    // for each alternate key
    Iterator itKeys = keys.iterator();
    while (itKeys.hasNext())
    {
      keyColumns.clear();
      SnpKey key = (SnpKey)itKeys.next();
      
      // Under runPop this drops keys the pop constraints switch off; on the session paths
      // isConstraintActive always returns true.
      if (!isConstraintActive(key.getKeyName(),textOf("")))
        continue;
      
      // && binds tighter than ||, so the key runs if its flow flag matches checkMode or its static
      // flag matches checkMode.
      if (key.getCheckFlow().equals("") && checkMode.equals("") ||
        key.getCheckStat().equals("") && checkMode.equals("")) 
      {
      
        // Each key column row only holds a column id, so the real SnpCol is loaded one row at a
        // time and wrapped in a ColumnDescriptor for the reference config.
        Vector cols = GeneratedSnpKeyCol.getObjectLst(
          new SnpsParam[]{new SnpsParam(key.getIKey(),2)},
          repositoryConnection,securityConnection,securityManager,textOf("")
        );
        
        if (cols.size()!=0)
        {
          GeneratedSnpKeyCol    col = null;
          SnpCol       column    = null;
          
          it = cols.iterator();
          while (it.hasNext())
          {
              col = (SnpKeyCol) it.next();          
              column = (SnpCol) SnpCol.getObjectByIdent(new SnpsParam[]{new SnpsParam(col.getICol(),2)},
                 repositoryConnection,securityConnection,securityManager);
  
              keyColumns.add(new ColumnDescriptor("",(SnpCol) column));
  
          }
          
        }
        
        // Stored before the lines run so that buildTaskText, called from processLine, sees this
        // key when it resolves references.
        referenceConfig.setPrimaryKey(key);     
        SnpTechno techno;
        
        // Technologies are cached by the model's technology internal name; on a miss the
        // technology is loaded once and stored, so later keys and tables of the same model reuse
        // it.
        if (technoCache.containsKey(((SnpModel)aTable.getLinkTableModel().getInstance()).getTechIntName()))
        {
          techno = (SnpTechno)technoCache.get(((SnpModel)aTable.getLinkTableModel().getInstance()).getTechIntName());
        }
        else
        {
          techno = (SnpTechno)SnpTechno.getSnpTechnoByTechIntName(((SnpModel)aTable.getLinkTableModel().getInstance()).getTechIntName(),securityConnection,securityConnection,securityManager);
          technoCache.put(((SnpModel)aTable.getLinkTableModel().getInstance()).getTechIntName(),techno);
        }     
        
        // The same model technology is passed in all four technology slots, because the key
        // columns and the target both live in this table's model.
        prepareColumns(keyColumns,techno,techno,techno,techno);
        
        referenceConfig.setFieldList(keyColumns);
        
        // Every line of the group is replayed for each active key, so tasks multiply: 2 active
        // keys and 3 passing lines give 6 tasks, numbered in key-then-line order.
        it = aLines.iterator();
        while (it.hasNext())
        {
          SnpLineTrt line = (SnpLineTrt)it.next();

	          if (checkUserExits(line))
	          {        
	          	processLine(line,aTable.getTableName());
	          }
          }
      }
    }
  }

  /**
   * For a given table process movement conditions.<br>
   * @param aLines collection.
   * @param aTable SnpTable.
   * @exception SecurityAccessException.
   * @exception SQLException.
   */
  private void processConditions(Collection aLines,SnpTable aTable)
    throws SecurityAccessException,SQLException,Exception
  {
    Vector conds; 

    // fetch the conditions
    if (referenceConfig.getViewName().equals(""))
	{
   	  conds = GeneratedSnpCond.getObjectLst(
   	   		new SnpsParam[]{
				new SnpsParam(aTable.getITable(),2) },
			  repositoryConnection,securityConnection,securityManager,textOf("")
		  );
	}
    else
	{
   	  conds = GeneratedSnpCond.getObjectLst(
   	   		new SnpsParam[]{
				new SnpsParam(aTable.getITable(),2 ) },
			  repositoryConnection,securityConnection,securityManager,textOf("")
		  );
		
	}

    
    // A table without conditions produces no tasks for this group.
    if (conds.size()==0) return;

    SnpCond currentCond;
    Iterator it;

    // for each condition
    for (int i=0;i<conds.size();i++)
    {
      currentCond = (SnpCond)conds.elementAt(i);
      
      // An empty constraint type is passed here, so under runPop only pop constraints with that
      // type can switch a condition off.
      if (!isConstraintActive(currentCond.getCondName(),""))
        continue;
        
      // Same flow-or-static test against checkMode as for keys; conditions that fail it are
      // skipped without tasks.
      if (currentCond.getCheckFlow().equals("") && checkMode.equals("") ||
        currentCond.getCheckStat().equals("") && checkMode.equals(""))
      {

        // set condition to reference config
        referenceConfig.setCondition(currentCond);

        // Each selected condition replays all lines of the group, giving one task per condition
        // and passing line.
        it = aLines.iterator();
        while (it.hasNext())
        {
          SnpLineTrt line = (SnpLineTrt)it.next();          
          if (checkUserExits(line))
          {
          	processLine(line,aTable.getTableName());
          }
        }
      }
    }
  }

  /**
   * For a given table process the error deletion lines.<br>
   * @param aLines collection.
   * @param aTable SnpTable.
   * @exception SecurityAccessException.
   * @exception SQLException.
   */
  private void processErrorDeletes(Collection aLines,SnpTable aTable)
    throws SecurityAccessException,SQLException,Exception
  {
    Iterator it;

    // No constraint loop here: when deleteOnError is set each passing line yields exactly one
    // task, and when it is false the whole group yields nothing.
    if (deleteOnError)
    {
      it = aLines.iterator();
      while (it.hasNext())
      {
        SnpLineTrt line = (SnpLineTrt)it.next();
	      if (checkUserExits(line))
		  {
      	    processLine(line,aTable.getTableName());
	      }
      }
    }
  }

  /**
   * For a given table process foreign keys.<br>
   * @param aLines collection.
   * @param aTable SnpTable.
   * @exception SecurityAccessException.
   * @exception SQLException.
   */
  private void processJoins(Collection aLines,SnpTable aTable)
    throws SecurityAccessException,SQLException,Exception
  {
    // Foreign-key joins are taken from the table's own link list rather than a repository query.
    Vector joins = aTable.getLinkTableFkJoin().getInstanceLst();
    if (joins.size()==0) return;

    Vector joinCols = new Vector();
    Vector fieldLst = new Vector();

    Iterator it;
    Iterator it2;

    // for each foreign key
    for (int i=0;i<joins.size();i++)
    {
      // Both vectors are reused across joins and cleared first so each join starts with its own
      // column list.
      joinCols.clear();
      fieldLst.clear();
      
      SnpJoin join = (SnpJoin)joins.elementAt(i);
      
      // Joins switched off by the pop constraints are skipped before any column is loaded.
      if (!isConstraintActive(join.getFkName(),""))
        continue;
      
      if (join.getCheckFlow().equals("") && checkMode.equals("") ||
        join.getCheckStat().equals("") && checkMode.equals(""))
      {
        // get the joincolumns
        Vector cols = GeneratedSnpJoinCol.getObjectLst(
          new SnpsParam[]{new SnpsParam(join.getIJoin(),2)},
          repositoryConnection,securityConnection,securityManager,textOf("")
        );
        if (cols.size()!=0)
        {

          // for each joincolumn
          GeneratedSnpJoinCol joinCol = null;
          SnpCol fkColumn = null;
          SnpCol pkColumn = null;
          it2 = cols.iterator();
          while (it2.hasNext())
          {
            joinCol = (SnpJoinCol)it2.next();
   
            fkColumn = ((SnpCol)SnpCol.getObjectByIdent(
              new SnpsParam[]{new SnpsParam(joinCol.getIColFk(),2)},
              repositoryConnection, securityConnection,
              securityManager));
            ColumnDescriptor columnField = new ColumnDescriptor("",fkColumn);

            pkColumn = null;
            // The referenced primary-key column may not be loadable; the exception is swallowed
            // and pkColumn stays null, which the next test handles.
            try
            {
              pkColumn = ((SnpCol)SnpCol.getObjectByIdent(
              new SnpsParam[]{new SnpsParam(joinCol.getIColPk(),2)},
              repositoryConnection, securityConnection,
              securityManager));
              columnField.setRelatedColumn(pkColumn);

            }
            catch(Exception ex)
            {}

            // Without a loaded primary-key column, the name stored on the join row links the
            // descriptor instead, so the task can still name the referenced column.
            if (pkColumn==null)
            {
              columnField.setLinkedName(joinCol.getPkColName());
            }

            joinCols.add(columnField);
          }

        }        

        // set the join to the reference config
        referenceConfig.setJoin(join);         
        
        SnpTechno techno;
        if (technoCache.containsKey(((SnpModel)aTable.getLinkTableModel().getInstance()).getTechIntName()))
        {
          techno = (SnpTechno)technoCache.get(((SnpModel)aTable.getLinkTableModel().getInstance()).getTechIntName());
        }
        else
        {
          techno = (SnpTechno)SnpTechno.getSnpTechnoByTechIntName(((SnpModel)aTable.getLinkTableModel().getInstance()).getTechIntName(),securityConnection,securityConnection,securityManager);
          technoCache.put(((SnpModel)aTable.getLinkTableModel().getInstance()).getTechIntName(),techno);
        }     
        

        prepareColumns(joinCols,techno,techno,techno,techno);

        // The join columns go into the item list, not the field list used by processKeys, so key
        // and join references stay separate.
        referenceConfig.setItemList(joinCols);

        String locObjPattern;
        GeneratedSnpTable pkTable;
        GeneratedSnpModel pkModel;
        // When the referenced table and its model load, their table name and logical schema
        // describe the target; when either fails, the catch block builds a location text from the
        // join's stored catalog, schema and table name instead.
        try
        {
          pkTable = (GeneratedSnpTable)GeneratedSnpTable.getObjectByIdent(
            new SnpsParam[]{new SnpsParam(join.getITablePk(),2)},
            repositoryConnection, securityConnection,
            securityManager);
          pkModel = (GeneratedSnpModel)GeneratedSnpModel.getObjectByIdent(
            new SnpsParam[]{new SnpsParam(join.getPkIMod(),2)},
            repositoryConnection, securityConnection,
            securityManager);
        
          referenceConfig.setTableName("");
          referenceConfig.setRemark(pkTable.getTableName());
          referenceConfig.setSuffixText(pkModel.getLschemaName());
        }
        catch(Exception ex)
        {
          referenceConfig.setTableName("");

          try
          {
            if (technoCache.containsKey(((SnpModel)aTable.getLinkTableModel().getInstance()).getTechIntName()))
            {
              techno = (SnpTechno)technoCache.get(((SnpModel)aTable.getLinkTableModel().getInstance()).getTechIntName());
            }
            else
            {
              techno = (SnpTechno)SnpTechno.getSnpTechnoByTechIntName(((SnpModel)aTable.getLinkTableModel().getInstance()).getTechIntName(),securityConnection,securityConnection,securityManager);
              technoCache.put(((SnpModel)aTable.getLinkTableModel().getInstance()).getTechIntName(),techno);
            }     

            // The technology's location pattern is filled by substituting each name/value pair
            // below; the pairs are sorted case-insensitively before SnpsStringTools.replace uses
            // them.
            locObjPattern = techno.getLocObjPattern();

            SnpsSortedVector objectNameValues = new SnpsSortedVector(new CaseInsensitiveComparator());

            // replaceNVL turns a missing catalog or schema into a string, so a null never reaches
            // the pattern substitution.
            objectNameValues.add(new SnpsStringPair(textOf(""),SnpsStringTools.replaceNVL(join.getPkCatalog())));
            objectNameValues.add(new SnpsStringPair(textOf(""),SnpsStringTools.replaceNVL(join.getPkSchema())));
            objectNameValues.add(new SnpsStringPair(textOf(""),""));
            objectNameValues.add(new SnpsStringPair(textOf(""),join.getPkTableName()));

            referenceConfig.setPrefixText(SnpsStringTools.replace(objectNameValues,locObjPattern));
          }
          catch(Exception e)
          {
            // If building the location text fails, the exception message itself becomes the prefix
            // text, so the task is still generated.
            referenceConfig.setPrefixText(e.getMessage());
          }

        }      
       

        // process the task for all lines
        it = aLines.iterator();
        // Each active join replays every line of the group, giving one task per join and passing
        // line.
        while (it.hasNext())
        {
          SnpLineTrt line = (SnpLineTrt)it.next();
	      if (checkUserExits(line))
	      { 
	        processLine(line,aTable.getTableName());
	      }
        }
      }
    }
  }

  /**
   * For a given table process plain lines.<br>
   * @param aLines collection.
   * @param aTable SnpTable.
   * @exception SecurityAccessException.
   * @exception SQLException.
   */
  private void processLines(Collection aLines,SnpTable aTable)
    throws SecurityAccessException,SQLException,Exception
  {
    // Lines that need no constraint loop yield one task each if they pass checkUserExits, with
    // referenceConfig left as earlier steps set it.
    Iterator it = aLines.iterator();
    while (it.hasNext())
    {    
      SnpLineTrt line = (SnpLineTrt)it.next();

	  if (checkUserExits(line))
	  {
	        processLine(line,aTable.getTableName());
	  }
    }
  }

  /**
   * For a given table process mandatory columns.<br>
   * @param aLines collection.
   * @param aTable SnpTable.
   * @exception SecurityAccessException.
   * @exception SQLException.
   */
  private void processMandatoryColumns(Collection aLines,SnpTable aTable)
    throws SecurityAccessException,SQLException,Exception
  {
    // Unlike processPrimaryKey, a null table ends this method silently with no tasks.
    if (aTable==null) return;
    Iterator it;

    // Walks the column definition that processTable or runPop stored in referenceConfig before
    // processTrt, so this method depends on that definition already being set.
    it = referenceConfig.getDefinition().iterator();
    ColumnDescriptor columnField = null;
    String nullValue = "";

    while (it.hasNext())
    {
      
      columnField = (ColumnDescriptor)it.next();
      
      // Descriptors without an underlying column cannot carry a mandatory flag and are skipped.
      if (columnField.getColumn()==null) continue;
      
      nullValue = columnField.getColumn().getColMandatory();
      
      if (nullValue.equals(""))
      {
        // With && binding tighter than ||, the empty-expression requirement applies only to the
        // flow branch; a column whose static flag matches checkMode runs whatever its expression
        // is.
        if (columnField.getColumn().getCheckFlow().equals("") && checkMode.equals("") &&
          columnField.isExpressionEmpty() ||
          columnField.getColumn().getCheckStat().equals("") && checkMode.equals(""))
        {
          // The current column is stored before its lines run, giving one task per selected column
          // and passing line.
          referenceConfig.setColumn(columnField.getColumn());

          Iterator itLines = aLines.iterator();
          
          while (itLines.hasNext())
          {
            SnpLineTrt line = (SnpLineTrt)itLines.next();
	        if (checkUserExits(line))
			{
          	  processLine(line,aTable.getTableName());
			}
          }
        }
      }
    }
  }

  /**
   * For a given table process the primary key.<br>
   * @param aLines collection.
   * @param aTable SnpTable.
   * @exception SecurityAccessException.
   * @exception SnpsInexistantObjectException.
   * @exception SQLException.
   */
  private void processPrimaryKey(Collection aLines,SnpTable aTable)
    throws SecurityAccessException,SnpsInexistantObjectException,SQLException,Exception
  {
    // Null arguments raise a message exception with the bundle texts, not a NullPointerException.
    if (aLines==null) throw new SnpsSimpleMessageException(nullCollectionMsg);
    if (aTable==null) throw new SnpsSimpleMessageException(nullTableMsg);
    // The table's primary key comes from its link; no key, or a key the pop constraints switch
    // off, means no tasks for this group.
    SnpKey key = (SnpKey)((SnpKey)aTable.getLinkTablePKKey().getInstance());
    
    if (key == null || !isConstraintActive(key.getKeyName(),textOf(""))) return;
    // Same flow-or-static test against checkMode as for the other constraint kinds.
    if (key.getCheckFlow().equals("") && checkMode.equals("") ||
        key.getCheckStat().equals("") && checkMode.equals("")) 
	{
      // set the primary key to the reference config
      referenceConfig.setForeignKey(key);
      Iterator it = aLines.iterator();
      while (it.hasNext())
      {
        SnpLineTrt line = (SnpLineTrt)it.next();
 	    if (checkUserExits(line))
    	{
          processLine(line,aTable.getTableName());
        }
      }
    }
  }

  /**
   * Standalone runner: it opens a repository and a security connection, builds a security manager
   * and a SessionBuilder, creates a session for one table in one context, commits on success and
   * rolls back on failure.
   */
  public static void main(String[] args)
  {
  
    String driver1 = textOf("");
    String url1    = textOf("");
    String user1   = textOf("");
    String pwd1    = textOf("");
  
    String driver2 = textOf("");
    String url2    = textOf("");
    String user2   = textOf("");
    String pwd2    = textOf("");

    DwgConnectConnection repositoryConnection = null;
    DwgConnectConnection securityConnection = null;
    
    try
    
    {
      repositoryConnection = new DwgConnectConnection();
    
      repositoryConnection.setConnectConnection(new SnpsConnection());
      repositoryConnection.getConnectConnection().setDriverName(driver1);
      repositoryConnection.getConnectConnection().setDbUrl(url1);
      repositoryConnection.getConnectConnection().setUser(user1);
      repositoryConnection.getConnectConnection().setPassword(pwd1);
      // Auto-commit is off on both connections, so the inserted tasks persist only through the
      // explicit commit after createSession.
      repositoryConnection.getConnectConnection().setAutoCommit(false);
    
      securityConnection = new DwgConnectConnection();
      securityConnection.setConnectConnection(new SnpsConnection());
      securityConnection.getConnectConnection().setDriverName(driver2);
      securityConnection.getConnectConnection().setDbUrl(url2);
      securityConnection.getConnectConnection().setUser(user2);
      securityConnection.getConnectConnection().setPassword(pwd2);
      securityConnection.getConnectConnection().setAutoCommit(false);
    
	 // encode the password
	  
	 DwgSecurityManager securityManager = DefaultDwgSecurityManager.getDefaultSecurityManager(textOf(""),DwgObject.snpsEncode(textOf("")),repositoryConnection,securityConnection,null);
    
      // The security manager is attached as the token of both connections, and each connection is
      // then saved with edit and reloaded with refresh.
      repositoryConnection.setSecurityToken(securityManager);
      repositoryConnection.setIConnect(new DbInt(2,false));
      
      repositoryConnection.setRepositoryConnection(securityConnection);
      repositoryConnection.setSecurityConnection(securityConnection);
      repositoryConnection.edit();
      repositoryConnection.refresh();

      securityConnection.setSecurityToken(securityManager);
      securityConnection.setIConnect(new DbInt(0,false));
      securityConnection.setRepositoryConnection(securityConnection);
      securityConnection.setSecurityConnection(securityConnection);
      securityConnection.edit();
      securityConnection.refresh();
    
      // The fail-safe interactor from the translator is used because no user interface is present.
      SessionBuilder sessionBuilder = new SessionBuilder(SnpsTranslatorLang.getFailSafeInteractor(),
                 securityManager,repositoryConnection,securityConnection);
  
      GeneratedSnpTable table = null;
	  
	  // Context and table are loaded by fixed ids; the context is read through the security
	  // connection and the table through the repository connection.
	  SnpContext context = (SnpContext)GeneratedSnpContext.getObjectByIdent(
      new SnpsParam[]{new SnpsParam(new DbInt(3001,false),2)},
      securityConnection,
      securityConnection,
      securityManager);
      table = (SnpTable)GeneratedSnpTable.getObjectByIdent(
      new SnpsParam[]{new SnpsParam(new DbInt(76402,false),2)},
      repositoryConnection,securityConnection,securityManager);
      try
      {
        // When no table is found no session is built, and the commit below still runs.
        if (table!=null)
        {
          // Mode 5 is passed to openSession and false to aIsActivateAll, so this run sets
          // deleteOnError to false and error-deletion lines yield no tasks.
          GeneratedSnpSession session = (GeneratedSnpSession)sessionBuilder.createSession(context,(SnpTable)table,5 ,false);
      
          System.out.println(new StringBuffer(textOf("")).append(session.getSessNo().toString()).append(textOf("")).toString());
        }
      }
      catch (Exception ex)
      {
        // roll back the repository work on failure
        if (repositoryConnection != null)
          (repositoryConnection.getConnectConnection().getdBConnection()).rollback();
        // After the rollback the exception is rethrown to the outer catch, which prints it; the
        // commit below is then skipped.
        throw ex;
      }
      (repositoryConnection.getConnectConnection().getdBConnection()).commit();
  
      // finalize is called directly so the interpreter registered under this builder's key is
      // removed at once instead of waiting for garbage collection.
      sessionBuilder.finalize();
      sessionBuilder = null;
      System.gc();
      System.out.println(textOf(""));
    }
    catch (Exception ex)
    {
      System.out.println(ex);
      ex.printStackTrace();
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
  }
    
    
  /**
   * Builds the tasks of the constraint treatment of a Pop for a table.<br>
   * @param aContext context.
   * @param aTable target table.
   * @param aTechno technology.
   * @param aMode owner name.
   * @param aCurrentTechno current technology.
   * @param aSchemaName schema name.
   * @param aPop pop.
   * @param aRunMode run mode.
   * @param aTaskCounter first task number.
   * @param aAction action.
   * @param aDeleteOnError delete on error flag.
   * @exception SecurityAccessException.
   * @exception SQLException.
   * @exception SnpsSimpleMessageException.
   */
  public void runPop(SnpContext aContext,SnpTable aTable,SnpTechno aTechno,
                     String aMode,SnpTechno aCurrentTechno, String aSchemaName,
                     SnpPop aPop,int aRunMode,int aTaskCounter,int aAction,
                     boolean aDeleteOnError)
  throws SecurityAccessException,SQLException,SnpsSimpleMessageException,Exception
  {
    // Builds the check tasks of a pop's constraint treatment for one table, numbering from
    // aTaskCounter; only actions 1 and 2 produce tasks, and every other action returns after the
    // shared setup.
    initContext(aContext);
    // Turns on the pop constraint filter for the rest of this builder's life, since no code path
    // shown resets it to false.
    constraintsActive = true;
    runMode = aRunMode;
    deleteOnError = aDeleteOnError;
    currentTechno = aCurrentTechno;
    referenceConfig.setTargetTable(aTable);
    referenceConfig.setMode(new StringBuffer(textOf("")).append(aTable.getTableName()).toString());
    referenceConfig.setOwnerName(aMode);
    // Numbering continues from the caller's value, so tasks of several pops or tables can share
    // one scenario without clashing numbers.
    taskCounter = aTaskCounter;

    referenceConfig.setLabel(aPop.getIPop().toString());

    SnpProject project;
    SnpFolder projectFolder;

    projectFolder = (SnpFolder)aPop.getLinkPopFolder().getInstance();

    project = (SnpProject)projectFolder.getLinkFolderProject().getInstance();

    // The description joins the pop id, project name and pop name; anything beyond 100 characters
    // is cut, so a 130-character result keeps its first 100 characters.
    String projectCode = new StringBuffer("").append((aPop.getIPop()).toString()).append("").append(project.getProjectName()).
                append("").append(aPop.getPopName()).toString();

    if (projectCode.length()>100) projectCode = projectCode.substring(0,100);

    referenceConfig.setDescription(projectCode);

    // Action 2 adds the table's columns to the existing definition: columns already in the
    // definition are removed from the new list first, the remainder is appended, and the result is
    // rebuilt into a fresh ColumnReferenceList tagged with aCurrentTechno.
    if (aAction==2) 
     {
       
       Iterator it;
       
       referenceConfig.setViewName("");     
       referenceConfig.setSchemaName("");     
       checkMode = "";
       
       ColumnReferenceList definition = new ColumnReferenceList();
       
       definition.setTechno(aCurrentTechno);
       
       it = aTable.getLinkTableCol().getInstanceLst().iterator();
       
       while(it.hasNext())
       {
         ColumnDescriptor colWrapper = new ColumnDescriptor("",((SnpCol)it.next()));
         colWrapper.setAlias("");
         definition.add(colWrapper);
       }

       // The pop's technology fills the first and third slots and the current technology the
       // second and fourth, unlike processTable, which passes one technology everywhere.
       prepareColumns(definition,aTechno,aCurrentTechno,aTechno,aCurrentTechno);       
       
       it = referenceConfig.getDefinition().iterator();
       
       while(it.hasNext())
       {
         ColumnDescriptor fld = (ColumnDescriptor)it.next();

         Iterator it2;
         it2 = definition.iterator();
         while(it2.hasNext())
         {

             ColumnDescriptor col = (ColumnDescriptor)it2.next();
             // Only descriptors that both carry a column are compared; others cannot match and
             // stay in the list to be appended.
             if (col.getColumn()!=null && fld.getColumn()!=null)
             {
                 if (col.getColumn().equals(fld.getColumn()))
	             {                         
                     // Removal goes through the iterator so the loop can continue without a
                     // ConcurrentModificationException, and the break limits each existing
                     // descriptor to removing at most one match.
                     it2.remove();
                     break;
	             }
	         }
         } // while
         
       } // while

       finalizeColumns(definition);
       
       referenceConfig.getDefinition().addAll(definition);
       // The merged definition goes through SnpGeneratorBase.snapshot and is placed into a new
       // list whose technology is aCurrentTechno, so the definition ends up tagged with the
       // current technology.
       Object snapshot = SnpGeneratorBase.snapshot(referenceConfig.getDefinition());
       referenceConfig.setDefinition(new ColumnReferenceList());     
       referenceConfig.getDefinition().setTechno(aCurrentTechno);
       referenceConfig.getDefinition().addAll((Collection)snapshot);
       
     }

     else if (aAction==1)
     {
       
       Iterator it;
       
       referenceConfig.setViewName("");     
       referenceConfig.setSchemaName("");     
       checkMode = "";
       
       ColumnReferenceList definition = new ColumnReferenceList();
       definition.setTechno(aCurrentTechno);
       
       it = aTable.getLinkTableCol().getInstanceLst().iterator();
       
       while(it.hasNext())
       {
         ColumnDescriptor colWrapper = new ColumnDescriptor("",((SnpCol)it.next()));
         colWrapper.setAlias("");
         definition.add(colWrapper);
       }

       prepareColumns(definition,aTechno,aCurrentTechno,aTechno,aCurrentTechno);       
       
       // Action 1 rebuilds the table bindings and replaces the definition outright, instead of
       // merging as action 2 does.
       tableBindings = (Vector)buildBindings(aTable);


       finalizeColumns(definition);

       referenceConfig.setDefinition(definition);

       Collection optionList = new Vector();

       // Every condition of the table becomes an option: its SQL text object is loaded through
       // textFactory and wrapped in a descriptor whose code is the text id as a string.
       Iterator itConditions = (GeneratedSnpCond.getObjectLst(
          new SnpsParam[]{new SnpsParam(aTable.getITable(),2,textOf(""))},
          repositoryConnection,securityConnection,securityManager,textOf("")
        )).iterator();

       while (itConditions.hasNext())
       {
         SnpCond condition = (SnpCond)itConditions.next();
       
         Description condDesc = null;
         String filterText = null;
       
         condDesc = (Description)textFactory.getOrLoad(condition.getITxtCondSql(),repositoryConnection,securityConnection,securityManager);
         filterText = condition.getITxtCondSql().toString();
      
        
         	 
	    ColumnDescriptor colDesc = new ColumnDescriptor(condDesc,null,null,null,null,null,null,null);
		 colDesc.setCode(filterText);
	        
        // When the loaded text has an owner, the owner's code becomes the option's name, so
        // options can be looked up by it.
        if (colDesc.getOwner()!=null)
        {
          colDesc.setName(colDesc.getOwner().getCode());
        }
        
		optionList.add(colDesc);
       }
       
       referenceConfig.setOptionList(optionList);
       
     }

     else
     {
       // other actions stop here
       return;
     }

  // Schema and technology are set only after a task-producing action, so the return above leaves
  // them unchanged.
  schemaName = aSchemaName;
  referenceConfig.setRemark2(schemaName);
  referenceConfig.setTechnology(aCurrentTechno);

  // A pop without a treatment id throws noTrtKcmMsg, so no task is generated for it.
  if (aPop==null || aPop.getITrtKcm()==null || aPop.getITrtKcm().isIsNull())
  {
    throw new SnpsSimpleMessageException(noTrtKcmMsg);
  }
  else
  {
    // Pop constraints are loaded before processTrt so that isConstraintActive filters keys,
    // conditions, joins and primary keys during this run.
    popConstraints = SnpPopConstraint.getObjectLstForPop(aPop);
    processTrt(aTable,aPop.getITrtKcm(),textOf(""),textOf(""),aPop.getIPop(),aTable.getTableName());
  }
 
  }

  /**
   * Creates a session for a table.<br>
   * @param aContext context.
   * @param aTable table.
   * @param aMode session mode.
   * @param aIsActivateAll delete on error flag.
   * @exception SecurityAccessException.
   * @exception SQLException.
   * @exception Exception.
   */
  public SnpSession createSession(SnpContext aContext,
                                  SnpTable aTable,
                                  int aMode, 
                                  boolean aIsActivateAll)
    throws SecurityAccessException,SQLException,Exception
  {

    // Object trace rows for this table and the table object type block generation: if any exist, a
    // message built from lockedMsg with the table name is thrown before any session is opened.
    Vector lLockedTables =  GeneratedSnpObjTrace.getObjectLst( new SnpsParam[]{
      new SnpsParam(aTable.getITable(),2,textOf("")),
      new SnpsParam(SnpTable.getSnpObjectIObject(),2,textOf(""))
      },
   
	  repositoryConnection,securityConnection,securityManager,textOf(""));
    boolean alreadyLockedTable =  lLockedTables.size() != 0;
	  
    if(alreadyLockedTable) {
      String tableName = aTable.getTableName();
      throw new SnpsSimpleMessageException(new PrintfFormat(lockedMsg).formatString(tableName));
    }

	  // The context is set before openSession, and runMode 1 makes processLine write session tasks
	  // instead of scenario tasks.
	  initContext(aContext);
	  runMode = 1;//(1)=MODE BATCH

	  SnpSession session = (SnpSession)openSession(aTable.getTableName(),aMode);


	  referenceConfig.setTargetTable(aTable);
	  referenceConfig.setMode(new StringBuffer(textOf("")).append(aTable.getTableName()).toString());
	  referenceConfig.setOwnerName(aTable.getTableName());

	  referenceConfig.setViewName("");     
	  referenceConfig.setSchemaName("");     

	  referenceConfig.setLabel(aTable.getITable().toString());
	  referenceConfig.setDescription(aTable.getResName());


	  // The session is set up under the table name and the session id set by openSession.
	  initSession(aTable.getTableName(),
	    "",
	    null,this.sessionId,
	    null,
	    null,null,null,null);  
	  // Numbering restarts at 1 for each new session.
	  taskCounter = 1;

	  // processTable repeats the lock check and sets referenceConfig again itself, so the setters
	  // above only matter until it runs.
	  processTable(aContext,aTable,aIsActivateAll,textOf(""),textOf(""),aTable.getIMod());

	  // finishRun is called only after every task has been inserted; an exception thrown earlier
	  // skips it.
	  finishRun();

	  return session;
	}

  /**
   * Creates a session for a model.<br>
   * @param aContext context.
   * @param aModel model.
   * @param aMode session mode.
   * @param aIsActivateAll delete on error flag.
   * @exception SecurityAccessException.
   * @exception SQLException.
   * @exception Exception.
   */
  public SnpSession createSession(SnpContext aContext,SnpModel aModel,int aMode,boolean aIsActivateAll)
    throws SecurityAccessException,SQLException,Exception
  {
    // Same flow as the table overload, but over every sub-model of the model; each table gets its
    // own lock check in processTable.
    runMode = 1;//(1)=MODE BATCH
    initContext(aContext);
    SnpSession session = (SnpSession)openSession(aModel.getModName(),aMode);
    
    initSession(aModel.getModName(),
                "",
                null,this.sessionId,
                null,
                null,null,null,null);
                
    taskCounter = 1;
    // checkMode is set here because processModel does not set it; processTable sets it again for
    // each table.
    checkMode = "";
    processModel(aContext,aModel,aIsActivateAll,textOf(""),textOf(""),aModel.getIMod());

    finishRun();

    return session;
  }

  /**
   * Creates a session for a sub-model.<br>
   * @param aContext context.
   * @param aSubModel sub-model.
   * @param aMode session mode.
   * @param aIsActivateAll delete on error flag.
   * @exception SecurityAccessException.
   * @exception SQLException.
   * @exception Exception.
   */
  public SnpSession createSession(SnpContext aContext,SnpSubModel aSubModel,int aMode,boolean aIsActivateAll)
    throws SecurityAccessException,SQLException,Exception
  {
    // Same flow as the model overload, starting one level lower at a single sub-model.
    runMode = 1;//(1)=MODE BATCH
    initContext(aContext);
    SnpSession session = (SnpSession)openSession(aSubModel.getSmodName(),aMode);
    
    initSession(aSubModel.getSmodName(),
                "",
                null,this.sessionId,
                null,
                null,null,null,null);
    taskCounter = 1;
    checkMode = "";
    processSubModel(aContext,aSubModel,aIsActivateAll,textOf(""),textOf(""),aSubModel.getIMod());
    finishRun();

    return session;
  }
  

  private void resetState()
  {
    clearState();
  }

  private boolean isConstraintActive(String aConstraint,String aConstType)
  {
      
    // Returns whether a constraint should produce tasks; outside runPop every constraint is
    // active.
    boolean result = true;
    boolean found = false;
    
    SnpPopConstraint con = null;
    
    if (!constraintsActive) 
      return true;
    
    try
    {
      
      // If popConstraints is null or a value inside is null, the exception is caught below and the
      // constraint counts as inactive.
      Iterator it = popConstraints.iterator();
      
      // Stops at the first constraint whose type and name both match; constraints of other types
      // are never compared by name.
      while (it.hasNext() && !found)
      {
        con = (SnpPopConstraint)it.next();
    	if (con.getConstType().equals(aConstType))
        {
          found = con.getConstName().equals(aConstraint);
          if (found) break;
        }
      }

      // con is the matched constraint only when found is true; a match with the fixed forced value
      // switches the constraint off, and any other match or no match leaves it active.
      if (found && con.getForcedValue().equals(""))
      {
          result = false;
      }
      
    }
    catch(Exception ex)
    {
      result = false;
    }
    
    return result;
    
  }
    
 
  /**
   * Builds the constraint tasks of a table.<br>
   * @param aContext context.
   * @param aTable table.
   * @param aIsActivateAll delete on error flag.
   * @param aMode user exit origin.
   * @param aSuffix user exit origin.
   * @param aModelFrom origin object id.
   * @exception SecurityAccessException.
   */
  public void processTable(SnpContext aContext,SnpTable aTable,boolean aIsActivateAll,
                            String aMode,String aSuffix,DbInt aModelFrom)
    throws SecurityAccessException,Exception
  {    
    
      // Object trace rows for this table block its processing, and the thrown message stops any
      // caller iterating over several tables.
      Vector lLockedTables =  GeneratedSnpObjTrace.getObjectLst( new SnpsParam[]{
      new SnpsParam(aTable.getITable(),2,textOf("")),
      new SnpsParam(SnpTable.getSnpObjectIObject(),2,textOf(""))
      },
   
	  repositoryConnection,securityConnection,securityManager,textOf(""));
    boolean alreadyLockedTable =  lLockedTables.size() != 0;
	  
    if(alreadyLockedTable) {
      String tableName = aTable.getTableName();
      throw new SnpsSimpleMessageException(new PrintfFormat(lockedMsg).formatString(tableName));
    }			  
    initContext(aContext);
    
    referenceConfig.setTargetTable(aTable);
    referenceConfig.setMode(new StringBuffer(textOf("")).append(aTable.getTableName()).toString());
    referenceConfig.setOwnerName(aTable.getTableName());

    referenceConfig.setViewName("");     
    referenceConfig.setSchemaName("");     

    referenceConfig.setLabel(aTable.getITable().toString());
    referenceConfig.setDescription(aTable.getResName());


    // checkMode is set per table so the process* methods always compare against a set value.
    checkMode = "";

    //Reccuperer le shema de donnees

    GeneratedSnpModel model = (GeneratedSnpModel)aTable.getLinkTableModel().getInstance();
    // The table's model supplies the logical schema, which becomes the builder's default schema
    // for tasks whose lines name none.
    String schema = model.getLschemaName();

    schemaName = schema;
    referenceConfig.setAltName(schema);
    referenceConfig.setRemark2(schema);

    try
    {
      // The physical connection for the schema in this context is optional; a failed lookup is
      // ignored and referenceConfig keeps whatever target connect it had before.
      SnpConnect connect = SnpConnect.getSnpConnect(
        schema,
        aContext.getContextCode(),securityConnection,
        securityConnection,securityManager);

      referenceConfig.setTargetConnect(connect);      

    }
    catch(Exception ex)
    {}        
        
    SnpTable  table = (SnpTable)aTable;
    SnpTechno         techno;    

    // The model must carry a treatment id; otherwise noTrtKcmMsg is thrown and the table gets no
    // tasks.
    if (model!=null && model.getITrtKcm()!=null && !model.getITrtKcm().isIsNull())
    {
      tableBindings = (Vector)(buildBindings(table));         
      
      if (technoCache.containsKey(model.getTechIntName()))
      {
        techno = (SnpTechno)technoCache.get(model.getTechIntName());
      }
      else
      {
        techno = (SnpTechno)SnpTechno.getSnpTechnoByTechIntName(model.getTechIntName(),securityConnection,securityConnection,securityManager);
        technoCache.put(model.getTechIntName(),techno);
      }       
      
      referenceConfig.setTargetTechnology(techno);
      referenceConfig.setTechnology(techno);
      
      ColumnReferenceList definition = new ColumnReferenceList();
      definition.setTechno(techno);
      
      Iterator it = table.getLinkTableCol().getInstanceLst().iterator();
 
      while(it.hasNext())
      {
        ColumnDescriptor colWrapper = new ColumnDescriptor("",((SnpCol)it.next()));
        colWrapper.setAlias("");
        // Each column's name is its quoted column name in upper case, so references resolve to the
        // same spelling whatever case the repository uses.
        colWrapper.setName(SnpGeneratorBase.quoteIdentifier(colWrapper.getColumn().getColName()).toUpperCase());
        definition.add(colWrapper);
      }
      
      // Columns are prepared with the model technology in every slot and then finalised, in that
      // order, before the definition is stored.
      prepareColumns(definition,techno,techno,techno,techno);
      
      finalizeColumns(definition);

      referenceConfig.setDefinition(definition);
      
      Collection optionList = new Vector();

      // Each condition of the table becomes an option whose code is its SQL text id, as in
      // runPop's action 1.
      Iterator itConditions = (GeneratedSnpCond.getObjectLst(
        new SnpsParam[]{new SnpsParam(table.getITable(),2,textOf(""))},
        repositoryConnection,securityConnection,securityManager,textOf("")
      )).iterator();
      
      while (itConditions.hasNext())
      {

        SnpCond condition = (SnpCond)itConditions.next();
        
        Description condDesc = null;
        String filterText = null;
        
        condDesc = (Description)textFactory.getOrLoad(condition.getITxtCondSql(),repositoryConnection,securityConnection,securityManager);
        filterText = condition.getITxtCondSql().toString();
      	 
	    ColumnDescriptor colDesc = new ColumnDescriptor(condDesc,null,null,null,null,null,null,null);
		 colDesc.setCode(filterText);
        
        if (colDesc.getOwner()!=null)
        {
          colDesc.setName(colDesc.getOwner().getCode());
        }
        
		optionList.add(colDesc);
      }
      
      referenceConfig.setOptionList(optionList);

      // deleteOnError and currentTechno are set just before processTrt, because
      // processErrorDeletes and buildTaskText read them.
      this.deleteOnError = aIsActivateAll;
      currentTechno = techno;

      processTrt(table,model.getITrtKcm(),aMode,aSuffix,aModelFrom,table.getTableName());
      
    }
    else
    {
      throw new SnpsSimpleMessageException(noTrtKcmMsg);
    }
  }


  /**
   * Process a Single Line in the current context.
   *
   * @param aLine Line to process.
   * @param anOwnerName Current Owner name.
   */
  private void processLine(SnpLineTrt aLine,String anOwnerName)
    throws SecurityAccessException,SQLException,Exception
  {

    // splitTextParts fills these four lists from the line's text; they are local to this line.
    Vector itemLst = new Vector();
    Vector optionsLst = new Vector();
    Vector conditionLst = new Vector();
    Vector definitionLst = new Vector();

    SnpTechno techno = null;
    String intTech = null;
    // The line's own technology is cached by name; if it cannot be loaded the exception is
    // swallowed, and techno and intTech stay null and are passed on as they are.
    try
    {
    	if (technoCache.containsKey(aLine.getDefTechno()))
        {
          techno = (SnpTechno)technoCache.get(aLine.getDefTechno());
        }
        else
        {
           techno = (SnpTechno)SnpTechno.getSnpTechnoByTechIntName(aLine.getDefTechno(),securityConnection,securityConnection,securityManager);
           technoCache.put(aLine.getDefTechno(),techno);
        } 
        
    	referenceConfig.setTechnology(techno);
    	intTech = techno.getTechIntName();
    }
    catch(Exception ex)
    {}

    splitTextParts(aLine.getDefITxt(),itemLst,conditionLst,optionsLst,definitionLst);

    // The returned array is read at index 0 for the text to store, at index 2 to choose how it is
    // stored, and at index 3 as the value passed to the storing call.
    String[] descAndText = buildTaskText(aLine.getDefITxt(),  // Line text
                                         aLine.getSqlName(),  // Reference Name
                                         techno,              // Techno from line
                                         currentTechno,       // Techno from model
                                         true,
                                         project, // Current Project
                                         fallback
                                        );

    String exeChannel = resolveExeChannel(aLine.getDefTechno());                                        
    // Batch sessions (runMode 1) get a session task under the open session; any other run mode
    // falls through to a scenario task under the current scenario.
    if ( runMode==1 )
    {

      /* create a task under the given session*/
      SnpSessTask sessionTask = new SnpSessTask(securityManager);

      sessionTask.setRepositoryConnection(repositoryConnection);
      sessionTask.setSecurityConnection(securityConnection);
      sessionTask.setSessNo(session.getSessNo());
      // nextNno gives the internal number, while taskCounter gives the visible task number that
      // advances once per inserted task.
      sessionTask.setNno(nextNno());
      sessionTask.setScenTaskNo(new DbInt(taskCounter,false));        
      sessionTask.setExeChannel(exeChannel);
      sessionTask.setTaskType("");
      sessionTask.setTaskName1(resourceBundle.getString(textOf("")));
      sessionTask.setTaskName2(anOwnerName);
      sessionTask.setTaskName3(aLine.getSqlName());



      // A schema on the line overrides the builder's schemaName; otherwise the schema of the table
      // or model being processed is used.
      if (aLine.getDefLschemaName()!=null)
      {
        sessionTask.setDefLschemaName(aLine.getDefLschemaName());
      }
      else
      {
        sessionTask.setDefLschemaName(schemaName);
      }

      // Session tasks default to the current context's code; the scenario branch below stores the
      // line's context code even when it is null.
      if (aLine.getDefContextCode()!=null)
      {
        sessionTask.setDefContextCode(aLine.getDefContextCode());
      }
      else
      {
        sessionTask.setDefContextCode(getContext().getContextCode());
      }


      sessionTask.setDefConnectId(aLine.getDefConnectId());
      sessionTask.setDefIndCommit(aLine.getDefIndCommit());
      sessionTask.setDefIsolLevel(aLine.getDefIsolLevel());
      sessionTask.setDefPlanComp(aLine.getDefPlanComp());
      sessionTask.setDefTechIntName(intTech);
      sessionTask.setOrdTrt(aLine.getOrdTrt());
      sessionTask.setIndErr(aLine.getIndErr());
      sessionTask.setLogLevDet(aLine.getLogLevDet());
      sessionTask.setIndLogNb(aLine.getIndLogNb());
      // The task row is inserted before its text so the text call can attach to an existing task.
      sessionTask.insert();

      // Without text the task stays inserted, and the counter still advances so numbering stays
      // continuous.
      if (descAndText == null || descAndText[0]==null) 
      {
        taskCounter++;
        return;
      }       

      // The check on descAndText[2] picks the storing mode: the first call passes true and
      // descAndText[3], the second passes false and null.
      if (SnpsStringTools.replaceNVL(descAndText[2]).equals(""))
      {
          SnpTaskTxt.setString(descAndText[0],sessionTask,"",repositoryConnection,securityConnection,securityManager,true,descAndText[3]);
      }
      else
      {
          SnpTaskTxt.setString(descAndText[0],sessionTask,"",repositoryConnection,securityConnection,securityManager,false,null);
      }
      
      taskCounter++;
      return;
    }

    SnpScenTask task = new SnpScenTask(securityManager);

    task.setRepositoryConnection(repositoryConnection);
    task.setSecurityConnection(securityConnection);
    task.setScenNo(scenario.getScenNo());
    
    task.setNno(nextNno());
    
    task.setScenTaskNo(new DbInt(taskCounter ,false));
    task.setExeChannel(exeChannel);
    task.setTaskType("");
    task.setTaskName1(resourceBundle.getString(textOf("")));      
    task.setTaskName2(anOwnerName);
    task.setTaskName3(aLine.getSqlName());

	
	
    if (aLine.getDefLschemaName()!=null)
    {
      task.setDefLschemaName(aLine.getDefLschemaName());
    }
    else
    {
      task.setDefLschemaName(schemaName);
    }
    task.setDefContextCode(aLine.getDefContextCode());
    task.setDefConnectId(aLine.getDefConnectId());
    task.setDefIndCommit(aLine.getDefIndCommit());
    task.setDefIsolLevel(aLine.getDefIsolLevel());
    task.setDefPlanComp(aLine.getDefPlanComp());
    task.setDefTechIntName(intTech);
    task.setOrdTrt(aLine.getOrdTrt());
    task.setIndErr(aLine.getIndErr());
    task.setLogLevDet(aLine.getLogLevDet());
    task.setIndLogNb(aLine.getIndLogNb());
    // The scenario task is also inserted before its text, for the same reason as the session task.
    task.insert();

    if (descAndText != null && descAndText[0]!=null) 
    {
   
      // The same check on descAndText[2] chooses setStringEncrypt with descAndText[3] or plain
      // setString for scenario text.
      if (SnpsStringTools.replaceNVL(descAndText[2]).equals(""))
      {
		SnpScenTxt.setStringEncrypt(descAndText[0],task,"",repositoryConnection,securityConnection,securityManager,descAndText[3]);
      }
      else
      {
        SnpScenTxt.setString(descAndText[0],task,"",repositoryConnection,securityConnection,securityManager);    
      }
    }       

    // Both branches advance taskCounter exactly once per inserted task.
    taskCounter++;
    return;

  }

  /**
   * Builds the tasks of a treatment for a table.<br>
   * @param aTable table.
   * @param aTrt treatment id.
   * @param aMode user exit origin.
   * @param aSuffix user exit origin.
   * @param aModelFrom origin object id.
   * @param anOwnerName owner name.
   * @exception SecurityAccessException.
   * @exception SQLException.
   */
  private void processTrt(SnpTable aTable, DbInt aTrt,String aMode,String aSuffix,DbInt aModelFrom,String anOwnerName)
    throws SecurityAccessException,SQLException,Exception
  {
    // find the project of the treatment
    try
    {
      // The treatment's folder leads to its project, which processLine passes to buildTaskText; if
      // any step fails, project becomes null and generation continues.
      SnpTrt trt = (SnpTrt)GeneratedSnpTrt.getObjectByIdent(new SnpsParam[]{new SnpsParam(aTrt,2)},repositoryConnection,securityConnection, securityManager);
      SnpFolder folder = (SnpFolder)trt.getLinkTrtFolder().getInstance();
      project = (SnpProject)folder.getLinkFolderProject().getInstance();
    }
    catch (Exception ex)
    {
      project = null;
    }
    
    Collection lines = new Vector();

    // Every user exit of the treatment is stored by id in userExits and its current value
    // published under its name in referenceConfig's options; types matching none of the three
    // tests publish null.
    Vector exitList = SnpUserExit.getObjectLst(
      new SnpsParam[]{new SnpsParam(aTrt,2,textOf(""))},repositoryConnection,securityConnection, securityManager,textOf(""));
      
    SnpUserExit userExit;
    
    for (int i=0; i<exitList.size(); i++)
    {
        userExit = (SnpUserExit)exitList.elementAt(i);
        userExits.put(userExit.getIUserExit().toString(),userExit);
        
        String currentValue = null;
        
        if (userExit.getUeType().equalsIgnoreCase("") || userExit.getUeType().equalsIgnoreCase(""))
        {
          currentValue = userExit.getCurrentShortValue();
        }
        else if (userExit.getUeType().equalsIgnoreCase(""))
        {
          // Text-valued exits keep a text id, so the text is loaded and only its first part is
          // used, with null replaced.
          currentValue = SnpsStringTools.replaceNVL(SnpTxt.getString(userExit.getCurrentITxtValue(),repositoryConnection,securityConnection,securityManager)[0]);
        }

        referenceConfig.getOptions().put(userExit.getUeName(),currentValue);
    }


    // Overrides are looked up by origin (aMode, aSuffix); only the first origin row is used, and
    // its used values for aModelFrom replace the current values of the matching exits.
    Vector ueList = GeneratedSnpUeOrig.getObjectLst(
      new SnpsParam[]{ new SnpsParam(aMode,12,textOf("")), new SnpsParam(aSuffix,12,textOf(""))},
      repositoryConnection,securityConnection,securityManager,textOf("")
    );
    if (ueList.size()>0)
    {
      GeneratedSnpUeOrig ueOriginal = (SnpUeOrig)ueList.elementAt(0);
      Vector ueUsedLst = GeneratedSnpUeUsed.getObjectLst(
        new SnpsParam[]{new SnpsParam(ueOriginal.getIUeOrig(),2,textOf("")),new SnpsParam(aModelFrom,2,textOf(""))},
        repositoryConnection,securityConnection,securityManager,textOf("")
      );   
      for (int i=0;i<ueUsedLst.size();i++) 
      {
        GeneratedSnpUeUsed usedValue = (SnpUeUsed)ueUsedLst.elementAt(i);
        userExit = (SnpUserExit)userExits.get(usedValue.getIUserExit().toString());

        // Used values for exits that do not belong to this treatment are ignored.
        if (userExit!=null)
        {
          userExit.setCurrentITxtValue(usedValue.getITxtValue());
          userExit.setCurrentShortValue(usedValue.getShortValue());
          
          String currentValue = null;
        
          if (userExit.getUeType().equalsIgnoreCase("") || userExit.getUeType().equalsIgnoreCase(""))
          {
            currentValue = userExit.getCurrentShortValue();
          }
          else if (userExit.getUeType().equalsIgnoreCase(""))
          {
            currentValue = SnpsStringTools.replaceNVL(SnpTxt.getString(userExit.getCurrentITxtValue(),repositoryConnection,securityConnection,securityManager)[0]);
          }

      
          referenceConfig.getOptions().put(userExit.getUeName(),currentValue);
      
        }
      }
    }

    // Lines are fetched for the treatment and grouped into runs of one kind before dispatch.
    lines = groupByKeys(GeneratedSnpLineTrt.getObjectLst(
      new SnpsParam[]{new SnpsParam(aTrt,2,textOf(""))},
      repositoryConnection,securityConnection,securityManager,textOf("")));

    Collection ls = null;
    Iterator it1 = lines.iterator();

    // Every branch breaks after the first line, so each group is dispatched on its first line
    // alone; grouping guarantees the other lines in the group are of the same kind.
    while(it1 .hasNext())
    {
      ls = (Collection)it1.next();
      Iterator it = ls.iterator();
      while(it.hasNext())
      {
        SnpLineTrt line = (SnpLineTrt)it.next();
        if (SnpsStringTools.replaceNVL(line.getKcmPk()).equals("")) {processPrimaryKey(ls,aTable);break;}
        if (SnpsStringTools.replaceNVL(line.getKcmAk()).equals("")) {processKeys(ls,aTable);break;}
        if (SnpsStringTools.replaceNVL(line.getKcmCond()).equals("")) {processConditions(ls,aTable);break;}
        if (SnpsStringTools.replaceNVL(line.getKcmJoin()).equals("")) {processJoins(ls,aTable);break;}
        if (SnpsStringTools.replaceNVL(line.getKcmNull()).equals("")) {processMandatoryColumns(ls,aTable);break;}
        if (SnpsStringTools.replaceNVL(line.getKcmErrDel()).equals("")) {processErrorDeletes(ls,aTable);break;}
        processLines(ls,aTable);break;
      }
    }
  }

  /**
   * Publishes the user exit values of a line and tells whether the line runs.<br>
   * @param aLine line.
   * @exception SQLException.
   * @exception SecurityAccessException.
   */
    private boolean checkUserExits(SnpLineTrt aLine) throws SQLException,SecurityAccessException,Exception
    {
      // Decides whether a line yields a task and, as a side effect, publishes the current values
      // of its user exits into referenceConfig's options.
      boolean isOK = false;
      Vector userExits = GeneratedSnpLineTrtUe.getObjectLst(
        new SnpsParam[]{new SnpsParam(aLine.getITrt(),2,textOf("")),new SnpsParam(aLine.getOrdTrt(),2, textOf(""))},
        repositoryConnection,securityConnection,securityManager,textOf("")
      );
      
      SnpUserExit pUserExit;
      String currentValue;

          if (userExits.size() > 0 )
          {
              GeneratedSnpLineTrtUe pLineTrtUe;
              for (int i = 0; i < userExits.size(); i++)
              {
                  pLineTrtUe = (SnpLineTrtUe) userExits.elementAt(i);
                  // The local vector shadows the field, so the cached exits must be reached
                  // through this.userExits.
                  pUserExit = (SnpUserExit) this.userExits.get(pLineTrtUe.getIUserExit().toString());

                  if (pUserExit!=null)
                  {
                      // Only this first type can make the line run: its short value is published
                      // and, if it matches, the line is accepted; later exits cannot turn it off
                      // again.
                      if (pUserExit.getUeType().equals(""))
                      {

                          // get current value
                          currentValue = SnpsStringTools.replaceNVL(pUserExit.getCurrentShortValue());

                          referenceConfig.getOptions().put(pUserExit.getUeName(),currentValue);

                          if (currentValue.equals(""))
                          {
                            isOK = true;
                          }
                      }
                      else if (pUserExit.getUeType().equals(""))
                      {
                          // get current value
                          currentValue = SnpsStringTools.replaceNVL(pUserExit.getCurrentShortValue());
                          referenceConfig.getOptions().put(pUserExit.getUeName(),currentValue);
                      }
                      else if (pUserExit.getUeType().equals(""))
                    			{
                          // get current value
                          currentValue = SnpsStringTools.replaceNVL(SnpTxt.getString(pUserExit.getCurrentITxtValue(),repositoryConnection,securityConnection,
                            securityManager)[0]);
                          referenceConfig.getOptions().put(pUserExit.getUeName(),currentValue);
                    			}

                  }
              }
          }


      // The always-execute flag accepts the line regardless of its exits; a line with no linked
      // exits runs only through this flag.
      if (aLine.getAlwaysExe().equals(""))
      {
        isOK = true;
      }


      return isOK;

    }

  /**
   * Builds the constraint tasks of all sub-models of a model.<br>
   * @param aContext context.
   * @param aModel model.
   * @param aIsActivateAll delete on error flag.
   * @param aMode user exit origin.
   * @param aSuffix user exit origin.
   * @param aModelFrom origin object id.
   * @exception SecurityAccessException.
   */
  public void processModel(SnpContext aContext,SnpModel aModel, boolean aIsActivateAll,
                            String aMode,String aSuffix,DbInt aModelFrom)
    throws SecurityAccessException,Exception
  {
    // Requires a treatment id on the model, sets the schema, connection and target technology from
    // it, then processes every sub-model.
    SnpModel topLevelModel = aModel;
    if (topLevelModel!=null && topLevelModel.getITrtKcm()!=null && !topLevelModel.getITrtKcm().isIsNull())
    {
        
      schemaName = topLevelModel.getLschemaName();
      referenceConfig.setAltName(schemaName);
      referenceConfig.setRemark2(schemaName);
      
      // A missing connection for the schema in this context is ignored, as in processTable.
      try
      {
        SnpConnect connect = SnpConnect.getSnpConnect(
          schemaName,
          aContext.getContextCode(),securityConnection,
          securityConnection,securityManager);

        referenceConfig.setTargetConnect(connect);      

      }
      catch(Exception ex)
      {}
      
      SnpTechno techno;
            
      if (technoCache.containsKey(topLevelModel.getTechIntName()))
      {
        techno = (SnpTechno)technoCache.get(topLevelModel.getTechIntName());
      }
      else
      {
        techno = (SnpTechno)SnpTechno.getSnpTechnoByTechIntName(topLevelModel.getTechIntName(),securityConnection,securityConnection,securityManager);
        technoCache.put(topLevelModel.getTechIntName(),techno);
      }           
      
     referenceConfig.setTargetTechnology(techno);
           
     if (topLevelModel==null) return;
     
     Vector subModels = topLevelModel.getLinkModelSubModel().getInstanceLst();
 
     // Each sub-model derives the same schema and technology again from its parent model before
     // its tables are processed.
     for (int i=0;i<subModels.size();i++)
     {
       processSubModel(aContext,(SnpSubModel)subModels.elementAt(i),aIsActivateAll,aMode,aSuffix,aModelFrom);
     }      
           
    }
    else
    {
      throw new SnpsSimpleMessageException(noTrtKcmMsg);
    }
  }


  /**
   * Builds the constraint tasks of all tables of a sub-model.<br>
   * @param aContext context.
   * @param aSubModel sub-model.
   * @param anIsActivateAll delete on error flag.
   * @param aMode user exit origin.
   * @param aSuffix user exit origin.
   * @param aModelFrom origin object id.
   * @exception SecurityAccessException.
   */
  public void processSubModel(SnpContext aContext,SnpSubModel aSubModel,boolean anIsActivateAll,String aMode,String aSuffix,DbInt aModelFrom)
    throws SecurityAccessException,Exception
  {
    GeneratedSnpTable table;
    SnpModel topLevelModel = null;
    SnpTechno techno = null;

    // A null sub-model throws a message exception instead of failing on the parent-model lookup.
    if (aSubModel==null) throw new SnpsSimpleMessageException(resourceBundle.getString(textOf("")));
    topLevelModel = (SnpModel)aSubModel.getLinkSubModelModel().getInstance();

    // The treatment id is read from the parent model, so a sub-model is processed only when its
    // model has one.
    if (topLevelModel!=null && topLevelModel.getITrtKcm()!=null && !topLevelModel.getITrtKcm().isIsNull())
    {           

      schemaName = topLevelModel.getLschemaName();
      referenceConfig.setAltName(schemaName);
      referenceConfig.setRemark2(schemaName);
      
      try
      {
        SnpConnect connect = SnpConnect.getSnpConnect(
          schemaName,
          aContext.getContextCode(),securityConnection,
          securityConnection,securityManager);

        referenceConfig.setTargetConnect(connect);      

      }
      catch(Exception ex)
      {}
      
      if (technoCache.containsKey(topLevelModel.getTechIntName()))
      {
        techno = (SnpTechno)technoCache.get(topLevelModel.getTechIntName());
      }
      else
      {
        techno = (SnpTechno)SnpTechno.getSnpTechnoByTechIntName(topLevelModel.getTechIntName(),securityConnection,securityConnection,securityManager);
        technoCache.put(topLevelModel.getTechIntName(),techno);
      }           
      
      referenceConfig.setTargetTechnology(techno);
                      
      Vector tables = aSubModel.getLinkSubModelTable().getInstanceLst();
      // Tables are processed in list order; a table that throws, for example one with trace rows,
      // stops the rest of the sub-model.
      for(int i=0; i<tables.size();i++)
      {
        table = (GeneratedSnpTable)tables.elementAt(i);
        processTable(aContext,(SnpTable)table,anIsActivateAll, aMode,aSuffix,aModelFrom);
      }     
                
    }
    else
    {
      throw new SnpsSimpleMessageException(noTrtKcmMsg);
    } 
  }
  
  protected void finalize()
    throws Throwable
  {
    // Removes the interpreter registered under the same hashCode key the constructor used.
    ScriptInterpreter.removeInstance(String.valueOf(hashCode()));    
    super.finalize();
  }
  
  	/**
  	 * Returns a string of the same length in which each character is XORed with one of five
  	 * constants picked by its index mod 5, so the pattern repeats every five characters and a
  	 * second call on the result gives back the input.
  	 */
  	private static String textOf(String param) {
   		char[] tempArray= param.toCharArray();
   		int temp;
   		for (int i = 0 , len = tempArray.length; i < len ; i++) {
	   		switch(i%5) {
	   			case(0):						
	   			temp = (int)tempArray[i]^114;
	   			break;
	   			case(1):
	   			temp = (int)tempArray[i]^90;
	   			break;
	   			case(2):
	   			temp = (int)tempArray[i]^79;
	   			break;
	   			case(3):
	   			temp = (int)tempArray[i]^124;
	   			break;					
	   			default:
	   			temp = (int)tempArray[i]^24;
   			}
   			tempArray[i] = (char)temp;	
   		} 	
   		return new String (tempArray);
   	} 
  
  
}
