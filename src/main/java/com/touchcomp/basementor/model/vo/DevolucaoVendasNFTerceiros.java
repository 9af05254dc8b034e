/*
 * Maps DEVOL_VENDAS_NF_TERCEIROS, a join row linking a DevolucaoVendas to a NotaFiscalTerceiros,
 * so several third-party notes can be tied to one return, one row each. Both links load lazily,
 * and identity comes only from the generated key.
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
@Table(name = "DEVOL_VENDAS_NF_TERCEIROS")
public class DevolucaoVendasNFTerceiros implements InterfaceVO, Serializable {

    /**
     * One value from GEN_DEVOL_VENDAS_NF_TERCEIROS per insert; the key is null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DEVOL_VENDAS_NF_TERCEIROS")
    @SequenceGenerator(name = "GEN_DEVOL_VENDAS_NF_TERCEIROS", sequenceName = "GEN_DEVOL_VENDAS_NF_TERCEIROS", allocationSize = 1)
    @Column(name = "ID_DEVOL_VENDAS_NF_TERCEIROS")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DEVOLUCAO_VENDAS")
    private DevolucaoVendas devolucaoVendas;

    /**
     * Lazy owning side written to ID_NOTA_FISCAL_TERCEIROS; the note loads only when first
     * accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_TERCEIROS")
    private NotaFiscalTerceiros notaFiscalTerceiros;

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

    public NotaFiscalTerceiros getNotaFiscalTerceiros() {
        return notaFiscalTerceiros;
    }

    public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        this.notaFiscalTerceiros = notaFiscalTerceiros;
    }

    /**
     * A null key means equal only to itself; otherwise the keys are compared through the other
     * side's getter, so a proxy of the same row matches.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DevolucaoVendasNFTerceiros) || identificador == null) {
            return false;
        }
        return identificador.equals(((DevolucaoVendasNFTerceiros) obj).getIdentificador());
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
