package nfse.nfsev_bhiss.model2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcCancelamentoNfse")
public class TcCancelamentoNfse {

    @XmlElement(name = "Confirmacao")
    protected String confirmacao;

    public String getConfirmacao() {
        return confirmacao;
    }
}
