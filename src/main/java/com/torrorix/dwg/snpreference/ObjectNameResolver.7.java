package com.torrorix.dwg.snpreference;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.codeinterpretor.ColumnDescriptor;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpModel;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringPairComparator;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.sql.Connection;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

public class ObjectNameResolver 
{
	private static final String emptyString = "";
	public static ResourceBundle messages = ResourceBundle.getBundle(decode(""));

	protected int mode2;
	protected HashMap cache = null;
	protected String columnName2 = null;
	protected String keyName;
	protected String joinName;
	protected Collection columnCollection = null;
	protected Collection joinCollection = null;
	protected SnpTechno technology = null;
	
	public static boolean traceEnabled = false;

	protected SnpConnect connect = null;
	protected SnpConnect altConnect = null;

	public Connection getJDBCConnection(final String param)
	throws SnpsSimpleMessageException
	{
		Connection c = null;
		if (this.mode2 != 0)
		{
			String p = SnpsStringTools.replaceNVL(param).trim().toUpperCase();
			if (!p.equals(""))
			{
				if (p.equals(decode("")))
				{
					try
					{
						if (this.connect != null && this.connect instanceof DwgConnectConnection)
						{
							final DwgConnectConnection con = (DwgConnectConnection)this.connect;
							con.getConnectConnection().connect();
							c = con.getConnectConnection().getdBConnection();
						}
					}
					catch (Exception e)
					{
				
					}
				}
				else
				if (p.equals(decode("")))
				{
					try
					{
						if (this.altConnect != null && this.altConnect instanceof DwgConnectConnection)
						{
							final DwgConnectConnection con = (DwgConnectConnection) this.altConnect;
							con.getConnectConnection().connect();
							c = con.getConnectConnection().getdBConnection();
						}
					}
					catch (Exception e)
					{
				
					}
				}
			}
		}
		return c;
	}

	public String getJoin()
	{
		try
		{
			String joinCondit = null;
			String joinK = null;

			if (technology.getTechIntName().equalsIgnoreCase(decode("")))
			{
				final SnpsSortedVector ht = new SnpsSortedVector(new SnpsStringPairComparator());
				ht.add(new SnpsStringPair("", decode("")));
				
				joinCondit = SnpsStringTools.replace(ht, keyName);
				joinK = SnpsStringTools.replace(ht, joinName);
				return this.getJoin(buildFilterClause(decode(""), decode(""), decode(""), decode(""), joinCondit), buildFilterClause(decode(""), decode(""), decode(""), decode(""), joinK));			
			}
			else
			{
				if ((keyName != null) && (!keyName.trim().equals("")))
				{
					return new StringBuffer(decode("")).append(keyName).toString();
				}
				else
				{
					return "";
				}
			}
		}
		catch (SecurityAccessException e)
		{
			return new StringBuffer(decode("")).append(e.getMessage()).toString();
		}
		catch (Exception e)
		{
			return new StringBuffer(decode("")).append(e.getMessage()).toString();
		}
	}
	
  public String getJoin(final String object1, final String object2)
  {
		if (this.mode2 == 0)
		{
			return new StringBuffer(decode("")).append(SnpsStringTools.escape(object1))
									 .append(decode("")).append(SnpsStringTools.escape(object2))
									 .append(decode("")).append(decode("")).toString();
		}

		try
	  {
	  	String jis;

	  	final SnpsSortedVector ht = new SnpsSortedVector(new SnpsStringPairComparator());
	  	ht.add(new SnpsStringPair(decode(""), ""));
			ensureInitialized();
			String tk;
			String jis1;
			
			if (activeTechno.getTechIntName().equalsIgnoreCase(decode("")))
			{
				tk = SnpsStringTools.replace(ht, object1);
		  	jis = buildFilterClause(decode(""), decode(""), decode(""), decode(""), tk);
				if (traceEnabled)
				{
			  	jis1 = SnpsStringTools.replace(ht, object2);
					jis = buildFilterClause(decode(""), decode(""), decode(""), decode(""), jis1);
				}
			}
			else
			{			
				jis1 = SnpsStringTools.replace(ht, object2);
		  	jis = buildFilterClause(decode(""), decode(""), decode(""), decode(""), jis1);
			}
			
			if ((jis == null) || (jis.trim().equals("")))
			{
				return "";
			}
			else
			{
				return new StringBuffer(decode("")).append(jis).toString();
			}
		}
	  catch (SecurityAccessException e)
		{
			return new StringBuffer(decode("")).append(e.getMessage()).toString();
		}
		catch (Exception e)
		{
			return new StringBuffer(decode("")).append(e.getMessage()).toString();
		}
  }

