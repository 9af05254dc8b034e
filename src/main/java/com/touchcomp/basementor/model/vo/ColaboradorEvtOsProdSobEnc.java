/*
 * JPA entity for table COLAB_EVT_OS_PROD_SOB_ENC that pairs one Colaborador with one
 * EventoOsProdSobEnc, so an event can be linked to several collaborators by holding several rows.
 * It carries no data of its own beyond the two lazy foreign keys and a sequence-generated
 * identifier, which alone drives equals, hashCode and toString.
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
@Table(name = "COLAB_EVT_OS_PROD_SOB_ENC")
public class ColaboradorEvtOsProdSobEnc implements InterfaceVO, Serializable {

    /**
     * The key comes from sequence GEN_COLAB_EVT_OS_PROD_SOB_ENC, one value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_COLAB_EVT_OS_PROD_SOB_ENC")
    @SequenceGenerator(name = "GEN_COLAB_EVT_OS_PROD_SOB_ENC", sequenceName = "GEN_COLAB_EVT_OS_PROD_SOB_ENC", allocationSize = 1)
    @Column(name = "ID_COLAB_EVT_OS_PROD_SOB_ENC")
    private Long identificador;

    /**
     * Both links are lazy and load only on first access while a persistence context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_OS_PROD_SOB_ENC")
    private EventoOsProdSobEnc eventoOsProdSobEnc;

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

    public EventoOsProdSobEnc getEventoOsProdSobEnc() {
        return eventoOsProdSobEnc;
    }

    public void setEventoOsProdSobEnc(EventoOsProdSobEnc eventoOsProdSobEnc) {
        this.eventoOsProdSobEnc = eventoOsProdSobEnc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance with a null id equals only itself. Otherwise equality compares
        // identifiers.
        if (!(obj instanceof ColaboradorEvtOsProdSobEnc) || identificador == null) {
            return false;
        }
        return identificador.equals(((ColaboradorEvtOsProdSobEnc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id, which keeps it consistent with equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the identifier, or "null" before it is assigned.
        return String.valueOf(identificador);
    }
}
