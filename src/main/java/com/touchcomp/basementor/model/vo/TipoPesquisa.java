/*
 * Maps table TIPO_PESQUISA to an entity holding an active flag, a text field named contabiliza,
 * registration and update timestamps, a description and a numeric hours estimate. The update
 * timestamp doubles as the optimistic-lock version, the key drives equality and hashing, and the
 * description is the display text.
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
@Table(name = "TIPO_PESQUISA")
public class TipoPesquisa implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_PESQUISA")
    @SequenceGenerator(name = "GEN_TIPO_PESQUISA", sequenceName = "GEN_TIPO_PESQUISA", allocationSize = 1)
    @Column(name = "ID_TIPO_PESQUISA")
    private Long identificador;

    private Short ativo;

    @Column(length = 100)
    private String contabiliza;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stored with both date and time. Nothing in this class fills it, so callers set it before
     * saving.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    /**
     * A nullable Double, so a missing estimate is stored as NULL rather than 0.0.
     */
    private Double previsaoHoras;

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

    public String getContabiliza() {
        return contabiliza;
    }

    public void setContabiliza(String contabiliza) {
        this.contabiliza = contabiliza;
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

    public Double getPrevisaoHoras() {
        return previsaoHoras;
    }

    public void setPrevisaoHoras(Double previsaoHoras) {
        this.previsaoHoras = previsaoHoras;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoPesquisa) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoPesquisa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description itself, so an object without one yields null rather than its id.
        return descricao;
    }
}
