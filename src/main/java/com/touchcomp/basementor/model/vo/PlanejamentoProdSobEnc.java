/*
 * Maps one row of PLANEJAMENTO_PROD_SOB_ENC to a JPA entity that references a GrupoNecCompra and
 * owns a list of ItemPlanejamentoProdSobEnc children. Cascade persists, merges and removes the
 * children together with it. The children store the foreign key in their planejamentoProdSobEnc
 * field, so that field has to reference this object for a child to belong here. equals and
 * hashCode depend only on identificador.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "PLANEJAMENTO_PROD_SOB_ENC")
public class PlanejamentoProdSobEnc implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PLANEJAMENTO_PROD_SOB_ENC")
    @SequenceGenerator(name = "GEN_PLANEJAMENTO_PROD_SOB_ENC", sequenceName = "GEN_PLANEJAMENTO_PROD_SOB_ENC", allocationSize = 1)
    @Column(name = "ID_PLANEJAMENTO_PROD_SOB_ENC")
    private Long identificador;

    /**
     * Lazy reference stored in ID_GRUPO_NEC_COMPRA, read on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_NEC_COMPRA")
    private GrupoNecCompra grupoNecCompra;

    /**
     * orphanRemoval deletes an item row once it is removed from this list and the change is
     * flushed. The list starts empty, so callers can add items without a null check.
     */
    @OneToMany(mappedBy = "planejamentoProdSobEnc", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemPlanejamentoProdSobEnc> itemplanProdSobEnc = new ArrayList<>();

    /**
     * Large text column with no declared length.
     */
    @Lob
    private String observacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GrupoNecCompra getGrupoNecCompra() {
        return grupoNecCompra;
    }

    public void setGrupoNecCompra(GrupoNecCompra grupoNecCompra) {
        this.grupoNecCompra = grupoNecCompra;
    }

    public List<ItemPlanejamentoProdSobEnc> getItemplanProdSobEnc() {
        return itemplanProdSobEnc;
    }

    public void setItemplanProdSobEnc(List<ItemPlanejamentoProdSobEnc> itemplanProdSobEnc) {
        this.itemplanProdSobEnc = itemplanProdSobEnc;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    /**
     * An unsaved instance, whose identificador is null, equals only itself. Saved instances of
     * this type compare by id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanejamentoProdSobEnc) || identificador == null) {
            return false;
        }
        return identificador.equals(((PlanejamentoProdSobEnc) obj).getIdentificador());
    }

    /**
     * Returns 0 until an id is assigned, then the id's hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or the text "null" before saving.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
