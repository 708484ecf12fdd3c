/*
 * Wrapped plain-text view that paints expression text in colors chosen per token. The constructor
 * builds a StyleContext with one named style per LangStyle of the Highlighter. drawUnselectedText
 * asks the Highlighter to seek to each position, looks up the style named after the current
 * token's text, and draws each run of one color with Utilities.drawTabbedText. The static
 * ExpressionEditorDialog.legacyMode changes control flow in both painting and style loading.
 */
package com.torrorix.graphical.expression.editor;

import com.torrorix.core.SnpsObject;
import com.torrorix.graphical.frame.ErrorDialogs;
import com.torrorix.language.LangStyle;
import com.torrorix.language.format.Highlighter;
import com.torrorix.language.format.TextSpan;

import java.awt.Color;
import java.awt.Graphics;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Segment;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.Utilities;
import javax.swing.text.WrappedPlainView;

public class ExpressionTextView extends WrappedPlainView {
    /**
     * Loaded once at class initialization; a missing bundle throws MissingResourceException there
     * and the class fails to initialize.
     */
    private static ResourceBundle resources = ResourceBundle.getBundle(decrypt(""));
	/**
	 * StyleContext
	 */
	private StyleContext styles;
	/**
	 * Language styles
	 */
	private Highlighter language;
	
	/**
	 * Title of the error dialog shown when the Highlighter fails to seek.
	 */
	public static final String errorTitle = resources.getString(decrypt(""));
    /**
     * 
     * @param element
     * @param language
     */
    public ExpressionTextView(Element element, Highlighter language) {
        super(element);
        // loadStyles reads the parameter rather than the field, so calling it before the field is
        // assigned works; a null Highlighter throws NullPointerException in getStyles.
        loadStyles(language);
        this.language = language;
    }
    
    /**
     * 
     * @param name
     * @param size
     * @param description
     * @param color
     * @param italic
     * @param underline
     * @param bold
     */
    private void defineStyle(String name, int size, 
    		String description, Color color, 
    		boolean italic, boolean underline, 
    		boolean bold) {
    	// Creates a style with no parent under the given name; the foreground stored here is what
    	// getForeground returns during painting.
    	Style style = styles.addStyle(name, null);
    	StyleConstants.setFontSize(style, size);
    	StyleConstants.setForeground(style, color);
    	StyleConstants.setItalic(style, italic);
    	StyleConstants.setUnderline(style, underline);
    	StyleConstants.setBold(style, bold);
    }
    
