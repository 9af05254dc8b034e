/*
 * JPA entity for table FECHAM_ORDEM_SERVICO_COLETA that records one reading: a lazily linked
 * Coleta and TipoPontoControle, a date-time and an Integer valorColeta. The four are independent
 * nullable fields set by callers; equality and hashing use only the sequence-generated id.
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
@Table(name = "FECHAM_ORDEM_SERVICO_COLETA")
public class FechamOrdemServicoColeta implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FECHAM_ORDEM_SERVICO_COLETA")
    @SequenceGenerator(name = "GEN_FECHAM_ORDEM_SERVICO_COLETA", sequenceName = "GEN_FECHAM_ORDEM_SERVICO_COLETA", allocationSize = 1)
    @Column(name = "ID_FECHAM_ORDEM_SERVICO_COLETA")
    private Long identificador;

    /**
     * Lazy many-to-one through column ID_COLETA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLETA")
    private Coleta coleta;

    /**
     * TIMESTAMP keeps both date and time, unlike the DATE-only dataVencimento of FaturaCte.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraColeta;

    /**
     * Column ID_TIPO_PONTO_CONTROLE; lazy like coleta.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PONTO_CONTROLE")
    private TipoPontoControle tipoPontoControle;

    /**
     * An Integer, so fractional readings cannot be held and null means no value was set; no range
     * is checked.
     */
    private Integer valorColeta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Coleta getColeta() {
        return coleta;
    }

    public void setColeta(Coleta coleta) {
        this.coleta = coleta;
    }

    public Date getDataHoraColeta() {
        return dataHoraColeta;
    }

    public void setDataHoraColeta(Date dataHoraColeta) {
        this.dataHoraColeta = dataHoraColeta;
    }

    public TipoPontoControle getTipoPontoControle() {
        return tipoPontoControle;
    }

    public void setTipoPontoControle(TipoPontoControle tipoPontoControle) {
        this.tipoPontoControle = tipoPontoControle;
    }

    public Integer getValorColeta() {
        return valorColeta;
    }

    public void setValorColeta(Integer valorColeta) {
        this.valorColeta = valorColeta;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved readings equal only themselves; for saved ones, ids 4 and 4 give true even if
        // the time-stamps differ.
        if (!(obj instanceof FechamOrdemServicoColeta) || identificador == null) {
            return false;
        }
        return identificador.equals(((FechamOrdemServicoColeta) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for a null id; the value changes when the id is assigned on persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
