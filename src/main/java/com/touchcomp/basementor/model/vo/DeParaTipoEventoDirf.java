/*
 * Maps DE_PARA_TIPO_EVENTO_DIRF as a JPA entity in which each row joins a ConvenioPlanoSaude and
 * an Evento to a TipoEventoDirf through three lazy many-to-one foreign keys. No unique constraint
 * is declared on these columns, so the table itself allows repeated combinations. Identity is the
 * sequence-generated identificador only.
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
@Table(name = "DE_PARA_TIPO_EVENTO_DIRF")
public class DeParaTipoEventoDirf implements InterfaceVO, Serializable {

    /**
     * The key is drawn from sequence GEN_DE_PARA_TIPO_EVENTO_DIRF one value at a time and is null
     * before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DE_PARA_TIPO_EVENTO_DIRF")
    @SequenceGenerator(name = "GEN_DE_PARA_TIPO_EVENTO_DIRF", sequenceName = "GEN_DE_PARA_TIPO_EVENTO_DIRF", allocationSize = 1)
    @Column(name = "ID_DE_PARA_TIPO_EVENTO_DIRF")
    private Long identificador;

    /**
     * None of the three join columns is marked non-nullable, so any reference may be saved as
     * null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONVENIO_PLANO_SAUDE")
    private ConvenioPlanoSaude convenioPlanoSaude;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO")
    private Evento evento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_EVENTO_DIRF")
    private TipoEventoDirf tipoEventoDirf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConvenioPlanoSaude getConvenioPlanoSaude() {
        return convenioPlanoSaude;
    }

    public void setConvenioPlanoSaude(ConvenioPlanoSaude convenioPlanoSaude) {
        this.convenioPlanoSaude = convenioPlanoSaude;
    }

    public Evento getEvento() {
        return evento;
    }

    public void setEvento(Evento evento) {
        this.evento = evento;
    }

    public TipoEventoDirf getTipoEventoDirf() {
        return tipoEventoDirf;
    }

    public void setTipoEventoDirf(TipoEventoDirf tipoEventoDirf) {
        this.tipoEventoDirf = tipoEventoDirf;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The type is checked before the cast. A null own identificador returns false even against
        // another unsaved instance, so only the same reference matches in that state.
        if (!(obj instanceof DeParaTipoEventoDirf) || identificador == null) {
            return false;
        }
        return identificador.equals(((DeParaTipoEventoDirf) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode maps a null id to 0, which stays consistent with equals because unsaved
        // instances only equal themselves.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf gives the text "null" for an unsaved row instead of throwing.
        return String.valueOf(identificador);
    }
}
