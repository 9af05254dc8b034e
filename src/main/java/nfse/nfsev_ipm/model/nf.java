/*
 * Holds nine optional String children of the nf element. The caller fills them through setters,
 * JAXB writes them from the fields, and a null field leaves its element out.
 */
package nfse.nfsev_ipm.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "nf")
public class nf {

    /**
     * The amount fields are Strings, so this class does no number formatting or validation. The
     * text that is set is the text that is sent, with JAXB escaping characters where XML requires
     * it.
     */
    @XmlElement(name = "observacao")
    protected String observacao;

    @XmlElement(name = "valor_cofins")
    protected String valor_cofins;

    @XmlElement(name = "valor_contribuicao_social")
    protected String valor_contribuicao_social;

    @XmlElement(name = "valor_desconto")
    protected String valor_desconto;

    @XmlElement(name = "valor_inss")
    protected String valor_inss;

    @XmlElement(name = "valor_ir")
    protected String valor_ir;

    @XmlElement(name = "valor_pis")
    protected String valor_pis;

    /**
     * valor_rps and valor_total are independent fields; nothing here derives one from the other or
     * from the individual amounts.
     */
    @XmlElement(name = "valor_rps")
    protected String valor_rps;

    @XmlElement(name = "valor_total")
    protected String valor_total;

    /**
     * Setters replace the previous value; calling one with null removes that element from the next
     * marshalled output.
     */
    public void setObservacao(String value) {
        this.observacao = value;
    }

    public void setValor_cofins(String value) {
        this.valor_cofins = value;
    }

    public void setValor_contribuicao_social(String value) {
        this.valor_contribuicao_social = value;
    }

    public void setValor_desconto(String value) {
        this.valor_desconto = value;
    }

    public void setValor_inss(String value) {
        this.valor_inss = value;
    }

    public void setValor_ir(String value) {
        this.valor_ir = value;
    }

    public void setValor_pis(String value) {
        this.valor_pis = value;
    }

    public void setValor_rps(String value) {
        this.valor_rps = value;
    }

    public void setValor_total(String value) {
        this.valor_total = value;
    }
}
