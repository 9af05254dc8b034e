/*
 * Maps DE_PARA_FORNECEDOR as the parent of four child lists (stock centers, companies, suppliers
 * and items), plus links to a supplier and two operation natures. Each child row points back
 * through its own deParaFornecedor field. Persisting, merging or removing the parent cascades to
 * every element of those lists, and an element dropped from a list is deleted as an orphan.
 * Equality and hash use the sequence key, dataAtualizacao acts as the optimistic-lock version, and
 * toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "DE_PARA_FORNECEDOR")
public class DeParaFornecedor implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DE_PARA_FORNECEDOR")
    @SequenceGenerator(name = "GEN_DE_PARA_FORNECEDOR", sequenceName = "GEN_DE_PARA_FORNECEDOR", allocationSize = 1)
    @Column(name = "ID_DE_PARA_FORNECEDOR")
    private Long identificador;

    /**
     * mappedBy makes the child's deParaFornecedor field the owner of the ID_DE_PARA_FORNECEDOR
     * column. A child added here must also have setDeParaFornecedor called with this parent, or
     * its foreign key is written as null. The list starts empty, not null, on a new instance.
     */
    @OneToMany(mappedBy = "deParaFornecedor", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DeParaFornecedorCentroEstoque> centroEstoques = new ArrayList<>();

    @Version
    private Timestamp dataAtualizacao;

    /**
     * TemporalType.TIMESTAMP stores both date and time. Nothing in this class fills the value.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    /**
     * Same ownership rule as centroEstoques: each element must reference this parent for its
     * foreign key to be written.
     */
    @OneToMany(mappedBy = "deParaFornecedor", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DeParaFornecedorEmpresa> empresas = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORNECEDOR")
    private Fornecedor fornecedor;

    @OneToMany(mappedBy = "deParaFornecedor", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DeParaFornecedorForn> fornecedores = new ArrayList<>();

    @OneToMany(mappedBy = "deParaFornecedor", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DeParaFornecedorItem> itens = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO")
    private NaturezaOperacao naturezaOperacao;

    /**
     * The fully qualified type is the same NaturezaOperacao class as above, mapped to the separate
     * ID_NATUREZA_OPERACAO_SAIDA column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO_SAIDA")
    private com.touchcomp.basementor.model.vo.NaturezaOperacao naturezaOperacaoSaida;

    /**
     * Stored as a Short with default column naming. No range of values is enforced here.
     */
    private Short utilizaProdutoDiferente;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<DeParaFornecedorCentroEstoque> getCentroEstoques() {
        return centroEstoques;
    }

    /**
     * Swaps the whole list reference. Elements in the new list still need their back reference set
     * to this parent.
     */
    public void setCentroEstoques(List<DeParaFornecedorCentroEstoque> centroEstoques) {
        this.centroEstoques = centroEstoques;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<DeParaFornecedorEmpresa> getEmpresas() {
        return empresas;
    }

    public void setEmpresas(List<DeParaFornecedorEmpresa> empresas) {
        this.empresas = empresas;
    }

    public Fornecedor getFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(Fornecedor fornecedor) {
        this.fornecedor = fornecedor;
    }

    public List<DeParaFornecedorForn> getFornecedores() {
        return fornecedores;
    }

    public void setFornecedores(List<DeParaFornecedorForn> fornecedores) {
        this.fornecedores = fornecedores;
    }

    public List<DeParaFornecedorItem> getItens() {
        return itens;
    }

    public void setItens(List<DeParaFornecedorItem> itens) {
        this.itens = itens;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public com.touchcomp.basementor.model.vo.NaturezaOperacao getNaturezaOperacaoSaida() {
        return naturezaOperacaoSaida;
    }

    public void setNaturezaOperacaoSaida(com.touchcomp.basementor.model.vo.NaturezaOperacao naturezaOperacaoSaida) {
        this.naturezaOperacaoSaida = naturezaOperacaoSaida;
    }

    public Short getUtilizaProdutoDiferente() {
        return utilizaProdutoDiferente;
    }

    public void setUtilizaProdutoDiferente(Short utilizaProdutoDiferente) {
        this.utilizaProdutoDiferente = utilizaProdutoDiferente;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id rules out a match with anything but this same reference.
        if (!(obj instanceof DeParaFornecedor) || identificador == null) {
            return false;
        }
        return identificador.equals(((DeParaFornecedor) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while unsaved and follows the key afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description rather than the key, so the result is null until a description
        // is set.
        return descricao;
    }
}
