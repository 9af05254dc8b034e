/*
 * Maps INT_CUS_PRO_VEN_LAN_CTB_GER, a row that points to one LancamentoCtbGerencial under its own
 * sequence key. Equality and hashing use only that key.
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
@Table(name = "INT_CUS_PRO_VEN_LAN_CTB_GER")
public class IntegracaoCustoProdVendidoLancCtbGerencial implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INT_CUS_PRO_VEN_LAN_CTB_GER")
    @SequenceGenerator(name = "GEN_INT_CUS_PRO_VEN_LAN_CTB_GER", sequenceName = "GEN_INT_CUS_PRO_VEN_LAN_CTB_GER", allocationSize = 1)
    @Column(name = "ID_INT_CUS_PRO_VEN_LAN_CTB_GER")
    private Long identificador;

    /**
     * A lazy many-to-one on ID_LACAMENTO_CTB_GERENCIAL with no cascade, so the
     * LancamentoCtbGerencial must be saved separately. Several rows may reference the same entry.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LACAMENTO_CTB_GERENCIAL")
    private LancamentoCtbGerencial lacamentoCtbGerencial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public LancamentoCtbGerencial getLacamentoCtbGerencial() {
        return lacamentoCtbGerencial;
    }

    /**
     * The mapping permits null, since a join column defaults to nullable. Passing null clears the
     * reference on the next flush.
     */
    public void setLacamentoCtbGerencial(LancamentoCtbGerencial lacamentoCtbGerencial) {
        this.lacamentoCtbGerencial = lacamentoCtbGerencial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Keys 21 and 21 give true; a null key gives false even when the other key is also null,
        // unless the references are the same.
        if (!(obj instanceof IntegracaoCustoProdVendidoLancCtbGerencial) || identificador == null) {
            return false;
        }
        return identificador.equals(((IntegracaoCustoProdVendidoLancCtbGerencial) obj).getIdentificador());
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
