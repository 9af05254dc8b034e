/*
 * Forms the body of one service declaration: competence date, RPS data, provider, taker,
 * intermediary, service details, construction data and several tax flags, plus an Id attribute.
 * Callers fill it through setters and wrap it in TcDeclaracaoPrestacaoServico. Only the RPS part
 * has a getter, so no other field can be read back from Java. JAXB reads the fields directly,
 * leaving out null object fields but always writing the two primitive byte flags.
 */
package nfse.nfsev_quasar.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcInfDeclaracaoPrestacaoServico")
public class TcInfDeclaracaoPrestacaoServico {

    @XmlElement(name = "Competencia")
    protected XMLGregorianCalendar competencia;

    @XmlElement(name = "ConstrucaoCivil")
    protected TcDadosConstrucaoCivil construcaoCivil;

    /**
     * Mapped to an Id attribute on this element rather than a child element; a null value leaves
     * the attribute out.
     */
    @XmlAttribute(name = "Id")
    protected String id;

    /**
     * A primitive byte, so IncentivoFiscal and the Producao field below are always present in the
     * output, as 0 when not set.
     */
    @XmlElement(name = "IncentivoFiscal")
    protected byte incentivoFiscal;

    @XmlElement(name = "Intermediario")
    protected TcDadosIntermediario intermediario;

    /**
     * A Byte wrapper, unlike the primitive flags, so this element and RegimeEspecialTributacao are
     * left out while they stay null.
     */
    @XmlElement(name = "OptanteSimplesNacional")
    protected Byte optanteSimplesNacional;

    @XmlElement(name = "Prestador")
    protected TcIdentificacaoPrestador prestador;

    @XmlElement(name = "Producao")
    protected byte producao;

    @XmlElement(name = "RegimeEspecialTributacao")
    protected Byte regimeEspecialTributacao;

    @XmlElement(name = "Rps")
    protected TcInfRps rps;

    @XmlElement(name = "Servico")
    protected TcDadosServico servico;

    @XmlElement(name = "Tomador")
    protected TcDadosTomador tomador;

    public void setCompetencia(XMLGregorianCalendar value) {
        this.competencia = value;
    }

    public void setConstrucaoCivil(TcDadosConstrucaoCivil value) {
        this.construcaoCivil = value;
    }

    public void setId(String value) {
        this.id = value;
    }

    public void setIncentivoFiscal(byte value) {
        this.incentivoFiscal = value;
    }

    public void setIntermediario(TcDadosIntermediario value) {
        this.intermediario = value;
    }

    public void setOptanteSimplesNacional(Byte value) {
        this.optanteSimplesNacional = value;
    }

    public void setPrestador(TcIdentificacaoPrestador value) {
        this.prestador = value;
    }

    public void setProducao(byte value) {
        this.producao = value;
    }

    public void setRegimeEspecialTributacao(Byte value) {
        this.regimeEspecialTributacao = value;
    }

    public TcInfRps getRps() {
        return rps;
    }

    public void setRps(TcInfRps value) {
        this.rps = value;
    }

    public void setServico(TcDadosServico value) {
        this.servico = value;
    }

    public void setTomador(TcDadosTomador value) {
        this.tomador = value;
    }
}
