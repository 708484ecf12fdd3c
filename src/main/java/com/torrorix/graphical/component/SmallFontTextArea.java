/*
 * A searchable text area that can switch to a 10-point plain font and keeps a ComponentState only
 * for its bound and lock flags.
 */
package com.torrorix.graphical.component;

import java.awt.Font;

public class SmallFontTextArea
  extends SearchableTextArea
{
  private ComponentState state;
  /**
   * Initialized after the superclass constructor, so it is ready before any method here runs;
   * style 0 is Font.PLAIN.
   */
  private Font smallFont = new Font(decodeString(""), 0, 10);
  
  public SmallFontTextArea()
  {
    this.state = new ComponentState();
  }
  
  public SmallFontTextArea(String st)
  {
    super(st);
    this.state = new ComponentState();
  }
  
  public void applyFont() {
    setFont(this.smallFont);
    setCaretPosition(0);
  }
  
  public boolean isSet() {
    return this.state.isBound();
  }
  
  public void setFont(Font f) {
    super.setFont(f);
  }
  
  /**
   * True disables the area and false enables it, following the setEditable2 pattern of the bound
   * components.
   */
  public void setLocked(boolean f) {
    this.state.setEditable2(f);
    setEnabled(!f);
  }
  
  // XOR-decodes a string with a rolling five-character key
  private static String decodeString(String st)
  {
    char[] temp = st.toCharArray();
    int len = temp.length;
    for (int i = 0; i < len; i++) {
      switch (i % 5)
      {
      case 0: 
        temp[i] = ((char)(temp[i] ^ 'm'));
        break;
      case 1: 
        temp[i] = ((char)(temp[i] ^ 0xD));
        break;
      case 2: 
        temp[i] = ((char)(temp[i] ^ '.'));
        break;
      case 3: 
        temp[i] = ((char)(temp[i] ^ 0xE));
        break;
      default: 
        temp[i] = ((char)(temp[i] ^ 'N'));
      }
    }
    return new String(temp);
  }
}
