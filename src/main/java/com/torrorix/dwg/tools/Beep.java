/*
 * Sounds an audible signal: when the file parameter is empty it rings the default toolkit beep,
 * and otherwise it streams the named audio file to a sound output line. Parameter values sit in a
 * map whose keys are fixed when the object is built, so only known parameter codes can be set.
 * main runs the same path from name=value command-line arguments and exits with 0 or 1.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.function.SnpsFunctionBase;
import com.torrorix.dwg.function.SnpsFunctionParam;
import com.torrorix.res.Function;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.tools.core.SnpsStringTools;

import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

public class Beep extends SnpsFunctionBase {
    /**
     * The single parameter of the function; its code is the key under which the file path is
     * stored.
     */
    public static final SnpsFunctionParam FILE_PARAM = new SnpsFunctionParam(
        "-FILE",
        Function.getString("SnpsBeep.FILE_LABEL"),
        Function.getString("SnpsBeep.FILE_HELP"),
        5,
        false
    );
    
    private static final SnpsFunctionParam[] sFunctionParams = new SnpsFunctionParam[] {
        FILE_PARAM
    };
    
    /**
     * Keys are registered by initProperties with a null value, and actionSetProperty accepts only
     * those keys.
     */
    private HashMap mProperties = new HashMap();
    
    public Beep() {
        super();
        initProperties();
    }
    
    private void initProperties()
    {
        // Clearing first means calling this again resets every value to null instead of keeping
        // old ones.
        mProperties.clear();
        mProperties.put(FILE_PARAM.getCode(), null);
    }
    
    /**
     * Sends the decoded file to a source line and blocks until the line has played everything
     * written to it.
     */
    public static void playAudioFile(File pFile)
        throws UnsupportedAudioFileException, IOException, LineUnavailableException
    {
        AudioInputStream stream = AudioSystem.getAudioInputStream(pFile);
        AudioFormat format = stream.getFormat();
        DataLine.Info info = new DataLine.Info(SourceDataLine.class, format);
        if (!AudioSystem.isLineSupported(info))
        {
            //Format not playable as is: convert to signed 16 bit PCM, little endian.
            //Each frame holds one 16 bit value (2 bytes) per channel.
            AudioFormat oldFormat = format;
            // Frame size is channels times two bytes and frame rate equals sample rate; for an
            // 8-bit stereo file at 22050 Hz this gives 4-byte frames at 22050 frames per second.
            format = new AudioFormat(
                AudioFormat.Encoding.PCM_SIGNED,
                oldFormat.getSampleRate(),
                16,
                oldFormat.getChannels(),
                oldFormat.getChannels() * (16 / 8),
                oldFormat.getSampleRate(),
                false);
            stream = AudioSystem.getAudioInputStream(format, stream);
            format = stream.getFormat();
            info = new DataLine.Info(SourceDataLine.class, format);
        }
        SourceDataLine line = (SourceDataLine) AudioSystem.getLine(info);
        line.open(format);
        line.start();
        int read = 0;
        byte[] data = new byte[128000];
        // Reads in chunks of up to 128000 bytes; a read of 0 writes nothing and loops again, and
        // only -1 ends the loop.
        while (read != -1)
        {
            read = stream.read(data, 0, data.length);
            if (read >= 0)
            {
                line.write(data, 0, read);
            }
        }
        // drain waits for buffered audio to finish, so close does not cut off the end of the
        // sound.
        line.drain();
        line.close();
    }
    
    public void actionExecute() throws Exception {
        String file = (String)getProperty(FILE_PARAM.getCode());
        // Both an unset and an empty value fall to the system beep, so any non-empty value is
        // taken as a file path.
        if (SnpsStringTools.replaceNVL(file).equals(""))
        {
            Toolkit.getDefaultToolkit().beep();
        }
        else
        {
            playAudioFile(new File(file));
        }
    }

    public Object actionGetProperty(String paramName) throws Exception {
        return mProperties.get(paramName);
    }

    public void actionGetResult() throws Exception {
    }

    /**
     * Keys match by exact case, so a name differing in case from the parameter code is rejected
     * with false.
     */
    public boolean actionSetProperty(String paramName, String paramValue) {
        if (mProperties.containsKey(paramName))
        {
            mProperties.put(paramName, paramValue);
            return true;
        }
        
        return false;
    }

    public List getFunctionParams() {
        // Returns a fixed-size view of the shared static array, so adding or removing through it
        // throws UnsupportedOperationException.
        return Arrays.asList(sFunctionParams);
    }

    public void verifyProperty() throws SnpsMissingParametersException {
    }
    
    /**
     * Any exception from parsing or playing prints its stack trace and exits with code 1;
     * otherwise the exit code is 0.
     */
    public static void main(String[] args) {
        int iExitCode = 0;
        try{
                SnpsFunctionBase function = new Beep();
                function.setParameters(SnpsObject.treatCommandLine(args, '='));
                function.execute();
        } catch (Exception e) {
                e.printStackTrace();
                iExitCode = 1;
        } finally {
                System.exit(iExitCode);
        }
    }
}
