/*
 * JPA entity for BLOQU_NOTA_FISCAL_PROPRIA with the same shape as the other dated-range entities
 * linked to BloqueioGeral: an Empresa, a BloqueioGeral and two day-precision dates. Nothing here
 * orders or requires the dates. The sequence-assigned id is the sole basis for equality and for
 * the text form.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "BLOQU_NOTA_FISCAL_PROPRIA")
public class BloqueioNotaFiscalPropria implements InterfaceVO, Serializable {

    /**
     * Uses sequence GEN_BLOQU_NOTA_FISCAL_PROPRIA with allocationSize = 1. The id is null until
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BLOQU_NOTA_FISCAL_PROPRIA")
    @SequenceGenerator(name = "GEN_BLOQU_NOTA_FISCAL_PROPRIA", sequenceName = "GEN_BLOQU_NOTA_FISCAL_PROPRIA", allocationSize = 1)
    @Column(name = "ID_BLOQU_NOTA_FISCAL_PROPRIA")
    private Long identificador;

    /**
     * Lazy link through ID_BLOQUEIO_GERAL. Many rows may share one BloqueioGeral.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BLOQUEIO_GERAL")
    private BloqueioGeral bloqueioGeral;

    /**
     * Stored as a date only, so hours set on the Date are not kept.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * Lazy Empresa reference, so loading it needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BloqueioGeral getBloqueioGeral() {
        return bloqueioGeral;
    }

    public void setBloqueioGeral(BloqueioGeral bloqueioGeral) {
        this.bloqueioGeral = bloqueioGeral;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id on this side, the result is false for any other object.
        if (!(obj instanceof BloqueioNotaFiscalPropria) || identificador == null) {
            return false;
        }
        return identificador.equals(((BloqueioNotaFiscalPropria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hashes only the id, so the hash shifts from 0 once the row is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or null when unsaved.
        return String.valueOf(identificador);
    }
}
