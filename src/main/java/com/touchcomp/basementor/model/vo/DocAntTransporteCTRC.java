/*
 * Maps DOC_ANT_TRANSPORTE_CTRC through JPA as a document reference. It stores an issue date, a
 * numeric document number, serie and subSerie text, and lazy links to a TipoDocAntCTe and an
 * EmissorDocAntCTe. No field is derived from another and no check runs here. Identity for equals
 * and hashCode depends only on identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "DOC_ANT_TRANSPORTE_CTRC")
public class DocAntTransporteCTRC implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DOC_ANT_TRANSPORTE_CTRC")
    @SequenceGenerator(name = "GEN_DOC_ANT_TRANSPORTE_CTRC", sequenceName = "GEN_DOC_ANT_TRANSPORTE_CTRC", allocationSize = 1)
    @Column(name = "ID_DOC_ANT_TRANSPORTE_CTRC")
    private Long identificador;

    /**
     * DATE drops the time of day, so only the calendar day of issue is stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    /**
     * Because nrDocumento is a Long, leading zeros are not kept: 00123 is stored as 123.
     */
    private Long nrDocumento;

    /**
     * serie and subSerie are text columns of up to 100 characters in the generated schema, so they
     * can keep leading zeros or letters that nrDocumento cannot.
     */
    @Column(length = 100)
    private String serie;

    @Column(length = 100)
    private String subSerie;

    /**
     * The foreign key ID_TIPO_DOC_ANT_C_TE sits on this table. LAZY may defer loading the type
     * until it is first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DOC_ANT_C_TE")
    private TipoDocAntCTe tipoDocAntCTe;

    /**
     * The foreign key is ID_EMISSOR_DOC_ANT_C_TE, so many documents can share one
     * EmissorDocAntCTe.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMISSOR_DOC_ANT_C_TE")
    private EmissorDocAntCTe emissorDocAntCTe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Long getNrDocumento() {
        return nrDocumento;
    }

    public void setNrDocumento(Long nrDocumento) {
        this.nrDocumento = nrDocumento;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getSubSerie() {
        return subSerie;
    }

    public void setSubSerie(String subSerie) {
        this.subSerie = subSerie;
    }

    public TipoDocAntCTe getTipoDocAntCTe() {
        return tipoDocAntCTe;
    }

    public void setTipoDocAntCTe(TipoDocAntCTe tipoDocAntCTe) {
        this.tipoDocAntCTe = tipoDocAntCTe;
    }

    public EmissorDocAntCTe getEmissorDocAntCTe() {
        return emissorDocAntCTe;
    }

    public void setEmissorDocAntCTe(EmissorDocAntCTe emissorDocAntCTe) {
        this.emissorDocAntCTe = emissorDocAntCTe;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two references with the same number, serie and subSerie stay unequal unless their
        // identificador values match. Unsaved ones equal only themselves.
        if (!(obj instanceof DocAntTransporteCTRC) || identificador == null) {
            return false;
        }
        return identificador.equals(((DocAntTransporteCTRC) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or "null" before the row is persisted.
        return String.valueOf(identificador);
    }
}
