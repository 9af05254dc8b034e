/*
 * Maps one row of PRE_PRODUTO_PREV_MANUTENCAO: a planned quantity of one GradeCor, tied to an
 * Empresa and to the PreProcedimento that lists it. The ID_PRE_PROCEDIMENTO column here is the
 * owning side of PreProcedimento's product list, so this reference alone decides which procedure
 * the row is saved under. Identity, hashing and text form rest solely on the sequence-generated
 * id.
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
@Table(name = "PRE_PRODUTO_PREV_MANUTENCAO")
public class PreProdutoPrevManutencao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRE_PRODUTO_PREV_MANUTENCAO")
    @SequenceGenerator(name = "GEN_PRE_PRODUTO_PREV_MANUTENCAO", sequenceName = "GEN_PRE_PRODUTO_PREV_MANUTENCAO", allocationSize = 1)
    @Column(name = "ID_PRE_PRODUTO_PREV_MANUTENCAO")
    private Long identificador;

    /**
     * A boxed Double, so a missing quantity is stored as SQL NULL and not as 0.
     */
    private Double qtdPrevista;

    /**
     * Stored with both date and time (TIMESTAMP).
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    /**
     * Must be set for the row to belong to a procedure. Adding this object to the parent's list
     * without setting this field leaves ID_PRE_PROCEDIMENTO null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRE_PROCEDIMENTO")
    private PreProcedimento preProcedimento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getQtdPrevista() {
        return qtdPrevista;
    }

    public void setQtdPrevista(Double qtdPrevista) {
        this.qtdPrevista = qtdPrevista;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public PreProcedimento getPreProcedimento() {
        return preProcedimento;
    }

    public void setPreProcedimento(PreProcedimento preProcedimento) {
        this.preProcedimento = preProcedimento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances (null id) equal only themselves; two distinct saved objects match when
        // their ids are equal.
        if (!(obj instanceof PreProdutoPrevManutencao) || identificador == null) {
            return false;
        }
        return identificador.equals(((PreProdutoPrevManutencao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for an unsaved instance; the value changes once the id is generated.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the text "null" for an entity not yet persisted.
        return String.valueOf(identificador);
    }
}
