/*
 * Maps table FUNCAO_CONV_COLETIVA as a JPA entity that attaches an increase value for one Funcao
 * to one CadastroConvencaoColetiva. Both links are lazy many-to-one foreign keys held in this
 * table. Nothing here prevents two rows pairing the same function and convention. Identity,
 * hashing and toString rest on the sequence-generated identifier.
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
@Table(name = "FUNCAO_CONV_COLETIVA")
public class FuncaoConvColetiva implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FUNCAO_CONV_COLETIVA")
    @SequenceGenerator(name = "GEN_FUNCAO_CONV_COLETIVA", sequenceName = "GEN_FUNCAO_CONV_COLETIVA", allocationSize = 1)
    @Column(name = "ID_FUNCAO_CONV_COLETIVA")
    private Long identificador;

    /**
     * The foreign key ID_FUNCAO is owned here; this side is not part of Funcao's preEventosEsocial
     * collection.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FUNCAO")
    private Funcao funcao;

    /**
     * Boxed Double, null when unset; this class does not say whether it is an amount or a rate,
     * and applies no range.
     */
    private Double valorAumento;

    /**
     * Lazy many-to-one through ID_CADASTRO_CONVENCAO; many rows, one per function, can share one
     * convention record.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CADASTRO_CONVENCAO")
    private CadastroConvencaoColetiva cadastroConvencao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    public Double getValorAumento() {
        return valorAumento;
    }

    public void setValorAumento(Double valorAumento) {
        this.valorAumento = valorAumento;
    }

    public CadastroConvencaoColetiva getCadastroConvencao() {
        return cadastroConvencao;
    }

    public void setCadastroConvencao(CadastroConvencaoColetiva cadastroConvencao) {
        this.cadastroConvencao = cadastroConvencao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved rows compare unequal to one another, even when they hold the same function and
        // convention.
        if (!(obj instanceof FuncaoConvColetiva) || identificador == null) {
            return false;
        }
        return identificador.equals(((FuncaoConvColetiva) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the identifier, or "null" while the row is unsaved.
        return String.valueOf(identificador);
    }
}
