/*
 * Maps a child row of DeParaFornecedor that holds a single lazily loaded supplier link. Its
 * deParaFornecedor field owns the foreign key that the parent's fornecedores list is mapped by, so
 * the parent cascades saves and orphan deletes to these rows. Identity is the sequence key alone.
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
@Table(name = "DE_PARA_FORNECEDOR_FORN")
public class DeParaFornecedorForn implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DE_PARA_FORNECEDOR_FORN")
    @SequenceGenerator(name = "GEN_DE_PARA_FORNECEDOR_FORN", sequenceName = "GEN_DE_PARA_FORNECEDOR_FORN", allocationSize = 1)
    @Column(name = "ID_DE_PARA_FORNECEDOR_FORN")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORNECEDOR")
    private Fornecedor fornecedor;

    /**
     * This is the owning side. If it is left null, the row is saved without a parent even when it
     * sits in the parent's fornecedores list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DE_PARA_FORNECEDOR")
    private DeParaFornecedor deParaFornecedor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Fornecedor getFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(Fornecedor fornecedor) {
        this.fornecedor = fornecedor;
    }

    public DeParaFornecedor getDeParaFornecedor() {
        return deParaFornecedor;
    }

    public void setDeParaFornecedor(DeParaFornecedor deParaFornecedor) {
        this.deParaFornecedor = deParaFornecedor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id allows a match only with this same reference.
        if (!(obj instanceof DeParaFornecedorForn) || identificador == null) {
            return false;
        }
        return identificador.equals(((DeParaFornecedorForn) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" before insert.
        return String.valueOf(identificador);
    }
}
