/*
 * Keeps a purchase order number and its item numbers for an Rps as a stand-alone row with no
 * references to other entities. Both values are free text of up to 100 characters, so leading
 * zeros and separators are kept as entered.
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
@Table(name = "RPS_DADOS_PEDIDO_COMPRA")
public class RpsDadosPedidoCompra implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, every insert consumes exactly one value from the sequence.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RPS_DADOS_PEDIDO_COMPRA")
    @SequenceGenerator(name = "GEN_RPS_DADOS_PEDIDO_COMPRA", sequenceName = "GEN_RPS_DADOS_PEDIDO_COMPRA", allocationSize = 1)
    @Column(name = "ID_RPS_DADOS_PEDIDO_COMPRA")
    private Long identificador;

    @Column(length = 100)
    private String numeroItensPedidoCompra;

    @Column(length = 100)
    private String numeroPedidoCompra;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getNumeroItensPedidoCompra() {
        return numeroItensPedidoCompra;
    }

    public void setNumeroItensPedidoCompra(String numeroItensPedidoCompra) {
        this.numeroItensPedidoCompra = numeroItensPedidoCompra;
    }

    public String getNumeroPedidoCompra() {
        return numeroPedidoCompra;
    }

    public void setNumeroPedidoCompra(String numeroPedidoCompra) {
        this.numeroPedidoCompra = numeroPedidoCompra;
    }

    /**
     * Identity comes from the id alone: a null id means equal only to itself, even against another
     * row holding the same order number.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RpsDadosPedidoCompra) || identificador == null) {
            return false;
        }
        return identificador.equals(((RpsDadosPedidoCompra) obj).getIdentificador());
    }

    /**
     * The hash is 0 until an id is assigned, then the id's hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the id as text, or "null" before saving.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
