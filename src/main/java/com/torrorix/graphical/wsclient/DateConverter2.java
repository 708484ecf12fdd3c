/*
 * Converts between text and date values for a JIDE ObjectConverter, choosing the transformation by
 * which of three shared ConverterContext constants the caller passes. fromString hands the text to
 * the transformer that getXsd2JdbcTransformer returns. toString takes a Date, or text parsed as a
 * default-locale date, and hands it to the transformer that getJdbc2XsdTransformer returns for the
 * context's type code. Each call builds a fresh XsdJdbcDataTypeConvertion, and the converter keeps
 * no state besides the three constant contexts.
 */
package com.torrorix.graphical.wsclient;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverter;
import com.torrorix.data.transform.IDataTransformer;
import com.torrorix.data.transform.exceptions.DataTransformationException;
import com.torrorix.data.transform.impl.registry.XsdJdbcDataTypeConvertion;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class DateConverter2 implements ObjectConverter {
  /**
   * Contexts are compared with equals in both directions, so a caller must pass one of these
   * instances, or an equal one, to get a conversion.
   */
  public static final ConverterContext DATE_CONTEXT = new ConverterContext(decode(""));

  public static final ConverterContext TIMESTAMP_CONTEXT = new ConverterContext(decode(""));

  public static final ConverterContext TIME_CONTEXT = new ConverterContext(decode(""));

  /**
   * Returns null for null text, for a context that matches none of the constants, and when the
   * transformer throws DataTransformationException, so a caller cannot tell a parse failure from
   * an unmatched context.
   */
  public Object fromString(String text, ConverterContext context) {
    if (text == null)
      return null; 
    Object object = null;
    XsdJdbcDataTypeConvertion xsdJdbcDataTypeConvertion = new XsdJdbcDataTypeConvertion();
    // The checks run in the order date, timestamp, time, and the first match returns, so at most
    // one transformer is applied.
    if (context.equals(DATE_CONTEXT)) {
      try {
        IDataTransformer dataTransformer = xsdJdbcDataTypeConvertion.getXsd2JdbcTransformer(decode(""));
        object = dataTransformer.to(text);
        return object;
      } catch (DataTransformationException e) {
        return null;
      } 
    } 
    if (context.equals(TIMESTAMP_CONTEXT)) {
      try {
        IDataTransformer dataTransformer = xsdJdbcDataTypeConvertion.getXsd2JdbcTransformer(decode(""));
        object = dataTransformer.to(text);
        return object;
      } catch (DataTransformationException e) {
        return null;
      } 
    } 
    if (context.equals(TIME_CONTEXT)) {
      try {
        IDataTransformer dataTransformer = xsdJdbcDataTypeConvertion.getXsd2JdbcTransformer(decode(""));
        object = dataTransformer.to(text);
        return object;
      } catch (DataTransformationException e) {
        return null;
      } 
    } 
    return null;
  }

  /**
   * Claims support for every value and context without inspecting either.
   */
  public boolean supportToString(Object value, ConverterContext context) {
    return true;
  }

  /**
   * A Date is used as is. Any other value is turned into text and parsed with the default-locale
   * DateFormat date instance, and empty text returns null before any parsing. Parse and
   * transformation failures print a stack trace and return null.
   */
  public String toString(Object value, ConverterContext context) {
    try {
      Date date = null;
      if (value instanceof Date) {
        date = (Date)value;
      } else {
        if (value.toString().length() == 0)
          return null; 
        date = DateFormat.getDateInstance().parse(value.toString());
      } 
      XsdJdbcDataTypeConvertion xsdJdbcDataTypeConvertion = new XsdJdbcDataTypeConvertion();
      IDataTransformer dataTransformer = null;
      // Each context selects its own JDBC type code for the transformer, and the three checks are
      // independent rather than else-linked.
      if (context.equals(DATE_CONTEXT))
        dataTransformer = xsdJdbcDataTypeConvertion.getJdbc2XsdTransformer(91); 
      if (context.equals(TIME_CONTEXT))
        dataTransformer = xsdJdbcDataTypeConvertion.getJdbc2XsdTransformer(92); 
      if (context.equals(TIMESTAMP_CONTEXT))
        dataTransformer = xsdJdbcDataTypeConvertion.getJdbc2XsdTransformer(93); 
      String str = (String)dataTransformer.to(date);
      return str;
    } catch (DataTransformationException e) {
      e.printStackTrace();
    } catch (ParseException e) {
      e.printStackTrace();
    } 
    return null;
  }

  public boolean supportFromString(String text, ConverterContext context) {
    return true;
  }

  public static void main(String[] args) {}

  // Decodes a string obfuscated with a rotating five-value XOR key.
  private static String decode(String encoded) {
    int index = 0;
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    while (index < length) {
      int key = 0;
      switch (index % 5) {
        case 0:
          key = 120;
          break;
        case 1:
          key = 24;
          break;
        case 2:
          key = 18;
          break;
        case 3:
          key = 109;
          break;
        default:
          key = 21;
          break;
      } 
      chars[index] = (char)(chars[index] ^ key);
      index++;
    } 
    return new String(chars);
  }
}
