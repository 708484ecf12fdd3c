package com.torrorix.language.format;

import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsTools;

import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Objects of this class represent segments of a format. The top level of this hierarchy is simply an array of format nodes. Each format node maintains a reference to its parent, which is either another format node (if it is part of a group) or a top-level holder of the array. A format node representing a group also holds references to an array of format nodes, representing its children.
 */
public class FormatNode implements FormatParent, Cloneable {
	private static ResourceBundle bundle;

	private String text = null;

	private String key = null;

	private int position = -1;

	private int count = 1;

	private boolean optional = false;

	private boolean repeatable = false;

	private int limit = 0;

	private int kind = -1;

	private FormatNode children[] = new FormatNode[0];

	private FormatParent parent = null;

	private int index = -1;

	/**
	 * The labels of the position values, indexed by position + 1.
	 */
	public static final String POSITION_LABELS[];

	/**
	 * The labels of the kind values, indexed by kind + 1.
	 */
	public static final String KIND_LABELS[];

	static {
		bundle = ResourceBundle.getBundle(decodeString(""));

		POSITION_LABELS = new String[] { bundle.getString(decodeString("")), bundle.getString(decodeString("")), bundle.getString(decodeString("")), bundle.getString(decodeString("")) };

		KIND_LABELS = new String[] { bundle.getString(decodeString("")), bundle.getString(decodeString("")), bundle.getString(decodeString("")), bundle.getString(decodeString("")) };

	}

	/**
	 * The character that introduces a variable expression.
	 */
	public static final char VAR_CHAR = '$';

	/**
	 * The character that starts a group.
	 */
	public static final char OPEN_BRACKET_CHAR = '[';

	/**
	 * The character that ends a group.
	 */
	public static final char CLOSE_BRACKET_CHAR = ']';

	/**
	 * The character that marks a group as unbounded and not optional.
	 */
	public static final char PLUS_CHAR = '+';

	/**
	 * The character that marks a group as unbounded and optional.
	 */
	public static final char STAR_CHAR = '*';

	/**
	 * The kind value that identifies this node as undetermined.
	 */
	public static final int KIND_NONE = -1;

	/**
	 * The position value of a variable without a position modifier.
	 */
	public static final int POSITION_NONE = -1;

	/**
	 * The kind value that identifies this node as literal text.
	 */
	public static final int KIND_LITERAL = 0;

	/**
	 * The kind value of text made of the additional special characters.
	 */
	public static final int KIND_VARIABLE = 1;

	/**
	 * The kind value that identifies this node as a variable expression.
	 */
	public static final int KIND_OPTIONAL = 2;

	/**
	 * The kind value that identifies this node as a group.
	 */
	public static final int KIND_GROUP = 3;

	/**
	 * The kind value that identifies this node as a single special character.
	 */
	public static final int KIND_REPEAT = 4;

	/**
	 * The position value set by the modifier 'n'.
	 */
	public static final int POSITION_START = 0;

	/**
	 * The position value set by the modifier 's'.
	 */
	public static final int POSITION_MIDDLE = 1;

	/**
	 * The position value set by the modifier 'd'.
	 */
	public static final int POSITION_END = 2;

	/**
	 * The list of recognized position modifiers.
	 */
	public static final int MODIFIER_TABLE[][] = new int[][] { { 110/* 'n' */, POSITION_START }, { 115/* 's' */, POSITION_MIDDLE }, { 100/* 'd' */, POSITION_END } };

	/**
	 * The message to be reported when no close paren is found for the variable name specification.
	 */
	public static final String MISSING_PAREN_MESSAGE = bundle.getString(decodeString(""));

	/**
	 * The message to be reported when a sequence ends without its separator character.
	 */
	public static final String SEPARATOR_ERROR_MESSAGE = bundle.getString(decodeString(""));

	/**
	 * The message to be reported when a close bracket is found without a matching open bracket.
	 */
	public static final String UNMATCHED_BRACKET_MESSAGE = bundle.getString(decodeString(""));

