/*
 * Command-line harness that builds three sample text nodes, opens a repository connection and
 * loads a language by name from the repository. It then shows an ExpressionEditorDialog over those
 * nodes and that language. After show returns, it prints the saved text and the matches
 * LanguageMatcher finds in that text for the same nodes and language, then exits with status 0. On
 * any Throwable it prints the stack trace and exits with status 1.
 */
package com.torrorix.graphical.expression.editor;

import com.torrorix.dwg.DwgLanguageBuilder;
import com.torrorix.dwg.dbobj.SnpLang;
import com.torrorix.graphical.component.model.ComponentNode;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.language.format.LanguageMatcher;
import com.torrorix.language.format.TextNode;
import com.torrorix.sql.DbInt;
import com.torrorix.tools.connection.ConnectionFactory2;
import com.torrorix.tools.connection.DwgRepositoryConnectionsHolder;
import com.torrorix.tools.core.connection.ConnectionSpec2;

import java.util.Vector;

public class ExpressionEditorDemo
{
  private static ComponentNode getComponentDescriptor()
    throws Exception
  {
    return null;
  }

  public static void main(String[] args) {
    try {
      String restoreText = decode("");
      // The same root nodes go both to the dialog and to LanguageMatcher, so matches are reported
      // against the tree the editor showed; each node carries a distinct numeric id, 1, 2 or 3.
      Vector rootNodes = new Vector();
      TextNode node1 = new TextNode(decode(""), decode(""), true, decode(""), "", true, "", new DbInt(1L, false));
      TextNode node2 = new TextNode(decode(""), decode(""), true, decode(""), "", true, "", new DbInt(2L, false));
      TextNode node3 = new TextNode(decode(""), decode(""), true, decode(""), "", true, "", new DbInt(3L, false));
      rootNodes.add(node1);
      rootNodes.add(node2);
      rootNodes.add(node3);

      // The repository connection, security connection and security token from this holder are
      // passed together, first to the language lookup and then to the dialog.
      DwgRepositoryConnectionsHolder connections = ConnectionFactory2.createWorkHolder(ConnectionSpec2.create(3));

      SnpsLanguage language = DwgLanguageBuilder.getLanguage(
        SnpLang.getSnpLangByLangName(decode(""), connections.getRepositoryConnection(), connections.getSecurityConnection(), connections.getSecurityToken()), null, true);

      ExpressionEditorDialog editor = new ExpressionEditorDialog(null, restoreText, rootNodes, language, null, null, null, null, connections.getRepositoryConnection(), connections.getSecurityConnection(), connections.getSecurityToken());

      editor.show();
      if (editor != null) {
        System.out.println(editor.getSavedText());

        System.out.println(LanguageMatcher.getInstance(rootNodes, language).findMatches(editor.getSavedText()));
      }
      System.exit(0);
    } catch (Throwable e) {
      System.err.println(decode(""));
      e.printStackTrace();
      System.exit(1);
    }
  }

  // XOR-decodes an obfuscated string literal
  private static String decode(String s) {
    // Same cyclic XOR as in the other classes, but with this class's own five keys.
    char[] chars = s.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 82;
          break;
        case 1:
          key = 106;
          break;
        case 2:
          key = 9;
          break;
        case 3:
          key = 63;
          break;
        default:
          key = 111;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}
