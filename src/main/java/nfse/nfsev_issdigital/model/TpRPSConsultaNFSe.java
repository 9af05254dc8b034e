/*
 * One RPS lookup entry with an Id attribute and the elements InscricaoMunicipalPrestador,
 * NumeroRPS and SeriePrestacao, set through setters and read only by JAXB.
 */
package nfse.nfsev_issdigital.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tpRPSConsultaNFSe")
public class TpRPSConsultaNFSe {

    @XmlAttribute(name = "Id")
    protected String id;

    @XmlElement(name = "InscricaoMunicipalPrestador")
    protected Long inscricaoMunicipalPrestador;

    /**
     * Boxed Long, unlike the int numeroRPS in TpRPS, so the element can be omitted when null.
     */
    @XmlElement(name = "NumeroRPS")
    protected Long numeroRPS;

    /**
     * Primitive byte: always written, and 0 when never set.
     */
    @XmlElement(name = "SeriePrestacao")
    protected byte seriePrestacao;

    public void setId(String value) {
        this.id = value;
    }

    public void setInscricaoMunicipalPrestador(Long value) {
        this.inscricaoMunicipalPrestador = value;
    }

    public void setNumeroRPS(Long value) {
        this.numeroRPS = value;
    }

    public void setSeriePrestacao(byte value) {
        this.seriePrestacao = value;
    }
}
