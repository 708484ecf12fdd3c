/*
 * Renders values of a map-backed label renderer, swapping in a localized label for the
 * ParamBinding.NULL_ITEM sentinel and leaving every other value to MapRenderer.
 */
package com.torrorix.graphical.actions2;

import com.torrorix.framework.renderer.MapRenderer;
import com.torrorix.res.SnpResEditFrame;

import java.util.Map;

final class NodeLabelRenderer extends MapRenderer
{
    final ParamBinding binding;

    NodeLabelRenderer( ParamBinding node, Map source )
    {
        super(source);
        binding = node;
    }

    protected String toText(Object value)
    {
        // This is an identity test against the shared sentinel, so an equal but distinct object
        // still goes through the map lookup.
        if ( value == ParamBinding.NULL_ITEM )
        {
            return SnpResEditFrame.a(decodeText(""));
        }
        return super.toText(value);
    }
    private static String decodeText(String s) {
		char[] chars = s.toCharArray();
		int i = 0;
		for (int len = chars.length; i < len; i++) {
			int key = 0;
			switch(i % 5) {
			case 0:
				key = 7;
				break;
			case 1:
				key = 83;
				break;
			case 2:
				key = 29;
				break;
			case 3:
				key = 4;
				break;
			default:
				key = 12;
			}
			chars[i] = (char) (chars[i] ^ key);
		}		
		return new String(chars);
	}
}
