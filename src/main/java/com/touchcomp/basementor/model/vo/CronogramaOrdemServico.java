/*
 * Maps CRONOGRAMA_ORDEM_SERVICO as a JPA entity. It holds a programmed moment, a registration
 * timestamp and two Short codes, with lazy links to an order, a cost center, a company, a piece of
 * equipment, an executing sector and a service type. It owns a list of
 * CronogramaPlanoManutencaoAtivo rows whose cronograma field holds the foreign key, so those
 * children are saved and deleted through this parent. Equality and hashing use only the
 * identifier.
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

@Entity
@Table(name = "CRONOGRAMA_ORDEM_SERVICO")
public class CronogramaOrdemServico implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CRONOGRAMA_ORDEM_SERVICO")
    @SequenceGenerator(name = "GEN_CRONOGRAMA_ORDEM_SERVICO", sequenceName = "GEN_CRONOGRAMA_ORDEM_SERVICO", allocationSize = 1)
    @Column(name = "ID_CRONOGRAMA_ORDEM_SERVICO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ORDEM_SERVICO")
    private OrdemServico ordemServico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private Timestamp dataProgramada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EQUIPAMENTO")
    private Equipamento equipamento;

    /**
     * The owning side is CronogramaPlanoManutencaoAtivo.cronograma, which writes ID_CRONOGRAMA.
     * After adding a child here, also call its setCronograma(this), or the column is written
     * empty. Cascade ALL saves and removes children together with this entity, and orphanRemoval
     * deletes a child row once it leaves the list.
     */
    @OneToMany(mappedBy = "cronograma", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CronogramaPlanoManutencaoAtivo> planoManutencao = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SETOR_EXECUTANTE")
    private SetorExecutante setorExecutante;

    /**
     * Both Short fields are nullable wrappers, so an unset value persists as NULL and must be
     * null-checked before unboxing.
     */
    private Short simulado;

    private Short status;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_SERVICO")
    private TipoServico tipoServico;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public OrdemServico getOrdemServico() {
        return ordemServico;
    }

    public void setOrdemServico(OrdemServico ordemServico) {
        this.ordemServico = ordemServico;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Timestamp getDataProgramada() {
        return dataProgramada;
    }

    public void setDataProgramada(Timestamp dataProgramada) {
        this.dataProgramada = dataProgramada;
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

    public List<CronogramaPlanoManutencaoAtivo> getPlanoManutencao() {
        return planoManutencao;
    }

    /**
     * On a managed entity, clear and refill the list returned by getPlanoManutencao instead of
     * calling this setter. Replacing the list drops the collection that Hibernate tracks for
     * orphanRemoval, and Hibernate rejects that at flush.
     */
    public void setPlanoManutencao(List<CronogramaPlanoManutencaoAtivo> planoManutencao) {
        this.planoManutencao = planoManutencao;
    }

    public SetorExecutante getSetorExecutante() {
        return setorExecutante;
    }

    public void setSetorExecutante(SetorExecutante setorExecutante) {
        this.setorExecutante = setorExecutante;
    }

    public Short getSimulado() {
        return simulado;
    }

    public void setSimulado(Short simulado) {
        this.simulado = simulado;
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

    /**
     * Two objects are equal when they are the same instance, or when this one has an id and the
     * other has the same id, read through its getter so that lazy proxies compare too. An instance
     * with a null id equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CronogramaOrdemServico) || identificador == null) {
            return false;
        }
        return identificador.equals(((CronogramaOrdemServico) obj).getIdentificador());
    }

    /**
     * The hash is 0 until the id is assigned and the Long's hash after that, so add instances to
     * hash sets only after saving.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
