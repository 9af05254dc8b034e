/*
 * Maps ALTERACAO_FORMU_PRODUTO as a JPA entity holding a GradeFormulaProduto, the Usuario
 * involved, a statusAnterior code and a dataAlteracao. Unlike the neighbouring entities it has no
 * @Version column, so two concurrent updates to the same row are not checked against each other
 * and the later write wins.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "ALTERACAO_FORMU_PRODUTO")
public class AlteracaoFormulacaoProduto implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ALTERACAO_FORMU_PRODUTO")
    @SequenceGenerator(name = "GEN_ALTERACAO_FORMU_PRODUTO", sequenceName = "GEN_ALTERACAO_FORMU_PRODUTO", allocationSize = 1)
    @Column(name = "ID_ALTERACAO_FORMU_PRODUTO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_FORMULA_PRODUTO")
    private GradeFormulaProduto gradeFormulaProduto;

    /**
     * Nullable Short; nothing in this class restricts which codes it may hold.
     */
    private Short statusAnterior;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    private Timestamp dataAlteracao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeFormulaProduto getGradeFormulaProduto() {
        return gradeFormulaProduto;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
    }

    public Short getStatusAnterior() {
        return statusAnterior;
    }

    public void setStatusAnterior(Short statusAnterior) {
        this.statusAnterior = statusAnterior;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Timestamp getDataAlteracao() {
        return dataAlteracao;
    }

    public void setDataAlteracao(Timestamp dataAlteracao) {
        this.dataAlteracao = dataAlteracao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identificador makes this false for any other object, so only the same reference
        // matches before the first save.
        if (!(obj instanceof AlteracaoFormulacaoProduto) || identificador == null) {
            return false;
        }
        return identificador.equals(((AlteracaoFormulacaoProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null, so the hash differs before and after persisting.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
