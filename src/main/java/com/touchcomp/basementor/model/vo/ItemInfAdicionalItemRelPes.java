/*
 * JPA entity for table ITEM_INF_ADICI_ITEM_REL_PES that pairs a value text with one
 * ItemModeloFichaTecnica and one RelacionamentoPessoa. The provider fills the identifier from its
 * own sequence on insert. equals, hashCode and toString depend only on that identifier.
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
@Table(name = "ITEM_INF_ADICI_ITEM_REL_PES")
public class ItemInfAdicionalItemRelPes implements InterfaceVO, Serializable {

    /**
     * Because allocationSize is 1, each insert makes one sequence call, and the identifier is null
     * before persisting.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_INF_ADICI_ITEM_REL_PES")
    @SequenceGenerator(name = "GEN_ITEM_INF_ADICI_ITEM_REL_PES", sequenceName = "GEN_ITEM_INF_ADICI_ITEM_REL_PES", allocationSize = 1)
    @Column(name = "ID_ITEM_INF_ADICI_ITEM_REL_PES")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITENS_MODELO_FICHA_TECNICA")
    private ItemModeloFichaTecnica itensModeloFichaTecnica;

    /**
     * No column name is given, so the column takes its name from the field under the provider's
     * naming rules, with room for 100 characters.
     */
    @Column(length = 100)
    private String valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemModeloFichaTecnica getItensModeloFichaTecnica() {
        return itensModeloFichaTecnica;
    }

    public void setItensModeloFichaTecnica(ItemModeloFichaTecnica itensModeloFichaTecnica) {
        this.itensModeloFichaTecnica = itensModeloFichaTecnica;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false while this instance has no identifier, so an unsaved instance is equal
        // only to itself. The other side is read through getIdentificador() rather than its field,
        // which keeps the comparison working when that object is a lazy proxy.
        if (!(obj instanceof ItemInfAdicionalItemRelPes) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemInfAdicionalItemRelPes) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the identifier, giving "null" for an unsaved instance.
        return String.valueOf(identificador);
    }

    /**
     * Declared after the methods, but field order has no effect on the mapping. This link is
     * loaded lazily through ID_RELACIONAMENTO_PESSOA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RELACIONAMENTO_PESSOA")
    private RelacionamentoPessoa relacionamentoPessoa;

    public RelacionamentoPessoa getRelacionamentoPessoa() {
        return relacionamentoPessoa;
    }

    public void setRelacionamentoPessoa(RelacionamentoPessoa relacionamentoPessoa) {
        this.relacionamentoPessoa = relacionamentoPessoa;
    }
}
