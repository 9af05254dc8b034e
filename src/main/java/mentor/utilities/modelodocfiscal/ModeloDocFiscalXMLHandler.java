/*
 * SAX callback handler that turns modelodoc elements into ModeloDocFiscal objects: startElement
 * opens a new object, currentElement fills codigo and descricao into it, and endElement appends it
 * to the list read back after parsing. It also tracks the longest codigo and descricao text seen.
 * Every callback echoes the tag to standard output.
 */
package mentor.utilities.modelodocfiscal;

import com.touchcomp.basementor.model.vo.ModeloDocFiscal;

import contato.saxxml.ContatoXMLHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class ModeloDocFiscalXMLHandler extends ContatoXMLHandler {

    /**
     * Largest descricao length seen so far, starting at 0 and only ever raised.
     */
    private int flagDesc;
    private int flagCod;

    /**
     * Object under construction between the opening and closing modelodoc tags; null outside them.
     */
    ModeloDocFiscal modeloDocFiscal;
    private List<ModeloDocFiscal> listModeloDocFiscal;

    public ModeloDocFiscalXMLHandler() {
        super();
        flagDesc = 0;
        flagCod = 0;
        listModeloDocFiscal = new ArrayList<>();
        modeloDocFiscal = null;
    }



    public void startElement(String tag, Attributes attributes) {
        if ((tag != null) && (tag.equalsIgnoreCase("modelodoc"))) {
            modeloDocFiscal = new ModeloDocFiscal();
        }
        System.out.println("startElement   Tag " + tag);
    }

    public void endElement(String tag) {
        if ((tag != null) && (tag.equalsIgnoreCase("modelodoc"))) {
            // Appended even if no codigo or descricao child set anything; the reset marks that no
            // element is open.
            getListModeloDocFiscal().add(modeloDocFiscal);
            modeloDocFiscal = null;
        }
        System.out.println("endElement   Tag " + tag);
    }

    public void currentElement(String tag, String value, Attributes attributes) {
        // Blank or null values are skipped. codigo and descricao must appear inside a modelodoc
        // element, because they write into the object opened by startElement.
        if ((tag != null) && (value != null)
                && (value.trim().length() > 0)) {
            if (tag.equalsIgnoreCase("codigo")) {
                
                // Length counts untrimmed text: with flagCod at 2, the value " 55" (3 characters
                // including the space) raises it to 3.
                if(getFlagCod() < value.length()){
                    setFlagCod(value.length());
                }
                modeloDocFiscal.setCodigo(value);
                
            } else if (tag.equalsIgnoreCase("descricao")) {
                
                if(getFlagDesc() < value.length()){
                    setFlagDesc(value.length());
                }
                modeloDocFiscal.setDescricao(value);
            }
        }
        System.out.println("currentElement     Tag " + tag + " Valor:"+ value);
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
    public List<ModeloDocFiscal> getListModeloDocFiscal() {
        return listModeloDocFiscal;
    }

    public void setListModeloDocFiscal(List<ModeloDocFiscal> listModeloDocFiscal) {
        this.listModeloDocFiscal = listModeloDocFiscal;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }
}
