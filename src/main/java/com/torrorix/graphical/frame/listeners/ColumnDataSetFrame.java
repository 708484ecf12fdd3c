/*
 * Opens a grid over the values of one column: beforeLoad walks from the column to its table, model
 * and technology, finds the logical schema's connection in the current context and opens a JDBC
 * connection on it. It then builds a query over that column, lets VariableScriptGenerator rewrite
 * it and decide whether the frame is transactional, and binds the resulting query data set to the
 * table, toolbar and status label inherited from AbstractDataSetFrame. Any failure shows an error
 * dialog and marks the frame dirty, which makes the inherited initialize return before refreshing
 * the query.
 */
package com.torrorix.graphical.frame.listeners;

import com.borland.dx.dataset.DataSetException;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgLanguageBuilder;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpLschema;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.graphical.dialog.MessageDialog;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.graphical.frame.VariableScriptGenerator;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.security.DefaultDwgSecurityManager;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.Icon;

public class ColumnDataSetFrame extends AbstractDataSetFrame {
	
	/**
	 * Kept separate from the parent's bundle and read through this class's own decode.
	 */
	private static ResourceBundle	messages		= ResourceBundle.getBundle(						decode("")										);

	public ColumnDataSetFrame(Icon icon, SnpCol c, boolean editable) {
		super(icon, c, editable);
	}
	
    //---------------------------------------------------------------------------------------
	protected void setDefaultTitle() {
		// Prefixes the column name with a bundle text; if anything fails, the title is left as it
		// was.
		final StringBuffer	title	= new StringBuffer();
		try{
			title.append( messages.getString( decode("")) );
			title.append( ((SnpCol)getObject()).getColName() );
			setTitle( title.toString() );
		}catch (Exception e) {
		}
	}

