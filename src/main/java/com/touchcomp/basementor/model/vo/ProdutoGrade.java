/*
 * Maps a PRODUTO_GRADE row that ties one product to one company and owns the GradeCor children of
 * that pair. A declared unique constraint allows only one row for each product and company, and an
 * optimistic-lock timestamp guards updates. Saving or deleting the row cascades to its GradeCor
 * list. Equality and hashing depend only on the generated id.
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

/**
 * UNQ1_PRODUTO_GRADE makes the database reject a second row with the same ID_PRODUTO and
 * ID_EMPRESA pair. Code creating a grade therefore has to reuse an existing row for that pair.
 */
@Entity
@Table(name = "PRODUTO_GRADE", uniqueConstraints = @UniqueConstraint(name = "UNQ1_PRODUTO_GRADE", columnNames = {"ID_PRODUTO", "ID_EMPRESA"}))
public class ProdutoGrade implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRODUTO_GRADE")
    @SequenceGenerator(name = "GEN_PRODUTO_GRADE", sequenceName = "GEN_PRODUTO_GRADE", allocationSize = 1)
    @Column(name = "ID_PRODUTO_GRADE")
    private Long identificador;

    // This is the version column, which the provider checks and advances on each update. A write
    // from a stale copy fails with an optimistic lock error.
    @Version
    private Timestamp dataAtualizacao;

    // Holds both date and time. This class never sets it, so whoever creates the row fills it.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    // Each GradeCor's produtoGrade field owns the link, so a new child must reference this grade
    // to be saved as part of it. Dropping a child from the list deletes that child. The list
    // starts empty and stays non-null unless the setter is given null.
    @OneToMany(mappedBy = "produtoGrade", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GradeCor> gradesCores = new ArrayList<>();

    // This link shares the unique constraint with the company link above.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    // This is separate from the version timestamp, and nothing in this class updates it when the
    // row changes.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataUltModificacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<GradeCor> getGradesCores() {
        return gradesCores;
    }

    public void setGradesCores(List<GradeCor> gradesCores) {
        this.gradesCores = gradesCores;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Date getDataUltModificacao() {
        return dataUltModificacao;
    }

    public void setDataUltModificacao(Date dataUltModificacao) {
        this.dataUltModificacao = dataUltModificacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved grades (null id) are equal only to themselves.
        if (!(obj instanceof ProdutoGrade) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProdutoGrade) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the id is assigned, then the id's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
