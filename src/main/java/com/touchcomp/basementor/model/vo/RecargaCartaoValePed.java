/*
 * Records a RECARGA_CARTAO_VALE_PED row that links a CartaoValePedagio to the day it was
 * recharged, a receipt number of up to 20 characters, and a responsible Pessoa. Both links are
 * lazy many-to-one foreign keys, so many rows can point at the same card or person, and no cascade
 * reaches them. Identity, hashing and text form come only from the sequence-generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "RECARGA_CARTAO_VALE_PED")
public class RecargaCartaoValePed implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert takes its own value from GEN_RECARGA_CARTAO_VALE_PED.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RECARGA_CARTAO_VALE_PED")
    @SequenceGenerator(name = "GEN_RECARGA_CARTAO_VALE_PED", sequenceName = "GEN_RECARGA_CARTAO_VALE_PED", allocationSize = 1)
    @Column(name = "ID_RECARGA_CARTAO_VALE_PED")
    private Long identificador;

    /**
     * Stored in ID_CARTAO_VALE_PEDAGIO. Because the card is fetched lazily, it loads on first
     * access inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTAO_VALE_PEDAGIO")
    private CartaoValePedagio cartaoValePedagio;

    /**
     * Only the date is stored, and any time of day is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataRecarga;

    /**
     * The column holds at most 20 characters. Longer values are not cut here.
     */
    @Column(length = 20)
    private String numeroComprovante;

    /**
     * Stored in ID_RESPONSAVEL. No cascade is declared, so the Pessoa must already be persistent
     * when this row is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RESPONSAVEL")
    private Pessoa responsavel;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CartaoValePedagio getCartaoValePedagio() {
        return cartaoValePedagio;
    }

    public void setCartaoValePedagio(CartaoValePedagio cartaoValePedagio) {
        this.cartaoValePedagio = cartaoValePedagio;
    }

    public Date getDataRecarga() {
        return dataRecarga;
    }

    public void setDataRecarga(Date dataRecarga) {
        this.dataRecarga = dataRecarga;
    }

    public String getNumeroComprovante() {
        return numeroComprovante;
    }

    public void setNumeroComprovante(String numeroComprovante) {
        this.numeroComprovante = numeroComprovante;
    }

    public Pessoa getResponsavel() {
        return responsavel;
    }

    public void setResponsavel(Pessoa responsavel) {
        this.responsavel = responsavel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance (null identificador) equals nothing but itself.
        if (!(obj instanceof RecargaCartaoValePed) || identificador == null) {
            return false;
        }
        return identificador.equals(((RecargaCartaoValePed) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while identificador is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null identificador into the text "null" instead of throwing.
        return String.valueOf(identificador);
    }
}
