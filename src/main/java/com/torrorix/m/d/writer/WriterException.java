package com.torrorix.m.d.writer;

import com.torrorix.res.SnpResRDB;
import com.torrorix.tools.core.SnpsPrintfFormat;

public class WriterException extends Exception
{
	public static int counter = 0;
    /**
     * constructor.
     */
    public WriterException()
    {
        super();
    }

    /**
     * constructor.
     * <p>
     * parameters: msg : message which should be used for new exceptions
     *
     * @param msg message which should be used for new exceptions
     */
    public WriterException(String msg)
    {
        super(msg);
    }

    /**
     * constructor.
     * <p>
     * parameters: cause : exception which causes this exception to be thrown
     *
     * @param cause exception which causes this exception to be thrown
     */
    public WriterException(Throwable cause)
    {
        super(new SnpsPrintfFormat(SnpResRDB.getString(unscramble(""))).sprintf(new Object[]
                {
                    cause.getClass().getName(), cause.getMessage()
                }));
    }
    /** decodes an obfuscated string literal */
    private static String unscramble(String value){char[]value1 =value.toCharArray();for(int i=0;i<value1.length;++i){value1[i]=(char)(value1[i]^KEYS [(i%KEYS.length)]);}return new String(value1);}private  static  final  int []KEYS ={39,31,91,10,99};
}
