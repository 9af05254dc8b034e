/*
 * Maps one row of table OPCOE_CONT_QUALI_PROD_SUBES, pairing a SubEspecie with an
 * OpcoesContQualiProd and a Double percentual. The row owns both foreign keys, so each link is
 * stored only by setting it here. Equality, hashing and text all come from the sequence id, which
 * stays null until insert.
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
@Table(name = "OPCOE_CONT_QUALI_PROD_SUBES")
public class OpcoesContQualiProdSubesp implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert draws exactly one value from
     * GEN_OPCOE_CONT_QUALI_PROD_SUBES, so ids follow the database sequence with no block kept in
     * memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOE_CONT_QUALI_PROD_SUBES")
    @SequenceGenerator(name = "GEN_OPCOE_CONT_QUALI_PROD_SUBES", sequenceName = "GEN_OPCOE_CONT_QUALI_PROD_SUBES", allocationSize = 1)
    @Column(name = "ID_OPCOE_CONT_QUALI_PROD_SUBES")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUBESPECIE")
    private SubEspecie subespecie;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OPCOES_CONT_QUALI_PROD")
    private OpcoesContQualiProd opcoesContQualiProd;

    private Double percentual;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SubEspecie getSubespecie() {
        return subespecie;
    }

    public void setSubespecie(SubEspecie subespecie) {
        this.subespecie = subespecie;
    }

    public OpcoesContQualiProd getOpcoesContQualiProd() {
        return opcoesContQualiProd;
    }

    public void setOpcoesContQualiProd(OpcoesContQualiProd opcoesContQualiProd) {
        this.opcoesContQualiProd = opcoesContQualiProd;
    }

    public Double getPercentual() {
        return percentual;
    }

    public void setPercentual(Double percentual) {
        this.percentual = percentual;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved row (null id) equals only itself; ids 5 and 5 compare true below.
        if (!(obj instanceof OpcoesContQualiProdSubesp) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesContQualiProdSubesp) obj).getIdentificador());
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
