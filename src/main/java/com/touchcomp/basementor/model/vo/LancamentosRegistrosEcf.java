/*
 * Maps a row of LANCAMENTOS_REGISTROS_ECF that ties one SecfTabelaDinamica item to two owned child
 * lists and to five optional ParametrizacaoEcf references, each on its own join column. The child
 * entities hold the foreign keys, so each child must point back to this record through its own
 * lancamentosRegistrosEcf field for the link to be stored. Saving, merging or deleting this record
 * cascades to both lists, and a child taken out of either list is deleted. Equality and hashing
 * rest only on the generated key.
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
@Table(name = "LANCAMENTOS_REGISTROS_ECF")
public class LancamentosRegistrosEcf implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one sequence value per insert, with no keys held back in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LANCAMENTOS_REGISTROS_ECF")
    @SequenceGenerator(name = "GEN_LANCAMENTOS_REGISTROS_ECF", sequenceName = "GEN_LANCAMENTOS_REGISTROS_ECF", allocationSize = 1)
    @Column(name = "ID_LANCAMENTOS_REGISTROS_ECF")
    private Long identificador;

    /**
     * mappedBy names the field in LancamentosRegistrosEcfSecfTabelaDinamica that owns the join
     * column; adding an item here without setting that field leaves its
     * ID_LANCAMENTOS_REGISTROS_ECF empty. orphanRemoval deletes any item removed from this list
     * when changes are flushed.
     */
    @OneToMany(mappedBy = "lancamentosRegistrosEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LancamentosRegistrosEcfSecfTabelaDinamica> itemParteB = new ArrayList<>();

    /**
     * Lazy to-one link to the dynamic-table row, loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_TABELA_DINAMICA")
    private SecfTabelaDinamica itemTabelaDinamica;

    /**
     * Same ownership rule as itemParteB, here mapped by the back-reference in
     * LancamentosRegistrosEcfPlanoConta.
     */
    @OneToMany(mappedBy = "lancamentosRegistrosEcf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LancamentosRegistrosEcfPlanoConta> planoConta = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<LancamentosRegistrosEcfSecfTabelaDinamica> getItemParteB() {
        return itemParteB;
    }

    /**
     * Swaps the whole list reference held by this entity; the elements are not copied.
     */
    public void setItemParteB(List<LancamentosRegistrosEcfSecfTabelaDinamica> itemParteB) {
        this.itemParteB = itemParteB;
    }

    public SecfTabelaDinamica getItemTabelaDinamica() {
        return itemTabelaDinamica;
    }

    public void setItemTabelaDinamica(SecfTabelaDinamica itemTabelaDinamica) {
        this.itemTabelaDinamica = itemTabelaDinamica;
    }

    public List<LancamentosRegistrosEcfPlanoConta> getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(List<LancamentosRegistrosEcfPlanoConta> planoConta) {
        this.planoConta = planoConta;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A record with a null key equals only itself; otherwise keys are compared, reading the
        // other side through its getter.
        if (!(obj instanceof LancamentosRegistrosEcf) || identificador == null) {
            return false;
        }
        return identificador.equals(((LancamentosRegistrosEcf) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Null key hashes to 0, so the hash shifts once the record is saved and a key assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Declared after the methods but mapped like the fields above; each of the five
     * ParametrizacaoEcf links has its own join column, so one ParametrizacaoEcf can appear in
     * several of them independently.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAMETRIZACAO_L210")
    private ParametrizacaoEcf parametrizacaoL210;

    public ParametrizacaoEcf getParametrizacaoL210() {
        return parametrizacaoL210;
    }

    public void setParametrizacaoL210(ParametrizacaoEcf parametrizacaoL210) {
        this.parametrizacaoL210 = parametrizacaoL210;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAMETRIZACAO_M300")
    private ParametrizacaoEcf parametrizacaoM300;

    public ParametrizacaoEcf getParametrizacaoM300() {
        return parametrizacaoM300;
    }

    public void setParametrizacaoM300(ParametrizacaoEcf parametrizacaoM300) {
        this.parametrizacaoM300 = parametrizacaoM300;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAMETRIZACAO_M350")
    private ParametrizacaoEcf parametrizacaoM350;

    public ParametrizacaoEcf getParametrizacaoM350() {
        return parametrizacaoM350;
    }

    public void setParametrizacaoM350(ParametrizacaoEcf parametrizacaoM350) {
        this.parametrizacaoM350 = parametrizacaoM350;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAMETRIZACAO_N630")
    private ParametrizacaoEcf parametrizacaoN630;

    public ParametrizacaoEcf getParametrizacaoN630() {
        return parametrizacaoN630;
    }

    public void setParametrizacaoN630(ParametrizacaoEcf parametrizacaoN630) {
        this.parametrizacaoN630 = parametrizacaoN630;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAMETRIZACAO_N670")
    private ParametrizacaoEcf parametrizacaoN670;

    public ParametrizacaoEcf getParametrizacaoN670() {
        return parametrizacaoN670;
    }

    public void setParametrizacaoN670(ParametrizacaoEcf parametrizacaoN670) {
        this.parametrizacaoN670 = parametrizacaoN670;
    }
}
