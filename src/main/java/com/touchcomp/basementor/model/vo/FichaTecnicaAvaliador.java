/*
 * JPA entity for table FICHA_TECNICA_AVALIADOR that links three other rows: an ItemVlrBruto, an
 * ItemVlrLiquido and a Cidade held in umidade. None of these references cascades, so each target
 * must already be persistent when this entity is flushed. equals, hashCode and toString rely only
 * on the id drawn from GEN_FICHA_TECNICA_AVALIADOR.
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
@Table(name = "FICHA_TECNICA_AVALIADOR")
public class FichaTecnicaAvaliador implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FICHA_TECNICA_AVALIADOR")
    @SequenceGenerator(name = "GEN_FICHA_TECNICA_AVALIADOR", sequenceName = "GEN_FICHA_TECNICA_AVALIADOR", allocationSize = 1)
    @Column(name = "ID_FICHA_TECNICA_AVALIADOR")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_VLR_BRUTO")
    private ItemVlrBruto itemVlrBruto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_VLR_LIQUIDO")
    private ItemVlrLiquido itemVlrLiquido;

    /**
     * Column ID_UMIDADE references a Cidade row, loaded lazily and with no cascade.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UMIDADE")
    private Cidade umidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemVlrBruto getItemVlrBruto() {
        return itemVlrBruto;
    }

    public void setItemVlrBruto(ItemVlrBruto itemVlrBruto) {
        this.itemVlrBruto = itemVlrBruto;
    }

    public ItemVlrLiquido getItemVlrLiquido() {
        return itemVlrLiquido;
    }

    public void setItemVlrLiquido(ItemVlrLiquido itemVlrLiquido) {
        this.itemVlrLiquido = itemVlrLiquido;
    }

    public Cidade getUmidade() {
        return umidade;
    }

    public void setUmidade(Cidade umidade) {
        this.umidade = umidade;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false when this id is null, even against another unsaved instance, unless both
        // are the same reference.
        if (!(obj instanceof FichaTecnicaAvaliador) || identificador == null) {
            return false;
        }
        return identificador.equals(((FichaTecnicaAvaliador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash changes from 0 to the id's hash once the sequence assigns an id, so avoid hash
        // collections that hold the instance across its first persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
