/*
 * Maps ITEM_ALOCA_TOMADOR_SERVICO as a JPA entity that links a MovimentoFolha to an
 * AlocadorTomadorServico and holds no other data. Both links load lazily, and equals, hashCode and
 * toString rely only on the sequence-assigned identificador.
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
@Table(name = "ITEM_ALOCA_TOMADOR_SERVICO")
public class ItemAlocadorTomadorServico implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert calls GEN_ITEM_ALOCA_TOMADOR_SERVICO once.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_ALOCA_TOMADOR_SERVICO")
    @SequenceGenerator(name = "GEN_ITEM_ALOCA_TOMADOR_SERVICO", sequenceName = "GEN_ITEM_ALOCA_TOMADOR_SERVICO", allocationSize = 1)
    @Column(name = "ID_ITEM_ALOCA_TOMADOR_SERVICO")
    private Long identificador;

    /**
     * Lazy, so the MovimentoFolha is loaded only when read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOVIMENTO_FOLHA")
    private MovimentoFolha movimentoFolha;

    /**
     * The field is named alocadorTomador, but the join column is ID_ALOCADOR_TOMADOR and the type
     * is AlocadorTomadorServico.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ALOCADOR_TOMADOR")
    private AlocadorTomadorServico alocadorTomador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public MovimentoFolha getMovimentoFolha() {
        return movimentoFolha;
    }

    public void setMovimentoFolha(MovimentoFolha movimentoFolha) {
        this.movimentoFolha = movimentoFolha;
    }

    public AlocadorTomadorServico getAlocadorTomador() {
        return alocadorTomador;
    }

    public void setAlocadorTomador(AlocadorTomadorServico alocadorTomador) {
        this.alocadorTomador = alocadorTomador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved link equals only itself.
        if (!(obj instanceof ItemAlocadorTomadorServico) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemAlocadorTomadorServico) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash stays 0 until the identificador is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows "null" while the link is unsaved.
        return String.valueOf(identificador);
    }
}
