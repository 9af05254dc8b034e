/*
 * Persists one line of ITEM_MODELO_LANC_BANCARIO. A line holds three Short flags and lazy links to
 * HistoricoPadrao, PlanoConta, PlanoContaGerencial and the parent ModeloLancBancario. The parent
 * link is declared after the methods but is mapped like the others, because JPA reads the
 * annotations wherever the field appears. Each link column is nullable by JPA default, and none is
 * checked here. Identity rests on the sequence-generated identificador.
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
@Table(name = "ITEM_MODELO_LANC_BANCARIO")
public class ItemModeloLancBancario implements InterfaceVO, Serializable {

    /**
     * One value from GEN_ITEM_MODELO_LANC_BANCARIO per insert, since allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_MODELO_LANC_BANCARIO")
    @SequenceGenerator(name = "GEN_ITEM_MODELO_LANC_BANCARIO", sequenceName = "GEN_ITEM_MODELO_LANC_BANCARIO", allocationSize = 1)
    @Column(name = "ID_ITEM_MODELO_LANC_BANCARIO")
    private Long identificador;

    /**
     * Stored as a nullable Short. No values are defined or checked in this class, and the same
     * holds for contraPartida and debCred.
     */
    private Short buscarTitulo;

    private Short contraPartida;

    private Short debCred;

    /**
     * A lazy link written to ID_HISTORICO_PADRAO. The HistoricoPadrao row is read only when its
     * getter is first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_HISTORICO_PADRAO")
    private HistoricoPadrao historicoPadrao;

    /**
     * Two separate account links, each with its own column. Setting one neither sets nor clears
     * the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA")
    private PlanoConta planoConta;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
    private PlanoContaGerencial planoContaGerencial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getBuscarTitulo() {
        return buscarTitulo;
    }

    public void setBuscarTitulo(Short buscarTitulo) {
        this.buscarTitulo = buscarTitulo;
    }

    public Short getContraPartida() {
        return contraPartida;
    }

    public void setContraPartida(Short contraPartida) {
        this.contraPartida = contraPartida;
    }

    public Short getDebCred() {
        return debCred;
    }

    public void setDebCred(Short debCred) {
        this.debCred = debCred;
    }

    public HistoricoPadrao getHistoricoPadrao() {
        return historicoPadrao;
    }

    public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
        this.historicoPadrao = historicoPadrao;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for other types, and for any item whose id is still null unless it is the
        // same object.
        if (!(obj instanceof ItemModeloLancBancario) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemModeloLancBancario) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id. Otherwise the hash follows the id only.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or "null" before persisting.
        return String.valueOf(identificador);
    }

    /**
     * This is the owning side toward ModeloLancBancario: ID_MODELO_LANC_BANCARIO on this table is
     * written from this field, and it may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_LANC_BANCARIO")
    private ModeloLancBancario modeloLancBancario;

    public ModeloLancBancario getModeloLancBancario() {
        return modeloLancBancario;
    }

    public void setModeloLancBancario(ModeloLancBancario modeloLancBancario) {
        this.modeloLancBancario = modeloLancBancario;
    }
}
