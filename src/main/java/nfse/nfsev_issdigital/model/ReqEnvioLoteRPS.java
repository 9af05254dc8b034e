/*
 * Builds the ReqEnvioLoteRPS request root from a Cabecalho of header values, a Lote of type TpLote
 * and a Signature string. The caller fills the Cabecalho, attaches it, sets the Lote and
 * Signature, then marshals the object. getCabecalho gives access to the attached header after it
 * has been set.
 */
package nfse.nfsev_issdigital.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ReqEnvioLoteRPS")
@XmlType(name = "reqEnvioLoteRPS")
public class ReqEnvioLoteRPS {

    @XmlElement(name = "Cabecalho")
    protected ReqEnvioLoteRPS.Cabecalho cabecalho;

    @XmlElement(name = "Lote")
    protected TpLote lote;

    @XmlElement(name = "Signature")
    protected String signature;

    /**
     * Returns the attached header, or null before setCabecalho has been called.
     */
    public ReqEnvioLoteRPS.Cabecalho getCabecalho() {
        return cabecalho;
    }

    public void setCabecalho(ReqEnvioLoteRPS.Cabecalho value) {
        this.cabecalho = value;
    }

    public void setLote(TpLote value) {
        this.lote = value;
    }

    public void setSignature(String value) {
        this.signature = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Cabecalho {

        @XmlElement(name = "CPFCNPJRemetente")
        protected String cpfcnpjRemetente;

        @XmlElement(name = "CodCidade")
        protected Long codCidade;

        /**
         * An XMLGregorianCalendar is written in its own lexical form, so only the fields set on it
         * appear. A calendar with no time or timezone set yields a date-only value.
         */
        @XmlElement(name = "DtFim")
        protected XMLGregorianCalendar dtFim;

        @XmlElement(name = "DtInicio")
        protected XMLGregorianCalendar dtInicio;

        @XmlElement(name = "MetodoEnvio")
        protected TpMetodoEnvio metodoEnvio;

        /**
         * Primitive int: QtdRPS is always written, as 0 if setQtdRPS was not called. Nothing here
         * checks it against the number of RPS actually placed in the Lote.
         */
        @XmlElement(name = "QtdRPS")
        protected int qtdRPS;

        @XmlElement(name = "RazaoSocialRemetente")
        protected String razaoSocialRemetente;

        /**
         * Always written, as false by default.
         */
        @XmlElement(name = "Transacao")
        protected boolean transacao;

        /**
         * Primitive long attribute, so versao appears even when unset, with the value 0.
         */
        @XmlAttribute(name = "versao")
        protected long versao;

        /**
         * The totals are independent Double wrappers: nothing computes them from the Lote, and a
         * null total leaves its element out. JAXB writes them in xsd:double form, not with a fixed
         * number of decimals.
         */
        @XmlElement(name = "ValorTotalServicos")
        protected Double valorTotalServicos;

        @XmlElement(name = "ValorTotalDeducoes")
        protected Double valorTotalDeducoes;

        public void setCPFCNPJRemetente(String value) {
            this.cpfcnpjRemetente = value;
        }

        public void setCodCidade(Long value) {
            this.codCidade = value;
        }

        public void setDtFim(XMLGregorianCalendar value) {
            this.dtFim = value;
        }

        public void setDtInicio(XMLGregorianCalendar value) {
            this.dtInicio = value;
        }

        public void setMetodoEnvio(TpMetodoEnvio value) {
            this.metodoEnvio = value;
        }

        public void setQtdRPS(int value) {
            this.qtdRPS = value;
        }

        public void setRazaoSocialRemetente(String value) {
            this.razaoSocialRemetente = value;
        }

        public void setTransacao(boolean value) {
            this.transacao = value;
        }

        public void setVersao(long value) {
            this.versao = value;
        }

        public void setValorTotalServicos(Double value) {
            this.valorTotalServicos = value;
        }

        public void setValorTotalDeducoes(Double value) {
            this.valorTotalDeducoes = value;
        }
    }
}
