/*
 * A JPA entity that stores one dependent of a PreCadastroColaborador parent: name, birth date, a
 * document number, a Short flag and a lazily loaded EsocTipoDependente type. Its key comes from
 * its own sequence, and a version timestamp provides optimistic locking. The parent holds no
 * collection mapping shown here, so the link is kept only through this row's foreign key. Equality
 * and hashing use the identifier alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "PRE_CAD_COLAB_DEPENDENTE")
public class PreCadastroColaboradorDependente implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each new row take exactly the next value of
     * GEN_PRE_CAD_COLAB_DADOS_BANC's sibling sequence GEN_PRE_CAD_COLAB_DEPENDENTE, with no block
     * of ids reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRE_CAD_COLAB_DEPENDENTE")
    @SequenceGenerator(name = "GEN_PRE_CAD_COLAB_DEPENDENTE", sequenceName = "GEN_PRE_CAD_COLAB_DEPENDENTE", allocationSize = 1)
    @Column(name = "ID_PRE_CAD_COLAB_DEPENDENTE")
    private Long identificador;

    /**
     * The provider updates and checks this timestamp on each update, so two sessions editing the
     * same dependent cannot both commit; the later one fails.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * The foreign key ID_PRE_CADASTRO_COLABORADOR sits in this table. Setting this field is what
     * attaches the dependent to its parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRE_CADASTRO_COLABORADOR")
    private PreCadastroColaborador preCadastroColaborador;

    @Column(length = 100)
    private String nome;

    /**
     * TemporalType.DATE stores only the calendar date, so any time of day in the Date given to the
     * setter is lost on save; for example, 14:30 comes back as midnight.
     */
    @Temporal(TemporalType.DATE)
    private Date dataNascimento;

    /**
     * The value is stored as free text up to 100 characters, with no format check in this class.
     */
    @Column(length = 100)
    private String cpf;

    private Short declaraIR;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DEPENDENTE")
    private EsocTipoDependente tipoDependente;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public PreCadastroColaborador getPreCadastroColaborador() {
        return preCadastroColaborador;
    }

    public void setPreCadastroColaborador(PreCadastroColaborador preCadastroColaborador) {
        this.preCadastroColaborador = preCadastroColaborador;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Date getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(Date dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public Short getDeclaraIR() {
        return declaraIR;
    }

    public void setDeclaraIR(Short declaraIR) {
        this.declaraIR = declaraIR;
    }

    public EsocTipoDependente getTipoDependente() {
        return tipoDependente;
    }

    public void setTipoDependente(EsocTipoDependente tipoDependente) {
        this.tipoDependente = tipoDependente;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identifier returns false even against another null-id instance, so two new
        // dependents with identical names are still treated as distinct.
        if (!(obj instanceof PreCadastroColaboradorDependente) || identificador == null) {
            return false;
        }
        return identificador.equals(((PreCadastroColaboradorDependente) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until an id exists and changes when the sequence assigns one.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
