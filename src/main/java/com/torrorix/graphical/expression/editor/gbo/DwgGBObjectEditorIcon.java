/*
 * Chooses the icon for a tree node from a per-node image resource, falling back to the inherited
 * loadIcon(). The first call to resolveIcon scans the node owner's attributes for the label equal
 * to lookupKey and caches that position in selectedIndex, and later calls reuse it. That position
 * then picks a child of the node. The lowercased first letter of that child's data is added to the
 * resource path once the path's last four characters are cut off. The scan's control flow also
 * reads the static DwgGBObjectEditorLangElt.sharedFlag, which DwgGBObjectEditorUfuncGroup can
 * change.
 */
package com.torrorix.graphical.expression.editor.gbo;

import com.torrorix.graphical.component.node.BaseTreeNode;
import com.torrorix.graphical.component.node.NamedItem;
import com.torrorix.graphical.component.icon.StatusIcon;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DwgGBObjectEditorIcon extends StatusIcon
{
  /**
   * -1 means no attribute label matched, which sends resolveIcon to loadIcon(); if several labels
   * match, the last index scanned wins.
   */
  private int selectedIndex = -1;
  /**
   * Cleared after the first full scan, so the index found for the first node is reused for every
   * later node passed to this instance.
   */
  private boolean needsLookup = true;
  /**
   * Computed once when the class loads and shared by all instances.
   */
  private static String lookupKey = decode("");

  public DwgGBObjectEditorIcon()
  {
  }

  public DwgGBObjectEditorIcon(String paramString) {
    super(paramString);
  }

  public DwgGBObjectEditorIcon(String paramString, int paramInt1, int paramInt2) {
    super(paramString, paramInt1, paramInt2);
  }

  public DwgGBObjectEditorIcon(String paramString, int paramInt1, int paramInt2, boolean paramBoolean) {
    super(paramString, paramInt1, paramInt2, paramBoolean);
  }

  public Icon resolveIcon(BaseTreeNode paramBaseTreeNode)
  {
    int i = DwgGBObjectEditorLangElt.sharedFlag;
    BaseTreeNode localBaseTreeNode = paramBaseTreeNode;

    // On first use, find the index of the item whose label matches the lookup key.
    if (this.needsLookup) {
      int j = 0;
      // With sharedFlag at zero, k starts at 1, so each pass first tests j against the attribute
      // count and then reads element j on the next pass; the scan stops once j reaches the count.
      int k = i == 0 ? 1 : 0;
      while (true) {
        Object localObject1;
        if (k != 0) {
          if (j < localBaseTreeNode.getOwner().getAttributes().size()) {
            k = 0;
            continue;
          }
          localObject1 = this;
          if (i == 0) {
            this.needsLookup = false;
            break;
          }
        }
        else {
          localObject1 = localBaseTreeNode.getOwner().getAttributes().elementAt(j);
        }

        if (((NamedItem)localObject1).getLabel().equals(lookupKey))
          this.selectedIndex = j;
        ++j;
        k = 1;
      }
    }

    if (this.selectedIndex == -1) {
      return loadIcon();
    }
    StringBuffer localStringBuffer = new StringBuffer();
    // Drops the last four characters of the resource path; for example "icons/x.png" (11
    // characters) becomes "icons/x".
    localStringBuffer.append(getResourcePath().substring(0, getResourcePath().length() - 4));

    // Uses the attribute position found above to index the node's children; when that child's data
    // is null the trimmed path gets no suffix, and data whose string form is empty would make
    // substring(0, 1) throw.
    if (((NamedItem)localBaseTreeNode.getChildren().elementAt(this.selectedIndex)).getData() != null) {
      localStringBuffer.append("");

      // Adds the data's first character in lower case, for example "Open" gives "o", followed by a
      // decoded suffix.
      localStringBuffer.append(new StringBuffer(String.valueOf(((NamedItem)localBaseTreeNode.getChildren().elementAt(this.selectedIndex)).getData().toString().substring(0, 1).toLowerCase())).append(decode("")).toString());
    }

    // getResource returns null when no class-path resource matches, so the default icon is used
    // instead.
    URL localURL = getClass().getResource(localStringBuffer.toString());
    if (localURL == null) {
      return loadIcon();
    }
    return new ImageIcon(localURL);
  }

  // Decodes an obfuscated string literal (XOR with a five-character key).
  private static String decode(String paramString) 
  {
	  // Position j uses key j % 5, with remainder 4 taking the default branch; for example j = 7
	  // uses 39 and j = 9 uses 95. XORing twice with the same key restores the character.
	  char[] arrayOfChar = paramString.toCharArray();int i = arrayOfChar.length;
	  for (int j = 0; j < i; ++j)
	    switch (j % 5)
	    {
	    default:
	      arrayOfChar[j] = ((char) (arrayOfChar[j] ^ 95));
	      continue;
	    case 0:
	      arrayOfChar[j] = ((char) (arrayOfChar[j] ^ 110));
	      continue;
	    case 1:
	      arrayOfChar[j] = ((char) (arrayOfChar[j] ^ 113));
	      continue;
	    case 2:
	      arrayOfChar[j] = ((char) (arrayOfChar[j] ^ 39));
	      continue;
	    case 3:
	      arrayOfChar[j] = ((char) (arrayOfChar[j] ^ 11));
	    }
	  return new String(arrayOfChar);
  }
}
