/*
 * Holds a described set of products with an update timestamp in GRUPO_PRODUTOS_REL. Each product
 * is attached through a GrupoProdutosRelProd row that the set owns and that points back through
 * its grupoProdutosRel field. Equality and hashing follow only the sequence-generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "GRUPO_PRODUTOS_REL")
public class GrupoProdutosRel implements InterfaceVO, Serializable {

    /**
     * Ids come one per insert from GEN_GRUPO_PRODUTOS_REL.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_PRODUTOS_REL")
    @SequenceGenerator(name = "GEN_GRUPO_PRODUTOS_REL", sequenceName = "GEN_GRUPO_PRODUTOS_REL", allocationSize = 1)
    @Column(name = "ID_GRUPO_PRODUTOS_REL")
    private Long identificador;

    /**
     * TIMESTAMP keeps both date and time of day. Nothing here sets it, so it stays null until a
     * caller assigns it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataAtualizacao;

    @Column(length = 250)
    private String descricao;

    /**
     * Owned by the grupoProdutosRel field of GrupoProdutosRelProd, so each added row must
     * reference this object to get its foreign key. Cascade ALL with orphanRemoval saves, merges
     * and deletes the rows with the set, and deletes any row dropped from the list.
     */
    @OneToMany(mappedBy = "grupoProdutosRel", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GrupoProdutosRelProd> produtos = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<GrupoProdutosRelProd> getProdutos() {
        return produtos;
    }

    public void setProdutos(List<GrupoProdutosRelProd> produtos) {
        this.produtos = produtos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved set, with a null id, equals only itself.
        if (!(obj instanceof GrupoProdutosRel) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoProdutosRel) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Display text is the description.
        return descricao;
    }
}
