/*
 * Maps one row of MOVIMENTO_BANCARIO as a JPA entity. The row holds a value with launch and
 * clearing dates on a ContaValores for an Empresa. It links lazily to the records it came from
 * (transfer, settlement group, cheque, integration) and owns its list of
 * ContraPartMovimentoBancario rows, which are saved and deleted with it. Identity is the
 * sequence-generated identificador, which equals, hashCode and toString all rely on, so a movement
 * behaves differently before and after its first insert.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "MOVIMENTO_BANCARIO")
public class MovimentoBancario implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 makes every insert take exactly one value from GEN_MOVIMENTO_BANCARIO,
     * with no block cached in memory; identificador stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MOVIMENTO_BANCARIO")
    @SequenceGenerator(name = "GEN_MOVIMENTO_BANCARIO", sequenceName = "GEN_MOVIMENTO_BANCARIO", allocationSize = 1)
    @Column(name = "ID_MOVIMENTO_BANCARIO")
    private Long identificador;

    /**
     * Every association here is LAZY: the related row is loaded on first access, which must happen
     * while the persistence session is open or Hibernate throws LazyInitializationException.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_RESULTADO_CONT_FIN")
    private CentroResultadoContFin centroResultadoContFin;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTA_VALOR")
    private ContaValores contaValor;

    /**
     * TemporalType.DATE keeps only the day; any time of day set on dataCompensacao or
     * dataLancamento is dropped when stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataCompensacao;

    @Temporal(TemporalType.DATE)
    private Date dataLancamento;

    /**
     * A Short column whose range this class does not check; the same holds for naoContabilizarMov.
     */
    private Short debCred;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Lob
    private String historico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INTEG_MOV_BANCARIO_MOVIMENTO")
    private IntegracaoMovBancarioMovimento integracaoMovBancarioMovimento;

    /**
     * A binary Double, so cent amounts can carry rounding error; sums of many movements may need
     * rounding before they are compared.
     */
    private Double valor;

    /**
     * Unlike the two DATE fields, dataCadastro keeps both date and time.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private Short naoContabilizarMov;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TRANSFERENCIA_VALOR")
    private TransferenciaContaValor transferenciaValor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_DE_BAIXA_FORMAS")
    private GrupoDeBaixaFormas grupoDeBaixaFormas;

    // The own cheque the movement pays; the cheque's compensation sets the movement's clearing
    // date through it (ChequeDAO.updateMovimentoBancario).
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CHEQUE")
    private Cheque cheque;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroResultadoContFin getCentroResultadoContFin() {
        return centroResultadoContFin;
    }

    public void setCentroResultadoContFin(CentroResultadoContFin centroResultadoContFin) {
        this.centroResultadoContFin = centroResultadoContFin;
    }

    public ContaValores getContaValor() {
        return contaValor;
    }

    public void setContaValor(ContaValores contaValor) {
        this.contaValor = contaValor;
    }

    public Date getDataCompensacao() {
        return dataCompensacao;
    }

    public void setDataCompensacao(Date dataCompensacao) {
        this.dataCompensacao = dataCompensacao;
    }

    public Date getDataLancamento() {
        return dataLancamento;
    }

    public void setDataLancamento(Date dataLancamento) {
        this.dataLancamento = dataLancamento;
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

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public IntegracaoMovBancarioMovimento getIntegracaoMovBancarioMovimento() {
        return integracaoMovBancarioMovimento;
    }

    public void setIntegracaoMovBancarioMovimento(IntegracaoMovBancarioMovimento integracaoMovBancarioMovimento) {
        this.integracaoMovBancarioMovimento = integracaoMovBancarioMovimento;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Short getNaoContabilizarMov() {
        return naoContabilizarMov;
    }

    public void setNaoContabilizarMov(Short naoContabilizarMov) {
        this.naoContabilizarMov = naoContabilizarMov;
    }

    public TransferenciaContaValor getTransferenciaValor() {
        return transferenciaValor;
    }

    public void setTransferenciaValor(TransferenciaContaValor transferenciaValor) {
        this.transferenciaValor = transferenciaValor;
    }

    public GrupoDeBaixaFormas getGrupoDeBaixaFormas() {
        return grupoDeBaixaFormas;
    }

    public void setGrupoDeBaixaFormas(GrupoDeBaixaFormas grupoDeBaixaFormas) {
        this.grupoDeBaixaFormas = grupoDeBaixaFormas;
    }

    /**
     * mappedBy puts the foreign key on ContraPartMovimentoBancario.movimentoBancario, so an item
     * added here is linked only if that field points back to this movement. With CascadeType.ALL
     * and orphanRemoval, persisting or deleting the movement does the same to its items, and an
     * item removed from the list is deleted on flush.
     */
    @OneToMany(mappedBy = "movimentoBancario", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ContraPartMovimentoBancario> contraPartidas = new ArrayList<>();

    public List<ContraPartMovimentoBancario> getContraPartidas() {
        return contraPartidas;
    }

    /**
     * On a loaded entity, change the list in place: Hibernate tracks the collection instance it
     * loaded, and under orphanRemoval swapping in a different list makes the flush fail.
     */
    public void setContraPartidas(List<ContraPartMovimentoBancario> contraPartidas) {
        this.contraPartidas = contraPartidas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Instances match only by identificador. An unsaved movement (null id) equals nothing but
        // itself, so two new movements are never equal.
        if (!(obj instanceof MovimentoBancario) || identificador == null) {
            return false;
        }
        return identificador.equals(((MovimentoBancario) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, and the hash changes once the id is assigned. A
        // movement put in a HashSet or used as a HashMap key before persisting can't be found
        // there afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, or "null" before the first insert.
        return String.valueOf(identificador);
    }

    public Cheque getCheque() {
        return cheque;
    }

    public void setCheque(Cheque cheque) {
        this.cheque = cheque;
    }
}
