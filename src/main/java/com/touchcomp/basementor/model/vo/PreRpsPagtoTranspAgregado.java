/*
 * Maps PRE_RPS_PAGTO_TRANSP_AGREG, a link row between a PagtoTranspAgregado and a
 * PreRpsTransporte. Both references are lazy and uncascaded, so the targets must be saved on their
 * own. PreRpsTransporte also points here through its ID_PRE_RPS_PAGTO_TRANSP_AGREG column. That
 * key and this row's ID_PRE_RPS are separate, and neither is kept in step with the other by the
 * mapping.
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
@Table(name = "PRE_RPS_PAGTO_TRANSP_AGREG")
public class PreRpsPagtoTranspAgregado implements InterfaceVO, Serializable {

    /**
     * Ids come one at a time from GEN_PRE_RPS_PAGTO_TRANSP_AGREG; null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRE_RPS_PAGTO_TRANSP_AGREG")
    @SequenceGenerator(name = "GEN_PRE_RPS_PAGTO_TRANSP_AGREG", sequenceName = "GEN_PRE_RPS_PAGTO_TRANSP_AGREG", allocationSize = 1)
    @Column(name = "ID_PRE_RPS_PAGTO_TRANSP_AGREG")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PAGTO_TRANSP_AGREGADO")
    private PagtoTranspAgregado pagtoTranspAgregado;

    /**
     * Writes ID_PRE_RPS. Although it is named preRps, the type is PreRpsTransporte.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRE_RPS")
    private PreRpsTransporte preRps;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public PagtoTranspAgregado getPagtoTranspAgregado() {
        return pagtoTranspAgregado;
    }

    public void setPagtoTranspAgregado(PagtoTranspAgregado pagtoTranspAgregado) {
        this.pagtoTranspAgregado = pagtoTranspAgregado;
    }

    public PreRpsTransporte getPreRps() {
        return preRps;
    }

    public void setPreRps(PreRpsTransporte preRps) {
        this.preRps = preRps;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances (null id) equal only themselves.
        if (!(obj instanceof PreRpsPagtoTranspAgregado) || identificador == null) {
            return false;
        }
        return identificador.equals(((PreRpsPagtoTranspAgregado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 before the id is assigned, then changes.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Renders "null" for an unsaved entity.
        return String.valueOf(identificador);
    }
}
