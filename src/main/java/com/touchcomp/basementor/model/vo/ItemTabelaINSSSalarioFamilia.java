/*
 * Maps ITEM_TABEL_INSS_SALAR_FAMIL as a JPA entity holding a Short position, an upper value and an
 * amount. Unlike ItemTabelaINSS, this class declares no link to a parent table. Its sequence key
 * alone drives equality, hashing and the text form.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * Table, sequence and key column names are abbreviated forms, and they must match the database
 * objects exactly.
 */
@Entity
@Table(name = "ITEM_TABEL_INSS_SALAR_FAMIL")
public class ItemTabelaINSSSalarioFamilia implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_TABEL_INSS_SALAR_FAMIL")
    @SequenceGenerator(name = "GEN_ITEM_TABEL_INSS_SALAR_FAMIL", sequenceName = "GEN_ITEM_TABEL_INSS_SALAR_FAMIL", allocationSize = 1)
    @Column(name = "ID_ITEM_TABEL_INSS_SALAR_FAMIL")
    private Long identificador;

    /**
     * Short position, nullable. Its uniqueness and order are not checked here.
     */
    private Short indice;

    /**
     * Nullable Double. Nothing here compares it to other rows.
     */
    private Double valorAte;

    private Double valorSalarioFamilia;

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

    public Double getValorAte() {
        return valorAte;
    }

    public void setValorAte(Double valorAte) {
        this.valorAte = valorAte;
    }

    public Double getValorSalarioFamilia() {
        return valorSalarioFamilia;
    }

    public void setValorSalarioFamilia(Double valorSalarioFamilia) {
        this.valorSalarioFamilia = valorSalarioFamilia;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key gives false, so equality holds between saved rows sharing a key, or between
        // an instance and itself.
        if (!(obj instanceof ItemTabelaINSSSalarioFamilia) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemTabelaINSSSalarioFamilia) obj).getIdentificador());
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
