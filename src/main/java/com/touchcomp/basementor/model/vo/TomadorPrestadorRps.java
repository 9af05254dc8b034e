/*
 * Maps TOMADOR_PRESTADOR_RPS, a record that links one Pessoa to one Empresa. To that pair it
 * attaches accounting plans, a cost centre, a category, a classification, an operation type, a
 * freight table and a construction service, plus scalar settings. Two child lists, cost centres
 * and billing units, are owned by this row through cascade and orphan removal, while each child
 * holds the foreign key back. dataAtualizacao carries the optimistic-lock version, and equals,
 * hashCode and toString use only identificador.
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
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

/**
 * The unique constraint allows at most one row for each pair of ID_PESSOA and ID_EMPRESA, so
 * saving a second row for the same person and company fails in the database.
 */
@Entity
@Table(name = "TOMADOR_PRESTADOR_RPS", uniqueConstraints = @UniqueConstraint(name = "UNQ1_TOMADOR_PRESTADOR_RPS", columnNames = {"ID_PESSOA", "ID_EMPRESA"}))
public class TomadorPrestadorRps implements InterfaceVO, Serializable {

    // Ids come from sequence GEN_TOMADOR_PRESTADOR_RPS one at a time (allocationSize 1), so the
    // sequence increment must be 1.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TOMADOR_PRESTADOR_RPS")
    @SequenceGenerator(name = "GEN_TOMADOR_PRESTADOR_RPS", sequenceName = "GEN_TOMADOR_PRESTADOR_RPS", allocationSize = 1)
    @Column(name = "ID_TOMADOR_PRESTADOR_RPS")
    private Long identificador;

    // This class sets no default, so the flag stays null until it is assigned.
    private Short ativo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CATEGORIA_PESSOA")
    private CategoriaPessoa categoriaPessoa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    // Inverse side of the link held by TomadorPrestadorRpsCentroCusto.tomador. Adding an element
    // here does not write ID_TOMADOR; the child's setTomador must also point back to this row.
    // Every operation cascades to the children, and removing an element from the list deletes its
    // row at flush. The list starts empty, so a new instance can take children without a null
    // check.
    @OneToMany(mappedBy = "tomador", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TomadorPrestadorRpsCentroCusto> centroCustos = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_PESSOA")
    private ClassificacaoClientes classificacaoPessoa;

    // JPA version column: the provider checks and advances this timestamp on each update, so an
    // update from an instance holding an older value is rejected as a concurrent change. Setting
    // it by hand through setDataAtualizacao changes the value that check compares against.
    @Version
    private Timestamp dataAtualizacao;

    // Keeps both the date and the time. This class does not fill it on persist.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    // distanciaKM, numDiasVenc, taxaServico and tipoIss use wrapper types, so an unset value stays
    // null rather than zero, and unboxing it without a check throws NullPointerException.
    private Double distanciaKM;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Integer numDiasVenc;

    // Together with empresa, this column forms the unique key declared on the table. Changing
    // either one on a saved row can collide with another row for the same pair.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    // There are three separate links to PlanoConta (cliente, fornecedor, tomador antec), each
    // stored in its own column, so the same account may be set in more than one of them.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_CLIENTE")
    private PlanoConta planoContaCliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_FORNECEDOR")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaFornecedor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_TOMADOR_ANTEC")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaTomadorAntec;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVICO_OBRA")
    private ReinfServicoConstrucaoCivil servicoObra;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_CALC_FRETE")
    private TabelaCalculoFrete tabelaCalcFrete;

    private Double taxaServico;

    private Short tipoIss;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_OPERACAO")
    private TipoOperacao tipoOperacao;

    // Inverse side of UnidadeFatTomPrestRPS.tomadorPrestadorRPS, with the same cascade and
    // orphan-removal rules as centroCustos. The mappedBy text spells RPS in upper case and must
    // match that child field name exactly.
    @OneToMany(mappedBy = "tomadorPrestadorRPS", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<UnidadeFatTomPrestRPS> unidadesFat = new ArrayList<>();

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

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public List<TomadorPrestadorRpsCentroCusto> getCentroCustos() {
        return centroCustos;
    }

    // Replaces the whole list reference without touching the children's back references, so each
    // element must already point to this row through setTomador.
    public void setCentroCustos(List<TomadorPrestadorRpsCentroCusto> centroCustos) {
        this.centroCustos = centroCustos;
    }

    public ClassificacaoClientes getClassificacaoPessoa() {
        return classificacaoPessoa;
    }

    public void setClassificacaoPessoa(ClassificacaoClientes classificacaoPessoa) {
        this.classificacaoPessoa = classificacaoPessoa;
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

    public Double getDistanciaKM() {
        return distanciaKM;
    }

    public void setDistanciaKM(Double distanciaKM) {
        this.distanciaKM = distanciaKM;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Integer getNumDiasVenc() {
        return numDiasVenc;
    }

    public void setNumDiasVenc(Integer numDiasVenc) {
        this.numDiasVenc = numDiasVenc;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public PlanoConta getPlanoContaCliente() {
        return planoContaCliente;
    }

    public void setPlanoContaCliente(PlanoConta planoContaCliente) {
        this.planoContaCliente = planoContaCliente;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaFornecedor() {
        return planoContaFornecedor;
    }

    public void setPlanoContaFornecedor(com.touchcomp.basementor.model.vo.PlanoConta planoContaFornecedor) {
        this.planoContaFornecedor = planoContaFornecedor;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaTomadorAntec() {
        return planoContaTomadorAntec;
    }

    public void setPlanoContaTomadorAntec(com.touchcomp.basementor.model.vo.PlanoConta planoContaTomadorAntec) {
        this.planoContaTomadorAntec = planoContaTomadorAntec;
    }

    public ReinfServicoConstrucaoCivil getServicoObra() {
        return servicoObra;
    }

    public void setServicoObra(ReinfServicoConstrucaoCivil servicoObra) {
        this.servicoObra = servicoObra;
    }

    public TabelaCalculoFrete getTabelaCalcFrete() {
        return tabelaCalcFrete;
    }

    public void setTabelaCalcFrete(TabelaCalculoFrete tabelaCalcFrete) {
        this.tabelaCalcFrete = tabelaCalcFrete;
    }

    public Double getTaxaServico() {
        return taxaServico;
    }

    public void setTaxaServico(Double taxaServico) {
        this.taxaServico = taxaServico;
    }

    public Short getTipoIss() {
        return tipoIss;
    }

    public void setTipoIss(Short tipoIss) {
        this.tipoIss = tipoIss;
    }

    public TipoOperacao getTipoOperacao() {
        return tipoOperacao;
    }

    public void setTipoOperacao(TipoOperacao tipoOperacao) {
        this.tipoOperacao = tipoOperacao;
    }

    public List<UnidadeFatTomPrestRPS> getUnidadesFat() {
        return unidadesFat;
    }

    public void setUnidadesFat(List<UnidadeFatTomPrestRPS> unidadesFat) {
        this.unidadesFat = unidadesFat;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for any unsaved instance other than this one, so two new rows with the
        // same pessoa and empresa still count as different objects here. The other side's id is
        // read through its getter.
        if (!(obj instanceof TomadorPrestadorRps) || identificador == null) {
            return false;
        }
        return identificador.equals(((TomadorPrestadorRps) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so the hash changes once the id is assigned. Put
        // instances in hash-based sets only after they have an id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the text "null" until the id is set.
        return String.valueOf(identificador);
    }
}
