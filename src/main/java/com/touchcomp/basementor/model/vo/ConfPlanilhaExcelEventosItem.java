/*
 * Links one key of an events spreadsheet template to the column and row where its value sits, plus
 * a utilizar flag. Each instance belongs to a ConfPlanilhaExcelEventos through a lazily loaded
 * many-to-one that owns the foreign key.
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
@Table(name = "CONF_PLANI_EXCEL_EVENT_ITEM")
public class ConfPlanilhaExcelEventosItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONF_PLANI_EXCEL_EVENT_ITEM")
    @SequenceGenerator(name = "GEN_CONF_PLANI_EXCEL_EVENT_ITEM", sequenceName = "GEN_CONF_PLANI_EXCEL_EVENT_ITEM", allocationSize = 1)
    @Column(name = "ID_CONF_PLANI_EXCEL_EVENT_ITEM")
    private Long identificador;

    @Column(length = 250)
    private String chave;

    /**
     * Column, row and utilizar default to 0 on new objects, so an item created with just a key
     * already points at column 0, row 0.
     */
    private Integer coluna = 0;

    private Integer linha = 0;

    private Short utilizar = 0;

    /**
     * Must be set to the owning template before saving, because the template's list alone does not
     * fill this join column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONF_PLANILHA_EXCEL_EVENTOS")
    private ConfPlanilhaExcelEventos confPlanilhaExcelEventos;

    public ConfPlanilhaExcelEventosItem() {
    }

    /**
     * Fills only the key; the parent link must be set separately before saving.
     */
    public ConfPlanilhaExcelEventosItem(String chave) {
        this.chave = chave;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public Integer getColuna() {
        return coluna;
    }

    public void setColuna(Integer coluna) {
        this.coluna = coluna;
    }

    public Integer getLinha() {
        return linha;
    }

    public void setLinha(Integer linha) {
        this.linha = linha;
    }

    public Short getUtilizar() {
        return utilizar;
    }

    public void setUtilizar(Short utilizar) {
        this.utilizar = utilizar;
    }

    public ConfPlanilhaExcelEventos getConfPlanilhaExcelEventos() {
        return confPlanilhaExcelEventos;
    }

    public void setConfPlanilhaExcelEventos(ConfPlanilhaExcelEventos confPlanilhaExcelEventos) {
        this.confPlanilhaExcelEventos = confPlanilhaExcelEventos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A new item whose id is still null equals no object except itself.
        if (!(obj instanceof ConfPlanilhaExcelEventosItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConfPlanilhaExcelEventosItem) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 for a null id, so the hash changes once the sequence assigns an id.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the id, so unsaved items print as "null".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
