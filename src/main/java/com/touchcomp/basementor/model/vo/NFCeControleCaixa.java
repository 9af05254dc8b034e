/*
 * Maps an NF_CE_CONTROLE_CAIXA row as a JPA entity whose only data is a lazy link to an NFCeCaixa.
 * NFCe and NFCeEncerranteAbastecimento point at this entity, so it is their shared step to a
 * caixa. Equality, hashing and toString use the sequence id only.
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
@Table(name = "NF_CE_CONTROLE_CAIXA")
public class NFCeControleCaixa implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NF_CE_CONTROLE_CAIXA")
    @SequenceGenerator(name = "GEN_NF_CE_CONTROLE_CAIXA", sequenceName = "GEN_NF_CE_CONTROLE_CAIXA", allocationSize = 1)
    @Column(name = "ID_NF_CE_CONTROLE_CAIXA")
    private Long identificador;

    /**
     * Lazy, so getNfceCaixa may return an uninitialized reference whose fields load on first
     * access; nothing here forbids null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NFCE_CAIXA")
    private NFCeCaixa nfceCaixa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public NFCeCaixa getNfceCaixa() {
        return nfceCaixa;
    }

    public void setNfceCaixa(NFCeCaixa nfceCaixa) {
        this.nfceCaixa = nfceCaixa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NFCeControleCaixa) || identificador == null) {
            return false;
        }
        return identificador.equals(((NFCeControleCaixa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or the text "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
