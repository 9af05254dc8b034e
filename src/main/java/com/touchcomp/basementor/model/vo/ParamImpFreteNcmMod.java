/*
 * Maps one PARAM_IMP_FRETE_NCM_MOD row that pairs a ModeloFiscal with an Ncm, each through a lazy
 * many-to-one join. The class has no collection and no parent link, and only the no-argument
 * constructor exists, so both references are set through their setters. Equality and hashing
 * follow the sequence key.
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
@Table(name = "PARAM_IMP_FRETE_NCM_MOD")
public class ParamImpFreteNcmMod implements InterfaceVO, Serializable {

    /**
     * Makes one sequence call per insert, since allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_IMP_FRETE_NCM_MOD")
    @SequenceGenerator(name = "GEN_PARAM_IMP_FRETE_NCM_MOD", sequenceName = "GEN_PARAM_IMP_FRETE_NCM_MOD", allocationSize = 1)
    @Column(name = "ID_PARAM_IMP_FRETE_NCM_MOD")
    private Long identificador;

    /**
     * The join column is nullable as mapped, and nothing in this class requires the fiscal model
     * to be set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_FISCAL")
    private ModeloFiscal modeloFiscal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NCM")
    private Ncm ncm;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public Ncm getNcm() {
        return ncm;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Without a key this instance matches no other object, even one with the same fiscal model
        // and NCM.
        if (!(obj instanceof ParamImpFreteNcmMod) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParamImpFreteNcmMod) obj).getIdentificador());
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
