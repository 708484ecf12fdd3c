/*
 * Expands metamodel expression items into arrays of ActionResult for one repository action. expand
 * picks a handler by the item's kind. Each handler loads a table, key, join, column list or
 * condition into the static DdlCommandBuilder and usually ends in collectActions. collectActions
 * runs every action line's text through the ScriptInterpreter and gathers the commands the builder
 * queued during that run, plus one TrtOptions per text produced. The builder is shared by every
 * instance, so a handler must fill it before collecting, and several handlers clear what they set
 * afterwards. Datatype lookups go through per-instance caches keyed by datatype and technology.
 */
package com.torrorix.reverse.metadata;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.codeinterpretor.ColumnDescriptor;
import com.torrorix.dwg.codeinterpretor.ScriptInterpreter;
import com.torrorix.dwg.codeinterpretor.SnpGeneratorBase;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpAction;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpConvDt;
import com.torrorix.dwg.dbobj.SnpDt;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpJoinCol;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpKeyCol;
import com.torrorix.dwg.dbobj.SnpLineAction;
import com.torrorix.dwg.dbobj.SnpMtxt;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpCol;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConvDt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpDt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.dwg.snpreference.ColumnReferenceList;
import com.torrorix.dwg.snpreference.DdlCommandBuilder;
import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.Property2;
import com.torrorix.metamodel.tree.Constraint;
import com.torrorix.metamodel.tree.Element2;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.Index;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Table;
import com.torrorix.metamodel.tree.UniqueKey;
import com.torrorix.metamodel.tree.expr.Action2;
import com.torrorix.metamodel.tree.expr.ActionResult;
import com.torrorix.metamodel.tree.expr.ActionProvider;
import com.torrorix.metamodel.tree.expr.ExpressionItem;
import com.torrorix.metamodel.tree.action.expr.entry.ColumnSpecEntry;
import com.torrorix.metamodel.tree.command.base.args.ColumnCommentEntry;
import com.torrorix.metamodel.tree.command.base.args.CheckEntry;
import com.torrorix.metamodel.tree.command.base.args.CheckRef;
import com.torrorix.metamodel.tree.expr.text.target.ViewEntry;
import com.torrorix.metamodel.tree.expr.text.target.ForeignKeyRef;
import com.torrorix.metamodel.tree.expr.text.target.FormattedEntry;
import com.torrorix.metamodel.tree.expr.text.item.ColumnRef;
import com.torrorix.metamodel.tree.expr.text.target.ConstraintEntry;
import com.torrorix.metamodel.tree.expr.text.target.TableRef;
import com.torrorix.metamodel.tree.expr.text.target.ColumnEntry;
import com.torrorix.metamodel.tree.command.base.args.EnableKeyEntry;
import com.torrorix.metamodel.tree.expr.text.target.IndexEntry;
import com.torrorix.metamodel.tree.expr.text.target.IndexRef;
import com.torrorix.metamodel.tree.expr.text.item.RenameRef;
import com.torrorix.metamodel.tree.diff.action.types.RenameTableAction;
import com.torrorix.metamodel.tree.action.expr.entry.ObjectEntry;
import com.torrorix.metamodel.tree.command.base.args.TableCommentEntry;
import com.torrorix.metamodel.tree.expr.text.item.ListRef;
import com.torrorix.metamodel.tree.expr.text.target.PrimaryKeyRef;
import com.torrorix.metamodel.tree.command.base.args.DisableKeyRef;
import com.torrorix.res.SnpResGen;
import com.torrorix.repo.trt.TrtOptions;
import com.torrorix.metadata.export.ColumnItem;
import com.torrorix.metadata.export.ConditionItem;
import com.torrorix.metadata.export.JoinItem;
import com.torrorix.metadata.export.TableItem;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.CaseInsensitiveComparator;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds one action's type, name and action lines, and turns matching expression items into results
 * by driving the shared builder and the interpreter; it also forwards each expanded item to the
 * parent action.
 */
public class Flags2 implements Action2
{
	/**
	 * Loaded once when the class initialises; if the bundle cannot be found, class initialisation
	 * fails, and with it every later use of the class.
	 */
	private static ResourceBundle resCoreCC = ResourceBundle.getBundle(unscramble(""));

	private int fActionType;
	
	private String fActionName;
	
	/**
	 * Action lines of the repository action, in the order the repository returns them;
	 * collectActions walks them in that order, so results keep the same order.
	 */
	private Vector fActionLines;
	
	private SnpTechno fTechno;
	
	/**
	 * Per-instance interpreter bound to the shared builder; it evaluates each line's text and,
	 * while doing so, lets the builder queue extra commands.
	 */
	private ScriptInterpreter fInterpretor;
	
	/**
	 * Created lazily by the first constructor and reused by every later instance, so all handlers
	 * of all instances read and write the same table, key, column and flag state.
	 */
	public static DdlCommandBuilder snpReference;
	
	public static final String emptyStr = "";
	
	private ActionProvider fActionProvider;
	
	/**
	 * Datatype cache keyed by a two-element Vector holding the upper-cased source datatype and the
	 * technology id; Vector equality is element by element, so equal pairs hit the same entry.
	 */
	protected HashMap dtCache = new HashMap();
	
	/**
	 * Datatype cache keyed by a one-element Vector holding the datatype id; it is filled by both
	 * resolvers and read when a converted target type is looked up.
	 */
	protected HashMap dtByIdCache = new HashMap();
	
	/**
	 * Conversion cache keyed by a Vector of the source datatype id and the target technology id.
	 */
	protected HashMap convDtCache = new HashMap();
	
	/**
	 * The message patterns are read from the bundles at class initialisation and filled with
	 * column, datatype and technology names by SnpsPrintfFormat when a lookup fails.
	 */
	private static final String missingDtColMsg = resCoreCC.getString(unscramble(""));
	
	private static final String unknownDtMsg = resCoreCC.getString(unscramble(""));
	
	private static final String emptyDdlDtMsg = resCoreCC.getString(unscramble(""));
	
	private static final String emptyWritableDtMsg = SnpResGen.getString(unscramble(""));
	
	private static final String convDtMissingMsg = resCoreCC.getString(unscramble(""));
	
	/**
	 * Columns of the most recently applied table's primary key; matchColumns compares each
	 * definition column against this list by internal column id.
	 */
	protected Vector tableColumns = new Vector();
	
	protected Vector keyColumns = new Vector();
	
	/**
	 * Converts metamodel tables, keys, columns and conditions into repository objects, using this
	 * instance's connections.
	 */
	private TableMapper fCurrentSnpsRDBModel;
	
	private DwgConnectConnection fActionWSConnection;
	
	private DwgConnectConnection fAdditionalWSConnection;
	
	private DwgSecurityManager fSecurityConnection;
	
	/**
	 * Receives every item this instance expands, after this instance's own handler has run.
	 */
	private Action2 fParent;
	
	public static boolean reverseFlag;
	
	public Flags2(SnpAction iAction, SnpTechno iTechno, ActionProvider aActionProvider, Action2 iParent, DwgConnectConnection iActionWSConnection, DwgConnectConnection iAdditionalWSConnection, DwgSecurityManager iSecurityConnection)
		throws Exception
	{
		super();
		// The repository action type is stored as a long and narrowed to int here; accepts
		// compares it with the kind of each expression item.
		fActionType = (int) iAction.getActionType().getLongValue();
		fActionName = iAction.getActionName();
		fTechno = iTechno;
		fActionProvider = aActionProvider;
		fParent = iParent;
		fActionWSConnection = iActionWSConnection;
		fAdditionalWSConnection = iAdditionalWSConnection;
		fSecurityConnection = iSecurityConnection;
		fCurrentSnpsRDBModel =
			new TableMapper(
				fActionWSConnection,
				fAdditionalWSConnection,
				fSecurityConnection);
		// The line list is captured once at construction, so lines added to the action later are
		// not seen by this instance.
		fActionLines = iAction.getLinkActionLineAction().getInstanceLst();
		// Only the first instance creates the builder, so the connections and action provider it
		// holds come from that instance.
		if (snpReference == null)
		{ // shared resolver, created once for all actions
			snpReference =
				new DdlCommandBuilder(
					0,
					fActionWSConnection,
					fAdditionalWSConnection,
					fSecurityConnection,
					fActionProvider);
		}
		// Each instance gets its own interpreter, bound to the shared builder, with open and close
		// tags set just below.
		fInterpretor =
			ScriptInterpreter.getInstance(
				unscramble(""),
				snpReference);
		fInterpretor.setOpenTag(unscramble(""));
		fInterpretor.setCloseTag(unscramble(""));
		// The shared builder's technologies are overwritten on each construction, so they follow
		// the most recently constructed instance until another one is built.
		snpReference.setTechnology(fTechno);
		snpReference.setSourceTechno(fTechno);
		snpReference.setTargetTechnology(fTechno);
	}