	private FormatNode(String key, int kind, boolean optional, int count, int position, boolean repeatable, int limit, String text) {
		setKey(key);
		setKind(kind);
		setRepeatable(optional);
		setCount(count);
		setPosition(position);
		setOptional(repeatable);
		setLimit(limit);
		setText(text);
	}

/**
     * Returns a node array and the index of type Integer object in which parsing ended. These values are packaged in an object [].
     * @param string the expression text to be parsed
     * @param start the starting position in the string
     * @param varIndex holds the current variable repetition context
     * @param specialCharacters holds the characters that each form a text node of their own
     * @param separator a one-character string indicating a separator character at which parsing of the sequence is to be terminated
     * @param literal true if variables and groups are parsed; false if the whole text is taken as literal text
     * @return an array containing an array of FormatNode objects and the position in the string at which parsing ended
     * @throws SegmentException if an invalid expression specification is encountered
     */
    private static Object[] parseSequence(String string, final int start, int varIndex, 
	    final String specialCharacters, String separator, final boolean literal) 
    	throws SegmentException {
		Vector nodes = new Vector();
		String text     = "";
        boolean escape  = false;
        char separatorChar  	= ' ';
        int position;
        // get the single separator character
        boolean useSeparator	= false;
        if (separator != null && separator.length() == 1) {
        	useSeparator    = true;
            separatorChar	= separator.charAt(0);
        } 
        // the last character read; checked against the separator at the end
        char ch = ' ';
    	position = start;
		for (;;) {
			if (position >= string.length()) {
				break;
			} 
			ch	= string.charAt(position);
			escape = literal;		
			// if no parsing is done, every character is added to the node text
			if(!escape) {
				text	= text + ch;
				position++;
				continue;
			} 
			// the separator character ends the sequence; the returned
			// position stays on the separator
			if (useSeparator && ch == separatorChar) {
				addTextNodes(nodes, text, specialCharacters, literal);
				text = "";
				break;
			}
			switch(ch) {
				// First check for variable escape characters $$, $[, $]
				case VAR_CHAR:
					// if there is more than one character from the current
					// position in the string to the end
					if(position +1 < string.length()) {
						switch(string.charAt(position +1)) {
							// if the next character is one of the
							// variable escape characters, then add it
							// as a literal character to the text buffer
							// and skip over the escaped character
						    case VAR_CHAR:
                        	case OPEN_BRACKET_CHAR:
                            case CLOSE_BRACKET_CHAR:
				                text = text + string.charAt(position +1);
	                            position += 2;
	                            continue;
						}
					}
                    // else this is the beginning of a variable expression
                    // It may begin with a name specification in parens. 
                    // end the current text node and begin a new node buffer
                    addTextNodes(nodes, text, specialCharacters, literal);
                    text     = "";
                    
                    FormatNode varNode = new FormatNode("", KIND_OPTIONAL,  false, ++varIndex, POSITION_NONE, false, 0, "");
                    // The variable name is specified in parens, and may be farther on into the string.
                    if (position + 1 < string.length()) {
                        char nextChar = string.charAt(position +1);
                        
                        if(nextChar == '(') {
                            // look for the ending close parenthesis in the string
                            int endParen = string.indexOf("", position + 2);
                            // if not found, a syntax error is encountered
                            if (endParen == -1) {
                                throw new SegmentException(MISSING_PAREN_MESSAGE);
                            } else {
                                varNode.setKey(string.substring(position +2, endParen));
                                // resume processing past the end paren
                                position    = endParen;
                                // update the next char for processing (if there is one left)
                                if (position +1 < string.length()) {
                                    nextChar    = string.charAt(position +1);
                                }
                            }
                        }
                        
                        // if the next character is in the position modifier table,
                        // then set the modifier and skip over it in the string
                        if(position +1 < string.length()) {
                            for(int modifier = 0; modifier < MODIFIER_TABLE.length; modifier++) {
                            	if (nextChar == (char)MODIFIER_TABLE[modifier][0]) {
            						varNode.setPosition(MODIFIER_TABLE[modifier][1]);
            						position++;
                                    if(position +1 < string.length()) {
                                        nextChar = string.charAt(position +1);
                                    }
            						break;
            					}
            				}
                        }
                        
                        // Check for a repetition index. If present set the node's 
                        // repetition index and keep it if greater than the current 
                        // variable index.
                        int[] rptVals    = parseIndex(string, position);
                        
                        if (rptVals != null) {
                            varNode.setCount(rptVals[0]);
                            
                            if(rptVals[0] > varIndex) {
                                varIndex    = rptVals[0];
                            }
                            position    = rptVals[1];
                        }
                	}
                    // add the var node to the current nodes
                    nodes.add(varNode);
                    text = "";
                    break;
				// Next check for the start of a group sequence 
                case OPEN_BRACKET_CHAR:
                    addTextNodes(nodes, text, specialCharacters, literal);
                    text     = "";
                    
                    FormatNode groupNode = new FormatNode("", KIND_GROUP,  false, -1, -1, true, 0, "");
                    
                    // a number directly after the bracket sets the group's limit
                    int[] rptVals  = parseIndex(string, position);
                    if (rptVals != null) {
                        groupNode.setLimit(rptVals[0]);
                        groupNode.setOptional(false);
                        position    = rptVals[1];
                    } else if (position + 1 < string.length()) {// Or else it is designated with either a '+' or a '*', if there is one
                        switch(string.charAt(position +1)) {
	                        case PLUS_CHAR:
                        		groupNode.setOptional(false);
	                            groupNode.setLimit(-1);
	                            position++;
	                            break;
		                    case STAR_CHAR:
	    	                        groupNode.setOptional(true);
	    	                        groupNode.setLimit(-1);
	    	                        position++;
	    	                        break;
	    	                }
	    	                
                    }
                    Object[] items = parseSequence(string, position +1, varIndex, specialCharacters, "", literal);
                    
                    position    = ((Integer)items[1]).intValue();
                    groupNode.setChildren((FormatNode[])items[0]);
                    nodes.add(groupNode);
                    text = "";
                    break;
                
            case CLOSE_BRACKET_CHAR:
                throw new SegmentException(new SnpsPrintfFormat(UNMATCHED_BRACKET_MESSAGE).sprintf((int) CLOSE_BRACKET_CHAR));
            default:
                text = text + ch;
                break;
            }
	        position++;
	    }
	    
	    if (useSeparator && ch != separatorChar) {
	        throw new SegmentException(new SnpsPrintfFormat(SEPARATOR_ERROR_MESSAGE).sprintf(separator));
	    }
	    addTextNodes(nodes, text, specialCharacters, literal);
	    FormatNode[] tempNodes    = new FormatNode[nodes.size()];
	    int nodeIdx    = 0;
	    for(Iterator itr = nodes.iterator(); itr.hasNext(); ) {
	        tempNodes[nodeIdx++]    = (FormatNode)itr.next();
	    }
	    
	    return new Object[] {tempNodes, new Integer(position)};
	}

