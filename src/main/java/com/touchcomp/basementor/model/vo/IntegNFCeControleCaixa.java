/*
 * Maps INTEG_NF_CE_CONTROLE_CAIXA as a row that holds nothing but its sequence-generated key, and
 * equals, hashCode and toString all derive from that key.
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
@Table(name = "INTEG_NF_CE_CONTROLE_CAIXA")
public class IntegNFCeControleCaixa implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INTEG_NF_CE_CONTROLE_CAIXA")
    @SequenceGenerator(name = "GEN_INTEG_NF_CE_CONTROLE_CAIXA", sequenceName = "GEN_INTEG_NF_CE_CONTROLE_CAIXA", allocationSize = 1)
    @Column(name = "ID_INTEG_NF_CE_CONTROLE_CAIXA")
    private Long identificador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // While the key is null, only the same reference counts as equal, even against another new
        // instance.
        if (!(obj instanceof IntegNFCeControleCaixa) || identificador == null) {
            return false;
        }
        return identificador.equals(((IntegNFCeControleCaixa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 while the key is unset.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf prints "null" for an unsaved instance instead of throwing.
        return String.valueOf(identificador);
    }
}
