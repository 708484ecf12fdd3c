/*
 * Answers JDBC metadata questions by reading the column list of the result set's table again on
 * each call, so changes to that list show up immediately. A JDBC column number n maps to list
 * element n-1, so column 1 is element 0. The file type codes of the columns are mapped to VARCHAR,
 * NUMERIC or DATE. Flags such as read-only, searchable and signed are fixed answers that are the
 * same for every column.
 */
package com.torrorix.jdbc.driver;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * ResultSetMetaData model for file access.
 */
public class FileResultSetMetaData implements ResultSetMetaData {

	protected FileResultSet resultSet;

	public FileResultSetMetaData(FileResultSet fileResultSet){
		resultSet = fileResultSet;
	}
	
	public FileResultSet getResultSet(){
		return resultSet;
	}
	
    /**
     * Decoded once when the class is initialised. They are the messages for the catalog and
     * type-mapping failures, each with vendor code 7000.
     */
    static String catalogMessage = decode("");
    static String typeMessage = decode("");

	public String getCatalogName(int column) throws SQLException	{
		throw new SQLException(catalogMessage, null, 7000);
	}

	public String	getColumnClassName(int column) throws SQLException	{
		return null;
	}
	/**
	 * The count is the size of the table's column list at the time of the call.
	 */
	public int getColumnCount() throws SQLException{
		return resultSet.getTable().getColLst().size();
	}
	
	/**
	 * Display size is taken to be the same as the precision.
	 */
	public int getColumnDisplaySize(int column)	throws SQLException	{
		return getPrecision(column);
	}

	
	/**
	 * Prefers a non-empty alias and otherwise falls back to the column's own name, so a column
	 * with an alias of "" shows its name.
	 */
	public String getColumnLabel(int column) throws SQLException
	{
		String currentAlias = ((FileSnpsCol) resultSet.getTable().getColLst().elementAt(column-1)).getColAlias();
		
		if(currentAlias != null  && currentAlias.length() > 0 ){
			return currentAlias;
		}else{
			return ((FileSnpsCol) resultSet.getTable().getColLst().elementAt(column-1)).getColName();

		}
	}
	public String getColumnName(int column) throws SQLException	{
		return ((FileSnpsCol) resultSet.getTable().getColLst().elementAt(column-1)).getColAlias();
	}
	
	/**
	 * The codes 0, 1, 5, 6, 17 and 24 give VARCHAR, the listed numeric set gives NUMERIC, and 2
	 * gives DATE. Any other code, for example 25, throws SQLException with vendor code 7000, so a
	 * new file type needs a branch here.
	 */
	public int getColumnType(int column) throws SQLException	{
		int fileTypeNumber = ((FileSnpsCol) resultSet.getTable().getColLst().elementAt(column-1)).getType();
		// character types
		if (fileTypeNumber == 0 || fileTypeNumber == 1 || fileTypeNumber == 5 || fileTypeNumber == 6
				|| fileTypeNumber == 24 || fileTypeNumber == 17) {
			return Types.VARCHAR;
		}
		// numeric types
		if (fileTypeNumber == 3 || fileTypeNumber == 4 || fileTypeNumber == 7 || fileTypeNumber == 8
				|| fileTypeNumber == 9 || fileTypeNumber == 10 || fileTypeNumber == 11 || fileTypeNumber == 12
				|| fileTypeNumber == 14 || fileTypeNumber == 13 || fileTypeNumber == 16 || fileTypeNumber == 15
				|| fileTypeNumber == 18 || fileTypeNumber == 23 || fileTypeNumber == 22 || fileTypeNumber == 20
				|| fileTypeNumber == 21 || fileTypeNumber == 19) {
			return Types.NUMERIC;
		}
		if (fileTypeNumber == 2) {
			return Types.DATE;
		}
		throw new SQLException(typeMessage, null, 7000);
	}
	public String getColumnTypeName(int column)throws SQLException
	{
		return FileSnpsType.DatatypeToAsciiDatatype(((FileSnpsCol) resultSet.getTable().getColLst().elementAt(column-1)).getType());
	}

