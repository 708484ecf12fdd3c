package com.torrorix.db.sequence;

import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.Element2;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.FormatException;
import com.torrorix.metamodel.tree.NameException;
import com.torrorix.metamodel.tree.ObjectException;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.UniqueNameGenerator;
import com.torrorix.metamodel.tree.Visitor;
import com.torrorix.log.Appender;
import com.torrorix.e.a.attributes.IntAttribute;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * A visitor on entity trees that shortens table, field and column names that
 * are too long for the database. Names are cut at the maximum allowed number
 * of characters. A name that clashes with an already used one gets a
 * three-digit counter, placed before its reserved suffix (if any). Reserved
 * suffixes are never truncated.
 */
public class NameShortener implements Visitor {
	private Connection connection;
	private Set reservedNames;
	/** The maximum number of characters for a column name. */
	private int maxColumnLength;
	/** The maximum number of characters for a table or field name. */
	private int maxTableLength;
    /** The inter-word separator. */
    private String separator;
    /** The log where all changes are written. */
    private Appender log;
    
    /** The number of characters that will be used for counting duplicates. */
    private static final int NUMBER_WIDTH = 3;
    
    
    
    /**
     * Initializes the shortener, it also looks up the maximum column and table
     * name lengths from the database metadata, reduced by the given amounts.
     * If a resulting limit is not positive, no shortening is done because of
     * that limit.
     * 
     * @param connection
     *            the connection whose metadata gives the name length limits.
     * @param reservedNames
     *            the reserved suffixes that are kept whole when a name is
     *            shortened.
     * @param separator
     *            the inter-word separator. May be null or the empty string.
     * @param maxTableNameLengthDecrease
     *            the number of characters the maximum table name length is
     *            reduced by.
     * @param maxColumnNameLengthDecrease
     *            the number of characters the maximum column name length is
     *            reduced by.
     * @param log
     *            the log where all changes are written.
     * @throws SQLException
     *             if the database metadata can't be read.
     */
    public NameShortener(Connection connection, Set reservedNames, String separator
    	, int maxTableNameLengthDecrease, int maxColumnNameLengthDecrease, Appender log)
    	throws SQLException
    {
    	super();
    	setConnection(connection);
    	setReservedNames(reservedNames);
        setMaxColumnLength(connection.getMetaData().getMaxColumnNameLength() - maxColumnNameLengthDecrease);
        setMaxTableLength(connection.getMetaData().getMaxTableNameLength() - maxTableNameLengthDecrease);
        setSeparator(SnpsStringTools.replaceNVL(separator));
        setLog(log);
    }



    /**
     * Generates a unique name that fits within the size constraints specified.
     * The name is truncated first. If the truncated name is already used
     * (ignoring case), its last NUMBER_WIDTH characters are replaced by a
     * counter one higher than the highest counter found among the existing
     * names that start with the same prefix.
     * 
     * @param name
     *            the original name to generate a new name for.
     * @param maxLength
     *            the maximum number of characters the new name must have. All
     *            names in <code>existing</code> are supposed to have at
     *            most this length.
     * @param separator
     *            the inter-word separator, whose length is kept free within
     *            the maximum length. This value may be the empty string. It
     *            may not be null.
     * @param reservedSuffix
     *            the suffix word, if any, that should not be truncated. It is
     *            cut from the name and appended again at the end. If you
     *            don't want to take such a reserved name into account, pass
     *            the empty string here. This parameter may not be null.
     * @param existing
     *            the existing names among which it is forbidden to have a
     *            non-unique name.
     * @return the new unique name.
     */
    protected static String generateUniqueName(String name, final int maxLength, String separator, String reservedSuffix, Set existing) {
    	int upperLimit = maxLength - separator.length() - reservedSuffix.length();
		// By the way, we extract the reserved suffix from the original name, so
		// as to carefully avoid having it truncated out or duplicated.
    	if(reservedSuffix.length() > 0) {
    		name = name.substring(0, name.length() - reservedSuffix.length());
    	}
		
		if(upperLimit > name.length() || upperLimit <= 0) {
			upperLimit = name.length();
		}
    	String unnumberedName = name.substring(0, upperLimit);
		String shortName = new StringBuffer(unnumberedName).append(reservedSuffix).toString();
		// The prefix leaves room for a NUMBER_WIDTH-digit counter, but keeps at
		// least one character.
		String shortNamePrefix = unnumberedName.substring(0, upperLimit > NUMBER_WIDTH ? upperLimit - NUMBER_WIDTH : 1);
		int maxFoundCounter = 0;
		boolean nameFound = false;
		for(Iterator i = existing.iterator(); i.hasNext(); ) {
			if(((String) i.next()).equalsIgnoreCase(shortName)) {
				nameFound = true;
				break;
			}
		}
		// On a name clash, finds the highest counter already used after the
		// prefix.
		if(nameFound) {
			for(Iterator i = existing.iterator(); i.hasNext(); ) {
				String existingName = (String) i.next();
				if(existingName.startsWith(shortNamePrefix)) {
					if(existingName.length() >= shortNamePrefix.length() + NUMBER_WIDTH) {
						try {
							int onlineCounter = Integer.parseInt(existingName
								.substring(shortNamePrefix.length()
									, shortNamePrefix.length() + NUMBER_WIDTH));
							if(onlineCounter >= maxFoundCounter) {
								maxFoundCounter = onlineCounter;
							}
						}
						catch(NumberFormatException nfe) {
							// Not a numbered name; ignored.
						}
					}
				}
			}
		}
		else {
			return shortName;
		}
		shortName = new StringBuffer(shortNamePrefix)
			.append(SnpsStringTools.padNumber(maxFoundCounter + 1, NUMBER_WIDTH))
			.append(reservedSuffix).toString();
		return shortName;
	}

