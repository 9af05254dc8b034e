/*
 * Builds one Cfop per cfop element: startElement creates it, currentElement fills codigo and
 * descricao from non-blank text, and endElement appends it to listCfop and clears the current
 * reference. Alongside this, flagCod and flagDesc keep the greatest length seen for each field
 * across the whole document.
 */
package mentor.utilities.cfopxml;

import com.touchcomp.basementor.model.vo.Cfop;

import contato.saxxml.ContatoXMLHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class CfopXMLHandler extends ContatoXMLHandler {

    /**
     * Longest descricao length so far; it stays 0 if no non-blank descricao is read.
     */
    private int flagDesc = 0;
    private int flagCod = 0;
    Cfop cfop;
    private List<Cfop> listCfop = new ArrayList<Cfop>();

    /**
     * Executa uma ação quando uma tag é iniciada
     */
    @Override
    public void startElement(String qName, Attributes attributes) {

        if (qName != null && qName.equalsIgnoreCase("cfop")) {
            cfop = new Cfop();
        }
        System.out.println("startElement   Tag " + qName);
    }

    /**
     * Executa uma ação quando uma tag é finalizada
     */
    @Override
    public void endElement(String qName) {
        if (qName != null && qName.equalsIgnoreCase("cfop")) {
            getListCfop().add(cfop);
            cfop = null;
        }

        System.out.println("endElement   Tag " + qName);

    }

    /**
     * Executa uma ação quando é processado o valor da tag
     */
    @Override
    public void currentElement(String tag, String valor, Attributes atributos) {

        // Null, empty or whitespace-only values are ignored, so they neither overwrite a field nor
        // affect the length maxima.
        if (tag != null && valor != null && valor.trim().length() > 0) {

            if (tag.equalsIgnoreCase("codigo")) {
                // Running maximum: values of length 3, then 5, then 4 leave flagCod at 5.
                if (getFlagCod() < valor.length()) {
                    setFlagCod(valor.length());
                }
                // Writes into the Cfop opened by the enclosing cfop start tag.
                cfop.setCodigo(valor);
            } else if (tag.equalsIgnoreCase("descricao")) {

                if (getFlagDesc() < valor.length()) {
                    setFlagDesc(valor.length());
                }

                cfop.setDescricao(valor);
            }

        }

        System.out.println("currentElement     Tag " + tag + " Valor:" + valor);

    }

    public List<Cfop> getListCfop() {
        return listCfop;
    }

    public void setListCfop(List<Cfop> listCfop) {
        this.listCfop = listCfop;
    }

    public int getFlagDesc() {
        return flagDesc;
    }

    public void setFlagDesc(int flagDesc) {
        this.flagDesc = flagDesc;
    }

    public int getFlagCod() {
        return flagCod;
    }

    public void setFlagCod(int flagCod) {
        this.flagCod = flagCod;
    }
}
