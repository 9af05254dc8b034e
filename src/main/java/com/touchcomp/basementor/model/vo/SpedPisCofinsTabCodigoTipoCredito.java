/*
 * Maps the table that SpedPisCofinsControleCreditoCofins references through ID_CODIGO_CREDITO;
 * here it holds only a sequence-generated key. Equality, hashing and display all use
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "SPE_PIS_COF_TAB_COD_TIP_CRE")
public class SpedPisCofinsTabCodigoTipoCredito implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from GEN_SPE_PIS_COF_TAB_COD_TIP_CRE; the field is null until
     * then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SPE_PIS_COF_TAB_COD_TIP_CRE")
    @SequenceGenerator(name = "GEN_SPE_PIS_COF_TAB_COD_TIP_CRE", sequenceName = "GEN_SPE_PIS_COF_TAB_COD_TIP_CRE", allocationSize = 1)
    @Column(name = "ID_SPE_PIS_COF_TAB_COD_TIP_CRE")
    private Long identificador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpedPisCofinsTabCodigoTipoCredito) || identificador == null) {
            return false;
        }
        return identificador.equals(((SpedPisCofinsTabCodigoTipoCredito) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
