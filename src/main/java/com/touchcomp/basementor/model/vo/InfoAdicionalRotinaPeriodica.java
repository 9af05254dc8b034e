/*
 * Maps each row of INFO_ADICI_ROTINA_PERIODICA to a JPA entity holding laboratory and exam text
 * fields and a lazily loaded UnidadeFederativa reached through ID_UF_CRM. Identity rests only on
 * the sequence-generated key, because equals, hashCode and toString all read identificador. As a
 * result, how an instance behaves in sets and logs changes once it is persisted.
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
@Table(name = "INFO_ADICI_ROTINA_PERIODICA")
public class InfoAdicionalRotinaPeriodica implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert draws exactly one value from
     * GEN_INFO_ADICI_ROTINA_PERIODICA, so no block of ids is reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INFO_ADICI_ROTINA_PERIODICA")
    @SequenceGenerator(name = "GEN_INFO_ADICI_ROTINA_PERIODICA", sequenceName = "GEN_INFO_ADICI_ROTINA_PERIODICA", allocationSize = 1)
    @Column(name = "ID_INFO_ADICI_ROTINA_PERIODICA")
    private Long identificador;

    /**
     * Length 100 sizes the column only when the schema is generated from this mapping; the setter
     * does not check string length.
     */
    @Column(length = 100)
    private String cnpjLaboratorio;

    @Column(length = 100)
    private String codigoExame;

    @Column(length = 250)
    private String nomeLaboratorio;

    @Column(length = 100)
    private String numeroCrm;

    /**
     * LAZY loads the UnidadeFederativa row only when it is first accessed, not together with this
     * row; a null ID_UF_CRM leaves the field null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UF_CRM")
    private UnidadeFederativa ufCrm;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCnpjLaboratorio() {
        return cnpjLaboratorio;
    }

    public void setCnpjLaboratorio(String cnpjLaboratorio) {
        this.cnpjLaboratorio = cnpjLaboratorio;
    }

    public String getCodigoExame() {
        return codigoExame;
    }

    public void setCodigoExame(String codigoExame) {
        this.codigoExame = codigoExame;
    }

    public String getNomeLaboratorio() {
        return nomeLaboratorio;
    }

    public void setNomeLaboratorio(String nomeLaboratorio) {
        this.nomeLaboratorio = nomeLaboratorio;
    }

    public String getNumeroCrm() {
        return numeroCrm;
    }

    public void setNumeroCrm(String numeroCrm) {
        this.numeroCrm = numeroCrm;
    }

    public UnidadeFederativa getUfCrm() {
        return ufCrm;
    }

    public void setUfCrm(UnidadeFederativa ufCrm) {
        this.ufCrm = ufCrm;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance with a null id equals nothing but itself, so two new objects with
        // identical fields stay distinct; instanceof also rejects a null argument.
        if (!(obj instanceof InfoAdicionalRotinaPeriodica) || identificador == null) {
            return false;
        }
        return identificador.equals(((InfoAdicionalRotinaPeriodica) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so the hash changes once the id is assigned on
        // persist; an instance added to a hash set before saving will not be found there
        // afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
