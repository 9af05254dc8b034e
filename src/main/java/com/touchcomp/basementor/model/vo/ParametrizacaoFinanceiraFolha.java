/*
 * Describes one payroll-to-finance parametrization for an Empresa: a description, a
 * HistoricoPadrao, a PlanoConta and a PlanoContaGerencial. It also holds three child lists: cost
 * centres, collaborator types and payroll types. Each list is mapped by a field named
 * parametrizacao on its child class, so children must reference this object for the foreign key to
 * be stored. Cascade ALL and orphan removal tie the children's life to this row. Updates are
 * guarded by the version timestamp, identity uses the generated key, and toString returns the
 * description.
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
@Table(name = "PARAM_FINANCEIRA_FOLHA")
public class ParametrizacaoFinanceiraFolha implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_FINANCEIRA_FOLHA")
    @SequenceGenerator(name = "GEN_PARAM_FINANCEIRA_FOLHA", sequenceName = "GEN_PARAM_FINANCEIRA_FOLHA", allocationSize = 1)
    @Column(name = "ID_PARAM_FINANCEIRA_FOLHA")
    private Long identificador;

    /**
     * Empty at construction. Entries removed from it are deleted on flush, and new ones are saved
     * with the parent.
     */
    @OneToMany(mappedBy = "parametrizacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamFinanFolhaCentroCusto> centroCustos = new ArrayList<>();

    /**
     * The provider compares and advances this value on every update. A concurrent edit made from
     * an older copy fails instead of overwriting.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Keeps date and time. This class never fills it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * At most 250 characters in the column. This value is also what toString returns.
     */
    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Lazily loaded HistoricoPadrao in ID_HISTORICO_PADRAO. It is optional by JPA default.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_HISTORICO_PADRAO")
    private HistoricoPadrao historicoPadrao;

    /**
     * Uses its own column, ID_PLANO_CONTA_CONTABIL, separate from the managerial account, so both
     * can be set at the same time.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_CONTABIL")
    private PlanoConta planoContaContabil;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
    private PlanoContaGerencial planoContaGerencial;

    /**
     * Collaborator-type entries owned through their parametrizacao field; orphan removal deletes
     * entries dropped from the list.
     */
    @OneToMany(mappedBy = "parametrizacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamFinanTipoColaborador> tipoColaboradores = new ArrayList<>();

    /**
     * Payroll-type entries with the same ownership and cascade rules as the other two lists.
     */
    @OneToMany(mappedBy = "parametrizacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamFinanFolhaTipoFolha> tipoFolhas = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ParamFinanFolhaCentroCusto> getCentroCustos() {
        return centroCustos;
    }

    public void setCentroCustos(List<ParamFinanFolhaCentroCusto> centroCustos) {
        this.centroCustos = centroCustos;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public HistoricoPadrao getHistoricoPadrao() {
        return historicoPadrao;
    }

    public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
        this.historicoPadrao = historicoPadrao;
    }

    public PlanoConta getPlanoContaContabil() {
        return planoContaContabil;
    }

    public void setPlanoContaContabil(PlanoConta planoContaContabil) {
        this.planoContaContabil = planoContaContabil;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public List<ParamFinanTipoColaborador> getTipoColaboradores() {
        return tipoColaboradores;
    }

    public void setTipoColaboradores(List<ParamFinanTipoColaborador> tipoColaboradores) {
        this.tipoColaboradores = tipoColaboradores;
    }

    public List<ParamFinanFolhaTipoFolha> getTipoFolhas() {
        return tipoFolhas;
    }

    public void setTipoFolhas(List<ParamFinanFolhaTipoFolha> tipoFolhas) {
        this.tipoFolhas = tipoFolhas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality needs a non-null key. Unsaved instances match only themselves.
        if (!(obj instanceof ParametrizacaoFinanceiraFolha) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParametrizacaoFinanceiraFolha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null key, consistent with equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao, which may be null.
        return descricao;
    }
}
