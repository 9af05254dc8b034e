/*
 * Maps a row of RPS_TRANSPORTE_N_FE, linking a record of emission date, nota number, serie, key
 * text and document value to an Rps through a lazy foreign key. Accessors only get and set.
 * Identity, hash and text form all come from identificador.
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
@Table(name = "RPS_TRANSPORTE_N_FE")
public class RpsTransporteNFe implements InterfaceVO, Serializable {

    /**
     * With allocationSize = 1, each insert takes the next value of sequence
     * GEN_RPS_TRANSPORTE_N_FE; the field is null before persisting.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RPS_TRANSPORTE_N_FE")
    @SequenceGenerator(name = "GEN_RPS_TRANSPORTE_N_FE", sequenceName = "GEN_RPS_TRANSPORTE_N_FE", allocationSize = 1)
    @Column(name = "ID_RPS_TRANSPORTE_N_FE")
    private Long identificador;

    /**
     * The column is declared 250 characters wide; this class does not check the length or format
     * of the value.
     */
    @Column(length = 250)
    private String chaveNFe;

    /**
     * Only the date part is persisted, so any time of day on the Date is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    private Integer nrNota;

    /**
     * This serie is an Integer, whereas RpsPagtoTranspAgregado keeps its serie as a String, so
     * values do not move between the two without conversion.
     */
    private Integer serie;

    private Double valorDocumento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RPS")
    private Rps rps;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChaveNFe() {
        return chaveNFe;
    }

    public void setChaveNFe(String chaveNFe) {
        this.chaveNFe = chaveNFe;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Integer getNrNota() {
        return nrNota;
    }

    public void setNrNota(Integer nrNota) {
        this.nrNota = nrNota;
    }

    public Integer getSerie() {
        return serie;
    }

    public void setSerie(Integer serie) {
        this.serie = serie;
    }

    public Double getValorDocumento() {
        return valorDocumento;
    }

    public void setValorDocumento(Double valorDocumento) {
        this.valorDocumento = valorDocumento;
    }

    public Rps getRps() {
        return rps;
    }

    public void setRps(Rps rps) {
        this.rps = rps;
    }

    /**
     * An instance is equal only to itself or to another RpsTransporteNFe with the same non-null
     * key; two unsaved objects are never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RpsTransporteNFe) || identificador == null) {
            return false;
        }
        return identificador.equals(((RpsTransporteNFe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns "null" for an unsaved instance, and otherwise the key as text, for example "9".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
