/*
 * Maps one row of ROTEIRO_PROD_TP_PROD_SPED, a link between a RoteiroProducao and a
 * TipoProducaoSped held as two lazy many-to-one references. Identity rests on identificador alone,
 * which is filled from the GEN_ROTEIRO_PROD_TP_PROD_SPED sequence when the provider inserts the
 * row. Until then, equals holds only for the same reference.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

/**
 * A SPED production type of a production route (the route screen's Tipos Produção SPED).
 */
@Entity
@Table(name = "ROTEIRO_PROD_TP_PROD_SPED")
public class RoteiroProducaoTpProdSped implements InterfaceVO, Serializable {

    /**
     * allocationSize 1: every insert asks the sequence for exactly one new value, with no
     * preallocated range.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ROTEIRO_PROD_TP_PROD_SPED")
    @SequenceGenerator(name = "GEN_ROTEIRO_PROD_TP_PROD_SPED", sequenceName = "GEN_ROTEIRO_PROD_TP_PROD_SPED", allocationSize = 1)
    @Column(name = "ID_ROTEIRO_PROD_TP_PROD_SPED")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ROTEIRO_PRODUCAO")
    private RoteiroProducao roteiroProducao;

    /**
     * Many rows may name the same TipoProducaoSped. The mapping itself declares no unique
     * constraint on the pair of keys.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PRODUCAO_SPED")
    private TipoProducaoSped tipoProducaoSped;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }

    public TipoProducaoSped getTipoProducaoSped() {
        return tipoProducaoSped;
    }

    /**
     * Replaces the reference only in memory. The ID_TIPO_PRODUCAO_SPED column changes when the
     * managed entity is flushed.
     */
    public void setTipoProducaoSped(TipoProducaoSped tipoProducaoSped) {
        this.tipoProducaoSped = tipoProducaoSped;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoteiroProducaoTpProdSped) || identificador == null) {
            return false;
        }
        return identificador.equals(((RoteiroProducaoTpProdSped) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id. This stays consistent with equals, under which
        // unsaved instances differ from each other.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
