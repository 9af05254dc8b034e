/*
 * Maps DE_PARA_ITEM_FORNECEDOR_CTE rows that pair a supplier with a federative unit, both lazily
 * loaded. The key comes from its own one-step sequence and is the only input to equals, hashCode
 * and toString. Unsaved instances therefore match only themselves, hash to 0 and print as "null".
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
@Table(name = "DE_PARA_ITEM_FORNECEDOR_CTE")
public class DeParaItemFornecedorCte implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means each insert takes one sequence value from the database.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DE_PARA_ITEM_FORNECEDOR_CTE")
    @SequenceGenerator(name = "GEN_DE_PARA_ITEM_FORNECEDOR_CTE", sequenceName = "GEN_DE_PARA_ITEM_FORNECEDOR_CTE", allocationSize = 1)
    @Column(name = "ID_DE_PARA_ITEM_FORNECEDOR_CTE")
    private Long identificador;

    /**
     * Lazy, so the supplier row may be read only on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORNECEDOR")
    private Fornecedor fornecedor;

    /**
     * Also lazy, and loaded independently of the supplier.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FEDERATIVA")
    private UnidadeFederativa unidadeFederativa;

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

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id here stops any match except the identical reference.
        if (!(obj instanceof DeParaItemFornecedorCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((DeParaItemFornecedorCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals by hashing the id alone.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Produces the text "null" before the row has an id.
        return String.valueOf(identificador);
    }
}
