/*
 * Persistent row of ITEM_PARCELAMENTO_FGTS holding a Colaborador's FGTS base, value and balance
 * plus a Short flag, linked lazily to a ControleParcelamentoFgts. It owns a list of
 * ItemParcelamentoFgtsPeriodo children, and saving, deleting or dropping entries from that list
 * carries through to their rows. This side writes the children's foreign key, which is why
 * ItemParcelamentoFgtsPeriodo maps the same column read-only. Identity is the sequence-assigned
 * id.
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
@Table(name = "ITEM_PARCELAMENTO_FGTS")
public class ItemParcelamentoFgts implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PARCELAMENTO_FGTS")
    @SequenceGenerator(name = "GEN_ITEM_PARCELAMENTO_FGTS", sequenceName = "GEN_ITEM_PARCELAMENTO_FGTS", allocationSize = 1)
    @Column(name = "ID_ITEM_PARCELAMENTO_FGTS")
    private Long identificador;

    private Double baseFgts;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * Unidirectional one-to-many whose join column ID_ITEM_PARCELAMENTO_FGTS lives in the child
     * table. cascade ALL persists and deletes the children with this row, and orphanRemoval
     * deletes a child's row once it leaves the list. A period is linked to this row only by being
     * in this list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ITEM_PARCELAMENTO_FGTS")
    private List<ItemParcelamentoFgtsPeriodo> itens = new ArrayList<>();

    /**
     * Stored as given; this class does not compute it from valorFgts or from the period values.
     */
    private Double saldo;

    /**
     * A Short flag accepted as it is, null until set.
     */
    private Short utilizar;

    private Double valorFgts;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTROLE_PARCELAMENTO")
    private ControleParcelamentoFgts controleParcelamento;

    public ItemParcelamentoFgts() {
    }

    /**
     * Sets only the Colaborador. itens starts as an empty list from the field initializer, not as
     * null.
     */
    public ItemParcelamentoFgts(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getBaseFgts() {
        return baseFgts;
    }

    public void setBaseFgts(Double baseFgts) {
        this.baseFgts = baseFgts;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public List<ItemParcelamentoFgtsPeriodo> getItens() {
        return itens;
    }

    /**
     * Replaces the list reference, so the list passed in becomes the one whose contents are synced
     * to the child rows.
     */
    public void setItens(List<ItemParcelamentoFgtsPeriodo> itens) {
        this.itens = itens;
    }

    public Double getSaldo() {
        return saldo;
    }

    public void setSaldo(Double saldo) {
        this.saldo = saldo;
    }

    public Short getUtilizar() {
        return utilizar;
    }

    public void setUtilizar(Short utilizar) {
        this.utilizar = utilizar;
    }

    public Double getValorFgts() {
        return valorFgts;
    }

    public void setValorFgts(Double valorFgts) {
        this.valorFgts = valorFgts;
    }

    public ControleParcelamentoFgts getControleParcelamento() {
        return controleParcelamento;
    }

    public void setControleParcelamento(ControleParcelamentoFgts controleParcelamento) {
        this.controleParcelamento = controleParcelamento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemParcelamentoFgts) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemParcelamentoFgts) obj).getIdentificador());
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
