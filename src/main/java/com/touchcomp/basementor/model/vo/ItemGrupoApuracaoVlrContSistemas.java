/*
 * Maps one row of ITE_GRUP_APUR_VLR_CONT_SIST. It holds monetary Double totals, a large text note,
 * lazy links to a client, a monthly cost, the parent group and two Rps records, and five owned
 * child collections. Four collections are inverse sides (mappedBy), so their rows are linked from
 * the child's back reference, while titulos is owned here through a join column in the Titulo
 * table. Every collection cascades all operations and removes orphans, so saving or deleting this
 * item saves or deletes the whole tree. No method computes the totals; they are stored as set.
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
@Table(name = "ITE_GRUP_APUR_VLR_CONT_SIST")
public class ItemGrupoApuracaoVlrContSistemas implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert takes one value from GEN_ITE_GRUP_APUR_VLR_CONT_SIST, and
     * the id is null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITE_GRUP_APUR_VLR_CONT_SIST")
    @SequenceGenerator(name = "GEN_ITE_GRUP_APUR_VLR_CONT_SIST", sequenceName = "GEN_ITE_GRUP_APUR_VLR_CONT_SIST", allocationSize = 1)
    @Column(name = "ID_ITE_GRUP_APUR_VLR_CONT_SIST")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE_FINANC_CONT_SISTEMAS")
    private ClienteFinancContSistemas clienteFinancContSistemas;

    /**
     * Inverse side: the foreign key is written from each GrApuracaoCredDebValorTouch's
     * itemGrupoApuracao field, so adding an element here without setting that field does not link
     * it in the database. Cascade and orphan removal still act through this list.
     */
    @OneToMany(mappedBy = "itemGrupoApuracao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GrApuracaoCredDebValorTouch> creditoValorTouch = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CUSTO_MENSAL")
    private CustoMensal custoMensal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_APURA_VLR_CONT_SISTE")
    private GrupoApuracaoVlrContSistemas grupoApuracaoVlrContSistemas;

    private Short infValorFatMensal;

    /**
     * Same rule as creditoValorTouch: the child's itemGrupoApuracao field owns the link, so it
     * must be set on each GrApuracaoItemVendaTouch added here.
     */
    @OneToMany(mappedBy = "itemGrupoApuracao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GrApuracaoItemVendaTouch> itemVendaServicosTouch = new ArrayList<>();

    /**
     * Linked from the child's itemGrupoApuracaoVlrContSistemas field; removing an element from
     * this list deletes its row at flush because of orphan removal.
     */
    @OneToMany(mappedBy = "itemGrupoApuracaoVlrContSistemas", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemOutrosServicosApuracao> itensOutrosServicosApuracao = new ArrayList<>();

    /**
     * Same mapping as itensOutrosServicosApuracao, for ItemReembolsoApuracao rows.
     */
    @OneToMany(mappedBy = "itemGrupoApuracaoVlrContSistemas", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemReembolsoApuracao> itensReembolsoApuracao = new ArrayList<>();

    @Lob
    private String observacao;

    /**
     * rpsMensal and rpsVenda point to the same Rps table through separate columns and are set
     * independently; either may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RPS_MENSAL")
    private Rps rpsMensal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RPS_VENDA")
    private com.touchcomp.basementor.model.vo.Rps rpsVenda;

    /**
     * Unidirectional owned list: the ID_ITE_GRUP_APUR_VLR_CONT_SIST column in the Titulo table is
     * written from this side, so a Titulo needs no back reference to be linked. Cascade ALL
     * removes the titles along with this item, and dropping a Titulo from the list deletes it.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ITE_GRUP_APUR_VLR_CONT_SIST")
    private List<Titulo> titulos = new ArrayList<>();

    /**
     * Amounts are nullable Doubles with no rounding here; sums use binary floating point, so 0.1 +
     * 0.2 yields 0.30000000000000004.
     */
    private Double valorCredito;

    private Double valorDebito;

    private Double valorFatMensInf;

    private Double valorMensal;

    private Double valorOutrosServicos;

    private Double valorReembolso;

    private Double valorRenegociacao;

    private Double valorTotal;

    private Double valorVenda;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClienteFinancContSistemas getClienteFinancContSistemas() {
        return clienteFinancContSistemas;
    }

    public void setClienteFinancContSistemas(ClienteFinancContSistemas clienteFinancContSistemas) {
        this.clienteFinancContSistemas = clienteFinancContSistemas;
    }

    public List<GrApuracaoCredDebValorTouch> getCreditoValorTouch() {
        return creditoValorTouch;
    }

    public void setCreditoValorTouch(List<GrApuracaoCredDebValorTouch> creditoValorTouch) {
        this.creditoValorTouch = creditoValorTouch;
    }

    public CustoMensal getCustoMensal() {
        return custoMensal;
    }

    public void setCustoMensal(CustoMensal custoMensal) {
        this.custoMensal = custoMensal;
    }

    public GrupoApuracaoVlrContSistemas getGrupoApuracaoVlrContSistemas() {
        return grupoApuracaoVlrContSistemas;
    }

    public void setGrupoApuracaoVlrContSistemas(GrupoApuracaoVlrContSistemas grupoApuracaoVlrContSistemas) {
        this.grupoApuracaoVlrContSistemas = grupoApuracaoVlrContSistemas;
    }

    public Short getInfValorFatMensal() {
        return infValorFatMensal;
    }

    public void setInfValorFatMensal(Short infValorFatMensal) {
        this.infValorFatMensal = infValorFatMensal;
    }

    public List<GrApuracaoItemVendaTouch> getItemVendaServicosTouch() {
        return itemVendaServicosTouch;
    }

    public void setItemVendaServicosTouch(List<GrApuracaoItemVendaTouch> itemVendaServicosTouch) {
        this.itemVendaServicosTouch = itemVendaServicosTouch;
    }

    public List<ItemOutrosServicosApuracao> getItensOutrosServicosApuracao() {
        return itensOutrosServicosApuracao;
    }

    public void setItensOutrosServicosApuracao(List<ItemOutrosServicosApuracao> itensOutrosServicosApuracao) {
        this.itensOutrosServicosApuracao = itensOutrosServicosApuracao;
    }

    public List<ItemReembolsoApuracao> getItensReembolsoApuracao() {
        return itensReembolsoApuracao;
    }

    public void setItensReembolsoApuracao(List<ItemReembolsoApuracao> itensReembolsoApuracao) {
        this.itensReembolsoApuracao = itensReembolsoApuracao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Rps getRpsMensal() {
        return rpsMensal;
    }

    public void setRpsMensal(Rps rpsMensal) {
        this.rpsMensal = rpsMensal;
    }

    public com.touchcomp.basementor.model.vo.Rps getRpsVenda() {
        return rpsVenda;
    }

    public void setRpsVenda(com.touchcomp.basementor.model.vo.Rps rpsVenda) {
        this.rpsVenda = rpsVenda;
    }

    /**
     * Returns the live list that the cascade and orphan removal act on, not a copy.
     */
    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public Double getValorCredito() {
        return valorCredito;
    }

    public void setValorCredito(Double valorCredito) {
        this.valorCredito = valorCredito;
    }

    public Double getValorDebito() {
        return valorDebito;
    }

    public void setValorDebito(Double valorDebito) {
        this.valorDebito = valorDebito;
    }

    public Double getValorFatMensInf() {
        return valorFatMensInf;
    }

    public void setValorFatMensInf(Double valorFatMensInf) {
        this.valorFatMensInf = valorFatMensInf;
    }

    public Double getValorMensal() {
        return valorMensal;
    }

    public void setValorMensal(Double valorMensal) {
        this.valorMensal = valorMensal;
    }

    public Double getValorOutrosServicos() {
        return valorOutrosServicos;
    }

    public void setValorOutrosServicos(Double valorOutrosServicos) {
        this.valorOutrosServicos = valorOutrosServicos;
    }

    public Double getValorReembolso() {
        return valorReembolso;
    }

    public void setValorReembolso(Double valorReembolso) {
        this.valorReembolso = valorReembolso;
    }

    public Double getValorRenegociacao() {
        return valorRenegociacao;
    }

    public void setValorRenegociacao(Double valorRenegociacao) {
        this.valorRenegociacao = valorRenegociacao;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorVenda() {
        return valorVenda;
    }

    public void setValorVenda(Double valorVenda) {
        this.valorVenda = valorVenda;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id or another type gives false; otherwise the ids decide, so two copies of row
        // 100 are equal.
        if (!(obj instanceof ItemGrupoApuracaoVlrContSistemas) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemGrupoApuracaoVlrContSistemas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 until an id exists, then the Long's hash, e.g. 100 for id 100.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
