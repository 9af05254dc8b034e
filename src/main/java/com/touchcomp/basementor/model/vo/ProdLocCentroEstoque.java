/*
 * Persists one header row in PROD_LOC_CENTRO_ESTOQUE that links a CentroEstoque to a list of
 * ProdLocCentroEstoqueItem children. The children hold the foreign key through their
 * prodLocCentroEstoque field. The header cascades every persistence operation to them and deletes
 * any child dropped from itens. Equality, hashing and the text form rest only on the
 * sequence-generated identificador.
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
@Table(name = "PROD_LOC_CENTRO_ESTOQUE")
public class ProdLocCentroEstoque implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert take exactly one value from GEN_PROD_LOC_CENTRO_ESTOQUE,
     * with no block of ids reserved ahead. The field stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROD_LOC_CENTRO_ESTOQUE")
    @SequenceGenerator(name = "GEN_PROD_LOC_CENTRO_ESTOQUE", sequenceName = "GEN_PROD_LOC_CENTRO_ESTOQUE", allocationSize = 1)
    @Column(name = "ID_PROD_LOC_CENTRO_ESTOQUE")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    /**
     * The item side owns this link through mappedBy. An item added here gets its
     * ID_PROD_LOC_CENTRO_ESTOQUE written only if its setProdLocCentroEstoque(this) was also
     * called.
     */
    @OneToMany(mappedBy = "prodLocCentroEstoque", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ProdLocCentroEstoqueItem> itens = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public List<ProdLocCentroEstoqueItem> getItens() {
        return itens;
    }

    public void setItens(List<ProdLocCentroEstoqueItem> itens) {
        this.itens = itens;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A header with a null id equals only itself, so two unsaved headers never match.
        if (!(obj instanceof ProdLocCentroEstoque) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProdLocCentroEstoque) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf gives the text "null" for an unsaved header rather than throwing.
        return String.valueOf(identificador);
    }
}
