/*
 * Maps one row of ITEM_CIAP_DEPRE_BAIXA_BEM, linking a Bem and a DepreciacaoCiap to three child
 * lists that this row fully owns. Each list is the inverse side of the child's
 * itemCiapDepreciacaoBaixaBem field. Cascade ALL with orphanRemoval means that saving or deleting
 * this row saves or deletes its CiapBem, DepreciacaoBem and MovBemSpedPisCofins rows, and dropping
 * a child from a list deletes that child. Equality and hashing rest only on the sequence-generated
 * identificador.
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
@Table(name = "ITEM_CIAP_DEPRE_BAIXA_BEM")
public class ItemCiapDepreciacaoBaixaBem implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert draw exactly one value from
     * GEN_ITEM_CIAP_DEPRE_BAIXA_BEM, so no block of ids is cached locally.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CIAP_DEPRE_BAIXA_BEM")
    @SequenceGenerator(name = "GEN_ITEM_CIAP_DEPRE_BAIXA_BEM", sequenceName = "GEN_ITEM_CIAP_DEPRE_BAIXA_BEM", allocationSize = 1)
    @Column(name = "ID_ITEM_CIAP_DEPRE_BAIXA_BEM")
    private Long identificador;

    /**
     * Neither many-to-one reference cascades, so the Bem and the DepreciacaoCiap must already be
     * managed when this row is flushed. Both are fetched only on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BEM")
    private Bem bem;

    /**
     * mappedBy leaves the foreign key on CiapBem, so a child added here also needs its
     * itemCiapDepreciacaoBaixaBem set, or its row is written without the link. The list starts
     * empty rather than null unless a setter passes null.
     */
    @OneToMany(mappedBy = "itemCiapDepreciacaoBaixaBem", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CiapBem> ciapBem = new ArrayList<>();

    @OneToMany(mappedBy = "itemCiapDepreciacaoBaixaBem", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DepreciacaoBem> depreciacaoBem = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DEPRECIACAO_CIAP")
    private DepreciacaoCiap depreciacaoCiap;

    @OneToMany(mappedBy = "itemCiapDepreciacaoBaixaBem", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<MovBemSpedPisCofins> movBemSpedPisCofins = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Bem getBem() {
        return bem;
    }

    public void setBem(Bem bem) {
        this.bem = bem;
    }

    public List<CiapBem> getCiapBem() {
        return ciapBem;
    }

    public void setCiapBem(List<CiapBem> ciapBem) {
        this.ciapBem = ciapBem;
    }

    public List<DepreciacaoBem> getDepreciacaoBem() {
        return depreciacaoBem;
    }

    public void setDepreciacaoBem(List<DepreciacaoBem> depreciacaoBem) {
        this.depreciacaoBem = depreciacaoBem;
    }

    public DepreciacaoCiap getDepreciacaoCiap() {
        return depreciacaoCiap;
    }

    public void setDepreciacaoCiap(DepreciacaoCiap depreciacaoCiap) {
        this.depreciacaoCiap = depreciacaoCiap;
    }

    public List<MovBemSpedPisCofins> getMovBemSpedPisCofins() {
        return movBemSpedPisCofins;
    }

    public void setMovBemSpedPisCofins(List<MovBemSpedPisCofins> movBemSpedPisCofins) {
        this.movBemSpedPisCofins = movBemSpedPisCofins;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved instances (both ids null) are never equal unless they are the same object.
        // Reading the other side through getIdentificador rather than its field lets a lazy proxy
        // report its id.
        if (!(obj instanceof ItemCiapDepreciacaoBaixaBem) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemCiapDepreciacaoBaixaBem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the id is null, so the hash changes once the sequence
        // assigns the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf returns the text "null" instead of throwing before the first save.
        return String.valueOf(identificador);
    }
}
