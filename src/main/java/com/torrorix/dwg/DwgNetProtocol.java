/*
 * Wraps a client socket and exchanges length-prefixed frames of strings over it. sendCmd packs a
 * string array into a Vector, and encodeSnpsFrame serialises it with low-byte-first lengths before
 * the bytes are written and flushed. readCmd reads bytes until the frame's length header is
 * satisfied and hands them to decodeSnpsFrame, which returns the command followed by its
 * arguments. At verbose level 4 or higher both codecs log every byte as hex and as a character.
 * When the stream ends, readCmd drops its stream references, so later reads on the same object
 * fail.
 */
package com.torrorix.dwg;

import com.torrorix.core.SnpsObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ResourceBundle;
import java.util.Vector;

public class DwgNetProtocol extends DwgObject {
   /**
    * Milliseconds readCmd sleeps when a pass stores no bytes.
    */
   private static int NULL_FRAME_POOL_INTERVAL = 50;
   /**
    * Initial read buffer size; readCmd doubles the buffer as it fills.
    */
   private static int READ_BUFFER_SIZE = 50;
   private static int UNSIGNED_BYTE_MASK = 255;
   /**
    * Owned by this object and closed in finalize.
    */
   private Socket CliSock = null;
   private BufferedInputStream Input = null;
   private BufferedOutputStream Output = null;
   private static ResourceBundle resobject = ResourceBundle.getBundle(xorString(""));
   private static int NULL_FRAME_COUNT_TEST_DISCONNECT_INTERVAL = 20;
   /**
    * Message used for every truncated-frame error in decodeSnpsFrame.
    */
   private static String MSG_TRUN_FRAME= resobject.getString(xorString(""));
   private static String MSG_ERR_PROT_MISSING_CMD = resobject.getString(xorString(""));
   private static String MSG_ERR_NULL_SOCKET = resobject.getString(xorString(""));	
	
	
   /**
    * Rejects a null socket and wraps its streams in buffers once; getInput and getOutput return
    * these same buffered streams.
    */
   public  DwgNetProtocol(Socket clisock) throws IOException{
      super();
      if(clisock==null)
         throw new IOException(MSG_ERR_NULL_SOCKET);
      CliSock=clisock;
      Input=new BufferedInputStream(CliSock.getInputStream());
      Output=new BufferedOutputStream(CliSock.getOutputStream());
   }	
	
   // Frame layout: 2-byte frame length, 2-byte command length, command,
   // 2-byte argument count, then each argument with a 2-byte length (low byte first).
   protected Vector decodeSnpsFrame(byte pabyte[] , int i ) throws Exception {

      // i is the count of valid bytes in pabyte. The result holds the command at index 0 followed
      // by each argument in order; every length is read low byte first and checked against the
      // remaining bytes before use.
      Vector vv=new Vector();

      if (SnpsObject.VerboseLevel>=4) {
         SnpsObject.log(
			resobject.getString(xorString("")) +
            resobject.getString(xorString("")) +
            xorString("")+xorString("")+
            xorString("")+
            xorString("")
         );
         for(int k=0;k<i;k++)
                SnpsObject.log(
				new StringBuffer().
                append(k).
                append(xorString("")).
				append(Integer.toHexString(pabyte[k]&UNSIGNED_BYTE_MASK)).
                append(xorString("")).
                append((char)pabyte[k]).
                toString()
                );
      }

      // The outer length in the first two bytes must fit in the bytes after it; example: a header
      // of 05 00 needs i of at least 7, otherwise the frame is rejected as truncated.
      if (i<2)
         throw new Exception(
		 	new StringBuffer().
			append(MSG_TRUN_FRAME).
			append(" ").
			append(i).
			toString());
      int i1=(pabyte[1]&UNSIGNED_BYTE_MASK)<<8|pabyte[0]&UNSIGNED_BYTE_MASK;

      if (i-2 < i1)
         throw new Exception(MSG_TRUN_FRAME);
      if (i < 4)
         throw new Exception(MSG_TRUN_FRAME);
      // i1 is reused for the command length, read from bytes 2 and 3; the command starts at offset
      // 4.
      i1=(pabyte[3]&UNSIGNED_BYTE_MASK)<<8|pabyte[2]&UNSIGNED_BYTE_MASK;
      if (i1 > i - 4)
         throw new Exception(MSG_TRUN_FRAME);
      String s = new String(pabyte, 4, i1, xorString(""));
      vv.addElement(new String(s));
      int x=4+i1;
      int i3=0;
      // No bytes after the command means zero arguments, so the count field is optional.
      if(x>=i)
         i3=0;
      else
      {
         if (x + 2 > i)
            throw new Exception(MSG_TRUN_FRAME);
         i3=(pabyte[x+1]&UNSIGNED_BYTE_MASK)<<8|pabyte[x]&UNSIGNED_BYTE_MASK;
         x+=2;
      }
      // Each argument is a 2-byte length followed by that many bytes; x advances past both.
      for(int i2=0;i2<i3;i2++)
      {
         if (x + 2 > i)
            throw new Exception(MSG_TRUN_FRAME);
         i1=(pabyte[x+1]&UNSIGNED_BYTE_MASK)<<8|pabyte[x]&UNSIGNED_BYTE_MASK;
         x+=2;
         if (i1 > i - x)
            throw new Exception(MSG_TRUN_FRAME);
         s = new String(pabyte, x,i1, xorString(""));
         vv.addElement(new String(s));
         x+=i1;
      }
      return vv;
    }
	
