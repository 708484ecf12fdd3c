/*
 * Produces a script for a table and technology by running text through a ScriptInterpreter in two
 * passes, and separately substitutes repository variable values into a string. buildScript
 * configures a SnpReferenceConfig from the context, connection, technology and version, may add a
 * heading and table metadata, may prompt through a PromptDialog and append its answers, then
 * executes once with one pair of tags and again with another. Its output and whether the dialog
 * appeared are written into the caller's map. replaceVariables collects name/value pairs from
 * SnpVar lookups, adding project-qualified names when a version ident is given, and applies them
 * in one replace.
 */
package com.torrorix.graphical.frame;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgLanguageBuilder;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.codeinterpretor.ScriptInterpreter;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpVar;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.dwg.snpreference.SnpReferenceConfig;
import com.torrorix.graphical.dialog.PromptDialog;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;

public class VariableScriptGenerator 
{
	/**
	 * Returns false without touching params when params is null or the prompt is not confirmed
	 * with OK; returns true only after both passes ran and params was filled. Exceptions from
	 * lookups or the interpreter reach the caller.
	 */
	public static boolean buildScript(String script,SnpTable  table, String technoName, String version,SnpContext context,SnpConnect connect,SnpTechno techno , Map params, boolean doNotModifyJavaHeading, boolean doNotSubstituteVariable )
	throws SecurityAccessException, SQLException, SnpsSimpleMessageException, Exception
	{
		if (params == null)
			return false;
		boolean showDialog = false;
		
		// The language is derived from techno alone and serves here only to quote technoName for
		// the heading.
		SnpsLanguage language = DwgLanguageBuilder.getLanguage(null,techno,false);
		
		// The config starts at level 0 for the first pass; it is set to level 1 just before the
		// second.
		final SnpReferenceConfig refCfg = new SnpReferenceConfig(
				0
				, context.getRepositoryConnection ()
				, context.getSecurityConnection ()
				, context.getSecurityToken ()
			);
		refCfg.setTargetConnect(connect);
		refCfg.setAuxiliaryName(context.getContextCode());
		refCfg.setFilterText(context.getContextCode());
		refCfg.setRemark2(version);
		refCfg.setAlias(version);
        refCfg.setTechnology (techno);
        refCfg.setTargetTechnology(techno);
        ScriptInterpreter scriptInterpreter = ScriptInterpreter.getInstance(decode(""),refCfg);
        scriptInterpreter.setOpenTag(decode(""));
        scriptInterpreter.setCloseTag(decode(""));
		String textresult = script;
        // Stays empty when technoName is null, so the heading is then built without a quoted name.
        String beginCommentCode = "";
        
        if (technoName != null)
            beginCommentCode = language.quoteText(technoName);
		
		// Heading, metadata and prompt are considered only when getIndFileParam returns an empty
		// string; otherwise the script reaches the interpreter changed only by the optional
		// filter.
		if ("".equals(techno.getIndFileParam()))
		{
			// When the marker is already present, neither heading nor metadata is added.
			if( 
					(textresult.indexOf(decode("")) == -1) 
				)
			{
				if (!doNotModifyJavaHeading) textresult = new StringBuffer(decode("")).append(beginCommentCode).append(decode("")).append(table.getTableName()).append("\n").toString();
				// Table metadata is appended whether or not the heading was written.
				textresult = new StringBuffer(String.valueOf(textresult)).append(table.getMetadataForSnpsJDBCDrivers()).toString();
			}
			
			// Prompting needs both the absence of a second marker and an execution channel equal,
			// ignoring case, to one of the two compared values.
			if
				(	
					textresult.indexOf(decode("")) == -1
					&& (techno.getExeChanel().equalsIgnoreCase("") || techno.getExeChanel().equalsIgnoreCase(""))
				)
			{
				PromptDialog dlg = new PromptDialog ();
				
				dlg.show ();
				// Any result other than OK aborts the build with false and leaves params
				// unchanged.
				if (dlg.getResult() != JOptionPane.OK_OPTION) 
					return false;
				
				// Each of the six dialog values is appended between fixed fragments, with the
				// text-area value on its own line.
				textresult = new StringBuffer(String.valueOf(textresult)).append ("\n")
								.append(decode("")).append(decode("")).append(decode(""))
								.append(decode("")).append(decode(""))
								.append(decode("")).append(dlg.getFourthValue()).append(decode(""))
								.append(decode("")).append(dlg.getThirdValue()).append(decode(""))
								.append(decode("")).append(dlg.getInfoValue()).append(decode(""))
								.append(decode("")).append(dlg.getOtherValue()).append(decode("")).append(decode(""))
								.append(dlg.getInputValue()).append(decode("")).append(decode("")).append(dlg.getTextAreaValue()).append("\n")
								.append(decode("")).toString();
								
				// Stored into params at the end so the caller can tell a prompt took place.
				showDialog = true;
			}
		}
		
		// buildScriptWithDefaults passes true here, so the default path always strips this one
		// token, replacing it with an empty string before interpretation.
		if (doNotSubstituteVariable ) 
		{
			final SnpsSortedVector filterString = new SnpsSortedVector (new SnpsStringPairComparator ());
			filterString.add (new SnpsStringPair(decode(""), ""));
			
			textresult = SnpsStringTools.replace(filterString, textresult);
		}
		
		// First pass uses the tags set right after the interpreter was obtained.
		String tmpresult = scriptInterpreter.execute(textresult, decode(""));

		// Tags are switched so the second pass expands a different markup over the already
		// expanded text.
		scriptInterpreter.setOpenTag(decode(""));
		scriptInterpreter.setCloseTag(decode(""));
		
		refCfg.setLevel(1);
		
		String result = scriptInterpreter.execute(tmpresult, decode(""));
		
		// Two entries are written: the final script and the dialog flag as a Boolean.
		params.put(decode(""), result) ;
		params.put(decode(""), new Boolean (showDialog)) ;
		return true;
	}
	/**
	 * Fixed flags: the heading may be rewritten and the substitution filter is applied.
	 */
	public static boolean buildScriptWithDefaults ( String script, SnpTable table,String technoName, String version,SnpContext context,SnpConnect connect,SnpTechno techno, Map params)
			throws SecurityAccessException,SQLException,SnpsSimpleMessageException,Exception
	{
		return buildScript(script, table, technoName, version, context, connect, techno, params , false, true );
	}
	
