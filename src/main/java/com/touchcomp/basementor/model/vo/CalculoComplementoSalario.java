/*
 * Maps CALCULO_COMPLEMENTO_SALARIO as a JPA entity for one salary-complement calculation. It holds
 * header data (year, agreement dates, payment date, period, company, optional union, agreement
 * type, payroll calculation type and an optional extra-value event type) and five owned child
 * lists. Each child list is cascaded from this parent and deleted when removed from its list, and
 * the foreign key is written from a back-reference on each child. Short fields hold coded options
 * whose values this class does not interpret. Equality and hashing use only the generated
 * identifier.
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
@Table(name = "CALCULO_COMPLEMENTO_SALARIO")
public class CalculoComplementoSalario implements InterfaceVO, Serializable {

    /**
     * One sequence value is fetched per insert because allocationSize is 1, which matches a
     * sequence that increments by 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CALCULO_COMPLEMENTO_SALARIO")
    @SequenceGenerator(name = "GEN_CALCULO_COMPLEMENTO_SALARIO", sequenceName = "GEN_CALCULO_COMPLEMENTO_SALARIO", allocationSize = 1)
    @Column(name = "ID_CALCULO_COMPLEMENTO_SALARIO")
    private Long identificador;

    /**
     * Boxed Integer, so the year is null until assigned.
     */
    private Integer ano;

    private Short calcularDecTerceiroDissidio;

    @Column(length = 100)
    private String convencao;

    /**
     * DATE columns such as dataAcordo, dataEfeitoAcordo and dataPagamento keep only the day, so
     * any time portion is dropped when stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAcordo;

    /**
     * Optimistic-lock version. The provider updates it on each write and rejects an update made
     * from a stale copy.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps the time of day, unlike the DATE columns in this class.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEfeitoAcordo;

    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Short filtrarSindicato;

    private Short incluirFolhaDec;

    /**
     * The child's complementoSalario field owns the foreign key, so that reference must point at
     * this object for the link to be stored. Cascade ALL saves and removes these rows with the
     * parent. orphanRemoval deletes any row dropped from the list.
     */
    @OneToMany(mappedBy = "complementoSalario", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemComplementoSalarioColaboradores> itensColaboradores = new ArrayList<>();

    /**
     * Same ownership as above: each event row's complementoSalario reference writes the link, and
     * rows removed from the list are deleted.
     */
    @OneToMany(mappedBy = "complementoSalario", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemComplementoSalarioEvento> itensEvento = new ArrayList<>();

    /**
     * Salary-range rows follow the same rule: they are owned through complementoSalario, cascaded
     * and deleted when removed from the list.
     */
    @OneToMany(mappedBy = "complementoSalario", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemFaixaComplementoSalario> itensFaixaSalarial = new ArrayList<>();

    /**
     * This list is mapped by a child field named calculoComplementoSalario, not complementoSalario
     * like the other lists. Code that wires back-references must set that field on each payment
     * row.
     */
    @OneToMany(mappedBy = "calculoComplementoSalario", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PagamentoFolhaCompColaborador> pagamentosComplementares = new ArrayList<>();

    /**
     * Neither date is checked against the other here, so the period may be stored with its end
     * before its start.
     */
    @Temporal(TemporalType.DATE)
    private Date periodoFinal;

    @Temporal(TemporalType.DATE)
    private Date periodoInicial;

    private Short possuiValorAdicional;

    /**
     * Lazily loaded. Reading the union's data needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SINDICATO")
    private Sindicato sindicato;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_ACORDO_CONVENCAO")
    private EsocTipoAcordoConvencao tipoAcordoConvencao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO_FOLHA")
    private TipoCalculo tipoCalculoFolha;

    /**
     * Children are CalculoComplementoTipoColaborador rows whose complementoSalario field owns
     * ID_COMPLEMENTO_SALARIO. Its one-argument constructor leaves that field null, so it must be
     * set before the parent is saved, or the row is stored without a link.
     */
    @OneToMany(mappedBy = "complementoSalario", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CalculoComplementoTipoColaborador> tipoColaborar = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TP_VALOR_ADICIONAL")
    private TipoCalculoEvento tpValorAdicional;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getAno() {
        return ano;
    }

    public void setAno(Integer ano) {
        this.ano = ano;
    }

    public Short getCalcularDecTerceiroDissidio() {
        return calcularDecTerceiroDissidio;
    }

    public void setCalcularDecTerceiroDissidio(Short calcularDecTerceiroDissidio) {
        this.calcularDecTerceiroDissidio = calcularDecTerceiroDissidio;
    }

    public String getConvencao() {
        return convencao;
    }

    public void setConvencao(String convencao) {
        this.convencao = convencao;
    }

    public Date getDataAcordo() {
        return dataAcordo;
    }

    public void setDataAcordo(Date dataAcordo) {
        this.dataAcordo = dataAcordo;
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

    public Date getDataEfeitoAcordo() {
        return dataEfeitoAcordo;
    }

    public void setDataEfeitoAcordo(Date dataEfeitoAcordo) {
        this.dataEfeitoAcordo = dataEfeitoAcordo;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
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

    public Short getFiltrarSindicato() {
        return filtrarSindicato;
    }

    public void setFiltrarSindicato(Short filtrarSindicato) {
        this.filtrarSindicato = filtrarSindicato;
    }

    public Short getIncluirFolhaDec() {
        return incluirFolhaDec;
    }

    public void setIncluirFolhaDec(Short incluirFolhaDec) {
        this.incluirFolhaDec = incluirFolhaDec;
    }

    public List<ItemComplementoSalarioColaboradores> getItensColaboradores() {
        return itensColaboradores;
    }

    /**
     * Replacing a list keeps the cascade and orphan-removal rules for the new list. Each row in it
     * still needs its back-reference set to this object.
     */
    public void setItensColaboradores(List<ItemComplementoSalarioColaboradores> itensColaboradores) {
        this.itensColaboradores = itensColaboradores;
    }

    public List<ItemComplementoSalarioEvento> getItensEvento() {
        return itensEvento;
    }

    public void setItensEvento(List<ItemComplementoSalarioEvento> itensEvento) {
        this.itensEvento = itensEvento;
    }

    public List<ItemFaixaComplementoSalario> getItensFaixaSalarial() {
        return itensFaixaSalarial;
    }

    public void setItensFaixaSalarial(List<ItemFaixaComplementoSalario> itensFaixaSalarial) {
        this.itensFaixaSalarial = itensFaixaSalarial;
    }

    public List<PagamentoFolhaCompColaborador> getPagamentosComplementares() {
        return pagamentosComplementares;
    }

    public void setPagamentosComplementares(List<PagamentoFolhaCompColaborador> pagamentosComplementares) {
        this.pagamentosComplementares = pagamentosComplementares;
    }

    public Date getPeriodoFinal() {
        return periodoFinal;
    }

    public void setPeriodoFinal(Date periodoFinal) {
        this.periodoFinal = periodoFinal;
    }

    public Date getPeriodoInicial() {
        return periodoInicial;
    }

    public void setPeriodoInicial(Date periodoInicial) {
        this.periodoInicial = periodoInicial;
    }

    public Short getPossuiValorAdicional() {
        return possuiValorAdicional;
    }

    public void setPossuiValorAdicional(Short possuiValorAdicional) {
        this.possuiValorAdicional = possuiValorAdicional;
    }

    public Sindicato getSindicato() {
        return sindicato;
    }

    public void setSindicato(Sindicato sindicato) {
        this.sindicato = sindicato;
    }

    public EsocTipoAcordoConvencao getTipoAcordoConvencao() {
        return tipoAcordoConvencao;
    }

    public void setTipoAcordoConvencao(EsocTipoAcordoConvencao tipoAcordoConvencao) {
        this.tipoAcordoConvencao = tipoAcordoConvencao;
    }

    public TipoCalculo getTipoCalculoFolha() {
        return tipoCalculoFolha;
    }

    public void setTipoCalculoFolha(TipoCalculo tipoCalculoFolha) {
        this.tipoCalculoFolha = tipoCalculoFolha;
    }

    public List<CalculoComplementoTipoColaborador> getTipoColaborar() {
        return tipoColaborar;
    }

    public void setTipoColaborar(List<CalculoComplementoTipoColaborador> tipoColaborar) {
        this.tipoColaborar = tipoColaborar;
    }

    public TipoCalculoEvento getTpValorAdicional() {
        return tpValorAdicional;
    }

    public void setTpValorAdicional(TipoCalculoEvento tpValorAdicional) {
        this.tpValorAdicional = tpValorAdicional;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved calculations are never equal, because a null identifier returns false here.
        if (!(obj instanceof CalculoComplementoSalario) || identificador == null) {
            return false;
        }
        // The comparison goes through the other object's getter so a lazy proxy supplies its
        // loaded identifier. For example, identifiers 3 and 3 are equal, while 3 and null are not.
        return identificador.equals(((CalculoComplementoSalario) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the identifier is null and changes after the first save. Keep
        // unsaved instances out of hash-based collections that outlive the save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Uses the description as display text, which may be null.
        return descricao;
    }
}
