/*
 * Maps ITEM_TABELA_INSS, one row of a TabelaINSS holding two rates, a Short position, an upper
 * value and a lazy link back to its table. Nothing here orders rows by indice or checks that
 * valorAte grows from row to row. The sequence key alone decides equality, hashing and toString.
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
@Table(name = "ITEM_TABELA_INSS")
public class ItemTabelaINSS implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_TABELA_INSS")
    @SequenceGenerator(name = "GEN_ITEM_TABELA_INSS", sequenceName = "GEN_ITEM_TABELA_INSS", allocationSize = 1)
    @Column(name = "ID_ITEM_TABELA_INSS")
    private Long identificador;

    /**
     * Nullable Double stored as given. Its scale is not fixed by this class.
     */
    private Double aliquotaInss;

    /**
     * Separate from aliquotaInss and never derived from it here.
     */
    private Double aliquotaInssIrrf;

    /**
     * Short, so values run from -32768 to 32767. It is nullable and not checked for uniqueness
     * within a table.
     */
    private Short indice;

    /**
     * Nullable Double with no ordering rule against the other rows.
     */
    private Double valorAte;

    /**
     * Foreign key ID_TABELA_INSS. Lazy, so the parent table is read only when first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_INSS")
    private TabelaINSS tabelaINSS;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaInss() {
        return aliquotaInss;
    }

    public void setAliquotaInss(Double aliquotaInss) {
        this.aliquotaInss = aliquotaInss;
    }

    public Double getAliquotaInssIrrf() {
        return aliquotaInssIrrf;
    }

    public void setAliquotaInssIrrf(Double aliquotaInssIrrf) {
        this.aliquotaInssIrrf = aliquotaInssIrrf;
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

    public TabelaINSS getTabelaINSS() {
        return tabelaINSS;
    }

    public void setTabelaINSS(TabelaINSS tabelaINSS) {
        this.tabelaINSS = tabelaINSS;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved rows with identical rates and limits are still unequal, because a null key
        // returns false.
        if (!(obj instanceof ItemTabelaINSS) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemTabelaINSS) obj).getIdentificador());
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