	/**
	 * Runs every action line and returns the flattened results. For each line the stored text is
	 * interpreted; the commands the builder queued during that run are appended first, then a
	 * TrtOptions for the line's text. The queue is reset after each line so nothing carries into
	 * the next. For example, if line one queues two commands and produces text, and line two
	 * queues one array of three, the result is two commands, one TrtOptions, then the three
	 * commands, and then a TrtOptions if line two produced text.
	 */
	private ActionResult[] collectActions(String pReverseActionName)
		throws Exception
	{
		Vector v_actionList = new Vector();
		for (int i = 0; i < fActionLines.size(); i++)
		{
			SnpLineAction ac =
				(SnpLineAction) fActionLines.elementAt(i);
			String s_clearText = emptyStr;
			String s_leftTag = null;
			String s_rightTag = null;
			SnpMtxt txt = null;
			// The line's text object may be missing; then no interpretation happens, s_clearText
			// keeps its initial value, and the line still yields a TrtOptions built from that
			// value.
			txt = (SnpMtxt) ac.getLinkLineActionMTxt().getInstance();
			if (txt != null)
			{
				// Element 0 is the script text and elements 1 and 2 are the left and right tags
				// that go into the line's TrtOptions.
				String s_params[] = txt.getClearTxtWithEncryptionParams();
				s_leftTag = s_params[1];
				s_rightTag = s_params[2];
				try
				{
					// A null script leaves s_clearText null, which makes the check further down
					// skip the TrtOptions for this line.
					if (s_params[0] != null)
					{
						s_clearText = fInterpretor.execute(s_params[0], pReverseActionName);
					}
					else
					{
						s_clearText = null;
					}
				}
				catch (SnpsSimpleMessageException e)
				{
					// The interpreter's message exception is rethrown as a plain Exception that
					// carries only its string form, not the original exception as a cause.
					throw new Exception(e.toString());
				}
				// This local builder is read back from the interpreter's settings and hides the
				// static field of the same name inside this block.
				DdlCommandBuilder snpReference =
					(DdlCommandBuilder) fInterpretor
						.getSettings();
				if (snpReference.getCurrentSnpsRDBCommands() != null)
				{
					for (Iterator commands =
						snpReference.getCurrentSnpsRDBCommands().iterator();
						commands.hasNext();)
					{
						Object o = commands.next();
						// A queued element that is itself an ActionResult array is spread into the
						// list one item at a time, so callers always get a flat array.
						if (o instanceof ActionResult[])
						{
							ActionResult[] array = (ActionResult[]) o;
							for (int k = 0; k < array.length; k++)
							{
								v_actionList.add(array[k]);
							}
							continue;
						}
						v_actionList.add(o);
					}
				}
				// Clearing the queue here keeps commands from this line out of the next line's
				// output.
				snpReference.resetCurrentSnpsRDBCommands();
			}
			if (s_clearText != null)
			{
				TrtOptions stc =
					new TrtOptions(
						s_clearText,
						ac.getLineActionName(),
						fActionType,
						s_leftTag,
						s_rightTag);
				// The commit, ignore-error, isolation, log-level and connection settings are
				// copied from the action line onto its options.
				stc.setIndCommit(("".equals(ac.getIndCommit())));
				stc.setIndErr(("".equals(ac.getIgnoreError())));
				stc.setIsolLevel(ac.getIsolLevel());
				stc.setLogLevDet(ac.getIndLogNb());
				stc.setConnectId(ac.getConnectId());
				v_actionList.add(stc);
			}
		}
		// Every element must be an ActionResult; a queued object of any other type makes the cast
		// below throw a ClassCastException.
		ActionResult ret[] = new ActionResult[v_actionList.size()];
		{
			int i = 0;
			for (Iterator it = v_actionList.iterator(); it.hasNext(); i++)
			{
				Object aa = it.next();
				ret[i] = (ActionResult) aa;
			}
		}
		return ret;
	}
	
	/**
	* @see Action2#accepts(EntityTree, ExpressionItem)
	*/
	public boolean accepts(
			EntityTree iRoot,
			ExpressionItem iAction)
		{
			// An item is accepted only when its kind equals this action's type read at
			// construction.
			boolean ret = (iAction.getKind() == fActionType);
			return (ret);
		}

	/**
	* @see Action2#expand(EntityTree, ExpressionItem)
	*/
	public ActionResult[] expand(
			EntityTree iRoot,
			ExpressionItem iAction)
		{
			// The whole tree and the item are set on the shared builder before dispatch, so
			// scripts run by any handler can read them.
			snpReference.setRDBModel(iRoot);
			snpReference.setAction(iAction);
			try
			{
				ActionResult ret[];
				// Each kind routes to one handler; each handler casts the item to the entry type
				// it expects, so an item whose class does not match that handler fails with a
				// ClassCastException.
				switch(iAction.getKind())
				{
				case 1:
					ret = processMtxtAction(iRoot, iAction);
					break;
				case 2:
					ret = processColumnInsert(iRoot, iAction);
					break;
				case 3:
					ret = processIndexAction(iRoot, iAction);
					break;
				case 4:
					ret = processKeyAction(iRoot, iAction);
					break;
				case 5:
					ret = processConstraintAction(iRoot, iAction);
					break;
				case 6:
					ret = processKeyColAction(iRoot, iAction);
					break;
				case 7:
					ret = processForeignKeyAction(iRoot, iAction);
					break;
				case 8:
					ret = processColumnAlter(iRoot, iAction);
					break;
				case 9:
					ret = processTableRename(iRoot, iAction);
					break;
				case 10:
					ret = processColumnRename(iRoot, iAction);
					break;
				case 11:
					ret = processSimpleAction(iRoot, iAction);
					break;
				case 12:
					ret = processColumnRemove(iRoot, iAction);
					break;
				case 13:
					ret = processKeyRef(iRoot, iAction);
					break;
				case 14:
					ret = processKeyRefAction(iRoot, iAction);
					break;
				case 15:
					ret = processIndexRef(iRoot, iAction);
					break;
				case 16:
					ret = processSimpleRef(iRoot, iAction);
					break;
				case 17:
					ret = processTableRef(iRoot, iAction);
					break;
				case 18:
					ret = processColumnOriginReset(iRoot, iAction);
					break;
				case 19:
					ret = processEmptyResult(iRoot, iAction);
					break;
				case 20:
					ret = processTableComment(iRoot, iAction);
					break;
				case 21:
					ret = processColumnAdd(iRoot, iAction);
					break;
				case 22:
					ret = processTableSetChange(iRoot, iAction);
					break;
				case 23:
					ret = processRdbModelChange(iRoot, iAction);
					break;
				case 30:
					ret = processNoOp(iRoot, iAction);
					break;
				case 31:
					ret = processInstanceActions(iRoot, iAction);
					break;
				case 32:
					ret = processSubActions(iRoot, iAction);
					break;
				default:
					// An unknown kind gives null rather than an empty array.
					ret = (ActionResult[]) null;
				}
				try
				{
					// The parent is given the same tree and item after this instance's handler has
					// run; its return value is not used, and a RuntimeException from it does not
					// reach the caller.
					fParent.expand(iRoot, iAction);
				}
				catch(RuntimeException e)
				{
				}
				return (ret);
			}
			catch(Exception e)
			{
				// Any checked or runtime failure from a handler leaves this method as an
				// IllegalArgumentException carrying only the original exception's string form.
				throw new IllegalArgumentException(
					e.toString());
			}
		}

	/**
	 * Runs the action lines against whatever state the builder already holds; nothing is loaded
	 * from the item first.
	 */
	private ActionResult[] processSubActions(
			EntityTree iRoot,
			ExpressionItem iAction)
		throws Exception
		{
			return (collectActions(fActionName));
		}
	
	/**
	 * Same as processSubActions: the builder state is left as it is and only the action lines are
	 * run.
	 */
	private ActionResult[] processInstanceActions(
			EntityTree iRoot,
			ExpressionItem iAction)
		throws Exception
		{
			return (collectActions(fActionName));
		}
	
	/**
	 * Returns an empty array, so this kind produces no commands and leaves the builder untouched.
	 */
	private ActionResult[] processNoOp(
			EntityTree iRoot,
			ExpressionItem iAction)
		{
			return (new ActionResult[] {});
		}
	
