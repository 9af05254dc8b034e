/*
 * Maps one row of APURACAO_LOCACAO: a company, four calendar dates and a list of
 * ApuracaoLocacaoContrato rows that it owns. The list is the inverse of each contract row's
 * apuracaoLocacao field. Persisting, merging or removing this entity cascades to all rows in the
 * list, and rows dropped from it are deleted. Equality and hashing use only the sequence-generated
 * id.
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
@Table(name = "APURACAO_LOCACAO")
public class ApuracaoLocacao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURACAO_LOCACAO")
    @SequenceGenerator(name = "GEN_APURACAO_LOCACAO", sequenceName = "GEN_APURACAO_LOCACAO", allocationSize = 1)
    @Column(name = "ID_APURACAO_LOCACAO")
    private Long identificador;

    /**
     * Each ApuracaoLocacaoContrato added here also needs setApuracaoLocacao called with this
     * entity, because its ID_APURACAO_LOCACAO column is what the provider writes. The cascade then
     * carries down through that row's own child lists.
     */
    @OneToMany(mappedBy = "apuracaoLocacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ApuracaoLocacaoContrato> apuracaoLocacaoContrato = new ArrayList<>();

    /**
     * DATE mapping keeps only the calendar day, so any time part of the Date is dropped when
     * stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataApuracao;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataFechamento;

    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    /**
     * Loaded only on first access, since fetch is LAZY. There is no cascade, so the Empresa must
     * already exist when this row is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ApuracaoLocacaoContrato> getApuracaoLocacaoContrato() {
        return apuracaoLocacaoContrato;
    }

    public void setApuracaoLocacaoContrato(List<ApuracaoLocacaoContrato> apuracaoLocacaoContrato) {
        this.apuracaoLocacaoContrato = apuracaoLocacaoContrato;
    }

    public Date getDataApuracao() {
        return dataApuracao;
    }

    public void setDataApuracao(Date dataApuracao) {
        this.dataApuracao = dataApuracao;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id, only the same instance is equal.
        if (!(obj instanceof ApuracaoLocacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoLocacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the id is assigned, then changes.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
