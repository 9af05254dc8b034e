/*
 * Maps the closing of an OrdemServico in FECHAMENTO_ORDEM_SERVICO, with a date-only
 * dataFechamento, an osFechada value, links to empresa and consumo ativo, and four child lists
 * that are cascaded and orphan-removed with it. Three of those lists have no mappedBy and write
 * the ID_FECHAMENTO_ORDEM_SERVICO column in their own child tables from this side.
 * servicoProcedimentos is instead mapped by the child's fechamentoOrdemServico field, so each
 * ServicoProcedimento must point back here. fechamentoOrigem links one closing to another row of
 * the same table, and the entity has no @Version field.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "FECHAMENTO_ORDEM_SERVICO")
public class FechamentoOrdemServico implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert from GEN_FECHAMENTO_ORDEM_SERVICO (allocationSize 1). The
     * field is null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FECHAMENTO_ORDEM_SERVICO")
    @SequenceGenerator(name = "GEN_FECHAMENTO_ORDEM_SERVICO", sequenceName = "GEN_FECHAMENTO_ORDEM_SERVICO", allocationSize = 1)
    @Column(name = "ID_FECHAMENTO_ORDEM_SERVICO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONSUMO_ATIVO")
    private ConsumoAtivo consumoAtivo;

    /**
     * DATE temporal type keeps only the day, so any time component of the Date passed in is lost
     * on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFechamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The join column named here lives in the Executante table and is written by this entity when
     * the list is flushed. Dropping an executante from the list deletes its row.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_FECHAMENTO_ORDEM_SERVICO")
    private List<Executante> executantes = new ArrayList<>();

    /**
     * Same pattern as executantes: this side owns the ID_FECHAMENTO_ORDEM_SERVICO column in the
     * FechamOrdemServicoColeta table.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_FECHAMENTO_ORDEM_SERVICO")
    private List<FechamOrdemServicoColeta> fechamOrdemServicoColeta = new ArrayList<>();

    /**
     * Also owned from this side. The OutrosValoresFechOS rows exist only as long as they remain in
     * this list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_FECHAMENTO_ORDEM_SERVICO")
    private List<OutrosValoresFechOS> outrosValores = new ArrayList<>();

    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ORDEM_SERVICO")
    private OrdemServico ordemServico;

    private Short osFechada;

    /**
     * Unlike the three lists above, this one is the inverse side.
     * ServicoProcedimento.fechamentoOrdemServico must be set for an element to be linked, while
     * removing an element still deletes it through orphan removal.
     */
    @OneToMany(mappedBy = "fechamentoOrdemServico", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ServicoProcedimento> servicoProcedimentos = new ArrayList<>();

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Lazy self-reference to another closing, with no cascade. The referenced closing must already
     * be persisted, and saving or removing this row does not touch it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FECHAMENTO_ORIGEM")
    private FechamentoOrdemServico fechamentoOrigem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConsumoAtivo getConsumoAtivo() {
        return consumoAtivo;
    }

    public void setConsumoAtivo(ConsumoAtivo consumoAtivo) {
        this.consumoAtivo = consumoAtivo;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<Executante> getExecutantes() {
        return executantes;
    }

    /**
     * Stores the caller's list by reference. Elements missing from it count as orphans of the
     * previous list.
     */
    public void setExecutantes(List<Executante> executantes) {
        this.executantes = executantes;
    }

    public List<FechamOrdemServicoColeta> getFechamOrdemServicoColeta() {
        return fechamOrdemServicoColeta;
    }

    public void setFechamOrdemServicoColeta(List<FechamOrdemServicoColeta> fechamOrdemServicoColeta) {
        this.fechamOrdemServicoColeta = fechamOrdemServicoColeta;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public OrdemServico getOrdemServico() {
        return ordemServico;
    }

    public void setOrdemServico(OrdemServico ordemServico) {
        this.ordemServico = ordemServico;
    }

    public Short getOsFechada() {
        return osFechada;
    }

    public void setOsFechada(Short osFechada) {
        this.osFechada = osFechada;
    }

    public List<ServicoProcedimento> getServicoProcedimentos() {
        return servicoProcedimentos;
    }

    public void setServicoProcedimentos(List<ServicoProcedimento> servicoProcedimentos) {
        this.servicoProcedimentos = servicoProcedimentos;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public FechamentoOrdemServico getFechamentoOrigem() {
        return fechamentoOrigem;
    }

    public void setFechamentoOrigem(FechamentoOrdemServico fechamentoOrigem) {
        this.fechamentoOrigem = fechamentoOrigem;
    }

    public List<OutrosValoresFechOS> getOutrosValores() {
        return outrosValores;
    }

    public void setOutrosValores(List<OutrosValoresFechOS> outrosValores) {
        this.outrosValores = outrosValores;
    }

    /**
     * Identity by non-null identificador only. The child lists and other fields play no part in
     * equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FechamentoOrdemServico) || identificador == null) {
            return false;
        }
        return identificador.equals(((FechamentoOrdemServico) obj).getIdentificador());
    }

    /**
     * Hash is 0 for an unsaved closing and changes when the id is assigned, so do not key a hash
     * collection on a transient instance.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the id as text, or "null" if unsaved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
