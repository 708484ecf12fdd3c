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
import com.torrorix.metamodel.tree.ColumnModel;
import com.torrorix.metamodel.tree.Condition;
import com.torrorix.metamodel.tree.Constraint;
import com.torrorix.metamodel.tree.Element2;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.Index;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Table;
import com.torrorix.metamodel.tree.UniqueKey;
import com.torrorix.metamodel.tree.diff.Action2;
import com.torrorix.metamodel.tree.diff.ActionCommand;
import com.torrorix.metamodel.tree.diff.ActionProvider;
import com.torrorix.metamodel.tree.diff.ObjectNode;
import com.torrorix.metamodel.tree.diff.action.command.BaseCommand;
import com.torrorix.metamodel.tree.diff.action.types.AlterColumnAction;
import com.torrorix.metamodel.tree.diff.action.types.ColumnCommentAction;
import com.torrorix.metamodel.tree.diff.action.types.CompositeAction;
import com.torrorix.metamodel.tree.diff.action.types.ConditionAction;
import com.torrorix.metamodel.tree.diff.action.types.ConditionRefAction;
import com.torrorix.metamodel.tree.diff.action.types.ConstraintAction;
import com.torrorix.metamodel.tree.diff.action.types.ConstraintRefAction;
import com.torrorix.metamodel.tree.diff.action.types.CreateColumnAction;
import com.torrorix.metamodel.tree.diff.action.types.DropColumnAction;
import com.torrorix.metamodel.tree.diff.action.types.IndexAction;
import com.torrorix.metamodel.tree.diff.action.types.IndexRefAction;
import com.torrorix.metamodel.tree.diff.action.types.InstanceAction;
import com.torrorix.metamodel.tree.diff.action.types.JoinAction;
import com.torrorix.metamodel.tree.diff.action.types.JoinRefAction;
import com.torrorix.metamodel.tree.diff.action.types.KeyAction;
import com.torrorix.metamodel.tree.diff.action.types.KeyRefAction;
import com.torrorix.metamodel.tree.diff.action.types.RenameColumnAction;
import com.torrorix.metamodel.tree.diff.action.types.RenameTableAction;
import com.torrorix.metamodel.tree.diff.action.types.TableAction;
import com.torrorix.metamodel.tree.diff.action.types.TableCommentAction;
import com.torrorix.metamodel.tree.diff.action.types.TableNameAction;
import com.torrorix.metamodel.tree.diff.action.types.TableRefAction;
import com.torrorix.metamodel.tree.diff.action.types.TableSetChangeAction;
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

public class Flags2 implements Action2
{
	private static ResourceBundle resCoreCC = ResourceBundle.getBundle(unscramble(""));

	private int fActionType;
	
	private Vector fActionLines;
	
	private SnpTechno fTechno;
	
	private ScriptInterpreter fInterpretor;
	
	public static DdlCommandBuilder snpReference;
	
	public static final String emptyStr = "";
	
	private ActionProvider fActionProvider;
	
	protected HashMap dtCache = new HashMap();
	
	protected HashMap dtByIdCache = new HashMap();
	
	protected HashMap convDtCache = new HashMap();
	
	private static final String missingDtColMsg = resCoreCC.getString(unscramble(""));
	
	private static final String unknownDtMsg = resCoreCC.getString(unscramble(""));
	
	private static final String emptyDdlDtMsg = resCoreCC.getString(unscramble(""));
	
	private static final String emptyWritableDtMsg = SnpResGen.getString(unscramble(""));
	
	private static final String convDtMissingMsg = resCoreCC.getString(unscramble(""));
	
	protected Vector tableColumns = new Vector();
	
	protected Vector keyColumns = new Vector();
	
	private TableMapper fCurrentSnpsRDBModel;
	
	private DwgConnectConnection fActionWSConnection;
	
	private DwgConnectConnection fAdditionalWSConnection;
	
	private DwgSecurityManager fSecurityConnection;
	
	private Action2 fParent;
	
	public static boolean reverseFlag;
	
