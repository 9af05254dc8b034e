/*
 * Persists one row of PARA_CONTA_FOLHA_TIPO_CALCU, pairing a TipoCalculo with a
 * ParametrizacaoContabilizacaoFolha via the ID_TIPO_CALCULO and ID_PARAMETRIZACAO_FOLHA foreign
 * keys. The identifier is drawn from a database sequence when the row is inserted, and it is the
 * only input to equals, hashCode and toString.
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
@Table(name = "PARA_CONTA_FOLHA_TIPO_CALCU")
public class ParamContabilizacaoFolhaTipoCalculo implements InterfaceVO, Serializable {

    /**
     * With allocationSize = 1 the provider fetches one sequence value per insert instead of
     * reserving a block of values.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARA_CONTA_FOLHA_TIPO_CALCU")
    @SequenceGenerator(name = "GEN_PARA_CONTA_FOLHA_TIPO_CALCU", sequenceName = "GEN_PARA_CONTA_FOLHA_TIPO_CALCU", allocationSize = 1)
    @Column(name = "ID_PARA_CONTA_FOLHA_TIPO_CALCU")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO")
    private TipoCalculo tipoCalculo;

    /**
     * Loaded lazily, so code that reads the parent parametrization after the persistence context
     * closes must have fetched it beforehand.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAMETRIZACAO_FOLHA")
    private ParametrizacaoContabilizacaoFolha parametrizacaoFolha;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoCalculo getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(TipoCalculo tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public ParametrizacaoContabilizacaoFolha getParametrizacaoFolha() {
        return parametrizacaoFolha;
    }

    public void setParametrizacaoFolha(ParametrizacaoContabilizacaoFolha parametrizacaoFolha) {
        this.parametrizacaoFolha = parametrizacaoFolha;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false when this object's identifier is null, so two new instances are equal only
        // if they are the same reference. When the other object's identifier is null, Long.equals
        // also gives false.
        if (!(obj instanceof ParamContabilizacaoFolhaTipoCalculo) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParamContabilizacaoFolhaTipoCalculo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" for an unsaved row and the number otherwise; for example, identifier 7
        // gives "7".
        return String.valueOf(identificador);
    }
}
