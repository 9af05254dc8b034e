/*
 * JPA entity linking a ContratoLocacaoFuncao to an ApuracaoLocacaoContrato with one valorTotal.
 * Both links are lazy many-to-one join columns written from this side. Equality, hashing and text
 * form come from the sequence-generated identificador alone.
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
@Table(name = "APURA_LOCACAO_CONTR_FUNCAO")
public class ApuracaoLocacaoContratoFuncao implements InterfaceVO, Serializable {

    /**
     * The id is taken one value at a time from GEN_APURA_LOCACAO_CONTR_FUNCAO and stays null until
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURA_LOCACAO_CONTR_FUNCAO")
    @SequenceGenerator(name = "GEN_APURA_LOCACAO_CONTR_FUNCAO", sequenceName = "GEN_APURA_LOCACAO_CONTR_FUNCAO", allocationSize = 1)
    @Column(name = "ID_APURA_LOCACAO_CONTR_FUNCAO")
    private Long identificador;

    /**
     * LAZY lets the provider defer loading the contract function until first use, inside an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTRATO_LOCACAO_FUNCAO")
    private ContratoLocacaoFuncao contratoLocacaoFuncao;

    /**
     * Stored as set; the class does not derive it from the contract function.
     */
    private Double valorTotal;

    /**
     * ApuracaoLocacaoContratoBem uses the same join column name to the same parent, each in its
     * own table.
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

    public ContratoLocacaoFuncao getContratoLocacaoFuncao() {
        return contratoLocacaoFuncao;
    }

    public void setContratoLocacaoFuncao(ContratoLocacaoFuncao contratoLocacaoFuncao) {
        this.contratoLocacaoFuncao = contratoLocacaoFuncao;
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
        // Unsaved instances, with a null id, equal only themselves.
        if (!(obj instanceof ApuracaoLocacaoContratoFuncao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoLocacaoContratoFuncao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 before persist and the id's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" while unsaved.
        return String.valueOf(identificador);
    }
}
