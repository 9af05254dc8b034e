package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "INDICE_GERENCIAL")
public class IndiceGerencial implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INDICE_GERENCIAL")
    @SequenceGenerator(name = "GEN_INDICE_GERENCIAL", sequenceName = "GEN_INDICE_GERENCIAL", allocationSize = 1)
    @Column(name = "ID_INDICE_GERENCIAL")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    private Double indice;

    private Integer informaValor;

    private Integer negrito;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getIndice() {
        return indice;
    }

    public void setIndice(Double indice) {
        this.indice = indice;
    }

    public Integer getInformaValor() {
        return informaValor;
    }

    public void setInformaValor(Integer informaValor) {
        this.informaValor = informaValor;
    }

    public Integer getNegrito() {
        return negrito;
    }

    public void setNegrito(Integer negrito) {
        this.negrito = negrito;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndiceGerencial) || identificador == null) {
            return false;
        }
        return identificador.equals(((IndiceGerencial) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_INDICE_GERENCIAL")
    @OrderBy("indice")
    private List<LinhasIndiceGerencial> linhas = new ArrayList<>();

    public List<LinhasIndiceGerencial> getLinhas() {
        return linhas;
    }

    public void setLinhas(List<LinhasIndiceGerencial> linhas) {
    @javax.persistence.OneToMany(mappedBy = "indiceGerencial", cascade = javax.persistence.CascadeType.ALL, orphanRemoval = true)
    @javax.persistence.OrderBy("indice")
    private java.util.List<LinhasIndiceGerencial> linhas = new java.util.ArrayList<>();

    public java.util.List<LinhasIndiceGerencial> getLinhas() {
        return linhas;
    }

    public void setLinhas(java.util.List<LinhasIndiceGerencial> linhas) {
        this.linhas = linhas;
    }
}
