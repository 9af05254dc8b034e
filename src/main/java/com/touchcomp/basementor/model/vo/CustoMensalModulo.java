/*
 * Maps one CUSTO_MENSAL_MODULO row: a value for a ModuloSistema within a parent CustoMensal. This
 * class owns the link behind the parent's module list, so only its custoMensal field decides which
 * parent the row is saved under.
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
@Table(name = "CUSTO_MENSAL_MODULO")
public class CustoMensalModulo implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from GEN_CUSTO_MENSAL_MODULO because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CUSTO_MENSAL_MODULO")
    @SequenceGenerator(name = "GEN_CUSTO_MENSAL_MODULO", sequenceName = "GEN_CUSTO_MENSAL_MODULO", allocationSize = 1)
    @Column(name = "ID_CUSTO_MENSAL_MODULO")
    private Long identificador;

    /**
     * Loaded lazily, on first access, while the entity is managed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODULO_SISTEMA")
    private ModuloSistema moduloSistema;

    private Double valor;

    /**
     * Writes ID_CUSTO_MENSAL. If this object is added to the parent's list without calling
     * setCustoMensal, the column stays null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CUSTO_MENSAL")
    private CustoMensal custoMensal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModuloSistema getModuloSistema() {
        return moduloSistema;
    }

    public void setModuloSistema(ModuloSistema moduloSistema) {
        this.moduloSistema = moduloSistema;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public CustoMensal getCustoMensal() {
        return custoMensal;
    }

    public void setCustoMensal(CustoMensal custoMensal) {
        this.custoMensal = custoMensal;
    }

    /**
     * Matches the same object, or another CustoMensalModulo with the same non-null id. Two unsaved
     * instances are never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustoMensalModulo) || identificador == null) {
            return false;
        }
        return identificador.equals(((CustoMensalModulo) obj).getIdentificador());
    }

    /**
     * Returns 0 until an id is assigned, then the id's hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
