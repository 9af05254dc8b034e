/*
 * JPA entity that ties a ContratoLocacaoBem and a PlanoContaGerencial to an
 * ApuracaoLocacaoContrato, with one valorTotal and a list of ApuracaoLocacaoContratoBemEvento
 * rows. The event list is the inverse side of each event's apuracaoLocacaoContratoBem field. Each
 * event must therefore point back to this object for its row to be linked. Persisting, merging or
 * removing this entity carries on to its events. Identity, equality and hashing rest only on the
 * sequence-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * Stored in APURA_LOCACAO_CONTRATO_BEM, with the id drawn one value at a time from its own
 * sequence.
 */
@Entity
@Table(name = "APURA_LOCACAO_CONTRATO_BEM")
public class ApuracaoLocacaoContratoBem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURA_LOCACAO_CONTRATO_BEM")
    @SequenceGenerator(name = "GEN_APURA_LOCACAO_CONTRATO_BEM", sequenceName = "GEN_APURA_LOCACAO_CONTRATO_BEM", allocationSize = 1)
    @Column(name = "ID_APURA_LOCACAO_CONTRATO_BEM")
    private Long identificador;

    /**
     * Because of mappedBy, ID_APURA_LOCACAO_CONTRATO_BEM is written from each event's field, not
     * from this list. An event added here without setApuracaoLocacaoContratoBem(this) is saved
     * with that column empty. Cascade ALL carries persist, merge and remove to the events.
     * orphanRemoval deletes an event once it is removed from the list. The list starts as an empty
     * ArrayList, so callers can add to it without a null check.
     */
    @OneToMany(mappedBy = "apuracaoLocacaoContratoBem", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ApuracaoLocacaoContratoBemEvento> apuracaoLocacaoContratoBemEvento = new ArrayList<>();

    /**
     * LAZY on each many-to-one lets the provider defer loading until the getter's result is first
     * used, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_GERENCIAL")
    private PlanoContaGerencial contaGerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTRATO_LOCACAO_BEM")
    private ContratoLocacaoBem contratoLocacaoBem;

    /**
     * Not summed here from the events' valorTotal or other amounts; it starts null and holds
     * whatever the caller sets.
     */
    private Double valorTotal;

    /**
     * The owning join column to the parent contract assessment; ApuracaoLocacaoContratoFuncao uses
     * the same column name in its own table.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURACAO_LOCACAO_CONTRATO")
    private ApuracaoLocacaoContrato apuracaoLocacaoContrato;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ApuracaoLocacaoContratoBemEvento> getApuracaoLocacaoContratoBemEvento() {
        return apuracaoLocacaoContratoBemEvento;
    }

    /**
     * Swaps in the caller's list object itself, so later changes to that list are seen here; a
     * null argument makes the getter return null instead of the empty default.
     */
    public void setApuracaoLocacaoContratoBemEvento(List<ApuracaoLocacaoContratoBemEvento> apuracaoLocacaoContratoBemEvento) {
        this.apuracaoLocacaoContratoBemEvento = apuracaoLocacaoContratoBemEvento;
    }

    public PlanoContaGerencial getContaGerencial() {
        return contaGerencial;
    }

    public void setContaGerencial(PlanoContaGerencial contaGerencial) {
        this.contaGerencial = contaGerencial;
    }

    public ContratoLocacaoBem getContratoLocacaoBem() {
        return contratoLocacaoBem;
    }

    public void setContratoLocacaoBem(ContratoLocacaoBem contratoLocacaoBem) {
        this.contratoLocacaoBem = contratoLocacaoBem;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public ApuracaoLocacaoContrato getApuracaoLocacaoContrato() {
        return apuracaoLocacaoContrato;
    }

    public void setApuracaoLocacaoContrato(ApuracaoLocacaoContrato apuracaoLocacaoContrato) {
        this.apuracaoLocacaoContrato = apuracaoLocacaoContrato;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance with no id yet equals only itself, so unsaved instances never collapse
        // together in a HashSet.
        if (!(obj instanceof ApuracaoLocacaoContratoBem) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoLocacaoContratoBem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the id is set, then the Long's hash, consistent with equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" for an unsaved instance.
        return String.valueOf(identificador);
    }
}
