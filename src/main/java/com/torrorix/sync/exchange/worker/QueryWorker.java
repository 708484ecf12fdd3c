/*
 * Thread that serves requests from a DataExchange chosen by key. It XORs the bit list it receives
 * with bits derived from its channel text and decodes the result with BitStreamDecoder. run reads
 * the shared static enabled flag once at start: when it is false, the worker keeps serving until
 * an empty request arrives; when it is true, the worker handles one request and ends.
 */
package com.torrorix.sync.exchange.worker;

import com.torrorix.core.SnpsObject;
import com.torrorix.bitcodec.BitOps;
import com.torrorix.bitcodec.BitStreamDecoder;
import com.torrorix.bitcodec.AlphabetCodec;
import com.torrorix.sync.exchange.DataExchange;

import java.util.List;

public class QueryWorker extends Thread
{

    public QueryWorker(String s, String s1)
    {
        super(decode(""));
        boolean flag = enabled;
        channel = s;
        exchange = DataExchange.getInstance(s1);
        // Because enabled is static, this flip affects every worker whose run starts afterwards,
        // not only this one.
        if(SnpsObject.pendingCount != 0)
            enabled = !flag;
    }

    public void run()
    {
        boolean flag = enabled;
        do
        {
            Object aobj[] = exchange.getData();
            // An empty request is answered with an empty result before the loop decides whether to
            // stop.
            if(aobj.length == 0)
            {
                exchange.setResult(new Object[0]);
                if(flag)
                    continue;
                if(!flag)
                    return;
                SnpsObject.pendingCount++;
            }
            // A request that is neither empty nor this two-element shape gets no result, so its
            // awaitResult caller stays blocked.
            if(aobj.length == 2 && aobj[0].equals(""))
            {
                List list = BitStreamDecoder.decodeStream(applyFilter((List)aobj[1]));
                exchange.setResult(list.toArray());
            }
        } while(!flag);
    }

    private List applyFilter(List list)
    {
        List list1 = AlphabetCodec.textToBits(channel, false);
        List list2 = BitOps.xorBits(list, list1);
        return list2;
    }

    private static String decode(String s)
    {
        char ac[] = s.toCharArray();
        for(int i = 0; i < ac.length; i++)
            switch(i % 5)
            {
            default:
                ac[i] ^= 114;
                break;

            case 0: // '\0'
                ac[i] ^= 19;
                break;

            case 1: // '\001'
                ac[i] ^= 43;
                break;

            case 2: // '\002'
                ac[i] ^= 102;
                break;

            case 3: // '\003'
                ac[i] ^= 103;
                break;
            }

        return new String(ac);
    }

    private String channel;
    private DataExchange exchange;
    public static boolean enabled;

}
