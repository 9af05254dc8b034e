/*
 * Maps SITUACAO_COTACAO_VENDAS rows to an entity with a descricao, a Double percAvanco, Short
 * ativo, tipoCotacao, utilizarCotVenda and utilizarPreCotVenda values, and registration and
 * version timestamps. Unlike SituacaoCotacaoCompra, it declares no unique key and no related
 * entities, so rows stand alone and descriptions may repeat. Equality follows the
 * sequence-generated key, and toString returns the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "SITUACAO_COTACAO_VENDAS")
public class SituacaoCotacaoVendas implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SITUACAO_COTACAO_VENDAS")
    @SequenceGenerator(name = "GEN_SITUACAO_COTACAO_VENDAS", sequenceName = "GEN_SITUACAO_COTACAO_VENDAS", allocationSize = 1)
    @Column(name = "ID_SITUACAO_COTACAO_VENDAS")
    private Long identificador;

    private Short ativo;

    /**
     * As the version attribute, the provider sets it on insert and update and compares it on
     * update. So when two sessions edit the same row, only the first commit succeeds and the
     * second fails with an optimistic lock error.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    /**
     * A boxed Double with no bounds check, so null, negative or any other value is accepted and
     * stored as given.
     */
    private Double percAvanco;

    private Short tipoCotacao;

    private Short utilizarCotVenda;

    private Short utilizarPreCotVenda;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getPercAvanco() {
        return percAvanco;
    }

    public void setPercAvanco(Double percAvanco) {
        this.percAvanco = percAvanco;
    }

    public Short getTipoCotacao() {
        return tipoCotacao;
    }

    public void setTipoCotacao(Short tipoCotacao) {
        this.tipoCotacao = tipoCotacao;
    }

    public Short getUtilizarCotVenda() {
        return utilizarCotVenda;
    }

    public void setUtilizarCotVenda(Short utilizarCotVenda) {
        this.utilizarCotVenda = utilizarCotVenda;
    }

    public Short getUtilizarPreCotVenda() {
        return utilizarPreCotVenda;
    }

    public void setUtilizarPreCotVenda(Short utilizarPreCotVenda) {
        this.utilizarPreCotVenda = utilizarPreCotVenda;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null own key makes every other object unequal, so unsaved instances stay distinct even
        // when their fields are equal.
        if (!(obj instanceof SituacaoCotacaoVendas) || identificador == null) {
            return false;
        }
        return identificador.equals(((SituacaoCotacaoVendas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals, since equal keys give equal hashes, and every unsaved
        // instance hashes to 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
