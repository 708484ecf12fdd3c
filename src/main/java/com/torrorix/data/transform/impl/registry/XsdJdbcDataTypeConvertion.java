/*
 * Links JDBC type codes to XML Schema type names and builds transformers between XML Schema text
 * and Java values. getXSDType maps a code to a name, with string as the default;
 * getXsd2JdbcTransformer builds a new transformer on each call from a name, composing two steps
 * with Chain and turning direction with Reversed. getJdbc2XsdTransformer runs both lookups and
 * reverses the result, so writing is always reading run backwards. Instances hold no state, so one
 * can serve any number of callers.
 */
package com.torrorix.data.transform.impl.registry;

import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;
import com.torrorix.data.transform.impl.DataTransformerByteArray2HexBinary;
import com.torrorix.data.transform.impl.DataTransformerLong2Iso8601Duration;
import com.torrorix.data.transform.impl.DataTransformerString2BigDecimal;
import com.torrorix.data.transform.impl.DataTransformerString2BigInteger;
import com.torrorix.data.transform.impl.DataTransformerString2Boolean;
import com.torrorix.data.transform.impl.DataTransformerString2Byte;
import com.torrorix.data.transform.impl.DataTransformerString2CharArray;
import com.torrorix.data.transform.impl.DataTransformerString2Double;
import com.torrorix.data.transform.impl.DataTransformerString2Float;
import com.torrorix.data.transform.impl.DataTransformerString2Integer;
import com.torrorix.data.transform.impl.DataTransformerString2Long;
import com.torrorix.data.transform.impl.DataTransformerString2Object;
import com.torrorix.data.transform.impl.DataTransformerString2Short;
import com.torrorix.data.transform.impl.DataTransformerString2UtilDate;
import com.torrorix.data.transform.impl.DataTransformerUtilDate2SqlDate;
import com.torrorix.data.transform.impl.DataTransformerUtilDate2SqlTime;
import com.torrorix.data.transform.impl.DataTransformerUtilDate2SqlTimestamp;

import java.sql.Types;

/**
 * Maps the JDBC data types onto the XML Schema data types, and gives the
 * transformers between the lexical form of an XML Schema value and the Java
 * value of the JDBC type.
 */
public class XsdJdbcDataTypeConvertion
{
    private static final String XSD_STRING = "string";
    private static final String XSD_DECIMAL = "decimal";
    private static final String XSD_INTEGER = "integer";
    private static final String XSD_BOOLEAN = "boolean";
    private static final String XSD_BYTE = "byte";
    private static final String XSD_SHORT = "short";
    private static final String XSD_INT = "int";
    private static final String XSD_LONG = "long";
    private static final String XSD_FLOAT = "float";
    private static final String XSD_DOUBLE = "double";
    private static final String XSD_DATE = "date";
    private static final String XSD_TIME = "time";
    private static final String XSD_DATETIME = "dateTime";
    private static final String XSD_HEXBINARY = "hexBinary";
    private static final String XSD_DURATION = "duration";

    /**
     * @param jdbcType a type of <code>java.sql.Types</code>
     * @return the name of the XML Schema type for the JDBC type
     */
    public String getXSDType(int jdbcType)
    {
        // Codes not listed, such as CHAR, VARCHAR or CLOB, fall to the default string.
        switch (jdbcType)
        {
            case Types.NUMERIC:
            case Types.DECIMAL:
                return XSD_DECIMAL;
            // BIT and BOOLEAN share one name, so both read back through the same transformer.
            case Types.BIT:
            case Types.BOOLEAN:
                return XSD_BOOLEAN;
            case Types.TINYINT:
                return XSD_BYTE;
            case Types.SMALLINT:
                return XSD_SHORT;
            case Types.INTEGER:
                return XSD_INT;
            case Types.BIGINT:
                return XSD_LONG;
            case Types.REAL:
                return XSD_FLOAT;
            // REAL maps to float, but FLOAT maps to double like DOUBLE.
            case Types.FLOAT:
            case Types.DOUBLE:
                return XSD_DOUBLE;
            case Types.DATE:
                return XSD_DATE;
            case Types.TIME:
                return XSD_TIME;
            case Types.TIMESTAMP:
                return XSD_DATETIME;
            // All four binary codes share hexBinary, so reading back cannot tell them apart.
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.LONGVARBINARY:
            case Types.BLOB:
                return XSD_HEXBINARY;
            default:
                return XSD_STRING;
        }
    }

