/*
 * Maps one row of OUTROS_VALORES_FECH_OS holding a standalone value entry: an execution day, a
 * short description, a large free-text observation and an amount, with no links to other entities.
 * Equality and hashing follow the sequence-generated key, while toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "OUTROS_VALORES_FECH_OS")
public class OutrosValoresFechOS implements InterfaceVO, Serializable {

    /**
     * Key from GEN_OUTROS_VALORES_FECH_OS, one value per insert because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OUTROS_VALORES_FECH_OS")
    @SequenceGenerator(name = "GEN_OUTROS_VALORES_FECH_OS", sequenceName = "GEN_OUTROS_VALORES_FECH_OS", allocationSize = 1)
    @Column(name = "ID_OUTROS_VALORES_FECH_OS")
    private Long identificador;

    /**
     * TemporalType.DATE keeps only the day, so any time of day set on the Date is not stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataExecucao;

    /**
     * 250 is the column size used when the schema is generated from this mapping.
     */
    @Column(length = 250)
    private String descricao;

    /**
     * Mapped as a large object column rather than a sized text column like descricao.
     */
    @Lob
    private String observacao;

    /**
     * A wrapper type, so null means no amount was recorded; as a double it carries binary
     * rounding, for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataExecucao() {
        return dataExecucao;
    }

    public void setDataExecucao(Date dataExecucao) {
        this.dataExecucao = dataExecucao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Without a key only the same reference counts as equal, so two unsaved entries with
        // identical data differ.
        if (!(obj instanceof OutrosValoresFechOS) || identificador == null) {
            return false;
        }
        return identificador.equals(((OutrosValoresFechOS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hashes to 0 while unsaved, then to the key's hash after saving.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description as stored, which is null when none was set.
        return descricao;
    }
}
