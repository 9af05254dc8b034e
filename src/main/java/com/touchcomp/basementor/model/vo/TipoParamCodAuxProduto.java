/*
 * Maps a row of TIPO_PARAM_COD_AUX_PRODUTO that belongs to a ParamCodAuxProduto. It carries an
 * index, a mask, a Short flag defaulting to 0, a fixed text value, and lazy references to a
 * TipoCaracteristicaProduto and a TipoVariavelCodAuxProduto. Each reference is its own foreign key
 * column, loaded on first access. Identity, hashing and the text form all rest on the
 * sequence-generated id.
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
@Table(name = "TIPO_PARAM_COD_AUX_PRODUTO")
public class TipoParamCodAuxProduto implements InterfaceVO, Serializable {

    /**
     * Drawn from GEN_TIPO_PARAM_COD_AUX_PRODUTO at insert, one value at a time.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_PARAM_COD_AUX_PRODUTO")
    @SequenceGenerator(name = "GEN_TIPO_PARAM_COD_AUX_PRODUTO", sequenceName = "GEN_TIPO_PARAM_COD_AUX_PRODUTO", allocationSize = 1)
    @Column(name = "ID_TIPO_PARAM_COD_AUX_PRODUTO")
    private Long identificador;

    /**
     * Starts at 0 on a new instance, so it is non-null unless a caller sets null. The other Short
     * field, indice, has no default.
     */
    private Short fixo = 0;

    private Short indice;

    /**
     * Up to 100 characters; the same limit applies to variavelFixa.
     */
    @Column(length = 100)
    private String mascara;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CARACTERISTICA_PRODUTO")
    private TipoCaracteristicaProduto tipoCaracteristicaProduto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_VARIA_COD_AUX_PRODUTO")
    private TipoVariavelCodAuxProduto tipoVariavelCodAuxProduto;

    @Column(length = 100)
    private String variavelFixa;

    /**
     * Foreign key ID_PARAM_COD_AUX_PRODUTO to the ParamCodAuxProduto this row points to. As a
     * plain optional many-to-one, it may be left null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAM_COD_AUX_PRODUTO")
    private ParamCodAuxProduto paramCodAuxProduto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getFixo() {
        return fixo;
    }

    public void setFixo(Short fixo) {
        this.fixo = fixo;
    }

    public Short getIndice() {
        return indice;
    }

    public void setIndice(Short indice) {
        this.indice = indice;
    }

    public String getMascara() {
        return mascara;
    }

    public void setMascara(String mascara) {
        this.mascara = mascara;
    }

    public TipoCaracteristicaProduto getTipoCaracteristicaProduto() {
        return tipoCaracteristicaProduto;
    }

    public void setTipoCaracteristicaProduto(TipoCaracteristicaProduto tipoCaracteristicaProduto) {
        this.tipoCaracteristicaProduto = tipoCaracteristicaProduto;
    }

    public TipoVariavelCodAuxProduto getTipoVariavelCodAuxProduto() {
        return tipoVariavelCodAuxProduto;
    }

    public void setTipoVariavelCodAuxProduto(TipoVariavelCodAuxProduto tipoVariavelCodAuxProduto) {
        this.tipoVariavelCodAuxProduto = tipoVariavelCodAuxProduto;
    }

    public String getVariavelFixa() {
        return variavelFixa;
    }

    public void setVariavelFixa(String variavelFixa) {
        this.variavelFixa = variavelFixa;
    }

    public ParamCodAuxProduto getParamCodAuxProduto() {
        return paramCodAuxProduto;
    }

    public void setParamCodAuxProduto(ParamCodAuxProduto paramCodAuxProduto) {
        this.paramCodAuxProduto = paramCodAuxProduto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rows without an id are equal only to themselves, so several new rows can sit in the same
        // list or set before saving.
        if (!(obj instanceof TipoParamCodAuxProduto) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoParamCodAuxProduto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" for an unsaved row.
        return String.valueOf(identificador);
    }
}
