/*
 * Maps table PRODUTOS_SIMILARES_EMP as a JPA entity that pairs one Empresa with one
 * ProdutosSimilares. Its produtosSimilares field is the owning side of
 * ProdutosSimilares.produtosSimilaresEmp, so that field alone decides the stored foreign key.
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
@Table(name = "PRODUTOS_SIMILARES_EMP")
public class ProdutosSimilaresEmp implements InterfaceVO, Serializable {

    /**
     * Sequence-backed with allocationSize 1; null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRODUTOS_SIMILARES_EMP")
    @SequenceGenerator(name = "GEN_PRODUTOS_SIMILARES_EMP", sequenceName = "GEN_PRODUTOS_SIMILARES_EMP", allocationSize = 1)
    @Column(name = "ID_PRODUTOS_SIMILARES_EMP")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The value set here is what gets written to ID_PRODUTOS_SIMILARES; the parent's list does not
     * write it. Both associations are lazy and are fetched only on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTOS_SIMILARES")
    private ProdutosSimilares produtosSimilares;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public ProdutosSimilares getProdutosSimilares() {
        return produtosSimilares;
    }

    public void setProdutosSimilares(ProdutosSimilares produtosSimilares) {
        this.produtosSimilares = produtosSimilares;
    }

    /**
     * Identity rests on identificador only; an instance without one equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProdutosSimilaresEmp) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProdutosSimilaresEmp) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Yields the text null for an unsaved instance.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
