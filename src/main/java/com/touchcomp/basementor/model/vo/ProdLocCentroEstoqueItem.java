/*
 * Maps one row of PROD_LOC_CENTRO_ESTOQ_ITEM, which pairs a GradeCor with a Localizacao under a
 * parent ProdLocCentroEstoque. This side holds the parent's foreign key. The parent's itens list
 * is therefore stored correctly only when each item points back at that parent. Identity comes
 * from identificador alone.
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
@Table(name = "PROD_LOC_CENTRO_ESTOQ_ITEM")
public class ProdLocCentroEstoqueItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROD_LOC_CENTRO_ESTOQ_ITEM")
    @SequenceGenerator(name = "GEN_PROD_LOC_CENTRO_ESTOQ_ITEM", sequenceName = "GEN_PROD_LOC_CENTRO_ESTOQ_ITEM", allocationSize = 1)
    @Column(name = "ID_PROD_LOC_CENTRO_ESTOQ_ITEM")
    private Long identificador;

    /**
     * Every reference in this class is lazy. The GradeCor, Localizacao and parent rows load on
     * first access, not together with the item row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOCALIZACAO")
    private Localizacao localizacao;

    /**
     * This is the owning side of the parent link. This field, not the parent's itens list, decides
     * the value written to ID_PROD_LOC_CENTRO_ESTOQUE.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROD_LOC_CENTRO_ESTOQUE")
    private ProdLocCentroEstoque prodLocCentroEstoque;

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

    public Localizacao getLocalizacao() {
        return localizacao;
    }

    public void setLocalizacao(Localizacao localizacao) {
        this.localizacao = localizacao;
    }

    public ProdLocCentroEstoque getProdLocCentroEstoque() {
        return prodLocCentroEstoque;
    }

    public void setProdLocCentroEstoque(ProdLocCentroEstoque prodLocCentroEstoque) {
        this.prodLocCentroEstoque = prodLocCentroEstoque;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProdLocCentroEstoqueItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProdLocCentroEstoqueItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null and the Long's hash afterwards. An item kept in a hash
        // set across its first persist is then filed under a stale hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
