/*
 * Persistent JPA entity for ITEM_NOTA_IMPORTACAO, grouping a list of DetImportacaoItem rows under
 * one import record and linking back to an ItemNotaFiscalPropria. The detail rows are owned: every
 * operation cascades to them, and rows dropped from the list are deleted. Identity is the sequence
 * key, used by equals, hashCode and toString.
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
@Table(name = "ITEM_NOTA_IMPORTACAO")
public class ItemNotaImportacao implements InterfaceVO, Serializable {

    /**
     * One value is drawn per insert from GEN_ITEM_NOTA_IMPORTACAO, because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_NOTA_IMPORTACAO")
    @SequenceGenerator(name = "GEN_ITEM_NOTA_IMPORTACAO", sequenceName = "GEN_ITEM_NOTA_IMPORTACAO", allocationSize = 1)
    @Column(name = "ID_ITEM_NOTA_IMPORTACAO")
    private Long identificador;

    /**
     * Inverse side: the itemNotaImportacao field of DetImportacaoItem holds the foreign key, so
     * each detail must point back to this record for the link to be stored.
     */
    @OneToMany(mappedBy = "itemNotaImportacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DetImportacaoItem> detimportacaoItem = new ArrayList<>();

    /**
     * Uses its own ID_ITEM_NOTA_FISCAL_PROPRIA column, separate from the ID_ITEM_NOTA_IMPORTACAO
     * column on the item side, so the two links are set independently.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_NOTA_FISCAL_PROPRIA")
    private ItemNotaFiscalPropria itemNotaFiscalPropria;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the live list, not a copy, so changes to it reach the database on flush.
     */
    public List<DetImportacaoItem> getDetimportacaoItem() {
        return detimportacaoItem;
    }

    public void setDetimportacaoItem(List<DetImportacaoItem> detimportacaoItem) {
        this.detimportacaoItem = detimportacaoItem;
    }

    public ItemNotaFiscalPropria getItemNotaFiscalPropria() {
        return itemNotaFiscalPropria;
    }

    public void setItemNotaFiscalPropria(ItemNotaFiscalPropria itemNotaFiscalPropria) {
        this.itemNotaFiscalPropria = itemNotaFiscalPropria;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved record (null key) equals only itself; proxies pass the instanceof test.
        if (!(obj instanceof ItemNotaImportacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemNotaImportacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until saved and the key's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
