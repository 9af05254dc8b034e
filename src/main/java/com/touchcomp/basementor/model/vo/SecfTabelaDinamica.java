/*
 * Maps table SECF_TABELA_DINAMICA as a lookup row holding codigo and descricao plus the Short
 * codes tipoLancamento, tipo and tributo. Equality and hash follow the sequence-generated id, but
 * toString returns descricao, so two distinct rows can print the same text.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "SECF_TABELA_DINAMICA")
public class SecfTabelaDinamica implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SECF_TABELA_DINAMICA")
    @SequenceGenerator(name = "GEN_SECF_TABELA_DINAMICA", sequenceName = "GEN_SECF_TABELA_DINAMICA", allocationSize = 1)
    @Column(name = "ID_SECF_TABELA_DINAMICA")
    private Long identificador;

    /**
     * The database column applies the size 100; this class does not check the length.
     */
    @Column(length = 100)
    private String codigo;

    /**
     * Length 250 is likewise a column size only. This value is also the one toString returns.
     */
    @Column(length = 250)
    private String descricao;

    /**
     * Short code stored as given and null until chosen. Its values are not defined in this class.
     */
    private Short tipoLancamento;

    /** The ECF register of the item (EnumConstTipoSecfTabelaDinamica): L210, M300, M350, N630, N670, Prtb. */
    private Short tipo;

    /** The tax of a Prtb item (EnumConstTributoSecfTabelaDinamica). */
    private Short tributo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getTipoLancamento() {
        return tipoLancamento;
    }

    public void setTipoLancamento(Short tipoLancamento) {
        this.tipoLancamento = tipoLancamento;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public Short getTributo() {
        return tributo;
    }

    public void setTributo(Short tributo) {
        this.tributo = tributo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfTabelaDinamica) || identificador == null) {
            return false;
        }
        // Rows compare by id only, so two rows with the same codigo and descricao but different
        // ids are unequal.
        return identificador.equals(((SecfTabelaDinamica) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao rather than the id, which may be null when no description has been
        // set.
        return descricao;
    }
}
