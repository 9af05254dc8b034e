/*
 * Carries one RPS record for marshalling: scalar fields bound to the elements named in each
 * XmlElement, an Id attribute, nested TpListaDeducoes and TpListaItens wrappers, two repeatable
 * phone lists, and enum-typed codes. Values go in through setters, and the two phone lists through
 * their lazy getters; no other getters exist, so the caller builds the object and only JAXB reads
 * it. Boxed numbers and object references left null are omitted from the output. The primitives
 * numeroRPS and seriePrestacao are always written, as 0 if never set.
 */
package nfse.nfsev_issdigital.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tpRPS")
public class TpRPS {

    /**
     * Repeatable: each string in the list becomes its own TelefonePrestador element, in list
     * order.
     */
    @XmlElement(name = "TelefonePrestador")
    protected List<String> telefonePrestador;

    /**
     * Repeats the same way as telefonePrestador, giving one TelefoneTomador element per entry.
     */
    @XmlElement(name = "TelefoneTomador")
    protected List<String> telefoneTomador;

    /**
     * The Aliquota fields are boxed Doubles, so a rate that is never set is left out of the XML
     * instead of being written as 0.0.
     */
    @XmlElement(name = "AliquotaAtividade")
    protected Double aliquotaAtividade;

    @XmlElement(name = "AliquotaCOFINS")
    protected Double aliquotaCOFINS;

    @XmlElement(name = "AliquotaCSLL")
    protected Double aliquotaCSLL;

    @XmlElement(name = "AliquotaINSS")
    protected Double aliquotaINSS;

    @XmlElement(name = "AliquotaIR")
    protected Double aliquotaIR;

    @XmlElement(name = "AliquotaPIS")
    protected Double aliquotaPIS;

    /**
     * Plain string element; whatever is set is written as escaped character data.
     */
    @XmlElement(name = "Assinatura")
    protected String assinatura;

    @XmlElement(name = "BairroTomador")
    protected String bairroTomador;

    /**
     * Integer drops leading zeros: a code typed as "01310100" must be parsed to 1310100 and is
     * written as 1310100, seven digits.
     */
    @XmlElement(name = "CEPTomador")
    protected Integer cepTomador;

    @XmlElement(name = "CPFCNPJIntermediario")
    protected String cpfcnpjIntermediario;

    @XmlElement(name = "CPFCNPJTomador")
    protected String cpfcnpjTomador;

    /**
     * Long-typed code; null leaves CidadeTomador out of the output.
     */
    @XmlElement(name = "CidadeTomador")
    protected Long cidadeTomador;

    @XmlElement(name = "CidadeTomadorDescricao")
    protected String cidadeTomadorDescricao;

    @XmlElement(name = "CodigoAtividade")
    protected Integer codigoAtividade;

    @XmlElement(name = "ComplementoEnderecoTomador")
    protected String complementoEnderecoTomador;

    @XmlElement(name = "DDDPrestador")
    protected String dddPrestador;

    @XmlElement(name = "DDDTomador")
    protected String dddTomador;

    /**
     * Written in XML Schema lexical form with only the fields that are set, so a date with no time
     * prints as yyyy-MM-dd.
     */
    @XmlElement(name = "DataEmissaoRPS")
    protected XMLGregorianCalendar dataEmissaoRPS;

    /**
     * Nested wrapper; all its Deducao entries appear inside one Deducoes element, and null omits
     * the element entirely.
     */
    @XmlElement(name = "Deducoes")
    protected TpListaDeducoes deducoes;

    @XmlElement(name = "DescricaoRPS")
    protected String descricaoRPS;

    @XmlElement(name = "EmailTomador")
    protected String emailTomador;

    /**
     * Bound as an attribute on the RPS element itself rather than as a child.
     */
    @XmlAttribute(name = "Id")
    protected String id;

    /**
     * Long here, while inscricaoMunicipalTomador is a String, so only the latter keeps leading
     * zeros or non-digit characters.
     */
    @XmlElement(name = "InscricaoMunicipalPrestador")
    protected Long inscricaoMunicipalPrestador;

