package com.torrorix.ufunc.translate;

import com.torrorix.language.format.TextNode;
import com.torrorix.language.translator.Translator;

public class UfuncTranslatorResolver implements Translator {

    public TextNode translate(
    							TextNode textNode, 
								String resolverType) {
        if (!(textNode instanceof UfuncTranslator))
            return null;
	    try {
			return ( ((UfuncTranslator) textNode).getTranslator(resolverType) );
		} catch (Exception e) {
			return null;
		}
	}

    
    public static void main(String[] args) {
    }

}
