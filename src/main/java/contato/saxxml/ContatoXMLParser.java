package contato.saxxml;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * Reads an XML file through a ContatoXMLHandler.
 */
public class ContatoXMLParser {

    private final ContatoXMLHandler handler;

    public ContatoXMLParser(ContatoXMLHandler handler) {
        this.handler = handler;
    }

    /**
     * Parses the file; a file that cannot be read or is not XML ends in an IllegalStateException.
     */
    public void parse(File file) {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.newSAXParser().parse(file, handler);
        } catch (ParserConfigurationException | SAXException | IOException ex) {
            throw new IllegalStateException("Erro ao ler o XML " + file + ": " + ex.getMessage(), ex);
        }
    }
}
