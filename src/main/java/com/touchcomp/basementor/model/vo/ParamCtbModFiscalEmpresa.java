/*
 * Persists one row of PARAM_CTB_MOD_FISCAL_EMPRE linking an Empresa to a
 * ParametrizacaoCtbModFiscal through ID_EMPRESA and ID_PARAM_CTB_MOD_FISCAL. Identity, hashing and
 * the string form depend only on the identifier. A database sequence fills that identifier when
 * the row is inserted.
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
@Table(name = "PARAM_CTB_MOD_FISCAL_EMPRE")
public class ParamCtbModFiscalEmpresa implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 means each insert fetches one new value from
     * GEN_PARAM_CTB_MOD_FISCAL_EMPRE.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_CTB_MOD_FISCAL_EMPRE")
    @SequenceGenerator(name = "GEN_PARAM_CTB_MOD_FISCAL_EMPRE", sequenceName = "GEN_PARAM_CTB_MOD_FISCAL_EMPRE", allocationSize = 1)
    @Column(name = "ID_PARAM_CTB_MOD_FISCAL_EMPRE")
    private Long identificador;

    /**
     * Lazy: the Empresa is read only when first accessed, inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAM_CTB_MOD_FISCAL")
    private ParametrizacaoCtbModFiscal parametrizacaoCtbModFiscal;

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
        // Unsaved objects (null identifier) are unequal to everything but themselves, and
        // instances of other classes are always unequal.
        if (!(obj instanceof ParamCtbModFiscalEmpresa) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParamCtbModFiscalEmpresa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until an identifier is assigned and then the Long's hash, which matches equals
        // for saved rows.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" before the insert and the number afterwards.
        return String.valueOf(identificador);
    }
}
