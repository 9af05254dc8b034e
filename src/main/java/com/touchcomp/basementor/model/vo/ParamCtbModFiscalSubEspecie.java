/*
 * Persists one row of PARA_CTB_MOD_FISC_SUB_ESPEC linking a SubEspecie to a
 * ParametrizacaoCtbModFiscal through ID_SUB_ESPECIE and ID_PARAM_CTB_MOD_FISCAL. Equality, the
 * hash and the text form come only from the identifier that a database sequence assigns on insert.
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
@Table(name = "PARA_CTB_MOD_FISC_SUB_ESPEC")
public class ParamCtbModFiscalSubEspecie implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1, so each insert consumes exactly one sequence value; the field is null
     * before that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARA_CTB_MOD_FISC_SUB_ESPEC")
    @SequenceGenerator(name = "GEN_PARA_CTB_MOD_FISC_SUB_ESPEC", sequenceName = "GEN_PARA_CTB_MOD_FISC_SUB_ESPEC", allocationSize = 1)
    @Column(name = "ID_PARA_CTB_MOD_FISC_SUB_ESPEC")
    private Long identificador;

    /**
     * Both links are lazy many-to-one, so each row points to one parent parametrization and one
     * SubEspecie, each loaded when first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAM_CTB_MOD_FISCAL")
    private ParametrizacaoCtbModFiscal parametrizacaoCtbModFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUB_ESPECIE")
    private SubEspecie subEspecie;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ParametrizacaoCtbModFiscal getParametrizacaoCtbModFiscal() {
        return parametrizacaoCtbModFiscal;
    }

    public void setParametrizacaoCtbModFiscal(ParametrizacaoCtbModFiscal parametrizacaoCtbModFiscal) {
        this.parametrizacaoCtbModFiscal = parametrizacaoCtbModFiscal;
    }

    public SubEspecie getSubEspecie() {
        return subEspecie;
    }

    public void setSubEspecie(SubEspecie subEspecie) {
        this.subEspecie = subEspecie;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for a null argument, an object of another type, or a null identifier on
        // this side, before any identifiers are compared.
        if (!(obj instanceof ParamCtbModFiscalSubEspecie) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParamCtbModFiscalSubEspecie) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for an unsaved object, and the hash changes when the identifier is set, which
        // keeps it consistent with equals for saved rows.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" while the row is unsaved and the identifier's digits afterwards.
        return String.valueOf(identificador);
    }
}
