/*
 * Maps a row of PAR_AMBI_TRAB_FUNC_FAT_RISC. Besides its generated key, it carries three lazy
 * references (a dose measurement unit, a risk factor and a risk assessment type), three Short
 * flags, two numeric measures and a measurement technique text. No method here computes anything
 * from these values: callers set and read them. Only the key takes part in equals, hashCode and
 * toString.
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
@Table(name = "PAR_AMBI_TRAB_FUNC_FAT_RISC")
public class ParametrizacaoAmbienteTrabalhoFuncaoFatRisco implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, one sequence value is used per inserted row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PAR_AMBI_TRAB_FUNC_FAT_RISC")
    @SequenceGenerator(name = "GEN_PAR_AMBI_TRAB_FUNC_FAT_RISC", sequenceName = "GEN_PAR_AMBI_TRAB_FUNC_FAT_RISC", allocationSize = 1)
    @Column(name = "ID_PAR_AMBI_TRAB_FUNC_FAT_RISC")
    private Long identificador;

    private Short aposentadoriaEspecial;

    /**
     * This and the two references below are lazy, and each needs an open session on first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_DOSE_UNIDADE_MEDIDA")
    private EsocDoseUnidadeMedida esocDoseUnidadeMedida;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_FATO_RISC_MEIO_AMB_TRAB")
    private EsocFatoresRiscosMeioAmbTrab esocFatoresRiscosMeioAmbTrab;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_TIPO_AVALI_FATOR_RISCO")
    private EsocTipoAvaliacaoFatorRisco esocTipoAvaliacaoFatorRisco;

    private Short insalubridade;

    /**
     * A boxed Double, so the value can stay unset (null). Being binary floating point, a value
     * such as 0.1 is stored only approximately.
     */
    private Double intensidadeConcentracao;

    /**
     * Stored exactly as set, and nothing in this class compares it with intensidadeConcentracao.
     */
    private Double limiteTolerancia;

    private Short periculosidade;

    /**
     * The column is declared 100 characters wide, and the setter does not check length.
     */
    @Column(length = 100)
    private String tecnicaMedicao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAposentadoriaEspecial() {
        return aposentadoriaEspecial;
    }

    public void setAposentadoriaEspecial(Short aposentadoriaEspecial) {
        this.aposentadoriaEspecial = aposentadoriaEspecial;
    }

    public EsocDoseUnidadeMedida getEsocDoseUnidadeMedida() {
        return esocDoseUnidadeMedida;
    }

    public void setEsocDoseUnidadeMedida(EsocDoseUnidadeMedida esocDoseUnidadeMedida) {
        this.esocDoseUnidadeMedida = esocDoseUnidadeMedida;
    }

    public EsocFatoresRiscosMeioAmbTrab getEsocFatoresRiscosMeioAmbTrab() {
        return esocFatoresRiscosMeioAmbTrab;
    }

    public void setEsocFatoresRiscosMeioAmbTrab(EsocFatoresRiscosMeioAmbTrab esocFatoresRiscosMeioAmbTrab) {
        this.esocFatoresRiscosMeioAmbTrab = esocFatoresRiscosMeioAmbTrab;
    }

    public EsocTipoAvaliacaoFatorRisco getEsocTipoAvaliacaoFatorRisco() {
        return esocTipoAvaliacaoFatorRisco;
    }

    public void setEsocTipoAvaliacaoFatorRisco(EsocTipoAvaliacaoFatorRisco esocTipoAvaliacaoFatorRisco) {
        this.esocTipoAvaliacaoFatorRisco = esocTipoAvaliacaoFatorRisco;
    }

    public Short getInsalubridade() {
        return insalubridade;
    }

    public void setInsalubridade(Short insalubridade) {
        this.insalubridade = insalubridade;
    }

    public Double getIntensidadeConcentracao() {
        return intensidadeConcentracao;
    }

    public void setIntensidadeConcentracao(Double intensidadeConcentracao) {
        this.intensidadeConcentracao = intensidadeConcentracao;
    }

    public Double getLimiteTolerancia() {
        return limiteTolerancia;
    }

    public void setLimiteTolerancia(Double limiteTolerancia) {
        this.limiteTolerancia = limiteTolerancia;
    }

    public Short getPericulosidade() {
        return periculosidade;
    }

    public void setPericulosidade(Short periculosidade) {
        this.periculosidade = periculosidade;
    }

    public String getTecnicaMedicao() {
        return tecnicaMedicao;
    }

    public void setTecnicaMedicao(String tecnicaMedicao) {
        this.tecnicaMedicao = tecnicaMedicao;
    }

    /**
     * A row whose key is still null equals nothing but itself, whatever its measures hold.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParametrizacaoAmbienteTrabalhoFuncaoFatRisco) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParametrizacaoAmbienteTrabalhoFuncaoFatRisco) obj).getIdentificador());
    }

    /**
     * Ignores every field except the key, so changing measures or flags never alters the hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints only the key, such as "8", and none of the risk data.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
