/*
 * Maps PAGTO_TRANSP_AGREGADO, a payment record for a TransportadorAgregado that holds six stored
 * totals, lazy links to an AdiantamentoTransportadorAgregado, a GrupoPagtoTranspAgregado and a
 * Titulo, and eight child lists it owns. Every child list is mapped by a pagtoTranspAgregado field
 * on the child, so the child row carries the foreign key and must reference this record to be
 * linked. Cascade and orphan removal tie each child's lifetime to this record, so saving or
 * deleting it does the same to all its children. The totals are plain stored numbers, and nothing
 * here computes one from another.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "PAGTO_TRANSP_AGREGADO")
public class PagtoTranspAgregado implements InterfaceVO, Serializable {

    /**
     * One value of GEN_PAGTO_TRANSP_AGREGADO per insert, with allocationSize 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PAGTO_TRANSP_AGREGADO")
    @SequenceGenerator(name = "GEN_PAGTO_TRANSP_AGREGADO", sequenceName = "GEN_PAGTO_TRANSP_AGREGADO", allocationSize = 1)
    @Column(name = "ID_PAGTO_TRANSP_AGREGADO")
    private Long identificador;

    /**
     * Queries refer to this relation by the field name adiantamentoTranspAgregado, which is
     * shorter than its type name; the foreign key is ID_ADIANTAMENTO_TRANSP_AGREGADO and the row
     * loads lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ADIANTAMENTO_TRANSP_AGREGADO")
    private AdiantamentoTransportadorAgregado adiantamentoTranspAgregado;

    /**
     * Each CteGlobalizadoPagtoTranspAgregado owns the link through its pagtoTranspAgregado field;
     * CascadeType.ALL saves and deletes them with this record, and orphanRemoval deletes one
     * dropped from the list.
     */
    @OneToMany(mappedBy = "pagtoTranspAgregado", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CteGlobalizadoPagtoTranspAgregado> cteGlobalizadoPagtoTranspAgregado = new ArrayList<>();

    /**
     * Same ownership and cascade as the list above, for CteNfPagtoTranspAgregado rows.
     */
    @OneToMany(mappedBy = "pagtoTranspAgregado", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CteNfPagtoTranspAgregado> cteNfPagtoTranspAgregado = new ArrayList<>();

    /**
     * FreteCombPagtoTranspAgregado rows, linked and cascaded the same way.
     */
    @OneToMany(mappedBy = "pagtoTranspAgregado", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<FreteCombPagtoTranspAgregado> freteCombPagtoTranspAgregado = new ArrayList<>();

    /**
     * Foreign key ID_GRUPO_PAGTO_TRANSP_AGREGADO, read on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_PAGTO_TRANSP_AGREGADO")
    private GrupoPagtoTranspAgregado grupoPagtoTranspAgregado;

    /**
     * ItemAdPagtoTranspAgregado rows; removing one from the list deletes its row at flush.
     */
    @OneToMany(mappedBy = "pagtoTranspAgregado", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemAdPagtoTranspAgregado> itemAdPagtoTranspAgregado = new ArrayList<>();

    /**
     * ItemConsumoPagtoTranspAgregado rows, owned and cascaded like the other child lists.
     */
    @OneToMany(mappedBy = "pagtoTranspAgregado", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemConsumoPagtoTranspAgregado> itemConsumoPagtoTranspAgregado = new ArrayList<>();

    /**
     * ItemPagtoTranspAgregado rows; the child's pagtoTranspAgregado field must point here for the
     * link to be stored.
     */
    @OneToMany(mappedBy = "pagtoTranspAgregado", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemPagtoTranspAgregado> itemPagtoTranspAgregado = new ArrayList<>();

    /**
     * PreRpsPagtoTranspAgregado rows, saved and deleted with this record.
     */
    @OneToMany(mappedBy = "pagtoTranspAgregado", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PreRpsPagtoTranspAgregado> preRpsPagtoTranspAgregado = new ArrayList<>();

    /**
     * RpsPagtoTranspAgregado rows, under the same mappedBy, cascade and orphan-removal rules.
     */
    @OneToMany(mappedBy = "pagtoTranspAgregado", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RpsPagtoTranspAgregado> rpsPagtoTranspAgregado = new ArrayList<>();

    /**
     * Foreign key ID_TITULO, loaded lazily; toString prints this relation.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TITULO")
    private Titulo titulo;

    /**
     * Foreign key ID_TRANSPORTADOR_AGREGADO, fetched on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TRANSPORTADOR_AGREGADO")
    private TransportadorAgregado transportadorAgregado;

    /**
     * Each of the six totals is a nullable Double, so null means not yet set rather than zero.
     */
    private Double valorAdiantamentoMes;

    private Double valorAdiantamentos;

    private Double valorConsumo;

    private Double valorDescontos;

    /**
     * Nothing in this class derives the net value from proventos, descontos, consumo or
     * adiantamentos; it holds whatever was last set.
     */
    private Double valorLiquido;

    private Double valorProventos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AdiantamentoTransportadorAgregado getAdiantamentoTranspAgregado() {
        return adiantamentoTranspAgregado;
    }

    public void setAdiantamentoTranspAgregado(AdiantamentoTransportadorAgregado adiantamentoTranspAgregado) {
        this.adiantamentoTranspAgregado = adiantamentoTranspAgregado;
    }

    /**
     * Each list getter returns the live collection, so edits through it reach the database through
     * the cascade.
     */
    public List<CteGlobalizadoPagtoTranspAgregado> getCteGlobalizadoPagtoTranspAgregado() {
        return cteGlobalizadoPagtoTranspAgregado;
    }

    /**
     * Each list setter replaces the reference; every field starts as an empty ArrayList, so a
     * getter returns null only after null is set.
     */
    public void setCteGlobalizadoPagtoTranspAgregado(List<CteGlobalizadoPagtoTranspAgregado> cteGlobalizadoPagtoTranspAgregado) {
        this.cteGlobalizadoPagtoTranspAgregado = cteGlobalizadoPagtoTranspAgregado;
    }

    public List<CteNfPagtoTranspAgregado> getCteNfPagtoTranspAgregado() {
        return cteNfPagtoTranspAgregado;
    }

    public void setCteNfPagtoTranspAgregado(List<CteNfPagtoTranspAgregado> cteNfPagtoTranspAgregado) {
        this.cteNfPagtoTranspAgregado = cteNfPagtoTranspAgregado;
    }

    public List<FreteCombPagtoTranspAgregado> getFreteCombPagtoTranspAgregado() {
        return freteCombPagtoTranspAgregado;
    }

    public void setFreteCombPagtoTranspAgregado(List<FreteCombPagtoTranspAgregado> freteCombPagtoTranspAgregado) {
        this.freteCombPagtoTranspAgregado = freteCombPagtoTranspAgregado;
    }

    public GrupoPagtoTranspAgregado getGrupoPagtoTranspAgregado() {
        return grupoPagtoTranspAgregado;
    }

    public void setGrupoPagtoTranspAgregado(GrupoPagtoTranspAgregado grupoPagtoTranspAgregado) {
        this.grupoPagtoTranspAgregado = grupoPagtoTranspAgregado;
    }

    public List<ItemAdPagtoTranspAgregado> getItemAdPagtoTranspAgregado() {
        return itemAdPagtoTranspAgregado;
    }

    public void setItemAdPagtoTranspAgregado(List<ItemAdPagtoTranspAgregado> itemAdPagtoTranspAgregado) {
        this.itemAdPagtoTranspAgregado = itemAdPagtoTranspAgregado;
    }

    public List<ItemConsumoPagtoTranspAgregado> getItemConsumoPagtoTranspAgregado() {
        return itemConsumoPagtoTranspAgregado;
    }

    public void setItemConsumoPagtoTranspAgregado(List<ItemConsumoPagtoTranspAgregado> itemConsumoPagtoTranspAgregado) {
        this.itemConsumoPagtoTranspAgregado = itemConsumoPagtoTranspAgregado;
    }

    public List<ItemPagtoTranspAgregado> getItemPagtoTranspAgregado() {
        return itemPagtoTranspAgregado;
    }

    public void setItemPagtoTranspAgregado(List<ItemPagtoTranspAgregado> itemPagtoTranspAgregado) {
        this.itemPagtoTranspAgregado = itemPagtoTranspAgregado;
    }

    public List<PreRpsPagtoTranspAgregado> getPreRpsPagtoTranspAgregado() {
        return preRpsPagtoTranspAgregado;
    }

    public void setPreRpsPagtoTranspAgregado(List<PreRpsPagtoTranspAgregado> preRpsPagtoTranspAgregado) {
        this.preRpsPagtoTranspAgregado = preRpsPagtoTranspAgregado;
    }

    public List<RpsPagtoTranspAgregado> getRpsPagtoTranspAgregado() {
        return rpsPagtoTranspAgregado;
    }

    public void setRpsPagtoTranspAgregado(List<RpsPagtoTranspAgregado> rpsPagtoTranspAgregado) {
        this.rpsPagtoTranspAgregado = rpsPagtoTranspAgregado;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public TransportadorAgregado getTransportadorAgregado() {
        return transportadorAgregado;
    }

    public void setTransportadorAgregado(TransportadorAgregado transportadorAgregado) {
        this.transportadorAgregado = transportadorAgregado;
    }

    public Double getValorAdiantamentoMes() {
        return valorAdiantamentoMes;
    }

    public void setValorAdiantamentoMes(Double valorAdiantamentoMes) {
        this.valorAdiantamentoMes = valorAdiantamentoMes;
    }

    public Double getValorAdiantamentos() {
        return valorAdiantamentos;
    }

    public void setValorAdiantamentos(Double valorAdiantamentos) {
        this.valorAdiantamentos = valorAdiantamentos;
    }

    public Double getValorConsumo() {
        return valorConsumo;
    }

    public void setValorConsumo(Double valorConsumo) {
        this.valorConsumo = valorConsumo;
    }

    public Double getValorDescontos() {
        return valorDescontos;
    }

    public void setValorDescontos(Double valorDescontos) {
        this.valorDescontos = valorDescontos;
    }

    public Double getValorLiquido() {
        return valorLiquido;
    }

    public void setValorLiquido(Double valorLiquido) {
        this.valorLiquido = valorLiquido;
    }

    public Double getValorProventos() {
        return valorProventos;
    }

    public void setValorProventos(Double valorProventos) {
        this.valorProventos = valorProventos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved record equals only itself, whatever its totals.
        if (!(obj instanceof PagtoTranspAgregado) || identificador == null) {
            return false;
        }
        return identificador.equals(((PagtoTranspAgregado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the key is null, then the key's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf calls the Titulo's own toString, or gives "null" when no title is linked;
        // since titulo is lazy, printing reads that relation.
        return String.valueOf(titulo);
    }
}
