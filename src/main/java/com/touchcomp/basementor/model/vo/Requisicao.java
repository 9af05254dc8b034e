/*
 * Maps a REQUISICAO row: a registration timestamp, a day-only requisition date, the Empresa, and a
 * list of ItemRequisicao whose lifecycle follows this entity. Lazy many-to-one links tie it to a
 * NotaFiscalTerceiros, an AtendPedidoAlmox, an EventoOsProducaoLinhaProd, an
 * IntegracaoRequisicaoItem and a LoteContabil, each stored as its own foreign-key column. Equality
 * and hashing depend only on the sequence-generated key.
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
@Table(name = "REQUISICAO")
public class Requisicao implements InterfaceVO, Serializable {

    /**
     * Taken from GEN_REQUISICAO one value per insert. It is null until persist, and equals,
     * hashCode and toString all depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REQUISICAO")
    @SequenceGenerator(name = "GEN_REQUISICAO", sequenceName = "GEN_REQUISICAO", allocationSize = 1)
    @Column(name = "ID_REQUISICAO")
    private Long identificador;

    /**
     * TIMESTAMP keeps the time of day, while dataRequisicao below is DATE and drops any time part
     * when stored.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataRequisicao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * ItemRequisicao owns the foreign key through its requisicao field, so each item put in this
     * list must have that field referencing this entity or the link is not written. cascade ALL
     * saves, merges and deletes items with the requisition. orphanRemoval deletes an item once it
     * is removed from the list.
     */
    @OneToMany(mappedBy = "requisicao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemRequisicao> itensRequisicao = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_TERC")
    private NotaFiscalTerceiros notaFiscalTerc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ATEND_PEDIDO_ALMOX")
    private AtendPedidoAlmox atendPedidoAlmox;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_OS_PRODU_LINHA_PROD")
    private EventoOsProducaoLinhaProd eventoOsProducaoLinhaProd;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataRequisicao() {
        return dataRequisicao;
    }

    public void setDataRequisicao(Date dataRequisicao) {
        this.dataRequisicao = dataRequisicao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemRequisicao> getItensRequisicao() {
        return itensRequisicao;
    }

    public void setItensRequisicao(List<ItemRequisicao> itensRequisicao) {
        this.itensRequisicao = itensRequisicao;
    }

    public NotaFiscalTerceiros getNotaFiscalTerc() {
        return notaFiscalTerc;
    }

    public void setNotaFiscalTerc(NotaFiscalTerceiros notaFiscalTerc) {
        this.notaFiscalTerc = notaFiscalTerc;
    }

    public AtendPedidoAlmox getAtendPedidoAlmox() {
        return atendPedidoAlmox;
    }

    public void setAtendPedidoAlmox(AtendPedidoAlmox atendPedidoAlmox) {
        this.atendPedidoAlmox = atendPedidoAlmox;
    }

    public EventoOsProducaoLinhaProd getEventoOsProducaoLinhaProd() {
        return eventoOsProducaoLinhaProd;
    }

    public void setEventoOsProducaoLinhaProd(EventoOsProducaoLinhaProd eventoOsProducaoLinhaProd) {
        this.eventoOsProducaoLinhaProd = eventoOsProducaoLinhaProd;
    }

    /**
     * Matching keys such as 40 and 40 make two requisitions equal. Unsaved ones never equal
     * anything but themselves.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Requisicao) || identificador == null) {
            return false;
        }
        return identificador.equals(((Requisicao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Fully qualified annotations map this exactly like the other lazy links, here through
     * ID_INTEGRACAO_REQUISICAO_ITEM. Where the field sits in the class does not affect the
     * mapping.
     */
    @javax.persistence.ManyToOne(fetch = javax.persistence.FetchType.LAZY)
    @javax.persistence.JoinColumn(name = "ID_INTEGRACAO_REQUISICAO_ITEM")
    private IntegracaoRequisicaoItem integracaoRequisicaoItem;

    public IntegracaoRequisicaoItem getIntegracaoRequisicaoItem() {
        return integracaoRequisicaoItem;
    }

    public void setIntegracaoRequisicaoItem(IntegracaoRequisicaoItem integracaoRequisicaoItem) {
        this.integracaoRequisicaoItem = integracaoRequisicaoItem;
    }

    /**
     * Lazy foreign key ID_LOTE_CONTABIL to a LoteContabil. It is left null when no batch is
     * linked.
     */
    @javax.persistence.ManyToOne(fetch = javax.persistence.FetchType.LAZY)
    @javax.persistence.JoinColumn(name = "ID_LOTE_CONTABIL")
    private LoteContabil loteContabil;

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }
}
