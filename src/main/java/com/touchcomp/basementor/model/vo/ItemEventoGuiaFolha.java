/*
 * Maps one row of ITEM_EVENTO_GUIA_FOLHA as a JPA entity that pairs a TipoCalculoEvento with a
 * ParametrizacaoGuiaEventoFolha, both loaded lazily through their own join columns. The class
 * offers an empty constructor and one that presets only the TipoCalculoEvento. Its id comes from a
 * dedicated sequence on persist and alone drives equals, hashCode and toString.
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
@Table(name = "ITEM_EVENTO_GUIA_FOLHA")
public class ItemEventoGuiaFolha implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_EVENTO_GUIA_FOLHA")
    @SequenceGenerator(name = "GEN_ITEM_EVENTO_GUIA_FOLHA", sequenceName = "GEN_ITEM_EVENTO_GUIA_FOLHA", allocationSize = 1)
    @Column(name = "ID_ITEM_EVENTO_GUIA_FOLHA")
    private Long identificador;

    /**
     * Loaded lazily through ID_TIPO_CALCULO, so the TipoCalculoEvento may be a proxy that needs an
     * open session on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO")
    private TipoCalculoEvento tipoCalculo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAMETRIZACAO")
    private ParametrizacaoGuiaEventoFolha parametrizacao;

    /**
     * JPA needs a no-argument constructor to create instances when it loads rows, so this one must
     * stay even though it does nothing.
     */
    public ItemEventoGuiaFolha() {
    }

    /**
     * Sets only tipoCalculo; parametrizacao and identificador stay null until they are set or the
     * row is persisted.
     */
    public ItemEventoGuiaFolha(TipoCalculoEvento tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoCalculoEvento getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(TipoCalculoEvento tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public ParametrizacaoGuiaEventoFolha getParametrizacao() {
        return parametrizacao;
    }

    public void setParametrizacao(ParametrizacaoGuiaEventoFolha parametrizacao) {
        this.parametrizacao = parametrizacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any unsaved instance compares false against others, while ids 11 and 11 compare equal
        // regardless of which parametrizacao each holds.
        if (!(obj instanceof ItemEventoGuiaFolha) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemEventoGuiaFolha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for every unsaved instance and switches to the id's hash once a sequence value
        // is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
