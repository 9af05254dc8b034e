/*
 * Maps ITEM_PROD_NFC_TE as a JPA entity holding a product code and name as free text, together
 * with a lazily loaded Pessoa and UnidadeMedida. ItemProdNFCTeInf rows point back to it through
 * ID_ITEM_PROD_NF_CTE. As with the other entities here, its identity is the sequence-generated
 * identificador.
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
@Table(name = "ITEM_PROD_NFC_TE")
public class ItemProdNFCTe implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PROD_NFC_TE")
    @SequenceGenerator(name = "GEN_ITEM_PROD_NFC_TE", sequenceName = "GEN_ITEM_PROD_NFC_TE", allocationSize = 1)
    @Column(name = "ID_ITEM_PROD_NFC_TE")
    private Long identificador;

    /**
     * length = 100 sets the column size used when the schema is generated; values are not checked
     * against it in this class.
     */
    @Column(length = 100)
    private String codProduto;

    /**
     * The same rule applies here, with 250 characters.
     */
    @Column(length = 250)
    private String nomeProduto;

    /**
     * Lazily loaded Pessoa in column ID_PESSOA; nothing in this class requires it to be set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * Reference kept in ID_UNIDADE_MEDIDA, also fetched only on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_MEDIDA")
    private UnidadeMedida unidadeMedida;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodProduto() {
        return codProduto;
    }

    public void setCodProduto(String codProduto) {
        this.codProduto = codProduto;
    }

    public String getNomeProduto() {
        return nomeProduto;
    }

    public void setNomeProduto(String nomeProduto) {
        this.nomeProduto = nomeProduto;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    /**
     * Example: an instance with id 12 equals any ItemProdNFCTe, or subclass instance, whose
     * getIdentificador() returns 12. With a null id it equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemProdNFCTe) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemProdNFCTe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 until the id exists, then the Long hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
