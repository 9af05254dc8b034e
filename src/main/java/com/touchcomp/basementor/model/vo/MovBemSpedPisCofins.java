/*
 * Links one ItemCiapDepreciacaoBaixaBem to one BemSpedPisCofins through a row of
 * MOV_BEM_SPED_PIS_COFINS, with both sides loaded lazily and an identifier from the
 * GEN_MOV_BEM_SPED_PIS_COFINS sequence. It holds no values of its own and has no version column.
 * Equality goes by identifier.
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
@Table(name = "MOV_BEM_SPED_PIS_COFINS")
public class MovBemSpedPisCofins implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MOV_BEM_SPED_PIS_COFINS")
    @SequenceGenerator(name = "GEN_MOV_BEM_SPED_PIS_COFINS", sequenceName = "GEN_MOV_BEM_SPED_PIS_COFINS", allocationSize = 1)
    @Column(name = "ID_MOV_BEM_SPED_PIS_COFINS")
    private Long identificador;

    /**
     * Join column ID_ITEM_CIAP_DEPRE_BAIXA_BEM; the item is read from the database on first
     * access, which needs an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_CIAP_DEPRE_BAIXA_BEM")
    private ItemCiapDepreciacaoBaixaBem itemCiapDepreciacaoBaixaBem;

    /**
     * Same lazy loading for the asset, through ID_BEM_SPED_PIS_COFINS; either reference may be
     * null, as nothing here requires it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BEM_SPED_PIS_COFINS")
    private BemSpedPisCofins bemSpedPisCofins;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemCiapDepreciacaoBaixaBem getItemCiapDepreciacaoBaixaBem() {
        return itemCiapDepreciacaoBaixaBem;
    }

    public void setItemCiapDepreciacaoBaixaBem(ItemCiapDepreciacaoBaixaBem itemCiapDepreciacaoBaixaBem) {
        this.itemCiapDepreciacaoBaixaBem = itemCiapDepreciacaoBaixaBem;
    }

    public BemSpedPisCofins getBemSpedPisCofins() {
        return bemSpedPisCofins;
    }

    public void setBemSpedPisCofins(BemSpedPisCofins bemSpedPisCofins) {
        this.bemSpedPisCofins = bemSpedPisCofins;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also accepts a Hibernate proxy subclass, and the other side's identifier is
        // read through its getter, which a proxy forwards to the loaded object; reading the field
        // directly on a proxy would give null.
        if (!(obj instanceof MovBemSpedPisCofins) || identificador == null) {
            return false;
        }
        return identificador.equals(((MovBemSpedPisCofins) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
