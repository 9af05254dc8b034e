/*
 * Parses a fixed XML file into Genero objects through GeneroXMLHandler and prints the longest
 * codigo and descricao lengths seen. It then saves the whole list in one call, and save errors are
 * only logged.
 */
package mentor.utilities.genero;

import com.touchcomp.basementor.model.vo.Genero;

import contato.saxxml.ContatoXMLParser;

import java.io.File;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class GeneroXML {

	public static void lerXML(){
		GeneroXMLHandler handler = new GeneroXMLHandler();
		ContatoXMLParser xml = new ContatoXMLParser(handler);
		xml.parse(new File("C:\\Generoexport.xml"));
		List<Genero> l = handler.getListGenero();
		System.out.println("descricao: " + handler.getFlagDesc() + " codigo: " + handler.getFlagCod() );
		int i = 0;
		try {
			Service.saveOrUpdateCollection(l);
		} catch (ExceptionService ex) {
			Logger.getLogger(GeneroXML.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	/**
	 * Entry point that runs the import once.
	 */
	public static void main(String[] args) {
		lerXML();
	}

}
