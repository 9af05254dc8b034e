/*
 * Maps DEVOL_VENDAS_LANC_COMISSAO, a link row that joins one DevolucaoVendas to one
 * LancamentoComissaoRepresentante; because both sides are many-to-one, a single return can be tied
 * to several commission entries through several rows. Both links load lazily, and identity comes
 * only from the sequence-generated key.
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
@Table(name = "DEVOL_VENDAS_LANC_COMISSAO")
public class DevolucaoVendasLancComissao implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 draws one sequence value per insert, and the key stays null until the row
     * is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DEVOL_VENDAS_LANC_COMISSAO")
    @SequenceGenerator(name = "GEN_DEVOL_VENDAS_LANC_COMISSAO", sequenceName = "GEN_DEVOL_VENDAS_LANC_COMISSAO", allocationSize = 1)
    @Column(name = "ID_DEVOL_VENDAS_LANC_COMISSAO")
    private Long identificador;

    /**
     * Lazy owning side: the ID_LANCAMENTO_COMISSAO_REPRE column is written from this field, and
     * the commission entry is loaded only on first use.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LANCAMENTO_COMISSAO_REPRE")
    private LancamentoComissaoRepresentante lancamentoComissaoRepresentante;

    /**
     * Several link rows can point at the same return through ID_DEVOLUCAO_VENDAS.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DEVOLUCAO_VENDAS")
    private DevolucaoVendas devolucaoVendas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public LancamentoComissaoRepresentante getLancamentoComissaoRepresentante() {
        return lancamentoComissaoRepresentante;
    }

    public void setLancamentoComissaoRepresentante(LancamentoComissaoRepresentante lancamentoComissaoRepresentante) {
        this.lancamentoComissaoRepresentante = lancamentoComissaoRepresentante;
    }

    public DevolucaoVendas getDevolucaoVendas() {
        return devolucaoVendas;
    }

    public void setDevolucaoVendas(DevolucaoVendas devolucaoVendas) {
        this.devolucaoVendas = devolucaoVendas;
    }

    /**
     * A null key equals only the same instance; otherwise keys are compared, reading the other
     * side's key through its getter so that proxies work too.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DevolucaoVendasLancComissao) || identificador == null) {
            return false;
        }
        return identificador.equals(((DevolucaoVendasLancComissao) obj).getIdentificador());
    }

    /**
     * 0 before the row is saved, then the key's hash; the value changes at persist time.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * "null" until a key is assigned.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
