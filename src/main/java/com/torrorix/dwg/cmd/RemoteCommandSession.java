/*
 * Serves a command client over a socket. DwgNetProtocol reads each command as a Vector of strings,
 * and parseMessage strips connection and security arguments from recognised commands. The
 * inherited runner logic then builds and prepares a DwgCommand, and this class executes it.
 * Replies travel back through the same protocol: a handshake before each command, then either the
 * command's prepare acknowledgement or an error triple, then its execute acknowledgement.
 * runCommand repeats this on one connection while the current command allows multiple commands. A
 * failure while parsing, creating or preparing a command is reported to the client and rethrown,
 * which ends the loop.
 */
package com.torrorix.dwg.cmd;

import com.torrorix.core.InvalidArgumentException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.DwgNetProtocol;
import com.torrorix.dwg.DwgObject;
import com.torrorix.sql.DbInt;

import java.io.IOException;
import java.net.Socket;
import java.util.ResourceBundle;
import java.util.Vector;

public class RemoteCommandSession extends AbstractDwgCommandRunner
{

    private static ResourceBundle bundle2 = ResourceBundle.getBundle(decodeString(""));
    private DwgNetProtocol protocol;
    /**
     * Sent as a one-element reply by validate at the start of every command cycle.
     */
    private static String handshakeString = decodeString("");
    private static String missingArgsMessage;
    /**
     * Message of the last failure in the current cycle; runCommand resets it to empty each cycle,
     * and beforeExecute embeds it in the error reply.
     */
    private String lastErrorMessage;

    private RemoteCommandSession(RemoteCommandSession tocloned)
        throws Exception, SecurityAccessException
    {
        super(tocloned);
        lastErrorMessage = null;
    }

    public RemoteCommandSession(String context, String agent, String password, String user, String userpassword, String securityProfile, DbInt repconnection, 
            Socket connection, String snpsUser, String snpsPassword)
        throws Exception, IOException
    {
        super(context, agent, password, user, userpassword, securityProfile, snpsUser, snpsPassword);
        lastErrorMessage = null;
        protocol = new DwgNetProtocol(connection);
    }

    protected Object clone()
        throws CloneNotSupportedException
    {
        try {
            RemoteCommandSession net = new RemoteCommandSession(this);
            // The copy constructor leaves protocol unset, so clone makes the copy share this
            // session's protocol object and socket.
            net.protocol = protocol;
            return net;
        }
        catch(Exception e) {
            throw new CloneNotSupportedException(e.toString());
        }
    }

    public void createSession()
        throws Exception
    {
        boolean debug = AbstractDwgCommandRunner.debugFlag;
        created:
        {
            try
            {
                super.createSession();
            }
            catch(InvalidArgumentException e)
            {
                // Commands that only exist for remote sessions
                if(command.equals(decodeString("")))
                {
                    // This command receives the protocol, so it can exchange data with the client
                    // over the same connection.
                    session = new DwgCommandRemoteObject(command, commandArgs, startTime, sessionId, protocol);
                    if(!debug)
                        break created;
                }
                if(command.equals(decodeString("")))
                {
                    // Is given the shared activeSessions table kept by the base runner.
                    session = new DwgCommandKill(command, commandArgs, startTime, sessionId, AbstractDwgCommandRunner.activeSessions);
                    session.setAsyncMode(false);
                    if(!debug)
                        break created;
                }
                if(command.equals(decodeString("")))
                {
                    session = new DwgCommandComputePlanning(command, commandArgs, startTime, sessionId);
                    session.setAsyncMode(false);
                    if(!debug)
                        break created;
                }
                if(command.equals(decodeString("")))
                {
                    session = new DwgCommandGetPlanning(command, commandArgs, startTime, sessionId);
                    session.setAsyncMode(false);
                    if(!debug)
                        break created;
                }
                if(command.equals(decodeString("")))
                {
                    session = new DwgCommandAlive(command, commandArgs, startTime, sessionId);
                    session.setAsyncMode(false);
                    if(!debug)
                        break created;
                }
                if(command.equals(decodeString("")))
                {
                    session = new DwgCommandKillAgent(command, commandArgs, startTime, sessionId);
                    // Unlike the other remote commands here, this one keeps async mode on.
                    session.setAsyncMode(true);
                    if(!debug)
                        break created;
                }
                // No remote-only command matched either, so the name is rejected with the first
                // received argument in the message.
                throw new InvalidArgumentException((new StringBuilder()).append(errorPrefix).append(decodeString("")).append((String)args.elementAt(0)).toString());
            }
        }
        // Runs for base-created and remote-only commands alike, copying this runner's built-in
        // flag onto the session.
        session.setBuiltInExecution(isBuiltInExecution());
    }