	static FormatNode[] parse(String string, final String specialCharacters, final boolean literal) throws SegmentException {
	    return (FormatNode[])parseSequence(string, 0, 0, specialCharacters, null, literal)[0];
	}
		
	public Object clone() throws CloneNotSupportedException {
	    return super.clone();
	}
	/**
	 * Breaks an expression substring (identified as a sequence of non-special characters) into individual text nodes.
	 * 
	 * @param nodes
	 *            a list to which nodes are added
	 * @param string
	 *            literal expression text to be added
	 * @param specialCharacters
	 *            characters that each form a node of their own
	 * @param literal
	 *            whether the additional special characters are recognized
	 */
	private static void addTextNodes(Collection nodes, final String string, final String specialCharacters, final boolean literal) {
	    if (string != null) {
		    String accumulatedSubstring = "";
	        String currentCharString;
	        int lastKind = -1;
	        String additionalSpecial = decodeString("");
	
	        for (int idx = 0; idx < string.length();) {
	            currentCharString 	= string.substring(idx,idx+1);
	            int currentKind    	= -1;
	            // if literal, check if the character is in additionalSpecial 
	            if(literal && additionalSpecial.indexOf(currentCharString) >= 0) {
	            	currentKind    	= KIND_VARIABLE;
	            } 
	            // check if the character is in special characters
	            else if (specialCharacters.indexOf(currentCharString) >= 0) {
	            	currentKind     = KIND_REPEAT;
	            }
	            // else the currentKind is literal
	            else {
	            	currentKind     = KIND_LITERAL;
	            }
	            
	            if (currentKind != lastKind || lastKind == KIND_REPEAT) {
	                if (accumulatedSubstring.length() > 0) {
	            		nodes.add(new FormatNode("", lastKind, literal,  -1, POSITION_NONE, false, 0, accumulatedSubstring));
	                }
	                accumulatedSubstring = "";
	            }
	            lastKind = currentKind;
	            accumulatedSubstring = accumulatedSubstring + currentCharString;
	            idx++;
	        }
	        if (accumulatedSubstring.length() > 0) {
        		nodes.add(new FormatNode("", lastKind,  literal, -1, POSITION_NONE, false, 0, accumulatedSubstring));
            }
	    }
	}
		
/**
     * Determines whether there is an index specification at the current position in the string. The index is a sequence of digits following the current position.
     * @param string the expression text string to parse
     * @param position the current position in the string
     * @return an array of two integers, or null if no index found
     * If not null, the first element is the index value, and the second is the position of the last digit of the index
     */
    private static int[] parseIndex(final String string, final int position) {
        if (position + 1 < string.length()) {
            char current = string.charAt(position +1);
            int index     = 0;
            int weight     = 1;
            int digitCharIndex = position;
            while(Character.isDigit(current)) {
                int digit    = Character.digit(current, 10);
                index        = index * 10 + digit;
                weight                	*= 10;
                digitCharIndex++;
                
                if(digitCharIndex +1 < string.length()) {
                    current = string.charAt(digitCharIndex +1);
                } else {
                    break;
            	}
            }
            if (weight > 1) {
                return new int[] { index, digitCharIndex };
            }
        }
        return null;
    }
	/**
	 * Returns the children of this node.
	 * 
	 * @return a list of FormatNode objects that are the children of this node
	 */
	public FormatNode[] getChildren() {
		return children;
	}

