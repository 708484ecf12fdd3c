/*
 * Turns an object graph into indented XML-like text by reflection and writes such text to a file.
 * getXmlTxt walks the declared fields of an object, reads each one through a getter found by name,
 * and either writes the value inline (when isSimpleType accepts its type name) or recurses into
 * nested objects and arrays. It handles arrays of objects, arrays of arrays and the eight
 * primitive array kinds. writeFile then stores the text with a chosen encoding, either replacing
 * the file or appending to it. When appending, it strips the header that getXmlTxt puts in front
 * at depth 0. All methods are static and share the lazily filled simpleTypes table and the decoded
 * appendMode value.
 */
package com.torrorix.tools.xml;

import com.torrorix.core.SnpsObject;
import com.torrorix.res.Tools;
import com.torrorix.tools.core.SnpsTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

public class SnpsXMLSerializer {

  /**
   * Shared by every call and filled by isSimpleType on its first use; the size() == 0 test means
   * the thirteen add calls run only while the table is still empty.
   */
  private static Vector simpleTypes = new Vector();

  /**
   * Compared with the upper-cased mode argument of writeFile to decide whether the output stream
   * is opened for appending.
   */
  private static String appendMode = decrypt("");

  /**
   * Matches the upper-cased type name exactly, so a class name such as java.lang.Integer is looked
   * up as JAVA.LANG.INTEGER. A null type throws NullPointerException at toUpperCase.
   */
  public static boolean isSimpleType(String type) {
    if (simpleTypes.size() == 0) {
      simpleTypes.add(decrypt(""));
      simpleTypes.add(decrypt(""));
      simpleTypes.add(decrypt(""));
      simpleTypes.add(decrypt(""));
      simpleTypes.add(decrypt(""));
      simpleTypes.add(decrypt(""));
      simpleTypes.add(decrypt(""));
      simpleTypes.add(decrypt(""));
      simpleTypes.add(decrypt(""));
      simpleTypes.add(decrypt(""));
      simpleTypes.add(decrypt(""));
      simpleTypes.add(decrypt(""));
      simpleTypes.add(decrypt(""));
    }
    return simpleTypes.contains(type.toUpperCase());
  }

  /**
   * Has an empty body, so running the class as a program does nothing despite the long throws
   * list.
   */
  public static void main(String[] args)
      throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException,
      FileNotFoundException, UnsupportedEncodingException, IOException, Exception {}

