/*
 * Maps ExamePeriodo with a description, a ClassificacaoRotinaPeriodica, an
 * EsocProcedimentosDiagnosticos reference, an occurrence count, a day count and a date-only
 * tempoDuracao. It owns three child lists, ItemControleExamesFuncao, ItemControleExamesPessoas and
 * ItemControleExamesVeiculos, which are each saved, merged and removed with it, and any child
 * dropped from its list is deleted. Equality and hash rest on identificador as in the sibling
 * entities, but the text form is the description.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "EXAME_PERIODO")
public class ExamePeriodo implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes every insert take exactly one value from GEN_EXAME_PERIODO.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EXAME_PERIODO")
    @SequenceGenerator(name = "GEN_EXAME_PERIODO", sequenceName = "GEN_EXAME_PERIODO", allocationSize = 1)
    @Column(name = "ID_EXAME_PERIODO")
    private Long identificador;

    /**
     * The classification row is read only when first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO")
    private ClassificacaoRotinaPeriodica classificacao;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_PROCE_DIAGNOSTICOS")
    private EsocProcedimentosDiagnosticos esocProcedimentosDiagnosticos;

    /**
     * The rotinaPeriodica field on each child owns the foreign key. Filling only this list without
     * pointing each child back leaves the link unsaved.
     */
    @OneToMany(mappedBy = "rotinaPeriodica", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemControleExamesFuncao> funcoes = new ArrayList<>();

    private Long nrOcorrencia;

    /**
     * This list has the same ownership as funcoes: it is mapped by rotinaPeriodica on each child,
     * so both sides must be set.
     */
    @OneToMany(mappedBy = "rotinaPeriodica", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemControleExamesPessoas> pessoas = new ArrayList<>();

    /**
     * It is a wrapper Integer, so an unset count stays null rather than 0.
     */
    private Integer qtdadeDias;

    /**
     * DATE keeps only the calendar day, so any time of day set on this value is not stored.
     */
    @Temporal(TemporalType.DATE)
    private Date tempoDuracao;

    /**
     * Unlike the two lists above, the owning field on the child here is examePeriodo, not
     * rotinaPeriodica.
     */
    @OneToMany(mappedBy = "examePeriodo", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemControleExamesVeiculos> veiculos = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoRotinaPeriodica getClassificacao() {
        return classificacao;
    }

    public void setClassificacao(ClassificacaoRotinaPeriodica classificacao) {
        this.classificacao = classificacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public EsocProcedimentosDiagnosticos getEsocProcedimentosDiagnosticos() {
        return esocProcedimentosDiagnosticos;
    }

    public void setEsocProcedimentosDiagnosticos(EsocProcedimentosDiagnosticos esocProcedimentosDiagnosticos) {
        this.esocProcedimentosDiagnosticos = esocProcedimentosDiagnosticos;
    }

    public List<ItemControleExamesFuncao> getFuncoes() {
        return funcoes;
    }

    public void setFuncoes(List<ItemControleExamesFuncao> funcoes) {
        this.funcoes = funcoes;
    }

    public Long getNrOcorrencia() {
        return nrOcorrencia;
    }

    public void setNrOcorrencia(Long nrOcorrencia) {
        this.nrOcorrencia = nrOcorrencia;
    }

    public List<ItemControleExamesPessoas> getPessoas() {
        return pessoas;
    }

    /**
     * The given list replaces the held one as is, and its elements at flush are what get cascaded
     * or removed.
     */
    public void setPessoas(List<ItemControleExamesPessoas> pessoas) {
        this.pessoas = pessoas;
    }

    public Integer getQtdadeDias() {
        return qtdadeDias;
    }

    public void setQtdadeDias(Integer qtdadeDias) {
        this.qtdadeDias = qtdadeDias;
    }

    public Date getTempoDuracao() {
        return tempoDuracao;
    }

    public void setTempoDuracao(Date tempoDuracao) {
        this.tempoDuracao = tempoDuracao;
    }

    public List<ItemControleExamesVeiculos> getVeiculos() {
        return veiculos;
    }

    public void setVeiculos(List<ItemControleExamesVeiculos> veiculos) {
        this.veiculos = veiculos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id, only the same instance is equal.
        if (!(obj instanceof ExamePeriodo) || identificador == null) {
            return false;
        }
        return identificador.equals(((ExamePeriodo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the object is unsaved and then the id's hash, so it changes when the
        // row is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao, which may be null, rather than the id that equals relies on.
        return descricao;
    }
}
