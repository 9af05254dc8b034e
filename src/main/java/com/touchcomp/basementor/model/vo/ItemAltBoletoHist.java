/*
 * Maps ITEM_ALT_BOLETO_HIST as a JPA entity whose only data is a lazy link to a BoletoTitulo.
 * Identity is the sequence-assigned identificador, which equals, hashCode and toString all read.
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
@Table(name = "ITEM_ALT_BOLETO_HIST")
public class ItemAltBoletoHist implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one value from GEN_ITEM_ALT_BOLETO_HIST for each insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_ALT_BOLETO_HIST")
    @SequenceGenerator(name = "GEN_ITEM_ALT_BOLETO_HIST", sequenceName = "GEN_ITEM_ALT_BOLETO_HIST", allocationSize = 1)
    @Column(name = "ID_ITEM_ALT_BOLETO_HIST")
    private Long identificador;

    /**
     * Lazily fetched, so the BoletoTitulo loads on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BOLETO_TITULO")
    private BoletoTitulo boletoTitulo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BoletoTitulo getBoletoTitulo() {
        return boletoTitulo;
    }

    public void setBoletoTitulo(BoletoTitulo boletoTitulo) {
        this.boletoTitulo = boletoTitulo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Without an identificador, no other instance compares equal.
        if (!(obj instanceof ItemAltBoletoHist) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemAltBoletoHist) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before the key exists.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" for an unsaved row.
        return String.valueOf(identificador);
    }
}
