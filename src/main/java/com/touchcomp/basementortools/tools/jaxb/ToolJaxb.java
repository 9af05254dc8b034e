/*
 * Turns a JAXB-mapped object into XML text and parses text back into an instance. Each call builds
 * a fresh JAXBContext for the class involved, and JAXB failures come out as ExceptionJaxb carrying
 * the JAXB message.
 */
package com.touchcomp.basementortools.tools.jaxb;

import com.touchcomp.basementorexceptions.exceptions.impl.jaxb.ExceptionJaxb;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * Objects mapped with JAXB written as XML and read back.
 */
public class ToolJaxb {

    public static String toXMl(Object value) throws ExceptionJaxb {
        // Produces compact output, with no line breaks or indentation.
        return toXMl(value, false);
    }

    public static String toXMl(Object value, boolean formatted) throws ExceptionJaxb {
        try {
            // The context is built from the runtime class of value, so value must not be null.
            Marshaller m = JAXBContext.newInstance(value.getClass()).createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, formatted);
            StringWriter out = new StringWriter();
            m.marshal(value, out);
            return out.toString();
        } catch (JAXBException ex) {
            throw new ExceptionJaxb("Erro ao gerar o XML: " + ex.getMessage());
        }
    }

    public static Object toObject(String xml, Class clazz) throws ExceptionJaxb {
        try {
            // The result is typed Object, so the caller must cast it to the expected type.
            return JAXBContext.newInstance(clazz).createUnmarshaller().unmarshal(new StringReader(xml));
        } catch (JAXBException ex) {
            throw new ExceptionJaxb("Erro ao ler o XML: " + ex.getMessage());
        }
    }
}
