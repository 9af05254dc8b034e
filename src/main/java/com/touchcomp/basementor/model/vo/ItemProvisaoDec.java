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
@Table(name = "ITEM_PROVISAO_DEC")
public class ItemProvisaoDec implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_PROVISAO_DEC")
    @SequenceGenerator(name = "GEN_ITEM_PROVISAO_DEC", sequenceName = "GEN_ITEM_PROVISAO_DEC", allocationSize = 1)
    @Column(name = "ID_ITEM_PROVISAO_DEC")
    private Long identificador;

    private Double avos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    private Double maiorRemuneracao;

    private Double salarioBase;

    private Double vlrAposentadoria25Anos;

    private Double vlrDec;

    private Double vlrFgts;

    private Double vlrInssEmpresa;

    private Double vlrInssTerceiros;

    private Double vlrMedias;

    private Double vlrRat;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAvos() {
        return avos;
    }

    public void setAvos(Double avos) {
        this.avos = avos;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Double getMaiorRemuneracao() {
        return maiorRemuneracao;
    }

    public void setMaiorRemuneracao(Double maiorRemuneracao) {
        this.maiorRemuneracao = maiorRemuneracao;
    }

    public Double getSalarioBase() {
        return salarioBase;
    }

    public void setSalarioBase(Double salarioBase) {
        this.salarioBase = salarioBase;
    }

    public Double getVlrAposentadoria25Anos() {
        return vlrAposentadoria25Anos;
    }

    public void setVlrAposentadoria25Anos(Double vlrAposentadoria25Anos) {
        this.vlrAposentadoria25Anos = vlrAposentadoria25Anos;
    }

    public Double getVlrDec() {
        return vlrDec;
    }

    public void setVlrDec(Double vlrDec) {
        this.vlrDec = vlrDec;
    }

    public Double getVlrFgts() {
        return vlrFgts;
    }

    public void setVlrFgts(Double vlrFgts) {
        this.vlrFgts = vlrFgts;
    }

    public Double getVlrInssEmpresa() {
        return vlrInssEmpresa;
    }

    public void setVlrInssEmpresa(Double vlrInssEmpresa) {
        this.vlrInssEmpresa = vlrInssEmpresa;
    }

    public Double getVlrInssTerceiros() {
        return vlrInssTerceiros;
    }

    public void setVlrInssTerceiros(Double vlrInssTerceiros) {
        this.vlrInssTerceiros = vlrInssTerceiros;
    }

    public Double getVlrMedias() {
        return vlrMedias;
    }

    public void setVlrMedias(Double vlrMedias) {
        this.vlrMedias = vlrMedias;
    }

    public Double getVlrRat() {
        return vlrRat;
    }

    public void setVlrRat(Double vlrRat) {
        this.vlrRat = vlrRat;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemProvisaoDec) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemProvisaoDec) obj).getIdentificador());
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
