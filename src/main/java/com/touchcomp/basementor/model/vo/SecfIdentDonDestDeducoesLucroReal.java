/*
 * Maps one row of SEC_IDE_DON_DES_DED_LUC_REA for JPA. It holds a date and a Double amount, an
 * identification text sized at 100 characters, a large observation text and a Short code. It also
 * has lazy links to a SecfTipoDeducaoIncentivada, a SecfTipoDoacao and a SpedEcf. Callers set
 * every field, and identity for equals and hashCode comes only from the sequence-generated key.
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
@Table(name = "SEC_IDE_DON_DES_DED_LUC_REA")
public class SecfIdentDonDestDeducoesLucroReal implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert (allocationSize = 1); the key is null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SEC_IDE_DON_DES_DED_LUC_REA")
    @SequenceGenerator(name = "GEN_SEC_IDE_DON_DES_DED_LUC_REA", sequenceName = "GEN_SEC_IDE_DON_DES_DED_LUC_REA", allocationSize = 1)
    @Column(name = "ID_SEC_IDE_DON_DES_DED_LUC_REA")
    private Long identificador;

    /**
     * Only the calendar date is stored, so a time set on the Date is lost after a reload.
     */
    @Temporal(TemporalType.DATE)
    private Date dataDeducao;

    /**
     * length = 100 sets the column size in generated DDL. Longer strings are not trimmed here, so
     * writing one may be refused by the database.
     */
    @Column(length = 100)
    private String identificacaoDestinatario;

    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DEDUCAO")
    private SecfTipoDeducaoIncentivada tipoDeducao;

    /**
     * A plain Short code, not a reference; null is stored as NULL.
     */
    private Short tipoDestinatario;

    /**
     * Both type references are lazy and are read from their tables only when first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DOACAO")
    private SecfTipoDoacao tipoDoacao;

    private Double valorDeducao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataDeducao() {
        return dataDeducao;
    }

    public void setDataDeducao(Date dataDeducao) {
        this.dataDeducao = dataDeducao;
    }

    public String getIdentificacaoDestinatario() {
        return identificacaoDestinatario;
    }

    public void setIdentificacaoDestinatario(String identificacaoDestinatario) {
        this.identificacaoDestinatario = identificacaoDestinatario;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public SecfTipoDeducaoIncentivada getTipoDeducao() {
        return tipoDeducao;
    }

    public void setTipoDeducao(SecfTipoDeducaoIncentivada tipoDeducao) {
        this.tipoDeducao = tipoDeducao;
    }

    public Short getTipoDestinatario() {
        return tipoDestinatario;
    }

    public void setTipoDestinatario(Short tipoDestinatario) {
        this.tipoDestinatario = tipoDestinatario;
    }

    public SecfTipoDoacao getTipoDoacao() {
        return tipoDoacao;
    }

    public void setTipoDoacao(SecfTipoDoacao tipoDoacao) {
        this.tipoDoacao = tipoDoacao;
    }

    public Double getValorDeducao() {
        return valorDeducao;
    }

    public void setValorDeducao(Double valorDeducao) {
        this.valorDeducao = valorDeducao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id only the same reference is equal. Saved instances compare by id alone and
        // ignore every other field.
        if (!(obj instanceof SecfIdentDonDestDeducoesLucroReal) || identificador == null) {
            return false;
        }
        return identificador.equals(((SecfIdentDonDestDeducoesLucroReal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved and the id's hash after persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    @javax.persistence.ManyToOne(fetch = javax.persistence.FetchType.LAZY)
    @javax.persistence.JoinColumn(name = "ID_SPED_ECF")
    private SpedEcf spedEcf;

    public SpedEcf getSpedEcf() {
        return spedEcf;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }
}
