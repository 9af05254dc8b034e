/*
 * Persists TIPO_DEPENDENTE rows as an entity with a sequence key and a description of up to 250
 * characters. equals and hashCode use only identificador, and toString returns the description.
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

/**
 * The kind of dependant for the DIRF (its relation of dependency), chosen on a condition of
 * dependency (CondicaoDependenciaFrame), which shows its description.
 */
@Entity
@Table(name = "TIPO_DEPENDENTE")
public class TipoDependente implements InterfaceVO, Serializable {

    /**
     * The key is taken one value at a time from GEN_TIPO_DEPENDENTE and is null before the first
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_DEPENDENTE")
    @SequenceGenerator(name = "GEN_TIPO_DEPENDENTE", sequenceName = "GEN_TIPO_DEPENDENTE", allocationSize = 1)
    @Column(name = "ID_TIPO_DEPENDENTE")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also admits subclasses, and the other side's key is read through its getter,
        // so a lazily loaded proxy of this entity compares by its real key.
        if (!(obj instanceof TipoDependente) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoDependente) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao as is, so an instance without a description yields null rather than a
        // string.
        return descricao;
    }
}
