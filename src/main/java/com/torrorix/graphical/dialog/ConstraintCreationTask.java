/*
 * Runs in the background to read table, key, index and check metadata from the database behind the
 * dialog's logical schema, then diffs that metadata against the current model. It resolves the
 * physical schema and a connection for the current context. It builds one loader per constraint
 * kind and prompts the user when some kinds have no query text. It then exports the model, loads
 * the metadata, and stores both results and their diff tree on the NewTrtDialog. Progress for
 * these steps is split into the ranges 5-40, 40-80 and 80-100 of one PercentProgressListener.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpPschema;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpContext;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschema;
import com.torrorix.graphical.component.MessageSwingWorker;
import com.torrorix.graphical.component.ProgressStatusBar;
import com.torrorix.diff.TaskDiffer;
import com.torrorix.m.d.xml.MetadataTableLoader;
import com.torrorix.m.d.xml.NodeSource;
import com.torrorix.m.d.a.columns.ColumnLoader;
import com.torrorix.m.d.a.fkeys.AbstractFkeyLoader;
import com.torrorix.m.d.a.fkeys.ImportedKeyLoader;
import com.torrorix.m.d.a.fkeys.QueryFkeyLoader;
import com.torrorix.m.d.a.foreignkeys.ForeignKeyReader;
import com.torrorix.m.d.a.indexkeys.UniqueKeyReader;
import com.torrorix.m.d.a.keys.KeyGroupLoader;
import com.torrorix.m.d.a.keys.PrimaryKeyLoader;
import com.torrorix.m.d.a.tablemeta.TableMetadataLoader;
import com.torrorix.metadata.export.ModelExporter;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.progress.PercentProgressListener;
import com.torrorix.tools.core.progress.SubProgressListener;

import java.sql.Connection;
import java.util.HashSet;

import javax.swing.JOptionPane;

final class ConstraintCreationTask extends MessageSwingWorker
{
	final NewTrtDialog owner;
	private final SnpTechno techno;
	/**
	 * When true, metadata loading is limited to names already in the exported model, and the
	 * foreign-key loader receives the negated value.
	 */
	private final boolean keepExisting;

	ConstraintCreationTask(NewTrtDialog dialog, ProgressStatusBar progress, SnpTechno techno, boolean keepExisting)
	{
		super(progress);
		owner = dialog;
		this.techno = techno;
		this.keepExisting = keepExisting;
	}

	protected Object doInBackground() throws Exception
	{
		PercentProgressListener rootProgress = new PercentProgressListener(getProgressListener());
		rootProgress.startTask(SnpResEditFrame.getMessage(decode("")));
		SnpLschema.resetCache();
		// This context, taken from the model's security token, selects the connection below, while
		// the physical schema lookup reads its context code from the dialog's security manager.
		GeneratedSnpContext context = ((DefaultDwgSecurityManager)NewTrtDialog.getModel(owner).getSecurityToken()).getCurrentContext();
		GeneratedSnpPschema pschema = SnpPschema.getSnpPSchemaCont(NewTrtDialog.getModel(owner).getLschemaName(), ((DefaultDwgSecurityManager)NewTrtDialog.getSecurityManager(owner)).getCurrentContext().getContextCode(), NewTrtDialog.getConnection(owner), NewTrtDialog.getWorkConnection(owner), NewTrtDialog.getSecurityManager(owner));
		String dbSchema = pschema.getSchemaName();
		String dbCatalog = pschema.getCatalogName();
		SnpConnect dbInfo = SnpConnect.getSnpConnect(NewTrtDialog.getModel(owner).getLschemaName(), context.getContextCode(), NewTrtDialog.getModel(owner).getRepositoryConnection(), NewTrtDialog.getModel(owner).getSecurityConnection(), NewTrtDialog.getModel(owner).getSecurityToken());
		// The connection returned by testConnection is owned by this method and is closed in the
		// finally block.
		Connection dbConnection = (new DwgConnectConnection(dbInfo, null)).getConnectConnection().testConnection();
		try
		{
			// The catalog is set only when the physical schema reports one, so a null leaves the
			// connection's default in place.
			if(dbCatalog != null)
				dbConnection.setCatalog(dbCatalog);
			// Each constraint kind uses its query text from techno when that text, passed through
			// replaceNVL, is non-empty. Otherwise primary keys fall back to a PrimaryKeyLoader on
			// the connection, while alternate keys, indexes and checks stay null.
			NodeSource pk = SnpsStringTools.replaceNVL(techno.getPKTxt()).length() > 0 ? new KeyGroupLoader(techno.getPKTxt()): new PrimaryKeyLoader(dbConnection);
			ForeignKeyReader ak = SnpsStringTools.replaceNVL(techno.getAKTxt()).length() > 0 ? new ForeignKeyReader(techno.getAKTxt()): null;
			UniqueKeyReader idx = SnpsStringTools.replaceNVL(techno.getIndexTxt()).length() > 0 ? new UniqueKeyReader(techno.getIndexTxt()): null;
			ColumnLoader chk = SnpsStringTools.replaceNVL(techno.getCheckTxt()).length() > 0 ? new ColumnLoader(techno.getCheckTxt()): null;
			TableMetadataLoader metaloader = new TableMetadataLoader(dbConnection, true, pk, ak, idx, chk);
			// Foreign keys fall back to ImportedKeyLoader; both choices take metaloader and the
			// negated keepExisting flag.
			AbstractFkeyLoader fk = SnpsStringTools.replaceNVL(techno.getFKTxt()).length() > 0 ? new QueryFkeyLoader(dbConnection, techno.getFKTxt(), metaloader, !keepExisting): new ImportedKeyLoader(dbConnection, metaloader, !keepExisting);
			// Collects one note per missing loader (ak, idx, chk); it stays null when all three
			// texts exist, which skips the prompt.
			String ansiNotes = null;
			if(ak == null)
				ansiNotes = (new StringBuffer(decode(""))).append(SnpResEditFrame.getMessage(decode(""))).toString();
			if(idx == null)
			{
				// Turning null into an empty string first keeps String.valueOf from prefixing the
				// text with "null".
				if(ansiNotes == null)
					ansiNotes = "";
				ansiNotes = (new StringBuffer(String.valueOf(ansiNotes))).append(decode("")).append(SnpResEditFrame.getMessage(decode(""))).toString();
			}
			if(chk == null)
			{
				if(ansiNotes == null)
					ansiNotes = "";
				ansiNotes = (new StringBuffer(String.valueOf(ansiNotes))).append(decode("")).append(SnpResEditFrame.getMessage(decode(""))).toString();
			}
			// Arguments 2, 2 mean OK_CANCEL_OPTION with WARNING_MESSAGE. A return of 2
			// (CANCEL_OPTION) aborts with FALSE, whereas closing the prompt returns -1, which is
			// not 2, so loading continues.
			if(ansiNotes != null && JOptionPane.showConfirmDialog(owner, (new StringBuffer(String.valueOf((new SnpsPrintfFormat(SnpResEditFrame.getMessage(decode("")))).sprintf(techno.getTechnoName())))).append(ansiNotes).append("\n").append(SnpResEditFrame.getMessage(decode("")))
					.append("\n").append(SnpResEditFrame.getMessage(decode("")))
					.toString(), SnpResEditFrame.getMessage(decode("")), 2, 2) == 2)
			{
				dbConnection.close();
				return Boolean.FALSE;
			}
			// Model export covers 5 to 40 percent of the root progress.
			SubProgressListener subProgress = new SubProgressListener(rootProgress, SnpResEditFrame.getMessage(decode("")), 5, 40);
			// The exported model becomes the dialog's selected item, which is read back below for
			// the includes set and for the diff.
			NewTrtDialog.setSelectedItem(owner, (new ModelExporter()).buildModel(NewTrtDialog.getModel(owner), subProgress));
			subProgress = new SubProgressListener(rootProgress, SnpResEditFrame.getMessage(decode("")), 40, 80);
			// includes is passed to loadSetAll as null when keepExisting is false; otherwise it
			// holds the exported model's names.
			HashSet includes = null;
			if(keepExisting)
				includes = new HashSet(NewTrtDialog.getSelectedItem(owner).getNames());
			NewTrtDialog.setDataModel(owner, (new MetadataTableLoader(dbConnection, dbCatalog, dbSchema, true, fk, metaloader, subProgress)).loadSetAll(includes));
		}
		finally
		{
			// Closes the connection whether loading completes or a loader throws.
			dbConnection.close();
		}
		// The diff runs after the connection is closed, works on the two in-memory models, and
		// covers 80 to 100 percent.
		SubProgressListener diffProgress = new SubProgressListener(rootProgress, SnpResEditFrame.getMessage(decode("")), 80, 100);
		NewTrtDialog.setTreeModel(owner, (new TaskDiffer(diffProgress, false, false)).diff(NewTrtDialog.getSelectedItem(owner), NewTrtDialog.getDataModel(owner)));
		// TRUE marks a completed load; FALSE is returned only at the user's cancel.
		return Boolean.TRUE;
	}

	// Decodes an obfuscated string literal.
	private static String decode(String s)
	{
		// Uses the same XOR scheme with this class's five keys; for example, index 3 uses 70, and
		// index 5 wraps back to 63.
		char[] cs = s.toCharArray();
		int length = cs.length;
		for(int i = 0; i < length; i++)
		{
			int key;
			switch(i % 5)
			{
				case 0:
					key = 63;
					break;
				case 1:
					key = 122;
					break;
				case 2:
					key = 58;
					break;
				case 3:
					key = 70;
					break;
				default:
					key = 46;
					break;
			}
			cs[i] = (char)(cs[i] ^ key);
		}
		return new String(cs);
	}

}
