/*
 * Maps a row of ITEM_TABELA_JUROS_COOPERADO, which holds a rate, an index and a month count under
 * one parent TabelaJurosCooperado. Identity rests only on the id that the sequence assigns.
 * Equality, hashing and the text form therefore all shift once the row is saved.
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
@Table(name = "ITEM_TABELA_JUROS_COOPERADO")
public class ItemTabelaJurosCooperado implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from the sequence. With allocationSize 1, no block of ids is
     * held in memory, so the id stays null until that insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_TABELA_JUROS_COOPERADO")
    @SequenceGenerator(name = "GEN_ITEM_TABELA_JUROS_COOPERADO", sequenceName = "GEN_ITEM_TABELA_JUROS_COOPERADO", allocationSize = 1)
    @Column(name = "ID_ITEM_TABELA_JUROS_COOPERADO")
    private Long identificador;

    private Double aliqJurosCooperado;

    private Integer indice;

    private Integer numMeses;

    /**
     * Marked lazy, so the provider may defer reading the parent until first access. The foreign
     * key lives in ID_TABELA_JUROS_COOPERADO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_JUROS_COOPERADO")
    private TabelaJurosCooperado tabelaJurosCooperado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliqJurosCooperado() {
        return aliqJurosCooperado;
    }

    public void setAliqJurosCooperado(Double aliqJurosCooperado) {
        this.aliqJurosCooperado = aliqJurosCooperado;
    }

    public Integer getIndice() {
        return indice;
    }

    public void setIndice(Integer indice) {
        this.indice = indice;
    }

    public Integer getNumMeses() {
        return numMeses;
    }

    public void setNumMeses(Integer numMeses) {
        this.numMeses = numMeses;
    }

    public TabelaJurosCooperado getTabelaJurosCooperado() {
        return tabelaJurosCooperado;
    }

    public void setTabelaJurosCooperado(TabelaJurosCooperado tabelaJurosCooperado) {
        this.tabelaJurosCooperado = tabelaJurosCooperado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved item (null id) is equal only to itself, a case the check above already
        // returned true for. Otherwise any instance of this class or a subclass with the same id
        // matches.
        if (!(obj instanceof ItemTabelaJurosCooperado) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemTabelaJurosCooperado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so the hash changes once the item is persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the id, or the text "null" before the first save.
        return String.valueOf(identificador);
    }
}
