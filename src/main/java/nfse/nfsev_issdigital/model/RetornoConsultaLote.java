/*
 * Reads the RetornoConsultaLote response root. JAXB fills the Cabecalho, Alertas, Erros and
 * ListaNFSe fields from the document, and callers query them through getters.
 */
package nfse.nfsev_issdigital.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "RetornoConsultaLote")
@XmlType(name = "retornoConsultaLote")
public class RetornoConsultaLote {

    @XmlElement(name = "Cabecalho")
    protected RetornoConsultaLote.Cabecalho cabecalho;

    @XmlElement(name = "Alertas")
    protected TpListaAlertas alertas;

    @XmlElement(name = "Erros")
    protected TpListaErros erros;

    @XmlElement(name = "ListaNFSe")
    protected TpListaNFSe listaNFSe;

    public RetornoConsultaLote.Cabecalho getCabecalho() {
        return cabecalho;
    }

    /**
     * Each of these getters returns null when its element was absent, so callers must check for
     * null before reading the lists inside.
     */
    public TpListaAlertas getAlertas() {
        return alertas;
    }

    public TpListaErros getErros() {
        return erros;
    }

    public TpListaNFSe getListaNFSe() {
        return listaNFSe;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Cabecalho {

        /**
         * Primitive boolean: a missing Sucesso element leaves it false, which cannot be told apart
         * from an explicit false.
         */
        @XmlElement(name = "Sucesso")
        protected boolean sucesso;

        /**
         * Integer wrapper that is null when NumeroLote is absent.
         */
        @XmlElement(name = "NumeroLote")
        protected Integer numeroLote;

        public boolean isSucesso() {
            return sucesso;
        }

        public Integer getNumeroLote() {
            return numeroLote;
        }
    }
}
