/*
 * A JPA entity that stores one account record for a PreCadastroColaborador parent: an institution
 * link, branch and account text, joint-holder data, an account type code and free text. The row's
 * key comes from a database sequence, and a version timestamp guards concurrent updates. Equality,
 * hashing and the string form depend on the identifier alone. An instance therefore has a stable
 * identity only after the sequence has assigned its id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "PRE_CAD_COLAB_DADOS_BANC")
public class PreCadastroColaboradorDadosBanc implements InterfaceVO, Serializable {

    /**
     * The key comes from sequence GEN_PRE_CAD_COLAB_DADOS_BANC. With allocationSize 1, each insert
     * takes the next sequence value directly, so stored ids and sequence values match one to one,
     * at the cost of one sequence call per new row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRE_CAD_COLAB_DADOS_BANC")
    @SequenceGenerator(name = "GEN_PRE_CAD_COLAB_DADOS_BANC", sequenceName = "GEN_PRE_CAD_COLAB_DADOS_BANC", allocationSize = 1)
    @Column(name = "ID_PRE_CAD_COLAB_DADOS_BANC")
    private Long identificador;

    /**
     * Optimistic-lock version: the JPA provider advances this timestamp when it writes the row and
     * compares it on update, so an update made from a stale copy fails instead of overwriting.
     * Setting it by hand changes what that comparison uses.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * This is the owning side of the link, so the foreign key ID_PRE_CADASTRO_COLABORADOR is
     * stored in this table, and the parent is fetched only on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRE_CADASTRO_COLABORADOR")
    private PreCadastroColaborador preCadastroColaborador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INSTITUICAO_VALORES")
    private InstituicaoValores instituicaoValores;

    /**
     * Length 100 sizes the column when the schema is generated; longer text is not cut here and is
     * left for the database to accept or reject.
     */
    @Column(length = 100)
    private String agencia;

    @Column(length = 100)
    private String conta;

    private Short contaConjunta;

    @Column(length = 100)
    private String nomeTitularConjunta;

    private Short tipoConta;

    @Column(length = 250)
    private String outros;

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

    public InstituicaoValores getInstituicaoValores() {
        return instituicaoValores;
    }

    public void setInstituicaoValores(InstituicaoValores instituicaoValores) {
        this.instituicaoValores = instituicaoValores;
    }

    public String getAgencia() {
        return agencia;
    }

    public void setAgencia(String agencia) {
        this.agencia = agencia;
    }

    public String getConta() {
        return conta;
    }

    public void setConta(String conta) {
        this.conta = conta;
    }

    public Short getContaConjunta() {
        return contaConjunta;
    }

    public void setContaConjunta(Short contaConjunta) {
        this.contaConjunta = contaConjunta;
    }

    public String getNomeTitularConjunta() {
        return nomeTitularConjunta;
    }

    public void setNomeTitularConjunta(String nomeTitularConjunta) {
        this.nomeTitularConjunta = nomeTitularConjunta;
    }

    public Short getTipoConta() {
        return tipoConta;
    }

    public void setTipoConta(Short tipoConta) {
        this.tipoConta = tipoConta;
    }

    public String getOutros() {
        return outros;
    }

    public void setOutros(String outros) {
        this.outros = outros;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance without an identifier equals only itself, so unsaved records never count as
        // equal to each other. Once it has an id, equality compares only the ids and ignores every
        // other field.
        if (!(obj instanceof PreCadastroColaboradorDadosBanc) || identificador == null) {
            return false;
        }
        return identificador.equals(((PreCadastroColaboradorDadosBanc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the id is null and the id's hash afterwards, so the hash
        // changes at persist time; add instances to hash-based collections only after they have an
        // id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows only the identifier, so an unsaved instance prints as "null".
        return String.valueOf(identificador);
    }
}
