/*
 * Maps table ESOC_VALORES_FGTS_COLAB, a row with two amounts, a lazy link to an EsocEvento and a
 * list of EsocItemValoresFgtsColaborador items. The items list is a unidirectional one-to-many
 * whose foreign key in the item table is written from this side. It cascades every operation and
 * deletes items dropped from the list. The amounts are stored as given, and none is derived from
 * the items in this class.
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
@Table(name = "ESOC_VALORES_FGTS_COLAB")
public class EsocValoresFgtsColaborador implements InterfaceVO, Serializable {

    /**
     * Ids come from sequence GEN_ESOC_VALORES_FGTS_COLAB, one per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_VALORES_FGTS_COLAB")
    @SequenceGenerator(name = "GEN_ESOC_VALORES_FGTS_COLAB", sequenceName = "GEN_ESOC_VALORES_FGTS_COLAB", allocationSize = 1)
    @Column(name = "ID_ESOC_VALORES_FGTS_COLAB")
    private Long identificador;

    /**
     * Nullable Double, set by the caller and not recomputed here.
     */
    private Double baseFgts;

    /**
     * Event reference in ID_ESOC_EVENTO, fetched lazily, unlike the eager link in EsocValores5011.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_EVENTO")
    private EsocEvento esocEvento;

    /**
     * The item table's column ID_ESOC_VALORES_FGTS_COLABORADO is filled from this side. Saving or
     * deleting this row does the same to its items, and an item removed from the list is deleted.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ESOC_VALORES_FGTS_COLABORADO")
    private List<EsocItemValoresFgtsColaborador> itens = new ArrayList<>();

    /**
     * Kept as given; it is not summed from the items.
     */
    private Double totalDeposito;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getBaseFgts() {
        return baseFgts;
    }

    public void setBaseFgts(Double baseFgts) {
        this.baseFgts = baseFgts;
    }

    public EsocEvento getEsocEvento() {
        return esocEvento;
    }

    public void setEsocEvento(EsocEvento esocEvento) {
        this.esocEvento = esocEvento;
    }

    public List<EsocItemValoresFgtsColaborador> getItens() {
        return itens;
    }

    public void setItens(List<EsocItemValoresFgtsColaborador> itens) {
        this.itens = itens;
    }

    public Double getTotalDeposito() {
        return totalDeposito;
    }

    public void setTotalDeposito(Double totalDeposito) {
        this.totalDeposito = totalDeposito;
    }

    /**
     * Id-only equality; the amounts and items are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocValoresFgtsColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocValoresFgtsColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Id as text, for example "15".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
