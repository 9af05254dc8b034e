/*
 * Stores a benefit entry that ties a Colaborador and an Empresa to a FornecedoraTicketAlimentacao
 * for one periodoBeneficio date. It also carries Short flags and Double amounts for vale, cesta
 * basica, discounts and totals. Optional links point to an AtualizacaoSalarial and an
 * AtualizacaoValoresVT. All five references load lazily and are owned here through their ID_
 * columns, and a @Version timestamp guards concurrent updates. No value is computed in this class;
 * every amount is stored exactly as set by the caller.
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
@Table(name = "CADAS_BENEF_REFEICAO_CESTA")
public class CadastroBeneficioRefeicaoCesta implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CADAS_BENEF_REFEICAO_CESTA")
    @SequenceGenerator(name = "GEN_CADAS_BENEF_REFEICAO_CESTA", sequenceName = "GEN_CADAS_BENEF_REFEICAO_CESTA", allocationSize = 1)
    @Column(name = "ID_CADAS_BENEF_REFEICAO_CESTA")
    private Long identificador;

    /**
     * Lazy reference on ID_ATUALIZACAO_SALARIAL. Read it inside an open persistence context, or
     * fetch it up front, because an unloaded proxy on a detached instance cannot load.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ATUALIZACAO_SALARIAL")
    private AtualizacaoSalarial atualizacaoSalarial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * The provider manages this for optimistic locking. An update that carries an older value than
     * the stored one fails instead of overwriting.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both date and time, unlike periodoBeneficio, which is stored as a date only.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Short flags such as this one are nullable wrappers; compare with equals or check for null
     * first, because unboxing null throws.
     */
    private Short descontarFolha;

    /**
     * Nullable Double; arithmetic unboxes it, so a null here throws NullPointerException unless it
     * is checked.
     */
    private Double diasApuracaoVA;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Lazy link to the supplier on ID_FORNECEDOR.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORNECEDOR")
    private FornecedoraTicketAlimentacao fornecedor;

    private Short informarValorManual;

    private Double limiteFaltas;

    private Short naoValidarDias;

    /**
     * Kept alongside valorDescVA. Nothing here derives one from the other, so each is stored
     * exactly as set.
     */
    private Double percDescontoVA;

    /**
     * The DATE mapping drops the time of day, so two Dates on the same day are stored as the same
     * value.
     */
    @Temporal(TemporalType.DATE)
    private Date periodoBeneficio;

    private Short recebeCestaBasica;

    private Short somarCestaBasicaAlimentacao;

    private Short tipoTicket;

    private Double valorCestaBasica;

    private Double valorDescVA;

    private Double valorDescontoFixo;

    /**
     * valorSomadoArquivo, valorTotalFixo and valorVale are independent columns; no total is
     * recomputed here when the other amounts change.
     */
    private Double valorSomadoArquivo;

    private Double valorTotalFixo;

    private Double valorVale;

    /**
     * A second optional update link on ID_ATUALIZACAO_VT, separate from atualizacaoSalarial.
     * Either, both or neither may be set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ATUALIZACAO_VT")
    private AtualizacaoValoresVT atualizacaoVt;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AtualizacaoSalarial getAtualizacaoSalarial() {
        return atualizacaoSalarial;
    }

    public void setAtualizacaoSalarial(AtualizacaoSalarial atualizacaoSalarial) {
        this.atualizacaoSalarial = atualizacaoSalarial;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * Setting this by hand changes the version that the next update is checked against, so leave
     * it to the provider.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Short getDescontarFolha() {
        return descontarFolha;
    }

    public void setDescontarFolha(Short descontarFolha) {
        this.descontarFolha = descontarFolha;
    }

    public Double getDiasApuracaoVA() {
        return diasApuracaoVA;
    }

    public void setDiasApuracaoVA(Double diasApuracaoVA) {
        this.diasApuracaoVA = diasApuracaoVA;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public FornecedoraTicketAlimentacao getFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(FornecedoraTicketAlimentacao fornecedor) {
        this.fornecedor = fornecedor;
    }

    public Short getInformarValorManual() {
        return informarValorManual;
    }

    public void setInformarValorManual(Short informarValorManual) {
        this.informarValorManual = informarValorManual;
    }

    public Double getLimiteFaltas() {
        return limiteFaltas;
    }

    public void setLimiteFaltas(Double limiteFaltas) {
        this.limiteFaltas = limiteFaltas;
    }

    public Short getNaoValidarDias() {
        return naoValidarDias;
    }

    public void setNaoValidarDias(Short naoValidarDias) {
        this.naoValidarDias = naoValidarDias;
    }

    public Double getPercDescontoVA() {
        return percDescontoVA;
    }

    public void setPercDescontoVA(Double percDescontoVA) {
        this.percDescontoVA = percDescontoVA;
    }

    public Date getPeriodoBeneficio() {
        return periodoBeneficio;
    }

    public void setPeriodoBeneficio(Date periodoBeneficio) {
        this.periodoBeneficio = periodoBeneficio;
    }

    public Short getRecebeCestaBasica() {
        return recebeCestaBasica;
    }

    public void setRecebeCestaBasica(Short recebeCestaBasica) {
        this.recebeCestaBasica = recebeCestaBasica;
    }

    public Short getSomarCestaBasicaAlimentacao() {
        return somarCestaBasicaAlimentacao;
    }

    public void setSomarCestaBasicaAlimentacao(Short somarCestaBasicaAlimentacao) {
        this.somarCestaBasicaAlimentacao = somarCestaBasicaAlimentacao;
    }

    public Short getTipoTicket() {
        return tipoTicket;
    }

    public void setTipoTicket(Short tipoTicket) {
        this.tipoTicket = tipoTicket;
    }

    public Double getValorCestaBasica() {
        return valorCestaBasica;
    }

    public void setValorCestaBasica(Double valorCestaBasica) {
        this.valorCestaBasica = valorCestaBasica;
    }

    public Double getValorDescVA() {
        return valorDescVA;
    }

    public void setValorDescVA(Double valorDescVA) {
        this.valorDescVA = valorDescVA;
    }

    public Double getValorDescontoFixo() {
        return valorDescontoFixo;
    }

    public void setValorDescontoFixo(Double valorDescontoFixo) {
        this.valorDescontoFixo = valorDescontoFixo;
    }

    public Double getValorSomadoArquivo() {
        return valorSomadoArquivo;
    }

    public void setValorSomadoArquivo(Double valorSomadoArquivo) {
        this.valorSomadoArquivo = valorSomadoArquivo;
    }

    public Double getValorTotalFixo() {
        return valorTotalFixo;
    }

    public void setValorTotalFixo(Double valorTotalFixo) {
        this.valorTotalFixo = valorTotalFixo;
    }

    public Double getValorVale() {
        return valorVale;
    }

    public void setValorVale(Double valorVale) {
        this.valorVale = valorVale;
    }

    public AtualizacaoValoresVT getAtualizacaoVt() {
        return atualizacaoVt;
    }

    public void setAtualizacaoVt(AtualizacaoValoresVT atualizacaoVt) {
        this.atualizacaoVt = atualizacaoVt;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id only the same instance matches. Two entries for the same Colaborador and
        // period are different unless their ids agree.
        if (!(obj instanceof CadastroBeneficioRefeicaoCesta) || identificador == null) {
            return false;
        }
        return identificador.equals(((CadastroBeneficioRefeicaoCesta) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for an unsaved entry, the id's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or the text null before the first save.
        return String.valueOf(identificador);
    }
}
