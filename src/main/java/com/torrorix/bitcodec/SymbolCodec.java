/*
 * Transcoder that tags encoded text with one of several symbol characters, whose index is carried
 * by bits pulled out of the shuffled data. Each input string supplies a symbol, its first
 * character, and a suffix, the rest.
 */
package com.torrorix.bitcodec;

import com.torrorix.scramble.impl.ShuffleStep;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SymbolCodec implements Transcoder {

    private char[] symbols;

    private String[] suffixes;

    private byte prefixBits;

    private static final Random RANDOM = new Random(System.currentTimeMillis());

    public SymbolCodec(final String[] symbols) {
        this.symbols = new char[symbols.length];
        this.suffixes = new String[symbols.length];
        for (int n = 0; n < symbols.length; n++) {
            this.symbols[n] = symbols[n].charAt(0);
            this.suffixes[n] = symbols[n].substring(1);
        }
        // This is the number of bits needed for the largest index: 5 symbols give bitWidth(4) = 3,
        // and a single symbol still gives 1.
        this.prefixBits = (byte) BitOps.bitWidth(symbols.length - 1);
    }

    public Object[] parse(final String data) {
        for (int i = 0; i < symbols.length; i++) {
            if (symbols[i] == data.charAt(0)) {
                final List bits = new ArrayList();
                final List prefix = new ArrayList();
                prefix.addAll(BitOps.toBits(i, prefixBits));
                bits.addAll(AlphabetCodec.textToBits(data.substring(1), false));
                return new Object[] { bits, prefix, suffixes[i] };
            }
        }
        // Returns null when the first character matches no symbol.
        return null;
    }

    public List mix(final List bits, final List fingerprint) {
        final List mixed = new ArrayList(bits);
        BitOps.interleave(mixed, fingerprint);
        // interleave puts the prefix bits back at the positions from which takeEvery removed them
        // during encode.
        return new ShuffleStep(0).unscramble(mixed);
    }

    public Object[] encode(final String data) {
        final List bits = AlphabetCodec.textToBits(data, true);
        // The block size is 80 to 104 bits, always a multiple of 8. takeEvery then strips
        // prefixBits bits out of encoded in place.
        final List encoded = new ShuffleStep((10 + RANDOM.nextInt(4)) * 8)
                .scramble(bits);
        final int index = BitOps.fromBits(BitOps.takeEvery(encoded,
                prefixBits));
        return new Object[] { encoded, new Character(symbols[index]),
                suffixes[index] };
    }

}
