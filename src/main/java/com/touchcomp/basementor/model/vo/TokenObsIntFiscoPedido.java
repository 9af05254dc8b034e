/*
 * Persists one chave-valor pair of at most 250 and 100 characters in TOKEN_OBS_INT_FISCO_PEDIDO,
 * owned by an ObsIntFiscoPedido through a lazy many-to-one link. The token is identified by its
 * sequence-generated id, which alone drives equals, hashCode and toString.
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
@Table(name = "TOKEN_OBS_INT_FISCO_PEDIDO")
public class TokenObsIntFiscoPedido implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TOKEN_OBS_INT_FISCO_PEDIDO")
    @SequenceGenerator(name = "GEN_TOKEN_OBS_INT_FISCO_PEDIDO", sequenceName = "GEN_TOKEN_OBS_INT_FISCO_PEDIDO", allocationSize = 1)
    @Column(name = "ID_TOKEN_OBS_INT_FISCO_PEDIDO")
    private Long identificador;

    @Column(length = 250)
    private String chave;

    @Column(length = 100)
    private String valor;

    /**
     * Lazy and optional by JPA default: the mapping allows a null parent, and a set parent loads
     * only when first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OBS_INT_FISCO_PEDIDO")
    private ObsIntFiscoPedido obsIntFiscoPedido;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public ObsIntFiscoPedido getObsIntFiscoPedido() {
        return obsIntFiscoPedido;
    }

    public void setObsIntFiscoPedido(ObsIntFiscoPedido obsIntFiscoPedido) {
        this.obsIntFiscoPedido = obsIntFiscoPedido;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A token without an id equals no other object; once ids exist, 3 equals 3 and 3 differs
        // from 4 regardless of the pair values.
        if (!(obj instanceof TokenObsIntFiscoPedido) || identificador == null) {
            return false;
        }
        return identificador.equals(((TokenObsIntFiscoPedido) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for an unsaved token and the id's hash afterwards, so a token put in a HashSet
        // before saving must be reinserted after its id is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
