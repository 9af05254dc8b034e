/*
 * Maps a TRANSFERENCIA_COLABORADOR row that links a Colaborador to two Empresa rows (empresa and
 * empresaNova), two MovimentoSefip rows (movimentoSefip and movimentoSefipEntrada), a
 * DesligamentoRais and two dates. Every link is many-to-one, lazy and uncascaded. Each referenced
 * row is therefore saved and deleted on its own and must exist before this one is flushed.
 * Equality and hashing rest only on identificador.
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
@Table(name = "TRANSFERENCIA_COLABORADOR")
public class TransferenciaColaborador implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TRANSFERENCIA_COLABORADOR")
    @SequenceGenerator(name = "GEN_TRANSFERENCIA_COLABORADOR", sequenceName = "GEN_TRANSFERENCIA_COLABORADOR", allocationSize = 1)
    @Column(name = "ID_TRANSFERENCIA_COLABORADOR")
    private Long identificador;

    /**
     * The Colaborador is loaded lazily, fetched on first access while the persistence context is
     * open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * Both dates use TemporalType.DATE, so only the day is stored for dataTransferencia and
     * dataTransferenciaEntrada.
     */
    @Temporal(TemporalType.DATE)
    private Date dataTransferencia;

    @Temporal(TemporalType.DATE)
    private Date dataTransferenciaEntrada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DESLIGAMENTO_RAIS")
    private DesligamentoRais desligamentoRais;

    /**
     * empresaNova (ID_EMPRESA_NOVA) and empresa (ID_EMPRESA) are separate columns pointing to the
     * same Empresa table. Setting one never changes the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA_NOVA")
    private Empresa empresaNova;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOVIMENTO_SEFIP")
    private MovimentoSefip movimentoSefip;

    /**
     * The SEFIP movements follow the same pairing: movimentoSefip uses ID_MOVIMENTO_SEFIP and
     * movimentoSefipEntrada uses ID_MOVIMENTO_SEFIP_ENTRADA, both referencing MovimentoSefip.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOVIMENTO_SEFIP_ENTRADA")
    private com.touchcomp.basementor.model.vo.MovimentoSefip movimentoSefipEntrada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private com.touchcomp.basementor.model.vo.Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataTransferencia() {
        return dataTransferencia;
    }

    public void setDataTransferencia(Date dataTransferencia) {
        this.dataTransferencia = dataTransferencia;
    }

    public Date getDataTransferenciaEntrada() {
        return dataTransferenciaEntrada;
    }

    public void setDataTransferenciaEntrada(Date dataTransferenciaEntrada) {
        this.dataTransferenciaEntrada = dataTransferenciaEntrada;
    }

    public DesligamentoRais getDesligamentoRais() {
        return desligamentoRais;
    }

    public void setDesligamentoRais(DesligamentoRais desligamentoRais) {
        this.desligamentoRais = desligamentoRais;
    }

    public Empresa getEmpresaNova() {
        return empresaNova;
    }

    public void setEmpresaNova(Empresa empresaNova) {
        this.empresaNova = empresaNova;
    }

    public MovimentoSefip getMovimentoSefip() {
        return movimentoSefip;
    }

    public void setMovimentoSefip(MovimentoSefip movimentoSefip) {
        this.movimentoSefip = movimentoSefip;
    }

    public com.touchcomp.basementor.model.vo.MovimentoSefip getMovimentoSefipEntrada() {
        return movimentoSefipEntrada;
    }

    public void setMovimentoSefipEntrada(com.touchcomp.basementor.model.vo.MovimentoSefip movimentoSefipEntrada) {
        this.movimentoSefipEntrada = movimentoSefipEntrada;
    }

    public com.touchcomp.basementor.model.vo.Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(com.touchcomp.basementor.model.vo.Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Equal only when both identificador values are non-null and equal. For example, ids 10 and 10
     * match, but null and null do not unless it is the same instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferenciaColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((TransferenciaColaborador) obj).getIdentificador());
    }

    /**
     * Returns 0 before the row is saved and the id's hash after, so re-add the instance to
     * hash-based collections once it is persisted.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Gives "null" for an unsaved row.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
