/*
 * Maps a row of PARA_AMBI_TRAB_FUNC_EQUI_IN to an entity that holds its generated key and a lazy
 * reference to an EsocCadastroEquipamentoIndividualEpi. The methods equals, hashCode and toString
 * all depend on the key only.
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
@Table(name = "PARA_AMBI_TRAB_FUNC_EQUI_IN")
public class ParametrizacaoAmbienteTrabalhoFuncaoEquipIn implements InterfaceVO, Serializable {

    /**
     * Each saved row consumes one value of GEN_PARA_AMBI_TRAB_FUNC_EQUI_IN.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARA_AMBI_TRAB_FUNC_EQUI_IN")
    @SequenceGenerator(name = "GEN_PARA_AMBI_TRAB_FUNC_EQUI_IN", sequenceName = "GEN_PARA_AMBI_TRAB_FUNC_EQUI_IN", allocationSize = 1)
    @Column(name = "ID_PARA_AMBI_TRAB_FUNC_EQUI_IN")
    private Long identificador;

    /**
     * Many rows may point at the same equipment record, which is loaded lazily through
     * ID_ESOC_CADAS_EQUIP_INDIV_EPI.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_CADAS_EQUIP_INDIV_EPI")
    private EsocCadastroEquipamentoIndividualEpi esocCadastroEquipamentoIndividualEpi;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EsocCadastroEquipamentoIndividualEpi getEsocCadastroEquipamentoIndividualEpi() {
        return esocCadastroEquipamentoIndividualEpi;
    }

    public void setEsocCadastroEquipamentoIndividualEpi(EsocCadastroEquipamentoIndividualEpi esocCadastroEquipamentoIndividualEpi) {
        this.esocCadastroEquipamentoIndividualEpi = esocCadastroEquipamentoIndividualEpi;
    }

    /**
     * Comparison is by key: two instances loaded separately for key 3 are equal, while two unsaved
     * instances never are.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParametrizacaoAmbienteTrabalhoFuncaoEquipIn) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParametrizacaoAmbienteTrabalhoFuncaoEquipIn) obj).getIdentificador());
    }

    /**
     * Key 3 hashes to 3, and a null key hashes to 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the key, or "null" before the first save.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