    protected void afterExecute()
        throws Exception
    {
        // Sends the execute acknowledgement only when the command produced one; null means no
        // reply is sent.
        String ack[] = session.getExecuteCommandAck();
        if(ack != null)
            protocol.sendCmd(ack);
    }

    protected void beforeExecute()
        throws Exception
    {
        // With a session, its prepare acknowledgement is the reply, and a null acknowledgement
        // sends nothing. Without a session, as when parsing or creation failed on the first
        // command, the client receives a fixed three-element error reply whose last element
        // carries lastErrorMessage.
        if(session != null)
        {
            String ack[] = session.getPrepareCommandAck();
            if(ack == null)
                return;
            protocol.sendCmd(ack);
            if(!AbstractDwgCommandRunner.debugFlag)
                return;
        }
        String ack2[] = {
            new String(decodeString("")), decodeString(""), (new StringBuilder(decodeString(""))).append(StringTools.replaceNVL(lastErrorMessage)).toString()
        };
        protocol.sendCmd(ack2);
    }

    protected void initialize()
        throws Exception
    {
        // Cleared first so that a missing input stream or a null read leaves args null, which ends
        // the loop in runCommand.
        args = null;
        if(protocol.getInput() != null)
        {
            args = protocol.readCmd();
            if(SnpsObject.VerboseLevel >= 4)
                SnpsObject.log((new StringBuilder()).append(bundle2.getString(decodeString(""))).append(args).append("\n").toString());
            // Parsing here runs before parseArguments in runCommand, so connection and credential
            // fields are removed and stored before the command itself is interpreted.
            if(args != null)
                parseMessage(args);
        }
    }

    protected void validate()
        throws Exception
    {
        String params[] = {
            new String(handshakeString)
        };
        protocol.sendCmd(params);
    }

    protected void parseMessage(Vector vector)
        throws Exception
    {
        // A null or empty message changes nothing.
        if(vector == null || vector.size() <= 0)
            return;
        String cmd = (String)vector.elementAt(0);
        if(cmd.equals(decodeString(""))
 || cmd.equals(decodeString("")) || cmd.equals(decodeString(""))
 || cmd.equals(decodeString("")))
        {
            if(SnpsObject.VerboseLevel >= 4)
                SnpsObject.log(bundle2.getString(decodeString("")));
            // Needs the command name, seven connection values and at least one more element; fewer
            // raises the shared missing-arguments message.
            if(vector.size() < 9)
                throw new Exception(missingArgsMessage);
            // Each remove(1) shifts the rest left, so seven calls take elements 1 to 7 in order:
            // [cmd, rep, drv, url, usr, pwd, wusr, wpwd, x] becomes [cmd, x].
            String repName = (String)vector.remove(1);
            String driverName = (String)vector.remove(1);
            String dbUrl = (String)vector.remove(1);
            String userName = (String)vector.remove(1);
            String pwd = (String)vector.remove(1);
            String wUserName = (String)vector.remove(1);
            String wPwd = (String)vector.remove(1);
            // Only the database password arrives enciphered; it is deciphered here and re-encoded
            // just for the verbose log below.
            pwd = DwgObject.snpsDecypher(pwd);
            if(SnpsObject.VerboseLevel >= 4)
            {
                SnpsObject.log(bundle2.getString(decodeString("")));
                SnpsObject.log((new StringBuilder()).append(bundle2.getString(decodeString(""))).append(driverName).toString());
                SnpsObject.log((new StringBuilder()).append(bundle2.getString(decodeString(""))).append(dbUrl).toString());
                SnpsObject.log((new StringBuilder()).append(bundle2.getString(decodeString(""))).append(userName).toString());
                SnpsObject.log((new StringBuilder()).append(bundle2.getString(decodeString(""))).append(DwgObject.snpsEncode(pwd)).toString());
            }
            // An empty driver, URL or repository name keeps the previous connection settings,
            // although the seven values have already been removed from the message.
            if(driverName.length() <= 0 || dbUrl.length() <= 0 || repName.length() <= 0)
                return;
            scenarioName = repName;
            this.driverName = driverName;
            this.dbUrl = dbUrl;
            this.userName = userName;
            password = pwd;
            this.wUserName = wUserName;
            securityPassword = wPwd;
            if(!AbstractDwgCommandRunner.debugFlag)
                return;
        }
        if(cmd.equals(decodeString("")) || cmd.equals(decodeString("")) || cmd.equals(decodeString("")) || cmd.equals(decodeString("")))
        {
            if(SnpsObject.VerboseLevel >= 4)
                SnpsObject.log(bundle2.getString(decodeString("")));
            // These commands carry only the security user and password at positions 1 and 2, after
            // which at least one element must remain, so four are required.
            if(vector.size() < 4)
                throw new Exception(missingArgsMessage);
            String wUserName = (String)vector.remove(1);
            String wPwd = (String)vector.remove(1);
            this.wUserName = wUserName;
            securityPassword = wPwd;
        }
    }

