/*
 * Maps DEVOLUCAO_VENDAS_NF_CE, a join row pairing a DevolucaoVendas with an NFCe, so one return
 * can reference several consumer notes through several rows. Both links load lazily, and equality,
 * hash and text all come from the generated key alone.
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
@Table(name = "DEVOLUCAO_VENDAS_NF_CE")
public class DevolucaoVendasNFCe implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert, and the key is null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DEVOLUCAO_VENDAS_NF_CE")
    @SequenceGenerator(name = "GEN_DEVOLUCAO_VENDAS_NF_CE", sequenceName = "GEN_DEVOLUCAO_VENDAS_NF_CE", allocationSize = 1)
    @Column(name = "ID_DEVOLUCAO_VENDAS_NF_CE")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DEVOLUCAO_VENDAS")
    private DevolucaoVendas devolucaoVendas;

    /**
     * Lazy owning side written to ID_NFCE; the note loads only when first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NFCE")
    private NFCe nfce;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public DevolucaoVendas getDevolucaoVendas() {
        return devolucaoVendas;
    }

    public void setDevolucaoVendas(DevolucaoVendas devolucaoVendas) {
        this.devolucaoVendas = devolucaoVendas;
    }

    public NFCe getNfce() {
        return nfce;
    }

    public void setNfce(NFCe nfce) {
        this.nfce = nfce;
    }

    /**
     * Null key: equal only to itself. Otherwise the keys are compared, with the other side's key
     * read through its getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DevolucaoVendasNFCe) || identificador == null) {
            return false;
        }
        return identificador.equals(((DevolucaoVendasNFCe) obj).getIdentificador());
    }

    /**
     * 0 while unsaved, then the key's hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * "null" before save.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