	/**
	 * Missing precision, or precision whose text is empty, gives 0. Otherwise the long value is
	 * cast to int, which wraps values above Integer.MAX_VALUE.
	 */
	public int getPrecision(int arg0) throws SQLException{
		FileSnpsCol fileSnpsCol = ((FileSnpsCol) resultSet.getTable().getColLst().elementAt(arg0-1));
		if (fileSnpsCol.getLongc() == null){
			return 0; 
		}else{
			String str = (fileSnpsCol.getLongc().toString());
			if (str == null || str.length()<1) return 0;
			return (int)fileSnpsCol.getLongc().getLongValue();
		}
	}
	
	/**
	 * Scale is 0 when the value is missing, flagged null, or has empty text. Otherwise its long
	 * value is cast to int.
	 */
	public int getScale(int column) throws SQLException	{
		FileSnpsCol fileSnpsCol = ((FileSnpsCol) resultSet.getTable().getColLst().elementAt(column-1));
		if (fileSnpsCol.getPprecision() == null || fileSnpsCol.getPprecision().isIsNull()) return 0;
		String str = (fileSnpsCol.getPprecision().toString());
		if (str == null || str.length() < 1) return 0;
		return (int)fileSnpsCol.getPprecision().getLongValue();
	}

	public String getSchemaName(int arg0) throws SQLException	{
		return null;
	}

	public String getTableName(int columnIndex) throws SQLException	{
		return ((FileSnpsCol) resultSet.getTable().getColLst().elementAt(columnIndex-1)).getTable().getTableName();
	}

	public boolean isAutoIncrement(int column) throws SQLException	{
		return false;}

	public boolean isCaseSensitive(int arg0) throws SQLException	{ 		return false;	}
	public boolean isCurrency(int arg0) throws SQLException	{		return false;	}
	public boolean isDefinitelyWritable(int arg0) throws SQLException	{ 		return false;	}
	/**
	 * The return values 1 and 0 are ResultSetMetaData.columnNullable and columnNoNulls. The
	 * unknown state, 2, is never reported.
	 */
	public int isNullable(int arg0) throws SQLException	{
		if (((FileSnpsCol) resultSet.getTable().getColLst().elementAt(arg0-1)).getNullable())
			return 1;
		return 0;	}
	public boolean isReadOnly(int arg0) throws SQLException	{		return true;	}
	public boolean isSearchable(int arg0) throws SQLException	{		return false;	}
	public boolean isSigned(int arg0) throws SQLException	{ 		return false;	}
	public boolean isWritable(int arg0) throws SQLException	{ 		return false;	}

	
	/**
	 * Decodes a scrambled string by XOR with a key that repeats every five characters.
	 * @param scrambedWord
	 * @return the decoded string
	 */
	private static String decode(String scrambedWord) {
		
		// Uses the same XOR scheme as the result set class but its own key, so strings encoded for
		// one class do not decode correctly in the other.
		char[] scrambedCharArray = scrambedWord.toCharArray();
		int arrayLenght = scrambedCharArray.length;
		int decodeValue;
		char word;
		
		for(int i = 0; i < arrayLenght; i++){
			int value = i % 5;
			decodeValue = 1;
			switch (value) {
			case 0: decodeValue =	120; break;
			case 1: decodeValue =	46; break;
			case 2: decodeValue =	34; break;
			case 3: decodeValue =	95; break;
			default:
				break;
			}
			
			word = scrambedCharArray[i];
			scrambedCharArray[i] = (char) (word ^ decodeValue);
		}
		
		return(new String(scrambedCharArray));
	}

	public boolean isWrapperFor(Class<?> arg0) throws java.sql.SQLException
	{
		return arg0.isInstance(this);
	}

	public <T> T unwrap(Class<T> arg0) throws java.sql.SQLException
	{
		if (arg0.isInstance(this))
			return arg0.cast(this);
		throw new java.sql.SQLException(arg0.getName());
	}
}
