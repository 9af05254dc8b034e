/*
 * Maps TIPO_CARACTERISTICA_PRODUTO rows to a JPA entity with a sequence-generated id, a
 * description, a registration date and a version timestamp; instances compare by id and display by
 * description.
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

/**
 * A type of product characteristic.
 */
@Entity
@Table(name = "TIPO_CARACTERISTICA_PRODUTO")
public class TipoCaracteristicaProduto implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert draws exactly one value from
     * GEN_TIPO_CARACTERISTICA_PRODUTO. The id is null until the first save.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_CARACTERISTICA_PRODUTO")
    @SequenceGenerator(name = "GEN_TIPO_CARACTERISTICA_PRODUTO", sequenceName = "GEN_TIPO_CARACTERISTICA_PRODUTO", allocationSize = 1)
    @Column(name = "ID_TIPO_CARACTERISTICA_PRODUTO")
    private Long identificador;

    @Column(length = 100)
    private String descricao;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day set on this value is lost
     * when it is stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataCadastro;

    /**
     * This is the JPA version field: the provider sets it and checks it on each update. An update
     * that carries an older value than the stored row is rejected as a concurrent change, so keep
     * this value when rebuilding an entity from outside data.
     */
    @Version
    private Timestamp dataAtualizacao;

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

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    /**
     * Two records are the same when they have the same id; a record not yet saved equals only
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoCaracteristicaProduto) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoCaracteristicaProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null, so the hash changes when the row is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null when no description has been set.
        return descricao;
    }
}
