/*
 * Concrete SqlDialect that maps a fixed set of integer type codes to type names and refuses
 * addConstraints and addPrimaryKeys by throwing SQLException. Its URL markers, statement prefix
 * and suffix, dialect name and type names all come from xorString2. The type lookups chain
 * downward: getScaledColumnType defers to getSizedColumnType, which defers to getColumnType, and
 * the fallbacks in AbstractDialect.buildColumnDefinition depend on the exceptions these throw.
 */
package com.torrorix.db.sequence;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.log.Appender;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;

public class DefaultDialect extends AbstractDialect
{
    public DefaultDialect(final Appender monitor) {
        super(monitor);
    }
    
    /**
     * Matches when the first marker occurs anywhere in url, or when either of the other two
     * markers begins it. A null url raises NullPointerException from indexOf.
     */
    @Override
    public boolean acceptsUrl(Driver driver, String url) {
        return url.indexOf(xorString2("")) >= 0 || url.indexOf(xorString2("")) == 0 || url.indexOf(xorString2("")) == 0;
    }
    
    /**
     * Always throws, so a caller running addConstraints with this dialect gets an SQLException and
     * no statement is executed.
     */
    @Override
    public void addConstraints(final Connection connection, final EntityTree tree) throws SQLException {
        throw new SQLException(xorString2(""));
    }
    
    /**
     * Always throws, as addConstraints does, so no primary-key statements are issued through this
     * dialect.
     */
    @Override
    public void addPrimaryKeys(final Connection connection, final EntityTree tree) throws SQLException {
        throw new SQLException(xorString2(""));
    }
    
    @Override
    public String getStatementPrefix() {
        return xorString2("");
    }
    
    @Override
    public String getStatementSuffix() {
        return xorString2("");
    }
    
    @Override
    public String getDialectName() {
        return xorString2("");
    }
    
    /**
     * Maps a type code to a type name. Codes not listed throw SequenceSqlException with the code
     * in the message, and code 0 throws its own message. buildColumnDefinition catches these
     * exceptions and substitutes a sized type only for 12.
     */
    @Override
    public String getColumnType(final int datamodelType) throws SequenceSqlException {
        switch (datamodelType) {
            case 2: {
                return xorString2("");
            }
            case 3: {
                return xorString2("");
            }
            case 6: {
                return xorString2("");
            }
            case 8: {
                return xorString2("");
            }
            case 4: {
                return xorString2("");
            }
            case -5: {
                return xorString2("");
            }
            case 91: {
                return xorString2("");
            }
            case 12: {
                return xorString2("");
            }
            case -6: {
                return xorString2("");
            }
            case -7: {
                return xorString2("");
            }
            case -4: {
                return xorString2("");
            }
            case -3: {
                return xorString2("");
            }
            case -1: {
                return xorString2("");
            }
            case 7: {
                return xorString2("");
            }
            case 5: {
                return xorString2("");
            }
            case 92: {
                return xorString2("");
            }
            case 93: {
                return xorString2("");
            }
            case -2: {
                return xorString2("");
            }
            case 1111: {
                return xorString2("");
            }
            // default appears before cases 0 and 1, but Java matches case labels regardless of
            // their position, so 0 and 1 still reach their own branches.
            default: {
                throw new SequenceSqlException(new StringBuffer().append(xorString2("")).append(datamodelType).append(xorString2("")).toString());
            }
            case 0: {
                throw new SequenceSqlException(xorString2(""));
            }
            case 1: {
                return xorString2("");
            }
        }
    }
    
    /**
     * A length below 1 means no size, so the call defers to getColumnType. Otherwise only codes 2,
     * 3, -1, 12 and 1 accept a length: code 12 with length 40 gives a type fragment, then 40, then
     * a closing fragment. Any other code throws.
     */
    @Override
    public String getSizedColumnType(final int datamodelType, final int length) throws SequenceSqlException {
        if (length < 1) {
            return this.getColumnType(datamodelType);
        }
        switch (datamodelType) {
            case 2: {
                return new StringBuffer().append(xorString2("")).append(length).append("").toString();
            }
            case 3: {
                return new StringBuffer().append(xorString2("")).append(length).append("").toString();
            }
            case -1: {
                return new StringBuffer().append(xorString2("")).append(length).append("").toString();
            }
            case 12: {
                return new StringBuffer().append(xorString2("")).append(length).append("").toString();
            }
            case 1: {
                return new StringBuffer().append(xorString2("")).append(length).append("").toString();
            }
            default: {
                throw new SequenceSqlException(new StringBuffer().append(xorString2("")).append(datamodelType).append(xorString2("")).toString());
            }
        }
    }
    
    /**
     * A scale below 1 is treated as unscaled. Any positive scale throws, so
     * buildColumnDefinition's catch rebuilds the column through getSizedColumnType.
     */
    @Override
    public String getScaledColumnType(final int datamodelType, final int length, final int scale) throws SequenceSqlException {
        if (scale < 1) {
            return this.getSizedColumnType(datamodelType, length);
        }
        throw new SequenceSqlException(new StringBuffer().append(xorString2("")).append(datamodelType).append(xorString2("")).toString());
    }
    
    @Override
    public String getIdentityClause() {
        return null;
    }
    
    /**
     * Uses the same per-character XOR scheme as AbstractDialect.xorString, with a different
     * five-value key cycle.
     */
    private static String xorString2(final String s) {
        final char[] charArray = s.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 85;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 3;
                    break;
                case 3:
                    key = 108;
                    break;
                default:
                    key = 75;
                    break;
            }
            charArray[i] = (char) (charArray[i] ^ key);
        }
        return new String(charArray);
    }
}
