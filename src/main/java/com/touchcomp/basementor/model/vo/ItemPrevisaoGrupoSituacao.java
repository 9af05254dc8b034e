/*
 * Maps ITEM_PREVI_GRUPO_SITUACAO rows to a JPA entity that holds, for one GrupoDeSituacoes under a
 * parent PrevisaoGrupoSituacao, a dataInicial/dataFinal pair, an Integer tipoData and the Double
 * values valorPrevisao and valorReal. Nothing here checks that dataInicial comes before dataFinal
 * or compares the two values, and the meaning of tipoData's numbers is set outside this class.
 * Identity depends only on the sequence-generated identificador.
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
@Table(name = "ITEM_PREVI_GRUPO_SITUACAO")
public class ItemPrevisaoGrupoSituacao implements InterfaceVO, Serializable {

    /**
     * Assigned from GEN_ITEM_PREVI_GRUPO_SITUACAO on persist, one value per row because
     * allocationSize is 1. It is null until saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PREVI_GRUPO_SITUACAO")
    @SequenceGenerator(name = "GEN_ITEM_PREVI_GRUPO_SITUACAO", sequenceName = "GEN_ITEM_PREVI_GRUPO_SITUACAO", allocationSize = 1)
    @Column(name = "ID_ITEM_PREVI_GRUPO_SITUACAO")
    private Long identificador;

    /**
     * Stored as DATE, so only the day survives a save and reload; any time component is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * The GrupoDeSituacoes is loaded lazily, so first access must happen inside an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_DE_SITUACOES")
    private GrupoDeSituacoes grupoDeSituacoes;

    /**
     * No default and no range check, so null and any int value are accepted as given.
     */
    private Integer tipoData;

    /**
     * Both values start null; check for null before unboxing them to compare or subtract.
     */
    private Double valorPrevisao;

    private Double valorReal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PREVISAO")
    private PrevisaoGrupoSituacao previsao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public GrupoDeSituacoes getGrupoDeSituacoes() {
        return grupoDeSituacoes;
    }

    public void setGrupoDeSituacoes(GrupoDeSituacoes grupoDeSituacoes) {
        this.grupoDeSituacoes = grupoDeSituacoes;
    }

    public Integer getTipoData() {
        return tipoData;
    }

    public void setTipoData(Integer tipoData) {
        this.tipoData = tipoData;
    }

    public Double getValorPrevisao() {
        return valorPrevisao;
    }

    public void setValorPrevisao(Double valorPrevisao) {
        this.valorPrevisao = valorPrevisao;
    }

    public Double getValorReal() {
        return valorReal;
    }

    public void setValorReal(Double valorReal) {
        this.valorReal = valorReal;
    }

    public PrevisaoGrupoSituacao getPrevisao() {
        return previsao;
    }

    public void setPrevisao(PrevisaoGrupoSituacao previsao) {
        this.previsao = previsao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemPrevisaoGrupoSituacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemPrevisaoGrupoSituacao) obj).getIdentificador());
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