    // Processes the commands read from the connection until none is left.
    public int runCommand()
        throws Exception
    {
        boolean debug = AbstractDwgCommandRunner.debugFlag;
        int returnCode = -1;
        initialize();
        while(args != null)
        {
            // Each cycle starts with an empty error, so a failure message from an earlier command
            // does not leak into this one's reply.
            lastErrorMessage = "";
            // The handshake goes out before the command is parsed, so in every cycle the client
            // receives it first.
            validate();
            int verbose;
            try
            {
                parseArguments();
                // The first command creates the session; later commands on the same connection
                // reuse it and only replace its name and parameters.
                if(session == null)
                {
                    createSession();
                    if(debug)
                    {
                        session.setCommandName(command);
                        session.setParameters(commandArgs);
                    }
                } else
                {
                    session.setCommandName(command);
                    session.setParameters(commandArgs);
                }
                verbose = SnpsObject.VerboseLevel;
            }
            catch(SecurityAccessException e)
            {
                if(SnpsObject.VerboseLevel >= 1)
                    SnpsObject.log(decodeString(""));
                // -2 marks a security failure and -1 any other. Either way the client is sent the
                // error or prepare reply before the exception propagates and ends the loop.
                returnCode = -2;
                lastErrorMessage = e.getMessage();
                beforeExecute();
                throw e;
            }
            catch(Exception e)
            {
                if(SnpsObject.VerboseLevel >= 1)
                    SnpsObject.log(decodeString(""));
                returnCode = -1;
                lastErrorMessage = e.getMessage();
                beforeExecute();
                throw e;
            }
            try
            {
                if(verbose >= 1)
                    SnpsObject.log(decodeString(""));
                returnCode = prepareSession();
                if(SnpsObject.VerboseLevel >= 1)
                    SnpsObject.log(decodeString(""));
            }
            catch(SecurityAccessException e)
            {
                if(SnpsObject.VerboseLevel >= 1)
                    SnpsObject.log(decodeString(""));
                returnCode = -2;
                lastErrorMessage = e.getMessage();
                beforeExecute();
                throw e;
            }
            catch(Exception e)
            {
                if(SnpsObject.VerboseLevel >= 1)
                    SnpsObject.log(decodeString(""));
                returnCode = -1;
                lastErrorMessage = e.getMessage();
                beforeExecute();
                throw e;
            }
            // A negative code from prepareSession still sends the prepare reply but skips
            // execution.
            if(returnCode < 0)
            {
                beforeExecute();
            } else
            {
                if(SnpsObject.VerboseLevel >= 1)
                    SnpsObject.log(decodeString(""));
                beforeExecute();
                if(SnpsObject.VerboseLevel >= 1)
                    SnpsObject.log(decodeString(""));
                if(SnpsObject.VerboseLevel >= 1)
                    SnpsObject.log(decodeString(""));
                // Execution runs only after the prepare reply has been sent, so the client learns
                // the outcome of preparation before the command starts.
                executeSession();
                if(SnpsObject.VerboseLevel >= 1)
                    SnpsObject.log(decodeString(""));
                afterExecute();
                if(debug)
                    beforeExecute();
            }
            // A multi-command session reads the next message and loops. Otherwise, or if that read
            // yields nothing, args becomes null and the loop ends.
            if(session.isAllowMultiCommand())
            {
                initialize();
                if(!debug)
                    continue;
            }
            args = null;
        }
        return 0;
    }

    // Reverses the XOR masking applied to the string constants of this class.
    private static String decodeString(String s)
    {
        char ac[] = s.toCharArray();
        int i = ac.length;
        // Key character j % 5 is XORed into character j, so running the routine twice restores the
        // original string.
        for(int j = 0; j < i; j++)
            ac[j] ^= "\\Z&)k".charAt(j % 5);

        return new String(ac);
    }

    /**
     * Runs after bundle2 is assigned, because static initializers run in textual order, so the
     * lookup here sees a loaded bundle.
     */
    static 
    {
        missingArgsMessage = bundle2.getString(decodeString(""));
    }
}
