/*
 * Maps one FECHA_PLANO_SAUDE_COLAB row: a named line with two Double amounts that belongs to a
 * FechamentoPlanoSaude through the fechamento field, which holds the ID_FECHAMENTO foreign key
 * behind the parent's collection. The parent cascades persist and delete to these rows, so they
 * are normally saved through it. Equality and hashing follow the same id-only rule as the parent.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "FECHA_PLANO_SAUDE_COLAB")
public class FechamentoPlanoSaudeColaborador implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one sequence call per new row, with no ids reserved in advance.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FECHA_PLANO_SAUDE_COLAB")
    @SequenceGenerator(name = "GEN_FECHA_PLANO_SAUDE_COLAB", sequenceName = "GEN_FECHA_PLANO_SAUDE_COLAB", allocationSize = 1)
    @Column(name = "ID_FECHA_PLANO_SAUDE_COLAB")
    private Long identificador;

    /**
     * Owning side of the parent's fechamentoColaboradores mapping; this field, not the parent's
     * list, decides what is written to ID_FECHAMENTO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FECHAMENTO")
    private FechamentoPlanoSaude fechamento;

    /**
     * Set independently of fechamento's own empresa; nothing in this class keeps the two in step.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Column declared with length 250.
     */
    @Column(length = 250)
    private String nome;

    /**
     * Boxed Double, so null (never filled) stays distinct from zero and code that sums these
     * amounts has to handle null.
     */
    private Double valorMensalidade;

    private Double valorUtilizacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public FechamentoPlanoSaude getFechamento() {
        return fechamento;
    }

    public void setFechamento(FechamentoPlanoSaude fechamento) {
        this.fechamento = fechamento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Double getValorMensalidade() {
        return valorMensalidade;
    }

    public void setValorMensalidade(Double valorMensalidade) {
        this.valorMensalidade = valorMensalidade;
    }

    public Double getValorUtilizacao() {
        return valorUtilizacao;
    }

    public void setValorUtilizacao(Double valorUtilizacao) {
        this.valorUtilizacao = valorUtilizacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved rows are never equal, even with the same nome and amounts, because a null id
        // returns false here.
        if (!(obj instanceof FechamentoPlanoSaudeColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((FechamentoPlanoSaudeColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns nome as is, so the text is null when no nome has been set.
     */
    @Override
    public String toString() {
        return nome;
    }
}
