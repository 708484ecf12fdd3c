/*
 * Rewrites the text of stored treatment lines by applying four lists of text substitution pairs
 * read from a settings database. main opens that database, reads the connection settings and the
 * four pair lists, then calls connectRepository to open the master connection and the work
 * repository connection. It then walks every loaded treatment, picks one pair list by treatment
 * type, and rewrites each line's definition and, where split, its column text. All line updates
 * share one repository transaction that main commits at the end or rolls back on any exception;
 * connectRepository must run first because it sets the shared static connections and security
 * manager.
 */
package com.torrorix.migration.tools;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringPair;
import com.torrorix.core.StringTools;
import com.torrorix.core.SortableVector;
import com.torrorix.core.ConnectionException;
import com.torrorix.core.TransactionException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgLanguageBuilder;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpLineTrt;
import com.torrorix.dwg.dbobj.SnpLocRep;
import com.torrorix.dwg.dbobj.SnpLocRepw;
import com.torrorix.dwg.dbobj.SnpOrigTxt;
import com.torrorix.dwg.dbobj.SnpRemRep;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpTxt;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLocRep;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLocRepw;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.repository.manager.RepositoryManager;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.sql.SnpsQueryCancelException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Command-line tool whose static fields are filled by connectRepository and then read by main, so
 * the class keeps one migration's state per JVM.
 */
public class KMMigrV2V3
{
	/**
	 * Built in connectRepository from the login and password arguments, then passed to every
	 * object lookup and text write in main.
	 */
	private static DwgSecurityManager securityManager = null;
	/**
	 * Holds the connection of the last remote repository matched in connectRepository; main
	 * commits or rolls back on it.
	 */
	private static DwgConnectConnection repositoryConnection;
	private static DwgConnectConnection masterConnection;
	/**
	 * When true, main reads only the connection settings and skips the pair lists and rewrite, and
	 * connectRepository stops before opening any remote repository.
	 */
	public static boolean b1para;



