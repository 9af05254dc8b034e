/*
 * Stores one image belonging to an InfAdicionalProduto in INF_ADICIONAL_PROD_IMG: a lazy
 * many-to-one key points to the owner, a description of up to 100 characters labels it, and the
 * picture sits in a large text column. A timestamp version guards concurrent updates, and equals,
 * hashCode and toString draw on the sequence id alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

@Entity
@Table(name = "INF_ADICIONAL_PROD_IMG")
public class InfAdicionalProdImg implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INF_ADICIONAL_PROD_IMG")
    @SequenceGenerator(name = "GEN_INF_ADICIONAL_PROD_IMG", sequenceName = "GEN_INF_ADICIONAL_PROD_IMG", allocationSize = 1)
    @Column(name = "ID_INF_ADICIONAL_PROD_IMG")
    private Long identificador;

    /**
     * Managed by the provider for optimistic locking; an update from a copy holding an older
     * timestamp is rejected.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Setting this field is what writes ID_INF_ADICIONAL_PRODUTO for the row; the parent is loaded
     * only when first touched.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INF_ADICIONAL_PRODUTO")
    private InfAdicionalProduto infAdicionalProduto;

    /**
     * length 100 shapes the column in generated schemas; the setter itself does no length check.
     */
    @Column(length = 100)
    private String descricao;

    /**
     * Large object mapping lets the image text exceed normal column limits; it is read along with
     * the rest of the row.
     */
    @Lob
    private String imagemProduto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public InfAdicionalProduto getInfAdicionalProduto() {
        return infAdicionalProduto;
    }

    public void setInfAdicionalProduto(InfAdicionalProduto infAdicionalProduto) {
        this.infAdicionalProduto = infAdicionalProduto;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getImagemProduto() {
        return imagemProduto;
    }

    public void setImagemProduto(String imagemProduto) {
        this.imagemProduto = imagemProduto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances, with a null id, equal only themselves.
        if (!(obj instanceof InfAdicionalProdImg) || identificador == null) {
            return false;
        }
        return identificador.equals(((InfAdicionalProdImg) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved and the id's hash after, e.g. id 3 gives 3.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
