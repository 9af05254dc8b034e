/*
 * Maps PREVISAO_RECISAO as a JPA entity. The header holds a day-only dataDesligamento, two Short
 * options (calculoFgts and tipoAviso), lazy links to CentroCusto and Empresa, and a cascaded list
 * of ItemPrevisaoRecisao rows owned through their previsao field. Saving or deleting the header
 * carries the items with it, and items dropped from the list are deleted. Optimistic locking rides
 * on dataAtualizacao, and identity is the sequence key alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "PREVISAO_RECISAO")
public class PrevisaoRecisao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PREVISAO_RECISAO")
    @SequenceGenerator(name = "GEN_PREVISAO_RECISAO", sequenceName = "GEN_PREVISAO_RECISAO", allocationSize = 1)
    @Column(name = "ID_PREVISAO_RECISAO")
    private Long identificador;

    /**
     * Nullable Short with no column annotation; this class does not restrict the values it may
     * hold.
     */
    private Short calculoFgts;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE precision: a value set at 15:30 on some day is stored as that day only.
     */
    @Temporal(TemporalType.DATE)
    private Date dataDesligamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * cascade ALL plus orphanRemoval ties each item's lifetime to this header. Removing an item
     * from the list deletes its row on flush, and deleting the header deletes all its items.
     */
    @OneToMany(mappedBy = "previsao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemPrevisaoRecisao> itensPrevisao = new ArrayList<>();

    /**
     * Like calculoFgts, a nullable Short passed through unchanged.
     */
    private Short tipoAviso;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCalculoFgts() {
        return calculoFgts;
    }

    public void setCalculoFgts(Short calculoFgts) {
        this.calculoFgts = calculoFgts;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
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

    public Date getDataDesligamento() {
        return dataDesligamento;
    }

    public void setDataDesligamento(Date dataDesligamento) {
        this.dataDesligamento = dataDesligamento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Returns the live managed list, so add and remove calls on it drive cascade and orphan
     * removal.
     */
    public List<ItemPrevisaoRecisao> getItensPrevisao() {
        return itensPrevisao;
    }

    public void setItensPrevisao(List<ItemPrevisaoRecisao> itensPrevisao) {
        this.itensPrevisao = itensPrevisao;
    }

    public Short getTipoAviso() {
        return tipoAviso;
    }

    public void setTipoAviso(Short tipoAviso) {
        this.tipoAviso = tipoAviso;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only this side's key is checked for null. If the other object has a null key,
        // Long.equals(null) returns false.
        if (!(obj instanceof PrevisaoRecisao) || identificador == null) {
            return false;
        }
        return identificador.equals(((PrevisaoRecisao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for an unsaved instance, since Objects.hashCode(null) is 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
