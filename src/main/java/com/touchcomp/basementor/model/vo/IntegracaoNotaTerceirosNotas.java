/*
 * Maps INTEG_NOTA_TERCEIROS_NOTAS, a link row joining a NotaFiscalTerceiros to a LoteContabil.
 * Both are lazy many-to-one references whose foreign keys are stored here. Neither reference
 * cascades, so each target must already be saved before this row is flushed. Identity comes from
 * the sequence-generated identificador only.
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
@Table(name = "INTEG_NOTA_TERCEIROS_NOTAS")
public class IntegracaoNotaTerceirosNotas implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from GEN_INTEG_NOTA_TERCEIROS_NOTAS, with no preallocation.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INTEG_NOTA_TERCEIROS_NOTAS")
    @SequenceGenerator(name = "GEN_INTEG_NOTA_TERCEIROS_NOTAS", sequenceName = "GEN_INTEG_NOTA_TERCEIROS_NOTAS", allocationSize = 1)
    @Column(name = "ID_INTEG_NOTA_TERCEIROS_NOTAS")
    private Long identificador;

    /**
     * Several rows may share one lote, and the getter may hand back an uninitialised proxy.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_CONTABIL")
    private LoteContabil loteContabil;

    /**
     * Lazy join on ID_NOTA_FISCAL_TERCEIROS, readable past its id only inside an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_TERCEIROS")
    private NotaFiscalTerceiros notaFiscalTerceiros;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public NotaFiscalTerceiros getNotaFiscalTerceiros() {
        return notaFiscalTerceiros;
    }

    public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        this.notaFiscalTerceiros = notaFiscalTerceiros;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances equal only themselves.
        if (!(obj instanceof IntegracaoNotaTerceirosNotas) || identificador == null) {
            return false;
        }
        return identificador.equals(((IntegracaoNotaTerceirosNotas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" before the first save.
        return String.valueOf(identificador);
    }
}
