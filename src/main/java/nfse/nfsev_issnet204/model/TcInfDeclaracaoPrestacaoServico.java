/*
 * Assembles a complete service declaration: period, RPS data, provider, taker, optional
 * intermediary, construction data, service details and tax-regime flags. Callers build each nested
 * object, attach it with its setter, then wrap this in TcDeclaracaoPrestacaoServico. Only getRps
 * reads anything back, which lets code find the RPS identity inside a declaration.
 */
package nfse.nfsev_issnet204.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcInfDeclaracaoPrestacaoServico")
public class TcInfDeclaracaoPrestacaoServico {

    /**
     * The printed form follows which calendar fields are set: a value with only year and month
     * gives a year-month form, while one with time fields gives a full timestamp. The caller
     * therefore decides the precision.
     */
    @XmlElement(name = "Competencia")
    protected XMLGregorianCalendar competencia;

    @XmlElement(name = "ConstrucaoCivil")
    protected TcDadosConstrucaoCivil construcaoCivil;

    /**
     * Both byte flags are always written, as 0 when unset, because primitives have no null to
     * suppress them.
     */
    @XmlElement(name = "IncentivoFiscal")
    protected byte incentivoFiscal;

    @XmlElement(name = "Intermediario")
    protected TcDadosIntermediario intermediario;

    @XmlElement(name = "OptanteSimplesNacional")
    protected byte optanteSimplesNacional;

    @XmlElement(name = "Prestador")
    protected TcIdentificacaoPessoaEmpresa prestador;

    /**
     * Unlike the byte flags, this is a string, so leaving it null drops the element entirely.
     */
    @XmlElement(name = "RegimeEspecialTributacao")
    protected String regimeEspecialTributacao;

    @XmlElement(name = "Rps")
    protected TcInfRps rps;

    @XmlElement(name = "Servico")
    protected TcDadosServico servico;

    @XmlElement(name = "TomadorServico")
    protected TcDadosTomador tomadorServico;

    public void setCompetencia(XMLGregorianCalendar value) {
        this.competencia = value;
    }

    public void setConstrucaoCivil(TcDadosConstrucaoCivil value) {
        this.construcaoCivil = value;
    }

    public void setIncentivoFiscal(byte value) {
        this.incentivoFiscal = value;
    }

    public void setIntermediario(TcDadosIntermediario value) {
        this.intermediario = value;
    }

    public void setOptanteSimplesNacional(byte value) {
        this.optanteSimplesNacional = value;
    }

    public void setPrestador(TcIdentificacaoPessoaEmpresa value) {
        this.prestador = value;
    }

    public void setRegimeEspecialTributacao(String value) {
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

    public void setTomadorServico(TcDadosTomador value) {
        this.tomadorServico = value;
    }
}
