/*
 * Debug SAX handler that only prints each element's start, end and text value to standard output,
 * useful for trying the parser on a sample file.
 */
package mentor.utilities.importxmldata;

import contato.saxxml.ContatoXMLHandler;

import org.xml.sax.Attributes;

public class TestXMLHandler extends ContatoXMLHandler{
	 
	 @Override
    public void currentElement(final String name, final String value, final Attributes attribute) {
    	System.out.println("name:"+name +" value:"+value);
    }
	
	 
	 @Override
    public void startElement(final String name,	final Attributes attributes) {
    	System.out.println("start element name:"+name);
    }
    
	 
	 @Override
	public void endElement(final String name) {
    	System.out.println("end element name:"+name);
	}
}
