/*
 * One-off import that parses an XML export of NCM entries from a fixed local file with
 * NcmXMLHandler. It prints the longest code and description lengths seen, then saves every parsed
 * entry in one collection call. A save failure is logged, not rethrown.
 */
package mentor.utilities.ncm;

import com.touchcomp.basementor.model.vo.Ncm;

import contato.saxxml.ContatoXMLParser;

import java.io.File;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class NcmXML {

    public static void lerXML() {

        NcmXMLHandler handler = new NcmXMLHandler();
        ContatoXMLParser xml = new ContatoXMLParser(handler);
        xml.parse(new File("D:\\Ncmexport.xml"));

        List<Ncm> ncms = handler.getListNcm();

        System.out.println("descricao: " + handler.getFlagDesc() + " codigo: " + handler.getFlagCod());

        int i = 0;
        try {
            Service.saveOrUpdateCollection(ncms);
        } catch (ExceptionService ex) {
            Logger.getLogger(NcmXML.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public static void main(String[] args) {
        lerXML();
    }
}
