/*
 * A drop text field that translates the text it displays from the language of the dropped item's
 * technology into the language of its own technology.
 */
package com.torrorix.graphical.panel.properties;

import com.torrorix.dwg.DwgLanguageBuilder;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.graphical.properties.editors.DisplayTextSource;
import com.torrorix.graphical.properties.editors.DropTextField;
import com.torrorix.language.SnpsLanguage;
import com.torrorix.language.format.WordSplitter;

import java.util.Vector;

public class TechnoPropertyModel extends DropTextField {
  private SnpTechno techno;

  public SnpTechno getTechno() {
    return techno;
  }

  public void setTechno(SnpTechno newTechno) {
    techno = newTechno;
  }

  /**
   * Without a technology the inherited text is returned unchanged. Otherwise the source technology
   * is found by the internal name from source.getDisplayText(), using the connections and token of
   * this field's technology. Languages are built for both technologies, and source.toString() is
   * translated word by word. Any exception along the way, such as a failed lookup, falls back to
   * the inherited text.
   */
  protected String toDisplayString(DisplayTextSource source) {
    if (getTechno() == null) {
      return super.toDisplayString(source);
    }
    try {
      SnpTechno master = getTechno();
      SnpTechno sourceTechno = SnpTechno.getSnpTechnoByTechIntName(
          source.getDisplayText(),
          master.getRepositoryConnection(),
          master.getSecurityConnection(),
          master.getSecurityToken());
      SnpsLanguage targetLanguage = DwgLanguageBuilder.getLanguage(null,
            master,
            false);
      SnpsLanguage sourceLanguage = DwgLanguageBuilder.getLanguage(null,
            sourceTechno,
            false);
      // A new empty Vector is passed as the last argument on each call.
      return WordSplitter.translateWords(
          source.toString(),
          sourceLanguage,
          targetLanguage,
          new Vector());
    }
    catch (Exception e) {
      return super.toDisplayString(source);
    }
  }
}
