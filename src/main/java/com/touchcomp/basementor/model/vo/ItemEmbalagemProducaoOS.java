/*
 * Maps one row of ITEM_EMBALAGEM_PRODUCAO_OS as a JPA entity that records a Double quantity
 * against a stock centre, a label, a production event, a phase, a grade, a lot, a sub-division, a
 * work shift and an EmbalagemProducaoOS, all through lazy many-to-one links. It also owns a list
 * of TransferenciaCentroEstoque rows whose lifecycle follows this entity. Saving it through
 * Hibernate also saves or updates the linked EventoOsProducaoLinhaProd. As in the other entities
 * here, identity rests only on the sequence id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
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

@Entity
@Table(name = "ITEM_EMBALAGEM_PRODUCAO_OS")
public class ItemEmbalagemProducaoOS implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_EMBALAGEM_PRODUCAO_OS")
    @SequenceGenerator(name = "GEN_ITEM_EMBALAGEM_PRODUCAO_OS", sequenceName = "GEN_ITEM_EMBALAGEM_PRODUCAO_OS", allocationSize = 1)
    @Column(name = "ID_ITEM_EMBALAGEM_PRODUCAO_OS")
    private Long identificador;

    /**
     * Every many-to-one in this class is LAZY, so each may be a proxy that loads on first access
     * and needs an open session at that point.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ETIQ_ITEM_PRODUTO_EMBALAGEM")
    private EtiqItemProdutoEmbalagem etiqItemProdutoEmbalagem;

    /**
     * The Hibernate-specific SAVE_UPDATE cascade applies only to this link. Saving or updating the
     * item through the session also saves or updates the event, so a new, unsaved event is
     * persisted along with it. Deletes are not cascaded, so removing the item leaves the event in
     * place.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "ID_EVENTO_OS_PRODU_LINHA_PROD")
    private EventoOsProducaoLinhaProd eventoOSProducaoLinhaProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FASE_PRODUTIVA")
    private FaseProdutiva faseProdutiva;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_FABRICACAO")
    private LoteFabricacao loteFabricacao;

    private Double quantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUB_OS")
    private SubdivisaoOSProdLinhaProd subOS;

    /**
     * The child's itemEmbalagemProdOS field owns the foreign key, so each transfer added here must
     * also point back to this item or its row will not be linked. CascadeType.ALL carries persist,
     * merge and remove down to the transfers. orphanRemoval deletes a transfer row on flush once
     * it is taken out of this list. The list starts empty rather than null, so callers can add to
     * it straight away.
     */
    @OneToMany(mappedBy = "itemEmbalagemProdOS", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TransferenciaCentroEstoque> transferenciaCentroEstoque = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TURNO_DE_TRABALHO")
    private TurnoDeTrabalho turnoDeTrabalho;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMBALAGEM_PRODUCAO_OS")
    private EmbalagemProducaoOS embalagemProducaoOS;

    @Lob
    private String motivoDiferencaQtde;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public EtiqItemProdutoEmbalagem getEtiqItemProdutoEmbalagem() {
        return etiqItemProdutoEmbalagem;
    }

    public void setEtiqItemProdutoEmbalagem(EtiqItemProdutoEmbalagem etiqItemProdutoEmbalagem) {
        this.etiqItemProdutoEmbalagem = etiqItemProdutoEmbalagem;
    }

    public EventoOsProducaoLinhaProd getEventoOSProducaoLinhaProd() {
        return eventoOSProducaoLinhaProd;
    }

    public void setEventoOSProducaoLinhaProd(EventoOsProducaoLinhaProd eventoOSProducaoLinhaProd) {
        this.eventoOSProducaoLinhaProd = eventoOSProducaoLinhaProd;
    }

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public SubdivisaoOSProdLinhaProd getSubOS() {
        return subOS;
    }

    public void setSubOS(SubdivisaoOSProdLinhaProd subOS) {
        this.subOS = subOS;
    }

    public List<TransferenciaCentroEstoque> getTransferenciaCentroEstoque() {
        return transferenciaCentroEstoque;
    }

    /**
     * With orphanRemoval, Hibernate tracks the managed list instance itself. Clearing and
     * refilling the list returned by the getter keeps that tracking intact, whereas handing a
     * managed entity a brand-new list replaces the collection Hibernate is watching.
     */
    public void setTransferenciaCentroEstoque(List<TransferenciaCentroEstoque> transferenciaCentroEstoque) {
        this.transferenciaCentroEstoque = transferenciaCentroEstoque;
    }

    public TurnoDeTrabalho getTurnoDeTrabalho() {
        return turnoDeTrabalho;
    }

    public void setTurnoDeTrabalho(TurnoDeTrabalho turnoDeTrabalho) {
        this.turnoDeTrabalho = turnoDeTrabalho;
    }

    public EmbalagemProducaoOS getEmbalagemProducaoOS() {
        return embalagemProducaoOS;
    }

    public void setEmbalagemProducaoOS(EmbalagemProducaoOS embalagemProducaoOS) {
        this.embalagemProducaoOS = embalagemProducaoOS;
    }

    public String getMotivoDiferencaQtde() {
        return motivoDiferencaQtde;
    }

    public void setMotivoDiferencaQtde(String motivoDiferencaQtde) {
        this.motivoDiferencaQtde = motivoDiferencaQtde;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The test fails for any object that is not this type and for any unsaved instance. For
        // example, instances with ids 21 and 21 are equal, while an unsaved instance equals only
        // itself.
        if (!(obj instanceof ItemEmbalagemProducaoOS) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemEmbalagemProducaoOS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 while the id is null and follows the id afterwards, so it changes at the
        // moment the entity is first persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // An unsaved instance prints as "null" and a saved one as its id, for example "88"; no
        // other field appears.
        return String.valueOf(identificador);
    }
}
