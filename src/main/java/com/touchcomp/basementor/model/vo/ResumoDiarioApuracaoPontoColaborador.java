/*
 * Maps a RESU_DIAR_APURA_PONTO_COLAB row holding one day's record for a
 * ColaboradorApuracaoPontoFolha: the day, start and end times, interval start and end, an optional
 * TipoOcorrenciaPonto and a stored hour total. Every value is plain state set by callers.
 * totalHoras is not derived here from the four times, so callers must keep it consistent with
 * them. Equality and hashing depend on the generated key only.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "RESU_DIAR_APURA_PONTO_COLAB")
public class ResumoDiarioApuracaoPontoColaborador implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert from GEN_RESU_DIAR_APURA_PONTO_COLAB. It stays null until
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RESU_DIAR_APURA_PONTO_COLAB")
    @SequenceGenerator(name = "GEN_RESU_DIAR_APURA_PONTO_COLAB", sequenceName = "GEN_RESU_DIAR_APURA_PONTO_COLAB", allocationSize = 1)
    @Column(name = "ID_RESU_DIAR_APURA_PONTO_COLAB")
    private Long identificador;

    /**
     * DATE keeps only the day. The four time fields below are TIMESTAMP, and each carries its own
     * full date and time independent of dataResumo.
     */
    @Temporal(TemporalType.DATE)
    private Date dataResumo;

    @Temporal(TemporalType.TIMESTAMP)
    private Date finalIntervalo;

    @Temporal(TemporalType.TIMESTAMP)
    private Date horaFinal;

    @Temporal(TemporalType.TIMESTAMP)
    private Date horaInicio;

    @Temporal(TemporalType.TIMESTAMP)
    private Date inicioIntervalo;

    /**
     * Optional lazy link through ID_TIPO_OCORRENCIA_PONTO, which may be null for a day.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_OCORRENCIA_PONTO")
    private TipoOcorrenciaPonto tipoOcorrenciaPonto;

    /**
     * Stored as given. Changing horaInicio, horaFinal or the interval fields does not update this
     * value.
     */
    private Double totalHoras;

    /**
     * Uses the same column name, ID_COLABORADOR_APURACAO_PONTO, as
     * ResumoCompetenciaPontoColaborador, linking each daily row to its
     * ColaboradorApuracaoPontoFolha.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR_APURACAO_PONTO")
    private ColaboradorApuracaoPontoFolha colaboradorApuracaoPonto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataResumo() {
        return dataResumo;
    }

    public void setDataResumo(Date dataResumo) {
        this.dataResumo = dataResumo;
    }

    public Date getFinalIntervalo() {
        return finalIntervalo;
    }

    public void setFinalIntervalo(Date finalIntervalo) {
        this.finalIntervalo = finalIntervalo;
    }

    public Date getHoraFinal() {
        return horaFinal;
    }

    public void setHoraFinal(Date horaFinal) {
        this.horaFinal = horaFinal;
    }

    public Date getHoraInicio() {
        return horaInicio;
    }

    public void setHoraInicio(Date horaInicio) {
        this.horaInicio = horaInicio;
    }

    public Date getInicioIntervalo() {
        return inicioIntervalo;
    }

    public void setInicioIntervalo(Date inicioIntervalo) {
        this.inicioIntervalo = inicioIntervalo;
    }

    public TipoOcorrenciaPonto getTipoOcorrenciaPonto() {
        return tipoOcorrenciaPonto;
    }

    public void setTipoOcorrenciaPonto(TipoOcorrenciaPonto tipoOcorrenciaPonto) {
        this.tipoOcorrenciaPonto = tipoOcorrenciaPonto;
    }

    public Double getTotalHoras() {
        return totalHoras;
    }

    public void setTotalHoras(Double totalHoras) {
        this.totalHoras = totalHoras;
    }

    public ColaboradorApuracaoPontoFolha getColaboradorApuracaoPonto() {
        return colaboradorApuracaoPonto;
    }

    public void setColaboradorApuracaoPonto(ColaboradorApuracaoPontoFolha colaboradorApuracaoPonto) {
        this.colaboradorApuracaoPonto = colaboradorApuracaoPonto;
    }

    /**
     * Equal only for the same object or for matching non-null keys. Two unsaved daily rows are
     * never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResumoDiarioApuracaoPontoColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((ResumoDiarioApuracaoPontoColaborador) obj).getIdentificador());
    }

    /**
     * Returns 0 before the key is assigned, so the hash shifts when the row is first persisted.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
