/*
 * Persists one LOG_TITULO_CNAB row holding a return movement code and description, an occurrence
 * code and reason, a registration moment and a fee value. The class has no associations, so the
 * row does not reference any other entity through this mapping. Ids come from the
 * GEN_LOG_TITULO_CNAB sequence. Equality, hashing and text use that id only.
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
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "LOG_TITULO_CNAB")
public class LogTituloCnab implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOG_TITULO_CNAB")
    @SequenceGenerator(name = "GEN_LOG_TITULO_CNAB", sequenceName = "GEN_LOG_TITULO_CNAB", allocationSize = 1)
    @Column(name = "ID_LOG_TITULO_CNAB")
    private Long identificador;

    /**
     * The codes are kept as strings of up to 100 characters, so leading zeros or letters in a code
     * are preserved as given.
     */
    @Column(length = 100)
    private String codMovimentoRetorno;

    @Column(length = 100)
    private String codOcorrencia;

    /**
     * Keeps both the date and the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 100)
    private String descMovimentoRetorno;

    /**
     * The reason is mapped as a large object with no length cap from this mapping, unlike the
     * 100-character code fields.
     */
    @Lob
    private String motivoOcorrencia;

    /**
     * The fee is a nullable Double with no precision or scale declared. Binary floating point
     * cannot hold values such as 0.1 exactly, so compare or sum fees with that in mind.
     */
    private Double valorTarifa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodMovimentoRetorno() {
        return codMovimentoRetorno;
    }

    public void setCodMovimentoRetorno(String codMovimentoRetorno) {
        this.codMovimentoRetorno = codMovimentoRetorno;
    }

    public String getCodOcorrencia() {
        return codOcorrencia;
    }

    public void setCodOcorrencia(String codOcorrencia) {
        this.codOcorrencia = codOcorrencia;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescMovimentoRetorno() {
        return descMovimentoRetorno;
    }

    public void setDescMovimentoRetorno(String descMovimentoRetorno) {
        this.descMovimentoRetorno = descMovimentoRetorno;
    }

    public String getMotivoOcorrencia() {
        return motivoOcorrencia;
    }

    public void setMotivoOcorrencia(String motivoOcorrencia) {
        this.motivoOcorrencia = motivoOcorrencia;
    }

    public Double getValorTarifa() {
        return valorTarifa;
    }

    public void setValorTarifa(Double valorTarifa) {
        this.valorTarifa = valorTarifa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance whose id is still null is equal only to itself.
        if (!(obj instanceof LogTituloCnab) || identificador == null) {
            return false;
        }
        return identificador.equals(((LogTituloCnab) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before the record is saved and the id's hash afterwards. Re-add the record to
        // any hash set after saving.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" for a record without an id.
        return String.valueOf(identificador);
    }
}
