/*
 * Persists a row of DUPLICATA_TRANSPORTE that ties a sequence-numbered identifier to one
 * UnidadeFatFornecedor and one Empresa through foreign keys. Both links load lazily, and equality,
 * hashing and the text form depend only on the identifier.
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
@Table(name = "DUPLICATA_TRANSPORTE")
public class DuplicataTransporte implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DUPLICATA_TRANSPORTE")
    @SequenceGenerator(name = "GEN_DUPLICATA_TRANSPORTE", sequenceName = "GEN_DUPLICATA_TRANSPORTE", allocationSize = 1)
    @Column(name = "ID_DUPLICATA_TRANSPORTE")
    private Long identificador;

    /**
     * The supplier unit is read on first access, not together with this row; the column
     * ID_UNIDADE_FAT_FORNECEDOR stores only its key.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FAT_FORNECEDOR")
    private UnidadeFatFornecedor unidadeFatFornecedor;

    /**
     * This is the same kind of lazy link for the company. No nullable=false is declared, so as far
     * as this mapping goes a null here leaves ID_EMPRESA empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public UnidadeFatFornecedor getUnidadeFatFornecedor() {
        return unidadeFatFornecedor;
    }

    public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
        this.unidadeFatFornecedor = unidadeFatFornecedor;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also accepts subclasses, and the other side's identifier is read through its
        // getter. A null identifier on this side makes every other object unequal.
        if (!(obj instanceof DuplicataTransporte) || identificador == null) {
            return false;
        }
        return identificador.equals(((DuplicataTransporte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash follows the identifier: 0 while it is null, and the Long's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