	@Override
	protected void beforeLoad() {

		String 						message = "";
		 SnpCol 				currentColumn = (SnpCol) getObject();
		
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log( messages.getString( decode("")) );

		try {

			SnpLschema.resetCache();

			// The column's table gives the model, whose internal technology name selects the
			// technology used for quoting, alias words and the file parameter.
			SnpTable parentTable = (SnpTable)currentColumn.getLinkColTable().getInstance();
			
			SnpContext context = ((DefaultDwgSecurityManager) currentColumn.getSecurityToken()).getCurrentContext();

			SnpModel model = (SnpModel) parentTable.getLinkTableModel().getInstance();
			SnpTechno techno = SnpTechno.getSnpTechnoByTechIntName( model.getTechIntName(), currentColumn.getSecurityConnection(), currentColumn.getSecurityConnection(), currentColumn.getSecurityToken() );

			
			// Also get the correct language for the dataSet 
			SnpsLanguage language = DwgLanguageBuilder.getLanguage(null, techno, false );

			// Connection of the model's logical schema in the current context
			SnpConnect snpinfpsch = SnpConnect.getSnpConnect(model.getLschemaName(), context.getContextCode(), currentColumn.getRepositoryConnection(), currentColumn.getSecurityConnection(), currentColumn.getSecurityToken());

			// Gets the physical connection
			DwgConnectConnection dwgInfpsch = new DwgConnectConnection(snpinfpsch, null);
			// Must come before setJdbcConnection below, because getConnection returns what is
			// stored here; the parent's commit, rollback and close then act on this same
			// connection.
			this.setConnection( dwgInfpsch.getConnectConnection().testConnection() );
			if (SnpsObject.VerboseLevel >= 4)
				SnpsObject.log( new StringBuffer(String.valueOf( messages.getString( decode("")) )).append(dwgInfpsch.toString()).toString() );

			getDatabase().setJdbcConnection( getConnection() );
			
			if (SnpsObject.VerboseLevel >= 4)
				SnpsObject.log( messages.getString( decode("")) );

			// =========================================================================================
			// Build query

			String localResName = SnpLschema.getLocalObjectName(model.getLschemaName(), parentTable.getResName(), context.getContextCode(), currentColumn.getSecurityConnection(), currentColumn.getSecurityToken() );

			// Shows a message and marks the frame dirty but does not return, so the editable check
			// at the end still runs.
			if ( localResName == null || localResName.equals("") ){ // table name does not exist
				new MessageDialog(getGlassPane(), 0, messages.getString( decode("") ), messages.getString( decode("") ), 0);
				setDirty( true );
			}
			else {
				if ( SnpsObject.VerboseLevel >= 4 )
					SnpsObject.log( new StringBuffer(String.valueOf( messages.getString( decode("")) )).append(localResName).toString() );

				// Variables in the local table name and the column name are resolved for the
				// current context code before they go into the query.
				String parentTableName = VariableScriptGenerator.replaceVariables(localResName,parentTable,
																					null,				  // columnName
																					context.getContextCode());    // contextCode

				String colName = VariableScriptGenerator.replaceVariables(currentColumn.getColName(),parentTable, null, context.getContextCode());

				// Built from fixed fragments, the quoted column name twice, the technology's
				// column alias word through replaceNVL, and the resolved table name.
				String scriptString = decode("") + language.quoteText(colName) + decode("")
									+ SnpsStringTools.replaceNVL( techno.getColAliasWord() ) + decode("") + decode("") + parentTableName
									+ decode("") + language.quoteText(colName);
						
				
			    HashMap activeVariables = new HashMap();
					
			    // On success the map supplies the final script and the transactional flag;
			    // unboxing a missing flag throws a NullPointerException, which the Exception
			    // handler below turns into an error dialog and a dirty frame. On failure the frame
			    // is marked dirty and disposed.
			    if(VariableScriptGenerator.buildScriptWithDefaults(scriptString, parentTable, currentColumn.getColName(), model.getLschemaName(), context, snpinfpsch, techno, activeVariables )){
			    	scriptString = (String)activeVariables.get(decode(""));
			    	this.transactional = (Boolean)activeVariables.get(decode(""));
					scriptString = VariableScriptGenerator.replaceVariables(scriptString,parentTable, null, context.getContextCode());

					getQueryDataSet().setQuery(new QueryDescriptor(getDatabase(), scriptString, null, true, 2));

					if (SnpsObject.VerboseLevel >= 4)
						SnpsObject.log( new StringBuffer(String.valueOf( messages.getString( decode("")) )).append(scriptString).toString() );
					
					// Link the different components of the interface
					getDataTable().setDataSet(getQueryDataSet());
					getNavToolBar().setDataSet(getQueryDataSet());
					getStatusLabel().setDataSet(getQueryDataSet());

					
					if (SnpsObject.VerboseLevel >= 4)
						SnpsObject.log( messages.getString( decode("") ));
					
					// The same empty-parameter test that applySecurity uses; here the toolbar is
					// disabled as well.
					if ( techno.getIndFileParam().equals("") ){
						// Pas de paramètres = uniquement lecture
						   getQueryDataSet().setEditable(false);
						   getNavToolBar().setEnabled(false);
					}
			    } else {
			    	setDirty( true ); dispose();
			    }
			}

			// Matches the non-editable branch of applySecurity, including hiding the icon button.
			if ( !editable ){
				getQueryDataSet().setEditable(false);
				getQueryDataSet().setEnableDelete(false);
				getQueryDataSet().setEnableInsert(false);
				getQueryDataSet().setEnableUpdate(false);
				getIconButton().setVisible(false);
			}
			
		}catch( SnpsInexistantObjectException soe){
		   	ErrorDialogs.showError(soe, this, messages.getString( decode("") ));
		   	setDirty( true );	
		}
		catch (DataSetException de) {

			ErrorDialogs.showError(de, this, messages.getString( decode("") ));
			setDirty( true );

		} catch (Exception e) {
			ErrorDialogs.showError(e, this, messages.getString( decode("") ));
			setDirty( true );

		}

		// -------------------------------------------------------------------------------------
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log( messages.getString( decode("")) );
		
	}
	
	/**
	 * Decodes a string obfuscated with a repeating five-key XOR.
	 * 
	 * @param cryptedString
	 * @return plain string
	 */
	private static String decode(String cryptedString) {
		
		// Same character-by-character scheme as the parent's decode, but with its own key table.
		char[] cryptedChar = cryptedString.toCharArray(); 
		for (int i = 0, li = cryptedChar.length; i < li; i++) {
			switch (i % 5) {
				case 0:	cryptedChar[i] = (char) (cryptedChar[i] ^ 0x12);	break;
				case 1:	cryptedChar[i] = (char) (cryptedChar[i] ^ 0x3f);	break;
				case 2:	cryptedChar[i] = (char) (cryptedChar[i] ^ 0x69);	break;
				case 3:	cryptedChar[i] = (char) (cryptedChar[i] ^ 0x1e);	break;
				default: cryptedChar[i] = (char) (cryptedChar[i] ^ 0x53);
			}
		}
		
		return new String(cryptedChar);
	}

}
