/*
 * Builds a list of Genero objects from XML events. startElement creates a Genero for each genero
 * tag, currentElement fills its codigo and descricao, and endElement appends it to the list. It
 * also records the longest codigo and descricao values seen.
 */
package mentor.utilities.genero;

import com.touchcomp.basementor.model.vo.Genero;

import contato.saxxml.ContatoXMLHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class GeneroXMLHandler extends ContatoXMLHandler{

	/**
	 * Running maximum lengths of descricao and codigo text, starting at zero.
	 */
	private int flagDesc=0;
	private int flagCod=0;

	/**
	 * Genero being filled; set by a genero start tag and cleared at its end tag.
	 */
	Genero genero;

	private List<Genero> listGenero = new ArrayList<Genero>();

	public GeneroXMLHandler() {
	}

	@Override
	public void startElement(String name, Attributes attributes) {

		if (name != null && (name.equalsIgnoreCase("genero"))){
			genero = new Genero();
		}
		System.out.println("startElement   Tag " + name );
	}

	@Override
	public void endElement(String name) {

		// Adds whatever genero holds at that point, and then resets it so later values are not
		// written into an object that is already listed.
		if (name != null && (name.equalsIgnoreCase("genero"))){
			this.getListGenero().add(genero);
			genero = null;
		}
		System.out.println("endElement   Tag " + name);
	}

	@Override
	public void currentElement(String name, String value, Attributes attributes) {

		// Values that are null or all whitespace are skipped, so they neither change a field nor
		// raise a maximum.
		if(name!=null && (value!=null && value.trim().length() >0)){

			if(name.equalsIgnoreCase("codigo")){
				// The length counts the untrimmed value; for example, " 12" counts as 3.
				if(this.getFlagCod()<value.length())
					this.setFlagCod(value.length());
				// This relies on an enclosing genero start tag having set genero.
				genero.setCodigo(value);

			}
			else if(name.equalsIgnoreCase("descricao")){
				if(this.getFlagDesc()<value.length())
					this.setFlagDesc(value.length());
				genero.setDescricao(value);
			}
		}
		System.out.println("currentElement     Tag " + name + " Valor:" + value);
	}


	public int getFlagCod() {
		return flagCod;
	}

	public void setFlagCod(int flagCod) {
		this.flagCod = flagCod;
	}

	public int getFlagDesc() {
		return flagDesc;
	}

	public void setFlagDesc(int flagDesc) {
		this.flagDesc = flagDesc;
	}

	public List<Genero> getListGenero() {
		return listGenero;
	}

	public void setListGenero(List<Genero> listGenero) {
		this.listGenero = listGenero;
	}

	public Genero getGenero() {
		return genero;
	}

	public void setGenero(Genero genero) {
		this.genero = genero;
	}
}
