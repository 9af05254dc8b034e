/*
 * Maps a row of TIPO_PAGAMENTO_N_FE with a sequence-generated id, a description, two Short fields
 * and a text code. Equality and hashing use only the id, and the text form joins code and
 * description.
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
@Table(name = "TIPO_PAGAMENTO_N_FE")
public class TipoPagamentoNFe implements InterfaceVO, Serializable {

    /**
     * Null until persist draws a value from GEN_TIPO_PAGAMENTO_N_FE.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_PAGAMENTO_N_FE")
    @SequenceGenerator(name = "GEN_TIPO_PAGAMENTO_N_FE", sequenceName = "GEN_TIPO_PAGAMENTO_N_FE", allocationSize = 1)
    @Column(name = "ID_TIPO_PAGAMENTO_N_FE")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    private Short ativo;

    @Column(length = 100)
    private Short cartaoDebCred;

    /**
     * Text of up to 100 characters, unlike the Short codigo in TipoPagamento.
     */
    @Column(length = 100)
    private String codigo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Short getCartaoDebCred() {
        return cartaoDebCred;
    }

    public void setCartaoDebCred(Short cartaoDebCred) {
        this.cartaoDebCred = cartaoDebCred;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Objects of other types, and unsaved ones with a null id, compare unequal to everything
        // except themselves.
        if (!(obj instanceof TipoPagamentoNFe) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoPagamentoNFe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Joins code and description with " - ", and each null part prints as "null". Code "01"
        // with description "Cash" gives "01 - Cash", and an empty object gives "null - null".
        return codigo + " - " + descricao;
    }
}
