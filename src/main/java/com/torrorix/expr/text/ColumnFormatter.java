package com.torrorix.expr.text;

import com.torrorix.core.SnpsObject;
import com.torrorix.m.format.NameFormat;
import com.torrorix.db.sequence.SequenceSqlException;
import com.torrorix.metamodel.tree.Column2;

import java.util.StringTokenizer;

/**
 * Formats an object to its textual equivalent.
 */

public class ColumnFormatter
{
    public static int mode;

    /**
     * Joins the names of the given columns.
     *  
     * @param columns some columns.
     * @return the joined column names.
     */

    public static String joinDescriptors(Column2[] columns)
    {
        int     _mode   = mode;
        int     count   = 0;
        String  join    = "";
        StringBuffer sb = new StringBuffer();
        boolean   next  = _mode == 0;

        while (true)
        {
            if (next)
            {
                //  Loop.
                //
                if (count < columns.length)
                {
                    next = false;
                    continue;
                }

                //  Reached the end.
                //
                if (_mode == 0)
                {
                    return sb.toString();
                }
            }
            else
            {
                if (count > 0)
                {
                    sb.append(join);
                }
                sb.append(columns[count].getName());
            }

            //  Loop.
            //
            count ++;
            next = true;
        }
    }

    /**
     * Describe a column in its full form.
     * 
     * @param column a column.
     * @param connection a connection.
     * @return the definition of the column.
     * @throws SequenceSqlException if it cannot compute the type name.
     */

    public static StringBuffer describeColumn(
        Column2 column,
        NameFormat connection)
        throws SequenceSqlException
    {
        return describeColumn(column,connection,true);
    }

    /**
     * Describe a column.
     * 
     * @param column a column.
     * @param connection a connection.
     * @param overwrite whether to write the prefix and suffix clauses.
     * @return the definition of the column.
     * @throws SequenceSqlException if it cannot compute the type name.
     */

    public static StringBuffer describeColumn(
        Column2 column,
        NameFormat connection,
        boolean overwrite)
        throws SequenceSqlException
    {
        int _mode = mode;
        StringBuffer sb = new StringBuffer(column.getName());
        sb.append(" ");
        sb.append(connection.getDataTypeName((Column2 )column));

        clause:
        {
            if (overwrite)
            {
                sb.append(" ");

                //  Write the prefix.
                //
                if (column.isDirty())
                {
                    sb.append(connection.getPrefix());     
                    if (_mode == 0)
                    {
                        break clause;
                    }
                    SnpsObject.pendingCount = SnpsObject.pendingCount + 1;
                }
                if (column.getValue() == null)
                {
                    if (column.isNullable())
                    {
                        sb.append(connection.getSuffix());
                        if (_mode != 0)
                        {
                            sb.append(connection.getPrefix());
                        }
                    }
                    else
                    {
                        sb.append(connection.getPrefix());
                    }
                }
            }
        }

        //  Append the value.
        //
        if (column.getValue() != null)
        {
            String delimiter = "";
            Object value = column.getValue();
            String string = value.toString();
            if (column.getPrecision() == 12)
            {
                //  Format literal.
                //
                delimiter = "";
                string = ColumnFormatter.quoteLiteral(string);
            }
            sb.append(
                new StringBuffer(
                    decode(""))
                .append(delimiter)
                .append(string)
                .append(delimiter)
                .toString());
        }

        return sb;
    }

    /**
     * Quote a literal.
     * 
     * @param literal a literal.
     * @return the quoted literal.
     */

    public static String quoteLiteral(String literal)
    {
        int _mode = mode;

        //  Text escape.
        //
        if (literal.indexOf('\'') != -1)
        {
            StringBuffer buffer = new StringBuffer();
            StringTokenizer tokenizer = new StringTokenizer(literal,
                "",
                true);

            boolean advance = _mode == 0;

            while (true)
            {
                String token;
                if (advance)
                {
                    if (tokenizer.hasMoreTokens())
                    {
                        advance = false;
                        continue;
                    }

                    //  Reached end.
                    //
                    token = buffer.toString();
                    if (_mode == 0)
                    {
                        literal = token;
                        return literal;
                    }
                }
                else
                {
                    token = tokenizer.nextToken();
                }
                if (token.equals(""))
                {
                    //  Emit an extra quote before a matching token.
                    //
                    buffer.append('\'');
                }

                //  Emit the token.
                //
                buffer.append(token);
                advance = true;
            }
        }

        //  Has no quotes.
        //
        return literal;
    }

    /**
     * Restores an obfuscated string literal.
     */

    private static String decode(String text)
    {
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int index = 0; index < length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 103;
                    break;
                case 2:
                    key = 60;
                    break;
                case 3:
                    key = 124;
                    break;
                default:
                    key = 14;
                    break;
            }
            chars[index] = (char)(chars[index] ^ key);
        }
        return new String(chars);
    }
}
