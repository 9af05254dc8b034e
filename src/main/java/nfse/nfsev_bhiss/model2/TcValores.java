/*
 * Write-only JAXB binding for a block of amounts plus the Aliquota rate, populated through setters
 * and then marshalled. Every amount is a boxed Double, so skipping a setter drops that element
 * from the output. IssRetido is a primitive byte and is always written. Only setters are provided,
 * and each stores its argument as given with no rounding, scaling or cross-checking between
 * amounts.
 */
package nfse.nfsev_bhiss.model2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcValores")
public class TcValores {

    /**
     * Each Double field in this class is nullable: null means the element is left out of the XML,
     * not written as zero.
     */
    @XmlElement(name = "Aliquota")
    protected Double aliquota;

    @XmlElement(name = "BaseCalculo")
    protected Double baseCalculo;

    @XmlElement(name = "DescontoCondicionado")
    protected Double descontoCondicionado;

    @XmlElement(name = "DescontoIncondicionado")
    protected Double descontoIncondicionado;

    /**
     * Unlike the amounts, issRetido is a primitive byte and cannot be null. It defaults to 0, and
     * the IssRetido element appears in every marshalled document whether or not setIssRetido was
     * called.
     */
    @XmlElement(name = "IssRetido")
    protected byte issRetido;

    @XmlElement(name = "OutrasRetencoes")
    protected Double outrasRetencoes;

    @XmlElement(name = "ValorCofins")
    protected Double valorCofins;

    @XmlElement(name = "ValorCsll")
    protected Double valorCsll;

    @XmlElement(name = "ValorDeducoes")
    protected Double valorDeducoes;

    @XmlElement(name = "ValorInss")
    protected Double valorInss;

    @XmlElement(name = "ValorIr")
    protected Double valorIr;

    @XmlElement(name = "ValorIss")
    protected Double valorIss;

    @XmlElement(name = "ValorIssRetido")
    protected Double valorIssRetido;

    @XmlElement(name = "ValorLiquidoNfse")
    protected Double valorLiquidoNfse;

    @XmlElement(name = "ValorPis")
    protected Double valorPis;

    @XmlElement(name = "ValorServicos")
    protected Double valorServicos;

    /**
     * The rate is stored exactly as passed; no conversion between fraction and percentage happens
     * here.
     */
    public void setAliquota(Double value) {
        this.aliquota = value;
    }

    public void setBaseCalculo(Double value) {
        this.baseCalculo = value;
    }

    public void setDescontoCondicionado(Double value) {
        this.descontoCondicionado = value;
    }

    public void setDescontoIncondicionado(Double value) {
        this.descontoIncondicionado = value;
    }

    /**
     * Because the parameter is a byte, an int literal needs a cast: setIssRetido(1) does not
     * compile, but setIssRetido((byte) 1) does. Only values from -128 to 127 fit.
     */
    public void setIssRetido(byte value) {
        this.issRetido = value;
    }

    public void setOutrasRetencoes(Double value) {
        this.outrasRetencoes = value;
    }

    public void setValorCofins(Double value) {
        this.valorCofins = value;
    }

    public void setValorCsll(Double value) {
        this.valorCsll = value;
    }

    public void setValorDeducoes(Double value) {
        this.valorDeducoes = value;
    }

    public void setValorInss(Double value) {
        this.valorInss = value;
    }

    public void setValorIr(Double value) {
        this.valorIr = value;
    }

    public void setValorIss(Double value) {
        this.valorIss = value;
    }

    public void setValorIssRetido(Double value) {
        this.valorIssRetido = value;
    }

    public void setValorLiquidoNfse(Double value) {
        this.valorLiquidoNfse = value;
    }

    public void setValorPis(Double value) {
        this.valorPis = value;
    }

    public void setValorServicos(Double value) {
        this.valorServicos = value;
    }
}
