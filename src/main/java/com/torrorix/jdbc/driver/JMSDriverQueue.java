/*
 * Registers a JDBC driver that accepts a fixed-format URL and opens a JMSQueueConnection for it.
 * When the class loads, a static block registers one instance with DriverManager. Both acceptsURL
 * and connect send the URL through parseUrl, which returns a Properties object on success and null
 * on rejection. connect keeps that result in the inherited props field, builds the connection from
 * the URL and those properties, and turns any failure into an SQLException. Every fixed string the
 * parser and the error messages compare or print comes from decodeString, which XORs each
 * character with a repeating key.
 */
package com.torrorix.jdbc.driver;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.jms.JMSException;

/**
 * Overrides URL acceptance and connection of JMSDriver and relies on the inherited props field to
 * hold the properties of the most recent connect call.
 */
public class JMSDriverQueue extends JMSDriver {
   static {
      // Runs once when the class is loaded, for example through Class.forName, so DriverManager
      // can find the driver without an explicit registration call; a failed registration is only
      // printed to the error stream and the class still loads.
      try {
         DriverManager.registerDriver(new JMSDriverQueue());
      } catch (SQLException e) {
         e.printStackTrace();
      }

   }

   /**
    * Parses into a fresh, empty Properties so no caller values take part; the parse result is
    * thrown away and the props field is left as it was.
    */
   public boolean acceptsURL(String url) throws SQLException {
      Properties properties = new Properties();
      properties = this.parseUrl(url, properties);
      // The URL counts as accepted exactly when parseUrl returns a non-null object.
      return properties == null?false:true;
   }

   /**
    * Synchronized because it overwrites the shared props field and then reads it back; two
    * concurrent calls could otherwise mix their parse results.
    */
   public synchronized Connection connect(String url, Properties info) throws SQLException {
      this.props = this.parseUrl(url, info);
      if(this.props == null) {
         // Returning null for a URL this driver rejects follows the JDBC contract, which lets
         // DriverManager go on to the next registered driver; props stays null until the next
         // call.
         return null;
      } else {
         try {
            // The connection gets the original URL, including any options part, together with the
            // merged properties; an exception from its constructor lands in the catch below.
            AbstractConnection connection = new JMSQueueConnection(url, this.props);
            // The user name is set to the whole URL string, not to a value taken from info.
            connection.setUser(url);
            // The password is read from the caller's info, not from props, so options written into
            // the URL never supply it.
            String password = info.getProperty(decodeString(""));
            if(password == null) {
               // A missing password is replaced by a new fixed string so setPassword never
               // receives null.
               password = new String("");
            }

            connection.setPassword(password);
            return connection;
         } catch (Exception e) {
            // JMS failures get a more detailed message than other exceptions.
            if(e instanceof JMSException) {
               JMSException jmsException = (JMSException)e;
               // When a linked exception exists, its text and the JMSException text both go into
               // the SQLException message, framed by fixed fragments; the cause is not chained, so
               // the message is the only record of it.
               if(jmsException.getLinkedException() != null) {
                  throw new SQLException((new StringBuffer(decodeString(""))).append(jmsException.toString()).append(decodeString("")).append(jmsException.getLinkedException().toString()).append(decodeString("")).toString(), decodeString(""));
               } else {
                  throw new SQLException((new StringBuffer(decodeString(""))).append(e.toString()).append(decodeString("")).toString(), decodeString(""));
               }
            } else {
               // Any other exception, including a runtime one from the connection constructor, is
               // wrapped using its toString text and the same fixed SQL state.
               throw new SQLException((new StringBuffer(decodeString(""))).append(e.toString()).append(decodeString("")).toString(), decodeString(""));
            }
         }
      }
   }

