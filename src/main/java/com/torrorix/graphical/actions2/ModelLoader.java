package com.torrorix.graphical.actions2;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
* Object Selector's document loader.
* <p>
* This class parses a document with a SAX parser and restores its content in a {@link FormModel}.
* @see ModelWriter
* @see FormModel
*/
public class ModelLoader
{
  /**
   * Creates a loader.
   * @param aContext the Object Selector instance
   * @see #parse
   */
  public ModelLoader(EditValueAction aContext)
  {
    super();
    this.context = aContext;
  }

  /** Object Selector given at construction. */
  private EditValueAction context;

  /**
   * instanciates a SAX parser and loads the XML document contents into the object editor.
   * @param anDocument the source document to be readed.
   * @throws javax.xml.parsers.ParserConfigurationException
   *                    in case of incorrect configuration between SAX factory and parser definition.
   * @throws org.xml.sax.SAXException
   *                    in case of SAX error while parsing the file.
   * @throws java.io.IOException
   *                    in case of less common Input/Output errors while accessing the file.
   * @see FormModel
   */
  public FormModel parse(File anDocument) throws ParserConfigurationException, SAXException, IOException
  {
    SAXParserFactory factory = SAXParserFactory.newInstance();
    // External entities are not resolved while reading the document.
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    SAXParser saxParser = factory.newSAXParser();
    ResourceContentHandler resourceContentHandler = new ResourceContentHandler(this);
    saxParser.parse(anDocument, resourceContentHandler);
    return resourceContentHandler.getDocument();
  }

  static EditValueAction getContext(ModelLoader loader)
  {
    return loader.context;
  }

}
