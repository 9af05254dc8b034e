/*
 * Holds in EMBALAGEM_PRODUCAO a package with opening and closing dates, lazy links to a barcode,
 * company, user, cost center and Embalagem, and an owned list of ItemEmbalagemProducao rows. The
 * items are the child side of a one-to-many mapping. Cascade ALL carries persist, merge and remove
 * from this entity to them, and orphan removal deletes an item once it leaves the list. Equality
 * and hashing follow the sequence identifier only.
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
@Table(name = "EMBALAGEM_PRODUCAO")
public class EmbalagemProducao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EMBALAGEM_PRODUCAO")
    @SequenceGenerator(name = "GEN_EMBALAGEM_PRODUCAO", sequenceName = "GEN_EMBALAGEM_PRODUCAO", allocationSize = 1)
    @Column(name = "ID_EMBALAGEM_PRODUCAO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CODIGO_BARRAS")
    private CodigoBarras codigoBarras;

    /**
     * DATE drops the time of day for both dataAbertura and dataFechamento. Nothing here checks
     * that the closing date comes on or after the opening date, or that it is set at all.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAbertura;

    @Temporal(TemporalType.DATE)
    private Date dataFechamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * mappedBy makes the embalagemProducao field on ItemEmbalagemProducao the owner of the foreign
     * key. Adding an item to this list alone does not store the link; the item's back reference
     * must point to this instance as well. With orphanRemoval, an item removed from the list is
     * deleted at flush.
     */
    @OneToMany(mappedBy = "embalagemProducao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemEmbalagemProducao> itemEmbalagemProducao = new ArrayList<>();

    /**
     * This one is a Double, while EmbalagemExpedicao uses Short and EmbalagemProducaoOS uses
     * String for a field of the same name.
     */
    private Double lacraEmbalagem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    /**
     * This lazy link to a CentroCusto is written to ID_CENTRO_CUSTO and may be left null as far as
     * this mapping goes.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMBALAGEM")
    private Embalagem embalagem;

    /**
     * This is free text of up to 100 characters, where EmbalagemExpedicao keeps opcaoCaixa as a
     * Short.
     */
    @Column(length = 100)
    private String opcaoCaixa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CodigoBarras getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(CodigoBarras codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public Date getDataAbertura() {
        return dataAbertura;
    }

    public void setDataAbertura(Date dataAbertura) {
        this.dataAbertura = dataAbertura;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * The live list is returned, not a copy, so changes made through it are what cascade and
     * orphan removal act on.
     */
    public List<ItemEmbalagemProducao> getItemEmbalagemProducao() {
        return itemEmbalagemProducao;
    }

    public void setItemEmbalagemProducao(List<ItemEmbalagemProducao> itemEmbalagemProducao) {
        this.itemEmbalagemProducao = itemEmbalagemProducao;
    }

    public Double getLacraEmbalagem() {
        return lacraEmbalagem;
    }

    public void setLacraEmbalagem(Double lacraEmbalagem) {
        this.lacraEmbalagem = lacraEmbalagem;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Embalagem getEmbalagem() {
        return embalagem;
    }

    public void setEmbalagem(Embalagem embalagem) {
        this.embalagem = embalagem;
    }

    public String getOpcaoCaixa() {
        return opcaoCaixa;
    }

    public void setOpcaoCaixa(String opcaoCaixa) {
        this.opcaoCaixa = opcaoCaixa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality ignores the item list. Two packages with the same items but different
        // identifiers are unequal, and an unsaved package equals only itself.
        if (!(obj instanceof EmbalagemProducao) || identificador == null) {
            return false;
        }
        return identificador.equals(((EmbalagemProducao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The text form is the identifier, or "null" while unsaved.
        return String.valueOf(identificador);
    }
}
