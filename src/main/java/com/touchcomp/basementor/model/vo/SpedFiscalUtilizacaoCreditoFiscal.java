/*
 * One usage entry under a SpedFiscalControleCreditoFiscal, made of a document key and number, a
 * TipoUtilizacaoCreditoFiscal and an amount. It is the owning side of the bidirectional link: its
 * spedFiscalControleCreditoFiscal field fills ID_SPED_FISCA_CONTR_CREDI_FISCA. The parent's list
 * is the mappedBy mirror that cascades saves down here and deletes entries removed from it.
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
@Table(name = "SPED_FISC_UTILI_CREDI_FISCA")
public class SpedFiscalUtilizacaoCreditoFiscal implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SPED_FISC_UTILI_CREDI_FISCA")
    @SequenceGenerator(name = "GEN_SPED_FISC_UTILI_CREDI_FISCA", sequenceName = "GEN_SPED_FISC_UTILI_CREDI_FISCA", allocationSize = 1)
    @Column(name = "ID_SPED_FISC_UTILI_CREDI_FISCA")
    private Long identificador;

    /**
     * length 250 sizes the column when the schema is generated from the mapping. Longer values may
     * be rejected by the database on insert.
     */
    @Column(length = 250)
    private String chaveDoc;

    /**
     * Sized at 100 characters in the same way.
     */
    @Column(length = 100)
    private String numeroDoc;

    /**
     * Lazy and not cascaded, so the usage type must already be persisted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_UTILI_CREDITO_FISCAL")
    private TipoUtilizacaoCreditoFiscal tipoUtilizacaoCreditoFiscal;

    private Double valorCredito;

    /**
     * This field, not the parent's list, decides which control entry the row belongs to when it is
     * stored. Keep the field and the list in step, or the in-memory list and the stored rows
     * disagree until the data is reloaded.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SPED_FISCA_CONTR_CREDI_FISCA")
    private SpedFiscalControleCreditoFiscal spedFiscalControleCreditoFiscal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChaveDoc() {
        return chaveDoc;
    }

    public void setChaveDoc(String chaveDoc) {
        this.chaveDoc = chaveDoc;
    }

    public String getNumeroDoc() {
        return numeroDoc;
    }

    public void setNumeroDoc(String numeroDoc) {
        this.numeroDoc = numeroDoc;
    }

    public TipoUtilizacaoCreditoFiscal getTipoUtilizacaoCreditoFiscal() {
        return tipoUtilizacaoCreditoFiscal;
    }

    public void setTipoUtilizacaoCreditoFiscal(TipoUtilizacaoCreditoFiscal tipoUtilizacaoCreditoFiscal) {
        this.tipoUtilizacaoCreditoFiscal = tipoUtilizacaoCreditoFiscal;
    }

    public Double getValorCredito() {
        return valorCredito;
    }

    public void setValorCredito(Double valorCredito) {
        this.valorCredito = valorCredito;
    }

    public SpedFiscalControleCreditoFiscal getSpedFiscalControleCreditoFiscal() {
        return spedFiscalControleCreditoFiscal;
    }

    public void setSpedFiscalControleCreditoFiscal(SpedFiscalControleCreditoFiscal spedFiscalControleCreditoFiscal) {
        this.spedFiscalControleCreditoFiscal = spedFiscalControleCreditoFiscal;
    }

    /**
     * Equal only to itself or to an entry with the same non-null id, so unsaved entries with the
     * same document key are still distinct.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpedFiscalUtilizacaoCreditoFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((SpedFiscalUtilizacaoCreditoFiscal) obj).getIdentificador());
    }

    /**
     * Returns 0 before the id exists, then the Long hash of the id.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
