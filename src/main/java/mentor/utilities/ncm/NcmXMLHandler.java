/*
 * SAX-style handler that builds one Ncm per ncm element and collects them in listNcm in document
 * order. startElement opens a new Ncm, and currentElement fills its codigo or descricao from
 * non-blank text. endElement appends the Ncm to the list and clears the reference. Alongside, the
 * handler keeps the longest length seen for each field in flagCod and flagDesc, and every callback
 * echoes its tag to standard output.
 */
package mentor.utilities.ncm;

import com.touchcomp.basementor.model.vo.Ncm;

import contato.saxxml.ContatoXMLHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class NcmXMLHandler extends ContatoXMLHandler {

    /**
     * Longest descricao and codigo text seen so far, in characters; both start at 0.
     */
    private int flagDesc = 0;
    private int flagCod = 0;

    Ncm ncm;
    
    private List<Ncm> listNcm = new ArrayList<Ncm>();

    @Override
    public void startElement(String name, Attributes attributes) {
        if(name != null && name.equalsIgnoreCase("ncm")){
           ncm = new Ncm();
        }
        System.out.println("startElement   Tag " + name);
    }

    @Override
    public void endElement(String name) {
        if(name != null && name.equalsIgnoreCase("ncm")){
           // Adds to whatever list getListNcm currently returns, so a list set through setListNcm
           // receives later entries.
           getListNcm().add(ncm);
           ncm=null;
        }
        System.out.println("endElement   Tag " + name);
    }

    @Override
    public void currentElement(String name, String value, Attributes attributes) {
        // Blank values are skipped; codigo and descricao tags are expected inside an ncm element,
        // where ncm is non-null.
        if(name != null && value != null && value.trim().length()>0){
            if(name.equalsIgnoreCase("codigo")){
             // Keeps a running maximum: codes of length 8 then 4 leave flagCod at 8.
             if(getFlagCod() < value.length()){
              setFlagCod(value.length());
             }
             ncm.setCodigo(value);
            }else if(name.equalsIgnoreCase("descricao")){
             if(getFlagDesc() < value.length()){
              setFlagDesc(value.length());
             }
             ncm.setDescricao(value);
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

    public List<Ncm> getListNcm() {
        return listNcm;
    }

    public void setListNcm(List<Ncm> listNcm) {
        this.listNcm = listNcm;
    }

    public Ncm getNcm() {
        return ncm;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
    }
    
}