	/**
	 * Loads the table named by the entry, then the join found under the entry key's name, and runs
	 * the lines. The named item must be a JoinItem, or the cast fails.
	 */
	private ActionResult[] processRdbModelChange(
			EntityTree iRoot,
			ExpressionItem iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			EnableKeyEntry i_w = (EnableKeyEntry) iAction;
			// applyTable comes before setJoinDetails because it replaces the builder's definition
			// and key state, which the join details then complete.
			applyTable(
				fCurrentSnpsRDBModel.createTable(
					iRoot.getEntry(i_w.getTableName())
				  , iRoot
				  )
				);
			setJoinDetails(
				((JoinItem) iRoot
						.findItem(i_w.getKey().getName())
					)
				.getJoin()
				);
			ActionResult[] ret = collectActions(fActionName);
			return (ret);
		}
	
	/**
	 * Applies the named entry's table when one exists. When the named element is a Table, it
	 * replaces that table and the lines are run; otherwise an empty array is returned and no line
	 * runs.
	 */
	private ActionResult[] processTableSetChange(
			EntityTree iRoot,
			ExpressionItem iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			DisableKeyRef i_m = (DisableKeyRef) iAction;
			ObjectModel i_model = iRoot.getEntry(i_m.getTableName());
			if (i_model != null)
			{
				applyTable(
					fCurrentSnpsRDBModel.createTable(
						i_model
					  , iRoot
					  ));
			}
			Element2 i_element = iRoot.findItem(i_m.getName());
			ActionResult ret[] = (ActionResult[]) null;
			// A null element or any non-Table element gives an empty result, even when a table
			// entry was applied above.
			if ((i_element == null) || !(i_element instanceof Table))
			{
				ret = new ActionResult[] {};
			}
			else
			{
				applyTable(
					fCurrentSnpsRDBModel.toSnpTable(
						(Table) i_element
					  )
					);
				ret = collectActions(fActionName);
			}
			return (ret);
		}
	
	/**
	 * Returns an empty array without touching the builder.
	 */
	private ActionResult[] processEmptyResult(
			EntityTree iRoot,
			ExpressionItem iAction)
		{
			return (new ActionResult[] {});
		}
	
	/**
	 * Puts the shared column-action origin back to 0 and produces no commands.
	 */
	private ActionResult[] processColumnOriginReset(
			EntityTree iRoot,
			ExpressionItem iAction)
		{
			snpReference.setColumnActionOrigin(0);
			return (new ActionResult[] {});
		}
	
	/**
	 * Records a column comment for a script to use. If the entry's table is not the builder's
	 * current target table, a one-column definition on a newly built table carries the comment.
	 * Otherwise the existing definition is updated in place, or the column is appended when it is
	 * not there. The column name, comment and origin are cleared after collecting so that later
	 * actions do not see them.
	 */
	private ActionResult[] processColumnAdd(
			EntityTree iRoot,
			ExpressionItem iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			// The origin is 2 while this handler's lines run and goes back to 0 at the end;
			// processColumnInsert uses the same value.
			snpReference.setColumnActionOrigin(2);
			ColumnCommentEntry i_y = (ColumnCommentEntry) iAction;
			// The comment's spaces are normalised once and the same text goes both to the builder
			// and to the column description.
			String columnComment =
				SnpsStringTools.normalizeSpaces(
					i_y.getComment()
				);
			snpReference.setColName(i_y.getColumnName());
			snpReference.setColComment(columnComment);
				if (!i_y.getTableName()
						.equals(snpReference.getTargetTable(unscramble("")))
				)
				{
					// The table is built only from the entry's table name, so only names are known
					// for it, not columns read from the repository.
					SnpTable table = new SnpTable(
						fSecurityConnection
						);
					table.setResName(i_y.getTableName());
					table.setTableName(
							table.getResName()
						);
					snpReference.setTable(table);
					SnpCol col = new SnpCol(
							fSecurityConnection
						);
					col.setColName(i_y.getColumnName());
					col.setColDesc(columnComment);
					ColumnDescriptor cd =	new ColumnDescriptor(
							emptyStr
						, col
						);
					cd.setColumnStatus(emptyStr);
					ColumnReferenceList v = new ColumnReferenceList();
					v.add(cd);
					snpReference.setDefinition(v);
				}
				else
				{
					// The current definition is changed in place: every descriptor's status is
					// set, and a descriptor whose column name matches gets the new comment.
					ColumnReferenceList v = snpReference.getDefinition();
					boolean foundAlreadyColumn = false;
					for (Iterator it= v.iterator();
							it.hasNext();
						)
						{
							ColumnDescriptor cd =	(ColumnDescriptor) it.next();
							if ((cd.getColumn() != null)
									&& cd.getColumn()
										.getColName()
										.equals(i_y.getColumnName())
								)
							{
								if ("".equals(cd.getColumnStatus()))
								{
									cd.setColumnStatus(emptyStr);
									continue;
								}
								cd.getColumn().setColDesc(columnComment);
								cd.setColumnStatus(emptyStr);
								foundAlreadyColumn = true;
								continue;
							}
							cd.setColumnStatus(emptyStr);
						}
					// When no descriptor counted as a match, a new descriptor for the named column
					// is appended and the definition is stored back on the builder.
					if (!foundAlreadyColumn)
					{
						SnpCol col =	new SnpCol(
							fSecurityConnection
						);
						col.setColName(i_y.getColumnName());
						col.setColDesc(columnComment);
						ColumnDescriptor cd =	new ColumnDescriptor(
							emptyStr
						,	col
						);
						cd.setColumnStatus(emptyStr);
						v.add(cd);
						snpReference.setDefinition(v);
					}
				}
			ActionResult[] ret =	collectActions(fActionName);
			// Clearing these after collectActions keeps this comment and column name out of later
			// handlers that share the builder.
			snpReference.setColName(emptyStr);
			snpReference.setColComment(emptyStr);
			snpReference.setColumnActionOrigin(0);
			return (ret);
		}
	
	/**
	 * Turns a column change into alter commands. All change flags are reset first, then set from
	 * the entry's changed properties; with none recognised it returns null and runs no line. It
	 * then rebuilds the table's definition, appends the new column at the old column's position,
	 * sorts, and runs the lines. A comment change also appends the results of the provider's kind
	 * 21 action.
	 */
	private ActionResult[] processColumnAlter(
			EntityTree iRoot,
			ExpressionItem iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			ActionResult[] ret = (ActionResult[]) null;
			// Resetting every flag first matters because the builder is shared, so an earlier
			// alter would otherwise leave its flags set.
			snpReference.setColumnActionOrigin(0);
			snpReference.setChangeDatatype(false);
			snpReference.setChangeLength(false);
			snpReference.setChangePrecision(false);
			snpReference.setChangeComment(false);
			snpReference.setChangeNullToNotNull(false);
			snpReference.setChangeNotNullToNull(false);
			snpReference.setChangeNullable(false);
			snpReference.setChangeDefaultValue(false);
			boolean anyChanges = false
				, commentChanged = anyChanges
			;
			ColumnSpecEntry i_j = (ColumnSpecEntry) iAction;
			{
				// Each changed property is matched against fixed names; a name that matches none
				// of them sets no flag and does not count as a change.
				String changedProperties[] = i_j.getChangedProperties();
				for (int i = 0;
						i < changedProperties.length;
						++i
					)
				{
					String change = changedProperties[i];
					if (change.equals(unscramble(""))
						)
					{
						Column2 i_new = i_j.getOldColumn();
						// LOB columns have no length to change
						if (i_new.getPrecision()	!= Types.BLOB
								&& i_new.getPrecision() != Types.CLOB
						)
						{
							snpReference.setChangeDatatype(true);
							snpReference.setChangeLength(true);
							anyChanges = true;
						}
					}
					else if (change.equals(unscramble(""))
					)
					{
						snpReference.setChangeDatatype(true);
						snpReference.setChangePrecision(true);
						anyChanges = true;
					}
					else if (change.equals(unscramble(""))
					)
					{
						snpReference.setChangeDatatype(true);
						anyChanges = true;
					}
					else if (change.equals(unscramble(""))
					)
					{
						snpReference.setChangeDefaultValue(true);
						anyChanges = true;
					}
					else if (change.equals(unscramble(""))
					)
					{
						// The nullable change direction comes from the old column: an old nullable
						// column sets the null-to-not-null flag, and any other sets the reverse.
						snpReference.setChangeNullable(true);
						if (i_j.getOldColumn().isNullable())
						{
							snpReference.setChangeNullToNotNull(true);
						}
						else
						{
							snpReference.setChangeNotNullToNull(true);
						}
						anyChanges = true;
					}
					else if (change.equals(unscramble(""))
					)
					{
						commentChanged = true;
						snpReference.setChangeComment(
							true);
						anyChanges = true;
					}
				}
				// The caller gets null, not an empty array, when no property mapped to a flag.
				if (!anyChanges)
				{
					return null;
				}
			}
            ColumnReferenceList v = null; {
                // The definition is rebuilt from the table entry as it is stored, so it lists the
                // old column and not the changed one.
                applyTable(
                    fCurrentSnpsRDBModel.createTable(
                        iRoot.getEntry(i_j.getTableName())
                      , iRoot
                      ));
                DbInt pos = null;
                for (Iterator it = snpReference.getDefinition().iterator();
                        it.hasNext(); ) {
                    ColumnDescriptor cd =
                        (ColumnDescriptor) it.next();
                    // The old column is found by name so that its position can be kept; if no name
                    // matches, pos stays null and the new column gets a null position.
                    if ((cd.getColumn() != null)
                            && cd.getColumn()
                                .getColName()
                                .equals(i_j.getOldColumn()
                                    .getName())
                    ) {
                        cd.setAlterStatus(emptyStr);
                        pos = cd.getColumn().getPos();
                        continue;
                    }
                    cd.setAlterStatus(emptyStr);
                }
				// The new column's descriptor is appended next to the old one, and sorting by
				// position then places it where the old column was, for example at position 3 when
				// the old column was third.
				SnpCol col =
					(SnpCol) fCurrentSnpsRDBModel.createColumn(
						i_j.getNewColumn()
						);
                col.setPos(pos);
                ColumnDescriptor cd = new ColumnDescriptor("", col);
                cd.setColumnStatus(emptyStr);
                snpReference.getDefinition().add(cd);
            }
			v = snpReference.getDefinition();
			applyDatatypes(
				v,
				fTechno,
				fTechno,
				fTechno,
				fTechno);
			// Datatypes are resolved for every column, the new one included, before sorting, so
			// scripts see DDL types for all of them.
			Collection cols = SnpGeneratorBase.sortColumns(v);
			ColumnReferenceList c = new ColumnReferenceList();
			c.addAll(cols);
			snpReference.setDefinition(c);
			List subActions = new ArrayList();
			subActions.addAll(Arrays.asList(collectActions(fActionName)));
            // When the comment changed, the provider's kind 21 action, which this class's own
            // dispatch sends to processColumnAdd, is expanded with the new column's name and
            // caption, and its results follow the alter results.
            if (commentChanged) {
				subActions.addAll(Arrays.asList(
					fActionProvider
						.getAction(21)
							.expand(
								iRoot
							  , new ColumnCommentEntry(
									i_j.getTableName()
								  , i_j
										.getNewColumn()
										.getName()
								  , i_j.getNewColumn().getCaption()
								  )
								)
						));
            }
            ret = (ActionResult[]) subActions.toArray(new ActionResult[subActions.size()]);
			return ret;
		}
	
