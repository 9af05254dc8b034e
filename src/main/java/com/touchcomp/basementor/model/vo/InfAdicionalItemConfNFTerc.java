/*
 * Maps one row of INF_ADICI_ITEM_CONF_NF_TERC, joining a ModeloFichaTecnica and an
 * ItemLiberacaoNFTerceirosQualidade by lazy foreign keys, and carries a list that lives only in
 * memory. Identity rests on the sequence-generated identificador alone: equals, hashCode and
 * toString each read only that field.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.List;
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
import javax.persistence.Transient;

@Entity
@Table(name = "INF_ADICI_ITEM_CONF_NF_TERC")
public class InfAdicionalItemConfNFTerc implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert fetch exactly one value from
     * GEN_INF_ADICI_ITEM_CONF_NF_TERC, with no block of ids reserved ahead in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INF_ADICI_ITEM_CONF_NF_TERC")
    @SequenceGenerator(name = "GEN_INF_ADICI_ITEM_CONF_NF_TERC", sequenceName = "GEN_INF_ADICI_ITEM_CONF_NF_TERC", allocationSize = 1)
    @Column(name = "ID_INF_ADICI_ITEM_CONF_NF_TERC")
    private Long identificador;

    /**
     * Lazy fetch defers loading the ModeloFichaTecnica until first access, which needs an open
     * persistence context at that moment.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_FICHA")
    private ModeloFichaTecnica modeloFicha;

    @Transient
    private List itemInfAdicionalItemConfNFe;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_LIBERACAO_QUALIDADE")
    private ItemLiberacaoNFTerceirosQualidade itemLiberacaoQualidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModeloFichaTecnica getModeloFicha() {
        return modeloFicha;
    }

    public void setModeloFicha(ModeloFichaTecnica modeloFicha) {
        this.modeloFicha = modeloFicha;
    }

    public List getItemInfAdicionalItemConfNFe() {
        return itemInfAdicionalItemConfNFe;
    }

    public void setItemInfAdicionalItemConfNFe(List itemInfAdicionalItemConfNFe) {
        this.itemInfAdicionalItemConfNFe = itemInfAdicionalItemConfNFe;
    }

    public ItemLiberacaoNFTerceirosQualidade getItemLiberacaoQualidade() {
        return itemLiberacaoQualidade;
    }

    public void setItemLiberacaoQualidade(ItemLiberacaoNFTerceirosQualidade itemLiberacaoQualidade) {
        this.itemLiberacaoQualidade = itemLiberacaoQualidade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null identificador, only the same reference, caught just above, counts as equal,
        // so two unsaved instances with identical fields still differ.
        if (!(obj instanceof InfAdicionalItemConfNFTerc) || identificador == null) {
            return false;
        }
        // Reads the other side through its getter, so a subclass that overrides getIdentificador
        // is answered through the override.
        return identificador.equals(((InfAdicionalItemConfNFTerc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while identificador is null and the Long's hash afterwards,
        // e.g. id 7 hashes to 7, so the hash changes when the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, e.g. "7", or the text "null" before one is assigned.
        return String.valueOf(identificador);
    }
}
