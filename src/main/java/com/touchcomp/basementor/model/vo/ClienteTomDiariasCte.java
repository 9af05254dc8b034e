/*
 * Maps a CLIENTE_TOM_DIARIAS_CTE row that links a Cliente and a GeracaoDiariasCte and owns a list
 * of ItemClienteTomDiariasCte rows together with a stored total. The items are saved, merged and
 * removed along with this parent through cascading. The total is a plain column that this class
 * never computes from the items. As in the sibling entities, identity and the text form come from
 * the sequence-generated identifier.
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
@Table(name = "CLIENTE_TOM_DIARIAS_CTE")
public class ClienteTomDiariasCte implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CLIENTE_TOM_DIARIAS_CTE")
    @SequenceGenerator(name = "GEN_CLIENTE_TOM_DIARIAS_CTE", sequenceName = "GEN_CLIENTE_TOM_DIARIAS_CTE", allocationSize = 1)
    @Column(name = "ID_CLIENTE_TOM_DIARIAS_CTE")
    private Long identificador;

    /**
     * ID_CLIENTE_TOMADOR is the foreign key in this table; the Cliente is fetched only when first
     * accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE_TOMADOR")
    private Cliente clienteTomador;

    /**
     * mappedBy makes each item's clienteTomDiariasCte field own the foreign key, so an item must
     * point back to this parent or its link is not written. CascadeType.ALL propagates persist,
     * merge and remove to the items, and orphanRemoval deletes an item once it is taken out of the
     * list.
     */
    @OneToMany(mappedBy = "clienteTomDiariasCte", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemClienteTomDiariasCte> itemClienteTomDiariasCte = new ArrayList<>();

    /**
     * Stored as given; adding or removing items does not update it.
     */
    private Double valorTotalDiarias;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GERACAO_DIARIAS_CTE")
    private GeracaoDiariasCte geracaoDiariasCte;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cliente getClienteTomador() {
        return clienteTomador;
    }

    public void setClienteTomador(Cliente clienteTomador) {
        this.clienteTomador = clienteTomador;
    }

    public List<ItemClienteTomDiariasCte> getItemClienteTomDiariasCte() {
        return itemClienteTomDiariasCte;
    }

    public void setItemClienteTomDiariasCte(List<ItemClienteTomDiariasCte> itemClienteTomDiariasCte) {
        this.itemClienteTomDiariasCte = itemClienteTomDiariasCte;
    }

    public Double getValorTotalDiarias() {
        return valorTotalDiarias;
    }

    public void setValorTotalDiarias(Double valorTotalDiarias) {
        this.valorTotalDiarias = valorTotalDiarias;
    }

    public GeracaoDiariasCte getGeracaoDiariasCte() {
        return geracaoDiariasCte;
    }

    public void setGeracaoDiariasCte(GeracaoDiariasCte geracaoDiariasCte) {
        this.geracaoDiariasCte = geracaoDiariasCte;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identifier returns false, so unsaved parents are equal only to themselves.
        if (!(obj instanceof ClienteTomDiariasCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((ClienteTomDiariasCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, the Long hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" until the identifier is assigned.
        return String.valueOf(identificador);
    }
}
