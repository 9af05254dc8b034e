/*
 * Maps INTEG_NOTA_PROPRIA_NOTAS, a link row between a NotaFiscalPropria and a LoteContabil. Both
 * are held as lazy many-to-one references whose foreign keys sit in this table. No cascade is
 * declared, so both referenced entities must already be persistent when this row is flushed.
 * Equality uses only the id.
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
@Table(name = "INTEG_NOTA_PROPRIA_NOTAS")
public class IntegracaoNotaPropriaNotas implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one sequence call per inserted row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INTEG_NOTA_PROPRIA_NOTAS")
    @SequenceGenerator(name = "GEN_INTEG_NOTA_PROPRIA_NOTAS", sequenceName = "GEN_INTEG_NOTA_PROPRIA_NOTAS", allocationSize = 1)
    @Column(name = "ID_INTEG_NOTA_PROPRIA_NOTAS")
    private Long identificador;

    /**
     * Many link rows may point at the same lote through ID_LOTE_CONTABIL. The getter can return a
     * lazy proxy.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_CONTABIL")
    private LoteContabil loteContabil;

    /**
     * Lazy join on ID_NOTA_PROPRIA. Reading the note's fields beyond its id needs an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_PROPRIA")
    private NotaFiscalPropria notaPropria;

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

    public NotaFiscalPropria getNotaPropria() {
        return notaPropria;
    }

    public void setNotaPropria(NotaFiscalPropria notaPropria) {
        this.notaPropria = notaPropria;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id the object equals only itself.
        if (!(obj instanceof IntegracaoNotaPropriaNotas) || identificador == null) {
            return false;
        }
        return identificador.equals(((IntegracaoNotaPropriaNotas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id, changing once the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null".
        return String.valueOf(identificador);
    }
}
