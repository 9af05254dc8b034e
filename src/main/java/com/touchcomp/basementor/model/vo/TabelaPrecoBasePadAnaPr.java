/*
 * Maps a row of TABEL_PRECO_BASE_PAD_ANA_PR that pairs an AvaliadorExpressoes with an
 * AnalisePrVendaProdTab and adds a description and a Short flag. Both links are lazy many-to-one
 * references with no cascade, so the referenced rows must exist before this one is saved. Equality
 * is by generated id, and toString shows the description.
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
@Table(name = "TABEL_PRECO_BASE_PAD_ANA_PR")
public class TabelaPrecoBasePadAnaPr implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TABEL_PRECO_BASE_PAD_ANA_PR")
    @SequenceGenerator(name = "GEN_TABEL_PRECO_BASE_PAD_ANA_PR", sequenceName = "GEN_TABEL_PRECO_BASE_PAD_ANA_PR", allocationSize = 1)
    @Column(name = "ID_TABEL_PRECO_BASE_PAD_ANA_PR")
    private Long identificador;

    /**
     * Column ID_AVALIADOR_EXPRESSOES, loaded on first use rather than together with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AVALIADOR_EXPRESSOES")
    private AvaliadorExpressoes avaliadorExpressoes;

    @Column(length = 250)
    private String descricao;

    /**
     * A Short flag, and this class declares no constraint on it.
     */
    private Short sugerido;

    /**
     * The field name tabelaVariaveis differs from its type name, so JPQL queries must use the
     * field name. The column is ID_TABELA_VARIAVEIS.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_VARIAVEIS")
    private AnalisePrVendaProdTab tabelaVariaveis;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AvaliadorExpressoes getAvaliadorExpressoes() {
        return avaliadorExpressoes;
    }

    public void setAvaliadorExpressoes(AvaliadorExpressoes avaliadorExpressoes) {
        this.avaliadorExpressoes = avaliadorExpressoes;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getSugerido() {
        return sugerido;
    }

    public void setSugerido(Short sugerido) {
        this.sugerido = sugerido;
    }

    public AnalisePrVendaProdTab getTabelaVariaveis() {
        return tabelaVariaveis;
    }

    public void setTabelaVariaveis(AnalisePrVendaProdTab tabelaVariaveis) {
        this.tabelaVariaveis = tabelaVariaveis;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rows not yet saved have a null id and match only themselves.
        if (!(obj instanceof TabelaPrecoBasePadAnaPr) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaPrecoBasePadAnaPr) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal ids give equal hashes, and an unsaved row hashes to 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null whenever no description is set.
        return descricao;
    }
}