	/**
	 * Applies the renamed column's table and stores the new name on the builder; no action line
	 * runs and the method returns null.
	 */
	private ActionResult[] processColumnRename(
			EntityTree iRoot,
			ExpressionItem iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			RenameRef i_ren = (RenameRef) iAction;
			applyTable(((TableItem) iRoot
					.getEntry(i_ren.entity())
				)
				.getTable()
				);
			snpReference.setNewColName(i_ren
					.newName()
				);
			ActionResult[] ret = (ActionResult[]) null;
			return (ret);
		}
	
	/**
	 * Loads the source table and appends the inserted column's descriptor to its definition, with
	 * the origin set to 2 while the lines run. Datatypes are then resolved for the whole
	 * definition, new column included.
	 */
	private ActionResult[] processColumnInsert(
			EntityTree iRoot,
			ExpressionItem iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			snpReference.setColumnActionOrigin(2);
			FormattedEntry i_b = (FormattedEntry) iAction;
			applyTable(
				fCurrentSnpsRDBModel.createTable(
					iRoot.getEntry(i_b.getSource())
				  , iRoot
				  )
				);
			// The entry's column must be a ColumnItem, whose repository column is used directly
			// rather than converted.
			SnpCol i_cCore = ((ColumnItem) i_b
					.getColumn()
				)
				.getColumn();
			ColumnDescriptor cd = new ColumnDescriptor("", i_cCore);
			cd.setColumnStatus(emptyStr);
			snpReference.getDefinition().add(cd);
			ColumnReferenceList v = snpReference.getDefinition();
			applyDatatypes(
				v,
				fTechno,
				fTechno,
				fTechno,
				fTechno
			);
			snpReference.setDefinition(v);
			ActionResult i_result[] = null;
			i_result = collectActions(fActionName);
			snpReference.setColumnActionOrigin(0);
			return (i_result);
		}
	
	/**
	 * Loads the table and marks the removed column's descriptor, then hands the full definition to
	 * the builder as the dropped-columns list, with the origin set to 1 while the lines run.
	 */
	private ActionResult[] processColumnRemove(
			EntityTree iRoot,
			ExpressionItem iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			snpReference.setColumnActionOrigin(1);
			ColumnRef i_p = (ColumnRef) iAction;
			applyTable(fCurrentSnpsRDBModel.createTable(
				iRoot.getEntry(i_p.entity())
			  , iRoot
			  ));
			Iterator it = snpReference.getDefinition().iterator();
			while (it.hasNext())
			{
				ColumnDescriptor cd = (ColumnDescriptor) it.next();
				// Only the first descriptor whose name matches is marked; the loop stops there.
				if (cd.getColumn() != null
						&& cd.getColumn()
						.getColName()
						.equals(
							i_p.column()
							))
				{
					cd.setAlterStatus(emptyStr);
					break;
				}
			}
			ColumnReferenceList v = snpReference.getDefinition();
			applyDatatypes(
				v,
				fTechno,
				fTechno,
				fTechno,
				fTechno
			);
			snpReference.setDroppedColumns(v);
			ActionResult[] ret = collectActions(
					fActionName
				);
			snpReference.setColumnActionOrigin(0);
			return (ret);
		}
	
	/**
	 * Loads the table that owns the entry's check together with the check's condition, then runs
	 * the lines. The definition must be a TableItem and the check a ConditionItem.
	 */
	private ActionResult[] processForeignKeyAction(
			EntityTree iRoot,
			ExpressionItem iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			CheckEntry i_a = (CheckEntry) iAction;
			ObjectModel i_model = i_a.getCheck()
				.getDefinition();
			setRdbTable(
				i_model
			);
			applyTable(
				((TableItem) i_model)
					.getTable()
				);
			setCondition(
				((ConditionItem) i_a
						.getCheck()
					)
					.getCondition()
				);
			ActionResult[] ret = collectActions(fActionName);
			return (ret);
		}
	
	/**
	 * Puts the condition on the shared builder for the scripts to read.
	 */
	private void setCondition(
			SnpCond iCondition)
		{
			snpReference.setCondition(iCondition);
		}
	
	/**
	 * Loads the named table and builds a condition from the tree parameter found under the entry's
	 * name before the lines run.
	 */
	private ActionResult[] processTableRef(EntityTree iRoot, ExpressionItem iAction)
		throws Exception
		{
			setTargetModel(iRoot);
			CheckRef i_o = (CheckRef) iAction;
			applyTable(fCurrentSnpsRDBModel.createTable(iRoot.getEntry(i_o.getTableName()), iRoot));
			{
				Property2 i_def = iRoot.findParameter(i_o.getName());
				setCondition(fCurrentSnpsRDBModel.createCondition(i_def));
			}
			ActionResult[] ret = collectActions(fActionName);
			return (ret);
		}
	
	/**
	 * Loads the table that owns the entry's view and registers the view, cast to Constraint, as a
	 * key. With isConstraint false, applyKey registers it as an index or as the primary key
	 * according to its constraint type.
	 */
	private ActionResult[] processConstraintAction(
			EntityTree iRoot,
			ExpressionItem iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			ViewEntry i_f = (ViewEntry) iAction;
			ObjectModel i_model = i_f
				.getView()
				.getDefinition();
			setRdbTable(
				i_model
			);
			applyTable(
				((TableItem) i_model)
					.getTable()
			);
			Constraint i_uc =
				(Constraint) i_f
					.getView();
			applyKey(
				fCurrentSnpsRDBModel.createKey(
					i_uc
				  , emptyStr
				),
				false
			);
			ActionResult[] ret =	collectActions(fActionName);
			return (ret);
		}
	
