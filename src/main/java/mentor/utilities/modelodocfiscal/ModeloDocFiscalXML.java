/*
 * Imports fiscal document models from an XML file. The handler collects one object per modelodoc
 * element while the parser runs, and the whole list is then saved in one Service call. The longest
 * code and description lengths seen are printed before saving.
 */
package mentor.utilities.modelodocfiscal;

import com.touchcomp.basementor.model.vo.ModeloDocFiscal;

import contato.saxxml.ContatoXMLParser;

import java.io.File;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class ModeloDocFiscalXML {

    public static void lerXML() {

        ModeloDocFiscalXMLHandler handler = new ModeloDocFiscalXMLHandler();
        ContatoXMLParser xml = new ContatoXMLParser(handler);
        xml.parse(new File("D:\\ModeloDocFiscalExport.xml"));
        List<ModeloDocFiscal> list = handler.getListModeloDocFiscal();
        
        System.out.println("descricao: "+handler.getFlagDesc()+" codigo: "+handler.getFlagCod());
        int i = 0;
        try {
            Service.saveOrUpdateCollection(list);
        } catch (ExceptionService ex) {
            // A save failure is only logged, so the caller gets no error back from the import.
            Logger.getLogger(ModeloDocFiscalXML.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }

    public static void main(String[] args) {
        lerXML();
    }
}
