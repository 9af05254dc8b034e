/*
 * Persists one adjustment record keyed by a sequence: a CodigoAjusteContribuicaoCredito code, a
 * date, a description, a Short indicator, a process number and a value. It has no child lists,
 * version column or company link, so each row is independent, and identity for equals, hash and
 * text is the key alone.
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
@Table(name = "AJUST_CONTR_PREVI_PIS_COFIN")
public class AjusteContribuicaoPrevidenciaPisCofins implements InterfaceVO, Serializable {

    /**
     * The key comes from the GEN_AJUST_CONTR_PREVI_PIS_COFIN sequence, matching the shortened
     * table name, with one value fetched per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_AJUST_CONTR_PREVI_PIS_COFIN")
    @SequenceGenerator(name = "GEN_AJUST_CONTR_PREVI_PIS_COFIN", sequenceName = "GEN_AJUST_CONTR_PREVI_PIS_COFIN", allocationSize = 1)
    @Column(name = "ID_AJUST_CONTR_PREVI_PIS_COFIN")
    private Long identificador;

    /**
     * Loaded lazily, so the code row is read only when first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CODIGO_AJUSTE")
    private CodigoAjusteContribuicaoCredito codigoAjuste;

    /**
     * Mapped as DATE, so any time of day in the Date is dropped on save; an adjustment set at
     * 15:30 reloads at midnight of the same day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAjuste;

    /**
     * Up to 250 characters in the column, with no length check in this class.
     */
    @Column(length = 250)
    private String descricaoAjuste;

    private Short indicadorAjuste;

    /**
     * Stored as text of up to 100 characters, so process numbers keep their punctuation and
     * leading zeros.
     */
    @Column(length = 100)
    private String nrProcesso;

    /**
     * A Double wrapper, so a missing value stays null instead of 0 and must be handled as null
     * when amounts are summed.
     */
    private Double valorAjuste;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CodigoAjusteContribuicaoCredito getCodigoAjuste() {
        return codigoAjuste;
    }

    public void setCodigoAjuste(CodigoAjusteContribuicaoCredito codigoAjuste) {
        this.codigoAjuste = codigoAjuste;
    }

    public Date getDataAjuste() {
        return dataAjuste;
    }

    public void setDataAjuste(Date dataAjuste) {
        this.dataAjuste = dataAjuste;
    }

    public String getDescricaoAjuste() {
        return descricaoAjuste;
    }

    public void setDescricaoAjuste(String descricaoAjuste) {
        this.descricaoAjuste = descricaoAjuste;
    }

    public Short getIndicadorAjuste() {
        return indicadorAjuste;
    }

    public void setIndicadorAjuste(Short indicadorAjuste) {
        this.indicadorAjuste = indicadorAjuste;
    }

    public String getNrProcesso() {
        return nrProcesso;
    }

    public void setNrProcesso(String nrProcesso) {
        this.nrProcesso = nrProcesso;
    }

    public Double getValorAjuste() {
        return valorAjuste;
    }

    public void setValorAjuste(Double valorAjuste) {
        this.valorAjuste = valorAjuste;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key means an unsaved record, which equals only itself; instanceof also accepts a
        // subclass instance with the same key.
        if (!(obj instanceof AjusteContribuicaoPrevidenciaPisCofins) || identificador == null) {
            return false;
        }
        return identificador.equals(((AjusteContribuicaoPrevidenciaPisCofins) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, giving the text "null" before the first save.
        return String.valueOf(identificador);
    }
}
