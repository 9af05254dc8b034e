/*
 * Stores in EMBALAGEM_PRODUCAO_OS a package with dates, a barcode, an Embalagem, a total quantity
 * and a seal text. It owns a list of ItemEmbalagemProducaoOS children and may point lazily to an
 * EmbalagemExpedicao. The children are cascaded and orphan-removed through the mappedBy side, as
 * in EmbalagemProducao, and identity rests only on the sequence identifier.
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
@Table(name = "EMBALAGEM_PRODUCAO_OS")
public class EmbalagemProducaoOS implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EMBALAGEM_PRODUCAO_OS")
    @SequenceGenerator(name = "GEN_EMBALAGEM_PRODUCAO_OS", sequenceName = "GEN_EMBALAGEM_PRODUCAO_OS", allocationSize = 1)
    @Column(name = "ID_EMBALAGEM_PRODUCAO_OS")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CODIGO_BARRAS")
    private CodigoBarras codigoBarras;

    /**
     * Both dates are DATE-only, so the time of day is dropped, and the class does not compare
     * them.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAbertura;

    @Temporal(TemporalType.DATE)
    private Date dataFechamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMBALAGEM")
    private Embalagem embalagem;

    /**
     * This flag is an Integer, not the Short used by the sibling entities' flags, and no values
     * are interpreted here.
     */
    private Integer inativaExpedicao;

    /**
     * The embalagemProducaoOS field on each item owns the join column, so each item must have it
     * set for the link to persist. Dropping an item from this list deletes it on flush because of
     * orphanRemoval.
     */
    @OneToMany(mappedBy = "embalagemProducaoOS", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemEmbalagemProducaoOS> itemEmbalagemProducaoOS = new ArrayList<>();

    /**
     * The value is stored as given, and the class never sums the item list. After items are added
     * or removed it keeps whatever value was last set until a caller updates it.
     */
    private Double qtdTotalItens;

    /**
     * This join makes the link to the expedition package a real foreign key in
     * ID_EMBALAGEM_EXPEDICAO. Many packages may point at one EmbalagemExpedicao row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMBALAGEM_EXPEDICAO")
    private EmbalagemExpedicao embalagemExpedicao;

    /**
     * This is text of up to 100 characters here, while the sibling entities store a field of this
     * name as Short or Double.
     */
    @Column(length = 100)
    private String lacraEmbalagem;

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

    public Embalagem getEmbalagem() {
        return embalagem;
    }

    public void setEmbalagem(Embalagem embalagem) {
        this.embalagem = embalagem;
    }

    public Integer getInativaExpedicao() {
        return inativaExpedicao;
    }

    public void setInativaExpedicao(Integer inativaExpedicao) {
        this.inativaExpedicao = inativaExpedicao;
    }

    public List<ItemEmbalagemProducaoOS> getItemEmbalagemProducaoOS() {
        return itemEmbalagemProducaoOS;
    }

    public void setItemEmbalagemProducaoOS(List<ItemEmbalagemProducaoOS> itemEmbalagemProducaoOS) {
        this.itemEmbalagemProducaoOS = itemEmbalagemProducaoOS;
    }

    public Double getQtdTotalItens() {
        return qtdTotalItens;
    }

    public void setQtdTotalItens(Double qtdTotalItens) {
        this.qtdTotalItens = qtdTotalItens;
    }

    public EmbalagemExpedicao getEmbalagemExpedicao() {
        return embalagemExpedicao;
    }

    public void setEmbalagemExpedicao(EmbalagemExpedicao embalagemExpedicao) {
        this.embalagemExpedicao = embalagemExpedicao;
    }

    public String getLacraEmbalagem() {
        return lacraEmbalagem;
    }

    public void setLacraEmbalagem(String lacraEmbalagem) {
        this.lacraEmbalagem = lacraEmbalagem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identifier makes every other object unequal. Otherwise only the identifiers are
        // compared, never the items or the expedition link.
        if (!(obj instanceof EmbalagemProducaoOS) || identificador == null) {
            return false;
        }
        return identificador.equals(((EmbalagemProducaoOS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until an identifier exists, then the Long's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The identifier is shown as text, and an unsaved instance yields "null".
        return String.valueOf(identificador);
    }
}
