/*
 * Stores one child row that pairs an IncidenciaIcms with a TipoValorCalculoCiap under a parent
 * OpcoesPatrimonio. Its opcoesPatrimonio field is the owning side of the parent's
 * incidenciaIcmsTotais list, so only this field writes ID_OPCOES_PATRIMONIO. Equality, hash and
 * text form use only the sequence-generated id.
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
@Table(name = "OPCO_PATRI_INCID_ICMS_TOTAL")
public class OpcoesPatrimonioIncidenciaIcmsTotal implements InterfaceVO, Serializable {

    /**
     * Takes its id from GEN_OPCO_PATRI_INCID_ICMS_TOTAL, one value per insert. The id stays null
     * until this row is persisted, usually through the parent's cascade.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCO_PATRI_INCID_ICMS_TOTAL")
    @SequenceGenerator(name = "GEN_OPCO_PATRI_INCID_ICMS_TOTAL", sequenceName = "GEN_OPCO_PATRI_INCID_ICMS_TOTAL", allocationSize = 1)
    @Column(name = "ID_OPCO_PATRI_INCID_ICMS_TOTAL")
    private Long identificador;

    /**
     * Both references load lazily, and nothing here requires either of them to be set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_ICMS")
    private IncidenciaIcms incidenciaIcms;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_VALOR_CALCULO_CIAP")
    private TipoValorCalculoCiap tipoValorCalculoCiap;

    /**
     * Set this to the parent whenever the row is added to the parent's incidenciaIcmsTotais list,
     * or the foreign key is stored empty. Removing the row from that list deletes it through the
     * parent's orphan removal.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OPCOES_PATRIMONIO")
    private OpcoesPatrimonio opcoesPatrimonio;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public TipoValorCalculoCiap getTipoValorCalculoCiap() {
        return tipoValorCalculoCiap;
    }

    public void setTipoValorCalculoCiap(TipoValorCalculoCiap tipoValorCalculoCiap) {
        this.tipoValorCalculoCiap = tipoValorCalculoCiap;
    }

    public OpcoesPatrimonio getOpcoesPatrimonio() {
        return opcoesPatrimonio;
    }

    public void setOpcoesPatrimonio(OpcoesPatrimonio opcoesPatrimonio) {
        this.opcoesPatrimonio = opcoesPatrimonio;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The id check makes two new rows differ until they are saved, even when both point to the
        // same incidence and calculation type.
        if (!(obj instanceof OpcoesPatrimonioIncidenciaIcmsTotal) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesPatrimonioIncidenciaIcmsTotal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before the first persist and the id's hash afterwards, so the hash changes
        // when the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" before the row is persisted and the id's digits after, for example "42".
        return String.valueOf(identificador);
    }
}
