/*
 * Defines a dated discount table in TABELA_DESC_FINANCEIRO for one Empresa. It holds a code, a
 * description, validity dates, the client classifications it applies to and its per-product rows.
 * A unique constraint keeps descricao unique within an Empresa, and dataAtualizacao versions the
 * row against concurrent edits. The product rows are owned with cascade and orphan removal.
 * Equality and hashing use the generated identificador, and toString shows the description.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

/**
 * Saving a second table with the same descricao for the same ID_EMPRESA fails in the database,
 * while the same text under another company is allowed.
 */
@Entity
@Table(name = "TABELA_DESC_FINANCEIRO", uniqueConstraints = @UniqueConstraint(name = "UNQ1_TABELA_DESC_FINANCEIRO", columnNames = {"descricao", "ID_EMPRESA"}))
public class TabelaDescFinanceiro implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TABELA_DESC_FINANCEIRO")
    @SequenceGenerator(name = "GEN_TABELA_DESC_FINANCEIRO", sequenceName = "GEN_TABELA_DESC_FINANCEIRO", allocationSize = 1)
    @Column(name = "ID_TABELA_DESC_FINANCEIRO")
    private Long identificador;

    // Owning many-to-many into TABELA_DESC_FINANCEIRO_CLASSIFI: changing the list adds or deletes
    // join rows at flush. Classifications are not cascaded, so they must already exist.
    @ManyToMany
    @JoinTable(name = "TABELA_DESC_FINANCEIRO_CLASSIFI", joinColumns = @JoinColumn(name = "ID_TABELA_DESC_FINANCEIRO"), inverseJoinColumns = @JoinColumn(name = "ID_CLASSIFICACAO_CLIENTES"))
    private List<ClassificacaoClientes> classificacaoCliente = new ArrayList<>();

    @Column(length = 100)
    private String codigo;

    // Optimistic-lock version, bumped on each update; an update from a stale copy fails instead of
    // overwriting the row.
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    // Validity bounds, stored date-only and not checked against each other here.
    @Temporal(TemporalType.DATE)
    private Date dataInicioVig;

    @Temporal(TemporalType.DATE)
    private Date dataTerminoVig;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    // The JoinColumn puts the foreign key ID_TABELA_DESC_FINANCEIRO in the child rows, and
    // targetEntity makes JPA treat the elements as TabelaDescFinancProduto entities. Cascade ALL
    // and orphanRemoval save, update and delete those rows along with this table, and a row
    // dropped from the list is deleted.
    @OneToMany(targetEntity = TabelaDescFinancProduto.class, cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_TABELA_DESC_FINANCEIRO")
    private List<TabelaPrecoBaseProduto> tabelaDescFinancProd = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ClassificacaoClientes> getClassificacaoCliente() {
        return classificacaoCliente;
    }

    public void setClassificacaoCliente(List<ClassificacaoClientes> classificacaoCliente) {
        this.classificacaoCliente = classificacaoCliente;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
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

    public Date getDataInicioVig() {
        return dataInicioVig;
    }

    public void setDataInicioVig(Date dataInicioVig) {
        this.dataInicioVig = dataInicioVig;
    }

    public Date getDataTerminoVig() {
        return dataTerminoVig;
    }

    public void setDataTerminoVig(Date dataTerminoVig) {
        this.dataTerminoVig = dataTerminoVig;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    // Returns the tracked list itself, so edits made through it are what cascade acts on.
    public List<TabelaPrecoBaseProduto> getTabelaDescFinancProd() {
        return tabelaDescFinancProd;
    }

    public void setTabelaDescFinancProd(List<TabelaPrecoBaseProduto> tabelaDescFinancProd) {
        this.tabelaDescFinancProd = tabelaDescFinancProd;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id is equal only to the same reference.
        if (!(obj instanceof TabelaDescFinanceiro) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaDescFinanceiro) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao, which the unique constraint keeps distinct within one company when it
        // is set; returns null when it is unset.
        return descricao;
    }
}
