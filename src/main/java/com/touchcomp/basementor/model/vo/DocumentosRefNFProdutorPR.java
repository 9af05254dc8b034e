/*
 * Persistent record of a referenced document attached to a NotaFiscalTerceiros. It carries the
 * referenced document's issue date, issuer, fiscal document model, number and series. Every link
 * is a lazy many-to-one whose foreign key is written from this side. Equality and hashing follow
 * the sequence id, while toString shows the number.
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
@Table(name = "DOCUM_REF_NF_PRODUTOR_PR")
public class DocumentosRefNFProdutorPR implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 takes one GEN_DOCUM_REF_NF_PRODUTOR_PR value per insert, and the id is null
     * before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DOCUM_REF_NF_PRODUTOR_PR")
    @SequenceGenerator(name = "GEN_DOCUM_REF_NF_PRODUTOR_PR", sequenceName = "GEN_DOCUM_REF_NF_PRODUTOR_PR", allocationSize = 1)
    @Column(name = "ID_DOCUM_REF_NF_PRODUTOR_PR")
    private Long identificador;

    /**
     * TemporalType.DATE stores only the day, so any time part of the Date is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    /**
     * Issuer Pessoa joined through ID_EMISSOR and loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMISSOR")
    private Pessoa emissor;

    /**
     * Lazy, not cascaded: the ModeloDocFiscal row must already exist.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_DOC_FISCAL")
    private ModeloDocFiscal modeloDocFiscal;

    /**
     * Joined through ID_NOTA_TERCEIROS. This reference is the only link to the note that this
     * class holds.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_TERCEIROS")
    private NotaFiscalTerceiros notaTerceiros;

    /**
     * Nullable Integer in its default column, with no range check here.
     */
    private Integer numero;

    /**
     * Kept as text up to 100 characters, so a series with leading zeros or letters is stored
     * exactly as given.
     */
    @Column(length = 100)
    private String serie;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Pessoa getEmissor() {
        return emissor;
    }

    public void setEmissor(Pessoa emissor) {
        this.emissor = emissor;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public NotaFiscalTerceiros getNotaTerceiros() {
        return notaTerceiros;
    }

    public void setNotaTerceiros(NotaFiscalTerceiros notaTerceiros) {
        this.notaTerceiros = notaTerceiros;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only for the same reference or for a matching non-null id. Two new references with
        // the same number and series still differ.
        if (!(obj instanceof DocumentosRefNFProdutorPR) || identificador == null) {
            return false;
        }
        return identificador.equals(((DocumentosRefNFProdutorPR) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the number rather than the id. It returns "null" when numero is unset, and two
        // references with number 150 print the same.
        return String.valueOf(numero);
    }
}
