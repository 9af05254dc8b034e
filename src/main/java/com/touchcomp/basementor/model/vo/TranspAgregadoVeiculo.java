/*
 * Maps a TRANSP_AGREGADO_VEICULO row that associates one TransportadorAgregado with one Veiculo
 * over a dataInicial and a dataFinal. Both links are lazy and uncascaded, so the transportador and
 * the vehicle are saved on their own. Equality and hashing rest only on identificador.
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
@Table(name = "TRANSP_AGREGADO_VEICULO")
public class TranspAgregadoVeiculo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TRANSP_AGREGADO_VEICULO")
    @SequenceGenerator(name = "GEN_TRANSP_AGREGADO_VEICULO", sequenceName = "GEN_TRANSP_AGREGADO_VEICULO", allocationSize = 1)
    @Column(name = "ID_TRANSP_AGREGADO_VEICULO")
    private Long identificador;

    /**
     * Both dates use TemporalType.DATE, so only the day is kept and any time of day on the Date
     * passed in is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * Fetched on first access while the persistence context is open. With no cascade, the
     * TransportadorAgregado must already be persisted when this row is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TRANSPORTADOR_AGREGADO")
    private TransportadorAgregado transportadorAgregado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VEICULO")
    private Veiculo veiculo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public TransportadorAgregado getTransportadorAgregado() {
        return transportadorAgregado;
    }

    public void setTransportadorAgregado(TransportadorAgregado transportadorAgregado) {
        this.transportadorAgregado = transportadorAgregado;
    }

    public Veiculo getVeiculo() {
        return veiculo;
    }

    public void setVeiculo(Veiculo veiculo) {
        this.veiculo = veiculo;
    }

    /**
     * Compares only identificador. For example, two rows with id 4 are equal even if their dates
     * differ, while a row with a null id equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TranspAgregadoVeiculo) || identificador == null) {
            return false;
        }
        return identificador.equals(((TranspAgregadoVeiculo) obj).getIdentificador());
    }

    /**
     * Returns 0 before the row is saved, so an instance hashed before persisting must be re-added
     * afterward.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
