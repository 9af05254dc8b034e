/*
 * Maps ESOC_ITEM_S1010, a row whose only data are three lazy many-to-one links: a
 * FeriasColaborador, a MovimentoFolha and an R1000 joined through column ID_S1010. The class fills
 * none of them itself, so the caller decides which ones are set. Identity rests on the generated
 * key.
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
@Table(name = "ESOC_ITEM_S1010")
public class EsocItemS1010 implements InterfaceVO, Serializable {

    /**
     * Each insert takes one sequence value, so the key is null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_ITEM_S1010")
    @SequenceGenerator(name = "GEN_ESOC_ITEM_S1010", sequenceName = "GEN_ESOC_ITEM_S1010", allocationSize = 1)
    @Column(name = "ID_ESOC_ITEM_S1010")
    private Long identificador;

    /**
     * Foreign key in ID_FERIAS. With LAZY fetch the FeriasColaborador may be read only on first
     * access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FERIAS")
    private FeriasColaborador ferias;

    /**
     * Foreign key in ID_MOVIMENTO_FOLHA, loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOVIMENTO_FOLHA")
    private MovimentoFolha movimentoFolha;

    /**
     * Joins on ID_S1010 and holds an R1000. The accessors below use the s1010 name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_S1010")
    private R1000 s1010;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public FeriasColaborador getFerias() {
        return ferias;
    }

    public void setFerias(FeriasColaborador ferias) {
        this.ferias = ferias;
    }

    public MovimentoFolha getMovimentoFolha() {
        return movimentoFolha;
    }

    public void setMovimentoFolha(MovimentoFolha movimentoFolha) {
        this.movimentoFolha = movimentoFolha;
    }

    public R1000 getS1010() {
        return s1010;
    }

    public void setS1010(R1000 s1010) {
        this.s1010 = s1010;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for other types and unsaved items. Saved items with equal keys match.
        if (!(obj instanceof EsocItemS1010) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocItemS1010) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null key.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
