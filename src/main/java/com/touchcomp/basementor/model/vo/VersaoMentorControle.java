/*
 * Maps each row of VERSAO_MENTOR_CONTROLE to a JPA entity that joins a ClassificacaoMarketing, a
 * TipoBDVersao and a VersaoMentor through lazily loaded foreign keys, plus a day-only dataFinal.
 * It also carries a scriptVersoes list that exists only in memory and is never written to the
 * table. Identity rests on the sequence-generated key, which toString prints.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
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
import javax.persistence.Transient;

@Entity
@Table(name = "VERSAO_MENTOR_CONTROLE")
public class VersaoMentorControle implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1 each insert uses a single value of GEN_VERSAO_MENTOR_CONTROLE.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_VERSAO_MENTOR_CONTROLE")
    @SequenceGenerator(name = "GEN_VERSAO_MENTOR_CONTROLE", sequenceName = "GEN_VERSAO_MENTOR_CONTROLE", allocationSize = 1)
    @Column(name = "ID_VERSAO_MENTOR_CONTROLE")
    private Long identificador;

    /**
     * Loads on first access, so reading it after the persistence context has closed cannot fetch
     * the row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_MARKETING")
    private ClassificacaoMarketing classificacaoMarketing;

    /**
     * Only the day is stored, because of TemporalType.DATE.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Transient
    private List<Object> scriptVersoes;

    /**
     * Lazy link to TipoBDVersao through ID_TIPO_BD_VERSAO, fetched on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_BD_VERSAO")
    private TipoBDVersao tipoBdVersao;

    /**
     * Lazy link to a VersaoMentor row through ID_VERSAO_DISPONIBILIZADA. VersaoRepositorioBI
     * references the same entity type in its versaoMinimaSistema field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VERSAO_DISPONIBILIZADA")
    private VersaoMentor versaoDisponibilizada;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoMarketing getClassificacaoMarketing() {
        return classificacaoMarketing;
    }

    public void setClassificacaoMarketing(ClassificacaoMarketing classificacaoMarketing) {
        this.classificacaoMarketing = classificacaoMarketing;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public List<Object> getScriptVersoes() {
        return scriptVersoes;
    }

    public void setScriptVersoes(List<Object> scriptVersoes) {
        this.scriptVersoes = scriptVersoes;
    }

    public TipoBDVersao getTipoBdVersao() {
        return tipoBdVersao;
    }

    public void setTipoBdVersao(TipoBDVersao tipoBdVersao) {
        this.tipoBdVersao = tipoBdVersao;
    }

    public VersaoMentor getVersaoDisponibilizada() {
        return versaoDisponibilizada;
    }

    public void setVersaoDisponibilizada(VersaoMentor versaoDisponibilizada) {
        this.versaoDisponibilizada = versaoDisponibilizada;
    }

    /**
     * Equal only to itself or to a VersaoMentorControle with the same non-null key; the transient
     * list and the references play no part.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VersaoMentorControle) || identificador == null) {
            return false;
        }
        return identificador.equals(((VersaoMentorControle) obj).getIdentificador());
    }

    /**
     * Hashes the key alone, giving 0 before persist.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the key through String.valueOf, giving "null" before the key is assigned.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
