/*
 * A DefaultTableModel whose column types are fixed by index. Columns 0 to 3 each map to a class
 * named by a constant string, and every other index maps to a default class. Each Class is
 * resolved with Class.forName on first request and cached in a static field of TableDemoFrame,
 * shared by all instances. A JTable picks its default renderer and editor from getColumnClass, so
 * these types decide how cells are shown and edited. Only columns 1 and 3 accept edits.
 */
package com.torrorix.tools.model.wrapper;

import javax.swing.table.DefaultTableModel;

final class TypedTableModel extends DefaultTableModel {
    TypedTableModel(Object[][] objects, Object[] objects1) {
        super(objects, objects1);
    }

    public Class getColumnClass(int i) {
        switch (i) {
            case 0 :
                // A null cache field means the class is not resolved yet. A name that cannot be
                // resolved becomes a NoClassDefFoundError, an unchecked error, so callers need no
                // try block.
                Class class1 = TableDemoFrame.columnClass0;
                if (class1 == null) {
                    try {
                        class1 = Class.forName(unscramble("")); }
                    catch (ClassNotFoundException exception) {
                        throw new NoClassDefFoundError(exception.getMessage());
                    }
                    TableDemoFrame.columnClass0 = class1;
                }
                return class1;
            case 1 :
                Class class2 = TableDemoFrame.columnClass1;
                if (class2 == null) {
                    try {
                        class2 = Class.forName(unscramble("")); }
                    catch (ClassNotFoundException exception) {
                        throw new NoClassDefFoundError(exception.getMessage());
                    }
                    TableDemoFrame.columnClass1 = class2;
                }
                return class2;
            case 2 :
                Class class3 = TableDemoFrame.columnClass2;
                if (class3 == null) {
                    try {
                        class3 = Class.forName(unscramble("")); }
                    catch (ClassNotFoundException exception) {
                        throw new NoClassDefFoundError(exception.getMessage());
                    }
                    TableDemoFrame.columnClass2 = class3;
                }
                return class3;
            case 3 :
                Class class4 = TableDemoFrame.columnClass3;
                if (class4 == null) {
                    try {
                        class4 = Class.forName(unscramble(""));
                    } catch (ClassNotFoundException exception) {
                        throw new NoClassDefFoundError(exception.getMessage());
                    }
                    TableDemoFrame.columnClass3 = class4;
                }
                return class4;
        }
        // Indexes outside 0 to 3, including negative ones, fall through to the shared default
        // class.
        Class class5 = TableDemoFrame.defaultColumnClass;
        if (class5 == null) {
            try {
                class5 = Class.forName(unscramble(""));
            } catch (ClassNotFoundException exception) {
                throw new NoClassDefFoundError(exception.getMessage());
            }
            TableDemoFrame.defaultColumnClass = class5;
        }
        return class5;
    }

    public boolean isCellEditable(int i, int j) {
        // The row index is ignored, so for example (0, 1) and (99, 3) are editable while (5, 2) is
        // not.
        return j == 1 || j == 3;
    }

    // reverses the XOR scrambling of string constants
    private static String unscramble(String s) {
        char[] decode = s.toCharArray();
        for (int offset = 0; offset < decode.length; offset++) {
          int seed;
          switch(offset % 5) {
          case 0: seed = 22; break;
          case 1: seed = 80; break;
          case 2: seed = 7; break;
          case 3: seed = 100; break;
          default: seed = 82;
          }
          decode[offset] = (char)(decode[offset] ^ seed);
        }
        return new String(decode);
      }
  }
