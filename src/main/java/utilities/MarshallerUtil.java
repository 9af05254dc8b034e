package utilities;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class MarshallerUtil {

    /**
     * Writes the JAXB object as UTF-8 XML text.
     */
    public static String mashall(Object objeto) throws JAXBException {
        Marshaller m = JAXBContext.newInstance(objeto.getClass()).createMarshaller();
        m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
        StringWriter w = new StringWriter();
        m.marshal(objeto, w);
        return w.toString();
    }

    /**
     * Reads the XML text into an object of the given JAXB class.
     */
    public static Object umarshall(String xml, Class classe) throws JAXBException {
        return JAXBContext.newInstance(classe).createUnmarshaller().unmarshal(new StringReader(xml));
    }
}
