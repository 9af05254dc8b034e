/*
 * Maps ORDEM_SERVICO to a JPA entity for a service order: dates, free text, several Short flags
 * and lazy links to equipment, people, sectors, diagnosis, closing and cost centre. Four child
 * lists cascade every operation with orphan removal; the material lines are owned by
 * OrdemServicoNecMateriais through its ordemServico field, while the other three are linked by an
 * ID_ORDEM_SERVICO column written from this side. A timestamp version field guards concurrent
 * updates, equality goes by the generated key, and toString shows the separate codigo.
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
import javax.persistence.Version;

@Entity
@Table(name = "ORDEM_SERVICO")
public class OrdemServico implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ORDEM_SERVICO")
    @SequenceGenerator(name = "GEN_ORDEM_SERVICO", sequenceName = "GEN_ORDEM_SERVICO", allocationSize = 1)
    @Column(name = "ID_ORDEM_SERVICO")
    private Long identificador;

    /**
     * This and the other Short fields (prioridade, reservarEstoque, status, gerado) are nullable
     * numbers; this class checks none of their values.
     */
    private Short ativoParado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    /**
     * A number apart from the generated key; it is what toString prints.
     */
    private Long codigo;

    /** The reading of the equipment the order came from (the equipment screen lists them by reading). */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLETA")
    private Coleta coleta;

    /** OrdemServicoFrame gives every order saved a new schedule of its own: it is saved with it. */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CRONOGRAMA_ORDEM_SERVICO")
    @org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private CronogramaOrdemServico cronogramaOrdemServico;

    /**
     * Optimistic lock: the provider compares and replaces this timestamp on each update, so saving
     * an order loaded before someone else's change fails rather than overwriting it.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE keeps only the day, while dataCadastro and dataHoraParada keep the time as well.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraParada;

    private Timestamp dataPrevisao;

    private Timestamp dataProgramada;

    @Lob
    private String descricaoServico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DIAGNOSTICO_OS_ATIVO")
    private DiagnosticoOSAtivo diagnosticoOSAtivo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EQUIPAMENTO")
    private Equipamento equipamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FECHAMENTO_ORDEM_SERVICO")
    private FechamentoOrdemServico fechamentoOrdemServico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORNECEDOR")
    private Fornecedor fornecedor;

    /**
     * No mappedBy: the provider writes ID_ORDEM_SERVICO on each need's row from list membership.
     * Cascade ALL saves and removes them with the order, and a need dropped from the list is
     * deleted.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ORDEM_SERVICO")
    private List<NecessidadeCompra> necessidadeCompra = new ArrayList<>();

    @Lob
    private String observacoes;

    /**
     * Owned by OrdemServicoNecMateriais.ordemServico: a line added here must also get
     * setOrdemServico(this), or its row is saved without this order's key.
     */
    @OneToMany(mappedBy = "ordemServico", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<OrdemServicoNecMateriais> ordemServicoNecMateriais = new ArrayList<>();

    /**
     * Linked like necessidadeCompra, by a join column written from this side, with removal from
     * the list deleting the plan's row.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ORDEM_SERVICO")
    private List<PlanoManutencaoAtivo> planosManutencaoAtivo = new ArrayList<>();

    private Short prioridade;

    private Short reservarEstoque;

    /**
     * Both responsavel and solicitante refer to Pessoa through different columns, so one person
     * can fill both roles.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RESPONSAVEL")
    private Pessoa responsavel;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SETOR_EXECUTANTE")
    private SetorExecutante setorExecutante;

    /**
     * The qualified name resolves to the same Pessoa class as responsavel.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SOLICITANTE")
    private com.touchcomp.basementor.model.vo.Pessoa solicitante;

    private Short status;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_SERVICO")
    private TipoServico tipoServico;

    /**
     * Same join-column ownership and orphan removal as the other unidirectional lists: a transfer
     * taken out of this list is deleted.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ORDEM_SERVICO")
    private List<TransferenciaCentroEstoque> transferenciaCentroEstoques = new ArrayList<>();

    private Short gerado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivoParado() {
        return ativoParado;
    }

    public void setAtivoParado(Short ativoParado) {
        this.ativoParado = ativoParado;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Long getCodigo() {
        return codigo;
    }

    public void setCodigo(Long codigo) {
        this.codigo = codigo;
    }

    public Coleta getColeta() {
        return coleta;
    }

    public void setColeta(Coleta coleta) {
        this.coleta = coleta;
    }

    public CronogramaOrdemServico getCronogramaOrdemServico() {
        return cronogramaOrdemServico;
    }

    public void setCronogramaOrdemServico(CronogramaOrdemServico cronogramaOrdemServico) {
        this.cronogramaOrdemServico = cronogramaOrdemServico;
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

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataHoraParada() {
        return dataHoraParada;
    }

    public void setDataHoraParada(Date dataHoraParada) {
        this.dataHoraParada = dataHoraParada;
    }

    public Timestamp getDataPrevisao() {
        return dataPrevisao;
    }

    public void setDataPrevisao(Timestamp dataPrevisao) {
        this.dataPrevisao = dataPrevisao;
    }

    public Timestamp getDataProgramada() {
        return dataProgramada;
    }

    public void setDataProgramada(Timestamp dataProgramada) {
        this.dataProgramada = dataProgramada;
    }

    public String getDescricaoServico() {
        return descricaoServico;
    }

    public void setDescricaoServico(String descricaoServico) {
        this.descricaoServico = descricaoServico;
    }

    public DiagnosticoOSAtivo getDiagnosticoOSAtivo() {
        return diagnosticoOSAtivo;
    }

    public void setDiagnosticoOSAtivo(DiagnosticoOSAtivo diagnosticoOSAtivo) {
        this.diagnosticoOSAtivo = diagnosticoOSAtivo;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Equipamento getEquipamento() {
        return equipamento;
    }

    public void setEquipamento(Equipamento equipamento) {
        this.equipamento = equipamento;
    }

    public FechamentoOrdemServico getFechamentoOrdemServico() {
        return fechamentoOrdemServico;
    }

    public void setFechamentoOrdemServico(FechamentoOrdemServico fechamentoOrdemServico) {
        this.fechamentoOrdemServico = fechamentoOrdemServico;
    }

    public Fornecedor getFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(Fornecedor fornecedor) {
        this.fornecedor = fornecedor;
    }

    public List<NecessidadeCompra> getNecessidadeCompra() {
        return necessidadeCompra;
    }

    public void setNecessidadeCompra(List<NecessidadeCompra> necessidadeCompra) {
        this.necessidadeCompra = necessidadeCompra;
    }

    public String getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(String observacoes) {
        this.observacoes = observacoes;
    }

    /**
     * Returns the live list; changing it, not replacing it, is what Hibernate's orphan tracking
     * expects on a managed order.
     */
    public List<OrdemServicoNecMateriais> getOrdemServicoNecMateriais() {
        return ordemServicoNecMateriais;
    }

    public void setOrdemServicoNecMateriais(List<OrdemServicoNecMateriais> ordemServicoNecMateriais) {
        this.ordemServicoNecMateriais = ordemServicoNecMateriais;
    }

    public List<PlanoManutencaoAtivo> getPlanosManutencaoAtivo() {
        return planosManutencaoAtivo;
    }

    public void setPlanosManutencaoAtivo(List<PlanoManutencaoAtivo> planosManutencaoAtivo) {
        this.planosManutencaoAtivo = planosManutencaoAtivo;
    }

    public Short getPrioridade() {
        return prioridade;
    }

    public void setPrioridade(Short prioridade) {
        this.prioridade = prioridade;
    }

    public Short getReservarEstoque() {
        return reservarEstoque;
    }

    public void setReservarEstoque(Short reservarEstoque) {
        this.reservarEstoque = reservarEstoque;
    }

    public Pessoa getResponsavel() {
        return responsavel;
    }

    public void setResponsavel(Pessoa responsavel) {
        this.responsavel = responsavel;
    }

    public SetorExecutante getSetorExecutante() {
        return setorExecutante;
    }

    public void setSetorExecutante(SetorExecutante setorExecutante) {
        this.setorExecutante = setorExecutante;
    }

    public com.touchcomp.basementor.model.vo.Pessoa getSolicitante() {
        return solicitante;
    }

    public void setSolicitante(com.touchcomp.basementor.model.vo.Pessoa solicitante) {
        this.solicitante = solicitante;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public TipoServico getTipoServico() {
        return tipoServico;
    }

    public void setTipoServico(TipoServico tipoServico) {
        this.tipoServico = tipoServico;
    }

    public List<TransferenciaCentroEstoque> getTransferenciaCentroEstoques() {
        return transferenciaCentroEstoques;
    }

    public void setTransferenciaCentroEstoques(List<TransferenciaCentroEstoque> transferenciaCentroEstoques) {
        this.transferenciaCentroEstoques = transferenciaCentroEstoques;
    }

    public Short getGerado() {
        return gerado;
    }

    public void setGerado(Short gerado) {
        this.gerado = gerado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A new order with a null id equals only itself; instanceof admits provider proxies.
        if (!(obj instanceof OrdemServico) || identificador == null) {
            return false;
        }
        // Reads the other key through the getter so lazy proxies compare correctly.
        return identificador.equals(((OrdemServico) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 until the id is set, then the id's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows codigo, not the key: an order with codigo 150 prints "150", and one without a code
        // prints "null".
        return String.valueOf(codigo);
    }
}
