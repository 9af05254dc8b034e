/*
 * Persists one row of PARAM_CTB_MOD_FISCAL_UF that ties a UnidadeFederativa to a
 * ParametrizacaoCtbModFiscal via lazy foreign keys. The sequence-generated identifier is the only
 * value that equals, hashCode and toString use.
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
@Table(name = "PARAM_CTB_MOD_FISCAL_UF")
public class ParamCtbModFiscalUF implements InterfaceVO, Serializable {

    /**
     * The provider draws one value from GEN_PARAM_CTB_MOD_FISCAL_UF per insert (allocationSize =
     * 1); new objects carry a null identifier.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_CTB_MOD_FISCAL_UF")
    @SequenceGenerator(name = "GEN_PARAM_CTB_MOD_FISCAL_UF", sequenceName = "GEN_PARAM_CTB_MOD_FISCAL_UF", allocationSize = 1)
    @Column(name = "ID_PARAM_CTB_MOD_FISCAL_UF")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FEDERATIVA")
    private UnidadeFederativa unidadeFederativa;

    /**
     * Uses the join column ID_PARAMETRIZACAO_CTB_MOD_FISCA, and the parent is read only when first
     * accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAMETRIZACAO_CTB_MOD_FISCA")
    private ParametrizacaoCtbModFiscal parametrizacaoCtbModFiscal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    public ParametrizacaoCtbModFiscal getParametrizacaoCtbModFiscal() {
        return parametrizacaoCtbModFiscal;
    }

    public void setParametrizacaoCtbModFiscal(ParametrizacaoCtbModFiscal parametrizacaoCtbModFiscal) {
        this.parametrizacaoCtbModFiscal = parametrizacaoCtbModFiscal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // For example, two separately loaded rows with identifier 8 are equal. Two new rows with
        // null identifiers are not, unless they are the same object.
        if (!(obj instanceof ParamCtbModFiscalUF) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParamCtbModFiscalUF) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved and otherwise the identifier's hash, consistent with equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "8" for identifier 8 and "null" before saving.
        return String.valueOf(identificador);
    }
}
