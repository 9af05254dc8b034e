/*
 * Maps table PROVISAO_JUROS, a header record for a company holding a date range, a movement date,
 * a description, debit and credit accounts, a managerial account, a standard history and a
 * TabelaJurosCooperado. It owns three child lists, ItemCooperadoJuros,
 * ProvisaoJurosLancamentosGerenciais and ProvisaoJurosEventoCooperado, each mapped by the
 * children's provisaoJuros field and cascaded with orphan removal. Two LoteContabil references,
 * lote and loteIrrf, are also fully cascaded, so persisting or removing this header does the same
 * to those lots. A timestamp version field guards concurrent updates, and equality rests on the
 * generated id.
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
@Table(name = "PROVISAO_JUROS")
public class ProvisaoJuros implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROVISAO_JUROS")
    @SequenceGenerator(name = "GEN_PROVISAO_JUROS", sequenceName = "GEN_PROVISAO_JUROS", allocationSize = 1)
    @Column(name = "ID_PROVISAO_JUROS")
    private Long identificador;

    /**
     * ativo and descProvSemImpostos are stored as nullable Short values in columns named after the
     * fields.
     */
    private Short ativo;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * Kept with full date and time, unlike dataFinal, dataInicial and dataMovimento, which are
     * stored as dates only.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @Temporal(TemporalType.DATE)
    private Date dataMovimento;

    private Short descProvSemImpostos;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_HISTORICO")
    private HistoricoPadrao historico;

    /**
     * mappedBy means ItemCooperadoJuros.provisaoJuros owns the foreign key, so each item must
     * reference this header before flush; removal from the list deletes the item.
     */
    @OneToMany(mappedBy = "provisaoJuros", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemCooperadoJuros> itens = new ArrayList<>();

    /**
     * Same ownership rule as itens: the link is written from each entry's provisaoJuros field, and
     * all operations cascade from here.
     */
    @OneToMany(mappedBy = "provisaoJuros", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ProvisaoJurosLancamentosGerenciais> lancamentosCtbGerenciais = new ArrayList<>();

    /**
     * Unlike most many-to-one links here, this one cascades every operation, remove included:
     * deleting the header deletes the referenced lot too, and a new lot is persisted along with
     * the header.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_LOTE")
    private LoteContabil lote;

    /**
     * Second lot, kept in column ID_LOTE_IRRF, with the same full cascade as lote; the fully
     * qualified type name refers to the same LoteContabil class in this package.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_LOTE_IRRF")
    private com.touchcomp.basementor.model.vo.LoteContabil loteIrrf;

    /**
     * Account references for credit and debit; neither cascades, so both must point at existing
     * rows.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_CRED")
    private PlanoConta planoContaCred;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_DEB")
    private com.touchcomp.basementor.model.vo.PlanoConta planoContaDeb;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
    private PlanoContaGerencial planoContaGerencial;

    /**
     * Third child list, owned by ProvisaoJurosEventoCooperado.provisaoJuros and cascaded with
     * orphan removal like the others.
     */
    @OneToMany(mappedBy = "provisaoJuros", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ProvisaoJurosEventoCooperado> provisaoJurosEventoCooperado = new ArrayList<>();

    /**
     * Lazily loaded and not cascaded; the table must already exist as a row when this header is
     * flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TABELA_JUROS_COOPERADO")
    private TabelaJurosCooperado tabelaJurosCooperado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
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

    public Date getDataMovimento() {
        return dataMovimento;
    }

    public void setDataMovimento(Date dataMovimento) {
        this.dataMovimento = dataMovimento;
    }

    public Short getDescProvSemImpostos() {
        return descProvSemImpostos;
    }

    public void setDescProvSemImpostos(Short descProvSemImpostos) {
        this.descProvSemImpostos = descProvSemImpostos;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public HistoricoPadrao getHistorico() {
        return historico;
    }

    public void setHistorico(HistoricoPadrao historico) {
        this.historico = historico;
    }

    /**
     * Returns the list held by this header rather than a copy, so additions and removals made
     * through it are what cascade and orphan removal act on.
     */
    public List<ItemCooperadoJuros> getItens() {
        return itens;
    }

    public void setItens(List<ItemCooperadoJuros> itens) {
        this.itens = itens;
    }

    public List<ProvisaoJurosLancamentosGerenciais> getLancamentosCtbGerenciais() {
        return lancamentosCtbGerenciais;
    }

    public void setLancamentosCtbGerenciais(List<ProvisaoJurosLancamentosGerenciais> lancamentosCtbGerenciais) {
        this.lancamentosCtbGerenciais = lancamentosCtbGerenciais;
    }

    public LoteContabil getLote() {
        return lote;
    }

    public void setLote(LoteContabil lote) {
        this.lote = lote;
    }

    public com.touchcomp.basementor.model.vo.LoteContabil getLoteIrrf() {
        return loteIrrf;
    }

    public void setLoteIrrf(com.touchcomp.basementor.model.vo.LoteContabil loteIrrf) {
        this.loteIrrf = loteIrrf;
    }

    public PlanoConta getPlanoContaCred() {
        return planoContaCred;
    }

    public void setPlanoContaCred(PlanoConta planoContaCred) {
        this.planoContaCred = planoContaCred;
    }

    public com.touchcomp.basementor.model.vo.PlanoConta getPlanoContaDeb() {
        return planoContaDeb;
    }

    public void setPlanoContaDeb(com.touchcomp.basementor.model.vo.PlanoConta planoContaDeb) {
        this.planoContaDeb = planoContaDeb;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public List<ProvisaoJurosEventoCooperado> getProvisaoJurosEventoCooperado() {
        return provisaoJurosEventoCooperado;
    }

    public void setProvisaoJurosEventoCooperado(List<ProvisaoJurosEventoCooperado> provisaoJurosEventoCooperado) {
        this.provisaoJurosEventoCooperado = provisaoJurosEventoCooperado;
    }

    public TabelaJurosCooperado getTabelaJurosCooperado() {
        return tabelaJurosCooperado;
    }

    public void setTabelaJurosCooperado(TabelaJurosCooperado tabelaJurosCooperado) {
        this.tabelaJurosCooperado = tabelaJurosCooperado;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * An unsaved header equals only itself; once this side has an id, only the ids are compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProvisaoJuros) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProvisaoJuros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao directly, which is null when no description is set.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
