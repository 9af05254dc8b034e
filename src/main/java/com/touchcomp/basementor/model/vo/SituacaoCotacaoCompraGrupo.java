/*
 * Maps SITUA_COTACAO_COMPRA_GRUPO rows, each joining one Grupo to one SituacaoCotacaoCompra with a
 * Short editavel value. This class is the owning side of the grupoUsuarios list in
 * SituacaoCotacaoCompra, and its ID_SITUACAO_COTACAO_COMPRA column is what stores membership. Its
 * rows are saved and deleted through that parent's cascade. Equality follows the
 * sequence-generated identificador.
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
@Table(name = "SITUA_COTACAO_COMPRA_GRUPO")
public class SituacaoCotacaoCompraGrupo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SITUA_COTACAO_COMPRA_GRUPO")
    @SequenceGenerator(name = "GEN_SITUA_COTACAO_COMPRA_GRUPO", sequenceName = "GEN_SITUA_COTACAO_COMPRA_GRUPO", allocationSize = 1)
    @Column(name = "ID_SITUA_COTACAO_COMPRA_GRUPO")
    private Long identificador;

    /**
     * The link to Grupo is lazy, so reading it needs an open persistence context unless it was
     * already loaded.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO")
    private Grupo grupo;

    private Short editavel;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Grupo getGrupo() {
        return grupo;
    }

    public void setGrupo(Grupo grupo) {
        this.grupo = grupo;
    }

    public Short getEditavel() {
        return editavel;
    }

    public void setEditavel(Short editavel) {
        this.editavel = editavel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SituacaoCotacaoCompraGrupo) || identificador == null) {
            return false;
        }
        return identificador.equals(((SituacaoCotacaoCompraGrupo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows only the key, which prints as "null" before the first save.
        return String.valueOf(identificador);
    }

    /**
     * This field is declared after the methods, but field position has no effect on the mapping.
     * It is the field named by mappedBy in the parent, so setting it is what links the row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_COTACAO_COMPRA")
    private SituacaoCotacaoCompra situacaoCotacaoCompra;

    public SituacaoCotacaoCompra getSituacaoCotacaoCompra() {
        return situacaoCotacaoCompra;
    }

    public void setSituacaoCotacaoCompra(SituacaoCotacaoCompra situacaoCotacaoCompra) {
        this.situacaoCotacaoCompra = situacaoCotacaoCompra;
    }
}
