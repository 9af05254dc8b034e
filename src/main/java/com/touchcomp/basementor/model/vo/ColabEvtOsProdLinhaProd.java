/*
 * Maps COLA_EVT_OS_PROD_LINHA_PROD, a link row that pairs one Colaborador with one
 * EventoOsProducaoLinhaProd through two lazily loaded foreign keys held in this table. Identity is
 * the sequence-generated key alone, so two rows that join the same pair are still unequal under
 * equals.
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
@Table(name = "COLA_EVT_OS_PROD_LINHA_PROD")
public class ColabEvtOsProdLinhaProd implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_COLA_EVT_OS_PROD_LINHA_PROD")
    @SequenceGenerator(name = "GEN_COLA_EVT_OS_PROD_LINHA_PROD", sequenceName = "GEN_COLA_EVT_OS_PROD_LINHA_PROD", allocationSize = 1)
    @Column(name = "ID_COLA_EVT_OS_PROD_LINHA_PROD")
    private Long identificador;

    /**
     * LAZY means the Colaborador is read only when first accessed, which may need an open
     * persistence context. The foreign key ID_COLABORADOR sits in this table.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * The field is named eventoOsProducao, not after its type, and JPQL queries must use that
     * field name while the column is ID_EVENTO_OS_PRODUCAO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_OS_PRODUCAO")
    private EventoOsProducaoLinhaProd eventoOsProducao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public EventoOsProducaoLinhaProd getEventoOsProducao() {
        return eventoOsProducao;
    }

    public void setEventoOsProducao(EventoOsProducaoLinhaProd eventoOsProducao) {
        this.eventoOsProducao = eventoOsProducao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparison is by key only: two link rows for the same collaborator and event are unequal
        // if their ids differ, and unsaved rows match only themselves.
        if (!(obj instanceof ColabEvtOsProdLinhaProd) || identificador == null) {
            return false;
        }
        return identificador.equals(((ColabEvtOsProdLinhaProd) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the id as text, which is "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
