/*
 * Maps each row of ITEM_CONTROLE_VALE_TRANS to a JPA entity that belongs to one
 * ControleValeTransporte through valeTransportes and names one Colaborador. It holds four Double
 * values: qtdadeValeDia, qtdadeValeMes, vlrVales and qtdadeDescontar. The class only stores these
 * values; nothing here derives one from another, so any relation between them is kept by whatever
 * sets them. Identity rests on the sequence-assigned identificador.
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
@Table(name = "ITEM_CONTROLE_VALE_TRANS")
public class ItemControleValeTransporte implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1 there is one sequence call per insert, and the id stays null until the
     * entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CONTROLE_VALE_TRANS")
    @SequenceGenerator(name = "GEN_ITEM_CONTROLE_VALE_TRANS", sequenceName = "GEN_ITEM_CONTROLE_VALE_TRANS", allocationSize = 1)
    @Column(name = "ID_ITEM_CONTROLE_VALE_TRANS")
    private Long identificador;

    /**
     * Lazy link: the Colaborador row is read on first access to this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * All four Double fields are boxed and start null, so unboxing an unset one in arithmetic
     * throws NullPointerException.
     */
    private Double qtdadeValeDia;

    private Double qtdadeValeMes;

    private Double vlrVales;

    private Double qtdadeDescontar;

    /**
     * This many-to-one owns the ID_VALE_TRANSPORTES join column. Setting this field is what
     * attaches the item to its ControleValeTransporte on save.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VALE_TRANSPORTES")
    private ControleValeTransporte valeTransportes;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Double getQtdadeValeDia() {
        return qtdadeValeDia;
    }

    public void setQtdadeValeDia(Double qtdadeValeDia) {
        this.qtdadeValeDia = qtdadeValeDia;
    }

    public Double getQtdadeValeMes() {
        return qtdadeValeMes;
    }

    public void setQtdadeValeMes(Double qtdadeValeMes) {
        this.qtdadeValeMes = qtdadeValeMes;
    }

    public Double getVlrVales() {
        return vlrVales;
    }

    public void setVlrVales(Double vlrVales) {
        this.vlrVales = vlrVales;
    }

    public Double getQtdadeDescontar() {
        return qtdadeDescontar;
    }

    public void setQtdadeDescontar(Double qtdadeDescontar) {
        this.qtdadeDescontar = qtdadeDescontar;
    }

    public ControleValeTransporte getValeTransportes() {
        return valeTransportes;
    }

    public void setValeTransportes(ControleValeTransporte valeTransportes) {
        this.valeTransportes = valeTransportes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Items without an id compare equal only to themselves.
        if (!(obj instanceof ItemControleValeTransporte) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemControleValeTransporte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the id is assigned and the id's hash afterwards. Add the item to
        // hash-based sets after saving, or it may not be found there later.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
