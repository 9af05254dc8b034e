/*
 * Maps a client record to the CLIENTE table as a JPA entity. Each record ties one Pessoa to one
 * Empresa and carries billing, credit-file and financial detail. The three detail objects are
 * one-to-one links whose foreign keys sit in CLIENTE, and every operation on the Cliente cascades
 * to them. The three lists are owned from the child side through each child's cliente field.
 * Equality and hashing rest only on the database id, so an instance's identity changes once the
 * provider assigns that id on persist.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "CLIENTE", uniqueConstraints = @UniqueConstraint(name = "UNQ1_CLIENTE", columnNames = {"ID_PESSOA", "ID_EMPRESA"}))
public class Cliente implements InterfaceVO, Serializable {

    // Null until the entity is persisted. With allocationSize 1 the provider draws one value from
    // the GEN_CLIENTE sequence per insert instead of handing out a cached block.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CLIENTE")
    @SequenceGenerator(name = "GEN_CLIENTE", sequenceName = "GEN_CLIENTE", allocationSize = 1)
    @Column(name = "ID_CLIENTE")
    private Long identificador;

    private Short ativo;

    // Points at another row of this same table through ID_CLIENTE_2, and is only fetched when
    // first accessed.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE_2")
    private Cliente cliente;

    @Column(length = 100)
    private String codigoCliente;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    // The foreign key sits in CLIENTE, and cascade ALL means persisting, merging or removing this
    // Cliente does the same to its ClienteFaturamento. That class keeps its own ID_CLIENTE back
    // link, which JPA does not fill from this side, so code linking the two sets both.
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_FATURAMENTO")
    private ClienteFaturamento faturamento;

    // Same cascading one-to-one as faturamento, through ID_FICHA_FINANCEIRA. The ficha's own
    // cliente field is a separate column that has to be set as well.
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_FICHA_FINANCEIRA")
    private ClienteFichaFinanceira fichaFinanceira;

    // Same cascading one-to-one again, through ID_FINANCEIRO. ClienteFinanceiro.cliente is an
    // independent column, not derived from this one.
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_FINANCEIRO")
    private ClienteFinanceiro financeiro;

    @Column(length = 250)
    private String nome;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    // A second link to PlanoConta, kept in its own column ID_PLANO_CONTA_ANTECIP so it can differ
    // from planoConta.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_ANTECIP")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaAntecip;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REGIAO")
    private Regiao regiao;

    // mappedBy makes UnidadeFatCliente.cliente the owner of the foreign key, so an element added
    // here is tied to this row only if its cliente field is set too. With orphanRemoval, taking an
    // element out of the list deletes its row on flush.
    @OneToMany(mappedBy = "cliente", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<UnidadeFatCliente> unidadeFatClientes = new ArrayList<>();

    @Column(length = 100)
    private String vOClass;

    private Boolean empty;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_CLIENTES")
    private ClassificacaoClientes classificacaoClientes;

    // Same child-side ownership and orphan deletion as unidadeFatClientes, applied to
    // DadosFichaFinanceira rows.
    @OneToMany(mappedBy = "cliente", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DadosFichaFinanceira> dadosFichaFinanceira = new ArrayList<>();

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

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public String getCodigoCliente() {
        return codigoCliente;
    }

    public void setCodigoCliente(String codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public ClienteFaturamento getFaturamento() {
        return faturamento;
    }

    public void setFaturamento(ClienteFaturamento faturamento) {
        this.faturamento = faturamento;
    }

    public ClienteFichaFinanceira getFichaFinanceira() {
        return fichaFinanceira;
    }

    public void setFichaFinanceira(ClienteFichaFinanceira fichaFinanceira) {
        this.fichaFinanceira = fichaFinanceira;
    }

    public ClienteFinanceiro getFinanceiro() {
        return financeiro;
    }

    public void setFinanceiro(ClienteFinanceiro financeiro) {
        this.financeiro = financeiro;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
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

    public Regiao getRegiao() {
        return regiao;
    }

    public void setRegiao(Regiao regiao) {
        this.regiao = regiao;
    }

    public List<UnidadeFatCliente> getUnidadeFatClientes() {
        return unidadeFatClientes;
    }

    public void setUnidadeFatClientes(List<UnidadeFatCliente> unidadeFatClientes) {
        this.unidadeFatClientes = unidadeFatClientes;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    // isEmpty and getEmpty both return the same wrapper field, which is null until set, so callers
    // unboxing it to boolean need a null check.
    public Boolean isEmpty() {
        return empty;
    }

    public Boolean getEmpty() {
        return empty;
    }

    public void setEmpty(Boolean empty) {
        this.empty = empty;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public ClassificacaoClientes getClassificacaoClientes() {
        return classificacaoClientes;
    }

    public void setClassificacaoClientes(ClassificacaoClientes classificacaoClientes) {
        this.classificacaoClientes = classificacaoClientes;
    }

    public List<DadosFichaFinanceira> getDadosFichaFinanceira() {
        return dadosFichaFinanceira;
    }

    public void setDadosFichaFinanceira(List<DadosFichaFinanceira> dadosFichaFinanceira) {
        this.dadosFichaFinanceira = dadosFichaFinanceira;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is always equal. Otherwise an unsaved instance with a null id equals
        // nothing else. A saved one matches any Cliente carrying the same id, read through the
        // other side's getter so a lazily loaded proxy still reports its id.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Cliente) || identificador == null) {
            return false;
        }
        return identificador.equals(((Cliente) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 while the id is null and the Long's hash afterwards. A new
        // Cliente put into a HashSet before persisting therefore sits under a different hash once
        // its id arrives.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the name alone, which is null for a Cliente whose nome was never set.
        return nome;
    }

    // Same child-side ownership and orphan deletion as the other lists, for ClienteNFCe rows; it
    // is mapped like any other field even though it is declared below the methods.
    @OneToMany(mappedBy = "cliente", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ClienteNFCe> clientesNFCe = new ArrayList<>();

    public List<ClienteNFCe> getClientesNFCe() {
        return clientesNFCe;
    }

    public void setClientesNFCe(List<ClienteNFCe> clientesNFCe) {
        this.clientesNFCe = clientesNFCe;
    }
}
