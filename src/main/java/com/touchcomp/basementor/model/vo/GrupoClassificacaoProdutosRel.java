/*
 * Persists a named group of product classifications through GrupoClassificacaoProdutosRelClassif
 * rows. Those rows point back through their grupoClassificacaoProdutos field, which owns the join
 * column. Persist, merge, remove and refresh cascade from the group, and rows removed from the
 * list are deleted. Equality and hashing compare the id only.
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

/**
 * The table name shortens the class name to GRUPO_CLASS_PRODUTOS_REL.
 */
@Entity
@Table(name = "GRUPO_CLASS_PRODUTOS_REL")
public class GrupoClassificacaoProdutosRel implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_CLASS_PRODUTOS_REL")
    @SequenceGenerator(name = "GEN_GRUPO_CLASS_PRODUTOS_REL", sequenceName = "GEN_GRUPO_CLASS_PRODUTOS_REL", allocationSize = 1)
    @Column(name = "ID_GRUPO_CLASS_PRODUTOS_REL")
    private Long identificador;

    /**
     * mappedBy names the child's grupoClassificacaoProdutos field, not a field named after this
     * class; renaming that child field breaks this mapping.
     */
    @OneToMany(mappedBy = "grupoClassificacaoProdutos", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GrupoClassificacaoProdutosRelClassif> classificacoes = new ArrayList<>();

    /**
     * Free text up to 250 characters.
     */
    @Column(length = 250)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<GrupoClassificacaoProdutosRelClassif> getClassificacoes() {
        return classificacoes;
    }

    public void setClassificacoes(List<GrupoClassificacaoProdutosRelClassif> classificacoes) {
        this.classificacoes = classificacoes;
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
        // When this group has no id it equals only itself.
        if (!(obj instanceof GrupoClassificacaoProdutosRel) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoClassificacaoProdutosRel) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 before saving and follows the id afterwards, e.g. 7 for id 7.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the description, null if it was never set.
        return descricao;
    }
}
