/*
 * Maps GRUPO_SERVICO_RPS, a standalone record with two code strings, a description and two rates,
 * and no links to other entities. Every field is read and written through plain accessors with no
 * checks or conversion. Only identificador takes part in equality and hash, while toString returns
 * the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "GRUPO_SERVICO_RPS")
public class GrupoServicoRPS implements InterfaceVO, Serializable {

    /**
     * The key is drawn from sequence GEN_GRUPO_SERVICO_RPS, one value per insert since
     * allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_SERVICO_RPS")
    @SequenceGenerator(name = "GEN_GRUPO_SERVICO_RPS", sequenceName = "GEN_GRUPO_SERVICO_RPS", allocationSize = 1)
    @Column(name = "ID_GRUPO_SERVICO_RPS")
    private Long identificador;

    /**
     * Kept as a string of up to 100 characters, so leading zeros or separators in the code are
     * stored exactly as given.
     */
    @Column(length = 100)
    private String codigoServico;

    /**
     * Also a string column capped at 100 characters, with no format checks applied here.
     */
    @Column(length = 100)
    private String codigoTributos;

    /**
     * At most 250 characters. This is also the value toString returns.
     */
    @Column(length = 250)
    private String descricao;

    /**
     * A boxed Double with no column annotation, so its column name comes from the field name under
     * default mapping. An unset rate stays null rather than 0, so callers doing arithmetic must
     * check for null first.
     */
    private Double taxaFederal;

    /**
     * Handled like taxaFederal: nullable, and no range is enforced, so negative or very large
     * values are stored as given.
     */
    private Double taxaMunicipal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoServico() {
        return codigoServico;
    }

    public void setCodigoServico(String codigoServico) {
        this.codigoServico = codigoServico;
    }

    public String getCodigoTributos() {
        return codigoTributos;
    }

    public void setCodigoTributos(String codigoTributos) {
        this.codigoTributos = codigoTributos;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getTaxaFederal() {
        return taxaFederal;
    }

    public void setTaxaFederal(Double taxaFederal) {
        this.taxaFederal = taxaFederal;
    }

    public Double getTaxaMunicipal() {
        return taxaMunicipal;
    }

    public void setTaxaMunicipal(Double taxaMunicipal) {
        this.taxaMunicipal = taxaMunicipal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key means the record is unsaved, so it equals nothing but itself. Other types are
        // rejected too.
        if (!(obj instanceof GrupoServicoRPS) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoServicoRPS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until a key is assigned, then it follows the key.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, which may be null.
        return descricao;
    }
}