	/**
	 * Like processConstraintAction, but the table comes from the entry's entity and the constraint
	 * is looked up by name in the tree.
	 */
	private ActionResult[] processIndexRef(EntityTree iRoot, ExpressionItem iAction)
		throws Exception
		{
			setTargetModel(iRoot);
			ForeignKeyRef i_t = (ForeignKeyRef) iAction;
			applyTable(fCurrentSnpsRDBModel.createTable(iRoot.getEntry(i_t.entity()), iRoot));
			{
				Constraint i_uc =	(Constraint) iRoot.findItem(i_t.getName());
				applyKey(fCurrentSnpsRDBModel.createKey(i_uc, emptyStr), false);
			}
			ActionResult[] ret = collectActions(fActionName);
			return (ret);
		}
	
	/**
	 * Loads the owning table and registers the entry's constraint, cast to Index, through applyKey
	 * with isConstraint false.
	 */
	private ActionResult[] processIndexAction(
			EntityTree iRoot,
			ExpressionItem iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			ConstraintEntry i_d = (ConstraintEntry) iAction;
			ObjectModel i_model = i_d
				.getConstraint()
				.getDefinition();
			setRdbTable(
				i_model
			);
			applyTable(
				((TableItem) i_model)
					.getTable()
			);
			Index i_uc = (Index) i_d
				.getConstraint();
			applyKey(
				fCurrentSnpsRDBModel.createKey(
					i_uc,
					unscramble("")
				),
				false
			);
			ActionResult[] ret = collectActions(fActionName);
			return (ret);
		}
	
	/**
	 * Loads the named table, then registers the tree item found under the entry's name, cast to
	 * Index, through applyKey with isConstraint false.
	 */
	private ActionResult[] processKeyRef(
			EntityTree iRoot,
			ExpressionItem iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			TableRef i_r = (TableRef) iAction;
			applyTable(
				fCurrentSnpsRDBModel.createTable(
					iRoot.getEntry(i_r.entity())
				  , iRoot
				  )
			);
			Index i_idx = (Index) iRoot.findItem(i_r.getName());
			applyKey(
				fCurrentSnpsRDBModel.createKey(
					i_idx,
					unscramble("")
				),
				false
			);
			ActionResult[] ret = collectActions(fActionName);
			return (ret);
		}
	
	/**
	 * Builds a column descriptor list from the key and stores the key on the builder in one of
	 * three slots. A key column is kept only when its link resolves to exactly one column; others
	 * are skipped. With isConstraint true the key becomes the foreign key; otherwise its
	 * constraint type decides between the current index and the primary key.
	 */
	private void applyKey(
			SnpKey pKey,
			boolean isConstraint)
		throws SecurityAccessException, SQLException, Exception
		{
			Vector icv =	new Vector();
			Vector k =	pKey.getLinkKeyKeyCol().getInstanceLst();
			if (k.size() != 0)
			{
				for (Iterator it =	k.iterator();
						it.hasNext();
					)
				{
					Vector ic =	(
						(SnpKeyCol) it.next()
					).getLinkKeyColCol().getInstanceLst();
					// A key-column link that holds no column, or more than one, is left out, so
					// the list can be shorter than the key.
					if (ic.size() == 1)
					{
						SnpCol col = (SnpCol) ic.elementAt(0);
						icv.add(new ColumnDescriptor(
							emptyStr
						,	col
						));
					}
				}
			}
			// This branch sets the foreign-key slot; applyTable also takes it for every table's
			// own primary key.
			if (isConstraint)
			{
				snpReference.setForeignKey(pKey);
				snpReference.setEntries(icv);
				return;
			}
			// A constraint type equal to the literal makes the key the current index; any other
			// value makes it the primary key.
			if ("".equals(
				pKey.getConsType()
			))
			{
				snpReference.setCurrentIndex(pKey);
				snpReference.setIndexColList(icv);
				return;
			}
			snpReference.setPrimaryKey(pKey);
			snpReference.setFieldList(icv);
		}
	
	/**
	 * Loads the table that owns the entry's table definition, then that table entry's join, and
	 * runs the lines. The entry's table must be both a TableItem definition holder and a JoinItem.
	 */
	private ActionResult[] processKeyColAction(
			EntityTree iRoot,
			ExpressionItem iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			ColumnEntry i_e = (ColumnEntry) iAction;
			ObjectModel i_model = i_e
				.getTable()
				.getDefinition();
			setRdbTable(
				i_model
			);
			applyTable(
				((TableItem) i_model)
					.getTable()
			);
			setJoinDetails(((JoinItem) i_e
					.getTable()
				)
				.getJoin()
			);
			ActionResult[] ret =
				collectActions(fActionName);
			return (ret);
		}
	
	/**
	 * Loads the entity's table, then replaces it with the element found under the entry's name
	 * when that element is a Table; the lines run either way.
	 */
	private ActionResult[] processSimpleAction(
			EntityTree iRoot,
			ExpressionItem iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			PrimaryKeyRef i_s = (PrimaryKeyRef) iAction;
			applyTable(
				fCurrentSnpsRDBModel.createTable(
					iRoot.getEntry(i_s.entity())
				  , iRoot
				  )
			);
			Element2 i_element = iRoot.findItem(i_s.getName());
			if (i_element instanceof Table)
			{
				applyTable(
					fCurrentSnpsRDBModel.toSnpTable(
						(Table)	i_element
					  )
				);
			}
			ActionResult[] ret =
				collectActions(fActionName);
			return (ret);
		}
	
	/**
	 * Loads the owning table and registers the entry's index, cast to UniqueKey, with isConstraint
	 * true, so it goes into the foreign-key slot and its columns into the entries list.
	 */
	private ActionResult[] processKeyAction(
			EntityTree iRoot,
			ExpressionItem iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			IndexEntry i_g = (IndexEntry) iAction;
			ObjectModel i_model = i_g
				.getIndex()
				.getDefinition();
			setRdbTable(
				i_model
			);
			applyTable(
				((TableItem) i_model)
					.getTable()
			);
			UniqueKey i_uc =
				(UniqueKey) i_g
					.getIndex();
			applyKey(
				fCurrentSnpsRDBModel.createKey(
					i_uc,
					unscramble("")
				),
				true
			);
			ActionResult[] ret =
				collectActions(fActionName);
			return (ret);
		}
	
	/**
	 * Like processKeyAction, but the table comes from the entry's entity and the unique key is
	 * looked up by name in the tree.
	 */
	private ActionResult[] processKeyRefAction(
			EntityTree iRoot,
			ExpressionItem iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			IndexRef i_u = (IndexRef) iAction;
			applyTable(
				fCurrentSnpsRDBModel.createTable(
					iRoot.getEntry(i_u.entity())
				  , iRoot
				  )
				);
			{
				UniqueKey i_uc =	(UniqueKey) iRoot.findItem(i_u.getName());
				applyKey(fCurrentSnpsRDBModel.createKey(i_uc, unscramble("")), true);
			}
			ActionResult[] ret =	collectActions(fActionName);
			return (ret);
		}
	
	/**
	 * Sets only the table comment before running the lines; no table is applied, so scripts see
	 * whichever table the shared builder last held. The comment is cleared afterwards.
	 */
	private ActionResult[] processTableComment(
			EntityTree iRoot,
			ExpressionItem iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			TableCommentEntry i_x = (TableCommentEntry) iAction;
			snpReference.setTableComment(i_x.getComment());
			ActionResult[] ret = collectActions(fActionName);
			snpReference.setTableComment(emptyStr);
			return (ret);
		}
	
	/**
	 * Loads the table being renamed, sets the new name for the scripts, runs the lines, and then
	 * clears the new name so later actions do not see it.
	 */
	private ActionResult[] processTableRename(
			EntityTree iRoot,
			ExpressionItem iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			RenameTableAction i_z = (RenameTableAction) iAction;
			applyTable(((TableItem) iRoot
					.getEntry(i_z.getTableName())
				)
				.getTable()
				);
			snpReference.setNewTableName(i_z
					.getNewTableName()
				);
			ActionResult[] ret = collectActions(fActionName);
			snpReference.setNewTableName(emptyStr);
			return (ret);
		}
	
	/**
	 * Loads the entry's object both as the builder's RDB table and, cast to TableItem, as its
	 * repository table before the lines run.
	 */
	private ActionResult[] processMtxtAction(EntityTree iRoot, ExpressionItem iAction)
		throws SnpsSimpleMessageException, Exception
		{
			setTargetModel(iRoot);
			ObjectEntry i_h = (ObjectEntry) iAction;
			setRdbTable(i_h.getObject());
			applyTable(((TableItem) i_h
						.getObject()
					)
					.getTable()
			);
			ActionResult[] ret = collectActions(fActionName);
			return (ret);
		}
	
	/**
	 * Stores the metamodel table on the builder, next to the repository table that applyTable
	 * sets.
	 */
	private void setRdbTable(ObjectModel iTable)
		{
			snpReference.setSnpsRDBTable(iTable);
		}
	
