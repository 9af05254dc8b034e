/*
 * Maps SINDICATO_CONVECAO_COLETIVA rows, each joining one Sindicato to one
 * CadastroConvencaoColetiva through two lazy foreign keys. The second constructor presets the
 * Sindicato, so a link can be built for a known Sindicato and given its convencao later. JPA uses
 * the no-argument constructor when it loads rows. Equality and hashing follow the
 * sequence-generated identificador.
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
@Table(name = "SINDICATO_CONVECAO_COLETIVA")
public class SindicatoConvecaoColetiva implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SINDICATO_CONVECAO_COLETIVA")
    @SequenceGenerator(name = "GEN_SINDICATO_CONVECAO_COLETIVA", sequenceName = "GEN_SINDICATO_CONVECAO_COLETIVA", allocationSize = 1)
    @Column(name = "ID_SINDICATO_CONVECAO_COLETIVA")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SINDICATO")
    private Sindicato sindicato;

    /**
     * The field convencao maps to column ID_CONVENCAO, so JPQL queries must use the field name,
     * not the column name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONVENCAO")
    private CadastroConvencaoColetiva convencao;

    /**
     * JPA requires this constructor, since it creates the entity through a no-argument constructor
     * before filling its fields.
     */
    public SindicatoConvecaoColetiva() {
    }

    /**
     * Leaves identificador and convencao null, and the key is assigned only when the row is
     * persisted.
     */
    public SindicatoConvecaoColetiva(Sindicato sindicato) {
        this.sindicato = sindicato;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Sindicato getSindicato() {
        return sindicato;
    }

    public void setSindicato(Sindicato sindicato) {
        this.sindicato = sindicato;
    }

    public CadastroConvencaoColetiva getConvencao() {
        return convencao;
    }

    public void setConvencao(CadastroConvencaoColetiva convencao) {
        this.convencao = convencao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SindicatoConvecaoColetiva) || identificador == null) {
            return false;
        }
        return identificador.equals(((SindicatoConvecaoColetiva) obj).getIdentificador());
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
