/*
 * Maps a child row of DeParaFornecedor that holds a single lazily loaded company link. Its
 * deParaFornecedor field owns the foreign key that the parent's empresas list is mapped by, so
 * cascade and orphan removal on the parent control when these rows are written and deleted.
 * Identity is the sequence key alone.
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
@Table(name = "DE_PARA_FORNECEDOR_EMPRESA")
public class DeParaFornecedorEmpresa implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DE_PARA_FORNECEDOR_EMPRESA")
    @SequenceGenerator(name = "GEN_DE_PARA_FORNECEDOR_EMPRESA", sequenceName = "GEN_DE_PARA_FORNECEDOR_EMPRESA", allocationSize = 1)
    @Column(name = "ID_DE_PARA_FORNECEDOR_EMPRESA")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * This is the owning side. The parent's empresas list reads this column but does not write it,
     * so this field must point at the parent before saving.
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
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
        // Unsaved instances match only themselves; saved ones match on equal ids.
        if (!(obj instanceof DeParaFornecedorEmpresa) || identificador == null) {
            return false;
        }
        return identificador.equals(((DeParaFornecedorEmpresa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the id is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" before insert.
        return String.valueOf(identificador);
    }
}
