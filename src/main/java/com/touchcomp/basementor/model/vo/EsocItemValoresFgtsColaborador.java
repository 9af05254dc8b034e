/*
 * Maps ESOC_ITEM_VALOR_FGTS_COLAB, holding a generated key and two text fields, remuneracao and
 * tpValor. Only the key takes part in equality, hash and text form.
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
@Table(name = "ESOC_ITEM_VALOR_FGTS_COLAB")
public class EsocItemValoresFgtsColaborador implements InterfaceVO, Serializable {

    /**
     * One sequence value is drawn per insert, so the key is null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_ITEM_VALOR_FGTS_COLAB")
    @SequenceGenerator(name = "GEN_ESOC_ITEM_VALOR_FGTS_COLAB", sequenceName = "GEN_ESOC_ITEM_VALOR_FGTS_COLAB", allocationSize = 1)
    @Column(name = "ID_ESOC_ITEM_VALOR_FGTS_COLAB")
    private Long identificador;

    /**
     * Stored as text of up to 100 characters rather than as a number.
     */
    @Column(length = 100)
    private String remuneracao;

    /**
     * Text of up to 100 characters.
     */
    @Column(length = 100)
    private String tpValor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getRemuneracao() {
        return remuneracao;
    }

    public void setRemuneracao(String remuneracao) {
        this.remuneracao = remuneracao;
    }

    public String getTpValor() {
        return tpValor;
    }

    public void setTpValor(String tpValor) {
        this.tpValor = tpValor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance equals only itself. Saved ones compare by key, whatever their text
        // fields hold.
        if (!(obj instanceof EsocItemValoresFgtsColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocItemValoresFgtsColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null key.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" until saved.
        return String.valueOf(identificador);
    }
}
