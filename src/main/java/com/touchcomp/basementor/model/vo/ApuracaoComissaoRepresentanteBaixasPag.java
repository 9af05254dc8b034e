/*
 * Maps one link row in APURA_COMIS_REPRE_BAIXA_PAG between an ApuracaoComissaoRepresentante and a
 * BaixaTitulo, together with an amount. It is the owning side of the header's baixasPagamento
 * list, so the header column written here is what ties the row to its calculation.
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
@Table(name = "APURA_COMIS_REPRE_BAIXA_PAG")
public class ApuracaoComissaoRepresentanteBaixasPag implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURA_COMIS_REPRE_BAIXA_PAG")
    @SequenceGenerator(name = "GEN_APURA_COMIS_REPRE_BAIXA_PAG", sequenceName = "GEN_APURA_COMIS_REPRE_BAIXA_PAG", allocationSize = 1)
    @Column(name = "ID_APURA_COMIS_REPRE_BAIXA_PAG")
    private Long identificador;

    /**
     * This is a lazy reference to the settlement, stored in ID_BAIXA_TITULO. It has no cascade, so
     * saving or deleting this row leaves the BaixaTitulo untouched.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BAIXA_TITULO")
    private BaixaTitulo baixaTitulo;

    /**
     * A nullable Double with default column naming. Nothing here checks it against any amount on
     * the BaixaTitulo.
     */
    private Double valor;

    /**
     * Set this to the header whose baixasPagamento list contains this row. That list is mappedBy
     * this field, so only this value fills ID_APURACAO_COMISSAO_REPRE, and a row left null here is
     * saved without a header.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURACAO_COMISSAO_REPRE")
    private ApuracaoComissaoRepresentante apuracaoComissaoRepresentante;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BaixaTitulo getBaixaTitulo() {
        return baixaTitulo;
    }

    public void setBaixaTitulo(BaixaTitulo baixaTitulo) {
        this.baixaTitulo = baixaTitulo;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public ApuracaoComissaoRepresentante getApuracaoComissaoRepresentante() {
        return apuracaoComissaoRepresentante;
    }

    public void setApuracaoComissaoRepresentante(ApuracaoComissaoRepresentante apuracaoComissaoRepresentante) {
        this.apuracaoComissaoRepresentante = apuracaoComissaoRepresentante;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id returns false even against another unsaved row, so rows that have not yet been
        // persisted are equal only to themselves.
        if (!(obj instanceof ApuracaoComissaoRepresentanteBaixasPag) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoComissaoRepresentanteBaixasPag) obj).getIdentificador());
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
