/*
 * Maps one member row of a supplier group, joining a Fornecedor to its GrupoFornecedoresRel in
 * GRUPO_FORNECEDORES_REL_FORN. This row owns the join column that the group's member list is
 * mapped by, and identity follows only the generated id.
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
@Table(name = "GRUPO_FORNECEDORES_REL_FORN")
public class GrupoFornecedoresRelForn implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_FORNECEDORES_REL_FORN")
    @SequenceGenerator(name = "GEN_GRUPO_FORNECEDORES_REL_FORN", sequenceName = "GEN_GRUPO_FORNECEDORES_REL_FORN", allocationSize = 1)
    @Column(name = "ID_GRUPO_FORNECEDORES_REL_FORN")
    private Long identificador;

    /**
     * This reference loads lazily, so reading the supplier's state may need an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORNECEDOR")
    private Fornecedor fornecedor;

    /**
     * The group's mappedBy points at this field name. Its value fills ID_GRUPO_FORNECEDORES_REL,
     * so it must be set for the membership to be stored.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_FORNECEDORES_REL")
    private GrupoFornecedoresRel grupoFornecedoresRel;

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

    public GrupoFornecedoresRel getGrupoFornecedoresRel() {
        return grupoFornecedoresRel;
    }

    public void setGrupoFornecedoresRel(GrupoFornecedoresRel grupoFornecedoresRel) {
        this.grupoFornecedoresRel = grupoFornecedoresRel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id on this side returns false before any cast; for example, two new rows for the
        // same supplier compare unequal.
        if (!(obj instanceof GrupoFornecedoresRelForn) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoFornecedoresRelForn) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, so an unsaved row shows as the text null.
        return String.valueOf(identificador);
    }
}
