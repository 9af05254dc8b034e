/*
 * Maps PREVISAO_IMPOSTOS_NCMNBM as a JPA entity. Each row holds four Double rates and lazy links
 * to Ncm, RegraExcecaoNCM and UnidadeFederativa, plus a model string of up to 100 characters. It
 * has no child collection and no creation date; a version timestamp alone guards concurrent
 * updates. Equality and hashing use the sequence key alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "PREVISAO_IMPOSTOS_NCMNBM")
public class PrevisaoImpostosNCMNBM implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PREVISAO_IMPOSTOS_NCMNBM")
    @SequenceGenerator(name = "GEN_PREVISAO_IMPOSTOS_NCMNBM", sequenceName = "GEN_PREVISAO_IMPOSTOS_NCMNBM", allocationSize = 1)
    @Column(name = "ID_PREVISAO_IMPOSTOS_NCMNBM")
    private Long identificador;

    /**
     * Boxed Double, so an unset rate is null rather than 0.0. For example, unboxing a null
     * aliquotaEstadual into a double throws NullPointerException, so callers doing arithmetic must
     * handle null first. The same holds for the other three rates.
     */
    private Double aliquotaEstadual;

    private Double aliquotaFederalImp;

    private Double aliquotaFederalNac;

    private Double aliquotaMunicipal;

    /**
     * Version timestamp: an update issued from a copy whose timestamp no longer matches the row is
     * refused, so two edits of the same rates cannot silently overwrite each other.
     */
    @Version
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NCM")
    private Ncm ncm;

    /**
     * Each of the three links is a separate nullable foreign key. Nothing here requires any of
     * them to be set or makes their combination unique.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REGRA_EXCECAO_NCM")
    private RegraExcecaoNCM regraExcecaoNCM;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FEDERATIVA")
    private UnidadeFederativa unidadeFederativa;

    /**
     * Limited to 100 characters in the column definition, with no explicit column name.
     */
    @Column(length = 100)
    private String model;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaEstadual() {
        return aliquotaEstadual;
    }

    public void setAliquotaEstadual(Double aliquotaEstadual) {
        this.aliquotaEstadual = aliquotaEstadual;
    }

    public Double getAliquotaFederalImp() {
        return aliquotaFederalImp;
    }

    public void setAliquotaFederalImp(Double aliquotaFederalImp) {
        this.aliquotaFederalImp = aliquotaFederalImp;
    }

    public Double getAliquotaFederalNac() {
        return aliquotaFederalNac;
    }

    public void setAliquotaFederalNac(Double aliquotaFederalNac) {
        this.aliquotaFederalNac = aliquotaFederalNac;
    }

    public Double getAliquotaMunicipal() {
        return aliquotaMunicipal;
    }

    public void setAliquotaMunicipal(Double aliquotaMunicipal) {
        this.aliquotaMunicipal = aliquotaMunicipal;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Ncm getNcm() {
        return ncm;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
    }

    public RegraExcecaoNCM getRegraExcecaoNCM() {
        return regraExcecaoNCM;
    }

    public void setRegraExcecaoNCM(RegraExcecaoNCM regraExcecaoNCM) {
        this.regraExcecaoNCM = regraExcecaoNCM;
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for null, for any other type, and whenever this instance has no key yet.
        if (!(obj instanceof PrevisaoImpostosNCMNBM) || identificador == null) {
            return false;
        }
        return identificador.equals(((PrevisaoImpostosNCMNBM) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints just the key, or "null" before the first save.
        return String.valueOf(identificador);
    }
}
