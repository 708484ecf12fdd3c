package com.torrorix.jdbc.driver;

import com.torrorix.core.SnpsObject;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.QueueReceiver;

public class QueueMessageListener implements MessageListener
{

  /** Réf à la SnpsTable en cours */
  private FileSnpsTable table = null;

  /** Réf à la connexion en cours */
  private JMSQueueConnection handler = null;

  /** Réf au QueueReceiver en cours */  
  private QueueReceiver receiver = null;

  /** Flag indiquant lorsqu'il passe à vrai qu'il n'y aura plus de messages à traiter */
  public boolean done = false;

  /** Compteur de messages traités */
  private long messageCount = 0L;

  /** Nombre de msgs à traiter */
  private long maxMessages  = 0L;

  /**
   * S'enregistre comme listener du receiver.
   *
   * @throws JMSException
   */
  public QueueMessageListener(FileSnpsTable table, JMSQueueConnection handler, QueueReceiver receiver, long max)
    throws JMSException, Exception
  {
    this.table      = table;
    this.handler    = handler;
    this.receiver   = receiver;
    this.receiver.setMessageListener(this);
    this.maxMessages = max;
  }

  /** Implémentation de javax.jms.MessageListener.onMessage() */
  public void onMessage(Message message)
  {
    messageCount++;

    try
    {
      handler.handleMessage(message, table);
    }
    catch(JMSException e)
    {
      SnpsObject.log(new StringBuffer(decodeString("")).append(e.getMessage()).toString());
    }

    synchronized(this)
    {
      if (messageCount >= maxMessages)
      {
        done = true;
        notifyAll();

        try
        {
          wait(1000L);
        }
        catch(InterruptedException e)
        {
        }
      }
    }
  }
  
  private static String decodeString(String input)
  {
    final char[] chars = input.toCharArray();
    for (int i = 0, l = chars.length; i < l; i++)
    {
      switch((char)(i%5))
      {
        case 0: chars[i] = (char)(chars[i] ^ 37); break;
        case 1: chars[i] = (char)(chars[i] ^ 58); break;
        case 2: chars[i] = (char)(chars[i] ^ 71); break;
        case 3: chars[i] = (char)(chars[i] ^ 99); break;
        default: chars[i] = (char)(chars[i] ^ 84); break;
      }
    }
    return new String(chars);
  }
}