  /**
   * Writes buffer to strFileName in the given encoding, creating missing parent directories first.
   * strMode selects append or overwrite, and xmlHeader must be the same value that was passed to
   * getXmlTxt so the header can be recognised.
   */
  public static void writeFile(String strFileName, String strMode, String buffer, String encoding, String xmlHeader)
      throws FileNotFoundException, UnsupportedEncodingException, IOException {

    // The mode is read once before writing; only this captured value decides the counter update at
    // the end.
    int i=ObjectXmlReader.mode;
    // Built with the same two literal calls around xmlHeader as the depth-0 header in getXmlTxt,
    // so it equals the exact text getXmlTxt puts at the start of a top-level result.
    String strResult = new StringBuffer(decrypt("")).append(xmlHeader).append(decrypt("")).toString();

    boolean bIsAppend = false;

    // Any other mode string, including one that differs only in case from nothing but appendMode,
    // leaves bIsAppend false, so the file is truncated and rewritten.
    if (strMode.toUpperCase().equals(appendMode)) {
      bIsAppend = true;
    }

    File file = new File(strFileName);
    String file_path = file.getPath();

    // When the file already exists, drop the header part so it is not written twice
    if (file.exists() && buffer.indexOf(strResult) != -1) {
      // Keeps only what follows the first occurrence of the header and puts a newline in front, so
      // appended records start on a new line. If the file does not exist yet, the header is kept.
      buffer = new StringBuffer("\n").append(buffer.substring(buffer.indexOf(strResult) + strResult.length())).toString();
    }

    // A bare file name has no parent and skips directory creation; an existing parent is left
    // alone.
    if (file.getParent() != null) {
      File fileResult = new File(file.getParent());
      if (!fileResult.exists()) {
        // mkdirs returning false means the directory chain could not be created, and the write is
        // abandoned before any stream is opened.
        if (!fileResult.mkdirs()) {
          throw new IOException(decrypt(""));
        }
      }
    }
    PrintWriter fileWriterResult = null;
    try {
      file_path = file_path.replace('\\', '/');
      if (!file_path.endsWith("")) {
        file_path = new StringBuffer(String.valueOf(file_path)).append("").toString();
      }

      // The stream is opened on strFileName itself, with bIsAppend passed to FileOutputStream so
      // true keeps existing bytes. An unknown encoding name raises UnsupportedEncodingException
      // from OutputStreamWriter.
      fileWriterResult = new PrintWriter(new OutputStreamWriter(new FileOutputStream(strFileName, bIsAppend), encoding));
      fileWriterResult.write(buffer);
    } catch (FileNotFoundException ex) {
      throw ex;
    } catch (UnsupportedEncodingException ex) {
      throw ex;
    } finally {
      // The writer is null when opening failed, so close runs only on a stream that was actually
      // created; closing also flushes the written text.
      if (fileWriterResult != null) {
        fileWriterResult.close();
      }
    }
    // Reached only when no exception escaped above, so a failed write never increments the
    // counter.
    if(i!=0)
    SnpsObject.pendingCount++;
  }


