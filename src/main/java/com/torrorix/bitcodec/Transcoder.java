/*
 * Splits, builds and reassembles symbol-tagged bit payloads for ChainedCodec.
 */
package com.torrorix.bitcodec;

import java.util.List;

public interface Transcoder {

    public Object[] parse(String data);

    public Object[] encode(String data);

    public List mix(List data, List fingerprint);

}
