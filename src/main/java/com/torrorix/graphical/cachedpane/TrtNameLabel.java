/*
 * Straight link that, after drawing its body, writes the name of an SnpTrt next to the link. The
 * SnpTrt is fetched from the source diagram's component: through the source set's linked object
 * for a SrcSetComponent, or through the context's pop for a KlmTrtEditor. An exception while
 * fetching it skips that label.
 */
package com.torrorix.graphical.cachedpane;

import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.graphical.link.shape.StraightLink;
import com.torrorix.graphical.api.Context2;
import com.torrorix.graphical.api.Figure;

import java.awt.Font;
import java.awt.Graphics;

public class TrtNameLabel extends StraightLink {

  public TrtNameLabel(final Figure source, final Figure target, final Context2 ctx  ) {    super(source, target, ctx);  }
  public void drawBody(final Graphics g) {
  	super.drawBody(g);
  	if (getSource().getDiagram().getDiagramComponent() instanceof SrcSetComponent ) {
  		final SrcSetComponent ds = (SrcSetComponent) getSource().getDiagram().getDiagramComponent();
	  	try {
	  		SnpTrt t = null;
	  		// Retrieval is enabled on the link right before the instance is read.
	  		ds.getSrcSet().getLinkSrcSetTrtKlm().setInstanceRetrieve(true);
	  		t = (SnpTrt) ds.getSrcSet().getLinkSrcSetTrtKlm().getInstance();
	  		drawLabel(g, t.getTrtName());
        // Returning here ends painting once a label is drawn.
        return;
	  	} catch (Exception e) {
	  		if (AbstractCachedPane.flag2 == 0) return;
	  	}
  	}
  	if (getSource().getDiagram().getDiagramComponent() instanceof KlmTrtEditor ) {
  		final AbstractCachedPane ds = (KlmTrtEditor) getSource().getDiagram().getDiagramComponent();
	  	try {
	  		SnpTrt t = null;
	  		ds.getContext().getPop().getLinkPopKLM().setInstanceRetrieve(true);
	  		t = (SnpTrt) ds.getContext().getPop().getLinkPopKLM().getInstance();
	  		drawLabel(g, t.getTrtName());
	  	} catch (Exception e) {
	  	}
  	}
  }
  protected void drawLabel(final Graphics g, final String label) {
  	final Font f = g.getFont();
	  g.setFont(new Font( decodeString(""), Font.PLAIN, 11));
    final int x1 = getSource().getLocation().x;
    final int x2 = getTarget().getLocation().x;
    final int y1 = getSource().getLocation().y;
    final int y2 = getTarget().getLocation().y;
  	// The label sits a quarter of the way from source to target: source (0, 0) and target (100,
  	// 40) put it at (25, 10).
  	g.drawString(label, x1 + (x2 - x1)/4, y1 + (y2 - y1)/4);
	  // Restoring the font keeps later painting with this Graphics free of the size 11 font.
	  g.setFont(f);
  }
// XOR-decodes an obfuscated string literal
private static java.lang.String decodeString(final java.lang.String s) {
	final char[] charArray = s.toCharArray();
	final int l = charArray.length;
	for(int i=0; i<l; i++) {
		int key;
		switch (i % 5) {
		case 0 : key = 45; break;
		case 1 : key = 107; break;
		case 2 : key = 120; break;
		case 3 : key = 63; break;
		default : key = 82; break;
		}
		charArray[i] = (char) (charArray[i] ^ key);
	}
	return new String(charArray);
}
}
