/*
 * Maps a MODELO_LANC_BANCARIO row that has a description and a lazily loaded Empresa. It also owns
 * a list of ItemModeloLancBancario children whose lifecycle follows this entity through cascading
 * and orphan removal. Equality follows the identifier, and toString returns the description.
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
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "MODELO_LANC_BANCARIO")
public class ModeloLancBancario implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MODELO_LANC_BANCARIO")
    @SequenceGenerator(name = "GEN_MODELO_LANC_BANCARIO", sequenceName = "GEN_MODELO_LANC_BANCARIO", allocationSize = 1)
    @Column(name = "ID_MODELO_LANC_BANCARIO")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    /**
     * Lazy link through ID_EMPRESA, read on first access within an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only the same reference, or matching non-null identifiers, make two instances equal.
        if (!(obj instanceof ModeloLancBancario) || identificador == null) {
            return false;
        }
        return identificador.equals(((ModeloLancBancario) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description as is, which may be null.
        return descricao;
    }

    /**
     * Because of mappedBy, each child's modeloLancBancario field holds the foreign key, so an item
     * added here must have that field set to this object or the link is not written. Cascade ALL
     * saves, merges and deletes items along with the parent. Orphan removal deletes an item's row
     * once the item leaves this list.
     */
    @OneToMany(mappedBy = "modeloLancBancario", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemModeloLancBancario> itemModeloLancBancario = new ArrayList<>();

    public List<ItemModeloLancBancario> getItemModeloLancBancario() {
        return itemModeloLancBancario;
    }

    /**
     * Items left out of a replacement list are no longer children, so orphan removal applies to
     * them on flush.
     */
    public void setItemModeloLancBancario(List<ItemModeloLancBancario> itemModeloLancBancario) {
        this.itemModeloLancBancario = itemModeloLancBancario;
    }
}
