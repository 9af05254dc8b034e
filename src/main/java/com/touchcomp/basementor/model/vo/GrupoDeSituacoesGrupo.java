/*
 * Maps one membership row that places a SituacaoPedidos into a GrupoDeSituacoes, acting as a join
 * entity with its own sequence id. Both references load lazily and neither cascades, so the
 * referenced SituacaoPedidos must already be persisted when this row is saved.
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
@Table(name = "GRUPO_DE_SITUACOES_GRUPO")
public class GrupoDeSituacoesGrupo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_DE_SITUACOES_GRUPO")
    @SequenceGenerator(name = "GEN_GRUPO_DE_SITUACOES_GRUPO", sequenceName = "GEN_GRUPO_DE_SITUACOES_GRUPO", allocationSize = 1)
    @Column(name = "ID_GRUPO_DE_SITUACOES_GRUPO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_PEDIDOS")
    private SituacaoPedidos situacaoPedidos;

    /**
     * Owning side of GrupoDeSituacoes.grupoDeSituacoesGrupo. Unless this is set, the row is saved
     * with a null ID_GRUPO_DE_SITUACOES even when it sits in the group's list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_DE_SITUACOES")
    private GrupoDeSituacoes grupoDeSituacoes;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SituacaoPedidos getSituacaoPedidos() {
        return situacaoPedidos;
    }

    public void setSituacaoPedidos(SituacaoPedidos situacaoPedidos) {
        this.situacaoPedidos = situacaoPedidos;
    }

    public GrupoDeSituacoes getGrupoDeSituacoes() {
        return grupoDeSituacoes;
    }

    public void setGrupoDeSituacoes(GrupoDeSituacoes grupoDeSituacoes) {
        this.grupoDeSituacoes = grupoDeSituacoes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved rows pointing to the same group and situation still compare unequal, because
        // a null identificador matches nothing but the same instance.
        if (!(obj instanceof GrupoDeSituacoesGrupo) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoDeSituacoesGrupo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the text "null" before the first save.
        return String.valueOf(identificador);
    }
}