  /**
   * Builds the XML text of an object by reading its fields through their getters,
   * recursing into nested objects and arrays.
   */
  public static String getXmlTxt(Object object, int depth, String parentTag, String xmlHeader) throws ClassNotFoundException,
      NoSuchMethodException, InvocationTargetException, IllegalAccessException, Exception {
    int i=ObjectXmlReader.mode;
    // ret collects the whole result for this level; nested levels return their own strings, which
    // are spliced in.
    String ret = "";

    // Only the outermost call (depth 0) adds the header, so recursive calls never repeat it and
    // writeFile can find it once.
    if (depth == 0) {
      String strDoc = new StringBuffer(decrypt("")).append(xmlHeader).append(decrypt("")).toString();
      ret = new StringBuffer(String.valueOf(ret)).append(strDoc).toString();
    }

    Class objectClass = object.getClass();
    // getDeclaredFields returns only fields declared by this class, not inherited ones, and the
    // JVM does not guarantee their order, so element order follows whatever order reflection
    // reports.
    Field[] field = objectClass.getDeclaredFields();
    String objectName = objectClass.getName().substring(objectClass.getName().lastIndexOf("") + 1);

    // Arrays have no fields of interest; they go to the else branch, which writes one element per
    // array entry.
    if (!objectClass.isArray()) {
      ret = new StringBuffer(String.valueOf(ret)).append(new StringBuffer("").append(objectName).append(decrypt("")).toString())
          .toString();

      for (int iterator = 0; iterator < field.length;) {
        Field f = field[iterator];
        String name = f.getName();
        String type = f.getType().getName();
        // The getter name is a fixed prefix followed by the field name with its first letter
        // upper-cased, so a field named count is looked up as the prefix plus Count, searched
        // through the class hierarchy.
        Method method = SnpsTools.getMethodFromHierarchy(objectClass, new StringBuffer(decrypt("")).append(name.substring(0, 1).toUpperCase())
            .append(name.substring(1)).toString(), null);

        String strToAdd = "";

        // The decision uses the declared field type name, for example int or java.lang.String, not
        // the runtime class of the value.
        if (isSimpleType(type)) {
          strToAdd = "";

          // Indentation is depth + 1 tabs, so fields of the top-level object get one tab and
          // fields two levels down get three.
          for (int strIterator = 0; strIterator < depth + 1; strIterator++) {
            strToAdd = new StringBuffer(String.valueOf(strToAdd)).append("\t").toString();
          }
          // A null argument array makes invoke call the getter with no arguments.
          // StringBuffer.append(Object) writes the text null for a null result instead of failing.
          strToAdd = new StringBuffer(String.valueOf(strToAdd)).append("").append(name).append("").append(
              method.invoke(object, null)).append(decrypt("")).append(name).append(decrypt("")).toString();

          ret = new StringBuffer(String.valueOf(ret)).append(strToAdd).toString();
        } else {
          Class classeDeType = Class.forName(type);

          Object value = method.invoke(object, null);

          if (!classeDeType.isArray()) {
            // The field name becomes parentTag for the nested call. A null value makes that call
            // throw NullPointerException at object.getClass().
            strToAdd = new StringBuffer("\t").append(getXmlTxt(value, depth + 1, name, xmlHeader)).toString();
            ret = new StringBuffer(String.valueOf(ret)).append(strToAdd).toString();
          } else {
            String tag = "";
            strToAdd = "";
            // Object arrays are handled first; primitive arrays are detected through the failing casts
            try {
              strToAdd = "";
              // An empty object array adds nothing for this field.
              if (!(((Object[]) value).length > 0) || ((Object[]) value)[0].getClass().isPrimitive()) {
              } else if (!((Object[]) value)[0].getClass().isArray()) {
                for (int l = 0; l < ((Object[]) value).length; l++) {
                  Object obj = ((Object[]) value)[l];
                  tag = "";

                  // Here the test uses each element's runtime class name, so an Integer inside an
                  // Object[] is written inline while other objects are expanded recursively with
                  // no parentTag.
                  if (isSimpleType(obj.getClass().getName())) {
                    tag = new StringBuffer(decrypt("")).append(name).append("").append(obj).append(decrypt("")).append(name).append(
                        decrypt("")).toString();
                  } else {
                    tag = new StringBuffer(decrypt("")).append(name).append(decrypt("")).append(
                        getXmlTxt(obj, depth + 1, null, xmlHeader)).append(decrypt("")).append(name).append(decrypt(""))
                        .toString();
                  }
                  strToAdd = new StringBuffer(String.valueOf(strToAdd)).append(tag).toString();
                }
              } else {
                // Each inner array is passed down with the field name as parentTag, and the array
                // branch of the recursive call uses it to name the inner elements.
                for (int l = 0; l < ((Object[]) value).length; l++) {
                  Object obj = ((Object[]) value)[l];
                  tag = new StringBuffer(decrypt("")).append(name).append(decrypt("")).append(getXmlTxt(obj, depth + 1, name, xmlHeader))
                      .append(decrypt("")).append(name).append(decrypt("")).toString();
                  strToAdd = new StringBuffer(String.valueOf(strToAdd)).append(tag).toString();
                }
              }
            } catch (ClassCastException e) {
              try {
                for (int l = 0; l < ((int[]) value).length; l++) {
                  tag = new StringBuffer(decrypt("")).append(name).append("").append(((int[]) value)[l]).append(decrypt("")).append(name)
                      .append(decrypt("")).toString();
                  strToAdd = new StringBuffer(String.valueOf(strToAdd)).append(tag).toString();
                }
              } catch (ClassCastException ex) {
                try {
                  for (int l = 0; l < ((long[]) value).length; l++) {
                    tag = new StringBuffer(decrypt("")).append(name).append("").append(((long[]) value)[l]).append(decrypt("")).append(
                        name).append(decrypt("")).toString();
                    strToAdd = new StringBuffer(String.valueOf(strToAdd)).append(tag).toString();
                  }
                } catch (ClassCastException ex1) {
                  try {
                    for (int l = 0; l < ((short[]) value).length; l++) {
                      tag = new StringBuffer(decrypt("")).append(name).append("").append(((short[]) value)[l]).append(decrypt("")).append(
                          name).append(decrypt("")).toString();
                      strToAdd = new StringBuffer(String.valueOf(strToAdd)).append(tag).toString();
                    }
                  } catch (ClassCastException ex2) {
                    try {
                      for (int l = 0; l < ((float[]) value).length; l++) {
                        tag = new StringBuffer(decrypt("")).append(name).append("").append(((float[]) value)[l]).append(decrypt("")).append(
                            name).append(decrypt("")).toString();
                        strToAdd = new StringBuffer(String.valueOf(strToAdd)).append(tag).toString();
                      }
                    } catch (ClassCastException ex3) {
                      try {
                        for (int l = 0; l < ((double[]) value).length; l++) {
                          tag = new StringBuffer(decrypt("")).append(name).append("").append(((double[]) value)[l]).append(decrypt("")).append(
                              name).append(decrypt("")).toString();
                          strToAdd = new StringBuffer(String.valueOf(strToAdd)).append(tag).toString();
                        }
                      } catch (ClassCastException ex4) {
                        try {
                          for (int l = 0; l < ((boolean[]) value).length; l++) {
                            tag = new StringBuffer(decrypt("")).append(name).append("").append(((boolean[]) value)[l]).append(decrypt(""))
                                .append(name).append(decrypt("")).toString();
                            strToAdd = new StringBuffer(String.valueOf(strToAdd)).append(tag).toString();
                          }
                        } catch (ClassCastException ex5) {
                          try {
                            for (int l = 0; l < ((char[]) value).length; l++) {
                              tag = new StringBuffer(decrypt("")).append(name).append("").append(((char[]) value)[l]).append(decrypt(""))
                                  .append(name).append(decrypt("")).toString();
                              strToAdd = new StringBuffer(String.valueOf(strToAdd)).append(tag).toString();
                            }
                          } catch (ClassCastException ex6) {
                            try {
                              for (int l = 0; l < ((byte[]) value).length; l++) {
                                tag = new StringBuffer(decrypt("")).append(name).append("").append(((byte[]) value)[l]).append(decrypt(""))
                                    .append(name).append(decrypt("")).toString();
                                strToAdd = new StringBuffer(String.valueOf(strToAdd)).append(tag).toString();
                              }
                            } catch (ClassCastException ex7) {
                              // Reached when none of the eight primitive casts succeeds, for
                              // instance when the ClassCastException came from inside a recursive
                              // call above. The message is the field name followed by text from
                              // Tools.getMessage.
                              throw new Exception(new StringBuffer(String.valueOf(name)).append(Tools.getMessage(decrypt(""))).toString());
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            } finally {
              // Runs on both the normal and the exceptional path and adds only this field's text,
              // because strToAdd was reset at the start of the branch.
              ret = new StringBuffer(String.valueOf(ret)).append(strToAdd).toString();
            }
          }
        }
        // The loop counter advances here rather than in the for header, after the field has been
        // fully written.
        iterator++;
      }
    } else {
      // Entered when getXmlTxt itself is handed an array, which happens from the array-of-arrays
      // cases. Element names come from parentTag because an array has no field name of its own.
      String tag = "";
      String strToAdd = "";
      try {
        strToAdd = "";
        // The same rules as the field case apply: an empty array adds nothing, and the first
        // element decides between the object and nested-array paths.
        if (!(((Object[]) object).length > 0) || ((Object[]) object)[0].getClass().isPrimitive()) {
        } else if (!((Object[]) object)[0].getClass().isArray()) {
          for (int l = 0; l < ((Object[]) object).length; l++) {
            Object obj = ((Object[]) object)[l];
            tag = "";

            if (isSimpleType(obj.getClass().getName())) {
              tag = new StringBuffer(decrypt("")).append(parentTag).append("").append(obj).append(decrypt("")).append(parentTag).append(
                  decrypt("")).toString();
            } else {
              // Non-simple elements are expanded with a null parentTag, so their own nested arrays
              // have no inherited name.
              tag = new StringBuffer(decrypt("")).append(parentTag).append("").append(getXmlTxt(obj, depth + 1, null, xmlHeader)).append(
                  decrypt(""))
                  .append(parentTag).append(decrypt("")).toString();
            }
            strToAdd = new StringBuffer(String.valueOf(strToAdd)).append(tag).toString();
          }
        } else {
          // Nested arrays are wrapped in an element whose name is built from parentTag and the
          // current depth. A matrix field m handled at depth 1 therefore names its rows from m and
          // 1, so each nesting level gets a distinct tag.
          for (int l = 0; l < ((Object[]) object).length; l++) {
            Object obj = ((Object[]) object)[l];
            tag = "";
            for (int strIterator = 0; strIterator < depth + 1; strIterator++) {
              tag = new StringBuffer(String.valueOf(tag)).append("\t").toString();
            }
            tag = new StringBuffer(String.valueOf(tag)).append("").append(parentTag).append("").append(depth).append(decrypt("")).append(
                getXmlTxt(obj, depth + 1, parentTag, xmlHeader)).toString();

            // The closing tag gets the same depth + 1 tabs as the opening tag so the pair lines
            // up.
            for (int strIterator = 0; strIterator < depth + 1; strIterator++) {
              tag = new StringBuffer(String.valueOf(tag)).append("\t").toString();
            }
            tag = new StringBuffer(String.valueOf(tag)).append(decrypt("")).append(parentTag).append("").append(depth).append(decrypt(""))
                .toString();

            strToAdd = new StringBuffer(String.valueOf(strToAdd)).append(tag).toString();
          }
        }
      } catch (ClassCastException e) {
        try {
          for (int l = 0; l < ((int[]) object).length; l++) {
            tag = "";
            for (int strIterator = 0; strIterator < depth + 1; strIterator++) {
              tag = new StringBuffer(String.valueOf(tag)).append("\t").toString();
            }
            tag = new StringBuffer(String.valueOf(tag)).append("").append(parentTag).toString();
            // The depth is added to the tag name only below the top level. An int[] passed
            // directly at depth 0 uses plain parentTag, while an int[] {3, 4} named v at depth 2
            // gives two elements named from v and 2, each indented three tabs.
            if (depth > 0) {
              tag = new StringBuffer(String.valueOf(tag)).append("").append(depth).toString();
            }
            tag = new StringBuffer(String.valueOf(tag)).append("").append(((int[]) object)[l]).append(decrypt("")).append(parentTag)
                .toString();
            // The closing name repeats the same depth suffix rule, so opening and closing names
            // always match.
            if (depth > 0) {
              tag = new StringBuffer(String.valueOf(tag)).append("").append(depth).toString();
            }
            tag = new StringBuffer(String.valueOf(tag)).append(decrypt("")).toString();
            strToAdd = new StringBuffer(String.valueOf(strToAdd)).append(tag).toString();
          }
        } catch (ClassCastException ex) {
          try {
            for (int l = 0; l < ((long[]) object).length; l++) {
              tag = "";
              for (int strIterator = 0; strIterator < depth + 1; strIterator++) {
                tag = new StringBuffer(String.valueOf(tag)).append("\t").toString();
              }
              tag = new StringBuffer(String.valueOf(tag)).append("").append(parentTag).toString();
              if (depth > 0) {
                tag = new StringBuffer(String.valueOf(tag)).append("").append(depth).toString();
              }
              tag = new StringBuffer(String.valueOf(tag)).append("").append(((long[]) object)[l]).append(decrypt("")).append(parentTag)
                  .toString();
              if (depth > 0) {
                tag = new StringBuffer(String.valueOf(tag)).append("").append(depth).toString();
              }
              tag = new StringBuffer(String.valueOf(tag)).append(decrypt("")).toString();
              strToAdd = new StringBuffer(String.valueOf(strToAdd)).append(tag).toString();
            }
          } catch (ClassCastException ex1) {
            try {
              for (int l = 0; l < ((short[]) object).length; l++) {
                tag = "";
                for (int strIterator = 0; strIterator < depth + 1; strIterator++) {
                  tag = new StringBuffer(String.valueOf(tag)).append("\t").toString();
                }
                tag = new StringBuffer(String.valueOf(tag)).append("").append(parentTag).toString();
                if (depth > 0) {
                  tag = new StringBuffer(String.valueOf(tag)).append("").append(depth).toString();
                }
                tag = new StringBuffer(String.valueOf(tag)).append("").append(((short[]) object)[l]).append(decrypt("")).append(parentTag)
                    .toString();
                if (depth > 0) {
                  tag = new StringBuffer(String.valueOf(tag)).append("").append(depth).toString();
                }
                tag = new StringBuffer(String.valueOf(tag)).append(decrypt("")).toString();
                strToAdd = new StringBuffer(String.valueOf(strToAdd)).append(tag).toString();
              }
            } catch (ClassCastException ex2) {
              try {
                for (int l = 0; l < ((float[]) object).length; l++) {
                  tag = "";
                  for (int strIterator = 0; strIterator < depth + 1; strIterator++) {
                    tag = new StringBuffer(String.valueOf(tag)).append("\t").toString();
                  }
                  tag = new StringBuffer(String.valueOf(tag)).append("").append(parentTag).toString();
                  if (depth > 0) {
                    tag = new StringBuffer(String.valueOf(tag)).append("").append(depth).toString();
                  }
                  tag = new StringBuffer(String.valueOf(tag)).append("").append(((float[]) object)[l]).append(decrypt("")).append(parentTag)
                      .toString();
                  if (depth > 0) {
                    tag = new StringBuffer(String.valueOf(tag)).append("").append(depth).toString();
                  }
                  tag = new StringBuffer(String.valueOf(tag)).append(decrypt("")).toString();
                  strToAdd = new StringBuffer(String.valueOf(strToAdd)).append(tag).toString();
                }
              } catch (ClassCastException ex3) {
                try {
                  for (int l = 0; l < ((double[]) object).length; l++) {
                    tag = "";
                    for (int strIterator = 0; strIterator < depth + 1; strIterator++) {
                      tag = new StringBuffer(String.valueOf(tag)).append("\t").toString();
                    }
                    tag = new StringBuffer(String.valueOf(tag)).append("").append(parentTag).toString();
                    if (depth > 0) {
                      tag = new StringBuffer(String.valueOf(tag)).append("").append(depth).toString();
                    }
                    tag = new StringBuffer(String.valueOf(tag)).append("").append(((double[]) object)[l]).append(decrypt("")).append(
                        parentTag)
                        .toString();
                    if (depth > 0) {
                      tag = new StringBuffer(String.valueOf(tag)).append("").append(depth).toString();
                    }
                    tag = new StringBuffer(String.valueOf(tag)).append(decrypt("")).toString();
                    strToAdd = new StringBuffer(String.valueOf(strToAdd)).append(tag).toString();
                  }
                } catch (ClassCastException ex4) {
                  try {
                    for (int l = 0; l < ((boolean[]) object).length; l++) {
                      tag = "";
                      for (int strIterator = 0; strIterator < depth + 1; strIterator++) {
                        tag = new StringBuffer(String.valueOf(tag)).append("\t").toString();
                      }
                      tag = new StringBuffer(String.valueOf(tag)).append("").append(parentTag).toString();
                      if (depth > 0) {
                        tag = new StringBuffer(String.valueOf(tag)).append("").append(depth).toString();
                      }
                      tag = new StringBuffer(String.valueOf(tag)).append("").append(((boolean[]) object)[l]).append(decrypt("")).append(
                          parentTag)
                          .toString();
                      if (depth > 0) {
                        tag = new StringBuffer(String.valueOf(tag)).append("").append(depth).toString();
                      }
                      tag = new StringBuffer(String.valueOf(tag)).append(decrypt("")).toString();
                      strToAdd = new StringBuffer(String.valueOf(strToAdd)).append(tag).toString();
                    }
                  } catch (ClassCastException ex5) {
                    try {
                      for (int l = 0; l < ((char[]) object).length; l++) {
                        tag = "";
                        for (int strIterator = 0; strIterator < depth + 1; strIterator++) {
                          tag = new StringBuffer(String.valueOf(tag)).append("\t").toString();
                        }
                        tag = new StringBuffer(String.valueOf(tag)).append("").append(parentTag).toString();
                        if (depth > 0) {
                          tag = new StringBuffer(String.valueOf(tag)).append("").append(depth).toString();
                        }
                        tag = new StringBuffer(String.valueOf(tag)).append("").append(((char[]) object)[l]).append(decrypt("")).append(
                            parentTag)
                            .toString();
                        if (depth > 0) {
                          tag = new StringBuffer(String.valueOf(tag)).append("").append(depth).toString();
                        }
                        tag = new StringBuffer(String.valueOf(tag)).append(decrypt("")).toString();
                        strToAdd = new StringBuffer(String.valueOf(strToAdd)).append(tag).toString();
                      }
                    } catch (ClassCastException ex6) {
                      try {
                        for (int l = 0; l < ((byte[]) object).length; l++) {
                          tag = "";
                          for (int strIterator = 0; strIterator < depth + 1; strIterator++) {
                            tag = new StringBuffer(String.valueOf(tag)).append("\t").toString();
                          }
                          tag = new StringBuffer(String.valueOf(tag)).append("").append(parentTag).toString();
                          if (depth > 0) {
                            tag = new StringBuffer(String.valueOf(tag)).append("").append(depth).toString();
                          }
                          tag = new StringBuffer(String.valueOf(tag)).append("").append(((byte[]) object)[l]).append(decrypt("")).append(
                              parentTag)
                              .toString();
                          if (depth > 0) {
                            tag = new StringBuffer(String.valueOf(tag)).append("").append(depth).toString();
                          }
                          tag = new StringBuffer(String.valueOf(tag)).append(decrypt("")).toString();
                          strToAdd = new StringBuffer(String.valueOf(strToAdd)).append(tag).toString();
                        }
                      } catch (ClassCastException ex7) {
                        // Reached only when no primitive cast fits; the message starts with
                        // parentTag, which is null when the array came from an element expanded at
                        // 267.
                        throw new Exception(new StringBuffer(String.valueOf(parentTag)).append(Tools.getMessage(decrypt(""))).toString());
                      }
                    }
                  }
                }
              }
            }
          }
        }
      } finally {
        // Adds whatever was built for the array, as in the field case.
        ret = new StringBuffer(String.valueOf(ret)).append(strToAdd).toString();
      }
    }
    // Every level ends its text with a newline, so each nested result spliced into a parent
    // finishes its own line.
    ret = new StringBuffer(String.valueOf(ret)).append("\n").toString();
    return ret;
  }

  // Decodes an obfuscated string literal with a repeating five-value XOR key
  private static String decrypt(String param) {
    // toCharArray returns a new array, so the argument string is left untouched while the
    // characters are changed in place.
    char c[] = param.toCharArray();
    int length = c.length;
    for (int i = 0; i < length; i++) {
      int key;
      // The value used for a character depends only on its index modulo 5; index 6, for example,
      // takes case 1. Because XOR undoes itself, applying the method twice gives back the input,
      // and the length never changes.
      switch (i % 5) {
      case 0:
        key = 16;
        break;
      case 1:
        key = 81;
        break;
      case 2:
        key = 4;
        break;
      case 3:
        key = 19;
        break;
      default:
        key = 11;
        break;
      }
      c[i] = (char) (c[i] ^ key);
    }
    return new String(c);
  }
}
