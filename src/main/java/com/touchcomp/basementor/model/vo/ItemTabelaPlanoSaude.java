/*
 * Maps a row of ITEM_TABELA_PLANO_SAUDE, which holds an age-band label, a value and an index under
 * one parent TabelaAtualizacaoPlanoSaude. Equality and hashing rest only on the sequence id, so
 * instances compare by identity until they are saved.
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
@Table(name = "ITEM_TABELA_PLANO_SAUDE")
public class ItemTabelaPlanoSaude implements InterfaceVO, Serializable {

    /**
     * Ids come one at a time from GEN_ITEM_TABELA_PLANO_SAUDE at insert, so a new item has a null
     * id until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_TABELA_PLANO_SAUDE")
    @SequenceGenerator(name = "GEN_ITEM_TABELA_PLANO_SAUDE", sequenceName = "GEN_ITEM_TABELA_PLANO_SAUDE", allocationSize = 1)
    @Column(name = "ID_ITEM_TABELA_PLANO_SAUDE")
    private Long identificador;

    /**
     * This is a plain Integer with the default column mapping. Nothing here keeps it unique within
     * the parent table.
     */
    private Integer indice;

    /**
     * The join column name differs from the field name, so on the database side the key is
     * ID_TABELA_ATUAL_PLANO_SAUDE. The link is marked lazy.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_ATUAL_PLANO_SAUDE")
    private TabelaAtualizacaoPlanoSaude tabelaAtualizacaoPlanoSaude;

    /**
     * The setter does not check length, so the limit of 100 characters is met only by the database
     * column.
     */
    @Column(length = 100)
    private String faixaEtaria;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getIndice() {
        return indice;
    }

    public void setIndice(Integer indice) {
        this.indice = indice;
    }

    public TabelaAtualizacaoPlanoSaude getTabelaAtualizacaoPlanoSaude() {
        return tabelaAtualizacaoPlanoSaude;
    }

    public void setTabelaAtualizacaoPlanoSaude(TabelaAtualizacaoPlanoSaude tabelaAtualizacaoPlanoSaude) {
        this.tabelaAtualizacaoPlanoSaude = tabelaAtualizacaoPlanoSaude;
    }

    public String getFaixaEtaria() {
        return faixaEtaria;
    }

    public void setFaixaEtaria(String faixaEtaria) {
        this.faixaEtaria = faixaEtaria;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id means an unsaved item, which equals only itself. An object of another type
        // never matches.
        if (!(obj instanceof ItemTabelaPlanoSaude) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemTabelaPlanoSaude) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the id is set, in step with equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or "null" when the item is unsaved.
        return String.valueOf(identificador);
    }
}