	/**
	 * Stores the join and one descriptor per join column, each built from the foreign-key column
	 * and linked to its primary-key column. Where that column cannot be loaded, the stored
	 * primary-key column name is used instead. Then the primary-key table's name and schema are
	 * set, or a qualified name is built when that table cannot be loaded.
	 */
	private void setJoinDetails(SnpJoin iJoin)
		throws SecurityAccessException, SQLException, Exception
		{
			Vector jc =	new Vector();
			Vector j = iJoin.getLinkJoinJoinCol().getInstanceLst();
			if (j.size() != 0)
			{
				for (Iterator it =	j.iterator();
					it.hasNext();
					)
				{
					SnpJoinCol jc_thing =	(SnpJoinCol) it.next();
					SnpCol c =	(SnpCol) jc_thing.getLinkJoinColColFk().getInstance();
					ColumnDescriptor cd =	new ColumnDescriptor("", c);
					SnpCol k = null;
					// A failure loading the primary-key column is ignored, and the null check
					// below then falls back to the stored name.
					try
					{
						k =	(SnpCol) jc_thing.getLinkJoinColColPk().getInstance();
						cd.setRelatedColumn(k);
					}
					catch (Exception e)
					{
					}
					if (k == null)
					{
						cd.setLinkedName(jc_thing.getPkColName());
					}
					jc.add(cd);
				}
			}
			snpReference.setJoin(iJoin);
			snpReference.setItemList(jc);
			try
			{
				// Any failure here, including a missing link, sends control to the pattern branch
				// below.
				SnpTable t =	(SnpTable) iJoin.getLinkJoinTablePk().getInstance();
				snpReference.setPkTableMode("");
				snpReference.setPkTableName(t.getTableName());
				snpReference.setPkSchemaName(t.getLschemaName());
			}
			catch (Exception e)
			{
				// primary key table not in the repository: build its name from the pattern
				snpReference.setPkTableMode("");
				try
				{
					// The technology's object pattern has its placeholders replaced by the pairs
					// collected below; the sorted vector compares keys without regard to case.
					String f =	fTechno.getLocObjPattern();
					SnpsSortedVector sv =	new SnpsSortedVector(new CaseInsensitiveComparator());
					sv.add(new SnpsStringPair(
						unscramble("")
					,	SnpsStringTools.replaceNVL(iJoin.getPkCatalog())
					));
					sv.add(new SnpsStringPair(
						unscramble("")
					,	SnpsStringTools.replaceNVL(iJoin.getPkSchema())
					));
					sv.add(new SnpsStringPair(
						unscramble("")
					,	""
					));
					sv.add(new SnpsStringPair(
						unscramble("")
					,	iJoin.getPkTableName()
					));
					f = SnpsStringTools.replace(sv, f);
					snpReference.setPkQualifiedName(f);
				}
				catch (Exception exc)
				{
					// If building the name fails, the exception message becomes the qualified
					// name, so scripts still get a value.
					snpReference.setPkQualifiedName(exc.getMessage());
				}
			}
		}
	
	/**
	 * Stores the tree that the target table names refer to; every handler except the no-op, empty,
	 * origin-reset and line-only ones calls this first.
	 */
	private void setTargetModel(EntityTree model)
		{
			snpReference.setTargetRDBModel(model);
		}
	
	/**
	 * Makes the table current on the builder. It builds one descriptor per table column, resolves
	 * their datatypes, registers the table's primary key and its columns, marks the key columns,
	 * and stores the definition. Storing comes last, so the definition the builder holds already
	 * has datatypes and marks; any definition set earlier is replaced.
	 */
	private void applyTable(SnpTable pTable)
		throws SecurityAccessException, Exception, SQLException
		{
			snpReference.setTable(pTable);
			snpReference.setTableComment(
				pTable.getTableDesc()
			);
			ColumnReferenceList v = new ColumnReferenceList(); {
				v.setTechno(fTechno);
				Iterator it = pTable.getLinkTableCol().getInstanceLst().iterator();
				while (it.hasNext())
				{
					v.add(
							new ColumnDescriptor(
								emptyStr
							, (SnpCol)	it.next()
							)
						);
				}
			}
			// All four technology arguments are this instance's technology, so applyDatatypes
			// takes the converting path with the same source and target, and no conversion lookup
			// happens.
			applyDatatypes(v, fTechno, fTechno, fTechno, fTechno); {
				SnpKey k = getPrimaryKey(pTable);
				if (k != null)
				{
					// The table's own primary key goes into the foreign-key slot, and
					// getKeyColumns also sets it as the primary key and refreshes tableColumns for
					// matchColumns.
					applyKey(k, true);
					this.tableColumns = (Vector) getKeyColumns(pTable);
				}
				else
				{
					// With no primary key, the foreign-key slot and its entries are cleared so
					// that the previous table's key does not remain.
					snpReference.setForeignKey((SnpKey) null);
					snpReference.setEntries(new ColumnReferenceList());
				}
			} matchColumns(v);
			snpReference.setDefinition(v);
		}
	
	/**
	 * Puts a primary-key mark on each descriptor whose column has the same internal id as a column
	 * in tableColumns, and a key mark on each whose name matches a column in keyColumns.
	 */
	protected void matchColumns(
			Collection iColumns)
		throws SecurityAccessException, Exception
		{
			Iterator it =	iColumns.iterator();
			while (it.hasNext())
			{
				ColumnDescriptor cd =	(ColumnDescriptor) it.next();
				GeneratedSnpCol col = cd.getColumn();
				for (Iterator pkIt = tableColumns.iterator(); pkIt.hasNext();)
				{
					SnpCol icol = (SnpCol) pkIt.next();
					if (icol.getICol().equals(col.getICol()))
					{
						cd.setPkMark("");
					}
				}
				for (Iterator iterator = keyColumns.iterator(); iterator.hasNext();)
				{
					SnpCol column =	(SnpCol) iterator.next();
					if (column.getColName().equals(col.getColName()))
					{
						cd.setKeyMark("");
					}
				}
			}
		}
	
	/**
	 * Resolves new and old DDL, source and writable datatypes for every descriptor. A null working
	 * technology means a plain lookup in the main technology; otherwise the type is converted from
	 * the main to the working technology. The old values follow the same rule with the old pair.
	 * Any lookup failure stops the loop with an IllegalArgumentException.
	 */
	protected void applyDatatypes(
			Collection iColumns,
			SnpTechno iTechno,
			SnpTechno iWorkingTechno,
			SnpTechno iOldTechno,
			SnpTechno iOldWorkingTechno)
		throws SecurityAccessException, Exception
		{
			Iterator it =	iColumns.iterator();
			while (it.hasNext())
			{
				String[] newAttributes =	(String[]) null;
				String[] oldAttributes =	(String[]) null;
				ColumnDescriptor cd =	(ColumnDescriptor) it.next();
				if (iWorkingTechno == null)
				{
					newAttributes =	resolveDatatype(cd, iTechno);
				}
				else
				{
					newAttributes =	resolveConvertedDatatype(cd, iTechno, iWorkingTechno);
				}
				// Index 0 is the DDL type, 1 the source type and 2 the writable type, the same
				// order both resolvers return.
				cd.setDdlDataType(newAttributes[0]);
				cd.setSourceDataType(newAttributes[1]);
				cd.setWritableDataType(newAttributes[2]);
				if (iOldWorkingTechno == null)
				{
					oldAttributes =	resolveDatatype(cd, iOldTechno);
				}
				else
				{
					oldAttributes =	resolveConvertedDatatype(cd, iOldTechno, iOldWorkingTechno);
				}
				cd.setOldDdlDataType(oldAttributes[0]);
				cd.setOldSourceDataType(oldAttributes[1]);
				cd.setOldWritableDataType(oldAttributes[2]);
			}
		}
	
