/*
 * Maps a RESUMO_COMPE_PONTO_COLAB row that stores a quantity for one TipoCalculoEvento, tied
 * lazily to a Colaborador and to a ColaboradorApuracaoPontoFolha. The quantity is kept as the
 * caller sets it, since nothing in this class computes it. Equality and hashing follow only the
 * generated key.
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
@Table(name = "RESUMO_COMPE_PONTO_COLAB")
public class ResumoCompetenciaPontoColaborador implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RESUMO_COMPE_PONTO_COLAB")
    @SequenceGenerator(name = "GEN_RESUMO_COMPE_PONTO_COLAB", sequenceName = "GEN_RESUMO_COMPE_PONTO_COLAB", allocationSize = 1)
    @Column(name = "ID_RESUMO_COMPE_PONTO_COLAB")
    private Long identificador;

    /**
     * A Double with no column constraint, so it may be null. Code summing quantities has to handle
     * a missing value.
     */
    private Double quantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO_EVENTO")
    private TipoCalculoEvento tipoCalculoEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * Queries use the field name colaboradorApuracaoPonto even though the type is
     * ColaboradorApuracaoPontoFolha. The column is ID_COLABORADOR_APURACAO_PONTO.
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

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public ColaboradorApuracaoPontoFolha getColaboradorApuracaoPonto() {
        return colaboradorApuracaoPonto;
    }

    public void setColaboradorApuracaoPonto(ColaboradorApuracaoPontoFolha colaboradorApuracaoPonto) {
        this.colaboradorApuracaoPonto = colaboradorApuracaoPonto;
    }

    /**
     * Returns true for the same object, and otherwise only when both keys are non-null and equal,
     * for example 21 and 21.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResumoCompetenciaPontoColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((ResumoCompetenciaPontoColaborador) obj).getIdentificador());
    }

    /**
     * 0 while unsaved, then the Long hash of the key.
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
