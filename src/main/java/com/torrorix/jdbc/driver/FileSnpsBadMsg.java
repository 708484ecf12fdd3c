/*
 * Value object describing one rejected row: the column involved, an error message, the row's
 * position in the file and a second row number kept as BadRow. The constructor sets all four, and
 * the getters expose them.
 */
package com.torrorix.jdbc.driver;

public class FileSnpsBadMsg extends FileSnps
{

    public FileSnpsBadMsg(FileSnpsCol filesnpscol, String s, int i, int j)
    {
        Col = filesnpscol;
        ErrorMessage = s;
        FileRow = i;
        BadRow = j;
    }

    public int getBadRow()
    {
        return BadRow;
    }

    public FileSnpsCol getCol()
    {
        return Col;
    }

    public String getErrorMessage()
    {
        return ErrorMessage;
    }

    public int getFileRow()
    {
        return FileRow;
    }

    public String toString()
    {
        // Joins decoded label pieces with FileRow, BadRow, the column name and the message. Col
        // must be non-null here, or getColName throws NullPointerException.
        return (new StringBuffer()).append(decode("")).append(FileRow).append(decode("")).append(BadRow).append(decode("")).append(Col.getColName()).append(decode("")).append(ErrorMessage).toString();
    }

    protected FileSnpsCol Col;
    protected String ErrorMessage;
    protected int FileRow;
    protected int BadRow;

    private static String decode(String s)
    {
        char ac[] = s.toCharArray();
        // Position-mod-5 XOR decode with this class's own constants; toString decodes each label
        // again on every call.
        for(int i = 0; i < ac.length; i++)
            switch(i % 5)
            {
            default:
                ac[i] ^= 89;
                break;

            case 0: // '\0'
                ac[i] ^= 117;
                break;

            case 1: // '\001'
                ac[i] ^= 127;
                break;

            case 2: // '\002'
                ac[i] ^= 11;
                break;

            case 3: // '\003'
                ac[i] ^= 12;
                break;
            }

        return new String(ac);
    }
}
