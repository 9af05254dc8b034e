/*
 * Maps one row of ITEM_PERDA_FORM_FASES_PROD as a JPA entity that links an ItemFormulacaoFases to
 * a GradeCor and a TipoProducao, with an optional short auxiliary code. Each reference is lazily
 * loaded, and identity, hashing and text form all come from the database id alone.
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
@Table(name = "ITEM_PERDA_FORM_FASES_PROD")
public class ItemPerdaFormFasesProd implements InterfaceVO, Serializable {

    /**
     * Filled from GEN_ITEM_PERDA_FORM_FASES_PROD one value per insert; null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PERDA_FORM_FASES_PROD")
    @SequenceGenerator(name = "GEN_ITEM_PERDA_FORM_FASES_PROD", sequenceName = "GEN_ITEM_PERDA_FORM_FASES_PROD", allocationSize = 1)
    @Column(name = "ID_ITEM_PERDA_FORM_FASES_PROD")
    private Long identificador;

    /**
     * Lazy, like the two references below: the linked row is read on first access and needs an
     * open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PRODUCAO")
    private TipoProducao tipoProducao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_FORMULACAO_FASES")
    private ItemFormulacaoFases itemFormulacaoFases;

    /**
     * Column is sized to 100 characters; a longer string will not fit the column when the row is
     * written.
     */
    @Column(length = 100)
    private String codigoAux;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public TipoProducao getTipoProducao() {
        return tipoProducao;
    }

    public void setTipoProducao(TipoProducao tipoProducao) {
        this.tipoProducao = tipoProducao;
    }

    public ItemFormulacaoFases getItemFormulacaoFases() {
        return itemFormulacaoFases;
    }

    public void setItemFormulacaoFases(ItemFormulacaoFases itemFormulacaoFases) {
        this.itemFormulacaoFases = itemFormulacaoFases;
    }

    public String getCodigoAux() {
        return codigoAux;
    }

    public void setCodigoAux(String codigoAux) {
        this.codigoAux = codigoAux;
    }

    /**
     * Equal when the same object or the same non-null id; instanceof admits lazy proxy subclasses.
     * hashCode is 0 before persist, so add to hash sets only once saved.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemPerdaFormFasesProd) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemPerdaFormFasesProd) obj).getIdentificador());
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
