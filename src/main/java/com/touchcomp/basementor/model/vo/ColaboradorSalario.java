/*
 * JPA entity for table COLABORADOR_SALARIO that records one salary entry of a Colaborador. It
 * holds the new and previous salary values, a raise percentage, the reference period and a base
 * date, plus lazy links to the change type, job function, salary update, cost centre and
 * collective agreement. Its identity comes from a sequence-generated id. The class computes
 * nothing itself, so filling the related values consistently is left to the callers.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "COLABORADOR_SALARIO")
public class ColaboradorSalario implements InterfaceVO, Serializable {

    /**
     * The key comes from sequence GEN_COLABORADOR_SALARIO, one value per insert because
     * allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_COLABORADOR_SALARIO")
    @SequenceGenerator(name = "GEN_COLABORADOR_SALARIO", sequenceName = "GEN_COLABORADOR_SALARIO", allocationSize = 1)
    @Column(name = "ID_COLABORADOR_SALARIO")
    private Long identificador;

    /**
     * The field name differs from its type: it holds a TipoAlteracaoSalarial, stored in column
     * ID_ALTERACAO_SALARIAL.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ALTERACAO_SALARIAL")
    private TipoAlteracaoSalarial alteracaoSalarial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FUNCAO")
    private Funcao funcao;

    /**
     * Stored as given. Nothing here derives it from valorSalario and valorSalarioAnterior, so the
     * three values can disagree unless callers set them together.
     */
    private Double percAumento;

    /**
     * A DATE column, so only the calendar date of the period is kept.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    /**
     * Double values, subject to binary floating-point rounding.
     */
    private Double valorSalario;

    private Double valorSalarioAnterior;

    /**
     * Optional lazy link through ID_ATUALIZACAO_SALARIAL. It stays null when the row was not tied
     * to one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ATUALIZACAO_SALARIAL")
    private AtualizacaoSalarial atualizacaoSalarial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    /**
     * The field is named convencao but holds a CadastroConvencaoColetiva, stored in column
     * ID_CONVENCAO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONVENCAO")
    private CadastroConvencaoColetiva convencao;

    /**
     * TIMESTAMP keeps both date and time of registration, unlike the DATE-only period fields.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Lob
    private String observacao;

    /**
     * A second DATE field, independent of periodo. No check relates the two.
     */
    @Temporal(TemporalType.DATE)
    private Date periodoDataBase;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoAlteracaoSalarial getAlteracaoSalarial() {
        return alteracaoSalarial;
    }

    public void setAlteracaoSalarial(TipoAlteracaoSalarial alteracaoSalarial) {
        this.alteracaoSalarial = alteracaoSalarial;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    public Double getPercAumento() {
        return percAumento;
    }

    public void setPercAumento(Double percAumento) {
        this.percAumento = percAumento;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Double getValorSalario() {
        return valorSalario;
    }

    public void setValorSalario(Double valorSalario) {
        this.valorSalario = valorSalario;
    }

    public Double getValorSalarioAnterior() {
        return valorSalarioAnterior;
    }

    public void setValorSalarioAnterior(Double valorSalarioAnterior) {
        this.valorSalarioAnterior = valorSalarioAnterior;
    }

    public AtualizacaoSalarial getAtualizacaoSalarial() {
        return atualizacaoSalarial;
    }

    public void setAtualizacaoSalarial(AtualizacaoSalarial atualizacaoSalarial) {
        this.atualizacaoSalarial = atualizacaoSalarial;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public CadastroConvencaoColetiva getConvencao() {
        return convencao;
    }

    public void setConvencao(CadastroConvencaoColetiva convencao) {
        this.convencao = convencao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Date getPeriodoDataBase() {
        return periodoDataBase;
    }

    public void setPeriodoDataBase(Date periodoDataBase) {
        this.periodoDataBase = periodoDataBase;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identifier makes the object equal only to itself. Otherwise ids are compared.
        if (!(obj instanceof ColaboradorSalario) || identificador == null) {
            return false;
        }
        return identificador.equals(((ColaboradorSalario) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 until the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" when it is unset.
        return String.valueOf(identificador);
    }
}
