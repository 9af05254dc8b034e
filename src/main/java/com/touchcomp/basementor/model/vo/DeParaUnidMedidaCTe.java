/*
 * Maps DE_PARA_UNID_MEDIDA_C_TE as a JPA entity that pairs a sigla text and a fatorConversao
 * number with a UnidadeMedidaCte. Identity rests on the sequence-generated identificador, while
 * toString shows the sigla.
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
@Table(name = "DE_PARA_UNID_MEDIDA_C_TE")
public class DeParaUnidMedidaCTe implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DE_PARA_UNID_MEDIDA_C_TE")
    @SequenceGenerator(name = "GEN_DE_PARA_UNID_MEDIDA_C_TE", sequenceName = "GEN_DE_PARA_UNID_MEDIDA_C_TE", allocationSize = 1)
    @Column(name = "ID_DE_PARA_UNID_MEDIDA_C_TE")
    private Long identificador;

    /**
     * This boxed Double has no column annotation, so it takes the default column name
     * fatorConversao and may be null. Code that unboxes it must check for null first.
     */
    private Double fatorConversao;

    /**
     * A length of 100 bounds the column in generated DDL, so longer text can fail when written.
     */
    @Column(length = 100)
    private String sigla;

    /**
     * This lazy many-to-one on ID_UNIDADE_MEDIDA loads the UnidadeMedidaCte only when it is first
     * read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_MEDIDA")
    private UnidadeMedidaCte unidadeMedida;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getFatorConversao() {
        return fatorConversao;
    }

    public void setFatorConversao(Double fatorConversao) {
        this.fatorConversao = fatorConversao;
    }

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    public UnidadeMedidaCte getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedidaCte unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeParaUnidMedidaCTe) || identificador == null) {
            return false;
        }
        return identificador.equals(((DeParaUnidMedidaCTe) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns sigla as it is, so a row without one yields a null reference, which string
        // concatenation renders as "null".
        return sigla;
    }
}
