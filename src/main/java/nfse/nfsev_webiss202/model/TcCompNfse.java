/*
 * Pairs an NFS-e with its cancellation data as read by JAXB. nfseCancelamento stays null when the
 * XML carries no NfseCancelamento element, and the same holds for nfse.
 */
package nfse.nfsev_webiss202.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcCompNfse")
public class TcCompNfse {

    @XmlElement(name = "Nfse")
    protected TcNfse nfse;

    @XmlElement(name = "NfseCancelamento")
    protected TcCancelamentoNfse nfseCancelamento;

    public TcNfse getNfse() {
        return nfse;
    }

    public TcCancelamentoNfse getNfseCancelamento() {
        return nfseCancelamento;
    }
}
