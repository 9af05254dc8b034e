/*
 * Maps one dated item of an IntegracaoRequisicao and ties it to a LoteContabil and to the request
 * that owns it. This side owns the ID_INTEGRACAO_REQUISICAO foreign key, which the parent's itens
 * list mirrors through mappedBy. Requisicao rows point at this item through their own foreign key.
 * Equality and hashing use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "INTEGRACAO_REQUISICAO_ITEM")
public class IntegracaoRequisicaoItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INTEGRACAO_REQUISICAO_ITEM")
    @SequenceGenerator(name = "GEN_INTEGRACAO_REQUISICAO_ITEM", sequenceName = "GEN_INTEGRACAO_REQUISICAO_ITEM", allocationSize = 1)
    @Column(name = "ID_INTEGRACAO_REQUISICAO_ITEM")
    private Long identificador;

    @Temporal(TemporalType.DATE)
    private Date dataLote;

    /**
     * Loaded lazily, so the LoteContabil is fetched on first access, which needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_CONTABIL")
    private LoteContabil loteContabil;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataLote() {
        return dataLote;
    }

    public void setDataLote(Date dataLote) {
        this.dataLote = dataLote;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key means the object is unsaved, and it then equals only itself.
        if (!(obj instanceof IntegracaoRequisicaoItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((IntegracaoRequisicaoItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Set this whenever the item is placed in the parent's itens list. This field, not the list,
     * decides the stored parent key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INTEGRACAO_REQUISICAO")
    private IntegracaoRequisicao integracaoRequisicao;

    /**
     * This is an inverse side with no cascade, so saving or deleting this item leaves the linked
     * Requisicao rows untouched. Only their own reference to this item is stored.
     */
    @javax.persistence.OneToMany(mappedBy = "integracaoRequisicaoItem")
    private java.util.List<Requisicao> requisicoes = new java.util.ArrayList<>();

    public IntegracaoRequisicao getIntegracaoRequisicao() {
        return integracaoRequisicao;
    }

    public void setIntegracaoRequisicao(IntegracaoRequisicao integracaoRequisicao) {
        this.integracaoRequisicao = integracaoRequisicao;
    }

    public java.util.List<Requisicao> getRequisicoes() {
        return requisicoes;
    }

    public void setRequisicoes(java.util.List<Requisicao> requisicoes) {
        this.requisicoes = requisicoes;
    }
}
