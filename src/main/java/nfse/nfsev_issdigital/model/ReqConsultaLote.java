/*
 * Builds the ReqConsultaLote request root, whose single Cabecalho child carries CPFCNPJRemetente,
 * CodCidade, NumeroLote and a versao attribute. The caller creates a Cabecalho, fills it through
 * setters and attaches it with setCabecalho before marshalling.
 */
package nfse.nfsev_issdigital.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ReqConsultaLote")
@XmlType(name = "reqConsultaLote")
public class ReqConsultaLote {

    @XmlElement(name = "Cabecalho")
    protected ReqConsultaLote.Cabecalho cabecalho;

    /**
     * If this is never called, no Cabecalho element is written.
     */
    public void setCabecalho(ReqConsultaLote.Cabecalho value) {
        this.cabecalho = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Cabecalho {

        @XmlElement(name = "CPFCNPJRemetente")
        protected String cpfcnpjRemetente;

        @XmlElement(name = "CodCidade")
        protected Long codCidade;

        @XmlElement(name = "NumeroLote")
        protected Integer numeroLote;

        /**
         * Primitive long: the versao attribute is always written, as 0 when setVersao was not
         * called. The wrapper fields above behave differently and are omitted while null.
         */
        @XmlAttribute(name = "versao")
        protected long versao;

        public void setCPFCNPJRemetente(String value) {
            this.cpfcnpjRemetente = value;
        }

        public void setCodCidade(Long value) {
            this.codCidade = value;
        }

        public void setNumeroLote(Integer value) {
            this.numeroLote = value;
        }

        public void setVersao(long value) {
            this.versao = value;
        }
    }
}
