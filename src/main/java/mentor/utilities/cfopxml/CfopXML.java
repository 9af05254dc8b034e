/*
 * Parses a CFOP XML export from a fixed local file path using CfopXMLHandler and prints the
 * longest description and code lengths the handler recorded. It then saves every collected Cfop in
 * one saveOrUpdateCollection call. Save errors are logged at SEVERE and not rethrown.
 */
package mentor.utilities.cfopxml;

import com.touchcomp.basementor.model.vo.Cfop;

import contato.saxxml.ContatoXMLParser;

import java.io.File;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class CfopXML {

    public void lerXML() {
        CfopXMLHandler handler = new CfopXMLHandler();
        ContatoXMLParser xml = new ContatoXMLParser(handler);
        xml.parse(new File("C:\\mentorXMLExport.xml"));
        List<Cfop> listaCfop = handler.getListCfop();
        System.out.println("descricao: " + handler.getFlagDesc() + " codigo: " + handler.getFlagCod());
        try {
            Service.saveOrUpdateCollection(listaCfop);
        } catch (ExceptionService ex) {
            Logger.getLogger(CfopXML.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
