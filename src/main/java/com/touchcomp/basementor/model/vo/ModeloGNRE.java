/*
 * Maps a MODELO_GNRE row of text settings (codigoReceita, convenio, descricao, periodo) plus an
 * Integer nrVias to an entity. No computation happens here, and the description doubles as the
 * display text returned by toString.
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
@Table(name = "MODELO_GNRE")
public class ModeloGNRE implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MODELO_GNRE")
    @SequenceGenerator(name = "GEN_MODELO_GNRE", sequenceName = "GEN_MODELO_GNRE", allocationSize = 1)
    @Column(name = "ID_MODELO_GNRE")
    private Long identificador;

    /**
     * The lengths of 100 and 250 on these text columns only shape the generated schema. The
     * setters accept any length, so the database decides what happens to longer text.
     */
    @Column(length = 100)
    private String codigoReceita;

    @Column(length = 100)
    private String convenio;

    @Column(length = 250)
    private String descricao;

    /**
     * An Integer wrapper, so null means never set. Nothing here checks for zero or negative
     * counts.
     */
    private Integer nrVias;

    @Column(length = 100)
    private String periodo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoReceita() {
        return codigoReceita;
    }

    public void setCodigoReceita(String codigoReceita) {
        this.codigoReceita = codigoReceita;
    }

    public String getConvenio() {
        return convenio;
    }

    public void setConvenio(String convenio) {
        this.convenio = convenio;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Integer getNrVias() {
        return nrVias;
    }

    public void setNrVias(Integer nrVias) {
        this.nrVias = nrVias;
    }

    public String getPeriodo() {
        return periodo;
    }

    public void setPeriodo(String periodo) {
        this.periodo = periodo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identifier makes the instance unequal to anything but itself.
        if (!(obj instanceof ModeloGNRE) || identificador == null) {
            return false;
        }
        return identificador.equals(((ModeloGNRE) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until an identifier is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao directly, which may be null.
        return descricao;
    }
}
