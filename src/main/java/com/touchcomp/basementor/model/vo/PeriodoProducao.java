/*
 * Maps a row of PERIODO_PRODUCAO as a JPA entity. It holds two date ranges, dataInicial to
 * dataFinal and dataInicialPesqPed to dataFinalPesqPed, a description, a creation timestamp, the
 * Short values ativo and tipoPesquisaDataPed, and a lazy company link. Range dates drop the time
 * of day, while the creation stamp keeps it. The identifier is assigned from a sequence on insert
 * and is the sole basis of equals and hashCode, while toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "PERIODO_PRODUCAO")
public class PeriodoProducao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PERIODO_PRODUCAO")
    @SequenceGenerator(name = "GEN_PERIODO_PRODUCAO", sequenceName = "GEN_PERIODO_PRODUCAO", allocationSize = 1)
    @Column(name = "ID_PERIODO_PRODUCAO")
    private Long identificador;

    /**
     * Nullable Short stored as given; this class reads no meaning from its value.
     */
    private Short ativo;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Each end of each range is an independent field. Either end can be null, or earlier than its
     * start, without the entity objecting.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    /**
     * End of the second range, paired with dataInicialPesqPed.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinalPesqPed;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    private Date dataInicialPesqPed;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Short code stored as given; no logic in this class reads it.
     */
    private Short tipoPesquisaDataPed;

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

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataFinalPesqPed() {
        return dataFinalPesqPed;
    }

    public void setDataFinalPesqPed(Date dataFinalPesqPed) {
        this.dataFinalPesqPed = dataFinalPesqPed;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataInicialPesqPed() {
        return dataInicialPesqPed;
    }

    public void setDataInicialPesqPed(Date dataInicialPesqPed) {
        this.dataInicialPesqPed = dataInicialPesqPed;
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

    public Short getTipoPesquisaDataPed() {
        return tipoPesquisaDataPed;
    }

    public void setTipoPesquisaDataPed(Short tipoPesquisaDataPed) {
        this.tipoPesquisaDataPed = tipoPesquisaDataPed;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Instances without an id are equal only to themselves.
        if (!(obj instanceof PeriodoProducao) || identificador == null) {
            return false;
        }
        return identificador.equals(((PeriodoProducao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before saving and the id's hash after, so an instance put into a hash set
        // before persisting is filed under 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Null when descricao is unset.
        return descricao;
    }
}
