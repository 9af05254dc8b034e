/*
 * Maps table EVENTO_CONVENCAO_COLETIVA as a JPA link entity that joins a CadastroConvencaoColetiva
 * to a TipoCalculoEvento, each through a lazily fetched foreign key. It carries no other data, and
 * the key from sequence GEN_EVENTO_CONVENCAO_COLETIVA alone drives equals, hashCode and toString.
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
@Table(name = "EVENTO_CONVENCAO_COLETIVA")
public class EventoConvencaoColetiva implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EVENTO_CONVENCAO_COLETIVA")
    @SequenceGenerator(name = "GEN_EVENTO_CONVENCAO_COLETIVA", sequenceName = "GEN_EVENTO_CONVENCAO_COLETIVA", allocationSize = 1)
    @Column(name = "ID_EVENTO_CONVENCAO_COLETIVA")
    private Long identificador;

    /**
     * Many rows may point at the same TipoCalculoEvento, and this mapping declares no uniqueness,
     * so the same pair can be stored twice.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO_EVENTO")
    private TipoCalculoEvento tipoCalculoEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONVENCAO_COLETIVA")
    private CadastroConvencaoColetiva convencaoColetiva;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    public CadastroConvencaoColetiva getConvencaoColetiva() {
        return convencaoColetiva;
    }

    public void setConvencaoColetiva(CadastroConvencaoColetiva convencaoColetiva) {
        this.convencaoColetiva = convencaoColetiva;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two links with the same pair of targets but different keys compare unequal, because only
        // the key is compared.
        if (!(obj instanceof EventoConvencaoColetiva) || identificador == null) {
            return false;
        }
        return identificador.equals(((EventoConvencaoColetiva) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Null key gives 0; key 3 gives 3.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