	public String getJoinList(final String defaultJoin, final String delimiter)
	throws SnpsSimpleMessageException
	{
		if (this.mode2 == 1)
		{
			throw formatMessageException(decode(""),
																		new String[]{});
		}
	  
	  return this.getJoinList("",
	  			defaultJoin, delimiter, "");
	}

	private static final String formatPattern = ObjectNameResolver.messages.getString(decode(""));

	public String getJoinList(final String defaultStartString, final String defaultJoin,
							   final String delimiter, final String terminator)
	throws SnpsSimpleMessageException
	{
		if (this.mode2 == 1)
		{
			throw formatMessageException(decode(""),
																		new String[]{});
		}

		String leftJoin;
		String rightJoin;
		try
		{
			final StringBuffer buffer = new StringBuffer();
			final Iterator iterator = columnCollection.iterator();

			// the pattern is expanded once per column, with the delimiter between two expansions
			while (iterator.hasNext())
			{
				final ColumnDescriptor column = (ColumnDescriptor) iterator.next();
				int k = 0;
				int i;
				while ((i = defaultJoin.indexOf("", k)) != -1)
				{
					if (k != i)
					{
						buffer.append(defaultJoin.substring(k, i));
					}

					final int j = defaultJoin.indexOf("", i + 1);
					if (j != -1)
					{
						final String token = defaultJoin.substring(i + 1, j);
						if (token.equals(decode("")))
						{
							buffer.append("\n");
						}
						else
						if (token.equals(decode("")))
						{
							buffer.append(SnpsStringTools.replaceNVL(column.getCode()));
						}
						else
						if (token.equals(decode("")))
						{
							buffer.append(SnpsStringTools.replaceNVL(column.getName()));
						}
						else
						{
							buffer.append(new SnpsPrintfFormat(formatPattern).sprintf(SnpsStringTools.escape(token)));
						}
						k = j + 1;
					}
					else
					{
						k = i + 1;
					}
				}

				if (k < defaultJoin.length())
				{
					buffer.append(defaultJoin.substring(k, defaultJoin.length()));
				}
				if (iterator.hasNext())
				{
					buffer.append(delimiter);
				}
			}

			if (buffer.length() > 0)
			{
				rightJoin = new StringBuffer(String.valueOf(defaultStartString)).append(buffer.toString()).append(terminator).toString();
			}
			else
			{
				rightJoin = "";
			}
		}
		catch (Exception e)
		{
			return new StringBuffer(decode(""))
				.append(SnpsStringTools.escape(defaultStartString))
				.append(decode(""))
				.append(SnpsStringTools.escape(defaultJoin))
				.append(decode(""))
				.append(SnpsStringTools.escape(delimiter))
				.append(decode(""))
				.append(SnpsStringTools.escape(terminator))
				.append(decode(""))
				.append(SnpsStringTools.replaceNVL(e.getMessage()))
				.toString();
		}

		try
		{
			if (joinCollection == null)
			{
				joinCollection = new Vector<>();
			}

			final StringBuffer buffer = new StringBuffer();
			final Iterator iterator = joinCollection.iterator();

			// the pattern is expanded once per column, with the delimiter between two expansions
			while (iterator.hasNext())
			{
				final ColumnDescriptor column = (ColumnDescriptor) iterator.next();
				int k = 0;
				int i;
				while ((i = defaultJoin.indexOf("", k)) != -1)
				{
					if (k != i)
					{
						buffer.append(defaultJoin.substring(k, i));
					}

					final int j = defaultJoin.indexOf("", i + 1);
					if (j != -1)
					{
						final String token = defaultJoin.substring(i + 1, j);
						if (token.equals(decode("")))
						{
							buffer.append("\n");
						}
						else if (token.equals(decode("")))
						{
							buffer.append(SnpsStringTools.replaceNVL(column.getCode()));
						}
						else if (token.equals(decode("")))
						{
							buffer.append(SnpsStringTools.replaceNVL(column.getName()));
						}
						else
						{
							buffer.append(new SnpsPrintfFormat(formatPattern).sprintf(SnpsStringTools.escape(token)));
						}
						k = j + 1;
					}
					else
					{
						k = i + 1;
					}
				}

				if (k < defaultJoin.length())
				{
					buffer.append(defaultJoin.substring(k, defaultJoin.length()));
				}
				if (iterator.hasNext())
				{
					buffer.append(delimiter);
				}
			}

			if (buffer.length() > 0)
			{
				leftJoin = new StringBuffer(String.valueOf(defaultStartString)).append(buffer.toString()).append(terminator).toString();
			}
			else
			{
				leftJoin = "";
			}
		}
		catch (Exception e)
		{
			return new StringBuffer(decode(""))
				.append(SnpsStringTools.escape(defaultStartString))
				.append(decode(""))
				.append(SnpsStringTools.escape(defaultJoin))
				.append(decode(""))
				.append(SnpsStringTools.escape(delimiter))
				.append(decode(""))
				.append(SnpsStringTools.escape(terminator))
				.append(decode(""))
				.append(SnpsStringTools.replaceNVL(e.getMessage()))
				.toString();
		}
		
		if (this.technology.getTechIntName().equalsIgnoreCase(decode("")))
		{
		  try
		  {
		  	final String join01 = this.getJoin(
	  				buildFilterClause(decode(""), decode(""), decode(""), decode(""), rightJoin),
	  						buildFilterClause(decode(""), decode(""), decode(""), decode(""), leftJoin));
		  	return join01;
		  }
			catch (final Exception e)
			{
				return new StringBuffer(decode(""))
					.append(SnpsStringTools.escape(defaultStartString))
					.append(decode(""))
					.append(SnpsStringTools.escape(defaultJoin))
					.append(decode(""))
					.append(SnpsStringTools.escape(delimiter))
					.append(decode(""))
					.append(SnpsStringTools.escape(terminator))
					.append(decode(""))
					.append(SnpsStringTools.replaceNVL(e.getMessage()))
					.toString();
			}
		}
		else
		{
			return rightJoin;
		}
	}

