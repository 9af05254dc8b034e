package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "PARAM_EVENTOS_RAIS")
public class ParamEventosRais implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_EVENTOS_RAIS")
    @SequenceGenerator(name = "GEN_PARAM_EVENTOS_RAIS", sequenceName = "GEN_PARAM_EVENTOS_RAIS", allocationSize = 1)
    @Column(name = "ID_PARAM_EVENTOS_RAIS")
    private Long identificador;

    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Column(length = 100)
    private String eventosAvisoPrevioInd;

    @Column(length = 100)
    private String eventosComplementoDec;

    @Column(length = 100)
    private String eventosContAssistencial;

    @Column(length = 100)
    private String eventosContAssociativa;

    @Column(length = 100)
    private String eventosContConfederativa;

    @Column(length = 100)
    private String eventosContSindical;

    @Column(length = 100)
    private String eventosDissidioColetivo;

    @Column(length = 100)
    private String eventosFeriasInd;

    @Column(length = 100)
    private String eventosGratificacoes;

    @Column(length = 100)
    private String eventosHoraExtras;

    @Column(length = 100)
    private String eventosMultaRescicao;

    @Column(length = 100)
    private String eventosRemuneracaoMensal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getEventosAvisoPrevioInd() {
        return eventosAvisoPrevioInd;
    }

    public void setEventosAvisoPrevioInd(String eventosAvisoPrevioInd) {
        this.eventosAvisoPrevioInd = eventosAvisoPrevioInd;
    }

    public String getEventosComplementoDec() {
        return eventosComplementoDec;
    }

    public void setEventosComplementoDec(String eventosComplementoDec) {
        this.eventosComplementoDec = eventosComplementoDec;
    }

    public String getEventosContAssistencial() {
        return eventosContAssistencial;
    }

    public void setEventosContAssistencial(String eventosContAssistencial) {
        this.eventosContAssistencial = eventosContAssistencial;
    }

    public String getEventosContAssociativa() {
        return eventosContAssociativa;
    }

    public void setEventosContAssociativa(String eventosContAssociativa) {
        this.eventosContAssociativa = eventosContAssociativa;
    }

    public String getEventosContConfederativa() {
        return eventosContConfederativa;
    }

    public void setEventosContConfederativa(String eventosContConfederativa) {
        this.eventosContConfederativa = eventosContConfederativa;
    }

    public String getEventosContSindical() {
        return eventosContSindical;
    }

    public void setEventosContSindical(String eventosContSindical) {
        this.eventosContSindical = eventosContSindical;
    }

    public String getEventosDissidioColetivo() {
        return eventosDissidioColetivo;
    }

    public void setEventosDissidioColetivo(String eventosDissidioColetivo) {
        this.eventosDissidioColetivo = eventosDissidioColetivo;
    }

    public String getEventosFeriasInd() {
        return eventosFeriasInd;
    }

    public void setEventosFeriasInd(String eventosFeriasInd) {
        this.eventosFeriasInd = eventosFeriasInd;
    }

    public String getEventosGratificacoes() {
        return eventosGratificacoes;
    }

    public void setEventosGratificacoes(String eventosGratificacoes) {
        this.eventosGratificacoes = eventosGratificacoes;
    }

    public String getEventosHoraExtras() {
        return eventosHoraExtras;
    }

    public void setEventosHoraExtras(String eventosHoraExtras) {
        this.eventosHoraExtras = eventosHoraExtras;
    }

    public String getEventosMultaRescicao() {
        return eventosMultaRescicao;
    }

    public void setEventosMultaRescicao(String eventosMultaRescicao) {
        this.eventosMultaRescicao = eventosMultaRescicao;
    }

    public String getEventosRemuneracaoMensal() {
        return eventosRemuneracaoMensal;
    }

    public void setEventosRemuneracaoMensal(String eventosRemuneracaoMensal) {
        this.eventosRemuneracaoMensal = eventosRemuneracaoMensal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParamEventosRais) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParamEventosRais) obj).getIdentificador());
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
