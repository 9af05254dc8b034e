/*
 * Maps one row of ROTINAS_CALCULO_PLR, which holds an Empresa and a PlrParametrizacaoArea, a
 * period kept at day precision, an ordem value, and three Double figures named faturamento,
 * producao and qualidade. dataAtualizacao is the optimistic-lock version the provider maintains.
 * dataCadastro is a plain timestamp that the class itself never sets. Equality and hashing depend
 * only on identificador, which is assigned from the GEN_ROTINAS_CALCULO_PLR sequence at insert.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "ROTINAS_CALCULO_PLR")
public class RotinasCalculoPlr implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1: one sequence value is fetched per insert, so ids follow the database
     * sequence directly.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ROTINAS_CALCULO_PLR")
    @SequenceGenerator(name = "GEN_ROTINAS_CALCULO_PLR", sequenceName = "GEN_ROTINAS_CALCULO_PLR", allocationSize = 1)
    @Column(name = "ID_ROTINAS_CALCULO_PLR")
    private Long identificador;

    /**
     * Lazy reference: the PlrParametrizacaoArea is loaded on first access and needs an open
     * persistence context at that moment.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AREA")
    private PlrParametrizacaoArea area;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both the date and the time of day, unlike periodo.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Wrapper type: null means no value was stored, and unboxing it in arithmetic throws
     * NullPointerException. The same holds for producao and qualidade.
     */
    private Double faturamento;

    /**
     * A Double rather than an integer, so fractional values such as 1.5 are stored as given.
     */
    private Double ordem;

    /**
     * TemporalType.DATE stores only the day, so any time of day carried by the Date is dropped
     * when saved.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    private Double producao;

    private Double qualidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PlrParametrizacaoArea getArea() {
        return area;
    }

    public void setArea(PlrParametrizacaoArea area) {
        this.area = area;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Double getFaturamento() {
        return faturamento;
    }

    public void setFaturamento(Double faturamento) {
        this.faturamento = faturamento;
    }

    public Double getOrdem() {
        return ordem;
    }

    public void setOrdem(Double ordem) {
        this.ordem = ordem;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Double getProducao() {
        return producao;
    }

    public void setProducao(Double producao) {
        this.producao = producao;
    }

    public Double getQualidade() {
        return qualidade;
    }

    public void setQualidade(Double qualidade) {
        this.qualidade = qualidade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance without an id equals nothing but itself, even another unsaved one with the
        // same period and area.
        if (!(obj instanceof RotinasCalculoPlr) || identificador == null) {
            return false;
        }
        return identificador.equals(((RotinasCalculoPlr) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before insert and the Long's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
