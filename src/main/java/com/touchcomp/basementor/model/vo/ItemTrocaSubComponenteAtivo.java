/*
 * Maps a row of ITEM_TROCA_SUB_COMPO_ATIVO that links a TipoPontoControle with two Coleta rows, a
 * final one and a new one, all marked lazy. It carries no values of its own, and identity rests on
 * the sequence id.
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
@Table(name = "ITEM_TROCA_SUB_COMPO_ATIVO")
public class ItemTrocaSubComponenteAtivo implements InterfaceVO, Serializable {

    /**
     * The id stays null until an insert draws one value from the sequence.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_TROCA_SUB_COMPO_ATIVO")
    @SequenceGenerator(name = "GEN_ITEM_TROCA_SUB_COMPO_ATIVO", sequenceName = "GEN_ITEM_TROCA_SUB_COMPO_ATIVO", allocationSize = 1)
    @Column(name = "ID_ITEM_TROCA_SUB_COMPO_ATIVO")
    private Long identificador;

    /**
     * coletaFinal and coletaNova are distinct links of the same type, kept apart by
     * ID_COLETA_FINAL and ID_COLETA_NOVA. Swapping the setters swaps the stored keys.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLETA_FINAL")
    private Coleta coletaFinal;

    /**
     * The fully qualified type names the same Coleta class as the field above, since both sit in
     * this package.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLETA_NOVA")
    private com.touchcomp.basementor.model.vo.Coleta coletaNova;

    /**
     * A lazy link keyed by ID_TIPO_PONTO_CONTROLE.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PONTO_CONTROLE")
    private TipoPontoControle tipoPontoControle;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Coleta getColetaFinal() {
        return coletaFinal;
    }

    public void setColetaFinal(Coleta coletaFinal) {
        this.coletaFinal = coletaFinal;
    }

    public com.touchcomp.basementor.model.vo.Coleta getColetaNova() {
        return coletaNova;
    }

    public void setColetaNova(com.touchcomp.basementor.model.vo.Coleta coletaNova) {
        this.coletaNova = coletaNova;
    }

    public TipoPontoControle getTipoPontoControle() {
        return tipoPontoControle;
    }

    public void setTipoPontoControle(TipoPontoControle tipoPontoControle) {
        this.tipoPontoControle = tipoPontoControle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id means the item is unsaved, so it is equal only to itself. Otherwise the ids
        // decide, and subclasses pass the instanceof test.
        if (!(obj instanceof ItemTrocaSubComponenteAtivo) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemTrocaSubComponenteAtivo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the id as text, or "null" when the item is unsaved.
        return String.valueOf(identificador);
    }
}
