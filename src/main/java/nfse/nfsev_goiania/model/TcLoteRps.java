/*
 * Describes one batch of RPS declarations sent in EnviarLoteRpsEnvio. It holds the CpfCnpj,
 * InscricaoMunicipal, NumeroLote, QuantidadeRps and the ListaRps itself, with Id and versao
 * written as attributes. Nothing here derives QuantidadeRps from the list, so the two can
 * disagree: with three Rps added, the caller sets 3 itself.
 */
package nfse.nfsev_goiania.model;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcLoteRps")
public class TcLoteRps {

    @XmlElement(name = "CpfCnpj")
    protected TcCpfCnpj cpfCnpj;

    @XmlAttribute(name = "Id")
    protected String id;

    @XmlElement(name = "InscricaoMunicipal")
    protected String inscricaoMunicipal;

    @XmlElement(name = "ListaRps")
    protected TcLoteRps.ListaRps listaRps;

    @XmlElement(name = "NumeroLote")
    protected BigInteger numeroLote;

    /**
     * Primitive int: if it is never set, QuantidadeRps is written as 0 whatever the list holds.
     */
    @XmlElement(name = "QuantidadeRps")
    protected int quantidadeRps;

    @XmlAttribute(name = "versao")
    protected String versao;

    public void setCpfCnpj(TcCpfCnpj value) {
        this.cpfCnpj = value;
    }

    public void setId(String value) {
        this.id = value;
    }

    public void setInscricaoMunicipal(String value) {
        this.inscricaoMunicipal = value;
    }

    public void setListaRps(TcLoteRps.ListaRps value) {
        this.listaRps = value;
    }

    public void setNumeroLote(BigInteger value) {
        this.numeroLote = value;
    }

    public void setQuantidadeRps(int value) {
        this.quantidadeRps = value;
    }

    public void setVersao(String value) {
        this.versao = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ListaRps {

        @XmlElement(name = "Rps")
        protected List<TcDeclaracaoPrestacaoServico> rps;

        /**
         * Creates the list on the first call and returns the live field, so entries are added
         * through getRps().add, whether before or after setListaRps. The ListaRps object must
         * itself be set on the batch for the entries to be marshalled.
         */
        public List<TcDeclaracaoPrestacaoServico> getRps() {
            if (rps == null) {
                rps = new ArrayList<>();
            }
            return rps;
        }
    }
}
