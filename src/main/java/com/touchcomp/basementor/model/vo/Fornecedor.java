/*
 * JPA entity for table FORNECEDOR that ties a person to a company as a supplier and carries
 * classification, payment terms, account plans and tax indicators. It owns lists of technical
 * sheets and billing units, which are saved and deleted with it by cascade. A version timestamp
 * guards concurrent edits, and identity rests on the sequence key.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

/**
 * The unique constraint declares that a person and company pair appears at most once. Where the
 * database holds that constraint, a second supplier for the same pair fails at insert.
 */
@Entity
@Table(name = "FORNECEDOR", uniqueConstraints = @UniqueConstraint(name = "UNQ1_FORNECEDOR", columnNames = {"ID_PESSOA", "ID_EMPRESA"}))
public class Fornecedor implements InterfaceVO, Serializable {

    // allocationSize 1 makes each insert take one value from GEN_FORNECEDOR.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FORNECEDOR")
    @SequenceGenerator(name = "GEN_FORNECEDOR", sequenceName = "GEN_FORNECEDOR", allocationSize = 1)
    @Column(name = "ID_FORNECEDOR")
    private Long identificador;

    private Short ativo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CATEGORIA_PESSOA")
    private CategoriaPessoa categoriaPessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_FORNECEDOR")
    private ClassificacaoFornecedor classificacaoFornecedor;

    // The field type is ClassificacaoClientes even though the column is ID_CLASSIFICACAO_PESSOA,
    // so it holds that type, not ClassificacaoFornecedor.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_PESSOA")
    private ClassificacaoClientes classificacaoPessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONDICAO_PAGAMENTO")
    private CondicoesPagamento condicaoPagamento;

    // The provider updates and compares this version on each update, so an edit based on a stale
    // read fails rather than overwriting newer data.
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_INDICATIVO_CONT_PREV")
    private EsocIndicativoContPrevidenciario esocIndicativoContPrev;

    // Both child lists use mappedBy "fornecedor", so each child's own fornecedor field writes the
    // foreign key and must point back to this entity. orphanRemoval deletes a child at flush once
    // it leaves its list.
    @OneToMany(mappedBy = "fornecedor", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<FichaTecFornecedor> fichasTecnicas = new ArrayList<>();

    // A lazy link to another Fornecedor row through ID_FORNECEDOR_2. Nothing in this class stops
    // it from pointing at the same row.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORNECEDOR_2")
    private Fornecedor fornecedor;

    @Lob
    private String observacao;

    // The supplier register enters a new person with the supplier and saves only the supplier:
    // the person is saved with it.
    @ManyToOne(fetch = FetchType.LAZY)
    @org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    // planoConta and planoContaAntecip are the same type but use separate columns, ID_PLANO_CONTA
    // and ID_PLANO_CONTA_ANTECIP, so each may reference a different account or none.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_ANTECIP")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaAntecip;

    // tipo and tipoEpp are nullable Shorts with no value rule here.
    private Short tipo;

    private Short tipoEpp;

    @OneToMany(mappedBy = "fornecedor", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<UnidadeFatFornecedor> unidadesFatForn = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public ClassificacaoFornecedor getClassificacaoFornecedor() {
        return classificacaoFornecedor;
    }

    public void setClassificacaoFornecedor(ClassificacaoFornecedor classificacaoFornecedor) {
        this.classificacaoFornecedor = classificacaoFornecedor;
    }

    public ClassificacaoClientes getClassificacaoPessoa() {
        return classificacaoPessoa;
    }

    public void setClassificacaoPessoa(ClassificacaoClientes classificacaoPessoa) {
        this.classificacaoPessoa = classificacaoPessoa;
    }

    public CondicoesPagamento getCondicaoPagamento() {
        return condicaoPagamento;
    }

    public void setCondicaoPagamento(CondicoesPagamento condicaoPagamento) {
        this.condicaoPagamento = condicaoPagamento;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public EsocIndicativoContPrevidenciario getEsocIndicativoContPrev() {
        return esocIndicativoContPrev;
    }

    public void setEsocIndicativoContPrev(EsocIndicativoContPrevidenciario esocIndicativoContPrev) {
        this.esocIndicativoContPrev = esocIndicativoContPrev;
    }

    public List<FichaTecFornecedor> getFichasTecnicas() {
        return fichasTecnicas;
    }

    // Hibernate tracks the loaded list instance. Replacing it on a managed entity while
    // orphanRemoval is on can be rejected at flush, so clearing and refilling the list from the
    // getter keeps the tracked instance.
    public void setFichasTecnicas(List<FichaTecFornecedor> fichasTecnicas) {
        this.fichasTecnicas = fichasTecnicas;
    }

    public Fornecedor getFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(Fornecedor fornecedor) {
        this.fornecedor = fornecedor;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaAntecip() {
        return planoContaAntecip;
    }

    public void setPlanoContaAntecip(com.touchcomp.basementor.model.vo.PlanoConta planoContaAntecip) {
        this.planoContaAntecip = planoContaAntecip;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public Short getTipoEpp() {
        return tipoEpp;
    }

    public void setTipoEpp(Short tipoEpp) {
        this.tipoEpp = tipoEpp;
    }

    public List<UnidadeFatFornecedor> getUnidadesFatForn() {
        return unidadesFatForn;
    }

    // The same concern as the technical-sheet list applies to the billing-unit list.
    public void setUnidadesFatForn(List<UnidadeFatFornecedor> unidadesFatForn) {
        this.unidadesFatForn = unidadesFatForn;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key returns false unless both references are the same object, so two unsaved
        // suppliers are never equal.
        if (!(obj instanceof Fornecedor) || identificador == null) {
            return false;
        }
        return identificador.equals(((Fornecedor) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 while the key is null, and the hash changes once the key is
        // assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the key rather than any name, giving "null" before the first save.
        return String.valueOf(identificador);
    }
}
