/*
 * Turns a FormModel into one text document and writes it to a file. save calls buildText, which
 * appends the modified flag and the definition's name. Next comes the selected class's bean class
 * name, or a fixed fragment when no class is selected. Then it adds one entry per item with its
 * key, its enabled flag and a value whose form depends on the value's type. Fixed text fragments
 * come from decode applied to string constants.
 */
package com.torrorix.graphical.actions2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
* <code>FormModel</code> writer.
* <p>Gets back the document content and builds its text representation.
* @see ModelLoader
* @see FormModel
*/
public class ModelWriter
{
  public ModelWriter()
  {}

  /**
   * Writes the text representation of the model to a file, replacing its content.
   * @param formModel the object editor's <code>FormModel</code>.
   * @param file the target file.
   * @throws IOException if the file cannot be written.
   */
  public void save(FormModel formModel, File file) throws IOException
  {
    String xml = buildText(formModel);
    // The false flag truncates any existing file instead of appending to it.
    FileWriter fileWriter = new FileWriter(file, false);
    fileWriter.write(xml);
    fileWriter.close();
  }

  protected String buildText(FormModel formModel)
  {
    StringBuffer buf = new StringBuffer(decode(""));
    buf.append(decode(""));
    buf.append(formModel.isModified());
    buf.append(decode(""));
    buf.append(decode(""));
    // A definition must be set on the model, as its name is read here without a null check.
    buf.append(formModel.getDefinition().getName());
    buf.append(decode(""));
    if (formModel.getSelection() != null)
    {
      buf.append(decode(""));
      buf.append(formModel.getSelection().getBeanClass().getName());
      buf.append(decode(""));
    }
    else
    {
      buf.append(decode(""));
    }
    // Items come in the insertion order of the model's LinkedHashMap, so entries follow the order
    // in which rebuildItems stored them.
    ParamBinding[] items = formModel.getItems();
    for (int i = 0; i < items.length; i++)
    {
      buf.append(decode("")).append(items[i].getKey()).append(decode(""));
      buf.append(decode("")).append(items[i].isEnabled()).append(decode(""));
      buf.append(decode(""));
      ParamValue thisValue = items[i].getValue();
      // Date values are written as epoch milliseconds from getTime. A range writes its start and
      // then its end, and a relative date writes its day count.
      if (thisValue instanceof TimestampValue)
      {
        DateValue dateValue = (TimestampValue) thisValue;
        buf.append(" ");
        buf.append(decode(""));
        buf.append(dateValue.getDate().getTime());
        buf.append(decode(""));
      }
      else if (thisValue instanceof DateOnlyValue)
      {
        DateValue dateValue = (DateOnlyValue) thisValue;
        buf.append(" ");
        buf.append(decode(""));
        buf.append(dateValue.getDate().getTime());
        buf.append(decode(""));
      }
      else if (thisValue instanceof DateRangeValue)
      {
        DateRangeValue dateRange = (DateRangeValue) thisValue;
        buf.append(" ");
        buf.append(decode(""));
        buf.append(dateRange.getStartDate().getTime());
        buf.append(decode(""));
        buf.append(decode("")).append(dateRange.getEndDate().getTime());
        buf.append(decode(""));
      }
      else if (thisValue instanceof RelativeDateValue)
      {
        RelativeDateValue relativeDate = (RelativeDateValue) thisValue;
        buf.append(" ");
        buf.append(decode(""));
        buf.append(relativeDate.getDays());
        buf.append(decode(""));
      }
      else if (items[i].getValue() != null)
      {
        buf.append("");
        buf.append(decode(""));
        // Any other non-null value is written in its String.valueOf form, which is its toString
        // result.
        buf.append(String.valueOf(items[i].getValue()));
        buf.append(decode(""));
        buf.append(decode(""));
      }
      else
      {
        // A null value gets a fixed fragment in place of a value.
        buf.append(decode(""));
      }
      buf.append(decode(""));
    }
    buf.append(decode(""));
    return buf.toString();
  }

  /** Decodes an obfuscated string constant. */
  private static String decode(String s)
  {
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 80;
          break;
        case 1:
          key = 61;
          break;
        case 2:
          key = 51;
          break;
        case 3:
          key = 111;
          break;
        default:
          key = 123;
          break;
      }
      // Each character is XORed with a key chosen by its position modulo 5, so positions 0 and 5
      // share the key 80. The result has the same length as the input.
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}
