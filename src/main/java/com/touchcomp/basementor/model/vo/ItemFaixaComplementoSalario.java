/*
 * Maps ITEM_FAIXA_COMPL_SALARIO rows, each linked lazily to a CalculoComplementoSalario. A row
 * holds the numeric values percAumento, salarioMensalAte and valorFixo, plus a sequencia number.
 * The class only stores these values and no calculation here reads them. Identity for equals and
 * hashCode comes from the generated id.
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
@Table(name = "ITEM_FAIXA_COMPL_SALARIO")
public class ItemFaixaComplementoSalario implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1: every insert requests one fresh value from GEN_ITEM_FAIXA_COMPL_SALARIO.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_FAIXA_COMPL_SALARIO")
    @SequenceGenerator(name = "GEN_ITEM_FAIXA_COMPL_SALARIO", sequenceName = "GEN_ITEM_FAIXA_COMPL_SALARIO", allocationSize = 1)
    @Column(name = "ID_ITEM_FAIXA_COMPL_SALARIO")
    private Long identificador;

    /**
     * The Double wrappers let each amount be null, which differs from 0.0. They are binary
     * floating point, so a value such as 0.1 is held as its nearest double.
     */
    private Double percAumento;

    private Double salarioMensalAte;

    /**
     * As a Short, sequencia ranges up to 32767.
     */
    private Short sequencia;

    private Double valorFixo;

    /**
     * The foreign key ID_COMPLEMENTO_SALARIO is taken from this field when the row is written.
     * LAZY allows the calculation to stay unloaded until it is read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COMPLEMENTO_SALARIO")
    private CalculoComplementoSalario complementoSalario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getPercAumento() {
        return percAumento;
    }

    public void setPercAumento(Double percAumento) {
        this.percAumento = percAumento;
    }

    public Double getSalarioMensalAte() {
        return salarioMensalAte;
    }

    public void setSalarioMensalAte(Double salarioMensalAte) {
        this.salarioMensalAte = salarioMensalAte;
    }

    public Short getSequencia() {
        return sequencia;
    }

    public void setSequencia(Short sequencia) {
        this.sequencia = sequencia;
    }

    public Double getValorFixo() {
        return valorFixo;
    }

    public void setValorFixo(Double valorFixo) {
        this.valorFixo = valorFixo;
    }

    public CalculoComplementoSalario getComplementoSalario() {
        return complementoSalario;
    }

    public void setComplementoSalario(CalculoComplementoSalario complementoSalario) {
        this.complementoSalario = complementoSalario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id fails here, so an unsaved band equals only itself.
        if (!(obj instanceof ItemFaixaComplementoSalario) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemFaixaComplementoSalario) obj).getIdentificador());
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
