/*
 * Maps ITEM_SOBRA_FORM_PRODUTO as a JPA entity holding two nullable Doubles plus lazy links to a
 * GradeCor, a TipoProducao and a TiposDefeitos. Each link is a separate many-to-one join, loaded
 * on first use. The key comes from its own sequence, one value per insert, and alone decides
 * equality, hashing and the text form.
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
@Table(name = "ITEM_SOBRA_FORM_PRODUTO")
public class ItemSobraFormProduto implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_SOBRA_FORM_PRODUTO")
    @SequenceGenerator(name = "GEN_ITEM_SOBRA_FORM_PRODUTO", sequenceName = "GEN_ITEM_SOBRA_FORM_PRODUTO", allocationSize = 1)
    @Column(name = "ID_ITEM_SOBRA_FORM_PRODUTO")
    private Long identificador;

    /**
     * Nullable Double stored in a column named after the field. No range or sign is enforced here.
     */
    private Double estimativa;

    /**
     * Foreign key ID_GRADE_COR. Lazy, so it needs an open persistence context when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    /**
     * Stored as given. Nothing here limits its range or applies it to any cost.
     */
    private Double percentualCustoDesmanche;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PRODUCAO")
    private TipoProducao tipoProducao;

    /**
     * Foreign key ID_TIPOS_DEFEITOS. It can be null independently of the other two links.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPOS_DEFEITOS")
    private TiposDefeitos tiposDefeitos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getEstimativa() {
        return estimativa;
    }

    public void setEstimativa(Double estimativa) {
        this.estimativa = estimativa;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getPercentualCustoDesmanche() {
        return percentualCustoDesmanche;
    }

    public void setPercentualCustoDesmanche(Double percentualCustoDesmanche) {
        this.percentualCustoDesmanche = percentualCustoDesmanche;
    }

    public TipoProducao getTipoProducao() {
        return tipoProducao;
    }

    public void setTipoProducao(TipoProducao tipoProducao) {
        this.tipoProducao = tipoProducao;
    }

    public TiposDefeitos getTiposDefeitos() {
        return tiposDefeitos;
    }

    public void setTiposDefeitos(TiposDefeitos tiposDefeitos) {
        this.tiposDefeitos = tiposDefeitos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances compare equal only to themselves, whatever their field values.
        if (!(obj instanceof ItemSobraFormProduto) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemSobraFormProduto) obj).getIdentificador());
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
