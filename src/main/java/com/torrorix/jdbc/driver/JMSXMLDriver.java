/*
 * A JDBC driver that registers itself with DriverManager when the class loads. acceptsURL tests a
 * case-insensitive prefix. connect runs parseUrl to build the properties, keeps them in the
 * inherited props field and numbers each connection with a static counter. It then builds a
 * DriverConnection that gets the URL as user and the password from info. parseUrl returns null for
 * URLs it rejects, and connect then returns null, as the JDBC Driver contract expects for URLs a
 * driver does not handle.
 */
package com.torrorix.jdbc.driver;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.StringTokenizer;

public class JMSXMLDriver extends SnpsDriver 
{
	/**
	 * Shared by every instance and raised on each attempt that gets past parseUrl, including
	 * attempts whose connection construction then fails.
	 */
	private static int connectionCount;
	private static final String EMPTY = "";

	static
	{
		try
		{
			// Loading the class is enough to make the driver known to DriverManager; a
			// registration failure is only printed, so class loading still succeeds.
			DriverManager.registerDriver(new JMSXMLDriver());
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
	}
	
	public boolean acceptsURL(String uRL) throws SQLException
	{
		boolean result = true;
		// Only the URL is upper-cased, so the prefix must be stored upper-case and the URL's case
		// does not matter.
		if(!uRL.toUpperCase().startsWith(decodeJmsText(EMPTY)))
		{
			result = false;
		}
		return result;
	}
	
	/**
	 * Synchronized so the shared counter and the props field are not changed by two connects at
	 * once.
	 */
	public synchronized Connection connect(String realUrl, Properties info) throws SQLException
	{
		// props is assigned before the null test, so a rejected URL leaves get_Props returning
		// null.
		if((this.props = this.parseUrl(realUrl, info)) == null)
		{
			return null;
		}
		try
		{
			connectionCount ++;
			// The connection gets its sequence number as a string property, for example "3" for
			// the third counted attempt.
			props.put(decodeJmsText(EMPTY), String.valueOf(connectionCount));
	   		AbstractConnection connection = new DriverConnection(realUrl, props);
	   		// The full URL is passed as the user name.
	   		connection.setUser(realUrl);
	   		String password = info.getProperty(decodeJmsText(EMPTY));
	   		if(password == null)
	   		{
	   			// A missing password becomes an empty string, so setPassword does not receive
	   			// null.
	   			password = new String(EMPTY);
	   		}
	   		connection.setPassword(password);
	   		return connection;
	   	}
		catch(Exception e)
		{
			// Any failure while building the connection is rethrown as SQLException, with the
			// cause's toString between two texts and a fixed SQLState.
			throw new SQLException(decodeJmsText(EMPTY).concat(e.toString()).concat(decodeJmsText(EMPTY)), decodeJmsText(EMPTY));
		}
	}
	
	public int getMajorVersion()
	{
		return AbstractConnection.getDriverMajorVersion();
	}
	
	public int getMinorVersion()
	{
		return AbstractConnection.getDriverMinorVersion();
	}
	
	public boolean jdbcCompliant()
	{
		return false;
	}
	
	/**
	 * Builds the property set for connect and returns null for any URL whose fields do not match
	 * the expected keywords in order.
	 */
	Properties parseUrl(String realUrlXMLIn, Properties info) throws SQLException
	{
		boolean blnReturnNull = FileSnps.active;
		
		Properties props = new Properties();
	   	// info is copied first, so pairs embedded in the URL overwrite info entries with the same
	   	// name.
	   	props.putAll(info);
	   	
	   	int indexProps = realUrlXMLIn.indexOf(EMPTY);
	   	if(indexProps != -1)
	   	{
	   		// The text after the marker holds the name/value pairs, and the URL is cut back to the
	   		// part before it for the keyword walk below.
	   		String sProps = realUrlXMLIn.substring(indexProps + 1, realUrlXMLIn.length());
	   		realUrlXMLIn = realUrlXMLIn.substring(0, indexProps);
	   		
	   		StringTokenizer stk = new StringTokenizer(sProps, EMPTY);
	   		
	   		// copy the name/value pairs that follow the URL into the properties
	   		while(stk.hasMoreTokens())
	   		{
	   			String sCodePath = stk.nextToken();
	   			
	   			int indexEQ = sCodePath.indexOf(EMPTY);
	   			if(indexEQ != -1)
	   			{
	   				String sValue = sCodePath.substring(indexEQ +1, sCodePath.length());
	   				String sName = sCodePath.substring(0, indexEQ);
	   				// Pairs with an empty name or an empty value are skipped.
	   				if(sValue.length() > 0 && sName.length() > 0)
	   				{
	   					props.put(sName, sValue);
	   				}
	   			}
	   		}
	   	}
	   	// A required property must come from info or the URL pairs; without it the URL is not
	   	// examined at all.
	   	if(props.getProperty(decodeJmsText(EMPTY)) == null)
	   	{
	   		return null;
	   	}
	   	
		// Delimiters are returned as tokens, so the walk alternates between checking a field and
		// checking the separator after it.
		StringTokenizer stcut = new StringTokenizer(realUrlXMLIn, decodeJmsText(EMPTY), true);
		if(stcut.hasMoreTokens())
		{
			String  sInit = stcut.nextToken();
			if(sInit != null)
			{
				// The fields must be, in order: an opening keyword, a driver-type keyword, a mode
				// keyword (all compared upper-cased) and a field starting with a prefix; each is
				// followed by a separator token, and any mismatch or early end returns null.
				if(sInit.toUpperCase().equals(decodeJmsText(EMPTY)))
				{
					if(stcut.hasMoreTokens())
					{
						String sSeparator1 = stcut.nextToken();
						if(sSeparator1 != null)
						{
							if(sSeparator1.equals(EMPTY))
							{
								if(stcut.hasMoreTokens())
								{
									String sExtractDriverType = stcut.nextToken();
									if(sExtractDriverType != null)
									{
										if(sExtractDriverType.toUpperCase().equals(decodeJmsText(EMPTY)))
										{
											if(stcut.hasMoreTokens())
											{
												String sSeparator2 = stcut.nextToken();
												if(sSeparator2 != null)
												{
													if(sSeparator2.equals(EMPTY))
													{
														if(stcut.hasMoreTokens())
														{
															String sExtractDriverMode = stcut.nextToken();
															if(sExtractDriverMode != null)
															{
																if(sExtractDriverMode.toUpperCase().equals(decodeJmsText(EMPTY)))
																{
																	if(stcut.hasMoreTokens())
																	{
																		String sSeparator3 = stcut.nextToken();
																		if(sSeparator3 != null)
																		{
																			if(sSeparator3.equals(EMPTY))
																			{
																				if(stcut.hasMoreTokens())
																				{
																					String sExtractDBMS1 = stcut.nextToken();
																					if(sExtractDBMS1 != null)
																					{
																						if(sExtractDBMS1.toUpperCase().startsWith(decodeJmsText(EMPTY)))
																						{
																							if(stcut.hasMoreTokens())
																							{
																								String sSeparator4 = stcut.nextToken();
																								if(sSeparator4 != null)
																								{
																									if(sSeparator4.equals(EMPTY))
																									{
																										if(stcut.hasMoreTokens())
																										{
																											String sExtractDBMS2 = stcut.nextToken();
																											if(sExtractDBMS2 != null)
																											{
																												// The field after the prefixed one is stored as a
																												// property; with FileSnps.active true the rest of
																												// the walk is skipped and the method ends at the
																												// final return null.
																												props.put(decodeJmsText(EMPTY), sExtractDBMS2);
																												if(!blnReturnNull)
																												{
																													if(stcut.hasMoreTokens())
																													{
																														String sSeparator5 = stcut.nextToken();
																														if(sSeparator5 != null)
																														{
																															if(sSeparator5.equals(EMPTY))
																															{
																																if(stcut.hasMoreTokens())
																																{
																																	// Two more tokens are taken, the second defaulting
																																	// to EMPTY when the URL ends; if both differ from
																																	// EMPTY the URL is rejected.
																																	String sExtractDBMS3_tmp = stcut.nextToken();
																																	String sExtractDBMS3 = EMPTY;
																																	if(stcut.hasMoreTokens())
																																	{
																																		sExtractDBMS3 = stcut.nextToken();
																																	}
																																	if(sExtractDBMS3_tmp != null && sExtractDBMS3 != null)
																																	{
																																		if(!sExtractDBMS3_tmp.equals(EMPTY) && !sExtractDBMS3.equals(EMPTY))
																																		{
																																			return null;
																																		}
																																		else
																																		{
																																			if(stcut.hasMoreTokens())
																																			{
																																				String sExtractDBMS4 = stcut.nextToken();
																																				if(sExtractDBMS4 != null)
																																				{
																																					// A token that differs from EMPTY is stored as
																																					// another property and must be followed by one more
																																					// token, or null is returned; FileSnps.active true
																																					// also returns null here.
																																					if(!sExtractDBMS4.equals(EMPTY) && !sExtractDBMS4.equals(EMPTY))
																																					{
																																						props.put(decodeJmsText(EMPTY), sExtractDBMS4);
																																						if(!stcut.hasMoreTokens())
																																						{
																																							return null;
																																						}
																																						sExtractDBMS4 = stcut.nextToken();
																																						if(blnReturnNull)
																																						{
																																							return null;
																																						}
																																					}
																																					// When the current token equals EMPTY and more
																																					// follow, the next token is stored under a further
																																					// key and the walk moves on by one more token when
																																					// one exists.
																																					if(sExtractDBMS4.equals(EMPTY) && stcut.hasMoreTokens())
																																					{
																																						sExtractDBMS4 = stcut.nextToken();
																																						props.put(decodeJmsText(EMPTY), sExtractDBMS4);
																																						if(stcut.hasMoreTokens())
																																						{
																																							sExtractDBMS4 = stcut.nextToken();
																																						}
																																					}
																																					// A trailing EMPTY token stores the token after it,
																																					// or EMPTY when none is left, before the properties
																																					// are returned.
																																					if(sExtractDBMS4.equals(EMPTY))
																																					{
																																						if(stcut.hasMoreTokens())
																																						{
																																							String sExtractDBMS5 = stcut.nextToken();
																																							props.put(decodeJmsText(EMPTY), sExtractDBMS5);
																																							return props;
																																						}
																																						else
																																						{
																																							props.put(decodeJmsText(EMPTY), EMPTY);
																																							return props;
																																						}
																																					}
																																					return props;
																																				}
																																				else
																																				{
																																					return null;
																																				}
																																			}
																																			else
																																			{
																																				return null;
																																			}
																																		}
																																	}
																																	else
																																	{
																																		return null;
																																	}
																																}
																																else
																																{
																																	return null;
																																}
																															}
																															else
																															{
																																return null;
																															}
																														}
																														else
																														{
																															return null;
																														}
																													}
																													else
																													{
																														return null;
																													}
																												}
																											}
																											else
																											{
																												return null;
																											}
																										}
																										else
																										{
																											return null;
																										}
																									}
																									else
																									{
																										return null;
																									}
																								}
																								else
																								{
																									return null;
																								}
																							}
																							else
																							{
																								return null;
																							}
																						}
																						else
																						{
																							return null;
																						}
																					}
																					else
																					{
																						return null;
																					}
																				}
																				else
																				{
																					return null;
																				}
																			}
																			else
																			{
																				return null;
																			}
																		}
																		else
																		{
																			return null;
																		}
																	}
																	else
																	{
																		return null;
																	}
																}
																else
																{
																	return null;
																}
															}
															else
															{
																return null;
															}
														}
														else
														{
															return null;
														}
													}
													else
													{
														return null;
													}
												}
												else
												{
													return null;
												}
											}
											else
											{
												return null;
											}
										}
										else
										{
											return null;
										}
									}
									else
									{
										return null;
									}
								}
								else
								{
									return null;
								}
							}
							else
							{
								return null;
							}
						}
						else
						{
							return null;
						}
					}
					else
					{
						return null;
					}
				}
				else
				{
					return null;
				}
			}
			else
			{
				return null;
			}
		}
		else
		{
			return null;
		}
		// Reached when FileSnps.active stops the walk after the stored field, so that case yields
		// null.
		return null;
	}
	
	/**
	 * XORs each character with a five-entry key chosen by index modulo 5; this class uses a
	 * different key from the other files.
	 */
	private static String decodeJmsText(String xmlToDecode){
		char[] key  = { 0x1E, 0x35, 0x4C, 0x77, 0x73 };
		char[] data = xmlToDecode.toCharArray();
		int len = data.length;
		for (int i = 0; i<len; i++){
			data[i] = (char) (data[i] ^ key[i % 5]);   //decode
		}
		return new String(data);
	}
}
