/*
 * Maps each row of ITEM_CONV_COLET_AT_SALARIAL to a JPA entity attached to one
 * CadastroConvencaoColetiva. It holds a dataParametro, a percValorAtualizacao, a salarioMensalAte
 * value and a sequencia. No method reads one field to derive another: the entity only carries
 * values between the database and its callers, and compares by its sequence-assigned
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ITEM_CONV_COLET_AT_SALARIAL")
public class ItemConvColetivaAtSalarial implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1 there is one sequence round trip per insert, and identificador is null
     * until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CONV_COLET_AT_SALARIAL")
    @SequenceGenerator(name = "GEN_ITEM_CONV_COLET_AT_SALARIAL", sequenceName = "GEN_ITEM_CONV_COLET_AT_SALARIAL", allocationSize = 1)
    @Column(name = "ID_ITEM_CONV_COLET_AT_SALARIAL")
    private Long identificador;

    /**
     * TemporalType.DATE keeps only the calendar day. Two Dates on the same day but at different
     * hours are stored as the same value.
     */
    @Temporal(TemporalType.DATE)
    private Date dataParametro;

    /**
     * Both Double fields start null, so check them for null before unboxing.
     */
    private Double percValorAtualizacao;

    private Double salarioMensalAte;

    /**
     * A Short wrapper, null until set, holding values from -32768 to 32767.
     */
    private Short sequencia;

    /**
     * Lazy link to the CadastroConvencaoColetiva, read through ID_CONVENCAO_COLETIVA on first
     * access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONVENCAO_COLETIVA")
    private CadastroConvencaoColetiva convencaoColetiva;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataParametro() {
        return dataParametro;
    }

    public void setDataParametro(Date dataParametro) {
        this.dataParametro = dataParametro;
    }

    public Double getPercValorAtualizacao() {
        return percValorAtualizacao;
    }

    public void setPercValorAtualizacao(Double percValorAtualizacao) {
        this.percValorAtualizacao = percValorAtualizacao;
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

    public CadastroConvencaoColetiva getConvencaoColetiva() {
        return convencaoColetiva;
    }

    public void setConvencaoColetiva(CadastroConvencaoColetiva convencaoColetiva) {
        this.convencaoColetiva = convencaoColetiva;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances, with a null id, are equal only to the same reference.
        if (!(obj instanceof ItemConvColetivaAtSalarial) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemConvColetivaAtSalarial) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The result is 0 while the id is null, so it shifts once the row is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
