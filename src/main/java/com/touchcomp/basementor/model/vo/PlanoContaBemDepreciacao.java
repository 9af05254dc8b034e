/*
 * Maps PLANO_CONTA_BEM_DEPRECIACAO to a JPA entity that ties a TipoDepreciacao to two PlanoConta
 * rows, planoContaDepreciacao and planoContaDespesa, all through lazy foreign keys. Its only own
 * column is the sequence key, which alone drives equals, hashCode and toString.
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

@Entity
@Table(name = "PLANO_CONTA_BEM_DEPRECIACAO")
public class PlanoContaBemDepreciacao implements InterfaceVO, Serializable {

    /**
     * One value is taken from GEN_PLANO_CONTA_BEM_DEPRECIACAO per insert; the key is null before
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PLANO_CONTA_BEM_DEPRECIACAO")
    @SequenceGenerator(name = "GEN_PLANO_CONTA_BEM_DEPRECIACAO", sequenceName = "GEN_PLANO_CONTA_BEM_DEPRECIACAO", allocationSize = 1)
    @Column(name = "ID_PLANO_CONTA_BEM_DEPRECIACAO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DEPRECIACAO")
    private TipoDepreciacao tipoDepreciacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoDepreciacao getTipoDepreciacao() {
        return tipoDepreciacao;
    }

    public void setTipoDepreciacao(TipoDepreciacao tipoDepreciacao) {
        this.tipoDepreciacao = tipoDepreciacao;
    }

    @Override
    public boolean equals(Object obj) {
        // An unsaved instance equals only itself; saved ones compare by key alone, read through
        // the getter so a lazy reference supplies it.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanoContaBemDepreciacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((PlanoContaBemDepreciacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the key is assigned and then changes, so add instances to hash-based
        // collections only after saving.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf prints "null" for an unsaved row and, for example, "42" once the key is
        // 42.
        return String.valueOf(identificador);
    }

    /**
     * Declared after the methods but mapped like any field. The two PlanoConta links use separate
     * columns, ID_PLANO_CONTA_DEPRECIACAO and ID_PLANO_CONTA_DESPESA, and may point to the same
     * account.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_DEPRECIACAO")
    private PlanoConta planoContaDepreciacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_DESPESA")
    private PlanoConta planoContaDespesa;

    public PlanoConta getPlanoContaDepreciacao() {
        return planoContaDepreciacao;
    }

    public void setPlanoContaDepreciacao(PlanoConta planoContaDepreciacao) {
        this.planoContaDepreciacao = planoContaDepreciacao;
    }

    public PlanoConta getPlanoContaDespesa() {
        return planoContaDespesa;
    }

    public void setPlanoContaDespesa(PlanoConta planoContaDespesa) {
        this.planoContaDespesa = planoContaDespesa;
    }
}
