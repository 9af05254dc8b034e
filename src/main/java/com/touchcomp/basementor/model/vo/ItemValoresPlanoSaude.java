/*
 * Maps a row of ITEM_VALORES_PLANO_SAUDE that holds an age limit, a value and a Short index under
 * one parent TabelaValoresPlanoSaude. Identity rests on the sequence id alone.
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
@Table(name = "ITEM_VALORES_PLANO_SAUDE")
public class ItemValoresPlanoSaude implements InterfaceVO, Serializable {

    /**
     * Ids come from GEN_ITEM_VALORES_PLANO_SAUDE one at a time, at insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_VALORES_PLANO_SAUDE")
    @SequenceGenerator(name = "GEN_ITEM_VALORES_PLANO_SAUDE", sequenceName = "GEN_ITEM_VALORES_PLANO_SAUDE", allocationSize = 1)
    @Column(name = "ID_ITEM_VALORES_PLANO_SAUDE")
    private Long identificador;

    /**
     * As a Short, the index fits -32768 to 32767. Nothing here keeps it unique or ordered within a
     * table.
     */
    private Short indice;

    /**
     * A Long with no range check. Nothing here checks that the limits rise as the index rises.
     */
    private Long limiteIdade;

    private Double valor;

    /**
     * The parent link is keyed by ID_TABELA_VALORES and marked lazy, so the provider may defer
     * loading it until first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_VALORES")
    private TabelaValoresPlanoSaude tabelaValores;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getIndice() {
        return indice;
    }

    public void setIndice(Short indice) {
        this.indice = indice;
    }

    public Long getLimiteIdade() {
        return limiteIdade;
    }

    public void setLimiteIdade(Long limiteIdade) {
        this.limiteIdade = limiteIdade;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public TabelaValoresPlanoSaude getTabelaValores() {
        return tabelaValores;
    }

    public void setTabelaValores(TabelaValoresPlanoSaude tabelaValores) {
        this.tabelaValores = tabelaValores;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved item equals only itself; otherwise the ids decide.
        if (!(obj instanceof ItemValoresPlanoSaude) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemValoresPlanoSaude) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the id is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the id as text, or "null".
        return String.valueOf(identificador);
    }
}
