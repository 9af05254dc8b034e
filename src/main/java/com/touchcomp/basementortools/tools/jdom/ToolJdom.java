/*
 * Parses XML from a file or from a string into JDOM Documents, always through newBuilder. String
 * input is first encoded to bytes with the charset of an EnumToolJdomEncoding. Parse and read
 * errors are rethrown as ExceptionJDom carrying the parser's message.
 */
package com.touchcomp.basementortools.tools.jdom;

import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

/**
 * XML documents read with JDOM.
 */
public class ToolJdom {

    /**
     * Charset of an XML given as text.
     */
    public enum EnumToolJdomEncoding {
        UTF_8("UTF-8"),
        ISO_8889_1("ISO-8859-1");

        /**
         * The charset name that Charset.forName receives in getDocument(String,
         * EnumToolJdomEncoding).
         */
        private final String charset;

        EnumToolJdomEncoding(String charset) {
            this.charset = charset;
        }

        public String getCharset() {
            return charset;
        }
    }

    public static Document getDocument(File file) throws ExceptionJDom {
        try {
            return newBuilder().build(file);
        } catch (JDOMException | IOException ex) {
            // The file name is put in the message so a failure can be traced to the document that
            // caused it.
            throw new ExceptionJDom("Erro ao ler o XML " + file.getName() + ": " + ex.getMessage());
        }
    }

    public static Document getDocument(String xml, EnumToolJdomEncoding encoding) throws ExceptionJDom {
        try {
            // The text is turned into bytes with the chosen charset before parsing, so the
            // constant should match the encoding the XML itself declares. Otherwise accented
            // letters may be read wrongly.
            return newBuilder().build(new ByteArrayInputStream(xml.getBytes(Charset.forName(encoding.getCharset()))));
        } catch (JDOMException | IOException ex) {
            throw new ExceptionJDom("Erro ao ler o XML: " + ex.getMessage());
        }
    }

    public static Element getRootElement(File file) throws ExceptionJDom {
        // Parses the whole file only to return its root element.
        return getDocument(file).getRootElement();
    }

    /** A builder that reads no external entity or DTD. */
    public static SAXBuilder newBuilder() {
        SAXBuilder builder = new SAXBuilder();
        // Both entity features stop the parser from loading the files or URLs named by entity
        // declarations.
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // This parser feature stops the external DTD of a DOCTYPE from being fetched when the
        // document is not validated.
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return builder;
    }
}
