/*
 * One characteristic group of a product group, stored in GRUPO_PRODUTOS_GRUPO, naming a
 * TipoCaracteristicaProduto and owning a list of GrupoProdutosGrupoCarac entries. Its link to a
 * GrupoProdutos is the ID_GRUPO_PRODUTOS column, which GrupoProdutos writes, since no field here
 * maps it. Operations cascade from here down to the entries. Equality follows only the generated
 * id.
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
@Table(name = "GRUPO_PRODUTOS_GRUPO")
public class GrupoProdutosGrupo implements InterfaceVO, Serializable {

    /**
     * Ids come one per insert from the GEN_GRUPO_PRODUTOS_GRUPO sequence.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_PRODUTOS_GRUPO")
    @SequenceGenerator(name = "GEN_GRUPO_PRODUTOS_GRUPO", sequenceName = "GEN_GRUPO_PRODUTOS_GRUPO", allocationSize = 1)
    @Column(name = "ID_GRUPO_PRODUTOS_GRUPO")
    private Long identificador;

    /**
     * Unidirectional, like the parent's lists: ID_GRUPO_PRODUTOS_GRUPO lives in
     * GRUPO_PRODUTOS_GRUPO_CARAC and is set from this list. Cascade ALL with orphanRemoval means
     * removing an entry here deletes its row.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_GRUPO_PRODUTOS_GRUPO")
    private List<GrupoProdutosGrupoCarac> grupoProdutosCarac = new ArrayList<>();

    /**
     * Lazy and uncascaded, so the type must already be persistent when this row is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CARACTERISTICA_PRODUTO")
    private TipoCaracteristicaProduto tipoCaracteristicaProduto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<GrupoProdutosGrupoCarac> getGrupoProdutosCarac() {
        return grupoProdutosCarac;
    }

    public void setGrupoProdutosCarac(List<GrupoProdutosGrupoCarac> grupoProdutosCarac) {
        this.grupoProdutosCarac = grupoProdutosCarac;
    }

    public TipoCaracteristicaProduto getTipoCaracteristicaProduto() {
        return tipoCaracteristicaProduto;
    }

    public void setTipoCaracteristicaProduto(TipoCaracteristicaProduto tipoCaracteristicaProduto) {
        this.tipoCaracteristicaProduto = tipoCaracteristicaProduto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // While the id is null, an instance equals only itself.
        if (!(obj instanceof GrupoProdutosGrupo) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoProdutosGrupo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, which is the text "null" before saving.
        return String.valueOf(identificador);
    }
}
