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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ESOC_CADAS_EQUIP_INDIV_EPI")
public class EsocCadastroEquipamentoIndividualEpi implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_CADAS_EQUIP_INDIV_EPI")
    @SequenceGenerator(name = "GEN_ESOC_CADAS_EQUIP_INDIV_EPI", sequenceName = "GEN_ESOC_CADAS_EQUIP_INDIV_EPI", allocationSize = 1)
    @Column(name = "ID_ESOC_CADAS_EQUIP_INDIV_EPI")
    private Long identificador;

    @Column(length = 100)
    private String epiEficazNeutrRiscoTrab;

    @Column(length = 100)
    private String implemMedidasProtecaoCol;

    @Lob
    private String observCondFuncionamentoEpi;

    @Lob
    private String observHigienizacao;

    @Lob
    private String observPeriodicidadeTroca;

    @Lob
    private String observPrazoValidadeCertApro;

    @Lob
    private String observUsoIninterruptoEpi;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getEpiEficazNeutrRiscoTrab() {
        return epiEficazNeutrRiscoTrab;
    }

    public void setEpiEficazNeutrRiscoTrab(String epiEficazNeutrRiscoTrab) {
        this.epiEficazNeutrRiscoTrab = epiEficazNeutrRiscoTrab;
    }

    public String getImplemMedidasProtecaoCol() {
        return implemMedidasProtecaoCol;
    }

    public void setImplemMedidasProtecaoCol(String implemMedidasProtecaoCol) {
        this.implemMedidasProtecaoCol = implemMedidasProtecaoCol;
    }

    public String getObservCondFuncionamentoEpi() {
        return observCondFuncionamentoEpi;
    }

    public void setObservCondFuncionamentoEpi(String observCondFuncionamentoEpi) {
        this.observCondFuncionamentoEpi = observCondFuncionamentoEpi;
    }

    public String getObservHigienizacao() {
        return observHigienizacao;
    }

    public void setObservHigienizacao(String observHigienizacao) {
        this.observHigienizacao = observHigienizacao;
    }

    public String getObservPeriodicidadeTroca() {
        return observPeriodicidadeTroca;
    }

    public void setObservPeriodicidadeTroca(String observPeriodicidadeTroca) {
        this.observPeriodicidadeTroca = observPeriodicidadeTroca;
    }

    public String getObservPrazoValidadeCertApro() {
        return observPrazoValidadeCertApro;
    }

    public void setObservPrazoValidadeCertApro(String observPrazoValidadeCertApro) {
        this.observPrazoValidadeCertApro = observPrazoValidadeCertApro;
    }

    public String getObservUsoIninterruptoEpi() {
        return observUsoIninterruptoEpi;
    }

    public void setObservUsoIninterruptoEpi(String observUsoIninterruptoEpi) {
        this.observUsoIninterruptoEpi = observUsoIninterruptoEpi;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocCadastroEquipamentoIndividualEpi) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocCadastroEquipamentoIndividualEpi) obj).getIdentificador());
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