   /**
    * Element 0 of the vector is the command and the rest are arguments; a null or empty vector is
    * rejected with IOException. k first totals the body length and the array is k plus 2 for the
    * header. Example with a one-byte-per-character encoding: command AB with one argument C gives
    * k = 4 + 2 + 3 = 9 and an 11-byte frame (length 9, command length 2, two command bytes, count
    * 1, argument length 1, one argument byte).
    */
   protected byte[] encodeSnpsFrame(Vector vector1) throws Exception {

      if (vector1 == null || vector1 != null && vector1.size() < 1)
         throw new IOException(MSG_ERR_PROT_MISSING_CMD);
      int i = 0;
      int j1 = vector1.size() - 1;
      int k = 2 + ((String)vector1.elementAt(0)).length();
      if (j1 >= 1)
         k += 2;
      for(int i1 = 1;i1 <= j1;i1++)
         k += 2 + ((String)vector1.elementAt(i1)).getBytes(xorString("")).length;

      byte abyte0[] = new byte[k + 2];

      // Lengths are stored low byte first, matching decodeSnpsFrame.
      abyte0[i++] = (new Integer(k & 0xff)).byteValue();
      abyte0[i++] = (new Integer(k >> 8)).byteValue();
      k = ((String)vector1.elementAt(0)).length();
      abyte0[i++] = (new Integer(k & 0xff)).byteValue();
      abyte0[i++] = (new Integer(k >> 8)).byteValue();
      byte abyte1[] = ((String)vector1.elementAt(0)).getBytes(xorString(""));
      for(int i2 = 0;i2 < k;i2++)
         abyte0[i++] = abyte1[i2];

    // The count field is written only when there are arguments, which decodeSnpsFrame reads as a
    // count of zero.
    if (j1 > 0) {
        abyte0[i++] = (new Integer(j1 & 0xff)).byteValue();
        abyte0[i++] = (new Integer(j1 >> 8)).byteValue();
        for(int k2 = 1;k2 <= j1;k2++) {
               abyte1 = ((String)vector1.elementAt(k2)).getBytes(xorString(""));
               k = abyte1.length;
               abyte0[i++] = (new Integer(k & 0xff)).byteValue();
               abyte0[i++] = (new Integer(k >> 8)).byteValue();
               for(int l2 = 0;l2 < k;l2++)
                  abyte0[i++] = abyte1[l2];

            }

         }
         if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(new StringBuffer().
                                 append(resobject.getString(xorString(""))).
                                 append(resobject.getString(xorString(""))).
                                 append(xorString("")).
                                 append(xorString("")).
                                 append(xorString("")).
                                 append(xorString("")).
                                 toString()
                                 );
            for (int l = 0; l < abyte0.length; l++)
               SnpsObject.log(new StringBuffer().
         					append(l).
                            append(xorString("")).
                            append(Integer.toHexString(abyte0[l])).
                            append(xorString("")).
                            append((char) abyte0[l]).
                            toString()
                            );

         }
     return abyte0;
   }
   
   /**
    * Closes the socket when the object is garbage-collected, ignoring any close error.
    */
   protected void finalize() throws Throwable {
      if(CliSock!=null)
         try
         {
            CliSock.close();
         }catch(Exception _ex) { }
      super.finalize();
   }   
   
   public Socket getCliSock(){
   	return CliSock;
   }
   
   public BufferedInputStream getInput()
   {
      return Input;
   }

   public String getObjectLocation(){
   	return "";
   }   
   
   public BufferedOutputStream getOutput()
   {
      return Output;
   }
   
   /**
    * Returns the decoded command and arguments, or null when the stream ends before any byte; any
    * failure, including a decode error, is rethrown as IOException. i6 is the body length, k6 the
    * bytes stored and j6 the last read result, negative at stream end.
    */
   public Vector readCmd() throws IOException{
      try {
          byte abyte0[] = new byte[READ_BUFFER_SIZE];
          int i6 = 2;
          int j6 = 0;
          int k6 = 0;
          // read until a whole frame (2-byte length header plus body) is in the buffer;
          // wait a little when nothing arrived
          while ( k6 < 1 && j6 >= 0 && k6 <= i6 + 2 ) {
              j6 = Input.read();
              if ( j6 >= 0 ) {
                  abyte0[ k6++ ] = (byte) j6;
              }
              // Reads until k6 reaches the header plus i6 body bytes; i6 starts at 2 until the
              // header is in. Example: header 09 00 sets i6 to 9, so reading stops at k6 = 11.
              while ( j6 >= 0 && k6 < i6 + 2 ) {
                  j6 = Input.read();
                  if ( j6 < 0 ) {
                      break;
                  }
                  abyte0[ k6++ ] = (byte) j6;
                  if ( k6 == 2 ) {
                      i6 = ( (abyte0[ 1 ] & UNSIGNED_BYTE_MASK) << 8 ) | ( abyte0[ 0 ] & UNSIGNED_BYTE_MASK );
                  }
                  // Once the buffer is one short of full it is doubled, copying the k6 bytes read
                  // so far, so frames longer than the initial buffer fit.
                  if ( k6 < abyte0.length - 1 ) {
                      continue;
                  }
                  byte abyte1[] = new byte[ 2 * abyte0.length ];
                  System.arraycopy( abyte0, 0, abyte1, 0, k6 );
                  abyte0 = abyte1;
              }
              // Logs and pauses when this pass stored no byte.
              if ( k6 == 0 ) {
                  if ( SnpsObject.VerboseLevel >= 4 ) {
                      SnpsObject.log( resobject.getString( xorString( "" ) ) );
                  }
                  Thread.sleep( NULL_FRAME_POOL_INTERVAL );
              }
          }
          // A partial frame read before stream end is still passed to decodeSnpsFrame, which
          // rejects it if it is truncated.
          if ( j6 < 0 ) {
              Input = null;
              Output = null;
              if ( k6 == 0 ) {
                  return null;
              }
          }
          return decodeSnpsFrame( abyte0, k6 );
      } catch (Exception exception) {
          throw new IOException( exception.getMessage() );
      }
   }

   /**
    * Sends the array as one frame with element 0 as the command; the flush pushes the buffered
    * bytes to the socket. Errors, including an empty array, are rethrown as IOException carrying
    * only the message.
    */
   public void sendCmd(String as[]) throws IOException {
   		try
        {
            Vector vector = new Vector();
            for(int i = 0; i < as.length; i++)
                vector.addElement(as[i]);
            Output.write(encodeSnpsFrame(vector));
            Output.flush();
        }
        catch(Exception exception)
        {
            throw new IOException(exception.getMessage());
        }
        finally
        {
            StringBuffer stringbuffer = new StringBuffer();
            for(int j = 0; j < as.length; j++)
            {
                if(j != 0)
                    stringbuffer.append("");
                stringbuffer.append(as[j]);
            }

        }
   }
	
	/**
	 * Same per-position XOR scheme as in DwgLink but with its own five keys; its results serve as
	 * the bundle name, message keys, charset name and log separators above.
	 */
	private static String xorString(String source) {
		char[] chars = source.toCharArray();
		int size = chars.length;
		for (int i = 0; i < size; i++) {
				int xorVal = 0x68;
		        switch (i % 5) {
		            case 0: xorVal = 0x63; break;
					case 1: xorVal = 0x67; break;
					case 2: xorVal = 0x6f; break;
					case 3: xorVal = 0x6a; break;
		            default: xorVal = 0x68; break;
		        }
                chars[i] = (char) (chars[i] ^ xorVal);
		}
        return new String(chars);
	}	
}
