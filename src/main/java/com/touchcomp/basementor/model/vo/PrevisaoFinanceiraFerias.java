/*
 * Maps PREVISAO_FINANCEIRA_FERIAS as a JPA entity. It holds a day-only start date, two Short
 * options, a large free-text observacao, and lazy links to CentroCusto, Empresa and TipoFerias. It
 * owns ItemPrevisaoFinanceiraFerias rows, whose previsaoFinanceira field carries the foreign key,
 * and saving or removing the header cascades to them. Updates are guarded by a version timestamp,
 * and equality uses only the sequence key.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "PREVISAO_FINANCEIRA_FERIAS")
public class PrevisaoFinanceiraFerias implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PREVISAO_FINANCEIRA_FERIAS")
    @SequenceGenerator(name = "GEN_PREVISAO_FINANCEIRA_FERIAS", sequenceName = "GEN_PREVISAO_FINANCEIRA_FERIAS", allocationSize = 1)
    @Column(name = "ID_PREVISAO_FINANCEIRA_FERIAS")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE type discards the time of day, so after reload comparisons against this value see only
     * the day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataInicio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    private Short filtrarCentroCusto;

    /**
     * orphanRemoval deletes an item as soon as it leaves this list and the change is flushed, not
     * only when the header itself is deleted.
     */
    @OneToMany(mappedBy = "previsaoFinanceira", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemPrevisaoFinanceiraFerias> itensPrevisoes = new ArrayList<>();

    @Lob
    private String observacao;

    /**
     * Nullable Short like filtrarCentroCusto, stored unchanged without validation.
     */
    private Short provisaoImpostoDesonerada;

    /**
     * TipoFerias is loaded lazily. Reading it after the persistence context closes only works if
     * it was loaded earlier.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_FERIAS")
    private TipoFerias tipoFerias;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getFiltrarCentroCusto() {
        return filtrarCentroCusto;
    }

    public void setFiltrarCentroCusto(Short filtrarCentroCusto) {
        this.filtrarCentroCusto = filtrarCentroCusto;
    }

    public List<ItemPrevisaoFinanceiraFerias> getItensPrevisoes() {
        return itensPrevisoes;
    }

    public void setItensPrevisoes(List<ItemPrevisaoFinanceiraFerias> itensPrevisoes) {
        this.itensPrevisoes = itensPrevisoes;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getProvisaoImpostoDesonerada() {
        return provisaoImpostoDesonerada;
    }

    public void setProvisaoImpostoDesonerada(Short provisaoImpostoDesonerada) {
        this.provisaoImpostoDesonerada = provisaoImpostoDesonerada;
    }

    public TipoFerias getTipoFerias() {
        return tipoFerias;
    }

    public void setTipoFerias(TipoFerias tipoFerias) {
        this.tipoFerias = tipoFerias;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also accepts subclasses, so a lazy-loading proxy of this class passes. The
        // other side is read through getIdentificador(), so a proxy answers with its key rather
        // than an unset field.
        if (!(obj instanceof PrevisaoFinanceiraFerias) || identificador == null) {
            return false;
        }
        return identificador.equals(((PrevisaoFinanceiraFerias) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the key exists and then follows Long's hash of the key, which keeps
        // it consistent with equals for persisted rows.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