	/**
     * Gets the maximum column name length.
     *
     * @return Returns the maxColumnLength.
     */
    protected int getMaxColumnLength() {
        return maxColumnLength;
    }
	/**
     * Gets the maximum table and field name length.
     *
     * @return Returns the maxTableLength.
     */
    protected int getMaxTableLength() {
        return maxTableLength;
    }
	
    private String getSeparator() {
		return separator;
	}
    /**
     * @return Returns the reserved suffixes.
     */
    protected Set getReservedNames() {
    	return reservedNames;
    }
    /**
     * @return Returns the connection.
     */
    protected Connection getConnection() {
        return connection;
    }
    /**
     * @return Returns the log.
     */
    protected Appender getLog() {
        return log;
    }
    
    public static void main(String[] args) {
    	List names = new Vector();
		names.add("");
		names.add(unscramble(""));
		names.add(unscramble(""));
		names.add(unscramble(""));
		names.add(unscramble(""));
		names.add(unscramble(""));
		names.add("");
		names.add(unscramble(""));
		names.add(unscramble(""));
    	Set existing = new HashSet();
		String reservedPrefix = unscramble("");
    	String reservedSuffix = "";
    	for(Iterator i = names.iterator(); i.hasNext(); ) {
    		String name = (String) i.next();
    		String reservedSuffix2 = "";
    		if(name.endsWith(reservedSuffix)) {
    			reservedSuffix2 = reservedSuffix;
    		}
    		existing.add(generateUniqueName(name, 7, reservedPrefix, reservedSuffix2, existing));
    	}
    	for(Iterator i = existing.iterator(); i.hasNext(); ) {
    		System.out.println(new StringBuffer(reservedPrefix).append((String) i.next()).toString());
    	}
    	System.exit(0);
    }
    
    /**
     * Sets the maximum column name length.
     *
     * @param maxColumnLength The maxColumnLength to set.
     */
    private void setMaxColumnLength(final int maxColumnLength) {
        this.maxColumnLength = maxColumnLength;
    }
    /**
     * Sets the maximum table and field name length.
     *
     * @param maxTableLength The maxTableLength to set.
     */
    private void setMaxTableLength(final int maxTableLength) {
        this.maxTableLength = maxTableLength;
    }
    private void setSeparator(String separator) {
		this.separator = separator;
	}
    /**
     * @param reservedNames The reserved suffixes to set.
     */
    private void setReservedNames(Set reservedNames) {
        this.reservedNames = reservedNames;
    }
    /**
     * @param connection The connection to set.
     */
    private void setConnection(Connection connection) {
        this.connection = connection;
    }
    /**
     * @param log The log to set.
     */
    private void setLog(Appender log) {
        this.log = log;
    }
    
    /**
     * Shortens a column name (if it is too long) within a given table. 
     * 
     * @param table
     *            the table to shorten a column's name in.
     * @param column
     *            the column to shorten the name of.
     * @param usedNames
     *            the names already used by the table's columns.
     */
    protected void shortenColumn(ObjectModel table, Column2 column, Set usedNames) throws ObjectException {
    	if(column.getName().length() > getMaxColumnLength() && getMaxColumnLength() > 0) {
    		String oldName = column.getName();
    		String reservedSuffix = "";
    		for(Iterator i = getReservedNames().iterator(); i.hasNext(); ) {
    			String reservedName = (String) i.next();
    			if(oldName.endsWith(reservedName)) {
    				reservedSuffix = reservedName;
    				break;
    			}
    		}
    		table.renamePage(oldName, NameShortener.generateUniqueName(oldName
        		, getMaxColumnLength(), getSeparator(), reservedSuffix, usedNames));
			getLog().append2(new IntAttribute(new StringBuffer(unscramble("")).append(oldName)
				.append(unscramble("")).append(column.getName()).toString(), 16));
    	}
	}

