/*
 * JPA entity for table CTE_SEGURO that holds numeroApolice, numeroAverbacao, valor, the seguradora
 * Pessoa and two Short codes, together with the owning Cte through ID_CTE. Setters only store and
 * do not validate. Equality, hashing and toString rest on the database id.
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
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CTE_SEGURO")
public class CteSeguro implements InterfaceVO, Serializable {

    /**
     * Id from sequence GEN_CTE_SEGURO, one per insert; it is null before the first save.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CTE_SEGURO")
    @SequenceGenerator(name = "GEN_CTE_SEGURO", sequenceName = "GEN_CTE_SEGURO", allocationSize = 1)
    @Column(name = "ID_CTE_SEGURO")
    private Long identificador;

    /**
     * concatenarNumeroCteAverb is a Short whose values are not checked here. This class never
     * combines numeroAverbacao with any CT-e number itself.
     */
    private Short concatenarNumeroCteAverb;

    /**
     * length 100 sizes the numeroApolice and numeroAverbacao columns in a generated schema; the
     * setters accept any length.
     */
    @Column(length = 100)
    private String numeroApolice;

    @Column(length = 100)
    private String numeroAverbacao;

    /**
     * respSeguro is a Short with no range enforced here, and no other method in the class reads
     * it.
     */
    private Short respSeguro;

    /**
     * Lazy link to a Pessoa through ID_SEGURADORA; nothing here requires it to be set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SEGURADORA")
    private Pessoa seguradora;

    /**
     * valor is boxed, so null means unset, and unboxing it in arithmetic without a check throws
     * NullPointerException.
     */
    private Double valor;

    /**
     * Owning Cte on ID_CTE. setCte stores only this side and changes nothing on the Cte.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CTE")
    private Cte cte;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getConcatenarNumeroCteAverb() {
        return concatenarNumeroCteAverb;
    }

    public void setConcatenarNumeroCteAverb(Short concatenarNumeroCteAverb) {
        this.concatenarNumeroCteAverb = concatenarNumeroCteAverb;
    }

    public String getNumeroApolice() {
        return numeroApolice;
    }

    public void setNumeroApolice(String numeroApolice) {
        this.numeroApolice = numeroApolice;
    }

    public String getNumeroAverbacao() {
        return numeroAverbacao;
    }

    public void setNumeroAverbacao(String numeroAverbacao) {
        this.numeroAverbacao = numeroAverbacao;
    }

    public Short getRespSeguro() {
        return respSeguro;
    }

    public void setRespSeguro(Short respSeguro) {
        this.respSeguro = respSeguro;
    }

    public Pessoa getSeguradora() {
        return seguradora;
    }

    public void setSeguradora(Pessoa seguradora) {
        this.seguradora = seguradora;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
    }

    /**
     * Equality is by id only: an unsaved entry equals only itself, even when every other field
     * matches another entry.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CteSeguro) || identificador == null) {
            return false;
        }
        return identificador.equals(((CteSeguro) obj).getIdentificador());
    }

    /**
     * The hash is 0 for a null id, so it moves when the entry is first saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
