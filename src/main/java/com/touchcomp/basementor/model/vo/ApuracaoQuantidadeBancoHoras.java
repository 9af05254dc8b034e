/*
 * Maps one ApuracaoQuantidadeBancoHoras row holding periodo and referencia as free text of up to
 * 100 characters, plus a lazy link to a TipoCalculo. The class stores values as given and
 * identifies itself by its sequence-generated identificador.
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
@Table(name = "APURACAO_QUANT_BANCO_HORAS")
public class ApuracaoQuantidadeBancoHoras implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURACAO_QUANT_BANCO_HORAS")
    @SequenceGenerator(name = "GEN_APURACAO_QUANT_BANCO_HORAS", sequenceName = "GEN_APURACAO_QUANT_BANCO_HORAS", allocationSize = 1)
    @Column(name = "ID_APURACAO_QUANT_BANCO_HORAS")
    private Long identificador;

    /**
     * length 100 sets the column size used in generated DDL. The setter neither trims nor checks
     * the length, so a longer value reaches the database unchanged.
     */
    @Column(length = 100)
    private String periodo;

    @Column(length = 100)
    private String referencia;

    /**
     * Queries must use the attribute name tpCalculo; its column is ID_TP_CALCULO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TP_CALCULO")
    private TipoCalculo tpCalculo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getPeriodo() {
        return periodo;
    }

    public void setPeriodo(String periodo) {
        this.periodo = periodo;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public TipoCalculo getTpCalculo() {
        return tpCalculo;
    }

    public void setTpCalculo(TipoCalculo tpCalculo) {
        this.tpCalculo = tpCalculo;
    }

    /**
     * An instance with a null id equals only itself. A saved one equals any
     * ApuracaoQuantidadeBancoHoras that reports the same id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApuracaoQuantidadeBancoHoras) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoQuantidadeBancoHoras) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Gives the id as text, or "null" before the first save.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
