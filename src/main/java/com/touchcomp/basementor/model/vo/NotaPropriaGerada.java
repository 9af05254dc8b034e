/*
 * Maps NOTA_PROPRIA_GERADA, a record of an own note that was produced: number and series as text,
 * a large observation, the emission day, and lazy links to company and document status. It holds
 * data only. Its equals, hashCode and toString depend solely on the sequence id, so records
 * compare equal only after the same id has been assigned.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "NOTA_PROPRIA_GERADA")
public class NotaPropriaGerada implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NOTA_PROPRIA_GERADA")
    @SequenceGenerator(name = "GEN_NOTA_PROPRIA_GERADA", sequenceName = "GEN_NOTA_PROPRIA_GERADA", allocationSize = 1)
    @Column(name = "ID_NOTA_PROPRIA_GERADA")
    private Long identificador;

    /**
     * Text rather than a number, so "0010" and "10" are different values, and sorting is lexical:
     * "9" sorts after "10".
     */
    @Column(length = 100)
    private String numeroNota;

    @Column(length = 100)
    private String serie;

    @Lob
    private String observacao;

    /**
     * DATE keeps only the calendar day, so any time of day in the Date passed in is dropped on
     * save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissaoNota;

    /**
     * Lazy, so reading the company after the persistence context closes may fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_DOCUMENTO")
    private SituacaoDocumento situacaoDocumento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(String numeroNota) {
        this.numeroNota = numeroNota;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Date getDataEmissaoNota() {
        return dataEmissaoNota;
    }

    public void setDataEmissaoNota(Date dataEmissaoNota) {
        this.dataEmissaoNota = dataEmissaoNota;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public SituacaoDocumento getSituacaoDocumento() {
        return situacaoDocumento;
    }

    public void setSituacaoDocumento(SituacaoDocumento situacaoDocumento) {
        this.situacaoDocumento = situacaoDocumento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved records with a null id are equal only to themselves.
        if (!(obj instanceof NotaPropriaGerada) || identificador == null) {
            return false;
        }
        return identificador.equals(((NotaPropriaGerada) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, so the hash changes after saving.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