	/**
	 * Returns the kind of this node.
	 * 
	 * @return one of the KIND values
	 */
	public int getKind() {
		return kind;
	}

	public int getIndex() {
	    return index;
	}

	FormatNode nextNode() {
	    return findNextNode(true);
	}

	FormatNode findNextNode(final boolean down) {
	    return findNextOrAncestor(down, true);
	}

	FormatNode findNextOrAncestor(final boolean down, final boolean up) {
	    if (down && getChildren() != null && getChildren().length != 0) {
		    return getChildren()[0];
	    }
	    if (getParent() == null) {
		    return null;
	    }
	    if (getIndex() < getParent().getChildren().length - 1) {
		    return getParent().getChildren()[getIndex() + 1];
	    }
	    if (up && getParent() instanceof FormatNode) {
		    return ((FormatNode) getParent()).findNextNode(false);
	    }
	    return null;
	}

	/**
	 * Returns the key of this node, the name given in parentheses after the variable character.
	 * 
	 * @return the key of this node
	 */
	public String getKey() {
	    return key;
	}

	/**
	 * Returns the repetition index of this node.
	 * 
	 * @return the repetition index of this node
	 */
	public int getCount() {
	    return count;
	}

	/**
	 * Returns the position of this node.
	 * 
	 * @return one of the POSITION values
	 */
	public int getPosition() {
	    return position;
	}

	/**
	 * Returns the parent of this node or null if the node has no parent.
	 * 
	 * @return this node's parent
	 */
	public FormatParent getParent() {
		return parent;
	}

