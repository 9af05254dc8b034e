/*
 * Persists an integration request as a JPA entity with a date range, an Empresa link, a
 * registration date and a list of dated items that it owns. Each item row holds its own foreign
 * key back to this request, so the list here is the inverse side. Items are saved, updated and
 * removed together with their parent. Equality and hashing rest only on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "INTEGRACAO_REQUISICAO")
public class IntegracaoRequisicao implements InterfaceVO, Serializable {

    /**
     * The key comes from the GEN_INTEGRACAO_REQUISICAO database sequence. An allocation size of 1
     * makes the provider draw one sequence value for each inserted row instead of reserving a
     * block.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INTEGRACAO_REQUISICAO")
    @SequenceGenerator(name = "GEN_INTEGRACAO_REQUISICAO", sequenceName = "GEN_INTEGRACAO_REQUISICAO", allocationSize = 1)
    @Column(name = "ID_INTEGRACAO_REQUISICAO")
    private Long identificador;

    /**
     * Stored as a date only, so any time of day on the given Date is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * Each item holds the foreign key, so adding an item to this list only links it once that
     * item's integracaoRequisicao also points here. Removing an item from the list deletes its
     * row, and items load sorted by ascending dataLote.
     */
    @javax.persistence.OneToMany(mappedBy = "integracaoRequisicao", cascade = javax.persistence.CascadeType.ALL, orphanRemoval = true)
    @javax.persistence.OrderBy("dataLote")
    private java.util.List<IntegracaoRequisicaoItem> itens = new java.util.ArrayList<>();

    @Column(length = 100)
    private String itensIntegracaoRequisicao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public java.util.List<IntegracaoRequisicaoItem> getItens() {
        return itens;
    }

    public void setItens(java.util.List<IntegracaoRequisicaoItem> itens) {
        this.itens = itens;
    }

    public String getItensIntegracaoRequisicao() {
        return itensIntegracaoRequisicao;
    }

    public void setItensIntegracaoRequisicao(String itensIntegracaoRequisicao) {
        this.itensIntegracaoRequisicao = itensIntegracaoRequisicao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key makes this return false, so two unsaved requests are equal only when they are
        // the same object.
        if (!(obj instanceof IntegracaoRequisicao) || identificador == null) {
            return false;
        }
        return identificador.equals(((IntegracaoRequisicao) obj).getIdentificador());
    }

    /**
     * Returns 0 while the key is null, so a new instance's hash changes once it is persisted.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    @javax.persistence.ManyToOne(fetch = javax.persistence.FetchType.LAZY)
    @javax.persistence.JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Temporal(TemporalType.DATE)
    private Date dataCadastro;

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }
}
