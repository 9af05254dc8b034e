/*
 * Persistent catalogue entry for an economic activity code, carrying a rate, a validity window of
 * two dates and a description. It owns no foreign key itself: the Ncm entities point back to it,
 * and this class exposes them as a list. Identity depends only on the generated key, and toString
 * shows only the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

/**
 * The unique constraint on the codigo column makes inserting or flushing a second row with an
 * existing code fail. A lookup by code therefore returns at most one row.
 */
@Entity
@Table(name = "REINF_COD_ATIVI_ECONOMICA", uniqueConstraints = @UniqueConstraint(name = "UNQ1_REINF_COD_ATIVID_ECON", columnNames = {"codigo"}))
public class ReinfCodAtividadeEconomica implements InterfaceVO, Serializable {

    // The key is drawn from its own sequence, one value per insert, so it remains null until the
    // entity is persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REINF_COD_ATIVI_ECONOMICA")
    @SequenceGenerator(name = "GEN_REINF_COD_ATIVI_ECONOMICA", sequenceName = "GEN_REINF_COD_ATIVI_ECONOMICA", allocationSize = 1)
    @Column(name = "ID_REINF_COD_ATIVI_ECONOMICA")
    private Long identificador;

    // Stored exactly as set. Nothing in this class computes or checks the rate, and null is
    // allowed.
    private Double aliquota;

    @Column(length = 100)
    private String codigo;

    // TemporalType.DATE keeps only the calendar day, so any time of day on the Date is dropped
    // when stored. The class does not check that the initial date precedes the final one.
    @Temporal(TemporalType.DATE)
    private Date dataFinalEscrituracao;

    @Temporal(TemporalType.DATE)
    private Date dataInicialEscrituracao;

    @Column(length = 500)
    private String descricao;

    // Each Ncm holds the foreign key in its reinfCodAtividadeEconomica field, so that field, not
    // this list, decides what is stored. An Ncm added here without setting its back reference is
    // saved unlinked. Persist, merge, refresh, detach and Hibernate's save-update flow down to the
    // Ncm rows, but removal does not. Deleting this entity or dropping an Ncm from the list leaves
    // that Ncm row in place.
    @OneToMany(mappedBy = "reinfCodAtividadeEconomica", cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH})
    @org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private List<Ncm> ncm = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquota() {
        return aliquota;
    }

    public void setAliquota(Double aliquota) {
        this.aliquota = aliquota;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Date getDataFinalEscrituracao() {
        return dataFinalEscrituracao;
    }

    public void setDataFinalEscrituracao(Date dataFinalEscrituracao) {
        this.dataFinalEscrituracao = dataFinalEscrituracao;
    }

    public Date getDataInicialEscrituracao() {
        return dataInicialEscrituracao;
    }

    public void setDataInicialEscrituracao(Date dataInicialEscrituracao) {
        this.dataInicialEscrituracao = dataInicialEscrituracao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<Ncm> getNcm() {
        return ncm;
    }

    // Replacing the list does not change the stored links by itself, because each Ncm's own back
    // reference still decides its foreign key.
    public void setNcm(List<Ncm> ncm) {
        this.ncm = ncm;
    }

    // Two instances without a key are equal only when they are the same object. Otherwise equality
    // compares keys, read from the other side through its getter so proxies work.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReinfCodAtividadeEconomica) || identificador == null) {
            return false;
        }
        return identificador.equals(((ReinfCodAtividadeEconomica) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    // Returns only the description, which is null when descricao is unset.
    @Override
    public String toString() {
        return descricao;
    }
}
