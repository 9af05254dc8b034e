/*
 * JPA entity for table ITEM_INTEG_PT_ELETRONICO that links one Colaborador to one
 * IntegracaoPtEletronico and owns a list of DiaHoraTrabalho rows. The list is the parent side of a
 * bidirectional relation: each DiaHoraTrabalho carries the foreign key through its itemInteg
 * field. Saving or deleting this entity carries those operations on to its children. Equality and
 * hashing use the identifier only.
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
@Table(name = "ITEM_INTEG_PT_ELETRONICO")
public class ItemIntegPtEletronico implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from GEN_ITEM_INTEG_PT_ELETRONICO, and the identifier is null
     * until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_INTEG_PT_ELETRONICO")
    @SequenceGenerator(name = "GEN_ITEM_INTEG_PT_ELETRONICO", sequenceName = "GEN_ITEM_INTEG_PT_ELETRONICO", allocationSize = 1)
    @Column(name = "ID_ITEM_INTEG_PT_ELETRONICO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * mappedBy makes DiaHoraTrabalho.itemInteg the owning side, so a child added here is linked in
     * the database only if its itemInteg also points back to this item. cascade ALL passes
     * persist, merge, remove and refresh on to the children, and orphanRemoval deletes a child
     * once it is taken out of the list. The field starts as an empty ArrayList so a new instance
     * never returns null, though setDiaHorarios can still set null.
     */
    @OneToMany(mappedBy = "itemInteg", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DiaHoraTrabalho> diaHorarios = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INTEGRACAO")
    private IntegracaoPtEletronico integracao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public List<DiaHoraTrabalho> getDiaHorarios() {
        return diaHorarios;
    }

    /**
     * Stores the given list object as it is, so later changes to the caller's list are changes to
     * this entity's children.
     */
    public void setDiaHorarios(List<DiaHoraTrabalho> diaHorarios) {
        this.diaHorarios = diaHorarios;
    }

    public IntegracaoPtEletronico getIntegracao() {
        return integracao;
    }

    public void setIntegracao(IntegracaoPtEletronico integracao) {
        this.integracao = integracao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for another type or while this instance has no identifier, so unsaved
        // items with the same colaborador still differ.
        if (!(obj instanceof ItemIntegPtEletronico) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemIntegPtEletronico) obj).getIdentificador());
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
