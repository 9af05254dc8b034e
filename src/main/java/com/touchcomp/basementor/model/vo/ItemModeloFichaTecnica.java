/*
 * Persists one row of ITEM_MODELO_FICHA_TECNICA. The row holds a description, an order number, a
 * lazy TipoItemFichaTecnica link, numeric minimum and maximum values, a suggested value kept as
 * text, and a campoObrigatorio string. No method checks that the bounds are ordered or that the
 * suggestion lies between them. Equality uses identificador, but toString shows descricao instead
 * of the id.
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
@Table(name = "ITEM_MODELO_FICHA_TECNICA")
public class ItemModeloFichaTecnica implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from GEN_ITEM_MODELO_FICHA_TECNICA, since allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_MODELO_FICHA_TECNICA")
    @SequenceGenerator(name = "GEN_ITEM_MODELO_FICHA_TECNICA", sequenceName = "GEN_ITEM_MODELO_FICHA_TECNICA", allocationSize = 1)
    @Column(name = "ID_ITEM_MODELO_FICHA_TECNICA")
    private Long identificador;

    /**
     * Kept as text of up to 100 characters. Nothing here parses or checks it.
     */
    @Column(length = 100)
    private String campoObrigatorio;

    /**
     * Up to 250 characters in the column. It is also what toString returns.
     */
    @Column(length = 250)
    private String descricao;

    /**
     * The order number is stored as given. Nothing here prevents two items from having the same
     * number.
     */
    private Integer nrSequencial;

    /**
     * A lazy, nullable link. Its row is loaded only when getTipoItemFichaTecnica is first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_ITEM_FICHA_TECNICA")
    private TipoItemFichaTecnica tipoItemFichaTecnica;

    /**
     * No check keeps valorMinimo at or below valorMaximo, and both may be null.
     */
    private Double valorMaximo;

    private Double valorMinimo;

    /**
     * The suggested value is text and not a number, so it is never compared with valorMinimo or
     * valorMaximo here.
     */
    @Column(length = 100)
    private String valorSugerido;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCampoObrigatorio() {
        return campoObrigatorio;
    }

    public void setCampoObrigatorio(String campoObrigatorio) {
        this.campoObrigatorio = campoObrigatorio;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Integer getNrSequencial() {
        return nrSequencial;
    }

    public void setNrSequencial(Integer nrSequencial) {
        this.nrSequencial = nrSequencial;
    }

    public TipoItemFichaTecnica getTipoItemFichaTecnica() {
        return tipoItemFichaTecnica;
    }

    public void setTipoItemFichaTecnica(TipoItemFichaTecnica tipoItemFichaTecnica) {
        this.tipoItemFichaTecnica = tipoItemFichaTecnica;
    }

    public Double getValorMaximo() {
        return valorMaximo;
    }

    public void setValorMaximo(Double valorMaximo) {
        this.valorMaximo = valorMaximo;
    }

    public Double getValorMinimo() {
        return valorMinimo;
    }

    public void setValorMinimo(Double valorMinimo) {
        this.valorMinimo = valorMinimo;
    }

    public String getValorSugerido() {
        return valorSugerido;
    }

    public void setValorSugerido(String valorSugerido) {
        this.valorSugerido = valorSugerido;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An item whose identificador is null equals only itself, even when another item has the
        // same descricao.
        if (!(obj instanceof ItemModeloFichaTecnica) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemModeloFichaTecnica) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while identificador is null, and otherwise follows the id only.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao directly, so an item without a description gives null instead of an
        // id. Two items with equal descriptions print alike even though they are not equal.
        return descricao;
    }
}
