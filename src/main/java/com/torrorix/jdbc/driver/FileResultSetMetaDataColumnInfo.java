package com.torrorix.jdbc.driver;

/** 
 * ResultSetMetaData model for file access.
 */
public class FileResultSetMetaDataColumnInfo extends FileResultSetMetaData  {


	protected FileResultSet resultSet2;
    
    static String reservedMessage = decode("");
    static String spareMessage = decode("");
	
	
	public FileResultSetMetaDataColumnInfo(FileResultSet fileResultSet){
		super(fileResultSet);
		resultSet2 = fileResultSet;
	}

	/**
	 * Decodes a scrambled string by XOR with a key that repeats every five characters.
	 * @param scrambedWord
	 * @return the decoded string
	 */
	private static String decode(String scrambedWord) {
		
		char[] scrambedCharArray = scrambedWord.toCharArray();
		int arrayLenght = scrambedCharArray.length;
		int decodeValue;
		char word;
		
		for(int i = 0; i < arrayLenght; i++){
			int value = i % 5;
			decodeValue = 18;
			switch (value) {
			case 0: decodeValue = 70; break;
			case 1: decodeValue = 68; break;
			case 2: decodeValue = 79; break;
			case 3: decodeValue = 56; break;
			default:
				break;
			}
			
			word = scrambedCharArray[i];
			scrambedCharArray[i] = (char) (word ^ decodeValue);
		}
		
		return(new String(scrambedCharArray));
	}	
	
}
