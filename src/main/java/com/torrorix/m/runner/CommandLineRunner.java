/*
 * Command-line entry point that parses a model file, opens a JDBC connection and driver described
 * by a properties file, and writes the whole entity tree through a BulkRecordWriter. main takes
 * the model path as the first argument and the properties path as the second. writeModel runs its
 * steps in a fixed order: parse the model, load and remap the properties, open the connection,
 * load the driver, build a WriterNode over standard output, create the dialect from the driver,
 * then write. The same WriterNode is handed to both the dialect and the record writer.
 */
package com.torrorix.m.runner;

import com.torrorix.db.sequence.BulkRecordWriter;
import com.torrorix.db.sequence.ConstantSkipFilter;
import com.torrorix.db.sequence.DialectFactory;
import com.torrorix.db.sequence.SequenceException;
import com.torrorix.db.sequence.SequenceSqlException;
import com.torrorix.db.sequence.SqlDialect;
import com.torrorix.db.sequence.WriteException;
import com.torrorix.e.a.format.FormatterFactory;
import com.torrorix.e.a.tree.WriterNode;
import com.torrorix.m.d.xml.ModelXmlParser;
import com.torrorix.mapping.flags.FlagNames;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.sql.connection.JdbcConnector;
import com.torrorix.tools.core.DriverConnector;
import com.torrorix.tools.core.PropertiesUtils;
import com.torrorix.tools.core.exception.DetailException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class CommandLineRunner {

  public static void main(String[] vector) 
  {
    try {
      // With fewer than two arguments the array access throws, and that exception is caught and
      // printed like any other.
      writeModel(vector[0], vector[1]);
    }
    catch (Exception exception) {
      // Any failure is only printed to standard error; main returns normally, so no exception
      // reaches the caller.
      exception.printStackTrace();
    }
  }
  
  
  private static void writeModel(String strModelFile, String strPropertiesFile) 
  throws FileNotFoundException, SAXException, IOException, ParserConfigurationException, DetailException, SQLException, WriteException, SequenceException, SequenceSqlException {

    EntityTree entityTree = ModelXmlParser.loadFile(strModelFile);
    // load the driver properties
    Properties properties = PropertiesUtils.loadProperties(strPropertiesFile);
    // The remapped copy replaces the loaded properties, so every later lookup reads the remapped
    // values.
    properties = PropertiesUtils.remapProperties(null, properties, new String[][] {});

    
    Connection connection = JdbcConnector.openConnection(properties, null);
    // The target value is read once and used both to load the driver and to create the dialect.
    String target = properties.getProperty(decode(""));
    Driver driver = DriverConnector.loadDriver(properties.getProperty(decode("")), target);

    // The OutputStreamWriter over System.out uses the platform default charset, and formatting
    // uses the low flag names.
    WriterNode constructor = new WriterNode(decode(""), new OutputStreamWriter(System.out), FormatterFactory.create(FlagNames.lowFlagNames));
    SqlDialect schemaWriter = DialectFactory.createDialect(driver, target, constructor);
    // The connection opened above and the dialect built from the driver meet here, with a
    // ConstantSkipFilter applied to the records.
    BulkRecordWriter recordWriter = new BulkRecordWriter(connection, schemaWriter, new ConstantSkipFilter(), constructor);
    recordWriter.writeAll(entityTree, true, true, true);
  }

  
  
  /**
   * Same cycling XOR as in the name format adapter but with the keys 115, 39, 32, 121 and 94;
   * index 6 uses 39.
   */
  private static String decode(String string) {
    char[] cha = string.toCharArray();
    int length = cha.length;

    for (int i = 0; i < length; i++) {
      int pos = i;
      char old = cha[pos];
      int nKey;
      switch (i % 5) {
        case 0:
          nKey = 115;
          break;
        case 1:
          nKey = 39;
          break;
        case 2:
          nKey = 32;
          break;
        case 3:
          nKey = 121;
          break;
        default:
          nKey = 94;
      }

      cha[pos] = (char)(old ^ nKey);
    }

    return new String(cha);
  }
}
