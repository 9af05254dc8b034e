/*
 * Maps the FABRICANTE_FORNECEDOR row that pairs one Fabricante with one Fornecedor through two
 * lazy foreign keys. It is the owning side of Fabricante.fornecedores, so its fabricante field
 * decides the stored ID_FABRICANTE, and its lifecycle follows that list's cascade and orphan
 * removal. Identity rests only on the sequence-generated identificador.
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
@Table(name = "FABRICANTE_FORNECEDOR")
public class FabricanteFornecedor implements InterfaceVO, Serializable {

    /**
     * Drawn one value at a time from GEN_FABRICANTE_FORNECEDOR on persist; the field is null until
     * then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FABRICANTE_FORNECEDOR")
    @SequenceGenerator(name = "GEN_FABRICANTE_FORNECEDOR", sequenceName = "GEN_FABRICANTE_FORNECEDOR", allocationSize = 1)
    @Column(name = "ID_FABRICANTE_FORNECEDOR")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORNECEDOR")
    private Fornecedor fornecedor;

    /**
     * This is the field named by mappedBy in Fabricante.fornecedores. It must point to the
     * Fabricante whose list holds this link, or the row is saved without that manufacturer.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FABRICANTE")
    private Fabricante fabricante;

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

    public Fabricante getFabricante() {
        return fabricante;
    }

    public void setFabricante(Fabricante fabricante) {
        this.fabricante = fabricante;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rejects null, other types, and everything while identificador is null. Two unsaved links
        // to the same pair are therefore unequal, and a list can hold both.
        if (!(obj instanceof FabricanteFornecedor) || identificador == null) {
            return false;
        }
        return identificador.equals(((FabricanteFornecedor) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null identificador, so the hash changes after the first insert.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
