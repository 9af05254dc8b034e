/*
 * Maps one row of PEDIDOS_TRANSPORTES: a transport order with its sender and receiver units, the
 * tomador, the predominant product, measure unit, owning company, freight value, volume and trip
 * length. Every single-valued relation is a lazy many-to-one, while programacaoViagens is a
 * one-to-many owned by ProgramacaoViagens, whose rows are saved and deleted along with this order.
 * equals and hashCode go only by identificador, so they tell orders apart only once they have been
 * persisted.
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
@Table(name = "PEDIDOS_TRANSPORTES")
public class PedidosTransportes implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from GEN_PEDIDOS_TRANSPORTES (allocationSize 1); before persist
     * the key is null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PEDIDOS_TRANSPORTES")
    @SequenceGenerator(name = "GEN_PEDIDOS_TRANSPORTES", sequenceName = "GEN_PEDIDOS_TRANSPORTES", allocationSize = 1)
    @Column(name = "ID_PEDIDOS_TRANSPORTES")
    private Long identificador;

    /**
     * TemporalType.DATE keeps only the calendar day; any time of day set here is dropped on write.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    /**
     * destinatario and remetente point at the same entity type through separate columns,
     * ID_DESTINATARIO and ID_REMETENTE, so one unit may fill both roles.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DESTINATARIO")
    private UnidadeFatTransporte destinatario;

    /**
     * Wrapper types such as Double and Integer map nullable columns; unboxing a null diasViagem or
     * valorFrete into a primitive throws NullPointerException.
     */
    private Double diasViagem;

    private Integer numeroPedido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO_PREDOMINANTE")
    private ProdutoPredominanteCte produtoPredominante;

    /**
     * mappedBy makes the pedidosTransportes field of ProgramacaoViagens the owner of the foreign
     * key, so a child added to this list is linked only if that field also points here; cascade
     * ALL saves and removes children with the order, and orphanRemoval deletes a child dropped
     * from the list.
     */
    @OneToMany(mappedBy = "pedidosTransportes", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ProgramacaoViagens> programacaoViagens = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REMETENTE")
    private UnidadeFatTransporte remetente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TOMADOR_SERVICO")
    private TomadorServicoRh tomadorServico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_MEDIDA")
    private UnidadeMedida unidadeMedida;

    private Double valorFrete;

    private Double volume;

    private Short status;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public UnidadeFatTransporte getDestinatario() {
        return destinatario;
    }

    public void setDestinatario(UnidadeFatTransporte destinatario) {
        this.destinatario = destinatario;
    }

    public Double getDiasViagem() {
        return diasViagem;
    }

    public void setDiasViagem(Double diasViagem) {
        this.diasViagem = diasViagem;
    }

    public Integer getNumeroPedido() {
        return numeroPedido;
    }

    public void setNumeroPedido(Integer numeroPedido) {
        this.numeroPedido = numeroPedido;
    }

    public ProdutoPredominanteCte getProdutoPredominante() {
        return produtoPredominante;
    }

    public void setProdutoPredominante(ProdutoPredominanteCte produtoPredominante) {
        this.produtoPredominante = produtoPredominante;
    }

    public List<ProgramacaoViagens> getProgramacaoViagens() {
        return programacaoViagens;
    }

    public void setProgramacaoViagens(List<ProgramacaoViagens> programacaoViagens) {
        this.programacaoViagens = programacaoViagens;
    }

    public UnidadeFatTransporte getRemetente() {
        return remetente;
    }

    public void setRemetente(UnidadeFatTransporte remetente) {
        this.remetente = remetente;
    }

    public TomadorServicoRh getTomadorServico() {
        return tomadorServico;
    }

    public void setTomadorServico(TomadorServicoRh tomadorServico) {
        this.tomadorServico = tomadorServico;
    }

    public UnidadeMedida getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved orders are never equal unless they are the same object; the other side is
        // read through getIdentificador, so a lazy proxy also yields its key.
        if (!(obj instanceof PedidosTransportes) || identificador == null) {
            return false;
        }
        return identificador.equals(((PedidosTransportes) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null key, so the hash changes once the order is saved; an
        // unsaved order put in a HashSet is not found under its new hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or the text null for an unsaved order.
        return String.valueOf(identificador);
    }
}