	/**
	 * Expects exactly three arguments, used as repository id, login and password in that order;
	 * any other count prints usage and exits with status 1.
	 */
	public static void main(String[] args)
	throws SQLException, SnpsQueryCancelException, SnpsQueryException, SecurityAccessException, Exception
	{
		boolean bStop = b1para;
		String aux = decode("");

		try
		{
			// Sends standard error to standard output, so printStackTrace output and progress
			// messages share one stream.
			System.setErr(System.out);

			System.out.println(decode("") + aux);

			if (args.length !=3)
			{
				System.out.println(decode(""));
				System.exit(1);
			}

			System.out.println(decode(""));
			SnpsConnection con = new SnpsConnection();

			con.setDriverName(decode(""));
			con.setDbUrl(decode(""));
			con.setUser(decode(""));
			con.setPassword(null);
			con.setAutoCommit(false);
			con.connect();
			System.out.println(decode(""));
			SnpsQuery tqry = new SnpsQuery();

			tqry.setDbConnection(con);
			SortableVector tabFrom = new SortableVector(new StringPair());
			SortableVector tabTo = new SortableVector(new StringPair());
			SortableVector colFrom = new SortableVector(new StringPair());
			SortableVector colTo = new SortableVector(new StringPair());
			ResultSet rs;
			DbInt irepId = new DbInt();
			String javaDriver = null;
			String javaUrl = null;
			String javaUser = null;
			String javaPassw = null;

			System.out.println(decode(""));
			tqry.setSqlTxt(decode(""));
			rs = tqry.executeQuery();
			// Only the last row's values survive; with no rows the four settings stay null and
			// irepId keeps its initial state.
			while(rs.next())
			{
				javaDriver = rs.getString(decode(""));
				javaUrl = rs.getString(decode(""));
				javaUser = rs.getString(decode(""));
				javaPassw = rs.getString(decode(""));
				// wasNull is read after getLong so a SQL NULL is kept as a null flag rather than
				// as zero.
				irepId.setValue(rs.getLong(decode("")),rs.wasNull());
			}

			System.out.println(decode(""));
			tqry.setSqlTxt(decode(""));
			rs = tqry.executeQuery();
			// On this path no pair list is loaded and main falls through to the finally block
			// without touching any treatment.
			if (bStop)
			{
				SnpsObject.pendingCount++;
			}
			else
			{
				boolean b = true;

				// Reads every row as a pair of two columns into tabFrom; the loop ends at the
				// first false from next.
				while(b)
				{
					if (! rs.next())
					{
						b = false;
					}
					else
					{
						tabFrom.add(new StringPair(rs.getString(decode("")),rs.getString(decode(""))));
					}
				}

			}

			if (! bStop)
			{
				tqry.setSqlTxt(decode(""));
				rs = tqry.executeQuery();
				boolean b = true;

				while((b) && (!bStop))
				{
					if (! rs.next())
					{
						b = false;
					}
					else
					{
						colFrom.add(new StringPair(rs.getString(decode("")),rs.getString(decode(""))));
					}
				}

				if (! bStop)
				{
					tqry.setSqlTxt(decode(""));
					rs = tqry.executeQuery();
					b = true;

					while((b) && (!bStop))
					{
						if (! rs.next())
						{
							b = false;
						}
						else
						{
							tabTo.add(new StringPair(rs.getString(decode("")),rs.getString(decode(""))));
						}
					}

					if (! bStop)
					{
						tqry.setSqlTxt(decode(""));
						rs = tqry.executeQuery();
						b = true;

						while((b) && (!bStop))
						{
							if (! rs.next())
							{
								b = false;
							}
							else
							{
								colTo.add(new StringPair(rs.getString(decode("")),rs.getString(decode(""))));
							}
						}

						System.out.println(decode("") + args[0] + decode("") + args[1]);
						// args[0] is the repository id, args[1] the login and args[2] the
						// password, reordered to match connectRepository's parameters.
						connectRepository(javaDriver, javaUrl, javaUser, javaPassw, args[1], args[2],args[0]);
						System.out.println(decode(""));
						// Loads the treatment list that the loop below rewrites, using the
						// connections and security manager set by connectRepository.
						Collection trtsO = (Collection) GeneratedSnpTrt.getObjectLst(null,repositoryConnection,masterConnection, securityManager, decode(""));

						SortableVector currentVector = null;
						// Two cross-reference holders: xref is given to definition texts and xrefU
						// to column texts at the two setStringWithXRefs calls.
						SnpOrigTxt xref = new SnpOrigTxt(securityManager);

						xref.setRepositoryConnection(repositoryConnection);
						xref.setSecurityConnection(masterConnection);
						xref.setSnpsTable(decode(""));
						xref.setSnpsCol(decode(""));
						xref.setOrigineName(decode(""));

						SnpOrigTxt xrefU = new SnpOrigTxt(securityManager);

						xrefU.setRepositoryConnection(repositoryConnection);
						xrefU.setSecurityConnection(masterConnection);
						xrefU.setSnpsTable(decode(""));
						xrefU.setSnpsCol(decode(""));
						xrefU.setOrigineName(decode(""));
						try
						{
							Iterator itTrt = trtsO.iterator();
							while(itTrt.hasNext())
							{
								SnpTrt trt = (SnpTrt) itTrt.next();
								System.out.println(decode("") + trt.getTrtName() + decode("") + trt.getITrt() + "");
								System.out.println(decode(""));
								// Tags are computed once per treatment and reused for each of its
								// lines.
								Collection tags = DwgLanguageBuilder.getExpressionTags(trt.getIProject(),trt);

								// The treatment type selects which of the four pair lists feeds
								// replaceFromPairs for all lines of this treatment.
								if (trt.getTrtType().equals(decode("")))
								{
									System.out.println(decode(""));
									currentVector = tabFrom;
								}
								else if (trt.getTrtType().equals(decode("")))
								{
									System.out.println(decode(""));
									currentVector = tabTo;
								}
								else if (trt.getTrtType().equals(decode("")))
								{
									System.out.println(decode(""));
									currentVector = colFrom;
								}
								else if (trt.getTrtType().equals(decode("")))
								{
									System.out.println(decode(""));
									currentVector = colTo;
								}
								else
								{
									System.out.println(decode(""));
									// Unknown type: stop processing the remaining treatments
									break;
								}
								Iterator itLTrt = trt.getLinkTrtLineTrt().getInstanceLst().iterator();
								while(itLTrt.hasNext())
								{
									SnpLineTrt lTrt = (SnpLineTrt) itLTrt.next();
									System.out.println(decode("") + lTrt.getSqlName() + decode("") + lTrt.getOrdTrt() + "");
									System.out.println(decode(""));
									// Only the first string returned for the definition text is
									// used; a null definition skips the line, including its update
									// call.
									String def = SnpTxt.getString(lTrt.getDefITxt(),lTrt.getRepositoryConnection(),lTrt.getSecurityConnection(),lTrt.getSecurityToken())[0];

									if (def == null)
									{
										System.out.println(decode(""));
										continue;
									}
									else
									{
										System.out.println(decode(""));
										String comment = SnpsQuery.extractComment(def);
										String newdef = null;
										String newcol = null;
										int idx;

										// The index is assigned only when the prefix test passes,
										// because && short-circuits; when split, the text before
										// the index becomes the column and the rest the
										// definition.
										if (comment.trim().toUpperCase().startsWith(decode("")) && (idx = comment.indexOf("")) > -1)
										{
											System.out.println(decode(""));
											newcol = comment.substring(0,idx);
											System.out.println(decode(""));
											newcol = StringTools.replaceFromPairs(currentVector,newcol);
											// Moves past the separator character so it lands in
											// neither the column nor the definition part.
											idx++;
											newdef = comment.substring(idx,comment.length());
											newdef = newdef.trim();
											System.out.println(decode(""));
											newdef = StringTools.replaceFromPairs(currentVector,newdef);
										}
										else
										{
											System.out.println(decode(""));
											newdef = StringTools.replaceFromPairs(currentVector,comment);
										}

										System.out.println(decode(""));
										// The stored definition is replaced by text built from the
										// extracted comment after substitution, written against
										// the destination language.
										lTrt.setDefITxt(SnpTxt.setStringWithXRefs(lTrt.getDefITxt(),newdef,xref,trt.getRepositoryConnection(),trt.getSecurityConnection(),trt.getSecurityToken(),tags,lTrt.getDestLanguage()));
										if (newcol != null)
										{
											System.out.println(decode(""));
											// Column text is written with null in place of an
											// existing text id and with the source language,
											// unlike the definition write above.
											lTrt.setColITxt(SnpTxt.setStringWithXRefs(null,newcol,xrefU,trt.getRepositoryConnection(),trt.getSecurityConnection(),trt.getSecurityToken(),tags,lTrt.getSrcLanguage()));
										}
									}
									System.out.println(decode(""));
									// Each line is updated inside the repository transaction;
									// nothing is durable until the commit after the loop.
									lTrt.update();
								}
								System.out.println(decode("") + trt.getTrtName() + decode("") + trt.getITrt() + "");
								System.out.println();
							}
						}
						catch(Exception e)
						{
							// Only the repository connection is rolled back; the master connection
							// changes were already committed inside connectRepository.
							if (repositoryConnection != null)
							{
								System.out.println(decode(""));
								repositoryConnection.getConnectConnection().getdBConnection().rollback();
							}
							// Rethrowing reaches the outer handler, which prints the error and
							// exits with status 1.
							throw e;
						}
						System.out.println(decode(""));
						// One commit covers every line updated in the loop.
						repositoryConnection.getConnectConnection().getdBConnection().commit();
						System.out.println(decode(""));
						System.exit(0);
					}
				}
			}
		}
		catch(Exception e)
		{
			System.out.println(e);
			e.printStackTrace();
			System.exit(1);
		}
		catch(Throwable e)
		{
			e.printStackTrace();
			System.exit(1);
		}
 		finally
 		{
			// Reached when main ends without calling System.exit, as on the b1para path, since
			// System.exit halts the JVM without running finally blocks.
			SnpsConnection.disconnectAll();
 		}
	}

