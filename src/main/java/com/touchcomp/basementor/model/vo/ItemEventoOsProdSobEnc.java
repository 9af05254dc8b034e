/*
 * Maps rows of ITEM_EVENTO_OS_PROD_SOB_ENC as a JPA entity. Its only data are two lazily fetched
 * many-to-one links, one to EventoOsProdSobEnc and one to ItemComunicadoProducao. Equality,
 * hashing and text output depend only on the sequence-generated identificador.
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
@Table(name = "ITEM_EVENTO_OS_PROD_SOB_ENC")
public class ItemEventoOsProdSobEnc implements InterfaceVO, Serializable {

    /**
     * With allocationSize = 1, each new id is fetched from GEN_ITEM_EVENTO_OS_PROD_SOB_ENC one
     * value at a time, instead of from a block reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_EVENTO_OS_PROD_SOB_ENC")
    @SequenceGenerator(name = "GEN_ITEM_EVENTO_OS_PROD_SOB_ENC", sequenceName = "GEN_ITEM_EVENTO_OS_PROD_SOB_ENC", allocationSize = 1)
    @Column(name = "ID_ITEM_EVENTO_OS_PROD_SOB_ENC")
    private Long identificador;

    /**
     * ID_EVENTO_OSPROD_SOB_ENC is written from this field on save. With LAZY, the provider may
     * load the event only when it is first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_OSPROD_SOB_ENC")
    private EventoOsProdSobEnc eventoOSProdSobEnc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_COMUNICADO_PRODUCAO")
    private ItemComunicadoProducao itemComunicadoProducao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EventoOsProdSobEnc getEventoOSProdSobEnc() {
        return eventoOSProdSobEnc;
    }

    public void setEventoOSProdSobEnc(EventoOsProdSobEnc eventoOSProdSobEnc) {
        this.eventoOSProdSobEnc = eventoOSProdSobEnc;
    }

    public ItemComunicadoProducao getItemComunicadoProducao() {
        return itemComunicadoProducao;
    }

    public void setItemComunicadoProducao(ItemComunicadoProducao itemComunicadoProducao) {
        this.itemComunicadoProducao = itemComunicadoProducao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for a null argument. A null id makes this instance unequal to every
        // other object, so two unsaved items whose ids are both null stay distinct.
        if (!(obj instanceof ItemEventoOsProdSobEnc) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemEventoOsProdSobEnc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null, and a different value once the insert assigns the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields the text "null" before the row has an id.
        return String.valueOf(identificador);
    }
}
