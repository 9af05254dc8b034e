/*
 * Groups additional-information items under one InfAdicionalProduto, optionally tied to a
 * ModeloFichaTecnica, in INF_ADICIONAL_PROD_INF. It is the middle link of a parent-child chain:
 * InfAdicionalProduto holds a cascading list of these rows, and each row holds a cascading list of
 * ItemInfAdicionalProdInf, so saving or deleting the top parent reaches both levels. Identity in
 * equals, hashCode and toString uses only the sequence id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "INF_ADICIONAL_PROD_INF")
public class InfAdicionalProdInf implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INF_ADICIONAL_PROD_INF")
    @SequenceGenerator(name = "GEN_INF_ADICIONAL_PROD_INF", sequenceName = "GEN_INF_ADICIONAL_PROD_INF", allocationSize = 1)
    @Column(name = "ID_INF_ADICIONAL_PROD_INF")
    private Long identificador;

    /**
     * mappedBy means each ItemInfAdicionalProdInf writes the foreign key through its own
     * infAdicionalProdInf field, so an item added here without that back-reference is stored with
     * no link to this row. Cascade ALL carries persist, merge and remove to the items, and
     * orphanRemoval deletes an item once it leaves this list.
     */
    @OneToMany(mappedBy = "infAdicionalProdInf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemInfAdicionalProdInf> itemInfAdicionalProdInf = new ArrayList<>();

    /**
     * Counterpart of the mappedBy list in InfAdicionalProduto: this field must point at the parent
     * for the row to appear in that list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INF_ADICIONAL_PRODUTO")
    private InfAdicionalProduto infAdicionalProduto;

    /**
     * Optional lazy link; a null here just leaves ID_MODELO_FICHA_TECNICA empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_FICHA_TECNICA")
    private ModeloFichaTecnica modeloFicha;

    /**
     * Timestamp version for optimistic locking, checked and advanced by the provider on each
     * update.
     */
    @Version
    private Timestamp dataAtualizacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ItemInfAdicionalProdInf> getItemInfAdicionalProdInf() {
        return itemInfAdicionalProdInf;
    }

    public void setItemInfAdicionalProdInf(List<ItemInfAdicionalProdInf> itemInfAdicionalProdInf) {
        this.itemInfAdicionalProdInf = itemInfAdicionalProdInf;
    }

    public InfAdicionalProduto getInfAdicionalProduto() {
        return infAdicionalProduto;
    }

    public void setInfAdicionalProduto(InfAdicionalProduto infAdicionalProduto) {
        this.infAdicionalProduto = infAdicionalProduto;
    }

    public ModeloFichaTecnica getModeloFicha() {
        return modeloFicha;
    }

    public void setModeloFicha(ModeloFichaTecnica modeloFicha) {
        this.modeloFicha = modeloFicha;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Identity rule: no id means equal only to the same reference.
        if (!(obj instanceof InfAdicionalProdInf) || identificador == null) {
            return false;
        }
        return identificador.equals(((InfAdicionalProdInf) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the id is null, the Long's hash once assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