    @XmlElement(name = "InscricaoMunicipalTomador")
    protected String inscricaoMunicipalTomador;

    /**
     * Nested TpListaItens; every Item appears inside a single Itens element.
     */
    @XmlElement(name = "Itens")
    protected TpListaItens itens;

    @XmlElement(name = "LogradouroTomador")
    protected String logradouroTomador;

    @XmlElement(name = "MotCancelamento")
    protected String motCancelamento;

    @XmlElement(name = "MunicipioPrestacao")
    protected Long municipioPrestacao;

    @XmlElement(name = "MunicipioPrestacaoDescricao")
    protected String municipioPrestacaoDescricao;

    @XmlElement(name = "NumeroEnderecoTomador")
    protected String numeroEnderecoTomador;

    /**
     * Primitive int: always emitted, as 0 when never set.
     */
    @XmlElement(name = "NumeroRPS")
    protected int numeroRPS;

    /**
     * Enum-typed; JAXB writes the constant name, A or B.
     */
    @XmlElement(name = "Operacao")
    protected TpOperacao operacao;

    @XmlElement(name = "RazaoSocialPrestador")
    protected String razaoSocialPrestador;

    @XmlElement(name = "RazaoSocialTomador")
    protected String razaoSocialTomador;

    /**
     * Primitive byte: always emitted, 0 if unset, and limited to -128 through 127.
     */
    @XmlElement(name = "SeriePrestacao")
    protected byte seriePrestacao;

    /**
     * Like the other enum fields here (SituacaoRPS, TipoRPS, TipoRecolhimento, Tributacao), it is
     * written as its constant name, for example NF.
     */
    @XmlElement(name = "SerieRPS")
    protected TpSerieRPS serieRPS;

    @XmlElement(name = "SituacaoRPS")
    protected TpSituacaoRPS situacaoRPS;

    @XmlElement(name = "TipoBairroTomador")
    protected String tipoBairroTomador;

    @XmlElement(name = "TipoLogradouroTomador")
    protected String tipoLogradouroTomador;

    @XmlElement(name = "TipoRPS")
    protected TpTipoRPS tipoRPS;

    @XmlElement(name = "TipoRecolhimento")
    protected TpTipoRecolhimento tipoRecolhimento;

    @XmlElement(name = "Tributacao")
    protected TpTributacao tributacao;

    /**
     * The Valor fields follow the same rule as the Aliquota rates: null means the element is
     * omitted.
     */
    @XmlElement(name = "ValorCOFINS")
    protected Double valorCOFINS;

    @XmlElement(name = "ValorCSLL")
    protected Double valorCSLL;

    @XmlElement(name = "ValorINSS")
    protected Double valorINSS;

    @XmlElement(name = "ValorIR")
    protected Double valorIR;

    @XmlElement(name = "ValorPIS")
    protected Double valorPIS;

    /**
     * Creates and returns the live list; numbers are added to it directly because there is no
     * setter.
     */
    public List<String> getTelefonePrestador() {
        if (telefonePrestador == null) {
            telefonePrestador = new ArrayList<>();
        }
        return telefonePrestador;
    }

    /**
     * Same lazy creation as getTelefonePrestador; the list is shared with the object, not copied.
     */
    public List<String> getTelefoneTomador() {
        if (telefoneTomador == null) {
            telefoneTomador = new ArrayList<>();
        }
        return telefoneTomador;
    }

    public void setAliquotaAtividade(Double value) {
        this.aliquotaAtividade = value;
    }

    public void setAliquotaCOFINS(Double value) {
        this.aliquotaCOFINS = value;
    }

    public void setAliquotaCSLL(Double value) {
        this.aliquotaCSLL = value;
    }

    public void setAliquotaINSS(Double value) {
        this.aliquotaINSS = value;
    }

    public void setAliquotaIR(Double value) {
        this.aliquotaIR = value;
    }

    public void setAliquotaPIS(Double value) {
        this.aliquotaPIS = value;
    }

    public void setAssinatura(String value) {
        this.assinatura = value;
    }

