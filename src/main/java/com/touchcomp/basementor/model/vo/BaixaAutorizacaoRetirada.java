/*
 * Maps BAIXA_AUTORIZACAO_RETIRADA, which links to an AutorizacaoRetirada and holds a note date,
 * number and value. The entity does no validation or arithmetic. Equality, hashing and toString
 * rely only on the generated id.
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
@Table(name = "BAIXA_AUTORIZACAO_RETIRADA")
public class BaixaAutorizacaoRetirada implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BAIXA_AUTORIZACAO_RETIRADA")
    @SequenceGenerator(name = "GEN_BAIXA_AUTORIZACAO_RETIRADA", sequenceName = "GEN_BAIXA_AUTORIZACAO_RETIRADA", allocationSize = 1)
    @Column(name = "ID_BAIXA_AUTORIZACAO_RETIRADA")
    private Long identificador;

    /**
     * Lazy, so the AutorizacaoRetirada is fetched on first access. Because the foreign key sits in
     * this table, many of these records may point at the same one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AUTORIZACAO_RETIRADA")
    private AutorizacaoRetirada autorizacaoRetirada;

    /**
     * Only the day is stored; any time of day in the Date is lost.
     */
    @Temporal(TemporalType.DATE)
    private Date dataNota;

    private Long numeroNota;

    /**
     * A Double, so amounts carry binary floating-point rounding: for example, 0.1 + 0.2 gives
     * 0.30000000000000004, and sums of many values can drift from their decimal totals.
     */
    private Double valorNota;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AutorizacaoRetirada getAutorizacaoRetirada() {
        return autorizacaoRetirada;
    }

    public void setAutorizacaoRetirada(AutorizacaoRetirada autorizacaoRetirada) {
        this.autorizacaoRetirada = autorizacaoRetirada;
    }

    public Date getDataNota() {
        return dataNota;
    }

    public void setDataNota(Date dataNota) {
        this.dataNota = dataNota;
    }

    public Long getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(Long numeroNota) {
        this.numeroNota = numeroNota;
    }

    public Double getValorNota() {
        return valorNota;
    }

    public void setValorNota(Double valorNota) {
        this.valorNota = valorNota;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id means the record is unsaved, and such an instance equals only itself.
        if (!(obj instanceof BaixaAutorizacaoRetirada) || identificador == null) {
            return false;
        }
        return identificador.equals(((BaixaAutorizacaoRetirada) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hashes to 0 while the id is null and to the id's hash afterwards, so the value changes
        // on the first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
