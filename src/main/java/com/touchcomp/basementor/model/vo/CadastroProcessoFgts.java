/*
 * Persists one row of CADASTRO_PROCESSO_FGTS with a numeroProcesso, a descricao, a period bounded
 * by two day-only dates, a Long qtdadeParcela and three Double amounts. It also has a lazy Empresa
 * link and an owned list of ItemApuracaoVlrFgtsPeriodo children. No amount is derived here: each
 * value is stored exactly as a caller sets it, and no setter checks ranges or relations between
 * fields. A @Version timestamp guards concurrent updates, and equals and hashCode use only the
 * generated identificador.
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
@Table(name = "CADASTRO_PROCESSO_FGTS")
public class CadastroProcessoFgts implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CADASTRO_PROCESSO_FGTS")
    @SequenceGenerator(name = "GEN_CADASTRO_PROCESSO_FGTS", sequenceName = "GEN_CADASTRO_PROCESSO_FGTS", allocationSize = 1)
    @Column(name = "ID_CADASTRO_PROCESSO_FGTS")
    private Long identificador;

    /**
     * Set by the provider on each update. A flush whose loaded value differs from the stored one
     * fails with an OptimisticLockException instead of overwriting newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The child's cadastroFgts field owns the foreign key, so set it on every item added here.
     * Removing an item from the list deletes its row on flush because of orphanRemoval, and
     * cascade ALL saves and deletes items together with this row.
     */
    @OneToMany(mappedBy = "cadastroFgts", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemApuracaoVlrFgtsPeriodo> itensPeriodo = new ArrayList<>();

    @Column(length = 100)
    private String numeroProcesso;

    /**
     * TemporalType.DATE stores only the calendar day: a value carrying 15:30 reads back at
     * midnight, so compare the two period ends by day.
     */
    @Temporal(TemporalType.DATE)
    private Date periodoFinal;

    @Temporal(TemporalType.DATE)
    private Date periodoInicio;

    /**
     * Wrapper types here and below mean an unset value is null, not 0, so unboxing one in
     * arithmetic throws a NullPointerException.
     */
    private Long qtdadeParcela;

    private Double vlrDebitoApurado;

    private Double vlrDebitoInformado;

    private Double vlrParcela;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemApuracaoVlrFgtsPeriodo> getItensPeriodo() {
        return itensPeriodo;
    }

    public void setItensPeriodo(List<ItemApuracaoVlrFgtsPeriodo> itensPeriodo) {
        this.itensPeriodo = itensPeriodo;
    }

    public String getNumeroProcesso() {
        return numeroProcesso;
    }

    public void setNumeroProcesso(String numeroProcesso) {
        this.numeroProcesso = numeroProcesso;
    }

    public Date getPeriodoFinal() {
        return periodoFinal;
    }

    public void setPeriodoFinal(Date periodoFinal) {
        this.periodoFinal = periodoFinal;
    }

    public Date getPeriodoInicio() {
        return periodoInicio;
    }

    public void setPeriodoInicio(Date periodoInicio) {
        this.periodoInicio = periodoInicio;
    }

    public Long getQtdadeParcela() {
        return qtdadeParcela;
    }

    public void setQtdadeParcela(Long qtdadeParcela) {
        this.qtdadeParcela = qtdadeParcela;
    }

    public Double getVlrDebitoApurado() {
        return vlrDebitoApurado;
    }

    public void setVlrDebitoApurado(Double vlrDebitoApurado) {
        this.vlrDebitoApurado = vlrDebitoApurado;
    }

    public Double getVlrDebitoInformado() {
        return vlrDebitoInformado;
    }

    public void setVlrDebitoInformado(Double vlrDebitoInformado) {
        this.vlrDebitoInformado = vlrDebitoInformado;
    }

    public Double getVlrParcela() {
        return vlrParcela;
    }

    public void setVlrParcela(Double vlrParcela) {
        this.vlrParcela = vlrParcela;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Gives false when this object has no identificador yet, even if obj is the same kind of
        // record with equal fields. Only the reference check above can make an unsaved object
        // equal.
        if (!(obj instanceof CadastroProcessoFgts) || identificador == null) {
            return false;
        }
        return identificador.equals(((CadastroProcessoFgts) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao unchanged, or null if it is unset.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