    /**
     * Shortens the name of a field, i.e. an element within a table. This
     * happens if the field name is too long or already used.
     * 
     * @param element
     *            the element for which the name is to be shortened.
     * @param usedNames
     *            the names already used in the entity tree.
     */
    protected void shortenField(Element2 element, Set usedNames) {
    	// Long field name to shorten
    	if( (element.getName().length() + getSeparator().length() > getMaxTableLength()
    			&& getMaxTableLength() > 0)
    		// or field name already used
    		|| usedNames.contains(element.getName()))
    	{
    		String oldName = element.getName();
    		String reservedSuffix = "";
    		for(Iterator i = getReservedNames().iterator(); i.hasNext(); ) {
    			String reservedName = (String) i.next();
    			if(oldName.endsWith(reservedName)) {
    				reservedSuffix = reservedName;
    				break;
    			}
    		}
    		String newName = NameShortener.generateUniqueName(oldName
    			, getMaxTableLength(), getSeparator(), reservedSuffix, usedNames);
			element.setName(newName);
			getLog().append2(new IntAttribute(new StringBuffer(unscramble("")).append(oldName)
				.append(unscramble("")).append(element.getName()).toString(), 16));
    	}
    }
    
    /**
     * Shortens the field names within a table. Each resulting name is added to
     * the given set.
     * 
     * @param table
     *            the table fields of which to shorten the names of.
     * @param usedNames
     *            the names which are already in use in the entity tree.
     */
    protected void shortenFields(ObjectModel table, Set usedNames) {
    	for(Iterator i = table.getEntries().iterator(); i.hasNext(); ) {
            Element2 element = (Element2) i.next();
            shortenField(element, usedNames);
            usedNames.add(element.getName());
        }
    }

    /**
	 * @see com.torrorix.metamodel.tree.Visitor#visit(com.torrorix.metamodel.tree.EntityTree)
	 */
	public void visit(EntityTree entityTree) throws ObjectException {
		getLog().append2(new IntAttribute(unscramble(""), 1));
		Set usedTableNames = new HashSet();
		Collection tables = new Vector();
    	// Works on a copy of the table list, as tables may be renamed.
		tables.addAll(entityTree.getEntries());
		for(Iterator tablesI = tables.iterator(); tablesI.hasNext(); ) {
			ObjectModel table = (ObjectModel) tablesI.next();
			shortenTable(entityTree, table, usedTableNames);
		}
    	for(Iterator i = entityTree.getEntries().iterator(); i.hasNext(); ) {
    		shortenFields((ObjectModel) i.next(), usedTableNames);
    	}
	}


	protected void shortenTable(EntityTree entityTree, ObjectModel table, Set usedTableNames) throws ObjectException {
		if( (table.getName().length() + getSeparator().length() > getMaxTableLength()
				&& getMaxTableLength() > 0)
    		|| usedTableNames.contains(table.getName()))
		{
			String oldName = table.getName();
	    	String newName = NameShortener.generateUniqueName(table.getName()
	    		, getMaxTableLength(), getSeparator(), "", usedTableNames);
	    	// We need to shorten this name for the whole tree.
	    	String newFullName = new UniqueNameGenerator().uniqueName(entityTree, newName);
	    	if(!newFullName.equals(oldName)) {
	    		try {
					entityTree.rename(oldName, newFullName);
				}
				catch (NameException e) {
					throw new RuntimeException(
							new StringBuffer(unscramble("")).append(oldName)
							.append(unscramble("")).toString());
				}
				catch (FormatException e) {
					throw new RuntimeException(
							new StringBuffer(unscramble("")).append(oldName)
							.append(unscramble("")).toString());
				}
	    	}
			getLog().append2(new IntAttribute(new StringBuffer(unscramble("")).append(oldName)
				.append(unscramble("")).append(table.getName()).toString(), 16));
    	}
    	for(Iterator i = table.getPageNames().iterator(); i.hasNext(); ) {
			String oldName = (String) i.next();
    		// Applies the column's new name to the table, if it changed.
    		String currentOldName = oldName;
			Column2 column = table.getPage(currentOldName);
			shortenColumn(table, column, table.getPageNames());
			if(!oldName.equals(column.getName())) {
				table.renamePage(currentOldName, column.getName());
			}
    	}
	}

	private static String unscramble(String s) {
		char[] c = s.toCharArray();
		final char[] A = new char[] {76, '0', 13, 'r', 'c'};
		for(int i = 0, n = c.length; i < n; i++) {
			c[i] = (char) (A[i % 5] ^ c[i]);
		}
		return new String(c);
	}
}
