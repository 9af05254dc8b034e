/*
 * Maps NCM as the parent of two owned child lists, NcmAliquotaUF rows and RegraExcecaoNCM rows,
 * both mapped by their ncm field and cascaded with orphan removal. It also holds an aliquotaIpi, a
 * dataInicial and dataFinal pair stored as calendar dates, and a lazy ReinfCodAtividadeEconomica
 * reference. dataAtualizacao serves as the optimistic-lock version. Equality uses the generated
 * identificador, and toString prints descricao.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "NCM")
public class Ncm implements InterfaceVO, Serializable {

    /**
     * Filled from GEN_NCM on persist, one value per insert with no preallocated block.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NCM")
    @SequenceGenerator(name = "GEN_NCM", sequenceName = "GEN_NCM", allocationSize = 1)
    @Column(name = "ID_NCM")
    private Long identificador;

    /**
     * Boxed Double: null differs from 0.0, and reading it into a primitive while null throws.
     */
    private Double aliquotaIpi;

    /**
     * Child NcmAliquotaUF rows. With cascade ALL and orphanRemoval, saving the Ncm saves them and
     * dropping one from the list deletes it. Each child's ncm field must point here, because that
     * side writes ID_NCM.
     */
    @OneToMany(mappedBy = "ncm", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<NcmAliquotaUF> aliquotasUF = new ArrayList<>();

    @Column(length = 100)
    private String codigo;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * TemporalType.DATE stores only the calendar date, so any time of day set on the Date is not
     * kept. The same holds for dataInicial.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * Allows up to 700 characters in generated DDL, wider than most descricao columns here, which
     * use 250.
     */
    @Column(length = 700)
    private String descricao;

    /**
     * Owned RegraExcecaoNCM rows, with the same cascade, orphan and back-reference rules as
     * aliquotasUF.
     */
    @OneToMany(mappedBy = "ncm", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RegraExcecaoNCM> regraExcecaoNCM = new ArrayList<>();

    /**
     * Foreign key ID_REINF_COD_ATIVI_ECONOMICA, loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REINF_COD_ATIVI_ECONOMICA")
    private ReinfCodAtividadeEconomica reinfCodAtividadeEconomica;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaIpi() {
        return aliquotaIpi;
    }

    public void setAliquotaIpi(Double aliquotaIpi) {
        this.aliquotaIpi = aliquotaIpi;
    }

    /**
     * Returns the held list, not a copy, so changes made through it drive the cascade and orphan
     * deletion.
     */
    public List<NcmAliquotaUF> getAliquotasUF() {
        return aliquotasUF;
    }

    public void setAliquotasUF(List<NcmAliquotaUF> aliquotasUF) {
        this.aliquotasUF = aliquotasUF;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<RegraExcecaoNCM> getRegraExcecaoNCM() {
        return regraExcecaoNCM;
    }

    public void setRegraExcecaoNCM(List<RegraExcecaoNCM> regraExcecaoNCM) {
        this.regraExcecaoNCM = regraExcecaoNCM;
    }

    public ReinfCodAtividadeEconomica getReinfCodAtividadeEconomica() {
        return reinfCodAtividadeEconomica;
    }

    public void setReinfCodAtividadeEconomica(ReinfCodAtividadeEconomica reinfCodAtividadeEconomica) {
        this.reinfCodAtividadeEconomica = reinfCodAtividadeEconomica;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two Ncm objects with the same codigo but different or missing ids are unequal.
        if (!(obj instanceof Ncm) || identificador == null) {
            return false;
        }
        return identificador.equals(((Ncm) obj).getIdentificador());
    }

    /**
     * 0 while unsaved; the value changes when the id is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao, which may be null.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
