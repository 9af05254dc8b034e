/*
 * Identity of a service intermediary: CpfCnpj, municipal registration and legal name, set by the
 * caller and written only when non-null.
 */
package nfse.nfsev_fisslex.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcIdentificacaoIntermediarioServico")
public class TcIdentificacaoIntermediarioServico {

    /**
     * Reuses TcCpfCnpj, so the same rule on writing Cnpj and Cpf elements applies here.
     */
    @XmlElement(name = "CpfCnpj")
    protected TcCpfCnpj cpfCnpj;

    @XmlElement(name = "InscricaoMunicipal")
    protected String inscricaoMunicipal;

    @XmlElement(name = "RazaoSocial")
    protected String razaoSocial;

    public void setCpfCnpj(TcCpfCnpj value) {
        this.cpfCnpj = value;
    }

    public void setInscricaoMunicipal(String value) {
        this.inscricaoMunicipal = value;
    }

    public void setRazaoSocial(String value) {
        this.razaoSocial = value;
    }
}
