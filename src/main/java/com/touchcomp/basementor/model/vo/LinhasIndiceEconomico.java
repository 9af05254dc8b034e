/*
 * Maps one row of LINHAS_INDICE_ECONOMICO as a JPA entity that the persistence provider fills
 * through its fields, with plain getters and setters for callers. Each row links lazily to one
 * ClassificacaoPlanoConta and one IndiceEconomico, and holds text codes, a description, a
 * large-object expression and several Short and Integer values that are stored exactly as set. No
 * value is checked or derived here. Identity rests only on the sequence-generated identificador:
 * equals and hashCode compare it alone, while toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "LINHAS_INDICE_ECONOMICO")
public class LinhasIndiceEconomico implements InterfaceVO, Serializable {

    /**
     * The key is drawn from the GEN_LINHAS_INDICE_ECONOMICO sequence with allocationSize 1, so
     * each insert takes exactly one value from the database. It is null on a new instance until
     * persist assigns it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LINHAS_INDICE_ECONOMICO")
    @SequenceGenerator(name = "GEN_LINHAS_INDICE_ECONOMICO", sequenceName = "GEN_LINHAS_INDICE_ECONOMICO", allocationSize = 1)
    @Column(name = "ID_LINHAS_INDICE_ECONOMICO")
    private Long identificador;

    /**
     * Lazy fetch means only the ID_CLASSIFICACAO_PLANO_CONTA key is read with the row. The linked
     * record loads on first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_PLANO_CONTA")
    private ClassificacaoPlanoConta classificacaoPlanoConta;

    @Column(length = 100)
    private String codigoAglutinacao;

    @Column(length = 100)
    private String codigoAglutinacaoSuperior;

    @Column(length = 250)
    private String descricao;

    @Lob
    private String expressao;

    private Short indicadorAglutinacao;

    private Integer indice;

    private Integer informaValor;

    private Integer negrito;

    private Short nivelCodigoAglutinacao;

    private Integer sinal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoPlanoConta getClassificacaoPlanoConta() {
        return classificacaoPlanoConta;
    }

    public void setClassificacaoPlanoConta(ClassificacaoPlanoConta classificacaoPlanoConta) {
        this.classificacaoPlanoConta = classificacaoPlanoConta;
    }

    public String getCodigoAglutinacao() {
        return codigoAglutinacao;
    }

    public void setCodigoAglutinacao(String codigoAglutinacao) {
        this.codigoAglutinacao = codigoAglutinacao;
    }

    public String getCodigoAglutinacaoSuperior() {
        return codigoAglutinacaoSuperior;
    }

    public void setCodigoAglutinacaoSuperior(String codigoAglutinacaoSuperior) {
        this.codigoAglutinacaoSuperior = codigoAglutinacaoSuperior;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getExpressao() {
        return expressao;
    }

    public void setExpressao(String expressao) {
        this.expressao = expressao;
    }

    public Short getIndicadorAglutinacao() {
        return indicadorAglutinacao;
    }

    public void setIndicadorAglutinacao(Short indicadorAglutinacao) {
        this.indicadorAglutinacao = indicadorAglutinacao;
    }

    public Integer getIndice() {
        return indice;
    }

    public void setIndice(Integer indice) {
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

    public Short getNivelCodigoAglutinacao() {
        return nivelCodigoAglutinacao;
    }

    public void setNivelCodigoAglutinacao(Short nivelCodigoAglutinacao) {
        this.nivelCodigoAglutinacao = nivelCodigoAglutinacao;
    }

    public Integer getSinal() {
        return sinal;
    }

    public void setSinal(Integer sinal) {
        this.sinal = sinal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null key, even two unsaved instances are unequal unless they are the same object.
        // The other side's key is read through its getter, so a subclass instance that passes
        // instanceof, such as a lazy-loading proxy, is compared by what that getter returns.
        if (!(obj instanceof LinhasIndiceEconomico) || identificador == null) {
            return false;
        }
        return identificador.equals(((LinhasIndiceEconomico) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while identificador is null, so the hash of a new instance
        // changes once persist assigns the key. An instance put into a HashSet before that point
        // sits under its old hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // This returns descricao unchanged, so it is null, not the text "null", when no
        // description is set.
        return descricao;
    }

    /**
     * The field is declared after the methods but is mapped like the others. ID_INDICE_ECONOMICO
     * is its foreign key, and the IndiceEconomico loads lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INDICE_ECONOMICO")
    private IndiceEconomico indiceEconomico;

    public IndiceEconomico getIndiceEconomico() {
        return indiceEconomico;
    }

    public void setIndiceEconomico(IndiceEconomico indiceEconomico) {
        this.indiceEconomico = indiceEconomico;
    }
}
