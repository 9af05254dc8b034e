/*
 * Manual entry point that runs the printing test handler over a fixed local XML file.
 */
package mentor.utilities.importxmldata;

import contato.saxxml.ContatoXMLParser;

import java.io.File;

public class TextParserXML {

	public static void main(String[] args) {
		ContatoXMLParser p = new ContatoXMLParser(new TestXMLHandler());
		p.parse(new File("C:\\texte.xml"));
	}
}
