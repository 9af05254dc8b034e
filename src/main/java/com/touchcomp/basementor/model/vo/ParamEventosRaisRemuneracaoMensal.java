/*
 * Maps table PARA_EVENT_RAIS_REMUN_MENSA, where each row ties one Evento to one ParamEventosRais
 * through two foreign-key columns. Besides plain getters and setters, identity rests entirely on
 * the generated id: equals, hashCode and toString all read identificador, so instances compare by
 * value only once the persistence provider has assigned it during persist.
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
@Table(name = "PARA_EVENT_RAIS_REMUN_MENSA")
public class ParamEventosRaisRemuneracaoMensal implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means each new id is taken on its own from sequence
     * GEN_PARA_EVENT_RAIS_REMUN_MENSA, with no block reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARA_EVENT_RAIS_REMUN_MENSA")
    @SequenceGenerator(name = "GEN_PARA_EVENT_RAIS_REMUN_MENSA", sequenceName = "GEN_PARA_EVENT_RAIS_REMUN_MENSA", allocationSize = 1)
    @Column(name = "ID_PARA_EVENT_RAIS_REMUN_MENSA")
    private Long identificador;

    /**
     * Lazy, so the Evento is loaded when first accessed instead of with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO")
    private Evento evento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAM_EVENTOS_RAIS")
    private ParamEventosRais paramEventosRais;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Evento getEvento() {
        return evento;
    }

    public void setEvento(Evento evento) {
        this.evento = evento;
    }

    public ParamEventosRais getParamEventosRais() {
        return paramEventosRais;
    }

    public void setParamEventosRais(ParamEventosRais paramEventosRais) {
        this.paramEventosRais = paramEventosRais;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // While its id is null an instance equals only itself, so two new instances with the same
        // evento are unequal.
        if (!(obj instanceof ParamEventosRaisRemuneracaoMensal) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParamEventosRaisRemuneracaoMensal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until identificador is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id alone, e.g. "40", or "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
