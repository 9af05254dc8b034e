/*
 * Maps CIAP_BEM to an entity that ties a Bem to a DepreciacaoCiap and to an
 * ItemCiapDepreciacaoBaixaBem, all fetched lazily, together with a tpMovimentacaoDeprBem string
 * and a vrIcmsNaoApropriado amount. Since @Id is on a field, the provider reads and writes fields
 * directly and the accessors are plain. Equality and hashing use only the sequence-generated id,
 * and toString prints that id.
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
@Table(name = "CIAP_BEM")
public class CiapBem implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 makes each insert fetch its own value from GEN_CIAP_BEM with no block
     * reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CIAP_BEM")
    @SequenceGenerator(name = "GEN_CIAP_BEM", sequenceName = "GEN_CIAP_BEM", allocationSize = 1)
    @Column(name = "ID_CIAP_BEM")
    private Long identificador;

    /**
     * The three many-to-one links are lazy, so the referenced rows may only be loaded on first
     * access within an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_CIAP_DEPRE_BAIXA_BEM")
    private ItemCiapDepreciacaoBaixaBem itemCiapDepreciacaoBaixaBem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BEM")
    private Bem bem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DEPRECIACAO_CIAP")
    private DepreciacaoCiap depreciacaoCiap;

    /**
     * Held as a plain string of up to 100 characters; nothing in this class restricts which values
     * it takes.
     */
    @Column(length = 100)
    private String tpMovimentacaoDeprBem;

    /**
     * A Double in binary floating point, so sums of such amounts are not exact in decimal.
     */
    private Double vrIcmsNaoApropriado;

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

    public Bem getBem() {
        return bem;
    }

    public void setBem(Bem bem) {
        this.bem = bem;
    }

    public DepreciacaoCiap getDepreciacaoCiap() {
        return depreciacaoCiap;
    }

    public void setDepreciacaoCiap(DepreciacaoCiap depreciacaoCiap) {
        this.depreciacaoCiap = depreciacaoCiap;
    }

    public String getTpMovimentacaoDeprBem() {
        return tpMovimentacaoDeprBem;
    }

    public void setTpMovimentacaoDeprBem(String tpMovimentacaoDeprBem) {
        this.tpMovimentacaoDeprBem = tpMovimentacaoDeprBem;
    }

    public Double getVrIcmsNaoApropriado() {
        return vrIcmsNaoApropriado;
    }

    public void setVrIcmsNaoApropriado(Double vrIcmsNaoApropriado) {
        this.vrIcmsNaoApropriado = vrIcmsNaoApropriado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Objects of another type, and unsaved instances with a null id, compare unequal unless it
        // is the same reference.
        if (!(obj instanceof CiapBem) || identificador == null) {
            return false;
        }
        return identificador.equals(((CiapBem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null and the id's hash once saved, so the hash shifts across
        // the first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf(Object) gives "null" before the row is saved and, for an id of 42, "42"
        // after.
        return String.valueOf(identificador);
    }
}
