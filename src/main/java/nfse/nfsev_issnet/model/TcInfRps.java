/*
 * Builds the informational body of one RPS for marshalling to XML: identification, issue date,
 * service, provider, taker, intermediary, construction data and several coded flags. Callers fill
 * it through the setters, and JAXB then reads the fields directly. It is placed under a TcRps
 * through setInfRps, and TcRps items go into TcLoteRps.ListaRps. The only getter,
 * getIdentificacaoRps, reads back the identification after it is set.
 */
package nfse.nfsev_issnet.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcInfRps")
public class TcInfRps {

    @XmlElement(name = "IdentificacaoRps")
    protected TcIdentificacaoRps identificacaoRps;

    @XmlElement(name = "ContrucaoCivil")
    protected TcDadosConstrucaoCivil contrucaoCivil;

    @XmlElement(name = "DataEmissao")
    protected XMLGregorianCalendar dataEmissao;

    /**
     * Written as the Id attribute of the element rather than as a child element; when left null,
     * the attribute is omitted.
     */
    @XmlAttribute(name = "Id")
    protected String id;

    /**
     * Primitive byte fields such as this one, OptanteSimplesNacional and Status can never be null,
     * so JAXB always writes them, as 0 if their setter was never called.
     */
    @XmlElement(name = "IncentivadorCultural")
    protected byte incentivadorCultural;

    @XmlElement(name = "IntermediarioServico")
    protected TcIdentificacaoIntermediarioServico intermediarioServico;

    /**
     * Boxed Byte, unlike the primitive flags, so when it is left null JAXB leaves the
     * NaturezaOperacao element out of the XML entirely.
     */
    @XmlElement(name = "NaturezaOperacao")
    protected Byte naturezaOperacao;

    @XmlElement(name = "OptanteSimplesNacional")
    protected byte optanteSimplesNacional;

    @XmlElement(name = "Prestador")
    protected TcIdentificacaoPrestador prestador;

    /**
     * Also boxed, so the element is omitted while the value is null.
     */
    @XmlElement(name = "RegimeEspecialTributacao")
    protected Byte regimeEspecialTributacao;

    /**
     * Uses the same TcIdentificacaoRps type as identificacaoRps but is bound to the RpsSubstituido
     * element; null omits it.
     */
    @XmlElement(name = "RpsSubstituido")
    protected TcIdentificacaoRps rpsSubstituido;

    @XmlElement(name = "Servico")
    protected TcDadosServico servico;

    @XmlElement(name = "Status")
    protected byte status;

    @XmlElement(name = "Tomador")
    protected TcDadosTomador tomador;

    public TcIdentificacaoRps getIdentificacaoRps() {
        return identificacaoRps;
    }

    public void setIdentificacaoRps(TcIdentificacaoRps value) {
        this.identificacaoRps = value;
    }

    public void setContrucaoCivil(TcDadosConstrucaoCivil value) {
        this.contrucaoCivil = value;
    }

    public void setDataEmissao(XMLGregorianCalendar value) {
        this.dataEmissao = value;
    }

    public void setId(String value) {
        this.id = value;
    }

    public void setIncentivadorCultural(byte value) {
        this.incentivadorCultural = value;
    }

    public void setIntermediarioServico(TcIdentificacaoIntermediarioServico value) {
        this.intermediarioServico = value;
    }

    public void setNaturezaOperacao(Byte value) {
        this.naturezaOperacao = value;
    }

    public void setOptanteSimplesNacional(byte value) {
        this.optanteSimplesNacional = value;
    }

    public void setPrestador(TcIdentificacaoPrestador value) {
        this.prestador = value;
    }

    public void setRegimeEspecialTributacao(Byte value) {
        this.regimeEspecialTributacao = value;
    }

    public void setRpsSubstituido(TcIdentificacaoRps value) {
        this.rpsSubstituido = value;
    }

    public void setServico(TcDadosServico value) {
        this.servico = value;
    }

    public void setStatus(byte value) {
        this.status = value;
    }

    public void setTomador(TcDadosTomador value) {
        this.tomador = value;
    }
}