	/**
	 * Returns aString with each collected variable name replaced by its current value for
	 * contextCode.
	 */
	public static String replaceVariables (String aString, DwgObject obj, DbInt versionIdent, String contextCode ) 
	throws Exception
	{
		final Collection col =  new Vector();
		final SnpsSortedVector filterString = new SnpsSortedVector (new SnpsStringPairComparator ());
		col.addAll (SnpVar.getObjectLst(
							new SnpsParam[]
							             {
    											new SnpsParam ("", 12, decode(""))
							             }
							,obj.getRepositoryConnection()
							,obj.getSecurityConnection()
							,obj.getSecurityToken()
							,decode("")
							)
					);
		for (Iterator it = col.iterator() ; it.hasNext (); ) 
		{
			final SnpVar ref = (SnpVar)it.next();
			// Each variable is registered under two keys, its bare name and a prefixed name, both
			// mapping to the same current value.
			filterString.add(new SnpsStringPair(""+ref.getVarName(),ref.getCurrentStringValue ( contextCode ))) ;
			filterString.add(new SnpsStringPair(decode("")+ref.getVarName(),ref.getCurrentStringValue ( contextCode ))) ;
		}
		// The collection is emptied so it can be reused for the project-scoped lookup.
		col.clear();
		// Project-scoped variables are added only when versionIdent is non-null and does not hold
		// a null value.
		if (versionIdent != null && ! versionIdent.isIsNull()) 
		{
			// The project is fetched only for its name, used as a key prefix; a null result would
			// make getProjectName throw NullPointerException.
			final SnpProject project = (SnpProject) GeneratedSnpProject.getObjectByIdent(
							 new SnpsParam[]{  new SnpsParam(versionIdent ,2, decode(""))  }
							,obj.getRepositoryConnection()
							,obj.getSecurityConnection()
							,obj.getSecurityToken()
							);
			col.addAll (SnpVar.getObjectLst(
					new SnpsParam[]
					             {
								new SnpsParam ("", 12, decode("")),
								new SnpsParam (versionIdent, 2, decode(""))
					             }
					,obj.getRepositoryConnection()
					,obj.getSecurityConnection()
					,obj.getSecurityToken()
					,decode("")
					)
			);
			for (Iterator it = col.iterator() ; it.hasNext (); ) 
			{
				final SnpVar ref = (SnpVar)it.next();

				filterString.add(new SnpsStringPair(""+ref.getVarName(),ref.getCurrentStringValue ( contextCode ))) ;
				filterString.add(new SnpsStringPair(""+project.getProjectName()+""+ref.getVarName(),ref.getCurrentStringValue ( contextCode ))) ;
			}
		}
		// All pairs are applied in a single replace call over the sorted vector.
		return SnpsStringTools.replace(filterString, aString);
	}

	// Decodes an encoded string literal with a rotating five-value XOR key.
	private static String decode(String s)
	{
		char[] cs = s.toCharArray();
		int length = cs.length;
		for (int i = 0; i < length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 5;
					break;
				case 1:
					key = 107;
					break;
				case 2:
					key = 111;
					break;
				case 3:
					key = 43;
					break;
				default:
					key = 56;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs);
	}
}
