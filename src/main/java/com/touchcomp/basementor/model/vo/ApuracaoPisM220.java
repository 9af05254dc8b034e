/*
 * Maps one ApuracaoPisM220 row, a child of ApuracaoPisM210 through ID_APURACAO_PIS_M210, storing a
 * tipoAjuste code and a valorAjuste amount. The parent's apuracaoPisM220 collection cascades saves
 * and deletes to these rows, while this side's apuracaoPisM210 field writes the foreign key.
 * Identity rests only on the sequence-generated identificador.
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
@Table(name = "APURACAO_PIS_M220")
public class ApuracaoPisM220 implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURACAO_PIS_M220")
    @SequenceGenerator(name = "GEN_APURACAO_PIS_M220", sequenceName = "GEN_APURACAO_PIS_M220", allocationSize = 1)
    @Column(name = "ID_APURACAO_PIS_M220")
    private Long identificador;

    /**
     * Stored as a nullable Short code; this class places no limit on which values it accepts.
     */
    private Short tipoAjuste;

    private Double valorAjuste;

    /**
     * Must reference the same parent whose list holds this row. Otherwise the saved join column
     * disagrees with the in-memory collection.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURACAO_PIS_M210")
    private ApuracaoPisM210 apuracaoPisM210;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getTipoAjuste() {
        return tipoAjuste;
    }

    public void setTipoAjuste(Short tipoAjuste) {
        this.tipoAjuste = tipoAjuste;
    }

    public Double getValorAjuste() {
        return valorAjuste;
    }

    public void setValorAjuste(Double valorAjuste) {
        this.valorAjuste = valorAjuste;
    }

    public ApuracaoPisM210 getApuracaoPisM210() {
        return apuracaoPisM210;
    }

    public void setApuracaoPisM210(ApuracaoPisM210 apuracaoPisM210) {
        this.apuracaoPisM210 = apuracaoPisM210;
    }

    /**
     * An unsaved row with a null id equals only itself. So two fresh adjustments with the same
     * type and amount stay distinct in a list or set.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApuracaoPisM220) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoPisM220) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
