/*
 * Maps a CODIGO_DCTF row with a code, a Short column named explicitly and a text column, under a
 * sequence-generated identifier. Equality and hashing use the identifier, while the text form
 * returns the code.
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
@Table(name = "CODIGO_DCTF")
public class CodigoDCTF implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert read one value of GEN_CODIGO_DCTF.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CODIGO_DCTF")
    @SequenceGenerator(name = "GEN_CODIGO_DCTF", sequenceName = "GEN_CODIGO_DCTF", allocationSize = 1)
    @Column(name = "ID_CODIGO_DCTF")
    private Long identificador;

    @Column(length = 100)
    private String codigo;

    /**
     * The explicit name fixes the column as PERIODICIDADE whatever default naming the provider
     * applies; the Short value is not range-checked here.
     */
    @Column(name = "PERIODICIDADE")
    private Short periodicidade;

    /**
     * A length of 100 only shapes a generated schema.
     */
    @Column(length = 100)
    private String tributo;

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

    public Short getPeriodicidade() {
        return periodicidade;
    }

    public void setPeriodicidade(Short periodicidade) {
        this.periodicidade = periodicidade;
    }

    public String getTributo() {
        return tributo;
    }

    public void setTributo(String tributo) {
        this.tributo = tributo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identifier returns false, so unsaved codes equal only themselves even when their
        // code text matches.
        if (!(obj instanceof CodigoDCTF) || identificador == null) {
            return false;
        }
        return identificador.equals(((CodigoDCTF) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until an identifier is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the code field itself, so an instance without a code yields a null reference
        // rather than the text "null".
        return codigo;
    }
}
