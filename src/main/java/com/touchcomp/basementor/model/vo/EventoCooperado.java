/*
 * Maps table EVENTO_COOPERADO as a JPA entity that configures an event with a debit/credit text, a
 * description, discount and interest percentages, links to chart-of-account, management-account,
 * client-classification, payment-means, document-type and standard-history rows, and a parallel
 * set of fields suffixed Repasse. It owns a list of TipoValoresTitulosEventoCooperado children
 * that are saved and deleted with it. A @Version timestamp gives optimistic locking, and, unlike
 * its sibling entities, the string form is the description rather than the key.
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
@Table(name = "EVENTO_COOPERADO")
public class EventoCooperado implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means each new row takes exactly one value from sequence
     * GEN_EVENTO_COOPERADO.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EVENTO_COOPERADO")
    @SequenceGenerator(name = "GEN_EVENTO_COOPERADO", sequenceName = "GEN_EVENTO_COOPERADO", allocationSize = 1)
    @Column(name = "ID_EVENTO_COOPERADO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_PESSOA")
    private ClassificacaoClientes classificacaoPessoa;

    /**
     * Both classifications reference ClassificacaoClientes through separate join columns, so they
     * may point at different rows or at the same one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_PESSOA_REPASSE")
    private com.touchcomp.basementor.model.vo.ClassificacaoClientes classificacaoPessoaRepasse;

    /**
     * contabilizarEvento and repasse are raw Short flags; this class does not interpret them or
     * tie them to the Repasse-suffixed fields.
     */
    private Short contabilizarEvento;

    /**
     * The provider advances this timestamp on each update and checks the old value in the UPDATE
     * condition, so saving a copy that carries a stale timestamp fails with an optimistic lock
     * error instead of overwriting newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both date and time of registration.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Declared not null with up to 100 characters, so a schema built from this mapping rejects a
     * row whose debCred is left null.
     */
    @Column(length = 100, nullable = false)
    private String debCred;

    /**
     * Up to 250 characters; toString returns this value as it stands.
     */
    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_HISTORICO_PADRAO")
    private HistoricoPadrao historicoPadrao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MEIO_PAGAMENTO")
    private MeioPagamento meioPagamento;

    /**
     * The four percentages are Double wrappers, so null stays distinct from 0.0, and no range or
     * scale is enforced here.
     */
    private Double percDesconto;

    private Double percDescontoRepasse;

    private Double percJuros;

    private Double percJurosRepasse;

    /**
     * Four PlanoConta links use four distinct join columns, so the general, credit, debit and
     * repasse accounts are set independently and may differ or coincide.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_CONTABIL")
    private PlanoConta planoContaContabil;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_CONTABIL_CREDITO")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaContabilCredito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_CONTABIL_DEBITO")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaContabilDebito;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_CONTABIL_REPASSE")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaContabilRepasse;

    /**
     * The management account follows the same pattern, with a base link here and a repasse link in
     * column ID_PLANO_CONTA_GEREN_REPASSE.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
    private PlanoContaGerencial planoContaGerencial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GEREN_REPASSE")
    private com.touchcomp.basementor.model.vo.PlanoContaGerencial planoContaGerencialRepasse;

    private Short repasse;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DOC")
    private TipoDoc tipoDoc;

    /**
     * The child side owns the foreign key through its eventoCooperado field, so a child added here
     * must also point back to this event to be linked when saved. CascadeType.ALL carries persist,
     * merge and remove to the children, and orphanRemoval deletes a child's row once it leaves the
     * list.
     */
    @OneToMany(mappedBy = "eventoCooperado", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TipoValoresTitulosEventoCooperado> tipoValoresTitulosEventoCooperado = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoClientes getClassificacaoPessoa() {
        return classificacaoPessoa;
    }

    public void setClassificacaoPessoa(ClassificacaoClientes classificacaoPessoa) {
        this.classificacaoPessoa = classificacaoPessoa;
    }

    public com.touchcomp.basementor.model.vo.ClassificacaoClientes getClassificacaoPessoaRepasse() {
        return classificacaoPessoaRepasse;
    }

    public void setClassificacaoPessoaRepasse(com.touchcomp.basementor.model.vo.ClassificacaoClientes classificacaoPessoaRepasse) {
        this.classificacaoPessoaRepasse = classificacaoPessoaRepasse;
    }

    public Short getContabilizarEvento() {
        return contabilizarEvento;
    }

    public void setContabilizarEvento(Short contabilizarEvento) {
        this.contabilizarEvento = contabilizarEvento;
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

    public String getDebCred() {
        return debCred;
    }

    public void setDebCred(String debCred) {
        this.debCred = debCred;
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

    public HistoricoPadrao getHistoricoPadrao() {
        return historicoPadrao;
    }

    public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
        this.historicoPadrao = historicoPadrao;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    public Double getPercDescontoRepasse() {
        return percDescontoRepasse;
    }

    public void setPercDescontoRepasse(Double percDescontoRepasse) {
        this.percDescontoRepasse = percDescontoRepasse;
    }

    public Double getPercJuros() {
        return percJuros;
    }

    public void setPercJuros(Double percJuros) {
        this.percJuros = percJuros;
    }

    public Double getPercJurosRepasse() {
        return percJurosRepasse;
    }

    public void setPercJurosRepasse(Double percJurosRepasse) {
        this.percJurosRepasse = percJurosRepasse;
    }

    public PlanoConta getPlanoContaContabil() {
        return planoContaContabil;
    }

    public void setPlanoContaContabil(PlanoConta planoContaContabil) {
        this.planoContaContabil = planoContaContabil;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaContabilCredito() {
        return planoContaContabilCredito;
    }

    public void setPlanoContaContabilCredito(com.touchcomp.basementor.model.vo.PlanoConta planoContaContabilCredito) {
        this.planoContaContabilCredito = planoContaContabilCredito;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaContabilDebito() {
        return planoContaContabilDebito;
    }

    public void setPlanoContaContabilDebito(com.touchcomp.basementor.model.vo.PlanoConta planoContaContabilDebito) {
        this.planoContaContabilDebito = planoContaContabilDebito;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaContabilRepasse() {
        return planoContaContabilRepasse;
    }

    public void setPlanoContaContabilRepasse(com.touchcomp.basementor.model.vo.PlanoConta planoContaContabilRepasse) {
        this.planoContaContabilRepasse = planoContaContabilRepasse;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public com.touchcomp.basementor.model.vo.PlanoContaGerencial getPlanoContaGerencialRepasse() {
        return planoContaGerencialRepasse;
    }

    public void setPlanoContaGerencialRepasse(com.touchcomp.basementor.model.vo.PlanoContaGerencial planoContaGerencialRepasse) {
        this.planoContaGerencialRepasse = planoContaGerencialRepasse;
    }

    public Short getRepasse() {
        return repasse;
    }

    public void setRepasse(Short repasse) {
        this.repasse = repasse;
    }

    public TipoDoc getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(TipoDoc tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    public List<TipoValoresTitulosEventoCooperado> getTipoValoresTitulosEventoCooperado() {
        return tipoValoresTitulosEventoCooperado;
    }

    /**
     * The field starts as an empty ArrayList so the getter yields a list before any child is
     * added; passing null here removes that guarantee.
     */
    public void setTipoValoresTitulosEventoCooperado(List<TipoValoresTitulosEventoCooperado> tipoValoresTitulosEventoCooperado) {
        this.tipoValoresTitulosEventoCooperado = tipoValoresTitulosEventoCooperado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only when both sides carry the same non-null key; a matching description alone
        // does not make two events equal.
        if (!(obj instanceof EventoCooperado) || identificador == null) {
            return false;
        }
        return identificador.equals(((EventoCooperado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null key, so the hash shifts once the sequence assigns
        // one.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, so an instance with descricao unset prints as null and two
        // events with the same description print alike.
        return descricao;
    }
}
