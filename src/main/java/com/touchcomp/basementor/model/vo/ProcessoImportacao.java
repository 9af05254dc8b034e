/*
 * Maps PROCESSO_IMPORTACAO as a JPA entity that owns two child lists, DadosContainer and
 * ObservacaoProcessoImportacao rows. It also holds DI data (registration date and number), a
 * desembaracoAduaneiro text, uf, a lazy UnidadeFatFornecedor reference, a vOClass string and
 * valorFRMM. Both lists are linked by an ID_PROCESSO_IMPORTACAO column in the child tables that
 * this side writes, and every operation on the process cascades to its children. Equality and
 * hashing use the generated identificador.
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

@Entity
@Table(name = "PROCESSO_IMPORTACAO")
public class ProcessoImportacao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROCESSO_IMPORTACAO")
    @SequenceGenerator(name = "GEN_PROCESSO_IMPORTACAO", sequenceName = "GEN_PROCESSO_IMPORTACAO", allocationSize = 1)
    @Column(name = "ID_PROCESSO_IMPORTACAO")
    private Long identificador;

    /**
     * This is a unidirectional one-to-many: with no mappedBy, this entity writes
     * ID_PROCESSO_IMPORTACAO into each DadosContainer row, so children join the process by being
     * in this list. cascade ALL saves and deletes them with the process, and orphanRemoval deletes
     * a child removed from the list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_PROCESSO_IMPORTACAO")
    private List<DadosContainer> dadosContainer = new ArrayList<>();

    /**
     * DATE keeps only the day, so any time part of the Date is dropped when stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataRegistroDI;

    @Column(length = 100)
    private String desembaracoAduaneiro;

    @Column(length = 100)
    private String nrDI;

    /**
     * Mapped the same way as dadosContainer. The matching join column name refers to a column in
     * the observation table, not the container table.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_PROCESSO_IMPORTACAO")
    private List<ObservacaoProcessoImportacao> observacaoProcessoImportacao = new ArrayList<>();

    @Column(length = 100)
    private String uf;

    /**
     * This is a lazy reference through ID_UNIDADE_FAT_FORNECEDOR, and many processes may share
     * one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FAT_FORNECEDOR")
    private UnidadeFatFornecedor unidadeFatFornecedor;

    @Column(length = 100)
    private String vOClass;

    /**
     * This is a boxed Double, so an unset value is null, not 0.0.
     */
    private Double valorFRMM;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the live mapped list, so changes made through it are saved with the process.
     */
    public List<DadosContainer> getDadosContainer() {
        return dadosContainer;
    }

    public void setDadosContainer(List<DadosContainer> dadosContainer) {
        this.dadosContainer = dadosContainer;
    }

    public Date getDataRegistroDI() {
        return dataRegistroDI;
    }

    public void setDataRegistroDI(Date dataRegistroDI) {
        this.dataRegistroDI = dataRegistroDI;
    }

    public String getDesembaracoAduaneiro() {
        return desembaracoAduaneiro;
    }

    public void setDesembaracoAduaneiro(String desembaracoAduaneiro) {
        this.desembaracoAduaneiro = desembaracoAduaneiro;
    }

    public String getNrDI() {
        return nrDI;
    }

    public void setNrDI(String nrDI) {
        this.nrDI = nrDI;
    }

    public List<ObservacaoProcessoImportacao> getObservacaoProcessoImportacao() {
        return observacaoProcessoImportacao;
    }

    public void setObservacaoProcessoImportacao(List<ObservacaoProcessoImportacao> observacaoProcessoImportacao) {
        this.observacaoProcessoImportacao = observacaoProcessoImportacao;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public UnidadeFatFornecedor getUnidadeFatFornecedor() {
        return unidadeFatFornecedor;
    }

    public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
        this.unidadeFatFornecedor = unidadeFatFornecedor;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    public Double getValorFRMM() {
        return valorFRMM;
    }

    public void setValorFRMM(Double valorFRMM) {
        this.valorFRMM = valorFRMM;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares keys only; the child lists and other fields take no part.
        if (!(obj instanceof ProcessoImportacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProcessoImportacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the text "null" until the key is assigned.
        return String.valueOf(identificador);
    }
}
