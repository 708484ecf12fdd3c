package com.torrorix.dwg.snpreference;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;
import java.util.HashMap;

public class ObjectNameResolver
{
	// Paramètres
	protected int mode2;
	protected HashMap valueMap;
	protected SnpPop pop;
	protected SnpTable table;
	protected String currentTable;

	// Propriétés de l'objet
	protected String primaryName;
	protected String columnName;
	protected String procedureName;
	protected String mode;
	protected String baseName;
	protected String baseSuffix;
	protected String fallbackValue;
	protected String condText;
	protected String flexSuffix;
	protected String aliasName;
	protected String aliasPrefix;
	protected String filterText;
	protected String nameA;
	protected String objectName;


	// Trace mode
	public static boolean traceEnabled = false;


	// Méthodes
	/** +
	 * Renvoie la référence correspondant au type de propriété demandé,
	 * ou la valeur du flexfield portant ce nom.
	 */
	public String getTable( String tableStorageType, String propertyType, String contextCode_ ) throws SnpsSimpleMessageException
	{
		boolean traceUtil = traceEnabled;
		if( mode2 == 1 )
		{
			throw createMessageException(decrypt(""), new String [] {});
		}
		try
		{
			// On vire les null, top majuscules
			tableStorageType = SnpsStringTools.replaceNVL(tableStorageType).trim().toUpperCase();
			propertyType      = SnpsStringTools.replaceNVL(propertyType).trim().toUpperCase();
			contextCode_      = SnpsStringTools.replaceNVL(contextCode_).trim().toUpperCase();

			if( propertyType.equals("") )
			{
				return "";
			}

			// Traitements particuliers
			if( propertyType.equals(decrypt("")) )
			{
				if( (table.getITable() != null) && (false == table.getITable().isIsNull()) )
				{
					return table.getITable().toString();
				}
				else
				{
					return "";
				}
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					if( (pop != null) && (pop.getWstage().equals("")) )
					{
						context = "";
						if( traceUtil )
						{
							context = "";
						}
					}
					else
					{
						context = "";
					}
				}

				String targetContext = null;
				if( pop != null )
				{
					if( pop.getTargCtxCod() != null )
					{
						targetContext = pop.getTargCtxCod();
					}
				}

				String tableName = table.getResName();
				if( targetContext != null )
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(tableName)).append(decrypt("")).append(SnpsStringTools.m(currentTable)).append(decrypt("")).append(SnpsStringTools.m(targetContext)).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
				else
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(tableName)).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}
				String primaryName_ = primaryName;

				return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(primaryName_))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}
				String aliasName_ = aliasName;

				if( (SnpsStringTools.replaceNVL(aliasPrefix).equals("")) )
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(aliasName_))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
				else
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(aliasName_))).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(aliasPrefix))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}
				String filterName_ = filterText;

				if( (SnpsStringTools.replaceNVL(aliasPrefix).equals("")) )
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(filterName_))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
				else
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(filterName_))).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(aliasPrefix))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}
				String nameA_ = nameA;

				if( (SnpsStringTools.replaceNVL(aliasPrefix).equals("")) )
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(nameA_))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
				else
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(nameA_))).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(aliasPrefix))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}
				String objectName_ = objectName;

				if( (SnpsStringTools.replaceNVL(aliasPrefix).equals("")) )
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(objectName_))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
				else
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(objectName_))).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(aliasPrefix))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}
				String resName_ = objectName;

				if( (SnpsStringTools.replaceNVL(aliasPrefix).equals("")) )
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(""+(SnpsStringTools.replaceNVL(resName_)))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
				else
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(""+(SnpsStringTools.replaceNVL(resName_)))).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(aliasPrefix))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}
				String resName_ = objectName;

				if( (SnpsStringTools.replaceNVL(aliasPrefix).equals("")) )
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(""+(SnpsStringTools.replaceNVL(resName_)))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
				else
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(""+(SnpsStringTools.replaceNVL(resName_)))).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(aliasPrefix))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}
				String resName_ = objectName;

				if( (SnpsStringTools.replaceNVL(aliasPrefix).equals("")) )
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(""+(SnpsStringTools.replaceNVL(resName_)))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
				else
				{
					return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(""+(SnpsStringTools.replaceNVL(resName_)))).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(aliasPrefix))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
				}
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}

				return new StringBuffer(decrypt("")).append(SnpsStringTools.m("")).append(decrypt("")).append(SnpsStringTools.m(decrypt(""))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}

				return new StringBuffer(decrypt("")).append(SnpsStringTools.m("")).append(decrypt("")).append(SnpsStringTools.m(decrypt(""))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}

				return new StringBuffer(decrypt("")).append(SnpsStringTools.m("")).append(decrypt("")).append(SnpsStringTools.m(decrypt(""))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}

				return new StringBuffer(decrypt("")).append(SnpsStringTools.m("")).append(decrypt("")).append(SnpsStringTools.m(decrypt(""))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}
				String columnNamer = columnName;

				return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(columnNamer))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}

				String procedureNamer = procedureName;

				return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(procedureNamer))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
			}
			else if( propertyType.equals(decrypt("")) )
			{
				if( SnpsStringTools.replaceNVL(condText).trim().equals("") )
				{
					return "";
				}
				String context = contextCode_;
				String condText_ = SnpsStringTools.replaceNVL(condText);
				if( contextCode_.equals("") )
				{
					if( flexSuffix.equals("") )
					{
						context = "";
						if( traceUtil )
						{
							context = "";
						}
					}
					else
					{
						context = "";
					}
				}

				return new StringBuffer(decrypt("")).append(SnpsStringTools.m("")).append(decrypt("")).append(SnpsStringTools.m(condText_)).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
			}
			else if( propertyType.equals(decrypt("")) )
			{
				String context = contextCode_;
				if( contextCode_.equals("") )
				{
					context = "";
				}

				return new StringBuffer(decrypt("")).append(SnpsStringTools.m("")).append(decrypt("")).append(SnpsStringTools.m(decrypt(""))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
			}
			else if( propertyType.equals(decrypt("")) )
			{
				if( mode.equals("") )
				{
					return "";
				}
				if( mode.equals("") )
				{
					String context = contextCode_;
					if( contextCode_.equals("") )
					{
						context = "";
					}
					String baseName_ = baseName;

					if( (SnpsStringTools.replaceNVL(baseSuffix).equals("")) )
					{
						return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(baseName_))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
					}
					else
					{
						return new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(baseName_))).append(decrypt("")).append(SnpsStringTools.m(SnpsStringTools.replaceNVL(baseSuffix))).append(decrypt("")).append(SnpsStringTools.m(context)).append(decrypt("")).append(decrypt("")).toString();
					}
				}
				else if( mode.equals("") )
				{
					try
					{
						return SnpsStringTools.replaceNVL(fallbackValue);
					}
					catch( Exception e1 )
					{
						return "";
					}
				}
				else
				{
					return "";
				}
			}

			// debut flexfield
			return getFlexFieldValue(table.getITable().toString(), SnpTable.getSnpObjectIObject().toString(), propertyType);
		}
		catch( Exception e1 )
		{
			String msg = new StringBuffer(decrypt("")).append(SnpsStringTools.m(tableStorageType)).append(decrypt("")).append(SnpsStringTools.m(propertyType)).append(decrypt("")).append(SnpsStringTools.m(contextCode_)).append(decrypt("")).append(SnpsStringTools.replaceNVL(e1.getMessage())).toString();
			return msg;
		}
	}

}
