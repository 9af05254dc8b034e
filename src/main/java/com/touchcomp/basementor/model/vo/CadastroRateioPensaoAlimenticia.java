/*
 * Persists one row of CADAS_RATEIO_PENSAO_ALIME that points to a RateioValoresDirf and owns a list
 * of ItemCadastroRateioPensaoAlimenticia rows. The item list is a one-way mapping: the foreign key
 * ID_CAD_RATEIO_PENSAO lives in the item table but is written from this side, so items need no
 * back reference.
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
@Table(name = "CADAS_RATEIO_PENSAO_ALIME")
public class CadastroRateioPensaoAlimenticia implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CADAS_RATEIO_PENSAO_ALIME")
    @SequenceGenerator(name = "GEN_CADAS_RATEIO_PENSAO_ALIME", sequenceName = "GEN_CADAS_RATEIO_PENSAO_ALIME", allocationSize = 1)
    @Column(name = "ID_CADAS_RATEIO_PENSAO_ALIME")
    private Long identificador;

    /**
     * Lazy many-to-one; the RateioValoresDirf row is fetched on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RATEIO_VALORES_DIRF")
    private RateioValoresDirf rateioValoresDirf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public RateioValoresDirf getRateioValoresDirf() {
        return rateioValoresDirf;
    }

    public void setRateioValoresDirf(RateioValoresDirf rateioValoresDirf) {
        this.rateioValoresDirf = rateioValoresDirf;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CadastroRateioPensaoAlimenticia) || identificador == null) {
            return false;
        }
        return identificador.equals(((CadastroRateioPensaoAlimenticia) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * String.valueOf on a null Long yields the text "null". An unsaved record therefore prints as
     * null, and a saved one prints as its id, for example 42 as "42".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Declared after the methods, yet mapped like the fields above, since JPA ignores declaration
     * order. Cascade ALL saves and deletes items with this row, and orphanRemoval deletes any item
     * removed from the list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_CAD_RATEIO_PENSAO")
    private List<ItemCadastroRateioPensaoAlimenticia> itens = new ArrayList<>();

    public List<ItemCadastroRateioPensaoAlimenticia> getItens() {
        return itens;
    }

    public void setItens(List<ItemCadastroRateioPensaoAlimenticia> itens) {
        this.itens = itens;
    }
}
