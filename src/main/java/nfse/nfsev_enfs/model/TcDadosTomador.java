/*
 * Write-only JAXB binding that groups a contact, an address, an identification block and the
 * RazaoSocial name. Each part is set separately, and any part left null is omitted when
 * marshalling.
 */
package nfse.nfsev_enfs.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcDadosTomador")
public class TcDadosTomador {

    @XmlElement(name = "Contato")
    protected TcContato contato;

    @XmlElement(name = "Endereco")
    protected TcEndereco endereco;

    @XmlElement(name = "IdentificacaoTomador")
    protected TcIdentificacaoTomador identificacaoTomador;

    @XmlElement(name = "RazaoSocial")
    protected String razaoSocial;

    public void setContato(TcContato value) {
        this.contato = value;
    }

    public void setEndereco(TcEndereco value) {
        this.endereco = value;
    }

    public void setIdentificacaoTomador(TcIdentificacaoTomador value) {
        this.identificacaoTomador = value;
    }

    public void setRazaoSocial(String value) {
        this.razaoSocial = value;
    }
}
