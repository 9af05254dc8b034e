/*
 * Maps one row of REINF_R2060_ITEM to a JPA entity. The entity holds five numeric amounts, a lazy
 * link to a ReinfCodAtividadeEconomica and a list of ReinfR2060Ajuste children that it owns
 * through cascade and orphan removal. Identity rests only on the generated identificador, which
 * equals, hashCode and toString all read. An instance therefore has no stable identity until the
 * sequence assigns that value on persist.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.List;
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
import java.util.ArrayList;
import javax.persistence.CascadeType;
import javax.persistence.OneToMany;

@Entity
@Table(name = "REINF_R2060_ITEM")
public class ReinfR2060Item implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert draw one value from GEN_REINF_R2060_ITEM, so ids match
     * sequence values one for one rather than coming from a locally cached block.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REINF_R2060_ITEM")
    @SequenceGenerator(name = "GEN_REINF_R2060_ITEM", sequenceName = "GEN_REINF_R2060_ITEM", allocationSize = 1)
    @Column(name = "ID_REINF_R2060_ITEM")
    private Long identificador;

    /**
     * The foreign key lives on the ReinfR2060Ajuste side in its r2060Item field, so each
     * adjustment must point back to this item to be stored with it. Saving or deleting this item
     * does the same to its adjustments, and taking one out of the list deletes its row.
     */
    @OneToMany(mappedBy = "r2060Item", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ReinfR2060Ajuste> ajustes = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REINF_COD_ATIVI_ECONOMICA")
    private ReinfCodAtividadeEconomica reinfCodAtividadeEconomica;

    private Double valorBCContribPrev;

    private Double valorContribPrev;

    private Double valorReceitaBrutaAdicional;

    private Double valorReceitaBrutaAtiva;

    private Double valorReceitaBrutaExclusao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ReinfR2060Ajuste> getAjustes() {
        return ajustes;
    }

    public void setAjustes(List<ReinfR2060Ajuste> ajustes) {
        this.ajustes = ajustes;
    }

    public ReinfCodAtividadeEconomica getReinfCodAtividadeEconomica() {
        return reinfCodAtividadeEconomica;
    }

    public void setReinfCodAtividadeEconomica(ReinfCodAtividadeEconomica reinfCodAtividadeEconomica) {
        this.reinfCodAtividadeEconomica = reinfCodAtividadeEconomica;
    }

    public Double getValorBCContribPrev() {
        return valorBCContribPrev;
    }

    public void setValorBCContribPrev(Double valorBCContribPrev) {
        this.valorBCContribPrev = valorBCContribPrev;
    }

    public Double getValorContribPrev() {
        return valorContribPrev;
    }

    public void setValorContribPrev(Double valorContribPrev) {
        this.valorContribPrev = valorContribPrev;
    }

    public Double getValorReceitaBrutaAdicional() {
        return valorReceitaBrutaAdicional;
    }

    public void setValorReceitaBrutaAdicional(Double valorReceitaBrutaAdicional) {
        this.valorReceitaBrutaAdicional = valorReceitaBrutaAdicional;
    }

    public Double getValorReceitaBrutaAtiva() {
        return valorReceitaBrutaAtiva;
    }

    public void setValorReceitaBrutaAtiva(Double valorReceitaBrutaAtiva) {
        this.valorReceitaBrutaAtiva = valorReceitaBrutaAtiva;
    }

    public Double getValorReceitaBrutaExclusao() {
        return valorReceitaBrutaExclusao;
    }

    public void setValorReceitaBrutaExclusao(Double valorReceitaBrutaExclusao) {
        this.valorReceitaBrutaExclusao = valorReceitaBrutaExclusao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identificador makes the result false for any other object, so two unsaved items
        // are never equal even with the same values. instanceof lets subclass instances match.
        if (!(obj instanceof ReinfR2060Item) || identificador == null) {
            return false;
        }
        return identificador.equals(((ReinfR2060Item) obj).getIdentificador());
    }

    /**
     * Gives 0 while identificador is null and a different value once it is set, so add an item to
     * a hash-based set or map only after it has been saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