    /**
     * @param xsdType the name of an XML Schema type
     * @return a transformer whose <code>to</code> reads the lexical form of a
     *         value of the type into its Java value, or <code>null</code> for an
     *         unknown type
     */
    public IDataTransformer getXsd2JdbcTransformer(String xsdType)
    {
        // Names are matched exactly and case-sensitively; a null name matches none of them.
        if (XSD_STRING.equals(xsdType))
            return new DataTransformerString2Object();
        if (XSD_DECIMAL.equals(xsdType))
            return new DataTransformerString2BigDecimal('.');
        // getXSDType never yields integer or duration, so these two are reached only when a caller
        // passes the name directly.
        if (XSD_INTEGER.equals(xsdType))
            return new DataTransformerString2BigInteger();
        if (XSD_BOOLEAN.equals(xsdType))
            return new DataTransformerString2Boolean();
        if (XSD_BYTE.equals(xsdType))
            return new DataTransformerString2Byte();
        if (XSD_SHORT.equals(xsdType))
            return new DataTransformerString2Short();
        if (XSD_INT.equals(xsdType))
            return new DataTransformerString2Integer();
        if (XSD_LONG.equals(xsdType))
            return new DataTransformerString2Long();
        if (XSD_FLOAT.equals(xsdType))
            return new DataTransformerString2Float();
        if (XSD_DOUBLE.equals(xsdType))
            return new DataTransformerString2Double();
        // Chain.to hands the text to the first transformer with the pattern yyyy-MM-dd and its
        // result to the second one.
        if (XSD_DATE.equals(xsdType))
            return new Chain(new DataTransformerString2UtilDate("yyyy-MM-dd"), new DataTransformerUtilDate2SqlDate());
        if (XSD_TIME.equals(xsdType))
            return new Chain(new DataTransformerString2UtilDate("HH:mm:ss"), new DataTransformerUtilDate2SqlTime());
        // The pattern holds neither fractional seconds nor a time zone.
        if (XSD_DATETIME.equals(xsdType))
            return new Chain(new DataTransformerString2UtilDate("yyyy-MM-dd'T'HH:mm:ss"), new DataTransformerUtilDate2SqlTimestamp());
        // The text goes first to the char-array transformer, then to ByteArray2HexBinary run
        // backwards, so that transformer's from receives the char array.
        if (XSD_HEXBINARY.equals(xsdType))
            return new Chain(new DataTransformerString2CharArray(), new Reversed(new DataTransformerByteArray2HexBinary()));
        // Reversed makes DataTransformerLong2Iso8601Duration's from do the reading of the text.
        if (XSD_DURATION.equals(xsdType))
            return new Reversed(new DataTransformerLong2Iso8601Duration());
        // Unknown names, null included, give no transformer.
        return null;
    }

    /**
     * @param jdbcType a type of <code>java.sql.Types</code>
     * @return a transformer whose <code>to</code> writes a Java value of the type
     *         in the lexical form of its XML Schema type, or <code>null</code>
     */
    public IDataTransformer getJdbc2XsdTransformer(int jdbcType)
    {
        // Every name getXSDType returns has a transformer above, so this lookup finds one for any
        // code.
        IDataTransformer transformer = getXsd2JdbcTransformer(getXSDType(jdbcType));
        // Reversing also reverses a Chain: for DATE, the result's to calls Chain.from, which runs
        // the java.sql step's from and then the pattern step's from.
        return transformer == null ? null : new Reversed(transformer);
    }

    /**
     * Two transformers one after the other.
     */
    private static class Chain implements IDataTransformer
    {
        private IDataTransformer first;
        private IDataTransformer second;

        Chain(IDataTransformer first, IDataTransformer second)
        {
            this.first = first;
            this.second = second;
        }

        public Object to(Object value) throws DataTransformationException
        {
            // Exceptions from either step pass through unchanged.
            return second.to(first.to(value));
        }

        public Object from(Object value) throws DataTransformationException
        {
            // Runs the steps in the opposite order, so from undoes to one step at a time.
            return first.from(second.from(value));
        }
    }

    /**
     * A transformer the other way round.
     */
    private static class Reversed implements IDataTransformer
    {
        /**
         * Reversing twice restores the original direction: for BIGINT-free names like duration,
         * getJdbc2XsdTransformer wraps a Reversed in another, whose to is the duration
         * transformer's own to.
         */
        private IDataTransformer transformer;

        Reversed(IDataTransformer transformer)
        {
            this.transformer = transformer;
        }

        public Object to(Object value) throws DataTransformationException
        {
            return transformer.from(value);
        }

        public Object from(Object value) throws DataTransformationException
        {
            return transformer.to(value);
        }
    }
}
