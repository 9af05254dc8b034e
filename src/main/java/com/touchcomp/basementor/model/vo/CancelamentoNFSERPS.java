/*
 * Maps the CANCELAMENTO_NFSERPS table to an entity that records a cancellation code, a description
 * and a registration timestamp against one Rps loaded lazily. Accessors store values as given.
 * Identity rests on the generated id, while the description is its display text.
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
@Table(name = "CANCELAMENTO_NFSERPS")
public class CancelamentoNFSERPS implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CANCELAMENTO_NFSERPS")
    @SequenceGenerator(name = "GEN_CANCELAMENTO_NFSERPS", sequenceName = "GEN_CANCELAMENTO_NFSERPS", allocationSize = 1)
    @Column(name = "ID_CANCELAMENTO_NFSERPS")
    private Long identificador;

    /**
     * Capped at 100 characters by the schema, not by the setter.
     */
    @Column(length = 100)
    private String codigoCancelamento;

    /**
     * TIMESTAMP keeps both date and time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    /**
     * Lazy many-to-one over ID_RPS, so the Rps is fetched on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RPS")
    private Rps rps;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoCancelamento() {
        return codigoCancelamento;
    }

    public void setCodigoCancelamento(String codigoCancelamento) {
        this.codigoCancelamento = codigoCancelamento;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Rps getRps() {
        return rps;
    }

    public void setRps(Rps rps) {
        this.rps = rps;
    }

    /**
     * True for the same object, or when both carry the same non-null id. Unsaved instances never
     * match each other.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CancelamentoNFSERPS) || identificador == null) {
            return false;
        }
        return identificador.equals(((CancelamentoNFSERPS) obj).getIdentificador());
    }

    /**
     * Returns 0 while unsaved, so the hash changes after persist.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao directly, so the text is null when no description was set.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
