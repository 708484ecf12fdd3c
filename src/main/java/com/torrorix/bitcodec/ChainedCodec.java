/*
 * Wraps a Transcoder with a scramble program. encode scrambles the transcoder's bits with steps
 * parsed from its suffix text and prefixes the chosen symbol. decode takes its steps from a named
 * DataExchange and undoes them last to first. The transcoder then mixes the prefix bits back in
 * before stream decoding.
 */
package com.torrorix.bitcodec;

import com.torrorix.scramble.ReversibleStep;
import com.torrorix.scramble.Step;
import com.torrorix.core.SnpsObject;
import com.torrorix.sync.exchange.DataExchange;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ChainedCodec {

    public ChainedCodec(final List dispatcher, final String name, final Transcoder encoder) {
        chain = dispatcher;
        store = DataExchange.getInstance(name);
        codec = encoder;
    }

    public String encode(final String data) {
        // The expected layout is the bits, a Character symbol, and the suffix text that holds the
        // program.
        final Object[] parts = codec.encode(data);
        final List programme = BitStreamDecoder.decodeStream(AlphabetCodec
                .textToBits((String) parts[2], false));
        List bits = (List) parts[0];
        for (final Iterator i = programme.iterator(); i.hasNext();)
            bits = ((Step) i.next()).scramble(bits);
        final String result = new String(new char[] { ((Character) parts[1]).charValue() })
                + AlphabetCodec.bitsToText(bits, false);
        if (SnpsObject.controlFlag != 0)
            BitOps.controlFlag++;
        return result;
    }

    public String decode(final String data) {
        final Object[] parts = codec.parse(data);
        // An empty array is posted before awaitResult supplies the step objects.
        store.setData(new Object[] {});
        final List programme = Arrays.asList(store.awaitResult());
        List bits = (List) parts[0];
        if (BitOps.controlFlag != 0)
            SnpsObject.controlFlag++;
        // steps are undone in reverse order
        for (int i = programme.size() - 1; i >= 0; i--) {
            final Step step = (Step) programme.get(i);
            // Steps with no inverse are applied forward again.
            if (step instanceof ReversibleStep)
                bits = ((ReversibleStep) step).unscramble(bits);
            else
                bits = step.scramble(bits);
        }
        bits = codec.mix(bits, (List) parts[1]);
        return AlphabetCodec.bitsToText(bits, true);
    }

    private List chain;

    private DataExchange store;

    private Transcoder codec = null;

}
