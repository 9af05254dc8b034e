/*
 * Holds an RPS's issue date, status, its own identification and the identification of any RPS it
 * replaces, as the tcInfRps XML type with Id as an attribute. Both identifications use
 * TcIdentificacaoRps. The setters store values, and getIdentificacaoRps reads back the main
 * identification.
 */
package nfse.nfsev_webiss.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tcInfRps")
public class TcInfRps {

    @XmlElement(name = "DataEmissao")
    protected XMLGregorianCalendar dataEmissao;

    @XmlAttribute(name = "Id")
    protected String id;

    @XmlElement(name = "IdentificacaoRps")
    protected TcIdentificacaoRps identificacaoRps;

    /**
     * Same type as identificacaoRps; if it is left null, no RpsSubstituido element is written.
     */
    @XmlElement(name = "RpsSubstituido")
    protected TcIdentificacaoRps rpsSubstituido;

    /**
     * Primitive byte, so it is always written, as 0 if setStatus is skipped.
     */
    @XmlElement(name = "Status")
    protected byte status;

    public void setDataEmissao(XMLGregorianCalendar value) {
        this.dataEmissao = value;
    }

    public void setId(String value) {
        this.id = value;
    }

    public TcIdentificacaoRps getIdentificacaoRps() {
        return identificacaoRps;
    }

    public void setIdentificacaoRps(TcIdentificacaoRps value) {
        this.identificacaoRps = value;
    }

    public void setRpsSubstituido(TcIdentificacaoRps value) {
        this.rpsSubstituido = value;
    }

    public void setStatus(byte value) {
        this.status = value;
    }
}