    public void setBairroTomador(String value) {
        this.bairroTomador = value;
    }

    /**
     * Passing null removes CEPTomador from the output.
     */
    public void setCEPTomador(Integer value) {
        this.cepTomador = value;
    }

    public void setCPFCNPJIntermediario(String value) {
        this.cpfcnpjIntermediario = value;
    }

    public void setCPFCNPJTomador(String value) {
        this.cpfcnpjTomador = value;
    }

    public void setCidadeTomador(Long value) {
        this.cidadeTomador = value;
    }

    public void setCidadeTomadorDescricao(String value) {
        this.cidadeTomadorDescricao = value;
    }

    public void setCodigoAtividade(Integer value) {
        this.codigoAtividade = value;
    }

    public void setComplementoEnderecoTomador(String value) {
        this.complementoEnderecoTomador = value;
    }

    public void setDDDPrestador(String value) {
        this.dddPrestador = value;
    }

    public void setDDDTomador(String value) {
        this.dddTomador = value;
    }

    /**
     * Stores the reference as given, so later changes to that calendar object change what gets
     * marshalled.
     */
    public void setDataEmissaoRPS(XMLGregorianCalendar value) {
        this.dataEmissaoRPS = value;
    }

    public void setDeducoes(TpListaDeducoes value) {
        this.deducoes = value;
    }

    public void setDescricaoRPS(String value) {
        this.descricaoRPS = value;
    }

    public void setEmailTomador(String value) {
        this.emailTomador = value;
    }

    public void setId(String value) {
        this.id = value;
    }

    public void setInscricaoMunicipalPrestador(Long value) {
        this.inscricaoMunicipalPrestador = value;
    }

    public void setInscricaoMunicipalTomador(String value) {
        this.inscricaoMunicipalTomador = value;
    }

    public void setItens(TpListaItens value) {
        this.itens = value;
    }

    public void setLogradouroTomador(String value) {
        this.logradouroTomador = value;
    }

    public void setMotCancelamento(String value) {
        this.motCancelamento = value;
    }

    public void setMunicipioPrestacao(Long value) {
        this.municipioPrestacao = value;
    }

    public void setMunicipioPrestacaoDescricao(String value) {
        this.municipioPrestacaoDescricao = value;
    }

    public void setNumeroEnderecoTomador(String value) {
        this.numeroEnderecoTomador = value;
    }

    /**
     * An int argument; the value is written as given, with no range check here.
     */
    public void setNumeroRPS(int value) {
        this.numeroRPS = value;
    }

    public void setOperacao(TpOperacao value) {
        this.operacao = value;
    }

    public void setRazaoSocialPrestador(String value) {
        this.razaoSocialPrestador = value;
    }

    public void setRazaoSocialTomador(String value) {
        this.razaoSocialTomador = value;
    }

    /**
     * Callers passing an int literal need a cast, for example setSeriePrestacao((byte) 1).
     */
    public void setSeriePrestacao(byte value) {
        this.seriePrestacao = value;
    }

    public void setSerieRPS(TpSerieRPS value) {
        this.serieRPS = value;
    }

    public void setSituacaoRPS(TpSituacaoRPS value) {
        this.situacaoRPS = value;
    }

    public void setTipoBairroTomador(String value) {
        this.tipoBairroTomador = value;
    }

    public void setTipoLogradouroTomador(String value) {
        this.tipoLogradouroTomador = value;
    }

    public void setTipoRPS(TpTipoRPS value) {
        this.tipoRPS = value;
    }

    public void setTipoRecolhimento(TpTipoRecolhimento value) {
        this.tipoRecolhimento = value;
    }

    public void setTributacao(TpTributacao value) {
        this.tributacao = value;
    }

    public void setValorCOFINS(Double value) {
        this.valorCOFINS = value;
    }

    public void setValorCSLL(Double value) {
        this.valorCSLL = value;
    }

    public void setValorINSS(Double value) {
        this.valorINSS = value;
    }

    public void setValorIR(Double value) {
        this.valorIR = value;
    }

    public void setValorPIS(Double value) {
        this.valorPIS = value;
    }
}
