/*
 * Maps one row of PLANEJ_TEMPO_TRABALHO_PCP to a JPA entity that heads two child lists,
 * PlanejTempoTrabalhoPCPCelProdutiva rows and DiaPlanejTempoTrabalhoPCP rows. Cascade ALL
 * persists, merges and removes both lists together with it. Each child holds the foreign key in
 * its planejTempoTrabalhoPCP field, so adding a child to a list links it in the database only once
 * that field points back here. equals and hashCode rest solely on the sequence-assigned
 * identificador, and a version timestamp checks concurrent updates.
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

@Entity
@Table(name = "PLANEJ_TEMPO_TRABALHO_PCP", uniqueConstraints = @UniqueConstraint(name = "UNQ1_PLANEJ_TEMPO_TRAB_PCP", columnNames = {"descricao", "ID_EMPRESA"}))
public class PlanejTempoTrabalhoPCP implements InterfaceVO, Serializable {

    // allocationSize 1 makes each insert take the next sequence value directly, with no
    // preallocated block of ids held in memory.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PLANEJ_TEMPO_TRABALHO_PCP")
    @SequenceGenerator(name = "GEN_PLANEJ_TEMPO_TRABALHO_PCP", sequenceName = "GEN_PLANEJ_TEMPO_TRABALHO_PCP", allocationSize = 1)
    @Column(name = "ID_PLANEJ_TEMPO_TRABALHO_PCP")
    private Long identificador;

    // mappedBy leaves the foreign key to the child's planejTempoTrabalhoPCP field, and
    // orphanRemoval deletes a cell row once it is taken out of this list and the change is
    // flushed.
    @OneToMany(mappedBy = "planejTempoTrabalhoPCP", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PlanejTempoTrabalhoPCPCelProdutiva> celulasProdutivas = new ArrayList<>();

    // The JPA provider rewrites this optimistic-lock timestamp on each update, and an update that
    // carries an older value than the stored one fails instead of overwriting newer data.
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    @OneToMany(mappedBy = "planejTempoTrabalhoPCP", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DiaPlanejTempoTrabalhoPCP> diaPlanejTempoTrabalhoPCP = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    // Only the calendar date is kept. The mapping declares the column NOT NULL, so a row without
    // periodo is rejected when written.
    @Temporal(TemporalType.DATE)
    @Column(nullable = false)
    private Date periodo;

    private Double totalHoras;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<PlanejTempoTrabalhoPCPCelProdutiva> getCelulasProdutivas() {
        return celulasProdutivas;
    }

    public void setCelulasProdutivas(List<PlanejTempoTrabalhoPCPCelProdutiva> celulasProdutivas) {
        this.celulasProdutivas = celulasProdutivas;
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

    public List<DiaPlanejTempoTrabalhoPCP> getDiaPlanejTempoTrabalhoPCP() {
        return diaPlanejTempoTrabalhoPCP;
    }

    public void setDiaPlanejTempoTrabalhoPCP(List<DiaPlanejTempoTrabalhoPCP> diaPlanejTempoTrabalhoPCP) {
        this.diaPlanejTempoTrabalhoPCP = diaPlanejTempoTrabalhoPCP;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Double getTotalHoras() {
        return totalHoras;
    }

    public void setTotalHoras(Double totalHoras) {
        this.totalHoras = totalHoras;
    }

    // Returns true only for this same object, or for an instance of this type (subclasses
    // included) whose identificador is equal and non-null. Two unsaved plans are never equal, even
    // with identical fields.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlanejTempoTrabalhoPCP) || identificador == null) {
            return false;
        }
        return identificador.equals(((PlanejTempoTrabalhoPCP) obj).getIdentificador());
    }

    // Objects.hashCode returns 0 for a null id, so every unsaved instance hashes to 0. The hash
    // changes when the sequence assigns an id, which moves an instance already held in a HashSet
    // to a different bucket.
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
