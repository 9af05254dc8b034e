/*
 * Wraps one InfDeclaracaoPrestacaoServico element, which holds the content of a service
 * declaration, as the tcDeclaracaoPrestacaoServico XML type.
 */
package nfse.nfsev_webiss.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcDeclaracaoPrestacaoServico")
public class TcDeclaracaoPrestacaoServico {

    @XmlElement(name = "InfDeclaracaoPrestacaoServico")
    protected TcInfDeclaracaoPrestacaoServico infDeclaracaoPrestacaoServico;

    /**
     * Returns the stored object itself, or null if it was never set or unmarshalled.
     */
    public TcInfDeclaracaoPrestacaoServico getInfDeclaracaoPrestacaoServico() {
        return infDeclaracaoPrestacaoServico;
    }

    public void setInfDeclaracaoPrestacaoServico(TcInfDeclaracaoPrestacaoServico value) {
        this.infDeclaracaoPrestacaoServico = value;
    }
}
