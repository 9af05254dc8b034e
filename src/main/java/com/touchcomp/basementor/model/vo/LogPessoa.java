/*
 * Persists in LOG_PESSOA a change entry for one Pessoa: a day-only log date, a field code, the
 * exact time of the change and the previous content as text. The Pessoa link is lazy, and identity
 * rests only on the sequence-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "LOG_PESSOA")
public class LogPessoa implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert fetch its own id from GEN_LOG_PESSOA, keeping ids in step
     * with the sequence.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOG_PESSOA")
    @SequenceGenerator(name = "GEN_LOG_PESSOA", sequenceName = "GEN_LOG_PESSOA", allocationSize = 1)
    @Column(name = "ID_LOG_PESSOA")
    private Long identificador;

    /**
     * Day only, while dataAlteracao below keeps date and time; the two fields are set
     * independently of each other.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLog;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @Column(length = 100)
    private String codigoCampo;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataAlteracao;

    /**
     * The prior value is held as text of at most 100 characters.
     */
    @Column(length = 100)
    private String conteudoAnterior;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataLog() {
        return dataLog;
    }

    public void setDataLog(Date dataLog) {
        this.dataLog = dataLog;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public String getCodigoCampo() {
        return codigoCampo;
    }

    public void setCodigoCampo(String codigoCampo) {
        this.codigoCampo = codigoCampo;
    }

    public Date getDataAlteracao() {
        return dataAlteracao;
    }

    public void setDataAlteracao(Date dataAlteracao) {
        this.dataAlteracao = dataAlteracao;
    }

    public String getConteudoAnterior() {
        return conteudoAnterior;
    }

    public void setConteudoAnterior(String conteudoAnterior) {
        this.conteudoAnterior = conteudoAnterior;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // When the id is null only the same reference counts as equal.
        if (!(obj instanceof LogPessoa) || identificador == null) {
            return false;
        }
        return identificador.equals(((LogPessoa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for every unsaved entry and the id's hash afterwards, so the hash changes when
        // the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
