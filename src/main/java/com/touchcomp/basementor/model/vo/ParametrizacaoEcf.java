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
@Table(name = "PARAMETRIZACAO_ECF")
public class ParametrizacaoEcf implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAMETRIZACAO_ECF")
    @SequenceGenerator(name = "GEN_PARAMETRIZACAO_ECF", sequenceName = "GEN_PARAMETRIZACAO_ECF", allocationSize = 1)
    @Column(name = "ID_PARAMETRIZACAO_ECF")
    private Long identificador;

    private Long anoCalendario;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DRE_ECF")
    private IndiceEconomico dreECF;

    @Transient
    private List lancamentosRegistroEcfL210;

    @Transient
    private List lancamentosRegistroEcfM300;

    @Transient
    private List lancamentosRegistroEcfM350;

    @Transient
    private List lancamentosRegistroEcfN630;

    @Transient
    private List lancamentosRegistroEcfN670;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getAnoCalendario() {
        return anoCalendario;
    }

    public void setAnoCalendario(Long anoCalendario) {
        this.anoCalendario = anoCalendario;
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

    public IndiceEconomico getDreECF() {
        return dreECF;
    }

    public void setDreECF(IndiceEconomico dreECF) {
        this.dreECF = dreECF;
    }

    public List getLancamentosRegistroEcfL210() {
        return lancamentosRegistroEcfL210;
    }

    public void setLancamentosRegistroEcfL210(List lancamentosRegistroEcfL210) {
        this.lancamentosRegistroEcfL210 = lancamentosRegistroEcfL210;
    }

    public List getLancamentosRegistroEcfM300() {
        return lancamentosRegistroEcfM300;
    }

    public void setLancamentosRegistroEcfM300(List lancamentosRegistroEcfM300) {
        this.lancamentosRegistroEcfM300 = lancamentosRegistroEcfM300;
    }

    public List getLancamentosRegistroEcfM350() {
        return lancamentosRegistroEcfM350;
    }

    public void setLancamentosRegistroEcfM350(List lancamentosRegistroEcfM350) {
        this.lancamentosRegistroEcfM350 = lancamentosRegistroEcfM350;
    }

    public List getLancamentosRegistroEcfN630() {
        return lancamentosRegistroEcfN630;
    }

    public void setLancamentosRegistroEcfN630(List lancamentosRegistroEcfN630) {
        this.lancamentosRegistroEcfN630 = lancamentosRegistroEcfN630;
    }

    public List getLancamentosRegistroEcfN670() {
        return lancamentosRegistroEcfN670;
    }

    public void setLancamentosRegistroEcfN670(List lancamentosRegistroEcfN670) {
        this.lancamentosRegistroEcfN670 = lancamentosRegistroEcfN670;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParametrizacaoEcf) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParametrizacaoEcf) obj).getIdentificador());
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
