/*
 * Maps ITEM_CONF_NF_TERCEIROS, one line of a ConferenciaNFTerceiros. Each line holds a GradeCor, a
 * quantity to be checked, a quantity checked, and the Short infManualmente. The entity stores
 * these numbers as given. Nothing here compares quantidadeConferida with quantidadeAConferir or
 * derives one from the other. Identity rests on the sequence-generated identificador.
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
@Table(name = "ITEM_CONF_NF_TERCEIROS")
public class ItemConfNFTerceiros implements InterfaceVO, Serializable {

    /**
     * Ids come one at a time from GEN_ITEM_CONF_NF_TERCEIROS, so identificador is null before the
     * first persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CONF_NF_TERCEIROS")
    @SequenceGenerator(name = "GEN_ITEM_CONF_NF_TERCEIROS", sequenceName = "GEN_ITEM_CONF_NF_TERCEIROS", allocationSize = 1)
    @Column(name = "ID_ITEM_CONF_NF_TERCEIROS")
    private Long identificador;

    /**
     * Lazy reference, so accessing it outside an open persistence context may fail, depending on
     * the provider.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    /**
     * Typed as Short rather than boolean, so null and any numeric value can be stored. Its meaning
     * rests on the code that writes and reads it.
     */
    private Short infManualmente;

    /**
     * Nullable Double with a default column name. A null here is not zero, and unboxing it for
     * arithmetic throws NullPointerException.
     */
    private Double quantidadeAConferir;

    private Double quantidadeConferida;

    /**
     * Lazy link to the parent on ID_CONFERENCIA_NF_TERCEIROS, written only from this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONFERENCIA_NF_TERCEIROS")
    private ConferenciaNFTerceiros conferenciaNFTerceiros;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Short getInfManualmente() {
        return infManualmente;
    }

    public void setInfManualmente(Short infManualmente) {
        this.infManualmente = infManualmente;
    }

    public Double getQuantidadeAConferir() {
        return quantidadeAConferir;
    }

    public void setQuantidadeAConferir(Double quantidadeAConferir) {
        this.quantidadeAConferir = quantidadeAConferir;
    }

    public Double getQuantidadeConferida() {
        return quantidadeConferida;
    }

    public void setQuantidadeConferida(Double quantidadeConferida) {
        this.quantidadeConferida = quantidadeConferida;
    }

    public ConferenciaNFTerceiros getConferenciaNFTerceiros() {
        return conferenciaNFTerceiros;
    }

    public void setConferenciaNFTerceiros(ConferenciaNFTerceiros conferenciaNFTerceiros) {
        this.conferenciaNFTerceiros = conferenciaNFTerceiros;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved lines (null identificador) are equal only to themselves, even when every other
        // field matches.
        if (!(obj instanceof ItemConfNFTerceiros) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemConfNFTerceiros) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 until an id exists, then the Long's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, or null before save.
        return String.valueOf(identificador);
    }
}
