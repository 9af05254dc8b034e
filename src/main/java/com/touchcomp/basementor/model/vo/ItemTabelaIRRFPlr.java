/*
 * Maps ITEM_TABELA_IRRF_PLR, one row of a TabelaIRRFPlr with the same field set as ItemTabelaIRRF
 * but its own table, sequence and parent link. Rows of the two tables share no key space, because
 * each draws from its own sequence. Equality, hashing and toString use only this row's key.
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
@Table(name = "ITEM_TABELA_IRRF_PLR")
public class ItemTabelaIRRFPlr implements InterfaceVO, Serializable {

    /**
     * GEN_ITEM_TABELA_IRRF_PLR is separate from GEN_ITEM_TABELA_IRRF, so the same numeric key can
     * exist in both tables.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_TABELA_IRRF_PLR")
    @SequenceGenerator(name = "GEN_ITEM_TABELA_IRRF_PLR", sequenceName = "GEN_ITEM_TABELA_IRRF_PLR", allocationSize = 1)
    @Column(name = "ID_ITEM_TABELA_IRRF_PLR")
    private Long identificador;

    private Double aliquota;

    private Short indice;

    private Double valorAte;

    /**
     * Nullable Double with no check against aliquota or valorAte.
     */
    private Double vrDeducao;

    /**
     * Foreign key ID_TABELA_IRRF_PLR. It is lazy and may be null, as no optional=false is set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_IRRF_PLR")
    private TabelaIRRFPlr tabelaIRRFPlr;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquota() {
        return aliquota;
    }

    public void setAliquota(Double aliquota) {
        this.aliquota = aliquota;
    }

    public Short getIndice() {
        return indice;
    }

    public void setIndice(Short indice) {
        this.indice = indice;
    }

    public Double getValorAte() {
        return valorAte;
    }

    public void setValorAte(Double valorAte) {
        this.valorAte = valorAte;
    }

    public Double getVrDeducao() {
        return vrDeducao;
    }

    public void setVrDeducao(Double vrDeducao) {
        this.vrDeducao = vrDeducao;
    }

    public TabelaIRRFPlr getTabelaIRRFPlr() {
        return tabelaIRRFPlr;
    }

    public void setTabelaIRRFPlr(TabelaIRRFPlr tabelaIRRFPlr) {
        this.tabelaIRRFPlr = tabelaIRRFPlr;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved row equals only itself. Saved rows match on key, read through the getter so a
        // proxy can supply it.
        if (!(obj instanceof ItemTabelaIRRFPlr) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemTabelaIRRFPlr) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 while unsaved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows just the key, for example 7 for a saved row or null for an unsaved one.
        return String.valueOf(identificador);
    }
}
