/*
 * Maps INTEG_COMUNICADO_PRODUCAO, a header row tied to one Empresa and a date range that
 * references several other records and owns three child lists. The especies and subespecies lists
 * are linked through a join column written from this side. itensLotesContabeisDia is linked
 * through each item's integracaoComunicadoProd field. All three lists cascade every operation and
 * remove orphans, so saving or deleting the header saves or deletes its children.
 * bloqueioComProducao is also saved along with the header. Equality and hashing depend only on the
 * generated key.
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
@Table(name = "INTEG_COMUNICADO_PRODUCAO")
public class IntegracaoComunicadoProducao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INTEG_COMUNICADO_PRODUCAO")
    @SequenceGenerator(name = "GEN_INTEG_COMUNICADO_PRODUCAO", sequenceName = "GEN_INTEG_COMUNICADO_PRODUCAO", allocationSize = 1)
    @Column(name = "ID_INTEG_COMUNICADO_PRODUCAO")
    private Long identificador;

    /**
     * Lazy and without cascade, so the AnaliseCustoProd must already be persisted when this row is
     * flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ANALISE_CUSTO_PRODUCAO")
    private AnaliseCustoProd analiseCustoProducao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BLOQUEIO_ALTERACAO_ESTOQUE")
    private BloqueioAlteracaoEstoque bloqueioAlteracaoEstoque;

    /**
     * Hibernate's SAVE_UPDATE cascade saves or updates the BloqueioComProducao whenever this
     * header is saved, but does not delete it when the header is deleted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "ID_BLOQUEIO_COM_PRODUCAO")
    private BloqueioComProducao bloqueioComProducao;

    /**
     * Only the date part is stored, and dataInicial below follows the same rule. The class does
     * not check that dataInicial precedes dataFinal.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * The column name is set explicitly here, while the other Short fields take the provider's
     * default name, which is the field name.
     */
    @Column(name = "DESCO_COMUN_DE_VALOR_ZERADOS")
    private Short desconsiderarComunicadosDeValorZerados;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * A unidirectional one-to-many with a join column. The foreign key
     * ID_INTEGRACAO_COMUNICADO_PRODUC sits in INTEG_COMU_PROD_ESPECIE but is written from this
     * list. Adding an IntegComuProdEspecie here is therefore enough to link it, and removing one
     * deletes its row.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_INTEGRACAO_COMUNICADO_PRODUC")
    private List<IntegComuProdEspecie> especies = new ArrayList<>();

    /**
     * This and the next three Short settings are stored without explicit column names, and this
     * class enforces no range on their values.
     */
    private Short gerarLancAnalitico;

    private Short gerarLancCentroCusto;

    private Short gerarLancContabil;

    private Short gerarLancGerencial;

    /**
     * The inverse side: entries are linked only when each IntegracaoComProducaoItem has
     * integracaoComunicadoProd set to this header.
     */
    @OneToMany(mappedBy = "integracaoComunicadoProd", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<IntegracaoComProducaoItem> itensLotesContabeisDia = new ArrayList<>();

    /**
     * A LoteContabil reference separate from the lote held by each item, and without cascade, so
     * it must be saved on its own.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_TRANSFERENCIA_CUSTOS")
    private LoteContabil loteTransferenciaCustos;

    /**
     * Uses the same join column name as especies, but that column lives in the
     * INTEG_COMU_PROD_SUB_ESPECIE table.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_INTEGRACAO_COMUNICADO_PRODUC")
    private List<IntegComuProdSubEspecie> subespecies = new ArrayList<>();

    private Short tipoIntegracao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AnaliseCustoProd getAnaliseCustoProducao() {
        return analiseCustoProducao;
    }

    public void setAnaliseCustoProducao(AnaliseCustoProd analiseCustoProducao) {
        this.analiseCustoProducao = analiseCustoProducao;
    }

    public BloqueioAlteracaoEstoque getBloqueioAlteracaoEstoque() {
        return bloqueioAlteracaoEstoque;
    }

    public void setBloqueioAlteracaoEstoque(BloqueioAlteracaoEstoque bloqueioAlteracaoEstoque) {
        this.bloqueioAlteracaoEstoque = bloqueioAlteracaoEstoque;
    }

    public BloqueioComProducao getBloqueioComProducao() {
        return bloqueioComProducao;
    }

    public void setBloqueioComProducao(BloqueioComProducao bloqueioComProducao) {
        this.bloqueioComProducao = bloqueioComProducao;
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

    public Short getDesconsiderarComunicadosDeValorZerados() {
        return desconsiderarComunicadosDeValorZerados;
    }

    public void setDesconsiderarComunicadosDeValorZerados(Short desconsiderarComunicadosDeValorZerados) {
        this.desconsiderarComunicadosDeValorZerados = desconsiderarComunicadosDeValorZerados;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<IntegComuProdEspecie> getEspecies() {
        return especies;
    }

    public void setEspecies(List<IntegComuProdEspecie> especies) {
        this.especies = especies;
    }

    public Short getGerarLancAnalitico() {
        return gerarLancAnalitico;
    }

    public void setGerarLancAnalitico(Short gerarLancAnalitico) {
        this.gerarLancAnalitico = gerarLancAnalitico;
    }

    public Short getGerarLancCentroCusto() {
        return gerarLancCentroCusto;
    }

    public void setGerarLancCentroCusto(Short gerarLancCentroCusto) {
        this.gerarLancCentroCusto = gerarLancCentroCusto;
    }

    public Short getGerarLancContabil() {
        return gerarLancContabil;
    }

    public void setGerarLancContabil(Short gerarLancContabil) {
        this.gerarLancContabil = gerarLancContabil;
    }

    public Short getGerarLancGerencial() {
        return gerarLancGerencial;
    }

    public void setGerarLancGerencial(Short gerarLancGerencial) {
        this.gerarLancGerencial = gerarLancGerencial;
    }

    /**
     * Both accessors use a raw List. The field holds IntegracaoComProducaoItem, but callers get no
     * compile-time element type, and the setter accepts any List.
     */
    public List getItensLotesContabeisDia() {
        return itensLotesContabeisDia;
    }

    public void setItensLotesContabeisDia(List itensLotesContabeisDia) {
        this.itensLotesContabeisDia = itensLotesContabeisDia;
    }

    public LoteContabil getLoteTransferenciaCustos() {
        return loteTransferenciaCustos;
    }

    public void setLoteTransferenciaCustos(LoteContabil loteTransferenciaCustos) {
        this.loteTransferenciaCustos = loteTransferenciaCustos;
    }

    public List<IntegComuProdSubEspecie> getSubespecies() {
        return subespecies;
    }

    public void setSubespecies(List<IntegComuProdSubEspecie> subespecies) {
        this.subespecies = subespecies;
    }

    public Short getTipoIntegracao() {
        return tipoIntegracao;
    }

    public void setTipoIntegracao(Short tipoIntegracao) {
        this.tipoIntegracao = tipoIntegracao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved headers equal only themselves; two instances loaded with key 12 compare equal.
        if (!(obj instanceof IntegracaoComunicadoProducao) || identificador == null) {
            return false;
        }
        return identificador.equals(((IntegracaoComunicadoProducao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
