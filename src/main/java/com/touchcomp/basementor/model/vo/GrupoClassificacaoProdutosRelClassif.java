/*
 * Persists one product classification inside a GrupoClassificacaoProdutosRel. The row holds both
 * foreign keys, ID_CLASSIFICACAO_PRODUTOS and ID_GRUPO_CLASS_PRODUTOS_REL. The parent reference is
 * declared after toString, but it is still a mapped field. Both references are lazy. Equality and
 * hashing use the generated id only.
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
 * The table and sequence use the shortened GRUPO_CLASS_PRODU_REL_CLASS form, and these names must
 * match the database objects exactly.
 */
@Entity
@Table(name = "GRUPO_CLASS_PRODU_REL_CLASS")
public class GrupoClassificacaoProdutosRelClassif implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_CLASS_PRODU_REL_CLASS")
    @SequenceGenerator(name = "GEN_GRUPO_CLASS_PRODU_REL_CLASS", sequenceName = "GEN_GRUPO_CLASS_PRODU_REL_CLASS", allocationSize = 1)
    @Column(name = "ID_GRUPO_CLASS_PRODU_REL_CLASS")
    private Long identificador;

    /**
     * Lazy, so the ClassificacaoProdutos is fetched from the database on first access within an
     * open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_PRODUTOS")
    private ClassificacaoProdutos classificacaoProdutos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoProdutos getClassificacaoProdutos() {
        return classificacaoProdutos;
    }

    public void setClassificacaoProdutos(ClassificacaoProdutos classificacaoProdutos) {
        this.classificacaoProdutos = classificacaoProdutos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved rows are unequal even when both refer to the same classification.
        if (!(obj instanceof GrupoClassificacaoProdutosRelClassif) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoClassificacaoProdutosRelClassif) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf receives the Long as an Object, so a null id prints "null" rather than
        // throwing.
        return String.valueOf(identificador);
    }

    /**
     * Owning side of the parent's classificacoes list; mappedBy there names this field, so
     * renaming it breaks that mapping.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_CLASS_PRODUTOS_REL")
    private GrupoClassificacaoProdutosRel grupoClassificacaoProdutos;

    public GrupoClassificacaoProdutosRel getGrupoClassificacaoProdutos() {
        return grupoClassificacaoProdutos;
    }

    public void setGrupoClassificacaoProdutos(GrupoClassificacaoProdutosRel grupoClassificacaoProdutos) {
        this.grupoClassificacaoProdutos = grupoClassificacaoProdutos;
    }
}
