/*
 * Maps one row of GRADE_COR, which ties a ProdutoGrade to a Cor and adds a unique bar code, an
 * active flag, two Short markers, a rateio quantity, an index and a stored vOClass string. New
 * instances start with both markers at 0 and the quantity at 0.0, so those columns are written as
 * zero rather than null. Equality and hashing use the generated id only, and toString builds a
 * label from the product and colour when they are loaded.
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
import javax.persistence.UniqueConstraint;

/**
 * UNQ1_GRADE_COR makes codigoBarras unique across the table, so saving a second row with the same
 * bar code is rejected by the database.
 */
@Entity
@Table(name = "GRADE_COR", uniqueConstraints = @UniqueConstraint(name = "UNQ1_GRADE_COR", columnNames = {"codigoBarras"}))
public class GradeCor implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRADE_COR")
    @SequenceGenerator(name = "GEN_GRADE_COR", sequenceName = "GEN_GRADE_COR", allocationSize = 1)
    @Column(name = "ID_GRADE_COR")
    private Long identificador;

    private Short ativo;

    @Column(length = 100)
    private String codigoBarras;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COR")
    private Cor cor;

    // Defaults to 0 so a new grade persists a value even if never set.
    private Short gradePreferencial = 0;

    // Same 0 default as gradePreferencial.
    private Short gradePrincipal = 0;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO_GRADE")
    private ProdutoGrade produtoGrade;

    // Starts at 0.0 rather than null, so arithmetic on a new instance's getter result does not
    // unbox a null.
    private Double qtdGradeRateio = 0.0;

    // Plain text of up to 100 characters; this class stores it without reading it.
    @Column(length = 100)
    private String vOClass;

    private Integer indice;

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

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public Cor getCor() {
        return cor;
    }

    public void setCor(Cor cor) {
        this.cor = cor;
    }

    public Short getGradePreferencial() {
        return gradePreferencial;
    }

    public void setGradePreferencial(Short gradePreferencial) {
        this.gradePreferencial = gradePreferencial;
    }

    public Short getGradePrincipal() {
        return gradePrincipal;
    }

    public void setGradePrincipal(Short gradePrincipal) {
        this.gradePrincipal = gradePrincipal;
    }

    public ProdutoGrade getProdutoGrade() {
        return produtoGrade;
    }

    public void setProdutoGrade(ProdutoGrade produtoGrade) {
        this.produtoGrade = produtoGrade;
    }

    public Double getQtdGradeRateio() {
        return qtdGradeRateio;
    }

    public void setQtdGradeRateio(Double qtdGradeRateio) {
        this.qtdGradeRateio = qtdGradeRateio;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    public Integer getIndice() {
        return indice;
    }

    public void setIndice(Integer indice) {
        this.indice = indice;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id means the grade equals only itself; the other side is read via its getter so
        // lazy proxies compare by id.
        if (!(obj instanceof GradeCor) || identificador == null) {
            return false;
        }
        return identificador.equals(((GradeCor) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for an unsaved grade and the id's hash afterwards.
        return Objects.hashCode(identificador);
    }

    /**
     * The product and colour: the first-commit grade finder and the screens name a grade by its
     * text.
     */
    @Override
    public String toString() {
        // Falls back to the id (or the text null when unsaved) when there is no ProdutoGrade or
        // product. Reading these lazy links needs an open session or already loaded associations.
        if (produtoGrade == null || produtoGrade.getProduto() == null) {
            return String.valueOf(identificador);
        }
        // With product name Camiseta and colour Azul this gives "Camiseta - Azul"; with no colour
        // it gives just "Camiseta".
        return produtoGrade.getProduto().getNome() + (cor != null ? " - " + cor.getNome() : "");
    }
}
