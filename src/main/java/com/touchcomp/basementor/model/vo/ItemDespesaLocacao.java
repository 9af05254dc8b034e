/*
 * Persists a dated, described amount as a row of ITEM_DESPESA_LOCACAO, with no link to another
 * entity in this mapping. Identity rests on the generated key, while the text form is the
 * description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ITEM_DESPESA_LOCACAO")
public class ItemDespesaLocacao implements InterfaceVO, Serializable {

    /**
     * Sequence GEN_ITEM_DESPESA_LOCACAO supplies one id per insert, and the key is null before
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_DESPESA_LOCACAO")
    @SequenceGenerator(name = "GEN_ITEM_DESPESA_LOCACAO", sequenceName = "GEN_ITEM_DESPESA_LOCACAO", allocationSize = 1)
    @Column(name = "ID_ITEM_DESPESA_LOCACAO")
    private Long identificador;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day set here is dropped when
     * written.
     */
    @Temporal(TemporalType.DATE)
    private Date dataExecucao;

    /**
     * The column is declared with length 250.
     */
    @Column(length = 250)
    private String descricao;

    /**
     * This is a nullable Double, so null means no amount was set, and no rounding is done here.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataExecucao() {
        return dataExecucao;
    }

    public void setDataExecucao(Date dataExecucao) {
        this.dataExecucao = dataExecucao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemDespesaLocacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemDespesaLocacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the descricao rather than the key, so it yields null when no description was set.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
