/*
 * Maps a named group of payment conditions to its table, holding the group's description and its
 * member rows. Each member is a GrupoCondicoesPagamentoRelCond that points back through its
 * grupoCondicoesPagamentoRel field, which holds the foreign key. The list here is therefore the
 * inverse side, and every persistence operation on the group cascades to its rows. Identity rests
 * only on the sequence-assigned identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "GRUPO_CONDI_PAGAMENTO_REL")
public class GrupoCondicoesPagamentoRel implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from the database sequence, because allocationSize 1 turns off
     * in-memory blocks of ids.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_CONDI_PAGAMENTO_REL")
    @SequenceGenerator(name = "GEN_GRUPO_CONDI_PAGAMENTO_REL", sequenceName = "GEN_GRUPO_CONDI_PAGAMENTO_REL", allocationSize = 1)
    @Column(name = "ID_GRUPO_CONDI_PAGAMENTO_REL")
    private Long identificador;

    /**
     * Set each row's grupoCondicoesPagamentoRel before adding it, since that side writes
     * ID_GRUPO_CONDI_PAGAMENTO_REL. Removing a row from this list deletes it on flush because of
     * orphanRemoval.
     */
    @OneToMany(mappedBy = "grupoCondicoesPagamentoRel", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GrupoCondicoesPagamentoRelCond> condicoesPagamento = new ArrayList<>();

    @Column(length = 250)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<GrupoCondicoesPagamentoRelCond> getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(List<GrupoCondicoesPagamentoRelCond> condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance with no identificador yet equals only itself, so two unsaved groups never
        // compare equal.
        if (!(obj instanceof GrupoCondicoesPagamentoRel) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoCondicoesPagamentoRel) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
