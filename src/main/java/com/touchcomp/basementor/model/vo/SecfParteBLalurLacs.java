/*
 * Maps table SECF_PARTE_B_LALUR_LACS, holding codigoConta, descricaoConta, codigoTributo,
 * dataFinalApuracao and valorSaldoInicial under a sequence-generated id. Nothing is derived from
 * these values. equals, hashCode and toString depend on the id alone, so two rows with identical
 * data but different ids are unequal.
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
@Table(name = "SECF_PARTE_B_LALUR_LACS")
public class SecfParteBLalurLacs implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SECF_PARTE_B_LALUR_LACS")
    @SequenceGenerator(name = "GEN_SECF_PARTE_B_LALUR_LACS", sequenceName = "GEN_SECF_PARTE_B_LALUR_LACS", allocationSize = 1)
    @Column(name = "ID_SECF_PARTE_B_LALUR_LACS")
    private Long identificador;

    /**
     * Length 100 only sizes the database column. Java does not check it, so the limit is applied
     * where the row is written.
     */
    @Column(length = 100)
    private String codigoConta;

    @Column(length = 100)
    private Short codigoTributo;

    /**
     * TemporalType.DATE keeps only the calendar date, so a time of day set on this value is not
     * stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinalApuracao;

    @Column(length = 250)
    private String descricaoConta;

    /**
     * Boxed Double: null means no balance was set, which is distinct from 0.0.
     */
    private Double valorSaldoInicial;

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

    public Short getCodigoTributo() {
        return codigoTributo;
    }

    public void setCodigoTributo(Short codigoTributo) {
        this.codigoTributo = codigoTributo;
    }

    public Date getDataFinalApuracao() {
        return dataFinalApuracao;
    }

    public void setDataFinalApuracao(Date dataFinalApuracao) {
        this.dataFinalApuracao = dataFinalApuracao;
    }

    public String getDescricaoConta() {
        return descricaoConta;
    }

    public void setDescricaoConta(String descricaoConta) {
        this.descricaoConta = descricaoConta;
    }

    public Double getValorSaldoInicial() {
        return valorSaldoInicial;
    }

    public void setValorSaldoInicial(Double valorSaldoInicial) {
        this.valorSaldoInicial = valorSaldoInicial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfParteBLalurLacs) || identificador == null) {
            return false;
        }
        return identificador.equals(((SecfParteBLalurLacs) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode maps a null id to 0, so every unsaved instance shares hash 0 and the
        // hash changes once the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