    /***
     * paint unselected text (with color)
     * @param graphics graphic context to draw text
     * @param x - initial x coordinate
     * @param y - initial y coordinate
     * @param p0  - from postion
     * @param p1 - to position
     */
    protected int drawUnselectedText(Graphics graphics, 
    		int x, int y, 
    		int p0, int p1) throws BadLocationException {
    	// legacyMode is read once, so a change to it during this call does not affect the drawing.
    	boolean legacyFlag = ExpressionEditorDialog.legacyMode;
    	// An empty range draws an empty segment, which leaves x as the returned position.
    	if (p0 == p1)
    		return Utilities.drawTabbedText(new Segment(), x, y, graphics, this, p0);
    	Document document = getDocument();
    	// The whole document text is fetched because seekTo works with absolute offsets into it.
    	String text = document.getText(0, document.getLength());
        // markBegin marks where the text not yet drawn begins; startColor stays null until the
        // first token is seen.
        int markBegin = p0;
        int markEnd;
        int markColorEnd;
        Color startColor = null;
        TextSpan token;
        Color spanColor;
        int start = p0;
        while(true)
        {
        	// once the end is reached, draw the remaining text with the last color
        	int position = start;
        	// Once start reaches p1, the rest of the text, from markBegin to p1, is drawn in the
        	// last color, and outside legacy mode the new x is returned.
        	while (position >= p1){
        		graphics.setColor(startColor);
        		Segment segment = getLineBuffer();
        		document.getText(markBegin, p1 - markBegin, segment);
        		x = Utilities.drawTabbedText(segment, x, y, graphics, this, markBegin);
        		position = x;
        		if(!legacyFlag)
        			return position;
            }
            // Without a Highlighter, the line buffer is drawn uncolored.
            if (language == null)
            	return Utilities.drawTabbedText(getLineBuffer(), x, y, graphics, this, markBegin);
    
            // A failing seek only shows an error dialog; painting goes on with whatever token
            // getCurrent returns.
            try{
            	language.seekTo(text, start);
            }
            catch(Exception e){
            	   ErrorDialogs.showError(e,getContainer(),errorTitle);
            }
            
            token = language.getCurrent();
        	
            if (token != null)
            {
            	// Clamps the token end to p1, and jumps to p1 when the end is not past start, so
            	// the loop always advances. For example, with start 10 and a token ending at 8,
            	// markEnd becomes p1.
            	markEnd = Math.min(token.getEnd(), p1);
        		if (markEnd <= start){
        			markEnd = p1;
        		}
        		markColorEnd = start;
        		Style style = styles.getStyle(token.getText());	
        		// A token whose text names no defined style is painted red.
        		spanColor = Color.red;
        		if (style != null)
        		{
        			spanColor = styles.getForeground(style);										
        		}	                    
        		// On a color change, the run from markBegin to the current token's start is drawn
        		// in the previous color. The first token, with startColor null, draws nothing and
        		// only records its color.
        		if (spanColor != startColor && startColor != null)
        		{
        			graphics.setColor(startColor);
        			Segment segment = getLineBuffer();
        			document.getText(markBegin, markColorEnd - markBegin, segment);
        			x = Utilities.drawTabbedText(segment, x, y, graphics, this, markBegin);
        			markBegin = markColorEnd;				
        		}
        		startColor = spanColor;
        		start = markEnd;
        		// Outside legacy mode this moves on to the next token; in legacy mode the flow
        		// falls through and start is set to p1.
        		if(!legacyFlag)
        			continue;
            }
            // With no current token, the position is printed at verbose level 5 or more, and start
            // jumps to p1 so the next pass draws the remainder.
            if(SnpsObject.getVerboseLevel() >= 5)
            	System.out.println(decrypt("") + start);
            start = p1;
        }
    }

    
    /** 
     * @return color styles
     */
	public StyleContext getStyles() {
		return styles;
	}

	/** 
	 * load color styles
	 * @param language - language form (.ini)
	 */ 
    private void loadStyles(Highlighter language){
    	// A new StyleContext replaces any earlier one, so styles from a previous load are not
    	// kept.
    	styles = new StyleContext();
    	List lstyles = language.getStyles();
    	// in legacy mode the first style is defined before the bound is checked
    	int flag = ExpressionEditorDialog.legacyMode ? 0 : 1;
    	// With flag 1, the loop runs exactly size times; each LangStyle's index is passed as the
    	// font size.
    	for(int i = 0, j = lstyles.size(); flag == 0 || i < j; i++){
    		LangStyle langStyle = (LangStyle)lstyles.get(i);
    		defineStyle(langStyle.getName(), 
    				langStyle.getIndex(), 
    				langStyle.getDescription(), 
    				langStyle.getColor(), 
    				langStyle.isBold(), 
    				langStyle.isItalic(), 
    				langStyle.isUnderlined());
    		flag = 1;
    	}
    }
    /**
     * Each character is XORed with a value chosen by its index modulo 5; applying it twice
     * restores the input.
     */
    private static String decrypt(String s){
    	char[] c = s.toCharArray();
    	int length = c.length;
    	for (int i = 0; i < length; i ++){
    		switch (i % 5){
    		case 0 :
    			c[i] ^= 24;break;
    		case 1 :
    			c[i] ^= 'j';break;
    		case 2 :
    			c[i] ^= 19;break;
    		case 3 :
    			c[i] ^= '5';break;
    		default :
    			c[i] ^= 'A';
    		}
    	}
    	return new String(c);
    }
} //ExpressionTextView
