/*
 * Maps one row of SECF_LANC_CONTA_PARTE_B for JPA: two account code strings, two Short codes, a
 * period date and one Double value. Unlike several neighbouring entities it holds no association.
 * equals and hashCode compare only the sequence-generated key.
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
@Table(name = "SECF_LANC_CONTA_PARTE_B")
public class SecfLancContaParteB implements InterfaceVO, Serializable {

    /**
     * Takes one value from GEN_SECF_LANC_CONTA_PARTE_B per insert, and the key is null until
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SECF_LANC_CONTA_PARTE_B")
    @SequenceGenerator(name = "GEN_SECF_LANC_CONTA_PARTE_B", sequenceName = "GEN_SECF_LANC_CONTA_PARTE_B", allocationSize = 1)
    @Column(name = "ID_SECF_LANC_CONTA_PARTE_B")
    private Long identificador;

    /**
     * Both code strings are plain text sized at 100 characters in the generated schema, not
     * foreign keys to other entities.
     */
    @Column(length = 100)
    private String codigoConta;

    @Column(length = 100)
    private String codigoContraPartida;

    @Column(length = 100)
    private Short codigoTributo;

    /**
     * Stored as a raw Short code; no allowed values are checked here.
     */
    private Short indicadorLancamento;

    /**
     * Only the date part is kept, so callers matching by periodo cannot rely on a time of day.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    /**
     * A single nullable Double amount; null is stored as NULL.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoConta() {
        return codigoConta;
    }

    public void setCodigoConta(String codigoConta) {
        this.codigoConta = codigoConta;
    }

    public String getCodigoContraPartida() {
        return codigoContraPartida;
    }

    public void setCodigoContraPartida(String codigoContraPartida) {
        this.codigoContraPartida = codigoContraPartida;
    }

    public Short getCodigoTributo() {
        return codigoTributo;
    }

    public void setCodigoTributo(Short codigoTributo) {
        this.codigoTributo = codigoTributo;
    }

    public Short getIndicadorLancamento() {
        return indicadorLancamento;
    }

    public void setIndicadorLancamento(Short indicadorLancamento) {
        this.indicadorLancamento = indicadorLancamento;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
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
        // A null id returns false for every other object, so unsaved entries match only
        // themselves.
        if (!(obj instanceof SecfLancContaParteB) || identificador == null) {
            return false;
        }
        return identificador.equals(((SecfLancContaParteB) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before persist and the id's hash after.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