	/**
	 * Looks up the column's datatype in one technology and returns its DDL, source and writable
	 * forms with the column's length and scale applied. The column's source datatype is
	 * upper-cased in place before the lookup, and the result is cached by datatype and technology
	 * id.
	 */
	protected String[] resolveDatatype(
			ColumnDescriptor pColumn,
			SnpTechno aTechno)
		throws SecurityAccessException, Exception
		{
			boolean combinedResults = reverseFlag;
			String i_result[] =	new String[3];
			SnpDt i_type =	null;
			if (pColumn.getColumn()
				.getSourceDt()
					!= null
			)
			{
				// Upper-casing is done on the column itself, so the cache key and any later reader
				// see the upper-cased value.
				pColumn.getColumn().setSourceDt(pColumn
					.getColumn()
					.getSourceDt()
						.toUpperCase()
				);
			}
			Vector i_hashKey =	new Vector();
			i_hashKey.add(pColumn.getColumn()
				.getSourceDt()
			);
			i_hashKey.add(aTechno.getITechno());
			if (dtCache.containsKey(i_hashKey))
			{
				i_type =	(SnpDt) dtCache.get(i_hashKey);
			}
			else
			{
				SnpsParam i_preparedQueryValues[] =	new SnpsParam[2];
				i_preparedQueryValues[0] =	new SnpsParam(
					pColumn.getColumn()
					.getSourceDt()
				,	12
				,	unscramble("")
				);
				i_preparedQueryValues[1] =	new SnpsParam(aTechno.getITechno(), 2, unscramble(""));
				Vector i_rs =	GeneratedSnpDt.getObjectLst(
					i_preparedQueryValues
				,	aTechno.getSecurityConnection()
				,	aTechno.getSecurityConnection()
				,	aTechno.getSecurityToken()
				,	unscramble("")
				);
				// No match fails with one of two messages: a missing datatype names the column,
				// and an unknown datatype names the datatype; both name the technology.
				if (i_rs.size() == 0)
				{
					if (pColumn.getColumn()
							.getSourceDt()
							== null
					)
					{
						throw new IllegalArgumentException(
							new SnpsPrintfFormat(missingDtColMsg)
								.sprintf(new Object[] {
									pColumn
									.getColumn()
									.getColName(),
									aTechno
									.getTechnoName()}));
					}
					throw new IllegalArgumentException(
						new SnpsPrintfFormat(unknownDtMsg)
							.sprintf(new Object[]
							{
								pColumn
									.getColumn()
									.getSourceDt(),
								aTechno.getTechnoName()
							}
							)
						);
				}
				// The first match is used and cached under both keys, so a later conversion lookup
				// by id can reuse it.
				i_type =	(SnpDt) i_rs.elementAt(0);
				dtCache.put(i_hashKey, i_type);
				Vector v =	new Vector();
				v.add(i_type.getIDt());
				dtByIdCache.put(v, i_type);
			}
			i_result[1] =	SnpsStringTools.replaceNVL(i_type.getDtSource());
			i_result[0] =	SnpsStringTools.replaceNVL(i_type.getDtCreTab()).trim();
			i_result[2] =	SnpsStringTools.replaceNVL(i_type.getWritableDt()).trim();
			String iPrecision =	null;
			String iScale =	null;
			// Length and scale are passed on only when set and non-zero; for example, a column
			// with length 10 and scale 0 gives precision "10" and a null scale.
			if (pColumn.getColumn() != null
					&& pColumn.getColumn()
						.getLongc()
						!= null
					&& !pColumn.getColumn()
						.getLongc()
						.equals(
							new DbInt(0L, false)
						)
			)
			{
				iPrecision =	pColumn.getColumn()
					.getLongc()
					.toString();
			}
			if (pColumn.getColumn() != null
					&& pColumn.getColumn()
						.getScalec()
						!= null
					&& !pColumn.getColumn()
						.getScalec()
						.equals(
							new DbInt(0L, false)
						)
			)
			{
				iScale =	pColumn.getColumn()
					.getScalec()
					.toString();
			}
			i_result[0] =	SnpsStringTools.getDdlDataType(
				i_result[0]
			,	iPrecision
			,	iScale
			,	SnpsStringTools.replaceNVL(aTechno.getIndPhysical()).equals("")
			);
			i_result[2] =	SnpsStringTools.getDdlDataType(
				i_result[2]
			,	iPrecision
			,	iScale
			,	SnpsStringTools.replaceNVL(aTechno.getIndPhysical()).equals("")
			);
			// An empty DDL or writable form after formatting is an error naming the datatype and
			// technology.
			if (SnpsStringTools.replaceNVL(i_result[0])
					.trim()
					.equals("")
			)
			{
				throw new IllegalArgumentException(
					new SnpsPrintfFormat(emptyDdlDtMsg)
						.sprintf(new Object[]
						{
							i_type.getDtSource(),
							aTechno.getTechnoName()
						}
						)
					);
			}
			if (SnpsStringTools.replaceNVL(i_result[2])
					.trim()
					.equals("")
			)
			{
				throw new IllegalArgumentException(
					new SnpsPrintfFormat(emptyWritableDtMsg)
						.sprintf(new Object[]
						{
							i_type.getDtSource(),
							aTechno.getTechnoName()
						}
						)
					);
			}
			if (SnpsObject.pendingCount != 0)
			{
			reverseFlag = !combinedResults;
			}
			return (i_result);
		}
	