   // Copies the given properties, stores the options after the separator with upper-cased keys,
   // then checks the URL token by token; returns null when the URL is not accepted.
   Properties parseUrl(String url, Properties info) throws SQLException {
      // The flag is read once from FileSnps and steers several branches below; the comments that
      // follow describe the path taken when it is false.
      boolean active = FileSnps.active;
      // The copy means the caller's Properties is never changed, and a null info simply starts
      // from an empty set.
      Properties properties = new Properties();
      if(info != null) {
         properties.putAll(info);
      }

      // indexOf returns -1 when the options marker is missing, and the whole URL then goes
      // straight to the token checks.
      int optionsIndex = url.indexOf("");
      if(optionsIndex != -1) {
         // Everything after the first marker is parsed as options and removed from url, so the
         // checks below see only the part before it.
         String options = url.substring(optionsIndex + 1, url.length());
         url = url.substring(0, optionsIndex);
         // Each token between option separators is one option of the form key, separator, value.
         StringTokenizer optionTokenizer = new StringTokenizer(options, "");
         // state 1 means check for another token first and state 0 means read one; starting at 1
         // when the flag is false keeps nextToken from being called on an options part with no
         // tokens, which would throw NoSuchElementException.
         int state;
         if(active) {
            state = 0;
         } else {
            state = 1;
         }

         nextOption:
         while(true) {
            if(state == 0) {
               String option = optionTokenizer.nextToken();
               // The separator index splits the option: for a five-character option with the
               // separator at index 3, the key is characters 0 to 2 and the value is character 4.
               int separatorIndex = option.indexOf("");

               retryOption:
               while(true) {
                  // length starts as the separator index so a missing separator, -1, skips the
                  // loop; inside the loop it is reused for the value and key lengths.
                  int length = separatorIndex;
                  while(length != -1) {
                     String value = option.substring(separatorIndex + 1, option.length());
                     String key = option.substring(0, separatorIndex);
                     length = value.length();
                     if(!active) {
                        // An option whose value is empty, because the separator is its last
                        // character, is skipped without an error.
                        if(length > 0) {
                           length = key.length();
                           if(!active) {
                              // An option whose separator is its first character has an empty key
                              // and is skipped the same way.
                              if(length > 0) {
                                 if(!active) {
                                    // Keys are upper-cased; a later option with the same key,
                                    // ignoring case, replaces an earlier one, and an option also
                                    // replaces an entry copied from info whose key is already in
                                    // upper case.
                                    properties.put(key.toUpperCase(), value);
                                    state = 1;
                                    continue nextOption;
                                 }
                                 continue retryOption;
                              }
                              state = 1;
                              continue nextOption;
                           }
                           continue;
                        }
                        state = 1;
                        continue nextOption;
                     }
                  }
                  // An option with no separator is dropped and the loop moves on to the next one.
                  state = 1;
                  continue nextOption;
               }
            }

            // The options loop ends once the tokenizer is exhausted; otherwise state 0 makes the
            // next pass read the next option.
            if(!optionTokenizer.hasMoreTokens()) {
               break;
            }

            state = 0;
         }
      }

      // Passing true makes the delimiters come back as tokens of their own, so the checks
      // alternate between a URL part and the delimiter that must follow it.
      StringTokenizer tokenizer = new StringTokenizer(url, decodeString(""), true);
      if(tokenizer.hasMoreTokens()) {
         String firstPart = tokenizer.nextToken();
         if(firstPart != null) {
            // Each part is upper-cased before the comparison, so the URL is matched without regard
            // to case; any mismatch, or a missing token at any step, rejects the URL with null.
            if(!firstPart.toUpperCase().equals(decodeString(""))) {
               return null;
            }

            if(tokenizer.hasMoreTokens()) {
               String firstDelimiter = tokenizer.nextToken();
               if(firstDelimiter != null) {
                  // Delimiter tokens are compared exactly, with no case folding.
                  if(!firstDelimiter.equals("")) {
                     return null;
                  }

                  if(tokenizer.hasMoreTokens()) {
                     String secondPart = tokenizer.nextToken();
                     if(secondPart != null) {
                        if(!secondPart.toUpperCase().equals(decodeString(""))) {
                           return null;
                        }

                        if(tokenizer.hasMoreTokens()) {
                           String secondDelimiter = tokenizer.nextToken();
                           if(secondDelimiter != null) {
                              if(!secondDelimiter.equals("")) {
                                 return null;
                              }

                              if(tokenizer.hasMoreTokens()) {
                                 String thirdPart = tokenizer.nextToken();
                                 if(thirdPart != null) {
                                    if(!thirdPart.toUpperCase().equals(decodeString(""))) {
                                       return null;
                                    }

                                    if(tokenizer.hasMoreTokens()) {
                                       String thirdDelimiter = tokenizer.nextToken();
                                       if(thirdDelimiter != null) {
                                          if(!thirdDelimiter.equals("")) {
                                             return null;
                                          }

                                          if(tokenizer.hasMoreTokens()) {
                                             String fourthPart = tokenizer.nextToken();
                                             if(fourthPart != null) {
                                                // Only a prefix is required for the fourth part, so
                                                // extra characters may follow it inside the same
                                                // segment.
                                                if(!fourthPart.toUpperCase().startsWith(decodeString(""))) {
                                                   return null;
                                                }

                                                if(tokenizer.hasMoreTokens()) {
                                                   String fourthDelimiter = tokenizer.nextToken();
                                                   if(fourthDelimiter != null) {
                                                      if(!fourthDelimiter.equals("")) {
                                                         return null;
                                                      }

                                                      if(tokenizer.hasMoreTokens()) {
                                                         String fifthPart = tokenizer.nextToken();
                                                         if(fifthPart != null) {
                                                            // The fifth part is the first value taken from the
                                                            // URL itself; it is stored before the remaining
                                                            // checks, and a later rejection drops it along with
                                                            // the local properties object.
                                                            properties.put(decodeString(""), fifthPart);
                                                            // With the flag set, parsing stops here and the URL
                                                            // is rejected; the remaining checks run only when it
                                                            // is false.
                                                            if(!active) {
                                                               if(tokenizer.hasMoreTokens()) {
                                                                  String fifthDelimiter = tokenizer.nextToken();
                                                                  if(fifthDelimiter != null) {
                                                                     if(!fifthDelimiter.equals("")) {
                                                                        return null;
                                                                     }

                                                                     if(tokenizer.hasMoreTokens()) {
                                                                        String sixthPart = tokenizer.nextToken();
                                                                        // The seventh token is optional at this point; the
                                                                        // default keeps the comparison below from seeing
                                                                        // null when the URL ends after the sixth token.
                                                                        String seventhPart = "";
                                                                        if(tokenizer.hasMoreTokens()) {
                                                                           seventhPart = tokenizer.nextToken();
                                                                        }

                                                                        if(sixthPart != null && seventhPart != null) {
                                                                           // The URL is rejected only when the sixth and
                                                                           // seventh tokens both differ from their expected
                                                                           // strings; a match in either one lets parsing
                                                                           // continue, and both tokens are consumed either way.
                                                                           if(!sixthPart.equals("") && !seventhPart.equals("")) {
                                                                              return null;
                                                                           }

                                                                           // At least one more token must follow, otherwise the
                                                                           // URL is rejected further down.
                                                                           if(tokenizer.hasMoreTokens()) {
                                                                              String current = tokenizer.nextToken();
                                                                              if(current != null) {
                                                                                 // A token matching neither fixed string is taken as
                                                                                 // a value and stored; another token is then
                                                                                 // required, and it becomes the current one.
                                                                                 if(!current.equals("") && !current.equals("")) {
                                                                                    properties.put(decodeString(""), current);
                                                                                    if(!tokenizer.hasMoreTokens()) {
                                                                                       return null;
                                                                                    }

                                                                                    current = tokenizer.nextToken();
                                                                                    if(active) {
                                                                                       return null;
                                                                                    }
                                                                                 }

                                                                                 // When the current token is the marker for an
                                                                                 // optional value and more follows, the next token is
                                                                                 // stored as that value and the parser steps past it
                                                                                 // if it can; at the end of the URL current stays on
                                                                                 // the stored value.
                                                                                 if(current.equals("") && tokenizer.hasMoreTokens()) {
                                                                                    current = tokenizer.nextToken();
                                                                                    properties.put(decodeString(""), current);
                                                                                    if(tokenizer.hasMoreTokens()) {
                                                                                       current = tokenizer.nextToken();
                                                                                    }
                                                                                 }

                                                                                 // A closing marker introduces a trailing value; if
                                                                                 // the current token is anything else, the properties
                                                                                 // gathered so far are returned as accepted.
                                                                                 if(current.equals("")) {
                                                                                    if(tokenizer.hasMoreTokens()) {
                                                                                       // everything left is joined into one value
                                                                                       StringBuffer remainder = new StringBuffer();
                                                                                       // readState starts at 1 when the flag is false, so
                                                                                       // the first pass only checks for a token and the
                                                                                       // marker held in current is never part of the joined
                                                                                       // value.
                                                                                       int readState;
                                                                                       if(active) {
                                                                                          readState = 0;
                                                                                       } else {
                                                                                          readState = 1;
                                                                                       }

                                                                                       while(true) {
                                                                                          if(readState != 0) {
                                                                                             // Each pass fetches one token in state 0 and appends
                                                                                             // it; for remaining tokens A, a delimiter and B, the
                                                                                             // stored value is A, the delimiter and B joined,
                                                                                             // because delimiters are tokens too.
                                                                                             if(tokenizer.hasMoreTokens()) {
                                                                                                readState = 0;
                                                                                                continue;
                                                                                             }

                                                                                             // Stored once the tokenizer runs dry, after which
                                                                                             // the properties are returned.
                                                                                             properties.put(decodeString(""), remainder.toString());
                                                                                             if(!active) {
                                                                                                return properties;
                                                                                             }
                                                                                          } else {
                                                                                             current = tokenizer.nextToken();
                                                                                          }

                                                                                          remainder.append(current);
                                                                                          readState = 1;
                                                                                       }
                                                                                    }

                                                                                    // The marker was the last token, so the
                                                                                    // trailing-value key is still set and is present
                                                                                    // after every successful parse that reaches this
                                                                                    // marker.
                                                                                    properties.put(decodeString(""), "");
                                                                                    return properties;
                                                                                 }

                                                                                 return properties;
                                                                              }

                                                                              // Reached when no token follows the sixth and
                                                                              // seventh parts.
                                                                              return null;
                                                                           }

                                                                           return null;
                                                                        }

                                                                        return null;
                                                                     }

                                                                     return null;
                                                                  }

                                                                  return null;
                                                               }

                                                               return null;
                                                            }
                                                         }

                                                         return null;
                                                      }

                                                      return null;
                                                   }

                                                   return null;
                                                }

                                                return null;
                                             }

                                             return null;
                                          }

                                          return null;
                                       }

                                       return null;
                                    }

                                    return null;
                                 }

                                 return null;
                              }

                              return null;
                           }

                           return null;
                        }

                        return null;
                     }

                     return null;
                  }

                  return null;
               }

               return null;
            }

            return null;
         }

         return null;
      }

      // An empty URL, or one that is only an options part, yields no tokens and ends here with
      // null.
      return null;
   }

   // XOR with a repeating five-value key
   private static String decodeString(String encoded) {
      // toCharArray gives a new array, so the input string is left unchanged and the result has
      // the same length.
      char[] chars = encoded.toCharArray();
      int index = 0;

      for(int length = chars.length; index < length; ++index) {
         int position = index;
         char c = chars[index];
         int key;
         // The key repeats every five characters: index 7 gives 7 % 5 = 2 and key 87; because XOR
         // with the same key undoes itself, applying the method twice returns the original text.
         switch (index % 5) {
         case 0:
            key = 24;
            break;
         case 1:
            key = 106;
            break;
         case 2:
            key = 87;
            break;
         case 3:
            key = 54;
            break;
         default:
            key = 33;
         }

         // Both operands fit in 16 bits, so the cast back to char loses nothing.
         chars[position] = (char)(c ^ key);
      }

      return new String(chars);
   }
}
