/*
 * Maps a PRODUTO_MODELO_FATURAMENTO row that holds a lazily loaded product link and a Short flag.
 * Its id comes from its own sequence, and equals, hashCode and toString rely on that id only.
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
@Table(name = "PRODUTO_MODELO_FATURAMENTO")
public class ProdutoModeloFaturamento implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRODUTO_MODELO_FATURAMENTO")
    @SequenceGenerator(name = "GEN_PRODUTO_MODELO_FATURAMENTO", sequenceName = "GEN_PRODUTO_MODELO_FATURAMENTO", allocationSize = 1)
    @Column(name = "ID_PRODUTO_MODELO_FATURAMENTO")
    private Long identificador;

    /**
     * Stored as a nullable Short rather than a Boolean, so callers compare numeric values. This
     * class gives those values no meaning.
     */
    private Short ativo;

    /**
     * Loaded lazily through ID_PRODUTO, and may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The identity check comes first, then the type and non-null id checks. A subclass
        // instance, such as a lazy proxy of this entity, passes the instanceof test.
        if (!(obj instanceof ProdutoModeloFaturamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProdutoModeloFaturamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for every unsaved instance; after the save it is the id's own hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
