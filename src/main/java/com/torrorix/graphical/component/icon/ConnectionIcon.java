package com.torrorix.graphical.component.icon;

import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.graphical.component.IconOverlay;
import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.NamedItem;
import com.torrorix.graphical.component.node.TreeObjectNode;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ConnectionIcon
  extends StatusIcon
{
  /**
   * Child position of the matching attribute, or -1; while it is -1, resolveIcon returns
   * loadIcon() and runs no query.
   */
  private int columnIndex = -1;
  
  /**
   * Cleared after the first completed scan, so the position from the first node's owner is reused
   * for all later nodes.
   */
  private boolean scanPending = true;
  
  private static String attributeLabel = decode("");
  
  public ConnectionIcon() {}
  
  public ConnectionIcon(String path) {
    super(path);
  }
  
  public ConnectionIcon(String path, int width, int height) {
    super(path, width, height);
  }
  
  public ConnectionIcon(String path, int width, int height, boolean flag) {
    super(path, width, height, flag);
  }
  
  public Icon resolveIcon(BaseTreeNode node) {
    boolean alternate = StatusIcon.enabled;
    // Locate the attribute position once and cache it.
    if (this.scanPending) {
      // Walks indices 0 to size-1 of the owner's attributes, then marks the scan done; an owner
      // with no attributes ends the scan at once and leaves -1.
      int index = 0;
      boolean checkBound = !alternate;
      while (true) {
        Object candidate;
        if (checkBound) {
          if (index < node.getOwner().getAttributes().size()) {
            checkBound = false;
            continue;
          }
          candidate = this;
          if (!alternate) {
            this.scanPending = false;
            break;
          }
        } else {
          candidate = node.getOwner().getAttributes().elementAt(index);
        }
        // Every matching label overwrites the position, so the last match wins.
        if (((NamedItem)candidate).getLabel().equals(attributeLabel)) {
          this.columnIndex = index;
        }
        index++;
        checkBound = true;
      }
    }
    if (this.columnIndex == -1) {
      return loadIcon();
    }
    // Nothing here is cached, so each call can run up to two database queries.
    ImageIcon typeIcon = lookupTypeIcon(node);
    ImageIcon icon;
    // With a type image, IconOverlay.overlay combines it with the base image; otherwise the base
    // image alone is used.
    if (typeIcon != null) {
      icon = IconOverlay.overlay(null, new ImageIcon(getClass().getResource(decode(""))), typeIcon);
    } else {
      icon = new ImageIcon(getClass().getResource(decode("")));
    }
    // A constructor never yields null, so this fallback is reached only when IconOverlay.overlay
    // returns null.
    if (icon == null) {
      return loadIcon();
    }
    return icon;
  }
  
  /**
   * The node must be a TreeObjectNode whose cached main object is an SnpCol; the casts sit inside
   * the try, so a failed cast lands in the first-letter fallback.
   */
  private ImageIcon lookupTypeIcon(BaseTreeNode node) {
    boolean alternate = StatusIcon.enabled;
    StringBuffer buffer = new StringBuffer();
    buffer.append(decode(""));
    String iconKey = null;
    
    // Null data skips both queries and leaves the default key.
    if (((NamedItem)node.getChildren().elementAt(this.columnIndex)).getData() != null)
    {
      Object data = ((NamedItem)node.getChildren().elementAt(this.columnIndex)).getData();
      try
      {
        // The repository technology's alias word is spliced into the SQL text three times.
        String aliasWord = SnpsStringTools.replaceNVL(((SnpTechno)((TreeObjectNode)node).cachedObject.getMainObject().getRepositoryConnection().getLinkConnectTechno().getInstance()).getTabAliasWord());
        SnpsQuery query = new SnpsQuery();
        query.setDbConnection(((TreeObjectNode)node).cachedObject.getMainObject().getRepositoryConnection().getConnectConnection());
        
        String sqlText = new StringBuffer(decode("")).append(aliasWord).append(decode("")).append(aliasWord).append(decode("")).append(aliasWord).append(decode("")).append(decode("")).toString();
        Vector params = new Vector();
        query.setSqlTxt(sqlText);
        params.add(new SnpsParam(((SnpCol)((TreeObjectNode)node).cachedObject.getMainObject()).getICol(), 2, decode("")));
        query.setParams(params);
        ResultSet resultSet = query.executeQuery();
        String fetched = null;
        // Reads every row and keeps the last first-column value; when rows run out, the query is
        // closed and a non-empty value triggers the security lookup.
        while (true) {
          String current;
          if (!resultSet.next()) {
            query.close();
            current = SnpsStringTools.replaceNVL(fetched);
            if (!alternate) {
              if (!current.equals("")) {
                String securityAlias = SnpsStringTools.replaceNVL(((SnpTechno)((TreeObjectNode)node).cachedObject.getMainObject().getSecurityConnection().getLinkConnectTechno().getInstance()).getTabAliasWord());
                
                String securitySql = new StringBuffer(decode("")).append(securityAlias).append(decode("")).append(securityAlias).append(decode("")).toString();
                SnpsQuery securityQuery = new SnpsQuery();
                securityQuery.setDbConnection(((TreeObjectNode)node).cachedObject.getMainObject().getSecurityConnection().getConnectConnection());
                securityQuery.setSqlTxt(securitySql);
                Vector securityParams = new Vector();
                // Binds the raw fetched value, not the replaceNVL result.
                securityParams.add(new SnpsParam(fetched, 12, decode("")));
                securityQuery.setParams(securityParams);
                ResultSet securityRows = securityQuery.executeQuery();
                // Rows are gathered into a map first, so a repeated key keeps its last value. The
                // key match uses String.equals against the data object, so data that is not a
                // String never matches.
                Map entries = new HashMap();
                while (securityRows.next()) {
                  entries.put(securityRows.getString(1), securityRows.getString(2));
                }
                Iterator keys = entries.keySet().iterator();
                while (keys.hasNext()) {
                  String key = (String)keys.next();
                  if (key.equals(data)) {
                    iconKey = ((String)entries.get(key)).toLowerCase();
                    break;
                  }
                }
              }
              // No match in the security rows leaves a default key.
              if (iconKey == null) {
                iconKey = decode("");
              }
              break;
            }
          } else {
            current = resultSet.getString(1);
          }
          fetched = current;
        }
      }
      catch (Exception exception) {
        // Any exception, such as an SQL error or a failed cast, falls back to the lower-cased
        // first character of the data; for example, data "Server" gives "s".
        iconKey = ((NamedItem)node.getChildren().elementAt(this.columnIndex)).getData().toString().substring(0, 1).toLowerCase();
      }
    }
    if (iconKey == null) {
      iconKey = decode("");
    }
    // The final path is prefix, then key, then suffix, resolved against this class.
    buffer.append(new StringBuffer(String.valueOf(iconKey)).append(decode("")).toString());
    return new ImageIcon(getClass().getResource(buffer.toString()));
  }
  
  /**
   * Each character is XORed with the key character at its index modulo 5; XOR is its own inverse,
   * so applying this twice restores the input.
   */
  private static String decode(String value) {
    char[] chars = value.toCharArray();
    int length = chars.length;
    for (int index = 0; index < length; index++) {
      chars[index] = ((char)(chars[index] ^ "`o|Yv".charAt(index % 5)));
    }
    return new String(chars);
  }
}
