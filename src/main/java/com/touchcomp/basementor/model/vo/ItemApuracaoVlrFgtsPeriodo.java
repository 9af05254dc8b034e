/*
 * Persists one period of an FGTS calculation in ITEM_APURA_VLR_FGTS_PERIODO: a period text, total
 * base and total FGTS amounts, the CadastroProcessoFgts it belongs to, and the list of
 * per-collaborator ItemApVlrFgtsColaborador rows it owns. The totals are plain stored fields, and
 * nothing in this class sums the child rows into them, so code that edits the list must also set
 * the totals. Saving, merging or deleting a period cascades to its collaborator rows.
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
@Table(name = "ITEM_APURA_VLR_FGTS_PERIODO")
public class ItemApuracaoVlrFgtsPeriodo implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from the sequence.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_APURA_VLR_FGTS_PERIODO")
    @SequenceGenerator(name = "GEN_ITEM_APURA_VLR_FGTS_PERIODO", sequenceName = "GEN_ITEM_APURA_VLR_FGTS_PERIODO", allocationSize = 1)
    @Column(name = "ID_ITEM_APURA_VLR_FGTS_PERIODO")
    private Long identificador;

    /**
     * This is a unidirectional one-to-many: the foreign key ID_ITEM_APURA_VLR_FGTS_PERIODO lives
     * in the child table and is written from this side. orphanRemoval deletes a child row as soon
     * as it is removed from this list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ITEM_APURA_VLR_FGTS_PERIODO")
    private List<ItemApVlrFgtsColaborador> itensColaboradores = new ArrayList<>();

    /**
     * Free text of up to 100 characters, with no date format enforced.
     */
    @Column(length = 100)
    private String periodo;

    private Double valorTotalBase;

    private Double valorTotalFgts;

    /**
     * The parent FGTS registration, fetched lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CADASTRO_FGTS")
    private CadastroProcessoFgts cadastroFgts;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the live list, which starts empty for a new instance. Additions and removals made on
     * it are what the cascade and orphan rules act on.
     */
    public List<ItemApVlrFgtsColaborador> getItensColaboradores() {
        return itensColaboradores;
    }

    public void setItensColaboradores(List<ItemApVlrFgtsColaborador> itensColaboradores) {
        this.itensColaboradores = itensColaboradores;
    }

    public String getPeriodo() {
        return periodo;
    }

    public void setPeriodo(String periodo) {
        this.periodo = periodo;
    }

    public Double getValorTotalBase() {
        return valorTotalBase;
    }

    public void setValorTotalBase(Double valorTotalBase) {
        this.valorTotalBase = valorTotalBase;
    }

    public Double getValorTotalFgts() {
        return valorTotalFgts;
    }

    public void setValorTotalFgts(Double valorTotalFgts) {
        this.valorTotalFgts = valorTotalFgts;
    }

    public CadastroProcessoFgts getCadastroFgts() {
        return cadastroFgts;
    }

    public void setCadastroFgts(CadastroProcessoFgts cadastroFgts) {
        this.cadastroFgts = cadastroFgts;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A period is equal only to itself until it is saved.
        if (!(obj instanceof ItemApuracaoVlrFgtsPeriodo) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemApuracaoVlrFgtsPeriodo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the id is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Key as text, or "null" before the insert.
        return String.valueOf(identificador);
    }
}