	public Flags2(SnpAction iAction, SnpTechno iTechno, ActionProvider aActionProvider, Action2 iParent, DwgConnectConnection iActionWSConnection, DwgConnectConnection iAdditionalWSConnection, DwgSecurityManager iSecurityConnection)
		throws Exception
	{
		super();
		fActionType = (int) iAction.getActionType().getLongValue();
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
		fActionLines = iAction.getLinkActionLineAction().getInstanceLst();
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
		fInterpretor =
			ScriptInterpreter.getInstance(
				unscramble(""),
				snpReference);
		fInterpretor.setOpenTag(unscramble(""));
		fInterpretor.setCloseTag(unscramble(""));
		snpReference.setTechnology(fTechno);
		snpReference.setSourceTechno(fTechno);
		snpReference.setTargetTechnology(fTechno);
	}



	private ActionCommand[] collectActions(String pReverseActionName)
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
			txt = (SnpMtxt) ac.getLinkLineActionMTxt().getInstance();
			if (txt != null)
			{
				String s_params[] = txt.getClearTxtWithEncryptionParams();
				s_leftTag = s_params[1];
				s_rightTag = s_params[2];
				try
				{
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
					throw new Exception(e.toString());
				}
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
						if (o instanceof ActionCommand[])
						{
							ActionCommand[] array = (ActionCommand[]) o;
							for (int k = 0; k < array.length; k++)
							{
								v_actionList.add(array[k]);
							}
							continue;
						}
						v_actionList.add(o);
					}
				}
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
				stc.setIndCommit(("".equals(ac.getIndCommit())));
				stc.setIndErr(("".equals(ac.getIgnoreError())));
				stc.setIsolLevel(ac.getIsolLevel());
				stc.setLogLevDet(ac.getIndLogNb());
				stc.setConnectId(ac.getConnectId());
				v_actionList.add(stc);
			}
		}
		ActionCommand ret[] = new ActionCommand[v_actionList.size()];
		{
			int i = 0;
			for (Iterator it = v_actionList.iterator(); it.hasNext(); i++)
			{
				Object aa = it.next();
				ret[i] = (BaseCommand) aa;
			}
		}
		return ret;
	}
	
	/**
	* @see Action2#matchesActionType(EntityTree, ObjectNode)
	*/
	public boolean matchesActionType(
			EntityTree iRoot,
			ObjectNode iAction)
		{
			boolean ret = (iAction.getType() == fActionType);
			return (ret);
		}

	/**
	* @see Action2#processAction(EntityTree, ObjectNode)
	*/
	public ActionCommand[] processAction(
			EntityTree iRoot,
			ObjectNode iAction)
		{
			snpReference.setRDBModel(iRoot);
			snpReference.setAction(iAction);
			try
			{
				ActionCommand ret[];
				switch(iAction.getType())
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
					ret = (ActionCommand[]) null;
				}
				try
				{
					fParent.processAction(iRoot, iAction);
				}
				catch(RuntimeException e)
				{
				}
				return (ret);
			}
			catch(Exception e)
			{
				throw new IllegalArgumentException(
					e.toString());
			}
		}

	private ActionCommand[] processSubActions(
			EntityTree iRoot,
			ObjectNode iAction)
		throws Exception
		{
			return (collectActions(((CompositeAction) iAction).getActionName()));
		}
	
	private ActionCommand[] processInstanceActions(
			EntityTree iRoot,
			ObjectNode iAction)
		throws Exception
		{
			return (collectActions(((InstanceAction) iAction).getActionName()));
		}
	
	private ActionCommand[] processNoOp(
			EntityTree iRoot,
			ObjectNode iAction)
		{
			return (new ActionCommand[] {});
		}
	
	private ActionCommand[] processRdbModelChange(
			EntityTree iRoot,
			ObjectNode iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			JoinRefAction i_w = (JoinRefAction) iAction;
			applyTable(
				fCurrentSnpsRDBModel.createTable(
					iRoot.getTable(i_w.getTableName())
				  , iRoot
				  )
				);
			setJoinDetails(
				((JoinItem) iRoot
						.getElement(i_w.getJoin().getName())
					)
				.getJoin()
				);
			ActionCommand[] ret = collectActions(i_w.getActionName());
			return (ret);
		}
	
	private ActionCommand[] processTableSetChange(
			EntityTree iRoot,
			ObjectNode iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			TableSetChangeAction i_m = (TableSetChangeAction) iAction;
			ObjectModel i_model = iRoot.getTable(i_m.getTableName());
			if (i_model != null)
			{
				applyTable(
					fCurrentSnpsRDBModel.createTable(
						i_model
					  , iRoot
					  ));
			}
			Element2 i_element = iRoot.getElement(i_m.getElementName());
			ActionCommand ret[] = (ActionCommand[]) null;
			if ((i_element == null) || !(i_element instanceof Table))
			{
				ret = new ActionCommand[] {};
			}
			else
			{
				applyTable(
					fCurrentSnpsRDBModel.toSnpTable(
						(Table) i_element
					  )
					);
				ret = collectActions(i_m.getActionName());
			}
			return (ret);
		}
	
	private ActionCommand[] processEmptyResult(
			EntityTree iRoot,
			ObjectNode iAction)
		{
			return (new ActionCommand[] {});
		}
	
	private ActionCommand[] processColumnOriginReset(
			EntityTree iRoot,
			ObjectNode iAction)
		{
			snpReference.setColumnActionOrigin(0);
			return (new ActionCommand[] {});
		}
	
	private ActionCommand[] processColumnAdd(
			EntityTree iRoot,
			ObjectNode iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			snpReference.setColumnActionOrigin(2);
			ColumnCommentAction i_y = (ColumnCommentAction) iAction;
			String columnComment =
				SnpsStringTools.normalizeComment(
					i_y.getComment()
				);
			snpReference.setColName(i_y.getColumnName());
			snpReference.setColComment(columnComment);
				if (!i_y.getTableName()
						.equals(snpReference.getTargetTable(unscramble("")))
				)
				{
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
			ActionCommand[] ret =	collectActions(i_y.getActionName());
			snpReference.setColName(emptyStr);
			snpReference.setColComment(emptyStr);
			snpReference.setColumnActionOrigin(0);
			return (ret);
		}
	
	private ActionCommand[] processColumnAlter(
			EntityTree iRoot,
			ObjectNode iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			ActionCommand[] ret = (ActionCommand[]) null;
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
			AlterColumnAction i_j = (AlterColumnAction) iAction;
			{
				String changedProperties[] = i_j.getChanges().getChangedProperties();
				for (int i = 0;
						i < changedProperties.length;
						++i
					)
				{
					String change = changedProperties[i];
					if (change.equals(unscramble(""))
						)
					{
						ColumnModel i_new = i_j.getOriginalColumn();
						// LOB columns have no length to change
						if (i_new.getSqlType()	!= Types.BLOB
								&& i_new.getSqlType() != Types.CLOB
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
						snpReference.setChangeNullable(true);
						if (i_j.getOriginalColumn().isNullable())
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
				if (!anyChanges)
				{
					return null;
				}
			}
            ColumnReferenceList v = null; {
                applyTable(
                    fCurrentSnpsRDBModel.createTable(
                        iRoot.getTable(i_j.getTableName())
                      , iRoot
                      ));
                DbInt pos = null;
                for (Iterator it = snpReference.getDefinition().iterator();
                        it.hasNext(); ) {
                    ColumnDescriptor cd =
                        (ColumnDescriptor) it.next();
                    if ((cd.getColumn() != null)
                            && cd.getColumn()
                                .getColName()
                                .equals(i_j.getOriginalColumn()
                                    .getName())
                    ) {
                        cd.setAlterStatus(emptyStr);
                        pos = cd.getColumn().getPos();
                        continue;
                    }
                    cd.setAlterStatus(emptyStr);
                }
				SnpCol col =
					(SnpCol) fCurrentSnpsRDBModel.createColumn(
						i_j.getModifiedColumn()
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
			Collection cols = SnpGeneratorBase.sortColumns(v);
			ColumnReferenceList c = new ColumnReferenceList();
			c.addAll(cols);
			snpReference.setDefinition(c);
			List subActions = new ArrayList();
			subActions.addAll(Arrays.asList(collectActions(i_j.getActionName())));
            if (commentChanged) {
				subActions.addAll(Arrays.asList(
					fActionProvider
						.getAction(21)
							.processAction(
								iRoot
							  , new ColumnCommentAction(
									i_j.getTableName()
								  , i_j
										.getModifiedColumn()
										.getName()
								  , i_j.getModifiedColumn().getComment()
								  )
								)
						));
            }
            ret = (ActionCommand[]) subActions.toArray(new ActionCommand[subActions.size()]);
			return ret;
		}
	
	private ActionCommand[] processColumnRename(
			EntityTree iRoot,
			ObjectNode iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			RenameColumnAction i_ren = (RenameColumnAction) iAction;
			applyTable(((TableItem) iRoot
					.getTable(i_ren.getTableName())
				)
				.getTable()
				);
			snpReference.setNewColName(i_ren
					.getNewColumnName()
				);
			ActionCommand[] ret = (ActionCommand[]) null;
			return (ret);
		}
	
	private ActionCommand[] processColumnInsert(
			EntityTree iRoot,
			ObjectNode iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			snpReference.setColumnActionOrigin(2);
			CreateColumnAction i_b = (CreateColumnAction) iAction;
			applyTable(
				fCurrentSnpsRDBModel.createTable(
					iRoot.getTable(i_b.getTableName())
				  , iRoot
				  )
				);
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
			ActionCommand i_result[] = null;
			i_result = collectActions(i_b.getActionName());
			snpReference.setColumnActionOrigin(0);
			return (i_result);
		}
	
	private ActionCommand[] processColumnRemove(
			EntityTree iRoot,
			ObjectNode iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			snpReference.setColumnActionOrigin(1);
			DropColumnAction i_p = (DropColumnAction) iAction;
			applyTable(fCurrentSnpsRDBModel.createTable(
				iRoot.getTable(i_p.getTableName())
			  , iRoot
			  ));
			Iterator it = snpReference.getDefinition().iterator();
			while (it.hasNext())
			{
				ColumnDescriptor cd = (ColumnDescriptor) it.next();
				if (cd.getColumn() != null
						&& cd.getColumn()
						.getColName()
						.equals(
							i_p.getColumnName()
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
			ActionCommand[] ret = collectActions(
					i_p.getActionName()
				);
			snpReference.setColumnActionOrigin(0);
			return (ret);
		}
	
	private ActionCommand[] processForeignKeyAction(
			EntityTree iRoot,
			ObjectNode iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			ConditionAction i_a = (ConditionAction) iAction;
			ObjectModel i_model = i_a.getCondition()
				.getTable();
			setRdbTable(
				i_model
			);
			applyTable(
				((TableItem) i_model)
					.getTable()
				);
			setCondition(
				((ConditionItem) i_a
						.getCondition()
					)
					.getCondition()
				);
			ActionCommand[] ret = collectActions(i_a.getActionName());
			return (ret);
		}
	
	private void setCondition(
			SnpCond iCondition)
		{
			snpReference.setCondition(iCondition);
		}
	
	private ActionCommand[] processTableRef(EntityTree iRoot, ObjectNode iAction)
		throws Exception
		{
			setTargetModel(iRoot);
			ConditionRefAction i_o = (ConditionRefAction) iAction;
			applyTable(fCurrentSnpsRDBModel.createTable(iRoot.getTable(i_o.getTableName()), iRoot));
			{
				Condition i_def = iRoot.getCondition(i_o.getConditionName());
				setCondition(fCurrentSnpsRDBModel.createCondition(i_def));
			}
			ActionCommand[] ret = collectActions(i_o.getActionName());
			return (ret);
		}
	
	private ActionCommand[] processConstraintAction(
			EntityTree iRoot,
			ObjectNode iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			ConstraintAction i_f = (ConstraintAction) iAction;
			ObjectModel i_model = i_f
				.getConstraint()
				.getTable();
			setRdbTable(
				i_model
			);
			applyTable(
				((TableItem) i_model)
					.getTable()
			);
			Constraint i_uc =
				(Constraint) i_f
					.getConstraint();
			applyKey(
				fCurrentSnpsRDBModel.createKey(
					i_uc
				  , emptyStr
				),
				false
			);
			ActionCommand[] ret =	collectActions(i_f.getActionName());
			return (ret);
		}
	
	private ActionCommand[] processIndexRef(EntityTree iRoot, ObjectNode iAction)
		throws Exception
		{
			setTargetModel(iRoot);
			ConstraintRefAction i_t = (ConstraintRefAction) iAction;
			applyTable(fCurrentSnpsRDBModel.createTable(iRoot.getTable(i_t.getTableName()), iRoot));
			{
				Constraint i_uc =	(Constraint) iRoot.getElement(i_t.getConstraintName());
				applyKey(fCurrentSnpsRDBModel.createKey(i_uc, emptyStr), false);
			}
			ActionCommand[] ret = collectActions(i_t.getActionName());
			return (ret);
		}
	
	private ActionCommand[] processIndexAction(
			EntityTree iRoot,
			ObjectNode iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			IndexAction i_d = (IndexAction) iAction;
			ObjectModel i_model = i_d
				.getIndex()
				.getTable();
			setRdbTable(
				i_model
			);
			applyTable(
				((TableItem) i_model)
					.getTable()
			);
			Index i_uc = (Index) i_d
				.getIndex();
			applyKey(
				fCurrentSnpsRDBModel.createKey(
					i_uc,
					unscramble("")
				),
				false
			);
			ActionCommand[] ret = collectActions(i_d.getActionName());
			return (ret);
		}
	
	private ActionCommand[] processKeyRef(
			EntityTree iRoot,
			ObjectNode iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			IndexRefAction i_r = (IndexRefAction) iAction;
			applyTable(
				fCurrentSnpsRDBModel.createTable(
					iRoot.getTable(i_r.getTableName())
				  , iRoot
				  )
			);
			Index i_idx = (Index) iRoot.getElement(i_r.getIndexName());
			applyKey(
				fCurrentSnpsRDBModel.createKey(
					i_idx,
					unscramble("")
				),
				false
			);
			ActionCommand[] ret = collectActions(i_r.getActionName());
			return (ret);
		}
	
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
			if (isConstraint)
			{
				snpReference.setForeignKey(pKey);
				snpReference.setEntries(icv);
				return;
			}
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
	
	private ActionCommand[] processKeyColAction(
			EntityTree iRoot,
			ObjectNode iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			JoinAction i_e = (JoinAction) iAction;
			ObjectModel i_model = i_e
				.getJoin()
				.getTable();
			setRdbTable(
				i_model
			);
			applyTable(
				((TableItem) i_model)
					.getTable()
			);
			setJoinDetails(((JoinItem) i_e
					.getJoin()
				)
				.getJoin()
			);
			ActionCommand[] ret =
				collectActions(i_e.getActionName());
			return (ret);
		}
	
	private ActionCommand[] processSimpleAction(
			EntityTree iRoot,
			ObjectNode iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			TableRefAction i_s = (TableRefAction) iAction;
			applyTable(
				fCurrentSnpsRDBModel.createTable(
					iRoot.getTable(i_s.getTableName())
				  , iRoot
				  )
			);
			Element2 i_element = iRoot.getElement(i_s.getElementName());
			if (i_element instanceof Table)
			{
				applyTable(
					fCurrentSnpsRDBModel.toSnpTable(
						(Table)	i_element
					  )
				);
			}
			ActionCommand[] ret =
				collectActions(i_s.getActionName());
			return (ret);
		}
	
	private ActionCommand[] processKeyAction(
			EntityTree iRoot,
			ObjectNode iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			KeyAction i_g = (KeyAction) iAction;
			ObjectModel i_model = i_g
				.getKey()
				.getTable();
			setRdbTable(
				i_model
			);
			applyTable(
				((TableItem) i_model)
					.getTable()
			);
			UniqueKey i_uc =
				(UniqueKey) i_g
					.getKey();
			applyKey(
				fCurrentSnpsRDBModel.createKey(
					i_uc,
					unscramble("")
				),
				true
			);
			ActionCommand[] ret =
				collectActions(i_g.getActionName());
			return (ret);
		}
	
	private ActionCommand[] processKeyRefAction(
			EntityTree iRoot,
			ObjectNode iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			KeyRefAction i_u = (KeyRefAction) iAction;
			applyTable(
				fCurrentSnpsRDBModel.createTable(
					iRoot.getTable(i_u.getTableName())
				  , iRoot
				  )
				);
			{
				UniqueKey i_uc =	(UniqueKey) iRoot.getElement(i_u.getKeyName());
				applyKey(fCurrentSnpsRDBModel.createKey(i_uc, unscramble("")), true);
			}
			ActionCommand[] ret =	collectActions(i_u.getActionName());
			return (ret);
		}
	
	private ActionCommand[] processTableComment(
			EntityTree iRoot,
			ObjectNode iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			TableCommentAction i_x = (TableCommentAction) iAction;
			snpReference.setTableComment(i_x.getComment());
			ActionCommand[] ret = collectActions(i_x.getActionName());
			snpReference.setTableComment(emptyStr);
			return (ret);
		}
	
	private ActionCommand[] processTableRename(
			EntityTree iRoot,
			ObjectNode iAction)
		throws SecurityAccessException, SQLException, Exception
		{
			setTargetModel(iRoot);
			RenameTableAction i_z = (RenameTableAction) iAction;
			applyTable(((TableItem) iRoot
					.getTable(i_z.getTableName())
				)
				.getTable()
				);
			snpReference.setNewTableName(i_z
					.getNewTableName()
				);
			ActionCommand[] ret = collectActions(i_z.getActionName());
			snpReference.setNewTableName(emptyStr);
			return (ret);
		}
	
	private ActionCommand[] processMtxtAction(EntityTree iRoot, ObjectNode iAction)
		throws SnpsSimpleMessageException, Exception
		{
			setTargetModel(iRoot);
			TableAction i_h = (TableAction) iAction;
			setRdbTable(i_h.getTable());
			applyTable(((TableItem) i_h
						.getTable()
					)
					.getTable()
			);
			ActionCommand[] ret = collectActions(i_h.getActionName());
			return (ret);
		}
	
	private void setRdbTable(ObjectModel iTable)
		{
			snpReference.setSnpsRDBTable(iTable);
		}
	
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
					try
					{
						k =	(SnpCol) jc_thing.getLinkJoinColColPk().getInstance();
						cd.setPkCol(k);
					}
					catch (Exception e)
					{
					}
					if (k == null)
					{
						cd.setPkColName(jc_thing.getPkColName());
					}
					jc.add(cd);
				}
			}
			snpReference.setJoin(iJoin);
			snpReference.setItemList(jc);
			try
			{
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
					snpReference.setPkQualifiedName(exc.getMessage());
				}
			}
		}
	
	private void setTargetModel(EntityTree model)
		{
			snpReference.setTargetRDBModel(model);
		}
	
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
			applyDatatypes(v, fTechno, fTechno, fTechno, fTechno); {
				SnpKey k = getPrimaryKey(pTable);
				if (k != null)
				{
					applyKey(k, true);
					this.tableColumns = (Vector) getKeyColumns(pTable);
				}
				else
				{
					snpReference.setForeignKey((SnpKey) null);
					snpReference.setEntries(new ColumnReferenceList());
				}
			} matchColumns(v);
			snpReference.setDefinition(v);
		}
	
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
							throw new IllegalArgumentException(
								e.getMessage());
						}
					}
					catch (SnpsInexistantObjectException e)
					{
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
				snpReference.setPkHasColumns(true);
			}
			return (cv);
		}
	
	private SnpKey getPrimaryKey(SnpTable pTable)
		throws SecurityAccessException, Exception
		{
			return ((SnpKey)pTable
					.getLinkTablePKKey()
					.getInstance()
				);
		}
	
	private ActionCommand[] processSimpleRef(
			EntityTree iRoot,
			ObjectNode iAction)
		throws SnpsSimpleMessageException, Exception
		{
			setTargetModel(iRoot);
			TableNameAction i_v = (TableNameAction) iAction;
			applyTable(
				fCurrentSnpsRDBModel.createTable(
					iRoot.getTable(i_v.getTableName())
				  , iRoot
				  )
				);
			ActionCommand[] ret =	collectActions(i_v.getActionName());
			return (ret);
		}
	
	
	protected void finalize()
		throws Throwable
		{
			fTechno =	null;
			super.finalize();
		}
	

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