      /**
       * Opens the master connection with the read settings, creates the security manager from the
       * login, checks the master repository version, then connects to remote repositories matching
       * repId and checks the work repository version.
       */
      private static synchronized void connectRepository(String javaDriver, String javaUrl, String javaUser, String javaPassw, String login, String pass, String repId)
      throws SecurityAccessException, Exception
      {
            SnpsParam[] filters = null;

			masterConnection = new DwgConnectConnection();
			SnpsConnection c = new SnpsConnection();
			c.setConnectID(decode(""));
			masterConnection.setConnectConnection(c);
			masterConnection.getConnectConnection().setDriverName(javaDriver);
			masterConnection.getConnectConnection().setDbUrl(javaUrl);
			masterConnection.getConnectConnection().setUser(javaUser);
			// The stored password is deciphered for connecting, while setPass below keeps the
			// value as read.
			masterConnection.getConnectConnection().setPassword(DwgObject.snpsDecypher(javaPassw));
			// Auto-commit is turned off so the updateAction below is kept only by the explicit
			// commit that follows.
			if (masterConnection.getConnectConnection().getAutoCommit())
			{
				masterConnection.getConnectConnection().setAutoCommit(false);
			}
			masterConnection.setSecurityConnection(masterConnection);
			masterConnection.setConnectId(decode(""));
			masterConnection.getConnectConnection().connect();
            // The plain password argument is encoded before it is handed to the security manager
            // with the login.
            securityManager = DefaultDwgSecurityManager.getDefaultSecurityManager(login,DwgObject.snpsEncode(pass),masterConnection,masterConnection,null);
            masterConnection.setSecurityToken(securityManager);
			masterConnection.setIConnect(new DbInt(0L,false));
			masterConnection.refresh();
			masterConnection.setJavaUrl(javaUrl);
			masterConnection.setJavaDriver(javaDriver);
			masterConnection.setUserName(javaUser);
			masterConnection.setPass(javaPassw);
			masterConnection.updateAction();
			masterConnection.getConnectConnection().getdBConnection().commit();

			// Only the first local repository record is checked; an empty list makes elementAt(0)
			// throw ArrayIndexOutOfBoundsException.
			if (!RepositoryManager.hasNoRepVersion((SnpLocRep) GeneratedSnpLocRep.getObjectLst(filters, masterConnection, masterConnection, securityManager, null).elementAt(0)))
			{
				throw new ConnectionException();
			}

			String otbl = decode("");
            Vector remReps = SnpRemRep.getObjectLst(new SnpsParam[] {new SnpsParam(repId,12,decode(""))},masterConnection, masterConnection, securityManager, otbl);
            int irep=0;
            int size=remReps.size();
            SnpRemRep remRep;

            // Each matching remote repository is connected in turn, and each iteration replaces
            // repositoryConnection, so the last match is the one main uses.
            while((irep<size) && (!b1para))
            {
                  remRep = (SnpRemRep) remReps.elementAt(irep);
                  SnpConnect snpCon = (SnpConnect) GeneratedSnpConnect.getObjectByIdent(new SnpsParam[] {new SnpsParam(remRep.getIConnect(),2,decode(""))}, masterConnection, masterConnection, securityManager);
				repositoryConnection = new DwgConnectConnection(snpCon,decode(""));
				// As for the master connection, auto-commit is disabled so main controls the
				// commit and rollback.
				if (repositoryConnection.getConnectConnection().getAutoCommit())
				{
					repositoryConnection.getConnectConnection().setAutoCommit(false);
				}
				repositoryConnection.setSecurityToken(securityManager);
				repositoryConnection.setRepositoryConnection(masterConnection);
				repositoryConnection.setSecurityConnection(masterConnection);
				repositoryConnection.setConnectId(decode(""));
				repositoryConnection.setIConnect(snpCon.getIConnect());
				repositoryConnection.getConnectConnection().connect();
				repositoryConnection.refresh();
                  irep++;
            }
            // No remote repository matched repId, so there is no connection for main to work on.
            if ((! b1para) && (repositoryConnection == null))
            {
                  throw new Exception(decode(""));
            }
            if (! b1para)
			{
				((DwgObject) securityManager).setRepositoryConnection(repositoryConnection);
				// The work repository check runs on the chosen remote connection after the
				// security manager is pointed at it.
				if (!RepositoryManager.hasNoRepwVersion((SnpLocRepw) GeneratedSnpLocRepw.getObjectLst(filters, repositoryConnection, masterConnection, securityManager, null).elementAt(0)))
				{
					throw new TransactionException();
				}
			}
      }

	// Decodes a string XOR-ed with a repeating five-value key
	private static String decode(String in)
	{
		// Works on a copy of the characters, so the input string is not changed.
		char[] oldArray = in.toCharArray();
		int i = 0;
		char aux = 0;
		int len = oldArray.length;

		for (i = 0; i < len; i++)
		{
			aux = oldArray[i];
			// Position 4 of each group of five has no case, so it keeps this default of 80.
			int mod = 80;
			switch (i % 5)
			{
				case 0:
					mod = 18;
				break;

				case 1:
					mod = 90;
				break;

				case 2:
					mod = 72;
				break;

				case 3:
					mod = 42;
				break;
			}
			// XOR is its own inverse, so applying the function twice returns the input; for
			// example 'A' (65) at position 0 becomes 65 ^ 18 = 83, 'S', and 83 ^ 18 gives 65 back.
			aux ^= mod;
			oldArray[i] = aux;
		}
		String newS = new String(oldArray);

		return newS;
	}

}
