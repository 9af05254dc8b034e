/*
 * Maps table NATUREZA_OPERACAO_EMPRESA as a JPA entity that pairs one Empresa with one
 * NaturezaOperacao. Its naturezaOperacao field is the owning side of NaturezaOperacao's empresas
 * list, so the join column ID_NATUREZA_OPERACAO is written from here. A row added to that list is
 * therefore linked only when this field is set. Equality, hashing and toString rest on the
 * sequence-generated key.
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
@Table(name = "NATUREZA_OPERACAO_EMPRESA")
public class NaturezaOperacaoEmpresa implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 draws one sequence value per insert. The key is null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NATUREZA_OPERACAO_EMPRESA")
    @SequenceGenerator(name = "GEN_NATUREZA_OPERACAO_EMPRESA", sequenceName = "GEN_NATUREZA_OPERACAO_EMPRESA", allocationSize = 1)
    @Column(name = "ID_NATUREZA_OPERACAO_EMPRESA")
    private Long identificador;

    /**
     * Lazy many-to-one joined through ID_EMPRESA. The company row loads on first access where the
     * hint is honoured.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Owning side of NaturezaOperacao.empresas: the value here decides ID_NATUREZA_OPERACAO on
     * save. A null value leaves the row unlinked even if it sits in the parent's list.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO")
    private NaturezaOperacao naturezaOperacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved rows equal only themselves. Two saved rows are equal when their identificador
        // values match, even if they pair different companies.
        if (!(obj instanceof NaturezaOperacaoEmpresa) || identificador == null) {
            return false;
        }
        return identificador.equals(((NaturezaOperacaoEmpresa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null, and the Long's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the text "null" for an unsaved row instead of throwing.
        return String.valueOf(identificador);
    }
}
