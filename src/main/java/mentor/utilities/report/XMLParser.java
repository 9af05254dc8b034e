package mentor.utilities.report;

import com.touchcomp.basementorlogger.TLogger;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * Runs a SAX parse of a file through the given handler (the exported report's XML). A file that
 * cannot be read or parsed is logged and the parse stops there.
 */
public class XMLParser {

    private static final TLogger logger = TLogger.get(XMLParser.class);

    private final ExportExcelJPHandler handler;

    public XMLParser(ExportExcelJPHandler handler) {
        this.handler = handler;
    }

    public void parse(File file) {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.newSAXParser().parse(file, handler);
        } catch (ParserConfigurationException | SAXException | IOException ex) {
            logger.error(ex.getClass(), ex);
        }
    }
}
