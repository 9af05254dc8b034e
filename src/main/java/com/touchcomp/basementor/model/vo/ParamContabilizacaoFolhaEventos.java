/*
 * Persists one row of PARAM_CONTA_FOLHA_EVENTOS that ties a TipoCalculoEvento to a
 * ParametrizacaoContabilizacaoFolha through two foreign keys. Identity rests on the
 * sequence-generated identifier alone, because equals, hashCode and toString all read it. An
 * object therefore gets a stable identity only after it is persisted.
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
@Table(name = "PARAM_CONTA_FOLHA_EVENTOS")
public class ParamContabilizacaoFolhaEventos implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 makes each insert take one value from the sequence, and the field stays
     * null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_CONTA_FOLHA_EVENTOS")
    @SequenceGenerator(name = "GEN_PARAM_CONTA_FOLHA_EVENTOS", sequenceName = "GEN_PARAM_CONTA_FOLHA_EVENTOS", allocationSize = 1)
    @Column(name = "ID_PARAM_CONTA_FOLHA_EVENTOS")
    private Long identificador;

    /**
     * LAZY means the TipoCalculoEvento row is read on first access, which needs the persistence
     * context that loaded this object to still be open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO")
    private TipoCalculoEvento tipoCalculo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAMETRIZACAO_FOLHA")
    private ParametrizacaoContabilizacaoFolha parametrizacaoFolha;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoCalculoEvento getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(TipoCalculoEvento tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public ParametrizacaoContabilizacaoFolha getParametrizacaoFolha() {
        return parametrizacaoFolha;
    }

    public void setParametrizacaoFolha(ParametrizacaoContabilizacaoFolha parametrizacaoFolha) {
        this.parametrizacaoFolha = parametrizacaoFolha;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved object (null identifier) equals only itself, through the reference check
        // above.
        if (!(obj instanceof ParamContabilizacaoFolhaEventos) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParamContabilizacaoFolhaEventos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the identifier is null, so the hash changes once the
        // identifier is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
