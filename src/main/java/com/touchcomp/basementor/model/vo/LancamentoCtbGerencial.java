/*
 * Maps one row of LANCAMENTO_CTB_GERENCIAL to a JPA entity. The entity links an Empresa, a
 * CentroCusto and a PlanoContaGerencial to a value, a history text, three dates and several Short
 * codes. Every accessor reads or writes a single field without checks, so any rule on the codes or
 * dates must be kept by callers. Identity comes only from the database sequence, and equals,
 * hashCode and toString all derive from that id.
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
@Table(name = "LANCAMENTO_CTB_GERENCIAL")
public class LancamentoCtbGerencial implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1 the provider draws one value from GEN_LANCAMENTO_CTB_GERENCIAL for
     * each persisted row instead of reserving a block. The id therefore stays null until the
     * entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LANCAMENTO_CTB_GERENCIAL")
    @SequenceGenerator(name = "GEN_LANCAMENTO_CTB_GERENCIAL", sequenceName = "GEN_LANCAMENTO_CTB_GERENCIAL", allocationSize = 1)
    @Column(name = "ID_LANCAMENTO_CTB_GERENCIAL")
    private Long identificador;

    /**
     * Lazy: the CentroCusto is fetched on first access, which needs an open persistence context.
     * The row itself stores only ID_CENTRO_CUSTO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    /**
     * TIMESTAMP keeps the time of day. dataPrevista and dataLancamento below use DATE, which
     * stores the day only.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataPrevista;

    private Short debCred;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Short gerado;

    /**
     * Large object mapping, so no column length is set here for historico.
     */
    @Lob
    private String historico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
    private PlanoContaGerencial planoContaGerencial;

    private Short provRealizado;

    private Short tipoLancamento;

    private Double valor;

    @Temporal(TemporalType.DATE)
    private Date dataLancamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataPrevista() {
        return dataPrevista;
    }

    public void setDataPrevista(Date dataPrevista) {
        this.dataPrevista = dataPrevista;
    }

    public Short getDebCred() {
        return debCred;
    }

    public void setDebCred(Short debCred) {
        this.debCred = debCred;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getGerado() {
        return gerado;
    }

    public void setGerado(Short gerado) {
        this.gerado = gerado;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public Short getProvRealizado() {
        return provRealizado;
    }

    public void setProvRealizado(Short provRealizado) {
        this.provRealizado = provRealizado;
    }

    public Short getTipoLancamento() {
        return tipoLancamento;
    }

    public void setTipoLancamento(Short tipoLancamento) {
        this.tipoLancamento = tipoLancamento;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Date getDataLancamento() {
        return dataLancamento;
    }

    public void setDataLancamento(Date dataLancamento) {
        this.dataLancamento = dataLancamento;
    }

    /**
     * Equal only when the other object is this class or a subclass, such as a lazy proxy, and the
     * two share a non-null identificador. For example, two copies loaded with id 7 are equal,
     * while two unsaved instances are equal only if they are the same reference. The other side's
     * id is read through its getter so a proxy can supply it.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LancamentoCtbGerencial) || identificador == null) {
            return false;
        }
        return identificador.equals(((LancamentoCtbGerencial) obj).getIdentificador());
    }

    /**
     * Matches equals: Objects.hashCode gives 0 while identificador is null, and the result changes
     * once persisting assigns the id.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the id alone, so an entity not yet persisted prints as the text null.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
