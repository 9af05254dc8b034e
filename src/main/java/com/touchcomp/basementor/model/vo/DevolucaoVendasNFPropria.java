/*
 * Maps DEVOLUCAO_VENDAS_NF_PROPRIA, a join row linking a DevolucaoVendas to a NotaFiscalPropria,
 * so a return can list several own notes by having several rows. Both links are lazy many-to-one,
 * and the generated key alone drives equals, hashCode and toString.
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
@Table(name = "DEVOLUCAO_VENDAS_NF_PROPRIA")
public class DevolucaoVendasNFPropria implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 takes one value from GEN_DEVOLUCAO_VENDAS_NF_PROPRIA per insert, and the
     * key is null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DEVOLUCAO_VENDAS_NF_PROPRIA")
    @SequenceGenerator(name = "GEN_DEVOLUCAO_VENDAS_NF_PROPRIA", sequenceName = "GEN_DEVOLUCAO_VENDAS_NF_PROPRIA", allocationSize = 1)
    @Column(name = "ID_DEVOLUCAO_VENDAS_NF_PROPRIA")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DEVOLUCAO_VENDAS")
    private DevolucaoVendas devolucaoVendas;

    /**
     * Lazy owning side: the ID_NOTA_FISCAL_PROPRIA column is written from this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA")
    private NotaFiscalPropria notaFiscalPropria;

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

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    /**
     * Two unsaved rows are never equal unless they are the same instance; saved rows match when
     * their keys match, with the other's key read through its getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DevolucaoVendasNFPropria) || identificador == null) {
            return false;
        }
        return identificador.equals(((DevolucaoVendasNFPropria) obj).getIdentificador());
    }

    /**
     * Returns 0 until the key is set, after which the hash changes.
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
