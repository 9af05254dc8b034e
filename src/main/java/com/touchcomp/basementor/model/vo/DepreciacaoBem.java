/*
 * Maps one DEPRECIACAO_BEM row: two depreciation amounts plus lazy links to an
 * ItemCiapDepreciacaoBaixaBem, a BemTipoDepreciacao and a DepreciacaoCiap. Only this side holds
 * the DepreciacaoCiap link, because DepreciacaoCiap declares no collection of these rows, so
 * finding them from a DepreciacaoCiap takes a query on ID_DEPRECIACAO_CIAP. Equality, hashing and
 * the text form all rest on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "DEPRECIACAO_BEM")
public class DepreciacaoBem implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, the provider takes each new id straight from the GEN_DEPRECIACAO_BEM
     * sequence, one fetch per insert, so stored ids are the sequence's own values.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DEPRECIACAO_BEM")
    @SequenceGenerator(name = "GEN_DEPRECIACAO_BEM", sequenceName = "GEN_DEPRECIACAO_BEM", allocationSize = 1)
    @Column(name = "ID_DEPRECIACAO_BEM")
    private Long identificador;

    /**
     * Lazy link, loaded on first access, which needs an open persistence context; none of the
     * three references sets optional=false, so each may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_CIAP_DEPRE_BAIXA_BEM")
    private ItemCiapDepreciacaoBaixaBem itemCiapDepreciacaoBaixaBem;

    /**
     * Both amounts are nullable Double wrappers, and unboxing an unset one into a double throws
     * NullPointerException.
     */
    private Double valorDeprecAcelerada;

    private Double valorDepreciacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BEM_TIPO_DEPRECIACAO")
    private BemTipoDepreciacao bemTipoDepreciacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DEPRECIACAO_CIAP")
    private DepreciacaoCiap depreciacaoCiap;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemCiapDepreciacaoBaixaBem getItemCiapDepreciacaoBaixaBem() {
        return itemCiapDepreciacaoBaixaBem;
    }

    public void setItemCiapDepreciacaoBaixaBem(ItemCiapDepreciacaoBaixaBem itemCiapDepreciacaoBaixaBem) {
        this.itemCiapDepreciacaoBaixaBem = itemCiapDepreciacaoBaixaBem;
    }

    public Double getValorDeprecAcelerada() {
        return valorDeprecAcelerada;
    }

    public void setValorDeprecAcelerada(Double valorDeprecAcelerada) {
        this.valorDeprecAcelerada = valorDeprecAcelerada;
    }

    public Double getValorDepreciacao() {
        return valorDepreciacao;
    }

    public void setValorDepreciacao(Double valorDepreciacao) {
        this.valorDepreciacao = valorDepreciacao;
    }

    public BemTipoDepreciacao getBemTipoDepreciacao() {
        return bemTipoDepreciacao;
    }

    public void setBemTipoDepreciacao(BemTipoDepreciacao bemTipoDepreciacao) {
        this.bemTipoDepreciacao = bemTipoDepreciacao;
    }

    public DepreciacaoCiap getDepreciacaoCiap() {
        return depreciacaoCiap;
    }

    public void setDepreciacaoCiap(DepreciacaoCiap depreciacaoCiap) {
        this.depreciacaoCiap = depreciacaoCiap;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances (null id) equal only themselves, so two new objects with the same data
        // stay distinct; instanceof also lets subclasses of this type pass.
        if (!(obj instanceof DepreciacaoBem) || identificador == null) {
            return false;
        }
        return identificador.equals(((DepreciacaoBem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while identificador is null and a different value once it is assigned, so an
        // instance put in a hash set before saving is not found there afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
