package com.torrorix.repository.manager;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLocRep;
import com.torrorix.dwg.dbobj.SnpLocRepw;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.migration.projectstate.MigrationRunner;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class RepositoryManager
{
	private DwgConnectConnection   workConnection;

	private DwgConnectConnection   connection;

	private DwgSecurityManager securityManager;

	private Vector connectObjects;
	private Vector hostObjects;
	private Vector indexes;
	private Vector listM;
	private Vector objects;

	public static int branchFlag;

	private void syncRows(
		com.torrorix.dwg.dbobj.DwgConnectConnection aConnection,
		String aTable,
		String[] aFieldLst,
		String aKeyField)
		throws
			java.sql.SQLException,
			com.torrorix.sql.SnpsQueryException
	{
			Map tDbIntRow = new HashMap();
			java.sql.ResultSet tRs;
			com.torrorix.sql.SnpsQuery tQ;

			// select values
			tQ = new com.torrorix.sql.SnpsQuery();
			try
			{
				tQ.setDbConnection(aConnection.getConnectConnection());
				StringBuffer tSB = new StringBuffer();
				tSB.append(decodeString(""));
				for(int i = 0; i < aFieldLst.length;i++)
				{
					tSB.append(aFieldLst[i]);
					tSB.append(decodeString(""));
				}
				tSB.append(aKeyField);
				tSB.append(decodeString(""));
				tSB.append(aTable);
				tQ.setSqlTxt(tSB.toString());

				tRs = tQ.executeQuery();
				while(tRs.next())
				{
					DbInt tKey = new DbInt(tRs.getLong(aKeyField), tRs.wasNull());
					List tValueLst = new ArrayList();
					for(int i = 0; i < aFieldLst.length;i++)
					{
						DbInt tValue = new DbInt(tRs.getLong(aFieldLst[i]), tRs.wasNull());
						tValueLst.add(new SnpsParam(tValue,java.sql.Types.INTEGER,aFieldLst[i]));
					}
					if (!tKey.isIsNull())
					{
						tDbIntRow.put(tValueLst,tKey);
					}
				}

			}
			finally
			{
				tQ.close();
			}

			// update values
			
			Iterator tItLst = tDbIntRow.entrySet().iterator();
			while(tItLst.hasNext())
			{
				Map.Entry tME = (Map.Entry) tItLst.next();
				List tValueLst = (List) tME.getKey();
				DbInt tKey = (DbInt) tME.getValue();

				com.torrorix.sql.SnpsQuery tQ2 =
					new com.torrorix.sql.SnpsQuery();
					try
					{
						tQ2.setDbConnection(aConnection.getConnectConnection());
						tQ2.setSqlTxt(decodeString(""));
						tQ2.addParam(new SnpsParam(tKey,java.sql.Types.INTEGER,decodeString("")));
						
						tRs = tQ2.executeQuery();
						try
						{
							if (!tRs.next())
							{
									// can insert line
									StringBuffer tSB = new StringBuffer();
									tSB.append(decodeString("")).append(aKeyField)
									.append(decodeString("")).append(aTable).append(decodeString(""));
																
									StringBuffer tSB2 = new StringBuffer();
							
									tSB2.append(decodeString(""))
							.append(aTable)
							.append(decodeString("")).append(aKeyField).append(decodeString(""));
									

									
									for(int i = 0,tLgMinus1 = tValueLst.size()-1;i<=tLgMinus1;i++)
									{
											SnpsParam tSnpsParam = (SnpsParam) tValueLst.get(i);
											tSB2.append(tSnpsParam.getName()).append(decodeString("")).append(tSnpsParam.getName());
											tSB.append(tSnpsParam.getName()).append("").append(tSnpsParam.getRawValue());
											

											if (i!=tLgMinus1) 
											{
												tSB2.append(decodeString(""));
												tSB.append(decodeString(""));
											}

											
									}
									
									SnpsObject.log(tSB.toString());
									
									tQ2.setSqlTxt(tSB2.toString());
									tQ2.addParam(new SnpsParam(new DbInt(0L,true),java.sql.Types.INTEGER,decodeString("")));
									for(int i = 0,tLgMinus1 = tValueLst.size()-1;i<=tLgMinus1;i++)
									{
											SnpsParam tSnpsParam = (SnpsParam) tValueLst.get(i);
											tQ2.addParam(tSnpsParam);
									}
									tQ2.executeUpdate();
							}
						}
						finally
						{
							tRs.close();
						}
					}
					finally
					{
						tQ2.close();
					}

			}
		
			
	}

	private void upgradeIfNeeded(SnpLocRep aMt)
		throws
			com.torrorix.tools.core.SnpsComparisonException,
			com.torrorix.core.SecurityAccessException,
			java.sql.SQLException,
			com.torrorix.sql.SnpsQueryException,
			Exception
	{
			int tMaxVersion = Integer.valueOf(SnpsStringTools.removeChars(aMt.getRepVersion(),"")).intValue();
			int tVersionRepositoryJar = Integer.valueOf(SnpsStringTools.removeChars(decodeString(""),"")).intValue();
	
			if (tMaxVersion <= 420101 && tVersionRepositoryJar == 420101)
			{
					runMtxtTasksDefault();
			}
	}

	protected void setMasterConnection(DwgConnectConnection aMasterConnection)
	{
			this.workConnection = aMasterConnection;
	}

	protected void setConnection( com.torrorix.dwg.dbobj.DwgConnectConnection aConnection)
	{
			this.connection = aConnection;
	}

	protected void setSecurityManager(DwgSecurityManager aSecurityManager)
	{
			this.securityManager = aSecurityManager;
	}


	private void upgradeRepository(SnpLocRepw aMt)
		throws
				SecurityAccessException,
				java.sql.SQLException,
				com.torrorix.sql.SnpsQueryException,
				Exception
	{
			if (aMt.getRepType().equals(""))
			{
					{
							com.torrorix.sql.SnpsQuery tQ = new com.torrorix.sql.SnpsQuery();
							tQ.setDbConnection(getWorkConnection().getConnectConnection());
							com.torrorix.sql.SnpsQuery tQ2 = new com.torrorix.sql.SnpsQuery();
							tQ2.setDbConnection(getWorkConnection().getConnectConnection());
							try
							{
									tQ.setSqlTxt(decodeString(""));
									tQ2.setSqlTxt(decodeString(""));
									tQ.executeUpdate();
									tQ2.executeUpdate();
							}
							finally
							{
									tQ.close();
									tQ2.close();
							}
					}
					{
							com.torrorix.sql.SnpsQuery tQ = new com.torrorix.sql.SnpsQuery();
							tQ.setDbConnection(getWorkConnection().getConnectConnection());
							tQ.setSqlTxt(decodeString(""));
							java.sql.ResultSet tRs = tQ.executeQuery();
							try
							{
									while(tRs.next())
									{
											long tLocalTarget = tRs.getLong(decodeString(""));
											long tTrt2 = tRs.getLong(decodeString(""));
											boolean tWasNull = true;
											com.torrorix.sql.SnpsQuery tQ2 = new com.torrorix.sql.SnpsQuery();
											tQ2.setDbConnection(getWorkConnection().getConnectConnection());
											tQ2.setSqlTxt( decodeString(""));
											tQ2.addParam(new com.torrorix.sql.DbInt(tLocalTarget,false),java.sql.Types.NUMERIC,decodeString(""));
											java.sql.ResultSet tRs2 = tQ2.executeQuery();
											while(tRs2.next())
											{
													tWasNull = SnpsStringTools.replaceNVL(tRs2.getString(decodeString(""))).equals("");
													if (tWasNull)
													{
															tWasNull = SnpsStringTools.replaceNVL(tRs2.getString(decodeString(""))).equals("");
															String tValue =null;
															if (tWasNull)
															{
																	tValue = decodeString("");
															}
															else
															{
																	tValue = new StringBuffer().append(tLocalTarget).toString();
															}
															{
																	com.torrorix.sql.SnpsQuery tQ3 = new com.torrorix.sql.SnpsQuery();
																	tQ3.setDbConnection(getWorkConnection().getConnectConnection());
																	try
																	{
																			tQ3.setSqlTxt(decodeString(""));
																			tQ3.addParam(tValue,java.sql.Types.VARCHAR,decodeString(""));
																			tQ3.addParam(new com.torrorix.sql.DbInt(tLocalTarget,false),java.sql.Types.NUMERIC,decodeString(""));
																			tQ3.addParam(new com.torrorix.sql.DbInt(tTrt2,false),java.sql.Types.NUMERIC,decodeString(""));
																			tQ3.executeUpdate();
																			tQ3.close();
																	}
																	finally
																	{
																			tQ3.close();
																	}
															}
													}
											}
									}
							}
							finally
							{
									tQ.close();
							}
					}

					int tMaxVersion = Integer.valueOf(SnpsStringTools.removeChars(aMt.getRepVersion(),"")).intValue();
					int tVersionRepositoryJar = Integer.valueOf(SnpsStringTools.removeChars(decodeString(""),"")).intValue();
					if (tMaxVersion <= 300102 && tVersionRepositoryJar >= 300103)
					{
							{
									com.torrorix.sql.SnpsQuery tQ = new com.torrorix.sql.SnpsQuery();
									tQ.setDbConnection(getWorkConnection().getConnectConnection());
									tQ.setSqlTxt(decodeString(""));
									java.sql.ResultSet tRs = tQ.executeQuery();
									try
									{
											while(tRs.next())
											{
													long tLong = tRs.getLong(decodeString(""));
													com.torrorix.sql.SnpsQuery tQ2 = new com.torrorix.sql.SnpsQuery();
													tQ2.setDbConnection(getWorkConnection().getConnectConnection());
													tQ2.setSqlTxt( decodeString(""));
													tQ2.addParam(new com.torrorix.sql.DbInt(tLong,false),java.sql.Types.NUMERIC,decodeString(""));
													java.sql.ResultSet tRs2 = tQ2.executeQuery();
													try
													{
															while(tRs2.next())
															{
																	com.torrorix.sql.SnpsQuery tQ3 = new com.torrorix.sql.SnpsQuery();
																	tQ3.setDbConnection(getWorkConnection().getConnectConnection());
																	tQ3.setSqlTxt(decodeString(""));
																	tQ3.addParam(tRs2.getString(decodeString("")),java.sql.Types.VARCHAR,decodeString(""));
																	tQ3.executeUpdate();
																	tQ3.close();
															}
													}
													finally
													{
															tQ2.close();
													}
											}
									}
									finally
									{
											tQ.close();
									}
							}

							{
									com.torrorix.sql.SnpsQuery tQ = new com.torrorix.sql.SnpsQuery();
									tQ.setDbConnection(getWorkConnection().getConnectConnection());
									tQ.setSqlTxt(decodeString(""));
									java.sql.ResultSet tRs = tQ.executeQuery();
									try
									{
											while(tRs.next())
											{
													long tLong = tRs.getLong(decodeString(""));
													com.torrorix.sql.SnpsQuery tQ2 = new com.torrorix.sql.SnpsQuery();
													tQ2.setDbConnection(getWorkConnection().getConnectConnection());
													tQ2.setSqlTxt( decodeString(""));
													tQ2.addParam(new com.torrorix.sql.DbInt(tLong,false),java.sql.Types.NUMERIC,decodeString(""));
													java.sql.ResultSet tRs2 = tQ2.executeQuery();
													try
													{
															while(tRs2.next())
															{
																	com.torrorix.sql.SnpsQuery tQ3 = new com.torrorix.sql.SnpsQuery();
																	tQ3.setDbConnection(getWorkConnection().getConnectConnection());
																	tQ3.setSqlTxt(decodeString(""));
																	tQ3.addParam(tRs2.getString(decodeString("")),java.sql.Types.VARCHAR,decodeString(""));
																	tQ3.executeUpdate();
																	tQ3.close();
															}
													}
													finally
													{
															tQ2.close();
													}
											}
									}
									finally
									{
											tQ.close();
									}
							}
					}

					if (tMaxVersion <= 310101)
					{
							if (tVersionRepositoryJar >= 310201)
							{
									Vector tVector =
											GeneratedSnpTrt.getObjectLst(
													null,
													aMt.getRepositoryConnection(),
													aMt.getSecurityConnection(),
													aMt.getSecurityToken(),
													null);
									int tVectorLg = tVector.size();
									int i = 0;
									for(;i<tVectorLg;i++)
									{
											SnpTrt tScen = (SnpTrt) tVector.elementAt(i);
											tScen.setLChecksum(new DbInt( 1L, false));
											tScen.update();
									}
							}
					}

					if (tMaxVersion < 400101)
					{
							if (tVersionRepositoryJar >= 400101)
							{
									MigrationRunner tVOMigrator = new MigrationRunner(
											aMt.getRepositoryConnection(),
											aMt.getSecurityConnection(),
											aMt.getSecurityToken()
											);
									
									tVOMigrator.migrateProjects();
									
									aMt.refresh();
									if ( aMt.getRepPassw() != null )
									{
										aMt.setRepPassw(
											DwgObject.snpsEncode(aMt.getRepPassw())
											);
										aMt.update();
									}
							}
					}

					if (tMaxVersion <= 410101)
					{
							if (tVersionRepositoryJar > 410101)
							{
									runTxtTasks();
									runExpTasks();
							}
					}
					return;
			}

			if (aMt.getRepType().equals(""))
			{
					int tMaxVersion =
							Integer.valueOf(SnpsStringTools.removeChars(aMt.getMinExeVersion(),"")).intValue();
					int tVersionRepositoryJar =
							Integer.valueOf(SnpsStringTools.removeChars(decodeString(""),"")).intValue();
				
					if (tMaxVersion < 400101)
					{
							if (tVersionRepositoryJar >= 400101)
							{
									aMt.refresh();
									if (aMt.getRepPassw() != null)
									{
											aMt.setRepPassw(DwgObject.snpsEncode(aMt.getRepPassw()));
											aMt.update();
									}
							}
					}

					if (tMaxVersion <= 410101)
					{
							if (tVersionRepositoryJar > 410101)
							{
									runExpTasks();
							}
					}
			}
	}

}