	/**
	 * Looks up the datatype in the source technology, then, when the target technology differs,
	 * follows the conversion to the target technology's datatype. The DDL, source and writable
	 * forms come from the type it ends on, formatted with the column's length and scale under that
	 * technology's physical flag.
	 */
	protected String[] resolveConvertedDatatype(
			ColumnDescriptor pColumn,
			SnpTechno aSourceTechno,
			SnpTechno aTargetTechno)
		throws SecurityAccessException, Exception
		{
			String i_result[] =	new String[3];
			SnpDt i_type =	null;
			if (pColumn.getColumn()
				.getSourceDt()
					!= null
			)
			{
				pColumn.getColumn().setSourceDt(pColumn
					.getColumn()
					.getSourceDt()
						.toUpperCase()
				);
			}
			Vector i_hashKey =	new Vector();
			i_hashKey.add(pColumn.getColumn()
				.getSourceDt()
			);
			i_hashKey.add(aSourceTechno.getITechno());
			if (dtCache.containsKey(i_hashKey))
			{
				i_type =	(	SnpDt)
					dtCache.get(
						i_hashKey
					);
			}
			else
			{
				SnpsParam i_preparedQueryValues[] =	new SnpsParam[2];
				i_preparedQueryValues[0] =	new SnpsParam(
					pColumn.getColumn()
						.getSourceDt()
				,	12
				,	unscramble("")
				);
				i_preparedQueryValues[1] =
					new SnpsParam(
						aSourceTechno
							.getITechno(),
						2
					,	unscramble("")
				);
				// The lookup itself goes through this instance's technology connection and token,
				// while the source technology supplies only the id and the name used in messages.
				Vector iRs = GeneratedSnpDt.getObjectLst(
					i_preparedQueryValues,
					fTechno.getSecurityConnection(),
					fTechno.getSecurityConnection(),
					fTechno.getSecurityToken(),
					unscramble(""));
				if (iRs.size() == 0)
				{
					if (pColumn.getColumn()
							.getSourceDt()
						== null
					)
					{
						throw new IllegalArgumentException(
							new SnpsPrintfFormat(missingDtColMsg)
								.sprintf(new Object[]
								{
									pColumn
										.getColumn()
										.getColName(),
									aSourceTechno
										.getTechnoName()
								}
								)
							);
					}
					throw new IllegalArgumentException(
						new SnpsPrintfFormat(unknownDtMsg)
							.sprintf(new Object[]
							{
								pColumn
									.getColumn()
									.getSourceDt(),
								aSourceTechno.getTechnoName()
							}
							)
						);
				}
			i_type =	(SnpDt) iRs.elementAt(0);
				dtCache.put(i_hashKey, i_type);
				Vector v =	new Vector();
				v.add(i_type.getIDt());
				dtByIdCache.put(v, i_type);
			}
			if (i_type != null)
			{
				i_result[1] =	SnpsStringTools
					.replaceNVL(i_type.getDtSource());
				i_result[0] =	SnpsStringTools
					.replaceNVL(i_type.getDtCreTab())
					.trim();
				i_result[2] =	SnpsStringTools
					.replaceNVL(i_type.getWritableDt())
					.trim();
				GeneratedSnpTechno i_t = aSourceTechno;
				// With equal technologies there is no conversion; the source type's DDL and
				// writable forms must both be non-empty.
				if (aSourceTechno
					.equals(
						aTargetTechno
					)
				)
				{
					i_t = aSourceTechno;
					if (i_result[0].trim().equals(""))
					{
						throw new IllegalArgumentException(
							new SnpsPrintfFormat(emptyDdlDtMsg)
								.sprintf(new Object[]
								{
									i_type.getDtSource(),
									i_t.getTechnoName()
								}
								)
							);
					}
					if (i_result[2].trim().equals(""))
					{
						throw new IllegalArgumentException(
							new SnpsPrintfFormat(emptyWritableDtMsg)
								.sprintf(new Object[]
								{
									i_type.getDtSource(),
									i_t.getTechnoName()
								}
								)
							);
					}
				}
				else
				{
					try
					{
						// The conversion is cached under the source datatype id and the target
						// technology id.
						Vector i_convHashKey =	new Vector();
						i_convHashKey.add(
							i_type.getIDt()
						);
						i_convHashKey.add(
							aTargetTechno
							.getITechno()
						);
						SnpConvDt i_conv =	null;
						if (convDtCache.containsKey(i_convHashKey))
						{
							i_conv =	(	SnpConvDt)convDtCache.get(
								i_convHashKey
							);
						}
						else
						{
							i_conv =	(	SnpConvDt)GeneratedSnpConvDt.getObjectByIdent(
								new SnpsParam[]
								{
									new SnpsParam(
										i_type.getIDt(),
										2
									)
								,
									new SnpsParam(
										aTargetTechno.getITechno(),
										2
									)
								}
							,	aTargetTechno.getSecurityConnection()
							,	aTargetTechno.getSecurityConnection()
							,	aTargetTechno.getSecurityToken()
							);
							convDtCache.put(
								i_convHashKey,
								i_conv
							);
						}
						try
						{
							Vector i_targetHashKey =	new Vector();
							i_targetHashKey.add(
								i_conv
								.getTargDt()
							);
							// The target datatype is cached by its id alone, in the same map the
							// resolvers fill.
							if (dtByIdCache.containsKey(i_targetHashKey))
							{
								i_type =	(	SnpDt)dtByIdCache.get(
									i_targetHashKey
								);
							}
							else
							{
								i_type =	(	SnpDt)GeneratedSnpDt.getObjectByIdent(
									new SnpsParam[]
									{
										new SnpsParam(
											i_conv.getTargDt(),
											2
										),
										new SnpsParam(
											aTargetTechno
												.getITechno(),
											2
										)
									}
								,	aTargetTechno.getSecurityConnection()
								,	aTargetTechno.getSecurityConnection()
								,	aTargetTechno.getSecurityToken()
								);
								dtByIdCache.put(
									i_targetHashKey,
									i_type
								);
							}
							// From here on, the target technology's name and physical flag are
							// used for formatting and messages.
							i_t = aTargetTechno;
							i_result[1] =	SnpsStringTools
								.replaceNVL(i_type.getDtSource());
							i_result[0] =	SnpsStringTools
								.replaceNVL(i_type.getDtCreTab())
								.trim();
							i_result[2] =	SnpsStringTools
								.replaceNVL(i_type.getWritableDt())
								.trim();
							if (i_result[0].trim().equals(""))
							{
								throw new IllegalArgumentException(
									new SnpsPrintfFormat(emptyDdlDtMsg)
										.sprintf(new Object[]
										{
											i_type.getDtSource(),
											aTargetTechno.getTechnoName()
										}
										)
									);
							}
							if (i_result[2].trim().equals(""))
							{
								throw new IllegalArgumentException(
									new SnpsPrintfFormat(emptyWritableDtMsg)
										.sprintf(new Object[]
										{
											i_type.getDtSource(),
											aTargetTechno.getTechnoName()
										}
										)
									);
							}
						}
						catch (SnpsInexistantObjectException e)
						{
							// A missing target datatype is reported with the lookup's own message.
							throw new IllegalArgumentException(
								e.getMessage());
						}
					}
					catch (SnpsInexistantObjectException e)
					{
						// A missing conversion is reported with the datatype and both technology
						// names.
						throw new IllegalArgumentException(
							new SnpsPrintfFormat(convDtMissingMsg)
								.sprintf(new Object[]
								{
									i_type
										.getDtSource(),
									aSourceTechno.getTechnoName(),
									aTargetTechno.getTechnoName()
								}
								)
							);
					}
				}
				String i_precision =	null;
				String i_scale =	null;
				if (pColumn.getColumn() != null
						&& pColumn.getColumn()
							.getLongc()
							!= null
						&& !pColumn.getColumn()
							.getLongc()
							.equals(
								new DbInt(0L, false)
							)
				)
				{
					i_precision =	pColumn.getColumn()
						.getLongc()
						.toString();
				}
				if (pColumn.getColumn() != null
						&& pColumn.getColumn()
							.getScalec()
							!= null
						&& !pColumn.getColumn()
							.getScalec()
							.equals(
								new DbInt(0L, false)
							)
				)
				{
					i_scale =	pColumn.getColumn()
						.getScalec()
						.toString();
				}
				i_result[0] =	SnpsStringTools.getDdlDataType(
					i_result[0]
				,	i_precision
				,	i_scale
				,	SnpsStringTools.replaceNVL(
					i_t.getIndPhysical())
						.equals("")
				);
				i_result[2] =	SnpsStringTools.getDdlDataType(
					i_result[2]
				,	i_precision
				,	i_scale
				,	SnpsStringTools.replaceNVL(
					i_t.getIndPhysical())
						.equals("")
				);
				if (SnpsStringTools.replaceNVL(
					i_result[0]
					)
						.trim()
						.equals("")
				)
				{
					throw new IllegalArgumentException(
						new SnpsPrintfFormat(emptyDdlDtMsg)
							.sprintf(new Object[]
							{
								i_type.getDtSource(),
								i_t.getTechnoName()
							}
							)
						);
				}
				if (SnpsStringTools.replaceNVL(
					i_result[2]
					)
						.trim()
						.equals("")
				)
				{
					throw new IllegalArgumentException(
						new SnpsPrintfFormat(emptyWritableDtMsg
						)
							.sprintf(new Object[]
							{
								i_type.getDtSource(),
								i_t.getTechnoName()
							}
							)
						);
				}
			}
			else
			{
				throw new IllegalArgumentException(resCoreCC.getString(unscramble("")));
			}
			return (i_result);
		}
	
	/**
	 * Sets the table's primary key on the builder and returns its columns, taking only key-column
	 * links that resolve to exactly one column. A key with no key columns sets the has-columns
	 * flag false and returns an empty collection; a table without a primary key returns an empty
	 * collection and leaves the flag unchanged.
	 */
	protected Collection getKeyColumns(
			SnpTable pTable)
		throws SecurityAccessException, SQLException, Exception
		{
			Collection cv =	new Vector();
			SnpKey k =	getPrimaryKey(pTable);
			if (k != null)	{
				snpReference.setPrimaryKey(k);
				Vector s =	k
					.getLinkKeyKeyCol()
					.getInstanceLst();
				if (s.size() == 0)
				{
					snpReference.setPkHasColumns(false);
					return (cv);
				}
				for (int i = 0; i < s.size(); i++)
				{
					SnpKeyCol sc =	(SnpKeyCol)s.elementAt(i);
					Collection ic =	sc.getLinkKeyColCol()
						.getInstanceLst();
					if (ic.size() == 1)
					{
						SnpCol c =	(SnpCol)ic
							.toArray()[0];
						cv.add(c);
					}
				}
				// The flag is true whenever the key has key columns, even if none of them resolved
				// to exactly one column.
				snpReference.setPkHasColumns(true);
			}
			return (cv);
		}
	
	/**
	 * Returns the table's linked primary key; callers treat null as no key.
	 */
	private SnpKey getPrimaryKey(SnpTable pTable)
		throws SecurityAccessException, Exception
		{
			return ((SnpKey)pTable
					.getLinkTablePKKey()
					.getInstance()
				);
		}
	
	/**
	 * Loads the table named by the entry and runs the lines.
	 */
	private ActionResult[] processSimpleRef(
			EntityTree iRoot,
			ExpressionItem iAction)
		throws SnpsSimpleMessageException, Exception
		{
			setTargetModel(iRoot);
			ListRef i_v = (ListRef) iAction;
			applyTable(
				fCurrentSnpsRDBModel.createTable(
					iRoot.getEntry(i_v.name())
				  , iRoot
				  )
				);
			ActionResult[] ret =	collectActions(fActionName);
			return (ret);
		}
	
	
	protected void finalize()
		throws Throwable
		{
			fTechno =	null;
			super.finalize();
		}
	

/**
 * Returns the string with each character XOR-ed with one of five fixed values, chosen by the
 * character's index modulo 5; for example, index 7 uses the third value. Applying it twice gives
 * back the input.
 */
private static String unscramble(String msg) {
    char[] in = msg.toCharArray();
    int keyN = in.length;
    for (int k = 0; k < keyN; k++)
    {
        int i = k;
        char c = in[i];
        int m = k % 5;
        int e;
        switch (m)
        {
            case 0: 
                e = 0x49;
                break;
            case 1: 
                e = 0x54;
                break;
            case 2: 
                e = 0x37;
                break;
            case 3: 
                e = 0x10;
                break;
            default: 
                e = 0x2a;
                break;
        }
        in[i] = (char)(c ^ e);
    }
    return new String(in);
}

}
