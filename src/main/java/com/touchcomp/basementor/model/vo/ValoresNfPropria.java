/*
 * Maps a pair of amounts, valorInss and valorTotal, under its own sequence key in
 * VALORES_NF_PROPRIA. It has no relations to other entities, and equality, hashing and toString
 * all depend only on identificador.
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

@Entity
@Table(name = "VALORES_NF_PROPRIA")
public class ValoresNfPropria implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_VALORES_NF_PROPRIA")
    @SequenceGenerator(name = "GEN_VALORES_NF_PROPRIA", sequenceName = "GEN_VALORES_NF_PROPRIA", allocationSize = 1)
    @Column(name = "ID_VALORES_NF_PROPRIA")
    private Long identificador;

    /**
     * Both amounts are nullable Doubles stored exactly as set. Nothing here derives one from the
     * other or checks their range.
     */
    private Double valorInss;

    private Double valorTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValorInss() {
        return valorInss;
    }

    public void setValorInss(Double valorInss) {
        this.valorInss = valorInss;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    /**
     * With a null identificador the instance equals only itself. Two saved rows with equal ids are
     * equal even if their amounts differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValoresNfPropria) || identificador == null) {
            return false;
        }
        return identificador.equals(((ValoresNfPropria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the id as text, for example "7", or "null" before persisting.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