	/**
	 * Returns the previous FormatNode in the tree, or where moving to the left is not possible, returns the parent of the current node.
	 * 
	 * @return the previous node in the tree
	 */
	FormatParent findPrevious() {
	    if (getParent() == null) {
		    return null;
	    }
	    if (getIndex() > 0) {
		    FormatNode previousSibling = getParent().getChildren()[getIndex() - 1];
	
		    while (previousSibling.getChildren() != null && previousSibling.getChildren().length > 0) {
			    previousSibling = previousSibling.getChildren()[previousSibling.getChildren().length - 1];
		    }
		    return previousSibling;
	    }
	    return getParent();
	}

	public int getLimit() {
		return limit;
	}

	public String getText() {
		return text;
	}

	public boolean isRepeatable() {
		return repeatable;
	}

	public boolean isOptional() {
		return optional;
	}

	/**
	 * Run some tests on a list of examples.
	 * 
	 * @param args
	 *            not used
	 */
	public static void main(String[] args) {
		try {
			String tests[] = { decodeString(""), decodeString(""), decodeString("")};

			for (int idx = 0; idx < tests.length; idx++) {
				System.out.println(decodeString("") + tests[idx] + decodeString(""));
				FormatNode[] pipe = parse(tests[idx], decodeString(""), true);
				printNodes(pipe, 0);
				System.out.println(decodeString(""));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the children of this node. As children are set, their parent and index are also set.
	 * 
	 * @param nodes
	 *            a list of FormatNode objects
	 */
	private void setChildren(FormatNode[] nodes) {
		children = nodes;
		if (children != null) {
			for (int idx = 0; idx < children.length; idx++) {
				children[idx].setParent(this);
				children[idx].setIndex(idx);
			}
		}
	}

	private void setKind(int n) {
		kind = n;
	}

	void setIndex(int thisIndex) {
	    this.index = thisIndex;
	}

	private void setRepeatable(boolean repeatable) {
		this.repeatable = repeatable;
	}

	void setOptional(boolean thisOptional) {
	    optional = thisOptional;
	}

	private void setKey(String key) {
		this.key = key;
	}

	private void setCount(int count) {
		this.count = count;
	}

	private void setPosition(int position) {
	    this.position = position;
	}
		
	void setParent(FormatParent parent) {
	    this.parent = parent;
	}

	/**
	 * Sets the repetition limit of this node. Groups marked with '+' or '*' get -1.
	 * 
	 * @param limit
	 *            the upper limit for repetition
	 */
	private void setLimit(int limit) {
		this.limit = limit;
	}

	private void setText(String text) {
		this.text = text;
	}

	private static void printNode(FormatNode node, int level) {
		String output = "";
		for (int idx = 0; idx < level * 2; idx++) {
			output += " ";
		}
		System.out.print(output + decodeString("") + KIND_LABELS[node.getKind() + 1] + decodeString("") + node.getKey() + decodeString("") + node.getCount() + decodeString("")
				+ POSITION_LABELS[node.getPosition() + 1]);
		if (node.isOptional())
			System.out.print(decodeString(""));
		System.out.println(decodeString("") + node.getLimit() + decodeString("") + node.getText() + "");
		if (node.getChildren().length > 0) {
			printNodes(node.getChildren(), level + 1);
		}
	}

	private static void printNodes(FormatNode nodes[], int level) {
		for (int idx = 0; idx < nodes.length; idx++) {
			printNode(nodes[idx], level);
		}
	}

	/**
	 * Returns a string representation of this format node to aid in debugging.
	 */
	public String toString() {
	    return SnpsTools.dumpObject(this, false);
	}

	private static String decodeString(String str) {
		char[] seq = str.toCharArray();
		int len = seq.length;
		for (int i = 0; i < len; i++) {
			int lmask;
			switch (i % 5) {
			case 0:
				lmask = 123;
				break;
			case 1:
				lmask = 102;
				break;
			case 2:
				lmask = 33;
				break;
			case 3:
				lmask = 70;
				break;
			default:
				lmask = 12;
			}
			seq[i] = (char) (seq[i] ^ lmask);
		}
		str = new String(seq);
		return str;
	}
}
