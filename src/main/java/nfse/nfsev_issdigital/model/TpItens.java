/*
 * Binds an item with five optional children, set by the caller and written by JAXB straight from
 * the fields.
 */
package nfse.nfsev_issdigital.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tpItens")
public class TpItens {

    @XmlElement(name = "DiscriminacaoServico")
    protected String discriminacaoServico;

    @XmlElement(name = "Quantidade")
    protected Double quantidade;

    /**
     * A null value leaves Tributavel out; otherwise S is the only value it can write.
     */
    @XmlElement(name = "Tributavel")
    protected TpItemTributavel tributavel;

    /**
     * ValorTotal is stored as given, and nothing multiplies Quantidade by ValorUnitario. The
     * caller must keep the three consistent: for example, a Quantidade of 2.0 and a ValorUnitario
     * of 50.0 need a ValorTotal of 100.0 set explicitly.
     */
    @XmlElement(name = "ValorTotal")
    protected Double valorTotal;

    @XmlElement(name = "ValorUnitario")
    protected Double valorUnitario;

    public void setDiscriminacaoServico(String value) {
        this.discriminacaoServico = value;
    }

    public void setQuantidade(Double value) {
        this.quantidade = value;
    }

    public void setTributavel(TpItemTributavel value) {
        this.tributavel = value;
    }

    public void setValorTotal(Double value) {
        this.valorTotal = value;
    }

    public void setValorUnitario(Double value) {
        this.valorUnitario = value;
    }
}
