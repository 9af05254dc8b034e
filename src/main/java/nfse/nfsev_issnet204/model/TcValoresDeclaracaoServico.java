/*
 * Holds the rate and monetary amounts of a service declaration as BigDecimal fields, set one by
 * one and attached through TcDadosServico.setValores. The class computes nothing: no field is
 * derived from another, so every total, discount and tax value is stored exactly as the caller
 * passes it.
 */
package nfse.nfsev_issnet204.model;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcValoresDeclaracaoServico")
public class TcValoresDeclaracaoServico {

    /**
     * BigDecimal keeps decimal digits exact. The printed text follows the value's scale, so 2.50
     * and 2.5 produce different strings.
     */
    @XmlElement(name = "Aliquota")
    protected BigDecimal aliquota;

    /**
     * A null amount leaves its element out, while zero is written as an element holding 0, so
     * unset and zero are not the same in the output.
     */
    @XmlElement(name = "DescontoCondicionado")
    protected BigDecimal descontoCondicionado;

    @XmlElement(name = "DescontoIncondicionado")
    protected BigDecimal descontoIncondicionado;

    @XmlElement(name = "OutrasRetencoes")
    protected BigDecimal outrasRetencoes;

    @XmlElement(name = "ValTotTributos")
    protected BigDecimal valTotTributos;

    @XmlElement(name = "ValorCofins")
    protected BigDecimal valorCofins;

    @XmlElement(name = "ValorCsll")
    protected BigDecimal valorCsll;

    @XmlElement(name = "ValorDeducoes")
    protected BigDecimal valorDeducoes;

    @XmlElement(name = "ValorInss")
    protected BigDecimal valorInss;

    @XmlElement(name = "ValorIr")
    protected BigDecimal valorIr;

    @XmlElement(name = "ValorIss")
    protected BigDecimal valorIss;

    @XmlElement(name = "ValorPis")
    protected BigDecimal valorPis;

    @XmlElement(name = "ValorServicos")
    protected BigDecimal valorServicos;

    /**
     * Stored as given with no rounding or range check, so a rate passed as 5 and one passed as
     * 0.05 are both kept unchanged.
     */
    public void setAliquota(BigDecimal value) {
        this.aliquota = value;
    }

    public void setDescontoCondicionado(BigDecimal value) {
        this.descontoCondicionado = value;
    }

    public void setDescontoIncondicionado(BigDecimal value) {
        this.descontoIncondicionado = value;
    }

    public void setOutrasRetencoes(BigDecimal value) {
        this.outrasRetencoes = value;
    }

    public void setValTotTributos(BigDecimal value) {
        this.valTotTributos = value;
    }

    public void setValorCofins(BigDecimal value) {
        this.valorCofins = value;
    }

    public void setValorCsll(BigDecimal value) {
        this.valorCsll = value;
    }

    public void setValorDeducoes(BigDecimal value) {
        this.valorDeducoes = value;
    }

    public void setValorInss(BigDecimal value) {
        this.valorInss = value;
    }

    public void setValorIr(BigDecimal value) {
        this.valorIr = value;
    }

    public void setValorIss(BigDecimal value) {
        this.valorIss = value;
    }

    public void setValorPis(BigDecimal value) {
        this.valorPis = value;
    }

    public void setValorServicos(BigDecimal value) {
        this.valorServicos = value;
    }
}
