/*
 * Persists SECF_OPER_EXTER_CONTR_EXPOR rows, each tying a person, a country, a Short condition
 * code and an operation value to one SecfOperExteriorExportacao parent. This entity owns the
 * ID_SECF_OPER_EXTERIOR_EXPOR foreign key, because the parent's registrosX310 list is mapped by
 * the secfOperExteriorExportacao field here. The parent link that gets saved is whatever this
 * field holds. Equality uses only the generated id.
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
@Table(name = "SECF_OPER_EXTER_CONTR_EXPOR")
public class SecfOperExteriorContratanteExportacao implements InterfaceVO, Serializable {

    /**
     * The id comes one value per insert from GEN_SECF_OPER_EXTER_CONTR_EXPOR.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SECF_OPER_EXTER_CONTR_EXPOR")
    @SequenceGenerator(name = "GEN_SECF_OPER_EXTER_CONTR_EXPOR", sequenceName = "GEN_SECF_OPER_EXTER_CONTR_EXPOR", allocationSize = 1)
    @Column(name = "ID_SECF_OPER_EXTER_CONTR_EXPOR")
    private Long identificador;

    private Short condicaoPessoa;

    /**
     * pais and pessoa are lazy links through ID_PAIS and ID_PESSOA, read from the database only on
     * first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PAIS")
    private SecfPais pais;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * No default, so the value is null on a new instance.
     */
    private Double valorOperacao;

    /**
     * Set this to the parent whose registrosX310 list holds the row. Adding the row to that list
     * alone leaves ID_SECF_OPER_EXTERIOR_EXPOR null on save, because the list is the inverse side
     * of the join.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SECF_OPER_EXTERIOR_EXPOR")
    private SecfOperExteriorExportacao secfOperExteriorExportacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCondicaoPessoa() {
        return condicaoPessoa;
    }

    public void setCondicaoPessoa(Short condicaoPessoa) {
        this.condicaoPessoa = condicaoPessoa;
    }

    public SecfPais getPais() {
        return pais;
    }

    public void setPais(SecfPais pais) {
        this.pais = pais;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Double getValorOperacao() {
        return valorOperacao;
    }

    public void setValorOperacao(Double valorOperacao) {
        this.valorOperacao = valorOperacao;
    }

    public SecfOperExteriorExportacao getSecfOperExteriorExportacao() {
        return secfOperExteriorExportacao;
    }

    public void setSecfOperExteriorExportacao(SecfOperExteriorExportacao secfOperExteriorExportacao) {
        this.secfOperExteriorExportacao = secfOperExteriorExportacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Identity is by id only, so rows pointing at the same parent, person and country stay
        // distinct unless their ids match.
        if (!(obj instanceof SecfOperExteriorContratanteExportacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((SecfOperExteriorContratanteExportacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