	protected SnpTechno activeTechno = null;
	protected SnpTable currentTable2;
  protected String aliasName;
	protected String filterText;
	protected String nameA;
	protected String objectName;
	protected String havingText;
	protected String extraInfo;
	protected SnpModel model2;
	
	public String getJrnFilter()
 	{
 		final String filterClause = SnpsStringTools.replaceNVL(this.havingText);
 		if (filterClause.trim().length() > 0)
 		{
 			return new StringBuffer(decode("")).append(filterClause).toString();
 		}
 		else
 		{
 			return "";
 		}
 
 	}
	
  public String getJrnInfo(final String param)
	{
		final String p = SnpsStringTools.replaceNVL(param).trim().toUpperCase();
		if (p.equals(""))
		{
			return emptyString;
		}

		try
		{
			if (this.mode2 == 0)
			{
				if (p.equals(decode("")))
				{
					if (this.currentTable2 != null)
					{
						return SnpsStringTools.replaceNVL(getObjectName("", this.currentTable2.getResName(), ""));
					}
					else
					{
						return "";
					}
				}
				else
				if (p.equals(decode("")))
				{
					return getObjectName("", this.aliasName, "");
				}
				else
				if (p.equals(decode("")))
				{
					return getObjectName("", this.filterText, "");
				}
				else
				if (p.equals(decode("")))
				{
					return getObjectName("", this.nameA, "");
				}
				else
				if (p.equals(decode("")))
				{
					return getObjectName("", this.objectName, "");
				}
				else
				if (p.equals(decode("")))
				{
					return getObjectName("", new StringBuffer("").append(this.objectName).toString(), "");
				}
				else
				if (p.equals(decode("")))
				{
					return getObjectName("", new StringBuffer("").append(this.objectName).toString(), "");
				}
				else
				if (p.equals(decode("")))
				{
					return getObjectName("", new StringBuffer("").append(this.objectName).toString(), "");
				}
				else
				if (p.equals(decode(""))
						|| p.equals(decode("")))
				{
					return getObjectNameDefaultPSchema("", decode(""), "");
				}
				else
				if (p.equals(decode("")))
				{
					if (this.currentTable2 != null)
					{
						return SnpsStringTools.replaceNVL(this.currentTable2.getTableName());
					}
					else
					{
						return "";
					}
				}
				else
				if (p.equals(decode("")))
				{
					return SnpsStringTools.replaceNVL(getObjectShortName("", this.aliasName, ""));
				}
				else
				if (p.equals(decode("")))
				{
					return SnpsStringTools.replaceNVL(getObjectShortName("", this.filterText, ""));
				}
				else
				if (p.equals(decode("")))
				{
					return SnpsStringTools.replaceNVL(getObjectShortName("", this.nameA, ""));
				}
				else
				if (p.equals(decode("")))
				{
					return SnpsStringTools.replaceNVL(getObjectShortName("", this.objectName, ""));
				}
				else
				if (p.equals(decode("")))
				{
					return SnpsStringTools.replaceNVL(getObjectShortName("", new StringBuffer("").append(this.objectName).toString(), ""));
				}
				else
				if (p.equals(decode("")))
				{
					return SnpsStringTools.replaceNVL(getObjectShortName("", new StringBuffer("").append(this.objectName).toString(), ""));
				}
				else
				if (p.equals(decode("")))
				{
					return SnpsStringTools.replaceNVL(getObjectShortName("", new StringBuffer("").append(this.objectName).toString(), ""));
				}
				else
				if (p.equals(decode("")))
				{
					return SnpsStringTools.replaceNVL(extraInfo);
				}
				else
				if (p.equals(decode("")))
				{
					if (this.model2 != null)
					{
						return SnpsStringTools.replaceNVL(this.model2.getCodMod());
					}
					else
					{
						return "";
					}
				}
				else
				if (p.equals(decode("")))
				{
					return getObjectNameDefaultPSchema("", decode(""), "");
				}
				else
				if (p.equals(decode("")))
				{
					return getObjectNameDefaultPSchema("", decode(""), "");
				}
				else
				if (p.equals(decode("")))
				{
					return getObjectNameDefaultPSchema("", decode(""), "");
				}
				else
				if (p.equals(decode("")))
				{
					return getObjectNameDefaultPSchema("", decode(""), "");
				}
				else
				if (p.equals(decode("")))
				{
					if (this.model2 != null)
					{
						String jrnFilter = SnpsStringTools.replaceNVL(this.model2.getIndJrnMethod());
						if (jrnFilter.length() == 0)
						{
							jrnFilter = "";
						}
						return jrnFilter;
					}
					else
					{
						return "";
					}
				}
				else
				{
					return new StringBuffer(decode(""))
						.append(SnpsStringTools.escape(p)).append(decode(""))
						.append(decode("")).toString();
				}
			}
			else
			if (this.mode2 == 1)
			{
				this.ensureInitialized();
				return "";	
			}
			
			return emptyString;
		}
		catch (final Exception e)
		{
			return new StringBuffer(decode("")).append(SnpsStringTools.escape(p))
										 .append(decode("")).append(SnpsStringTools.replaceNVL(e.getMessage())).toString();			
		}
	}
}
